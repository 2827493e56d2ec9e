/*
 * Extends OAViewObjectImpl and adds only an empty constructor, so all of its view object behavior
 * is inherited; class initialization separately records RCS_ID with VersionInfo under the tutorial
 * package name.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PurchaseOrderAcknowledgementsSVOImpl
  extends OAViewObjectImpl
{
  /**This is the default constructor.
   */
  public PurchaseOrderAcknowledgementsSVOImpl()
  {
  }

  public static final String RCS_ID=
    "$Header: PurchaseOrderAcknowledgementsSVOImpl.java 120.1 2005/06/06 07:33:33 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial");
}
