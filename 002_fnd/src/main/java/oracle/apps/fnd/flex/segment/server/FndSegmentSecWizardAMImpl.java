package oracle.apps.fnd.flex.segment.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Transaction;
import oracle.jbo.server.AttributeListImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;

// ---------------------------------------------------------------------
// ---    File:     FndSegmentSecWizardAMImpl.java
// ---    Content:  Oracle Applications Modeling Implementation
// ---------------------------------------------------------------------

public class FndSegmentSecWizardAMImpl extends OAApplicationModuleImpl  {

  public static final String RCS_ID = "$Header: FndSegmentSecWizardAMImpl.java 120.0.12020000.5 2019/06/19 09:01:22 devuser noship $";
  /**
   * Registers this class's version string when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor.
   */
  public FndSegmentSecWizardAMImpl() 
  {
  }

  /**
   * Used to create a record in FndFlexROSegSecGrantVO.
   * @param groupName User Input Responsibility Name.
   * @param menuName User Input Menu Name.
   */
  public void createGrant(String groupName, String granteeType, String menuName) {

    OAViewObject vo = getFndFlexROSegSecGrantVO1();
    // With fetching off, the VO holds only rows inserted here, so its current row is the grant
    // being edited.
    vo.setMaxFetchSize(0); // prevent fetch

    // Keep any newly created (but unsaved) GrantVO record
    ViewRowImpl currRow = (ViewRowImpl)vo.getCurrentRow();
    // An unsaved grant row is kept as is: if the current row's first entity is still new or
    // initialized, nothing is added, so calling this again (for example when re-entering the
    // wizard) never stacks a second pending grant.
    if (currRow != null) { 
      byte state = currRow.getEntity(0).getPostState();
      if (state == Row.STATUS_NEW || state == Row.STATUS_INITIALIZED)
        return;
    }

    AttributeListImpl keyList= new AttributeListImpl();

    // The grantee pair takes precedence. menuName is used only when groupName or granteeType is
    // null, and it goes into MenuId exactly as passed.
    if (groupName != null && granteeType != null)
    {
      keyList.setAttribute("GranteeKey", groupName);
      keyList.setAttribute("GranteeType", granteeType);
      Row r = vo.createAndInitRow(keyList);
      vo.insertRow(r);
    }
    else if (menuName != null)
    {
      keyList.setAttribute("MenuId", menuName);
      Row r = vo.createAndInitRow(keyList);
      vo.insertRow(r);
    }
    else
    {
      // With no keys, the row is marked initialized. The framework does not post it until an
      // attribute changes, and the check above keeps it on the next call.
      Row r = vo.createRow();
      r.setNewRowState(Row.STATUS_INITIALIZED);
      vo.insertRow(r);
    }
  }

  /**
   * Used to intialize FndFlexROSegSecSearchVO.
   * @param groupName User Input Responsibility Name.
   */
  public void initSearchVO(String groupName) {

    // Init the search page VO
    FndFlexROSegSecSearchVOImpl vo = 
                      (FndFlexROSegSecSearchVOImpl) findViewObject("FndFlexROSegSecSearchVO1");
  
    // The cache is cleared first so rows from an earlier search do not stay next to the new
    // results.
    vo.clearCache();
    vo.initQuery(groupName);
  }

  /**
   * Used to intialize FndFlexROSegSecSearchVO.
   * @param groupName User Input Responsibility Name.
   * @param granteeType User Input Grantee Type.
   * @param menuName User Input Menu Name.
   */
  public void initSearchVO(String groupName, String granteeType, String menuName) {

    // Init the search page VO
    FndFlexROSegSecSearchVOImpl vo = 
                      (FndFlexROSegSecSearchVOImpl) findViewObject("FndFlexROSegSecSearchVO1");
  
    vo.clearCache();
    vo.initQuery(groupName, granteeType, menuName);
  }

  /**
   * Used to commit transaction.
   */
  public void apply() {
    getTransaction().commit();
  }

  /**
   * Used to rollback transaction.
   */
  public void rollback() {
    Transaction txn = getTransaction();
    // Rolls back only when there are pending changes. A clean transaction is left untouched.
    if (txn.isDirty())
      txn.rollback();
  }

