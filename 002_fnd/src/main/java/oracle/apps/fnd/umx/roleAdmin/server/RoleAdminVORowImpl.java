/*
 * Backs one row of a role-administration list in which each row pairs a role with assignment and
 * pending-request details for a user. Most attributes are plain values stored by index through
 * getAttributeInternal and setAttributeInternal, and the two dispatch methods route the
 * framework's index-based reads and writes to the typed accessors. Some getters compute instead:
 * StatusTextSwitch and RemoveImg swap display cases for secured rows, SecuredFlag is forced false
 * for administrators, and InactiveRoleFlag comes from RoleStatus. The pending-request fields load
 * lazily on first read and are guarded by PendingApproverQueried, while RoleInheritance and
 * InheritedFrom query the database on every call.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.umx.regRequests.UmxRegRequestsPvt;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Row class whose computed getters take effect only when reads go through the typed accessors or
 * through getAttrInvokeAccessor.
 */
public class RoleAdminVORowImpl extends OAViewRowImpl {
  public RoleAdminVORowImpl() {
  }

  public RoleAdminEOImpl getRoleAdminEO() {
    // Entity usage 0 is assumed to be a RoleAdminEOImpl; any other type makes this cast fail.
    return (RoleAdminEOImpl) getEntity(0);
  }

  public String getDisplayName() {
    return (String) getAttributeInternal(DISPLAYNAME);
  }

  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  public String getDetailRegionSwitch() {
    return (String) getAttributeInternal(DETAILREGIONSWITCH);
  }

  public void setDetailRegionSwitch(String value) {
    setAttributeInternal(DETAILREGIONSWITCH, value);
  }

  public String getCanAssign() {
    return (String) getAttributeInternal(CANASSIGN);
  }

  public void setCanAssign(String value) {
        setAttributeInternal(CANASSIGN, value);
  }

  public String getCanRevoke() {
    return (String) getAttributeInternal(CANREVOKE);
  }

  public void setCanRevoke(String value) {
        setAttributeInternal(CANREVOKE, value);
  }

  public String getStatusTextSwitch() {
    String curValue = (String) getAttributeInternal(STATUSTEXTSWITCH);

    // Secured rows that would show the unassigned case get the no-access variant; a null flag
    // counts as not secured, and administrators never get the swap because getSecuredFlag returns
    // FALSE for them.
    if("UnassignedCase".equals(curValue) && Boolean.TRUE == getSecuredFlag())
      curValue = "UnassignedNoAccessCase";

    return curValue;
  }

  public void setStatusTextSwitch(String value) {
    setAttributeInternal(STATUSTEXTSWITCH, value);
  }

  public Date getActiveFrom() {
    return (Date) getAttributeInternal(ACTIVEFROM);
  }

  public void setActiveFrom(Date value) {
    setAttributeInternal(ACTIVEFROM, value);
    // Editing a date also marks the row through DirtyFlag, so a caller can tell rows with changed
    // dates from untouched ones.
    setDirtyFlag(new Boolean(true));
  }

  public Date getActiveTo() {
    return (Date) getAttributeInternal(ACTIVETO);
  }

  public void setActiveTo(Date value) {
    setAttributeInternal(ACTIVETO, value);
    // Same dirty marking as setActiveFrom, so a change to either end of the range flags the row.
    setDirtyFlag(new Boolean(true));
  }

