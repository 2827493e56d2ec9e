/*
 * Builds a plain-text summary of the JServ processes behind one web host and writes it to the HTTP
 * response as "key:value" lines. doGet first reads the process-manager port from the Spy servlet's
 * dump. It then lists the process groups from that port's Getprocs command, and the procs with
 * their routing cookies through the reflected OHSConnector. For each proc whose group line names
 * OACoreGroup, it calls getJDBCConnAMpool and urlGrab with that proc's cookie so that each request
 * reaches that proc. All HTTP traffic goes through HTTPClient classes loaded by reflection, and
 * invokeMethod is the shared helper that reports reflection failures into the same response.
 */
package oracle.apps.fnd.oam.jserv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * JservSumm obtains JServ information for this instance and
 * represents this information in an easy to parse way.
 * The following calls are made:
 *
 * -getOprocPort()
 *   >Spy and get the apache port (through the apachePort.value: token)
 *
 * -getNewProcInfo()
 *   >retrieve the OHS procs and their cookies
 *
 * -getJDBCConnAMpool()
 *   >call OAMDBConnAndAM servlet, read and parse the pool reporting
 *
 * -urlGrab()
 *   >Spy and get JservIds and memory info
 */
public class OAMJservSumm extends HttpServlet {


  public static final String RCS_ID = "$Header: OAMJservSumm.java 120.3 2011/04/08 19:12:53 jdoe ship $";
  /**
   * Prefix and suffix of the per-proc cookie line; for proc 0 with cookie "a=b", doGet prints
   * "PROC cookie(0)=a=b".
   */
  private static final String PROC_COOKIE_1 = "PROC cookie(";
  private static final String PROC_COOKIE_2 = ")=";

  /**
   * Output keys written before each value in the summary; the six pool keys are printed in the
   * same order as the six slots of the array returned by getJDBCConnAMpool.
   */
  private static final String NODE = "NODE:";
  private static final String PID= "PID:";
  private static final String JSERVID = "JservID:";
  private static final String FREE_MEMORY = "freeMemory:";
  private static final String TOTAL_MEMORY = "totalMemory:";
  private static final String TOTAL_CONNECTION = "totalConnection:";
  private static final String FREE_CONNECTION = "freeConnection:";
  private static final String LEAKED_CONNECTION = "leakedConnection:";
  private static final String TOTAL_AMPOOL = "totalAMPool:";
  private static final String TOTAL_AM = "totalAM:";
  private static final String FREE_AM = "freeAM:";
  /**
   * Line prefixes searched for in the OAMDBConnAndAM response; the text after the first colon of a
   * matching line is the number. The prefixes differ from each other before their colons, so a
   * line matches at most one of them and the order of the else-if tests does not matter.
   */
  private static final String OAMDBCONNANDAM_TOTAL_CONN = "total connection:";
  private static final String OAMDBCONNANDAM_FREE_CONN = "free connection:";
  private static final String OAMDBCONNANDAM_LEAKED_CONN = "leaked connection:";
  private static final String OAMDBCONNANDAM_TOTAL_AMPOOL = "total AMPool:";
  private static final String OAMDBCONNANDAM_TOTAL_AM = "total AM:";
  private static final String OAMDBCONNANDAM_FREE_AM = "free AM:";
  /**
   * Substring that marks a group line as one whose procs get the node, pid, memory and pool
   * report.
   */
  private static final String OACOREGROUP = "OACoreGroup";

