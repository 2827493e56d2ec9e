/*
 * Runs a mail test against the workflow database over the caller's JDBC connection, in one of two
 * ways. sendTestMessage sends one notification with wf_notification.send and fills its text
 * attributes. startTestProcess creates and starts a process of item type WFTESTS whose item
 * attributes hold localized message lines. Both paths first call validateToRole, then commit, then
 * build mTestCompletionText from a localized pattern. The notification ID that sendTestMessage
 * stores is what isTestMessageSent later uses to read the row's mail_status, so that check only
 * works after a successful send on the same instance.
 */
package oracle.apps.fnd.wf.oam.bobj.mailer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.wf.common.WorkflowResourceStore;

public class WfTestMailer
{

  /**
   * Header (RCS ID) String.
   */
  public static final String     RCS_ID              = "$Header: WfTestMailer.java 120.4.12020000.7 2017/01/04 09:22:14 jdoe ship $";

  /**
   * Recipient role name, upper-cased by the two-argument constructor and by setToRole, while null
   * stays null; validateToRole rejects a null or empty value before any SQL runs.
   */
  private String                 mToRole             = null;
  /**
   * Passed unchanged as the priority argument of wf_notification.send; it is not range-checked
   * here.
   */
  private int                    mPriority           = 1;
  private String                 mMessageText        = null;
  private String                 mMessageComment     = null;
  /**
   * Stays -1 until sendTestMessage stores the ID returned by wf_notification.send;
   * isTestMessageSent throws for any value of 0 or less, so it must follow a successful send.
   */
  private int                    mID                 = -1;
  private String                 mTestAddress;
  /**
   * This field and the next two are filled by retrieveRoleInfo from the role's directory data;
   * startTestProcess reads the language.
   */
  private String                 mRoleNotPref;
  private String                 mRoleLanguage;
  private String                 mRoleTerritory;
  /**
   * Set by startTestProcess and also substituted into the completion text.
   */
  private String                 mItemKey;
  /**
   * Null until composeTestCompletionText runs after a successful commit.
   */
  private String                 mTestCompletionText;

  /**
   * These static values are shared by every instance; mMsgType serves both as the notification
   * message type and as the process item type.
   */
  private static String          mMsgType            = "WFTESTS";
  private static String          mItemType           = "WFTESTS";
  private static String          mProcess            = "MAILER_TEST1";
  private static String          mMsgName            = "FYI_MESSAGE";

  private static final String    TEST_ADDRESS        = "TEST_ADDRESS";

  /**
   * Both constructors overwrite this default; a null locale makes ResourceBundle.getBundle throw
   * NullPointerException in getTranslatedMessage.
   */
  private Locale                 mLocale             = Locale.US;


  /**
   * Leaves the role and message text null, so setToRole must be called before sending, or
   * validateToRole throws.
   */
  public WfTestMailer(Locale locale)
  {
    mToRole = null;
    mMessageText = null;
    mMessageComment = null;
    mLocale = locale;
  }

  public WfTestMailer(String role, String message, Locale locale)
  {
    // The role queries compare name with =, so the upper-cased value is matched exactly; for
    // example, testuser is looked up as TESTUSER.
    this.mToRole = ((role != null) ? role.toUpperCase(): role);
    this.mMessageText = message;
    this.mMessageComment = null;
    this.mLocale = locale;
  }

    
  public String getToRole()
  {
    return this.mToRole;
  }

  public int getPriority()
  {
    return this.mPriority;
  }

  public String getMessageText()
  {
    return this.mMessageText;
  }

  public String getMessageComment()
  {
    return this.mMessageComment;
  }

  /**
   * Returns -1 until sendTestMessage has succeeded.
   */
  public int getNotificationID()
  {
    return this.mID;
  }

  private String getTestAddress()
  {
    return this.mTestAddress;
  }

  private String getRoleNotPref() {
      return this.mRoleNotPref;
  }

  private String getRoleLanguage() {
      return this.mRoleLanguage;
  }

  private String getRoleTerritory() {
      return this.mRoleTerritory;
  }
  
  public String getTestCompletionText()
  {
    return this.mTestCompletionText;
  }

    
  public void setToRole(String role)
  {
    this.mToRole = ((role != null) ? role.toUpperCase(): role);
  }

