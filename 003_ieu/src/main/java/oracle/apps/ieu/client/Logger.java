package oracle.apps.ieu.client;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.Trace;

// --------------------------------------------------------------------------
// Class: Logger
// Desc:  Logging class that writes through Trace, falling back to System.out
//        Trace levels are bit masks
// --------------------------------------------------------------------------
public class Logger
{
  /**
   * The header format is read back by printClassVersion(), which drops its first 8 characters and
   * takes the next three tokens.
   */
  public static final String RCS_ID =
      "$Header: Logger.java 120.5.12020000.2 2012/07/09 14:22:47 builder ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

  /**
   * Set once printVersion() has written its report; dispose() does not clear it, so the report
   * appears at most once per class load.
   */
  private static boolean s_versionDisplayed  = false;

  /**
   * Null means Trace is not created yet or its creation failed; every write path then falls back
   * to System.out, filtered by s_logLevel.
   */
  private static Trace s_trace = null;
  private static Object s_lock = new java.lang.Object();

  private final static SimpleDateFormat s_df = new SimpleDateFormat("MM/dd/yy HH:mm:ss.SSS");
  /**
   * Shared by every caller of getCurrentTimeString(), which resets it to the current time before
   * each format.
   */
  private static Date m_current = new Date();

  /**
   * Mask used by the System.out fallback; while it is null, DEFAULT_TRACE_LEVEL (1) applies.
   */
  private static Integer s_logLevel = null;

  /**
   * The same token is passed to every Trace call that creates it or changes its level or output
   * flag.
   */
  private static final Object s_traceToken = new Object();

  private static String s_netTraceFile = null;

  // the java properties(passed in from jre params), contains default trace level levels
  private static Hashtable s_properties = null;

  // used to indicate if the trace level set by the user during login
	private static boolean s_gotTraceLevel = false;

  /**
   * These masks use bits 0x0F00 and 0x00F0, apart from the 0x000F range of the named levels, so
   * DEBUG (0x000F) enables neither, while ALL (0xFFFF) enables both.
   */
  public static final int REMOTE_CALL_TRACE = 0x0F00;
  public static final int DAL_TRACE = 0x00F0;

  //  Property & system properties keys...
  static final int DEFAULT_TRACE_LEVEL = 1;
  /**
   * Null means no trace file unless ieu.trace.FILENAME is given; setTrace() then picks the other
   * output flag.
   */
  static final String DEFAULT_TRACE_FILENAME = null;
  public static final String JRE_PARAMS_STRING = "javaplugin.jre.params";

  public static final String TRACE_LEVEL_PROP = "ieu.trace.LEVEL";
  public static final String FILE_OUT_PROP = "ieu.file.OUT";
  public static final String  TRACE_FILENAME_PROP = "ieu.trace.FILENAME";
  public static final String  NETTRACE_FILENAME_PROP = "ieu.trace.net.FILENAME";

  private static PrintWriter s_outWriter = null;

//Gets an output Handle.
  private static Object  s_writerSync = new Object();
  /**
   * Wraps System.out, found by reflection, in an auto-flushing writer. If the lookup fails, null
   * is returned and the lookup is tried again on the next call.
   */
  private static PrintWriter getWriter()
  {
    synchronized (s_writerSync)
    {
      if (s_outWriter == null)
      {
        try
        {
          Field f = System.class.getField( "out" );
          s_outWriter = new PrintWriter( (PrintStream)f.get(null), true);
            }
        catch( Exception ex )
        {
        }
        }
    }
    return s_outWriter;
  }

  // -----PROGRAMMING-Low:--------------------------------------
  // Marker:  Logging Methods
  // -----------------------------------------------------------

