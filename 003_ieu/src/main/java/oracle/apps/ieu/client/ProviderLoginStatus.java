/*
 * Holds the login state for one media type: whether a login was attempted, whether it succeeded,
 * and the failure events gathered so far. reset clears all three. addFailureReasons merges the
 * stored reasons into a caller's vector and replaces the stored array.
 */
package oracle.apps.ieu.client;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.util.UUID;

public class ProviderLoginStatus 
{
  public static final String RCS_ID = 
    "$Header: ProviderLoginStatus.java 120.0 2005/06/02 15:40:55 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.client");
    
  /**
   * A single shared event, used when a failure is recorded with neither stored nor supplied
   * reasons.
   */
  public static final UWQEvent UNKNOWN_EVENT = new UWQEvent(0);

  
  protected UUID                m_mediaType        = null;
  protected boolean             m_loginAttempted   = false;
  protected boolean             m_loggedIn         = false;
  private   UWQEvent[]          m_failureReason    = null;
  
  public ProviderLoginStatus( UUID mediaType  )
  {
      this.m_mediaType = mediaType;
  }

  protected void reset()
  {
      m_loginAttempted = false;
      m_loggedIn = false;
      m_failureReason = null;
  }

  
  protected UWQEvent [] getFailureReasons()
  {
      return m_failureReason;
  }

  /**
   * Appends the current failure reasons to the given events (or the unknown event
   * if there are none) and stores the result as the new failure reasons.
   */
  protected void addFailureReasons ( Vector events )
  {
      // The caller's vector is modified in place. Example: with nothing stored and an empty
      // vector, the reasons become [UNKNOWN_EVENT]. With [E1] stored and a vector holding [E2],
      // the vector becomes [E2, E1] and that array is stored.
      if(m_failureReason == null )
      {
          if( events.isEmpty() )
            events.addElement( UNKNOWN_EVENT );
      }
      else
      {
          for( int i=0; i < m_failureReason.length; i++)
             events.addElement( m_failureReason[i] );
      }

      m_failureReason = new UWQEvent[events.size()];
      events.copyInto( m_failureReason );
  }

  @Override
  public String toString()
  {
      return "Media Type: ["   + MediaTypeUUID.uuidToString( m_mediaType ) + "] " +
             "Logged In:  ["   + m_loggedIn + "]";
  }
}
