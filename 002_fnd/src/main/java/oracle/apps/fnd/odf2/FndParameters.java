/*
 * Turns the XDF comparison utility's command-line arguments into typed settings, opens and holds
 * the JDBC connections the rest of the program uses, and queues its log messages. The constructor
 * first reads the PROMPT_PASSWORD flag, then the positional arguments (schema user and password,
 * apps user and password, protocol, connect string, mode, XML file, XSL directory), then the
 * KEY=value options. Prompted passwords shift the argument indexes by two. The schema and apps
 * connections are opened during parsing, while the clone and specs connections are opened on their
 * first get. Messages build up through addLogMessages until flushMessages writes them out and
 * clears them, and closeConnection closes every connection except one supplied by the caller.
 */
package oracle.apps.fnd.odf2;

import java.io.BufferedWriter;
import java.io.Console;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;

public class FndParameters implements FndXdfIntf {

	public static final String	RCS_ID	= "$Header: FndParameters.java 120.9.12020000.16 2016/01/12 10:32:25 devuser ship $";

	/**
	 * Logical positions of the positional arguments, matched by the constructor's switch on pos;
	 * with prompted passwords the argument index i runs behind pos because the two passwords are
	 * not in the argument list.
	 */
	static final int			mschemaUserNamepos	= 0;
	static final int			mschemaPasswordpos 	= 1;
	static final int			mAppsUserNamepos	= 2;
	static final int			mAppsPasswordpos	= 3;
	static final int			mProtocolpos		= 4;
	static final int			mConnectStringpos	= 5;
	static final int			mModepos			= 6;
	static final int			mXmlFilepos			= 7;
	static final int			mXslFileDirpos		= 8;
	/**
	 * Logical position where the scan for KEY=value options begins; the constructor lowers it by
	 * two when both passwords are prompted for.
	 */
	static final int			mChangeDBpos		= 9;
	static final int            mDeferredListpos    = 10;
	static final int			mDropCrListpod		= 11;
	static final int            mLogFilepos         = 12;
        static final int            mDataSecVPDPos     = 13;

	/**
	 * Passed as the first argument of AD_ZD_LOG.message when error logs are written to the
	 * database.
	 */
	static final String			mUtilityName = "XDF Comparison Utility";
	
	private String mschemaUserName;
	private String mschemaPassword;
	private String mAppsUserName;
	private String mAppsPassword;
	private String mProtocol;
	private String mConnectString
;
	private String mMode;
	//introduced for Prepare and Apply Mode
	private String mAppsCloneSchema; //Apps Clone Schema - the user name of the schema which contains the copy of the Apps Schema
	private String mAppsCloneSchemaPwd;
	private String mSpecsSchema; //specification schema => schema holding the table specs
	private String mSpecsSchemaPwd;
	// end introduced for Prepare and Apply
	private String mXmlFile;
	private String mXmlFileName;
	private String mXslDir;
	private String mXslFile;
	/**
	 * Null until opened; the schema connection is opened only when the schema user is SYSTEM, so
	 * getSchemaConnection returns null for any other schema.
	 */
	private Connection mSchemaConnection =null;
	private Connection mAppsConnection =null;
	/**
	 * The clone and specs connections are opened lazily by their getters and kept for reuse until
	 * closeConnection.
	 */
	private Connection mAppsCloneConnection =null;
	private Connection mSpecsSchemaConnection =null;
	/**
	 * Defaults: statements are executed unless changedb says otherwise, obsolete columns are not
	 * added, and data_sec_vpd is off.
	 */
	private boolean   mChangeDB = true;
	private boolean   mAddObs = false;
        private boolean   mDataSecVPD = false;
	/**
	 * Both lists gain one element per comma-separated entry of each deferred= or dropCr= option,
	 * so repeating an option appends rather than replaces.
	 */
	private Vector	mDeferListVec = new Vector();
	private Vector  mDropCrList = new Vector();
	private String mLogFile;
	private String mAppShortName = "FND";
	/**
	 * Queue filled by addLogMessages and written out and emptied by flushMessages.
	 */
	private Vector mLogMessages = new Vector();
	private int mExitCode =0;
	private static String 	   lineSeparator = 
		System.getProperty("line.separator");
    /**
     * Every argument after the positional ones that contains no '=' and matches no option prefix
     * lands here, upper-cased.
     */
    private Vector mAppOwnerNameVec = new Vector();
	/**
	 * Zero until setDbVersion or getDbVersion(Connection) stores a value.
	 */
	private int mDbVersion =0;
	private String mFullDbVersion = null;
	private boolean	mDebug = false;
	String newTSClassify = null;		
	private boolean mPromptPassword = false;
	/**
	 * Zero until parallel_index_threshold is given; parallelIndexMode stays both unless
	 * index_category names small or large.
	 */
	private long parallelIndexThreshold = 0; 
	private String parallelIndexMode = "both";
	/**
	 * Turned on only by a CLONE_UN option that has a value; the constructor then requires all four
	 * clone and spec credentials.
	 */
	private boolean prepareMode = false;
	private String mWorkerId;
	private boolean mWriteErrorLogsToDB;

