/*
 * Base class for IEU diagnostic tests built on QATestImpl. The constructor reads two prompt labels
 * from the IEU_DIAGNOSTICS region and registers them as test inputs. runTestPrelims then checks
 * those inputs and opens a database connection, and doPostTestCleanup releases that connection.
 * Each problem is stored as a message name in errorHt; matchFixesForErrors pairs it with a fix
 * message name in fixHt under the same key, and generateErrorAndFixStrings replaces both with
 * translated text from AOLMessageManager. getError, getFixInfo and getReport wrap the two tables
 * and the report string as HTML.
 */
package oracle.apps.ieu.diagnostics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.ServletSessionManager;
import oracle.apps.jtf.region.Region;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleConnection;

/**
*
* <p> abstract base class for all the the IEU Work DisDiags </p>
*/
public abstract class WorkItemUnDisDiagBase extends QATestImpl
{
  public static final String RCS_ID = "$Header: WorkItemUnDisDiagBase.java 120.7 2008/07/07 05:59:40 majha ship $";

  protected static String cnm = "WorkItemUnDisDiagBase - ";  // class name
  protected String regionName = "IEU_DIAGNOSTICS";           // This name is used to query the regions table
  /**
   * Maps each error key to a message name, which generateErrorAndFixStrings replaces with its
   * translated text. The key "1" is the exception: its value is literal text and is kept as is.
   */
  protected Hashtable errorHt = new Hashtable();             // stores error intalization keys and message strings.
  /**
   * Keyed by the same error keys as errorHt. Each value starts as a fix message name and is later
   * replaced by its translated text; errors with no known fix have no entry here.
   */
  protected Hashtable fixHt = new Hashtable();               // stores fix information keys and message strings.
  /**
   * Only initialized to an empty string in this class; getReport and getReportInternal return
   * whatever it holds.
   */
  protected String report = new String("");                  // soln msg string.
  protected Region rgn;                                      // used to fetch the values associated with the region
  /**
   * Entries 45 and 46 become the labels of the two test inputs, so the region must return at least
   * 47 prompts.
   */
  protected String [] prompts;                               // current prompts from the region
  /**
   * Only isFatal reads this, and nothing in this class sets it to true.
   */
  protected boolean fatalStatus = false;						 // indicates whether a fatal error occurred
  protected HttpServletRequest request;
  protected HttpServletResponse response;
  protected static String APP_NAME = "IEU";				 // app name for AOLMessageManager.getMessageSt
  protected String groupNameParam = new String();
  protected String userNameParam = new String();

  protected String respParam = new String();
  /**
   * Set by runTestPrelims and cleared by doPostTestCleanup. The constructor declares its own local
   * variable with this name, so this field stays null until runTestPrelims runs.
   */
  protected OracleConnection conn = null;

  protected Object groupNameValue = null;
  protected String userNameValue = null;
  protected String respValue = null;


