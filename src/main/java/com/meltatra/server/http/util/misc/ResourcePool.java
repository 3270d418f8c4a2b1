package com.meltatra.server.http.util.misc;

/**
 * Provides a generic pool implementation for keeping track of resource
 * allocation. Use this class when you need to keep track of a fixed 
 * number of statically allocated resource objects.
 *
 * Usage:
 *
<pre> r = new ResourcePool(20);
</pre>

* To reserve a resource instance, call acquire().  If the pool 
* is empty, your request will be held up until another thread 
* finishes using a resource and calls release(). Clients are 
* expected to check out resources using the acquire() method. 
* This method will block if the pool is empty.
 *
 */
public class ResourcePool {
    /**
     * the current size of the pool.
     */
    private int _count = 0;

    /**
     * holds onto the actual resources.
     */
    private Object[] _arr;

    /**
     * the total size of the pool.
     */
    private int _total = 0;

    /**
     * tail of the queue represents the index to fill an empty slot.
     */
    private int _tail = 0;

    /**
     * head of the queue represents the index of the oldest resource.
     */
    private int _head = 0;


    /**
     * constructs a Resource pool, by specifying the number of resource
     * instances that it should hand out to clients.
     *
     * @param total the total number
     */
    public ResourcePool(int total) {
	// The pool starts empty; a total of zero would make acquire wait forever, and the modulo in
	// acquire and release would divide by zero.
	_total = total;
	_arr = new Object[total];
    }

    /**
     * reserves a resource instance for the client. The client is 
     * expected to call the release() method on this instance, when 
     * it is done using the resource.
     *
     * @return an Object representing a resource instance, as it was
     * handed to release().
     */
    public Object acquire() {
	synchronized(this) {
	    // A loop rather than an if, because a woken thread must recheck the count; release also
	    // calls notify when nothing was stored.
	    while(_count <= 0) {
		try {
		    // An interrupt is swallowed and the thread goes back to waiting, so acquire only
		    // returns once a resource is available.
		    wait();
		} catch (InterruptedException e) {
                }
	    }

	    Object obj = _arr[_head];
	    _count--;
	    // Circular index: with a total of 3, a head of 2 advances to 0.
	    _head = (_head + 1) % _total;
	    return obj;
	}
    }
	
    /**
     * release the resource pointed to by the parameter passed in.
     * this method will notify one of the threads that might have
     * been waiting for a resource instance. If the pool is already
     * full, the resource is not stored.
     *
     * @param obj a resource instance
     */
    public void release(Object obj) {
	synchronized(this) {
	    // When the pool is full the object is dropped, but a waiter is still notified.
	    if(_count < _total) {
		// Release never checks identity, so an object that was never acquired, or a duplicate, is
		// stored like any other.
		_arr[_tail] = obj;
		_count++;
		_tail = (_tail + 1) % _total;
	    } 

	    notify();
	}
    }

}
