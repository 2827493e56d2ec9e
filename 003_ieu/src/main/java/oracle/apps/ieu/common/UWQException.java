package oracle.apps.ieu.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.RemoteObjectException;

/**
 * This exception class is thrown by UWQ classes when
 * exceptional error conditions occur the "event" object here is used
 * to encapsulate the cause of the condition.
 *
 * @see UWQEvent
 */
public class UWQException extends RemoteObjectException
{

    public static final String RCS_ID = "$Header: UWQException.java 120.0 2005/06/02 15:44:03 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common");


    ////////////////////////////////////////////////////////////////////////
    // public constructor(s)
    ////////////////////////////////////////////////////////////////////////
    public UWQException(UWQEvent e)
    {
        // e must not be null, because its event name is read here to become the exception message.
        super(e.getEventName());
        m_event = e;
    }

    public UWQException(UWQEvent e, Throwable t)
    {
        super(e.getEventName(), t);
        m_event = e;
    }

    public UWQEvent getEvent()
    {return m_event;}

    /**
     * The exception message was fixed at construction from the first event, so replacing the event
     * here does not change getMessage.
     */
    public void setEvent(UWQEvent evt)
    {
        m_event = evt;
    }

    /**
     * New instances start recoverable. The flag is transient, so a copy rebuilt by Java
     * deserialization reads false, its default, whatever the sender had set.
     */
    public boolean isRecoverable()
    {
        return m_isRecoverable;
    }

    public void setRecoverable(boolean recoverable)
    {
        m_isRecoverable = recoverable;
    }

    //////////////////////////////////////////////////////////////////////////
    // private data members
    //////////////////////////////////////////////////////////////////////////

    /** the underlying event */
    protected UWQEvent m_event;
    /** whether it's a recoverable exception */
    private transient boolean m_isRecoverable = true;
}