  public void setPriority(int priority)
  {
    this.mPriority = priority;
  }

  public void setMessageText(String message)
  {
    this.mMessageText = message;
  }

  /**
   * A Comment to be set on the test message.
   */
  public void setMessageComment(String comment)
  {
    this.mMessageComment = comment;
  }

  /**
   * Validates the role, then calls wf_notification.send, which returns the new ID. It then sets
   * six text attributes and denormalizes in one PL/SQL block, commits, and composes the completion
   * text. It returns the ID. servicename, saveTestMailer and rerunInterval are only passed on to
   * composeTestCompletionText. A SQLException is logged and rethrown as WfTestMailerException
   * carrying only its message.
   */
  public int sendTestMessage(Connection conn, 
                             String servicename, 
                             boolean saveTestMailer, 
                             int rerunInterval) throws WfTestMailerException
  {
    CallableStatement sCStmt = null;
    String            sSqlStmt;
    String            sSqlSetAttr;
    int               iRetVal = -1;

    sSqlStmt = getSql();
    sSqlSetAttr = getSqlForSetAttr();
    
    /**
     * Validate the role by checking if they exist in wf_roles table
     */
    
    validateToRole(conn);

    // validateToRole runs before this block, so an invalid role fails without sending anything.
    try {
        // First Send the Notification
        sCStmt = conn.prepareCall(sSqlStmt);
        // Position 1 receives the function result (:1 := wf_notification.send); positions 2 to 5
        // are the role, message type, message name and priority, in the order getSql names them.
        sCStmt.registerOutParameter(1, Types.INTEGER);
        sCStmt.setString(2, this.mToRole);
        sCStmt.setString(3, mMsgType);
        sCStmt.setString(4, mMsgName);
        sCStmt.setInt(5, this.mPriority);
        sCStmt.execute();

        // Retrieve the ID
        this.mID = sCStmt.getInt(1);
        // Returned only if the attribute block and commit below also succeed; otherwise the
        // exception propagates, although mID already holds the new ID.
        iRetVal = this.mID;

        try
        {
          // The first statement is closed before the variable is reused; a failure here is only
          // logged and does not stop the attribute step.
          if (sCStmt != null)
            sCStmt.close();
        }
        catch (SQLException e)
        {
          Logger.println(e, 1);
        }

        // SetAttr's
        sCStmt = conn.prepareCall(sSqlSetAttr);
        // Every setattrtext call in getSqlForSetAttr starts with the notification ID, so the ID
        // goes to the odd positions 1 to 13 (13 being DENORMALIZE_NOTIFICATION) and the values go
        // to the even positions 2 to 12.
        sCStmt.setInt(1, this.mID);
        sCStmt.setString(2, getTranslatedMessage("WF_MTEST_TESTING_MLR"));
        sCStmt.setInt(3, this.mID);
        // OBJECT_ID is always set to SQL NULL.
        sCStmt.setNull(4, Types.VARCHAR);
        sCStmt.setInt(5, this.mID);

        // Set Sender
        sCStmt.setString(6, getTranslatedMessage("WF_MTEST_SENDER"));
        sCStmt.setInt(7, this.mID);

        // Set Message Text
        if (this.mMessageText != null)
        {
          sCStmt.setString(8, this.mMessageText);
        }
        else
        {
          // A missing message text or comment is bound explicitly as a VARCHAR null.
          sCStmt.setNull(8, Types.VARCHAR);
        }
        sCStmt.setInt(9, this.mID);

        // Set Priority
        sCStmt.setString(10, getTranslatedMessage("WF_MTEST_NORMAL_PRIO"));
        sCStmt.setInt(11, this.mID);

        // Set Message Comment
        if (this.mMessageComment != null)
        {
          sCStmt.setString(12, this.mMessageComment);
        }
        else
        {
          sCStmt.setNull(12, Types.VARCHAR);
        }
        sCStmt.setInt(13, this.mID);

        // All six attribute calls and the denormalization run in a single round trip.
        sCStmt.execute();

        // Commit notification
        conn.commit();

        // to tailor the message to indicate the test mailer (test) is
          // completed.
        composeTestCompletionText(conn, servicename, saveTestMailer, rerunInterval);

      }
    catch (SQLException e)
    {
      // Only the message text is carried into WfTestMailerException.
      Logger.println(e, 1);
      throw new WfTestMailerException(e.getMessage());
    }
    finally
    {
      try
      {
        // Closes whichever statement the variable holds last; an exception thrown here replaces
        // any exception already propagating from the try block.
        if (sCStmt != null)
          sCStmt.close();
      }
      catch (SQLException e)
      {
        Logger.println(e, 1);
        throw new WfTestMailerException(e.getMessage());
      }
    }

    return iRetVal;
  }
  
 
  /**
   * Uses named PL/SQL arguments; positions 1 to 3 are the item type, item key and process name.
   */
  private String getSqlForCreateProcess()
  {
    return "begin wf_engine.createprocess(itemtype => :1, "
       + "itemkey => :2,"     
       + "process => :3); end;";
  }

