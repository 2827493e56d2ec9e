package oracle.apps.fnd.sif.design.server;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.security.Vault;
import oracle.apps.fnd.sif.Invoker;
import oracle.apps.fnd.sif.design.picklist.server.SIFStatusVOImpl;
import oracle.apps.fnd.sif.design.picklist.server.WSDLOperationsVOImpl;
import oracle.apps.fnd.sif.design.picklist.server.WSDLPortsVOImpl;
import oracle.apps.fnd.sif.design.picklist.server.WSDLServicesVOImpl;
import oracle.apps.fnd.sif.util.SIFException;
import oracle.apps.fnd.wf.bes.server.EventParameterVOImpl;
import oracle.jbo.Row;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/******************************************************************
 * Class ServiceInvokerDefinitionAMImpl entry to SIF Designer
 * and Application Module implementation
 * ****************************************************************/
public class ServiceInvokerDefinitionAMImpl extends OAApplicationModuleImpl
{

  /**
   * The header string is handed to VersionInfo once, when the class loads; RCS_ID_RECORDED only
   * keeps the boolean that call returns.
   */
  public static final String RCS_ID = "$Header: ServiceInvokerDefinitionAMImpl.java 120.0.12020000.11 2013/05/31 00:56:00 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ServiceInvokerDefinitionAMImpl()
  {
  }

  /**This is template method to show how business components can expose methods
   * to client through the Application Module. Based on requirement, developer can
   * expose entity, view, and/or application module methods to client through the
   * Application Module.
   */
  public void sampleServiceInvokerDefinitionAMImplExportable()
  {
  }

  /**This is template method to show how business components can expose methods
   * to client through the Application Module. Based on requirement, developer can
   * expose entity, view, and/or application module methods to client through the
   * Application Module.
   * @param param sample parameter
   */
  public void sampleServiceInvokerDefinitionAMImplExportable2(String param)
  {
  }

  /**Launches the tester for this application module.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.sif.design.server", "ServiceInvokerDefinitionAMLocal");
  }

 /**This method initiates the Search view object for the
 * definition list page with the required bind variables
 * @param definitionName
 * @param displayName
 * @param statusList
 * @param type
 * @param integrationStyle
 */

  public void initSIFDefinitions(String definitionName, String displayName, String statusList, String type, String integrationStyle)
  {
  
    // Every parameter is passed straight to initQuery, so the search criteria are whatever the
    // page supplies, null included.
    ServiceInvokerSearchVOImpl sifDefnsVO = getServiceInvokerSearchVO1();

    if (sifDefnsVO == null)
    {
       // A missing view object instance is reported to the user as an OAException rather than
       // surfacing later as a NullPointerException.
       throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND",
                             new MessageToken[] { new MessageToken("OBJECT_NAME","SIFDefinitionsVOImpl") });
    }
    sifDefnsVO.initQuery(definitionName, displayName, statusList, type, integrationStyle);
  }

 /**This method refreshes the search definition page
 */

   public void refreshSIFDefinitions()
   {
   
   ServiceInvokerSearchVOImpl sifSearchVO = getServiceInvokerSearchVO1();
   
         if (sifSearchVO!=null )
           {
              // Clearing the cache first makes executeQuery read the rows again from the database
              // instead of showing the rows already held in memory.
              sifSearchVO.clearCache();
              sifSearchVO.executeQuery();
           }
   
   }

