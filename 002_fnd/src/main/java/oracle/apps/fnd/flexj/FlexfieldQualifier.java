package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.FlexfieldQualifierDefinition;

/**
 * Key flexfield qualifier definition.
 *
 */
public class FlexfieldQualifier
{
  /**
   * The $Header$ text is a compile-time constant. Reading RCS_ID alone does not initialize this
   * class.
   */
  public static final String RCS_ID =
    "$Header: FlexfieldQualifier.java 120.1.12020000.2 2015/03/02 11:17:21 jdev ship $";
  /**
   * This runs during class initialization, so VersionInfo records the header once, the first time
   * the class is used.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  private FlexfieldQualifierDefinition definition;
  /**
   * Built once in the constructor and never replaced. getSegmentQualifiers hands out this same
   * array, so a caller writing into it changes what every later lookup sees.
   */
  private SegmentQualifier []segmentQualifiers;

  /**
   * Create a new instance for the given definition.
   *
   * @param definition the Flexfields Framework definition for this
   * flexfield qualifier
   */
  FlexfieldQualifier(FlexfieldQualifierDefinition definition)
  {
    this.definition = definition;

    // Cache information about the qualifier's segment qualifiers.
    int n = definition.getSegmentQualifierCount();
    // The array is sized from the definition's count. A count of zero gives an empty array, and
    // the getters below then report nothing rather than failing.
    segmentQualifiers = new SegmentQualifier[n];
    // Entry i wraps definition index i, so getSegmentQualifier(int) uses the same numbering as the
    // definition. Each entry is given this object as its owner.
    for (int i = 0; i < n; i++)
      segmentQualifiers[i] =
        new SegmentQualifier(this, definition.getSegmentQualifierDefinition(i));
  }

  /**
   * Determine a key flexfield qualifier's name.
   *
   * @return the key flexfield qualifier's name
   */
  public String getName()
  {
    return definition.getName();
  }

  /**
   * Determine if a key flexfield qualifer is global or not.
   *
   * @return <CODE>true</CODE> if a key flexfield qualifier is global,
   * <CODE>false</CODE> otherwise
   */
  public boolean isGlobal()
  {
    return definition.isGlobal();
  }

  /**
   * Determine if assignment of a key flexfield qualifier is required for
   * any structure using it.
   *
   * @return <CODE>true</CODE> if qualifier assignment is required for any
   * structure using this qualifier, <CODE>false</CODE> otherwise
   */
  public boolean isRequired()
  {
    return definition.isRequired();
  }

  /**
   * Determine if a key flexfield qualifier has unique assignments across
   * segments within any structure using it.
   *
   * @return <CODE>true</CODE> if assignments are unique, <CODE>false</CODE>
   * otherwise
   */
  public boolean isUnique()
  {
    return definition.isUnique();
  }

  /**
   * Get a key flexfield qualifier's segment qualifiers.
   *
   * @return the qualifier's segment qualifiers
   * @see SegmentQualifier
   */
  public SegmentQualifier [] getSegmentQualifiers()
  {
    return segmentQualifiers;
  }

  /**
   * Get the number of segment qualifiers belonging to a key flexfield
   * qualifier.
   *
   * @return the number of segment qualifiers
   */
  public int getSegmentQualifierCount()
  {
    return segmentQualifiers.length;
  }

  /**
   * Get a key flexfield qualifier's segment qualifier by index.
   *
   * @param index the index of the desired segment qualifier
   * @return the desired segment qualifier
   * @see SegmentQualifier
   */
  public SegmentQualifier getSegmentQualifier(int index)
  {
    // The index must be in 0 to getSegmentQualifierCount() - 1. Anything else throws
    // ArrayIndexOutOfBoundsException.
    return segmentQualifiers[index];
  }

  /**
   * Get a key flexfield qualifier's segment qualifier by name.
   *
   * @param name the name of the desired segment qualifier
   * @return the desired segment qualifier or null if there is no segment
   * level qualifier by the given name
   * @see SegmentQualifier
   */
  SegmentQualifier getSegmentQualifier(String name)
  {
    // The search is linear with an exact, case-sensitive match and returns the first hit. A null
    // name never matches, so the result is null.
    SegmentQualifier result = null;
    for (int i = 0; i < segmentQualifiers.length; i++)
      if (segmentQualifiers[i].getName().equals(name))
      {
        result = segmentQualifiers[i];
        break;
      }
    return result;
  }
}