  /**
   * Used to initialize partial VO.
   */
  public void initPartialVO() {

    OAViewObject vo = 
         (OAViewObject) findViewObject("FndFlexSegParamRenderPVO1");

    if (vo != null) {
      // The render row is built only on first use. A max fetch size of 0 lets executeQuery mark
      // the VO as executed without loading rows, so the inserted row is the only one, and its
      // RowKey is 1.
      if (vo.getFetchedRowCount() == 0) {
        vo.setMaxFetchSize(0);
        vo.executeQuery();
        Row r = vo.createRow();
        vo.insertRow(r);
        OARow pvoRow = (OARow) vo.first();
        pvoRow.setAttribute("RowKey", new Integer(1));
      }
      // Passing null resets all render flags to false and queries permissions in the by-set mode.
      handleRenderEvent(null);
    }
  }

  /**
   * Used to intialize PartialVO and GrantVO.
   * @param groupName User Input Responsibility Name.
   */
  public void initViewObjectForCreate(String groupName) {

    initPartialVO();
    createGrant(groupName, "GROUP", null);
  }

  /**
   * Used to initialize all the shuttle VOs to a default.
   */
  public void initShuttles() {
    // Pass NULL parameters for Create Wizard flow.  
    // User won't have selected any INstance Set or Object yet.
    initKffStructShuttle(null, null);
    // With null keys, each shuttle starts in the create wizard with nothing chosen.
    initKffSegShuttle(null, null, null);
    initDffCtxtShuttle(null, null);
    initDffSegShuttle(null, null, null);
    initCPParamShuttle(null, null);
  }

  /**
   * Used to view the list of secured/granted attributes.
   * @param parameterIds Object Specific Parameters.
   * @param objectSetName User Selected Instance Set name.
   */
  public void initShuttleForView(String[] parameterIds, String objectSetName) {

    // Set names are distinct, so at most one view VO is initialized across both chains. Other
    // names initialize none.
    if ("FND_FLEX_RO_KFF_SEG_OBJ_SET".equals(objectSetName)) {
      FndFlexSegmentShuttleVOImpl vo2 = getFndFlexSegmentShuttleVO2();
      vo2.initViewQuery(parameterIds);
    }
    else if ("FND_FLEX_RO_KFF_STRUCT_OBJ_SET".equals(objectSetName)) {
      FndFlexStructShuttleVOImpl vo2 = getFndFlexStructShuttleVO2();
      vo2.initViewQuery(parameterIds);
    }
    
    if ("FND_FLEX_RO_DFF_SEG_OBJ_SET".equals(objectSetName)) {
      FndFlexAttributeShuttleVOImpl vo2 = getFndFlexAttributeShuttleVO2();
      vo2.initViewQuery(parameterIds);
    }
    else if ("FND_FLEX_RO_DFF_CTXT_OBJ_SET".equals(objectSetName)) {
      FndFlexCtxtShuttleVOImpl vo2 = getFndFlexCtxtShuttleVO2();
      vo2.initViewQuery(parameterIds);
    }
    else if ("FND_FLEX_RO_CP_PRM_OBJ_SET".equals(objectSetName)) {
      FndFlexParamShuttleVOImpl vo2 = getFndFlexParamShuttleVO2();
      vo2.initViewQuery(parameterIds);
    }
  }

  /**
   * Used to initialize the KFF Structure shuttle.
   * @param applicationId Application Id of Key Flexfield.
   * @param idFlexCode KFF Code
   */
  public void initKffStructShuttle(String applicationId, String idFlexCode) {
    FndFlexStructShuttleVOImpl vo1 = getFndFlexStructShuttleVO1();
    FndFlexStructShuttleVOImpl vo2 = getFndFlexStructShuttleVO2();
     
    vo1.initQuery(applicationId, idFlexCode);
    // The view query gets the same keys plus a trailing null. The arrays are 3 long for structure
    // and context shuttles, and 4 long for the segment, attribute and parameter shuttles.
    vo2.initViewQuery(new String[]{applicationId, idFlexCode, null});
  }
  
  /**
   * Used to initialize the DFF context shuttle.
   * @param applicationId Application Id of Descriptive Flexfield
   * @param flexName DFF name
   */
  public void initDffCtxtShuttle(String applicationId, String flexName) {
    FndFlexCtxtShuttleVOImpl vo1 = getFndFlexCtxtShuttleVO1();
    FndFlexCtxtShuttleVOImpl vo2 = getFndFlexCtxtShuttleVO2();

    vo1.initQuery(applicationId, flexName);
    vo2.initViewQuery(new String[]{applicationId, flexName, null});
  }
 
