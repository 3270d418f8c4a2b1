package com.sun.enterprise.webservice;

import java.util.ArrayList;
import java.util.List;

/**
 * The message-security-binding of a webservice-endpoint: the message security provider to use
 * and its message-security elements, in document order.
 */
public class MessageSecurityBindingDescriptor {

    private String providerName;

    /**
     * Kept in the order added. The getter returns this list itself, so changes made through it
     * change the binding.
     */
    private final List<MessageSecurityDescriptor> messageSecurityDescriptors =
        new ArrayList<MessageSecurityDescriptor>();

    /**
     * The provider-id; null means the default provider.
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    public void addMessageSecurityDescriptor(MessageSecurityDescriptor desc) {
        messageSecurityDescriptors.add(desc);
    }

    public List<MessageSecurityDescriptor> getMessageSecurityDescriptors() {
        return messageSecurityDescriptors;
    }
}