  private String getSqlForStartProcess()
  {
    return "begin wf_engine.startprocess(itemtype=> :1, itemkey =>:2); end;";
  }

  /**
   * Call n (1 to 8) uses binds 3n-2, 3n-1 and 3n for item type, item key and value. For example,
   * RECIPIENT is call 7, so its binds are 19, 20 and 21, and SENTDATE takes its date at 24.
   */
  private String getSqlForSetItemAttr()
  {
    return "begin "
    		+"wf_engine.setitemattrtext(itemtype => :1 ,itemkey => :2, aname => 'TESTDB' , avalue =>:3);"
    		+"wf_engine.setitemattrtext(itemtype => :4 ,itemkey => :5, aname => 'NTF_MSG1' , avalue =>:6);"
    		+"wf_engine.setitemattrtext(itemtype => :7 ,itemkey => :8, aname => 'NTF_MSG2' , avalue =>:9);"
    		+"wf_engine.setitemattrtext(itemtype => :10 ,itemkey => :11, aname => 'NTF_MSG3' , avalue =>:12);"
    		+"wf_engine.setitemattrtext(itemtype => :13 ,itemkey => :14, aname => 'NTF_MSG4' , avalue =>:15);"
    		+"wf_engine.setitemattrtext(itemtype => :16 ,itemkey => :17, aname => 'NTF_MSG5' , avalue =>:18);"
    		+"wf_engine.setitemattrtext(itemtype => :19 ,itemkey => :20, aname => 'RECIPIENT' , avalue =>:21);"
    		+"wf_engine.setitemattrdate(itemtype => :22 ,itemkey => :23, aname => 'SENTDATE' , avalue =>:24);"
            +"end;";
  }
  
