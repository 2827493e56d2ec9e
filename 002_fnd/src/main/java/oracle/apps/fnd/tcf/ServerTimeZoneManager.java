/*
 * Answers synchronous client requests for the client's and server's time zones, and for whether
 * time zones are enabled, by querying the database through the dispatcher's JDBC connection.
 * readSynch reads a request name and sends it down one of two paths. CTZ and STZ build a
 * SimpleTimeZone from an hz_timezones row with getTimeZone. CTZ2 and STZ2 get a zone code from
 * fnd_timezones.get_code and resolve it with TimeZone.getTimeZone. init must run before any
 * request, because it sets the dispatcher, the log and the two profile IDs that every lookup uses.
 */
package oracle.apps.fnd.tcf;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

public class ServerTimeZoneManager implements SynchronousProxy
{
  public static final String RCS_ID = "$Header: ServerTimeZoneManager.java 120.2.12020000.2 2012/07/09 07:39:53 devuser ship $";
  public static final boolean 	RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  private ServerDispatcher  m_disp;
  private AppsLog           m_log;
  private String            m_clientTimeZoneID;
  private String            m_serverTimeZoneID;
  /**
   * Null means not yet known. It is set by init when a parameter is given, or by the first
   * isTimeZoneEnabled call that succeeds. A failed query leaves it null, so the next call queries
   * again.
   */
  private Boolean           m_isTimeZoneEnabled;

  /**
   * DST rule parts written by each getTimeZone call from the row it read, and never reset. Months
   * are zero-based and times are milliseconds, as SimpleTimeZone expects.
   */
  private int startMonth;
  private int startDay;
  private int startDayOfWeek;
  private int startWeekOfMonth;
  private int startTime;

  private int endMonth;
  private int endDay;
  private int endDayOfWeek;
  private int endWeekOfMonth;
  private int endTime;

  /**
   * p_tz is a numeric timezone_id held as text. The method returns null for a null, non-numeric or
   * unknown id, and for any SQL error.
   */
  public TimeZone getTimeZone(String p_tz)
  {
	if(p_tz==null)
		return null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    TimeZone tz = null;

    int   gmtOffMillis = 0;
    boolean useDST    = false;

    try
    {
       pstmt = m_disp.getJDBCConnection(this).prepareStatement
        ("select ht.global_timezone_name, "+
               "ht.gmt_deviation_hours, "+
               "ht.daylight_savings_time_flag, "+
               "ht.begin_dst_month, "+
               "ht.begin_dst_day, "+
               "ht.begin_dst_week_of_month, "+
               "ht.begin_dst_day_of_week, "+
               "ht.begin_dst_hour, "+
               "ht.end_dst_month, "+
               "ht.end_dst_day, "+
               "ht.end_dst_week_of_month, "+
               "ht.end_dst_day_of_week, "+
               "ht.end_dst_hour " +
        "from hz_timezones ht " +
        "where ht.timezone_id = :1");
      // A non-numeric id throws NumberFormatException here, which the handler below turns into
      // null.
      pstmt.setInt(1, Integer.parseInt(p_tz));
      rs = pstmt.executeQuery();

      if( rs.next() )
      {
        rs.getString("global_timezone_name");
        // Fractional hours become milliseconds, truncated to int; for example -5.5 gives
        // -5.5*3600000 = -19800000.
        gmtOffMillis = (int)(rs.getFloat("gmt_deviation_hours") * 60 * 60 * 1000);
        useDST = rs.getString("daylight_savings_time_flag").equals ("Y");
        
		// Converts the stored 1-based month to Calendar's zero-based month; for example 3 (March)
		// becomes 2.
		startMonth = rs.getInt("begin_dst_month")-1;
		startDay = rs.getInt("begin_dst_day");
		startDayOfWeek = rs.getInt("begin_dst_day_of_week");
		startWeekOfMonth = rs.getInt("begin_dst_week_of_month");
		// For example, a begin hour of 2 becomes 7200000 ms after midnight.
		startTime = (int)(rs.getFloat("begin_dst_hour") * 60 * 60 * 1000);
		endMonth = rs.getInt("end_dst_month")-1;
		endDay = rs.getInt("end_dst_day");
		endDayOfWeek = rs.getInt("end_dst_day_of_week");
		endWeekOfMonth = rs.getInt("end_dst_week_of_month");
		endTime = (int)(rs.getFloat("end_dst_hour") * 60 * 60 * 1000);

      } else {
        if (m_log.isEnabled (AppsLog.EXCEPTION))
        {
          m_log.write (this, "Invalid client timezone parameter " + p_tz, AppsLog.EXCEPTION);
        }
        return null;
      }
    } catch (SQLException sqle) {
      if (m_log.isEnabled (AppsLog.EXCEPTION))
      {
        m_log.write (this, sqle, AppsLog.EXCEPTION);
      }
      return null;
    }catch (NumberFormatException e) {
      if (m_log.isEnabled (AppsLog.EXCEPTION))
      {
        m_log.write (this, e, AppsLog.EXCEPTION);
      }
      return null;
    } finally {
      try {
        if (pstmt != null) pstmt.close();
        if (rs != null) rs.close();
      } catch (SQLException sqle) {}
    }
		// The zone's ID is the numeric p_tz string itself, not a region name. Without DST it is a
		// fixed-offset zone.
		tz = new SimpleTimeZone(gmtOffMillis, p_tz);

		if(useDST)
		{
			// A zero day means the rule is given by week of month
			if(startDay==0)
				startDay = startWeekOfMonth;
			((SimpleTimeZone)tz).setStartRule(startMonth, startDay,
				startDayOfWeek, startTime);

			if(endDay==0)
				endDay = endWeekOfMonth;
			((SimpleTimeZone)tz).setEndRule(endMonth, endDay,
				endDayOfWeek, endTime);
		}
    return tz;
  }

