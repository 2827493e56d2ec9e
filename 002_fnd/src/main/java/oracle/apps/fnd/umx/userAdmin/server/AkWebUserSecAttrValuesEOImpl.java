package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row holding one security attribute value for a web user. The attribute is keyed by an
 * application id and code, and there are separate date, number and text value columns.
 */
public class AkWebUserSecAttrValuesEOImpl extends OAEntityImpl
{

  public static final String RCS_ID=
    "$Header: AkWebUserSecAttrValuesEOImpl.java 120.0.12020000.1 2016/01/05 05:50:51 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.userAdmin.server");
  /**
   * These indexes are the positions passed to getAttributeInternal and setAttributeInternal and
   * used in the accessor switches below. They must follow the attribute order of the entity
   * definition.
   */
  public static final int ATTRIBUTEAPPLICATIONID = 0;
  public static final int ATTRIBUTECODE = 1;
  public static final int CREATEDBY = 2;
  public static final int CREATIONDATE = 3;
  public static final int DATEVALUE = 4;
  public static final int LASTUPDATEDBY = 5;
  public static final int LASTUPDATEDATE = 6;
  public static final int LASTUPDATELOGIN = 7;
  public static final int NUMBERVALUE = 8;
  public static final int ROWID = 9;
  public static final int VARCHAR2VALUE = 10;
  public static final int WEBUSERID = 11;
  /**
   * Filled on first use by getDefinitionObject and reused after that.
   */
  private static OAEntityDefImpl mDefinitionObject;

    
  /**This is the default constructor (do not remove)
   */
  public AkWebUserSecAttrValuesEOImpl()
  {
  }


  /**Gets defnition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so the definition is looked up once and concurrent first callers
    // all get the same cached object.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.userAdmin.server.AkWebUserSecAttrValuesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Every new row is stamped with the user id held in the transaction under "_umxUserId". A caller
   * cannot choose the web user of the row.
   */
  public void create(AttributeList attributeList)
  {
    // The web user id comes from the user id kept in the transaction.
    OADBTransaction transaction = getOADBTransaction();
    // The transient value must be present and must read as a whole number in int range. For
    // example, "1005" becomes Number 1005. A missing value fails with NullPointerException and a
    // non-numeric one with NumberFormatException, and in both cases the row is not created.
    oracle.jbo.domain.Number webUserId = new oracle.jbo.domain.Number(Integer.parseInt(transaction.getTransientValue("_umxUserId").toString()));
    super.create(attributeList);
    setWebUserId(webUserId);
  }

  /**Remove callback method. Programs can override this callback
   * to perform operations in the entity.
   */
  public void remove()
  {
    // Nothing extra is done on removal.
    super.remove();
  }

  /**Gets the attribute value for AttributeApplicationId, using the alias name AttributeApplicationId
   */
  public oracle.jbo.domain.Number getAttributeApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ATTRIBUTEAPPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for AttributeApplicationId
   */
  public void setAttributeApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ATTRIBUTEAPPLICATIONID, value);
  }

  /**Gets the attribute value for AttributeCode, using the alias name AttributeCode
   */
  public String getAttributeCode()
  {
    return (String)getAttributeInternal(ATTRIBUTECODE);
  }

  /**Sets <code>value</code> as the attribute value for AttributeCode
   */
  public void setAttributeCode(String value)
  {
    setAttributeInternal(ATTRIBUTECODE, value);
  }

  /**Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for DateValue, using the alias name DateValue
   */
  public Date getDateValue()
  {
    return (Date)getAttributeInternal(DATEVALUE);
  }

  /**Sets <code>value</code> as the attribute value for DateValue
   */
  public void setDateValue(Date value)
  {
    setAttributeInternal(DATEVALUE, value);
  }

  /**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for NumberValue, using the alias name NumberValue
   */
  public oracle.jbo.domain.Number getNumberValue()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERVALUE);
  }

  /**Sets <code>value</code> as the attribute value for NumberValue
   */
  public void setNumberValue(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NUMBERVALUE, value);
  }

  /**Gets the attribute value for RowID, using the alias name RowID
   */
  public RowID getRowID()
  {
    // RowID has a getter but no setter, so it can be read here and never written through this
    // class.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**Gets the attribute value for Varchar2Value, using the alias name Varchar2Value
   */
  public String getVarchar2Value()
  {
    return (String)getAttributeInternal(VARCHAR2VALUE);
  }

  /**Sets <code>value</code> as the attribute value for Varchar2Value
   */
  public void setVarchar2Value(String value)
  {
    setAttributeInternal(VARCHAR2VALUE, value);
  }

  /**Gets the attribute value for WebUserId, using the alias name WebUserId
   */
  public oracle.jbo.domain.Number getWebUserId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(WEBUSERID);
  }

  /**Sets <code>value</code> as the attribute value for WebUserId
   */
  public void setWebUserId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(WEBUSERID, value);
  }

  /**
   * Maps an attribute index to its typed getter. Indexes not listed here go to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index,
                                          AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case    ATTRIBUTEAPPLICATIONID:
        return getAttributeApplicationId();
    case    ATTRIBUTECODE:
        return getAttributeCode();
    case    CREATEDBY:
        return getCreatedBy();
    case    CREATIONDATE:
        return getCreationDate();
    case    DATEVALUE:
        return getDateValue();
    case    LASTUPDATEDBY:
        return getLastUpdatedBy();
    case    LASTUPDATEDATE:
        return getLastUpdateDate();
    case    LASTUPDATELOGIN:
        return getLastUpdateLogin();
    case    NUMBERVALUE:
        return getNumberValue();
    case    ROWID:
        return getRowID();
    case    VARCHAR2VALUE:
        return getVarchar2Value();
    case    WEBUSERID:
        return getWebUserId();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Maps an attribute index to its typed setter. ROWID has no case, so setting it by index is left
   * to the superclass.
   */
  protected void setAttrInvokeAccessor(int index,
                                        Object value,
                                        AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case    ATTRIBUTEAPPLICATIONID:
        setAttributeApplicationId((oracle.jbo.domain.Number)value);
        return;
    case    ATTRIBUTECODE:
        setAttributeCode((String)value);
        return;
    case    CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
    case    CREATIONDATE:
        setCreationDate((Date)value);
        return;
    case    DATEVALUE:
        setDateValue((Date)value);
        return;
    case    LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
    case    LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
    case    LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
    case    NUMBERVALUE:
        setNumberValue((oracle.jbo.domain.Number)value);
        return;
    case    VARCHAR2VALUE:
        setVarchar2Value((String)value);
        return;
    case    WEBUSERID:
        setWebUserId((oracle.jbo.domain.Number)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

}
