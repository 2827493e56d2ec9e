package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * 
 * This view object row implementation class represents a searchable object
 * with a name, a display name and a function name derived from the name.
 * 
 * <br>
 **/

public class AppsSearchObjectVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID = "$Header: AppsSearchObjectVORowImpl.java 120.3 2011/03/02 10:36:21 dev1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchObjectVORowImpl() {
    }

    /**
     * 
     * @return getName
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    /**
     * 
     * @param value
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**
     * 
     * @return getDisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * 
     * @param value
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }



    /**
     * getAttrInvokeAccessor: generated method. Method to retrieve attribute
     * information.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case NAME:
            return getName();
        case DISPLAYNAME:
            return getDisplayName();
        case FUNCTIONNAME:
            return getFunctionName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Method to set attribute
     * information.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case NAME:
            setName((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case FUNCTIONNAME:
            setFunctionName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**
     * Calculated function name from Name
     * 
     * @return functionname
     */
    public String getFunctionName() {
        // Derived, never read from the stored attribute: takes the text after the last dot and
        // upper-cases it. For example, "fnd.search.item" gives "ITEM" and "item" gives "ITEM".
        // Expects a non-null name.
        String n = getName();
        int offset = n.lastIndexOf(".");
        // A name ending in a dot yields an empty string.
        if (offset != -1) {
            n = n.substring(offset + 1);
        }
        return n.toUpperCase();
    }

    /**
     * 
     * @param value
     */
    public void setFunctionName(String value) {
        // Stores a value, but getFunctionName ignores the stored attribute and always recomputes
        // from Name.
        setAttributeInternal(FUNCTIONNAME, value);
    }






    /**
     * Positional indexes 0 to 2, used by the accessors and both switches.
     */
    public static final int NAME = 0;
    public static final int DISPLAYNAME = 1;
    public static final int FUNCTIONNAME = 2;

}
