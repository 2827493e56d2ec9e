/*
 * Reads web resource entries from a conf or web-usage file and registers them, with their access
 * activity, in the whitelist tables through PL/SQL package calls. main reads the options, then
 * execute opens a timestamped log, resolves the DBC file, reads APPS credentials from the console
 * or stdin, and opens a JDBC connection with autocommit off, held in mConn. The mode (DOWNLOAD,
 * SEED or CUSTOM) and the file type reported by WLDataMigrationHelper then decide which parsed
 * resources are inserted, which get only activity rows, and which are written to an output file.
 * Each database call commits on its own, and fatal errors end through exit, which flushes the log
 * and stops the JVM.
 */
package oracle.apps.fnd.security.resource;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleDriver;

public class WLDataMigration {
	
	public static final String RCS_ID = "$Header: WLDataMigration.java 120.0.12020000.3 2017/06/27 07:28:14 devuser noship $";
	/**
	 * Evaluated when the class initialises, so the version header is registered with VersionInfo
	 * before main runs.
	 */
	public static final boolean RCS_ID_RECORDED = 
	          VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.security.resource");

	private static final String MODULE = "WLDataMigration";
	private static final String LOG_FILE_PREFIX = "WLDataMigration";
	/**
	 * Relative name, so the file is written in the current working directory.
	 */
	private static final String OUTPUT_CONF_FILENAME = "CUSTOM.out";
	/**
	 * Used by DOWNLOAD when OUTPUT_FILE is absent or blank.
	 */
	private static final String DEFAULT_DOWNLOAD_FILENAME = "missing_resources.conf";
	
	private static final int EXIT_FAILURE = 1;
	private static final int EXIT_SUCCESS = 0;
	/**
	 * The run modes and parse modes are compared ignoring case, so "seed" and "SEED" both match.
	 */
	private static final String MODE_SEED = "SEED";
	private static final String MODE_CUSTOM = "CUSTOM";
	private static final String PARSE_MODE_SINGLE = "SINGLE";
	private static final String PARSE_MODE_RECURSIVE = "RECURSIVE";

    
	/**
	 * Compared with equals against the value returned by WLDataMigrationHelper.getInputFileType,
	 * so case must match exactly.
	 */
	public static final String FILE_TYPE_CONF = "CONF";
	public static final String FILE_TYPE_WEBUSAGE = "WEBUSAGE";

	/**
	 * Ends each line written to the log file; console output uses println instead.
	 */
	private final String LINE_SEPERATOR = System.getProperty("line.separator");

	/**
	 * Keys are looked up exactly as typed, because parseArgParams stores names unchanged:
	 * "MODE=seed" is found but "mode=seed" is not.
	 */
	private final String ARG_MODE = "MODE";
	private final String ARG_INPUT_FILE = "INPUT_FILE";
	private final String ARG_PARSE_MODE = "PARSE_MODE";
	private final String ARG_FILE_TYPE = "FILE_TYPE";
	private final String ARG_OUTPUT_FILE = "OUTPUT_FILE";
	/**
	 * Only -NOPROMPTMSG is matched ignoring case; -DEBUG and DOWNLOAD must be typed exactly, and
	 * DOWNLOAD carries no dash or '='.
	 */
	private static final String OPTION_NOPROMPTMSG = "-NOPROMPTMSG";
	private static final String OPTION_HELP = "-HELP";
	private static final String OPTION_DEBUG = "-DEBUG";
	private static final String OPTION_DOWNLOAD = "DOWNLOAD";
	
	/**
	 * Replaced by the map parseArgParams returns at the start of execute.
	 */
	private Map<String,String> mParams = new HashMap<String,String>();
	/**
	 * These three flags are set by parseArgParams as side effects, before any later step reads
	 * them.
	 */
	private boolean displayLoginPrompt = true;
	private boolean debug = false;
	private boolean downloadMode = false;
	
	/**
	 * Opened by readConnectionStr and closed by exit.
	 */
	private BufferedReader mInReader;
	
	
	private String mPwd;
	/**
	 * Collects connection failure text from makeConnection; execute passes it to exit when no
	 * connection is made.
	 */
	private StringBuffer mErrorMessages = new StringBuffer();
	/**
	 * Replaced by makeConnection with the properties that decide the JDBC URL.
	 */
	private Properties mProps;
	
	private String mRunMode;
	private String mLogFilePath;
	private File   mLogFile;
	/**
	 * Stays null when the log file cannot be opened, in which case log writes only to the console.
	 */
	private FileWriter mLogFileWriter = null;
	
	/**
	 * Set once in execute; every query method uses it, so they may only run after makeConnection
	 * has succeeded.
	 */
	private Connection mConn = null;


	/**
	 * Static alias so that the static main and printUsage can print.
	 */
	private static PrintStream System_out = System.out;
	
