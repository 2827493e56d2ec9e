/*
 * Runs a background thread that, each time it is woken, asks the server connection to refresh
 * media data, and falls back to a local database refresh when the server path is unavailable or
 * fails. setRefreshData must be called first to store the refresh flag, media type and node ids
 * that both paths read, and notifyThread then wakes the loop in run. Every local refresh ends by
 * handing an event to the owning client that carries the refresh mode and, for N or S, the
 * returned node ids; it also marks the pending request as received.
 */
package oracle.apps.ieu.client;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.util.UUID;

public class ClientSideRefresher implements Runnable {
  public static final String RCS_ID =
      "$Header: ClientSideRefresher.java 120.2.12020000.4 2016/12/26 " +
      "09:27:37 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

  private UWQClient m_owner = null;
  private boolean m_exitFlag = false;
  private boolean m_enabled = false;
  private Object m_notifyObj = new Object();
  /**
   * Refresh mode letter read by both refresh paths; the local refresh handles null the same way as
   * F.
   */
  private String m_refreshFlag = "F";
  private String m_nodeID = null;
  private String m_mediaType = null;
  /**
   * Together with m_refreshEventReceived and REFRESH_EVENT_TIMEOUT, this makes setRefreshData
   * reject a new request while the previous one is unanswered.
   */
  private long m_lastRefreshTime = 0;
  /**
   * Starts as true so that the first setRefreshData call is accepted.
   */
  private boolean m_refreshEventReceived = true;
  /**
   * Milliseconds that an unanswered refresh blocks new requests before they are accepted anyway.
   */
  public static final long REFRESH_EVENT_TIMEOUT = 10000;

  public ClientSideRefresher(UWQClient owner) {
    this.m_owner = owner;
  }

  public void run() {
    Thread.currentThread().setName("ClientSideRefresher");
    Logger.writeLog("ClientSideRefresher.run() ",
                    "exit flag : " + this.m_exitFlag);

    // Each notify on m_notifyObj produces one serverSideRefresh, and the exit flag is checked
    // again after waking so immediateFlush ends the loop without a refresh.
    while (this.m_exitFlag != true) {
      try {
        synchronized (this.m_notifyObj) {
          this.m_notifyObj.wait();
        }
        if (this.m_exitFlag != true) {
          serverSideRefresh();
        } else {
          break;
        }
      } catch (InterruptedException e) {
        Logger.writeLog("ClientSideRefresher.run() ",
                        "Got InterruptedException : " + e);
        break;
      } catch (Exception e) {
        Logger.writeLog("ClientSideRefresher.run() ", "Got Exception : " + e);
      }
    }
  }

  private boolean validateRefreshDate() {
    boolean retVal = true;

    return retVal;
  }

  /**
   * Takes the server path only when the wrapper is connected, media is enabled, and either a media
   * type is set, the flag is F or C, or the node list holds the token 4000. Example: flag N with
   * no media type and node id 12 goes straight to the local refresh.
   */
  public void serverSideRefresh() {
    final String METHOD_NAME = "ClientSideRefresher.serverSideRefresh() ";

    ProviderCallWrapper server_wrap = m_owner.getProviderWrapper();

    // Records that a refresh has run at least once, which enabled() reports.
    this.m_enabled = true;

    boolean mediaNodeRefresh = false;
    // This is an exact token match, so an id of 14000 does not count.
    if (null != m_nodeID &&
        getNodeIds(m_nodeID).contains("4000")) {
      mediaNodeRefresh = true;
    }

    Logger.writeLog(METHOD_NAME, "mediaNodeRefresh : " + mediaNodeRefresh + " , " +
                                 "m_nodeID : " + m_nodeID);

    if ((server_wrap != null) && server_wrap.isConnected() &&
        m_owner.isMediaEnabled() &&
        (((this.m_mediaType == null) &&
          ("F".equals(this.m_refreshFlag) ||
           "C".equals(this.m_refreshFlag))) ||
         (this.m_mediaType != null) || mediaNodeRefresh)) {
      Logger.writeLog(METHOD_NAME, "executing if clause");
      try {
        // Flag S or the 4000 node refreshes with a null id; otherwise the stored media type
        // string, if there is one, is turned into a UUID.
        if (!this.m_refreshFlag.equals("S") &&
            !mediaNodeRefresh) {
          UUID mediaTypeId = null;
          if (this.m_mediaType != null) {
            mediaTypeId = new UUID(this.m_mediaType);
          }
          server_wrap.refreshMediaType(mediaTypeId);
        } else {
          server_wrap.refreshMediaType(null);
        }

        if (!server_wrap.isUWQServerConnected()) {
          // no UWQ server connection: refresh locally instead
          clientSideRefresh(null);
        }
      } catch (Throwable t) {
        // Any failure, errors included, is reported to the owner and still followed by a local
        // refresh, so the client receives a refresh event.
        this.m_owner.handleException(t);
        Logger.writeLog(METHOD_NAME, "Catch throwable : " + t);
        clientSideRefresh(null);
      }
    } else {
      Logger.writeLog(METHOD_NAME, "executing else clause");
      clientSideRefresh(null);
    }
  }

