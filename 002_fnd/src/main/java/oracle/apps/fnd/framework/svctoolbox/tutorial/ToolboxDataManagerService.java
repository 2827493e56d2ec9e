/*
 * Declares a service contract with a single operation, prepareData, which takes two string
 * arguments, plus string constants that identify the service and supply keyword values.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.Service;

/**
 *  ToolboxDataManagerService includes methods for data manipulation.
 *  This class defines the prepareData method to clean up or create data.
 */
public
interface ToolboxDataManagerService
extends Service
{
  public static final String RCS_ID="$Header: ToolboxDataManagerService.java 120.8 2008/12/16 03:46:06 builduser ship $";
  /**
   * This field is not a compile-time constant, so the recordClassVersion call runs only when the
   * interface is initialized, for example on first read of this field.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial");
  public final static String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/ToolboxDataManagerService";
  public final static String NAME = "TutorialDataManagerService";
  public final static String NAMESPACE = "/oracle/apps/fnd/framework/svctoolbox/tutoria";

  /**
   * Compile-time string constants are inlined into calling classes, so changing a value needs
   * those callers recompiled.
   */
  public final static String CLEANUP = "CLEANUP";
  public final static String CREATE = "CREATE";
  public final static String CLEANUP_CREATE = "CLEANUP_CREATE";
  public final static String ALL = "ALL";
  public final static String BUYERS = "BUYERS";
  public final static String SUPPLIERS = "SUPPLIERS";
  public final static String SUPPLIERS_SITES = "SUPPLIERS_SITES";
  public final static String PURCHASEORDERS = "PURCHASEORDERS";
  public final static String ATTACHMENTS = "ATTACHMENTS";

  /**
   * Both parameters are plain strings, so the signature does not limit callers to the keyword
   * constants above.
   */
  public void prepareData(final String operation, final String tables);
}
