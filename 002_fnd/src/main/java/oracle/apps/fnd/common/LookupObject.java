/*
 * Holds one lookup value as four final strings set once in the constructor; Lookups builds these
 * from query rows. toString joins type, code and meaning, for example "YES_NO:Y=Yes", and leaves
 * out the description.
 */
package oracle.apps.fnd.common;

/**
 * One value of a lookup type: its code, meaning and description.
 */
public class LookupObject
{
  public static final String RCS_ID = "$Header: LookupObject.java 120.0 2005/05/07 09:28:30 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private final String mType;
  private final String mCode;
  private final String mMeaning;
  private final String mDescription;

  /**
   * Any argument may be null; it is stored as given, and toString then prints "null" in its place.
   */
  public LookupObject(String type, String code, String meaning, String description)
  {
    mType = type;
    mCode = code;
    mMeaning = meaning;
    mDescription = description;
  }

  public String getLookupType()  { return mType; }
  public String getLookupCode()  { return mCode; }
  public String getMeaning()     { return mMeaning; }
  public String getDescription() { return mDescription; }

  public String toString()
  {
    return mType + ":" + mCode + "=" + mMeaning;
  }
}
