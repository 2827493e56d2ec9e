package oracle.apps.fnd.wf.monitor.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the workflow monitor status list. Status, StatusText and StatusImage are not read from
 * the query. They are derived from StatusCode and cached per row.
 */
public class SSMonitorStatusVORowImpl extends OAViewRowImpl 
{
    /**
     * These indexes must follow the attribute order of the view object definition.
     * getAttrInvokeAccessor and setAttrInvokeAccessor switch on them.
     */
    protected static final int ITEMTYPE = 0;
    protected static final int ITEMKEY = 1;
    protected static final int ROOTACTIVITY = 2;
    protected static final int PROCESSNAME = 3;
    protected static final int ROOTACTIVITYVERSION = 4;
    protected static final int OWNERROLE = 5;
    protected static final int BEGINDATE = 6;
    protected static final int ENDDATE = 7;
    protected static final int USERKEY = 8;
    protected static final int NAME = 9;
    protected static final int DISPLAYNAME = 10;
    protected static final int SELECTFLAG = 11;
    protected static final int STATUS = 12;
    protected static final int STATUSTEXT = 13;
    protected static final int STATUSIMAGE = 14;
    protected static final int STATUSCODE = 15;

    public static final String RCS_ID = "$Header: SSMonitorStatusVORowImpl.java 120.2 2005/09/30 01:08:14 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

    /**
     * Per-row caches for the derived status values. They are transient, so they are not serialized
     * with the row. Nothing in this class clears them after the first read, so a later
     * setStatusCode does not change what the getters return.
     */
    private transient String mStatus;
    private transient String mStatusImage;
    private transient String mStatusText;



    /**This is the default constructor (do not remove)
     */
    public SSMonitorStatusVORowImpl() {
    }


    /**Gets the attribute value for ItemType
     @return the ItemType
     */
    public String getItemType() {
        return (String)getAttributeInternal("ItemType");
    }

    /**Sets <code>value</code> as the attribute value for ItemType
     @param value value to set the  ItemType
     */
    public void setItemType(String value) {
        setAttributeInternal("ItemType", value);
    }

    /**Gets the attribute value for ItemKey
     @return the ItemKey
     */
    public String getItemKey() {
        return (String)getAttributeInternal("ItemKey");
    }

    /**Sets <code>value</code> as the attribute value for ItemKey
     @param value value to set the  ItemKey
     */
    public void setItemKey(String value) {
        setAttributeInternal("ItemKey", value);
    }

    /**Gets the attribute value for RootActivity
     @return the RootActivity
     */
    public String getRootActivity() {
        return (String)getAttributeInternal("RootActivity");
    }

    /**Sets <code>value</code> as the attribute value for RootActivity
     @param value value to set the  RootActivity
     */
    public void setRootActivity(String value) {
        setAttributeInternal("RootActivity", value);
    }

    /**SelectFlag is populated directly; all other attributes use the regular setter.
    */
    @Override
    public void setAttribute(int i, Object val)
    {
      // SelectFlag goes through populateAttribute, which stores the value without the validation
      // and change notification of the regular setter. Ticking the selection flag therefore does
      // not pass through the path other attributes use.
      if(i== getAttributeIndexOf("SelectFlag")){
        populateAttribute(i, val);
      }else{
        super.setAttribute(i,val);
      }
    }


    /**Gets the attribute value for SelectFlag
     @return the SelectFlag
     */
    public String getSelectFlag() {
        return (String)getAttributeInternal("SelectFlag");
    }

    /**Sets <code>value</code> as the attribute value for SelectFlag
     @param value value to set the  SelectFlag
     */
    public void setSelectFlag(String value) {
        setAttributeInternal("SelectFlag", value);
    }