  /*******
     * constructor method
     * reads the input prompts from the region and registers them as test inputs.
     *******/
  public WorkItemUnDisDiagBase() throws Exception
  {
    OracleConnection conn = null;

    try
      {
	conn = (OracleConnection) TransactionScope.getConnection();
      }
    catch( Exception e )
      {
	trace( "getNewConnection() threw exception." );
	e.printStackTrace();
	conn = null;
      }

    // Without a connection the error is recorded and translated at once and construction stops, so
    // no inputs are registered and the database error stays in errorHt for getError.
    if ( conn == null )
      {
	errorHt.put( "IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR" );
	// The fix name is stored directly because matchFixesForErrors is not called on this path.
	fixHt.put( "IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_FIXMSG" );
	generateErrorAndFixStrings();
	trace( "failed to get db connection in init()" );
	return;
      }

    //
    // start a session.
    //
    trace( "Try to get a session" );
    try
      {
	ServletSessionManager.startStandAloneSession( "IEU", true );
      }
    catch( Exception e )
      {
	trace( "ServletSessionManager.startStandAloneSession() threw exception." );
	e.printStackTrace();
	// Returning here also leaves the two inputs unregistered.
	return;
      }

    // The responsibility ID comes from the current user, then the default responsibility, then the
    // first valid one. It is parsed into an Integer below, so a non-numeric value throws
    // NumberFormatException.
    String currentLoginID           = GeneralPreference.getCurrentResponsibilityIDForCurrentUser();
    if ( currentLoginID == null )
      {
	currentLoginID = GeneralPreference.getDefaultUserResponsibility() ;
      }

    if( currentLoginID == null )
      {
	currentLoginID = GeneralPreference.getValidRespID()[0] ;
      }

    Integer currentLoginResID = new Integer( currentLoginID);
    Integer currentLoginApplicationID = new Integer(696); //Region Application Id
    String currentLoginLangCode = GeneralPreference.getDefaultLanguage(); //Region Language Code
    trace( "resp = " + currentLoginID +
	   ", app = " + currentLoginApplicationID +
	   ",lang = " + currentLoginLangCode );

    // The region is looked up by responsibility, application 696 and language, and its prompts are
    // read in the same language.
    rgn = Region.getRegion( conn, regionName, currentLoginResID,
					   currentLoginApplicationID, currentLoginLangCode );
    prompts = rgn.getPrompts( conn, currentLoginLangCode );

    userNameParam = prompts[ 45 ];
    respParam = prompts[ 46 ];

    // The prompt texts also serve as input names, and runTestPrelims looks the inputs up by these
    // same strings.
    addInput( new QATestInput( userNameParam ) );
    addInput( new QATestInput( respParam ) );

    isDependencyPipelined = false;
    // The session is ended and the connection released only after the region and prompts have been
    // read.
    ServletSessionManager.endStandAloneSession();
    TransactionScope.releaseConnection( conn );

  }

  /********************
     * fetches strings for hash table error and fix strings from the message table.
     ********************/
  protected void generateErrorAndFixStrings() throws Exception
  {
    //
    // fetch error strings using AOL message manager
    //
    Enumeration keys = errorHt.keys();
    // Each value is replaced by the message looked up by its key. Putting over an existing key
    // only changes the value, so the enumeration still walks the same keys. Key "1" is passed
    // through because its value is already text.
    while( keys.hasMoreElements() )
      {
	String k = (String)keys.nextElement();

	String gen;
	
	if (k.equals("1")) 
	{
		gen = (String) errorHt.get("1");
	}
	else {
	     gen = AOLMessageManager.getMessageSt( APP_NAME, k );
	}
	trace( "AOLMessageManager returned '" + gen + "' for '" + k + "'" );

	errorHt.put( k, gen );
      }
      
      //
      // Also fetch fix stirngs,
      //
      keys = fixHt.keys();
      while( keys.hasMoreElements() )
      {
	String k = (String)keys.nextElement();

	// The lookup uses the stored value, not the key, because fix names differ from error keys: key
	// IEU_DIAG_NO_USER holds IEU_DIAG_NO_USERID_FIXMSG.
	String fix = (String)fixHt.get( k );
	String str = AOLMessageManager.getMessageSt( APP_NAME, fix );
	trace( "AOLMessageManager returned '" + str + "' for '" + fix + "'" );

	fixHt.put( k, str );
      }
  }

  /*********************
     * This function parses the comma separated messages data string and places
     * the message names (each token without its first three characters) in the
     * internal hash table, then fetches the translated error and fix
     * message strings
     *
     *********************/
  protected void parseMsgData( String msgData ) throws Exception
  {
    // A null string leaves both tables unchanged and translates nothing.
    if( msgData == null )
      return;

    StringTokenizer st = new StringTokenizer( msgData, "," );
    int numToks = st.countTokens();

    while( numToks > 0 )
      {
	// The first three characters are cut before trimming, so leading whitespace counts toward
	// them. For example, "abcFOO, xyzBAR" yields "FOO" and "zBAR". A token shorter than three
	// characters makes substring throw StringIndexOutOfBoundsException.
	String key = st.nextToken().substring( 3 );
	trace( "adding '" + key + "'" );
	key = key.trim();
		
	errorHt.put( key, key );
	numToks--;
      }

    // Matching must come first, because generateErrorAndFixStrings translates the fix names that
    // matching has just stored.
    matchFixesForErrors();
    generateErrorAndFixStrings();

    // trace has an empty body, so this dump and every other trace call produce no output.
    trace( "at end of parseMsgData, errorHt contains" );
    Enumeration e = errorHt.keys();
    while( e.hasMoreElements() )
      {
	Object key = e.nextElement();
	Object elem = errorHt.get( key );
	trace( "key = '" + key + "', elem = '" + elem + "'" );
      }
    trace( "and, fixHt contains" );
    Enumeration f = fixHt.keys();
    while( f.hasMoreElements() )
      {
	Object key = f.nextElement();
	Object elem = fixHt.get( key );
	trace( "key = '" + key + "', elem = '" + elem + "'" );
      }
  }

