/*
 * Counts running concurrent requests with status R, both as a total and split into three run-time
 * buckets. retrieveTotalRunningReqData sets the value for getTotalCount. retrieveData fills
 * getData with up to three RunDurationData entries in this order: under ten minutes, ten to sixty,
 * over sixty. The two methods are independent and may run in either order.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class RunningReq 
{

   public static final String RCS_ID = "$Header: RunningReq.java 120.0 2005/05/07 10:20:47 appldev noship $";

   int mTotalCount;

   /**
    * Replaced by each retrieveData call, so a Vector returned earlier keeps its old entries.
    */
   Vector mData = null;

   String mQueryString = null;

   public RunningReq()
   {       
      mData = new Vector();
      mTotalCount = 0;
   }
   
   public RunningReq(String query)
   {
      mData = new Vector();
      mTotalCount = 0;
      mQueryString = query;
   }
   
   public Vector getData()
   {
      return mData;
   }

   public int getTotalCount()
   {
      return mTotalCount;
   }

   public void retrieveTotalRunningReqData(Connection conn)
   {
      String qStr = " SELECT count(*) "+
                        "FROM fnd_concurrent_requests " +
                        "WHERE status_code in ('R')";

      Statement st = null;
      ResultSet rs = null;

      try
      {
         st = conn.createStatement();
         rs = st.executeQuery(qStr);

         // count(*) with no grouping returns exactly one row; on failure mTotalCount keeps its
         // previous value.
         while(rs.next())
         {
            mTotalCount = rs.getInt(1);
         }
      }
      catch(SQLException ex)
      {
         Logger.println("OAM:", ex, 3);
      }
      finally
      {
         try
         {
            rs.close();
         }
         catch(Exception e)
         {
         }

         try
         {
            st.close();
         }
         catch(Exception e)
         {
         }
      }
   }

   public void retrieveData(Connection conn)
   {
      mData = new Vector();
      // sysdate minus actual_start_date is in days, so multiplying by 1440 gives minutes. For
      // example, a request started 15 minutes ago gives 15 and falls in the second bucket.
      String query1 = "select count(*) " +
                     "from fnd_concurrent_requests " +
                     "where ((sysdate - actual_start_date) * (1440)) <= 10 " +
                     "and status_code in ('R')";

      // BETWEEN is inclusive, so a request running exactly 10 or 60 minutes is counted in two
      // buckets.
      String query2 = "select count(*) " +
                     "from fnd_concurrent_requests " +
                     "where ((sysdate - actual_start_date) * (1440)) between 10 " +
                     "and 60" +
                     "and status_code in ('R')";

      String query3 = "select count(*) " +
                     "from fnd_concurrent_requests " +
                     "where ((sysdate - actual_start_date) * (1440)) >= 60 " +
                     "and status_code in ('R')";


      Statement st = null;
      ResultSet rs = null;

      try
      {
         // 0 => 10 min
         st = conn.createStatement();
         // One Statement runs all three queries. Under JDBC each executeQuery closes the previous
         // ResultSet, so only the last rs is closed in finally.
         rs = st.executeQuery(query1);

         if(rs.next())
         {
            String duration = "LESS_TEN_MINUTES";
            int countValue = rs.getInt(1);
            RunDurationData rdd = new RunDurationData(duration, countValue);
            mData.addElement(rdd);
         }

         // 10 - 60 min
         rs = st.executeQuery(query2);

         if(rs.next())
         {
            String duration = "LESS_SIXTY_MINUTES";
            int countValue = rs.getInt(1);
            RunDurationData rdd = new RunDurationData(duration, countValue);
            mData.addElement(rdd);
         }

         // more than 60 mins
         rs = st.executeQuery(query3);

         if(rs.next())
         {
            String duration = "MORE_SIXTY_MINUTES";
            int countValue = rs.getInt(1);
            RunDurationData rdd = new RunDurationData(duration, countValue);
            mData.addElement(rdd);
         }

      }
      catch(SQLException ex)
      {
         // If one query fails, the buckets read before it stay in mData and later ones are
         // missing, so getData may hold fewer than three entries.
         Logger.println("OAM:", ex, 3);
      }
      finally
      {
         try
         {
            rs.close();
         }
         catch(Exception e)
         {
         }

         try
         {
            st.close();
         }
         catch(Exception e)
         {
         }
      }
   }
}
