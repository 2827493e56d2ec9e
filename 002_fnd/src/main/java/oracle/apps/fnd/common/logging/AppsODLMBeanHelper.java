package oracle.apps.fnd.common.logging;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * Holds only static state. Every field below is filled once, when the class is first initialized,
 * by the static block running the diagnostic test. Callers read the stored results, and nothing
 * recomputes them unless runAppsODLDiagnosticTest is called again.
 */
public abstract class AppsODLMBeanHelper
{
  public static final String RCS_ID="$Header: AppsODLMBeanHelper.java 120.2 2006/07/11 02:01:41 jdoe noship $";

  // Status that indicates if the OC4J configuration passes AppsODL verification.
  private static boolean mIsVerified = true;

  /* Values of the AppsODL Verification Criteria */
  private static String mJ2eeLoggingXmlSystemPropertyValue = "";
  private static boolean  mIsJ2eeLoggingXmlSystemPropertySetCorrectly = false;
  private static boolean  mIsJ2eeLoggingXmlFileExist = false;

  private static String  mLogToODLPropertyValue = "";
  private static boolean mIsLogToODLPropertySetToTrue = false;

  private static String  mBusStopLocationValue = "No \"Bus Stop\" location found.";
  private static boolean mIsBusStopLocationSetCorrectly = false;
  private static boolean mIsBusStopLocationWriteable = false;

  private static String  mLoggingConfigSystemPropertyValue = "";
  private static boolean mIsLoggingConfigSystemPropertySetCorrectly = false;
  private static boolean mIsLoggingConfigClassExist = false;

  private static boolean mIsAppsExecutionContextDependancySet = false;
  private static boolean mIsAppsODLHandlerDependancySet = false;


  /* Messaging Strings */
  private static String mErrorMessageString = "";
  private static String mFixInfoMessageString = "";
  private static String mWarningMessageString = "";

  /**
   * These buffers must be declared before the static block. Static initializers run in textual
   * order, so moving them below it would leave them null when the test appends to them.
   */
  private static StringBuffer mErrorMessage = new StringBuffer();
  private static StringBuffer mFixInfoMessage = new StringBuffer();
  private static StringBuffer mWarningMessage = new StringBuffer();


  /**
   * LOG_TO_ODL has to be read before the test runs, because step 1B only checks the flag set here.
   */
  static
  {
    // Read the LOG_TO_ODL property from the logging configuration.
    String logToODLProperty = LogManager.getLogManager().getProperty
                                         ("oracle.apps.fnd.common.logging.LOG_TO_ODL");
    
    // An absent property leaves the value empty and the flag false. The match is case-insensitive,
    // so "TRUE" also passes.
    if (logToODLProperty != null)
    {
      mLogToODLPropertyValue = logToODLProperty;
      if (logToODLProperty.compareToIgnoreCase("true") == 0)
        mIsLogToODLPropertySetToTrue = true;
    }

    // Run the diagnostic test, to see if all of these values are correctly set.
    runAppsODLDiagnosticTest();
  }

  /***
   * This is the public method that determines if the overall Apps ODL Diagnostic test passed.
   * @return mIsVerified - Boolean value letting us know if the OC4J configuration passed
   *         diagnostics or not.
   *
   * Usage: true or false will be returned.
   */
  public static boolean isVerified()
  {
    // Starts true and is only ever set to false by the test, so a failed run stays failed.
    return mIsVerified;
  }

