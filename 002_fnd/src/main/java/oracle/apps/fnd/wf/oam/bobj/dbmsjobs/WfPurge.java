package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * A database job that runs WF_PURGE.TOTAL or WF_PURGE.TOTALPERM, with the item type, item key, end
 * date and commit flag written into its what text as literal arguments.
 */
public class WfPurge extends WfJob
{
    // constants/enums/vars
    public static final String RCS_ID =
        "$Header: WfPurge.java 120.3 2005/10/23 21:34:45 devuser noship $";

    private String  mPersType;
    private String  mItemType;
    private String  mItemKey;
    private Date    mEndDate;
    private boolean mCommit = false;

    /**
     * Persistence types; any value other than PERM is stored as TEMP.
     */
    private static final String TEMP = "TEMP";
    private static final String PERM = "PERM";

    // constructors
    public WfPurge()
    {
        super();

        mWhat = "WF_PURGE.TOTAL";
    }

    public WfPurge(int jobNum, String interval)
    {
        super(jobNum, interval, "WF_PURGE.TOTAL");
    }

    public WfPurge(int jobNum, Date nextDate, WfJobInterval interval,
                        String persType, String itemType, String itemKey,
                        Date endDate, boolean commit)
    {
        super(nextDate, interval);
        this.mJobNum = jobNum;

        // Goes through the setter so that mWhat matches the persistence type.
        setPersType(persType);

        this.mItemType = itemType;
        this.mItemKey = itemKey;
        this.mEndDate = endDate;
        this.mCommit = commit;
    }

    // Access methods
    public String getPersType()
    {
        return mPersType;
    }

    public String getItemType()
    {
        return mItemType;
    }

    public String getItemKey()
    {
        return mItemKey;
    }

    public Date getEndDate()
    {
        return mEndDate;
    }

    public boolean getCommit()
    {
        return mCommit;
    }

    // Set methods
    public void setPersType(String persType)
    {
        // A null or empty type falls back to TEMP and WF_PURGE.TOTAL.
        if (JavaUtil.isNullOrEmpty(persType))
        {
                mPersType = TEMP;
                mWhat = "WF_PURGE.TOTAL";
        }
        else
        {
            // The comparison is case-sensitive, so "perm" selects TEMP and WF_PURGE.TOTAL.
            if (persType.equals(PERM))
            {
                mPersType = PERM;
                mWhat = "WF_PURGE.TOTALPERM";
            }
            else
            {
                mPersType = TEMP;
                mWhat = "WF_PURGE.TOTAL";
            }
        }
    }

    public void setItemType(String itemType)
    {
        mItemType = itemType;
    }

    public void setItemKey(String itemKey)
    {
        mItemKey = itemKey;
    }

    public void setEndDate(Date endDate)
    {
        mEndDate = endDate;
    }

    public void setCommit(boolean commit)
    {
        mCommit = commit;
    }

    //////////////////////////////////////////////////////////////////////////
    // Validation methods
    public void validateWhat()
        throws WfInvalidJobException
    {
        // "What" must be one of the supported purge procedures

        if ((mWhat == null) ||
                (!mWhat.equals("WF_PURGE.TOTAL") &&
                    !mWhat.equals("WF_PURGE.TOTALPERM")))
        {
            throw new WfInvalidJobException(getTranslatedMessage("INVALID_WORKFLOW_PURGE"));
        }
    }

