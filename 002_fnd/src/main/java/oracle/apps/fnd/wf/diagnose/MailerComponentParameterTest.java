/*
 * Validates the configuration of every configured notification mailer component and turns each
 * failed parameter into a pair of HTML report rows: one for the error and one for the fix.
 * testComponentParameters reads the WF_MAILER rows from fnd_svc_components and loads each
 * component's parameters through Mailer. It asks the mailer to validate them and hands any
 * failures to analyzeResults, which uses updateErrorInfo to append MessageEntry objects to two
 * lists. Every code path adds to mErrorBuffer and mFixBuffer together, so position i in one
 * matches position i in the other. getError, getFixInfo and getReport only read those lists, so
 * they show something only after runTest has run. The lists are never cleared, so repeated runs on
 * one instance add to them.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.cp.gsc.SvcComponentException;
import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.wf.mailer.Mailer;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.Version;

/**
 * Class to check the parameters for each service component of the Mailer type.
 * The procedure is to read each Mailer component (who has already performed
 * the tests for all mandatory configuration parameters).  Each component will
 * then be analyized in tern to discover which parameters and values have
 * failed validation.
 *
 *
 * $Revision: 120.2 $
 */
public class MailerComponentParameterTest extends QATestImpl
{
  public static final String RCS_ID = "$Header: MailerComponentParameterTest.java 120.2 2007/10/30 10:18:29 devuser ship $";
  /**
   * Fixed test metadata that the accessor methods near the end of the class return unchanged;
   * mDependancies names the single test class this one declares as a prerequisite.
   */
  private static final String mTestName = "Mailer Component Parameter Test";
  private static final String mTestDesc =
    "This test checks your notification mailer service components to validate their configuration parameters. The test checks only those notification mailers for which all the mandatory configuration parameters have been defined.";

  private static final String mComponentName = "Mailer";
  private static final Integer mTestMode = QATestInterface.BOTH_MODE;
  private static final boolean mIsFatal = true;
  private static final boolean mNeedNewRequest = false;
  private static final String[] mDependancies =
    {"oracle.apps.fnd.wf.mailer.MailerComponentTest"};

  /**
   * Error rows in the order they were found. Each element is a MessageEntry and is added together
   * with its fix row in mFixBuffer, which keeps the two lists the same length.
   */
  private ArrayList mErrorBuffer;
  /**
   * Fix rows that pair up by position with mErrorBuffer; getReport reads both lists with one loop
   * index, so an add to one list without the other would misalign every later row.
   */
  private ArrayList mFixBuffer;

  /**
   * One report row. An index of 0 marks a header row (a component banner or an exception message);
   * an index of 1 or more marks a failed parameter, numbered within its component.
   */
  private class MessageEntry
  {
    /**
     * Row number within a component, starting at 1 for parameter rows; 0 means the row carries
     * only a message and no parameter name.
     */
    private int mIndex;
    private String mParameter;
    private StringBuffer mMessage;

    /**
     * Builds an empty header-style row: index 0, empty parameter name and empty message.
     */
    public MessageEntry()
    {
      mIndex = 0;
      mParameter = new String();
      mMessage = new StringBuffer();
    }

    /**
     * Stores the given buffer itself, not a copy, so later appends to pMessage show up in this
     * entry.
     */
    public MessageEntry(int pIndex, String pParameter, StringBuffer pMessage)
    {
      mIndex = pIndex;
      mParameter = pParameter;
      mMessage = pMessage;
    }

    public MessageEntry(StringBuffer pMessage)
    {
      mIndex = 0;
      mParameter = new String();
      mMessage = pMessage;
    }

    /**
     * Wraps the text in a new StringBuffer, so the entry owns its own message buffer.
     */
    public MessageEntry(int pIndex, String pParameter, String pMessage)
    {
      this(pIndex, pParameter, new StringBuffer(pMessage));
    }

    /**
     * Makes a header-style row (index 0, empty parameter) from plain text; the exception handlers
     * and analyzeResults use it for their banner rows.
     */
    public MessageEntry(String pMessage)
    {
      this(new StringBuffer(pMessage));
    }

    /**
     * Returns the live buffer, so a caller that appends to it changes this entry's message.
     */
    public StringBuffer getMessage()
    {
      return mMessage;
    }

    public void setMessage(StringBuffer paramMessage)
    {
      mMessage = paramMessage;
    }

    public String getParameter()
    {
      return mParameter;
    }

    // Despite its name, this overload sets the parameter name
    public void setMessage(String param)
    {
      mParameter = param;
    }

    public int getIndex()
    {
      return mIndex;
    }

    public void setIndex(int param)
    {
      mIndex = param;
    }

    /**
     * Builds a fixed-width text line: a right-aligned index, a space, the parameter name padded to
     * 30 characters, then the message. Header rows (index 0 or below) show the message alone.
     */
    public String toString()
    {
      String result;
      /**
       * Only show the parameter name if the index is greater than 0
       */
      if (mIndex > 0)
      {
        // New StringBuffers are padded so that mParameter itself is not changed. Example: index 7
        // and parameter "INBOX" give "    7 INBOX" followed by 25 spaces and then the message.
        StringBuffer index = lpad((new StringBuffer(String.valueOf(mIndex))), 5);
        StringBuffer param = rpad((new StringBuffer(mParameter)), 30);
        result = index.toString() + " " + param.toString() + mMessage.toString();
      }
      else {
        result = mMessage.toString();
      }

      return result;
    }

