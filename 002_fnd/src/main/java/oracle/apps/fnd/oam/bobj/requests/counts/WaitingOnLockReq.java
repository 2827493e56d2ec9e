/*
 * Counts running concurrent requests whose database session is currently waiting for a lock, and
 * returns the number through getCount once retrieveWaitingReqData has run.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WaitingOnLockReq
{
   public static final String RCS_ID = "$Header: WaitingOnLockReq.java 120.0 2005/05/07 10:20:51 appldev noship $";


   int mCount = 0;

   public int getCount()
   {
      return mCount;
   }

   public void retrieveWaitingReqData(Connection conn)
   {
      // Filters on phase_code R rather than status_code, then joins each request's
      // oracle_session_id to gv$session.audsid and keeps only sessions with a non-null LOCKWAIT.
      String query = " select count(*) "+
                     " FROM fnd_concurrent_requests r, "+
                     "              GV$SESSION WS "+
                     " WHERE r.phase_code = 'R' " + 
                     " AND r.oracle_session_id = WS.AUDSID " + 
                     " AND WS.LOCKWAIT IS NOT NULL ";

      Statement st = null;
      ResultSet rs = null;

      try
      {
         st = conn.createStatement();
         rs = st.executeQuery(query);

         while(rs.next())
         {
            // The query returns one count row; a failed query is only logged and leaves mCount as
            // it was.
            mCount = rs.getInt(1);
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
}
