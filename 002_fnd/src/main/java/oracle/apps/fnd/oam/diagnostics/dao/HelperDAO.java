/*
 * Runs small lookups against the database through one connection held for the object's life: the
 * database clock, a time span between two dates, a user's name, date language and client encoding,
 * and per-user or site-wide date and numeric formats read through PL/SQL functions. Each method
 * prepares its own statement, reads the value it needs and closes its result set and statement in
 * a finally block, so methods can be called in any order on the same instance. The connection
 * itself is not closed here; whoever supplies it keeps ownership. The two date-time format methods
 * build on the date format methods by appending a fixed time mask.
 */
package oracle.apps.fnd.oam.diagnostics.dao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class HelperDAO {

  public static final String RCS_ID = "$Header: HelperDAO.java 120.15 2011/02/08 12:46:01 devone ship $";
  
  /**
   * Shared by every method; set once by a constructor and not closed by this class.
   */
  private Connection readOnlyConn = null;
  
  /**
   * The no-argument form takes its connection from ConnectionFactory.
   */
  public HelperDAO() {
    this(ConnectionFactory.getConnection());
  }

  public HelperDAO(Connection con)
  {
    readOnlyConn = con;
  }

  /**
   * Reads sysdate as a Timestamp; the result stays null if the query yields no row, and if several
   * rows came back the last one would win.
   */
  public Timestamp getCurrentTimestamp() throws SQLException
  {
    String getDateSQL = "select sysdate from dual";
    PreparedStatement pstm = null;
    ResultSet rs = null;
    Timestamp time = null;

    try
    {
    	pstm = readOnlyConn.prepareStatement(getDateSQL);
	    rs = pstm.executeQuery();

	    while(rs.next()) {
	      time = rs.getTimestamp(1);
	    }
    }
    finally {
      if (null != rs) 
        rs.close();
      if (null != pstm) 
        pstm.close();
    }
    
    return time;
  }


  /**
   * Same query as getCurrentTimestamp; the Timestamp is returned as its Date supertype, so callers
   * still get the database clock rather than the JVM clock.
   */
  public Date getCurrentTime() throws SQLException
  {
    String getDateSQL = "select sysdate from dual";
    PreparedStatement pstm = null;
    ResultSet rs = null;
    Timestamp time = null;

    try
    {
    	pstm = readOnlyConn.prepareStatement(getDateSQL);
	    rs = pstm.executeQuery();

	    while(rs.next()) {
	      time = rs.getTimestamp(1);
	    }
    }
    finally {
      if (null != rs) 
        rs.close();
      if (null != pstm) 
        pstm.close();
    }
    
    return time;
  }

  /**
   * Has the database evaluate round(end - start) on the two epoch millisecond values written into
   * the SQL as literals, and returns the result as a string; e.g. s at 1000 ms and e at 4500 ms
   * gives "3500". Both dates must be non-null because getTime is called before any query runs. An
   * empty string is returned when no row comes back.
   */
  public String getTimeDifference(Date s, Date e) throws SQLException
  {
    StringBuffer strBuff = new StringBuffer();
    String timeSpan = null;
    PreparedStatement pstm = null;
    ResultSet rs = null;
    long endTime;
    long startTime;

    endTime = e.getTime();
    startTime = s.getTime();
    strBuff.append("select round(" + endTime);
    strBuff.append("-" + startTime + ") from dual ");
    String timeSpanSQL = strBuff.toString();

    try
    {
    	pstm = readOnlyConn.prepareStatement(timeSpanSQL);
	    rs = pstm.executeQuery();
	    if(rs.next())
	    {
	      timeSpan = rs.getString(1);
	    }
	    else
	    {
	      timeSpan = "";
	    }
    }
    finally {
      if (null != rs) 
        rs.close();
      if (null != pstm) 
        pstm.close();
    }

    return timeSpan;
  }

  /**
	 * gets user name for given user id
	 * @return name of the user
	 * @throws SQLException
	 */
  public String getUserName(String id) throws SQLException {
    String userSql = "select user_name from fnd_user where user_id = :1";
    PreparedStatement pstm = null;
    ResultSet rs = null;
    String name = null;

    try {
      pstm = readOnlyConn.prepareStatement(userSql);
      pstm.setString(1, id);
      rs = pstm.executeQuery();
      // An unknown id yields an empty string rather than null.
      if(rs.next()) 
        name = rs.getString(1);
      else 
        name = "";
    } finally {
      if (null != rs) 
        rs.close();
      if (null != pstm) 
        pstm.close();
    }
    return name;
  }

  /**
   * Calls a PL/SQL function through an anonymous block with bind 1 registered as a VARCHAR output,
   * and returns whatever the function returns, including null.
   */
  public String getSiteLevelOracleDateFormat() throws SQLException
  {
    String oracleDateFmt = "DD-MON-RR";
    CallableStatement cstm = null;
    final int FORMAT = 1;

    try
    {
      cstm = readOnlyConn.prepareCall("begin :1 := JTF_DIAGNOSTIC_ADAPTUTIL.GET_SITE_DATE_FORMAT(); end;");
      cstm.registerOutParameter(FORMAT, Types.VARCHAR);
      cstm.executeQuery();
      oracleDateFmt = cstm.getString(FORMAT);
    }
    finally {
      // A failure while closing is logged and swallowed, so it cannot replace the format already
      // fetched or an error raised by the call itself.
      try 
      {
        cstm.close();
      } catch (SQLException sqle) {
        Logger.print_stack_trace(sqle); 
      }
    }

    return oracleDateFmt;
  }


  /**
   * Works like getSiteLevelOracleDateFormat, but passes the user id to the function as bind 2
   * while the result still comes back on bind 1.
   */
  public String getOracleDateFormat(int userId) throws SQLException
  {
    String oracleDateFmt = "DD-MON-RR";
    CallableStatement cstm = null;
    final int FORMAT = 1;

    try
    {
      cstm = readOnlyConn.prepareCall("begin :1 := JTF_DIAGNOSTIC_ADAPTUTIL.GET_DATE_FORMAT(:2); end;");
      cstm.setInt(2, userId);
      cstm.registerOutParameter(FORMAT, Types.VARCHAR);
      cstm.executeQuery();
      oracleDateFmt = cstm.getString(FORMAT);
    }
    finally {
      try 
      {
        cstm.close();
      } catch (SQLException sqle) {
        Logger.print_stack_trace(sqle); 
      }
    }

    return oracleDateFmt;
  }
  

  /**
   * Appends a 24-hour time mask; e.g. a user format of DD-MON-RR becomes "DD-MON-RR HH24:MI:SS". A
   * null date format would give "null HH24:MI:SS" through string concatenation.
   */
  public String getOracleDateTimeFormat(int userId) throws SQLException
  {
    String format = getOracleDateFormat(userId);
    format = format + " " + "HH24:MI:SS";
    return format;
  }
  
  public String getSiteLevelOracleDateTimeFormat() throws SQLException
  {
    String format = getSiteLevelOracleDateFormat();
    format = format + " " + "HH24:MI:SS";
    return format;
  }
  
	/**
	 * A third copy of the sysdate query, returning the Timestamp as a Date.
	 */
	public Date getCurrentDate() throws SQLException{
		String getDateSQL = "select sysdate from dual";
		PreparedStatement pstm = null;
		ResultSet rs = null;
		Timestamp time = null;
  
		try{
			pstm = readOnlyConn.prepareStatement(getDateSQL);
			rs = pstm.executeQuery();

			while(rs.next()){
			      time = rs.getTimestamp(1);
			 }
		} finally{
			if (null != rs) 
			        rs.close();
			if (null != pstm) 
		        pstm.close();
		}
		return time;
	}
	
	
	/**
	 * Returns the user's numeric characters string from a PL/SQL function; the three-character
	 * starting string is overwritten once the call succeeds, even by a null result.
	 */
	public String getNumericCharacters(int userId) throws SQLException
	{
	  String numericChar = "., ";
	  CallableStatement cstm = null;
	  final int OUT_PARAM = 1;
	  
	  try 
	  {
	    cstm = readOnlyConn.prepareCall("begin :1 := JTF_DIAGNOSTIC_ADAPTUTIL.GET_NUMERIC_CHARACTERS(:2); end;");
	    cstm.setInt(2, userId);
	    cstm.registerOutParameter(OUT_PARAM, Types.VARCHAR);
	    cstm.executeQuery();
	    numericChar = cstm.getString(OUT_PARAM);
	  }
	  finally {
	    try 
      {
        cstm.close();
      } catch (SQLException sqle) {
        Logger.print_stack_trace(sqle); 
      }
	  }
	  
	  return numericChar;
	}
	
	/**
	 * Looks up the date language for a language code, ignoring case. The inner union takes
	 * UTF8_DATE_LANGUAGE when the database character set is UTF8 or AL32UTF8 and
	 * LOCAL_DATE_LANGUAGE otherwise, and drops languages whose INSTALLED_FLAG is 'D'. Because the
	 * two branches have opposite charset conditions, only one of them contributes rows.
	 */
	public String getDateLanguage(String id) throws SQLException {
	  String dateLangSql = " SELECT NLS_DATE_LANGUAGE  FROM "
	    + "(SELECT LANGUAGE_CODE, NLS_TERRITORY,  UTF8_DATE_LANGUAGE NLS_DATE_LANGUAGE FROM FND_LANGUAGES "
	    + "      WHERE NLS_CHARSET_NAME(NLS_CHARSET_ID('CHAR_CS')) in ('UTF8', 'AL32UTF8')"
	    + "            AND INSTALLED_FLAG <>'D' "
	    + "      UNION "
	    + "      SELECT LANGUAGE_CODE, NLS_TERRITORY, LOCAL_DATE_LANGUAGE NLS_DATE_LANGUAGE"
	    + "       FROM FND_LANGUAGES "
	    + "      WHERE NLS_CHARSET_NAME(NLS_CHARSET_ID('CHAR_CS')) not in ('UTF8', 'AL32UTF8')"
	    + " AND INSTALLED_FLAG <>'D') "
	    + " WHERE upper(LANGUAGE_CODE) = upper(:1) ";
	  
	  PreparedStatement pstm = null;
    ResultSet rs = null;
    String dateLang = null;

    try {
      pstm = readOnlyConn.prepareStatement(dateLangSql);
      pstm.setString(1, id);
      rs = pstm.executeQuery();
      
      // If several rows match, the last one read is returned; no match leaves the result null.
      while(rs.next()) {
        dateLang = rs.getString(1);
      }
      
    } finally {
      if (null != rs) 
        rs.close();
      if (null != pstm) 
        pstm.close();
    }
    return dateLang;
	  
	}
	
	/**
	 * Reads the FND_NATIVE_CLIENT_ENCODING profile value for the user through
	 * FND_PROFILE.GET_SPECIFIC and passes it through NLSMapper.getCharset. Unlike the other
	 * methods it declares no SQLException: a database error is logged and an empty string is
	 * returned.
	 */
	public String getEncoding(int userId)
	{
	  CallableStatement pstmt = null;
    StringBuffer sb = new StringBuffer();
    String encoding = "";

    try {
      sb.append(" DECLARE ");
      sb.append(" l_defined boolean;");
      sb.append(" BEGIN ");
      sb.append(" FND_PROFILE.GET_SPECIFIC( ");
      sb.append(" name_z    =>  'FND_NATIVE_CLIENT_ENCODING',");
      sb.append(" user_id_z  => :1 ,");
      sb.append(" val_z      => :2 , ");
      // The defined flag stays inside the PL/SQL block; only the value at bind 2 reaches Java.
      sb.append(" defined_z  => l_defined ");
      sb.append(" );");
      sb.append(" END; ");

      pstmt = readOnlyConn.prepareCall(sb.toString());
      pstmt.setInt(1, userId);
      pstmt.registerOutParameter(2, java.sql.Types.VARCHAR);

      pstmt.execute();
      
      encoding = pstmt.getString(2);
      encoding = NLSMapper.getCharset(10, 11, encoding);
    }
    catch (SQLException ex) {
      Logger.println("Error getting users client encoding = " + ex.getMessage(), 3);
    }
    finally {
      if(pstmt != null){
        try {
          pstmt.close();
        } catch (Exception e) {
          Logger.println("Error getting users client encoding = " + e.getMessage(), 3);
        }
      }
    }

    return encoding;
	    
	}
   
}
