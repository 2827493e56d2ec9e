package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the profile details list of values.
 */
public class ProfileDetailsLovVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: ProfileDetailsLovVORowImpl.java 120.0 2005/05/07 10:44:11 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");


  /**
   * These are positions in the view definition's attribute list and must stay in step with it.
   * Both switch statements below rely on them, including C, D and E at 2 to 4.
   */
  protected static final int LOOKUPCODE = 0;
  protected static final int MEANING = 1;
  protected static final int C = 2;
  protected static final int D = 3;
  protected static final int E = 4;


  /**
   * This is the default constructor (do not remove)
   */
  public ProfileDetailsLovVORowImpl()
  {
  }

  /**
   * Gets the attribute value for LookupCode, using the alias name LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for Meaning, using the alias name Meaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access the attributes for this entity.
   * @param index the index identifying the attribute
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its getter. Indexes 0 to 4 are handled here, and any other index goes to
    // the superclass.
    switch (index)
    {
    case LOOKUPCODE:
      return getLookupCode();
    case MEANING:
      return getMeaning();
    case C:
      return getC();
    case D:
      return getD();
    case E:
      return getE();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method to access the attributes for this entity.
   * @param index the index identifying the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Every attribute here is a String, so setting a value of another type by index throws
    // ClassCastException.
    switch (index)
    {
    case LOOKUPCODE:
      setLookupCode((String)value);
      return;
    case MEANING:
      setMeaning((String)value);
      return;
    case C:
      setC((String)value);
      return;
    case D:
      setD((String)value);
      return;
    case E:
      setE((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for C, using the alias name C
   */
  public String getC()
  {
    return (String)getAttributeInternal(C);
  }

  /**
   * Sets <code>value</code> as attribute value for C
   */
  public void setC(String value)
  {
    setAttributeInternal(C, value);
  }

  /**
   * Gets the attribute value for D, using the alias name D
   */
  public String getD()
  {
    return (String)getAttributeInternal(D);
  }

  /**
   * Sets <code>value</code> as attribute value for D
   */
  public void setD(String value)
  {
    setAttributeInternal(D, value);
  }

  /**
   * Gets the attribute value for E, using the alias name E
   */
  public String getE()
  {
    return (String)getAttributeInternal(E);
  }

  /**
   * Sets <code>value</code> as attribute value for E
   */
  public void setE(String value)
  {
    setAttributeInternal(E, value);
  }
}
