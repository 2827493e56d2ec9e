package oracle.apps.fnd.mobile.lov.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * ViewObject used for LOV search.
 * This supports LOV for user name.
 */
public class UserNameLovVOImpl extends OAViewObjectImpl
{
    /**
     * This is the default constructor (do not remove).
     */
    public UserNameLovVOImpl()
    {
    }

    /**
     * Static variable holding the RCS Id string for this class.
     */
    public static final String RCS_ID =
    "$Header: UserNameLovVOImpl.java 120.0.12020000.1 2015/12/16 00:30:56 builduser noship $";
}
