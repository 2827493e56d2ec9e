/*
 * Servlet that accepts form-engine requests over POST, hands each XML payload to a pooled CommBean
 * and writes back its XML response. GET and POST first pass isValidAccess. On URIs ending in
 * EbizAuth that check requires a soa_ticket; elsewhere it rejects deploy, undeploy or generate
 * parameters sent to the wrong URI. doPost sets up a per-thread file logger and initialises the
 * PoolManager log and controller once under a lock. It then calls processClientRequest, which
 * turns InitialParameters into a request type, obtains a CommBean, switches to a per-request log
 * file and runs the payload. init must run first, because it reads the log location and level that
 * every log path and logger level depend on.
 */
package oracle.apps.fnd.soa.forms.services.rt.tools.servletclient;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.isg.common.error.ISGException;
import oracle.apps.fnd.soa.forms.services.rt.CommBean;
import oracle.apps.fnd.soa.forms.services.rt.cache.SCMCache;
import oracle.apps.fnd.soa.forms.services.rt.cache.SCMCacheException;
import oracle.apps.fnd.soa.forms.services.rt.common.ConfigHelper;
import oracle.apps.fnd.soa.forms.services.rt.common.XMLHelper;
import oracle.apps.fnd.soa.forms.services.rt.pool.PoolManager;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CommunicationServlet
    extends HttpServlet {
    public CommunicationServlet() {
    }

    public static final String RCS_ID = "$Header: CommunicationServlet.java 120.11 2011/08/19 17:16:25 rclark noship $";
    /**
     * Prefix of the log files written under FSG_LOG_LOCATION/soa/FSG, followed by a thread id or a
     * thread id plus counter, then .log.
     */
    public static final String LOG_FILE_NAME = "comm_srvlt_";

    private String dbFile;
    /**
     * Read from system properties in init. A logLevel of FINE in any case enables detailed
     * logging; any other value, or null, leaves only SEVERE.
     */
    private String logLoc;
    private String logLevel;

    /**
     * Shared by all instances and threads. incrementAndGet gives each executed request its own
     * suffix, so two requests on thread 42 log to files ending 42_1 and 42_2.
     */
    private static AtomicLong logCounter = new AtomicLong(0);

    /**
     * Creates the soa/FSG log directory before any request arrives; doPost and
     * processClientRequest build their file paths from the logLoc set here.
     */
    public void init() throws ServletException {
        setFilePath();
    }

    public static long getLogCounter() {
        return logCounter.get();
    }

    /**
     * Attaches an appending FileHandler at PoolManager.POOLMGR_LOG_PATH to the PoolManagerLog
     * logger. doPost calls this only while PoolManager reports its log as uninitialised, because
     * each call adds another handler to the same named logger and would repeat every record.
     */
    public Logger initializePoolManagerLog() {
        // initialize Poolmanager Logger
        final String POOLMGR_NAME = "PoolManagerLog";
        Logger poolMgrLogger = Logger.getLogger(POOLMGR_NAME);
        poolMgrLogger.setLevel(Level.ALL);
        try {
            FileHandler fileHandler =
                new FileHandler(PoolManager.POOLMGR_LOG_PATH, true);
            fileHandler.setFormatter(new SimpleFormatter());
            fileHandler.setLevel(Level.ALL);
            poolMgrLogger.addHandler(fileHandler);
            LogManager.getLogManager().addLogger(poolMgrLogger);
        } catch (java.io.IOException e) {
            poolMgrLogger.warning(System.currentTimeMillis() + " : " +
                                  "PoolManager: Couldnot initialize Logger to write to file");
        }
        return poolMgrLogger;
    }
    
    /**
     * Runs PoolManager.getController once on its own thread with the given logger; an
     * InterruptedException is logged, not propagated.
     */
    class PoolManagerInitializer extends Thread{

        Logger logger;
        
        public PoolManagerInitializer(Logger logger){
            this.logger = logger;
        }

        @Override
        public void run() {
            try{
                logger.fine("CommunicationServlet.PoolManagerInitializer.run() : Calling PoolManager.getController() for the first time...");
                PoolManager.getController(logger);
            }
            catch(InterruptedException e){
                logErrorStackTrace(logger, e);
            }
        }
    
    }

    /**
     * Access is checked before any logger exists, so a rejected request writes nothing to the FSG
     * logs. A missing REQ_TYPE, or any value other than ERROR, is processed; an ERROR request gets
     * an empty response.
     */
    public void doPost(HttpServletRequest request,
                       HttpServletResponse response) throws ServletException,
                                                            IOException {
        Logger logger = null;

        FileHandler commsvltFileHandler = null;
        String reqType = request.getParameter("REQ_TYPE");
        final String formName = request.getParameter("FORM_ID");
        // The payload travels in the parameter named by FORM_ID itself: with FORM_ID=X the XML is
        // in parameter X.
        String inputPaylod = request.getParameter(formName);
        // The thread id names both the logger and its file, so concurrent threads log to separate
        // files.
        final String threadName = String.valueOf(Thread.currentThread().getId());


        try {
            // A failure while checking access, such as an ISGException, surfaces as a
            // ServletException rather than a 403.
            if (!isValidAccess(request)) {
                response.setContentType("text/plain; charset=UTF-8");
                response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                response.sendError(HttpServletResponse.SC_FORBIDDEN,
                                   " Request is Not Authorised");
                return;
            }
        } catch (Exception e) {
          throw new ServletException(e);
        }

        try {
            if ((reqType == null) ||
                (reqType != null && !"ERROR".equals(reqType))) {

              final String ServletName =
                  new StringBuffer(CommunicationServlet.class.getName()).append(threadName).toString();
              // With logLoc /logs and thread 17, the file is /logs/soa/FSG/comm_srvlt_17.log and
              // the logger name is the class name followed by 17.
              final String NewLogLoc =
                  new StringBuffer(logLoc).append(File.separator + "soa" +
                                                  File.separator + "FSG").append(File.separator).append(LOG_FILE_NAME + threadName).append(".log").toString();

                logger = Logger.getLogger(ServletName);
                // Without the append flag, FileHandler truncates an earlier file of the same name,
                // so each request on a thread starts that file afresh.
                commsvltFileHandler = new FileHandler(NewLogLoc);
                commsvltFileHandler.setFormatter(new SimpleFormatter());            
                logger.addHandler(commsvltFileHandler);                    
                if (logLevel != null && "FINE".equalsIgnoreCase(logLevel)) {
                    logger.setLevel(Level.FINE);
                } else {
                    logger.setLevel(Level.SEVERE);
                }
                LogManager.getLogManager().addLogger(logger);
                logger.fine("Logger:'" + NewLogLoc +
                            "' Initialized for Prelaunching Phase...");
                logger.fine("Logger Name : " + ServletName);
                logger.fine("FormName : " + formName);
                logger.fine("Request Type: Process Operation");

                // processClientRequest reads the logger back from this attribute.
                request.setAttribute("LOGGER_FRM", logger);
                logger.fine("FSG_LOG_LOCATION = " +
                            System.getProperty("FSG_LOG_LOCATION"));
                logger.fine("FSG_LOG_LEVEL = " +
                            System.getProperty("FSG_LOG_LEVEL"));
                logger.fine("CONTAINER = " +
                            System.getProperty("CONTAINER"));
                
                logger.fine("In CommunicationServlet.doPost(): PoolManager.isPoolMgrLogInitialized = " + 
                    PoolManager.isPoolMgrLogInitialized());
                // The outer test skips the lock on every later request. The inner test, under the
                // lock, stops two first requests from both initialising the log and the
                // controller.
                if(!PoolManager.isPoolMgrLogInitialized()) {
                    synchronized(this){
                        if(!PoolManager.isPoolMgrLogInitialized()) {
                            logger.fine("In CommunicationServlet.doPost(): " +
                                        "Calling initializePoolManagerLog()...");
                            initializePoolManagerLog(); 
                            logger.fine("In CommunicationServlet.doPost(): returned from initializePoolManagerLog()");
                            // The flag is set before the controller call, so an interrupted
                            // getController is not retried here; processClientRequest calls
                            // getController on every request anyway.
                            PoolManager.setPoolMgrLogInitialized();

                            logger.fine("CommunicationServlet.doPost() : Calling PoolManager.getController() for the first time...");                            
                            try{
                                PoolManager.getController(logger);
                            }
                            catch(InterruptedException e){
                                logger.warning("CommunicationServlet.init() : " + e);
                            }                            

                        }
                    }
                }

                processClientRequest(request, response);
            }
        } catch (Exception e) {
            // Any failure becomes an INTERNAL_ERROR document whose root is named after the
            // payload's ServiceCustomName, so the client still receives XML.
            logErrorStackTrace(logger, e);
            response.getWriter().write(getExceptionRes(inputPaylod, e));
        } finally {
            // The handler is removed and closed on every path because the named logger is reused
            // by the thread's next request and would otherwise keep collecting open handlers.
            if (commsvltFileHandler != null && logger!=null) {
                logger.removeHandler(commsvltFileHandler);
                commsvltFileHandler.close();
            }
        }
    }

    /**
     * Only reports status. After the access check, debugMode=true returns an HTML page showing the
     * SOA server URL, DBC file and log settings from system properties; any other value returns an
     * empty response.
     */
    public void doGet(HttpServletRequest request,
                      HttpServletResponse response) throws ServletException,
                                                           IOException {
        PrintWriter out;
        String title = "Oracle Forms Launcher Servlet";
        String debugMode = request.getParameter("debugMode");
        try {
            if (!isValidAccess(request)) {
                response.setContentType("text/plain; charset=UTF-8");
                response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                response.sendError(HttpServletResponse.SC_FORBIDDEN,
                                   " Request is Not Authorised");
                return;
            }
        } catch (Exception e) {
          throw new ServletException(e);
        }
      if ("true".equalsIgnoreCase(debugMode)) {


          String dbcFile = "DBCFile = "+System.getProperty("JTFDBCFILE");
          String SOAServer = "SOA_SERVER_URL = "+System.getProperty("SOA_SERVER_URL");
          String logLoc = "Log Location = "+System.getProperty("FSG_LOG_LOCATION");
          String logLev = "Log Level = "+System.getProperty("FSG_LOG_LEVEL");

          response.setContentType("text/html");
          out = response.getWriter();
          out.println("<html>");
          out.println("<head>");
          out.println("<title>" + title + "</title>");
          out.println("</head>");
          out.println("<body bgcolor=\"white\">");
          out.println("<h2>GET Request:\n\tForms Launcher is Up and Running.....</h2>");
          out.println("<h3>"+SOAServer+"</h3>");
          out.println("<h3>"+dbcFile+"</h3>");
          out.println("<h3>"+logLoc+"</h3>");
          out.println("<h3>"+logLev+"</h3>");
          out.println("</body>");
          out.println("</html>");

      }

    }

    /**
     * Method to process and handle the Client request. Steps Involved 1. Get
     * Request Parameters 2. Get the CommBean Instance from the PoolManager
     * 3. Call Start Execution Method on CommBeanInstance 4. Return Response Back to the Client
     * 
     * @param request
     * @param response
     **/

    private void processClientRequest(HttpServletRequest request,
                                      HttpServletResponse response) {

        // Put there by doPost before this call.
        Logger logger = (Logger)request.getAttribute("LOGGER_FRM");
        logger.fine("Inside ProcessClientRequest");
        
        CommBean commbeanRef = null;
        SCMCache scmCacheRef = null;
        String inputPayload;
        String xmlResponse;
        PrintWriter out = null;

        Map<String,String> initParametersMap = null;
        FileHandler commsvltFileHandler = null;

        try {

            final String formName = request.getParameter("FORM_ID");
            final String ticketNumber =
                String.valueOf(Thread.currentThread().getId());
            String ServletLocation =
                request.getParameter("Servlet_Location");
            inputPayload = request.getParameter(formName);

            response.setContentType("text/html");

            out = response.getWriter();            
            
            // Strip the attributes of the InputPayload tag
            int tagPosition = inputPayload.indexOf("InputPayload");
            // Strips the attributes of the first InputPayload tag so later parsing sees a bare
            // element. For <InputPayload xmlns="a" v="1">, temp is InputPayload xmlns="a" v="1"
            // and the tag becomes <InputPayload>.
            String temp = inputPayload.substring(tagPosition,inputPayload.indexOf(">",tagPosition+1));            
            inputPayload = inputPayload.replaceFirst(temp,"InputPayload");


            logger.fine("Getting Forms Launcher Instance for " + formName);
            logger.fine("INSTANCE properties: " +
                        request.getParameter("INSTANCE"));


            final String PM_KEY = System.getProperty("JTFDBCFILE");
            final String instance = ConfigHelper.getInstanceName();
            // getDebugMode and getInitParameters each reparse the stripped payload.
            boolean debugMode = getDebugMode(inputPayload, logger);
            

            logger.fine("DBC Location: " + PM_KEY);
            logger.fine("INSTANCE: " + instance);

            // The exception goes to the catch below and is written back as an Error element.
            if (instance == null)
                throw new Exception("Instance name is not specified");

            initParametersMap = getInitParameters(inputPayload, logger);

            // The five init parameters, joined into one string, form the type passed to
            // getCommBeanRef, so requests that differ in any of them ask for different types.
            String type = getRequestType(initParametersMap, logger);


            PoolManager controller = null;
            logger.fine("PERF: Calling PoolManager.getController()...");

            controller = PoolManager.getController(logger);
            logger.fine("PERF: Calling controller.getCommBeanRef()...");

            logger.fine("PERF:STATS: Calling controller.getCommBeanRef()... [" +
                        System.currentTimeMillis() + "]");
            // Calls to getCommBeanRef are serialised per servlet instance, so only one request at
            // a time asks the controller for a bean.
            synchronized(this){
                commbeanRef = controller.getCommBeanRef(type, debugMode, initParametersMap, ServletLocation);
            }
            logger.fine("PERF:STATS: Returned from controller.getCommBeanRef()... [" +
                        System.currentTimeMillis() + "]");

            // When the controller returns no bean, the client gets a fixed DENIAL_OF_SERVICE
            // exception payload instead.
            if (commbeanRef != null) {

                String thrdId = null;
                String ServletName = null;
                String NewLogLoc = null;
                logger.fine("PERF:STATS: Calling commbeanRef.startExecution()... [" +
                            System.currentTimeMillis() + "]");

                synchronized(this){
                    thrdId = String.valueOf(Thread.currentThread().getId());
                    // Appending the global counter gives every execution its own log file, such as
                    // 42_7, even when one thread serves many requests.
                    thrdId = thrdId + "_" + String.valueOf(logCounter.incrementAndGet());
                }

                ServletName = new StringBuffer(CommunicationServlet.class.getName()).append(thrdId).toString();
                NewLogLoc = new StringBuffer(logLoc).append(File.separator + "soa" + File.separator + "FSG").append(File.separator).append(LOG_FILE_NAME + thrdId).append(".log").toString();
                logger = Logger.getLogger(ServletName);
                // From here on, logger is this per-request logger; the finally block below closes
                // only this handler, and doPost closes the per-thread one.
                commsvltFileHandler = new FileHandler(NewLogLoc);
                commsvltFileHandler.setFormatter(new SimpleFormatter());            
                logger.addHandler(commsvltFileHandler);                    
                if(logLevel!=null && "FINE".equalsIgnoreCase(logLevel)) {
                    logger.setLevel(Level.FINE);
                }else {
                    logger.setLevel(Level.SEVERE);
                }
                LogManager.getLogManager().addLogger(logger);
                logger.fine("Logger:'"+NewLogLoc  + "' Initialized for New Request (post prelaunch)...");
                logger.fine("Logger Name : " + ServletName);
                logger.fine("Request Type: Process Operation");
                
                // Overwrites the attribute so that later reads of LOGGER_FRM in this request get
                // the per-request logger.
                request.setAttribute("LOGGER_FRM", logger);
                logger.fine("FSG_LOG_LOCATION = " +System.getProperty("FSG_LOG_LOCATION"));
                logger.fine("FSG_LOG_LEVEL = " +System.getProperty("FSG_LOG_LEVEL"));
                logger.fine("CONTAINER = " +System.getProperty("CONTAINER"));
                
              logger.fine("PERF:STATS: Calling commbeanRef.startExecution()... [" +
                          System.currentTimeMillis() + "]");
              
                // startExecution runs the payload on the bean, and getXMLResponse then returns its
                // output, so the two calls must stay in this order.
                commbeanRef.startExecution(inputPayload, logger);
                xmlResponse = commbeanRef.getXMLResponse();
            } else {
                StringBuffer respBuffer = new StringBuffer();
                respBuffer.append("<FormsEngineOutputPayload>");
                respBuffer.append("<OutputExceptionSection>");

                respBuffer.append("<ExceptionName>DENIAL_OF_SERVICE</ExceptionName>");
                respBuffer.append("<ExceptionType>APPLICATION</ExceptionType>");
                respBuffer.append("<ExceptionDescription>Encountered Denial of Service.</ExceptionDescription>");
                respBuffer.append("</OutputExceptionSection>");
                respBuffer.append("</FormsEngineOutputPayload>");
                xmlResponse = respBuffer.toString();
            }

            out.write(xmlResponse);
            out.flush();
            out.close();


        } catch (Exception e) {

            // The error still goes to the client, wrapped in Error tags.
            logErrorStackTrace(logger, e);
            out.println("<Error>");
            out.println(e.getStackTrace());
            out.println("</Error>");
            out.close();
            out.flush();

        } finally {
            inputPayload = null;
            xmlResponse = null;
            logger.fine("PERF:STATS: Request Complete Time(in ms): [" +
                        System.currentTimeMillis() + "]");
            if (commsvltFileHandler != null) {
                logger.removeHandler(commsvltFileHandler);
                commsvltFileHandler.close();
            }

        }

    }


    /**
     * mkdirs creates every missing directory in the path and does nothing when the directory
     * already exists.
     */
    private void setFilePath() throws ServletException {

        logLoc = System.getProperty("FSG_LOG_LOCATION");
        logLevel = System.getProperty("FSG_LOG_LEVEL");

        //Create the sub directory "soa" inside the Log Loc
        new File(logLoc + File.separator + "soa" + File.separator +
                 "FSG").mkdirs();
    }

    /**
     * Removes the given cache; an SCMCacheException is ignored.
     */
    public void destroy(SCMCache scmCacheRef) {
        try {
            scmCacheRef.remove();
        } catch (SCMCacheException e) {

        }
    }

    /**
     * Matches keys case-insensitively, so FORMNAME and FormName both match. A missing parameter
     * becomes the text null: form F, user U, org 204 and no start function or application give
     * F__U__204__null__null.
     */
    private String getRequestType(Map<String,String> initParametersMap,Logger logger) {

      String formName = null;
      String userName = null;
      String orgId = null;
      String startFunctionName = null;
      String respApplication = null;  
        
      Set<String> set = initParametersMap.keySet();

      for(String key: set) {
          
          if("FormName".equalsIgnoreCase(key))
          formName = initParametersMap.get(key);
          
          if("UserName".equalsIgnoreCase(key))
          userName = initParametersMap.get(key);
          
          if("Org_Id".equalsIgnoreCase(key))
          orgId = initParametersMap.get(key);
          
          if("StartFunctionName".equalsIgnoreCase(key))
          startFunctionName = initParametersMap.get(key);
          
          if("RespApplication".equalsIgnoreCase(key))
          respApplication = initParametersMap.get(key);
          
          
      }
      
	String type = formName + "__" + userName + "__"
			+ orgId + "__" + startFunctionName + "__"
			+ respApplication;        
        logger.fine("PERF: Returning type = "+type);
        
        return type;
     
    }
    
    /**
     * Maps each child element name of the first InitialParameters element to the value of its
     * first child. Children with no content are skipped, including the text nodes between
     * elements, since those have no children. A parse failure is logged and an empty map is
     * returned.
     */
    public Map<String,String> getInitParameters(String inputpayload,Logger logger){
                    
        Map<String,String> map =  new TreeMap<String, String>();
                    
        try {
                    
            Document doc = null;
            NodeList nodes = null;
                    
            doc = XMLHelper.getDocumentObjectFromString(inputpayload);
            nodes = doc.getElementsByTagName("InitialParameters");
                    
            if(nodes.getLength() > 0  && nodes.item(0) != null)
            {
                nodes = nodes.item(0).getChildNodes();
                for(int i = 0; i < nodes.getLength(); i++)
                {
                    Node child = nodes.item(i);
                    String nodeName = child.getNodeName();
                    if(child.getFirstChild() != null){
                    String value = child.getFirstChild().getNodeValue();
                     map.put(nodeName, value);
                     logger.fine("Init param map ====> " + nodeName + " = " + value);
                      }
                    }
                    
                }
            }
        catch(Exception e) {
            logErrorStackTrace(logger,e);
        }
        return map;
    }
    

    /**
     * Only the first debug_mode element counts. Boolean.valueOf is true only for true in any case,
     * so yes or 1 yields false, and an empty element throws inside the try and also yields false.
     */
    private boolean getDebugMode(String inputPayload, Logger logger) {
        Document doc;
        NodeList instanceList;
        Node instanceElem;
        boolean debugMode = false;


        try {
            doc = XMLHelper.getDocumentObjectFromString(inputPayload);
            instanceList = doc.getElementsByTagName("debug_mode");
            logger.fine("debugElemlist size : " + instanceList.getLength());
            instanceElem = instanceList.item(0);
            logger.fine("instanceElem : " + instanceElem);
            
            if (instanceElem != null)                
                debugMode = Boolean.valueOf(instanceElem.getFirstChild().getNodeValue());
            logger.fine("Debug Mode: " +debugMode);
            
        } catch (Exception e) {
            logErrorStackTrace(logger, e);
        }

        return debugMode;
    }


    /**
     * Same record format as TemplateReader.logErrorStackTrace, but a null logger skips logging;
     * doPost depends on that when it fails before its logger is created.
     */
    private void logErrorStackTrace(Logger logger, Exception e) {
        StackTraceElement stackTraces[] = e.getStackTrace();
        StringBuffer buffer = new StringBuffer();
        buffer.append(e.getMessage()).append("\n");
        for (StackTraceElement elem : stackTraces) {
            buffer.append(elem.toString()).append("\n");
        }
        if (logger != null) {
            logger.logp(Level.SEVERE, stackTraces[0].getClassName(),
                        stackTraces[0].getMethodName(), buffer.toString());
        }
    }

    /**
     * For ServiceCustomName S, the document is an S_Response element wrapping an
     * OutputExceptionSection with INTERNAL_ERROR. Without that element the root becomes
     * null_Response, and an unparsable input makes getServiceCustomeName throw a RuntimeException
     * instead.
     */
    private String getExceptionRes(String input,
                                   Exception e) {
        StringBuffer resBuffer = new StringBuffer();
        final String CustName = getServiceCustomeName(input);
        final String serviceName = CustName + "_Response";
        resBuffer.append("<" + serviceName + ">");
        resBuffer.append("<OutputExceptionSection>");

        resBuffer.append("<ExceptionName>INTERNAL_ERROR</ExceptionName>");
        resBuffer.append("<ExceptionType>ERROR</ExceptionType>");
        resBuffer.append("<ExceptionDescription>Encountered an Internal error. Please check logs for details</ExceptionDescription>");
        resBuffer.append("</OutputExceptionSection>");
        resBuffer.append("</" + serviceName + ">");
        return resBuffer.toString();
    }


    /**
     * Parse errors are rethrown unchecked, so getExceptionRes declares no checked exceptions.
     * Returns the trimmed text of the first ServiceCustomName element, or null when there is none.
     */
    private String getServiceCustomeName(String input) {
        Element root = null;
        Document inputDoc = null;
        NodeList serviceCustName = null;
        String serviceName = null;
        try {
            inputDoc = XMLHelper.getDocumentObjectFromString(input);

            root = inputDoc.getDocumentElement();
            //Get the reference to service name.
            serviceCustName = inputDoc.getElementsByTagName("ServiceCustomName");
            if (serviceCustName != null && serviceCustName.getLength() > 0) {
                Element elem = (Element)serviceCustName.item(0);
                serviceName = getValue(elem);
            }
        } catch (SAXException se) {
            throw new RuntimeException(se);
        } catch (ParserConfigurationException pce) {
            throw new RuntimeException(pce);
        } catch (IOException ie) {
            throw new RuntimeException(ie);
        }
        return serviceName;
    }

    /**
       Method to obtain String value corresponding to an Element
       @param elem
       @return String
       */
    private String getValue(Element elem) {
        String value = null;
        if (elem != null) {
            // Reads only the first child, cast to the parser's XMLText class, and trims it.
            XMLText temp = (XMLText)elem.getFirstChild();
            if (temp != null) {
                value = temp.getNodeValue().trim();     


            }
        }
        return value;
    }
    
    /**
     * Validate if soa ticket is valid
     * @param WebAppsContext context
     * @param String soa_ticket
     * 
     */
    private static boolean isValidSOATicket(WebAppsContext context,String soa_ticket) {
 
        // A ticket is valid exactly when oneTimeUseRetrieve finds a user name for it under
        // SOA_TICKET.
        GenericFileManager gfm = new GenericFileManager(context);
        String userName = gfm.oneTimeUseRetrieve(soa_ticket, "SOA_TICKET");
        if (null == userName) {
          return false;
        }

        return true;

        }

	/**
	 * A URI ending in EbizAuth needs a soa_ticket. Any other URI is allowed unless a
	 * DeployService, UnDeployService or Generate parameter arrives on a URI not ending in Deploy,
	 * UnDeploy or Generate respectively. A URI ending in UnDeploy also ends in Deploy, so it
	 * passes the DeployService check.
	 */
	private static boolean isValidAccess(HttpServletRequest request) throws ISGException {
		String requestURI = request.getRequestURI();
		boolean isValidRequest = true;
		if (requestURI.endsWith("EbizAuth")) {
		  String soa_ticket = request.getParameter("soa_ticket" );
		  if(soa_ticket == null) {
			isValidRequest = false;   
		  } else {
				WebAppsContext context = null;
				try {
					String dbcFile = System.getProperty("JTFDBCFILE");
					// A context that cannot be built is reported as a SYSTEM_ERROR. The finally
					// check turns a null context into an ISGException, and that exception replaces
					// the one thrown in the catch.
					context = new WebAppsContext(dbcFile);
				} catch (Throwable ex) {
					throw new ISGException(ISGException.SYSTEM_ERROR, null, "Error while getting WebAppsContext : " + ex);
				} finally {
					if(context == null) 
						throw new ISGException(ISGException.SYSTEM_ERROR, null, "WebAppsContext is NULL");
				}  
				try {
					if(!isValidSOATicket(context,soa_ticket)) {
					  isValidRequest = false;
					}
				} catch (Throwable ex) { 
					throw new ISGException(ISGException.SYSTEM_ERROR, null, "Unable to validate SOA Ticket");      
				} finally {
					// The context is freed whether or not validation succeeds.
					if(context != null)
					context.freeWebAppsContext(); 
				}
			}
			
		} else {
		  
		 // if deploy servlet is Invoked from a non-deploy URL boolean flag is set to return false
		 if(request.getParameter("DeployService") != null) {
			if (!requestURI.endsWith("Deploy")) { 
			  isValidRequest = false;
			} 
		 }
		 
		 // if Undeploy servlet is Invoked from a non-Undeploy URL boolean flag is set to return false
		 if(request.getParameter("UnDeployService") != null) {
			if (!requestURI.endsWith("UnDeploy")) { 
			  isValidRequest = false;
			}
		  } 
		  
		  // if Generate servlet is Invoked from a non-Generate URL boolean flag is set to return false
		  if(request.getParameter("Generate") != null) {
			if(!requestURI.endsWith("Generate")){
			  isValidRequest = false;
			}
		  }
		}
		return isValidRequest;
	}
    
}
