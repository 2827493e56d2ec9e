package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndChildAnnotationsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the see-also view. Each attribute is reached through a fixed index into the view's
 * attribute list, not by name.
 */
public class SeeAlsoVORowImpl extends OAViewRowImpl
{

    /**
     * These indexes must match each attribute's position in the view definition. VALUE sits at 3
     * and PARENTID2 at 4. If the definition is reordered without renumbering here, every accessor
     * reads the wrong attribute.
     */
    protected static final int PARENTID = 0;
    protected static final int PARENTFLAG = 1;
    protected static final int CHILDFLAG = 2;
    protected static final int VALUE = 3;
    protected static final int PARENTID2 = 4;
    public static final String RCS_ID = "$Header: SeeAlsoVORowImpl.java 120.0 2005/05/07 08:45:53 builduser noship $";
    /**
     * Runs once during class initialization, so the version is recorded when the class first
     * loads. The field only keeps the call's result.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: SeeAlsoVORowImpl.java 120.0 2005/05/07 08:45:53 builduser noship $", "oracle.apps.fnd.rep");

    
    public FndChildAnnotationsEOImpl getFndChildAnnotationsEO()
    {
        // The annotation entity is the first entity usage (index 0) behind this row. Adding a
        // usage in front of it shifts the index and breaks the cast.
        return (FndChildAnnotationsEOImpl)getEntity(0);
    }    

    /**
     * This is the default constructor (do not remove)
     */
    public SeeAlsoVORowImpl()
    {
    }
    
    /**
     * Gets the attribute value for ParentId, using the alias name ParentId
     * @return the ParentId
     */
    public oracle.jbo.domain.Number getParentId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PARENTID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ParentId
     * @param value value to set the ParentId
     */
    public void setParentId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PARENTID, value);
    }

    /**
     * Gets the attribute value for ParentFlag, using the alias name ParentFlag
     * @return the ParentFlag
     */
    public String getParentFlag()
    {
        return (String)getAttributeInternal(PARENTFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for ParentFlag
     * @param value value to set the ParentFlag
     */
    public void setParentFlag(String value)
    {
        setAttributeInternal(PARENTFLAG, value);
    }

    /**
     * Gets the attribute value for ChildFlag, using the alias name ChildFlag
     * @return the ChildFlag
     */
    public String getChildFlag()
    {
        return (String)getAttributeInternal(CHILDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for ChildFlag
     * @param value value to set the ChildFlag
     */
    public void setChildFlag(String value)
    {
        setAttributeInternal(CHILDFLAG, value);
    }

    /**
     * Gets the attribute value for ParentId2, using the alias name ParentId2
     * @return the ParentId2
     */
    public oracle.jbo.domain.Number getParentId2()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PARENTID2);
    }

    /**
     * Sets <code>value</code> as the attribute value for ParentId2
     * @param value value to set the ParentId2
     */
    public void setParentId2(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PARENTID2, value);
    }

    /**
     * Gets the attribute value for Value, using the alias name Value
     * @return the Value
     */
    public String getValue()
    {
        return (String)getAttributeInternal(VALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Value
     * @param value value to set the Value
     */
    public void setValue(String value)
    {
        setAttributeInternal(VALUE, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. This method must be used for attribute access.
     * The generic storage is used to provide an ability to up-cast return value
     * to a wider type in subclasses.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception if casting or type conversion fails
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Indexes outside 0 to 4 fall through to the superclass. Each case must use the same
        // constant as its getter, or generic access returns a different attribute than the typed
        // getter.
        switch (index)
        {
        case PARENTID:
            return getParentId();
        case PARENTFLAG:
            return getParentFlag();
        case CHILDFLAG:
            return getChildFlag();
        case VALUE:
            return getValue();
        case PARENTID2:
            return getParentId2();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. This method must be used for attribute value setting.
     * The generic storage is used to provide an ability to up-cast attribute value
     * to a wider type in subclasses.
     * @param index identifies the attribute
     * @param value the value to assign to the attribute
     * @throws Exception if casting or type conversion fails
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // The casts throw ClassCastException when the value's type does not match the attribute. A
        // null value passes every cast unchanged.
        switch (index)
        {
        case PARENTID:
            setParentId((oracle.jbo.domain.Number)value);
            return;
        case PARENTFLAG:
            setParentFlag((String)value);
            return;
        case CHILDFLAG:
            setChildFlag((String)value);
            return;
        case VALUE:
            setValue((String)value);
            return;
        case PARENTID2:
            setParentId2((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    
}
