/*
 * Carries one segment qualifier's metadata as seven strings. The constructor sets them once,
 * matching getters read them back, and there are no setters, so an instance never changes after it
 * is built. It is Serializable like the segment and structure definitions.
 */
package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class SegmentQualifierDefinition implements Serializable
{
  public static final String RCS_ID="$Header: SegmentQualifierDefinition.java 120.0.12020000.2 2015/03/02 11:53:02 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");

  private String name;
  private String applicationColumnName;
  private String lookupType;
  private String defaultValue;
  /**
   * The rule code and its two values are kept as separate plain strings; nothing here interprets
   * or combines them.
   */
  private String derivationRuleCode;
  private String derivationRuleValue1;
  private String derivationRuleValue2;

  /**
   * Arguments are stored without checks, so any of them may be null or empty, and the getters
   * return exactly what was passed.
   */
  public SegmentQualifierDefinition(String name, String applicationColumnName,
                                    String lookupType, String defaultValue,
                                    String derivationRuleCode, String derivationRuleValue1,
                                    String derivationRuleValue2)
  {
    this.name = name;
    this.applicationColumnName = applicationColumnName;
    this.lookupType = lookupType;
    this.defaultValue = defaultValue;
    this.derivationRuleCode = derivationRuleCode;
    this.derivationRuleValue1 = derivationRuleValue1;
    this.derivationRuleValue2 = derivationRuleValue2;
  }

  public String getName()
  {
    return name;
  }

  public String getApplicationColumnName()
  {
    return applicationColumnName;
  }

  public String getLookupType()
  {
    return lookupType;
  }

  public String getDefaultValue()
  {
    return defaultValue;
  }

  public String getDerivationRuleCode()
  {
    return derivationRuleCode;
  }

  public String getDerivationRuleValue1()
  {
    return derivationRuleValue1;
  }

  public String getDerivationRuleValue2()
  {
    return derivationRuleValue2;
  }

}  // Class SegmentQualifierDefinition
