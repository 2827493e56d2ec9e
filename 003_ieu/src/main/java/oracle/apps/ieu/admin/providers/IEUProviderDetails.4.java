package oracle.apps.ieu.admin.providers;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.coreservices.objfactory.ObjectFactory;
import oracle.jdbc.OracleConnection;

/**
 * Handles the database access for the IEU Provider wizard.
 *
 */
public class IEUProviderDetails {
  /**
   * Prefixes for the internal profile option names that getValidProfileName builds from the node
   * name. EN_ is the enable profile and OR_ is the order profile.
   */
  private static String EN_PREFIX = "IEU_QEN_";
  private static String OR_PREFIX = "IEU_QOR_";

  /**
   * Prefixes for the display names built in loadProfileNames. For node name "Open Tasks" they give
   * "IEU: Queue: Open Tasks" and "IEU: Queue Order: Open Tasks".
   */
  private static String EN_USR_PREFIX = "IEU: Queue: ";
  private static String OR_USR_PREFIX = "IEU: Queue Order: ";
  private static String EN_DESCPN_PREFIX = "Determines if a user can work on ";
  private static String OR_DESCPN = "Determines the order of apperance for the queue.";

  /**
   * Holds the message key of the last failed check. It is only ever set, never cleared, so read it
   * only after a method has returned false.
   */
  private String error = null;
  /**
   * Stays -1 until createWorkNode gets through its whole body without an exception.
   */
  private int createdNodeId = -1;

  /**
   * This method validates the information entered on Page 1. This method
   * executes the following SQL:
   *
   * select count(SEL_ENUM_ID) from IEU_UWQ_SEL_ENUMERATORS where
   * lower(WORK_Q_LABEL_LU_TYPE) = lower(:1) and lower(WORK_Q_LABEL_LU_CODE)
   * = lower(:2) and APPLICATION_ID = :3
   *
   * and then checks that the EnumUuid is not already in use.
   *
   * @param values
   *          Hashtable with keys: LookupType, LookupCode, AppId and EnumUuid.
   * @return true if the page parameters are valid and false otherwise. The
   *         variable error will have the message of the error if the parameters
   *         are not valid.
   */
  public boolean verifyPage1Parameters(Hashtable values) throws Exception {
    boolean paramsOK = true;

    OracleConnection bcon = null;
    PreparedStatement st = null;
    ResultSet rs = null;

    String ltype = (String) values.get("LookupType");
    String lcode = (String) values.get("LookupCode");
    // AppId must be present; a null here throws NullPointerException at intValue() below.
    Integer appid = (Integer) values.get("AppId");

    String sql = "select count(SEL_ENUM_ID) "
      + "from IEU_UWQ_SEL_ENUMERATORS " + "where lower(WORK_Q_LABEL_LU_TYPE)"
      + " = lower( :1 ) "
      + "and lower(WORK_Q_LABEL_LU_CODE) = lower( :2 ) "
      + "and APPLICATION_ID = :3 ";
    try {
      bcon = (OracleConnection) TransactionScope.getNewConnection();
      st = bcon.prepareStatement(sql.toString());
      st.setString(1, ltype);
      st.setString(2, lcode);
      st.setInt(3, appid.intValue());

      rs = st.executeQuery();
      int count = 0;
      // A count query returns exactly one row, so 0 only stays if that row is missing. Type and
      // code are compared case-insensitively.
      if (rs.next())
        count = rs.getInt(1);
      if (count > 0) {
        error = "IEU_PROV_NODENAME_EXISTS";
        paramsOK = false;
      }
      // The first statement is closed here because st and rs are reassigned below; the finally
      // block only sees the last pair.
      rs.close();
      st.close();

      // The UUID check runs only when the name check passed, so error always names the first
      // failure. The UUID match is exact, not case-insensitive.
      if (paramsOK) {
        String uuid = (String) values.get("EnumUuid");
        st = bcon.prepareStatement(
          "select count(ENUM_TYPE_UUID) "
          + "from IEU_UWQ_SEL_ENUMERATORS "
          + "where ENUM_TYPE_UUID = :1 ".toString());
        st.setString(1, uuid);
        rs = st.executeQuery();
        int cnt = 0;
        if (rs.next())
          cnt = rs.getInt(1);
        if (cnt > 0) {
          error = "IEU_PROV_UUID";
          paramsOK = false;
        }
      }
    } finally {
      // Close and release errors are swallowed so they cannot hide the result or an exception
      // thrown from the try block.
      try {
        if (rs != null){
          rs.close();
        }
        if (st != null){
          st.close();
        }
        if (bcon != null){
          TransactionScope.releaseConnection(bcon);
        }
      } catch (Exception ex) {
      }
    }

    return paramsOK;
  }