	/**
	 * addToCommentBuffer follows each piece with two spaces, so adding a and then b yields "a  b
	 * ".
	 */
	private StringBuffer mCommentBuffer = new StringBuffer();
	private boolean	mStandalone = false;
	//true when the apps connection is passed in by the caller instead of being opened here
	private boolean isConnADProvided = false;
	private boolean mIsParentMView = false; // this variable is needed to identify the MView belongs to the object group(s)
	/**
	 * Default patching mode, changed only through setPatchingMode.
	 */
	private String mPatchingMode = "CLASSIC_DOWNTIME_PATCHING";

	
	/**
	 * Parses in a fixed order: the PROMPT_PASSWORD flag, a count check, the positional arguments,
	 * the KEY=value options, derived values, and finally the clone-mode check. When connS is not
	 * null it becomes the apps connection, and closeConnection then leaves it open.
	 */
	FndParameters(String mArgsList[], Connection connS)
		throws SQLException, Exception
			{
		int i=0,k=0;
		prepareMode = false;
		int paramLen=0;
		if(connS!= null)
			isConnADProvided=true;	
		
		// Only the first PROMPT_PASSWORD argument counts. Y or YES in any case turns prompting on,
		// and any other value turns it off. With no value after '=', the second nextToken throws
		// NoSuchElementException out of the constructor.
		for (int idx=0;idx< mArgsList.length; idx++)
		{
			if(mArgsList[idx].toUpperCase().startsWith("PROMPT_PASSWORD"))
			{
				StringTokenizer st = new StringTokenizer(mArgsList[idx],"=");
				st.nextToken();
				String n_str = st.nextToken();
				if ((!n_str.toUpperCase().equals("Y")) && (!n_str.toUpperCase().equals("YES")))
				{
					mPromptPassword=false;
				}
				else
				{
					mPromptPassword=true;
				}
				break;
			}
		}
		paramLen =  mArgsList.length;

		//prompted passwords are not part of the argument list
		if  (mPromptPassword)
		{
			// The count is raised by the two missing passwords so the switch sees logical
			// positions. Seven arguments become nine and pass, six become eight and fail as a
			// missing XSL directory, and a single argument gains only one, giving two and the
			// missing apps username error.
			if(paramLen>= 2)
			{
				paramLen = paramLen + 2;
			}
			else if (paramLen == 1)
			{
				paramLen = paramLen + 1;
			}
		}
		// Any count below nine throws, and each case reports the first parameter that is missing;
		// only the default branch parses.
		switch (paramLen)
		{
		case 0:	
			throw new Exception(outHeader() + "No parameters have been specified for the program. " + usageNote());
		case 1:	
			throw new Exception(outHeader() + "P" + (1)+ " must not be blank. " +
				"Please provide a schema password" + usageNote());

		case 2:
			throw new Exception(outHeader() + "P" + (2)+ " must not be blank. " + 
				"Please provide a apps username" + usageNote());
		case 3:
			throw new Exception(outHeader() + "P" + (3)+ " must not be blank. "  + 
				"Please provide a apps password" + usageNote());

		case 4:
			throw new Exception(outHeader() + "P" + (4)+ " must not be blank."  + 
				"Please provide the jdbc protocol" + usageNote());
		case 5:
			throw new Exception(outHeader() + "P" + (5)+ " must not be blank."  + 
				"Please provide the jdbc connect string" + usageNote());
		case 6:
			throw new Exception(outHeader() + "P" + (6)+ " must not be blank."  + 
				"Please provide the mode" + usageNote());
		case 7:
			throw new Exception(outHeader() + "P" + (7)+ " must not be blank."  + 
				"Please provide the xml file name" + usageNote());
		case 8:
                        throw new Exception(outHeader() + "P" + (8)+ " must not be blank."  + 
				"Please provide the xsl file directory" + usageNote());
		default:
			//pos is the logical parameter position, i the index into the argument list;
			//they differ once passwords are prompted for
			int pos=0;
			// i indexes mArgsList and pos the logical parameter; without prompting they stay
			// equal. Traced for seven arguments with prompting: i=1 reads the apps user at pos 1
			// and skips pos 2, i=2 reads the protocol after prompting for the apps password, and
			// i=3 to 6 fill the connect string, mode, XML file and XSL directory. Positions 9 and
			// 10 match no case, so the last iterations read nothing.
			for(i=0;(i<9)&&(k==0);i++)	
			{
				switch (pos)
				{
				case mschemaUserNamepos:

					if (mArgsList[i].trim().equals(""))
					{
						k=1;
						throw new Exception(outHeader() + "P" + (i+1)+ " must not be blank. " +
							"Please provide a schema username" + usageNote());

					}
					mschemaUserName = mArgsList[i].toUpperCase();
					break;

				case mschemaPasswordpos:
			                //prompt for the password instead of reading it from the arguments
					if (mPromptPassword)
					{
						// The prompt names the schema user already read at position 0, which is
						// why that argument must come first.
						mschemaPassword = getPassword(mschemaUserName);
						pos++;
						//this argument holds the apps username
						mAppsUserName = mArgsList[i].toUpperCase();
						break;
					}
					if (mArgsList[i].trim().equals(""))
					{
						k=1;
						throw new Exception(outHeader() + "P" + (i+1)+ " must not be blank. " +
							"Please provide a schema password" + usageNote());
						
					}
					mschemaPassword = mArgsList[i];
					break;

				case mAppsUserNamepos:
					// Stored upper-cased without a blank check, unlike the schema user.
					mAppsUserName = mArgsList[i].toUpperCase();
					break;

				case mAppsPasswordpos:
				        // pos is advanced here and again after the switch, so the next argument is
				        // matched against the connect string position.
				        if (mPromptPassword)
					{
						mAppsPassword = getPassword(mAppsUserName);
						pos++;
					}
					else
					{
						mAppsPassword = mArgsList[i];
						break;
					}
					//with a prompted password this argument holds the protocol

				case mProtocolpos:

					if (mArgsList[i].trim().equals(""))
					{
						k=1;
						throw new Exception(outHeader() + "P" + (i+1)+ " must not be blank. " + 
							"Please provide a proper JDBC driver type, valid values are THIN and OCI8" + usageNote());
					}
					// Matched case-insensitively and stored as THIN or OCI8; getConnection builds
					// an OCI8 URL for OCI8 and a thin URL otherwise.
					if(mArgsList[i].toUpperCase().equals("THIN"))
					{
						mProtocol = "THIN";
					}
					else if(mArgsList[i].toUpperCase().equals("OCI8"))
					{
						mProtocol = "OCI8";
					}
					else
					{
						k=1;
						throw new Exception(outHeader() + "Invalid JDBC driver type for P" + (i+1)+ "valid values are THIN or OCI8" + usageNote());
					}
					break;

				case mConnectStringpos:

					// A quoted connect string keeps only the text between the first character and
					// the last quote, so a Net8 descriptor given in double quotes loses both
					// quotes.
					if (mArgsList[i].startsWith("\"")) 
					{
						int lastpos = mArgsList[i].lastIndexOf("\"");
						mConnectString 
 = mArgsList[i].substring(1,lastpos);
					}
					else
					{
						mConnectString 
 = mArgsList[i];
					}
					// Connections are opened here because the protocol, connect string and both
					// sets of credentials are all known by this position. The schema connection is
					// opened only for the SYSTEM user, and a failure to connect propagates out of
					// the constructor.
					if (mschemaUserName.equalsIgnoreCase("SYSTEM"))	
						mSchemaConnection = getConnection("schema");

					// A connection passed in is reused and flagged, so closeConnection leaves it
					// open and outHeader returns an empty banner.
					if (connS!= null)
					{
						mAppsConnection = connS;
						isConnADProvided=true;
					}
					else	{
						mAppsConnection = getConnection("apps");
						isConnADProvided=false;
					}
					break;
				case mModepos:

					// The mode is lower-cased before the check, so TABLE and table are both
					// accepted; an unlisted mode prints the choices and throws.
					mMode  = mArgsList[i].toLowerCase();
						if( mMode.equals("table") ||
							mMode.equals("index") ||
                                                        mMode.equals("qtable") ||
                                                        mMode.equals("all") ||
							mMode.equals("mview") ||
							mMode.equals("view") ||
							mMode.equals("mviewlog") ||
                                                        mMode.equals("sequence") ||
                                                        mMode.equals("comment") ||
                                                        mMode.equals("trigger") ||
                                                        mMode.equals("type") ||
                                                        mMode.equals("queue") ||
                                                        mMode.equals("policy") ||
                                                        mMode.equals("context") ||
							mMode.equals("awfin") ||
							mMode.equals("aw") ||
							mMode.equals("awload") ||
							mMode.equals("synonym")

							)
						{
						}
						else
						{
							System.out.println(outHeader() + "Valid choices for mode are : table, index, comment, view, synonym, policy, mview, mviewlog, aw, awload, awfin and trigger\n");
							throw new Exception("Invalid Mode parameter \n" + usageNote());
						}
                                                
					break;
				case mXmlFilepos:
					mXmlFile = mArgsList[i];
					// Only existence is checked here, and the same holds for the XSL directory
					// below.
					File XmlFile = new File(mXmlFile);
					if (!XmlFile.exists())
						throw new Exception(outHeader() + "Invalid XML file \n" + usageNote());
					break;
				case mXslFileDirpos:
					mXslDir = mArgsList[i];
					File dirPath = new File(mXslDir);
					if (!dirPath.exists())
						throw new Exception(outHeader() + "Invalid XSL file directory \n" + usageNote());
					break;


				}
				pos++;
			}

			// Options start at logical position 9, which is argument index 7 when both passwords
			// were prompted for.
			i=mChangeDBpos;
			//the prompted passwords are not in the argument list
			if (mPromptPassword)
			{
				i =	i - 2;
			}	
			// Each remaining argument is matched by upper-cased prefix in the order below, and the
			// first match wins. An argument with '=' that matches no prefix, such as
			// prompt_password=y, is ignored. For most options a missing value after '=' makes
			// nextToken throw, which is rethrown as IllegalArgumentException carrying the usage
			// text.
			for (;(i<mArgsList.length)&&(k==0);i++)
			{

				if ((mArgsList[i].toUpperCase()).startsWith("CHANGEDB"))
				{     StringTokenizer st;
					String n_str;
					try{
						st = new StringTokenizer(mArgsList[i],"=");
						n_str = st.nextToken();
						n_str = st.nextToken();


						// The value is compared case-sensitively: Y, YES and y set true, and any
						// other value, yes and N included, sets false.
						if ((n_str.equals("Y"))||(n_str.equals("YES"))||(n_str.equals("y")))

							mChangeDB = true;
						else
							mChangeDB = false;
					}catch(Exception e)
					{
						throw new IllegalArgumentException(outHeader() + "Specify a Valid option for changeDB\n\n" + usageNote());
					}

				}
				else if ((mArgsList[i].toUpperCase()).startsWith("OBSOLETECOL"))
				{
					StringTokenizer st;
					String n_str;
					try{
						st = new StringTokenizer(mArgsList[i],"=");
						n_str = st.nextToken();
						n_str = st.nextToken().toUpperCase();
						// The value is upper-cased first, so any case of Y or YES turns obsolete
						// columns on; other values leave the flag as it was.
						if ((n_str.equals("YES"))||(n_str.equals("Y")) || (n_str.equals("y")))
							mAddObs=true;
						
					}catch(Exception e)
					{
						throw new IllegalArgumentException(outHeader() + "Specify a Valid standalone option for Obsoletecol \n\n" + usageNote());
					}

				}
				else if ((mArgsList[i].toUpperCase()).startsWith("DATA_SEC_VPD"))
				{     
					StringTokenizer st;
					String n_str;
					try{
						st = new StringTokenizer(mArgsList[i],"=");
						n_str = st.nextToken();
						n_str = st.nextToken();
						// Same case-sensitive rule as changedb: only Y, YES and y turn the VPD
						// option on.
						if ((n_str.equals("Y"))||(n_str.equals("YES"))||(n_str.equals("y")))
							mDataSecVPD = true;
						else 
							mDataSecVPD = false;
					}catch(Exception e)
					{
						throw new IllegalArgumentException
							(outHeader() + " Specify a valid option for data_sec_vpd :  data_sec_vpd=<Y/N>" + usageNote());
					}

				}
				else if ((mArgsList[i].toUpperCase()).startsWith("DEFERRED"))
					{
					StringTokenizer st;
					String n_str;

					try{
						st = new StringTokenizer(mArgsList[i],"=");
						n_str = st.nextToken();
						n_str = st.nextToken();

						// Entries keep their original case, so deferred=idx1,IDX2 adds idx1 and
						// IDX2; StringTokenizer skips empty entries between commas.
						StringTokenizer st1 = new StringTokenizer(n_str,",");
						while (st1.hasMoreTokens()){
							mDeferListVec.addElement(st1.nextToken().toString());
						}

					}catch(Exception e)
					{
						throw new IllegalArgumentException(outHeader() + "Specify a Valid DEFERRED LIST\n\n" + usageNote());
					}

				}
				else if ((mArgsList[i].toUpperCase()).startsWith("DROPCR"))
					{
					StringTokenizer st;
					String n_str;

					try{
						// Unlike deferred, the whole argument is upper-cased first, so
						// dropCr=c1,c2 stores C1 and C2.
						st = new StringTokenizer(mArgsList[i].toUpperCase(),"=");
						n_str = st.nextToken();
						n_str = st.nextToken();


						StringTokenizer st1 = new StringTokenizer(n_str,",");
						while (st1.hasMoreTokens())
						{
							mDropCrList.addElement(st1.nextToken().toString());
						}

					}catch(Exception e)
					{
						throw new IllegalArgumentException(outHeader() + "Specify a Valid DROPCR LIST\n\n" + usageNote());
					}

				}
                else if ((mArgsList[i].toUpperCase()).startsWith("LOGFILE"))
				{
					StringTokenizer st;
					String n_str;
					try{
						st = new StringTokenizer(mArgsList[i],"=");
						n_str = st.nextToken();
						// The file name keeps its case but is cut at any further '=', because '='
						// is also the token delimiter.
						mLogFile = st.nextToken();

					}catch(Exception e)
					{
						throw new IllegalArgumentException(outHeader() + "Specify a Valid LOG-FILE\n\n" + usageNote());
					}
				}
				else if ((mArgsList[i].toUpperCase()).startsWith("CLONE_UN"))
				{
					StringTokenizer st;
					String n_str;
					try{
						st = new StringTokenizer(mArgsList[i],"=");
						n_str = st.nextToken();
						
						//an empty CLONE_UN= leaves prepare mode off
						if (st.hasMoreTokens())
						{
							// Setting the clone user is what enables prepare mode; the clone
							// password and spec options alone do not.
							mAppsCloneSchema = st.nextToken().toUpperCase();
							prepareMode = true;

						}
					} 
					catch(Exception e)
					{			
							throw new IllegalArgumentException
					(outHeader() + " Specify a valid apply mode : CLONE_UN=<user-name of the apps clone schema>" + usageNote());
					}

				}
				else if ((mArgsList[i].toUpperCase()).startsWith("CLONE_PW"))
				{
					StringTokenizer st;
					String n_str;
					try{
						st = new StringTokenizer(mArgsList[i],"=");
						n_str = st.nextToken();
						// As with SPEC_PW below, the value ends at any '=' inside it because '='
						// is the delimiter.
						mAppsCloneSchemaPwd = st.nextToken();

					}catch(Exception e)
					{
						throw new IllegalArgumentException
						(outHeader() + " Specify a valid apply mode : CLONE_PW=<password of the apps clone schema>" + usageNote());
					}

				}
				else if ((mArgsList[i].toUpperCase()).startsWith("SPEC_UN"))
				{
					StringTokenizer st;
					String n_str;

					try{
						st = new StringTokenizer(mArgsList[i],"=");
						n_str = st.nextToken();
						mSpecsSchema = st.nextToken().toUpperCase();

					}
					catch(Exception e)
					{
						throw new IllegalArgumentException
							(outHeader() + " Specify a valid apply mode : SPEC_UN=<user-name of the table specs clone schema>" + usageNote());
					}

				}
				else if ((mArgsList[i].toUpperCase()).startsWith("SPEC_PW"))
				{
					StringTokenizer st;
					String n_str;

					try{
						st = new StringTokenizer(mArgsList[i],"=");
						n_str = st.nextToken();
						mSpecsSchemaPwd = st.nextToken();
					}
					catch(Exception e)
					{
						throw new IllegalArgumentException
							(outHeader() + " Specify a valid apply mode : SPEC_PW=<Password of the table specs schema clone >" + usageNote());
					}

				}
                else if ((mArgsList[i].toUpperCase()).startsWith("PARALLEL_INDEX_THRESHOLD"))
				{
					
					StringTokenizer st;
					String n_str;
					try{
					st = new StringTokenizer(mArgsList[i],"=");
					n_str = st.nextToken();
					// A non-numeric value raises NumberFormatException, which is reported as an
					// invalid threshold.
					parallelIndexThreshold = Long.parseLong(st.nextToken());
					}catch(Exception e)
					{
						throw new IllegalArgumentException(outHeader() + 
					"Specify a Valid option for parallel_index_threshold\n\n" + usageNote());
					}
				
					
					
				}
				else if ((mArgsList[i].toUpperCase()).startsWith("INDEX_CATEGORY"))
				{
					StringTokenizer st;
					String n_str;
					try{
					st = new StringTokenizer(mArgsList[i],"=");
					n_str = st.nextToken();
					n_str = st.nextToken();
                    n_str = n_str.toUpperCase();
					// Any value other than SMALL or LARGE, in any case, selects both instead of
					// failing.
					if (n_str.equals("SMALL"))
						parallelIndexMode = "small";
					else if (n_str.equals("LARGE"))
						parallelIndexMode = "large";
					else
						parallelIndexMode = "both";
					
					
					
					}catch(Exception e)
					{
						throw new IllegalArgumentException(outHeader() + 
					"Specify a Valid option for index_category\n\n" + usageNote());
					}
				
				}
				//debug parameter, not listed in the usageNote
				else if ((mArgsList[i].toUpperCase()).startsWith("DEBUG"))
				{
					
					StringTokenizer st;
					String n_str;
					try{
					st = new StringTokenizer(mArgsList[i],"=");
					n_str = st.nextToken();
					n_str = st.nextToken().toUpperCase();
					// Debug and standalone can only be turned on; a value other than Y or YES
					// leaves them false.
					if ((n_str.equals("YES"))||(n_str.equals("Y")))
							mDebug=true;
					}
					catch(Exception e)
					{
						throw new IllegalArgumentException(outHeader() + 
					"Specify a Valid debug option\n\n" + usageNote());
					}
				}
				else if ((mArgsList[i].toUpperCase()).startsWith("STANDALONE"))
				{
					
					StringTokenizer st;
					String n_str;
					try{
					st = new StringTokenizer(mArgsList[i],"=");
					n_str = st.nextToken();
					n_str = st.nextToken().toUpperCase();
					if ((n_str.equals("YES"))||(n_str.equals("Y")))
							mStandalone=true;
					
					}catch(Exception e)
					{
						throw new IllegalArgumentException(outHeader() + 
					"Specify a Valid standalone option\n\n" + usageNote());
					}
				}
                else if ( mArgsList[i].indexOf("=") == -1)
				{
					// Plain arguments are application owner names, e.g. gl becomes GL.
					mAppOwnerNameVec.addElement((mArgsList[i]).toUpperCase());
				}
			}   
		// The worker id is null when the ad.worker_id property is unset. Database error logging
		// always starts off and is enabled only through setWriteErrorLogsToDB.
		mWorkerId = System.getProperty("ad.worker_id");
		mWriteErrorLogsToDB = false;

                if (mXmlFile != null && !mXmlFile.equals(""))
                {
                   // Derives the bare file name used to tag database log entries: with '/' as
                   // separator, /a/b/x.xdf gives x.xdf, and a name without a separator is kept
                   // whole.
                   String fileSeparator = System.getProperty("file.separator");
                   int nLastSlashLoc = mXmlFile.lastIndexOf(fileSeparator);

                   if (nLastSlashLoc < 0)
                     mXmlFileName = mXmlFile;
                   else
                     mXmlFileName = mXmlFile.substring(nLastSlashLoc+1);
                }
                else
                {
                   mXmlFileName = "";
                }

		//check mandatory parameters for clone mode
		if (
			(prepareMode) && 
				(
				(mAppsCloneSchema ==null) ||
				(mAppsCloneSchemaPwd ==null) ||
				(mSpecsSchema ==null) ||
				(mSpecsSchemaPwd ==null)
				)
			)
		{
			throw new IllegalArgumentException(outHeader() + "Specify valid values for clone_un, clone_pw, spec_un, spec_pw" + usageNote()); 
		}

		}
	}

