/*
 * Runs inside a form as a bean and drives that form from a service request. run takes the request
 * XML stored by startExecution and walks its Form, Block, Record and Item sections. Each
 * navigation, copy, query and trigger step becomes a key->value entry appended to newPayload.
 * execute stores that text in the FND_JAF_MESSAGE table, sends the new row id to the form as a
 * PayloadID event, and busy-waits until setProperty reports DONE_EXECUTION or a FAILURE status. It
 * then merges the form's stored reply into genericResponseDoc, and sendResponse maps that document
 * onto the service's schema names when an ABM schema exists.
 */
package oracle.apps.fnd.soa.forms.services.rt;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.soa.forms.services.rt.common.XMLHelper;
import oracle.apps.fnd.soa.forms.services.rt.pool.PoolManager;
import oracle.forms.api.FException;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.schema.XSDElement;
import oracle.xml.parser.schema.XSDNode;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Forms bean that relays service payloads to the running form and builds
 * the service response from the form's output.
 */
public class CommBean extends VBean implements Runnable {
    public final static String RCS_ID =
        "$Header: CommBean.java 120.28 2011/08/19 17:14:06 devuser noship $";
    
    /**
     * Set by init and used for every property write and custom event sent to the form, so
     * despatchEventToForms and getProperty need init to have run first.
     */
    private IHandler mHandler;
    protected SCMCacheProxy _cache;

    private Thread runner;
    /**
     * Final text returned by getXMLResponse. run first stores the unmapped generic response here.
     * sendResponse replaces it with the schema-mapped document, or with a fixed INTERNAL_ERROR
     * document if mapping throws.
     */
    private String xmlresponse;
    /**
     * Pool id taken from the part after the last "__" of the bean name in SET_COMMBEAN_NAME. It is
     * used for pool status calls and log lines, and is appended to error_Id and error_msg.
     */
    private String _commbeanLookupID;
    private String _commBeanType;
    /**
     * getXMLResponse polls this flag every 10 ms. sendResponse sets it on each of its paths and
     * run's handler sets it on an exception; initializeCommBean clears it for the next request.
     */
    private boolean commbeanDone = false;
    /**
     * Raw request text handed from startExecution to the worker thread started there. sendResponse
     * clears it only on the schema-mapped path.
     */
    private String _payload;
    /**
     * Set by the first SET_COMMBEAN_NAME call. While it is false, initializeCommBean sends
     * GET_NAME to the form. Once it is true, a later SET_COMMBEAN_NAME no longer matches its
     * branch and goes to VBean.
     */
    private boolean _registrationToPoolDone = false;

    /**
     * Set when a SET_RESPONSE value contains DONE_EXECUTION. execute and CompletionThread wait on
     * it, or on a FAILURE status, before they read any results.
     */
    private boolean _doneExecution;
    /**
     * Set from SET_RESPONSE values that carry KEY_DOWN: false when the text has "New Record Not
     * Exists", true otherwise.
     */
    private boolean isMoreRecord = true;
    /**
     * Service-specific response built by generateResponse. Its root element is named response_elem
     * and sits in namespace tns_response.
     */
    private Document responseDocument;
    /**
     * Maps each block name to its output items as BLOCK.ITEM strings. executeBlock fills it and
     * createOutputSection reads it; a block name seen twice keeps only the list put last.
     */
    private Map<String, List<String>> outputItemMap;
    /**
     * RES element that writeOutputDataSection appends Item children to. initializeGenericResponse
     * creates it in genericResponseDoc for each run.
     */
    private Element outputDataSectionElem;

    /**
     * The custom event carries no data of its own. The event name and payload travel in PROP_EVENT
     * and PROP_PAYLOAD, which are set on the handler just before the event is raised.
     */
    protected static final ID EVENT_MSG_TO_FORMS = ID.registerProperty("MessageToForms");

    /**
     * Text after the first "=" that follows SET_PARENTBLK in a SET_RESPONSE value.
     */
    private String parentBlk;

    protected static final ID PROP_EVENT = ID.registerProperty("Event");
    protected static final ID PROP_PAYLOAD = ID.registerProperty("Payload");

    /**
     * Setting EvalExpression is forwarded to the EvalResult branch, which tests the text with
     * isErrorMessage. Reading EvalResult through getProperty returns mExprResult.
     */
    protected static final ID PROP_EVAL_EXPR = ID.registerProperty("EvalExpression");
    protected static final ID PROP_EVAL_RESULT = ID.registerProperty("EvalResult");

    /**
     * getProperty answers this id with "TRUE" only when the handler has an applet and that applet
     * is showing.
     */
    protected static final ID PROP_APPLET_ACTIVE = ID.registerProperty("AppletActive");
    
    //INIT_SERVER event is used to initiate the communication bean. 
    protected static final ID initServer = ID.registerProperty("INIT_SERVER");
    
    /**
     * Accepted by setProperty and ignored; the branch only returns true.
     */
    protected static final ID setInitParam = ID.registerProperty("SET_INIT_PARAM");
    
    protected static final ID stopServer = ID.registerProperty("STOP_SERVER");
    /**
     * setProperty matches each of these ids by reference. Any id it does not match falls through
     * to VBean.setProperty.
     */
    protected static final ID setData = ID.registerProperty("SET_DATA");
    protected static final ID debug = ID.registerProperty("DEBUG");
    protected static final ID completionStatus = ID.registerProperty("COMPLETION_STATUS");
    protected static final ID setCommBeanName = ID.registerProperty("SET_COMMBEAN_NAME");
    protected static final ID setKeepAlive = ID.registerProperty("SET_KEEP_ALIVE");
    protected static final ID setResponse = ID.registerProperty("SET_RESPONSE");
    protected static final ID setError = ID.registerProperty("SET_ERROR");
    protected static final ID setNotification = ID.registerProperty("SET_NOTIFICATION");
    protected static final ID setOutput = ID.registerProperty("SET_OUTPUT");
    protected static final ID setQueryPayload = ID.registerProperty("SET_QUERY_PAYLOAD");

    /**
     * Failure text that constructResponseXML writes into ExceptionDescription. run resets it to
     * null at start, and so does initializeCommBean.
     */
    private String mExprResult;
    
    /**
     * Exception name written on failure. The paths here set it to APPLICATION_ERROR,
     * INVALID_PAYLOAD or INVLAID_PAYLOAD, spelled as in the code.
     */
    private String expName ;
    /**
     * SUCCESS at the start of run and FAILURE once any error path fires. Every wait loop ends on
     * FAILURE as well as on completion, and ServiceInvocationSuccess is written false only for the
     * exact value FAILURE.
     */
    private String mStatusStr;
    
    private String serviceName;
    
    /**
     * Used to build response_elem, as the custom name plus "_Response", and the mapper file name
     * in generateCustomNameMap.
     */
    private String serviceCustomName;
    
    private String formName;

    /**
     * Lower-cased ProductCode from the request's InitialParameters. It forms part of the artifacts
     * path and is the DFF product code for blocks that give none of their own.
     */
    private String productCode;
    /**
     * COMMON_TOP/java/classes/oracle/apps/<product>/services/<form>. The schema and mapper files
     * are resolved under this directory.
     */
    private String artifactsDirPath;
    private String schemaDir;
    private String aboSchema;
    private String abmSchema;
    /**
     * Maps BLOCK.ITEM to CustomBlock.customItem. Rebuilt from the mapper file by
     * generateCustomNameMap.
     */
    private Map<String, String> customItemNameMap;
    /**
     * Maps each form block name to its custom element name, falling back to the block name when no
     * custom name is given.
     */
    private Map<String, String> customBlockNameMap;
    private XMLSchema aboSchemaDoc;
    /**
     * Generic response text from writeXMLFile. sendPayloadToForms returns it.
     */
    private String xmlResponseString;
    private int eventQueue;

    /**
     * Built in initializeCommBean as IsError plus the lookup id; error_msg below is built the same
     * way with the ERROR_MESSAGE prefix.
     */
    private String error_Id;
    private String error_msg;
    private boolean isError;

    private String servletLoaction;
    
    /**
     * Set after the CompletionThread has been joined. ErrorListener waits on it.
     */
    private boolean isComplete = false;
    /**
     * Static, so every bean in the JVM shares it. sendResponse resets it to the current time.
     */
    private static long eventStartTime = System.currentTimeMillis();
    
    /**
     * Name of the first block executeBlock sees. parentFlag is set once and initializeCommBean
     * does not clear it, so it keeps its first value.
     */
    private String parentBlock;
    /**
     * Makes sure the generic response is written once per run, whether CompletionThread or
     * ErrorListener reaches it first.
     */
    private boolean isOutputXmlDone = false;
    private boolean dispatchFlag = false;
    
    /**
     * A TreeSet, so duplicate notifications collapse into one and NotificationSection lists them
     * in sorted order.
     */
    private Set<String> notificationsList;
    
    private String parentEvent;
    private String parentPayload;
    private String grandParentEvent;
    /**
     * When set, the part before its first "=" is named in the validation error text built in
     * setProperty. sendResponse clears it and the other parent and grandparent fields.
     */
    private String grandParentPayload;
    /**
     * Echoed into the response header as ServiceInvocationId.
     */
    private String serviceInvocationId;
    
    /**
     * Per-request logger. It is null until startExecution or initializeCommBean sets it, which is
     * why several paths fall back to the pool manager's log.
     */
    private Logger logger;
    private boolean parentFlag = false;
    
    private String response_elem;
    /**
     * True only after setSchemaInformation finds the ABM file. createResponseDocument, createURL
     * and generateResponse set it back to false when they fail.
     */
    private boolean isXSDAvial;
    /**
     * Leaf element names from the ABM schema, stored as parent.child. generateResponse emits only
     * the items listed here.
     */
    private List<String> responseList;
    /**
     * Element names from the schema that have children. generateResponse creates block elements
     * only for names in this list.
     */
    private List<String> responseBlockList;
    
    private boolean timeOutFag = false;
    
    /**
     * Target namespace of the ABM schema, used for every element of responseDocument.
     */
    private String tns_response;
    
    /**
     * Generic ResponsePayload document with a header section and a body section. execute adds the
     * form's stored reply to the body, and constructResponseXML adds header fields, the failure
     * section and notifications.
     */
    private Document genericResponseDoc;
    /**
     * Namespace of the generic response, set in initializeCommBean. It must be set before
     * initializeGenericResponse runs.
     */
    private String tns_gen_res;
    private boolean isNewRecord = false;
    
    /**
     * Per-record DFF state in executeBlock. It is false until the first ATTRIBUTE item of a record
     * and true after it. The locals of the same name in executeTriggers shadow it.
     */
    private boolean dffValidate = false;
    
    /**
     * Command text for the form, built from key->value entries, each ending with "^$%^", in call
     * order. initializeCommBean replaces it for each request.
     */
    private StringBuffer newPayload = new StringBuffer();


    private String bulkResponse = "";

    /**
     * Separator between item names in GET_OUTPUT values and between name=value pairs in SET_OUTPUT
     * values.
     */
    private String outputItemsDelimiter = "@#";
    private String inputEventsDilimiter = "^$%^";
    /**
     * With these separators, addToInputPayloadString("GO_BLOCK", "ORDERS") appends
     * GO_BLOCK->ORDERS^$%^.
     */
    private String eventPayloadSeparator = "->";

    @Override
    public void init(IHandler handler) {
        // Kept before passing it to VBean so the bean's own methods can reach the handler later.
        mHandler = handler;
        super.init(mHandler);
    }

    /**
     * Writes the event name and payload as handler properties, then raises one MessageToForms
     * event. Any exception is caught and not rethrown. The run is marked FAILURE with
     * APPLICATION_ERROR and the exception message, and that status ends the wait loops in execute
     * and CompletionThread.
     */
    public void despatchEventToForms(String event, String payload) {
        if (logger != null) {
            logger.fine("*****despatchEventToForms event="+event+" , payload="+payload);
        }
        
        try {
            mHandler.setProperty(PROP_EVENT, event);
            mHandler.setProperty(PROP_PAYLOAD, payload);
            dispatchCustomEvent(new CustomEvent(mHandler, EVENT_MSG_TO_FORMS));
        } catch (FException e) {
            // The status fields are read by other threads, so the failure is recorded under the
            // bean's lock.
            synchronized (this) {
                dispatchFlag = false;
                mStatusStr = "FAILURE";
                expName = "APPLICATION_ERROR";
                mExprResult = e.getMessage();
                logErrorStackTrace(e);
            }
        }catch(Exception ee){
            synchronized (this) {
                dispatchFlag = false;
                mStatusStr = "FAILURE";
                expName = "APPLICATION_ERROR";
                mExprResult = ee.getMessage();
                logErrorStackTrace(ee);
            }
        }
    }
    
    public void addToInputPayloadString(String key, String value) {
        // Key and value are appended as given. For example, ("KEY-COMMIT", "(ORDERS)") adds
        // KEY-COMMIT->(ORDERS)^$%^.
        newPayload.append(key + eventPayloadSeparator + value + inputEventsDilimiter);
    }

    private XMLDocument parseByDOM(String xmlURL) {
        DOMParser parser = new DOMParser();
        try {
            // non-validating
            parser.setValidationMode(0);
            parser.showWarnings(true);
            parser.parse(xmlURL);
        } catch (Exception e) {
            logErrorStackTrace(e);
            synchronized (this) {
                dispatchFlag = false;
                mStatusStr = "FAILURE";
                expName = "APPLICATION_ERROR";
                mExprResult = e.getMessage();
            }
        }
        XMLDocument xmlDoc = parser.getDocument();
        return xmlDoc;
    }

