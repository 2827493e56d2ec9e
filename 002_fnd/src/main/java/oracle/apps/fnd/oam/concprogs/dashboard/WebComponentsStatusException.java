package oracle.apps.fnd.oam.concprogs.dashboard;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Checked exception that carries only a message; SQL and other failures are rewrapped into it by
 * message text, without the cause.
 */
public class WebComponentsStatusException extends Exception
{
    public static final String RCS_ID = "$Header: WebComponentsStatusException.java 120.0 2005/05/07 09:48:37 builder noship $";
    public static final boolean RCS_ID_RECORDED;
    static
    {
      RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.concprogs.dashboard");
    }
    /**
     *  Default constructor.
     */

    public WebComponentsStatusException()
    {
    }

    /**
     *  Constructor with a parameter.
     */
    public WebComponentsStatusException(String p_msg)
    {
        super(p_msg);    // call the super class to initialize detail message
    }
}