  // --------------------------------------------------------------------
  // Method: public static void write(int traceLevel, String msg)
  // --------------------------------------------------------------------
  public static void write(int traceLevel, String msg)
  {
		// Trace is created lazily; if creation fails, s_trace stays null and each call tries
		// again.
		if (s_trace == null)
    {
      setTrace();
	  }
	  if (s_trace != null)
		{
			// use the new Trace class to writer to
			s_trace.write(traceLevel, msg);
	  }
		else
		{
			// no Trace object could be created, write using System.out
			// only if the level's bits are all set in the log level
			int logLevel = DEFAULT_TRACE_LEVEL;
			if (s_logLevel == null)
			{
				logLevel = getLogLevel();
			}
			else
				logLevel = s_logLevel.intValue();
			// A message passes only when all of its level's bits are in the log level. With INFO
			// (7), a warning (3) gives 7&3=3 and is written, while a procedure line (9) gives
			// 7&9=1 and is dropped.
			if ((logLevel & traceLevel) == traceLevel)
				// write to System.out
        getWriter().write(getCurrentTimeString(traceLevel) + " " + msg);
  }
  }

  /**
   * Returns true when no Trace object exists, so callers reach the System.out path instead of
   * losing the message.
   */
  public static boolean doTrace(int traceLevel)
  {
  	 boolean bRet = true;
  	 try
  	 {

  			 //Instantiate a traceobject only if it is null
  			 if (s_trace == null)
  			 {
  					 setTrace();
  			 }

   			 //Set bRet to false if s_trace does not have the flag set
   			 if (!s_trace.doTrace(traceLevel))
   			 {
  					 bRet = false;
   			 }
   		 }
   		 catch (NullPointerException npe)
   		 {
   				 //No change.  bRet is already to TRUE
   		 }
   		 return bRet;
  }


  public static void writeLog(String source, String message)
  {
		// 15 (0x000F) needs all four low bits, so these lines appear only at DEBUG, ALL or a
		// numeric level that contains 0x000F.
		pvtWrite(Trace.LEVEL_TRACE, source+message);
  }

  public static void writeInfo(String source, String message)
  {
		pvtWrite(Trace.LEVEL_INFO, source+message);
  }

  public static void writeWarn(String source, String message)
  {
		pvtWrite(Trace.LEVEL_WARN, source+message);
  }

  public static void writeError(String source, String message)
  {
		pvtWrite(Trace.LEVEL_ERROR, source+message);
  }

  public static void writeProcedure(String source, String message)
  {
		pvtWrite(Trace.LEVEL_PROCEDURE, source+message);
  }

  // -----------------------------------------------------------
  // Method: public static void uwqTrace(String source, String message)
  // -----------------------------------------------------------
  public static void uwqTrace(String source, String message)
  {
	  pvtWrite(REMOTE_CALL_TRACE, source+message);
  }

  // -----------------------------------------------------------
  // Method: public static void dalTrace(String source, String message)
  // -----------------------------------------------------------
  public static void dalTrace(String source, String message)
  {
	  pvtWrite(DAL_TRACE, source+message);
  }

  /**
   * Either Trace writes the message, or, when s_trace is null, s_trace.write throws, the catch
   * swallows it, and the finally block writes to System.out.
   */
  private static void pvtWrite(int traceLevel, String msg)
  {
	  try
   {
  		if (doTrace(traceLevel))
  		{
        s_trace.write(traceLevel, msg);
  		}
   }
   catch (Exception e)
   {
     // fall back to stdout below
   }
   finally
   {
    	 if (s_trace == null)
       {
  			 //No open file, so write it to the stdout
  			 int logLevel = DEFAULT_TRACE_LEVEL;
  			 if (s_logLevel == null)
  			 {
  					 logLevel = getLogLevel();
  			 }
  			 else
  				 logLevel = s_logLevel.intValue();
  			 if ((logLevel & traceLevel) == traceLevel)
  			 {
  					 // write to System.out
  					 getWriter().write(getCurrentTimeString(traceLevel)+msg);
  			 }
       }
   }
  } // end pvtWrite

