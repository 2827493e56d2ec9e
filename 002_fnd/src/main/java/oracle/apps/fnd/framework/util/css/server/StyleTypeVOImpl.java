/*
 * View object whose executeQuery is overridden with an empty body, so a query call sends nothing
 * to the database and leaves existing rows untouched; its other two public methods do nothing.
 */
package oracle.apps.fnd.framework.util.css.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class StyleTypeVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: StyleTypeVOImpl.java 120.2 2005/06/07 14:16:06 releaser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.css.server");

  /**
   * This is the default constructor (do not remove)
   */
  public StyleTypeVOImpl()
  {
  }

  /**
   * Overridden to skip query execution.
   */
  public void executeQuery() { }

  public void sampleStyleTypeVOImplExportable()
  {
  }
  public void sampleStyleTypeVOImplExportable2(String s) { }
}
