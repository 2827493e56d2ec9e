package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Context used on the client side of a ClientDispatcher. It creates no log
 * of its own; a log is set on it through setLog.
 */
public class ClientContext extends Context
{
  public static final String RCS_ID="$Header: ClientContext.java 120.2 2006/11/15 20:50:42 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  private ClientDispatcher    mClientDisp;

  public ClientContext(ClientDispatcher pClientDisp)
  {
    super();
    mClientDisp = pClientDisp;
  }

  /**
   * Returning null leaves the context without a log until one is set through setLog, which
   * ClientDispatcher.initLogManager does.
   */
  protected Log makeLog(Object[] args)
  {
    return null;
  }
}
