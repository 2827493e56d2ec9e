/*
 * Builds and runs the queries behind a work-queue tree of nodes and the data table of the node the
 * user drills into. A resource id is stored in shared state, used to run the PL/SQL node
 * enumeration and count refresh, and then read again when SQL is assembled. For a drilled node,
 * grid column metadata becomes a select list, and a stored where clause, bind value substitution,
 * quick filter fragments and sort columns are added to it. The SQL is then run in a dynamic view
 * object whose name carries a counter. A single-row quick filter view object holds per-session
 * filter values and enable flags, which the where clause builder reads back.
 */
package oracle.apps.ieu.oa.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Set;

import oracle.apps.cs.csz.common.CszObjectNotFoundException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.ieu.oa.beans.UWQAdvancedTableColumn;
import oracle.apps.ieu.oa.qf.server.UWQQfColumnQueryVORowImpl;
import oracle.apps.ieu.oa.qf.server.UWQQfCommonVORowImpl;
import oracle.apps.ieu.oa.util.UWQUtility;
import oracle.apps.ieu.oa.webui.UWQPageCO;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jbo.Row;
import oracle.jbo.SQLStmtException;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/***************************************************************************
 * This class is used as the AM class for UWQ. This contains methods for
 * creating dynamic views & executing  queries
 *
 ***************************************************************************
 */
