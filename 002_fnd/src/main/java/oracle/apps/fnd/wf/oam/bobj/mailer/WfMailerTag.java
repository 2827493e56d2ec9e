package oracle.apps.fnd.wf.oam.bobj.mailer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class represents a Workflow Mailer tag.
 * Objects of this class may be persisted to the database.
 *
 */

public class WfMailerTag
{
  public static final String RCS_ID = "$Header: WfMailerTag.java 120.5.12020000.2 2019/10/01 20:36:50 devuser1 ship $";

/*******************************************************************************
 * Class constants
 ******************************************************************************/

  public static final String TG_ACT_ERROR    = "ERROR";
  public static final String TG_ACT_IGNORE   = "IGNORE";
  public static final String TG_ACT_UNAVAIL  = "UNAVAIL";
  public static final String TG_ACT_UNDELVRD = "UNDELVRD";

  /**
   * Attribute codes used by WfMailerTagList for sorting. D_MIN and D_MAX bound the range it
   * accepts, so a new attribute needs D_MAX raised as well.
   */
  public static final int D_SVC_NAME = 0;
  public static final int D_TAG_ID   = 1;
  public static final int D_PATTERN  = 2;
  public static final int D_ACTION   = 3;

  public static final int D_MIN      = 0;
  public static final int D_MAX      = 3;

/*******************************************************************************
 * private class variables
 ******************************************************************************/

  private String mServiceName;
  /**
   * Stays -1 unless set. deleteTag skips any ID of zero or less, so a tag built with only a locale
   * is never deleted.
   */
  private int    mTagID  = -1;
  private String mPattern;
  private String mAction;
  private boolean mDefault = false;
  private Locale mLocale  = Locale.US; // set this to a default

/*******************************************************************************
 * Class variables
 ******************************************************************************/

  private static final String VALID         = "VALID";
  /**
   * Service name that marks a default tag. Default tags are never written by updateTag or
   * deleteTag, and isTagInDB passes this value as its probe argument.
   */
  private static final String DEFAULT_TOKEN = "-WF_DEFAULT-";

/*******************************************************************************
 * Constructors
 ******************************************************************************/

  /**
   * Construct a default WfMailerTag instance.
   *
   * @param inLocale Locale to use for mLocale
   */
  public WfMailerTag(Locale inLocale)
  {
    setLocale(inLocale);
  }

  /**
   * Construct a WfMailerTag instance with the specified values.
   *
   * @param serviceName Name of the service this tag is referring to
   * @param tagId Tag Id
   * @param pattern Pattern to use for the tag
   * @param action Action to take when tag is matched
   * @param inLocale Locale to use for mLocale
   */
  public WfMailerTag(String serviceName, int tagId, String pattern, String action, Locale inLocale)
  {
    // setServiceName also derives mDefault, so it must run for every instance built here.
    setServiceName(serviceName);
    setTagID(tagId);
    setPattern(pattern);
    setAction(action);
    setLocale(inLocale);
  }

/*******************************************************************************
 * Accessor methods
 ******************************************************************************/

  public String getServiceName()
  {
    return mServiceName;
  }

  public int getTagID()
  {
    return mTagID;
  }

  public String getPattern()
  {
    return mPattern;
  }

  public String getAction()
  {
    return mAction;
  }

  public Locale getLocale()
  {
    return mLocale;
  }

  public boolean isDefault()
  {
    return mDefault;
  }

/*******************************************************************************
 * Mutator methods
 ******************************************************************************/

  public void setServiceName(String inService)
  {
    mServiceName = inService;

    // The emptiness check keeps equals away from null. A null, empty or different name clears
    // mDefault, so the flag is recomputed on every call.
    if ( !JavaUtil.isNullOrEmpty(inService) && inService.equals(DEFAULT_TOKEN) )
    {
      mDefault = true;
    }
    else
    {
      mDefault = false;
    }
  }

  public void setTagID(int inID)
  {
    mTagID = inID;
  }

  public void setPattern(String inPatern)
  {
    mPattern = inPatern;
  }

