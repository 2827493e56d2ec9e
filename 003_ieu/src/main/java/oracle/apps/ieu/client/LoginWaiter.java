/*
 * Tracks which media-type providers have finished a login attempt while a login phase is under
 * way, so the owning client learns when every provider has answered. activate registers one status
 * per media type and starts a 90-second timeout thread. processLoginEvent routes failure and
 * success events that mark each status attempted, and checkLoginComplete clears the active flag
 * and interrupts the timer once none is pending. deactivate drops statuses and clears the flag
 * when the table empties. The status table, the active flag and the current timer thread are
 * shared between caller threads and the timer, and events are ignored unless activate has run
 * first.
 */
package oracle.apps.ieu.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.util.UUID;

public class LoginWaiter
{

  public static final String
    RCS_ID = "$Header: LoginWaiter.java 120.0 2005/06/02 15:54:54 appldev noship $";
  public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.ieu.client");

  /**
   * Client handed in by the constructor; only publishLoginFailures calls back into it.
   */
  private UWQClient m_owner = null;
  /**
   * True from a successful activate until all providers have attempted login, the table empties,
   * or the timeout fires; while false, processLoginEvent discards every event.
   */
  private boolean m_active = false;
  /**
   * Maps each media type UUID to its ProviderLoginStatus; keys come from the IEU_UWQ_MEDIATYPES
   * vector and event lookups use the media-type node's value, so both must be equal UUIDs for a
   * lookup to find its status.
   */
  private Hashtable m_providerLoginTable = new Hashtable();
  /**
   * This first instance is never started; activate interrupts it, which has no effect on an
   * unstarted thread, and replaces it with a fresh one each time.
   */
  private LoginTimeoutThread m_timeoutThread = new LoginTimeoutThread();

  // Private function to handle timeout...
  class LoginTimeoutThread extends Thread
  {
    public void run()
    {
      try
      {
        // Waiting on the thread's own monitor means an interrupt from activate, deactivate or
        // checkLoginComplete throws InterruptedException here, which the catch below swallows so
        // timeoutLogin is skipped.
        synchronized (this)
        {
          // make 90 seconds wait..
          this.wait(90000);
        }
        timeoutLogin();
      }//try
      catch (Exception ex)
      {
      }//catch
    }//run
  }//LoginTimeoutThread

  public LoginWaiter(UWQClient owner)
  {
    m_owner=owner;
  }

  /**
   * Returns without starting a timer when already active or when data is null. A media type
   * already in the table is reset rather than replaced, so repeated activations reuse the same
   * status objects. If the data has no IEU_UWQ_MEDIATYPES entry, the flag stays false yet a new
   * timer still starts.
   */
  protected void activate(UWQDataNode[] data)
  {
    Logger.writeLog("LoginWaiter.activate() ", "entering");
    synchronized(this)
    {
      if (m_active || data == null)
        return;

      // get the data.
      Vector List = (Vector)UWQDataNode.getHashtable(data).get("IEU_UWQ_MEDIATYPES");
      if (List != null)
      {
        int iSize = List.size();
        for (int nCtr = 0;nCtr < iSize;nCtr++)
        {
          // reset the login status for this provider
          UUID mediaType = (UUID)List.elementAt(nCtr);
          if (m_providerLoginTable.containsKey(mediaType))
          {
            ProviderLoginStatus prvStatus =
              (ProviderLoginStatus)m_providerLoginTable.get(mediaType);
            prvStatus.reset();
          }
          else
          {
            ProviderLoginStatus prvStatus = new ProviderLoginStatus(mediaType);
            m_providerLoginTable.put(mediaType, prvStatus);
          }
        }//for loop
        m_active = true;
      } // if list != null
    } // synchronized
    // start timeout thread, just to make sure no login events
    // get hosed..
    m_timeoutThread.interrupt();
    // The old timer is interrupted before being replaced so that a previous login phase cannot
    // time out the new one.
    m_timeoutThread = new LoginTimeoutThread();
    m_timeoutThread.start();
  }

  protected boolean isActive()
  {
    return m_active;
  }