public class UWQNodeAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID="$Header: UWQNodeAMImpl.java 120.3.12020000.46 2017/09/06 18:56:25 devuser noship $";
  /**
   * Evaluated once during class initialization, so the version string above is registered with
   * VersionInfo as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");
  
  /**
   * Last resource id passed to UWQEnumWorkNode, execVOForNodeDetailsForHgrid,
   * execVOForTableHeaderNodeLabel or execVOForRefresh. The drilled-node SQL builders read it and
   * substitute it for :resource_id, so one of those methods must run before handleUpdateEvent or
   * executeQFQuery. It starts as "0", so it is never null.
   */
  private String resource_id= "0";
   //variable for naming the dynamic view objects
  private int viewCounter=0;
  /**
   * Written by queryForUWQRTNodeAdvTableDataVO and read by createUWQRTNodeAdvTableDataVO. This
   * keeps the four trailing map entries in line with the four trailing select-list columns, so the
   * two calls must stay in that order.
   */
  private boolean ieuColumnExist=false;
  /**
   * This is the default constructor (do not remove)
   */
  public UWQNodeAMImpl()
  {
  }

  /**
   * Container's getter for UWQResourceVO1
   */
  public UWQResourceVOImpl getUWQResourceVO1()
  {
    return (UWQResourceVOImpl)findViewObject("UWQResourceVO1");
  }
  
  public String execVOForResourceId(String resource_id_username)
  {
      // Returned as is when the first row carries no resource id, so callers get an empty string
      // rather than null.
      String resourceId="";
    UWQResourceVOImpl vO = getUWQResourceVO1();
    if (vO == null) {
      // A missing view object instance is reported as an exception instead of returning a value.
      throw new CszObjectNotFoundException("UWQResourceVOImpl", (byte)0, getOADBTransaction(), this, this);
    }
    // With a null argument the query is not re-initialized, and the result comes from whatever
    // query the view object already holds. A non-numeric string fails in Integer.parseInt before
    // any query runs.
    if ((resource_id_username != null)) {
      vO.initQuery(Integer.parseInt(resource_id_username));
    }

    // The result is read from the current row after reset and first, so only the first fetched row
    // counts.
    vO.reset();
    vO.first();
    UWQResourceVORowImpl rowImpl = (UWQResourceVORowImpl)vO.getCurrentRow();
    if (rowImpl.getResourceId() != null)
    {resourceId=String.valueOf(rowImpl.getResourceId());}
    return resourceId;
  }
  
  public void UWQEnumWorkNode(String resource_id)
  {
    // Stored in the shared field so that later SQL building for this resource substitutes the same
    // id.
    this.resource_id = resource_id;
    OADBTransaction transaction=getOADBTransaction();
    // Nodes are enumerated first and their counts refreshed afterwards. Each call commits nothing
    // itself and runs on the module's transaction.
    enumWorkNodes( this.resource_id,transaction); 
		 
    OADBTransaction transaction1=getOADBTransaction();
	enumWorkNodeCount(this.resource_id,transaction1);  
  }
 
  private void enumWorkNodes( String res_id,OADBTransaction oaDbTransaction )
  {   
    // Runs the enumeration procedure for one resource. The resource id is converted through
    // oracle.jbo.domain.Number to a BigDecimal for the first bind, and the other two binds are
    // empty strings.
    CallableStatement st = null;
    try{
      st = oaDbTransaction.createCallableStatement("BEGIN IEU_PVT.ENUMERATE_WORK_NODES(:1,:2,:3); End;", -1);
      st.setBigDecimal(1, new oracle.jbo.domain.Number(res_id).bigDecimalValue());
      st.setString(2, "");
      st.setString(3, "");
      st.execute();
        
      st.close();
      }
      catch(SQLException e)
      {  
        // A SQLException is only written to the diagnostics log at statement level and is not
        // rethrown, so UWQEnumWorkNode continues to the count refresh.
        if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          getOADBTransaction().writeDiagnostics(this,("enumWorkNodes"+e.getMessage() + "  "), OAFwkConstants.STATEMENT);
        }
    }  
    
  }
  
  
  private void enumWorkNodeCount(String lv_resource_id,OADBTransaction oaDbTransaction)
  {  
    // Runs the count-refresh procedure with the resource id as a BigDecimal. Failures are logged
    // at statement level and swallowed, the same as in enumWorkNodes.
    CallableStatement st = null;
    try{
      st = oaDbTransaction.createCallableStatement("BEGIN IEU_PVT.REFRESH_WORK_NODE_COUNTS(:1); End;", -1);
      st.setBigDecimal(1, new oracle.jbo.domain.Number(lv_resource_id).bigDecimalValue());                    
      st.execute();
        
      st.close();
    }
    catch(SQLException e) { 
      if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        getOADBTransaction().writeDiagnostics(this,("enumWorkNodeCount"+e.getMessage() + "  "), OAFwkConstants.STATEMENT);
      }
     }   
  }

  /**
   * Container's getter for UWQNodeVO1
   */
  public UWQNodeVOImpl getUWQNodeVO1()
  {
    return (UWQNodeVOImpl)findViewObject("UWQNodeVO1");
  }

  /**
   * Container's getter for UWQNodeVO2
   */
  public UWQNodeVOImpl getUWQNodeVO2()
  {
    return (UWQNodeVOImpl)findViewObject("UWQNodeVO2");
  }

  /**
   * Container's getter for UWQNodeVL1
   */
  public ViewLinkImpl getUWQNodeVL1()
  {
    return (ViewLinkImpl)findViewLink("UWQNodeVL1");
  }

  public void execVOForNodeDetailsForHgrid(String resourceId)
  {
    // Also updates the shared resource id that the drilled-node SQL builders read.
    resource_id = resourceId;    
    UWQNodeVOImpl nodeVO=getUWQNodeVO1();
    // The cache is cleared and the row set reset before initQuery, so rows fetched for an earlier
    // resource are not shown for the new one.
    nodeVO.clearCache();
    nodeVO.reset();
    nodeVO.initQuery(Integer.parseInt(resourceId));
    
  }
  

  public void execVOForTableHeaderNodeLabel(String resourceId)
  {
    // Stores the resource id, then clears the label view object's cache before re-querying it for
    // that resource.
    resource_id = resourceId;    
    UWQNodeLabelVOImpl nodeVO=getUWQNodeLabelVO1();
    nodeVO.clearCache();
    nodeVO.initQuery(Integer.parseInt(resourceId));
    
  }
  public void execVOForRefresh(String resourceId)
  {
    // Stores the resource id and re-queries the refresh view object for it. Unlike the hgrid
    // method, the cache is not cleared first.
    resource_id = resourceId;    
    UWQRefreshVOImpl refreshVO=getUWQRefreshVO1();
      refreshVO.initQuery(Integer.parseInt(resourceId));
    
    
  }
  public void execUWQRTNodeBindValuesVO(String nodeId,String resId)
  {    
    // Both ids are parsed as int before the query. If the view object instance is absent, nothing
    // happens.
    UWQRTNodeBindValuesVOImpl bindVO = this.getUWQRTNodeBindValuesVO1();
    if (bindVO != null)
    {      
      bindVO.initQuery(Integer.parseInt(nodeId),Integer.parseInt(resId)); 
       
    }

  }
 
  /**
   * creating bind variable hashmap
   * @return HashMap of bindvalues
   */
  public HashMap<String, String> getBindValues()
  {
    // Turns the rows of the bind values view object (queried by execUWQRTNodeBindValuesVO) into a
    // name-to-SQL-text map. For example, a row :status, VARCHAR2, OPEN becomes ":status" ->
    // "'OPEN'", and a row :grp, NUMBER, 100 becomes ":grp" -> "100". When two rows share a name,
    // the later row overwrites the earlier one. If the view object is missing, an empty map is
    // returned.
    UWQRTNodeBindValuesVOImpl vo = this.getUWQRTNodeBindValuesVO1();
    HashMap<String, String> hMap = new HashMap<String, String>();

    if( vo != null )
    {
      // The loop walks by getCurrentRow and next, so the row set must first be positioned at the
      // first row.
      vo.reset();
      vo.first();
      int length = vo.getRowCount(); 
      for(int i = 0; i < length; i++)
      {
        UWQRTNodeBindValuesVORowImpl row = (UWQRTNodeBindValuesVORowImpl)vo.getCurrentRow();
        // Any datatype other than exactly "NUMBER", including null, has its value wrapped in
        // single quotes so that it is substituted as a string literal.
        if(!"NUMBER".equals(row.getBindVarDatatype()))
        {
          hMap.put(row.getBindVarName(), "\'"+row.getBindVarValue()+"\'");
        }
        else
        {
          hMap.put(row.getBindVarName(), row.getBindVarValue());
        }
      vo.next();
      }

    }

    return hMap;
  }

  public void execVOForWorkResouceData(String workSource)
  {
    getUWQWorkSourceVO1().initQuery(workSource);
  }

  /**
   * Builds and executes the dynamic advanced table view object for the drilled node.
   * @return the column order - column mapping of the created view object
   */
  public HashMap<String, UWQAdvancedTableColumn> handleUpdateEvent(String nodeId, String dbViewName, String uwqWhereClause,
                                                                   String gridDSName, UWQPageCO co)
  {
    String dbView = null;
    OADBTransaction transaction = getOADBTransaction();
    // Incremented before either view object is created, so both instances built in this call share
    // the same suffix.
    viewCounter++;
    // The column-metadata query must run first, because its rows define the select list and the
    // attribute definitions built afterwards.
    String newDataSourceSql = this.queryForUWQRTNodeDataSourceVO(gridDSName);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      getOADBTransaction().writeDiagnostics(this, "Query for the UWQRTNodeDataSourceVO :  " + newDataSourceSql, OAFwkConstants.STATEMENT);
    }
    OAViewObject nodeddsVO = this.createUWQRTNodeDataSourceVO(transaction, newDataSourceSql);
    // When gridDSName is null, dbView stays null and the FROM clause is built with that value.
    // Otherwise the view name registered for the data source wins, and the caller's dbViewName is
    // used only when none is registered or it is empty.
    if (gridDSName != null)
    {
      String tmpStr = this.getDBViewName(gridDSName);
      if (tmpStr != null && !"".equals(tmpStr))  dbView = tmpStr;
      else dbView = dbViewName;
    }
    String sqlForAdvTableDataVO = this.queryForUWQRTNodeAdvTableDataVO(nodeddsVO, dbView, nodeId, uwqWhereClause, gridDSName);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      getOADBTransaction().writeDiagnostics(this, "Query for the UWQRTNodeAdvTableDataVO :  " + sqlForAdvTableDataVO, OAFwkConstants.STATEMENT);
    }
    // The returned map holds the column layout, or only an "Exception" entry when the query fails.
    return this.createUWQRTNodeAdvTableDataVO(transaction, sqlForAdvTableDataVO, nodeddsVO, co);
  }


  /**
   * Container's getter for DrillDownToHtmlVO
   */
  public DrillDownToHtmlVOImpl getDrillDownToHtmlVO()
  {
    return (DrillDownToHtmlVOImpl)findViewObject("DrillDownToHtmlVO");
  }

  public void initDrillDownToHtmlVO(String nid)
  {
    // A null node id does nothing and does not require the view object to exist.
    if(nid != null)
    {
      DrillDownToHtmlVOImpl vo = this.getDrillDownToHtmlVO();
      if (vo == null) {
        throw new CszObjectNotFoundException("DrillDownToHtmlVOImpl", (byte)0, getOADBTransaction(), this, this);
      }
      vo.queryDrillDownToHtmlVO(nid);
    }
  }

  /**
   * Container's getter for UWQFooFunctionVO
   */
  public UWQFooFunctionVOImpl getUWQFooFunctionVO()
  {
    return (UWQFooFunctionVOImpl)findViewObject("UWQFooFunctionVO");
  }

  public void queryFooFunctionsVO(String column_id, String resource_id, String enum_type_code)
  {
    UWQFooFunctionVOImpl vo = this.getUWQFooFunctionVO();
    if (vo == null) {
      throw new CszObjectNotFoundException("UWQFooFunctionVOImpl", (byte)0, getOADBTransaction(), this, this);
    }
     // Delegates the whole query to the view object, after confirming that the instance exists.
     vo.queryFooFunctionsVO(column_id, resource_id, enum_type_code);
  }

  /**
   * Container's getter for UWQGetWPRegisterCountVO
   */
  public UWQGetWPRegisterCountVOImpl getUWQGetWPRegisterCountVO()
  {
    return (UWQGetWPRegisterCountVOImpl)findViewObject("UWQGetWPRegisterCountVO");
  }

  /**
   * Container's getter for UWQWorkPanelRegisterVO
   */
  public UWQWorkPanelRegisterVOImpl getUWQWorkPanelRegisterVO()
  {
    return (UWQWorkPanelRegisterVOImpl)findViewObject("UWQWorkPanelRegisterVO");
  }

  public void UWQPanelRegisterVO(String planelKey)
  {
    UWQWorkPanelRegisterVOImpl vo = this.getUWQWorkPanelRegisterVO();
    if (vo == null) {
      throw new CszObjectNotFoundException("UWQWorkPanelRegisterVOImpl", (byte)0, getOADBTransaction(), this, this);
    }
     vo.queryWorkRegisterVO(planelKey);
  }

  public String getWPregisterCountVO(String workPanelKey, String resId, String sessionOrganizationId)
  {
    // Returns the Count1 value of the first fetched row as text. It returns "0" when there are no
    // rows or when that row's count is null.
    UWQGetWPRegisterCountVOImpl vo = this.getUWQGetWPRegisterCountVO();
    if (vo == null) {
      throw new CszObjectNotFoundException("UWQGetWPRegisterCountVOImpl", (byte)0, getOADBTransaction(), this, this);
    }
    vo.queryWorkActionCountVO(workPanelKey, resId, sessionOrganizationId);

    vo.reset();
    // The loop ends at the first non-null row because both branches return, so later rows are
    // never read.
    while (vo.hasNext())
    {
      UWQGetWPRegisterCountVORowImpl row = (UWQGetWPRegisterCountVORowImpl)vo.next();
      if( row != null)
      {
        if(row.getCount1() != null)
        {
          return row.getCount1().toString();
        }
        else
          return "0";
      }
    }
    return "0";
  }

  public OAViewObjectImpl getIeuIncidentConfirmationMessageVO()
  {
    return (OAViewObjectImpl)findViewObject("IeuIncidentConfirmationMessageVO");
  }

  public void createConfirmationMessageVO()
  {
    // Prepares the confirmation message view object for use without a database query.
    OAViewObject vo = this.getIeuIncidentConfirmationMessageVO();    
    if (vo != null)
    {
      // A row is created only while the view object has not been prepared for execution. The
      // STATUS_INITIALIZED state keeps the blank row from being treated as a pending insert until
      // an attribute is set.
      if (!vo.isPreparedForExecution())
      {
        Row r = vo.createRow();        
        vo.insertRow(r);
        r.setNewRowState(Row.STATUS_INITIALIZED);
      }
    }
  }
    
  public void setConfirmationFlag(Boolean flag)
  {
    // Writes to the current row only, so createConfirmationMessageVO has to have supplied one
    // first. With no row, nothing is stored.
    OAViewObject vo = this.getIeuIncidentConfirmationMessageVO();
    if (vo != null)
    {
      Row r = vo.getCurrentRow();
      if (r != null)
      {
        // The comparison is by identity with Boolean.TRUE. A null or FALSE argument stores false.
        if (flag == Boolean.TRUE) r.setAttribute("ConfirmationFlag", true);
        else r.setAttribute("ConfirmationFlag", false);    
      }      
    }    
  }
  
  public void setQuickConfirmationMessageVOValues(String confirmStartMsg, String incidentNumber, String confirmMsg)
  {
    // All three attributes go on the current row. With no view object or no current row, the call
    // changes nothing.
    OAViewObject vo = this.getIeuIncidentConfirmationMessageVO();
    if (vo != null)
    {
      Row r = vo.getCurrentRow();
      if (r != null)
      {
        r.setAttribute("confirmStartMessage", confirmStartMsg);
        r.setAttribute("IncidentNumber", incidentNumber);
        r.setAttribute("confirmationMessage", confirmMsg);
      }
    }    
  }


  private String getDBViewName(String dataSoureName)
  { 
    // Looks up the database view registered for a grid data source. It returns the DbViewName of
    // the first row, or null when the name is null, the view object is absent or no row matches.
    String viewName = null;
    if (dataSoureName != null)
    {
      OAViewObject vo = getUWQNodeDataSourceVO();
      if (vo != null)
      {
        // The where clause and parameters are cleared before binding position 0, so that no clause
        // or parameters left by an earlier caller change this lookup.
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.setWhereClauseParam(0, dataSoureName);
        vo.executeQuery();
        vo.reset();
        if (vo.hasNext())
        {
          Row r = vo.next();
          if (r != null)
          {
            viewName = (String)r.getAttribute("DbViewName");
          }
        }
      }
    }
    return viewName;
  }
  /**
   * Container's getter for UWQNodeDataSourceVO
   */
  public OAViewObjectImpl getUWQNodeDataSourceVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQNodeDataSourceVO");
  }

  /**
   * Container's getter for UWQRTNodeBindValuesVO1
   */
  public UWQRTNodeBindValuesVOImpl getUWQRTNodeBindValuesVO1()
  {
    return (UWQRTNodeBindValuesVOImpl)findViewObject("UWQRTNodeBindValuesVO1");
  }
  
  /**
   * Container's getter for UWQRefreshVO1
   */
  public UWQRefreshVOImpl getUWQRefreshVO1()
  {
    return (UWQRefreshVOImpl)findViewObject("UWQRefreshVO1");
    
  }
  
  /**
   * Container's getter for UWQNodeLabelVO1
   */
  public UWQNodeLabelVOImpl getUWQNodeLabelVO1()
  {
    return (UWQNodeLabelVOImpl)findViewObject("UWQNodeLabelVO1");
  } 
  
  /**
   * Container's getter for UWQWorkSourceVO1
   */
  public UWQWorkSourceVOImpl getUWQWorkSourceVO1()
  {
    return (UWQWorkSourceVOImpl)findViewObject("UWQWorkSourceVO1");
  }    

  public void executeQFQuery(String nodeId,String dbViewName, String uwqWhereClause,
                             String gridDSName,String dyViewName)
  {        
    // Re-runs the drilled node's table with the latest where and quick filter clauses. The view
    // object named dyViewName must already exist, because the SQL of that same instance is
    // replaced at the end.
    OAViewObjectImpl advTableDataVO;
    StringBuffer query;
    String sqlForAdvTableDataVO=null;
    HashMap hashMap = this.getViewList();
    
    // The keys of getViewList identify the static views. For these, the select list already in the
    // instance is reused instead of rebuilding it from grid column metadata.
    if(hashMap.containsKey(dbViewName))
    {
      advTableDataVO=(OAViewObjectImpl)this.findViewObject(dyViewName);
      query = new StringBuffer();
      StringBuffer tempQuery = new StringBuffer();
      query.append( advTableDataVO.getQuery());

      // The select list is the text from the last "SELECT" up to the last "FROM", matched
      // case-sensitively. For 'SELECT A X , B Y FROM V where ...' this gives 'SELECT A X , B Y '.
      String selectClause = query.substring(query.lastIndexOf("SELECT"),query.lastIndexOf("FROM") );

      // FROM is rebuilt from dbViewName, so a view registered for gridDSName is not used on this
      // path.
      String fromClause = " FROM " + dbViewName;
      tempQuery.append(selectClause);
      tempQuery.append(fromClause);     
    
      //building where clause      
      this.buildWhereClause(resource_id,uwqWhereClause,tempQuery,nodeId);  
    
      //getting orderBy Clause    
      this.buildOrderByClause(tempQuery,gridDSName);    
      // The bind values are those left by the last execUWQRTNodeBindValuesVO call, because this
      // path does not re-query them.
      sqlForAdvTableDataVO=  this.buildFinalSQLClause(tempQuery,resource_id);   
    }
    else
    {
      String dbView = null;
      // This path mirrors handleUpdateEvent: it builds the metadata query, resolves the registered
      // view, creates a new data source view object under a new counter value and assembles the
      // SQL. No new table view object is created.
      String newDataSourceSql = this.queryForUWQRTNodeDataSourceVO(gridDSName);
      if (gridDSName != null)
      {
        String tmpStr = this.getDBViewName(gridDSName);
        if (tmpStr != null && !"".equals(tmpStr))  dbView = tmpStr;
        else dbView = dbViewName;
      }
      OADBTransaction transaction = getOADBTransaction();
      viewCounter++;
      OAViewObject  nodeddsVO =this.createUWQRTNodeDataSourceVO(transaction,newDataSourceSql);
      sqlForAdvTableDataVO= this.queryForUWQRTNodeAdvTableDataVO(nodeddsVO,dbView,nodeId,uwqWhereClause,gridDSName);      
    }
    // A null instance here leaves the built SQL unused and nothing is executed.
    OAViewObjectImpl vo = (OAViewObjectImpl)this.findViewObject(dyViewName);
    if( vo != null)
    {     
      // The where clause, parameters and order-by are cleared, so the framework adds nothing to
      // the replaced query, which already carries its own where and order by.
      vo.setWhereClause(null);
      vo.setWhereClauseParams(null);
      vo.setQuery(sqlForAdvTableDataVO);
      vo.setFullSqlMode(0);
      vo.setOrderByClause(null);
      vo.executeQuery();
    }
  }
  
  
  /**this method creates and executes a dynamic view object for the given data source query
    * @param transaction OA transaction used to create view objects
    * @param newQuery query for the view object
    * @return the executed UWQRTNodeDataSourceVO instance
    */
  private OAViewObject createUWQRTNodeDataSourceVO(OADBTransaction transaction, String newQuery)
  {
      // Defines a view object at runtime from raw SQL. Expert mode makes the given query the whole
      // statement, and the data source VO and row classes let callers cast rows to
      // UWQRTNodeDataSourceVORowImpl.
      OAViewObject uwqRTNodeDataSourceVO;
      OAViewDefImpl viewDef = (OAViewDefImpl)transaction.createViewDef();
      viewDef.setExpertMode(true);
      viewDef.setQuery(newQuery);
      viewDef.setViewObjectClass("oracle.apps.ieu.oa.server.UWQRTNodeDataSourceVOImpl");
      viewDef.setViewRowClass("oracle.apps.ieu.oa.server.UWQRTNodeDataSourceVORowImpl");

      // The instance name includes viewCounter, which is why every call must come after the
      // counter has been incremented.
      uwqRTNodeDataSourceVO = (OAViewObject)createViewObject("UWQRTNodeDataSourceVO"+viewCounter,(oracle.apps.fnd.framework.server.OAViewDef)viewDef);      
    
      // The view object is executed and left on its first row, because
      // queryForUWQRTNodeAdvTableDataVO reads it with getCurrentRow followed by next.
      uwqRTNodeDataSourceVO.executeQuery();   
    
      uwqRTNodeDataSourceVO.reset();
      uwqRTNodeDataSourceVO.first();
      return uwqRTNodeDataSourceVO;
  }
 
  
  /**this method  form the query for UWQRTNodeDataSourceVO. 
    * @return query query string for UWQRTNodeDataSourceVO
    */
  private String queryForUWQRTNodeDataSourceVO(String dataSourceName)
  {
      // Single quotes are doubled so the name fits inside the quoted SQL literal: O'Neil becomes
      // O''Neil. A null name is concatenated as the text null.
      String dsNameLiteral = (dataSourceName == null) ? null : dataSourceName.replace("'", "''");
      // The four IEU columns are excluded here because the table SQL appends them, or placeholders
      // for them, separately. Rows are ordered by QUERY_SEQ and then DISPLAY_SEQ, and this order
      // becomes the column order of the select list and the numeric keys of the column map.
      String query = "SELECT GRID_COL_ALIAS,\n" +
           "       DB_COL_NAME,\n" +
           "       DATA_TYPE_CODE,\n" +
           "       QUERY_SEQ,\n" +
           "       LABEL_TEXT,\n" +
           "       VISIBLE_FLAG,\n" +
           "       DISPLAY_SEQ \n" +
           "FROM jtf_grid_cols_vl WHERE (GRID_DATASOURCE_NAME LIKE '"+dsNameLiteral+"') and DB_COL_NAME NOT IN ('IEU_OBJECT_FUNCTION', 'IEU_OBJECT_PARAMETERS', 'IEU_PARAM_PK_COL', 'IEU_PARAM_PK_VALUE') order by QUERY_SEQ,DISPLAY_SEQ";
      return query;
   }


  
  /**this method  form the query for UWQRTNodeAdvTableDataVO. 
    * @return query query string for UWQRTNodeAdvTableDataVO
    */
  private String queryForUWQRTNodeAdvTableDataVO(OAViewObject uwqRTNodeDataSourceVO, String dbViewName,String nodeId,String uwqWhereClause,String gridDSName)
  {
      // Assembles the full table SQL from the data source rows. For rows (INCIDENT_NUMBER, COL1)
      // and (CREATION_DATE, COL2) without IEU columns it yields "SELECT INCIDENT_NUMBER COL1 ,
      // CREATION_DATE COL2 ,1, 2, 3, 4  FROM V where ...". The view object must be positioned on
      // its first row when this is called.
      StringBuffer queryBuff = new StringBuffer();
      queryBuff.append("SELECT ");
      
      int length = uwqRTNodeDataSourceVO.getRowCount();
      for(int i = 0; i < length; i++)
      {
        UWQRTNodeDataSourceVORowImpl row = (UWQRTNodeDataSourceVORowImpl)uwqRTNodeDataSourceVO.getCurrentRow();
        // Both branches append the same "column alias" pair, so the data type does not change the
        // select list.
        if("D".equalsIgnoreCase((String)row.getAttribute("DATA_TYPE_CODE")))
        {
            queryBuff.append(row.getAttribute("DB_COL_NAME")+" "+row.getAttribute("GRID_COL_ALIAS"));
        }      
        else
        {
            queryBuff.append(row.getAttribute("DB_COL_NAME")+" "+row.getAttribute("GRID_COL_ALIAS"));
        }
        // Separators go between entries only, so the last column has no trailing comma before the
        // IEU part.
        if(i != length-1)
          queryBuff.append(" , ");
        uwqRTNodeDataSourceVO.next();
      }
    
      // The select list always ends in four extra columns. These are the real IEU columns when the
      // view has them, or the constants 1 to 4, so the four IEU attributes defined later always
      // line up.
      if(!checkIeuObjParamsExist(dbViewName))
      {
        queryBuff.append(" ,1, 2, 3, 4 ");
        ieuColumnExist=false;
      }
      else
      {
        ieuColumnExist=true;
        queryBuff.append(" ,IEU_OBJECT_FUNCTION, IEU_OBJECT_PARAMETERS, IEU_PARAM_PK_COL, IEU_PARAM_PK_VALUE ");
        
      }
      queryBuff.append(" FROM ");
      queryBuff.append(dbViewName);      
    
      
      // The bind values view object must be queried for this node and resource before the where
      // and final clauses are built, because both read getBindValues.
      this.execRTNodeBindValuesVO(nodeId,resource_id);
    
      //building where clause      
      this.buildWhereClause(resource_id,uwqWhereClause,queryBuff,nodeId);  
    
      //getting orderBy Clause    
      this.buildOrderByClause(queryBuff,gridDSName);
    
      // The final step replaces bind variables across the whole statement, including the where and
      // order-by parts appended above.
      String query =  this.buildFinalSQLClause(queryBuff,resource_id);   
      length = 0;
      return query;
  }
  
  /**this method creates and executes the dynamic advanced table view object for the drilled node
   * @param transaction OA transaction used to create view objects
   * @param newQuery query for the view object
   * @param uwqRTNodeDataSourceVO data source view object describing the columns
   * @param co page controller that receives the created view object
   * @return the column order - column mapping
   */
  private HashMap<String, UWQAdvancedTableColumn> createUWQRTNodeAdvTableDataVO(OADBTransaction transaction, String newQuery,OAViewObject uwqRTNodeDataSourceVO,UWQPageCO co)
  {
    // Builds the attribute definitions and the column map from the same metadata rows used for the
    // select list, so entry order matches column order. Keys "0" to "n-1" hold the metadata
    // columns, keys n+1 to n+4 hold the IEU or placeholder columns, and the extra keys
    // MYDETAILBOOLEAN and DYNAMIC_VIEW_INSTANCE_NAME are added. With 5 columns the keys are "0" to
    // "4", then "6" to "9"; "5" is never used.
    HashMap<String,UWQAdvancedTableColumn> advTableColumns =null;

    OAViewObject uwqRTNodeAdvTableDataVO=null;
    OAViewDefImpl viewDef = (OAViewDefImpl)transaction.createViewDef();
    viewDef.setExpertMode(true);
    viewDef.setQuery(newQuery);
    viewDef.setViewObjectClass("oracle.apps.ieu.oa.server.UWQRTNodeAdvTableDataVOImpl");
    viewDef.setViewRowClass("oracle.apps.ieu.oa.server.UWQRTNodeAdvTableDataVORowImpl");

    //preparing the hashmap to store column order - name mapping
    advTableColumns = new HashMap<String, UWQAdvancedTableColumn>();

    //start adding the columns in alias name  for querying data, for funcional link handling  & 
    //hashmap building.
    int length = 0;
    // The earlier select-list loop left the data source view object past its last row, so it is
    // rewound here.
    uwqRTNodeDataSourceVO.reset();
    uwqRTNodeDataSourceVO.first();
    length = uwqRTNodeDataSourceVO.getRowCount(); 
    for(int i = 0; i < length; i++)
    {
      UWQRTNodeDataSourceVORowImpl row = (UWQRTNodeDataSourceVORowImpl)uwqRTNodeDataSourceVO.getCurrentRow();
      // Codes C, D and N map to String/VARCHAR, Date/DATE and Number/INTEGER attributes. Any other
      // code adds no attribute, although the column still gets a map entry, with no data type.
      if("C".equalsIgnoreCase((String)row.getAttribute("DATA_TYPE_CODE")))
      {
          viewDef.addSqlDerivedAttrDef( (String)row.getAttribute("DB_COL_NAME"),( (String)row.getAttribute("DB_COL_NAME")),"java.lang.String",java.sql.Types.VARCHAR,false,true,(byte)0);
      }
      else if("D".equalsIgnoreCase((String)row.getAttribute("DATA_TYPE_CODE")))
      {
          viewDef.addSqlDerivedAttrDef( (String)row.getAttribute("DB_COL_NAME"),( (String)row.getAttribute("DB_COL_NAME")),"oracle.jbo.domain.Date",java.sql.Types.DATE,false,true,(byte)0);
      }
      else if("N".equalsIgnoreCase((String)row.getAttribute("DATA_TYPE_CODE")))
      {
          viewDef.addSqlDerivedAttrDef( (String)row.getAttribute("DB_COL_NAME"),( (String)row.getAttribute("DB_COL_NAME")),"java.lang.Number",java.sql.Types.INTEGER,false,true,(byte)0);
      }
      UWQAdvancedTableColumn temp = new UWQAdvancedTableColumn();
      temp.setCOLUMN_LABEL((String)row.getAttribute("LABEL_TEXT")); 
      temp.setCOLUMN_NAME((String)row.getAttribute("DB_COL_NAME"));
      if ("D".equalsIgnoreCase( (String)row.getAttribute("DATA_TYPE_CODE")))
        temp.setDATA_TYPE("DATETIME");  
      else if("C".equalsIgnoreCase( (String)row.getAttribute("DATA_TYPE_CODE")))
        temp.setDATA_TYPE("VARCHAR2"); 
      else if("N".equalsIgnoreCase( (String)row.getAttribute("DATA_TYPE_CODE")))
        temp.setDATA_TYPE("NUMBER"); 
      // Only "T", in any case, marks the column visible. Null or any other flag hides it.
      if("T".equalsIgnoreCase((String)row.getAttribute("VISIBLE_FLAG")))
        temp.setVISIBLE_FLAG(true);
      else
        temp.setVISIBLE_FLAG(false);
      // Keys are the row positions as strings, starting at "0", so consumers can rebuild the
      // order.
      advTableColumns.put( String.valueOf(i) ,temp);           
      uwqRTNodeDataSourceVO.next();
    }

    //setting up IEU_OBJ_FUN & IEU_OBJ_PARAM field to access in ledger method     
    viewDef.addSqlDerivedAttrDef("IEU_OBJECT_FUNCTION","IEU_OBJECT_FUNCTION","java.lang.String",java.sql.Types.VARCHAR,true,true,(byte)0);
    // These four attributes are added whether or not the view has the IEU columns. Together with
    // the placeholders they keep the attribute count equal to the select-list width.
    viewDef.addSqlDerivedAttrDef("IEU_OBJECT_PARAMETERS","IEU_OBJECT_PARAMETERS","java.lang.String",java.sql.Types.VARCHAR,true,true,(byte)0);

    viewDef.addSqlDerivedAttrDef("IEU_PARAM_PK_COL","IEU_PARAM_PK_COL","java.lang.String",java.sql.Types.VARCHAR,true,true,(byte)0);
    viewDef.addSqlDerivedAttrDef("IEU_PARAM_PK_VALUE","IEU_PARAM_PK_VALUE","java.lang.String",java.sql.Types.VARCHAR,true,true,(byte)0);
    
    if(ieuColumnExist)
    {
      // The entries use length+1 onward, so the key equal to length is never used.
      advTableColumns.put( String.valueOf(length+1) ,new UWQAdvancedTableColumn("IEU_OBJECT_FUNCTION","IEU_OBJECT_FUNCTION","F"));
      advTableColumns.put( String.valueOf(length+2) ,new UWQAdvancedTableColumn("IEU_OBJECT_PARAMETERS","IEU_OBJECT_PARAMETERS","F"));
  
      advTableColumns.put( String.valueOf(length+3) ,new UWQAdvancedTableColumn("IEU_PARAM_PK_COL","IEU_PARAM_PK_COL","F"));
      advTableColumns.put( String.valueOf(length+4) ,new UWQAdvancedTableColumn("IEU_PARAM_PK_VALUE","IEU_PARAM_PK_VALUE","F"));
    }
    else
    {
      advTableColumns.put( String.valueOf(length+1) ,new UWQAdvancedTableColumn("1","1","F"));
      advTableColumns.put( String.valueOf(length+2) ,new UWQAdvancedTableColumn("2","2","F"));
      
      advTableColumns.put( String.valueOf(length+3) ,new UWQAdvancedTableColumn("3","3","F"));
      advTableColumns.put( String.valueOf(length+4) ,new UWQAdvancedTableColumn("4","4","F"));
    }
    
    //adding detailAttributeBoolean trs attr
    viewDef.addTransientAttrDef("detailAttributeBoolean","java.lang.String","N",true,(byte)2);
    // The transient detailAttributeBoolean defaults to "N" and is not part of the SQL. It is
    // listed under a fixed key so the page can locate it.
    advTableColumns.put( "MYDETAILBOOLEAN" ,new UWQAdvancedTableColumn("detailAttributeBoolean"));

    // Creating the view object under the counter-based name lets DYNAMIC_VIEW_INSTANCE_NAME be
    // used later by executeQFQuery as dyViewName.
    uwqRTNodeAdvTableDataVO = (OAViewObject)createViewObject("UWQRTNodeAdvTableDataVO"+viewCounter,(oracle.apps.fnd.framework.server.OAViewDef)viewDef);
    try{
    uwqRTNodeAdvTableDataVO.executeQuery();
    // The page controller receives the view object only when the query succeeds.
    co.setvoPG(uwqRTNodeAdvTableDataVO);
  }
  catch(SQLStmtException sqlEx)
  {
    // On a SQL failure the column map is discarded, and the caller gets a map whose only entry is
    // "Exception" with the error message.
    advTableColumns = new HashMap<String, UWQAdvancedTableColumn>();
    advTableColumns.put( "Exception" ,new UWQAdvancedTableColumn(sqlEx.getMessage()));
    return  advTableColumns;
  }

    // The instance name is returned so later calls can find this view object again by name.
    String dy = "UWQRTNodeAdvTableDataVO"+viewCounter;
    advTableColumns.put( "DYNAMIC_VIEW_INSTANCE_NAME" ,new UWQAdvancedTableColumn(dy));
    return advTableColumns;
  }
 

  private void execRTNodeBindValuesVO(String nodeId,String resourceId)
  {
    // Queries the bind values view object for this node and resource, for getBindValues to read.
    this.execUWQRTNodeBindValuesVO(nodeId,resourceId);
  }


 
  /**
   * building final sql query with substituting the respective parameters
   * @return sqlQuery final OVN query.
   */
  private String buildFinalSQLClause(StringBuffer query,String resourceId)
  {
      // Replaces bind variable names in the assembled SQL with literal text. With no bind rows,
      // only :resource_id and :RESOURCE_ID are replaced by the resource id. Otherwise each key is
      // replaced by its map value, in HashMap order, which is unspecified. A null query gives
      // null.
      String sqlForAdvTableDataVO=null;
      if(query != null)
      {
        sqlForAdvTableDataVO = query.toString();

        //substituting the bind values
        HashMap hmap = (HashMap)this.getBindValues();
 
        if(hmap.size() == 0)
        {
          sqlForAdvTableDataVO = sqlForAdvTableDataVO.replaceAll(":resource_id",resourceId);
          sqlForAdvTableDataVO = sqlForAdvTableDataVO.replaceAll(":RESOURCE_ID",resourceId);
        }
        else
        {
          // Keys act as regular expressions and values as replacement strings in
          // String.replaceAll, so $ or a backslash in a value is interpreted rather than copied.
          for (String key : (Set<String>)hmap.keySet())
          {
            if(key.equals(":resource_id"))
            {
              // The exact key :resource_id is replaced by the resource id passed in, not by the
              // value stored in the bind rows.
              if(sqlForAdvTableDataVO.contains(key))
                sqlForAdvTableDataVO = sqlForAdvTableDataVO.replaceAll(key,resourceId);
            }
            else if(key.equals(key))
            {
              // For example, the key ":status" with the value "'OPEN'" turns "status = :status"
              // into "status = 'OPEN'".
              sqlForAdvTableDataVO = sqlForAdvTableDataVO.replaceAll(key,(String)hmap.get(key));
            }
          }
        }
      }
      return sqlForAdvTableDataVO;
  }

  /**
   * buildWhereClause - to build where cluase for the OVN query.
   */
  private String buildWhereClause(String resourceId,String advTableColumnsObj,
                                  StringBuffer query,String nodeId)
  {
      // Builds the where part from the stored resource-category clause, combined by
      // getFinalWhereClause with the caller's clause. Bind names inside that text are replaced
      // case-insensitively, and the quick filter fragments are then appended.
      String whereClauseStr = null;

      HashMap hmap = (HashMap)this.getBindValues();
      whereClauseStr = this.getFinalWhereClause(nodeId, resourceId, advTableColumnsObj);
      if(whereClauseStr != null && !"".equals(whereClauseStr))
      {
          for (String key : (Set<String>)hmap.keySet())
          {            
            // The exact :resource_id key is replaced in any letter case by the resource id. A key
            // that differs only in case, such as ":RESOURCE_ID", is replaced by its bound value
            // instead.
            if(key.equals(":resource_id"))
            {
              whereClauseStr = whereClauseStr.replaceAll("(?i)"+key,resourceId);
            }
            else if(key.equalsIgnoreCase(":resource_id"))
            {
                if(whereClauseStr.contains(":resource_id"))
                {
                    whereClauseStr = whereClauseStr.replaceAll("(?i):resource_id",(String)hmap.get(key));
                }
                else
                {
                    whereClauseStr = whereClauseStr.replaceAll("(?i)"+key,(String)hmap.get(key));
                }
            }
            else
            {
                whereClauseStr = whereClauseStr.replaceAll("(?i)"+key,(String)hmap.get(key));
            }
          }
      }// end of ifwhereclause
      // " where " is appended whether or not a clause was found. StringBuffer writes a null String
      // as the text null.
      query.append(" where ");
      query.append(whereClauseStr);
      // The quick filter fragments each start with " and ", so they extend the condition appended
      // just before them.
      String str = getQfWhereClause();
      if(str!=null && !"".equals(str))
      {          
          query.append(str);
      }   
      return whereClauseStr;
           
  }

  /**
   * Building orderby clause for the OVN query
   */
  private void buildOrderByClause(StringBuffer query,String dataSourceName)
  {
    // Appends sort columns registered for the data source. With alias1 INCIDENT_DATE, alias2 null
    // and alias3 PRIORITY the result is " order by INCIDENT_DATE , PRIORITY".
    PreparedStatement pst = null;
    ResultSet rs = null;
    OADBTransaction transaction = getOADBTransaction();
    String getSortColsSql =
    " select grid_sort_col_alias1, grid_sort_col_alias2, grid_sort_col_alias3"+
    " from JTF_GRID_SORT_COLS where GRID_DATASOURCE_NAME LIKE :1 ";
    try
    {
      pst = transaction.createPreparedStatement(getSortColsSql, -1);
      pst.setString(1,dataSourceName);
      rs = pst.executeQuery();
      if(rs != null)
      {
        // Only the first matching row is read. When there is no row, reading the columns throws,
        // and the catch below logs it and leaves the query unsorted.
        rs.next();
        if( rs.getString(1) != null)
        {
          query.append(" order by ");
          query.append(rs.getString(1));
        }
        if( rs.getString(2) != null)
        {
          query.append(" , ");
          query.append(rs.getString(2));
        }
        if( rs.getString(3) != null)
        {
          query.append(" , ");
          query.append(rs.getString(3));
        }
      }
    }// end of try
    catch(Exception e)
    {
      if( this.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        this.getOADBTransaction().writeDiagnostics(this, "buildOrderByClause Exception is  " + e.getMessage() + "  ", OAFwkConstants.STATEMENT);
      }
    }
    finally
    {
      try
      {
        // The result set is closed before its statement, and both are closed even after an error.
        if(rs != null)
        {
            rs.close();
            rs = null;
        }
        if(pst != null)
        {
            pst.close();
            pst = null;
        }
      }
      catch(SQLException e)
      {
        if( this.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          this.getOADBTransaction().writeDiagnostics(this, "buildOrderByClause Exception is  " + e.getErrorCode() + " " + e.getMessage() + "  ", OAFwkConstants.STATEMENT);
        }
      }
    }

  }
  private boolean checkIeuObjParamsExist( String dbViewName)
  {
    // Checks whether the view exposes the four IEU columns by preparing and running a select of
    // them. Success means true. Any exception, such as an unknown column or view, is logged and
    // means false. No rows are fetched, so an empty view still counts as having the columns.
    boolean bFlag = true;
    PreparedStatement pst = null;
    ResultSet rs = null;
    OracleConnection con = null;
     
    
    String sql=" select  IEU_OBJECT_FUNCTION, IEU_OBJECT_PARAMETERS, IEU_PARAM_PK_COL, IEU_PARAM_PK_VALUE from "+dbViewName;
    try
    {
        // The probe uses a connection from TransactionScope rather than the OA transaction, and
        // returns it through releaseConnection in the finally block.
        con = (OracleConnection)TransactionScope.getConnection();
        pst= con.prepareStatement(sql);            
        rs = pst.executeQuery();
        if(rs == null) { bFlag = false; }
    }// end of try
    catch(Exception e)
    {
        if( this.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            this.getOADBTransaction().writeDiagnostics(this, "checkIeuObjParamsExist "+e.getMessage() + "  ", OAFwkConstants.STATEMENT);
        }
        bFlag = false;
    }
    finally
    {
        try
        {
          if(rs != null)
          {
              rs.close();
              rs = null;
          }
          if(pst != null)
          {
              pst.close();
              pst = null;
          }
          TransactionScope.releaseConnection(con);
        }
        catch(SQLException e)
        {
            if( this.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                this.getOADBTransaction().writeDiagnostics(this, "checkIeuObjParamsExist " + e.getMessage() + "  ", OAFwkConstants.STATEMENT);
            }
        }
    }
    return bFlag;
  }

  
  /**
   * return a HashMap with view Name and corresponding table name as key, value.
   * @return hashmap (view name, tablename) for static views
   */
  public HashMap getViewList()
  {
    // Maps each static database view to a view object instance name. executeQFQuery checks only
    // the keys, to decide whether to reuse an existing select list. A new map is built on every
    // call.
    HashMap viewAndTableMap = new HashMap();
    viewAndTableMap.put("CS_SR_UWQ_V", "UWQRTNodeSRTableDataVO");
    viewAndTableMap.put("IEU_UWQ_TASKS_NODE_V", "UWQRTNodeTasksTableDataVO");
    viewAndTableMap.put("CS_SR_UWQ_HTML_EMPLOYEE_V", "UWQRTNodeMySRTableDataVO");
    viewAndTableMap.put("IEU_UWQ_TASKS_IO_SEC_V", "UWQRTNodeMyOwnTasksTableDataVO");
    viewAndTableMap.put("IEU_UWQ_TASKS_IA_SEC_V", "UWQRTNodeMyAssignedTasksTableDataVO");
    viewAndTableMap.put("IEU_UWQ_TASKS_GO_SEC_V", "UWQRTNodeGrpOwnedTasksTableDataVO");
    viewAndTableMap.put("IEU_UWQ_TASKS_GA_SEC_V", "UWQRTNodeGrpAssignedTasksTableDataVO");
    viewAndTableMap.put("CS_SR_UWQ_HTML_GROUP_V", "UWQRTNodeGroupOwnTableDataVO");
    return viewAndTableMap; 
  }

  public OAViewObjectImpl getUWQRTNodeMySRTableDataVO()
  {
      return (OAViewObjectImpl)findViewObject("UWQRTNodeMySRTableDataVO");
  }
  
