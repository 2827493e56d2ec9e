/*
 * Builds, reads back and submits a database job whose what string calls WF_ENGINE.BACKGROUND with
 * an item type, a minimum and maximum threshold and three process flags. For a new job, submitJob
 * validates the fields, and dbmsjobSubmit creates the job from getStringForWhat; the inherited
 * WfJob steps then set the next date and interval and may run the job, all committed or rolled
 * back together. For an existing job, initForEdit loads the base fields and then parseParameters
 * turns mInternalWhat back into these fields. A null item type and a threshold of -1 both stand
 * for SQL null in each direction.
 */
package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Bg Engine specific attributes. Extends WfJob class
 */
public class WfBgEngine extends WfJob
{
  public static final String RCS_ID = "$Header: WfBgEngine.java 120.1 2005/10/23 21:33:23 jdoe noship $";

  private String mItemType;
  /**
   * A value of -1 means no threshold: getStringForWhat writes any negative value as null, and
   * parseParameters turns null back into -1.
   */
  private int mMinThreshold = -1;
  private int mMaxThreshold = -1;
  private boolean mPrDeferred = false;
  private boolean mPrTimeout = false;
  private boolean mPrStuck = false;

  /**
   * default constructor, also used when creating new jobs.
   */
  public WfBgEngine()
  {
    super();
    mWhat = "WF_ENGINE.BACKGROUND";
  }

  /**
   * constructor for an existing job
   */
  public WfBgEngine(int pJobNumber, String pVersion)
  {
    super(pJobNumber, pVersion, "WF_ENGINE.BACKGROUND");
  }

  /**
   * constructor with all parameters
   */
  public WfBgEngine(int pJobNumber, String pItemType,
                    int pMinThreshold, int pMaxThreshold,
                    boolean pPrDeferred, boolean pPrTimeout,
                    boolean pPrStuck)
  {
    // This constructor has no explicit super call, so the implicit super() runs and next date,
    // interval and the other base fields keep their WfJob defaults.
    this.mJobNum      = pJobNumber;
    this.mWhat        = "WF_ENGINE.BACKGROUND";
    this.mItemType    = pItemType;
    this.mMinThreshold = pMinThreshold;
    this.mMaxThreshold = pMaxThreshold;
    this.mPrDeferred   = pPrDeferred;
    this.mPrTimeout    = pPrTimeout;
    this.mPrStuck      = pPrStuck;
  }

  //get Methods
  public String getItemType() {return mItemType;}
  public int getMinThreshold() { return mMinThreshold; }
  public int getMaxThreshold() { return mMaxThreshold; }
  public boolean getPrDeferred() { return mPrDeferred; }
  public boolean getPrStuck() { return mPrStuck; }
  public boolean getPrTimeout() { return mPrTimeout; }

  //set Methods
  public void setItemType(String pItemType){this.mItemType = pItemType;}
  public void setMinThreshold(int pMinThreshold) {this.mMinThreshold = pMinThreshold;}
  public void setMaxThreshold(int pMaxThreshold) {this.mMaxThreshold = pMaxThreshold;}
  public void setPrDeferred(boolean pPrDeferred) {this.mPrDeferred = pPrDeferred;}
  public void setPrStuck(boolean pPrStuck){this.mPrStuck = pPrStuck;}
  public void setPrTimeout(boolean pPrTimeout){this.mPrTimeout = pPrTimeout;}

  /**
   *  will check if mWhat != WF_ENGINE.BACKGROUND throws WfInvalidJobException if invalid.
   */
  public void validateWhat()
    throws WfInvalidJobException
  {
    if (mWhat == null || !mWhat.equals("WF_ENGINE.BACKGROUND"))
       throw new WfInvalidJobException(getTranslatedMessage("INVALID_BGE"));
  }// validateWhat()