  protected void deactivate(UWQDataNode[] data)
  {
    Logger.writeLog("LoginWaiter.deactivate() ", "entering");
    // Removing a media type that is not in the table leaves it unchanged; the phase only ends when
    // the removals empty the table, so with three registered types and one removed the flag stays
    // true.
    Vector vMediaType = (Vector)UWQDataNode.getHashtable(data).get("IEU_UWQ_MEDIATYPES");
    synchronized (this)
    {
      if (!m_active)
        return;

      if (vMediaType != null)
      {
        int iSize = vMediaType.size();
        for (int nCtr = 0;nCtr < iSize;nCtr++)
        {
          UUID   typeCode = (UUID)vMediaType.elementAt(nCtr);
          try
          {
            // remove the login status for this provider
            m_providerLoginTable.remove(typeCode);
          }
          catch (Exception ex)
          {
          }
        }//for

        // if the table is empty, set inactive
        if (m_providerLoginTable.isEmpty())
          m_active = false;
      }//v.MediaType != null
    }//syn

    // The timer is stopped even when other providers remain registered, so after a partial
    // deactivate no timeout will clear the flag.
    if (m_timeoutThread.isAlive())
      m_timeoutThread.interrupt();
  }

  protected void processLoginEvent(UWQEvent ev)
  {
    if (ev == null || !m_active)
      return;

    // get event code to process it...
    int nEventCode = ev.getEventCode();
    // Only event codes 14 and 68 are acted on; 14 goes to the failure handler and 68 to the
    // success handler, and any other code is ignored.
    switch (nEventCode)
    {
    case 14:
      {
        processLoginFailure(ev);
        break;
      }
    case 68:
      {
        processLoginSuccess(ev);
        break;
      }
    default:
      {
        break;
      }
    }//switch
  }

  /**
   * checkLoginComplete is called even when no media-type node is found, so a failure event can
   * still end the phase if all statuses were already attempted.
   */
  private void processLoginFailure(UWQEvent ev)
  {
    String tracePrefix = "LoginWaiter.processLoginFailure() ";
    Logger.writeLog(tracePrefix, "entering");
    UWQDataNode[] dataNodes = ev.getEventData();
    if (dataNodes != null)
    {
      UWQDataNode mediaTypeNode = null;
      //List to store failure reason(s)
      Vector failureReasons = new Vector();

      // There is no break here, so if several nodes carry a media-type name the last one wins;
      // every other node whose value is a UWQEvent is kept as a failure reason.
      for(int n = 0; n < dataNodes.length; n++)
      {
        if (dataNodes[n] == null)
          continue;

        String sName = dataNodes[n].m_szName;
        if (sName.equals("occtMediaType") ||
          sName.equals("IEU_UWQ_MEDIA_TYPE_CODE"))
        {
          //  Get the Media Type
          mediaTypeNode = dataNodes[n];
        }
        else
        {
          if (dataNodes[n].m_CValue instanceof UWQEvent)
            failureReasons.addElement((UWQEvent) dataNodes[n].m_CValue);
        }
      }
      //Check if media type node has been set
      if (mediaTypeNode != null)
      {
        UUID uuidMediaType = null;
        try
        {
          Logger.writeInfo(tracePrefix, "Received Login Failure for :"+
              MediaTypeUUID.uuidToString(
                                   (UUID)mediaTypeNode.m_CValue));
          // set the done status for this provider
          ProviderLoginStatus prvStatus =
            (ProviderLoginStatus)m_providerLoginTable.get(
                                mediaTypeNode.m_CValue);
          // If the media type was never registered, get returns null and this line throws; the
          // catch logs the error and the status table is left unchanged.
          prvStatus.m_loggedIn = false;
          prvStatus.m_loginAttempted = true;
          //Set the failure reasons
          prvStatus.addFailureReasons(failureReasons);
        }
        catch (Exception ex)
        {
          Logger.writeError(tracePrefix, "Error processing Login event");
          Logger.printStackTrace(ex);
        }
      }
      // check if all providers have logged in/failed...
      checkLoginComplete();
    }
    else
    {
      Logger.writeError(tracePrefix,"Invalid Event, NO DATA");
    }
  }

