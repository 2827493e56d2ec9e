package oracle.apps.fnd.wf.diagnose;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * Raises the seeded test event twice, first through the PL/SQL WF_EVENT.raise call and then
 * through the Java BusinessEvent API, each with its own key. After each raise it looks for the
 * subscription recorded on the matching deferred message. Results go into the report, error and
 * fix-info buffers rather than into the return value.
 */
public class EventRaiseTest extends QATestImpl
{
  public static final String RCS_ID=
    "$Header: EventRaiseTest.java 120.3 2007/04/20 11:25:26 devuser1 ship $";

  private StringBuffer error   = new StringBuffer("@html ");
  private StringBuffer fixInfo = new StringBuffer("@html ");
  private StringBuffer report  = new StringBuffer("@html ");
  private Random random = null;
  private boolean result = false;

  /**
   * Creates the test.  Configure the test metadata here.
   */
  public EventRaiseTest()
  {
    super.testName = "Event Raise Test";
    super.testDesc = "This test verifies basic working of Business Event System by "+
                     "raising seeded test event from Java and PLSQL. Test verifies "+
                     "dispatching and execution of synchronous and asynchronous "+
                     "subscriptions as per design.";

    super.componentName = "Workflow Business Event System";

    random = new Random();
    mode = QATestInterface.BASIC_MODE;
    version.setClass(this);
  }

  /**
   * Runs the Event Raise test.
   *
   * @return True if the test passes; false otherwise.
   */
  public boolean runTest()
  {
    Connection l_conn = null;
    WorkflowContext l_context = null;
    String result = null;

    // The local String named result shadows this field, so the field has to be reached through
    // this.
    this.result = false;

    try
    {
      // Any failure to build the context or get a connection ends the test here, before any event
      // is raised.
      l_context = new WorkflowContext();
      l_conn = l_context.getJDBCConnection();
    }
    catch (Exception e)
    {
      l_context = null;
      l_conn = null;

      error.append(e.getMessage());
      fixInfo.append("Please ensure dbcfile or JTFDBCFILE system property is set up "+
                     "and corresponding dbc file exists and has valid parameters");
      return false;
    }

    if(l_conn == null)
    {
      error.append("Could not make the JDBC connection");
      fixInfo.append("Please ensure dbcfile or JTFDBCFILE system property is set up "+
                     "and corresponding dbc file exists and has valid parameters");
      return false;
    }

    // A random suffix gives each raise a distinct key, which lets checkDefMsg find its own
    // deferred message through corrid. nextInt may be negative, giving keys such as "TestKey-42".
    result = raiseEvent(l_conn,"TestKey"+this.random.nextInt());
    report.append(result+"<br><br>");

    // The PL/SQL raise runs before the Java raise. The connection is released only after both have
    // run on it.
    result = javaRaiseEvent(l_conn,"TestKey"+this.random.nextInt());
    l_context.releaseJDBCConnection();
    report.append(result);

    // This returns true even when a subscription check fails or an exception is caught; those
    // outcomes appear only in the report and error text.
    return true;
  }

  /**
   * Uses JAVA API for business event object to raise the event and
   * executes the synchronous java and plsql subscriptions
   *
   * @param  p_conn   JDBC connection created from DBC file.
   * @param  p_eventKey  Event Key for raising the event.
   * @return String    returns the string for the result.
   */
  private String javaRaiseEvent (Connection p_conn,String p_eventKey)
  {
    // These are the rule function and phase that the deferred message for the Java raise is
    // expected to point at.
    String l_plsqlSubription = "WF_RULE.success";
    String l_errorPhase      = "100";
    BusinessEvent javaEvent  = null;
    try
    {
      javaEvent = new BusinessEvent("oracle.apps.wf.bes.test.testEvent",
                                    p_eventKey);
      javaEvent.raise(p_conn);
      // The commit follows the raise so the raised event's work is committed before the check
      // query reads the deferred queue table.
      p_conn.commit();
      if(!checkDefMsg(p_conn,
                      p_eventKey,
                      l_plsqlSubription,
                      l_errorPhase))
      {
        return "Execution of PLSQL or Java subscription  for the Java Business " +
               "Event raise failed.<br>(EventName: <i>" + javaEvent.getName() +
               "</i> " + " EventKey: <i>" + p_eventKey+"</i> )<br>" +
               " Please check your setup.<br>";
      }
    }
    catch (BusinessEventException BES)
    {
      error.append("BES error : " + BES.getMessage());
      fixInfo.append("Please verify the BES Setup.");
      return "The Business Event raise from java failed.<br>(EventKey: <i>" +
             p_eventKey + "</i> )<br>";
    }
    catch (SQLException sql)
    {
      error.append("SQL error : " + sql.getMessage());
      fixInfo.append("Please verify the SQL queries for validity of table and column names.");
      return "The Business Event raise from java failed.<br>(EventKey: <i>" +
             p_eventKey + "</i> )<br>";
    }


    return "The Business Event was raised successfully from java." +
           "<br>Synchronous PLSQL and Java subscriptions were executed " +
           "successfully.<br>If required, please use Event Diagnostic Test for " +
           "tracking the execution of <br>deferred PLSQL subscription." +
           "<br>(EventName: <i>" + javaEvent.getName() + "</i> "+
           "EventKey: <i>"+p_eventKey+"</i> )<br>";
  }

