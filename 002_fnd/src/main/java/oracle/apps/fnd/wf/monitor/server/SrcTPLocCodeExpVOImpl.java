/*
 * Declares a view object class with no query logic of its own. It records its version header and
 * holds only empty methods.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SrcTPLocCodeExpVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: SrcTPLocCodeExpVOImpl.java 120.0 2005/05/07 11:42:56 bwhite ship $";
  /**
   * Evaluated once when the class loads, registering the header string with VersionInfo under the
   * package name given here.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  /**This is the default constructor (do not remove)
   */
  public SrcTPLocCodeExpVOImpl()
  {
  }

  public void sampleSrcTPLocCodeExpVOImplExportable()
  {
  }


  public void sampleSrcTPLocCodeExpVOImplExportable2(String vendorName)
  {
  }


}
