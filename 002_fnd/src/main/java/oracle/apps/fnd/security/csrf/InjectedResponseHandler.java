/*
 * Implements a dynamic-proxy handler for an HTTP servlet response that swaps in an
 * InjectorOutputStream when HTML output is requested, so the CSRF loader script can be injected
 * into the page. Calls to setContentType, setHeader, setStatus, sendError and sendRedirect are
 * inspected first to update the tracked HTML flag, status and Location value, and are then
 * forwarded to the real response held by the proxy's handler. The HTML flag starts from the
 * request URI's suffix and is overwritten by later content-type calls, so it must be set before
 * getOutputStream for the choice to take effect. Redirects issued from the OWASP CSRFGuard
 * redirect interceptor have CSRF token parameters stripped from their URL.
 */
package oracle.apps.fnd.security.csrf;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.common.VersionInfo;

/** Wraps an invocation handler with an injector that injects on getOutputStream() ...
 *  other invocations are ignored and actually called on the wrapped implementation
 */
public class InjectedResponseHandler implements InvocationHandler {
  public static final String RCS_ID = "$Header: InjectedResponseHandler.java 120.0.12020000.7 2019/02/08 17:02:50 tkowal noship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, InjectedResponseHandler.class);
  ProtectedRequest request;
  HttpServletResponse resp;
  /**
   * Whether output is treated as HTML; seeded from the URI suffix in the constructor and replaced
   * by later content-type calls.
   */
  boolean isHTML;
  protected boolean traceCalls=false;
  /**
   * Underlying stream; taken from the request in the constructor and, when that is null, fetched
   * on the first getOutputStream call.
   */
  javax.servlet.ServletOutputStream out=null;
  String userAgent;
  /**
   * Last status seen through setStatus, sendError or sendRedirect; stays 200 if none of them is
   * called.
   */
  protected int status=HttpServletResponse.SC_OK;
  String location=null;
  InjectorOutputStream injectorStream;
  static Logger logger;
  static {logger = ConsoleLogger.getLogger(InjectedResponseHandler.class.getName());};
	String sid;
	static final String tokenName="csrftkn";
  
 /** 
	* @param request Request triggering this response
	* @param orig Response to inject
	* @param trace if true output streams will be traced
	*/
  InjectedResponseHandler(ProtectedRequest request,ServletResponse orig,boolean trace){
		sid=request.getSID();
    this.request=request;
    userAgent=this.request.getHeader("USER-AGENT");
    this.resp=(HttpServletResponse)orig;
    String uri=request.getURI();
    // Example: a URI ending in /page.jsp starts as HTML and /data.json does not; the match is
    // case-sensitive, so a .HTML suffix is not counted.
    isHTML=uri.endsWith(".html") || uri.endsWith(".jsp") || uri.endsWith(".htm");
    traceCalls=true;
    injectorStream=null;
    	// A stream the request already holds is reused instead of asking the real response for
    	// one.
    	out=request.getOutputStream();
    if(logger.isLoggable(Level.FINEST))
    	logger.finest("trace.response:<init> for ["+sid+"] "+String.format("%s@0x%012d",orig.getClass().getName(),orig.hashCode())+(out==null?"No OutputStream":"Reusing OutputStream " +Tools.objectAddress(out))+" trace="+trace);
  }

