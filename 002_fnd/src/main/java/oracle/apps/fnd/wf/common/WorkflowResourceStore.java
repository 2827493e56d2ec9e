package oracle.apps.fnd.wf.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ResObject;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.WFTwoDArray;

/**
 * Resource store that loads Workflow resources from WF_RESOURCES and
 * caches them.
 */
public class WorkflowResourceStore
  implements ResourceStore {

  /**
   * Ensures that the CVS version of the source file is accessible from
   * the class file.
   */
  public static final String RCS_ID = "$Header: WorkflowResourceStore.java 120.2.12020000.2 2020/05/20 10:30:23 asmith ship $";

  /**
   * Make necessary RCS_ID_RECORDED calls.
   */
  public static final boolean RCS_ID_RECORDED =
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /**
   * Static, so it is shared by every instance in the JVM. The key carries type, name, language and
   * database ID to keep those entries apart.
   */
  protected static Hashtable mCache = new Hashtable();

  // reference to context instance.
  private Context mContext;

  //
  // below are the NLS-related params
  //
  private String mNLSLang;
  private String mCharset;
  private String mTerritory;
  private String mDateFormat;
  private String mNumberFormat;


  /**
   * Gets the same cache key for all methods.
   */
  private String getCacheKey(String theType, String theName) {
        // Example: type "WFTKN", name "X", language "AMERICAN" and database "h_i" give
        // "WFTKN.X.AMERICAN@h_i". The first call may query the NLS settings.
        String theRetKey = null;
        String theLang =
           getNLSLanguage();

        // The database id is part of the key so that entries of
        // different databases are kept apart.
        //
        theRetKey = theType + "." + theName + "." + theLang + "@" + mContext.getDatabaseId() ;

        return theRetKey;
      }

/**
 * Constructor Method
 */
  public WorkflowResourceStore(Context ctx) {
        mContext = ctx;
      }

  /**
   * Get cached resource by specified type and name.
   * @param theType Resource Type. Null indicates no condition on type
   * @param theName Resource Name
   */
  public ResObject getResource(String theType, String theName) {
        // Append TKN to type
        theType = theType + "TKN";

        // The type already carries the TKN suffix here. Callers of loadResource, loadResources and
        // queryResourceFromDB must pass the suffixed type themselves, or their entries land under
        // other keys.
        ResObject theRetObj =
           (ResObject)mCache.get(getCacheKey(theType, theName));

        if (theRetObj != null) {
           return theRetObj;
        }
        else {
          // When no row is found, nothing is cached, so each later miss queries the database
          // again.
          return queryResourceFromDB(theType, theName);
        }
      }

/**
 * Retrieve the resource text directly from the database based on the resource type and name
 * @param pType Resource Type.
 * @param pLang Resource Language.
 * @param pName Resource Name
 */
    public static String getResourceTextLang(Connection conn, String pType,
                                              String pLang, String pName) throws SQLException {
        // Same suffix as getResource. This method neither reads nor fills the cache.
        pType = pType + "TKN";
        String theSQL = " select TEXT "
                      + " from WF_RESOURCES "
                      + " where TYPE = :1 "
                      + " and   NAME = :2 "
                      + " and   LANGUAGE  = :3 " ;

        PreparedStatement stmt = null;
        ResultSet rs = null;
        String theRetText = null;

        try {
            stmt = conn.prepareStatement(theSQL);
            stmt.setString(1, pType);
            stmt.setString(2, pName);
            stmt.setString(3, pLang);

            rs = stmt.executeQuery();

            if (rs != null && rs.next()) {
                theRetText = rs.getString(1);
            }
            if (theRetText == null) {
                // Missing row or null text falls back to the name, so the result is never null.
                theRetText = pName; // return the name if text not found
            }
        } finally {
            try {
                if(rs != null)
                    rs.close();
                if(stmt != null)
                    stmt.close();
            } catch(SQLException e) {
            }
        }
        return theRetText;
    }

/**
 * Get cached resource text by specified type and name.
 * @param theType Resource Type. Null indicates no condition on type
 * @param theName Resource Name
 */
  public String getResourceText(String theType, String theName) {
        ResObject theRes = getResource(theType, theName);

        if (theRes != null) {
           return theRes.getResText();
        }

        // Falls back to the name itself when nothing is found.
        return theName;
      }

/**
 * Get resource ID by specified type and name.
 * @param theType Resource Type
 * @param theName Resource Name
 */
  public int getResourceID(String theType, String theName) {
        ResObject theRes = getResource(theType, theName);

        if (theRes != null) {
           return Integer.valueOf(theRes.getResID());
        }

        // -1 means no resource was found.
        return -1;
      }

/**
 * Get JDBC resource by specified type and name, but doesn't insert to cache.
 * @param pContext
 * @param pType Resource Type
 * @param pName Resource Doesn't support null name for JDBC
 * @param pCacheMode "Y" - prefetch mode, prefetch all
 *                   "N" - direct access, only get one
 * @return 2D array contains name, text, ID (in string format) for each resource found
 */
  private WFTwoDArray getJdbcResources(Context pContext,
                                 String pType,
                                 String pName,
                                 String pCacheMode) {

        String theSQL = null;
        // Must match the NAME, TEXT and ID columns selected below. Column i is read from JDBC
        // index i+1.
        int MAX_COLUMNS = 3;
        CallableStatement stmt = null;
        ResultSet rs = null;
        WFTwoDArray theRetArray = null;
        Connection conn = null;

        // This compares by identity, so only the interned literal "N" selects the exact-match
        // query. Any other value, equal text included, gives the prefix query.
        if (pCacheMode == "N") {
           theSQL = " select NAME, TEXT, ID " +
                    " from WF_RESOURCES " +
                    " where TYPE = :1 " +
                    " and    NAME = :2 " +
                    " and    LANGUAGE = userenv('LANG') ";
        } else {
           theSQL = " select NAME, TEXT, ID " +
                    " from WF_RESOURCES " +
                    " where TYPE = :1 " +
                    " and    NAME like :2 " +
                    " and    LANGUAGE = userenv('LANG') " +
                    " order by NAME";
          // Prefix match: "WF" becomes "WF%". Any % or _ inside the name also acts as a wildcard.
          pName = pName + "%";
        }


        // When the connection is null, the return inside the try still runs the finally block, so
        // releaseJDBCConnection is called in every case.
        conn = pContext.getJDBCConnection();
        try {
            if (conn == null) {
                return theRetArray;
            }
            else {
                stmt = conn.prepareCall(theSQL);
                // The array starts with one row and a row is added after each fetch. The row added
                // after the last fetch is removed at index counter once the loop ends.
                theRetArray = new WFTwoDArray(MAX_COLUMNS,1);
                stmt.setString(1,pType);
                stmt.setString(2,pName);
                rs = stmt.executeQuery();
                int counter = 0;
                while (rs.next()) {
                    for (int i=0; i < MAX_COLUMNS; i++) {
                        theRetArray.setData(i,counter,rs.getString(i+1));
                    }
                    theRetArray.addRows(false,counter,1);
                    counter++;
                }
                theRetArray.removeRows(counter,1);
                // Zero rows, no connection and an SQL error all yield null, so callers cannot tell
                // them apart.
                if (counter == 0) {
                    theRetArray = null;
                }
           }
        }
        catch (SQLException e) {
            pContext.getLog().write("SQL Error in getJdbcResources() : " +
                                    e.getMessage(),Log.EXCEPTION);
            theRetArray = null;
        }
        finally {
            try {
                if(rs != null)
                    rs.close();
                if(stmt != null)
                    stmt.close();
            }catch(SQLException e){}
            finally {
                // The connection is released in an inner finally so it still runs when closing
                // fails.
                pContext.releaseJDBCConnection();
                conn = null;
            }
        }

        return theRetArray;
      }

/**
 * Load one resource into cache,
 * Resource pulled directly from database via JDBC.
 * Insert to cache after resource found.
 * @param theType Resource Type
 * @param theName Resource Name
 */
  public void loadResource(String theType, String theName) {
        // The check and the load are not atomic. Two threads may both query, and the later put
        // simply replaces the earlier one.
        if (mCache.get(getCacheKey(theType, theName)) == null) {
          queryResourceFromDB(theType, theName);
        }
      }

/**
 * Load the given resources into cache, stopping at the first null entry.
 * Resource pulled directly from database via JDBC.
 * @param theResArr resources to load
 */
  public void loadResources(Resource[] theResArr) {
        // Stops at the first null entry, and entries after it are ignored. The app short name is
        // passed as the type.
        int i = 0;
        while (i < theResArr.length) {
          Resource theRes = null;
          theRes = theResArr[i++];

          if (theRes == null) {
            break;
          }

          this.loadResource(theRes.getAppShortName(), theRes.getResourceName());
        }
      }

/**
 * Load resources into cache,
 * Resource pulled directly from database via JDBC.
 * Insert to cache after resource found.
 * @param theType Resource Type
 * @param theName Resource Doesn't support null name for JDBC
 */
  public void loadResources(String theType, String theName) {
        try {
           // Every name starting with theName is fetched and each row is cached under its own
           // name.
           WFTwoDArray theArray = getJdbcResources(mContext,
                                                   theType,
                                                   theName,
                                                   "Y");
           if (theArray != null) {
              for (int i=0;i < theArray.getRowCount(); i++) {
                 String theNam = (String)theArray.getData(0,i);
                 String theText = (String)theArray.getData(1,i);
                 String theId = (String)theArray.getData(2,i);

                 ResObject theObj = new ResObject(theText,theId);
                 mCache.put(getCacheKey(theType, theNam), theObj);

              } //end for loop
           }
        }
        catch (Exception e) {
          // Rows cached before a failure stay cached.
          mContext.getLog().write("Unable to load Resource: " + e,Log.EXCEPTION);
        }
    }

/**
 * Resource pulled directly from the database via JDBC.
 * Insert to cache after resource found.
 * @param theType Resource Type
 * @param theName Resource Name
 */
  public ResObject queryResourceFromDB(String theType, String theName) {
        String theOrigName = theName;
        String theOrigType = theType;
        ResObject theRetObj = null;
        try {
           WFTwoDArray theArray = getJdbcResources(mContext,
                                                   theType,
                                                   theName,
                                                   "N");

           if (theArray != null) {
              // The cache key uses the name from the row. For the exact query it equals the
              // argument.
              theName = (String)theArray.getData(0,0);
              String theText = (String)theArray.getData(1,0);
              String theId = (String)theArray.getData(2,0);

              theRetObj = new ResObject(theText,theId);
              mCache.put(getCacheKey(theOrigType, theName), theRetObj);

              return theRetObj;
           }
        }
        catch (Exception e) {
          mContext.getLog().write("Unable to load Resource: " + e,Log.EXCEPTION);
          // getJdbcResources handles SQLException itself, so this path covers other failures. It
          // caches a placeholder with the name as both text and ID, so later lookups skip the
          // database.
          theRetObj = new ResObject(theOrigName,theOrigName);
          mCache.put(getCacheKey(theOrigType, theOrigName), theRetObj);
        }
        return theRetObj;
      }

  private int getCacheSize() {
        return mCache.size();
      }

/**
 * Update the nls settings in mem
 * Throws WorkflowRuntimeException on SQLException.
 */
  private void updateNLSSettings(Context ctx) throws WorkflowRuntimeException {
        // With no context or connection the fields stay null. The getters then return defaults and
        // try again on the next call.
        if (ctx == null)
           return;

        Connection conn = ctx.getJDBCConnection();
        if (conn == null)
           return;

        String theSQL =
          "select parameter, value "
        + "from nls_session_parameters";
        PreparedStatement lPKStmt = null;
        ResultSet lPKRS = null;

        try {
          lPKStmt = conn.prepareStatement(theSQL);
          lPKRS   = lPKStmt.executeQuery();

          while (lPKRS.next()) {
            String theName = lPKRS.getString(1);
            String theValue = lPKRS.getString(2);

            // Only these four parameters are kept. The charset is never set here.
            if ("NLS_TERRITORY".equals(theName)) {
              mTerritory = theValue;
            }
            else if ("NLS_LANGUAGE".equals(theName)) {
              mNLSLang = theValue;
            }
            else if ("NLS_NUMERIC_CHARACTERS".equals(theName)) {
              mNumberFormat = theValue;
            }
            else if ("NLS_DATE_FORMAT".equals(theName)) {
              mDateFormat = theValue;
            }
          } // while
        } catch (SQLException e) {
          ctx.getLog().write(this, e.getMessage(), Log.EXCEPTION);
          // Rethrown unchecked, so the NLS getters can propagate it.
          throw new WorkflowRuntimeException(e);
        } finally {
          try {
              if (lPKRS != null) {
                 lPKRS.close();
              }
              if (lPKStmt != null) {
                 lPKStmt.close();
              }
          } catch (SQLException e) {}
          finally {
            ctx.releaseJDBCConnection();
            conn = null;
          }
      }
    }

/**
 * Set the character set name to switch language directory.
 * @param theCharSet Character set to be set
 */
  public void setCharset(String theCharSet) {
        mCharset = theCharSet;
      }

/**
 * Retrieves the character set name for language directory switching.
 * @return Character set.
 */
  public String getCharset() {
        // UTF8 when no charset has been set.
        return mCharset == null ? "UTF8" : mCharset;
      }

/**
 * Retrieves the NLS Language
 * @return NLS Language.
 */
  public String getNLSLanguage() {
        if (mNLSLang == null) {
           updateNLSSettings(mContext);
        }
        // AMERICAN when the language could not be read.
        return mNLSLang == null ? "AMERICAN" : mNLSLang;
      }

  public String getDateFormat() {
        // This tests the language field, not the date format. Once a language is loaded, a missing
        // date format is never reloaded and the default is used.
        if (mNLSLang == null) {
           // this will update all nls info.
           updateNLSSettings(mContext);
        }
        return mDateFormat == null ? "DD-MON-YYYY" : mDateFormat;
      }

  public String getNumberFormat() {
        // This also tests the language field, so a missing numeric setting keeps the default.
        if (mNLSLang == null) {
           // this will update all nls info.
           updateNLSSettings(mContext);
        }
        return mNumberFormat == null ? ".," : mNumberFormat;
      }

/**
 * Retrieve current territory name.
 */
  public String getTerritory() {
        // This tests its own field, so a missing territory is queried again on every call.
        if (mTerritory == null) {
           updateNLSSettings(mContext);
         }

        return mTerritory == null ? "AMERICA" : mTerritory;
      }
}
