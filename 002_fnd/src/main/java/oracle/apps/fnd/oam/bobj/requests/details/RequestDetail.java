package oracle.apps.fnd.oam.bobj.requests.details;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This is the top level class for all request detail information.
 * This class contains all the information on a request and can
 * be used for retrieving or updating a request record.
 */
public class RequestDetail
{
    //Standard CVS header
    public static final String RCS_ID = "$Header: RequestDetail.java 120.4 2008/01/10 15:37:58 abrown ship $";
    /**
     * Groups the general, schedule, notify and print parts of one request. getDetails replaces all
     * four parts at once.
     */
    int                        mRequestID;
    ReqGeneralDetails          mGeneralDet;
    ReqScheduleOptions         mScheduleDet;
    ReqNotifyOptionsList       mNotifyList;
    RequestPrintOptions        mPrintInfo;
    
    public RequestDetail()
    {
        // -1 marks an unknown request. Each part starts empty, so the getters return non-null
        // objects until a setter replaces one.
        mRequestID = -1;
        mGeneralDet = new ReqGeneralDetails();
        mScheduleDet = new ReqScheduleOptions();
        mNotifyList = new ReqNotifyOptionsList();
        mPrintInfo = new RequestPrintOptions();
    }
    
    public RequestDetail(int requestID)
    {
        // All four parts are built with the same request ID.
        mRequestID = requestID;
        mGeneralDet = new ReqGeneralDetails(mRequestID);
        mScheduleDet = new ReqScheduleOptions(mRequestID);
        mNotifyList = new ReqNotifyOptionsList(mRequestID);
        mPrintInfo = new RequestPrintOptions(mRequestID);
    }

    /**
     * Returns the ID for the request.
     * @return Request ID.
     */
    public int getRequestID()
    {
        return this.mRequestID;
    }
    
    /**
     * Returns the general details for the request.
     * @return <code>ReqGeneralDetails</code> object.
     */
    public ReqGeneralDetails getGeneralDetails()
    {
    	return this.mGeneralDet;    
    }
    
    /**
     * Returns the schedule details of the request.
     * @return <code>ReqScheduleOptions</code> object.
     */
    public ReqScheduleOptions getScheduleOptions()
    {
        return this.mScheduleDet;
    }

    /**
     * Returns the related notify options for this request.
     * @return <code>ReqNotifyOptionsList</code> object.
     */
    public ReqNotifyOptionsList getNotifyOptions()
    {
        return this.mNotifyList;
    }

    /**
     * Returns the print options for this request.  The returning
     * object will maintain the list of printers the request has
     *
     * @return <code>RequestPrintOptions</code> object.
     */
    public RequestPrintOptions getPrintOptions()
    {  
    	return mPrintInfo;
    }
    
    /**
     * Sets the request priority.
     * @param priority Request priority.
     * @exception ReqDetailException 
     */
    public void setPriority(int priority) throws ReqDetailException
    {
        this.mScheduleDet.setPriority(priority);
    }

    /**
     * Sets receiver and issuer information for the notify options.
     * @param notifyOpts <code>ReqNotifyOptionsList</code> Notification list.
     * @exception ReqDetailException 
     */
    public void setNotifyOptions(ReqNotifyOptionsList notifyOpts) throws ReqDetailException
    {
        // The list is stored by reference as given. Null is accepted and would fail later in
        // modifyDatabase or debugPrint.
        this.mNotifyList=notifyOpts;
    }


    /**
     * Sets printer information for the request.
     * @param pInfo request option object.
     * @exception ReqDetailException 
     */
    public void setRequestPrintOptions(RequestPrintOptions pInfo) throws ReqDetailException
    {
        // The object is stored by reference as given. Null is accepted and would fail later in
        // modifyDatabase, modifyOptions or debugPrint.
        this.mPrintInfo = pInfo;
    }
 

