/*
 * Callback contract for objects that are told about message list changes; implementers receive a
 * MessageListChangeEvent through notifyListChange.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import oracle.apps.fnd.common.VersionInfo;

public interface NewMsgListenerIF 
{

    public final static String RCS_ID =
        "$Header: NewMsgListenerIF.java 120.0 2005/06/02 15:57:32 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");


    abstract void notifyListChange( MessageListChangeEvent evt );
}
