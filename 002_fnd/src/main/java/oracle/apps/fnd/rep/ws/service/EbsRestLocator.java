/*
 * Reads REST service and operation definitions from the integration repository tables and creates
 * function grants for them. Each method opens its own connection through DBConnectionManager and
 * releases it, with its statement and result set, in a finally block whose close errors are
 * ignored. getRestInterfaces and getRestInterface map rows of GET_ALL_REST_SERVICES to
 * EbsRestServiceBean, and getOperations turns the HTTP flag columns of each function into a verb
 * list. addGrant resolves a menu from a function name, deletes any grant on that menu and creates
 * a new one through fnd_grants_pkg, and addGrants loops over it. The read methods rethrow
 * SQLException unchecked, while addGrant reports any failure as false.
 */
package oracle.apps.fnd.rep.ws.service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.isg.common.ILogger;
import oracle.apps.fnd.isg.common.mgr.DBConnectionManager;
import oracle.apps.fnd.isg.common.mgr.LogManager;
import oracle.apps.fnd.isg.common.util.IRepAccess;
import oracle.apps.fnd.rep.ws.beans.EbsRestGrantBean;
import oracle.apps.fnd.rep.ws.beans.EbsRestOperationBean;
import oracle.apps.fnd.rep.ws.beans.EbsRestServiceBean;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

public class EbsRestLocator {

  //--------------------------------------------------
 // RCS ID
 //--------------------------------------------------
 public static final String RCS_ID = "$Header: EbsRestLocator.java 120.0.12020000.5 2014/03/13 10:00:03 devuser noship $";
  
 /**
  * Pairs each class a with a deployed REST service document class b that points back at it, plus
  * the SOA service row tying both; readers index the six columns by position.
  */
 private static final String GET_ALL_REST_SERVICES = "select a.class_id, a.class_name, a.irep_name, a.class_type, c.service_alias, c.wsdl_url \n"+
 "from fnd_irep_classes a, fnd_irep_classes b, fnd_soa_services c \n"+
 "where b.assoc_class_id = a.class_id and b.class_type = 'RESTSERVICEDOC' \n"+
 "and b.deployed_flag='Y' \n"+
 "and c.class_id = a.class_id \n"+
 "and c.derived_Class_id = b.class_id ";
 
 /**
  * One row per function flavor of the class id bound at :1; columns 3 to 6 hold the flags for GET,
  * PUT, POST and DELETE.
  */
 private static final String GET_ALL_REST_OPERATIONS = "select func.function_name, param.overload_seq, param.http_get, param.http_put, \n"+
 "param.http_post, param.http_delete \n"+
 "from fnd_form_functions func, fnd_irep_function_flavors param \n"+
 "where func.function_id = param.function_id and irep_Class_id = :1 ";
 
 /**
  * Binds menu name, grantee key and grantee type at :1 to :3 and returns grant GUID, success flag
  * and error code at :4 to :6; the grant is GLOBAL, starts at sysdate and has no end date.
  */
 private static final String INSERT_GRANT = "begin fnd_grants_pkg.grant_function(P_Api_Version=>1.0,p_menu_name=>:1,p_object_name=>'GLOBAL',P_Instance_Type=>'GLOBAL',P_Grantee_Key=>:2,p_grantee_type=>:3,p_start_date=>sysdate,p_end_date=>null,p_program_name=>'ISG',p_program_tag=>'ISG',x_grant_guid =>:4,x_success=>:5,X_ERRORCODE=>:6, P_Name=>'test_grant',P_DESCRIPTION=>'sample_description'); end;"; 
 
 /**
  * Each nested subquery must yield at most one row, or the statement fails rather than picking
  * one.
  */
 private static final String GET_MENU_NAME = "select menu_name from fnd_menus_vl where menu_id=(select menu_id from fnd_compiled_menu_functions where function_id = (select function_id from fnd_form_functions where function_name = :1))";
 
 private static final String REVOKE_CURRENT_GRANT = "begin fnd_grants_pkg.DELETE_ROW(:1); end;";
 
 /**
  * Finds grants by the same function-to-menu chain as GET_MENU_NAME, so both look at the same
  * menu.
  */
 private static final String GET_GRANT_GUID = "select GRANT_GUID from fnd_grants where menu_id = (select menu_id from fnd_compiled_menu_functions where function_id = (select function_id from fnd_form_functions where function_name = :1))";
 
