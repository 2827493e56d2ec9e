package oracle.apps.fnd.diagnose.txk;

/**
 * This program has been obsoleted.
 */
public class TXKPortalDiag309
{
  /**
   * Only the revision string remains; the class has no other members.
   */
  public static final String RCS_ID="$Header: TXKPortalDiag309.java 120.1 2006/08/14 05:07:17 devuser1 noship $";
}