    /**
     * Parses XML held in memory without validation. Parse errors are logged but do not change the
     * run status, and the caller gets whatever document the parser holds. The first line logs
     * through logger, so a logger must be set.
     */
    private XMLDocument parseByDOMFromString(String xml) {
        logger.fine("parseByDOMFromString.");
        DOMParser parser = null;
        try {
            parser = new DOMParser();
            logger.fine("After DOMParser.");
            StringReader reader = null;
            try {
                // non-validating
                parser.setValidationMode(0);
                parser.showWarnings(true);
                reader = new StringReader(xml); 
                parser.parse(reader);
            } catch (Exception e) {
                logErrorStackTrace(e);
            } finally {
                if (reader != null) {
                    // Closes the reader in finally, so it is closed on parse failure too.
                    reader.close();
                }
            }
            logger.fine("Before leaving parseByDOMFromString");
        } catch (Exception ee) {
            logger.severe("Exception while initializing DOM Parser");
            logErrorStackTrace(ee);
        }
        if (parser != null) {
            return parser.getDocument();
        } else{
            return null;
        }
    }

    // Returns true when the trigger puts the form into enter-query mode.
    public boolean executeTriggers(Element trggrSec, String context) {

        boolean dffValidate = false;
        // The trigger text is compared exactly, so case and spacing must match the names below.
        // TriggerName must be present with text, because startsWith is called on the value.
        String triggerValue = getValue(getElement(trggrSec, "TriggerName"));

        // For WHEN-BUTTON-PRESSED(SAVE_BTN), the text between the first "(" and the first ")" is
        // SAVE_BTN, and that becomes the PRESS_BUTTON value. The text must contain both
        // parentheses for substring to succeed. buttonID keeps the part before "(" and is not
        // sent.
        if (triggerValue.startsWith("WHEN-BUTTON-PRESSED")) {
            String buttonName =
                triggerValue.substring(triggerValue.indexOf("(") + 1, triggerValue.indexOf(")"));
            String buttonID = triggerValue.substring(0, triggerValue.indexOf("("));
            addToInputPayloadString("PRESS_BUTTON", buttonName);
        } else if ("EXECUTE_QUERY".equals(triggerValue)) {
        } else if ("DELETE_RECORD".equals(triggerValue)) {
            // DELETE_RECORD, CLEAR_RECORD and NEXT_ITEM go as do_key entries. CLEAR_BLOCK and
            // CLEAR_STATUS_MESSAGE use their own keys, and EXECUTE_QUERY adds nothing here.
            addToInputPayloadString("do_key", triggerValue);
            logger.fine("despatch DELETE_RECORD do_key.");
        } else if ("ENTER_QUERY".equals(triggerValue)) {
            addToInputPayloadString("ENTER_QUERY", "ENTER_QUERY");
            // The true result makes executeBlock send the next input value as a QUERY criterion
            // instead of GO_ITEM and COPY.
            dffValidate = true;
            logger.fine("despatch ENTER_QUERY do_key.");
        } else if ("KEY-COMMIT".equals(triggerValue)) { 
            //NOTE: Sending "CLEAR_STATUS_MESSAGE" always with a commit
            addToInputPayloadString("KEY-COMMIT", context);
            // The context sent with KEY-COMMIT is the block path built in executeBlock, or "Form"
            // for form-level post triggers.
            addToInputPayloadString("CLEAR_STATUS_MESSAGE", "CLEAR_STATUS_MESSAGE");
        } else if ("CLEAR_RECORD".equals(triggerValue)) {
            addToInputPayloadString("do_key", "CLEAR_RECORD");
        } else if ("CLEAR_BLOCK".equals(triggerValue)) {
            addToInputPayloadString("CLEAR_BLOCK", "CLEAR_BLOCK");
        } else if ("NEXT_ITEM".equals(triggerValue)) {
            addToInputPayloadString("do_key", "NEXT_ITEM");
        } else if ("CLEAR_STATUS_MESSAGE".equals(triggerValue)) {
            addToInputPayloadString("CLEAR_STATUS_MESSAGE", "CLEAR_STATUS_MESSAGE");
        } else {
            // Any other trigger is executed by name.
            addToInputPayloadString("EXECUTE_TRIGGER", triggerValue);
        }
        return dffValidate;
    }

    /**
     * Handles the sections in list order, reading only the first TriggerName child of each. Only
     * the last section's result is returned, so [ENTER_QUERY, NEXT_ITEM] returns false. A null or
     * empty list adds nothing and returns false.
     */
    public boolean executeTriggers(List<Node> triggerSeqList, String context) {
        boolean dffValidate = false;
        if (triggerSeqList != null) {
            for (int k = 0; k < triggerSeqList.size(); k++) {
                dffValidate = executeTriggers((Element) triggerSeqList.get(k), context);
            }
        }
        return dffValidate;
    }

    /**
     * Builds the whole command text, hands it to the form through a table row, and waits for the
     * form to finish. The steps must run in this order. executeBlock fills outputItemMap and the
     * BlockProxy tree that createOutputSection reads. The form-level triggers come next, and the
     * insert comes last so that the stored text is complete before the form gets its id.
     * genericResponseDoc and logger must already be set.
     */
    public void execute(XMLDocument srcDocument) {
        Element root = srcDocument.getDocumentElement();
        Element bodySec = getElement(root, "PayloadBodySection");
        Element form = getElement(bodySec, "Form");

        formName = getValue(getElement(form, "Name"));
        logger.fine("formName = " + formName);
        List<Node> blocks = getElements(form, "Block");
        Element respRoot = (Element)genericResponseDoc.getElementsByTagName("ResponsePayloadBodySection").item(0);
        // A root BlockProxy with no name collects the top-level blocks. Its primary key item is
        // null, so top-level blocks get no parent key.
        BlockProxy childBlockProxy = new BlockProxy();
        executeBlock(blocks, null, childBlockProxy);

        createOutputSection(childBlockProxy.getChildBlockList(),respRoot);
        
        // These form-level triggers run after the output requests, so their entries follow every
        // GET_OUTPUT entry in the command text.
        List<Node> postFormTrigSeq = getElements(form, "PostFormTriggerSequenceSection");
        executeTriggers(postFormTrigSeq, "Form");
        logger.fine("PERF:STATS: Done executeTriggers(). Inserting payload into DB...["+System.currentTimeMillis()+"]");
        
        //Store the event payload in FND_JAF_MESSAGE and pass its id to the form
        Connection conn = null;
        
        try {
            // Database settings come from the file named by the JTFDBCFILE system property. The
            // same context opens a second connection later to read the reply.
            WebAppsContext wctx = new WebAppsContext(System.getProperty("JTFDBCFILE"));
            logger.fine("WebAppsContext: "+wctx);
            conn = wctx.getJDBCConnection();
            wctx.setDBEnv(conn);
            // The row id is drawn from the sequence in the insert. CURRVAL, read on the same
            // connection right after, returns the value this session just drew.
            String insertSql = "insert into FND_JAF_MESSAGE(JAF_MESSAGE_ID, JAF_REQUEST) values( FND_JAF_MESSAGE_SEQ.NEXTVAL , :1)";
            
        	OraclePreparedStatement ps = null;
            ps = (OraclePreparedStatement) conn.prepareStatement(insertSql);
            ps.setString(1, newPayload.toString());
            ps.execute();
            ps.close();
            logger.fine("PERF:STATS: Insert into DB done. Fetching FND_JAF_MESSAGE_SEQ.CURRVAL... : ["+System.currentTimeMillis()+"]");
            // If CURRVAL returns no row, id stays -1 and no PayloadID event is sent. The wait
            // below then ends only if some other path sets FAILURE.
            long id = -1;
            OraclePreparedStatement psStmt = (OraclePreparedStatement) conn.prepareStatement("SELECT FND_JAF_MESSAGE_SEQ.CURRVAL FROM DUAL");
            OracleResultSet rs1 = (OracleResultSet) psStmt.executeQuery();
            if (rs1.next()){
                id = rs1.getLong(1);
            }
	        else{
	            logger.fine("Unable to retrieve FND_JAF_MESSAGE_SEQ.CURRVAL...");
	        }
            rs1.close();
            psStmt.close();
            // The insert is committed before the form receives the id, because other sessions can
            // only see committed rows.
            conn.commit();
            conn.close();
            
            conn = null;
           
            if (id != -1){
                String newPayloadForForms = Long.toString(id);
                logger.fine("newPayload="+newPayload);
                // Cleared just before the dispatch, so the wait below depends on a DONE_EXECUTION
                // that arrives after this point.
                _doneExecution = false;
                logger.fine("PERF:STATS: Done putting to DB. Commit done. Calling  despatchEventToForms(\"PayloadID\", "+newPayloadForForms+") ... : ["+System.currentTimeMillis()+"]");
                despatchEventToForms("PayloadID",newPayloadForForms);
            }
            
            // Spins without sleeping. The exit comes from setProperty, which the form calls on
            // another thread with a SET_RESPONSE containing DONE_EXECUTION, or from any path that
            // sets FAILURE.
            while (!_doneExecution && !"FAILURE".equalsIgnoreCase(mStatusStr)) {
                logger.finest("");
            }

            logger.fine("PERF:STATS: Done execution...["+System.currentTimeMillis()+"]");
            // On failure the stored row stays in the table and nothing is read back.
            // constructResponseXML adds the failure section later.
            if (!"FAILURE".equalsIgnoreCase(mStatusStr)){
                //Read Response from DB
                logger.fine("PERF:STATS: Querying JAF_RESPONSE for JAF_MESSAGE_ID="+id+"... ["+System.currentTimeMillis()+"]");                
                conn = wctx.getJDBCConnection();
                OraclePreparedStatement resultPS = (OraclePreparedStatement) conn.prepareStatement("SELECT JAF_RESPONSE FROM FND_JAF_MESSAGE where JAF_MESSAGE_ID = :1");
                resultPS.setString(1,Long.toString(id));
                ResultSet rs2 = resultPS.executeQuery();
                if (rs2.next()){
                    Clob resp = null;
                    resp = rs2.getClob("JAF_RESPONSE");
                    logger.fine("id="+Long.toString(id)+" , JAF_RESPONSE="+ resp);
                    if (resp == null) {
                        logger.fine("Unable to retrieve RESPONSE from FND_JAF_MESSAGE Table... [response null]");
                    } else {
                      // The stored text is read line by line and joined without line breaks, so
                      // any newlines inside it are lost.
                      Reader is = resp.getCharacterStream();
                      StringBuffer out = new StringBuffer();
                      BufferedReader in = new BufferedReader(is);
                      String str = in.readLine();
                      while (str != null){
                        out.append(str);
                        str = in.readLine();
                      }
                      in.close();

                      is.close();
                    
                      bulkResponse = out.toString();
                      // Everything before the first ">" is replaced by a
                      // ResponsePayloadBodySection start tag in the generic namespace. For
                      // example, '<Out a="1"><Block/>' becomes '<ResponsePayloadBodySection
                      // xmlns="..."><Block/>'. The stored end tag is kept, so the stored text must
                      // already close with ResponsePayloadBodySection to parse.
                      bulkResponse = "<ResponsePayloadBodySection xmlns=\"" + tns_gen_res + "\"" + bulkResponse.substring(bulkResponse.indexOf(">"));
                      logger.fine("RESP_XML = "+bulkResponse); 
                      
                      XMLDocument respDocument = parseByDOMFromString(bulkResponse);
                      
                      NodeList respRootList = respDocument.getElementsByTagName("ResponsePayloadBodySection");
                      Node xmlNodeList = null;
                      // Each child of the parsed body is deep-copied with importNode, because DOM
                      // nodes cannot be appended into a different document. The copies go into
                      // genericResponseDoc's own body section.
                      if (respRootList.getLength() > 0) {
                          xmlNodeList = respRootList.item(0);
                          Node genericResponseNode = genericResponseDoc.getElementsByTagName("ResponsePayloadBodySection").item(0);                          
                          
                          Node tempNode = null;
                          NodeList nodeList = xmlNodeList.getChildNodes();

                          for(int instNodePosition = 0; instNodePosition < nodeList.getLength(); instNodePosition++) {
                              Node node11 = nodeList.item(instNodePosition);
                              tempNode = genericResponseDoc.importNode(node11, true);
                              genericResponseNode.appendChild(tempNode);
                          }
                      }
                      
                    }

                    //Delete row
                    OraclePreparedStatement delpsStmt = null;
                    // The row is deleted only when a row was found for the id. The delete uses the
                    // reading connection and is committed there.
                    delpsStmt = (OraclePreparedStatement) conn.prepareStatement("Delete FROM FND_JAF_MESSAGE where JAF_MESSAGE_ID = :1");
                    delpsStmt.setString(1,Long.toString(id));
                    delpsStmt.execute();
                    delpsStmt.close();
                    conn.commit();              
                }
                else{
                    logger.fine("Unable to retrieve RESPONSE from FND_JAF_MESSAGE Table...");
                }
                rs2.close();
                resultPS.close();          
                conn.close();
                conn = null;
            }
        } catch (SQLException sqlse){
            logger.warning("SQLException occured: "+sqlse);
            logErrorStackTrace(logger, sqlse);
        } catch (IOException ioe) {
            logger.warning("IOException occured while reading payload from db: "+ioe);
            logErrorStackTrace(logger, ioe);
        } catch (Exception e) {
            logger.warning("Exception occured: "+e);
            logErrorStackTrace(logger, e);
        } finally {
            try{
              // The finally block closes the connection when an exception skips the explicit close
              // calls above.
              if (conn != null) {
                  conn.close();
              }
            }
            catch(Exception e) {
                logger.warning("Exception occured while trying to close connection in CommBean.execute() : "+e);
            }
        }        
    }
    
