/*
 * Classifies one servlet dispatch for the CSRF guard: whether it is excluded, protected, self
 * protected, an entry point or authorized, and whether its response is wrapped for injection. The
 * constructor reads the URI, query, method, extension and dispatcher type, and links to the object
 * already stored in the request attribute. For dispatched requests it cancels the parent's
 * injection and continues the parent's id. The categories are computed lazily from the
 * GuardFilter.Config lists against URIWP and cached in the tri-state belongs array, so the first
 * call fixes the answer for the life of the object. Injection wrappers are shared along the parent
 * chain, and printObject/getField build the diagnostic text written to the logs.
 */
package oracle.apps.fnd.security.csrf;

import static java.util.logging.Level.FINE;
import static java.util.logging.Level.FINER;
import static java.util.logging.Level.FINEST;
import static oracle.apps.fnd.common.DispatcherType.FORWARD;
import static oracle.apps.fnd.common.DispatcherType.REQUEST;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.common.DispatcherType;
import oracle.apps.fnd.common.VersionInfo;

public class ProtectedRequest {
  public static final String RCS_ID =
    "$Header: ProtectedRequest.java 120.0.12020000.15 2019/03/19 19:06:51 jsmith noship $";
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID, ProtectedRequest.class);
  static Logger logger = ConsoleLogger.getLogger(ProtectedRequest.class.getName());

  /**
   * Request attribute key holding the current object; the next constructor on the same request
   * reads it as its parent and then replaces it.
   */
  private static final String PROTECTED_REQUEST = "csrf.request.protected.request";
  /**
   * Only plain requests and forwards are classified; any other dispatcher type makes the object
   * excluded in the constructor.
   */
  private static final List<DispatcherType> validTypes =
    Arrays.asList(REQUEST, FORWARD);
  HttpServletRequest request;
  ProtectedRequest parent;
  HttpServletResponse response;
  /**
   * Wrapper that rewrites the output when injection applies; null when not injected, and shared by
   * reference along the parent chain by createInjectedResponse.
   */
  HttpServletResponse injectedResponse;
  GuardFilter.Config config;
  String name;
  DispatcherType type;
  long id;
  int chainPosition;

  /**
   * These three flags are assigned only in the exclusion branch of the constructor and otherwise
   * stay false; isExtensionExcluded also gates the final FINEST dump.
   */
  boolean isFilterDisabled;
  boolean isTypeIgnored;
  boolean isExtensionExcluded;

  /**
   * Set when the CSRF-XHR header equals "YES"; it makes isInjected return false whatever the
   * cached flag says.
   */
  boolean isXHR;
  ServletOutputStream servletOutputStream = null;

  /**
   * Stays -1 unless the request is injected, then 0 without a User-Agent header, else the value
   * from Tools.getIEVersion.
   */
  int   ieVersion;
  //tri-state flags per category: 0 = not computed yet, 1 = yes, -1 = no
  int[] belongs = new int[10];
  private final static int _excluded_ = 0, _protected_ = 1, _selfprotected_ = 2, _entrypoint_ = 3, _injected_ = 4,
                           _authorized_ = 5, _trap_onload_=6;
  String URI;
  /**
   * The URI plus "?" and the trimmed query; every config list is matched against this string.
   */
  String URIWP;
  String method;
  String extension;
  String sid;          //summary id: id, or id.chainPosition for dispatched requests

  public ProtectedRequest(ServletRequest    req,
                          ServletResponse   resp,
                          GuardFilter.Config config) {
    if (logger.isLoggable(FINEST)) {
       logger.fine("New "+printObject(this)+"("+printObject(req)+","+printObject(resp)+","+printObject(config));
       if (logger.isLoggable(FINER)) {
           ProtectedRequest prevReq = (ProtectedRequest)req.getAttribute(PROTECTED_REQUEST);
           logger.finer("Previous:"+ (prevReq == null ? "_null_" : printObject(prevReq)));
       }
    }
    this.request  = (HttpServletRequest)req;
    this.config = config;
    for (int i = 0; i < belongs.length; i++) belongs[i]=0;
    //chain to the request that was active before this dispatch, if any
    this.parent = (ProtectedRequest)req.getAttribute(PROTECTED_REQUEST);
    // Stored before classification, so a later forward on this request finds this object as its
    // parent.
    req.setAttribute(PROTECTED_REQUEST, this);

    URI = this.request.getRequestURI();
    String query = this.request.getQueryString();
    // Example: URI "/a/b" with query " x=1 " gives "/a/b?x=1"; a null or blank query leaves URIWP
    // equal to URI.
    URIWP = (query == null || query.trim().length() == 0 ? URI : URI+"?"+query.trim());
    this.response = (HttpServletResponse)resp;
    injectedResponse = null;
    type = DispatcherType.getDispatcherType(this.request);
    method = this.request.getMethod();
    // Upper-cased so the "POST" comparisons in isPost and the self protection check ignore case.
    method = ( method == null ? null : method.toUpperCase());
    extension = Tools.getExtension(URI);
    isXHR = "YES".equals(this.request.getHeader("CSRF-XHR"));

    //dispatched requests continue the parent's id, new requests get a fresh one
    if (!type.equals(REQUEST) && parent != null) {
        // The parent's injected flag becomes -1, so from here on its isInjected returns false and
        // its checkInjection returns true.
        parent.cancelInjection();
        id = this.parent.id;
        chainPosition = (parent.chainPosition+1);
        // Example: a parent with id 42 and chainPosition 0 gives chainPosition 1 and sid "42.1"; a
        // further forward gives "42.2".
        sid = id+"."+chainPosition;
    }
    else {
      // A plain REQUEST, or a dispatch with no stored parent, starts a new chain and drops any
      // object left in the attribute.
      parent        = null;
      chainPosition = 0;
      id            = nextSeq();
      sid           = (Long.toString(id));
    }
    name = "["+sid+"]"+method+" "+URI;
    ieVersion = -1;

    // Any of these conditions marks the object excluded up front, which makes isInjected false in
    // modes 0 and 1, since both require !isExcluded().
    if ( config.isFilterDisabled() ||
        !validTypes.contains(type) ||
         config.skipExtension(extension) ) {
        setBelong(_excluded_, true); //not going to be injected or protected
        isFilterDisabled  =   config.isFilterDisabled();
        isTypeIgnored     =  !validTypes.contains(type);
        isExtensionExcluded= config.skipExtension(extension);
        if (logger.isLoggable(FINEST))
            logger.finest("["+id+"] will be excluded "+
                               ( isFilterDisabled ? " filter is disabled" : "")+
                               ( isTypeIgnored    ? " request type "+type+" is ignored" : "")+
                               ( isExtensionExcluded ? "extension is excluded" : "")
                              );
    } else {
        if (isInjected()) {
            if (logger.isLoggable(FINEST))logger.finest(this.getName()+"  injected , setting up ");
            String ua = this.request.getHeader("User-Agent");
            ieVersion = (ua == null ? 0 : Tools.getIEVersion(ua));
            if (injectedResponse == null) {
                //<Note> injectedResponse===null is always true
                injectedResponse = createInjectedResponse();
                if (logger.isLoggable(FINEST)) logger.finest(this.getName()+"  created "+(injectedResponse == null ? null : injectedResponse.toString()));
            }
            else if (logger.isLoggable(FINEST)) logger.finest(this.getName()+"  inhectedResponse already set to  "+injectedResponse.toString());
        }
        else {
            if (logger.isLoggable(FINEST)) logger.finest(this.getName()+" not injected "+(injectedResponse == null ? "" :"removed "+injectedResponse.toString()));
            injectedResponse = null;
        }
        //Self protection for multipart POST: a ticket passed in the csrftktt url parameter
        //must resolve to the current CSRF token
        if (isProtected() && "POST".equals(method) && parent==null) {
            String ctype = this.request.getHeader("Content-type");
            HttpSession session =  this.request.getSession(false);
            String csrfTktName = null;
            if (session != null  && ctype != null && ctype.toLowerCase().startsWith("multipart/form-data") && URIWP != null && URIWP.contains("csrftktt=")) {
                // Example: URIWP "/p?a=1&csrftktt=Ab3&b=2" splits into "/p?a=1&" and "Ab3&b=2",
                // and splitting the second part on "&" leaves the ticket name "Ab3".
                String[] vals = URIWP.split("csrftktt=");
                if (vals != null && vals.length > 1 && vals[1] != null) {
                    vals = vals[1].split("&");
                    if (vals != null  && vals.length > 0 ) csrfTktName = vals[0];
                }
            }
            if (csrfTktName != null) {
                // retrieve removes the ticket, so one ticket can mark only one request as self
                // protected.
                String v = Ticket.retrieve(session, csrfTktName);
                if (v != null) {
                    // If the ticket is missing or its value differs, the slot stays 0 and
                    // isSelfProtected later falls back to the configured list.
                    if (v.equals(Tools.getCSRFToken(this.request)))  setBelong(_selfprotected_,true);
                }
            }
        }
}
    // The is* calls in this dump compute and cache every remaining category as a side effect when
    // FINEST is enabled.
    if (logger.isLoggable(FINEST) && !isExtensionExcluded) {
        StringBuilder a = new StringBuilder();
        a.append(this.getClass().getName()+"@0x"+Integer.toHexString(this.hashCode())).append("\n");
        a.append("\tRCS_ID =").append(RCS_ID).append("\n");
        a.append("\tgetName=>").append(this.getName()).append("\n");
        a.append("\tgetType=>").append(this.getType()).append("\n");
        a.append("\tmethod =").append(this.method).append("\n");
        a.append("\tgetURIWP=>").append(this.getURIWP()).append("\n");
        a.append("\tparent =").append(printObject(parent)).append("\n");
        a.append("\tisExcluded=>").append(isExcluded()).append("\n");
        a.append("\tisSelfProtected=>").append(isSelfProtected()).append("\n");
        a.append("\tisEntryPoint=>").append(isEntryPoint()).append("\n");
        a.append("\tisProtected=>").append(isProtected()).append("\n");
        a.append("\tisInjected=>").append(isInjected()).append("\n");
        a.append("\tisAuthorized=>").append(isAuthorized()).append("\n");
        logger.finest(a.toString());
     }


    }

    private void setBelong(int member, boolean val) {
        // Stores 1 for true and -1 for false, leaving 0 to mean "not computed".
        belongs[member]= (val? 1: -1);
    }
    private final static String[]  _BOOLEAN ={"true", "false"};
    private final static String value(boolean v) {return _BOOLEAN[ v ? 0 : 1];}
    
     protected boolean isExcluded() {
        // The constructor may already have set this slot. Otherwise the excluded list decides once
        // and the answer is cached. The protected, self protected, entry point and trap onload
        // checks follow the same pattern with their own lists.
        if (belongs[_excluded_]== 0 ) setBelong(_excluded_, config.isInExcludedList(URIWP));
        if (logger.isLoggable(FINEST)) logger.finest("     ["   + id + "]"+ (belongs[_excluded_] > 0 ? "YES" : "NO"));
        return belongs[_excluded_] > 0;
    }

    protected boolean isProtected() {
        if (belongs[_protected_]== 0) setBelong(_protected_, config.isInProtectedList( URIWP));

        if (logger.isLoggable(FINEST))
            logger.finest("    ["   + id +  "]"+ ( belongs[_protected_] > 0? "YES" : "NO"));
        return belongs[_protected_] > 0;
    }

    protected boolean isSelfProtected() {
        if (belongs[_selfprotected_] == 0) setBelong(_selfprotected_ , config.isInSelfprotectedList(URIWP));
        if (logger.isLoggable(FINEST))
            logger.finest("["   + id +  "]"+ (belongs[_selfprotected_] > 0 ? "YES" : "NO"));
        return belongs[_selfprotected_] > 0;
    }
    protected boolean isEntryPoint()  {
     if (belongs[_entrypoint_]== 0  )  setBelong(_entrypoint_, config.isInEntrypointList(URIWP));
     if (logger.isLoggable(FINEST)) logger.finest("   ["    + id + "]"+ (belongs[_entrypoint_] > 0 ? "YES" : "NO"));
     return belongs[_entrypoint_] > 0;
   }
    
    protected boolean trapOnload()  {
        // This slot may already be -1 because isInjected copies a negative injected flag into it,
        // and then config.trapOnload is never consulted.
        if (belongs[_trap_onload_]== 0  )  setBelong(_trap_onload_ , config.trapOnload(URIWP));
        if (logger.isLoggable(FINEST)) logger.finest("   ["    + id + "]"+ (belongs[_trap_onload_] > 0 ? "YES" : "NO"));
        return belongs[_trap_onload_] > 0;
      }


    //operation mode 0 injects protected and entry points, mode 1 also injects everything not self protected
    protected  boolean isInjected() {
       int opmode = config.operationMode;
       if (belongs[_injected_]==0) {
        if (opmode == 0)
            setBelong(_injected_, !isExcluded() && (isProtected() || isEntryPoint() ));
        else  if (opmode == 1) {
           if (logger.isLoggable(FINEST)) logger.finest("["+id+"]calculated "+
           "!("+value(isExcluded())+
                    " || ( !"+value(isProtected())+" && !"+value(isEntryPoint())+" && "+value(isSelfProtected())+" ))");
           // Example: a URI that is in none of the lists is injected in mode 1, because it is not
           // self protected, but not in mode 0; any other mode caches -1.
           setBelong(_injected_, !isExcluded() && (isProtected() || isEntryPoint() || !isSelfProtected()));
        } else
           belongs[_injected_]=-1;
       }
       if (logger.isLoggable(FINEST)) logger.finest("    ["   + id + "]"+ ( belongs[_injected_] > 0? "YES" : "NO"));
       // A request that is not injected cannot trap onload, so its trap flag is forced to -1 as
       // well.
       if (belongs[_injected_] < 0 ) belongs[_trap_onload_]=belongs[_injected_];
       return    !isXHR && belongs[_injected_] > 0 ;
   }

   //authorized if self protected, or inherited from the parent request in the dispatch chain
    protected boolean isAuthorized(){
        if (belongs[_authorized_]== 0) {
            if (parent == null ) {
                // At the root of the chain, authorization is the self protected flag, which the
                // constructor's ticket check may have set.
                setBelong(_authorized_, isSelfProtected());
                if (logger.isLoggable(FINEST))
                      logger.finest("    ["   + id + "] Authorized because is self protected");
                        
            }
            else {
                // Recurses up the chain and caches at each level, so a forward from an authorized
                // root is authorized even if it matches no list itself.
                setBelong(_authorized_, parent.isAuthorized());
                if (logger.isLoggable(FINEST))                               
                   logger.finest("    ["   + id + "] Authorized because parent "+ parent.getSID()+"was Authorized");
                        
            }
        }
        if (logger.isLoggable(FINEST))
            logger.finest("    ["   + id + "]"+ (belongs[_authorized_] > 0? "YES" : "NO"));
        return belongs[_authorized_] > 0;
    }
    protected String getSID() {return sid;}
    String getName() {return name;}
