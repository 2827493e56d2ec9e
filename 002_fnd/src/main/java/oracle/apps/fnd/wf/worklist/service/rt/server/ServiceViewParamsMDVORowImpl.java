/*
 * Holds one row of view-parameter metadata as six indexed attributes kept in the framework's
 * internal attribute storage. Each typed getter and setter passes its index constant to
 * getAttributeInternal or setAttributeInternal, so the constants must line up with the attribute
 * order of the row's definition. The two dispatch methods route generic access by index to those
 * same accessors. They cast values to Number for VIEWID and SEQ and to String for the rest, and
 * pass any index outside 0 to 5 to the superclass.
 */
package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewParamsMD;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View Parameter providing type for a view
 *
 */
public class ServiceViewParamsMDVORowImpl extends OAViewRowImpl implements IServiceViewParamsMD {
    public ServiceViewParamsMDVORowImpl() {
    }
    
    
    /**
     * Attribute indexes run 0 to 5, and every getter, setter and dispatch case below relies on
     * them; renumbering one changes which stored value its accessors read and write.
     */
    public static final int VIEWID = 0;
    public static final String RCS_ID = "$Header: ServiceViewParamsMDVORowImpl.java 120.0.12020000.3 2015/03/04 04:31:51 devuser2 noship $";
    /**
     * Evaluated when the class initialises, so the header string is recorded with VersionInfo
     * before any row is built.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public static final int PARAM = 1;
    public static final int SEQ = 2;
    public static final int TYPE = 3;
    public static final int VALUETYPE = 4;
    public static final int VALUE = 5;
    
    

    /**
     *
     * Gets vvw_view_parameter.PARAM attribute.
     *
     */
    public String getParam()
    {
        return (String)getAttributeInternal(PARAM);
    }
        
    /**
     *
     * Sets vvw_view_parameter.PARAM attribute.
     *
     */
    public void setParam(String value)
    {
        setAttributeInternal(PARAM, value);
    }
        
    /**
     *
     * Gets vvw_view_parameter.SEQ attribute.
     *
     */
    public Number getSeq()
    {
        // The stored value is cast to Number, so a SEQ value of any other type fails here with
        // ClassCastException.
        return (Number)getAttributeInternal(SEQ);
    }
        
    /**
     *
     * Sets vvw_view_parameter.SEQ attribute.
     *
     */
    public void setSeq(Number value)
    {
        setAttributeInternal(SEQ, value);
    }
    
    /**
     *
     * Gets vvw_view_parameter.TYPE attribute.
     *
     */
    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }
        
    /**
     *
     * Sets vvw_view_parameter.TYPE attribute.
     *
     */
    public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }
    
    /**
     *
     * Gets vvw_view_parameter.VALUE attribute.
     *
     */
    public String getValue()
    {
        return (String)getAttributeInternal(VALUE);
    }
        
    /**
     *
     * Sets vvw_view_parameter.VALUE attribute.
     *
     */
    public void setValue(String value)
    {
        setAttributeInternal(VALUE, value);
    }
    
    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Index 4 reaches getValueType and index 0 reaches getViewId, which are declared further
        // down; their position in the class makes no difference to the dispatch.
        switch (index)
        {
        case VIEWID:
            return getViewId();
        case PARAM:
            return getParam();
        case SEQ:
            return getSeq();
        case TYPE:
            return getType();
        case VALUETYPE:
            return getValueType();
        case VALUE:
            return getValue();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) 
                                         throws Exception
    {
        switch (index)
        {
        case VIEWID:
            // The casts follow each attribute's Java type, with VIEWID and SEQ taking Number and
            // the others String; a value of another type throws ClassCastException before anything
            // is stored.
            setViewId((Number)value);
            return;
        case PARAM:
            setParam((String)value);
            return;
        case SEQ:
            setSeq((Number)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case VALUETYPE:
            setValueType((String)value);
            return;
        case VALUE:
            setValue((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);return;
        }
    }

    /**
     *
     * Gets vvw_view_parameter.VIEW_ID attribute.
     *
     */
    public Number getViewId()
    {
        // Holds the id of the view this parameter belongs to, the same column that
        // ServiceViewParamsMDVOImpl.initQuery filters on.
        return (Number)getAttributeInternal(VIEWID);
    }

    /**
     *
     * Sets vvw_view_parameter.VIEW_ID attribute.
     *
     */
    public void setViewId(Number value)
    {
        setAttributeInternal(VIEWID, value);
    }

    /**
     *
     * Gets vvw_view_parameter.VALUE_TYPE attribute.
     *
     */
    public String getValueType()
    {
        return (String)getAttributeInternal(VALUETYPE);
    }

    /**
     *
     * Sets vvw_view_parameter.VALUE_TYPE attribute.
     *
     */
    public void setValueType(String value)
    {
        setAttributeInternal(VALUETYPE, value);
    }


}