  public String getDescription() {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  public String getHideshow() {
    return (String) getAttributeInternal(HIDESHOW);
  }

  public void setHideshow(String value) {
    setAttributeInternal(HIDESHOW, value);
  }

  public String getRemoveImg() {
    String curValue = (String) getAttributeInternal(REMOVEIMG);
    // For secured rows an enabled remove control is shown as disabled; as with the status switch,
    // administrators always keep the stored case.
    if ("EnabledCase".equals(curValue) && (getSecuredFlag() == Boolean.TRUE))
      curValue = "DisabledCase";
    return curValue;
  }

  public void setRemoveImg(String value) {
    setAttributeInternal(REMOVEIMG, value);
  }

  /**
   * Sends each known index to its typed getter, so derived values such as SecuredFlag,
   * RoleInheritance and the lazily loaded pending fields are computed even for index-based reads;
   * CANASSIGN, CANREVOKE and any unlisted index fall through to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case ROLENAME:
      return getRoleName();
    case REGREQUESTID:
      return getRegRequestId();
    case STATUSCODE:
      return getStatusCode();
    case DISPLAYNAME:
      return getDisplayName();
    case STATUSTEXT:
      return getStatusText();
    case DETAILREGIONSWITCH:
      return getDetailRegionSwitch();
    case STATUSTEXTSWITCH:
      return getStatusTextSwitch();
    case ACTIVEFROM:
      return getActiveFrom();
    case ACTIVETO:
      return getActiveTo();
    case JUSTIFICATION:
      return getJustification();
    case DESCRIPTION:
      return getDescription();
    case USERNAME:
      return getUserName();
    case HIDESHOW:
      return getHideshow();
    case REMOVEIMG:
      return getRemoveImg();
    case REGSERVICECODE:
      return getRegServiceCode();
    case SECUREDFLAG:
      return getSecuredFlag();
    case PENDINGACTIVEFROM:
      return getPendingActiveFrom();
    case PENDINGACTIVETO:
      return getPendingActiveTo();
    case ROLEINHERITANCE:
      return getRoleInheritance();
    case INHERITEDFROM:
      return getInheritedFrom();
    case CURRENTAPPROVERNAME:
      return getCurrentApproverName();
    case CURRENTAPPROVEREMAIL:
      return getCurrentApproverEmail();
    case PENDINGAPPROVERQUERIED:
      return getPendingApproverQueried();
    case USERID:
      return getUserId();
    case ROLESTATUS:
      return getRoleStatus();
    case INACTIVEROLEFLAG:
      return getInactiveRoleFlag();
    case DIRTYFLAG:
      return getDirtyFlag();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Casts the incoming value to the attribute's declared type, so a value of the wrong type raises
   * ClassCastException; ROLESTATUS, CANASSIGN and CANREVOKE have no case here and fall through to
   * the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case ROLENAME:
      setRoleName((String) value);
      return;
    case REGREQUESTID:
      setRegRequestId((oracle.jbo.domain.Number) value);
      return;
    case STATUSCODE:
      setStatusCode((String) value);
      return;
    case DISPLAYNAME:
      setDisplayName((String) value);
      return;
    case STATUSTEXT:
      setStatusText((String) value);
      return;
    case DETAILREGIONSWITCH:
      setDetailRegionSwitch((String) value);
      return;
    case STATUSTEXTSWITCH:
      setStatusTextSwitch((String) value);
      return;
    case ACTIVEFROM:
      setActiveFrom((Date) value);
      return;
    case ACTIVETO:
      setActiveTo((Date) value);
      return;
    case JUSTIFICATION:
      setJustification((String) value);
      return;
    case DESCRIPTION:
      setDescription((String) value);
      return;
    case USERNAME:
      setUserName((String) value);
      return;
    case HIDESHOW:
      setHideshow((String) value);
      return;
    case REMOVEIMG:
      setRemoveImg((String) value);
      return;
    case REGSERVICECODE:
      setRegServiceCode((String) value);
      return;
    case SECUREDFLAG:
      setSecuredFlag((Boolean) value);
      return;
    case PENDINGACTIVEFROM:
      setPendingActiveFrom((String) value);
      return;
    case PENDINGACTIVETO:
      setPendingActiveTo((String) value);
      return;
    case ROLEINHERITANCE:
      setRoleInheritance((String) value);
      return;
    case INHERITEDFROM:
      setInheritedFrom((String) value);
      return;
    case CURRENTAPPROVERNAME:
      setCurrentApproverName((String) value);
      return;
    case CURRENTAPPROVEREMAIL:
      setCurrentApproverEmail((String) value);
      return;
    case PENDINGAPPROVERQUERIED:
      setPendingApproverQueried((Boolean) value);
      return;
    case USERID:
      setUserId((oracle.jbo.domain.Number) value);
      return;
    case INACTIVEROLEFLAG:
      setInactiveRoleFlag((Boolean) value);
      return;
    case DIRTYFLAG:
      setDirtyFlag((Boolean) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * @return the RegRequestId attribute value
   */
  public oracle.jbo.domain.Number getRegRequestId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(REGREQUESTID);
  }