private static long sequence = 0L;
//wraps around after 1000000
private static synchronized Long  nextSeq() {
  try {
     // The incremented value is returned before the finally block runs. Example: when sequence
     // reaches 1000001 that value is still returned and the counter resets to 0, so the next id is
     // 1.
     return ++sequence;
  }
  finally
  {
     if (sequence > 1000000L) sequence = 0;
  }
}
DispatcherType getType() {return type;}

String      getURI(){return  URI;}
String      getURIWP(){return URIWP;}
void        setAttribute(String name, Object val) {if (request != null && name != null ) request.setAttribute(name,val);}
Object      getAttribute(String name)  {return  (request != null && name != null ? request.getAttribute(name) : null);}
/**
 * Returns the injected response cast to ServletOutputStream, or null when there is none.
 */
ServletOutputStream  getOutputStream()   {return (injectedResponse != null ? (ServletOutputStream)injectedResponse:  null);}

public boolean isPost() {return "POST".equals(method);}

protected boolean supportInjection(){return true;}

/**
 * Returns true when no injection was wanted or the InjectedResponseWrapper reports it has
 * injected. Returns false when the injector is missing or has not injected yet.
 */
boolean checkInjection(Logger logger) {
    boolean trace = logger.isLoggable(FINER);

    if (!isInjected()) {
       if (trace) logger.finer("INjection was not requested");
       return true;
    }

    if (injectedResponse == null){
        if (trace) logger.finer("injectedResponse is null");
        return false;
    }
      if ( injectedResponse instanceof InjectedResponseWrapper && ((InjectedResponseWrapper)injectedResponse).injectionDone())  {
          if (trace) logger.finer("Ouptut Injected");
         return true;
      }
    if (trace) logger.finer("Failed to inject "+name);
    return false;
}
/**
 * Builds a new InjectedResponseWrapper on each call; at FINE it also adds an X-RESPONSE-DEBUG
 * header, so the client can see that the response was wrapped.
 */