  // check for valid item type
  public void validateItemType(Connection pConnection) throws WfInvalidJobException
  {
    PreparedStatement l_stmt = null;
    ResultSet l_rs = null;
    try
    {
        // A null or empty item type skips the lookup, so having no item type passes validation and
        // is written as null in the what string.
        if (!JavaUtil.isNullOrEmpty(mItemType))
        {
          // Upper-casing here and comparing against upper(name) makes the check case-insensitive;
          // mItemType itself keeps its original case.
          String l_itemType = mItemType.toUpperCase();

          // check for valid item type
          String l_query = "SELECT name, display_name FROM wf_item_types_vl WHERE upper(name) = :1  ORDER BY name";

          l_stmt = pConnection.prepareStatement(l_query);
          l_stmt.setString(1, l_itemType);
          l_rs = l_stmt.executeQuery();

          // if not valid, then throw Exception
          if (!l_rs.next())
          {
            throw new WfInvalidJobException(getTranslatedMessage("INVALID_ITEM_TYPE"));
          }
        }
    }
    catch (SQLException e)
    {
      Logger.println(e, 1);
      // A database error during the check is reported as an invalid job, with the SQL message
      // appended to the translated text.
      throw new WfInvalidJobException(getTranslatedMessage("ITEM_TYPE_VAL_FAIL") + ": " + e.getMessage());
    }
    finally
    {
      // An exception thrown from this finally block replaces any exception already leaving the try
      // block.
      try
      {
        if (l_rs != null)
          l_rs.close();
        if (l_stmt != null)
          l_stmt.close();
      }
      catch(SQLException e)
      {
        Logger.println(e, 1);
        throw new WfInvalidJobException(getTranslatedMessage("ITEM_TYPE_VAL_FAIL") + ": " + e.getMessage());
      }
    }

  }

  /**
   * will validate all fields of this Object
   */
  public void validate(Connection pConn) throws WfInvalidJobException
  {
    // The what check runs first, and item type second because it needs the connection; the first
    // failure stops validation.
    validateWhat();
    validateItemType(pConn);
    validateJobInterval();

  }

  protected String getSqlForSubmitNew()
  {
    String sql = null;
    // The job is created with a null interval; submitJob sets the real interval afterwards through
    // dbmsjobInterval, and nvl makes a null :3 fall back to sysdate.
    sql = "begin DBMS_JOB.Submit(job=> :1, what=> :2," +
        "next_date=>nvl(to_date(:3 , :4), sysdate), interval=>to_date(null) ); end;";
    return sql;
  }

  /**
   *  returns the String for the what of the job
   */
  protected String getStringForWhat()
  {
    String what = null; // to store result
    // Example: item type WFERROR, min 100, max -1, deferred true, timeout false, stuck true gives
    // WF_ENGINE.BACKGROUND('WFERROR',100,null,true,false,true); parseParameters reads the
    // arguments back in this same order.
    String l_item = (JavaUtil.isNullOrEmpty(mItemType))?"null":"'" + mItemType + "'";
    String l_min = (mMinThreshold < 0)?"null":String.valueOf(mMinThreshold);
    String l_max = (mMaxThreshold < 0)?"null":String.valueOf(mMaxThreshold);

    String l_deferred = (mPrDeferred)?"true":"false";
    String l_stuck = (mPrStuck)?"true":"false";
    String l_timeout = (mPrTimeout)?"true":"false";

    what = mWhat + "(" + l_item + "," + l_min + "," + l_max + "," + l_deferred +
                "," + l_timeout + "," + l_stuck + ");";
    return what;
  }// getStringForWhat()


