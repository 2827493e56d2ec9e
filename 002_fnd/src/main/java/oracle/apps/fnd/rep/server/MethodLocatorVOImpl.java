/*
 * View object class that adds nothing to its superclass's behavior beyond a constructor and the
 * version header, which is recorded once when the class is initialized.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MethodLocatorVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: MethodLocatorVOImpl.java 120.0 2005/05/07 08:43:41 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MethodLocatorVOImpl.java 120.0 2005/05/07 08:43:41 builduser noship $",
            "oracle.apps.fnd.rep.server");

    /**Default constructor.
     */
    public MethodLocatorVOImpl()
    {
    }
}