    /**
     * Walks the blocks depth first. For each block it appends GO_BLOCK, then the query steps, the
     * pre-block triggers, and each record's entries. It then appends the pre-child triggers, the
     * child blocks and the post-block triggers. Each block's BlockProxy is added to the parent
     * proxy after its children are done, its output items go into outputItemMap, and it takes the
     * parent's primary key items as its parent key.
     */
    private void executeBlock(List<Node> blockList, String parentContext,
                               BlockProxy parentBlockProxy) {
        //Executing the block level triggers.
        
        for (int position = 0; position < blockList.size(); position++) {
            BlockProxy blockProxy = new BlockProxy();
            List itemNameList = new ArrayList();
            Element blockRoot = (Element) blockList.get(position);
            Element nameElement = getElement(blockRoot, "Name");
            Element dffSegEle = getElement(blockRoot, "DFFSegmentName");
            Element blockOrderElem = getElement(blockRoot, "BlockOrder");
            Element querySection = getElement(blockRoot, "Query_Section");

            String blockName = getValue(nameElement);
            String dffSegName = getValue(dffSegEle);
            // With no DFFSegmentName, dffAttrLength stays "0" and the clearing loop below never
            // runs. When the element is present, its length attribute must hold an integer for
            // Integer.valueOf.
            String dffAttrLength = "0";
            String productCode = null;
            if (dffSegEle != null) {
                dffAttrLength = dffSegEle.getAttribute("length");
                productCode = dffSegEle.getAttribute("dffProductCode");
            }
            
            // A block-level dffProductCode wins. Otherwise the request's ProductCode from
            // setSchemaInformation is used, and the local here shadows the field.
            if (productCode == null || "".equals(productCode)) {
                productCode = this.productCode;
            }
            String blockOrder = getValue(blockOrderElem);
            
            blockProxy.setBlockName(blockName);
            String contextToPass = null;
            if (parentContext != null) {
                contextToPass = "(" + blockName + " " + blockOrder + ") of " + parentContext;
            } else {
                contextToPass = "(" + blockName + ")";
            }
            
            // Only the first block this bean ever processes is recorded, since parentFlag is set
            // here and not cleared.
            if (!parentFlag) {
                parentBlock = blockName;
                parentFlag = true;
            }
            
            // Every entry for this block follows a GO_BLOCK that names it.
            addToInputPayloadString("GO_BLOCK", blockName);
            
            List preBlkElem = getElements(blockRoot, "PreBlockTriggerSequenceSection");
            // The query section is handled before the pre-block triggers, so ENTER_QUERY, the
            // criteria COPY entries and do_key EXECUTE_QUERY come first among this block's
            // entries.
            if (querySection != null) {
                executeQuery(querySection, contextToPass, blockName);
            }
            executeTriggers(preBlkElem, contextToPass);


            //Executing the Record level triggers.
            List records = getElements(blockRoot, "Record");
            for (int positionRec = 0; positionRec < records.size(); positionRec++) {
                Element recordRoot = (Element) records.get(positionRec);
                executeTriggers(getElements(recordRoot, "PreRecordTriggerSequenceSection"), contextToPass);
                // Reset for each record, so DFF_CLEAR_COLUMN_VALUES is sent at most once per
                // record, just before that record's first ATTRIBUTE item.
                dffValidate = false;
                
                List<String> dffAttributes = new ArrayList();

                //Executing the Item level input triggers.
                List inputItemList = getElements(recordRoot, "InputItem");
                for (int posi = 0; 
                     posi < inputItemList.size(); posi++) {
                    Element insItem = (Element) inputItemList.get(posi);
                    // True only when the last pre-item trigger section of this item is
                    // ENTER_QUERY.
                    boolean executeQuery = 
                        executeTriggers(getElements(insItem, "PreItemTriggerSequenceSection"), 
                                        contextToPass);

                    Element dataSectionInput = getElement(insItem, "DataSectionInput");
                    Element insSec = getElement(dataSectionInput, "InputSection");
                    if (insSec != null) {
                        Element inputVarName = getElement(insSec, "VariableName");
                        Element inputVarValue = getElement(insSec, "VariableValue");

                        // varValue holds the VariableName text and varNameVal the VariableValue
                        // text. The entries below use them in that sense.
                        String varValue = getValue(inputVarName);
                        String varNameVal = getValue(inputVarValue);

                        // For block ORDERS, variable ORDER_NUM and value 101, a query item gives
                        // QUERY->ORDERS.ORDER_NUM=101. A plain item gives
                        // GO_ITEM->ORDERS.ORDER_NUM and then COPY->ORDERS.ORDER_NUM=101.
                        if (executeQuery) {
                            addToInputPayloadString("QUERY", blockName + "." + varValue + "=" + 
                            varNameVal);
                        }
                        else if (!varValue.startsWith("ATTRIBUTE")) {
                            addToInputPayloadString("GO_ITEM", blockName + "." + varValue);
                            addToInputPayloadString("COPY", blockName + "." + varValue + "=" + 
                            varNameVal);
                        } else {
                                // Items named ATTRIBUTE... are DFF columns. They are sent as
                                // DFF_SET_COLUMN_VALUE and COPY_DFF with no GO_ITEM, and their
                                // names are kept in dffAttributes.
                                if (!dffValidate) {
                                    if (dffSegName != null) {
                                        logger.fine("DFF Validation: Clearing dff columns set for previous validations");
                                        addToInputPayloadString("DFF_CLEAR_COLUMN_VALUES",  "");
                                    }
                                    dffValidate = true;
                                }
                                 logger.fine("DFF Validation: Setting DFF_SET_COLUMN_VALUE "+ varValue +"=" + varNameVal);
                                 dffAttributes.add(varValue);
                                 addToInputPayloadString("DFF_SET_COLUMN_VALUE",  varValue + "=" + varNameVal);
                                 addToInputPayloadString("COPY_DFF", blockName + "." + varValue + "=" + 
                                                         varNameVal);
                            
                        }
                    }
                    List<Node> trigSeqList = getElements(insItem, "PostItemTriggerSequenceSection");
                    executeTriggers(trigSeqList, contextToPass);
                }
                // Attributes not passed in are cleared for the DFF validation
                for (int k = 1; k <= Integer.valueOf(dffAttrLength); k++) {
                    // For dffAttrLength 5 when ATTRIBUTE1 and ATTRIBUTE3 were sent, ATTRIBUTE2,
                    // ATTRIBUTE4 and ATTRIBUTE5 get empty DFF_SET_COLUMN_VALUE entries. Nothing is
                    // added when the record had no ATTRIBUTE item.
                    if (dffValidate && !dffAttributes.contains("ATTRIBUTE" + k)) {
                        logger.fine("DFF Validation: Setting DFF_SET_COLUMN_VALUE  ATTRIBUTE" + k +"=");
                        addToInputPayloadString("DFF_SET_COLUMN_VALUE",  "ATTRIBUTE" + k + "=");
                    }
                }
                // The value is the upper-cased product code, the segment name and the letter I,
                // joined by semicolons. For product gl and segment SEG1 that gives
                // DFF_VALIDATE->GL;SEG1;I, and productCode must be non-null here.
                if (dffSegName != null && dffValidate) {
                    logger.fine("DFF Validation: DFF_VALIDATE ProductCode->" + productCode.toUpperCase() + " DFF_SEGMENT_NAME->"+ dffSegName +" Values_or_IDs->I");
                    addToInputPayloadString("DFF_VALIDATE",  productCode.toUpperCase() + ";" + dffSegName + ";I");
                }

                //Executing the Item level output triggers.
                List outputItemList = getElements(recordRoot, "OutputItem");
                for (int posi = 0; 
                     posi < outputItemList.size(); posi++) {
                    Element op = (Element) outputItemList.get(posi);
                    Element dataSectionOutput = getElement(op, "DataSectionOutput");
                    Element outputSection = getElement(dataSectionOutput, "OutputSection");
                    if (outputSection != null) {
                        Element outputVarName = getElement(outputSection, "VariableName");
                        String varValue = getValue(outputVarName);

                        // Primary key items accumulate across all records of the block and are
                        // joined by ";". HDR_ID and then ORG_ID give ORDERS.HDR_ID;ORDERS.ORG_ID,
                        // and an item flagged in two records appears twice.
                        Element primaryKeyElem = getElement(outputSection, "IsPrimaryKey");
                        if (primaryKeyElem != null) {
                            String isPrimaryKey = getValue(primaryKeyElem);
                            if (isPrimaryKey != null) {
                                if ("Y".equals(isPrimaryKey)) {
                                    String primaryKeyItem = blockProxy.getPrimaryKeyItem();
                                    if (primaryKeyItem == null) {
                                        primaryKeyItem = blockName + "." + varValue;
                                        blockProxy.setPrimaryKeyItem(primaryKeyItem);
                                    } else {
                                        primaryKeyItem =
                                                new StringBuffer(primaryKeyItem).append(";").append(blockName + "." +
                                                                                                    varValue).toString();
                                        blockProxy.setPrimaryKeyItem(primaryKeyItem);
                                    }
                                }
                            }
                        }
                        // Output items from every record are added, so two records that both list
                        // ITEM1 put ORDERS.ITEM1 twice into this block's GET_OUTPUT list.
                        itemNameList.add(blockName + "." + varValue);
                    }

                }
                //Irrespective of having Input/Output Item, all the Post Record Trigger Sequence elements are executed.
                executeTriggers(getElements(recordRoot, "PostRecordTriggerSequenceSection"), contextToPass);
            }
            List preChildBlkElem =
                getElements(blockRoot, "PreChildBlocksTriggerSequenceSection");
            // Pre-child triggers run before any child block's GO_BLOCK.
            executeTriggers(preChildBlkElem, contextToPass);


            List childBlockList = getElements(blockRoot, "Block");
            // The recursion passes this block's proxy as the parent. The children read its primary
            // key items, which the record loop above has already set.
            executeBlock(childBlockList, contextToPass, blockProxy);

                List postBlkElem =
                    getElements(blockRoot, "PostBlockTriggerSequenceSection");
                // GO_BLOCK is sent again only when post-block triggers exist, so those entries
                // follow a GO_BLOCK for this block and not for the last child.
                if (postBlkElem.size() > 0){
                    addToInputPayloadString("GO_BLOCK", blockName);
                }
                executeTriggers(postBlkElem, contextToPass);

            // Written after the children, keyed by block name. Two blocks with the same name leave
            // only the later item list.
            outputItemMap.put(blockProxy.getBlockName(), itemNameList);
 
            blockProxy.setParentPrimaryKeyItem(parentBlockProxy.getPrimaryKeyItem());
            logger.fine(" ParentPrimaryKeyItem: "+blockProxy.getParentPrimaryKeyItem()+" block: "+ blockProxy.getBlockName());
            // A child is added to its parent's list only after its own subtree is done, so each
            // list keeps document order.
            parentBlockProxy.getChildBlockList().add(blockProxy);
        }
    }
    
    
    /**
     * Requests output for each top-level block and its subtree. It then sends SET_TOPLEVEL_BLOCKS
     * with each name followed by ";", for example ORDERS;CUSTOMERS;. An empty list sends an empty
     * value.
     */
    public void createOutputSection(List blockList, Element parentElement) {
        StringBuffer blockNameStr = new StringBuffer();
        
        for (int i=0 ; i<blockList.size() ; i++) {
            BlockProxy blockProxy = (BlockProxy) blockList.get(i);
            String blockName = blockProxy.getBlockName();
            createOutputSection(blockProxy, parentElement, 0);
            blockNameStr.append(blockName+";");
        }
        addToInputPayloadString("SET_TOPLEVEL_BLOCKS", blockNameStr.toString());
        
    }
    
    /**
     * Children are handled before the block itself, so the children's GET_OUTPUT entries precede
     * the parent's. A block with output items gets GO_BLOCK, RESET_LASTRECORD, SET_PARENTBLK when
     * it has a parent key, and GET_OUTPUT with each item followed by "@#", such as
     * ORDERS.A@#ORDERS.B@#. Every shown call passes level 0.
     */
    public void createOutputSection(BlockProxy blockProxy, Element parentElement, int level) {
        
        String blockName = blockProxy.getBlockName();
        Element blockElem = null;
        
        String parentPrimaryKeyItem = blockProxy.getParentPrimaryKeyItem();
        blockElem = genericResponseDoc.createElementNS(tns_gen_res, "Block");
        Element name = genericResponseDoc.createElementNS(tns_gen_res, "Name");
        name.appendChild(genericResponseDoc.createTextNode(blockName));
        blockElem.appendChild(name);
        
        List blockChildList = blockProxy.getChildBlockList();
        for (int i=0 ; i<blockChildList.size() ; i++) {
            BlockProxy childBlockProxy= (BlockProxy) blockChildList.get(i);
            createOutputSection(childBlockProxy,blockElem, 0); //recursive call
        }
        
        // executeBlock puts an entry for every block it adds to the proxy tree, which this lookup
        // relies on. A block with an empty item list adds no entries here.
        List<String> itemList = outputItemMap.get(blockProxy.getBlockName());
        if (itemList.size() > 0) {
            addToInputPayloadString("GO_BLOCK", blockName);
            addToInputPayloadString("RESET_LASTRECORD", "RESET_LASTRECORD");

            if (parentPrimaryKeyItem != null && level == 0) {
                addToInputPayloadString("SET_PARENTBLK", parentPrimaryKeyItem);
            }
            
            StringBuffer items = new StringBuffer();
            for (String item : itemList) {
                items.append(item + outputItemsDelimiter);
            }
            
            logger.fine("Calling GET_OUTPUT length of payload="+items.length());
            addToInputPayloadString("GET_OUTPUT", items.toString());
        }
    }
    
