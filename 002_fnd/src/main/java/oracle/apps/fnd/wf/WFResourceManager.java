package oracle.apps.fnd.wf;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.ResObject;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * ResourceStore implementation backed by the Workflow resources.
 */
public class WFResourceManager implements ResourceStore
{
  public static final String RCS_ID =
      "$Header: WFResourceManager.java 120.6 2007/12/21 12:41:43 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  /**
   * Shared by all instances. The key is the type followed by the name with no separator, e.g.
   * "WFTKN" + "ABC" gives "WFTKNABC". Keys do not include the language, so entries cached before
   * setLang stay in use.
   */
  protected static Hashtable wCache = new Hashtable();
  // WF Context
  private WFContext wContext;

  // WF Language Code
  private String wLang;

  /**
   * Constructor for this class. A WFContext is required so that
   * using this object one can use the WFContext functions
   * like getRessUrl.
   *
   * @param wCtx WFContext object for the constructor
   */
  public WFResourceManager(WFContext wCtx)
  {
    wContext = wCtx;
    wLang = wContext.getCurrLangCode();
  }

  /**
   * Implementation of the method is getResource of the
   * ResourceStore interface.
   *
   * @param appShortName Application Short Name for the resource.
   * @param resName Resource name
   * @return ResObject The resource object
   */
  public ResObject getResource(String appShortName, String resName)
  {
    ResObject resObj = null;
    // For example, app short name "WF" gives type "WFTKN".
    String type = appShortName + "TKN";
    if ((resObj = (ResObject)wCache.get(type + resName)) != null)
    {
       return resObj;
    }
    else
    {
       // A miss is queried and then cached under this same type plus name key.
       return queryResourceFromDB(type, resName);
    }
  }

  /**
   * Implementation of the method is getResourceText of the
   * ResourceStore interface.
   *
   * @param appShortName Application Short Name for the resource.
   * @param resName Resource name
   * @return String The resource Text
   */
  public String getResourceText(String appShortName, String resName)
  {
    ResObject resObj;
    // Falls back to the name itself when the lookup returns null.
    if ((resObj = getResource(appShortName,resName)) != null)
      return resObj.getResText();
    else
      return resName;
  }

  /**
   * Implementation of the method is getResourceID of the
   * ResourceStore interface.
   *
   * @param appShortName Application Short Name for the resource.
   * @param resName Resource name
   * @return int Resource ID for this resource
   */
  public int getResourceID(String appShortName, String resName)
  {
    ResObject resObj;
    if ((resObj = getResource(appShortName,resName)) != null)
    {
      try
      {
        return Integer.valueOf(resObj.getResID()).intValue();
      }
      catch (NumberFormatException e)
      {
        return -1;
      }
    }
    else
      return -1;
  }

  /**
   * Returns resources for the given type an name. JDBC implementation.
   * @param wFContext Workflow context providing the connection
   * @param resType Resource Type.
   * @param resName Resource name, or name prefix when not a single record
   * @param singleRec "N" for an exact name match, otherwise a prefix match
   * @return WFTwoDArray Result of the JDBC query, or null if nothing was
   *         found or an error occurred.
   */
  static WFTwoDArray getJdbcResources(WFContext wFContext, String resType, String resName,
                                      String singleRec)
  {
     WFTwoDArray value;
     ResultSet resultSet;

     // Columns are always NAME, TEXT, ID in that order; readers take them from positions 0, 1 and
     // 2.
     StringBuffer query = new StringBuffer("select NAME, TEXT, ID from WF_RESOURCES " +
                                     "where TYPE = :1 ");
     StringBuffer temp_name = new StringBuffer(resName);
     int colNumber = 3;
     if( singleRec == "N" )
     {
          query.append("and NAME = :2 and LANGUAGE = userenv('LANG')");
     }
     else
     {
          // Prefix match: resName gets "%" appended. Any "%" or "_" already in resName also acts
          // as a wildcard.
          query.append("and NAME like :2 and LANGUAGE = userenv('LANG') " +
                               "order by NAME");
          temp_name = temp_name.append("%");
     }

     try
     {
       Connection conn = wFContext.getDB().getConnection();
       if (conn == null)
       {
         // A missing connection gives the same null as finding no rows.
         return null;
       }
       CallableStatement stmt = conn.prepareCall(query.toString());
       // Starts with one blank row. Each fetched row fills row i and appends another blank row,
       // and the trailing blank is removed after the loop. So the row count equals the number of
       // rows fetched.
       value = new WFTwoDArray(colNumber,1);

       // Set all the bind variable parameters.
       stmt.setString(1, resType);
       stmt.setString(2, temp_name.toString());

       // Now do the database fetch operation, until we read all the data.
       resultSet = stmt.executeQuery();
       int i = 0;
       while (resultSet.next())
       {
         for(int j=0; j<colNumber; ++j)
         {
           value.setData(j, i, resultSet.getString(j+1));
         }
         value.addRows(false, i, 1);
         i++;
        }
        value.removeRows(i, 1);

        resultSet.close();
        stmt.close();

        // If some records are returned...
        if (i != 0)
        {
          return value;
        }
      }
      catch(SQLException e)
      {
        WFBaseUtil.error("SQL Error in getJdbcResources() : " + e.getMessage());
      }
      return null;
  }

