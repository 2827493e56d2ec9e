/*
 * Reads a properties file into an internal Properties object and exposes selected entries through
 * getters, each of which returns null when its key is absent. load trims every key and value,
 * upper-cases the GWYUID value, and merges the result into what earlier loads left. Repeated loads
 * therefore overwrite matching keys and keep the rest. load returns false for a null file name or
 * an I/O failure.
 */
package oracle.apps.fnd.oam.sdk.connection;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class DBSettings{
  
  public static final String RCS_ID = "$Header: DBSettings.java 120.1 2010/08/12 13:06:42 cuser ship $";
  
  Properties mProps = null;
  public boolean _debug = true;
  public DBSettings() {
        mProps = new Properties();
  }
  public String getGwyuid() { return (String)mProps.get("GWYUID");}
  public String getFndnam () {return (String)mProps.get("FNDNAM");}
  public String getTwoTask () {return (String)mProps.get("TWO_TASK");}
  public String getDBPort() { return (String)mProps.get("DB_PORT");}
  public String getDBHost() { return (String)mProps.get("DB_HOST");}
  public String getDBName() { return (String)mProps.get("DB_NAME");}
  public String getGuestUsrPwd() { return (String)mProps.get("GUEST_USER_PWD");}
  public String getServerId () { return (String)mProps.get("APPL_SERVER_ID");}
  public String getAppsJDBCUrl () {return (String)mProps.get("APPS_JDBC_URL");}

  public boolean load(String fileName){
    if (fileName == null)
      return false;
    try {
      Properties lProps = new Properties();
      // FileNotFoundException is an IOException, so a missing file also makes load return false.
      FileInputStream lFin = new FileInputStream(fileName);
      Logger.println("Loading DBC file",0);
      lProps.load(lFin);
      Enumeration lEnum =lProps.keys();
      String lKey;
      String lValue;
      String rawKey, rawValue;
      if (lEnum != null) {
        while (lEnum.hasMoreElements()) {
          rawKey = (String) lEnum.nextElement();
          rawValue = (String) lProps.get(rawKey);
          lKey =  rawKey.trim();
          lValue = rawValue.trim();

          // The key test ignores case, but the getters look keys up with exact case. A key written
          // as gwyuid gets an upper-cased value that no getter returns.
          if ("GWYUID".equalsIgnoreCase(lKey)) {
            lValue = lValue.toUpperCase();
          }
          mProps.put(lKey,lValue);
          // values are not logged, they include passwords
          Logger.println("lKey="+lKey,0);
        }
      }
      lFin.close();
      return (true);
    } catch (IOException ie) {
      Logger.println("OAM", "FILE_NOT_READABLE", 3);
      Logger.println("FILE", fileName, 3);
      Logger.println(ie, 3);
      return(false);
    }
  }
}
