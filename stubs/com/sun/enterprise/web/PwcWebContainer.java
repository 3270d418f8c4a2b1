/*
 * Stand-in for the application server's web container bootstrap: it creates the Catalina
 * Embedded object of the given class, and its engine, for one server instance.
 */
package com.sun.enterprise.web;

import com.sun.enterprise.web.logger.IASLogger;

import java.io.File;

import org.apache.catalina.Engine;
import org.apache.catalina.startup.Embedded;

public class PwcWebContainer {

    private Embedded _embedded = null;
    private Engine _engine = null;

    /**
     * @param instanceRoot folder holding the instances
     * @param instanceName the instance; its folder becomes catalina.home and catalina.base
     * @param useNaming whether the web modules get a java:comp/env naming context
     * @param logger where Catalina logs
     * @param embeddedClassName an Embedded subclass with a public no-argument constructor
     */
    public void onInitialization(String instanceRoot, String instanceName, boolean useNaming,
            IASLogger logger, String embeddedClassName) throws Exception {
        String instanceDir = new File(instanceRoot, instanceName).getPath();
        _embedded = (Embedded) Class.forName(embeddedClassName).newInstance();
        _embedded.setLogger(logger);
        _embedded.setUseNaming(useNaming);
        _embedded.setCatalinaHome(instanceDir);
        _embedded.setCatalinaBase(instanceDir);
        _engine = _embedded.createEngine();
        _embedded.addEngine(_engine);
    }

    public Embedded getEmbedded() {
        return _embedded;
    }

    public Engine getEngine() {
        return _engine;
    }

    public void onStartup() throws Exception {
        _embedded.start();
    }

    public void onTermination() throws Exception {
        _embedded.stop();
    }
}
