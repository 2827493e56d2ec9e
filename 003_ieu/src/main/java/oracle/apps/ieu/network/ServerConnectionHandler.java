/*
 * Recovers an AsyncServerListener after it fails. The owner's failure path calls execute, which
 * logs the cause and calls reset() on the owner. Only when that reset throws IOException does it
 * enqueue a ServerEvent on the shared EventQueue, carrying the owner's connection info and server
 * port. The handler holds no state besides the owner reference, so one instance can be run again
 * on each later failure.
 */
package oracle.apps.ieu.network;

import com.objectspace.jgl.UnaryFunction;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Callback run when the server listener fails. It tries to reset the
 * listener and raises a server event if the reset fails.
 *
 */
public class ServerConnectionHandler implements UnaryFunction
{
    public static final String RCS_ID="$Header: ServerConnectionHandler.java 120.0 2005/06/02 16:03:14 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


  /**
   * The listener that is reset on failure; it also supplies the connection info and port reported
   * when the reset fails.
   */
  AsyncServerListener m_owner;

  public ServerConnectionHandler(AsyncServerListener owner) throws java.io.IOException
  {
    m_owner  = owner;
  }

  /**
  * Unary function execute method called on a listener failure.
  * @param arg the Exception that caused the failure, if any.
  * @return always null.
  */
  public Object execute(Object arg)
  {
    ServerEvent event;
    ResourceInfo ri;
    Object [] params = null;

    // Only the log text depends on arg. A non-Exception or null argument takes the else branch,
    // and the reset below runs the same either way.
    if (arg instanceof Exception)
    {
      if ((SjmLog.s_logLevel & 8) == 8)
        SjmLog.write((short) 8, "ServerConnectionHandler.execute: Fatal exception on server listener: " + (Exception)arg);
    }
    else
    {
      if ((SjmLog.s_logLevel & 8) == 8)
        SjmLog.write((short) 8, "ServerConnectionHandler.execute: Fatal failure on server listener! ");
    }

    // Attempt to reset the Listener
    try
    {
      m_owner.reset();
    }
    catch (java.io.IOException ie)
    {
      if ((SjmLog.s_logLevel & 8) == 8)
        SjmLog.write((short) 8, "ServerConnectionHandler. Error while resetting listener: " + ie);

      // Failed to reset the listener. Notify the event manager
      event = new ServerEvent((short) 8, m_owner.getConnectionInfo());
      ri = new ResourceInfo(14);
      params = new Object[1];
      // The port is boxed to fit the Object[] parameter array of the ResourceInfo.
      params[0] = new Integer(m_owner.getConnectionInfo().m_ServerPort);
      ri.setParams(params);
      event.setResourceInfo(ri);

      EventQueue.getInstance().enqueue(event);

    }

    // Failure is reported only through the event queue; the return value never carries it.
    return null;

  }

}
