/*
 * Fetches a workflow process description over HTTP and turns its line-based text into activities,
 * transitions and item data. The constructor posts to the monitor's post URL when a process name
 * is given, otherwise reads the data URL, and hands the resulting reader to parseData. parseData
 * takes form action and hidden-input values from any line and gives them to the Monitor, ignores
 * the process lines until one contains "ITEM:", then passes each "TOKEN:value" line to
 * parseDiagramData until a closing DIV tag ends the section. parseDiagramData fills procActs,
 * trans and item; the ACTIVITY_* tokens attach to the newest activity kept in pa, and the same
 * lowXY and highXY objects go to every non-root activity and transition built here.
 */
package oracle.apps.fnd.wf;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class retrieves process data for a specific item type
 * and item key.<p>
 *
 */
public class Database {

    public static final String RCS_ID="$Header: Database.java 120.15.12020000.2 2015/07/28 07:51:02 hhjain ship $";
    /**
     * Evaluated when the class is initialised, so RCS_ID is handed to VersionInfo under the
     * package name before any instance exists.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    public Vector procActs; //Stores all Activities
    public Vector trans; //Stores all Transitions
    public Item item; // Stores all Item Information
    public ProcessActivity rootProc = null; // Stores the root of Process Flow

    public Coordinate lowXY; // Stores lowest X & Y coord in Flow Viewer.
    public Coordinate highXY; // Stores greatest X & Y coord in Flow Viewer.

    //Flag required for HTTPOnly Cookie support
    private boolean sessionCookieHttpOnlyFlag=false;

    Monitor theMonitor;
    /**
     * The activity that ACTIVITY_RESULT and the attribute tokens attach to; replaced by each
     * ACTIVITY line.
     */
    ProcessActivity pa;
    Transition tr;

