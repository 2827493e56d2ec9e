package oracle.apps.fnd.oam.bizflow.bobj;

import java.io.IOException;
import java.io.Reader;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/*============================================================================
 |  DESCRIPTION
 |      This class captures Biz Flow and all the components and Work Item
 |      types related to them. This class can be used for hierarchy retrieval.
 |      The methods for retrieval from DB are divided into simpler ones.
 |
 +==========================================================================*/

public class BflowTree implements BflowXMLConstants
{

  public static final String RCS_ID = "$Header: BflowTree.java 120.4 2008/01/11 12:59:42 jdoe noship $";

  private BflowXMLParser mParser = null;
  private Hashtable mApplicationsIdHash;
  private java.util.Date mLastUpdated; // used to record when BizFlow was last
                                       // refreshed

  // =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =
  // DB Strings

  /* Need to do a select on the CLOB column
   */
  private static final String SQL_GET_BIZFLOW_MODEL =
    " select biz_flow_model_xml, last_update_date " +
    " from fnd_oam_bf_model " +
    " where biz_flow_key = :1 ";


  private static final String SQL_GET_WIT_INFO =
    " select item_type, count_errored_items, count_active_items " +
    " from fnd_oam_bf_wit_info ";

  private static final String SQL_GET_COMP_INFO =
    " select component_type, component_appl_id, component_id, " +
    " count_alerts, count_errored_requests, setup_status, test_status, " +
    " diagnostic_test_status, count_running_requests, count_form_sessions, " +
    " count_ssf_sessions " +
    " from fnd_oam_bf_comp_info ";

  private static final String SQL_GET_BFLOW_ROLLUP_INFO =
    " select biz_flow_key, " +
    " count_alerts, count_errored_requests, count_errored_work_items, " +
    " setup_status, test_status, diagnostic_test_status, " +
    " count_running_requests, count_form_sessions, count_ssf_sessions, " +
    " count_active_work_items, last_update_date " +
    " from fnd_oam_bf_rollup_info ";

  /**
   * Customized rows are read first. A seeded row is kept only when no customized row has the same
   * "flow:item_type" string, so a customization overrides the seed. Because of the union, each
   * pair comes back once.
   */
  private static final String SQL_GET_WIT_MON_FLAG =
    " select " +
    "  fbc.biz_flow_key, fbc.item_type, fbc.monitored_flag " +
    "  from fnd_oam_bf_wit_cust fbc " +
    " union " +
    " select " +
    "  fb.biz_flow_key, fb.item_type, fb.monitored_flag " +
    "  from fnd_oam_bf_wit fb " +
    "  where fb.biz_flow_key || ':' || fb.item_type not in ( " +
    " select fbc.biz_flow_key || ':' || fbc.item_type " +
    " from fnd_oam_bf_wit_cust fbc)";

  /**
   * This uses the same override rule as the item type query, with the four-part string
   * "flow:type:appl_id:comp_id" to find seeded rows that have a customized counterpart.
   */
  private static final String SQL_GET_COMP_MON_FLAG =
    " select " +
    "  fbc.biz_flow_key, fbc.component_type, fbc.component_appl_id, " +
    "  fbc.component_id, fbc.monitored_flag " +
    "  from fnd_oam_bf_comp_cust fbc " +
    " union " +
    " select " +
    "  fb.biz_flow_key, fb.component_type, fb.component_appl_id, " +
    "  fb.component_id, fb.monitored_flag " +
    "  from fnd_oam_bf_comp fb " +
    "  where fb.biz_flow_key || ':' || fb.component_type || " +
    " ':' || fb.component_appl_id || ':' || fb.component_id not in ( " +
    " select fbc.biz_flow_key || ':' || fbc.component_type || " +
    " ':' || fbc.component_appl_id || ':' || fbc.component_id " +
    " from fnd_oam_bf_comp_cust fbc)";

  /**
   * This uses the same override rule for flow-to-flow associations, with the string "parent:child"
   * as the key.
   */
  private static final String SQL_GET_BF_MON_FLAG =
    " select " +
    "  fbc.biz_flow_parent_key, fbc.biz_flow_child_key, fbc.monitored_flag " +
    "  from fnd_oam_bf_assoc_cust fbc " +
    " union " +
    " select " +
    "  fb.biz_flow_parent_key, fb.biz_flow_child_key, fb.monitored_flag " +
    "  from fnd_oam_bf_assoc fb " +
    "  where fb.biz_flow_parent_key || ':' || fb.biz_flow_child_key not in ( " +
    " select fbc.biz_flow_parent_key || ':' || fbc.biz_flow_child_key " +
    " from fnd_oam_bf_assoc_cust fbc)";


