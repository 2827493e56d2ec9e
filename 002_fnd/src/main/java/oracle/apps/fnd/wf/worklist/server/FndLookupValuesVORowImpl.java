package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for a lookup query, exposing three string attributes by index.
 */
public class FndLookupValuesVORowImpl extends OAViewRowImpl 
{
  // RCS print out
  public static final String RCS_ID="$Header: FndLookupValuesVORowImpl.java 120.0 2005/05/07 11:50:54 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * These indexes must match the attribute order of the view object definition, because
   * getAttributeInternal and both accessor switches address attributes by position.
   */
  protected static final int LOOKUPTYPE = 0;
  protected static final int LOOKUPCODE = 1;
  protected static final int MEANING = 2;

  /**
   * This is the default constructor (do not remove)
   */
  public FndLookupValuesVORowImpl() 
  {
  }

  /**
   * Gets  attribute value for Lookuptype
   */
  public String getLookuptype()
  {
    return (String) getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets  <value> into the attribute Lookuptype
   */
  public void setLookuptype(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets  attribute value for Lookupcode
   */
  public String getLookupcode()
  {
    return (String) getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <value> into the attribute Lookupcode
   */
  public void setLookupcode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets  attribute value for Meaning
   */
  public String getMeaning()
  {
    return (String) getAttributeInternal(MEANING);
  }

  /**
   * Sets  <value> into the attribute Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * @param index index of the attribute
   * @return attribute value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps the framework's index-based reads to the typed getters. An index past MEANING goes to
    // the superclass.
    switch (index) 
    {
    case LOOKUPTYPE:
      return getLookuptype();
    case LOOKUPCODE:
      return getLookupcode();
    case MEANING:
      return getMeaning();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index index of the attribute
   * @param value value to set the attribute to
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)    throws Exception
  {
    switch (index) 
    {
    case LOOKUPTYPE:
      // A value that is not a String fails here with ClassCastException.
      setLookuptype((String)value);
      return;
    case LOOKUPCODE:
      setLookupcode((String)value);
      return;
    case MEANING:
      setMeaning((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
