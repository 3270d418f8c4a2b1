package com.sun.webserver.connector.nsapi;

import com.sun.webserver.logging.LogDomains;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.catalina.Connector;

/**
 * Fetches the client certificate through the native connector and turns it into a Java
 * certificate.
 */
public final class NSAPICertificatesValve {

    private static Logger _logger = LogDomains.getLogger(
                                            "javax.enterprise.system.container.web");
    /**
     * Return the Java Certs for this request by asking the native side for
     * the client certificate, optionally forcing a handshake.
     */
    public static X509Certificate[] getCertificates(
        Connector connector, boolean forceHandShake) {
        // Null is returned when the connector is of another type or the native side reports no
        // certificate.
        X509Certificate certs[] = null; 
        if (connector instanceof NSAPIConnector) {
            if (_logger.isLoggable(Level.FINEST)) {
                _logger.finest(
		    "Requesting client certificate from core with "
                    + "doRequest=" + forceHandShake);
            }
            NSAPIConnector py = (NSAPIConnector)connector;
            // forceHandShake passes through to the native call as the doRequest flag shown in the
            // log.
            String cert64 = py.jniGetCertificate(py.getJNIConnector(),
                forceHandShake);
            // The array holds the single client certificate and no chain; a certificate that
            // cannot be parsed gives none.
            X509Certificate cert = getX509Certificate(cert64);
            if (cert != null) {
                certs = new X509Certificate[] { cert };
            }
        } else {
            _logger.fine("getCertificates connector invalid: "
                + connector.getClass());
        }
        return certs;
    }

    static X509Certificate getX509Certificate(String cert64) {
        X509Certificate out = null;
        if (cert64 == null)
            return out;
        // read the cert into bytes
        StringBuilder sb = new StringBuilder();
        // The native side returns bare base64, so the PEM header and footer are added for the
        // factory to read it.
        sb.append("-----BEGIN CERTIFICATE-----\n");
        sb.append(cert64);
        sb.append("\n-----END CERTIFICATE-----\n");
        byte[] cert = sb.toString().getBytes();

        // get cert factory
        try {
	    CertificateFactory certFact =
                CertificateFactory.getInstance("X.509"); 
	    // return the certificate encoded into the X509 object
            out = (X509Certificate)certFact.generateCertificate(
            new ByteArrayInputStream(cert));            
            
        } catch (CertificateException ex) {            
            // A certificate that cannot be parsed yields null and no exception.
            return null;
        }
        return out;
    }
}