    /**
    * Create a new Database object.
    * @param itemType String specifying a particular item type
    * @param itemKey  String specifying a particular item key
    */
    public Database(String itemType,String itemKey,
                    String procName,String procType,
                    Monitor theMonitorObj ) { // Constructor

        // Initial capacity 25, growing by 10 elements each time it fills.
        procActs = new Vector(25,10);
        trans = new Vector(25,10);
        theMonitor = theMonitorObj;

        item = new Item(itemType,itemKey,theMonitor);

        BufferedReader data = null;

        //Prepare to discover the dimensions of the workflow
        lowXY = new Coordinate(1000000,1000000);
        highXY = new Coordinate(-1000000,-1000000);

        // Null names become empty strings; an empty or blank process name selects the data URL and
        // the plain read path, a non-blank one the POST path.
        if (procName == null) { procName = ""; }
        if (procType == null) { procType = ""; }



        try {
            String isAdmin;

            if (theMonitorObj.context.getAdminFlag())
              isAdmin = "yes";
            else
              isAdmin = "no";


          WFUtil.error("The monitor DataURL is : " + this.theMonitor.dataUrl);
          WFUtil.error("The monitor PostURL is : " + this.theMonitor.postUrl);

          int usePost = 0;
          //A named process is fetched by POST to the post URL,
          //otherwise the data URL is read directly

           URL url;
           // Must test the same condition as the POST block below, so that the URL opened here is
           // the one the form body is written to.
           if (((procName != null) && !("".equals(procName.trim()))))
                    {
                        WFUtil.error("Using the monitor PostURL");
                        url = new URL(this.theMonitor.postUrl);
                    }
                    else
                    {
                        WFUtil.error("Using the monitor DataURL");
                        url = new URL(this.theMonitor.dataUrl);
                    }

          URLConnection urlConn = url.openConnection();

          // When enabled, the session manager's cached cookie is sent; if none is cached,
          // getUrlConnection is called first so that one can be obtained. The header has to be
          // added before the connection is opened for output.
          if (sessionCookieHttpOnlyFlag)
          {
            SessionManager sessionManager;

            sessionManager = SessionManager.getSessionManager();


            String cookieValue = sessionManager.getSessionCookie();

            if (cookieValue == null)
            {
              sessionManager.getUrlConnection(url);
              cookieValue = sessionManager.getSessionCookie();
            }

            urlConn.addRequestProperty("Cookie",cookieValue);

          }

          if (urlConn == null)
          {
            WFUtil.error("urlConn is NULL !!!!!");

          }

          if ((procName != null) && !("".equals(procName.trim())))
          {

            WFUtil.error("Trying to do a POST Now for fetching data for  ProcName = " + procName );

            WFUtil.error("POST: calling urlConn.setDoOutput");

            // setDoOutput must precede getOutputStream, and caching is turned off so a POST
            // response is not reused.
            urlConn.setDoOutput(true);

            WFUtil.error("POST: calling urlConn.setUseCaches");

            urlConn.setUseCaches(false);

            String postParameters;


            WFUtil.error("POST: Setting Content-Type RequestProperty");

            urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");


            WFUtil.error("POST: Initializing ByteArrayOutputStream");

            // The body is built in memory first so its byte count can be sent as Content-Length
            // before the connection's stream is written.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(512);

            WFUtil.error("POST: Initializing PrintWriter");

            PrintWriter out = new PrintWriter(bytes, true);



            // The one-argument URLEncoder.encode uses the platform default charset; a name such as
            // "MY PROC" is sent as processName=MY+PROC.
            postParameters = "processName=" + URLEncoder.encode(procName) +
                                 "&processType=" + URLEncoder.encode(procType);

                  // Optional fields are added only when the Monitor holds a non-empty value for
                  // them; parseData passes such values to the Monitor's setters when it finds them
                  // in fetched lines.
                  if ( (this.theMonitor.formName != null) &&
                       (!("".equals(this.theMonitor.formName))))
                  {
                    postParameters = postParameters + "&_FORM=" + URLEncoder.encode(this.theMonitor.formName);
                  }

                  if ( (this.theMonitor.MACList != null) &&
                       (!("".equals(this.theMonitor.MACList))))
                  {
                    postParameters = postParameters + "&FORM_MAC_LIST=" + URLEncoder.encode(this.theMonitor.MACList);
                  }

                  if ( (this.theMonitor.AMTxId != null) &&
                       (!("".equals(this.theMonitor.AMTxId))))
                  {
                    postParameters = postParameters + "&_AM_TX_ID_FIELD=" + URLEncoder.encode(this.theMonitor.AMTxId);
                  }


            WFUtil.error("Posted Parameters: " + postParameters);

            out.print(postParameters);

            // print does not trigger the writer's autoflush, so this flush is needed for
            // bytes.size() to count the whole body.
            out.flush();

            WFUtil.error("POST: Setting Content-Length RequestProperty");

            urlConn.setRequestProperty("Content-Length", String.valueOf(bytes.size()));


            WFUtil.error("POST: Writing the post data  to urlConn's outputstream");

            bytes.writeTo(urlConn.getOutputStream());

            usePost = 1;

          }

          // The reader comes from fetchThuUrl for a plain read and fetchThuUrlPost after a POST,
          // each given the current language code and context.
          if ( usePost == 0 )
          {
            data = WFUtil.fetchThuUrl( urlConn, this.theMonitor.context.getCurrLangCode(), this.theMonitor.context) ;
          }
          else
          {
            WFUtil.error("Calling fetchThuUrlPost");

            data = WFUtil.fetchThuUrlPost( urlConn, this.theMonitor.context.getCurrLangCode(), this.theMonitor.context ) ;

            WFUtil.error("Completed fetchThuUrlPost");

          }

          // A null reader is only logged; parseData then fails on readLine, and the
          // NullPointerException handler below logs and returns.
          if ( data == null )
          {
            WFUtil.error("Data is null");
          }

            WFUtil.error("Pre parsing");

            parseData(data);
            WFUtil.error("Post parsing");

        } catch (NullPointerException e) {
            // Every failure is logged and the constructor ends normally, keeping whatever was
            // parsed so far, with rootProc left null if no ROOT line arrived.
            WFUtil.error("Data is null."+e.getMessage()); return;
        } catch (MalformedURLException e) {
            WFUtil.error("Malformed Data URL: "+theMonitor.dataUrl+
                            " passed as argument "+e.getMessage());
        } catch (IOException e1) {
            WFUtil.error("IOException "+e1.getMessage() ); return;
        } catch (Exception e2) {
            WFUtil.error("Exception Occured:  " + e2.getMessage() ); return;
        }
    }

