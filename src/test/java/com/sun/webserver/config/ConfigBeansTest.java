package com.sun.webserver.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.webserver.config.serverbeans.ClusterType;
import com.sun.webserver.config.serverbeans.InstanceType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.serverbeans.VirtualServerType;
import com.sun.webserver.config.sunwebbeans.LocaleCharsetInfo;
import com.sun.webserver.config.sunwebbeans.SessionManager;
import com.sun.webserver.config.sunwebbeans.SunWebApp;
import com.sun.webserver.config.sunwebbeans.WebProperty;
import com.sun.webserver.util.XMLValidationHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;

import org.junit.Test;
import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.Schema2BeansException;

/**
 * Reads server.xml and sun-web.xml through the beans the way the server does.
 */
public class ConfigBeansTest {

    private static InputStream resource(String name) {
        return ConfigBeansTest.class.getResourceAsStream("/config/" + name);
    }

    @Test
    public void serverXmlReadsValuesAndXPathDefaults() throws Exception {
        Server server = Server.createGraph(resource("server.xml"));

        assertEquals(new BigInteger("8080"), server.getHttpListener(0).getPort());
        assertEquals("http-listener-1", server.getHttpListener(0).getName());
        assertEquals("-Dexample=1", server.getJvm(0).getJvmOptions(1));

        VirtualServerType vs = server.getVirtualServer(0);
        assertEquals("vs1", vs.getName(0));
        assertEquals("/hello", vs.getWebApp(0).getUri());
        assertEquals("collections/docs", vs.getSearchCollection(0).getPath(0));
        // An unset enabled flag reads as its default.
        assertTrue(vs.getWebApp(0).isEnabled());

        ClusterType cluster = server.getCluster(0);
        assertEquals("127.0.0.1", cluster.getLocalHost(0));
        InstanceType[] instances = cluster.getInstance();
        assertEquals(2, instances.length);
        assertEquals("127.0.0.2", instances[1].getHost());
        assertEquals(new BigInteger("1901"),
                     instances[1].getSessionReplication().getPort());
        assertEquals("second", instances[1].getSessionReplication().getInstanceId());
        assertNull(instances[0].getSessionReplication());

        // A per-instance replication element without a port takes the cluster-wide port, which
        // the bean finds through XPath in the document it is bound to.
        instances[1].getSessionReplication().setPort(null);
        assertEquals(new BigInteger("1900"),
                     instances[1].getSessionReplication().getPort());
    }

    @Test
    public void sunWebXmlReadsSessionManagerLocaleAndEjbRef() throws Exception {
        // The file names its DTD at a host that does not exist: the handler must keep the parser
        // from fetching it.
        XMLValidationHandler handler = new XMLValidationHandler(false);
        SunWebApp app = (SunWebApp) BaseBean.createGraph(
            SunWebApp.class, resource("sun-web.xml"), false, handler, handler);

        SessionManager manager = app.getSessionConfig().getSessionManager();
        assertEquals("file", manager.getAttributeValue("persistence-type"));
        WebProperty prop = manager.getManagerProperties().getWebProperty(0);
        assertEquals("reapIntervalSeconds", prop.getAttributeValue("name"));
        assertEquals("20", prop.getAttributeValue("value"));

        assertEquals("ejb/Account", app.getEjbRef(0).getEjbRefName());
        assertEquals("AccountHome", app.getEjbRef(0).getJndiName());

        LocaleCharsetInfo info = app.getLocaleCharsetInfo();
        assertEquals("en", app.getAttributeValue("LocaleCharsetInfo", "DefaultLocale"));
        assertEquals("ja", info.getLocaleCharsetMap(0).getAttributeValue("Locale"));
        assertEquals("Shift_JIS", info.getLocaleCharsetMap(0).getAttributeValue("Charset"));
        assertTrue(info.isParameterEncoding());
        assertEquals("enc", info.getAttributeValue("ParameterEncoding", "FormHintField"));
        assertFalse(app.isParameterEncoding());
    }

    @Test
    public void malformedServerXmlIsRefused() {
        byte[] xml = "<server><http-listener><port>80</port></server>".getBytes();
        try {
            Server.createGraph(new ByteArrayInputStream(xml));
            fail("a malformed server.xml was accepted");
        } catch (Schema2BeansException expected) {
        } catch (RuntimeException expected) {
        }
    }
}