  /**
   * Uses PLSQL event raise API for business event to raise the event and
   * executes the synchronous plsql subscription.
   *
   * @param  p_conn   JDBC connection created from DBC file.
   * @param  p_eventKey  Event Key for raising the event.
   * @return String    returns the string for the result.
   */
  private String raiseEvent (Connection p_conn,String p_eventKey)
  {
    StringBuffer sqlStatement = null;
    CallableStatement enqueue = null;
    String l_event = "oracle.apps.wf.bes.test.testEvent";
    String l_plsqlSubription = "oracle.apps.fnd.wf.bes.sample.TestSubscription";
    // This raise expects the Java TestSubscription in phase 99, while the Java raise expects
    // WF_RULE.success in phase 100.
    String l_errorPhase      = "99";

    try
    {
      sqlStatement = new StringBuffer("begin WF_EVENT.raise(p_event_name => :EVENT_NAME,");
      sqlStatement.append("p_event_key => :EVENT_KEY); end;");

      // The named placeholders :EVENT_NAME and :EVENT_KEY are bound by position, 1 and 2, in the
      // order they appear in the block.
      enqueue = p_conn.prepareCall(sqlStatement.toString());
      enqueue.setString(1, l_event);
      enqueue.setString(2, p_eventKey);
      enqueue.executeUpdate();
      p_conn.commit();
      if(!checkDefMsg(p_conn,p_eventKey,l_plsqlSubription,l_errorPhase))
      {
        return "Execution of PLSQL subscription  for the PLSQL Business " +
               "Event raise failed.<br>(EventName: <i>" + l_event +
               "</i> " + " EventKey: <i>" + p_eventKey+"</i> )<br>" +
               " Please check your setup.<br>";
      }
    }
    catch (SQLException sql)
    {
      error.append("SQL error : " + sql.getMessage());
      fixInfo.append("Please verify the SQL queries for validity of table and column names.");
      return "The Business Event raise from PLSQL failed.<br>(EventName: <i>" +
             l_event + "</i> " + " EventKey: <i>" + p_eventKey + "</i> )<br>";
    }
    finally
    {
      try
      {
        // Errors from closing the statement are ignored so that they cannot replace the result
        // message.
        if (enqueue != null)
          enqueue.close();
      }
      catch (SQLException sql){}
    }

    return "The Business Event was raised successfully from PLSQL." +
           "<br>Synchronous PLSQL subscription was executed successfully." +
           "<br>If required, please use Event Diagnostic Test for " +
           "tracking the execution of <br>deferred Java and PLSQL " +
           "subscriptions.<br>(EventName: <i>" + l_event + "</i> "+
           "EventKey: <i>"+p_eventKey+"</i> )<br>";
  }

  /**
   * Checks the deferred message of the raised business event for the
   * subscription that was executed.
   *
   * @param  p_conn   JDBC connection created from DBC file.
   * @param  p_eventKey  Event Key for raising the business event.
   * @param  p_plsqlSubription  Subscription rule function expected to be recorded.
   * @param  p_errorPhase   Phase of the subscription expected to be recorded.
   * @return boolean    returns true if the subscription found in
   *         "wf_event_subscriptions" has the expected rule function and phase.
   */
  private boolean checkDefMsg(Connection p_conn,
                              String     p_eventKey,
                              String     p_plsqlSubription,
                              String     p_errorPhase) throws SQLException
  {
    String sqlStatement = null;
    ResultSet queueData = null;
    boolean executed = false;
    // Only the first row is examined, and no row means false. The decode prefers java_rule_func
    // and falls back to rule_function when it is null. The corrid match is a suffix match, so it
    // uses '%' followed by the key.
    sqlStatement = new StringBuffer
    ("select decode(java_rule_func, null, rule_function, java_rule_func) " +
     "rule_func, phase from wf_event_subscriptions where guid=(select " +
     "wjd.user_data.GET_STRING_PROPERTY('BES_ERROR_SUBSCRIPTION') from " +
     "wf_java_deferred wjd where wjd.user_data.GET_STRING_PROPERTY" +
     "('BES_EVENT_KEY')='").append(p_eventKey).append("'")
    .append("and corrid like '%").append(p_eventKey).append("')").toString();

    Statement s = p_conn.createStatement();
    queueData = s.executeQuery(sqlStatement);
    if(queueData.next())
    {
      // Both values must match exactly, including case, for the subscription to count as executed.
      if(queueData.getString(1).equals(p_plsqlSubription) &&
         queueData.getString(2).equals(p_errorPhase))
        executed = true;
    }

    try
    {
      if (queueData != null)
        queueData.close();
      if (s != null)
        s.close();
    }
    catch (SQLException sql){}

    return executed;
  }


  /**
   * Run the test and return the result.
   *
   * @return True if the test passes; false otherwise.
   */
  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    // The request and response are not used; both entry points run the same test.
    return runTest();
  }

  public String getError() {
    return error.toString();
  }

  public String getFixInfo() {
    return fixInfo.toString();
  }

  public String getReport() {
    return report.toString();
  }

  /**
   * This test is always reported as non-fatal.
   */
  public boolean isFatal(){
     return false;
  }
}
