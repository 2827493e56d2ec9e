/*
 * Holds the state of the repeating concurrent request that collects dashboard data for one program
 * (FNDOAMCOL unless another name is given), plus the web ping timeout profile value. retrieveInfo
 * fills the request fields from the earliest running or pending repeating request, counts how many
 * such requests exist, and then reads the timeout profile. resubmitRequest checks the interval
 * unit against lookup codes and then calls a PL/SQL resubmit procedure with the interval set
 * through the setters. saveWebPingTimeout validates the timeout and saves it through a PL/SQL
 * function, and isDashboardCollProgramDisabled reads the program's enabled flag. None of these
 * methods commits; in main the caller commits after saving.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.jdbc.OracleCallableStatement;

/** 
 * This class contains information related to the collection of dashboard data.
 */
public class DashboardCollectionInfo 
{
   
    public final static String RCS_ID 
      = "$Header: DashboardCollectionInfo.java 120.5 2008/01/10 15:47:06 jsmith ship $";     

    /**
     * Program name bound into both the request query and the enabled-flag query.
     */
    private String mConcurrentProgramName = "FNDOAMCOL"; 
    /**
     * A value of -1 or null means not loaded: retrieveInfo leaves these untouched when no request
     * row matches, so they keep their sentinels while mInProgressRequestCount becomes 0.
     */
    private int mRequestId = -1;
    private double mResubmitInterval = -1;
    private String mResubmitIntervalUnitCode = null;
    private String mPhaseCode = null;
    private int mInProgressRequestCount = -1;
    private int mApplicationId= -1;
    private int mConcurrentProgramId = -1;
    private String mWebPingTimeout = null;

    /**
     * Finds repeating requests (non-null interval and unit) of the named program in phase R or P;
     * ordering by request id makes the first row the lowest id.
     */
    private static final String SQL_GET_REQUEST_INFO =
       " select  fcr.request_id, fcr.resubmit_interval, fcr.resubmit_interval_unit_code, "
      +" fcr.phase_code, fcp.application_id, fcp.concurrent_program_id "
      +" from fnd_concurrent_requests fcr, "
      +" fnd_concurrent_programs fcp "
      +" where "
      +" fcr.program_application_id = fcp.application_id "
      +" and\tfcr.concurrent_program_id = fcp.concurrent_program_id "
      +" and \tfcp.concurrent_program_name = :1 "
      +" and  fcr.phase_code in ('R','P') "
      +" and  fcr.resubmit_interval is not null "
      +" and  fcr.resubmit_interval_unit_code is not null "
      +" ORDER BY fcr.request_id ";

    /**
     * Anonymous PL/SQL block whose ret code comes back in :3 and message in :4; resubmitRequest
     * treats ret code -1 as failure.
     */
    private static final String SQL_RESUBMIT =
       " begin fnd_oam_collection.resubmit("
      +" p_repeat_interval => :1, "
      +" p_repeat_interval_unit_code => :2, "
      +" p_ret_code => :3, "
      +" p_ret_msg => :4); "
      +" end; ";

    /**
     * The function result is bound to :1, and saveWebPingTimeout treats any positive result as
     * failure.
     */
    private static final String SQL_SAVE_PROFILE =
       " begin :1 := fnd_oam_dashboard_util.save_web_ping_timeout("
      +" p_new_val => :2); "
      +" end; ";
      
    public static final String UNIT_MINUTES = "MINUTES";
    public static final String UNIT_HOURS = "HOURS";
    public static final String UNIT_DAYS = "DAYS";
    public static final String UNIT_MONTHS = "MONTHS"; 
   
    /**
     * Lookup type whose codes validateResubmitInterval accepts as interval units.
     */
    public static final String LU_CP_RESUBMIT_INTERVAL_UNIT = "CP_RESUBMIT_INTERVAL_UNIT";

    /**
     * Error keys like these are passed as exception messages rather than human text.
     */
    public static final String E_FAIL_CANCEL_IN_PROGRESS_REQUEST = "E_FAIL_CANCEL_IN_PROGRESS_REQUEST";

    public static final String VE_NULL_INTERVAL_UNIT_CODE = "VE_NULL_INTERVAL_UNIT_CODE";

    public static final String VE_INVALID_INTERVAL_UNIT_CODE = "VE_NULL_INTERVAL_UNIT_CODE";

    public static final String VE_INVALID_WEB_PING_TIMEOUT = "VE_INVALID_WEB_PING_TIMEOUT";

