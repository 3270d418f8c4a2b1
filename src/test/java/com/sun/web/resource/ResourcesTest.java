/*
 * Starts one server instance for the whole class. Before starting it, the setup adds five
 * resources to server.xml, five references to the hello application's web.xml and their mappings
 * in a freshly written sun-web.xml. It also deploys a copy of hello whose sun-web.xml maps a
 * reference its web.xml lacks. Each test then requests /hello/lookup with a reference name and
 * checks the status and body, or reads the server log for the message a broken resource leaves.
 */
package com.sun.web.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * mail-resource, custom-resource and external-jndi-resource of server.xml, mapped into the
 * sample application's java:comp/env by sun-web.xml resource-ref and resource-env-ref, and
 * looked up by its LookupServlet.
 */
public class ResourcesTest {

    /**
     * Shared by every test; start creates it and stop ends it, so no test may stop or restart it.
     */
    private static InstanceProcess server;

    @BeforeClass
    public static void start() throws Exception {
        server = new InstanceProcess();
        // The text handed to edit ends with the marker itself, so the new elements land just
        // before the closing tag. ext/wrong names an ObjectFactory where a context factory is
        // expected, and it precedes ext/directory. That order lets a test show that one bad
        // external resource does not block the next. custom/gone names a factory class that cannot
        // be loaded.
        server.edit("config/server.xml", "</server>",
            "<mail-resource><jndi-name>mail/smtp</jndi-name>"
            + property("mail.smtp.host", "mail.example.org")
            + property("mail.from", "shop@example.org") + "</mail-resource>\n"
            + "<custom-resource><jndi-name>custom/colors</jndi-name>"
            + "<res-type>java.util.TreeMap</res-type>"
            + "<factory-class>com.sun.web.resource.MapObjectFactory</factory-class>"
            + property("sky", "blue") + property("grass", "green") + "</custom-resource>\n"
            + "<custom-resource><jndi-name>custom/gone</jndi-name>"
            + "<res-type>java.util.TreeMap</res-type>"
            + "<factory-class>com.example.NoSuchFactory</factory-class></custom-resource>\n"
            + "<external-jndi-resource><jndi-name>ext/wrong</jndi-name>"
            + "<external-jndi-name>people</external-jndi-name>"
            + "<res-type>java.util.TreeMap</res-type>"
            + "<factory-class>com.sun.web.resource.MapObjectFactory</factory-class>"
            + "</external-jndi-resource>\n"
            + "<external-jndi-resource><jndi-name>ext/directory</jndi-name>"
            + "<external-jndi-name>people</external-jndi-name>"
            + "<res-type>java.util.TreeMap</res-type>"
            + "<factory-class>com.sun.web.resource.MapContextFactory</factory-class>"
            + property("known.name", "people") + property("owner", "ann")
            + "</external-jndi-resource>\n</server>");
        // The declared types matter: wrong/type is declared as a DataSource but is mapped below to
        // the TreeMap resource custom/colors.
        server.edit("webapps/hello/WEB-INF/web.xml", "</web-app>",
            ref("mail/x", "javax.mail.Session") + ref("ext/x", "java.util.Map")
            + ref("wrong/type", "javax.sql.DataSource") + ref("custom/x", "java.util.Map")
            + "<resource-env-ref><resource-env-ref-name>env/colors</resource-env-ref-name>"
            + "<resource-env-ref-type>java.util.Map</resource-env-ref-type></resource-env-ref>\n"
            + "</web-app>");
        // Written whole rather than edited; each map call pairs a web.xml reference name with a
        // server.xml jndi-name.
        server.write("webapps/hello/WEB-INF/sun-web.xml",
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sun-web-app>\n"
            + map("mail/x", "mail/smtp") + map("ext/x", "ext/directory")
            + map("wrong/type", "custom/colors") + map("custom/x", "custom/gone")
            + "<resource-env-ref><resource-env-ref-name>env/colors</resource-env-ref-name>"
            + "<jndi-name>custom/colors</jndi-name></resource-env-ref>\n</sun-web-app>\n");
        // an application mapping a resource-ref that its web.xml does not declare
        server.copy("webapps/hello", "webapps/undeclared");
        // The copied web.xml declares only the hello references, so mail/none is mapped without
        // being declared.
        server.write("webapps/undeclared/WEB-INF/sun-web.xml",
            "<sun-web-app>" + map("mail/none", "mail/smtp") + "</sun-web-app>");
        // Registers the copy at /undeclared next to the existing applications, again keeping the
        // closing tag after the insert.
        server.edit("config/server.xml", "</virtual-server>", "<web-app><uri>/undeclared</uri>"
            + "<path>../webapps/undeclared</path></web-app></virtual-server>");
        // Every file is in place before the instance starts.
        server.start();
    }

