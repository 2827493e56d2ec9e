/*
 * Declares a view object class that adds nothing of its own, so all its behavior comes from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.personalization.server.lov;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for FndApplicationsVO.
 *
 */
public class FndApplicationsVOImpl extends OAViewObjectImpl
{
    /**
     * Header string that the next field passes to VersionInfo.
     */
    public static final String RCS_ID="$Header: FndApplicationsVOImpl.java 120.1 2005/06/02 09:31:55 builder1 noship $";
    /**
     * This static initializer calls VersionInfo.recordClassVersion with RCS_ID once, when the
     * class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * This is the default constructor.
     */
    public FndApplicationsVOImpl()
    {
    }
}
