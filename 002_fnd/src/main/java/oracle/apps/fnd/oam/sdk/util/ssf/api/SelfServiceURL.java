/*
 * Produces a self-service function launch URL through FunctionSecurity and stores it for getUrl.
 * retrieveUrlCookieGeneral first runs a SQL check that the APPS_FRAMEWORK_AGENT profile option
 * exists. It then looks up the function and asks for its run URL under the current responsibility
 * and security group. retrieveUrlCookieRequest builds the parameter string for FNDCPSRSSSWA. When
 * request parameters are given, it first submits a deferred concurrent request and commits on the
 * caller's connection. Problems surface as SelfServiceCheckException or SelfServiceURLException.
 */
package oracle.apps.fnd.oam.sdk.util.ssf.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Builds self service function launch URLs, optionally submitting a deferred
 * concurrent request first.
 */
public class SelfServiceURL 
{
  public static final String RCS_ID = "$Header: SelfServiceURL.java 120.3 2008/01/10 13:49:04 builduser ship $";
  /**
   * Set only by retrieveUrlCookieGeneral once the URL is obtained; it stays null before that, and
   * a failing call leaves any earlier value in place.
   */
  private String mUrl;
  /**
   * The locale picks the resource bundle used for the check-failure messages.
   */
  private Locale mLocale ;
  private FunctionSecurity mFunctionSecurity = null;
  
   private static final String FUNC_NAME = "OAM_FNDCPSRS";
   private static final String CK_PATH = "/";
   private static final int CK_AGE= 3600;



  /**
   * Neither argument is checked here; a null FunctionSecurity is reported only when a URL is
   * retrieved.
   */
  public SelfServiceURL( FunctionSecurity pFunctionSecurity, Locale pLocale )
  {
    mLocale = pLocale;
    mFunctionSecurity = pFunctionSecurity;
  }

  public String getUrl()
  {
    return mUrl;

  }

  /**
   * Any SQLException whose message contains this code is reported as the patch-not-available
   * SelfServiceCheckException instead of a SelfServiceURLException.
   */
  private static final String SSF_PATCH_ERR_CODE="ORA-06550";


  /**
   * pParameters is passed unchanged as the function's parameter string, such as "gButton=Hide"
   * from retrieveUrlCookieRequest.
   */
  public void retrieveUrlCookieGeneral( Connection pConn, String pFunctionName, String pParameters )
  throws SelfServiceURLException, SelfServiceCheckException
  {
    try
    {

      // The profile check runs before the FunctionSecurity null test, so a missing framework agent
      // is reported first.
      checkSelfService( pConn );

			

			if ( mFunctionSecurity == null )
			{
				throw new SelfServiceURLException("SelfServiceURLException: null FunctionSecurity");
			}


			Function f =
			mFunctionSecurity.getFunction( pFunctionName );
			
			// An unknown function name yields a SelfServiceURLException naming the function.
			if ( f == null )
				throw new SelfServiceURLException( "Null Function " + pFunctionName );

			Logger.println("SSFURL: Launching function: " + pFunctionName, 0);
			Logger.println("SSFURL: Function parameters: " + pParameters, 0); 

			// Responsibility and security group come from the same FunctionSecurity that supplies
			// the function.
			mUrl= mFunctionSecurity.getRunFunctionURL( f, mFunctionSecurity.getResp(), mFunctionSecurity.getSecurityGroup(), pParameters);

      Logger.println("SSFURL: Function URL: " + mUrl, 0); 

    }
    catch ( java.sql.SQLException e )
    {
      Logger.println(e, 1);

      String lErrMsg = e.getMessage();

      if ( lErrMsg.indexOf( SSF_PATCH_ERR_CODE ) >= 0 )
      {
        ResourceBundle lResourceBundle = ResourceBundle.getBundle(  "oracle.apps.fnd.oam.resources.OAMResourceBundle", mLocale);

        String lPatchErrMsg = lResourceBundle.getString("OAM_SSF_PATCH_NOT_AVAILABLE");
        String lHelpInfoStr = lResourceBundle.getString("OAM_GENERAL_HELP_INFO");

        throw new SelfServiceCheckException(lPatchErrMsg + lHelpInfoStr);
      }

      // Other SQL errors keep their message but become SelfServiceURLException.
      throw new SelfServiceURLException(lErrMsg);
    }
    catch ( SelfServiceURLException e )
    {
      // Logged at level 1 and rethrown unchanged.
      Logger.println(e, 1);
      throw e;		
    }

  }

  public void retrieveUrlCookieRequest( Connection pConn, String pAppName, String pProgramName ) throws SelfServiceURLException, SelfServiceCheckException
  {
    // Passes no description, request parameters or extra parameters, so no request is submitted
    // and only gButton and the program names go into the URL.
    retrieveUrlCookieRequest( pConn, pAppName, pProgramName, null, null, null );
  }

