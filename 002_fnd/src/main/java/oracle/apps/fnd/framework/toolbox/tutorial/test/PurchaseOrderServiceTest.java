/*
 * Runs a standalone update against the purchase order service and prints the unit price before and
 * after. It logs in through function security to build a web apps context and creates the root
 * service application module from that context. It then reads a line's unit price and raises it by
 * 100 through processDataSource with an Update operation. Finally it commits, prints the price
 * again and removes the module. The service, its transaction and the data object factory all come
 * from the module that getServiceApplicationModule returns, so that call comes first in main.
 */
package oracle.apps.fnd.framework.toolbox.tutorial.test;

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
import oracle.svc.KeySets;
import oracle.svc.ProcessControl;
import oracle.svc.util.DataObjectFactory;

public class PurchaseOrderServiceTest {
  public static final String RCS_ID =
    "$Header: PurchaseOrderServiceTest.java 120.15 2006/05/25 01:51:32 tbxuser noship $";
  /**
   * Initializing this constant calls recordClassVersion when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.toolbox.tutorial.test");


  
    /**
     * Delegates to the overload with the tutorial purchase order SAM definition.
     */
    private static OAApplicationModuleImpl getServiceApplicationModule() {
        String amDefinition =
      "oracle.apps.fnd.framework.toolbox.tutorial.server.PurchaseOrderSAM";
        return getServiceApplicationModule(amDefinition);
    }

    /**
     * Returns the root service application module for the given definition.
     * @param amDefinition fully qualified name of the SAM to be returned.
     */
    private static OAApplicationModuleImpl getServiceApplicationModule(String amDefinition) {
    
    // Setup the connection information here.
    
    final String dbcFile;
    final String userName;
    final String password;
    final String respAppName;
    final String respName;
    WebAppsContext ctx = null;  
    FunctionSecurity fs;
    User usr;
    Resp resp;
    boolean success;
    int user_id;
    int resp_id;
    int resp_appl_id; 

    // Takes the Windows-style path when os.name contains "Windows"; a missing os.name falls
    // through to the other path.
    dbcFile = (
      (System.getProperty("os.name")!=null) &&
      (System.getProperty("os.name").indexOf("Windows") != -1)
      ? "T:\\users\\dbc_files\\secure\\ap664sdb_fwk12dev.dbc"
      : "/nfs/src/jdevhome/users/dbc_files/secure/ap664sdb_fwk12dev.dbc"
    );
    userName = "SYSADMIN";
    password = "<password>"; 
    respAppName = "AK"; 
    respName = "FWK_TBX_TUTORIAL"; 
    // The path is published as a system property before the context is built from it.
    System.setProperty("JTFDBCFILE", dbcFile);
    ctx = new WebAppsContext(dbcFile);
    fs = new FunctionSecurity(ctx);    
    usr = null;
    resp = null;
    usr = (userName == null ?
      null :
      fs.getUser(userName));
    resp = ((respName != null) && (respAppName != null) ?
        fs.getResp(respName, respAppName) :
      null);
    // validate login with the supplied password.
    success = ctx.getSessionManager().validateLogin(userName, password);
    // Login is checked before the session user is set, so a bad password throws before any module
    // exists.
    if (!success)
      throw new RuntimeException("Incorrect user login name or password.");
    // A missing user or responsibility becomes -1 and is still passed to setUser; a false result
    // throws.
    user_id = (usr != null ? (int)usr.getUserID() : -1);
    resp_appl_id = (resp != null ? (int)resp.getRespApplID() : -1);
    resp_id = (resp != null ? (int)resp.getRespID() : -1);
    if (!(success = ctx.getSessionManager().setUser(user_id, resp_appl_id, resp_id, ctx.getJDBCConnection())))
      throw new RuntimeException("Invalid user or user responsibility.");  
    ctx.setDBEnv(ctx.getJDBCConnection());

    return (OAApplicationModuleImpl) OAApplicationModuleFactory.createRootOAApplicationModule(ctx, amDefinition);
  }
  
    public static void main(String[] args) {
    PurchaseOrderServiceTest test = new PurchaseOrderServiceTest();
    
    // The cast throws ClassCastException unless the created module is a PurchaseOrderSAMImpl.
    PurchaseOrderSAMImpl am = (PurchaseOrderSAMImpl)getServiceApplicationModule();
    PurchaseOrderService svc = (PurchaseOrderService)am;
    DataObjectFactory factory =
      ((OADBTransactionImpl)am.getOADBTransaction()).getDataObjectFactory();
    
    Number poNum = new Number(1);
    Number lineNum = new Number(1);
    // Leaving lineId null makes the price lookup and the update identify the line by PO number and
    // line number.
    Number lineId = null;
    
    Number price = svc.getItemPrice(poNum, lineNum, lineId);
    println(price);

    PurchaseOrderLine infoIn =
      (PurchaseOrderLine)factory.createDataObject("/oracle/apps/fnd/framework/toolbox/tutorial/PurchaseOrderLine");

    ProcessControl processing = null;
    
    // With an id, the line is matched by id alone; otherwise a ProcessControl names the
    // "ByPONumberLineNumber" key set for matching.
    if (lineId != null)
      infoIn.setLineId(lineId);
    else
    {
      infoIn.setPoNumber(poNum);
      infoIn.setLineNumber(lineNum);

      processing = (ProcessControl)factory.createDataObject("/oracle/svc/ProcessControl");
      processing.setReturnMode("ReturnNone");

      ArrayList <KeySets> keySets = new ArrayList<KeySets>();
      KeySets keySet = (KeySets)factory.createDataObject("/oracle/svc/KeySets");
      java.util.ArrayList keySetName = new java.util.ArrayList(1);

      keySetName.add("ByPONumberLineNumber");
      keySet.setKeySetName(keySetName);

      keySets.add(keySet);
    
      processing.setKeySet(keySets);
    }

    // The new price is the old one plus 100, e.g. 25 becomes 125; a null price throws
    // NullPointerException here.
    infoIn.setUnitPrice(price.add(100));

    ArrayList<PurchaseOrderLine> items = new ArrayList<PurchaseOrderLine>();
    items.add(infoIn);
    
    DataObject data =
      ((OADBTransactionImpl)am.getOADBTransaction()).getDataObjectFactory().
        createDataObject("/oracle/svc/DataObjectImpl");

    // The attribute name matches the data source name passed to processDataSource.
    data.set("PurchaseOrderLines", items);

    svc.processDataSource("PurchaseOrderLines", "Update", processing,  data);
    
    // The commit makes the update persist, so the second lookup prints the raised price.
    am.getTransaction().commit();
    
    println(svc.getItemPrice(poNum, lineNum, lineId));

    am.remove();
    }

   /**
    * Writes through Diagnostic, printing "null" for a null argument.
    */
   private static final void println(Object o)
    { if (o != null)
        Diagnostic.println(o.toString());
      else
        Diagnostic.println("null");
    }
}
