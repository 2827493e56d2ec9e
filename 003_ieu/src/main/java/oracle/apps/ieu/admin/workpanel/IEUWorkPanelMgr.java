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
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;
import oracle.apps.jtf.util.GeneralPreference;
import java.sql.Statement;
import java.util.Enumeration;
import java.sql.Types;
import java.sql.CallableStatement;
import java.util.Date;
import java.util.StringTokenizer;

public class IEUWorkPanelMgr {
  /**
   * Header string that the next constant passes to VersionInfo.recordClassVersion. Because that
   * call sits in a static field initializer, it runs once, when the class is first initialised,
   * and its boolean result is what RCS_ID_RECORDED holds.
   */
  public final static String RCS_ID="$Header: IEUWorkPanelMgr.java 120.9.12020000.4 2016/02/24 17:08:37 devuser ship $"; 
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.workpanel");

  /**
   * Class for storing node details
   */
  public class NodeDtls {
    /**
     * Plain public holder with no behaviour of its own. Callers set and read nodeId, applicationId
     * and enumUUID directly, and none of the methods below builds or returns a NodeDtls.
     */
    public int nodeId;
    public int applicationId;
    public int enumUUID;

    /**
     * Like every holder in this file, this is a non-static inner class, so each instance needs an
     * enclosing IEUWorkPanelMgr. The constructor is package-private, so code outside this package
     * cannot create one directly and gets holders only from the manager's own methods, as
     * getWorkActions does with new WorkAction().
     */
    NodeDtls() {}
  }

  /**
  * Class for storing WorkAction details
  */
  public class WorkAction {
    /**
     * MACTION_DEF_ID of the action definition. getWorkActions reads it from the second selected
     * column, because the outer query puts ROWNUM first, while getActions reads it from the first
     * column.
     */
    public int mactdefId;
    public String actProc;
    public int applId;
    public String actDesc;
    /**
     * Action map sequence held as text. The list methods read it with getInt and String.valueOf,
     * so a NULL ACTION_MAP_SEQUENCE arrives as "0" rather than as null.
     */
    public String actSeq;
    /**
     * Taken from the caller's argument, not from the row, so every WorkAction in one result
     * carries the same enumId. getActions stores its workQEnumId here, not the enumerator whose
     * rows it read.
     */
    public int enumId;
    public String actUsrLabel;
    /**
     * ACTION_PARAM_SET_ID of the row. One definition may own several parameter sets, and the
     * parameter and property methods take this id, not mactdefId, to pick which set's properties
     * they read or write.
     */
    public int actParamSetId;
    /**
     * Grid datasource title. getWorkActions and getWorkActionDtls fill it only when the action
     * type is "F", so it stays null for every other type.
     */
    public String datasource_label;

    WorkAction() {}
  }

  /**
  * Class for storing work action details
  */
  public class WorkActionDtls extends WorkAction {
    /**
     * MACTION_DEF_KEY of the definition. getWorkActionDtls fills it in both of its branches.
     */
    public String mactdefKey;
    public String mactdefTypeFlag;
    /**
     * MULTI_SELECT_FLAG of the definition. It is filled only when the action map type is not "F",
     * because the "F" query does not select this column.
     */
    public String actmselectflag;
    /**
     * DATASOURCE_NAME of the node datasource. It and dev_data_flag are filled only for action map
     * type "F", whose query joins ieu_uwq_node_ds.
     */
    public String datasource;
    public String dev_data_flag;

    WorkActionDtls() {}
  }


  /**
  * Class for storing action param details
  */
  public class ActionParam {
    /**
     * Filled by getActionParams, one object per parameter row. Each *Id field records the property
     * id that its *Value field was read under. The visible, required and UI component values are
     * translated meanings, not the codes stored in the table.
     */
    public int mactdefId;
    public int paramId;
    public String paramName;
    public int applId;
    public String paramDesc;
    public String data_type;
    public String paramUsrLabel;
    /**
     * Always 10006, the value of VISIBLE_CONST. visibleValue holds the yes/no meaning of the
     * stored code, or null when the set has no such property row or the code has no meaning in
     * getYesNo's result.
     */
    public int visibleId;
    public String visibleValue;
    public int requiredId;
    public String requiredValue;
    /**
     * Always 10002, the value of COMPONENT_ID_CONST. uiCompValue holds the component label for the
     * stored UI_COMP_ID.
     */
    public int uiCompId;
    public String uiCompValue;
    /**
     * Always 10000, the value of DISPLAY_SEQUENCE_CONST. dispSequenceValue keeps the raw stored
     * text, which reSquence rewrites to consecutive numbers starting at 1.
     */
    public int dispSequenceId;
    public String dispSequenceValue;
    /**
     * Always 10023, the value of LOV_TYPE_CONST. Unlike the fields above, lovTypeValue keeps the
     * stored value and is not translated to a meaning.
     */
    public int lovTypeid;
    public String lovTypeValue;

    ActionParam() {}
  }

  /**
  * Class for storing action param details
  */
  public class ActionParamDtls extends ActionParam {
    /**
     * Each of these vectors starts empty. getActionPAramDtls does not touch them and fills only
     * the inherited definition fields and paramProps.
     */
    public Vector yesnoVec = new Vector();
    public Vector datasourceVec = new Vector();
    public Vector datasourceColVec = new Vector();
    public Vector componentVec = new Vector();
    public Vector elmtListVec = new Vector();
    public Vector listOtherVec = new Vector();
    public Vector lovVec = new Vector();
    /**
     * Maps an Integer property id to a String value for one parameter within one parameter set.
     * getActionPAramDtls replaces this map with its own and stores "" where the column is NULL, so
     * a present key never maps to null.
     */
    public Hashtable paramProps = new Hashtable();
    public int actParamSetId;

    ActionParamDtls() {}
  }

  /**
   * Class for storing lookup code and value
   */
  public class LookupCodeValue {
    /**
     * Generic code/value pair. Besides lookup codes and meanings it carries whatever pair a method
     * needs, for example a NODE_DS_ID and a title, a UI component id and its category, or a
     * parameter set id and a definition id.
     */
    public String code;
    public String value;

    public LookupCodeValue () {}
    /**
     * Both fields keep the references passed in. Either one may be null when the source column is
     * NULL.
     */
    public LookupCodeValue (String code, String value) {
      this.code = code;
      this.value = value;
    }
  }
  /**
   * Fallback for methods that take a language argument, used when that argument is null or empty.
   * getWorkActions and getActionParams also treat the text "null" as empty. Methods without a
   * language argument use GeneralPreference.getDefaultLanguage instead.
   */
  private static String DFLT_LANGUAGE = "US";

  /**
   * These names serve two purposes. getWorkActions compares its sortby against ACTION_NAME through
   * ACTION_SEQ and DATA_SOURCE_TITLE, ignoring case. The create and update methods read their
   * input Hashtable under the same text, written there as literals such as "ActionProc",
   * "ActionDesc" and "ActionSelectFlag", so changing a value here changes neither those literals
   * nor the callers' keys.
   */
  public static final String ACTION_NAME = "ActionName";
  public static final String ACTION_PROC = "ActionProc";
  public static final String ACTION_DESC = "ActionDesc";
  public static final String ACTION_SEQ = "ActionSeq";
  public static final String ACTION_MULTI_SELECT_FLAG = "ActionSelectFlag";
  /**
   * getActionParams sorts on the literal texts "ParamLabel" and "ParamName", which equal
   * PARAM_USER_LABEL and PARAM_NAME. createParameter reads its label and name under the same two
   * keys.
   */
  public static final String PARAM_NAME = "ParamName";
  public static final String PARAM_USER_LABEL = "ParamLabel";
  public static final String PARAM_VISIBLE = "ParamVisible";
  public static final String PARAM_REQ = "ParamReq";
  public static final String PARAM_SEQ = "ParamSeq";
  public static final String PARAM_UICOMP = "ParamUiComp";
  public static final String DATA_SOURCE_TITLE = "DataSourceTitle";

    /**
     * Keys of the attribute Hashtable passed to the create, update and filter methods.
     * APPLICATION_ID, SEL_ENUM_ID, ACTION_ID, PARAM_SET_ID and PARAM_ID must map to Integer and
     * the rest to String, because each method casts the value it reads. A value of another type
     * makes the cast throw, and the method then returns an "E" array.
     */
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

  /**
   * Property ids as stored in ieu_wp_param_props_b.property_id. Several queries below write 10000,
   * 10002, 10005, 10006, 10010 and 10023 as literals instead of using these constants, so
   * renumbering a property means changing both places.
   */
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

  /**
   * Further property ids, covering checkbox values and the ways a default value is obtained. main
   * stores 10022 with an empty value.
   */
  public static final int VALUE_WHEN_CHECKED_CONST = 10018;
  public static final int VALUE_WHEN_UNCHECKED_CONST = 10019;
  public static final int OTHER_VALUE_CHECK_CONST = 10020;
  public static final int COPY_VALUE_FROM_GLOBALS_CONST = 10021;
  public static final int COPY_VALUE_FROM_ITEM_CONST = 10010;
  public static final int COPY_VALUE_FROM_QUERY_CONST = 10011;
  public static final int NO_DEFAULT_VALUE_CONST = 10022;

    // following constants are used for LOV properties
    public static final int LOV_DISP_VALUE_COL = 10034;
    /**
     * LOV_DISP_VALUE_COL and LOV_RET_VALUE_COL hold the same numbers as LOV_DISP_VALUE_COL_CONST
     * and LOV_RET_VALUE_COL_CONST below, 10034 and 10035, so either name selects the same property
     * row.
     */
    public static final int LOV_RET_VALUE_COL = 10035;
    public static final int LOV_RET_VALUE_FROM = 10038;


  // following constants are used for list properties
  public static final int LOV_TYPE_CONST = 10023;
    /**
     * List-of-values properties. The LOV type, 10023, is the one getActionParams reads. The title,
     * the record group query and the four column labels and widths follow it as consecutive ids
     * 10024 to 10033.
     */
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
    public static final int LOV_DISP_VALUE_COL_CONST = 10034;
    public static final int LOV_RET_VALUE_COL_CONST = 10035;


  /**
   * Diagnostic text that updateWorkAction, getDataTypes and getDataTypes_UIComp append to,
   * including SQL text and each lookup row read. Nothing ever resets it, so it keeps growing while
   * one manager instance is reused, and getPrintOut returns the whole accumulation.
   */
  public String printOut = "";

  /**
   * main stores "1" under 10036 and a two-column SELECT statement under 10037 when it creates a
   * filter column.
   */
  public static final int FILTER_LIST_CATG_CONST = 10036;
  public static final int LIST_QUERY_CONST = 10037;

  /**
   * Returns the text built up so far, without clearing it.
   */
  public String getPrintOut() {
    return printOut;
  }

