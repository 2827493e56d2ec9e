/*
 * Subclass of Executor whose only state is the application module cast from the object given to
 * setParams; its execute takes no executable argument.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.wf.worklist.service.rt.common.execute.Executor;

public class SQLExecutor extends Executor
{

  public static final String RCS_ID =
      "$Header: SQLExecutor.java 120.0.12020000.1 2013/03/25 16:00:11 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private OAApplicationModule _am = null;

  public void setParams(Object obj)
  {
    // Throws ClassCastException if the object is not an OAApplicationModule.
    _am = (OAApplicationModule)obj;
  }

  public void execute()
  {
  }
}
