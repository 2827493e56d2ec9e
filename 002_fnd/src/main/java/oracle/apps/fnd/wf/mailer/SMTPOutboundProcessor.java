package oracle.apps.fnd.wf.mailer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.common.NLSContext;

/*
 * =============================================================================
 *     Description:  Generic SMTP enabled base implementation of FND_SVC_PROCESSOR
 *                   for processing outbound notifications.
 *
 *     Class Hierarchy:
 *             java.lang.Object
 *               -> oracle.apps.fnd.cp.gsc.SvcComponentProcessor
 *                 -> *** oracle.apps.fnd.wf.mailer.SMTPOutboundProcessor ***
 *
 * =============================================================================
 */
public abstract class SMTPOutboundProcessor extends SvcComponentProcessor
{
  public static final String RCS_ID =
    "$Header: SMTPOutboundProcessor.java 120.15.12020000.15 2016/08/06 23:31:45 user_d ship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String CLASS_PREFIX = SMTPOutboundProcessor.class.getName() + '.';

  /**
   * A row comes back only for mail status MAIL or INVALID with a non-null status; no row means the
   * notification is not sent.
   */
  protected static final String mStatusSql =
    "SELECT " +
    "  more_info_role" +
    "  FROM wf_notifications" +
    " WHERE notification_id = :1" +
    "   AND mail_status IN ('MAIL','INVALID')" +
    "   AND status is not NULL ";

  // INSTANCE VARIABLES

  /**
   * Used to determine the status of a notification before sending it.
   */
  protected PreparedStatement mStatusStatement;

  protected NLSContext mNlsContext;

  /**
   * This is the address that would be used for testing purposes, instead of the
   *   actual username in the To: field of the e-mail.
   */
  protected String mTestAddress;

  protected Properties parameters = new Properties();
  protected Connection conn = null;
  /**
   * The reply address for outbound e-mails.
   *   Read from the component parameters.
   */
  protected String mReplyTo;

  /** Object used for message formatting. */
  protected OutboundFormatter mMessageFormatter;

  /**
   * Auto-close flag for FYI notifications. Read from the component parameters.
   */
  protected boolean mAutocloseFyi;

  protected boolean mResetNls;

  protected String mNodeName;

  /**
   * The hostname of the outbound server.
   */
  String mServerName;

  /**
   * The server connection port.
   */
  int mServerPort;

  /**
   * The timeout for the outbound connection.
   */
  int mOutTimeout;
  protected String mOutboundUser;
  protected String mOutboundPassword;
  /**
   * Tracks bad addresses.
   */
  protected InvalidEmailAddressList mInvalidAddrList;

  /**
   * Parameters and the JDBC connection are captured before initOutbound so the subclass can use
   * them.
   */
  protected final void init() throws ProcessorException
  {
    parameters = getComponent().getParameters();
    conn = getWorkflowContext().getJDBCConnection();
    initOutbound();
  }

  protected abstract void initOutbound() throws ProcessorException;

  protected void refresh() throws ProcessorException
  {
    final String location = CLASS_PREFIX + "refresh()";

    // The log level state is read once and then reused.
    if(mIsLogEnabled == null)
    {
      mIsLogEnabled = getLogger().getLogEnabledState();
    }

     // mInvalidAddrList must be set before refresh runs.
     mInvalidAddrList.refreshLoggerState();

    Properties p = getComponent().getParameters();

    mTestAddress = p.getProperty("TEST_ADDRESS");

    mReplyTo = p.getProperty("REPLYTO");

    // AUTOCLOSE_FYI and RESET_NLS must be present, or a NullPointerException is thrown. Only an
    // exact "Y" gives true.
    mAutocloseFyi = (p.getProperty("AUTOCLOSE_FYI").equals("Y"))
                    ? true
                    : false;

    mResetNls = (p.getProperty("RESET_NLS").equals("Y"))
                ? true
                : false;


    try
    {
      // A formatter failure is logged at level 6 and rethrown, so refresh fails as a whole.
      mMessageFormatter.refresh(p);
    }
    catch(FormatterException e)
    {
      getLogger().write(location, "Problem refreshing the Outbound Formatter ->" + e.toString(), Logger.UNEXPECTED);
      throw new ProcessorException("Problem refreshing the Outbound Formatter ->" + e.toString());
    }
  }