  /**
   * Gets the StatusCode attribute value
   */
  public String getStatusCode() {
    return (String) getAttributeInternal(STATUSCODE);
  }

  /**
   * Sets the StatusCode attribute value
   */
  public void setStatusCode(String value) {
    setAttributeInternal(STATUSCODE, value);
  }

  public void setRegRequestId(oracle.jbo.domain.Number value) {
    setAttributeInternal(REGREQUESTID, value);
  }

  /**
   * Gets the RegServiceCode attribute value
   */
  public String getRegServiceCode() {
    return (String) getAttributeInternal(REGSERVICECODE);
  }

  /**
   * Sets the RegServiceCode attribute value
   */
  public void setRegServiceCode(String value) {
    setAttributeInternal(REGSERVICECODE, value);
  }

  public String getUserName() {
    return (String) getAttributeInternal(USERNAME);
  }

  public void setUserName(String value) {
    setAttributeInternal(USERNAME, value);
  }

  public String getPendingActiveFrom() {
    // Reading this value first runs the one-time pending-request load, which also fills
    // PendingActiveTo and both approver fields.
    queryPendingRequestInformation();
    return (String) getAttributeInternal(PENDINGACTIVEFROM);
  }

  public void setPendingActiveFrom(String value) {
        setAttributeInternal(PENDINGACTIVEFROM, value);
  }

  /**
   * Calls umx_access_roles_pvt.getParentRoles for this row's role and parses the returned
   * delimited text: an integer count, then the common parent if the count is positive, then
   * further role names until a null or empty token, all joined with ", ". For example, a count of
   * 1 followed by P, Q and an empty token yields "P, Q". With a count of 0 and a later token Q,
   * the result is ", Q".
   */
  public String getRoleInheritance() {
    String logANDdDiag = null;
    OracleCallableStatement stmt = null;
    // The method label is built only when procedure logging is on, so it stays null for the error
    // message when only error logging is enabled.
    if (((OAViewObjectImpl) this.getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      logANDdDiag = gClassName + ".getRoleInheritance";
      ((OAViewObjectImpl) this.getViewObject()).writeDiagnostics(logANDdDiag +
        ".begin", "Entering Method " + logANDdDiag, OAFwkConstants.PROCEDURE);
    }
    OAViewObjectImpl vo = (OAViewObjectImpl) getViewObject();
    OADBTransaction dbTx = (OADBTransaction) vo.getDBTransaction();
    // The connection comes from the view object's transaction and is left open; only the statement
    // is closed below.
    OracleConnection oc = (OracleConnection) dbTx.getJdbcConnection();
    String parentRoles = null;
    String commonParent = null;
    StringBuffer inheritanceList = new StringBuffer();
    String roleName = this.getRoleName();
    String sql = "begin :1 := umx_access_roles_pvt.getParentRoles(:2); end;";
    try {
      stmt = (OracleCallableStatement) oc.prepareCall(sql);
      //populate outer parameters in the call 
      stmt.registerOutParameter(1, Types.VARCHAR, 32767);
      stmt.setString(2, roleName);
      //execute query
      stmt.executeQuery();
      parentRoles = stmt.getString(1);
      // A null or empty result yields null rather than an empty string; the finally block still
      // closes the statement on this early return.
      if(parentRoles == null || parentRoles.equals("")) 
        return null;
      DelimitedStringInput parents = new DelimitedStringInput(new StringReader(parentRoles));
      // The leading integer is used only to decide whether a common parent token comes first; the
      // loop below does not use it as a limit.
      int count = parents.readInt();
      if(count > 0)
      {
        // read the common parent first for creating the inheritance list
        commonParent = parents.readString();          
        inheritanceList.append(commonParent);
      }
      String role = null;
      // Reading continues until the reader returns null or an empty token, so every role after the
      // common parent is prefixed with the separator.
      for (
        role = parents.readString(); 
        (role == null) ? false : (role.length() != 0); 
        role = parents.readString())
         {
          inheritanceList.append(", ");
          inheritanceList.append(role);
         }        
    } catch (Exception ex) {
      if (((OAViewObjectImpl) this.getViewObject()).isLoggingEnabled(OAFwkConstants.ERROR)) {
        ((OAViewObjectImpl) this.getViewObject()).writeDiagnostics(logANDdDiag,
                                                                   "Exception in " +
                                                                   logANDdDiag +
                                                                   ex.getMessage(),
                                                                   OAFwkConstants.ERROR);
      }
        // Any parse or SQL failure is logged at error level when enabled and rethrown wrapped in
        // OAException.
        throw OAException.wrapperException(ex);
    } finally {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException sqle) {
                // ignored
            }
        }
    }

