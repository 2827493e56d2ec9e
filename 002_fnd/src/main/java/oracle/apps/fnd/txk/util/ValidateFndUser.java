package oracle.apps.fnd.txk.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.txk.advcfg.ArgsHandler;
import oracle.jdbc.OraclePreparedStatement;

/**
 * ValidateFndUser.java should be used to check the validity(whether
 * such a user exists) of an Applications User. And also check whether
 * an Applications User's name/password pair is corect. And it can
 * also be used to check whether a user is a Administrator or not.
 * This class can be used to check whether a APPLICATIONS user has
 * the following responsibilites:
 * 	-System Administrator
 *  -Concurrent Manager
 */
public class ValidateFndUser
{

    public static final String RCS_ID = "$Header: ValidateFndUser.java 120.1 2010/07/27 15:49:57 asmith noship $";

    //User's context
    protected AppsContext defaultContext = null;
    
    
    //Inner class to hold user information
    public class UserInfo{
    	/**
    	 * -1 means no user id was resolved.
    	 */
    	public long userId = -1;
    	/**
    	 * Set only after a successful login. When checkAdmin is true, the context stored here has
    	 * already been freed in the admin-check cleanup.
    	 */
    	public Object ctxObj = null;
    	public boolean isAdmin = false;
    	public boolean isFndUser = false;
    	public boolean isPasswordExpired = false;
    }

    /**
     * A single reader on System.in is shared by both prompting paths in main.
     */
    private static BufferedReader reader = null;

    // Flag to indicate whether whether an admin check must be done or not.
    private static boolean checkAdminFlag=true;

    //Absolute DBC file name, usually from command line arguments
    private static String dbcFileName = null;

    //delimit option
    private static String delimit = " ";

    //prefix option
    private static String prefix = "";

    //name value separator
    private static String nameValSep = "=";

    //command line option for the username/password pair
    private static String userPassOption = "unpw";

    //command line option for the DBC file path
    private static String dbcFileOption = "dbc";

    /**
     * When yes, the username/password line is read from stdin without the prompt message.
     */
    private static String noPromptOption = "nopromptmsg";

    //command line option for checking administrator responsibility
    private static String checkAdminOption = "checkadmin";

    //usage
    private static String usageMsg = "Usage:\n" +
        "  java oracle.apps.fnd.txk.util.ValidateFndUser \n" +
        "  [unpw=<Applications username/Applications password>] \n" +
        "  [nopromptmsg=<yes/no>] \n" +
        " [checkadmin=<yes/no>] \n" +
        "  dbc=<Absolute DBC file path>";

    // globals logger
    private static Logger log =
        Logger.getLogger( "ValidateFndUser_" +
                          new SimpleDateFormat( "MMddHHmm" ).format( new Date() ));

    /** Initializes reader for reading from command line. */
    static {
        reader = new BufferedReader( new InputStreamReader( System.in ) );
    }

    /**
         * Validates an Applications user.
         * <p>
         * @param userName Applications user name.
         * @param password Applications user password.
         * @param dbcFile Absolute path of the DBC file to use.
         * @return UserInfo
         * @throws SQLException in case of error.
         */
    public UserInfo authenticateFndUser( String userName, String password,
                                 String dbcFile )
        throws SQLException
    {
        return authenticateFndUser(userName,password,dbcFile,false);
    }

