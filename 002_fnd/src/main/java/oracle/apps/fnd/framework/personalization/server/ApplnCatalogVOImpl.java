/*
 * Declares a view object class that adds nothing to OAViewObjectImpl except registering its header
 * string with VersionInfo when the class initializes.
 */
package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ApplnCatalogVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = 
    "$Header: ApplnCatalogVOImpl.java 120.1 2005/06/02 09:14:10 relmgr noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
