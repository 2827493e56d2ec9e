/*
 * Builds in-memory rows describing server processes for a monitoring page; no database query
 * stands behind them. initQuery2 uses reflection on the oracle.dms.ohs connector classes to list
 * the processes on a host and port. It keeps only those that the process manager's status page
 * places in OACoreGroup and adds one row per process with its cookie. If the connector step fails,
 * a single row without a cookie is added instead. populateLiveData later takes one such row,
 * requests the live-data page with that row's cookie, and copies three values from a marked
 * response line into the row.
 */
package oracle.apps.fnd.framework.poolmonitor.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAUrl;

public class OHSProcsVOImpl extends OAViewObjectImpl
{
  // Parameters needed for Pool Monitor's Live Data pages
  public static final String pageName = "OA.jsp?page=/oracle/apps/fnd/framework/poolmonitor/webui/OAAppModLiveDataPG&liveData=Y";
  /**
   * Used only as a StringBuffer capacity hint when building the live-data URL; the buffer grows if
   * the text is longer.
   */
  public static final int pageNameLen = 77; 
  public static String liveData = "<liveData>";
  /**
   * Length of the "<liveData>" marker; it is added to the marker's index so parsing starts just
   * after the marker.
   */
  public static int liveDataLen = 10;
  public static final String HTTP = "http"; 

  public OHSProcsVOImpl()
  {
    super();
  }

  /**
   * The fetch-size, prepared and cache calls run first, so the placeholder row added afterwards is
   * the only row held.
   */
  public void initQuery()
  {
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    clearCache();
    populateOHSProcsVO();
  }

  /**
   * Runs the same reset sequence as initQuery, then lists the live processes for the given host
   * and port.
   */
  public void initQuery2(String host, String portString, String url, String cName)
  {
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    clearCache();
    populateOHSProcsVO2(host, portString, url, cName);
  }

  public void populateOHSProcsVO2(String host, String portString, String url,
				  String cName) 
  {

    Class oHSConnectorClass = null;

    // No OHS Port (LISTEN Port) to query.
    if (portString == null) 
    {
      // Returns before the try block, so not even the fallback row from the finally block is
      // added.
      return;
    }

    StringBuffer urlBuffer = new StringBuffer(HTTP.length() + host.length() + 40);

    urlBuffer.append(HTTP).append("://").append(host).append(":").
      append(portString).append("/oprocmgr-service?cmd=Getprocs");

    // Parsed outside the try block, so a non-numeric port throws NumberFormatException to the
    // caller and no row is added.
    Integer port = new Integer(portString);
    int ohsPort = port.intValue();

    try
    {
      // Get the classes for the Dynamic Invocation of the methods
      oHSConnectorClass = 
	Class.forName("oracle.dms.ohs.OHSConnector");
      Class oHSProcClass = 
	Class.forName("oracle.dms.ohs.OHSProc");

      if (oHSConnectorClass == null || oHSProcClass == null)
      { 
	return;
      }
      else
      {
        // Looks up the (String, int) constructor; reflection unwraps the Integer in o to an int.
        Class[] c = new Class[] {String.class, Integer.TYPE };
        Object[] o = new Object[] {host, port};
	Constructor constr = oHSConnectorClass.getConstructor(c);
	Object connector = constr.newInstance(o);
      
	Method mth = oHSConnectorClass.getMethod("getNewProcInfo", null);
	Method mth2 = oHSProcClass.getMethod("getCookie", null);
	Vector v = null;
        if (mth != null)
        {
	  // The filter below edits this Vector in place, so only OACoreGroup processes reach the row
	  // loop.
	  v = ((Vector)mth.invoke(connector, null));
	  if (v != null)
	  {
	    // Filter in OA_CORE PROC GROUP only.
	    returnOACoreGroupOnly(v, urlBuffer.toString());
	  }
        }
      
	int nSize = v.size();
	for (int i = 0 ; i < nSize; i++)
	{
	  Object proc = v.elementAt(i);
	  // Row i gets the process's cookie from getCookie and the label "Process (i)", counted from 0
	  // after filtering.
	  OHSProcsVORowImpl row1 = (OHSProcsVORowImpl)createRow();
	  row1.setHost(host);
	  row1.setPort(new oracle.jbo.domain.Number(ohsPort));
	  row1.setCookie((String)mth2.invoke(proc, null));
	  row1.setCookieName(cName);
	  row1.setLinkName("Process (" + i + ")");
	  getDefaultRowSet().insertRowAt(i, row1);
	}
      }
    }
    catch (Exception e)
    {
      // E.g., OHSConnector class missing, NoSuchMethodException or
      // SecurityException. Not logged; the fallback row below is used.
      oHSConnectorClass = null;
    }
    finally
    {
      // Class.forName either returns a class or throws, so the flag is null here only when the
      // catch ran. A row without a cookie then stands in, so the page still shows one process
      // link.
      if (oHSConnectorClass == null)
      {
	// OHSConnector class not available. No cookie is set.
	OHSProcsVORowImpl row1 = (OHSProcsVORowImpl)createRow();
        row1.setHost(host);
	row1.setPort(new oracle.jbo.domain.Number(ohsPort));
	row1.setLinkName("Process (0)"); 
        getDefaultRowSet().insertRowAt(0, row1);
      }
    }
  }