  // method used to change the ordering
  public int[] changeOrdering(int[] currentOrder, int currentPtr, int newPtr) {
    // neworder is a copy, so every pass reads the original values in currentOrder.
    int[] neworder = currentOrder.clone();
    // Returns a new array in which the entry that held newPtr now holds currentPtr, and the
    // entries in between move one step toward newPtr's old value. Example: [1,2,3,4] with
    // currentPtr 1 and newPtr 3 raises values 1 and 2 to 2 and 3, then gives the entry that held 3
    // the value 1, producing [2,3,1,4]. Equal pointers return an unchanged copy. Only the first
    // entry equal to newPtr is reassigned.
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
      // Backward move, where newPtr is below currentPtr: values newPtr+1 through currentPtr each
      // drop by one. Example: [1,2,3,4] with currentPtr 3 and newPtr 1 becomes [1,1,2,4], and the
      // last loop then turns the first entry into 3, giving [3,1,2,4].
      for (int i = newPtr; i < currentPtr; i++) {
        for(int j = 0; j < currentOrder.length; j++) {
          if (currentOrder[j] == i+1) {
            neworder[j] = currentOrder[j] - 1;
          }
        }
      }
    }
    // Runs after the shift and searches the original values. It therefore finds the entry that
    // held newPtr even when the shift has already turned a different entry into newPtr, as the
    // entry holding newPtr-1 becomes in a forward move.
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
    // Starts a framework session for appName and attaches a guest security context to it. A
    // failure to start the session propagates as FrameworkException. A failure to authenticate is
    // printed and swallowed, which leaves the session without that context. Within this class only
    // main calls this private method.
    FWSession session = SessionService.startSession(appName, true);
    Password password = new Password("<guest-password>");
    try {
      // The result of authenticating through the system authenticator becomes the session's apps
      // context.
      session.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("guest", password,
              "Authenticator.system"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the error text that getError returns; clearError sets it back to null. The text lives
   * in a plain instance field, so every call on the same manager shares it. err.toString() is
   * called directly, so a null argument throws NullPointerException instead of storing anything.
   */
  private void setError(Object err) {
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
    // Looks up the translated application name for applicationId in the given language and returns
    // it, or null when no row matches. The short name is read from the same row but not returned.
    // The language is bound as given, and in SQL a comparison with NULL is never true, so a null
    // language yields null.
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
    // Like the other readers, it takes its own connection from TransactionScope and hands it back
    // with releaseConnection after closing the result set and the statement.
    conn   = (OracleConnection) TransactionScope.getNewConnection();
    stmt = conn.prepareStatement(query);

    stmt.setInt(1, applicationId);
    stmt.setString(2, language);

    rs=null;
    rs= stmt.executeQuery();

    // Only the first matching row is read.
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
    // Resolves a node's display label. The enumerator row supplies a lookup type and code, and
    // FND_LOOKUP_VALUES supplies their MEANING in the requested language. Returns null when the
    // enumerator is missing or has no meaning in that language.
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

    // Returns one page of WorkAction rows for node enumId. It first calls
    // IEU_WP_ACTION_PVT.ReOrdering, then builds an inner query whose shape depends on actionType.
    // An outer SELECT adds ROWNUM and caps it at (pageNo+1)*rowCount, and Java skips rows up to
    // pageNo*rowCount. Example: pageNo 2 and rowCount 10 return rows 21 to 30. A negative product,
    // such as rowCount -1, drops the cap and returns every row.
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
      // The literal text "null" is treated like a missing language.
      if (lang == null || lang.equals("") || lang.equals("null"))
        lang = DFLT_LANGUAGE;
      conn   = (OracleConnection) TransactionScope.getNewConnection();

      StringBuffer procParmsBuf = new StringBuffer();
      // The procedure runs on the same connection before the listing query, so the query sees
      // whatever the procedure changed.
      procParmsBuf.append("{ call IEU_WP_ACTION_PVT.ReOrdering  (:1, :2, :3," +
              ":4,:5,:6) }");
      OracleCallableStatement oracstmt =
        (OracleCallableStatement)conn.prepareCall(procParmsBuf.toString());
      oracstmt.registerOutParameter(1,java.sql.Types.VARCHAR, 0, 4000);
      oracstmt.registerOutParameter(2, OracleTypes.INTEGER);
      oracstmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

      // Inputs go at positions 4 to 6: the node, the datasource id and the action type. Positions
      // 1 to 3 are the outputs registered above.
      oracstmt.setInt(4, enumId);
      oracstmt.setInt(5, datasource_id);
      oracstmt.setString(6, actionType);

      oracstmt.execute();

      // These out values are read and then left unused, so the listing continues whatever they
      // hold.
      String pVarcharStr_i1 = oracstmt.getString(1);
      int pNumberStr_r = oracstmt.getInt(2);
      String pVarcharStr_i2 = oracstmt.getString(3);

    oracstmt.close();
    String sele;
    // Type "F" adds TITLE_TEXT so that datasource_label can be filled. The outer select list has
    // to name exactly the columns the inner query returns.
    if(actionType!= null && actionType.equals("F")){
      sele = " SELECT ROWNUM, MACTION_DEF_ID, ACTION_PARAM_SET_LABEL, ACTION_PROC,  " +
        "ACTION_PARAM_SET_DESC, ACTION_MAP_SEQUENCE, ACTION_PARAM_SET_ID, TITLE_TEXT ";
        } else {
          sele = " SELECT ROWNUM, MACTION_DEF_ID, ACTION_PARAM_SET_LABEL, ACTION_PROC,  " +
            "ACTION_PARAM_SET_DESC, ACTION_MAP_SEQUENCE, ACTION_PARAM_SET_ID ";
          }

          // Type "F" actions are mapped to node datasources. The map row's ACTION_MAP_CODE holds
          // the text of a NODE_DS_ID, its ACTION_MAP_TYPE_CODE is bound to "NODE_DS", and the
          // title comes from jtf_grid_datasources_tl in the same language.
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
      query.append("  AND m.RESPONSIBILITY_ID = -1 ");
      // to_char turns NODE_DS_ID into text before it is compared with ACTION_MAP_CODE, the column
      // the other branch compares with ENUM_TYPE_UUID.
      query.append("  AND to_char(ds.NODE_DS_ID) = m.ACTION_MAP_CODE ");
      query.append(" and jtl.GRID_DATASOURCE_NAME = ds.DATASOURCE_NAME  ") ;
      query.append(" and jtl.LANGUAGE = :6 ") ;
          }
          else
          {
            // Other action types are mapped directly to the node. ACTION_MAP_CODE equals the
            // enumerator's ENUM_TYPE_UUID, and there is no map-type filter.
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
      query.append("  AND e.ENUM_TYPE_UUID = m.ACTION_MAP_CODE ");
      query.append("  AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID  ");
      query.append("  AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID");
      query.append("  AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID");
      query.append("  AND b.MACTION_DEF_TYPE_FLAG = :3 ");
      query.append("  AND tl.LANGUAGE = :4  ");
      query.append("  AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
      query.append("  AND stl.LANGUAGE = :5 ");
      // Both branches list only maps whose RESPONSIBILITY_ID is -1.
      query.append("  AND m.RESPONSIBILITY_ID = -1 ");
          }

      // sortby chooses one of five columns by name, ignoring case. The title sort refers to jtl,
      // which only the "F" query joins.
      if(sortby != null && sortby.length() > 0) {
        if(sortby.equalsIgnoreCase(this.ACTION_NAME)) {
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

        // The direction follows the column. Example: ACTION_SEQ ascending ends the text with
        // "order by m.ACTION_MAP_SEQUENCE  ASC ".
        if(isAscending) {
          order += " ASC ";
        } else {
          order += " DESC ";
        }
      }
      if(order!= null && order.length() > 0)
        query.append(order);
      // Paging bounds in ROWNUM terms, with pageNo counting from 0. Up to lim rows are fetched,
      // and the first offset of them are dropped in Java.
      int offset = pageNo*rowCount;
      int lim = ((pageNo+1)*rowCount);
      // The ORDER BY stays inside the subquery, so the outer ROWNUM numbers rows in sorted order.
      // In Oracle, ROWNUM in the same query block as an ORDER BY is assigned before the sort.
      String finalSelect = sele + " from ( " + query.toString() + " ) ";
      if(lim >= 0) {
        // This marker is written :5 although the inner text already has a :5. The Oracle driver
        // binds these markers by position when setInt and setString are used, so this one is
        // position 7 for type "F" and position 5 otherwise.
        finalSelect += " where ROWNUM <= :5   ";
      }
      stmt = conn.prepareStatement(finalSelect);

      // Values go in by marker position. For "F" the order is enum, "NODE_DS", the type flag,
      // three languages and the limit. Otherwise the markers :1, :3, :4, :5 and the outer :5
      // receive the enum, actionType as the type flag, two languages and the limit.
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
        stmt.setString (2, actionType);
        stmt.setString(3,lang);
        stmt.setString(4,lang);
        if(lim >= 0)
          stmt.setInt(5, lim);
      }
      rs  = stmt.executeQuery();

      while(rs.next()) {
        int rs1 = rs.getInt(1);
        // Column 1 is ROWNUM. Rows at or below offset belong to earlier pages and are skipped.
        if (rs1 > offset) {
          WorkAction wa = new WorkAction();
          wa.enumId = enumId;
          wa.mactdefId = rs.getInt(2);
          wa.actUsrLabel = rs.getString(3);
          wa.actProc = rs.getString(4);
          wa.actDesc = rs.getString(5);
          // getInt returns 0 for a NULL sequence, so such rows get "0".
          wa.actSeq = String.valueOf(rs.getInt(6));
          wa.actParamSetId = rs.getInt(7);
          // Column 8 exists only in the "F" select list, so it is read only for that type.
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
      // Both catch blocks print the stack trace and rethrow a plain Exception that carries only
      // the original's text, so the original type and cause are lost.
      e.printStackTrace();
      throw new Exception(e.toString());
    }catch(Exception e){
      e.printStackTrace();
      throw new Exception(e.toString());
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
    // Counts the rows getWorkActions would list for the same node, type and language, using the
    // same joins and filters but no paging. An aggregate COUNT without GROUP BY always returns one
    // row, so a node with no actions yields 0, and -1 appears only if no row at all comes back.
    int cnt=-1;
    StringBuffer sqlStr = new StringBuffer();
    String fname = "getWorkActionCount(): ";
    OracleConnection conn=null;

    try
    {


      // Type "F" repeats the datasource branch of getWorkActions, including the jtl join, so an
      // action whose datasource has no title in the language is not counted.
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
      pstmt.setInt(1, actmenumid);
      if(action_map_type != null && action_map_type.equals("F"))
      {
        pstmt.setString(2, "NODE_DS");
        pstmt.setString(3, action_map_type);
        pstmt.setString(4, actmlanguage);
        pstmt.setString(5, actmlanguage);
        pstmt.setString(6, actmlanguage);
      }
      else
      {
        // Position 2 is the :3 marker, the definition type flag, because this text has no :2. The
        // two languages then take positions 3 and 4.
        pstmt.setString(2, action_map_type);
        pstmt.setString(3, actmlanguage);
        pstmt.setString(4, actmlanguage);
      }
      ResultSet rs = pstmt.executeQuery();
      if (rs != null)
      {
        if (rs.next())
        {
          // Only the first row matters, since the count query returns a single row.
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
    // Loads one action, identified by definition id and parameter set id, for the given map type.
    // The object starts with only mactdefId set, so when no row matches the caller gets an object
    // whose other fields are null rather than an exception. A null or empty language falls back to
    // DFLT_LANGUAGE, but the text "null" does not.
    String lang = language;
    StringBuffer sqlStr = new StringBuffer();
    OracleConnection conn=null;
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
        // Type "F" reads the datasource name, its title and DEV_DATA_FLAG, while other types read
        // MULTI_SELECT_FLAG. Because the two select lists differ, the result handling below is
        // split the same way.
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
        // The map type is fixed by branch, "NODE_DS" for type "F" and "NODE" otherwise.
        // action_map_type itself is bound to the definition type flag.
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
        // Unlike getWorkActions, the non-"F" branch filters on map type "NODE" here.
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
        if (rs != null)
        {
          // Only the first row fills the object, and any further rows are ignored.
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

    // Creates an action definition through IEU_WorkPanel_PVT.Create_MAction and returns {status,
    // message count, message}. The input Hashtable supplies the fields of a SYSTEM.IEU_WP_MACT_OBJ
    // object, and absent keys leave nulls. Any exception, including a wrong value type in the
    // Hashtable, produces {"E", "1", message} and marks the transaction rollback-only.
    // p_InstanceId is not read.
    StringBuffer sqlStr = new StringBuffer();
    OracleConnection conn = null;
    OracleCallableStatement cstmt = null;
    String returnStatus = null;
    String errorMessage= null;
    String retVal[] = new String[3];
    String msgCount = "";
    int msgCount_Val = 0;

    try {

     // Opens a transaction scope owned by this instance. The success path ends it after the call,
     // and the catch ends it after marking it rollback-only.
     TransactionScope.begin(this);
     conn = (OracleConnection) TransactionScope.getNewConnection();
      sqlStr.append("{ call IEU_WorkPanel_PVT.Create_MAction  (:1, :2, :3, :4, :5) }");
     cstmt = (OracleCallableStatement)conn.prepareCall(sqlStr.toString());

     // API Parameter OUT
     cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0,4000);
     // Outputs are at positions 1 to 3: status text, message count and message text, with the text
     // values up to 4000 characters. They are copied into the returned array in that order.
     cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
     cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0,4000);

     // Create instance of class declared as SQL Types in the database

     StructDescriptor d = StructDescriptor.createDescriptor( "SYSTEM.IEU_WP_MACT_OBJ", conn );

     // Attribute order has to match the database object type: 0 definition id, 1 procedure, 2
     // application id, 3 definition key, 4 user label, 5 description, 6 enumerator id, 7
     // multi-select flag. Index 0 stays null here, so no existing definition id is passed.
     Object [] attributes = new Object[8];
     attributes[0] = null;
     if (ht.containsKey("ActionProc"))
     attributes[1] = (String)ht.get("ActionProc");   // ACTION_PROC
     if (ht.containsKey("APPLICATION_ID"))
     attributes[2] = (Integer)ht.get("APPLICATION_ID");
     if (ht.containsKey("MACTION_DEF_KEY"))
     attributes[3] = (String)ht.get("MACTION_DEF_KEY");
     if (ht.containsKey("ACTION_USR_LABEL"))
     attributes[4] = (String)ht.get("ACTION_USR_LABEL");
     if (ht.containsKey("ActionDesc"))
     attributes[5] = (String)ht.get("ActionDesc");
     if (ht.containsKey("SEL_ENUM_ID"))
     attributes[6] = (Integer)ht.get("SEL_ENUM_ID");
      if (ht.containsKey("ActionSelectFlag"))
       attributes[7] = (String)ht.get("ActionSelectFlag");
      else
      attributes[7] = null;

      STRUCT macts = new STRUCT( d, conn, attributes );
      cstmt.setOracleObject( 4, macts);

      // The type flag is bound only when the key is present and its value is non-null; otherwise
      // position 5 stays unset.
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
     // The count is returned as text, so 0 becomes "0".
     retVal[1] = (new Integer(msgCount_Val)).toString();
     retVal[2] = errorMessage;

     cstmt.close();
     TransactionScope.end(this);

     }catch (Exception e)
     {
      try
      {

       // The error array always carries a count of "1" and the exception's message, which may
       // itself be null.
       retVal[0] = "E";
       retVal[1] = "1";
       retVal[2] = e.getMessage();
       e.printStackTrace();

       TransactionScope.setRollbackOnly();
       TransactionScope.end(this);
       if (conn != null)
       TransactionScope.releaseConnection(conn);

      }
      catch (Exception er)
      {
       // Reached only when marking the rollback or releasing the connection throws. The array is
       // refilled from the original exception, not from the cleanup failure.
       retVal[0] = "E";
       retVal[1] = "1";
       retVal[2] = e.getMessage();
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
    // Handles three requests selected by p_InstanceId: "NEW" calls Create_MAction, "COPY" calls
    // Create_From_Action and "MAP" calls Map_Action. NEW and COPY pass the action as a
    // SYSTEM.IEU_WP_MACT_OBJ, while MAP passes only ids. Any other value, or null, leaves the call
    // text empty. The result is {status, count, message}, or {"E","1",message} after the scope is
    // marked for rollback.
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
     // Only NEW and COPY need the object, so MAP skips building it and macts stays null.
     if (p_InstanceId != null && (p_InstanceId.equals("NEW") || p_InstanceId.equals("COPY"))) {
      // Create instance of class declared as SQL Types in the database
      StructDescriptor d = StructDescriptor.createDescriptor( "SYSTEM.IEU_WP_MACT_OBJ", conn );

      Object [] attributes = new Object[8];
      // Unlike createWorkAction, ACTION_ID becomes attribute 0 when the key is present.
      if (ht.containsKey("ACTION_ID"))
        attributes[0] = (Integer)ht.get("ACTION_ID");
      else
        attributes[0] = null;
      if (ht.containsKey("ActionProc"))
        attributes[1] = (String)ht.get("ActionProc");   // ACTION_PROC
      if (ht.containsKey("APPLICATION_ID"))
        attributes[2] = (Integer)ht.get("APPLICATION_ID");
      if (ht.containsKey("MACTION_DEF_KEY"))
        attributes[3] = (String)ht.get("MACTION_DEF_KEY");
      if (ht.containsKey("ACTION_USR_LABEL"))
        attributes[4] = (String)ht.get("ACTION_USR_LABEL");
      if (ht.containsKey("ActionDesc"))
        attributes[5] = (String)ht.get("ActionDesc");
      if (ht.containsKey("SEL_ENUM_ID"))
        attributes[6] = (Integer)ht.get("SEL_ENUM_ID");
      if (ht.containsKey("ActionSelectFlag"))
        attributes[7] = (String)ht.get("ActionSelectFlag");
      else
        attributes[7] = null;

      macts = new STRUCT( d, conn, attributes );
     }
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

      // COPY binds the object at 4, PARAM_SET_ID at 5 and the type flag at 6. The last two are
      // bound only when present and non-null.
      cstmt.setOracleObject( 4, macts);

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
       
       // MAP binds the enumerator id, application id, parameter set id and type flag at positions
       // 4 to 7. A missing or null value leaves its position unbound.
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
       retVal[2] = e.getMessage();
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
       retVal[2] = e.getMessage();
       e.printStackTrace();
      }
   }

    return retVal;
  }
    
    /**
     * Updates an action through IEU_WorkPanel_PVT.Update_MAction. When con is null it opens its
     * own scope and connection; when a connection is given it works inside the caller's scope.
     * ownScope records which case applies so the end of the method knows whether to close the
     * scope.
     */
    public String[] updateWorkAction(Hashtable inArgs, OracleConnection con) throws Exception {
        printOut = printOut + ", in updateWorkAction method.";
	    StringBuffer sql = new StringBuffer();
  		OracleCallableStatement  stmt = null;
        String[] outArgs = new String[3];
   	    StructDescriptor actObj = null;
        Integer paramSetId = null;
        String actType = null;//F:functional; W:workpanel; null: other
        boolean ownScope = (con == null);
 		try {
 		    if (con == null) {
 			    TransactionScope.begin(this);
 			    con=(OracleConnection)TransactionScope.getNewConnection();
 		    } 

	      // The six markers are three outputs, the action object, the parameter set id and the
	      // definition type flag.
	      String updateWorkActProc =  new String("{ call " + "IEU_WorkPanel_PVT" + ".Update_MAction " + " (:1, :2, :3, :4, :5, :6) }");
	      sql.append(updateWorkActProc);
	      stmt = (OracleCallableStatement) con.prepareCall(sql.toString());

	      stmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
	      stmt.registerOutParameter(2, OracleTypes.INTEGER);
          stmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

          // Uses the same eight-attribute object as the create methods, with ACTION_ID at index 0
          // naming the action to update.
          actObj = StructDescriptor.createDescriptor("SYSTEM.IEU_WP_MACT_OBJ", con);
          Object[] actObjAttributes = new Object[8];
          if(inArgs.containsKey("ACTION_ID"))
              actObjAttributes[0] = (Integer)inArgs.get("ACTION_ID");
          if(inArgs.containsKey("ActionProc"))
              actObjAttributes[1] = (String)inArgs.get("ActionProc");
          if(inArgs.containsKey("APPLICATION_ID"))
              actObjAttributes[2] = (Integer)inArgs.get("APPLICATION_ID");
          if(inArgs.containsKey("MACTION_DEF_KEY"))
              actObjAttributes[3] = (String)inArgs.get("MACTION_DEF_KEY");
          if(inArgs.containsKey("ACTION_USR_LABEL"))
              actObjAttributes[4] = (String)inArgs.get("ACTION_USR_LABEL");
          if(inArgs.containsKey("ActionDesc"))
              actObjAttributes[5] = (String)inArgs.get("ActionDesc");
          if(inArgs.containsKey("SEL_ENUM_ID"))
              actObjAttributes[6] = (Integer)inArgs.get("SEL_ENUM_ID");
          
          if(inArgs.containsKey("ActionSelectFlag"))
              actObjAttributes[7] = (String)inArgs.get("ActionSelectFlag");
          else
              actObjAttributes[7] = null;
          

          STRUCT stuObj = new STRUCT(actObj, con, actObjAttributes);

          stmt.setOracleObject(4, stuObj); 
          // PARAM_SET_ID goes to position 5 and MACTION_DEF_TYPE_FLAG to position 6. actType also
          // decides below whether the scope ends here.
          if(inArgs.containsKey("PARAM_SET_ID"))
          {
                paramSetId = (Integer)inArgs.get("PARAM_SET_ID");
              if (paramSetId != null)
                  stmt.setInt(5, paramSetId.intValue());
          }
          // Adds a trace line to printOut and has no effect on the call.
          printOut = printOut + ", act_id is " + actObjAttributes[0] + ", param set id is " + paramSetId + ", act_proc is " + actObjAttributes[1];
          
          if(inArgs.containsKey("MACTION_DEF_TYPE_FLAG"))
          {
              actType = (String)inArgs.get("MACTION_DEF_TYPE_FLAG");
              if (actType != null)
                  stmt.setString(6, actType); 
          }

	      stmt.execute();
	        
		   //Get values out
		    String outParamErrCode =  stmt.getString(1);
		    int outParamErrMsgCount = stmt.getInt(2);
		    String outParamErrMsg = stmt.getString(3);
        
            outArgs[0] = outParamErrCode;
            outArgs[1] = (new Integer(outParamErrMsgCount)).toString();
            outArgs[2] = outParamErrMsg;
        
	      stmt.close();
	      
	      // a scope begun here, or actions of a type other than workpanel or functional, end the transaction here
	      if (ownScope || (actType != null && !actType.equals("W") && !actType.equals("F"))) {
    	      // Example: updateActdtlsParams passes its own connection with type "W", so the scope
    	      // stays open for its property updates, and it ends the scope itself in its finally
    	      // block. A caller passing a connection with any other non-null type has its scope
    	      // ended and its connection released here.
    	      TransactionScope.end(this);
              if(con != null){
                TransactionScope.releaseConnection(con);
              }
	      } 
	    }
		catch(Exception ex) {    
            // The catch ends the scope and releases the connection whether or not this method
            // began them, so a caller that passed con finds its scope ended after any exception
            // here.
            try {
      		  outArgs[0] = "E";
		      outArgs[1] = "1";
		      outArgs[2]= ex.getMessage();
		      ex.printStackTrace();
		  	  //Rollback transaction.
		      TransactionScope.setRollbackOnly();
		      TransactionScope.end(this);
              if(con != null){
                TransactionScope.releaseConnection(con);
              }
            } catch (Exception e1) {
			    outArgs[0] = "E";
			    outArgs[1] = "1";
			    outArgs[2]= ex.getMessage();
			    ex.printStackTrace();
		    }
		}
	      return outArgs;
	}

	/**
	 * Returns one page of ActionParam rows for definition actionDefId within parameter set
	 * actionPramSetId. IEU_WorkPanel_PVT.Param_ReOrdering runs first on the same connection.
	 * Paging works as in getWorkActions: beginIndex counts pages from 0 and numResults is the page
	 * size, so beginIndex 1 with numResults 20 returns rows 21 to 40. Each row is then given
	 * translated visible, required and component values.
	 */
	public Vector getActionParams(int actionDefId, String sort,
                                  boolean isAscending,
                                  int beginIndex, int numResults,
                                  String language, int actionPramSetId) throws Exception
    {
	    String logMsg = "getWorkActions(): ";
	    Vector queryResult = new Vector();
	    String languageUsed = language;
        StringBuffer sql = new StringBuffer();
	    String sortBy = null;
        int upper = 0;
        PreparedStatement stmt = null;
        ResultSet rset = null;

        try {
            if ((languageUsed == null) || (languageUsed.equals(""))
                || languageUsed.equals("null")) {
                languageUsed = DFLT_LANGUAGE;
            }

  	        // Uses TransactionScope.getConnection rather than getNewConnection, unlike most other
  	        // readers, and releases it at the end of the normal path.
  	        OracleConnection m_Conn  = (OracleConnection)TransactionScope.getConnection();
                
            StringBuffer psql = new StringBuffer();
            //reorder the params of the action param set
            psql.append("{ call IEU_WorkPanel_PVT.Param_ReOrdering(:1,:2,:3,:4,:5) }");
            
            OracleCallableStatement pstmt = null;
            pstmt = (OracleCallableStatement)m_Conn.prepareCall(psql.toString());

            pstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
            pstmt.registerOutParameter(2, OracleTypes.INTEGER);
            pstmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

            // The definition and set ids go to positions 4 and 5. The three outputs are read below
            // and then not used.
            pstmt.setInt(4, actionDefId);
            pstmt.setInt(5,actionPramSetId);
            pstmt.execute();
      
            //Get values out
            String outParamErrCode = pstmt.getString(1);
            int outParamErrMsgCount = pstmt.getInt(2);
            String outParamErrMsg = pstmt.getString(3);      

            pstmt.close();

            String selectSql =
		       " SELECT ROWNUM, PARAM_ID, PARAM_USER_LABEL, PARAM_NAME, DATA_TYPE, PARAM_DESCRIPTION ";
		    
		    // The inner query lists the definition's parameters. The join to
		    // ieu_wp_act_param_sets_b only requires that set :3 belongs to the same definition; it
		    // does not narrow the parameters to that set.
		    sql.append(" SELECT  p.PARAM_ID, pdtl.PARAM_USER_LABEL, pdb.PARAM_NAME,  ");
            sql.append(" pdb.DATA_TYPE,     pdtl.PARAM_DESCRIPTION ");
		    sql.append("  FROM ieu_wp_action_params p, ieu_wp_param_defs_b pdb,");
            sql.append(" ieu_wp_param_defs_tl pdtl, ieu_wp_act_param_sets_b sb ");
         
		    sql.append(" WHERE p.WP_ACTION_DEF_ID = :1 ");
		    sql.append(" and p.PARAM_ID = pdb.PARAM_ID ");
            sql.append(" and pdb.PARAM_ID = pdtl.PARAM_ID ");
		    sql.append("  and pdtl.LANGUAGE = :2 ");
         
            sql.append("  and sb.WP_ACTION_DEF_ID = p.WP_ACTION_DEF_ID ");
            sql.append("  and sb.ACTION_PARAM_SET_ID = :3 ");
            // Only "ParamLabel" and "ParamName" select a sort. Any other text leaves sortBy null
            // and the rows in database order.
            if ((sort != null) && (sort.length() > 0)) {
                if (sort.equalsIgnoreCase("ParamLabel")) {
                    sortBy = " order by lower(pdtl.PARAM_USER_LABEL) ";
            } else if (sort.equalsIgnoreCase("ParamName"))    {
                sortBy = " order by lower(pdb.PARAM_NAME) ";
            }

            if (sortBy != null && isAscending)   {
                sortBy = sortBy + " ASC ";
            } else if (sortBy != null)    {
                sortBy = sortBy + " DESC ";
            }
            }

            if ((sortBy != null) && (sortBy.length() > 0))    {
                sql.append(sortBy);
            }

            // lower and upper are ROWNUM bounds: rows up to upper are fetched, and rows at or
            // below lower are skipped.
            int lower = beginIndex * numResults;
            upper = (beginIndex + 1) * numResults;
            String querySql
              = selectSql + " from ( " + sql.toString() + " ) ";
            if (upper >= 0) {
                querySql = querySql + " where ROWNUM <= :4 ";
            }

            // Positions 1 to 4 take the definition id, the language, the set id and, when upper is
            // not negative, the cap.
            stmt = m_Conn.prepareStatement(querySql);
            stmt.setInt(1, actionDefId);
            stmt.setString(2, languageUsed);
            stmt.setInt(3, actionPramSetId);
            
            if (upper >= 0) {
                stmt.setInt(4, upper);
            }
            rset = stmt.executeQuery();
	      
            while (rset.next()) {
                if (rset.getInt(1) > lower) {
                    ActionParam p = new ActionParam();
		    p.mactdefId = actionDefId;
                    p.paramId = rset.getInt(2);
                    rset.getInt(2);
                    p.paramUsrLabel = rset.getString(3);
                    p.paramName = rset.getString(4);
		            p.data_type = rset.getString(5);
                    p.paramDesc = rset.getString(6);
		            
			// All four lookups run again for every parameter row, each on its own new connection,
			// so a page of n parameters costs 4n extra queries.
			Vector yesNo = getYesNo(language);
			Vector dataTypes = getDataTypes(language);
			// Components are looked up for this row's data type, so the component map can differ
			// from one parameter to the next.
			Vector compIds = getComponentIds(p.data_type);
			Vector lovTypes = getLOVTypes();
			Hashtable yesNoVec = new Hashtable();
			if (yesNo != null && yesNo.size() > 0) {
				for (int i = 0; i < yesNo.size(); i++) {
					LookupCodeValue lcv = (LookupCodeValue)(yesNo.elementAt(i));
					yesNoVec.put(lcv.code, lcv.value);
				}
			}
			Hashtable dataTypesVec = new Hashtable();
			if (dataTypes != null && dataTypes.size() > 0) {
				for (int i = 0; i < dataTypes.size(); i++) {
					LookupCodeValue lcv = (LookupCodeValue)(dataTypes.elementAt(i));
					dataTypesVec.put(lcv.code, lcv.value);
				}
			}
			Hashtable compIdsVec = new Hashtable();
			if (compIds != null && compIds.size() > 0) {
				// getComponentIds returns two entries per component, label first and category
				// second, both with the component id as code. Stepping by 2 keeps only the label
				// entries.
				for (int i = 0; i < compIds.size(); i+=2) {
					LookupCodeValue lcv = (LookupCodeValue)(compIds.elementAt(i));
					compIdsVec.put(lcv.code, lcv.value);
				}
			}
			Hashtable lovTypesVec = new Hashtable();
			if (lovTypes != null && lovTypes.size() > 0) {
				for (int i = 0; i < lovTypes.size(); i+=2) {
					LookupCodeValue lcv = (LookupCodeValue)(lovTypes.elementAt(i));
					lovTypesVec.put(lcv.code, lcv.value);
				}
			}
			  
			// Reads only the five properties the list shows, 10006, 10005, 10002, 10000 and 10023,
			// for this parameter within the requested set.
			PreparedStatement ps = m_Conn.prepareStatement("select property_id, property_value from ieu_wp_param_props_b where param_id = :1 "
			  + " and property_id in (10006, 10005, 10002, 10000, 10023) "
              + " and ACTION_PARAM_SET_ID = :2 ");
			ps.setInt(1, p.paramId);
            ps.setInt(2, actionPramSetId);
			ResultSet rs = ps.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					int id = rs.getInt(1);
					String value = rs.getString(2);
					if (id == 10006) // visible
					{
						// The stored code is replaced by its meaning; a code that is not in the
						// map gives null.
						p.visibleValue = (String)(yesNoVec.get(value));
					} else if (id == 10005) // required
					{
						p.requiredValue = (String)(yesNoVec.get(value));
					} else if (id == 10002) // uiComp
					{
						// The stored value is a UI component id. compIdsVec maps it to the label
						// for this parameter's data type, so a component that is not linked to
						// that type gives null.
						p.uiCompValue = (String)(compIdsVec.get(value));
					} else if (id == 10000) // disp seq
					{
						p.dispSequenceValue = value;
					} else if (id == 10023) // lov type
					{
						p.lovTypeValue = value;
					}
				}
			}
            rs.close();
            ps.close();
			
            // These ids are set whatever rows were found, so each *Id is filled even when its
            // *Value is null.
            p.visibleId = 10006;  //Yes-No
		    p.requiredId = 10005; //Yes-No
            p.uiCompId = 10002;   //Component
            p.dispSequenceId = 10000;  //Disp Seq
		    p.lovTypeid = 10023;  //Lov Type
                queryResult.addElement(p);
            }
        } 
        rset.close();
        stmt.close();
        stmt = null;
        rset = null;
        sql = null;
        TransactionScope.releaseConnection(m_Conn);
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        }
	    return queryResult;
	}

    /**
     * Counts the parameters getActionParams would list for the definition and set, without paging.
     * Unlike the list method, this one binds the language as given, so a null language counts 0.
     * -1 would remain only if no row came back at all.
     */
    public int getActionParamCount(int actionDefId, String language, int actionPramSetId) throws Exception {
        int count = -1;
      StringBuffer sql = new StringBuffer();
	  String logMsg = "getActionParamCount(): ";
      PreparedStatement stmt = null;
      ResultSet rset = null;

      try
      {
    	    sql.append("select  count(p.PARAM_ID) ");
            sql.append(" from ieu_wp_action_params p, ieu_wp_param_defs_b pdb, ");
         
            sql.append(" ieu_wp_param_defs_tl pdtl, ieu_wp_act_param_sets_b sb ");
    	    sql.append(" where p.WP_ACTION_DEF_ID = :1 ");
    	    sql.append(" and p.PARAM_ID = pdb.PARAM_ID ");
            sql.append(" and pdb.PARAM_ID = pdtl.PARAM_ID ");

    	    sql.append(" and pdtl.LANGUAGE = :2 ");
         
            sql.append("  and sb.WP_ACTION_DEF_ID = p.WP_ACTION_DEF_ID ");
            sql.append("  and sb.ACTION_PARAM_SET_ID = :3 ");
  		
		  OracleConnection m_Conn  = (OracleConnection)TransactionScope.getNewConnection();
		  
	      stmt  =  m_Conn.prepareStatement(sql.toString());
	      stmt.setInt(1, actionDefId);
          stmt.setString(2, language);
          stmt.setInt(3, actionPramSetId);
  	      rset = stmt.executeQuery();
  
  	      if (rset != null)
  	      {
    		  if (rset.next())
    		  {
    		      count = rset.getInt(1);
    		  }
    		  rset.close();
    		  rset = null;
  	      }
  	      stmt.close();
  	      stmt = null;
  	      sql = null;
  	     TransactionScope.releaseConnection(m_Conn);

      }
    catch (SQLException ex) 
    {
      ex.printStackTrace();
      throw  new Exception(ex.toString());

    } catch (Exception ex) {
      ex.printStackTrace();
      throw  new Exception(ex.toString());
    }
    return count;
  }

            
	/**
	 * Loads one parameter's definition in the chosen language, plus every property stored for it
	 * in actionParamSetId. If the definition row is missing, the name fields stay null but the
	 * properties are still read.
	 */
	public ActionParamDtls getActionPAramDtls(int paramId,
		String lang, int actionParamSetId) throws Exception
    {
	  String logMsg = "getActionPAramDtls():";
      String languageUsed = lang;
      StringBuffer sql = new StringBuffer();
      PreparedStatement stmt = null;
      ResultSet rset = null;
      ActionParamDtls queryResult = new ActionParamDtls();
	  queryResult.paramId = paramId;

      Hashtable paramProps = new Hashtable();

      try
      {			
			if ((languageUsed == null) || (languageUsed.length() == 0))
				languageUsed = DFLT_LANGUAGE;
  		  OracleConnection m_Conn  = (OracleConnection)TransactionScope.getNewConnection();

   		  sql.append("select  b.PARAM_NAME, tl.PARAM_DESCRIPTION, ");
   		  sql.append(" tl.PARAM_USER_LABEL ,b.DATA_TYPE ");
   		  sql.append(" from ieu_wp_param_defs_b b, ieu_wp_param_defs_tl tl ");
   		    sql.append(" where b.PARAM_ID = tl.PARAM_ID ");
   		    sql.append(" and b.PARAM_ID = :1 ");
   		    sql.append(" and tl.LANGUAGE = :2");
   		      
   		  stmt  =  m_Conn.prepareStatement(sql.toString());
   		  stmt.setInt(1, paramId);
   		  stmt.setString(2, languageUsed);
   		  rset = stmt.executeQuery();
   		      
   		  if (rset != null)
   			  {
   				  if (rset.next())
   		{
   			  queryResult.paramName = rset.getString(1);
  			  queryResult.paramDesc = rset.getString(2);
  			  queryResult.paramUsrLabel = rset.getString(3);
  			  queryResult.data_type = rset.getString(4);
                }
   		  rset.close();
   		  rset = null;
   		}
   		      
   		   
   		  stmt.close();
   		  stmt = null;
   		  // The second query reads every property of the parameter in this set, not only the five
   		  // that getActionParams shows.
   		  StringBuffer paramSql = new StringBuffer();
  		  paramSql.append(" select property_id, property_value ");
  		  paramSql.append(" from ieu_wp_param_props_b ");
          paramSql.append(" where param_id= :1 ");
          paramSql.append(" and ACTION_PARAM_SET_ID = :2 ");
		  stmt  =  m_Conn.prepareStatement(paramSql.toString());
		  stmt.setInt(1, paramId);
          stmt.setInt(2, actionParamSetId);
		  rset = stmt.executeQuery();
  		      
		  if (rset != null)  {
              while (rset.next()) {
                  // Keys are Integer objects, so callers must look them up with Integer keys; a
                  // String such as "10002" would not match.
                  Integer key = new Integer(rset.getInt(1));
                  String value = rset.getString(2);
                  // NULL values are stored as "" because Hashtable rejects null values.
                  if (value != null)
                      paramProps.put(key, value);
                  else
                      paramProps.put(key, "");
              }
              rset.close();
  		    rset = null;
  		  }

  		  queryResult.paramProps = paramProps;
  		  
  		  stmt.close();
  		  stmt = null;
  		  TransactionScope.releaseConnection(m_Conn);

      } catch (SQLException ex) {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
      } catch (Exception ex)    {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
      }

      return queryResult;
  }

    /**
     * Returns two parallel Vectors describing every grid datasource of the application: element 0
     * holds the names and element 1 the titles in the given language, sorted by name, so index i
     * in one matches index i in the other. Exceptions propagate unchanged instead of being
     * wrapped.
     */
    public Vector getDataSources(int applicationId, String lang) throws Exception {
        Vector datasources = new Vector();
        Vector apiNames = new Vector();
        Vector displayNames = new Vector();
      StringBuffer sql = new StringBuffer();
      sql.append("select b.GRID_DATASOURCE_NAME, tl.TITLE_TEXT ");
      sql.append("  from jtf_grid_datasources_b b, jtf_grid_datasources_tl tl ");
      sql.append(" where b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME ");
      sql.append(" and b.APPLICATION_ID = :1 ");
      sql.append(" and tl.LANGUAGE = :2 ");      
      sql.append(" order by b.GRID_DATASOURCE_NAME ");

      PreparedStatement stmt = null;
      ResultSet rset = null;
      OracleConnection m_Conn =null;
      String temp1;
      String temp2;
      try {
          // The inner try only rethrows, so a failure to obtain a connection propagates as the
          // original exception.
          try {
              m_Conn = (OracleConnection)TransactionScope.getNewConnection();
          }catch(Exception e) {
              throw e;
          }
        stmt = m_Conn.prepareStatement(sql.toString());
        stmt.setInt(1, applicationId);
        stmt.setString(2, lang);
        rset = stmt.executeQuery();
        while (rset.next()) {
            temp1 = rset.getString(1);
            temp2 = rset.getString(2);
            apiNames.addElement(temp1);
            displayNames.addElement(temp2);
        }
	      datasources.addElement(apiNames);
	      datasources.addElement(displayNames);
        rset.close();
        stmt.close();
        stmt = null;
        sql = null;
        TransactionScope.releaseConnection(m_Conn);

      } catch (Exception ex)    {
        throw ex;
      }

      return datasources;
    }

  
	/**
	 * Returns the IEU_WP_PARAM_DATATYPE lookups for the language as LookupCodeValue pairs ordered
	 * by meaning. Every row read is also appended to printOut.
	 */
	public Vector getDataTypes (String lang) throws Exception
	{
	  String logMsg = "getDataTypes ():";
	  String language = lang;
	  StringBuffer sql = new StringBuffer();
      PreparedStatement stmt = null;
      ResultSet rset = null;
      Vector queryResult = null;
      OracleConnection m_Conn =null;

      try
      {
			if ((language == null)|| (language.length() == 0))
				language = DFLT_LANGUAGE;

  		  m_Conn  = (OracleConnection)TransactionScope.getNewConnection();
            StringBuffer getDataTypes = new StringBuffer();
            getDataTypes
               .append("SELECT LOOKUP_CODE, MEANING ");
            getDataTypes.append("FROM FND_LOOKUP_VALUES ");
            getDataTypes.append("WHERE LOOKUP_TYPE = :1 ");
            getDataTypes.append("AND LANGUAGE = :2 ");

            getDataTypes.append("and view_application_id = :3 ");
            getDataTypes.append("ORDER BY MEANING");
  		  stmt  =  m_Conn.prepareStatement(getDataTypes.toString());
          printOut = printOut + ",******************************  get Data Type sql is " +   getDataTypes.toString();
          stmt.setString(1, "IEU_WP_PARAM_DATATYPE");
          stmt.setString(2, language);
          // The view application id is bound here as the text "696", while getYesNo and
          // getLOVTypes write the same number directly into their SQL.
          stmt.setString(3, "696");

  		  rset = stmt.executeQuery();
  		  if (rset != null)
  		  {
  			  // The Vector is created whenever a result set exists, so an empty lookup gives an
  			  // empty Vector rather than null.
  			  queryResult = new Vector();
  			  while (rset.next())
  				{
  					LookupCodeValue lcv =
  							new LookupCodeValue(rset.getString(1), rset.getString(2));
                printOut = printOut + ", get result is " + rset.getString(1) + ", and " + rset.getString(2);
  					queryResult.addElement(lcv);
  				}
  			  rset.close();
  			  rset = null;
  		   }
  		  
  		  stmt.close();
  		  stmt = null;
  		  TransactionScope.releaseConnection(m_Conn);

      } catch (SQLException ex) {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
      } catch (Exception ex)    {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
      }

      return queryResult;
  }
  

    
    /**
     * Returns the IEU_WP_CHECKBOX_PARAM_PROMPT lookups as code/meaning pairs ordered by meaning.
     * Unlike the other lookup readers it has no view_application_id filter, so matching rows for
     * any view application are returned.
     */
    public Vector getCheckBox (String lang) throws Exception
    {
      String logMsg = "getDataTypes ():";
      String language = lang;
      StringBuffer sql = new StringBuffer();
      PreparedStatement stmt = null;
      ResultSet rset = null;
      Vector queryResult = null;
    
      OracleConnection m_Conn =null;

         try
         {
            if ((language == null) || (language.length() == 0))
                 language = DFLT_LANGUAGE;

             m_Conn = (OracleConnection)TransactionScope.getNewConnection();
            StringBuffer getCheckboxValue = new StringBuffer();
            getCheckboxValue
               .append("SELECT LOOKUP_CODE, MEANING ");
            getCheckboxValue.append("FROM FND_LOOKUP_VALUES ");
            getCheckboxValue.append("WHERE LOOKUP_TYPE = :1 ");
            getCheckboxValue.append("AND LANGUAGE = :2 ");
            getCheckboxValue.append("ORDER BY MEANING");
            stmt = m_Conn.prepareStatement(getCheckboxValue.toString());

            stmt.setString(1, "IEU_WP_CHECKBOX_PARAM_PROMPT");
            stmt.setString(2, language);

            rset = stmt.executeQuery();
            if (rset != null)
             {
                queryResult = new Vector();
               while (rset.next())
                {
                    LookupCodeValue lcv =
                            new LookupCodeValue(rset.getString(1), rset.getString(2));
                    queryResult.addElement(lcv);
                }
               rset.close();
               rset = null;
             }
      
           stmt.close();
           stmt = null;
           TransactionScope.releaseConnection(m_Conn);

         } catch (SQLException ex) {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
       } catch (Exception ex)    {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
       }

      return queryResult;
    }// class for holding lookup _codes and values

    /**
     * Returns the IEU_WP_PARAM_YESNO lookups, restricted to view application 696, ordered by
     * meaning. getActionParams turns them into a code-to-meaning map for the visible and required
     * properties.
     */
    public Vector getYesNo(String language) throws Exception {

    String TRACE_LABEL="getDataTypes ():";
    String strLanguage = language;
    StringBuffer sqlStmt = new StringBuffer();
    PreparedStatement ps = null;
    ResultSet rSet = null;
    LookupCodeValue codeobj = null;
    Vector codes  = null;


    try {
        if (strLanguage == null || strLanguage.length() == 0) {
            strLanguage = DFLT_LANGUAGE;
        }

        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        sqlStmt.append("SELECT LOOKUP_CODE, MEANING ");
        sqlStmt.append("FROM FND_LOOKUP_VALUES ");
        sqlStmt.append("WHERE LOOKUP_TYPE = :1 ");
        sqlStmt.append("AND LANGUAGE = :2 and view_application_id = 696 ");
        sqlStmt.append("ORDER BY MEANING");
        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, "IEU_WP_PARAM_YESNO");
        ps.setString(2, strLanguage);

        rSet = ps.executeQuery();
        if (rSet != null) {
            codes = new Vector();
            while (rSet.next()) {
              codeobj = new LookupCodeValue(rSet.getString(1), rSet.getString(2));
              codes.addElement(codeobj);
            }
            rSet.close();
            rSet = null;
        }

        ps.close();
        TransactionScope.releaseConnection(conn);
        return codes;
    }   
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    } 

    }



    /**
     * Returns the IEU_WP_PARAM_LOVTYPE lookups. strLanguage starts as null, so the language always
     * comes from GeneralPreference.getDefaultLanguage and callers have no way to ask for another.
     */
    public Vector getLOVTypes() throws Exception {

    String TRACE_LABEL="getLOVTypes ():";
    String strLanguage = null;
    StringBuffer sqlStmt = new StringBuffer();
    PreparedStatement ps = null;
    ResultSet rSet = null;
    LookupCodeValue codeobj = null;
    Vector codes  = null;


    try {
        if (strLanguage == null || strLanguage.length() == 0) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }

        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        sqlStmt.append("SELECT LOOKUP_CODE, MEANING ");
        sqlStmt.append("FROM FND_LOOKUP_VALUES ");
        sqlStmt.append("WHERE LOOKUP_TYPE = :1 ");
        sqlStmt.append("AND LANGUAGE = :2 and view_application_id =696 ");
        sqlStmt.append("ORDER BY MEANING");
        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, "IEU_WP_PARAM_LOVTYPE");
        ps.setString(2, strLanguage);

        rSet = ps.executeQuery();
        if (rSet != null) {
            codes = new Vector();
            while (rSet.next()) {
              codeobj = new LookupCodeValue(rSet.getString(1), rSet.getString(2));
              codes.addElement(codeobj);
            }
            rSet.close();
            rSet = null;
        }

        ps.close();
        TransactionScope.releaseConnection(conn);
        return codes;
    }   
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    } 

    }// getLOVTypes



    /**
     * Reports whether another parameter in a set may still use UI component ui_comp_id. The
     * component's FORM_COMP_AVAIL_NO minus the parameters already using it must be above 0.
     * Example: 5 available and 3 in use leaves 2, so the result is true; 3 and 3 leaves 0, so it
     * is false. The first argument is bound where ACTION_PARAM_SET_ID is compared, so it must be a
     * parameter set id despite its name.
     */
    public boolean useComponent(int param_id, String ui_comp_id) throws Exception {
    String TRACE_LABEL="useComponent ():";
    String strLanguage = null;
    StringBuffer sqlStmt = new StringBuffer();
    int LOG_LEVEL = 1;
    boolean avail=false;
    int used_no=0, form_comp_avail_no=0;
    PreparedStatement ps = null;
    ResultSet rSet = null;



    try {
        if (strLanguage == null ||
            (strLanguage != null && strLanguage.length() == 0)) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }

        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();

    /* get the used_no
    */
    sqlStmt.append("select count(property_value) from ieu_wp_param_props_b where ");
    // Counts the set's parameters whose property 10002 equals the component id, leaving out those
    // whose property 10006 is PROPERTY_FALSE, so parameters marked not visible do not use up a
    // slot.
    sqlStmt.append(" property_id = 10002 and ACTION_PARAM_SET_ID = :1 ");
    sqlStmt.append(" and property_value = :2 ");
    sqlStmt.append(" and PARAM_ID not in (select PARAM_ID from ieu_wp_param_props_b where ");
    sqlStmt.append(" property_id = 10006 and ACTION_PARAM_SET_ID = :2 ");
    sqlStmt.append(" and property_value = :3 ) ");

    ps = conn.prepareStatement(sqlStmt.toString());
        // The markers read :1, :2, :2, :3 but are bound by position: set id, component id, set id
        // again, then PROPERTY_FALSE.
        ps.setInt(1, param_id);
        ps.setString(2, ui_comp_id);
        ps.setInt(3, param_id);
        ps.setString(4, "PROPERTY_FALSE");

        rSet = ps.executeQuery();
    if (rSet != null) {
            while (rSet.next()) {
                used_no=rSet.getInt(1);
            }
            rSet.close();
            rSet = null;
        }

    ps.close();

    sqlStmt = new StringBuffer();
    sqlStmt.append("select FORM_COMP_AVAIL_NO from IEU_WP_UI_COMPONENTS_B where UI_COMP_ID = :1 ");

    ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, ui_comp_id);


        rSet = ps.executeQuery();
    if (rSet != null) {
            // When the component id has no row, form_comp_avail_no stays 0 and the result is
            // false.
            while (rSet.next()) {
        form_comp_avail_no=rSet.getInt(1);
            }
            rSet.close();
            rSet = null;
        }

    ps.close();


    // A negative difference, with more users than slots, also gives false.
    int result = form_comp_avail_no - used_no;

        avail = (result > 0) ? true : false;
        TransactionScope.releaseConnection(conn);
        return avail;
    }   
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    } 

}



    /**
     * Builds picker data for every data type. Each element of the result is a Vector holding the
     * data type code, its meaning and a Vector of alternating component id and label, where each
     * label ends with the number of free slots for set param_id. Example: a component with 4
     * available and 1 used shows its label followed by " (3)". Errors in the first phase are
     * rethrown wrapped; errors in the second are printed and the result built so far is returned.
     */
    public Vector getDataTypes_UIComp(int param_id) throws Exception {

        String TRACE_LABEL="getDataTypes_UIComp ():";
        String strLanguage = null;
        StringBuffer sqlStmt = new StringBuffer();
        PreparedStatement ps = null, psCompo = null;
        ResultSet rSet = null, rsCompo = null;
        LookupCodeValue codeobj = null, compoObject = null;
        Vector dataTypeVec  = null, tempVec = null, result = null;
        int used_no=0, form_comp_avail_no=0;
        OracleConnection conn = null;


        try {
            if (strLanguage == null ||
               (strLanguage != null && strLanguage.length() == 0)) {
                strLanguage = GeneralPreference.getDefaultLanguage();
            }

            // Both phases use TransactionScope.getConnection; the first phase releases its
            // connection before the second phase asks again.
            conn = (OracleConnection)TransactionScope.getConnection();
            sqlStmt.append("SELECT LOOKUP_CODE, MEANING ");
            sqlStmt.append("FROM FND_LOOKUP_VALUES ");
            sqlStmt.append("WHERE LOOKUP_TYPE = :1 ");
            sqlStmt.append("AND LANGUAGE = :2 ");
            sqlStmt.append("AND view_application_id =696 ");
            sqlStmt.append("ORDER BY MEANING");
 
            ps = conn.prepareStatement(sqlStmt.toString());
            ps.setString(1, "IEU_WP_PARAM_DATATYPE");
            ps.setString(2, strLanguage);

            rSet = ps.executeQuery();
        if (rSet != null) {
                dataTypeVec = new Vector();
                while (rSet.next()) {
                    // Flat list of pairs: code at even indexes and meaning at odd ones. The loop
                    // below reads it two entries at a time.
                    dataTypeVec.addElement(rSet.getString(1));
                    dataTypeVec.addElement(rSet.getString(2));
                }
                rSet.close();
                rSet = null;
            }//dataTypeVec
            printOut+="sqlStmt is "+sqlStmt.toString();
        printOut+="dataTypeVec size is "+dataTypeVec.size();

            ps.close();
            TransactionScope.releaseConnection(conn);
        }   
        catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            throw new Exception(sqlEx.toString());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        } 
