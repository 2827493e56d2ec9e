/*
 * Keeps a static, process-wide map from each JDBC connection to the listeners that must give it
 * up, so every caller shares the same registry. Listeners are appended per connection; notifying a
 * connection removes its whole entry and then calls releaseConnection on each listener in the
 * order it was added.
 */
package oracle.apps.fnd.oam.sdk.srvc.connection;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class OAMConNotifier{
  public static final String RCS_ID = "$Header: OAMConNotifier.java 120.0 2005/05/07 10:32:07 appldev noship $";

   /**
   * Static debug flag Value of 0 disables debugging.
   */
  public static int DEBUG_LEVEL = 0;

  /**
   * Hashtable containg Connection vs Event Listners
   */
  protected static Hashtable m_listners = new Hashtable();
  
  public static final String clNm = "oracle.apps.fnd.oam.sdk.srvc.connection.OAMConNotifier";

 

  /**
     * adds the listner to the connection.
     */
  public static void addListner(Connection pConnection, 
                        OAMConnectionListener pListner){
    final String methodName = clNm +".addListner";

    // A null connection or listener is skipped without logging; adding the same listener twice
    // stores it twice, so it is called twice.
    if (pConnection != null && pListner != null){
      ArrayList lListners = (ArrayList)m_listners.get(pConnection);
      if (lListners == null){
        lListners = new ArrayList(10);
      }
      lListners.add(pListner);
      m_listners.put(pConnection,lListners);
      Logger.println(methodName,"Added Listner", DEBUG_LEVEL);
    }
  }

  /**
     * removes the listner from the list of connections listners
     */
  public static void removeListner(Connection pConnection, 
                           OAMConnectionListener pListner){
    final String methodName = clNm +".removeListner";
    if (pConnection != null && pListner != null){
      ArrayList listners = (ArrayList)m_listners.get(pConnection);
      if (listners != null){
        // Removes only the first matching occurrence, found by equals.
        listners.remove(pListner);
      }
    }
    Logger.println(methodName,"removed Listner", DEBUG_LEVEL);
  }

  public static void notifyListnerToReleaseConnection(Connection pConnection){
    if (pConnection == null){
      return;
    }
    final String methodName = clNm + ".notifyListnerToReleaseConnection";

    // Taking the list out before calling listeners means each registration is notified at most
    // once; later adds for this connection start a fresh list.
    ArrayList lListners = (ArrayList)m_listners.remove(pConnection);
    if (lListners != null){
      int listnersCount = lListners.size();
      for (int i=0; i<listnersCount ; i++){
        OAMConnectionListener lListner = 
                              (OAMConnectionListener)lListners.get(i);
        lListner.releaseConnection(pConnection);                      
        Logger.println(methodName,"called lListner.releaseConnection", DEBUG_LEVEL);
			}
    }
  }

}
