package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * 
 * This view object row represents a master row (menu) of the search-all
 * master/detail view.
 * 
 * <br>
 **/
public class AppsSearchAllMasterVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID = "$Header: AppsSearchAllMasterVORowImpl.java 120.2 2011/03/02 09:48:53 dev1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchAllMasterVORowImpl() {
    }

    /**
     * getter for Menu header
     * 
     * @return Menu Header
     */
    public String getMenuname() {
        return (String)getAttributeInternal(MENUNAME);
    }

    /**
     * setter for menu header
     * 
     * @param menu is the header
     */
    public void setMenuname(String menuName) {
        setAttributeInternal(MENUNAME, menuName);
    }

    /**
     * getter for menu username field
     * 
     * @return Menu username
     */

    public String getMenuusername() {
        return (String)getAttributeInternal(MENUUSERNAME);
    }

    /**
     * setter for menu user name
     * 
     * @param menuusername
     */

    public void setMenuusername(String menuUserName) {
        setAttributeInternal(MENUUSERNAME, menuUserName);
    }

    /**
     * getter for menuid
     * 
     * @return menuid
     */

    public Number getMenuid() {
        return (Number)getAttributeInternal(MENUID);
    }

    /**
     * setter for menuid
     * 
     * @param menuid
     */

    public void setMenuid(Number menuid) {
        setAttributeInternal(MENUID, menuid);
    }

    /**
     * getAttrInvokeAccessor: generated method. Method to retrieve attribute
     * information.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case MENUNAME:
            return getMenuname();
        case MENUUSERNAME:
            return getMenuusername();
        case MENUID:
            return getMenuid();
        case APPSSEARCHALLVLA:
            return getAppsSearchAllVLA();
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
        case MENUNAME:
            setMenuname((String)value);
            return;
        case MENUUSERNAME:
            setMenuusername((String)value);
            return;
        case MENUID:
            setMenuid((Number)value);
            return;

        // There is no case for APPSSEARCHALLVLA. The view link accessor has no setter here, so its
        // index goes to the superclass.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }


    /**
     * accessor for attribute
     * 
     * @return attr
     */
    public RowIterator getAppsSearchAllVLA() {
        return (RowIterator)getAttributeInternal(APPSSEARCHALLVLA);

    }

    /**
     * For the detail view link accessor, binds the search parameters stored
     * as transient values on the transaction to the detail row set before
     * returning it.
     */
    protected Object getAttributeInternal(int i) {
        // Overrides every attribute read, including the one behind getAppsSearchAllVLA, so the
        // detail row set gets fresh binds each time it is fetched. The index is looked up by name
        // on each call.
        if (i == getAttributeIndexOf("AppsSearchAllVLA")) {
            RowSet vl = (RowSet)super.getAttributeInternal(i);
            OADBTransactionImpl txn =
                (OADBTransactionImpl)getApplicationModule().getTransaction();
            // With no transaction, the row set is returned with its existing binds unchanged.
            if (txn != null) {
                String paramA = (String)txn.getTransientValue("ParamA");
                String paramB = (String)txn.getTransientValue("ParamB");
                String paramC = (String)txn.getTransientValue("ParamC");
                // Positional binds 0 to 3. ParamA is bound twice, at 0 and 3, so the detail query
                // must have four placeholders, with the first and last taking the same value. The
                // casts assume each transient value is a String.
                vl.setWhereClauseParam(0, paramA);
                vl.setWhereClauseParam(1, paramB);
                vl.setWhereClauseParam(2, paramC);
                vl.setWhereClauseParam(3, paramA);
            }
            return vl;
        }
        return super.getAttributeInternal(i);
    }


    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchAllMasterVORowImplExportable() {
    }

    /**
     * ONLY FOR TESTING OF EXPORTABLE INTERFACE
     */
    public void sampleAppsSearchAllMasterVORowImplExportable2(String samplePara) {
    }

    /**
     * Positional indexes. APPSSEARCHALLVLA at 3 is the detail view link accessor, and
     * getAttributeInternal treats it specially.
     */
    public static final int MENUNAME = 0;
    public static final int MENUUSERNAME = 1;
    public static final int MENUID = 2;
    public static final int APPSSEARCHALLVLA = 3;
}