  /**
   * Validates the role, reads its language, then creates a MAILER_TEST1 process under a fresh item
   * key. It sets eight item attributes, starts the process, commits and composes the completion
   * text. testDB must be non-null, because it is upper-cased. A NullPointerException from that
   * call is not a SQLException, so it is not wrapped.
   */
  public void startTestProcess(Connection conn,
                               String servicename,
                               boolean saveTestMailer, 
                               int rerunInterval, 
                               String testDB) throws WfTestMailerException 
  {
	java.util.Date currentTime= new java.util.Date();
	// Date.toString has one-second resolution, so two starts in the same second build identical
	// keys.
	mItemKey= "TESTMAILER:"+ currentTime.toString();
	String sSqlCreateProc = getSqlForCreateProcess();
	String sSqlStartProc = getSqlForStartProcess();
	String  sSqlSetItemAttr = getSqlForSetItemAttr();

    /**
     * Validate the role by checking if they exist in wf_roles table
     */
    validateToRole(conn);
    
	// Starting each statement as null lets the finally block close only the ones actually
	// prepared.
	CallableStatement cstmtCreateProc = null ;
    CallableStatement cstmtSetItemAttr = null ;
    CallableStatement cstmtCmblProcess = null; 
    
    // getting the language code for the dummy notification message
    String jtfConfig = System.getProperties().getProperty("JTFDBCFILE");
    AppsContext ac = new AppsContext(jtfConfig);
    new WorkflowContext(ac);
    // Passing false takes the plain wf_roles select; validateToRole has just confirmed that the
    // role row exists.
    retrieveRoleInfo(conn, false);
    String sLang = getRoleLanguage();
    // The resulting code selects the language of the four WorkflowResourceStore texts bound below.
    String langCode = ac.getLangCode(sLang);
    
    try {
      // Create the test process
      cstmtCreateProc = conn.prepareCall(sSqlCreateProc);
      
      // The item type comes from mMsgType, whose value equals mItemType.
      cstmtCreateProc.setString(1, mMsgType);
      cstmtCreateProc.setString(2, mItemKey);
      cstmtCreateProc.setString(3, mProcess);
 
      cstmtCreateProc.execute();

      cstmtSetItemAttr = conn.prepareCall(sSqlSetItemAttr);
      
      cstmtSetItemAttr.setString(1, mMsgType);
      cstmtSetItemAttr.setString(2, mItemKey);
      // The item-attribute calls must follow createprocess, since they address the item key it
      // creates.
      cstmtSetItemAttr.setString(3, testDB.toUpperCase());
      cstmtSetItemAttr.setString(4, mMsgType);
      cstmtSetItemAttr.setString(5, mItemKey);
      // NTF_MSG1 comes from this class's bundle in mLocale; NTF_MSG2 to NTF_MSG5 take
      // WFMLR_TEST_NOTIFICATION_MSG1 to MSG4 from the database in the role's language.
      cstmtSetItemAttr.setString(6, getTranslatedMessage("WF_MTEST_NOTIFICATION_MESSAGE_1"));
      cstmtSetItemAttr.setString(7, mMsgType);
      cstmtSetItemAttr.setString(8, mItemKey);
      cstmtSetItemAttr.setString(9, WorkflowResourceStore.getResourceTextLang (conn, "WF", langCode, "WFMLR_TEST_NOTIFICATION_MSG1"));
      cstmtSetItemAttr.setString(10, mMsgType);
      cstmtSetItemAttr.setString(11, mItemKey);
      cstmtSetItemAttr.setString(12, WorkflowResourceStore.getResourceTextLang (conn, "WF", langCode, "WFMLR_TEST_NOTIFICATION_MSG2"));
      cstmtSetItemAttr.setString(13, mMsgType);
      cstmtSetItemAttr.setString(14, mItemKey);
      cstmtSetItemAttr.setString(15, WorkflowResourceStore.getResourceTextLang (conn, "WF", langCode, "WFMLR_TEST_NOTIFICATION_MSG3"));
      cstmtSetItemAttr.setString(16, mMsgType);
      cstmtSetItemAttr.setString(17, mItemKey);
      cstmtSetItemAttr.setString(18, WorkflowResourceStore.getResourceTextLang (conn, "WF", langCode, "WFMLR_TEST_NOTIFICATION_MSG4"));
      cstmtSetItemAttr.setString(19, mMsgType);
      cstmtSetItemAttr.setString(20, mItemKey);
      cstmtSetItemAttr.setString(21, mToRole);
      cstmtSetItemAttr.setString(22, mMsgType);
      cstmtSetItemAttr.setString(23, mItemKey);
      // SENTDATE uses the same instant that formed the item key.
      cstmtSetItemAttr.setTimestamp(24, new Timestamp(currentTime.getTime()));

      cstmtSetItemAttr.execute();
      
      // The process is started only after its attributes are set, so it sees the filled values.
      cstmtCmblProcess = conn.prepareCall(sSqlStartProc);
      
      cstmtCmblProcess.setString(1, mMsgType);
      cstmtCmblProcess.setString(2, mItemKey);
      
      cstmtCmblProcess.execute();
      
      // Commit notification
      conn.commit();

      // to tailor the message to indicate the test mailer (test) is
      // completed.
      composeTestCompletionText(conn, servicename, saveTestMailer, rerunInterval);

    }
    catch (SQLException e)
    {
      Logger.println(e, 1);
      throw new WfTestMailerException(e.getMessage());
    }
    finally
    {
      try
      {
        // The statements are closed in creation order; if one close throws, the later ones are not
        // closed and the exception is rethrown.
        if (cstmtCreateProc != null)
        	cstmtCreateProc.close();
        if (cstmtSetItemAttr != null)
        	cstmtSetItemAttr.close();
        if (cstmtCmblProcess != null)
        	cstmtCmblProcess.close();
      }
      catch (SQLException e)
      {
        Logger.println(e, 1);
        throw new WfTestMailerException(e.getMessage());
      }
    }

    
  }  
 