	public WLDataMigration()
	{
		this.mProps = new Properties();
	}
	
	//Create log file and tie the writer to WLDataMigrationHelper object to log all
	//errors and debug messages from the helper class
	private boolean initLog()
	{
		boolean success = true;
		
		// A missing or blank LOG_HOME puts the log in the current directory.
		String logHome = System.getenv("LOG_HOME");
		if(logHome == null || "".equals(logHome.trim())) logHome = ".";
		DateFormat df = new SimpleDateFormat("dd_MM_yyyy_HH_mm");
		// The name carries the run time to the minute, and the writer opens in append mode, so two
		// runs in the same minute share one log file.
		mLogFilePath = logHome + File.separator + LOG_FILE_PREFIX + (df.format(new Date())) + ".log";
		
		try 
		{
			mLogFile = new File(mLogFilePath);
			mLogFileWriter = new FileWriter(mLogFile, true);
		} 
		catch (IOException e) 
		{
			success = false;
		}
		
		if(mLogFile == null || mLogFileWriter == null) success = false;
		
		//pass the writer (null if it could not be opened) to the helper class for logging
		WLDataMigrationHelper.setLogFileWriter(mLogFileWriter);
		return success;
	}
	
	/**
	 * Prints to the console only when print is true, but always appends to the log file when it is
	 * open; write failures are ignored so logging never stops a run.
	 */
	private void log(String s, boolean print)
	{
		if(print) System_out.println(s);
		
		if(mLogFileWriter != null)
		{
			try 
			{
				mLogFileWriter.write(s + LINE_SEPERATOR);
			}
			catch(IOException e)
			{
				
			}
		}
		
	}
	
	private void log(String s)
	{
		log(s,true);
	}
	
	/**
	 * Debug messages go to both console and log, and only when -DEBUG was given.
	 */
	private void logd(String s)
	{
		if(debug) log(s,true);
	}
	
	
	public static void main(String[] args) {

		// -HELP is honoured only when it is the sole argument.
		if (args.length == 1 && args[0].equalsIgnoreCase(OPTION_HELP)) {
			printUsage();
			return;
		}

		if (!validateArgs(args)) {
			System_out.println("[ERROR] Invalid arguments passed. Please check the usage and try again.");
			printUsage();
			return;
		}
		
		// execute returns the overall result, but many of its failures call exit themselves and
		// never return here.
		WLDataMigration formMenu = new WLDataMigration();		
		boolean success = formMenu.execute(args);
		
		if(success) {
			formMenu.exit(EXIT_SUCCESS,"WLDataMigration completed successfully.");
		} else {
			formMenu.exit(EXIT_FAILURE,"WLDataMigration completed with errors. Please check log file for more details.");
		}
	}

