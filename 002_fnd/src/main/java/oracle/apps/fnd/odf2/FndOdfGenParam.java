/*
 * Reads name=value command-line arguments for an XDF generator, opens a JDBC connection as the
 * APPS user, and resolves the target database object so later code can read the results through
 * getters. The constructor drives everything. It stores the raw option values, normalises the
 * protocol and connect string, and connects. It then fills in whatever was not given (application
 * short name, schema, object type, file name) by querying the data dictionary and the FND
 * application tables, and finally checks that the object, the XSL directory and any base partition
 * exist. The check and lookup methods share state through fields: they read mObjectName,
 * mSchemaUserName and mAppsUserName and may rewrite them, so they depend on the constructor's
 * order. Failures are thrown as outHeader() plus a message plus usageNote(), or are first
 * collected in retMessages and then folded into the thrown text.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.AWXML.AW;
import oracle.AWXML.AWConnection;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;

/**
 * Holds one run's options and the resolved identity of the object. An instance is usable only once
 * its constructor returns without throwing: at that point mAppsConnection is open and mMode and
 * mFileName are set. The credentials, connect string, schema name and connections are static, so
 * every instance shares them.
 */
public class FndOdfGenParam
{
	public static final String RCS_ID = "$Header: FndOdfGenParam.java 120.14.12020000.13 2015/12/04 08:16:15 builduser ship $";
    /**
     * Fixed slot numbers for the options. The parsing below matches each argument by key prefix
     * rather than by position, so the order of arguments does not decide what they mean.
     */
    static final int mAppsUserNamepos    = 0;
    static final int mAppsPasswordpos    = 1;
    static final int mProtocolpos        = 2;
    static final int mConnectStringpos   = 3;
    static final int mModepos            = 4;
    static final int mAppShortNamepos    = 5;
    static final int mObjectNamepos      = 6;
    static final int mFileNamepos        = 7;
    static final int mXslFileDirpos      = 8;
    static final int mDeferModepos       = 9;
    static final int mDataSecVPDPos		 = 10;

    /**
     * Schema that owns the object. The constructor resolves it, and many check methods overwrite
     * it, for example setting it to the APPS user when the dictionary row they find is owned by
     * that user. Because it is static, every instance sees the last value written.
     */
    private static String mSchemaUserName = null;
  	/**
  	 * Defaults used when apps_schema or apps_pwd is absent. A user name from the command line is
  	 * upper-cased; a password is kept exactly as typed.
  	 */
  	private static String mAppsUserName   = "APPS";
	private static String mAppsPassword   = "APPS";
	/**
	 * After the constructor normalises it, this is THIN or OCI8. getConnection uses it to choose
	 * the JDBC URL prefix.
	 */
	private static String mProtocol       = "THIN";
	private static String mConnectString  = null;
    /**
     * Lower-case object type. It stays null until object_type is given or getAppShortNameFromDb or
     * getModeFromDb derives it from the dictionary.
     */
    private static String mMode           = null;
    private static String mObjectName     = null;
	/**
	 * Original synonym name, saved when populateTableNameFromSynm swaps mObjectName for the table
	 * behind it. It stays null otherwise.
	 */
	private static String mLogicalName    = null;
    private static String mAppShortName   = null;
    private static String mOShortName     = null;
    private static String mFileName       = null;
    /**
     * Both default to the string "no". The constructor logs a warning when deferred stays "no"
     * while dropcr has been set to something else.
     */
    private static String mDeferMode      = "no";
    private static String mDropCr         = "no";
	/**
	 * Payload type of a queue table (OBJECT, for example), recorded by checkValidQTable or
	 * isObjQTable. When it is OBJECT, the constructor requires TYPEAPPSHORTNAME.
	 */
	private String mQueueType             = null;
    private static Connection mSchemaConnection = null;
    private static Connection mAppsConnection   = null;
    /**
     * Reasons added by lookup methods when they return false, null or a sentinel value. The
     * constructor joins them with lineSeparator into the text of the exception it throws.
     */
    private Vector retMessages			  = new Vector();
    /**
     * Trigger and policy include lists, stored upper-case. A value of ALL leaves the field null;
     * any other list is stored with a trailing comma added.
     */
    private String mIncludeTrigger        = null;
    private String mIncludePolicy         = null;
    /**
     * Either N, or a list ending in the default sequence name <object>_S. See the INCLUDESEQUENCE
     * branch and the default the constructor sets after connecting.
     */
    private String mIncludeSequence       = null;
    /**
     * Application short name of the owner of a type. It comes from TYPEAPPSHORTNAME, or is derived
     * by checkValidQTable or checkValidQueue from the owner of the payload type or queue table.
     */
    private String mTypeAppShortName      = null;
	private static String mLogFile        = null;
	private static String mXslDir         = null;
	/**
	 * Informational lines for the caller to print. The banner is the first entry; validation may
	 * add warnings after it.
	 */
	private Vector mLogMessages           = new Vector();
	private int mExitCode = 0; 
	private boolean mActualSNameFlag      = false;
	/**
	 * Maps an upper-cased column name to its default value text, parsed from
	 * custom_defval=col1=v1;col2=v2.
	 */
	private Hashtable mCustomDefVal       = new Hashtable();
	private static String lineSeparator = (String) System.getProperty("line.separator");
	/**
	 * Defining query of the materialized view, set by checkValidMview. compareCase searches it for
	 * each spelling of each dependency.
	 */
	private String mViewQuery             = null;

	/**
	 * Parallel vectors filled by populateTab, one entry per object the materialized view depends
	 * on. They hold the object name, its owner, and the owner's application short name, which is
	 * null when the owner maps to no application.
	 */
	private Vector mTabNameVec            = new Vector();
	private Vector mOwnerVec              = new Vector();
	private Vector mAppShortVec           = new Vector();
	/**
	 * Parallel to finalTabNameVec. For each dependency that is kept, it holds the comma-joined
	 * codes 1 to 4 of the name spellings found in the view query.
	 */
	private Vector mCaseVec               = new Vector();
	/**
	 * Dependencies actually referenced in the view query, built by compareCase. finalTabNameVec,
	 * finalOwnerVec and finalParamPos grow together. finalAppShortVec holds distinct short names,
	 * and the synonym checks also append to it. finalParamPos gives each table's 1-based position
	 * in finalAppShortVec, stored as a string.
	 */
	private Vector finalTabNameVec        = new Vector();
	private Vector finalOwnerVec          = new Vector();
	private Vector finalAppShortVec       = new Vector();
	private Vector finalParamPos          = new Vector();

	private boolean mAppMode              = true;
	private String mObsoleteList = null;
	/**
	 * Defaults to NO. Any other FROMPERL value switches usageNote and usageNoteDUP to the
	 * script-style usage text.
	 */
	private String mFromPerl = "NO";
	private String mPolObjName = null;
	private String mPolObjOwner = null;
	/**
	 * Set from data_sec_vpd. When true, checkValidView requires the view to select from an
	 * unqualified name that is an existing synonym.
	 */
	private boolean mDataSecVPD         = false;
	private String mBasePartition = null;
	/**
	 * Kept exactly as given, with a default of "0". It is not checked as a number here.
	 */
	private String mApplyObjectVersion = "0";
	/**
	 * Y/N flags. COMMENTS_ONLY, CHANGE_PARTITION and IGNORE_PARTITION_ERR each reject any value
	 * other than Y or N, after upper-casing it.
	 */
	private String mCommentOnly = "N";
	private String mChangePartition = "N";
	private String mIgnorePartitionErr = "N";
	/**
	 * Analytic workspace named by AW_NAME. checkValidDimension and checkValidCube look up the
	 * object inside it.
	 */
	private String mAWName = null;
	private String mDimensionName = null;
	private String mCubeName = null;
	/**
	 * When true, the APPS password is read from the console as soon as PROMPT_PASSWORD=Y is
	 * parsed.
	 */
	private boolean mPromptPassword = false;
	/**
	 * Static flag. It stays Y unless PERSISTENT_DEPENDENCIES is NO or N.
	 */
	private static String persistent_dependencies = "Y";
	/**
	 * Only PUBLIC_TABLE=N or NO sets this to N, and only OVERWRITE_PK=Y or YES sets mOverwritePK
	 * to Y. Any other value leaves the default in place.
	 */
	private String mPublicTable = "Y";
	private String mOverwritePK = "N";


/* Parses the name=value command line parameters and validates them
 * against the database.
 */
	FndOdfGenParam(String[] arguments) throws SQLException, Exception
	{
		// defaultCase is never cleared, so the loop visits every argument. An argument that
		// matches no key is ignored without any message.
		boolean defaultCase = true;
	    // Counts only the nine core keys: the connection keys, object_type, owner_app_shortname,
	    // object_name, xdf_filename and xsl_directory. The optional flags do not increment it, so
	    // a call with only optional flags still fails the check after the loop.
	    int pCount = 0; // parameter count
		for (int i = 0; ( i < arguments.length && (defaultCase == true));i++)
	    {
			// Keys are matched by a case-insensitive prefix of the whole argument and tested in
			// this order, so the first branch that matches wins. For example, any argument
			// starting with APPS_SCHEMA is handled here, whatever follows the prefix.
			if (arguments[i].toUpperCase().startsWith("APPS_SCHEMA") == true)
	        {
  			    try {
                    pCount++;
			        // StringTokenizer splits on every '='. The first token is the key, and the
			        // value is the text up to the next '=', so apps_schema=abc=x yields ABC. A
			        // missing value makes nextToken throw, which is reported as an invalid user
			        // name.
			        StringTokenizer st = new StringTokenizer(arguments[i], "=");
                    st.nextToken();
                    mAppsUserName = ((st.nextToken()).toString()).toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid Apps UserName" +"\n\n"+ usageNote());
				}
            }
			
			else if (arguments[i].toUpperCase().startsWith("APPS_PWD") == true)
	        {
				try {
                    pCount++;
			        StringTokenizer st = new StringTokenizer(arguments[i], "=");
                    st.nextToken();
                    mAppsPassword = (st.nextToken()).toString();
                	} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid Apps Passward" +"\n\n"+ usageNote());
                }
			}
			
			else if (arguments[i].toUpperCase().startsWith("JDBC_PROTOCOL") == true)
	        {
			   try {
                    pCount++;
			        StringTokenizer st = new StringTokenizer(arguments[i], "=");
                    st.nextToken();
                    mProtocol = (st.nextToken()).toString().toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid Protocol" +"\n\n"+ usageNote());
                }
			}
			
			else if (arguments[i].toUpperCase().startsWith("JDBC_CONN_STRING") == true)
	        {
			   try {

                    pCount++;
                    // split at the first '=' only, the connect string itself may contain '=' and spaces
                    int start = arguments[i].indexOf("=");
                    // With no '=' at all, indexOf returns -1 and the whole argument becomes the
                    // connect string. For example, jdbc_conn_string=host:1521:SID gives
                    // host:1521:SID.
                    mConnectString = arguments[i].substring(start+1); 
                    
                	} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid Connect String" +"\n\n"+ usageNote());
                }
			}
			
			else if (arguments[i].toUpperCase().startsWith("OBJECT_TYPE") == true)
	        {
			   try {
                    pCount++;
			        StringTokenizer st = new StringTokenizer(arguments[i], "=");
                    st.nextToken();
                    // Lower-cased so later code can compare against exact literals; the condition
                    // below lists every accepted type. The exception thrown for an unknown type
                    // passes through the catch block unchanged.
                    mMode = (st.nextToken()).toString().toLowerCase();
                    if (!mMode.equals("table") && !mMode.equals("index") && !mMode.equals("view") && !mMode.equals("qtable") && !mMode.equals("type") && !mMode.equals("sequence") && !mMode.equals("synonym") && !mMode.equals("context") && !mMode.equals("mview")  && !mMode.equals("mviewlog") && !mMode.equals("queue")  && !mMode.equals("policy") && !mMode.equals("aw")  && !mMode.equals("dimension") && !mMode.equals("cube") && !mMode.equals("trigger"))
                    {
						throw new Exception(outHeader() + "\nSpecify a Valid Object Type." +
								"\n\nValid choices for OBJECT_TYPE are : table, index, view, mview, qtable, queue, mviewlog, trigger, sequence, type, aw, dimension, cube.\n "+ usageNote());
                  
                    } // end if
				} catch (Exception e) {
					  throw e;
                }
			}
			
