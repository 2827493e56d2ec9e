/*
 * Holds the general details of one concurrent request and decides which request-level operations
 * are offered for it. The full constructor stores the caller's values, then runs three database
 * lookups on the given connection in a fixed order. The first gets the phase and status
 * descriptions through a PL/SQL call. The second reads the sub-request flags, parent id and
 * request type, and the third reads the application name. Each lookup logs and swallows its
 * SQLException, so a failed lookup leaves its fields at their earlier values. canPerform then
 * reads the stored codes, hold flag and sub-request flags, ignoring case, to answer for each OP_
 * constant.
 */
package oracle.apps.fnd.oam.bobj.requests.details;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 *   This class informs the general details of the request.
 *
 */

public class ReqGeneralDetails
{
    public static final String RCS_ID = "$Header: ReqGeneralDetails.java 120.8 2008/01/10 15:37:27 acct1 ship $";   

    int                     mRequestID;
    String                  mReqName;
    Date                    mSubmittedOn;
    Date                    mStartedOn;
    Date                    mCompletedOn;
    java.sql.Date           mRequestedStartDate;
    Time                    mRequestedStartTime;
    String                  mParameters;
    /**
     * Translated phase and status descriptions, filled only by setPhaseStatusDescription; the full
     * constructor leaves them null if that call fails.
     */
    String                  mPhase;
    String                  mStatus;
    /**
     * Single-letter phase and status codes kept exactly as passed in; canPerform compares them
     * ignoring case.
     */
    String                  mPhaseCode;
    String                  mStatusCode;
    String                  mCompletionText;
    String                  mLanguage;
    String                  mRequestor;
    String                  mEnabledFlag;
    int                     mProgramID;
    int                     mProgramAppID;
    String                  mRequestType;
    /**
     * Hold flag, tested as "Y" or "N" by the hold checks in canPerform and also forwarded to the
     * phase/status lookup.
     */
    String                  mHoldFlag;
    /**
     * Application name found by setAppsFullName; null until found, which getAppsFullName turns
     * into "".
     */
    String mApplicationFullName;
    /**
     * Raw has_sub_request, is_sub_request, parent_request_id and request_type columns read by
     * setParentSubRequests. They stay null (the id 0) if that query finds no row or fails, and the
     * two shorter constructors never set them.
     */
    String m_has_sub_request;
    String m_is_sub_request;
    int    m_parent_request_id;
    String m_request_type;
    
    /**
     * Operation codes accepted by canPerform; each case of its switch matches one of these values,
     * and any other int yields false.
     */
    public static final int OP_HOLD = 0;
    public static final int OP_RM_HOLD = 1;
    public static final int OP_CANCEL = 2;
    public static final int OP_DIAGNOSTICS = 3;
    public static final int OP_ENVIRONMENT = 4;
    public static final int OP_APPLY = 5;
    public static final int OP_MANAGER_LOG = 6;
    public static final int OP_REQUEST_LOG = 7;
    public static final int OP_OUTPUT_LOG = 8;
    public static final int OP_RQST_MGR = 9;
    public static final int OP_RQST_POSITION = 10;
    public static final int OP_PARENT_RQST = 11;
    public static final int OP_SUB_RQST = 12;
    public static final int OP_MESSAGE_LOG = 13;
    public static final int OP_RESTART = 14;
    
    /**
     * Builds a record for a known request id without touching the database: strings start as "",
     * dates as null, program ids as -1 and the request type as a single space.
     */
    public ReqGeneralDetails( int reqID )
    {
        mRequestID = reqID;
        mReqName = "";
        mSubmittedOn = null;
        mStartedOn = null;
        mCompletedOn = null;
        mParameters = "";
        mPhase = "";
        mStatus = "";
        mPhaseCode = "";
        mStatusCode = "";        
        mCompletionText = "";
        mLanguage = "";
        mRequestor = "";
        mHoldFlag = "";
        mProgramID = -1;
        mProgramAppID = -1;
        mRequestType = " ";
    }