    /**
     * Profile option read by retrieveWebPingTimeout.
     */
    public static final String PRF_OAM_DASHBOARD_WEB_PING_TIMEOUT= 
       "OAM_DASHBOARD_WEB_PING_TIMEOUT";

   public DashboardCollectionInfo()
   {
      
   }
    
   /**
    * Only the program name is set; every other field keeps its unloaded sentinel.
    */
   public DashboardCollectionInfo(
      String pConcurrentProgramName)
   {
      mConcurrentProgramName = pConcurrentProgramName;
       
   }

   public String getConcurrentProgramName()
   {
      return mConcurrentProgramName;
       
   }

   public double getResubmitInterval()
   {
      return mResubmitInterval;
       
   }

   public String getResubmitIntervalUnitCode()
   {
      return mResubmitIntervalUnitCode;
       
   }

   public int getRequestId()
   {
      return mRequestId; 
   }

   public String getPhaseCode()
   {
      return mPhaseCode; 
   }

   public int getInProgressRequestCount()
   {
      return mInProgressRequestCount; 
   }
     
   public int getApplicationId()
   {
      return mApplicationId; 
   }

   public int getConcurrentProgramId()
   {
      return mConcurrentProgramId; 
   }

  public String getWebPingTimeout()
  {
     return mWebPingTimeout;
  }

   public void setConcurrentProgramName(
      String pConcurrentProgramName)
   {
     mConcurrentProgramName = pConcurrentProgramName;
   }

   public void setResubmitInterval(
      double pResubmitInterval)
   {
     mResubmitInterval = pResubmitInterval;
   }

   public void setResubmitIntervalUnitCode(
      String pResubmitIntervalUnitCode)
   {
     mResubmitIntervalUnitCode = pResubmitIntervalUnitCode;
   }

   public void setRequestId(
      int pRequestId)
   {
     mRequestId = pRequestId;
   }

   public void setPhaseCode(
      String pPhaseCode)
   {
     mPhaseCode = pPhaseCode;
   }

   public void setApplicationId(
      int pApplicationId)
   {
     mApplicationId= pApplicationId;
   }

    public void setConcurrentProgramId(
      int pConcurrentProgramId)
   {
      mConcurrentProgramId = pConcurrentProgramId; 
   }
  
  public void setWebPingTimeout(String pWebPingTimeout)
  {
    mWebPingTimeout = pWebPingTimeout;
  } 

   /**
    * Loads request data and the timeout profile; any SQLException is logged and rethrown as a
    * DashboardCollectionInfoException carrying only its message.
    */
   public void retrieveInfo(
      Connection pConn)
      throws DashboardCollectionInfoException
   {
      try
      {
          PreparedStatement l_stmt = pConn.prepareStatement(SQL_GET_REQUEST_INFO);

          l_stmt.setString(1,getConcurrentProgramName());
          
          ResultSet l_rs = l_stmt.executeQuery();
          // Reset before the loop so a repeated call counts afresh instead of adding to the old
          // total.
          mInProgressRequestCount = 0;
          while (l_rs.next())
          {
             
             mInProgressRequestCount++;
             
             // Only the first row fills the fields; for rows with ids 100 and 105 the count ends
             // at 2 and the request id is 100.
             if (mInProgressRequestCount == 1) // use the earliest submitted request 
             {  
                  setRequestId(l_rs.getInt(1));
                  setResubmitInterval(l_rs.getDouble(2));
                  setResubmitIntervalUnitCode(l_rs.getString(3)); 
                  setPhaseCode(l_rs.getString(4));
                  setApplicationId(l_rs.getInt(5));
                  setConcurrentProgramId(l_rs.getInt(6));
             }
          }

          l_rs.close();
          l_stmt.close();
          
          // Read after the request query, inside the same try, so a profile failure is wrapped the
          // same way.
          retrieveWebPingTimeout(pConn);

      } 
      catch (SQLException l_sqlExcep)
      {
         Logger.println(l_sqlExcep, 3);
         throw new DashboardCollectionInfoException(l_sqlExcep.getMessage());
      }
   
   } 

  private void retrieveWebPingTimeout(
    Connection pConn)
    throws SQLException
  {
    setWebPingTimeout(CpDbQuery.getProfileOptionValue(pConn, PRF_OAM_DASHBOARD_WEB_PING_TIMEOUT));
  }