  /**
   * @return List of messages to be sent if no error, string SKIP_MESSAGE_PROCESSING
   *         if messages shouldn't be sent for this event, or null if no more
   *         business events are in the queue or the notification row was not found.
   */
  protected Object read() throws ProcessorException
  {
    final String location = CLASS_PREFIX + "read";

    if(mIsLogEnabled[2])
    {
        getLogger().write(location, "BEGIN", Logger.PROCEDURE);
    }

    ArrayList array = null;
    // A null event means the queue is empty and read returns null.
    BusinessEvent event = (BusinessEvent) super.read();

    if(event != null)
    {
      int nid = 0;

      String notificationId = event.getStringProperty("NOTIFICATION_ID");

      String eventName = event.getName();
      if(eventName == null)
      {
        eventName = event.getStringProperty("BES_EVENT_NAME");
      }

      String eventKey = event.getKey();

      // DEBUG STATEMENT
      if(mIsLogEnabled[1])
      {
        getLogger().write(location, "Event key [" + eventKey + "] Notification ID parameter ["
                         + notificationId + "]" + " EVENT name->[" + eventName + ']', Logger.STATEMENT);
      }


      // A Notification ID parameter of "0" leaves nid at 0, so no status check is made.

      if(!"0".equals(notificationId))
      {
        try
        {
          // The id comes from the event key, not from the NOTIFICATION_ID parameter. Example: key
          // "12345" gives 12345; a key that does not parse leaves 0, which also skips the status
          // check.
          nid = Integer.parseInt(eventKey);
        }
        catch(NumberFormatException e)
        {
          if(mIsLogEnabled[1])
          {
            getLogger().write(location, "Event key {" + eventKey + "} did not parse as a NID. Assuming {0}", Logger.STATEMENT);
          }
        }
      }

      try
      {
        if(!shouldSendNotification(nid, eventName))
        {
          if(mIsLogEnabled[4])
          {
            getLogger().write(location, "Not sending notification {" + nid + "}" +
                             "because the notification mail status is null OR " +
                             "not 'MAIL' OR If Ntf is for More_Info_request, that " +
                             "already might have answered. ", Logger.EXCEPTION);
          }

          // This marker, unlike null, tells the caller to skip this event rather than that the
          // queue is empty.
          return "SKIP_MESSAGE_PROCESSING";
        }
      }
      catch(SQLException e)
      {
        // Error code 1403 is treated as a missing row: logged at level 4 and null returned. Any
        // other SQL error aborts with ProcessorException.
        if(e.getErrorCode() == 1403)
        {
          getLogger().write(location, "Not sending notification {" + nid + "} because " +
                           "could not locate the row in the notification table", Logger.EXCEPTION);
        }
        else
        {
          getLogger().write(location, "SQLException -> " + e.toString(), Logger.ERROR);

          throw new ProcessorException("SQLException -> " + e.toString());
        }

        return null;
      }

      if(mIsLogEnabled[1])
      {
        getLogger().write(location, "Notification {" + eventKey + "} qualifies to be rendered", Logger.STATEMENT);
      }

      // The event data string is passed through as prepareMessages' argument.
      array = prepareMessages(event.getData());

      if((array != null) && mIsLogEnabled[2])
      {
        getLogger().write(location, "Returning with {" + array.size() + "}", Logger.PROCEDURE);
      }
      else if(mIsLogEnabled[2])
      {
        getLogger().write(location, "Returning with {NULL}", Logger.PROCEDURE);
      }
    }
    else   // event == null
    {
      if(mIsLogEnabled[1])
      {
        getLogger().write(location, "No pending messages. super.read returned NULL.", Logger.STATEMENT);
      }
    }

    return array;
  }

