package oracle.apps.fnd.framework.webui;

import java.util.concurrent.ConcurrentHashMap;

import oracle.apps.fnd.common.VersionInfo;

/*******************************************************************************************************
 * Provides helper methods for multi tab functionality enabled in
 * main menu taskflow.
 * This class has list of active tabs maintained in a static ConcurrentHashMap;
 * methods are exposed to get, put, remove entries in the list.
 *******************************************************************************************************
 */

public class OAMultiTabHelper
{
  /**
   * The static initializer below runs recordClassVersion with this string once, when the class is
   * loaded.
   */
  public static final String RCS_ID      = "$Header: OAMultiTabHelper.java 120.0.12020000.3 2016/08/01 09:45:07 userone noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    
  /**
   * ActiveTabList is ConcurrentHashMap<K,V>
   * entry in this list has key value pair where
   * The Key represents the tab state id of a Taskflow.
   * The value represents a particular state of that Taskflow.
   * For e.g activeState, removeWaitState, removeCancelState
   */
  private static ConcurrentHashMap<String,Integer> activeTabList = new ConcurrentHashMap<String,Integer>();
  
  // active state
  public static final int ACTIVE_STATE = 1;
  
  //remove wait state
  public static final int REMOVE_WAIT_STATE = 2;
  
  //remove cancel state
  public static final int REMOVE_CANCEL_STATE = 3;
  
  /*****************************************************************
   * return tab id state value
  *****************************************************************/
  public static Object getTabIdState(String tabId)
  {
    // Returns the raw Integer state, or null when the id has no entry. A null tabId throws here,
    // because ConcurrentHashMap rejects null keys.
    return activeTabList.get(tabId);
  }

  /*****************************************************************
   * check if tab id state is present and state value is activeState
  *****************************************************************/
  public static boolean isTabIdActive(String tabId)
  {
    boolean isActiveTab = false;
    // The null check has to come first because the map rejects null keys. containsKey is checked
    // before get so the int comparison never unboxes the null returned for an absent id.
    if((tabId != null) && activeTabList.containsKey(tabId) &&
     ACTIVE_STATE == activeTabList.get(tabId)){
      isActiveTab = true;
    }
    return isActiveTab;
  }

  /*****************************************************************
   * check if tab id state is present and state value is 
   * removeWaitState or removeCancelState
  *****************************************************************/
  public static boolean isTabIdMarkedForRemove(String tabId)
  {
    boolean isMarkedForRemove = false;
    
     // Both remove states count, so a tab whose removal was cancelled still reads as marked for
     // remove.
     if((tabId != null) && activeTabList.containsKey(tabId) &&
     (REMOVE_WAIT_STATE == activeTabList.get(tabId) ||
     REMOVE_CANCEL_STATE == activeTabList.get(tabId)) ){
      isMarkedForRemove = true;
    }
    return isMarkedForRemove;
  }

  /*****************************************************************
   * check if tab id state is present and state value is 
   * removeWaitState
  *****************************************************************/  
  public static boolean isTabIdReadyForRemove(String tabId)
  {
    boolean isReadyForRemove = false;
    // Only REMOVE_WAIT_STATE counts here; a cancelled removal is not ready.
    if((tabId != null) && activeTabList.containsKey(tabId) &&
                    REMOVE_WAIT_STATE == activeTabList.get(tabId)){
      isReadyForRemove = true;
    }
    return isReadyForRemove;
  }

  /*****************************************************************
   * enters an entry in activeTabList with input tabId
   * and active state
  *****************************************************************/
  public static void putActiveTabId(String tabId)
  {
    if ((tabId != null))
    {
         // put always overwrites, so a tab in either remove state becomes active again. This is
         // the only method that adds new ids.
         activeTabList.put(tabId,ACTIVE_STATE);
    }
  }
  
  /*****************************************************************
   * changes value of state identified by taskId/tab state id
   * to REMOVE_CANCEL_STATE
  *****************************************************************/
  public static void cancelTabRemove(String tabId)
  {
    // Only a pending removal can be cancelled. Active or already cancelled tabs, and unknown ids,
    // are left unchanged.
    if ((tabId != null) && activeTabList.containsKey(tabId) &&
                      REMOVE_WAIT_STATE == activeTabList.get(tabId))
    {
         activeTabList.put(tabId,REMOVE_CANCEL_STATE);
    }
  }

  /*****************************************************************
   * changes value of state identified by taskId/tab state id
   * to ACTIVE_STATE
  *****************************************************************/
  public static void markTabIdActive(String tabId)
  {
    // Unknown ids are not added; the state changes only for tabs already in the list.
    if ((tabId != null) && activeTabList.containsKey(tabId))
    {
         activeTabList.put(tabId,ACTIVE_STATE);
    }
  }
  
  /*****************************************************************
   * changes value of state identified by taskId/tab state id
   * to REMOVE_WAIT_STATE
  *****************************************************************/
  public static void markTabIdForRemove(String tabId)
  {
    // Any known tab moves to waiting removal, including one whose removal was cancelled.
    if ((tabId != null) && activeTabList.containsKey(tabId))
    {
         activeTabList.put(tabId,REMOVE_WAIT_STATE);
    }
  }
  
  /*****************************************************************
   * removes a entry from active tab identified by taskId/tab state id
  *****************************************************************/
  public static void removeTabId(String tabId)
  {
    if ((tabId != null))
    {
         // Removing an id that has no entry changes nothing.
         activeTabList.remove(tabId);
    }
  }
}