  // -----------------------------------------------------------
  // Method: printStackTrace()
  // -----------------------------------------------------------
  public static void printStackTrace(Throwable ex)
  {
    if (s_trace == null)
    {
      setTrace();
    }

    try
    {
      if (s_trace != null)
      {
    	  s_trace.printStackTrace(ex);
      }
    }//try

    catch (Exception e)
    {

    }
    finally
    {
      if (s_trace == null)
    	{
         ex.printStackTrace(getWriter()) ;
      }
    }//finally
  } // end printStackTrace

  /**
   * The next write recreates Trace through setTrace(). s_properties and s_logLevel are kept, and
   * because s_gotTraceLevel is cleared, the level property is decoded again.
   */
  public static void dispose()
  {
     s_trace = null;
     // reset the flag
     s_gotTraceLevel = false;
     if (s_outWriter != null)
       s_outWriter.flush();

     s_outWriter = null;

  }

  /**
   * Builds the prefix "[MM/dd/yy HH:mm:ss.SSS][thread-name] [LEVEL] ", with the label from
   * getTraceLevel().
   */
  private static String getCurrentTimeString(int traceLevel)
  {
    long time = System.currentTimeMillis();

    m_current.setTime(time);
    String output = s_df.format(m_current);

    StringBuilder trcLvl = new StringBuilder();

    trcLvl.append("[").append(output).append("]");
    trcLvl.append("[").append(Thread.currentThread().getName()).append("] ");
    trcLvl.append("[").append(getTraceLevel(traceLevel)).append("] ");

    return trcLvl.toString();
  }

  /**
   * These labels must match what getTraceLevel() returns for the same masks.
   */
  private static Hashtable getTraceMessages()
  {
    // add more messages into the table
    Hashtable t = new Hashtable(2);

    t.put(new Integer(REMOTE_CALL_TRACE), "UWQ Server Trace");
    t.put(new Integer(DAL_TRACE), "DAL Trace");
    return t;
  }

  // -----------------------------------------------------------
  // Method: printVersion()
  // -----------------------------------------------------------
  /** 
   * THis method prints the versions of each client class by 
   * getting the RCS_ID of the class.
   */
  public static void printVersion()
  {

		StringBuffer message;

    // The report is built only when INFO (7) is enabled, and only once.
    if (!Logger.doTrace(Trace.LEVEL_INFO))
      return;

    if (!Logger.s_versionDisplayed)
    {
      // create the string buffer of 512
			message = new StringBuffer(512);
			message.append(
				Logger.printClassVersion("UWQClientWrapper")).append("\n");
			message.append(
				Logger.printClassVersion("UWQClient")).append("\n");
			message.append(
				Logger.printClassVersion("UWQTransportImpl")).append("\n");
			message.append(
				Logger.printClassVersion("ClientRemoteConnection")).append("\n");
			message.append(
				Logger.printClassVersion("UWQClientBean")).append("\n");
			message.append(
				Logger.printClassVersion("UWQCBeanWrapper")).append("\n");
			message.append(
				Logger.printClassVersion("ServerCallWrapper")).append("\n");
			message.append(
				Logger.printClassVersion("ProviderCallWrapper")).append("\n");
			message.append(
				Logger.printClassVersion("ClientSideRefresher")).append("\n");
			message.append(
				Logger.printClassVersion("UWQClientPluginIF")).append("\n");
			message.append(
      	Logger.printClassVersion("UWQClientIF"));
      s_versionDisplayed = true;

      Logger.writeInfo("UWQ Client Version Info:\n", message.toString());
    }
  } // end printVersion
      
  // -----------------------------------------------------------
  // Method: printClassVersion(String cid)
  // -----------------------------------------------------------
  /** 
   * THis method returns the version of a single class.
   * cid client side id
   */