  /**
   * Builds the whole summary for one host. The host and port parameters locate the web server,
   * proc selects "https" (any case) or else "http", and a debug value starting with lowercase "y"
   * also echoes each group line. Any exception stops the report at that point and is printed into
   * the response rather than thrown, so the output can be a partial summary followed by the
   * exception text.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    // Forbids caching so that every poll sees current pool and memory figures rather than a stored
    // copy.
    response.setHeader("Pragma", "no-cache");
    response.setHeader("Cache-Control", "no-cache");
    response.setDateHeader("Expires", 0);

    int oprocPort=0;
    URL url, oprocURL;

    try {
        String host = request.getParameter("host");
        String portString = request.getParameter("port");
        // added for SSL HTTPS support
        String proc = request.getParameter("proc");
        // Worked out once and reused as the cookie domain for every proc; it is null when the host
        // has fewer than two dots.
        String domain=getDomainName(host);
        String debug = request.getParameter("debug");

        // Anything other than "https", including a missing parameter, falls back to plain http.
        if (proc ==null || ! proc.equalsIgnoreCase("https"))
        {
            proc = "http";
        }

        // Get oprocPort
        url = new URL(proc + "://" + host + ":" + portString + "/servlet/Spy");
        // The Spy page on the web port reports the process-manager port; -1 comes back if that
        // page returns an error status or has no OPM entry.
        oprocPort = getOprocPort(host, url, response);

        // Get the procs from oproc
        String oprocURLString = "http://" + host + ":" + oprocPort + "/oprocmgr-service?cmd=Getprocs";
        // The process-manager service is always queried over plain http, whatever protocol the web
        // port uses.
        oprocURL = new URL(oprocURLString);

        // Bypass any proxy for this host
        Class urlC = Class.forName("HTTPClient.HTTPConnection");
        Method dpfM = urlC.getMethod("dontProxyFor",Class.forName("java.lang.String"));
        // dontProxyFor is static, so it is invoked with a null target; it makes HTTPClient connect
        // straight to this host.
        dpfM.invoke(null,host);

        // Create an URL connection to the server
        Class respC = Class.forName("HTTPClient.HTTPResponse");
        Constructor ctor = urlC.getConstructor(Class.forName("java.net.URL"));
        Method getM = urlC.getMethod("Get",Class.forName("java.lang.String"));
        Object objStr = oprocURL;
        Object objConn = ctor.newInstance(objStr);

        String file = oprocURL.getFile();
        Object objFile = file;
        // The GET is sent with only the path and query of the URL; host and port come from the
        // connection built on the full URL.
        Object objResp  = getM.invoke(objConn,objFile);

        // Holds one raw line per process group in response order; entry i is later paired with
        // proc i from getNewProcInfo by position alone.
        Vector groupInfo = new Vector();
        Object statusCode = invokeMethod(response, respC, objResp, "getStatusCode",null,null);
        int intStatusCode = ((Integer)statusCode).intValue();
        // A 3xx, 4xx or 5xx status prints the reason and body and leaves groupInfo empty, but the
        // method still goes on to the proc listing.
        if ((intStatusCode) >= 300) {
          Object reasonLine = invokeMethod(response, respC, objResp, "getReasonLine",null,null);
          reasonLine = (String) reasonLine;

          Object text = invokeMethod(response, respC, objResp, "getText",null,null);
          text = (String) text;

          response.getWriter().println("oprocURL, Received Error: " + reasonLine);
          response.getWriter().println("oprocURL, getText:" + text);

        } else {
          String line;
          Object input = invokeMethod(response, respC, objResp, "getInputStream",null,null);
          input = (InputStream) input;
          BufferedReader in = new BufferedReader(new InputStreamReader((InputStream)input));

          while((line = in.readLine()) != null){
            // Collect the group info lines
              groupInfo.add(line);

          }

        }

        // These classes are loaded by name like the HTTPClient ones, so if they are absent the
        // ClassNotFoundException handler below reports it.
        Class ohscC = Class.forName("oracle.dms.ohs.OHSConnector");
        Class ohspC = Class.forName("oracle.dms.ohs.OHSProc");

        Constructor ohscCtor = ohscC.getConstructor(Class.forName("java.lang.String"),int.class);
        Method getNewProcInfoM = ohscC.getMethod("getNewProcInfo",(Class[])null);
        Method getCookieM = ohspC.getMethod("getCookie",(Class[])null);
        // The connector talks to the same process-manager port read from Spy; the int is boxed
        // because Constructor.newInstance takes objects.
        Object ohsc = ohscCtor.newInstance(host,new Integer(oprocPort));
        Vector ohsps = (Vector) getNewProcInfoM.invoke(ohsc,(Object[])null);


        // With no procs there is nothing to query, so a single notice line is written and the
        // method returns without any blank separator lines.
        if(ohsps.size() <=0){
            response.getWriter().println("ohsps.size=0, exit");
            return;
        }
        String cookie = null;

        // Construct the url that we can use to query the pools on a server.
        URL AMURL = new URL(proc+"://" + host + ":" + portString + "/servlet/oracle.apps.fnd.oam.jserv.OAMDBConnAndAM");

        // Each proc gets its own block ended by an empty line; the cookie line is printed for
        // every proc, and the detailed figures only for core-group procs.
        int ohspsSize = ohsps.size();
        for(int i=0;i<ohspsSize;i++){

            Object ohsp = ohsps.elementAt(i);
            // The cookie is passed on to getJDBCConnAMpool and urlGrab, which split it at its
            // first '=' into name and value, so it must contain '='.
            cookie = (String) getCookieM.invoke(ohsp,(Object[])null);
            response.getWriter().println( PROC_COOKIE_1 + i + PROC_COOKIE_2 + cookie);

            // format of a group info entry:
            // name # procName # node # port # 0 # pid
            String groupName = null;

            groupName = (String)groupInfo.elementAt(i);

            if (debug != null && debug.startsWith("y"))
            {
                response.getWriter().println("group:" + groupName);
            }

            // The pool data is fetched before NODE and PID are printed, so if the pool query
            // throws, that proc's block has no node lines and the loop ends in the catch below.
            if(groupName.indexOf(OACOREGROUP) >=0){

                int[] DBConnAMPool = getJDBCConnAMpool(host,response,AMURL,cookie,domain);

                String node = getNodeFromProcStr(groupName);
                response.getWriter().println(NODE + node);

                String pid = getPidFromProcStr(groupName);
                response.getWriter().println(PID + pid);

                // Hits the Spy URL again, now carrying this proc's cookie, and prints its JservID
                // and memory lines between PID and the pool counts; the final 0 is the
                // recursiveCheck argument.
                urlGrab(host,response,url,cookie,domain,0);

                // Slots 0 to 2 hold connection counts and slots 3 to 5 hold application-module
                // counts, as filled by getJDBCConnAMpool.
                response.getWriter().println(TOTAL_CONNECTION + DBConnAMPool[0]);
                response.getWriter().println(FREE_CONNECTION+ DBConnAMPool[1]);
                response.getWriter().println(LEAKED_CONNECTION + DBConnAMPool[2]);
                response.getWriter().println(TOTAL_AMPOOL + DBConnAMPool[3]);
                response.getWriter().println(TOTAL_AM + DBConnAMPool[4]);
                response.getWriter().println(FREE_AM + DBConnAMPool[5]);
            }

            response.getWriter().println("");
        }
    }   catch (ClassNotFoundException cnfe) {
        // The three handlers differ only in their label; each prints the label line and then the
        // exception again on a line of its own.
        response.getWriter().println("ClassNotFoundException exception: " + cnfe.toString());
        response.getWriter().println(cnfe);
    } catch(InvocationTargetException ite){
        response.getWriter().println("InvocationTargetException exception: " + ite.toString());
        response.getWriter().println(ite);

    } catch (Exception e) {
        response.getWriter().println("Exception: " + e.toString());
        response.getWriter().println(e);
    }
  } // END doGet()

  /**
   * finds the apache port reported by Spy for the OPM entry
   */
  private static int getOprocPort(String host,URL url, HttpServletResponse response)
    throws IOException, Exception{
    // Starts at -1, which is what the caller gets when no port token is found.
    String line;
    int oprocPort=-1;
    boolean foundOPM=false;

    // Bypass any proxy for this host
    Class urlC = Class.forName("HTTPClient.HTTPConnection");
    Method dpfM = urlC.getMethod("dontProxyFor",Class.forName("java.lang.String"));
    dpfM.invoke(null,host);

    // Create an URL connection to the server
    Class respC = Class.forName("HTTPClient.HTTPResponse");
    Constructor ctor = urlC.getConstructor(Class.forName("java.net.URL"));
    Method getM = urlC.getMethod("Get",Class.forName("java.lang.String"));
    Object objStr = url;
    Object objConn = ctor.newInstance(objStr);

    Class types[] = { boolean.class };
    Object args[] = { new Boolean(false) };
    // Turns off interactive prompting, such as a request for credentials, because the request runs
    // unattended.
    Object objRet = invokeMethod(response, urlC, objConn, "setAllowUserInteraction",types,args);

    // Disable cookies from being processed - we'll do it ourselves
    Object objCont = invokeMethod(response, urlC, objConn, "getContext",null,null);

    Class  cmC = Class.forName("HTTPClient.CookieModule");
    Class  cph = Class.forName("HTTPClient.CookiePolicyHandler");
    types = new Class[]{ cph };
    args  = new Object[]{ null };
    // The policy handler is set on the CookieModule class itself through a static call with a null
    // target, so it is not limited to this one connection.
    objRet = invokeMethod(response, cmC,null,"setCookiePolicyHandler",types,args);

    types = new Class[]{ Class.forName("java.lang.Object") };
    args  = new Object[]{ objCont };
    // Clears the cookies held for this connection's context, so cookies from earlier calls are not
    // sent with this request.
    objRet = invokeMethod(response, cmC,null,"discardAllCookies",types,args);

    // User-Agent header pair; it is not set on this connection
    Class nvC = Class.forName("HTTPClient.NVPair");
    ctor = nvC.getConstructor(Class.forName("java.lang.String"), Class.forName("java.lang.String"));
    Object array[] = new Object[1];
    array[0] = ctor.newInstance("User-Agent","Mozilla/4.5");

    // send the request to server
    Object objFile = url.getFile();
    // Called directly rather than through invokeMethod, so a failing request reaches doGet as an
    // InvocationTargetException instead of being printed and turned into null.
    Object objResp  = getM.invoke(objConn,objFile);

    Object statusCode = invokeMethod(response, respC, objResp, "getStatusCode",null,null);
    int intStatusCode = ((Integer)statusCode).intValue();
    // An error status prints the reason line and body and returns -1 at once.
    if ((intStatusCode) >= 300) {
        Object reasonLine = invokeMethod(response, respC, objResp, "getReasonLine",null,null);
        reasonLine = (String) reasonLine;
        Object text = invokeMethod(response, respC, objResp, "getText",null,null);
        text = (String) text;
        response.getWriter().println("Received Error: " + reasonLine);
        response.getWriter().println("getText:" + text);
        return -1;
    } else {

    Object input  = invokeMethod(response, respC, objResp, "getInputStream",null,null);
    input = (InputStream)input;
    // Read the response
    BufferedReader in = new BufferedReader(new InputStreamReader((InputStream)input));

    String token;
    StringTokenizer values = new StringTokenizer("");
    // Scans every whitespace-separated token of the page. Once "[type=OPM]" has been seen,
    // foundOPM stays true for the rest of the page, and each later "apachePort.value:" token takes
    // the next token as the port. For example, "[type=OPM]" followed by "apachePort.value: 7777"
    // gives 7777.
    while((line = in.readLine()) != null){
        values = new StringTokenizer(line);
        while(values.hasMoreTokens()){
            token = values.nextToken();
            if(token.equals("[type=OPM]")){
                foundOPM = true;
            }

            if(token.equals("apachePort.value:")&&(foundOPM == true)){

                String aport = values.nextToken();

                // Integer.parseInt below throws NumberFormatException for non-digit text, and that
                // exception propagates to doGet.
                if((aport !=null) && !(aport.equals(""))){
                    aport = aport.trim();
                    if (aport == null || aport.equals("")){
                    }
                    else{
                        // the last reported value wins
                        oprocPort = Integer.parseInt(aport);
                    }
                }
            }
        }//end while(values.hasMoreTokens())
    }//end while((line = in.readLine()) != null)
     }//end if (resp.getStatusCode() >= 300)

    return oprocPort;
  }// end getOprocPort()

