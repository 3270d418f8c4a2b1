package com.sun.web.replication;

import com.sun.web.replication.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An element for a complex key in which each entry has a key, 
 * a sequence number, and optionally a parent.  The key can be any
 * class instance, but the class should override the "equals" and 
 * "toString" methods as appropriate.  The parent is required to be
 * an implementation of ComplexKey itself
 * 
 *
 */
public class ComplexKey implements Serializable, LogUtil {

    /**
     * Serialized form version; changing it makes keys serialized with the old value unreadable.
     */
    private static final long serialVersionUID = 1000L;
    /**
     * Default sequence number for any constructor that takes none, including children created with
     * only a parent.
     */
    public static final int INITIAL_SEQUENCE_NUMBER = 10001;
    private Object _key;
    private ComplexKey _parent = null;
    /**
     * Root keys keep level 0, and each child is one deeper than its parent, so a grandchild of a
     * root has level 2.
     */
    private int _level = 0;
    private int _sequenceNumber;

   /**
    * Creates a key with no parent.  The level for the key will
    * be set to 0 and the sequence number will be set to the
    * predefined value of INITIAL_SEQUENCE_NUMBER
    *
    * @param key an object which a parent or child can be referenced
    */
    public ComplexKey(final Object key) {
        this(key, null);
    }

    /**
    * Creates a key with no parent.  The level for the key will
    * be set to 0 and the sequence number will be set to the
    * specified value
    *
    * @param key an object which a parent or child can be referenced
    * @param sequenceNumber an integer assigned to the current entry
    */
     public ComplexKey(final Object key, final int sequenceNumber) {
        this(key, null, sequenceNumber);
     }

    /**
    * Creates a key with the specified parent.  The new level 
    * for the key will be set to parent level + 1 and the sequence
    * number will be set to the value of INITIAL_SEQUENCE_NUMBER
    *
    * @param key an object which a parent or child can be referenced
    * @param parent an instance for the parent entry
    */
    public ComplexKey(final Object key, final ComplexKey parent) {
        this(key, parent, INITIAL_SEQUENCE_NUMBER);
    }

    /**
    * Creates a key with the specified parent and sequence number.  
    * The new level for the key will be set to parent level + 1.
    *
    * @param key an object which a parent or child can be referenced
    * @param parent an instance for the parent entry
    * @param sequenceNumber an integer assigned to the current entry
    */
    public ComplexKey(final Object key, final ComplexKey parent, 
	    final int sequenceNumber) {
        this._key = key;
        if (parent != null) { // non-root state
            this._parent = parent;
            // _parent has no setter, so the level fixed here stays in step with the parent chain.
            this._level = parent.getLevel() + 1;
        }
        this._sequenceNumber = sequenceNumber;
    }

    /**
    * Returns the user object for this element of the complex key
    * 
    * @return the user object for this element of the complex key
    */
    public Object getKey() {
        return _key;
    }

    /**
    * Returns the parent for this element of the complex key
    * 
    * @return the parent for this element of the complex key
    */
    public ComplexKey getParent() {
        return _parent;
    }
    
    /**
    * Returns the assigned sequence number for this element
    * 
    * @return the assigned sequence number for this element
    */
    public int getSequenceNumber() {
    	return _sequenceNumber;
    }

    /**
    * Sets a sequence number for this element
    * 
    * @param sequenceNumber an integer assigned to the current entry
    */
    public void setSequenceNumber(final int sequenceNumber) {
        this._sequenceNumber = sequenceNumber;
    }
    
    /**
    * Returns the depth or level for this key
    * 
    * @return the depth or level for this key
    */
    public int getLevel() {
       return _level;
    }
    
    /**
    * Returns a parent list for the current entry
    * 
    * @return a parent list for the current entry
    */
    public List getParentList() {
        // Parents are listed root first, and this key is left out. A level-2 key yields [root,
        // level-1 parent], and the capacity equals that count.
        List<ComplexKey> parents = new ArrayList<ComplexKey>(_level);
        ComplexKey currentKey = this;
        while (currentKey.getParent() != null) {
            currentKey = currentKey.getParent();
            // Inserting at index 0 while walking upward puts the root first.
            parents.add(0, currentKey);
        }
        return parents;
    }
    
    /**
    * Compares two ComplexKey entries for equality
    * 
    * @param object the second object for comparison
    * @return true if the key and parent are equal
    */
    public boolean equals(final Object object) {
        try {
            // Sequence numbers take no part in equality. Keys match when their user keys and whole
            // parent chains match.
            ComplexKey castKey = (ComplexKey)object;
            if (!castKey.getKey().equals(_key)) {
                return false;
            }

            if (_parent == null && castKey.getParent() == null) {
                return true;
            }

            // When only one side has a parent, or the argument or its key is null, the
            // NullPointerException is caught below and the result is false.
            return _parent.equals(castKey.getParent());

        } catch (ClassCastException e) {
        } catch (NullPointerException n) {
        }
        return false;
    }

    /**
    * Returns a hash code consistent with equals, based on the key
    * and the parent
    *
    * @return a hash code for this element of the complex key
    */
    public int hashCode() {
        // Like equals, the hash ignores the sequence number, so setSequenceNumber does not move a
        // key in a hash map.
        int hash = (_key == null) ? 0 : _key.hashCode();
        if (_parent != null) {
            hash = 31 * hash + _parent.hashCode();
        }
        return hash;
    }

    /**
    * Prints the current key state for a readable message on the UI
    *
    * @return a printable message for the user object for 
    *  each element and its sequence number for the complete hierarchy 
    */
    public String toString() {
        // A root prints only its key, and each child adds its key and sequence number. Root "A"
        // with child "B" numbered 10001 prints "A/B/10001".
        if (_parent != null) {
            return _parent.toString() + "/" + _key.toString() +
                    "/" + _sequenceNumber;
        } else {
            return _key.toString();
        }
    }
    
    /**
    * Compares two ComplexKey entries on the basis of their sequence number
    *
    * @param theKey, a ComplexKey instance for the key to be compared
    * @return the result of comparing the two sequence numbers
    */
    public int compareSeqNumber(final ComplexKey theKey) {
        // A null argument is rejected with a localized message rather than a bare
        // NullPointerException.
        if (theKey == null) {
	    String message = RES_BUNDLE.getString("replication.null_key");
            throw new IllegalArgumentException(message);
        }
        // Negative, zero or positive as this number is below, equal to or above the other.
        Integer seqNumber = Integer.valueOf(_sequenceNumber);
        return seqNumber.compareTo(theKey.getSequenceNumber());
    }  
}