    /**
     * Adds spaces to the front of the buffer until it reaches the given length, changing and
     * returning the same buffer. A value that is already that long or longer gives a negative
     * count, so it is returned unchanged and not cut short.
     */
    private StringBuffer lpad(StringBuffer str, int length)
    {
      StringBuffer result;
      int i = 0;

      int chartAdd = length - str.length();
      result = str;

      // Each pass inserts one space at position 0. Example: "12" with length 5 gets three inserts
      // and becomes "   12".
      for(i = 0; i < chartAdd; i++) {
        result.insert(0 , ' ');
      }

      return result;
    }

    /**
     * Adds spaces to the end of the buffer until it reaches the given length, changing and
     * returning the same buffer; longer input stays as it is.
     */
    private StringBuffer rpad(StringBuffer str, int length)
    {
      StringBuffer result;
      int i = 0;

      int chartAdd = length - str.length();
      result = str;

      for(i = 0; i < chartAdd; i++) {
        result.append(' ');
      }

      return result;
    }
  }

  /**
   * Constructor to initialise the test
   */
  public MailerComponentParameterTest()
  {
    // Registers this class and the Mailer class with the inherited version object; main later
    // prints their class names and versions through getVersion.
    this.version.setClass(this);
    version.addClassName("oracle.apps.fnd.wf.mailer.Mailer");
    this.mErrorBuffer = new ArrayList();
    this.mFixBuffer = new ArrayList();
  }

  /**
   * run the standard test, without any parameters.
   * @return boolean a ture / false value to indicate if the test passed.
   */
  public boolean runTest()
  {

    int i = 0;

    try {
      // The mailer is built before the context, so a ContextFactoryException from new
      // WorkflowContext() is the only failure handled here.
      Mailer mailer = new Mailer();
      return this.testComponentParameters(new WorkflowContext(), mailer);

    }
    catch (ContextFactoryException e) {
      // A context failure is recorded as one header-style error/fix pair and the test fails
      // without querying any component.
      MessageEntry entry = new MessageEntry("Error when setting up workflow context -> " + e.toString());
      this.mErrorBuffer.add(entry);
      entry = new MessageEntry("Ensure that the DBC file is correctly defined and that it is reachable");
      this.mFixBuffer.add(entry);
      return false;
    }
 }

  /**
   * Run test overloaded method - This will check the
   * mailer component parameters and return true if no problems were detected.
   * @param servlet req
   * @param servlet resp
   * @return boolean Indicates if the test passed or not
   */
  public boolean runTest(HttpServletRequest erq, HttpServletResponse resp)
  {
    // The servlet request and response are not used; the web entry point runs exactly the same
    // check as the plain runTest.
    return this.runTest();
  }

  /**
   * provide access to the error information
   * @return String the error information
   */
  public String getError()
  {
    // Renders mErrorBuffer as a three-column table of index, parameter and message. The first
    // entry always spans all columns as a sub-header, because after a run it is either the first
    // component banner or an exception message.
    StringBuffer html = new StringBuffer(" <table><tr><td colspan=\"3\">&nbsp;</td></tr>\n");
    MessageEntry entry = null;
    int i = 0;

    for (i=0; i < mErrorBuffer.size(); i++) {
      entry = (MessageEntry)mErrorBuffer.get(i);
      // Only position 0 gets the spanning layout. A later index-0 banner, such as the one for a
      // second failing component, goes through the three-cell branch and shows 0 and an empty
      // parameter name.
      if (i != 0) {
        html.append("<tr><td  class=\"OraTableCellText\" >" + entry.getIndex()+"</td> ");
        html.append("<td  class=\"OraTableCellText\" >" + entry.getParameter()+"</td> ");
        html.append("<td  class=\"OraTableCellText\" >" + entry.getMessage().toString()+ "</td></tr> ");
      }
      else {
        html.append("<tr><td colspan=\"3\" class=\"OraHeaderSub\" >" + entry.getMessage().toString()+ "</td></tr> ");
      }
    }
    html.append("</table>");
    return html.toString();
  }

  /**
   * This method provides details on how to fix the problem. This will be
   * displayed in a HTML table with 3 columns ... the index, the parameter
   * name and the fix description
   * @return String the fix information.
   */
  public String getFixInfo()
  {
    // Renders mFixBuffer in the same layout as getError; because the lists are paired, row i here
    // belongs to error row i there.
    StringBuffer html = new StringBuffer(" <table><tr><td colspan=\"3\">&nbsp;</td></tr>");
    MessageEntry entry = null;
    int i = 0;

    for (i=0; i < mFixBuffer.size(); i++) {
      entry = (MessageEntry)mFixBuffer.get(i);
      if (i != 0) {
        html.append("<tr> <td class=\"OraTableCellText\" >" + entry.getIndex()+"</td> ");
        html.append("<td class=\"OraTableCellText\" >" + entry.getParameter()+"</td> ");
        html.append("<td class=\"OraTableCellText\" >" + entry.getMessage().toString()+ "</td></tr> ");
        }
      else {
        html.append("<tr><td colspan=\"3\" class=\"OraHeaderSub\">" + entry.getMessage().toString() + " </td> </tr> ");
      }
    }
    html.append("</table>");
    return html.toString();
  }