  /**
   * Adds one row that carries only the link label "Process (0)".
   */
  public void populateOHSProcsVO() 
  {
    OHSProcsVORowImpl row1 = (OHSProcsVORowImpl)createRow();
    row1.setLinkName("Process (0)");
    getDefaultRowSet().insertRowAt(0, row1);
  }

  public boolean isFetchComplete()
  {
    // Rows are populated programmatically; there is nothing to fetch.
    return true;
  }

  /**
   * Fills this row from the live-data page of the server named by the row's Url. URL and I/O
   * errors are printed and leave the row's values unchanged.
   */
  public void populateLiveData(OHSProcsVORowImpl row)
  {
    URL urlConn;
    String line;


    String urls = row.getUrl();

    StringBuffer urlBuffer = new StringBuffer(urls.length()+pageNameLen+8);
    urlBuffer.append(urls).append("/OA_HTML/").append(pageName);
    OAUrl url = new OAUrl(urlBuffer.toString());


    try
    {
      urlConn = new URL(url.getRawURL());
      HttpURLConnection conn = (HttpURLConnection)urlConn.openConnection();
      // Adds a header called REQUEST_METHOD; the HTTP method itself stays at HttpURLConnection's
      // default of GET.
      conn.setRequestProperty("REQUEST_METHOD", "GET" );
      String cookie = row.getCookie();
      String cookieName = row.getCookieName();
      if (cookie != null)
      {
        // Example: Fsession=<session id>
	int index = cookie.indexOf('=');

	// The text after the first '=' is resent under the row's cookie name: cookie "A=xyz" with name
	// "B" gives the header "Cookie: B=xyz". A cookie without '=' sends no Cookie header.
	if (index != -1)
        {
	  String cookieValue = cookie.substring(index+1);
          StringBuffer cookieBuffer = new StringBuffer(cookieValue.length()+cookieName.length()+1);
          cookieBuffer.append(cookieName).append('=').append(cookieValue);
	  conn.setRequestProperty("Cookie",cookieBuffer.toString());
        } 
      }

      // 200 is for HttpURLConnection.HTTP_OK
      if (conn.getResponseCode() == 200)
      {
	// Any status code other than 200 leaves the row's live values as they were.
	BufferedReader reader = new BufferedReader(
	  new InputStreamReader(conn.getInputStream()),10240); 
	int index;
        int index3; 
        String[] values;

	while ((line = reader.readLine()) != null)
	{ 
	  // Every line that holds the marker overwrites memory, session and AMS, so the last such line
	  // wins.
	  index = line.indexOf(liveData);
          index3 = index + liveDataLen;
	    
	  if (index != -1)
	  {
            values = parseLine(line, index3);
            row.setMemory(values[0]);
            row.setJservSession(values[1]);
            row.setAms(values[2]); 
	  }
	} 
      }
    }
    catch (MalformedURLException m)
    {
      m.printStackTrace();
    }
    catch (IOException i)
    {
      i.printStackTrace();
    }
  }