 /**
   * Gets all available IREP definitions of REST Services.
   * 
   * @return EbsRestServiceBean[] Translates Rest service definitions into Java equivalents
   */

public EbsRestServiceBean[] getRestInterfaces()
  {
    final ILogger logger = LogManager.getLogger();
    logger.log("Begin getRestInterfaces()", 2);
    Connection connection = null;
    OraclePreparedStatement ostmt = null;
    OracleResultSet orset=null;
    ArrayList<EbsRestServiceBean> list = new ArrayList<EbsRestServiceBean>();
    try
    {
      connection = DBConnectionManager.getConnection();
      ostmt = (OraclePreparedStatement) connection.prepareStatement (GET_ALL_REST_SERVICES);
      orset = (OracleResultSet)ostmt.executeQuery();
      // Every row becomes one bean, with each null column replaced by an empty string.
      while (orset!=null && orset.next())
      {
        EbsRestServiceBean serviceBean = new EbsRestServiceBean();
        String className = orset.getString(2);
        className = (className==null)?"":className;
        // The service name is read from column 2, the class_name column.
        String serviceName = orset.getString(2);
        serviceName = (serviceName==null)?"":serviceName;
        String classType = orset.getString(4);
        classType = (classType==null)?"":classType;
        String alternateAlias = orset.getString(5);
        alternateAlias = (alternateAlias==null)?"":alternateAlias;
        String wadlURL = orset.getString(6);
        wadlURL = (wadlURL==null)?"":wadlURL;

        serviceBean.setServiceName(serviceName);
        serviceBean.setServiceAlias(alternateAlias);
        // For class type "PLSQL" and service name "X" this sets "plsql/X".
        serviceBean.setAlternateAlias(classType.toLowerCase()+"/"+serviceName);
        serviceBean.setWadlUrl(wadlURL);
        list.add(serviceBean);
      }
    }
    catch(SQLException sqlExp)
    {
      // Wrapped unchecked so the signature stays free of SQLException; the finally block still
      // runs.
      throw new RuntimeException(sqlExp);
    }
    finally{
      try {
        if (ostmt != null) ostmt.close();
        if (orset != null) orset.close();
        DBConnectionManager.closeConnection(connection);
      } catch (Exception e) {}
    }
    logger.log("End getRestInterfaces()", 2);
    return list.toArray(new EbsRestServiceBean[list.size()]);
  }

 /**
 * Gets details of a particular IREP definition of REST Service.
 * 
 * @param String className
 * @return EbsRestServiceBean
 */
  public EbsRestServiceBean getRestInterface(String className) {
    
    // Appended to the shared query so that :1 filters by class name.
    String whereClause = " and a.class_name = :1";
    final ILogger logger = LogManager.getLogger();
    logger.log("Begin getRestInterfaces()", 2);
    Connection connection = null;
    OraclePreparedStatement ostmt = null;
    OracleResultSet orset=null;
    EbsRestServiceBean serviceBean = new EbsRestServiceBean();
    try
    {
      connection = DBConnectionManager.getConnection();
      ostmt = (OraclePreparedStatement) connection.prepareStatement (GET_ALL_REST_SERVICES+whereClause);
      ostmt.setString(1, className);
      orset = (OracleResultSet)ostmt.executeQuery();
      // Stops after the first row; with no matching row the returned bean has had no setter
      // called.
      while (orset!=null && orset.next())
      {
        String serviceClassName = orset.getString(2);
        serviceClassName = (serviceClassName==null)?"":serviceClassName;
        String serviceName = orset.getString(2);
        serviceName = (serviceName==null)?"":serviceName;
        String classType = orset.getString(4);
        classType = (classType==null)?"":classType;
        String alternateAlias = orset.getString(5);
        alternateAlias = (alternateAlias==null)?"":alternateAlias;
        String wadlURL = orset.getString(6);
        wadlURL = (wadlURL==null)?"":wadlURL;

        serviceBean.setServiceName(serviceName);
        serviceBean.setServiceAlias(alternateAlias);
        serviceBean.setAlternateAlias(classType.toLowerCase()+"/"+serviceName);
        serviceBean.setWadlUrl(wadlURL);
        break;
      }
    }
    catch(SQLException sqlExp)
    {
      throw new RuntimeException(sqlExp);
    }
    finally{
      try {
        if (ostmt != null) ostmt.close();
        if (orset != null) orset.close();
        DBConnectionManager.closeConnection(connection);
      } catch (Exception e) {}
    }
    logger.log("End getRestInterfaces()", 2);
    return serviceBean;
  }

