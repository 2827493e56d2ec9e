package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This structure is used to store a string reference that can be passed to a function whose return type is
 * reserved for some other type, letting the called function hand back a new string.
 */
public class StringRef {
  public static final String RCS_ID="$Header: StringRef.java 120.0 2005/05/07 11:12:52 appldev ship $";
  public static final boolean RCS_ID_RECORDED= VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util");

  /**
   * The field is public so a called function can replace the value and the caller can read it back
   * after the call.
   */
  public String mValue;

  /**
   * Constructor.
   */
  public StringRef() {
    // The value starts as an empty string, not null.
    mValue = "";
  }

  /**
   * Function that initializes an object instance.
   */
  public StringRef(String value) {
    mValue = value;
  }

} // StringRef class.