  /**
   * Used to initialize the KFF segment shuttle.
   * @param applicationId Application Id of Key Flexfield
   * @param idFlexCode KFF Code
   * @param idFlexNum KFF Structure Id.
   */
  public void initKffSegShuttle(String applicationId, String idFlexCode, String idFlexNum) {
    FndFlexSegmentShuttleVOImpl vo1 = getFndFlexSegmentShuttleVO1();
    FndFlexSegmentShuttleVOImpl vo2 = getFndFlexSegmentShuttleVO2();

    vo1.initQuery(applicationId, idFlexCode, idFlexNum);
    vo2.initViewQuery(new String[]{applicationId, idFlexCode, idFlexNum, null});
  }
  
  /**
   * Used to initialize the DFF segment shuttle.
   * @param applicationId Application Id of Descriptive Flexfield
   * @param flexName DFF name
   * @param contextCode Context Code
   */
  public void initDffSegShuttle(String applicationId, String flexName, String contextCode) {
    FndFlexAttributeShuttleVOImpl vo1 = getFndFlexAttributeShuttleVO1();
    FndFlexAttributeShuttleVOImpl vo2 = getFndFlexAttributeShuttleVO2();

    vo1.initQuery(applicationId, flexName, contextCode);
    vo2.initViewQuery(new String[]{applicationId, flexName, contextCode, null});
  }
  
  /**
   * Used to initialize the concurrent parameter shuttle.
   * @param applicationId Application Id of Descriptive Flexfield
   * @param cpName Concurrent Program Name. 
   */
  public void initCPParamShuttle(String applicationId, String cpName) {
    FndFlexParamShuttleVOImpl vo1 = getFndFlexParamShuttleVO1();
    FndFlexParamShuttleVOImpl vo2 = getFndFlexParamShuttleVO2();

    vo1.initQuery(applicationId, cpName);
    // Padded with two nulls to the same 4-slot layout as the segment shuttles.
    vo2.initViewQuery(new String[]{applicationId, cpName, null, null});
  }
  