	public String getSchemaUserName(){ 
		return mschemaUserName;
	} 
	
	public void setSchemaUserName(String mschemaUserName){ 
		this.mschemaUserName = mschemaUserName;
	}
	
	public String getSchemaPassword(){ 
		return mschemaPassword;
	}
	public void setSchemaPassword(String mschemaPassword){ 
		this.mschemaPassword = mschemaPassword;
	}

	public String getAppsUserName(){
		return mAppsUserName;
	}
	
	public String getAppsPassword(){
		return mAppsPassword;
	}

	/**
	 * Returns the live queue, so a caller sees later additions and the clearing done by
	 * initLogMessages.
	 */
	public Vector getLogMessages(){
		return mLogMessages;
	}
	public String getAppShortName(){
		return mAppShortName; 

	}

	public void addLogMessages(String pMessage){ 
		// Logged with the type Normal, which never goes to the database.
		addLogMessages(pMessage,"");

	}

	/**
	 * Every message is appended to the in-memory queue. When database logging is on, the types
	 * error, exception, unable and warning (in any case) are also sent to AD_ZD_LOG.message over
	 * the apps connection, with level WARNING for warning and ERROR for the rest.
	 */
	public void addLogMessages(String pMessage, String pType){ 
		if(pType.equals("")) pType="Normal";

		if (mWriteErrorLogsToDB && (pType.toLowerCase().equals("error") ||
															  pType.toLowerCase().equals("exception") ||
															  pType.toLowerCase().equals("unable") ||
															  pType.toLowerCase().equals("warning")))
		{
        	OracleCallableStatement cstmt = null;

        	try 
			{
				cstmt = (OracleCallableStatement)
					(getAppsConnection().prepareCall(
						"BEGIN AD_ZD_LOG.message(:1, :2, :3); END;"));

				cstmt.setString(1, mUtilityName);

				if (pType.toLowerCase().equals("warning"))
				{
					cstmt.setString(2, "WARNING");
				}
				else
				{
					cstmt.setString(2, "ERROR");
				}

				// Entries are tagged with the XML file's base name, e.g. [x.xdf] followed by the
				// message.
				cstmt.setString(3, "[" + mXmlFileName + "] " + pMessage);

				cstmt.execute();
			} 
			catch (SQLException e) 
			{
				// Database logging is switched off before the three follow-up messages, so those
				// recursive calls skip the database and cannot fail the same way again. The
				// original message is still queued below.
				mWriteErrorLogsToDB = false;
				addLogMessages("Error while writing error logs to DB", "Error");
				addLogMessages("Ignoring the error and " +
								"continuing ...", "Error");
				addLogMessages("Turning off logging " +
								"errors to DB ...\n", "Error");
        	} 
			finally 
			{
            	// Close JDBC objects.
            	if (cstmt != null) 
				{
                	// A failure while closing the statement is ignored so that the message still
                	// reaches the queue.
                	try 
					{
                    	cstmt.close();
               		}
					catch (Exception e) 
					{
                	}
            	}
			}
		}

		mLogMessages.addElement(pMessage);
	}
	public void initLogMessages(){ 
		mLogMessages.removeAllElements();
	}