static     HttpServletResponse injector(ProtectedRequest pr, ServletResponse response, boolean selfprotect)   {
        HttpServletResponse hsr = new InjectedResponseWrapper(pr, response, selfprotect);
        if (logger.isLoggable(FINEST))  logger.finest("Response wrapped "+pr.getURI()+(selfprotect ? "TRACE enabled" : ""));
        if (logger.isLoggable(FINE))    hsr.addHeader("X-RESPONSE-DEBUG", "INJECTOR");
        return hsr;
    }
/**
 * Called on the parent when a dispatch takes over, caching injected as -1 regardless of any
 * earlier result.
 */
private void cancelInjection() {
    if (logger.isLoggable(FINEST)) logger.fine("Canceling injection for "+getName());
    setBelong(_injected_,false);
}

//reads a field reflectively; if it is not found, returns a description listing the available fields
private static Object getField(Object  target, Class<?> clazz, String name)  {
  Object val = null;
  // While scanning, each non-matching name is appended, marked [D] for declared fields and [ ] for
  // public ones.
  StringBuilder ret= new StringBuilder("\n attribute ").append(name).append(" not found \n");
  Field[] f = clazz.getDeclaredFields();
  Field lf = null;
  int i;
  for (i=0;lf == null && (f != null && i < f.length); i++)
      if (name.equals(f[i].getName())) lf = f[i];
      else ret.append("\n\t[D]").append(i).append(" ").append(f[i].getName());
  // getFields includes inherited public fields, so this second pass finds names not declared on
  // clazz itself.
  f = clazz.getFields();
  for (i=0;lf == null &&  (f != null && i < f.length); i++) {
        if (name.equals(f[i].getName())) lf = f[i];
        else ret.append("\n\t[ ]").append(i).append(" ").append(f[i].getName());
  }
  // When nothing matches, the caller receives the description string instead of a value, and
  // printObject prints it as text.
  if (lf == null) val = ret.toString();
  else  {
    // Lifts access checks so private fields such as a wrapper's inner response can be read.
    lf.setAccessible(true);
    try {
       val = lf.get(target);
    }
       catch (IllegalAccessException e) {  val  = "error "+e.getMessage();}
  }
  return val;

}
private static Object getField(Object  target, String name) {return getField(target, target.getClass(), name);} 

