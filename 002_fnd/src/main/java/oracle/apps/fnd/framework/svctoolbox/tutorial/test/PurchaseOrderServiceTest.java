package oracle.apps.fnd.framework.svctoolbox.tutorial.test;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderLine;
import oracle.apps.fnd.framework.svctoolbox.tutorial.PurchaseOrderService;
import oracle.apps.fnd.framework.svctoolbox.tutorial.server.PurchaseOrderSAMImpl;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.User;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.Number;
import oracle.svc.DataObject;
import oracle.svc.ProcessControl;
import oracle.svc.util.DataObjectFactory;

// ---------------------------------------------------------------------
// ---    PurchaseOrderServiceTest
// ---------------------------------------------------------------------
// ---    NOTES
// --       This class holds testing routines for PurchaseOrderService.
// ---------------------------------------------------------------------
public class PurchaseOrderServiceTest
{
  // --- Constructor -------------------------------------------------------
  public PurchaseOrderServiceTest()
  {
  }

  // --- Variables ---------------------------------------------------------
  public static final String RCS_ID=
    "$Header: PurchaseOrderServiceTest.java 120.7 2006/05/24 23:56:56 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.tutorial.test");

  // --- Service Application Module creation -------------------------------
  private static OAApplicationModuleImpl getServiceApplicationModule()
  {
    // The no-argument form always builds the PurchaseOrderSAM definition.
    return getServiceApplicationModule("oracle.apps.fnd.framework.svctoolbox.tutorial.server.PurchaseOrderSAM");
  }

  private static OAApplicationModuleImpl getServiceApplicationModule(
    String amDefinition)
  {
    // Pick the dbc file for the platform
    String dbcFile = null;
    String osname = System.getProperty("os.name");
    // Only an os.name containing "Windows" picks the drive-letter path; any other value, including
    // null, takes the other path.
    if ((osname != null) && (osname.indexOf("Windows") != -1))
    {
      dbcFile = 
          "T:\\users\\dbc_files\\secure\\ap664sdb_fwk12dev";
    }
    else
    {
      dbcFile = 
          "/nfs/src/jdevhome/users/dbc_files/secure/ap664sdb_fwk12dev";
    }

    // Login credentials and responsibility
    String userName = "FWKTESTER";
    String password = "<password>";
    String appsName = "AK";
    String respKey = "FWK_TBX_TUTORIAL";

    // This is a JVM-wide system property, so every later reader in this process sees it.
    System.setProperty("JTFDBCFILE", dbcFile);

    // Create the WebAppsContext
    WebAppsContext context = new WebAppsContext(dbcFile);

    // Create the FunctionSecurity object
    FunctionSecurity fs = new FunctionSecurity(context);

    // Set up the user
    User user = (userName==null) ? null : fs.getUser(userName);

    // Get the responsibility
    Resp resp = null;
    // If either key is null, resp stays null and both ids below become -1.
    if(respKey != null && appsName != null)
      resp = fs.getResp(respKey, appsName);
 
    // Validate the user
    if(!context.getSessionManager().validateLogin(userName, password))
      throw new RuntimeException("Incorrect user login name or password.");

    // -1 marks a missing user or responsibility. Each id is narrowed to int before setUser.
    int int_user = user == null ? -1 : (int)user.getUserID();
    int int_app = resp == null ? -1 : (int)resp.getRespApplID();
    int int_resp = resp == null ? -1 : (int)resp.getRespID();


    // Set up the context
    if(!context.getSessionManager().setUser(int_user,
          int_app,
          int_resp,
          context.getJDBCConnection()))
    {
      // Thrown before setDBEnv and before any application module is created.
      throw new RuntimeException("Invalid user or user responsibility.");
    }

    // Uses the same JDBC connection that setUser was given.
    context.setDBEnv(context.getJDBCConnection()); 
    return (OAApplicationModuleImpl)OAApplicationModuleFactory.
       createRootOAApplicationModule(context, amDefinition);
  }

  // --- Main --------------------------------------------------------------
  public static void main(String[] args)
  {
    // Creating an Application Module instance of PurchaseOrderSAM
    PurchaseOrderServiceTest tester = new PurchaseOrderServiceTest();
    PurchaseOrderSAMImpl sam = 
      (PurchaseOrderSAMImpl)tester.getServiceApplicationModule();
    PurchaseOrderService service = (PurchaseOrderService)sam;
    DataObjectFactory dof = ((OADBTransactionImpl)sam.getOADBTransaction()).getDataObjectFactory();

    // Get the current price
    Number poNumber  = new Number(950);
    Number lineNumber = new Number(1);
    // Because lineId is null here, the else branch always runs, keying the row by PO number and
    // line number.
    Number lineId = null; 
    // If this returns null, the price increase below throws.
    Number itemPrice = service.getItemPrice(poNumber, lineNumber, lineId);
    println(itemPrice);

    // Create a PurchaseOrderLine data object
    PurchaseOrderLine line = (PurchaseOrderLine)dof.
      createDataObject("/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderLine");

    // Stays null when the row is keyed by lineId, and processDataSource then receives null.
    ProcessControl control = null;
    if(lineId != null)
    {
      // Key by lineId
      line.setLineId(lineId);
    }
    else
    {
      // Key by ponumber/line number
      line.setPoNumber(poNumber);
      line.setLineNumber(lineNumber);

      // Set up a key set on ponumber/line number
      // Set up a process control object and instruct the update
      // to not return the primary key values.
      control = (ProcessControl)dof.createDataObject(
        "/oracle/svc/ProcessControl");
      control.setReturnMode("ReturnNone");

      ArrayList keySetInfo = new ArrayList();
      keySetInfo.add("ByPONumberLineNumber");
      // The key set is a list that holds one key set name.
      control.setKeySet(keySetInfo);
    }

    // Increase the price by 100
    line.setUnitPrice(itemPrice.add(100));

    // Set up the table
    ArrayList table = new ArrayList();
    // The table holds exactly one row, so the update touches one line.
    table.add(line);

    // Set up the data source
    DataObject dataSource = ((OADBTransactionImpl)sam.getOADBTransaction()).
      getDataObjectFactory().
      createDataObject("/oracle/svc/DataObjectImpl");
    // This attribute name must match the first argument of processDataSource.
    dataSource.set("PurchaseOrderLines", table);
    
    // Update the price
    service.processDataSource("PurchaseOrderLines", "Update", control, dataSource);

    // Commit the change
    sam.getTransaction().commit();
 
    // Now display the price
    println(service.getItemPrice(poNumber, lineNumber, lineId));
  }

  // --- Utility methods ---------------------------------------------------
  static void println(Object o)
  {
    // A null value prints as the text "null" instead of throwing.
    Diagnostic.println(o == null ? "null" : o.toString() );
  }
}
