package oracle.apps.fnd.flexj.metadata;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A structure definition of a descriptive flexfield, which also records
 * the position of the context segment among its segments.
 */
public class DescriptiveFlexfieldStructureDefinition extends StructureDefinition
{
  // -------------------------------------------------------------------------
  /* Class constants
  /* ======================================================================*/

  public static final String RCS_ID =
    "$Header: DescriptiveFlexfieldStructureDefinition.java 120.2.12020000.2 2015/03/02 11:46:57 devuser ship $";

  /**
   * Runs recordClassVersion under the metadata package name when this class is initialised.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");
  
  
  // -------------------------------------------------------------------------
  /* Instance data
  /* ======================================================================*/
  
  // Index of context segment in segment definition array
  private int contextSegmentIndex;

  
  // -------------------------------------------------------------------------
  /* Constructor(s)
  /* ======================================================================*/
  
  /**
   * Creates a new DescriptiveFlexfieldStructureDefinition.
   */
  public DescriptiveFlexfieldStructureDefinition(
          BaseValue baseValue,
          TLValue tlValue,
          SegmentDefinition[] segmentDefinitions,
          int contextSegmentIndex
        )
  {
    // Call the superconstructor
    super(baseValue, tlValue, segmentDefinitions);

    // The index is stored unchecked. It must be a valid index into segmentDefinitions, because
    // indexOfContextSegment hands it out as given.
    this.contextSegmentIndex = contextSegmentIndex;
  }

  
  // -------------------------------------------------------------------------
  /* Public methods
  /* ======================================================================*/

  /**
   * Returns the index of the context segment in the structure.
   */
  public int indexOfContextSegment()
  {
    // A Java array index into the segment definitions given to the constructor, starting at 0.
    return contextSegmentIndex;
  }
  
}
