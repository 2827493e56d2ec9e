/*
 * Typed data object for one lookup row. It appends six lookup attributes after the inherited ones
 * and exposes them through getters, with a setter only for SecurityGroupId. The static block
 * builds the shared name table once, and each instance points at it in its constructor. The two
 * index-based accessors let generic code read or write any attribute by position, while the lookup
 * attributes go through their typed methods.
 */
package oracle.apps.fnd.framework.service.lookups;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Number;
import oracle.svc.DataObjectImpl;

/**
 * Service Data Object for LookUpService.
 * 
 */
public class LookUp extends DataObjectImpl
{
  public static final String RCS_ID =
    "$Header: LookUp.java 120.2 2009/06/02 05:32:39 dev1 noship $";
  /**
   * Evaluated when the class is initialized, so the header string is passed to
   * VersionInfo.recordClassVersion under the package name as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.lookups");
    
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/service/lookups/LookUp";

  private static final long serialVersionUID = 1L;

  /**
   * Own attributes start where the inherited names end: if the base defines N names, LookupCode
   * sits at N and SecurityGroupId at N+5.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;

  /**
   * Sized for the inherited names plus the six declared below, so this size and the +0 to +5
   * offsets must change together.
   */
  private static final String[] ATTRIBUTE_NAMES = new String[(BASE_ATTRIBUTE_POSITION + 6)];
  private static final String[] ATTRIBUTE_INNER_CLASS = new String[(BASE_ATTRIBUTE_POSITION + 6)];
  
  private static final int SVC_ATTR_LOOKUP_CODE = BASE_ATTRIBUTE_POSITION + 0;
  private static final int SVC_ATTR_MEANING = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_LANGUAGE = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_LOOKUP_TYPE = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_SECURITY_GROUP_ID = BASE_ATTRIBUTE_POSITION + 5;


  static
  {
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0,
                     BASE_ATTRIBUTE_POSITION);
    
    ATTRIBUTE_NAMES[ SVC_ATTR_LOOKUP_CODE ] = "LookupCode" ;
    ATTRIBUTE_NAMES[ SVC_ATTR_MEANING ] = "Meaning" ;
    ATTRIBUTE_NAMES[ SVC_ATTR_DESCRIPTION ] = "Description" ;
    ATTRIBUTE_NAMES[ SVC_ATTR_LANGUAGE ] = "Language" ;
    ATTRIBUTE_NAMES[ SVC_ATTR_LOOKUP_TYPE ] = "LookupType" ;
    ATTRIBUTE_NAMES[ SVC_ATTR_SECURITY_GROUP_ID ] = "SecurityGroupId" ;
    
  }


  public LookUp()
  {
    super();
    // Assigned after super(), so these extended tables replace whatever the base constructor set.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }

 
  public String getLookupCode()
  {
    return (String)getSVCProperty(SVC_ATTR_LOOKUP_CODE);
  }
  
  public String getMeaning()
  {
    return (String)getSVCProperty(SVC_ATTR_MEANING);
  }
  
  public String getDescription()
  {
    return (String)getSVCProperty(SVC_ATTR_DESCRIPTION);
  }
  
  public String getLanguage()
  {
    return (String)getSVCProperty(SVC_ATTR_LANGUAGE);
  }
  
  public String getLookupType()
  {
    return (String)getSVCProperty(SVC_ATTR_LOOKUP_TYPE);
  }
  
   
  public Number getSecurityGroupId()
  {
    return (Number)getSVCProperty(SVC_ATTR_SECURITY_GROUP_ID);
  }  
  
  public void setSecurityGroupId(Number val)
  {
    setSVCProperty(SVC_ATTR_SECURITY_GROUP_ID, val);
  }
  
  /**
   * Calls the Business Mutator Method.
   * @param index attribute index
   * @param value value to be set
   */
  public void setPropertyInvokeAccessor(int index, Object value)
  {
    // Only SecurityGroupId has a typed setter, and a value at that index must be a Number or the
    // cast throws ClassCastException. Every other index, including the base ones, is written
    // directly.
    if (index == SVC_ATTR_SECURITY_GROUP_ID)
      setSecurityGroupId( (Number)value );
    else
       setSVCProperty(index, value);
  }

  /**
   * Calls the Business Accessor Method.
   * @param index attribute index
   * @return return corresponding attribute value
   */
  public Object getPropertyInvokeAccessor(int index)
  {
    // Each of the six lookup indices goes to its typed getter, and any other index falls through
    // to the raw property read.
    if (index == SVC_ATTR_LOOKUP_CODE)
      return getLookupCode() ;
    else if (index == SVC_ATTR_MEANING)
      return getMeaning() ;
    else if (index == SVC_ATTR_DESCRIPTION)
      return getDescription() ;
    else if (index == SVC_ATTR_LANGUAGE)
      return getLanguage() ;
    else if (index == SVC_ATTR_LOOKUP_TYPE)
      return getLookupType() ;
    else if (index == SVC_ATTR_SECURITY_GROUP_ID)
      return getSecurityGroupId() ;
    else
      return getSVCProperty(index);
      
  }
  
}
