package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Key flexfield qualifier assignment.
 * <P>
 * A qualifier assignment uses an application short name, a flexfield key, a
 * flexfield qualifier name and a segment qualifier name to identify a value
 * assigned to a qualified flexfield segment.
 *
 */
public class Qualifier
{
  public static final String RCS_ID =
    "$Header: Qualifier.java 120.1.12020000.2 2015/03/02 11:25:03 jdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /*
   * Identify desired flexfield, flexfield qualifier and segment qualifier.
   */
  private String appShortName;
  private String code;
  private String flexfieldQualifierName;
  private String segmentQualifierName;

  /*
   * Name of value assigned to the segment qualifier.
   */
  private String defaultValue;

  /**
   * Construct a new qualifier instance.
   *
   * @param appShortName the short name of the application in which the
   * flexfield is registered
   * @param code the code (key) of the flexfield used by this structure
   * @param flexfieldQualifierName the name of the flexfield qualifier
   * @param segmentQualifierName the name of the segment qualifier
   */
  public Qualifier(String appShortName, String code,
                   String flexfieldQualifierName,
                   String segmentQualifierName)
  {
    // The default is null here, so getDefaultValue returns "" for qualifiers built through this
    // public constructor.
    this(appShortName, code, flexfieldQualifierName, segmentQualifierName, null);
  }

  /**
   * Construct a new qualifier instance.
   *
   * @param appShortName the short name of the application in which the
   * flexfield is registered
   * @param code the code (key) of the flexfield used by this structure
   * @param flexfieldQualifierName the name of the flexfield qualifier
   * @param segmentQualifierName the name of the segment qualifier
   * @param defaultValue the qualifier default value
   */
  Qualifier(String appShortName, String code, String flexfieldQualifierName,
            String segmentQualifierName, String defaultValue)
  {
    // Arguments besides the default value must be non-null.
    if (appShortName == null || code == null ||
        flexfieldQualifierName == null || segmentQualifierName == null)
      throw new IllegalArgumentException("a null argument is not allowed");

    // Remember the references.
    this.appShortName = appShortName;
    this.code = code;
    this.flexfieldQualifierName = flexfieldQualifierName;
    this.segmentQualifierName = segmentQualifierName;
    // Only defaultValue may be null. The other four fields are guaranteed non-null by the check
    // above, which equals relies on.
    this.defaultValue = defaultValue;
  }

  /**
   * Get a qualifier assignment's application short name.
   * <P>
   * The application short name determines the application in which the
   * underlying flexfield, qualifier and segment level qualifier are
   * registered.
   *
   * @return application short name
   */
  public String getAppShortName()
  {
    return appShortName;
  }

  /**
   * Get a qualifier assignment's flexfield code.
   * <P>
   * The code identifies the underlying key flexfield.
   *
   * @return the flexfield code
   */
  public String getKeyFlexfieldCode()
  {
    return code;
  }

  /**
   * Get a qualifier assignment's flexfield qualifier name.
   * <P>
   * The name identifies the underlying flexfield qualifier within the
   * flexfield identified for this qualifier assignment.
   *
   * @return the flexfield qualifier name
   */
  public String getFlexfieldQualifierName()
  {
    return flexfieldQualifierName;
  }

  /**
   * Get a qualifier assignment's segment qualifier name.
   * <P>
   * The name identifies the underlying segment qualifier within the
   * flexfield qualifier identified for this qualifier assignment.
   *
   * @return the segment qualifier name
   */
  public String getSegmentQualifierName()
  {
    return segmentQualifierName;
  }

  /**
   * Get a qualifier assignment's default value.
   *
   * @return the default value, or an empty string if there is none
   */
  public String getDefaultValue()
  {
    // Null is mapped to "" so callers never receive null. As a result, an explicitly empty default
    // is indistinguishable from none.
    String defaultVal =  defaultValue;

    if (defaultVal == null)
      defaultVal ="";

    return defaultVal;
  }

  /**
   * Is this qualifier assignment a summary flag?
   *
   * @return true if this qualifier assignment is a summary flag, false
   * otherwise
   */
  boolean isSummaryFlag()
  {
    // The summary flag is recognized by an empty flexfield qualifier name together with the
    // segment qualifier "SUMMARY_FLAG". The application short name and code play no part.
    return (flexfieldQualifierName.equals("") &&
            segmentQualifierName.equals("SUMMARY_FLAG")) ? true : false;
  }

  /**
   * Determine if this key flexfield qualifier and another one are the same.
   *
   * @param object the object to made the comparison with
   * @return true if the object to be tested is the same as this object;
   * false otherwise
   */
  public boolean equals(Object object)
  {
    // instanceof is already false for null. The explicit null test only short-circuits it.
    if (object == null || !(object instanceof Qualifier))
      return false;

    // Let the two objects determine equality.
    Qualifier qualifier = (Qualifier)object;
    // Any two summary flags are equal even when their application short names or codes differ.
    // Otherwise all four names must match exactly, including case, and defaultValue is ignored.
    if (isSummaryFlag() && qualifier.isSummaryFlag())
      return true;
    if (appShortName.equals(qualifier.appShortName) &&
        code.equals(qualifier.code) &&
        flexfieldQualifierName.equals(qualifier.flexfieldQualifierName) &&
        segmentQualifierName.equals(qualifier.segmentQualifierName))
      return true;
    else
      return false;
  }

  /**
   * Compute a hash code consistent with equals.
   *
   * @return the hash code of this qualifier assignment
   */
  public int hashCode()
  {
    // Summary flags are all equal, so they share one hash code.
    if (isSummaryFlag())
      return segmentQualifierName.hashCode();
    int result = appShortName.hashCode();
    result = 31 * result + code.hashCode();
    result = 31 * result + flexfieldQualifierName.hashCode();
    result = 31 * result + segmentQualifierName.hashCode();
    return result;
  }
}
