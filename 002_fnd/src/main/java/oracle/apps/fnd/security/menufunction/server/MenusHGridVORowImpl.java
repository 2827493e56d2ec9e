package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.MenuEOImpl;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*-----------------------------------------------------------------------+
 | A View Row for holding Menus Information keyed to a Menu              |
 +======================================================================*/
public class MenusHGridVORowImpl extends OAViewRowImpl {


    public final static String  RCS_ID = "$Header: MenusHGridVORowImpl.java 120.1 2009/06/11 09:48:03 packager ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.security.menufunction.server");

    /**
     *
     * Entity object attribute numbers
     */
    public final static int MENUID = 0;
    public final static int MENUCODE = 1; // Store the Menu Code
    public final static int NAME = 2;
    public final static int TYPE = 3;
    public final static int DESCRIPTION = 4;

 
    public final static int FUNCTIONCODE = 5;
    public final static int SELECTFLAG = 6;
    public final static int FUNCTIONID = 7;
    public final static int SUBMENUS = 8;
    public final static int FUNCTIONS = 9;


    /**
     *
     * This is the default constructor (do not remove)
     */
    public MenusHGridVORowImpl() {
    }

    /** Set once the function rows have been inserted into the submenu row set. */
    private boolean mFunctionsMerged = false;

    /**** get Submenus ********/
    protected Object getAttributeInternal(int index) {
        // For SUBMENUS, each function row is appended to the submenu row set as a menu row.
        // MenuCode is set to "", which marks such rows as functions, so submenus and functions
        // show as one child list in the grid.
        if (index == this.SUBMENUS) {
            // This not only we retrieve the correct set of Submenus, we also try to merge the 
            // functions with them, so that they behave like the Submenus
            // Let's first fetch the submenu row set
            RowSet submenuset = (RowSet)super.getAttributeInternal(this.SUBMENUS);
            // The merge happens only when at least one submenu exists. Otherwise the function row
            // set itself is returned in place of the submenus.
            if (submenuset.hasNext()){
                
                ViewObject menuVO = submenuset.getViewObject();
                RowSet functionSet = (RowSet)this.getFunctions();
                if (functionSet != null && !mFunctionsMerged) 
                    {
                    mFunctionsMerged = true;

                    while (functionSet.hasNext())
                    {
                        Row row = functionSet.next();
                        // Create a new Row with Menu Information
                        Row merge = menuVO.createRow();
                        // The empty MenuCode is what tells a merged function row apart from a real
                        // submenu.
                        merge.setAttribute("MenuCode",""); // mark menu code as empty
                        // copy Other Information
                        String fcode = (String)row.getAttribute("FunctionCode");
                        // Null values are skipped, so those attributes keep whatever the new row
                        // was created with.
                        if (fcode != null){
                            merge.setAttribute("FunctionCode",fcode);
                        }
                        Number fid = (Number)row.getAttribute("FunctionId");
                        if (fid != null){
                            merge.setAttribute("FunctionId",fid);
                        }
                        String ftype = (String)row.getAttribute("Type");
                        if (ftype != null){
                            merge.setAttribute("Type",ftype);
                        }
                        String fname = (String)row.getAttribute("Name");
                        if (fname != null){
                            merge.setAttribute("Name",fname);
                        }
                        String fdesc = (String)row.getAttribute("Description");
                        if (fdesc != null){
                            merge.setAttribute("Description",fdesc);
                        }
                        // The merged row is inserted into the submenu row set, so later reads of
                        // that set include the functions.
                        submenuset.insertRow(merge);
                    }
                    
                }
             return submenuset;
            }
            // return Function Set Since there are no submenus 
             return getFunctions(); // directly return function results for merge
        }
        return super.getAttributeInternal(index);
    }

    /**
     *
     * Gets FND_MENUS_VL entity object.
     */
    public MenuEOImpl getMenuEO() {
        // Entity usage 0 is the only entity this row reads. The accessors map onto its attributes
        // through the indexes above.
        return (MenuEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the attribute with the given index
     * @return the attribute value
     */

    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case MENUID:
            return getMenuId();
        case MENUCODE:
            return getMenuCode();
        case NAME:
            return getName();
        case TYPE:
            return getType();
        case DESCRIPTION:
            return getDescription();
        case FUNCTIONCODE:
            return getFunctionCode();
        case SELECTFLAG:
            return getSelectFlag();
        case FUNCTIONID:
            return getFunctionId();
        case SUBMENUS:
            return getSubmenus();
        case FUNCTIONS:
            return getFunctions();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute with the given index
     * @param value value to set
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // SUBMENUS and FUNCTIONS have no case here, so setting them falls through to the
        // superclass.
        switch (index) {
        case MENUID:
            setMenuId((Number)value);
            return;
        case MENUCODE:
            setMenuCode((String)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case FUNCTIONCODE:
            setFunctionCode((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        case FUNCTIONID:
            setFunctionId((Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    //**** Accessors for the SubMenus VO *****//
    public RowIterator getSubmenus() {
        // This goes through the overridden getAttributeInternal, so callers get submenus with the
        // functions merged in.
        return (RowIterator)getAttributeInternal(SUBMENUS);
    }

    /**
     * The raw function row set, without any merging.
     */
    public RowIterator getFunctions() {
        return (RowIterator)getAttributeInternal(FUNCTIONS);
    }


    /**
     * Gets the attribute value for MENU_ID, using the attribute ID. The MENU_ID is the internal
     * value stored in the tables.
     * @return the attribute value
     */
    public Number getMenuId() {
        return (Number)getAttributeInternal(MENUID);
    }

    /**
     * Sets <code>value</code>as attribute value for MENU_ID, using the attribute ID
     * @param value value to set the  attribute
     */
    public void setMenuId(Number value) {
        setAttributeInternal(MENUID, value);
    }

    /**
     * Gets the attribute value for DESCRIPTION, using the attribute ID.
     * @return the attribute value
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code>as attribute value for DESCRIPTION, using the attribute ID
     * @param value value to set the  attribute
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for Code, using the attribute ID
     * @return the attribute value
     */
    public String getMenuCode() {
        return (String)getAttributeInternal(MENUCODE);
    }

    /**
     * Sets <code>value</code>as attribute value for MenuCode, using the attribute ID
     * @param value value to set the  attribute
     */
    public void setMenuCode(String value) {
        setAttributeInternal(MENUCODE, value);
    }

    /**
     * @return The Name of the Menu
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    public void setName(String value) {
        setAttributeInternal(NAME, value);

    }

    /**
     *
     * @return Type Of the Menu
     */
    public String getType() {

        return (String)getAttributeInternal(TYPE);
    }

    /**
     *
     * @param value Type of the Menu 
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    public String getFunctionCode() {
        return (String)getAttributeInternal(FUNCTIONCODE);
    }

    public void setFunctionCode(String value) {
        setAttributeInternal(FUNCTIONCODE, value);
    }

    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    public void setSelectFlag(String value) {
        setAttributeInternal(SELECTFLAG, value);
    }

    public Number getFunctionId() {
        return (Number)getAttributeInternal(FUNCTIONID);
    }

    public void setFunctionId(Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

}
