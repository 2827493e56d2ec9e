/*
 * Server-side application module behind the proxy configuration pages. It runs queries and edits
 * for the global proxy grant, for the rows tied to the global exclusion role, and for the rows
 * tied to the manage-proxies role. Pages first call the query methods to load rows, then the edit
 * methods on the current or matching rows, then Commit or rollback. Except createInstanceSet,
 * which commits its own change set, edits reach the database only at Commit. The transaction also
 * carries shared state: the isClearCache flag read by getRules, the menu and object ids cached by
 * getVarList, and the change-set number stored by createInstanceSet.
 */
package oracle.apps.fnd.umx.proxy.config.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;

public class ProxyConfAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID =
          "$Header: ProxyConfAMImpl.java 120.0.12020000.10 2019/01/30 10:24:53 jsmith noship $";
  /**
   * Registers the header string with VersionInfo once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
 
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ProxyConfAMImpl() {
  }

  public void filterData(String text, String val){
    // Delegates to initQuery, which re-executes only when text is Role_Name or Display_Name and
    // val is non-null; any other text leaves the earlier result rows in place.
    getUmxProxyAdminRespEOVO1().initQuery(text, val);
  }
  
  public void getRestrictedResps(){
    UmxProxyAdminRespEOVOImpl umxProxyAdminRespEOVOImpl = getUmxProxyAdminRespEOVO1();
    // Cached rows are dropped before the query restricted to the exclusion role runs, so rows from
    // an earlier filter are not shown.
    umxProxyAdminRespEOVOImpl.clearCache();
    umxProxyAdminRespEOVOImpl.getWFRoleWithGlobalExculsion();
  }

  /**
   * setting order by clause on querying Fndlookups and also getting the 
   * proxy access options.(Restricted, All, None);
   */
  public void initFNDLookupSingleQuery(){  
    FndLookUPVOImpl fndLookUPVO = getFndLookUPVO();
    // A null result means no view object instance named FndLookUPVO was found; the error is a
    // translated UMX_VIEWOBJECT_NOT_FOUND message with the object name as its token.
    if (fndLookUPVO == null)  {       
      MessageToken[] tokens = 
      { new MessageToken("OBJECT_NAME", "FndLookUPVO") };
      throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
    }
    // Ordering by Tag fixes the order in which the access options come back for display.
    fndLookUPVO.setOrderByClause("Tag");    
    fndLookUPVO.getFndLookUp("UMX_PROXY_ACCESS_OPTIONS");
    fndLookUPVO.executeQuery();        
  }


  /**
   * Loads the global proxy grant and derives the access option from its end date.
   */
  public void initPublicAccessGrantVO(){
    GrantedPolicysVOImpl grantedPolicysVO = getGrantedPolicysVO1();    
    grantedPolicysVO.initGlobalProxyUIGrantQuery();
    // first() also makes the row current, which the getCurrentRow call below relies on; with no
    // grant row nothing is derived.
    Row row = grantedPolicysVO.first();
    if(row!=null){
      GrantedPolicysVORowImpl gprVORow = (GrantedPolicysVORowImpl)grantedPolicysVO.getCurrentRow();
      OADBTransaction oadbTransaction = (OADBTransaction) getDBTransaction();
      // A null end date maps to option ALL, and an end date at or before the database date maps to
      // RESTRICTED; a future end date sets neither attribute. Example: DisableReadOnly stamps the
      // current DB date, so the next load yields RESTRICTED, while EnableReadOnly clears the date,
      // giving ALL.
      if(gprVORow.getEndDate()==null){
        gprVORow.setGlobalAccess(Boolean.FALSE); 
        gprVORow.setOption("ALL");
      }else if(gprVORow.getEndDate().compareTo(oadbTransaction.getCurrentDBDate())<=0){
        gprVORow.setGlobalAccess(Boolean.TRUE);
        gprVORow.setOption("RESTRICTED");
      }
    }
  }

  public void EnableReadOnly(){
    GrantedPolicysVORowImpl currentRow =
      (GrantedPolicysVORowImpl)getGrantedPolicysVO1().getCurrentRow();
    // A current row must exist; these two values are exactly what initPublicAccessGrantVO later
    // reads back as option ALL.
    currentRow.setGlobalAccess(Boolean.FALSE);
    currentRow.setEndDate(null);
  }
  
  public void DisableReadOnly(){
    GrantedPolicysVORowImpl currentRow =
      (GrantedPolicysVORowImpl)getGrantedPolicysVO1().getCurrentRow();
    currentRow.setGlobalAccess(Boolean.TRUE);
    OADBTransaction oadbTransaction =
      (OADBTransaction)getDBTransaction();
    // An existing end date is kept rather than moved, so a past date still yields RESTRICTED on
    // the next load while a future one yields neither option.
    if(currentRow.getEndDate()==null)
      currentRow.setEndDate(oadbTransaction.getCurrentDBDate());     
  }

  public void getWFRoleWithManageProxy(){
    // The second instance of the same view object holds the manage-proxy rows, so they are queried
    // and edited apart from the exclusion rows in the first instance.
    UmxProxyAdminRespEOVOImpl umxProxyAdminRespEOVOImpl =getUmxProxyAdminRespEOVO2();
    umxProxyAdminRespEOVOImpl.clearCache();
    umxProxyAdminRespEOVOImpl.getWFRoleWithManageProxy();
  }

  /** getting the roles for the manage proxy access.
   */
  public void getRules() {
    GrantedPolicysVOImpl grantedPolicysVO = getGrantedPolicysVO1();

    // A value of "n" skips clearing the cache once and resets the flag
    String status = (String)getOADBTransaction().getValue("isClearCache");
    if(!"n".equals(status))
      grantedPolicysVO.clearCache();
    else{
      getOADBTransaction().putValue("isClearCache", "y");
    }
   
    // The query runs in both branches; the flag decides only whether cached rows are dropped
    // first.
    grantedPolicysVO.initProxyPolicyGrantQuery();
  }
  
    
  public String[] getVarList()  { 
    ///cache the menuid and object id in transaction to avoid refetching it from DB.
    String varList[] = new String[2]; 
    String menuId =
      (String)getOADBTransaction().getTransientValue("cachedMenuId");
    String objectId =
      (String)getOADBTransaction().getTransientValue("cachedObjectId");
    // An empty string counts as a miss, so a lookup that earlier found no row is retried on each
    // call instead of being served from the cache.
    if(menuId==null || objectId==null || "".equals(menuId)|| "".equals(objectId)){ 
      String query = "select MENU_ID from fnd_menus_vl where MENU_NAME like 'UMX_OBJ_DESIGNATE_PROXY_PERMS'";
      // Each lookup yields the first column of the first row as text, so varList[0] holds the menu
      // id and varList[1] the object id; an SQL NULL id reads back as "0" through getInt.
      varList[0] = excuteAndGetFirstResult(query,Integer.class); 
      query = "select OBJECT_ID from FND_OBJECTS_VL where OBJ_NAME ='UMX_USER_OBJECT'"; //Get Menu_id and object id for Designate proxy       
      varList[1] = excuteAndGetFirstResult(query,Integer.class);
      getOADBTransaction().putTransientValue("cachedMenuId", varList[0]); 
      getOADBTransaction().putTransientValue("cachedObjectId", varList[1]);
    }else{
      //return same menu id and object id 
      varList[0] = menuId;      
      varList[1] = objectId;     
    }
    return varList;
  } 

  public void RemoveRestrictedResp(String RelationshipKey,String SuperNameKey){
    UmxProxyAdminRespEOVOImpl umxProxyAdminRespEOVO = getUmxProxyAdminRespEOVO1();
    // Only rows already fetched are scanned, and the range is widened to that count so
    // getRowAtRangeIndex can reach each one. Example: with 5 fetched rows, indexes 0 to 4 are
    // checked.
    int rangeSize = umxProxyAdminRespEOVO.getFetchedRowCount();
    // A separate named iterator leaves the current row of the default iterator unchanged; it is
    // closed after the scan.
    RowSetIterator rowSetIterator =
      umxProxyAdminRespEOVO.createRowSetIterator("selectIter");
    if(rangeSize>0){
      rowSetIterator.setRangeStart(0);
      rowSetIterator.setRangeSize(rangeSize);
      for(int i=0;i<rangeSize;i++){
        OARow currentRow = (OARow)rowSetIterator.getRowAtRangeIndex(i);
        // Appending an empty string turns a null attribute into the text "null" and a Number into
        // its digits, so keys are compared as strings; both key arguments must be non-null.
        String currentRsKey = (currentRow.getAttribute("RelationshipId") + "");
        String currentSName = (currentRow.getAttribute("SuperName") + "");
        // A match on either the relationship id or the super name is enough, and only the first
        // matching row is removed; at commit the entity's doDML expires the workflow role
        // relationship for it.
        if(RelationshipKey.equals(currentRsKey) || SuperNameKey.equals(currentSName)){           
            currentRow.remove();
            break;
        }
      }
    }
    rowSetIterator.closeRowSetIterator();
  }

  public void RemoveSelectedWfRoles(String relationshipKey,String subNameKey){      
    UmxProxyAdminRespEOVOImpl umxProxyAdminRespEOVO = getUmxProxyAdminRespEOVO2();
    int rangeSize = umxProxyAdminRespEOVO.getFetchedRowCount();
    RowSetIterator rowSetIterator =
      umxProxyAdminRespEOVO.createRowSetIterator("selectIter2");
    if(rangeSize>0){
      rowSetIterator.setRangeStart(0);
      rowSetIterator.setRangeSize(rangeSize);
      for(int i=0;i<rangeSize;i++){
        OARow currentRow = (OARow)rowSetIterator.getRowAtRangeIndex(i);
        String currentRsKey = (currentRow.getAttribute("RelationshipId") + "");
        String currentSName = (currentRow.getAttribute("SubName") + "");
        // Same scan as RemoveRestrictedResp, but over the manage-proxy rows and matching on
        // SubName.
        if(relationshipKey.equals(currentRsKey) || subNameKey.equals(currentSName)){          
            currentRow.remove();
            break;
        }
      }
    }
    rowSetIterator.closeRowSetIterator();
  }  


  public void Commit() { 
    // Posts all pending inserts and removals; for UmxProxyAdminRespEO rows this is when doDML adds
    // or expires the workflow role relationships.
    this.getOADBTransaction().commit();
  }
   
  public void rollback() {
    this.getOADBTransaction().rollback();
  }

  //createInstanceSet is used to create InstanceSets using a new view 
  /**
   * creates a new instance set.
   * @param instanceId 
   * @param instanceName
   * @param description
   * @param predicate
   * @param ida
   * @param objectId
   * @return return the instanceSetId.
   */
  public String createInstanceSet (String instanceId,
                              String instanceName,
                              String description,
                              String predicate,
                              String ida,
                              String objectId) {

    PolicyInstanceSetVOImpl vo = getPolicyInstanceSetVO1();
    // A fetch size of zero lets executeQuery prepare the view object without loading rows, so the
    // new row goes into an empty row set.
    vo.setMaxFetchSize(0);
    vo.executeQuery();
    OARow row = (OARow)vo.createRow();
    // The id comes from the database sequence before the row is built and is also the value
    // returned.
    oracle.jbo.domain.Number key = getOADBTransaction().getSequenceValue("FND_OBJECT_INSTANCE_SETS_S");
    
    row.setAttribute("InstanceSetId",key);
    // The set's internal name comes from instanceId and its display name from instanceName;
    // objectId must parse as an integer, or NumberFormatException is thrown.
    row.setAttribute("InstanceSetName",instanceId);
    row.setAttribute("ObjectId",new Integer(objectId));
    row.setAttribute("Predicate",predicate);
    row.setAttribute("DisplayName", instanceName);
    row.setAttribute("Description", description);
    row.setNewRowState((byte) 0);
    vo.insertRow(row);
    
    int changeSetNumber =
        vo.getDBTransaction().commitAndSaveChangeSet();
    getOADBTransaction().applyChangeSet(changeSetNumber);
    getOADBTransaction().putValue("ChangeSetId", new Integer(changeSetNumber));
    return key.stringValue();
  }


  /** this method creates a new grant.
   * @param instanceId 
   * @param instanceName
   * @param description
   * @param callerURL
   * @param ida
   * @param menuId
   * @param objectId
   */
  public void createNewGrant(String instanceId,
                              String instanceName,
                              String description,                              
                              String callerURL,
                              String ida,
                              String menuId,
                              String objectId) {
    
    GrantedPolicysVOImpl vo = getGrantedPolicysVO1();    
    // The query runs only when the view object is not yet prepared, so rows already loaded by
    // getRules stay and the new grant is added beside them.
    if(!vo.isPreparedForExecution()){
      vo.setMaxFetchSize(0);
      vo.executeQuery();
    } 
    OARow row = (OARow)vo.createRow();
    
    
    try{  
      // The ids arrive as strings and are converted to Number; if a conversion throws
      // SQLException, that attribute and any after it in this block stay unset.
      row.setAttribute("MenuId", new oracle.jbo.domain.Number(menuId));
      row.setAttribute("ObjectId", new oracle.jbo.domain.Number(objectId));
      row.setAttribute("InstanceSetId", new oracle.jbo.domain.Number(instanceId));
    }catch(java.sql.SQLException ex){
    }
    row.setAttribute("InstanceType", "SET");
    row.setAttribute("InsName", instanceName);
    row.setAttribute("InsDesc",description);

    row.setAttribute("Name", instanceName);
    row.setAttribute("Description", description);
    row.setAttribute("ProgramName", "PROXYPOLICY");
    row.setAttribute("ProgramTag", "UMX");
    row.setAttribute("StartDate", getOADBTransaction().getCurrentDBDate());
    // The grant goes to the GLOBAL grantee and starts at the database date; the row is only
    // inserted here, so Commit must follow.
    row.setAttribute("GranteeKey", "GLOBAL");
    row.setAttribute("GranteeType", "GLOBAL");
    row.setNewRowState((byte) 0);
    vo.insertRow(row);
  }

  public void GrantRemoveHandler(String grantGuid) {
    GrantedPolicysVOImpl umxProxyAdminRespEOVO = getGrantedPolicysVO1();
    int rangeSize = umxProxyAdminRespEOVO.getFetchedRowCount();
    RowSetIterator rowSetIterator =
      umxProxyAdminRespEOVO.createRowSetIterator("selectIter");
    if(rangeSize>0){
      rowSetIterator.setRangeStart(0);
      rowSetIterator.setRangeSize(rangeSize);
    // A null grantGuid skips the scan and removes nothing; otherwise the first row whose GrantGuid
    // text equals it is removed.
    if (grantGuid != null)
      for(int i=0;i<rangeSize;i++){
        OARow currentRow = (OARow)rowSetIterator.getRowAtRangeIndex(i);
        String currentRsKey = (currentRow.getAttribute("GrantGuid") + "");
        if(grantGuid.equals(currentRsKey)){
            currentRow.remove();
            break;
        }
      }
  }
    rowSetIterator.closeRowSetIterator();
  }
  
  /**
   * Container's getter for UmxProxyAdminRespEOVO1
   */
  public UmxProxyAdminRespEOVOImpl getUmxProxyAdminRespEOVO1() {
    return (UmxProxyAdminRespEOVOImpl)findViewObject("UmxProxyAdminRespEOVO1");
  }


  /**
   * executes a query and returns value for the expected class type. ( String /Integer)
   * @param query
   * @param retJavaType
   * @return 
   */
  private String excuteAndGetFirstResult(String query,
                                         Class retJavaType) {
    OADBTransaction dbTransaction = getOADBTransaction();   
    OracleCallableStatement oracleStatement = null;
    OracleResultSet resultSet = null;
    // An empty string is returned when the query yields no row, or when retJavaType is neither
    // Integer nor String.
    String result ="";
    try {
        oracleStatement = (OracleCallableStatement)dbTransaction.createCallableStatement(query, OADBTransaction.DEFAULT);
        resultSet =
            (OracleResultSet)oracleStatement.executeQuery(query);
        if (resultSet.next()) {
          if (retJavaType.equals(Integer.class))
            result = resultSet.getInt(1)+"";        
          if (retJavaType.equals(String.class))
             result = resultSet.getString(1);
        }
    } catch (Exception e) {
       // Any failure, including an SQL error, surfaces as an error-level OAException whose message
       // contains the query text.
       throw new OAException("Problem while excuting Query "+query, OAException.ERROR);
   } finally {
       // The statement is closed on every path, and errors from close are ignored so they cannot
       // replace the result or the earlier exception.
       try {
           if (oracleStatement != null)
               oracleStatement.close();
       } catch (Exception e) {
       }
    }
    return result;
  }

  /**
   * This is the filter roles method
   **/
   public void filterRoles(String searchstring){    
     getListRespLovVO1().filterWfRoles(searchstring);    
   }  


  /**
   * @param instanceSetId
   */
   public void getInstaceSetById(String instanceSetId){
     PolicyInstanceSetVOImpl vo = getPolicyInstanceSetVO1();        
     // Clearing old bind values first keeps parameters from an earlier query off the new where
     // clause; the id binds to :1 at index 0.
     vo.setWhereClauseParams(null);
     vo.setWhereClause("INSTANCE_SET_ID = :1");
     vo.setWhereClauseParam(0, instanceSetId);        
     // -1 lifts the zero fetch limit that createInstanceSet sets on this view object, so matching
     // rows are actually fetched.
     vo.setMaxFetchSize(-1);
     vo.executeQuery(); 
     
   } 
   

  /**
   * Launches the Business Components tester for this application module.
   * @param args
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.umx.proxyconf.server",
                   "ProxyConfAMLocal");
  }

  /**
   * Container's getter for ListRespLovVO1
   */
  public oracle.apps.fnd.umx.proxy.config.server.ListRespLovVOImpl getListRespLovVO1() {
    return (oracle.apps.fnd.umx.proxy.config.server.ListRespLovVOImpl)findViewObject("ListRespLovVO1");
  }

  /**
   * Container's getter for PolicyInstanceSetVO1
   */
  public oracle.apps.fnd.umx.proxy.config.server.PolicyInstanceSetVOImpl getPolicyInstanceSetVO1() {
    return (oracle.apps.fnd.umx.proxy.config.server.PolicyInstanceSetVOImpl)findViewObject("PolicyInstanceSetVO1");
  }

  /**
   * Container's getter for GrantedPolicysVO1
   */
   public GrantedPolicysVOImpl getGrantedPolicysVO1() {
     return (GrantedPolicysVOImpl)findViewObject("GrantedPolicysVO1");
   }

  /**
   * Container's getter for PolicyInstanceSetLovVO1
   */
  public oracle.apps.fnd.umx.proxy.config.server.PolicyInstanceSetLovVOImpl getPolicyInstanceSetLovVO1() {
    return (oracle.apps.fnd.umx.proxy.config.server.PolicyInstanceSetLovVOImpl)findViewObject("PolicyInstanceSetLovVO1");
  }

  /**
   * Container's getter for UmxProxyAdminRespEOVO2
   */
  public UmxProxyAdminRespEOVOImpl getUmxProxyAdminRespEOVO2() {
    return (UmxProxyAdminRespEOVOImpl)findViewObject("UmxProxyAdminRespEOVO2");
  }

  /**
   * Container's getter for FndLookUPVO
   */
  public FndLookUPVOImpl getFndLookUPVO() {
    return (FndLookUPVOImpl)findViewObject("FndLookUPVO");
  }

  /**
   * Exported placeholder method; does nothing.
   */
  public void sampleProxyConfAMImplExportable() {
    
  }

  /**
   * Exported placeholder method; does nothing.
   */
  public void sampleProxyConfAMImplExportable2(String menuId) {
    
  }

  /**
   * Container's getter for RoleTypePVO1
   */
  public oracle.apps.fnd.umx.roleAdmin.server.RoleTypePVOImpl getRoleTypePVO1() {
    return (oracle.apps.fnd.umx.roleAdmin.server.RoleTypePVOImpl)findViewObject("RoleTypePVO1");
  }

}