    /**
     * Emits ENTER_QUERY, then handles each QueryRecord in turn: its pre-record triggers, one COPY
     * per input item, and its post-record triggers. It ends with do_key EXECUTE_QUERY. For ORDERS
     * with criterion STATUS=OPEN the middle entry is COPY->ORDERS.STATUS=OPEN. Query items get no
     * GO_ITEM and no DFF handling.
     */
    public void executeQuery(Element querySection, String contextToPass, String blockName) {
        addToInputPayloadString("ENTER_QUERY", "ENTER_QUERY");
        List queryRecordList = getElements(querySection, "QueryRecord");
        for (int posi = 0; 
             posi < queryRecordList.size(); posi++) {
            Element queryRecord = (Element) queryRecordList.get(posi);
            executeTriggers(getElements(queryRecord, "PreRecordTriggerSequenceSection"), 
                            contextToPass);
            List inputItemList = getElements(queryRecord, "InputItem");
            for (int posi1 = 0; 
                 posi1 < inputItemList.size(); posi1++) {
                Element insItem = (Element) inputItemList.get(posi1);
                Element dataSectionInput = getElement(insItem, "DataSectionInput");
                Element insSec = getElement(dataSectionInput, "InputSection");
                if (insSec != null) {
                    Element inputVarName = getElement(insSec, "VariableName");
                    Element inputVarValue = getElement(insSec, "VariableValue");

                    String varName = getValue(inputVarName);
                    String varNameVal = getValue(inputVarValue);

                    addToInputPayloadString("COPY", blockName + "." + varName + "=" + varNameVal);
                }
            }
            executeTriggers(getElements(queryRecord, "PostRecordTriggerSequenceSection"), 
                            contextToPass);
        }
        addToInputPayloadString("do_key", "EXECUTE_QUERY");
    }

    /**
     * Creates a fresh generic document for each run: a ResponsePayload with empty header and body
     * sections, all in tns_gen_res, plus the RES element used by writeOutputDataSection.
     */
    public void initializeGenericResponse() {
        try {
            genericResponseDoc = new XMLDocument();
            outputDataSectionElem = genericResponseDoc.createElementNS(tns_gen_res, "RES");
            Element responsePayload = 
                genericResponseDoc.createElementNS(tns_gen_res, "ResponsePayload");
            Element resPayLoadHeader = 
                genericResponseDoc.createElementNS(tns_gen_res, "ResponsePayloadHeaderSection");
            Element resPayLoadBody = 
                genericResponseDoc.createElementNS(tns_gen_res, "ResponsePayloadBodySection");
            responsePayload.appendChild(resPayLoadHeader);
            responsePayload.appendChild(resPayLoadBody);
            genericResponseDoc.appendChild(responsePayload);
        } catch (Exception e) {
            logErrorStackTrace(e);
        }
    }
    
    /**
     * response_elem and tns_response come from setSchemaInformation and createResponseDocument, so
     * this only produces a usable root after those have run.
     */
    public void initializeResponse() {
        try {
            responseDocument = new XMLDocument();
            Element responsePayload = 
                responseDocument.createElementNS(tns_response, response_elem);
            responseDocument.appendChild(responsePayload);
        } catch (Exception e) {
            logErrorStackTrace(e);
        }
    }

    /**
     * Fills the header with ServiceName, ServiceInvocationId and ServiceInvocationSuccess, which
     * is true unless the status is FAILURE. On failure it adds an OutputExceptionSection to the
     * body. It then adds a NotificationSection with one Notification per message and serializes
     * the document. Each call appends again, so it must run once per genericResponseDoc.
     */
    public String constructResponseXML() {

        StringBuffer userRespSB = null;
        try {
            Element resPayLoadHeader = 
                (Element) genericResponseDoc.getElementsByTagName("ResponsePayloadHeaderSection").item(0);
            Element name = genericResponseDoc.createElementNS(tns_gen_res, "ServiceName");
            Element isSI=genericResponseDoc.createElementNS(tns_gen_res, "ServiceInvocationSuccess");
            Element invocationId = genericResponseDoc.createElementNS(tns_gen_res, "ServiceInvocationId");
            
            name.appendChild(genericResponseDoc.createTextNode(serviceName));
            resPayLoadHeader.appendChild(name);
            
            invocationId.appendChild(genericResponseDoc.createTextNode(serviceInvocationId));
            resPayLoadHeader.appendChild(invocationId);
            
            synchronized (this) {
                // The status fields are written by the form's calls on another thread, so they are
                // read under the bean's lock.
                isSI.appendChild(genericResponseDoc.createTextNode(String.valueOf(!"FAILURE".equals(mStatusStr))));
                resPayLoadHeader.appendChild(isSI);                
            }
            
            Element resPayLoadBody = 
                (Element) genericResponseDoc.getElementsByTagName("ResponsePayloadBodySection").item(0);
            synchronized (this) {
                if("FAILURE".equalsIgnoreCase(mStatusStr)){
                    Element outputException = genericResponseDoc.createElementNS(tns_gen_res, "OutputExceptionSection");
                    Element exceptionName = genericResponseDoc.createElementNS(tns_gen_res, "ExceptionName");
                    exceptionName.appendChild(genericResponseDoc.createTextNode(expName));
                    outputException.appendChild(exceptionName);
                    Element exceptionType = genericResponseDoc.createElementNS(tns_gen_res, "ExceptionType");
                    exceptionType.appendChild(genericResponseDoc.createTextNode("APPLICATION"));
                    outputException.appendChild(exceptionType);
                    Element exceptionDesc = genericResponseDoc.createElementNS(tns_gen_res, "ExceptionDescription");
                    exceptionDesc.appendChild(genericResponseDoc.createTextNode(mExprResult));
                    outputException.appendChild(exceptionDesc);
                    resPayLoadBody.appendChild(outputException);
                }
            }
            
            
            Element notificatoinSec = genericResponseDoc.createElementNS(tns_gen_res, "NotificationSection");
            for (String notification : notificationsList) {
                Element ntificatoinElem = genericResponseDoc.createElementNS(tns_gen_res, "Notification");
                ntificatoinElem.appendChild(genericResponseDoc.createTextNode(notification));
                notificatoinSec.appendChild(ntificatoinElem);
            }
            
            // A DOM node has only one parent, so appending isSI again moves
            // ServiceInvocationSuccess out of the header and into the notification section.
            notificatoinSec.appendChild(isSI);
            
            resPayLoadBody.appendChild(notificatoinSec);
            userRespSB = new StringBuffer(convertToString(logger, genericResponseDoc));
        } catch (Exception e) {
            logger.fine("In constructResponseXML() exception section ");
            synchronized (this) {
                dispatchFlag = false;
                mStatusStr = "FAILURE";
                expName = "APPLICATION_ERROR";
                mExprResult = e.getMessage();
            }
        }
        
        return userRespSB.toString();
    }

    /**
     * Parses the request and refreshes the header fields. SET_EXIT_FORM->Y becomes the first
     * entry, because initializeCommBean emptied newPayload. It then runs execute and waits for a
     * CompletionThread that writes the generic response. The result is xmlResponseString as set by
     * writeXMLFile.
     */
    public String sendPayloadToForms(String payload) {
        logger.fine("In CommunictatorBean.sendPayloadToForms");
        XMLDocument doc = parseByDOMFromString(payload);
        getPayloadHeader(doc);
        addToInputPayloadString("SET_EXIT_FORM", "Y");
        logger.fine("After XML Parsing. executing");
        logger.fine("PERF:STATS: Begin CommBean.execute() : ["+System.currentTimeMillis()+"]");
        execute(doc);
        logger.fine("PERF:STATS: End CommBean.execute() : ["+System.currentTimeMillis()+"]");
        
        // The thread is joined at once, so this call blocks until the response has been written.
        // The thread's name is checked inside CompletionThread.run.
        Thread completionThread =
            new Thread(new CompletionThread(), "CompletionThread");
        logger.fine("PERF:STATS: In CommBean.sendPayloadToForms(): going to start CompletionThread... ["+System.currentTimeMillis()+"]");
        completionThread.start();
        logger.fine("In CommBean.sendPayloadToForms(): after CompletionThread.start()...");
        try {
            completionThread.join();
        } catch (InterruptedException e) {
            logErrorStackTrace(e);
        }
        
        // Releases any ErrorListener that waits on isComplete.
        isComplete = true;
        
        logger.fine("PERF:STATS: CompletionThread over. End CommunicatorBean's sendPayloadToForms() : ["+System.currentTimeMillis()+"]");
        return xmlResponseString;
    }
    
    /**
     * Reads ServiceName, ServiceCustomName and ServiceInvocationId from
     * PayloadHeaderSection/ServiceIdentification; missing elements leave those fields null. Both
     * setSchemaInformation and sendPayloadToForms call it on the same request text.
     */
    public void getPayloadHeader(XMLDocument xmlSrcFile){

        Element root = xmlSrcFile.getDocumentElement();
        Element payloadHeaderSection =
            getElement(root, "PayloadHeaderSection");
        Element servideId = 
            getElement(payloadHeaderSection, "ServiceIdentification");
        Element operationName = 
            getElement(servideId, "Operation");
        serviceName =getValue(getElement(servideId, "ServiceName"));
        serviceCustomName = getValue(getElement(servideId, "ServiceCustomName"));
        serviceInvocationId = getValue(getElement(servideId, "ServiceInvocationId"));
        String operation = getValue(operationName);
        logger.fine("Operation: " + operation);
    }

    public String writeXMLFile() {
        logger.fine("Calling ConstrutResponseXML .....");
        xmlResponseString =constructResponseXML();
        logger.fine("ConstrutResponseXML Completed.");
        return xmlResponseString;
    }
    
    /**
     * Treats every message as an error except null and messages starting with one of the listed
     * prefixes. "FRM-40350" followed by any text returns false, while "FRM-40735" followed by text
     * returns true.
     */
    public boolean isErrorMessage(String errorMsg) {
        logger.fine("##########Message#########:"+errorMsg);
        if (errorMsg == null) {
            return false;
        } else if(errorMsg.startsWith("40400")) {
            return false;
        }
        //Known informational messages are not treated as errors
        else if (errorMsg.startsWith("FRM-40401")   ||
                  errorMsg.startsWith("FRM-40654") ||  
                  errorMsg.startsWith("FRM-41009") ||
                  errorMsg.startsWith("FRM-40400") ||
                  errorMsg.startsWith("FRM-40404")||
                  errorMsg.startsWith("FRM-40405")||
                  errorMsg.startsWith("FRM-40350")||
                  errorMsg.startsWith("40301")    

                 )
            {
            logger.fine("Error message= "+errorMsg);
            return false;            
        }
        return true;
    }

    /**
     * Splits at the first "=", so a value may itself contain "=": ORDERS.NOTE=a=b gives name
     * ORDERS.NOTE and value a=b. The input must contain "=" for substring to succeed.
     */
    public void writeOutputDataSection(String inputStr) {
        String varName = inputStr.substring(0, inputStr.indexOf("="));
        String varNameValue = inputStr.substring(inputStr.indexOf("=") + 1);

        Element item = genericResponseDoc.createElementNS(tns_gen_res, "Item");
        Element variableName =
            genericResponseDoc.createElementNS(tns_gen_res, "VariableName");
        variableName.appendChild(genericResponseDoc.createTextNode(varName));
        item.appendChild(variableName);
        Element variableValue =
            genericResponseDoc.createElementNS(tns_gen_res, "VariableValue");
        variableValue.appendChild(genericResponseDoc.createTextNode(varNameValue));
        item.appendChild(variableValue);
        outputDataSectionElem.appendChild(item);

    }


