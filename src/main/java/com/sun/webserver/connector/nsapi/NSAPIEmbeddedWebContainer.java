/*
 * Builds the virtual servers and web modules that Catalina's embedded API asks for, with this
 * server's settings. createHost normalizes the application base and keeps it only if it names an
 * existing directory, otherwise the host gets a null appBase. createContext normalizes the
 * document base the same way, turns on cross-context dispatch and linking, and attaches a
 * ContextConfig that reads config/default-web.xml.
 */
package com.sun.webserver.connector.nsapi;

import com.sun.webserver.util.io.FileUtils;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.Host;
import org.apache.catalina.Lifecycle;
import org.apache.catalina.startup.ContextConfig;
import org.apache.catalina.startup.Embedded;

/**
 * Creates embedded components (hosts, contexts) required by the Catalina
 * embedded API.
 */
public final class NSAPIEmbeddedWebContainer extends Embedded {

    public Host createHost(String name, String appBase) {

        NSAPIVirtualServer host = new VirtualServer();

        if (host != null) {
            ((NSAPIVirtualServer)host).setDebug(debug);
            String hostAppBase = null;
            if (appBase != null) {
                hostAppBase = FileUtils.normalizePath(appBase);
                // Only one trailing slash is stripped, so "/srv/apps/" becomes "/srv/apps".
                if (hostAppBase.endsWith("/")) {
                    hostAppBase =
                        hostAppBase.substring(0, hostAppBase.length()-1);
                }
                File base = new File(hostAppBase);
                // A missing path or a plain file yields a null appBase instead of an error.
                if (!base.isDirectory()) {
                    hostAppBase = null;
                }
            }
            ((NSAPIVirtualServer)host).setAppBase(hostAppBase);
            // The same name serves as both the host name and its ID.
            host.setName(name);
            host.setID(name);
        }
        return host;
    }

    public Context createContext(String path, String docBase) {
        Context ctx = new WebModule();
        if (ctx != null) {
            ((NSAPIWebModule)ctx).setDebug(debug);
            ((NSAPIWebModule)ctx).setPath(path);
            String contextDocBase = FileUtils.normalizePath(docBase);
            if (contextDocBase.endsWith("/")) {
                contextDocBase = contextDocBase.substring(0, contextDocBase.length()-1);
            }
            ((NSAPIWebModule)ctx).setDocBase(contextDocBase);
            ((NSAPIWebModule)ctx).setCrossContext(true);
            ((NSAPIWebModule)ctx).setUseNaming(isUseNaming());
            ((NSAPIWebModule)ctx).setManagerChecksFrequency(1);
            ((NSAPIWebModule)ctx).setAllowLinking(true);
            // Each context gets its own ContextConfig listener, so its default web.xml is read
            // when the context's lifecycle runs.
            ContextConfig config = new ContextConfig();
            config.setDefaultWebXml("config/default-web.xml");
            ((Lifecycle) ctx).addLifecycleListener(config);
        }
        return ctx;
    }

}
