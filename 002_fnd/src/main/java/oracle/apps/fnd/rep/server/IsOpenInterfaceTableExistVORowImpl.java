package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: Used for no rows into tabel FND_IREP_CLASSES
// ---------------------------------------------------------------------
public class IsOpenInterfaceTableExistVORowImpl extends OAViewRowImpl {
    /**
     * The only attribute of this row, at index 0. It must remain the first attribute of the view
     * object.
     */
    protected static final int TABLEUSED = 0;

    /**This is the default constructor.
     */
    public IsOpenInterfaceTableExistVORowImpl() {
    }

    /**Gets view attribute. 
     */
    public String getTableUsed() {
        // The value is cast to String; null is returned when the column is null.
        return (String)getAttributeInternal(TABLEUSED);
    }

    /**Sets <code>value</code> as view attribute value.
     */
    public void setTableUsed(String value) {
        setAttributeInternal(TABLEUSED, value);
    }

    /**getAttrInvokeAccessor: generated method. This method must be used 
     * to get the value of transient attributes.
     * This method must not be used to get the value of persistent attributes.
     * Use getAttributeInternal(int) for persistent attributes 
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Only index 0 is handled here. Every other index goes to the superclass.
        switch (index) {
        case TABLEUSED:
            return getTableUsed();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. This method must be used 
     * to set the value of transient attributes.
     * This method must not be used to set the value of persistent attributes.
     * Use setAttributeInternal(int, Object) for persistent attributes 
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // The value is cast to String before the setter, so a non-String value throws
        // ClassCastException.
        switch (index) {
        case TABLEUSED:
            setTableUsed((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
    /**Revision header of this source file.
    */
    public static final String RCS_ID="$Header: IsOpenInterfaceTableExistVORowImpl.java 120.0 2005/05/07 08:42:53 builduser noship $";

    /**Records the revision header with the class version registry.
    */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