    /**
     * Same defaults as the id constructor, with the request id set to -1.
     */
    public ReqGeneralDetails()
    {
        mRequestID = -1;
        mReqName = "";
        mSubmittedOn = null;
        mStartedOn = null;
        mCompletedOn = null;
        mParameters = "";
        mPhase = "";
        mStatus = "";
        mPhaseCode = "";
        mStatusCode = "";        
        mCompletionText = "";
        mLanguage = "";
        mRequestor = "";
        mHoldFlag = "";
        mProgramID = -1;
        mProgramAppID = -1;
        mRequestType = " ";
    }
    
    /**
     * Needs an open connection. Phase_code and Status_code are kept as given, but the phase and
     * status descriptions come only from the first lookup, not from the arguments. lookupFlag and
     * Req_start_time are only forwarded to that lookup.
     */
    public ReqGeneralDetails( int RequestID, String name, Date submittedOn,
                                Date startedOn, Date completedOn, java.sql.Date Req_start_date, 
                                Time Req_start_time, String param, String Phase_code,
                                String Status_code, String completionText, 
                                String language, String requestor, String lookupFlag, 
                                int pgmID, int pgmAppID, String rqstType, 
                                String holdFlag, Connection conn)
    {
        this.mRequestID = RequestID;
        this.mReqName = name;
        this.mSubmittedOn = submittedOn;
        this.mStartedOn = startedOn;
        this.mCompletedOn = completedOn;
        this.mRequestedStartDate = Req_start_date;
        this.mParameters = param;
        this.mCompletionText = completionText;
        this.mLanguage = language;
        this.mRequestor = requestor;
        this.mProgramID = pgmID;
        this.mProgramAppID = pgmAppID;
        this.mRequestType = rqstType;
        this.mHoldFlag = holdFlag;
        this.mPhaseCode = Phase_code;
        this.mStatusCode = Status_code;
        // Runs before the other two lookups; a failure here is only logged and the constructor
        // goes on to the next lookup.
        setPhaseStatusDescription( conn, RequestID, Req_start_date, 
                                    Req_start_time,
                                    Phase_code, Status_code, lookupFlag, holdFlag );

        setParentSubRequests( conn, RequestID );
        
        setAppsFullName( conn, RequestID );
    }
    
    /**
     * Reads the sub-request columns for one request id. When no row matches, the fields keep their
     * prior values; a null request_type is stored as "".
     */
    public void setParentSubRequests( Connection conn, int RequestID )
    {
        
        PreparedStatement pstmt = null;
        ResultSet rs            = null;

        try
        {

            pstmt = conn.prepareStatement( "select has_sub_request," +
                                            "is_sub_request," +
                                            "parent_request_id," +
                                            "request_type " +
                                            "from fnd_concurrent_requests " +
                                            "where request_id=:1 " );
            pstmt.setInt( 1, RequestID );
            rs = pstmt.executeQuery();
            // Only the first returned row is used.
            if( rs.next() )
            {
                
                this.m_has_sub_request = rs.getString( 1 );
                this.m_is_sub_request = rs.getString( 2 );
                // getInt returns 0 for a SQL NULL, so a row with no parent id yields 0.
                this.m_parent_request_id = rs.getInt( 3 );
                this.m_request_type = rs.getString( 4 );
                
                if( this.m_request_type == null )
                    this.m_request_type = "";
                
            }
            
            if( rs != null )
                rs.close();
            if( pstmt != null )
                pstmt.close();
                
        }catch( SQLException ex ){
            
            // Errors are logged and swallowed; callers see no exception and the fields stay as
            // they were.
            Logger.print_stack_trace( ex );
                    
        }// end catch( SQLException ex )
        
    }//end setParentSubRequests
    