/**
 * Renders an object as class@hash, then follows wrapped requests, responses and proxy handlers
 * recursively; null prints as "NULL" and Strings print unchanged.
 */
public static String printObject(Object c) {
   if (c == null) return "NULL";
   if (c instanceof String) return (String)c;
   StringBuilder ret = new StringBuilder();
   Class<?>  clazz = c.getClass();
   ret.append(clazz.getName()).append("@0x").append(Integer.toHexString(c.hashCode())).append(" ");
   if (c instanceof HttpServletResponseWrapper) {
       Object resp =   null;
       if (c instanceof ProtectedRequest)
          resp = ((ProtectedRequest)c).response;
        else resp  = getField(c, ServletResponseWrapper.class, "response");
       ret.append("Response wrapper ->").append(printObject(resp));

   }
   if (c instanceof HttpServletRequestWrapper) {
       getField(c, "wrappedRequest");
       Object ret1=null;

        if (c instanceof ProtectedRequest)
            ret1= ((ProtectedRequest)c).request;
        else ret1 = getField(c, "wrappedRequest");
       ret.append("Request wrapper ->").append(printObject(ret1));

   }
   if (c instanceof HttpServletResponseWrapper) {
       ret.append("reponse wrapper ->").append(c.toString());


   }  
   // For a dynamic proxy driven by InjectedResponseHandler, its "resp" field is followed; other
   // handlers are shown only by address.
   if (Proxy.isProxyClass(clazz)) {
      ret.append("proxy ");
      InvocationHandler ih = Proxy.getInvocationHandler(c);
      if (ih instanceof  InjectedResponseHandler) {
          Object o = getField(ih, "resp");
          ret.append("->").append(printObject(o));
      }
      else  ret.append(Tools.objectAddress(ih));
   }

   return ret.toString();
}