  /***
   * This method collects all of the values which were gleaned, from running the diagnostic test.
   * @return mappedFixes - This is set to a HashMap, which details the status of the diagnostix test.
   *                       If the diagnostic test passes, this will simply indicate that fact.
   *                       If the diagnostic test fails, this map will hold the following info:
   *                       1) Error Message
   *                       2) Fix Info Message
   *                       3) Warnings, if any
   *
   * Usage: HashMap will be returned as mappedFixes.
   */
  public static HashMap getVerificationStatus()
  {
    // The error buffer always begins with the failure header, so it is exposed only when
    // verification failed. Warnings appear under either outcome, but only if any were recorded.
    HashMap mappedFixes = new HashMap();

    if (mIsVerified)
    {
      mappedFixes.put("Verification Status:", "Pass" + '\n');
      if (getWarningMessage().length() != 0)
        mappedFixes.put("Warning Message(s)", getWarningMessage());
    }
    else
    {
      mappedFixes.put("Error Message(s)", getErrorMessage() + '\n');
      mappedFixes.put("Fix Info Message(s)", getFixInfoMessage() + '\n');
      if (getWarningMessage().length() != 0)
        mappedFixes.put("Warning Message(s)", getWarningMessage());
    }

    return mappedFixes;
  }

  /***
   * This returns that value of the "Bus Stop" logging location, as indicated
   * in the j2ee-logging.xml file.
   * @return mBusStopLocationValue - String that details the value location of
   *         this OC4J instance's "Bus Stop" location.
   *         If no location can be found, this will return: "No "Bus Stop" location found.".
   *
   * Usage: The bus stop location value will be returned.
   */
  public static String getBusStopLocation()
  {
    return mBusStopLocationValue;
  }

  /***
   * This produces a list of the Class Versions being tested, during the diagnostic run.
   * @return classVersions - HashMap containing the Class Versions of all tested classes.
   *
   * Usage: A HashMap will be returned, detailing the Classes and their respecitve Class Versions.
   */
  public static HashMap getTestClassVersions()
  {
    // The versions come from the literal header strings below, not from the loaded classes. For
    // example, the first string has no ",v " marker, so getVersion takes the token after ".java "
    // and yields "120.2".
    HashMap classVersions = new HashMap();

    classVersions.put("oracle.apps.fnd.common.logging.AppsODLHandler",
                      getVersion("$Header: AppsODLHandler.java 120.2 2006/05/18 16:26:55 asmith noship $"));

    classVersions.put("oracle.apps.fnd.common.logging.AppsODLHandlerHelper",
                      getVersion("$Header: AppsODLHandlerHelper.java 120.3 2006/05/25 17:55:06 jdoe noship $"));


    classVersions.put("oracle.apps.fnd.common.logging.AppsODLEventManager",
                      getVersion("$Header: AppsODLEventManager.java 120.3 2006/06/15 18:58:38 jdoe noship $"));


    classVersions.put("oracle.apps.fnd.common.logging.AppsExecutionContext",
                      getVersion("$Header: AppsExecutionContext.java 120.4 2006/05/25 18:28:15 jdoe noship $"));

    return classVersions;
  }

  /***
   * Returns all error messages, detailing why the overall configuration did not pass the
   * diagnostic test.
   * @return mErrorMessageString - String containing the error messages.
   */
  private static String getErrorMessage()
  {
    // Rebuilt from the buffer on every call; the string field just holds the last result.
    mErrorMessageString = mErrorMessage.toString();
    return mErrorMessageString;
  }


  /***
   * Returns the fix info necessary, in order to pass the Apps ODL diagnostic test.
   * @return mFixInfoMessageString - String containing the fix info messages.
   */
  private static String getFixInfoMessage()
  {
    mFixInfoMessageString = mFixInfoMessage.toString();
    return mFixInfoMessageString;
  }

  /***
   * This returns non-fatal warnings, relating to the Apps ODL diagnostic test.
   * @return mWarningMessageString - String indicating non-fatal warnings.
   */
  private static String getWarningMessage()
  {
    mWarningMessageString = mWarningMessage.toString();
    return mWarningMessageString;
  }

