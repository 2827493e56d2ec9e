package oracle.apps.fnd.diagnose.txk;

/**
 *
 * This program has been obsoleted.
 */
public class TXKPortalCheck
{
  /**
   * Only the revision string remains; the class has no other members.
   */
  public static final String RCS_ID="$Header: TXKPortalCheck.java 120.1 2006/08/14 05:06:41 devuser1 noship $";
}
