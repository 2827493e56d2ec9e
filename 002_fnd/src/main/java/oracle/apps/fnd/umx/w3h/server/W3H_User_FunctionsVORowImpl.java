/*
 * Represents one row of the user-functions report: function name, display name, type, audit
 * columns, a calculated SELECT_FLAG and a link to a child row set. Reading the child link rebinds
 * the child view object before returning it, using the user name stored in the transaction under
 * "MainLovFormValue" and this row's function name. As a result, each parent row's child set is
 * bound to its own function. Typed accessors go through the index constants, and the generic
 * getAttrInvokeAccessor and setAttrInvokeAccessor switches use the same constants.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

public class W3H_User_FunctionsVORowImpl extends OAViewRowImpl
{
  /**
   * NAME is declared apart from the other indexes but belongs to the same 0-to-8 sequence declared
   * near the end of the class.
   */
  public static final int NAME=0;
  public static final String RCS_ID="$Header: W3H_User_FunctionsVORowImpl.java 120.2.12020000.3 2018/08/27 08:47:25 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**This is the default constructor (do not remove)
   */
  public W3H_User_FunctionsVORowImpl()
  {
  }

  /**
   * Only delegates to the superclass. getName and the final return of the child accessor both read
   * through this method.
   */
  protected Object getAttributeInternal(int index)
  {
    return super.getAttributeInternal(index);
  }

  /**Gets the attribute value for the Function Name from the database,  Function Name.
   */
  public String getName()
  {
  return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as attribute value for Function Name.
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for the Display Name from the database,  Display Name.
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

  /**Gets the attribute value for the Function Type from the database,  Function Type.
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**Sets <code>value</code> as attribute value for Function Type.
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**Gets the attribute value for the Function Created By from the database,  Function Created By.
   */
  public String getCreatedBy()
  {
    return (String)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for Function Created By.
   */
  public void setCreatedBy(String value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for the Function Creation Date from the database,  Function Creation Date.
   */
  public Date getCreationDate()
  {
    // Creation date is an oracle.jbo.domain.Date in this row, so the cast fails if the slot holds
    // a String.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for Function Creation Date.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for the Function Last Updated By from the database,  Function Last Updated By.
   */
  public String getLastUpdatedBy()
  {
    return (String)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for Function Last Updated By.
   */
  public void setLastUpdatedBy(String value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for the Function Last Update Date from the database,  Function Last Update Date.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for Function Last Update Date.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the associated child <code>RowIterator</code>, bound to the user from the transaction and this function name.
   */
  public RowIterator getW3H_User_Functions_ChildVO()
  {
      // The transaction comes from the row's application module. When it is null, the rebinding
      // below is skipped and the child set keeps whatever binds it already had.
      OADBTransactionImpl tx = (OADBTransactionImpl)this.getApplicationModule().getTransaction();

      // The child RowSet is taken straight from the superclass slot so its binds can be set. The
      // same set is returned at the end, now carrying the new binds.
      RowSet cVO = (RowSet)super.getAttributeInternal(W3H_USER_FUNCTIONS_CHILDVO);

      if(tx != null )
      {
          // The user name is read from a transient value that other code must store in the
          // transaction before this accessor is called.
          String UserName_P = (String) tx.getTransientValue("MainLovFormValue");
          String FunctionName_P=this.getName();

          // Sets eight positional binds: the user name at positions 0 to 5 and 7, and the function
          // name at position 6. The array order must match the placeholders in the child query, so
          // changing that query means rebuilding this array to match.
          cVO.setWhereClauseParams(new Object[] {UserName_P,UserName_P,UserName_P,UserName_P,UserName_P,UserName_P,FunctionName_P,UserName_P});

      }

      
    return (RowIterator)getAttributeInternal(W3H_USER_FUNCTIONS_CHILDVO);
   
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index 8 returns the child set through getW3H_User_Functions_ChildVO, so generic attribute
    // reads also trigger the rebinding.
    switch (index)
    {
        case NAME:
        return getName();
      case DISPLAYNAME:
        return getDisplayName();
      case TYPE:
        return getType();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
     case SELECT_FLAG:
          return getSELECT_FLAG();
      case W3H_USER_FUNCTIONS_CHILDVO:
        return getW3H_User_Functions_ChildVO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // There is no case for index 8, so a write to the child link falls through to the superclass.
    switch (index)
    {
        case NAME:
        setName((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case CREATEDBY:
        setCreatedBy((String)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
     case SELECT_FLAG:
         setSELECT_FLAG((String)value);
         return;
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
    // Stores the calculated flag with populateAttribute, whereas every other setter in this row
    // uses setAttributeInternal.
    populateAttribute(SELECT_FLAG, value);
  }

  /**Attribute indexes.
   */
  public static final int DISPLAYNAME=1;
  /**
   * These indexes continue from NAME=0. SELECT_FLAG at 7 and the child link at 8 must match the
   * attribute order in the view definition.
   */
  public static final int TYPE=2;
  public static final int CREATEDBY=3;
  public static final int CREATIONDATE=4;
  public static final int LASTUPDATEDBY=5;
  public static final int LASTUPDATEDATE=6;
  public static final int SELECT_FLAG=7;
  public static final int W3H_USER_FUNCTIONS_CHILDVO=8;


public void sampleW3H_User_FunctionsVORowImplExportable() 
{
}

public void sampleW3H_User_FunctionsVORowImplExportable2(String b)
{
}
}
