/*
 * View row for purchase order headers. Its only logic is approve, which reaches the header entity
 * at entity index 0 and calls setApproved on it.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.svctoolbox.schema.server.PurchaseOrderHeaderEOImpl;

/**
 * Row of the purchase order service view, based on the PurchaseOrderHeaderEO entity.
 */
public class PurchaseOrdersSVORowImpl extends OAViewRowImpl
{
  public PurchaseOrdersSVORowImpl()
  {
  }

  /**Gets the PurchaseOrderHeaderEO entity object, the row's first entity usage.
   */
  public PurchaseOrderHeaderEOImpl getPurchaseOrderHeaderEO()
  {
    // The cast assumes the first entity usage of the view definition is PurchaseOrderHeaderEO; any
    // other class at index 0 makes it fail.
    return (PurchaseOrderHeaderEOImpl)getEntity(0);
  }

  /**
   * Approves the purchase order: its header is marked approved, to be saved with the
   * transaction.
   */
  public void approve()
  {
    getPurchaseOrderHeaderEO().setApproved();
  }
}
