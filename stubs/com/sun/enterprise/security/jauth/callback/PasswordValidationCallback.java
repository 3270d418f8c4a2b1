/*
 * Stand-in for the callback of the message authentication layer by which a module asks whether a
 * user name and password are valid (com.sun.enterprise.security.jauth.callback.
 * PasswordValidationCallback), which cannot be had.
 */
package com.sun.enterprise.security.jauth.callback;

import java.util.Arrays;

import javax.security.auth.callback.Callback;

public class PasswordValidationCallback implements Callback {

    private final String username;

    private char[] password;

    private boolean result = false;

    public PasswordValidationCallback(String username, char[] password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public char[] getPassword() {
        return password;
    }

    public void clearPassword() {
        if (password != null) {
            Arrays.fill(password, ' ');
        }
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
