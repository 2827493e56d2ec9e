/*
 * Row class for a worklist view object that adds no attributes or accessors of its own, so every
 * attribute read and write goes through the inherited OAViewRowImpl behaviour; loading the class
 * records its version header.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/*===========================================================================+
 |   DESCRIPTION                                                             |
 |                                                                           |
 | This file holds the class definition for FastWorklistVORowImpl.java       |
 |                                                                           |
 +===========================================================================*/

// ---------------------------------------------------------------------
// ---    FastWorklistVORowImpl
// ---------------------------------------------------------------------
public class FastWorklistVORowImpl extends OAViewRowImpl
{
  // RCS print out
  public static final String RCS_ID="$Header: FastWorklistVORowImpl.java 120.0 2005/05/07 11:50:46 builder ship $";
  /**
   * Runs once during class initialization, passing the header string and this package name to
   * VersionInfo and keeping the returned flag.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor (do not remove)
   */
  public FastWorklistVORowImpl()
  {
  }

}
