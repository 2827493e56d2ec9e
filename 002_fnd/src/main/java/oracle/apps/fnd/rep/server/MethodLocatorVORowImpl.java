package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndParametersEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row drawn from two entity usages: FndFormFunctionsVLEO at position 0 and FndParametersEO at
 * position 1.
 */
public class MethodLocatorVORowImpl extends OAViewRowImpl 
{
    /**
     * These indexes must follow the attribute order of the view object definition, because the
     * accessors and both switches use them as positions.
     */
    protected static final int FUNCTIONID = 0;
    protected static final int FUNCTIONNAME = 1;
    protected static final int OVERLOADSEQ = 2;
    public static final String RCS_ID = "$Header: MethodLocatorVORowImpl.java 120.0 2005/05/07 08:43:44 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MethodLocatorVORowImpl.java 120.0 2005/05/07 08:43:44 builduser noship $",
            "oracle.apps.fnd.rep.server");

    /**Default constructor.
     */
    public MethodLocatorVORowImpl()
    {
    }


    /**Gets FndFormFunctionsVLEO entity object.
     *@return FndFormFunctionsVLEO
     */
    public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO()
    {
        // Entity usage 0 must be FndFormFunctionsVLEO, or this cast throws.
        return (FndFormFunctionsVLEOImpl)getEntity(0);
    }

    public FndParametersEOImpl getFndParametersEO()
    {
        // Entity usage 1 must be FndParametersEO, or this cast throws. Reordering the view's
        // entity usages breaks both getters.
        return (FndParametersEOImpl)getEntity(1);
    }

    /**getAttrInvokeAccessor: reads an attribute through its accessor by index.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Reads by index go through the typed getters. Any other index is passed to the
        // superclass.
        switch (index)
        {
            case FUNCTIONID:
                return getFunctionId();
            case FUNCTIONNAME:
                return getFunctionName();
            case OVERLOADSEQ:
                return getOverloadSeq();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: writes an attribute through its accessor by index.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Each value is cast to the attribute's type, so a wrong type throws ClassCastException.
        // Other indexes go to the superclass.
        switch (index)
        {
            case FUNCTIONID:
                setFunctionId((Number)value);
                return;
            case FUNCTIONNAME:
                setFunctionName((String)value);
                return;
            case OVERLOADSEQ:
                setOverloadSeq((Number)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }


    /**Gets the attribute value for FunctionId.
     */
    public Number getFunctionId()
    {
        return (Number)getAttributeInternal(FUNCTIONID);
    }


    /**Sets <code>value</code> as attribute value for FunctionId.
     */
    public void setFunctionId(Number value)
    {
        setAttributeInternal(FUNCTIONID, value);
    }


    /**Gets the attribute value for FunctionName.
     */
    public String getFunctionName()
    {
        return (String)getAttributeInternal(FUNCTIONNAME);
    }


    /**Sets <code>value</code> as attribute value for FunctionName.
     */
    public void setFunctionName(String value)
    {
        setAttributeInternal(FUNCTIONNAME, value);
    }


    /**Gets the attribute value for OverloadSeq.
     */
    public Number getOverloadSeq()
    {
        return (Number)getAttributeInternal(OVERLOADSEQ);
    }


    /**Sets <code>value</code> as attribute value for OverloadSeq.
     */
    public void setOverloadSeq(Number value)
    {
        setAttributeInternal(OVERLOADSEQ, value);
    }
}