  public static String printClassVersion(String cid)
  {
    java.lang.Class theClass;

    String rcs_id = "";

    // Only classes in this package can be reported.
    String sFullClassPath = "oracle.apps.ieu.client.";
    sFullClassPath += cid;

    try
    {
      theClass = (java.lang.Class) Class.forName(sFullClassPath);
      Field f = theClass.getDeclaredField("RCS_ID");
      rcs_id = (String) f.get(theClass);
    }
    catch (Exception ex)
    {
      // printVersion() appends this null as the text "null" for a class that is missing or has no
      // RCS_ID field.
      return null;
    }

    // substring the string to remove $Header and get the version,
    // Encoding Date, and Encoding User
     String sClientFileVersion = rcs_id.substring(8);
     StringBuffer sFileVersion = new StringBuffer();

     // substring(8) drops the 8-character "$Header:". The first three tokens left are file name,
     // version and date, giving "  LoginWaiter.java\t120.0\t" followed by the date token.
     StringTokenizer st = new StringTokenizer(sClientFileVersion);

     for(int i=0; i<3; i++)
     {

      // A missing token throws NoSuchElementException, caught per step, so a short header yields
      // fewer fields instead of failing.
      try
      {
        switch (i)
       {
          case 0:
            sFileVersion.append("  ");
            //Append the class Name
            sFileVersion.append(st.nextToken());
          break;

          case 1:
            //Append the Version
            sFileVersion.append("\t");
            sFileVersion.append(st.nextToken());
          break;

          case 2:
            //Append the Date
            sFileVersion.append("\t");
            sFileVersion.append(st.nextToken());
          break;
        }
      }//for Try Catch
      catch(Exception ex)
      {
      }
    }

    return sFileVersion.toString();

  } // end printClassVersion

  public static void printSystemProperties()
  {
    // Runs only when INFO (7) is enabled.
    if (!Logger.doTrace(Trace.LEVEL_INFO))
      return;

    Properties sysProps = System.getProperties();
    // get the property names in an enumeration
    Enumeration enums = sysProps.keys();
    StringBuffer sysPropsBuffer = new StringBuffer(5*1024);
    String key = null;
    String value = null;
    while (enums.hasMoreElements())
    {
      key = (String)enums.nextElement();
      value = (String)sysProps.get(key);
      sysPropsBuffer.append(key + " : " + value);
    }

    // write the log
    Logger.writeInfo("System Properties :", sysPropsBuffer.toString());

  } // end printSystemProperties

  // given the trace level hashtable, update the trace level
  public static void updateProps(java.util.Hashtable traceProps)
  {
		// A user level wins. Once any recognized level has been decoded, s_gotTraceLevel stays
		// true and later updates are ignored until dispose().
		if (s_gotTraceLevel == true)
			// user trace level has priority over all levels
			return;
    if (traceProps != null)
		{
			// initialize the s_properties, in case we haven't done so
			setTrace();
			// get the trace level, and update the properties
			String traceLevel = (String) traceProps.get(TRACE_LEVEL_PROP);
			if (traceLevel != null)
			{
				// Writing into s_properties and then calling setTraceLevel() sends the new value
				// through the same decode path as the startup property.
				s_properties.put(TRACE_LEVEL_PROP, traceLevel);
				setTraceLevel();
			}
		}
  }

  private static String getTraceLevel(int traceLevel)
  {
    String output = "TRACE";
    // Only exact masks get a name; a combined mask such as 15 falls back to "TRACE".
    switch (traceLevel)
    {
      case Trace.LEVEL_INFO:
        output = "INFO";
      break;
      case Trace.LEVEL_WARN:
        output = "WARN";
      break;
      case Trace.LEVEL_ERROR:
        output = "ERROR";
      break;
      case Trace.LEVEL_PROCEDURE:
        output = "PROCEDURE";
      break;
      case Logger.REMOTE_CALL_TRACE:
      output = "UWQ Server Trace";
    break;
      case Logger.DAL_TRACE:
       output = "DAL Trace";
      break;
    }

    return output;
  }

