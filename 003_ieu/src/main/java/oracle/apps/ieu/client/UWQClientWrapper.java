/*
 * Receives string-array calls from a form through the UserAreaReceiver interface and turns each
 * one into a call on a single UWQClient that every instance shares through static fields. A
 * constructor or setSender stores the sender and then creates or reinitialises that client under
 * s_formSync. After that, initTransportCaller hands it connection settings, and loginCaller queues
 * a LoginThread that starts the network and logs in; work, break and plugin calls depend on that
 * client. Most *Caller methods unpack positional and key=value parameters and return short code
 * arrays such as "1", "0", "-1", "T" or "F". Instead of throwing, they publish failures as client
 * error events. logoutCaller releases the shared client and clears the statics once its last bean
 * is removed.
 */
package oracle.apps.ieu.client;

import java.awt.Component;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.UserAreaReceiver;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.ui.controller.WorkControllerIF;
import oracle.apps.ieu.util.CustomDataParser;
import oracle.apps.ieu.util.CustomTokenizer;
import oracle.apps.ieu.util.UUID;

/**
The UWQClientWrapper class is an interface layer between the Forms UWQ Client that can invoke calls into the UWQ Callback controller.
Forms holds this class as a formsClient.UserAreaReceiver object
and uses it to call into our Java functionality to carry out its desired requests.
*/
public class UWQClientWrapper extends Component implements UserAreaReceiver
{
/**
 * Only makes sure the shared loader exists. The shared client is created later, when setSender
 * supplies a sender and calls initBean.
 */
public UWQClientWrapper()
{
	super();
        // Every Throwable is caught and logged, so construction never fails towards the caller.
        try
        {
         Logger.writeLog("UWQClientWrapper.<init(1)> ","entering");
         init();
        }
        catch (Throwable e){Logger.printStackTrace(e);}
}

/**
 *  Constructor for the UWQClientWrapper object
 *
 * @param  pName
 * @param  app
 */
public UWQClientWrapper(String pName,Object app)
{
	super();
        try
        {
         Logger.writeLog("UWQClientWrapper.<init(2)>",null);
         // init runs before initBean. initBean wraps whatever sender is stored statically at this
         // moment, which is still null if no setSender call has run yet.
         init();
         initBean(pName,app);
        }
        catch (Throwable e){Logger.printStackTrace(e);}
}

/**
 *  Constructor for the UWQClientWrapper object
 *
 * @param  sender
 */
public UWQClientWrapper(UserAreaSender sender)
{
	super();
        try
        {
         Logger.writeLog("UWQClientWrapper.<init(3)>",null);
         init();
         // Stores the sender statically and then initialises the bean with no app. If a client
         // already exists, initBean rebinds it to the new sender instead of registering an app.
         setSender(sender,null);
        }
        catch (Throwable e){Logger.printStackTrace(e);}
}

/**
 * The lock keeps two threads constructing instances at the same time from each creating a
 * DummyLoader.
 */
private void init()
{
synchronized(s_formSync)
{
  if (s_dummyLoaderInstance == null)
  {
        s_dummyLoaderInstance = new DummyLoader();
  }
}
}// method

/**
 * Clears the shared references so that the next constructor or setSender call builds a new client.
 * In this class it is called only from logoutCaller, after the client has been logged out and
 * disposed. It leaves validateClient returning false.
 */
private void dispose()
{
     Logger.writeLog("UWQClientWrapper.dispose() ","entering");
     s_sender = null;
     s_beanProxy = null;
     s_defaultBeanId = null;
     s_providerWrapper = null;
}// method

/**
 * @param  pName
 * @param  app
 */
private void initBean(String pName,Object app)
{
  String mname="UWQClientWrapper.initBean() ";
  Logger.writeInfo(mname,"pName is ["+pName+"] entering");
  try{
    synchronized(s_formSync)
    {
     // The current static sender is wrapped on every call. An existing client receives this
     // wrapper only through the initBean branch; the initApp branch does not use it.
     UserAreaSenderWrapper uw = new UserAreaSenderWrapper(s_sender);
     // The first call creates the client and caches its provider wrapper. Later calls reuse the
     // same client: with no app the bean is rebound to the new sender wrapper, otherwise the app
     // is registered under pName.
     if (s_beanProxy == null)
     {
      Logger.writeLog(mname,"creating UWQ Client!!!");
      s_beanProxy = new UWQClient(uw,pName,app);
      s_providerWrapper = s_beanProxy.getProviderWrapper();
     }
     else
     {
      if (app == null)
      {
        s_beanProxy.initBean(uw,pName);
      }
      else
      {
        s_beanProxy.initApp(pName,app);
      }
     }//else
    }
    Logger.writeInfo(mname,"leaving");
   }/*try*/
   catch (Exception e){Logger.writeError(mname,"exception occurred");Logger.printStackTrace(e); }
}// method

/**
 * Builds connection settings from the form's key=value parameters, looks up a proxy for the server
 * and hands the result to the shared client. Returns {"1"}, or {"0"} when setConnectionData
 * throws; in that case the error is also published as an event.
 */
public String[] initTransportCaller(String[] params)
{
String mname = "UWQClientWrapper.initTransportCaller() ";
String[] retval={RETVAL_POS_ONE};
Hashtable ht;
Throwable connError = null;
Logger.writeInfo(mname,"param length + ["+params.length+"] entering");
// The table is keyed by the IEU_UWQ_* names read below. Its values are the raw strings after "=".
ht = parseFormsParams(mname,params);

//setup the connection paramaters
String urlAdress = null;
String dnsName = null;
String ipAddress = null;
// The values from here down are defaults. Each one is kept when the parsing below stops before
// reaching its key.
int serverPort = 80;

String proxyServer = null;
int proxyPort = 0;
String connMode = null;
int httpPort = 80;
String protocol = "HTTP";
int talkTimeout = 180;
int syncTimeout = 60000;
int responseTimeout = 2000;
int reconnectDelay = 5;
int stackDepth = 9;

String userId=null;

// All reads share one try block, so the first missing or non-numeric value ends the parsing.
// Example: if IEU_UWQ_SERVER_PORT is absent, parseInt(null) throws, serverPort stays 80, and the
// protocol, all timeouts and userId keep their defaults even when present.
try
   {
   urlAdress = (String)ht.get("IEU_UWQ_USER_ADDRESS");
   ipAddress = (String)ht.get("IEU_UWQ_IP_ADDRESS");
   dnsName = (String)ht.get("IEU_UWQ_DNS_NAME");
   String adresses[] = {urlAdress,ipAddress,dnsName};

   serverPort = Integer.parseInt((String)ht.get("IEU_UWQ_SERVER_PORT"));
   talkTimeout = Integer.parseInt((String)ht.get("IEU_UWQ_SESSION_TIMEOUT"));

   protocol = (String)ht.get("IEU_UWQ_PROTOCOL");
   if (protocol == null)protocol = "HTTP";

   String useProxy = (String)ht.get("IEU_UWQ_USEPROXY");

   talkTimeout = Integer.parseInt((String)ht.get("IEU_UWQ_SESSION_TIMEOUT"));
   syncTimeout = Integer.parseInt((String)ht.get("IEU_UWQ_SYNCTIMEOUT"));
   responseTimeout = Integer.parseInt((String)ht.get("IEU_UWQ_RESPONSETIMEOUT"));
   reconnectDelay = Integer.parseInt((String)ht.get("IEU_UWQ_RECONNECT_RETRY_DELAY"));
   stackDepth = Integer.parseInt((String)ht.get("IEU_UWQ_HEART_RATE"));
   userId = (String)ht.get("IEU_UWQ_USERID");
   }
 catch (Exception e)
 {
  Logger.writeError(mname,"exception parsing network parameters "+e);
 }

  // The proxy lookup prefers the DNS name, then the user address, then the IP address.
  String urlName = dnsName;
  if(urlName == null)urlName = urlAdress;
  if(urlName == null)urlName = ipAddress;

  try
   {
        // This URL exists only for the proxy lookup. Its scheme is fixed to http whatever protocol
        // was configured.
        String URLStr = "http://" + urlName + ":" + serverPort;
        URL myURL = new URL(URLStr);
        Logger.writeInfo(mname,"Getting proxy for "+URLStr);
        Object[] argsMethod = {myURL};
        Class[] classArgs = new Class[] { myURL.getClass() };
        // The proxy settings class is loaded by name through reflection. If it is absent or the
        // call fails, the catch below falls back to a direct connection.
        Class jProxyClass = Class.forName("oracle.jinitiator.ProxySettings");
        Method proxyGetter = jProxyClass.getMethod("getProxyForURL", classArgs);
        String p = (String) proxyGetter.invoke(jProxyClass, argsMethod);
        Logger.writeInfo(mname,"Retrieved Proxy URL:" + p);
        // Expects "host:port". Example: "proxy:8080" gives host "proxy" and port 8080, and a port
        // of 0 or below becomes 80. A null result or a missing port throws and is treated as no
        // proxy.
        StringTokenizer st = new StringTokenizer(p, ":");
        proxyServer = st.nextToken();
        proxyPort = Integer.parseInt(st.nextToken());
        if (proxyPort <= 0) {
                proxyPort = 80;
        }
        Logger.writeInfo(mname,"Proxy information Host:" + proxyServer + " Port :" + proxyPort);
   }/*try*/
   catch (Throwable e){Logger.writeInfo(mname,"Could not obtain PROXY information. Resetting to DIRECT connection !!!!!!!!");
        proxyServer = null;
        proxyPort = 0;
   }
   if(proxyServer == null)Logger.writeInfo(mname,"NOT USING PROXY... DIRECT CONNECT ENABLED");

try
{

 // All three addresses go into ConnectionData. The host chosen above served only the proxy lookup.
 ConnectionData cData = new ConnectionData(urlAdress,dnsName,ipAddress,serverPort,proxyServer,proxyPort,
 protocol,talkTimeout,syncTimeout,responseTimeout,reconnectDelay,stackDepth);
 // Any failure here, including a client that was never created, is held in connError and reported
 // after the try.
 s_beanProxy.setConnectionData(userId,cData);
}
catch (Throwable e){connError = e;}
if (connError != null)
{
Logger.writeError(mname,"exception while connecting to server");
retval[0] = RETVAL_ZERO;
propagateExceptionToForm("Transport Initialization",connError);
}
Logger.writeInfo(mname,"leaving");
return retval;
}//method

/**
 * Queues the login on the client's thread pool and returns {"1"} at once, before the login has
 * run. isLoginCompleteCaller reports the connection state afterwards.
 */
public String[] loginCaller(String[] params)
{
 final String mname = "UWQClientWrapper.loginCaller() ";
Logger.writeInfo(mname,"entering");
//now the params should be broken up and submitted
String[] retval={RETVAL_POS_ONE};

// the password is masked before the parameters are logged
String[] logged = (params == null) ? null : params.clone();
// Index 2 is the password that buildLoginParams reads. Only this copy of the array, made for the
// log, is masked; the unmasked array is what gets parsed.
if(logged != null && logged.length > 2) logged[2] = "****";
printRawParams(logged);
Vector v = buildLoginParams(mname,params);
s_beanProxy.getThreadPool().addRunnable(new LoginThread(v),false);

Logger.writeInfo(mname,"leaving ["+retval[0]+"]");
return retval;
}//method

/**
 * LoginThread helper class
 */
class LoginThread implements Runnable
{
 /**
  * Holds the UWQDataNode entries built by buildLoginParams.
  */
 Vector m_data = null;
 LoginThread(Vector v){m_data = v;}
 public void run()
 {
   // Renames the pool thread while the login runs.
   Thread.currentThread().setName("LoginThread");
   final String mname = "LoginThread.run() ";

  try{
   String fname = Logger.getNetTraceFileName();
   // A different trace level is passed to initNetwork when a net trace file name is configured.
   short level = 12;
   if(fname !=null)level = 15;
   // The network must be started before the login data is set and login is called. If it fails,
   // the thread reports the error and returns without attempting the login.
   s_beanProxy.initNetwork(2,10,fname,level,false);
  }
  catch (Exception e) { Logger.writeError(mname,"error while connecting to server"); propagateExceptionToForm("Transport Initialization",e);return;}

  try{
    UWQDataNode[] dta = UWQDataNode.getData(m_data);
    s_beanProxy.setLoginData(dta);
    s_beanProxy.login();
    }
  catch (Throwable e) { Logger.writeError(mname,"exception while logging in to server");propagateExceptionToForm("UWQ Server Login",e); }
 }//method
}//class

/**
 * Returns {"1"} when the provider wrapper reports a connection. Returns {"0"} when it does not, or
 * when any exception occurs, for example because the shared client does not exist yet.
 */
public String[] isLoginCompleteCaller(String[] params)
{
   final String mname = "UWQClientWrapper.isLoginCompleteCaller() ";
Logger.writeInfo(mname,"entering");
String[] retval={RETVAL_POS_ONE};

try
{
 if(! s_beanProxy.getProviderWrapper().isConnected())
 {
    retval[0] = RETVAL_ZERO;
 }//if
}catch (Exception e){retval[0] = RETVAL_ZERO;}
Logger.writeInfo(mname,"leaving ["+retval[0]+"]");
return retval;
}//method

/**
 * params[0] is the bean id to remove. Always returns an empty array, even when removal fails.
 */
public String[] logoutCaller(String[] params)
{
final String mname = "UWQClientWrapper.logoutCaller() ";
Logger.writeInfo(mname,"entering");
try{
 String bid = params[0];
 Logger.writeLog(mname,"removing bean :"+bid);
 s_beanProxy.removeClientBean(bid);
 // Forgetting the default bean id makes isAnyAppUp return "F" until a new default is set.
 if(bid.equals(s_defaultBeanId))
 {
   s_defaultBeanId = null;
 }//if
 // Only when no beans remain is the shared client logged out and disposed.
 if(s_beanProxy.isEmpty())
 {
        Logger.writeInfo(mname,"Bean is Empty");
   try
   {
        s_beanProxy.logout();
        s_beanProxy.dispose();
   }
   catch (Exception e){Logger.writeInfo(mname,"Ignoring Exception while releasing Network resources: "+e);}
   dispose();
 }//if
 }catch (Throwable e){Logger.printStackTrace(e); }

Logger.writeInfo(mname,"leaving");
return RETVAL_NULLARRAY;
}//method

/**
 * Delegates to the shared client. A failure becomes an error event, and the form always receives
 * an empty array.
 */
public String[] agentOnBreakCaller(String[] params)
{
 final String mname = "UWQClientWrapper.agentOnBreakCaller() ";
 Logger.writeInfo(mname,"entering");
try
{
    s_beanProxy.agentOnBreak();
}
catch (Throwable e){Logger.writeError(mname,"exception while setting agent on break");propagateExceptionToForm("Agent On Break",e);  }
Logger.writeInfo(mname,"leaving");
return RETVAL_NULLARRAY;
}//method

/**
 * Same pattern as agentOnBreakCaller, for leaving the break.
 */
public String[] agentOffBreakCaller(String[] params)
{
 final String mname = "UWQClientWrapper.agentOffBreakCaller() ";
 Logger.writeLog(mname,"entering");
 try
 {
    s_beanProxy.agentOffBreak();
 }
 catch (Throwable e){Logger.writeError(mname,"exception while setting agent off break"); propagateExceptionToForm("Agent Off Break",e);}
 Logger.writeLog(mname,"leaving");
 return RETVAL_NULLARRAY;
}//method

/**
 * params[0] is the bean id and params[1] the media item type, which is parsed into a UUID. Returns
 * the client's result string, or {"-1"} if anything throws, including a short params array.
 */
public String[] requestWorkItemCaller(String[] params)
{
 final String mname = "UWQClientWrapper.requestWorkItemCaller() ";
 Logger.writeInfo(mname,"entering");
 printRawParams(params);
 String[] retval = {RETVAL_NEG_ONE};

try
{
  UWQWorkItemRequest wir = new UWQWorkItemRequest();
  String bid = params[0];
  String itype = params[1];
  wir.setMediaItemType(new UUID(itype));
  retval[0] = s_beanProxy.requestWorkItem(bid,wir);
 }
  catch (Throwable e){Logger.writeError(mname,"exception while requesting work");propagateExceptionToForm("Server Request Work Item",e);}
  Logger.writeInfo(mname,"leaving ["+retval[0]+"]");
 return retval;
}//method

/**
 * With blended false, notifyControllerOfWork returns false for a request with a blank media id.
 * Such a request returns {"0"} without asking for the next media. Otherwise the result of
 * getNextMedia is returned, or {"-1"} on failure.
 */
public String[] requestMultipleWorkItemCaller(String[] params)
{
 final String mname = "UWQClientWrapper.requestMultipleWorkItemCaller() ";
 Logger.writeInfo(mname,"entering");
 printRawParams(params);
 String[] retval = {RETVAL_POS_ONE};

try
{
  UWQWorkItemRequest wir = new UWQWorkItemRequest();
  String bid = params[0]; ///not used at the moment
  if (! notifyControllerOfWork(params,false))
  {
        retval[0] = RETVAL_ZERO;
        Logger.writeInfo(mname,"non media request. ignoring..");
        return retval;
  }
  retval[0] = s_beanProxy.getNextMedia();
 }
  catch (Throwable e){Logger.writeError(mname,"exception while requesting work"); retval[0] = RETVAL_NEG_ONE;propagateExceptionToForm("Server Request Multiple Work Items",e);}
  Logger.writeInfo(mname,"leaving ["+retval[0]+"]");
 return retval;
}//method

/**
 * With blended true, notifyControllerOfWork notifies the controller and returns true, so the
 * result comes from getNextMedia, or is "-1" on failure.
 */
public String[] requestBlendedWorkItemCaller(String[] params)
{
 final String mname = "UWQClientWrapper.requestBlendedWorkItemCaller() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {RETVAL_POS_ONE};

try
{
  if (! notifyControllerOfWork(params,true))
  {
        retval[0] = RETVAL_ZERO;
        Logger.writeInfo(mname,"non media request. ignoring..");
        return retval;
  }
  retval[0] = s_beanProxy.getNextMedia();
 }
  catch (Throwable e){Logger.writeError(mname,"exception while requesting work"); retval[0] = RETVAL_NEG_ONE;propagateExceptionToForm("Server Request Blended Work Item",e);}
  Logger.writeInfo(mname,"leaving ["+retval[0]+"]");
 return retval;
}//method

/**
 * params[0] is the bean id. Returns the client's result, or {"-1"} on failure.
 */
public String[] requestLastWorkItemCaller(String[] params)
{
 final String mname = "UWQClientWrapper.requestLastWorkItemCaller() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {RETVAL_POS_ONE};

try
{
  String bid = params[0];
  retval[0] = s_beanProxy.requestLastWorkItem(bid);
 }
  catch (Throwable e){Logger.writeError(mname,"exception while requesting work"); retval[0] = RETVAL_NEG_ONE;propagateExceptionToForm("Server Request Last Work Item",e);}
  Logger.writeInfo(mname,"leaving ["+retval[0]+"]");
 return retval;
}//method

/**
 * Returns the string from stopMedia, or {"0"} when it throws.
 */
public String[] cancelRequestWorkCaller(String[] params)
{
 final String mname = "UWQClientWrapper.cancelRequestWorkCaller() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {RETVAL_ZERO};
try
{
  retval[0] = s_beanProxy.stopMedia();
 }
 catch (Throwable e){Logger.writeError(mname,"exception while cancelling work");propagateExceptionToForm("Server Cancel Work Item Request",e);}
 Logger.writeInfo(mname,"leaving  ["+retval[0]+"]");
 return retval;
}//method


/**
 * Always returns an empty array. A failure in refresh is reported only as an error event.
 */
public String[] refreshCaller(String[] params)
{
 final String mname = "UWQClientWrapper.refreshCaller() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = RETVAL_NULLARRAY;
try
{
  String bid = params[0];
  s_beanProxy.refresh();
 }

  catch (Throwable e){Logger.writeError(mname,"exception while egent off refreshing agent");propagateExceptionToForm("Server Refresh",e);}
 Logger.writeInfo(mname,"leaving");
 return retval;
}//method

/**
 * Reads params[1] as the send flag (default "F"), params[2] as the event type (blank becomes null)
 * and params[3] as the event data.
 */
public String[] clientSideRefreshCaller(String[] params)
{
 final String mname = "UWQClientWrapper.clientSideRefreshCaller() ";
 Logger.writeInfo(mname,"entering");
 printRawParams(params);
 String[] retval = RETVAL_NULLARRAY;
 String sendEvent = "F"; String evtType = null; String evtData = null;

try
{
   sendEvent = params[1];
   if((params[2] !=null) && (!params[2].trim().equals("")))
        evtType = params[2];
   evtData = params[3];
  }catch (Exception e){}
try
{
  s_beanProxy.clientSideRefresh(sendEvent,evtType,evtData);
 }

  catch (Throwable e){Logger.writeError(mname,"exception while agent off refreshing agent");propagateExceptionToForm("Server Refresh",e);}
 Logger.writeInfo(mname,"leaving");
 return retval;
}//method

/**
 * params[0] is the bean id, params[1] the work item id and params[2] the media item id. Each later
 * entry is name=value, and its value is a "|" list read three tokens at a time as key, value and
 * one discarded token.
 */
public String[] completeWorkItemRequestCaller(String[] params)
{
 final String mname = "UWQClientWrapper.completeWorkItemRequestCaller() ";
 Logger.writeInfo(mname,"entering");
 printRawParams(params);

 String[] retval = {RETVAL_NEG_ONE};

 String bid = null;
 String objID = null;
 String wiID = null;

 Vector evtDetails = new Vector();

try
{
  bid = params[0];
  wiID = params[1];
  objID = params[2];

  String key = null; String value = null;

  for(int i=3;i<params.length;i++)
          {
           CustomTokenizer stk = new CustomTokenizer(params[i],"=");
           while(stk.hasMoreTokens())
                {
                  try{key = stk.nextToken();
                      value = stk.nextToken();
                      // Example: if the value tokenises to A, B, C, D, E, F, the nodes (A,B) and
                      // (D,E) are added. A trailing incomplete triple is dropped silently by the
                      // inner catch.
                      CustomTokenizer stk1 = new CustomTokenizer(value,"|");
                      while(stk1.hasMoreTokens())
                        {
                          try{
                               key = stk1.nextToken();
                               value = stk1.nextToken();
                               evtDetails.addElement(new UWQDataNode(key,value));
                               value = stk1.nextToken();
                             }
                           catch(Exception e){}
                        }//while
                      }/*try*/
                  catch(Exception e){}
                }/*while*/
           }
  }/*try*/
  catch(Throwable e){Logger.printStackTrace(e);}
 // At least one of the two ids must be non-blank. Otherwise {"-1"} is returned and the client is
 // never called.
 if(((wiID == null)||(wiID.trim().equals("")))&&
    ((objID == null)||(objID.trim().equals(""))))
 {
   Logger.writeError(mname,"Either WorkItemID or MediaItemID must be present!! returning");
   return retval;
 }
 UWQMediaEvent mEvt = new UWQMediaEvent();
 mEvt.setMediaItemID(objID);
 mEvt.setWorkItemID(wiID);
 mEvt.setEventData(evtDetails);
try
{
  s_beanProxy.completeWorkItemRequest(bid,mEvt);
  // Set only after the client accepts the event. Any failure leaves "-1".
  retval[0] = RETVAL_POS_ONE;
 }
  catch (Throwable e){Logger.writeError(mname,"exception while completing work");propagateExceptionToForm("Server Complete Work Item Request",e);}
  Logger.writeInfo(mname,"leaving ["+retval[0]+"]");
 return retval;
}//method

/**
 * Like completeWorkItemRequestCaller, but params[3] is a definition value and the name=value
 * entries start at index 4. The key/value pairs go into a Hashtable, so a repeated key keeps its
 * last value.
 */
public String[] pluginControlMethodCaller(String[] params)
{
 final String mname = "UWQClientWrapper.pluginControlMethodCaller() ";
 Logger.writeInfo(mname,"entering");
 printRawParams(params);
 String[] retval = {RETVAL_NEG_ONE};
 String bid = null;
 String pType = null;
 String objID = null;
 String bDef = null;
 Hashtable data = new Hashtable();

try
{
  bid = params[0];
  pType = params[1];
  objID = params[2];
  bDef = params[3];

  String key = null; String value = null;

  for(int i=4;i<params.length;i++)
          {
           CustomTokenizer stk = new CustomTokenizer(params[i],"=");
           while(stk.hasMoreTokens())
                {
                  key = stk.nextToken();
                  try{value = stk.nextToken();}
                  catch(Exception e){break;}
                  CustomTokenizer stk1 = new CustomTokenizer(value,"|");
                  while(stk1.hasMoreTokens())
                        {
                          key = stk1.nextToken();
                          try{value = stk1.nextToken();}
                          catch(Exception e){value = "";}
                          data.put(key,value);
                          try {
                          value = stk1.nextToken();
                          }catch (Exception e) {break;}
                        }
                }
           }
  }/*try*/
  catch(Throwable e){Logger.printStackTrace(e);}
try
{
  s_beanProxy.pluginControlMethod(bid,pType,objID,bDef,data);
  retval[0] = RETVAL_POS_ONE;
 }
  catch (Throwable e){Logger.writeError(mname,"exception calling plugin control method");propagateExceptionToForm("Plugin Control Method",e);}
  Logger.writeInfo(mname,"leaving ["+retval[0]+"]");
 return retval;
}//method

/**
 * Takes the first four positions as in pluginControlMethodCaller. The data comes from params[4] as
 * one structured string, which CustomDataParser turns into a Hashtable.
 */
public String[] structuredPluginMethodCaller(String[] params)
{
 final String mname = "UWQClientWrapper.structuredPluginMethodCaller() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {RETVAL_NEG_ONE};
 String bid = null;
 String pType = null;
 String objID = null;
 String bDef = null;

try
{
  bid = params[0];
  pType = params[1];
  objID = params[2];
  bDef = params[3];
  } catch (Throwable e){Logger.printStackTrace(e);}

// A params array shorter than five, or a parse result that is not a Hashtable, throws in this
// block. That failure is reported as an error event and "-1" is returned.
try
{
  Logger.writeLog(mname,"Parsing: \n["+params[4]+"]");
  CustomDataParser p =new CustomDataParser(params[4]);
  Hashtable data=(Hashtable) p.getParsedObject();
  Logger.writeLog(mname,"Built HashTable: "+data.toString());


  s_beanProxy.pluginControlMethod(bid,pType,objID,bDef,data);
  retval[0] = RETVAL_POS_ONE;
 }
  catch (Throwable e){Logger.writeError(mname,"exception calling plugin control method");propagateExceptionToForm("Structured Plugin Method",e);}
  Logger.writeInfo(mname,"Returning "+retval[0]);
 return retval;
}//method

/**
 * Logs the call and returns an empty array without contacting the client.
 */
public String[] mediaControlMethodCaller(String[] params)
{
 Logger.writeLog("UWQClientWrapper.mediaControlMethodCaller() ","entering");
 return RETVAL_NULLARRAY;
}//method

/**
 * Returns a single empty string, and logs that it was called.
 */
public String[] getObjectIDCaller(String[] params)
{
 Logger.writeLog("UWQClientWrapper.getObjectIDCaller() ","SHOULD NOT BE CALLED!!!");
 return (new String[]{""});
}//method

/**
 * Logs the call and returns an empty array.
 */
public String[] loadPluginsCaller(String[] params)
{
 Logger.writeInfo("UWQClientWrapper.loadPluginsCaller() ","entering");
 return RETVAL_NULLARRAY;
}//method

/**
 * Launches the work controller on the calling thread with the unchanged params. Returns {"1"}, or
 * {"0"} with an error event when the launch throws.
 */
public String[] launchWorkController(String[] params)
{
 final String mname = "UWQClientWrapper.launchWorkController() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {RETVAL_POS_ONE};


try{
  s_beanProxy.launchWorkController(params);
}
catch (Throwable e){Logger.writeError(mname,"exception launching work controller");retval[0] = RETVAL_ZERO;propagateExceptionToForm("Launch Work Controller",e);}

Logger.writeInfo(mname,"leaving");
return retval;
}//method

/**
 * Launches the work controller on its own thread
 */
class ControllerLauncher extends Thread
{
 /**
  * The parameters passed unchanged to launchWorkController when the thread runs.
  */
 String[] _inStr = null;

