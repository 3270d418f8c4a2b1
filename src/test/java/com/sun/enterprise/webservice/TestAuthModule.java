/*
 * Acts as a SOAP message-security provider. The server calls initialize with a binding's policies,
 * callback handler and options, then validateRequest before the endpoint runs, secureResponse
 * after it, and disposeSubject to clear the subject. Each policy decides whether its step does
 * anything, and a null policy means no check. Failures are thrown as AuthException, which
 * SoapEndpointServlet turns into a Client fault.
 */
package com.sun.enterprise.webservice;

import com.sun.enterprise.security.jauth.AuthException;
import com.sun.enterprise.security.jauth.AuthParam;
import com.sun.enterprise.security.jauth.AuthPolicy;
import com.sun.enterprise.security.jauth.SOAPAuthParam;
import com.sun.enterprise.security.jauth.callback.PasswordValidationCallback;
import com.sun.webserver.connector.nsapi.NSAPIWebPrincipal;

import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

/**
 * A message security provider for the tests, named by class in a soap-auth-provider. A request
 * whose policy asks for sender authentication must carry the header element UsernameToken (with
 * Username and Password children, namespace NS), checked through the container's callback handler;
 * the header is consumed. A response whose policy asks for content authentication gets the header
 * element Signature: the base64 HMAC-SHA256 of the body's text under the provider property
 * "secret".
 */
public class TestAuthModule {

    public static final String NS = "urn:test:security";

    private AuthPolicy requestPolicy;
    private AuthPolicy responsePolicy;
    private CallbackHandler handler;
    private Map options;

    /**
     * Must run before the other methods: it keeps the handler used for password checks and the
     * options holding secret.
     */
    public void initialize(AuthPolicy requestPolicy, AuthPolicy responsePolicy,
            CallbackHandler handler, Map options) {
        this.requestPolicy = requestPolicy;
        this.responsePolicy = responsePolicy;
        this.handler = handler;
        this.options = options;
    }

    public void validateRequest(AuthParam param, Subject subject, Map sharedState)
            throws AuthException {
        // Returning early leaves both the request and the subject untouched.
        if (requestPolicy == null || !requestPolicy.isSenderAuthRequired()) {
            return;
        }
        try {
            SOAPHeader header = ((SOAPAuthParam) param).getRequest().getSOAPHeader();
            // A missing header and a header without the token give the same AuthException; the
            // element is found by local name, whatever its namespace.
            SOAPElement token = header == null ? null : child(header, "UsernameToken");
            if (token == null) {
                throw new AuthException("no UsernameToken");
            }
            // A token lacking Username or Password makes child return null and the call fail; that
            // lands in the generic catch as bad UsernameToken.
            String user = child(token, "Username").getValue();
            PasswordValidationCallback pvc = new PasswordValidationCallback(user,
                    child(token, "Password").getValue().toCharArray());
            // The container's handler sets the callback's result; false means the user or password
            // did not match.
            handler.handle(new Callback[] { pvc });
            if (!pvc.getResult()) {
                throw new AuthException("user " + user + " not valid");
            }
            // Detached so the endpoint receives the request without the credentials.
            token.detachNode();
            subject.getPrincipals().add(new NSAPIWebPrincipal(user));
        } catch (AuthException e) {
            // Rethrown as it is, so its message reaches the fault unwrapped.
            throw e;
        } catch (Exception e) {
            throw new AuthException("bad UsernameToken: " + e);
        }
    }

    public void secureResponse(AuthParam param, Subject subject, Map sharedState)
            throws AuthException {
        if (responsePolicy == null || !responsePolicy.isContentAuthRequired()) {
            return;
        }
        try {
            SOAPMessage response = ((SOAPAuthParam) param).getResponse();
            // Any failure while adding the element or signing is reported as cannot sign.
            response.getSOAPHeader().addChildElement("Signature", "t", NS)
                .addTextNode(sign(response.getSOAPBody().getTextContent(),
                                  (String) options.get("secret")));
            response.saveChanges();
        } catch (Exception e) {
            throw new AuthException("cannot sign: " + e);
        }
    }

    public void disposeSubject(Subject subject, Map sharedState) {
        // Clears every principal of the subject, not only the one validateRequest added.
        subject.getPrincipals().clear();
    }

    /**
     * HMAC-SHA256 gives 32 bytes, so the result is a 44-character Base64 string;
     * MessageSecurityTest calls it to predict the Signature text.
     */
    public static String sign(String text, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes("UTF-8")));
    }

    /**
     * Returns the first element child with the given local name, or null; text nodes and
     * namespaces are ignored.
     */
    private static SOAPElement child(SOAPElement parent, String name) {
        for (Iterator it = parent.getChildElements(); it.hasNext(); ) {
            Object o = it.next();
            if (o instanceof SOAPElement && name.equals(((SOAPElement) o).getLocalName())) {
                return (SOAPElement) o;
            }
        }
        return null;
    }
}
