/*
 * Holds no behavior of its own: besides registering its header string with VersionInfo when the
 * class is initialized, it has only an empty constructor.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

public class WFSummaryPages
{

  static final public String RCS_ID = "$Header: WFSummaryPages.java 120.2 2005/10/05 15:39:53 jdoe ship $";
  static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

  public WFSummaryPages()
  {
  } // end constructor

} // end WFSummaryPages class