  /**
  * Parses the data that is available and sets up the Process
  * Model
  * @param data a BufferedReader containing the data from a servlet
  */
    public void parseData(BufferedReader data) throws IOException {


        int itemIndex = -1;
        int divIndex = -1;
        String line;
        String tokenInfo ="";
        String attributeInfo ="";

        boolean inItem = false;
        boolean activities = false;


        WFUtil.error("in ParseData method... initializing ProcessActivity");

        // Placeholders, so that a result or attribute line arriving before any ACTIVITY line lands
        // on an empty activity instead of a null reference.
        pa = new ProcessActivity("",theMonitor,lowXY,highXY);

        WFUtil.error("in ParseData method... initializing Transition");

        tr = new Transition("",theMonitor,lowXY,highXY);

        WFUtil.error("in ParseData method... initialization done... now reading the data");



        while ( (line = data.readLine()) != null) {
            WFUtil.error("LINE:"+line);
            // Each line passes through the WFUtil fixing method for the AR8ISO8859P6 code set
            // before any matching is done.
            if (theMonitor.langCodeset.equals("AR8ISO8859P6"))
            line = WFUtil.fixArabicNumericsfor8859_6(line);

            // Here are the get functions for form action and name

            if ( (line.toUpperCase(Locale.ENGLISH).indexOf("<FORM") != -1) &&
                 (line.toUpperCase(Locale.ENGLISH).indexOf("ACTION=") != -1) )
            {
                // Uppercasing with Locale.ENGLISH keeps these case-insensitive matches independent
                // of the default locale; they run on every line, inside the process section or
                // not.
                theMonitor.setPostURL(getPostURL(line));
            }

            if ( line.toUpperCase(Locale.ENGLISH).indexOf("NAME=\"_FORM\"") != -1 )
            {
                theMonitor.setFormName(getFormName(line));
            }

            if ( line.toUpperCase(Locale.ENGLISH).indexOf("NAME=\"_AM_TX_ID_FIELD\"") != -1 )
            {
                theMonitor.setAMTxId(getAMTxId(line));
            }

            if ( line.toUpperCase(Locale.ENGLISH).indexOf("NAME=\"FORM_MAC_LIST\"") != -1 )
            {
                theMonitor.setMACList(getMACList(line));
            }


            // The first line holding "ITEM:" opens the section, and the text before it is cut off,
            // so "<pre>ITEM:x" becomes "ITEM:x".
            if ((!inItem) && (getItemIndex(line)>=0)) {
                itemIndex = getItemIndex(line);
                inItem = true;
                line = line.substring(itemIndex);
            }
            // Lines before the section serve only the form checks above.
            if (!inItem) continue;



            int colonIndex = line.indexOf(":");

            // A line holding "ITEM:" never counts as the closing line, so the line that opens the
            // section is never its last.
            if ((!activities) && (getDivIndex(line)>=0) &&
                    (getItemIndex(line)< 0)) {
                divIndex = getDivIndex(line);
                activities = true;
            }

            if (!activities) {
                // Inside the section, lines without a colon are skipped; the token is the text
                // before the first colon.
                if (colonIndex == -1) continue;
                tokenInfo = line.substring(0,colonIndex);
                parseDiagramData(colonIndex,tokenInfo,line);
            }

            else {
                 // On the closing line only the text before the DIV tag is parsed, e.g.
                 // "TRANSITION:a,b</DIV>" gives colon 10, div 14 and "TRANSITION:a,b"; the loop
                 // then stops, leaving the rest of the stream unread.
                 if (colonIndex > 0) {
                     tokenInfo = line.substring(0,colonIndex);
                     attributeInfo = line.substring(0,divIndex);
                     parseDiagramData(colonIndex, tokenInfo, attributeInfo);
                 }
                 break;
            }
            }

        }

  /* Fill in the appropriate vector of data depending on the
    * token specified in the data retrieved from the resource.
    * @param colonIndex The index of where the colon is located
    * @param tokenInfo The token information
    * @param line The line
    */
  public void parseDiagramData(int colonIndex, String tokenInfo, String line) {

        Coordinate tempCoor;

        // Each branch passes the text after the colon to the matching object.
        if (tokenInfo.equals("ROOT")) {
            // The root gets one fresh Coordinate for both bounds, so it is not handed the shared
            // lowXY and highXY.
            tempCoor = new Coordinate();
            rootProc = new ProcessActivity(
                            line.substring(colonIndex+1),theMonitor,
                            tempCoor,tempCoor);
            WFUtil.error("Root Proc: "+line.substring(colonIndex+1));
        }

        else if (tokenInfo.equals("ROOT_ACTIVITY_RESULT")) {
            // Requires an earlier ROOT line; otherwise rootProc is null and the
            // NullPointerException ends the whole load through the constructor's handler.
            rootProc.addActResult(line.substring(colonIndex+1));
            WFUtil.error("Root Activity Result: "+line.substring(colonIndex+1));
        }

        else if (tokenInfo.equals("ACTIVITY")) {
            pa = new ProcessActivity(
                              line.substring(colonIndex+1),
                              theMonitor,lowXY,highXY);
            procActs.addElement(pa);
            WFUtil.error("Activity: "+line.substring(colonIndex+1));
        }

        else if (tokenInfo.equals("ACTIVITY_RESULT")) {
            // Attaches to the most recent ACTIVITY, or to the placeholder created in parseData if
            // none came yet.
            pa.addActResult(line.substring(colonIndex+1));
            WFUtil.error("Activity Result: "+line.substring(colonIndex+1));
        }

        else if (tokenInfo.equals("ACTIVITY_ATTRIBUTE")) {
            pa.addActAttribute(line.substring(colonIndex+1));
            WFUtil.error("Activity Attr: "+line.substring(colonIndex+1));
        }

        else if (tokenInfo.equals("NOTIFICATION_ATTRIBUTE")) {
            pa.addNotfAttribute(line.substring(colonIndex+1));
            WFUtil.error("Ntf attr: "+line.substring(colonIndex+1));
        }

        else if (tokenInfo.equals("TRANSITION")) {
            tr = new Transition(
                             line.substring(colonIndex+1),
                             theMonitor,lowXY,highXY);
            trans.addElement(tr);
            WFUtil.error("Transition: "+line.substring(colonIndex+1));
        }

        else if (tokenInfo.equals("ITEM")) {
            item.itemInfo(line.substring(colonIndex+1));
            WFUtil.error("Item: "+line.substring(colonIndex+1));
        }

        else if (tokenInfo.equals("ROLE")) {
            item.addRole(line.substring(colonIndex+1));
            WFUtil.error("Role: "+line.substring(colonIndex+1));
        }

        else if (tokenInfo.equals("ITEM_ATTRIBUTE")) {
            item.addRow(line.substring(colonIndex+1));
            WFUtil.error("ITEM_ATTR: "+line.substring(colonIndex+1));
        }

        else {
        // Unknown tokens are only logged; parsing goes on with the next line.
        WFUtil.error("Unknown token \""+tokenInfo+"\", couldn't parse line:"+line);
        }
    }

