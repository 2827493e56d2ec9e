/*
 * Represents true, false or unknown through three shared instances. The constructor is private, so
 * these three are the only instances, and callers can compare them by reference or with the is*
 * tests.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/** 
  * Utility class used to simulate tri-value logic.  This class is for
  * internal use only.
  */
public class TriValue {

  public final static String RCS_ID =
    "$Header: TriValue.java 120.0.12020000.2 2015/03/02 11:33:29 rroe ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  private final static int _unknown = -1;
  private final static int _false = 0;
  private final static int _true = 1;

  private TriValue(int v)
  {
    value = v;
  }

  public boolean isUnknown()
  {
    return value == _unknown;
  }

  public boolean isFalse()
  {
    return value == _false;
  }

  public boolean isTrue()
  {
    return value == _true;
  }


  public final static TriValue UNKNOWN = new TriValue(_unknown);
  public final static TriValue FALSE = new TriValue(_false);
  public final static TriValue TRUE = new TriValue(_true);

  /**
   * This field is declared after the constants, but as an instance field it exists before their
   * constructors assign it. Nothing in this class changes it afterwards.
   */
  private int value;

}