  /***
   * Obtains the Class Version of the specific class, as specified in the
   * RCS_ID (i.e.$Header).
   *
   * @return version - String detailing the class version of the class in question.
   */
  private static String getVersion(String rcsString)
  {
    // Tries the ",v " marker first and falls back to ".java ". The version is the text between the
    // marker and the next space. A version at the very end with no trailing space gives "Version
    // Unknown.", as do null input and a string with neither marker.
    String begin = ",v ";
    String end = ".java ";
    String versionEnd = " ";
    String vString = "Version Unknown.";

    // Safety check - Make sure rcs string is not null.
    if (rcsString == null)
      return vString;

    // Make a StringBuffer version of the passed in rcs string.
    StringBuffer rcsSB = new StringBuffer(rcsString);

    // Find the place in the string where the begin string is.
    int beginIndex = rcsSB.indexOf(begin);

    // If the begin index is found, grab all characters that proceed it.
    if (beginIndex != -1)
    {
      // Dropping everything through the marker makes the next indexOf find the space after the
      // version, not one before it.
      rcsSB.delete(0, beginIndex+begin.length());

      // Find the place in the string where the end string is.
      int endIndex = rcsSB.indexOf(versionEnd);

      // If the end index is found, grab all characters before it.
      if (endIndex != -1)
      {
        rcsSB.delete(endIndex, rcsSB.length());
        vString = rcsSB.toString();
      }
    }
    else  // Presumably, find the first occurence of ".java "
    {
      beginIndex = rcsSB.indexOf(end);
      if (beginIndex != -1)
      {
        rcsSB.delete(0, beginIndex+end.length());

        // Find the place in the string where the end string is.
        int endIndex = rcsSB.indexOf(versionEnd);

        // If the end index is found, grab all characters before it.
        if (endIndex != -1)
        {
          rcsSB.delete(endIndex, rcsSB.length());
          vString = rcsSB.toString();
        }
      }
    }

    return vString;
  }

  /***
   * This returns the logging levels of the WebService "instances".
   * @return levelBuffer - String indicating online Logging Level Values for each
   *         WebService instance.
   */
  public static String getLoggingLevels()
  {
    // Wrapped as "*" + prefix + "*", this becomes an ObjectName pattern that matches any domain
    // and any extra key properties, as long as both listed keys match.
    final String WEBSTATE_PREFIX = ":j2eeType=WebServicePort,J2EEApplication=AppsWSProvider,";
    StringBuffer levelBuffer = new StringBuffer();
    MBeanServer mbs = null;


    try
    {
      mbs = MBeanServerFactory.findMBeanServer(null).get(0);

      Object[] instances = mbs.queryNames(new ObjectName("*" + WEBSTATE_PREFIX + "*"), null).toArray();

      // No matching MBeans yields the single "Unable to retrieve" line instead of an empty string.
      if (instances.length > 0)
      {
        for (int i = 0; i < instances.length; i ++)
        {
          ObjectName instance = (ObjectName) instances[i];

          levelBuffer.append("Port Name: " + instance.getKeyProperty("name"));

          // Get the WebService name, from the MBean.
          try
          {
            // Without a readable serviceName attribute, the WebService key property is used. If
            // that key is absent too, string concatenation prints "null".
            Object serviceName = mbs.getAttribute(instance, "serviceName");
            levelBuffer.append("; WebService: " + serviceName);
          }
          catch (Exception e) {
            levelBuffer.append("; WebService: " + instance.getKeyProperty("WebService"));
          }

          levelBuffer.append("; Application: " + instance.getKeyProperty("J2EEApplication"));

          // First, grab the MBean Level.
          Level mbeanLevel = null;
          try
          {
            // Any failure here, including a value that is not a Level, leaves mbeanLevel null, so
            // the logger level decides alone.
            mbeanLevel = (Level) mbs.getAttribute(instance, "loggingLevel");
          }
          catch (Exception e) {}


          // Second, grab the effective level of the WebService logger.
          Level eventManagerLevel = null;
          // This logger is the same for every port, so every line reports the same logger level.
          // The walk climbs parents until one has an explicit level, which gives the effective
          // level.
          Logger webServiceLogger = Logger.getLogger("oracle.webservices.service");
          eventManagerLevel = webServiceLogger.getLevel();
          Logger parentLogger = webServiceLogger.getParent();
          if (eventManagerLevel == null)
          {
            while ((eventManagerLevel == null) && (parentLogger != null))
            {
              eventManagerLevel = parentLogger.getLevel();
              parentLogger = parentLogger.getParent();
            }
          }


          // The lower intValue, meaning the more verbose level, wins. Example: MBean WARNING (900)
          // and logger FINE (500) give FINE. With both null the result falls to OFF.
          Level logLevel = null;
          if (mbeanLevel == null)
            logLevel = eventManagerLevel;
          else if ((eventManagerLevel != null) && (eventManagerLevel.intValue() < mbeanLevel.intValue()))
            logLevel = eventManagerLevel;
          else
            logLevel = mbeanLevel;

          // If the WebService logger level is set to null, use "OFF".
          if (logLevel == null)
            logLevel = Level.OFF;

          levelBuffer.append("; Logging Level: " + logLevel.toString() + "<br>\n");
        }
      }
      else
        levelBuffer.append("Unable to retrieve WebService Logging Levels.<br>\n");
    }
    catch (Exception e)
    {
      // Text gathered for earlier ports before the failure stays in front of this message.
      levelBuffer.append("<br>\n Unable to retrieve WebService Logging Levels.<br>\n");
    }

    return levelBuffer.toString();
  }



