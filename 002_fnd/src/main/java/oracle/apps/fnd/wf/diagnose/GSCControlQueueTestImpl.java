/*
 * Checks that the WF_CONTROL agent's queue can be reached over JMS. The nested Agent class looks
 * up the queue owner and name, and runTestInternal uses them on the caller's connection. It opens
 * a transacted AQ topic session, creates a durable subscriber, tries one timed receive, then
 * unsubscribes and rolls the session back. Results go into the three caller-supplied buffers, and
 * the returned boolean gives pass or fail. When subscriber setup fails with a JMSException, a
 * status text from a database diagnostics procedure is read through getControlQueueStatus and
 * getClobData and added to the error buffer.
 */
package oracle.apps.fnd.wf.diagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jms.AQjmsOracleDebug;
import oracle.jms.AQjmsSession;
import oracle.jms.AQjmsTopicConnectionFactory;
import oracle.sql.CLOB;

public class GSCControlQueueTestImpl
{
  public static final String RCS_ID=
    "$Header: GSCControlQueueTestImpl.java 120.2 2007/12/21 06:39:04 devuser2 ship $";

  /**
   * Stops at the first failing stage and returns false, leaving the message in errBuf and, for
   * most stages, advice in fixAdvice. The report buffer only gets text once the receive stage has
   * succeeded.
   */
  public boolean runTestInternal(Connection conn,
                                 StringBuffer errBuf,
                                 StringBuffer fixAdvice,
                                 StringBuffer  report)
  {
    TopicSubscriber   subscriber = null;
    TopicSession      tSession  = null;
    Topic             toc       = null;

    // Tracing is switched off and set to level zero here and again before the receive, unsubscribe
    // and rollback stages.
    AQjmsOracleDebug.setDebug(false);
    AQjmsOracleDebug.setTraceLevel(0);

    // The same name must be used for createDurableSubscriber and the later unsubscribe.
    String subscrName = "WFBESCL_TEST";
    String ownerName  = null;
    String queueName  = null;
    try {
      // A null connection or a missing agent row makes Agent throw a non-SQL exception, which the
      // generic catch below reports.
      Agent agent = new Agent(conn, "WF_CONTROL");
      ownerName = agent.getOwnerName ();
      queueName = agent.getQueueName ();
      // The session is transacted, so JMS ignores the acknowledge mode argument, and a received
      // message is only consumed on commit.
      tSession = AQjmsTopicConnectionFactory.createTopicConnection(conn).createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
      toc = ((AQjmsSession)tSession).getTopic(ownerName, queueName);
      // A null selector and noLocal false subscribe to every message on the topic.
      subscriber = tSession.createDurableSubscriber(toc, subscrName, null, false);
    }
    catch (JMSException e) {
      e.printStackTrace();
      errBuf.append(" JMS Exception Happened "+e.getMessage());
      // The queue status text is appended after the JMS message. If the status call itself fails,
      // that method also writes its own error and advice.
      errBuf.append(getControlQueueStatus(conn,errBuf,fixAdvice));
      fixAdvice.append(" Please Verify WF Control Queue according to the error message ");
      return false;
    }
    catch (SQLException sqle) {
      errBuf.append(" Error Happened when getting Agent for WF_CONTROL Queue "+sqle.getMessage());
      return false;
    }
    catch (Exception e) {
      errBuf.append(" Error Happened when getting Agent for WF_CONTROL Queue "+e.getMessage());
      return false;
    }
    if(subscriber == null) {
      errBuf.append("Unable to Create Subscriber");
      return false;
    }

    AQjmsOracleDebug.setDebug(false);
    AQjmsOracleDebug.setTraceLevel(0);
    try {
      // Waits up to 1000 ms. An empty queue returns null and still counts as a successful dequeue.
      Message message = subscriber.receive(1000);
      if(message!=null) {
        TextMessage textmessage = (TextMessage) message;
      }
    }
    catch (JMSException jsme) {
      errBuf.append(" Dequeue Faled , Exception : -> "+jsme.getMessage());
      Exception le = jsme.getLinkedException();
      if( le != null ) {
        errBuf.append(" Linked Exception :-> "+le.getMessage());
      }
      fixAdvice.append(" Please fix the envrionment according to the error message ");
      return false;
    }
    report.append(" <br> Successfully connect to Control Queue and Dequeue Message <br> "); 
    AQjmsOracleDebug.setDebug(false);
    AQjmsOracleDebug.setTraceLevel(0);
    // A durable subscription persists after the session unless it is unsubscribed, so the test
    // subscriber is removed here.
    try {
      ((AQjmsSession)tSession).unsubscribe(toc,subscrName);
    }
    catch (JMSException jsme) {
      jsme.printStackTrace();
      errBuf.append(" Unsubscribe Faled , Exception : -> "+jsme.getMessage());
      Exception le = jsme.getLinkedException();
      if( le != null ) {
        errBuf.append(" Linked Exception :-> "+le.getMessage());
      }
      fixAdvice.append(" Please fix the envrionment according to the error message ");
      return false;
    }
    AQjmsOracleDebug.setDebug(false);
    AQjmsOracleDebug.setTraceLevel(0);
    try {
      // Rolling back the transacted session undoes the receive, so a dequeued message stays on the
      // queue instead of being consumed.
      tSession.rollback();
    }
    catch (JMSException jsme) {
      jsme.printStackTrace();
      errBuf.append(" Dequeue Faled , Exception : -> "+jsme.getMessage());
      Exception le = jsme.getLinkedException();
      if( le != null ) {
        errBuf.append(" Linked Exception :-> "+le.getMessage());
      }
      fixAdvice.append(" Please fix the envrionment according to the error message ");
      return false;
    }
    return true;
  }

