package oracle.apps.fnd.umx.accessRoles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for a view object with a single Boolean attribute, searchCategoryRendered.
 */
public class ApplicationPropertiesVORowImpl extends OAViewRowImpl {
    /**
     * Attribute index must match the attribute's position in the view object definition. Both
     * accessor switches dispatch on it.
     */
    protected static final int SEARCHCATEGORYRENDERED = 0;
    public static final String RCS_ID = "$Header: ApplicationPropertiesVORowImpl.java 120.0 2005/05/07 12:22:54 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    public ApplicationPropertiesVORowImpl() {
    }
    
    /**
 *
 * Gets attribute value for Searchcategoryrendered using the alias name
 * Searchcategoryrendered
 *
 * @return the Searchcategoryrendered
 */
    public Boolean getsearchCategoryRendered() {
        return (Boolean)getAttributeInternal(SEARCHCATEGORYRENDERED);
    }
    
    /**
 *
 * Sets <code>value</code> as attribute value for Searchcategoryrendered using
 * the alias name Searchcategoryrendered
 *
 * @param value value to set the Searchcategoryrendered
 */
    public void setsearchCategoryRendered(Boolean value) {
        setAttributeInternal(SEARCHCATEGORYRENDERED, value);
    }
    
    /**
 *
 * getAttrInvokeAccessor: generated method. Do not modify.
 *
 * @param index of the attribute
 *
 * @param attrDef
 *
 */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case SEARCHCATEGORYRENDERED:
            return getsearchCategoryRendered();
        default:
            // Any index other than 0 is handled by the superclass.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }
    
    /**
 *
 * setAttrInvokeAccessor: generated method. Do not modify.
 *
 * @param index of the attribute
 *
 */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case SEARCHCATEGORYRENDERED:
            setsearchCategoryRendered((Boolean)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

}
