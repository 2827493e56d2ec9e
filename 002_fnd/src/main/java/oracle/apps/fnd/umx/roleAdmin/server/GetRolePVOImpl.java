/*
 * A view object that adds no behaviour to its base class; it only records its version string with
 * VersionInfo when the class loads.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class GetRolePVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: GetRolePVOImpl.java 120.0 2009/08/10 10:21:21 mdoe noship $";    
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
