/*
 * Servlet filter that writes the pool's leak settings to its log at init. In doResponse it asks
 * ConnectionLocalStore whether any connections are still open and, if so, has the leaks reported.
 * The resulting exception is thrown only in developer mode; otherwise the request completes
 * normally.
 */
package oracle.apps.fnd.security;

import java.io.IOException;

import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.VersionInfo;

public class LeakDetectionFilter
extends    AppsServletFilter
{
  public static final String _Copyright_2005_Oracle_All_Rights_Reserved_ = null;
  private static final Class SELF = LeakDetectionFilter.class;
  
  public static final String RCS_ID =
    "$Header: LeakDetectionFilter.java 120.7 2010/04/23 23:07:08 asmith ship $";  
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion( RCS_ID, SELF );  
  
  @Override
  public void init( FilterConfig config )
    throws ServletException
  {
    super.init( config );
    
    log( Pool.LeakSettings.settings() );
  }
  
  public LeakDetectionFilter()
  {
  }
  
  @Override
  public void doResponse( ServletRequest request, ServletResponse response )
    throws ServletException, IOException
  {
    boolean leaks = ConnectionLocalStore.hasOpenConnections();
    LeakedConnectionException ex = null;
    
    if( leaks )
      ex = ConnectionLocalStore.reportLeaks();
    
    // ex stays null when no connection is open, so nothing is thrown then, even in developer mode.
    if( isDeveloperModeEnabled() && null != ex )
      throw ex;
  }    
}
