package oracle.apps.fnd.wf.mailer;

import java.util.ArrayList;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.wf.common.TokenList;

/**
 * This class extends the TokenList class to provide specific functionality for
 * mailer.
 *
 * Notifications are checked against the invalid list maintained by this class.
 * The recipients of the notification's Message are reset to those whose
 * email addresses are not on the list, and the Message is returned to the
 * caller.
 *
 * If none of the recipients on the notification is on the list,
 * mCheckCode = ALL_VALID.
 *
 * If all of the email addresses of the recipients are on the list,
 * mCheckCode = ALL_INVALID.
 *
 * If some, but not all of the recipients are on the invalid list,
 * mCheckCode = AT_LEAST_ONE_INVALID.
 *
 * If there are no recipients supplied in the notification, then the Message
 * object is returned to the caller unchanged. mCheckCode = NO_RECIPIENTS.
 *
 * The accessor collaborator, getCheckCode(), provides the caller with
 * information on what the outcome of the check was. This information could be
 * used by the caller to do some housekeeping.
 *
 * During the recipient checking process, a list of invalid addresses is built
 * for the recipients. This information be be retrieved using the collaborator,
 * getInvalidRecipients().
 */
public final class InvalidEmailAddressList extends TokenList
{

  // RCS_ID field
  public static final String RCS_ID="$Header: InvalidEmailAddressList.java 120.1.12020000.2 2012/12/05 11:40:37 rlee ship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String CLASS_PREFIX =
    InvalidEmailAddressList.class.getName()+".";

  // Code returned by the checkRecipientList.
  static final int NO_RECIPIENTS = 0;
  static final int ALL_VALID = 1;
  static final int ALL_INVALID = 2;
  static final int AT_LEAST_ONE_INVALID = 3;

  // Storage for recipients that are invalid.
  private ArrayList mInvalidRecipients;

  // Storage for the recipients that are not on the list.
  private ArrayList mRecipientList;

  // Outcome of the most recent recipient check.
  private int mCheckCode;

  // Logger reference
  private Logger mLogger;

  // Caches state for the logger.
  private boolean[] mIsLogEnabled;


  /**
   * Constructor simply sets up the sizes of the attributes..
   *
   * NOTE: In order for the TokenList to work properly, the maxSize attribute
   * (first argument in the argument list) must be non-zero. No check is made
   * for this.
   */
  InvalidEmailAddressList(int pMaxSize, Logger pLogger)
  {
    super(pMaxSize, 0);

    // Keep the reference to the logger.
    mLogger = pLogger;
    // With a null logger, mIsLogEnabled stays null, so checkRecipientList and checkAddresses
    // require a logger.
    refreshLoggerState();

    // Set-up the storage objects
    mInvalidRecipients = new ArrayList(5);
    mRecipientList = new ArrayList(5);
    mCheckCode = InvalidEmailAddressList.NO_RECIPIENTS;
  }

  /**
   * Use this collaborator to update the log-state of the logger that is
   * associated with this object, without having to reset it.
   */
  void refreshLoggerState()
  {
    // The state is cached as an array indexed by log level; this code reads levels 1 and 2. Call
    // this method again to pick up level changes.
    if (mLogger != null) mIsLogEnabled = mLogger.getLogEnabledState();
  }

  /**
   * Forwarding collaborators for the Token list..
   */
  protected final int add(String pValue)
  {
    return super.add(pValue);
  }
  protected final void clear()
  {
    super.clear();
  }
  protected final boolean inList(String pValue)
  {
    return super.inList(pValue);
  }
  public String toString()
  {
    return super.toString();
  }