  /**
   * spies on the server with the given cookie and reports JservIds and memory info
   */
  private static void urlGrab(String host,HttpServletResponse  response,URL url,String cookie,String domain,int recursiveCheck)
    throws IOException, Exception{


      // Uses the same connection setup as getOprocPort, but adds the given proc cookie and a
      // User-Agent default header, so that the Spy dump comes from the proc the cookie routes to.
      String line,token;
      StringTokenizer values = new StringTokenizer("");
      int jservId;
      boolean foundJVM = false;

      // The catch at the end rethrows the exception unchanged, so every failure reaches the caller
      // as it is.
      try{
          Class  urlC = Class.forName("HTTPClient.HTTPConnection");
          Method dpfM = urlC.getMethod("dontProxyFor",Class.forName("java.lang.String"));
          dpfM.invoke(null,host);

          // Create an URL connection to the server
          Class  respC = Class.forName("HTTPClient.HTTPResponse");
          Constructor ctor = urlC.getConstructor(Class.forName("java.net.URL"));
          Method getM = urlC.getMethod("Get",Class.forName("java.lang.String"));
          Object objStr = url;
          Object objConn = ctor.newInstance(objStr);


          Class types[] = { boolean.class };
          Object args[] = { new Boolean(false) };
          Object objRet = invokeMethod(response, urlC, objConn, "setAllowUserInteraction",types,args);

          Object objCont = invokeMethod(response, urlC, objConn, "getContext",null,null);

          Class  cmC = Class.forName("HTTPClient.CookieModule");
          Class  cph = Class.forName("HTTPClient.CookiePolicyHandler");
          types = new Class[]{ cph };
          args  = new Object[]{ null };
          objRet = invokeMethod(response, cmC,null,"setCookiePolicyHandler",types,args);

          types = new Class[]{ Class.forName("java.lang.Object") };
          args  = new Object[]{ objCont };
          objRet = invokeMethod(response, cmC,null,"discardAllCookies",types,args);

          // Pretend that this is Mozilla
          Class  nvC = Class.forName("HTTPClient.NVPair");
          ctor = nvC.getConstructor(Class.forName("java.lang.String"), Class.forName("java.lang.String"));
          // setDefaultHeaders takes a typed NVPair array, so Array.newInstance builds an NVPair[]
          // rather than an Object[]; that array's class is then the parameter type used for the
          // method lookup.
          Object array[] = (Object[])Array.newInstance(nvC, 1);
          array[0] = ctor.newInstance("User-Agent","Mozilla/4.5");
          // Wrapped once more because Method.invoke would otherwise spread the array elements into
          // separate arguments.
          Object array2[] = new Object[]{ array };
          objRet = invokeMethod(response, urlC, objConn, "setDefaultHeaders",new Class[]{array.getClass()},array2);

          //add cookie
          String name = cookie.substring(0, cookie.indexOf("="));
          String value = cookie.substring(cookie.indexOf("=")+1);
          // A host with too few dots leaves domain null; it is turned into an empty string so that
          // the Cookie constructor gets a String.
          if (domain == null) domain="";
          Class r = Class.forName("HTTPClient.Cookie");

          Class pt[] = new Class[]{ Class.forName("java.lang.String"),
                                    Class.forName("java.lang.String"),
                                    Class.forName("java.lang.String"),
                      Class.forName("java.lang.String"),
                                    Class.forName("java.util.Date"),
                                    boolean.class };

          // Arguments follow the order of pt: name, value, domain, path "/" so that every path on
          // the host matches, no expiry Date, and false for the boolean.
          Object arglst[] = new Object[]{ name,
                                          value,
                                          domain,
                                          "/",
                                          null,
                                          new Boolean(false)};
          ctor = r.getConstructor(pt);
          Object cobj = ctor.newInstance(arglst);

          Class [] argll = new Class[]{ r, Class.forName("java.lang.Object") };
          Object [] arsg = new Object[]{ cobj, objCont };
          // addCookie is static on CookieModule and stores the cookie in this connection's
          // context, which was emptied just above, so this is the only cookie sent.
          objRet = invokeMethod(response, cmC,null,"addCookie",argll,arsg);

          Object objFile = url.getFile();
          Object objResp = getM.invoke(objConn,new Object[]{ objFile });

      Object statusCode = invokeMethod(response, respC, objResp, "getStatusCode",null,null);
      int intStatusCode = ((Integer)statusCode).intValue();
      // An error status prints the reason and body and returns without any JservID or memory
      // lines.
      if ((intStatusCode) >= 300) {
          Object reasonLine = invokeMethod(response, respC, objResp, "getReasonLine",null,null);
          reasonLine = (String) reasonLine;
          Object text = invokeMethod(response, respC, objResp, "getText",null,null);
          text = (String) text;
          response.getWriter().println("Received Error: " + reasonLine);
          response.getWriter().println("getText:" + text);
          return;
      } else {


         Object input= invokeMethod(response, respC, objResp, "getInputStream",null,null);
         input = (InputStream)input;
         BufferedReader in = new BufferedReader(new InputStreamReader((InputStream)input));

         values = new StringTokenizer("");
         while((line = in.readLine()) != null){
             // For a line starting with "<DMSDUMP" that contains "id='3'", indexId moves past the
             // first quote after "id=", the next quote ends the value, sbId is "3", and
             // "JservID:3" is printed. Without "id=", the line prints "JservID:-1".
             if(line.startsWith("<DMSDUMP")){
                 int indexId=-1;
                 jservId =-1;
                 indexId=line.indexOf("id=");
                 if(indexId >=0){
                     indexId = line.indexOf("\'",indexId)+1;
                     int indexEndId=line.indexOf("\'",indexId);
                     String sbId = line.substring(indexId, indexEndId);
                     if((sbId ==null)|| (sbId.equals(""))){jservId=-1;}
                     else {
                         jservId = Integer.parseInt(sbId);
                     }
                 }
                 response.getWriter().println(JSERVID+jservId);
             }

             // Every line, including a DMSDUMP line, is also tokenized for the memory markers.
             values = new StringTokenizer(line);
             while(values.hasMoreTokens()){
                 token = values.nextToken();

                 // foundJVM stays true once either marker is seen, so memory tokens anywhere later
                 // on the page are reported.
                 if ((token.equals("[type=JVM]") || token.equals("[type=JServJVM]"))) {
                     foundJVM = true;

                 }
                 // The fractional part is dropped by cutting at the first '.', so "524288.0" gives
                 // 524288. Non-digit text or a value beyond int range throws
                 // NumberFormatException, which propagates. Each occurrence prints its own line,
                 // so several JVM sections give several lines.
                 if(token.equals("totalMemory.value:")&& (foundJVM == true)){
                     String JVMMemory = values.nextToken();
                     int intPositionFloat=0;
                     int totalMemory=0;
                     intPositionFloat = JVMMemory.indexOf(".");
                     if(intPositionFloat == -1){
                         Integer intTotalMemory = Integer.valueOf(JVMMemory);
                         totalMemory=intTotalMemory.intValue();
                     }
                     else{
                         Integer intTotalMemory = Integer.valueOf(JVMMemory.substring(0,JVMMemory.indexOf(".")));
                         totalMemory=intTotalMemory.intValue();
                     }
                     response.getWriter().println(TOTAL_MEMORY+totalMemory);

                     }

                 // Parsed and truncated the same way as totalMemory, then printed under the
                 // freeMemory key.
                 if(token.equals("freeMemory.value:")&& (foundJVM == true)){
                     String JVMMemory = values.nextToken();
                     int intPositionFloat=0;
                     int freeMemory=0;
                     intPositionFloat = JVMMemory.indexOf(".");
                     if(intPositionFloat == -1){
                         Integer intFreeMemory = Integer.valueOf(JVMMemory);
                         freeMemory=intFreeMemory.intValue();
                     }
                     else{
                         Integer intFreeMemory= Integer.valueOf(JVMMemory.substring(0,JVMMemory.indexOf(".")));
                         freeMemory=intFreeMemory.intValue();
                     }
                     response.getWriter().println(FREE_MEMORY+freeMemory);
                 }
             }

         }
     }
  }
  catch(Exception ex){
      throw(ex);
      }
  } // END urlGrab()

