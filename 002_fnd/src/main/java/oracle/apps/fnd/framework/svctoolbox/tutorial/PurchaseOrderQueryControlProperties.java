package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Date;
import oracle.svc.DataObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: PurchaseOrderQueryControlProperties.java
// ---    Description: Control Properties for the PurchaseOrder
// ---           context object for query
// ---------------------------------------------------------------------------
public class PurchaseOrderQueryControlProperties extends oracle.svc.DataObjectImpl
{
    // RCS and version identifier.
    public static final String RCS_ID=
                               "$Header: PurchaseOrderQueryControlProperties.java 120.7 2008/04/03 07:19:45 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
                             VersionInfo.recordClassVersion(RCS_ID, 
                                                            "oracle.apps.fnd.framework.svctoolbox.tutorial");

    
    private static final long serialVersionUID = 1L;
    // generic qualified name
    public static final String QUALIFIED_NAME =
            "/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderQueryControlProperties";
    // base attribute position
    private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
    /**
     * Sized for the inherited names plus CtrlProp1 and CtrlProp2; a third attribute needs a larger
     * size and its own index constant.
     */
    private static final String[] ATTRIBUTE_NAMES =
        new String[BASE_ATTRIBUTE_POSITION + 2];
    /**
     * Kept the same length as ATTRIBUTE_NAMES so one index addresses both tables.
     */
    private static final String[] ATTRIBUTE_INNER_CLASS =
        new String[BASE_ATTRIBUTE_POSITION + 2];
    
    /**
     * These indices must stay at or above the inherited count, otherwise they would overwrite a
     * parent attribute's slot.
     */
    private static final int SVC_ATTR_CTRL_PROP1 =
        BASE_ATTRIBUTE_POSITION + 0;
    private static final int SVC_ATTR_CTRL_PROP2 =
        BASE_ATTRIBUTE_POSITION + 1;
    
    // static initialization of attribute names including inherited ones
    static
    {
        // Runs after the arrays and indices above are initialized, because static initializers
        // execute in textual order.
        System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES,
                         0, BASE_ATTRIBUTE_POSITION);
        
        ATTRIBUTE_NAMES[SVC_ATTR_CTRL_PROP1] = "CtrlProp1";
        ATTRIBUTE_NAMES[SVC_ATTR_CTRL_PROP2] = "CtrlProp2";
    }
    
    /**
     * Instances share the static name table, so changing an entry affects all of them.
     */
    public PurchaseOrderQueryControlProperties()
    {
        // initialize the inherited variables mAttributeNames and
        // mAttributeInnerClasses with this class' attributes
        mAttributeNames = ATTRIBUTE_NAMES;
        mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
    }
    
    
    // Accessor methods for attribute CtrlProp1 type Boolean
    public Boolean getCtrlProp1()
    {
        return (Boolean)getSVCProperty(SVC_ATTR_CTRL_PROP1);
    }
    
    public void setCtrlProp1(Boolean value)
    {
        setSVCProperty(SVC_ATTR_CTRL_PROP1, value);
    }
    
    // Accessor methods for attribute CtrlProp2 type Date
    public Date getCtrlProp2()
    {
        return (Date)getSVCProperty(SVC_ATTR_CTRL_PROP2);
    }
    
    public void setCtrlProp2(Date value)
    {
        setSVCProperty(SVC_ATTR_CTRL_PROP2, value);
    }
    
    // implementation of method call for specified attribute accessor
    public void setPropertyInvokeAccessor(int index,
                                          Object value)
    {                
        // Casts to Boolean or Date throw ClassCastException on other types, while null is
        // accepted. Other indices bypass the typed setters.
        if (index == SVC_ATTR_CTRL_PROP1)
            setCtrlProp1((Boolean) value);
        else if (index == SVC_ATTR_CTRL_PROP2)
            setCtrlProp2((Date) value);
        else 
            setSVCProperty(index, value);
    }
    
    // implementation of method call for specified attribute accessor
    public Object getPropertyInvokeAccessor(int index)
    {        
        if (index == SVC_ATTR_CTRL_PROP1)
            return getCtrlProp1();
        else if (index == SVC_ATTR_CTRL_PROP2)
            return getCtrlProp2();
        else 
            return getSVCProperty(index);
    }
    
}