String getHeader(String key  )    {
    return   (this.request == null ? null : this.request.getHeader(key));
  }

 //reuses an injector from the parent chain, otherwise creates one and shares it along the chain
 HttpServletResponse createInjectedResponse() {
    HttpServletResponse child = null;
    ProtectedRequest curr = parent;
    // Walks up the ancestors and stops at the first one that already holds an injector.
    if (child == null && curr != null) do {
        child = curr.injectedResponse;
        if (child != null && logger.isLoggable(FINEST)) logger.finest(name+" injector copied from parent "+curr.getName());
        curr = curr.parent;
    } while (child  == null &&  curr != null);
     // No ancestor had one, so a new injector is stored on this object and on every ancestor.
     // Example: for a chain A, B forwarded from A, and C forwarded from B, C creates the injector
     // and all three share it.
     if (child == null) {
       // wrap created now.
        child = injector (this, response, true);
        if (child != null &&  logger.isLoggable(FINEST)) logger.finest(name+" injector created "+(child == null ? "null":child.toString()));
        curr = this;
        while (child != null && curr != null) {
            if (curr.injectedResponse == null)  {
                 curr.injectedResponse =  child;
                if (logger.isLoggable(FINEST))logger.finest(name+" injector copied to  "+curr.getName());
            }
            else if (logger.isLoggable(FINEST))logger.finest(name+" "+curr.getName()+" already has an injector");
            curr = curr.parent;
        }
    } else if (child != null &&  logger.isLoggable(FINEST)) logger.finest(name+" injector copied from parent ");

    return child ;
}
}