  private void processLoginSuccess(UWQEvent ev)
  {
    String tracePrefix = "LoginWaiter.processLoginSuccess() ";
    Logger.writeLog(tracePrefix,"entering");
    UWQDataNode[] dataNodes = ev.getEventData();
    if (dataNodes != null)
    {
      UWQDataNode mediaTypeNode = null;
      for(int n = 0; n < dataNodes.length; n++)
      {
        if (dataNodes[n] == null)
          continue;

        String sName = dataNodes[n].m_szName;
        if (sName.equals("occtMediaType") ||
              sName.equals("IEU_UWQ_MEDIA_TYPE_CODE"))
        {
          // get the media type node
          mediaTypeNode = dataNodes[n];
          // The first matching media-type node is used, unlike the failure path, which keeps the
          // last.
          break;
        }
      }
      if (mediaTypeNode != null)
      {
        UUID uuidMediaType = null;
        try
        {
          Logger.writeInfo(tracePrefix, "Received Login Success for :"+
            MediaTypeUUID.uuidToString((UUID)mediaTypeNode.m_CValue));
          // set the done status for this provider
          ProviderLoginStatus provStatus =
            (ProviderLoginStatus)m_providerLoginTable.get(
                                 mediaTypeNode.m_CValue);
          provStatus.m_loggedIn = true;
          provStatus.m_loginAttempted = true;
        }
        catch (Exception ex)
        {
          Logger.writeError(tracePrefix, "Error processing Login event");
          Logger.printStackTrace(ex);
        }
      }
      // check if all providers have logged in. ..
      checkLoginComplete();
    }
    else
    {
      Logger.writeError(tracePrefix, "Invalid Event, NO DATA");
    }
  }

  /**
   * A null status is skipped and an empty table counts as complete. Example: with type A attempted
   * and B not, the loop stops at B, logs it and leaves the phase active; once B's event arrives
   * all are attempted, so the timer is interrupted and the flag cleared.
   */
  private void checkLoginComplete()
  {
    String tracePrefix = "LoginWaiter.checkLoginComplete() ";
    Logger.writeLog(tracePrefix,"entering");

    // check if all providers have logged in...
    boolean bDone = true;
    Enumeration enumProviders = m_providerLoginTable.elements();

    while (enumProviders != null && enumProviders.hasMoreElements())
    {
      ProviderLoginStatus prvStatus = (ProviderLoginStatus)enumProviders.nextElement();
      if (prvStatus != null && !prvStatus.m_loginAttempted)
      {
        bDone = false;
        Logger.writeInfo(tracePrefix, "login not complete for :"+
          MediaTypeUUID.uuidToString(prvStatus.m_mediaType));
        break;
      }
    }

    if (bDone)
    {
      Logger.writeInfo(tracePrefix,"all logins complete");
      // interrupt timeout thread
      m_timeoutThread.interrupt();
      m_active = false;
    }
  }

  /**
   * Runs on the timer thread only after a full 90 seconds without interrupt; it clears the active
   * flag so later login events are ignored, whether or not providers are still pending.
   */
  private void timeoutLogin()
  {
    // go thru table, locate all the provider media types that
    // haven't attempted a login yet; they are only collected,
    // no failures are published
    Enumeration enumProviders = m_providerLoginTable.elements();
    boolean bFoundZombie = true;
    Vector   zombieList = new Vector();

    while (enumProviders != null &&
              enumProviders.hasMoreElements())
    {
      ProviderLoginStatus prvStatus = (ProviderLoginStatus)
        enumProviders.nextElement();
      if ((prvStatus != null) && !prvStatus.m_loginAttempted)
      {
        // enqueue this provider
        zombieList.addElement(prvStatus);
      }
    }//while loop

    // make m_active false
    m_active = false;
  }

  /**
   * For each status in the list, builds a failed LoginEvent with code 14, nests a UWQEvent of code
   * 45 as its reason, tags it with the provider's media type and passes it to the owner; a null
   * list publishes nothing.
   */
  private void publishLoginFailures(Vector zombieList)
  {
    for (int nCtr = 0;zombieList != null && nCtr < zombieList.size();nCtr++)
    {
      UUID mediaType = ((ProviderLoginStatus)zombieList.elementAt(
        nCtr)).m_mediaType;
      LoginEvent loginFailedEvent =
        new LoginEvent(false,14);
      UWQEvent failReason = new UWQEvent(45);
      loginFailedEvent.setNestedEvent(failReason);
      loginFailedEvent.setMediaType(mediaType);
      m_owner.publishServerError(loginFailedEvent);
    }

  }
}//LoginWaiter class