    /*  Get the phase and status (description) for the request
    */
    public void setPhaseStatusDescription( Connection conn, int reqID, java.sql.Date requestedDate, 
                                            Time requestedTime, String Phase_code,
                                            String Status_code, String lookupFlag, String holdFlag )
    {
      // Bind index counter: inputs take positions 1 to 7 and the two outputs 8 and 9, which are
      // read back by fixed index after execute.
      int i = 1;    
      OracleCallableStatement stmt=null;
      try
      {
         // Builds one Date from the requested start date and time, then a string that the call
         // converts with to_date 'yyyy/mm/dd hh24:mi:ss', so toCanonicalFormat's output must match
         // that mask.
         Date requestedCal = DateFormatUtil.formatDate(requestedDate, requestedTime);
         String strRequestedCal=DateFormatUtil.toCanonicalFormat(requestedCal.getTime());
         // Calls FND_CONC_REQUEST_PKG.get_phase_status with, in order, phase code, status code,
         // hold flag, lookup flag, a null fifth argument, the requested start and the request id;
         // the last two parameters return the phase and status descriptions.
         stmt = (OracleCallableStatement) conn.prepareCall("{call FND_CONC_REQUEST_PKG.get_phase_status(:1, :2, :3, :4, :5,to_date(:6, 'yyyy/mm/dd hh24:mi:ss'),:7, :8, :9)}");
         stmt.setString(i++, Phase_code);
         stmt.setString(i++, Status_code);
         stmt.setString(i++, holdFlag);
         stmt.setString(i++, lookupFlag);
         stmt.setNull(i++, java.sql.Types.VARCHAR);
         stmt.setString(i++, strRequestedCal);
         stmt.setInt(i++, reqID);
         // Out parameters use the Oracle overload that takes a type, a scale of 0 and a maximum
         // length of 31999.
         stmt.registerOutParameter(i++, java.sql.Types.VARCHAR, 0, 31999);
         stmt.registerOutParameter(i++, java.sql.Types.VARCHAR, 0, 31999);
         stmt.execute();

         // If execute throws, control jumps to the catch before these lines, so earlier
         // descriptions survive. Once execute succeeds, both are overwritten by the out values,
         // which may be null.
         mPhase = null;
         mStatus = null;
         mPhase = stmt.getString(8);
         mStatus = stmt.getString(9);
         stmt.close();
       }
      catch( SQLException e )
      {
          // Failures are only logged; mPhase and mStatus keep their earlier values, which are null
          // for a freshly built full record.
          Logger.print_stack_trace( e ); 
      }
    }

    /**
     * Finds the display name of the application that owns the request's program by joining the
     * request to fnd_application_vl on program_application_id.
     */
    private void setAppsFullName( Connection conn, int RequestID )
    {

        PreparedStatement pstmt = null;
        ResultSet rs            = null;

        try
        {

            String sql1 = "select avl.application_name from " +
                            "fnd_application_vl avl, " +
                            "fnd_concurrent_requests r " +
                            "where r.program_application_id = avl.application_id and " +
                            " r.request_id =:1 ";
            
            pstmt = conn.prepareStatement( sql1 );
            pstmt.setInt( 1, RequestID );
            rs = pstmt.executeQuery();
            // No matching row leaves mApplicationFullName null, which getAppsFullName reports as
            // "".
            if( rs.next() )
            {
                this.mApplicationFullName = rs.getString( 1 );
            }
        } catch( SQLException ex ) {
            Logger.print_stack_trace( ex );
            Logger.println( ex, 1 );
        } finally {
            // Closing the statement also closes its result set under JDBC rules; any exception
            // from this close is caught and logged only.
            try {

                pstmt.close();

            } catch( Exception ex) {
                Logger.print_stack_trace( ex );
            }
        }

    }// end setAppsFullName
    
    public String getAppsFullName()
    {
        return (this.mApplicationFullName == null) ? "" :
            this.mApplicationFullName ;
    }//end getAppsFullName

    public int getRequestParentId()
    {
        return this.m_parent_request_id;
    }
    
    public boolean isSubRequest()
    {
        
        // The null test comes first because ieq calls equalsIgnoreCase on its first argument; a
        // null flag therefore means false, and "Y" or "y" means true.
        return (this.m_is_sub_request == null) ? 
                                        false : 
                                        ieq( this.m_is_sub_request, "Y" );
        
    }// end isSubRequest
    
    public boolean hasParentRequest()
    {
        
        // Reports the has_sub_request column: true for "Y" in any case, false for null or any
        // other value. The same column drives OP_SUB_RQST in canPerform.
        return (this.m_has_sub_request == null) ? 
                                        false : 
                                        ieq( this.m_has_sub_request, "Y" );
        
    }// end hasParentRequest
    