	/**
	 * Returns the credentials as one "username/password" string, or the raw line typed by the
	 * user; returns null if reading fails.
	 */
	private String readConnectionStr()
	{
		
		try
		{	
			mInReader = new BufferedReader(new InputStreamReader(System.in));
			
			String connectStr = null;
			String id = null;
			String pwd = null;
			
			// With -NOPROMPTMSG, one line is read from stdin with no prompt, so the credentials
			// can be piped in.
			if(displayLoginPrompt == false)
			{
				connectStr = mInReader.readLine();
			}
			else
			{
				Class<?> systemClass;
				try {
					// The console is reached by reflection; if any reflective step throws, the
					// catch below falls back to one plain stdin line.
					systemClass = Class.forName("java.lang.System");
					Method cmethod = systemClass.getDeclaredMethod("console", (Class[]) null);
					Object cobj = cmethod.invoke(cmethod.getName(), (Object[]) null);
					
					if(cobj != null)
					{
						Class<?> consoleClass = Class.forName("java.io.Console");
						Method rlMethod = consoleClass.getMethod("readLine", String.class, Object[].class);
						id = (String) rlMethod.invoke(cobj, "Enter APPS username: ", null);
						
						Method pmethod = consoleClass.getMethod("readPassword", String.class, Object[].class);
						
						//readPassword should return a character array instead of String to prevent leaving username/pwd in heap
						char[] ch =  (char[]) pmethod.invoke(cobj, "Enter APPS password: ",null);
						pwd = new String (ch);
						Arrays.fill(ch, ' ');
					}
					
					StringBuffer connect = new StringBuffer();
					connect.append(id + "/" + pwd);
					connectStr = connect.toString();
					
				} catch (Exception e) {
					log("Enter APPS username/password: ");
					connectStr = mInReader.readLine();
				}	
			}
			
			return connectStr;
		}
		catch(Exception e)
		{
			log("[ERROR] Unable to read APPS credentials. Exception:" + e.getMessage());
		}
		
		return null;
	}
	
	
	/**
	 * Returns null, after logging, when the file is missing or cannot be read; the stream is
	 * closed in finally on every path.
	 */
	private Properties loadProperties( String fileName )
	{
	   FileInputStream fis = null;
	   Properties props = new Properties();
	   try 
	   {
	      fis = new FileInputStream(fileName);
	      props.load(fis);
	   }
	   catch (FileNotFoundException e) 
	   {
	      log("Unable to locate " + fileName);
	      return null;
	   }
	   catch(IOException e)
	   {
	      log(e + " - exception raised loading file " + fileName);
	      return null;
	   }

	   finally
	   {
	      try
		  {
	         if (fis != null) fis.close();
		  }
	      catch (IOException e)
	      {
	      }
      }

	  return props;
   }
	
	
	private Connection makeConnection(String mConnectString, String propsFileName)	
	{
		Connection conn = null;
		String username = null;
		String password = null;
		String servicename = null;
		
		Properties connProps = new Properties();
		connProps.put("APPS_JDBC_DRIVER_TYPE", "THIN" );
		
		int slash;
		int at;
		slash = mConnectString.indexOf("/");
		at = mConnectString.indexOf("@");
		
		if (slash != -1)
		{
			username = mConnectString.substring(0, slash);
			
			if (at == -1)
			{
				password = mConnectString.substring(slash + 1);
			}
			else
			{
				password = mConnectString.substring(slash + 1, at);
				servicename = mConnectString.substring(at + 1);
			}
		}

		mPwd = password;

		// A string without '/' leaves both parts null and produces no connection.
		if (username == null || password == null)
		{
			// the connect string itself is not echoed as it may hold the password
			mErrorMessages.append("Invalid connect string\t");
			mErrorMessages.append("\n");
			return conn;
		}

		// With a DBC file any @service part is dropped and the file's properties replace connProps
		// entirely, so the THIN default above applies only when no DBC file is given.
		if ( propsFileName != null )
		{
			if ( servicename != null)
			{
				log("ignoring @" + servicename + " specification, using DBC file");
				servicename = null;
			}
			connProps = loadProperties( propsFileName );
			if (connProps == null)
			{
				return null;
			}
		}
		else
		{
			if (servicename != null && !parseDBInfo(servicename))
			{
				putProperty("TWO_TASK", servicename);
			}
		}

		mProps = connProps;
		
		String jdbcDrvType = mProps.getProperty("APPS_JDBC_DRIVER_TYPE");

		// The APPS_JDBC_URL environment variable takes precedence over the same property from the
		// DBC file.
		String jdbcUrl = System.getenv("APPS_JDBC_URL");
		if (jdbcUrl == null)
		{
			jdbcUrl = mProps.getProperty("APPS_JDBC_URL");
		}

		try
		{	
			DriverManager.registerDriver (new OracleDriver());
			// With no URL, the thin driver builds one from host, port and name: DB_HOST=dbhost,
			// DB_PORT=1521, DB_NAME=PROD give jdbc:oracle:thin:@dbhost:1521:PROD, with TWO_TASK
			// standing in when DB_NAME is absent.
			if (jdbcUrl == null)
			{
				if (jdbcDrvType.equalsIgnoreCase("THIN"))
				{
					String dbhost = mProps.getProperty("DB_HOST");
					String dbport = mProps.getProperty("DB_PORT");	
					String dbname = mProps.getProperty("DB_NAME");
					if (dbname == null)
					{
						dbname = mProps.getProperty("TWO_TASK");
					}
					jdbcUrl = "jdbc:oracle:thin:@" + dbhost + ":" + dbport + ":" + dbname;
					if (dbhost == null || dbport == null || dbname == null)
					{
						mErrorMessages.append("DB_HOST, DB_PORT, and DB_NAME required when connect using thin JDBC drivers\n");
						mErrorMessages.append("jdbcURL " + jdbcUrl);
						return null;
					}
				}
				else
				{
					// Any driver type other than THIN uses an OCI URL built from the service name.
					jdbcUrl = "jdbc:oracle:oci8:@" + servicename;
				}
			}
			
			conn = DriverManager.getConnection(jdbcUrl, username, password);
			// Autocommit is off, so each load method commits its own call.
			conn.setAutoCommit(false);
		}
		catch (Throwable t)
		{
			mErrorMessages.append(t.toString() + "\n");
			mErrorMessages.append("Database connection to " + jdbcUrl + " failed");
			conn = null;
		}

		return conn;
	}
	