  /**
   * This method generates a HTML page as a report of your test.
   * This will be used to output the diagnosis from this test back to
   * the web client browser which invoked the diagnostic tool.
   * @return String html to be sent to the web client.
   */
  public String getReport()
  {
    // Combines both lists into one table with Index, Error Information and Fix Information
    // columns. Each row takes its error text from mErrorBuffer and its fix text from the entry at
    // the same position in mFixBuffer. With no entries, only the title and column headings are
    // returned.
    StringBuffer html = new StringBuffer("<hr> ");
    MessageEntry errEntry = null;
    MessageEntry fixEntry = null;
    int i = 0;

    html.append("<table >\n");
    html.append(" <tr valign=\"top\">\n");
    html.append("  <td colspan=\"3\" class=\"OraHeaderSub\"> Notification Mailer Parameter Test Result:</td> "); // Description
    html.append(" </tr>");
    html.append(" <tr valign=\"top\">\n");
    html.append("  <td  class=\"OraTableHeaderLink\" > ");
    html.append("Index</td>\n");
    html.append("  <td class=\"OraTableHeaderLink\" > ");
    html.append("Error Information</td>\n");
    html.append("  <td class=\"OraTableHeaderLink\" > ");
    html.append("Fix Information</td>\n");
    html.append(" </tr>\n");

    for (i=0; i < mErrorBuffer.size(); i++) {
      html.append(" <tr valign=\"top\">\n");
      errEntry = (MessageEntry)mErrorBuffer.get(i);
      // Relies on the two lists having the same length; a fix list shorter than the error list
      // would make this get throw IndexOutOfBoundsException.
      fixEntry = (MessageEntry)mFixBuffer.get(i);
      if (errEntry.getIndex() == 0) { // Header information, or a component
        html.append("<td>&nbsp;</td>\n");
        html.append("<td class=\"OraTipLabel\" > ");
        html.append(errEntry.getMessage() + "</td>\n");
        html.append("<td class=\"OraTipLabel\"  >");
        html.append(fixEntry.getMessage() + "</td>\n");
      }
      else { // parameter entry
        html.append("<td class=\"OraTableCellText\">");
        html.append(errEntry.getIndex() + "</td>\n");
        html.append("<td class=\"OraTableCellText\">");
        html.append(errEntry.getMessage() + "</td>\n");
        html.append("<td class=\"OraTableCellText\">");
        html.append(fixEntry.getMessage() + "</td>\n");
      }
      html.append(" </tr>\n");
    }
    html.append("</table>\n");
    return html.toString();
  }

  /**
   * Method to test each configured component of type "Mailer" and validate
   * its configuration parameters.
   * @param context The current workflow context to be used to execute this test
   * @param mailer The mailer that is being check.
   * @return boolean Result of this test.
   */
  private boolean testComponentParameters(WorkflowContext context, Mailer mailer)
  {
    // Returns true only when every configured mailer component validates with no failures and no
    // SQL or service error occurs. With no matching rows, the loop never runs and the result stays
    // true with no entries added. The connection taken from the context is released in the finally
    // block whatever happens.
    PreparedStatement stmt = null;
    ResultSet result = null;
    int i = 0;
    int compid = 0;
    String sqlstmt = null;
    Properties results = null;
    Properties parameters = null;
    String compname = null;
    boolean passedTest = true;

    try {
      Connection licensedConn = context.getJDBCConnection();

      // Selects only mailer components whose status is not NOT_CONFIGURED, so components that were
      // never set up are skipped rather than reported.
      sqlstmt = "select COMPONENT_ID, COMPONENT_NAME "
                + " from fnd_svc_components "
                + " where component_status <> 'NOT_CONFIGURED' "
                + " and component_type = 'WF_MAILER' ";

      stmt = licensedConn.prepareStatement(sqlstmt);
      result = stmt.executeQuery();
      ResourceStore resstore = context.getResourceStore();

      // Each component is checked on its own; a failing component sets passedTest to false but
      // does not stop the checks on the components after it.
      while(result.next()) {

        compid = result.getInt("COMPONENT_ID");
        compname = result.getString("COMPONENT_NAME");
        // A new Properties object is passed in for each component, and the object returned by
        // retrieveParameters is the one that is validated and shown in the report.
        parameters = new Properties();
        parameters = Mailer.retrieveParameters(licensedConn, compid, parameters);
        // The returned Properties maps parameter names to failure message text; analyzeResults
        // looks up each known parameter name in it.
        results = mailer.performValidateParameterValues(context, parameters);

        // A null or empty result counts as a pass for this component and adds no rows, not even a
        // banner.
        if ((results != null) && (results.size() > 0)) {
          this.analyzeResults(resstore, compid, compname, parameters, results);
          passedTest = false;
        }
      }
    }
    catch (SvcComponentException sve) {
      // A validation failure ends the whole loop. It is logged as one header-style pair, and
      // components already analysed keep their rows.
      MessageEntry entry = new MessageEntry("Fatal error during the validation of the mailer component parameters. -> " + sve.toString());
      this.mErrorBuffer.add(entry);
      entry = new MessageEntry("Verify the configuration and setup of the mailer and it's class files.");
      this.mFixBuffer.add(entry);
      passedTest = false;
    }
    catch (SQLException sqle) {
      // Any SQLException from the connection, the query or retrieveParameters ends the loop and is
      // logged as one header-style pair.
      MessageEntry entry = new MessageEntry("Error occurred when attempting to obtain the mailer component details. ->" + sqle.toString());
      this.mErrorBuffer.add(entry);
      entry = new MessageEntry("Verify the database connection and that it is running along with the TNS service.");
      this.mFixBuffer.add(entry);
      passedTest = false;
    }
    finally {
      // The result set is closed before its statement. Both are checked for null because an
      // exception may happen before either is assigned.
      try {
        if (result != null) {
          result.close();
        }

        if (stmt != null) {
          stmt.close();
        }
      }
      catch (SQLException se) {
        MessageEntry entry = new MessageEntry("Error occurred when attempting to close the connection when obtaining the mailer component details.");
        this.mErrorBuffer.add(entry);
        entry = new MessageEntry("Verify the database connection and that it is running along with the TNS service.");
        this.mFixBuffer.add(entry);
        passedTest = false;
      }
        // Runs after the close attempt whether or not that attempt threw, so the connection from
        // getJDBCConnection goes back to the context on every path.
        context.releaseJDBCConnection();
    }
      // The return comes after the finally block, so a close failure recorded there still turns
      // the result to false.
      return passedTest;
  }

