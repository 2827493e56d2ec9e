/*
 * Application module for the worklist details, with no behaviour of its own beyond registering its
 * version. main starts the framework's tester for this package, using the DetailsAMLocal
 * configuration.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class DetailsAMImpl extends OAApplicationModuleImpl {
      
  public static final String RCS_ID="$Header: DetailsAMImpl.java 120.0 2005/05/07 11:50:12 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
  

    
   public void sampleDetailsAMImplExportable()
  {   
  }

  public void sampleDetailsAMImplExportable2(String separator)
  {
  }
   
    
  public DetailsAMImpl()
  {
  }

  public static void main(String[] args)
  {
    // Package name and configuration name are passed as plain strings, so they must match the
    // module's deployed configuration.
    oracle.apps.fnd.framework.server.OAApplicationModuleImpl.launchTester
    ("oracle.apps.fnd.wf.worklist.server", /* package name */
     "DetailsAMLocal");/* Configuration Name */

  }
}