  /**
   * This method is used to validate the information that was entered on page 2.
   * Basically, it tests to make sure the view can be queried along with the
   * entered where clause. The following SQL is executed:
   *
   * select count(*) from <WorkView> where (<ExtraWhere>).
   *
   * @param values
   *          Hashtable with keys: WorkView and ExtraWhere.
   * @return true if the page parameters are valid and false otherwise. The
   *         variable error will have the message of the error if the parameters
   *         are not valid.
   */
  public boolean verifyPage2Parameters(Hashtable values) throws Exception {
    boolean paramsOK = true;

    String view = (String) values.get("WorkView");
    String where = (String) values.get("ExtraWhere");

    if (where != null)
      where = where.trim();

    OracleConnection bcon = null;
    PreparedStatement st = null;
    ResultSet rs = null;

    // A null, empty or whitespace-only ExtraWhere skips the query and counts as valid.
    if (where != null && where.length() > 0) {
      try {
        String SQL = "select count(*) from :1 where (:2)";
        bcon = (OracleConnection) TransactionScope.getNewConnection();
        st = bcon.prepareStatement(SQL.toString());
        st.setString(1, view);
        st.setString(2, where);

        rs = st.executeQuery();
        // The count itself is discarded; all that matters is whether the query runs.
        if (rs.next())
          rs.getInt(1);
      } catch (SQLException sqle) {
        error = "IEU_PROV_WHERE_FAIL";
        paramsOK = false;
      }  finally {
        try {
          if (rs != null){
            rs.close();
          }
          if (st != null){
            st.close();
          }
          if (bcon != null){
            TransactionScope.releaseConnection(bcon);
          }
        } catch (Exception ex) {
        }
      }
    }

    return paramsOK;
  }

  /**
   * Validates the parameters on the params Hashtable.
   */
  private boolean checkCreateParams(Hashtable params) throws Exception {
    int nodeId = 0;
    // A Hashtable cannot hold null values, so each present key has a non-null value. WorkView and
    // ExtraWhere are optional here.
    if (!params.containsKey("Language")
      || !params.containsKey("CreatedBy") || !params.containsKey("CreateDate")
      || !params.containsKey("UpdatedBy")
      || !params.containsKey("UpdateDate")
      || !params.containsKey("EnumUuid")
      || !params.containsKey("AppId")
      || !params.containsKey("LookupType")
      || !params.containsKey("LookupCode")
      || !params.containsKey("Active"))
    {
      error = "IEU_PROV_INSUFF_PARAMS";
      return false;
    }
    // Page 1 is checked before page 2, and the short-circuit skips the page 2 query when page 1
    // fails.
    if (!verifyPage1Parameters(params)
        || !verifyPage2Parameters(params))
      return false;

    return true;
  }