   /**
     * Deletes all records for a request.
     */
    private void deleteAllEntries(String req, Connection dbCon) throws ReqDetailException
    {
        // Deletes every row of the request in the chosen table, whatever its action_type.
        // modifyDatabase then lets the notify and print lists insert their rows again.
        String sql = "";

        if (req.equalsIgnoreCase("B"))
        {
            sql =
            "DELETE FROM fnd_run_req_pp_actions " +
            "WHERE concurrent_request_id = :1";
        }
        else
        {
            sql =
            "DELETE FROM fnd_conc_pp_actions " +
            "WHERE concurrent_request_id = :1";
        }
        
        try
        {
            
            PreparedStatement pst = dbCon.prepareStatement(sql);
            pst.setInt(1, this.mRequestID);
            pst.execute();
            pst.close();
        }
        catch (SQLException e)
        {
	    String errStr = SQLExceptionFormat.formatMessage(e);
            throw new ReqDetailException(errStr);
        }
    }

    /**
     * Updates the priority and print style of the request record so that it
     * matches this object.  This method assumes the Transaction was set up at the
     * beginning of the concurrent request form.
     */
    public void modifyOptions(Connection dbCon) throws ReqDetailException
    {
        // Only priority and print_style are changed, together with the update audit columns. Bind
        // positions 1 to 6 follow the order of the placeholders.
        String sql = "UPDATE fnd_concurrent_requests SET priority = :1, print_style = :2, last_update_date = :3, last_updated_by = :4, last_update_login = :5 WHERE request_id = :6";

            //Get the current date and time.
            Date dummyDate         = new Date();
            
            //Set up the setters and getters with the necessary attributes.
            CreateLog createRecord = new CreateLog(dummyDate, 0);
            UpdateLog updateRecord = new UpdateLog(dummyDate, 0);
            
            long tempDate          = createRecord.getCreatedOn().getTime();
            java.sql.Date createOn = new java.sql.Date(tempDate);
            int createBy           = createRecord.getCreatedBy();

            tempDate               = updateRecord.getUpdatedOn().getTime();
            java.sql.Date updateOn = new java.sql.Date(tempDate);
            int updateBy           = updateRecord.getUpdatedBy();
            int updateLogin        = updateRecord.getUpdateLogin();

            // A schedule object from the no-argument or ID-only constructor still holds -1 here,
            // and that value is written as is.
            int priority	   = this.mScheduleDet.getPriority();

            String printStyle      = this.mPrintInfo.getPrintStyleHidden();
            
            try
            {
                PreparedStatement pst = dbCon.prepareStatement(sql);

                pst.setInt(1, priority);
                pst.setString(2, printStyle);
                pst.setDate(3, updateOn);
                pst.setInt(4, updateBy);
                pst.setInt(5, updateLogin);
                pst.setInt(6, this.mRequestID);
                pst.execute();
                pst.close();
            }
            catch (SQLException e)
            {
                String errStr = SQLExceptionFormat.formatMessage(e);
                throw new ReqDetailException(errStr);
            }
    }

    /**
     * Modified the database record so that it matches this object and commits.
     * This method assumes the Transaction was set up at the
     * beginning of the concurrent request form.
     */
    public void modifyDatabase(Connection dbCon) throws ReqDetailException
    {
            // The order is delete, notify inserts, print inserts, request update, then commit. All
            // of it is one transaction, so an exception before the commit leaves every step
            // uncommitted for cancelForModify to roll back.
            String req = this.mGeneralDet.getRequestType();
            this.deleteAllEntries(req, dbCon);
            try
            {
               // Notify errors are converted here. Print errors are already ReqDetailException and
               // pass through unchanged.
               this.mNotifyList.modifyDatabase(req, dbCon);
               this.mPrintInfo.modifyDatabase(req,dbCon);
            }
            catch(ReqNotifyOptionException r)
            {
		throw new ReqDetailException(r.getMessage());
            }
            // Runs after the inserts so the priority and style change lands in the same commit.
            this.modifyOptions(dbCon);
            
            try
            {
                // With auto-commit off, the delete, inserts and update become visible to other
                // sessions together at this point.
                dbCon.commit();
            }
            catch (SQLException e)
            {
	    	String errStr = SQLExceptionFormat.formatMessage(e);
            	throw new ReqDetailException(errStr);
            }
    }

