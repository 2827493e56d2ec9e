/*
 * Exposes TokenList behavior under this type, with every method passing its arguments and result
 * straight through to the superclass. Marking the class and its overrides final stops any further
 * subclass from changing these methods.
 */
package oracle.apps.fnd.wf.mailer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.TokenList;

/*
 * =============================================================================
 *     Description:  Concrete implementation of TokenList.
 *
 *     Class Hierarchy:
 *
 *             java.lang.Object
 *               |-- oracle.apps.fnd.wf.common.TokenList
 *                     |-- ReturnedEmailAddressList
 *
 * =============================================================================
 */
public final class ReturnedEmailAddressList extends TokenList
{
  public static final String RCS_ID =
    "$Header: ReturnedEmailAddressList.java 120.0 2005/05/07 12:01:03 user_b noship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String CLASS_PREFIX = ReturnedEmailAddressList.class.getName() + '.';

  // CONSTRUCTORS
  ReturnedEmailAddressList(int aInitialSize, int aLimit)
  {
    // Both values go to TokenList unchanged; the package-private constructor limits creation to
    // this package.
    super(aInitialSize, aLimit);
  }

  // ACCESSORS
  protected final int add(String aToken)
  {
    return super.add(aToken);
  }

  protected final int getHitCount(String aToken)
  {
    return super.getHitCount(aToken);
  }

  protected final void clear()
  {
    super.clear();
  }

  protected final boolean inList(String aToken)
  {
    return super.inList(aToken);
  }

  protected final int getEventThreshold()
  {
    return super.getEventThreshold();
  }

  /**
   * Unlike the other overrides, this one stays public and non-final.
   */
  public String toString()
  {
    return super.toString();
  }
}
