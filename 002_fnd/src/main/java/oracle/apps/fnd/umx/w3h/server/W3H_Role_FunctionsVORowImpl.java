package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class of the role functions view. The index constants are positions in the view's attribute
 * list, and both accessor switches rely on them, so they must follow the view's attribute order.
 */
public class W3H_Role_FunctionsVORowImpl extends OAViewRowImpl 
{

  /**
   * Attributes take indexes 0 to 7 and the child accessor takes 8. A new attribute needs a free
   * index and a case in each switch.
   */
  public static final int NAME = 0;
  public static final String RCS_ID="$Header: W3H_Role_FunctionsVORowImpl.java 120.6.12020000.2 2018/08/27 08:42:41 adeveloper ship $";
  public static final boolean RCS_ID_RECORDED= VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.umx.w3h.server");
  public static final int DISPLAYNAME = 1;
  public static final int TYPE = 2;
  public static final int CREATEDBY = 3;
  public static final int CREATIONDATE = 4;
  public static final int LASTUPDATEDBY = 5;
  public static final int LASTUPDATEDATE = 6;  
  public static final int SELECT_FLAG = 7;

  /**This is the default constructor (do not remove)
   */
  public W3H_Role_FunctionsVORowImpl() 
  {
   }



  /**Gets the attribute value for name 
   */
  public String getName() 
  {
    return (String)getAttributeInternal(NAME );
  }

  /**Sets <code>value</code> as the attribute value for name
   */
  public void setName(String value) 
  {
    setAttributeInternal(NAME , value);
  }

  /**Gets the attribute value for displayname 
   */
  public String getDisplayname() 
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for displayname
   */
  public void setDisplayname(String value) 
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for type 
   */
  public String getType() 
  {
    return (String)getAttributeInternal(TYPE);

  }

  /**Sets <code>value</code> as the attribute value for type
   */
  public void setType(String value) 
  {
    setAttributeInternal(TYPE, value);
  }

  /**Gets the attribute value for createdby 
   */
  public String getCreatedby() 
  {
    return (String)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for createdby
   */
  public void setCreatedby(String value) 
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for creationdate 
   */
  public Date getCreationdate() 
  {
    return (Date)getAttributeInternal(CREATIONDATE);

  }

  /**Sets <code>value</code> as the attribute value for creationdate
   */
  public void setCreationdate(Date value) 
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for lastupdatedby 
   */
  public String getLastupdatedby() 
  {
    return (String)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for lastupdatedby
   */
  public void setLastupdatedby(String value) 
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for lastupdatedate 
   */
  public Date getLastupdatedate() 
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }
  

  /**Sets <code>value</code> as the attribute value for lastupdatedate
   */
  public void setLastupdatedate(Date value) 
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }
  /**Gets the attribute value for SELECT_FLAG 
   */
  public String getSELECT_FLAG()
  {
    return (String)getAttributeInternal(SELECT_FLAG);
  }

      /**Sets <code>value</code> as the attribute value for SELECT_FLAG
   */
  public void setSELECT_FLAG(String value)
  {
    // Uses populateAttribute rather than setAttributeInternal, so the flag is stored without the
    // validation and change tracking of a normal set and does not by itself mark the row as
    // changed.
    populateAttribute(SELECT_FLAG, value);
  }

  /**Gets the view accessor <code>RowIterator</code> W3H_Role_Functions_ChildVO.
   */

  public static final int W3H_ROLE_FUNCTIONS_CHILDVO = 8;
  /**
   * Rebinds the child row set before handing it out. The role name from the transaction value
   * "MainLovFormValue" goes to all five positional binds, so the count must match the child query.
   * A missing transient value binds null, and with no transaction the previous binds stay.
   */
  public RowIterator getW3H_Role_Functions_ChildVO() 
  {
    OADBTransactionImpl  txn =  (OADBTransactionImpl)   getApplicationModule().getTransaction();
    RowSet  rs = (RowSet )super.getAttributeInternal(W3H_ROLE_FUNCTIONS_CHILDVO);
    if(txn != null)
    {
      String roleName = (String)txn.getTransientValue("MainLovFormValue");
      rs.setWhereClauseParams(new Object[] { roleName, roleName, roleName, roleName, roleName });
    }
    return (RowIterator)getAttributeInternal(W3H_ROLE_FUNCTIONS_CHILDVO);
  }

  /**getAttrInvokeAccessor
   * @param index the index identifying the attribute 
   *@param attrDef the attribute
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Index-based reads from the framework land here; indexes without a case go to the superclass.
    switch (index) {
    case NAME:
      return getName();
    case DISPLAYNAME:
      return getDisplayname();
    case TYPE:
      return getType();
    case CREATEDBY:
      return getCreatedby();
    case CREATIONDATE:
      return getCreationdate();
    case LASTUPDATEDBY:
      return getLastupdatedby();
    case LASTUPDATEDATE:
      return getLastupdatedate();
      case SELECT_FLAG:
        return getSELECT_FLAG();
    case W3H_ROLE_FUNCTIONS_CHILDVO:
      return getW3H_Role_Functions_ChildVO();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor
   * @param index the index identifying the attribute 
   * @param value the value to assign to the attribute 
  * @param attrDef the attribute
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception 
   {
    // The child accessor has no case here, so setting index 8 goes to the superclass.
    switch (index) {
    case NAME:
      setName((String)value);
      return;
    case DISPLAYNAME:
      setDisplayname((String)value);
      return;
    case TYPE:
      setType((String)value);
      return;
    case CREATEDBY:
      setCreatedby((String)value);
      return;
    case CREATIONDATE:
      setCreationdate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastupdatedby((String)value);
      return;
    case LASTUPDATEDATE:
      setLastupdatedate((Date)value);
      return;
      case SELECT_FLAG:
        setSELECT_FLAG((String)value);
        return;

    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

    public void sampleW3H_Role_FunctionsVORowImplExportable() {
        
    }


    public void sampleW3H_Role_FunctionsVORowImplExportable2(String s) {

    }
}