			else if (arguments[i].toUpperCase().startsWith("OWNER_APP_SHORTNAME") == true)
	        {
			   try {
                    pCount++;
			        StringTokenizer st = new StringTokenizer(arguments[i], "=");
                    st.nextToken();
                    mAppShortName = (st.nextToken()).toString().toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid Owner App ShortName" +"\n\n"+ usageNote());
                }
			}
			
				
			else if (arguments[i].toUpperCase().startsWith("OBJECT_NAME") == true)
	        {
			   try {
                    pCount++;
			        StringTokenizer st = new StringTokenizer(arguments[i], "=");
                    st.nextToken();
                    // Upper-cased before it is bound in every dictionary query that follows. A
                    // trailing % is kept, because the trigger and sequence checks use it with
                    // LIKE.
                    mObjectName = (st.nextToken()).toString().toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid Object Name" +"\n\n"+ usageNote());
                }
			}
			
    		else if (arguments[i].toUpperCase().startsWith("XDF_FILENAME") == true)
			{
			    try {
                        pCount++;
    			        StringTokenizer st = new StringTokenizer(arguments[i], "=");
                        st.nextToken();
                        mFileName = new String((st.nextToken()).toString());
                    } catch (Exception e) {
					     throw new Exception(outHeader() + "\nSpecify a Valid Xdf FileName" +"\n\n"+ usageNote());
                    }
            }

    		else if (arguments[i].toUpperCase().startsWith("XSL_DIRECTORY") == true)
			{
			    try {
                        pCount++;
    			        StringTokenizer st = new StringTokenizer(arguments[i], "=");
                        st.nextToken();
                        mXslDir = new String((st.nextToken()).toString());
                    } catch (Exception e) {
					     throw new Exception(outHeader() + "\nSpecify a Valid XSL Directory" +"\n\n"+ usageNote());
                    }
            }

            else if (arguments[i].toUpperCase().startsWith("OSHORTNAME") == true)
            {
			   try {
			        StringTokenizer st = new StringTokenizer(arguments[i], "=");
                    st.nextToken();
                    // Lower-cased, unlike the other short names. It is checked against
                    // fnd_application only when the validation path needs an owning application.
                    mOShortName = (st.nextToken()).toString().toLowerCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid owning Application Short Name"+usageNote());
                }
			}

		else if (arguments[i].toUpperCase().startsWith("DEFERRED") == true)// deferred is optional
			{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					// Kept with its case as typed. The constructor later compares it with mDropCr
					// ignoring case.
					mDeferMode = new String((st.nextToken()).toString());
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid DEFERRED list [deferred=<all|list>]"+usageNote());
              }
        }

		else if (arguments[i].toUpperCase().startsWith("DROPCR") == true)
			{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mDropCr = new String((st.nextToken()).toString());
				} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid DROPCR LIST" +"\n\n"+ usageNote());
                }
        }
		else if (arguments[i].toUpperCase().startsWith("LOGFILE") == true)
			{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mLogFile = new String((st.nextToken()).toString());
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid Logfile [logfile=<name>]"+usageNote());
                }
        }
		else if (arguments[i].toUpperCase().startsWith("CUSTOM_DEFVAL") == true)
			{
				try {
    		        // Everything after the first '=' is the list. Each ';'-separated phrase is
    		        // split at its own first '=', so STATUS=A;QTY=0 stores STATUS to A and QTY to
    		        // 0. A phrase without '=' makes substring throw, which is reported as an
    		        // invalid clause.
    		        int start = arguments[i].indexOf("=");
		            String fullName = arguments[i].substring(start+1, arguments[i].length());
				  	StringTokenizer st = new StringTokenizer(fullName, ";");
					while (st.hasMoreTokens())
					{
						String phrase = (String) st.nextToken();
						String strName = phrase.substring(0,phrase.indexOf("="));
						String strDef = phrase.substring(phrase.indexOf("=")+1,phrase.length());
						// Column keys are upper-cased, so a later phrase for the same column, in
						// any case, replaces the earlier one.
						mCustomDefVal.put(strName.toUpperCase(), strDef);
                    }
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid Custom Default Clause"+usageNote());
              }
        }
		else if (arguments[i].toUpperCase().startsWith("INCLUDETRIGGERS") == true)
			{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					String	strTrigger  = new String((st.nextToken()).toString().toUpperCase());
					// ALL leaves mIncludeTrigger null. Any other list is stored with a trailing
					// comma, so T1,T2 becomes T1,T2, (with a comma at the end).
					if (!strTrigger.equals("ALL"))
					    mIncludeTrigger = strTrigger + ",";
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid Include Trigger List"+usageNote());
               }
        }
		else if (arguments[i].toUpperCase().startsWith("TYPEAPPSHORTNAME") == true)
			{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mTypeAppShortName = new String((st.nextToken()).toString().toUpperCase());
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid Application Short Name of Type owner"+usageNote());
                }
        }
		else if (arguments[i].toUpperCase().startsWith("OBSOLETE") == true)// obsolete is optional
		{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mObsoleteList = (st.nextToken()).toString().toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid obsolete list"+usageNote());
        	    }
        }
		else if (arguments[i].toUpperCase().startsWith("FROMPERL") == true)// fromPerl is optional
		{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mFromPerl = (st.nextToken()).toString().toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid obsolete list"+usageNote());
        	    }
        }
		else if (arguments[i].toUpperCase().startsWith("INCLUDESEQUENCE") == true)
			{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					// Unless the value is N, the default sequence <object>_S is appended. Only the
					// first 28 characters of the object name are used, so the added name is at
					// most 30 characters. mObjectName is read here, so object_name must come
					// earlier on the command line; if it is still null, the exception is reported
					// as an invalid list.
					mIncludeSequence  = new String((st.nextToken()).toString().toUpperCase()).toUpperCase();
					if (!mIncludeSequence.equals("N"))
					{
						if (mObjectName.length() > 28)
						    mIncludeSequence = mIncludeSequence + "," + (mObjectName.substring(0,28))+"_S";
						else
						    mIncludeSequence = mIncludeSequence + "," + mObjectName+"_S";
					}
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid Include Sequence List"+usageNote());
                }
        }
        else if (arguments[i].toUpperCase().startsWith("DATA_SEC_VPD") == true) {
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					// Only Y, YES or y enable the option; any other text, including yes or Yes,
					// leaves it false.
					String option  = new String((st.nextToken()).toString());
					if (option.equals("Y") || option.equals("YES") || option.equals("y"))
					    mDataSecVPD = true;
					else
						mDataSecVPD = false;

				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a valid option for data_sec_vpd : "+" data_sec_vpd=<Y/N> "+usageNote());
                }
            }
		 else if (arguments[i].toUpperCase().startsWith("INCLUDEPOLICY") == true)
			{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					String	strPolicy  = new String((st.nextToken()).toString().toUpperCase());
					// Same rule as includetriggers: ALL leaves the list null, and any other value
					// gets a trailing comma.
					if (!strPolicy.equals("ALL"))
					    mIncludePolicy = strPolicy + ",";
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid Include Policy List"+usageNote());
               }
        }
		else if (arguments[i].toUpperCase().startsWith("POLOBJNAME") == true)
		{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mPolObjName = (st.nextToken()).toString().toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid Policy object Name" +usageNote());
        	    }
        }
		else if (arguments[i].toUpperCase().startsWith("POLOBJOWNER") == true)
		{
				try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mPolObjOwner = (st.nextToken()).toString().toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid Policy object owner"+usageNote());
        	    } 
        }
		else if (arguments[i].toUpperCase().startsWith("BASE_PARTITION") == true)
			{
			   try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mBasePartition = (st.nextToken()).toString().toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid Base Partition" +"\n\n"+ usageNote());
           	    }
			} 
		else if (arguments[i].toUpperCase().startsWith("APPLY_DBVERSION") == true)
			{
			   try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mApplyObjectVersion = (st.nextToken()).toString();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid Object Database version" +"\n\n"+ usageNote());
           	    }
			} 
		else if (arguments[i].toUpperCase().startsWith("COMMENTS_ONLY") == true)
			{
			   try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					// Upper-cased first, so y and n are accepted too. The inner throw is caught by
					// the enclosing catch, which throws the same message again.
					mCommentOnly = (st.nextToken()).toString().toUpperCase();
					if (mCommentOnly.equals("Y") || mCommentOnly.equals("N"))
					{
						// Success. Do nothing
					}
					else
					{
					  		throw new Exception(outHeader() + "\nSpecify a Valid comment only option (Y/N) " +"\n\n"+ usageNote());
						
					}
				} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid comment only option (Y/N) " +"\n\n"+ usageNote());
           	    }
			} 
	
		else if (arguments[i].toUpperCase().startsWith("CHANGE_PARTITION") == true)
			{
			   try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mChangePartition = (st.nextToken()).toString().toUpperCase();
					if (mChangePartition.equals("Y") || mChangePartition.equals("N"))
					{
						// Success. Do nothing
					}
					else
					{
					  		throw new Exception(outHeader() + "\nSpecify a Valid Change Partition option (Y/N) " +"\n\n"+ usageNote());
						
					}
				} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid Change Partition option (Y/N) " +"\n\n"+ usageNote());
           	    }
			} 
		else if (arguments[i].toUpperCase().startsWith("IGNORE_PARTITION_ERR") == true)
			{
			   try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mIgnorePartitionErr = (st.nextToken()).toString().toUpperCase();
					if (mIgnorePartitionErr.equals("Y") || mIgnorePartitionErr.equals("N"))
					{
						// Success. Do nothing
					}
					else
					{
					  		throw new Exception(outHeader() + "\nSpecify a Valid Ignore Partition Error option (Y/N) " +"\n\n"+ usageNote());
						
					}
				} catch (Exception e) {
					  throw new Exception(outHeader() + "\nSpecify a Valid Ignore Partition Error option (Y/N) " +"\n\n"+ usageNote());
           	    }
			} 
		else if (arguments[i].toUpperCase().startsWith("PERSISTENT_DEPENDENCIES") == true)
			{
			   try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					// Only NO or N change the static default. Any other value, Y included, leaves
					// it as Y.
					String option = (st.nextToken()).toUpperCase();
					if ("NO".equals(option) || "N".equals(option)) {
						persistent_dependencies = "N";
					}
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid persistent dependencies option" + "\n\n" + usageNote());
           	    }
			} 
		else if (arguments[i].toUpperCase().startsWith("AW_NAME") == true)
			{
			   try {
					StringTokenizer st = new StringTokenizer(arguments[i], "=");
					st.nextToken();
					mAWName = (st.nextToken()).toString().toUpperCase();
				} catch (Exception e) {
					  throw new Exception(outHeader() + "Specify a Valid AW Object Name" +usageNote());
        	    } 
        }
		else if (arguments[i].toUpperCase().startsWith("PUBLIC_TABLE") == true)
		{
		   try {
				StringTokenizer st = new StringTokenizer(arguments[i], "=");
				st.nextToken();
				String option = (st.nextToken()).toUpperCase();
				if ("NO".equals(option) || "N".equals(option)) {
					mPublicTable = "N";
				}
			} catch (Exception e) {
				  throw new Exception(outHeader() + "Specify a Valid Public Table option" + "\n\n" + usageNote());
       	}
		}
		else if (arguments[i].toUpperCase().startsWith("OVERWRITE_PK") == true)
		{
		   try {
				StringTokenizer st = new StringTokenizer(arguments[i], "=");
				st.nextToken();
				String option = (st.nextToken()).toUpperCase();
				if ("YES".equals(option) || "Y".equals(option)) {
					mOverwritePK = "Y";
				}
			} catch (Exception e) {
				  throw new Exception(outHeader() + "Specify a Valid overwrite_PK option" + "\n\n" + usageNote());
       	}
		}		
		else if (arguments[i].toUpperCase().startsWith("PROMPT_PASSWORD") == true)
		{
		   try {
			StringTokenizer st = new StringTokenizer(arguments[i], "=");
				st.nextToken();
				String option = (st.nextToken()).toUpperCase();
				if ("YES".equals(option) || "Y".equals(option)) {
					mPromptPassword = true;
				}
			} catch (Exception e) {
				  throw new Exception(outHeader() + "Specify valid PROMPT_PASSWORD option" + "\n\n" + usageNote());
       	}			
			// Runs only after the flag has been parsed successfully. The password typed at the
			// prompt replaces any apps_pwd value, whichever of the two came first among the
			// arguments.
			try { 
				if(mPromptPassword)	     {
										getPipedPassword();
				}
			}
			catch (Exception e) {
				  throw new Exception(outHeader() + "Exception occurred when accepting passwords from buffer" + "\n\n");
       	}		
		}
     } // end for

     // No core key was recognised at all. Arguments carrying only optional flags end up here too.
     if (pCount == 0) {
		    throw new Exception(outHeader() + "No parameters have been specified. " + usageNote());
         }