  // Constructor
  public BflowTree()
  {
    mParser = new BflowXMLParser();
    mApplicationsIdHash = new Hashtable();
  }

  public void clear()
  {
    // This drops all nodes and application names. mLastUpdated is left as it was.
    mParser.clear();
    mApplicationsIdHash.clear();
  }

  public java.util.Date getLastUpdated()
  {
    return mLastUpdated;
  }

  // =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =
  // Getters
  public BflowList getKeyFlows()
  {
    return mParser.getKeyFlows();
  }

  public Bflow getBflow(String bizFlowKey)
  {
    return mParser.getBflow(bizFlowKey);
  }

  // This methods adds a bflow to hash. It does not do deep stuff like children
  // etc.

  public void addToHash(Bflow bflow)
  {
    _addToHash(bflow, false);
  }

  // This methods adds a bflow to hash. When recursive, its children flows,
  // components and item types are added as well.

  private void _addToHash(Bflow bflow, boolean recursive)
  {
    if (bflow != null) {
      String key = bflow.getBizFlowKey();
      // A node with an empty key, or one already found by getBflow, is skipped. In recursive mode
      // this means a flow already in the tree is not walked again.
      if (!JavaUtil.isNullOrEmpty(key) &&  getBflow(key) == null) {
        mParser.addBflowNodeToHash(bflow);

        if (recursive) {
          // for each of the simple schemes update the hashes recursively

          BflowList allBflows = bflow.getChildrenFlows();
          for (int i=0; i<allBflows.size(); i++) {
            _addToHash(allBflows.get(i), recursive);
          }

          // Only child flows are walked recursively. Components and item types are added one level
          // deep.
          ComponentList allComps = bflow.getChildrenComponents();
          for (int i=0; i<allComps.size(); i++) {
            addToHash(allComps.get(i));
          }

          ItemTypeList allItypes = bflow.getChildrenItemTypes();
          for (int i=0; i<allItypes.size(); i++) {
            addToHash(allItypes.get(i));
          }

        }
      }
    }
  }

  public Component getComponent(String componentType,
                                String applicationShortName, String componentName)
  {
    return mParser.getComponent(componentType, applicationShortName, componentName);
  }

  public Component getComponent(String componentType,
                                int applicationID, int componentID)
  {
    return mParser.getComponent(componentType, applicationID, componentID);
  }

  // This methods adds a Comp to hash. It does not do deep stuff like children
  // etc.

  public void addToHash(Component comp)
  {
    if (comp != null) {
      String compType = comp.getComponentType();
      String appName = comp.getApplicationShortName();
      String compName = comp.getComponentName();
      int appId = comp.getApplicationID();
      int compId = comp.getComponentID();

      // The name lookup needs all three names non-empty. A component missing any of them is
      // checked only by type and ids.
      if (!JavaUtil.isNullOrEmpty(compType) &&
          !JavaUtil.isNullOrEmpty(appName) &&
          !JavaUtil.isNullOrEmpty(compName)) {

        if (getComponent(compType, appName, compName) == null) {
          mParser.addBflowNodeToHash(comp);
        }
      }

      // addBflowNodeToHash can be called once after the name check and once after the id check.
      // Each call is skipped when a lookup by that key already finds a component.
      // Integer.MIN_VALUE marks an id that is not set, so such a component is only reachable by
      // name.
      if ((!JavaUtil.isNullOrEmpty(compType)) &&
          (appId != Integer.MIN_VALUE) &&
          (compId != Integer.MIN_VALUE)) {

        if (getComponent(compType, appId, compId) == null) {
          mParser.addBflowNodeToHash(comp);
        }
      }
    }
  }

  public ItemType getItemType(String itemTypeName)
  {
    return mParser.getItemType(itemTypeName);
  }

  // This methods adds a WIT to hash. It does not do deep stuff like children
  // etc.

  public void addToHash(ItemType it)
  {
    if (it != null) {
      String itName = it.getItemTypeName();
      if (!JavaUtil.isNullOrEmpty(itName) && getItemType(itName) == null) {

        mParser.addBflowNodeToHash(it);
      }
    }
  }

