/*
 * Application module that updates whether web resources are allowed or denied, working on an
 * allowed view object and a denied view object. Each bulk action reads rows from one of these view
 * objects and packs each chosen row into a database object holding name, type code and an allowed
 * flag ("Y" to allow, "N" to deny). It then hands the whole batch to setResourcesState, which
 * sends it as one typed array to a stored procedure. The two "all" actions first lift the view
 * object's range and fetch limits so every row is read, and restore them in a finally block.
 * denyAR, allowDR and allowAllDR remove the sent rows from their view object once the database
 * call returns, while denyAllNUR leaves its rows in place.
 */
package oracle.apps.fnd.security.resource.reports.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

public class SimpleUIResourceAMImpl extends OAApplicationModuleImpl {

  public static final String RCS_ID =
    "$Header: SimpleUIResourceAMImpl.java 120.0.12020000.1 2020/07/21 12:45:49 devuser noship $";

  /**
   * Registers the version header with VersionInfo when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.server");
  /**
   * The block commits right after the procedure call, so every call through this string also
   * commits whatever else is pending in the same database transaction.
   */
  private static final String SET_RES_STATE = 
    "begin FND_WEB_RESOURCE_PKG.ALLOW_DENY_RESOURCES(:1, :2, :3); commit; end; ";
  /**
   * Database object type for one resource entry; the STRUCTs built below fill its attributes in
   * the order name, type code, allowed flag.
   */
  private static final String STRUCT_DESCRPTOR_TYPE = "FND_WEB_RESOURCE_TYPE";
  /**
   * Database collection type of those entries, used to build the array bound as the first
   * parameter of SET_RES_STATE.
   */
  private static final String ARRAY_DESCRIPTOR_TYPE = "FND_WEB_RESOURCE_TBL";

  /**
   * Maps a list name to its view object: "AllowedResources" and "DeniedResources" are the only
   * names recognised, and any other value, including null, returns null.
   */
  public OAViewObject getVOByName(String voName) {
    OAViewObjectImpl viewObj = null;
    if("AllowedResources".equals(voName)){
      viewObj = getAllowedResourcesVO1();
    } else if("DeniedResources".equals(voName)) {
      viewObj = getDeniedResourcesVO1();      
    }    
    return viewObj;
  }

  /**
   * Counts rows whose Selection attribute is "Y" in the view object named by voName; the name must
   * be one getVOByName recognises, because its result is used without a null check. Example: three
   * rows with Selection Y, null and Y give 2.
   */
  public int  getSelectedRowsCount(String voName) {
    OAViewObject vo = getVOByName(voName);
    Row[] selectedRows = vo.getFilteredRows("Selection", "Y");
    return selectedRows.length;
  }

  public void denyAllNUR() {
    OAViewObject vo = getAllowedResourcesVO1();
    vo.getQuery();
    // The current limits are saved here so the finally block can put them back after the unlimited
    // query below.
    int rangeSize_old = vo.getRangeSize();
    int maxFetchSize_old = vo.getMaxFetchSize();
    
    //disable the maxfetch etc 
    vo.setMaxFetchSize(-1);
    // A range size and fetch size of -1 mean no limit, so after the re-executed query
    // getAllRowsInRange returns every row instead of one page.
    vo.setRangeSize(-1);
    vo.executeQuery(); // execute the query with new attr settings
    Row[] allRows = vo.getAllRowsInRange();
    // One buffer is reused for each row; its three slots follow the attribute order of
    // FND_WEB_RESOURCE_TYPE.
    Object[] objRes = new Object[3];
    try {
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor res_desc = StructDescriptor.createDescriptor(STRUCT_DESCRPTOR_TYPE, conn);
      Object[] resources = new Object[allRows.length];
      for(int i = 0; i < allRows.length; i++) {
        AllowedResourcesVORowImpl row = (AllowedResourcesVORowImpl)allRows[i];
        objRes[0] = row.getResourceName();
        objRes[1] = row.getResourceTypeCode();
        // Every row, selected or not, is sent with "N", and no row is removed from the view object
        // afterwards.
        objRes[2] = "N";
        STRUCT resource = new STRUCT(res_desc, conn, objRes);
        resources[i] = resource;
      }
      // One database call handles the whole batch; SQL failures inside it come back as OAException
      // and so are not caught by the SQLException handler below.
      setResourcesState(conn, resources);
    } catch(SQLException sqle){
        // Only failures while building the descriptor or STRUCTs reach here; they are printed and
        // the method returns normally after the limits are restored.
        sqle.printStackTrace();
    } finally {
      // restore the view object query attributes
      vo.setMaxFetchSize(maxFetchSize_old);
      vo.setRangeSize(rangeSize_old);
    }
  }