    /**
     * Entry point for every call the form makes into the bean. Each matched id returns true, and
     * anything else goes to VBean. These calls arrive while run waits on another thread, so most
     * branches change the status fields under the bean's lock.
     */
    @Override
    public boolean setProperty(ID prop, Object obj) {
        // INIT_SERVER resets the bean with no logger. initializeCommBean then reopens or creates
        // the per-thread log and, before registration, asks the form for its name.
        if(prop == initServer) {
          PoolManager _manager = null;
          try {
            _manager = PoolManager.getController(logger);
          } catch (InterruptedException ie) {
            // no pool manager available
          }
          
          initializeCommBean(null);
          
          if (logger == null) {
              _manager.logMessage(Level.FINE,"In CommBean.setProperty(), Returned from initializeCommBean()...");
          } else {
              logger.fine("In CommBean.setProperty(), Returned from initializeCommBean()...");
          }
          return true;
        }
        else if (prop == setInitParam)
        {
          return true;
        }
        else if (prop == setCommBeanName && !_registrationToPoolDone)
        {
            String paramName = (String) obj;
            PoolManager _manager = null;
            try {
              _manager = PoolManager.getController(logger);
            } catch (InterruptedException ie) {
              // no pool manager available
            }
            
            //Bean name has the form <prefix>__<type>__<id>
            int startIdx = paramName.indexOf("__");
            String serviceNamePlusID;
            // For PREFIX__ORDER_SVC__17, the text after the first "__" is ORDER_SVC__17. Splitting
            // that at its last "__" gives type ORDER_SVC and id 17. A name without "__" skips
            // registration, but the flag below is still set.
            if (startIdx != -1) {
              serviceNamePlusID = paramName.substring(startIdx + ("__".length()));
              int splitIdx = serviceNamePlusID.lastIndexOf("__");
              if (splitIdx != -1)
              {
                _commBeanType = serviceNamePlusID.substring(0,splitIdx);
                _commbeanLookupID = serviceNamePlusID.substring(splitIdx+("__".length()));
                
                if (logger == null) {
                    _manager.logMessage(Level.WARNING,"Failed to retrieve CommSrvlt Log for ID="+_commbeanLookupID);
                    _manager.logMessage(Level.FINE,"CommBean: In setProperty, waiting for CommBean with ID="+_commbeanLookupID+" and Type="+_commBeanType+" to register to PoolManager...");
                }
                try {
                  // A false result is logged as a failed or repeated registration. The bean keeps
                  // the parsed id in either case.
                  if (_manager.registerCommBeanRef(_commbeanLookupID,this)) {
                    if (logger != null) {
                      logger.fine("CommBean registered to pool with ID='"+_commbeanLookupID+"'");
                    }
                    _manager.logMessage(Level.FINE,"CommBean registered to pool with ID='"+_commbeanLookupID+"'");
                  }
                  else {
                    if (logger != null) {
                      logger.warning("Unable to register CommBean/Already registered with ID='"+_commbeanLookupID+"'");
                    }
                    _manager.logMessage(Level.WARNING,"Unable to register CommBean/Already registered with ID='"+_commbeanLookupID+"'");
                  }
                } catch (InterruptedException ie) {
                  if (logger != null) 
                  {
                    logger.warning("Unable to register CommBean with ID='"+_commbeanLookupID+"'");
                    logger.warning(ie.toString());
                  }
                  else {
                    _manager.logMessage(Level.WARNING,"Unable to register CommBean with ID='"+_commbeanLookupID+"'");
                  }
                }
              }
            }
            synchronized(this) {
                _registrationToPoolDone = true;
            }
          return true;
        }
        else if (prop == setKeepAlive)
        {
          // SET_KEEP_ALIVE marks this pool instance IDLE.
          try {
              PoolManager _manager = PoolManager.getController(logger);
              if (logger != null) {
                logger.fine("In CommBean.setProperty(): KEEP_ALIVE event returned for ID="+_commbeanLookupID);
              }
              else {
                _manager.logMessage(Level.FINE,"In CommBean.setProperty(): KEEP_ALIVE event returned for ID="+_commbeanLookupID);
              }
              _manager.logMessage(Level.FINE,"In CommBean.setProperty(): KEEP_ALIVE event returned for ID="+_commbeanLookupID);
              _manager.setFormInstanceStatus(_commbeanLookupID,"IDLE");
          } catch (InterruptedException ie) {
              logger.warning("Unable to set status to IDLE for ID="+_commbeanLookupID);
              logger.warning(ie.toString());
          }
          return true;
        }        
        else if (prop == stopServer)
        {
          logger.fine("Stop Server Received.");
          stopThread();
          return true;
        }
        else if (prop == setData) {
            // One name=value pair, written as an Item through writeOutputDataSection.
            logger.fine("SET_DATA: "+obj);
            writeOutputDataSection((String)obj);
            synchronized (this) {
            }
            return true;
        } 
        else if (prop == setOutput) {
            logger.fine("SET_OUTPUT: "+obj);
            // "@#" contains no regular-expression metacharacters, so split cuts on it literally.
            // ORDERS.A=1@#ORDERS.B=2@# writes two Items, because split drops trailing empty
            // strings.
            String[] outputItems = obj.toString().split(outputItemsDelimiter);
            for (String item : outputItems) {
                writeOutputDataSection(item);
            }
            return true; 
        }
        else if(prop == setQueryPayload) {
            // The query text is sent straight back to the form as an EXECUTE_QUERY_PAYLOAD event.
            logger.fine("EXECUTE_QUERY_PAYLOAD="+obj.toString());
            despatchEventToForms("EXECUTE_QUERY_PAYLOAD", obj.toString());
            return true; 
        }
        
        else if (prop == completionStatus) {
            logger.fine("Completion Status:" + obj);
            return true;
        } else if (prop == setResponse) {
            //All responses from the form are handled under the CommBean lock
            synchronized(this) {
                // Markers are found by substring, so one value can carry several. DONE_EXECUTION
                // ends the waits. The new-record, KEY_DOWN, validation and commit checks below
                // apply only when the value also contains SET_PARENTBLK.
                if(((String) obj).contains("DONE_EXECUTION") == true  ){
                    _doneExecution = true;
                }
                if(((String) obj).contains("SET_PARENTBLK") == true  ){
                    if (((String) obj).contains("NEW RECORD")) {
                        isNewRecord = true;
                    } else {
                    int startIdx = ((String) obj).indexOf("SET_PARENTBLK");
                    // For a value ending in SET_PARENTBLK=ORDERS.HDR_ID=5, parentBlk becomes
                    // ORDERS.HDR_ID=5, that is, everything after the first "=" following the
                    // marker.
                    parentBlk = ((String) obj).substring(((String) obj).indexOf("=", startIdx)+1);
                    logger.fine("SET_PARENTBLK=> value = " + (String) obj + " parentBlk = " + parentBlk);
                    }
                    if (((String) obj).indexOf("KEY_DOWN") != -1) {
                        if (((String) obj).indexOf("New Record Not Exists") != -1) {
                            isMoreRecord = false;
                        } else {
                            isMoreRecord = true;
                        }
                    }
                    // When the value also contains "Navigation to X failed", the description lists
                    // the name before "=" in grandParentPayload (if set) and the text between
                    // "Navigation to " and "failed". "Navigation to ORDERS.QTY failed" adds ",
                    // ORDERS.QTY " inside the brackets. "failed" must occur after that text.
                    if (((String) obj).indexOf("Validation error when populating item") != -1 ) {
                        dispatchFlag = false;
                        mStatusStr = "FAILURE";
                        expName = "INVALID_PAYLOAD";
                        if (((String) obj).indexOf("Navigation to ") != -1 ) {
                            StringBuffer sb = new StringBuffer();
                            sb.append("Error encountered when validating payload for the request. ");
                            sb.append("This could be due to invalid values passed to the attributes. ");
                            sb.append("Attributes causing the error could be [ ");
                            
                            if (grandParentPayload != null){
                                sb.append(grandParentPayload.split("=")[0]);
                            }
                            int startIndex = ((String) obj).indexOf("Navigation to ") + "Navigation to ".length();
                            int endIndex = ((String) obj).indexOf("failed");
                            sb.append(", "+((String) obj).substring(startIndex, endIndex));
                            sb.append(" ]");
                            mExprResult = sb.toString();
                        } 
                        else {
                            mExprResult = (String) obj;
                        }                    
                    } else if (((String) obj).contains("Commit Failed") == true) {
                        dispatchFlag = false;
                        mStatusStr = "FAILURE";
                        expName = "INVLAID_PAYLOAD";
                        StringBuffer sb = new StringBuffer();
                        sb.append("Commit Failed due to validation errors for the type");
                        // The part of the value after its first 13 characters, the length of
                        // "Commit Failed", is appended. The type text therefore comes out as
                        // intended only when the value starts with that marker.
                        String objName = ((String) obj).substring("Commit Failed".length());
                        sb.append(objName);
                        mExprResult = sb.toString();
                    } else if (((String) obj).indexOf("IsRowExists") != -1) {
                    }
                }
                if (((String) obj).contains("ENTER_QUERY")) {
                }
                logger.fine(new StringBuilder("[").append(System.currentTimeMillis()).
                            append("] ").append("SetResponse: Object=").append(obj).
                            append(";eventQue=").append(eventQueue).toString());
            }
            return true;
        } else if (PROP_EVAL_EXPR == prop) {
            setProperty(PROP_EVAL_RESULT, obj.toString());
            return true;
        } else if (PROP_EVAL_RESULT == prop) {
            // Only messages that isErrorMessage accepts as errors change the status; informational
            // ones are ignored.
            if (isErrorMessage(obj.toString())){
              logger.fine("Error message, mStatuStr is FAILURE.");
              synchronized (this) {
                  dispatchFlag = false;
                  mStatusStr = "FAILURE";
                  expName = "APPLICATION_ERROR";
                  mExprResult = obj.toString();
              }
            }
            return true;
        } else if (prop == setError) {
            // Always a failure. A "DFFError->" prefix is stripped, so "DFFError->Bad value" is
            // stored as "Bad value". Unlike the other failure paths, these writes are not made
            // under the lock.
            String errorMsg = obj.toString();
            logger.fine("Forms Error Message:"+errorMsg);
            dispatchFlag = false;
            mStatusStr = "FAILURE";
            expName = "APPLICATION_ERROR";
            if (errorMsg.startsWith("DFFError->") == true) {
                errorMsg = errorMsg.substring("DFFError->".length());
            }
            mExprResult = errorMsg;
            return true;
        } else if (prop == setNotification) {
            // Added to the TreeSet, so an identical notification sent twice appears once in the
            // response.
            logger.fine("Forms Notification Message:" + obj.toString());
            notificationsList.add(obj.toString());
            return true;
        } else if (prop == debug) {
            // With no logger yet, the message goes to the pool manager's log, tagged with the
            // lookup id.
            if (logger != null) {
                logger.fine("Bean Debug Msg: " + obj);
            }
            else
            {
              try {
                PoolManager.getController(logger).logMessage(Level.FINE,"CommBean: "+_commbeanLookupID+": Bean Debug Msg: " + obj);
              } catch (InterruptedException ie) {
                //No need to do anything
              }
            }
            return true;
        }
        return super.setProperty(prop, obj);
    }

    @Override
    public Object getProperty(ID prop) {
        // Returns the failure text stored by error paths or the EvalResult branch, or null when
        // none has been set.
        if (PROP_EVAL_RESULT == prop) {
            return mExprResult;
        } else if (PROP_APPLET_ACTIVE == prop) {
            Applet applet = mHandler.getApplet();
            return applet == null ? "FALSE" : (applet.isShowing() ? "TRUE" : "FALSE");
        }
        return super.getProperty(prop);
    }

    /**
     * Collects direct children whose node name equals tag, in document order; the node name
     * includes any prefix. For tag Block, Block children of a Manual_Addition element are also
     * collected, at that element's position in the order.
     */
    private List<Node> getElements(Element node, String tag) {
        List<Node> elementList = new ArrayList<Node>();
        NodeList nodes = node.getChildNodes();
        for (int posn = 0; posn < nodes.getLength(); posn++) {
            Node keyNode = nodes.item(posn);
            if (tag.equals(keyNode.getNodeName())) {
                elementList.add(keyNode);
            }
            
            if ("Manual_Addition".equals(keyNode.getNodeName()) && "Block".equals(tag)) {
                NodeList childNodeList = keyNode.getChildNodes();
                for (int i=0; i<childNodeList.getLength() ; i++) {
                    if (tag.equals(childNodeList.item(i).getNodeName())) {
                        elementList.add(childNodeList.item(i));
                    }
                }                
             }
        }
        return elementList;
    }

    /**
     * Returns the first direct child named tag, or null when node is null or has no such child,
     * which lets lookups be chained on missing sections.
     */
    private Element getElement(Element node, String tag) {
        Element element = null;
        if(node!= null) {
            NodeList nodes = node.getChildNodes();
            for (int posn = 0; posn < nodes.getLength(); posn++) {
                Node keyNode = nodes.item(posn);
                if (tag.equals(keyNode.getNodeName())) {
                    element = (Element)keyNode;
                    break;
                }
            }
        }
        return element;
    }

    /**
     * Returns the trimmed text of the first child, or null when the element is missing or empty.
     * The first child must be a text node for the XMLText cast.
     */
    private String getValue(Element element) {
        String value = null;
        if(element != null) {
            XMLText data = (XMLText) element.getFirstChild();
            if(data != null) {
                value = data.getNodeValue().trim();
            }
        }
        return value;
    }

    /**
     * Resets the bean with the caller's logger, stores the payload and starts run on a new thread,
     * then returns at once. getXMLResponse waits for that thread's result.
     */
    public void startExecution(String payloadString, Logger loggr) {
        logger = loggr;
        logger.fine(">>> Got CommBean reference (ID="+_commbeanLookupID+") for Payload Hash = "+ payloadString.hashCode());
        try {
            PoolManager.getController(logger).logMessage(Level.FINE,">>>Got CommBean reference (ID="+_commbeanLookupID+") for Payload Hash = "+ payloadString.hashCode());
        } catch (InterruptedException ie) {
            logger.warning("CommBean.startExecution: Error while retrieving PoolManager.getController...");
        }
        
        initializeCommBean(logger);
        try {
            _payload = payloadString;
            // Comm bean is started as a separate thread.
            startThread();

        } catch (Exception e) {
            logger.warning("Inside CommBean.startExecution() : "+e);
        }
    }
    
    /**
     * Polls every 10 ms with no time limit. It then marks the pool instance IDLE and returns
     * xmlresponse, which is null if the run failed before any response was stored.
     */
    public String getXMLResponse() throws InterruptedException{
        while (!commbeanDone)
        {
            Thread.sleep(10);
        }
        logger.fine("PERF:STATS: CommBean done, Response generated, Setting form status to IDLE["+System.currentTimeMillis()+"]");
        PoolManager.getController(logger).setFormInstanceStatus(_commbeanLookupID,"IDLE");
        logger.fine("PERF:STATS: CommBean now idle, Returning response... ["+System.currentTimeMillis()+"]");
        return xmlresponse;
    }

    /**
     * Each call starts a new thread running this bean's run method.
     */
    private void startThread() {
        logger.fine("Executing CommunicationBean.startThread ......");
        Thread thread = new Thread(this);
        logger.fine("Thread Name = " + Thread.currentThread().getName());
        thread.start();
        logger.fine("CommunicationBean.startThread Completed.");
    }

    public void stopThread() {
        runner = null;
    }

    // Sends the current payload to the form and publishes the response.
    @Override
    public void run() {
        logger.fine("PERF:STATS: Inside CommBean.run(). Arrival Time in ComBean: ["+System.currentTimeMillis()+"]");
        try {
            // The status is reset under the lock before any work, so the form's setProperty calls
            // see SUCCESS and a cleared result for this run.
            synchronized (this) {
                isOutputXmlDone = false;
                dispatchFlag = true;
                mStatusStr = "SUCCESS";
                mExprResult = null;
            }
            // A fresh generic document is made for every run, since constructResponseXML appends
            // to the existing one.
            initializeGenericResponse();
            String payloadStr = _payload;
            logger.fine("Payload for +"+this._commbeanLookupID+" =  " +payloadStr);
            if(payloadStr != null){
                String tagValue = "InputPayload";
                int startIdx = payloadStr.indexOf(tagValue);
                // This strips the attributes of the first InputPayload tag. For '<InputPayload
                // xmlns="urn:a">', the text 'InputPayload xmlns="urn:a"' is replaced by
                // 'InputPayload' wherever it occurs. The end tag is untouched because it does not
                // contain the longer text. replaceAll treats that text as a regular expression.
                // The payload must contain 'InputPayload', or substring throws and the handler in
                // run logs it and ends the wait in getXMLResponse.
                payloadStr =
                        payloadStr.replaceAll(payloadStr.substring(startIdx, payloadStr.indexOf(">", startIdx +
                                                                                            1)),
                                              tagValue);
                // Runs before sendPayloadToForms. It sets productCode, the schema paths,
                // response_elem and the schema lists that sendResponse needs.
                setSchemaInformation(payloadStr);
            }
            String respStr = sendPayloadToForms(payloadStr);
            // xmlresponse first holds the unmapped generic response. sendResponse replaces it when
            // a schema is available, and then the form is told to clear.
            synchronized (this) {
                xmlresponse = respStr;
                logger.fine("PERF:STATS: xmlresponse returned from sendPayloadToForms():  ["+System.currentTimeMillis()+"] \n" + xmlresponse);
                sendResponse();
                logger.fine("In CommBean.run(): Sending CLEAR_FORM...");
                despatchEventToForms("CLEAR_FORM", "CLEAR_FORM");
            }
        } catch (Exception e) {
            // commbeanDone is still set on an exception so getXMLResponse stops waiting.
            // xmlresponse keeps whatever was stored before the failure.
            logErrorStackTrace(e);
            synchronized (this) {
                commbeanDone = true;
            }
        } finally {
            logger.fine("PERF:STATS: CommBean.run() over:  [" + System.currentTimeMillis() + "]");
        }
    }
    
