/*
 * Renders diagnostic HTML reports about the running JVM: application module pools and their
 * instances, the view objects inside one instance, servlet sessions, BC4J and Java runtime
 * properties, the class path, and memory snapshots. The servlet entry point service answers every
 * request with a deprecation notice and calls none of the report methods. Each report method
 * builds an HTMLDocument from text elements and tables and renders it into the shared output
 * writer field. Reports link to one another through query strings. The pool list links by pool
 * name. The single-pool page links by pool name and instance index. The module contents page links
 * by view object name, pool name, index and nested module name, which are the values
 * reportAppModuleContents and showVOContents take as arguments. Apart from showJavaRTParameters,
 * which only prints stack traces, report methods that catch a failure rethrow it as a
 * RuntimeException that carries only its message.
 */
package oracle.apps.fnd.framework.webui.perf;

import com.sun.java.util.collections.ArrayList;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OASessionCookieImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.ViewObject;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jdeveloper.html.HTMLDocument;
import oracle.jdeveloper.html.HTMLTable;
import oracle.jdeveloper.html.HTMLTableRow;
import oracle.jdeveloper.html.HTMLTextElement;

/**
 * Keeps no per-request state except the output writer, so every report method depends on that one
 * field for where its HTML goes.
 */
public class OAAppModPoolMonitor extends HttpServlet
{

  /**
   * Version header string handed to VersionInfo when the class initialises.
   */
  public static final String RCS_ID = "$Header: OAAppModPoolMonitor.java 120.9 2006/06/18 21:14:25 builduser noship $";
  /**
   * Being a static initialiser, this records the header with VersionInfo under this package name
   * as soon as the class loads; the field keeps the flag the call returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.perf");

  /**
   * Writer that every report method renders into; it starts null and must hold the response writer
   * before any report method runs.
   */
  private PrintWriter output = null;

  /**
   * Handles each request by reporting that this servlet is deprecated.
   *
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return void
   * @exception ServletException, IOException
   */
  public void service(HttpServletRequest request, HttpServletResponse response) throws 
               ServletException, IOException
  {
    // The content type is set before the writer is obtained, because the servlet API lets the
    // content type govern the writer's encoding only when it is set first.
    response.setContentType("text/html");
    PrintWriter writer = response.getWriter();
    // The same notice is written for every request, whatever its method or parameters; nothing
    // goes through the output field here.
    writer.println("<h3>This servlet is deprecated.<h3><br>");
    writer.println("<h3>Please log into Apps and use the OA Diagnostics feature.</h3>");
  }