  /**
   * Denies the rows ticked in the allowed view object; only rows already in the current range are
   * checked, since the range size is left unchanged here.
   */
  public void denyAR() {
    OAViewObject vo = getAllowedResourcesVO1();
    Row[] allRows = vo.getAllRowsInRange();
    Object[] objRes = new Object[3];
    ArrayList resources = new ArrayList();
    ArrayList selectedRows = new ArrayList();
    try {
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor res_desc =StructDescriptor.createDescriptor (STRUCT_DESCRPTOR_TYPE, conn); 
      for(int i = 0; i < allRows.length; i++) {
        AllowedResourcesVORowImpl row = (AllowedResourcesVORowImpl)allRows[i];
        // Selection must be exactly "Y"; null or any other value skips the row. Example: rows A=Y,
        // B=null, C=Y send [A,N] and [C,N], and A and C are then removed.
        if(row.getSelection() != null && row.getSelection().equals("Y")) {
          objRes[0] = row.getResourceName();
          objRes[1] = row.getResourceTypeCode();
          objRes[2] = "N";
          STRUCT resource = new STRUCT(res_desc, conn, objRes);
          resources.add(resource);        
          // The row leaves the allowed list only after the database call is made.
          selectedRows.add(row);
        }
      }
      // With nothing selected, an empty array is still sent to the database.
      setResourcesState(conn, resources.toArray());
      for(int i = 0; i < selectedRows.size(); i++) {
        ((Row)selectedRows.get(i)).remove();
      }
    } catch(SQLException sqle){
      // The exception is only printed. Selected rows stay in the view object.
      sqle.printStackTrace();
    }
  }

  /**
   * Mirror of denyAR for the denied view object: selected rows are sent with "Y" to allow them and
   * are then removed from the denied list.
   */
  public void allowDR() {
    OAViewObject vo = getDeniedResourcesVO1();
    Row[] allRows = vo.getAllRowsInRange();
    Object[] objRes = new Object[3];
    ArrayList resources = new ArrayList();
    ArrayList selectedRows = new ArrayList();
    try {
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor res_desc =StructDescriptor.createDescriptor (STRUCT_DESCRPTOR_TYPE, conn); 
      for(int i = 0; i < allRows.length; i++) {
        DeniedResourcesVORowImpl row = (DeniedResourcesVORowImpl)allRows[i];
        if(row.getSelection() != null && row.getSelection().equals("Y")) {
          objRes[0] = row.getResourceName();
          objRes[1] = row.getResourceTypeCode();
          objRes[2] = "Y";
          STRUCT resource = new STRUCT(res_desc, conn, objRes);
          resources.add(resource);        
          selectedRows.add(row);
        }
      }
      Object[] resourcesArray = resources.toArray();
      setResourcesState(conn, resourcesArray);
      for(int i = 0; i < selectedRows.size(); i++) {
        ((Row)selectedRows.get(i)).remove();
      }
    } catch(SQLException sqle){
      // As in denyAR, a failure while building the batch is printed and no row is removed.
      sqle.printStackTrace();
    }

  }

  /**
   * Allows every denied resource that is not disabled, reading all rows by lifting the range and
   * fetch limits the same way as denyAllNUR.
   */
  public void allowAllDR(){   
    OAViewObject vo = getDeniedResourcesVO1();
    int rangeSize_old = vo.getRangeSize();
    int maxFetchSize_old = vo.getMaxFetchSize();
    //disable the maxfetch etc 
    vo.setMaxFetchSize(-1);
    vo.setRangeSize(-1);
    vo.executeQuery(); // execute the query with new attr settings
    
    Row[] allRows = vo.getAllRowsInRange();
    Object[] objRes = new Object[3];
    ArrayList resources = new ArrayList();
    ArrayList selectedRows = new ArrayList();
    try {
      Connection conn = this.getOADBTransaction().getJdbcConnection();
      StructDescriptor res_desc =StructDescriptor.createDescriptor (STRUCT_DESCRPTOR_TYPE, conn); 
      for(int i = 0; i < allRows.length; i++) {
        DeniedResourcesVORowImpl row = (DeniedResourcesVORowImpl)allRows[i];
        // Rows flagged Disabled stay in the denied list. Every other row is passed with "Y" and
        // removed after the database call.
        if(!row.getDisabled()) {
          objRes[0] = row.getResourceName();
          objRes[1] = row.getResourceTypeCode();
          objRes[2] = "Y";
          STRUCT resource = new STRUCT(res_desc, conn, objRes);
          resources.add(resource);        
          selectedRows.add(row);
        }
      }
      setResourcesState(conn, resources.toArray());
      for(int i = 0; i < selectedRows.size(); i++) {
        ((Row)selectedRows.get(i)).remove();
      }
    } catch(SQLException sqle){
      sqle.printStackTrace();
    } finally {
      // restore the view object query attributes
      vo.setMaxFetchSize(maxFetchSize_old);
      vo.setRangeSize(rangeSize_old);
    }
  }

