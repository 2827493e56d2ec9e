/*
 * View object class for suppliers that adds no behaviour beyond OAViewObjectImpl, apart from
 * recording its version string when the class loads.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SuppliersSVOImpl extends OAViewObjectImpl {
  public SuppliersSVOImpl() {
  }

  public static final String RCS_ID = 
    "$Header: SuppliersSVOImpl.java 120.5 2008/03/31 17:08:15 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.labsolutions.server");

}
