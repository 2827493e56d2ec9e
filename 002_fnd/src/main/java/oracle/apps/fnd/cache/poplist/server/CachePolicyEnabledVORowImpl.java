package oracle.apps.fnd.cache.poplist.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the cache policy enabled poplist, holding LookupCode and Meaning as calculated String
 * attributes.
 */
public class CachePolicyEnabledVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: CachePolicyEnabledVORowImpl.java 120.0 2005/05/07 08:13:54 appldev noship $";

  /**
   * These attribute indexes must match the attribute order defined for the view object, because
   * the typed accessors and both switch statements look attributes up by them.
   */
  protected static final int LOOKUPCODE=0;
  protected static final int MEANING=1;

  /**
   * This is the default constructor (do not remove)
   */
  public CachePolicyEnabledVORowImpl()
  {
  }


  /**
   * Gets the attribute value for the calculated attribute LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Meaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access calculated values from the entity object(s).
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
                                        throws Exception
  {
    // LookupCode and Meaning go to their typed getters; any other index is passed on to the
    // framework.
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

  /**
   * setAttrInvokeAccessor: generated method to access calculated values from the entity object(s).
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) 
                                      throws Exception
  {
    // Values are cast to String, so setting a non-String value on either attribute throws
    // ClassCastException.
    switch (index)
    {
      case LOOKUPCODE:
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
}
