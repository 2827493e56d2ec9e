/*
 * Counts rows in icx_sessions whose last_connect falls within a short window before the database
 * time, and returns the number through getCount.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class SelfServiceUser
{
   public static final String RCS_ID = "$Header: SelfServiceUser.java 120.0 2005/05/07 10:20:49 appldev noship $";


   int mCount = 0;

   public int getCount()
   {
      return mCount;
   }

   public void retrieveData(Connection conn)
   {
      // configurable?
      String qStr = " select count(*) "+
                    " from icx_sessions " +
                    " where last_connect > sysdate - (1/21600)"; // 21600 = 6 * 60 * 60

      Statement st = null;
      ResultSet rs = null;

      try
      {
         st = conn.createStatement();
         rs = st.executeQuery(qStr);

         // count(*) yields one row. On a failed query mCount keeps its earlier value, which is 0
         // if never set.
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
