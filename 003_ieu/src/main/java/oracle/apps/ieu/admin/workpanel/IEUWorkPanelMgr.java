package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;

public class IEUWorkPanelMgr {
  public final static String RCS_ID="$Header: IEUWorkPanelMgr.java 120.9.12020000.4 2016/02/24 17:08:37 devuser ship $"; 
  /**
   * Recorded when the class is initialized, since this is the initializer of a static field.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.workpanel");

  /**
   * Class for storing node details
   */
  public class NodeDtls {
    public int nodeId;
    public int applicationId;
    public int enumUUID;

    /**
     * These are inner, not static, classes, so creating one needs an IEUWorkPanelMgr instance.
     * Their constructors are package-private.
     */
    NodeDtls() {}
  }

  /**
  * Class for storing WorkAction details
  */
  public class WorkAction {
    public int mactdefId;
    public String actProc;
    public int applId;
    public String actDesc;
    public String actSeq;
    public int enumId;
    public String actUsrLabel;
    public int actParamSetId;
    public String datasource_label;

    WorkAction() {}
  }

  /**
  * Class for storing work action details
  */
  public class WorkActionDtls extends WorkAction {
    public String mactdefKey;
    public String mactdefTypeFlag;
    public String actmselectflag;
    public String datasource;
    public String dev_data_flag;

    WorkActionDtls() {}
  }


  /**
  * Class for storing action param details
  */
  public class ActionParam {
    public int mactdefId;
    public int paramId;
    public String paramName;
    public int applId;
    public String paramDesc;
    public String data_type;
    public String paramUsrLabel;
    public int visibleId;
    public String visibleValue;
    public int requiredId;
    public String requiredValue;
    public int uiCompId;
    public String uiCompValue;
    public int dispSequenceId;
    public String dispSequenceValue;
    public int lovTypeid;
    public String lovTypeValue;

    ActionParam() {}
  }

  /**
  * Class for storing action param details
  */
  public class ActionParamDtls extends ActionParam {
    public Vector yesnoVec = new Vector();
    public Vector datasourceVec = new Vector();
    public Vector datasourceColVec = new Vector();
    public Vector componentVec = new Vector();
    public Vector elmtListVec = new Vector();
    public Vector listOtherVec = new Vector();
    public Vector lovVec = new Vector();
    public Hashtable paramProps = new Hashtable();
    public int actParamSetId;

    ActionParamDtls() {}
  }

  /**
   * Class for storing lookup code and value
   */
  public class LookupCodeValue {
    public String code;
    public String value;

    public LookupCodeValue () {}
    public LookupCodeValue (String code, String value) {
      this.code = code;
      this.value = value;
    }
  }
  /**
   * Used by getWorkActions when no usable language is passed.
   */
  private static String DFLT_LANGUAGE = "US";

  public static final String ACTION_NAME = "ActionName";
  public static final String ACTION_PROC = "ActionProc";
  public static final String ACTION_DESC = "ActionDesc";
  public static final String ACTION_SEQ = "ActionSeq";
  public static final String ACTION_MULTI_SELECT_FLAG = "ActionSelectFlag";
  public static final String PARAM_NAME = "ParamName";
  public static final String PARAM_USER_LABEL = "ParamLabel";
  public static final String PARAM_VISIBLE = "ParamVisible";
  public static final String PARAM_REQ = "ParamReq";
  public static final String PARAM_SEQ = "ParamSeq";
  public static final String PARAM_UICOMP = "ParamUiComp";
  public static final String DATA_SOURCE_TITLE = "DataSourceTitle";

    public static final String APPLICATION_ID = "APPLICATION_ID";
    public static final String MACTION_DEF_KEY = "MACTION_DEF_KEY";
    public static final String ACTION_USR_LABEL = "ACTION_USR_LABEL";
    public static final String SEL_ENUM_ID= "SEL_ENUM_ID";
    public static final String MACTION_DEF_TYPE_FLAG = "MACTION_DEF_TYPE_FLAG";
    public static final String ACTION_ID="ACTION_ID";
    public static final String PARAM_SET_ID = "PARAM_SET_ID";
    public static final String DATA_TYPE= "DATA_TYPE";
    public static final String PARAM_DESC = "PARAM_DESC";
    public static final String PARAM_ID= "PARAM_ID";
    public static final String DATASOURCE = "DATASOURCE";