  /**
   * Builds an anonymous PL/SQL block whose only bind, :1, receives the procedure's output.
   */
  private String getControlQueueStatusSqlStr() {
      return new StringBuffer(100)
            .append(" BEGIN ")
            .append("  wf_diagnostics.Get_Control_Queue_Status ")
            .append(" ( ")
            .append("   p_value => :1 ")
            .append("  ); END; ")
            .toString();
  }

  /**
   * Registers bind 1 as a CLOB out parameter, runs the block and turns the CLOB into a string. On
   * SQLException it adds to both buffers and returns null. The statement is closed in finally, and
   * close errors are ignored.
   */
  protected String getControlQueueStatus(Connection conn, StringBuffer errBuf, StringBuffer fixAdvice) {
    OracleCallableStatement cstmt;
    String sqlStr = getControlQueueStatusSqlStr();
    cstmt = null;
    try {
      cstmt = (OracleCallableStatement)conn.prepareCall(sqlStr);
      cstmt.registerOutParameter(1, Types.CLOB);
      cstmt.execute();
      return getClobData(cstmt.getCLOB(1));
    }
    catch (SQLException sqle) {
      sqle.printStackTrace();
      errBuf.append("SQL Error "+sqle.getMessage());
      fixAdvice.append(" Please make sure WF_DIAGNOSTICS is valid ");
      return null;
    }
    finally {
      try {
        if(cstmt != null) {
          cstmt.close();
        }
      }
      catch (Exception e) { }
    }
  }

  /**
   * Reads the CLOB's character stream in 1024-char chunks into a buffer presized to its length
   * plus 10. A 2500-char CLOB reads as 1024, 1024 and 452, then the read returns -1. On any read
   * error, the empty initial value is returned.
   */
  private String getClobData(CLOB clob) {
      String clobValue = "";
      int bufferSize = 1024;
      char[] c = new char[ bufferSize ];
      int read;
      try {
          StringBuffer clobBuffer = new StringBuffer((int)clob.length() + 10);
          BufferedReader in = new BufferedReader(clob.getCharacterStream());
          while ( (read = in.read(c, 0, bufferSize)) > 0) {
              clobBuffer.append(c, 0, read);
          }
          clobValue = clobBuffer.toString();
      } catch (IOException | SQLException e) { } // Do nothing
      return clobValue;
  }

  /**
   * This class represents an Oracle AQ agent.
   *
   */
  static private class Agent
  {

      private String name;
      /**
       * ownerName stays null when the stored queue name has no dot, and both stay null when the
       * column is null.
       */
      private String ownerName;
      private String queueName;

      /**
       * Constructs an Agent object by looking up the
       * queue of the named agent.
       *
       * @param conn JDBC connection used for the lookup.
       * @param name Agent name.
       * @throws SQLException Thrown if an error occurs.
       * @throws Exception Thrown if an error occurs.
       */
      Agent(Connection conn, String name) throws SQLException, Exception
      {
          // Null arguments are rejected before any database work.
          if(conn == null)
              throw new IllegalArgumentException("connection cannot be null");

          if(name == null)
              throw new IllegalArgumentException("name cannot be null");

          this.name = name;

          PreparedStatement pstmt = null;
          ResultSet res = null;

          try {

              // Looks up the agent's queue only for the local system, whose GUID is taken from the
              // WF_SYSTEM_GUID token and converted with hextoraw.
              String sqlstr =
                  "/* $Header: GSCControlQueueTestImpl.java 120.2 2007/12/21 06:39:04 devuser2 ship $ */\n" +
                  "select queue_name\n" +
                  "from wf_agents\n" +
                  "where name = :AGENT_NAME\n" +
                  "and system_guid = hextoraw(wf_core.translate('WF_SYSTEM_GUID'))";
              pstmt = conn.prepareStatement(sqlstr);

              OraclePreparedStatement opstmt = (OraclePreparedStatement)pstmt;

              // Oracle-specific column define: the single result column is declared as VARCHAR of
              // at most 80 characters before execution.
              opstmt.clearDefines();
              opstmt.defineColumnType(1, Types.VARCHAR, 80);

              pstmt.setString(1, name);

              res = pstmt.executeQuery();

              // No matching row raises a plain Exception rather than SQLException, so callers see
              // it under their generic handler.
              if(!res.next()){
                  throw new Exception("The agent could not be found: " + name);
              }

              // obtain the fully-qualified queue name from the column
              String queue = res.getString(1);
              if(queue != null){

                  // Splits at the first dot. For example, "OWNER.QUEUE" gives owner "OWNER" and
                  // queue "QUEUE", while a name with no dot is used whole as the queue name.
                  int i = queue.indexOf(".");
                  if(i == -1)
                      queueName = queue;
                  else {
                      // the queue name is qualified with its owner
                      ownerName = queue.substring(0,i);
                      queueName = queue.substring(i+1);
                  }
              }

          }
          catch (SQLException sqle) {
              throw sqle;
          }
          finally {
              // The result set is closed before its statement. A failure while closing propagates
              // out of the constructor.
              if(res != null){
                  res.close();
              }
              if(pstmt !=null){
                  pstmt.close();
              }
          }
      }

      /**
       * Gets the name of the agent.
       *
       * @return The agent name
       */
      String getName()
      {
          return this.name;
      }

      /**
       * Gets the name of the queue owner for
       * this agent.
       *
       * @return The queue owner name
       */
      String getOwnerName()
      {
          return this.ownerName;
      }

      /**
       * Gets the queue name.
       *
       * @return The queue name
       */
      String getQueueName()
      {
          return this.queueName;
      }
  }
}
