package oracle.apps.ieu.client.state;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQEvent;

/**
 *  Logout StateEvent
 *
 */

public class LogoutEvent extends UWQEvent
{

  public static final String RCS_ID =
    "$Header: LogoutEvent.java 120.0 2005/06/02 15:53:58 appldev noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client.state");
  // flag any more state changing events off...this guy is on the way out
  private boolean m_loggingOut = false;



  /**
  *    constructor
  */
  public LogoutEvent(boolean loggingOut)
  {
    // The flag is the event's only payload and is read back through isLoggingOut.
    m_loggingOut = loggingOut;
  }


  public boolean isLoggingOut()
  {
    return m_loggingOut;
  }


}
