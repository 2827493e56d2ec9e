package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: map info for an interface
// ---------------------------------------------------------------------
public class MapInfoVORowImpl extends OAViewRowImpl
{
  /**
   * Indexes 0 to 9 must match the view object's attribute order. MEANING, LOOKUPTYPE and
   * LOOKUPCODE keep their indexes even though their accessors are declared later in the class.
   */
  protected static final int CLASSID = 0;
  protected static final int SOURCEFILEPRODUCT = 1;
  protected static final int SOURCEFILEPATH = 2;
  protected static final int SOURCEFILENAME = 3;
  protected static final int SOURCEFILEVERSION = 4;
  protected static final int IREPNAME = 5;
  protected static final int DISPLAYNAME = 6;
  protected static final int MEANING = 7;
  protected static final int LOOKUPTYPE = 8;
  protected static final int LOOKUPCODE = 9;

  /**This is the default constructor.
   */
  public MapInfoVORowImpl()
  {
  }

  /**Gets the entity object referenced by this view row 
   */
  public FndIrepClassesVLEOImpl getFndIrepClassesVLEO()
  {
    // Entity usage 0 is cast to FndIrepClassesVLEOImpl. If the view object's entity usage order
    // changes, this cast fails.
    return (FndIrepClassesVLEOImpl)getEntity(0);
  }

  /**Gets view attribute 
   */
  public Number getClassId()
  {
    // The value is cast to oracle.jbo.domain.Number; null passes through.
    return (Number)getAttributeInternal(CLASSID);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setClassId(Number value)
  {
    setAttributeInternal(CLASSID, value);
  }

  /**Gets view attribute 
   */
  public String getSourceFileProduct()
  {
    return (String)getAttributeInternal(SOURCEFILEPRODUCT);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setSourceFileProduct(String value)
  {
    setAttributeInternal(SOURCEFILEPRODUCT, value);
  }

  /**Gets view attribute 
   */
  public String getSourceFilePath()
  {
    return (String)getAttributeInternal(SOURCEFILEPATH);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setSourceFilePath(String value)
  {
    setAttributeInternal(SOURCEFILEPATH, value);
  }

  /**Gets view attribute 
   */
  public String getSourceFileName()
  {
    return (String)getAttributeInternal(SOURCEFILENAME);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setSourceFileName(String value)
  {
    setAttributeInternal(SOURCEFILENAME, value);
  }

  /**Gets view attribute 
   */
  public String getSourceFileVersion()
  {
    return (String)getAttributeInternal(SOURCEFILEVERSION);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setSourceFileVersion(String value)
  {
    setAttributeInternal(SOURCEFILEVERSION, value);
  }

  /**Gets view attribute 
   */
  public String getIrepName()
  {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**Gets view attribute 
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**getAttrInvokeAccessor: generated method. This method must be used 
   * to get the value of transient attributes.
   * This method must not be used to get the value of persistent attributes.
   * Use getAttributeInternal(int) for persistent attributes 
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 to 9 are served by the typed getters; any other index is delegated to the
    // superclass.
    switch (index)
    {
    case CLASSID:
      return getClassId();
    case SOURCEFILEPRODUCT:
      return getSourceFileProduct();
    case SOURCEFILEPATH:
      return getSourceFilePath();
    case SOURCEFILENAME:
      return getSourceFileName();
    case SOURCEFILEVERSION:
      return getSourceFileVersion();
    case IREPNAME:
      return getIrepName();
    case DISPLAYNAME:
      return getDisplayName();
    case MEANING:
      return getMeaning();
    case LOOKUPTYPE:
      return getLookupType();
    case LOOKUPCODE:
      return getLookupCode();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. This method must be used 
   * to set the value of transient attributes.
   * This method must not be used to set the value of persistent attributes.
   * Use setAttributeInternal(int, Object) for persistent attributes 
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // CLASSID is cast to Number and every other attribute to String. A wrong type throws
    // ClassCastException before the setter runs.
    switch (index)
    {
    case CLASSID:
      setClassId((Number)value);
      return;
    case SOURCEFILEPRODUCT:
      setSourceFileProduct((String)value);
      return;
    case SOURCEFILEPATH:
      setSourceFilePath((String)value);
      return;
    case SOURCEFILENAME:
      setSourceFileName((String)value);
      return;
    case SOURCEFILEVERSION:
      setSourceFileVersion((String)value);
      return;
    case IREPNAME:
      setIrepName((String)value);
      return;
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    // Indexes 7 to 9 dispatch to accessors declared after this method. The switch still needs
    // these cases for index-based access to reach them.
    case MEANING:
      setMeaning((String)value);
      return;
    case LOOKUPTYPE:
      setLookupType((String)value);
      return;
    case LOOKUPCODE:
      setLookupCode((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the entity object referenced by this view row 
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO()
  {
    // Entity usage 1 is cast to FndFormFunctionsVLEOImpl, so this depends on the same entity usage
    // order as the other entity getters.
    return (FndFormFunctionsVLEOImpl)getEntity(1);
  }

  /**Gets the entity object referenced by this view row 
   */
  public FndLookupsEOImpl getFndLookupsEO()
  {
    // Entity usage 2 is cast to FndLookupsEOImpl; a different entity usage order makes this cast
    // fail.
    return (FndLookupsEOImpl)getEntity(2);
  }

  /**Gets view attribute 
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**Gets view attribute 
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**Gets view attribute 
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Revision header of this source file.
  */
  public static final String RCS_ID="$Header: MapInfoVORowImpl.java 120.0 2005/05/07 08:43:04 builduser noship $";

  /**Records the revision header with the class version registry.
  */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