  /**
   * Same lookup as getTimeZone, but resolved by name through the database function. A non-numeric
   * p_tz is not caught here, so NumberFormatException reaches the caller.
   */
  public TimeZone getTimeZone2(String p_tz)
  {
    if (m_log.isEnabled (AppsLog.STATEMENT)){
	m_log.write (this, " getTimeZone2():: --Begin with p_tz="+
                                p_tz, AppsLog.STATEMENT);
    }
    TimeZone tz = null;

    CallableStatement cstmt = null;
  	String timezoneName=null;
	
    if(p_tz==null)
	return null;
    
     try
     {
	 cstmt = (OracleCallableStatement)m_disp.getJDBCConnection(this).prepareCall(
	 "BEGIN "+
	 " :1 := fnd_timezones.get_code(:2); "+
	 "END;");
	 cstmt.setInt(2, Integer.parseInt(p_tz));
	 cstmt.registerOutParameter(1, Types.VARCHAR);

         cstmt.execute();
	 timezoneName = cstmt.getString(1);
         if (m_log.isEnabled (AppsLog.STATEMENT)){
	 	m_log.write (this, " getTimeZone2():: --timezoneName from DB ="+
                               timezoneName, AppsLog.STATEMENT);
         }
	 // A name that Java does not recognise yields a GMT zone, not null.
	 tz = TimeZone.getTimeZone(timezoneName);
     }catch (SQLException sqle)
     {
    	 if (m_log.isEnabled (AppsLog.EXCEPTION))
    	 {
    		 m_log.write (this, sqle, AppsLog.EXCEPTION);
    	 }
    	 return null;
     }finally{
	try {
         if (cstmt != null) cstmt.close();
	} catch (SQLException sqle) {}
     }     
    return tz;
  }


  /**
   * This and the three helpers below return null whenever time zones are disabled, without
   * touching the profile ID.
   */
  private TimeZone getClientTimeZone(){
    TimeZone tz = null;
    if( isTimeZoneEnabled() ) {
      tz = getTimeZone(m_clientTimeZoneID);
   }
    return tz;
  }

  private TimeZone getClientTimeZone2(){
    TimeZone tz = null;
    if( isTimeZoneEnabled() ) {
      tz = getTimeZone2(m_clientTimeZoneID);
   }
    return tz;
  }

  private TimeZone getServerTimeZone(){
    TimeZone tz = null;
    if( isTimeZoneEnabled() ) { 
      tz = getTimeZone(m_serverTimeZoneID);
    }
    return tz;
  }

  private TimeZone getServerTimeZone2(){
    TimeZone tz = null;
    if( isTimeZoneEnabled() ) { 
      tz = getTimeZone2(m_serverTimeZoneID);
    }
    return tz;
  }


