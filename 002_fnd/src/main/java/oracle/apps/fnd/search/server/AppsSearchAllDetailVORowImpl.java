package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * 
 * This view object row implementation class represents a detail row
 * (function or submenu) of the search-all master/detail view.
 * 
 * <br>
 **/

public class AppsSearchAllDetailVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID = "$Header: AppsSearchAllDetailVORowImpl.java 120.2 2011/03/02 09:47:58 dev1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchAllDetailVORowImpl() {
    }

    /**
     * getter for the Function Name.
     * 
     * @return the function name
     */
    public String getName() {
        // Reads by positional index; the cast assumes the attribute holds a String.
        return (String)getAttributeInternal(NAME);

    }

    /**
     * setter for Function Name.
     * 
     * @param the function name
     */
    public void setName(String nameParam) {
        setAttributeInternal(NAME, nameParam);
        
    }

    /**
     * getter for the Function DisplayName.
     * 
     * @return the function DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * setter for Function displayName.
     * 
     * @param the function DisplayName
     */
    public void setDisplayName(String displayNameParam) {
        setAttributeInternal(DISPLAYNAME, displayNameParam);

    }

    /**
     * getter for the subMenuCode.
     * 
     * @return the subMenuCode
     */
    public String getSubMenuCode() {
        return (String)getAttributeInternal(SUBMENUCODE);
    }

    /**
     * setter for subMenuCode.
     * 
     * @param the subMenuCode
     */
    public void setSubMenuCode(String subMenuCodeParam) {
        setAttributeInternal(SUBMENUCODE, subMenuCodeParam);

    }

    /**
     * getter for the MenuId.
     * 
     * @return the MenuId
     */
    public Number getMenuid() {
        // Menu id uses oracle.jbo.domain.Number, not java.lang.Number; the setter and the set
        // switch cast to that type.
        return (Number)getAttributeInternal(MENUID);
    }

    /**
     * setter for MenuId.
     * 
     * @param the MenuId
     */
    public void setMenuid(Number MenuIdParam) {
        setAttributeInternal(MENUID, MenuIdParam);
        
    }

    /**
     * getter for the Menu Type.
     * 
     * @return the Menu Type
     */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * setter for MenuType.
     * 
     * @param the Menu Type
     */
    public void setType(String typeParam) {
        setAttributeInternal(TYPE, typeParam);

    }

    /**
     * getAttrInvokeAccessor: generated method. Method to retrieve attribute
     * information.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps each attribute index to its typed getter, so reads by index go through the same
        // accessors. Unknown indexes go to the superclass.
        switch (index) {
        case NAME:
            return getName();
        case DISPLAYNAME:
            return getDisplayName();
        case SUBMENUCODE:
            return getSubMenuCode();
        case MENUID:
            return getMenuid();
        case TYPE:
            return getType();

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
        // Casts the value to the attribute's type; a value of another type throws
        // ClassCastException before anything is set. Unknown indexes go to the superclass.
        switch (index) {
        case NAME:
            setName((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case SUBMENUCODE:
            setSubMenuCode((String)value);
            return;
        case MENUID:
            setMenuid((Number)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchAllDetailVORowImplExportable() {
    }

    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchAllDetailVORowImplExportable2(String samplePara) {
    }


    /**
     * Positional attribute indexes 0 to 4. The getters, setters and both switches depend on these
     * values, so each must stay unique.
     */
    public static final int NAME = 0;
    public static final int DISPLAYNAME = 1;
    public static final int SUBMENUCODE = 2;
    public static final int MENUID = 3;
    public static final int TYPE = 4;
}
