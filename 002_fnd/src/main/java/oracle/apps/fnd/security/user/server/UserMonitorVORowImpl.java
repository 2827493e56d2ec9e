package oracle.apps.fnd.security.user.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Supports UserMonitorVO.
 */
public class UserMonitorVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: UserMonitorVORowImpl.java 120.0.12020000.2 2020/04/22 11:57:30 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.user.server");

    /**
     * Attribute indexes used by getAttributeInternal and the accessor switches below; they must
     * follow the view object's attribute order, or each getter reads another column.
     */
    public static final int USERNAME = 0;
    public static final int RESPONSIBILITYNAME = 1;
    public static final int USERFORMNAME = 2;
    public static final int TIME = 3;
    public static final int PID = 4;
    public static final int USERID = 5;
    public static final int RESPAPPLID = 6;
    public static final int RESPONSIBILITYID = 7;
    public static final int FORMID = 8;
    public static final int FORMAPPLID = 9;
    public static final int CLIENTIP = 10;

    /**This is the default constructor (do not remove)
     */
    public UserMonitorVORowImpl() {
    }

    /**Gets attribute value for Username
     */
    public String getUserName() {
        return (String)getAttributeInternal(USERNAME);
    }

    /**Sets attribute value for Username
     */
    public void setUserName(String value) {
        setAttributeInternal(USERNAME, value);
    }

    /**Gets attribute value for ResponsibilityName
     */
    public String getResponsibilityName() {
        return (String)getAttributeInternal(RESPONSIBILITYNAME);
    }

    /**Sets attribute value for ResponsibilityName
     */
    public void setResponsibilityName(String value) {
        setAttributeInternal(RESPONSIBILITYNAME, value);
    }

    /**Gets attribute value for UserFormName
     */
    public String getUserFormName() {
        // The stored name is returned unless FormId is exactly -1 and no name is stored. Only that
        // case falls through to the navigator text. A null FormId, any other id, or a non-null
        // stored name all return the stored value.
        if (getFormId() == null || getFormId().intValue() != -1 || (String)getAttributeInternal(USERFORMNAME) != null) return (String)getAttributeInternal(USERFORMNAME);
        // Relies on UserMonitorCO.processRequest having put the navigator message text under this
        // key in the same transaction before rows are read.
        return (String)((OADBTransactionImpl)getApplicationModule().getTransaction()).getTransientValue("_userMonitorNavText");
    }

    /**Sets attribute value for UserFormName
     */
    public void setUserFormName(String value) {
        setAttributeInternal(USERFORMNAME, value);
    }

    /**Gets attribute value for Time
     */
  public String getTime() {
    return (String)getAttributeInternal(TIME);
  }

    /**Sets attribute value for Time
     */
  public void setTime(String value) {
    setAttributeInternal(TIME, value);
  }

  /**Gets attribute value for Pid
   */
  public Number getPid() {
    // Number here is oracle.jbo.domain.Number, imported above, not java.lang.Number.
    return (Number)getAttributeInternal(PID);
  }

  /**Sets attribute value for Pid
   */
  public void setPid(Number value) {
    setAttributeInternal(PID, value);
  }

    /**Gets attribute value for UserId
     */
    public Number getUserId() {
        return (Number)getAttributeInternal(USERID);
    }

    /**Sets attribute value for UserId
     */
    public void setUserId(Number value) {
        setAttributeInternal(USERID, value);
    }

    /**Gets attribute value for RespApplId
     */
    public Number getRespApplId() {
        return (Number)getAttributeInternal(RESPAPPLID);
    }

    /**Sets attribute value for RespApplId
     */
    public void setRespApplId(Number value) {
        setAttributeInternal(RESPAPPLID, value);
    }

    /**Gets attribute value for ResponsibilityId
     */
    public Number getResponsibilityId() {
        return (Number)getAttributeInternal(RESPONSIBILITYID);
    }

    /**Sets attribute value for ResponsibilityId
     */
    public void setResponsibilityId(Number value) {
        setAttributeInternal(RESPONSIBILITYID, value);
    }

    /**Gets attribute value for FormId
     */
    public Number getFormId() {
        // Also read by getUserFormName, where a value of -1 selects the navigator text.
        return (Number)getAttributeInternal(FORMID);
    }

    /**Sets attribute value for FormId
     */
    public void setFormId(Number value) {
        setAttributeInternal(FORMID, value);
    }

    /**Gets attribute value for FormApplId
     */
    public Number getFormApplId() {
        return (Number)getAttributeInternal(FORMAPPLID);
    }

    /**Sets attribute value for FormApplId
     */
    public void setFormApplId(Number value) {
        setAttributeInternal(FORMAPPLID, value);
    }

    /**Gets attribute value for CLIENTIP
     */
  public String getCLIENTIP() {
    return (String)getAttributeInternal(CLIENTIP);
  }

  /**Sets attribute value for CLIENTIP
   */
  public void setCLIENTIP(String value) {
    setAttributeInternal(CLIENTIP, value);
  }

    /**getAttrInvokeAccessor: generated method to access attributes by index
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Reads by index go through the typed getters, so USERFORMNAME yields the navigator
        // fallback of getUserFormName rather than the raw stored value.
        switch (index) {
            case USERNAME:
                return getUserName();
            case RESPONSIBILITYNAME:
                return getResponsibilityName();
            case USERFORMNAME:
                return getUserFormName();
            case TIME:
                return getTime();
            case PID:
                return getPid();
            case USERID:
                return getUserId();
            case RESPAPPLID:
                return getRespApplId();
            case RESPONSIBILITYID:
                return getResponsibilityId();
            case FORMID:
                return getFormId();
            case FORMAPPLID:
                return getFormApplId();
            case CLIENTIP:
                return getCLIENTIP();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method to access attributes by index
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Each case casts value to the attribute's type, so a value of another type throws
        // ClassCastException. Indexes with no case here go to the superclass.
        switch (index) {
            case USERNAME:
                setUserName((String)value);
                return;
            case RESPONSIBILITYNAME:
                setResponsibilityName((String)value);
                return;
            case USERFORMNAME:
                setUserFormName((String)value);
                return;
            case TIME:
                setTime((String)value);
                return;
            case PID:
                setPid((Number)value);
                return;
            case USERID:
                setUserId((Number)value);
                return;
            case RESPAPPLID:
                setRespApplId((Number)value);
                return;
            case RESPONSIBILITYID:
                setResponsibilityId((Number)value);
                return;
            case FORMID:
                setFormId((Number)value);
                return;
            case FORMAPPLID:
                setFormApplId((Number)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    public void sampleUserMonitorVORowImplExportable() {
    }

    public void sampleUserMonitorVORowImplExportable2(String value) {
    }
}
