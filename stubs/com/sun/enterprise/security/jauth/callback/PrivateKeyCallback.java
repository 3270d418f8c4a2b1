/*
 * Stand-in for the callback of the message authentication layer by which a module asks for a
 * private key and its certificate chain (com.sun.enterprise.security.jauth.callback.
 * PrivateKeyCallback), which cannot be had. A key is asked for by alias (null: the default key),
 * by the issuer and serial number of its certificate, or by its certificate's subject key
 * identifier.
 */
package com.sun.enterprise.security.jauth.callback;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import javax.security.auth.callback.Callback;
import javax.security.auth.x500.X500Principal;

public class PrivateKeyCallback implements Callback {

    /**
     * What the module asks for.
     */
    public interface Request {
    }

    public static class AliasRequest implements Request {

        private final String alias;

        public AliasRequest(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    public static class IssuerSerialNumRequest implements Request {

        private final X500Principal issuer;

        private final BigInteger serialNum;

        public IssuerSerialNumRequest(X500Principal issuer, BigInteger serialNum) {
            this.issuer = issuer;
            this.serialNum = serialNum;
        }

        public X500Principal getIssuer() {
            return issuer;
        }

        public BigInteger getSerialNum() {
            return serialNum;
        }
    }

    public static class SubjectKeyIDRequest implements Request {

        private final byte[] id;

        public SubjectKeyIDRequest(byte[] id) {
            this.id = id;
        }

        public byte[] getSubjectKeyID() {
            return id;
        }
    }

    private final Request request;

    private PrivateKey key;

    private Certificate[] chain;

    public PrivateKeyCallback(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Both null when no key answers the request.
     */
    public void setKey(PrivateKey key, Certificate[] chain) {
        this.key = key;
        this.chain = chain;
    }

    public PrivateKey getKey() {
        return key;
    }

    public Certificate[] getChain() {
        return chain;
    }
}
