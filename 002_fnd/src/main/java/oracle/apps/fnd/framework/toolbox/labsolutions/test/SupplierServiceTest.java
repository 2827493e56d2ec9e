package oracle.apps.fnd.framework.toolbox.labsolutions.test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.Supplier;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.server.SupplierSAMImpl;
import oracle.jbo.common.Diagnostic;

// ---------------------------------------------------------------------
// ---    File: oracle.apps.fnd.framework.toolbox.labsolutions.test.SupplierServiceTest
// ---    Description: Test harness for oracle.apps.fnd.framework.toolbox.labsolutions.server.SupplierSAM
// ---------------------------------------------------------------------
public class SupplierServiceTest 
{
  /**
   * Evaluated when the class initializes, so the version is recorded once, as soon as the class
   * loads and before main runs.
   */
  public static final String RCS_ID = "$Header: SupplierServiceTest.java 120.13 2006/05/25 00:17:36 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.labsolutions.test");
  
  /**
   * Runs only the getSupplier test; testCreateSupplier has to be called separately.
   */
  public static void main(String[] args)
  {      
    new SupplierServiceTest().testGetSupplier();
  }  
  
  public void testGetSupplier() 
  {        
  
    // (1) Connect to the application module instance that is used as the portal to the business service:
    SupplierSAMImpl am = (SupplierSAMImpl)getServiceApplicationModule();
    
    // (2) Get DataObjectFactory that is used to create service DataObjects:
    oracle.svc.util.DataObjectFactory dataObjectFactory = 
      ((oracle.apps.fnd.framework.server.OADBTransactionImpl)am.getOADBTransaction()).getDataObjectFactory();
    
    // (3) Collection to hold the message requests:
    ArrayList methodRequests = new ArrayList();      
    
    // (4) Request -- getSupplier
    oracle.svc.MethodRequest thirdRequest = 
      (oracle.svc.MethodRequest)dataObjectFactory.createDataObject("/oracle/svc/MethodRequest");
    thirdRequest.setMethodName("getSupplier");
    // The request name is the key used to match the response in the loop below, so it must equal
    // the string compared there.
    thirdRequest.setRequestName("getSupplierRequest");
    // Populate the MethodRequest with its id parameter
    oracle.jbo.domain.Number id = new oracle.jbo.domain.Number(2);
    ArrayList parameters = null;
    parameters = new ArrayList();
    parameters.add(id);
    thirdRequest.setParameter(parameters);
    methodRequests.add(thirdRequest);
    
    
    // (6) Create a DataObject batch call
    oracle.svc.BatchRequest serviceRequest = 
      (oracle.svc.BatchRequest)dataObjectFactory.createDataObject("/oracle/svc/BatchRequest");
    serviceRequest.setMethodRequest(methodRequests);    
    serviceRequest.setTransactionMode("Single");

    // (7) Invoke the Service
    oracle.svc.BatchResponse serviceResponse = am.invokeServiceBatch(serviceRequest);     
    List serviceMessages = serviceResponse.findAllErrorMessage();

    // If any error message is present, the errors are printed and no return values are read.
    if (oracle.svc.ServiceMessage.hasServiceMessage(serviceMessages, "Error"))
    {
      Iterator errs = oracle.svc.ServiceMessage.getServiceMessage(serviceMessages, "Error").iterator();
      while (errs.hasNext())
      {
        oracle.svc.ServiceMessage err = (oracle.svc.ServiceMessage)errs.next();
        println(err);
      } // end while
    } // end if
    else 
    {

      String requestName = null;
      Object returnValue = null;
      Supplier supplier = null;

      // The cast requires getMethodResponse to return an ArrayList; any other List type throws
      // ClassCastException here.
      ArrayList serviceResponses = (ArrayList)serviceResponse.getMethodResponse();
      for (Iterator responses = serviceResponses.iterator(); responses.hasNext(); )
      {
        oracle.svc.MethodResponse response = (oracle.svc.MethodResponse)responses.next();
        requestName = (String)response.getRequestName();
        returnValue = response.getReturn();

        if ("getSupplierRequest".equals(requestName)) 
        {
          println("Return value from getSupplierRequest: ");
          // A null return value casts to a null Supplier, and println then prints "null".
          supplier = (Supplier)returnValue;
          println(supplier);
        }
      } // end for      
    } // end else

    // Remove the Application Module Instance
    am.remove();    
  }  
  
  public void testCreateSupplier() 
  {  
    // Taken once, so the supplier and its site share the same suffix, e.g. "Best Music
    // Supplies1150000000000" and "Best Music Supplies Site1150000000000", and the names differ on
    // every run.
    long currentTimeMillis = System.currentTimeMillis();
  
    // (1) Connect to the application module instance that is used as the portal to the business service:
    SupplierSAMImpl am = (SupplierSAMImpl)getServiceApplicationModule();
    
    // (2) Get DataObjectFactory that is used to create service DataObjects:
    oracle.svc.util.DataObjectFactory dataObjectFactory = 
      ((oracle.apps.fnd.framework.server.OADBTransactionImpl)am.getOADBTransaction()).getDataObjectFactory();
    
    // (3) Collection to hold the message requests:
    ArrayList methodRequests = new ArrayList();      

    // (4) First request - simpleMethod
    oracle.svc.MethodRequest firstRequest = (oracle.svc.MethodRequest)
      dataObjectFactory.createDataObject("/oracle/svc/MethodRequest");
    firstRequest.setMethodName("simpleMethod");
    // Both request names must match the strings checked in the response loop, or that response is
    // silently skipped.
    firstRequest.setRequestName("FirstMethodCall");
    
    // (5) Second request - createSupplier
    oracle.svc.MethodRequest secondRequest = (oracle.svc.MethodRequest)
      dataObjectFactory.createDataObject("/oracle/svc/MethodRequest");
    secondRequest.setMethodName("createSupplier");
    secondRequest.setRequestName("SecondMethodCall");    
    
    // Create a Supplier Object
    ArrayList parameters = null;
    parameters = new ArrayList();
 
    oracle.apps.fnd.framework.svctoolbox.labsolutions.Supplier supplier = 
      (oracle.apps.fnd.framework.svctoolbox.labsolutions.Supplier)dataObjectFactory.createDataObject("/oracle/apps/fnd/framework/toolbox/labsolutions/Supplier");        
    supplier.setName("Best Music Supplies" + currentTimeMillis);    
    
    // Create a Supplier primary site
    oracle.apps.fnd.framework.svctoolbox.labsolutions.SupplierSite primarySite = 
      (oracle.apps.fnd.framework.svctoolbox.labsolutions.SupplierSite)dataObjectFactory.createDataObject("/oracle/apps/fnd/framework/toolbox/labsolutions/SupplierSite");

    primarySite.setName("Best Music Supplies Site" + currentTimeMillis);
    ArrayList sites = new ArrayList();
    sites.add(primarySite);
    // The supplier is sent with a site list that holds exactly one site.
    supplier.setSupplierSite(sites);

    // Add the Supplier to the arrayList
    parameters.add(supplier);
    
    // Set the parameter to hold the Supplier
    secondRequest.setParameter(parameters);
    // Responses are matched by request name, not by position, so this order does not decide which
    // branch handles which response.
    methodRequests.add(firstRequest);        
    methodRequests.add(secondRequest);
    
    // (6) Create a DataObject batch call
    oracle.svc.BatchRequest serviceRequest = new oracle.svc.BatchRequest();
    serviceRequest.setMethodRequest(methodRequests);    
    serviceRequest.setTransactionMode("Single");

    // (7) Invoke the Service
    oracle.svc.BatchResponse serviceResponse = am.invokeServiceBatch(serviceRequest);     
    List serviceMessages = serviceResponse.findAllErrorMessage();

    if (oracle.svc.ServiceMessage.hasServiceMessage(serviceMessages, "Error"))
    {
      Iterator errs = oracle.svc.ServiceMessage.getServiceMessage(serviceMessages, "Error").iterator();
      while (errs.hasNext())
      {
        oracle.svc.ServiceMessage err = (oracle.svc.ServiceMessage)errs.next();
        println(err);
      } // end while
    } // end if
    else 
    {

      String requestName = null;
      Object returnValue = null;
      String simpleMethodOutput = null;
      Supplier supplierForLab = null;
      ArrayList siteArrayList = null;
      
      ArrayList serviceResponses = (ArrayList)serviceResponse.getMethodResponse();
      for (Iterator responses = serviceResponses.iterator(); responses.hasNext(); )
      {
        oracle.svc.MethodResponse response = (oracle.svc.MethodResponse)responses.next();
        requestName = (String)response.getRequestName();
        returnValue = response.getReturn();

        if ("FirstMethodCall".equals(requestName)) 
        {
          // simpleMethod may return null, so it is printed as the literal "null" instead of
          // calling toString on null.
          simpleMethodOutput = returnValue != null ? returnValue.toString() : "null";
          println("Return value from simpleMethod: " + simpleMethodOutput);
        } 
        else if ("SecondMethodCall".equals(requestName)) 
        {
          supplierForLab = (Supplier)returnValue;
          siteArrayList = (ArrayList)supplierForLab.getSupplierSite();
          println(supplierForLab);
          println(siteArrayList);     
        }
      } // end for      
    } // end else

    // Remove the Application Module Instance
    am.remove();
  }  
  
  /**
   * Always builds the SupplierSAM root application module.
   */
  private static OAApplicationModuleImpl getServiceApplicationModule() 
  {
    return getServiceApplicationModule("oracle.apps.fnd.framework.toolbox.labsolutions.server.SupplierSAM");
  }
  
  private static OAApplicationModuleImpl getServiceApplicationModule(String amDefFullName)
  {
    oracle.apps.fnd.common.WebAppsContext context = null;
    String dbcFileName = null;   
    
    String os = System.getProperty("os.name");
    // A missing os.name property is treated as a non-Windows system.
    boolean isWindows = os != null && os.indexOf("Windows") != -1;

    // configure to run on your machine
    if (isWindows)
     dbcFileName = "T:\\users\\dbc_files\\secure\\ap664sdb_fwk12dev.dbc";
    else
     dbcFileName = "/nfs/src/jdevhome/users/dbc_files/secure/ap664sdb_fwk12dev.dbc";
    
    String userName      = "SYSADMIN";
    String password      = "SYSADMIN";      
  
    // The responsibility is identified by its key and application short name.
    String responsibilityApplicationShortName = "AK";
    String responsibilityKey                  = "FWK_TBX_TUTORIAL";           
    
    // The JTFDBCFILE property must be set before the context is created.
    System.setProperty("JTFDBCFILE", dbcFileName);     

    context = new oracle.apps.fnd.common.WebAppsContext(dbcFileName);

    oracle.apps.fnd.functionSecurity.FunctionSecurity fc = 
      new oracle.apps.fnd.functionSecurity.FunctionSecurity(context); 

    // With no user name there is no user lookup, and userId later becomes -1.
    oracle.apps.fnd.functionSecurity.User user =
      userName == null ? null : fc.getUser(userName);

    // Stays null unless both the key and the application short name are set, and the ids derived
    // from it then become -1.
    oracle.apps.fnd.functionSecurity.Resp resp = null;
    // Look up the responsibility by key and application short name
    if (responsibilityKey != null && responsibilityApplicationShortName != null)
      resp = fc.getResp(responsibilityKey, responsibilityApplicationShortName);         
     
    /* Validate user login.  */
    if (!context.getSessionManager().validateLogin(userName, password)) 
    {
      throw new RuntimeException("Incorrect " +
                                 "user login name or password.");               
    } // end if

    /* If user has been authenticated, then validate the user
    responsibility.  */
    int userId = (user == null) ? -1 : (int)user.getUserID();
    int respApplId = (resp == null) ? -1 : (int)resp.getRespApplID();
    int respId = (resp == null) ? -1 : (int)resp.getRespID();

    if (!context.getSessionManager().setUser(userId, respApplId, respId,
                                             context.getJDBCConnection())) 
    {
      throw new RuntimeException("Invalid user " +
                                 "or user responsibility.");                                                        
    } // end if

    // Set DB Environment variables
    context.setDBEnv(context.getJDBCConnection());           
    
    // The root module is created from the context that carries the authenticated session. The
    // caller owns it and must call remove() when done, as both tests do.
    oracle.apps.fnd.framework.server.OAApplicationModuleImpl am = 
      (oracle.apps.fnd.framework.server.OAApplicationModuleImpl)OAApplicationModuleFactory.createRootOAApplicationModule(context, amDefFullName);
    
    return am;
  }
    
  /**
   * Null-safe wrapper that prints "null" for a null message instead of throwing.
   */
  private static final void println (Object pMessage)
  {
    if (pMessage != null)
    {
      Diagnostic.println(pMessage.toString());
    } // end if
    else
    {
      Diagnostic.println("null");
    } // end else
  } // end helper method   
}
