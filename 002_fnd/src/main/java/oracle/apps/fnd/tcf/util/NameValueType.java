package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This structure is used to store name, value and type associations.
 */
public final class NameValueType {
   public static final String RCS_ID="$Header: NameValueType.java 120.0 2005/05/07 11:12:50 appldev ship $";
  public static final boolean RCS_ID_RECORDED= VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util");

  /**
   * The no-argument constructor assigns nothing, so all three fields stay null until they are set.
   */
  public String name;
  public String value;
  public String type;

  /**
   * Constructor.
   */
  public NameValueType() {
  }

  /**
   * Function that initializes an object instance.
   */
  public NameValueType(String na, String va, String ty) {

    name = na;
    value = va;
    type = ty;
  }

} // NameValueType class.
