package oracle.apps.fnd.oam.csa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;

/**
 * Validates the context of the URL to be used by CSA to establish the connection.
 *  
 */
public class CSAAppsContextValidator
{    
    public static final String RCS_ID="$Header: CSAAppsContextValidator.java 120.0 2005/05/07 10:41:32 appldev noship $";
	
    /**
	 * AppsLog used to log messages.
	 */
	private AppsLog malLogger;
	
	private final String CLASS_NAME = "oracle.apps.fnd.oam.bobj.config.OAMAppsContextValidator";
	
    /**
     * HttpServletRequest request.
     */
    private HttpServletRequest request;
    
    /**
     * HttpServletResponse response.
     */
    private HttpServletResponse response;
    
    private WebAppsContext mwacUserContext;
    
	/**
	 * Constructs a CSAAppsContextValidator object.
	 * @param request The HttpServletRequest object.
	 * @param response The HttpServletResponse object.
	 */
	public CSAAppsContextValidator(HttpServletRequest request, HttpServletResponse response) 
	{
		this.request = request;
		this.response = response;
	}
	
	/**
	 * Returns the logger.
	 * @return the AppsLog object.
	 */
	public AppsLog getAppsLog()
	{
		return this.malLogger;
	}
	
	/**
	 * Checks if incoming URL is valid and validates the session. Also sets the logger.
	 *
	 */
	public void isRequestValid()
	{		
		try
		{			
		    // validateSecurity checks the session for this request. A null result means there is
		    // no user context, and getUserName will then return null without querying.
		    mwacUserContext = WebRequestUtil.validateSecurity(request,response);			
			// The logger is set only here, so getAppsLog returns null until isRequestValid has
			// run. Without a context the anonymous log is used.
			this.malLogger = (mwacUserContext != null) ? mwacUserContext.getAppsLog() : AppsLog.getAnonymousLog();
		}
		catch(Exception e)
		{
			// The failure may happen before malLogger is assigned, so it can still be null here.
			// The exception is logged at level 6 and not rethrown, so callers learn the outcome
			// only from getWebAppsContext.
			if(malLogger != null && malLogger.isEnabled(AppsLog.UNEXPECTED))
			{
				malLogger.write(CLASS_NAME + "." + "isRequestValid", e, AppsLog.UNEXPECTED);
			}
		}
	}
	
	/**
	 * Returns the fnd_global.user_name.
	 * @return the fnd_global.user_name if context is valid & null otherwise.
	 */
	public String getUserName()
	{		
	    String msUserName = null;		        
	
	    Connection dbc = null;
	    ResultSet rs = null;
	    PreparedStatement ps = null;
	    
	    try
		{
			// Without a validated context no query runs, and null is returned.
			if (mwacUserContext != null)
			{				
			    dbc = mwacUserContext.getJDBCConnection();			    
			    ps = dbc.prepareStatement("SELECT fnd_global.user_name FROM dual");
			    rs = ps.executeQuery();			    
			    if(rs.next())
			        msUserName = rs.getString(1);
			}
		}
		catch(Exception e)
		{
			if(malLogger.isEnabled(AppsLog.UNEXPECTED))
			{
				malLogger.write(CLASS_NAME + "." + "getUserName", e, AppsLog.UNEXPECTED);
			}
		}
		finally
		{
		   try
		   {
		       if(rs != null)
		           rs.close();
		   }
		   catch(SQLException sqle)
		   {
		       if(malLogger.isEnabled(AppsLog.UNEXPECTED))
			   {
				   malLogger.write(CLASS_NAME + "." + "getUserName", sqle, AppsLog.UNEXPECTED);
			   }
		   }
		   
		   try
		   {
		       if(ps != null)
		           ps.close();
		   }
		   catch(SQLException sqle)
		   {
		       if(malLogger.isEnabled(AppsLog.UNEXPECTED))
			   {
				   malLogger.write(CLASS_NAME + "." + "getUserName", sqle, AppsLog.UNEXPECTED);
			   }
		   }
		   
		   try
		   {
		       // The connection obtained from the context is closed at the end of every call.
		       if(dbc != null && !dbc.isClosed())
		           dbc.close();
		   }
		   catch(SQLException sqle)
		   {
		       if(malLogger.isEnabled(AppsLog.UNEXPECTED))
			   {
				   malLogger.write(CLASS_NAME + "." + "getUserName", sqle, AppsLog.UNEXPECTED);			       
			   }
		   }
		}
	    
		return msUserName;
	}
	
	/**
	 * Returns user's apps context.
	 * @return the WebAppsContext object.
	 */
	public WebAppsContext getWebAppsContext()
	{
		return this.mwacUserContext;
	}
}