  /**
   * Checks the recipients of the notification against the invalid email
   * address list. Modifies the recipients of the message as necessary.
   *
   * If the notification has no message, then null is returned.
   *
   * @param pNotification notification whose recipient list will be used for
   * this procedure.
   *
   * @return Message The Message object that is associated with the
   * notification. It could be modified if required. (Invalid recipients are
   * removed from the recipient list.)
   *
   * @exception AddressException If an address on the notification is not
   * supported.
   * @exception MessagingException Whenever the notifications message
   * implementation throws a MessagingException at some point during the
   * processing of this class.
   */
  final Message checkRecipientList(Notification pNotification)
    throws AddressException, MessagingException
  {
    final String METHOD_NAME = CLASS_PREFIX + "checkRecipientList(Notification)";
    
    if (mIsLogEnabled[2])
      getLogger().write(METHOD_NAME, "BEGIN", Logger.PROCEDURE);

    // If no message, then NO_RECIPIENTS
    final Message oMessage = pNotification.getMessage();

    // A null message returns before the lists are cleared, so getInvalidRecipients and
    // getRecipients still report the previous check.
    if (oMessage == null)
    {
      if (mIsLogEnabled[1])
        getLogger().write(METHOD_NAME,
                                  "NULL Message. Returning NO_RECIPIENTS",
                                  Logger.STATEMENT);
      mCheckCode = InvalidEmailAddressList.NO_RECIPIENTS;
      return null;
    }

    // No recipients on list
    final int listSize = pNotification.getRecipientListSize();

    // If there are no recipients in the list, then no need to do any checking.
    mInvalidRecipients.clear(); mRecipientList.clear();
    // With a size of zero, the message is returned with its recipient headers untouched.
    if (listSize == 0)
    {
      if (mIsLogEnabled[1])
        getLogger().write(METHOD_NAME,
                                  "List size is zero. Returning NO_RECIPIENTS",
                                  Logger.STATEMENT);

      mCheckCode = InvalidEmailAddressList.NO_RECIPIENTS;
      return oMessage;
    }

    RecipientRole[] oRoleList = null;

    // Establish the array for the valid addresses. This list would be
    // subsequently used to re-populate the recipient list on the notification.
    final ArrayList addList = new ArrayList(5);
    // Empty array used only as the type argument for toArray.
    final Address[] oClassRef = new Address[0];
    Address[] oAddresses = null;

    // Now we check each of the address groups.
    // The notification's message recipient lists are reset completely.
    oRoleList = pNotification.getRecipients(1);
    // Group 1 is written back as TO, group 2 as CC and group 3 as BCC.
    checkAddresses(oRoleList, addList, mInvalidRecipients);

    // Now we have also gotten the recipients on the TO list.
    if (addList.size() > 0)
    {
      // Build the array for the addresses
      oAddresses = (Address[])addList.toArray(oClassRef);
      // Replaces the whole TO header. The else branch clears it, so a header whose recipients are
      // all invalid ends up with no TO header.
      oMessage.setRecipients(Message.RecipientType.TO, oAddresses);

      // Build the recipient list required by the headers().
      for (int i=0;i<oAddresses.length;i++)
      {
        // mRecipientList collects the valid addresses across TO, CC and BCC, in that order.
        mRecipientList.add(oAddresses[i]);
      }
    }
    else
    {
      // Nullify the existing recipient list
      oMessage.setRecipients(Message.RecipientType.TO, null);
    }

    // Now deal with the CC list. It is still possible that we could get a NULL
    // array handed to us, but that will be caught by the worker method.
    addList.clear();
    // addList was cleared above so that TO addresses do not carry over into CC.
    oRoleList = pNotification.getRecipients(2);
    checkAddresses(oRoleList, addList, mInvalidRecipients);

    if (addList.size() > 0)
    {
      // Build the array for the addresses
      oAddresses = (Address[])addList.toArray(oClassRef);
      oMessage.setRecipients(Message.RecipientType.CC, oAddresses);

      // Build the recipient list required by the headers().
      for (int i=0;i<oAddresses.length;i++)
      {
        mRecipientList.add(oAddresses[i]);
      }
    }
    else
    {
      // Nullify the existing recipient list
      oMessage.setRecipients(Message.RecipientType.CC, null);
    }

    // Finally we check the BCC list.
    addList.clear();
    oRoleList = pNotification.getRecipients(3);
    checkAddresses(oRoleList, addList, mInvalidRecipients);

    if (addList.size() > 0)
    {
      // Build the array for the addresses
      oAddresses = (Address[])addList.toArray(oClassRef);
      oMessage.setRecipients(Message.RecipientType.BCC, oAddresses);

      // Build the recipient list required by the headers().
      for (int i=0;i<oAddresses.length;i++)
      {
        mRecipientList.add(oAddresses[i]);
      }
    }
    else
    {
      // Nullify the existing recipient list
      oMessage.setRecipients(Message.RecipientType.BCC, null);
    }

    // Compares the valid count with getRecipientListSize. For example, a size of 3 with one listed
    // address leaves 2 valid, giving AT_LEAST_ONE_INVALID. Null role groups add nothing, so they
    // also push toward ALL_INVALID. If the valid count exceeds the size, no branch matches and
    // mCheckCode keeps its previous value.
    if (mRecipientList.size() == 0)
    {
      mCheckCode = InvalidEmailAddressList.ALL_INVALID;
    }
    else if (mRecipientList.size() == listSize)
    {
      mCheckCode = InvalidEmailAddressList.ALL_VALID;
    }
    else if (mRecipientList.size() < listSize)
    {
      mCheckCode = InvalidEmailAddressList.AT_LEAST_ONE_INVALID;
    }

    if (mIsLogEnabled[2])
      getLogger().write(METHOD_NAME, "END", Logger.PROCEDURE);

    return oMessage;
  }