   /**
    * Performs item database validation
    * @param conn The database connection
    * @exception WfInvalidJobException This exception is thrown if the item type is invalid
    */
    public void validateItemType(Connection conn)
        throws WfInvalidJobException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            if (!JavaUtil.isNullOrEmpty(mItemType))
            {
                // Item type is not null, check if the item type is valid
                String it = mItemType.toUpperCase();

                // Both sides are upper-cased, so the existence check ignores case; an empty item
                // type skips the query and passes.
                stmt = conn.prepareStatement("SELECT name, display_name " +
                        "FROM wf_item_types_vl " +
                        "WHERE upper(name) = :1 " +
                        " ORDER BY name");

                stmt.setString(1, it);

                rs = stmt.executeQuery();

                if (!rs.next())
                {
                    // Item type does not exist
                    throw new WfInvalidJobException(getTranslatedMessage("INVALID_ITEM_TYPE"));
                }
            }
        }
        catch (SQLException sqle)
        {
            Logger.println(sqle, 1);

            // Wrap up SQLException with non-UI exception
            throw new WfInvalidJobException(getTranslatedMessage("ITEM_TYPE_VAL_FAIL") + ": " + sqle.getMessage());
        }
        finally
        {
            // Close the database resources
            try
            {
                if (rs != null)
                    rs.close();

                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException sqle)
            {
                Logger.println(sqle, 1);

                // Wrap up SQLException with non-UI exception
                throw new WfInvalidJobException(getTranslatedMessage("ITEM_TYPE_VAL_FAIL") + ": " + sqle.getMessage());
            }
        }
    }

   /**
    * Performs job validation
    * @param conn The database connection
    * @exception WfInvalidJobException This exception is thrown if the job is invalid
    */
    public void validate(Connection conn)
        throws WfInvalidJobException
    {
        // validateWhat runs first, so a bad procedure name is reported without touching the
        // database.
        validateWhat();
        validateItemType(conn);
        validateJobInterval();
    }

   /**
    * @return Returns the sql for submitting a new purge job
    */
    protected String getSqlForSubmitNew()
    {
        // The interval is passed as to_date(null) rather than a plain null
        return
            "begin " +
                "DBMS_JOB.Submit(" +
                    "job=> :1, " +
                    "what=> :2," +
                    "next_date=>nvl(to_date(:3, :4), sysdate), " +
                    "interval=>to_date(null) " +
                "); " +
            "end;" ;
    }

   /**
    * @return Returns the sql for editing the 'what' of a job
    */
    protected String getSqlForWhat()
    {
        return
            "begin " +
                "DBMS_JOB.What(:1, :2); " +
            "end;";
    }

   /**
    * @return Returns the string for the edit what fields
    */
    protected String getStringForWhat()
    {
        String wfItemType;

        // Single quotes are doubled so the values stay PL/SQL string literals
        if( JavaUtil.isNullOrEmpty(mItemType) )
            wfItemType = "null";
        else
            wfItemType = "'"+ mItemType.replace("'", "''") +"'";

        String wfItemKey;

        if( JavaUtil.isNullOrEmpty(mItemKey) )
            wfItemKey = "null";
        else
            wfItemKey = "'"+ mItemKey.replace("'", "''") +"'";

        String wfEndDate = null;

        if(mEndDate == null)
        {
            // SYSDATE is written into the job text, so it is evaluated each time the job runs, not
            // when it is submitted.
            wfEndDate = "SYSDATE";
        }
        else
        {
            String nextDateStr =
                getStrDateTime(mEndDate, mLocale);

            // Uses the same format mask that dbmsjobSubmit binds for the next date.
            wfEndDate =
                "to_date('" + nextDateStr
                + "','" + "MM/DD/YYYY HH24:MI:SS"
                + "')";
        }

        String strCommit;

        if( mCommit )
            strCommit = "true";
        else
            strCommit = "false";

        // With item type ABC, item key O'K, no end date and commit on, this gives
        // WF_PURGE.TOTAL('ABC','O''K',SYSDATE,true);
        return mWhat +
            "(" +
                wfItemType +
                "," +
                wfItemKey +
                "," +
                wfEndDate +
                "," +
                strCommit +
            ");";
    }

   /**
    * @param conn The db connection
    * @param stmt The statement
    * @exception SQLException This is thrown if the sql statement was not successful
    */
    protected void dbmsjobSubmit(Connection conn,
                        CallableStatement stmt)
            throws SQLException
    {
        String sql = getSqlForSubmitNew();

        try
        {
            // stmt is a local copy of the caller's argument; the caller's variable stays null, so
            // this finally block is the only place the statement is closed.
            stmt = conn.prepareCall(sql);

            // Bind Variables
            stmt.registerOutParameter(1, java.sql.Types.INTEGER);
            stmt.setString(2, getStringForWhat() );
            // A null next date binds null, and the nvl in the SQL then starts the job at sysdate.
            if (mNextDate != null)
    			stmt.setString(3, getStrDateTime(mNextDate, mLocale) );
    		else
    			stmt.setNull(3, java.sql.Types.VARCHAR);
            stmt.setString(4, "MM/DD/YYYY HH24:MI:SS");

            // Execute Statement
    		stmt.execute() ;

    		// Retrieve the Job Number created
    		mJobNum = stmt.getInt(1);
        }
        finally
        {
            try
            {
                // Close Database resources
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                Logger.println(e, 3);
            }
        }
    }

   /**
    * @param conn The db connection
    * @param stmt The statement
    * @exception SQLException This is thrown if the sql statement was not successful
    */
    protected void dbmsjobWhat(Connection conn,
                        CallableStatement stmt)
            throws SQLException
    {
        String sql = getSqlForWhat();

        try
        {
            // As in dbmsjobSubmit, the statement opened here is closed only by this method's
            // finally block.
            stmt = conn.prepareCall(sql);

            // Bind Variables
            stmt.setInt(1, mJobNum);
            stmt.setString(2, getStringForWhat() );

            // Execute Statement
    		stmt.execute() ;
        }
        finally
        {
            try
            {
                // Close Database resources
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                Logger.println(e, 3);
            }
        }
    }

    // Database procedures
   /**
    * Initializes job with data from database
    * @param conn The db connection
    * @exception WfJobException This exception is thrown if the job could not be
    *     initialized for editing
    */
    @Override
    public void initForEdit(Connection conn)
            throws WfJobException
    {
        // parseParameters needs a non-empty mInternalWhat, otherwise it throws WfJobException.
        super.initForEdit(conn);

        // Parse out the item_type, item_key,
        // endDate and Commit values from the
        // "what" string.

        parseParameters();
    }

   /**
    *  Parses item_type, etc. out of what string
    */
    protected void parseParameters()
        throws WfJobException
    {
        // Split out the required fields from
        // the internal_what string.

        if (JavaUtil.isNullOrEmpty(mInternalWhat))
            throw new WfJobException("Null mInternalWhat");

        // String Parsing
        String itemType = null;
        String itemKey = null;
        String endDate = null;
        Date e = null;
        String persType = null;
        boolean commit = false;

        try
        {
            String what = new String(mInternalWhat);

            // Select Perm versus temp
            if (what.indexOf(".TOTALPERM") > 0)
                persType = PERM;
            else
                persType = TEMP;

            // Takes the text between the first '(' and the last ')'; if there is no ')' this
            // throws StringIndexOutOfBoundsException, reported below as a parse error.
            String str = what.substring(
                mInternalWhat.indexOf('(') + 1, mInternalWhat.lastIndexOf(')') );

            // Tokens are counted by position: 0 item type, 1 item key, 2 end date, then the commit
            // flag at 3 or 4.
            StringTokenizer strT = new StringTokenizer(str, ",");

            int i = 0;
            boolean endDateFound = false;

            while ( strT.hasMoreTokens() )
            {
                String token = strT.nextToken().trim();

                switch (i)
                {
                    case 0:
                    {
                        // workflow item type
                        int firstQuote = token.indexOf('\'');
                        int secondQuote = token.lastIndexOf('\'');

                        // A value needs two distinct quotes; an unquoted null, or a lone quote,
                        // yields null.
                        if ( (firstQuote >= 0) && (firstQuote != secondQuote) )
                        {
                            itemType = token.substring(
                                firstQuote+1, secondQuote );
                        }
                        else
                            itemType = null;
                        break;
                    }
                    case 1:
                    {
                        // workflow item key
                        int firstQuote = token.indexOf('\'');
                        int secondQuote = token.lastIndexOf('\'');

                        if ( (firstQuote >= 0) && (firstQuote != secondQuote) )
                        {
                            itemKey = token.substring(
                                firstQuote+1, secondQuote);
                        }
                        else
                            itemKey = null;
                        break;
                    }
                    case 2:
                    {
                        // end date
                        if ( token.toUpperCase().indexOf("TO_DATE") >= 0 )
                        {
                            int firstQuote = token.indexOf('\'');

                            endDate = token.substring(
                                firstQuote+1,
                                token.indexOf('\'', firstQuote+1) );

                            // Prepare next date; Throws ParseException ...
                            e = prepareDate(endDate);

                            endDateFound = true;
                        }
                        else
                            e = null;
                        break;
                    }
                    case 3:
                    {
                        // commit (true or false) when the end date is not a TO_DATE expression
                        if (endDateFound == false)
                        {
                            if ( token.equalsIgnoreCase("true") )
                                commit = true;
                            else
                                commit = false;
                        }
                        break;
                    }
                    case 4:
                    {
                        // commit (true or false) when the TO_DATE expression took two tokens
                        if ( token.equalsIgnoreCase("true") )
                            commit = true;
                        else
                            commit = false;
                        break;
                    }
                }

                i++;
            }

            // Fields are assigned only after the whole string parses, so any exception leaves the
            // previous values in place.
            mItemType = itemType;
            mItemKey = itemKey;
            mEndDate = e;
            mPersType = persType;
            mCommit = commit;
        }
        catch (NullPointerException npe)
        {
            Logger.println(npe, 1);
            throw new WfJobException(getTranslatedMessage("WHAT_STRING_PARSE_ERROR") +
                ": " +  npe.getMessage() );
        }
        catch (StringIndexOutOfBoundsException oob)
        {
            Logger.println(oob, 1);
            throw new WfJobException(getTranslatedMessage("WHAT_STRING_PARSE_ERROR") +
                ": " +  oob.getMessage() );
        }
        catch (ParseException pe)
        {
            Logger.println(pe, 1);
            throw new WfJobException(getTranslatedMessage("WHAT_STRING_PARSE_ERROR") +
                ": " +  pe.getMessage() );
        }
    }


   /**
    * Submits the job to the database
    * @param conn The database connection
    * @exception WfJobException This exception is thrown if the job could not be
    *     successfully submitted
    * @exception WfInvalidJobException This exception is thrown if the job is invalid
    */
    public void submitJob(Connection conn)
        throws WfJobException, WfInvalidJobException
    {
        // Validate the job before submitting to DB
        validate(conn);

        // Java passes this reference by value, so the dbmsjob calls below cannot assign it and the
        // close in finally acts only if it is set in this method.
        CallableStatement stmt = null;

        boolean editWhat = false;

        try
        {
            // Turn off auto commit
            conn.setAutoCommit(false);

            // A job number of zero or less means the job is new; dbmsjobSubmit then stores the
            // number DBMS_JOB assigns.
            if (mJobNum <= 0)
            {
                // New Job
                dbmsjobSubmit(conn, stmt);
            }
            else
            {
                // Edit Job
                dbmsjobNextDate(conn, stmt);

                // Flag the What value for editing
                editWhat = true;
            }

            // Edit the what string separately
            if (editWhat)
                dbmsjobWhat(conn, stmt);

            Logger.println("Job No: " + mJobNum, 1);

            // Validate next date
            validateNextDate(conn);

            // Set the job interval
            dbmsjobInterval(conn, stmt);

            if (mNextDate == null)
            {
                // No next date was given, so run the job explicitly
                dbmsjobRun(conn, stmt);
            }

            // Commit the transaction
            conn.commit();
        }
        catch (Exception ec)
        {
            Logger.println(ec, 3);

            // Rollback database transaction
            try
            {
                // Auto commit was turned off, so the rollback undoes every DBMS_JOB change made
                // above together, and none is kept unless commit is reached.
                conn.rollback();
                Logger.println("Rolled back", 3);
            }
            catch (SQLException sqle)
            {
                // Log this error
                Logger.println("Error While trying to Rollback",
                    3);

                Logger.println(sqle, 3);
            }

            // Wrap up exception with non-UI exception
            throw new WfJobException(ec.getMessage());
        }
        finally
        {
            try
            {
                // Close Database Resources
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException sqle)
            {
                Logger.println(sqle, 3);

                // Wrap up exception with non-UI exception
                throw new WfJobException(sqle.getMessage());
            }
        }
    }

   /**
    * Calls the supers debugPrint method and then prints out its members
    */
    @Override
    public void debugPrint()
    {
        super.debugPrint();

        Logger.println("mPersType: " + mPersType, 0);
        Logger.println("mItemType: " + mItemType, 0);
        Logger.println("mItemKey: " + mItemKey, 0);

        if (mEndDate != null)
            Logger.println("mEndDate: " + mEndDate.toString(), 0);
        else
            Logger.println("mEndDate: is null", 0);

        Logger.println("mCommit: " + mCommit, 0);
    }
}