//get data types end




//get components by data types start
        StringBuffer sqlStmt2 = new StringBuffer(512);
        // The same component query as getComponents, but without the category column.
        sqlStmt2.append("SELECT b.UI_COMP_ID, tl.UI_COMP_LABEL ");
        sqlStmt2.append(" FROM IEU_WP_UI_COMPONENTS_TL tl, IEU_WP_UI_COMPONENTS_b b, ");
        sqlStmt2.append(" IEU_WP_UI_COMP_DATATYPES d ");
        sqlStmt2.append(" WHERE b.UI_COMP_ID = tl.UI_COMP_ID and tl.language = :1 ");
        sqlStmt2.append(" and b.UI_COMP_ID = d.UI_COMP_ID ");
        sqlStmt2.append(" and d.DATA_TYPE = :2");
        sqlStmt2.append(" ORDER BY tl.UI_COMP_LABEL");


        ps = null; rSet = null;
    printOut+="sqlStmt2 is "+sqlStmt2.toString();
        result = new Vector();
    try {
            conn = (OracleConnection)TransactionScope.getConnection();
        // Takes one data type per pass: index i is the code and i+1 the meaning.
        for (int i = 0; i < dataTypeVec.size(); i+=2) {
            Vector comps = new Vector();
            Vector tempcompos = new Vector();
            ps = conn.prepareStatement(sqlStmt2.toString());
            ps.setString(1, strLanguage);
            // The meaning (element i+1), not the code, is bound as d.DATA_TYPE, so components are
            // matched on the data type's meaning in the default language.
            ps.setString(2, (String)dataTypeVec.elementAt(i+1));
            rSet = ps.executeQuery();


            while (rSet.next()){
                        // The component id is read as a number and turned back into text, so it
                        // matches the text stored in the property 10002 values compared below.
                        String code = new Integer(rSet.getInt(1)).toString();
                        String value = rSet.getString(2);
            printOut+="code is "+code +", value is "+ value;
            sqlStmt = new StringBuffer();
                        sqlStmt.append("select FORM_COMP_AVAIL_NO from IEU_WP_UI_COMPONENTS_B where UI_COMP_ID = :1 ");

                        PreparedStatement ps2 = conn.prepareStatement(sqlStmt.toString());
            printOut+="sqlStmt3 is "+sqlStmt.toString();
                        ps2.setString(1, code);


                ResultSet rSet2 = ps2.executeQuery();
                        if (rSet2 != null) {
                            while (rSet2.next()) {
                                form_comp_avail_no=rSet2.getInt(1);
                            }
                            rSet2.close();
                            rSet2 = null;
                        }
             ps2.close();


                    /* get the used_no
                    */
                    sqlStmt = new StringBuffer();
                    // Same count as useComponent: parameters of set param_id using this component,
                    // not counting those whose property 10006 is PROPERTY_FALSE.
                    sqlStmt.append("select count(property_value) from ieu_wp_param_props_b where ");
                    sqlStmt.append(" property_id = 10002 and ACTION_PARAM_SET_ID = :1 ");
                    sqlStmt.append(" and property_value = :2 ");
                    sqlStmt.append(" and PARAM_ID not in (select PARAM_ID from ieu_wp_param_props_b where ");
                    sqlStmt.append(" property_id = 10006 and ACTION_PARAM_SET_ID = :3 ");
                    sqlStmt.append(" and property_value = :4 ) ");

                    ps2 = conn.prepareStatement(sqlStmt.toString());
            printOut+="sqlStmt4 is "+sqlStmt.toString();
                        ps2.setInt(1, param_id);
                        ps2.setString(2, code);
                        ps2.setInt(3, param_id);
                        ps2.setString(4, "PROPERTY_FALSE");


                rSet2 = ps2.executeQuery();
            int usedCount=0;
                        if (rSet2 != null) {
                            while (rSet2.next()) {
                                used_no=rSet2.getInt(1);
                printOut+="used_no is "+used_no;
                            }
                            rSet2.close();
                            rSet2 = null;
                        }

            ps2.close();

            // The free count may be 0 or negative and is shown as it is, for example " (0)".
            String vl= String.valueOf(form_comp_avail_no-used_no);
            value = value.concat(" ").concat("(").concat(vl).concat(")");
          tempcompos.addElement(code);
          tempcompos.addElement(value);
                    }


        // Each element of result has the form [code, meaning, list of component id and label].
        comps.addElement(dataTypeVec.elementAt(i));
            comps.addElement(dataTypeVec.elementAt(i+1));
        comps.addElement(tempcompos);
        result.addElement(comps);
        // The statement and result set of the component query are closed once per data type; the
        // per-component ps2 statements are closed inside the row loop.
        if(ps != null) ps.close();

        if(rSet != null) rSet.close();



                } //for i and i+1



        }
        catch (Exception ex1) {
    // Cleanup failures here are ignored, so the exception printed is always ex1.
    try{
    if(ps != null) ps.close();

    if(rSet != null) rSet.close();}catch(Exception ex){}
        ex1.printStackTrace();
        }
    finally{
            // The finally block releases the connection whether the second phase succeeds or
            // fails.
            if (conn != null)
                TransactionScope.releaseConnection(conn);
          }




//end get components by data types




        return result;

    }//end getDataTypes_UIComp


    /**
     * Lists the UI components allowed for data_type, with labels in the default language, ordered
     * by label. Each component adds two entries: (id, label) and then (id, category code).
     */
    public Vector getComponents(String data_type, int param_Id) throws Exception {

        String TRACE_LABEL="getComponents ():";
        String strLanguage = null;
        StringBuffer sqlStmt = new StringBuffer();

        PreparedStatement ps = null;
        ResultSet rSet = null;
        LookupCodeValue codeobj = null, catgobj = null;
        Vector compoVec  = null;



        try {
            if (strLanguage == null ||
               (strLanguage != null && strLanguage.length() == 0)) {
                strLanguage = GeneralPreference.getDefaultLanguage();
            }

            OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
            sqlStmt.append("SELECT b.UI_COMP_ID, tl.UI_COMP_LABEL, b.UI_COMP_CATG_CODE ");
            sqlStmt.append(" FROM IEU_WP_UI_COMPONENTS_TL tl, IEU_WP_UI_COMPONENTS_b b, ");
            sqlStmt.append(" IEU_WP_UI_COMP_DATATYPES d ");
            sqlStmt.append(" WHERE b.UI_COMP_ID = tl.UI_COMP_ID and tl.language = :1 ");
            sqlStmt.append(" and b.UI_COMP_ID = d.UI_COMP_ID ");
            sqlStmt.append(" and d.DATA_TYPE = :2 ");
            sqlStmt.append(" ORDER BY tl.UI_COMP_LABEL");

            ps = conn.prepareStatement(sqlStmt.toString());
            ps.setString(1, strLanguage);
            ps.setString(2, data_type);
            rSet = ps.executeQuery();

            if (rSet != null) {
                compoVec = new Vector();
                while (rSet.next()) {
                  codeobj = new LookupCodeValue(rSet.getString(1), rSet.getString(2));
                  catgobj = new LookupCodeValue(rSet.getString(1), rSet.getString(3));
                  compoVec.addElement(codeobj);
                  compoVec.addElement(catgobj);
                }
                rSet.close();
                rSet = null;
            }
            ps.close();
            TransactionScope.releaseConnection(conn);
        }   
        catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            throw new Exception(sqlEx.toString());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        } 
        return compoVec;
    }


    /**
     * Runs the same query and returns the same shape as getComponents. getActionParams reads only
     * the even entries, which carry the labels.
     */
    public Vector getComponentIds(String data_type) throws Exception {

        String TRACE_LABEL="getComponentIds ():";
        String strLanguage = null;
        StringBuffer sqlStmt = new StringBuffer();

        PreparedStatement ps = null;
        ResultSet rSet = null;
        LookupCodeValue codeobj = null, catgobj = null;
        Vector compoVec  = null;



        try {
            if (strLanguage == null ||
               (strLanguage != null && strLanguage.length() == 0)) {
                strLanguage = GeneralPreference.getDefaultLanguage();
            }

            OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
            sqlStmt.append("SELECT b.UI_COMP_ID, tl.UI_COMP_LABEL, b.UI_COMP_CATG_CODE ");
            sqlStmt.append(" FROM IEU_WP_UI_COMPONENTS_TL tl, IEU_WP_UI_COMPONENTS_b b, ");
            sqlStmt.append(" IEU_WP_UI_COMP_DATATYPES d ");
            sqlStmt.append(" WHERE b.UI_COMP_ID = tl.UI_COMP_ID and tl.language = :1 ");
            sqlStmt.append(" and b.UI_COMP_ID = d.UI_COMP_ID ");
            sqlStmt.append(" and d.DATA_TYPE = :2 ");
            sqlStmt.append(" ORDER BY tl.UI_COMP_LABEL");

            ps = conn.prepareStatement(sqlStmt.toString());
            ps.setString(1, strLanguage);
            ps.setString(2, data_type);
            rSet = ps.executeQuery();

            if (rSet != null) {
                compoVec = new Vector();
                while (rSet.next()) {
                  codeobj = new LookupCodeValue(rSet.getString(1), rSet.getString(2));
                  catgobj = new LookupCodeValue(rSet.getString(1), rSet.getString(3));
                  compoVec.addElement(codeobj);
                  compoVec.addElement(catgobj);
                }
                rSet.close();
                rSet = null;
            }
            ps.close();
            TransactionScope.releaseConnection(conn);
        }   
        catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            throw new Exception(sqlEx.toString());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        } 

        return compoVec;
    }//getComponentIds

/**
 * Counts the JTF objects of application key that have both SELECT_ID and SELECT_NAME and are still
 * active, meaning no end date or one after sysdate, with names in the default language.
 * getAppNames uses the count to keep only applications that have at least one such object.
 */
