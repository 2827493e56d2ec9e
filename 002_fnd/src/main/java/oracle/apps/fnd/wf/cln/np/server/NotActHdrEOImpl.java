package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------------
// ---    File:  NotActHdrEOImpl.java
// ---
// ---    Desc:  This file provides the business logic for the Action Header
// ---           OA entity object.
// ---------------------------------------------------------------------------
public class NotActHdrEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes must follow the attribute order in the header entity definition, because
   * both switches and getAttributeInternal rely on these positions.
   */
  protected static final int ACTIONHDRID = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int COLLABORATIONTYPE = 2;
  protected static final int NOTIFICATIONID = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int LASTUPDATEDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int LASTUPDATELOGIN = 8;
  /**
   * This index is the association to NotCodesEO, not a column. Neither switch lists it, so the
   * superclass resolves it.
   */
  protected static final int NOTCODESEO = 9;

  /**
   * This is the default constructor (do not remove)
   */
  public NotActHdrEOImpl()
  {
  }


  /**
   * Retrieves static definition object
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once by its full name. Because the method is synchronized,
    // concurrent first callers share a single lookup.
    if (mDefinitionObject == null) 
    {
         mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
                                     "oracle.apps.fnd.wf.cln.np.server.NotActHdrEO");
    }
    return mDefinitionObject;
  }


  /**
   * Add attribute defaulting logic in this method.
   */
  public void create(AttributeList attributeList)
  {
    // This only delegates; no header attribute, including ActionHdrId, is defaulted in this class.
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
    super.doDML(operation, e);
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
   * This is the get accessor method for attribute ApplicationId 
   */
  public String getApplicationId()
  {
    // ApplicationId is held as a String while the other ids are Numbers, so values are compared as
    // text. For example, "7" and "07" differ.
    return (String)getAttributeInternal(APPLICATIONID);
  }


  /**
   * This is the set accessor method for attribute ApplicationId
   */
  public void setApplicationId(String value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }


  /**
   * This is the get accessor method for attribute CollaborationType 
   */
  public String getCollaborationType()
  {
    return (String)getAttributeInternal(COLLABORATIONTYPE);
  }


  /**
   * This is the set accessor method for attribute CollaborationType
   */
  public void setCollaborationType(String value)
  {
    setAttributeInternal(COLLABORATIONTYPE, value);
  }


  /**
   * This is the get accessor method for attribute NotificationId 
   */
  public oracle.jbo.domain.Number getNotificationId()
  {
    // NotificationId is a Number; the cast fails if the definition declares another type.
    return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
  }


  /**
   * This is the set accessor method for attribute NotificationId
   */
  public void setNotificationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NOTIFICATIONID, value);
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
    // Generic access by index reaches the typed getters here. Index 9 and anything beyond it go to
    // the superclass.
    switch (index) 
    {
    case ACTIONHDRID: 
      return getActionHdrId();
    case APPLICATIONID: 
      return getApplicationId();
    case COLLABORATIONTYPE: 
      return getCollaborationType();
    case NOTIFICATIONID: 
      return getNotificationId();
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
    // The casts fix the accepted types, and a wrong type raises ClassCastException. For example,
    // ApplicationId takes a String, but ActionHdrId needs a Number.
    switch (index) 
    {
    case ACTIONHDRID: 
      setActionHdrId((oracle.jbo.domain.Number)value);
      return;
    case APPLICATIONID: 
      setApplicationId((String)value);
      return;
    case COLLABORATIONTYPE: 
      setCollaborationType((String)value);
      return;
    case NOTIFICATIONID: 
      setNotificationId((oracle.jbo.domain.Number)value);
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
    default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  /**
   * @return the associated entity oracle.apps.fnd.wf.cln.np.server.NotCodesEOImpl.
   */
  public NotCodesEOImpl getNotCodesEO()
  {
    // Returns the related NotCodesEO through the association at index 9.
    return (NotCodesEOImpl)getAttributeInternal(NOTCODESEO);
  }


  /**
   * @param value value to set the  associated entity oracle.apps.fnd.wf.cln.np.server.NotCodesEOImpl
   */
  public void setNotCodesEO(NotCodesEOImpl value)
  {
    setAttributeInternal(NOTCODESEO, value);
  }


  /**
   * @return the primary key built from the given action header id.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number actionHdrId)
  {
     // The key has a single part because the header's primary key is ActionHdrId alone.
     return new Key (new Object[] {actionHdrId});
  }


    public static final String RCS_ID="$Header: NotActHdrEOImpl.java 120.0 2005/10/06 20:44:17 devuser noship $";
    /**
     * The header string is recorded during class initialization, once per load.
     */
    public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");


    /**
     * This cached definition is separate from the detail entity's, and is shared by every header
     * instance.
     */
    private static OAEntityDefImpl mDefinitionObject;
}
