/*
 * Pairs a segment qualifier definition with the flexfield qualifier it belongs to. Every getter
 * except getFlexfieldQualifier reads straight from the definition, so the object keeps no state
 * beyond these two references, both set once by the package-private constructor.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.SegmentQualifierDefinition;

/**
  * Objects of this class represent one of the qualifiers for a segment
  * of a key flexfield.
  * 
  * @see oracle.apps.fnd.flexj.FlexfieldQualifier
  */
public class SegmentQualifier
{
  public final static String RCS_ID =
    "$Header: SegmentQualifier.java 120.1.12020000.2 2015/03/02 11:29:16 rroe ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  private FlexfieldQualifier    flexfieldQualifier;
  private SegmentQualifierDefinition   definition;

  /**
   * Stores both references as given, without null checks. A null definition makes each delegating
   * getter throw NullPointerException when it is called.
   */
  SegmentQualifier(FlexfieldQualifier flexfieldQualifier, SegmentQualifierDefinition def)
  {
    this.flexfieldQualifier = flexfieldQualifier;
    this.definition = def;
  }

  /**
    * Returns the object that defines this segment qualifier within the
    * flexfield qualifier.
    */ 
  public FlexfieldQualifier getFlexfieldQualifier()
  {
    return flexfieldQualifier;
  }

  /**
   * This and each getter below return whatever the definition holds at the time of the call;
   * nothing is copied or cached here.
   */
  public String getName()
  {
    return definition.getName();
  }

  public String getApplicationColumnName()
  {
    return definition.getApplicationColumnName();
  }

   public String getLookupType()
  {  
   return definition.getLookupType();
  }                                                             

  public String getDefaultValue()
  {
    return definition.getDefaultValue();
  }

  public String getDerivationRuleCode()
  {
    return definition.getDerivationRuleCode();
  }

  public String getDerivationRuleValue1()
  {
    return definition.getDerivationRuleValue1();
  }

  public String getDerivationRuleValue2()
  {
    return definition.getDerivationRuleValue2();
  }


}
