/*
 * doGet greets by the name parameter and reports the context and servlet path, or throws when a
 * fail parameter is present; doPost answers 201 and echoes the request body.
 */
package sample;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet of the sample application: greets on GET, echoes the body on POST, and fails
 * when asked to.
 */
public class HelloServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse res)
            throws IOException, ServletException {
        // The check comes before any output, so nothing has been written when the exception
        // reaches the container.
        if (req.getParameter("fail") != null) {
            throw new ServletException("failing as asked: " + req.getParameter("fail"));
        }
        res.setContentType("text/plain");
        res.setHeader("X-Hello", "yes");
        PrintWriter out = res.getWriter();
        // A missing name parameter prints "Hello, null".
        out.println("Hello, " + req.getParameter("name"));
        out.println("path=" + req.getContextPath() + req.getServletPath());
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        res.setStatus(201);
        res.setContentType("text/plain");
        InputStream in = req.getInputStream();
        StringBuilder body = new StringBuilder();
        // read() returns one byte per call and -1 at the end; each byte becomes the char of the
        // same value.
        for (int c; (c = in.read()) >= 0; ) {
            body.append((char) c);
        }
        res.getWriter().print("received " + body);
    }
}