    /**
     * Looks for the uppercase closing tag, then the lowercase one; mixed case such as </Div> gives
     * -1.
     */
    private static int getDivIndex(String data) {
        int isClosed = data.indexOf("</DIV>");
        if (isClosed <= 0) {
           isClosed = data.indexOf("</div>");
        }
        return isClosed;
    }


    // The ITEM: token identifies the start of metadata
    private static int getItemIndex(String data) {
        // The result is both the section test (non-negative) and the offset used to trim the
        // opening line.
        return data.indexOf("ITEM:");
    }


    private String getPostURL(String data)
    {
      String tmpstr;
      String postURL;

      // Takes the first quoted value after ACTION= in the first <FORM tag on the line; a line
      // without quotes there makes substring throw.
      tmpstr = data.substring(data.toUpperCase(Locale.ENGLISH).indexOf("<FORM"));

      tmpstr = tmpstr.substring(tmpstr.toUpperCase(Locale.ENGLISH).indexOf("ACTION="));

      int quote1 = tmpstr.indexOf("\"");
      int quote2 = tmpstr.indexOf("\"",quote1+1);

      postURL = tmpstr.substring((quote1+1),quote2);

      // The action is appended to the part of dataUrl before "/OA_HTML", so an action of
      // "/OA_HTML/Post" gives that prefix plus "/OA_HTML/Post"; a dataUrl lacking "/OA_HTML" makes
      // substring throw.
      String baseURL = theMonitor.dataUrl.substring(0,theMonitor.dataUrl.indexOf("/OA_HTML"));

      postURL = baseURL + postURL;

      return postURL;
    }

    private String getFormName(String data)
    {
      return parseHTMLString("_FORM", data);
    }
    private String getMACList(String data)
    {
      return parseHTMLString("FORM_MAC_LIST", data);
    }
    private String getAMTxId(String data)
    {
      return parseHTMLString("_AM_TX_ID_FIELD", data);
    }

    private String parseHTMLString(String lvalue, String data)
    {
      String tmpstr;
      String returnVal;
      int firstIndex, LastIndex, quote1, quote2;

      // Finds NAME="lvalue" case-insensitively, so lvalue must be uppercase, then backs up to the
      // last <INPUT before it.
      firstIndex = data.toUpperCase(Locale.ENGLISH).indexOf("NAME=\""+lvalue+"\"");
      firstIndex = data.toUpperCase(Locale.ENGLISH).substring(0, firstIndex).lastIndexOf("<INPUT");
      LastIndex = data.toUpperCase(Locale.ENGLISH).indexOf("NAME=\""+lvalue+"\"");
      // Extends to the first ">" after the name, giving the whole tag, e.g. <input name="_FORM"
      // value="abc">.
      LastIndex = LastIndex + data.substring(LastIndex).indexOf(">");


      WFUtil.error("Getting value for " + lvalue + " firstIndex:" + firstIndex + " LastIndex: " + LastIndex);

      tmpstr = data.substring(firstIndex,LastIndex+1);

      // The value is the text between the first quote after VALUE= and the next quote, "abc" in
      // that example.
      quote1 = tmpstr.indexOf("\"", tmpstr.toUpperCase(Locale.ENGLISH).indexOf("VALUE="));
      quote2 = tmpstr.indexOf("\"",quote1+1);

      returnVal = tmpstr.substring((quote1+1),quote2);

      return(returnVal);
    }


}