  public void setAction(String inAct)
  {
    mAction = inAct;
  }

  public void setLocale(Locale inLocale)
  {
    mLocale = inLocale;
  }

/*******************************************************************************
 * Actual Business methods
 ******************************************************************************/

  public void updateTag(Connection inConnection)
    throws WfMailerTagException
  {
    // Prepares a statement for this one tag and closes it in finally. For many tags,
    // WfMailerTagList reuses one statement instead.
    String SQL = getSql();
    CallableStatement prepCall = null;

    try
    {
      prepCall = inConnection.prepareCall(SQL);
      updateTag(prepCall);
    }
    catch (SQLException e)
    {
      Logger.println(e, 1);
      throw new WfMailerTagException(e.getMessage());
    }
    finally // make sure we close any DB resource usage
    {
      // A failure while closing is thrown too, and it replaces any exception already leaving the
      // try block.
      try
      {
        if(prepCall != null)
          prepCall.close();
      }
      catch (SQLException e)
      {
        Logger.println(e,1);
        throw new WfMailerTagException(e.getMessage());
      }
    }
  }

  /**
   * Update this tag using the given CallableStatement.
   *
   * NOTE: does not close out the CallableStatement for re-use.
   *
   * @param inCallableStatement A prepared CallableStatement for the update sql
   */
  public void updateTag(CallableStatement inCallableStatement)
    throws SQLException, WfMailerTagException
  {
    // Checked before the default test, so an empty pattern fails even for a default tag.
    if(JavaUtil.isNullOrEmpty(getPattern()))
    {
      Logger.println("Pattern cannot be null.", 1);
      debugPrint();

      throw new WfMailerTagException("Pattern cannot be null.");
    }
    else if ( !isDefault() )
    {
      // Default tags never reach this point and return without touching the database.
      inCallableStatement.setString(1,getServiceName());
      inCallableStatement.setInt(2,getTagID());
      inCallableStatement.setString(3,getAction());
      inCallableStatement.setString(4,getPattern());
      // Parameter 5 carries the procedure's status text. Null, empty or VALID means success;
      // anything else becomes the exception message.
      inCallableStatement.registerOutParameter(5,java.sql.Types.VARCHAR);
      inCallableStatement.execute();

      String result = inCallableStatement.getString(5);

      if(!JavaUtil.isNullOrEmpty(result) && !result.equals(VALID))
        throw new WfMailerTagException(result);
    }
  }

  /*
   * ---------------------------------------------------------------------------
   */

  public void deleteTag(Connection inConnection)
    throws WfMailerTagException
  {
    String SQL = getSql();
    CallableStatement prepCall = null;

    try
    {
      prepCall = inConnection.prepareCall(SQL);
      deleteTag(prepCall);
    }
    catch (SQLException e)
    {
      Logger.println(e, 1);
      throw new WfMailerTagException(e.getMessage());
    }
    finally // make sure we close any DB resource usage
    {
      try
      {
        if(prepCall != null)
          prepCall.close();
      }
      catch (SQLException e)
      {
        Logger.println(e,1);
        throw new WfMailerTagException(e.getMessage());
      }
    }
  }

  /**
   * Delete this tag using the given CallableStatement.
   *
   * NOTE: does not close out the CallableStatement for re-use.
   *
   * @param inCallableStatement A prepared CallableStatement for the delete sql
   */
  public void deleteTag(CallableStatement inCallableStatement)
    throws SQLException, WfMailerTagException
  {
    // An ID of zero or less is logged and skipped rather than failing. That covers the initial -1
    // and the 0 that JDBC returns for a NULL ID.
    if(getTagID() > 0)
    {
      if ( !isDefault() )
      {
        inCallableStatement.setString(1,getServiceName());
        inCallableStatement.setInt(2,getTagID());
        // Same puttag call as updateTag, but action and pattern are bound as SQL NULL, so only
        // service name and ID are sent as values.
        inCallableStatement.setNull(3,Types.VARCHAR);
        inCallableStatement.setNull(4,Types.VARCHAR);
        inCallableStatement.registerOutParameter(5,java.sql.Types.VARCHAR);
        inCallableStatement.execute();

        String result = inCallableStatement.getString(5);

        if(!JavaUtil.isNullOrEmpty(result) && !result.equals(VALID))
          throw new WfMailerTagException(result);
      }
    }
    else
    {
      Logger.println("Skipping this tag as this doesn't exist so we cannot delete it.",
                     1);
      debugPrint();
    }
  }