	public int getExitCode(){return mExitCode;}
	public boolean mDebug(){
		return mDebug;
	}
	public void setExitCode(int pExitCode){ 
		this.mExitCode = pExitCode;
	}
	public void setDbVersion(int pDbVersion){ 
		this.mDbVersion = pDbVersion;
	}

    public Vector getAppOwnerNameVec(){
       return mAppOwnerNameVec;
    }

	public void addToCommentBuffer(String pCommentSt){
		mCommentBuffer.append(pCommentSt);
		mCommentBuffer.append("  ");
	}
	public String getCommentSt(){
		return mCommentBuffer.toString();
	}
	/**
	 * The targets schema, apps, apps_clone and specs_schema choose their credentials, and any
	 * other target leaves both null. The driver is registered on every call, autocommit is turned
	 * off and NLS_SORT is set to BINARY, whose failure is ignored. Any error is rethrown as
	 * Exception with the header and the cause's message.
	 */
	private Connection getConnection(String pTarget) throws Exception{
		Connection conn = null;
		try{
			String lUsername = null;
			String lPassword = null;

			if (pTarget.equals("schema"))
			{
				lUsername = mschemaUserName;
				lPassword = mschemaPassword;
			}
			else if (pTarget.equals("apps"))
			{
				lUsername = mAppsUserName;
				lPassword = mAppsPassword;
			}
			else if (pTarget.equals("apps_clone"))
			{
				lUsername = mAppsCloneSchema;
				lPassword = mAppsCloneSchemaPwd;
			}
			else if (pTarget.equals("specs_schema"))
							{
								lUsername = mSpecsSchema;
								lPassword = mSpecsSchemaPwd;
							}
			DriverManager.registerDriver(new OracleDriver());
			// With OCI8 and connect string host:1521:sid the URL is
			// jdbc:oracle:oci8:@host:1521:sid; any other protocol value gets the thin URL.
			if (mProtocol.equals("OCI8")) 
				conn = DriverManager.getConnection("jdbc:oracle:oci8:@" + mConnectString, 
					lUsername, lPassword
);
			else
				conn =
 DriverManager.getConnection("jdbc:oracle:thin:@" + mConnectString, 
					lUsername, lPassword
);
			conn.setAutoCommit(false);
			alterSessionNlsSort(conn);
			
			
			
			//Set the host name in the session
			if(pTarget.equals("apps"))
			{
				// Only for the apps target, the EBS_HOSTNAME environment variable, which is null
				// when unset, is passed to AD_ZD_CTX.SET_HOSTNAME.
				String lHostName  = System.getenv("EBS_HOSTNAME");
				String lTSQL = "BEGIN AD_ZD_CTX.SET_HOSTNAME(:1); END;";
				OracleCallableStatement lCall = null;
				//set host name
				lCall = (OracleCallableStatement) conn.prepareCall(lTSQL);
				lCall.setString(1, lHostName);
				lCall.execute();
				lCall.close();
			}

			return conn;
		}catch(Exception E){
			throw new Exception(outHeader() + "Unable to get the database connection using schema username/password" + E.getMessage());
		}

	}
	public Connection getSchemaConnection()	{ return mSchemaConnection;}
	public Connection getAppsConnection(){ return mAppsConnection;}
	/**
	 * Opened on the first call. On failure the error is queued as Exception and null is returned,
	 * and because the field stays null the next call tries again; getSpecsSchemaConnection works
	 * the same way.
	 */
	public Connection getAppsCloneConnection(){
		if (mAppsCloneConnection == null)
		{
			try	{
				mAppsCloneConnection = getConnection("apps_clone");
			}	catch(Exception e)		{
				addLogMessages(e.getMessage(),"Exception");
			}		
		}
		return mAppsCloneConnection;
	}
	public Connection getSpecsSchemaConnection(){
		if (mSpecsSchemaConnection == null)
		{
			try	{
				mSpecsSchemaConnection = getConnection("specs_schema");
			}	catch(Exception e)	{
				addLogMessages(e.getMessage(),"Exception");
			}		
		}
		return mSpecsSchemaConnection;
	}

