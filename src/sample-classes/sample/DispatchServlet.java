package sample;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Includes the page named by the include parameter between two lines of its own, or forwards
 * to the page named by the forward parameter.
 */
public class DispatchServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse res)
            throws IOException, ServletException {
        String forward = req.getParameter("forward");
        // Forward wins when both parameters are given. It happens before anything is written to
        // the response.
        if (forward != null) {
            req.getRequestDispatcher(forward).forward(req, res);
            return;
        }
        res.setContentType("text/html");
        res.getWriter().println("before");
        // The included page's output lands between "before" and "after".
        req.getRequestDispatcher(req.getParameter("include")).include(req, res);
        res.getWriter().println("after");
    }
}
