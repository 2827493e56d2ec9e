package oracle.apps.fnd.wf.mailer;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An instance of this class maintains a list of messages UIDs that have
 * been processed recently (due to error or succesfully).
 *
 * The default maximum size is 100 messages per list.
 *
 * When a message's UID entry has to be removed due to size constraints,
 * the oldest UID in the mailbox's UID list is removed.
 */

public final class IgnoreList
{
  public static final String RCS_ID="$Header: IgnoreList.java 120.2 2006/05/03 03:31:09 asmith ship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String CLASS_PREFIX = IgnoreList.class.getName()+".";

  /**
   * Keyed by message number. Each value is a list of MessageUid with the newest first and at most
   * mMaxSize entries. Callers must synchronize access themselves.
   */
  private HashMap mIgnoreList = new HashMap();
  private int mMaxSize;

  /*
   * Constructor to construct the ignore list
   */

  IgnoreList(int pMaxSize)
  {
    setMaxSize(pMaxSize);
  }

  /**
   * Returns a new instance of this class with the default maximum size
   * of 100.
   */
  public static IgnoreList getInstance()
  {
    return new IgnoreList(100);
  }

  /**
   * Returns a new instance of this class with the given maximum size.
   */
  public static IgnoreList getInstance(int pMaxSize)
  {
    return new IgnoreList(pMaxSize);
  }

  /**
   * Adds an entry for a given message number and message UID to the
   * mailbox's UID list.
   *
   * @param pMsgNumStr The message number to be added to the entry list.
   * @param pUID The message UID to be added to the entry list.
   * If null, it will be considered as a success.
   * @return true if the UID was added OK. false if the UID had to
   *         be deleted to make room for additional message UIDs.
   */

  protected boolean add(String pMsgNumStr, String pUID)
  {
    // A null UID stores nothing and counts as success.
    if (pUID == null)
    {
      return true;
    }

    //
    // The hashmap element on the class is not synchronized. It will
    // not be able to handle its own synchronization
    //
    ArrayList aList = (ArrayList)mIgnoreList.get(pMsgNumStr);
    if (aList == null)
    {
      aList = new ArrayList(mMaxSize);
      mIgnoreList.put(pMsgNumStr, aList);
    }

    //
    // This will add the entry if it is not already there
    //
    MessageUid oUid = new MessageUid(pUID);

    // A UID that is already present is neither added again nor moved to the front. For example,
    // with a maximum of 100, the 101st distinct UID pushes out index 100, the oldest entry, and
    // add returns false.
    if (!aList.contains(oUid))
    {
      aList.add(0, oUid);

      if (aList.size() > mMaxSize)
      {
        //
        // Simply remove the last element in the list
        //
        aList.remove(mMaxSize);
        return false;
      }
    }

    return true;
  }

  /**
   * Clears the entries for a specific message number in the IgnoreList.
   *
   * @param pMessageNumber The message number to be cleared.
   */
  protected void clear(String pMessageNumber)
  {
    // Empties the list but keeps its key in the map.
    if (mIgnoreList.containsKey(pMessageNumber))
    {
      final ArrayList uidList = (ArrayList)mIgnoreList.get(pMessageNumber);
      if (uidList != null) uidList.clear();
    }
  }

  /**
   * Returns true if the given message UID is contained in this mailbox's
   * UID list, false otherwise.
   *
   * @param pMessageNumber The message number.
   * @param pMessageUid The message UID to be tested.
   *
   * @return true if UID is in the list, false otherwise.
   */

  boolean inIgnoreList(String pMessageNumber, String pMessageUid)
  {
    MessageUid oUid = new MessageUid(pMessageUid);
    ArrayList aList = (ArrayList)mIgnoreList.get(pMessageNumber);

    if (aList == null)
      return false;
    else
      return aList.contains(oUid);
  }

  /**
   * Only the first non-zero value takes effect, so the maximum is fixed once the constructor has
   * set it.
   */
  private void setMaxSize(int pMaxSize)
  {
    // Size has not been set yet
    if (mMaxSize == 0)
      mMaxSize = pMaxSize;
  }

  private int getMaxSize()
  {
    return mMaxSize;
  }

}