  /**
   * Sets one resource's state through SET_RES_STATE with three string binds. Returns false without
   * touching the database when no JDBC connection is available and true after a successful
   * execute; SQL errors are rethrown as OAException.
   */
  public boolean setResState(String name, String type, String allowed) {
    Connection conn = getOADBTransaction().getJdbcConnection();        
    CallableStatement cstmt = null;
    
    if (conn != null){
      try{
        cstmt = conn.prepareCall(SET_RES_STATE);
        
        cstmt.setString(1,name);
        cstmt.setString(2,type);
        cstmt.setString(3,allowed);      
        
        cstmt.execute();
        
      } catch (SQLException sqle){
        throw OAException.wrapperException(sqle);
      } finally {
        if (cstmt != null){    
          try{
            // Close failures are ignored so they cannot replace the result or the exception
            // already being thrown.
            cstmt.close();
          } catch (Exception noop){}
        }
      }
    } 
    else
      return false;
    
    return true;
  }

  /**
   * Returns the integer read back from the third parameter. SQL errors are rethrown as OAException.
   */
  private int setResourcesState(Connection conn, Object resourcesRows) {
    int res = 0;
    try {
      // The collection descriptor is looked up by name on this connection; the Object[] passed in
      // must hold STRUCTs of the matching element type.
      ArrayDescriptor arr_desc = new ArrayDescriptor(ARRAY_DESCRIPTOR_TYPE, conn);
      ARRAY array = new ARRAY(arr_desc, conn, resourcesRows);
      OracleCallableStatement qStmt =(OracleCallableStatement) conn.prepareCall(SET_RES_STATE);
      try {
        // Bind 1 takes the batch; binds 2 and 3 are outputs, read only after execution.
        qStmt.setARRAY(1, array);
        qStmt.registerOutParameter(2, Types.VARCHAR);
        qStmt.registerOutParameter(3, Types.INTEGER);

        qStmt.executeQuery();
        qStmt.getString(2);
        res = qStmt.getInt(3);
      } finally {qStmt.close();}
    } catch(SQLException sqle){
      throw OAException.wrapperException(sqle);
    }
    return res;
  }

  /**
   * Container's getter for AllowedResourcesVO1
   */
  public AllowedResourcesVOImpl getAllowedResourcesVO1() {
    return (AllowedResourcesVOImpl)findViewObject("AllowedResourcesVO1");
  }

  /**
   * Container's getter for AllResourcesVO1
   */
  public AllResourcesVOImpl getAllResourcesVO1() {
    return (AllResourcesVOImpl)findViewObject("AllResourcesVO1");
  }

  /**
   * Container's getter for DeniedResourcesVO1
   */
  public DeniedResourcesVOImpl getDeniedResourcesVO1() {
    return (DeniedResourcesVOImpl)findViewObject("DeniedResourcesVO1");
  }

  public void sampleResourceAdminAMImplExportable() {
  }

  public void sampleResourceAdminAMImplExportable2(String par1) {
  }

  /**sample main for debugging Business Components code using the tester
   */
  public static void main(String[] args) {
    // Starts the Business Components tester for the ResourceAdminAMLocal configuration in this
    // package.
    launchTester("oracle.apps.fnd.security.resource.reports.server", "ResourceAdminAMLocal");
  }

  public void sampleManagementByResAdminAMImplExportable() {
  }

  public void sampleManagementByResAdminAMImplExportable2(String par1) {
  }
}
