package oracle.apps.fnd.framework.svctoolbox.labsolutions.test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.Supplier;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.SupplierSite;
import oracle.apps.fnd.framework.svctoolbox.labsolutions.server.SupplierSAMImpl;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.User;
import oracle.jbo.common.Diagnostic;
import oracle.svc.BatchRequest;
import oracle.svc.BatchResponse;
import oracle.svc.MethodRequest;
import oracle.svc.MethodResponse;
import oracle.svc.ProcessControl;
import oracle.svc.ServiceMessage;
import oracle.svc.util.DataObjectFactory;

/**
 * Standalone driver that logs in through a dbc file, creates the supplier service application
 * module, runs batched service calls against it and prints the results to diagnostic output.
 */
public class SupplierServiceTest {

    public static final String RCS_ID = "$Header: SupplierServiceTest.java 120.6 2006/05/24 23:17:56 opsuser noship $";
    /**
     * Evaluated when the class is initialized, so the header string is recorded before any test
     * method runs.
     */
    public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.labsolutions.test");

    /** main entry point to the test case. */
    public static void main(String[] args)
    {
      // Only the getSupplier test runs from here; testCreateSupplier must be called separately.
      SupplierServiceTest st = new SupplierServiceTest();      
      st.testGetSupplier();
    }

    /**
     * Builds a batch request with a single getSupplier call and prints
     * either the error messages or the returned supplier.
     */
    public void testGetSupplier()
    {
      
      // The cast holds only while the default definition name below creates a SupplierSAMImpl.
      SupplierSAMImpl am =
        (SupplierSAMImpl)getServiceApplicationModule();
      OADBTransactionImpl svcTxn =
          (OADBTransactionImpl)am.getOADBTransaction();
  
      java.util.List methodRequestList = new java.util.ArrayList();
  
      // Create a method request
      MethodRequest getSupplierReq = new MethodRequest();
      // The method name picks the service method to run; the request name is the key used below to
      // find this call's response.
      getSupplierReq.setMethodName("getSupplier");
      getSupplierReq.setRequestName("getSupplierRequest");
      java.util.List arguments = new java.util.ArrayList();
      java.util.List formalParameters = new java.util.ArrayList();
      // add method call parameters
      oracle.jbo.domain.Number supplierId = new oracle.jbo.domain.Number(2);
      String lang = null;
      // Order must match getSupplier's parameters: supplier id first, then language. The null
      // language is still added so the list keeps both positions.
      arguments.add(supplierId);
      arguments.add(lang);
      formalParameters.add("oracle.jbo.domain.Number");
      formalParameters.add("java.lang.String");
      // set the arguments into the request
      getSupplierReq.setParameter(arguments);
      // adding method requests to a batched list of requests
      methodRequestList.add(getSupplierReq);
  
      // Create batch request
      BatchRequest batchRequset = new BatchRequest();
      batchRequset.setMethodRequest(methodRequestList);
      batchRequset.setTransactionMode("Single");
      BatchResponse batchResponse = am.invokeServiceBatch(batchRequset);
  
      // processing for response -- handling service messages with error.
      //Get error messages and print
      List errMessageList = batchResponse.findAllErrorMessage();
      // Only messages of type "Error" skip response handling; a batch with other message types
      // still reaches the else branch.
      if (ServiceMessage.hasServiceMessage (errMessageList,
                                            "Error"))
      {
        // print error messages, 
        List errorMessage = ServiceMessage.getServiceMessage (errMessageList,
                                                              "Error");
        for (Iterator it = errorMessage.iterator(); it.hasNext();)
        {
          ServiceMessage sm = (ServiceMessage)it.next();
          println(sm);
        }
      }
      else
      {
        // get method responses and process any return parameters
        List methodResponseList = null;
        MethodResponse methodResponse = null;
        String requestId = null;
        //Get method response list
        methodResponseList = batchResponse.getMethodResponse();
        Supplier supplier = null;
        Object retunedValue = null;
        // Responses are matched by request name rather than by position in the list.
        for (Iterator it = methodResponseList.iterator(); it.hasNext();)
        {
          methodResponse = (MethodResponse)it.next();
          // get id of the method response -- matches by user input id
          requestId = methodResponse.getRequestName();
          retunedValue = methodResponse.getReturn();
  
          // handling for getSupplierRequest return value
          if ("getSupplierRequest".equals(requestId))
          {
            println("Return value from getSupplierRequest: ");
            // Assumes getSupplier returns a Supplier; a null return prints as "null".
            supplier = (Supplier)retunedValue;
            println(supplier);            
          }
        }
      }
    }
    
