package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;

public class ProductInstallationEOImpl extends OAEntityImpl
{

  // Attribute index constants

  protected static final int APPLICATIONID = 0;
  protected static final int ORACLEID = 1;
  protected static final int LASTUPDATEDATE = 2;
  protected static final int LASTUPDATEDBY = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int LASTUPDATELOGIN = 6;
  protected static final int PRODUCTVERSION = 7;
  protected static final int STATUS = 8;
  protected static final int INDUSTRY = 9;
  protected static final int TABLESPACE = 10;
  protected static final int INDEXTABLESPACE = 11;
  protected static final int TEMPORARYTABLESPACE = 12;
  protected static final int SIZINGFACTOR = 13;
  protected static final int INSTALLGROUPNUM = 14;
  protected static final int DBSTATUS = 15;
  protected static final int PATCHLEVEL = 16;

  public static final String RCS_ID =
   "$Header: ProductInstallationEOImpl.java 120.0 2005/05/07 11:10:48 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");


  private static OAEntityDefImpl mDefinitionObject;

  /**
  * This method is used to check whether the passed parameter
  * of type application Id (Oracle Application id), is installed or not.
  */
  public boolean isInstalled(Number appId)
  {

    try
    {
       ViewObject vo = getOADBTransaction().createViewObjectFromQueryStmt(
         "SELECT STATUS FROM FND_PRODUCT_INSTALLATIONS WHERE APPLICATION_ID = :1 AND STATUS = 'I'");
       vo.setWhereClauseParam(0, appId);
       vo.executeQuery();
       boolean installed = (vo.first() != null);
       vo.remove();
       return installed;
    }
    catch (Exception e)
      { return false; }
  }

  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)
       EntityDefImpl.findDefObject("oracle.apps.fnd.server.ProductInstallationEO");
    }
    return mDefinitionObject;
  }

  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }


  public void remove()
  {
    super.remove();
  }

  /**
   * Gets the attribute value for application Id
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for application Id
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }


  /**
   * Gets the attribute value for oracle Id
   */
  public Number getOracleId()
  {
    return (Number)getAttributeInternal(ORACLEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for oracle Id
   */
  public void setOracleId(Number value)
  {
    setAttributeInternal(ORACLEID, value);
  }


  /**
   * Gets the attribute value for last update date
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for last update date
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }


  /**
   * Gets the attribute value for last updated by
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for last updated by
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }


  /**
   * Gets the attribute value for creation date
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for creation date
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }


  /**
   * Gets the attribute value for created by
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for created by
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }


  /**
   * Gets the attribute value for last update login
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for last update login
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }


  /**
   * Gets the attribute value for product version
   */
  public String getProductVersion()
  {
    return (String)getAttributeInternal(PRODUCTVERSION);
  }

  /**
   * Sets <code>value</code> as the attribute value for product version
   */
  public void setProductVersion(String value)
  {
    setAttributeInternal(PRODUCTVERSION, value);
  }


  /**
   * Gets the attribute value for status
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for product status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }


  /**
   * Gets the attribute value for product industry
   */
  public String getIndustry()
  {
    return (String)getAttributeInternal(INDUSTRY);
  }

  /**
   * Sets <code>value</code> as the attribute value for product industry
   */
  public void setIndustry(String value)
  {
    setAttributeInternal(INDUSTRY, value);
  }


  /**
   * Gets the attribute value for tablespace
   */
  public String getTablespace()
  {
    return (String)getAttributeInternal(TABLESPACE);
  }

  /**
   * Sets <code>value</code> as the attribute value for tablespace of product
   */
  public void setTablespace(String value)
  {
    setAttributeInternal(TABLESPACE, value);
  }


  /**
   * Gets the attribute value for index tablespace
   */
  public String getIndexTablespace()
  {
    return (String)getAttributeInternal(INDEXTABLESPACE);
  }

  /**
   * Sets <code>value</code> as the attribute value for index tablespace
   */
  public void setIndexTablespace(String value)
  {
    setAttributeInternal(INDEXTABLESPACE, value);
  }


  /**
   * Gets the attribute value for temporary tablespace
   */
  public String getTemporaryTablespace()
  {
    return (String)getAttributeInternal(TEMPORARYTABLESPACE);
  }

  /**
   * Sets <code>value</code> as the attribute value for temp tablespace of product
   */
  public void setTemporaryTablespace(String value)
  {
    setAttributeInternal(TEMPORARYTABLESPACE, value);
  }


  /**
   * Gets the attribute value for sizing factor
   */
  public Number getSizingFactor()
  {
    return (Number)getAttributeInternal(SIZINGFACTOR);
  }

  /**
   * Sets <code>value</code> as the attribute value for sizing factor
   */
  public void setSizingFactor(Number value)
  {
    setAttributeInternal(SIZINGFACTOR, value);
  }


  /**
   * Gets the attribute value for install group
   */
  public Number getInstallGroupNum()
  {
    return (Number)getAttributeInternal(INSTALLGROUPNUM);
  }

  /**
   * Sets <code>value</code> as the attribute value for install group
   */
  public void setInstallGroupNum(Number value)
  {
    setAttributeInternal(INSTALLGROUPNUM, value);
  }


  /**
   * Gets the attribute value for  db status
   */
  public String getDbStatus()
  {
    return (String)getAttributeInternal(DBSTATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for  db status
   */
  public void setDbStatus(String value)
  {
    setAttributeInternal(DBSTATUS, value);
  }

  /**
   * Gets the attribute value for product patch level
   */
  public String getPatchLevel()
  {
    return (String)getAttributeInternal(PATCHLEVEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for product patch level
   */
  public void setPatchLevel(String value)
  {
    setAttributeInternal(PATCHLEVEL, value);
  }


  /**
   * Creates the primary key from the application id and the oracle id
   */
  public static Key createPrimaryKey(Number id, Number oracleId)
  {
    return new Key(new Object[]{id, oracleId });
  }

}
