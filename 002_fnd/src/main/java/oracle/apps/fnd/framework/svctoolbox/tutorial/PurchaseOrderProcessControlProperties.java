package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: PurchaseOrderProcessControlProperties.java
// ---    Description: Control Properties for the PurchaseOrder
// ---           context object for process
// ---------------------------------------------------------------------------
public class PurchaseOrderProcessControlProperties extends oracle.svc.DataObjectImpl
{
    // RCS and version identifier.
    public static final String RCS_ID=
                               "$Header: PurchaseOrderProcessControlProperties.java 120.7 2008/04/03 07:19:26 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
                             VersionInfo.recordClassVersion(RCS_ID, 
                                                            "oracle.apps.fnd.framework.svctoolbox.tutorial");
    
    private static final long serialVersionUID = 1L;
    // generic qualified name
    public static final String QUALIFIED_NAME =
            "/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderProcessControlProperties";
    // base attribute position
    private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
    /**
     * Own attributes go after every inherited one, so the table holds the parent's names plus two
     * slots.
     */
    private static final String[] ATTRIBUTE_NAMES =
        new String[BASE_ATTRIBUTE_POSITION + 2];
    private static final String[] ATTRIBUTE_INNER_CLASS =
        new String[BASE_ATTRIBUTE_POSITION + 2];
    
    /**
     * Indices continue from the parent's count; with three inherited names, CtrlProp1 is 3,
     * CtrlProp2 is 4 and the arrays have length 5.
     */
    private static final int SVC_ATTR_CTRL_PROP1 =
        BASE_ATTRIBUTE_POSITION + 0;
    private static final int SVC_ATTR_CTRL_PROP2 =
        BASE_ATTRIBUTE_POSITION + 1;
    
    // static initialization of attribute names including inherited ones
    static
    {
        // Inherited names must keep their parent indices, so they fill the front slots unchanged
        // before the two own names are set.
        System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES,
                         0, BASE_ATTRIBUTE_POSITION);
        
        ATTRIBUTE_NAMES[SVC_ATTR_CTRL_PROP1] = "CtrlProp1";
        ATTRIBUTE_NAMES[SVC_ATTR_CTRL_PROP2] = "CtrlProp2";
    }
    
    /**
     * Both fields point at the shared static arrays; no instance gets its own copy.
     */
    public PurchaseOrderProcessControlProperties()
    {
        // initialize the inherited variables mAttributeNames and
        // mAttributeInnerClasses with this class' attributes
        mAttributeNames = ATTRIBUTE_NAMES;
        mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
    }
    
    
    // Accessor methods for attribute CtrlProp1 type String
    public String getCtrlProp1()
    {
        return (String)getSVCProperty(SVC_ATTR_CTRL_PROP1);
    }
    
    public void setCtrlProp1(String value)
    {
        setSVCProperty(SVC_ATTR_CTRL_PROP1, value);
    }
    
    // Accessor methods for attribute CtrlProp2 type Number
    public oracle.jbo.domain.Number getCtrlProp2()
    {
        return (oracle.jbo.domain.Number)
            getSVCProperty(SVC_ATTR_CTRL_PROP2);
    }
    
    public void setCtrlProp2(oracle.jbo.domain.Number value)
    {
        setSVCProperty(SVC_ATTR_CTRL_PROP2, value);
    }
    
    // implementation of method call for specified attribute accessor
    public void setPropertyInvokeAccessor(int index,
                                          Object value)
    {                
        // A value of the wrong type fails the cast with ClassCastException, while null passes
        // through. Indices outside this class's two go to the generic property setter.
        if (index == SVC_ATTR_CTRL_PROP1)
            setCtrlProp1((String) value);
        else if (index == SVC_ATTR_CTRL_PROP2)
            setCtrlProp2((oracle.jbo.domain.Number) value);
        else 
            setSVCProperty(index, value);
    }
    
    // implementation of method call for specified attribute accessor
    public Object getPropertyInvokeAccessor(int index)
    {        
        // Any other index reads the stored property directly.
        if (index == SVC_ATTR_CTRL_PROP1)
            return getCtrlProp1();
        else if (index == SVC_ATTR_CTRL_PROP2)
            return getCtrlProp2();
        else 
            return getSVCProperty(index);
    }
    
}
