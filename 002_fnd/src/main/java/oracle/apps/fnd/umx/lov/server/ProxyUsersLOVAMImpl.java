/*
 * Application module for a proxy-users list of values, exposing one view object, ProxyUsersLOVVO.
 * Its setSecurityWhereClause passes the caller's clause straight to that view object's method of
 * the same name, which replaces the where clause without running the query.
 */
package oracle.apps.fnd.umx.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

// ---------------------------------------------------------------------
// ---    File:        ProxyUsersLOVAMImpl.java
// --------------------------------------------------------------------

public class ProxyUsersLOVAMImpl extends OAApplicationModuleImpl 
{
	
	public static final String  RCS_ID = "$Header: ProxyUsersLOVAMImpl.java 120.1 2006/03/17 14:11:52 devone noship $";
    public static final boolean RCS_ID_RECORDED =
		          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
/**
   * This is the default constructor.
   */
  public ProxyUsersLOVAMImpl()
  {
  }
  
  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) 
  {
	  // Opens the Business Components tester on the "ProxyUsersLOVAMLocal" configuration of this
	  // package.
	  launchTester("oracle.apps.fnd.umx.lov.server", "ProxyUsersLOVAMLocal");
  }
  
   /**
		   * get ProxyUsersLOVVO
		   */
		  public ProxyUsersLOVVOImpl getProxyUsersLOVVO() 
	      {
	        // Looks up the view object by instance name on each call; the cast requires it to be a
	        // ProxyUsersLOVVOImpl.
	        return (ProxyUsersLOVVOImpl)findViewObject("ProxyUsersLOVVO");
	      }
		  
	      /**
		   * Sets the security where clause for the proxy users VO.
		   */
		  public void setSecurityWhereClause(String pSecurityWC)
		  {
		     final String THIS_METHOD = "setSecurityWhereClause";
		
		     if( isLoggingEnabled(OAFwkConstants.PROCEDURE))
		        writeDiagnostics( "fnd.umx.ProxyUsersLOVAMImpl." + THIS_METHOD + ".begin", "Entering Method " + THIS_METHOD+" of ProxyUsersLOVAMImpl", OAFwkConstants.PROCEDURE);
		
		     // No query runs here; the new clause takes effect the next time the view object
		     // executes.
		     getProxyUsersLOVVO().setSecurityWhereClause(pSecurityWC);

		
		     if( isLoggingEnabled(OAFwkConstants.PROCEDURE))
		        writeDiagnostics( "fnd.umx.ProxyUsersLOVAMImpl." + THIS_METHOD + ".end", "Exiting Method " + THIS_METHOD+" of ProxyUsersLOVAMImpl", OAFwkConstants.PROCEDURE);
		
		  }
}
