/*
 * Entity object for theme data rows: theme code, file name, data type, binary content, a
 * modification time and the standard who columns. Each typed getter and setter reads or writes one
 * slot through getAttributeInternal or setAttributeInternal by an index constant, and the two
 * generic accessor methods route index-based reads and writes back to those same typed methods, so
 * constants, accessors and switch cases must stay in step. The entity definition is looked up once
 * by name and cached in a static field, and createPrimaryKey builds a two-part key from a theme
 * code and a number.
 */
package oracle.apps.fnd.framework.laf.theme.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/* *****************************************************
!
!  NAME
!    ThemeDataEOImpl.java
!
!  DESCRIPTION
!    Entity class for theme data
!
* ***************************************************** */

public class ThemeDataEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = 
    "$Header: ThemeDataEOImpl.java 120.0.12020000.1 2018/12/03 07:20:55 builduser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.theme.server");


  /**
   * Slot indexes for the ten attributes; every typed accessor and both switches address attributes
   * only through these numbers, so renumbering one without the others reads or writes the wrong
   * slot.
   */
  public static final int THEMECODE = 0;
  public static final int FILENAME = 1;
  public static final int DATATYPE = 2;
  public static final int DATACONTENT = 3;
  public static final int LASTMODIFIEDTIME = 4;
  public static final int CREATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int LASTUPDATEDBY = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int LASTUPDATEDATE = 9;


  /**
   * Shared by all instances and filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public ThemeDataEOImpl()
  {
  }

  /**Gets Definition object for this Entity
   */

  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first callers cannot both run the lookup; later
    // calls return the cached object directly.
    if (mDefinitionObject == null)
    {
      // The cast requires the definition found under this name to be an OAEntityDefImpl; any other
      // type throws ClassCastException here.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.laf.theme.server.ThemeDataEO");
    }
    return mDefinitionObject;
  }

  /**Add attribute defaulting logic in this method.
   */
  public void create(AttributeList attributeList)
  {
    // Delegates unchanged; no attribute receives a default value in this class.
    super.create(attributeList);
  }

  /**Add delete logic here.
   */
  public void remove()
  {
    // Delegates unchanged; no extra work runs before removal.
    super.remove();
  }

  public String getThemeCode()
  {
    // The cast throws ClassCastException if the slot holds something other than a String.
    return (String)getAttributeInternal(THEMECODE);
  }

  public void setThemeCode(String value)
  {
    setAttributeInternal(THEMECODE, value);
  }

  public String getFileName()
  {
    return (String)getAttributeInternal(FILENAME);
  }

  public void setFileName(String value)
  {
    setAttributeInternal(FILENAME, value);
  }

  /**
   * Uses the framework's Number domain, not java.lang.Number, which is why the type is written
   * fully qualified.
   */
  public oracle.jbo.domain.Number getDataType()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DATATYPE);
  }

  public void setDataType(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DATATYPE, value);
  }

  public BlobDomain getDataContent()
  {
    // Binary theme file content is typed as BlobDomain.
    return (BlobDomain)getAttributeInternal(DATACONTENT);
  }

  public void setDataContent(BlobDomain value)
  {
    setAttributeInternal(DATACONTENT, value);
  }

  public Date getLastModifiedTime()
  {
    return (Date)getAttributeInternal(LASTMODIFIEDTIME);
  }

  public void setLastModifiedTime(Date value)
  {
    setAttributeInternal(LASTMODIFIEDTIME, value);
  }

  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Index-based reads land here and are routed to the matching typed getter, so any logic added
    // to a getter also applies to generic access.
    switch (index)
    {
    case THEMECODE:
      return getThemeCode();
    case FILENAME:
      return getFileName();
    case DATATYPE:
      return getDataType();
    case DATACONTENT:
      return getDataContent();
    case LASTMODIFIEDTIME:
      return getLastModifiedTime();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    default:
      // Indexes not listed above, such as ones defined by a superclass, are handled by the parent.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Mirror of the read switch: each value is cast to its setter's type, so a value of the wrong
    // type for an index throws ClassCastException before anything is stored.
    switch (index)
    {
    case THEMECODE:
      setThemeCode((String)value);
      return;
    case FILENAME:
      setFileName((String)value);
      return;
    case DATATYPE:
      setDataType((oracle.jbo.domain.Number)value);
      return;
    case DATACONTENT:
      setDataContent((BlobDomain)value);
      return;
    case LASTMODIFIEDTIME:
      setLastModifiedTime((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    default:
      // Indexes not listed above are passed to the parent unchanged.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * @param themeCode key constituent
   * @param fileType key constituent
   */
  public static Key createPrimaryKey(String themeCode, oracle.jbo.domain.Number fileType)
  {
    // Parts are ordered theme code then number; for example, passing theme code "A1" and number 2
    // yields a key whose parts are "A1" and 2, and lookups must supply the same order.
    return new Key(new Object[] { themeCode, fileType});
  }


}
