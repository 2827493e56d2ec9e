/*
 * Represents one workflow item, identified by an item type name and an item key, and optionally an
 * activity, a root process name and an instance label. It runs administrative actions on that item
 * through the database. Each action (retry, cancel, resume, suspend) first calls its matching can*
 * check, which queries the status tables and throws a specific exception if the item is in the
 * wrong state. Only after that check passes does the action call the matching Wf_Engine procedure
 * on the given connection. SQL failures in either step are logged and rethrown as
 * WfItemActionException, and the COL_ constants name the sort columns that
 * WfItemActStatusComparator switches on.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfItemActStatus
{
  public static final String RCS_ID = "$Header: WfItemActStatus.java 120.5 2010/04/06 10:25:16 devuser1 ship $";


  //member variables
  WfItemType             mItemType;
  /**
   * Item whose key is bound as the second parameter of every check query and every procedure call.
   */
  WfItem                 mItem;
  /**
   * Activity whose display name, dates and assigned user the comparator reads; none of the action
   * methods use it, and three of the four constructors leave it null.
   */
  WfActivity             mActivity;


  public static final int COL_ACTIVITY_NAME = 0; //   default column for sorting

  /**
   * Indexes 0 to 5 must stay contiguous, because the comparator accepts only values between
   * COL_MIN_VAL and COL_MAX_VAL and maps anything else to COL_ACTIVITY_NAME.
   */
  public static final int COL_ST_DATE = 1;
  public static final int COL_DUE_DATE = 2;
  public static final int COL_END_DATE = 3;
  public static final int COL_ASN_USER = 4;
  public static final int COL_ITEM_KEY = 5;

  /**
   * Bounds checked by the comparator constructor, so adding a column means raising COL_MAX_VAL and
   * adding a case to its switch.
   */
  public static final int COL_MIN_VAL = COL_ACTIVITY_NAME;
  public static final int COL_MAX_VAL = COL_ITEM_KEY;

  // WfItemActStatus generic root process name
  String                 mProcessName;

  // WfItemActStatus generic root process label
  String                 mInstanceLabel;


  //constructors
  public WfItemActStatus(String itemTypeName, String itemKey)
  {
    mItemType = new WfItemType(itemTypeName);
    mItem     = new WfItem(itemKey);
    mActivity = null;
  }
 
  /**
   * This constructor and the five-argument one are the only ones that set the process name and
   * instance label, which retry joins into its third argument.
   */
  public WfItemActStatus(String itemTypeName, String itemKey, String processName, String instanceLabel)
  {
    mItemType        = new WfItemType(itemTypeName);
    mItem            = new WfItem(itemKey);
    mActivity        = null;

    mProcessName     = processName;
    mInstanceLabel   = instanceLabel;
  }


  /**
   * Leaves every reference null, so setItemType and setItem must be called before any can* or
   * action method, since those call getName and getItemKey on both objects.
   */
  public WfItemActStatus()
  {
    mItemType   = null;
    mItem       = null;
    mActivity   = null;

    mProcessName     = null;
    mInstanceLabel   = null; 
  }


  /**
   * The only constructor that sets the activity; the objects passed in are stored as given.
   */
  public WfItemActStatus(WfItemType itemtype, WfItem item, WfActivity activity, String processName, String instanceLabel)
  {
    mItemType   = itemtype;
    mItem       = item;
    mActivity   = activity;

    mProcessName     = processName;
    mInstanceLabel   = instanceLabel; 
  } 


  //get  WfItemActStatus root process name
  public String getProcessName() 
  {
   return mProcessName; 
  }

  //get  WfItemActStatus instance label
  public String getInstanceLabel() 
  {
   return mInstanceLabel; 
  }


  public void setItemType(WfItemType itemtype)
  {
    mItemType = itemtype;
  }

  public WfItemType getItemType()
  {
    return mItemType;
  }
  
  public void setItem(WfItem item)
  {
    mItem = item;
  }

  public WfItem getItem()
  {
    return mItem;
  }
  
  public void setActivity(WfActivity activity)
  {
    mActivity = activity;
  }

  public WfActivity getActivity()
  {
    return mActivity;
  }

  /**
   * Delegates to each object's own debugPrint, so the item type, the item and the activity must
   * all be non-null, including an activity set through setActivity when a constructor left it
   * null.
   */
  public void debugPrint()
  {
    mItemType.debugPrint();
    mItem.debugPrint();
    mActivity.debugPrint();
  }
  
  
  //perform the Retry action
  public void retry(Connection conn) throws WfItemActionException, WfRetryException
  {
    // Five positional binds, filled below in order as item type, item key, process:label, command
    // and a null.
    final String dbCall = "BEGIN Wf_Engine.HandleError(:1,:2,:3,:4,:5); END;";

    //check the current error? Throw exception if truly can not retry.
    canRetry(conn);

    // Reached only if canRetry did not throw, that is, at least one activity status row of the
    // item is in ERROR.
    CallableStatement call = null;
    
    try
    {
      call = conn.prepareCall(dbCall);
      //setting inputs to the api and associating the outputs if there are any
      String itemType = mItemType.getName();
      String itemKey  = mItem.getItemKey();
      //specify the process name as the root proc name along with the instance label name.
      String processName = mProcessName+":"+mInstanceLabel;
      // The third argument joins the root process and instance label with a colon, so process
      // APPROVE with label NOTIFY1 is sent as APPROVE:NOTIFY1; the fourth is the fixed command
      // RETRY.
      String command = "RETRY";

      //setting the input params
      call.setString(1, itemType);
      call.setString(2, itemKey);
      call.setString(3, processName);
      call.setString(4, command);
      // The last placeholder is bound as a VARCHAR SQL NULL rather than left unset, because every
      // placeholder needs a value before execute.
      call.setNull(5, java.sql.Types.VARCHAR);

      //execute call
      call.execute();

    }
    catch (SQLException e)
    {
      // Set Exception so caller knows attempted action failed
      String msg = e.getMessage();
      // Logs both the message and the exception at level 1, then converts to the checked
      // WfItemActionException, which keeps only the message text.
      Logger.println(msg, 1);
      Logger.println(e, 1);
      throw new WfItemActionException(msg);
    }
    finally
    {
      try
      {
        // A failure on close is swallowed so it cannot replace an exception already thrown from
        // the try block.
        if (call != null) call.close();
      }
      catch (SQLException e) {}
    }

  }


  //perform the Abort action
  public void cancel(Connection conn) throws WfItemActionException, WfAbortException
  {
    // AbortProcess gets item type, item key, a null third argument and the command eng_force as
    // the fourth.
    final String dbCall = "BEGIN Wf_Engine.AbortProcess(:1,:2,:3,:4); END;";

    //check the item type and status?  Throw exception if truly can not cancel.
    canAbort(conn);

    // Reached only when canAbort found no wf_items row for this item with an end date set.
    CallableStatement call = null;
    
    try
    {
      call = conn.prepareCall(dbCall);
      
      //setting inputs to the api and associating the outputs if there are any
      String itemType = mItemType.getName();
      String itemKey  = mItem.getItemKey();
      String command = "eng_force";

      //setting the input params
      call.setString(1, itemType);
      call.setString(2, itemKey);
      call.setNull(3, java.sql.Types.VARCHAR);
      call.setString(4, command);

       //execute call
      call.execute();

    }
    catch (SQLException e)
    {
      // Set Exception so caller knows attempted action failed
      String msg = e.getMessage();
      Logger.println(msg, 1);
      Logger.println(e, 1);
      throw new WfItemActionException(msg);
    }
    finally
    {
      try
      {
        if (call != null) call.close();
      }
      catch (SQLException e) {}
    }

  }


  //perform the Resume action
  public void resume(Connection conn) throws WfItemActionException, WfResumeException
  {
    // ResumeProcess gets only item type, item key and a null third argument; unlike retry, no
    // process name or label is sent.
    final String dbCall = "BEGIN Wf_Engine.ResumeProcess(:1,:2,:3); END;";

    //check the item type and status?  Throw exception if truly can not resume.
    canResume(conn);


    // Reached only when canResume found at least one SUSPEND row for the item.
    CallableStatement call = null;
    
    try
    {
      call = conn.prepareCall(dbCall);
      
      //setting inputs to the api and associating the outputs if there are any
      String itemType = mItemType.getName();
      String itemKey  = mItem.getItemKey();

      //setting the input params
      call.setString(1, itemType);
      call.setString(2, itemKey);
      call.setNull(3, java.sql.Types.VARCHAR);
    
      //execute call
      call.execute();

    }
    catch (SQLException e)
    {
      // Set Exception so caller knows attempted action failed
      String msg = e.getMessage();
      Logger.println(msg, 1);
      Logger.println(e, 1);
      throw new WfItemActionException(msg);
    }
    finally
    {
      try
      {
        if (call != null) call.close();
      }
      catch (SQLException e) {}
    }

  }