  public static final int DISPLAY_SEQUENCE_CONST = 10000;
  public static final int VISIBLE_CONST = 10006;
  public static final int REQUIRED_CONST = 10005;
  public static final int NAVIGABLE_CONST = 10004;
  public static final int DEFAULT_VALUE_CONST = 10003;
  public static final int VALUE_OVERRIDE_CONST = 10001;
  public static final int HINT_TEXT_CONST = 10007;
  public static final int TOOLTIP_TEXT_CONST = 10008;
  public static final int COMPONENT_ID_CONST = 10002;
  public static final int CASE_RESTR_CONST = 10013;
  public static final int CONCEAL_DAT_CONST = 10014;
  public static final int ELEMENT_IN_LIST_CONST = 10015;
  public static final int OTHER_VALUE_LIST_CONST = 10016;
  public static final int PROMPT_CONST = 10017;
  public static final int PARAM_PROMPT_CONST = 10009;

  public static final int VALUE_WHEN_CHECKED_CONST = 10018;
  public static final int VALUE_WHEN_UNCHECKED_CONST = 10019;
  public static final int OTHER_VALUE_CHECK_CONST = 10020;
  public static final int COPY_VALUE_FROM_GLOBALS_CONST = 10021;
  public static final int COPY_VALUE_FROM_ITEM_CONST = 10010;
  public static final int COPY_VALUE_FROM_QUERY_CONST = 10011;
  public static final int NO_DEFAULT_VALUE_CONST = 10022;

    // following constants are used for LOV properties
    public static final int LOV_DISP_VALUE_COL = 10034;
    public static final int LOV_RET_VALUE_COL = 10035;
    public static final int LOV_RET_VALUE_FROM = 10038;


  // following constants are used for list properties
  public static final int LOV_TYPE_CONST = 10023;
    public static final int LOV_TITLE_CONST = 10024;
    public static final int LOV_RG_QUERY_CONST = 10025;
    public static final int LOV_COL1_LABEL_CONST = 10026;
    public static final int LOV_COL2_LABEL_CONST = 10027;
    public static final int LOV_COL3_LABEL_CONST = 10028;
    public static final int LOV_COL4_LABEL_CONST = 10029;
    public static final int LOV_COL1_WIDTH_CONST = 10030;
    public static final int LOV_COL2_WIDTH_CONST = 10031;
    public static final int LOV_COL3_WIDTH_CONST = 10032;
    public static final int LOV_COL4_WIDTH_CONST = 10033;
    /**
     * Same values as LOV_DISP_VALUE_COL and LOV_RET_VALUE_COL, so either name matches the same
     * property.
     */
    public static final int LOV_DISP_VALUE_COL_CONST = 10034;
    public static final int LOV_RET_VALUE_COL_CONST = 10035;


  /**
   * Only returned by getPrintOut here; nothing in this class writes to it.
   */
  public String printOut = "";

  public static final int FILTER_LIST_CATG_CONST = 10036;
  public static final int LIST_QUERY_CONST = 10037;

  public String getPrintOut() {
    return printOut;
  }

  // method used to change the ordering
  public int[] changeOrdering(int[] currentOrder, int currentPtr, int newPtr) {
    // neworder is the same array as currentOrder, so the caller's array is changed in place and
    // each pass sees values already changed by earlier passes.
    int[] neworder = currentOrder;
    if (newPtr > currentPtr) {
      int temp = 0;
      temp = newPtr-currentPtr+1;
      // creates BETWEEN list for which the order will be changed
      for (int i = currentPtr; i < newPtr; i++) {
        for(int j = 0; j < currentOrder.length; j++) {
          if (currentOrder[j] == i) {
            neworder[j] = currentOrder[j] + 1;
          }
        }
      }
    } else {
      for (int i = newPtr; i < currentPtr; i++) {
        for(int j = 0; j < currentOrder.length; j++) {
          if (currentOrder[j] == i+1) {
            neworder[j] = currentOrder[j] - 1;
          }
        }
      }
    }
    // Only the first entry equal to newPtr, in array order, is set to currentPtr.
    for(int j = 0; j < currentOrder.length; j++) {
      if (currentOrder[j] == newPtr) {
        neworder[j] = currentPtr;
        break;
      }
    }
    return neworder;
  }