   /**
    * Validates first, so a malformed value throws before any statement is prepared.
    */
   public void saveWebPingTimeout(
      Connection pConn)
       throws DashboardCollectionInfoException
   {
       validateWebPingTimeout();

      try
      {
         CallableStatement l_cstmt = pConn.prepareCall(SQL_SAVE_PROFILE);
         
          // Out parameter 1 receives the function's integer result.
          l_cstmt.registerOutParameter(1, Types.INTEGER);
          l_cstmt.setString(2, getWebPingTimeout());
             
          l_cstmt.execute();
          int l_retCode = l_cstmt.getInt(1);

          l_cstmt.close();

          // Zero or negative counts as success; only a positive code throws.
          if (l_retCode  > 0)
          {
             throw new DashboardCollectionInfoException("Failed to save Web Ping timeout");
          }  
      }

      catch (SQLException l_sqlExcep)
      {
         Logger.println(l_sqlExcep, 3);
         throw new DashboardCollectionInfoException(l_sqlExcep.getMessage());
      }
    }

  /**
   * A null or empty timeout passes unchecked; otherwise it must parse to a positive int, so
   * "30000" passes while "0" or "-5" throw VE_INVALID_WEB_PING_TIMEOUT.
   */
  public void validateWebPingTimeout()
    throws DashboardCollectionInfoException
  {
    try
    {
      String l_webPingTimeout = getWebPingTimeout(); 
      
      if (!JavaUtil.isNullOrEmpty(l_webPingTimeout)) 
      {
          int l_webPingTimeoutInt 
             = Integer.parseInt(l_webPingTimeout);

          if (l_webPingTimeoutInt <= 0)
          {
                throw new DashboardCollectionInfoException(
                    VE_INVALID_WEB_PING_TIMEOUT);

          }
       }
    }
    catch (NumberFormatException l_nfe)
    {
        Logger.println(l_nfe, 3);
        // Non-numeric text such as "abc" gets the same key as a non-positive number.
        throw new DashboardCollectionInfoException(VE_INVALID_WEB_PING_TIMEOUT);
    }
   
  }

   /**
    * Returns the procedure's ret code, or -1 when no call is made because the interval is zero or
    * negative.
    */
   public int resubmitRequest(
      Connection pConn)
      throws DashboardCollectionInfoException
   {
     int l_retCode = -1;
     
     // Runs before the interval check, so the lookup is fetched even when no resubmit follows.
     validateResubmitInterval(pConn);

      try
      {
         if (getResubmitInterval() > 0)
         {
          OracleCallableStatement l_cstmt =
            (OracleCallableStatement)pConn.prepareCall(SQL_RESUBMIT);

          l_cstmt.setDouble(1,getResubmitInterval());
          l_cstmt.setString(2,getResubmitIntervalUnitCode());
          l_cstmt.registerOutParameter(3, Types.INTEGER);
          // Message out parameter declared as VARCHAR with a maximum length of 31999.
          l_cstmt.registerOutParameter(4,Types.VARCHAR, 0,31999);
             
          l_cstmt.execute();
          l_retCode = l_cstmt.getInt(3);
          String l_retMsg = l_cstmt.getString(4);
          Logger.println("RET CODE: " + l_retCode, 0);
          Logger.println("RET MSG: " + l_retMsg, 0);

          l_cstmt.close();

          // Ret code -1 becomes an exception with the returned message appended; any other code is
          // returned to the caller.
          if (l_retCode == -1)
          {
             throw new DashboardCollectionInfoException(
                    E_FAIL_CANCEL_IN_PROGRESS_REQUEST+":"+l_retMsg);
          }
         }
      }

      catch (SQLException l_sqlExcep)
      {
         Logger.println(l_sqlExcep, 3);
         throw new DashboardCollectionInfoException(l_sqlExcep.getMessage());
      }
    return l_retCode;
   }