  // --------------------------------------------------------------------
  // Method: public static void write(String source, String message)
  // --------------------------------------------------------------------
	// Non-tracing methods, that are always written to System.out
  public static void write(String source, String message)
  {
        getWriter().println("!!!USEDEPRECATED!!!!! USE NEW LOGGER METHODS");
        getWriter().println(source + message) ;
  }

  // --------------------------------------------------------------------
  // Method: public static void writeRaw(String text)
  // --------------------------------------------------------------------
  public static void writeRaw(String text)
  {
      getWriter().println("!!!USEDEPRECATED!!!!! USE NEW LOGGER METHODS");
      getWriter().println("\t> "+text);
  }

  public static Trace getTrace()
  {
    setTrace();
    return s_trace;
  }

  // --------------------------------------------------------------------
  // private Methods
  // --------------------------------------------------------------------
  private static int getLogLevel()
  {
    int retValue = DEFAULT_TRACE_LEVEL;
    if (s_logLevel != null)
    {
      retValue = s_logLevel.intValue();
    }
    else
    {
      // no trace level has been set yet
      retValue = DEFAULT_TRACE_LEVEL;
    }
    return retValue;
  }

	// decode the trace level parameter , the args could be string or a int
	private static String decodeTraceString(String sTraceLevel)
	{
		// Names are matched case-insensitively and mapped to masks: DEBUG 0x000F, ERROR 0x0002,
		// WARN 0x0003, INFO 0x0007, PROCEDURE 0x0009, ALL 0xFFFF.
		int traceLevel = -1;

		//The default trace level
		String sLevel = String.valueOf(DEFAULT_TRACE_LEVEL);

		//compare what happens when this strings are passed
		if (sTraceLevel.toUpperCase().equals("DEBUG"))
		{
			sLevel = "0x000F";
			s_gotTraceLevel = true;
		}
		else if (sTraceLevel.toUpperCase().equals("ERROR"))
		{
			sLevel = "0x0002";
			s_gotTraceLevel = true;
		}
		else if (sTraceLevel.toUpperCase().equals("WARN"))
		{
			sLevel = "0x0003";
			s_gotTraceLevel = true;
		}
		else if (sTraceLevel.toUpperCase().equals("INFO"))
		{
			sLevel = "0x0007";
			s_gotTraceLevel = true;
		}
		else if (sTraceLevel.toUpperCase().equals("ALL"))
		{
			sLevel = "0xFFFF";
			s_gotTraceLevel = true;
		}
		else if (sTraceLevel.toUpperCase().equals("PROCEDURE"))
		{
			sLevel = "0x0009";
			s_gotTraceLevel = true;
		}
		else //Levels not passed as a name are passed as an int
		{
		    try
			{
	             // Any other value is kept when CommonUtils.getInt accepts it and does not give
	             // -1. Otherwise the default "1" is returned and s_gotTraceLevel is left
	             // unchanged.
	             traceLevel = CommonUtils.getInt(sTraceLevel);
	             if (traceLevel != -1)
	             {
	                // The original string is returned, not the parsed int; setTraceLevel() parses
	                // it again.
	                sLevel = sTraceLevel;
	                s_gotTraceLevel = true;
			}
	       }
	       catch (Exception ex)
	       {

			//Default one has been hardcoded,so do nothing here
	       }
		}//Else
		return sLevel;
	} // end decodeTraceString

  /** 
   * THis method returns the name of the net trace file
   */
  public static String getNetTraceFileName()
  {
    // The name is cached once found; a null result is read again on the next call.
    setSystemProperties();
    if (s_netTraceFile == null)
      s_netTraceFile = (String)s_properties.get(NETTRACE_FILENAME_PROP);
    return s_netTraceFile;
  }