  protected abstract void open() throws ProcessorException;


  protected abstract void close() throws ProcessorException;

  protected abstract void processMessage(Object anObject) throws ProcessorException;

  protected void stop()
  {
    // Normal and error stops both just release.
    release();
  }

  protected void stopError()
  {
    release();
  }

  protected abstract void release();

   // ACCESSORS

   /**
    * The trial run emails would be sent to this e-mail address.
    *
    * @return E-mail address
    */
   String getTestAddress()
   {
     return mTestAddress;
   }

   void setTestAddress(String aEmail)
   {
     mTestAddress = aEmail;
   }

   String getReplyTo()
   {
     return mReplyTo;
   }

   void setReplyTo(String aEmail)
   {
     mReplyTo = aEmail;
   }

   OutboundFormatter getMessageFormatter()
   {
     return mMessageFormatter;
   }

   void setMessageFormatter(OutboundFormatter aFormatter)
   {
     mMessageFormatter = aFormatter;
   }

   /**
    * If true, FYI notifications are to be auto-closed.
    *
    * @return Auto-close flag.
    */
   boolean isAutocloseFyi()
   {
     return mAutocloseFyi;
   }

   void setAutocloseFyi(boolean aFlag)
   {
     mAutocloseFyi = aFlag;
   }

   boolean isResetNls()
   {
     return mResetNls;
   }

   void setResetNls(boolean aFlag)
   {
     mResetNls = aFlag;
   }

   // Prepare messages based on the data of the business event, a String.
   protected abstract ArrayList prepareMessages(String aType) throws ProcessorException;

   protected abstract void sendMessages(Notification[] anArray) throws ProcessorException;

   /**
    * @return The node name.
    */
   String getNodeName()
   {
     return mNodeName;
   }

   void setNodeName(String aName)
   {
      mNodeName = aName;
   }

   /**
    * Determines whether to send this notification based on its mail status.
    * <P>
    * Ids below 1 are always sent. Otherwise the notification row must exist
    * with a mail status of 'MAIL' or 'INVALID' and a non-null status. For a
    * more info question event, the more_info_role must also be set.
    * <P>
    * @param aId Notification id
    * @param anEventCode Event name
    * @return True if the notification should be sent.
    *         False, otherwise.
    */
   final boolean shouldSendNotification(int aId, String anEventCode)
    throws SQLException
   {
     final String location = CLASS_PREFIX + "shouldSendNotification(int, String)";

     // Ids below 1 are never checked against the table and are always sent.
     if(aId < 1)
     {
        return true;
     }

     ResultSet rs = null;
     int count = 0;
     String mailStatus = null;
     String moreInfoRole = null;


     try
     {
       // The statement is shared across calls, so old bindings are cleared first.
       mStatusStatement.clearParameters();
       mStatusStatement.setInt(1, aId);
       rs = mStatusStatement.executeQuery();

       if(rs.next())
       {
         moreInfoRole   = rs.getString("more_info_role");
       }
       else
       {
         rs.close();
         return false;
       }
     }
     catch(SQLException e)
     {
       // Rethrown so read can act on the error code.
       throw e;
     }
     finally
     {
       try
       {
         if(rs != null) rs.close();
       }
       catch(SQLException ignore) {}
     }

     // If this is a more info request event, we cannot be sure if a challenge question
     // was answered from a different source.

     if(anEventCode.equalsIgnoreCase(Mailer.WF_NTF_QUESTION))
     {
       // For a more info question event, sending requires more_info_role to be set. Any other
       // event is sent once the row exists.
       if(moreInfoRole != null)
        {
          return true;
        }
       else
       {
         return false;
       }
     }

     return true;
   }

}