    /**
     * property("sky", "blue") gives <property><name>sky</name><value>blue</value></property>.
     */
    private static String property(String name, String value) {
        return "<property><name>" + name + "</name><value>" + value + "</value></property>";
    }

    /**
     * Declares a container-authenticated resource-ref of the given type, one per line.
     */
    private static String ref(String name, String type) {
        return "<resource-ref><res-ref-name>" + name + "</res-ref-name><res-type>" + type
            + "</res-type><res-auth>Container</res-auth></resource-ref>\n";
    }

    /**
     * Maps a reference name to a server.xml jndi-name in sun-web.xml syntax.
     */
    private static String map(String name, String jndiName) {
        return "<resource-ref><res-ref-name>" + name + "</res-ref-name><jndi-name>" + jndiName
            + "</jndi-name></resource-ref>\n";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void mailResourceIsASessionWithTheConfiguredProperties() throws Exception {
        Response r = server.get("/hello/lookup?name=mail/x");
        assertEquals(r.body, 200, r.status);
        // The body names the class of the looked-up object and lists the mail properties from
        // server.xml.
        assertTrue(r.body, r.body.contains("class=javax.mail.Session"));
        assertTrue(r.body, r.body.contains("mail.smtp.host=mail.example.org")
                   && r.body.contains("mail.from=shop@example.org"));
    }

    @Test
    public void customResourceIsTheFactorysObjectThroughAResourceEnvRef() throws Exception {
        Response r = server.get("/hello/lookup?name=env/colors");
        assertEquals(r.body, 200, r.status);
        // The map is sorted, so grass comes before sky even though server.xml lists sky first.
        assertTrue(r.body, r.body.contains("value={grass=green, sky=blue}"));
    }

    @Test
    public void externalJndiResourceIsFoundThroughItsContextFactory() throws Exception {
        Response r = server.get("/hello/lookup?name=ext/x");
        assertEquals(r.body, 200, r.status);
        // The external resource's environment carries the context factory class as the initial
        // context factory.
        assertTrue(r.body, r.body.contains("java.naming.factory.initial="
                                           + MapContextFactory.class.getName()));
        // The keys sort as java.naming.factory.initial, known.name, owner, so the two configured
        // properties print next to each other.
        assertTrue(r.body, r.body.contains("known.name=people, owner=ann"));
    }

    @Test
    public void moduleWithAnUndeclaredResourceRefIsStopped() throws Exception {
        // The 404 shows that the module is not serving at all.
        assertEquals(404, server.get("/undeclared/servlet").status);
    }

    @Test
    public void externalJndiResourceWhoseFactoryIsNoContextFactoryIsSkippedAlone()
            throws Exception {
        // ext/wrong comes before ext/directory, which still loads
        assertEquals(200, server.get("/hello/lookup?name=ext/x").status);
        // The log is read after ext/x has been looked up successfully, which proves ext/directory
        // loaded despite ext/wrong.
        String log = server.log();
        assertTrue(log, log.contains("Class com.sun.web.resource.MapObjectFactory is not a"
                                     + " javax.naming.spi.InitialContextFactory: its external"
                                     + " JNDI resource is skipped"));
    }

    @Test
    public void refsToAMistypedOrDisabledResourceAreLeftUnbound() throws Exception {
        // Both references stay unbound, so the lookup fails with a 500. wrong/type fails on its
        // type, and custom/x fails because its resource custom/gone is disabled.
        assertEquals(500, server.get("/hello/lookup?name=wrong/type").status);
        assertEquals(500, server.get("/hello/lookup?name=custom/x").status);
        String log = server.log();
        assertTrue(log, log.contains("Class com.example.NoSuchFactory cannot be loaded:"
                                     + " resource custom/gone is disabled"));
        assertTrue(log, log.contains("Resource reference wrong/type: the configured resource"
                                     + " class java.util.TreeMap is not of the declared type"
                                     + " javax.sql.DataSource"));
    }
}