  protected void dbmsjobSubmit(Connection pConnection, CallableStatement pStmt)
       throws SQLException
  {
    //get String for SQL
    String l_job = getSqlForSubmitNew();

    try
    {
        // Assigning the parameter changes only this method's copy, so the statement is closed here
        // in finally rather than by the caller.
        pStmt = pConnection.prepareCall(l_job);
        pStmt.registerOutParameter(1, java.sql.Types.INTEGER);
        pStmt.setString(2, getStringForWhat());

        // Binding SQL null lets the nvl in the block pick sysdate as the first run time.
        if (mNextDate != null)
          pStmt.setString(3, getStrDateTime(mNextDate, mLocale));
        else
          pStmt.setNull(3, java.sql.Types.VARCHAR);

        // Format mask for the to_date call applied to :3.
        pStmt.setString(4, "MM/DD/YYYY HH24:MI:SS");

        // submit DBMS_JOB
        pStmt.execute();

        // get newly created Job Id
        mJobNum = pStmt.getInt(1);

    }
    finally
    {
      try
      {
        // close prepared statement
        if (pStmt != null)
          pStmt.close();
      }
      catch(SQLException e)
      {
        Logger.println(e, 3);
      }
    }
  }// dbmsJobSubmit()

  /**
   * initForEdit() in BgEngine Class , sets all values
   */
  @Override
  public void initForEdit(Connection pConnection) throws WfJobException
  {
    //initialize jobnumber, user calendar, date/time and interval
    super.initForEdit(pConnection);
    //parse what string and set corresponding fields
    parseParameters();
  }//initForEdit()

  /**
   *  will parse the parameters of mInternalWhat which is used to store mWhat, all params, formatted
   */
  protected void parseParameters() throws WfJobException
  {
    if (JavaUtil.isNullOrEmpty(mInternalWhat))
      throw new WfJobException("Null mInternalWhat");

    String l_item_type = null;
    int l_min = -1;
    int l_max = -1;
    boolean l_deferred= false;
    boolean l_timeout= false;
    boolean l_stuck = false;

    try
    {
        String l_whatParam = new String(mInternalWhat);
        // The argument list is taken between the first '(' and the first ')'; with no ')',
        // lastIndex is -1 and substring throws StringIndexOutOfBoundsException, which is caught
        // below.
        int firstIndex = mInternalWhat.indexOf('(');
        int lastIndex = mInternalWhat.indexOf(')');

        // to hold the parameter list
        // like 'ITEMTYPE', null, null, true, true, false
        String l_paramList = l_whatParam.substring(firstIndex + 1, lastIndex);

        // use tokenizer to separate the parameters
        StringTokenizer l_tokenParam = new StringTokenizer(l_paramList, ",");

        // i is the argument position. Tokens past the sixth are ignored, and missing ones leave
        // the defaults above. StringTokenizer skips empty fields, so only non-empty tokens count
        // as positions.
        int i = 0;
        while(l_tokenParam.hasMoreTokens())
        {
          String l_nextToken = l_tokenParam.nextToken().trim();

          // pass token to respective parameter for parsing
          switch(i)
          {
            case 0:
              // Example: 'WFERROR' yields WFERROR. The token null has no quote, so the item type
              // stays null, and a single quote gives firstIndex == lastIndex, which also yields
              // null.
              firstIndex = l_nextToken.indexOf('\'');
              lastIndex = l_nextToken.lastIndexOf('\'');
              if (firstIndex < 0 || firstIndex == lastIndex)
                  l_item_type = null;
              else
                  l_item_type = l_nextToken.substring(firstIndex + 1, lastIndex);

              break;
            case 1:
              // The word null in any case leaves -1; any other text must be an integer, or
              // NumberFormatException ends parsing.
              if (!l_nextToken.equalsIgnoreCase("null"))
                 l_min = Integer.parseInt(l_nextToken);
              break;
            case 2:
              if (!l_nextToken.equalsIgnoreCase("null"))
                l_max = Integer.parseInt(l_nextToken);
              break;
            case 3:
              // Only the word true, in any case, sets the flag; any other token clears it.
              if (l_nextToken.equalsIgnoreCase("true"))
                l_deferred = true;
              else
                l_deferred = false;
              break;
            case 4:
              if (l_nextToken.equalsIgnoreCase("true"))
                l_timeout = true;
              else
                l_timeout = false;
              break;
            case 5:
              if (l_nextToken.equalsIgnoreCase("true"))
                l_stuck = true;
              else
                l_stuck = false;
              break;
          }
          i++;
        }

        // now set all above parsed fields
        this.mItemType = l_item_type;

        this.mMinThreshold = l_min;

        this.mMaxThreshold = l_max;

        this.mPrDeferred = l_deferred;

        this.mPrTimeout = l_timeout;

        this.mPrStuck = l_stuck;

    }
    catch (NullPointerException e)
    {
      // Each of the three parse failures is logged and rethrown as WfJobException.
      Logger.println(e, 1);
      throw new WfJobException(getTranslatedMessage("WHAT_STRING_PARSE_ERROR: " + e.getMessage()));
    }
    catch(StringIndexOutOfBoundsException e)
    {
      Logger.println(e, 1);
      throw new WfJobException(getTranslatedMessage("WHAT_STRING_PARSE_ERROR: " + e.getMessage()));
    }
    catch (java.lang.NumberFormatException e)
    {
      Logger.println(e, 1);
      throw new WfJobException(getTranslatedMessage("WHAT_STRING_PARSE_ERROR: " + e.getMessage()));
    }
  }//parse()