  /**
   * This function looks up the notification_id of the notification in
   * wf_notifications and returns true if the mail_status column of the
   * notification has SENT otherwise false.
   */
  public boolean isTestMessageSent(Connection conn) throws WfTestMailerException
  {
    String            mailStatus;
    String            sSqlStmt;
    PreparedStatement stmt;
    ResultSet         rs;

    boolean           b_Result = false;

    // Catches calls made before a successful send, while mID is still -1.
    if (this.mID <= 0)
    {
      throw new WfTestMailerException("Invalid Notificaiton ID");
    }

    sSqlStmt = "SELECT mail_status FROM wf_notifications WHERE notification_id = :1 ";
    try
    {
      stmt = conn.prepareStatement(sSqlStmt);
      stmt.setInt(1, this.mID);
      rs = stmt.executeQuery();

      // At most one row is expected, because the lookup is by notification ID.
      if (rs.next())
      {
        mailStatus = rs.getString(1);
        Logger.println("MAIL STATUS: " + mailStatus, 1);
        // A null or empty status is logged at level 3 and yields false; any status other than SENT
        // (case-insensitive) also yields false.
        if (JavaUtil.isNullOrEmpty(mailStatus))
        {
          Logger.println(getTranslatedMessage("WF_MTEST_MAIL_STATUS_ERROR"), 3);
        }
        else
        {
          if (mailStatus.equalsIgnoreCase("SENT"))
          {
            b_Result = true;
          }
        }
      }
      else
      {
        // A missing row is an error, not a false result.
        throw new WfTestMailerException("Notification does not exist.");
      }
      rs.close();
      stmt.close();
    }
    catch (SQLException e)
    {
      Logger.println(e, 1);
      throw new WfTestMailerException(e.getMessage());
    }

    return b_Result;
  }



  /**
   * Checks that mToRole names a wf_roles row whose notification_preference is neither QUERY nor
   * SUMMARY. A role whose preference is NULL also fails, because SQL != against NULL is not true.
   * A null or empty role throws with the translated WF_MTEST_NULL_ROLE text before any query runs.
   */
  public void validateToRole(Connection conn) throws WfTestMailerException {
      PreparedStatement stmt;
      ResultSet         rs;
      String            sql;
      String            sMessage;

      // First, make sure a role or user has been specified.
      if (JavaUtil.isNullOrEmpty(this.mToRole))
      {
          sMessage = getTranslatedMessage("WF_MTEST_NULL_ROLE");
          throw new WfTestMailerException(sMessage);
      }

      try {
          sql = "SELECT name FROM wf_roles WHERE name = :1  AND notification_preference != :2  AND notification_preference != :3 ";
          stmt = conn.prepareStatement(sql);
          stmt.setString(1, this.mToRole);
          stmt.setString(2, "QUERY");
          stmt.setString(3, "SUMMARY");
          rs = stmt.executeQuery();
          
          // The existence of one row is all the check needs.
          if (rs.next()){
              ;
          } else {
              sMessage = getTranslatedMessage("WF_MTEST_INVALID_ROLE");
              // These closes come before the throw because the throw skips the closes after the
              // if.
              rs.close();
              stmt.close();
              throw new WfTestMailerException(sMessage);
          }

          rs.close();
          stmt.close();
      } catch (SQLException e) {
          Logger.println(e, 1);
          throw new WfTestMailerException(e.getMessage());
      }
  }


  /**
   * Retrieve the test address from the service component parameters
   */
  private void retrieveTestAddress(Connection conn, int svcCompId) throws WfTestMailerException
  {
    try
    {
      // The value is read from the service component parameter named TEST_ADDRESS;
      // CpDbQueryException is logged at level 3 and wrapped.
      this.mTestAddress = CpDbQuery.querySvcCompParamVal(conn, svcCompId, TEST_ADDRESS);
    }
    catch (CpDbQueryException e)
    {
      Logger.println(e, 3);
      throw new WfTestMailerException(e.getMessage());
    }
  }

