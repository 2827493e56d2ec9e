package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------------
// ---    File:  NotActDtlEOImpl.java
// ---
// ---    Desc:  This file provides the business logic for the Action Detail
// ---           OA entity object.
// ---------------------------------------------------------------------------
public class NotActDtlEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes must follow the attribute order in the entity definition.
   * getAttributeInternal and both accessor switches look attributes up by these positions. Adding
   * or moving an attribute means renumbering here and in both switches.
   */
  protected static final int ACTIONDTLID = 0;
  protected static final int ACTIONHDRID = 1;
  protected static final int ACTIONCODE = 2;
  protected static final int ACTIVEFLAG = 3;
  protected static final int ATTRIBUTE1 = 4;
  protected static final int ATTRIBUTE2 = 5;
  protected static final int ATTRIBUTE3 = 6;
  protected static final int ATTRIBUTE4 = 7;
  protected static final int ATTRIBUTE5 = 8;
  protected static final int ATTRIBUTE6 = 9;
  protected static final int ATTRIBUTE7 = 10;
  protected static final int ATTRIBUTE8 = 11;
  protected static final int ATTRIBUTE9 = 12;
  protected static final int ATTRIBUTE10 = 13;
  protected static final int ATTRIBUTE11 = 14;
  protected static final int ATTRIBUTE12 = 15;
  protected static final int ATTRIBUTE13 = 16;
  protected static final int ATTRIBUTE14 = 17;
  protected static final int ATTRIBUTE15 = 18;
  protected static final int CREATIONDATE = 19;
  protected static final int CREATEDBY = 20;
  protected static final int LASTUPDATEDATE = 21;
  protected static final int LASTUPDATEDBY = 22;
  protected static final int LASTUPDATELOGIN = 23;
  /**
   * Guid takes index 24, after the who-columns. Both switches handle it even though its accessors
   * sit near the end of the class.
   */
  protected static final int GUID = 24;
  /**
   * This index is the association to the owning header entity, not a column. It is absent from
   * both switches, so the superclass resolves it.
   */
  protected static final int NOTACTHDREO = 25;

  /**
   * This is the default constructor (do not remove)
   */
  public NotActDtlEOImpl()
  {
  }


  /**
   * Retrieves static definition object
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up by its full name on the first call only. The method is
    // synchronized, so concurrent first callers do a single lookup and then share one object. The
    // cast expects the registered definition to be an OAEntityDefImpl.
    if (mDefinitionObject == null) 
    {
         mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
                                     "oracle.apps.fnd.wf.cln.np.server.NotActDtlEO");
    }
    return mDefinitionObject;
  }


  /**
   * Add attribute defaulting logic in this method.
   */
  public void create(AttributeList attributeList)
  {
    // This only delegates. No attribute is defaulted in this class, so ActionDtlId, ActionHdrId
    // and Guid must be set by whoever creates the row.
    super.create(attributeList);
  }


  /**
   * Remove: Add your code here, to perform logic before created row is deleted.
   */
  public void remove() 
  {
    super.remove();
  }


  /**
   * Lock: Add your code here, to perform logic before row locking is performed.
   */
  public void lock() 
  {
    super.lock();
  }


  /**
   * DoDML: Add your code here, to perform logic before data involved in the
   * insert/update/delete operation is posted to the database.
   */
  public void doDML(int operation, TransactionEvent e) 
  {
    // This only delegates. Nothing in this class stamps CreationDate, CreatedBy or the LastUpdate
    // attributes before posting.
    super.doDML(operation, e);
  }


  /**
   * This is the get accessor method for attribute ActionDtlId 
   */
  public oracle.jbo.domain.Number getActionDtlId()
  {
    // The cast expects the definition to declare ActionDtlId as a Number; any other stored type
    // raises ClassCastException here. The value is null until it is set.
    return (oracle.jbo.domain.Number)getAttributeInternal(ACTIONDTLID);
  }


  /**
   * This is the set accessor method for attribute ActionDtlId
   */
  public void setActionDtlId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ACTIONDTLID, value);
  }


  /**
   * This is the get accessor method for attribute ActionHdrId 
   */
  public oracle.jbo.domain.Number getActionHdrId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ACTIONHDRID);
  }


  /**
   * This is the set accessor method for attribute ActionHdrId
   */
  public void setActionHdrId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ACTIONHDRID, value);
  }


  /**
   * This is the get accessor method for attribute ActionCode 
   */
  public String getActionCode()
  {
    return (String)getAttributeInternal(ACTIONCODE);
  }


  /**
   * This is the set accessor method for attribute ActionCode
   */
  public void setActionCode(String value)
  {
    setAttributeInternal(ACTIONCODE, value);
  }


  /**
   * This is the get accessor method for attribute ActiveFlag 
   */
  public String getActiveFlag()
  {
    return (String)getAttributeInternal(ACTIVEFLAG);
  }


  /**
   * This is the set accessor method for attribute ActiveFlag
   */
  public void setActiveFlag(String value)
  {
    setAttributeInternal(ACTIVEFLAG, value);
  }


  /**
   * This is the get accessor method for attribute Attribute1 
   */
  public String getAttribute1()
  {
    return (String)getAttributeInternal(ATTRIBUTE1);
  }


  /**
   * This is the set accessor method for attribute Attribute1
   */
  public void setAttribute1(String value)
  {
    setAttributeInternal(ATTRIBUTE1, value);
  }


  /**
   * This is the get accessor method for attribute Attribute2 
   */
  public String getAttribute2()
  {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }


  /**
   * This is the set accessor method for attribute Attribute2
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }


  /**
   * This is the get accessor method for attribute Attribute3 
   */
  public String getAttribute3()
  {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }


  /**
   * This is the set accessor method for attribute Attribute3
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }


  /**
   * This is the get accessor method for attribute Attribute4 
   */
  public String getAttribute4()
  {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }


  /**
   * This is the set accessor method for attribute Attribute4
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }


  /**
   * This is the get accessor method for attribute Attribute5 
   */
  public String getAttribute5()
  {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }


  /**
   * This is the set accessor method for attribute Attribute5
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }


  /**
   * This is the get accessor method for attribute Attribute6 
   */
  public String getAttribute6()
  {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }


  /**
   * This is the set accessor method for attribute Attribute6
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }


  /**
   * This is the get accessor method for attribute Attribute7 
   */
  public String getAttribute7()
  {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }


  /**
   * This is the set accessor method for attribute Attribute7
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }


  /**
   * This is the get accessor method for attribute Attribute8 
   */
  public String getAttribute8()
  {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }


  /**
   * This is the set accessor method for attribute Attribute8
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }


  /**
   * This is the get accessor method for attribute Attribute9 
   */
  public String getAttribute9()
  {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }


  /**
   * This is the set accessor method for attribute Attribute9
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }


  /**
   * This is the get accessor method for attribute Attribute10 
   */
  public String getAttribute10()
  {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }


  /**
   * This is the set accessor method for attribute Attribute10
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }


  /**
   * This is the get accessor method for attribute Attribute11 
   */
  public String getAttribute11()
  {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }


  /**
   * This is the set accessor method for attribute Attribute11
   */
  public void setAttribute11(String value)
  {
    setAttributeInternal(ATTRIBUTE11, value);
  }


  /**
   * This is the get accessor method for attribute Attribute12 
   */
  public String getAttribute12()
  {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }


  /**
   * This is the set accessor method for attribute Attribute12
   */
  public void setAttribute12(String value)
  {
    setAttributeInternal(ATTRIBUTE12, value);
  }


  /**
   * This is the get accessor method for attribute Attribute13 
   */
  public String getAttribute13()
  {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }


  /**
   * This is the set accessor method for attribute Attribute13
   */
  public void setAttribute13(String value)
  {
    setAttributeInternal(ATTRIBUTE13, value);
  }


  /**
   * This is the get accessor method for attribute Attribute14 
   */
  public String getAttribute14()
  {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }


  /**
   * This is the set accessor method for attribute Attribute14
   */
  public void setAttribute14(String value)
  {
    setAttributeInternal(ATTRIBUTE14, value);
  }


  /**
   * This is the get accessor method for attribute Attribute15 
   */
  public String getAttribute15()
  {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }


  /**
   * This is the set accessor method for attribute Attribute15
   */
  public void setAttribute15(String value)
  {
    setAttributeInternal(ATTRIBUTE15, value);
  }


  /**
   * This is the get accessor method for attribute CreationDate 
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }


  /**
   * This is the set accessor method for attribute CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }


  /**
   * This is the get accessor method for attribute CreatedBy 
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }


  /**
   * This is the set accessor method for attribute CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }


  /**
   * This is the get accessor method for attribute LastUpdateDate 
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }


  /**
   * This is the set accessor method for attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }


  /**
   * This is the get accessor method for attribute LastUpdatedBy 
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }


  /**
   * This is the set accessor method for attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }


  /**
   * This is the get accessor method for attribute LastUpdateLogin 
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }


  /**
   * This is the set accessor method for attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }


  /**
   * @param index index of the attribute
   * @param attrDef attribute def object
   * @return attribute value
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Generic access by index or name comes through here, so the typed getters above are the ones
    // used. Indexes outside 0 to 24 fall to the superclass, and that includes the header
    // association at 25.
    switch (index) 
    {
    case ACTIONDTLID: 
      return getActionDtlId();
    case ACTIONHDRID: 
      return getActionHdrId();
    case ACTIONCODE: 
      return getActionCode();
    case ACTIVEFLAG: 
      return getActiveFlag();
    case ATTRIBUTE1: 
      return getAttribute1();
    case ATTRIBUTE2: 
      return getAttribute2();
    case ATTRIBUTE3: 
      return getAttribute3();
    case ATTRIBUTE4: 
      return getAttribute4();
    case ATTRIBUTE5: 
      return getAttribute5();
    case ATTRIBUTE6: 
      return getAttribute6();
    case ATTRIBUTE7: 
      return getAttribute7();
    case ATTRIBUTE8: 
      return getAttribute8();
    case ATTRIBUTE9: 
      return getAttribute9();
    case ATTRIBUTE10: 
      return getAttribute10();
    case ATTRIBUTE11: 
      return getAttribute11();
    case ATTRIBUTE12: 
      return getAttribute12();
    case ATTRIBUTE13: 
      return getAttribute13();
    case ATTRIBUTE14: 
      return getAttribute14();
    case ATTRIBUTE15: 
      return getAttribute15();
    case CREATIONDATE: 
      return getCreationDate();
    case CREATEDBY: 
      return getCreatedBy();
    case LASTUPDATEDATE: 
      return getLastUpdateDate();
    case LASTUPDATEDBY: 
      return getLastUpdatedBy();
    case LASTUPDATELOGIN: 
      return getLastUpdateLogin();
    case GUID: 
      return getGuid();
    default: 
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }


  /**
   * @param index index of the attribute
   * @param value value of the attribute
   * @param attrDef attribute def object
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // The casts fix the accepted types. For example, passing the String "42" for ACTIONDTLID
    // throws ClassCastException; callers must wrap it first as new Number("42").
    switch (index) 
    {
    case ACTIONDTLID: 
      setActionDtlId((oracle.jbo.domain.Number)value);
      return;
    case ACTIONHDRID: 
      setActionHdrId((oracle.jbo.domain.Number)value);
      return;
    case ACTIONCODE: 
      setActionCode((String)value);
      return;
    case ACTIVEFLAG: 
      setActiveFlag((String)value);
      return;
    case ATTRIBUTE1: 
      setAttribute1((String)value);
      return;
    case ATTRIBUTE2: 
      setAttribute2((String)value);
      return;
    case ATTRIBUTE3: 
      setAttribute3((String)value);
      return;
    case ATTRIBUTE4: 
      setAttribute4((String)value);
      return;
    case ATTRIBUTE5: 
      setAttribute5((String)value);
      return;
    case ATTRIBUTE6: 
      setAttribute6((String)value);
      return;
    case ATTRIBUTE7: 
      setAttribute7((String)value);
      return;
    case ATTRIBUTE8: 
      setAttribute8((String)value);
      return;
    case ATTRIBUTE9: 
      setAttribute9((String)value);
      return;
    case ATTRIBUTE10: 
      setAttribute10((String)value);
      return;
    case ATTRIBUTE11: 
      setAttribute11((String)value);
      return;
    case ATTRIBUTE12: 
      setAttribute12((String)value);
      return;
    case ATTRIBUTE13: 
      setAttribute13((String)value);
      return;
    case ATTRIBUTE14: 
      setAttribute14((String)value);
      return;
    case ATTRIBUTE15: 
      setAttribute15((String)value);
      return;
    case CREATIONDATE: 
      setCreationDate((Date)value);
      return;
    case CREATEDBY: 
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE: 
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY: 
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATELOGIN: 
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case GUID: 
      setGuid((Raw)value);
      return;
    default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Guid is held as Raw bytes, not text.
   */
  public Raw getGuid()
  {
    return (Raw)getAttributeInternal(GUID);
  }

  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }


  /**
   * @return the associated entity oracle.apps.fnd.wf.cln.np.server.NotActHdrEOImpl.
   */
  public NotActHdrEOImpl getNotActHdrEO()
  {
    // Returns the header this detail belongs to, resolved through the association at index 25
    // rather than a stored column.
    return (NotActHdrEOImpl)getAttributeInternal(NOTACTHDREO);
  }


  /**
   * @param value value to set the  associated entity oracle.apps.fnd.wf.cln.np.server.NotActHdrEOImpl
   */
  public void setNotActHdrEO(NotActHdrEOImpl value)
  {
    // Assigns the owning header through the association. ActionHdrId is a separate attribute with
    // its own setter.
    setAttributeInternal(NOTACTHDREO, value);
  }


  /**
   * @return the primary key built from the given action detail id.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number actionDtlId)
  {
     // The key has one part because the primary key is ActionDtlId alone. For example,
     // createPrimaryKey(new Number(42)) gives a one-element key for findByPrimaryKey on the
     // definition.
     return new Key (new Object[] {actionDtlId});
  }


    public static final String RCS_ID="$Header: NotActDtlEOImpl.java 120.0 2005/10/06 20:42:48 devuser noship $";
    /**
     * This is evaluated during class initialization, so the header string is recorded once, when
     * the class is first loaded.
     */
    public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");


    /**
     * The cached definition is filled by getDefinitionObject and shared by every instance.
     */
    private static OAEntityDefImpl mDefinitionObject;
}
