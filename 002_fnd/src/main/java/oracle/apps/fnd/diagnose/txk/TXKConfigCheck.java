package oracle.apps.fnd.diagnose.txk;

/**
 * This program has been obsoleted.
 */
 public class TXKConfigCheck
{
  /**
   * Only the revision string remains; the class has no other members.
   */
  public static final String RCS_ID="$Header: TXKConfigCheck.java 120.1 2006/08/14 05:05:53 devuser1 noship $";
}