  /*********************
     *
     * This function matches fix information strings with error strings,
     * placing the values in the two hash tables.
     *
     *********************/
  protected void matchFixesForErrors() throws Exception
  {

    String fix;
    Enumeration keys = errorHt.keys();
    while( keys.hasMoreElements() )
      {
	fix = null;
		
	String key = (String)keys.nextElement();
		

	// Keys are compared ignoring case. The missing/invalid "from" and "to" test is separate from
	// the chain below, and a key matched there finds nothing in the chain, so it keeps its fix.
	// Keys matched nowhere, such as "1", get no fix.
	if( key.equalsIgnoreCase("IEU_DIAG_WORK_NO_FROM" ) ||
	    key.equalsIgnoreCase( "IEU_DIAG_WORK_FROM_INVALID" ) )
	  {
	    fix = "IEU_DIAG_WORK_NO_FROM_FIXMSG";
			
	  }
	else {
	
	  if( key.equalsIgnoreCase("IEU_DIAG_WORK_NO_TO" ) ||
	      key.equalsIgnoreCase( "IEU_DIAG_WORK_TO_INVALID" ) )
	    {
	      fix = "IEU_DIAG_WORK_NO_TO_FIXMSG";
			
	    }
	}
	if( key.equalsIgnoreCase( "IEU_DIAG_NO_USER" )||
	    key.equalsIgnoreCase( "IEU_DIAG_USER_INVALID" ) )
	  {
	    fix = "IEU_DIAG_NO_USERID_FIXMSG";
		
	  }
	else
	  {
	    if( key.equalsIgnoreCase( "IEU_DIAG_NO_RESP" )||
		key.equalsIgnoreCase( "IEU_DIAG_RESP_INVALID" ) )
	      {
		fix = "IEU_DIAG_NO_RESP_FIXMSG";
	
	      }
	    else
	      {
		if( key.equalsIgnoreCase( "IEU_DIAG_DB_CONN_ERROR" ) )
		  {
		    fix = "IEU_DIAG_DB_CONN_FIXMSG";
		  
		  }
		else
		  {
		    if( key.equalsIgnoreCase( "IEU_DIAG_NO_RESOURCEID" ) )
		      {
			fix = "IEU_DIAG_NO_RESOURCEID_FIXMSG";
					
		      }
		    else
		      {
			if( key.equalsIgnoreCase( "IEU_DIAG_NO_RESP_USER" ) )
			  {
			    fix = "IEU_DIAG_NO_RESP_USER_FIXMSG";
							
			  }
			else
			  {
			    if( key.equalsIgnoreCase( "IEU_DIAG_NO_SVRS" ) )
			      {
				fix = "IEU_DIAG_NO_SVRS_FIXMSG";
									
			      }
			    else
			      {
				if( key.equalsIgnoreCase( "IEU_DIAG_NO_SVR_GROUP" ) )
				  {
				    fix = "IEU_DIAG_NO_SVR_GROUP_FIXMSG";
												
				  }
				else
				  {
				    if( key.equalsIgnoreCase( "IEU_DIAG_PROFILE_INVALID" ) )
				      {
					fix = "IEU_DIAG_PROFILE_FIXMSG";
														
				      }
				    else
				      {
					if( key.equalsIgnoreCase( "IEU_DIAG_NO_MEDIA" )||
					    key.equalsIgnoreCase("IEU_DIAG_NO_MEDIAS_ENABLED") )
					  {
					    fix = "IEU_DIAG_NO_MEDIA_FIXMSG";
																
					  }
					else
					  {
					    if( key.equalsIgnoreCase( "IEU_DIAG_MORE_ENTRIES" ) )
					      {
						fix = "IEU_DIAG_MORE_ENTRIES_FIXMSG";
																						
					      }
					    else
					      {
						if( key.equalsIgnoreCase("IEU_DIAG_ENUM_FAIL_FIXIT") )
						  {
						    fix = "IEU_DIAG_ENUM_FAIL_FIXMSG";
																								
						  }													
					      }

					  }
				      }											
				  }
	
			      }
	
			  }
		
		      }
		  }					
	      }
	  }
        
	trace( "match, fix = '" + fix + "'" );
	// Only matched keys are written, replacing any earlier fix name or translated text stored
	// under that key.
	if( fix != null )		
	  fixHt.put( key, fix );
      }
      
  }

  
  /****************
   * provide generic trace while this is not supported.
   */