//perform the Suspend action
  public void suspend(Connection conn) throws WfItemActionException, WfSuspendException
  {
    final String dbCall = "BEGIN Wf_Engine.SuspendProcess(:1,:2,:3); END;";

    //check the item and status. Throw WfSuspendException if truly can not suspend.
    canSuspend(conn);

    // Same shape as resume but calls SuspendProcess, and is reached only after canSuspend found no
    // activity already in SUSPEND.
    CallableStatement call = null;
    
    try
    {
      call = conn.prepareCall(dbCall);
      
      //setting inputs to the api and associating the outputs if there are any
      String itemType = mItemType.getName();
      String itemKey  = mItem.getItemKey();

      //setting the input params
      call.setString(1, itemType);
      call.setString(2, itemKey);
      call.setNull(3, java.sql.Types.VARCHAR);
      //execute call
      call.execute();

    }
    catch (SQLException e)
    {
      // Set Exception so caller knows attempted action failed
      String msg = e.getMessage();
      Logger.println(msg, 1);
      Logger.println(e, 1);
      throw new WfItemActionException(msg);
    }
    finally
    {
      try
      {
        if (call != null) call.close();
      }
      catch (SQLException e) {}
    }

  }

   /**
    * Throws WfSuspendException if any activity status row of the item is SUSPEND, or if the type
    * name or key is null. It returns normally otherwise, including when the item has no status
    * rows at all.
    */
   public void canSuspend(Connection conn) throws WfSuspendException, WfItemActionException
  {
    String itemType   = mItemType.getName();
    String itemKey    = mItem.getItemKey();

    // Only the name and key values are tested here; mItemType and mItem themselves must already be
    // non-null.
    if (itemType != null && itemKey != null)
    {
      String sql = "select 1 from wf_item_activity_statuses " +
                 "where item_type = :1 and item_key = :2 and activity_status = 'SUSPEND'";

      PreparedStatement pstmt = null;
      ResultSet rs = null;


      try 
      {
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1, itemType);
        pstmt.setString(2, itemKey);
        
        rs = pstmt.executeQuery();
        
        // The query selects a constant, so only whether a row exists matters, and one row is
        // enough.
        if (rs.next())
        {
           // Thrown inside the try but not caught there, since the catch handles only
           // SQLException; the finally block still closes the result set and the statement.
           throw new WfSuspendException("Unable to perform Suspend. Item already suspended");
        }
        
      }
      catch (SQLException e)
      {
        String msg = e.getMessage();
        Logger.println(e, 1);
        Logger.println(msg, 1);
        throw new WfItemActionException(msg);
      }
      finally
      {

        try 
        { 
          // The result set is closed before its statement, and each close has its own try so that
          // one failure does not skip the other.
          if (rs != null) rs.close(); 
        } 
        catch (SQLException sqlex) {}

        try 
        { 
          if (pstmt != null) pstmt.close(); 
        } 
        catch (SQLException sqlex) {}

      }

    }
    else throw new WfSuspendException("Item Type or Item Key is null.");
  }

  /**
   * Runs the same query as canSuspend with the opposite rule: finding no SUSPEND row is the
   * failure, so an item with no status rows at all cannot be resumed.
   */
  public void canResume(Connection conn) throws WfResumeException, WfItemActionException
  {
    String itemType   = mItemType.getName();
    String itemKey    = mItem.getItemKey();

    if (itemType != null && itemKey != null)
    {
      String sql = "select 1 from wf_item_activity_statuses " +
                 "where item_type = :1 and item_key = :2 and activity_status = 'SUSPEND'";

      PreparedStatement pstmt = null;
      ResultSet rs = null;


      try 
      {
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1, itemType);
        pstmt.setString(2, itemKey);
        
        rs = pstmt.executeQuery();
        
        if (!rs.next())
        {
          throw new WfResumeException("Unable to perform Resume. Item not suspended");
        }
        
      }
      catch (SQLException e)
      {
        String msg = e.getMessage();
        Logger.println(e, 1);
        Logger.println(msg, 1);
        throw new WfItemActionException(msg);
      }
      finally
      {

        try 
        { 
          if (rs != null) rs.close(); 
        } 
        catch (SQLException sqlex) {}

        try 
        { 
          if (pstmt != null) pstmt.close(); 
        } 
        catch (SQLException sqlex) {}

      }

    }
    else throw new WfResumeException("Item Type or Item Key is null.");
  }



  /**
   * Checks wf_items instead of the activity statuses. An item whose end_date is set counts as
   * completed and cannot be aborted, while an item with no wf_items row passes.
   */
  public void canAbort(Connection conn) throws WfAbortException, WfItemActionException
  {
    String itemType   = mItemType.getName();
    String itemKey    = mItem.getItemKey();

    if (itemType != null && itemKey != null)
    {
      String sql = "select 1 from wf_items " +
                 "where item_type = :1 and item_key = :2 and end_date is not null";

      PreparedStatement pstmt = null;
      ResultSet rs = null;


      try 
      {
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1, itemType);
        pstmt.setString(2, itemKey);
        
        rs = pstmt.executeQuery();
        
        if (rs.next())
        {
           throw new WfAbortException("Unable to perform Abort. Item already completed.");
        }
        
      }
      catch (SQLException e)
      {
        String msg = e.getMessage();
        Logger.println(e, 1);
        Logger.println(msg, 1);
        throw new WfItemActionException(msg);
      }
      finally
      {

        try 
        { 
          if (rs != null) rs.close(); 
        } 
        catch (SQLException sqlex) {}

        try 
        { 
          if (pstmt != null) pstmt.close(); 
        } 
        catch (SQLException sqlex) {}

      }

    }
    else throw new WfAbortException("Item Type or Item Key is null.");

  }


  /**
   * Passes only when at least one activity status row of the item is in ERROR. The query filters
   * on item type and key alone, so any errored activity of the item lets retry go ahead.
   */
  public void canRetry(Connection conn) throws WfRetryException, WfItemActionException
  {
    String itemType   = mItemType.getName();
    String itemKey    = mItem.getItemKey();

    if (itemType != null && itemKey != null)
    {
      String sql = "select 1 from wf_item_activity_statuses " +
                 "where item_type = :1 and item_key = :2 and activity_status = 'ERROR'";

      PreparedStatement pstmt = null;
      ResultSet rs = null;


      try 
      {
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1, itemType);
        pstmt.setString(2, itemKey);
        
        rs = pstmt.executeQuery();
        
        // No row means no activity of the item is errored.
        if (!rs.next())
        {
           throw new WfRetryException("Unable to perform Retry. Item is not Errored.");
        }
        
      }
      catch (SQLException e)
      {
        String msg = e.getMessage();
        Logger.println(e, 1);
        Logger.println(msg, 1);
        throw new WfItemActionException(msg);
      }
      finally
      {

        try 
        { 
          if (rs != null) rs.close(); 
        } 
        catch (SQLException sqlex) {}

        try 
        { 
          if (pstmt != null) pstmt.close(); 
        } 
        catch (SQLException sqlex) {}

      }

    }
    else throw new WfRetryException("Item Type or Item Key is null.");

  }


  


}
