/*
 * Counts pending concurrent requests in several groups: a total from a shared query, normal and
 * standby counts by status, and a scheduled count. Each retrieve method fills its own fields
 * through the given connection. Getters return 0 until the matching method has run. A failed query
 * only logs the error and leaves its fields unchanged.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.bobj.requests.views.PendingRequestList;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class PendingReq
{

   public static final String RCS_ID = "$Header: PendingReq.java 120.0 2005/05/07 10:20:39 appldev noship $";

   int mNormalCount    = 0;
   int mStandbyCount   = 0;
   int mScheduledCount = 0;
   int mTotalCount     = 0;

   String mQueryString = null;

   public PendingReq()
   {};

   public PendingReq(String query)
   {
      mQueryString = query;
   }

   public int getTotalCount()
   {
      return mTotalCount;
   }

   public int getNormalCount()
   {
      return mNormalCount;
   }

   public int getStandbyCount()
   {
      return mStandbyCount;
   }

   public int getScheduledCount()
   {
      return mScheduledCount;
   }

   public void retrieveTotalPendingReqData(Connection conn)
   {
      // The total query comes from PendingRequestList and only its first column is read; if it
      // yields several rows, the last one wins.
      String query = PendingRequestList.getBasicCountQuery();

      Statement st = null;
      ResultSet rs = null;
      try
      {
         st = conn.createStatement();
         rs = st.executeQuery(query);

         while (rs.next() == true) 
         {
            mTotalCount = rs.getInt(1);
         }

      }
      catch(SQLException ex)
      {
         Logger.println(ex , 3);
      }
      finally
      {
         // If createStatement or executeQuery threw, rs or st is still null, and the exception
         // from close is swallowed here.
         try { rs.close(); } catch(Exception e) {}
         try { st.close(); } catch(Exception e) {}
      }
   }

   public void retrievePendingReqData(Connection conn)
   {
      String queryStr = " SELECT count(*), status_code FROM " +
                        "fnd_concurrent_requests WHERE " +
                        "(status_code IN ('I', 'Q' " +
                        " )  AND requested_start_date <= sysdate  "+
                          "AND phase_code = 'P' "+
                          "AND hold_flag = 'N') " +
                        "GROUP BY status_code";

      Statement st = null;
      ResultSet rs = null;

      try
      {
         st = conn.createStatement();
         rs = st.executeQuery(queryStr);

         while(rs.next())
         {
            int count = rs.getInt(1);
            String statusCode = rs.getString(2);

            if(statusCode.equalsIgnoreCase("I"))
               mNormalCount = count;
            else if(statusCode.equalsIgnoreCase("Q"))
               mStandbyCount = count;
         }
      }
      catch(SQLException ex)
      {
         Logger.println("OAM:", ex, 3);
      }
      finally
      {
         try { rs.close(); } catch(Exception e) {}
         try { st.close(); } catch(Exception e) {}
      }

      String qStrSched =  "SELECT count(*) FROM fnd_concurrent_requests "+
                        "WHERE (phase_code = 'P' "+
                        "        AND hold_flag = 'N') "+ 
                        "AND ( "+
                        "(status_code = 'P' "+ 
                        ")"+ 
                        "        OR (status_code IN( 'I', 'Q')"+    
                        "           AND requested_start_date > sysdate "+
                        ")"+
                        "      )";
      // Reset so the second finally block does not close the first query's already-closed objects.
      st = null;
      rs = null;
      try
      {
         st = conn.createStatement();
         rs = st.executeQuery(qStrSched);

         if(rs.next())
         {
            mScheduledCount = rs.getInt(1);
         }
      }
      catch(SQLException ex)
      {
         Logger.println("OAM:", ex, 3);
      }
      finally
      {
         try { rs.close(); } catch(Exception e) {}
         try { st.close(); } catch(Exception e) {}
      }
   }
}
