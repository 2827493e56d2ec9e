/*
 * Counts running concurrent requests whose database session still exists on any instance, and
 * exposes the count through getCount.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class RequestUser 
{
   public static final String RCS_ID = "$Header: RequestUser.java 120.0 2005/05/07 10:20:43 appldev noship $";

   int mCount = 0;

   public int getCount()
   {
      return mCount;
   }

   public void retrieveData(Connection conn)
   {
      // Matches each request with status R to gv$session rows by the request's oracle_session_id
      // and the session's audsid, so a request whose session has gone is not counted.
      String qStr = " select count(*) "+
                    " from  gv$session gvs, fnd_concurrent_requests fcr "+
                    "where fcr.status_code in ('R')" +
                    " and gvs.audsid = fcr.oracle_session_id ";

      Statement st = null;
      ResultSet rs = null;

      try
      {
         st = conn.createStatement();
         rs = st.executeQuery(qStr);

         while(rs.next())
         {
            // The query returns one row; if it fails, mCount keeps its old value.
            int cnt = rs.getInt(1);
            mCount = cnt;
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
