/*
 * View object class that adds no logic to OAViewObjectImpl; besides the default constructor, its
 * only code records its header string with VersionInfo during static initialization.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: FndProfileValueUserVOImpl
// ---------------------------------------------------------------------------
public class FndProfileValueUserVOImpl
    extends OAViewObjectImpl {
    /**
       *
       *
       * This is the default constructor.
       */
    public FndProfileValueUserVOImpl() {
    }

    public static final String RCS_ID =
        "$Header: FndProfileValueUserVOImpl.java 120.1 2005/10/31 00:22 devuser2 noship $";
    /**
     * The boolean holds the result of that call, made once when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.profile.server");
}