/**This method initiates the details page of the single selected 
 * definition for the edit icon and all single selected actions
 * @param definitionName
 */

 public void initSIFDefinitionDetails(String definitionName)
  {  
    
    SIFDefinitionsVOImpl sifDefnsVO = getSIFDefinitionsVO1();
    
    
    if (sifDefnsVO == null)
    {
       throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND",
                             new MessageToken[] { new MessageToken("OBJECT_NAME","SIFDefinitionsVOImpl") });
    }
     // The query runs only on the first call. A later call with a different definition name keeps
     // the rows of the earlier one until the view object is re-executed elsewhere.
     if(!sifDefnsVO.isExecuted())
       {
         sifDefnsVO.initQuery(definitionName);
       }
    
  } 
  
 
 /**This method initializes Status VO for definition
 * @param definitionName
 */

  public void initStatusVO(String definitionName)
  {
    SIFStatusVOImpl sifStatusVO2 = getSIFStatusVO2();
        
    // As with the definitions, the status query is bound only once, on the first call.
    if(!sifStatusVO2.isExecuted())
       {
        sifStatusVO2.initStatusQuery(definitionName);
       }
    
  }
  
 /**This method initializes the parser view object with a single row
 */ 
    
  public void initDisplayPVO()
  {
     OAViewObject pvo = (OAViewObject)this.findViewObject("SIFParserPVO1");
        // The parser view object holds a single UI-only row. This block runs only while nothing
        // has been fetched, so repeated calls do not add more rows.
        if (pvo != null && pvo.getFetchedRowCount() == 0)
        {
          // A maximum fetch size of 0 makes executeQuery return no rows from the database, leaving
          // the view object empty for the row added below.
          pvo.setMaxFetchSize(0);     
          pvo.executeQuery();
          // It is possible that there is no row in the database
          Row testRow = pvo.createRow();
          // The row key is fixed at 1 because there is never more than this one row.
          testRow.setAttribute("rowKey", new oracle.jbo.domain.Number(1));
          pvo.insertRow(testRow);
          testRow.setNewRowState(Row.STATUS_NEW);
        }
       
     }
     
   
 
 /**This Method displays specific boolean texts on the parser details page of the created definition
 * @param wsdlScenario
 */ 
    
   public void handleRenderProperties(String wsdlScenario)
  {
    
      // This relies on initDisplayPVO having created the single row; the flags below are written
      // onto that first row.
      OARow wsdlRow = (OARow) ((OAViewObject)findViewObject("SIFParserPVO1")).first();
      // Scenario names are compared case-sensitively, and "operation" is lower case while the
      // others are capitalised. An unknown value changes no flag. A null value runs every block in
      // turn, so the last block wins and all flags end FALSE.
      if(null == wsdlScenario || wsdlScenario.equals("Update"))
      {
       /*This renders fields on UI at Details Page based on pre-selected ServicePort and Operation*/
      wsdlRow.setAttribute("serviceSelected",Boolean.TRUE);
      wsdlRow.setAttribute("portSelected",Boolean.TRUE);
      wsdlRow.setAttribute("operationSelected",Boolean.TRUE);
      wsdlRow.setAttribute("serviceNotSelected",Boolean.FALSE);
      wsdlRow.setAttribute("portNotSelected",Boolean.FALSE);
      wsdlRow.setAttribute("operationNotSelected",Boolean.FALSE);
      wsdlRow.setAttribute("WsdlSelected",Boolean.TRUE);
      wsdlRow.setAttribute("UpdateScenario",Boolean.TRUE);
      // Only the Update and Create scenarios touch IntNameReadOnly; every other scenario leaves it
      // as it was.
      wsdlRow.setAttribute("IntNameReadOnly",Boolean.TRUE);
      }
     if(null == wsdlScenario || wsdlScenario.equals("Create"))
     {
       wsdlRow.setAttribute("serviceSelected",Boolean.FALSE);
      wsdlRow.setAttribute("portSelected",Boolean.FALSE);
      wsdlRow.setAttribute("operationSelected",Boolean.FALSE);
      wsdlRow.setAttribute("serviceNotSelected",Boolean.FALSE);
      wsdlRow.setAttribute("portNotSelected",Boolean.FALSE);
      wsdlRow.setAttribute("operationNotSelected",Boolean.FALSE);
      wsdlRow.setAttribute("WsdlSelected",Boolean.FALSE);
      wsdlRow.setAttribute("UpdateScenario",Boolean.FALSE);
      wsdlRow.setAttribute("IntNameReadOnly",Boolean.FALSE);
      
     }
  if(null == wsdlScenario || wsdlScenario.equals("WSDL"))
    {
  /*This renders fields on UI for Service Selection Page based on pre-selected ServiceName and Ports*/
    wsdlRow.setAttribute("serviceSelected",Boolean.FALSE);
    wsdlRow.setAttribute("portSelected",Boolean.FALSE);
    wsdlRow.setAttribute("operationSelected",Boolean.FALSE);
    wsdlRow.setAttribute("serviceNotSelected",Boolean.TRUE);
    wsdlRow.setAttribute("portNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("operationNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("WsdlSelected",Boolean.TRUE);
    wsdlRow.setAttribute("UpdateScenario",Boolean.FALSE);
  
    
    }
    if(null == wsdlScenario || wsdlScenario.equals("Service"))
     {
   /*This renders fields on UI for Port Selection Page based on pre-selected ServiceName and Ports*/
    wsdlRow.setAttribute("serviceSelected",Boolean.TRUE);
    wsdlRow.setAttribute("portSelected",Boolean.FALSE);
    wsdlRow.setAttribute("operationSelected",Boolean.FALSE);
    wsdlRow.setAttribute("serviceNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("portNotSelected",Boolean.TRUE);
    wsdlRow.setAttribute("operationNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("WsdlSelected",Boolean.TRUE);
    wsdlRow.setAttribute("UpdateScenario",Boolean.FALSE);
    }
    if(null == wsdlScenario || wsdlScenario.equals("Port"))
    {
    /*This renders fields on UI for Operation Selection Page based on pre-selected ServiceName and Ports*/
    wsdlRow.setAttribute("serviceSelected",Boolean.TRUE);
    wsdlRow.setAttribute("portSelected",Boolean.TRUE);
    wsdlRow.setAttribute("operationSelected",Boolean.FALSE);
    wsdlRow.setAttribute("serviceNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("portNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("operationNotSelected",Boolean.TRUE);
    wsdlRow.setAttribute("WsdlSelected",Boolean.TRUE);
    wsdlRow.setAttribute("UpdateScenario",Boolean.FALSE);
  
    }
    if(null == wsdlScenario || wsdlScenario.equals("operation"))
    {
    /*This renders fields on UI for Parser Details Page based on pre-selected ServiceName, Port and Operation*/
    wsdlRow.setAttribute("serviceSelected",Boolean.TRUE);
    wsdlRow.setAttribute("portSelected",Boolean.TRUE);
    wsdlRow.setAttribute("operationSelected",Boolean.TRUE);
    wsdlRow.setAttribute("serviceNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("portNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("operationNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("WsdlSelected",Boolean.TRUE);
    wsdlRow.setAttribute("UpdateScenario",Boolean.FALSE);
      
    }
    
    if(null == wsdlScenario || wsdlScenario.equals("ChangeWsdl"))
    {
    
    wsdlRow.setAttribute("serviceSelected",Boolean.FALSE);
    wsdlRow.setAttribute("portSelected",Boolean.FALSE);
    wsdlRow.setAttribute("operationSelected",Boolean.FALSE);
    wsdlRow.setAttribute("serviceNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("portNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("operationNotSelected",Boolean.FALSE);
    wsdlRow.setAttribute("WsdlSelected",Boolean.FALSE);
    wsdlRow.setAttribute("UpdateScenario",Boolean.FALSE);
    
  
    }
    
    
    
  }
  
  /**This Method sets the tnsValue to Definition VO
 * @param tnsValue
 */ 
  
  
  public void setTnsValue(String tnsValue)
  {
   
   // This writes to the current row of SIFDefinitionsVO1, normally the one made current by
   // createSIFDefinition or the details query.
   SIFDefinitionsVORowImpl definitionRow = (SIFDefinitionsVORowImpl)getSIFDefinitionsVO1().getCurrentRow();
   definitionRow.setWsdlTns(tnsValue);
   
   }
   
   /**This Method sets the operationType to Definition VO
 * @param operationType
 */ 
  
   
   public void setOperationType(String operationType)
   {
     
     String interactionType = null;
    // Matching is by prefix. A value starting with "REQUEST_RESPONSE" maps to REQ_RES, one
    // starting with "ONE_WAY" maps to REQ_ONLY, and anything else, null included, stores null.
    // invokeWebService later calls synchronously only for REQ_RES.
    if(operationType!=null && operationType.startsWith("REQUEST_RESPONSE"))
    {
      interactionType=  "REQ_RES";  
    }
    else if(operationType!=null && operationType.startsWith("ONE_WAY"))
    {
      interactionType=  "REQ_ONLY";  
    }
    
   SIFDefinitionsVORowImpl definitionRow = (SIFDefinitionsVORowImpl)getSIFDefinitionsVO1().getCurrentRow(); 
    
    definitionRow.setInteractionType(interactionType);
       
     
   }
   
  /**This Method loads the services available to a WSDL to WSDLServicesVO1
 * @param  parseServiceData
 */ 
   
  public void loadServicesToVO(String parseServiceData)
  {
   StringTokenizer token = null;
   Row openWsdlRow = null;
   OAViewObject servicesVO = (OAViewObject)findViewObject("WSDLServicesVO1");

   // The previous list is dropped first, so each call replaces the services rather than adding to
   // them.
   servicesVO.clearCache();
    // With a fetch size of 0 no database rows are read; the list holds only the tokens inserted
    // below.
    servicesVO.setMaxFetchSize(0);
    
    
    // Names are separated by ':'. Empty tokens are skipped, so "svcA::svcB" gives two rows and an
    // empty string gives none.
    token = new StringTokenizer(parseServiceData,":");
    
    while(token.hasMoreTokens()){
    
      openWsdlRow = servicesVO.createRow();
      openWsdlRow.setAttribute("wsdlService",(String)token.nextToken());
      servicesVO.insertRow(openWsdlRow);
      // The initialized state keeps these picklist rows from being treated as pending changes of
      // the transaction.
      openWsdlRow.setNewRowState(Row.STATUS_INITIALIZED);
      // Each new row becomes current, so after the loop the last service in the string is the
      // current row.
      servicesVO.setCurrentRow(openWsdlRow);
    }
    
  }
  
 /**This Method loads the ports corresponding to a service in a WSDL to WSDLPortsVO1
 * @param parsePortData
 */ 
  
  
  public void loadPortsToVO(String parsePortData)
  {
   StringTokenizer token = null;
   Row openWsdlRow = null;
   OAViewObject portsVO = (OAViewObject)findViewObject("WSDLPortsVO1");

   // The same pattern as loadServicesToVO: the old ports are dropped and no database fetch is
   // made.
   portsVO.clearCache();
    portsVO.setMaxFetchSize(0);
    
    // "portA:portB" gives two port rows, with portB left current.
    token = new StringTokenizer(parsePortData,":");
    
    while(token.hasMoreTokens()){
    
      openWsdlRow = portsVO.createRow();
      openWsdlRow.setAttribute("wsdlPort",(String)token.nextToken());
      portsVO.insertRow(openWsdlRow);
      openWsdlRow.setNewRowState(Row.STATUS_INITIALIZED);
      portsVO.setCurrentRow(openWsdlRow);
    }
   
   
  }
  
 /**This Method loads the operations in a WSDL to WSDLOperationsVO1
 * @param parseOperationData
 */ 
  
 public void loadOperationsToVO(String parseOperationData)
  {
   StringTokenizer token = null;
   Row openWsdlRow = null;
   OAViewObject operationsVO = (OAViewObject)findViewObject("WSDLOperationsVO1");

   // The same pattern as loadServicesToVO, applied to operation names.
   operationsVO.clearCache();
    operationsVO.setMaxFetchSize(0);
    
   
    token = new StringTokenizer(parseOperationData,":");
    
    while(token.hasMoreTokens()){
    
      openWsdlRow = operationsVO.createRow();
      openWsdlRow.setAttribute("wsdlOperation",(String)token.nextToken());
      
      operationsVO.insertRow(openWsdlRow);
      openWsdlRow.setNewRowState(Row.STATUS_INITIALIZED);
      operationsVO.setCurrentRow(openWsdlRow);
    }
    
  }
  
  
  /**This Method creates a new row in definition VO when creation of definition starts
 */ 
  
  public void createSIFDefinition()
  {
   OAViewObject sifDefinitionsVO = getSIFDefinitionsVO1();
   sifDefinitionsVO.clearCache();
   sifDefinitionsVO.setMaxFetchSize(0);
   // A range size of -1 makes the range cover every row, not just the first page.
   sifDefinitionsVO.setRangeSize(-1);
   OARow row = (OARow)sifDefinitionsVO.createRow();
   
   row.setAttribute("DefinitionName","");
   sifDefinitionsVO.insertRow(row);
   // Resetting to initialized after the attribute is set keeps this placeholder row in the
   // initialized state.
   row.setNewRowState(Row.STATUS_INITIALIZED);
    
   
  }
  
 /**This Method set internalName to definition row and sets the row status
 * @param internalName
 */   
  public void setInternalName(String internalName)
  {
   
    
    Row definitionRow = getSIFDefinitionsVO1().getCurrentRow();
    
    // Setting an attribute marks the row as changed, so the initialized state is restored right
    // after.
    definitionRow.setAttribute("DefinitionName", internalName); 
    
    definitionRow.setNewRowState(Row.STATUS_INITIALIZED);
    
  
  }
  
 /**This Method runs policies query on SIFPoliciesVO
 * @param definitionName
 * @param createPolicies
 * @return the username property value, or null if no policies exist
 */   
    
    public String initPolicies(String definitionName, Boolean createPolicies)
    {
     
        String passwordKey = null;
        Row[] rowArray = null;
        SIFPoliciesVORowImpl forCreation = null;
        String[] propertyNames = null;
        SIFPoliciesVOImpl policiesVO = getSIFPoliciesVO1();
        // The query is bound to this definition before the rows are counted or filtered, so only
        // its properties are seen.
        policiesVO.initQuery(definitionName);
        policiesVO.setRangeSize(-1);
       
      
       
        // When properties already exist, the method returns the value of the first row whose
        // PropName is "username". The local is named passwordKey but holds that username value.
        if(policiesVO.getRowCount()>0){
        
          rowArray = policiesVO.getFilteredRows("PropName","username");
          passwordKey = (String)rowArray[0].getAttribute("PropValue");
          
        }
        else if(createPolicies)
        {
        
          // The three property names and their order must match insertProperties, which fills them
          // by position.
          propertyNames = new String[]{"username","passwordMod","passwordKey"};
          for(int i=0;i<propertyNames.length;i++){
          
            forCreation = (SIFPoliciesVORowImpl)policiesVO.createRow();
             forCreation.setDefinitionName(definitionName);
              forCreation.setPolicyName("UsernameToken");
        forCreation.setPropName(propertyNames[i]);
        
        // Each created row gets UsernameToken as policy and 0 as security group. When rows are
        // created the method returns null.
        forCreation.setSecurityGroupId(new oracle.jbo.domain.Number(0));
        
       
        policiesVO.insertRow(forCreation);
         forCreation.setNewRowState(Row.STATUS_INITIALIZED);
          
          }
           
        
        }
        return(passwordKey);
      

    }
 
 /**This Method saves properties in SIFPoliciesVO
 * @param propertyValues
 */ 
 
     public void insertProperties(String[] propertyValues)
    {
      
       // The element at index 0 goes to username, 1 to passwordMod and 2 to passwordKey. The array
       // needs at least three elements, and the rows must already exist, as created by
       // initPolicies.
       String[] propertyNames = new String[]{"username","passwordMod","passwordKey"};
       SIFPoliciesVOImpl policiesVO = getSIFPoliciesVO1();
        policiesVO.setRangeSize(-1);
        Row[] filteredPolicies = null;
          for(int i=0;i<propertyNames.length;i++){
           filteredPolicies =  policiesVO.getFilteredRows("PropName",propertyNames[i]);
           filteredPolicies[0].setAttribute("PropValue",propertyValues[i]);
          }
      

     
      
      // The commit posts every pending change in this application module's transaction, not only
      // these properties.
      this.getTransaction().commit();
      
     
  
    }
    
  /**This Method initializes configuration query and creates a empty detail row
 * @param definitionName
 * @param create
 * @return String
 */ 
  
   public String initConfiguration(String definitionName, Boolean create)
   {
    
    String action = null;
        SIFDetailsVOImpl detailsVO = getSIFDetailsVO();
        detailsVO.initQuery(definitionName);
        detailsVO.setRangeSize(-1);
        // The row count is read once, after the query is bound to the definition.
        int rowCount = detailsVO.getRowCount();
        
        // Create a configuration record if it doesn't already exist
        if(create){
          if(rowCount==0)
          {
          
            Row forCreation = detailsVO.createRow();
            forCreation.setAttribute("SecurityGroupId",new Integer(0));
          
           
            detailsVO.insertRow(forCreation);
            forCreation.setNewRowState(Row.STATUS_INITIALIZED);
          }
          else
          {
          // Return the "Action" here
            action = (((SIFDetailsVORowImpl)detailsVO.first()).getActionAttribute());
          }
      }
        
        return(action);
          
    
      }

     
  /**This Method inserts Adapter XSLT,Business XSLT and definition name in the Details VO
 * @param adapterXslt
 * @param businessXslt
 * @param definitionName
 */ 
     
  public void insert(String adapterXslt, String businessXslt, String definitionName)
  {
    // This uses the current row of SIFDetailsVO, normally the one created or queried by
    // initConfiguration. All three values are saved in one commit.
    SIFDetailsVORowImpl sifDetailsVORowImpl = (SIFDetailsVORowImpl)getSIFDetailsVO().getCurrentRow();
   
    sifDetailsVORowImpl.setXslIn(adapterXslt);
    sifDetailsVORowImpl.setXslOut(businessXslt);
    sifDetailsVORowImpl.setDefinitionName(definitionName);
    this.getTransaction().commit();   
        
  }
  
 /**This Method initializes SIFDefinitionVO
 * @param definitionName
 */ 
  public void initSIFDefnVO(String definitionName)
  {
      SIFDefnVOImpl sifDefnVO = getSIFDefnVO();
      sifDefnVO.initVO(definitionName);
  }
 
 /**This Method checks if security is enabled for a particular Invoker-based service
 * @param definitionName
 * @return boolean
 */ 
  public boolean isSecurityConfigured(String definitionName)
  {
    boolean securityEnabled = false;
    // The count is written into bind :1 and definition_name is bound as :2, so only this
    // definition's UsernameToken properties are counted.
    OracleCallableStatement stmt = (OracleCallableStatement)
      getOADBTransaction().createCallableStatement("begin " + 
                                            "select count(1) into :1 from fnd_sif_policy_props " + 
                                            "where  policy_name = 'UsernameToken' and " + 
                                            " definition_name = :2" + 
                                            "; end;"
      , OADBTransaction.DEFAULT);
    try
    {
      // The out parameter is registered as VARCHAR, so the count comes back as text and is parsed
      // below.
      stmt.registerOutParameter(1, OracleTypes.VARCHAR);
      stmt.setString(2, definitionName);
      stmt.execute();
      int securityPropValueCount = Integer.parseInt(stmt.getString(1));
      // Any property row at all under the UsernameToken policy counts as security being
      // configured; the property values are not checked.
      securityEnabled = (securityPropValueCount > 0 ? true : false);      
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      // The statement is closed whether or not execution failed. A failure while closing is
      // wrapped in an OAException too.
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (SQLException e)
      {
        throw OAException.wrapperException(e);
      }
    }
    return securityEnabled;  
  }
  
  /**This Method gets the Interaction type from the queried data
 * @return String
 */ 

  public String getOperationType()
  {
  
    String operationType=null;
    Row detailRow=null;
    SIFDefnVOImpl sifDefnVO = getSIFDefnVO();
    sifDefnVO.setRangeSize(-1);
    // Only the first row of SIFDefnVO is read, so initSIFDefnVO must have been called for the
    // right definition. Null is returned when there is no row.
    detailRow =  sifDefnVO.first();
  
   
   if(detailRow!=null)
   {
    operationType=(String)detailRow.getAttribute("InteractionType");
   
   
   }
    
    return operationType;
  
  }
 
 /**This Method gets the Status of the definition from the queried data
 * @return String
 */
  
  public String getDefinitionStatus(){
  
    String status=null;
    Row statusRow = null;
    SIFDefinitionsVOImpl sifDefnVO = getSIFDefinitionsVO1();
    sifDefnVO.setRangeSize(-1);
    
    statusRow = sifDefnVO.first();
    if(statusRow!=null){
      status = (String)statusRow.getAttribute("Status");
   
    
    }
    
    return status;
  }
  
 /**This Method gets the Definition Name of the definition from the queried data
 * @return the definition name, or null if the view object has not been executed
 */ 
  public String getDefinitionName(){
  
    String definitionName = null;
    Row definitionRow=null;
    SIFDefinitionsVOImpl sifDefn = getSIFDefinitionsVO1(); 
    sifDefn.setRangeSize(-1);
    // Null is returned both before the first query and when the query found no row.
    if(!sifDefn.isExecuted()){
    
      return null;
    }
    definitionRow = sifDefn.first();
    
    if(definitionRow!=null)
    {
      definitionName = (String)definitionRow.getAttribute("DefinitionName");
    
    }
    
    return definitionName;
  
  }
  
   /**This Method gets the Display Name of the definition from the queried data
 * @return the display name, or null if the view object has not been executed
 */ 
  public String getDefinitionDisplayName(){
  
    String definitionDisplayName = null;
    Row definitionRow=null;
    SIFDefinitionsVOImpl sifDefn = getSIFDefinitionsVO1(); 
    sifDefn.setRangeSize(-1);
    // As in getDefinitionName, null covers both a view object that was never executed and an empty
    // result.
    if(!sifDefn.isExecuted()){
    
      return null;
    }
    definitionRow = sifDefn.first();
    
    if(definitionRow!=null)
    {
      definitionDisplayName = (String)definitionRow.getAttribute("DisplayName");
    
    }
    
    return definitionDisplayName;
  
  }
  
   /**This Method checks the validity of the configuration 
 * @param definitionName
 */ 
  
  public void checkConfiguration(String definitionName)
  {
   
    String urlError = null;
    String passwordError = null;
    boolean exceptionOccured = false;
    
    
   // Get definitions
   SIFDefinitionsVOImpl sifDefinitionVO = this.getSIFDefinitionsVO1();
   sifDefinitionVO.setRangeSize(-1);

   
   Row definitionRow = sifDefinitionVO.first();
   
   if(definitionRow!=null)
   {
    // A URL still equal to the "&ENTER_WSDL_URL" placeholder, in any case, counts as not
    // configured. Putting the constant first makes a null URL simply not match.
    if("&ENTER_WSDL_URL".equalsIgnoreCase((String)definitionRow.getAttribute("WsdlUrl")))
    {
    
     urlError = "'WSDL URL'";
     exceptionOccured = true;
    }
   
   
   }
   // The policies are re-queried without creating rows; the returned username is not needed here.
   initPolicies(definitionName, false);
   String passwordMod = null;
   String passwordKey = null;
    
    SIFPoliciesVOImpl sifPoliciesVO = this.getSIFPoliciesVO1();
    sifPoliciesVO.setRangeSize(-1);
    Row securityRow = null;
    // When several rows share the same PropName, the last one read wins.
    while (sifPoliciesVO.hasNext())
      {
        securityRow = sifPoliciesVO.next();
    
        if ("passwordMod".equalsIgnoreCase((String)securityRow.getAttribute("PropName"))) {
                        passwordMod = (String)securityRow.getAttribute("PropValue");
                     }

                     if ("passwordKey".equalsIgnoreCase((String)securityRow.getAttribute("PropName"))) {
                        passwordKey = (String)securityRow.getAttribute("PropValue");
                     }

                     
                  }
    
       // The password is reported only when both properties exist and Vault returns nothing for
       // them. Missing properties are not reported here.
       if (passwordMod!=null && passwordKey!=null && Vault.get(passwordMod, passwordKey) == null) {
                           passwordError = "and 'Password for UsernameToken policy'";
                           exceptionOccured = true;
                        }

                        if (exceptionOccured) {
                           // Both problems are reported in one message. A token is null when its
                           // own check passed.
                           throw new OAException("FND", "FND_SIF_DEF_NOT_CONFIG", 
                                                    new MessageToken[] {new MessageToken("CONFIG1", urlError), new MessageToken("CONFIG2", passwordError)}, 
                                                    OAException.WARNING, 
                                                    null);
                        }
    
    
  
    
  
   }
   
   
    /**
     * Errors are returned as text instead of being thrown. A successful one-way call returns null.
     */
    public String invokeWebService(String definitionName, ArrayList<String> headers, ArrayList<String> payloads) {
    HashMap<String, String> runtimeProperties = null;
    String response = null;
    Invoker invoker = null;

    try {
      runtimeProperties = new HashMap<String, String>();

      EventParameterVOImpl epVO = this.getEventParameterVO();
      Row epRow = null;
      String paramLabel = null;
      String paramValue = null;

      // Collect runtime properties from the event parameters
      epVO.reset();
      while (epVO.hasNext()) {
        epRow = epVO.next();
        // Only event parameter rows with both a label and a value become runtime properties. A
        // repeated label keeps the last value read.
        paramLabel = (epRow.getAttribute("Label") != null) ? epRow.getAttribute("Label").toString() : null;
        paramValue = (epRow.getAttribute("Value") != null) ? epRow.getAttribute("Value").toString() : null;
        if ((paramLabel != null) && (paramValue != null)) {
          runtimeProperties.put(paramLabel, paramValue);
        }
      }
      // The invoker uses this transaction's JDBC connection, so it sees this session's uncommitted
      // data.
      invoker = new Invoker(definitionName, this.getOADBTransaction().getJdbcConnection());

      if ((headers != null) && (headers.size() > 0)) {
        invoker.getSIFRequest().setHeaders(headers);
      }

      if ((payloads != null) && (payloads.size() > 0)) {
        // Only the first payload in the list is sent; the rest are ignored.
        invoker.getSIFRequest().setPayload(payloads.get(0));
      }

      if ((runtimeProperties != null) && (runtimeProperties.size() > 0)) {
        invoker.getSIFRequest().setRuntimeProperties(runtimeProperties);
      }
      // The interaction type is read from SIFDefnVO, not from the definitionName argument. Any
      // value other than REQ_RES, null included, leads to a one-way call.
      if ("REQ_RES".equals(getOperationType())) {
        response = invoker.invokeSync().getResponse();
      } else {
        invoker.invokeOneWay();
      }
    } catch (SIFException ex) {
      response = "Error Message: " + ex.getMessage();
      response += "\nError Stack: " + ex.getStackTraceString();
    } catch (Exception ex) {
      // The exception is wrapped only to reuse SIFException's stack trace formatting.
      SIFException sifEx = new SIFException(ex.getMessage(), ex);
      response =  "Error Message: Unhandled Exception: " + ex.getMessage();
      response += "\nError Stack: " + sifEx.getStackTraceString();
    }
    return response;
  }
 
  public void deleteDefinition(String definitionName){

    Row[] policyRows = null;
    
    SIFDefinitionsVOImpl definiitonVO = getSIFDefinitionsVO1();
   
    definiitonVO.initQuery(definitionName);
    // The definition row, all of its policy rows and its details row are removed, then saved in a
    // single commit.
    Row definitionRow = definiitonVO.first();
    if(definitionRow!=null)
    {
    definitionRow.remove();
    }
    SIFPoliciesVOImpl policiesVO = getSIFPoliciesVO1();
    policiesVO.initQuery(definitionName);
    // The range is opened to every row so that getAllRowsInRange returns all policy rows, not just
    // the first page.
    policiesVO.setRangeSize(-1);
    policyRows = policiesVO.getAllRowsInRange();
    for(Row sRow : policyRows)
    {
      sRow.remove();
    }
    SIFDetailsVOImpl detailsVO = getSIFDetailsVO();
    detailsVO.initQuery(definitionName);
    Row detailsRow = detailsVO.first();
    if(detailsRow!=null)
    {
    detailsRow.remove();
    }
    this.getOADBTransaction().commit();
    
  
  }
  


  /**Container's getter for WSDLServicesVO1
   */
  public WSDLServicesVOImpl getWSDLServicesVO1()
  {
    return (WSDLServicesVOImpl)findViewObject("WSDLServicesVO1");
  }

  /**Container's getter for WSDLOperationsVO1
   */
  public WSDLOperationsVOImpl getWSDLOperationsVO1()
  {
    return (WSDLOperationsVOImpl)findViewObject("WSDLOperationsVO1");
  }

  /**Container's getter for WSDLPortsVO1
   */
  public WSDLPortsVOImpl getWSDLPortsVO1()
  {
    return (WSDLPortsVOImpl)findViewObject("WSDLPortsVO1");
  }

  /**Container's getter for SIFParserPVO1
   */
  public SIFParserPVOImpl getSIFParserPVO1()
  {
    return (SIFParserPVOImpl)findViewObject("SIFParserPVO1");
  }

  /**Commits the current transaction
   */
  public void apply()
  {
    // Commits every pending change of this application module's transaction.
    getOADBTransaction().commit();
  }
 
  /**Container's getter for SIFDefinitionsVO1
   */
  public SIFDefinitionsVOImpl getSIFDefinitionsVO1()
  {
    return (SIFDefinitionsVOImpl)findViewObject("SIFDefinitionsVO1");
  }

  /**Container's getter for ServiceInvokerSearchVO1
   */
  
  public ServiceInvokerSearchVOImpl getServiceInvokerSearchVO1()
  {
  return(ServiceInvokerSearchVOImpl)findViewObject("ServiceInvokerSearchVO1");
  }
  
  /**Container's getter for SIFPoliciesVO1
   */
  public SIFPoliciesVOImpl getSIFPoliciesVO1()
  {
    return (SIFPoliciesVOImpl)findViewObject("SIFPoliciesVO1");
  }

  /**Container's getter for SIFStatusVO1
   */
  
  public SIFStatusVOImpl getSIFStatusVO1()
   {
      return (SIFStatusVOImpl)findViewObject("SIFStatusVO1");
   }    
     
  /**Container's getter for SIFStatusVO2
   */
  public SIFStatusVOImpl getSIFStatusVO2()
    {
      return (SIFStatusVOImpl)findViewObject("SIFStatusVO2");
    }

  /**Container's getter for BusEventLovVO
   */
  public BusEventLovVOImpl getBusEventLovVO()
  {
    return (BusEventLovVOImpl)findViewObject("BusEventLovVO");
  }

  /**Container's getter for ActionVO
   */
  public ActionVOImpl getActionVO()
  {
    return (ActionVOImpl)findViewObject("ActionVO");
  }

  /**Container's getter for SIFDetailsVO
   */
  public SIFDetailsVOImpl getSIFDetailsVO()
  {
    return (SIFDetailsVOImpl)findViewObject("SIFDetailsVO");
  }

  /**Container's getter for AgentLovVO
   */
  public AgentLovVOImpl getAgentLovVO()
  {
    return (AgentLovVOImpl)findViewObject("AgentLovVO");
  }

  /**Container's getter for XSLTransfLovVO
   */
  public XSLTransfLovVOImpl getXSLTransfLovVO()
  {
    return (XSLTransfLovVOImpl)findViewObject("XSLTransfLovVO");
  }

  /**Container's getter for SIFDefnVO
   */
  public SIFDefnVOImpl getSIFDefnVO()
  {
    return (SIFDefnVOImpl)findViewObject("SIFDefnVO");
  }

  /**Container's getter for EventParameterVO
   */
  public EventParameterVOImpl getEventParameterVO()
  {
    return (EventParameterVOImpl)findViewObject("EventParameterVO");
  }
}
