package com.sun.webserver.connector.nsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stand-in presents a client certificate for the connection: the request attribute
 * javax.servlet.request.X509Certificate holds it.
 */
public class ClientCertificateTest {

    private static InstanceProcess server;

    @BeforeClass
    public static void start() throws Exception {
        server = new InstanceProcess();
        File store = new File(server.root, "client.p12");
        File pem = new File(server.root, "client.pem");
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        run(keytool, "-genkeypair", "-alias", "client", "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=Client One,O=Test", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.getPath(), "-storepass", "changeit");
        run(keytool, "-exportcert", "-rfc", "-alias", "client", "-keystore", store.getPath(),
            "-storepass", "changeit", "-file", pem.getPath());
        server.jvmArg("-Dnativeserver.clientCertificate=" + pem.getPath());
        server.start();
    }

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
}