	/**
	 * Null values are skipped because a Properties table rejects null values.
	 */
	private void putProperty( String name, String val )
	{
		if (val != null)
		{
			mProps.put(name, val);
		}
	}

	
	private Properties mergeProps(Properties defaultProps, Properties overrideProps)
	{
		Properties newprops = (Properties) defaultProps.clone();

		Enumeration<?> propertyNames = overrideProps.keys();
		String propName = null;
		while (propertyNames.hasMoreElements())
		{
			propName = (String) propertyNames.nextElement();
			newprops.put(propName, overrideProps.getProperty(propName));
		}
		return newprops;
	}

	
	/**
	 * Parses the shorthand host_sid:port using the first '_' and the first ':': "dbhost_PROD:1521"
	 * gives host dbhost, sid PROD and port 1521. Returns true only when both separators are
	 * present.
	 */
	private boolean parseDBInfo(String dbinfo)
	{
		int colon;
		int under;
		String host = null;
		String port = null;
		String sid = null;

		colon = dbinfo.indexOf(":");
		if (colon != -1)
		{
			under = dbinfo.indexOf("_");
			if (under != -1)
			{
				host = dbinfo.substring(0, under);
				sid = dbinfo.substring(under + 1, colon);
				port = dbinfo.substring(colon + 1);

				putProperty("DB_HOST", host);
				putProperty("DB_NAME", sid);
				putProperty("DB_PORT", port);
				return true;
			}
			else
			{
				log("Invalid database shorthand specified - " + dbinfo);
			}
		}
		return false;
	}
	
	/**
	 * Looks for the DBC path in order: the DBC= argument, then the DBCFILE, JTFDBCFILE and DBC
	 * system properties; a blank value counts as missing.
	 */
	private String getDBC()
	{
		String dbcfile = mParams.get("DBC");
		
		if(dbcfile == null || "".equals(dbcfile.trim())) dbcfile = System.getProperty("DBCFILE");
		if(dbcfile == null || "".equals(dbcfile.trim())) dbcfile = System.getProperty("JTFDBCFILE");
		if(dbcfile == null || "".equals(dbcfile.trim())) dbcfile = System.getProperty("DBC");
		
		if(dbcfile == null || "".equals(dbcfile.trim())) return null;
		else return dbcfile;
	}

