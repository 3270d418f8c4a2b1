/*
 * Keeps a per-session visit count in the "count" attribute and prints it with the session id as
 * plain text.
 */
package sample;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Counts the visits of a session.
 */
public class CounterServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        // true creates a session on the first request, so the count starts there.
        HttpSession session = req.getSession(true);
        Integer count = (Integer) session.getAttribute("count");
        // The first visit finds no attribute and stores 1; the next visit stores 2. Integer is
        // immutable, so the new value must be set back on the session.
        count = Integer.valueOf(count == null ? 1 : count.intValue() + 1);
        session.setAttribute("count", count);
        res.setContentType("text/plain");
        res.getWriter().print("count=" + count + " session=" + session.getId());
    }
}
