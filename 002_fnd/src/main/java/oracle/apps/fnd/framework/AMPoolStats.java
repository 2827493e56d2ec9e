package oracle.apps.fnd.framework;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.ampool.ApplicationPool;

/**
 * Class to gather AM pool stats into FND_AM_POOL_STATS. If the system
 * property JTFDBCFILE is defined then a connection is created from that
 * DBC file. If this property is not defined then no connection will be
 * created and hence you get no perf stats.
 */
public class AMPoolStats extends StringWriter
{
    public static final String RCS_ID="$Header: AMPoolStats.java 120.2 2005/06/24 05:03:17 devuser1 noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

    private PrintWriter output    = null;

    //Whether the stats names have been collected
    private static boolean mNamesPopulated  = false;
    private static String [] mNames;

    /**
     * Three leading binds, then sysdate, then 31 numeric columns that take the 31 values parsed by
     * getStatsData. dumpPoolStats binds those values from index 4 upward, in parse order.
     */
    private static String poolStatsDML = "insert into FND_AM_POOL_STATS values("
                                             + ":1, " +  //PoolName
                                               ":2, " +  //MachineName
                                               "to_number(:3), " +  //Stats tag
                                               "sysdate, " +  // Current Time
                                               "to_number(:5),"  +//OtherStatName - 1
                                               "to_number(:6),"  +
                                               "to_number(:7),"  +
                                               "to_number(:8),"  +
                                               "to_number(:9),"  +
                                               "to_number(:10),"  +
                                               "to_number(:11),"  +
                                               "to_number(:12),"  +
                                               "to_number(:13),"  +
                                               "to_number(:14),"  +
                                               "to_number(:15),"  +
                                               "to_number(:16),"  +
                                               "to_number(:17),"  +
                                               "to_number(:18),"  +//OtherStatName - 14
                                               "to_number(:19),"  +
                                               "to_number(:20),"  +
                                               "to_number(:21),"  +
                                               "to_number(:22),"  +
                                               "to_number(:23),"  +
                                               "to_number(:24),"  +
                                               "to_number(:25),"  +
                                               "to_number(:26),"  +
                                               "to_number(:27),"  +
                                               "to_number(:28),"  +
                                               "to_number(:29),"  +
                                               "to_number(:30),"  +
                                               "to_number(:31),"  +
                                               "to_number(:32),"  +
                                               "to_number(:33),"  +
                                               "to_number(:34),"  +
                                               "to_number(:35)"   + //OtherStatName - 31
                                         ")";

    
    private static String mMachineSQL = "select machine from v$session where audsid = userenv('SESSIONID')";

    private static Connection mConn;
    private static String     mMachineName;
    
    /**
     * A connection exists only when JTFDBCFILE names a DBC file and AppsContext returns a
     * connection. Otherwise mConn and mMachineName stay null.
     */
    static
    {
      String   aJtfDbcFileName  = getStringParameter("JTFDBCFILE");

      if(aJtfDbcFileName != null)
      {
        mConn  = new AppsContext(aJtfDbcFileName).getJDBCConnection();
        if(mConn != null)
        {
          //Set the connection to autocommit mode false
          try
          {
            // With autocommit off, each stats row becomes visible only through the explicit commit
            // in dumpPoolStats.
            mConn.setAutoCommit(false);
          }
          catch(java.sql.SQLException e)
          {
            e.printStackTrace();
            if(Diagnostic.isOn())
              Diagnostic.println("perf_pool_stats: Could not get a connection");
          }
          // Looked up once per class load and reused for every row this class inserts.
          mMachineName = getMachineName();
        } // If we get a connection
        else
          if(Diagnostic.isOn())
            Diagnostic.println("perf_pool_stats: Could not get a connection");
      } // When aJtfDbcFileName is not null
    }

    /**
     * Writes one row of the pool's current statistics, tagged with statsTag. Nothing is written
     * when the pool is null, because the parsed arrays then stay null.
     */
    public static void dumpPoolStats(ApplicationPool pool, String statsTag)
    {
      Object aPoolStats[] = new Object[2];
      getStatsData(pool, aPoolStats);
      String [] aNames  =  (String[])aPoolStats[0];  // Name of the stats names
      String [] aValues =  (String[])aPoolStats[1];  // Actual values of the stats names

      if(aNames != null && aValues != null && mConn != null)
      {
        PreparedStatement ps = null;
        try
        {
          ps = mConn.prepareStatement(poolStatsDML);
          String poolName = pool.getPoolName();
          // Parse the Pool name
          int index = poolName.indexOf("apps");
          // Keeps the text after "apps" and one following separator character, e.g.
          // "db/apps_PoolA" gives "PoolA". If "apps" is absent, indexOf gives -1 and the name
          // starts at the fifth character.
          ps.setString(1, poolName.substring(index + "apps".length() + 1,
                                             poolName.length()));
          ps.setString(2, mMachineName);
          // statsTag goes through to_number in the insert, so it must be text Oracle can convert
          // to a number. Otherwise the insert fails and the failure is only logged.
          ps.setString(3, statsTag);
          
          //Now set rest of the strings from position 4
          for(int i=0; i < aValues.length; i++)
              ps.setString(i + 4, aValues[i]);
          ps.execute();
          // Required because the connection was put in manual-commit mode at class load.
          mConn.commit();
        }
        catch(java.sql.SQLException e)
        {
          e.printStackTrace();
          if(Diagnostic.isOn())
            Diagnostic.println("perf_pool_stats: Failed to insert into table");
        }
        finally
        {
          try
          {
            // Closed in finally so a failed insert does not leave the statement open.
            if(ps != null)
              ps.close();
          }
          catch(java.sql.SQLException e)
          {
            e.printStackTrace();
            if(Diagnostic.isOn())
              Diagnostic.println("perf_pool_stats: Failed to insert into table");
          }
        }
      }
    }

