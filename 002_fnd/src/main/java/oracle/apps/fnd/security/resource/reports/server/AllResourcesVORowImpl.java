package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class with ten attributes, each read and written by its index through getAttributeInternal
 * and setAttributeInternal.
 */
public class AllResourcesVORowImpl extends OAViewRowImpl
{
/**
 * Index 0 of the attribute positions. The remaining indices, 1 to 9, are declared after the
 * Selection accessors.
 */
public static final int SELECTION = 0;
public static final String RCS_ID="$Header: AllResourcesVORowImpl.java 120.0.12020000.3 2019/04/23 13:50:53 devuser noship $";
  /**
   * Evaluated at class load, so the header string is recorded before any row is constructed.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, AllResourcesVORowImpl.class.getPackage().getName());

  /**This is the default constructor
   */
  public AllResourcesVORowImpl()
  {
  }

  /**Gets Model attribute value for Selection
   */
  public String getSelection()
  {
    return (String)getAttributeInternal(SELECTION);
  }

  /**Sets <code>value</code> as attribute value for Selection
   */
  public void setSelection(String value)
  {
    setAttributeInternal(SELECTION, value);
  }

/**
 * Each index must equal its attribute's position in the row's definition. The getters, setters and
 * both switches below depend on these values.
 */
public static final int RESOURCENAME = 1;
public static final int RESOURCETYPE = 2;
public static final int CREATIONDATE = 3;
public static final int LASTACCESSEDDATE = 4;
public static final int FIRSTACCESSEDDATE = 5;
public static final int ACCESSCOUNT = 6;
public static final int RESOURCETYPECODE = 7;
public static final int PRODUCTNAME = 8;
public static final int APPLICATIONSHORTNAME  = 9;

  /**Gets Model attribute value for ResourceName
   */
  public String getResourceName()
  {
    return (String)getAttributeInternal(RESOURCENAME);
  }

  /**Sets <code>value</code> as attribute value for ResourceName
   */
  public void setResourceName(String value)
  {
    setAttributeInternal(RESOURCENAME, value);
  }

  /**Gets Model attribute value for ResourceType
   */
  public String getResourceType()
  {
    return (String)getAttributeInternal(RESOURCETYPE);
  }

  /**Sets <code>value</code> as attribute value for ResourceType
   */
  public void setResourceType(String value)
  {
    setAttributeInternal(RESOURCETYPE, value);
  }

  /**Gets Model attribute value for CreationDate
   */
  public Date getCreationDate()
  {
    // The value is an oracle.jbo.domain.Date, not a java.util.Date. An unset attribute comes back
    // as null, because casting null never throws.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets Model attribute value for LastAccessedDate
   */
  public Date getLastAccessedDate()
  {
    return (Date)getAttributeInternal(LASTACCESSEDDATE);
  }

  /**Sets <code>value</code> as attribute value for LastAccessedDate
   */
  public void setLastAccessedDate(Date value)
  {
    setAttributeInternal(LASTACCESSEDDATE, value);
  }

  /**Gets Model attribute value for FirstAccessedDate
   */
  public Date getFirstAccessedDate()
  {
    return (Date)getAttributeInternal(FIRSTACCESSEDDATE);
  }

  /**Sets <code>value</code> as attribute value for FirstAccessedDate
   */
  public void setFirstAccessedDate(Date value)
  {
    setAttributeInternal(FIRSTACCESSEDDATE, value);
  }

  /**Gets Model attribute value for ProductName
   */
  public String getProductName()
  {
    return (String)getAttributeInternal(PRODUCTNAME);
  }

  /**Sets <code>value</code> as attribute value for ProductName
   */
  public void setProductName(String value)
  {
    setAttributeInternal(PRODUCTNAME, value);
  }

  /**getAttrInvokeAccessor: generated method to invoke getter method of an attribute with a given index.
   * @param index the index identifying the attribute
   * @param attrDef the attribute's AttributeDefImpl object
   * @return the attribute value
   */
  protected Object getAttrInvokeAccessor(int index,
                    AttributeDefImpl attrDef) throws Exception
  {
    // Indices 0 to 9 go to this class's typed getters. Any other index is resolved by the
    // superclass.
    switch (index)
    {
    case SELECTION:
      return getSelection();
    case RESOURCENAME:
      return getResourceName();
    case RESOURCETYPE:
      return getResourceType();
    case CREATIONDATE:
      return getCreationDate();
    case LASTACCESSEDDATE:
      return getLastAccessedDate();
    case FIRSTACCESSEDDATE:
      return getFirstAccessedDate();
    case ACCESSCOUNT:
      return getAccessCount();
    case RESOURCETYPECODE:
      return getResourceTypeCode();
    case PRODUCTNAME:
      return getProductName();
    case APPLICATIONSHORTNAME:
      return getApplicationShortName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method to invoke setter method of an attribute with a given index.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute's AttributeDefImpl object
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case SELECTION:
      // A value of the wrong type throws ClassCastException at this cast. Null is passed on to the
      // setter.
      setSelection((String)value);
      return;
    case RESOURCENAME:
      setResourceName((String)value);
      return;
    case RESOURCETYPE:
      setResourceType((String)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTACCESSEDDATE:
      setLastAccessedDate((Date)value);
      return;
    case FIRSTACCESSEDDATE:
      setFirstAccessedDate((Date)value);
      return;
    case ACCESSCOUNT:
      setAccessCount((Number)value);
      return;
    case RESOURCETYPECODE:
      setResourceTypeCode((String)value);
      return;
    case PRODUCTNAME:
      setProductName((String)value);
      return;
    case APPLICATIONSHORTNAME:
      setApplicationShortName((String)value);
      return;
      default:
        // Indices outside 0 to 9 are handed to the superclass setter unchanged.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Empty method, so calling it has no effect.
   */
  public void sampleAllResourcesVORowImplExportable()
  {}
  
  /**
   * Also empty, and exportableSuffix is ignored.
   */
  public void sampleAllResourcesVORowImplExportable2(
    String exportableSuffix)
  {}

  /**Gets Model attribute value for AccessCount
   */
  public Number getAccessCount()
  {
    // Returns an oracle.jbo.domain.Number, not a java.lang.Number, so callers needing a primitive
    // must convert it.
    return (Number)getAttributeInternal(ACCESSCOUNT);
  }

  /**Sets <code>value</code> as attribute value for AccessCount
   */
  public void setAccessCount(Number value)
  {
    setAttributeInternal(ACCESSCOUNT, value);
  }

  /**Gets Model attribute value for ApplicationShortName
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**Sets <code>value</code> as attribute value for ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**Gets Model attribute value for ResourceTypeCode
   */
  public String getResourceTypeCode()
  {
    return (String)getAttributeInternal(RESOURCETYPECODE);
  }

  /**Sets <code>value</code> as attribute value for ResourceTypeCode
   */
  public void setResourceTypeCode(String value)
  {
    setAttributeInternal(RESOURCETYPECODE, value);
  }

}