	private boolean execute(String args[])
	{
		boolean success = false;
		
		// parseArgParams returns null for no arguments or a malformed token, and exit then ends
		// the run.
		mParams = parseArgParams(args);
		
		if(mParams == null) exit(EXIT_FAILURE, "[ERROR] Invalid or insufficient arguments passed. Please check the usage and try again.",true);
		
		// A log file that cannot be opened is not fatal; output goes to the console only.
		if(!initLog()) log("\nError while initialising file logging. Will continue with only logging to the console...");
		else log("\nAll output, errors and information can be found in the log file at " + mLogFile.getAbsolutePath());
		
		String dbc = getDBC();
		if(dbc == null || "".equals(dbc.trim()))
		{
			exit(EXIT_FAILURE,"[ERROR] DBC file path not found. Please pass DBC=<DBC File Path> as a command line argument "+
					"or set either JTFDBCFILE, DBCFILE or DBC system property to complete path of DBC file.");
		}
		// Stored so that later lookups of the DBCFILE property resolve to the file chosen here.
		System.setProperty("DBCFILE", dbc);
		
		final String mConnectStr = readConnectionStr();
	
		mConn  = makeConnection(mConnectStr, dbc);
		
		if(mConn == null)
		{
			exit(EXIT_FAILURE,"[ERROR] " + mErrorMessages.toString());
		}
		
		mRunMode = mParams.get(ARG_MODE);
		
		// DOWNLOAD needs no MODE argument, but INPUT_FILE is required in every mode.
		if(!downloadMode && mRunMode == null)
		{
			exit(EXIT_FAILURE,"[ERROR] Invalid mode passed. Please check the usage and try again.",true);
		}
		
		String inputFilePath = mParams.get(ARG_INPUT_FILE);
		
		if(inputFilePath == null || "".equals(inputFilePath.trim()))
		{
			exit(EXIT_FAILURE,"[ERROR] No conf file passed. Please check the usage and try again.",true);
		}
		
		String parseModeStr = mParams.get(ARG_PARSE_MODE);
		boolean parseRecursive = true;
		
		// Absent or blank means recursive; any other value except RECURSIVE, ignoring case, means
		// single, so "single" and a mistyped "recursiv" both give single parsing.
		if(parseModeStr == null || "".equals(parseModeStr.trim())) 
		{
			parseRecursive = true; //default to true
		}
		else
		{
			parseRecursive = PARSE_MODE_RECURSIVE.equalsIgnoreCase(parseModeStr);
		}
		
		File conffile = new File(inputFilePath);
		// The type reported by the helper decides which branch below runs.
		String fileType = WLDataMigrationHelper.getInputFileType(inputFilePath);
		
		log("--- ");
		DateFormat dateF = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		log("*** Time ["+dateF.format(new Date())+"] ***");
		log("WLDataMigration run with following parameters: ");
		log(" Mode: " + (downloadMode ? OPTION_DOWNLOAD : mRunMode ));
		log(" Input File: " + conffile.getName());
		log(" Input File Type: " + fileType);
		log(" Parsing mode: " + (parseRecursive ? "Recursive" : "Single"));
		log("--- ");
		
		// DOWNLOAD parses files not listed as seeded in custom mode, keeps only resources not yet
		// in FND_WEB_RESOURCE, and writes their conf entries to the output file.
		if(downloadMode)
		{
			boolean embed = isSeededConfFile(conffile) ? false : true;
			
			parsedResourceList = parseResources(conffile, FILE_TYPE_CONF, embed, parseRecursive);
			
			if(debug) logNoLoadReport(parsedResourceList);
			
			ArrayList<WebResource> downloadList = new ArrayList<WebResource>();
			for(WebResource r : parsedResourceList)
			{
				if(!resourceExists(r.getResourceName(), r.getResourceType()))
				{
					downloadList.add(r);
				}
			}	
			
			String downloadfilename = mParams.get(ARG_OUTPUT_FILE);
			
			if(downloadfilename == null || "".equals(downloadfilename.trim())) downloadfilename = DEFAULT_DOWNLOAD_FILENAME;
			
			if(generateDownloadConfFile(downloadList, downloadfilename))
			{
				log("Download file ["+downloadfilename+"] has been generated successfully.");
				success  = true;
			}
			else
			{
				log("[ERROR] Unable to generate "+downloadfilename+" file!");
				success = false;
			}
			
		}
		else if(mRunMode.equalsIgnoreCase(MODE_SEED))
		{
			if(fileType.equals(FILE_TYPE_CONF))
			{
				// In SEED mode a conf file must be one of the seeded file names; loadResources
				// returns -1 or 0 when nothing is loaded, which counts as failure.
				if(!isSeededConfFile(conffile))
				{
					exit(EXIT_FAILURE,"SEED mode is not allowed on custom conf files. Please use the appropriate mode.");
				}
				else
				{
					int loadCount = 0;
					
					loadCount = loadResources(inputFilePath, fileType, false, parseRecursive);
					if(loadCount > 0)
					{
						log("\n" + loadCount + " resources loaded successfully.\n");
						success = true;
					}
					else
					{
						log("\nNo resources were loaded. Either all listed resources already exist or an error has occurred.");
						success = false;
					}
				}
			}
			else if(fileType.equals(FILE_TYPE_WEBUSAGE))
			{

				// Web-usage files in SEED mode only add activity to resources that already exist;
				// new ones are written to CUSTOM.out for review. The run succeeds even when
				// nothing is loaded, unless that file cannot be written.
				ArrayList<WebResource> resourceList = parseResources(conffile, FILE_TYPE_WEBUSAGE, false, parseRecursive);
				
				ArrayList<WebResource> customOutlist = new ArrayList<WebResource>();
				
				log("Loading parsed web resources into the DB now...");
				int count = 0;
				for(WebResource r : resourceList)
				{
					//If the resource exists in db, load the web activity details for it, else put it in customOutlist
					if(resourceExists(r.getResourceName(), r.getResourceType()))
					{
						logd("Resource already exists in DB: "+r.getResourceName());
						loadResourceWebActivityIntoDB(r);
						count++;
					}
					else
					{
						logd("Resource looks new. Adding to skip list: "+ r.getResourceName());
						customOutlist.add(r);
					}
				}
				
				log("\n"+count +" resources loaded successfully.");
				log("\n"+customOutlist.size() + " resources skipped.");
				
				success = true;
				if(customOutlist.size() > 0)
				{
					if(!generateCustomConfFile(customOutlist))
					{
						log("[ERROR] Unable to generate " + OUTPUT_CONF_FILENAME + " file!");
						success = false;
					}
					else
					{
						log("\n" + OUTPUT_CONF_FILENAME + " has been successfully generated with skipped resource entries for review.");
						success = true;
					}
				}
				
			}
		}
		else if(mRunMode.equalsIgnoreCase(MODE_CUSTOM))
		{
			// A seeded file in CUSTOM mode goes ahead only when the user answers Y, ignoring case.
			if(isSeededConfFile(conffile))
			{
				log("[WARNING] You're attempting to load a seeded file in CUSTOM mode. All resources will be loaded under CUSTOM product.");
				log("Continue [Y/N]?");
				String resp = waitForUserInput();
				if(!resp.equalsIgnoreCase("Y")) exit(EXIT_FAILURE,"Aborting.");
			}
			
			if(fileType.equals(FILE_TYPE_CONF))
			{
				// Resources not yet present are inserted, and existing ones are skipped.
				ArrayList<WebResource> resourceList = parseResources(conffile, FILE_TYPE_CONF, true, parseRecursive);
				
				log("Loading parsed web resources into the DB now...");
				int count = 0;
				for(WebResource r : resourceList)
				{
					if(!resourceExists(r.getResourceName(), r.getResourceType()))
					{
						if(loadResourceIntoDB(r))
						{
							count++;
						}
					}
					else
					{
						logd("Resource already exists in DB: "+r.getResourceName()+" Ignoring...");
					}
				}
				
				
				if(count > 0)
				{
					log("\n"+count +" resources loaded successfully.\n");
					success = true;
				}
				else
				{
					log("\nNo resources were loaded. Either all listed resources already exist or an error has occurred.");
					success = false;
				}
			}
			else if(fileType.equals(FILE_TYPE_WEBUSAGE))
			{
				ArrayList<WebResource> resourceList = parseResources(conffile, FILE_TYPE_WEBUSAGE, true, parseRecursive);
				
				int count = 0;
				for(WebResource r : resourceList)
				{
					// New resources are inserted and then get activity rows; existing ones get
					// activity only and are not counted, so a file whose resources all exist
					// reports that none were loaded and returns false.
					if(!resourceExists(r.getResourceName(), r.getResourceType()))
					{
						if(loadResourceIntoDB(r))
						{
							logd(r.getWebActivity().toString());
							loadResourceWebActivityIntoDB(r);
							count++;						
						}
					}
					else
					{
						loadResourceWebActivityIntoDB(r);
					}
				}
				
				if(count > 0)
				{
					log("\n"+count +" resources loaded successfully.\n");
					success = true;
				}
				else
				{
					log("\nNo resources were loaded. Either all listed resources already exist or an error has occurred.");
					success = false;
				}
			}
		}
		
		log("\nAll output, errors and information can be found in the log file at " + mLogFile.getAbsolutePath());

		return success;
	}
	
