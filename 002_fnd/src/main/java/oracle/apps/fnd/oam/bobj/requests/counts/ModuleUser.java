/*
 * Counts distinct users with open logins for each database session module and keeps one
 * ModuleUserData per module. retrieveData must run before getModuleUserData returns anything but
 * an empty Vector.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ModuleUser 
{
   public static final String RCS_ID = "$Header: ModuleUser.java 120.0 2005/05/07 10:20:36 appldev noship $";

   /**
    * Replaced on every retrieveData call, so a Vector obtained earlier keeps its old rows.
    */
   Vector mData = new Vector();

   public Vector getModuleUserData()
   {
      return mData;
   }

   public void retrieveData(Connection conn)
   {
      mData = new Vector();
      // Joins logins to v$process by pid and to v$session by process address. Only logins with no
      // end time and no submitted_login_id count, and a user with several sessions in one module
      // counts once.
      String qStr = " select s.module," + 
                    "count(distinct a.user_id) "+
                    " from fnd_logins a," + 
                             "      v$session s,"+ 
                             "       v$process p"+
                    " where a.end_time is null " +
                    "and submitted_login_id is null " + 
                    "and p.pid = a.pid "+
                    "and p.addr = s.paddr "+
                    "group by s.module";

      Statement st = null;
      ResultSet rs = null;

      try
      {
         st = conn.createStatement();
         rs = st.executeQuery(qStr);

         while(rs.next())
         {
            String module = rs.getString(1);
            int cnt = rs.getInt(2);
            // A null module becomes "" so each ModuleUserData has a non-null name.
            if(module == null)
               module = "";
            ModuleUserData mud = new ModuleUserData(module, cnt);
            mData.addElement(mud);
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