  /**
   *
   * @param parameters Properties the parameters used to configure the mailer
   * @param results Properties the errors returned from validating the parameters.
   */
  private void analyzeResults(ResourceStore resstore, int pComponentId, String componentName, Properties parameters, Properties results)
  {
    // Adds a banner pair with index 0 for the component, then checks a fixed list of parameter
    // names in source order. Each name present in results adds a numbered pair. Row numbers follow
    // this order, not the Properties order. For example, failures on ATTACH_IMAGES and INBOX
    // always become rows 1 and 2. Names in results that are not in this list add no rows, although
    // the banner is still written.
    MessageEntry entry;
    String message = null;

    // Create new error and fix message entry 0 to represent the component
    entry = new MessageEntry("ERROR Results for Mailer component " + pComponentId + " " + componentName + "\n");
    MessageEntry entryError = new MessageEntry("FIX Results for Mailer component " + pComponentId + " " + componentName + "\n");

    // The banner goes into both lists at once so the pairing holds before any parameter rows are
    // added.
    mErrorBuffer.add(entry);
    mFixBuffer.add(entryError);

    /**
     * Work through each of the parameters, and obtain the error value defined for the test
     * If the error is not null, obtain the paramter value, the error and the fix info.
     */
    int index = 1;
    // Clearing the locals makes sure the banner entries are not reused; from here on every row is
    // built inside updateErrorInfo.
    entry = null;
    entryError = null;

    message = results.getProperty("ACCOUNT");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_UNABLETOCONNECT");
      // The post-increment passes the current number and then advances it. If ACCOUNT is the first
      // failure it gets 1 and the next failure gets 2.
      this.updateErrorInfo("ACCOUNT", parameters.getProperty("ACCOUNT"), message, errorText, "Verify the ACCOUNT name, PASSWORD and INBOUND_SERVER name", index++ );
    }
    message = results.getProperty("ALLOW_FORWARDED_RESPONSE");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADBOOL");
      this.updateErrorInfo("ALLOW_FORWARDED_RESPONSE", parameters.getProperty("ALLOW_FORWARDED_RESPONSE"), message, errorText, "The value of ALLOW_FORWARDED_RESPONSE can only be \"Y\" or \"N\". Verify the configuration.", index++ );
    }

    message = results.getProperty("ATTACH_IMAGES");
    if (message != null) {
      this.updateErrorInfo("ATTACH_IMAGES", parameters.getProperty("ATTACH_IMAGES"), message, resstore.getResourceText("WF", "WFMLR_BADBOOL"), "The value of ATTACH_IMAGES can only be \"Y\" or \"N\". Verify the configuration.", index++ );
    }

    message = results.getProperty("ATTACH_STYLESHEET");
    if (message != null) {
      this.updateErrorInfo("ATTACH_STYLESHEET", parameters.getProperty("ATTACH_STYLESHEET"), message, resstore.getResourceText("WF", "WFMLR_BADBOOL"), "The value of ATTACH_STYLESHEET can only be \"Y\" or \"N\". Verify the configuration.", index++ );
    }

    message = results.getProperty("ATTACHED_URLS");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("ATTACHED_URLS");
      this.updateErrorInfo("ATTACHED_URLS", value, message, errorText,
                   "Verify that the Item type and message exsit for " + value, index++);
    }

    message = results.getProperty("AUTOCLOSE_FYI");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADBOOL");
      this.updateErrorInfo("AUTOCLOSE_FYI", parameters.getProperty("AUTOCLOSE_FYI"), message, errorText, "The value of AUTOCLOSE_FYI can only be \"Y\" or \"N\". Verify the configuration.", index++ );
    }

    message = results.getProperty("CANCELED");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("CANCELED");
      this.updateErrorInfo("CANCELED", value, message, errorText,
                   "Verify that the Item type and message exsit for " + value, index++);
    }

    message = results.getProperty("CLOSED");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("CLOSED");
      this.updateErrorInfo("CLOSED", value, message, errorText,
                   "Verify that the Item type and message exsit for " + value, index++);
    }

    message = results.getProperty("COMPONENT_LOG_LEVEL");
    if (message != null) {
      this.updateErrorInfo("COMPONENT_LOG_LEVEL", parameters.getProperty("COMPONENT_LOG_LEVEL"), message, resstore.getResourceText("WF", "SVC_INVALID_INT"), "Ensure that the Log level is a valid numeric value", index++ );
    }

    message = results.getProperty("DEBUG_MAIL_SESSION");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADBOOL");
      this.updateErrorInfo("DEBUG_MAIL_SESSION", parameters.getProperty("DEBUG_MAIL_SESSION"), message, errorText, "The value of DEBUG_MAIL_SESSION can only be \"Y\" or \"N\". Verify the configuration.", index++ );
    }

    message = results.getProperty("DISCARD");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_NOFOLDER");
      String value = parameters.getProperty("DISCARD");
      this.updateErrorInfo("DISCARD", value, message, errorText,
                  "Verify the that the IMAP account contains the folder "
                  + value + " or change the DISCARD folder name to "
                  + "match a folder name in the IMAP account.", index++);
    }

    // The class being referenced cannot be found by the current CLASSPATH
    message = results.getProperty("EMAIL_PARSER");
    if (message != null) {
      String value = parameters.getProperty("EMAIL_PARSER");
      String errorText = resstore.getResourceText("WF", "WFMLR_BADEMAILPARSER");
      // The message is compared exactly with the localized resource text to decide which cause
      // applies. Any other message is checked against WFMLR_BADCLASS, and if it matches neither,
      // updateErrorInfo marks it as undefined in the repository.
      if (message.equals(errorText)) {
        this.updateErrorInfo("EMAIL_PARSER", value, message, errorText,
                   "Make sure any class that is to be an out bound formatter is an instance of "
                   + "oracle.apps.fnd.wf.mailer.EmailParser. Also verify the CLASSPATH", index++);
      }   // class does not extend the EmailParser class
      else {
        this.updateErrorInfo("EMAIL_PARSER", value, message, resstore.getResourceText("WF", "WFMLR_BADCLASS"),
                  "Verify the CLASSPATH so that the class " + value + " can be found.", index++);
      }
    }

    message = results.getProperty("EXPUNGE_ON_CLOSE");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADBOOL");
      this.updateErrorInfo("EXPUNGE_ON_CLOSE", parameters.getProperty("EXPUNGE_ON_CLOSE"), message, errorText, "The value of EXPUNGE_ON_CLOSE can only be \"Y\" or \"N\". Verify the configuration.", index++ );
    }

    message = results.getProperty("FRAMEWORK_USER");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_FWKUSER");
      this.updateErrorInfo("FRAMEWORK_USER", parameters.getProperty("FRAMEWORK_USER"), message, errorText, "The FRAMEWORK_USER must be integer and a valid FND User ID.", index++);
    }

    message = results.getProperty("FRAMEWORK_RESP");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_FWKRESP");
      this.updateErrorInfo("FRAMEWORK_RESP", parameters.getProperty("FRAMEWORK_RESP"), message, errorText, "The FRAMEWORK_RESP must be integer and a valid FND Responsibilty ID.", index++);
    }

    message = results.getProperty("FRAMEWORK_APP");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_FWKAPP");
      this.updateErrorInfo("FRAMEWORK_APP", parameters.getProperty("FRAMEWORK_APP"), message, errorText, "The FRAMEWORK_APP must be integer and a valid FND Application ID.", index++);
    }

    message = results.getProperty("FRAMEWORK_URL_TIMEOUT");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "SVC_INVALID_INT");
      this.updateErrorInfo("FRAMEWORK_URL_TIMEOUT", parameters.getProperty("FRAMEWORK_URL_TIMEOUT"), message, errorText, "Verify the configuration value for FRAMEWORK_URL_TIMEOUT", index++);
    }

    message = results.getProperty("HTML_AGENT");
    if (message != null) {
      this.updateErrorInfo("HTML_AGENT", parameters.getProperty("HTML_AGENT"), message, resstore.getResourceText("WF", "WFMLR_BADURL"), "Ensure that the target site is reachable and that web services are running.", index++ );
    }

    message = results.getProperty("INBOUND_FETCH_SIZE");
    if (message != null) {
      this.updateErrorInfo("INBOUND_FETCH_SIZE", parameters.getProperty("INBOUND_FETCH_SIZE"), message, resstore.getResourceText("WF", "SVC_INVALID_INT"), "Verify the configuration value for INBOUND_FETCH_SIZE", index++);
    }

    message = results.getProperty("INBOUND_MAX_IGNORE_SIZE");
    if (message != null) {
      this.updateErrorInfo("INBOUND_MAX_IGNORE_SIZE", parameters.getProperty("INBOUND_MAX_IGNORE_SIZE"), message, resstore.getResourceText("WF", "SVC_INVALID_INT"), "Verify the configuration value for INBOUND_MAX_IGNORE_SIZE", index++);
    }

    // Server is not accessible
    message = results.getProperty("INBOUND_SERVER");
    if (message != null) {
      String errorText = null;
      String value = parameters.getProperty("INBOUND_SERVER");

      // host address is not reachable
      errorText = resstore.getResourceText("WF", "WFMLR_NOTCONNECTABLE");
      // An exact match with WFMLR_NOTCONNECTABLE means the host was not reachable; any other
      // message is treated as a protocol problem and compared with WFMLR_BADPROTOCOL.
      if (message.equals(errorText)) {
        this.updateErrorInfo("INBOUND_SERVER", value, message, errorText,
                   "Verify the inbound host name and that it is reachable on the network", index++);
      }
      else {
        errorText = resstore.getResourceText("WF", "WFMLR_BADPROTOCOL");
        this.updateErrorInfo("INBOUND_SERVER", value, message, errorText, "The Java mail API does not support the specified inbound protocol. Verify the CLASSSPATH", index++);
      }
    }

    // Unable to connect to the mailbox
    message = results.getProperty("INBOX");
    if (message != null) {
      String value = parameters.getProperty("INBOX");
      String errorText = resstore.getResourceText("WF", "WFMLR_BAD_INBOX");
      this.updateErrorInfo("INBOX", value, message, errorText, "Verify the IMAP server account contains an INBOX called "
          + value, index++);
    }

    message = results.getProperty("INLINE_ATTACHMENT");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADBOOL");
      this.updateErrorInfo("INLINE_ATTACHMENT", parameters.getProperty("INLINE_ATTACHMENT"), message, errorText, "The value of INLINE_ATTACHMENT can only be \"Y\" or \"N\". Verify the configuration.", index++ );
    }

    // The class being referenced cannot be found by the current CLASSPATH
    message = results.getProperty("MESSAGE_FORMATTER");
    if (message != null) {
      String value = parameters.getProperty("MESSAGE_FORMATTER");
      String errorText = resstore.getResourceText("WF", "WFMLR_BADNTFFORMATTER");
      // Same two-way split as EMAIL_PARSER: the formatter-specific resource first, then
      // WFMLR_BADCLASS for any other message.
      if (message.equals(errorText)) {
        this.updateErrorInfo("MESSAGE_FORMATTER", value, message, errorText,
                   "Make sure any class that is to be an email parser is an instance of "
                   + "oracle.apps.fnd.wf.mailer.EmailParser. Also verify the CLASSPATH", index++);
      }   // class does not extend the MessageFormatter class
      else {
        this.updateErrorInfo("MESSAGE_FORMATTER", value, message, resstore.getResourceText("WF", "WFMLR_BADCLASS"),
                  "Verify the CLASSPATH so that the class " + value + " can be found.", index++);
      }
    }

    message = results.getProperty("NODENAME");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADNODE");
      this.updateErrorInfo("NODENAME", parameters.getProperty("NODENAME"), message, errorText, "Verify the size and characters contained within the NODENAME", index++);
    }

    message = results.getProperty("OPEN_INVALID");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("OPEN_INVALID");
      this.updateErrorInfo("OPEN_INVALID", value, message, errorText,
                          "Verify that the Item type and message exsit for " + value, index++);
    }

    message = results.getProperty("OPEN_MAIL");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("OPEN_MAIL");
      this.updateErrorInfo("OPEN_MAIL", value, message, errorText,
                             "Verify that the Item type and message exsit for " + value, index++);
    }

    message = results.getProperty("OPEN_MAIL_DIRECT");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("OPEN_MAIL_DIRECT");
      this.updateErrorInfo("OPEN_MAIL_DIRECT", value, message, errorText,
                        "Verify that the Item type and message exsit for " + value, index++);
    }

    message = results.getProperty("OPEN_MAIL_FYI");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("OPEN_MAIL_FYI");
      this.updateErrorInfo("OPEN_MAIL_FYI", value, message, errorText,
                            "Verify that the Item type and message exsit for " + value, index++);
    }

    message = results.getProperty("OUTBOUND_PROTOCOL");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADPROTOCOL");
      this.updateErrorInfo("OUTBOUND_PROTOCOL", parameters.getProperty("OUTBOUND_PROTOCOL"), message, errorText,
                 "Verify the configuration of the OUTBOUND_PROTOCOL and the seed data", index++);
    }

    // Server is not accessible
    message = results.getProperty("OUTBOUND_SERVER");
    if (message != null) {
      String errorText = null;
      String value = parameters.getProperty("OUTBOUND_SERVER");

      // host address is not reachable
      errorText = resstore.getResourceText("WF", "WFMLR_NOTCONNECTABLE");
      if (message.equals(errorText)) {
        this.updateErrorInfo("OUTBOUND_SERVER", value, message, errorText,
                   "Verify the outbound host name and that it is reachable on the network", index++);
      }
      else {
        errorText = resstore.getResourceText("WF", "WFMLR_BADPROTOCOL");
        this.updateErrorInfo("OUTBOUND_SERVER", value, message, errorText,
                   "The Java mail API does not support the specifiedprotocol. Verify the CLASSPATH", index++);
      }
    }

    message = results.getProperty("PROCESS");
    if (message != null) {
      String value = parameters.getProperty("PROCESS");
      String errorText = resstore.getResourceText("WF", "WFMLR_NOFOLDER");
      // the folder could not be found on the server
      if (message.equals(errorText)) {
        // Reached when the message equals WFMLR_NOFOLDER; any other PROCESS message is checked
        // against WFMLR_BAD_PROCESS, which the branch below reports as the PROCESS and DISCARD
        // folders being the same.
        this.updateErrorInfo("PROCESS", value, message, errorText,
                  "Verify the that the IMAP account contains the folder \""
                  + value + "\" or change the PROCESS folder name "
                  + "to match a folder name in the IMAP account.", index++);
      }
      else { // both the process and the discard folders point to the same folder
        errorText = resstore.getResourceText("WF", "WFMLR_BAD_PROCESS");
        this.updateErrorInfo("PROCESS", value, message, resstore.getResourceText("WF", "WFMLR_BAD_PROCESS"),
                  "In the mailer configuration, alter the PROCESS folder name to be "
                  + "differnt than the DISCARD folder name.", index++);
      }
    }

    message = results.getProperty("PROCESSOR_ERROR_LOOP_SLEEP");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "SVC_INVALID_INT");
      this.updateErrorInfo("PROCESSOR_ERROR_LOOP_SLEEP", parameters.getProperty("PROCESSOR_ERROR_LOOP_SLEEP"), message, errorText, "Verify the configuration value for PROCESSOR_ERROR_LOOP_SLEEP", index++);
    }

    message = results.getProperty("PROCESSOR_LOOP_SLEEP");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "SVC_INVALID_INT");
      this.updateErrorInfo("PROCESSOR_LOOP_SLEEP", parameters.getProperty("PROCESSOR_LOOP_SLEEP"), message, errorText, "Verify the configuration value for PROCESSOR_LOOP_SLEEP", index++);
    }

    message = results.getProperty("PROCESSOR_MAX_ERROR_COUNT");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "SVC_INVALID_INT");
      this.updateErrorInfo("PROCESSOR_MAX_ERROR_COUNT", parameters.getProperty("PROCESSOR_MAX_ERROR_COUNT"), message, errorText, "Verify the configuration value for PROCESSOR_MAX_ERROR_COUNT", index++);
    }

    message = results.getProperty("PROCESSOR_MAX_LOOP_SLEEP");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "SVC_INVALID_INT");
      this.updateErrorInfo("PROCESSOR_MAX_LOOP_SLEEP", parameters.getProperty("PROCESSOR_MAX_LOOP_SLEEP"), message, errorText, "Verify the configuration value for PROCESSOR_MAX_LOOP_SLEEP", index++);
    }

    message = results.getProperty("PROCESSOR_IN_THREAD_COUNT");
    if (message != null) {
      String value = parameters.getProperty("PROCESSOR_IN_THREAD_COUNT");
      String errorText = resstore.getResourceText("WF", "WFMLR_IN_THREAD_RANGE_ERROR");
      // Three-way split on the exact message: range error, then invalid number format, then
      // anything else is compared with WFMLR_ZERO_THREAD_ERROR. A message matching none of the
      // three is still recorded, marked as undefined.
      if (message.equals(errorText)) {
        this.updateErrorInfo("PROCESSOR_IN_THREAD_COUNT", value, message, errorText,
                      "Alter the number of inbound mailer threads to be within the acceptable range", index++);
      }
      else if (message.equals(resstore.getResourceText("WF", "WFPREF_INVALID_NUMBER_FORMAT"))) {
        this.updateErrorInfo("PROCESSOR_IN_THREAD_COUNT", value, message, resstore.getResourceText("WF", "WFPREF_INVALID_NUMBER_FORMAT"),
                      "The entry for the inbound thread count should be numeric.", index++);
      }
      else {
        this.updateErrorInfo("PROCESSOR_IN_THREAD_COUNT", value, message, resstore.getResourceText("WF", "WFMLR_ZERO_THREAD_ERROR"),
                      "Increase the value of either the PROCESSOR_IN_THREAD_COUNT "
                      + "or the PROCESSOR_OUT_THREAD_COUNT", index++);
      }
    }

    message = results.getProperty("PROCESSOR_OUT_THREAD_COUNT");
    if (message != null) {
      String value = parameters.getProperty("PROCESSOR_OUT_THREAD_COUNT");
      // Same three-way split as the inbound thread count, using the outbound range resource first.
      if (message.equals(resstore.getResourceText("WF", "WFMLR_OUT_THREAD_RANGE_ERROR"))) {
        this.updateErrorInfo("PROCESSOR_OUT_THREAD_COUNT", value, message, resstore.getResourceText("WF", "WFMLR_OUT_THREAD_RANGE_ERROR"),
                  "Alter the number of outbound threads to be within the accpetable range.", index++);
      }
      else if (message.equals(resstore.getResourceText("WF", "WFPREF_INVALID_NUMBER_FORMAT"))) {
        this.updateErrorInfo("PROCESSOR_OUT_THREAD_COUNT", value, message, resstore.getResourceText("WF", "WFPREF_INVALID_NUMBER_FORMAT"),
                      "The entry for the inbound thread count should be numeric.", index++);
      }
      else {
        this.updateErrorInfo("PROCESSOR_OUT_THREAD_COUNT", value, message, resstore.getResourceText("WF", "WFMLR_ZERO_THREAD_ERROR"),
                      "Increase the value of either the PROCESSOR_IN_THREAD_COUNT "
                      + "or the PROCESSOR_OUT_THREAD_COUNT", index++);
      }
    }

    message = results.getProperty("PROCESSOR_READ_TIMEOUT");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "SVC_INVALID_INT");
      this.updateErrorInfo("PROCESSOR_READ_TIMEOUT", parameters.getProperty("PROCESSOR_READ_TIMEOUT"), message, errorText, "Verify the configuration value for PROCESSOR_READ_TIMEOUT", index++);
    }

    message = results.getProperty("PROCESSOR_READ_TIMEOUT_CLOSE");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "SVC_INVALID_INT");
      this.updateErrorInfo("PROCESSOR_READ_TIMEOUT_CLOSE", parameters.getProperty("PROCESSOR_READ_TIMEOUT_CLOSE"), message, errorText, "Verify the configuration value for PROCESSOR_READ_TIMEOUT_CLOSE", index++);
    }

    message = results.getProperty("INBOUND_PROTOCOL");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADPROTOCOL");
      this.updateErrorInfo("INBOUND_PROTOCOL", parameters.getProperty("INBOUND_PROTOCOL"), message, errorText,
                 "Verify the configuration of the INBOUND_PROTOCOL and the seed data", index++);
    }

    message = results.getProperty("REPLYTO");
    if (message != null) {
      // The reply-to address either fails as a bad address or, for any other message, is compared
      // with WFMLR_UNABLETOCONNECT.
      if (message.equals(resstore.getResourceText("WF", "WFMLR_BADEMAILADDRESS"))) {
        this.updateErrorInfo("REPLYTO", parameters.getProperty("REPLYTO"), message, resstore.getResourceText("WF", "WFMLR_BADEMAILADDRESS"),
                   "Ensure that the REPLYTO contains a valid email address.", index++);
      }
      else {
        this.updateErrorInfo("REPLYTO", parameters.getProperty("REPLYTO"), message, resstore.getResourceText("WF", "WFMLR_UNABLETOCONNECT"),
                   "Ensure that the REPLYTO has a valid account on the outbound server", index++);
      }
    }

    message = results.getProperty("RESET_NLS");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADBOOL");
      this.updateErrorInfo("RESET_NLS", parameters.getProperty("RESET_NLS"), message, errorText, "The value of RESET_NLS can only be \"Y\" or \"N\". Verify the configuration.", index++ );
    }

    message = results.getProperty("SEND_ACCESS_KEY");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADBOOL");
      this.updateErrorInfo("SEND_ACCESS_KEY", parameters.getProperty("SEND_ACCESS_KEY"), message, errorText, "The value of SEND_ACCESS_KEY can only be \"Y\" or \"N\". Verify the configuration.", index++ );
    }

    message = results.getProperty("SUMHTML");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("SUMHTML");
      this.updateErrorInfo("SUMHTML", value, message, errorText,
                              "Verify that the Item type and message exsit for " + value, index++);
    }

    message = results.getProperty("SUMMARY");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("SUMMARY");
      this.updateErrorInfo("SUMMARY", value, message, errorText,
                             "Verify that the Item type and message exsit for " + value, index++);
    }

    // This parameter adds two pairs for one failure, using up two row numbers. The same message is
    // compared with two different resource texts, so updateErrorInfo marks each comparison that
    // does not match as undefined.
    message = results.getProperty("TEST_ADDRESS");
    if (message != null) {
      String value = parameters.getProperty("TEST_ADDRESS");
      this.updateErrorInfo("TEST_ADDRESS", value, message, resstore.getResourceText("WF", "WFMLR_BADEMAILADDRESS"),
                             "Ensure that the TEST_ADDRESS contains a valid email address or a list of "
                             + "valid email addresses seperated with a comma (,).", index++);
      this.updateErrorInfo("TEST_ADDRESS", value, message, resstore.getResourceText("WF", "WFMLR_SAME_AS_REPLYTO"),
                             "Ensure that the TEST_ADDRESS is not the same as the replyto. ", index++);
    }

    message = results.getProperty("WARNING");
    if (message != null) {
      String errorText = resstore.getResourceText("WF", "WFMLR_BADTEMPLATE");
      String value = parameters.getProperty("WARNING");
      this.updateErrorInfo("WARNING", value, message, errorText,
                             "Verify that the Item type and message exsit for " + value, index++);
    }
  }


  /**
   * Update the error buffer entries with the error information based on the result and the corresponding message,
   * if the result was the message then there is a resource problem.
   * @param parameter The parameter that has failed validation
   * @param value The parameter value
   * @param result The current error value
   * @param errorResource The resource string of the error
   * @param fixInfo The fix information for the current error.
   * @param index The errror index.
   */
  private void updateErrorInfo(String parameter, String value, String result, String errorResource, String fixInfo, int index)
  {
    // Appends one error/fix pair that shares the given index and parameter. If the validation
    // message exactly equals the expected resource text, the row quotes the value and the message.
    // Otherwise the row adds a note that the message is not in the repository, and the fix begins
    // with advice on the install and NLS setup. A null value prints as "null" through string
    // concatenation. result must not be null, and every caller checks this before calling.
    MessageEntry entry = null;
    MessageEntry entryError = null;

    // Exact, case-sensitive string equality, so a localized resource that differs even by
    // whitespace from the validator's message goes to the undefined-message branch.
    if (result.equals(errorResource)) {
      entry = new MessageEntry(index, parameter, parameter + " with the value \"" + value + "\" fails validation with \""
                                                 + result + "\"\n");
      this.mErrorBuffer.add(entry);
      entryError = new MessageEntry(index, parameter, fixInfo + "\n");
      this.mFixBuffer.add(entryError);
    }
    else {
      // The stored message is still the validator's own text, so the report shows what the mailer
      // actually said even when it does not match the expected resource.
      entry = new MessageEntry(index, parameter, parameter + " with the value \"" + value + "\" fails "
                             + "validation with \"" + result + "\" This message "
                             + "is not defined in the message repository.\n");
      this.mErrorBuffer.add(entry);

      entryError = new MessageEntry(index, parameter, "Verify the setup of the install and the NLS settings. "
                                             + "Further Fix information: " + fixInfo + "\n");
      this.mFixBuffer.add(entryError);
    }
  }


  /**
   * Accessor methods
   * @return String java.lang.String
   */
  public String getTestName()
  {
    return mTestName;
  }

  public String getTestDesc()
  {
    return mTestDesc;
  }

  public String getComponentName()
  {
    return mComponentName;
  }

  public Integer getTestMode()
  {
    return mTestMode;
  }

  public boolean isFatal()
  {
    return mIsFatal;
  }

  /**
   * Returns true whenever the dependency array is non-empty; with the single entry declared above,
   * it returns true.
   */
  public boolean hasDependancies()
  {
    boolean depAvail = false;
    if (mDependancies != null && mDependancies.length > 0) {
      depAvail = true;
    }

    return depAvail;
  }

  public String[] getDependancies()
  {
    return mDependancies;
  }

  public boolean needNewRequest()
  {
    return this.mNeedNewRequest;
  }

  /**
   * Command-line runner: prints the installed and tool versions and each registered class with its
   * version, then lists the dependencies. It runs the test and prints the error, fix and HTML
   * report only when the test fails.
   */
  public static void main(String[] args)
  {
    MailerComponentParameterTest test = new MailerComponentParameterTest();

    System.out.println("-------------- Version Information --------------");
    System.out.println(Version.getInstallVersion());
    System.out.println(Version.getToolVersion());
    System.out.println(test.getVersion().getID());
    String[] classes = test.getVersion().getClassNames();
    String[] versions = test.getVersion().getClassVersions();
    for (int a = 0; a < classes.length; a++) {
      System.out.println(classes[a] + " : " +  versions[a]);
    }

    if (test.hasDependencies()) {
      System.out.println("-------------- Dependency Information -----------");
      String[] depTests = test.getDependencies();
      for (int b = 0; b < depTests.length; b++) {
        System.out.println(depTests[b]);
      }
    }
    // On success nothing more is printed, so a clean run shows only the version and dependency
    // sections.
    if (test.runTest() == false) {
      System.out.println("-------------- Diagnostics error information ----");
      System.out.println("Problem: \n" + test.getError());
      System.out.println("How to fix: \n" + test.getFixInfo());
      System.out.println("----- HTML ---- \n" + test.getReport() + "\n------------");
    }
  }
}