	public String getXmlFile(){return mXmlFile;}
	public String getConnectStr(){ return mConnectString;}
	public String getXslDir(){ return mXslDir;}
	/**
	 * Rebuilds the path from the current mode on each call, e.g. mode index and directory /xdf/xsl
	 * give /xdf/xsl/kuindex.xsl where the separator is '/'. Modes with no mapping here, such as
	 * all, synonym, aw, awload and awfin, return the last path built, or null if none was.
	 */
	public String getXslFile(){ 
		if (getMode().compareTo("table") == 0)
			mXslFile = mXslDir + File.separator + "kutable.xsl";
		else if (getMode().compareTo("index") == 0)
			mXslFile = mXslDir + File.separator + "kuindex.xsl";
		else if (getMode().compareTo("view") == 0)
			mXslFile = mXslDir + File.separator + "kuview.xsl";
		else if (getMode().compareTo("mview") == 0)
			mXslFile = mXslDir + File.separator + "kumview.xsl";
		else if (getMode().compareTo("mviewlog") == 0)
			mXslFile = mXslDir + File.separator + "kumviewl.xsl";
		else if (getMode().compareTo("trigger") == 0)
			mXslFile = mXslDir + File.separator + "kutrig.xsl";
		else if (getMode().compareTo("sequence") == 0)
			mXslFile = mXslDir + File.separator + "kuseq.xsl";
		else if (getMode().compareTo("comment") == 0)
			mXslFile = mXslDir + File.separator + "kucoment.xsl";
		else if (getMode().compareTo("qtable") == 0)
			mXslFile = mXslDir + File.separator + "kuquetab.xsl";
		else if (getMode().compareTo("type") == 0)
			mXslFile = mXslDir + File.separator + "kufull.xsl";
		else if (getMode().compareTo("policy") == 0)
			mXslFile = mXslDir + File.separator + "kurls.xsl";
		else if (getMode().compareTo("queue") == 0)
			mXslFile = mXslDir + File.separator + "kuqueues.xsl";
		else if (getMode().compareTo("context") == 0)
			mXslFile = mXslDir + File.separator + "kuctx.xsl";
		return mXslFile;
	}