  /**
   * Retrieve for wf_mailer_parameters
   */
  private void retrieveTestAddress(Connection conn, String servicename) throws WfTestMailerException
  {
    String            sql;
    PreparedStatement stmt = null;
    ResultSet         rs = null;

    // Rejects a null or empty service name before querying.
    if (JavaUtil.isNullOrEmpty(servicename))
    {
      throw new WfTestMailerException("Null Service Name");
    }

    sql = "Select value from wf_mailer_parameters where " + " name = :1 " + " and parameter = :2 ";

    try
    {
      // Select the test address from the mailer parameters for this
      // servicename.
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, servicename);
      stmt.setString(2, TEST_ADDRESS);
      rs = stmt.executeQuery();

      if (rs.next())
      {
        // If no row matches, mTestAddress keeps whatever value it had before.
        this.mTestAddress = rs.getString(1);
      }
    }
    catch (SQLException e)
    {
      Logger.println(e, 3);
      throw new WfTestMailerException(e.getMessage());
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException e)
      {
        Logger.println(e, 3);
        throw new WfTestMailerException(e.getMessage());
      }
    }
  }

  /**
   * To tailor (new tailored) message for test completion text.
   */
  private void composeTestCompletionText(Connection conn, String servicename, boolean saveTestMailer, int rerunInterval)
    throws WfTestMailerException
  {
    // WF_MTEST_DONE_TEST is a MessageFormat pattern: {0} gets the item type, {1} the item key and
    // {2} the role. For example, the pattern "Item {1} sent to {2}" gives "Item TESTMAILER:...
    // sent to TESTUSER". mItemKey is set only by startTestProcess; before that, {1} renders as
    // null. Single quotes in the pattern act as MessageFormat quote characters.
    String            baseName = "oracle.apps.fnd.wf.oam.resources.WfResourceBundle";

    ResourceBundle.getBundle(baseName, mLocale);

    String message = getTranslatedMessage("WF_MTEST_DONE_TEST");

    Object[] objs = { mItemType, mItemKey, this.mToRole};

    MessageFormat msgFormatter = new MessageFormat(message);
    this.mTestCompletionText = msgFormatter.format(objs);
  }

  /**
   * Function to retrieve the necessary attributes of the To Role.
   */
  private void retrieveRoleInfo(Connection conn, boolean isAppsWorkflow) throws WfTestMailerException
  {
      // true calls wf_directory.getroleinfomail; false runs a select on wf_roles. The only caller
      // in this class passes false.
      if (isAppsWorkflow) {
          // call wf_directory.getroleinfomail
          retrieveRoleInfoWfDir(conn);
      } else {
          // or simple select from wf_roles table
          retrieveRoleInfoWfRole(conn);
      }
  }


  private void retrieveRoleInfoWfDir(Connection conn) throws WfTestMailerException {
      String           sCall;
      CallableStatement sCstmt = null;

      if (JavaUtil.isNullOrEmpty(this.getToRole()))
      {
          throw new WfTestMailerException("Null To Role");
      }

      // Position 1 is the role name and positions 2 to 9 are outputs; only positions 4, 5 and 6
      // are read back.
      sCall = "begin wf_directory.getroleinfomail(:1,:2,:3,:4,:5,:6,:7,:8,:9); end;";

      try
      {
          sCstmt = conn.prepareCall(sCall);
          sCstmt.setString(1, this.getToRole());

          sCstmt.registerOutParameter(2, Types.VARCHAR);

          sCstmt.registerOutParameter(3, Types.VARCHAR);

          // notification_preference
          sCstmt.registerOutParameter(4, Types.VARCHAR);

          // language
          sCstmt.registerOutParameter(5, Types.VARCHAR);

          // territory
          sCstmt.registerOutParameter(6, Types.VARCHAR);

          sCstmt.registerOutParameter(7, Types.VARCHAR);

          sCstmt.registerOutParameter(8, Types.INTEGER);

          sCstmt.registerOutParameter(9, Types.VARCHAR);

          sCstmt.execute();

          // Reading 4 to 6 after execute relies on the types registered above.
          this.mRoleNotPref = sCstmt.getString(4);
          this.mRoleLanguage = sCstmt.getString(5);
          this.mRoleTerritory = sCstmt.getString(6);
      }
      catch (SQLException e)
      {
          Logger.println(e, 3);
          throw new WfTestMailerException(e.getMessage());
      }
      finally
      {
          try
          {
              if (sCstmt != null)
              {
                  sCstmt.close();
              }
          }
          catch (SQLException e)
          {
              Logger.println(e, 3);
              throw new WfTestMailerException(e.getMessage());
          }
      }
  }


  private void retrieveRoleInfoWfRole(Connection conn) throws WfTestMailerException {
      String            sql;
      PreparedStatement stmt = null;
      ResultSet         rs = null;

      if (JavaUtil.isNullOrEmpty(this.getToRole()))
      {
          throw new WfTestMailerException("Null To Role");
      }
    
      // If no row matches, the three role fields keep their earlier values.
      sql = "Select notification_preference, language, territory " + " from wf_roles " + " where name = :1 ";

      try
      {
          // Select out the wf_roles table to get the rest of the information.
          stmt = conn.prepareStatement(sql);
          stmt.setString(1, this.getToRole());
          rs = stmt.executeQuery();

          if (rs.next())
          {
              this.mRoleNotPref = rs.getString(1);
              this.mRoleLanguage = rs.getString(2);
              this.mRoleTerritory = rs.getString(3);
          }
      }
      catch (SQLException e)
      {
          Logger.println(e, 3);
          throw new WfTestMailerException(e.getMessage());
      }
      finally
      {
          try
          {
              if (rs != null)
              {
                  rs.close();
              }
              if (stmt != null)
              {
                  stmt.close();
              }
          }
          catch (SQLException e)
          {
              Logger.println(e, 3);
              throw new WfTestMailerException(e.getMessage());
          }
      }

  }





  private String getSql()
  {
    // The block assigns the function's return value to :1, so the caller must register it as an
    // out parameter.
    return "begin " + " :1 := wf_notification.send" + "(role => :2, " + "msg_type => :3, " + "msg_name => :4, "
      + "priority => :5 ); end;";
  }

  private String getSqlForSetAttr()
  {
    // The attribute names are literals; only the notification IDs and values are bound.
    return "begin " + " wf_notification.setattrtext" + "(:1, 'OBJECT_TYPE', :2); " + " wf_notification.setattrtext"
      + "(:3, 'OBJECT_ID', :4); " + " wf_notification.setattrtext" + "(:5, 'SENDER', :6); "
      + " wf_notification.setattrtext" + "(:7, 'MESSAGE_TEXT', :8); " + " wf_notification.setattrtext"
      + "(:9, 'PRIORITY', :10); " + " wf_notification.setattrtext" + "(:11, 'COMMENT', :12); "
      + " wf_notification.DENORMALIZE_NOTIFICATION(:13); " + "end;";
  }

  protected String getTranslatedMessage(String key)
  {
    // The bundle is looked up on every call; a missing key throws the unchecked
    // MissingResourceException, which is not wrapped.
    return ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", mLocale).getString(key);
  }



  /**
   * for testing purpose
   */
  public static void main(String[] args)
  {
    // Connects directly, sends one test message to TESTUSER with the text testing, and logs the
    // returned ID; every exception is only logged.
    String url = "jdbc:oracle:thin:@db01.example:1531:oamv1153";
    String           user = "apps";
    String           pw = "<password>";

    try
    {
      // A failed driver load is only logged, and execution goes on to getConnection.
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException e)
    {
      Logger.println(e, 1);
    }

    try
    {
      String           servicename = "WFGSMD";
      Locale           l_Locale = new Locale("ENGLISH","US");
      Connection       conn = DriverManager.getConnection(url, user, pw);

      WfTestMailer testMlr = new WfTestMailer("TESTUSER", "testing", l_Locale);

      int id ;
      // saveTestMailer false and rerunInterval -1 are passed through to composeTestCompletionText.
      id = testMlr.sendTestMessage(conn, servicename, false, -1);
      Logger.println("ID: " + id, 0);
      // The connection is closed only on the success path.
      conn.close();

    }
    catch (Exception e)
    {
      Logger.println(e, 1);
    }
  }


}