    /**
     * Builds a batch request calling simpleMethod and createSupplier, the
     * latter with a new supplier and one supplier site, and prints either the
     * error messages or the returned values.
     */
    public void testCreateSupplier()
    {
      // The millisecond suffix keeps supplier and site names distinct between runs, e.g. 1000
      // gives "Best Music Supplies1000".
      long initTime= System.currentTimeMillis();
      
      SupplierSAMImpl am =
        (SupplierSAMImpl)getServiceApplicationModule();
      OADBTransactionImpl tx =
        (OADBTransactionImpl)am.getOADBTransaction();
      // Data objects are built by the transaction's factory from a type path, not with
      // constructors.
      DataObjectFactory dof = tx.getDataObjectFactory();    
  
      java.util.List methodRequestList = new java.util.ArrayList();
      // simpleMethod takes no arguments, so no parameter list is set on this request.
      MethodRequest simpleMethodReq = new MethodRequest();
      simpleMethodReq.setMethodName("simpleMethod");
      simpleMethodReq.setRequestName("FirstMethodCall");
  
      MethodRequest createSupplierReq = new MethodRequest();
      createSupplierReq.setMethodName("createSupplier");
      createSupplierReq.setRequestName("SecondMethodCall");
      java.util.List arguments = new java.util.ArrayList();
      java.util.List formalParameters = new java.util.ArrayList();
      Supplier supplierDO =
        (Supplier)dof.createDataObject("/oracle/apps/fnd/framework/svctoolbox/labsolutions/Supplier");
      supplierDO.setName("Best Music Supplies"+initTime);
      SupplierSite siteDO =
        (SupplierSite)dof.createDataObject("/oracle/apps/fnd/framework/svctoolbox/labsolutions/SupplierSite");
      siteDO.setName("Best Music Supplies Site"+initTime);
  
      java.util.List siteDO_Col = new java.util.ArrayList();
      siteDO_Col.add(siteDO);
      // The site is attached as a child collection, so one createSupplier call carries the
      // supplier and its single site.
      supplierDO.setSupplierSite(siteDO_Col);
      // add method call parameters
      arguments.add(supplierDO);
      formalParameters.add("oracle.apps.fnd.framework.svctoolbox.labsolutions.Supplier");
      // add method call parameters
      ProcessControl pc =
        (ProcessControl)dof.createDataObject("/oracle/svc/ProcessControl");
      // The response branch casts the return to a Supplier and reads its sites, which relies on
      // this return mode.
      pc.setReturnMode("ReturnFull");
      // ProcessControl comes after the supplier, matching createSupplier's parameter order.
      arguments.add(pc);
      formalParameters.add("oracle.svc.ProcessControl");
      createSupplierReq.setParameter(arguments);
      // adding method requests to a batched list of requests
      methodRequestList.add(simpleMethodReq);
      methodRequestList.add(createSupplierReq);
  
      // Create batch request
      BatchRequest breq = new BatchRequest();
      breq.setMethodRequest(methodRequestList);
      breq.setTransactionMode("Single");
  
      BatchResponse resp = am.invokeServiceBatch(breq);
  
      // Get processing for response -- handling service messages with error.
      //Get error message list and print
      List errMessageList = resp.findAllErrorMessage();
      if (ServiceMessage.hasServiceMessage (errMessageList,
                                            "Error"))
      {
        List errorMessage = ServiceMessage.getServiceMessage (errMessageList,
                                                              "Error");
        for (Iterator it = errorMessage.iterator(); it.hasNext();)
        {
          ServiceMessage sm = (ServiceMessage)it.next();
          println(sm);
        }
      }
      else
      {
        // get method responses and process any return parameters
        List methodResponseList = null;
        MethodResponse methodResponse = null;
        String requestId = null;
        //Get method response list
        methodResponseList = resp.getMethodResponse();
        Object retunedValue = null;
        for (Iterator it = methodResponseList.iterator(); it.hasNext();)
        {
          methodResponse = (MethodResponse)it.next();
          // get id of the method response -- matches by user input id
          requestId = methodResponse.getRequestName();
          retunedValue = methodResponse.getReturn();
          if ("FirstMethodCall".equals(requestId))
          {
            // Requires simpleMethod to return a String, or the cast throws.
            println("Return value from simpleMethod: " + (String)retunedValue);
          }
          else if ("SecondMethodCall".equals(requestId))
          {
            supplierDO = (Supplier)retunedValue;
            // Requires the site collection to be an ArrayList, or the cast throws.
            java.util.List supplierSites =
              (ArrayList)supplierDO.getSupplierSite();
            println(supplierDO);
            println(supplierSites);
          }
        }
      }
    }
    