	protected void trace(String mesg) {
	}


  public boolean isFatal()
  {
    return fatalStatus;
  }
   
  /******************************
     * This method returns a string comprised of the translated error messages
     * for those errors that Diagnostics found.
     *******************************/
  public String getError()
  {
    // An "@html" line is placed before the body built by getErrorInternal.
    StringBuffer sb = new StringBuffer( "@html\n" );
    sb.append( getErrorInternal() );
    return sb.toString();
  }

  public String getErrorInternal()
  {
    StringBuffer sb = new StringBuffer();
    Enumeration eh = errorHt.elements();
    try
      {
	// Two or more entries become an HTML ordered list in Hashtable enumeration order, which is not
	// insertion order; one entry is appended bare. With an empty table nextElement throws
	// NoSuchElementException, which is caught, so the result is an empty string.
	if( errorHt.size() > 1 )
	  {
	    sb.append( "<ol>" );
	    while( eh.hasMoreElements() )
	      sb.append( "<li>" + (String)eh.nextElement() + "</li>" );
	    sb.append( "</ol>" );
	  }
	else
	  sb.append( eh.nextElement() );
      }
    catch( Exception e )
      {
	trace( "exception in getError()" );
	e.printStackTrace();
      }
    return sb.toString();
  }


   
       
  /**********************
     *
     * This function returns a string compromised by the translated fix information messages
     * for those errors that were found.
     *
     **********************/
  public String getFixInfo()
  {
    StringBuffer sb = new StringBuffer( "@html\n" );
    sb.append( getFixInfoInternal() );
    return sb.toString();
  }

  public String getFixInfoInternal()
  {
    StringBuffer sb = new StringBuffer();
    Enumeration eh = fixHt.elements();
    try
      {
	// Uses the same layout as getErrorInternal. fixHt can hold fewer entries than errorHt, because
	// errors with no match get no fix.
	if( fixHt.size() > 1 )
	  {
	    sb.append( "<ol>" );
	    while( eh.hasMoreElements() )
	      sb.append( "<li>" + (String)eh.nextElement() + "</li>" );
	    sb.append( "</ol>" );
	  }
	else
	  {
	    sb.append( eh.nextElement() );
	  }
      }
    catch( Exception e )
      {
	trace( "exception in getFixInfo()" );
	e.printStackTrace();
      }
    return sb.toString();
  }
    

  /*******************************
     * This function returns the diagnostic report string
     *****************************/
  public String getReport()
  {
    // An "@html" line is placed before the report text, which is empty unless something has
    // assigned report.
    StringBuffer sb = new StringBuffer( "@html\n" );
    sb.append( report );
    return sb.toString();
  }

  public String getReportInternal()
  {
    return report;
  }