/**
  * Container's getter for UWQRTNodeGroupOwnTableDataVO
  */
  public OAViewObjectImpl getUWQRTNodeGroupOwnTableDataVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQRTNodeGroupOwnTableDataVO");
  }
  
  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.ieu.oa.server", /* package name */
                 "NodeAMLocal"); /* Configuration Name */
  }
  
  public OAViewObjectImpl getUWQRTNodeMyOwnTasksTableDataVO()
  {
      return (OAViewObjectImpl)findViewObject("UWQRTNodeMyOwnTasksTableDataVO");
  }
  
  public OAViewObjectImpl getUWQRTNodeMyAssignedTasksTableDataVO()
  {
      return (OAViewObjectImpl)findViewObject("UWQRTNodeMyAssignedTasksTableDataVO");
  }
  public OAViewObjectImpl getUWQRTNodeGrpAssignedTasksTableDataVO()
  {
      return (OAViewObjectImpl)findViewObject("UWQRTNodeGrpAssignedTasksTableDataVO");
  }
  
  public OAViewObjectImpl getUWQRTNodeGrpOwnedTasksTableDataVO()
  {
      return (OAViewObjectImpl)findViewObject("UWQRTNodeGrpOwnedTasksTableDataVO");
  }

  
  public OAViewObjectImpl getUWQRTNodeSRTableDataVO()
  {
      return (OAViewObjectImpl)findViewObject("UWQRTNodeSRTableDataVO");
  }
  
  public OAViewObjectImpl getUWQRTNodeTasksTableDataVO()
  {
      return (OAViewObjectImpl)findViewObject("UWQRTNodeTasksTableDataVO");
  }

  public void initUWQRTNodeMySRTableDataVO(String whereClauseParameter )
  {
      UWQRTNodeMySRTableDataVOImpl vo = (UWQRTNodeMySRTableDataVOImpl)getUWQRTNodeMySRTableDataVO();
      if( vo != null)
      {
        
        // Parameters are cleared before binding, so the same value bound at positions 0 and 1 is
        // the complete set of parameters for the view object's own query.
        vo.setWhereClauseParams(null);
        vo.setWhereClause(null);
        vo.setWhereClauseParam(0, whereClauseParameter); 
        vo.setWhereClauseParam(1, whereClauseParameter); 
        vo.executeQuery();
      }
  }
  
  public void initUWQRTNodeGroupOwnTableDataVO(String resId, String whereClauseParameter)
  {
      UWQRTNodeGroupOwnTableDataVOImpl  vo = (UWQRTNodeGroupOwnTableDataVOImpl)getUWQRTNodeGroupOwnTableDataVO();
      if( vo != null)
      {
        vo.setWhereClauseParams(null);
        vo.setWhereClause(null);
        // A non-empty parameter limits rows to that resource id. Otherwise rows come from the
        // groups in which resId has a membership not flagged as deleted.
        if(null!=whereClauseParameter && !"".equals(whereClauseParameter))
        {
            vo.setWhereClause("resource_id = :1");
            vo.setWhereClauseParam(0, whereClauseParameter); 
        }
        else
        {
            vo.setWhereClause("resource_id in (select group_id from jtf_rs_group_members where resource_id = :1 and nvl(delete_flag,'N') <> 'Y') AND RESOURCE_ID IS NOT NULL");
            vo.setWhereClauseParam(0, resId);
        }
        vo.executeQuery();
      }
  }
      
  public void initUWQRTNodeMyOwnTasksTableDataVO(String resourceId, String  whereCluase)
  {
      UWQRTNodeMyOwnTasksTableDataVOImpl vo = (UWQRTNodeMyOwnTasksTableDataVOImpl)getUWQRTNodeMyOwnTasksTableDataVO();
      if( vo != null)
      {
        // The resource id and clause are passed through to the view object's own initQuery.
        vo.initQuery(resourceId, whereCluase);
      }
  }
  public void initUWQRTNodeTasksTableDataVO(String whereClause)
  {
      UWQRTNodeTasksTableDataVOImpl vo = (UWQRTNodeTasksTableDataVOImpl)getUWQRTNodeTasksTableDataVO();
      if( vo != null)
      {
          vo.setWhereClauseParams(null);
          vo.setWhereClause(null);          
          // A single value is bound at position 0 after clearing any earlier clause and
          // parameters.
          vo.setWhereClauseParam(0, whereClause); 
          vo.executeQuery();
      }
  }
  public void initUWQRTNodeMyAssignedTasksTableDataVO(String resourceId, String whereCluase)
  {
      UWQRTNodeMyAssignedTasksTableDataVOImpl vo = (UWQRTNodeMyAssignedTasksTableDataVOImpl)getUWQRTNodeMyAssignedTasksTableDataVO();
      if( vo != null)
      {
        vo.initQuery(resourceId, whereCluase);
      }
  }  
  public void initUWQRTNodeGrpOwnedTasksTableDataVO(String resourceId, String whereCluase)
  {
      UWQRTNodeGrpOwnedTasksTableDataVOImpl vo = (UWQRTNodeGrpOwnedTasksTableDataVOImpl)getUWQRTNodeGrpOwnedTasksTableDataVO();
      if( vo != null)
      {
        vo.initQuery(resourceId, whereCluase);
      }
  } 

  public void initUWQRTNodeGrpAssignedTasksTableDataVO(String resourceId, String whereCluase)
  {
      UWQRTNodeGrpAssignedTasksTableDataVOImpl vo = (UWQRTNodeGrpAssignedTasksTableDataVOImpl)getUWQRTNodeGrpAssignedTasksTableDataVO();
      if( vo != null)
      {
        vo.initQuery(resourceId, whereCluase);
      }
  }  
  
  public void initUWQRTNodeSRAdvTableDataVO(String whereClause)
  {
      UWQRTNodeSRTableDataVOImpl vo = (UWQRTNodeSRTableDataVOImpl)getUWQRTNodeSRTableDataVO();
      if( vo != null)
      {        
        vo.setWhereClauseParams(null);
        vo.setWhereClause(null);        
        // The same value is bound at three positions to match three bind points in the view
        // object's query.
        vo.setWhereClauseParam(0, whereClause);
        vo.setWhereClauseParam(1, whereClause);
        vo.setWhereClauseParam(2, whereClause);
        vo.executeQuery();
      }
  }
  
  
  public String getFinalWhereClause(String nodeID, String resourceID, String uwqWhereClause )
  {
        
        // Finds the selected enumerator for the node and resource, then the where clause of that
        // enumerator's default resource category. The stored clause is used only when the flag is
        // Y, null or empty. Any failure, including non-numeric ids, is logged and treated as
        // having no stored clause.
        String resCatEnumQuery = " select SEL_ENUM_ID, RES_CAT_ENUM_FLAG from IEU_UWQ_SEL_RT_NODES where node_id=:1 and resource_id=:2 ";
        String resultQuery = " Select where_clause from ieu_uwq_res_cats_b where res_cat_id = "+
                                "(Select DEFAULT_RES_CAT_ID from ieu_uwq_sel_enumerators where sel_enum_id =:1)";
        String whereClause = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int selEnumId = 0;
        OADBTransaction transaction = getOADBTransaction();
        try
        {
          
          pstmt = transaction.createPreparedStatement(resCatEnumQuery, -1);
          pstmt.setInt(1, Integer.parseInt(nodeID));
          pstmt.setInt(2, Integer.parseInt(resourceID));
          rs = pstmt.executeQuery();
          
          if(rs.next())
          {
              selEnumId = rs.getInt(1);
              String checkEnumbResCat=rs.getString(2);
              if("Y".equalsIgnoreCase(checkEnumbResCat)||null==checkEnumbResCat||"".equals(checkEnumbResCat))
              {
                  // The first statement is closed before the variables are reused, so the finally
                  // block only has to close the second one.
                  rs.close();
                  pstmt.close();
                  pstmt = transaction.createPreparedStatement(resultQuery, -1);
                  pstmt.setInt(1,selEnumId);
                  rs = pstmt.executeQuery();
                  if(rs.next()) whereClause = rs.getString(1);
              }
          }
        }// end of try
        catch(Exception e)
        {
            if( transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                transaction.writeDiagnostics(this, "UWQNodeAMImpl.getFinalWhereClause is failed: " + e.getMessage(), OAFwkConstants.STATEMENT);
            }
        }
        finally
        {
          try
          {
            if(rs != null) rs.close();
          }
          catch(SQLException e)
          {
            if( transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                transaction.writeDiagnostics(this, "UWQNodeAMImpl.getFinalWhereClause is faild when closing result set.SQL Exeception: " + e.getErrorCode() + ":" + e.getMessage(), OAFwkConstants.STATEMENT);
            }
          }
          try
          {
            if(pstmt != null) pstmt.close();
          }
          catch(SQLException e)
          {
            if( transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                transaction.writeDiagnostics(this, "UWQNodeAMImpl.getFinalWhereClause is faild when closing statement.SQL Exeception: " + e.getErrorCode() + ":" + e.getMessage(), OAFwkConstants.STATEMENT);
            }
          }
        }
         
        // With stored "owner_id = :resource_id" and caller "status='OPEN'" the result is "owner_id
        // = :resource_id and status='OPEN'". With no stored clause, the caller's clause is
        // returned alone, even if null or empty.
        if(null!=whereClause&&!"".equals(whereClause))
        {
            if(null!=uwqWhereClause&&!"".equals(uwqWhereClause))
            {
                whereClause=whereClause+" and "+uwqWhereClause;
            }
        }
        else
        {
            whereClause=uwqWhereClause;
        }
        return whereClause;

  }

  /**
   * Container's getter for UWQQfColExistVO
   */
  public OAViewObjectImpl getUWQQfColExistVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfColExistVO");
  }

  /**
   * Container's getter for UWQQfCommonVO
   */
  public OAViewObjectImpl getUWQQfCommonVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfCommonVO");
  }

  /**
   * Container's getter for UWQQfDataSourceVO
   */
  public OAViewObjectImpl getUWQQfDataSourceVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfDataSourceVO");
  }

  /**
   * Container's getter for UWQQfNodeEnumerationVO
   */
  public OAViewObjectImpl getUWQQfNodeEnumerationVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfNodeEnumerationVO");
  }

  /**
   * Container's getter for UWQQfParamSetVO
   */
  public OAViewObjectImpl getUWQQfParamSetVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfParamSetVO");
  }

  /**
   * Container's getter for UWQQfParamSetWORespVO
   */
  public OAViewObjectImpl getUWQQfParamSetWORespVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfParamSetWORespVO");
  }

  /**
   * Container's getter for UWQQfVisibleColumnValidationVO
   */
  public OAViewObjectImpl getUWQQfVisibleColumnValidationVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfVisibleColumnValidationVO");
  }

  /**
   * Container's getter for UWQQfPropertiesVO
   */
  public OAViewObjectImpl getUWQQfPropertiesVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfPropertiesVO");
  }

  /**
   * Container's getter for UWQQfColumnQueryOneVO
   */
  public OAViewObjectImpl getUWQQfColumnQueryOneVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfColumnQueryOneVO");
  }

  /**
   * Container's getter for UWQQfColumnQueryTwoVO
   */
  public OAViewObjectImpl getUWQQfColumnQueryTwoVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfColumnQueryTwoVO");
  }

  /**
   * Container's getter for UWQQfColumnThreeQueryVO
   */
  public OAViewObjectImpl getUWQQfColumnThreeQueryVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfColumnThreeQueryVO");
  }

  public void clearUWQQFCommonVO()
  {
    OAViewObject vo = this.getUWQQfCommonVO();
    if (vo != null)
    {
      // The cache is cleared only when the view object has rows. An empty one is left untouched.
      vo.reset();
      if (vo.hasNext()) {
        vo.clearCache();
      }
    }
  }

  /**
   * Builds the quick filter part of the where clause from the quick filter column values.
   */
  private String getQfWhereClause()
  {
    // Walks to the last row so that it becomes the current row, then appends each non-empty quick
    // filter value as " and " plus the value. With QfColOne "STATUS='OPEN'" and QfColThree
    // "PRIORITY=1" the result is " and STATUS='OPEN' and PRIORITY=1". With no row the result is
    // empty.
    StringBuffer qfWhereClause = new StringBuffer();
    OAViewObject vo = this.getUWQQfCommonVO();
    if (vo != null)
    {
      int rowCount = 0;
      vo.reset();
      // moves the current row to the last row of the view object
      while (vo.hasNext())
      {
        rowCount++;
        vo.next();
      }
      UWQQfCommonVORowImpl row = (UWQQfCommonVORowImpl)vo.getCurrentRow();
      if (row != null)
      {
        // The stored values are SQL fragments set by setDefaultValue, and they are appended as is.
        if (row.getQfColOne() != null && !"".equals(row.getQfColOne()))
          qfWhereClause.append(" and " + row.getQfColOne());
        if (row.getQfColTwo() != null && !"".equals(row.getQfColTwo()))
          qfWhereClause.append(" and " + row.getQfColTwo());
        if (row.getQfColThree() != null && !"".equals(row.getQfColThree()))
          qfWhereClause.append(" and " + row.getQfColThree());
      }
    }
    return qfWhereClause.toString();
  }

  public void initQfCommonVO()
  {
    OAViewObject vo = this.getUWQQfCommonVO();
    if (vo != null)
    {
      // A row is added only when none exists, so repeated calls keep exactly one row. This single
      // row holds the shared quick filter state that the other quick filter methods read as the
      // current row.
      if (!vo.hasNext())
      {
        // A max fetch size of 0 stops the view object from fetching from the database, so it holds
        // only the inserted row.
        vo.setMaxFetchSize(0);
        UWQQfCommonVORowImpl row = (UWQQfCommonVORowImpl)vo.createRow();
        // The change flag starts false and is set true only by setColumnChangeFlag.
        row.setColumnChangeFlag(Boolean.FALSE);
        row.setNewRowState(Row.STATUS_INITIALIZED);
        vo.insertRow(row);
      }
    }
  }

  public void setQfFlag(String isQfEnable)
  {
    OAViewObject vo = this.getUWQQfCommonVO();
    UWQQfCommonVORowImpl row;
    if (vo != null)
    {
      row = (UWQQfCommonVORowImpl)vo.getCurrentRow();

      if (row != null)
      {
        // Only "Y" exactly enables quick filtering. Null or any other value disables it.
        if ("Y".equals(isQfEnable)) row.setQfEnableFlag(Boolean.TRUE);
        else row.setQfEnableFlag(Boolean.FALSE);
      }
    }
  }

  public String getUuipId(String enumTypeCode)
  {
    // Returns the EnumTypeUuid of the first row for the enumeration type code, or null when no row
    // matches.
    String uuipId = null;
    OAViewObject vo = this.getUWQQfNodeEnumerationVO();
    if (vo != null)
    {

      vo.setWhereClauseParams(null);
      vo.setWhereClause(null);
      vo.setWhereClauseParam(0, enumTypeCode);
      vo.executeQuery();
    }
    vo.reset();
    boolean flag = true;
    // The loop stops at the first non-null row, so later rows are ignored.
    while ((vo.hasNext()) && (flag))
    {
      Row r = vo.next();
      if (r != null)
      {
        uuipId = (String)r.getAttribute("EnumTypeUuid");
        flag = false;
      }
    }
    return uuipId;
  }
  public String getQfDataSourceId(String nodeId, String enumId)
  {
    // Returns the NodeDsId of the first row matching the node id at position 0 and the enumerator
    // id at position 1, or null.
    String nodeDsId = null;
    OAViewObject vo = this.getUWQQfDataSourceVO();
    if (vo != null)
    {

      vo.setWhereClauseParams(null);
      vo.setWhereClause(null);
      vo.setWhereClauseParam(0, nodeId);
      vo.setWhereClauseParam(1, enumId);
      vo.executeQuery();
    }
    vo.reset();
    boolean flag = true;
    while ((vo.hasNext()) && (flag))
    {
      Row r = vo.next();
      if (r != null)
      {
        nodeDsId = (String)r.getAttribute("NodeDsId");
        flag = false;
      }
    }
    return nodeDsId;
  }
  
  
  public String getActionParamSetId(String actionParamSetCode)
  {
    String actionParamSetId = null;
    OADBTransaction transaction = this.getOADBTransaction();
    // The mapping for the session's responsibility and responsibility application is tried first.
    actionParamSetId = this.getActionParamSetByRespMapping(actionParamSetCode, String.valueOf(transaction.getResponsibilityId()), String.valueOf(transaction.getResponsibilityApplicationId()));
    // When that gives nothing, as judged by UWQUtility.isNotEmpty, the mapping without a
    // responsibility is used.
    if (!UWQUtility.isNotEmpty(actionParamSetId))
    {
      actionParamSetId = getActionParamSetByRespNullMapping(actionParamSetCode);
    }
    return actionParamSetId;
  }
  public Boolean isVisiibleColumnExist(String gridColId)
  {
    // TRUE when the validation query returns at least one row for the grid column. Otherwise, and
    // when the view object is missing, FALSE.
    Boolean isVisible = Boolean.FALSE;
    OAViewObject vo = this.getUWQQfVisibleColumnValidationVO();
    if (vo != null)
    {
      vo.setWhereClauseParams(null);
      vo.setWhereClause(null);
      vo.setWhereClauseParam(0, gridColId);
      vo.executeQuery();
      vo.reset();
      if (vo.hasNext())
      {
        isVisible = Boolean.TRUE;
      }
    }
    return isVisible;
  }

  private String getActionParamSetByRespMapping(String enumTypeCode, String respId, String respAppId)
  {
    // Binds the responsibility id, responsibility application id and code at positions 0, 1 and 2.
    // Only the first row is read, and if its ActionParamSetId is null the result is null even when
    // later rows have a value.
    String actionParamSetId = null;
    OAViewObject vo = this.getUWQQfParamSetVO();
    if (vo != null)
    {

      vo.setWhereClauseParams(null);
      vo.setWhereClause(null);
      vo.setWhereClauseParam(0, respId);
      vo.setWhereClauseParam(1, respAppId);
      vo.setWhereClauseParam(2, enumTypeCode);
      vo.executeQuery();
      vo.reset();
      while (vo.hasNext())
      {
        Row r = vo.next();
        if (r != null)
        {
          if (null != r.getAttribute("ActionParamSetId"))
          {
            actionParamSetId = r.getAttribute("ActionParamSetId").toString();
          }
          break;
        }
      }
    }
    return actionParamSetId;
  }
    private String getActionParamSetByRespNullMapping(String enumTypeCode)
    {
        // Same first-row rule as the responsibility-specific lookup, with only the code bound at
        // position 0.
        String actionParamSetId = null;
        OAViewObject vo = this.getUWQQfParamSetWORespVO();
        if (vo != null)
        {

          vo.setWhereClauseParams(null);
          vo.setWhereClause(null);          
          vo.setWhereClauseParam(0, enumTypeCode);
          vo.executeQuery();
          vo.reset();
          while (vo.hasNext())
          {
            Row r = vo.next();
            if (r != null)
            {
              if (null != r.getAttribute("ActionParamSetId"))
              {
                actionParamSetId = r.getAttribute("ActionParamSetId").toString();
              }
              break;
            }
          }
        }
        return actionParamSetId;
  }
  
  public void enableQuickFilterColumns(String gridColId)
  {
      // Counts the header sequence rows for the grid column and passes the count on to decide
      // which quick filter columns are enabled. A missing view object counts as zero rows.
      OAViewObject vo = this.getUWQQfHeaderSequenceVO();
      if (vo != null)
      {
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.setWhereClauseParam(0, gridColId);
        vo.executeQuery();
      }
  
      int rowCount = 0;
      if (vo != null)
      {
        vo.reset();
        while (vo.hasNext())
        {
          vo.next();
          rowCount++;
        }
      }
      enableDisableQuickFilterColumns(rowCount);
  }



  public void queryColProperties(String gridColId, String headerSeq)
  {
      // Binds the grid column id at position 0 and the header sequence at position 1. Callers read
      // the results from the view object.
      OAViewObject vo = this.getUWQQfPropertiesVO();
      if (vo != null)
      {
        vo.setWhereClauseParams(null);
        vo.setWhereClause(null);
        vo.setWhereClauseParam(0, gridColId);
        vo.setWhereClauseParam(1, headerSeq);
        vo.executeQuery();
      }
  
  }
  
      
  private void enableDisableQuickFilterColumns(int rowCount)
  {
      // With no header rows, quick filtering is switched off entirely rather than disabling the
      // three columns one by one.
      if (rowCount == 0)
      {
        this.setQfFlag("N");
      }
      else
      {
        OAViewObject vo = this.getUWQQfCommonVO();
        if (vo != null)
        {
          UWQQfCommonVORowImpl row = (UWQQfCommonVORowImpl)vo.getCurrentRow();
          if (row != null)
          {
            // The count enables that many columns, in order. For example, 2 rows enable columns
            // one and two, and 4 rows enable all three, since only three exist.
            if (rowCount == 1)
            {
              row.setQfColOneEnableFlag(Boolean.TRUE);
              row.setQfColTwoEnableFlag(Boolean.FALSE);
              row.setQfColThreeEnableFlag(Boolean.FALSE);
            }
            else if (rowCount == 2)
            {
              row.setQfColOneEnableFlag(Boolean.TRUE);
              row.setQfColTwoEnableFlag(Boolean.TRUE);
              row.setQfColThreeEnableFlag(Boolean.FALSE);
            }
            else if (rowCount >= 3)
            {
              row.setQfColOneEnableFlag(Boolean.TRUE);
              row.setQfColTwoEnableFlag(Boolean.TRUE);
              row.setQfColThreeEnableFlag(Boolean.TRUE);
            }
          }
        }
      }
  }

  
  //Column Query Coding started
      public void initializeColQuery(String query, String queryIndexStr)
      {
        // Fills one of the three column-value lists (index 1 to 3) from arbitrary SQL whose first
        // column is a description and whose second is a where fragment. The index is parsed and
        // the list cleared before the query is checked, so an empty query leaves that list empty.
        // A non-numeric index throws.
        Object viewObject=null;
        OraclePreparedStatement ps = null;
        OracleResultSet oracleRS;
        OADBTransaction tx=null;
        OracleConnection oracleConn = null;
        viewObject = this.getQfViewObject(Integer.parseInt(queryIndexStr));
        this.clearViewObject((OAViewObject)viewObject);
        if((query != null) && (!"".equals(query)))
        {
          tx= getOADBTransaction();
          if(tx != null)
          {
            oracleConn = (OracleConnection)tx.getJdbcConnection();
            if(oracleConn != null)
            {
              try
              {
                ps = (OraclePreparedStatement)oracleConn.
                  prepareStatement(query,
                    OracleResultSet.TYPE_SCROLL_INSENSITIVE,
                    OracleResultSet.CONCUR_UPDATABLE,
                    OracleResultSet.HOLD_CURSORS_OVER_COMMIT);
                if(ps != null)
                {
                  oracleRS = (OracleResultSet)ps.executeQuery();
                  // The cursor is placed after the last row so the loop can read the results from
                  // last to first with previous.
                  oracleRS.afterLast();
                  if(viewObject != null)
                  {
                    ((OAViewObject)viewObject).setMaxFetchSize(0);
                    while(oracleRS.previous())
                    {
                      this.insertColViewObjectRec((OAViewObject)viewObject,oracleRS.getString(1),oracleRS.getString(2));
                    }
                    // After the query rows, one more row with null description and null where
                    // clause is always inserted.
                    this.insertColViewObjectRec((OAViewObject)viewObject,null,null);
                  }
                }
              }
              catch(SQLException ex)
              {
                // SQL errors are rethrown wrapped in OAException, so they reach the caller instead
                // of being logged.
                OAException oaexc;
                oaexc = OAException.wrapperException(ex);
                throw oaexc;
              }
              finally 
              {
                // release the resources allocated for the statement
                try
                {
                  ps.close();
                }
                catch(SQLException excep)
                {
                  OAException oaexc;
                  oaexc = OAException.wrapperException(excep);
                  throw oaexc;
                }
              }
            } // if oracle conn..
          } // if transaction
        } // if notnull and length..                
       
     }
  
     private void insertColViewObjectRec(OAViewObject vo, String description,String whereClause)
     {
       // Each list row carries a display description and the where fragment used when it is
       // chosen. The initialized state keeps it from being treated as a new row to insert.
       UWQQfColumnQueryVORowImpl row = (UWQQfColumnQueryVORowImpl)vo.createRow();
       row.setDescription(description);
       row.setWhereClause(whereClause);
       row.setNewRowState(Row.STATUS_INITIALIZED);
       vo.insertRow(row);
     }
  
     private void clearViewObject(OAViewObject vo)
     {
       // The cache is cleared only when rows exist, the same as clearUWQQFCommonVO.
       if(vo != null)
       {
         vo.reset();
         if(vo.hasNext())
         {
           vo.clearCache();
         }
       }
     }
  
      private void insertViewObjectData(OAViewObject vo,String description,String whereClause)
      {
      }
  
     private OAViewObject getQfViewObject(int queryIndex)
     {
       OAViewObjectImpl vo = null;
       // Indexes other than 1, 2 and 3 yield null, in which case no rows are loaded.
       if(queryIndex == 1)  vo = this.getUWQQfColumnQueryOneVO();
       else if(queryIndex == 2)  vo = this.getUWQQfColumnQueryTwoVO();
       else if(queryIndex == 3)  vo = this.getUWQQfColumnThreeQueryVO();
       return vo;
     }
  
      public void setDefaultValueFromQuery(String query,String queryIndex)
      {
        // Runs the query and passes every first-column value to setDefaultValue for the given
        // index. Each non-empty value overwrites the previous one, so the last non-empty row wins.
        String result = "";
        int idx = 0;
        OraclePreparedStatement ps = null;
        OracleResultSet oracleRS;
        OADBTransaction tx = null;
        OracleConnection oracleConn = null;
       
        idx = Integer.parseInt(queryIndex);

        if((query != null) && (!"".equals(query)))
        {
            tx= getOADBTransaction();
            if(tx != null)
            {
              oracleConn = (OracleConnection)tx.getJdbcConnection();
              if(oracleConn != null)
              {
                try
                {
                  ps = (OraclePreparedStatement)oracleConn.prepareStatement(query);
                  if(ps != null)
                  {
                    oracleRS = (OracleResultSet)ps.executeQuery();                    
                    while(oracleRS.next())
                    {
                        result = oracleRS.getString(1);
                        this.setDefaultValue(result,queryIndex);
                    }
                    
                  }
                }
                 catch(SQLException ex)
                 {
                   OAException oaexc;
                   oaexc = OAException.wrapperException(ex);
                   throw oaexc;
                 }
                finally 
                {
                // release the resources allocated for the statement
                try
                {
                    ps.close();
                }
                catch(SQLException excep)
                {
                    OAException oaexc;
                    oaexc = OAException.wrapperException(excep);
                    throw oaexc;
                }
            }
        } // if oracle conn..
    } // if transaction
   } // if notnull and length..
  }
  
      public void setDefaultValue(String result, String queryIndex)
      {
        UWQQfCommonVORowImpl row;
        OAViewObject vo = null;
        int idx = 0;
      
        // Empty results, as judged by UWQUtility.isNotEmpty, leave the stored quick filter value
        // unchanged.
        if(UWQUtility.isNotEmpty(result))
        {
            vo = this.getUWQQfCommonVO();
            idx = Integer.parseInt(queryIndex);
                        
            if(vo != null)
            {
              row = (UWQQfCommonVORowImpl)vo.getCurrentRow();
              if(row != null)
              {
                // The index chooses which of the three values is set. These values later become "
                // and " fragments in getQfWhereClause.
                if(idx == 1)  row.setQfColOne(result);
                else if(idx == 2)  row.setQfColTwo(result);
                else if(idx == 3)  row.setQfColThree(result);
              }
            }
          }
       }
      public void setColumnChangeFlag()
      {
        // Marks the single quick filter row as changed. With no row, nothing is recorded.
        OAViewObject vo = this.getUWQQfCommonVO();
        if(vo != null)
        {
          UWQQfCommonVORowImpl row = (UWQQfCommonVORowImpl)vo.getCurrentRow();
          if(row != null)
          {
            row.setColumnChangeFlag(Boolean.TRUE);
          }
        }
      }
  public Boolean isQfColumnChanged()
  {
    // FALSE when the view object or its current row is missing. Otherwise whatever flag the row
    // holds, which initQfCommonVO starts at false.
    Boolean changeFlag=Boolean.FALSE;
    OAViewObject vo = this.getUWQQfCommonVO();
    if(vo != null)
    {
      UWQQfCommonVORowImpl row = (UWQQfCommonVORowImpl)vo.getCurrentRow();
      if(row != null)
      {
        changeFlag = row.getColumnChangeFlag();
      }
    }
    return changeFlag;
  }
/**
   * Container's getter for UWQQfHeaderSequenceVO
   */
  public OAViewObjectImpl getUWQQfHeaderSequenceVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfHeaderSequenceVO");
  }
  
}