    /**
     * Renders the profiler's memory snapshots as a table with one row per snapshot; the elapsed
     * time of each row is computed from the sampling interval rather than read from the snapshot.
     */
    private void readMemProf()
    {
        // getInstance is called before the static start time and snapshots are read; its return
        // value is not kept.
        OAAppModMemProf.getInstance();

        HTMLDocument mainDoc = new HTMLDocument();

        String poolElement = "<p align=center><b><u><font face=\"Arial,Helvetica\">Memory Snapshot Data (Started at " + OAAppModMemProf.getStartTime() + " )</font></u></b></P>";
        mainDoc.addElement(new HTMLTextElement(poolElement));
        mainDoc.skipLine(2);

        HTMLTable mainTable = new HTMLTable();
        mainDoc.addElement(mainTable);

        mainTable.addHeader("Interval(msec)");
        mainTable.addHeader("Free Memory(Bytes)");
        mainTable.addHeader("Used Memory(Bytes)");
        mainTable.addHeader("Total Heap Size(Bytes)");

        // Snapshots are listed in the order readMemSnap returns them, and the loop index doubles
        // as the sample number.
        ArrayList memDetails = OAAppModMemProf.readMemSnap();
        long interval = OAAppModMemProf.getInterval();
      
        for (int i=0; i < memDetails.size(); i++)
        {
            HTMLTableRow detailsRow = new HTMLTableRow();
            mainTable.addRow(detailsRow);
          
            // Elapsed time is the interval times the index: with a 1000 ms interval, the fourth
            // row (i = 3) shows 3000, and the first row shows 0.
            detailsRow.addTextCell(interval*i + " ");
            detailsRow.addTextCell(NumberFormat.getInstance().format(new Long(OAAppModMemProf.getfreeMem(memDetails.get(i)))).toString());
            // Used memory is not read directly but derived as total minus free: a total of
            // 64,000,000 and a free value of 16,000,000 give 48,000,000. NumberFormat.getInstance
            // groups the digits according to the default locale.
            detailsRow.addTextCell(NumberFormat.getInstance().format(new Long(OAAppModMemProf.gettotalMem(memDetails.get(i)) - OAAppModMemProf.getfreeMem(memDetails.get(i)))).toString());
            detailsRow.addTextCell(NumberFormat.getInstance().format(new Long(OAAppModMemProf.gettotalMem(memDetails.get(i)))).toString());
        }

        try
        {
            // A render failure is rethrown unchecked with only its message, so the original stack
            // trace is not carried along.
            mainDoc.render(output);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }


  /**
   * Starts a background profiling thread unless the profiler singleton is unavailable. A null
   * result from getInstance is reported as another session already profiling, and i and n are
   * passed unchanged to the new thread.
   */
  private void startMemProf(int i, int n)
  {
    OAAppModMemProf profiler = OAAppModMemProf.getInstance();

    HTMLDocument mainDoc = new HTMLDocument();

    if (profiler == null)
    {
        String msg = "<p align=center><b><u><ul><big><big><font face=\"Arial,Helvetica\">Currently another Session is doing  Memory Profiling</font></u></big></big></b></ul></P>";
        mainDoc.addElement(new HTMLTextElement(msg));
        mainDoc.skipLine(1);

        try
        {
            mainDoc.render(output);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }
    else
    {
        // The thread is started and the confirmation is rendered at once; the request does not
        // wait for any snapshot to be taken.
        OAAppModMemProfThread memThread = new OAAppModMemProfThread("MemProf", i, n);
        memThread.start();

        String msg = "<p align=center><b><u><ul><big><big><font face=\"Arial,Helvetica\">Started Memory Profiling</font></u></big></big></b></ul></P.";
        mainDoc.addElement(new HTMLTextElement(msg));
        mainDoc.skipLine(1);

        try
        {
            mainDoc.render(output);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }
  }

    /**
     * Renders the form that collects the profiling parameters. It submits by GET to this servlet
     * with a hidden startmemprof field, an Interval field defaulting to 1000 and a Snapshots field
     * defaulting to 20, so an unchanged submission sends Interval=1000 and Snapshots=20.
     */
    private void getProfileInput()
    {
        HTMLDocument mainDoc = new HTMLDocument();
        // The capacity of 300 is only a sizing hint; the buffer grows beyond it as the markup is
        // appended.
        StringBuffer msgBuf = new StringBuffer(300);
        msgBuf.append("<p><b><u><ul><big><font face=\"Arial,Helvetica\">Please provide the interval in msec. and the no. of snapshots you want:</font></u></ul></big></b></p>");
        msgBuf.append("<FORM METHOD=\"GET\" ACTION=\"oracle.apps.fnd.framework.webui.perf.OAAppModPoolMonitor\">");
        msgBuf.append("<INPUT TYPE=\"HIDDEN\" NAME=\"startmemprof\" VALUE=\"startmemprof\"><P>");
        msgBuf.append("Interval (msec): <INPUT TYPE=\"TEXT\" NAME=\"Interval\" SIZE=\"6\" VALUE=\"1000\"><P>");
        msgBuf.append("Nof. Snapshots: <INPUT TYPE=\"TEXT\" NAME=\"Snapshots\" SIZE=\"3\" VALUE=\"20\"><P>");
        msgBuf.append("<p><p><p><INPUT type=\"SUBMIT\" NAME=\"Start Profiling\" VALUE=\"Start Profiling\"<P>");
        msgBuf.append("</FORM>");

        mainDoc.addElement(new HTMLTextElement(msgBuf.toString()));
        mainDoc.skipLine(1);

        try
        {
            mainDoc.render(output);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

  /**
   * Servlet Session Details
   *
   * @param request HttpServletRequest
   * @return void
   * @exception none
   */
  public void showsessiondetails(HttpServletRequest request)
  {
    HTMLDocument mainDoc = new HTMLDocument();
    mainDoc.addElement(new HTMLTextElement("<p align=center><b><u><ul><big><big><font face=\"Arial,Helvetica\">Servlet Session Info.</font></u></big></big></b></ul></P."));
    mainDoc.skipLine(1);

    HTMLTable mainTable = new HTMLTable();
    mainDoc.addElement(mainTable);

    mainTable.addHeader("Servlet Session ID");
    mainTable.addHeader("Value");

    // getSession(true) creates a session for the caller if none exists, so there is always a
    // session to read the session context from.
    HttpSession session = request.getSession(true);

    HttpSessionContext sessionContext = session.getSessionContext();
    // Lists every session id the context reports. Each row shows the session's toString text and
    // its creation and last-access times, converted from epoch milliseconds with Date.
    Enumeration sessions = sessionContext.getIds();
    while (sessions.hasMoreElements())
    {
        HTMLTableRow detailsRow = new HTMLTableRow();

        String sessionId = (String)sessions.nextElement();
        HttpSession sess = sessionContext.getSession(sessionId);

        detailsRow.addTextCell("" + sess);

        detailsRow.addTextCell("Creation Time: " + new Date(sess.getCreationTime()) + ",<BR>Last Access Time: " + new Date(sess.getLastAccessedTime()));

        mainTable.addRow(detailsRow);
    }

    try
    {
      mainDoc.render(output);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }




  /**
   * Show BC4J Runtime settings.
   *
   * @return void
   * @exception none
   */

  public void showbc4jrtdetails()
  {
    try
    {
        HTMLDocument mainDoc = new HTMLDocument();
        String pElement = "<p align=center><b><u><font face=\"Arial,Helvetica\">Details of BC4J Run Time Parameters</font></u></b></P>";
        mainDoc.addElement(new HTMLTextElement(pElement));
        mainDoc.skipLine(2);

        HTMLTable propertyTable = new HTMLTable();
        mainDoc.addElement(propertyTable);
        propertyTable.addHeader("Name");
        propertyTable.addHeader("Value");

        // PropertyMetadata.elements enumerates the BC4J property descriptors, and each one becomes
        // a single Name/Value row.
        Enumeration pmds = PropertyMetadata.elements();

        HTMLTableRow propTableRow;
        while (pmds.hasMoreElements())
        {
            PropertyMetadata pmData = (PropertyMetadata)pmds.nextElement();
            propTableRow = new HTMLTableRow();
            propTableRow.addTextCell(pmData.pName);
            String pmDataContent = null;

            // Shows the current value when getProperty returns one and falls back to the declared
            // default otherwise, followed by the description. For example, a set value x displays
            // as ['x'] - description.
            if (pmData.getProperty() != null)
                pmDataContent = "['" + pmData.getProperty() + "'] - " + pmData.pDescription;
            else
                pmDataContent = "['" + pmData.pDefault + "'] - " + pmData.pDescription;

            propTableRow.addTextCell(pmDataContent);
            propertyTable.addRow(propTableRow);
        }

        // The whole table is rendered in one call after all descriptors are added, so a failure
        // while building it means nothing is written.
        mainDoc.render(output);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }

    return;
  }
  /**
   * Show Java Runtime settings.
   *
   * @return void
   * @exception none
   */
  public void showJavaRTParameters()
  {
    // Holds java.class.path once it is found, so the class path gets its own section instead of
    // appearing as one long row.
    String userClassPath = null;
    try
    {
      HTMLDocument mainDoc = new HTMLDocument();
      String st1 = "<p align=center><b><u><font face=\"Arial,Helvetica\">Details of Java Run Time Parameters </font></u></b></P>";
      mainDoc.addElement(new HTMLTextElement(st1));
      mainDoc.skipLine(2);

      HTMLTable table1 = new HTMLTable();
      mainDoc.addElement(table1);
      table1.addHeader("Name");
      table1.addHeader("Value");
      try
      {
        // System.getProperties returns a Properties object, which is a Hashtable, so it can be
        // walked with keys and elements.
        Hashtable ht = System.getProperties();
        String st2 = "";
        Enumeration ValEnum = ht.elements();
        Enumeration NameEnum = ht.keys();
        if (ht.size() > 0) //Check Hashtable size is more than 0
        {
          // Walks keys and values in parallel, pairing each key with the value at the same
          // position; the loop stops when either enumeration runs out.
          while ( (NameEnum.hasMoreElements()) && (ValEnum.hasMoreElements()))
          {
            HTMLTableRow tableRow = new HTMLTableRow();
            table1.addRow(tableRow);
            st1 = NameEnum.nextElement().toString();
            st2 = ValEnum.nextElement().toString();
            // java.class.path is diverted into userClassPath, and every other property becomes a
            // Name/Value row.
            if (st1.compareTo("java.class.path") == 0)
            {
              userClassPath = st2;
            }
            else
            {
              tableRow.addTextCell(st1);
              tableRow.addTextCell(st2);
            }
          }
        }
      }
      catch (Exception ex)
      {
        // A failure while listing properties is only printed, so the page still gets the
        // class-path section and is rendered with whatever rows were already added.
        ex.printStackTrace();
      }
      // Class-path rows go into the same document before the single render call, so both sections
      // appear on one page.
      showClassPathDetails(mainDoc, userClassPath);
      mainDoc.render(output);
    }
    catch (Exception ex)
    {
      // Any failure here, including one from showClassPathDetails or render, is printed, and
      // nothing further is written.
      ex.printStackTrace();
    }
  }

  /**
   * Show Java Class Path Details.
   *
   * @return void
   * @exception none
   */
  private void showClassPathDetails(HTMLDocument doc, String userCP)
  {
    // Appends to the caller's document one row per class-path entry, showing whether File.canRead
    // succeeds for it. userCP must be non-null, because indexOf is called on it.
    doc.skipLine(2);
    String cLElement = "<b><u><font face=\"Arial,Helvetica\">Details of Java Class Path  </font></u></b>";
    doc.addElement(new HTMLTextElement(cLElement));
    doc.skipLine(2);
    HTMLTable table1 = new HTMLTable();
    doc.addElement(table1);
    table1.addHeader("Path Name");
    table1.addHeader("Readable?");
    HTMLTableRow tableRow = null;
    // ";" separates Windows paths, ":" separates UNIX paths
    String U_DELIMITER = userCP.indexOf(";") > -1 ? ";" : ":";
    // Example: "/u/a.jar:/u/b.jar" contains no semicolon, so it splits on ":" into two rows, while
    // "a.jar;b.jar" splits on ";". StringTokenizer skips consecutive delimiters, so empty entries
    // produce no rows.
    StringTokenizer st = new StringTokenizer(userCP, U_DELIMITER);
    String st1 = null;
    while (st.hasMoreTokens())
    {
      tableRow = new HTMLTableRow();
      table1.addRow(tableRow);
      st1 = st.nextToken();
      tableRow.addTextCell(st1);
      // The token is trimmed only for the file check, and the displayed text keeps any surrounding
      // spaces. canRead is false for a missing path as well as for an unreadable one, and a false
      // result is shown in red.
      File dir = new File(st1.trim());
      tableRow.addTextCell(dir.canRead() ? "TRUE" : "<b><font color=#FF0000>FALSE</b></font>");
    }
  }

  /**
   * Show AM Pool details.
   *
   * @return void
   * @exception none
   */
  public void showPoolInfo()
  {
    try
    {
      HTMLDocument mainDoc = new HTMLDocument();

      PoolMgr mgr;
      Enumeration pools;
      Enumeration enum2;

      ApplicationPool ap = null;
      // PoolMgr.getInstance gives the process-wide pool manager whose pools are listed.
      mgr = PoolMgr.getInstance();
      pools = mgr.getPools();

      // A second enumeration is taken only to test for emptiness, so pools is not advanced before
      // the listing loop.
      enum2 = mgr.getPools();
      String poolName;

      String msg;
      msg = "<p align=center><b><u><ul><big><big><font face=\"Arial,Helvetica\">DETAILS OF APPLICATION MODULE POOL</font></u></big></big></b></ul></P>";
      mainDoc.addElement(new HTMLTextElement(msg));
      mainDoc.skipLine(2);

      int k = 0;
	  
      // With no pools, a single message is rendered and the method returns before the listing and
      // before output is closed.
      if (!enum2.hasMoreElements())
      {
          msg = "<p align=center><b><u><big><font face=\"Arial,Helvetica\">No AM Pools Present in the JVM</font></u></big></b></P>";
          mainDoc.addElement(new HTMLTextElement(msg));
          mainDoc.render(output);
          return;
      }	  
	  
      while (pools.hasMoreElements())
      {
        ap = (ApplicationPool)pools.nextElement();
		poolName = ap.getPoolName();
        // k is incremented before it is used, so entries are numbered from 1. Each entry links
        // with singlepool and the pool name, and shows the pool's instance count.
        String poolNameElem = "<b><u><ul><a href=\"oracle.apps.fnd.framework.webui.perf.OAAppModPoolMonitor?singlepool&poolname=" + poolName + "\"><font face=\"Arial,Helvetica\">" + ++k + ") " + poolName + "</a><br>(  No. of AM's=" + ap.getInstanceCount() + ")</font></u></b></ul>";
        mainDoc.addElement(new HTMLTextElement(poolNameElem));
      }

      try
      {
        mainDoc.render(output);
      }
      catch (Exception e)
      {
          throw new RuntimeException(e.getMessage());
      }

      // The writer is closed after a successful listing, so nothing more can be written to this
      // response through output.
      output.close();
    }
    catch (Exception ex)
    {
      HTMLDocument mainDoc = new HTMLDocument();
      mainDoc.addElement(new HTMLTextElement("<b><u><font face=\"Arial,Helvetica\">No details on App Module Pool available</font></u></b>"));
      // Any failure, including one from the inner render, ends here and is rethrown with only its
      // message.
      throw new RuntimeException(ex.getMessage());
    }
  }

  /**
   * Show servlet session and AM details.
   *
   * @param request HttpServletRequest
   * @return void
   * @exception none
   */
  public void showPoolSummaryInfo(HttpServletRequest request)
  {
    HTMLDocument mainDoc = new HTMLDocument();
    mainDoc.addElement(new HTMLTextElement("<p align=center><b><u><ul><big><big><font face=\"Arial,Helvetica\">Servlet Session and AM Info.</font></u></big></big></b></ul></P."));
    mainDoc.skipLine(1);

    HTMLTable mainTable = new HTMLTable();
    mainDoc.addElement(mainTable);

    mainTable.addHeader("Servlet Session ID");
    mainTable.addHeader("Value");
    mainTable.addHeader("AM Information");

    HttpSession session = request.getSession(true);

    HttpSessionContext sessionContext = session.getSessionContext();
    Enumeration sessions = sessionContext.getIds();
    HttpSession sess = null;
    Dictionary appModuleCache = null;
    while (sessions.hasMoreElements())
    {
        HTMLTableRow detailsRow = new HTMLTableRow();

        String sessionId = (String)sessions.nextElement();
        sess = sessionContext.getSession(sessionId);

        // Each session's ApplicationModuleCache attribute is read as a Dictionary whose values are
        // session cookies; a session without that attribute gets "No AMs".
        appModuleCache = (Dictionary)sess.getValue("ApplicationModuleCache");
      
        detailsRow.addTextCell("" + sess);
        detailsRow.addTextCell("Creation Time: " + new Date(sess.getCreationTime()) + "," + "<BR>" + "Last Access Time: " + new Date(sess.getLastAccessedTime()));
      
        // getAmInformation turns the cookie values into a single cell of lines separated by <BR>.
        detailsRow.addTextCell((appModuleCache == null) ? "No AMs" : getAmInformation(appModuleCache.elements()));

        mainTable.addRow(detailsRow);
    }

    try
    {
      mainDoc.render(output);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }

    /**
     * Concatenates one line per cookie with the module's toString, the transaction user name, the
     * creation time and the database session id, each line ending in <BR>. It returns "No AMs"
     * when the enumeration is empty.
     */
    private final String getAmInformation(Enumeration amCookies)
    {
        String detailsText = "";

        OASessionCookieImpl amCookie = null;
        OAApplicationModuleImpl appModule = null;
      
        while (amCookies.hasMoreElements())
        {
            amCookie = (OASessionCookieImpl)amCookies.nextElement();
            // useApplicationModule(false) obtains the module held by the cookie. The result is
            // cast to OAApplicationModuleImpl, so a cookie of another type or a module of another
            // class ends in a ClassCastException.
            appModule = (OAApplicationModuleImpl)amCookie.useApplicationModule(false);
            String userName = appModule.getOADBTransaction().getUserName();
            // A null user name is shown as NA rather than as the text null.
            userName = (userName == null) ? "NA" : userName;

            detailsText += appModule.toString() + ", User: " + userName + ", " +
                            "Created: " + convertTimeStamp(appModule.getCreateTimestamp()) + ", " + 
                            "Jdbc SessId: " + appModule.getOADBTransaction().getSID() + "<BR>";
        }

        // Every pass of the loop appends at least the ", User: " text, so an empty string here can
        // only mean there were zero cookies.
        if ("".equals(detailsText))
            detailsText = "No AMs";

        return(detailsText);
    }

    /**
     * Treats -1 as "no timestamp" and returns NA. Any other value is read as epoch milliseconds
     * and shown with Date.toString, so 0 shows the start of 1970 in the default time zone.
     */
    private static final String convertTimeStamp(long timestamp)
    {
        if (timestamp == -1) return("NA");

        return(new Date(timestamp).toString());
    }

    /**
     * Details of a single pool
     *
     * @param pPoolName
     * @return void
     * @exception none
     */
    public void showSinglePool(String pPoolName)
    {
        // Scans every pool and adds a section for each one named pPoolName: a summary table, a
        // user data table and one block per module instance. A name that matches no pool yields an
        // empty page.
        try
        {
            HTMLTableRow tableRow;
            HTMLDocument mainDoc = new HTMLDocument();
          
            Enumeration enum2 = PoolMgr.getInstance().getPools();
            ApplicationPool ap = null;
            StringBuffer buffer = null;
            String msgText = "<p align=center><b><u><big><font face=\"Arial,Helvetica\">Details for Pool:</font></big>" + pPoolName + "</b></P></u>";
          
            while (enum2.hasMoreElements())
            {
                ap = (ApplicationPool)enum2.nextElement();
              
                // The comparison is exact and case-sensitive. pPoolName must be non-null, or
                // equals throws and the call ends in a RuntimeException.
                if (! pPoolName.equals(ap.getPoolName())) continue;
              
                ApplicationPool tempAP = ap;
                
                mainDoc.addElement(new HTMLTextElement(msgText));
                mainDoc.skipLine(1);
                // The count is read once and reused as the loop bound below, so instances added or
                // removed while the page is built are not reflected.
                int totalInstances = ap.getInstanceCount();
                /***
                 ***  Table for the Pool details
                 ***/
                HTMLTable poolDetailsTable = new HTMLTable();
                HTMLTableRow detailRow = new HTMLTableRow();
                mainDoc.addElement(poolDetailsTable);
                //*** Connect String
                tableRow = new HTMLTableRow();
                poolDetailsTable.addRow(tableRow);
                tableRow.addTextCell("Connect String");
                tableRow.addTextCell(ap.getConnectString());                
                 //*** Total Number of Instances
                tableRow = new HTMLTableRow();
                poolDetailsTable.addRow(tableRow);
                tableRow.addTextCell("Total number of App Module Instances in Pool");
                tableRow.addTextCell("" + totalInstances);

                mainDoc.skipLine(2);
                //*** Available Instances
                tableRow = new HTMLTableRow();
                poolDetailsTable.addRow(tableRow);
                tableRow.addTextCell("Total number of Available App Module Instances");
                // The available count comes straight from the pool, so together with the total it
                // shows how many instances are checked out.
                tableRow.addTextCell("" + ap.getAvailableNumPools());

                mainDoc.skipLine(2);
                msgText = "<b><u><font face=\"Arial,Helvetica\">Details of User Data in App Module Pool</font></u></b>";
                mainDoc.addElement(new HTMLTextElement(msgText));
                mainDoc.skipLine(2);

                try
                {
                    // If getUserData fails, or returns null so that elements() throws, the catch
                    // prints the trace and shows a one-row "No User data present" table instead.
                    Hashtable ht = ap.getUserData();

                    Enumeration ValEnum = ht.elements();
                    Enumeration NameEnum = ht.keys();

                    poolDetailsTable = new HTMLTable();
                    mainDoc.addElement(poolDetailsTable);
              
                    // Keys and values are paired by position, as in the other property tables, and
                    // COOKIE_ID is left out of the output.
                    while ((NameEnum.hasMoreElements()) && (ValEnum.hasMoreElements()))
                    {
                        String propName = NameEnum.nextElement().toString();
                        String propValue = ValEnum.nextElement().toString();

                        //Hide the cookie id
                        if (propName.equals("COOKIE_ID"))
                            continue;

                        tableRow = new HTMLTableRow();
                        poolDetailsTable.addRow(tableRow);
                        tableRow.addTextCell(propName);
                        tableRow.addTextCell(propValue);
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    poolDetailsTable = new HTMLTable();
                    mainDoc.addElement(poolDetailsTable);

                    tableRow = new HTMLTableRow();
                    poolDetailsTable.addRow(tableRow);
                    tableRow.addTextCell("User Data");
                    tableRow.addTextCell("No User data present");
                }

                mainDoc.skipLine(1);
                msgText = "<b><u><font face=\"Arial,Helvetica\">Details of Application Module instance availabilty </font></u></b>";
                mainDoc.addElement(new HTMLTextElement(msgText));
                mainDoc.skipLine(2);

                ApplicationModule app;
                OADBTransactionImpl txn;
                OAApplicationModuleImpl oamodule;
                int listcount = 0;

                // Each instance index from 0 up to the count read earlier is fetched with
                // getInstance. listcount is that index plus one and is used only as the displayed
                // number.
                for (int cnt = 0;cnt < totalInstances;cnt++)
                {
                    app = ap.getInstance(cnt);
                    ++listcount;
                    buffer = new StringBuffer(600);
                    txn = null;
                    // Availability is checked per instance and shown as YES or NO.
                    String poolAvail = ap.isAvailable(app) ? "YES" : "NO";

                    // Each pooled module must be an OAApplicationModuleImpl with an
                    // OADBTransactionImpl, or the cast fails and the whole page ends in a
                    // RuntimeException.
                    oamodule = (OAApplicationModuleImpl)app;
                    txn = (OADBTransactionImpl)oamodule.getOADBTransaction();
                    String poolN = ap.getPoolName();
                    // The link carries poolcontent, the instance index cnt and the pool name,
                    // which reportAppModuleContents takes as strIndex and poolName. The lock,
                    // release, timeout and creation times are shown as the raw values their
                    // getters return.
                    buffer.append("<a href=\"oracle.apps.fnd.framework.webui.perf.OAAppModPoolMonitor?poolcontent&appindex=" +
                            cnt + "&APName=" + poolN + "\">" + "Name: " + poolN + " (#" + listcount + " )</a><br><PRE>" +
                            "\tAvailability=" + poolAvail + "\n" +
                            "\tApplication UserName=" +
                            txn.getUserName() + "\n" +
                            "\tCreation time=" +
                            ap.getCreationTimeMillis(app) + "\n" +
                            "\tLock time=" + oamodule.getLockTimestamp() + "\n" +
                            "\tRelease time=" + oamodule.getReleaseTimestamp() + "\n" +
                            "\tTimeout time=" + oamodule.getTimeoutTimestamp() + "\n" + 
                            "\tTime taken to create(ms)=" + ap.getTimeToCreateMillis(app) + "\n" +
                            "</PRE>");
                    mainDoc.addElement(new HTMLTextElement(buffer.toString()));
                    // The buffer is cleared after use, although the next pass allocates a new one
                    // anyway.
                    buffer.delete(0, buffer.length());
                    buffer.ensureCapacity(600);
                    mainDoc.skipLine(1);
                }
            }//END of While for Pool iteration

            // The page is rendered once after all matching pools, so a failure in any pool's
            // section means nothing is rendered.
            mainDoc.render(output);
            tableRow = null;
            buffer = null;
        }
        catch (Exception ex)
        {
            HTMLDocument mainDoc = new HTMLDocument();
            mainDoc.addElement(new HTMLTextElement("<b><u><font face=\"Arial,Helvetica\">No details on App Module Pool available</font></u></b>"));
            throw new RuntimeException(ex.getMessage());
        }
    }

  /**
   * Report all the contents of the Application Module
   *
   * @param poolName
   * @param strIndex
   * @return void
   * @exception none
   */
    public void reportAppModuleContents(String poolName, String strIndex)
    {
        try
        {
            int nestedLevel = 0;

            HTMLDocument mainDoc = new HTMLDocument();
            // strIndex must parse as an int; otherwise the NumberFormatException is rethrown as a
            // RuntimeException with its message.
            int index = new Integer(strIndex).intValue();
            ApplicationModule appmodule = null;

            //We need to get the appmodule from the pool
            PoolMgr mgr;
            Enumeration pools;
            ApplicationPool ap = null;

            mgr = PoolMgr.getInstance();
            pools = mgr.getPools();

            String apName = null;
            // With no pools at all, a not-present message is rendered and the method returns.
            if (!pools.hasMoreElements())
            {
                String msg;
                msg = "<p align=center><b><u><big><font face=\"Arial,Helvetica\">This AM is not present in the JVM currently.</font></u></big></b></P>";
                mainDoc.addElement(new HTMLTextElement(msg));
                mainDoc.render(output);
                return;
            }

            // Stops at the first pool whose name equals poolName; apName then holds that name, and
            // it is reused in the view object links below.
            while (pools.hasMoreElements())
            {
                ap = (ApplicationPool)pools.nextElement();
                apName = ap.getPoolName();
                if (apName.equals(poolName))
                {
                    break;
                }
            }

            // The index selects the instance in the same zero-based way that showSinglePool's loop
            // numbered it.
            appmodule = ap.getInstance(index);

            OAApplicationModuleImpl amBase = null;

            amBase = (OAApplicationModuleImpl)appmodule;
            // The transaction is cast to OADBTransactionImpl to read the user name, org id, login
            // id, application short name and responsibility name shown below.
            OADBTransactionImpl oatxn = (OADBTransactionImpl)amBase.getOADBTransaction();

            String connectElement = "<b><u><font face=\"Arial,Helvetica\">Connection Details of the AM : " + appmodule.getFullName() + "</font></u></b>";
            mainDoc.addElement(new HTMLTextElement(connectElement));
            mainDoc.skipLine(2);

            HTMLTable mainTable = new HTMLTable();

            HTMLTableRow detailRow = new HTMLTableRow();
            mainDoc.addElement(mainTable);
            mainTable.addRow(detailRow);
            // The header cells are placed in the table's first row, so the table opens with a
            // Name/Value heading.
            detailRow.addHeader(4, "Name");
            detailRow.addHeader(4, "Value");
          
            //Show User Name
            detailRow = new HTMLTableRow();
            mainTable.addRow(detailRow);
            detailRow.addTextCell("Application Username");
            String uName = oatxn.getUserName();
            detailRow.addTextCell(uName);
          
            //Show OrgId
            detailRow = new HTMLTableRow();
            mainTable.addRow(detailRow);
            detailRow.addTextCell("Application OrgId");
            detailRow.addTextCell("" + oatxn.getOrgId());

            //Show LoginId
            detailRow = new HTMLTableRow();
            mainTable.addRow(detailRow);
            detailRow.addTextCell("Database Login Id");
            detailRow.addTextCell("" + oatxn.getLoginId());
              
            //Show Application ShortName
            detailRow = new HTMLTableRow();
            mainTable.addRow(detailRow);
            detailRow.addTextCell("Application ShortName");
            String applShortName = oatxn.getApplicationShortName();
            detailRow.addTextCell(applShortName);
          
            //Get responsobility name
            detailRow = new HTMLTableRow();
            mainTable.addRow(detailRow);
            detailRow.addTextCell("Responsibility Name");
            String respName = oatxn.getResponsibilityName();
            detailRow.addTextCell(respName);
            
            String voCount = "<b><u><font face=\"Arial,Helvetica\">Contents of Application Module</font></u></b>";
            mainDoc.addElement(new HTMLTextElement(voCount));
            mainDoc.skipLine(2);
            
            String[] viewObjects = appmodule.getViewObjectNames();
            int voSize = viewObjects.length;
            // Only the number of view links is shown; their names are not listed anywhere on the
            // page.
            int vlSize = appmodule.getViewLinkNames().length;

            String[] nestedAMs = appmodule.getApplicationModuleNames();
            int amSize = nestedAMs.length;
            String totalElement = "<u><font face=\"Arial,Helvetica\">Total number of ViewObjects : </font></u>" + voSize + "</font></u></b>";
            mainDoc.addElement(new HTMLTextElement(totalElement));
            mainDoc.skipLine(2);

            totalElement = "<u><font face=\"Arial,Helvetica\">Total number of View Links : </font></u>" + vlSize + "</font></u></b>";
            mainDoc.addElement(new HTMLTextElement(totalElement));
            mainDoc.skipLine(2);

            totalElement = "<u><font face=\"Arial,Helvetica\">Total number of Nested App Modules: </font></u>" + amSize + "</font></u></b>";
            mainDoc.addElement(new HTMLTextElement(totalElement));
            mainDoc.skipLine(2);
            ViewObjectImpl view;
            
            // A single buffer is reused for each line: it is filled, added as a text element, then
            // cleared.
            StringBuffer buffer = new StringBuffer(1000);

            //VOs
            if (voSize > 0)
            {
                totalElement = "<b><font face=\"Arial,Helvetica\">VIEW OBJECTS : </font></b>";
                mainDoc.addElement(new HTMLTextElement(totalElement));
                mainDoc.skipLine(1);
                
                for (int i=0; i < voSize; i++)
                {
                    view = (ViewObjectImpl)appmodule.findViewObject(viewObjects[i]);
                    int rowCount = 0;
                    try
                    {
                        // A failing row count is printed and shown as 0, so one failing view
                        // object does not stop the listing.
                        rowCount = view.getFetchedRowCount();
                    }
                    catch (Exception vox)
                    {
                        vox.printStackTrace();
                    }

                    // The link carries VO, the view object name, the pool name, the instance index
                    // and a nestedAM value for a top-level view object; showVOContents takes these
                    // as voname, apname, strIndex and nestedAM.
                    buffer.append("<a href=\"oracle.apps.fnd.framework.webui.perf.OAAppModPoolMonitor?VO&voname=");
                    buffer.append(viewObjects[i]);
                    buffer.append("&apname=");
                    buffer.append(apName);
                    buffer.append("&index=");
                    buffer.append(index);
                    buffer.append("&nestedAM=N \">");
                    buffer.append(viewObjects[i]);
                    buffer.append("</a>");
                    buffer.append("(rows retrieved=");
                    buffer.append(rowCount);
                    buffer.append(")");
                    mainDoc.addElement(new HTMLTextElement(buffer.toString()));
                    
                    mainDoc.skipLine(1);
                    buffer.delete(0, buffer.length());
                    buffer.ensureCapacity(1000);
                }
            }

            //Nested AM, VOs
            if (amSize > 0)
            {
                totalElement = "<b><font face=\"Arial,Helvetica\">NESTED APP MODULES : </font></b>";
                mainDoc.addElement(new HTMLTextElement(totalElement));
                mainDoc.skipLine(1);
                
                buffer = new StringBuffer(1000);

                for (int i = 0; i < amSize; i++)
                {
                  buffer.append("(#");
                  // nestedLevel is a running counter over all nested modules that numbers them
                  // from 1 in array order; it does not measure depth.
                  buffer.append(++nestedLevel);
                  buffer.append(") Nested AM name : ");
                  buffer.append(nestedAMs[i]);
                  buffer.append("<br>");
                  mainDoc.addElement(new HTMLTextElement(buffer.toString()));
                  buffer.delete(0, buffer.length());
                  buffer.ensureCapacity(1000);

                  // Only direct children are listed, and their own nested modules are not visited.
                  ApplicationModule tempAM = appmodule.findApplicationModule(nestedAMs[i]);

                  String[] nestedAMvos = tempAM.getViewObjectNames();
                  int tempVoCount = nestedAMvos.length;
                  
                  // The heading is added only when the nested module has view objects, so a nested
                  // module with none shows just its name line.
                  if (tempVoCount > 0)
                  {
                      buffer.append("<PRE>\tVO(s) for Nested AM ");
                      buffer.append(nestedAMs[i]);
                      buffer.append(" are: </PRE>");
                      mainDoc.addElement(new HTMLTextElement(buffer.toString()));
                      buffer.delete(0, buffer.length());
                      buffer.ensureCapacity(1000);
                  }
                  
                  for (int j = 0; j < tempVoCount; j++)
                  {
                      view = (ViewObjectImpl)tempAM.findViewObject(nestedAMvos[j]);

                      int nestedRowCount = 0;

                      try
                      {
                          nestedRowCount = view.getFetchedRowCount();
                      }
                      catch (Exception vox)
                      {
                          vox.printStackTrace();
                      }

                      buffer.append("<PRE>\t\t");
                      buffer.append("<a href=\"oracle.apps.fnd.framework.webui.perf.OAAppModPoolMonitor?VO&voname=");
                      buffer.append(nestedAMvos[j]);
                      buffer.append("&apname=");
                      buffer.append(apName);
                      buffer.append("&index=");
                      buffer.append(index);
                      // Here nestedAM carries the nested module's name, so the view object is
                      // looked up inside that module rather than in the pooled one.
                      buffer.append("&nestedAM=");
                      buffer.append(nestedAMs[i]);
                      buffer.append("\">");
                      buffer.append(nestedAMvos[j]);
                      buffer.append("</a>");
                      buffer.append("(rows retrieved=");
                      buffer.append(nestedRowCount);
                      buffer.append(")</PRE>");
                      mainDoc.addElement(new HTMLTextElement(buffer.toString()));
                      buffer.delete(0, buffer.length());
                      buffer.ensureCapacity(1000);
                  }
                }
            }

            mainDoc.render(output);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Show ViewObject details.
     *
     * @return void
     * @exception none
     */
    public void showVOContents(String strIndex, String voname, String apname, 
                               String nestedAM)
    {
        try
        {
            HTMLDocument mainDoc = new HTMLDocument();
          
            // Like reportAppModuleContents, a non-numeric strIndex ends in a RuntimeException from
            // the outer catch.
            int index = new Integer(strIndex).intValue();
            ApplicationModule appmodule = null;

            //We need to get the appmodule from the pool
            PoolMgr mgr;
            Enumeration pools;
            ApplicationPool ap = null;

            mgr = PoolMgr.getInstance();
            pools = mgr.getPools();
            
            // With no pools at all, a not-present message is rendered and the method returns.
            if (!pools.hasMoreElements())
            {
              String msg;
              msg = "<p align=center><b><u><big><font face=\"Arial,Helvetica\">This Object is not present in the JVM currently.</font></u></big></b></P>";
              mainDoc.addElement(new HTMLTextElement(msg));
              mainDoc.render(output);
              return;
            }

            // Stops at the first pool whose name equals apname, and the instance is then taken
            // from that pool by index.
            while (pools.hasMoreElements())
            {
              ap = (ApplicationPool)pools.nextElement();
              if (ap.getPoolName().equals(apname))
              {
                break;
              }
            }

            appmodule = ap.getInstance(index);
            // Takes the text after the first '=' or, when there is none, the whole string, because
            // indexOf gives -1 and substring(0) returns everything. "N" and "nestedAM=N" both
            // select the pooled module itself, while "Child" or "nestedAM=Child" look up the
            // nested module Child.
            String amName = nestedAM.substring(nestedAM.indexOf('=') + 1);
            if (!amName.equals("N"))
              appmodule = appmodule.findApplicationModule(amName);

            // The view object must be a ViewObjectImpl, because the getters below, such as
            // getQuery and getFetchedRowCount, are called on that class.
            ViewObjectImpl vo = (ViewObjectImpl)appmodule.findViewObject(voname);

            String voInfoElement = "<p align=center><b><u><font face=\"Arial,Helvetica\">Details of View Object :" + voname + "</font></u></b></P>";
            mainDoc.addElement(new HTMLTextElement(voInfoElement));
            mainDoc.skipLine(2);
            
            HTMLTable voDetailsTable = new HTMLTable();
            HTMLTableRow tableRow = new HTMLTableRow();
            mainDoc.addElement(voDetailsTable);
            
            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("VO Full Name");
            tableRow.addTextCell(vo.getDefFullName());
            
            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("VO SQL Query");
            tableRow.addTextCell(vo.getQuery());
          
            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            // These three rows are fixed labels with fixed numbers and are not read from the view
            // object.
            tableRow.addTextCell("FETCH_ALL ");
            tableRow.addTextCell("1");

            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("FETCH_AS_NEEDED ");
            tableRow.addTextCell("0");

            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("FETCH_DEFAULT ");
            tableRow.addTextCell("2");

            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("Auto Post Change");
            tableRow.addTextCell("" + (vo.isAutoPostChanges() ? "TRUE" : "FALSE"));

            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("VO Range Size");
            tableRow.addTextCell("" + vo.getRangeSize());

            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("VO Pre-Fetch Size");
            tableRow.addTextCell("" + vo.getFetchSize());

            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("VO Max Fetch Size");
            tableRow.addTextCell("" + vo.getMaxFetchSize());
          
            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("VO Is Forward Only");
            tableRow.addTextCell("" + (vo.isForwardOnly() ? "TRUE" : "FALSE"));

            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("VO Where Clause");
            tableRow.addTextCell(vo.getWhereClause());

            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
          
            // If getOrderByClause throws, the label cell is already in the row, so the row shows
            // the label followed by the fallback text.
            try
            {
                tableRow.addTextCell("VO Order By Clause");
                tableRow.addTextCell(vo.getOrderByClause());
            }
            catch (Exception voex)
            {
                tableRow.addTextCell("No Order by Clause Available");
            }

            
            boolean readonlyStatus = vo.isReadOnly();
            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("Is read only Status");
            String readOnlyStr = null;
            if (readonlyStatus)
            {
                readOnlyStr = "true";
            }
            else
            {
                readOnlyStr = "false";
            }
            tableRow.addTextCell(readOnlyStr);
          
            tableRow = new HTMLTableRow();
            voDetailsTable.addRow(tableRow);
            tableRow.addTextCell("Number of Rows Fetched");
            int rowcount = 0;
            // A failing row count is printed and shown as 0, so the rest of the page is still
            // built.
            try
            {
                rowcount = vo.getFetchedRowCount();
                tableRow.addTextCell("" + rowcount);
            }
            catch (Exception voex)
            {
                voex.printStackTrace();
                tableRow.addTextCell("0");
            }

            mainDoc.skipLine(2);

            // The properties table appears only when the view object has properties, and it pairs
            // keys and values by position as the other tables do.
            Hashtable ht = vo.getProperties();
            Enumeration ValEnum = ht.elements();
            Enumeration NameEnum = ht.keys();

            if (ht.size() > 0)
            {
              String voPropNote = "<b><u><font face=\"Arial,Helvetica\">Details of VO Properties</font></u></b>";
              mainDoc.addElement(new HTMLTextElement(voPropNote));
              mainDoc.skipLine(2);
              
              HTMLTable voPropertiesTable = new HTMLTable();
              mainDoc.addElement(voPropertiesTable);
              
              while ((NameEnum.hasMoreElements()) && (ValEnum.hasMoreElements()))
              {
                String propName = NameEnum.nextElement().toString();
                String propValue = ValEnum.nextElement().toString();
                tableRow = new HTMLTableRow();
                voPropertiesTable.addRow(tableRow);
                tableRow.addTextCell(propName);
                tableRow.addTextCell(propValue);
              }
            }
            
            mainDoc.skipLine(1);
            
            // The bind values section is added only when the where clause has parameters; the
            // returned array must be non-null for its length to be read.
            Object[] voParams = vo.getWhereClauseParams();
            int totalBindValues = voParams.length;

            if (totalBindValues > 0)
            {
                showVoBindValues(vo, mainDoc, voParams);
                mainDoc.skipLine(1);
            }

            // Attribute details are always appended last, before the single render call.
            showVoAttributeDetails(vo, mainDoc);
            
            mainDoc.render(output);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

  /**
   * Adds one row per where-clause parameter, showing its zero-based position and its toString
   * value; a null vo adds nothing.
   */
  private void showVoBindValues(ViewObject vo, HTMLDocument mainDoc, Object[] voParams)
  {
    try
    {
      if (vo != null)
      {
        int totalParams = voParams.length;
        mainDoc.skipLine(1);
        // The name is read through a cast to ViewObjectImpl, so a view object of another class
        // ends in a RuntimeException.
        String attrInfo = "<b><u><font face=\"Arial,Helvetica\">VO Bind Values : " + ((ViewObjectImpl)vo).getName() + "</font></u></b>";
        mainDoc.addElement(new HTMLTextElement(attrInfo));
        mainDoc.skipLine(2);

        HTMLTable mainTable = new HTMLTable();
        mainDoc.addElement(mainTable);

        HTMLTableRow headerRow = new HTMLTableRow();
        mainTable.addRow(headerRow);
        headerRow.addHeader(4, "Parameter index");
        headerRow.addHeader(4, "Parameter Value");

        for (int i = 0; i < totalParams; i++)
        {
          HTMLTableRow attdetailsRow = new HTMLTableRow();
          mainTable.addRow(attdetailsRow);
          attdetailsRow.addTextCell("" + i);
          attdetailsRow.addTextCell(voParams[i].toString());
        }
      }
    }
    catch (Exception ex)
    {
      throw new RuntimeException(ex.getMessage());
    }
  }

  /**
   * Adds one row per attribute definition, with its name, index, column, update rule, Java class
   * name, precision and scale; a null vo adds nothing.
   */
  private void showVoAttributeDetails(ViewObject vo, HTMLDocument mainDoc)
  {
    try
    {
      if (vo != null)
      {
        AttributeDef[] attrDefObjects = vo.getAttributeDefs();

        int totalAttributes = attrDefObjects.length;

        String attrInfo = "<b><u><font face=\"Arial,Helvetica\">VO Attribute details : " + ((ViewObjectImpl)vo).getName() + "</font></u></b>";
        mainDoc.addElement(new HTMLTextElement(attrInfo));
        mainDoc.skipLine(2);

        HTMLTable mainTable = new HTMLTable();
        mainDoc.addElement(mainTable);

        HTMLTableRow headerRow = new HTMLTableRow();
        mainTable.addRow(headerRow);
        headerRow.addHeader(4, "Attribute Name");
        headerRow.addHeader(4, "Attribute Index");
        headerRow.addHeader(4, "Column Name");
        headerRow.addHeader(4, "Updateable?");
        headerRow.addHeader(4, "Java Type");
        headerRow.addHeader(4, "Precision");
        headerRow.addHeader(4, "Scale");

        for (int i = 0; i < totalAttributes; i++)
        {
          HTMLTableRow attdetailsRow = new HTMLTableRow();
          mainTable.addRow(attdetailsRow);

          //Go thru the AttrDefinition details and get the usefull info
          AttributeDef attrDef = (AttributeDef)attrDefObjects[i];
          
          attdetailsRow.addTextCell(attrDef.getName());
          
          int index = attrDef.getIndex();
          attdetailsRow.addTextCell("" + index);
          
          attdetailsRow.addTextCell(attrDef.getColumnName());
          
          byte updateableFlag = attrDef.getUpdateableFlag();

          // Flags 0, 1 and 2 are shown as READONLY, UPDATEABLE and UPDATEABLE_WHILE_NEW. Any other
          // value is printed as its number with a trailing space, so 5 shows as "5 ".
          if (updateableFlag == 0)
            attdetailsRow.addTextCell("READONLY");
          else if (updateableFlag == 1)
            attdetailsRow.addTextCell("UPDATEABLE");
          else if (updateableFlag == 2)
            attdetailsRow.addTextCell("UPDATEABLE_WHILE_NEW");
          else
            attdetailsRow.addTextCell(attrDef.getUpdateableFlag() + " ");

          // getJavaType().getName() gives the fully qualified name of the attribute's Java class.
          attdetailsRow.addTextCell(attrDef.getJavaType().getName());
          int precison = attrDef.getPrecision();
          
          attdetailsRow.addTextCell("" + precison);
          int scale = attrDef.getScale();
          attdetailsRow.addTextCell("" + scale);
        }
      }
    }
    catch (Exception ex)
    {
      throw new RuntimeException(ex.getMessage());
    }
  }
}