  /**
   * called for submitting the Job
   */
  public void submitJob(Connection pConnection) throws WfJobException, WfInvalidJobException
  {
    //validate
    validate(pConnection);

    // validate ran before this try, so a WfInvalidJobException reaches the caller without touching
    // the connection. The helpers assign their own copy of this variable, so it stays null here.
    CallableStatement l_callStmt = null;
    try
    {
      //set autocommit to false
      pConnection.setAutoCommit(false);

      // A job number of zero or less means there is no database job yet: dbmsjobSubmit creates one
      // and stores its number in mJobNum. Otherwise only the next date of the existing job is
      // changed.
      if (mJobNum <= 0)
        dbmsjobSubmit(pConnection, l_callStmt);
      else
        dbmsjobNextDate(pConnection, l_callStmt);

      Logger.println("Job No: " + mJobNum, 0);

      //validate and reset if invalid user next_date
      validateNextDate(pConnection);

      //always change interval
      dbmsjobInterval(pConnection, l_callStmt);

      // if next_date is not set, then execute run Job
      if (mNextDate == null)
        dbmsjobRun(pConnection, l_callStmt);

      //commit
      pConnection.commit();
    }
    catch (Exception exception)
    {

      Logger.println(exception, 3);

      //rollback
      try
      {
        // Rollback undoes the submit, next-date, interval and run steps together. A rollback
        // failure is only logged, and the original exception is still wrapped and thrown below.
        pConnection.rollback();
        Logger.println("Rolled back", 3);
      }
      catch (SQLException excRollback)
      {
        Logger.println("Error While trying to Rollback", 3);
        Logger.println(excRollback, 3);
      }
      throw new WfJobException(exception.getMessage());

    } finally
    {
      try
      {
              //close callable statement
              if (l_callStmt != null)
                l_callStmt.close();
      }
      catch(SQLException e)
      {
        Logger.println(e, 3);
        // Unlike the close in dbmsjobSubmit, a close failure here is rethrown, replacing any
        // exception from the catch block.
        throw new WfJobException(e.getMessage());
      }
    }
  }//submitJob()

  @Override
  public void debugPrint()
  {
    super.debugPrint();
    // Logged at level 0 after the base job fields, in the same order as the fields are declared.
    Logger.println("mItemType: " + mItemType, 0);
    Logger.println("mMinThreshold: " + mMinThreshold, 0);
    Logger.println("mMaxThreshold: " + mMaxThreshold, 0);
    Logger.println("mPrDeferred: " + mPrDeferred, 0);
    Logger.println("mPrTimeout: " + mPrTimeout, 0);
    Logger.println("mPrStuck: " + mPrStuck, 0);
  }
}