  /**
   * Used to initialize permission VO.
   * @param objectSetName User Selected Instance Set name.
   */
  public void initSegPerms(String objectSetName) {
    // For CP Param, use "query-by-code" instead query-by-set...
    boolean isCPParam =  "FND_FLEX_RO_CP_PRM_OBJ_SET".equals(objectSetName);
    FndFlexSegSecPermSetVOImpl vo = getFndFlexSegSecPermSetVO1();

    vo.initQuery(isCPParam);
  }
  
  
  /** 
   * This function handles the render Attribute of PartialPageVO 
   * for resource specific code.  
   * It also initializes the permission VO for the selected resource.
   * @param objectSetName -User Selected Instance Set name.
   */
  public void handleRenderEvent(String objectSetName) {
  
    // CHANGE EVERY TIME WHEN A NEW INSTANCE SET IS ADDED    
    OAViewObject vo = 
       (OAViewObject) findViewObject("FndFlexSegParamRenderPVO1");
    
    // Relies on the single row that initPartialVO creates, so initPartialVO has to run before this
    // method.
    OARow row = (OARow) vo.first();
    
    // By default, turn all resources off
    row.setAttribute("KFFCommon",  new Boolean(false));
    row.setAttribute("KFFSeg",     new Boolean(false));
    row.setAttribute("KFFStruct",  new Boolean(false));
    row.setAttribute("DFFSeg",     new Boolean(false));
    row.setAttribute("DFFCtxt",    new Boolean(false));
    row.setAttribute("DFFCommon",  new Boolean(false));
    row.setAttribute("CPParam",    new Boolean(false));
    row.setAttribute("CPCommon",   new Boolean(false));
    
    if (objectSetName != null)
    {
      // Each set turns on its own flag plus the common flag of its family. The DFF context field
      // set turns on only DFFCommon.
      if ("FND_FLEX_RO_KFF_SEG_OBJ_SET".equals(objectSetName)) {
         row.setAttribute("KFFSeg",    new Boolean(true));  
         row.setAttribute("KFFCommon", new Boolean(true));
      } 
      else if ("FND_FLEX_RO_KFF_STRUCT_OBJ_SET".equals(objectSetName)) {
         row.setAttribute("KFFStruct", new Boolean(true)); 
         row.setAttribute("KFFCommon", new Boolean(true));
      }
      else if ("FND_FLEX_RO_DFF_SEG_OBJ_SET".equals(objectSetName)) {
         row.setAttribute("DFFSeg",    new Boolean(true));  
         row.setAttribute("DFFCommon", new Boolean(true));
      }
      else if ("FND_FLEX_RO_DFF_CTXT_OBJ_SET".equals(objectSetName)) {
         row.setAttribute("DFFCtxt"  , new Boolean(true));  
         row.setAttribute("DFFCommon", new Boolean(true));
      }
      else if ("FND_FLEX_RO_DFF_CTXFLD_OBJ_SET".equals(objectSetName)) {
         row.setAttribute("DFFCommon", new Boolean(true));
      }
      else if ("FND_FLEX_RO_CP_PRM_OBJ_SET".equals(objectSetName)) {
         row.setAttribute("CPParam", new Boolean(true));
         row.setAttribute("CPCommon", new Boolean(true));
      }
    }
    // Runs for every value, including null, so the permission VO is always re-queried to match the
    // selection.
    initSegPerms(objectSetName);
  }
  
  
  // Return object or instance id of the corresponding instance set name
  /**
  * Used to be get the corresponding Object or Instance Id for a Instance Set Name.
  * @param instSetName - User entered Instance Set name
  * @param code - "Object" or "Instance"
  * @return
  */
  public oracle.jbo.domain.Number getInstObjId(String instSetName, String code) {

    OracleCallableStatement stmt = null;
    OracleResultSet rset = null;

    try {
       stmt = (OracleCallableStatement)getOADBTransaction().createCallableStatement(
        " select instance_set_id, object_id from fnd_object_instance_sets_vl " +
        " where instance_set_name = :1 ", OADBTransaction.DEFAULT
        );
        stmt.setString(1, instSetName);
        rset = (OracleResultSet) stmt.executeQuery();

        // Only the first matching row is read. No match returns null. The code must be exactly
        // "Instance" or "Object"; any other value returns null even when the set exists.
        if (rset.next()) {
            oracle.jbo.domain.Number instSetId =
              new oracle.jbo.domain.Number(rset.getNUMBER("instance_set_id"));
            oracle.jbo.domain.Number objectId =
              new oracle.jbo.domain.Number(rset.getNUMBER("object_id"));
            // The finally block also closes the statement and result set, and ignores
            // SQLExceptions raised while closing.
            stmt.close();
            if ("Instance".equals(code))
                return instSetId;
            else if ("Object".equals(code))
                return objectId;
            else
                return null;
        } else
            return null;        
     
    } catch (SQLException sqle) {
        // SQL errors reach the caller as an unchecked OAException.
        throw OAException.wrapperException(sqle);
    }  // END try
    finally
    {
        try {
          if (stmt != null) stmt.close();
        }
        catch (SQLException e) {}
        try {
          if (rset != null) rset.close();
        }
        catch (SQLException e) {}
    }
  }

  
  // Return menu id of the corresponding menu name
  /**
  * Used to be get the corresponding Menu Id based on User selected Menu Name.
  * @param menuName - User selected Menu Name
  * @return
  */
  public oracle.jbo.domain.Number getMenuId(String menuName) {

      OracleCallableStatement stmt = null;
      OracleResultSet rset = null;

      try {
        stmt = (OracleCallableStatement)getOADBTransaction().createCallableStatement(
          " select menu_id from fnd_menus " +
          " where menu_name = :1 ", OADBTransaction.DEFAULT
        );
        stmt.setString(1, menuName);
        rset = (OracleResultSet) stmt.executeQuery();

        if (rset.next()) {
            oracle.jbo.domain.Number menuId =
              new oracle.jbo.domain.Number(rset.getNUMBER("menu_id"));
            stmt.close();
            return menuId;
        } else
            return null;        
     
      } catch (SQLException sqle) {
        throw OAException.wrapperException(sqle);
      }  // END try
      finally
      {
        try {
          if (stmt != null) stmt.close();
        }
        catch (SQLException e) {}
        try {
          if (rset != null) rset.close();
        }
        catch (SQLException e) {}
      }
  }

  
  /**
   * Used to be set GrantVO attributes
   * @param granteeName Responsibility Name.
   * @param instanceSetName User Input Instance Set Name.
   * @param menuName Menu Name.
   */ 
  public void setHeaderAttributes(String granteeName, String instanceSetName, String menuName) {
      
      OAViewObject vo = 
         (OAViewObject) findViewObject("FndFlexROSegSecGrantVO1");
      
      // Needs a current grant row (from createGrant or initGrantsVO). GranteeType, InstanceType
      // and ProgramName are fixed values, whatever the input.
      vo.getCurrentRow().setAttribute("GranteeType", "GROUP");
      vo.getCurrentRow().setAttribute("GranteeKey", granteeName);
      vo.getCurrentRow().setAttribute("InstanceType", "SET");
      // Each call runs its own query, so one instance set name costs two lookups here. An unknown
      // name leaves both ObjectId and InstanceSetId null.
      vo.getCurrentRow().setAttribute("ObjectId", getInstObjId(instanceSetName, "Object"));
      vo.getCurrentRow().setAttribute("ProgramName", "SEGSECWIZ_UI");
      vo.getCurrentRow().setAttribute("InstanceSetId", getInstObjId(instanceSetName, "Instance"));
      vo.getCurrentRow().setAttribute("MenuId", getMenuId(menuName));
  }
  
  
  /**
   * Used to be update GrantVO attributes
   * @param instanceSetName Instance Set Name.
   * @param menuName Menu Name.
   */ 
  public void updateHeaderAttributes(String instanceSetName, String menuName) {

    OAViewObject vo = 
        (OAViewObject) findViewObject("FndFlexROSegSecGrantVO1");
    
    // Only the ids derived from the instance set and menu change. Grantee fields keep their
    // values.
    vo.getCurrentRow().setAttribute("InstanceSetId", getInstObjId(instanceSetName, "Instance"));
    vo.getCurrentRow().setAttribute("MenuId", getMenuId(menuName));
    vo.getCurrentRow().setAttribute("ObjectId", getInstObjId(instanceSetName, "Object"));
  }
  