  /**
   * Implementation of the method is loadResource of the
   * ResourceStore interface.
   *
   * @param appShortName Application Short Name for the resource.
   * @param resName Resource name
   */
  public void loadResource(String appShortName, String resName)
  {
    if(wCache.get(appShortName + resName) == null)
    {
      queryResourceFromDB(appShortName, resName);
    }
  }

  /**
   * Implementation of the method is loadResources of the
   * ResourceStore interface.
   *
   * @param resource Resource array
   */
  public void loadResources(Resource[] resource)
  {
    // Stops at the end of the array or at the first null element, whichever comes first.
    int i=0;
    while(true)
    {
      // In case we exhaust the array
      if (i>= resource.length)
        break;

      Resource a_resource = resource[i++];

      // If a null element is found, return
      if (a_resource == null)
         break;

      // Load the resource into memory.
      loadResource(a_resource.getAppShortName(), a_resource.getResourceName());
     }
  }

  /**
   * Implementation of the method is loadResources of the
   * ResourceStore specific to WF
   *
   * @param resType Resource type
   * @param resName Resource name prefix
   */
  public void loadResources(String resType, String resName)
  {
    ResObject resObj = null;
    // If no Web Server is running
    if(wContext.getRessUrl() == null)
    {
      try
      {
        WFTwoDArray value;
        if ((value = getJdbcResources(wContext, resType, resName, "Y")) != null)
        {
          String  tName;
          String  tText;
          String  tId;
          int numOfRows = value.getRowCount();
          for(int i=0; i< numOfRows; ++i)
          {
            tName = (String) value.getData(0, i);
            tText = (String) value.getData(1, i);
            tId = (String) value.getData(2, i);

            resObj = new ResObject(tText, tId);
            // The key is resType + name with nothing added, so a resType of e.g. "WFTKN" matches
            // what getResource("WF", name) looks for.
            wCache.put(resType + tName, resObj);
          }
        }
        else
          return;
      }
      catch (Exception e)
      {
        WFBaseUtil.error("Unable to load Resource: "+e);
        return;
      }
    }
    else
    {
      try
      {
        BufferedReader dataIn = WFBaseUtil.fetchThuUrl(new URL(wContext.getRessUrl()), wLang, this);
        String line;

        // Read all the lines and put them int the resource hash table.
        while ((line = dataIn.readLine() ) != null)
        {
          // Only lines of the form TOKEN:fields are used. A line is skipped when "</div>" appears
          // after the colon.
          int colonIdx = line.indexOf(":");
          //closeDivIndex is used , because presently error messages from getRessUrl follows
          //std divs layout and we need to eliminate them.
          int closeDivIndex = line.indexOf("</div>");
          // Not to read comments in and other lines not having ":" token
          if(colonIdx == -1)
          {
            continue;
          }
          //also, not to read the error div messages from webservice
          if((closeDivIndex != -1) && (closeDivIndex > colonIdx))
          {
            continue;
          }
          String startToken = line.substring(0, colonIdx);
          WFUtil.error("Found Token: " + startToken);
          if(startToken.equals("RESOURCE"))
          {
            // After "RESOURCE:" come tab-separated name, text and id. A line with too few fields
            // is logged and skipped.
            StringTokenizer st = new StringTokenizer(line.substring(colonIdx+1), "\t");
            try
            {
              String rName= WFBaseUtil.rtrimNext(st);
              String rText= WFBaseUtil.rtrimNext(st);
              String rId = WFBaseUtil.rtrimNext(st);

              resObj = new ResObject(rText, rId);
              wCache.put(resType + rName, resObj);
            }
            catch(NoSuchElementException ne)
            {
              WFBaseUtil.error("Parsing error, not enough fields in the line: ");
              continue;
            }
          }
          else
          {
            WFBaseUtil.error("Unknown token for line:" + line +
                    " in loadResources()");
          }
        }
       }
       catch (MalformedURLException e)
       {
          WFUtil.error("Malformed URL " + wContext.getRessUrl() +
                  " passed as argument");
       }
       catch (IOException e)
       {
          WFBaseUtil.error("Bad readLine in loadResources()");
       }
    } // End of the else section
  }

