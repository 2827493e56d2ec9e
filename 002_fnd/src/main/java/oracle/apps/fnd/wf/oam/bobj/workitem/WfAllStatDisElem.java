/*
 * Holds, for one workflow item type, a count of items in each status plus a separate total.
 * Constructors and setters fill the counts, and getCount picks one figure from them by a fixed
 * priority. The total starts at 0 in every constructor and changes only through setAllCount.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfAllStatDisElem
{
  public static final String RCS_ID="$Header: WfAllStatDisElem.java 120.1 2005/10/24 22:35:03 jdoe noship $";

  private WfItemType mItemType;
  private int mCompleted;
  private int mErrored;
  private int mActive;
  private int mSuspended;
  private int mDeferred;
  private int mAll;

  
  public static final int COL_WIT = 0;
  public static final int COL_CT = 1;

  public WfAllStatDisElem()
  {
    mItemType = new WfItemType();
    mCompleted = 0;
    mErrored = 0;
    mActive = 0;
    mSuspended = 0;
    mDeferred = 0;
    mAll = 0;
  }
  public WfAllStatDisElem(String itemTypeName)
  {
    mItemType = new WfItemType(itemTypeName);
    mCompleted = 0;
    mErrored = 0;
    mActive = 0;
    mSuspended = 0;
    mDeferred = 0;
    mAll = 0;

  }

  /**
   * Replaces the item type with a new one built from the name and resets every count, including
   * the total, to 0. By contrast, setItemType(WfItemType) keeps the existing counts.
   */
  public void setItemType(String itemTypeName)
  {
    mItemType = new WfItemType(itemTypeName);
    mCompleted = 0;
    mErrored = 0;
    mActive = 0;
    mSuspended = 0;
    mDeferred = 0;
    mAll = 0;


  }

  /**
   * The counts are stored as given. The total is not computed from them and stays 0 until
   * setAllCount is called.
   */
  public WfAllStatDisElem(String itemTypeName, int completed, 
	int errored, int active, int suspended, int deferred)
  {
    mItemType = new WfItemType(itemTypeName);
    mCompleted = completed;
    mErrored = errored;
    mActive = active;
    mSuspended = suspended;
    mDeferred = deferred;
    mAll = 0;

  }

  public WfAllStatDisElem(WfItemType itemType, int completed, int errored, 
            int active, int suspended, int deferred)
  {
    mItemType = itemType;
    mCompleted = completed;
    mErrored = errored;
    mActive = active;
    mSuspended = suspended;
    mDeferred = deferred;
    mAll = 0;
  }

  public String getWorkItemType()
    { return mItemType.getName(); }

  public WfItemType getItemType()
    { return mItemType; }

  public int getCompletedCount()
    { return mCompleted; }

  public int getErroredCount()
    { return mErrored; }

  public int getActiveCount()
    { return mActive; }

  public int getSuspendedCount()
    { return mSuspended; }

  public int getDeferredCount()
    { return mDeferred; }

  public int getAllCount()
    { return mAll; }
  
  /**
   * Returns the first non-zero count in the order active, errored, suspended, deferred, completed,
   * and otherwise falls back to the total. For example, active 0, errored 3 and completed 5 gives
   * 3, and all five at 0 gives whatever setAllCount stored.
   */
  public int getCount() {
	  if (mActive != 0) return mActive;
	  if (mErrored != 0) return mErrored;
	  if (mSuspended != 0) return mSuspended;
	  if (mDeferred != 0) return mDeferred;
	  if (mCompleted != 0) return mCompleted;
	  return mAll;
  }

  /**
   * Swaps only the item type and leaves the counts as they were.
   */
  public void setItemType(WfItemType itemType)
    { mItemType = itemType; }

  public void setCompletedCount(int completed)
    { mCompleted = completed; }

  public void setErroredCount(int errored)
    { mErrored = errored; }

  public void setSuspendedCount(int suspended)
    { mSuspended = suspended; }

  public void setDeferredCount(int deferred)
    { mDeferred = deferred; }

  public void setActiveCount(int active)
    { mActive = active; }
  
  public void setAllCount(int all)
    { mAll = all; }
  
  /**
   * Logs the item type's own details first, then the total and each count at level 0.
   */
  public void debugPrint()
    {
	
      mItemType.debugPrint();
      Logger.println("All: " + mAll, 0);
      Logger.println("Active: " + mActive, 0);
      Logger.println("Deferred: " + mDeferred, 0);
      Logger.println("Errored: " + mErrored, 0);
      Logger.println("Completed: " + mCompleted, 0);
      Logger.println("Suspended: " + mSuspended, 0);
    }


}
//end class
