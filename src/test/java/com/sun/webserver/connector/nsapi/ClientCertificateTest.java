/*
 * Starts one InstanceProcess server whose client connection presents a newly generated
 * certificate, then checks that the certificate reaches servlets and a CLIENT-CERT login. start()
 * creates a PKCS12 key pair with keytool, exports its certificate as PEM, and passes the PEM path
 * to the server JVM as a system property. It also adds a protected /private mapping to the hello
 * application, and only then starts the server, because the JVM argument and web.xml must be in
 * place before launch. The tests share that server and that PEM file; the last test swaps the
 * file's content and puts the original bytes back in a finally block.
 */
package com.sun.webserver.connector.nsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stand-in presents a client certificate for the connection: the request attribute
 * javax.servlet.request.X509Certificate holds it, and a CLIENT-CERT login takes it.
 */
public class ClientCertificateTest {

    private static InstanceProcess server;

    @BeforeClass
    public static void start() throws Exception {
        server = new InstanceProcess();
        File store = new File(server.root, "client.p12");
        File pem = new File(server.root, "client.pem");
        // keytool is taken from the running JVM's java.home, so the setup needs no tool on the
        // PATH.
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        // The subject given with -dname is the exact string the tests later expect after
        // certificate= and user=; -validity counts days.
        run(keytool, "-genkeypair", "-alias", "client", "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=Client One,O=Test", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.getPath(), "-storepass", "changeit");
        // -rfc writes the certificate as Base64 PEM text rather than binary DER.
        run(keytool, "-exportcert", "-rfc", "-alias", "client", "-keystore", store.getPath(),
            "-storepass", "changeit", "-file", pem.getPath());
        server.jvmArg("-Dnativeserver.clientCertificate=" + pem.getPath());
        // /private is /who behind a CLIENT-CERT login without a realm-name
        server.edit("webapps/hello/WEB-INF/web.xml", "</web-app>",
            "<servlet-mapping><servlet-name>who</servlet-name><url-pattern>/private</url-pattern>"
            + "</servlet-mapping><security-constraint><web-resource-collection><web-resource-name>"
            + "p</web-resource-name><url-pattern>/private</url-pattern></web-resource-collection>"
            + "<auth-constraint><role-name>*</role-name></auth-constraint></security-constraint>"
            + "<login-config><auth-method>CLIENT-CERT</auth-method></login-config></web-app>");
        server.start();
    }

    /**
     * Runs an external command, merging stderr into stdout and discarding both so an unread pipe
     * cannot block the child; the setup fails unless the exit code is 0.
     */
    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, p.waitFor());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void certificateOfTheConnectionReachesTheRequest() throws Exception {
        Response r = server.get("/hello/who");
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("certificate=CN=Client One,O=Test"));
    }

    @Test
    public void clientCertLoginWithoutRealmNameUsesTheCertificateRealm() throws Exception {
        Response r = server.get("/hello/private");
        assertEquals(r.toString(), 200, r.status);
        assertTrue(r.body, r.body.contains("user=CN=Client One,O=Test"));
    }

    @Test
    public void unreadableCertificateGivesNoCertificateAttribute() throws Exception {
        File pem = new File(server.root, "client.pem");
        byte[] good = Files.readAllBytes(pem.toPath());
        // Overwrites the PEM file with text that is not a certificate. The expected
        // certificate=null with status 200 holds only if the file is read again for this request
        // and an unparsable file leaves the attribute unset rather than failing the request.
        Files.write(pem.toPath(), "not a certificate".getBytes("UTF-8"));
        try {
            Response r = server.get("/hello/who");
            assertEquals(r.toString(), 200, r.status);
            assertTrue(r.body, r.body.contains("certificate=null"));
        } finally {
            // Puts back the bytes read before the overwrite, whether or not the assertions passed.
            Files.write(pem.toPath(), good);
        }
    }
}
