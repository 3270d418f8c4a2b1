package com.sun.webserver.connector.nsapi;

import org.apache.catalina.core.StandardHost;

/**
 * Config listener notified of configuration init and destroy events
 * and of virtual server creation and destruction.
 */
public interface NSAPIConfigListener
{
    /**
     * Called before and after a configuration is initialized.
     */

    public int confPreInit(int jniConn, int isFirst);
    /**
     * Called after a configuration has been initialized.
     */
    public int confPostInit(int id, int confId);

    /**
     * ConfPreDestroy() is called right before the
     * configuration is destroyed in NSAPI
     */
    
    public void confPreDestroy(int confId);

    /**
     * ConfPostDestroy is called, right after the configuration is destroyed
     * in NSAPI 
     */
    
    public void confPostDestroy(int confId);

    /**
     * Creates a StandardHost for the given configuration.
     */

    public StandardHost createVS(int confId, long jniconn, String vsid,
        String media);

    /**
     * Counterpart of createVS; the int result is left to the implementation to define.
     */
    public int destroyVS(int confId, long vsId);
    
    /**
     * Called when the engine is ready to be used.
     */
    
    public void onReady();
    
}