    if (((OAViewObjectImpl) this.getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        ((OAViewObjectImpl) this.getViewObject()).writeDiagnostics(logANDdDiag + ".end",
                                                                   "Exiting Method " + logANDdDiag, OAFwkConstants.PROCEDURE);
    }

    return inheritanceList.toString();
  }

  public void setRoleInheritance(String value) {
        setAttributeInternal(ROLEINHERITANCE, value);
  }

  /**
   * Builds a comma-separated list of the distinct display names of roles through which this row's
   * role is inherited by the user whose id is stored in the transaction. Only assignments active
   * now are counted, and the result is an empty string when there are none.
   */
  public String getInheritedFrom() {
    String logANDdDiag = null;
    if (((OAViewObjectImpl) this.getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      logANDdDiag = gClassName + ".getInheritedFrom";
     ((OAViewObjectImpl) this.getViewObject()).writeDiagnostics(logANDdDiag +
       ".begin", "Entering Method " + logANDdDiag, OAFwkConstants.PROCEDURE);
    }
    OAViewObjectImpl vo = (OAViewObjectImpl) getViewObject();
    OADBTransactionImpl dbTx = (OADBTransactionImpl) vo.getDBTransaction();
    Connection oc = dbTx.getJdbcConnection();
    ResultSet rs = null;
    PreparedStatement stmt = null;
    String commonParent = null;
    StringBuffer inheritedFrom = new StringBuffer();
    String roleName = this.getRoleName();

    // The user id is read from the transaction value _umxSMARTUserId, not from this row's UserId
    // attribute; a null or non-numeric value fails in the BigDecimal constructor before the try
    // block, so it is not wrapped.
    String smartUserId = (String)dbTx.getValue("_umxSMARTUserId");
    BigDecimal userId = new BigDecimal(smartUserId);
    
    String sql = "select distinct " +
                    "war.DISPLAY_NAME " +
                 "from " +
                    "wf_user_role_assignments_v wur, fnd_user f, wf_all_roles_vl war " +
                 "where " +
                     "wur.RELATIONSHIP_ID = 'INHERITED' " +
                 "and " +
                     "wur.ASSIGNING_ROLE = war.NAME " +
                 "and " +
                     "f.USER_ID = :1 " +
                 "and " +
                     "wur.ROLE_NAME = :2 " +
                 "and " +
                     "wur.USER_NAME = f.USER_NAME " +
                 "and " +
                     "wur.START_DATE <= SYSDATE " +
                 "and " +
                     "nvl(wur.END_DATE, SYSDATE+1) > SYSDATE " ;
    try {
      stmt = oc.prepareStatement(sql);
      stmt.setBigDecimal(1, userId);
      stmt.setString(2, roleName);

      rs = stmt.executeQuery();
      // count serves only as a first-row marker, so the separator goes before every name except
      // the first; rows X and Y give "X, Y".
      int count = 0;
      while (rs.next()) 
        {
          if (count != 0) 
            inheritedFrom = inheritedFrom.append(", ");
          
          count = 1;
          inheritedFrom = inheritedFrom.append(rs.getString(1));                                    
        }      
    } catch (Exception ex) {
      if (((OAViewObjectImpl) this.getViewObject()).isLoggingEnabled(OAFwkConstants.ERROR)) {
        ((OAViewObjectImpl) this.getViewObject()).writeDiagnostics(logANDdDiag,
                                                                   "Exception in " +
                                                                   logANDdDiag +
                                                                   ex.getMessage(),
                                                                   OAFwkConstants.ERROR);
      }
      throw OAException.wrapperException(ex);
    } finally {
      // The statement and result set are both closed whether the query succeeds or fails, and
      // errors on close are ignored.
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException sqle) {
          // ignored
        }
      }
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException sqle) {
          // ignored
        }
      }
    }

    if (((OAViewObjectImpl) this.getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      ((OAViewObjectImpl) this.getViewObject()).writeDiagnostics(logANDdDiag +
                                                                 ".end",
                                                                 "Exiting Method " +
                                                                 logANDdDiag,
                                                                 OAFwkConstants.PROCEDURE);
    }

    // Like RoleInheritance, this value is recomputed on every call and is not stored in the
    // attribute.
    return inheritedFrom.toString();
  }

  public void setInheritedFrom(String value) {
        setAttributeInternal(INHERITEDFROM, value);
  }

  public String getRoleName() {
    return (String) getAttributeInternal(ROLENAME);
  }

  public void setRoleName(String value) {
        setAttributeInternal(ROLENAME, value);
  }

  public String getPendingActiveTo() {
        queryPendingRequestInformation();
    return (String) getAttributeInternal(PENDINGACTIVETO);
  }

  public void setPendingActiveTo(String value) {
        setAttributeInternal(PENDINGACTIVETO, value);
  }

  public Boolean getPendingApproverQueried() {
    return (Boolean) getAttributeInternal(PENDINGAPPROVERQUERIED);
  }

  public void setPendingApproverQueried(Boolean value) {
    setAttributeInternal(PENDINGAPPROVERQUERIED, value);
  }

  public String getJustification() {
        return (String) getAttributeInternal(JUSTIFICATION);
  }

  public void setJustification(String value) {
        setAttributeInternal(JUSTIFICATION, value);
  }

  public String getCurrentApproverName() {
    queryPendingRequestInformation();
    return (String) getAttributeInternal(CURRENTAPPROVERNAME);
  }

  public void setCurrentApproverName(String value) {
    setAttributeInternal(CURRENTAPPROVERNAME, value);
  }

  public String getCurrentApproverEmail() {
    queryPendingRequestInformation();
    return (String) getAttributeInternal(CURRENTAPPROVEREMAIL);
  }

  public void setCurrentApproverEmail(String value) {
    setAttributeInternal(CURRENTAPPROVEREMAIL, value);
  }

  public Boolean getSecuredFlag() {
    // Administrators never see rows as secured; otherwise the row's own flag applies.
    if (SecurityUtil.isAdmin((OADBTransaction) ((OAViewObjectImpl) getViewObject()).getDBTransaction(), null))
        return Boolean.FALSE;

    return (Boolean) getAttributeInternal(SECUREDFLAG);
  }

  public void setSecuredFlag(Boolean value) {
        setAttributeInternal(SECUREDFLAG, value);
  }

  // Loads the pending request details once per row.
  private void queryPendingRequestInformation() {
    // A null flag counts as not yet loaded, so the first read of any pending field triggers the
    // lookup.
    if (Boolean.TRUE != getPendingApproverQueried()) {
        OADBTransaction dbTxn =(OADBTransaction) ((OAViewObjectImpl) this.getViewObject()).getDBTransaction();
        try {
            oracle.jbo.domain.Number regRequestId = new oracle.jbo.domain.Number(getRegRequestId());
            // Each one-element array serves as an out parameter that the lookup fills; the
            // activity id and the comments are read but not kept.
            String[] approverName = new String[1];
            String[] approverEmail = new String[1];
            String[] pendingActivityId = new String[1];
            String[] pendingActiveFrom = new String[1];
            String[] pendingActiveTo = new String[1];
            String[] comments = new String[1];
            
            UmxRegRequestsPvt.getPendAcctInfoWithReqid(dbTxn,
                                                       regRequestId, 
                                                       approverName,
                                                       approverEmail,
                                                       pendingActivityId,
                                                       pendingActiveFrom,
                                                       pendingActiveTo, 
                                                       comments);
            setPendingActiveFrom(pendingActiveFrom[0]);
            setPendingActiveTo(pendingActiveTo[0]);
            setCurrentApproverEmail(approverEmail[0]);
            setCurrentApproverName(approverName[0]); 
            // The flag is set only after all four values are stored, so a failed lookup leaves it
            // unset and the next read tries again.
            setPendingApproverQueried(Boolean.TRUE);
        } catch(Exception ex){
            // Errors from the lookup reach the caller wrapped in OAException, including from the
            // getter that triggered the load.
            throw OAException.wrapperException(ex);
        }
    }
  }

  public void setUserId(oracle.jbo.domain.Number value) {
    setAttributeInternal(USERID, value);
  }
  public oracle.jbo.domain.Number getUserId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(USERID);
  }

  public String getStatusText() {
    return (String) getAttributeInternal(STATUSTEXT);
  }

  public void setStatusText(String value) {
    setAttributeInternal(STATUSTEXT, value);
  }

  public String getRoleStatus() {
    return (String) getAttributeInternal(ROLESTATUS);
  }

  public void setRoleStatus(String value) {
    setAttributeInternal(ROLESTATUS, value);
  }

  public Boolean getInactiveRoleFlag() {
    // Derived on every call from an exact, case-sensitive match on RoleStatus; a null or any other
    // status gives FALSE, and the stored INACTIVEROLEFLAG value is not read here.
    if ("INACTIVE".equals(getRoleStatus()))
      return Boolean.TRUE;
    return Boolean.FALSE;
  }

  public void setInactiveRoleFlag(Boolean value) {
    setAttributeInternal(INACTIVEROLEFLAG, value);
  }

  public Boolean getDirtyFlag() {
    // Set to true whenever either active date is changed through its setter.
    return (Boolean) getAttributeInternal(DIRTYFLAG);
  }

  public void setDirtyFlag(Boolean value) {
    setAttributeInternal(DIRTYFLAG, value);
  }

  protected boolean isNewRow() {
    // Reports a flag kept in this row object; it is not stored as a view attribute.
    return b_isNewRow;
  }

  protected void setNewRow() {
    // Nothing in this class resets the flag, so once set the row reports itself as new for the
    // rest of its life.
    b_isNewRow = true;

  }

  // attribute index constants
  protected static final int ROLENAME = 0;
  /**
   * These index values are the positions passed to getAttributeInternal and setAttributeInternal
   * and matched in both dispatch switches, so a change here must be made in all three places.
   */
  protected static final int REGREQUESTID = 1;
  protected static final int STATUSCODE = 2;
  protected static final int DISPLAYNAME = 3;
  protected static final int STATUSTEXT = 4;
  protected static final int DETAILREGIONSWITCH = 5;
  protected static final int STATUSTEXTSWITCH = 6;
  protected static final int ACTIVEFROM = 7;
  protected static final int ACTIVETO = 8;
  protected static final int JUSTIFICATION = 9;
  protected static final int DESCRIPTION = 10;
  protected static final int USERNAME = 11;
  protected static final int HIDESHOW = 12;
  protected static final int REMOVEIMG = 13;
  protected static final int REGSERVICECODE = 14;
  protected static final int SECUREDFLAG = 15;
  protected static final int PENDINGACTIVEFROM = 16;
  protected static final int PENDINGACTIVETO = 17;
  protected static final int ROLEINHERITANCE = 18;
  protected static final int INHERITEDFROM = 19;
  protected static final int CURRENTAPPROVERNAME = 20;
  protected static final int CURRENTAPPROVEREMAIL = 21;
  protected static final int PENDINGAPPROVERQUERIED = 22;
  protected static final int USERID = 23;
  protected static final int ROLESTATUS = 24;
  protected static final int INACTIVEROLEFLAG = 25;
  protected static final int DIRTYFLAG = 26;
  protected static final int CANASSIGN = 27;
  protected static final int CANREVOKE = 28;
  /**
   * Starts false for every row and becomes true only through setNewRow.
   */
  private boolean b_isNewRow = false;

  /**
   * Prefix for diagnostic labels; for example, entering getRoleInheritance logs under
   * "fnd.umx.RoleAdminVORowImpl.getRoleInheritance.begin".
   */
  private final String gClassName = "fnd.umx.RoleAdminVORowImpl";

  public static final String RCS_ID = "$Header: RoleAdminVORowImpl.java 120.8 2010/04/09 07:51:31 devuser ship $";
  /**
   * Evaluated during class initialization, which registers RCS_ID with VersionInfo once when the
   * class loads.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
