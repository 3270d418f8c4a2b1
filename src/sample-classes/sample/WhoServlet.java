package sample;

import java.io.IOException;
import java.io.PrintWriter;
import java.security.cert.X509Certificate;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Shows who the request comes from: the user, whether the user has the role named by the role
 * parameter, and the subject of the client certificate.
 */
public class WhoServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        res.setContentType("text/plain");
        PrintWriter out = res.getWriter();
        // Prints null when the request is not authenticated.
        out.println("user=" + req.getRemoteUser());
        String role = req.getParameter("role");
        if (role != null) {
            // Asked only when a role parameter is given.
            out.println("inRole=" + req.isUserInRole(role));
        }
        // Present only when the client sent a certificate. Otherwise null is printed.
        X509Certificate[] certs =
            (X509Certificate[]) req.getAttribute("javax.servlet.request.X509Certificate");
        // The first certificate in the chain is the client's own.
        out.println("certificate="
                    + (certs == null ? null : certs[0].getSubjectX500Principal().getName()));
    }
}
