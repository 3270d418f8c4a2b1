package sample;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * Looks a name up in java:comp/env and shows what it finds; for a DataSource (PostgreSQL), holds
 * a connection for the seconds of the sleep parameter (default 0) and shows the transaction
 * isolation and application name the database reports for it; for a mail Session, its properties.
 */
public class LookupServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        res.setContentType("text/plain");
        PrintWriter out = res.getWriter();
        try {
            // The name is relative to java:comp/env. Without the parameter, "java:comp/env/null"
            // is looked up.
            Object o = new InitialContext().lookup("java:comp/env/" + req.getParameter("name"));
            out.println("class=" + o.getClass().getName());
            if (o instanceof DataSource) {
                String sleep = req.getParameter("sleep");
                Connection c = ((DataSource) o).getConnection();
                try {
                    // pg_sleep yields one row, so the query returns a single value: the isolation,
                    // a space, then the application name.
                    PreparedStatement st = c.prepareStatement(
                        "select current_setting('transaction_isolation') || ' '"
                        + " || current_setting('application_name') from pg_sleep(?)");
                    // The sleep is in seconds and defaults to 0. A non-number throws and ends in
                    // the 500 below.
                    st.setDouble(1, sleep == null ? 0 : Double.parseDouble(sleep));
                    ResultSet rs = st.executeQuery();
                    rs.next();
                    out.println("result=" + rs.getString(1));
                } finally {
                    // The connection is closed even when the query fails, and it stays held for
                    // the whole sleep.
                    c.close();
                }
            } else if (o instanceof javax.mail.Session) {
                out.println("value=" + ((javax.mail.Session) o).getProperties());
            } else {
                out.println("value=" + o);
            }
        } catch (Exception e) {
            // Every failure, from lookup to query, ends here with status 500 and the exception
            // text.
            res.setStatus(500);
            out.println("error=" + e);
        }
    }
}