  /*
    Adds the given child bflow as an active child of the given parent, if the
    parent is already in the tree.
  */
  public void addToTree(Connection con, String childId, String parentId)
    throws BflowException
  {
    // don't do anything if we can't find the parent
    Bflow parent = getBflow(parentId);

    // Nothing is retrieved when the parent is not in the tree. A child not yet loaded is read from
    // the database before being attached.
    if (parent != null) {
      // construct the child (retrieving it if not yet in the tree)

      Bflow child = getBflow(con, childId);

      // and add it to children
      parent.addActiveChild(child);
    }
  }


  // get the bflow given the key
  // if it is not in the tree yet, retrieve its definition and children
  // and add it to the hashes

  public Bflow getBflow(Connection con, String childId)
    throws BflowException
    {

      // A flow already in the tree is returned as is. Otherwise its definition and children are
      // read from the database, the children are resolved against all nodes loaded so far, and the
      // new subtree is added to the hashes.
      Bflow child = getBflow(childId);
      if (child == null) {
        Hashtable hash = mParser.getAllNodesHash();

        child = new Bflow(childId);
        child.retrieveDefinition(con, true);
        child.retrieveChildren(con, true, hash);

        // also add self to the hashes
        _addToHash(child, true);

      }

      return child;
    }

  // check if the bflow has atleast one component or work item type mapped to it

  public boolean isComponentOrWorkItemMapped()
  {
    // This checks the component and item type hashes of the whole loaded tree.
    return ((!mParser.getComponentHash().isEmpty()) ||
            (!mParser.getItemTypeHash().isEmpty()));
  }

  /**
   * This methods populates the default/complete tree from the XML Model for the
   * rootBflow.
   * It calls retrieveAll with default value of withRollup as true.
   */
  public void retrieveAll(Connection con, String rootBflowKey)
    throws BflowException, BflowXMLParseException
  {
    retrieveAll(con, rootBflowKey, true);
  }

  /**
   * This methods populates the default/complete tree from XML Model for the
   * rootBflow, refreshing the model first if it is out of sync.
   * It calls retrieveAll with default value of withRollup as true.
   */
  public void retrieveAll(Connection con, String rootBflowKey, int refreshMode)
    throws BflowException, BflowXMLParseException
  {
    // check to see if the bizflow is out of sync and in that case refresh the model
    if (!Bflow.getBizFlowSyncBit(con, rootBflowKey)) {
       // The model is refreshed only when the sync bit reports it out of date. The tree is then
       // always rebuilt, with rollup.
       Bflow.refreshXMLModel(con, rootBflowKey, refreshMode);
    }

    // now just call retrieve All
    retrieveAll(con, rootBflowKey, true);
  }


  /**
   * This methods populates the default/complete tree from XML Model for the
   * rootBflow.
   *
   * It gets the xml from DB (huge text that needs to be parsed). Then it gets
   * the different matrix info (step-wise and then populates it).
   * In the end, it populates application names and the display names for
   * the components and work item types.
   */
  public void retrieveAll(Connection con, String rootBflowKey, boolean withRollup)
    throws BflowException, BflowXMLParseException
  {
    // first call a clear
    clear();

    // construct the whole thing from xml
    constructFromXMLModel(con, rootBflowKey);

    // Rollup rows are matched against nodes built from the XML model, so this must follow
    // constructFromXMLModel. The applications hash is filled before the component display names
    // because those names read application names from it.
    if (withRollup) {
      retrieveAllRollupInfo(con);
    }

    // populate applicationNames
    populateApplicationsHash(con);

    // Populate display names for the components and work items
    retrieveCompDisplayInfo(con);
    retrieveItemTypeDisplayInfo(con);
  }


  /**
   * Retrieves all the monitored flags for the root bizflow whose tree is
   * already populated, with all or some of the components, work item types etc
   */
  public void retrieveAllMonFlags(Connection con)
    throws BflowException
  {
    // the order of these calls matter

    retrieveBflowMonFlagsAbs(con);
    // These run after the absolute flags, so the per-association values are set on flows whose own
    // flag was loaded just before.
    retrieveBflowMonFlags(con);

    retrieveComponentMonFlags(con);
    retrieveItemTypeMonFlags(con);
  }

