/*
 * Runs one background thread that takes events off the shared EventQueue and hands each one to
 * every registered listener whose event-type mask overlaps the event's type. The single instance
 * is created when the class loads, but no thread runs until start is called. shutdown clears the
 * running flag and interrupts the thread so it can leave its wait. Listeners are added and removed
 * under this object's lock, and delivery happens on the distributor thread.
 */
package oracle.apps.ieu.network;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * $Header: EventDistributor.java 120.0 2005/06/02 15:57:51 appldev noship $
 */

public class EventDistributor implements Runnable
{
    public static final String RCS_ID = "$Header: EventDistributor.java 120.0 2005/06/02 15:57:51 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

// CONSTANTS

    private static final String EVENT_THREAD = "EventDistributor_";
    private static int s_threadCount = 0;

// CLASS VARIABLES

    private static EventDistributor s_instance = new EventDistributor();

// INSTANCE VARIABLES

    private Vector m_listeners = null;
    private EventQueue m_eventQ = null;
    /**
     * Starts true so that run loops as soon as the thread begins; only shutdown sets it to false.
     */
    private boolean m_isRunning = true;
    Thread m_thread;

// CONSTRUCTORS

    private EventDistributor ()
    {
        if ((SjmLog.s_logLevel & EventCategory.DETAIL) == EventCategory.DETAIL)
        {
            SjmLog.write (
                EventCategory.DETAIL, 
                "EventDistributor.<init>: Entering . . .");
        }
        m_listeners = new Vector (4);

        m_eventQ = EventQueue.getInstance();

    }

    protected void start()
    {
        // RUN ME
        m_thread = new Thread (this, EVENT_THREAD + s_threadCount);
        m_thread.start();
    }

// ACCESSORS

    public static EventDistributor getInstance()
    {
        return s_instance;
    }

// MUTATORS

    public void registerListener (AmlEventListener listener)
    {
        synchronized (this)
        {
            m_listeners.addElement (listener);
        }
    }

    public boolean unRegisterListener (AmlEventListener listener)
    {
        boolean retVal;

        synchronized (this)
        {
            // Vector.removeElement removes only the first equal entry, so a listener registered
            // twice is still called after one unregister; it returns false if the listener was not
            // registered.
            retVal = m_listeners.removeElement (listener);
        }
        return retVal;
    }

// PROTOCOL

    @Override
    public void run ()
    {
        AmlEvent     event;

        while (m_isRunning)
        {
            // Waits on the queue's own monitor, which EventQueue.enqueue notifies, so a new event
            // wakes this thread. The inner while re-checks emptiness after every wakeup.
            synchronized (m_eventQ)
            {
                while (m_eventQ.isEmpty())
                {
                    try
                    {
                        m_eventQ.wait();
                    }
                    catch (InterruptedException ce)
                    {
                        // ATTEMPT TO DISPATCH
                        break;
                    }
                }
            }

            try
            {
                // After an interrupt the queue may be empty, in which case dequeue throws
                // IllegalAccessException. The catch below logs it, and after shutdown the outer
                // while then finds m_isRunning false and ends the thread.
                event = (AmlEvent)m_eventQ.dequeue();

                AmlEventListener l = null;

                // The whole loop sits inside one try, so an exception from any listener's accept
                // stops this event from reaching the listeners after it.
                for (int i = 0; i < m_listeners.size(); i++)
                {
                    l = (AmlEventListener)m_listeners.elementAt (i);

                    // Matching is by bit overlap: a listener with type MINOR|CRITICAL (12) gets a
                    // CRITICAL (8) event because 12 & 8 is 8.
                    if ((l.getEventType() & event.m_eventType) > 0)
                    {
                        dispatch (l, event);
                    }
                }
            }
            catch (Exception e)
            {
                if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
                {
                    SjmLog.write (
                            EventCategory.MINOR, 
                            "EventDistributor.run: Error in Event Dispatch: " + e);
                }
            }
        }
        
        if ((SjmLog.s_logLevel & EventCategory.DETAIL) == EventCategory.DETAIL)
        {
            SjmLog.write (
                    EventCategory.DETAIL, 
                    "EventDistributor.run: Thread Exiting");
        }
    }

    private void dispatch (AmlEventListener l, AmlEvent event)
    {
        l.accept (event);
    }
    
    public void shutdown ()
    {
        m_isRunning = false;
        if (m_thread != null)
            m_thread.interrupt();
    }

}
