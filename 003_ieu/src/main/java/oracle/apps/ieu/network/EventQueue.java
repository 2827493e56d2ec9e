/*
 * Keeps a FIFO queue of events as a singly linked list of ListNode objects, shared as one instance
 * between the threads that add events and the EventDistributor thread. enqueue appends at the back
 * and calls notify on the queue so that a thread waiting on it wakes up. dequeue removes from the
 * front and throws IllegalAccessException when the queue is empty.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  $Header: EventQueue.java 120.0 2005/06/02 15:41:47 appldev noship $
 */

public class EventQueue
{
    public static final String RCS_ID = "$Header: EventQueue.java 120.0 2005/06/02 15:41:47 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

// CLASS VARIABLES

    private ListNode m_front;
    private ListNode m_back;

    private static EventQueue s_instance = new EventQueue();


// CONSTRUCTORS

    private EventQueue()
    {
        if ((SjmLog.s_logLevel & EventCategory.DETAIL) == EventCategory.DETAIL)
        {
            SjmLog.write (
                EventCategory.DETAIL, 
                "EventQueue.<init>: Entering . . .");
        }
        makeEmpty();
    }

// ACCESSORS

    protected static EventQueue getInstance()
    {
        return s_instance;
    }
    
// INFO

    protected boolean isEmpty()
    {
        // Emptiness depends on m_front alone. After the last dequeue, m_back still points to the
        // removed node; enqueue replaces it, because on an empty queue it sets both ends to the
        // new node.
        return (m_front == null);
    }


// PROC

    protected synchronized void makeEmpty()
    {
        m_front = null;
        m_back = null;
    }

    protected Object getFront() throws IllegalAccessException
    {
        if (isEmpty()) throw new IllegalAccessException ("EventQueue.getFront");
        return m_front.m_element;
    }

    protected synchronized Object dequeue() throws IllegalAccessException
    {
        if (isEmpty()) throw new IllegalAccessException ("EventQueue.dequeue");

        Object elem = m_front.m_element;
        m_front = m_front.m_next;
        if ((SjmLog.s_logLevel & EventCategory.DETAIL) == EventCategory.DETAIL)
        {
            SjmLog.write (
                    EventCategory.DETAIL, 
                    "EventQueue.dequeue: Removing Event: " + elem);
        }
        return elem;
    }

    protected synchronized void enqueue (Object x)
    {
        if ((SjmLog.s_logLevel & EventCategory.DETAIL) == EventCategory.DETAIL)
        {
            SjmLog.write (
                    EventCategory.DETAIL, 
                    "EventQueue.enqueue: Adding Event: " + x);
        }
        // On a non-empty queue, the new node is linked after the old back node, and m_back then
        // moves to it.
        if (isEmpty())
            m_back = m_front = new ListNode (x);
        else
            m_back = m_back.m_next = new ListNode (x);
        
        notify(); // WAKE THE EventDistributor
    }


}