    /**
     * Resets per-request state, sets the logger, sends CLEAR_FORM and, before registration, sends
     * GET_NAME. With a null argument it looks up a logger named serv_name plus the current thread
     * id. If none exists, it creates one for the file comm_srvlt_<thread id>.log under
     * FSG_LOG_LOCATION/soa/FSG.
     */
    private void initializeCommBean(Logger loggr) {
        commbeanDone = false;
        _doneExecution = false;
        newPayload = new StringBuffer();
        
        mStatusStr = null;
        isOutputXmlDone = false;
        isComplete = false;
 
        String LOGFILE = getLogFile();
        PoolManager _manager = null;
        try {
          // The logger field is passed here, so a first call from setProperty passes null.
          _manager = PoolManager.getController(logger);
        } catch (InterruptedException ie) {
          // no pool manager available
        }
        
        //Check whether Log already initialized, else initialized. Finally set it to this.logger
        if (loggr == null) { //If calling from setProperty logger will be null else will be valid predefined logger object
          
          //Reopen the log of this thread, if any
          String logName = new StringBuffer(LOGFILE).append(Thread.currentThread().getId()).toString();
          this.logger = LogManager.getLogManager().getLogger(logName);
          if (this.logger == null){
            _manager.logMessage(Level.WARNING,"CommBean: "+_commbeanLookupID+": Log ("+logName+") not initialized in Servlet...");
            _manager.logMessage(Level.FINE,"Starting CommBean log reinitialization inside CommBean.initializeCommBean() ...");

            // With FSG_LOG_LOCATION /logs and thread id 42, the file is
            // /logs/soa/FSG/comm_srvlt_42.log, built with the platform separator.
            String logFile = new StringBuffer(System.getProperty("FSG_LOG_LOCATION")).append(File.separator + "soa" + File.separator + "FSG").append(File.separator).append("comm_srvlt_"+Thread.currentThread().getId()+".log").toString();
            this.logger = Logger.getLogger(logName);
            FileHandler handler = null;
            try {
              handler = new FileHandler(logFile, true);
              handler.setFormatter(new SimpleFormatter());
              this.logger.addHandler(handler);

              String formsLogLevel = System.getProperty("FSG_LOG_LEVEL");
  
              // Detail logging is on only when FSG_LOG_LEVEL is FINE in any case; every other
              // value, or none, gives SEVERE.
              if (formsLogLevel != null && "FINE".equalsIgnoreCase(formsLogLevel))
                   this.logger.setLevel(Level.FINE);
              else this.logger.setLevel(Level.SEVERE);
              
              LogManager.getLogManager().addLogger(this.logger);
                
              this.logger.fine("Logger:'"+ logFile +"' Initialized for Prelaunching Phase...");
              this.logger.fine("Logger Name : "+logName);
              this.logger.fine("Request Type: Process Operation");
              this.logger.fine("FSG_LOG_LOCATION = "+System.getProperty("FSG_LOG_LOCATION"));
              this.logger.fine("FSG_LOG_LEVEL = "+ System.getProperty("FSG_LOG_LEVEL"));
              this.logger.fine("CONTAINER = "+System.getProperty("CONTAINER"));              
            } catch (Exception e) {
                logErrorStackTrace(this.logger, e);
            } finally {
              // The file handler is removed and closed in finally even on success. After the lines
              // above, the logger keeps only the handlers it inherits from its parents.
              if (handler != null && this.logger != null) {
                this.logger.removeHandler(handler);
                handler.close();                
              }
            }
          }
          else{
            this.logger.fine("CommBean: "+_commbeanLookupID+" : Log ("+logName+") successfully reopened in CommBean.initializeCommBean()");
          }
          
        } else { // Valid Logger object passed
          this.logger = loggr;
        }
        
        if (logger == null)  {
          _manager.logMessage(Level.FINE,"In CommunicationBean initializeCommBean");
        } else {
          this.logger.fine("In CommunicationBean initializeCommBean");
        }

        mExprResult = null;
        mStatusStr = null;
        xmlResponseString = null;
        this.xmlresponse = null;
        expName = "";

        // Must be set before run calls initializeGenericResponse, which builds every generic
        // element in this namespace.
        tns_gen_res = "http://www.oracle.apps.fnd.soa.forms.services.rt";

        despatchEventToForms("CLEAR_FORM","CLEAR_FORM");

        try {
            // New collections for each request, so output items and notifications from an earlier
            // request do not carry over.
            outputItemMap = new TreeMap<String,List<String>>();
            notificationsList = new TreeSet<String>();

            error_Id = new StringBuffer("IsError").append(_commbeanLookupID).toString();
            error_msg = new StringBuffer("ERROR_MESSAGE").append(_commbeanLookupID).toString();
            //Ask the form for its name only until the bean is registered to the pool
            if (_registrationToPoolDone == false){                
                dispatchFlag = true;
                if (logger == null) {
                    _manager.logMessage(Level.FINE,"In CommBean.initializeCommBean(), Getting CommBean Type and ID : Calling despatchEventToForms(\"GET_NAME\", \"GET_NAME\")...");
                }
                else {
                    logger.fine("In CommBean.initializeCommBean(), Getting CommBean Type and ID : Calling despatchEventToForms(\"GET_NAME\", \"GET_NAME\")...");
                }
    
                despatchEventToForms("GET_NAME","GET_NAME");
            }
            
            if (logger == null)  {
                _manager.logMessage(Level.FINE,"CommunicationBean.initializeCommBean Completed.");
            } else {
                logger.fine("CommunicationBean.initializeCommBean Completed.");
            }             
        } catch (Exception e) {
            logErrorStackTrace(e);
        }
    }
    /**
     * Sends a KEEP_ALIVE event. The SET_KEEP_ALIVE branch of setProperty is where the instance is
     * set back to IDLE.
     */
    public void keepAlive(){
        despatchEventToForms("KEEP_ALIVE", "KEEP_ALIVE");  
    }
    
    /**
     * Waits in 10 ms steps until the form reports DONE_EXECUTION or FAILURE, then writes the
     * generic response once.
     */
    class CompletionThread implements Runnable {
        public CompletionThread() {
        }

        @Override
        public void run() {
            // Locks the CompletionThread object, not the bean, so setProperty can still take the
            // bean's lock while this waits.
            synchronized (this) {
                logger.fine(Thread.currentThread().getName() +
                                   " starts");
                while (!_doneExecution && !"FAILURE".equals(mStatusStr)) {
                    try {
                        Thread.sleep(10); 
                    } catch (InterruptedException e) {
                        logErrorStackTrace(e);
                    }
                }
                // writeXMLFile runs only in a thread named CompletionThread, as sendPayloadToForms
                // starts it, and only if no response was written yet.
                if("CompletionThread".equals(Thread.currentThread().getName())&& !isOutputXmlDone){
                   logger.fine("Execution Completed calling writeXMLFile.");
                   writeXMLFile();
                   logger.fine("writeXMLFile completes");
                   isOutputXmlDone= true;
                }
                logger.fine(Thread.currentThread().getName() +
                                   " completes");
            }
        }        
    }
    
    /**
     * Spins until isComplete or FAILURE. It then writes the generic response, sends it through
     * sendResponse and clears the form, unless the response was already written. It locks itself,
     * not the bean.
     */
    class ErrorListener implements Runnable {
        
        String threadID;
        
        public ErrorListener(String id) {
            threadID = id;
        }

        @Override
        public void run() {
            synchronized (this) {
                logger.fine(Thread.currentThread().getName() +
                                   " starts");
                
                while (!isComplete && !"FAILURE".equals(mStatusStr)) {
                    logger.finest("");
                }
                if(!isOutputXmlDone){
                    xmlresponse = writeXMLFile();
                    sendResponse();
                    isOutputXmlDone= true;
                    logger.fine("In ErrorListener.run(): Sending CLEAR_FORM...");
                    despatchEventToForms("CLEAR_FORM","CLEAR_FORM");
                    logger.fine("In ErrorListener.run(): Returned after CLEAR_FORM.");
                }
            }
            logger.fine(Thread.currentThread().getName() +
                               " completes");
        }        
    }

    

    /**
     * Sends FormLogout before CloseForm, each as its own event.
     */
    public void closeForm() {
       despatchEventToForms("FormLogout", "LOGOUT");
       despatchEventToForms("CloseForm", "EXIT_FORM"); 
    }
    
 
    /**
     * Holds the bean's lock. It clears the parent and grandparent tracking and, when a schema is
     * available, replaces xmlresponse with the service-specific document. Otherwise it keeps the
     * generic response already in xmlresponse.
     */
    private synchronized void sendResponse() {

        try {
            dispatchFlag = true;
            eventStartTime = System.currentTimeMillis();
            parentEvent = null;
            parentPayload = null;
            grandParentEvent = null;
            grandParentPayload = null;
            logger.fine("Completion Time in ComBean: " +
                               System.currentTimeMillis());
            logger.fine("Put response on tangosole.");
            // Both branches set commbeanDone, which releases getXMLResponse.
            if (isXSDAvial) {
                logger.fine("Generating "+response_elem);
                generateResponse();
                logger.fine(response_elem+" Generated ");
                xmlresponse = 
                        convertToString(logger, responseDocument);
                commbeanDone = true;
                _payload = null;
                logger.fine("Customized Received XMLResponse:" + xmlresponse);
            } else {
                commbeanDone = true;
                logger.fine("Either XSD is not correct or xsd location and response element not specified in payload");
            }
        } catch (Exception e) {
            logErrorStackTrace(e);
            // On any exception the response becomes a fixed FormsEngineOutputPayload with an
            // INTERNAL_ERROR exception section, and commbeanDone is set.
            StringBuffer sb = new StringBuffer();
            sb.append("<").append("FormsEngineOutputPayload").append(">");
            sb.append("<").append("OutputExceptionSection").append(">");
            sb.append("<ExceptionName>INTERNAL_ERROR</ExceptionName>");
            sb.append("<ExceptionType>APPLICATION</ExceptionType>");
            sb.append("<ExceptionDescription>Encountered an Internal error. Please check logs for details</ExceptionDescription>");
            sb.append("</").append("OutputExceptionSection").append(">");
            sb.append("</").append("FormsEngineOutputPayload").append(">");
            try {
                xmlresponse = sb.toString();
                commbeanDone = true;
            } catch (Exception ee) {
                logErrorStackTrace(ee);
            }
        }
    }

    /**
     * Reads serv_name from comm_bean.properties on the class path. It returns null when the file
     * or key is missing.
     */
    private String getLogFile() {
        Properties prop = new Properties();
        InputStream in =
            this.getClass().getClassLoader().getResourceAsStream("oracle/apps/fnd/soa/forms/services/rt/common/comm_bean.properties");
        String LOGFILE ;
        try {
            prop.load(in);
        } catch (Exception e) {
            logErrorStackTrace(e);
        } 
        LOGFILE = prop.getProperty("serv_name");
        return LOGFILE;
    }

    /**
     * Reads genericResponseDoc back through the ResponseExtracter as typed objects and passes its
     * Block list to the recursive generateResponse. It then copies the notification and exception
     * sections. Any failure sets isXSDAvial to false.
     */
    private void generateResponse() {
        logger.fine( convertToString(logger, genericResponseDoc));


        try {
            initializeResponse();
            
            ResponseExtracterProxy responseExtracterProxy = new ResponseExtracterProxy();
            
            ResponsePayloadTypeProxy responsePayloadType = 
              new ResponsePayloadTypeProxy(responseExtracterProxy.getResponsePayloadType(logger, new DOMSource(genericResponseDoc)));
            ResponsePayloadBodySectionTypeProxy responsePayloadBodySection = 
              new ResponsePayloadBodySectionTypeProxy(responsePayloadType.getResponsePayloadBodySection());

            
            List blockList = responsePayloadBodySection.getBlock();
            logger.fine("blockList = responsePayloadBodySection.getBlock() = "+blockList);
            if (blockList != null) {
                logger.fine("blockList.size() = "+blockList.size());
            }
            generateResponse(blockList, 
                             (Element) responseDocument.getElementsByTagName(response_elem).item(0));
            addMessageSection();
        } catch (Exception e1) {
            isXSDAvial = false;
            logErrorStackTrace(e1);
        } 
    }

    /**
     * Copies the first NotificationSection and the first OutputExceptionSection as they are, so
     * they keep the generic namespace inside responseDocument.
     */
    private void addMessageSection() {
        Element respRoot = (Element) responseDocument.getElementsByTagName(response_elem).item(0);
        NodeList nodeList = genericResponseDoc.getElementsByTagName("NotificationSection");
        Element notification;
        if (nodeList.getLength() > 0) {
            notification = (Element)nodeList.item(0);               
            if (notification != null) {
                respRoot.appendChild(responseDocument.importNode(notification,true));
            }
        }
        
        nodeList = genericResponseDoc.getElementsByTagName("OutputExceptionSection");
        Element exceptionSection;
        if (nodeList.getLength() > 0) {
            exceptionSection = (Element)nodeList.item(0);                
                if (exceptionSection != null) {
                    respRoot.appendChild(responseDocument.importNode(exceptionSection,true));
                } 
         }


    }

