/*
 * Holds a flexfield qualifier's name, three flags and its segment qualifier definitions, all set
 * once in the constructor and read back through getters. The segment qualifiers are exposed by
 * count and index rather than as an array. There are no setters, but the array is kept by
 * reference, so changes the caller makes to it show through the getters. Serializing an instance
 * also serializes that array and each element in it.
 */
package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A flexfield qualifier definition contains all the information that defines
 * a flexfield qualifier and its segment qualifiers.
 */
public class FlexfieldQualifierDefinition implements Serializable
{
  // -------------------------------------------------------------------------
  /* Class constants
  /* ======================================================================*/

  public static final String RCS_ID =
    "$Header: FlexfieldQualifierDefinition.java 120.0.12020000.2 2015/03/02 11:48:01 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");
  
  
  // -------------------------------------------------------------------------
  /* Instance data
  /* ======================================================================*/
  
  // Attributes of the flexfield qualifier
  private String name;
  private boolean global;
  private boolean unique;
  private boolean required;

  // Segment qualifiers
  private SegmentQualifierDefinition segmentQualifierDefinitions[];
   
  
  // -------------------------------------------------------------------------
  /* Constructor(s)
  /* ======================================================================*/
  
  /**
   * Creates a FlexfieldQualifierDefinition with the given attributes.
   */
  public FlexfieldQualifierDefinition(
        String name,
        boolean global,
        boolean unique,
        boolean required,
        SegmentQualifierDefinition segmentQualifierDefinitions[]
    )
  {
    this.name = name;
    this.global = global;
    this.unique = unique;
    this.required = required;
    // Not copied and not null-checked; a null array makes getSegmentQualifierCount and
    // getSegmentQualifierDefinition throw NullPointerException.
    this.segmentQualifierDefinitions = segmentQualifierDefinitions;
  }


  // -------------------------------------------------------------------------
  /* Value access methods
  /* ======================================================================*/
  
  public String getName()
  {
    return name;
  }

  public boolean isGlobal()
  {
    return global;
  }
  
  public boolean isUnique()
  {
    return unique;
  }

  public boolean isRequired()
  {
    return required;
  }

  public int getSegmentQualifierCount()
  {
    return segmentQualifierDefinitions.length;
  }

  public SegmentQualifierDefinition getSegmentQualifierDefinition(int i)
  {
    // Valid indexes run from 0 to getSegmentQualifierCount() minus 1; with three definitions, 0 to
    // 2 work and 3 throws ArrayIndexOutOfBoundsException.
    return segmentQualifierDefinitions[i];
  }
  
  
}