    public String getRequestType()
    {
        return mRequestType;
    }

    public int getRequestID()
    {
        return mRequestID;
    }

    public String getRequestor()
    {
        return mRequestor;
    }    

    public String getRequestName()
    {
        return mReqName;
    }

    public String getLanguage()
    {
        return mLanguage;
    }

    /**
    * @return the Phase description
    * for eg pending, running
    */
    public String getPhase()
    {
        return mPhase;
    }

    /**
    * @return the Status description
    * for eg warning, contiuing
    */
    public String getStatus()
    {
        return mStatus;
    }

    /**
    * @return the Phase code
    * for eg 'C', 'R'
    */
    public String getPhaseCode()
    {
        return mPhaseCode;
    }

    /**
    * @return the Status code
    * for eg 'W', 'T'
    */
    public String getStatusCode()
    {
        return mStatusCode;
    }
    
    public Date getSubmittedOn()
    {
        return mSubmittedOn;
    }

    public Date getStartedOn()
    {
        return mStartedOn;
    }

    public String getStrStartedOn()
    {
      // A null start date gives "" instead of being formatted; getStrCompletedOn does the same for
      // the completion date.
      if ( mStartedOn == null)
        return "";
      else
        return DateFormatUtil.getStrDate( mStartedOn );
    }
    
    public String getStrSubmittedOn()
    {
        return DateFormatUtil.getStrDate( mSubmittedOn );
    }
    
    public String getStrCompletedOn()
    {
      if ( mCompletedOn == null)
        return "";
      else
        return DateFormatUtil.getStrDate( mCompletedOn );
    }

    public String getParameters()
    {
     // Null parameters come back as ""; the plain string getters return whatever was stored,
     // possibly null.
     if (mParameters == null)
       return "";
     else
       return mParameters;
    }
    
    public String getCompletionText( )
    {
        return mCompletionText;
    }

    public int getProgramID( )
    {
        return mProgramID;
    }

    public int getProgramApplicationID( )
    {
        return mProgramAppID;
    }
    
    public void debugPrint()
    {
        // Prints each stored field on its own labelled line through Logger.systemOutPrintln.
        Logger.systemOutPrintln("Request Details : General");
        Logger.systemOutPrintln("Request ID :" + this.mRequestID);
        Logger.systemOutPrintln("Name of the request :" + this.mReqName);
        Logger.systemOutPrintln("Date when request was submitted :" + this.mSubmittedOn);
        Logger.systemOutPrintln("Date when request was started :" + this.mStartedOn);
        Logger.systemOutPrintln("Date when request was completed :" + this.mCompletedOn);
        Logger.systemOutPrintln("Parameters passed to the program :" + 
                                                this.mParameters );
        Logger.systemOutPrintln("Request Phase :" + this.mPhase);
        Logger.systemOutPrintln("Request Status :" + this.mStatus);
        Logger.systemOutPrintln("Request Phase Code :" + this.mPhaseCode);
        Logger.systemOutPrintln("Request Status Code :" + this.mStatusCode);
        Logger.systemOutPrintln("Completion Text :" + this.mCompletionText);
        Logger.systemOutPrintln("Language :" + this.mLanguage);
        Logger.systemOutPrintln("Login name of the requestor :" + this.mRequestor);
        Logger.systemOutPrintln("Enabled flag :" + this.mEnabledFlag);
        Logger.systemOutPrintln("Concurrent program ID :" + this.mProgramID); 
        Logger.systemOutPrintln("Concurrent program application ID :" + 
                                                        this.mProgramAppID);
    }    

    private static boolean ieq( String str, String str1 )
    {
        // canPerform passes the literal first, so a null field compares as false instead of
        // throwing.
        return str.equalsIgnoreCase( str1 );
    }
    