  /*
   * ---------------------------------------------------------------------------
   */

  public void debugPrint()
  {
    Logger.println("Service Name: " + getServiceName(), 1);
    Logger.println("Tag ID: "        + getTagID(),      1);
    Logger.println("Pattern: "       + getPattern(),    1);
    Logger.println("Action: "        + getAction(),     1);
  }

  /*
   * ---------------------------------------------------------------------------
   */

  /**
   * Returns the SQL used to update or delete the mailer tag.
   */
  public static String getSql()
  {
    // Shared by update, delete and WfMailerTagList, which prepares it once and binds each tag in
    // turn.
    return ( "begin wf_mailer_parameter.puttag(:1,:2,:3,:4,:5); end;" );
  }

  /**
   * Checks for the PL-SQL call GET_MAILER_TAGS_C in the database.
   *
   * @return true if the program unit exists in the database or false otherwise.
   * @param inConnection currently active connection.
   */
  public static boolean isTagInDB(Connection inConnection)
    throws WfMailerTagException
  {
    // Starts true, and only a recognised ORA-06550 turns it false.
    boolean result = true;

    String SQLl = "begin :1 := wf_mailer_parameter.get_mailer_tags_c(:2); end;";
    ResultSet resultset = null;
    CallableStatement prepCall = null;

    try
    {
      // This is an existence probe only; the returned cursor is closed unread.
      prepCall = inConnection.prepareCall(SQLl);
      prepCall.registerOutParameter(1,oracle.jdbc.OracleTypes.CURSOR);
      prepCall.setString(2,DEFAULT_TOKEN);
      prepCall.execute();

      resultset = (ResultSet) prepCall.getObject(1);
    }
    catch (SQLException se)
    {
      Logger.println(se, 1);

      // an ORA-06550 error is taken to mean that the function is missing
      String sqlErr = se.getMessage();

      // Any other error with a non-empty message is logged and the result stays true. Only a null
      // or empty message is rethrown.
      if ( !JavaUtil.isNullOrEmpty(sqlErr) )
      {
        // Matched either by vendor error code or by the code in the message text.
        if ( ( (se.getErrorCode() == 6550)) ||
             ( sqlErr.indexOf("ORA-06550") >= 0) )
        {
          Logger.println("WF_MAILER_PARAMETER.GET_MAILER_TAGS_C does not exist", 1);
          result = false;
        }
      }
      else // nothing more to do since we don't know what we got from SQL!
      {
        throw new WfMailerTagException(sqlErr);
      }
    }
    finally // make sure we close any DB resource usage
    {
      try
      {
        if(resultset != null)
          resultset.close();

        if(prepCall != null)
          prepCall.close();
      }
      catch (SQLException e)
      {
        Logger.println(e,1);
        throw new WfMailerTagException(e.getMessage());
      }
    }

    return ( result );
  }

  public static void main(String args[])
  {
    String host = "dbhost.example";
    String port = "1523";
    String service = "oamvis";

    String connStr = "jdbc:oracle:thin:@" + host + ":" + port + ":" + service;

    Connection conn = null;

    try {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException cnfe) {
      Logger.println(cnfe, 1);
    }

    try {
      conn = DriverManager.getConnection(connStr, "apps", "<password>");

      String sname = "WFTEST";
      int tid = 12;
      Locale loc = Locale.US;

      String pat = "";
      String act = "";

      // Delete reads only service name and a positive ID, so the empty pattern and action here do
      // not matter. updateTag would reject them.
      WfMailerTag x1 = new WfMailerTag(sname, tid, pat, act, loc);
      x1.deleteTag(conn);

      conn.close();
      Logger.println("Done", 1);
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
    }
  }
}
