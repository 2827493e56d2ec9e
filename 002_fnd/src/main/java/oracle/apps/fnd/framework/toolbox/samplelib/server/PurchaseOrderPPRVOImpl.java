package oracle.apps.fnd.framework.toolbox.samplelib.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Controls behavior of the database object PurchaseOrderPPR view object
 */
public class PurchaseOrderPPRVOImpl extends OAViewObjectImpl
{
  // RCS Id for this class
  public static final String RCS_ID = 
      "$Header: PurchaseOrderPPRVOImpl.java 120.1 2006/07/03 17:26:00 buildsvc noship $";
  /**
   * recordClassVersion runs once when this class initializes, such as on first instantiation;
   * RCS_ID is a constant and is copied into code that reads it.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.framework.toolbox.samplelib.server" );

  /**
   * This is the default constructor
   */
  public PurchaseOrderPPRVOImpl()
  {
  }
}