  /**
   * The application name and program name must both be set or both be empty; a mismatch throws
   * before anything is submitted. With "A" and "P", lParam becomes
   * "gButton=Hide&programApplName=A&programName=P".
   */
  public void retrieveUrlCookieRequest( Connection pConn, String pAppName, String pProgramName, String pDescription, String[] pParams, String pOtherParams) 
  throws SelfServiceURLException, SelfServiceCheckException
  {
    String requestIdParam = null;
    String lParam = "gButton" + "=" + "Hide";

    if ( JavaUtil.isNullOrEmpty( pAppName ) && ( !JavaUtil.isNullOrEmpty( pProgramName) ) )
    {
      throw new SelfServiceURLException("Null Program Application Name." + " Program Name is " + pProgramName ); 
		}	
		if ( JavaUtil.isNullOrEmpty( pProgramName ) && ( !JavaUtil.isNullOrEmpty( pAppName ) ) )
    {
      throw new SelfServiceURLException("Null Program Name." + " Application Name is " + pAppName ); 
		}

		if ( !(JavaUtil.isNullOrEmpty( pProgramName ) ) && ( !JavaUtil.isNullOrEmpty( pAppName ) ) )
		{
			lParam = lParam + "&" + "programApplName" + "=" + pAppName + "&" + "programName" + "=" + pProgramName;	
            Logger.println("SSFURL: Added programApplName and programName: "+lParam,  0);
		}
        
        // pOtherParams is appended as given with no separator inserted, so it must begin with its
        // own "&".
        if(!JavaUtil.isNullOrEmpty(pOtherParams))
        {
          Logger.println("SSFURL: Adding pOtherParameters to lParam: "+pOtherParams,  0);
          lParam = lParam+pOtherParams;
          Logger.println("SSFURL: lParam after adding : "+lParam,  0);
        }
		
		// A concurrent request is submitted only for a non-null, non-empty pParams; otherwise no
		// requestMode or requestId is added.
		if ( !( pParams == null || pParams.length <= 0 ) )
		{
			// submit the request as non-blocking (deferred)
			boolean blockingRequest = false;
			 CpUtil cpUtil = new CpUtil();
			 try {
			
			
			// The connection is put in deferred mode before the submit.
			cpUtil.setDeferred(pConn);
            Logger.println("SSFURL: Commented out setDeferred", 0);
			Logger.systemOutPrintln("Request Description: "+pDescription);
			int lReqId = cpUtil.submitConcurrentRequest(pAppName,
					pProgramName,
					pDescription,
					null,
					blockingRequest,
					pParams,
					pConn);
			Logger.systemOutPrintln("Request ID: "+lReqId);
            Logger.println("SSFURL: Submitted Deferred Request: "+String.valueOf(lReqId), 0);
			// The commit applies to the caller's connection, so any other pending work on it is
			// committed too.
			pConn.commit();
            Logger.println("SSFURL: Committed", 0);
			// For request id 1234 the suffix becomes "requestMode=DEFERRED&requestId=1234".
			requestIdParam = "requestMode" + "=" + "DEFERRED";
			requestIdParam += "&" + "requestId" + "="+ String.valueOf(lReqId);
		}
		catch (SQLException e) { 
            Logger.print_stack_trace(e);
            Logger.println(e,  3);
            throw new SelfServiceURLException(e.getMessage());
          }
      	lParam = lParam+ "&" + requestIdParam;
		}
    // The function name matches SubmitRequestURLProvider.CF_SUBMIT_REQ.
    retrieveUrlCookieGeneral( pConn, "FNDCPSRSSSWA", lParam );
  }


  public void debugPrint()
  {
    Logger.systemOutPrintln( "Launch URL: "  + mUrl );
  }

  /**
   * A query that returns no row means the profile option is absent, which raises a localized
   * SelfServiceCheckException. SQL errors are logged and rethrown, and retrieveUrlCookieGeneral
   * then maps them by their message.
   */
  private void checkSelfService( Connection pConn ) throws SelfServiceCheckException, java.sql.SQLException
  {
    String lCheckSsfSql = "SELECT 1 FROM fnd_profile_options WHERE profile_option_name='APPS_FRAMEWORK_AGENT'";
    Statement lStmt = null;
    try
    {
      lStmt = pConn.createStatement();
      ResultSet lRS = lStmt.executeQuery( lCheckSsfSql );

      if ( lRS.next() == false )
      {
        ResourceBundle lResourceBundle = ResourceBundle.getBundle(  "oracle.apps.fnd.oam.resources.OAMResourceBundle", mLocale);

        String lNonSsfStr = lResourceBundle.getString("OAM_SSF_NOT_AVAILABLE");
        String lHelpInfoStr = lResourceBundle.getString("OAM_GENERAL_HELP_INFO");

        throw new SelfServiceCheckException(lNonSsfStr + lHelpInfoStr);
      }

      lRS.close();
    }
    catch (java.sql.SQLException e)
    {
      Logger.println(e, 1);
      throw e;
    }
    finally
    {
      // Errors from closing the statement are ignored so they cannot hide the outcome of the
      // check.
      try
      {
        lStmt.close();
      }
      catch( Exception ex )
      {}

    }


  }

}
