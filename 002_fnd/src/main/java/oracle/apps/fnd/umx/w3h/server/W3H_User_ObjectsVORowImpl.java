/*
 * Represents one row of the user-objects report: object name, display name, database object name,
 * a calculated SELECT_FLAG and a link to a child row set. Reading the link sets the child view
 * object's single positional bind to the user name stored in the transaction under
 * "MainLovFormValue", then returns the child set. The generic getAttrInvokeAccessor and
 * setAttrInvokeAccessor switches route by the index constants to the same typed accessors.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

public class W3H_User_ObjectsVORowImpl extends OAViewRowImpl
{
  /**
   * OBJNAME starts the 0-to-4 index sequence that continues at the bottom of the class.
   */
  public static final int OBJNAME=0;
  public static final String RCS_ID="$Header: W3H_User_ObjectsVORowImpl.java 120.1.12020000.2 2018/08/27 08:50:04 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**This is the default constructor (do not remove)
   */
  public W3H_User_ObjectsVORowImpl()
  {
  }

  /**
   * Delegates unchanged to the superclass. The typed getters and the child accessor's return both
   * read through this method.
   */
  protected Object getAttributeInternal(int index)
  {
    return super.getAttributeInternal(index);
  }

 
  /**Gets the attribute value for Object Name.
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**Sets <code>value</code> as attribute value for Object Name.
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  /**Gets the attribute value for Display Name.
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as attribute value for Display Name.
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for Database Object Name.
   */
  public String getDatabaseObjectName()
  {
    return (String)getAttributeInternal(DATABASEOBJECTNAME);
  }

  /**Sets <code>value</code> as attribute value for Database Object Name.
   */
  public void setDatabaseObjectName(String value)
  {
    setAttributeInternal(DATABASEOBJECTNAME, value);
  }

  /**Gets the associated child <code>RowIterator</code>, bound to the user from the transaction.
   */
  public RowIterator getW3H_User_Objects_ChildVO()
  {
    // When the transaction is null, the rebinding is skipped and the child set keeps its previous
    // bind.
    OADBTransactionImpl tx = (OADBTransactionImpl)this.getApplicationModule().getTransaction();

    RowSet cVO = (RowSet)super.getAttributeInternal(W3H_USER_OBJECTS_CHILDVO);

    if(tx != null)
    {
    String UserName_P=(String) tx.getTransientValue("MainLovFormValue");

    // Only the user name is bound here; no value from this row is passed to the child set's binds.
    cVO.setWhereClauseParams(new Object[] {UserName_P});

 
    }
    
    return (RowIterator)getAttributeInternal(W3H_USER_OBJECTS_CHILDVO);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case OBJNAME:
        return getObjName();
      case DISPLAYNAME:
        return getDisplayName();
      case DATABASEOBJECTNAME:
        return getDatabaseObjectName();
     case SELECT_FLAG:
          return getSELECT_FLAG();
      case W3H_USER_OBJECTS_CHILDVO:
        // Generic reads of index 4 also go through the rebinding accessor.
        return getW3H_User_Objects_ChildVO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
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
      // The child link at index 4 has no case, so a write to it reaches the superclass.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the attribute value for the calculated attribute SELECT_FLAG.
   */
  public String getSELECT_FLAG()
  {
    return (String)getAttributeInternal(SELECT_FLAG);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute SELECT_FLAG.
   */
  public void setSELECT_FLAG(String value)
  {
    // Stores the calculated flag with populateAttribute, whereas the other setters here use
    // setAttributeInternal.
    populateAttribute(SELECT_FLAG, value);
  }

  /**Attribute indexes.
   */
  public static final int DISPLAYNAME=1;
  /**
   * These indexes must match the attribute order of the view definition: DISPLAYNAME 1,
   * DATABASEOBJECTNAME 2, SELECT_FLAG 3 and the child link 4.
   */
  public static final int DATABASEOBJECTNAME=2;
  public static final int SELECT_FLAG=3;
  public static final int W3H_USER_OBJECTS_CHILDVO=4;


public void sampleW3H_User_ObjectsVORowImplExportable() 
{
}

public void sampleW3H_User_ObjectsVORowImplExportable2(String b)
{
}
}
