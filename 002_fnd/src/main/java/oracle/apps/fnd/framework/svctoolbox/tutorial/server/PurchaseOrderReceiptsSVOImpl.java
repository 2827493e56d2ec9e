/*
 * Declares a view object with an empty constructor and no overrides, leaning entirely on
 * OAViewObjectImpl; its own code only records a header string when the class is first initialized.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/******************************************************************************

  Description               :  View Object Class

******************************************************************************/


public class PurchaseOrderReceiptsSVOImpl extends OAViewObjectImpl
{
  // Default constructor
  public PurchaseOrderReceiptsSVOImpl()
  {
  }

    /**
     * Passed with the package name to VersionInfo.recordClassVersion below.
     */
    public static final String RCS_ID = "$Header: PurchaseOrderReceiptsSVOImpl.java 120.4 2005/09/23 10:03:15 builduser1 noship $";
    /**
     * A static final initializer, so the registration call runs once each time the class is
     * loaded.
     */
    public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server" );
}