    /**
     * Validates an Applications user.
     * <p>
     * @param userName Applications user name.
     * @param password Applications user password.
     * @param dbcFile Absolute path of the DBC file to use.
     * @param checkAdmin Indicates whether a check needs to be made if the
     *                   provided Applications user is an Administrator or not.
     * @return UserInfo
     * @throws SQLException in case of error.
     */
    public UserInfo authenticateFndUser( String userName, String password,
                                 String dbcFile, boolean checkAdmin )
        throws SQLException
    {
        String errorMsg = null;

        //userId of the Applications user
        long userId = -1;

        AppsContext context = null;
        
        UserInfo userInfo=null;

        log.info( "Authenticating the User..." );
        
        //check if input dbc file exists
        if( dbcFile ==null || dbcFile.length()<1 || ( !new File( dbcFile ).exists() ) ){
	    	// A null, empty or nonexistent DBC path fails before any context is created. The error
	    	// name is carried as the SQLException message.
	    	errorMsg = "TXK_AOL_INIT_DBCNAME";
	    	log.severe(errorMsg);
	    	throw new SQLException(errorMsg);
	    }	        

        //Create the user's context
        try{
        	// Construction errors are swallowed here. Failure is detected only as a null context
        	// or a FILE_NOT_READABLE first message below.
        	context = new AppsContext(dbcFile); 
        }catch(Exception e){
        	//ignore the exception (context is checked below)
        }
        
        //check if a valid context was obtained. If the passed dbc file is not readable, 
        //there will be an error in the error stack.
        if (context == null || (context.getErrorStack().getMessageCount()>0 &&
           context.getErrorStack().nextMessageObject().getName().equals( "FILE_NOT_READABLE" )))
	    {
        	errorMsg = "TXK_AOL_INVALID_DBC";
	    	log.severe(errorMsg);
	    	throw new SQLException(errorMsg);
	    }
        
        boolean pwFlag = context.getSessionManager().validateLogin( userName, password );
        
        //if validation succeeds, get the user id into a "long" variable.
        if( pwFlag ){
          // USER_ID is read from the context's environment only after validateLogin has succeeded.
          String userIdS = context.getEnvStore().getEnv("USER_ID");
          
          if( userIdS != null ){
          	  try
            {
                  // A non-numeric USER_ID leaves userId at -1. A missing USER_ID also leaves it at
                  // -1.
                  userId = Long.valueOf( userIdS ).longValue();
            }
            catch( Exception exc )
            {
                  userId = -1; //invalid user id
    	        	errorMsg = "TXK_AOL_USERID_ERROR" + "-null";
    	        log.severe( errorMsg);
            }
          }

          if( userId < 0 ){
          	// Returns null, not a UserInfo with isFndUser false, when no usable user id was found.
          	return userInfo;
	        }
          else{
          	userInfo = new UserInfo();
	        	userInfo.isPasswordExpired = context.getSessionManager().passwordExpired();
	        	userInfo.isFndUser = true;
	        }//end else
          
          // Check whether the user given user is an Administrator or a Non Admin(Concurrent
          // Manager or EVERYTHING).
          if( checkAdmin )
          {
	        String sqlstmt =
		  		"select t1.user_id from fnd_user_resp_groups t1, fnd_responsibility t2 where " +
		  		"t2.responsibility_key  IN ( 'SYSTEM_ADMINISTRATOR','FND_CM_OPERATOR_RESP') " +
		  		" AND t2.responsibility_id = t1.responsibility_id AND t1.user_id = :1";

            OraclePreparedStatement pstmt = null;
            ResultSet resultSet = null;

            try{
            		pstmt =
		  			(OraclePreparedStatement)context.getJDBCConnection()
	                .prepareStatement( sqlstmt );
		  			
	          pstmt.setLong(1,userId);
	
	          resultSet = pstmt.executeQuery();
	          
	          //if resultset returns at least one row.
	          if ( resultSet.next())
		  			{
	          		// One matching row with either responsibility key is enough to count as admin.
	          		userInfo.isAdmin = true;
					log.info( "Valid admin user:" + userName);
				}//end if
	          else
	          {
					log.info( "Invalid admin user:" +  userName);
				}//end else
            }//end try
          
            catch( SQLException sqle){
	         // A failed admin query is only printed. isAdmin stays false, so the caller sees a
	         // non-admin user.
	         sqle.printStackTrace();
            }//end catch
        
            finally{
            	//Cleanup block to close all open jdbc resources.
	            try{
	         	// Close errors are ignored. The connection is still released and the context freed
	         	// in the inner finally.
	         	resultSet.close();
	         	pstmt.close();
            	}//end try
            
	        catch(Exception e){
	          //ignore
	        }//end catch
            
              finally{
            	context.releaseJDBCConnection();
            	context.free();
              }//end finally
            }//end finally
          }//end if(checkAdmin)
          else{//just print a success message.
	          log.info("Valid applications user:"+userName);
          }//end else
        
          //Set the context object in userInfo
          userInfo.ctxObj = context;
          userInfo.userId = userId;
        }//end if(pwFlag)
        else
        {
	          ErrorStack es = context.getErrorStack();
	          int messageCount = es.getMessageCount();
	          boolean messageSet = false;
	          Message msg =  es.nextMessageObject();
	          
	        // A login-failed or invalid-user message counts as ordinary bad credentials and ends
	        // in a null return. Any other queued message becomes TXK_AOL_INIT_ERROR. An empty
	        // stack also returns null.
	        if ( (messageCount>0) &&
	        		(( msg.getName().equals( "SECURITY_APPL_LOGIN_FAILED" )) ||
	        		(msg.getName().indexOf("SECURITY_APPL_USERID_INVALID")>=0)))
	         {
	        		messageSet = true;
	          }//end if
	          
	         if(!messageSet ){
	        		if(messageCount>0){
					 	errorMsg = "TXK_AOL_INIT_ERROR";
					 	throw new SQLException(errorMsg);
	        		}//end if(messageCount>0)
	         }//end if(!messageSet)
	         else{
	        	 log.info("Invalid credentials!");
	         }//end else
	         
	         //free all objects.
             context.releaseJDBCConnection();
             context.free();
	        }//end else
	        
	        return userInfo;
    }//end method authenticateFndUser

