/*
 * Turns workflow notification XML into mail messages, sends them over an SMTP transport and
 * records each notification's mail outcome in the database. initOutbound builds the mail session,
 * transport, formatter, invalid-address list and status statement from the parameters, and open
 * must then connect the transport before processMessage accepts work. prepareMessages feeds the
 * XML to the formatter, locks the notification and returns the formatted messages. processMessage
 * passes them to sendMessages, which checks recipients, calls send for each message, folds the
 * results into one status, error and warning, writes them through Mailer and raises any callback
 * event. A TransportMonitor listener holds the connection flag that send, open, close and
 * reopenConnection share, and release detaches the listeners and drops the session.
 */
package oracle.apps.fnd.wf.mailer;

import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.event.ConnectionEvent;
import javax.mail.event.ConnectionListener;
import javax.mail.event.TransportEvent;
import javax.mail.event.TransportListener;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.ValidationUtils;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.BusinessEventNotWritableException;
import oracle.apps.fnd.wf.common.NLSContext;
import oracle.apps.fnd.wf.common.NLSContextException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.sql.CLOB;

/**
 * Acts as the SMTP outbound processor and also registers itself as a listener for delivery events
 * on its own transport; those callbacks mostly log, and only messageNotDelivered changes any
 * state.
 */
public class SMTPMessageHandler extends SMTPOutboundProcessor
  implements TransportListener
{

  public static final String RCS_ID="$Header: SMTPMessageHandler.java 120.13.12020000.17 2020/01/17 09:41:45 devuser ship $";
  /**
   * Evaluated once when the class is initialised, so the header string is registered with
   * VersionInfo as a side effect of assigning this static field.
   */
  public static final boolean RCS_ID_RECORD =
       VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.mailer");

  /**
   * Prefix for every log alias in this class; each method appends its own signature text to it.
   */
  private final static String CLASS_PREFIX = SMTPMessageHandler.class.getName()+".";

  /**
   * Created by initOutbound from the built properties, with or without an authenticator; release
   * sets it back to null.
   */
  private Session mSession;
  /**
   * Obtained from mSession in initOutbound; send, open, close and reopenConnection all act on it,
   * and release detaches the listeners from it before dropping it.
   */
  private Transport mTransport;
  /**
   * Registered as the connection listener of mTransport; its flag is the connection state that
   * send, open, close and processMessage consult before acting.
   */
  private TransportMonitor mTransportMonitor;

  /**
   * The empty constructor
   **/
  public SMTPMessageHandler()
  {
  }

  /**
   * Creates a handler with the given connection and parameters
   **/
  public SMTPMessageHandler(Connection _conn, Properties _parameters)
  {
     // Kept for the no-argument initOutbound, which passes these two fields on as the connection
     // and parameters.
     this.conn = _conn;
     this.parameters = _parameters;
  }

  /**
   * Cleared at the start of every send call and set to true by messageNotDelivered when the
   * transport reports a message as not delivered.
   */
  private boolean mMsgNotDeliveredAPICalled = false;

  /**
   * Overridden method which prepares a list of messages for sending
   * @param _xmlMessage An XML message to parse
   * @return a list of messages
   **/
  final protected ArrayList prepareMessages(String _xmlMessage)
    throws ProcessorException
  {
    // Log alias for every write in this method.
    final String cFnAlias = CLASS_PREFIX+"prepareMessages(String)";

    Notification[] messages = null;
    // The same formatter instance is later read by sendMessages through getMessageFormatter, so
    // the NID and callback event parsed here are still available there.
    OutboundFormatter formatter = getMessageFormatter();
    Connection con = getWorkflowContext().getJDBCConnection();

    // The outer try turns formatter and SQL failures into either a ProcessorException or a logged,
    // non-fatal outcome that ends with an empty list.
    try
    {
      // First attempt; a non-fatal FormatterException is rethrown to the outer catch, while a
      // fatal one gets exactly one retry after a pause.
      try
      {
        // Initialize the XML message
        initializeXML(formatter,_xmlMessage);

        // Fetch the messages from the formatter layer
        messages = formatter.getFormattedMessages();
      }
      catch(FormatterException e)
      {
        // In case an exception was thrown while trying to get the message
        // and the error was decided to be fatal, log and retry now
        if (!e.isFatal()) throw e;

        // Log a message about the fatal exception
        if (mIsLogEnabled[4])
        {
          getLogger().write(cFnAlias,
                            "Unable to obtain HTML content so retrying immediately",
                            Logger.EXCEPTION);
        }

        // Pauses 5000 ms before the single retry; an interrupt cuts the pause short and is
        // swallowed. A second fatal FormatterException from the retry reaches the outer catch and
        // becomes a ProcessorException.
        try {Thread.sleep(5000);} catch(InterruptedException ie) {}

        // Initialize the XML message
        initializeXML(formatter,_xmlMessage);

        // Fetch the messages from the formatter layer
        messages = formatter.getFormattedMessages();
      }

      // If we have a notification id then it is at this point that we grab
      // the lock on the notification
      if (formatter.getNid()>0)
      {
        // The lock is taken only after formatting, because the NID is known only once the
        // formatter has parsed the XML; a NID of zero or less means there is no notification row
        // to lock.
        if (mIsLogEnabled[1])
        {
          getLogger().write(cFnAlias,
                            "Grabbing lock for "+formatter.getNid(),
                            Logger.STATEMENT);
        }

        // The lock could not be obtained to send a notification that has a
        // valid NID
        if (!Mailer.lockNotification(con,formatter.getNid()))
        {
          // A failed lock ends the call with a ProcessorException, so no message of this
          // notification is returned for sending.
          if(mIsLogEnabled[6])
          {
            getLogger().write(cFnAlias,
                              "Unable to grab lock for notification "+
                              formatter.getNid(),
                              Logger.UNEXPECTED);

          }

          // Since we do not have the lock, message cannot be sent
          throw new ProcessorException("Unable to grab lock for notification "+formatter.getNid());
        }
      }

      // If there are no messages to send then return the empty list
      if (messages==null)
      {
        // Null from the formatter means nothing to send; this is a normal outcome, not an error.
        if (mIsLogEnabled[1])
        {
          getLogger().write(cFnAlias,
                            "No messages to send",
                            Logger.STATEMENT);
        }

        // If there is a notification id then update the mail status to NULL
        if (formatter.getNid()>0)
        {
          // For a positive NID the mail status is set to Mailer.STATUS_NULL with empty error code
          // and message, and the method then returns before the copying step below.
          Mailer.updateNotificationStatus(con,
                                          formatter.getNid(),
                                          Mailer.STATUS_NULL,
                                          isAutocloseFyi(),
                                          "",
                                          "");
        }

        // Return an empty list for the presence of no messages
        return new ArrayList();
      }
    }

    // A formatter exception has been caught
    catch(FormatterException e)
    {
      // Reached by a non-fatal exception from the first attempt or by any exception thrown during
      // the retry.
      getLogger().write(cFnAlias,
                        "FormatterException -> "+e.toString(),
                        Logger.EXCEPTION);

      // If the exception is fatal then is catastrophically so, otherwise
      // we will bind the status to failed and continue
      if (e.isFatal())
      {
        // A fatal exception here has already had its retry, so the whole call fails.
        getLogger().write(cFnAlias,
                          "Problem getting HTML content -> "+e.toString(),
                          Logger.EXCEPTION);
        throw new ProcessorException("Problem getting HTML content. -> "+e.toString());
      }
      else
      {
        // Catch any SQLExceptions that might come our way in this non-fatal
        // scenario
        try
        {
          // Update status of this disposition's notification to
          // failed since there were no messages available to send
          Mailer.updateNotificationStatus(con,
                                          formatter.getNid(),
                                          "FAILED",
                                          isAutocloseFyi(),
                                          "WFMLRSND_FAILED_EXTERNAL",
                                          e.toString());
        }
        catch(SQLException SQLe)
        {
          // 1403 is the Oracle "no data found" error
          if (SQLe.getErrorCode()!=1403)
          {
            // In this non-fatal path the notification is marked FAILED with
            // WFMLRSND_FAILED_EXTERNAL; messages stays null, so the method goes on to return an
            // empty list. Only an SQL error other than 1403 aborts the call.
            getLogger().write(cFnAlias,
                              "SQLException -> "+SQLe.toString(),
                              Logger.EXCEPTION);

            throw new ProcessorException("SQLException -> "+SQLe.toString());
          }
          else
          {
            // A missing row is logged and tolerated; nothing is thrown.
            getLogger().write(cFnAlias,
                              "Not updating status for notification "+
                              formatter.getNid()+" because could not locate the row in the notification table",
                              Logger.EXCEPTION);
          }
        }
      }
    }
    catch(SQLException e)
    {
      // 1403 is the Oracle "no data found" error
      if (e.getErrorCode()!=1403)
      {
        // Covers SQL errors from the lock, from the no-message status update and from the
        // formatter calls made in the try.
        getLogger().write(cFnAlias,
                          "SQLException -> "+e.toString(),
                          Logger.EXCEPTION);

        throw new ProcessorException("SQLException -> "+e.toString());
      }
      else
      {
        // Here messages may already hold the formatted array, since the lock call comes after
        // formatting, so the copying step below still returns whatever was formatted.
        getLogger().write(cFnAlias,
                          "Not sending notification "+
                          formatter.getNid()+" because could not locate the row in the notification table",
                          Logger.EXCEPTION);
      }
    }

    // Set the notifications to an ArrayList
    ArrayList r = new ArrayList();

    // Copy each element in the message array over to the list
    if (messages!=null)
    {
      // Copies in array order; null entries are kept and are skipped later by sendMessages.
      for (int i=0;i<messages.length;i++) r.add(messages[i]);
    }
    else
    {
      // messages is still null after a non-fatal formatter failure or after a tolerated 1403 that
      // came before any formatting.
      if (mIsLogEnabled[1])
      {
        getLogger().write(cFnAlias,
                          "No messages prepared",
                          Logger.STATEMENT);
      }
    }

    if (mIsLogEnabled[1])
    {
      getLogger().write(cFnAlias,
                        "Returning with {"+r.size()+"} messages",
                        Logger.STATEMENT);
    }

    // Never null; the caller gets an empty list when there is nothing to send.
    return r;
  }


  /**
   * Sends every prepared notification and folds the outcomes into one status, error code, error
   * message, warning code and warning message for the formatter's NID, written once after the
   * loop. Values set by later messages overwrite earlier ones, except that the
   * atLeastOneRoleInvalid latch stops a later success from replacing a recorded failure. Whatever
   * happens, the finally block raises the formatter's callback event with the final values.
   */
  final protected void sendMessages(Notification[] _messages)
    throws ProcessorException
  {
    final String cFnAlias = CLASS_PREFIX+"sendMessages(String)";

    Connection con = getWorkflowContext().getJDBCConnection();
    OutboundFormatter formatter = getMessageFormatter();
    // Stays null if no message reaches a deciding branch; that null is then passed both to
    // updateNotificationStatus and to the callback event.
    String sStatus =null;
    String sErrorCode = "";
    String sErrorMessage ="";
    // Both warning values start as empty strings and are only ever reassigned to strings, which
    // matters for the null check before SendInvalidEmailWarning.
    String sWarnCode ="";
    String sWarnMessage="";

    try
    {
      // Roles whose email addresses are invalid
      StringBuffer invalidRoles = new StringBuffer();

      // Non-zero once a failure status has been recorded, so that a later
      // success does not change the status
      int atLeastOneRoleInvalid = 0;

      // Declared outside the loops so the AddressException handler can still name the address that
      // failed to parse.
      Address sentAddress = null;

      // Latched once a warning code with invalid recipients has been chosen, so a later message
      // cannot change the code back to the no-warning code.
      boolean bWarningRequired = false;

      // Invalid roles together with their addresses, used for the warning
      StringBuffer invalidRoleAddresses = new StringBuffer();

      // If the _messages parameter is null then the loop will be skipped
      if (_messages == null)
      {
        if (mIsLogEnabled[1])
        {
          getLogger().write(cFnAlias,"No messages to send",Logger.STATEMENT);
        }
      }
      else
      {
        // Each message is checked, sent, qualified against its document reason and then released,
        // in that order.
        for (int i=0;i<_messages.length;i++)
        {
          // Invalid roles of this message when there is more than one recipient
          StringBuffer invalidRoleAddress = new StringBuffer();

          // Null entries are skipped without any status change.
          if (mIsLogEnabled[1]) getLogger().write(cFnAlias,"Sending Message [" +i+ "]",Logger.STATEMENT);
          if (_messages[i]!=null)
          {
            // Number of recipients found to be invalid for this message
            int invalidRolesCount = 0;
            // Only these roles are checked before sending; a null array skips the message with
            // continue, which also skips the release at the end of the loop body.
            RecipientRole[] recipients = _messages[i].getRecipients(1);
            if(recipients==null)
            {
              getLogger().write(cFnAlias, "The To recipient roles are null, skipping: "+_messages[i].toString(),Logger.STATEMENT);
              continue;
            }

            // Checks every recipient even after one fails, so all invalid roles are gathered for
            // the status text.
            for(int j=0; j < recipients.length; j++)
            {
              try
              {
                // getAddress may return null; that case is only logged and counts neither as valid
                // nor as invalid.
                sentAddress = recipients[j].getAddress();
                if (sentAddress == null)
                {
                  getLogger().write(cFnAlias,"The recipient address is NULL",Logger.STATEMENT);
                }
                else
                {
                  // With a test address set, real addresses are not parsed here, because send
                  // replaces them with the test address.
                  getLogger().write(cFnAlias,"The recipient address is: "+sentAddress.toString(), Logger.STATEMENT);

                  // Without a test address the real recipient address is validated
                  if(mTestAddress == null || mTestAddress.equals("NONE") || mTestAddress.equals(""))
                    new InternetAddress(sentAddress.toString(), true);
                }
              }
              catch(AddressException _e)
              {
                // Each invalid address is added to the shared invalid list only once, and only a
                // newly added address raises invalidRolesCount. For example, if both of two roles
                // fail but one address was already listed, the count ends at 1, not 2.
                getLogger().write(cFnAlias, "Exception occurred while parsing the: "+_e.toString(), Logger.EXCEPTION);

                if(!mInvalidAddrList.inList(sentAddress.toString()))
                {
                  mInvalidAddrList.add(sentAddress.toString());
                  invalidRolesCount++;
                }

                // The role name is recorded whether or not the address was new to the list.
                String roleStr = recipients[j].getRoleName();

                // With several recipients the role goes into the warning text as {ROLE(address)};
                // with a single recipient it goes into invalidRoles, which feeds the error
                // message.
                if(recipients.length > 1)
                {
                  // Non-strict parsing of the exception's reference string pulls out the bare
                  // address; when nothing parses, the raw reference is used instead.
                  InternetAddress[] invalidAddress = InternetAddress.parseHeader(_e.getRef(), false);

                  if(invalidAddress!=null && invalidAddress.length > 0)
                    invalidRoleAddresses.append("{"+roleStr+"("+invalidAddress[0].getAddress()+")}");
                  else
                    invalidRoleAddresses.append("{"+roleStr+"("+_e.getRef()+")}");
                }
                else
                {
                  invalidRoles.append("{"+roleStr+"}");
                }
                // Do not break since want to capture the status
              }
              catch (Exception _e)
              {
                // Any other failure marks the status FAILED but leaves the error code and message
                // as they were.
                getLogger().write(cFnAlias, "Exception occurred: "+_e.getMessage(), Logger.EXCEPTION);
                sStatus = "FAILED";
              }
            }

            // In case all roles are invalid capture this here
            if(recipients.length == invalidRolesCount)
            {
              // Example: two recipients, both newly found invalid, give a count of 2, equal to the
              // length, so the message fails with the first role's name as the error message and
              // the latch is set.
              sStatus = "FAILED";
              sErrorCode = "WFMLRSND_FAILED_UNDELIVERABLE";
              sErrorMessage = "{"+recipients[0].getRoleName()+"}";
              atLeastOneRoleInvalid = 1;
            }

            // A dummy call to the layout document; all duties are
            // performed only internal to the formatter
            _messages[i].getMessage();

            // Logs whether the formatter produced a full document and why not, which the
            // qualification step further down depends on.
            if(mIsLogEnabled[1]) getLogger().write(cFnAlias,"Notification document {"+_messages[i].isFullDocument()+"} {"+_messages[i].getReason()+"}",Logger.STATEMENT);

            // Check recipient addresses for validity
            Message msg =  mInvalidAddrList.checkRecipientList(_messages[i]);

            int sSendCode = -1;
            // The check code set by checkRecipientList selects the case; going by the log text of
            // each case, 0 means no recipients, 1 all valid, 2 none valid and 3 some invalid.
            sSendCode = mInvalidAddrList.getCheckCode();
            RecipientRole[] invalidRecipients = null;
            Address[] sentAddrs = null;

            try
            {
              switch(sSendCode)
              {
              // Nothing is sent and no status field changes for this message.
              case 0:
                 if (mIsLogEnabled[6]) getLogger().write(cFnAlias,"There are no recipients for notification {"+formatter.getNid()+"}. Notification will not be sent",Logger.UNEXPECTED);
                 break;
              case 1:
                 if (mIsLogEnabled[1]) getLogger().write(cFnAlias,"All E-mail addresses are valid",Logger.STATEMENT);
                 // Sends to every recipient left on the checked message; send returns null when
                 // the test address is known to be invalid.
                 sentAddrs = send(msg, msg.getAllRecipients());

                 // SENT is set only while no failure has been latched; the error message gathers
                 // role names across messages, for example {A}{B} after two successful messages.
                 if(atLeastOneRoleInvalid == 0)
                 {
                   sStatus = "SENT";
                   sErrorCode = "WFMLRSND_SUCCESS";
                   sErrorMessage += ("{"+recipients[0].getRoleName()+"}");
                 }
                 break;
              case 2:
                 // Nothing is sent; the status becomes FAILED only if no earlier failure has been
                 // latched.
                 if (mIsLogEnabled[6]) getLogger().write(cFnAlias,"None of the recipients for notification {"+formatter.getNid()+"} are valid. Notification will not be sent. Check that the recipients email addresses are valid for "+Mailer.formatAddresses(_messages[i].getAllRecipients()), Logger.UNEXPECTED);
                 sentAddrs = null;
                 if (atLeastOneRoleInvalid == 0)
                 {
                   sStatus= "FAILED";
                   sErrorCode= "WFMLRSND_FAILED_UNDELIVERABLE";
                   atLeastOneRoleInvalid = 1;
                 }
                 invalidRecipients = mInvalidAddrList.getInvalidRecipients();

                 // invalidRoles is shared by all messages, so the error message set just below
                 // holds invalid roles from earlier messages as well.
                 for (int j=0;j<invalidRecipients.length;j++)
                 {
                   invalidRoles.append("{");
                   invalidRoles.append((invalidRecipients[j]).getRoleName()+"}");
                 }

                 sErrorMessage = invalidRoles.toString();
                 break;
              case 3:
                 // With partial sending enabled in the session, the valid addresses still receive
                 // the mail.
                 if (mIsLogEnabled[6]) getLogger().write(cFnAlias,"At least one recipient for notification {"+formatter.getNid()+"} is invalid. Sending to valid addresses only.", Logger.UNEXPECTED);

                 sentAddrs = send(msg, msg.getAllRecipients());

                 // A single recipient with an invalid address counts as a failure; with several
                 // recipients the message counts as SENT, but only if no status has been set yet.
                 if(atLeastOneRoleInvalid == 0 && recipients.length <= 1)
                 {
                   sStatus = "FAILED";
                   sErrorCode = "WFMLRSND_FAILED_UNDELIVERABLE";
                   atLeastOneRoleInvalid = 1;
                 }
                 else if(sStatus==null)
                 {
                   sStatus= "SENT";
                   sErrorCode= "WFMLRSND_SUCCESS";
                   sErrorMessage +=("{"+recipients[0].getRoleName()+"}");
                 }
                 invalidRecipients = mInvalidAddrList.getInvalidRecipients();
                 // Role names are added to the error text only for a single recipient; with
                 // several recipients they are already in the warning text.
                 for (int j=0;j<invalidRecipients.length;j++)
                 {
                   // Invalid roles are only listed here for a single recipient
                   if(recipients.length <=1)
                   {
                     invalidRoles.append("{");
                     invalidRoles.append((invalidRecipients[j]).getRoleName()+"}");
                   }
                 }
                 // Appends the whole invalidRoles buffer, not only this message's additions.
                 sErrorMessage+= invalidRoles.toString();
                 break;

              // Any other check code is handled like case 2, except that the error message is
              // first cleared when the latch is set.
              default:
                 if (mIsLogEnabled[6]) getLogger().write(cFnAlias,"Unhandled return code when checking recipients {"+sSendCode+"}",Logger.UNEXPECTED);
                 sentAddrs = null;
                 if (atLeastOneRoleInvalid == 0)
                 {
                   sStatus= "FAILED";
                   sErrorCode= "WFMLRSND_FAILED_UNDELIVERABLE";
                   sErrorMessage = "";
                   atLeastOneRoleInvalid = 1;
                 }
                 invalidRecipients = mInvalidAddrList.getInvalidRecipients();
                 for (int j=0;j<invalidRecipients.length;j++)
                 {
                   invalidRoles.append("{");
                   invalidRoles.append((invalidRecipients[j]).getRoleName()+"}");
                 }
                 sErrorMessage = invalidRoles.toString();
                 break;
              }

              // Logged after every case, including the ones that sent nothing, where the address
              // list printed is null.
              if (mIsLogEnabled[1])
              {
                getLogger().write(cFnAlias,
                                  "Successfully processed Message [" + i + "]" +
                                  " for NOTIFICATION_ID = "+formatter.getNid()+
                                  " to "+
                                  Mailer.formatAddresses(sentAddrs),
                                  Logger.STATEMENT);
              }
            }
            catch(SendFailedException e)
            {
              // Thrown by send when the transport rejects addresses; the loop carries on with the
              // remaining messages.
              getLogger().write(cFnAlias,"SendFailedException -> "+e.toString(),Logger.EXCEPTION);

              // getInvalidAddresses is the standard list of addresses the server rejected.
              Address[] badAddresses = e.getInvalidAddresses();

              if (badAddresses!=null)
              {
                // There should be a bad address
                for (int j=0;j<badAddresses.length;j++)
                {
                  // Maps each rejected address back to the roles that use it, since one address
                  // may belong to several roles.
                  invalidRecipients = _messages[i].getRoleFromAddress(badAddresses[j]);

                  for(int k=0; k<invalidRecipients.length; k++)
                  {
                    // With several recipients the role goes both into this message's list of
                    // failed roles and into the shared warning text with its address; with one
                    // recipient it goes only into invalidRoles.
                    if(recipients.length > 1)
                    {
                      invalidRoleAddress.append("{"+invalidRecipients[k].getRoleName()+"}");
                      invalidRoleAddresses.append("{"+invalidRecipients[k].getRoleName()+"("+new InternetAddress((badAddresses[j]).toString()).getAddress()+")}");
                    }
                    else
                    {
                      invalidRoles.append("{"+invalidRecipients[k].getRoleName()+"}");
                    }
                  }

                  // As in the pre-check, only addresses new to the invalid list raise the count
                  // used in the partial-or-total decision below.
                  if(!mInvalidAddrList.inList(badAddresses[j].toString()))
                  {
                    mInvalidAddrList.add(badAddresses[j].toString());
                    invalidRolesCount++;
                  }
                }

                getLogger().write(cFnAlias,"SendFailedException -> "+Mailer.formatAddresses(badAddresses)+" "+e.toString(),Logger.EXCEPTION);
                // The error message becomes the shared invalidRoles text, replacing whatever this
                // message had set.
                sErrorMessage = invalidRoles.toString();
              }
              else
              {
                // Without a list of rejected addresses the exception text becomes the error
                // message and the status stays as it was.
                sErrorMessage=e.toString();
              }
            }
            catch(AddressException e)
            {
              // getRef is the text that failed to parse, for example a malformed test address.
              String invalidAddress = e.getRef();

              RecipientRole[] allRoles = _messages[i].getAllRecipients();

              Address currentRoleAddress = null;

              for(int k=0; k<allRoles.length; k++)
              {
                currentRoleAddress = allRoles[k].getAddress();
                // Matches on substring, so a role whose address text contains the bad reference
                // anywhere counts; for example a reference bad@x matches Bad <bad@x>.
                if(currentRoleAddress.toString().indexOf(invalidAddress)>-1)
                {
                  if(recipients.length > 1)
                  {
                    invalidRoleAddress.append("{"+allRoles[k].getRoleName()+"}");
                    invalidRoleAddresses.append("{"+allRoles[k].getRoleName()+"("+new InternetAddress(invalidAddress).getAddress()+")}");
                  }
                  else
                  {
                    invalidRoles.append("{"+allRoles[k].getRoleName()+"}");
                  }
                  if(!mInvalidAddrList.inList(currentRoleAddress.toString()))
                  {
                    mInvalidAddrList.add(currentRoleAddress.toString());
                    invalidRolesCount++;
                  }
                }
              }

              // Logs the offending address with every role gathered so far in invalidRoles, not
              // only this message's roles.
              getLogger().write(cFnAlias,"AddressException -> "+e.toString()+
                                " ADDRESSES {"+invalidAddress+"} -> ROLES {"+invalidRoles.toString()+"}",Logger.EXCEPTION);
            }

            // The partial-or-total decision is made only when the checked message exists.
            if ((msg!=null))
            {
              // Only messages with at least one newly listed invalid address reach this decision.
              if (invalidRolesCount > 0)
              {
                RecipientRole[] allRecipients = _messages[i].getRecipients(1);

                // Some recipients are still valid, so only warn about the invalid ones
                if(allRecipients!=null && allRecipients.length > invalidRolesCount)
                {
                  getLogger().write(cFnAlias,
                                    "Email was not sent to some of the recipient addresses, check for the invalid addresses", Logger.STATEMENT);
                  invalidRecipients = mInvalidAddrList.getInvalidRecipients();

                  if(invalidRecipients !=null && invalidRecipients.length > 0)
                  {
                    // The warning code is used whenever the shared invalid list holds recipients,
                    // and bWarningRequired then stops later messages from downgrading it.
                    sWarnCode = "WFMLRSND_UNDELIVERABLE_WARNING";
                    bWarningRequired = true;
                  }
                  else if(bWarningRequired == false)
                    sWarnCode = "WFMLRSND_UNDELIVERABLE_NOWARN";

                  // A partial delivery counts as SENT unless a failure has already been latched.
                  if(atLeastOneRoleInvalid == 0)
                  {
                    sStatus= "SENT";
                  }

                  // The warning text is the shared buffer, so it lists the invalid role addresses
                  // of every message processed so far.
                  sWarnMessage = invalidRoleAddresses.toString();
                }
                else // sending failed to all recipients
                {
                  // Adds this message's multi-recipient failed roles so the error text names them
                  // as well.
                  invalidRoles.append(invalidRoleAddress);

                  sStatus = "FAILED";
                  sErrorCode = "WFMLRSND_FAILED_UNDELIVERABLE";

                  sErrorMessage = invalidRoles.toString();

                  atLeastOneRoleInvalid = 1;
                }
              }
            }

            // Qualify the state of an incomplete document
            if(atLeastOneRoleInvalid==0 && !_messages[i].isFullDocument())
            {
              // The reason is examined only when no failure is latched and the formatter reported
              // an incomplete document.
              String msg1 = _messages[i].getReason();
              if(mIsLogEnabled[1]) getLogger().write(cFnAlias, "Qualifying the state of the document {"+msg1+"}", Logger.STATEMENT);
              // Only these two prefixes affect the status; any other reason leaves it unchanged.
              if(msg1.startsWith("MAIL_STATUS:") || msg1.startsWith("NOTIFICATION_PREFERENCE:"))
              {
                // Splits on colons, for example MAIL_STATUS: FAILED gives the token MAIL_STATUS
                // and the value FAILED; MAIL_STATUS: alone leaves the value null, because
                // StringTokenizer drops empty tokens.
                StringTokenizer st = new StringTokenizer(msg1, ":");

                String token = st.nextToken().trim();
                String value = null;
                if(st.hasMoreTokens())
                  value = st.nextToken().trim();
                if("MAIL_STATUS".equals(token))
                {
                  if(value==null)
                  {
                    // With no value the message is dropped without touching the status.
                    if(mIsLogEnabled[1]) getLogger().write(cFnAlias , "Mail status of the notification is either 'MAIL' or 'INVALID' in the database but null in the XML. Not sending the email for incomplete XML",Logger.STATEMENT);

                    // Release the document and move to next increment
                    _messages[i].release();
                    // Nulled here so that continue, which skips the release at the end of the loop
                    // body, does not leave the released document referenced in the array.
                    _messages[i]=null;

                    continue;
                  }
                  else if("FAILED".equals(value))
                  {
                    if(sStatus == null || !"FAILED".equals(sStatus))
                    {
                      // A FAILED mail status in the document turns the whole result into a
                      // document error and sets the latch.
                      sStatus = "FAILED";
                      sErrorCode = "WFMLRSND_FAILED_DOCERROR";
                      atLeastOneRoleInvalid = 1;

                      if(mIsLogEnabled[5])
                      {
                        getLogger().write(cFnAlias, "Not all emails were sent. Check that all recipients have not had their notification preference disabled because of an invalid email address",Logger.ERROR);
                      }
                    }
                  }
                }
                else if("NOTIFICATION_PREFERENCE".equals(token) && "DISABLED".equals(value))
                {
                  if(sStatus == null || !"FAILED".equals(sStatus))
                  {
                    // A disabled notification preference is treated the same way as a FAILED mail
                    // status.
                    sStatus = "FAILED";
                    sErrorCode = "WFMLRSND_FAILED_DOCERROR";
                    atLeastOneRoleInvalid = 1;

                    if(mIsLogEnabled[5])
                    {
                      getLogger().write(cFnAlias, "Not all emails were sent. Check that all recipients have not had their notification preference disabled because of an invalid email address",Logger.ERROR);
                    }
                  }
                }
              }
            }

            // Release the document before moving to the next message
            _messages[i].release();
            // The array is the caller's, so nulling each entry drops the references once the
            // documents are released.
            _messages[i]=null;
          }
        }

        // If there is a notification id then update the appropriate status else
        // there was no notification therefore nothing to update
        if (formatter.getNid()>0)
        {
          // Logs exactly the values about to be written, after all messages have been folded.
          if (mIsLogEnabled[1])
            getLogger().write(cFnAlias,
                              "Updating notification {"+
                              formatter.getNid()+
                              "} status {"+sStatus+
                              "} {"+sErrorCode+
                              "} {"+sErrorMessage+
                              "} {"+sWarnCode+"} {"+sWarnMessage+"}",
                              Logger.STATEMENT);

          // One status update per call, whatever the number of messages; a 1403 from it is
          // tolerated in the catch below.
          Mailer.updateNotificationStatus(con,
                                          formatter.getNid(),
                                          sStatus,
                                          isAutocloseFyi(),
                                          sErrorCode,
                                          sErrorMessage);

          // Since both values are never null, SendInvalidEmailWarning runs after every status
          // update here, with empty code and text when no warning was chosen.
          if(sWarnCode != null && sWarnMessage != null)
            MailerUtils.SendInvalidEmailWarning(con, formatter.getNid(), sWarnCode, sWarnMessage);
        }
        else
        {
          // A NID of zero or less means the messages were not tied to a notification row, so
          // nothing is written.
          if (mIsLogEnabled[1])
            getLogger().write(cFnAlias,
                              "No notification status to be updated for {"+formatter.getNidStr()+"}",Logger.STATEMENT);
        }
      }
    }
    catch(SQLException e)
    {
      // 1403 is the Oracle "no data found" error
      if (e.getErrorCode() != 1403)
      {
        // Any SQL error other than 1403 aborts the call after the finally block has raised the
        // callback.
        getLogger().write(cFnAlias, "SQLException -> " + e.toString(), Logger.EXCEPTION);

        throw new ProcessorException("SQLException -> " + e.toString());
      }
      else
      {
        // A missing row is only logged; the callback still fires from the finally block.
        getLogger().write(cFnAlias, "Not sending notification " + formatter.getNid() + " because could not locate the row in the notification table",
                          Logger.EXCEPTION);
      }
    }
    catch(MessagingException e)
    {
      // Reached by messaging errors not caught per message, such as a failure in send that is
      // neither a SendFailedException nor an AddressException; the remaining messages are skipped
      // and no status is written.
      getLogger().write(cFnAlias,
                        "MessagingException -> "+e.toString(),
                        Logger.EXCEPTION);

      throw new ProcessorException("MessagingException -> "+e.toString());
    }
    finally
    {
      // Always raise the callback event, if any, before exiting
      String clb = formatter.getCallbackEvent();
      // The callback event is raised even after an exception, carrying whatever status values had
      // been set by then.
      BusinessEvent e = null;

      // Temporary variables for generating the parameters
      String tmpVar = null;
      // tmpVar and tmpTxt keep the name and value being set, so a failure log can say which
      // property failed.
      String tmpTxt = null;

      if (mIsLogEnabled[1]) getLogger().write(cFnAlias,"Call back event {"+clb+"}",Logger.STATEMENT);

      // Without a callback event name nothing is raised.
      if (clb!=null)
      {
        // The event is keyed by the NID string and raised on the same connection as the status
        // update.
        e = new BusinessEvent(clb,formatter.getNidStr());

        // The first property that cannot be written skips the remaining ones, and the event is
        // still raised.
        try
        {
          tmpVar ="IDSTRING"; tmpTxt = formatter.getNidStr();
          e.setStringProperty(tmpVar,tmpTxt);

          tmpVar ="STATUS"; tmpTxt = sStatus;
          e.setStringProperty(tmpVar,tmpTxt);

          tmpVar ="ERROR_CODE"; tmpTxt = sErrorCode;
          e.setStringProperty(tmpVar,tmpTxt);

          tmpVar ="ERROR_MESSAGE"; tmpTxt = sErrorMessage;
          e.setStringProperty(tmpVar,tmpTxt);
        }
        catch(BusinessEventNotWritableException be)
        {
          getLogger().write(cFnAlias,"Problem setting callback event property {"+tmpVar+", "+tmpTxt+"} -> "+be.toString(),Logger.EXCEPTION);
        }

        try
        {
          if (mIsLogEnabled[1])
          {
            getLogger().write(cFnAlias,
                              "Sending back event {"+clb+"} with properties {IDSTRING {"+formatter.getNidStr()+"}, STATUS {"+sStatus+"}, ERROR_CODE {"+sErrorCode+"}, ERROR_MESSAGE {"+sErrorMessage+"}}",
                              Logger.STATEMENT);
          }

          // Raise failures are logged and not thrown, so they cannot replace an exception already
          // leaving the try block.
          e.raise(con);
        }
        catch(BusinessEventException be)
        {
          getLogger().write(cFnAlias,"Problem raising callback event {"+clb+"} -> "+be.toString(),Logger.EXCEPTION);
        }
      }
    }
  }


  /**
   * Gives the formatter its XML either as a buffer built from the string passed in or, when that
   * string is null, as a character reader over the CLOB event payload. The reader is handed over
   * open, so the formatter reads from it after this method returns. A null payload or a failure to
   * open the stream ends in a ProcessorException.
   */
  private void initializeXML(OutboundFormatter _f,String _xmlMessage)
       throws ProcessorException
  {
    final String cFnAlias = CLASS_PREFIX+"initializeXML(OutboundFomratter, String)";

    StringBuffer sb = new StringBuffer();
    CLOB c = null;

    // The message is specified internally
    if (_xmlMessage!=null)
    {
      // Write the message as a string
      sb.append(_xmlMessage);

      // Set the xml message from the content of the string
      _f.setXmlMessage(sb);
    }
    else
    {
      // The message parameter is null, so pick up the XML message from the
      // event data payload
      if (mIsLogEnabled[1])
      {
        getLogger().write(cFnAlias,
                          "Event data is deferred",
                          Logger.STATEMENT);
      }

      // The deferred payload comes from the processor's current event data; it is used only when
      // no XML string was passed.
      c = getEventData();
      if (c==null)
      {
        if (mIsLogEnabled[6])
        {
          getLogger().write(cFnAlias,
                            "Dequeued message's PAYLOAD is null, PAYLOAD must not be null",
                            Logger.UNEXPECTED);
        }
        // A null payload is never treated as an empty message; the call fails.
        throw new ProcessorException("Dequeued message's PAYLOAD is null, PAYLOAD must not be null");
      }
      else
      {
        Reader in = null;

        try
        {
          // Grab a reader on the XML Message
          in = c.getCharacterStream();
        }
        catch(SQLException e)
        {
          if (mIsLogEnabled[4])
          {
            getLogger().write(cFnAlias,
                              "Problem getting dequeued message content -> "+e.toString(),
                              Logger.EXCEPTION);
          }

          // The SQL error text is kept in the ProcessorException so the cause can be traced.
          throw new ProcessorException("Problem getting dequeued message content -> "+e.toString());
        }

        // Set the xml message
        _f.setXmlReader(in);
      }
    }
  }

  /**
   * Sends one message over the connected transport and returns the message's own recipients, not
   * the addresses actually used, which differ when a test address is set. It returns null when
   * there is no message or no address to send to. Connection errors get one reconnect and a single
   * resend, and any other failure is rethrown to sendMessages.
   */
  Address[] send(Message _message,Address[] pass_addrs)
    throws SendFailedException, MessagingException, ProcessorException
  {
    final String cFnAlias = CLASS_PREFIX+"send(Message)";

    // Reset before each send so the flag reflects only this send attempt.
    mMsgNotDeliveredAPICalled = false;
    Address[] addresses = null;

    // Guard in case this must become a catastrophic exception
    if (_message==null)
    {
      if (mIsLogEnabled[6])
      {
        getLogger().write(cFnAlias,"No message to send.",Logger.UNEXPECTED);
      }
      return null;
    }

    // A test address replaces the real recipients unless it is known to be invalid
    if(mTestAddress != null && !mTestAddress.equals("") && !mTestAddress.equals("NONE"))
    {
      // A test address already in the invalid list yields no recipients and a null return;
      // otherwise it is parsed non-strictly and may hold several comma-separated addresses.
      if(mInvalidAddrList.inList(mTestAddress)) addresses = null;
      else addresses = InternetAddress.parse(mTestAddress, false);
    }
    else  addresses = pass_addrs;

    // Reached for a listed test address or when the caller passed null recipients.
    if(addresses == null)
    {
      if(mIsLogEnabled[6])
        getLogger().write(cFnAlias, "No recipients. Verify the email addresses including that of the Test Address (if used).", Logger.UNEXPECTED);
      return null;
    }

    // The ProcessorException thrown here is not caught by the per-message handlers in
    // sendMessages, so it ends the whole send loop after the callback is raised.
    if(!mTransportMonitor.isConnected())
    {
      if(mIsLogEnabled[6])
        getLogger().write(cFnAlias, "The Transport is no longer connected", Logger.UNEXPECTED);
      connectionLost();
      throw new ProcessorException("The Transport is no longer connected");
    }

    if(mIsLogEnabled[1])
      getLogger().write(cFnAlias, "Intending to send email to -> "+Mailer.formatAddresses(_message.getAllRecipients())+". Sending to -> "+Mailer.formatAddresses(addresses),Logger.STATEMENT);

    // Get the FROM value
    Address[] fromValue = null;
    // The From address is read only for logging; a parse failure is logged and sending goes on.
    try
    {
      fromValue = _message.getFrom();
    }
    catch(AddressException e)
    {
      getLogger().write(cFnAlias,
                        "Problem getting From value -> "+e.toString(),
                        Logger.EXCEPTION);
    }

    if (fromValue!=null)
    {
      if(mIsLogEnabled[1])
      {
        getLogger().write(cFnAlias,
                          "From address -> "+Mailer.formatAddresses(fromValue),
                          Logger.STATEMENT);
      }
    }

    // The sent date is set before saveChanges so the updated headers include it.
    _message.setSentDate(new Date());

    try
    {
      // saveChanges updates the message headers before the transport writes the message.
      _message.saveChanges();
      mTransport.sendMessage(_message, addresses);
    }
    catch(javax.mail.MessagingException e)
    {
      if (e != null)
      {
        getLogger().write(cFnAlias, "Exception occurred while sending message -> "+e.toString(), Logger.EXCEPTION);
        // Connection errors get one reconnect and one resend. If the resend throws, that exception
        // leaves this method directly.
        boolean connError = MailerConnErrorConsts.checkConnectionError(e.toString(), getLogger());
        // Only errors that MailerConnErrorConsts classes as connection problems lead to a
        // reconnect; others fall through to the rethrow below.
        if ( connError )
        {
          if(mIsLogEnabled[4])
            getLogger().write(cFnAlias,"Problem encountered when sending to {"+Mailer.formatAddresses(addresses)+"} -> "+e.toString(),Logger.EXCEPTION);
          getLogger().write(cFnAlias,"Connection issue, inform ConnectionListener as disconnected and reopen the connection",Logger.EXCEPTION);
          // Throws a ProcessorException if reconnecting fails, which leaves this method instead of
          // the original exception.
          reopenConnection();

          // The resend runs only if the monitor reports connected after reopening.
          if(_message != null && mTransportMonitor.isConnected())
          {
            mTransport.sendMessage(_message, addresses);
          }

          if ( mIsLogEnabled[1])
          {
            getLogger().write(cFnAlias, "Successfully Sent the message to =>"+ _message.getAllRecipients(),Logger.STATEMENT);
          }

          // Returns the message's recipients as a normal send would.
          return (_message.getAllRecipients());

        }
      }

      // A SendFailedException is treated as an address-level failure that leaves the connection
      // state unchanged; any other failure marks the connection lost.
      if(!(e instanceof SendFailedException))
      {
        connectionLost();
        mTransportMonitor.setConnected(false);
      }

      getLogger().write(cFnAlias,"Problem encountered when sending to {"+Mailer.formatAddresses(addresses)+"} -> "+e.toString(),Logger.EXCEPTION);

      // Rethrown so sendMessages can record the failed addresses for this message.
      throw e;
    }

    // With a test address in use, these are still the original recipients.
    return (_message.getAllRecipients());
  }


  /**
   * Frees the NLS context, the status statement and the formatter, then detaches both listeners
   * from the transport before dropping it and the session. Each field is set to null after
   * release, so a second call, for example from finalize, finds nothing left to free.
   */
  protected void release()
  {
    if (mNlsContext!=null)
    {
      mNlsContext.release();
      mNlsContext=null;
    }

    if (mStatusStatement!=null)
    {
      try
      {
        // A close failure is ignored, and finally still drops the statement reference.
        mStatusStatement.close();
      }
      catch(SQLException sqlE)
      {
        // Ignore the exception
      }
      finally
      {
        mStatusStatement = null;
      }
    }

    if (mMessageFormatter!=null)
    {
      mMessageFormatter.release();
      mMessageFormatter=null;
    }

    if(mTransport != null && mTransportMonitor !=null)
    {
      // The monitor is detached before it is dropped so the transport stops sending it events.
      mTransport.removeConnectionListener(mTransportMonitor);

    }

    mTransportMonitor = null;

    if(mTransport != null)
    {
      // Detaches this handler's own delivery callbacks before the transport reference is dropped.
      mTransport.removeTransportListener(this);
    }
    mTransport=null;
    mSession=null;
  }


  /**
   * Builds everything the handler needs from the parameters: server host and port, timeout, SSL
   * settings, From and Reply-To addresses, NLS context and charset, optional authentication, mail
   * session, transport, formatter, listeners, the status statement and the invalid-address list.
   * Every parse or setup failure is logged and rethrown as a ProcessorException. It must run
   * before open, send or processMessage, which rely on these fields.
   */
  protected void initOutbound(WorkflowContext _webcontext,
                              Connection _con,
                              Properties _parameters)
       throws ProcessorException
  {
    final String cFnAlias = CLASS_PREFIX+"initOutbound()";

    SMTPMailerAuthenticator authenticator = null;

    // A null context keeps the one already set, as the no-argument overload relies on.
    if (_webcontext != null) setWorkflowContext(_webcontext);
    // The logging switches are read once and kept for the life of the handler.
    if (mIsLogEnabled == null)
    {
      mIsLogEnabled = getLogger().getLogEnabledState();
    }

    Properties props = new Properties();
    // Session debugging is on only when DEBUG_MAIL_SESSION is set to Y. The same
    // value is passed to the SSL setup.
    String sDebug = _parameters.getProperty("DEBUG_MAIL_SESSION", "N");

    // Every later step depends on the session properties built below.
    getLogger().write(cFnAlias, "Setting up session", Logger.STATEMENT);

    // Locate and parse the outbound server port; the server may be given
    // as outboundserver:portnumber, otherwise a default port is chosen
    // based on the secure protocol
    mServerName = _parameters.getProperty("OUTBOUND_SERVER");
    // The protocol defaults to smtp and is lower-cased; it selects the transport that
    // mSession.getTransport returns.
    String sProtocol = _parameters.getProperty("OUTBOUND_PROTOCOL", "smtp").toLowerCase();
    // Compared with exact case, so a value such as ssl counts as no secure protocol and the plain
    // port is used.
    String sSecureProtocol = _parameters.getProperty("OUTBOUND_SECURE_PROTOCOL","NONE");

    // The first element is the host and an optional second one the port; a null result leads to
    // the final else, which fails with no outbound server.
    String sList[] = MailerUtils.parseServerForPort(mServerName);

    if( sList != null )
    {

      mServerName = sList[0];

      if(sList.length > 1)
      {
        // Port specified in the configuration
        try
        {
          // For example, host:587 gives port 587, while host:abc fails the whole setup.
          mServerPort = Integer.parseInt(sList[1]);
        }
        catch(NumberFormatException nfe )
        {
          getLogger().write(cFnAlias,
                            "Unable to parse the outbound port number -> "+nfe.toString(),
                            Logger.EXCEPTION);

          // Throw a broken processor exception
          throw new ProcessorException("Unable to parse the outbound port number -> "+nfe.toString());
        }


      } else {
        // Without an explicit port the default follows the secure protocol: one Mailer constant
        // for SSL and TLS, one for STARTTLS and the plain SMTP port otherwise.
        if(sSecureProtocol.equals("SSL") || sSecureProtocol.equals("TLS"))
          mServerPort=Mailer.SMTP_SSL_PORT;
        else if (sSecureProtocol.equals("STARTTLS"))
          mServerPort = Mailer.SMTP_STARTTLS_PORT;
        else
          mServerPort = Mailer.SMTP_PORT;
      }
      getLogger().write(cFnAlias, "The Mailer Outbound server port -> "+mServerPort, Logger.STATEMENT);

      try{
        // The timeout defaults to Mailer.OUT_CONNECT_TIMEOUT and is used by the reachability
        // checks and the transport connect and close calls.
        mOutTimeout = Integer.parseInt(_parameters.getProperty("OUTBOUND_CONNECTION_TIMEOUT", String.valueOf(Mailer.OUT_CONNECT_TIMEOUT)));
      } catch(NumberFormatException nfe )
      {
        getLogger().write(cFnAlias, "Unable to parse the outbound timeout -> "+nfe.toString(), Logger.EXCEPTION);
        throw new ProcessorException("Unable to parse the outbound timeout ->"+nfe.toString());
      }



      // These three properties tell the session which transport to use and where the server is.
      props.put("mail.transport.protocol", sProtocol);
      props.put("mail.smtp.host", mServerName);
      props.put("mail.smtp.port", Integer.toString(mServerPort));

      // SSL related properties of the session
      if(sSecureProtocol.equals("SSL") || sSecureProtocol.equals("TLS") || sSecureProtocol.equals("STARTTLS"))
      {
        // The truststore path and the debug flag go to the SSL setup before the session is
        // created.
        MailerUtils.enableSSLProtocol(_parameters.getProperty("MAILER_SSL_TRUSTSTORE"), sDebug);
        // STARTTLS upgrades a plain connection, while SSL and TLS open an SSL socket from the
        // start through SSLSocketFactory.
        if(sSecureProtocol.equals("STARTTLS"))
          props.put("mail.smtp.starttls.enable","true");
        else
        {
          props.put("mail.smtp.ssl.enable","true");
          props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        }

        // With fallback off, the socket factory does not drop back to a plain socket when the SSL
        // one cannot be created.
        props.put("mail.smtp.socketFactory.fallback", "false");
        // The socket factory port matches the server port chosen above.
        props.put("mail.smtp.socketFactory.port",Integer.toString(mServerPort));
      }


      // Defaults apply when From or Reply-To is not configured.
      String sFrom = _parameters.getProperty("FROM", "NOFROM");
      String sReplyTo = _parameters.getProperty("REPLYTO", "noaccount");
      String sCharset=null;
      InternetAddress inetFrom = null;
      InternetAddress replyTo = null;

      // The node name is upper-cased before it names the NLS context.
      mNodeName = _parameters.getProperty("NODENAME", "WFMAIL");
      mNodeName = mNodeName.toUpperCase();

      if(mNodeName != null)
        mNodeName = mNodeName.toUpperCase();

      // Only the exact value Y turns the NLS reset on.
      mResetNls =_parameters.getProperty("RESET_NLS").equals("Y");

      mNlsContext = new NLSContext(mNodeName);

      try
      {
        // The context is set up on the same connection and logger as the handler.
        mNlsContext.init(getLogger().getLog(), getLogger().getUniqueId(), _con, mResetNls);
      }
      catch(NLSContextException ne)
      {
        getLogger().write(CLASS_PREFIX +cFnAlias, "Unable to initialize the NLSContext -> "+ne.toString(), Logger.EXCEPTION);
        throw new ProcessorException("Unable to initialize the NLSContext -> "+ne.toString());
      }
      String sJVMCharset = mNlsContext.getSessionCodeset();
      // The session codeset is mapped to the charset used to encode the From personal name.
      sCharset = mNlsContext.mapCharset(sJVMCharset, 1);
      try
      {
        // Builds the From address with its personal name encoded in that charset; an unsupported
        // charset fails the setup.
        inetFrom = MailerUtils.getFromAddress(sFrom,sReplyTo,sCharset);
      } catch(UnsupportedEncodingException ue)
      {
        getLogger().write(cFnAlias, "Unable to set the personal name {"+sFrom+"} using encoding {"+sCharset+"}", Logger.EXCEPTION);
        throw new ProcessorException("Unable to set the personal name {"+sFrom+"} using encoding {"+sCharset+"} -> "+ue.toString());

      }

      // Used as the SMTP user property when no authentication is configured.
      replyTo =  new InternetAddress();
      replyTo.setAddress(sReplyTo);

      // Sets the session's default From address.
      props.put("mail.from", inetFrom.toString());
      // Partial sending lets the transport deliver to the valid addresses and report the rejected
      // ones in a SendFailedException, which sendMessages handles per message.
      props.put("mail.smtp.sendpartial", "true");

      getLogger().write(cFnAlias,"Outbound processor email properties -> "+props.toString(), Logger.STATEMENT);

      // Empty strings mean no authentication.
      mOutboundUser = _parameters.getProperty("OUTBOUND_USER","");
      mOutboundPassword = _parameters.getProperty("OUTBOUND_PASSWORD","");


      getLogger().write(cFnAlias, "SMTP Server AUTH parameters, OutboundUser->{"+mOutboundUser+"} ", Logger.STATEMENT);

      // Authentication is switched on only when both user and password are non-empty.
      if((mOutboundUser !=null && !mOutboundUser.equalsIgnoreCase("")) && (mOutboundPassword != null && !mOutboundPassword.equalsIgnoreCase("")) )
      {
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.user", mOutboundUser);
        props.put("mail.smtp.password", mOutboundPassword);

        getLogger().write(cFnAlias,"Assuming SMTP Server has AUTH Capability, OutboundUserName {"+mOutboundUser+"}", Logger.STATEMENT);

        // The authenticator built from the same parameters supplies the credentials when the
        // session connects.
        authenticator = new SMTPMailerAuthenticator(_con, _parameters, getLogger());

      }

      else
        props.put("mail.smtp.user",replyTo.toString());



      try
      {
        if(authenticator !=null)
        {
          // Session.getInstance returns a new session for these properties rather than a shared
          // default one.
          mSession = Session.getInstance(props, authenticator);
          getLogger().write(cFnAlias, "Obtained session with SMTPMailerAuthenticator", Logger.STATEMENT);
        }
        else
        {
          mSession = Session.getInstance(props);
          getLogger().write(cFnAlias, "Obtained session without Authenticator", Logger.STATEMENT);
        }

        // Enable session debugging if the parameter is set
        mSession.setDebug(sDebug.equals("Y"));

        // The transport comes from mail.transport.protocol; the connection is opened later in
        // open.
        mTransport = mSession.getTransport();

        // Load the class for the formatter
        getLogger().write(cFnAlias,
              "Setting up message formatter -> "+
              _parameters.getProperty("MESSAGE_FORMATTER"),
              Logger.STATEMENT);

        // The formatter class named by MESSAGE_FORMATTER is loaded by reflection and must have an
        // accessible no-argument constructor; a missing or unloadable class fails the setup.
        mMessageFormatter =
         (OutboundFormatter)Class.forName(
            _parameters.getProperty("MESSAGE_FORMATTER")).newInstance();


        // Set up the logger in the formatter so that tracing may be
        // performed together with the mailer
        mMessageFormatter.initialize(_con,
                                     mSession,
                                     mNlsContext,
                                     getLogger(),
                                     _parameters);

        // The monitor starts disconnected and is registered before open so that connection events
        // update its flag.
        mTransportMonitor = new TransportMonitor();
        mTransport.addConnectionListener(mTransportMonitor);
        // Registers this handler for the delivery callbacks messageDelivered, messageNotDelivered
        // and messagePartiallyDelivered.
        mTransport.addTransportListener(this);

        // A test address, unless NONE or empty, replaces every real recipient in send.
        mTestAddress = _parameters.getProperty("TEST_ADDRESS");
        mReplyTo = _parameters.getProperty("REPLYTO");

        // Only the exact value Y closes FYI notifications on status update.
        mAutocloseFyi = _parameters.getProperty("AUTOCLOSE_FYI").equals("Y");

      }
      catch(NoSuchProviderException e)
      {
        getLogger().write(cFnAlias,
                          "NoSuchProviderException -> "+e.toString(),
                          Logger.EXCEPTION);

        throw new ProcessorException("NoSuchProviderException -> "+e.toString());
      }
      catch(ClassNotFoundException e)
      {
        getLogger().write(cFnAlias,
                          "ClassNotFoundException -> "+e.toString(),
                          Logger.EXCEPTION);

        throw new ProcessorException("ClassNotFoundException -> "+e.toString());
      }
      catch(InstantiationException e)
      {
        getLogger().write(cFnAlias,
                          "InstantiationException -> "+e.toString(),
                          Logger.EXCEPTION);

        throw new ProcessorException("InstantiationException -> "+e.toString());
      }
      catch(IllegalAccessException e)
      {
        getLogger().write(cFnAlias,
                          "InstantiationException -> "+e.toString(),
                          Logger.EXCEPTION);

        throw new ProcessorException("InstantiationException -> "+e.toString());
      }
      catch(FormatterException e)
      {
        getLogger().write(cFnAlias,
                          "FormatterException -> "+e.toString(),
                          Logger.EXCEPTION);

        throw new ProcessorException("FormatterException -> "+e.toString());
      }

      // Selects the more_info_role of a notification still waiting to be mailed, with mail status
      // MAIL or INVALID and a non-null status; the NID binds to :1.
      String statusStmt = "SELECT"+
           "   more_info_role "+
           " FROM wf_notifications"+
           " WHERE notification_id = :1 "+
           "   AND mail_status IN ('MAIL','INVALID')"+
           "   AND status is not NULL ";

      try
      {
        // Prepared once for the handler's lifetime and closed in release.
        mStatusStatement = _con.prepareStatement(statusStmt);
      }
      catch(SQLException sqlE)
      {
        getLogger().write(cFnAlias,"Unable to initialize statement {"+statusStmt+"} -> "+sqlE.toString(),Logger.EXCEPTION);
        throw new ProcessorException("Unable to initialize statement {"+statusStmt+"} -> "+sqlE.toString());
      }

      int maxListSize;
      try{
        // The invalid-address list holds at most 100 entries unless configured otherwise.
        maxListSize = Integer.parseInt(_parameters.getProperty("MAX_INVALID_ADDR_LIST_SIZE","100"));
      }catch(NumberFormatException ne)
      {
        getLogger().write(cFnAlias, "Unable to parse the invalid email address list size -> "+ne.toString(), Logger.EXCEPTION);
        throw new ProcessorException("Unable to parse the invalid email address list size ->"+ne.toString());
      }
      // Shared by sendMessages and send for the handler's lifetime, so addresses found invalid
      // stay listed across calls.
      mInvalidAddrList = new InvalidEmailAddressList(maxListSize,getLogger());

    }

    else
    {
      // Reached when parseServerForPort returns null for the configured server value.
      getLogger().write(cFnAlias,"No outbound server or port specified",Logger.UNEXPECTED);
      throw new ProcessorException("No outbound server or port specified");
    }
  }


  /**
   * Uses the connection and parameters stored by the constructor; passing a null context keeps the
   * current one.
   */
  protected void initOutbound()
       throws ProcessorException
  {
    initOutbound(null,conn,parameters);
  }


  /**
   * Checks that the server socket is reachable within the timeout, then connects the transport
   * unless the monitor already reports a connection. An unreachable server, a null transport or a
   * failed connect all end in a ProcessorException.
   */
  protected void open()
   throws ProcessorException
  {
    final String cFnAlias = CLASS_PREFIX+"open()";


    // The reachability check runs before any transport call, even when the monitor already reports
    // connected.
    if (!ValidationUtils.isSocketConnectable(mServerName,mServerPort,mOutTimeout))
    {
        throw new ProcessorException("Unable to establish a network connection to {"+
                                     mServerName+","+mServerPort+"}");
    }
    if (mTransport!=null)
    {
      if(mTransportMonitor.isConnected())
      {
        // An existing connection is kept; nothing is reconnected.
        if(mIsLogEnabled[1]) getLogger().write(cFnAlias,"Transport is already connected",Logger.STATEMENT);
      }
      else if(!SMTPUtils.connectToTransport(mTransport, mOutTimeout))
      {
        // A failed connect is reported to the caller; the monitor flag is left as it was.
        getLogger().write(cFnAlias,"Unable to connect to transport",Logger.UNEXPECTED);
        throw new ProcessorException("Unable to connect to transport");
      }
    }
    else
    {

      getLogger().write(cFnAlias,"Transport is NULL. Unable to establish a connection.",Logger.UNEXPECTED);
      throw new ProcessorException("Transport is NULL. Unable to establish a connection.");
    }
  }

  protected final void finalize() throws Throwable
  {
    // Lets garbage collection release the handler if release was not called explicitly.
    release();
  }

  /**
   * Resets the transport by closing and reopening it, for use after a connection error during
   * send. A close failure is only logged, but an open failure marks the connection lost and
   * throws, which ends the current send.
   */
  protected void reopenConnection()
	throws ProcessorException
  {
     final String cFnAlias = CLASS_PREFIX+"reopenConnection";

     // Because the flag is cleared first, close finds the monitor disconnected and only logs,
     // after its own reachability check.
     mTransportMonitor.setConnected(false);

     try{

         // close can still throw when the server is unreachable; that is caught so that open is
         // attempted anyway.
         close();

         if(mIsLogEnabled[1])
              getLogger().write(cFnAlias, "Closed the Transport connection by calling close() API", Logger.STATEMENT);

      }catch(ProcessorException pe)
      {
           if(mIsLogEnabled[4])
               getLogger().write(cFnAlias, "Unable to close transport listener", Logger.EXCEPTION);
      }

    try{
       open();
       // The flag is set directly after a successful open instead of relying on the opened event.
       mTransportMonitor.setConnected(true);

       if(mIsLogEnabled[1]) getLogger().write(cFnAlias, "Succcssfully reconnected to Transport", Logger.STATEMENT);
     }catch(ProcessorException pe)
     {
       // Reports the loss and clears the flag before rethrowing, so later calls see the transport
       // as disconnected.
       connectionLost();
       mTransportMonitor.setConnected(false);
       throw new ProcessorException("Unable to reconnect to the transport -> "+ pe.toString());
     }
  }

  /**
   * Checks that the server is reachable, then closes the transport only if the monitor reports it
   * connected. An unreachable server or a null transport throws, while a failed close is only
   * logged.
   */
  protected void close()
       throws ProcessorException
  {
    final String cFnAlias = CLASS_PREFIX+"close()";



    // An unreachable server makes close throw even though nothing is being opened.
    if (!ValidationUtils.isSocketConnectable(mServerName,mServerPort,mOutTimeout))
    {
        throw new ProcessorException("Unable to establish a network connection to {"+
                                     mServerName+","+mServerPort+"}");
    }

    if (mTransport!=null)
    {

      // A disconnected monitor means nothing is closed, which is what happens when
      // reopenConnection has cleared the flag first.
      if(!mTransportMonitor.isConnected())
      {
        if(mIsLogEnabled[1])
          getLogger().write(cFnAlias, "Transport is already disconnected", Logger.STATEMENT);

      }
      else if(!SMTPUtils.closeTransport(mTransport,mOutTimeout ))
      {
        getLogger().write(cFnAlias, "Unable to close transport connection", Logger.UNEXPECTED);
        // here connectionLost is not required, only log that we are unable to close the transport.
        // leaving it to the next open( ) to take care of handling the connection loss.

      }
    }
    else
    {
      // A null transport means initOutbound has not run or release has already cleared it.
      getLogger().write(cFnAlias,"Transport is NULL. Unable to close a connection.",Logger.UNEXPECTED);
      throw new ProcessorException("Transport is NULL. Unable to close a connection.");
    }
  }

    /**
     * Transport callback for a message that was not delivered; it logs the valid addresses the
     * server did not accept and sets the not-delivered flag.
     */
    public void messageNotDelivered(TransportEvent event)
    {
      final String sFn = CLASS_PREFIX + "messageNotDelivered(TransportEvent)";

      // getValidUnsentAddresses lists valid addresses that were not sent to; it can be null, which
      // is logged separately.
      Address[] unSendEmails = event.getValidUnsentAddresses();

      if( unSendEmails != null)
      {
        if(mIsLogEnabled[1]) getLogger().write(sFn, "Email to "+Mailer.formatAddresses(unSendEmails)+" was not accepted for delivery.",Logger.STATEMENT);
      }
      else
      {
        if(mIsLogEnabled[6]) getLogger().write(sFn, "TransportEventEmail.getValidUnsentAddresses() returned email address list as null",Logger.UNEXPECTED);
      }

      // Set in both branches, so the flag records the event even without an address list.
      mMsgNotDeliveredAPICalled = true;
    }



    /**
     * Package-level access to the session and transport built by initOutbound.
     */
    Session getSession()
    {return mSession;}
    Transport getTransport()
    {return mTransport;}
    /**
     * Replaces the transport without registering the monitor or this listener on it, so connection
     * events from the new transport do not update the monitor flag.
     */
    void setTransport(Transport _transport)
    {
        mTransport = _transport;
    }

  /**
   * Entry point for each prepared batch: it requires a connected transport, then passes the list
   * from prepareMessages to sendMessages as an array. An empty or null list is only logged.
   */
  protected void processMessage(Object _message)
         throws ProcessorException
  {
      final String cFnAlias = CLASS_PREFIX+"processMessage(Object)";
      // If the connection is not yet established, throw an exception

      if (!mTransportMonitor.isConnected())
      {
        // An unconnected transport is reported as a lost connection and the batch is refused.
        getLogger().write(cFnAlias, "Connection must be established before the message can be processed", Logger.UNEXPECTED);
        connectionLost();
        throw new ProcessorException("Connection must be established before the message can be processed");
      }

      // The SMTP message handler assumes that the message is a list
      // of Notification objects
      ArrayList messages = (ArrayList)_message;

      // If there is at least one message to send then call the send method
      // since the list might be empty
      if(messages!=null && messages.size()>0)
      {
        if (mIsLogEnabled[1])
        {
          getLogger().write(cFnAlias,"Prepared {"+messages.size()+"} messages for sending.",Logger.STATEMENT);
        }

        // toArray into a Notification array requires every element to be a Notification or null.
        sendMessages((Notification[])messages.toArray(new Notification[0]));
      }
      else
      {
        if (mIsLogEnabled[1])
        {
          getLogger().write(cFnAlias,"No messages prepared for sending",Logger.STATEMENT);
        }
      }
  }

	/**
	 * Transport callback for a successful delivery; it only logs the accepted addresses when the
	 * list is not null.
	 */
	public void messageDelivered(TransportEvent event)
	{
		final String sFn = CLASS_PREFIX + "messageDelivered(TransportEvent)";

 		// getValidSentAddresses lists the addresses the server accepted.
 		Address[] sentEmails = event.getValidSentAddresses();

 		if( sentEmails!= null)
 		{
		if(mIsLogEnabled[1])
		getLogger().write(sFn, "Email to "+Mailer.formatAddresses(sentEmails)+" was accepted for delivery", Logger.STATEMENT);
		}
	}

	/**
	 * Transport callback for a partial delivery; it logs both lists and changes no state, because
	 * the partial outcome is handled in sendMessages.
	 */
	public void messagePartiallyDelivered(TransportEvent event)
	{
		final String sFn = CLASS_PREFIX + "messagePartiallyDelivered(TransportEvent)";

		// Either list may be null; formatAddresses receives it unchanged.
		Address[] unSentEmails = event.getValidUnsentAddresses();
		Address[] sentEmails = event.getValidSentAddresses();

		if(mIsLogEnabled[1])
		 getLogger().write(sFn, "Email to "+Mailer.formatAddresses(sentEmails)+" was accepted for delivery", Logger.STATEMENT);

		if(mIsLogEnabled[6])
		 getLogger().write(sFn, "Email to "+Mailer.formatAddresses(unSentEmails)+" was not accepted for delivery.", Logger.UNEXPECTED);

	}

  /**
   * A helper class to capture all the important events of a transport
   * protocol
   */
  private class TransportMonitor implements ConnectionListener
  {
    /**
     * Log alias prefix for the monitor's own events, separate from the outer class prefix.
     */
    private final String CLASS_PREFIX = TransportMonitor.class.getName()+".";

    /**
     * Starts false, so the transport counts as disconnected until an opened event or an explicit
     * setConnected(true).
     */
    private boolean mConnected = false;

    TransportMonitor()
    {}

    /**
     * A disconnected event clears the flag that send, open, close and processMessage check.
     */
    public void disconnected(ConnectionEvent _e)
    {
      final String cFnAlias = CLASS_PREFIX+"disconnected(ConnectionEvent)";
      getLogger().write(cFnAlias, "Transport connection has been disconnected", Logger.STATEMENT);
      mConnected = false;
    }

    /**
     * A closed event clears the flag in the same way as a disconnect.
     */
    public void closed(ConnectionEvent _e)
    {
      final String cFnAlias = CLASS_PREFIX+"closed(ConnectionEvent)";
      getLogger().write(cFnAlias, "Transport connection has been closed", Logger.STATEMENT);
      mConnected = false;
    }

    /**
     * Set on the opened event that follows a successful connect.
     */
    public void opened(ConnectionEvent _e)
    {
      final String cFnAlias = CLASS_PREFIX+"opened(ConnectionEvent)";
      getLogger().write(cFnAlias, "Transport connection has been opened", Logger.STATEMENT);
      mConnected = true;
    }

    /**
     * Read before each send, open, close and batch to decide whether the transport may be used.
     */
    boolean isConnected()
    {return mConnected;}

    /**
     * Lets send and reopenConnection override the flag directly, without waiting for a connection
     * event.
     */
    void setConnected(boolean _connected)
    {mConnected = _connected;}
  }
}
