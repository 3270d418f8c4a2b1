/*
 * Starts one instance whose default realm is a key file holding alice, declares TestAuthModule as
 * the SOAP provider test with a secret, and adds SoapEndpointServlet as the endpoint Echo of the
 * hello module. Each test posts a SOAP 1.1 envelope through call and checks the status and the XML
 * returned. An authenticated echo gets a signed response, a missing or wrong token gets a Client
 * fault, and ping, which the binding does not name, passes with neither check.
 */
package com.sun.enterprise.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltatra.ias.security.RealmsTest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nativeserver.InstanceProcess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SOAP message security, started through the native-server stand-in: server.xml names the
 * provider TestAuthModule (asking for nothing by default), and the endpoint Echo's
 * message-security-binding asks it for sender authentication of requests to the method echo (any
 * parameters) and content authentication of their responses. SoapEndpointServlet plays the web-service runtime.
 */
public class MessageSecurityTest {

    /**
     * The user is fixed as alice; %s takes the password through String.format.
     */
    private static final String TOKEN = "<t:UsernameToken xmlns:t=\"" + TestAuthModule.NS + "\">"
        + "<t:Username>alice</t:Username><t:Password>%s</t:Password></t:UsernameToken>";

    private static InstanceProcess server;

    @BeforeClass
    public static void start() throws Exception {
        server = new InstanceProcess();
        // alice gets the password apw and no groups; the wrong-password test relies on apw being
        // her only valid password.
        server.write("config/keyfile", RealmsTest.keyLine("alice", "apw", ""));
        server.edit("config/server.xml", "<http-listener>",
                "<default-auth-realm-name>keyfile</default-auth-realm-name>\n"
                + "<auth-realm><name>keyfile</name><type>file</type><property><name>file</name>"
                + "<value>" + server.file("config/keyfile") + "</value></property></auth-realm>\n"
                + "<soap-auth-provider><name>test</name>"
                + "<class>" + TestAuthModule.class.getName() + "</class>"
                + "<property><name>secret</name><value>s3cret</value></property>"
                + "</soap-auth-provider>\n<http-listener>");
        // load-on-startup 1 runs the servlet's init at deployment, so the endpoint is registered
        // before the first request arrives.
        server.edit("webapps/hello/WEB-INF/web.xml", "</web-app>",
                "<servlet><servlet-name>Echo</servlet-name><servlet-class>"
                + SoapEndpointServlet.class.getName() + "</servlet-class>"
                + "<load-on-startup>1</load-on-startup></servlet>\n"
                + "<servlet-mapping><servlet-name>Echo</servlet-name>"
                + "<url-pattern>/echo</url-pattern></servlet-mapping>\n</web-app>");
        // The servlet name Echo is the name the endpoint reports; the binding covers only the
        // method echo, with sender authentication on the request and content authentication on the
        // response.
        server.write("webapps/hello/WEB-INF/sun-web.xml",
                "<sun-web-app><servlet><servlet-name>Echo</servlet-name><webservice-endpoint>"
                + "<port-component-name>Echo</port-component-name>"
                + "<message-security-binding auth-layer=\"SOAP\" provider-id=\"test\">"
                + "<message-security><message><java-method><method-name>echo</method-name>"
                + "</java-method></message>"
                + "<request-protection auth-source=\"sender\"/>"
                + "<response-protection auth-source=\"content\"/></message-security>"
                + "</message-security-binding></webservice-endpoint></servlet></sun-web-app>\n");
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void providerValidatesTheRequestAndSignsTheResponse() throws Exception {
        // The token carries the right password and the body names echo, so both the request check
        // and the response signing run.
        String[] r = call(String.format(TOKEN, "apw"), "<e:echo xmlns:e=\"urn:e\">hi there</e:echo>");
        assertEquals(r[1], "200", r[0]);
        assertTrue(r[1], r[1].contains(">hi there</e:echoResponse>"));
        // Captures the text of the first element whose name ends in Signature.
        Matcher m = Pattern.compile("Signature[^>]*>([^<]*)<").matcher(r[1]);
        assertTrue(r[1], m.find());
        // The response body's text content is the echoed hi there, so the expected value is the
        // HMAC of that text under s3cret.
        assertEquals(TestAuthModule.sign("hi there", "s3cret"), m.group(1));
    }

    @Test
    public void requestsTheProviderRejectsGetASoapFault() throws Exception {
        // An empty header has no token; the provider's AuthException comes back as status 500 with
        // faultcode Client and its message as faultstring.
        String[] r = call("", "<e:echo xmlns:e=\"urn:e\">hi</e:echo>");
        assertEquals("500", r[0]);
        assertTrue(r[1], r[1].contains(":Client</faultcode><faultstring>no UsernameToken<"));
        r = call(String.format(TOKEN, "wrong"), "<e:echo xmlns:e=\"urn:e\">hi</e:echo>");
        assertEquals("500", r[0]);
        assertTrue(r[1], r[1].contains("<faultstring>user alice not valid<"));
    }

    @Test
    public void operationOutsideTheBindingGetsTheProviderDefaults() throws Exception {
        // ping is outside the binding, so the provider's defaults apply: no token is required and
        // no Signature is added.
        String[] r = call("", "<e:ping xmlns:e=\"urn:e\"/>");
        assertEquals(r[1], "200", r[0]);
        assertTrue(r[1], r[1].contains(">pong</e:pingResponse>"));
        assertFalse(r[1], r[1].contains("Signature"));
    }

    /** Posts a SOAP 1.1 request to the endpoint; returns the status and the body. */
    private static String[] call(String header, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port
                                                          + "/hello/echo").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // SOAP 1.1 requires a SOAPAction header; an empty quoted value is sent.
        c.setRequestProperty("SOAPAction", "\"\"");
        OutputStream out = c.getOutputStream();
        out.write(("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Header>"
                   + header + "</S:Header><S:Body>" + body + "</S:Body></S:Envelope>")
                  .getBytes("UTF-8"));
        out.close();
        int status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream for 4xx and 5xx statuses, so faults, sent
        // with 500, are read from the error stream.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        in.transferTo(all);
        in.close();
        // Index 0 holds the status as text, index 1 the body decoded as UTF-8.
        return new String[] { String.valueOf(status), all.toString("UTF-8") };
    }
}
