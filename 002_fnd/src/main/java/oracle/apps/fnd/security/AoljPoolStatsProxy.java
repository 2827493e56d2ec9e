/*
 * Static helpers that turn the locked or closed connections reported by the DBConnObjPool
 * singleton into one text entry each, holding a time stamp, the connection and its stack trace.
 * Each public method picks a mode constant, getEnums maps it to the matching pool enumeration, and
 * getStacks formats the entries into a String array that is empty when the pool reports none.
 */
package oracle.apps.fnd.security;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

public class AoljPoolStatsProxy  {

  private static final int MODE_LOCKED_CONNECTIONS = 0;
  private static final int MODE_CLOSED_CONNECTIONS = 1;

  public static final Class     SELF = AoljPoolStatsProxy.class;
  public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ = null;
  public static final String RCS_ID = "$Header: AoljPoolStatsProxy.java 120.2 2006/09/29 21:43:09 mmoe noship $";
  public static final String RCS_ID_RECORDED =
        		     VersionInfo.recordVersion(RCS_ID, SELF);

  /**
   * Private, so the class is used only through its static methods.
   */
  private AoljPoolStatsProxy() {}

  public static String[] getLockedConnectionStacks() {
    return getStacks(MODE_LOCKED_CONNECTIONS);
  }

  public static String[] getClosedConnectionStacks() {
    return getStacks(MODE_CLOSED_CONNECTIONS);
  }

  private static String[] getStacks(int conType) {
    ArrayList     v = new ArrayList();
    String[]      s = null;
    StringBuilder sb = null;
    DBConnObj     connObj = null;

    Enumeration enums = getEnums(conType);

    while (enums.hasMoreElements()) {
      sb = new StringBuilder(2000);
      connObj = (DBConnObj) enums.nextElement();
      // Entry shape: $<long date-time>$:[<connection>][SID:Not Implemented]:<stack trace>, with
      // getTimeStamp read as epoch milliseconds and formatted in the default locale.
      sb.append("$").append(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(new Date(connObj.getTimeStamp())).toString()).append("$:");
      sb.append("[").append(connObj.getConnection()).append("][SID:").append("Not Implemented").append("]:");
      sb.append(connObj.getStackTrace());
      v.add(sb.toString());
    }  // end while

    s = new String[v.size()];
    v.toArray(s);  

    return s;
  }
  

  private static Enumeration getEnums(int conType) {
    Enumeration enums = null;
    switch (conType) {
      case MODE_LOCKED_CONNECTIONS: 
           enums = DBConnObjPool.getInstance().getLockedConnections();
           break;
      case MODE_CLOSED_CONNECTIONS:
           enums = DBConnObjPool.getInstance().getClosedConnections();
           break;
      // Only the two mode constants are ever passed in, so this branch and its null result are not
      // reached.
      default:
           // nothing;
           break;
    } 
    return enums;
  }

}