  public boolean enabled() {
    return m_enabled;
  }

  /**
   * Reads the flag and node id once into locals so that one call uses a single pair even if
   * setRefreshData runs meanwhile; setting m_refreshEventReceived first lets the next
   * setRefreshData through.
   */
  public void clientSideRefresh(UWQEvent refreshEvent) {
    final String METHOD_NAME = "ClientSideRefresher.clientSideRefresh() ";
    m_refreshEventReceived = true;

    String m_refreshFlagLocal = this.m_refreshFlag;
    String m_nodeIDLocal      = this.m_nodeID;

    Logger.writeLog(METHOD_NAME,
                    "[" + m_refreshFlagLocal + "] entering");

    if (refreshEvent == null) {
      // A locally started refresh gets a new event of type 59, while a server event passed in is
      // reused and its data replaced.
      refreshEvent = new UWQEvent(59);
    }

    Vector refreshData = new Vector();
    refreshData.addElement(new UWQDataNode("IEU_REFRESH_MODE",
                                           m_refreshFlagLocal));

    Logger.writeLog(METHOD_NAME, "Node Id : " + m_nodeIDLocal + " , " + "m_owner : " + m_owner);
    // Flags other than null, F, N, S and C do no database work but still send an event that
    // carries only the mode.
    if ((m_refreshFlagLocal == null) ||
        m_refreshFlagLocal.equals("F")) {
      ClientDBUtils.enumerate(m_owner);
      ClientDBUtils.fullRefresh(m_owner);
    } else if (m_refreshFlagLocal.equals("N") ||
               m_refreshFlagLocal.equals("S")) {
      // The returned id list is passed on to the owner under IEU_NODE_ID_LIST.
      String nids = ClientDBUtils.nodeRefresh(m_refreshFlagLocal, this.m_owner, m_nodeIDLocal);
      Logger.writeLog(METHOD_NAME, "node ids returned = " + nids);
      refreshData.addElement(new UWQDataNode("IEU_NODE_ID_LIST",
                                             nids));
    } else if (m_refreshFlagLocal.equals("C")) {
      ClientDBUtils.fullRefresh(m_owner);
    }

    refreshEvent.setEventData(refreshData);

    m_owner.receiveGenericEvent(refreshEvent);
  }

  public void notifyThread() {
    synchronized (this.m_notifyObj) {
      this.m_notifyObj.notify();
    }
  }

  public void receiveServerEvent(UWQEvent event) {
    Logger.writeLog("ClientSideRefresher.receiveServerEvent() ", "entering");
    clientSideRefresh(event);
  }

  /**
   * Sets the exit flag without waking the thread, so it stops at its next wakeup instead of right
   * away.
   */
  public void flush() {
    this.m_exitFlag = true;
  }

  public void immediateFlush() {
    this.m_exitFlag = true;
    synchronized (this.m_notifyObj) {
      this.m_notifyObj.notify();
    }
  }

  /**
   * Synchronized on this object. Example: if a request was accepted at time 0 and no event has
   * come since, a call 4000 ms later returns false and one 12000 ms later succeeds.
   */
  public synchronized boolean setRefreshData(String refreshFlag,
                                             String mediaType, String nodeID) {
    final String METHOD_NAME = "ClientSideRefresher.setRefreshData() ";
    if (m_refreshEventReceived != true &&
        (System.currentTimeMillis() - m_lastRefreshTime) < REFRESH_EVENT_TIMEOUT) {
      Logger.writeWarn(METHOD_NAME, "ignoring!!! old refresh pending!!!");
      return false;
    }
    this.m_refreshFlag = refreshFlag;

    // The media type and node id are kept only for N and S; any other flag, null included, clears
    // both, so serverSideRefresh sees no media type.
    if ((this.m_refreshFlag != null) &&
        (this.m_refreshFlag.equals("N") ||
         this.m_refreshFlag.equals("S"))) {
      this.m_mediaType = mediaType;
      this.m_nodeID = nodeID;
    } else {
      this.m_mediaType = null;
      this.m_nodeID = null;
    }
    Logger.writeLog(METHOD_NAME,
                    "refresh mode :" +
                    this.m_refreshFlag +
                    "\n\t media type :" + this.m_mediaType +
                    "\n\t node id :" + this.m_nodeID);
    this.m_refreshEventReceived = false;
    this.m_lastRefreshTime = System.currentTimeMillis();
    return true;
  }

  /**
   * Splits on the separator character; an empty string yields an empty list, and adjacent
   * separators give no empty entries.
   */
  private Vector getNodeIds(String nodes) {
    Vector nodeList = new Vector();
    StringTokenizer nodeTokenSet =
      new StringTokenizer(nodes, "\u0014");
    while (nodeTokenSet.hasMoreTokens()) {
      nodeList.addElement(nodeTokenSet.nextToken());
    }
    Logger.writeLog("getNodeIds", "parsed node ids :" + nodeList.toString());
    return nodeList;
  }
}