	public int getDbVersion(){ return mDbVersion;} 
	public String getAppsCloneSchema() {return mAppsCloneSchema;}
	public String getSpecsSchema() { return mSpecsSchema;}
	public String getFullDbVersion() { return mFullDbVersion;}
 
	/**
	 * Replaces the mode without the validation the constructor applies, and so also changes the
	 * path getXslFile builds.
	 */
	public void setMode(String mode){ 
		mMode = mode;
	}

	public String getMode(){ return mMode;}
	public Vector getDeferedList(){ return mDeferListVec; }
	public String getLogFile(){return mLogFile; }
	public boolean getChangeDb(){return mChangeDB;}
	public boolean getObsCol(){return mAddObs;}
        public boolean getDataSecVPD(){return mDataSecVPD;}
	public long getParallelIndexThreshold() {return parallelIndexThreshold;}
	public String getParallelIndexMode() {return parallelIndexMode;}

	public void setParentMView(boolean pIsParentMView) { mIsParentMView = pIsParentMView; }
	public boolean getParentMView() { return mIsParentMView; }

	/**
	 * Closes each open connection except an apps connection supplied to the constructor. The
	 * fields keep their references after closing, so the lazy getters do not reopen afterwards.
	 */
	public void closeConnection() throws Exception{
		if (mSchemaConnection !=null) 
			mSchemaConnection.close();;
		if (mAppsConnection !=null && !isConnADProvided) 
			mAppsConnection.close();;
		if (mAppsCloneConnection !=null) 
			mAppsCloneConnection.close();;
		if (mSpecsSchemaConnection !=null) 
			mSpecsSchemaConnection.close();;
	} 	

	public void setAppShortName(String pShortName){ 
		mAppShortName = pShortName;
	}


	public Vector getDropCrList(){return mDropCrList;
	}

	/**
	 * Prints each element's toString on its own line to standard output.
	 */
	public void printVector(Vector pVec) {
      for (int i=0; i < pVec.size(); i++) {
          System.out.println(pVec.elementAt(i));
      }
     
   }

	public boolean getStandalone()
	{
		return mStandalone;
	}
		/**   writeToFile method will take an input of Vector and a file name
	      to append this vector to the file specified.

	    @throws IOException

		**/
	 public void writeToFile(String fileName,
	                                Vector    vec)
	       throws IOException

