/*
 * Holds a snapshot of a message list: new-message count, total count, current index and current
 * message. It has no accessors, so only code in this package can read the package-private fields.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.msgFramework.MessageIF;

public class MessageListChangeEvent
{
    /** RCS id string */
    public static final String RCS_ID = "$Header: MessageListChangeEvent.java 120.0 2005/06/02 15:47:34 appldev noship $";
    /** RCS recording flag */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");


    int m_newMsgCount = 0;
    int m_totalMsgCount = 0;
    int m_currentIndex = 0;
    MessageIF m_currentMsg = null;

    /**
     * Stores each argument as given, with no range or null checks.
     */
    public MessageListChangeEvent(int newMsgCount, int totalMsgCount, int curIndex, MessageIF curMsg)
    {
        m_newMsgCount = newMsgCount;
        m_totalMsgCount = totalMsgCount;
        m_currentIndex = curIndex;
        m_currentMsg = curMsg;
    }
}
