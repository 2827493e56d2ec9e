/*
 * Bundles an application id, a code, flexfield and segment qualifier names and a default value
 * into an object fixed at construction and read only through getters. Unlike the other definition
 * classes here, it does not implement Serializable, so serializing an object that holds one fails
 * with NotSerializableException.
 */
package oracle.apps.fnd.flexj.metadata;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A qualifier definition contains all the information describing
 * a specific qualifier definition that should be associated with a particular 
 * Oracle Applications key flexfield segment.
 */
public class QualifierDefinition
{
  // -------------------------------------------------------------------------
  /* Class constants
  /* ======================================================================*/

  public static final String RCS_ID =
    "$Header: QualifierDefinition.java 120.0.12020000.2 2015/03/02 11:50:58 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");
  
  
  // -------------------------------------------------------------------------
  /* Instance data
  /* ======================================================================*/
  
  private int applicationId;
  private String code;
  private String flexfieldQualifierName;
  private String segmentQualifierName;
  private String defaultValue;
  
  
  // -------------------------------------------------------------------------
  /* Constructor(s)
  /* ======================================================================*/

  public QualifierDefinition
  (
    int applicationId,
    String code,
    String flexfieldQualifierName,
    String segmentQualifierName,
    String defaultValue
  )
  {
    // Values are stored as passed, with no checks; null strings come back unchanged from the
    // getters.
    this.applicationId = applicationId;
    this.code = code;
    this.flexfieldQualifierName = flexfieldQualifierName;
    this.segmentQualifierName = segmentQualifierName;
    this.defaultValue = defaultValue;
  }

  
  // -------------------------------------------------------------------------
  /* Value access methods
  /* ======================================================================*/

  public int getApplicationId()
  {
    return applicationId;
  }
  
  
  /**
   * Returns the code passed as the constructor's second argument; the getter name differs from the
   * field name, so look for this method when searching for the code.
   */
  public String getKeyFlexfieldCode()
  {
    return code;
  }

  
  public String getFlexfieldQualifierName()
  {
    return flexfieldQualifierName;
  }
  
  
  public String getSegmentQualifierName()
  {
    return segmentQualifierName;
  }

  
  /**
   * Null when the constructor was given null; no fallback value is supplied.
   */
  public String getDefaultValue()
  {
    return defaultValue;
  }

  
}