 /**
 * Gets the operations of a REST Service with their supported HTTP verbs.
 * 
 * @param String className
 * @return EbsRestOperationBean[]
 */
  public EbsRestOperationBean[] getOperations(String className) {
    final ILogger logger = LogManager.getLogger();
    logger.log("Begin getOperations()", 2);
    Connection connection = null;
    OraclePreparedStatement ostmt = null;
    OracleResultSet orset=null;
    ArrayList<EbsRestOperationBean> list = new ArrayList<EbsRestOperationBean>();
    try
    {
      connection = DBConnectionManager.getConnection();
      ostmt = (OraclePreparedStatement) connection.prepareStatement (GET_ALL_REST_OPERATIONS);
      // The numeric class id is looked up from the class name before binding.
      ostmt.setInt(1, IRepAccess.getClassId(className));
      orset = (OracleResultSet)ostmt.executeQuery();
      while (orset!=null && orset.next())
      {
        EbsRestOperationBean operationBean = new EbsRestOperationBean();
        String funcName = orset.getString(1);
        funcName = (funcName==null)?"":funcName;
        int overloadSeq = orset.getInt(2);
        ArrayList<String> supportedVerbs= new ArrayList<String>();
        // Flags are matched to "Y" ignoring case, and a null flag leaves the verb out; flags Y, N,
        // y, null give GET and POST.
        if ("Y".equalsIgnoreCase(orset.getString(3))) supportedVerbs.add("GET");
        if ("Y".equalsIgnoreCase(orset.getString(4))) supportedVerbs.add("PUT");
        if ("Y".equalsIgnoreCase(orset.getString(5))) supportedVerbs.add("POST");
        if ("Y".equalsIgnoreCase(orset.getString(6))) supportedVerbs.add("DELETE");

        operationBean.setOperationName(funcName);
        operationBean.setOverloadSequence(overloadSeq);
        operationBean.setSupportedVerbs(supportedVerbs.toArray(new String[supportedVerbs.size()]));
        list.add(operationBean);
      }
    }
    catch(SQLException sqlExp)
    {
      throw new RuntimeException(sqlExp);
    }
    catch(Exception e){
      // Other exceptions are printed, and the operations collected before the failure are
      // returned.
      e.printStackTrace();
    }
    finally{
      try {
        if (ostmt != null) ostmt.close();
        if (orset != null) orset.close();
        DBConnectionManager.closeConnection(connection);
      } catch (Exception e) {}
    }
    logger.log("End getOperations()", 2);
    return list.toArray(new EbsRestOperationBean[list.size()]);
  }

  public EbsRestGrantBean[] listGrants(String className) {
    return null;
  }


  /**
   * Returns true only when the grant call reports success. It returns false when no menu is found
   * for the function or when any exception occurs.
   */
  public static Boolean addGrant(EbsRestGrantBean grant) {

    //function name is classType, serviceName and operationName joined with colons
    Boolean result = false;
    String className = grant.getClassType() +":" + grant.getServiceName()+":"+grant.getOperationName();
    Connection connection = null;
    OraclePreparedStatement getStmt = null;
    OracleCallableStatement ocstmt = null;
    OraclePreparedStatement prStmt = null;
    OracleResultSet orset=null;
    String appsRespName = null;
    String appsRespGuid = null;
    try{
      connection = DBConnectionManager.getConnection();
      
      //getting menu_name of a grant
      getStmt = (OraclePreparedStatement) connection.prepareStatement(GET_MENU_NAME);
      getStmt.setString(1, className);
      orset=(OracleResultSet)getStmt.executeQuery();
      // If several rows come back, the last one's menu name is kept.
      while(orset.next()){
      appsRespName = orset.getString(1);
      }
      orset.close();
      getStmt.close();
      // Without a menu nothing is revoked or created.
      if (appsRespName == null){
        return result;
      }

      // Cleared so the finally block does not close the already closed result set again.
      orset = null;

      //getting grant_guid to revoke previous grant of same menu
      getStmt = (OraclePreparedStatement) connection.prepareStatement(GET_GRANT_GUID);
      getStmt.setString(1, className);
      orset=(OracleResultSet)getStmt.executeQuery();
      while(orset.next()){
      appsRespGuid = orset.getString(1);
      }
      orset.close();
      getStmt.close();
      
      //if a grant exists then revoking using grant_guid
      if(appsRespGuid != null){
      // The delete is committed before the new grant is attempted, so it stands even if the
      // creation below fails.
      prStmt = (OracleCallableStatement) connection.prepareCall(REVOKE_CURRENT_GRANT);
      prStmt.setString(1, appsRespGuid);
      prStmt.execute();
      connection.commit();
      }
      
      //creating a grant
      ocstmt = (OracleCallableStatement) connection.prepareCall(INSERT_GRANT);
      ocstmt.setString(1, appsRespName);
      ocstmt.setString(2, grant.getGrantee());
      ocstmt.setString(3, grant.getGranteeType());
      ocstmt.registerOutParameter(4, java.sql.Types.VARCHAR);
      ocstmt.registerOutParameter(5, java.sql.Types.VARCHAR);
      ocstmt.registerOutParameter(6, java.sql.Types.VARCHAR);
      ocstmt.execute();
      // A null success flag throws here; the catch then leaves the result false.
      if(ocstmt.getString(5).equalsIgnoreCase("T")){
      result = true;
      }
  
      }
    catch(Exception exp){
      exp.printStackTrace();
    }
    finally{
      try {
        if (getStmt != null) getStmt.close();
        if (orset != null) orset.close();
        if (ocstmt != null) ocstmt.close();
        if (prStmt != null) prStmt.close();
        DBConnectionManager.closeConnection(connection);
      } catch (Exception e) {}
    }
    return result;
  }

  public Boolean removeGrant(EbsRestGrantBean grant) {
    return null;
  }
    
  //calls addGrant for each grant, returning the result of the last one
  public Boolean addGrants(List<EbsRestGrantBean> grantList) {
    // An empty list returns true without calling addGrant.
    Boolean result = true;
    for(int i = 0; i < grantList.size(); i++){
      result = addGrant(grantList.get(i));
      }
    return result;
  }
  
  public static void main(String[] args){
  }
}
