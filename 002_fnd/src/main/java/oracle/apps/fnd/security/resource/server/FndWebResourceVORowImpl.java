package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with a single entity usage, FndWebResourceEO at entity index 0.
 */
public class FndWebResourceVORowImpl extends OAViewRowImpl
{

    public static final String RCS_ID="$Header: FndWebResourceVORowImpl.java 120.0.12020000.3 2017/03/21 15:01:52 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

    // Attribute Indices
    public static final int RESOURCENAME = 0;
    public static final int APPLICATIONSHORTNAME = 1;
    public static final int RESOURCETYPE = 2;
    public static final int ROWID = 3;
    public static final int USEDCOUNTSWITCHER = 4;
    /**
     * The switcher attributes take indices 4 and 5, after ROWID. Any reordering must be matched in
     * the view object definition and in both generic switches.
     */
    public static final int WEBACTIVITYSWITCHER1 = 5;

    //  ---------------------------------------------------------------------
    //  ---    Accessor Methods
    //  ---------------------------------------------------------------------


    /**
     * Gets the FndWebResourceEO entity object of this row
     **/
    public FndWebResourceEOImpl getFndWebResourceEO()
    {
        // Entity index 0 must stay the FndWebResourceEO usage, or this cast throws
        // ClassCastException.
        return (FndWebResourceEOImpl) getEntity(0);
    }


    /**
     * Gets the attribute value for ResourceName using the alias name ResourceName
     */
    public String getResourceName()
    {
        return (String) getAttributeInternal(RESOURCENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ResourceName using the alias name ResourceName
     */
    public void setResourceName(String value)
    {
        setAttributeInternal(RESOURCENAME, value);
    }


    /**
     * Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName
     */
    public String getApplicationShortName()
    {
        return (String) getAttributeInternal(APPLICATIONSHORTNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationShortName using the alias name ApplicationShortName
     */
    public void setApplicationShortName(String value)
    {
        setAttributeInternal(APPLICATIONSHORTNAME, value);
    }


    /**
     * Gets the attribute value for ResourceType using the alias name ResourceType
     */
    public String getResourceType()
    {
        return (String) getAttributeInternal(RESOURCETYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for ResourceType using the alias name ResourceType
     */
    public void setResourceType(String value)
    {
        setAttributeInternal(RESOURCETYPE, value);
    }


    /**
     * Gets the attribute value for ROWID using the alias name RowID
     */
    public RowID getRowID()
    {
        // Read-only: there is no setter and no ROWID case in setAttrInvokeAccessor.
        return (RowID) getAttributeInternal(ROWID);
    }



    // ---------------------------------------------------------------------
    // ---    Generic Accessor Mechanism
    // ---    You should only use this generic accessor mechanism if you
    // ---    do not know the attribute you care about at compile time.
    // ---------------------------------------------------------------------

    /**
     * getAttrInvokeAccessor: generic getter method, takes the attribute index
     * and entity definition
     */
    protected Object getAttrInvokeAccessor(int index,
        AttributeDefImpl attrDef) throws Exception
    {
        // Covers every index from 0 to 5, including both switchers. Any other index is resolved by
        // the superclass.
        switch (index)
        {
        case RESOURCENAME:
            return getResourceName();
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case RESOURCETYPE:
            return getResourceType();
        case ROWID:
            return getRowID();
        case USEDCOUNTSWITCHER:
            return getUsedcountSwitcher();
        case WEBACTIVITYSWITCHER1:
            return getWebactivitySwitcher1();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }


    /**
     * setAttrInvokeAccessor: generic setter method, takes the attribute
     * index, the new value, and the entity definition
     */
    protected void setAttrInvokeAccessor(int index, Object value,
         AttributeDefImpl attrDef) throws Exception
    {
        // ROWID has no case, so a write to it by index goes to the superclass. A value of the
        // wrong type throws ClassCastException.
        switch (index)
        {
        case RESOURCENAME:
            setResourceName((String)value);
            return;
        case APPLICATIONSHORTNAME:
            setApplicationShortName((String)value);
            return;
        case RESOURCETYPE:
            setResourceType((String)value);
            return;
        case USEDCOUNTSWITCHER:
            setUsedcountSwitcher((String)value);
            return;
        case WEBACTIVITYSWITCHER1:
            setWebactivitySwitcher1((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }


    /**
     * Gets the attribute value for UsedcountSwitcher using the alias name UsedcountSwitcher
     */
    public String getUsedcountSwitcher()
    {
        // Returns the attribute at index 4 as a String. The cast throws ClassCastException if it
        // holds another type.
        return (String) getAttributeInternal(USEDCOUNTSWITCHER);
    }

    /**
     * Sets <code>value</code> as attribute value for UsedcountSwitcher using the alias name UsedcountSwitcher
     */
    public void setUsedcountSwitcher(String value)
    {
        setAttributeInternal(USEDCOUNTSWITCHER, value);
    }


    /**
     * Gets the attribute value for WebactivitySwitcher1 using the alias name WebactivitySwitcher1
     */
    public String getWebactivitySwitcher1()
    {
        return (String) getAttributeInternal(WEBACTIVITYSWITCHER1);
    }

    /**
     * Sets <code>value</code> as attribute value for WebactivitySwitcher1 using the alias name WebactivitySwitcher1
     */
    public void setWebactivitySwitcher1(String value)
    {
        setAttributeInternal(WEBACTIVITYSWITCHER1, value);
    }




}