  private static void setTrace()
  {
          // Properties must be parsed first, since the trace file name and the level both come
          // from s_properties.
          setSystemProperties();

          if (s_trace == null)
          {
              // First time in here - initialize s_trace
              synchronized (s_lock)
              {
                     // Checked again under s_lock so that concurrent first calls create only one
                     // Trace.
                     if (s_trace == null)
                     {
                       // get trace file from the properties
                       String traceFile = getTraceFile();

                       // setTraceLevel() runs in the finally block even when creation fails, so
                       // s_logLevel is still set for the System.out fallback.
                       try
                       {
                           //Get a new instance of Trace
                           getWriter().println("========setTrace()..try1111========:");

                           s_trace = Trace.getNewInstance(traceFile, s_traceToken);
                           getWriter().println("========setTrace()..try2222========:");
                           s_trace.addToMessageTable(getTraceMessages());
                           getWriter().println("========setTrace()..try3333:s_trace ========:"+s_trace);
                           // The output flag depends only on whether a trace file name was
                           // configured.
                           if (traceFile != null)
                           {
                              getWriter().println("========setTrace().IF========:");
                              s_trace.setOutFlag(272, s_traceToken);
                           }
                           else
                           {
                              getWriter().println("========setTrace()..Else========:");
                              s_trace.setOutFlag(Trace.STD_OUT, s_traceToken);
                            }
                       }
                       catch(Exception ex)
                       {
                             getWriter().println("Exception initializing global trace object!");
                             ex.printStackTrace(getWriter());
                       }
                       finally
                       {
                               //Set the the log Level
                              setTraceLevel();
                       }//finally
                   }//FINAL(s_trace)
                 }//SYNCHRONIZED
              }//IF
      }//END

  private static String getTraceFile()
  {
    String traceFile = null;
 	  try
	 	{
      // The value comes from the -D entries parsed out of javaplugin.jre.params, not from System
      // properties.
      traceFile = (String)s_properties.get(TRACE_FILENAME_PROP);
                  if (traceFile == null)
                  {
                          traceFile = DEFAULT_TRACE_FILENAME;
                  }

      getWriter().println("========TRACE_FILENAME_PROP ========:" +TRACE_FILENAME_PROP);
      getWriter().println("========DEFAULT_TRACE_FILENAME ========:" +DEFAULT_TRACE_FILENAME);

      getWriter().println("========Trace file ========:" +traceFile);
	}
	 		catch (Exception ex)
	 		{
	 		}
       return traceFile;
   } // end getTraceFile

  /**
   * The level stays at DEFAULT_TRACE_LEVEL (1) when the property cannot be decoded. s_logLevel is
   * assigned in the finally block, so the fallback gets a level even when s_trace is null and
   * setLvl throws.
   */
  private static void setTraceLevel()
	 {
      // if the trace level has already been set , ignore further trace levels
      if (s_gotTraceLevel == true)
      {

          getWriter().println("========Logger: setTraceLevel()IF========:");
        return;
        }
      
      int level = DEFAULT_TRACE_LEVEL;
	 		// First get the trace level and set it
	 		try
	 		{
                        getWriter().println("========Logger: setTraceLevel()try========:");
                        String sLevel = (String)s_properties.get(TRACE_LEVEL_PROP);
                        getWriter().println("========Logger: setTraceLevel(): rawTrace ========:"+sLevel);

                        // With no level property, toUpperCase() on null throws inside
                        // decodeTraceString, and the generic catch below keeps the level at 1.
                        sLevel = decodeTraceString(sLevel);
                        getWriter().println("========Logger: setTraceLevel(): level ========:"+sLevel);
                        if (sLevel != null)
	 		 		 		 		 		level = CommonUtils.getInt(sLevel);
	 		 		       }
	 		 		catch (NumberFormatException nfe)
	 		 		{
                            getWriter().println("NumberFormatException!" + nfe);
	 		 		}
	 				catch (Exception ex)
	 				{
                       getWriter().println("Exception retrieving trace level property!");
	 		 		}
        try
        {
            s_trace.setLvl(level, s_traceToken);
                  getWriter().println("========Logger: setTraceLevel(): s_trace ========:"+s_trace);
         }
         catch (Exception ex)
         {
                  getWriter().println("========Logger: setTraceLevel():catch: s_trace ========:"+ ex);
       }
         finally
         {
                 getWriter().println("========Logger: setTraceLevel():Finally ========:");
            s_logLevel = new Integer(level);

            }//finally
       }//END(setTraceLevel)