  /** proxies the servlet response */
  public Object invoke(Object proxy, Method method, Object[] args)throws Throwable 
	{
    //pull the original response
		InvocationHandler invoker=Proxy.getInvocationHandler(proxy);
		// The handler is read from the proxy rather than assumed to be this one, and its resp is
		// the target of the forwarded call; a handler of another type leaves response null.
		InjectedResponseHandler handler=invoker instanceof InjectedResponseHandler?(InjectedResponseHandler)invoker:null;
    HttpServletResponse response=handler==null?null:handler.resp;
    
    if(logger.isLoggable(Level.FINEST)){
      StringBuilder b=new StringBuilder(toString());
      b.append(":").append(method.getName());
      // Builds a trace such as [sid][no-stream]:setStatus(302); args is null for no-arg methods,
      // so no parentheses are added then.
      for (int i=0;args!=null && i<args.length;i++)   b.append(i==0?'(':',').append(GuardFilter.toString(args[i]));
      if(args!=null)b.append(')');
      logger.finest(b.toString());
    }
    // getOutputStream is answered here and never forwarded, so the caller gets either the raw
    // stream or the injector wrapping it.
    if("getOutputStream".equals(method.getName())) {
			boolean freshStream=out==null;
    	/* isHTML can be changed in a previous setHeader("Content-type") invocation */
    	if(out==null) { /* reuse the handler's injectorStream if there is one */
				// Lookup order is the handler's existing injector, then the real response's
				// stream; a stream that is already an injector is adopted and counted as reused so
				// it is not wrapped twice.
				out=handler==null?null:handler.injectorStream;
    		out=out==null?resp.getOutputStream():out;
				if(out instanceof InjectorOutputStream){handler.injectorStream=(InjectorOutputStream)out;freshStream=false;}
				
			}
      if(logger.isLoggable(Level.FINEST)) 
				logger.finest(toString()+(freshStream?"allocating ":"reusing ") );

      if(isHTML){
        if(traceCalls || logger.isLoggable(Level.FINEST))
          logger.finest(this.toString()+"Filtering output to inject CSRF javascript loader");
        // A fresh stream, or a reused one that is not yet an injector, gets a new injector;
        // otherwise the existing injector is returned as it is.
        if(freshStream || (injectorStream==null && !(out instanceof InjectorOutputStream))){
          injectorStream=new InjectorOutputStream( /* HttpServletRequest req, HttpServletResponse resp, OutputStream os, String agent, boolean traceCalls,boolean init  */
              null,null,out,userAgent,traceCalls,false);
          // The key is prefixed with this handler's toString, which now reflects the new
          // injector's state.
          request.setAttribute(this.toString()+"csrf.injectorStream",injectorStream);
          if(traceCalls || logger.isLoggable(Level.FINEST))
            logger.finest(this.toString()+"Creating a new injectorStream="+(injectorStream==null?"_NUL_":injectorStream.toString()));
        }
        else
          if(traceCalls || logger.isLoggable(Level.FINEST))
            logger.finest(this.toString()+"Reusing the injectorStream "+(injectorStream==null?"_NUL_":injectorStream.toString()));
        // The raw stream is returned only if no injector exists.
        return injectorStream==null?out:injectorStream;
      }
      else if(logger.isLoggable(Level.FINEST)) logger.finest(toString()+"Output won't be filtered: is not HTML");
      return out;
    }
    else if("setContentType".equals(method.getName())){
      //bracket all type invocations if we explicitly say if we are html content
      if(args!=null && args.length>=1 && args[0]!=null) isHTML=((String)(args[0])).contains("text/html");
   }
    else if("setHeader".equals(method.getName())){
	    //bracket all type invocations if we explicitly say if we are html content
      if(args!=null && args.length>=2 && "Content-Type".equalsIgnoreCase((String)args[0]) && args[1]!=null)
        isHTML=((String)(args[1])).contains("text/html");
      // Location is recorded for getHeader whatever the status, even when no redirect follows.
      if(args!=null && args.length>=2 && "Location".equalsIgnoreCase((String)args[0]) && args[1]!=null)
        location=(String)(args[1]);
      if(traceCalls||logger.isLoggable(Level.FINEST)) {
        StringBuilder b=new StringBuilder(toString()+method.getName());
        for (int i=0;args!=null && i<args.length;i++)  b.append(" ").append(GuardFilter.toString(args[i]));
        logger.finest(b.toString());
      }
    }
    else if("setStatus".equals(method.getName()) ) {
      // The code is parsed from the argument's string form; a parse failure propagates before the
      // call is forwarded.
      if(args!=null && args.length>=1 )status=Integer.parseInt(args[0].toString());
    }
    else if("sendError".equals(method.getName()) ) {
      if(args!=null && args.length>=1 )status=Integer.parseInt(args[0].toString());
    }
    else if("sendRedirect".equals(method.getName()) ) {
      if(args!=null && args.length>=1 ){
        // Status is set to 302 before any interception, whatever the target URL.
        status=HttpServletResponse.SC_MOVED_TEMPORARILY;
        /* must strip the token out */
        if(mustIntercept(this,response,args)){ /*inspect and possibly modify args[0] */
          Object original=args[0];
          args[0]=removeExtraTokensFromUrl(args[0]);
          if(logger.isLoggable(Level.FINEST)){
            StringBuffer b=new StringBuffer();
            b.append("Intercepted OWASP sendRedirect interceptor ").append('\n');
            b.append("original :").append(original).append('\n');
            b.append("corrected:").append(args[0]).append('\n');
            logger.finest(b.toString());
          }
        } 
        else if(logger.isLoggable(Level.FINE)) 
          logger.fine("Not intercepted");
      }
    }
    else if("setContentLength".equals(method.getName()) ) {
       if(args!=null && args.length>=1 ){
        String len=args[0].toString();
        //validate the length
        Integer.parseInt(len);
        if(this.traceCalls || logger.isLoggable(Level.FINEST)){
          String b=this.toString()+"called setContentLength("+len+") ";
          // With an injector present the trace compares the declared length to the bytes it has
          // written.
          if(this.injectorStream!=null)
            b+=" when it actually was "+this.injectorStream.writtenLength();
          logger.finest(b);
        }
      }
    }
    else if("resetBuffer".equals(method.getName())) {
    	// Status and HTML detection are kept, as resetBuffer keeps status and headers. The
    	// injector's buffer is cleared before the real response's buffer.
      if(handler!=null)handler.resetBuffer();
    }

    // Reflection wraps the target's exceptions in InvocationTargetException, so its cause is
    // rethrown to give callers the response's own exception.
    try {return method.invoke(response, args);}
    catch(Throwable e) {
      if(logger.isLoggable(Level.SEVERE))
        logger.log(Level.SEVERE,new StringBuilder().append(toString()).append("Error while processing wrapped response ").
          append(" proxy=").append(Tools.objectAddress(proxy)).
          append(" method=").append(method==null?"_null_":method.toString()).
          append(" args=").append(args==null?"0":String.format("%d",args.length)).
          toString(),e );
      throw e.getCause();
    }
	}

