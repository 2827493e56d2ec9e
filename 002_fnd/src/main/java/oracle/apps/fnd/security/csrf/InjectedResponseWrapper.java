/*
 * Wraps an HttpServletResponse by subclassing so that getOutputStream returns an
 * InjectorOutputStream over the real stream when the response is HTML, letting the CSRF loader be
 * injected. The HTML flag comes from the request URI suffix in the constructor and from
 * setContentType or a Content-type header, so it must be set before the first getOutputStream call
 * to take effect. Status and Location are recorded as they pass through, and redirects issued by
 * the OWASP CSRFGuard interceptor have CSRF token parameters stripped from the URL. resetBuffer
 * drops both streams, so the next getOutputStream builds them again.
 */
package oracle.apps.fnd.security.csrf;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.common.VersionInfo;

/** Wraps http servlet response objects so HTML output gets the CSRF loader injected */
public class InjectedResponseWrapper extends HttpServletResponseWrapper {
	public static final String RCS_ID="$Header: InjectedResponseWrapper.java 120.0.12020000.8 2019/07/04 09:33:54 mbrandt noship $";
	public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, InjectedResponseWrapper.class);
	ProtectedRequest request;
  HttpServletResponse resp;
	boolean isHTML;
	protected boolean traceCalls=false;
	javax.servlet.ServletOutputStream out=null;
  String userAgent;
	protected int status=HttpServletResponse.SC_OK;
  String location=null;
  InjectorOutputStream injectorStream=null;
  static Logger logger;
  static {logger = ConsoleLogger.getLogger(HttpServletResponseWrapper.class.getName());};
	String sid;
	static final String tokenName="csrftkn";
	
	/**
	 * The superclass and resp hold the same response; resp is used directly when the real stream
	 * is fetched.
	 */
	InjectedResponseWrapper(HttpServletResponse resp){
		super(resp);
    this.resp=resp;
	}
  //convenience constructor
	InjectedResponseWrapper(ProtectedRequest request,ServletResponse orig,boolean trace){
		this((HttpServletResponse)orig);
		this.request=request;
    userAgent=this.request.getHeader("USER-AGENT");
    this.resp=(HttpServletResponse)orig;
    String uri=request.getURI();
    isHTML=uri.endsWith(".html") || uri.endsWith(".jsp") || uri.endsWith(".htm");
    traceCalls=true;
    injectorStream=null;
    	// A stream the request already holds is reused; otherwise getOutputStream fetches one from
    	// the real response.
    	out=request.getOutputStream();
    if(logger.isLoggable(Level.FINEST))
    	logger.finest("trace.response:<init> for ["+sid+"] "+String.format("%s@0x%012d",orig.getClass().getName(),orig.hashCode())+(out==null?"No OutputStream":"Reusing OutputStream " +Tools.objectAddress(out))+" trace="+trace);
	}
  
	/**
	 * While injectorStream is null, each call fetches the real stream if needed and wraps it only
	 * for HTML; a non-HTML response keeps getting the raw stream, and a later switch to HTML is
	 * picked up on the next call.
	 */
	public ServletOutputStream getOutputStream() throws IOException {
		ServletOutputStream orig=null;
		if(logger.isLoggable(Level.FINEST))
			logger.finest(this.injectorStream==null?"will be created":Tools.objectAddress(this.injectorStream));

  	if(this.injectorStream==null){
      orig=(ServletOutputStream)this.request.getAttribute("csrf.injectorStream");
      if(this.out==null){
        if(logger.isLoggable(Level.FINEST)) logger.finest("Allocating actual stream");
        this.out=this.resp.getOutputStream();
      }
			if(this.isHTML){
				// Receives the underlying request, the real response and the request's onload trap
				// setting along with the raw stream.
				this.injectorStream=new InjectorOutputStream(this.request.request,this.resp,this.out,this.userAgent,this.traceCalls,this.request.trapOnload()); 
        this.request.setAttribute(this.toString()+"csrf.injectorStream",this.injectorStream);
				if(logger.isLoggable(Level.FINEST))
					logger.finest("Created:"+Tools.objectAddress(this.injectorStream));
			}
      else if(logger.isLoggable(Level.FINEST))
        logger.finest("Not created");
    }
		return((this.injectorStream==null)?this.out:this.injectorStream);
	}
	

	@Override
	public void setContentType(String type){
		// Lower-cased first, so TEXT/HTML counts; a null type throws here before reaching the
		// wrapped response.
		this.isHTML=type.toLowerCase().contains("text/html");
    if(logger.isLoggable(Level.FINEST)) logger.finest(this.status+" -> "+(this.isHTML?"is":"is not")+" HTML ");
		super.setContentType(type);
	}
	@Override
	public void setHeader( String name,String value){
    if(logger.isLoggable(Level.FINEST)) logger.finest(name+"="+value); 
    // A Content-type header is routed through setContentType, which also forwards it; other
    // headers go to super.setHeader, with Location recorded first.
    if (name.equalsIgnoreCase("Content-type")) setContentType(value); //sets isHTML
		else{
      if (name.equalsIgnoreCase("Location")) this.location=value;
			super.setHeader(name,value);
    }
	}
	@Override
	public void setStatus(int status){
    if(logger.isLoggable(Level.FINEST)) logger.finest("status="+status); 
		this.status=status;
		super.setStatus(status);
	}
	@Override
	public void setStatus(int status,String sm){
    if(logger.isLoggable(Level.FINEST)) logger.finest("status="+status+" "+sm); 
		this.status=status;
		super.setStatus(status,sm);
	}
  // reset the buffer and the outputStream
	@Override
	public void resetBuffer(){
    if(logger.isLoggable(Level.FINEST))logger.finest("resetBuffer");
    if(this.injectorStream!=null) this.injectorStream.resetBuffer(); 
    if(logger.isLoggable(Level.FINEST)) logger.finest("assigning injectorStream, out to null");
    this.injectorStream=null;
		super.resetBuffer();
		this.out=null;
	}
	@Override
	public void sendError(int status)throws IOException{
    if(logger.isLoggable(Level.FINEST)) logger.finest("error status="+status); 
		this.status=status;
		super.sendError(status);
	}
	@Override
	public void sendError(int status, String sm)throws IOException{
    if(logger.isLoggable(Level.FINEST)) logger.finest("error status="+status+" "+sm); 
		this.status=status;
		super.sendError(status,sm);
	}
	@Override
	public void sendRedirect(String url)throws IOException{
    if(logger.isLoggable(Level.FINEST)) logger.finest(url);
    // Status is set to 302 before any interception, whatever the target URL.
    status=HttpServletResponse.SC_MOVED_TEMPORARILY;
    if(mustIntercept()){
          String correctedUrl=removeExtraTokensFromUrl(url);
          if(logger.isLoggable(Level.FINEST)){
            StringBuffer b=new StringBuffer();
            b.append("Intercepted OWASP sendRedirect interceptor ").append('\n');
            b.append("original :").append(url).append('\n');
            b.append("corrected:").append(correctedUrl).append('\n');
            logger.finest(b.toString());
          }
          url=correctedUrl;
      }
    else if(logger.isLoggable(Level.FINE)) logger.fine("Not intercepted");
		// Forwards the cleaned URL when intercepted and the caller's URL otherwise.
		super.sendRedirect(url);
	} 
  
  //accessor
  boolean injectionDone(){
    boolean b=false;
    if(logger.isLoggable(Level.FINEST))
      logger.finest(b?"DONE":"****not done****");
    return b;
  }
  
  /**
   * Frame 2 is this class's sendRedirect and frame 3 its caller; the interceptor class is accepted
   * at frame 3 or 4 and sendRedirect at frame 2 or 3, in any combination.
   */
  private final static boolean mustIntercept(){
     StackTraceElement[]t=Thread.currentThread().getStackTrace();
     if((
         "org.owasp.csrfguard.http.InterceptRedirectResponse".equals(t[3].getClassName())||
         "org.owasp.csrfguard.http.InterceptRedirectResponse".equals(t[4].getClassName())
        ) && (
         "sendRedirect".equals(t[2].getMethodName())||
         "sendRedirect".equals(t[3].getMethodName())
         )
     ) {logger.finest("Must intercept");return true;}
    else {logger.finest("Do not intercept");return false;}
	}
  
  private static String removeExtraTokensFromUrl(String redirectString){
    // A null URL is returned as is; otherwise the token name comes from GuardFilter.
    return (redirectString==null)?redirectString:removeExtraTokensFromUrl(redirectString,GuardFilter.getCSRFTokenName());
  }
  /**
   * Example with token name tkn: /a?b=1&tkn=X&c=2 matches &tkn= at 6, the next & is at 12, and the
   * result keeps /a?b=1& then appends c=2, giving /a?b=1&c=2.
   */
  private static String removeExtraTokensFromUrl(String redirectString,String tokenName){
    int at=redirectString.indexOf("?" + tokenName + "=");

    if (at < 0) {
        at=redirectString.indexOf("&" + tokenName + "=");
    }

    int end=at < 0 ? at : redirectString.indexOf("&", at + 1);

    // Each pass removes one occurrence and recurses until none is found, so repeated tokens are
    // all removed.
    return at >= 0?removeExtraTokensFromUrl(end < 0? redirectString.substring(0,at):redirectString.substring(0,  at + 1) + redirectString.substring(end + 1,  redirectString.length()),tokenName):redirectString;
  }
  
  
}