/* Check if all the mandatory parameters are specified
 * the user has to specify the jdbc connect string, object name (of the primary table)
 * for which the xdf needs to be extracted and the xsl directory
 */


	if ((mConnectString == null))
	{
        // The mandatory keys are checked in this order, so only the first missing one is reported.
        throw new Exception(outHeader()+"JDBC_CONN_STRING is a mandatory parameter. Please provide the jdbc connect string"+usageNote());
	}
    else if (mObjectName == null)
    {
        throw new Exception(outHeader()+"OBJECT_NAME is a mandatory parameter. Please provide the Object Name"+usageNote()); 
	}
    else if (mXslDir == null)
    {
        throw new Exception(outHeader()+"XSL_DIRECTORY is a mandatory parameter. Please provide the xsl file directory"+usageNote());
	 }

    // The banner becomes the first log line. Any warnings added later follow it.
    addLogMessages(outHeader());

	// normalise the JDBC protocol
	if (mProtocol.trim().equals(""))
	{
	  // Any value other than THIN or OCI8 stops the constructor here, so getConnection only ever
	  // sees one of those two.
	  throw new Exception(outHeader()+"JDBC_PROTOCOL=<thin/oci8>] must not be blank. Please provide a proper JDBC driver type, valid values are THIN and OCI8"+usageNote());
	}
	else if (mProtocol.toUpperCase().equals("THIN"))
	{
	  mProtocol = "THIN";
	}
	else if (mProtocol.toUpperCase().equals("OCI8"))
	{
	  mProtocol = "OCI8";
	}
	else
	{
	  throw new Exception(outHeader()+"Invalid JDBC driver type for JDBC_PROTOCOL. Valid values are THIN or OCI8"+usageNote());
	}

    
	// remove "" from the mConnectString, if present
	if (mConnectString.startsWith("\""))
	{
        // Keeps the text between the first character and the last double quote. A quoted Net8
        // descriptor therefore loses its enclosing quotes, and anything after the last quote is
        // dropped.
        int last = mConnectString.lastIndexOf("\"");
	    mConnectString = mConnectString.substring(1, last);
	}
	
	// open the APPS connection used by all lookups
	mAppsConnection = getConnection("apps");

	// Default when includesequence was not given: <object>_S, with the name cut to 28 characters.
	// A 35-character name keeps its first 28 characters plus _S. This uses the name as given,
	// before any synonym is resolved below.
	if (mIncludeSequence == null)
	{
		if (mObjectName.length() > 28)
			mIncludeSequence = (mObjectName.substring(0,28))+"_S";
		else
			mIncludeSequence = mObjectName+"_S";
	}

	// Policies are handled first because checkValidPolicy also fills mSchemaUserName and
	// mAppShortName. The short-name resolution below then skips policies.
	if (mMode != null && mMode.equals("policy"))
	{
		if (checkValidPolicy() == false)
		{
			// A generic message is used only when checkValidPolicy recorded no reason of its own.
			if (retMessages.size() == 0)
				retMessages.addElement("The policy does not exist in the target database : "+mObjectName);
			String message = "";
			for (int i = 0; i < retMessages.size(); i++)
			{
				message = message+retMessages.elementAt(i)+lineSeparator;
			}
			throw new Exception(outHeader() + message + usageNote());
		}
	}

	// resolve a synonym that points to a global temporary table
	if(isTableGTT())
	{
		// Runs before the short-name lookup so the dictionary queries that follow use the base
		// table name. mLogicalName keeps the synonym name.
		populateTableNameFromSynm();
	}

	// derive the application short name from the database when it was not given
	if (mAppShortName == null)
	{
		// Returns null when the owner maps to no application, "-1" when the name matches more than
		// one object, and "-2" when it matches none. It may also set mSchemaUserName and mMode as
		// side effects.
		mAppShortName = getAppShortNameFromDb();
		String message = "";
		for (int i = 0; i< retMessages.size();i++)
			{
			   message = message+ retMessages.elementAt(i)+lineSeparator;
            }
		if (mAppShortName == null)
		{
        	throw new Exception(outHeader()+ message +"\nPlease provide owner_app_shortname parameter. " +usageNote());
        }
        else if (mAppShortName.equals("-1")) {
        	throw new Exception(outHeader()+ message +usageNote());
		}
		else if (mAppShortName.equals("-2")) {
			throw new Exception(outHeader() + message + usageNote());

		}
    } else if (!(mMode != null && mMode.equals("policy")) && !(mMode == null && mSchemaUserName != null)){
		// When a short name is given, its schema is resolved, except for policies and for the case
		// where no type was given but a schema is already known. A short name equal to the APPS
		// user means the object lives in APPS and is filed under FND.
		if (mAppShortName.equalsIgnoreCase(mAppsUserName))
		{
			mSchemaUserName = mAppsUserName;
			mAppShortName = "FND";
		}
		else if (mAppShortName.equalsIgnoreCase("APPS_NE")){
            mSchemaUserName = "APPS_NE";
		}
		else if ((mSchemaUserName = checkAppShortName()) == null)
		{
	  		// checkAppShortName() maps the short name to an application id and then to its
	  		// installed Oracle user. null means the short name is unknown or has no installation
	  		// row.
	  		throw new Exception(outHeader()+ " Please enter a valid application short name. "+mAppShortName+"  is not a valid application short name.\n"+usageNote());
		}
	}


    // Reached only when object_type was not given and no earlier lookup derived it.
    if (mMode == null)
	{
		mMode = getModeFromDb();
		String message = "";
		for (int i = 0; i < retMessages.size();i++)
		{
			message = message+ retMessages.elementAt(i)+lineSeparator;
		}
        if (mMode == null)
		{
			throw new Exception(outHeader()+ message +"\nPlease provide owner_app_shortname parameter. " +usageNote());
        }
	}
    // Validated again because the value may now come from the database rather than from
    // object_type.
    if (!(mMode.equals("table") || mMode.equals("index") || mMode.equals("view") || mMode.equals("synonym") || mMode.equals("qtable") || mMode.equals("type") || mMode.equals("context")|| mMode.equals("sequence") || mMode.equals("mview") || mMode.equals("mviewlog") || mMode.equals("queue") || mMode.equals("policy") || mMode.equals("aw") || mMode.equals("dimension")|| mMode.equals("cube") || mMode.equals("trigger")))
    {
        throw new Exception(outHeader() +"Valid choices for OBJECT_TYPE are : table, "+
			"index, view, mview, qtable, context, queue, mviewlog and trigger, sequence, type, synonym, aw, dimension, cube\n "+ usageNote());
	}

    // Builds a default file name from the object name, lower-cased. MVIEWLOG adds _MLOG, so XX_T
    // gives xx_t_mlog. A trigger or sequence pattern ending in % drops the % and adds the type, so
    // the trigger pattern XX_ORD% gives xx_ord_trigger.
    if (mFileName == null || mFileName.length() == 0)
	{
         if (mMode.toUpperCase().equals("MVIEWLOG")){
              mFileName = new String (mObjectName+"_MLOG");
         }
         else if (mMode.toUpperCase().equals("TRIGGER") && mObjectName.endsWith("%"))
         {
              int l =	mObjectName.length();
              mFileName = new String ((mObjectName.substring(0,l-1)) +"_"+mMode.toUpperCase().trim());
         }
         else if (mMode.toUpperCase().equals("SEQUENCE") && mObjectName.trim().endsWith("%"))
         {
              int l =	mObjectName.length();
              mFileName = new String ((mObjectName.substring(0,l-1)) +"_"+mMode.toUpperCase().trim());
         }
		 else
			  mFileName = new String(mObjectName);

          mFileName = mFileName.toLowerCase();
     }
    	
	// check for validity of object name
	if (checkIfObjectValid() == false)
	{
		// checkIfObjectValid dispatches on mMode to a dictionary check, which may also switch
		// mSchemaUserName to the APPS user. If the check recorded no reason, a generic message is
		// built. Context objects get a hint, because checkValidContext only searches the APPS
		// schema.
		if (retMessages.size() == 0)
		{
           StringBuffer errMsg = new StringBuffer(outHeader());
           errMsg.append("Object ").append(mObjectName);
           errMsg.append("(").append(getMode()).append(")");
           errMsg.append(" does not exist in the specified schema. ");
           errMsg.append("If the Object exists, ");
		    if (getMode().equals("context"))
		    {
                errMsg.append("please check the schema name of the package involved in context. ");
								errMsg.append("Context using packages created in APPS schema only are supported ");
		    }
			else
            {
                errMsg.append("please check the application short name and object_type : "+mObjectName);
            }		
			errMsg.append(usageNote());
            throw new Exception(errMsg.toString());
        }
        else 
        {
	        String message = "";
	        for(int i = 0; i < retMessages.size(); i++)
		    {
				message = message+retMessages.elementAt(i)+lineSeparator;
            }
		    throw new Exception(outHeader() + message);
        }
    }
	else 
	{
		// When the flag is set, OSHORTNAME must name a registered application. The flag is cleared
		// afterwards.
		if (mActualSNameFlag  == true)
		{
			if (mOShortName == null)
			{
				throw new Exception("If the object is created in the APPS schema then param OSHORTNAME is mandatory"+usageNote());
			}
			else
			{
			    if (checkAppShortName(mOShortName) == false)
			    {
					throw new Exception(outHeader() + "Specify a Valid owning Application Short Name"+usageNote());
			    }
		  	}
            // reset the actual schema flag
		    mActualSNameFlag = false;
        }
    }

    // check for existance of xsl directory
	File xslDirName = new File(mXslDir);
	// Only existence is tested, so a plain file with that name also passes.
	if (!xslDirName.exists())
	{
	    throw new Exception(outHeader()+ "Invalid XSL file directory \n"+usageNote());
    }

	// SYSTEM, SYS, APPS_NE and the APPS user are accepted without a lookup. Any other value must
	// be a registered application short name.
	if (mTypeAppShortName != null)
	{
		if (!(mTypeAppShortName.equalsIgnoreCase("SYSTEM") || mTypeAppShortName.equalsIgnoreCase("SYS")
			  || mTypeAppShortName.equalsIgnoreCase("APPS_NE") || mTypeAppShortName.equalsIgnoreCase(mAppsUserName)))
		{
			if (checkAppShortName(mTypeAppShortName) == false)
			{
				throw new Exception(outHeader() + "Specify a Valid Application Short Name of Type owner"+usageNote());
			}
		}
    } // end if (mTypeAppShortName != null)
    
	// Warns when deferred stays at its default "no" while dropcr was set to something else, for
	// example dropcr=XX_FK with no deferred argument.
	if ((mDeferMode.equalsIgnoreCase(mDropCr)) == false &&
		(mDeferMode.equals("no")))
	{
		addLogMessages("Warning: Indexes have not been deferred, but dropCr constraints parameter has not been specified.");
		addLogMessages("Usually both are set in conjuction");
		addLogMessages("Please make sure that these flags have been set properly to have the required result");
    }

    // the user has to specify the application short name of the queue payload type
	if (mQueueType != null && mQueueType.equalsIgnoreCase("OBJECT") && mTypeAppShortName == null)
	{
		throw new Exception("If queue payload type is OBJECT, then TYPEAPPSHORTNAME is mandatory parameter "+ usageNote());
    }
	// A base partition is verified only for tables. For other object types the value is passed on
	// without a check.
	if (mMode.equals("table"))
    {
	    if (mBasePartition != null)
	    {
		    if (checkValidPartition() != true)
		    {
			    throw new Exception(outHeader()+ "The specified base partition doesn't exists."+usageNote());
		    }
    	}
    }		
    }

public  String getConnectString() {
	return mConnectString;
}

public String getSchemaUserName() {
	return mSchemaUserName;
}

public String getPolObjName() {
	return mPolObjName;
}


public String getAppsUserName() {
	return mAppsUserName;
}

public String getAppsPassword() {
	return mAppsPassword;
}

/**
 * Returns the field itself, so callers share and can change this same table.
 */
public Hashtable getCustomDefVal() {
	return mCustomDefVal;
}

public void addLogMessages(String str) {
    mLogMessages.addElement(str);
}