  /**
   * Splits the text after index3 at each ';'. For "<liveData>12;3;4" with index3 10, the result is
   * {"12","3","4"}. With fewer separators, the trailing entries stay null.
   */
  protected String[] parseLine(String line, int index3)
  {
    int index2 = -1;
    String[] values = new String[3];
    int ptr = 0;
    for (index2 = line.indexOf(';', index3); index2 > 0; 
      index2 = line.indexOf(';', index3))
    {
      values[ptr++] = line.substring(index3, index2);
      index3 = index2 + 1;
    }
    values[ptr] = line.substring(index3);
    return values;
  }

  /**
   * Reads the status page and removes from v each process whose group is not OACoreGroup. The n-th
   * group line of the page is matched to the n-th element of v, so both must list processes in the
   * same order.
   */
  protected void returnOACoreGroupOnly(Vector v, String url)
  {
    URL urlConn;
    String line;
    // One flag per group line read; flags default to false, so processes beyond the last group
    // line are removed.
    boolean bGroupOAComp[] = new boolean[128];

    OAUrl url1 = new OAUrl(url);
    try
    {
      urlConn = new URL(url1.getRawURL());

      HttpURLConnection conn = (HttpURLConnection)urlConn.openConnection();
      conn.setRequestProperty("REQUEST_METHOD", "GET" );

      // 200 is for HttpURLConnection.HTTP_OK
      if (conn.getResponseCode() == 200)
      {
	BufferedReader reader = new BufferedReader(
	  new InputStreamReader(conn.getInputStream()),10240); 
	int group = 0;
	while ((line = reader.readLine()) != null)
	{ 
	  // <!-- OHSPort ::= # ProcGroup ::= # Uptime ::= # ProxyPort -->
	  // e.g. <!-- 9999#OHS_ROOT#0#0 -->
	  // <!-- 9999#OACoreGroup#0#1 -->
	  // <!-- 9997#OACoreGroup#0#1 -->
	  // <!-- 8000#APPL#0#0 -->
	  StringTokenizer sTokens = new StringTokenizer(line, "#");
          // countTokens shrinks as tokens are consumed, so the group token is read only when a
          // line has at least three '#' fields. "<!-- 9999#OACoreGroup#0#1 -->" sets a flag, while
          // a line without '#' sets none and does not advance group.
          for (int i = 0; i < sTokens.countTokens(); i++)
          {
            if (i == 1)
            {
              // i == 1 indicates PROC GROUP.
              String str = sTokens.nextToken();
	      if (str.equals("OACoreGroup"))
                bGroupOAComp[group++] = true; 
              else
                bGroupOAComp[group++] = false;
              break;
            } 
	    sTokens.nextToken();
          } 
	} 

        int nsize = v.size();
        // Walks backwards so that removing an element never shifts an index still to be checked.
        for (int i = nsize-1; i >= 0; i--)
        {
	  if (!bGroupOAComp[i])
	  {
	    // Remove Vector element and re-index. Iterate from last indexed
	    // element to 0th indexed element.
	    v.removeElementAt(i);
	  }
        }
      }
    }
    catch (MalformedURLException m)
    {
      m.printStackTrace();
    }
    catch (IOException i)
    {
      i.printStackTrace();
    }
  }

  public static final String RCS_ID = 
    "$Header: OHSProcsVOImpl.java 120.3 2006/05/24 19:30:30 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion("$Header: OHSProcsVOImpl.java 120.3 2006/05/24 19:30:30 buildusr noship $", 
				       "oracle.apps.fnd.framework.poolmonitor.server");  
}
