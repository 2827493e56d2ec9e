/*
 * Invokes a service bean from an XML request element. invokeMethod derives a method name and a
 * qualified service name from the element's local name and namespace URI, maps the qualified name
 * to a definition name through the shared static connection, and passes the marshalled element to
 * triggerServiceBean. That method gets either a ServiceImpl or a root application module, applies
 * the security and language context from the header map, calls the method through XMLUtil, and
 * then commits or rolls back. Plain modules may be kept in the static amCache under definition
 * name plus thread name; each InvocationResult token is that same key, so cleanup(token) evicts
 * it. The dbc file name and shared connection are set once when the class loads.
 */
package oracle.apps.fnd.framework.svctester;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.service.ServiceFactory;
import oracle.apps.fnd.framework.service.ServiceImpl;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;
import oracle.apps.fnd.rep.ws.server.IntegrationRepositoryServiceSAMImpl;
import oracle.apps.fnd.wf.ws.common.WSException;
import oracle.apps.fnd.wf.ws.common.WSProperties;
import oracle.jbo.server.ApplicationModuleDefImpl;
import oracle.svc.xml.XMLSerializationException;
import oracle.svc.xml.XMLUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ServiceBeanUtils
{
  public static final String RCS_ID = "$Header: ServiceBeanUtils.java 120.0 2011/03/29 08:21:34 devuser noship $";
  
  private static final String amDefName = "oracle.apps.fnd.rep.ws.server.IntegrationRepositoryServiceSAM";

  // namespaces  
  private static final String ORACLE_NAMESPACE = "xmlns.oracle.com";
  private static final String ORACLE_COMPANY   = "oracle";
  /**
   * Read once at class load; getServiceApplicationModule and getServiceImpl throw before building
   * any context when it is empty.
   */
  private static String dbcFile = null;

  // member variables
  private static IntegrationRepositoryServiceSAMImpl am;
  /**
   * Opened at class load from webAppsCtx and shared by every thread; getClassFromNameSpace runs
   * every definition lookup on it.
   */
  private static Connection conn = null;
  /**
   * Maps makeToken(definition name), e.g. "MyAM:worker-1", to a root module created while caching
   * was allowed; entries leave only through cleanup or cleanupAll.
   */
  private static Hashtable amCache = null;
  private static final String TRUE = "TRUE";
  private static final String FALSE = "FALSE";
  private static final String RESP = "RESP";
  
  private final static String ORA_NS        = "http://xmlns.oracle.com";
  private final static String ORA_QN        = "/oracle"; // Oracle qualified namespaces
  private final static String ORA_DELIMITER = "_";
  private final static String ORA_NS_DELIMITER = "/";  //In the namespaces - we have the delimiters to be only "/"
  private final static String NAME_DELIMITER   = ".";

  private final static String YES         = "Y";
  /**
   * Created at class load; main writes through its log, and triggerServiceBean declares a local of
   * the same name that hides this field.
   */
  private static WebAppsContext webAppsCtx;
  
  static {
    // Runs once per class load, so a dbcfile property set later has no effect on dbcFile or conn.
    amCache = new Hashtable();
    Properties savedTempProps = new Properties();
    dbcFile  = getDBCFileName();
    webAppsCtx = new WebAppsContext(dbcFile);
      conn = webAppsCtx.getJDBCConnection();
  }
  
  public static InvocationResult invokeMethod (Node inNode, boolean cacheIsAllowed, Hashtable headerProps) throws WSException 
  {
    InvocationResult result = null;
    
    if (inNode == null) 
    {
      throw new WSException("XML node is null.", null);
    }
    
    String rootName = inNode.getLocalName();
    String nameSpaceUri = inNode.getNamespaceURI();
    
    String methodName = getServiceBeanMethodName(rootName);
    String defName    = getServiceBeanQName(nameSpaceUri, rootName);
    if (!WSProperties.isEmpty(methodName) && !WSProperties.isEmpty(defName))
    {
      result = triggerServiceBean(methodName, 
                                  getClassFromNameSpace(methodName, defName ,headerProps), 
                                  getInputStreamFromNode(inNode),
                                  cacheIsAllowed,
                                  headerProps);      
    }
    return result;
  }
  
  /**
   * Only drops the map entry; the module itself is not removed. The null check is needed because
   * Hashtable throws on a null key.
   */
  public static void cleanup (String token)
  {
    if (token != null)
      amCache.remove(token);
  }
  
  /**
   * Clears entries for every thread, not just the caller's, again without removing the modules.
   */
  public static void cleanupAll ()
  {
    amCache.clear();
  }
  
  /**
   * defName here is the definition name returned by getClassFromNameSpace, not the qualified
   * service name.
   */
  private static InvocationResult triggerServiceBean (String methodName, 
					              String defName, 
					              InputStream inStream,
					              boolean cacheIsAllowed,
					              Hashtable headerProps) throws WSException
  {
    Object inService = null;
    OAApplicationModuleImpl am = null;
    OADBTransactionImpl dbTxn = null;
    ServiceImpl service = null;
    String serviceImplName = null;
    try 
    {
      // get the corresponding class to invoke from the namespace
      if (WSProperties.isEmpty(defName)) 
      {
        throw new WSException("No ServiceBean implemenation class found.", null);
      }
      // "Y" in any case both skips the commit below and lets the helpers reuse a JDBC_CONNECTION
      // stored in the header map.
      String suppressCommit = null;
      if(headerProps != null)
      {
          suppressCommit =(String) headerProps.get("SUPPRESS_COMMIT");
      }
      
      // Get the service Impl name by checking the Property
      // SVC_SERVICE_IMPL set on the root AM of the Servicebean.
        ApplicationModuleDefImpl amDef =(ApplicationModuleDefImpl) ApplicationModuleDefImpl.findDefObject(defName);
     
      // if serviceBean has a corresponding serviceImpl, then get the
      // serviceInstance from serviceFactory and pass to the
      // XMLUtil.getInstance(props).invokeService
      serviceImplName= (String)amDef.getProperty("SVC_SERVICE_IMPL");
      // The definition's SVC_SERVICE_IMPL property picks the path: a ServiceImpl, never cached and
      // released in finally, or a plain root module that may come from or go into amCache.
      if (serviceImplName != null)
      {
        // Pass the header params like SuppressCommit,returned by getAM to create service Impl
        service = getServiceImpl(serviceImplName,headerProps,suppressCommit);

	am = (OAApplicationModuleImpl) service.getApplicationModule();

	dbTxn = (OADBTransactionImpl)service.getOADBTransaction();
        inService = service;
      }
      else
      {
        // Get the AM instance
	am = (OAApplicationModuleImpl) getServiceApplicationModule(defName,headerProps,cacheIsAllowed,suppressCommit);
        // A module taken from amCache brings back the same transaction object it had on the
        // earlier call from this thread.
        dbTxn = (OADBTransactionImpl) am.getOADBTransaction();
	inService = am;
      }
      
      // Only "TRUE" in any case turns on inline attachments below; the key is spelled exactly as
      // the header carries it.
      String isInlineAttachment = null; 
      if(headerProps != null)
      {
        isInlineAttachment =(String) headerProps.get("IsInlineAttachement");
      }
      
      //Can get Security Context from Webappsctx
      // set security profile from header
      WebAppsContext webAppsCtx =(WebAppsContext)am.getSession().getEnvironment().get("APPS_CONTEXT"); 
      if (WSProperties.isEmpty((String) headerProps.get("SVC_SKIP_FUNC_SECURITY_CHECK"))) 
      {
        System.getProperty("SVC_SKIP_FUNC_SECURITY_CHECK");
      }

      // The context's database environment is rebound and the header's user, responsibility and
      // language are applied again. A module reused from amCache therefore runs under the current
      // request's headers rather than the ones it was created with.
      webAppsCtx.setDBEnv(webAppsCtx.getJDBCConnection());
      setSecurityContext(webAppsCtx, headerProps);
      
      // invoke through service bean            
      Map returnStream = null;
      // The request stream goes in under "Body", and the response is read back from the same key.
      Map param = new HashMap();
      // pass as an InputStream if it contains MIME or other formats
      param.put("Body",inStream);

      // pass the attribute if the service method has attachment
      Properties props = new Properties();
      if (TRUE.equalsIgnoreCase(isInlineAttachment)) 
      {
        props.put("IsInlineAttachement", TRUE);
      }
      // getJavaMethodName lowercases only the first letter, e.g. "CreateOrder" becomes
      // "createOrder".
      returnStream = 
          XMLUtil.getInstance(props).invokeService(inService, getJavaMethodName(methodName), param);    
      

      // A null map counts as failure; the WSException thrown below is caught by the generic catch,
      // so the transaction is rolled back.
      if (returnStream != null) 
      {
        InputStream stream = (InputStream) returnStream.get("Body");
        // Token and cache key come from the same definition name and thread, so passing this token
        // to cleanup evicts the module used here.
        InvocationResult invResult = new InvocationResult(InvocationResult.makeToken(defName), stream);
        // commit based on the SuppressCommit flag                  
        if (!YES.equalsIgnoreCase(suppressCommit))
        {
          // The commit runs after the response stream is obtained. If it throws, the catch blocks
          // roll back and the caller gets a WSException instead of the result.
          dbTxn.commit();
        }                 
        return invResult;        
      }
      else 
      { 
        // Throw exception whenever Invoked method 
        // returns NULL to the Integration Caller
        throw new WSException("ServiceBean execution produces no result", null);
      }
      
    } catch (XMLSerializationException serExp) 
    { 
      // Rollback when an exception occurs during processing
      try 
      {
        // Errors from rollback are ignored, including when dbTxn is still null because the failure
        // came before a transaction was obtained, so the wrapped cause stays the original error.
        dbTxn.rollback();
      } 
      catch (Exception ex) 
      {
      }
      throw new WSException("Fails to invoke ServiceBean class due to servieBean error", serExp);
    } 
    catch (Exception ex) 
    {
      // Also catches the WSExceptions thrown inside the try, such as the empty-result case, and
      // wraps them once more.
      try 
      {
        dbTxn.rollback();
      } 
      catch (Exception e) 
      {
      }
      throw new WSException("Fails to invoke ServiceBean class.", ex);
    } 
    finally 
    {
     
      // Runs on success and failure alike. An uncached plain module is removed, a cached one is
      // kept for the next call on this thread, and a service releases its module. Errors are
      // ignored so they cannot replace the result or the pending exception.
      try
      {
        //Remove the AM if it was not obtained through a service impl and is not cached
        if(serviceImplName == null){
          if(!cacheIsAllowed){
            am.remove();
          }
        }
        //Release the ApplicationModule held by the service
        else if(service instanceof ServiceImpl){
          //Releases AM
          service.releaseApplicationModule();  
        }
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * must call with cloned map - otherwise, some property keys may be removed
   * @param defName
   * @param headerProps
   * @param cacheIsAllowed
   * @param suppressCommit
   */
  private static OAApplicationModuleImpl getServiceApplicationModule (String defName,Hashtable headerProps,boolean cacheIsAllowed,String suppressCommit) 
   throws WSException
  {
    // Takes the definition name and header map; on a cache miss it builds a WebAppsContext,
    // applies security, and creates a root module.
    OAApplicationModuleImpl oam =null;
    // Modules are cached per definition name and thread name, so calls from threads with different
    // names never share one.
    String token = InvocationResult.makeToken(defName);
    oam = (OAApplicationModuleImpl) amCache.get(token);
    // On a hit, everything below is skipped, including context setup and the JDBC_CONNECTION
    // update of headerProps.
    if (oam == null)
    {
      Connection reuseConn = null;
      

    Properties savedTempProps = new Properties();
    if (WSProperties.isEmpty(dbcFile))
    {
      throw new WSException("fails to find dbc setting.", null);
    }
    // A stored connection is reused only when commit is suppressed; an earlier suppressed call on
    // the same map put it there.
    if (headerProps != null && YES.equalsIgnoreCase(suppressCommit))
    {
      reuseConn = (Connection)headerProps.get("JDBC_CONNECTION");
    }
    WebAppsContext webAppsCtx;

    if (reuseConn == null)
    {
      // With commit suppressed and nothing to reuse, the context wraps a ServiceBeanConnection
      // built over a fresh dbc-based context.
      if(YES.equalsIgnoreCase(suppressCommit))
      {
        
        WebAppsContext wctx =new WebAppsContext(dbcFile);
        ServiceBeanConnection ctx = 
          new ServiceBeanConnection(suppressCommit, wctx);  
        webAppsCtx=new WebAppsContext(ctx);
        }
        else
        {
            webAppsCtx=new WebAppsContext(dbcFile);
          }
      }
      else
      {
        // Wrapping the reused connection keeps this call on the same database session as the
        // earlier suppressed call, so its uncommitted work stays visible.
        webAppsCtx=new WebAppsContext(reuseConn);
      }
      //a new webAppsDBCtx object
      if(YES.equalsIgnoreCase(suppressCommit))
      {
        webAppsCtx.getEnvironmentStore().setEnv("SUPPRESS_COMMIT","Y");    
      }
      
       // Security has to be set on the context before the module is created with it as
       // APPS_CONTEXT.
       setSecurityContext(webAppsCtx, headerProps);
       savedTempProps.put("APPS_CONTEXT",webAppsCtx);
       savedTempProps.put( "LOCKING_MODE",new Integer(2));
      //get the Application module Instance
      
      oam =(OAApplicationModuleImpl) OAApplicationModuleFactory.createRootOAApplicationModule(savedTempProps, defName);

      // place the AM in the cache only if caching is allowed
      if (cacheIsAllowed)
      {
        // An uncached module is removed by triggerServiceBean's finally block once the call ends.
        amCache.put(token, oam);
      }
      if (YES.equalsIgnoreCase(suppressCommit))
      {
          // Writes the connection back into the caller's map so the next suppressed call with that
          // map reuses it. This write, and the removal below, changes the caller's map, which is
          // why the method comment asks for a clone.
          headerProps.put("JDBC_CONNECTION" ,webAppsCtx.getJDBCConnection());
      }
      else
      {
          headerProps.remove("JDBC_CONNECTION");
      }       
    }
    return oam;

  }

  /**
   * Maps a qualified service name to a definition name. A null connection throws inside the try,
   * so it also surfaces as "Fails to find ServiceBean in iRep." with the first exception as cause.
   */
  private static String getClassFromNameSpace(String methodName, String defName, Hashtable headers) throws WSException {
    
    String className = null;
    
    try {
      if (conn == null)
      {
        throw new WSException("Fails to get DB connection.", null);
      }
      
      className = OAApplicationModuleFactory.getDefNameForService(conn, defName);            
      
    } 
    catch (Exception ex) {
      throw new WSException("Fails to find ServiceBean in iRep.", ex);
    }
    return className;
    
  }
  
  private static String generateMethodName (String namespace, String methodName, Properties headerProps) throws WSException {
    //Generate the interface Name
    String InterfaceString = generateInterfaceName(namespace, headerProps);
    
    // parse methodName and set to lowercase first character before returning
    int i = methodName.lastIndexOf(ORA_DELIMITER);
    String attribName = methodName.substring(i+1);
    boolean isNumeric=true;
    StringBuffer returnStr = new StringBuffer(methodName);

    // Added try/catch block to check whether the attribute is not a name.
    try {
      // Rejects only a trailing '_'. This WSException is not a NumberFormatException, so it leaves
      // the method.
      if( WSProperties.isEmpty(attribName) && (i!=-1)){
        throw new WSException("Incorrect format on methodName.", null);       
      }
      
      // Parsing only tests the suffix: "Create_Order" keeps its '_', while "Create_2" becomes
      // "Create:2".
      Integer.parseInt(attribName);
    }
    catch (NumberFormatException ea) {
      isNumeric=false;
    }
    
    // a numeric suffix is separated by ':' instead of '_'
    if ((i!=-1) && isNumeric) {   
      returnStr.setCharAt(i, ':');
    }
    
    if (headerProps != null) 
    {
      String isBaseEntry = headerProps.getProperty("IS_BASE_ENTRY");
      // A missing IS_BASE_ENTRY counts as a base entry; with null headerProps, no lowercasing
      // happens at all.
      if (WSProperties.isEmpty(isBaseEntry) || TRUE.equalsIgnoreCase(isBaseEntry)) 
      {
        // this is a qualified method (base entry)
        // lower case the first character
        char ch = returnStr.charAt(0);
        if (Character.isUpperCase(ch)) 
        {
          returnStr.setCharAt(0, Character.toLowerCase(ch));
        }
      }
    }
    return InterfaceString + ":" + returnStr.toString();

  }
  
  private static String generateInterfaceName (String namespace, Properties headerProps) 
  {
    int i = 0;
    String company = null;
    String remainder = null;

    StringTokenizer st = null;
    //Default is not a basic Profile profileType
    String profileType = "SERVICEBEAN";
    if (headerProps != null) 
    {
      String isBaseEntry = headerProps.getProperty("IS_BASE_ENTRY");
      // IS_BASE_ENTRY of "FALSE" in any case switches the prefix from SERVICEBEAN to
      // WEBSERVICEDOC.
      if (!WSProperties.isEmpty(isBaseEntry) && FALSE.equalsIgnoreCase(isBaseEntry)) 
      {
        profileType = "WEBSERVICEDOC";
      }
    }
    
    st = new StringTokenizer(namespace, ORA_NS_DELIMITER);
    st.nextToken();
    while (st.hasMoreTokens()) 
    {
      String item = st.nextToken();
      if (i == 0) 
      {
        company = item;
      }
      else 
      {
        if (WSProperties.isEmpty(remainder)) 
        {
          remainder = item;
        }
        else 
        {
          remainder += NAME_DELIMITER + item;
        }
      }
      i++;
    }

    // Only a host equal to ORACLE_NAMESPACE is replaced by ORACLE_COMPANY; any other host is kept
    // whole.
    if (ORACLE_NAMESPACE.equals(company)) 
    {
      company = ORACLE_COMPANY;
    } 
    
    StringBuffer InterfaceString = new StringBuffer(profileType).append(":").append(company)
                                                               .append(NAME_DELIMITER).append(remainder);
    return InterfaceString.toString();
  }
  
  private static InputStream getInputStreamFromNode(Node node) throws WSException 
  {
    InputStream inStream = null;
    try 
    {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);;
      // The node must be an Element; otherwise the cast throws ClassCastException, which is not
      // caught here.
      Element nodeElem = (Element) node;
      // Remove namespaces from the root method node that we are not interested in
      WSProperties.removeNamespaces(nodeElem);
      // Marshall this method node individually; header/body if any will be marshalled separately
      WSProperties.marshall(nodeElem, null, pw);
      // The text is encoded to UTF-8 bytes; the UnsupportedEncodingException catch exists only
      // because getBytes(String) declares it.
      String inputString = sw.getBuffer().toString();
      sw = null;
      //  Need to use InputStream because MIME hasn't gone through marshall/unmarshall process        
      inStream = new ByteArrayInputStream(inputString.getBytes("UTF-8"));
    } 
    catch (UnsupportedEncodingException ex) {
      throw new WSException("Encoding errors.", ex);
    }
    return inStream;
  }
  
  public static Node getNodeFromString(String xml) throws WSException {
    
    try 
    {
      if(xml == null)
      {
        throw new WSException("Null input string.",null);
      }
      
      DOMParser parser = new DOMParser();
      Reader stringReader = new StringReader(xml);
      parser.parse(stringReader);
    
      Document document = parser.getDocument();
      NodeList nodes = document.getChildNodes();
      // Returns the document's first child, which is the root element only when no comment or
      // processing instruction precedes it; invokeMethod later needs an Element.
      return nodes.item(0);
    }
    catch (XMLParseException ex) 
    {
      throw new WSException("Fails to parse.", ex);
    }
    catch (SAXException ex) 
    {
      throw new WSException("Fails to parse.", ex);
    }
    catch (IOException ex) 
    {
      throw new WSException("Fails to parse.", ex);
    }
    
  }

  /**
   * Applies the user, responsibility, security group and language named in the header map to the
   * given context, and throws WSException when any step cannot be done.
   */
  private static void setSecurityContext (WebAppsContext webAppsCtx, Hashtable headerProps) 
    throws WSException
  {
    if (webAppsCtx == null)
      throw new WSException("Unable to set Security Context due to null WebAppsContext.", null);
    String contextDependence = (String) headerProps.get("CONTEXT_DEPENDENCE");
    String baseFunName = (String) headerProps.get("BASE_FUNCTION_NAME");
    // A missing CONTEXT_DEPENDENCE defaults to RESP. Any other value, compared case-insensitively,
    // skips all login and language setup and leaves the context as it was.
    if (WSProperties.isEmpty(contextDependence))
      contextDependence = RESP;

    
    // ****************************************************************************
    // Set login info if contextDependence is RESP
    // ****************************************************************************
    if (RESP.equals(contextDependence.toUpperCase())) 
    {
      if (headerProps == null)
        throw new WSException("Unable to set Security Context due to null runtime context.", null);
      String userName   = (String) headerProps.get("USERNAME");
      String respName   = (String) headerProps.get("RESPONSIBILITY_NAME");
      String appName    = (String) headerProps.get("RESPONSIBILITY_APPL_NAME");
      String secGroup   = (String) headerProps.get("SECURITY_GROUP_NAME");
      String nlsLang    = (String) headerProps.get("NLS_LANGUAGE");
      
      // All five headers are required; one empty value fails the request before any lookup.
      if (WSProperties.isEmpty(userName) || WSProperties.isEmpty(respName) || WSProperties.isEmpty(appName) 
                                      || WSProperties.isEmpty(secGroup) || WSProperties.isEmpty(nlsLang))
        throw new WSException("Security Context related properties are missing.", null);
      // Set security context
      SecurityGroup group = null;
      Resp resp = null;
      Resp[] respList = null;
      boolean loginSuccess = false;
      boolean nlsSuccess = false;
      FunctionSecurity security = new FunctionSecurity(webAppsCtx);
      User user = security.getUser(userName);
      
      if(WSProperties.isEmpty(secGroup))
      {
        group = security.getSecurityGroup();
      }
      else
      {
        // An unknown group name falls back to the default group instead of failing.
        group = security.getSecurityGroup(secGroup);
        if(group == null)
        {
          group = security.getSecurityGroup();
        }
      }
      
      // Get responsibility info
      respList = security.getUserResps(user);
      // Matches both the application short name and the responsibility name exactly and
      // case-sensitively; if several match, the last one wins.
      for (int ii = 0; ii < respList.length; ii++) {
        if (respList[ii].getApplShortName().equals(appName) && respList[ii].getRespName().equals(respName)) {
          resp = respList[ii];
        }
      }
      
      // If we can't find a match and there is only one possibility, use it
      if (resp == null && respList.length == 1) 
      {
        // Example: a user with exactly one responsibility gets it even when the headers name a
        // different one. With zero, or two or more and no match, the next check throws.
        resp = respList[0];
      }
      
      if (resp == null && respList.length != 1) 
      {
        throw new WSException("Unable to set Security Context due to invalid or missing responsibility.", null);
      }
      else 
      {
        // Set Security Context with user and responsibility info
        loginSuccess = webAppsCtx.setSecurityContext(-1,  //Session ID (reads db if -1)
                                                     (int)user.getUserID(),  //user's ID
                                                     (int)resp.getRespID(),  //resp ID
                                                     (int)resp.getRespApplID(),  //resp app ID
                                                     (int)group.getSecurityGroupID(),  //sec group ID
                                                     -1,  //server ID
                                                     webAppsCtx.getJDBCConnection());  
        
        //Validate the NLS Lang Sent in header
        try 
        {
        // Both a null code and any exception from getLangCode are reported as INVALID_HEADER, so
        // the caller sees a header error rather than the underlying cause.
        String validationStr=webAppsCtx.getLangCode(nlsLang);
        if(validationStr == null)
        {
          throw new Exception("failed");
        }
        }
        catch(Exception ex) 
        {
        throw new WSException(WSException.INVALID_HEADER,
                              "Invalid NLS_LANGAUGE specified in header.", null); 
        }
                                      
        // The language is validated before being set, and the DB environment is rebound on the
        // same connection that the security context used.
        webAppsCtx.setDBEnv(webAppsCtx.getJDBCConnection());

        // Both success flags are checked only after the language is set, so a failed login still
        // runs the language steps before it is reported.
        nlsSuccess = webAppsCtx.setLanguageContext(nlsLang, 
                					     null, 
                				    	       null, 
        					               null, 
						               null, 
						               null, 
						               webAppsCtx.getJDBCConnection());

        // check output of setSecurityContext() to determine if security context was properly set
        if (!loginSuccess)
          throw new WSException("Fails to set Security Context.", null);
      
       // check output of setLanguageContext() to determine if NLS context was properly set
        if (!nlsSuccess)
          throw new WSException("Fails to set NLSContext.", null);
      }
    }
    
  }
  
  /** Look up the DBC file name from the system properties
   */
  public static String getDBCFileName() {
    // dbcfile takes precedence; JTFDBCFILE is read only when dbcfile is unset or empty. The method
    // returns null when neither is set.
    String dbcFile = System.getProperty("dbcfile");
    
    if (WSProperties.isEmpty(dbcFile)) {
      dbcFile = System.getProperty("JTFDBCFILE");
    }

    return dbcFile;
  }
  
  public static String getJavaMethodName(String serviceId)
  { 
    // Expects a non-empty id, since charAt(0) throws on an empty string. "CreateOrder" becomes
    // "createOrder"; "createOrder" is returned unchanged.
    char fstLetter = serviceId.charAt(0);
    if (Character.isUpperCase(fstLetter))
    {
      char lowerCase = Character.toLowerCase(fstLetter);
      String remainderStr = serviceId.substring(1);
      StringBuffer strBuf = new StringBuffer();
      strBuf.append(lowerCase);
      strBuf.append(remainderStr);
      return strBuf.toString();
    }
    else
    {
      return serviceId;
    }
  }
  
  
  public static String getServiceBeanMethodName (String rootName) throws WSException{
    // Splits at the first '_': "Svc_create_Order" gives "create_Order". The name must contain '_',
    // because indexOf returns -1 and substring(0, -1) throws. An empty part on either side throws
    // WSException.
    int i              = rootName.indexOf(ORA_DELIMITER);
    String company     = rootName.substring(0, i);
    String methodName  = rootName.substring(i+1);

    if (!WSProperties.isEmpty(company) &&  !WSProperties.isEmpty(methodName)) {
      return methodName;
    }
    else{
      throw new WSException("Incorrect root element format for ServiceBean.", null);
    }
  }


  public static String getServiceBeanQName (String nameSpaceUri, String rootName) throws WSException{
      String companyDotLocalPart= null;
      String nsURLSuffix = null;
      int indcom1          = nameSpaceUri.indexOf(".");
      int indcom2          = nameSpaceUri.substring(indcom1+1).indexOf(".");
      int indCom           = indcom1+indcom2+1;          //position of the second "."
      int indSlash         = nameSpaceUri.indexOf("/");
      int indSlash1        = nameSpaceUri.substring(indSlash+1).indexOf("/");
      int indSlash2        = nameSpaceUri.substring(indSlash+indSlash1+1+1).indexOf("/");
      int indSlash3        = indSlash+indSlash1+indSlash2+2;
      companyDotLocalPart  = nameSpaceUri.substring(indcom1+1, indCom);
      // For the example, nsURLSuffix is "/example" plus "/apps/fnd/x", i.e. "/example/apps/fnd/x".
      nsURLSuffix          = "/"+companyDotLocalPart+nameSpaceUri.substring(indSlash3);

      // Same split as getServiceBeanMethodName, but here the part before the first '_' is kept as
      // the service name.
      int i              = rootName.indexOf(ORA_DELIMITER);
      String service     = rootName.substring(0, i);
      String methodName  = rootName.substring(i+1);
      if (!WSProperties.isEmpty(service) &&  !WSProperties.isEmpty(methodName)) {
        // Avoids a double slash: suffix "/a/" gives "/a/Svc", and "/a" gives "/a" + "/" + "Svc".
        if (nsURLSuffix.endsWith("/"))
        {
          return nsURLSuffix+service;
        }
        else
        {
          return nsURLSuffix+"/"+service;
        }
      }
      else{
        throw new WSException("Incorrect root element format for ServiceBean.", null);
      }
   }
  /**
   *Returns a ServiceImpl based on a defined serviceName
   * @param serviceName
   * @param headerProps
   * @param suppressCommit
   * @return ServiceImpl
   * @throws WSException
   */
  private static ServiceImpl getServiceImpl(String serviceName, Hashtable headerProps, String suppressCommit) 
          throws WSException
  {
    ServiceImpl serviceImpl =null;
    Connection reuseConn = null;

    
    if (WSProperties.isEmpty(dbcFile))
    {
      throw new WSException("failed to find dbc setting.", null);
    }
    // Same reuse rule as getServiceApplicationModule: a stored connection is used only while
    // commit is suppressed.
    if (headerProps != null && YES.equalsIgnoreCase(suppressCommit))
    {
      reuseConn = (Connection)headerProps.get("JDBC_CONNECTION");
    }
    WebAppsContext webAppsDBCtx;
    
    if (reuseConn == null)
    {       
     if(YES.equalsIgnoreCase(suppressCommit))
      {
        WebAppsContext wctx =new WebAppsContext(dbcFile);
        ServiceBeanConnection ctx = 
          new ServiceBeanConnection(suppressCommit, wctx);  
        webAppsDBCtx=new WebAppsContext(ctx);
       }
       else
       {
         webAppsDBCtx=new WebAppsContext(dbcFile);
       } 
    }
    else
    {
      webAppsDBCtx=new WebAppsContext(reuseConn);
    }

     //Suppresss Commit Envir Setting based on the header Value
     if(YES.equalsIgnoreCase(suppressCommit))
     {
       webAppsDBCtx.getEnvironmentStore().setEnv("SUPPRESS_COMMIT","Y");    
      }
     
      
    // The security context is set before the service is created from this context.
    setSecurityContext(webAppsDBCtx,headerProps);
    serviceImpl = ServiceFactory.createService(serviceName, webAppsDBCtx);
    // The service's module environment receives the context, the locking mode and the service
    // itself, so code running inside the module can reach them.
    Hashtable env = (Hashtable)serviceImpl.getApplicationModule().getSession().getEnvironment();
    
    //  Set all key Objects to be used in the basic service impl  
    env.put("APPS_CONTEXT",webAppsDBCtx);
    env.put("LOCKING_MODE",new Integer(2));
    //Set the service Impl Instance
    env.put("SERVICE_IMPL_INSTANCE",serviceImpl);
    // Same write-back as for plain modules; a service created here is never cached, but its
    // connection may be reused by the next suppressed call.
    if (YES.equalsIgnoreCase(suppressCommit))
    {
        headerProps.put("JDBC_CONNECTION" ,webAppsDBCtx.getJDBCConnection());
    }
    else
    {
      headerProps.remove("JDBC_CONNECTION");
    }
    return serviceImpl;

  }
  

public static void main(String[] argv) throws Exception {
  // Logging uses the context created at class load, so that setup has already run by the time main
  // starts.
  AppsLog log = (AppsLog)webAppsCtx.getLog();
  if (log.isEnabled(AppsLog.STATEMENT))
    log.write("oracle.apps.fnd.wf.ws.common.ServiceBeanUtils", "args[0] : " + argv[0] + "\n\n", AppsLog.STATEMENT);
   
    try {
        Properties sessionProps = new Properties();
        
        // argv[0] holds the whole XML request. An empty Properties, which is a Hashtable, serves
        // as the header map, and caching is allowed, so the module stays in amCache when main
        // ends.
        InvocationResult result =   invokeMethod(getNodeFromString(argv[0]),true,sessionProps);         
        if (log.isEnabled(AppsLog.STATEMENT))
        {
          log.write("oracle.apps.fnd.wf.ws.common.ServiceBeanUtils", "main :: Stream : " + result.getResult(), AppsLog.STATEMENT);
          log.write("oracle.apps.fnd.wf.ws.common.ServiceBeanUtils", "main :: Token  : " + result.getToken(), AppsLog.STATEMENT);
        }
      } 
    catch (Exception ex) {
      if (log.isEnabled(AppsLog.EXCEPTION))
      {
        StringBuffer strErr = new StringBuffer();
      
        // Only the top exception's own frames are logged, one "StackTraceElement[i] = ..." line
        // each; the cause chain is not included.
        StackTraceElement[] exceptionArray = ex.getStackTrace();       
        strErr.append("Exception stacktrace:");
        
        for (int idx = 0; idx < exceptionArray.length;idx++)
        {
          strErr.append("\nStackTraceElement[");
          strErr.append(idx);
          strErr.append("] = ");
          strErr.append(exceptionArray[idx]);
        } 
     
        log.write("oracle.apps.fnd.wf.ws.common.ServiceBeanUtils", strErr.toString(), AppsLog.EXCEPTION);
      }
           
    } 

  if (log.isEnabled(AppsLog.STATEMENT))
    log.write("oracle.apps.fnd.wf.ws.common.ServiceBeanUtils", "ServiceBeanUtils execution completes ...", AppsLog.STATEMENT);
  
 }


}