/**
 * Replaces the vector with a new one. A reference obtained earlier from getLogMessages keeps the
 * old lines.
 */
public void initLogMessages() {
	mLogMessages = new Vector();
}

public int getExitCode() {
	return mExitCode;
}

public String getTypeAppShortName() {
	return mTypeAppShortName;
}

public String getObsoleteList() {
	return mObsoleteList;
}

public void setExitCode(int n) {
	this.mExitCode = n;
}

public String getBasePartition() {
	return mBasePartition;
}
public String getApplyObjectVersion() {
	return mApplyObjectVersion;
}

public String getCommentOnly() {
	return mCommentOnly;
}

public String getChangePartition() {
	return mChangePartition;
}

public String getIgnorePartitionErr() {
	return mIgnorePartitionErr;
}
public String getAWName() {
	return mAWName;
}
public String getDimensionName() {
	return mDimensionName;
}
public String getCubeName() {
	return mCubeName;
}
/*
  The following routine opens a connection with the APPS credentials
 */
    
private Connection getConnection(String label) throws Exception
{
    Connection lConnection = null;

	// Always connects with the APPS credentials, whatever the label; the label only names the
	// account in the error text.
	String sAppsUserName  = mAppsUserName; 
	String sAppsPassword = mAppsPassword;

	try {

		// Registers the Oracle driver on every call. DriverManager then resolves jdbc:oracle URLs
		// through it.
		DriverManager.registerDriver(new OracleDriver());

    	// The connect string is appended after the @, so host:1521:SID becomes
    	// jdbc:oracle:thin:@host:1521:SID, or the oci8 form when the protocol is OCI8.
    	if ((mProtocol.equals("OCI8")))
	    {
            lConnection = DriverManager.getConnection ("jdbc:oracle:oci8:@"+mConnectString, sAppsUserName, sAppsPassword);
	    } else {
	        lConnection = DriverManager.getConnection ("jdbc:oracle:thin:@"+mConnectString, sAppsUserName, sAppsPassword);
	  	}

        return lConnection;

    } catch (Exception e) {
			// The driver's own message is appended directly after the label text, with no
			// separator.
			throw new Exception("Unable to get the database connection using "+label+" username/password" + e.getMessage());
    }	
}

public Connection getAppsConnection()
{
    return mAppsConnection;
}

public String getMode() {
    return mMode;
}

public String getObjectName() {
    return mObjectName;
}

public String getAppShortName() {
    return mAppShortName;
}

public String getOShortName() {
    return mOShortName;
}

public String getFileName() {
    return mFileName;
}

public String getDeferMode() {
	return mDeferMode;
}

public boolean isDataSecVPD() {
	return mDataSecVPD;
}

public String getDropCr() {
	return mDropCr;
}

public String getLogFile()
{
	return mLogFile;
}

public String getXslDir()
{
	return mXslDir;
}

public String getIncludeTrigger()
{
    return mIncludeTrigger;
}

public String getIncludePolicy()
{
    return mIncludePolicy;
}

public String getIncludeSequence()
{
    return mIncludeSequence;
}

public Vector getLogMessages()
{
    return mLogMessages;
}

/**
 * Filled by compareCase during materialized-view validation, and empty for other object types.
 * finalAppShortVec is the exception: the synonym checks also append to it.
 */
public Vector getfinalTabNameVec() {
    return finalTabNameVec;
}

public Vector getfinalOwnerVec() {
    return finalOwnerVec;
}

public Vector getfinalAppShortVec() {
    return finalAppShortVec;
}

public Vector getfinalParamPosVec() {
    return finalParamPos;
}
public Vector getCaseNotVec() {
    return mCaseVec;
}


public void closeConnection() throws Exception
{
	// Closes the shared static APPS connection. Every check method obtains its statements from
	// that connection, so they cannot run after this call.
	mAppsConnection.close();
}

public boolean getAppMode()
{
   return mAppMode;
}

/*
 *  checkIfObjectValid
 *  this routine queries the appropriate system table to check for existance of the object
 */
	public boolean checkIfObjectValid() throws Exception
{
    // For a table that the resolved schema marks as temporary, mObjectName is first swapped for
    // the table behind an APPS synonym of the same name. The existence check then runs on the
    // resulting name.
    if (mMode.equals("table"))
	{
        /* a temporary table may be reached through a synonym */
        if (checkTempTable())
			populateTableNameFromSynm();
		return(checkValidTable());
	}
	else if (mMode.equals("qtable"))
	{
        return(checkValidQTable());
	}
	else if (mMode.equals("index"))
	{
        return(checkValidIndex());
	}
	else if (mMode.equals("mview"))
	{
        return(checkValidMview());
	}
	else if (mMode.equals("mviewlog"))
	{
        return(checkValidMviewLog());
	}
	else if (mMode.equals("view"))
	{
        return(checkValidView());
	}
    else if (mMode.equals("sequence"))
	{
        return(checkValidSequence());
	}
	else if (mMode.equals("trigger"))
	{
        return(checkValidTrigger());
	}
	else if (mMode.equals("type"))
	{
        return(checkValidType());
	}
	else if (mMode.equals("queue"))
	{
        return(checkValidQueue());
	}
	else if (mMode.equals("synonym"))
	{
       return(checkValidSynonym());
	}
	else if (mMode.equals("context"))
	{
	   return(checkValidContext());
	}
	else if (mMode.equals("policy"))
	{
	   // Policies were already validated by checkValidPolicy in the constructor, so no query is
	   // made here.
	   return(true);
	}
	else if (mMode.equals("aw"))
	{
	   return(checkValidAW());
	}
	else if (mMode.equals("dimension"))
	{
	   return(checkValidDimension(mObjectName));
	}
	else if (mMode.equals("cube"))
	{
	   return(checkValidCube(mObjectName));
	}
	return false;
}

public boolean isTableGTT() throws Exception
{
	// Two steps. First, find an APPS-owned synonym with the object's name; then ask dba_tables
	// whether the synonym's target is temporary. No synonym, or a target that is not temporary,
	// gives false.
	String query = "select table_name,table_owner from dba_synonyms where synonym_name = :1 and owner = :2 ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		
		tempconn = getAppsConnection();
		String table_name = null, table_owner = null;
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mAppsUserName.toUpperCase());
		ResultSet lTRs = pstmt.executeQuery();
		if(lTRs.next()) {
			table_name = lTRs.getString(1);
			table_owner = lTRs.getString(2);
		}
		// The first cursor and statement are closed here because pstmt is reused for the second
		// query. The finally block only closes the last ones.
		lTRs.close();
		pstmt.close();
		if(table_name != null && table_owner != null)
		{
			query = "select temporary from dba_tables where  table_name = :1 and owner = :2 ";
			pstmt = tempconn.prepareStatement(query);
			pstmt.setString(1,table_name);
			pstmt.setString(2,table_owner);
    		lRs = pstmt.executeQuery();
			// When dba_tables has no row, next() is false and getString is never called, so the
			// method returns false instead of failing.
			if(lRs.next() && lRs.getString(1).equalsIgnoreCase("Y"))
				return true;
			else
				return false;
		}
		else
			return false;
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

