package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupAssignmentsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row backed by two entity usages, the lookup entity and the lookup-assignment entity. Attributes
 * are reached by fixed index.
 */
public class StandardReadyVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID="$Header: StandardReadyVORowImpl.java 120.0 2005/05/07 08:46:07 builduser noship $";
    /**
     * Runs once at class initialization and records the version under "oracle.apps.fnd.rep".
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep"); 
    
    /**
     * Indexes 0 to 6 must follow the attribute order of the view definition. LOOKUPTYPE1 and
     * LOOKUPCODE1 (3 and 4) are separate attributes from LOOKUPTYPE and LOOKUPCODE (1 and 2).
     */
    protected static final int MEANING = 0;
    protected static final int LOOKUPTYPE = 1;
    protected static final int LOOKUPCODE = 2;
    protected static final int LOOKUPTYPE1 = 3;
    protected static final int LOOKUPCODE1 = 4;
    protected static final int OBJNAME = 5;
    protected static final int INSTANCEPK1VALUE = 6;

    public FndLookupsEOImpl getFndLookupsEO()
    {
        // The lookup entity must be the first entity usage (index 0).
        return (FndLookupsEOImpl)getEntity(0);
    }

    public FndLookupAssignmentsEOImpl getFndLookupAssignmentsEO()
    {
        // The assignment entity must be the second usage (index 1). If the two usages in the view
        // definition are swapped, both casts throw ClassCastException.
        return (FndLookupAssignmentsEOImpl)getEntity(1);
    }

    /**This is the default constructor (do not remove)
     */
    public StandardReadyVORowImpl()
    {
    }

    /**
     * Gets the attribute value for Meaning, using the alias name Meaning
     * @return the Meaning
     */
    public String getMeaning()
    {
        return (String)getAttributeInternal(MEANING);
    }

    /**
     * Sets <code>value</code> as the attribute value for Meaning
     * @param value value to set the Meaning
     */
    public void setMeaning(String value)
    {
        setAttributeInternal(MEANING, value);
    }

    /**
     * Gets the attribute value for LookupType, using the alias name LookupType
     * @return the LookupType
     */
    public String getLookupType()
    {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LookupType
     * @param value value to set the LookupType
     */
    public void setLookupType(String value)
    {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for LookupCode, using the alias name LookupCode
     * @return the LookupCode
     */
    public String getLookupCode()
    {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LookupCode
     * @param value value to set the LookupCode
     */
    public void setLookupCode(String value)
    {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**
     * Gets the attribute value for LookupType1, using the alias name LookupType1
     * @return the LookupType1
     */
    public String getLookupType1()
    {
        return (String)getAttributeInternal(LOOKUPTYPE1);
    }

    /**
     * Sets <code>value</code> as the attribute value for LookupType1
     * @param value value to set the LookupType1
     */
    public void setLookupType1(String value)
    {
        setAttributeInternal(LOOKUPTYPE1, value);
    }

    /**
     * Gets the attribute value for LookupCode1, using the alias name LookupCode1
     * @return the LookupCode1
     */
    public String getLookupCode1()
    {
        return (String)getAttributeInternal(LOOKUPCODE1);
    }

    /**
     * Sets <code>value</code> as the attribute value for LookupCode1
     * @param value value to set the LookupCode1
     */
    public void setLookupCode1(String value)
    {
        setAttributeInternal(LOOKUPCODE1, value);
    }

    /**
     * Gets the attribute value for ObjName, using the alias name ObjName
     * @return the ObjName
     */
    public String getObjName()
    {
        return (String)getAttributeInternal(OBJNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ObjName
     * @param value value to set the ObjName
     */
    public void setObjName(String value)
    {
        setAttributeInternal(OBJNAME, value);
    }

    /**
     * Gets the attribute value for InstancePk1Value, using the alias name InstancePk1Value
     * @return the InstancePk1Value
     */
    public String getInstancePk1Value()
    {
        return (String)getAttributeInternal(INSTANCEPK1VALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for InstancePk1Value
     * @param value value to set the InstancePk1Value
     */
    public void setInstancePk1Value(String value)
    {
        setAttributeInternal(INSTANCEPK1VALUE, value);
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
        // Indexes outside 0 to 6 fall through to the superclass. Each case must use the same
        // constant as its typed getter.
        switch (index)
        {
        case MEANING:
            return getMeaning();
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case LOOKUPTYPE1:
            return getLookupType1();
        case LOOKUPCODE1:
            return getLookupCode1();
        case OBJNAME:
            return getObjName();
        case INSTANCEPK1VALUE:
            return getInstancePk1Value();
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
        // All seven attributes are Strings. Any other value type throws ClassCastException, and
        // null passes through.
        switch (index)
        {
        case MEANING:
            setMeaning((String)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case LOOKUPTYPE1:
            setLookupType1((String)value);
            return;
        case LOOKUPCODE1:
            setLookupCode1((String)value);
            return;
        case OBJNAME:
            setObjName((String)value);
            return;
        case INSTANCEPK1VALUE:
            setInstancePk1Value((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    
}