  private void constructFromXMLModel (Connection con,
                                      String rootBflowKey)
    throws BflowException, BflowXMLParseException
  {
    try {
      PreparedStatement ps;
      String sql;

      // Get the xml copy and parse it into the tree

      sql = SQL_GET_BIZFLOW_MODEL;
      ps = con.prepareStatement(sql);
      ps.setString(1, rootBflowKey);
      ResultSet rs = ps.executeQuery();
      StringBuffer buffer = new StringBuffer();

      // Get the clob
      if (rs.next()) {
        Clob  clob = rs.getClob(1);
        // The CLOB is read in chunks of 10240 characters until read returns -1, so a model of any
        // length is collected whole.
        char[] chars = new char[10240];
        Reader reader = clob.getCharacterStream();
        int numRead = 0;

        while ((numRead = reader.read(chars)) != -1) {
          buffer.append(chars, 0, numRead);
        }

        reader.close();

        // also get the last modified date
        java.sql.Date lastUpdated = rs.getDate(2);
        java.sql.Time lastUpdatedTime = rs.getTime(2);
        // Date and time come from the same column and are joined. mLastUpdated is set only when
        // both are present. Otherwise, and when no model row exists, it keeps the value from an
        // earlier call, since clear() does not reset it.
        if (lastUpdated != null && lastUpdatedTime != null) {
          mLastUpdated = DateFormatUtil.formatDate(lastUpdated, lastUpdatedTime);
        }
      }

      rs.close();
      ps.close();

      mParser.parse(buffer.toString());

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    } catch (IOException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  /**
   * Get the rollup info from the matrix tables for the complete tree,
   * as it is: first for the work item types, then for the components and
   * then for the bizflows.
   */
  private void retrieveAllRollupInfo (Connection con) throws BflowException
  {
    retrieveItemTypeInfo(con);
    retrieveComponentInfo(con);
    retrieveBflowRollupInfo(con);
  }

  private void retrieveItemTypeInfo(Connection con)
    throws BflowException
    {
      try {
        PreparedStatement ps;
        ResultSet rs;
        StringBuffer sb = new StringBuffer();

        // Query the item types info
        sb.append(SQL_GET_WIT_INFO);
        ps = con.prepareStatement(sb.toString());

        rs = ps.executeQuery();

        // The query has no filter, so every row is read. Only item types present in the current
        // tree receive counts; other rows are dropped.
        while (rs.next()) {
          String itemType = rs.getString(1);
          int countErrored = _getInt(rs, 2);
          int countActive = _getInt(rs, 3);

          // Update info
          ItemType wit = getItemType(itemType);
          if (wit != null) {
            wit.setCountErroredItems(countErrored);
            wit.setCountActiveItems(countActive);
          }

        }

        rs.close();
        ps.close();

      } catch (SQLException e) {
        Logger.println(e, 3);
        throw new BflowException(e.getMessage());
      }
    }

  private void retrieveComponentInfo (Connection con) throws BflowException
  {
    try {
      PreparedStatement ps;
      ResultSet rs;
      StringBuffer sb = new StringBuffer();

      // Query the components info
      sb.append(SQL_GET_COMP_INFO);
      ps = con.prepareStatement(sb.toString());

      rs = ps.executeQuery();

      // Every row of the component info table is read. Rows whose type and ids match no component
      // in the tree are ignored.
      while (rs.next()) {
        String compType = rs.getString(1);
        // The ids use plain getInt, so a NULL id becomes 0 here, not -1.
        int appId = rs.getInt(2);
        int compId = rs.getInt(3);

        int countAlerts = _getInt(rs, 4);
        int countErrors = _getInt(rs, 5);
        int setupStatus = _getInt(rs, 6);
        int testStatus = _getInt(rs, 7);
        int diagTestStatus = _getInt(rs, 8);
        int countRunning = _getInt(rs, 9);
        int countForm = _getInt(rs, 10);
        int countSSF = _getInt(rs, 11);

        // Update info
        Component comp = getComponent(compType, appId, compId);
        if (comp != null) {
          comp.setCountAlerts(countAlerts);
          comp.setCountErroredRequests(countErrors);
          comp.setSetupStatus(setupStatus);
          comp.setTestStatus(testStatus);
          comp.setDiagnosticTestStatus(diagTestStatus);

          comp.setCountRunningRequests(countRunning);
          comp.setCountFormSessions(countForm);
          comp.setCountSSFSessions(countSSF);
        }

      }

      rs.close();
      ps.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  private void retrieveBflowRollupInfo(Connection con) throws BflowException
  {
    try {
      PreparedStatement ps;
      ResultSet rs;
      StringBuffer sb = new StringBuffer();

      // Query the bizflows rollup info
      sb.append(SQL_GET_BFLOW_ROLLUP_INFO);
      ps = con.prepareStatement(sb.toString());

      rs = ps.executeQuery();

      while (rs.next()) {
        // Column 1 is biz_flow_key, held here in itemType. Rows whose key has no flow in the tree
        // are skipped.
        String itemType = rs.getString(1);

        int countAlerts = _getInt(rs, 2);
        int countErrors = _getInt(rs, 3);
        int countErrorWIs = _getInt(rs, 4);

        int setupStatus = _getInt(rs, 5);
        int testStatus = _getInt(rs, 6);
        int diagTestStatus = _getInt(rs, 7);
        int countRunning = _getInt(rs, 8);
        int countForm = _getInt(rs, 9);
        int countSSF = _getInt(rs, 10);
        int countActive = _getInt(rs, 11);

        java.util.Date lastUpdated = null;
        java.sql.Date sqlDate = rs.getDate(12);
        java.sql.Time sqlTime = rs.getTime(12);
        // When either the date or the time part is NULL, lastUpdated stays null and null is stored
        // as the rollup date.
        if ( (sqlDate != null) && (sqlTime != null) ) {
          lastUpdated = DateFormatUtil.formatDate(sqlDate, sqlTime);
        }

        // Update info
        Bflow child = getBflow(itemType);
        if (child != null) {
          child.setCountAlerts(countAlerts);
          child.setCountErroredRequests(countErrors);
          child.setCountErroredWorkItems(countErrorWIs);
          child.setSetupStatus(setupStatus);
          child.setTestStatus(testStatus);
          child.setDiagnosticTestStatus(diagTestStatus);
          child.setRollupLastUpdateDate(lastUpdated);

          child.setCountRunningRequests(countRunning);
          child.setCountFormSessions(countForm);
          child.setCountSSFSessions(countSSF);
          child.setCountActiveWorkItems(countActive);
        }

      }

      rs.close();
      ps.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  // Returns -1 when the column is null
  private int _getInt (ResultSet rs, int index) throws SQLException
  {
    // A NULL column comes back as -1, so callers can tell a missing count or status from a real 0.
    // getInt alone returns 0 for NULL.
    int intVal = rs.getInt(index);
    if (rs.wasNull()) {
      intVal = -1;
    }

    return intVal;
  }

  // The following methods retrieve the simple info. Then populate this info in
  // the right places in the tree. They do not retrieve other part of tree

  /*-===========================================================================
    Get the display name for each of the components.

  NOTE: The Application Name is taken from the applications hash, which is
        populated separately from the DB.
  */

  private void retrieveCompDisplayInfo(Connection con)
    throws BflowException
  {
    try {
      String sql;
      PreparedStatement ps;

      // Query just for the needed components
      // Note that we are only using the hash table here and not comp hash

      Hashtable hash = mParser.getComponentIdHash();
      // The id hash is used because the view returns type and ids, and the lookup below is by type
      // and ids. An empty hash returns before any SQL is built, so an empty IN list is never sent.
      int size = hash.size();
      if (size <= 0) return;

      // One placeholder is built per component in the id hash, so 2 entries give ":1, :2".
      // prepareStmtForComp then binds exactly that many values from the same hash.
      int index = 1;
      String idList = "";
      while (index <= size) {
        if (index > 1) {
          idList += ", ";
        }
        idList += ":" + String.valueOf(index);

        index++;
      }

      sql = "select component_type, application_id, component_id, " +
        "display_name " +
        " from fnd_app_components_vl " +
        " where component_type || ':' || application_id || ':' || component_id in " +
        "( " + idList + " ) ";

      Logger.systemOutPrintln("Components SQL: " + sql);
      Logger.println("Components SQL: " + sql, 0);

      ps = con.prepareStatement(sql);
      prepareStmtForComp(ps, hash);

      ResultSet rs = ps.executeQuery();

      while (rs.next()) {
        int i = 1;
        String type = rs.getString(i++);
        int appId = rs.getInt(i++);
        int compId = rs.getInt(i++);
        String displayName = rs.getString(i++);

        Component comp = getComponent(type, appId, compId);
        if (comp != null) {
          comp.setDisplayName(displayName);

          // Hashtable.get returns null for an application id not loaded by
          // populateApplicationsHash, and that null is passed on as the application display name.
          String applShortName =
            (String) mApplicationsIdHash.get(String.valueOf(appId));
          comp.setApplicationDisplayName(applShortName);
        }

      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  /*-===========================================================================
    Get the display name for each of the work item types.
  */

  private void retrieveItemTypeDisplayInfo(Connection con)
    throws BflowException
  {
    try {
      String sql;
      PreparedStatement ps;

      // Query just for the needed item types

      Hashtable hash = mParser.getItemTypeHash();
      int size = hash.size();
      if (size <= 0) return;

      // One placeholder is built per item type, matched one-for-one by prepareStmtForItemType over
      // the same hash.
      int index = 1;
      String namesList = "";
      while (index <= size) {
        if (index > 1) {
          namesList += ", ";
        }
        namesList += ":" + String.valueOf(index);

        index++;
      }

      sql = " select name, display_name from wf_item_types_vl where " +
        " name in ( " + namesList + " )";

      Logger.println("Item Types SQL: " + sql, 0);

      ps = con.prepareStatement(sql);
      prepareStmtForItemType(ps, hash);

      ResultSet rs = ps.executeQuery();

      while (rs.next()) {
        String itemType = rs.getString(1);
        String displayName = rs.getString(2);

        ItemType wit = getItemType(itemType);
        if (wit != null) {
          wit.setItemTypeDisplayName(displayName);
        }
      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  /*-===========================================================================

    Get the absolute monitored flag (not the overridden one) - get two results
    one from the master and other from customization tables.

  */

  private void retrieveBflowMonFlagsAbs(Connection con)
    throws BflowException
  {
    try {
      String sql;
      PreparedStatement ps;
      ResultSet rs;

      // Query just for the needed bflows
      Hashtable hash = mParser.getBflowHash();
      int size = hash.size();
      if (size <= 0) return;

      // One bind placeholder is built per entry, so 3 entries give ":1, :2, :3". The values are
      // filled in later by enumerating the same hash, so its size must not change between here and
      // prepareStmtForBflow.
      int index = 1;
      String keysList = "";
      while (index <= size) {
        if (index > 1) {
          keysList += ", ";
        }
        keysList += ":" + String.valueOf(index);

        index++;
      }

      sql = " select fb.biz_flow_key, " +
        " fb.monitored_flag " +
        " from fnd_oam_bf fb " +
        " where fb.biz_flow_key in ( " +
        keysList + " )";

      Logger.println("Bflow SQL: " + sql, 0);

      ps = con.prepareStatement(sql);
      prepareStmtForBflow(ps, hash);

      // Execute first query - then the second one
      rs = ps.executeQuery();
      // The master table is applied first and the customization table second. Each row overwrites
      // the flag of its flow, so for the same key the customized value replaces the seeded one.
      _updateTreeWithBflowMonFlags(rs);
      rs.close();
      ps.close();

      String sql2 = " select fbc.biz_flow_key, " +
        " fbc.monitored_flag " +
        " from fnd_oam_bf_cust fbc " +
        " where fbc.biz_flow_key in ( " +
        keysList + " )";

      Logger.println("Bflow SQL 2: " + sql2, 0);

      ps = con.prepareStatement(sql2);
      prepareStmtForBflow(ps, hash);
      rs = ps.executeQuery();
      _updateTreeWithBflowMonFlags(rs);
      rs.close();
      ps.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  private void _updateTreeWithBflowMonFlags (ResultSet rs)
    throws SQLException
  {
    if (rs != null) {
      while (rs.next()) {
        String bflowKey = rs.getString(1);
        String monFlag = rs.getString(2);

        Bflow bflow = getBflow(bflowKey);
        if (bflow != null) {
          bflow.setMonitoredFlag(monFlag);
        }
      }
    }
  }

  /*-===========================================================================

    Get the monitored flag for the contextual bizflow associations: the
    customized values, plus the seeded values of the associations that are
    not customized.

  */

  private void retrieveBflowMonFlags(Connection con)
    throws BflowException
  {
    try {
      PreparedStatement ps;

      ps = con.prepareStatement(SQL_GET_BF_MON_FLAG);
      ResultSet rs = ps.executeQuery();

      while (rs.next()) {
        String parentBflow = rs.getString(1);
        String childBflow = rs.getString(2);
        String monFlag = rs.getString(3);

        Bflow child = getBflow(childBflow);
        Bflow parent = getBflow(parentBflow);

        // A row is applied only when both flows are in the tree. The flag is stored on the parent
        // against that child.
        if (parent != null && child != null) {
          parent.setMonitoredFlag(child, monFlag);
        }

      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  /*-===========================================================================

    Get the monitored flag for the components. Again the abs value and then the
    overridden values

  */

  private void retrieveComponentMonFlags (Connection con)
    throws BflowException
  {
    try {
      PreparedStatement ps;

      ps = con.prepareStatement(SQL_GET_COMP_MON_FLAG);

      ResultSet rs = ps.executeQuery();

      while (rs.next()) {
        String bflowKey = rs.getString(1);
        String compType = rs.getString(2);
        int appId = rs.getInt(3);
        int compId = rs.getInt(4);
        String monFlag = rs.getString(5);

        Component comp = getComponent(compType, appId, compId);
        Bflow bflow = getBflow(bflowKey);

        // A row is applied only when both the flow and the component, found by type and ids, are
        // in the tree.
        if (bflow != null && comp != null) {
          bflow.setMonitoredFlag(comp, monFlag);
        }
      }

      rs.close();
      ps.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  /*-===========================================================================

    Get the Monitored Flag for all the item types.
  */

  private void retrieveItemTypeMonFlags (Connection con)
    throws BflowException
  {
    try {
      PreparedStatement ps;

      ps = con.prepareStatement(SQL_GET_WIT_MON_FLAG);
      ResultSet rs = ps.executeQuery();

      while (rs.next()) {
        String bflowKey = rs.getString(1);
        String itemType = rs.getString(2);
        String monFlag = rs.getString(3);

        ItemType wit = getItemType(itemType);
        Bflow bflow = getBflow(bflowKey);

        // A row is applied only when both the flow and the item type are in the tree. The flag is
        // stored on the flow against that item type.
        if (bflow != null && wit != null) {
          bflow.setMonitoredFlag(wit, monFlag);
        }
      }
      rs.close();
      ps.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  /**
   * Get all the application ids and names and store them in a hashtable
   * */

  private void populateApplicationsHash(Connection con) throws BflowException
  {
    try {
      PreparedStatement ps;
      StringBuffer sb = new StringBuffer();

      // Query the applications
      sb.append("select application_id, application_name from fnd_application_vl ");
      ps = con.prepareStatement(sb.toString());

      ResultSet rs = ps.executeQuery();

      while (rs.next()) {
        int appId = rs.getInt(1);
        String appName = rs.getString(2);
        // The map is keyed by the id as a string, which is the form retrieveCompDisplayInfo uses
        // to look it up.
        mApplicationsIdHash.put(String.valueOf(appId), appName);
      }

      rs.close();
      ps.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }


  // =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =

  private void prepareStmtForComp (PreparedStatement ps, Hashtable hash)
    throws SQLException
  {
    int index = 1;
    Enumeration en = hash.keys();
    while (en.hasMoreElements()) {
      String key = (String)en.nextElement();
      Component comp = (Component) hash.get(key);

      // The bound string must match the SQL concatenation component_type || ':' || application_id
      // || ':' || component_id. For example, a type with ids 101 and 7 gives "<type>:101:7". Only
      // the stored component is used here, not the hash key.
      String str = comp.getComponentType() + ":" +
        String.valueOf(comp.getApplicationID()) + ":" +
        String.valueOf(comp.getComponentID());

      ps.setString(index, str);
      index++;
    }
  }

  private void prepareStmtForItemType (PreparedStatement ps,
                                       Hashtable hash) throws SQLException

  {
    int index = 1;
    Enumeration en = hash.keys();
    while (en.hasMoreElements()) {
      String key = (String)en.nextElement();
      // Item type hash keys are bound directly and compared with wf_item_types_vl.name.
      ps.setString(index, key);
      index++;
    }
  }

  private void prepareStmtForBflow (PreparedStatement ps,
                                    Hashtable hash) throws SQLException
  {
    int index = 1;
    Enumeration en = hash.keys();
    while (en.hasMoreElements()) {
      String key = (String)en.nextElement();
      // Bflow hash keys are bound directly as biz_flow_key values for both the master and the
      // customization query.
      ps.setString(index, key);
      index++;
    }
  }


  // =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =
  /**
   * This method is used to UPDATE BizFlowRef monitored flags.
   *
   */
  public static void updateMonitoredFlagForAssoc(Connection con,
                                                 ArrayList assocList,    String assocType)
    throws BflowException
  {

    String bfSql = "begin " +
      "fnd_oam_bf_util.update_bf_monitored_flag ( " +
      " p_parent_flow_key => :1, " +
      " p_child_flow_key => :2, " +
      " p_new_flag => :3" +  "); end; ";

    String compSql = "begin " +
      "fnd_oam_bf_util.update_comp_monitored_flag ( " +
      " p_parent_flow_key => :1, " +
      " p_component_type => :2, " +
      " p_component_appl_id => :3, " +
      " p_component_id => :4, " +
      " p_new_flag => :5" +  "); end; ";

    String witSql = "begin " +
      "fnd_oam_bf_util.update_wit_monitored_flag ( " +
      " p_parent_flow_key => :1, " +
      " p_item_type => :2, " +
      " p_new_flag => :3" +  "); end; ";


    // The method returns without doing anything for a null or empty list, a null type, or a type
    // other than the three handled below.
    if (assocList == null || assocList.size() <= 0 || assocType == null) {
      return;
    }
    if (!assocType.equals("ASSOC_TYPE_BF") &&
        !assocType.equals("ASSOC_TYPE_COMP") &&
        !assocType.equals("ASSOC_TYPE_WIT")) {
      return;
    }

    try {
      String sql = "";
      if (assocType.equals("ASSOC_TYPE_BF")) {
        sql = bfSql;
      } else if (assocType.equals("ASSOC_TYPE_COMP")) {
        sql = compSql;
      } else if (assocType.equals("ASSOC_TYPE_WIT")) {
        sql =  witSql;
      }

      // One callable statement is reused, and each element is bound and executed in turn. Every
      // element must be of the class matching assocType, or the cast throws ClassCastException.
      CallableStatement cs = con.prepareCall(sql);

      for (int i=0; i < assocList.size(); i++) {
        if (assocType.equals("ASSOC_TYPE_BF")) {
          BflowAssoc assoc = (BflowAssoc) assocList.get(i);

          cs.setString(1, assoc.getParentFlowKey());
          cs.setString(2, assoc.getChildFlowKey());
          cs.setString(3, assoc.getMonitoredFlag());

        } else if (assocType.equals("ASSOC_TYPE_COMP")) {
          BflowComponentAssoc assoc = (BflowComponentAssoc) assocList.get(i);

          cs.setString(1, assoc.getParentFlowKey());
          cs.setString(2, assoc.getComponentType());
          // The ids are bound as ints for p_component_appl_id and p_component_id. The keys and the
          // flag are bound as strings.
          cs.setInt(3, assoc.getApplicationID());
          cs.setInt(4, assoc.getComponentID());
          cs.setString(5, assoc.getMonitoredFlag());

        } else if (assocType.equals("ASSOC_TYPE_WIT")) {
          BflowItemTypeAssoc assoc = (BflowItemTypeAssoc) assocList.get(i);

          cs.setString(1, assoc.getParentFlowKey());
          cs.setString(2, assoc.getItemType());
          cs.setString(3, assoc.getMonitoredFlag());
        }

        cs.execute();

      }

      cs.close();

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new BflowException(e.getMessage());
    }
  }

  // =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =  =

  public static void main(String args[])
  {
    String username, password, dbName;
    String url, driver;
    username = "apps";
    password = "<password>";

    dbName = "dbhost.example";

    String sid = "oamdev";
    String port = "1525";

    url = "jdbc:oracle:thin:@" + dbName + ":" + port + ":" + sid;

    // Determine if we are using the thin client
    try {
      driver = "oracle.jdbc.OracleDriver";
      Class.forName(driver);
    } catch (ClassNotFoundException e) {
      // thin jdbc class is not in classpath
    }

    try {

      DriverManager.registerDriver(new OracleDriver());
      Connection con = DriverManager.getConnection(url, username, password);

      String sourceBflow = "CUST_1";

      BflowTree t = new BflowTree();

      /* Retrieve the whole thing
       */

      t.retrieveAll(con, sourceBflow, true);

      // The absolute flags are loaded before the contextual ones, the same order
      // retrieveAllMonFlags uses, and the root flag is printed after each step.
      t.retrieveBflowMonFlagsAbs(con);
      Bflow b = t.getBflow(sourceBflow);
      String absFlag = b.getMonitoredFlag();
      Logger.systemOutPrintln("Root Monitored Flag After retrieving abs: " + absFlag);

      t.retrieveBflowMonFlags(con);
      b = t.getBflow(sourceBflow);
      String contextFlag = b.getMonitoredFlag();
      Logger.systemOutPrintln("Root Monitored Flag after retrieving context: " + contextFlag);

      Logger.systemOutPrintln("COMP HASH SIZE: " + t.mParser.getComponentHash().size());
      Logger.systemOutPrintln("COMP ID HASH SIZE: " + t.mParser.getComponentIdHash().size());

      Logger.systemOutPrintln(t.getBflow(sourceBflow).toString());

      con.close();
      } catch (Exception e) {
        // ignored
      }
    }

}
