/*
 * A single service-request message holding an ID, title, text, priority, status, creation and
 * received times, and an optional work item. It builds a scroll pane around a text area, which
 * open returns for display. Status changes made through setStatus are reported to the controller,
 * which collects them for MessagePoller to save. Equality is by ID and ordering is by creation
 * time.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import java.awt.Component;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.msgFramework.MessageControllerIF;
import oracle.apps.ieu.ui.msgFramework.MessageField;
import oracle.apps.ieu.ui.msgFramework.MessageIF;
import oracle.apps.ieu.ui.msgFramework.MessageTypeIF;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwText.LWTextArea;

public class SRMessage implements MessageIF, oracle.apps.ieu.util.collections.Comparable {

    public static final String RCS_ID =
        "$Header: SRMessage.java 120.0 2005/06/02 15:42:41 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");

    /**
     * P1 acts as the new status: setStatus decrements the controller's new count when a message
     * leaves it.
     */
    public static final int P1 = 1;
    public static final int P2 = 2;
    public static final int P3 = 3;
    public static final int P4 = 4;

    private String      m_title = null;
    private String      m_text = null;
    private int         m_priority = P1;
    private int         m_status = P1;
    private long        m_createTime = 0; 
    private long        m_receivedTime = 0;
    private long        m_ID = 0;
    private Long        m_workItemID;
    private String      m_workItemCode;
    private Hashtable          m_valueTable = new Hashtable();
    private LWScrollPane       m_scrollPane = null;
    private LWTextArea         m_textArea = null;
    private MessageControllerIF m_controller = null;


    public SRMessage( long ID, String title, String text, int priority, int status, long createTime, long receivedTime,
        MessageControllerIF controller, Long workItemID, String workItemCode )
    {
        m_ID = ID;
        m_title = title;
        m_text = text;
        m_priority = priority;
        m_status = status;
        m_createTime = createTime;
        // Uses the current clock; the receivedTime argument is ignored.
        m_receivedTime = System.currentTimeMillis();
        m_controller = controller;
        m_workItemID = workItemID;
        m_workItemCode = workItemCode;
        init();
    }

    public MessageTypeIF getMessageType()
    {
        return SRMessageType.getInstance();
    }
    
    public int getStatus() { return m_status; }   
    public String getTitle() { return m_title; }
    public long getID() { return m_ID; }
    public Long getWorkItemID() { return m_workItemID; }
    public String getWorkItemCode() { return m_workItemCode; }
    public Object getFieldValue( MessageField field )
    {
        return null;
    }

    public long getCreationTime() { return m_createTime; }	
    public int getPriority() { return m_priority; }
    
    /**
     * Returns true only when the status differs, and then queues the message on the controller
     * through addUpdatedMessage. The controller must be non-null, and must be an SRMsgController
     * when the old status is P1. Example: changing P1 to P2 decrements the new count and queues
     * the message; setting P2 again returns false.
     */
    public boolean setStatus( int newStatus )
    {
		boolean changed = false;
		
		if( newStatus != m_status )
		{
            if( m_status == P1 )
            {
				((SRMsgController)m_controller).decrementNewCount();
            }
            m_status = newStatus;
			changed = true;

            // keep list of updated messages in controller for latter processing
            m_controller.addUpdatedMessage( this );
		}
		return changed;
    }

    public Component open()
    {
        return m_scrollPane;
    }

    /**
     * Compares creation time only, so messages with different IDs but equal times compare as 0; a
     * time of 1000 against 2000 gives -1. Any MessageIF is accepted.
     */
    public int compareTo(oracle.apps.ieu.util.collections.Comparable o) throws NullPointerException, IllegalArgumentException
    {
        if ( o == null )
        {
            throw new NullPointerException("Can't compare SRMsg to null object");
        }

        if ( !(o instanceof MessageIF) )
        {
            throw new IllegalArgumentException("Can't compare SRMsg to a " + o.getClass().getName() );
        }

        long otherTime = ((MessageIF)o).getCreationTime();
        return  (m_createTime < otherTime) ? -1 : ((m_createTime > otherTime) ? 1 : 0);
    }

    /**
     * Two SRMessages are equal when their IDs match, whatever their other fields hold.
     */
    public boolean equals( Object obj )
    {
        if ( obj == null ) return false;
        if ( obj == this ) return true;

        boolean equals = false;

        if ( obj instanceof SRMessage )
        {
            equals =  m_ID == ((SRMessage)obj).m_ID;
        }
        return equals;
    }

    public String toString()
    {
        return "" + m_ID;
    }

    /**
     * The constructor calls this after setting m_text, so the text area shows the message text
     * from the start.
     */
    private void init() {

        m_textArea = new LWTextArea( m_text );
        m_scrollPane = new LWScrollPane();
        m_scrollPane.addScrollComponent( m_textArea );
    }

    public static void main( String[] args )
    {
        SRMessage msg1 = new SRMessage( 13897, "", "", P1, P1, 9999L, 999L, null, null, null );
        SRMessage msg2 = new SRMessage( 13897, "", "", P1, P1, 9999L, 999L, null, null, null );
    }
    
}