/*
 *	checkValidTable
 *
 */
	public boolean checkValidTable() throws Exception
{
	// Searches both the resolved schema and the APPS schema. If the row found is owned by APPS,
	// mSchemaUserName is switched to the APPS user so later steps use that owner. Most of the
	// check methods below follow the same pattern.
	String query = "select owner from dba_tables where  table_name = :1 and owner IN  (:2,:3) ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);
       	lRs = pstmt.executeQuery();
        	
       	if (lRs.next())
		{
			if (lRs.getString(1).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			return(true);
        }
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

/**
 * Replaces the object name by the table behind the APPS synonym of that name.
 */
	public void populateTableNameFromSynm() throws Exception
{
	String	strQuery = "select table_name from dba_synonyms where synonym_name = :1 and owner = :2 ";
	PreparedStatement pstmt = null;
	Connection sysConnection = null;
    String table_name = null;
    ResultSet rs = null;  

    try {
		sysConnection = getAppsConnection();
		pstmt = sysConnection.prepareStatement(strQuery);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mAppsUserName.toUpperCase());
		rs = pstmt.executeQuery();
		// When there is no synonym, or its target is null, mObjectName and mLogicalName stay
		// unchanged.
		if(rs.next()) {
			table_name = rs.getString(1);
			if(table_name != null)
			{
				mLogicalName = new String(mObjectName);
				mObjectName  = new String(table_name);
			}
		}
	} catch (Exception e) {
		throw e;
	} finally {
		if (rs != null)
			rs.close();
		if (pstmt != null)
			pstmt.close();
	} // end finally
} 
public boolean checkTempTable() throws Exception
{
	String query = "select temporary from dba_tables where  table_name = :1 and owner = :2 ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mSchemaUserName.toUpperCase());
       	lRs = pstmt.executeQuery();
		// Starts as an empty string, so a missing row reads as not temporary instead of causing a
		// null access.
		String temporary = "";
       	if (lRs.next())
			temporary = lRs.getString(1);
		if(temporary.equalsIgnoreCase("Y"))
				return(true);
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}
/*
 *	checkValidQTable
 *
 */
	public boolean checkValidQTable() throws Exception
{
	// The third column is the owner part of the payload type name, the text before the first '.'.
	// For example, XX.MSG_T gives XX.
	String query = "select type, owner, substr(object_type,1,(instr(object_type,'.',1,1)-1)) type_owner from dba_queue_tables where  queue_table = :1 and owner IN (:2,:3) ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);
       	lRs = pstmt.executeQuery();
       	if (lRs.next())
        {
        	mQueueType= lRs.getString(1);
			if (mQueueType.trim().equals("OBJECT"))
			{
				// SYS, SYSTEM and the APPS user are kept as owner names. Any other owner is mapped
				// to its application short name, which may come back null.
				if (lRs.getString(3).trim().equalsIgnoreCase("SYS") || lRs.getString(3).trim().equalsIgnoreCase("SYSTEM") || lRs.getString(3).trim().equalsIgnoreCase(mAppsUserName))
					mTypeAppShortName = lRs.getString(3).trim();
				else
					mTypeAppShortName = getAppNameFromOwner(lRs.getString(3).trim());
			}
			if (lRs.getString(2).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			return(true);
        }
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

	public boolean checkValidType() throws Exception
{
	// SYSTEM is searched as well. A type owned by SYSTEM or by the APPS user makes that owner the
	// schema.
	String query = "select owner from dba_types where  type_name = :1 and owner IN (:2,:3,:4) ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);
		pstmt.setString(4,"SYSTEM");
       	lRs = pstmt.executeQuery();
       	if (lRs.next())
        {
			String type_owner = ((lRs.getString(1)).trim());

            if (type_owner.equalsIgnoreCase(mAppsUserName) || type_owner.equals("SYSTEM")) 
				mSchemaUserName = type_owner;
			return(true);
        }
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

	public boolean checkValidQueue() throws Exception
{
	// Joins the queue to its queue table by name to learn the table's owner. That owner becomes
	// mTypeAppShortName: kept as is for the APPS user, and mapped to a short name otherwise.
	String query = "select a.owner owner, b.owner table_owner from dba_queues a, dba_queue_tables b where a.name = :1 and a.owner IN(:2,:3)  and a.queue_table=b.queue_table";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);
       	lRs = pstmt.executeQuery();
       	if (lRs.next())
        {
   			if (lRs.getString(1).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			mTypeAppShortName = (lRs.getString(2)).trim();
			if (!(mTypeAppShortName.equals(mAppsUserName)))
				mTypeAppShortName = getAppNameFromOwner((lRs.getString(2)).trim());
			return(true);
        }
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

	public boolean checkValidView() throws Exception
{
	String query = "select owner, text from dba_views where  view_name = :1 and owner IN (:2,:3) ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);
       	lRs = pstmt.executeQuery();
        	
       	if (lRs.next())
		{
			if (lRs.getString(1).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			// With data_sec_vpd, the view text must select from an unqualified name that is a
			// synonym in the schema, in APPS or PUBLIC. checkValidSynonym also records that
			// synonym's application short name.
			if (isDataSecVPD()) {
				String strSynName = getBaseObjectNameFromViewText(lRs.getString(2));
				// null means the FROM target was qualified or could not be read. Any reason is
				// already in retMessages or in the log.
				if (strSynName == null) { 
					return (false);
				}
				if (!checkValidSynonym(strSynName)) {
					retMessages.addElement("A vaild synonym name is not involved in the view");
					return(false);
				} else {
					return(true);
				}
			} else {
			return(true);
			}
		}
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

public boolean checkValidSynonym() throws Exception
{
    // The scalar subquery maps the synonym's target owner to the lowest application id installed
    // under that Oracle user and returns its short name. PUBLIC synonyms are accepted as well.
    StringBuffer lsql = new StringBuffer("select ds.OWNER, ");
    lsql.append("(select application_short_name from ");
    lsql.append("fnd_application where application_id in ");
    lsql.append("( select min(application_id) from ");
    lsql.append("fnd_product_installations fp, fnd_oracle_userid fo ");
    lsql.append("where fo.oracle_username = ds.table_owner ");
    lsql.append("and   fo.oracle_id = fp.oracle_id )) ");
    lsql.append(" from DBA_SYNONYMS ds ");
    lsql.append(" where SYNONYM_NAME = :1 and OWNER in (:2,:3,'PUBLIC') ");
   PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
        tempconn = getAppsConnection();
        pstmt = tempconn.prepareStatement(lsql.toString());
        pstmt.setString(1,mObjectName);
        pstmt.setString(2,mSchemaUserName.toUpperCase());
        pstmt.setString(3,mAppsUserName);
        lRs = pstmt.executeQuery();
        if (lRs.next())
        {
            if (lRs.getString(1).equals(mAppsUserName))
                mSchemaUserName = mAppsUserName;
            String strAppName = lRs.getString(2);
            // A target owner with no application is recorded as lower-case "apps", unlike the
            // upper-case "APPS" that compareCase records.
            if (strAppName == null)
                finalAppShortVec.addElement("apps");
            else
                finalAppShortVec.addElement(strAppName);
            return(true);
        }
        else
            return(false);
    }
    catch (Exception e) {
            throw e;
    }
    finally
    {
        if (lRs != null)
            lRs.close();
        if (pstmt != null)
            pstmt.close();
    } // end finally
}

public boolean checkValidSynonym(String strSynName) throws Exception
{
    // Same query as the no-argument form, but for a name taken from view text, which is
    // upper-cased before binding.
    StringBuffer lsql = new StringBuffer("select ds.OWNER, ");
    lsql.append("(select application_short_name from ");
    lsql.append("fnd_application where application_id in ");
    lsql.append("( select min(application_id) from ");
    lsql.append("fnd_product_installations fp, fnd_oracle_userid fo ");
    lsql.append("where fo.oracle_username = ds.table_owner ");
    lsql.append("and   fo.oracle_id = fp.oracle_id )) ");
    lsql.append(" from DBA_SYNONYMS ds ");
    lsql.append(" where SYNONYM_NAME = :1 and OWNER in (:2,:3,'PUBLIC') ");
   PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
        tempconn = getAppsConnection();
        pstmt = tempconn.prepareStatement(lsql.toString());
        pstmt.setString(1,strSynName.toUpperCase());
        pstmt.setString(2,mSchemaUserName.toUpperCase());
        pstmt.setString(3,mAppsUserName);
        lRs = pstmt.executeQuery();
        if (lRs.next())
        {
            if (lRs.getString(1).equals(mAppsUserName))
                mSchemaUserName = mAppsUserName;
            String strAppName = lRs.getString(2);
            if (strAppName == null)
                finalAppShortVec.addElement("apps");
            else
                finalAppShortVec.addElement(strAppName);
            return(true);
        }
        else
            return(false);
    }
    catch (Exception e) {
            throw e;
    }
    finally
    {
        if (lRs != null)
            lRs.close();
        if (pstmt != null)
            pstmt.close();
    } // end finally
}

    public boolean checkValidSequence() throws Exception
{
	// LIKE lets a % pattern in the object name match several sequences; a single match is enough
	// to pass. The owner of the first row returned decides the schema.
	String query = "select sequence_owner from dba_sequences where  SEQUENCE_NAME LIKE :1 and SEQUENCE_OWNER IN  (:2,:3) ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);
       	lRs = pstmt.executeQuery();
        	
        if (lRs.next()) {
			if (lRs.getString(1).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			return(true);
        } else
        	return(false);
	} catch (Exception e) {
			throw e;
	} finally {
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

	public boolean checkValidTrigger() throws Exception
{
	// LIKE lets a % pattern match a set of triggers, in line with the file name the constructor
	// derives for such patterns.
	String query = "select owner from dba_triggers where  TRIGGER_NAME LIKE :1 and OWNER IN (:2,:3) ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);
       	lRs = pstmt.executeQuery();
        if (lRs.next())
		{
			if (lRs.getString(1).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			return(true);
        }
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

	public boolean checkValidIndex() throws Exception
{
	// Domain indexes are excluded, so such an index fails validation.
	String query = "select owner from dba_indexes where  index_name = :1 and owner IN (:2,:3)  and index_type <> 'DOMAIN'";

    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName.toUpperCase());
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);
       	lRs = pstmt.executeQuery();
        if (lRs.next())
		{
			if (lRs.getString(1).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			return(true);
        }
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}
public boolean checkValidMview() throws Exception {
	// Reads the defining query into mViewQuery and sets the schema before calling populateTab and
	// loadFinalVec, because both depend on those values.
	String query = "select compile_state, STALENESS, build_mode, query, owner from dba_mviews where mview_name = :1 and owner IN (:2,:3) ";
	PreparedStatement pstmt = null;
	Connection tempconn = null;
	ResultSet lRs = null;

	try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1, mObjectName);
		pstmt.setString(2, mSchemaUserName.toUpperCase());
		pstmt.setString(3, mAppsUserName);
		lRs = pstmt.executeQuery();

		if (lRs.next()) {
			String strState = lRs.getString(1);
			String strStale = lRs.getString(2);
			lRs.getString(3);
			mViewQuery = lRs.getString(4);
			if (lRs.getString(5).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			 // A materialized view that is not VALID still passes. Only warnings, including its
			 // staleness, are logged.
			 if (!strState.equalsIgnoreCase("VALID")) {
				addLogMessages("The compile state of the materialized view "+mObjectName+" is not Valid");
				addLogMessages("Please make sure that the definition of the materialized view is correct");
   			    addLogMessages("Staleness of "+mObjectName+" is "+strStale);
			 } // end if strState !=..
			 populateTab();
		     loadFinalVec();
			 return (true);
		} // end if
		 else
			return (false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
} // end checkValid..

public boolean checkValidAW() throws Exception
{
	String query = "select owner from all_aws where  aw_name = :1 and owner = :2 ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;
	// Analytic workspaces are only looked for in the APPS schema, so the schema is set to the APPS
	// user before the query, whatever the result.
	mSchemaUserName = mAppsUserName;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mAppsUserName);
       	lRs = pstmt.executeQuery();
       	if (lRs.next())
		{
			if (lRs.getString(1).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			return(true);
        }
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

public boolean checkValidDimension(String dimName) throws Exception
{
    AWConnection awConn = null;
	mSchemaUserName = mAppsUserName;

    try 
    {
		// Opens an analytic workspace session with the APPS credentials and connect string, then
		// reads the definitions of mAWName. Any exception is reported as not found instead of
		// being propagated.
		awConn = new AWConnection(mAppsUserName,mAppsPassword,mConnectString);
		if (AW.readAWDefinitions(awConn,mAWName).findDimension(dimName) == null)
			return(false);
		else
			return(true);
	}
	catch (Exception e) {
		return(false);
	}	
}

public boolean checkValidCube(String cubeName) throws Exception
{
    AWConnection awConn = null;
	mSchemaUserName = mAppsUserName;

    try 
    {
		// Same approach as checkValidDimension, but searches for a cube.
		awConn = new AWConnection(mAppsUserName,mAppsPassword,mConnectString);
		if (AW.readAWDefinitions(awConn,mAWName).findCube(cubeName) == null)
			return(false);
		else
			return(true);
	}
	catch (Exception e) {
		return(false);
	}	
}

private void loadFinalVec() {
	StringBuffer str = new StringBuffer();
		// For each dependency, tries four spellings, each tagged with a code: 1 is OWNER.NAME, 2
		// is "OWNER"."NAME", 3 is "OWNER".NAME and 4 is OWNER."NAME". compareCase keeps only the
		// spellings that appear in the view query.
		for (int l=0;l<mTabNameVec.size();l++) {
		str = new StringBuffer(mOwnerVec.elementAt(l).toString());
		str.append(".");
		str.append(mTabNameVec.elementAt(l).toString());
        compareCase(str.toString(),"1",l);
		str = new StringBuffer("\"");
		str.append(mOwnerVec.elementAt(l).toString());
		str.append("\".\"");
		str.append(mTabNameVec.elementAt(l).toString());
		str.append("\"");
        compareCase(str.toString(),"2",l);
		str = new StringBuffer("\"");
		str.append(mOwnerVec.elementAt(l).toString());
		str.append("\".");
		str.append(mTabNameVec.elementAt(l).toString());
        compareCase(str.toString(),"3",l);
		str = new StringBuffer(mOwnerVec.elementAt(l).toString());
		str.append(".");
		str.append("\"");
		str.append(mTabNameVec.elementAt(l).toString());
		str.append("\"");
        compareCase(str.toString(),"4",l);
	} // end for
} // end loadFinal..

private void compareCase(String queryStr, String compareStr, int l){
	int indexVal = 0;
	// Case-insensitive substring search for the spelling in the view query. A spelling that is not
	// found changes nothing.
	if (mViewQuery.toUpperCase().indexOf(queryStr.toString().toUpperCase()) != -1) {
		// Entries are keyed by table name alone. mCaseVec grows in step with finalTabNameVec, so
		// the same index addresses both.
		if ((indexVal = finalTabNameVec.lastIndexOf(mTabNameVec.elementAt(l).toString())) == -1) {
			mCaseVec.addElement(compareStr);
			finalTabNameVec.addElement(mTabNameVec.elementAt(l).toString());
			finalOwnerVec.addElement(mOwnerVec.elementAt(l).toString());
			// Each distinct short name is stored once, and finalParamPos records its 1-based
			// position. For example, dependencies owned by XX, XX and an unmapped owner give the
			// short names [XX, APPS] and the positions 1, 1, 2.
			if (mAppShortVec.elementAt(l) != null) {
				if ((indexVal = finalAppShortVec.lastIndexOf(mAppShortVec.elementAt(l).toString())) == -1) {
					finalAppShortVec.addElement(mAppShortVec.elementAt(l).toString());
					finalParamPos.addElement(finalAppShortVec.size()+"");
				} else
					finalParamPos.addElement((indexVal+1)+"");
				} else {
				// A null short name is recorded as APPS and shares one slot with any other
				// unmapped owner.
				if ((indexVal = finalAppShortVec.lastIndexOf("APPS")) == -1) {
					finalAppShortVec.addElement("APPS");
					finalParamPos.addElement(finalAppShortVec.size()+"");
				} else
					finalParamPos.addElement((indexVal+1)+"");
			}
		} else {
            // The table is already kept, so this spelling's code is appended; code 1 followed by
            // code 2 becomes "1,2".
            if (!compareStr.equals(mCaseVec.elementAt(indexVal).toString())) {
				String strQCS = mCaseVec.elementAt(indexVal).toString()+","+compareStr;
				mCaseVec.removeElementAt(indexVal);
				mCaseVec.insertElementAt(strQCS,indexVal);
			 } // end if !compareStr..
		} // end else
	} // end if query != -1
}
private void populateTab() throws Exception {
	StringBuffer mTabQuery     = new StringBuffer();
	// Reads SYS dependency tables. It finds the summary object of the materialized view by owner
	// (:1) and name (:2), then lists each object it depends on, with that object's owner and the
	// owner's application short name.
	mTabQuery.append("select b.name, c.name , ");
	mTabQuery.append("(select application_short_name from ");
	mTabQuery.append("fnd_application where application_id in ");
	mTabQuery.append("( select min(application_id) from ");
	mTabQuery.append("fnd_product_installations fp, fnd_oracle_userid fo ");
	mTabQuery.append("where fo.oracle_username = c.name ");
	mTabQuery.append("and   fo.oracle_id = fp.oracle_id )) ");
	mTabQuery.append("from ");
	mTabQuery.append("sys.sumdep$ a, sys.obj$ b, sys.user$ c where ");
	mTabQuery.append("a.p_obj# = b.obj# and  ");
	mTabQuery.append("b.owner# = c.user# and ");
	mTabQuery.append("a.sumobj# = (select s.obj# from sys.sum$ s, ");
	mTabQuery.append("sys.obj$ o, sys.user$ u ");
	mTabQuery.append("where s.obj# = o.obj# ");
	mTabQuery.append("and u.user# = o.owner# ");
	mTabQuery.append("and u.name = :1 ");
	mTabQuery.append("and o.name = :2) ");

	PreparedStatement pstmt = null;
    ResultSet lRs = null;
	try {
		Connection tempconn = getAppsConnection();

		pstmt = tempconn.prepareStatement(mTabQuery.toString());
		pstmt.setString(1,mSchemaUserName.toUpperCase());
		pstmt.setString(2,mObjectName);
		lRs = pstmt.executeQuery();
		// Rows are appended to the three vectors in lockstep, which loadFinalVec relies on when it
		// reads them by the same index.
		while (lRs.next()) {
			mTabNameVec.addElement(lRs.getString(1));
			mOwnerVec.addElement(lRs.getString(2));
			mAppShortVec.addElement(lRs.getString(3));
		}
	} catch (Exception e) {
        	throw e;
	}
    finally
    {
    	if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

public boolean checkValidMviewLog() throws Exception
{
	// Matches on the master table name, so object_name for a mviewlog is the master's name, and
	// the default file name adds _MLOG to it.
	String query = "select log_owner from dba_mview_logs where  master = :1 and log_owner in (:2,:3) ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);
       	lRs = pstmt.executeQuery();
       	if (lRs.next())
		{
    		if (lRs.getString(1).equals(mAppsUserName))
				mSchemaUserName = mAppsUserName;
			return(true);
        }
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

public boolean checkValidContext() throws Exception
{
    // Only finds contexts whose package schema is the APPS user.
    String query = "select namespace from dba_context where  namespace = :1 and schema = :2 ";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);
		pstmt.setString(2,mAppsUserName);
       	lRs = pstmt.executeQuery();
        	
       	if (lRs.next())
			return(true);
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

/** This routine checks for validity of whether a policy exists on a table or not.
 *  Note that the schema name of the table is retrieved here as well.
 */
public boolean checkValidPolicy() throws Exception
{

	StringBuffer query = new StringBuffer("select  ");
	query.append("  object_owner, ");
	query.append("( select count(*) from dba_policies b ");
	query.append("where b.policy_name = a.policy_name ");
	query.append("and  b.pf_owner = a.pf_owner ), ");
	query.append("object_name ");
	query.append("from dba_policies a ");
	query.append("where a.policy_name = :1 ");

	// The optional filters add the :2 and :3 placeholders only when the matching parameter was
	// given. Binding below follows the same conditions.
	if (mPolObjName != null)
	    query.append(" and a.object_name = :2 ");
	if (mPolObjOwner != null)
	    query.append(" and a.object_owner = :3 ");

    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query.toString());

		pstmt.setString(1,mObjectName);

		if (mPolObjName != null)
  			pstmt.setString(2,mPolObjName);
		if (mPolObjOwner != null)
  			pstmt.setString(3,mPolObjOwner);

       	lRs = pstmt.executeQuery();

		// Only the first matching row is read, and its object owner becomes the schema.
		if (lRs.next())
		{
			mSchemaUserName = lRs.getString(1);

			// check app short name
			if (mSchemaUserName.equals("SYS") || mSchemaUserName.equals("SYSTEM")
				|| mSchemaUserName.equals(mAppsUserName))
			{
				// SYS, SYSTEM and APPS owners default the short name to FND unless one was already
				// given. Other owners always take the mapped short name, replacing any given
				// value.
				if (mAppShortName == null)
					mAppShortName = "FND";
			}
			else
			{
				mAppShortName = getAppNameFromOwner(mSchemaUserName);
			}

			if (mAppShortName == null)
			{
		        retMessages.addElement("Unable to get application short name for the given object name");
			    return(false);
			}

			// The count spans all objects of the policy, so a given polObjName settles the object.
			if (mPolObjName == null && !((lRs.getString(2)).equals("1")))
			{
			  retMessages.addElement("The policy exists on multiple objects");
			  retMessages.addElement("Please specify the polObjName/polObjSchema parameter");
			  return(false);
			} else {
			    // The object name is taken from the row, so later steps know which object the
			    // policy is on even when polObjName was not given.
			    mPolObjName = lRs.getString(3);
				return(true);
			}

		} // end if
		else
			return(false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

/*
 *  This routine is called to get the schema name from app shortname
 *  For this it queries the fnd_application system table
 */
	public String checkAppShortName() throws Exception
{
	String query = "select x.application_id from fnd_application x  where  x.APPLICATION_SHORT_NAME = :1  ";
    PreparedStatement pstmt = null;
    Connection sysConnection = null;
    ResultSet lRs = null;
	int applId = 0;

    try {
		sysConnection = getAppsConnection();
		pstmt = sysConnection.prepareStatement(query);
		pstmt.setString(1,mAppShortName.toUpperCase());
       	lRs = pstmt.executeQuery();
		// Two steps: the short name gives an application id, then getSchemaName maps that id to
		// its installed Oracle user. The result is null if the short name is not registered, and
		// also when no installation row exists.
		if (lRs.next())
		{
			applId = lRs.getInt(1);
			String schemaName = getSchemaName(applId);
			return (schemaName);
		}
		else
			return (null);

	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

	public boolean checkAppShortName(String strName) throws Exception
{
	String query = "select x.application_id from fnd_application x  where  x.APPLICATION_SHORT_NAME = :1  ";
    PreparedStatement pstmt = null;
    Connection sysConnection = null;
    ResultSet lRs = null;

    try {
		sysConnection = getAppsConnection();
		pstmt = sysConnection.prepareStatement(query);
		pstmt.setString(1,strName.toUpperCase());
       	lRs = pstmt.executeQuery();
        // Only tests registration in fnd_application. The name is upper-cased before binding, so
        // the case used on the command line does not matter.
        if (lRs.next())
		{
				return (true);
		}
		else
			return (false);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

public String getSchemaName(int applId) throws Exception 
{
	String query;
	query = "select oracle_username from fnd_product_installations x, fnd_oracle_userid y where x.APPLICATION_ID = :1  and y.ORACLE_ID = x.ORACLE_ID ";
    PreparedStatement pstmt = null;
    Connection sysConnection = null;
    ResultSet lRs = null;

    try {

		sysConnection = getAppsConnection();
		pstmt = sysConnection.prepareStatement(query);
		pstmt.setInt(1,applId);
       	lRs = pstmt.executeQuery();
        // If the application has several installation rows, only the first one returned is used.
        if (lRs.next())
		{
			return (lRs.getString(1));
        }
		else
			return (null);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

	public String getAppNameFromOwner(String owner) throws Exception
{
	// APPS_NE is answered without a query. Otherwise the lowest application id installed under the
	// owner decides, and null means no installation uses that owner.
	if(owner.equalsIgnoreCase("APPS_NE")) return("APPS_NE");
    StringBuffer query = new StringBuffer("select application_short_name from ");
    query.append("fnd_application where application_id in ");
    query.append("( select min(application_id) from ");
    query.append("fnd_product_installations fp, fnd_oracle_userid fo ");
    query.append("where fo.oracle_username = :1 ");
    query.append("and   fo.oracle_id = fp.oracle_id )");
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query.toString());
		pstmt.setString(1,owner);
       	lRs = pstmt.executeQuery();
       	if (lRs.next())
		{
			return (lRs.getString(1));
        }
		else
			return (null);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally

}


	public String getModeFromDb() throws Exception
{
    StringBuffer query = new StringBuffer();
    query.append("select ");
    query.append(" object_type, owner from dba_objects where ");
    query.append(" object_name = :1 and object_type in  ");
    // Candidate rows are objects of the listed types, excluding APPS_MRC, owned by the resolved
    // schema, the APPS user, SYS or SYSTEM. They are ordered by type name, so MATERIALIZED VIEW
    // sorts before TABLE.
    query.append(" ('MATERIALIZED VIEW','VIEW','TABLE','SEQUENCE','CONTEXT','TRIGGER','QUEUE','TYPE','INDEX')");
	query.append(" and owner not in ('APPS_MRC') ");
	query.append(" and owner IN (:2,:3,'SYS','SYSTEM') ");
	query.append(" order by object_type ");

    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;
	int numRows1 = 0;

    try {
		tempconn = getAppsConnection();
	    String strType = null;
	    String strOwner = null;

		pstmt = tempconn.prepareStatement(query.toString());
		pstmt.setString(1,mObjectName);
		// mSchemaUserName is bound as is, without upper-casing. If it is still null, only the APPS
		// user, SYS and SYSTEM can match.
		pstmt.setString(2,mSchemaUserName);
		pstmt.setString(3,mAppsUserName);

		lRs = pstmt.executeQuery();
        	
		while (lRs.next())
		{
			 // A second row after a counted one makes the name ambiguous, so null is returned with
			 // a message.
			 if (numRows1 >= 1)
			 {
				retMessages.addElement("Unable to get unique owner/type for the given object name : "+mObjectName);
				return (null);
			 }
             strType  = lRs.getString(1);
             strOwner = lRs.getString(2);
			 if (strOwner.equals("SYS") || strOwner.equals("SYSTEM") || strOwner.equals(mAppsUserName))
			     mSchemaUserName = strOwner;
                          
			 // A materialized view row sets the mode without being counted. A following TABLE row
			 // of the same name therefore does not make the result ambiguous: rows MATERIALIZED
			 // VIEW then TABLE give mview with one counted row.
			 if (strType.equals("MATERIALIZED VIEW"))
			     mMode = "mview";
		     else if (strType.equals("TABLE"))
			 {
			     // A TABLE that is also a queue table becomes qtable; isObjQTable may also reset
			     // mSchemaUserName to the queue table's owner.
			     if (isObjQTable())
				     mMode = "qtable";
                 else
				 {
				     if (mMode == null)
				        {mMode = "table";}
                 }		  
          		 numRows1++;
			 }
			 else if (strType.equals("VIEW"))
			 {
                 mMode = "view";
				 numRows1++;
             }
			 else if (strType.equals("SEQUENCE"))
			 {
                 mMode = "sequence";
				 numRows1++;
             }
			 else if (strType.equals("TRIGGER"))
			 {
                 mMode = "trigger";
				 numRows1++;
             }
			 else if (strType.equals("QUEUE"))
			 {
                 mMode = "queue";
				 numRows1++;
             }

			 else if (strType.equals("TYPE"))
			 {
                 mMode = "type";
				 numRows1++;
             }

			 else if (strType.equals("INDEX"))
			 {
                 mMode = "index";
				 numRows1++;
             }
			 else if (strType.equals("CONTEXT"))
			 {
                 mMode = "context";
				 numRows1++;
             }
			 else if (strType.equals("AW"))
			 {
                 mMode = "aw";
				 numRows1++;
             }
			 else if (strType.equals("DIMENSION"))
			 {
                 mMode = "dimension";
				 numRows1++;
             }
			 else if (strType.equals("CUBE"))
			 {
                 mMode = "cube";
				 numRows1++;
             }

		} // end while


		// No counted row, so the object is reported as missing and null is returned.
		if (numRows1 == 0)
		{
			retMessages.addElement("The object Name does not exist in the target database : "+mObjectName);
			return (null);
		}

		return (mMode);
    }
    catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}


	public String getAppShortNameFromDb() throws Exception {

    StringBuffer query = new StringBuffer("select ");
	// The query depends on mMode. For aw, all_aws is searched by name only. For dimension and
	// cube, APPS is returned with no query at all. Otherwise dba_objects is searched by name and
	// by the type bound to :2, or by a fixed list of types when the mode is unknown or is
	// mviewlog.
	if (mMode != null && mMode.trim().equalsIgnoreCase("aw")) {
          query.append(" aw_name, owner from all_aws where ");
          query.append(" aw_name = :1 ");
	} else if (mMode != null && (mMode.trim().equalsIgnoreCase("dimension") || mMode.trim().equalsIgnoreCase("cube"))) {
	      return("APPS");
	}
	else {
          query.append(" object_type, owner from dba_objects where ");
          query.append(" object_name = :1 and object_type ");
          if ( (mMode == null) || mMode.length() == 0)
		      query.append(" in ('MATERIALIZED VIEW','VIEW','TABLE','SEQUENCE','TRIGGER','QUEUE','TYPE','INDEX','CONTEXT')");  
          else
          {
             if (mMode.trim().equalsIgnoreCase("mviewlog"))
		     {
		         query.append("in ('TABLE', 'MATERALIZED VIEW')");
		     }
		     else
		     {
				 query.append(" = :2");
		     }
	      }
	  query.append(" and owner not in ('APPS_MRC') ");
	  query.append(" order by object_type ");
     }

    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;
	int numRows1 = 0;
    boolean hasMview = false;

    try {
		tempconn = getAppsConnection();
	    String strType = null;
	    String strOwner = null;

		pstmt = tempconn.prepareStatement(query.toString());
		pstmt.setString(1,mObjectName);
		
		// Maps the lower-case mode to the dictionary object type for :2, with qtable searched as
		// TABLE. For aw and mviewlog the query has no :2, and none is bound.
		if (mMode != null && mMode.length() > 0)
		{		
          	if (mMode.trim().equalsIgnoreCase("mview"))
				pstmt.setString(2, "MATERIALIZED VIEW");
			else if (mMode.trim().equalsIgnoreCase("view"))
				pstmt.setString(2, "VIEW");
			else if (mMode.trim().equalsIgnoreCase("table"))
				pstmt.setString(2, "TABLE");
			else if (mMode.trim().equalsIgnoreCase("trigger"))
				pstmt.setString(2, "TRIGGER");
			else if (mMode.trim().equalsIgnoreCase("sequence"))
				pstmt.setString(2, "SEQUENCE");
			else if (mMode.trim().equalsIgnoreCase("type"))
				pstmt.setString(2, "TYPE");
			else if (mMode.trim().equalsIgnoreCase("queue"))
				pstmt.setString(2, "QUEUE");
			else if (mMode.trim().equalsIgnoreCase("qtable"))
				pstmt.setString(2, "TABLE");
			else if (mMode.trim().equalsIgnoreCase("index"))
				pstmt.setString(2, "INDEX");
			else if (mMode.trim().equalsIgnoreCase("synonym"))
				pstmt.setString(2, "SYNONYM");
			else if (mMode.trim().equalsIgnoreCase("context"))
				pstmt.setString(2, "CONTEXT");
        }

		lRs = pstmt.executeQuery();

		while (lRs.next()) {
			 // A second row after a counted one makes the name ambiguous, so "-1" is returned.
			 if (numRows1 >= 1) {
				retMessages.addElement("Unable to get unique owner/type for the given object name : " + mObjectName);
				return ("-1");
			 }
             strType  = lRs.getString(1);
             strOwner = lRs.getString(2);
  			// The row processed last sets both the short name and the schema. SYS, SYSTEM and APPS
  			// owners map to FND; a null mapping returns null with a message.
  			if (strOwner.equals("SYS") || strOwner.equals("SYSTEM") || strOwner.equals(mAppsUserName))
				mAppShortName = "FND";
			 else
				mAppShortName = getAppNameFromOwner(strOwner);
			mSchemaUserName = strOwner;
			if (mAppShortName == null) {
				retMessages.addElement("Unable to get application short name for the given object name : "+mObjectName);
				return (null);
			}
			// A materialized view row is counted only when the mode was given. With no mode, it
			// just sets mview, and hasMview stops the following TABLE row from changing the mode
			// to table. Rows MATERIALIZED VIEW then TABLE with no mode therefore give mview and a
			// count of 1.
			if (strType.equals("MATERIALIZED VIEW")) {
				hasMview = true;
				if (mMode == null)
					mMode = "mview";
				else
					numRows1++;
			} else if (strType.equals("TABLE")) {
				if ((mMode == null) && (!hasMview)) {
					if (isObjQTable()) 
                        mMode = "qtable";
					else
				        mMode = "table";
				}
				numRows1++;
			} else if (strType.equals("VIEW")) {
                mMode = "view";
				numRows1++;
			} else if (strType.equals("SEQUENCE")) {
                mMode = "sequence";
				numRows1++;
			} else if (strType.equals("TRIGGER")) {
                mMode = "trigger";
				numRows1++;
			} else if (strType.equals("QUEUE")) {
                mMode = "queue";
				numRows1++;
			} else if (strType.equals("TYPE")) {
                mMode = "type";
				numRows1++;
			} else if (strType.equals("INDEX")) {
                mMode = "index";
				numRows1++;
			} else if (strType.equals("SYNONYM")) {
                mMode = "synonym";
				numRows1++;
			} else if (strType.equals("CONTEXT")) {
                mMode = "context";
				numRows1++;
			}
			// For aw the selected columns are aw_name and owner, so none of the type branches
			// match; this branch is what counts an aw row.
			if (mMode.trim().equalsIgnoreCase("aw")) {
				mMode = "aw";
				numRows1++;
			}
		} // end while
		// No counted row, so "-2" tells the constructor the object was not found.
		if (numRows1 == 0) {
			retMessages.addElement("The object Name does not exist in the target database : "+mObjectName);
			return ("-2");
		}
		return (mAppShortName);
    }
    catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

	public boolean isObjQTable() throws Exception
{
	int numRows = 0;
    // The name alone decides, whatever the owner. On a match, mQueueType is recorded and the queue
    // table's owner becomes the schema.
    String query = "select type, queue_table, owner from dba_queue_tables where  queue_table = :1";
    PreparedStatement pstmt = null;
    Connection tempconn = null;
    ResultSet lRs = null;

    try {
		tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName);

        lRs = pstmt.executeQuery();
		if (lRs.next())
		{
			mQueueType= lRs.getString(1);
		    if ((lRs.getString(2)).equals(mObjectName))
			    mSchemaUserName = lRs.getString(3);
			numRows++;
		}

		if (numRows == 1)
		    return (true);
		else
			return(false);
 	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}

/*
 *  checkFileName : checks if the xdf file is writable
 */
	public boolean checkFileName() throws Exception
	{
		// Uses mFileName exactly as stored, relative to the working directory. File.canWrite is
		// false for a file that does not exist yet.
		String strFile = mFileName;
		File fn = new File(strFile);
		if (fn.canWrite())
		    return (true);
		else
			return(false);
    }

public String getBaseObjectNameFromViewText(String strViewName)
{
	StringTokenizer item;
	String strItem = null;
	String strSynonym = null;
	try {
		// Splits the view text on whitespace and returns the first token after FROM. For example,
		// select a from XX_SYN where ... yields XX_SYN, while APPS.XX_SYN is rejected with a
		// message and null.
		item = new StringTokenizer(strViewName);
		// skip everything up to and including the FROM keyword
		while (item.hasMoreTokens() && !((String) item.nextToken()).equalsIgnoreCase("FROM")) {
		} // end while
		strItem = (String) item.nextToken();
		strSynonym = strItem;
		if (strSynonym.indexOf(".") == -1)
			return(strSynonym);
		else {
			retMessages.addElement("The view should reference only synonyms");
			return(null);
		}
	} catch (Exception e) { 
		// A missing FROM, or nothing after it, makes nextToken throw. The message is logged and
		// the method falls through to return null.
		addLogMessages(e.getMessage());
	}
	return(strSynonym);
}

	/*
	 *  usageNoteDUP : alternative usage text
	 */
	public String usageNoteDUP()
	{
			// Alternative usage text. With mFromPerl at NO it shows the java command and the
			// mandatory keys, otherwise the xdfgen form; the optional part is shared by both.
			StringBuffer syntax = new StringBuffer(lineSeparator);
			syntax.append("Usage : ");
			syntax.append(lineSeparator);
			if (mFromPerl.equals("NO")){
				syntax.append("java oracle.apps.fnd.odf2.FndXdfGen ");
			} else {
				syntax.append("xdfgen apps/appsPassword@dbName object_name ");
			}

			if (mFromPerl.equals("NO")){
				syntax.append("apps_schema=<appid> apps_pwd=<apppassword> jdbc_protocol=<jdbc driver type> ");
				syntax.append("jdbc_conn_string=<jdbc tns info> object_name=<object name> ");
				syntax.append("xsl_directory=<xsl file dir>");
			}
			syntax.append("[object_type=<object_type>] [owner_name=<app short name>] ");
			syntax.append("[xdf_filename=<xdf file name>] ");
			syntax.append("[deferred=<yes|no|<list>> ] [logfile=<filename>] ");
			syntax.append("[dropcr=<list>] ");
			syntax.append("[custom_defval=colname1=col1value;colname2=col2value] ");
			syntax.append("[includetriggers=<all|list>] ");
			syntax.append("[prompt_password=<yes|no>] ");

			syntax.append(lineSeparator);
			syntax.append("Where ");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("AppId : ORACLE schema name of current APPS schema");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("AppPassword : ORACLE schema password of current APPS schema. ");
			syntax.append(lineSeparator);

			syntax.append(lineSeparator);
			syntax.append("Jdbc driver type : jdbc protocol (thin or oci8). ");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("Jdbc tns info : jdbc tns information either in ");
			syntax.append(lineSeparator);
			syntax.append("i) Net8 connect string enclosed in double quotes format ");
			syntax.append(lineSeparator);
			syntax.append("ii) hostname:port:oracle_sid format.");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("Object_type : the object type information table, mview, mviewlog, index, view, sequence.");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("Application short name : Application short name of the schema in which object is to be created.");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("Object name : The name of the database object whose object definition is being retrieved");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("Xml file name : The object definition of the specified object is retrieved in the file mentioned.");
			syntax.append("The file name will be automatically suffixed with \".xdf\" extension.");
			syntax.append(lineSeparator);

			syntax.append(lineSeparator);
			syntax.append("Deferred : To specify the indexes to be deferred, ");
			syntax.append("use the option, deferred=<comma-separated list of ");
			syntax.append("indexes to defer> or if all indexes need to be ");
			syntax.append("deferred, then deferred=all. ");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("Logfile :  Specify a filename to log the output. By default, the output is written to standard out.");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("obsolete :  Used to obsolete MVs & base table MV logs. Permitted values are  obsolete=all. The default value is obsolete=none.");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("Custom_defval : If a table column needs to be updated with a specific value when the table definition is modified (usually from null to not null, or adding a new not null column), then the custom_defval parameter can be used. The format of this parameter value is columnName=<value>.  If more than one column in the table has to be updated, then the delimiter is semicolon ';'");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("DropCr       :  ODF supports dropping constraints and recreating them in a later phase. The list of constraints that have to be dropped and recreated are specified as dropCr=<comma separated list of constraints");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("IncludeTriggers :  To Specify a specific list of triggers to be included with the table definition. By default all triggers on a table are included in the XDF file along with the table definition");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("IncludeSequence :  To Specify a specific list of sequence to be included with the table definition. By default all triggers on a table are included in the XDF file along with the table definition");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);
			syntax.append("prompt_password: To skip providing passwords in commandline and make the utility prompt for passwords");
			syntax.append(lineSeparator);
			syntax.append(lineSeparator);

		return(syntax.toString());
	  }

  public String usageNote()
  {
      // Called while the constructor is still parsing, so which style is chosen depends on whether
      // FROMPERL had already been read when the error occurred.
      StringBuffer syntax = new StringBuffer(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("Usage : ");
      syntax.append(lineSeparator);
	  // NO gives the full java-style help and returns here. Any other FROMPERL value falls through
	  // to the script-style text below.
	  if (mFromPerl.equals("NO")){
        syntax.append("java oracle.apps.fnd.odf2.FndXdfGen ");
		syntax.append("apps_schema=<appid> apps_pwd=<apppassword> jdbc_protocol=<jdbc driver type> ");
		syntax.append("jdbc_conn_string=<jdbc tns info> object_name=<object name> ");
		syntax.append("xsl_directory=<xsl file dir> ");
		syntax.append("[object_type=<object_type>] [owner_name=<app short name>] ");
		syntax.append("[xdf_filename=<xdf file name>] ");
		syntax.append("[deferred=<yes|no|<list>> ] [logfile=<filename>] ");
		syntax.append("[dropcr=<list>] ");
		syntax.append("[custom_defval=colname1=col1value;colname2=col2value] ");
		syntax.append("[includetriggers=<all|list>]");
		syntax.append("[obsolete=<all|none>][base_partition=<base partition name>]");
		syntax.append("[apply_dbversion=<number>]");

	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
        syntax.append("Note:  The 'name=value' should not have any embedded spaces in between.");
        syntax.append(lineSeparator);
        syntax.append(lineSeparator);
        syntax.append("Mandatory Parameters ");
        syntax.append(lineSeparator);
        syntax.append(lineSeparator);

	    syntax.append("jdbc_conn_string: jdbc tns information either in ");
	    syntax.append(lineSeparator);
	    syntax.append("i) Net8 connect string enclosed in double quotes format ");
        syntax.append(lineSeparator);
	    syntax.append("ii) hostname:port:oracle_sid format.");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("object_name : The name of the database object whose XML object ");
	    syntax.append("definition is being extracted. If the mode is trigger or sequence then the wildcard character % can be used in the object name to retrieve a set of related sequences or triggers.");
	    syntax.append(lineSeparator);
	    syntax.append("xsl_directory : The xsl directory, which contains all the xsl files required for XSLT transformation ");
	    syntax.append("It is usually $FND_TOP/patch/115/xdf/xsl or $FND_TOP/admin/xdf/xsl.");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("Optional Parameters ");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("apps_schema : ORACLE schema name of current APPS schema. Default = APPS, if not specified.");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("apps_pwd : ORACLE schema password of current APPS schema. Default = APPS, if not specified.");
	    syntax.append(lineSeparator);
    
	    syntax.append(lineSeparator);
	    syntax.append("jdbc_protocol: jdbc protocol (thin or oci8). ");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("object_type : the object type information table, mview, mviewlog, index, view, sequence, synonym");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("owner_app_shortname : This parameter refers to the Application short name of the application under which this object belongs.");
	    syntax.append("Note: APPS is not a valid application short name");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("xdf_filename : The object definition of the specified object is retrieved in the file mentioned.");
	    syntax.append("The file name will be automatically suffixed with \".xdf\" extension.");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("Deferred : To specify the indexes to be deferred, ");
	    syntax.append("use the option, deferred=<comma-separated list of ");
	    syntax.append("indexes to defer> or if all indexes need to be ");
	    syntax.append("deferred, then deferred=all. ");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("DropCr       :  ODF supports dropping constraints and recreating them in a later phase. The list of constraints that have to be dropped and recreated are specified as dropCr=<comma separated list of constraints");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("Logfile :  Specify a filename to log the output. By default, the output is written to standard out.");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("Custom_defval : If a table column needs to be updated with a specific value when the table definition is modified (usually from null to not null, or adding a new not null column), then the custom_defval parameter can be used. The format of this parameter value is columnName=<value>.  If more than one column in the table has to be updated, then the delimiter is semicolon ';'");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("IncludeTriggers :  To Specify a specific list of triggers to be included with the table definition. By default all triggers on a table are included in the XDF file along with the table definition");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("obsolete :  Used to obsolete MVs & base table MV logs. Permitted values are  obsolete=all. The default value is obsolete=none.");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("IncludeSequence :  To Specify a specific list of sequence to be included with the table definition. By default which drives the (surrogate) primary key on a table, is included in the XDF file along with the table defination. It is assumed to be of the format <table_name>_S. ");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);

	    syntax.append("Data_sec_vpd :  To specify a service security synonym or view has to be dynamically created based on database version");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	    syntax.append("IncludePolicy :  To Specify a specific list of policies to be included with the table/view/synonym definition. By default all policies on a table/view/synonym are included in the XDF file.");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);

	    syntax.append(lineSeparator);
	    syntax.append("PolObjName :  If a policy is present on multiple tables/views/synonyms then this parameter is used to specify a particular object name to uniquely identify the policy.");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);

	    syntax.append("PolObjOwner :  If a policy is present on multiple tables/views/synonyms then this parameter is used to specify a particular object owner to uniquely identify the policy.");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
	  
	    syntax.append("Db_ApplyVersion : If a object has to be applied only if the database version "+ 
	  				"is greater than a particular value, use this option");
	    syntax.append(lineSeparator);
	    syntax.append(lineSeparator);
        return syntax.toString();
	  }

	  // Script-style usage for FROMPERL values other than NO, listing positional arguments first.
	  syntax.append("xdfgen.pl <appsusername> object_name ");
	  syntax.append(lineSeparator);
      syntax.append("[<owner_app_shortname>]");
	  syntax.append(lineSeparator);
      syntax.append("[xdf_filename=<xdf file name>]");
      syntax.append(lineSeparator);
      syntax.append("[ deferred=<all|<list>> ]");
	  syntax.append(lineSeparator);
      syntax.append("[Dropcr=<list>] ");
      syntax.append(lineSeparator);

      syntax.append("logfile=<filename>]");
      syntax.append(lineSeparator);
      syntax.append("[IncludeTriggers=<n|<list>>]");
      syntax.append(lineSeparator);
      syntax.append("[Custom_Defval=colName1=col1Value;colname2=col2Value]");
	  syntax.append(lineSeparator);
	  syntax.append("[obsolete=<all|none>] ");
	  syntax.append(lineSeparator);
      syntax.append("Note: The 'name=value' should not have any embedded spaces in between.");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("Mandatory Arguments");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("apps_schema: ORACLE schema name of APPS schema.");
      syntax.append(lineSeparator);
      syntax.append("apps_pwd: ORACLE schema password of APPS schema.");
      syntax.append(lineSeparator);
      syntax.append("sid: ORACLE sid of the source Development Database (v9.2.0.3+), from which the xdf needs to be extracted.");
      syntax.append("object_name: The name of the Primary database object whose XML object definition is being extracted.");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("Optional Parameters");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("owner_app_shortname: This parameter refers to the Application short name of the application to which the object belongs. 'APPS' is not a valid application short name.");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("object_type: With the help of the object name, the object type is internally determined");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("xdf_filename : The object definition of the specified object is retrieved in the file mentioned.");
      syntax.append("The file name will be automatically suffixed with \".xdf\" extension.");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("Deferred : To specify the indexes to be deferred, ");
      syntax.append("use the option, deferred=<comma-separated list of ");
      syntax.append("indexes to defer> or if all indexes need to be ");
      syntax.append("deferred, then deferred=all. ");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("DropCr       :  ODF supports dropping constraints and recreating them in a later phase. The list of constraints that have to be dropped and recreated are specified as dropCr=<comma separated list of constraints");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("Logfile :  Specify a filename to log the output. By default, the output is written to standard out.");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("Custom_defval : If a table column needs to be updated with a specific value when the table definition is modified (usually from null to not null, or adding a new not null column), then the custom_defval parameter can be used. The format of this parameter value is columnName=<value>.  If more than one column in the table has to be updated, then the delimiter is semicolon ';'");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("IncludeTriggers :  To Specify a specific list of triggers to be included with the table definition. By default all triggers on a table are included in the XDF file along with the table definition");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("obsolete :  Used to obsolete MVs & base table MV logs. Permitted values are  obsolete=all. The default value is obsolete=none.");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
      syntax.append("IncludeSequence :  To Specify a specific list of sequence to be included with the table definition. By default which drives the (surrogate) primary key on a table, is included in the XDF file along with the table definationa. It is assumed to be of the format <table_name>_S. ");
      syntax.append(lineSeparator);
      syntax.append(lineSeparator);
	  syntax.append("For more information, refer to Chapter 8, \"XML Definition File Utilities\" in Oracle E-Business Suite Developer's Guide.");
	  syntax.append(lineSeparator);
	  syntax.append(lineSeparator);
      return syntax.toString();
  }

public static String outHeader()
{
 	// Static, so the parameter-error paths can prefix every message with it; the constructor also
 	// logs it as the first line.
 	StringBuffer header = new StringBuffer();
	header.append(lineSeparator);
	header.append("              Copyright (c) 2003 Example Corporation     ");
	header.append(lineSeparator);
	header.append("                 Sampletown, Example Region        ");
	header.append(lineSeparator);
	header.append("            XDF(XML Object Description File) Generator  ");
	header.append(lineSeparator);
	header.append(lineSeparator);
	header.append(lineSeparator);
	return header.toString();
}

    public boolean checkValidPartition() throws Exception
    {
	    // Looks for the base partition on the resolved table and schema. It uses mAppsConnection
	    // directly, which is the same connection that getAppsConnection returns.
	    String query = "select partition_name from dba_tab_partitions where partition_name = :1 and table_name = :2  and table_owner = :3";
        PreparedStatement pstmt = null;
        ResultSet lRs = null;

        try {
		    pstmt = mAppsConnection.prepareStatement(query);
		    pstmt.setString(1,mBasePartition);
		    pstmt.setString(2,mObjectName);
		    pstmt.setString(3,mSchemaUserName);

       	    lRs = pstmt.executeQuery();
        	if (lRs != null)
        	{
			    if (lRs.next())
					return(true);
              else
			     return(false);
		    }
		    return(false);
        }
        catch (Exception e) {
			throw e;
		}
		finally {
			if (lRs != null)
				lRs.close();
            if (pstmt != null)
				pstmt.close();
            } // end finally
    }//checkValidPartition

	public String getPersistent_dependencies()
	{
		return persistent_dependencies;
	}
public String getMPublicTable() {
		return mPublicTable;
	}
public String getMOverwritePK() {
	return mOverwritePK;
}
public String getLogicalTableName() {
	return mLogicalName;
}
/**
 * Gets the database version as major * 10 + release.
 *
 * @param conn  connection used to query the version
 * @return      the version number, or 8 if it cannot be determined
 */
public int getDbVersion(Connection conn) {
	CallableStatement calStmt = null;
	String version1 = "";
	int compatible;
	// An anonymous PL/SQL block calls DBMS_UTILITY.DB_VERSION. Its first out parameter is the
	// version string; the second is not read here.
	String DBVERSION_PLSQL = "DECLARE VERSION1 VARCHAR(20); COMP VARCHAR(20);  BEGIN DBMS_UTILITY.DB_VERSION (:1, :2); END;";

	try {
		// Both out parameters are registered as VARCHAR before executeUpdate, and the statement is
		// closed right after the version string is read.
		calStmt = (OracleCallableStatement) conn.prepareCall(DBVERSION_PLSQL);
		((OracleCallableStatement) calStmt).registerOutParameter(1, Types.VARCHAR, 0, 50);
		((OracleCallableStatement) calStmt).registerOutParameter(2, Types.VARCHAR, 0, 50);
		((OracleCallableStatement) calStmt).executeUpdate();

		// the version string starts with <major>.<release>
		version1 = (String) ((OracleCallableStatement) calStmt).getString(1).trim();
		((OracleCallableStatement) calStmt).close();
		// Worked examples: 11.2.0.4.0 gives 10*11+2 = 112, and 12.1.0.2.0 gives 121. A string with
		// one dot, such as 19.3, gives 190, and a bare number is used as is.
		int i = version1.indexOf(".");
		if (i != -1) {
			int majorVersion;
			int releaseVersion;

			majorVersion = Integer.parseInt(version1.substring(0, i));
			compatible = 10 * majorVersion;
			int j = version1.indexOf(".", i + 1);
			if (j != -1) {
				releaseVersion = Integer.parseInt(version1.substring(i + 1, j));
				compatible = compatible + releaseVersion;
			}
		}
		else {
			compatible = Integer.parseInt(version1);
		}

		return compatible;
	}
	catch (Exception e) {
		return 8;
	}
}

public Vector getIndexDetail() throws Exception
{
	// Returns [table_owner, table_name] for the index's base table, or an empty vector when no
	// index matches. Unlike checkValidIndex, it does not exclude domain indexes.
	String query = "select table_owner,table_name from dba_indexes where  index_name = :1 and owner IN (:2,:3)  ";
    PreparedStatement pstmt = null;
    ResultSet lRs = null;
	Vector details = new Vector();

    try {
		Connection tempconn = getAppsConnection();
		pstmt = tempconn.prepareStatement(query);
		pstmt.setString(1,mObjectName.toUpperCase());
		pstmt.setString(2,mSchemaUserName.toUpperCase());
		pstmt.setString(3,mAppsUserName);

        lRs = pstmt.executeQuery();
		
		if (lRs.next())
		{
			details.add(lRs.getString(1));
			details.add(lRs.getString(2));
		}
		return (details);
	}
	catch (Exception e) {
			throw e;
	}
	finally
	{
		if (lRs != null)
			lRs.close();
        if (pstmt != null)
			pstmt.close();
    } // end finally
}
    private void getPipedPassword() throws Exception
	{	
			System.out.print("\nEnter the APPS schema password:");
			// System.console() is null when the JVM has no interactive console. The resulting
			// exception reaches the constructor, which reports a password error. The typed
			// password replaces mAppsPassword.
			char[] appsPwdChar = System.console().readPassword();
			mAppsPassword = new String(appsPwdChar);
	}
}// class FndOdfGenParam