  /**
   * Used to delete rows from the Search table.
   * @param name Record Name.
   * @param grantId Grant id from SearchVO. 
   */
  public void deleteRecord(String name, String grantId) {
  
    OAViewObject vo = getFndFlexROSegSecSearchVO1();
    
    Object param[] = null;
    
    // Reuses the named iterator if one is still open; otherwise it creates one. It is closed at
    // the end either way.
    RowSetIterator iter = vo.findRowSetIterator("deleteIter");
    if (iter == null)
      iter = vo.createRowSetIterator("deleteIter");
            
    int iterSize = iter.getFetchedRowCount();
    if (iterSize > 0)
    {
      // The range is widened to cover every fetched row so that getRowAtRangeIndex can reach each
      // of them. For example, with 25 fetched rows the range is 0..24. Rows not yet fetched are
      // not searched.
      iter.setRangeStart(0);
      iter.setRangeSize(iterSize);
      for (int i =0; i < iterSize; i++)
      {
       FndFlexROSegSecSearchVORowImpl dRow = (FndFlexROSegSecSearchVORowImpl)iter.getRowAtRangeIndex(i);
       // A row must match both Name and the string form of GrantGuid. Only the first match is
       // removed.
       if (name.equals(dRow.getAttribute("Name")) && grantId.equals(dRow.getAttribute("GrantGuid").toString()))
       {
        dRow.remove();
        break;
       }
      }
    }
    iter.closeRowSetIterator();  
  }
  
  /**
  * Initialize GrantVO and return InstanceSetName 
  * @param name Responsibility Name.
  * @param grantId Grant Id from GrantsVO. 
  */
   
  public String initGrantsVO(String name, String grantId) {
  
    FndFlexROSegSecGrantVOImpl vo = 
                      (FndFlexROSegSecGrantVOImpl) findViewObject("FndFlexROSegSecGrantVO1");
    // The grant is looked up as a GROUP grantee. The first row's InstanceSetName drives the render
    // flags and is also the return value.
    vo.initGetQuery(name, "GROUP", grantId);
    
    String instanceSetName = vo.first().getAttribute("InstanceSetName").toString();
    
    // The partial VO must exist before handleRenderEvent reads its first row.
    initPartialVO();
    handleRenderEvent(instanceSetName);
    
    return instanceSetName ;
  }
  
  /**
  * Get Parameter Ids from GrantVO in a array format 
  */
    
