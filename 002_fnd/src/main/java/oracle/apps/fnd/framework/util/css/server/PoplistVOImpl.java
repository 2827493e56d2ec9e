/*
 * View object that adds nothing to its base class beyond recording its version; its two extra
 * public methods have empty bodies, so calling them has no effect.
 */
package oracle.apps.fnd.framework.util.css.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PoplistVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: PoplistVOImpl.java 120.2 2005/06/07 14:11:29 releaser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.css.server");

  /**
   * This is the default constructor (do not remove)
   */
  public PoplistVOImpl()
  {
  }

  public void samplePoplistVOImplExportable()
  {
  }
  public void samplePoplistVOImplExportable2(String s) { }
}
