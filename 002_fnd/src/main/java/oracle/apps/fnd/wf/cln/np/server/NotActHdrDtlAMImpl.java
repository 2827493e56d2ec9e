package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

// ---------------------------------------------------------------------------
// ---    File:  NotActHdrDtlAMImpl.java
// ---
// ---    Desc:  Application module for the notification action header and
// ---           detail data.
// ---------------------------------------------------------------------------
public class NotActHdrDtlAMImpl extends OAApplicationModuleImpl
{

  /**
   * This is the default constructor (do not remove)
   */
  public NotActHdrDtlAMImpl()
  {
  }

  /**
   *     Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // This is only reached when the class is run as a standalone program. It starts the Business
    // Components tester with the NotActHdrDtlAMLocal configuration, which must exist for the
    // package.
    launchTester("oracle.apps.fnd.wf.cln.np.server", /* package name */
                 "NotActHdrDtlAMLocal" /* Configuration Name */);
  }



  public static final String RCS_ID="$Header: NotActHdrDtlAMImpl.java 120.0 2005/10/06 20:44:00 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

}
