package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with two String attributes, a lookup code at index 0 and its meaning at index 1.
 */
public class MethodBusinessEntitiesVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: MethodBusinessEntitiesVORowImpl.java 120.0 2005/05/07 08:43:22 appldev noship $";
  /**
   * Evaluated once when the class loads, registering RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * These indices must follow the attribute order in the view object definition, or each accessor
   * reads or writes another attribute's slot.
   */
  protected static final int LOOKUPCODE = 0;
  protected static final int MEANING = 1;


  /**
   * This is the default constructor (do not remove).
   */
  public MethodBusinessEntitiesVORowImpl()
  {
  }


  //--- ENTITY_ACCESSORS
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }  
//Generated method. Do not modify.
protected Object getAttrInvokeAccessor(int index,
                                       AttributeDefImpl attrDef)
                                       throws Exception
{
  // Any index other than 0 or 1 is left to the superclass.
  switch (index) {
  case LOOKUPCODE:
    return getLookupCode();
  case MEANING:
    return getMeaning();
  default:
    return super.getAttrInvokeAccessor(index, attrDef);
  }
}


//Generated method. Do not modify.
protected void setAttrInvokeAccessor(int index,
                                     Object value,
                                     AttributeDefImpl attrDef)
                                     throws Exception
{
  switch (index) {
  case LOOKUPCODE:
    // A non-String value throws ClassCastException here. Null passes the cast.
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

  //--- ENTITY_ACCESSOR_EXTENSIONS
}