    /*****************************************************************
      * Returns true if this operation is allowed for the request or false
      * if not.
      *
      * @param Operation        The Operation to be performed on the request
      *                                     level.
      *
      ******************************************************************/
     public boolean canPerform( int Operation ) throws IllegalArgumentException
     {
        // Each case tests only fields already loaded; no database access happens here. Example:
        // status code "Q" with hold flag "N" allows OP_HOLD and OP_CANCEL but not OP_RM_HOLD. The
        // same status with hold flag "Y" allows OP_RM_HOLD instead of OP_HOLD.
        switch (Operation)
        {
         case ReqGeneralDetails.OP_HOLD:
              if ( (ieq("I", this.mStatusCode) ||
                    ieq("P", this.mStatusCode) ||  
                    ieq("Q", this.mStatusCode) ) &&  
                   ieq("N", this.mHoldFlag) )
                return true;
              else
                return false;
         case ReqGeneralDetails.OP_RM_HOLD:
              if ( (ieq("I", this.mStatusCode) ||
                    ieq("P", this.mStatusCode) ||  
                    ieq("Q", this.mStatusCode) ) &&  
                   ieq("Y", this.mHoldFlag) )
                 return true;
              else
                 return false;
         // Cancel is allowed for status I, P or Q in any phase, or for any request whose phase is
         // R.
         case ReqGeneralDetails.OP_CANCEL:
          if ((ieq("I", this.mStatusCode) || 
               ieq("P", this.mStatusCode) ||  
               ieq("Q", this.mStatusCode)) ||
               ieq("R", this.mPhaseCode))      
                 return true;
              else
                 return false;
         case ReqGeneralDetails.OP_DIAGNOSTICS:
              if (ieq("P", this.mPhaseCode) ||
                  ieq("C", this.mPhaseCode) ||
                  ieq("R", this.mPhaseCode))
                 return true;
              else
                 return false;
         case ReqGeneralDetails.OP_ENVIRONMENT:
              if (ieq("R", this.mPhaseCode) )
                 return true;
              else
                 return false;
         case ReqGeneralDetails.OP_APPLY:
              if (ieq("P", this.mPhaseCode))
                 return true;
              else
                 return false;
          // Manager and request logs share one rule: phase R or C.
          case ReqGeneralDetails.OP_MANAGER_LOG:
              if (ieq("R", mPhaseCode) || (ieq("C", mPhaseCode)) )
                 return true;
              else
                 return false;
          case ReqGeneralDetails.OP_REQUEST_LOG:
              if (ieq("R", mPhaseCode) || (ieq("C", mPhaseCode)) )
                 return true;
              else
                 return false;
          case ReqGeneralDetails.OP_OUTPUT_LOG:
              if (ieq("C", mPhaseCode) )
                 return true;
              else
                 return false;
          // Same status set as the hold checks, but the hold flag is not consulted.
          case ReqGeneralDetails.OP_RQST_MGR:
              if (ieq("I", this.mStatusCode) ||
                  ieq("P", this.mStatusCode) ||  
                  ieq("Q", this.mStatusCode))
                  return true;
              else
                  return false;    
          case ReqGeneralDetails.OP_RQST_POSITION:
              if (ieq("P", this.mPhaseCode) ||
                  ieq("R", this.mPhaseCode) )
                  return true;
              else
                  return false;
          // OP_SUB_RQST follows the has_sub_request column and OP_PARENT_RQST the is_sub_request
          // column; both give false when setParentSubRequests left them null.
          case ReqGeneralDetails.OP_SUB_RQST:
              if( ieq( "Y", this.m_has_sub_request ) )
                  return true;
              else
                  return false;
          case ReqGeneralDetails.OP_PARENT_RQST:
              if( ieq( "Y", this.m_is_sub_request ) )
                  return true;
              else
                  return false;   
          
          case ReqGeneralDetails.OP_MESSAGE_LOG:
          if ((ieq("C", mPhaseCode)) ||
               ieq("R", this.mPhaseCode)) 
                 return true;
              else
                 return false;
              
          // Restart needs all three at once: phase C, status E and request_type M. A null
          // m_request_type, as with the shorter constructors, fails the match.
          case ReqGeneralDetails.OP_RESTART:
          if ((ieq("C", mPhaseCode)) &&
                (ieq("E", this.mStatusCode)) &&
                  (ieq("M", this.m_request_type)))
                return true;
              else
                return false;
              
          // Unknown codes, including negative ones, return false rather than raising an exception.
          default:
              return false;
        }         
     }//end canPerform()
}
