/*
 * Serializable pair of an instance id and a sequence number, set once by the constructor and
 * readable only from this package or subclasses, since every member is private or protected.
 */
package com.sun.web.replication.session;

import com.sun.web.replication.util.LogUtil;

import java.io.Serializable;

public class SessionInfo implements LogUtil, Serializable
{
    private  String  _instanceId;
    private  int     _sequenceNumber;

    protected SessionInfo(String instanceId, int sequenceNumber)
    {
        _instanceId = instanceId;
        _sequenceNumber = sequenceNumber;
    }

    protected String getInstanceId()
    {
        return (_instanceId);
    }


    protected int getSequenceNumber()
    {
        return (_sequenceNumber);
    }

}
