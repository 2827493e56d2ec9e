package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class of the role objects view: attributes 0 to 3, with the child accessor at 4. SELECT_FLAG
 * and the accessor index are declared below their first use; as compile-time constants they still
 * work as case labels.
 */
public class W3H_Role_ObjectsVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID = "$Header: W3H_Role_ObjectsVORowImpl.java 120.1 2008/04/28 14:26:58 cbuilder noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    public static final int OBJNAME = 0;
    public static final int DISPLAYNAME = 1;
    public static final int DATABASEOBJECTNAME = 2;
    

    /**This is the default constructor (do not remove)
     */
    public W3H_Role_ObjectsVORowImpl() {
    }


    /**Gets the attribute value at the given index
     */
    @Override
    protected Object getAttributeInternal(int index) {
        return super.getAttributeInternal(index);
    }
    
    /**Gets the attribute value for objName, using the alias name ObjName
     */
    public String getObjName() {
        return (String)getAttributeInternal(OBJNAME);
    }

    /**Sets <code>value</code> as the attribute value for objName, using the alias name ObjName
     */
    public void setObjName(String value) {
        setAttributeInternal(OBJNAME, value);
    }

    /**Gets the attribute value for displayName, using the alias name DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**Sets <code>value</code> as the attribute value for displayName, using the alias name DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**Gets the attribute value for databaseObjectName, using the alias name DatabaseObjectName
     */
    public String getDatabaseObjectName() {
        return (String)getAttributeInternal(DATABASEOBJECTNAME);
    }

    /**Sets <code>value</code> as the attribute value for databaseObjectName, using the alias name DatabaseObjectName
     */
    public void setDatabaseObjectName(String value) {
        setAttributeInternal(DATABASEOBJECTNAME, value);
    }



    /**getAttrInvokeAccessor
     * @param index the attribute number (index)
     * @param attrDef
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Indexes without a case go to the superclass.
        switch (index) {
        case OBJNAME:
            return getObjName();
        case DISPLAYNAME:
            return getDisplayName();
        case DATABASEOBJECTNAME:
            return getDatabaseObjectName();
        case SELECT_FLAG:
            return getSELECT_FLAG();
        case W3H_ROLE_OBJECTS_CHILDVO:
            return getW3H_Role_Objects_ChildVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor
     * @param index the attribute number (index)
     * @param value the value to set
     * @param attrDef
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // There is no case for the child accessor at 4, so that index goes to the superclass.
        switch (index) {
        case OBJNAME:
            setObjName((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case DATABASEOBJECTNAME:
            setDatabaseObjectName((String)value);
            return;
        case SELECT_FLAG:
            setSELECT_FLAG((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
    public static final int W3H_ROLE_OBJECTS_CHILDVO = 4;
    
    /**
     * Before returning the child rows, binds the role name from the transaction value
     * "MainLovFormValue" to two positional binds, the same count W3H_Role_Objects_initQuery binds.
     * With no transaction the earlier binds remain; an unset value binds null.
     */
    public RowIterator getW3H_Role_Objects_ChildVO() 
    {
      OADBTransactionImpl  txn =  (OADBTransactionImpl)   getApplicationModule().getTransaction();
      RowSet  rs = (RowSet )super.getAttributeInternal(W3H_ROLE_OBJECTS_CHILDVO);
      if(txn != null)
      {
            String roleName = (String)txn.getTransientValue("MainLovFormValue");
            rs.setWhereClauseParams(new Object[] { roleName, roleName });                     
      }
      return (RowIterator)getAttributeInternal(W3H_ROLE_OBJECTS_CHILDVO);
    }
    
    public static final int SELECT_FLAG = 3;

    /**Gets the attribute value for the calculated attribute SELECT_FLAG
     */
    public String getSELECT_FLAG() {
        return (String)getAttributeInternal(SELECT_FLAG);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute SELECT_FLAG
     */  
    public void setSELECT_FLAG(String value) {
        // populateAttribute stores the flag without the validation and change tracking of
        // setAttributeInternal, so ticking it does not by itself mark the row as changed.
        populateAttribute(SELECT_FLAG, value);
    }  
}