  /**
   * Uses the resource URL when set, otherwise JDBC, and caches what it finds. On the URL path only
   * the first valid RESOURCE line is used.
   */
  public ResObject queryResourceFromDB(String resType, String resName)
  {
    // Query the Database and get the resource.
    ResObject resObj = null;
    String type = resType;
    URL url = null;
    if(wContext.getResUrl() != null)
  	{
      try
      {
        StringBuffer buf = new StringBuffer(wContext.getResUrl());
        buf.append("&resType=" + resType);
        buf.append("&resName=" + resName);
        url = new URL(buf.toString());
        BufferedReader dataIn = WFBaseUtil.fetchThuUrl(url, wLang, this);
        String line;

        while ((line = dataIn.readLine() ) != null)
        {
          int colonIdx = line.indexOf(":");
          //closeDivIndex is used , because presently error messages from getRessUrl follows
          //std divs layout and we need to eliminate them.
          int closeDivIndex = line.indexOf("</div>");
          // Not to read comments in and other lines not having ":" token
          if(colonIdx == -1)
          {
            continue;
          }
          //also, not to read the error div messages from webservice
          if((closeDivIndex != -1) && (closeDivIndex > colonIdx))
          {
            continue;
          }
          String startToken = line.substring(0, colonIdx);
          WFUtil.error("Found Token: " + startToken);
          if(startToken.equals("RESOURCE"))
          {
            StringTokenizer st = new StringTokenizer(line.substring(colonIdx+1), "\t");
            try
            {
              String rName        = WFBaseUtil.rtrimNext(st);
              String rText        = WFBaseUtil.rtrimNext(st);
              String rId          = WFBaseUtil.rtrimNext(st);

              resObj = new ResObject(rText, rId);
              wCache.put(resType + rName, resObj);

              return resObj;
            }
            catch(NoSuchElementException ne)
            {
              WFBaseUtil.error("Parsing error, not enough fields in the line: ");
            }
          }
        }
      }
      catch (MalformedURLException e)
      {
        WFBaseUtil.error("Malformed URL:" + url);
      }
      catch(IOException e)
      {
        WFBaseUtil.error("Bad BufferedReader in queryResourceFromDB");
      }
    } // end of the if webserver running condition
    else
    {
      WFTwoDArray value;
      try
      {
        // Exact match, and only the first row is used. This is the only path that returns null: no
        // row found or no connection.
        if( (value = getJdbcResources(wContext, type, resName, "N")) == null)
          return null;
        String  tName;
        String  tText;
        String  tId;
        tName = (String) value.getData(0, 0);
        tText = (String) value.getData(1, 0);
        tId = (String) value.getData(2, 0);

        resObj = new ResObject(tText, tId);
        wCache.put(resType + tName, resObj);
        return resObj;
      }
      catch (Exception e)
      {
        WFBaseUtil.error("Unable to load Resource: "+e);
      }
    } // end of the else condition

    // Reached when the URL gives no RESOURCE line or an error occurs. The placeholder uses the
    // name as both text and ID and is cached, so later lookups of the same key do not query again.
    resObj = new ResObject(resName, resName);
    // Return resource must be in the cache.
    // Verify this to avoid boomerang from the database.
    wCache.put(resType + resName, resObj);
    return resObj;
  }

  public int getCacheSize()
  {
    return wCache.size();
  }

  /**
   * Affects only later URL fetches. JDBC queries use the session language, and entries already
   * cached are kept.
   */
  public void setLang(String lang)
  {
    wLang = lang;
  }
}