  /**
   * To determine what happened to the recipient list as a result of the most
   * recent invalid list checking, call this method.
   *
   * @return int The value of the InvalidEmailAddressList.<i>xxxx</i> code that
   * was arrived at during the most recent execution of the
   * checkRecipientList(Notification), method.
   *
   * @see checkRecipientList(Notification) for information on the values of the
   * return value..
   */
  int getCheckCode()
  {
    return mCheckCode;
  }

  /**
   * This collaborator returns all of the addresses that were found on the
   * invalid list, during the most recent execution of the
   * checkRecipientList(Notification), method. The return value should not be
   * tampered with.
   *
   * @return RecipientRole[] The list of recipients found on the invalid list.
   * Can be NULL.
   */
  RecipientRole[] getInvalidRecipients()
  {
    // Returns null rather than an empty array when no recipient was found on the list.
    if (mInvalidRecipients.size() == 0)
    {
      return null;
    }
    else
    {
      return (RecipientRole[])mInvalidRecipients.
        toArray(RecipientRole.CLASS_ARRAY_REF);
    }
  }

  /**
   * Returns the valid addresses from the last check in TO, CC, BCC order, or null when there are
   * none.
   */
  Address[] getRecipients()
  {
    if (mRecipientList.size() == 0)
    {
      return null;
    }
    else
    {
      final Address[] oClass = new Address[0];
      return (Address[])mRecipientList.toArray(oClass);
    }
  }

  /**
   * Checks the email addresses in the passed RecipientRole list (pRoleList)
   * against the invalid list.
   *
   * Recipients whose email addresses are not on the invalid list have their
   * addresses added to pAddList. The others are added to pInvalidList.
   *
   * @param pRoleList A reference to the RecipientRole list to be checked.
   * @param pAddList Receives the valid addresses.
   * @param pInvalidList The list of invalid recipients.
   */
  private void checkAddresses(RecipientRole[] pRoleList,
                              ArrayList pAddList,
                              ArrayList pInvalidList)
  {
    // A null or empty role list leaves both output lists unchanged.
    final String METHOD_NAME = CLASS_PREFIX + "checkAddresses(RecipientRole[], ArrayList, ArrayList)";

    final int rCount;
    if (pRoleList == null)
    {
      if (mIsLogEnabled[1])
        getLogger().write(METHOD_NAME,
                                  "roleList is null. No changes",
                                  Logger.STATEMENT);
      return;
    }
    else if (pRoleList.length == 0)
    {
      if (mIsLogEnabled[1])
        getLogger().write(METHOD_NAME,
                                  "roleList empty. No changes",
                                  Logger.STATEMENT);
      return;
    }

    // Cache the length of the list.
    rCount = pRoleList.length;

    String addrStr = null;
    for (int i=0;i<rCount;i++)
    {
      if (mIsLogEnabled[1])
      {
        getLogger().
          write(METHOD_NAME,
                "Checking {" + pRoleList[i].toString() + "}",
                Logger.STATEMENT);
      }

      // Check if the address is on the list.
      addrStr = pRoleList[i].getAddress().toString();
      // Matching uses the address's toString, so entries on the invalid list must be stored in
      // that same form. Invalid recipients are kept as RecipientRole, while valid ones keep only
      // their Address.
      if (inList(addrStr))
      {
        if (mIsLogEnabled[1])
        {
          getLogger().
            write(METHOD_NAME,
                  "Adding {" + pRoleList[i].toString() + "} to the invalid list",
                  Logger.STATEMENT);
        }

        // We have found the address on the invalid list. Add this to the list
        // of invalid recipients.
        pInvalidList.add(pRoleList[i]);
      }
      else
      {
        if (mIsLogEnabled[1])
        {
          getLogger().
            write(METHOD_NAME,
                  "Adding {" + pRoleList[i].getAddress().toString() + "} to the valid list",
                  Logger.STATEMENT);
        }


        pAddList.add(pRoleList[i].getAddress());
      }
    }
  }  /* checkAddresses(RecipientRole[], ArrayList, ArrayList) */

  // Returns the logger that is associated with this class.
  private Logger getLogger()
  {
    return mLogger;
  }

  /**
   * Removes the specified email address from the invalid list.
   *
   * @param pEmailAddress The email address to be removed from the invalid list.
   *
   * @return true if the address was removed. false otherwise.
   */
  public boolean remove(String pEmailAddress)
  {
    return super.remove(pEmailAddress);
  }

}