  /***
   * This method simply runs a battery of tests to be run on a customer's OC4J instance, in order to
   * determine if the local logging configuration is set up properly and that AppsODLHandler
   * should function correctly.  It compiles a list of errors/issues, reasons why, and suggests
   * solutions for these problems.
   *
   */
  public static void runAppsODLDiagnosticTest()
  {
    // Appends to the static buffers without clearing them and never resets mIsVerified, so a
    // second call repeats every message with issue numbers starting again at 1. Each issue adds
    // one error line and one fix line that share the same number.
    int issueCounter = 0;

    // Written even when every check passes; getVerificationStatus hides the error text in that
    // case.
    mErrorMessage.append("Apps ODL Diagnostic Test failed.<br>\n");

    // STEP 1.  Determine if this server has the correct System Properties set.
    String loggingConfigClass = System.getProperty("java.util.logging.config.class");

    // Check the location of the j2ee-logging.xml file.
    String j2eeLoggingXmlFile = System.getProperty("oracle.core.ojdl.logging.config.file");
    // When this property is unset, steps 1A to 1D are skipped entirely, including the LOG_TO_ODL
    // check.
    if (j2eeLoggingXmlFile != null)
    {
      mJ2eeLoggingXmlSystemPropertyValue = j2eeLoggingXmlFile;

      // Only the suffix is checked, so any directory path ending in this file name passes.
      if (!j2eeLoggingXmlFile.endsWith("j2ee-logging.xml"))
      {
        issueCounter ++;
        mErrorMessage.append("Issue #" + issueCounter + ": Java System Propery: 'oracle.core.ojdl.logging.config.file' is not set to 'j2ee-logging.xml'. This property is currently set to: " + mJ2eeLoggingXmlSystemPropertyValue + ".<br>\n");
        mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Set the Java System Property, 'oracle.core.ojdl.logging.config.file' to the j2ee-logging.xml file, including its directory path.<br>\n");
        mIsVerified = false;
      }
      else
      {
        // Flag that mJ2eeLoggingXmlSystemPropertyValue is set correctly.
        mIsJ2eeLoggingXmlSystemPropertySetCorrectly = true;

        // Step 1A. Examine the j2ee-logging.xml file, to determine if it exists.
        File j2eeLoggingXmlFileExist = new File(j2eeLoggingXmlFile);
        // A relative path is resolved against the process working directory.
        if (!j2eeLoggingXmlFileExist.exists())
        {
          issueCounter ++;
          mErrorMessage.append("Issue #" + issueCounter + ": The file: " + j2eeLoggingXmlFile + " does not exist.<br>\n");
          mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Make sure the file, 'j2ee-logging.xml' exists in the following location: " + j2eeLoggingXmlFile + "<br>\n");
          mIsVerified = false;
        }
        else  // The file: j2ee-logging.xml file does exist.
        {
          mIsJ2eeLoggingXmlFileExist = true;

          // Step 1B. Insure that the property, "oracle.apps.fnd.common.logging.LOG_TO_ODL" is set to "true".
          if (!mIsLogToODLPropertySetToTrue)
          {
            issueCounter ++;
            mErrorMessage.append("Issue #" + issueCounter + ": j2ee-logging.xml property, 'oracle.apps.fnd.common.logging.LOG_TO_ODL' is not set to 'true'. This property is currently set to: " + mLogToODLPropertyValue + ".<br>\n");
            mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": In j2ee-logging.xml, within the 'logging_poperties' tag, set: <property name='oracle.apps.fnd.common.logging.LOG_TO_ODL' value='true'/><br>\n");
            mIsVerified = false;
          }

          // Step 1C. Insure that there is a "Bus Stop" location listed in j2ee-logging.xml.
          String busStopLocation = j2eeLoggingXMLBusStopLocation(j2eeLoggingXmlFile);

          // Null here covers an unparsable file, a missing apps-handler and a missing path
          // property alike.
          if (busStopLocation != null)
          {
            mBusStopLocationValue = busStopLocation;
            mIsBusStopLocationSetCorrectly = true;

            // Step 1D. If a location was set, verify that this current instance has write access to this file.
            // Step 1D(i). Verify that the 'log.xml' file exists.
            File busStopFile = new File(busStopLocation + "/log.xml");
            if (busStopFile.exists())
            {
              // Step 1D(ii). Verify that this file is writeable.
              if (!busStopFile.canWrite())
              {
                issueCounter ++;
                mErrorMessage.append("Issue #" + issueCounter + ": " + busStopFile.toString() + " is currently a read-only file. Logs cannot be written to it.<br>\n");
                mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Make sure that the file, " + busStopFile.toString() + " has write permissions, in order for messages to be logged.<br>\n");
                mIsVerified = false;
              }
              else
                mIsBusStopLocationWriteable = true;
            }
            else // Allow this to pass, with a warning only.
            {
              // A missing log.xml only warns and still counts as writeable, since there is no file
              // yet to test.
              mWarningMessage.append("Warning: The log file: " + busStopFile.toString() + ", does not exist. If problems persist, verify that the directory has write privledges.<br>\n");
              mIsBusStopLocationWriteable = true;
            }
          }
          else
          {
            issueCounter ++;
            mErrorMessage.append("Issue #" + issueCounter + ": No 'Bus Stop' location is indicated in, " + j2eeLoggingXmlFile + "<br>\n");
            mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Verify the 'path' tag, with a 'value' of the 'Bus Stop' location, in the file: " + j2eeLoggingXmlFile + ". This should be located with in the 'apps-handler' section. <br>\n");
            mFixInfoMessage.append("     Example: <log_handler name='apps-handler' class='oracle.core.ojdl.logging.ODLHandlerFactory'>\n      <property name='path' value='log file directory'");
            mIsVerified = false;
          }
        }
      }
    }
    else
    {
      issueCounter ++;
      mErrorMessage.append("Issue #" + issueCounter + ": Java System Property: 'oracle.core.ojdl.logging.config.file' is not set.<br>\n");
      mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Set the Java System Property, 'oracle.core.ojdl.logging.config.file', to the location of the j2ee-logging.xml file.<br>\n");
      mIsVerified = false;
    }