  /**
   * Time zones count as enabled only when both database functions return "Y". A null connection
   * returns false without caching, so a later call can still succeed.
   */
  private boolean isTimeZoneEnabled ()
  {
    boolean status = false;
    if( m_isTimeZoneEnabled == null )
    {
      OracleCallableStatement cstmt = null;
      try
      {
        Connection connection = m_disp.getJDBCConnection(this);
 	if( connection == null ) {
          return false;
         }

        cstmt = (OracleCallableStatement)connection.prepareCall(
          "BEGIN  :1 := fnd_timezones.timezones_enabled; "+
          " :2 := fnd_date_tz.is_9i_db;" +
          "END;");
        // Each out parameter is a single-character flag.
        cstmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
        cstmt.registerOutParameter(2, Types.VARCHAR, 0, 1);
        cstmt.execute();
        String enabled = cstmt.getString(1);
        String dbEnabled = cstmt.getString(2);

        status = enabled.equals("Y") && dbEnabled.equals("Y");
        m_isTimeZoneEnabled = new Boolean(status);
      }
      catch (SQLException sqle)
      {
        if (m_log.isEnabled (AppsLog.EXCEPTION))
      	{
          m_log.write (this, sqle, AppsLog.EXCEPTION);
      	}
        status = false;
      } finally {
        try {
          if (cstmt != null) cstmt.close();
        } catch (SQLException sqle) {}
      }
    } else
        status = m_isTimeZoneEnabled.booleanValue();
    return status;
  }

  /**
   * Runs the database-side timezone initialisation under the same two "Y" checks, evaluated inside
   * PL/SQL. It returns false only for a null connection. A failure of execute propagates as
   * SQLException, while a failure to close is ignored.
   */
  static boolean initDBTimeZones (Connection conn) throws SQLException
  {
    if( conn == null ) {
       return false;
    }
    CallableStatement cstmt = null;
    try
    {
        cstmt = conn.prepareCall(
         "BEGIN "+
         " if ( fnd_timezones.timezones_enabled = 'Y' and "+
	 "      fnd_date_tz.is_9i_db = 'Y') then "+
         "   fnd_date_tz.init_timezones_for_fnd_date; "+ 
         " end if; "+
	 "END;");
	 cstmt.execute();
    } finally {
        try {
          if (cstmt != null) cstmt.close();
        } catch (SQLException sqle) {}
     }
    return true;
  }

  /**
   * The first string in msg selects the request. An unknown name returns an empty reply.
   */
  public Item readSynch(Item msg, Dispatcher disp)
  {
    String name = msg.getNextString();
    Item reply = new Item();
    if (name.equals("CTZ"))
    {
      TimeZone tz = getClientTimeZone();
      try{
        // tz may be null when time zones are disabled or the lookup failed. A serialization error
        // is only logged, and the reply goes back without the object.
        reply.addObject(tz);
      }catch(IOException e){
        if (m_log.isEnabled (AppsLog.EXCEPTION))
        {
          m_log.write (this, "Error serializing timezone object " + tz, AppsLog.EXCEPTION);
          m_log.write (this, e, AppsLog.EXCEPTION);
        }
      }
    } else if (name.equals("STZ")){
      TimeZone tz = getServerTimeZone();
      try{
        reply.addObject(tz);
      }catch(IOException e){
        if (m_log.isEnabled (AppsLog.EXCEPTION))
        {
          m_log.write (this, "Error serializing timezone object " + tz, AppsLog.EXCEPTION);
          m_log.write (this, e, AppsLog.EXCEPTION);
        }
      }
    }
    else if (name.equals("ITZ"))
    {
      reply.addBoolean(isTimeZoneEnabled());
    }
    else if (name.equals("CTZ2"))
    {
      TimeZone tz = getClientTimeZone2();
      // The client variant sends an empty string when no zone is available.
      reply.addString(tz!=null && tz.getID()!= null ? tz.getID() : "");
    }
    else if (name.equals("STZ2"))
    {
      TimeZone tz = getServerTimeZone2();
      // The server variant falls back to the JVM's default zone, so a zone ID is always sent.
      if(tz == null)
	      tz = TimeZone.getDefault();
      reply.addString(tz.getID());
    }
    return reply;
  }

  public void readItem(Item msg, Dispatcher disp)
  {
    // No client to server asynch calls for time zone
  }

  public void init(String param, Dispatcher disp)
  {
    // An optional boolean in param pre-seeds the enabled flag, which skips the database check in
    // isTimeZoneEnabled.
    Item paramMsg = new Item(param);
    if( paramMsg.hasMoreSubItems() )
      m_isTimeZoneEnabled = new Boolean(paramMsg.getNextBoolean());
    m_disp   = (ServerDispatcher)disp;
    m_log    = m_disp.getContext().getAppsLog();
    ProfileStore profile = m_disp.getContext().getProfileStore();
    m_clientTimeZoneID  = profile.getProfile("CLIENT_TIMEZONE_ID");
    m_serverTimeZoneID  = profile.getProfile("SERVER_TIMEZONE_ID");

  }

  // Get the name of the peer proxy
  public String getPeerType(){
    return "oracle.apps.fnd.tcf.ClientTimeZoneManager.java";
  }


}