  /**
   * Creates the work node using the parameters stored in params.
   *
   * @param params
   *          Hashtable containing the creation parameters.
   * @param removedDS
   *          Comma separated names of the data sources to remove.
   */
  public boolean createWorkNode(Hashtable params, String removedDS) throws Exception{
    String methodName = "createWorkNode()";
    // Validation uses its own new connections before the transaction begins, so nothing is written
    // when it fails.
    if (!checkCreateParams(params)) {
      return false;
    }

    int nodeId = -1;
    int ok = 0;
    IEU_UWQ_SEL_ENUMERATORS ss = null;
    OracleConnection bcon = null;

    try {
      // Everything from here on runs on the transaction's connection. The finally block always
      // ends the scope.
      TransactionScope.begin(this);

      bcon = (OracleConnection) TransactionScope.getConnection();

      String nodeName = getNodeName((String) params.get("Language"),
        (String) params.get("LookupType"),
        (String) params.get("LookupCode"));

      // EN and OR profile names are upper case with spaces replaced by underscores
      String ENProfile = getValidProfileName(EN_PREFIX, nodeName);
      // Each pass swaps one space for "_" and upper-cases the name. For example, "IEU_QEN_Open
      // Tasks" becomes "IEU_QEN_OPEN_TASKS".
      int spaceIndex = ENProfile.indexOf(" ");
      if (spaceIndex < 0)
        ENProfile = ENProfile.toUpperCase();
      else {
        while (spaceIndex > 0) {
          ENProfile = ENProfile.substring(0, spaceIndex) + "_" + ENProfile.substring(spaceIndex + 1, ENProfile.length());
          ENProfile = ENProfile.toUpperCase();
          spaceIndex = ENProfile.indexOf(" ");
        }
      }

      String ORProfile = getValidProfileName(OR_PREFIX, nodeName);
      spaceIndex = ORProfile.indexOf(" ");
      if (spaceIndex < 0)
        ORProfile = ORProfile.toUpperCase();
      else {
        while (spaceIndex > 0) {
          ORProfile = ORProfile.substring(0, spaceIndex) + "_" + ORProfile.substring(spaceIndex + 1, ORProfile.length());
          ORProfile = ORProfile.toUpperCase();
          spaceIndex = ORProfile.indexOf(" ");
        }
      }
      // The enumerator row is only saved in the finally block, after the profiles and data source
      // rows, and only if the body finished.
      ss = (IEU_UWQ_SEL_ENUMERATORS) ObjectFactory
        .create(IEU_UWQ_SEL_ENUMERATORS.class);
      nodeId = getSeq("NodeId");
      ss.setSEL_ENUM_ID(new Integer(nodeId));
      ss.setAPPLICATION_ID((Integer) params.get("AppId"));
      ss.setENUM_TYPE_UUID((String) params.get("EnumUuid"));
      ss.setWORK_Q_LABEL_LU_CODE((String) params.get("LookupCode"));
      ss.setWORK_Q_LABEL_LU_TYPE((String) params.get("LookupType"));
      ss.setWORK_Q_ENABLE_PROFILE_OPTION(ENProfile);
      ss.setWORK_Q_ORDER_PROFILE_OPTION(ORProfile);
      ss.setWORK_Q_ORDER_SYSTEM_DEFAULT(getDfltOrder());
      ss.setCREATED_BY((Integer) params.get("CreatedBy"));
      ss.setCREATION_DATE((Date) params.get("CreateDate"));
      ss.setLAST_UPDATED_BY((Integer) params.get("UpdatedBy"));
      ss.setLAST_UPDATE_DATE((Date) params.get("UpdateDate"));

      // The optional keys below are copied only when present; a missing key leaves that field as
      // the object's default.
      if (params.containsKey("EnumProc"))
        ss.setENUM_PROC((String) params.get("EnumProc"));
      if (params.containsKey("WorkView"))
        ss.setWORK_Q_VIEW_FOR_PRIMARY_NODE((String) params.get("WorkView"));

			if (params.containsKey("RefreshProc"))
				ss.setREFRESH_PROC((String) params.get("RefreshProc"));

      if (params.containsKey("ExtraWhere"))
        ss.setWORK_Q_VIEW_EXTRA_WHERE((String) params.get("ExtraWhere"));
      if (params.containsKey("RegisterType"))
        ss.setWORK_Q_REGISTER_TYPE((String) params.get("RegisterType"));
      if (params.containsKey("MediaType"))
        ss.setMEDIA_TYPE_ID((Integer) params.get("MediaType"));
      if (params.containsKey("ActionName"))
        ss.setACTION_PROC((String) params.get("ActionName"));
      if (params.containsKey("ActionType"))
        ss.setACTION_PROC_TYPE_CODE((String) params.get("ActionType"));
      if (params.containsKey("ActionProCode"))
        ss.setACTION_OBJECT_CODE((String) params.get("ActionProCode"));
      if (params.containsKey("RecCatId"))
        ss.setDEFAULT_RES_CAT_ID((Integer) params.get("RecCatId"));

      // Active is required, so the cast is safe from null. The flag is set to "Y" only for an
      // inactive node; an active node leaves it unset.
      if (!((Boolean) params.get("Active")).booleanValue())
        ss.setNOT_VALID_FLAG("Y");

      createProfileNames(bcon, nodeName, ENProfile, ORProfile, params);

      // inserts the datasource names into IEU_UWQ_NODE_DS
      String uuid = (String) params.get("EnumUuid");

      int code=0;
      String msg = "";
      // datasource
      if(params.containsKey("DataSource_Names")) {
        String dsname = (String)params.get("DataSource_Names");
        // The literal text "null" is treated the same as an empty list.
        if (dsname != null && !dsname.equals("") && !dsname.equals("null")) {

          // StringTokenizer drops empty tokens and does not trim. So "a,,b" gives two names, and
          // "a, b" stores " b" with its leading space.
          StringTokenizer tokens = new StringTokenizer(dsname,",");
          while (tokens.hasMoreTokens()) {
            // Each data source row gets a fresh id.
            int currDSId = getSeq("UWQ_NODE_DS");
            String currDSname = tokens.nextToken();
            String sql =
              "insert into IEU_UWQ_NODE_DS( "+
              "NODE_DS_ID, "+
              "OBJECT_VERSION_NUMBER, "+
              "CREATED_BY, "+
              "CREATION_DATE, "+
              "LAST_UPDATED_BY, "+
              "LAST_UPDATE_DATE, "+
              "LAST_UPDATE_LOGIN, "+
              "ENUM_TYPE_UUID, "+
              "DATASOURCE_NAME "+
              ")" +
              "values ( :1, 1, ";

            String sql1 =  ", sysdate, ";
            String sql2 = ", :2, :3 )";
            Object created_by = params.get("CreatedBy");
            Object last_upd_by = params.get("UpdatedBy");
            Object upd_lgn = params.get("UpdateLogin");
            // CreatedBy and UpdatedBy are required by checkCreateParams, so in practice only
            // UpdateLogin falls back to "1". These values go into the SQL text as written. With
            // CreatedBy and UpdatedBy 1005 and no UpdateLogin, the values become ( :1, 1, 1005,
            // sysdate, 1005, sysdate, 1, :2, :3 ).
            if (created_by == null) created_by = "1";
            if (last_upd_by == null) last_upd_by = "1";
            if (upd_lgn == null) upd_lgn = "1";
            sql = sql + created_by + sql1 + last_upd_by + sql1 + upd_lgn + sql2;
            PreparedStatement st = null;
            try {
              st = bcon.prepareStatement(sql);
              st.setInt(1, currDSId);
              st.setString(2, uuid);
              st.setString(3, currDSname);
              st.executeUpdate();
            } finally {
              try {
                if (st != null)
                  st.close();
              } catch (Exception e) {}
            }
          }
        }

        // If some data sources were removed it deletes them from db
        if (!removedDS.equals("")) {
          StringTokenizer st1 = new StringTokenizer(removedDS,",");
          StringBuffer data = new StringBuffer();
          String currDSname = "";
          while (st1.hasMoreTokens()) {
            currDSname = st1.nextToken();
            String sql3 = "delete from IEU_UWQ_NODE_DS where ENUM_TYPE_UUID = :1 and DATASOURCE_NAME = :2 ";

            PreparedStatement st = null;
            try {
              st = bcon.prepareStatement(sql3);
              st.setString(1, uuid);
              st.setString(2, currDSname);
              st.executeUpdate();
            } finally {
              try {
                if (st != null)
                  st.close();
              } catch (Exception e) {}
            }
          }
        }
      }
      // These are the last steps of the body. Any exception before them leaves ok at 0, so the
      // enumerator row is never saved.
      createdNodeId = nodeId;
      ok = 1;
    }	catch (FrameworkException fe) {
  		// The transaction is marked rollback-only before the exception is rethrown, and the
  		// finally block still ends the scope.
  		TransactionScope.setRollbackOnly();
      fe.printStackTrace();
      throw fe;
  	} catch (Exception e) {
      TransactionScope.setRollbackOnly();
      e.printStackTrace();
      throw e;
    } finally {
      try {
        // The row is saved before end so it joins the same transaction. Exceptions from save, end
        // or release are swallowed, and the method still returns true.
        if (ok != 0) {
          ss.save();
        }
        TransactionScope.end(this);
        if (bcon != null)
          TransactionScope.releaseConnection(bcon);
      }		catch (Exception ex) {
  		}
    }

    // Reached only when no exception escaped. False comes only from checkCreateParams.
    return true;
  }
  /**
   * Given a list of profile names, rewrites each existing profile option
   * through FND_PROFILE_OPTIONS_PKG.UPDATE_ROW with its current values.
   */
  private void deleteProfileNames(OracleConnection bcon, String[] pids)
    throws Exception {
    String methodName = "deleteProfileNames(): ";

    // Names with no row in fnd_profile_options_tl are skipped without error.
    for (int i = 0; i < pids.length; i++) {
      int cnt = 0;
      String sql = "select count(*) from fnd_profile_options_tl where profile_option_name = :1";
      OracleConnection conn = null;
      PreparedStatement st = null;
      ResultSet rs = null;
      try {
        conn = (OracleConnection) TransactionScope.getConnection();
        st = bcon.prepareStatement(sql.toString());
        st.setString(1, pids[i]);
        rs = st.executeQuery();
        while (rs.next()){
          cnt = rs.getInt(1);
        }
      }finally {
        try {
          if (rs != null){
            rs.close();
          }
          if (st != null){
            st.close();
          }
          if (bcon != null){
            TransactionScope.releaseConnection(conn);
          }
        } catch (Exception ex) {
        }
      }

      if (cnt > 0) {
        // profile exists

        // retrieve current rows

        int prof_opt_id = 0;
        String prof_opt_name = "";
        int app_id = 0;
        String writable = "";
        String read = "";
        String user_changeable = "";
        String user_visible = "";
        String site_enabled = "";
        String site_update_allowed = "";
        String app_enabled = "";
        String app_update_allowed = "";
        String resp_enabled = "";
        String resp_update_allowed = "";
        String user_enabled = "";
        String user_update_allowed = "";
        String sql_validation = "";
        String user_prof_opt_name = "";
        String description = "";
        String hierarchy_type = "";
        String server_enabled = "";
        String server_update_allowed = "";
        String org_enabled = "";
        String org_update_allowed = "";
        int last_updated_by = 0;
        int last_update_login = 0;

        String sql_getRows = "select a.PROFILE_OPTION_NAME, a.APPLICATION_ID, a.PROFILE_OPTION_ID,"+
          "    a.WRITE_ALLOWED_FLAG, a.READ_ALLOWED_FLAG, a.USER_CHANGEABLE_FLAG, a.USER_VISIBLE_FLAG,  "+
          "a.SITE_ENABLED_FLAG, a.SITE_UPDATE_ALLOWED_FLAG, a.APP_ENABLED_FLAG, a.APP_UPDATE_ALLOWED_FLAG, "+
          " a.RESP_ENABLED_FLAG, a.RESP_UPDATE_ALLOWED_FLAG, a.USER_ENABLED_FLAG,a.USER_UPDATE_ALLOWED_FLAG , "+
          " a.SQL_VALIDATION, tl.USER_PROFILE_OPTION_NAME, tl.DESCRIPTION, a.HIERARCHY_TYPE,  "+
          "a.SERVER_ENABLED_FLAG,a.SERVER_UPDATE_ALLOWED_FLAG, a.ORG_ENABLED_FLAG, "+
          " a.ORG_UPDATE_ALLOWED_FLAG, a.LAST_UPDATED_BY,a.LAST_UPDATE_LOGIN "+
          " from FND_PROFILE_OPTIONS a, FND_PROFILE_OPTIONS_TL tl "+
          " where a.profile_option_name = tl.profile_option_name " +
          " and a.PROFILE_OPTION_NAME = :1 ";
        st = null;
        rs = null;

        try {
          st = bcon.prepareStatement(sql_getRows.toString());
          st.setString(1, pids[i]);
          rs = st.executeQuery();
          // If the join finds no row, the empty-string and 0 defaults above are what gets passed
          // to UPDATE_ROW.
          if (rs.next()){
            prof_opt_name = rs.getString(1);
            app_id = rs.getInt(2);
            prof_opt_id = rs.getInt(3);
            writable = rs.getString(4);
            read = rs.getString(5);
            user_changeable = rs.getString(6);
            user_visible = rs.getString(7);
            site_enabled = rs.getString(8);
            site_update_allowed = rs.getString(9);
            app_enabled = rs.getString(10);
            app_update_allowed = rs.getString(11);
            resp_enabled = rs.getString(12);
            resp_update_allowed = rs.getString(13);
            user_enabled = rs.getString(14);
            user_update_allowed = rs.getString(15);
            sql_validation = rs.getString(16);
            user_prof_opt_name = rs.getString(17);
            description = rs.getString(18);
            hierarchy_type = rs.getString(19);
            server_enabled = rs.getString(20);
            server_update_allowed = rs.getString(21);
            org_enabled = rs.getString(22);
            org_update_allowed = rs.getString(23);
            last_updated_by = rs.getInt(24);
            last_update_login = rs.getInt(25);
          }
        }finally {
          try {
            if (rs != null)
              rs.close();
            if (st != null)
              st.close();
            } catch (Exception ex) {}
        }
        // Binds are numbered by placeholder order, not by argument position. The call has 28
        // arguments: :1 to :15, then sysdate, :16 (17th), sysdate-1, :17, :18, sysdate, and :19 to
        // :25.
        String plsql =
          "{call FND_PROFILE_OPTIONS_PKG.UPDATE_ROW( :1, " +
          ":2, " +
          ":3, " +
          ":4, " +
          ":5, " +
          ":6, " +
          ":7, " +
          ":8, " +
          ":9, " +
          ":10, " +
          ":11, "+
          ":12, "+
          ":13, "+
          ":14, "+
          ":15, "+
          "sysdate, ";
        plsql += ":16, ";
        plsql += "sysdate-1 , "+
          ":17, "+
          ":18, "+
          "sysdate, "+
          ":19, "+
          ":20, "+
          ":21, "+
          ":22, "+
          ":23, "+
          ":24, "+
          ":25  ) }";

        String owner = "";
        CallableStatement csmt = null;
        try {
          csmt= bcon.prepareCall(plsql);

          // Bind numbers must follow placeholder order in the plsql string. Adding a literal
          // argument does not shift them, but adding a placeholder does.
          csmt.setString(1, prof_opt_name);
          csmt.setInt(2, app_id);
          csmt.setInt(3, prof_opt_id);
          csmt.setString(4, writable);
          csmt.setString(5, read);
          csmt.setString(6, user_changeable);
          csmt.setString(7, user_visible);
          csmt.setString(8, site_enabled);
          csmt.setString(9, site_update_allowed);
          csmt.setString(10, app_enabled);
          csmt.setString(11, app_update_allowed);
          csmt.setString(12, resp_enabled);
          csmt.setString(13, resp_update_allowed);
          csmt.setString(14, user_enabled);
          csmt.setString(15, user_update_allowed);
          csmt.setString(16,sql_validation);
          csmt.setString(17,user_prof_opt_name);
          csmt.setString(18,description);
          // The stored who-columns are written back as read, not replaced with the current user.
          csmt.setInt(19, last_updated_by);
          csmt.setInt(20, last_update_login);
          csmt.setString(21,hierarchy_type);
          csmt.setString(22, server_enabled);
          csmt.setString(23,server_update_allowed);
          csmt.setString(24,org_enabled);
          csmt.setString(25, org_update_allowed);
          csmt.execute();
        }
        finally {
          try {
            if (csmt != null)
              csmt.close();
          } catch (Exception ex) {
          }
        }
      }
    }
  }

