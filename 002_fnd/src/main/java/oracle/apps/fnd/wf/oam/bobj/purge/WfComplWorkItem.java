package oracle.apps.fnd.wf.oam.bobj.purge;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Class that represents an item type in the completed work item section
 * 
 */

public class WfComplWorkItem 
{
  public static final String RCS_ID = "$Header: WfComplWorkItem.java 120.1 2005/10/23 22:01:46 asmith noship $";

  // Work item type
  private String workItemType;
  // Work item type display name
  private String displayName;
  // Persistence type
  private String persistenceType;
  // Retention Period (Persistence Days)
  private int retentionPeriod;
  // Count of Completed instances
  private int count;
  // Count of Completed and Purgeable instances
  private int purgeableCount;
  
  /**
   * Column indexes shared by WfComplWorkItemComparator and WfComplWorkItemList.setSort. Both
   * accept only 0 to COL_PCT, so a new column must extend this run and those range checks.
   */
  public static final int COL_WIT = 0;
  public static final int COL_PT = 1;
  public static final int COL_RP = 2;
  public static final int COL_CT = 3;
  public static final int COL_PCT = 4;

  // Default Constructor
  public WfComplWorkItem()
  {
    // Empty strings rather than null, so the comparator's compareTo on display name or persistence
    // type works for default-built items.
    workItemType = new String();
    displayName = new String();
    persistenceType = new String();
    retentionPeriod = 0;
    count = 0;
    purgeableCount = 0;
  }
  
  /**
   * Display name comes last here, unlike the field order. Strings are stored as given, and a null
   * one makes the comparator throw when sorting on that column.
   */
  public WfComplWorkItem(String wit, String pt, int rp, int ct, int pct, String dn)
  {
    workItemType = wit;
    persistenceType = pt;
    retentionPeriod = rp;
    count = ct;
    purgeableCount = pct;
    displayName = dn;
  }

  // Return work item type name
  public String getWorkItemType()
  {
    return workItemType;
  }

  // Return Persistence type
  public String getPersistenceType()
  {
    return persistenceType;
  }

  // Return Retention Period
  public int getRetentionPeriod()
  {
    return retentionPeriod;
  }

  // Return Count
  public int getCount()
  {
    return count;
  }

  // Return Purgeable Count
  public int getPurgeableCount()
  {
    return purgeableCount;
  }
  
  // Return the Display Name
  public String getDisplayName()
  {
    return displayName;
  }

  // For Debugging Purpose
  public void debugPrint()
  {
    Logger.println("Work Item Type: "+workItemType + "\t\t",0);
    Logger.println("Persistence Type: "+persistenceType + "\t",0);
    Logger.println("Retention Period: "+retentionPeriod + "\t",0);
    Logger.println("Count: "+count + "\t",0);
    Logger.println("Purgeable count: "+purgeableCount + "\t",0);
    Logger.println("\n",0);
  }

} // WfComplWorkItem
