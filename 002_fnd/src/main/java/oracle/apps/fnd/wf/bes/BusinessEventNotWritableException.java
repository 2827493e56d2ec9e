/*
 * Subtype of BusinessEventException whose constructors are package-private, so only this package
 * can create it; it adds no state, so each instance is ERROR-typed, has no linked exception and
 * starts with the EXCP_SOURCE_WF source.
 */
package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Thrown when a business event or event system cannot be written.
*/
public class BusinessEventNotWritableException  extends BusinessEventException
{
  public static final String RCS_ID = "$Header: BusinessEventNotWritableException.java 120.0 2005/05/07 11:33:13 devuser3 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   *-----------------------------------------------------------------------+
   * BusinessEventNotWritableException
   *-----------------------------------------------------------------------*/
  BusinessEventNotWritableException(String msg)
  {
    super(msg);
  }

  /**
   *-----------------------------------------------------------------------+
   * BusinessEventNotWritableException
   *-----------------------------------------------------------------------*/
  BusinessEventNotWritableException()
  {
    // Delegates to the parent's no-argument constructor, leaving the message null.
    super();
  }
}