   /**
    * Checks that a positive resubmit interval has a unit code that is
    * a known CP_RESUBMIT_INTERVAL_UNIT lookup code.
    */
   private void validateResubmitInterval(
       Connection pConn)
       throws DashboardCollectionInfoException
   {
       
       // Maps each lookup code to its meaning; only key presence is checked later.
       Hashtable l_ht = new Hashtable();
       
       try
       {
           String[][] l_intervalUnits = CpLOVUtil.getFNDLookupLOV("", 
                                                                  pConn, 
                                                                  LU_CP_RESUBMIT_INTERVAL_UNIT);
           // Column 0 of each row is used as the code key and column 1 as its meaning.
           for (int i=0; i < l_intervalUnits.length; i++)
           {
               l_ht.put(l_intervalUnits[i][0], l_intervalUnits[i][1]);
           }
       }
       catch (Exception sqle)
       {
           // Any failure while loading the lookup, not only SQL errors, ends here.
           throw new DashboardCollectionInfoException("Unable to retrieve repeat interval " +
                                                      "units for validation");
       }
       
       // Unit checks apply only to a positive interval; zero or negative skips them.
       if (mResubmitInterval > 0)
       {
           if (JavaUtil.isNullOrEmpty(mResubmitIntervalUnitCode))
           {
               throw new DashboardCollectionInfoException(VE_NULL_INTERVAL_UNIT_CODE);
           }
           // A code missing from the lookup throws the same key as an empty code.
           if (l_ht.get(mResubmitIntervalUnitCode) == null)
           {
               throw new DashboardCollectionInfoException(VE_NULL_INTERVAL_UNIT_CODE);
           }
           
       }
       
   }
    
    /**
   * This method will take in a connection and check if the dashboard 
   * concurrent program is disabled.
   */
     
  public Boolean isDashboardCollProgramDisabled( Connection pConn)
     throws DashboardCollectionInfoException
  {
     
     // Starts as disabled, so the result is FALSE only when the flag read is Y.
     Boolean l_disableCollection = Boolean.TRUE;
     
      String l_disableFlag = "";
      PreparedStatement l_pstmt = null;
      ResultSet l_rs = null;
     
      try
      {
         String l_queryStatement =
            " select " 
           +" ENABLED_FLAG "
           +" from FND_CONCURRENT_PROGRAMS "
            +" where "
           +" CONCURRENT_PROGRAM_NAME = :1 "; 

           l_pstmt = pConn.prepareStatement(
                l_queryStatement);

           l_pstmt.setString(1,mConcurrentProgramName);
           l_rs = l_pstmt.executeQuery(); 

           // With several matching rows the last row's flag wins.
           while(l_rs.next())
           {
              l_disableFlag = l_rs.getString(1);
           }

          // No row leaves the flag as "", which keeps the result TRUE; matching is
          // case-insensitive, so "y" also means enabled.
          if (l_disableFlag.equalsIgnoreCase("Y"))
          {
              l_disableCollection = Boolean.FALSE;
          }

      } 
 
      catch (SQLException l_sqle)
      {
         throw new DashboardCollectionInfoException(l_sqle.getMessage());
      }
      finally
      {
         try
         {
             if (l_rs != null)
             {
                 l_rs.close();
             }       
             if (l_pstmt != null)
             {
                 l_pstmt.close();
             }
         }    
         catch (SQLException l_sqle)
         {
             throw new DashboardCollectionInfoException(l_sqle.getMessage());
         }    
      }

      return l_disableCollection;
  }     

   /**
    * Space-separated labels, e.g. "Program Name: FNDOAMCOL Request Id: -1 Resubmit Interval: -1.0
    * Interval Unit: null Phase code: null " before any load.
    */
   public String toString()
   {
      StringBuffer l_buffer=new StringBuffer();
      
      l_buffer.append("Program Name: ")
              .append(getConcurrentProgramName())
              .append(" ");

      l_buffer.append("Request Id: ")
              .append(getRequestId())
              .append(" ");

      l_buffer.append("Resubmit Interval: ")
              .append(getResubmitInterval())
              .append(" ");

      l_buffer.append("Interval Unit: ")
              .append(getResubmitIntervalUnitCode())
              .append(" ");

      l_buffer.append("Phase code: ")
              .append(getPhaseCode())
              .append(" ");

      return l_buffer.toString();
   }


   /**
    * Connects, loads and prints the collection info, then saves a timeout of 30000 and commits.
    */
   public static void main (String argv[])
   {
      
      String l_url="jdbc:oracle:thin:@dbhost.example:2222:oam1159";
         Connection con=null;

         try
         {
             Class.forName ("oracle.jdbc.OracleDriver");
          }
          catch(ClassNotFoundException ex)
          {
          }
          try
         { 
             con = DriverManager.getConnection(l_url,"apps","<password>");
             DashboardCollectionInfo l_dci = new DashboardCollectionInfo();
          
             l_dci.retrieveInfo(con);                  

             Logger.systemOutPrintln(l_dci.toString()); 

             Logger.systemOutPrintln(l_dci.toString()); 
             l_dci.setWebPingTimeout("30000");
             l_dci.saveWebPingTimeout(con);            
             con.commit();
            
             con.close();

         }
         catch (Exception ex)
         {
        
         }      
   
 }
}