    /**
     * This method rolls back the current transaction.  This method
     * assumes the database records were locked at the beginning of the
     * concurrent request form and this function is being called as a result
     * the form was cancelled.  This would prevent any updates being sent to
     * the database, and thus avoid any concurrency conflict.
     */
    public void cancelForModify(Connection dbCon) throws ReqDetailException
    {
        // Discards all uncommitted work on this connection and releases the row lock taken by
        // getDetails(true, ...).
        try
        {
            //Roll back the transaction. The key here is that
            //we will not be sending anything back to the database, thus
            //assuring no conflicts.
            dbCon.rollback();

        }
        catch (SQLException e2)
        {
	    String errStr = SQLExceptionFormat.formatMessage(e2);
            throw new ReqDetailException(errStr);
        }
    }


    /**
     * Retrieves all the information from the database and populates this
     * object with those values.
     * The blocking parameter indicates the "SELECT FOR UPDATE" query.
     */
    public void getDetails(boolean blocking, Connection dbCon) throws ReqDetailException
    {
        // The (+) outer joins keep requests without a release class, with their schedule columns
        // null. The schedule description is taken in the session language.
        String sql = 
            "SELECT R.request_id, " +
            "R.phase_code, " +
            "R.status_code, " +
            "R.priority, " +
            "R.request_date, " +
            "R.requested_start_date, " +
            "R.hold_flag, " +
            "R.parent_request_id, " +
            "CP.concurrent_program_name, " +
            "CP.enabled_flag, " +
            "DECODE(R.description, NULL, " +
                    "CP.user_concurrent_program_name, " +
		    "R.description||'('||CP.user_concurrent_program_name||')')Program, " +
            "R.completion_text, " +
            "R.program_application_id," +
            "R.concurrent_program_id, " +
            "R.argument_text, " +
            "R.actual_completion_date, " +
            "R.nls_language, " +
            "R.actual_start_date, " +
            "U.user_name, " +
            "CP.printer_name, " +
            "R.print_style, " +
            "CB.APPLICATION_ID SCH_APP_ID, " +
            "CB.RELEASE_CLASS_ID SCH_ID, " +
            "CB.RELEASE_CLASS_NAME SCH_NAME, " +
            "CT.DESCRIPTION SCH_DESCRIPTION, " +
            "CB.DATE1 SCH_DATE1, " +
            "CB.DATE2 SCH_DATE2, " +
            "CB.CLASS_TYPE SCH_TYPE, " +
            "CB.CLASS_INFO SCH_CURR_VALUES, " +
            "CB.OWNER_REQ_ID SCH_OWNER_REQ_ID, " +
            "R.request_type, " +
            " R.queue_app_id, " +
            " R.queue_id " +
	    " FROM fnd_concurrent_programs_vl CP, fnd_user U, fnd_concurrent_requests R, FND_CONC_RELEASE_CLASSES CB, FND_CONC_RELEASE_CLASSES_TL CT " +
	    " WHERE CP.application_id = R.program_application_id " +
	    "AND CP.concurrent_program_id= R.concurrent_program_id " +
	    "AND U.user_id = R.requested_by " +
            "AND R.request_id =:1 " +
            " AND R.RELEASE_CLASS_ID = CB.RELEASE_CLASS_ID(+) " +
            "AND R.RELEASE_CLASS_APP_ID = CB.APPLICATION_ID(+) " +
            "AND R.RELEASE_CLASS_ID = CT.RELEASE_CLASS_ID(+) " +
            "AND R.RELEASE_CLASS_APP_ID = CT.APPLICATION_ID(+) " +
            "AND CT.LANGUAGE(+) = USERENV('LANG')";

        // NOWAIT makes the query fail at once with SQLException when another session holds the
        // lock, instead of waiting. The lock then lasts until commit or rollback.
        String temp = " FOR UPDATE OF R.priority, R.printer, " +
                      " R.notify_on_pp_error NOWAIT";

        if (blocking)
        {
            sql += temp;
        }        

        Time protoTime   = null;
        java.sql.Date protoDate = null;

        try
        {
            
            PreparedStatement pst = dbCon.prepareStatement(sql);
            pst.setInt(1, this.mRequestID);


            ResultSet rs = pst.executeQuery();
            
            // When no row matches, nothing is changed and no error is raised; the parts keep their
            // previous values.
            if (rs.next())
            {

                //Parse out the data.

                int reqID                    = rs.getInt(1);
                String phase                 = rs.getString(2);
                String status                = rs.getString(3);
                int priority                 = rs.getInt(4);
                protoTime                    = rs.getTime(5);
                // The same column is read as a Time and as a Date, and the two are merged by
                // DateFormatUtil.formatDate.
                protoDate                    = rs.getDate(5);
                
                // A null request date becomes the current time, not null, unlike the completion
                // and start dates below.
                Date requestedOn = new Date();

                //Make sure to take into account the possibility that the date was null.
                if (protoTime != null && protoDate != null)
                {
                requestedOn = DateFormatUtil.formatDate(protoDate, protoTime);
                }
                
                protoTime                   = rs.getTime(6);
                protoDate                   = rs.getDate(6);

                //Raw requested start values are passed on to the general details.
                Time requestedStartTime     = protoTime;
                // Passed on unmerged and possibly null.
                java.sql.Date requestedStartDate = protoDate;
                
                // A null requested start also becomes the current time in the schedule options.
                Date requestedStart = new Date();

                //Make sure to take into account the possibility that the date was null.
                if (protoTime != null && protoDate != null)
                {
                requestedStart = DateFormatUtil.formatDate(protoDate, protoTime);
                }
                
                String onHold                = rs.getString(7);
                int parentID             = rs.getInt(8);
                // getInt returns 0 for NULL, so wasNull is needed to tell "no parent" apart; it is
                // recorded as -1.
                if(rs.wasNull())
                { 
                        parentID          = -1;
                }
                String prefix                = rs.getString(9);
                String enabled               = rs.getString(10);
                String program               = rs.getString(11);
                String completion            = rs.getString(12);
                int appID                    = rs.getInt(13);
                int programID                = rs.getInt(14);
                String arguments             = rs.getString(15);
                
                protoTime                   = rs.getTime(16);
                protoDate                   = rs.getDate(16);
                
                Date completedOn = new Date();

                //Make sure to take into account the possibility that the date was null.
                if (protoTime != null && protoDate != null)
                {
                completedOn = DateFormatUtil.formatDate(protoDate, protoTime);
                }
                else
                { 
                    // A missing completion date stays null.
                    completedOn = null;
                }

                String language              = rs.getString(17);
                
                protoTime                   = rs.getTime(18);
                protoDate                   = rs.getDate(18);
                
                Date startedOn = new Date();

                //Make sure to take into account the possibility that the date was null.
                if (protoTime != null && protoDate != null)
                {
                startedOn = DateFormatUtil.formatDate(protoDate, protoTime);
                }
                else
                {
                    startedOn = null;
                }
                
                String user                  = rs.getString(19);
		String printer		= "";
		// The style comes from the request, while the printer comes from the program definition.
		String style		= rs.getString(21);
                    	
			printer		= rs.getString(20);
                
				//Parse Schedule Data
				int schedAppID = rs.getInt(22);
				int schedID = rs.getInt(23);
				String schedName = rs.getString(24);
				String schedDescription = rs.getString(25);
            
				protoTime                   = rs.getTime(26);
				protoDate                   = rs.getDate(26);
                
				Date schedDate1 = new Date();

				//Make sure to take into account the possibility that the date was null.
				if (protoTime != null && protoDate != null)
				{
					schedDate1 = DateFormatUtil.formatDate(protoDate, protoTime);
				}
	    		
                protoTime                   = rs.getTime(27);
                protoDate                   = rs.getDate(27);
    
				Date schedDate2 = new Date();

				//Make sure to take into account the possibility that the date was null.
				if (protoTime != null && protoDate != null)
				{
					schedDate2 = DateFormatUtil.formatDate(protoDate, protoTime);
				}			
				
				String schedType = rs.getString(28);
	    		String schedCurrentValue = rs.getString(29);
	    		int schedOwnerReqID = rs.getInt(30);
				String type = rs.getString(31);
            	int		  queueAppID = rs.getInt(32);    
	    		int 	  queueID = rs.getInt(33);

	    		if (type == null)
	    		{
				type = " ";
	    		}	    		    
            		
                
                // Built from the merged dates, except the requested start, which is passed as raw
                // date and time.
                this.mGeneralDet = new ReqGeneralDetails(reqID, program,
                        requestedOn, startedOn, completedOn, requestedStartDate, requestedStartTime,
                        arguments, phase, status, completion, language, user,
                        enabled, programID, appID, type, onHold, dbCon);
                        
                //Create the schedule options.
		this.mScheduleDet = new ReqScheduleOptions(reqID, priority,
							requestedStart, schedDescription,
							schedAppID, schedID,
							schedName, schedType,
							schedCurrentValue);
                        
                //Now, retrieve the NotifyList and the print options
                this.mNotifyList = new ReqNotifyOptionsList(reqID, type, dbCon);
                // The print options load their own list from the request type, style and printer.
                this.mPrintInfo = new RequestPrintOptions(reqID, style, printer, type, dbCon);
            }
            
            // Close the Statements
           rs.close();
           pst.close();
        }
        catch (SQLException e)
        {
	    Logger.print_stack_trace(e);
	    // The stack trace is logged here because only the message survives in ReqDetailException.
	    String errStr = SQLExceptionFormat.formatMessage(e);
            throw new ReqDetailException(errStr);
        }
        catch (ReqNotifyOptionException q)
        {
	    Logger.print_stack_trace(q);
	    throw new ReqDetailException(q.getMessage());
        }
	  
	catch (ReqPrintOptionsException p)
        {
		Logger.print_stack_trace(p);
	    	throw new ReqDetailException(p.getMessage());
        }
    }
    
