/*
 * Represents one view row with two String attributes: a lookup code at index 0 and a meaning at
 * index 1. The typed getters and setters read and write through getAttributeInternal and
 * setAttributeInternal by those indexes. The framework's index-based read goes through
 * getAttrInvokeAccessor to the getters, while every index-based write is passed to the superclass.
 */
package oracle.apps.fnd.sso.secguidelines.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Config type row definition: a lookup code and its meaning.
 */
public class ConfigTypeVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID = "$Header: ConfigTypeVORowImpl.java 120.0.12020000.2 2017/04/19 10:24:52 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.secguidelines.server");

  /**
   * These indexes must match the attribute order of the row's view definition, and the accessor
   * switch below relies on them.
   */
  public static final int LOOKUPCODE = 0;
  public static final int MEANING = 1;

  /**
   * Default constructor.
   */
  public ConfigTypeVORowImpl() 
  {
  }

  public String getMeaning()
  {
    // The stored value must be a String or null, otherwise the cast throws ClassCastException.
    return (String)getAttributeInternal(MEANING);
  }

  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  public String getLookupcode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  public void setLookupcode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }


  /**
   * Indexes 0 and 1 go to the typed getters, and any other index goes to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception 
  {
    switch (index) 
    {
    case LOOKUPCODE:
      return getLookupcode();
    case MEANING:
      return getMeaning();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * No index is handled here, so every write goes to the superclass and this path never reaches
   * the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception 
  {
    switch (index) 
    {
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**
   * Has an empty body, so calling it has no effect.
   */
  public void sampleConfigTypeVORowImplExportable()
  {
    // Intentionally empty.
  }

  public void sampleConfigTypeVORowImplExportable2(String paramString)
  {
    // Intentionally empty.
  }

}
