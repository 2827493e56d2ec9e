package oracle.apps.ieu.server.mediaExtensionLayer;

import java.rmi.Remote;

import oracle.apps.ieu.util.Trace;

/**
 * This is a class to handle the connections to remote servers using RMI.
 * One of these objects control connections to a single remote RMI server.
 * protectedGetRemoteRef() is the key method of this class.  It will cause the object to obtain the
 * remote reference to the remote server using RMI.
 *
 * @see oracle.apps.ieu.server.mediaExtensionLayer.RemoteServerConnector
 */
public class RMIConnector extends RemoteServerConnector
{
  /**
   * Version string handed to VersionInfo.recordClassVersion when the class loads.
   */
  public final static String RCS_ID="$Header: RMIConnector.java 120.0 2005/06/02 15:56:47 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
        oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");

  /**
   * Looks up the server named by m_serverInstanceInfo over RMI and makes the result the current
   * reference. Validity follows whether a reference was found. Returns null when no server info is
   * set or the lookup finds nothing.
   */
  protected Object protectedGetRemoteRef()
  {
    Trace trace = ServerSelectorManager.trace;
    final String PARENT_CLASS_NAME = "RMIConnector";

    if (trace.doTrace(Trace.LEVEL_TRACE))
     trace.write(Trace.LEVEL_TRACE, PARENT_CLASS_NAME + ".protectedGetRemoteRef()"
             + " getting RMI reference");

    // get a remote reference to the specific object here.
    Remote tmpRemoteRef = null;

    // The lookup runs outside the monitor, so callers of the synchronized methods do not wait on
    // the network.
    if (m_serverInstanceInfo != null)
      tmpRemoteRef = MediaExtensionLoader.rmiLookup(m_serverInstanceInfo);

    synchronized (this)
    {
      // Clears the request set by setCheckRemoteRefFlag(), so getRemoteRef() stops refreshing
      // until the flag is set again.
      m_checkRemoteRef = false;

      // A failed lookup also replaces the old reference, leaving null. An equal reference keeps
      // the existing object.
      if ((tmpRemoteRef == null) || (!tmpRemoteRef.equals(m_remoteRef)))
      {
        if (trace.doTrace(Trace.LEVEL_TRACE))
          trace.write(Trace.LEVEL_TRACE, PARENT_CLASS_NAME + ".protectedGetRemoteRef()"
             + " Setting new server reference !!!!! " + tmpRemoteRef
             + " Old reference = " + m_remoteRef);
        m_remoteRef = tmpRemoteRef;
      }

      if (m_remoteRef != null)
      {
        if (trace.doTrace(Trace.LEVEL_TRACE))
         trace.write(Trace.LEVEL_TRACE, PARENT_CLASS_NAME + ".protectedGetRemoteRef()"
                + " connection established!!!!!");
        m_isValid = true;
      }
      else
      {
        if (trace.doTrace(Trace.LEVEL_TRACE))
         trace.write(Trace.LEVEL_TRACE, PARENT_CLASS_NAME + ".protectedGetRemoteRef()"
                + " Remote Reference Invalid .. bummer!!!!!");
        m_isValid = false;
      } // end of else
    } // end of synchronized block

    return m_remoteRef;
  }

  protected RMIConnector()
  {
    super();
  }
}
