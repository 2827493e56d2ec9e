/*
 * Counts concurrent processes whose database session still exists by matching
 * fnd_concurrent_processes.session_id to gv$session.audsid, and returns the number through
 * getCount.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ServiceUser 
{
   public static final String RCS_ID = "$Header: ServiceUser.java 120.0 2005/05/07 10:20:50 appldev noship $";

   int mCount = 0;

   public int getCount()
   {
      return mCount;
   }

   public void retrieveData(Connection conn)
   {
      // gv$session covers all instances, so a process with a session on any instance counts and a
      // process with no matching session does not. Several sessions sharing one audsid would each
      // add a row.
      String qStr = " select count(*) "+
                    " from  gv$session gvs, fnd_concurrent_processes fcp "+
                    "where gvs.audsid = fcp.session_id ";

      Statement st = null;
      ResultSet rs = null;

      try
      {
         st = conn.createStatement();
         rs = st.executeQuery(qStr);

         while(rs.next())
         {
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