   // obtain the system properties, and save it in s_properties
   private static void setSystemProperties()
   {
        // The first check, without the lock, avoids synchronizing on every call after
        // initialization.
        if (s_properties != null)
        {
             getWriter().println("========Logger: setSystemProperties():s_properties != null ========:"+s_properties);
             return;

        }
        synchronized (s_lock)
        {
             if (s_properties != null)
             {
                  getWriter().println("========Logger: setSystemProperties():else ========:");
                    return;
            }
            getWriter().println("========Logger: setSystemProperties():synchronized (s_lock) ========:"+s_properties);
            s_properties = new Hashtable();
             }
        try
       {
              // get system properties
          String jreParamString = null;
          // Without javaplugin.jre.params, the StringTokenizer constructor throws
          // NullPointerException; the outer catch reports it, s_properties stays empty, and the
          // defaults apply.
          jreParamString = System.getProperty(JRE_PARAMS_STRING);
              getWriter().println("JRE Params :"+jreParamString);
              getWriter().println("========Logger: setSystemProperties():JRE_PARAMS_STRING: ========:"+JRE_PARAMS_STRING);
          // parse the string and create the list
          StringTokenizer params = new StringTokenizer(jreParamString,"-");
          String param = null;
          StringTokenizer sTkz = null;
          while (params.hasMoreElements())
          {
            param = (String)params.nextElement();
            // choose the param properties that start with a 'D'
            if (param.startsWith("D"))
            {
                   try
                   {
                          getWriter().println("========Logger: setSystemProperties():Try::: ========:");
                          // Dropping the "D" and splitting on "=" gives key "ieu.trace.LEVEL" and
                          // value "INFO". The value is trimmed because the space before the next
                          // "-" stays on the token.
                          param = param.substring(1);
             // create a tokenizer with delimiter "="
             sTkz = new StringTokenizer(param,"=");
             //extract the "key","value" pairs
             //first token will be the name of the property
             String paramName = null;
             String paramValue = null;
             if (sTkz.hasMoreElements())
             {
                 paramName = (String)sTkz.nextElement();
                       getWriter().println("========Logger: setSystemProperties():paramName: ========:"+paramName);
             }
             if (sTkz.hasMoreElements())
             {
                 paramValue = (String)sTkz.nextElement();
                       getWriter().println("========Logger: setSystemProperties():paramValue: ========:"+paramValue);
             }
             // An entry with no value, such as "-Dflag", is not stored.
             if (paramValue != null)
             {
                 // store the property in the hashtable
                 s_properties.put(paramName, paramValue.trim());
                                 getWriter().println("========Logger: setSystemProperties():paramName-->paramValue: ========:"+paramName+"-->"+paramValue);
              }
             else
             {
                    getWriter().println("========Logger: setSystemProperties():else: ========:"+paramValue);

           }
                   }//Try
                   catch (Exception ex)
             {
                // A bad entry is reported and skipped; parsing goes on with the next token.
                ex.printStackTrace(getWriter()) ;
            }
                 }//if param.startsWith("D")
         }//while
         getWriter().println("System properties :"+s_properties);
       }//try
       catch (Exception e)
       {
            getWriter().println("Unable to get system properties "+
                  "Make sure that the jar files are signed");
   }

   }//setSysProperties end

 }//END oracle.apps.ieu.client.Logger Class