    /**
     * Returns the lookup meaning of StatusCode in lookup type FND_WF_PROCESS_STATUS_LIST. The
     * value stored by setStatus is not read here.
     */
    public String getStatus() {
        if (mStatus != null) return mStatus;
        OAApplicationModuleImpl am = (OAApplicationModuleImpl)this.getApplicationModule();
        // One FndLookups view object is shared by every row of the application module. It is
        // created on first use, and later rows reuse it.
        OAViewObject lkup = (OAViewObject)am.findViewObject("FndLookups");
        if (lkup == null) {
          lkup = (OAViewObject)am.createViewObject("FndLookups", "oracle.apps.fnd.wf.utilities.server.FndLookupsVO");
          // Only the first fetched row is ever read, so one row per fetch is enough.
          lkup.setMaxFetchSize(1);
        }
        // The shared lookup view object is re-queried on every uncached call. Its rows reflect
        // whichever status was asked for last.
        lkup.invokeMethod("initQuery", new Serializable[] {"FND_WF_PROCESS_STATUS_LIST", getStatusCode()});
        // If no lookup row matches the code, null is returned. A null meaning is not cached, so
        // the lookup runs again on the next call.
        if (lkup.first() == null) return null;
        mStatus = (String)lkup.first().getAttribute("Meaning");
        return mStatus;
    }
    public void setStatus(String value) {
        setAttributeInternal("Status", value);
    }


    /**
     * Chooses a text key from StatusCode. ERROR, COMPLETE_WITH_ERRORS and SUSPEND_WITH_ERRORS give
     * "WfStatusErrorText". Any other code, including null, gives "WfStatusNoterrText", for example
     * ACTIVE.
     */
    public String getStatusText() {
        if (mStatusText != null) return mStatusText;
        String statusCode = getStatusCode();
        String statusText = "WfStatusNoterrText";
        if ("ERROR".equals(statusCode)
            || "COMPLETE_WITH_ERRORS".equals(statusCode)
            || "SUSPEND_WITH_ERRORS".equals(statusCode))
        {
          statusText = "WfStatusErrorText";
        }
        mStatusText = statusText;
        return statusText;
    }
    public void setStatusText(String value) {
        setAttributeInternal("StatusText", value);
    }


    /**
     * Maps StatusCode to an image key. For example, FORCE gives "WfStatusAborted", and
     * COMPLETE_WITH_ERRORS gives "WfStatusCompleteError". A null or unlisted code yields the empty
     * string. Because it is not null, it is cached like any other result.
     */
    public String getStatusImage() {
        if (mStatusImage != null) return mStatusImage;
        String statusImage = "";
        String statusCode = getStatusCode();
        if ("ACTIVE".equals(statusCode)) {
          statusImage = "WfStatusActive";
        }
        else if ("ERROR".equals(statusCode)
                 || "SUSPEND_WITH_ERRORS".equals(statusCode))
        {
          statusImage = "WfStatusError";
        }
        else if ("COMPLETE".equals(statusCode)) {
          statusImage = "WfStatusComplete";
        }
        else if ("FORCE".equals(statusCode)) {
          statusImage = "WfStatusAborted";
        }
        else if ("SUSPEND".equals(statusCode)) {
          statusImage = "WfStatusSuspended";
        }
        else if ("COMPLETE_WITH_ERRORS".equals(statusCode)) {
          statusImage = "WfStatusCompleteError";
        }

        mStatusImage = statusImage;
        return statusImage;
    }
    public void setStatusImage(String value) {
        setAttributeInternal("StatusImage", value);
    }