    /**
     *  instantiates application module to be used for testing. 
     */
    private static OAApplicationModuleImpl getServiceApplicationModule()
    {
      // Default definition for the supplier service module used by both tests.
      return getServiceApplicationModule("oracle.apps.fnd.framework.svctoolbox.labsolutions.server.SupplierSAM");      
    }
    
    /**
      *  instantiates application module to be used for testing. 
      */
    private static OAApplicationModuleImpl getServiceApplicationModule (String amDefName)
     {
       WebAppsContext       wac = null;
       String               userName = null;
       String               pwd = null;
       User                 user = null;
       Resp                 resp = null;
       FunctionSecurity     fs = null;
       String               respName = null;
       String               applShortName = null;
       
       String               dbcFileName = null;
       OAApplicationModuleImpl      am = null;

       String os = System.getProperty("os.name");

       // A missing os.name property is treated as non-Windows.
       if ( os != null && os.indexOf("Windows") != -1)
       {
         // change the path to a dbc file on your windows machine
         dbcFileName = "T:\\users\\dbc_files\\secure\\sample_dbc_file";
       }
       else
       {
         // change the path to a dbc file on your unix machine
         dbcFileName = "/nfs/src/jdevhome/users/dbc_files/secure/sample_dbc_file";
       }

       userName = "TESTUSER";  // login username
       pwd = "<PASSWORD>";  // login password
       applShortName = "AK";  // application shortname
       respName = "FWK_TBX_TUTORIAL";  // responsibility name

       System.setProperty("JTFDBCFILE", dbcFileName);
       
       // create a WebAppsContext
       wac = new WebAppsContext(dbcFileName);
       fs = new FunctionSecurity(wac); // initialize FunctionSecurity JBO
       // A null user name or responsibility gives a null lookup, which later becomes -1.
       user = (userName == null) ? null : fs.getUser(userName);
       resp = (respName == null || applShortName == null) ? null :
       fs.getResp(respName, applShortName);
       // Login is checked before any session user is set; failure stops here with an exception.
       if (wac.getSessionManager().validateLogin(userName, pwd) == false)
       {
         throw new RuntimeException("Incorrect user login name or password.");
       }
       // -1 marks a missing user or responsibility; the long ids are narrowed to int.
       int userId = (user == null) ? -1 : (int)user.getUserID();
       int respApplId = (resp == null) ? -1 : (int)resp.getRespApplID();
       int respId = (resp == null) ? -1 : (int)resp.getRespID();

       // Binds the session to the user and responsibility on the context's connection; a false
       // result aborts.
       if (wac.getSessionManager().setUser(userId, respApplId, respId,
         wac.getJDBCConnection()) == false)
         throw new RuntimeException("Invalid user or user responsibility.");
       // The database environment is set after the session user and before the module is created.
       wac.setDBEnv(wac.getJDBCConnection());

       // Call Factory
       am = (OAApplicationModuleImpl)
         OAApplicationModuleFactory.
           createRootOAApplicationModule(wac, amDefName);
       return am;
     }

    /**
     * method helps with printing objects to the diagnostic output.
     * @param obj
     */
    static void println(Object obj)
    {
      // A null object prints as the text "null" instead of throwing.
      Diagnostic.println((obj == null ? "null" : obj.toString()));
    }
    
}
