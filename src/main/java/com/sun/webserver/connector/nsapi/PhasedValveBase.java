package com.sun.webserver.connector.nsapi;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.ValveContext;
import org.apache.catalina.valves.ValveBase;

/**
 * Base of the valves written in two phases: invoke(Request, Response) runs on the way in and
 * returns INVOKE_NEXT to pass the request on, or END_PIPELINE to stop there; postInvoke runs on
 * the way out, after the rest of the pipeline.
 */
public abstract class PhasedValveBase extends ValveBase {

    public static final int INVOKE_NEXT = 1;

    public static final int END_PIPELINE = 2;

    public abstract int invoke(Request request, Response response)
        throws IOException, ServletException;

    public void postInvoke(Request request, Response response)
        throws IOException, ServletException {
    }

    /**
     * This method is final, so subclasses write only the two phases and the pipeline order cannot
     * be changed.
     */
    public final void invoke(Request request, Response response, ValveContext context)
        throws IOException, ServletException {
        // Any result other than INVOKE_NEXT ends the pipeline, not only END_PIPELINE.
        if (invoke(request, response) == INVOKE_NEXT) {
            try {
                context.invokeNext(request, response);
            } finally {
                postInvoke(request, response);
            }
        } else {
            postInvoke(request, response);
        }
    }
}
