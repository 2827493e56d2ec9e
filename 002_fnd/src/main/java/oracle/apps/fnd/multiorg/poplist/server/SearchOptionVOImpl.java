/*
 * Declares a view object that adds no behavior of its own to the inherited view object class,
 * apart from recording its version header.
 */
package oracle.apps.fnd.multiorg.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SearchOptionVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: SearchOptionVOImpl.java 120.1 2005/06/03 21:31:40 devuser2 noship $";
  /**
   * Evaluated once when the class loads, so the header above is registered with VersionInfo under
   * this package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.multiorg.poplist.server");

  /**
   * This is the default constructor (do not remove).
   */
  public SearchOptionVOImpl()
  {
  }

}
