package oracle.apps.ieu.ui.msgFramework;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The minimal base-level functionality that all Messages must expose.
 *
 * @version $Header: MessageIF.java 120.0 2005/06/02 16:02:36 appldev noship $
 */
public interface MessageIF
{
    /** RCS id string */
    public static final String RCS_ID = "$Header: MessageIF.java 120.0 2005/06/02 16:02:36 appldev noship $";
    /** RCS recording flag */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");
    //These status values should be mutually-exclusive
    
    /** Status value denoting a New message, which has not been Acked or Opened
        or responded to. */
    public static final int NEW = 1;
    /** Status value denoting a Opened message, which has not been Acked or responded to. */
    public static final int OPENED    = 2;
    /** Status value denoting a Acked message, which has not been opened or responded to. */
    public static final int ACKED    = 3;
    /** Status value denoting a Responded message. */
    public static final int RESPONDED    = 4;
    /** Status value denoting a Deleted message, ready for purging. */
    public static final int DELETED    = 5;
    
    /**
     * Return the type of message this is.
     */
    public MessageTypeIF getMessageType();
    /**
     * Get the value of a field
     *
     * @param key a MessageField obj used to access this attribute
     * @return the currency value of this field
     */
    public Object getFieldValue(MessageField key);
    /**
     * Get the status of this message
     */
    public int getStatus();
    /**
     * Update the status of this message to the new status
     * @return TRUE if this status is valid, and was set, FALSE if the status is invalid.
     */
    public boolean setStatus(int status);
    /**
     * Get the one-line title of this message
     */
    public String getTitle();
    /**
     * Get the message creation time.
     */
    public long getCreationTime();
    /**
     * Get the priority of this message.
     */
    public int getPriority();
    /**
     * Get the unique id of this message
    */
    public long getID();
    /**
     * Open up and return a UI component displaying this message
     */
    public Component open();
    /**
    * Address work item id
    */
    public Long getWorkItemID();
    /**
    * Work Item Code
    */
    public String getWorkItemCode();
}