	/**
	 * Written by the DOWNLOAD branch and by loadResources.
	 */
	private ArrayList<WebResource> parsedResourceList;
	
	/**
	 * Runs one existence query per resource, as the DOWNLOAD loop does afterwards, so debug mode
	 * repeats every lookup.
	 */
	private void logNoLoadReport(ArrayList<WebResource> parsedlist )
	{
		//Debug - all parsed resources that are not yet in the database
		
		log("--- Parsed resources NOT in database ---\n");
		for(WebResource r: parsedlist)
		{
			if(!resourceExists(r.getResourceName(), r.getResourceType()))
			{
				log(r.toString() + "\n");
			}
		}
		log("----------------------------------------");
		
	}
	
	/**
	 * Writes a header line and then one conf entry per resource, in UTF-8. PrintWriter does not
	 * throw on write errors, so true only confirms that the file was opened.
	 */
	private boolean generateDownloadConfFile(ArrayList<WebResource> resourceList,String outputFilename)
	{
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(outputFilename, "UTF-8");
			writer.println("# Resources listed below do not currently exist in whitelist database ");
			for(WebResource r: resourceList)
			{
				writer.println(r.getConfEntry());
			}
			return true;
		} catch (FileNotFoundException e) {
			log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			return false;
		} catch (UnsupportedEncodingException e) {
			log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			return false;
		}finally
		{
			if(writer != null) writer.close();
		}
		
	}
	
	/**
	 * Each line holds first access date, last access date, the access count right-aligned in eight
	 * columns, and the name: a count of 42 prints as six spaces then 42. A date that fails
	 * conversion stops the loop and returns false, leaving earlier lines in the file.
	 */
	private boolean generateCustomConfFile(ArrayList<WebResource> resourceList)
	{
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(OUTPUT_CONF_FILENAME, "UTF-8");
			for(WebResource r: resourceList)
			{
				WebResource.WebActivity wa = r.getWebActivity();
				String format = "%s %s %8d %s";
				String s = String.format(format, 
						WLDataMigrationHelper.convertDBtoFileDate(wa.firstAccessDate), 
						WLDataMigrationHelper.convertDBtoFileDate(wa.lastAccessedDate), wa.accessCount, r.getResourceName());
				writer.println(s);
			}
			return true;
		} catch (FileNotFoundException e) {
			log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			return false;
		} catch (UnsupportedEncodingException e) {
			log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			return false;
		} catch (ParseException e) {
			log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			return false;
		}finally
		{
			if(writer != null) writer.close();
		}
		
	}
	
	/**
	 * Positional ":1" and ":2" placeholders are bound by index through setString.
	 */
	String sql_resource_exists = 
			"select RESOURCE_NAME from FND_WEB_RESOURCE where RESOURCE_NAME = :1 and RESOURCE_TYPE = :2";
	/**
	 * True when at least one row matches. An SQL error prints its stack trace to stderr and is
	 * treated as "not present", so callers then try to insert; closing the statement also closes
	 * its result set.
	 */
	private boolean resourceExists(String resourceName, String resourceType)
	{
		PreparedStatement ps = null;		
		boolean ret = false;
		try {
			ps = mConn.prepareStatement(sql_resource_exists);
			ps.setString(1, resourceName);
			ps.setString(2, resourceType);
			ResultSet rs = ps.executeQuery();
			ret = rs.next();
			return ret;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}finally
		{
			if(ps!=null)
				try {
					ps.close();
				} catch (Exception e) {
				}
		}		
	}

	
	/**
	 * Only the base file name is checked against the keys of seedConfOwnerMap, so the directory
	 * part of the path does not matter.
	 */
	private boolean isSeededConfFile(File conf)
	{
		if(conf == null) return false;
		return WLDataMigrationHelper.seedConfOwnerMap.containsKey(conf.getName());
	}
	
	/**
	 * Returns -1 for a missing file or an empty parse, otherwise the number of successful inserts.
	 */
	private int loadResources(String inputFilePath, String inputFileType,
			boolean customConf, boolean parseRecursive)
	{		
		int count = 0;
		File conffile = new File(inputFilePath);		
		
		if(!conffile.exists())
		{
			log("[ERROR] Specified conf file does not exist");
			return -1;
		}
		
		//default to seeded conf file owners
		if(!customConf) WLDataMigrationHelper.initFileOwnerMap();
		
		parsedResourceList = parseResources(conffile, inputFileType, customConf, parseRecursive);
		
		if(parsedResourceList == null || parsedResourceList.size() == 0)
		{
			log("[WARNING] No valid resources found listed. Parsed count = 0");
			return -1;
		}
		
		count = loadResourceListToDB(parsedResourceList);

		return count;
	}
	
	private ArrayList<WebResource> parseResources
	(File conffile, String inputFileType, boolean customConf, boolean parseRecursive)
	{
		// Each call builds a fresh parser that shares this run's log writer and debug flag.
		WebResourceFileParser parser = new WebResourceFileParser(conffile, inputFileType);
		
		parser.setLogFileWriter(this.mLogFileWriter);
		parser.setDebug(debug);
		parser.setCustomMode(customConf);
		parser.setParseRecursive(parseRecursive);
		
		return parser.parse();
	}
	
	private int loadResourceListToDB(ArrayList<WebResource> resourceList)
	{
		int count = 0;			
		
		for(WebResource r : resourceList)
		{
			if(loadResourceIntoDB(r)) count++;
		}	
		
		return count;
	}
	
	/**
	 * Anonymous PL/SQL block taking five positional binds in the order of the load_resource
	 * parameters.
	 */
	String sql_used_resource = "begin " +
			" FND_WEB_USED_RESOURCE_PKG.load_resource" +
			"(P_RESOURCE_NAME => :1, P_USING_APP_SHORT_NAME => :2, P_OWNING_APP_SHORT_NAME => :3, P_RESOURCE_TYPE => :4, P_IS_USED => :5);" +
			" end;";
	
	/**
	 * Application short names are upper-cased before binding. execute on a PL/SQL block returns
	 * false, so ret is set to true only after the commit succeeds. A constraint violation means
	 * the resource already exists and is logged only in debug mode; other SQL errors are always
	 * logged. Each resource commits on its own, so rows loaded earlier stay when a later one
	 * fails.
	 */
	public boolean loadResourceIntoDB(WebResource r)
	{
		boolean ret = false;
		logd("Loading into DB: "+r.getResourceName());
		PreparedStatement ps = null;

		try {
			ps = mConn.prepareStatement(sql_used_resource);
			
			ps.setString(1, r.getResourceName());
			ps.setString(2, r.getUsingAppShortName().toUpperCase());
			File resFile = new File(r.getResourceName());
			ps.setString(3, r.getOwningAppShortName().toUpperCase());
			ps.setString(4, r.getResourceType());
			ps.setString(5, r.getIsUsed());
			ret = ps.execute();
			mConn.commit();
			ret = true;
		} catch (SQLIntegrityConstraintViolationException e) {
			logd("Resource already exists in DB: "+r + " Ignoring... ");
			ret = false;
        }catch(SQLException e)
		{
        	log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			ret = false;
		}finally
		{
			if(ps!=null)
				try {
					ps.close();
				} catch (Exception e) {
					return ret;
				}
		}		
		
		return ret;
	}

	
	/**
	 * Dates are bound as strings and converted by TO_DATE with the mask YYYY-MM-DD HH24:MI:SS, so
	 * WebActivity dates must use that layout.
	 */
	String sql_audit_resource = "begin " +
			" FND_WEB_RESOURCE_PKG.AUDIT_RESOURCE" +
			"(P_RESOURCE_NAME=>:1, " +
			"P_LAST_ACCESSED_BY=>:2, "+
			"P_LAST_ACCESSED_DATE=>TO_DATE(:3,'YYYY-MM-DD HH24:MI:SS'), "+
			"P_FIRST_ACCESSED_BY=>:4, "+
			"P_FIRST_ACCESSED_DATE=>TO_DATE(:5, 'YYYY-MM-DD HH24:MI:SS'), "+
			"P_ACCESS_COUNT=>:6, "+
			"P_IS_ACCEPTED=>:7);" +
			" end;";
	
	/**
	 * Unpacks the resource's WebActivity into the positional overload below.
	 */
	private boolean loadResourceWebActivityIntoDB(WebResource r)
	{	
		WebResource.WebActivity wa = r.getWebActivity();	
		logd("Loading web activity into db for "+r.getResourceName()+": "+wa);
		return loadResourceWebActivityIntoDB(r.getResourceName(),
				wa.firstAccessDate, wa.firstAccessedBy, wa.lastAccessedDate, wa.lastAccessedBy, wa.accessCount, wa.isAccepted);
	}
	
	/**
	 * A blank name returns false without touching the database. Binds follow the PL/SQL parameter
	 * order (last access before first access), not the order of this method's arguments, and each
	 * call commits on its own.
	 */
	private boolean loadResourceWebActivityIntoDB(
			String resourceName, String firstAccessDT, int firstAccessedBy, 
			String lastAccessDT, int lastAccessedBy, int accessCount, String isAccepted)
	{
		if(resourceName == null || "".equals(resourceName.trim())) return false;
		
		PreparedStatement ps = null;		
		boolean ret = false;
		try {
			ps = mConn.prepareStatement(sql_audit_resource);
			
			ps.setString(1, resourceName);
			ps.setInt(2, lastAccessedBy);
			ps.setString(3, lastAccessDT);
			ps.setInt(4, firstAccessedBy);
			ps.setString(5, firstAccessDT);
			ps.setInt(6, accessCount);
			ps.setString(7,isAccepted);
			
			ret = ps.execute();
			
			mConn.commit();
			ret = true;
		}catch(SQLException e)
		{
			log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			ret = false;
		}finally
		{
			if(ps!=null)
				try {
					ps.close();
				} catch (Exception e) {
				}
		}		
		
		return ret;
	}
	
	/**
	 * Flag tokens set fields; every other token must split on '=' into exactly two parts,
	 * otherwise the whole result is null. "INPUT_FILE=a=b" gives three parts and "MODE=" gives
	 * one, since split drops trailing empty strings. A repeated key keeps its last value.
	 */
	private Map<String,String> parseArgParams(String[] args)
	{
		Map<String,String> map = new HashMap<String,String>();
		
		if(args.length < 1) return null;
		
		for(int i=0; i< args.length; i++)
		{
			if(OPTION_NOPROMPTMSG.equalsIgnoreCase(args[i]))
			{
				displayLoginPrompt = false;
			}
			else if(OPTION_DEBUG.equals(args[i]))
			{
				debug = true;
			}
			else if(OPTION_DOWNLOAD.equals(args[i]))
			{
				downloadMode = true;
			}
			else
			{
				String pair[] = args[i].split("=");
				if(pair.length != 2) return null;
				map.put(pair[0], pair[1]);
			}
		}
		
		return map;
	}
	
	/**
	 * Reads one line from the system console for the Y/N confirmation.
	 */
	private String waitForUserInput()
	{
		Console c = System.console();
		return c.readLine();
	}

	private static void printUsage()
	{
		System_out.println("");
		System_out.println("Usage:");
		System_out.println("java oracle.apps.fnd.security.resource.WLDataMigration " +
				"MODE=<seed | custom> " +
				"INPUT_FILE=<input file path> " +
				"DBC=<path of DBC file> " +
				"[PARSE_MODE=<single|recursive>] [-NOPROMPTMSG] [-DEBUG]");
		System_out.println("");
	}

	private static boolean validateArgs( String args[] )
	{
	    return true;  
	}

	/**
	 * Logs the message to console and file before the writer is closed so it reaches the file,
	 * optionally prints usage, closes stdin and the log, then ends the JVM; it never returns to
	 * the caller.
	 */
	public void exit(int exitstatus, String msg, boolean printUsage)
	{
		if( msg != null ) 
			log(msg);
		
		if(printUsage) printUsage();

		if (mInReader != null) 
		{
			try
			{
				mInReader.close();
			}
			catch (Exception e)
			{
			}
		}

		if(mLogFileWriter != null)
		{
			try 
			{
				mLogFileWriter.flush();
				mLogFileWriter.close();
			}
			catch (Exception e) 
			{
				
			}
		}

		System.exit(exitstatus);
	}

	/**
	 * Same as the three-argument exit without printing usage.
	 */
	public void exit(int exitstatus, String msg)
	{
		exit(exitstatus, msg, false);
	}


}
