package oracle.apps.ieu.ui.msgFramework;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface through which all interactions with the MessageController will occur
 * <P>
 * This interface behaves in a traditional CRUD style, with the following methods
 * (excluding Utility-Based methods below) representing the CRUD interface:
 * <ul>
 * <li>C - addMessages()</li>
 * <li>R - setTimeFilter/setStatus/setSortCriteria to change the subset of messages in the monitor/queue</li>
 * <li>R - getFirstMessage/getLastMessage/getNextMessage/getPreviousMessage</li>
 * <li>U - addUpdatedMessage()/addUpdatedMessages</li>
 * <li>D - removeMessage</li>
 * </ul>
 *
 * @version $Header: MessageControllerIF.java 120.0 2005/06/02 15:48:33 appldev noship $
 * @see MessageController
 */
public interface MessageControllerIF
{
    /** RCS id string */
    public static final String RCS_ID = "$Header: MessageControllerIF.java 120.0 2005/06/02 15:48:33 appldev noship $";
    /** RCS recording flag */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");
//CONFIGURATION METHODS
    /**
     * Get the fields that this controller displays in its list items
     * @return all the columns, in the order of display, being displayed in this controller
     */
    public MessageField[] getHeaderColumns();
    /**
     * Add a field to the list of columns being displayed in this controller
     * @param column the field to add to the display.  Should be one of the fields supported
     * by this controllers message types, lest field data not be displayed.
     */
    public void addHeaderColumn(MessageField column);
    /**
     * Remove a field from the list of columns being displayed in this controller
     * @param column the field to remove from the display.
     */
    public void removeHeaderColumn(MessageField column);
    /**
     * Set the criteria by which the messages in this controller are sorted.
     * <P>
     * Note that every field in the criteria must be one of the supported fields
     * on this controller
     * @param criteria the criteria to use to sort the fields in the messaging queue
     * @exception IllegalArgumentException if any of the fields in the criteria
     * do NOT match one of the the supported fields for this controller.
     */
    public void setSortCriteria(SortCriteria criteria) throws IllegalArgumentException;
    /**
     * Return the criteria used to sort the messages
     */
    public SortCriteria getSortCriteria();
//TYPE METHODS
    /**
     * Get the message types registered with this controller
     * @return an array of all registered message types in this controller
     */
    public MessageTypeIF[] getAllSupportedTypes();
    /**
     * Register a message type with this controller.
     * <P>
     * If this message type is already registered, this method is a no-op.
     */
    public void addSupportedTypes(MessageTypeIF msgType);
    /**
     * Deregister a message type with this controller.
     * <P>
     * If this controller does not currently support this message type, this method has no effect
     */
    public void removeSupportedTypes(MessageTypeIF msgType);
//MESSAGE CURRENCY METHODS
    /**
     * Return the most recent batch of messages
     */
    public MessageIF[] getAllMessages();
    /**
     * Return and notify to setting the first message as the current message
     */
    public MessageIF getFirstMessage();
    /**
     * Return and notify to setting the last message as the current message
     */
    public MessageIF getLastMessage();
    /**
     * Return and notify to setting the previous message as the current message
     */
    public MessageIF getPreviousMessage();
    /**
     * Return and notify to setting the next message as the current message
     */
    public MessageIF getNextMessage();
//MESSAGE CRUD METHODS
    /**
     * Determine whether the message currently exists in the queue
     */
    public boolean containsMessage(long messageId);
    /**
     * Remove the message from the queue, and display, if currently being viewed
     */
    public void removeMessage(MessageIF msg);
    /**
     * Add the messages to the controller
     */
    public void addMessages(MessageIF[] msgs);
    /**
     * @param startTime the Time in long format from which messages should be extracted, inclusive
     * @param endTime the time in long format to which messages should be extracted, exclusive
     */
    public void setTimeFilter(long startTime, long endTime);
    /**
     * @param msgStatusFlag the Status msgs are to be extracted from
     */
    public void setStatus(int msgStatusFlag);
    /**
     * Return all the updated messages
     */
    public MessageIF[] getUpdatedMessages();
    /**
     * Add an updated message to the message queue.
     */
    public void addUpdatedMessage(MessageIF msg);
    /**
     * Add updated messages to the message queue
     * @see #addUpdatedMessage
     */
    public void addUpdatedMessages(MessageIF[] msgs);
}