	   {
	      // Opens in append mode so repeated flushes add to the same file. Null elements are
	      // skipped, and every other element must be a String and is followed by the platform line
	      // break.
	      BufferedWriter bw = new BufferedWriter(new FileWriter(fileName,true));
	      int vSize = vec.size();
	      String mVal = "";
	      if (vSize > 0)
	      {
	         for (int i=0; i < vec.size(); i++)
	         {
	               mVal = (String)vec.elementAt(i);

	               if (mVal != null)
	               {
	                     bw.write(mVal, 0, mVal.length());

	                     bw.newLine();
	               }
	         }

	      }

	      bw.close();
	   }

	//	Flush Messages
	public void flushMessages() throws Exception	{
		if (getLogFile() !=null && getLogFile().length() !=0)
		{
			writeToFile(getLogFile(),
							getLogMessages());
		}	else {
			printVector(getLogMessages());
		}
	initLogMessages();
	}

	/**
	 * Built afresh on each call and appended to most exceptions the constructor throws; it begins
	 * with two line breaks so it stands apart from the message before it.
	 */
	public  String usageNote(){

               StringBuffer Op= new StringBuffer(lineSeparator);
                  Op.append(lineSeparator);
                  Op.append("Usage : ");
                  Op.append(lineSeparator);
                  Op.append("java oracle.apps.fnd.odf2.FndOdfCmp ");
                  Op.append("<schemaId> <schemaPassword> <appId> <appPassword>");
                  Op.append("<jdbc driver type> <jdbc tns info> <object_type> <xdf file Name>");
				  Op.append(" [CLONE_UN=<apps_clone_schema_id> CLONE_PW=<apps_clone_schema_password> SPEC_UN=<table_specs_schema_id> SPEC_PW=<table_specs_schema_password>] ");
				  Op.append("<xsl file Dir>");
				  Op.append("[deferred=<list>] [dropCr=<list>] [logfile=<filename>] [changedb=<y/n>] [data_sec_vpd=<y/n>] [parallel_index_threshold=<block count>] [index_category=<small/large/both>] [prompt_password=<yes/no>]");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("Mandatory Arguments ");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("schema_name : ORACLE schema name in which the object exists or " + 
              "should be created.");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("schema_Pwd :  ORACLE schema password in which the object exists or " +
						"should be created. ");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("apps_schema : ORACLE schema name of current APPS schema");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("apps_pwd : ORACLE schema password of current APPS schema. ");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("jdbc_protocol : jdbc protocol (thin or oci8) ");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("jdbc_connect_string : jdbc tns information either in format.");
			   Op.append("of Net8 connect string enclosed in double quotes or hostname:port:oracle_sid format.");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("object_type : the object type information table, mview, mviewlog, index, view, synonym, sequence.");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("xdf_filename : The xdf file name, which contains the object definition.");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("xsl_directory : The xsl directory, which contains all the xsl files required for XSLT transformation.");
			   Op.append("It is usually $FND_TOP/patch/115/xdf/xsl or $FND_TOP/admin/xdf/xsl.");
               Op.append(lineSeparator);
			   Op.append(lineSeparator);
			   Op.append("Optional Arguments ");
			   Op.append(lineSeparator);
			   Op.append(lineSeparator);
			   Op.append("CLONE_UN=<apps_clone_schema_id> : The schema name that is to be used as the copy(clone) of the apps (used in the prepare mode) ");
			   Op.append(lineSeparator);
			   Op.append(lineSeparator);
			   Op.append("CLONE_PW=<apps_clone_schema_password> : The password of the apps clone schema (used in the prepare mode) ");
			   Op.append(lineSeparator);
			   Op.append(lineSeparator);
			   Op.append("SPEC_UN=<table_specs_schema_id> : The schema that is to be used as the table specs schema (used in the prepare mode) ");
			   Op.append(lineSeparator);
			   Op.append(lineSeparator);
			   Op.append("SPEC_PW=<table specs schema password> : Used to specify the password of table specs schema (used in the prepare mode)");
			   Op.append(lineSeparator);
			   Op.append(lineSeparator);
               Op.append("Deferred : To specify which indexes to defer, use the ");
               Op.append("ODF command line option: deferred=<comma-separated list of indexes to defer>");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("DropCr : To specify which constraints to drop and create later ");
               Op.append("ODF command line option: dropCr=<comma-separated list of constraint names>");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("Logfile :  The output of odfv2 generator program is written to standard out. Specify a logfile name if it has to be written to a log file.");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("ChangeDb : The default for changeDB=y. "); 
               Op.append("If the changedb is specified as 'n' then the SQL statements generated by the odf comparison utility are not executed but displayed on the standard output or a log file.");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("mDataSecVPD : The default for mDataSecVPD=n. "); 
               Op.append("If the mDataSecVPD is specified as 'y', then a view/synonym is created as view if the target DB has version 8i else it is created as synonym if the DB version is 9i");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("parallel_index_threshold : ");
               Op.append("The Threshold value of block count for parallel index creation");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("index_category : The default of index_category=both.\n");
               Op.append("The mode of operation of index creation. 'small', 'large', 'both' are the valid modes");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("prompt_password : Utility should prompt for password rather than expecting passwords in commandline");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
               Op.append("For more information, refer to Chapter 8, \"XML Definition File Utilities\" in Oracle E-Business Suite Developer's Guide.");
               Op.append(lineSeparator);
               Op.append(lineSeparator);
                 return Op.toString();
                }  
               
	/**
	 * Returns an empty string when the apps connection was supplied by the caller. The flag is set
	 * at the very start of the constructor, so even the earliest argument errors follow this rule.
	 */
	public String outHeader(){
		   
				if (isConnADProvided)
					return "";
		
				StringBuffer Op = new StringBuffer();
				Op.append(lineSeparator);
				Op.append("              Copyright (c) 2003 Example Vendor Inc.     ");
				Op.append(lineSeparator);
				Op.append("                 Sample City, Example Region, USA        ");
				Op.append(lineSeparator);
				Op.append("         XDF(XML Object Description File) Comparison Utility  ");
				Op.append(lineSeparator);
				Op.append(lineSeparator);
				Op.append(lineSeparator);
				return Op.toString();
	}