 /** response stats */
  int getStatus(){return status;}

 /** response metadata */
  String getHeader(String name){
    // Only Location is tracked; any other name yields null regardless of what was set on the real
    // response.
    if("Location".equalsIgnoreCase(name)) return location;
    else return null;
  }

 /** response status */
  boolean injectionDone(){return (injectorStream!=null && injectorStream.wasDone());}
  /**
   * Yields [sid][no-stream] before an injector exists, then [sid][I] once injection is done or
   * [sid][P] while it is pending.
   */
  public String toString(){
    return (injectorStream==null)?("["+sid+"][no-stream]"):("["+sid+"]"+(injectionDone()?"[I]":"[P]"));
  }
	
	/**
	 * Only the injector's buffer is cleared here; the real response's buffer is cleared by the
	 * forwarded call that follows.
	 */
	private void resetBuffer(){
		if(injectorStream!=null)
			injectorStream.resetBuffer(); 
	}
	
	
 	/**
 	 * Non-string arguments pass through unchanged; strings are cleaned using the token name from
 	 * GuardFilter.
 	 */
 	private static Object removeExtraTokensFromUrl(Object arg){ return arg!=null && arg instanceof String?removeExtraTokensFromUrl((String)arg,GuardFilter.getCSRFTokenName()):arg;}
  private static String removeExtraTokensFromUrl(String redirectString,String tokenName){
    // The token is looked for as the first query parameter, then as a later one; e.g. with token
    // name tkn, /a?tkn=X&b=1 gives at=2 and end=8.
    int at=redirectString.indexOf("?" + tokenName + "=");

    if (at < 0) {
        at=redirectString.indexOf("&" + tokenName + "=");
    }

    int end=at < 0 ? at : redirectString.indexOf("&", at + 1);

    // Trailing token: cut from at, so /a?b=1&tkn=X becomes /a?b=1. Inner token: keep the separator
    // and skip past the next &, so /a?tkn=X&b=1 becomes /a?b=1. Recursion removes every
    // occurrence, one per pass.
    return at >= 0?removeExtraTokensFromUrl(end < 0? redirectString.substring(0,at):redirectString.substring(0,  at + 1) + redirectString.substring(end + 1,  redirectString.length()),tokenName):redirectString;
  }
  
  /**
   * With the usual frame layout, frame 2 is invoke, 3 the proxy's sendRedirect and 4 its caller,
   * so a redirect matches only when the OWASP interceptor class calls sendRedirect on the proxy
   * directly.
   */
  private final static boolean mustIntercept(InjectedResponseHandler self,HttpServletResponse orig,Object[] args){
    StackTraceElement[]t=Thread.currentThread().getStackTrace();
    if(
      "org.owasp.csrfguard.http.InterceptRedirectResponse".equals(t[4].getClassName()) && (
        "sendRedirect".equals(t[3].getMethodName()))
    ) {logger.finest("Must intercept");return true;}
    else {logger.finest("Do not intercept");return false;}
  }
}
