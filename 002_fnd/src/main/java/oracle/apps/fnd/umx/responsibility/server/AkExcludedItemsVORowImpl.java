package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*
 * View Row Implementation for Excluded Items
 */
public class AkExcludedItemsVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: AkExcludedItemsVORowImpl.java 120.0.12020000.1 2014/12/24 11:04:47 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
          (RCS_ID, "%packagename%");
    /**
     * Indexes 0 to 3 match the key attributes of AkExcludedItemsEOImpl. Indexes 4 to 6 exist only
     * on this row, and AkExcludedItemsEOImpl has no accessors for them. All of them must follow
     * the attribute order of the view definition.
     */
    public static final int RESPONSIBILITYID = 0;
    public static final int RESPAPPLICATIONID = 1;
    public static final int ATTRIBUTECODE = 2;
    public static final int ATTRIBUTEAPPLICATIONID = 3;
    public static final int ATTRAPPNAMET = 4;
    public static final int ATTRDATATYPET = 5;
    public static final int ATTRNAMET = 6;

    public AkExcludedItemsVORowImpl()
    {
    }

    //Gets Entity object AkExcludedItems
    public AkExcludedItemsEOImpl getAkExcludedItemsEO() {
        // This depends on AkExcludedItemsEO being the first entity usage of the view. If the
        // usages are reordered, this cast fails or returns the wrong entity.
        return (AkExcludedItemsEOImpl)getEntity(0);
    }

    //Gets the attribute value for ResponsibilityId
    public Number getResponsibilityId()
    {
        return (Number)getAttributeInternal(RESPONSIBILITYID);
    }

    //Sets <code>value</code> as attribute value for ResponsibilityId
    public void setResponsibilityId(Number value)
    {
        setAttributeInternal(RESPONSIBILITYID, value);
    }

    //Gets the attribute value for RespApplicationId
    public Number getRespApplicationId()
    {
        return (Number)getAttributeInternal(RESPAPPLICATIONID);
    }

    //Sets <code>value</code> as attribute value for RespApplicationId
    public void setRespApplicationId(Number value)
    {
    	setAttributeInternal(RESPAPPLICATIONID, value);
    }

    //Gets the attribute value for AttributeCode
    public String getAttributeCode()
    {
        return (String)getAttributeInternal(ATTRIBUTECODE);
    }

    //Sets <code>value</code> as attribute value for AttributeCode
    public void setAttributeCode(String value)
    {
        setAttributeInternal(ATTRIBUTECODE, value);
    }

    //Gets the attribute value for AttributeApplicationId
    public Number getAttributeApplicationId()
    {
        return (Number)getAttributeInternal(ATTRIBUTEAPPLICATIONID);
    }

    //Sets <code>value</code> as attribute value for AttributeApplicationId
    public void setAttributeApplicationId(Number value)
    {
        setAttributeInternal(ATTRIBUTEAPPLICATIONID, value);
    }

    //Gets the attribute value for AttrAppNameT
    public String getAttrAppNameT()
    {
        return (String)getAttributeInternal(ATTRAPPNAMET);
    }

    //Sets <code>value</code> as attribute value for AttrAppNameT
    public void setAttrAppNameT(String value)
    {
        setAttributeInternal(ATTRAPPNAMET, value);
    }

    //Gets the attribute value for AttrDatatypeT
    public String getAttrDatatypeT()
    {
        return (String)getAttributeInternal(ATTRDATATYPET);
    }

    //Sets <code>value</code> as attribute value for AttrDatatypeT
    public void setAttrDatatypeT(String value)
    {
        setAttributeInternal(ATTRDATATYPET, value);
    }

    //Gets the attribute value for AttrNameT
    public String getAttrNameT()
    {
        return (String)getAttributeInternal(ATTRNAMET);
    }

    //Sets <code>value</code> as attribute value for AttrNameT
    public void setAttrNameT(String value)
    {
        setAttributeInternal(ATTRNAMET, value);
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception
    {
        // Reads by index go through the typed getters. Any index not listed here is handled by the
        // superclass.
        switch(index)
        {
        case RESPONSIBILITYID:
            return getResponsibilityId();
        case RESPAPPLICATIONID:
            return getRespApplicationId();
        case ATTRIBUTECODE:
            return getAttributeCode();
        case ATTRIBUTEAPPLICATIONID:
            return getAttributeApplicationId();
        case ATTRAPPNAMET:
            return getAttrAppNameT();
        case ATTRDATATYPET:
            return getAttrDatatypeT();
        case ATTRNAMET:
            return getAttrNameT();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
        throws Exception
    {
        // Each value is cast to the declared type of its attribute. Index 4 to 6 values must be
        // Strings, and the identifiers must be oracle.jbo.domain.Number.
        switch(index)
        {
        case RESPONSIBILITYID:
            setResponsibilityId((Number)value);
            return;
        case RESPAPPLICATIONID:
            setRespApplicationId((Number)value);
            return;
        case ATTRIBUTECODE:
            setAttributeCode((String)value);
            return;
        case ATTRIBUTEAPPLICATIONID:
            setAttributeApplicationId((Number)value);
            return;
        case ATTRAPPNAMET:
            setAttrAppNameT((String)value);
            return;
        case ATTRDATATYPET:
            setAttrDatatypeT((String)value);
            return;
        case ATTRNAMET:
            setAttrNameT((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

}
