package sample;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * Looks a name up in java:comp/env and shows what it finds; for a DataSource, runs the query
 * given in the sql parameter and shows the first column of the first row; for a mail Session,
 * its properties.
 */
public class LookupServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        res.setContentType("text/plain");
        PrintWriter out = res.getWriter();
        try {
            Object o = new InitialContext().lookup("java:comp/env/" + req.getParameter("name"));
            out.println("class=" + o.getClass().getName());
            String sql = req.getParameter("sql");
            if (o instanceof DataSource && sql != null) {
                Connection c = ((DataSource) o).getConnection();
                try {
                    Statement st = c.createStatement();
                    ResultSet rs = st.executeQuery(sql);
                    rs.next();
                    out.println("result=" + rs.getString(1));
                } finally {
                    c.close();
                }
            } else if (o instanceof javax.mail.Session) {
                out.println("value=" + ((javax.mail.Session) o).getProperties());
            } else {
                out.println("value=" + o);
            }
        } catch (Exception e) {
            res.setStatus(500);
            out.println("error=" + e);
        }
    }
}
