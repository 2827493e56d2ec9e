/*
 * Serves the login page's events and data requests through static methods. Each one looks up the
 * OAMLoginService registered under its interface name with OAMHandler and forwards the call to it.
 * Data providers receive a RenderingContext and turn it into a BajaContext before the lookup.
 * doNullEvent and getJDBCURLData work on their own: the first reads the jdbcurl event parameter
 * and only logs it, and the second reads a jdbcurl attribute from the ServletContext. They share
 * no state, since doNullEvent never writes the attribute that getJDBCURLData reads.
 */
package oracle.apps.fnd.oam.launchMode.common.servlet.handlers;

import javax.servlet.ServletContext;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

// OAMLoginHandler
// Delegates login events and login page data to the configured OAMLoginService.
//   - doNullEvent handles the null event and logs a JDBC URL passed with it
//   - getJDBCURLData exposes the JDBC URL stored in the ServletContext
public class OAMLoginHandler
{
   public static final String RCS_ID="$Header: OAMLoginHandler.java 120.2 2005/09/02 20:29:27 asmith noship $";
  public static final String sClNm="oaosu.OAMLogin"; 

  public static final String LOGGED_IN_KEY = "loggedIn";

  private static final String clNm = "oracle.apps.fnd.oam.launchMode.common.servlet.handlers.OAMLoginHandler";
  /**
   * Log level for every debug message in this class.
   */
  private static final int DEV_LEVEL = 0;
  private static final String IN = "In";
  private static final String OUT = "Out";
    
  // Parameter / attribute name of the Apps JDBC URL
  public static final String P_JDBC_URL       = "jdbcurl";

  // getOAMLoginService: return OAMLoginService
  private static OAMLoginService getOAMLoginService( BajaContext context)
  {
    // The service is looked up on every call rather than cached. If the registered object is not
    // an OAMLoginService, the cast throws ClassCastException; a null result makes the caller's
    // method call throw NullPointerException.
    return (OAMLoginService) OAMHandler.getService( context, "oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService");  
  }

  // getOAMLoginService: return OAMLoginService
  private static OAMLoginService getOAMLoginService( RenderingContext rc)
  {
    // Lets the data providers, which only receive a RenderingContext, share the BajaContext
    // lookup.
    return getOAMLoginService( BajaRenderingContext.getBajaContext( rc));
  }


  // doNullEvent(pageEvent event): logs the JDBC URL passed with the event
  public static EventResult doNullEvent(BajaContext bajaContext, Page page, PageEvent event)
    throws Throwable
  {
    EventResult eventResult = null;

    try
    {
      // Get JDBC URL (for Apps ICXSession connection).
      String lJdbcUrl = event.getParameter( P_JDBC_URL);
      // An absent or empty parameter skips the logging and the ServletContext lookup, but the
      // event still yields a result for the same page.
      if( !JavaUtil.isNullOrEmpty( lJdbcUrl)) 
      {
        Logger.println( "Found " + P_JDBC_URL + " in event: " + lJdbcUrl, DEV_LEVEL);
        ServletContext sc = 
          (ServletContext) bajaContext.getService( ServletContext.class, null);
        if (sc !=null) 
        {
          // The URL is not stored in the ServletContext.
        	Logger.println("OAM R12: not calling lSC.setAttribute(P_JDBC_URL, lJdbcUrl)", DEV_LEVEL);
        }
      } // if lJdbcUrl exists
      // Reached only when nothing above throws; otherwise eventResult stays null and null is
      // returned.
      eventResult = new EventResult( page);
    }
    catch( Exception e)
    {
      Logger.println( e, 3);
    }
    catch( Throwable e)
    {
      // Throwables that are not Exceptions, such as errors, are wrapped only so the logger
      // receives an OAMException. Like exceptions they are not rethrown, so this method does not
      // throw to its caller.
      OAMException oamE = new OAMException( e.getMessage(), e);
      Logger.println( oamE, 3);
    }

    // Return EventResult and finish
    return eventResult;
  } // doNullEvent


  // doLogin(PageEvent event): delegates to the login service.
  public static EventResult doLogin(BajaContext context, Page page, PageEvent event) throws Throwable
  {
      OAMLoginService loginService = getOAMLoginService( context);
      // Exceptions from the service pass straight to the caller, unlike in doNullEvent.
      return loginService.doLogin( context, page, event);
    }

  public static EventResult doLogout(BajaContext context, Page page, PageEvent event) throws Throwable
  {
      OAMLoginService loginService = getOAMLoginService( context);
      return loginService.doLogout( context, page, event);
    }
  
  public static EventResult returnToPortal(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    return getOAMLoginService( context).returnToPortal( context, page, event);
    }

  public static DataObject getJDBCURLData(RenderingContext rc,
                                          String name, String id)
  {
    // For Apps, retrieve JDBC-URL from servlet context and place into cabo data.
    Logger.println("IN: OAMLoginHandler.getJDBCURLData()", DEV_LEVEL);

    // Created up front so the method always returns a dictionary. It is empty when there is no
    // ServletContext or when the attribute is null or empty.
    DictionaryData cbRetVal = new DictionaryData();

    BajaContext bajaContext;
    String jdbcURL = null;
    ServletContext sc = null;
    bajaContext = BajaRenderingContext.getBajaContext(rc);
    sc = (ServletContext) bajaContext.getService(ServletContext.class, null);

    if (sc != null)
    {
      jdbcURL= (String) sc.getAttribute(P_JDBC_URL);
      if(!JavaUtil.isNullOrEmpty(jdbcURL)) 
      {
        Logger.println( "Found " + P_JDBC_URL + " in ServletContext: " + jdbcURL, DEV_LEVEL);
        cbRetVal.put(P_JDBC_URL, jdbcURL);
      }
    }
                  
    Logger.println("OUT: OAMLoginHandler.getJDBCURLData()", DEV_LEVEL);
    return cbRetVal;
  }


  // The remaining DataObject's are self-explanatory.
  public static DataObject getLinks( RenderingContext rc,String name, String id)
  {
     return getOAMLoginService( rc).getLinks( rc, name, id);
  }

  public static DataObject getLoginMode(RenderingContext rc,String name, String id)
  {    
      return getOAMLoginService( rc).getLoginMode( rc, name, id);
  }

  public static DataObject getLoginData(RenderingContext rc,String name, String id)
  {
       return getOAMLoginService( rc).getLoginData( rc, name, id);
  }

  public static DataObject getHelpDest( RenderingContext rc,String name, String id)
  {
      return getOAMLoginService( rc).getHelpDest( rc, name, id);
  }

  public static DataObject getErrorMsg( RenderingContext rc,String name, String id)
  {
     return getOAMLoginService( rc).getErrorMsg( rc, name, id);
  }

  // Customize some rendered components
  public static DataObject getFunctionsCustomization( RenderingContext rc,String name, String id)
  {
       return getOAMLoginService( rc).getFunctionsCustomization( rc, name, id);
  }

  public static DataObject getCredentials( RenderingContext rc, String name, String id)
  {
    // When the configured service is OAMLoginServiceApps, this returns null.
    return getOAMLoginService( rc).getCredentials( rc, name, id);
  } // getCredentials
    
}
