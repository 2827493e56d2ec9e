package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * Service enabled view object for purchase order shipments.
 */
public class PurchaseOrderShipmentsSVOImpl extends OAViewObjectImpl 
{
  /**
   * A service-enabled view object. Its behaviour comes from OAViewObjectImpl; this class adds only
   * the version header recorded at class load.
   */
  public  static final String RCS_ID = 
    "$Header: PurchaseOrderShipmentsSVOImpl.java 120.2 2005/07/26 09:35:10 opsuser noship $";
  public  static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");  

  /**
   * This is the default constructor (do not remove)
   */
  public PurchaseOrderShipmentsSVOImpl()
  {
  }
}
