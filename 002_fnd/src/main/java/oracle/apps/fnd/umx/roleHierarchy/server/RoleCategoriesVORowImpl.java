/*
 * Row type for role category rows. Attributes are stored in slots numbered by the index constants.
 * The framework's index-based access is routed through getAttrInvokeAccessor and
 * setAttrInvokeAccessor to the typed accessors. getCategoryRolesVO returns the nested roles row
 * set for a category, or the miscellaneous roles row set when the lookup code is MISC. The first
 * time the standard roles row set is read, " order by GridData " is appended to its view object's
 * query, guarded by a flag kept on that WfRolesLovVOImpl. The SelectionRendered and
 * ChildPresentFlag getters return constants rather than stored values.
 */
package oracle.apps.fnd.umx.roleHierarchy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

public class RoleCategoriesVORowImpl extends OAViewRowImpl {

    /**
     * Each constant names one attribute slot and is shared by the accessors and both switch
     * statements, so the values 0 to 10 must stay unique.
     */
    protected static final int LOOKUPTYPE = 0;
    protected static final int LOOKUPCODE = 1;
    protected static final int GRIDDATA = 2;
    protected static final int TAG = 3;
    protected static final int SELECTIONRENDERED = 4;
    protected static final int SELECTFLAG = 5;
    protected static final int SWITCHER = 6;
    protected static final int STATUSSWITCHER = 7;
    protected static final int CHILDPRESENTFLAG = 8;
    /**
     * These two slots hold nested row sets, not scalar values.
     */
    protected static final int CATEGORYROLESVO = 9;
    protected static final int CATEGORY2MISCROLESVO = 10;

    public static final String RCS_ID = "$Header: RoleCategoriesVORowImpl.java 120.0 2005/05/07 12:22:31 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the Java bean default constructor (do not remove).
     */
    public RoleCategoriesVORowImpl() {
        super();
    }

    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }


    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }


    public String getGridData() {
        return (String)getAttributeInternal(GRIDDATA);
    }

    public void setGridData(String value) {
        setAttributeInternal(GRIDDATA, value);
    }


    public String getTag() {
        return (String)getAttributeInternal(TAG);
    }

    public void setTag(String value) {
        setAttributeInternal(TAG, value);
    }





    /**
     * Sends an index-based read to the typed getter, so framework reads of index 9 also get the
     * MISC redirect in getCategoryRolesVO. Any index not listed goes to the superclass.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case GRIDDATA:
            return getGridData();
        case TAG:
            return getTag();
        case SELECTIONRENDERED:
            return getSelectionRendered();
        case SELECTFLAG:
            return getSelectFlag();
        case SWITCHER:
            return getSwitcher();
        case STATUSSWITCHER:
            return getStatusSwitcher();
        case CHILDPRESENTFLAG:
            return getChildPresentFlag();
        case CATEGORYROLESVO:
            return getCategoryRolesVO();
        case CATEGORY2MISCROLESVO:
            return getCategory2MiscRolesVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Only indexes 4 to 7 are routed to typed setters here. LookupType, LookupCode, GridData, Tag,
     * ChildPresentFlag and the row-set slots all fall through to the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
        Exception {
        switch (index) {

        case SELECTIONRENDERED:
            setSelectionRendered((Boolean)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        case SWITCHER:
            setSwitcher((String)value);
            return;
        case STATUSSWITCHER:
            setStatusSwitcher((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    protected Object getAttributeInternal(int index) {
		boolean categoryRolesFlag = (index == CATEGORYROLESVO);
		if(categoryRolesFlag) {
			// The stored value is cast to RowSet, and its view object to WfRolesLovVOImpl. Any
			// other type fails with ClassCastException.
			RowSet returnVO = (RowSet)super.getAttributeInternal(index);
			String ORDER_BY_STRING = " order by GridData ";
			WfRolesLovVOImpl roleLovVO = (WfRolesLovVOImpl)returnVO.getViewObject();
			// The flag lives on the view object, which every row reading through it shares. The
			// clause is therefore appended once per view object instance, not once per row.
			// Without the check, each read would append another " order by GridData " to the same
			// query text.
			boolean orderByAdded = roleLovVO.getOrderByAddedFlag();
			// append the ORDER BY clause to the roles query only once
			if ( !orderByAdded )
			{
				String query      = roleLovVO.getQuery();
				query += ORDER_BY_STRING;
				roleLovVO.setQuery(query);
				roleLovVO.setOrderByAddedFlag(true);
			}
			return returnVO;
		}
		
		// Every index except CATEGORYROLESVO is read unchanged.
		return super.getAttributeInternal(index);
	}

	/**
	 * For the miscellaneous category the roles come from the
	 * miscellaneous roles view object instead.
	 */
	public RowIterator getCategoryRolesVO() {
		// The literal comes first, so a null lookup code takes the else branch instead of
		// throwing.
		if("MISC".equals(getLookupCode())) {
			return getCategory2MiscRolesVO();
		} else {
			// Reading through getAttributeInternal triggers the one-time ORDER BY step above.
			return (RowIterator)getAttributeInternal(CATEGORYROLESVO);
		}
	}
    /**
     * Returns the variable value for SelectionRendered.
     * @return variable value for SelectionRendered
     */
    public Boolean getSelectionRendered() {
        // Always TRUE, whatever was stored through setSelectionRendered.
        return Boolean.TRUE;
    }

    /**
     * Sets <code>value</code> for variable SelectionRendered.
     * @param value value to set for the variable SelectionRendered
     */
    public void setSelectionRendered(Boolean value) {
        setAttributeInternal(SELECTIONRENDERED, value);
    }


    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    public void setSelectFlag(String value) {
        setAttributeInternal(SELECTFLAG, value);
    }


    public String getSwitcher() {
        return (String)getAttributeInternal(SWITCHER);
    }

    public void setSwitcher(String value) {
        setAttributeInternal(SWITCHER, value);
    }




    public String getStatusSwitcher() {
        return (String)getAttributeInternal(STATUSSWITCHER);
    }

    public void setStatusSwitcher(String value) {
        setAttributeInternal(STATUSSWITCHER, value);
    }

    public RowIterator getCategory2MiscRolesVO() {
        return (RowIterator)getAttributeInternal(CATEGORY2MISCROLESVO);
    }

    public String getChildPresentFlag() {
		// to receive expand icons for all cases
		   return "Y" ;
    }

    /**
     * The stored value is never returned, because getChildPresentFlag always answers "Y".
     */
    public void setChildPresentFlag(String value) {
        setAttributeInternal(CHILDPRESENTFLAG, value);
    }
}
