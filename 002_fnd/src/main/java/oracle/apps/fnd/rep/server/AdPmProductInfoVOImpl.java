package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for product information.
 */
public class AdPmProductInfoVOImpl extends OAViewObjectImpl
{
  // Standard Oracle VCS Header
  public static final String RCS_ID = 
    "$Header: AdPmProductInfoVOImpl.java 120.0 2005/05/07 08:35:41 builduser noship $";

  /**
   * Evaluated at class load, recording RCS_ID with VersionInfo under the
   * oracle.apps.fnd.rep.server package.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  // Recording a version record for this class.

    /**
     * This is the default constructor (do not remove)
     */
    public AdPmProductInfoVOImpl()
    {
    }



}