  public String[] setParameterIds() {
      
    FndFlexROSegSecGrantVOImpl vo = 
                    (FndFlexROSegSecGrantVOImpl) getFndFlexROSegSecGrantVO1();
                    
    // Ten fixed slots: index i holds Parameter(i+1) of the first grant row. Unused parameters stay
    // null.
    String[] paramIds = new String[10];
    paramIds[0] = (String)vo.first().getAttribute("Parameter1");
    paramIds[1] = (String)vo.first().getAttribute("Parameter2");
    paramIds[2] = (String)vo.first().getAttribute("Parameter3");
    paramIds[3] = (String)vo.first().getAttribute("Parameter4");
    paramIds[4] = (String)vo.first().getAttribute("Parameter5");
    paramIds[5] = (String)vo.first().getAttribute("Parameter6");
    paramIds[6] = (String)vo.first().getAttribute("Parameter7");
    paramIds[7] = (String)vo.first().getAttribute("Parameter8");
    paramIds[8] = (String)vo.first().getAttribute("Parameter9");
    paramIds[9] = (String)vo.first().getAttribute("Parameter10");
    
    return paramIds;    
  }
  
  /**
   * Used to find Object names.
   * @param param Object specific Parameter list.
   * @param objectSetName User Selected instance Set Name.
   */
  public String[] findParamValues(String[] param, String objectSetName) {
    OracleCallableStatement stmt = null;
    OracleResultSet rset = null;
    String appId; 
    String resourceName;
    // Set to null up front because the compiler cannot see that, for the context field set, it is
    // read only under the same condition that assigns it.
    String subResourceName = null;
    String subSubResourceName;
    String queryStmt;

    try {
      // param[0] is parsed as the application id. For KFF sets, param[2] is parsed as the
      // structure number and bound as :3.
      if ("FND_FLEX_RO_KFF_SEG_OBJ_SET".equals(objectSetName) ||
          "FND_FLEX_RO_KFF_STRUCT_OBJ_SET".equals(objectSetName))
      {
        oracle.jbo.domain.Number appIdNum = new oracle.jbo.domain.Number(param[0]);
        resourceName = param[1];
        oracle.jbo.domain.Number numName = new oracle.jbo.domain.Number(param[2]);    
        
        queryStmt = 
           " select fa.APPLICATION_NAME APPLICATION_NAME, fif.ID_FLEX_NAME KFF_NAME, " +
           " fifs.ID_FLEX_STRUCTURE_NAME STRUCT_NAME " +
           "from fnd_id_flexs fif, fnd_id_flex_structures_vl fifs, fnd_application_vl fa " +
           "where fif.application_id = fa.application_id " +
           "and fif.application_id = fifs.application_id " +
           "and fif.id_flex_code = fifs.id_flex_code " +
           "and fifs.application_id =:1 " + 
           "and fifs.id_flex_code = :2 " + 
           "and fifs.id_flex_num = :3"; 
          
        stmt = (OracleCallableStatement) getOADBTransaction().createCallableStatement(queryStmt, OADBTransaction.DEFAULT);
        stmt.setNUMBER(1, appIdNum);
        stmt.setString(2, resourceName);
        stmt.setNUMBER(3, numName);
        rset = (OracleResultSet) stmt.executeQuery();
  
        if (rset.next()) {
          appId = rset.getString("APPLICATION_NAME");
          subResourceName  = rset.getString("KFF_NAME");
          subSubResourceName = rset.getString("STRUCT_NAME");    
          
          stmt.close();  
          // The segment set returns {application, KFF name, structure name}. The structure set
          // drops the structure name.
          if ("FND_FLEX_RO_KFF_SEG_OBJ_SET".equals(objectSetName))
            return (new String[]{appId, subResourceName, subSubResourceName});
          else if ("FND_FLEX_RO_KFF_STRUCT_OBJ_SET".equals(objectSetName))
            return (new String[]{appId, subResourceName});
          else
            return null;
        } else
          return null;        
      } // KFF Segment and Structure branch
      
      else if ("FND_FLEX_RO_DFF_SEG_OBJ_SET".equals(objectSetName) || 
               "FND_FLEX_RO_DFF_CTXT_OBJ_SET".equals(objectSetName) ||
               "FND_FLEX_RO_DFF_CTXFLD_OBJ_SET".equals(objectSetName))
      {
        oracle.jbo.domain.Number appIdNum = new oracle.jbo.domain.Number(param[0]);
        resourceName = param[1];
          
        queryStmt = 
          "SELECT  fa.application_name APPLICATION_NAME " +
                  ",fdf.title TITLE " +
                  ",fdfc.descriptive_flex_context_name CONTEXT_NAME " +
           "FROM    fnd_descriptive_flexs_vl fdf " +
                  ",fnd_descr_flex_contexts_vl fdfc " +
                  ",fnd_application_vl fa " +
           "WHERE   fdf.application_id = fa.application_id " +
           "AND     fdf.application_id = fdfc.application_id " +
           "AND     fdf.descriptive_flexfield_name = fdfc.descriptive_flexfield_name " +
           "AND     fdfc.application_id = :1 " +
           "AND     fdf.descriptive_flexfield_name = :2 " ;

        // Context field sets are not restricted to one context code
        if (!"FND_FLEX_RO_DFF_CTXFLD_OBJ_SET".equals(objectSetName)) {
          queryStmt = queryStmt + 
             "AND     fdfc.descriptive_flex_context_code = :3 ";
          subResourceName = param[2];
        } 
        
        stmt = (OracleCallableStatement) getOADBTransaction().createCallableStatement(queryStmt, OADBTransaction.DEFAULT);
        stmt.setNUMBER(1, appIdNum);
        stmt.setString(2, resourceName);
        
        if (!"FND_FLEX_RO_DFF_CTXFLD_OBJ_SET".equals(objectSetName)) {
          stmt.setString(3, subResourceName);
        }
        
        rset = (OracleResultSet) stmt.executeQuery();

        if (rset.next()) {
          appId = rset.getString("APPLICATION_NAME");
          resourceName = rset.getString("TITLE");
          subResourceName = rset.getString("CONTEXT_NAME");    
          
          stmt.close();  
          // The segment set returns three names. The context and context field sets return only
          // {application, title}.
          if ("FND_FLEX_RO_DFF_SEG_OBJ_SET".equals(objectSetName))
            return (new String[]{appId, resourceName, subResourceName});
          else if ("FND_FLEX_RO_DFF_CTXT_OBJ_SET".equals(objectSetName))
            return (new String[]{appId, resourceName});
          else if ("FND_FLEX_RO_DFF_CTXFLD_OBJ_SET".equals(objectSetName))
            return (new String[]{appId, resourceName});
          else
            return null;
        } else
          return null;        
      } // DFF branch
      
      else if ("FND_FLEX_RO_CP_PRM_OBJ_SET".equals(objectSetName))
      {
        oracle.jbo.domain.Number appIdNum = new oracle.jbo.domain.Number(param[0]);
        resourceName = param[1];
        queryStmt = 
           "SELECT  fa.application_name APPLICATION_NAME " +
                 ",cp.user_concurrent_program_name CP_NAME " +
           "FROM    fnd_descr_flex_col_usage_vl d " +
                 ",fnd_concurrent_programs_vl cp " +
                 ",fnd_application_vl fa " +
           "WHERE   cp.application_id = fa.application_id " +
           "AND     cp.application_id = d.application_id " +
           "AND     d.descriptive_flexfield_name = '$SRS$.' " +
                             "|| cp.concurrent_program_name " +
           "AND     d.application_id = :1 " +
           "AND     d.descriptive_flexfield_name = :2";
              
        stmt = (OracleCallableStatement) getOADBTransaction().createCallableStatement(queryStmt, OADBTransaction.DEFAULT);
        stmt.setNUMBER(1, appIdNum);
        stmt.setString(2, resourceName);
        rset = (OracleResultSet) stmt.executeQuery();

        if (rset.next()) {
          appId = rset.getString("APPLICATION_NAME");
          subResourceName = rset.getString("CP_NAME");    
                    
          stmt.close();  
          return (new String[]{appId, subResourceName});
        } else
          return null;          
      } // CP Param branch
      
      // A set name outside the handled ones yields null. So does a query with no matching row in
      // any branch.
      return null;
    } catch (SQLException sqle) {
        throw OAException.wrapperException(sqle);
    }  // END try
    finally
    {
        try {
          if (stmt != null) stmt.close();
        }
        catch (SQLException e) {}
        try {
          if (rset != null) rset.close();
        }
        catch (SQLException e) {}
    }  
  }
  
