/*
 * Subclasses OAViewObjectImpl without overriding anything, so all its view object behaviour is
 * inherited, and the only work it adds is a version registration run during class initialization.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/******************************************************************************

  Description               :  View Object Class

******************************************************************************/


public class PurchaseOrderLinesSVOImpl extends OAViewObjectImpl
{
  // Default constructor
  public PurchaseOrderLinesSVOImpl()
  {
  }

    /**
     * Header text handed to the registration on the next field.
     */
    public static final String RCS_ID = "$Header: PurchaseOrderLinesSVOImpl.java 120.3 2006/08/27 21:47:11 builduser1 noship $";
    /**
     * Evaluated once when the class is initialized, before any instance exists, and the flag holds
     * whatever recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server" );
}