  /**
   * retrieves the DB connection and AM pooling information reported by OAMDBConnAndAM
   */
  private static int[] getJDBCConnAMpool(String host, HttpServletResponse response, URL url, String cookie, String domain) throws IOException, Exception{

    String line;
    // The slots start at 0, so a count missing from the response is reported as 0.
    int[] DBConnAMPool = new int[6];
    StringTokenizer values = new StringTokenizer("");

    try{
       // Bypass any proxy for this host
        Class urlC = Class.forName("HTTPClient.HTTPConnection");
        Method dpfM = urlC.getMethod("dontProxyFor",Class.forName("java.lang.String"));
        dpfM.invoke(null,host);

        Class respC = Class.forName("HTTPClient.HTTPResponse");
        Constructor ctor = urlC.getConstructor(Class.forName("java.net.URL"));
        Method getM = urlC.getMethod("Get",Class.forName("java.lang.String"));
        Object objStr = url;
        Object objConn = ctor.newInstance(objStr);

        Class types[] = { boolean.class };
        Object args[] = { new Boolean(false) };
        Object objRet = invokeMethod(response, urlC, objConn, "setAllowUserInteraction",types,args);

        Object objCont = invokeMethod(response, urlC, objConn, "getContext",null,null);

        Class  cmC = Class.forName("HTTPClient.CookieModule");
        Class  cph = Class.forName("HTTPClient.CookiePolicyHandler");
        types = new Class[]{ cph };
        args  = new Object[]{ null };
        objRet = invokeMethod(response, cmC,null,"setCookiePolicyHandler",types,args);

        types = new Class[]{ Class.forName("java.lang.Object") };
        args  = new Object[]{ objCont };
        objRet = invokeMethod(response, cmC,null,"discardAllCookies",types,args);

        // Pretend that this is Mozilla
        Class  nvC = Class.forName("HTTPClient.NVPair");
        ctor = nvC.getConstructor(Class.forName("java.lang.String"), Class.forName("java.lang.String"));
        Object array[] = (Object[])Array.newInstance(nvC, 1);
        array[0] = ctor.newInstance("User-Agent","Mozilla/4.5");
        Object array2[] = new Object[]{ array };
        objRet = invokeMethod(response, urlC, objConn, "setDefaultHeaders",new Class[]{array.getClass()},array2);

        //add cookie
        String name = cookie.substring(0, cookie.indexOf("="));
        String value = cookie.substring(cookie.indexOf("=")+1);
        if (domain == null) domain="";
        Class r = Class.forName("HTTPClient.Cookie");
        Class pt[] = new Class[]{ Class.forName("java.lang.String"),
                                  Class.forName("java.lang.String"),
                                  Class.forName("java.lang.String"),
                                  Class.forName("java.lang.String"),
                                  Class.forName("java.util.Date"),
                                  boolean.class };

        Object arglst[] = new Object[]{ name,
                                        value,
                                        domain,
                                        "/",
                                        null,
                                        new Boolean(false)};
        ctor = r.getConstructor(pt);
        Object cobj = ctor.newInstance(arglst);

        Class [] argll = new Class[]{ r, Class.forName("java.lang.Object") };
        Object [] arsg = new Object[]{ cobj, objCont };
        objRet = invokeMethod(response, cmC,null,"addCookie",argll,arsg);

        // send the request to server
        Object objFile = url.getFile();


        Object objResp;
        Object statusCode;
        int intStatusCode;

        try {
            objResp  = getM.invoke(objConn,new Object[]{ objFile });
            statusCode = invokeMethod(response, respC, objResp, "getStatusCode",null,null);
            intStatusCode = ((Integer)statusCode).intValue();

            // On an error status the reason and body are printed, but reading still continues
            // below with this response's stream; only lines starting with one of the prefixes
            // change the array.
            if ((intStatusCode) >= 300) {
                Object reasonLine = invokeMethod(response, respC, objResp, "getReasonLine",null,null);
                reasonLine = (String) reasonLine;
                Object text = invokeMethod(response, respC, objResp, "getText",null,null);
                text = (String) text;
                response.getWriter().println("Received Error: " + reasonLine);
                response.getWriter().println("getText:" + text);
            }
        } catch(Exception ex){
            throw(ex);
        }

      Object input  = invokeMethod(response, respC, objResp, "getInputStream",null,null);
      input = (InputStream)input;

      // Read the response
      BufferedReader in = new BufferedReader(new InputStreamReader((InputStream)input));

      values = new StringTokenizer("");
      // Each recognised line overwrites its slot, so if a prefix appears twice, the last value
      // wins.
      while((line = in.readLine()) != null){

            // Add read information to memory structure
            if(line.startsWith(OAMDBCONNANDAM_TOTAL_CONN)){
                int totalConnection=-1;
                int intPositionColon=line.indexOf(":");
                if(intPositionColon >=0){
                    String sbId = line.substring(intPositionColon+1);
                    if((sbId ==null)|| (sbId.equals(""))){
                        totalConnection=-1;
                    }
                    else {
                        totalConnection = Integer.parseInt(sbId);
                    }
                }
                DBConnAMPool[0]= totalConnection;
            }
            else if(line.startsWith(OAMDBCONNANDAM_FREE_CONN)){
                int freeConnection=-1;
                int intPositionColon=line.indexOf(":");
                if(intPositionColon >=0){
                    String sbId = line.substring(intPositionColon+1);
                    if((sbId ==null)|| (sbId.equals(""))){
                        freeConnection=-1;
                    }
                    else {
                        freeConnection = Integer.parseInt(sbId);
                    }
                }
                DBConnAMPool[1]= freeConnection;
            }
            else if(line.startsWith(OAMDBCONNANDAM_LEAKED_CONN)){
                int leakedConnection=-1;
                int intPositionColon=line.indexOf(":");
                if(intPositionColon >=0){
                    String sbId = line.substring(intPositionColon+1);
                    if((sbId ==null)|| (sbId.equals(""))){
                        leakedConnection=-1;
                    }
                    else {
                        leakedConnection = Integer.parseInt(sbId);
                    }
                }
                DBConnAMPool[2]= leakedConnection;
            }
            else if(line.startsWith(OAMDBCONNANDAM_TOTAL_AMPOOL)){
                // Application-module counts store 0 rather than -1 when the remainder is empty.
                int totalAMPool=0;
                int intPositionColon=line.indexOf(":");
                if(intPositionColon >=0){
                        String sbId = line.substring(intPositionColon+1);
                        if((sbId ==null)|| (sbId.equals(""))){
                            totalAMPool=0;
                        }
                        else {
                            totalAMPool = Integer.parseInt(sbId);
                        }
                }
                DBConnAMPool[3]= totalAMPool;
            }
            else if(line.startsWith(OAMDBCONNANDAM_TOTAL_AM)){
                int totalAM=0;
                int intPositionColon=line.indexOf(":");
                if(intPositionColon >=0){
                    String sbId = line.substring(intPositionColon+1);
                    if((sbId ==null)|| (sbId.equals(""))){
                        totalAM=0;
                    }
                    else {
                        totalAM = Integer.parseInt(sbId);
                    }
                }
                DBConnAMPool[4]= totalAM;
            }
            else if(line.startsWith(OAMDBCONNANDAM_FREE_AM)){
                int freeAM=0;
                int intPositionColon=line.indexOf(":");
                if(intPositionColon >=0){
                    String sbId = line.substring(intPositionColon+1);
                    if((sbId ==null)|| (sbId.equals(""))){
                        freeAM=0;
                    }
                    else {
                        freeAM = Integer.parseInt(sbId);
                    }
                }
                DBConnAMPool[5]= freeAM;
            }

        }// end while((line = in.readLine()) != null)
    }
    catch(Exception ex){
        throw (ex);
    }

    // Returned in the slot order that doGet prints: total, free and leaked connections, then total
    // AM pool, total AM and free AM.
    return  DBConnAMPool;
  }

