package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.svctoolbox.tutorial.ExpPurchaseOrderService;
import oracle.jbo.server.ViewLinkImpl;

/**
 * Application module behind ExpPurchaseOrderService. Each getter looks up a view object or view
 * link by its instance name, so every string here must match an instance name in this module's
 * definition exactly.
 */
public class ExpPurchaseOrderServiceSAMImpl
  extends OAApplicationModuleImpl
  implements ExpPurchaseOrderService
{
  /**
   * This is the default constructor.
   */
  public ExpPurchaseOrderServiceSAMImpl()
  {
  }


  /**Container's getter for ExpHeaderToLineSVL1
   */
  public ViewLinkImpl getExpHeaderToLineSVL1()
  {
    // The cast assumes the instance named here is a ViewLinkImpl; renaming the instance breaks
    // this getter without a compile error.
    return (ViewLinkImpl)findViewLink("ExpHeaderToLineSVL1");
  }

  /**Container's getter for ExpLineToShipmentSVL1
   */
  public ViewLinkImpl getExpLineToShipmentSVL1()
  {
    return (ViewLinkImpl)findViewLink("ExpLineToShipmentSVL1");
  }

  /**Container's getter for ExpHeaderToNExpLineSVL1
   */
  public ViewLinkImpl getExpHeaderToNExpLineSVL1()
  {
    return (ViewLinkImpl)findViewLink("ExpHeaderToNExpLineSVL1");
  }

  /**Container's getter for NExpLineToExpShipmentSVL1
   */
  public ViewLinkImpl getNExpLineToExpShipmentSVL1()
  {
    return (ViewLinkImpl)findViewLink("NExpLineToExpShipmentSVL1");
  }

  /**Container's getter for ExpPurchaseOrder
   */
  public OAViewObjectImpl getExpPurchaseOrder()
  {
    // The cast to OAViewObjectImpl fails at run time if this instance is built on a different view
    // object class.
    return (OAViewObjectImpl)findViewObject("ExpPurchaseOrder");
  }

  /**Container's getter for ExpPurchaseOrderLine
   */
  public OAViewObjectImpl getExpPurchaseOrderLine()
  {
    return (OAViewObjectImpl)findViewObject("ExpPurchaseOrderLine");
  }

  /**Container's getter for ExpPurchaseOrderShipment
   */
  public OAViewObjectImpl getExpPurchaseOrderShipment()
  {
    return (OAViewObjectImpl)findViewObject("ExpPurchaseOrderShipment");
  }

  /**Container's getter for PurchaseOrder
   */
  public OAViewObjectImpl getPurchaseOrder()
  {
    return (OAViewObjectImpl)findViewObject("PurchaseOrder");
  }

  /**Container's getter for PurchaseOrderLine
   */
  public OAViewObjectImpl getPurchaseOrderLine()
  {
    return (OAViewObjectImpl)findViewObject("PurchaseOrderLine");
  }

  /**Container's getter for PurchaseOrderShipment
   */
  public OAViewObjectImpl getPurchaseOrderShipment()
  {
    return (OAViewObjectImpl)findViewObject("PurchaseOrderShipment");
  }

  /**
   * main - launches the tester for this application module.
   */
  public static void main(String[] args)
  {
    // The second argument must name a configuration defined for this module in the package given
    // first.
    launchTester("oracle.apps.fnd.framework.svctoolbox.tutorial.server", "ExpPurchaseOrderServiceSAMLocal");
  }

  /**
   * RCS_ID is handed to VersionInfo when the class is initialised; RCS_ID_RECORDED keeps the
   * returned flag.
   */
  public static final String RCS_ID=
    "$Header: ExpPurchaseOrderServiceSAMImpl.java 120.6 2008/04/03 07:22:12 builder1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");

}
