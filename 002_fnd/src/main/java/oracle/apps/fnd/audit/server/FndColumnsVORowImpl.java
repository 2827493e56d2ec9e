package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of FndColumnsVO with five attributes at indexes 0 to 4, matching the view definition's
 * order. These indexes belong to the view and differ from the entity's: COLUMNTYPE is 4 here but
 * 11 in FndColumnsEOImpl.
 */
public class FndColumnsVORowImpl extends OAViewRowImpl 
{ 
    public  static final String RCS_ID="$Header: FndColumnsVORowImpl.java 120.0.12020000.2 2016/02/05 03:00:22 devuser noship $";
    public  static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public static final int APPLICATIONID = 0;
    public static final int TABLEID = 1;
    public static final int COLUMNID = 2;
    public static final int COLUMNNAME = 3;
    public static final int COLUMNTYPE = 4;

    /**
     * This is the default constructor (do not remove)
     */
    public FndColumnsVORowImpl() 
    {
    }

    /**
     * Gets the associated entity oracle.apps.fnd.audit.server.FndColumnsEO
     */
    public FndColumnsEOImpl getFndColumnsEO() 
    {
        // Index 0 is the view's first entity usage. The cast fails if that usage is not an
        // FndColumnsEOImpl.
        return (FndColumnsEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the attribute ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() 
    {
        // Returns null when the attribute has no value; the cast fails if the stored value is not
        // a Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for the attribute TableId
     */
    public oracle.jbo.domain.Number getTableId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute TableId
     */
    public void setTableId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(TABLEID, value);
    }

    /**
     * Gets the attribute value for the attribute ColumnId
     */
    public oracle.jbo.domain.Number getColumnId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute ColumnId
     */
    public void setColumnId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(COLUMNID, value);
    }

    /**
     * Gets the attribute value for the attribute ColumnName
     */
    public String getColumnName() 
    {
        return (String)getAttributeInternal(COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute ColumnName
     */
    public void setColumnName(String value) 
    {
        setAttributeInternal(COLUMNNAME, value);
    }

    /**
     * Gets the attribute value for the attribute ColumnType
     */
    public String getColumnType() 
    {
        return (String)getAttributeInternal(COLUMNTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute ColumnType
     */
    public void setColumnType(String value) 
    {
        setAttributeInternal(COLUMNTYPE, value);
    }


    /**
     * Dispatches attribute reads by index to the typed getters.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
    {
        // Routes index-based reads to the typed getters, so an overridden getter also takes
        // effect; any other index goes to super.
        switch (index) 
        {
        case APPLICATIONID:
            return getApplicationId();
        case TABLEID:
            return getTableId();
        case COLUMNID:
            return getColumnId();
        case COLUMNNAME:
            return getColumnName();
        case COLUMNTYPE:
            return getColumnType();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Dispatches attribute writes by index to the typed setters.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
    {
        // Each case must return; without it, control falls into the next case and its cast and
        // setter.
        switch (index) 
        {
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case TABLEID:
            setTableId((oracle.jbo.domain.Number)value);
            return;
        case COLUMNID:
            setColumnId((oracle.jbo.domain.Number)value);
            return;
        case COLUMNNAME:
            setColumnName((String)value);
            return;
        case COLUMNTYPE:
            setColumnType((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }

    }

    public void sampleFndColumnsVORowImplExportable() 
    {
    }

    public void sampleFndColumnsVORowImplExportable2(String s) 
    {
    }
}