  /**
   * Loads the enable and order profile options for a given node name through
   * FND_PROFILE_OPTIONS_PKG.LOAD_ROW.
   *
   * @param nodeName
   *          Name of node that the profile names are being generated for.
   * @param EN_PNAME
   *          Name of IEU Profile option for displaying the node.
   * @param OR_PNAME
   *          Name of IEU Profile option for ordering the node.
   * @param values
   *          Holds data about page 1 of the wizard.
   */
  private void loadProfileNames(String nodeName, String EN_PNAME,
    String OR_PNAME, Hashtable values)
    throws Exception
    {
    Integer appid = (Integer) values.get("AppId");

    // Create Display Names and Descriptions here
    String EN_DNAME = EN_USR_PREFIX + nodeName;
    String OR_DNAME = OR_USR_PREFIX + nodeName;
    // For node name "Open Tasks", the description is "Determines if a user can work on Open
    // Tasks."
    String EN_DESCPN = EN_DESCPN_PREFIX + nodeName + ".";

    String APP_SHORT_NAME = null;
    OracleConnection bcon = null;

    APP_SHORT_NAME = getAppShortNameFromAppId(appid, bcon);

    String sql = "{call FND_PROFILE_OPTIONS_PKG.LOAD_ROW" +
      "(:1, " +
      ":2, " +
      ":3, " +
      ":4, " +
      ":5, " +
      ":6, " +
      ":7, " +
      ":8, " +
      ":9, " +
      ":10, " +
      ":11, " +
      ":12, " +
      ":13, " +
      ":14, " +
      ":15, " +
      ":16, " +
      ":17, ";
    // The date literal and null take argument positions 18 and 19, so :18 is the 20th argument.
    sql += "TO_CHAR(sysdate, 'YYYY/MM/DD'), ";

    sql += "null, ";
    // :18 carries the SQL validation of each profile
    sql += ":18)}";

    CallableStatement csmt = null;
    try {
      bcon = (OracleConnection) TransactionScope.getConnection();
      csmt = bcon.prepareCall(sql);

      // These arrays are parallel: index 0 is the enable profile and index 1 is the order profile.
      // _yn gives "N" to the enable profile and "Y" to the order profile for binds 6 and 7.
      String[] _pnames = { EN_PNAME, OR_PNAME };
      String[] _yn = { "N", "Y" };

      // SQL Validation for Profiles
      String[] _validate = { EN_VALIDATE, OR_VALIDATE };

      String[] dnames = { EN_DNAME, OR_DNAME };
      String[] descrs = { EN_DESCPN, OR_DESCPN };

      // One prepared call is reused, and every execute rebinds all 18 placeholders, so no value
      // carries over from the previous profile.
      for (int i = 0; i < _pnames.length; i++) {
        csmt.setString(1, _pnames[i]);
        csmt.setString(2, " "); // should be a space
        csmt.setString(3, APP_SHORT_NAME);
        csmt.setString(4, dnames[i]);
        csmt.setString(5, descrs[i]);
        csmt.setString(6, _yn[i]);
        csmt.setString(7, _yn[i]);
        csmt.setString(8, "Y");
        csmt.setString(9, "Y");
        csmt.setString(10, "Y");
        csmt.setString(11, "Y");
        csmt.setString(12, "Y");
        csmt.setString(13, "Y");
        csmt.setString(14, "Y");
        csmt.setString(15, "Y");
        csmt.setString(16, "Y");
        csmt.setString(17, "Y");

        csmt.setString(18, _validate[i]);

        csmt.execute();
      }
    } finally {
      try {
        if (csmt != null)
          csmt.close();
        if (bcon != null)
          TransactionScope.releaseConnection(bcon);
      } catch (Exception ex) {
      }
    }
  }

}
