/*
 * Declares a view object that inherits all its query behavior from OAViewObjectImpl and adds
 * nothing beyond registering its header.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ServiceDocumentTypeMembersVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ServiceDocumentTypeMembersVOImpl.java 120.0 2005/05/07 08:45:57 builduser noship $";
  /**
   * Runs once, when the class is initialized, passing RCS_ID and the package name to VersionInfo
   * and keeping the returned flag.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server"); 

    /**This is the default constructor (do not remove)
     */
    public ServiceDocumentTypeMembersVOImpl()
    {
    }
}
