/*
 * Adds no behavior to OAViewObjectImpl, so its queries run with whatever binds callers set.
 * W3H_Function_UsersVORowImpl rebinds its child row set with ten positional values on each access.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Desc:  W3H_Function_Users_ChildVOImpl Child of W3H_Function_UsersVOImpl
// ---------------------------------------------------------------------
public class W3H_Function_Users_ChildVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: W3H_Function_Users_ChildVOImpl.java 120.0 2008/01/13 08:41:35 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


    /**This is the default constructor
     */
    public W3H_Function_Users_ChildVOImpl() {
    }


}
