package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row keyed by MessageType, MessageName, Category and Language. WFResultAttrEO gives the
 * associated WFResultAttrEOImpl row. The who-column setters in this class store nothing.
 */
public class WFResultAttrTLEOImpl extends OAEntityImpl
{
    public static final String RCS_ID="$Header: WFResultAttrTLEOImpl.java 120.0.12020000.1 2013/03/22 12:04:52 devuser noship $";
    /**
     * This runs when the class loads, so the version string is recorded before any row of this
     * entity exists.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Indices 0 to 12 must stay aligned with both invoke-accessor switches. Indices 0 to 3 and 6 to
   * 11 match WFResultAttrEOImpl. Here 4 and 5 are LANGUAGE and SOURCELANG, and 12 is
   * WFRESULTATTREO.
   */
  public static final int MESSAGETYPE = 0;
  public static final int MESSAGENAME = 1;
  public static final int CATEGORY = 2;
  public static final int LABEL = 3;
  public static final int LANGUAGE = 4;
  public static final int SOURCELANG = 5;
  public static final int CREATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int LASTUPDATEDBY = 8;
  public static final int LASTUPDATEDATE = 9;
  public static final int LASTUPDATELOGIN = 10;
  public static final int SECURITYGROUPID = 11;
  public static final int WFRESULTATTREO = 12;
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public WFResultAttrTLEOImpl()
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached. A null result from findDefObject is not cached,
    // so the lookup repeats on the next call.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFResultAttrTLEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for the string attribute MessageType
   */
  public String getMessageType()
  {
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute MessageType
   */
  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }

  /**Gets the attribute value for the string attribute MessageName
   */
  public String getMessageName()
  {
    return (String)getAttributeInternal(MESSAGENAME);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute MessageName
   */
  public void setMessageName(String value)
  {
    setAttributeInternal(MESSAGENAME, value);
  }

  /**Gets the attribute value for the string attribute Category
   */
  public String getCategory()
  {
    return (String)getAttributeInternal(CATEGORY);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute Category
   */
  public void setCategory(String value)
  {
    setAttributeInternal(CATEGORY, value);
  }

  /**Gets the attribute value for the string attribute Label
   */
  public String getLabel()
  {
    return (String)getAttributeInternal(LABEL);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute Label
   */
  public void setLabel(String value)
  {
    setAttributeInternal(LABEL, value);
  }

  /**Gets the attribute value for the string attribute Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**Gets the attribute value for the string attribute SourceLang
   */
  public String getSourceLang()
  {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute SourceLang
   */
  public void setSourceLang(String value)
  {
    setAttributeInternal(SOURCELANG, value);
  }

  /**getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
      switch (index)
      {
      case MESSAGETYPE: 
          return getMessageType();
      case MESSAGENAME: 
          return getMessageName();
      case CATEGORY: 
          return getCategory();
      case LABEL: 
          return getLabel();
      case LANGUAGE: 
          return getLanguage();
      case SOURCELANG: 
          return getSourceLang();
      case CREATEDBY: 
          return getCreatedBy();
      case CREATIONDATE: 
          return getCreationDate();
      case LASTUPDATEDBY: 
          return getLastUpdatedBy();
      case LASTUPDATEDATE: 
          return getLastUpdateDate();
      case LASTUPDATELOGIN: 
          return getLastUpdateLogin();
      case SECURITYGROUPID: 
          return getSecurityGroupId();
      case WFRESULTATTREO: 
          return getWFResultAttrEO();
      default:
          return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
      // Writes at CREATEDBY, CREATIONDATE, LASTUPDATEDBY, LASTUPDATEDATE and LASTUPDATELOGIN reach
      // empty setters and are dropped, while SECURITYGROUPID is still stored. WFRESULTATTREO has
      // no case, so a write at index 12 falls to the superclass.
      switch (index)
      {
      case MESSAGETYPE: 
          setMessageType((String)value);
          return;
      case MESSAGENAME: 
          setMessageName((String)value);
          return;
      case CATEGORY: 
          setCategory((String)value);
          return;
      case LABEL: 
          setLabel((String)value);
          return;
      case LANGUAGE: 
          setLanguage((String)value);
          return;
      case SOURCELANG: 
          setSourceLang((String)value);
          return;
      case CREATEDBY: 
          setCreatedBy((Number)value);
          return;
      case CREATIONDATE: 
          setCreationDate((Date)value);
          return;
      case LASTUPDATEDBY: 
          setLastUpdatedBy((Number)value);
          return;
      case LASTUPDATEDATE: 
          setLastUpdateDate((Date)value);
          return;
      case LASTUPDATELOGIN: 
          setLastUpdateLogin((Number)value);
          return;
      case SECURITYGROUPID: 
          setSecurityGroupId((Number)value);
          return;
      default:
	  super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
  }

  /**Gets the attribute value for entity attribute WFResultAttrEO
   */
  public WFResultAttrEOImpl getWFResultAttrEO()
  {
    return (WFResultAttrEOImpl)getAttributeInternal(WFRESULTATTREO);
  }

  /**Sets <code>value</code> as the attribute value for entity attribute WFResultAttrEO
   */
  public void setWFResultAttrEO(WFResultAttrEOImpl value)
  {
    // This is the only setter in this class that writes index 12.
    setAttributeInternal(WFRESULTATTREO, value);
  }

  /**Ignored: the who columns of translation rows are not set through this entity.
   */
  public void setCreationDate(Date value)
  {
  }

  /**
   * This body is empty too, so the value is discarded and getCreatedBy keeps returning whatever
   * the attribute already holds.
   */
  public void setCreatedBy(Number value)
  {
  }

  /**
   * This body is empty, so the value is discarded and getLastUpdateDate is unaffected.
   */
  public void setLastUpdateDate(Date value)
  {
  }

  /**
   * This body is empty, so the value is discarded and getLastUpdatedBy is unaffected.
   */
  public void setLastUpdatedBy(Number value)
  {
  }

  /**
   * This body is empty, so the value is discarded and getLastUpdateLogin is unaffected.
   */
  public void setLastUpdateLogin(Number value)
  {
  }

  /**Gets the attribute value for the number attribute CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Gets the attribute value for the date attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Gets the attribute value for the number attribute LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Gets the attribute value for the date attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Gets the attribute value for the number attribute LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Gets the attribute value for the number attribute SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(String messageType, String messageName, String category, String language)
  {
    // Language is the fourth part, so each language gets its own key. Reordering or omitting a
    // part gives a different key.
    return new Key(new Object[] {messageType, messageName, category, language});
  }

}