    /**
     * Parses the text written by dumpPoolStatistics into poolStats[0] (names) and poolStats[1]
     * (values). Each line is split at its first comma, e.g. "checkouts,12" gives name "checkouts"
     * and value "12". Lines starting with "head" are skipped, as are lines without a comma.
     * Text after the last newline is never read. A null pool leaves
     * poolStats untouched.
     */
    public static void getStatsData(ApplicationPool pool, Object [] poolStats)
    {
          if(pool == null)
            return;

          StringWriter   buf = new StringWriter(4096);
          PrintWriter    out = new PrintWriter(buf);

          pool.dumpPoolStatistics(out);           //Dump the pool stats
          StringBuffer   statBuf = buf.getBuffer();  //Get the string buffer

   
          String []  names    = null;
          // Sized for the 31 numeric columns of the insert. Fewer data lines leave trailing
          // entries null, and a 32nd would throw ArrayIndexOutOfBoundsException.
          String []  aValues  = new String[31];    //Currently 31 names

          // Reuse the names once they have been collected
          if (mNamesPopulated)
          {
            // Names are captured on the first call only and shared by later calls, so later dumps
            // are assumed to list statistics in the same order.
            names = mNames;
          }
          else
          {
            mNames = new String[31];
            names  = mNames;
          }

          String inputStat = statBuf.toString();

          int linefeedIndex   = -1;
          int linefeedIndexStart2 = 0;
          int colonIndex      = -1;
          int currIndex       = 0;

          while((linefeedIndex =
                  inputStat.indexOf("\n", linefeedIndexStart2)) != -1)
          {

            // Header lines are skipped whole and do not use up a slot.
            if(inputStat.startsWith("head", linefeedIndexStart2))
            {
              linefeedIndexStart2 = linefeedIndex + 1;
              continue;
            }

            // Lookup the first occurence of ',' from the start of the line
            colonIndex =
              inputStat.indexOf(',', linefeedIndexStart2);

            if (colonIndex == -1 || colonIndex > linefeedIndex)
            {
              //No ',' found. Ignore the line
              linefeedIndexStart2 = linefeedIndex + 1;
              continue;
            }
            else
            {
              //Found a ',' now get the string from the line start
              //to the ',' and make it the name and get the string
              //after the ',' up to the linefeed as the value
              if(!mNamesPopulated)
              {
                names[currIndex]   =
                     inputStat.substring(linefeedIndexStart2, colonIndex);
              }

              aValues[currIndex++] = inputStat.substring((colonIndex + 1),
                                                         linefeedIndex);
              linefeedIndexStart2 = linefeedIndex + 1;
            }
          } // End while indexOf("\n"
          //Now we have harversted the stats names and values

          //If it comes to this point, initialization is surely done
          mNamesPopulated = true;
          poolStats[0] = names;
          poolStats[1] = aValues;
    }

    /**
     * Returns the system property, or null when it is unset.
     */
    private static String getStringParameter( String parameterName )
    {
      String result = System.getProperty(parameterName);

      if( result == null )
      {
          if(Diagnostic.isOn())
              Diagnostic.println("perf_pool_stats: Could not  get DBC file name");
      }

      return result;
    }
    
    /**
     * Reads the machine of this session from v$session. Returns null when no row comes back or the
     * query fails. Closing the statement also closes its result set.
     */
    private static String getMachineName()
    {
      Statement stmt = null;
      String    name = null;
      
      try
      {
        stmt = mConn.createStatement();
        ResultSet rs   = stmt.executeQuery(mMachineSQL);
        if(rs.next())
          name  = rs.getString(1);
      }
      catch(java.sql.SQLException e)
      {
        e.printStackTrace();
        if(Diagnostic.isOn())
          Diagnostic.println("perf_pool_stats: Could not get machine name");
      }
      finally
      {
        try
        {
          if(stmt != null)
            stmt.close();
        }
        catch(java.sql.SQLException e)
        {
          e.printStackTrace();
          if(Diagnostic.isOn())
            Diagnostic.println("perf_pool_stats: Failed to insert into table");
        }
      }
      return name;
    }
} // End of class
