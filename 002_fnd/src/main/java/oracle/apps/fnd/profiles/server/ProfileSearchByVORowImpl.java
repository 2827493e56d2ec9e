package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of ProfileSearchByVOImpl with two calculated attributes, LookupCode and Meaning, addressed
 * by the index constants below.
 */
public class ProfileSearchByVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID = 
    "$Header: ProfileSearchByVORowImpl.java 120.0 2005/05/07 10:44:57 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**This is the default constructor (do not remove)
   */
  public ProfileSearchByVORowImpl()
  {
  }


  /**Gets the attribute value for the calculated attribute LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Gets the attribute value for the calculated attribute Meaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Routes index-based attribute reads to the typed getters. Indexes not handled here go to the
    // superclass.
    switch (index)
    {
    case LOOKUPCODE:
      return getLookupCode();
    case MEANING:
      return getMeaning();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case LOOKUPCODE:
      // These casts assume the values are Strings; any other type raises ClassCastException.
      setLookupCode((String)value);
      return;
    case MEANING:
      setMeaning((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  /**
   * Attribute indexes.
   */
  protected static final int LOOKUPCODE = 0;
  /**
   * The indexes must follow the attribute order of the view object definition, because the
   * accessor switches use them to pick the getter or setter.
   */
  protected static final int MEANING = 1;

}
