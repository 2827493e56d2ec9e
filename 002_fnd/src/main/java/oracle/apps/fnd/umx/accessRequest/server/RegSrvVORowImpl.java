package oracle.apps.fnd.umx.accessRequest.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for RegSrvVO. Every index constant below must match the attribute's position in the
 * view object definition. getAttributeInternal and both accessor switches look attributes up only
 * by these numbers.
 */
public class RegSrvVORowImpl extends OAViewRowImpl {

    /**
     * For example, REGFUNCTIONID = 3 makes RegFunctionId the fourth attribute. Adding an attribute
     * earlier in the definition shifts every later index.
     */
    protected static final int REGSERVICECODE = 0;
    protected static final int DISPLAYNAME = 1;
    protected static final int DESCRIPTION = 2;
    protected static final int REGFUNCTIONID = 3;
    protected static final int SELECTFLAG = 4;
    protected static final int WFROLENAME = 5;
        public static final String RCS_ID = "$Header: RegSrvVORowImpl.java 120.0 2005/05/07 12:13:44 appldev noship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove)
     */
    public RegSrvVORowImpl() {
    }

    /**
     * Gets the attribute value for RegServiceCode, using the alias name RegServiceCode
     */
    public String getRegServiceCode() {
        return (String)getAttributeInternal(REGSERVICECODE);
    }

    /**
     * Sets <code>value</code> as attribute value for RegServiceCode, using the alias name RegServiceCode
     */
    public void setRegServiceCode(String value) {
        setAttributeInternal(REGSERVICECODE, value);
    }

    /**
     * Gets the attribute value for DisplayName, using the alias name DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for DisplayName, using the alias name DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * Gets the attribute value for Description, using the alias name Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Description, using the alias name Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Sends framework reads for indexes 0 to 5 to the typed getters. Any other index goes to the
     * superclass.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case REGSERVICECODE:
            return getRegServiceCode();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        case REGFUNCTIONID:
            return getRegFunctionId();
        case SELECTFLAG:
            return getSelectFlag();
        case WFROLENAME:
            return getWfRoleName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sends framework writes to the typed setters. REGFUNCTIONID needs an
     * oracle.jbo.domain.Number, and every other attribute here needs a String. A value of another
     * type throws ClassCastException.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case REGSERVICECODE:
            setRegServiceCode((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case REGFUNCTIONID:
            setRegFunctionId((oracle.jbo.domain.Number)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        case WFROLENAME:
            setWfRoleName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for WfRoleName, using the alias name WfRoleName
     */
    public String getWfRoleName() {
        return (String)getAttributeInternal(WFROLENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for WfRoleName, using the alias name WfRoleName
     */
    public void setWfRoleName(String value) {
        setAttributeInternal(WFROLENAME, value);
    }

    /*
     * Gets the attribute value for SelectFlag using the alias name SelectFlag
     */
     public String getSelectFlag() {
             return (String)getAttributeInternal(SELECTFLAG);
         }
     /*
     * sets attribute SelectFlag
     */
      public void setSelectFlag(String value) {
         setAttributeInternal(SELECTFLAG, value);
      }

    /**
     * Gets the attribute value for RegFunctionId, using the alias name RegFunctionId
     */
    public oracle.jbo.domain.Number getRegFunctionId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(REGFUNCTIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for RegFunctionId, using the alias name RegFunctionId
     */
    public void setRegFunctionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REGFUNCTIONID, value);
    }

}