  /**
   * Starts the business components tester with the FndSegmentSecWizardAMLocal configuration.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.flex.segment.server", "FndSegmentSecWizardAMLocal");
  }

  /**
   * Container's getter for FndFlexSegSecPermSetVO1
   */
  public FndFlexSegSecPermSetVOImpl getFndFlexSegSecPermSetVO1() {
    return (FndFlexSegSecPermSetVOImpl)findViewObject("FndFlexSegSecPermSetVO1");
  }

  /**
   * Container's getter for FndFlexSegSecInstSetVO1
   */
  public FndFlexSegSecInstSetVOImpl getFndFlexSegSecInstSetVO1() {
    return (FndFlexSegSecInstSetVOImpl)findViewObject("FndFlexSegSecInstSetVO1");
  }

  /**
   * Container's getter for FndFlexSegParamRenderPVO1
   */
  public OAViewObjectImpl getFndFlexSegParamRenderPVO1() {
    return (OAViewObjectImpl)findViewObject("FndFlexSegParamRenderPVO1");
  }

  /**
   * Container's getter for FndFlexSegmentShuttleVO1
   */
  public FndFlexSegmentShuttleVOImpl getFndFlexSegmentShuttleVO1() {
    return (FndFlexSegmentShuttleVOImpl)findViewObject("FndFlexSegmentShuttleVO1");
  }

