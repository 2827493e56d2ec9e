/*
 * Exception type for protocol errors, built on AmlException; it carries a message text and, with
 * the second constructor, the underlying exception that caused the failure.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

public class ProtocolException extends AmlException
{
    public final static String RCS_ID=
        "$Header: ProtocolException.java 120.0 2005/06/02 15:41:12 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

 public ProtocolException(String errString)
    {
        super(errString);
    }

    public ProtocolException(String errString, Exception ie)
    {
        super(errString,ie);
    }
}
