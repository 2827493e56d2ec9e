package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Reads and writes Work Panel action definitions. Reads build SQL whose shape depends on whether
 * the action map type is "F"; writes call IEU_WorkPanel_PVT procedures inside a TransactionScope.
 */
public class IEUWorkPanelMgr
{
  /**
   * Fallback language for getWorkActionDtls when the caller passes null or an empty string;
   * getWorkActionCount applies no such default.
   */
  private static String DFLT_LANGUAGE = "US";

  // Class to store Work Panel Action details read from the database
  public class WorkActionDtls extends WorkAction
  {
    /**
     * Fields beyond WorkAction. getWorkActionDtls fills datasource and dev_data_flag only for map
     * type "F", and actmselectflag only for the other map types.
     */
    public String mactdefKey;
    public String mactdefTypeFlag;
    public String actmselectflag;
    public String datasource;
    public String dev_data_flag;

    /**
     * Inner, non-static class, so it can only be created through an enclosing IEUWorkPanelMgr
     * instance.
     */
    WorkActionDtls()
    {
      super();
    }
  }




/****************************************************************************************
   Function [public] getWorkActionCount

   This procedure retrieves total number of WorkPanel Actions with specified language
   for specified enumid
****************************************************************************************/

  public int getWorkActionCount(int actmenumid, String actmlanguage,String action_map_type)
     throws Exception
  {
    // Stays -1 only if the count query yields no row.
    int cnt=-1;
    StringBuffer sqlStr = new StringBuffer();
    String fname = "getWorkActionCount(): ";
    OracleConnection conn=null;

    try
    {


      // Type "F" maps actions to node datasources and joins through ieu_uwq_node_ds and the
      // datasource titles; other types map straight to the enumerator type.
      if (action_map_type != null && action_map_type.equals("F"))
      {
        sqlStr.append("SELECT count(b.MACTION_DEF_ID) ");
        sqlStr.append(" FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl, ");
        sqlStr.append(" IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e, ");
        sqlStr.append(" IEU_WP_ACT_PARAM_SETS_TL stl, ieu_uwq_node_ds ds, jtf_grid_datasources_tl jtl  ");
        sqlStr.append(" WHERE e. SEL_ENUM_ID = :1 ");
        sqlStr.append(" AND e.ENUM_TYPE_UUID = ds.ENUM_TYPE_UUID ");
        sqlStr.append(" AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID ");
        sqlStr.append(" AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID ");
        sqlStr.append(" AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID ");
        sqlStr.append(" AND m.ACTION_MAP_TYPE_CODE = :2 ");
        sqlStr.append(" AND b.MACTION_DEF_TYPE_FLAG = :3 ");
        sqlStr.append(" AND tl.LANGUAGE =:4  ");
        sqlStr.append(" AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
        sqlStr.append(" AND stl.LANGUAGE = :5 ");
        sqlStr.append("  and m.RESPONSIBILITY_ID = -1");
        // For this map type the map code holds the node datasource id as text, hence to_char.
        sqlStr.append("  and to_char(ds.NODE_DS_ID) = m.ACTION_MAP_CODE");
        sqlStr.append(" and jtl.GRID_DATASOURCE_NAME = ds.DATASOURCE_NAME ");
        sqlStr.append(" and jtl.LANGUAGE =:6 ");
      }
      else
      {
        sqlStr.append("SELECT count(b.MACTION_DEF_ID) ");
        sqlStr.append(" FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl, ");
        sqlStr.append(" IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e, ");
        sqlStr.append(" IEU_WP_ACT_PARAM_SETS_TL stl ");
        sqlStr.append(" WHERE e. SEL_ENUM_ID = :1 ");
        // Here the map code holds the enumerator's type UUID.
        sqlStr.append(" AND e.ENUM_TYPE_UUID = m.ACTION_MAP_CODE ");
        sqlStr.append(" AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID ");
        sqlStr.append(" AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID ");
        sqlStr.append(" AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID ");
        sqlStr.append(" AND b.MACTION_DEF_TYPE_FLAG = :3 ");
        sqlStr.append(" AND tl.LANGUAGE = :4  ");
        sqlStr.append(" AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
        sqlStr.append(" AND stl.LANGUAGE = :5 ");
        sqlStr.append("  and m.RESPONSIBILITY_ID = -1");
      }

      conn = (OracleConnection)TransactionScope.getNewConnection();
      PreparedStatement pstmt = conn.prepareStatement(sqlStr.toString());
      // Binds go by position, not by the number in the placeholder name. In the else branch ":3",
      // ":4" and ":5" are binds 2, 3 and 4, so the setter indexes there differ from the names.
      pstmt.setInt(1, actmenumid);
      if(action_map_type != null && action_map_type.equals("F"))
      {
        pstmt.setString(2, "NODE_DS");
        // action_map_type is both the branch switch and the MACTION_DEF_TYPE_FLAG value, so this
        // branch always filters on flag "F".
        pstmt.setString(3, action_map_type);
        pstmt.setString(4, actmlanguage);
        pstmt.setString(5, actmlanguage);
        pstmt.setString(6, actmlanguage);
      }
      else
      {
        // Feeds the ":3" placeholder, MACTION_DEF_TYPE_FLAG; this query has no map type code
        // filter.
        pstmt.setString(2, action_map_type);
        pstmt.setString(3, actmlanguage);
        pstmt.setString(4, actmlanguage);
      }
      ResultSet rs = pstmt.executeQuery();
      if (rs != null)
      {
        if (rs.next())
        {
          cnt = rs.getInt(1);
        }
        rs.close();
        rs = null;
      }
      // Close Statement
      pstmt.close();
      pstmt= null;
      TransactionScope.releaseConnection(conn);

      return cnt;

    } catch ( SQLException qe )
    {
      // Callers get a plain Exception whose message is the original's toString; the SQLException
      // type and error code do not reach them.
      qe.printStackTrace();
      throw new Exception(qe.toString());
    } catch ( Exception e ){
      e.printStackTrace();
      throw new Exception(e.toString());
    }
  } // End Public methdod getWorkActionCount


/****************************************************************************************
   Function [public] getWorkActionDtls

   This procedure retrieves details of a specific WorkPanel Action for a specific enumid
   and specific language.
****************************************************************************************/

  public WorkActionDtls   getWorkActionDtls(int p_mactdef_id,
                                String language, int acparamsetid,String action_map_type)
     throws Exception
  {
    // Local variables
    String fname = "getWorkActionDtls():";
    String lang = language;
    StringBuffer sqlStr = new StringBuffer();
    OracleConnection conn=null;
    // Returned even when no row matches, with only mactdefId set and every other field null.
    WorkActionDtls wadtls = new WorkActionDtls();

    wadtls.mactdefId = p_mactdef_id;
    try
    {
      if ( lang == null || lang.length() == 0 )
        lang = DFLT_LANGUAGE;

      conn = (OracleConnection)TransactionScope.getNewConnection();

      PreparedStatement pstmt = null;

      // prepare sql
      if(action_map_type != null && action_map_type.equals("F"))
      {
        sqlStr.append("SELECT  b.ACTION_PROC, b.MACTION_DEF_KEY, stl.ACTION_PARAM_SET_LABEL,");
        sqlStr.append(" stl.ACTION_PARAM_SET_DESC, ds.DATASOURCE_NAME, jtl.TITLE_TEXT, m.DEV_DATA_FLAG ");
        sqlStr.append("FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl, ");
        sqlStr.append(" IEU_UWQ_SEL_ENUMERATORS e, IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, ");
        sqlStr.append(" IEU_WP_ACT_PARAM_SETS_TL stl, ieu_uwq_node_ds ds, jtf_grid_datasources_tl jtl ");
        sqlStr.append(" WHERE b.MACTION_DEF_ID = tl.MACTION_DEF_ID");
        sqlStr.append(" AND ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID");
        sqlStr.append(" AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID");
        sqlStr.append(" AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID");
        sqlStr.append(" AND m.ACTION_MAP_TYPE_CODE = :1 ");
        sqlStr.append(" AND b.MACTION_DEF_TYPE_FLAG = :2 ");
        sqlStr.append(" AND b.MACTION_DEF_ID = :3 ");

        sqlStr.append(" AND tl.LANGUAGE = :4");
        sqlStr.append(" AND stl.ACTION_PARAM_SET_ID = s.ACTION_PARAM_SET_ID ");
        sqlStr.append(" AND stl.LANGUAGE = :5");
        sqlStr.append(" AND stl.ACTION_PARAM_SET_ID = :6 ");
        sqlStr.append(" AND ds.NODE_DS_ID = m.ACTION_MAP_CODE ");
        sqlStr.append("  AND m.RESPONSIBILITY_ID =-1 ");
        sqlStr.append(" and jtl.GRID_DATASOURCE_NAME = ds.DATASOURCE_NAME ");
        sqlStr.append(" and jtl.LANGUAGE = :7 ");
      }
      else
      {
        sqlStr.append("SELECT  b.ACTION_PROC, b.MACTION_DEF_KEY, stl.ACTION_PARAM_SET_LABEL,");
        sqlStr.append(" stl.ACTION_PARAM_SET_DESC, b.MULTI_SELECT_FLAG ");
        sqlStr.append("FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl, ");
        sqlStr.append(" IEU_UWQ_SEL_ENUMERATORS e, IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, ");
        sqlStr.append(" IEU_WP_ACT_PARAM_SETS_TL stl ");
        sqlStr.append(" WHERE b.MACTION_DEF_ID = tl.MACTION_DEF_ID");
        sqlStr.append(" AND m.ACTION_MAP_CODE = e.ENUM_TYPE_UUID");
        sqlStr.append(" AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID");
        sqlStr.append(" AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID");
        sqlStr.append(" AND m.ACTION_MAP_TYPE_CODE = :1 ");
        sqlStr.append(" AND b.MACTION_DEF_TYPE_FLAG = :2 ");
        sqlStr.append(" AND b.MACTION_DEF_ID = :3 ");

        sqlStr.append(" AND tl.LANGUAGE = :4 ");
        sqlStr.append(" AND stl.ACTION_PARAM_SET_ID = s.ACTION_PARAM_SET_ID ");
        sqlStr.append(" AND stl.LANGUAGE = :5 ");
        sqlStr.append(" AND stl.ACTION_PARAM_SET_ID = :6 ");
        sqlStr.append("  AND m.RESPONSIBILITY_ID =-1 ");
      }

      pstmt = conn.prepareStatement(sqlStr.toString());

      // Assign values to placeholders in statement
      if(action_map_type != null && action_map_type.equals("F"))
      {
        // Map type code is "NODE_DS" for "F" and "NODE" otherwise, matching the two query shapes.
        pstmt.setString(1, "NODE_DS");
        pstmt.setString(2, action_map_type);
        pstmt.setInt(3, p_mactdef_id);
        pstmt.setString(4, lang);
        pstmt.setString(5, lang);
        pstmt.setInt(6, acparamsetid);
        pstmt.setString(7, lang);
      }
      else
      {
        pstmt.setString(1, "NODE");
        pstmt.setString(2, action_map_type);
        pstmt.setInt(3, p_mactdef_id);
        pstmt.setString(4, lang);
        pstmt.setString(5, lang);
        pstmt.setInt(6, acparamsetid);
      }
      // Execute query
      ResultSet rs = pstmt.executeQuery();
      // Retrieve result from result set
      if (action_map_type != null && action_map_type.equals("F"))
      {
        // Only the first row is read. This branch leaves actmselectflag null; the other leaves
        // datasource, datasource_label and dev_data_flag null.
        if (rs != null)
        {
          if (rs.next())
          {
            wadtls.actProc    = rs.getString(1);
            wadtls.mactdefKey  = rs.getString(2);
            wadtls.actUsrLabel  = rs.getString(3);
            wadtls.actDesc  = rs.getString(4);
            wadtls.datasource = rs.getString(5);
            wadtls.datasource_label = rs.getString(6);
            wadtls.dev_data_flag = rs.getString(7);
          }
          rs.close();
          rs = null;
        }
      }
      else
      {
        if (rs != null)
        {
          if (rs.next())
          {
            wadtls.actProc    = rs.getString(1);
            wadtls.mactdefKey  = rs.getString(2);
            wadtls.actUsrLabel  = rs.getString(3);
            wadtls.actDesc  = rs.getString(4);
            wadtls.actmselectflag = rs.getString(5);

          }
          rs.close();
          rs = null;
        }
      }
      // Close Statement
      pstmt.close();
      pstmt = null;
      TransactionScope.releaseConnection(conn);

      return wadtls;

    } catch ( SQLException qe )
    {
      qe.printStackTrace();
      throw new Exception(qe.toString());
    } catch ( Exception e ){
      e.printStackTrace();
      throw new Exception(e.toString());
    }
  } // End Public methdod getWorkActionDtls


/****************************************************************************************
   Function [public] createWorkAction

   This procedure is responsible for creating a Work Panel Action
****************************************************************************************/

    public String []  createWorkAction( Hashtable ht, String p_InstanceId  )
    {

    StringBuffer sqlStr = new StringBuffer();
    OracleConnection conn = null;
    OracleCallableStatement cstmt = null;
    String returnStatus = null;
    String errorMessage= null;
    // Result layout: [0] return status, [1] message count as a decimal string, [2] error message.
    String retVal[] = new String[3];
    String msgCount = "";
    int msgCount_Val = 0;

    try {

     TransactionScope.begin(this);
     conn = (OracleConnection) TransactionScope.getNewConnection();
      // Binds 1 to 3 are OUT status, count and message; 4 is the action object; 5 is the
      // definition type flag.
      sqlStr.append("{ call IEU_WorkPanel_PVT.Create_MAction  (:1, :2, :3, :4, :5) }");
     cstmt = (OracleCallableStatement)conn.prepareCall(sqlStr.toString());

     // API Parameter OUT
     cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0,4000);
     // The VARCHAR outs are registered with a maximum length of 4000.
     cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
     cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0,4000);

     // Create instance of class declared as SQL Types in the database

     StructDescriptor d = StructDescriptor.createDescriptor( "SYSTEM.IEU_WP_MACT_OBJ", conn );

     // Slot order must follow the attribute order of SYSTEM.IEU_WP_MACT_OBJ. A missing key leaves
     // its slot null. Slot 0 is always null here, so no action id is sent. A value of the wrong
     // type throws ClassCastException and ends in the error result.
     Object [] obj = new Object[8];
     obj[0] = null;
     if (ht.containsKey("ActionProc"))
     obj[1] = (String)ht.get("ActionProc");   // ACTION_PROC
     if (ht.containsKey("APPLICATION_ID"))
     obj[2] = (Integer)ht.get("APPLICATION_ID");
     if (ht.containsKey("MACTION_DEF_KEY"))
     obj[3] = (String)ht.get("MACTION_DEF_KEY");
     if (ht.containsKey("ACTION_USR_LABEL"))
     obj[4] = (String)ht.get("ACTION_USR_LABEL");
     if (ht.containsKey("ActionDesc"))
     obj[5] = (String)ht.get("ActionDesc");
     if (ht.containsKey("SEL_ENUM_ID"))
     obj[6] = (Integer)ht.get("SEL_ENUM_ID");
      if (ht.containsKey("ActionSelectFlag"))
       obj[7] = (String)ht.get("ActionSelectFlag");
      else
      obj[7] = null;

      STRUCT macts = new STRUCT( d, conn, obj );
      cstmt.setOracleObject( 4, macts);

      // Bind 5 is set only when the key is present with a non-null value.
      if (ht.containsKey("MACTION_DEF_TYPE_FLAG"))
      {
       if(( (String) ht.get("MACTION_DEF_TYPE_FLAG")) != null)
       cstmt.setString(5, (String) ht.get("MACTION_DEF_TYPE_FLAG"));
      }

     cstmt.execute();

     returnStatus = cstmt.getString(1);
     msgCount_Val = cstmt.getInt(2);
     errorMessage = cstmt.getString(3);

     retVal[0] = returnStatus;
     // Example: a count of 2 is returned as "2".
     retVal[1] = (new Integer(msgCount_Val)).toString();
     retVal[2] = errorMessage;

     cstmt.close();
     TransactionScope.end(this);

     }catch (Exception e)
     {
      try
      {

       // Any failure returns status "E", count "1" and the exception message, which may be null;
       // nothing is thrown to the caller.
       retVal[0] = "E";
       retVal[1] = "1";
       retVal[2] = (String) e.getMessage();
       e.printStackTrace();

       // Marked rollback-only before the scope is ended, so the failed call's work is not
       // committed with it.
       TransactionScope.setRollbackOnly();
       TransactionScope.end(this);
       if (conn != null)
       TransactionScope.releaseConnection(conn);

      }
      catch (Exception er)
      {
       // Even if ending the scope fails, the caller still gets the same error triple, built from
       // the first exception.
       retVal[0] = "E";
       retVal[1] = "1";
       retVal[2] = (String) e.getMessage();
       e.printStackTrace();
      }
   }

      return retVal;
    } // End public method createWorkAction

/*************************************************************************************
   Function [public] createWorkActionNew

   This procedure is responsible for creating a new Work Panel Action,
   copying an existing Work Panel Action and mapping an existing action
   definition to a new action map.
***************************************************************************************/
    public String []  createWorkActionNew( Hashtable ht, String p_InstanceId  )
    {
    StringBuffer sqlStr = new StringBuffer();
    OracleConnection conn = null;
    OracleCallableStatement cstmt = null;
    STRUCT macts = null;
    String returnStatus = null;
    String errorMessage= null;
    String retVal[] = new String[3];
    String msgCount = "";
    int msgCount_Val = 0;

    try {

     TransactionScope.begin(this);
     conn = (OracleConnection) TransactionScope.getNewConnection();
     // The action object is built only for "NEW" and "COPY"; "MAP" passes ids as separate
     // arguments instead.
     if (p_InstanceId != null && (p_InstanceId.equals("NEW") || p_InstanceId.equals("COPY"))) {
      // Create instance of class declared as SQL Types in the database
      StructDescriptor d = StructDescriptor.createDescriptor( "SYSTEM.IEU_WP_MACT_OBJ", conn );

      Object [] obj = new Object[8];
      // Unlike createWorkAction, an ACTION_ID from the table is passed as slot 0.
      if (ht.containsKey("ACTION_ID"))
        obj[0] = (Integer)ht.get("ACTION_ID");
      else
        obj[0] = null;
      if (ht.containsKey("ActionProc"))
        obj[1] = (String)ht.get("ActionProc");   // ACTION_PROC
      if (ht.containsKey("APPLICATION_ID"))
        obj[2] = (Integer)ht.get("APPLICATION_ID");
      if (ht.containsKey("MACTION_DEF_KEY"))
        obj[3] = (String)ht.get("MACTION_DEF_KEY");
      if (ht.containsKey("ACTION_USR_LABEL"))
        obj[4] = (String)ht.get("ACTION_USR_LABEL");
      if (ht.containsKey("ActionDesc"))
        obj[5] = (String)ht.get("ActionDesc");
      if (ht.containsKey("SEL_ENUM_ID"))
        obj[6] = (Integer)ht.get("SEL_ENUM_ID");
      if (ht.containsKey("ActionSelectFlag"))
        obj[7] = (String)ht.get("ActionSelectFlag");
      else
        obj[7] = null;

      macts = new STRUCT( d, conn, obj );
     }
     // "NEW" creates an action, "COPY" creates one from an existing action, and "MAP" maps an
     // existing definition. Any other value, including null, builds no call text.
     if (p_InstanceId != null && p_InstanceId.equals("NEW"))
       sqlStr.append("{ call IEU_WorkPanel_PVT.Create_MAction  (:1, :2, :3, :4, :5) }");
     else if (p_InstanceId != null && p_InstanceId.equals("COPY"))
       sqlStr.append("{ call IEU_WorkPanel_PVT.Create_From_Action  (:1, :2, :3, :4, :5, :6) }");
     else if (p_InstanceId != null && p_InstanceId.equals("MAP"))
       sqlStr.append("{ call IEU_WorkPanel_PVT.Map_Action(:1, :2, :3, :4, :5, :6, :7) }");
     cstmt = (OracleCallableStatement)conn.prepareCall(sqlStr.toString());

     if (p_InstanceId != null && p_InstanceId.equals("NEW"))
     {
      // API Parameter OUT
      cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0,4000);
      cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
      cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0,4000);

      cstmt.setOracleObject( 4, macts);

      if (ht.containsKey("MACTION_DEF_TYPE_FLAG"))
      {
        if(( (String) ht.get("MACTION_DEF_TYPE_FLAG")) != null)
          cstmt.setString(5, (String) ht.get("MACTION_DEF_TYPE_FLAG"));
      }
     }
     else if (p_InstanceId != null && p_InstanceId.equals("COPY"))
     {
      // API Parameter OUT
      cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0,4000);
      cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
      cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0,4000);

      cstmt.setOracleObject( 4, macts);

      // For "COPY", bind 5 is the parameter set id, and the flag moves to bind 6.
      if (ht.containsKey("PARAM_SET_ID"))
      {
        if(( (Integer) ht.get("PARAM_SET_ID")) != null)
          cstmt.setInt(5, ((Integer) ht.get("PARAM_SET_ID")).intValue());
      }

      if (ht.containsKey("MACTION_DEF_TYPE_FLAG"))
      {
        if(( (String) ht.get("MACTION_DEF_TYPE_FLAG")) != null)
          cstmt.setString(6, (String) ht.get("MACTION_DEF_TYPE_FLAG"));
      }
     }
     else if (p_InstanceId != null && p_InstanceId.equals("MAP"))
     {
       // API Parameter OUT
       cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0,4000);
       cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
       cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0,4000);
       
       // For "MAP", binds 4 to 7 are enumerator id, application id, parameter set id and flag.
       // Each is set only when present and non-null.
       if (ht.containsKey("SEL_ENUM_ID"))
       {
         if(( (Integer) ht.get("SEL_ENUM_ID")) != null)
           cstmt.setInt(4, ((Integer) ht.get("SEL_ENUM_ID")).intValue());
       }
       
       if (ht.containsKey("APPLICATION_ID"))
       {
         if(( (Integer) ht.get("APPLICATION_ID")) != null)
           cstmt.setInt(5, ((Integer) ht.get("APPLICATION_ID")).intValue());
       }
       
       if (ht.containsKey("PARAM_SET_ID"))
       {
         if(( (Integer) ht.get("PARAM_SET_ID")) != null)
           cstmt.setInt(6, ((Integer) ht.get("PARAM_SET_ID")).intValue());
       }
       if (ht.containsKey("MACTION_DEF_TYPE_FLAG"))
       {
         if(( (String) ht.get("MACTION_DEF_TYPE_FLAG")) != null)
           cstmt.setString(7, (String) ht.get("MACTION_DEF_TYPE_FLAG"));
       }
     }

     cstmt.execute();

     returnStatus = cstmt.getString(1);
     msgCount_Val = cstmt.getInt(2);
     errorMessage = cstmt.getString(3);

     retVal[0] = returnStatus;
     retVal[1] = (new Integer(msgCount_Val)).toString();
     retVal[2] = errorMessage;

     cstmt.close();
     TransactionScope.end(this);

     }catch (Exception e)
     {
      try
      {

       retVal[0] = "E";
       retVal[1] = "1";
       retVal[2] = (String) e.getMessage();
       e.printStackTrace();

       TransactionScope.setRollbackOnly();
       TransactionScope.end(this);
       if (conn != null)
       TransactionScope.releaseConnection(conn);

      }
      catch (Exception er)
      {
       retVal[0] = "E";
       retVal[1] = "1";
       retVal[2] = (String) e.getMessage();
       e.printStackTrace();
      }
   }

    return retVal;
  } // End public method createWorkActionNew


} // End Class