public int getElementsInListCount(int key) throws Exception{ // key is the application id

    String TRACE_LABEL="getElementsInListCount():";
    String strLanguage = null;
    StringBuffer sqlStmt = new StringBuffer();
    PreparedStatement ps = null;
    ResultSet rSet = null;
    int count=0;

    try {
        if (strLanguage == null ||
           (strLanguage != null && strLanguage.length() == 0)) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }
        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        sqlStmt.append("select  count(b.OBJECT_CODE) ");
        sqlStmt.append(" from JTF_OBJECTS_B b, JTF_OBJECTS_TL tl ");
        sqlStmt.append(" where b.OBJECT_CODE = tl.OBJECT_CODE ");
        sqlStmt.append(" and tl.language = :1 ");
        sqlStmt.append(" and b.APPLICATION_ID = :2 ");
        sqlStmt.append(" and b.SELECT_ID is not null and  b.SELECT_NAME is not null ");
        sqlStmt.append(" and (b.end_date_active is null or  b.end_date_active > sysdate) ");
        sqlStmt.append(" ORDER BY tl.name");

        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, strLanguage);
        ps.setInt(2,key);
        rSet = ps.executeQuery();

        if (rSet != null) {
            while (rSet.next()){
                count=rSet.getInt(1);
            }

            rSet.close();
            rSet = null;
        }
        ps.close();
        TransactionScope.releaseConnection(conn);
    }
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    }

    return count;

    } // getElementsInListCount(int key)



    // AppNames
    public Vector getAppNames() throws Exception {
    // Returns a flat Vector of triples (Integer application id, short name, translated name),
    // ordered by name, for applications that own at least one object counted by
    // getElementsInListCount. Example: two qualifying applications give six elements.
    String TRACE_LABEL="getAppNames():";
    Vector apps = new Vector(2);
    PreparedStatement ps = null;
    ResultSet rs = null;
    StringBuffer sqlStmt=null;

    ResultSet rSet = null;
    String strLanguage=null;

    try {
        if (strLanguage == null ||
           (strLanguage != null && strLanguage.length() == 0)) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }



        IEUWorkPanelMgr mgr = new IEUWorkPanelMgr();
        sqlStmt = new StringBuffer();
        sqlStmt.append("select B.APPLICATION_ID, B.APPLICATION_SHORT_NAME, T.APPLICATION_NAME from FND_APPLICATION_TL T, FND_APPLICATION B where B.APPLICATION_ID = T.APPLICATION_ID and T.LANGUAGE = :1 order by T.APPLICATION_NAME");
        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, strLanguage);
        rs = ps.executeQuery();
        Integer key;
        String value1;
        String value2;
        int count;

        while(rs.next()){
                key = new Integer(rs.getInt(1));
          value1 = rs.getString(2);
          value2 = rs.getString(3);
                // Each row calls getElementsInListCount on a second manager, which opens another
                // connection while this query's connection is still held, so n applications cost n
                // extra queries.
                count=mgr.getElementsInListCount(rs.getInt(1));
                if(count>0){
                    apps.addElement(key);
                    apps.addElement(value1);
                    apps.addElement(value2);
                }

            }
        rs.close();
        ps.close();
            TransactionScope.releaseConnection(conn);
        }
    catch(SQLException sqlEx) {
        sqlEx.printStackTrace();
                    throw new Exception(sqlEx.toString());
    }//catch
    catch(Exception ex) {
                    ex.printStackTrace();
                    throw new Exception(ex.toString());
    }//catch
    return apps;
     }  // getAppNames()


   /**
    * Returns the application id of the JTF object whose OBJECT_CODE is appShort. The result is 0
    * when there is no such object and the last row read when several match.
    */
   public int getAppid(String appShort) throws Exception { //appshort=objectCode

     String TRACE_LABEL="getAppid():";
      String strLanguage = null;
    StringBuffer sqlStmt = new StringBuffer();

    PreparedStatement ps = null;
    ResultSet rSet = null;
    int appId=0;

    try {
        if (strLanguage == null ||
           (strLanguage != null && strLanguage.length() == 0)) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }
        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        sqlStmt.append("select  b.application_id");
        sqlStmt.append(" from JTF_OBJECTS_B b");
        sqlStmt.append(" where b.OBJECT_CODE = :1 ");

        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1,appShort);
        rSet = ps.executeQuery();

        if (rSet != null) {
            while (rSet.next()){
                appId=rSet.getInt(1);
            }

            rSet.close();
            rSet = null;
        }
        ps.close();
        TransactionScope.releaseConnection(conn);
    }
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    }



     return appId;

   }

    /**
     * Retrieve Jtf Objects type for list by application_id and language
     * @param application_id
     * @return Vector of lookup code values
     * @exception Exception
     */
    public Vector getElementsInList(int application_id)
        throws Exception
    {
        // Lists the same JTF objects that getElementsInListCount counts, as (OBJECT_CODE, NAME)
        // pairs ordered by name, in the default language.
        final String METHOD = "getElementsInList():";

        String lang = null;
        StringBuffer sbSql = new StringBuffer();
        PreparedStatement listNameStmt = null;
        Vector listVector = null;
        OracleConnection oraConn=null;

        try {
            if (lang == null || (lang != null && lang.length()==0))
            	lang = GeneralPreference.getDefaultLanguage();
			oraConn = (OracleConnection) TransactionScope.getNewConnection();

			sbSql.append("select  b.OBJECT_CODE, tl.NAME ");
			sbSql.append(" from JTF_OBJECTS_B b, JTF_OBJECTS_TL tl ");
			sbSql.append(" where b.OBJECT_CODE = tl.OBJECT_CODE ");
			sbSql.append(" and tl.language = :1 ");
			sbSql.append(" and b.APPLICATION_ID = :2 ");
			//only get objects that have a select id and a select name
			sbSql.append(" and b.SELECT_ID is not null and  b.SELECT_NAME is not null ");
			// Objects whose end date has passed are left out, while objects with no end date are
			// kept.
			sbSql.append(" and (b.end_date_active is null or  b.end_date_active > sysdate) ");
			sbSql.append(" ORDER BY tl.name");
			listNameStmt = oraConn.prepareStatement(sbSql.toString());
            listNameStmt.setString(1,lang);
            listNameStmt.setInt(2,application_id);
            ResultSet rset = listNameStmt.executeQuery();
			if (rset!=null) {
				listVector = new Vector();
				//iterate thru list and add to code value pair list to a vector
                while (rset.next()) {
                	listVector.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                }
            rset.close();
            rset = null;
			}
			listNameStmt.close();
			TransactionScope.releaseConnection(oraConn);
			return listVector;
        }
        catch (SQLException se)
        {
            se.printStackTrace();
            throw new Exception(se.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Exception(e.toString());

        }
    }


	/**
	 * Builds and runs the list query stored for a JTF object. SELECT_ID, SELECT_NAME, FROM_TABLE
	 * and the optional WHERE and ORDER BY clauses are read from jtf_objects_b and joined into one
	 * SELECT, which runs through a plain Statement. The result holds LookupCodeValue pairs with
	 * the id as code and the name as value. An unknown objectCode gives an empty Vector.
	 */
	public Vector getPopDropDownList(String objectCode) throws Exception
	{

		StringBuffer sbSql = new StringBuffer();
		Vector popLov = new Vector();
		ResultSet listTStmt = null;

		sbSql.append("select SELECT_ID, SELECT_NAME, SELECT_DETAILS, FROM_TABLE ");
		sbSql.append(" , WHERE_CLAUSE, ORDER_BY_CLAUSE ");
		sbSql.append(" from jtf_objects_b ");
		sbSql.append(" where object_code = :1 ");

		Statement stmtt;

		OracleConnection oraConnP = (OracleConnection) TransactionScope.getNewConnection();
		PreparedStatement listbStmtP = oraConnP.prepareStatement(sbSql.toString());
		listbStmtP.setString(1,objectCode);
		ResultSet listbRsetP = listbStmtP.executeQuery();
		String selectID= null, selectName= null, selectDetails=null, fromTable=null;
		String whereClause=null, orderByClause=null;
		StringBuffer sqlPiece = new StringBuffer();
    	sqlPiece.append("select ");
    	Statement stmt = null;
    	ResultSet rs = null;

		if (listbRsetP.next()) {
				selectID = listbRsetP.getString(1);
				selectName = listbRsetP.getString(2);
				selectDetails = listbRsetP.getString(3);
				fromTable = listbRsetP.getString(4);
				whereClause = listbRsetP.getString(5);
				orderByClause = listbRsetP.getString(6);

				//below is used to decide which column is selected first for displaying
				if (selectID.toLowerCase().indexOf("distinct") != -1) {
					// When SELECT_ID contains "distinct" in any case, it has to come first so that
					// DISTINCT opens the select list. Example: SELECT_ID "distinct t.id",
					// SELECT_NAME "t.name" and FROM_TABLE "t" build "select distinct t.id,t.name
					// from t". Without distinct the name column comes first.
					sqlPiece.append(selectID);
					sqlPiece.append(",");
					sqlPiece.append(selectName);
				} else  {
					sqlPiece.append(selectName);
					sqlPiece.append(",");
					sqlPiece.append(selectID);
				}
				sqlPiece.append(" from ");
				sqlPiece.append(fromTable);
				// A clause stored as the text "null" is skipped the same way as a missing one.
				if (whereClause != null && !whereClause.equals("")
					&& !whereClause.equals("null") )
				{
					sqlPiece.append(" where ");
					sqlPiece.append(whereClause);

				}
				if (orderByClause != null && !orderByClause.equals("")
					&& !orderByClause.equals("null") )
				{
					sqlPiece.append(" order by ");
					sqlPiece.append(orderByClause);
				}
				try {
					// The statement text comes from table columns rather than bind markers, so it
					// runs through createStatement instead of a prepared statement.
					stmt = oraConnP.createStatement();
					rs = stmt.executeQuery(sqlPiece.toString());
					while (rs.next()) {
						// Column order follows the choice above, so each pair is always (id,
						// name).
						if (selectID.toLowerCase().indexOf("distinct") != -1) {
							popLov.addElement(new LookupCodeValue(rs.getString(1), rs.getString(2)));
						}
						else {
							popLov.addElement(new LookupCodeValue(rs.getString(2), rs.getString(1)));
						}
					}
				}
				catch (SQLException e)
				{
						// A failing list query leaves the Vector holding a single String with the
						// driver's message instead of LookupCodeValue entries, so callers must
						// check the element type before casting.
						popLov.removeAllElements();
						popLov.addElement(e.getMessage());
				}
				finally {
					// The finally block closes the list statement even after an error, leaving
					// only the outer statement and the connection to be closed below.
					if (rs != null) {
						rs.close();
					}
					if (stmt != null)
						stmt.close();
				}

		}
		listbRsetP.close();
        listbStmtP.close();
       	TransactionScope.releaseConnection(oraConnP);
		return popLov;
	}

	/**
	 * Creates a parameter definition and then its properties in one transaction. Create_Param_Defs
	 * returns the new parameter id at position 5, each props entry becomes a Create_Param_Props
	 * call for that id and the PARAM_SET_ID set, and IEU_WP_ACTION_PVT.UpdateParamProps runs last
	 * for the application. A failed definition call rolls back and returns at once. A later
	 * failure records its message and marks rollback, but the remaining calls still run.
	 * objectCode is not read.
	 */
	public String[] createParameter(Hashtable params, Hashtable props, String objectCode)
	{
		StringBuffer sbSql = new StringBuffer();
		OracleConnection oraConn = null;

		String status = "" ;
		OracleCallableStatement aomCallStmt = null;
		PreparedStatement listTStmt = null;
		ResultSet justRset = null;

		String[] msg = new  String[3];
		String selectClause = "";
		String classCodeSql = "";

		int objId  = 1;
		StringBuffer sqlPiece = new StringBuffer();
		int param_id = 0;
		int action_id = 0, paramset_id = 0;
		Integer paramSetIdValue = null;
		Integer applicationIdValue = null;
		int applicationId=0;
		int re = 0;
		int propIDVal;
		String errorStr = null;

		try {
			TransactionScope.begin(this);

			StringBuffer sqlPiece1 = new StringBuffer();
			oraConn = (OracleConnection) TransactionScope.getNewConnection();
    		sqlPiece1.append("{ call IEU_WorkPanel_PVT.Create_Param_Defs  (:1,:2,:3,:4,:5) }");

			aomCallStmt = (OracleCallableStatement)oraConn.prepareCall(sqlPiece1.toString());

			aomCallStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
			aomCallStmt.registerOutParameter(2, OracleTypes.INTEGER);
			aomCallStmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

			StructDescriptor sd =
				StructDescriptor.createDescriptor("SYSTEM.IEU_WP_ACT_PARAM_OBJ", oraConn);
				// Seven attributes of SYSTEM.IEU_WP_ACT_PARAM_OBJ: 0 parameter id (null here), 1
				// action id, 2 name, 3 data type, 4 label, 5 description, 6 application id.
				Object values[] = new Object[7];

				values[0] = null;

		        if (params.containsKey("ACTION_ID")) {
					values[1] = (Integer) params.get("ACTION_ID"); // ACTION_ID
		        }
		        if (params.containsKey("ParamName")) {
					values[2] = (String) params.get("ParamName"); // PARAM_NAME
		        }
				if (params.containsKey("DATA_TYPE")) {
					values[3] = (String) params.get("DATA_TYPE"); // TYPE
				}
				else {
					values[3] = null;
				}
				if (params.containsKey("ParamLabel")) {
					values[4] = (String) params.get("ParamLabel"); // LABEL
				}
				if (params.containsKey("PARAM_DESC")) {
					values[5] = (String) params.get("PARAM_DESC"); //description
				}
				if (params.containsKey("APPLICATION_ID")) {
					values[6] = (Integer) params.get("APPLICATION_ID"); //application_id
				}
				STRUCT struct = new STRUCT (sd, oraConn, values);
				aomCallStmt.setOracleObject(4, struct);
				// Position 5 is an output registered after the inputs. It brings back the id that
				// every property call below uses as the parameter id.
				aomCallStmt.registerOutParameter(5, OracleTypes.INTEGER);

				aomCallStmt.execute();

			status = aomCallStmt.getString(1);
			re = aomCallStmt.getInt(2);
			errorStr = aomCallStmt.getString(3);
			param_id = aomCallStmt.getInt(5);

			aomCallStmt.close();

			msg[0] = status;
			msg[1] = new Integer(re).toString();
			msg[2] = errorStr;

			// Only a non-null status other than "S" stops here; a null status counts as success
			// and continues.
			if (status != null && !(status.equals("S"))) {
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (oraConn != null)
				   TransactionScope.releaseConnection(oraConn);
				return msg;
			}

			Integer Interact_ID = (Integer) params.get("ACTION_ID");
			if (Interact_ID != null)
			    action_id = Interact_ID.intValue();

			if (params.containsKey("PARAM_SET_ID")) {
				paramSetIdValue = (Integer) params.get("PARAM_SET_ID");
			}
			if (paramSetIdValue != null)
			    paramset_id = paramSetIdValue.intValue();

			if (props != null && props.size() > 0) {

				// The new parameter's display order is the number of rows in the set that already
				// have property 10000, plus one. Example: 4 existing rows give "5".
				PreparedStatement listbStmtP = oraConn.prepareStatement("select count(*) from ieu_wp_param_props_b "
					+ "   where property_id = " + 10000 + " and action_param_set_id = :1 ");
				listbStmtP.setInt(1,paramset_id);
				ResultSet listbRsetP = listbStmtP.executeQuery();
				int pCount = 0;
				if (listbRsetP != null) {
					if (listbRsetP.next()) {
						pCount = listbRsetP.getInt(1);
					}
					pCount ++;
					listbRsetP.close();
				}
				listbStmtP.close();

				// Writes into the caller's props table and overrides any 10000 entry passed in, so
				// the caller sees the added entry after the call.
				props.put(new Integer(10000), Integer.toString(pCount));
				Enumeration Ekeys = props.keys();
				while (Ekeys.hasMoreElements()) {
					// set the property ID value
					Object objKey = Ekeys.nextElement();
					// Keys may be Integer or numeric String, since each is parsed from its
					// toString. A non-numeric key throws, and the whole creation is rolled back
					// through the catch.
					Integer intID = new Integer(objKey.toString());
					propIDVal = intID.intValue();

					String keyValue = props.get(objKey).toString();
					OracleCallableStatement aomCallStmt2 = (OracleCallableStatement) oraConn.prepareCall("{ call IEU_WorkPanel_PVT.Create_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
					aomCallStmt2.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
					aomCallStmt2.registerOutParameter(2, OracleTypes.INTEGER);
					aomCallStmt2.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
					aomCallStmt2.setInt(4,param_id);
					aomCallStmt2.setInt(5,propIDVal );
					aomCallStmt2.setString(6,keyValue);
					aomCallStmt2.setInt(7, paramset_id);
					aomCallStmt2.executeUpdate();
					status = aomCallStmt2.getString(1);
					re = aomCallStmt2.getInt(2);
					errorStr = aomCallStmt2.getString(3);
					// Each failure overwrites msg, so the message returned is the last failing
					// property's. Successful calls leave msg unchanged.
					if (status != null && !(status.equals("S"))) {
						msg[0] = status;
						msg[1] = new Integer(re).toString();
						msg[2] = errorStr;
						TransactionScope.setRollbackOnly();
					}
					aomCallStmt2.close();
				}
			}
			//get application_id for call of UpdateParamProps
			if (params.containsKey("APPLICATION_ID")) {
				applicationIdValue = (Integer) params.get("APPLICATION_ID");
			}
			if (applicationIdValue != null)
			    applicationId = applicationIdValue.intValue();
			// Runs for the parameter's application even when a property call failed. Its status
			// counts as success when it is null, empty, "null" or "S".
			OracleCallableStatement aomCallStmt3 = (OracleCallableStatement) oraConn.prepareCall("{ call IEU_WP_ACTION_PVT.UpdateParamProps(:1,:2,:3,:4) }");
			aomCallStmt3.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
			aomCallStmt3.registerOutParameter(2, OracleTypes.INTEGER);
			aomCallStmt3.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
			aomCallStmt3.setInt(4,applicationId);
			aomCallStmt3.executeUpdate();
			status = aomCallStmt3.getString(1);
			re = aomCallStmt3.getInt(2);
			errorStr = aomCallStmt3.getString(3);
			if (status != null && !(status.equals("") || status.equals("null") || status.equals("S"))) {
				msg[0] = status;
				msg[1] = new Integer(re).toString();
				msg[2] = errorStr;
				TransactionScope.setRollbackOnly();
			}
			aomCallStmt3.close();
			// On the success path, msg still holds the definition call's result.
			TransactionScope.end(this);
		}
		catch (Exception se)
		{
			try {
				msg[0]="E";
				msg[1]="1";
				msg[2]=se.getMessage();
				se.printStackTrace();
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (oraConn != null)
				TransactionScope.releaseConnection(oraConn);
				return msg;
			}
			catch (Exception e)
			{
				msg[0]="E";
				msg[1]="1";
				msg[2]=se.getMessage();
				se.printStackTrace();
				return msg;

			}
		}
		return msg;
	}




	/**
	 * Updates a parameter definition through Update_Param_Defs, then sends each props entry to
	 * Update_Param_Props for PARAM_ID and PARAM_SET_ID, all in one transaction. msg[2] collects
	 * trace text, namely the definition message plus a note for each property call, so even on
	 * success it is a trace rather than a single message.
	 */
	public String[] updateParameter(Hashtable params, Hashtable props)
	{
		StringBuffer sbSql = new StringBuffer();
		OracleConnection oraConn = null;
		String status = "" ;
		OracleCallableStatement aomCallStmt = null;
		PreparedStatement listTStmt = null;
		ResultSet justRset = null;
		String newParamNameXML = "";

		String[] msg = new  String[3];
		String selectClause = "";
		String classCodeSql = "";
		int objId  = 1;
		PreparedStatement listbStmtP = null;
    	StringBuffer sqlPiece = new StringBuffer();
		int param_id = 0, form_id=0;
		int action_id = 0, paramset_id = 0;
		Integer paramIdValue = null;
		Integer paramSetIdValue = null;
		int re = 0;
		int propIDVal;
		String errorStr = null;

		try {
			TransactionScope.begin(this);
			StringBuffer sqlPiece1 = new StringBuffer();
			oraConn = (OracleConnection) TransactionScope.getNewConnection();
			sqlPiece1.append("{ call IEU_WorkPanel_PVT.Update_Param_Defs  (:1,:2,:3,:4) }");

			aomCallStmt = (OracleCallableStatement)oraConn.prepareCall(sqlPiece1.toString());

			aomCallStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
			aomCallStmt.registerOutParameter(2, OracleTypes.INTEGER);
			aomCallStmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

			StructDescriptor sd =
				StructDescriptor.createDescriptor("SYSTEM.IEU_WP_ACT_PARAM_OBJ", oraConn);

			Object values[] = new Object[7];

		        if (params.containsKey("PARAM_ID")) {
					// Attribute 0 carries PARAM_ID, the definition to update.
					values[0] = (Integer) params.get("PARAM_ID"); //param_id

		        }
		        if (params.containsKey("ACTION_ID")) {
					values[1] = (Integer) params.get("ACTION_ID"); //action_id

		        }
		        if (params.containsKey("ParamName")) {
					values[2] = (String) params.get("ParamName"); // PARAM_NAME
		        }
				else {
					values[2] = null;
				}
		        if (params.containsKey("DATA_TYPE")) {
					values[3] = (String) params.get("DATA_TYPE"); // TYPE
		        }
				else {
					values[3] = null;
				}
				if (params.containsKey("ParamLabel")) {
					values[4] = (String) params.get("ParamLabel"); // LABEL
				}
				if (params.containsKey("PARAM_DESC")) {
					values[5] = (String) params.get("PARAM_DESC"); // description
				}
				if (params.containsKey("APPLICATION_ID")) {
					values[6] = (Integer) params.get("APPLICATION_ID"); //application_id
				}
				STRUCT struct = new STRUCT (sd, oraConn, values);
				aomCallStmt.setOracleObject(4, struct);

			aomCallStmt.execute();

			status = aomCallStmt.getString(1);
			re = aomCallStmt.getInt(2);
			errorStr = aomCallStmt.getString(3);

			aomCallStmt.close();

			msg[0] = status;
			msg[1] = new Integer(re).toString();
			// The definition message is followed by the status text and a marker for this step.
			msg[2] = errorStr + ", status is " + status + ", finish Update_Param_Defs";
			if (status != null && !(status.equals("S"))) {
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (oraConn != null)
					   TransactionScope.releaseConnection(oraConn);
				return msg;
			}

			Integer Interact_ID = (Integer) params.get("ACTION_ID");
			if (Interact_ID != null)
			    action_id = Interact_ID.intValue();

			//get the latest param_id
			if (params.containsKey("PARAM_ID")) {
				paramIdValue = (Integer) params.get("PARAM_ID");
			}
			if (paramIdValue != null)
			    param_id = paramIdValue.intValue();

			if (params.containsKey("PARAM_SET_ID")) {
				paramSetIdValue = (Integer) params.get("PARAM_SET_ID");
			}

			if (paramSetIdValue != null)
			   paramset_id = paramSetIdValue.intValue();
			msg[2] = msg[2] + ", props size is " + props.size();
			if (props != null && props.size() > 0) {
				Enumeration Ekeys = props.keys();
				String keyValue = "";
				msg[2] = msg[2]+ ", before keys.hasMoreElements while loop,";
				while (Ekeys.hasMoreElements()) {
					//get the property ID
					Object objKey = Ekeys.nextElement();
					Integer intID = new Integer(objKey.toString());
					propIDVal = intID.intValue();
					// get the value for that ID
					keyValue = props.get(objKey).toString();

					// Each pass appends the ids and the value to msg[2] before making its call.
					msg[2] = msg[2] + ",aparam_id is " + param_id + ", set id is " + paramset_id + ", key=" + propIDVal + ",value=" + keyValue + ", call update param props ==>";
					OracleCallableStatement aomCallStmt2 = (OracleCallableStatement) oraConn.prepareCall("{ call IEU_WorkPanel_PVT.Update_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
					aomCallStmt2.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
					aomCallStmt2.registerOutParameter(2, OracleTypes.INTEGER);
					aomCallStmt2.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
					aomCallStmt2.setInt(4,param_id);
					aomCallStmt2.setInt(5,propIDVal);
					aomCallStmt2.setString(6,keyValue);
					aomCallStmt2.setInt(7, paramset_id);
					aomCallStmt2.executeUpdate();
					status = aomCallStmt2.getString(1);
					re = aomCallStmt2.getInt(2);
					errorStr = aomCallStmt2.getString(3);
					// A failing property marks rollback and appends its message, but the remaining
					// entries are still sent.
					if (status != null && !(status.equals("S"))) {
						msg[0]=status;
						msg[1]=new Integer(re).toString();
						msg[2]=msg[2]+ errorStr;
						TransactionScope.setRollbackOnly();
					} // end if

					aomCallStmt2.close();
				}// end while
			}
			TransactionScope.end(this);
		}
		catch (Exception se)
		{
			try {
				msg[0]="E";
				msg[1]="1";
				msg[2]=msg[2] + se.getMessage();
				se.printStackTrace();
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (oraConn != null)
				TransactionScope.releaseConnection(oraConn);
				return msg;
			}
			catch (Exception e)
			{
				msg[0]="E";
				msg[1]="1";
				msg[2]=msg[2] + se.getMessage();
				se.printStackTrace();
				return msg;

			}
		}
		return msg;
	}

	/**
	 * Saves an action and its parameter ordering together in one scope. updateWorkAction runs
	 * first on this connection, then every props entry updates property 10000, and finally the
	 * parameters in deletedBPVector are removed from the set. Any failing step marks the scope
	 * rollback-only, and the finally block ends it and releases the connection. SQLException is
	 * rethrown; other exceptions return {"E","1",message}.
	 */
	public String[] updateActdtlsParams(Hashtable params, Hashtable props, Vector deletedBPVector)
	        throws Exception
	{
		StringBuffer sbSql = new StringBuffer();
		OracleConnection oraConn = null;

		String[] errorMsg = new String[3];
		String status = "" ;
		String[] msg = new  String[3];
		String selectClause = "";
		boolean returnVal = true;
		int param_id = 0;
		int action_id = 0, prop_id = 0;
		Integer paramIdValue = null;
		Integer paramSetIdValue = null;
		int re = 0;
		String errorStr = null;

		try {
			TransactionScope.begin(this);
			oraConn = (OracleConnection) TransactionScope.getConnection();

			// Passing oraConn makes updateWorkAction work inside this scope. With type flag "W" or
			// "F" it leaves ending the scope to the finally block below.
			String[] actionMsg = updateWorkAction(params, oraConn);
			if (actionMsg[0] != null && actionMsg[0].equals("S")) {
				Integer Interact_ID = (Integer) params.get("ACTION_ID");
				if (Interact_ID != null)
					action_id = Interact_ID.intValue();

				if (params.containsKey("PARAM_ID")) {
					paramIdValue = (Integer) params.get("PARAM_ID");
				}
				if (paramIdValue != null)
					param_id = paramIdValue.intValue();

				if (params.containsKey("PARAM_SET_ID")) {
					paramSetIdValue = (Integer) params.get("PARAM_SET_ID");
				}

				if (paramSetIdValue != null)
					prop_id = paramSetIdValue.intValue();

				if (props != null && props.size() > 0) {
					Enumeration Ekeys = props.keys();
					while (Ekeys.hasMoreElements()) {
						//get the property ID
						Object objKey = Ekeys.nextElement();
						Integer intID = new Integer(objKey.toString());
						int propIDVal = intID.intValue();
						// get the value for that ID
						String keyValue = props.get(objKey).toString();

						// Here props maps parameter ids to display positions: each key goes to the
						// parameter id position, and 10000 (DISPLAY_SEQUENCE_CONST) is fixed as
						// the property. Example: {2001="1", 2002="2"} sets the order of two
						// parameters in the set whose id is held in prop_id.
						OracleCallableStatement aomCallStmt2 = (OracleCallableStatement) oraConn.prepareCall("{ call IEU_WorkPanel_PVT.Update_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
						aomCallStmt2.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
						aomCallStmt2.registerOutParameter(2, OracleTypes.INTEGER);
						aomCallStmt2.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
						aomCallStmt2.setInt(4, propIDVal);
						aomCallStmt2.setInt(5,10000);
						aomCallStmt2.setString(6, keyValue);
						aomCallStmt2.setInt(7, prop_id);
						aomCallStmt2.executeUpdate();
						status = aomCallStmt2.getString(1);
						re = aomCallStmt2.getInt(2);
						errorStr = aomCallStmt2.getString(3);

						// A null or "S" status moves on to the next entry. The first other status
						// stops the loop, and its values become the result.
						if (status == null || status.equals("S")) {
							aomCallStmt2.close();
							returnVal = true;
							continue;
						}
						returnVal = false;
						msg[0] = status;
						msg[1] = new Integer(re).toString();
						msg[2] = errorStr;
						aomCallStmt2.close();
						break;
					}
					// After the loop msg[0] is "S" unless the loop broke. A break leaves status
					// other than "S", so the deletes below are skipped and returnVal false marks
					// the rollback.
					if (returnVal)
						msg[0] = "S";
				}
				// status holds the last property call's result, so the deletes run only after
				// every property update has succeeded.
				if (status != null && status.equals("S")) {
					boolean deletedBool = true;
					if (deletedBPVector != null && deletedBPVector.size()>0) {
						// The deletes use the same connection and set id, so they belong to the
						// same scope as the updates.
						deletedBool  = deleteParams(deletedBPVector, oraConn, prop_id);
					}
					if (deletedBool) {
						actionMsg[0] = "S";
					}
					else {
						actionMsg[0] = "E";
					}
					returnVal = true;
			}
		}
		else {
			returnVal = false;
			// When the action update fails, its result array becomes the return value.
			msg = actionMsg;
		}
		if (!returnVal) {
			TransactionScope.setRollbackOnly();
		}
		} catch (SQLException se) {
			TransactionScope.setRollbackOnly();
			se.printStackTrace();
			throw se;
		} catch (Exception se) {
			try {
				errorMsg[0] = "E";
				errorMsg[1] = "1";
				errorMsg[2] = se.getMessage();
				se.printStackTrace();
				TransactionScope.setRollbackOnly();
				return errorMsg;
			} catch (Exception e) {
				errorMsg[0] = "E";
				errorMsg[1] = "1";
				errorMsg[2] = se.getMessage();
				se.printStackTrace();
				return errorMsg;
			}
		} finally {
			TransactionScope.end(this);
			if (oraConn != null)
				TransactionScope.releaseConnection(oraConn);
		}

		return msg;

	} //updateActdtlsParams







	/**
	 * Parses paramID and calls Delete_Parameter with that single id written into the call text, on
	 * its own connection. A non-numeric paramID throws NumberFormatException before any connection
	 * is taken. Returns true whenever the call does not throw.
	 */
	public boolean deleteParam(String paramID)
			throws Exception
	{


	   int deleteParamID = (Integer.valueOf(paramID)).intValue();

		OracleConnection oraConnP = (OracleConnection) TransactionScope.getNewConnection();

		OracleCallableStatement aomCallStmt2 = null;
		try {
			aomCallStmt2 = (OracleCallableStatement) oraConnP.prepareCall("{ call IEU_WorkPanel_Pvt.Delete_Parameter(" + deleteParamID + ") }");
			aomCallStmt2.execute();
		} finally {
			if (aomCallStmt2 != null)
				aomCallStmt2.close();
			TransactionScope.releaseConnection(oraConnP);
		}
	    return true;

	}

	/**
	 * Removes each parameter id in deletedPVector from parameter set paramSetID by calling
	 * Delete_Parameter(id, set) on the caller's connection, so the deletes share the caller's
	 * transaction. Elements must be Integer. Always returns true when nothing throws.
	 */
	public boolean deleteParams(Vector deletedPVector, OracleConnection oraConnP,  int paramSetID )
			throws Exception
	{
		if (deletedPVector != null && deletedPVector.size() > 0) {
			for (int i=0; i<deletedPVector.size(); i++) {
				Integer pID  = (Integer) deletedPVector.elementAt(i);
				int deleteID = pID.intValue();
				// Both ids are written into the call text, so a new call is prepared and closed
				// for each element.
				OracleCallableStatement aomCallStmt2 = (OracleCallableStatement) oraConnP.prepareCall("{ call IEU_WorkPanel_Pvt.Delete_Parameter("
				 + deleteID + ", " + paramSetID + ") }");
				aomCallStmt2.execute();
				aomCallStmt2.close();
			}
		}

	    return true;

	}

  /******************************************************************
   * Renumbers the layout rank of every param of the given action
   * param set.
   *
   * @param actionParamSetId - action param set whose params are renumbered
   * @param tempconn - connection to use
   * @return boolean ( true if succesful reSqeunce otherwise throw
   * exception)
   *****************************************************************/
  public boolean reSquence( int actionParamSetId, OracleConnection tempconn )
        throws Exception
  {
    // Works in two passes on the caller's connection. The select lists the set's display-order
    // rows sorted by numeric value and then by parameter id, and the update rewrites each
    // parameter's value to its position in that list. Example: stored values p7="3", p4="3",
    // p9="10" sort to p4, p7, p9 and become "1", "2", "3". A non-numeric stored value makes
    // to_number fail. The connection is neither committed nor released here.
    String methodName = "reSquence ():";
    StringBuffer strBuff =  new StringBuffer();
    Hashtable table = null;
    String alderman_updated ="";
    String debug = "";
    boolean is_reSquenced = false;

    /* Get all param_ids for corresponding actionParamSetId

                       param_id        rank
         node1            2              1
         node2            3              2
         node3            1              3
    */

    int LAYOUT_RANK_ID = 10000;
    // index moves forward after each bind, so the set id takes position 1 and the property id
    // position 2. It is reset before it is reused below.
    int index = 1;
    OracleConnection conn = null;


    try {
      //create select query

      Hashtable hash = new Hashtable();

      strBuff.append(" select b.param_id, b.property_value ");
      strBuff.append(" from ieu_wp_param_props_b b ");
      strBuff.append(" where b.action_param_set_id = :1 ");
      strBuff.append(" and property_id = :2 ");
      // Sorting by to_number puts "10" after "9", which a text sort would not. param_id breaks
      // ties so the order is the same on every run.
      strBuff.append(" order by to_number(b.property_value), b.param_id ");

      PreparedStatement pstmnt = tempconn.prepareStatement(strBuff.toString());
      pstmnt.setInt(  index++,
                      actionParamSetId);

      pstmnt.setInt(  index++,
                      LAYOUT_RANK_ID);

      ResultSet rset = pstmnt.executeQuery();

      if ( rset != null )
      {
         index = 1;

         while (rset.next())
         {
            // Keyed by position in the old rank order, from 1, valued by param_id, so params
            // sharing a stored rank each keep an entry.
            hash.put( new Integer(index++),
                      new Integer(rset.getInt(1))
                    );
         }

         rset.close();
         rset = null;
      }

      if (pstmnt != null)
      {
        pstmnt.close();
      }

      //Update paramId with Squenced layout_rank
      if ( hash != null )
      {
        int paramId = 0;
        int layoutRank = 0;
        index = 1;

        Integer paramIdInt = null;
        // Ranks are handed out from size down to 1, and rank i goes to the param at position i
        // of the old rank order.
        int i = hash.size();

        // A single prepared update is reused for every parameter, with all four values bound again
        // on each pass.
        pstmnt = tempconn.prepareStatement(
           "UPDATE ieu_wp_param_props_b SET property_value = :1 " +
        " WHERE ACTION_PARAM_SET_ID = :2 and property_id = :3 and param_id = :4 " );

        while (i > 0)
        {
           debug ="update param_id";
           paramIdInt = (Integer)hash.get(new Integer(i));
           index = 1;

           pstmnt.setInt( index++,
                          i
                        );

           pstmnt.setInt( index++,
                          actionParamSetId
                        );

           pstmnt.setInt( index++,
                          LAYOUT_RANK_ID
                        );

           pstmnt.setInt( index++,
                          paramIdInt.intValue()
                        );

           // executeUpdate returns 0 when no row matched. The flag keeps only the last pass's
           // outcome, and the method returns true either way.
           is_reSquenced = (pstmnt.executeUpdate() == 0) ? true : false ;
           i--;
        }
        pstmnt.close();
      }

      return true;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new Exception(e.toString());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new Exception(ex.toString());
    }

  }
  /**
   * This method gets actions for a given node
   */
  public Vector getNodeActions(int selEnumId, String responsibilityId) throws Exception
  {
    // Returns the actions mapped directly to node selEnumId as a flat Vector with two pairs per
    // row: (parameter set id, definition id) and then (parameter set id, user label), in the
    // default language. The value passed as responsibilityId is bound to b.MACTION_DEF_TYPE_FLAG,
    // while the responsibility filter itself is fixed at -1.
    String methodName = "getNodeActions():";
     String langCode =null;

    StringBuffer strBuff = new StringBuffer();
    int index = 1;
    Vector actionVector = null;
    try
    {
      if (langCode == null || langCode != null && langCode.length() == 0)
        langCode = GeneralPreference.getDefaultLanguage();

      OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();

      // get action param set id

      strBuff = new StringBuffer();
      strBuff.append("SELECT m.ACTION_PARAM_SET_ID, b.MACTION_DEF_ID,  tl.ACTION_USER_LABEL ");
      strBuff.append(" FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl, IEU_WP_ACTION_MAPS m, ");
      strBuff.append(" IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e ");
      strBuff.append(" WHERE e. SEL_ENUM_ID = :1 ");
      strBuff.append(" AND e.ENUM_TYPE_UUID = m.ACTION_MAP_CODE ");
      strBuff.append(" AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID ");
      strBuff.append(" AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID ");
      strBuff.append(" AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID ");
      strBuff.append(" AND m.ACTION_MAP_TYPE_CODE = :2 ");
      strBuff.append(" AND b.MACTION_DEF_TYPE_FLAG = :3 ");
      strBuff.append(" AND tl.LANGUAGE = :4 ");
      strBuff.append(" AND m.RESPONSIBILITY_ID = -1");

      PreparedStatement pstmt =
              conn.prepareStatement(strBuff.toString());

      // index runs from 1 to 4 in marker order: enumerator, "NODE", type flag, language.
      pstmt.setInt(  index++,selEnumId);
      pstmt.setString( index++,"NODE");
      pstmt.setString( index++,responsibilityId);
      pstmt.setString( index++,langCode);

      ResultSet rset = pstmt.executeQuery();

      if ( rset != null)
      {
         actionVector = new Vector();
         LookupCodeValue lcv = null,lcv1 = null;

         while ( rset.next())
         {
            // Both pairs share the parameter set id as code, so a caller reads them two entries at
            // a time.
            lcv = new LookupCodeValue(rset.getString(1),rset.getString(2));
            lcv1 = new LookupCodeValue(rset.getString(1),rset.getString(3));
            actionVector.addElement(lcv);
            actionVector.addElement(lcv1);
         }

         rset.close();
         rset= null;
       }
       pstmt.close();
       pstmt = null;
       TransactionScope.releaseConnection(conn);
    }
    catch (SQLException se)
    {
      se.printStackTrace();
      throw new Exception(se.toString());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new Exception(e.toString());
    }

    return actionVector;
  }
  /***************************************************
   * Counts the actions of node excludedId whose labels the node
   * enumId does not have.
   *
   * @return int ( The number of actions for a given node)
   * ***************************************************/
  public int getActCount(int enumId,
                         String responsibilityId,
                         int applicationId,
                         int excludedId) throws Exception
  {
    // Labels, not ids, are compared, so an action on node excludedId whose label matches any
    // action on node enumId counts as already present. The value passed as responsibilityId is
    // bound to the definition type flag in both halves of the query.
    String methodName = "getActCount(): ";
    Vector actionVector = new Vector();
    String langCode = null;

    StringBuffer  strBuff  = null;
    int count = 0;
    int valueI = 0;
    try
    {
      if (langCode == null || langCode != null && langCode.length() == 0)
        langCode = GeneralPreference.getDefaultLanguage();

      strBuff = new StringBuffer();

         strBuff.append(" SELECT  count(stl.ACTION_PARAM_SET_LABEL)  ");
         strBuff.append("  FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl,");
         strBuff.append(" IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e, ");
         strBuff.append(" IEU_WP_ACT_PARAM_SETS_TL stl ");
         strBuff.append(" WHERE  e. SEL_ENUM_ID = :1 ");
         strBuff.append("  AND e.ENUM_TYPE_UUID = m.ACTION_MAP_CODE ");
         strBuff.append("  AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID  ");
         strBuff.append("  AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID ");
         strBuff.append("  AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID ");
         strBuff.append("  AND m.ACTION_MAP_TYPE_CODE = :2 ");
         strBuff.append("  AND b.MACTION_DEF_TYPE_FLAG = :3 ");
         strBuff.append("  AND tl.LANGUAGE = :4 ");
         strBuff.append("  AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
         strBuff.append("  AND stl.LANGUAGE = :5 ");
         strBuff.append("  AND m.RESPONSIBILITY_ID = -1 ");
         strBuff.append("  AND e.APPLICATION_ID = :6 ");

         strBuff.append("  and stl.ACTION_PARAM_SET_LABEL not in( SELECT tstl.ACTION_PARAM_SET_LABEL ");
         strBuff.append("  FROM IEU_UWQ_MACTION_DEFS_B tb, IEU_UWQ_MACTION_DEFS_TL ttl, ");
         strBuff.append("  IEU_WP_ACTION_MAPS tm, IEU_WP_ACT_PARAM_SETS_B ts, ");
         strBuff.append("  IEU_UWQ_SEL_ENUMERATORS te, IEU_WP_ACT_PARAM_SETS_TL tstl  ");
         strBuff.append("  WHERE  te. SEL_ENUM_ID = :7 ");
         strBuff.append("  AND te.ENUM_TYPE_UUID = tm.ACTION_MAP_CODE ");
         strBuff.append("  AND tb.MACTION_DEF_ID = ttl.MACTION_DEF_ID ");
         strBuff.append("  AND ts.WP_ACTION_DEF_ID = tb.MACTION_DEF_ID ");
         strBuff.append("  AND ts.ACTION_PARAM_SET_ID = tm.ACTION_PARAM_SET_ID ");
         strBuff.append("  AND tm.ACTION_MAP_TYPE_CODE = :8 ");
         strBuff.append("  AND tb.MACTION_DEF_TYPE_FLAG = :9 ");
         strBuff.append(" AND ttl.LANGUAGE = :10 ");
         strBuff.append(" AND ts.ACTION_PARAM_SET_ID = tstl.ACTION_PARAM_SET_ID  ");
         strBuff.append(" AND tstl.LANGUAGE = :11 ");
         strBuff.append(" AND te.APPLICATION_ID = :12 ");
         strBuff.append(" AND tm.RESPONSIBILITY_ID = -1)");
         strBuff.append(" order by  stl.ACTION_PARAM_SET_LABEL");

         OracleConnection conn =
              (OracleConnection)TransactionScope.getNewConnection();

         PreparedStatement pstmt =
                conn.prepareStatement( strBuff.toString() );

         // Position 1 is the outer node and position 7 the node whose labels are excluded. The
         // remaining positions repeat "NODE", the type flag, two languages and the application for
         // each half.
         pstmt.setInt( 1, excludedId );
         pstmt.setString( 2,   "NODE" );
         pstmt.setString( 3, responsibilityId );
         pstmt.setString( 4, langCode );
         pstmt.setString( 5, langCode );
         pstmt.setInt(    6, applicationId ) ;
         pstmt.setInt(    7, enumId);
         pstmt.setString(    8,  "NODE" );
         pstmt.setString( 9, responsibilityId );
         pstmt.setString( 10, langCode );
         pstmt.setString(    11, langCode );
         pstmt.setInt(    12, applicationId ) ;

         ResultSet rset = pstmt.executeQuery();

         // The count query yields a single row. count stays 0 only if no row comes back at all.
         while ( rset.next() )
         {
            count = rset.getInt( 1 );
         }

         rset.close();
         rset = null;
         pstmt.close();
         TransactionScope.releaseConnection(conn);

       }

      catch (SQLException se)
      {
         se.printStackTrace();
         throw new Exception(se.toString());
      }

      catch (Exception e)
      {
         e.printStackTrace();
         throw new Exception(e.toString());
      }
        return count;
    }

  /************************************************************
   *
   *
   * @return Vector (enum id, user label)
   * This method returns the nodes which has at least one Action
   ********************************************************************************/
  public Vector getNodes(int applicationId, int excludedEnumId,String responsibilityId) throws Exception

  {
    // Lists the nodes of applicationId, other than excludedEnumId and other than the label code
    // bound at position 1, that have at least one action whose label is not already on
    // excludedEnumId. The results are (enum id as text, label) pairs ordered by upper-cased label.
    String methodName = "getNodes():";
    Vector nodes = null;
    int index = 1;
    String langCode = null;


    StringBuffer strBuff = new StringBuffer();

    OracleConnection conn = null;

    try
    {
      if (langCode == null || langCode != null && langCode.length() == 0)
        langCode = GeneralPreference.getDefaultLanguage();

      IEUWorkPanelMgr wpmgr = new IEUWorkPanelMgr();

      // Get connection

      conn = (OracleConnection) TransactionScope.getNewConnection();
      strBuff.append(" select distinct u.SEL_ENUM_ID,  lu.MEANING  ");
      strBuff.append(" from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu ");
      strBuff.append(" where  u.work_q_label_lu_code <> :1 ");
      // The (+) outer joins keep enumerators that have no application row or no label in the
      // language. Their MEANING comes back null, and in Oracle's default ascending order nulls
      // sort last.
      strBuff.append(" and u.APPLICATION_ID = a.APPLICATION_ID(+) and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+)");
      strBuff.append(" and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+)");
      strBuff.append(" and u.APPLICATION_ID = :2 ");
      strBuff.append(" and lu.LANGUAGE(+) = :3  ");
      strBuff.append(" and u.SEL_ENUM_ID <> :4  ");
      strBuff.append("ORDER BY upper(lu.MEANING) ");

      //Get all node enums; those without actions are skipped below.

      PreparedStatement pstmt = conn.prepareStatement(strBuff.toString());
      // The excluded label code and the excluded enumerator are bound as values rather than
      // written into the text.
      pstmt.setString(index++       , "IEU_9999999999_INVALID_DEFAULT"   );
      pstmt.setInt( index++,applicationId);
      pstmt.setString( index++
                     ,langCode
                     );
      pstmt.setInt(index++, excludedEnumId);

      ResultSet rset = pstmt.executeQuery();

      if ( rset != null)
      {

         nodes = new Vector();
         while ( rset.next())
         {
            int actionCount = 0;
            Integer idEnumInt =  new Integer(rset.getInt(1));
               // Each candidate is checked with getActCount(excludedEnumId, responsibilityId,
               // applicationId, candidate), which counts the candidate's actions minus those whose
               // labels excludedEnumId already has. Every check runs on its own connection from
               // the second manager.
               String idEnum = new String(idEnumInt.toString());
            //get the count for the enum and check if it is not 0
            actionCount = wpmgr.getActCount(excludedEnumId,
                                  responsibilityId,
                                  applicationId,
                                  rset.getInt(1));

            // Only candidates with at least one addable action are kept.
            if (actionCount > 0 )
               nodes.addElement(new LookupCodeValue(idEnum, rset.getString(2)));
         }

         rset.close();
         rset = null;
      }
      pstmt.close();
      pstmt= null;
      TransactionScope.releaseConnection(conn);

    }
    catch(SQLException se)
    {
      se.printStackTrace();
      throw new Exception(se.toString());
    }

    catch(Exception e)
    {
      e.printStackTrace();
      throw new Exception(e.toString());
    }

    return nodes;
  } // end getNodes()

  /**
   * Returns two vectors: the nodes using the actions of the given
   * action's definition (node, action label pairs), and the other
   * action param sets of the action definition (id, label pairs).
   */
  public Vector getActionsNodes(
                          int actionNodeId
                           ,int a_pageSizeInt
                           ,int actionId
                           ,int excludeId )
      throws Exception
  {
    // Returns a Vector of two flat Vectors. The first pairs a node label with a parameter set
    // label for every node mapped, with responsibility -1, to any set of the definition that owns
    // set actionId. The second pairs set id text with label for the sets of definition excludeId
    // other than actionId. So actionId must be a parameter set id and excludeId a definition id.
    // actionNodeId and a_pageSizeInt are not read.
    String methodName = "getActionsNodes():";
    StringBuffer strBuff = new StringBuffer();
    StringBuffer nodeBuff = new StringBuffer();
    Vector nodes = new Vector();
    Vector results = new Vector();
    int i = 0;

    String langCode = null;


     try
        {
      if  ( langCode == null
            || (    langCode != null
                 && langCode.length() == 0
               )
          )
         {
            langCode = GeneralPreference.getDefaultLanguage();
         }

         OracleConnection conn =
         (OracleConnection)TransactionScope.getNewConnection();

         // get all nodes of the action

         nodeBuff.append(" select lu.meaning Node, stl.action_param_set_label Action ");
         nodeBuff.append(" from fnd_lookup_values lu, ieu_wp_act_param_sets_tl stl, ");
         nodeBuff.append(" ieu_wp_act_param_sets_b sb, ieu_uwq_sel_enumerators sel, ");
         nodeBuff.append(" ieu_wp_action_maps e ");

         nodeBuff.append(" where ");
         nodeBuff.append(" sb.wp_action_def_id in (select wp_action_def_id from ieu_wp_act_param_sets_b ");
         nodeBuff.append(" where action_param_set_id = :1 ) ");
         nodeBuff.append(" and stl.action_param_set_id = sb.action_param_Set_id ");
         // The node label is the lookup meaning for the enumerator's label type and code. The
         // language is bound at both :2 and :4, which are separate positions.
         nodeBuff.append(" and (lu.lookup_code = sel.work_q_label_lu_code and ");
         nodeBuff.append(" lu.lookup_type = sel.work_q_label_lu_type and lu.language = :2 ) ");
         nodeBuff.append(" and (sel.enum_type_uuid = e.action_map_code and e.action_map_type_code = :3 ) ");
         nodeBuff.append(" and (e.action_param_set_id = sb.action_param_set_id and e.responsibility_id = -1) ");
         nodeBuff.append(" and lu.language= :4 ");
         nodeBuff.append(" and stl.language= :5 ");

         nodeBuff.append(" order by Node ");

         PreparedStatement pstmt = conn.prepareStatement( nodeBuff.toString() );

         pstmt.setInt( 1,  actionId );
         pstmt.setString( 2,  langCode);
         pstmt.setString( 3,  "NODE");
         pstmt.setString( 4,  langCode);
         pstmt.setString( 5,  langCode) ;

         ResultSet rset = pstmt.executeQuery();

         if ( rset != null)
         {
            while ( rset.next())
            {
               String node = rset.getString(1);
               String action = rset.getString(2);

               nodes.addElement(node); //Node name
               nodes.addElement(action); //Action name
            }

            rset.close();
            rset= null;
         }

         pstmt.close();
         // get all actions except the excluded action id


        strBuff.append(" select sb.ACTION_PARAM_SET_ID, stl.ACTION_PARAM_SET_LABEL ");
        strBuff.append("  from ieu_uwq_maction_defs_b db, ieu_uwq_maction_defs_tl dtl, ");
        strBuff.append("  ieu_wp_act_param_sets_b sb, ieu_wp_act_param_sets_tl stl ");
        strBuff.append("  where sb.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
        // Tying stl.LANGUAGE to dtl.LANGUAGE, with dtl.LANGUAGE bound, keeps one translated row
        // per set.
        strBuff.append("  and stl.LANGUAGE = dtl.LANGUAGE ");
        strBuff.append("  and dtl.LANGUAGE = :1 ");
        strBuff.append("  and db.MACTION_DEF_ID = dtl.MACTION_DEF_ID ");
        strBuff.append("  and db.MACTION_DEF_ID = sb.WP_ACTION_DEF_ID ");
        strBuff.append("  and db.MACTION_DEF_ID = :2 ");
        strBuff.append("  and sb.ACTION_PARAM_SET_ID != :3 ");
        strBuff.append("  order by stl.ACTION_PARAM_SET_LABEL ");

         PreparedStatement apstmt = conn.prepareStatement( strBuff.toString() );

         apstmt.setString(    1,  langCode);
         apstmt.setInt( 2,  excludeId );
         apstmt.setInt( 3,  actionId );

         ResultSet rsetAction = apstmt.executeQuery();

         Vector actions = new Vector();
         if ( rsetAction != null)
         {
            while ( rsetAction.next())
            {
               Integer idEnumInt =  new Integer(rsetAction.getInt(1));
               String idEnum = new String(idEnumInt.toString());
               String label = rsetAction.getString(2);

               actions.addElement(idEnum);
               actions.addElement(label);

            }

            rsetAction.close();
            rsetAction= null;
          }

         // Element 0 is the node list and element 1 the list of other sets, each flat with two
         // entries per row.
         results.addElement(nodes);
         results.addElement(actions);

         apstmt.close();
         TransactionScope.releaseConnection(conn);

       }
       catch (SQLException se)
       {
         se.printStackTrace();
         throw new Exception(se.toString());
       }

       catch (Exception e)
       {
         e.printStackTrace();
         throw new Exception(e.toString());
       }
    return results;
  }


   public String[] deleteActions( int enumId, Vector paramsetids )
       throws Exception
    {
        // Removes each parameter set in paramsetids from node enumId by calling
        // Delete_Action_From_Node with responsibility -1 and type "W", all in one scope. Each
        // call's status goes only to trace, which writes nothing, so a failing call neither stops
        // the loop nor changes the result. On success every element of the returned array is null;
        // only an exception fills it with {"E","1",message} and marks rollback.
        OracleConnection tempconn = null;
        String[] status_msg_data = new String[3];

        try
        {

           TransactionScope.begin(this);
           tempconn = (OracleConnection)TransactionScope.getConnection();

           if ( tempconn == null )
           {
              trace("deleteActions failed to get connection");
              throw new Exception("Failed to get database connection");
           }


           // Out params 1 to 3 carry status, message count and message data, 4 carries the
           // param set id and 5 the enumId.
           OracleCallableStatement cstmnt = (OracleCallableStatement)tempconn.prepareCall("{ call IEU_WorkPanel_PVT.Delete_Action_From_Node ( :1, :2, :3, :4, :5, :6, :7) }");


           cstmnt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
           cstmnt.registerOutParameter(2, java.sql.Types.INTEGER);
           cstmnt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

           for ( Enumeration e = paramsetids.elements() ; e.hasMoreElements() ;)
           {
                // Elements may be Integer or numeric String, since each is parsed from its
                // toString. Anything else throws and rolls back the whole batch.
                int paramid = Integer.parseInt(e.nextElement().toString());

                // Positions 6 and 7 are fixed at -1 and "W" for every element.
                cstmnt.setInt(              4, paramid );
                cstmnt.setInt(              5, enumId );
                cstmnt.setInt(              6, -1);
                cstmnt.setString(           7, "W");


                trace("params to delete api, enumId = " + enumId + ", paramsetid = " + paramid );

                cstmnt.execute();

                // Each call's status, count and message are only traced, not returned.
                String status = cstmnt.getString(1);
                int msgcount = cstmnt.getInt(2);
                String msgdata = cstmnt.getString(3);

                trace("delete_action status " + status);
                trace("delete_action error count " + msgcount);
                trace("delete_action msg data " + msgdata);

           }

           cstmnt.close();
           cstmnt = null;

        }
        catch(Exception e)
        {
            status_msg_data[0] = "E";
            status_msg_data[1] = "1";
            status_msg_data[2] = e.getMessage();
            e.printStackTrace();
            TransactionScope.setRollbackOnly();
        }
        finally
        {
           trace("doing finally block");
           TransactionScope.end(this);
           if ( tempconn != null)
              TransactionScope.releaseConnection(tempconn);
        }

        return status_msg_data;
    }

    public String[] deleteActionsNew( int enumId, Vector paramsetids, OracleConnection tempconn)
       throws Exception
    {

        // Variant that works on the caller's connection and scope: it neither begins nor ends a
        // transaction and does not release the connection. An empty vector returns {null, "0",
        // null}. updateActnSeq passes its paramSetId in the enumId position.
        String[] status_msg_data = new String[3];
        String status = null;
        String msgdata = null;
        int msgcount = 0;

        try
        {
           if ( tempconn == null )
           {
              trace("deleteActions failed to get connection");
              throw new Exception("Failed to get database connection");
           }


           // enumId is written into the call text as the fifth argument, so one prepared call
           // serves every element and only position 4 changes.
           OracleCallableStatement cstmnt = (OracleCallableStatement)tempconn.prepareCall("{ call IEU_WorkPanel_PVT.Delete_Action_From_Node ( :1, :2, :3, :4, " + enumId + ") }");


           cstmnt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
           cstmnt.registerOutParameter(2, java.sql.Types.INTEGER);
           cstmnt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

           for ( Enumeration e = paramsetids.elements() ; e.hasMoreElements() ;)
           {
                int paramid = Integer.parseInt(e.nextElement().toString());

                cstmnt.setInt(              4, paramid );

                trace("params to delete api, enumId = " + enumId + ", paramsetid = " + paramid );

                cstmnt.execute();

                status = cstmnt.getString(1);
                msgcount = cstmnt.getInt(2);
                msgdata = cstmnt.getString(3);

                trace("delete_action status " + status);
                trace("delete_action error count " + msgcount);
                trace("delete_action msg data " + msgdata);

           }

           // Only the last call's status, count and message are returned. An earlier failure
           // followed by a success is reported as success.
           status_msg_data[0] = status;
           status_msg_data[1] = new Integer(msgcount).toString();
           status_msg_data[2] = msgdata;

           cstmnt.close();
           cstmnt = null;

        }
        catch(Exception e)
        {
            status_msg_data[0] = "E";
            status_msg_data[1] = "1";
            status_msg_data[2] = e.getMessage();
            e.printStackTrace();
            TransactionScope.setRollbackOnly();
        }
        finally
        {
           trace("doing finally block");

        }

        return status_msg_data;
    }

   /**
     * Updates the data type of a parameter and creates its property values
     * for every parameter set of the action.
     */
	@SuppressWarnings("unchecked")
	public  String [] updateParamDataTypeOLD (Hashtable userParams, Hashtable valuesToBeUpdated)
	throws Exception {
		// Changes a parameter's data type in two steps inside one scope.
		// IEU_WorkPanel_PVT.Update_Data_Type runs for ACTION_ID and PARAM_ID, then
		// Create_Param_Props runs for every entry of valuesToBeUpdated in every parameter set of
		// the action. Example: an action with 2 sets and 3 entries makes 6 create calls.
		// PARAM_SET_ID is read but does not limit the sets.
		StringBuffer strSQL = new StringBuffer();

		OracleConnection conn = null;
		OracleCallableStatement stmt = null;
		PreparedStatement userStmt = null;
	    ResultSet set = null;
		String[] msg = new String[3];
		String status = "";
		String error_msg = "";
		int positionInUI = 1;
		ResultSet resultSet = null;
		StringBuffer userLabel = new StringBuffer ();
		int wpActionDefId = 0;
		int paramDefId = 0;
		Integer propIdObj = null;
		Integer paramIdObj = null;
		int paramId = 0;
		Integer actionParamSetIdObj = null;
		
		try {

			TransactionScope.begin(this);
			conn = (OracleConnection) TransactionScope.getConnection();
			
			if (userParams.containsKey("ACTION_ID")) {
				wpActionDefId = ((Integer) userParams.get("ACTION_ID")).intValue();
			} 
			
			if (userParams.containsKey("PARAM_ID")) {
				paramIdObj = ((Integer) userParams
						.get("PARAM_ID"));
			} 
			if (paramIdObj != null){
				paramId = paramIdObj.intValue();
			} 

			if (userParams.containsKey("PARAM_SET_ID")) {
				actionParamSetIdObj = ((Integer) userParams
						.get("PARAM_SET_ID"));
			} 
			if (actionParamSetIdObj != null){
				// the parameter set id is read but not used
				actionParamSetIdObj.intValue();
			} 


			stmt = (OracleCallableStatement) conn
					.prepareCall("{ call IEU_WorkPanel_PVT.Update_Data_Type(:1,:2,:3,:4,:5) }");
			stmt.registerOutParameter(1, Types.VARCHAR, 0, 4000);
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.registerOutParameter(3, Types.VARCHAR, 0, 4000);
			stmt.setInt(4, wpActionDefId);
			stmt.setInt(5, paramId);
			
			// execute and retrieve the result
			stmt.executeUpdate();
			status = stmt.getString(1);
			int msgCount = stmt.getInt(2);
			error_msg = stmt.getString(3);

			stmt.close();
			
			msg[0] = status;
			msg[1] = (new Integer(msgCount)).toString();
			msg[2] = error_msg;
			
 			// A non-null status other than "S" from the data type call rolls back and returns
 			// before any property is created.
 			if (status != null && (!status.equals("S"))) {
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (conn != null) {
					TransactionScope.releaseConnection(conn);
				}
				return msg;
			}
			
			// now insert the value
			StringBuffer selStrSQL = new StringBuffer();
			// Every parameter set of the action receives the same properties, because the loop
			// runs over all sets of the definition.
			selStrSQL.append("select action_param_set_id ");
			selStrSQL.append("from ieu_wp_act_param_sets_b ");
			selStrSQL.append("where wp_action_def_id = :1 ");			
			userStmt = conn.prepareStatement(selStrSQL.toString());
			userStmt.setInt(1, wpActionDefId);
			
			set = userStmt.executeQuery();
			int actionParamSetId = 0;
			if (set != null) {
				while (set.next()) {
					actionParamSetId = set.getInt(1);
				
					if (valuesToBeUpdated != null && valuesToBeUpdated.size() > 0) {
						String value = "";
						Enumeration keys = valuesToBeUpdated.keys();
						while (keys.hasMoreElements()) {
							Object key = keys.nextElement();
						   int propId = Integer.parseInt(key.toString());
						   
						   value = (valuesToBeUpdated.get(key)).toString();
						   	stmt = (OracleCallableStatement) conn
						   				.prepareCall("{ call IEU_WorkPanel_PVT.Create_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
									stmt.registerOutParameter(1, Types.VARCHAR, 0, 4000);
									stmt.registerOutParameter(2, Types.INTEGER);
									stmt.registerOutParameter(3, Types.VARCHAR, 0, 4000);
									stmt.setInt(4, paramId);
									stmt.setInt(5, propId);
									stmt.setString(6, value);
									stmt.setInt(7, actionParamSetId);
									// execute and retrieve the result
									stmt.executeUpdate();
									status = stmt.getString(1);
									msgCount = stmt.getInt(2);
									error_msg = stmt.getString(3);
									if (status != null && (!status.equals("S"))) {
										msg[0] = status;
										msg[1] = (new Integer(msgCount)).toString();
										msg[2] = error_msg;
										TransactionScope.setRollbackOnly();
									}

									stmt.close();
									stmt = null;
						}
					}
			
				}
				set.close();
				set = null;
			}
			if (userStmt != null) {
					userStmt.close();  
			}

		} catch (Exception e) {
			try {
			    msg[0] = "E";
		 	    msg[1] = (new Integer(1)).toString();
		 	    msg[2] = e.getMessage();
		 	    e.printStackTrace();
		    	TransactionScope.setRollbackOnly();
		    	TransactionScope.end(this);
		    	if (conn != null) {
		    		TransactionScope.releaseConnection(conn);
		    	}
			} catch (Exception ex) {
				// cleanup failed; report the original error
			    msg[0] = "E";
		 	    msg[1] = (new Integer(1)).toString();
		 	    msg[2] = e.getMessage();
		 	    e.printStackTrace();
			}
		} finally {
			// Ends the scope only while it is still active, so the early-return and catch paths,
			// which end it themselves, do not end it a second time.
			if (TransactionScope.isTransactionActive()) {
				TransactionScope.end(this);
				if (conn != null) {
					TransactionScope.releaseConnection(conn);
				}
			}
		} // finally 

		return msg;
	}

	/**
     * Updates the property values of a parameter for every parameter set of the action.
     */
	@SuppressWarnings("unchecked")
	public  String [] updateParamDataType(Hashtable userParams, Hashtable valuesToBeUpdated)
	throws Exception {
		// Works like updateParamDataTypeOLD without the data type call: for each set of the
		// action, each entry of valuesToBeUpdated goes to Update_Param_Props for PARAM_ID. msg is
		// filled only when a call fails or an exception occurs, so a fully successful run returns
		// {null, null, null}.
		StringBuffer strSQL = new StringBuffer();

		OracleConnection conn = null;
		OracleCallableStatement stmt = null;
		PreparedStatement userStmt = null;
	    ResultSet set = null;
		String[] msg = new String[3];
		String status = "";
		String error_msg = "";
		int positionInUI = 1;
		ResultSet resultSet = null;
		StringBuffer userLabel = new StringBuffer ();
		int wpActionDefId = 0;
		int paramDefId = 0;
		Integer propIdObj = null;
		Integer paramIdObj = null;
		int paramId = 0;
		Integer actionParamSetIdObj = null;
		
		try {

			TransactionScope.begin(this);
			conn = (OracleConnection) TransactionScope.getConnection();
			
			if (userParams.containsKey("ACTION_ID")) {
				wpActionDefId = ((Integer) userParams.get("ACTION_ID")).intValue();
			} 
			
			if (userParams.containsKey("PARAM_ID")) {
				paramIdObj = ((Integer) userParams
						.get("PARAM_ID"));
			} 
			if (paramIdObj != null){
				paramId = paramIdObj.intValue();
			} 

			if (userParams.containsKey("PARAM_SET_ID")) {
				actionParamSetIdObj = ((Integer) userParams
						.get("PARAM_SET_ID"));
			} 
			if (actionParamSetIdObj != null){
				// the parameter set id is read but not used
				actionParamSetIdObj.intValue();
			} 

			// update the values for each parameter set of the action
			StringBuffer selStrSQL = new StringBuffer();
			// Every set of the definition is updated, not only the one named by PARAM_SET_ID.
			selStrSQL.append("select action_param_set_id ");
			selStrSQL.append("from ieu_wp_act_param_sets_b ");
			selStrSQL.append("where wp_action_def_id = :1 ");			
			userStmt = conn.prepareStatement(selStrSQL.toString());
			userStmt.setInt(1, wpActionDefId);
			
			set = userStmt.executeQuery();
			int actionParamSetId = 0;
			if (set != null) {
				while (set.next()) {
					actionParamSetId = set.getInt(1);
				
					if (valuesToBeUpdated != null && valuesToBeUpdated.size() > 0) {
						String value = "";
						Enumeration keys = valuesToBeUpdated.keys();
						while (keys.hasMoreElements()) {
							Object key = keys.nextElement();
						   int propId = Integer.parseInt(key.toString());
						   
						   value = (valuesToBeUpdated.get(key)).toString();
						   	stmt = (OracleCallableStatement) conn
										.prepareCall("{ call IEU_WorkPanel_PVT.Update_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
									stmt.registerOutParameter(1, Types.VARCHAR, 0, 4000);
									stmt.registerOutParameter(2, Types.INTEGER);
									stmt.registerOutParameter(3, Types.VARCHAR, 0, 4000);
									stmt.setInt(4, paramId);
									stmt.setInt(5, propId);
									stmt.setString(6, value);
									stmt.setInt(7, actionParamSetId);
									// execute and retrieve the result
									stmt.executeUpdate();
									status = stmt.getString(1);
									int msgCount = stmt.getInt(2);
									error_msg = stmt.getString(3);
									// A failing call marks rollback and records its values, but
									// the remaining sets and entries are still sent, so the last
									// failure's message wins.
									if (status != null && (!status.equals("S"))) {
										msg[0] = status;
										msg[1] = (new Integer(msgCount)).toString();
										msg[2] = error_msg;
										TransactionScope.setRollbackOnly();
									}

									stmt.close();
									stmt = null;									
						}
					}
			
				}
				set.close();
				set = null;
			}
			if (userStmt != null) {
					userStmt.close();  
			}

		} catch (Exception e) {
			try {
			    msg[0] = "E";
		 	    msg[1] = (new Integer(1)).toString();
		 	    msg[2] = e.getMessage();
		 	    e.printStackTrace();
		    	TransactionScope.setRollbackOnly();
		    	TransactionScope.end(this);
		    	if (conn != null) {
		    		TransactionScope.releaseConnection(conn);
		    	}
			} catch (Exception ex) {
				// cleanup failed; report the original error
			    msg[0] = "E";
		 	    msg[1] = (new Integer(1)).toString();
		 	    msg[2] = e.getMessage();
		 	    e.printStackTrace();
			}
		} finally {
			// The finally block ends the scope and releases the connection on the success path
			// too, provided the scope is still active.
			if (TransactionScope.isTransactionActive()) {
				TransactionScope.end(this);
				if (conn != null) {
					TransactionScope.releaseConnection(conn);
				}
			}
		} // finally 

		return msg;
	}


 	public Vector getActions(int workQEnumId, String actionDefType, int enumeratorCode)
	throws Exception
	{
		// Each row becomes a WorkAction whose enumId is workQEnumId, so callers see the candidate
		// actions tagged with the node they asked about rather than with enumeratorCode.
		String logM = "getActions(): ";
		Vector toList = new Vector();
		String thelang = null;
		OracleConnection conn = null;
		StringBuffer strSQL = new StringBuffer();

		ResultSet set = null;
		PreparedStatement usersql = null;
		String wkqlblval = null;
		int wpActionDefId = 0;
		try{
				if (thelang == null || (thelang != null && thelang.length() == 0)) 
					thelang = GeneralPreference.getDefaultLanguage();

				// parameter sets mapped to enumeratorCode whose labels are not yet mapped to workQEnumId
				strSQL.append(" SELECT  b.MACTION_DEF_ID, stl.ACTION_PARAM_SET_LABEL, b.ACTION_PROC,  ");
				strSQL.append("  stl.ACTION_PARAM_SET_DESC, m.ACTION_MAP_SEQUENCE, stl.ACTION_PARAM_SET_ID "); 		
				strSQL.append("  FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl,");
				strSQL.append(" IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e, ");
				strSQL.append(" IEU_WP_ACT_PARAM_SETS_TL stl ");
				strSQL.append(" WHERE  e. SEL_ENUM_ID = :1 ");
				strSQL.append("  AND e.ENUM_TYPE_UUID = m.ACTION_MAP_CODE ");
				strSQL.append("  AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID  ");
				strSQL.append("  AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID ");
				strSQL.append("  AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID ");
				strSQL.append("  AND m.ACTION_MAP_TYPE_CODE = :2 ");
				strSQL.append("  AND b.MACTION_DEF_TYPE_FLAG = :3");
				strSQL.append("  AND tl.LANGUAGE = :4 ");
				strSQL.append("  AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
				strSQL.append("  AND stl.LANGUAGE = :5 ");
				strSQL.append("  AND m.RESPONSIBILITY_ID = -1 ");
				strSQL.append("  and stl.ACTION_PARAM_SET_LABEL not in( SELECT tstl.ACTION_PARAM_SET_LABEL ");
				strSQL.append("  FROM IEU_UWQ_MACTION_DEFS_B tb, IEU_UWQ_MACTION_DEFS_TL ttl, ");
				strSQL.append("  IEU_WP_ACTION_MAPS tm, IEU_WP_ACT_PARAM_SETS_B ts, ");
				strSQL.append("  IEU_UWQ_SEL_ENUMERATORS te, IEU_WP_ACT_PARAM_SETS_TL tstl  ");
				strSQL.append("  WHERE  te. SEL_ENUM_ID = :5 ");
				strSQL.append("  AND te.ENUM_TYPE_UUID = tm.ACTION_MAP_CODE ");
				strSQL.append("  AND tb.MACTION_DEF_ID = ttl.MACTION_DEF_ID ");
				strSQL.append("  AND ts.WP_ACTION_DEF_ID = tb.MACTION_DEF_ID ");
				strSQL.append("  AND ts.ACTION_PARAM_SET_ID = tm.ACTION_PARAM_SET_ID ");
				strSQL.append("  AND tm.ACTION_MAP_TYPE_CODE = :6 ");
				strSQL.append("  AND tb.MACTION_DEF_TYPE_FLAG = :7 ");
				strSQL.append(" AND ttl.LANGUAGE = :8 ");
				strSQL.append(" AND ts.ACTION_PARAM_SET_ID = tstl.ACTION_PARAM_SET_ID  ");
				strSQL.append(" AND tstl.LANGUAGE = :9 ");
 				strSQL.append(" AND tm.RESPONSIBILITY_ID = -1)");
				strSQL.append(" order by  stl.ACTION_PARAM_SET_LABEL");

				conn = (OracleConnection) TransactionScope.getNewConnection();

				usersql = conn.prepareStatement(strSQL.toString());
				// Ten positions are bound in marker order even though :5 appears twice:
				// enumeratorCode, "NODE", the type flag and two languages for the outer query,
				// then workQEnumId, "NODE", the type flag and two languages for the subquery.
				usersql.setInt(1, enumeratorCode);
				usersql.setString(2, "NODE");
				usersql.setString(3, actionDefType);
				usersql.setString(4, thelang);	
				usersql.setString(5, thelang);	
				usersql.setInt(6, workQEnumId);
				usersql.setString(7, "NODE");	
				usersql.setString(8, actionDefType);
				usersql.setString(9, thelang);	
				usersql.setString(10, thelang);	

				set = usersql.executeQuery();
				while(set.next()) {
					WorkAction action = new WorkAction();
					// The same holder as getWorkActions, without the datasource label.
					action.enumId = workQEnumId;
					action.mactdefId = set.getInt(1);
					action.actUsrLabel = set.getString(2);
					action.actProc = set.getString(3);
					action.actDesc = set.getString(4);
					action.actSeq = (String.valueOf(set.getInt(5)));
					action.actParamSetId = set.getInt(6);
					toList.addElement(action);
				}
				set.close();
				set = null;
				usersql.close();
				TransactionScope.releaseConnection(conn);
				return toList;

    	}
		catch(SQLException ex) {
			ex.printStackTrace();
			throw new Exception(ex.toString());		
		}
		catch(Exception fex) {
			fex.printStackTrace();
			throw new Exception(fex.toString());
		}
	}
    
   public Vector getParamsWithItemVal(int aSelEnumId, 
											    				int aQlabel, 
											    				int aActionDefType, 
											    				int aWpActionDefId)
         throws Exception
  {
    // For definition aWpActionDefId, finds every node and parameter set whose parameter has
    // property 10010 (COPY_VALUE_FROM_ITEM_CONST) stored in that set. Returns flat triples (node
    // label, set label, parameter label) ordered by node. Only aWpActionDefId is bound; the other
    // three arguments are not read.
    String logM = "getParamsWithItemVal():";
    String thelang = null;
    OracleConnection conn = null;
    StringBuffer strSQL = new StringBuffer();
    
    ResultSet set = null;
    PreparedStatement usersql = null;
    try
    {
      if ((thelang == null) || ((thelang != null) && (thelang.length() == 0))) {
        thelang = GeneralPreference.getDefaultLanguage();
      }
      conn = (OracleConnection)TransactionScope.getNewConnection();
      
      strSQL = new StringBuffer();
			strSQL.append(" select lu.meaning Node, stl.action_param_set_label Action ,");
			strSQL.append(" pdtl.param_user_label Parameter ");
			strSQL.append(" from fnd_lookup_values lu, ieu_wp_act_param_sets_tl stl, ");			
			strSQL.append(" ieu_wp_act_param_sets_b sb, ieu_uwq_sel_enumerators sel, ");
			strSQL.append(" ieu_wp_action_maps e , ieu_wp_action_params p, ");
			strSQL.append(" ieu_wp_param_defs_b pdb, ieu_wp_param_defs_tl pdtl,");
  		strSQL.append(" ieu_wp_param_props_b ppb   where  ");
			strSQL.append(" sb.wp_action_def_id  = :1");
			strSQL.append(" and stl.action_param_set_id = sb.action_param_Set_id ");
			strSQL.append(" and (lu.lookup_code = sel.work_q_label_lu_code and lu.lookup_type = sel.work_q_label_lu_type and lu.language = :2 ) ");
			strSQL.append(" and (sel.enum_type_uuid = e.action_map_code and e.action_map_type_code = :3 ) ");
			strSQL.append(" and (e.action_param_set_id = sb.action_param_set_id and e.responsibility_id = -1) ");
			strSQL.append(" and p.wp_action_def_id = sb.wp_action_def_id ");
			strSQL.append(" and p.param_id = pdb.param_id  and pdb.param_id = pdtl.param_id ");
			strSQL.append(" and pdtl.language = :4 and pdb.param_id = ppb.param_id ");
			strSQL.append(" and ppb.action_param_set_id = sb.action_param_set_id");
  		// Only the presence of property 10010 matters; its stored value is not compared.
  		strSQL.append(" and ppb.property_id = 10010 ");
  		strSQL.append(" and stl.language = :5 order by Node ");
      
      Vector aParameterList = new Vector();
      
      usersql = conn.prepareStatement(strSQL.toString());
      usersql.setInt(1, aWpActionDefId);
      usersql.setString(2, thelang);
      usersql.setString(3, "NODE");
      usersql.setString(4, thelang);
      usersql.setString(5, thelang);

      set = usersql.executeQuery();
      if (set != null)
      {
        while (set.next()) {
          String node = set.getString(1);
          String action = set.getString(2);
          String parameter = set.getString(3);
          aParameterList.addElement(node);
          aParameterList.addElement(action);
          aParameterList.addElement(parameter);
        }
        set.close();
        set = null;
      }
      usersql.close();
      TransactionScope.releaseConnection(conn);
      return aParameterList;
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
      throw new Exception(ex.toString());
    }
    catch (Exception fex)
    {
      fex.printStackTrace();
      throw new Exception(fex.toString());
    }
  }


    /************************************************************************
      update the Action Sequence
      1. update action_map_sequence with new actionSequences.
      2. call re-ordering if delete;
     ************************************************************************/
    public String[] updateActnSeq(Hashtable actionSequences,
				  Vector deletedActions,
				  String objectKey,
				  int paramSetId,
				  int lbndApplsId)
        throws Exception {

	// Applies new action map sequences and deletions in one scope. Each actionSequences entry maps
	// an action id to its new sequence, both parsed as integers, and is sent to
	// UPDATE_action_map_sequence with objectKey, lbndApplsId and paramSetId. The first failure
	// stops the loop and sets status to 0, which marks rollback at the end. Deletions then go
	// through deleteActionsNew on the same connection, followed by ReOrdering.
	OracleConnection conn   = null;
        String[] res = new String[3];
	int status = 1;

        try{
	    // Get a Connection.
	    TransactionScope.begin(this);
	    conn = (OracleConnection)TransactionScope.getConnection();

	    // begin update of the action map sequences
	    if(actionSequences != null && actionSequences.size() > 0){
		Enumeration keys = actionSequences.keys();
		Object key;
		String value;
		while(keys.hasMoreElements()){
		    key = keys.nextElement();
		    // Keys may be Integer or numeric String, since each is parsed from its toString.
		    int action_id = Integer.parseInt(key.toString());
		    value = actionSequences.get(key).toString();

		    OracleCallableStatement ostmt = (OracleCallableStatement)conn.
			prepareCall("{ call IEU_WP_ACTION_PVT.UPDATE_action_map_sequence(:1, :2, :3, :4, " +
				":5, :6, :7, :8, :9) }");

		    ostmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		    ostmt.registerOutParameter(2, java.sql.Types.INTEGER);
		    ostmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
		    ostmt.setInt(4, action_id);
		    ostmt.setString(5, objectKey);
		    ostmt.setInt(6, lbndApplsId);
		    ostmt.setInt(7, paramSetId);
		    // Values must be numbers or numeric text. Integer.parseInt throws on anything else,
		    // and the whole update rolls back through the catch.
		    ostmt.setInt(8, Integer.parseInt(value)); // sequence
		    ostmt.setString(9, null); // param_set_key
                    ostmt.executeUpdate();

                    String pStatus = ostmt.getString(1);
                    int pCount  = ostmt.getInt(2);
                    String pMessage = ostmt.getString(3);

                    // A null or "S" status counts as success and moves to the next entry.
                    if(pStatus == null || pStatus.equals("S")){
                        ostmt.close();
                        ostmt = null;
			status = 1;
                    } else {
			status = 0;
                        res[0] = pStatus;
                        res[1] = new Integer(pCount).toString();
                        res[2] = pMessage;

                        ostmt.close();
                        ostmt = null;
                        break;
                    }
		}
                res[0] = "S";
	    }
	    // end update of the action map sequences
	    // delete actions
	    String[] deleteRes;
	    if(res[0] != null && res[0].equals("S")){
		if(deletedActions != null && deletedActions.size() > 0){
		    // paramSetId is passed in the position where deleteActionsNew expects the node id.
		    deleteRes = deleteActionsNew(paramSetId, deletedActions, conn);
		    if(deleteRes[0] == null || !deleteRes[0].equals("S")){
			res[0] = "E";
			res[1] = "1";
			res[2] = "Action deletion failed.";
			// Returns from inside the try, so the finally block still ends the scope and releases
			// the connection.
			return res;
		    } else {
			// perform re-ordering.
			StringBuffer sb = new StringBuffer();
			// The same ReOrdering procedure that getWorkActions calls, here with paramSetId,
			// lbndApplsId and objectKey at positions 4 to 6. It runs only after the deletions
			// succeed.
			sb.append("{ call IEU_WP_ACTION_PVT.ReOrdering  (:1, :2, :3,:4,:5,:6) }");

			OracleCallableStatement ocs = (OracleCallableStatement)conn.prepareCall(sb.toString());

			ocs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
			ocs.registerOutParameter(2, java.sql.Types.INTEGER);
			ocs.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

			ocs.setInt(4, paramSetId);
			ocs.setInt(5, lbndApplsId);
			ocs.setString(6, objectKey );
			ocs.execute();

                        String pStatus = ocs.getString(1);
			int pCount  = ocs.getInt(2);
			String pMessage = ocs.getString(3);

			ocs.close();
			ocs = null;

                        if(pStatus != null && !pStatus.equals("S")){
                            res[0] = pStatus;
                            res[1] = new Integer(pCount).toString();
                            res[2] = pMessage;
                        }

			status = 1;

		    }
		} else status = 1;
	    }

	    // Rollback is requested only for a failed sequence update; a failed reordering only
	    // changes res.
	    if(status == 0){
		TransactionScope.setRollbackOnly();
	    }
        }
        // catches SQL-Exception
        catch (SQLException sqle) {
	    // Roll back.
            TransactionScope.setRollbackOnly();
            sqle.printStackTrace();
            throw sqle;
        }
        // catches all other exceptions.
        catch (Exception e) {
            try{
	        res[0] = "E";
	        res[1] = "1";
	        res[2] = e.getMessage();
                e.printStackTrace();

                // Roll back.
	        TransactionScope.setRollbackOnly();
	        return res;

            } catch(Exception fe) {
		 res[0] = "E";
		 res[1] = "1";
		 res[2] = e.getMessage();
                 e.printStackTrace();
		 return res;
            }
        } finally {
            // End the transaction.
            TransactionScope.end(this); //End the transaction

	    if(conn != null)
                TransactionScope.releaseConnection(conn);
        }

	return res;
    }


    /*********************************************************************************
         Trace hook; currently writes nothing.
      *********************************************************************************/
    private void trace(String logMsg) {
	String currentMethod = "IEUWorkPanelMgr : ";
    }

    /*********************************************************************************
        returns vector of object of class LookupCodeValue.
        the 'code' member of this object contain the NODE_DS_ID which was used in the
        page of displaying node -> datasource -> columns.  So here we retrieve the datasource names
	corresponding to a node.

        @param selEnumId  Selection  enumerator id
        @param applicationId Application-Id.

      *******************************************************************************/
    public Vector getDatasourceNames(int selEnumId, int applicationId)
	throws Exception {

	// Returns the node datasources of selEnumId whose grid datasource belongs to applicationId,
	// with titles in the default language. Each code is the NODE_DS_ID as text, the same form that
	// type "F" maps compare with ACTION_MAP_CODE through to_char.
	String methodName = "getDatasourceNames():";
	Vector vector_ds = new Vector(2);
	PreparedStatement pStmt = null;
	IEUWorkPanelMgr WPMgr = null;
	ResultSet  rs = null;
	String languageId = null;
	String sqlStmt = null;
	OracleConnection conn = null;
        try {

	    if((languageId == null) || (languageId != null && languageId.length() == 0)){
		languageId = GeneralPreference.getDefaultLanguage();
	    }

	    WPMgr = new IEUWorkPanelMgr();

	    // code is node_ds_id
	     sqlStmt = " select  ds.NODE_DS_ID " +
		 ", tl.TITLE_TEXT " +
		 " from IEU_UWQ_NODE_DS ds" +
		 ", ieu_uwq_sel_enumerators e " +
		 ", jtf_grid_datasources_b b," +
		 " jtf_grid_datasources_tl tl" +
		 " where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID " +
		 " and b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME" +
		 " and tl.LANGUAGE = :1 " +
		 " and b.APPLICATION_ID = e.APPLICATION_ID " +
		 " and ds.DATASOURCE_NAME = b.GRID_DATASOURCE_NAME " +
		 " and e.SEL_ENUM_ID = :2 " +
		 " and e.APPLICATION_ID = :3 ";


	    conn = (OracleConnection)TransactionScope.getNewConnection();
            pStmt = conn.prepareStatement(sqlStmt);

            pStmt.setString(1,languageId);
            pStmt.setInt(2,selEnumId);
            pStmt.setInt(3,applicationId);


 	    rs = pStmt.executeQuery();

	    while(rs.next()){
		Integer temp = new Integer(rs.getInt(1));
		String str = new String(temp.toString());
		LookupCodeValue lcv = new LookupCodeValue(str, rs.getString(2));

		vector_ds.addElement(lcv);

	    }


	    rs.close();
            rs = null;
            pStmt.close();
            pStmt = null;
	    TransactionScope.releaseConnection(conn);

	} //end of try block
        catch (SQLException e) {
            e.printStackTrace();
            throw new Exception(e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.toString());
        }
        return vector_ds;

    } //end of method getDatasourceNames

	  public String[] createQuickFilter(Hashtable ht, String func_name) {

	// Quick-filter counterpart of createWorkActionNew. "NEW" calls Create_MAction2, which also
	// takes the DATASOURCE text at position 6, "COPY" calls Create_From_Filter, and "MAP" calls
	// Map_Action. NEW and COPY send the same eight-attribute action object, while MAP binds ids
	// only. The result is {status, count, message}, or {"E","1",message} after the scope is marked
	// for rollback.
	StringBuffer  sb = new StringBuffer();
	OracleConnection conn = null;
        String[] res = new String[3];

        STRUCT qfStruct = null;
        OracleCallableStatement ocs = null;

        try {
	    // Get a Connection.
	    TransactionScope.begin(this);
	    conn = (OracleConnection)TransactionScope.getNewConnection();

	    if(func_name != null && (func_name.equals("NEW") || func_name.equals("COPY"))){ // NEW or COPY
                // register quick_filter data.
		StructDescriptor qfData = StructDescriptor.createDescriptor("SYSTEM.IEU_WP_MACT_OBJ",
                                                                            conn);
		// Same attribute layout as createWorkActionNew, with ACTION_ID at index 0 when present.
		Object[] qfObj = new Object[8];

		//MACTION_DEF_ID => NUMBER,
		if(ht.containsKey("ACTION_ID")){
		    Integer temp = (java.lang.Integer)ht.get("ACTION_ID");
                    qfObj[0] = temp;
		}else qfObj[0] = null;
		//MACTION_PROC_NAME => VARCHAR(100),
		if(ht.containsKey("ActionProc")){
		    String temp = (String) ht.get("ActionProc");
                    qfObj[1] = temp;
		}
		//ML_APPLS_ID => NUMBER,
		if(ht.containsKey("APPLICATION_ID")){
		    Integer temp = (java.lang.Integer)ht.get("APPLICATION_ID");
                    qfObj[2] = temp;
		}
		//MACTION_LBND_KEY => VARCHAR(50),
		if(ht.containsKey("MACTION_DEF_KEY")){
		    String temp = (String) ht.get("MACTION_DEF_KEY");
                    qfObj[3] = temp;
		}
		//MACTION_USR_LABEL => VARCHAR(50),
		if(ht.containsKey("ACTION_USR_LABEL")){
		    String temp = (String) ht.get("ACTION_USR_LABEL");
                    qfObj[4] = temp;
		}
		//MACTION_DESC => VARCHAR(4000),
		if(ht.containsKey("ActionDesc")){
		    String temp = (String) ht.get("ActionDesc");
                    qfObj[5] = temp;
		}
		//SEL_ENUM_ID => NUMBER,
		if(ht.containsKey("SEL_ENUM_ID")){
		    Integer temp = (java.lang.Integer)ht.get("SEL_ENUM_ID");
                    qfObj[6] = temp;
		}
		//MACTION_SELECT_FLAG => VARCHAR(1)
		if(ht.containsKey("ActionSelectFlag")){
		    String temp = (String) ht.get("ActionSelectFlag");
                    qfObj[7] = temp;
		}else qfObj[7] = null;

                qfStruct = new STRUCT(qfData, conn, qfObj);


	    }

		if(func_name != null && func_name.equals("NEW")){
                    sb.append("{ call IEU_WorkPanel_PVT.Create_MAction2  (:1, :2, :3, :4, :5, :6) }");

		} else if(func_name != null && func_name.equals("COPY")){
                    sb.append("{ call IEU_WorkPanel_PVT.Create_From_Filter  (:1, :2, :3, :4, :5, :6) }");

		} else if(func_name != null && func_name.equals("MAP"))
                   sb.append("{ call IEU_WorkPanel_PVT.Map_Action(:1, :2, :3, :4, :5, :6, :7) }");

                ocs = (OracleCallableStatement)conn.prepareCall(sb.toString());

       	        if(func_name != null && func_name.equals("NEW")) {
		    ocs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		    ocs.registerOutParameter(2, java.sql.Types.INTEGER);
		    ocs.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

                    // NEW binds the object at 4, the type flag at 5 and DATASOURCE at 6, each only
                    // when its key is present.
                    ocs.setOracleObject(4, qfStruct);

		    if(ht.containsKey("MACTION_DEF_TYPE_FLAG")){
			String temp = (String)ht.get("MACTION_DEF_TYPE_FLAG");
                        if(temp != null) ocs.setString(5, temp);
		    }

		    if(ht.containsKey("DATASOURCE")){
			String temp = (String)ht.get("DATASOURCE");
                        if(temp != null) ocs.setString(6, temp);
                        else ocs.setString(6, null);
		    }

		} else if(func_name != null && func_name.equals("COPY")){ // COPY

		    ocs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		    ocs.registerOutParameter(2, java.sql.Types.INTEGER);
		    ocs.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

                    // COPY binds the object at 4, PARAM_SET_ID at 5 and the type flag at 6.
                    ocs.setOracleObject(4, qfStruct);

                    if(ht.containsKey("PARAM_SET_ID")){
			Integer temp = (Integer)ht.get("PARAM_SET_ID");
                        if(temp != null){

                            ocs.setInt(5, temp.intValue());
		        }
		    }

                    if(ht.containsKey("MACTION_DEF_TYPE_FLAG")){
                        String temp = (String)ht.get("MACTION_DEF_TYPE_FLAG");
                        if(temp != null) ocs.setString(6, temp);
                    }
		} else if(func_name != null && func_name.equals("MAP")){ // MAP

		    ocs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		    ocs.registerOutParameter(2, java.sql.Types.INTEGER);
		    ocs.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

		    if(ht.containsKey("SEL_ENUM_ID")){
			Integer temp = (java.lang.Integer)ht.get("SEL_ENUM_ID");
                        if(temp != null){
                            ocs.setInt(4, temp.intValue());
		        }
		    }

		    if(ht.containsKey("APPLICATION_ID")){
			Integer temp = (java.lang.Integer)ht.get("APPLICATION_ID");
                        if(temp != null) ocs.setInt(5, temp.intValue());
		    }
                    if(ht.containsKey("PARAM_SET_ID")){
                        Integer temp = (java.lang.Integer)ht.get("PARAM_SET_ID");
                        if(temp != null) ocs.setInt(6, temp.intValue());
		    }


                    if(ht.containsKey("MACTION_DEF_TYPE_FLAG")){
                        String temp = (String)ht.get("MACTION_DEF_TYPE_FLAG");
                        if(temp != null) ocs.setString(7, temp);
                    }


		}

	        ocs.execute();

		String pStatus = ocs.getString(1);
		int pCount  = ocs.getInt(2);
		String pMessage = ocs.getString(3);

                res[0] = pStatus;
		res[1] = new Integer(pCount).toString();
		res[2] = pMessage;

		ocs.close();
		ocs = null;

	        TransactionScope.end(this); //End a transaction



	} // end of try block
        catch(Exception e){
	    try{
		res[0] = "E";
		res[1] = "1";
		res[2] = e.getMessage();
                e.printStackTrace();

                // Roll back.
	        TransactionScope.setRollbackOnly();
                TransactionScope.end(this); //End the transaction
	        if(conn != null)
		    TransactionScope.releaseConnection(conn);
	    } catch(Exception fe){
		res[0] = "E";
		res[1] = "1";
		res[2] = e.getMessage();
                e.printStackTrace();
            }
	}
	return res;
    } //end of method createQuickFilter

    /*********************************************************************************
       returns vector of object of class LookupCodeValue holding the column alias
       ('code') and label ('value') of the datasource columns that are not yet
       parameters of the given action definition and parameter set.
        @param languageId   Language   Id.
        @param datasourceName Grid datasource name.
        @param actionDefId  Action definition id.
        @param paramSetId  Action parameter set id.

      *******************************************************************************/

    public Vector getQFColumnNames(String languageId,
				   String datasourceName,
				   int actionDefId,
                                   int paramSetId)
	throws Exception {

	// Uses the same parameter joins as getActionParams inside a NOT IN subquery on PARAM_NAME. A
	// column therefore counts as used when a parameter of the definition has its alias as name and
	// the set belongs to that definition. Columns come back in QUERY_SEQ order, and a null or
	// empty language falls back to DFLT_LANGUAGE for both uses.
	String methodName = "getQFColumnNames():";
	String LanguageId = languageId;
	StringBuffer  sb = new StringBuffer();
	PreparedStatement pStmt = null;
	ResultSet  rs = null;
	Vector vector_qf = null;

	try {
	    if( (LanguageId == null) || (LanguageId.length() == 0) ) {
		LanguageId = DFLT_LANGUAGE;
	    }

	    //---------------------------------------------------------------------
            // Perform database operation.
	    //---------------------------------------------------------------------
	    OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
            sb.append("select a.grid_col_alias, a.label_text ");
            sb.append("from jtf_grid_cols_tl a, jtf_grid_cols_b b ");
            sb.append("where a.grid_datasource_name = b.grid_datasource_name and ");
            sb.append("a.grid_col_alias = b.grid_col_alias and ");

	    sb.append(" a.language=:1 and  ");
            sb.append("a.grid_datasource_name = :2 and  ");
            // A column alias is compared with the parameter name, so a parameter created from a
            // column must keep the alias as its name to be excluded here.
            sb.append("a.grid_col_alias not in( SELECT pdb.PARAM_NAME ");

            sb.append(" FROM ieu_wp_action_params p, ieu_wp_param_defs_b pdb, ");
	    sb.append(" ieu_wp_param_defs_tl pdtl, ieu_wp_act_param_sets_b sb ");
            sb.append(" WHERE p.WP_ACTION_DEF_ID = :3 ");
	    sb.append(" and p.PARAM_ID = pdb.PARAM_ID ");
            sb.append(" and pdb.PARAM_ID = pdtl.PARAM_ID ");
	    sb.append(" and pdtl.LANGUAGE = :4 ");
            sb.append(" and sb.WP_ACTION_DEF_ID = p.WP_ACTION_DEF_ID ");
	    sb.append(" and sb.ACTION_PARAM_SET_ID = :5 ");

	    sb.append(") order by b.QUERY_SEQ ");

	    pStmt = conn.prepareStatement(sb.toString());
	    pStmt.setString(1,LanguageId);
            pStmt.setString(2,datasourceName);
	    pStmt.setInt(3,actionDefId);
            pStmt.setString(4,LanguageId);
	    pStmt.setInt(5,paramSetId);


	    rs = pStmt.executeQuery();

	    if(rs != null){
                vector_qf = new Vector();

	        while(rs.next ()) {
		    LookupCodeValue lcv = new LookupCodeValue(rs.getString(1), rs.getString(2));

		    vector_qf.addElement(lcv);
	        }//while

	        rs.close();
                rs = null;
	    }

	    pStmt.close();
	    pStmt = null;

	    TransactionScope.releaseConnection(conn);

	} //end of try block
	catch (SQLException e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}
	catch (Exception e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}

	return vector_qf;
    } //end of method getQFColumnNames

	//------------------------------------------------------------------------------------
    // Get Node DS
    //------------------------------------------------------------------------------------

    public Vector getNodeDataSources(int applicationId, String language, int nodeId)
        throws Exception {

	// Returns two parallel Vectors, datasource names and titles, listing the application's grid
	// datasources that are not yet attached to node nodeId, sorted by name. The language is bound
	// as given, and exceptions propagate unchanged.
	Vector nodedsVector = new Vector();

	Vector idVec = new Vector();
	Vector valVec = new Vector();

        // The subquery finds datasources already linked to the node through its enum type; those
        // are left out.
        String sql = "select b.GRID_DATASOURCE_NAME, tl.TITLE_TEXT " +
		 "  from jtf_grid_datasources_b b," +
		 " jtf_grid_datasources_tl tl " +
		 " where b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME " +
		 " and b.APPLICATION_ID = :1 " +
		 " and tl.LANGUAGE = :2 " +
		 " and b.GRID_DATASOURCE_NAME not in ( select ds.DATASOURCE_NAME " +
		 " from ieu_uwq_node_ds ds, ieu_uwq_sel_enumerators e" +
		 "  where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID" +
		 " and e.SEL_ENUM_ID = :3 )" +
		 " order by b.GRID_DATASOURCE_NAME ";

        PreparedStatement pStmt = null;
        ResultSet rs = null;
	OracleConnection conn = null;
        try {

	  conn = (OracleConnection)TransactionScope.getNewConnection();

          pStmt = conn.prepareStatement(sql);
	  pStmt.setInt(1, applicationId);
          pStmt.setString(2, language);
          pStmt.setInt(3, nodeId);
	  rs = pStmt.executeQuery();

	  while(rs.next()) {
	    String choiceId = rs.getString(1);
	    String choiceValue = rs.getString(2);
	    idVec.addElement(choiceId);
	    valVec.addElement(choiceValue);
          }

          nodedsVector.addElement(idVec);
          nodedsVector.addElement(valVec);

	rs.close();
	rs = null;
	pStmt.close();
	pStmt = null;
        TransactionScope.releaseConnection(conn);

 	} //end of try
        catch (SQLException e) {
            throw e;
        } //end of catch (SQLException e)
        catch (Exception e) {
            throw e;
        } //end of catch (Exception e)

       return(nodedsVector);

    } //end of getNodeDataSources

  /**************************************************************************************
        gets the visible columns count
   **************************************************************************************/
    public int getVisibleColCount(int paramSetId)
	throws Exception {

	//---------------------------------------------------------------------------
	// Prepare any vital data.
	//---------------------------------------------------------------------------
	String methodName = "getVisibleColCount():";
	// Counts the parameters of paramSetId whose property 10006 (VISIBLE_CONST) is PROPERTY_TRUE.
	// The join to IEU_WP_PROPERTIES_B also requires that property to be defined there.
	// createFilterColumn and updateFilterColumn run a similar count inline, without that join, to
	// choose a display order.
	String language = null;
        StringBuffer  sb = new StringBuffer();
	PreparedStatement pStmt = null;

	ResultSet  rs = null;
	int colCount = 0;

	try {

	    //---------------------------------------------------------------------
	    // Ensure the language parameter is of a valid value.
	    //---------------------------------------------------------------------
	    if ((language == null) || (language != null && language.length () == 0)) {
		language = GeneralPreference.getDefaultLanguage ();
	    }

	    //---------------------------------------------------------------------
            // Perform database operation.
	    //---------------------------------------------------------------------

	    OracleConnection conn =  (OracleConnection)TransactionScope.getNewConnection();

	    sb = new StringBuffer();
	    sb.append("select  count(a.PARAM_ID) ");
	    sb.append(" FROM ieu_wp_param_props_b a, IEU_WP_PROPERTIES_B b ");
	    sb.append(" WHERE a.PROPERTY_ID = b.PROPERTY_ID ");
	    sb.append(" and a.PROPERTY_ID = 10006 ");
	    sb.append(" and a.ACTION_PARAM_SET_ID = :1 ");
	    sb.append(" and a.PROPERTY_VALUE = :2 ");


	    pStmt = conn.prepareStatement(sb.toString());

	    pStmt.setInt(1,paramSetId);
	    pStmt.setString(2,"PROPERTY_TRUE");

	    rs = pStmt.executeQuery ();

	    if(rs != null){
	        while(rs.next ()) {
			    colCount = rs.getInt(1);
	        }//while
	        rs.close();
                rs = null;
	    }

	    pStmt.close();
	    pStmt = null;

	    TransactionScope.releaseConnection(conn);

	} //end of try block
	catch (SQLException e) {

	    e.printStackTrace();
	    throw new Exception (e.toString());
	}
	catch (Exception e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}

	return colCount;
    } //end of method getVisibleColCount

  /**************************************************************************************
       Get the column's label and lbnd data type
   **************************************************************************************/

    public Vector getColLbndtype(String dsName, String colAlias) throws Exception {

	// Returns (label, type name) pairs for column colAlias of datasource dsName, in the default
	// language.
	String methodName = "getColLbndtype ():";
	String language = null;
        StringBuffer  sb = new StringBuffer();
	PreparedStatement pStmt = null;
	ResultSet  rs = null;
	Vector vLbndtype = null;
	try {
	    //---------------------------------------------------------------------
	    // Ensure the language parameter is of a valid value.
	    //---------------------------------------------------------------------
	    if ((language == null) || (language != null && language.length () == 0)) {
		language = GeneralPreference.getDefaultLanguage ();
	    }

	    //---------------------------------------------------------------------
            // Perform database operation.
	    //---------------------------------------------------------------------

	    OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();

            sb.append("select  a.label_text, b.DATA_TYPE_CODE ");

	    sb.append(" from jtf_grid_cols_tl a, jtf_grid_cols_b b where ");

	    sb.append(" a.grid_datasource_name = b.grid_datasource_name and ");
	    sb.append(" a.grid_col_alias = b.grid_col_alias and ");

            sb.append(" a.grid_datasource_name = :1 ");
	    sb.append(" and a.GRID_COL_ALIAS = :2 ");
	    sb.append(" and a.language = :3 ");

	    pStmt = conn.prepareStatement(sb.toString());

	    pStmt.setString(1,dsName);
	    pStmt.setString(2,colAlias);
	    pStmt.setString(3,language);

	    rs = pStmt.executeQuery ();
	    String labelText = null;
	    String sLbndType = null;

	    if(rs != null){
		vLbndtype = new Vector();

		while(rs.next ()) {
			    labelText = rs.getString(1);
        sLbndType = rs.getString(2);
                // The one-letter codes N, C, L and D, in either case, become NUMBER, CHAR, LONG
                // and DATE; any other code passes through unchanged. Example: "c" becomes "CHAR".
                if(sLbndType.equalsIgnoreCase("N")) sLbndType = "NUMBER";
                else if(sLbndType.equalsIgnoreCase("C")) sLbndType = "CHAR";
                else if(sLbndType.equalsIgnoreCase("L")) sLbndType = "LONG";
		else if(sLbndType.equalsIgnoreCase("D")) sLbndType = "DATE";

     vLbndtype.addElement(labelText);
     vLbndtype.addElement(sLbndType);
	        }//while
	        rs.close();
                rs = null;
	    } // end of rs

	    pStmt.close();
	    pStmt = null;

	    TransactionScope.releaseConnection(conn);

	} //end of try block
	catch (SQLException e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}
	catch (Exception e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}

	return vLbndtype;
    }
    /**
     * @param SqlStatement query returning the meaning and the code columns
     * @return Vector holding a status code ("0", "-1" or "-2") followed by the LookupCodeValue vector or a message
     * @throws Exception
     */
    public Vector getQFDefaultValue(String SqlStatement)
      throws Exception
    {
      // Runs the SQL text it is given exactly as it is, through a plain Statement. A SQLException
      // is reported inside the result, with the driver's message as element 1, instead of being
      // thrown.
      String METHOD_NAME = "getQFDefaultValue():";

      StringBuffer temp             = new StringBuffer();
      Vector returnVec              = new Vector();
      String langCode               = null;
      ResultSet rs                  = null;
      Vector results = new Vector();
      String[] returnVals = new String[3];

      try
      {
        if (langCode == null || langCode != null && langCode.length() == 0)
          langCode = GeneralPreference.getDefaultLanguage();

        OracleConnection conn =
          (OracleConnection) TransactionScope.getNewConnection();
        Statement stst = conn.createStatement();

        StringBuffer sql =
          new StringBuffer("");

        sql.append(SqlStatement);

        rs = stst.executeQuery(sql.toString());

        if (rs != null)
        {
          while (rs.next())
          {
            // Column 1 becomes the value and column 2 the code, so the statement must return the
            // displayed text first.
            results.addElement(new LookupCodeValue(rs.getString(2),rs.getString(1)));
          }
          rs.close();
          rs = null;
        }

        if (results != null && results.size() > 0)
        {
          returnVec.addElement("0");
          returnVec.addElement(results);
        }
        else
        {
          returnVec.addElement("-1");
          returnVec.addElement("IEU_PROV_QF_RETURN_NULL");
        }
        stst.close();
        TransactionScope.releaseConnection(conn);

      }
      catch (SQLException e)
      {
        returnVec.addElement("-2");
        returnVec.addElement(e.getMessage());
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        throw new Exception(e.toString());
      }

      return returnVec;

    }

    public String[] createFilterColumn(Hashtable ParamDefAttributeHash, Hashtable ParamPropsAttributeHash, String postActionFlag,String checkDefaultSuSelected)
    {
      // Creates a filter column parameter in one scope, like createParameter. Create_Param_Defs
      // returns the new parameter id, each property in ParamPropsAttributeHash becomes a
      // Create_Param_Props call for that id and PARAM_SET_ID, and UpdateParamProps runs for the
      // application. A null or "S" status counts as success. postActionFlag is not read.
      StringBuffer sql         = new StringBuffer();
      OracleConnection conn    = null;
      CallableStatement stmt1  = null;
      CallableStatement stmt2  = null;
      PreparedStatement pStmt5 = null;
      PreparedStatement pStmt6 = null;
      ResultSet rs5            = null;
      String x_mesg_tkn        = "";
      String x_status          = "";
      int x_msg_count          = 1;
      String x_id              = "";
      StringBuffer cmTypeBuf = new StringBuffer();
      int x_status_count =0;
      int x_prop_count =0;
      int paramObjId =0;
      int actionIdVal = 0;
      Integer actionIdObj =null;
      int paramSetIdVal = 0;
      int paramIdVal = 0;
      int displayOrder = 0;
      Integer paramSetIdObj =null;
      String [] returnArr = new String[3];
      int applicationId  = 0;
      Integer applicationIdObj = null;
      PreparedStatement pStmt1 =null;
      ResultSet rs1 =null;
      try
      {
        TransactionScope.begin(this);
        conn =  (OracleConnection)TransactionScope.getNewConnection();

        // Call CreateParamDef
        sql.append("{ call IEU_WorkPanel_PVT.Create_Param_Defs  (:1,:2,:3,:4,:5) }")  ;


        stmt1 = (OracleCallableStatement)conn.prepareCall(sql.toString());
        ((OracleCallableStatement)stmt1).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
        ((OracleCallableStatement)stmt1).registerOutParameter(2, OracleTypes.INTEGER);
        ((OracleCallableStatement)stmt1).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);

        //create ParamDef
        StructDescriptor cmObj4Desc = null;
        cmObj4Desc = StructDescriptor.createDescriptor ("SYSTEM.IEU_WP_ACT_PARAM_OBJ", conn);
        Object[] fields_Filter4 = new Object[7];
        // Attribute 0 stays null, so no existing parameter id is passed.
        fields_Filter4[0] = null; // param_obj_id
        if (ParamDefAttributeHash.containsKey("ACTION_ID"))
        fields_Filter4[1] = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
        if (ParamDefAttributeHash.containsKey("ParamName"))
        fields_Filter4[2] = ((String) ParamDefAttributeHash.get("ParamName"));
        if (ParamDefAttributeHash.containsKey("DATA_TYPE"))
        fields_Filter4[3] = ((String) ParamDefAttributeHash.get("DATA_TYPE"));
         else fields_Filter4[3] = null;

        if (ParamDefAttributeHash.containsKey("ParamLabel"))
        fields_Filter4[4] = ((String) ParamDefAttributeHash.get("ParamLabel"));
        if (ParamDefAttributeHash.containsKey("PARAM_DESC"))
        fields_Filter4[5] = ((String) ParamDefAttributeHash.get("PARAM_DESC"));
        if (ParamDefAttributeHash.containsKey("APPLICATION_ID"))
        fields_Filter4[6] = ((Integer) ParamDefAttributeHash.get("APPLICATION_ID"));
        OracleCallableStatement ocstmt =
          (OracleCallableStatement) stmt1;
        ocstmt.setOracleObject(4, new STRUCT(cmObj4Desc, conn, fields_Filter4));
        ((OracleCallableStatement)stmt1).registerOutParameter(5, OracleTypes.INTEGER);

        stmt1.execute();
        x_status = ((OracleCallableStatement)stmt1).getString(1);
        x_msg_count = ((OracleCallableStatement)stmt1).getInt(2);
        x_mesg_tkn = ((OracleCallableStatement)stmt1).getString(3);
        // Position 5 returns the id that the property calls below use as the parameter id.
        paramObjId = ((OracleCallableStatement)stmt1).getInt(5);
        stmt1.close();
        returnArr[0] = x_status ;
        returnArr[1] = (new Integer(x_msg_count)).toString();
        returnArr[2] = x_mesg_tkn;
        //Return error message if unsuccessful

        if(!((x_status == null) || (x_status != null && x_status.equals("S"))))
        {
          // A failed definition call rolls back and returns the definition's result before any
          // property is written.
          TransactionScope.setRollbackOnly();
          TransactionScope.end(this);
          if (conn !=null)
            TransactionScope.releaseConnection(conn);
          return returnArr;
        }

        //Call Create_Param_Props
        Integer actionIdInt = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
        if(actionIdInt != null)
        actionIdVal = actionIdInt.intValue();

        if(ParamDefAttributeHash.containsKey("PARAM_SET_ID"))
        paramSetIdObj=  ((Integer) ParamDefAttributeHash.get("PARAM_SET_ID"));
        if(paramSetIdObj != null)
        paramSetIdVal = paramSetIdObj.intValue();

        paramIdVal = paramObjId;

        if(ParamPropsAttributeHash != null && ParamPropsAttributeHash.size() > 0)
        {
          // When the default SU flag is Y, property 10000 gets the next
          // display order within the param set.
          if (checkDefaultSuSelected !=null && checkDefaultSuSelected.equalsIgnoreCase("Y"))
          {
            // The display order for a new column is the number of visible parameters in the set
            // plus one. Example: 3 visible give "4".
            pStmt1 = conn.prepareStatement(  "select count(param_id) from ieu_wp_param_props_b  b    where property_id = 10006 and action_param_set_id = :1  and property_value = :2 ");
            pStmt1.setInt(1,paramSetIdVal);
            pStmt1.setString(2,"PROPERTY_TRUE");

            rs1 = pStmt1.executeQuery();
            if (rs1 !=null)
            {
              if (rs1.next())
                x_status_count = rs1.getInt(1);
              displayOrder = x_status_count+1;
              rs1.close();
              rs1 =null;
            }
            pStmt1.close();
            pStmt1 =null;
            // Stored into the caller's map, overriding any 10000 entry it passed.
            ParamPropsAttributeHash.put(new Integer(10000),Integer.toString(displayOrder));
          }

          Enumeration e4 = ParamPropsAttributeHash.keys();

          while (e4.hasMoreElements())
          {
            //declare stored procedure parameters for Create_Param_Props
            Object efel4 = e4.nextElement();
            int propertyIdVal = (new Integer(efel4.toString())).intValue();


            String  valVl  = ParamPropsAttributeHash.get(efel4).toString();


            // For each entry, create a new param prop.
            stmt2 =  (OracleCallableStatement)conn.prepareCall(
                    "{ call IEU_WorkPanel_PVT.Create_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");

            ((OracleCallableStatement)stmt2).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
            ((OracleCallableStatement)stmt2).registerOutParameter(2, OracleTypes.INTEGER);
            ((OracleCallableStatement)stmt2).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);
            ((OracleCallableStatement)stmt2).setInt(4, paramIdVal);
            ((OracleCallableStatement)stmt2).setInt(5, propertyIdVal);

            //For property 10000 an empty value is stored as null
            if (propertyIdVal == 10000)
            {
              // The text "null" leaves position 6 unbound for property 10000.
              if(valVl != null && !valVl.equals("") && !valVl.equals("null"))
              {
                ((OracleCallableStatement)stmt2).setString(6, valVl);
              }
              else if (valVl != null && valVl.equals(""))
              {
                ((OracleCallableStatement)stmt2).setNull(6, OracleTypes.NULL);
              }
            }
            else
            {
              ((OracleCallableStatement)stmt2).setString(6, valVl);
            }

            ((OracleCallableStatement)stmt2).setInt(7, paramSetIdVal);

            ((OracleCallableStatement)stmt2).executeUpdate();

            x_status = ((OracleCallableStatement)stmt2).getString(1);
            x_prop_count = ((OracleCallableStatement)stmt2).getInt(2);
            x_mesg_tkn = ((OracleCallableStatement)stmt2).getString(3);

            //If unsuccessful, keep the error message and roll back.
            if( !((x_status == null) || (x_status != null && x_status.equals("S"))) )
            {
              returnArr[0] = x_status;
              returnArr[1] = (new Integer(x_prop_count)).toString();
              returnArr[2] = x_mesg_tkn;
              TransactionScope.setRollbackOnly();
            }
            ((OracleCallableStatement)stmt2).close();
          }
        }


        //Update work action properties
        if(ParamDefAttributeHash.containsKey("APPLICATION_ID"))
          applicationIdObj = ((Integer) ParamDefAttributeHash.get("APPLICATION_ID"));
        if(applicationIdObj != null)
          applicationId = applicationIdObj.intValue();

        sql.setLength(0);
        // Reuses the same buffer after setLength(0) for the final application-level call.
        sql.append("{ call IEU_WP_ACTION_PVT.UpdateParamProps(:1,:2,:3,:4) }")  ;

        OracleCallableStatement ocStmt = (OracleCallableStatement)conn.prepareCall(sql.toString());
        ocStmt.registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
        ocStmt.registerOutParameter(2, OracleTypes.INTEGER);
        ocStmt.registerOutParameter(3, OracleTypes.VARCHAR,0,4000);

        ocStmt.setInt(4,applicationId);

        ocStmt.executeUpdate();

        x_status = ocStmt.getString(1);
        x_msg_count = ocStmt.getInt(2);
        x_mesg_tkn = ocStmt.getString(3);


        //Keep error message and roll back if unsuccessful
        if ( (x_status != null && !x_status.equals("") && !x_status.equals("null") && !x_status.equals("S")) )
        {
          returnArr[0] = x_status;
          returnArr[1] = (new Integer(x_msg_count)).toString();
          returnArr[2] = x_mesg_tkn;
          TransactionScope.setRollbackOnly();
        }

        ocStmt.close();
        ocStmt = null;
        TransactionScope.end(this);
        return returnArr;


      }
      catch (Exception ex) {
        try
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          TransactionScope.setRollbackOnly();
          TransactionScope.end(this);
          if (conn !=null)
            TransactionScope.releaseConnection(conn);
          return returnArr;
        }
        catch(Exception e2)
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          return returnArr;
        }

      }

    } // end createFilterColumn

    public String[] updateFilterColumn(Hashtable ParamDefAttributeHash,Hashtable ParamPropsAttributeHash,String clearNullFlag )
    {
      // Updates a filter column: Update_Param_Defs runs with PARAM_ID as attribute 0, then
      // Update_Column_Props runs for every property entry of PARAM_ID in PARAM_SET_ID, all in one
      // scope. The result is the definition call's, unless a property call fails, in which case
      // that call's result replaces it.
      StringBuffer sql = new StringBuffer();
      OracleConnection conn = null;
      CallableStatement stmt1 = null;
      CallableStatement stmt2 = null;
      PreparedStatement pStmt5 = null;
      ResultSet rs5 = null;
      String x_mesg_tkn        = "";
      String x_status          = "";
      int x_msg_count             =1;
      String x_id              = "";
      StringBuffer cmTypeBuf = new StringBuffer();
      int x_status_count =0;
      int x_prop_count =0;
      int paramObjId =0;
      Integer paramObjIdObj = null;
      int actionIdVal = 0;
      Integer actionIdObj =null;
      int paramSetIdVal = 0;
      int paramIdVal = 0;
      int displayOrder = 0;
      Integer paramSetIdObj =null;
      String [] returnArr = new String[3];
      PreparedStatement pStmt1 =null;
      ResultSet rs1 =null;
      try
      {
        TransactionScope.begin(this);
        conn =  (OracleConnection)TransactionScope.getNewConnection();


        //Call UpdateParamDef
        sql.append("{ call IEU_WorkPanel_PVT.Update_Param_Defs  (:1,:2,:3,:4) }")  ;


        stmt1 =   (OracleCallableStatement)conn.prepareCall(sql.toString());
        ((OracleCallableStatement)stmt1).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
        ((OracleCallableStatement)stmt1).registerOutParameter(2, OracleTypes.INTEGER);
        ((OracleCallableStatement)stmt1).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);

        //build ParamDef
        StructDescriptor cmObj4Desc = null;
        cmObj4Desc = StructDescriptor.createDescriptor ("SYSTEM.IEU_WP_ACT_PARAM_OBJ", conn);
        Object[] fields_Filter4 = new Object[7];
        // PARAM_ID names the definition being updated.
        if (ParamDefAttributeHash.containsKey("PARAM_ID"))
        fields_Filter4[0] = ((Integer) ParamDefAttributeHash.get("PARAM_ID"));
        if (ParamDefAttributeHash.containsKey("ACTION_ID"))
        fields_Filter4[1] = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
        if (ParamDefAttributeHash.containsKey("ParamName"))
        fields_Filter4[2] = ((String) ParamDefAttributeHash.get("ParamName"));
        else fields_Filter4[2] = null;
        if (ParamDefAttributeHash.containsKey("DATA_TYPE"))
        fields_Filter4[3] = ((String) ParamDefAttributeHash.get("DATA_TYPE"));
        else fields_Filter4[3] = null;
        if (ParamDefAttributeHash.containsKey("ParamLabel"))
        fields_Filter4[4] = ((String) ParamDefAttributeHash.get("ParamLabel"));
        if (ParamDefAttributeHash.containsKey("PARAM_DESC"))
        fields_Filter4[5] = ((String) ParamDefAttributeHash.get("PARAM_DESC"));
        if (ParamDefAttributeHash.containsKey("APPLICATION_ID"))
        fields_Filter4[6] = ((Integer) ParamDefAttributeHash.get("APPLICATION_ID"));
        OracleCallableStatement ocstmt =
          (OracleCallableStatement) stmt1;
        ocstmt.setOracleObject(4, new STRUCT(cmObj4Desc, conn, fields_Filter4));

        stmt1.execute();
        x_status = ((OracleCallableStatement)stmt1).getString(1);
        x_msg_count = ((OracleCallableStatement)stmt1).getInt(2);
        x_mesg_tkn = ((OracleCallableStatement)stmt1).getString(3);

        stmt1.close();

        returnArr[0] = x_status;
        returnArr[1] = (new Integer(x_msg_count)).toString();
        returnArr[2] = x_mesg_tkn;


        /* If successful update ParamProps, otherwise return error*/
        if(!((x_status == null) || (x_status != null && x_status.equals("S"))))
        {
          TransactionScope.setRollbackOnly();
          TransactionScope.end(this);
          if (conn !=null)
            TransactionScope.releaseConnection(conn);
          return returnArr;
        }

        Integer actionIdInt = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
        if(actionIdInt != null)
        actionIdVal = actionIdInt.intValue();

        if(ParamDefAttributeHash.containsKey("PARAM_ID"))
        paramObjIdObj = ((Integer) ParamDefAttributeHash.get("PARAM_ID"));

        if(paramObjIdObj != null)
        paramIdVal = paramObjIdObj.intValue();

        if(ParamDefAttributeHash.containsKey("PARAM_SET_ID"))
        paramSetIdObj=  ((Integer) ParamDefAttributeHash.get("PARAM_SET_ID"));
        if(paramSetIdObj != null)
        paramSetIdVal = paramSetIdObj.intValue();

        if(ParamPropsAttributeHash != null && ParamPropsAttributeHash.size() > 0)
        {

          // clearNullFlag N clears property 10000; clearNullFlag Y sets it to the
          // next display order within the param set; otherwise it is left as passed.
          if(clearNullFlag !=null && clearNullFlag.equalsIgnoreCase("N") )
          {
            ParamPropsAttributeHash.put(new Integer(10000),"");

          }
          else if(clearNullFlag !=null && clearNullFlag.equalsIgnoreCase("Y")  )
          {
            // Count the params in the set with property 10006 set to true;
            // the display order is that count plus one.
            pStmt1 = conn.prepareStatement(  "select count(param_id) from ieu_wp_param_props_b  b    where property_id = 10006 and action_param_set_id = :1  and property_value = :2 ");
            pStmt1.setInt(1,paramSetIdVal);
            pStmt1.setString(2,"PROPERTY_TRUE");

            rs1 = pStmt1.executeQuery();
            if (rs1 !=null)
            {
              if (rs1.next())
                x_status_count = rs1.getInt(1);
              displayOrder = x_status_count+1;
              rs1.close();
              rs1 =null;
            }
            pStmt1.close();
            pStmt1 =null;
            // The caller's map is changed in place.
            ParamPropsAttributeHash.put(new Integer(10000),Integer.toString(displayOrder));
          }


          Enumeration e4 = ParamPropsAttributeHash.keys();


          while (e4.hasMoreElements())
          {
            Object efel4 = e4.nextElement();
            int propertyIdVal = (new Integer(efel4.toString())).intValue();

            String  valVl  = ParamPropsAttributeHash.get(efel4).toString();

            // Update_Column_Props is used here, whereas the other update paths call
            // Update_Param_Props.
            stmt2 = (OracleCallableStatement)conn.prepareCall(
                    "{ call IEU_WorkPanel_PVT.Update_Column_Props(:1,:2,:3,:4,:5,:6,:7) }");

            ((OracleCallableStatement)stmt2).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
            ((OracleCallableStatement)stmt2).registerOutParameter(2, OracleTypes.INTEGER);
            ((OracleCallableStatement)stmt2).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);
            ((OracleCallableStatement)stmt2).setInt(4, paramIdVal);
            ((OracleCallableStatement)stmt2).setInt(5, propertyIdVal);

            //For property 10000 an empty value is passed as an empty string
            if (propertyIdVal == 10000)
            {
              // Unlike createFilterColumn, which sends NULL, an empty value goes as "". The text
              // "null" leaves position 6 unbound.
              if(valVl != null && !valVl.equals("") && !valVl.equals("null"))
              {
                ((OracleCallableStatement)stmt2).setString(6, valVl);
              }
              else if (valVl != null && valVl.equals(""))
              {
                ((OracleCallableStatement)stmt2).setString(6, "");
              }
            }
            else
            {
              ((OracleCallableStatement)stmt2).setString(6, valVl);
            }



            ((OracleCallableStatement)stmt2).setInt(7, paramSetIdVal);
            ((OracleCallableStatement)stmt2).executeUpdate();

            x_status = ((OracleCallableStatement)stmt2).getString(1);
            x_prop_count = ((OracleCallableStatement)stmt2).getInt(2);
            x_mesg_tkn = ((OracleCallableStatement)stmt2).getString(3);


            if( !((x_status == null) || (x_status != null && x_status.equals("S"))) )
            {
              returnArr[0] = x_status;
              returnArr[1] = (new Integer(x_prop_count)).toString();
              returnArr[2] = x_mesg_tkn;
              TransactionScope.setRollbackOnly();
            }
            ((OracleCallableStatement)stmt2).close();
          }
        }
        TransactionScope.end(this);

      }
      catch (Exception ex)
      {
        try
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          TransactionScope.setRollbackOnly();
          TransactionScope.end(this);

          if (conn !=null)
            TransactionScope.releaseConnection(conn);
          return returnArr;
        }
        catch(Exception e2)
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          return returnArr;
        }

      }

      return returnArr;

    }

    public String[] updateQFdtlsCOlumns(Hashtable ParamDefAttributeHash, Hashtable ParamPropsAttributeHash,Vector deletedPramProps) throws Exception
    {
      // Quick-filter twin of updateActdtlsParams. updateWorkAction runs on this scope's
      // connection, ParamPropsAttributeHash maps parameter ids to display positions written as
      // property 10000, the first failed update stops the loop, and deletedPramProps are removed
      // from the set afterwards. When properties were sent and all succeeded, the result is {"S",
      // null, null}.
      StringBuffer sql = new StringBuffer();
      OracleConnection conn = null;
      CallableStatement stmt2 = null;
      boolean x_pass = true;
      String x_mesg_tkn        = "";
      String x_status          = "";
      String[] returnArr = new String[3];
      String[] returnArrTmp = new String[3];
      boolean deletePropSuccess = false;
      int x_msg_count             =1;
      String x_id              = "";

      int x_prop_count =0;
      int paramObjId =0;
      Integer paramObjIdObj = null;
      int actionIdVal = 0;
      Integer actionIdObj =null;
      int paramSetIdVal = 0;
      int paramIdVal = 0;

      Integer paramSetIdObj =null;
      try
      {
        TransactionScope.begin(this);
        conn =  (OracleConnection)TransactionScope.getConnection();

        //Update work action
        returnArrTmp = updateWorkAction(ParamDefAttributeHash,conn);
        // A null status from the action update counts as failure here, and its array becomes the
        // result.
        if ( (returnArrTmp[0] != null && returnArrTmp[0].equals("S")) )
        {

          Integer actionIdInt = ((Integer) ParamDefAttributeHash.get("ACTION_ID"));
          if(actionIdInt != null)
          actionIdVal = actionIdInt.intValue();

          if(ParamDefAttributeHash.containsKey("PARAM_ID"))
          paramObjIdObj = ((Integer) ParamDefAttributeHash.get("PARAM_ID"));

          if(paramObjIdObj != null)
          paramIdVal = paramObjIdObj.intValue();

          if(ParamDefAttributeHash.containsKey("PARAM_SET_ID"))
          paramSetIdObj=  ((Integer) ParamDefAttributeHash.get("PARAM_SET_ID"));
          if(paramSetIdObj != null)
          paramSetIdVal = paramSetIdObj.intValue();

          if(ParamPropsAttributeHash != null && ParamPropsAttributeHash.size() > 0)
          {
            Enumeration e4 = ParamPropsAttributeHash.keys();

            // x_pass ends the loop after the first failing entry, which is also closed before the
            // break.
            while (e4.hasMoreElements() && x_pass)
            {
              Object efel4 = e4.nextElement();
              int propertyIdVal = (new Integer(efel4.toString())).intValue();
              String  valVl  = ParamPropsAttributeHash.get(efel4).toString();

              stmt2 = (OracleCallableStatement)conn.prepareCall(
              "{ call IEU_WorkPanel_PVT.Update_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");

              ((OracleCallableStatement)stmt2).registerOutParameter(1, OracleTypes.VARCHAR,0,4000);
              ((OracleCallableStatement)stmt2).registerOutParameter(2, OracleTypes.INTEGER);
              ((OracleCallableStatement)stmt2).registerOutParameter(3, OracleTypes.VARCHAR,0,4000);
              ((OracleCallableStatement)stmt2).setInt(4, propertyIdVal);
              ((OracleCallableStatement)stmt2).setInt(5, 10000);

              // An empty value is stored as NULL, and the text "null" leaves position 6 unbound.
              if(valVl != null && !valVl.equals("") && !valVl.equals("null"))
              {
                ((OracleCallableStatement)stmt2).setString(6, valVl);
              }
              else if (valVl != null && valVl.equals(""))
              {
                ((OracleCallableStatement)stmt2).setNull(6, OracleTypes.NULL);
              }
              ((OracleCallableStatement)stmt2).setInt(7, paramSetIdVal);
              ((OracleCallableStatement)stmt2).executeUpdate();

              x_status = ((OracleCallableStatement)stmt2).getString(1);
              x_prop_count = ((OracleCallableStatement)stmt2).getInt(2);
              x_mesg_tkn = ((OracleCallableStatement)stmt2).getString(3);

              if( !((x_status == null) || (x_status != null && x_status.equals("S"))) )
              {
                returnArr[0] = x_status;
                returnArr[1] = (new Integer(x_prop_count)).toString();
                returnArr[2] = x_mesg_tkn;
                x_pass = false;
                ((OracleCallableStatement)stmt2).close();
                break;
              }
              ((OracleCallableStatement)stmt2).close();

            } // end of while


            if(x_pass)
            {
              returnArr[0] = "S";
            }


          } // end of prop

          //Delete properties
          if(x_status != null && x_status.equals("S"))
          {

            // Deletes run only when the last property call returned "S". deleteParams uses this
            // connection and the set id.
            if(deletedPramProps != null && deletedPramProps.size() > 0)
            {
              deletePropSuccess = deleteParams(deletedPramProps,conn,paramSetIdVal);
            }
            else
            {
              deletePropSuccess = true;
            }

            if( deletePropSuccess )
            returnArrTmp[0] = "S";
            else
            returnArrTmp[0] = "E";
            x_pass = true;
          }

        } // end of work action
        else
        {
          x_pass = false;
          // return the errors
          returnArr = returnArrTmp;
        }
        if(!x_pass)
        TransactionScope.setRollbackOnly();


      }
      catch (SQLException e)
      {
        TransactionScope.setRollbackOnly();
        e.printStackTrace();
        throw e;
      }
      catch (Exception ex)
      {
        try
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          TransactionScope.setRollbackOnly();
          return returnArr;
        }
        catch(Exception e2)
        {
          returnArr[0] = "E";
          returnArr[1] = "1";
          returnArr[2] = ex.getMessage();
          ex.printStackTrace();
          return returnArr;
        }

      }
      finally
      {
        TransactionScope.end(this);
        if(conn !=null)
        TransactionScope.releaseConnection(conn);
      }

      return returnArr;

    }

  /**
   * Manual test: starts a guest session, then creates one filter column through createFilterColumn
   * using sample attribute and property tables.
   */
  public static void main(String[] args) {
    Date test = null;
    test = new Date();
    java.sql.Connection con = null;
    try   {
          IEUWorkPanelMgr pud = new IEUWorkPanelMgr();
          pud.init("IEU");

          Hashtable paramDefAttrHash = new Hashtable();


          // uses for inserting for IEU_WP_ACT_PARAM_OBJ
          paramDefAttrHash.put("APPLICATION_ID",Integer.valueOf("696"));
          // These values are Integer because createFilterColumn casts these keys to Integer.
          paramDefAttrHash.put("ACTION_ID",Integer.valueOf("10054"));
          paramDefAttrHash.put("PARAM_SET_ID",Integer.valueOf("10203"));
          paramDefAttrHash.put("ParamName","TASK_NUMBER");
          paramDefAttrHash.put("ParamLabel","Number");
          paramDefAttrHash.put("PARAM_DESC","DESC");
          paramDefAttrHash.put("DATA_TYPE","CHAR");

          // uses for inserting for IEU_WP_PARAM_PROPS_B/TL
          Hashtable colPropHash = new Hashtable();

          // Keys are property ids. Going by the constants above: 10006 visible, 10005 required,
          // 10004 navigable, 10036 filter list category, 10022 no default value, 10037 list query,
          // 10001 value override, 10007 hint text, 10002 component id, 10009 parameter prompt and
          // 10008 tooltip text.
          colPropHash.put(new Integer(10006),"PROPERTY_FALSE");
          colPropHash.put(new Integer(10005),"PROPERTY_TRUE");
          colPropHash.put(new Integer(10004),"PROPERTY_TRUE");
          colPropHash.put(new Integer(10036),"1");
          colPropHash.put(new Integer(10022),"");
          colPropHash.put(new Integer(10037),"select meaning,'owned_flag = '||''''||lookup_code||'''' from fnd_lookup_values  where view_application_id = 696  and lookup_type = 'IEU_NODE_LABELS' and lookup_code in ('A','O')");
          colPropHash.put(new Integer(10001),"PROPERTY_FALSE");
          colPropHash.put(new Integer(10007),"NUMBERH");
          colPropHash.put(new Integer(10002),"10003");
          colPropHash.put(new Integer(10009),"NUMBERP");
          colPropHash.put(new Integer(10008),"NUMBERT");

          // The third argument fills postActionFlag, which createFilterColumn does not read. "N"
          // as the fourth means no display order entry 10000 is added.
          String[] errors =  pud.createFilterColumn(paramDefAttrHash,colPropHash,"US","N");


         if (errors[0]!= null && !(errors[0].equals("")) &&
         !(errors[0].equals("null")) && !(errors[0].equals("S")))
          {

              if(errors[2] != null && (!errors[2].equals("")) && (!errors[2].equals("null")) )
              {
                  StringTokenizer tokenErrors= new StringTokenizer(errors[2], ",");
                  while(tokenErrors.hasMoreTokens())
                  {
                          tokenErrors.nextToken();
                  }
              }
           }



    }
    catch (FrameworkException e)
    {
      e.printStackTrace();
    }
    catch (java.lang.Exception ex){
    }
  }

}