    public void debugPrint()
    {
       // Every part must be non-null, which holds unless a setter stored null.
       this.mGeneralDet.debugPrint();
       this.mScheduleDet.debugPrint();
       this.mNotifyList.debugPrint();
       this.mPrintInfo.debugPrint();
    }
        
         /**
         * main.
     * Dummy main for testing Request Detail explicitly using
     * a DB connection
	 */
	public static void main(String[] argv)
	{	
		// Test entry point: opens a thin JDBC connection, loads one request without locking, and
		// prints it.
		String conStr="jdbc:oracle:thin:@dbhost.example:1521:dom1151";
		Connection dbCon = null;
		try
		{
			Class.forName("oracle.jdbc.OracleDriver");
		}
		catch(java.lang.ClassNotFoundException ce)
		{
			// A missing driver is only logged. getConnection then fails with SQLException, which
			// is caught below.
			Logger.print_stack_trace(ce);
		}
		try
		{
			dbCon = DriverManager.getConnection(conStr, "apps", "<password>");
			RequestDetail rd = new RequestDetail(1307808);
			if (dbCon == null)
			{
				Logger.systemOutPrintln("Null Connection");
			}
			try
			{
				// Non-blocking read, so no row lock is taken and none needs releasing.
				rd.getDetails(false, dbCon);
			}
			catch (ReqDetailException re)
			{
				Logger.print_stack_trace(re);
			}
			rd.debugPrint();
		}
		catch (SQLException ce2)
		{
			Logger.print_stack_trace(ce2);
		}
	}
}
