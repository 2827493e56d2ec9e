/*
 * Collects the users who may be asked for more information on a workflow notification and writes
 * them as user-name/display-name attributes into an output section. initialize must receive the
 * OAApplicationModule, and setParameters must supply the notification id, item type, item key and
 * orig system values before execute runs. execute first reads users from the MoreInfoUserVO query.
 * It then reads the #MORE_INFO_PARTICIPANTS notification attribute through getAttrText and expands
 * that role into its users with getRoleUsers, which resolves the role's orig system through
 * getOrigSysInfo. Those users are merged in without overwriting entries already found, and the
 * merged table becomes one Attribute per user in the section that wfOut.addSection returns.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.worklist.internal.server.FullWorklistAMImpl;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

/**
 * GetMoreInfoParticipants. Get the participants from asf attributes.
 * NID is used as input. The information is added in asf section.
 *
 */
public class GetMoreInfoParticipants extends Executable {
	public static final String RCS_ID = "$Header: GetMoreInfoParticipants.java 120.0.12020000.2 2014/02/04 18:02:53 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");        

	/**
	 * Name reported by getName for this executable.
	 */
	public String _name = "moreInfoParticipants";
  String _nid = null;
  String _itemType = null;
  String _itemKey = null;
  String _origSystem = null;
  String _origSystemId = null;
  OAApplicationModule _am = null;
  /**
   * Left null, so getParams returns null; inputs arrive through setParameters instead.
   */
  public String[][] params = null;
  /**
   * Two output columns returned by getAttributes: DisplayName first, OrigSystem second.
   */
  public String[][] viewAttributes = {
    {"DisplayName", "Display Name", "String", "0", null, null, "Display Name"},
    {"OrigSystem", "Orig System", "String", "1", null, null, "Orig System"},
  };

  /**
   * Setting the executor here keeps _exec non-null, so the check in initialize passes.
   */
  public GetMoreInfoParticipants() {
      setExecutor();
  }

  //abstract methods
  // Need to validate context 
  public void initialize(Object context) throws Exception{
      // The context must be an OAApplicationModule, or the cast below throws ClassCastException;
      // execute depends on _am being set here.
      if (_exec == null) 
        throw new Exception("Executor not initialized");
        
      // should do validation here.
      _exec.setParams(context);
      _am = (OAApplicationModule) context;
  }
  
  public String getName(){
      return _name;
  }

  public String[][] getParams() {
    return params;
  }
  
  public String[][] getAttributes() {
    return viewAttributes;
  }

  /**
   * nid must parse as an int in execute; a NumberFormatException there is not caught by the
   * OAException handler.
   */
  public void setParameters(String nid, String itemType, String itemKey, String origSystem, String origSystemId) {
    _nid = nid;
    _itemType = itemType;
    _itemKey = itemKey;
    _origSystem = origSystem;
    _origSystemId = origSystemId;
  }

  public void execute() throws Exception {
    if (_exec == null)
      throw new Exception("No executor set");

    // The session user name is bound into the query and is also the user left out of the role
    // expansion.
    OADBTransaction oadbTransaction = _am.getOADBTransaction();
    String userName =oadbTransaction.getUserName();

    // Reuses a nested FullWorklistAM when one exists and creates it from the canonical definition
    // otherwise.
    FullWorklistAMImpl rootAppModule = (FullWorklistAMImpl) _am.findApplicationModule("FullWorklistAM");

    if (rootAppModule == null) {
      rootAppModule = (FullWorklistAMImpl) _am.createApplicationModule("FullWorklistAM", getCannonicalAMName());
    }

    OAViewObject vo = (OAViewObject) rootAppModule.findViewObject(getVOName());
    // A value of -1 removes the fetch limit, so every matching row is read.
    vo.setMaxFetchSize(-1);
    // bind parameters - 17 parameters.
    vo.setWhereClauseParam(0, _itemType);
    // Bind positions 0 to 13 alternate item type and item key seven times; the order must match
    // the bind variables in the VO's where clause.
    vo.setWhereClauseParam(1, _itemKey);
    vo.setWhereClauseParam(2, _itemType);
    vo.setWhereClauseParam(3, _itemKey);
    vo.setWhereClauseParam(4, _itemType);
    vo.setWhereClauseParam(5, _itemKey);
    vo.setWhereClauseParam(6, _itemType);
    vo.setWhereClauseParam(7, _itemKey);
    vo.setWhereClauseParam(8, _itemType);
    vo.setWhereClauseParam(9, _itemKey);
    vo.setWhereClauseParam(10, _itemType);
    vo.setWhereClauseParam(11, _itemKey);
    vo.setWhereClauseParam(12, _itemType);
    vo.setWhereClauseParam(13, _itemKey);
    // Positions 14 to 16 carry the session user and the orig system pair; shifting any of them
    // rebinds the wrong value.
    vo.setWhereClauseParam(14, userName);
    vo.setWhereClauseParam(15, _origSystem);
    vo.setWhereClauseParam(16, _origSystemId);
    // execute Query
    vo.executeQuery();

    // A separately named iterator is used and closed below, so the VO's default iterator is left
    // alone.
    RowSetIterator iter = vo.createRowSetIterator("rowIter");
    Row row = iter.next();

    // Keys are user names and values are display names; a Hashtable rejects null, so a row with a
    // null UserName or UserDisplay throws NullPointerException.
    Hashtable users = new Hashtable();

    // If a UserName repeats, the later row's display name replaces the earlier one.
    while (row != null) {
      users.put((String)row.getAttribute("UserName"), (String) row.getAttribute("UserDisplay"));
  
      row = iter.next();
    }
    iter.closeRowSetIterator();
    
    // Get the MORE_INFO_PARTICIPANTS participants. convert them into Hashtable.
    String mi_participants = null;
    try {
      // An OAException, including a wrapped SQLException from getAttrText, is treated as having no
      // participants.
      mi_participants = getAttrText(oadbTransaction, Integer.parseInt(_nid), "#MORE_INFO_PARTICIPANTS");
    }
    catch (OAException oaex) {
      // ignore 
      mi_participants = null;
    }
    // Both null and an empty string skip the role expansion.
    if (mi_participants != null && !"".equals(mi_participants)) {
      // The attribute text is used as a single role name; the current user is excluded from its
      // members.
      Map tempResult = getRoleUsers(oadbTransaction, mi_participants, userName); // roles
      Set keySet = tempResult.keySet();
      Iterator keyIter = keySet.iterator();
      while (keyIter.hasNext()) {
        String k = (String) keyIter.next();
        // Users already found by the VO query keep their display names; only new role members are
        // added.
        if (! users.containsKey(k) ) {
          users.put(k, (String) tempResult.get(k));
        } // if not in users.
      } // loop through keys

    }

    // The returned section is filled only when it is a MoreInfoParticipants object.
    Object asfEl = wfOut.addSection(this);

    if (asfEl instanceof oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.MoreInfoParticipants) {
      Set keys = users.keySet();
      Iterator iterator = keys.iterator();
      // The array has one slot per user, and each key yields one Attribute whose name is the user
      // name and whose value is the display name, in Hashtable iteration order rather than query
      // order.
      oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute[] atrs =
        new oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute[keys.size()];
      int i = 0;
      oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute newAttr = null;
      String key1 = null;
      while (iterator.hasNext()) {
        key1 = (String) iterator.next();
        newAttr = new oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute();
        newAttr.setName(key1);
        newAttr.setValue((String) users.get(key1));
        atrs[i++] = newAttr;
      }
      ((oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.MoreInfoParticipants) asfEl).getAttribute().addAll(java.util.Arrays.asList(atrs));
    }
    // Clears the VO's row cache once its rows have been copied into the table.
    vo.clearCache();
  }
  
  /**
   * setExecutor.
   */
  public void setExecutor() {
    _exec = new VOExecutor();
  }

  /**
   * AM definition used when execute has to create FullWorklistAM.
   */
  public String getCannonicalAMName(){
     return "oracle.apps.fnd.wf.worklist.internal.server.FullWorklistAM"; 
  }

  /**
   * View object looked up on the root AM in execute.
   */
  public String getVOName(){
     return "MoreInfoUserVO";
  }

  public String getImplMethod() {
    return "executeQuery";
  }
  
  /**
   * Return the role users in a map.
   * The key is usrname and the value is the display name.
   * @param pm transaction
   * @param role role name.
   * @param user user name to leave out.
   * @return map of user names to display names.
   */  
  public Map getRoleUsers(OADBTransaction pm, String role, String user) {
    // Lists the role's members, matched on the role's orig system, orig system id and name,
    // leaving out the given user; :1 to :4 are bound by position below.
    String sql = 
    "SELECT USER_NAME user_name , " +  
    "wf_directory.GetRoleDisplayName(USER_NAME) user_display " +
    "FROM WF_USER_ROLES UR " +
    "WHERE UR.ROLE_ORIG_SYSTEM = :1 AND " +
    "UR.ROLE_ORIG_SYSTEM_ID = :2 AND " +
    "UR.ROLE_NAME = :3 AND " +
    "USER_NAME <> :4 ";
    
    // id[0] is the orig system and id[1] is the orig system id as a decimal string.
    String[] id = getOrigSysInfo(pm, role);
    PreparedStatement ps = pm.createPreparedStatement(sql, 1);
    
  	Map map = new HashMap();
    try {
      // bind status 
      ps.setString(1,id[0]);
      ps.setString(2,id[1]);
      ps.setString(3,role);
      ps.setString(4,user);

      ResultSet rs = ps.executeQuery();

      // A user name that repeats keeps the last display name read.
      while (rs.next()) {
        // User Login is the first select field.
        map.put(rs.getString(1), rs.getString(2));
      }
    }
    catch (SQLException se) {
      // Wrapping as OAException lets the caller in execute catch it as having no participants.
      throw OAException.wrapperException(se);
    }
    finally {
      try {
        // Closing in finally releases the statement on success and on failure; a close failure is
        // also wrapped, and it replaces any exception already thrown from the try block.
        ps.close();
      }
      catch (Exception ex) {
		throw OAException.wrapperException(ex);
      }
    }
    return map;
  }
  
  /**
   * Calls wf_directory.GetRoleOrigSysInfo with the role name as input and reads back the orig
   * system as VARCHAR and the orig system id as INTEGER.
   */
  private String[] getOrigSysInfo(OADBTransaction tx, String roleName ) {
    String origSystem = null;
    String origSystemId = null;
    
    String sql = "begin wf_directory.GetRoleOrigSysInfo(:1,:2,:3); end;";
    int OUT_PARAM = 2;  // The 2nd parameter is the orig system
    int INOUT_PARAM = 3;
    CallableStatement cst = tx.createCallableStatement(sql, OADBTransaction.DEFAULT);
    try {
      cst.registerOutParameter(OUT_PARAM,Types.VARCHAR);
      cst.registerOutParameter(INOUT_PARAM,Types.INTEGER);

      cst.setString(1,roleName); // first argument is the role name in
      cst.setString(OUT_PARAM,""); // Second is the orig system out.
      cst.setInt(INOUT_PARAM,0);     // Third is the orig system id

      cst.execute();

      origSystem = cst.getString(OUT_PARAM);
      // getInt returns 0 for an SQL NULL, so a missing id comes back as "0".
      origSystemId = Integer.toString(cst.getInt(INOUT_PARAM));
      if (origSystem == null || "".equals(origSystem)) {
        MessageToken[] tokens = { new MessageToken("USER", roleName) };
      }
    }
    catch (SQLException e) {
     // Only the SQLException message is kept in the new OAException.
     throw new OAException(e.getMessage());
    }
    finally {
      try {
        cst.close();
      }
      catch (Exception ex) {
        throw OAException.wrapperException(ex);
      }
    }
    return new String[] {origSystem, origSystemId};
  }

  /**
   * Get the attribute values using wf_notification.getAttrText.
   * @param attrName Attribute name
   * @return The attribute text value.
   */
  public String getAttrText(OADBTransaction tx, int nid, String attrName) {
    // Runs wf_notification.GetAttrText as a function, with the result in bind 1, the notification
    // id in bind 2 and the attribute name in bind 3.
    String attrText = "";

    String sql = "begin :1 := wf_notification.GetAttrText(:2, :3); end;";
    CallableStatement cst = tx.createCallableStatement(sql, OADBTransaction.DEFAULT);
    try {
      int OUT_PARAM = 1;
      int INOUT_PARAM = 2;
      int INOUT_PARAM1 = 3;

      cst.registerOutParameter(OUT_PARAM,Types.VARCHAR);

      cst.setInt(INOUT_PARAM, nid);     // Second is the notification id
      cst.setString(INOUT_PARAM1, attrName);     // Third is the attribute name

      cst.execute();

      // getString returns null for an SQL NULL; execute treats null and empty the same way.
      attrText = cst.getString(OUT_PARAM);
    }
    catch (SQLException se) {
      throw OAException.wrapperException(se);
    }
    finally {
      try {
        cst.close();
      }
      catch (Exception ex) {
		throw OAException.wrapperException(ex);
      }
    }
    return attrText;
  }
  
}