    /**
         * Method to display usage and exit the program.
         * <p>
         */
    private static void usage()
    {
        log.info(usageMsg);
        System.exit( 1 );
    }

    /**
         * Method to display usage info and a error message and exit the program.
         * <p>
         * @param errorMsg
         */
    private static void usage( String errorMsg )
    {
        log.severe( errorMsg );
        usage();
    }

    /**
         * Main method.
         * <p>
         * @param args Command line options (unpw, nopromptmsg, checkadmin, dbc).
         */
    public static void main( String args[] )
    {
        String s = "";
        ArgsHandler argsHandler = null;

        String username = null;
        String password = null;

        // Each argument is followed by the delimiter, e.g. {"dbc=/a.dbc","unpw=u/p"} becomes
        // "dbc=/a.dbc unpw=u/p ".
        for( int i = 0; i < args.length; i++ )
            s = s + args[i] + delimit;

        argsHandler = new ArgsHandler( s, delimit, prefix, nameValSep );

        // With nopromptmsg=yes and no unpw, one line is read from stdin with no prompt shown.
        if( "yes".equalsIgnoreCase( argsHandler.getParameter( noPromptOption ) ) &&
            argsHandler.getParameter( userPassOption ) == null )
        {
            try
            {
                argsHandler.addParameter( userPassOption,
                                          reader.readLine().trim() );
            }
            catch( IOException e )
            {
                e.printStackTrace();
            }
        }
        else
        if( ( !"yes".equalsIgnoreCase( argsHandler.getParameter( noPromptOption ) ) ||
              argsHandler.getParameter( noPromptOption ) == null ) &&
            argsHandler.getParameter( userPassOption ) == null )
        {
            log.info("Enter Applications username/password:");
            
            try
            {
                argsHandler.addParameter( userPassOption,reader.readLine().trim() );
            }
            catch( IOException e )
            {
                e.printStackTrace();
            }
        }
        
	    // Next, check that a dbc file name and a username/password pair were given
	    if ((argsHandler.getParameter(dbcFileOption) == null ) ||
		(argsHandler.getParameter(dbcFileOption) == "") || 
		(argsHandler.getParameter(userPassOption).indexOf("/")<=0))
	    {
	          // unpw must hold a '/' after at least one character. usage() exits the process, so
	          // the parsing below always finds the separator.
	          usage("Invalid Argument(s)!");
	    }


        // The pair is split at the first '/': "scott/ti/ger" gives username "scott" and password
        // "ti/ger".
        username = argsHandler.getParameter( userPassOption ).substring( 0,
            argsHandler.getParameter( userPassOption ).indexOf("/") );
        
        password = argsHandler.getParameter( userPassOption ).substring( 
            argsHandler.getParameter( userPassOption ).indexOf("/")+1 );
        
        dbcFileName = argsHandler.getParameter( dbcFileOption );
             
        if( username == null || password == null ||
            username.equals("") || password.equals("") )
        {
            // "scott/" yields an empty password and ends here.
            usage("Applications username or password not supplied!");
        }
        
        
        // Only checkadmin=false (any case) turns the admin check off. Any other value, including
        // "no" or no value at all, keeps it on.
        if( argsHandler.getParameter( checkAdminOption ) != null &&
			argsHandler.getParameter( checkAdminOption ).equalsIgnoreCase("false"))
	    {
			checkAdminFlag = false;
		}
         
        UserInfo userInfo = null;        
         
	    try
		{
		    userInfo =  new ValidateFndUser().authenticateFndUser(username,password, 
		    		                                   dbcFileName,checkAdminFlag);
		    // Every failure path exits with status 1. Returning normally from main means the user
		    // passed the requested check.
		    if(checkAdminFlag){
			    if(userInfo == null || userInfo.isAdmin == false){
			    	System.exit(1);
			    }
		    }else{
		    	if(userInfo == null || userInfo.isFndUser == false){
			    	System.exit(1);
		    }
		    }
		}//end try
	    catch( SQLException sqle){
             sqle.printStackTrace();
             System.exit(1);
        }//end catch

        
    }//end main(String[])
}//end class