    /**getAttrInvokeAccessor: dispatches attribute reads to the typed getters.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Status, StatusText and StatusImage are read through their getters, so framework reads by
        // index get the derived values, not stored ones.
        switch (index) {
        case ITEMTYPE:
            return getItemType();
        case ITEMKEY:
            return getItemKey();
        case ROOTACTIVITY:
            return getRootActivity();
        case PROCESSNAME:
            return getProcessName();
        case ROOTACTIVITYVERSION:
            return getRootActivityVersion();
        case OWNERROLE:
            return getOwnerRole();
        case BEGINDATE:
            return getBeginDate();
        case ENDDATE:
            return getEndDate();
        case USERKEY:
            return getUserKey();
        case NAME:
            return getName();
        case DISPLAYNAME:
            return getDisplayName();
        case SELECTFLAG:
            return getSelectFlag();
        case STATUS:
            return getStatus();
        case STATUSTEXT:
            return getStatusText();
        case STATUSIMAGE:
            return getStatusImage();
        case STATUSCODE:
            return getStatusCode();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes to the typed setters.
     */
    @Override
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        // STATUS, STATUSTEXT and STATUSIMAGE have no case here. Writes to those indexes fall
        // through to the superclass, not to setStatus, setStatusText or setStatusImage.
        switch (index) {
        case ITEMTYPE:
            setItemType((String)value);
            return;
        case ITEMKEY:
            setItemKey((String)value);
            return;
        case ROOTACTIVITY:
            setRootActivity((String)value);
            return;
        case PROCESSNAME:
            setProcessName((String)value);
            return;
        case ROOTACTIVITYVERSION:
            // RootActivityVersion is the only attribute held as oracle.jbo.domain.Number. Passing
            // any other type throws ClassCastException.
            setRootActivityVersion((oracle.jbo.domain.Number)value);
            return;
        case OWNERROLE:
            setOwnerRole((String)value);
            return;
        case BEGINDATE:
            setBeginDate((Date)value);
            return;
        case ENDDATE:
            setEndDate((Date)value);
            return;
        case USERKEY:
            setUserKey((String)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        case STATUSCODE:
            setStatusCode((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the attribute value for ProcessName
     @return the ProcessName
     */
    public String getProcessName() {
        return (String)getAttributeInternal(PROCESSNAME);
    }

    /**Sets <code>value</code> as the attribute value for ProcessName
     @param value value to set the  ProcessName
     */
    public void setProcessName(String value) {
        setAttributeInternal(PROCESSNAME, value);
    }

    /**Gets the attribute value for RootActivityVersion
     @return the RootActivityVersion
     */
    public oracle.jbo.domain.Number getRootActivityVersion() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ROOTACTIVITYVERSION);
    }

    /**Sets <code>value</code> as the attribute value for RootActivityVersion
     @param value value to set the  RootActivityVersion
     */
    public void setRootActivityVersion(oracle.jbo.domain.Number value) {
        setAttributeInternal(ROOTACTIVITYVERSION, value);
    }

    /**Gets the attribute value for OwnerRole
     @return the OwnerRole
     */
    public String getOwnerRole() {
        return (String)getAttributeInternal(OWNERROLE);
    }

    /**Sets <code>value</code> as the attribute value for OwnerRole
     @param value value to set the  OwnerRole
     */
    public void setOwnerRole(String value) {
        setAttributeInternal(OWNERROLE, value);
    }

    /**Gets the attribute value for BeginDate
     @return the BeginDate
     */
    public Date getBeginDate() {
        return (Date)getAttributeInternal(BEGINDATE);
    }

    /**Sets <code>value</code> as the attribute value for BeginDate
     @param value value to set the  BeginDate
     */
    public void setBeginDate(Date value) {
        setAttributeInternal(BEGINDATE, value);
    }

    /**Gets the attribute value for EndDate
     @return the EndDate
     */
    public Date getEndDate() {
        return (Date)getAttributeInternal(ENDDATE);
    }

    /**Sets <code>value</code> as the attribute value for EndDate
     @param value value to set the  EndDate
     */
    public void setEndDate(Date value) {
        setAttributeInternal(ENDDATE, value);
    }

    /**Gets the attribute value for UserKey
     @return the UserKey
     */
    public String getUserKey() {
        return (String)getAttributeInternal(USERKEY);
    }

    /**Sets <code>value</code> as the attribute value for UserKey
     @param value value to set the  UserKey
     */
    public void setUserKey(String value) {
        setAttributeInternal(USERKEY, value);
    }

    /**Gets the attribute value for Name
     @return the Name
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    /**Sets <code>value</code> as the attribute value for Name
     @param value value to set the  Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**Gets the attribute value for DisplayName
     @return the DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**Sets <code>value</code> as the attribute value for DisplayName
     @param value value to set the  DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**Gets the attribute value for StatusCode
     @return the StatusCode
     */
    public String getStatusCode() {
        return (String)getAttributeInternal(STATUSCODE);
    }

    /**Sets <code>value</code> as the attribute value for StatusCode
     @param value value to set the  StatusCode
     */
    public void setStatusCode(String value) {
        setAttributeInternal(STATUSCODE, value);
    }




}