    if (loggingConfigClass != null)
    {
      mLoggingConfigSystemPropertyValue = loggingConfigClass;
      mIsLoggingConfigSystemPropertySetCorrectly = true;

      // Exact, case-sensitive match on the class name.
      if (loggingConfigClass.compareTo("oracle.core.ojdl.logging.LoggingConfiguration") != 0)
      {
        issueCounter ++;
        mErrorMessage.append("Issue #" + issueCounter + ": Java System Property: 'java.util.logging.config.class' is not set to 'oracle.core.ojdl.logging.LoggingConfiguration'. This property is currently set to: " + mLoggingConfigSystemPropertyValue + ".<br>\n");
        mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Set the Java System Property, 'java.util.logging.config.class', to 'oracle.core.ojdl.logging.LoggingConfiguration'<br>\n");
        mIsVerified = false;
      }
      else
        mIsLoggingConfigSystemPropertySetCorrectly = true;
    }
    else
    {
      issueCounter ++;
      mErrorMessage.append("Issue #" + issueCounter + ": Java System Property: java.util.logging.config.class' is not set.<br>\n");
      mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Set the Java System Property, 'java.util.logging.config.class', to 'oracle.core.ojdl.logging.LoggingConfiguration'<br>\n");
      mIsVerified = false;
    }