  /**
   * Returns the sixth '#'-separated field of a group line, or null if there are fewer fields.
   * Tokens are not trimmed, and StringTokenizer skips empty fields, so "a##b" counts as two
   * fields. For example, "OACoreGroup#p#n1#8000#0#4321" gives "4321".
   */
  private static String getPidFromProcStr(String procStr) {
      StringTokenizer st = new StringTokenizer(procStr, "#");
      String htk = null;
      String token = null;
  
      
      int counter = 0;
  
      while (st.hasMoreTokens()) {
        counter++;
        token = st.nextToken();
        if (counter == 6) 
        {
            htk = token;
            break;
        }
      }
  
      return htk;
    }
  
  /**
   * Returns the third '#'-separated field, or null if there are fewer;
   * "OACoreGroup#p#n1#8000#0#4321" gives "n1".
   */
  private static String getNodeFromProcStr(String procStr) {
      StringTokenizer st = new StringTokenizer(procStr, "#");
      String htk = null;
      String token = null;
  
      
      int counter = 0;
  
      while (st.hasMoreTokens()) {
        counter++;
        token = st.nextToken();
        if (counter == 3) 
        {
            htk = token;
            break;
        }
      }
  
      return htk;
    }
  
  /**
   * Keeps the dot-led tail of the host made of its last three labels, or from the first dot when
   * there are only three labels. "a.b.c.d" gives ".b.c.d", "web.example.com" gives ".example.com",
   * and "host.com" or "localhost" gives null.
   */
  private static String getDomainName(String host){
      String domain=null;
      int lastDot = host.lastIndexOf('.');
      // When lastDot is -1, lastIndexOf with a negative start returns -1, so a host with no dot
      // lands in the null branch.
      int lastButOneDot = host.lastIndexOf('.',lastDot-1);
      if(lastButOneDot!=-1){
          int firstDot= host.indexOf('.');
          int secLastDot= host.lastIndexOf('.',lastButOneDot-1);
          if(secLastDot!=-1){
              domain = host.substring(secLastDot);
          }else{
              domain = host.substring(firstDot);
          }
      }else{
          domain=null;
      }
      return domain;
  }
  /**
   * Looks up a public method by name and parameter types (null means none) and invokes it on o, or
   * statically when o is null. On an InvocationTargetException, NoSuchMethodException or
   * IllegalAccessException it prints the exception to the response and returns null; other
   * exceptions propagate to the caller.
   */
  private static Object invokeMethod(HttpServletResponse  response, Class c, Object o, String m, Class[] paramTypes, Object[] params) throws IOException {
      Object retVal = null;
      Object result = null;
      try {
          Method method = c.getMethod(m, paramTypes);
          retVal = method.invoke(o, params);
          result = retVal;
      } catch(InvocationTargetException e) {
          response.getWriter().println(e);
      } catch (NoSuchMethodException ex) {
          response.getWriter().println(ex);
      } catch (IllegalAccessException  ex) {
          response.getWriter().println(ex);
      }
       return result;
   }

}//end class