  /******************************
     * This function validates the "from" and "to" inputs and obtains a db connection.
     * On failure the error and fix strings are filled in and false is returned.
     ******************************/
  protected boolean runTestPrelims() throws Exception
  {
    // ret stays true only if both inputs pass and a connection is obtained. Every check runs
    // regardless, so all problems are recorded together.
    boolean ret = true;
    QATestInput respIn, userNameIn;
    userNameIn = getInput( userNameParam );
    respIn = getInput( respParam );

    userNameValue = userNameIn.value;
    respValue = respIn.value;

    int userNameHi, respHi;
    userNameHi = userNameIn.toString().indexOf( "-" );
    // respHi is -1 for a null value, so the leading-dash test cannot fire. userNameHi is taken
    // from the input object's string form rather than from its value.
    respHi = ( respValue == null ) ? -1 : respValue.toString().indexOf( "-" );

    // A value passes only if it has at least 6 characters, has '-' at index 2 or at index 6, and
    // has a month abbreviation in characters 3–5, in any case. The length test runs first so the
    // substring calls stay in range. For example, "05-JAN-2008" passes, while "2008-01-05" fails
    // the dash test.
    if(	userNameValue == null || userNameValue.toString().length() == 0 )
      {
	errorHt.put( "IEU_DIAG_WORK_NO_FROM", "IEU_DIAG_WORK_NO_FROM" );
	ret = false;
		
      }
    else if(userNameHi == 0 || userNameValue.toString().length() < 6 || !((userNameValue.toString().substring(2,3).equals("-")) || userNameValue.toString().startsWith("-", 6) )|| !((userNameValue.toString().substring(3 , 6).equalsIgnoreCase("JAN"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("FEB"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("MAR"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("APR"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("MAY"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("JUN"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("JUL"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("AUG"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("SEP"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("OCT"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("NOV"))
				||(userNameValue.toString().substring(3 , 6).equalsIgnoreCase("DEC")))	 )
      {
	errorHt.put( "IEU_DIAG_WORK_FROM_INVALID", "IEU_DIAG_WORK_FROM_INVALID" );
	ret = false;
      }

    // The second input gets the same checks and records the "TO" error keys instead.
    if( respValue == null || respValue.toString().length() == 0 )
      {
	errorHt.put( "IEU_DIAG_WORK_NO_TO", "IEU_DIAG_WORK_NO_TO" );
	ret = false;
      }
    else if (  respHi == 0 || respValue.toString().length() < 6 || !((respValue.toString().substring(2,3).equals("-")) || respValue.toString().startsWith("-", 6) )|| !( (respValue.toString().substring(3  , 6).equalsIgnoreCase("JAN"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("FEB"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("MAR"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("APR"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("MAY"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("JUN"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("JUL"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("AUG"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("SEP"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("OCT"))
				||(respValue.toString().substring(3  , 6).equalsIgnoreCase("NOV"))
				||(respValue.toString().toString().substring(3  , 6).equalsIgnoreCase("DEC"))))
      {
	errorHt.put( "IEU_DIAG_WORK_TO_INVALID", "IEU_DIAG_WORK_TO_INVALID" );
	ret = false;		
      } 

    //
    // obtain db connection
    //
    conn = (OracleConnection)TransactionScope.getNewConnection();
    // A new connection is tried first, then the shared one. It is taken even when validation
    // failed, so doPostTestCleanup still has to release it.
    if( conn == null )
      conn = (OracleConnection)TransactionScope.getConnection();
    if ( conn == null )
      {
	errorHt.put( "IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR" );
	trace( "failed to get db connection " );
	ret = false;
      }

    // Translation happens only on failure. errorHt is never cleared here, so errors from the
    // constructor or from an earlier run also appear.
    if (!ret) {
      matchFixesForErrors();
      generateErrorAndFixStrings();
    }
    return ret;
  }
  
  /*******************
     *
     * This function releases the db connection obtained for the test.
     *
     *******************/
  protected boolean doPostTestCleanup() throws Exception
  {
    // Nulling the field after release makes a repeated call do nothing, and the method returns
    // true in every case.
    if( conn != null )
      {
	TransactionScope.releaseConnection( conn );
	conn = null;
      }
    return true;
  }

  
  /**
   * These public methods only pass through to QATestImpl.
   */
  public Version getVersion()
  {
    return super.getVersion();
  }

  public Integer getTestMode()
  {
    return super.getTestMode();
  }

  public String[] getDependencies()
  {
    return super.getDependencies();
  }

  public boolean hasDependencies()
  {
    return super.hasDependencies();
  }

  
  public boolean isDependencyPipelined()
  {
    return super.isDependencyPipelined();
  } 

  
  public Hashtable getOutputValues()
  {
    return super.getOutputValues();
  }

  

  /**
   * runTestPrelims calls this with the prompt labels the constructor registered as input names.
   */
  public QATestInput getInput( String name )
  { 
    return super.getInput( name );
  }

  
  public String[] getInputNames()
  {
    return super.getInputNames();
  }

  
  public Hashtable getInputValues()
  {
    return super.getInputValues();
  }


  public void setInputValues( Hashtable input )
  {
    super.setInputValues( input );
  }

  protected void addInput( QATestInput input )
  {
    super.addInput( input );
  }
} // end class