  /**
   * Container's getter for FndFlexROSegSecGrantVO1
   */
  public FndFlexROSegSecGrantVOImpl getFndFlexROSegSecGrantVO1() {
    return (FndFlexROSegSecGrantVOImpl)findViewObject("FndFlexROSegSecGrantVO1");
  }

  /**
   * Container's getter for FndFlexStructShuttleVO1
   */
  public FndFlexStructShuttleVOImpl getFndFlexStructShuttleVO1() {
    return (FndFlexStructShuttleVOImpl)findViewObject("FndFlexStructShuttleVO1");
  }

  /**
   * Container's getter for FndFlexSegmentShuttleVO2
   */
  public FndFlexSegmentShuttleVOImpl getFndFlexSegmentShuttleVO2() {
    return (FndFlexSegmentShuttleVOImpl)findViewObject("FndFlexSegmentShuttleVO2");
  }

  /**
   * Container's getter for FndFlexStructShuttleVO2
   */
  public FndFlexStructShuttleVOImpl getFndFlexStructShuttleVO2() {
    return (FndFlexStructShuttleVOImpl)findViewObject("FndFlexStructShuttleVO2");
  }

  /**
   * Container's getter for FndFlexAttributeShuttleVO1
   */
  public FndFlexAttributeShuttleVOImpl getFndFlexAttributeShuttleVO1() {
    return (FndFlexAttributeShuttleVOImpl)findViewObject("FndFlexAttributeShuttleVO1");
  }

  /**
   * Container's getter for FndFlexAttributeShuttleVO2
   */
  public FndFlexAttributeShuttleVOImpl getFndFlexAttributeShuttleVO2() {
    return (FndFlexAttributeShuttleVOImpl)findViewObject("FndFlexAttributeShuttleVO2");
  }

  /**
   * Container's getter for FndFlexCtxtShuttleVO1
   */
  public FndFlexCtxtShuttleVOImpl getFndFlexCtxtShuttleVO1() {
    return (FndFlexCtxtShuttleVOImpl)findViewObject("FndFlexCtxtShuttleVO1");
  }

  /**
   * Container's getter for FndFlexCtxtShuttleVO2
   */
  public FndFlexCtxtShuttleVOImpl getFndFlexCtxtShuttleVO2() {
    return (FndFlexCtxtShuttleVOImpl)findViewObject("FndFlexCtxtShuttleVO2");
  }

  /**
   * Container's getter for FndFlexParamShuttleVO1
   */
  public FndFlexParamShuttleVOImpl getFndFlexParamShuttleVO1() {
    return (FndFlexParamShuttleVOImpl)findViewObject("FndFlexParamShuttleVO1");
  }

  /**
   * Container's getter for FndFlexParamShuttleVO2
   */
  public FndFlexParamShuttleVOImpl getFndFlexParamShuttleVO2() {
    return (FndFlexParamShuttleVOImpl)findViewObject("FndFlexParamShuttleVO2");
  }

  /**
   * Container's getter for FndFlexROSegSecSearchVO1
   */
  public FndFlexROSegSecSearchVOImpl getFndFlexROSegSecSearchVO1() {
    return (FndFlexROSegSecSearchVOImpl)findViewObject("FndFlexROSegSecSearchVO1");
  }



}