    // STEP 2. Determine if this server has the "oracle.core.ojdl.logging.LoggingConfiguration" class.
    try
    {
      // Only Exception subclasses are caught below; an Error raised while loading or initializing
      // the class is not.
      Class.forName("oracle.core.ojdl.logging.LoggingConfiguration");
      mIsLoggingConfigClassExist = true;
    }
    catch (Exception e)
    {
      issueCounter ++;
      mErrorMessage.append("Issue #" + issueCounter + ": Class 'oracle.core.ojdl.logging.LoggingConfiguration' is not found.<br>\n");
      mErrorMessage.append("The following exception was thrown: " + e + "<br>\n");
      mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Make sure that ojdl.jar is in your classpath.<br>\n");
      mIsVerified = false;
    }


    // STEP 3. Verify that the AppsExecutionContext class can be instantiated.
    if (!AppsExecutionContext.getExecutionContextFlag())
    {
      issueCounter ++;
      mErrorMessage.append("Issue #" + issueCounter + ": AppsExecutionContext dependancies are not met.<br>\n");
      // The recorded exception text is added only when one was stored.
      if (AppsExecutionContext.mSetExecutionContextFlagException != null)
        mErrorMessage.append("The following AppsExecutionContext Exception was thrown: " + AppsExecutionContext.mSetExecutionContextFlagException + "<br>\n");

      mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Make sure that dms.jar is in your classpath.<br>\n");
      mIsVerified = false;
    }
    else
      mIsAppsExecutionContextDependancySet = true;