  // used to notify about the error, others will check by calling getError()
  private String error = null;

  // starts a session for the given application and signs in as the guest user
  private void init(String appName) throws FrameworkException {
    FWSession session = SessionService.startSession(appName, true);
    Password password = new Password("<guest-password>");
    try {
      // A failed sign-in is only printed, and the session is left without an apps context.
      session.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("guest", password,
              "Authenticator.system"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setError(Object err) {
    // err must not be null, since toString() is called on it.
    error = err.toString();
  }
  private void clearError() {
    error = null;
  }
  public String getError() {
    return error;
  }

  /* Gets the application name for the application id */
  public String getAppName(int applicationId, String language) throws Exception {
    OracleConnection conn=null;
    String query = null;

    String appName = null;
    String appShortName = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    query = "select T.APPLICATION_NAME, B.APPLICATION_SHORT_NAME " +
            " from FND_APPLICATION_TL T, FND_APPLICATION B" +
            " where B.APPLICATION_ID = T.APPLICATION_ID and B.APPLICATION_ID =:1 " +
            " and T.LANGUAGE = :2 ";
    conn   = null;
    // Each call takes its own connection from TransactionScope and releases it before returning.
    conn   = (OracleConnection) TransactionScope.getNewConnection();
    stmt = conn.prepareStatement(query);

    stmt.setInt(1, applicationId);
    stmt.setString(2, language);

    rs=null;
    rs= stmt.executeQuery();

    // Only the first matching row is read. The name stays null when no row matches this id and
    // language.
    if (rs.next()) {
      appName = rs.getString(1);
      appShortName = rs.getString(2);
    }

    rs.close();
    stmt.close();
    TransactionScope.releaseConnection(conn);
    return appName;
  }

  /* Gets the node name for the given enum id */
  public String getNodeName (int enumId, String language) throws Exception {
    OracleConnection conn=null;
    String query = null;
    String name = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    query = "select lu.MEANING from IEU_UWQ_SEL_ENUMERATORS u, " +
      " FND_LOOKUP_VALUES lu " +
      "where u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE " +
      "and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE " +
      "and u.SEL_ENUM_ID = :1 " +
      "and lu.LANGUAGE = :2 ";
    conn   = null;
    conn   = (OracleConnection) TransactionScope.getNewConnection();
    stmt = conn.prepareStatement(query);

    stmt.setInt(1, enumId);
    stmt.setString(2, language);

    rs = null;
    rs = stmt.executeQuery();

    // Null when the enumerator has no lookup meaning in the given language.
    if (rs.next()) {
      name = rs.getString(1);
    }

    rs.close();
    stmt.close();
    TransactionScope.releaseConnection(conn);
    return name;
  }

  /* Gets the Vector of WorkActions for pages foregoing pages i.e. Action name, proc. Label etc*/
  public Vector getWorkActions(int enumId, String sortby, boolean isAscending, int pageNo, int rowCount, String language, String actionType, int datasource_id) throws Exception {

    String thisMethod = "getWorkActions(): ";
    Vector actions = new Vector();
    OracleConnection conn = null;
    String lang = language;
    String seq=null;
    String dbstring = null;
    StringBuffer query = new StringBuffer();
    String order = null;

    int totalCount = 0;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      // An empty language, or the literal text "null", falls back to DFLT_LANGUAGE just as a null
      // one does.
      if (lang == null || lang.equals("") || lang.equals("null"))
        lang = DFLT_LANGUAGE;
      conn   = (OracleConnection) TransactionScope.getNewConnection();

      StringBuffer procParmsBuf = new StringBuffer();
      // ReOrdering runs on the same connection and finishes before the select below is prepared.
      procParmsBuf.append("{ call IEU_WP_ACTION_PVT.ReOrdering  (:1, :2, :3," +
              ":4,:5,:6) }");
      OracleCallableStatement oracstmt =
        (OracleCallableStatement)conn.prepareCall(procParmsBuf.toString());
      // Out binds 1 to 3 must be registered before execute; the VARCHAR ones allow up to 4000
      // characters.
      oracstmt.registerOutParameter(1,java.sql.Types.VARCHAR, 0, 4000);
      oracstmt.registerOutParameter(2, OracleTypes.INTEGER);
      oracstmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

      oracstmt.setInt(4, enumId);
      oracstmt.setInt(5, datasource_id);
      oracstmt.setString(6, actionType);

      oracstmt.execute();

      String pVarcharStr_i1 = oracstmt.getString(1);
      int pNumberStr_r = oracstmt.getInt(2);
      String pVarcharStr_i2 = oracstmt.getString(3);

    oracstmt.close();
    String sele;
    if(actionType!= null && actionType.equals("F")){
      sele = " SELECT ROWNUM, MACTION_DEF_ID, ACTION_PARAM_SET_LABEL, ACTION_PROC,  " +
        "ACTION_PARAM_SET_DESC, ACTION_MAP_SEQUENCE, ACTION_PARAM_SET_ID, TITLE_TEXT ";
        } else {
          sele = " SELECT ROWNUM, MACTION_DEF_ID, ACTION_PARAM_SET_LABEL, ACTION_PROC,  " +
            "ACTION_PARAM_SET_DESC, ACTION_MAP_SEQUENCE, ACTION_PARAM_SET_ID ";
          }

          if(actionType!= null && actionType.equals("F"))
          {
      query.append("SELECT  b.MACTION_DEF_ID, stl.ACTION_PARAM_SET_LABEL, b.ACTION_PROC,  ");
      query.append("  stl.ACTION_PARAM_SET_DESC, m.ACTION_MAP_SEQUENCE, stl.ACTION_PARAM_SET_ID , jtl.TITLE_TEXT ");
      query.append("  FROM " +
              "IEU_UWQ_MACTION_DEFS_B b, " +
              "IEU_UWQ_MACTION_DEFS_TL tl,");
      query.append(" IEU_WP_ACTION_MAPS m, " +
              "IEU_WP_ACT_PARAM_SETS_B s, " +
              "IEU_UWQ_SEL_ENUMERATORS e, ");
      query.append(" IEU_WP_ACT_PARAM_SETS_TL stl, " +
              "ieu_uwq_node_ds ds, " +
              "jtf_grid_datasources_tl jtl  ");
      query.append(" WHERE  e. SEL_ENUM_ID = :1  ");
      query.append("  AND e.ENUM_TYPE_UUID = ds.ENUM_TYPE_UUID ") ;
      query.append("  AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID  ");
      query.append("  AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID");
      query.append("  AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID");
      query.append("  AND m.ACTION_MAP_TYPE_CODE = :2 ");
      query.append("  AND b.MACTION_DEF_TYPE_FLAG = :3 ");
      query.append("  AND tl.LANGUAGE = :4 ");
      query.append("  AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
      query.append("  AND stl.LANGUAGE = :5 ");
      // Only maps with RESPONSIBILITY_ID -1 are listed.
      query.append("  AND m.RESPONSIBILITY_ID = -1 ");
      // The map code is text, so the node data source id is converted before comparing. Only maps
      // of type NODE_DS (bind 2) are joined this way.
      query.append("  AND to_char(ds.NODE_DS_ID) = m.ACTION_MAP_CODE ");
      query.append(" and jtl.GRID_DATASOURCE_NAME = ds.DATASOURCE_NAME  ") ;
      query.append(" and jtl.LANGUAGE = :6 ") ;
          }
          else
          {
            query.append("SELECT  b.MACTION_DEF_ID, stl.ACTION_PARAM_SET_LABEL, b.ACTION_PROC,  ");
      query.append("  stl.ACTION_PARAM_SET_DESC, m.ACTION_MAP_SEQUENCE, stl.ACTION_PARAM_SET_ID ");
      query.append("  FROM " +
              "IEU_UWQ_MACTION_DEFS_B b, " +
              "IEU_UWQ_MACTION_DEFS_TL tl,");
      query.append(" IEU_WP_ACTION_MAPS m, " +
              "IEU_WP_ACT_PARAM_SETS_B s, " +
              "IEU_UWQ_SEL_ENUMERATORS e, ");
      query.append(" IEU_WP_ACT_PARAM_SETS_TL stl ");
      query.append(" WHERE  e.SEL_ENUM_ID = :1 ");
      // In this query the map code is matched to the enumerator type UUID, and no map type is
      // filtered.
      query.append("  AND e.ENUM_TYPE_UUID = m.ACTION_MAP_CODE ");
      query.append("  AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID  ");
      query.append("  AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID");
      query.append("  AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID");
      query.append("  AND b.MACTION_DEF_TYPE_FLAG = :3 ");
      query.append("  AND tl.LANGUAGE = :4  ");
      query.append("  AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
      query.append("  AND stl.LANGUAGE = :5 ");
      query.append("  AND m.RESPONSIBILITY_ID = -1 ");
          }

      if(sortby != null && sortby.length() > 0) {
        if(sortby.equalsIgnoreCase(this.ACTION_NAME)) {
          // lower() makes the text sorts ignore case. The sequence sort is numeric.
          order = " order by lower(stl.ACTION_PARAM_SET_LABEL) ";
        } else if(sortby.equalsIgnoreCase(this.ACTION_PROC)) {
          order = " order by lower(b.ACTION_PROC) ";
        } else if(sortby.equalsIgnoreCase(this.ACTION_DESC)) {
          order = " order by lower(stl.ACTION_PARAM_SET_DESC) ";
        } else if(sortby.equalsIgnoreCase(this.ACTION_SEQ)) {
          order = " order by m.ACTION_MAP_SEQUENCE ";
        }
        else if(sortby.equalsIgnoreCase(this.DATA_SOURCE_TITLE))
          order =  "order by jtl.TITLE_TEXT ";

        if(isAscending) {
          order += " ASC ";
        } else {
          order += " DESC ";
        }
      }
      if(order!= null && order.length() > 0)
        query.append(order);
      // Rows up to lim are fetched and those at or below offset are dropped, with pageNo counted
      // from 0. For example, pageNo 2 and rowCount 10 give offset 20 and lim 30, keeping rows 21
      // to 30.
      int offset = pageNo*rowCount;
      int lim = ((pageNo+1)*rowCount);
      // ROWNUM is taken in the outer select, after the inner ORDER BY, so page boundaries follow
      // the chosen sort. It also moves every inner column one place right in the result.
      String finalSelect = sele + " from ( " + query.toString() + " ) ";
      // A negative lim, as from a negative rowCount, drops the row limit, so every row past offset
      // comes back. A rowCount of 0 gives lim 0 and no rows.
      if(lim >= 0) {
        // Placeholders bind by their position in the final text, not by the number after the
        // colon, so this second ":5" is bind 7 in the F query and bind 5 in the other one.
        finalSelect += " where ROWNUM <= :5   ";
      }
      stmt = conn.prepareStatement(finalSelect);

      stmt.setInt(1, enumId);
      if(actionType!= null && actionType.equals("F"))
      {
        stmt.setString (2, "NODE_DS");
        stmt.setString (3, actionType);
        stmt.setString(4,lang);
        stmt.setString(5,lang);
        stmt.setString(6,lang);
        if(lim >= 0) {
          stmt.setInt(7, lim);
        }
      } else {
        // The non-F query has no ":2", so actionType fills ":3" (MACTION_DEF_TYPE_FLAG) and the
        // two language binds fill ":4" and ":5".
        stmt.setString (2, actionType);
        stmt.setString(3,lang);
        stmt.setString(4,lang);
        if(lim >= 0)
          stmt.setInt(5, lim);
      }
      rs  = stmt.executeQuery();

      while(rs.next()) {
        // Column 1 is the outer ROWNUM, which starts at 1, so "> offset" keeps only this page's
        // rows.
        int rs1 = rs.getInt(1);
        if (rs1 > offset) {
          WorkAction wa = new WorkAction();
          wa.enumId = enumId;
          wa.mactdefId = rs.getInt(2);
          wa.actUsrLabel = rs.getString(3);
          wa.actProc = rs.getString(4);
          wa.actDesc = rs.getString(5);
          wa.actSeq = String.valueOf(rs.getInt(6));
          wa.actParamSetId = rs.getInt(7);
          if(actionType!= null && actionType.equals("F"))
            wa.datasource_label = rs.getString(8);
          actions.addElement(wa);
        }
      }


      rs.close();
      stmt.close();
      TransactionScope.releaseConnection(conn);
      return actions;
    }catch(SQLException e){
      e.printStackTrace();
      // Both handlers print the trace and rethrow a plain Exception holding only e.toString(), so
      // callers cannot catch SQLException itself.
      throw new Exception(e.toString());
    }catch(Exception e){
      e.printStackTrace();
      throw new Exception(e.toString());
    }
  }

}