	/**
	 * Reads the version through DBMS_UTILITY.DB_VERSION and keeps the part before the first dot as
	 * the major version, e.g. 19.0.0.0.0 gives 19; a version without a dot is parsed whole. Both
	 * the full string and the number are stored in the fields. Any failure, including a
	 * non-numeric leading part, reports 8 and stores 8 in both.
	 */
	public int getDbVersion(Connection pSchemaConn)  {
		String qryVersion = "DECLARE VERSION1 VARCHAR(20); COMP VARCHAR(20); " +
			" BEGIN DBMS_UTILITY.DB_VERSION (:1, :2); END;";
		int idbver = 0;
		try
		{

			String stVersion;
			int index;
			OracleCallableStatement cstmtVersion =
				(OracleCallableStatement)(pSchemaConn.prepareCall(qryVersion));
			// Both OUT parameters are registered as VARCHAR of at most 50 characters; only the
			// first, the version, is read.
			cstmtVersion.registerOutParameter(1,Types.VARCHAR,0,50);
			cstmtVersion.registerOutParameter(2,Types.VARCHAR,0,50);
			cstmtVersion.executeUpdate();
			stVersion = cstmtVersion.getString(1).trim();
			cstmtVersion.close();
			mFullDbVersion = stVersion;
			index = stVersion.indexOf(".");
			if (index !=-1)
			{
				idbver = Integer.parseInt(stVersion.substring(0,index));
			}else
			{
				idbver = Integer.parseInt(stVersion);
			}
			mDbVersion = idbver;
			return idbver;
		}catch(Exception E)
		{
			mDbVersion = 8;
			mFullDbVersion = "8";
			return 8;
		}
	}


	/**
	 * True only when dba_users has a row for the name whose EDITIONS_ENABLED is Y in any case, and
	 * no row gives false. The name is bound as given, so its case must match the stored user name.
	 * On failure it sets exit code 1, queues the message and stack trace, and rethrows.
	 */
	public boolean isUserEditionEnabled(String p_schema_name) throws Exception
	{
		boolean	lIsEditionEnabled = false;
		StringBuffer lQuery = new StringBuffer("SELECT EDITIONS_ENABLED");
		lQuery.append(" FROM dba_users");
		lQuery.append(" WHERE  USERNAME=:1 ");


		PreparedStatement 	lPreStmt = null;
		ResultSet 	lResultSet = null;

		try
		{
			lPreStmt = getAppsConnection().prepareStatement(lQuery.toString());
			lPreStmt.setString(1,p_schema_name);
			lResultSet = lPreStmt.executeQuery();
			if(lResultSet.next()) {
				if ("Y".equalsIgnoreCase(lResultSet.getString(1)))
					lIsEditionEnabled = true;
				else
					lIsEditionEnabled = false;
			}
		}
		catch(Exception e)
		{
			setExitCode(1);
			addLogMessages("Exception occured while checking user edition enabling","Exception");
			addLogMessages(e.getMessage(),"Exception");
			StringWriter eSW = new StringWriter();
			e.printStackTrace(new PrintWriter(eSW));
			addLogMessages(eSW.toString(), "Exception");
			throw e;
		}
		finally
		{
			if (lResultSet != null)
				lResultSet.close();
			if (lPreStmt != null)
				lPreStmt.close();
		}
		return  lIsEditionEnabled;		
	}
		
	
	/**
	 * Lists the upper-cased column names of pTableName owned by the upper-cased schema user,
	 * queried over the apps connection, with the table name bound as given. A query failure
	 * returns the columns gathered so far, possibly none, instead of throwing; only an error while
	 * closing can still escape.
	 */
	public Vector<String> getTableColumnsFromDB(String pTableName) throws Exception
	{
		StringBuffer lQuery = new StringBuffer("SELECT UPPER(COLUMN_NAME)");
		String 		lColumn_Name = null;
		int count = 0;
		Vector lColumnNames = new Vector();
		lQuery.append(" FROM DBA_TAB_COLUMNS");
		lQuery.append(" WHERE TABLE_NAME = :1 ");
		lQuery.append(" AND OWNER = :2");

		Connection 	lConn = getAppsConnection();
		PreparedStatement 	lPreStmt = null;
		ResultSet 	lResultSet = null;

		try
		{
			lPreStmt = lConn.prepareStatement(lQuery.toString());
			lPreStmt.setString(1,pTableName);
			lPreStmt.setString(2,getSchemaUserName().toUpperCase());
			lResultSet = lPreStmt.executeQuery();
			while (lResultSet.next())
			{
				lColumn_Name = lResultSet.getString(1);
				lColumnNames.addElement(lColumn_Name);
				count++;
			}
		}
		catch(Exception ex)
		{
			return lColumnNames;
		}
		finally
		{
			if (lResultSet != null)
				lResultSet.close();
			if (lPreStmt != null)
				lPreStmt.close();
		}
		
		return lColumnNames;
	}
	
	public boolean inPrepareMode()
	{
		return prepareMode;
	}
	
	/**
	 * Sets binary sort order for the session. Any failure is ignored, and the statement is still
	 * closed in finally.
	 */
	public void alterSessionNlsSort(Connection pConn) throws Exception
	{
		PreparedStatement 	lPreStmt = null;

		String lQuery = "alter session set NLS_SORT = BINARY";
		
		try 
		{	
				lPreStmt = pConn.prepareStatement(lQuery);
				lPreStmt.execute();
		}
		catch (Exception exc)
		{
			 return;
		}
		finally
		{
			if (lPreStmt != null)
				lPreStmt.close();
		}
	}

	public void setPatchingMode(String pPatchingMode)
	{
		mPatchingMode = pPatchingMode;
	}
	public String getPatchingMode() {return mPatchingMode;}

	/**
	 * Callers turn this on; addLogMessages turns it off again after a failed database write.
	 */
	public void setWriteErrorLogsToDB(boolean pWriteErrorLogsToDB)
	{
		mWriteErrorLogsToDB = pWriteErrorLogsToDB;
	}

	boolean getWriteErrorLogsToDB()
	{
		return mWriteErrorLogsToDB;
	}

	/**
	 * Prints the prompt to standard output and reads the password from the system console without
	 * echo, so it requires an interactive console.
	 */
	String getPassword(String user_name)
	{
		System.out.print("\nEnter "+user_name+" password:");
		Console cons = System.console();
		char[] passwd = cons.readPassword();
		return new String(passwd);
	}
}
