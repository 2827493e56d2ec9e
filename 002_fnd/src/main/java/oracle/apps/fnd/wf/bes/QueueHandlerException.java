/*
 * Checked exception carrying only a message, thrown when handler setup fails or a queue call is
 * made before a handler exists.
 */
package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

public class QueueHandlerException extends Exception
{
    public static final String RCS_ID="$Header: QueueHandlerException.java 120.1 2009/08/16 17:41:55 rpatel ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes" );

    public QueueHandlerException(String message)
    {
        super(message);
    }
}
