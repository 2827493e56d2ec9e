package oracle.apps.ieu.ui.plugins.srMsg;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.BreakEventListener;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.msgFramework.MessageControllerIF;
import oracle.apps.ieu.ui.msgFramework.MessageField;
import oracle.apps.ieu.ui.msgFramework.MessageIF;
import oracle.apps.ieu.ui.msgFramework.MessageTypeIF;
import oracle.apps.ieu.ui.msgFramework.SortCriteria;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.collections.SortedDList;
import oracle.apps.ieu.util.collections.TwoWayIterator;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Keeps a sorted list of messages with a single browsing iterator, plus a 1-based current index
 * where 0 means empty. Index, iterator and list changes are guarded by this object's lock.
 */
public class SRMsgController
  implements MessageControllerIF, BreakEventListener
{
    private static final String CLASS = "SRMsgController: ";
    // Constants used to control automatic refresh
    public static final int REFRESH_MODE_AUTO = 0;
    public static final int REFRESH_MODE_MANUAL = 1;
    public static final int REFRESH_MODE_LOGIN = 3;
    public static final int REFRESH_MODE_RETURN = 7;

    // local member data
    private SortedDList            m_msgList         = null;
    private Vector              m_updatedMsgList     = null;
    private TwoWayIterator         m_msgIter         = null;
    private MessageTypeIF[]        m_msgTypes        = null;
    private SRMessageType          m_srMsgType       = null;
    private MessageField[]         m_headerFields    = null;
    private MessagePoller          m_msgPoller       = null;
    private long                   m_refreshRate     = 0;
    private long                   m_beginTimeFilter = 0;
    private long                   m_endTimeFilter   = 0;
    private int                    m_status          ;
    private int                    m_newCount        = 0;
    private int                    m_resourceID      ;
    private Vector                 m_listeners       = null;
    private boolean                m_debug           = true;
    private Trace                  m_trace           = null;
    private boolean                m_indexDirty      = false;
    private int                    m_currentIndex    = 0;
    private NewMsgListenerIF       m_caller          = null;
    private LWComponent            m_uiComponent     = null;
    private MessageIF              m_currentElement  = null;
    private boolean                m_enableAutoRefresh = true;
    private int                    m_refreshMode     = REFRESH_MODE_AUTO;

    public static final String RCS_ID = "$Header: SRMsgController.java 120.0 2005/06/02 15:48:04 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");
    /***************************************************************************
     * Constructor
     **************************************************************************/
    public SRMsgController(long refreshRate, long beginTimeFilter, int status,
                    int resourceID, NewMsgListenerIF caller,LWComponent uiComponent, int refreshMode)
    {
        // Nothing is built here. init() must run before any other method, since the list, trace
        // and poller are created there.
        m_refreshRate = refreshRate;
        m_beginTimeFilter = beginTimeFilter;
        m_status = status;
        m_resourceID = resourceID;
        m_caller = caller;
        m_uiComponent = uiComponent ;
        m_refreshMode = refreshMode;
    }

    /***************************************************************************
     * init() - Do some necessary initialization
     **************************************************************************/
    void init()
    {
        m_msgList = new SortedDList();
        m_updatedMsgList = new Vector();
        m_msgIter = m_msgList.getIterator() ;

        m_trace = UWQClientController.getInstance().getTrace() ;
        try
        {
            m_srMsgType = SRMessageType.getInstance() ;
            m_msgTypes = new MessageTypeIF[1] ;
            m_msgTypes[0] = m_srMsgType ;
        }
        catch(Exception e)
        {
            // On failure m_msgTypes and m_srMsgType stay null, so getAllSupportedTypes returns
            // null.
            m_trace.write(Trace.LEVEL_INFO, CLASS + "init: ignoring exception setting the message type") ;
        }

        // register the caller as a new message listener
        m_listeners = new Vector() ;
        addNewMsgListener(m_caller) ;

        // Manual refresh mode disables auto refresh
        if ((m_refreshMode & REFRESH_MODE_MANUAL) == REFRESH_MODE_MANUAL)
        {
            m_enableAutoRefresh = false;
        }

        // Initialize MessagePoller
        m_msgPoller = new MessagePoller(m_refreshRate, m_beginTimeFilter, m_status,
                                        m_resourceID, this, m_enableAutoRefresh);



        // Auto mode (0) and any mode with both low bits set (3, 7) load the list at once. Mode 1
        // waits for an explicit refresh().
        if(m_enableAutoRefresh || ((m_refreshMode & REFRESH_MODE_LOGIN) == REFRESH_MODE_LOGIN))
        {
            refresh();
        }

        // If required, register in Break Event listener
        if((m_refreshMode & REFRESH_MODE_RETURN) == REFRESH_MODE_RETURN)
        {
            // Register this as break event listener
            ((UWQControllerAdapter)UWQClientController.getInstance().getUWQCallback()).addBreakEventListener(this);
        }

    } // end init

     /**
     * getHeaderColumns - return the set of message fields to be used
     *      as column headers for the table that displays message descriptions in
     *      list(column) format.
     */
    public MessageField[] getHeaderColumns()
    {
        if (m_headerFields == null)
        {
            synchronized (this) {
                MessageField mf = m_srMsgType.getField("TITLE") ;
                m_headerFields = new MessageField[1];
                m_headerFields[0] = mf;
            }
        }

        return m_headerFields;
    }

    /**
     * addHeaderColumn - not supported by this controller; does nothing.
     */
    public void addHeaderColumn(MessageField mfif)
    {

    }

    /**
     * removeHeaderColumn - not supported by this controller; does nothing.
     */
    public void removeHeaderColumn(MessageField mfif)
    {

    }


    /**
     * setSortCriteria - not supported by this controller; does nothing.
     */
    public void setSortCriteria(SortCriteria sort)
        throws IllegalArgumentException
    {

    }

    /**
     * getSortCriteria - not supported by this controller; always returns null.
     */
    public SortCriteria getSortCriteria()
    {
        return null;
    }

    /**
     * getAllSupportedTypes - return the set of supported message types that this
     *      controller manages.
     */
    public MessageTypeIF[] getAllSupportedTypes()
    {
        return m_msgTypes;
    }

    /**
     * addSupportedTypes - not supported by this controller; does nothing.
     */
    public void addSupportedTypes(MessageTypeIF mtif)
    {

    }

    /**
     * removeSupportedTypes - not supported by this controller; does nothing.
     */
    public void removeSupportedTypes(MessageTypeIF mtif)
    {

    }

    /***************************************************************************
     * getAllMessages - not supported by this controller; always returns null.
     **************************************************************************/
    public MessageIF[] getAllMessages()
    {
        return null;
    }

    /**
     * getFirstMessage - return the first message in the set of messages
     *      maintained by this controller
     */
    public MessageIF getFirstMessage()
    {
        MessageIF mif = null ;

        m_trace.write(Trace.LEVEL_TRACE, CLASS + "getFirstMessage: ") ;
        synchronized (this) {
            m_msgIter.reset() ;
            if (m_msgList.size() > 0)
                m_currentIndex = 1 ;
            else
                m_currentIndex = 0 ;
            mif = (MessageIF)m_msgIter.getElement() ;
        }
        return mif ;
    }

    /***************************************************************************
     * getLastMessage - return the last message in the set of messages
     *      maintained by this controller
     **************************************************************************/
    public MessageIF getLastMessage()
    {
        MessageIF mif = null ;

        m_trace.write(Trace.LEVEL_TRACE, CLASS + "getLastMessage: ") ;
        synchronized (this) {
            m_msgIter.resetEnd() ;
            m_currentIndex = m_msgList.size() ;
            mif = (MessageIF)m_msgIter.getElement() ;
        }
        return mif ;
    }

    /***************************************************************************
     * getPreviousMessage - return the previous message in the set of messages
     *      maintained by this controller. If the iterator is past the end,
     *      the first message is returned.
     **************************************************************************/
    public MessageIF getPreviousMessage()
    {
        MessageIF retmsg = null ;

        m_trace.write(Trace.LEVEL_TRACE, CLASS + "getPreviousMessage: ") ;
        synchronized (this) {
            // Java monitors are re-entrant, so calling getFirstMessage while holding this lock
            // does not deadlock.
            if (m_msgIter.end())
            {
                m_trace.write(Trace.LEVEL_WARN, "Reached beginning of list") ;
                return getFirstMessage() ;
            }
            m_msgIter.previous() ;
            m_currentIndex-- ;
            retmsg = (MessageIF)m_msgIter.getElement() ;
        }
        return retmsg ;
    }

    /***************************************************************************
     * getNextMessage - return the next message in the set of messages
     *      maintained by this controller. If the iterator is past the end,
     *      the last message is returned.
     **************************************************************************/
    public MessageIF getNextMessage()
    {
        MessageIF retmsg = null ;

        m_trace.write(Trace.LEVEL_TRACE, CLASS + "getNextMessage: ") ;
        synchronized (this) {
            if (m_msgIter.end())
            {
                m_trace.write(Trace.LEVEL_WARN, "Reached the end of list") ;
                return getLastMessage() ;
            }
            m_msgIter.next() ;
            m_currentIndex++ ;
            retmsg =  (MessageIF)m_msgIter.getElement() ;
        }
        return retmsg ;
    }

    /**
     * getCurrentIndex - return the (1-based) index of the current message.
     *      could return 0, meaning there are no messages
     */
    public int getCurrentIndex()
    {
        m_trace.write(Trace.LEVEL_TRACE, CLASS + "getCurrentIndex:") ;
        synchronized (this) {
            // After an add or remove the cached index may be stale, so it is recomputed from the
            // iterator's element. indexOf gives -1 for an absent element, so the result is 0.
            if (m_indexDirty)
            {
                m_currentIndex = m_msgList.indexOf(m_msgIter.getElement()) + 1 ;
                if (m_currentIndex == 0)
                {
                    m_trace.write(Trace.LEVEL_WARN, CLASS + "getCurrentIndex: the current message is not in the list, size = " + m_msgList.size()) ;
                }
                m_indexDirty = false ;
            }
        }
        return m_currentIndex ;
    }

    /**
     * getCurrentMessage - return the current message, or null if there
     *      are no messages.
     */
    public synchronized MessageIF getCurrentMessage()
    {
        return (MessageIF)m_msgIter.getElement() ;
    }

    /***************************************************************************
     * removeMessage - remove the given message from the list.
     **************************************************************************/
    public void removeMessage(MessageIF mif)
    {
        if (mif == null)
            return ;

        synchronized (this) {
            // The current element is removed through the iterator so the iterator stays
            // positioned. Any other message is removed from the list directly.
            if (mif.equals(m_msgIter.getElement()))
            {
                m_msgIter.remove() ;
            }
            else
            {
                try {
                    m_msgList.remove(mif) ;
                }
                catch(Exception e)
                {
                    m_trace.write(Trace.LEVEL_WARN, "SRMsgController: removeMessage:  MESSAGE NOT FOUND in list!!!") ;
                }
            }
            // Set even when the message was not found. The next getCurrentIndex recomputes the
            // index.
            m_indexDirty = true ;
        }
    }

    /**************************************************************************
     * addNewMsgListener - add a new message listener for new messages
     *************************************************************************/
    void addNewMsgListener(NewMsgListenerIF caller)
    {
        m_listeners.addElement(caller) ;
        m_trace.write(Trace.LEVEL_TRACE, "Added a New Message Listener") ;
    }

    /**************************************************************************
     * removeNewMsgListener - removes a new message listener
     *************************************************************************/
    void removeNewMsgListener(NewMsgListenerIF caller)
    {
        if (!m_listeners.isEmpty())
        {
            try
            {
                m_listeners.removeElement(caller) ;
            }
            catch (NullPointerException npe)
            {
                //do nothing since its possible the listener is already removed
            }
        }
    }

    /**
     * containsMessage - return true if the message is in the set of messages
     *      maintained by this controller. This method identifies each message
     *      by its ID
     */
    public boolean containsMessage(long id)
    {
        // This uses its own iterator so the browsing position in m_msgIter is left untouched.
        // Messages match by getID, not by equals.
        TwoWayIterator twi = m_msgList.getIterator() ;
        twi.reset();

        while(!twi.end())
        {
            if (id == ((MessageIF)twi.getElement()).getID())
                return true;
            twi.next();
        }
        return false;
    }

    /**************************************************************************
     * addMessages
     *************************************************************************/
    public synchronized void addMessages(MessageIF[] mif)
    {
        if ((mif == null) || (mif.length <= 0))
        {
            return;
        }

        m_trace.write(Trace.LEVEL_TRACE, CLASS + "addMessages:") ;

        int origCount = m_msgList.size();
        for(int i = 0; i < mif.length; i++)
        {
            if(mif[i] != null)
            {
                // the list keeps itself sorted on insert
                m_msgList.insert(mif[i]) ;
                // Every non-null message with status 1 is counted here, before it is known whether
                // the list grew.
                if(mif[i].getStatus() == 1)
                {
                    m_newCount++;
                }
            }
        }
        // If the list size did not change, listeners get no notification and the index is not
        // marked dirty.
        if (m_msgList.size() == origCount) //no diff, so no additional or new items
        {
            return;
        }
        m_indexDirty = true;

        // If the current element is defined, then the user is currenty browsing
        // messages and we need to update our table position and current position
        if (m_currentElement != null)
        {
            m_msgIter.reset() ;
            while((!m_msgIter.end()) &&
                   (!m_currentElement.equals((MessageIF)m_msgIter.getElement())))
            {
                m_msgIter.next() ;
            }
            if (m_msgIter.end()) // could not find the current element, curious . . .
            {
                m_trace.write(Trace.LEVEL_WARN, CLASS + "addMessages: Current Message [" + m_currentElement + "] not in list so we're resetting our index!") ;
                // When the saved message is gone, browsing restarts at the first message.
                getFirstMessage() ;
            }
            m_currentElement = null ;
        }

        // update all listeners that we have a new count of msgs
        notifyListChange() ;
     }

    /**
     * notifyListChange - notify listeners that there was a change on the list
     */
    private void notifyListChange()
    {
        m_trace.write(Trace.LEVEL_TRACE, CLASS + "notifyListChange: ");
        // This is reached only from synchronized methods, so getCurrentIndex and getCurrentMessage
        // re-enter the lock. Listeners are called while the lock is held.
        MessageListChangeEvent nmce = new MessageListChangeEvent(m_newCount,
                                                        m_msgList.size(),
                                                        getCurrentIndex(),
                                                        getCurrentMessage());
        Enumeration enm = m_listeners.elements();
        while(enm.hasMoreElements())
        {
            ( (NewMsgListenerIF)enm.nextElement()).notifyListChange(nmce);
        }
    }
    /**************************************************************************
     * Decrement New message Count
     *************************************************************************/
    synchronized void decrementNewCount()
    {
        // The count returns to 0 only in removeAllMessages.
        m_newCount--;
    }
    synchronized int getMsgCount()
    {
        return m_msgList.size();
    }

    /**************************************************************************
     * setTimeFilter - change the message time filter . . .
     *************************************************************************/
    public void setTimeFilter(long beginTimeFilter, long endTimeFilter)
    {
        m_beginTimeFilter = beginTimeFilter;
        m_endTimeFilter = endTimeFilter;
        // The poller exists only between init and dispose. After dispose this and the other poller
        // calls would fail on null.
        m_msgPoller.setTimeFilter(m_beginTimeFilter, m_endTimeFilter);
    }

    /**************************************************************************
     * setStatus - user has changed the status
     *************************************************************************/
    public void setStatus(int status)
    {
        m_status = status;
        m_msgPoller.setStatus(m_status);
    }

    public void addUpdatedMessage(MessageIF mf)
    {
        // We need to add this message to the vector
        if (mf != null)
        {
            m_trace.write(Trace.LEVEL_TRACE, "inside addUpdatedMessage()");
            // Vector methods lock the vector itself. This is the same lock that getUpdatedMessages
            // holds while it copies and clears.
            m_updatedMsgList.addElement(mf);
        }
    }

    public void addUpdatedMessages(MessageIF[] mfArr)
    {
        if ((mfArr == null) || (mfArr.length == 0))
        {
            return;
        }
        for(int i = 0; i < mfArr.length; i++)
        {
            // Null entries are queued as they are, unlike addUpdatedMessage.
            m_updatedMsgList.addElement(mfArr[i]);
        }
    }

    public MessageIF[] getUpdatedMessages()
    {
        // An empty queue yields null, not an empty array.
        if (m_updatedMsgList.size() == 0)
        {
            return null;
        }
        MessageIF[] mifResultArr = null;
        synchronized (m_updatedMsgList)
        {
            // create an array of message IFs
            mifResultArr = new SRMessage[m_updatedMsgList.size()];
            m_updatedMsgList.copyInto(mifResultArr);
            // Copy and clear share one lock, so each queued update is handed out exactly once.
            m_updatedMsgList.removeAllElements();
        }
        return mifResultArr;
    }

    public void refresh()
    {
        m_msgPoller.refresh();

    }
    boolean isOkToClear()
    {
        // Always refuses.
        return false;
    }
    synchronized void removeAllMessages()
    {
        m_trace.write(Trace.LEVEL_TRACE, CLASS + "removeAllMessages: Clearing all messages . . . ") ;
        // need to save the current element in case a new message comes in!
        m_currentElement = getCurrentMessage() ;
        m_msgList.clear() ;
        m_msgIter.reset() ;
        m_indexDirty = true;
        m_newCount = 0 ;
        // Listeners see size 0 and new count 0.
        notifyListChange() ;
    }
    /**************************************************************************
     * dispose - shut down the message poller
     *************************************************************************/
    void dispose()
    {
        try
        {
            m_msgPoller.dispose();
        } catch(Exception e)
           {
            m_trace.write(Trace.LEVEL_WARN, "SRMsgController: SRMsgController:dispose(): Exception shutting down poller: " + e);
           }
         // Any later refresh, setStatus or setTimeFilter fails once the poller is null.
         m_msgPoller = null;
         // The break listener registered in init goes with the poller.
         if((m_refreshMode & REFRESH_MODE_RETURN) == REFRESH_MODE_RETURN)
         {
             ((UWQControllerAdapter)UWQClientController.getInstance().getUWQCallback()).removeBreakEventListener(this);
         }
    }

    public void receiveBreakEvent(BreakStateEvent event)
    {
        // Only break state 2 triggers a refresh.
        if(event.getBreakState().getState() == 2)
        {
            // Keep the current list and refresh
            synchronized(this)
            {
                // A disposed controller has no poller, so the event is ignored.
                if (m_msgPoller == null)
                {
                    return;
                }
                m_msgPoller.setRetainList(true);
            }

            refresh();
        }
    }
}