    /**
     * Creates a block element only when the block's custom name is in responseBlockList, recurses
     * into child blocks with that element as parent, and then adds items. For ORDERS mapped to
     * PurchaseOrder and ORDERS.ORDER_NUM mapped to PurchaseOrder.OrderNumber, both names must be
     * in the schema lists. The item element gets the local name OrderNumber, the part after the
     * first ".".
     */
    private void generateResponse(List blockList, Element respRoot) {
        logger.fine("Calling CommBean.generateCustomNameMap()");
        // This runs on every recursive call, so the mapper file is read again for each level of
        // child blocks.
        generateCustomNameMap();

        try {
            for (int i = 0; i < blockList.size(); i++) {
                BlockTypeProxy blocktpe = new BlockTypeProxy(blockList.get(i));
                String blkName = blocktpe.getName();
                String customBlkName = customBlockNameMap.get(blkName);
                Element blockElem = null;
                if (responseBlockList.contains(customBlkName)) {
                     blockElem = responseDocument.createElementNS(tns_response, customBlkName);
                     respRoot.appendChild(blockElem);
                }                
                List itemList = blocktpe.getItem();

                List childBlockList = blocktpe.getBlock();
                if (childBlockList.size() > 0) {
                    generateResponse(childBlockList, blockElem);
                }
                if (responseBlockList.contains(customBlkName)) {
                    for (int j = 0; j < itemList.size(); j++) {
                        ItemTypeProxy inputItemTpe = new ItemTypeProxy(itemList.get(j));
                        String inputItemVarName = inputItemTpe.getVariableName();
                        String customInputItemVarName = customItemNameMap.get(inputItemVarName);
                        if (responseList.contains(customInputItemVarName)) {
                            Element inputItemVarElem =
                                responseDocument.createElementNS(tns_response, 
                                                                 customInputItemVarName.substring(customInputItemVarName.indexOf(".") +
                                                                                                  1));
                            inputItemVarElem.appendChild(responseDocument.createTextNode(inputItemTpe.getVariableValue()));
                            blockElem.appendChild(inputItemVarElem);
                        }
                                               
                                              
                    }
                       
                }
            }
            
        } catch (Exception e) {
            logErrorStackTrace(e);
        }

    }
    
    /**
     * Takes product and form names from InitialParameters and lower-cases them. It builds the
     * artifact and schema paths under COMMON_TOP and checks that they resolve inside
     * COMMON_TOP/java/classes/oracle/apps. It loads the schemas only when the ABM file exists.
     * Errors, including a missing COMMON_TOP, are logged and not rethrown.
     */
    private void setSchemaInformation(String payload) {
        try {
            XMLDocument xmDoc_InputFile = parseByDOMFromString(payload);
            getPayloadHeader(xmDoc_InputFile);

            Document mDoc = XMLHelper.getDocumentObjectFromString(payload);
            NodeList paramList = 
                mDoc.getElementsByTagName("InitialParameters");
            if (paramList.getLength() > 0) {
                if (paramList.item(0) != null) {
                    Node param = null;
                    NodeList childList = paramList.item(0).getChildNodes();
                    for (int i = 0; i < childList.getLength(); i++) {
                        param = childList.item(i);
                        if ((param.getFirstChild() != null) && 
                            ("ProductCode".equalsIgnoreCase(param.getNodeName()))) {
                                productCode = 
                                        param.getFirstChild().getNodeValue().toLowerCase();
                        } else if ((param.getFirstChild() != null) && 
                            ("FormName".equalsIgnoreCase(param.getNodeName()))) {
                            formName = 
                                    param.getFirstChild().getNodeValue().toLowerCase();
                        }
                    }
                }                
            }                  
            logger.fine("formName = " + formName);
            logger.fine("productCode = " + productCode);
            
            // For product gl and form orders, the relative path is oracle/apps/gl/services/orders,
            // and the schema files are schema/ORDERS_ABO.xsd and schema/ORDERS_ABM.xsd under it.
            String relativeArtifactsPath =
                "oracle" + File.separator + "apps" + File.separator +
                productCode.toLowerCase() + File.separator + "services" +
                File.separator + formName.toLowerCase();
                String commonTop = System.getProperty("COMMON_TOP");
                if (commonTop==null)
                {
                  logger.severe("Unable to get resource at '" + relativeArtifactsPath+"'");
                  logger.severe("Unable to retrieve COMMON_TOP.");
                  RuntimeException rte = new RuntimeException("INTERNAL_ERROR::ERROR:: Encountered an Internal error. Please check logs for details.");
                  throw rte;
                }
                logger.fine("relativeArtifactsPath = '" + relativeArtifactsPath +"'");
                artifactsDirPath = commonTop + File.separator + 
                 "java" + File.separator + "classes" + File.separator + relativeArtifactsPath;
                logger.fine("Got resource at '" + relativeArtifactsPath +"'");
                logger.fine("artifactsDirPath = '" + artifactsDirPath +"'");
                 schemaDir = artifactsDirPath + File.separator + "schema";
                logger.fine("schemaDir is '" + schemaDir +"'");
                                
                aboSchema =
                    schemaDir + File.separator + formName.toUpperCase() + 
                    "_ABO.xsd";
                abmSchema = 
                    schemaDir + File.separator + formName.toUpperCase() + 
                    "_ABM.xsd";
                logger.fine("########## aboSchema = " + aboSchema);
                logger.fine("########## abmSchema = " + abmSchema);
                
                File appsBaseDir = new File(commonTop + File.separator + "java" + File.separator +
                    "classes" + File.separator + "oracle" + File.separator + "apps");
                // Canonical paths resolve "..", so a ProductCode or FormName such as ../../x that
                // leads out of the base directory fails this check.
                if (!isInsideFolder(appsBaseDir, new File(artifactsDirPath)) ||
                    !isInsideFolder(appsBaseDir, new File(abmSchema)) ||
                    !isInsideFolder(appsBaseDir, new File(aboSchema))) {
                  isXSDAvial = false;
                  logger.severe("Artifacts path '" + artifactsDirPath + "' is outside '" + appsBaseDir.getPath() + "'");
                  throw new RuntimeException("INTERNAL_ERROR::ERROR:: Encountered an Internal error. Please check logs for details.");
                }
                
                File mFile = new File(abmSchema);
                
                if (mFile.exists()) {
                    isXSDAvial = true;
                    // For custom name OrderService, the response root is OrderService_Response,
                    // looked up in the ABM schema next.
                    response_elem = serviceCustomName+ "_Response";
                    logger.fine("response_element : " + response_elem);
                    createResponseDocument();
                 }

        } catch (Exception e) {
            logErrorStackTrace(e);

        }
    }
    
    /**
     * Builds both schemas and takes the ABM target namespace as the response namespace. It finds
     * response_elem in the ABM schema and records its structure through getChilds. Any failure
     * sets isXSDAvial to false.
     */
    private void createResponseDocument() {
        try{
            
            responseBlockList =     new ArrayList();  
            responseList = new ArrayList();  
            XSDBuilder mBuilder = new XSDBuilder();
            URL schemaLoc = createURL(abmSchema);
            
            XMLSchema xmlSchema = mBuilder.build(schemaLoc);
            schemaLoc = createURL(aboSchema);
            aboSchemaDoc = mBuilder.build(schemaLoc);
            tns_response = xmlSchema.getSchemaTargetNS();
            logger.fine("tns of response element " + tns_response);
            XSDElement responseElementLoc;
            responseElementLoc =
                    xmlSchema.getElement(tns_response, 
                                                                      response_elem);
            
            XSDNode[] responseChildsNodes = responseElementLoc.getChildElements();

            logger.fine (responseChildsNodes.length + " " + responseElementLoc.getName());
            getChilds(responseChildsNodes, responseElementLoc.getName());
        }catch(Exception e){
            isXSDAvial= false;
            logErrorStackTrace(e);
        }
        
    }
    
    /**
     * Direct children of the response element are looked up again by name in the ABO schema. An
     * element with children is a block: its name is recorded and its children are walked. One
     * without children is an item recorded as parent.child. Meeting NotificationSection or
     * OutputExceptionSection ends the scan of that level, so later siblings are skipped.
     */
    private void getChilds(XSDNode[] XSDChildElement, String parentName){    
        for(int posi=0 ; posi<XSDChildElement.length; posi++){
            XSDElement childElement = (XSDElement) XSDChildElement[posi];
            //Not adding NotificationSection and OutputExceptionSection
            if("NotificationSection".equalsIgnoreCase(childElement.getName()) || "OutputExceptionSection".equalsIgnoreCase(childElement.getName())){
               return; 
            }
            else{
                if(parentName.equalsIgnoreCase(response_elem)){
                    childElement = aboSchemaDoc.getElement(tns_response, childElement.getName());
                }
                XSDNode[] cChilds = childElement.getChildElements();
                if(cChilds != null){
                    responseBlockList.add(childElement.getName());
                    logger.info("responseBlockList -> "+childElement.getName());
                    getChilds(cChilds, childElement.getName());
                }               
                else{
                    responseList.add(parentName + "." + childElement.getName());
                }                                    
            }                  
        }
    }
    
