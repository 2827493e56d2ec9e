package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * Service enabled view object for purchase order headers; rows are PurchaseOrdersSVORowImpl,
 * keyed by the purchase order number.
 */
public class PurchaseOrdersSVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor (do not remove)
   */
  public PurchaseOrdersSVOImpl()
  {
  }
}