    // STEP 4. Verify that the AppsODLHandlerHelper class can be instantiated.
    if (!AppsODLHandlerHelper.getOdlFlag())
    {
      issueCounter ++;
      mErrorMessage.append("Issue #" + issueCounter + ": AppsODLHandlerHelper dependancies are not met.<br>\n");
      if (AppsODLHandlerHelper.mSetODLFlagException != null)
        mErrorMessage.append("The following AppsODLHandlerHelper Exception was thrown: " + AppsODLHandlerHelper.mSetODLFlagException + "<br>\n");

      mFixInfoMessage.append("Fix for Issue #" + issueCounter + ": Make sure that ojdl.jar is in your classpath.<br>\n");
      mIsVerified = false;
    }
    else
      mIsAppsODLHandlerDependancySet = true;
  }


  /***
   * Method that retrieves the "bus stop" location indicated in
   * j2ee-logging.xml.
   * @param path - This specifies the path location of the j2ee-logging.xml file.
   * @return busStopLocation - String indicating the bus stop message.
   *
   * Usage: String indicating bus stop location will be returned.
   *        A null value will be returend if no Bus Stop location is
   *        listed.
   */
  private static String j2eeLoggingXMLBusStopLocation(String path)
  {
    String busStopLocation = null;

    DocumentBuilderFactory parserFactory = DocumentBuilderFactory.newInstance();

    // Do not resolve external entities while parsing.
    try
    {
      // If the parser rejects either feature, the exception is ignored and parsing continues with
      // the parser's default entity handling.
      parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }
    catch (ParserConfigurationException e) {}

    try
    {
      DocumentBuilder parser = parserFactory.newDocumentBuilder();

      // Any parse or I/O failure is swallowed by the catches below, so an unreadable file is
      // reported the same way as a missing bus stop.
      Document doc = parser.parse(new File(path));

      // Every matching handler and property is visited without stopping, so when several qualify,
      // the last one in document order wins.
      NodeList nl = doc.getElementsByTagName("log_handler");

      for (int i=0; i < nl.getLength(); i++)
      {
        // Grab this log_handler node.
        Node oHand = nl.item(i);

        // First, let us determine that it is the "apps-handler" log_handler.
        NamedNodeMap oHandAttributes = oHand.getAttributes();

        for (int z=0; z < oHandAttributes.getLength(); z++)
        {
          Node oAttribute = oHandAttributes.item(z);

          if (oAttribute.getNodeName().compareTo("name") == 0)
          {
            if (oAttribute.getNodeValue().compareTo("apps-handler") == 0)
            {
              // Okay, it is the "apps-handler".
              // Now, lets grab it's children.
              NodeList handlerChildren = oHand.getChildNodes();

              for (int j=0; j < handlerChildren.getLength(); j++)
              {
                // Grab a handler child.
                Node handlerChild = handlerChildren.item(j);

                // Now, attempt to find the property check if there is an attribute.
                if (handlerChild.getNodeName().compareTo("property") == 0)
                {
                  NamedNodeMap handlerChildAttributes = handlerChild.getAttributes();

                  // The value is taken from the attribute that follows the one whose value is
                  // "path". This relies on the map placing "value" right after it; DOM attribute
                  // maps carry no defined order.
                  for (int x=0; x < handlerChildAttributes.getLength(); x++)
                  {
                    // Check if "name" is "path"
                    if (handlerChildAttributes.item(x).getNodeValue().compareTo("path") == 0)
                    {
                      // Grab value of "path" element.
                      Node handlerGrandChild = handlerChildAttributes.item(x+1);

                      if (handlerGrandChild.getNodeName().compareTo("value") == 0)
                      {
                        busStopLocation = handlerGrandChild.getNodeValue();


                        // If the 'Bus Stop' location includes replaceable parameters
                        // (%OPMN_PROC_TYPE%, %OPMN_PROC_SET%, %OPMN_PROC_INDEX%),
                        // then substitute these for their equivalent instance values.
                        String indexId = System.getProperty("oracle.ons.indexid");

                        // Only the three tokens joined by underscores in exactly this order are
                        // replaced. Example:
                        // "/logs/%OPMN_PROC_TYPE%_%OPMN_PROC_SET%_%OPMN_PROC_INDEX%" with index id
                        // "x" becomes "/logs/x", and becomes "/logs/" when the property is unset.
                        // replaceAll treats '$' and '\' in the replacement as special characters.
                        if (busStopLocation != null)
                        {
                          if (indexId != null)
                            busStopLocation = busStopLocation.replaceAll("%OPMN_PROC_TYPE%_%OPMN_PROC_SET%_%OPMN_PROC_INDEX%", indexId);
                          else
                            busStopLocation = busStopLocation.replaceAll("%OPMN_PROC_TYPE%_%OPMN_PROC_SET%_%OPMN_PROC_INDEX%", "");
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
    catch (SAXParseException pe)
    {
    }
    catch (Exception e)
    {
    }

    return busStopLocation;
  }

}