    private URL createURL(String uriString){
        URL url = null;
        try{
           url = new URL(uriString);
        }
        catch(MalformedURLException mue){
            // Not a URL: treat it as a file path
            File f = new File(uriString);
            try{
                String absPath = f.getAbsolutePath();
                String osSeparator = System.getProperty("file.separator");
                if(osSeparator.length() == 1) {
                    char separator = osSeparator.charAt(0);
                    if(separator != '/') {
                        absPath = absPath.replace(separator, '/');
                    }
                    if(absPath.charAt(0) != '/') {
                        absPath = '/' + absPath;
                    }
                } 
                String filePrefix = "file://";
                String fileUrl = filePrefix + absPath;
                url = new URL(fileUrl);
            }
            catch(MalformedURLException mue2){                
                isXSDAvial = false;
                logger.fine("Cannot create url for: "+uriString);
                logErrorStackTrace(mue2);
            }
            
        }
        return url;
    }
    /**
     * A separator is appended to the base before the prefix test, so /x/apps2/f does not count as
     * inside /x/apps. Both sides are canonical paths.
     */
    private static boolean isInsideFolder(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * An identity transform writes the DOM out as text. Errors are logged, and whatever was
     * written so far is returned.
     */
    private static String convertToString(Logger logger, Document doc) {
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = null;
        try {
            transformer = tf.newTransformer();
        } catch (TransformerConfigurationException e) {
            logger.severe(e.getMessage());
        }
        StringWriter writer = new StringWriter();
        try {
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
        } catch (TransformerException e) {
            logger.severe(e.getMessage());
        }
        return writer.toString();
    }
    
    //Logs the exception with its stack trace, to the pool manager log if no logger is set
    private void logErrorStackTrace(Exception exc)
    {
        // The top stack frame supplies the class and method recorded with the entry. The message
        // is followed by one frame per line.
        StackTraceElement[] stackTrace = exc.getStackTrace();
        StringBuffer logStr=new StringBuffer();
        logStr.append(exc.getMessage()).append("\n");
        for(StackTraceElement elem:stackTrace) {
            logStr.append(elem.toString()).append("\n");
        }

        if (logger != null) {
            logger.logp(Level.SEVERE,stackTrace[0].getClassName(), stackTrace[0].getMethodName(), logStr.toString());
        }
        else {
          try {
            PoolManager _manager = PoolManager.getController(null);          
            _manager.logMessage(Level.WARNING,"Log not initialized for CommBean with Id="+_commbeanLookupID+". Directing to PoolManager log...");
            _manager.logp(Level.SEVERE,stackTrace[0].getClassName(), stackTrace[0].getMethodName(), logStr.toString());
          } catch (InterruptedException ie) {
            // nothing can be logged
          }
        }
    }
        
    /**
     * Calls the static getCache(String) of CacheManager through reflection. A null result is
     * raised as an exception instead of returned.
     */
    private class CacheManagerProxy {
      public SCMCacheProxy getCache(String cacheName) throws Exception {
        SCMCacheProxy _cache = null;
        Class cacheManagerClass = Class.forName("oracle.apps.fnd.soa.forms.services.rt.cache.CacheManager");
        Method getCache = cacheManagerClass.getMethod("getCache", new Class[] {String.class});
        Object result = getCache.invoke(null,new Object[]{cacheName});
        
        if (result == null) {
          
          throw new Exception("Unable to get Cache");
        }
        
        _cache = new SCMCacheProxy(result);
        return _cache;
      } 
      
    }
    
    /**
     * Wraps a cache object and calls its get and put through reflection. The SCMCache class is
     * loaded on first use and its methods are looked up on every call.
     */
    private class SCMCacheProxy {
      private Class cacheClass = null;
      private Object cacheObject = null;
      
      public SCMCacheProxy(Object obj) {
        cacheObject = obj;
      }
      
      public Object get(Object key) throws Exception {
        Object result = null;
        if (cacheClass == null) {
          cacheClass = Class.forName("oracle.apps.fnd.soa.forms.services.rt.cache.SCMCache");
        }
        Method getCache = cacheClass.getMethod("get", new Class[] {Object.class});
        result = getCache.invoke(cacheObject, new Object[]{key});
        return result;
      }
      
      public void put(Object key, Object value) throws Exception {
        if (cacheClass == null) {
          cacheClass = Class.forName("oracle.apps.fnd.soa.forms.services.rt.cache.SCMCache");
        }
        Method putCache = cacheClass.getMethod("put", new Class[] {Object.class,Object.class});
        putCache.invoke(cacheObject, new Object[]{key, value});
      }
    }
    
    /**
     * Loads mapper_dir and mapper_file_sufix from FormsMetaData.properties and reads
     * <artifacts>/<mapper_dir>/<serviceCustomName><suffix>.xml. From it, it rebuilds both custom
     * name maps. For mapper_dir mapper, suffix _Map and service OrderService, the file is
     * mapper/OrderService_Map.xml.
     */
    private void generateCustomNameMap() {
            
            String mapper_dir = null;
            String mapper_file_sufix = null;
            Properties p1 = new Properties();
            try {
                p1.load(getClass().getClassLoader().getResourceAsStream("oracle/apps/fnd/soa/forms/services/rt/common/FormsMetaData.properties"));
                mapper_dir = ((String)p1.get("mapper_dir")).trim();
                mapper_file_sufix = ((String)p1.get("mapper_file_sufix")).trim();
            } catch(IOException e) {
              logErrorStackTrace(e);
            }
            String mapperFileLocation = 
                new StringBuffer(artifactsDirPath).append(File.separator).append(mapper_dir).
                append(File.separator).append(serviceCustomName).append(mapper_file_sufix).
                append(".xml").toString();
            
            logger.fine("@@@@@ Inside CommBean.generateCustomNameMap(): mapperFileLocation = "+mapperFileLocation);
            
            boolean inMapperDir = false;
            try {
                // The mapper file must resolve inside its directory. Otherwise a RuntimeException
                // is thrown, which generateResponse catches and logs.
                inMapperDir = isInsideFolder(new File(artifactsDirPath + File.separator + mapper_dir),
                                             new File(mapperFileLocation));
            } catch (IOException e) {
                logErrorStackTrace(e);
            }
            if (!inMapperDir) {
                logger.severe("Inside CommBean.generateCustomNameMap(): mapperFileLocation is outside the mapper directory: "+mapperFileLocation);
                throw new RuntimeException("INTERNAL_ERROR::ERROR:: Encountered an Internal error. Please check logs for details.");
            }
            
            Document mapperFileDom = null;
            try {
                mapperFileDom = XMLHelper.getDocumentObject(mapperFileLocation);
            } catch (SAXException e) {
                logger.severe("Inside CommBean.generateCustomNameMap(): Error while constructing DOM from mapperFileLocation: "+e);
                logErrorStackTrace(e);
            } catch (ParserConfigurationException e) {
                logger.severe("Inside CommBean.generateCustomNameMap(): Error while constructing DOM from mapperFileLocation: "+e);
                logErrorStackTrace(e);
            } catch (IOException e) {
                logger.severe("Inside CommBean.generateCustomNameMap(): Error while constructing DOM from mapperFileLocation: "+e);
                logErrorStackTrace(e);
            }
            
            Map blMap = new TreeMap();
            Map itemMap = new HashMap();
            Element mapperRoot = mapperFileDom.getDocumentElement();

            Element blockSection = getElement(mapperRoot, "Blocks");
            if (blockSection != null) {
                List<Node> blockList = getElements(blockSection, "Block");

                for(Node blockNode: blockList){
                    String customName = getValue(getElement((Element)blockNode, "BlockCustomName"));
                    String blkName = getValue(getElement((Element)blockNode, "BlockName"));
                    // A missing or empty BlockCustomName falls back to the form block name.
                    if (customName == null || customName != null && "".equals(customName)) {
                        customName = blkName;
                    }
                    blMap.put(blkName, customName);
                }
            }
                customBlockNameMap = blMap;

            Element dataSection = getElement(mapperRoot, "DataSection");
            if (dataSection != null) {
                List<Node> inputSectionList = getElements(dataSection, "InputSection");              

                for(Node node: inputSectionList){
                    if (node != null) {
                        Element userName = getElement((Element)node, "InputVariable");
                        Element iName = getElement((Element)node, "FormVariable");
                        Element blName = getElement((Element)node, "BlockName");

                        String utName = getValue(userName);
                        String itName = getValue(iName);
                        String blkName = getValue(blName);

                        if (utName == null || utName != null && "".equals(utName)) {
                            utName = itName;
                        }
                        // For block ORDERS (custom name PurchaseOrder), FormVariable ORDER_NUM and
                        // InputVariable OrderNumber, the key ORDERS.ORDER_NUM maps to
                        // PurchaseOrder.OrderNumber. A block absent from the Blocks section gives
                        // the prefix "null".
                        itemMap.put(blkName + "." + itName, 
                                    blMap.get(blkName) + "." + utName);
                    }
                    
                }

                List<Node> outputSectionList = getElements(dataSection, "OutputSection");
                
                for(Node node: outputSectionList){
                    if (node != null) {
                        Element userName = getElement((Element)node, "OutputVariable");
                        Element iName = getElement((Element)node, "FormVariable");
                        Element blName = getElement((Element)node, "BlockName");
                        String utName = getValue(userName);
                        String itName = getValue(iName);
                        String blkName = getValue(blName);

                        if (utName == null || utName != null && "".equals(utName)) {
                            utName = itName;
                        }
                        // Output entries share the key space with input entries. In this HashMap a
                        // later entry with the same BLOCK.ITEM key replaces the earlier one, so
                        // output mappings win.
                        itemMap.put(blkName + "." + itName, 
                                    blMap.get(blkName) + "." + utName);
                    }
                  
                }
            }
            customItemNameMap = itemMap;
    }
    
    /**
     * Wraps a blockstructure.Block through reflection. The no-argument constructor creates a new
     * Block, while the other constructor wraps an existing object. Each accessor looks its method
     * up by name on every call. Any reflection failure is logged and rethrown as a
     * RuntimeException carrying the cause's message.
     */
    private class BlockProxy {
      private Class cls = null;
      private Object obj = null;
      
      public BlockProxy(Object obj) {
        try {
        cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.blockstructure.Block");
        this.obj = obj;
        } catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }
      }
      
      public BlockProxy() {
        try {
        if (cls == null) {
          cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.blockstructure.Block");
        }
        Constructor constructor = null; 
        constructor = cls.getConstructor(null);
        Object[] params = null;
        obj = constructor.newInstance(params);
        } catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }
      }
      
      public List getChildBlockList() {
              List result = null;
              try {
                if (cls == null) {
                  cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.blockstructure.Block");
                }
                Method getMethod = cls.getMethod("getChildBlockList", null);
                result = (List)getMethod.invoke(obj, null);
              }catch(Exception e) {
                logErrorStackTrace(e);
                throw new RuntimeException("Reflection Problem -"+e.getMessage());
              }
              
              return result; 
      }
      
      public void setBlockName(String blockName) {
        try {
          if (cls == null) {
            cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.blockstructure.Block");
          }
          Method setBlockNameMethod = cls.getMethod("setBlockName", new Class[] {String.class});
          setBlockNameMethod.invoke(obj, new Object[]{blockName});
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }      
      }
      
      public String getBlockName() {
        String result = null;
        try {
          if (cls == null) {
            cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.blockstructure.Block");
          }
          Method getBlockNameMethod = cls.getMethod("getBlockName",null);
          result = (String) getBlockNameMethod.invoke(obj, null);
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }      
        return result;
      }
      
      public void setParentPrimaryKeyItem(String primaryKeyItem) {
        try {
          if (cls == null) {
            cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.blockstructure.Block");
          }
          Method setPrimaryKeyItemMethod = cls.getMethod("setParentPrimaryKeyItem", new Class[] {String.class});
          setPrimaryKeyItemMethod.invoke(obj, new Object[]{primaryKeyItem});
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }      
      }
      
      public String getParentPrimaryKeyItem() {
        String result = null;
        try {
          if (cls == null) {
            cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.blockstructure.Block");
          }
          Method getParentPrimaryKeyItemMethod = cls.getMethod("getParentPrimaryKeyItem",null);
          result = (String) getParentPrimaryKeyItemMethod.invoke(obj, null);
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }      
        return result;
      }
      
      public void setPrimaryKeyItem(String primaryKeyItem) {
        try {
          if (cls == null) {
            cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.blockstructure.Block");
          }
          Method setPrimaryKeyItemMethod = cls.getMethod("setPrimaryKeyItem", new Class[] {String.class});
          setPrimaryKeyItemMethod.invoke(obj, new Object[]{primaryKeyItem});
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }      
      }
      
      public String getPrimaryKeyItem() {
        String result = null;
        try {
          if (cls == null) {
            cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.blockstructure.Block");
          }
          Method getPrimaryKeyItemMethod = cls.getMethod("getPrimaryKeyItem",null);
          result = (String) getPrimaryKeyItemMethod.invoke(obj, null);
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        } 
        return result;
      }
      
      
    }
    
    /**
     * Wraps a response block object from the ResponseExtracter and reads its name, child blocks
     * and items through BlockTypeImpl methods found by reflection.
     */
    private class BlockTypeProxy {
      private Class cls = null; 
      private Object obj = null;
      
      public BlockTypeProxy(Object obj) {
        this.obj = obj;
      }
      
      public void setName(String name) {
        try {
        if (cls == null) {
          cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.jaxb.res.BlockTypeImpl");
        }
        Method method = cls.getMethod("setName", new Class[] {String.class});
        obj = (String)method.invoke(obj, new Object[] {name});
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }
      }
      
      public String getName() {
        String result = null;
        try {
        if (cls == null) {
          cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.jaxb.res.BlockTypeImpl");
        }
        Method method = cls.getMethod("getName", null);
        result = (String)method.invoke(obj, null);
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }
        return result;
      }
      
      public List getBlock() {
        List result = null;
        try {
          if (cls == null) {
            cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.jaxb.res.BlockTypeImpl");
          }
          Method method = cls.getMethod("getBlock", null);
          result = (List)method.invoke(obj, null);
        }catch(Exception e) {
            logErrorStackTrace(e);
            throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }
        return result;
          
      }
      
      public List getItem() {
        List result = null;
        try {
          if (cls == null) {
            cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.jaxb.res.BlockTypeImpl");
          }
          Method method = cls.getMethod("getItem", null);
          result = (List)method.invoke(obj, null);
        }catch(Exception e) {
            logErrorStackTrace(e);
            throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }
        return result;
          
      }
    }
    
    /**
     * Reads an item's variable name and value through ItemType methods found by reflection.
     * generateResponse uses the name as the key into customItemNameMap.
     */
    private class ItemTypeProxy {
      private Class cls = null; 
      private Object obj = null;
      
      public ItemTypeProxy(Object obj) {
        this.obj = obj;
      }
      
      public String getVariableName() {
        String result = null;
        try {
        if (cls == null) {
          cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.jaxb.res.ItemType");
        }
        Method method = cls.getMethod("getVariableName", null);
        result = (String)method.invoke(obj, null);
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }
        return result;
      }
      
      public String getVariableValue() {
        String result = null;
        try {
        if (cls == null) {
          cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.jaxb.res.ItemType");
        }
        Method method = cls.getMethod("getVariableValue", null);
        result = (String)method.invoke(obj, null);
        }catch(Exception e) {
          logErrorStackTrace(e);
          throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }
        return result;
      }
      
    }
    
    /**
     * Returns the Block list of a response body section through reflection; generateResponse
     * starts its walk from this list.
     */
    private class ResponsePayloadBodySectionTypeProxy {
      private Class cls = null; 
      private Object obj = null;
      
      public ResponsePayloadBodySectionTypeProxy(Object obj) {
        this.obj = obj;
      }
      public List getBlock() {
        List result = null;
        try {
          if (cls == null) {
            cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.jaxb.res.ResponsePayloadBodySectionType");
          }
          Method method = cls.getMethod("getBlock", null);
          result = (List)method.invoke(obj, null);
        }catch(Exception e) {
            logErrorStackTrace(e);
            throw new RuntimeException("Reflection Problem -"+e.getMessage());
        }
        return result;
          
      }
      
    }

      /**
       * Returns the body section object of a ResponsePayloadType through reflection.
       */
      private class ResponsePayloadTypeProxy {
        private Class cls = null;
        private Object obj = null;
        
        public ResponsePayloadTypeProxy(Object obj) {
          this.obj = obj;
        }
        
        public Object getResponsePayloadBodySection() {
          Object result = null;
          try {
            if (cls == null) {
              cls = Class.forName("oracle.apps.fnd.soa.forms.services.rt.jaxb.res.ResponsePayloadType");
            }
            Method getResponsePayloadBodySectionMethod = cls.getMethod("getResponsePayloadBodySection",null);
            result = getResponsePayloadBodySectionMethod.invoke(obj, null);
          }catch(Exception e) {
            logErrorStackTrace(e);
            throw new RuntimeException("Reflection Problem -"+e.getMessage());
          }      
          return result;
        }
      }
    
    /**
     * Calls the static ResponseExtracter.getResponsePayloadType(Logger, Source). Failures are
     * logged and rethrown as a RuntimeException that keeps the cause.
     */
    private class ResponseExtracterProxy {
      public Object getResponsePayloadType(Object loggerPara,
                                    Object source) {
          Object result = null;
          try {
            Method method = 
            Class.forName("oracle.apps.fnd.soa.forms.services.rt.xmlreader.ResponseExtracter").getMethod("getResponsePayloadType",
                                                  new Class[]{Logger.class,Source.class});              
           
            result = method.invoke(null,new Object[]{loggerPara, source});
          } catch(Exception e) {
            logErrorStackTrace(e);
            throw new RuntimeException(e);
          }
          
          return result;
      }
    }
    
    //Logs the exception with its stack trace to the given logger
    private void logErrorStackTrace(Logger loggr,Exception exc)
    {
        // Unlike the one-argument form, this has no fallback to the pool manager's log, so loggr
        // must not be null.
        StackTraceElement[] stackTrace = exc.getStackTrace();
        StringBuffer logStr=new StringBuffer();
        logStr.append(exc.getMessage()).append("\n");
        for(StackTraceElement elem:stackTrace) {
            logStr.append(elem.toString()).append("\n");
        }
        loggr.logp(Level.SEVERE,stackTrace[0].getClassName(), stackTrace[0].getMethodName(), logStr.toString());     
    }

    
}