        /**
         * @param  p
         */
 public ControllerLauncher(String[] p)
 {
        _inStr = p;
 }//method

 /**
  * There is no caller to return a code to, so failures surface only as error events.
  */
 public void run()
 {
  try{
        s_beanProxy.launchWorkController(_inStr);
     }
   catch (Throwable e){propagateExceptionToForm("Launch Work Controller",e); }
 }//method
}//class

/**
 * Returns {"1", code} when the dialogue yields a code and {"0"} when it yields null. If the
 * dialogue throws, the initial {"1"," "} is returned along with an error event.
 */
public String[] launchBreakDialogue(String[] params)
{
 final String mname = "UWQClientWrapper.launchBreakDialogue() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {RETVAL_POS_ONE," "};
 String[] retval2 = {RETVAL_ZERO};

 String userCode = null;

try{
  userCode = s_beanProxy.launchBreakDialogue();
  if(userCode != null)
  {
        retval[1] = userCode;
        Logger.writeLog(mname," Returning To Form ["+retval[1]+"]");
  }//if
  else
  {
        Logger.writeLog(mname,"User Cancelled Returning To Form ["+retval[0]+"]");
        retval = retval2;
  }//else
 }
  catch (Throwable e){Logger.writeError(mname,"exception launching break dialogue");propagateExceptionToForm("UWQ Server Login",e); }

 Logger.writeInfo(mname,"leaving");
 return retval;
}//method

/**
 * Same result shape as launchBreakDialogue: {"1", id} when the client has a session id, {"0"} when
 * it returns null, and {"1"," "} when it throws.
 */
public String[] getSessionId(String[] params)
{
 final String mname = "UWQClientWrapper.getSessionId() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {RETVAL_POS_ONE," "};
 String[] retval2 = {RETVAL_ZERO};

 String userCode = null;

try
{
  userCode = s_beanProxy.getUserInfo("IEU_UWQ_SESSIONID");
  if(userCode != null)
  {
        retval[1] = userCode;
        Logger.writeLog(mname," Returning To Form ["+retval[1]+"]");
  }//if
  else
  {
        Logger.writeLog(mname,"Failed to retrieve Session ID ["+retval[0]+"]");
        retval = retval2;
  }//else
 }
  catch (Throwable e){Logger.writeError(mname,"exception getting session id");propagateExceptionToForm("UWQ Server Login",e); }

 Logger.writeInfo(mname,"leaving");
 return retval;
}//method

public String[] setWorkContinousModeCaller(String[] params)
{
 final String mname = "UWQClientWrapper.setWorkContinousModeCaller() ";
 Logger.writeInfo(mname,"entering");
 String bid = null;
 String mod = null;
 try{
      bid = params[0];
      mod = params[1];
      // Only the exact value "T" turns the mode on; any other value turns it off. A null value
      // throws and is reported as an event.
      if(mod.equals("T"))
        s_beanProxy.setWorkContinousMode(bid,true);
      else
        s_beanProxy.setWorkContinousMode(bid,false);
     }
  catch (Throwable e) { Logger.writeError(mname,"exception setting work mode");propagateExceptionToForm("Set Work Continuous Mode",e);}
 Logger.writeInfo(mname,"leaving");
 return RETVAL_NULLARRAY;
}//method

/**
 * params[0] is the bean id and params[1] the flag. "T" enables block mode; anything else disables
 * it.
 */
public String[] setWorkBlockModeCaller(String[] params)
{
 final String mname = "UWQClientWrapper.setWorkBlockModeCaller() ";
 Logger.writeInfo(mname,"entering");
 String bid = null;
 String mod = null;
 try{
      bid = params[0];
      mod = params[1];
      if(mod.equals("T"))
        s_beanProxy.setWorkBlockMode(bid,true);
      else
        s_beanProxy.setWorkBlockMode(bid,false);
     }
  catch (Throwable e) { Logger.writeError(mname,"exception setting work mode");propagateExceptionToForm("Set Work Block Mode",e);}
 Logger.writeInfo(mname,"leaving");
 return RETVAL_NULLARRAY;
}//method

/**
 * Returns "T" or "F". On failure the initial "" stays, so the form can tell an error from false.
 */
public String[] isWorkContinousModeCaller(String[] params)
{
 final String mname = "UWQClientWrapper.isWorkContinousModeCaller() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {""};
 boolean mod = false;
 try{
      mod = s_beanProxy.isWorkContinousMode();
      retval[0] = "F";
      if(mod)retval[0] = "T";
   }
   catch (Throwable e) { Logger.writeError(mname,"exception checking work continuous mode "); propagateExceptionToForm("Is Work Continuous Mode",e); }
 Logger.writeInfo(mname,"leaving");
 return retval;
}//method

/**
 * Same as isWorkContinousModeCaller, for block mode: "T", "F", or "" on failure.
 */
public String[] isWorkBlockModeCaller(String[] params)
{
 final String mname = "UWQClientWrapper.isWorkBlockModeCaller() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {""};
 boolean mod = false;
 try{
      mod = s_beanProxy.isWorkBlockMode();
      retval[0] = "F";
      if(mod)retval[0] = "T";
   }
   catch (Throwable e) { Logger.writeError(mname,"exception checking work mode");propagateExceptionToForm("Is Work Block Mode",e); }
 Logger.writeInfo(mname,"leaving");
 return retval;
}//method

public String[] bindBeanCaller(String[] params)
{
 final String mname = "UWQClientWrapper.bindBeanCaller() ";
 Logger.writeInfo(mname,"entering");
 try{
     // A null first parameter binds nothing and still returns an empty array.
     if(params[0] != null)
     {
      //set the name, form, block
        s_beanProxy.bindBean(params[0],params[1],params[2]);
     }
  }
  catch (Throwable e) { Logger.writeError(mname,"exception binding bean");propagateExceptionToForm("Bind Bean",e); }
 Logger.writeInfo(mname,"leaving");
 return RETVAL_NULLARRAY;
}//method

public String[] getUserInfoCaller(String[] params)
{
 final String mname = "UWQClientWrapper.getUserInfoCaller() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = {""};
 try{
        // The key is params[1]; params[0] is not read. The result is whatever the client returns,
        // or "" on failure.
        retval[0] = s_beanProxy.getUserInfo(params[1]);
     }
  catch(Throwable e) {Logger.writeError(mname,"exception getting user info");propagateExceptionToForm("Get User Info",e); }
 Logger.writeInfo(mname,"leaving");
 return retval;
}//method

/**
 * Collects key=value entries from index 1 onwards into one table and hands it to the client in a
 * single call. Entries without a value are skipped, and a repeated key keeps its last value.
 */
public String[] setUserInfoCaller(String[] params)
{
 final String mname = "UWQClientWrapper.setUserInfoCaller() ";
 Logger.writeInfo(mname,"entering");
 printRawParams(params);
 Hashtable userInfo = new Hashtable();
 String key = null;
 String value = null;
try
{
 for(int i=1;i<params.length;i++)
 {
    CustomTokenizer stk = new CustomTokenizer(params[i],"=");
    while(stk.hasMoreTokens())
    {
        try{
            key = stk.nextToken();
            value = stk.nextToken();
            userInfo.put(key,value);
           }/*try*/
        catch(Exception e){}
    }/*while*/
 }
}
  catch (Exception e){Logger.printStackTrace(e); }
try
{
  s_beanProxy.setUserInfo(userInfo);
       }
  catch (Throwable e){Logger.writeError(mname,"exception setting user info");propagateExceptionToForm("Set User Info",e); }
 Logger.writeInfo(mname,"leaving");
 return RETVAL_NULLARRAY;
}//method

/**
 * Delegates with the same params and returns the same codes as completeWorkItemRequestCaller.
 */
public String[] completeRequestedWorkCaller(String[] params)
{
 final String mname = "UWQClientWrapper.requestWorkItemCaller() ";
 Logger.writeInfo(mname,"entering");
 String[] retval = completeWorkItemRequestCaller(params);
 Logger.writeInfo(mname,"leaving");
 return retval;
}//method

/**
 * Entries from index 3 are passed as raw strings in a Vector to the four-argument
 * pluginControlMethod, with no key=value parsing. Always returns an empty array.
 */
public String[] emailControlMethodCaller(String[] params)
{
 final String mname = "UWQClientWrapper.emailControlMethodCaller() ";
 Logger.writeInfo(mname,"entering");

 String bid = null;
 String pType = null;
 String objID = null;
 Vector data = new Vector();

try
{
  bid = params[0];
  pType = params[1];
  objID = params[2];

  data = new Vector();

  for(int i=3;i<params.length;i++)
        {
        data.addElement(params[i]);
         }
  }/*try*/
  catch(Exception e){Logger.printStackTrace(e);}
try
{
  s_beanProxy.pluginControlMethod(bid,pType,objID,data);
                   }
  catch (Throwable e){Logger.writeError(mname,"exception calling email control method");propagateExceptionToForm("Email Control Method",e);}
  Logger.writeInfo(mname,"leaving");
 return RETVAL_NULLARRAY;
}//method

/**
 * @param  params
 * @return
 * @exception  IOException
 */
public String[] resetCaller(String[] params) throws IOException
{
 final String mname = "UWQClientWrapper.resetCaller() ";
 Logger.writeInfo(mname,"entering");
 // Always returns an empty array. A failure in resetInteractionState is reported as an error
 // event.
 String[] retval = RETVAL_NULLARRAY;
 try{
    s_beanProxy.resetInteractionState();
    }
 catch(Throwable e){Logger.writeError(mname,"exception resetting interactions");propagateExceptionToForm("Reset Interaction",e);  }
 Logger.writeInfo(mname,"leaving");
 return retval;
}//method

/**
 * Checks only the default bean. Returns "F" when no default bean id has been set, and otherwise
 * "T" or "F" from the client.
 */
public String[] isAnyAppUp(String[] params)
{
 final String mname = "UWQClientWrapper.isAnyAppUp() ";
 Logger.writeLog(mname,"entering");
 Vector v = null;
 String[] retval = {"F"};
try{
     Logger.writeLog(mname,"The Default Bean ID is "+s_defaultBeanId);
     if(s_defaultBeanId != null)
     {
       if(s_beanProxy.checkAnyAppUp(s_defaultBeanId))
                retval[0] = "T";
       else
                retval[0] = "F" ;
     }//if
     }//try
     catch (Throwable e) {Logger.writeError(mname,"exception checking if an app is up");propagateExceptionToForm("Check Any App Up",e); }
 Logger.writeLog(mname,"returning"+retval[0]);
 return retval;
}//method

public String[] setUWQGUIBeanInstanceCaller(String[] params)
{
 final String mname = "UWQClientWrapper.setUWQGUIBeanInstanceCaller() ";
 Logger.writeInfo(mname,"entering");
 String bid = null;

try{
      bid = params[0];
      // The static default is set before the client call, so it stays set even if
      // setDefaultBeanInstance throws.
      s_defaultBeanId = bid;
      Logger.writeLog(mname,"BeanInst supplied is ["+bid+"]");
      s_beanProxy.setDefaultBeanInstance(bid);
   }
  catch (Throwable e) {Logger.writeError(mname,"exception setting default bean inst");propagateExceptionToForm("Set Default Bean Instance",e);}
 Logger.writeInfo(mname,"leaving");
 return RETVAL_NULLARRAY;
}//method

public String[] testGenericFunction(String[] params)
{
 final String mname = "UWQClientWrapper.testGenericFunction() ";
 Logger.writeLog(mname,"entering");
 String f1 =null;
 String f2 = null;
 String f3 = null;
 // Uses params[1] through params[3] as the three arguments. Returns "T" or "F", and "F" with an
 // error event on failure.
 String[] retval = {RETVAL_TRUE};
try{
      f1 = params[1];
      f2 = params[2];
      f3 = params[3];
      if(s_beanProxy.callGenericFunction(f1,f2,f3))
                        retval[0] = RETVAL_TRUE;
      else
        retval[0] = RETVAL_FALSE;
   }
  catch (Throwable e) {Logger.writeError(mname,"exception call test function");retval[0] = RETVAL_FALSE;propagateExceptionToForm("Test Generic Function",e);}
 Logger.writeInfo(mname,"returning "+retval[0]);
 return retval;
}//method

/**
 * params[1] is the command and every branch uses the current work controller. Unknown commands are
 * only logged and still return "T"; "F" is returned only when something throws.
 */
public String[] icWorkControlMethodCaller(String[] params)
{
 final String mname = "UWQClientWrapper.icWorkControlMethodCaller() ";
 Logger.writeInfo(mname,"entering");


 String[] retval = {RETVAL_TRUE};
try{
     Logger.writeLog(mname,"Command "+params[1]);
     WorkControllerIF wrk = s_beanProxy.getControllerInstance().getWorkController();

     if("IEU_END_WORK_CMD".equals(params[1]))
     {
       // params[2] has the form name=value. The first token is skipped and the second becomes the
       // media type whose work is ended.
       CustomTokenizer stk = new CustomTokenizer(params[2],"=",false);
       stk.nextToken(); //skip params
       String mType = stk.nextToken();
       wrk.endWork(mType);
     }
     else if("IEU_RESCHEDULE_WINDOW_ON".equals(params[1]))
     {
         // While the reschedule window is on, the work controller is disabled;
         // IEU_RESCHEDULE_WINDOW_OFF enables it again.
         wrk.setEnabled(false);
     }
     else if("IEU_RESCHEDULE_WINDOW_OFF".equals(params[1]))
     {
         wrk.setEnabled(true);
     }
     else
     {
        Logger.writeWarn(mname,"Invalid Command specified: "+params[1]);
     }//end if
     }/*try*/
  catch (Throwable e) {Logger.writeError(mname,"exception calling ICW method");retval[0] = RETVAL_FALSE;propagateExceptionToForm("ICW Control Method Caller",e);}
 Logger.writeInfo(mname," Leaving");
 return retval;
}//method

public String[] getMediaEventDetails(String[] params)
{
 final String mname = "UWQClientWrapper: getMediaEventDetails";
 Logger.writeLog(mname,"Entering");

 // Each data node of the current media state event becomes one string via toString, in the same
 // order. A null event gives an empty array.
 MediaStateEvent mEvent = s_beanProxy.getMediaStateEvent();
 if(mEvent != null)
 {
   UWQDataNode[] nodes = mEvent.getEventData();
   String[] retVal = new String[nodes.length];
   for(int i=0;i<nodes.length;i++)
        {
         retVal[i] = nodes[i].toString();
        }//for
    Logger.writeLog(mname,"Leaving");
    Logger.writeLog(mname,"RETURNING TO FORM: ");
    for( int i=0;i<retVal.length;i++)
    {
       Logger.writeLog(mname,retVal[i]);
    }
    return retVal;
 } else
        Logger.writeError(mname,"Event is null!!");

 Logger.writeLog(mname,"Leaving");
 return RETVAL_NULLARRAY;
}//method

public String[] getMediaFlowState(String[] params)
{
 final String mname = "UWQClientWrapper: getMediaFlowState";
 Logger.writeLog(mname,"Entering");
 String[] retVal = new String[1];
 // Returns the name of the client's media flow state. Any exception gives an empty array, and
 // unlike the callers above no error event is published.
 try
 {
   retVal[0] = s_beanProxy.getMediaFlowState().getName();
   Logger.writeLog(mname,"RETURNING TO FORM: "+retVal[0]);
   Logger.writeLog(mname,"leaving");
   return retVal;
}
catch (Exception e)
{
 Logger.writeError(mname,"Could not get MediaFlowState!!");
 Logger.printStackTrace(e);
 Logger.writeLog(mname,"Leaving (with NULL value)");
}
 return RETVAL_NULLARRAY;
}//method

/**
 * @param  params
 * @param  blended
 * @return true if a media or blended request was passed to the controller
 */
private boolean notifyControllerOfWork(String[] params,boolean blended)
{
 final String mname = "UWQClientWrapper.notifyControllerOfWork() ";
 ClientRequest ch = new ClientRequest();
 ch.m_isBlended = blended;

 // Counts the optional entries after the bean id and media id. Example: {"b1","m1"} gives 0, and
 // {"b1"} gives -1, which returns false without notifying.
 int len = params.length - 2;


// A blended request notifies the controller with only the flag set, whatever the params contain.
if(blended==true)
{
Logger.writeLog(mname," blended work");
s_beanProxy.notifyControllerOfWork(ch);
return true;
}
if(len<0)return false;
String mediaID =  params[1];
// A blank media id makes this a non-media request. The controller is still notified, with any work
// item type, title and id taken from the entries, but the method returns false.
if((mediaID == null) || (mediaID.trim().equals("")))
{
   ch.m_isMediaRequest = false;
   if (len != 0)
   {
     String wiType = null; String title = null; String wiID = null;
     for(int i=2;i < params.length;i++)
     {
        try {
            CustomTokenizer cst = new CustomTokenizer(params[i],"=",false);
            String paramName = cst.nextToken();
            if(paramName.equals("IEU_WORK_ITEM_TYPE_PRM"))wiType = cst.nextToken();
            else if(paramName.equals("IEU_WORK_ITEM_TITLE_PRM"))title = cst.nextToken();
            else if(paramName.equals("IEU_WORK_ITEM_ID_PRM"))wiID = cst.nextToken();
            }
        catch(Throwable e){}
      }//for

      ch.m_workItemID = wiID;
      ch.m_workItemType = wiType;
      ch.m_workItemTitle = title;

   }//end if
   s_beanProxy.notifyControllerOfWork(ch);
   return false;
}/*if*/

ch.m_isMediaRequest = true;
// The media id must parse as a UUID. If it does not, the exception reaches the calling caller
// method and is reported there.
UUID mediaID1 = new UUID(mediaID);
String queueID = null;

if(len != 0) //optional params available
{
 for(int i=2;i < params.length;i++)
   {
        // The loop stops at the first non-empty entry that tokenises. Example:
        // "IEU_UWQ_QUEUEID=42" gives queue "42", while an entry with any other name leaves that
        // name as the queue.
        queueID = params[i];
        if((queueID == null) || (queueID.equals("")))  continue;

        try {
            CustomTokenizer cst = new CustomTokenizer(params[i],"=",false);
            queueID = cst.nextToken();
            if(queueID.equals("IEU_UWQ_QUEUEID"))queueID =cst.nextToken();
            break;
            }
          catch (Throwable e){}
    }//for
}//if
    ch.m_mediaID = mediaID1;
    ch.m_queue = queueID;

   s_beanProxy.notifyControllerOfWork(ch);
   return true;
}//method

/**
 * @param  tag
 * @param  p
 * @return
 */
private Vector buildLoginParams(String tag,String[] p)
{
 int count = 1;
 String key = null;
 String value = null;
 Vector mTypes = new Vector();

 Vector data = new Vector();
 key = p[count];
try
 {
      data.addElement(new UWQDataNode("IEU_UWQ_USERID",p[count++]));
      data.addElement(new UWQDataNode("IEU_UWQ_PASSWORD",p[count++]));
      count++;
      CustomTokenizer stk = new CustomTokenizer(p[count++]," ");
      while(stk.hasMoreTokens())
        {
        try{
            CustomTokenizer stk1 = new CustomTokenizer(stk.nextToken(),"=");
            while(stk1.hasMoreTokens())
                {
                   key = stk1.nextToken();
                   value = stk1.nextToken();
                   // The media type value is a "|" list of UUID strings. They are gathered into a
                   // single vector stored under IEU_UWQ_MEDIATYPES instead of under the original
                   // key.
                   if(key.equals("IEU_UWQ_MEDIA_TYPE_CODE"))
                   {
                        try{
                                CustomTokenizer st3 = new CustomTokenizer(value,"|");
                                while(st3.hasMoreTokens())
                                {
                                 String mediaTypeUuid = st3.nextToken();
                                 UUID uID = null;
                                 mTypes.addElement(new UUID(mediaTypeUuid));
                                }
                                }catch (Exception e){}
                                data.addElement(new UWQDataNode("IEU_UWQ_MEDIATYPES",mTypes));
                   }//end if
                   else
                        data.addElement(new UWQDataNode(key,value));
                }//while
                }catch (Exception e){}
        }//while
  }/*try*/
  catch(Exception e){Logger.printStackTrace(e);}
return data;
}//method

/**
 * @param  tag
 * @param  p
 * @return
 */
private Hashtable parseFormsParams(String tag,String[] p)
{
// Reads only p[1] through p[length-2], so the first and last entries are ignored. Example:
// {"b","A=1","B=2","x"} gives {A=1, B=2}. A malformed entry is logged and skipped, and a repeated
// key keeps its last value.
if(p == null)return null;
Hashtable ht = new Hashtable();
String key = null;
String value = null;
  for(int i=1;i<p.length-1;i++)
        {
         try
          {
           CustomTokenizer stk = new CustomTokenizer(p[i],"=");
           key = stk.nextToken();
           value = stk.nextToken();
           ht.put(key,value);
          }/*try*/
         catch(Exception e){Logger.writeWarn(tag,"exception parsing params "+e);}
         }
Logger.writeLog(tag,"HashTable is: ["+ht.toString()+"]");
return ht;
}//method

///utils start here
/**
 * @param  str
 */
private void printRawParams(String[] str)
{
if(str == null)return;
// Logs each entry in brackets on one line. The buffer size is only an initial capacity.
StringBuffer sb = new StringBuffer(5120);
for(int i=0;i<str.length;i++)
{
    sb.append("["+str[i]+"] ");
}
Logger.writeLog("UWQClientWrapper.printRawParams() \n",sb.toString());
}//method

/**
 * True only when a sender, a client and a default bean id are all set. After dispose() it is
 * false.
 */
static public  boolean validateClient()
{
boolean retval = true;
if((s_sender == null)||(s_beanProxy==null)||(s_defaultBeanId == null))retval = false;
return retval;
}

/**
 * @param  o
 * @return
 */
public boolean setProperty(Object o)
{
Logger.writeLog("UWQClienWrapper.setProperty() ","entering");
return false;
}//method

/**
 * @param  u
 */
public void setSender(UserAreaSender u)
{
final String mname = "UWQClientWrapper.setSender( 1 ) ";
Logger.writeLog(mname,"entering");
try
{
// The catch keeps any failure inside setSender from reaching the sender's caller.
setSender(u,null);
}
catch(Throwable e)
{
 Logger.writeError(mname,"exception occurred");
 Logger.printStackTrace(e);
}
}//method

/**
 * @param  u
 * @param  pName
 */
public  void setSender(UserAreaSender u,String pName)
{

Logger.writeLog("UWQClientWrapper.setSender( 1, 2 ) ","entering");
// The sender is static, so the last call replaces it for every instance before the bean is
// reinitialised.
s_sender = u;
initBean(pName,null);
}//method

/**
 * @param  context
 * @param  e
 */
private  void propagateExceptionToForm(String context,Throwable e)
{
// The stack trace is always logged. A UWQException stops here without publishing an event.
Logger.printStackTrace(e);
if(e instanceof UWQException) return;

UWQEvent evt = new UWQEvent("IEU_INTERNAL_CLIENT_ERROR_EVT");

// Any other error becomes an IEU_INTERNAL_CLIENT_ERROR_EVT that carries the context label and
// e.toString(). Nothing is published when no client exists.
if(s_beanProxy !=null)
   {
    Vector evtVec = new  Vector(2);
    if (context != null) evtVec.addElement(new UWQDataNode("IEU_UWQ_CLIENT_EX_DETAILS",context));
    evtVec.addElement(new UWQDataNode("IEU_UWQ_CLIENT_EXPT",e.toString()));
    evt.setEventData(evtVec);
    s_beanProxy.publishServerError(evt);
 }//if
}//method

/**
 * The codes below are what the form receives. The empty array is one shared instance returned by
 * many callers.
 */
private static final String[] RETVAL_NULLARRAY = new String[0];

private static final String RETVAL_NEG_ONE = "-1";

private static final String RETVAL_ZERO = "0";

private static final String RETVAL_POS_ONE = "1";

private static final String RETVAL_EMPTY = "";

private static final String RETVAL_TRUE = "T";

private static final String RETVAL_FALSE = "F";

public static final String RCS_ID = "$Header: UWQClientWrapper.java 120.0.12020000.3 2012/07/09 17:34:59 jdoe ship $";

/**
 * Records the class version with VersionInfo once, when the class is initialised.
 */
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

/**
 * Shared by every instance; the last setSender call wins.
 */
private static UserAreaSender s_sender = null;

/**
 * Set by setUWQGUIBeanInstanceCaller. It is cleared when that bean logs out or when dispose()
 * runs.
 */
private static String s_defaultBeanId = null;

/**
 * Created in initBean on the first call and cleared by dispose(). Almost every caller method goes
 * through it.
 */
private static UWQClient s_beanProxy = null;

private static ProviderCallWrapper s_providerWrapper = null;

static DummyLoader s_dummyLoaderInstance = new DummyLoader();

/**
 * Lock used by init and initBean around creating the loader and the shared client.
 */
private static Object s_formSync = new Object();
}//class
