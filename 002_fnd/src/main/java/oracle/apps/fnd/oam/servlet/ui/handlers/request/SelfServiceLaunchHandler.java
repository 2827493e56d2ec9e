/*
 * Opens a self-service page in a new browser window. doLaunchSSF asks getURL for the target URL
 * and returns a redirect page that carries it as its "url" property. getURL borrows a database
 * connection and picks one of two lookups: request submission when "f" is empty or "FNDCPSRSSSWA",
 * a general function lookup otherwise. It forwards the remaining event parameters as a UTF-8
 * encoded query string and escapes question marks in the result. getSSFUrl later reads that "url"
 * property back, reverses the escaping and returns it under SSF_KEY.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.util.Enumeration;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.api.SelfServiceURL;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This file opens self service forms
*/
public class SelfServiceLaunchHandler extends OAMHandler {
    
    public final static String RCS_ID="$Header: SelfServiceLaunchHandler.java 120.2.12020000.2 2021/06/14 21:08:12 bwilson ship $";
    private static final boolean DEBUG = true;
    
    private static final String SSF_DUMMY_PAGE = "oam/request/dummySSF";
    /**
     * Key under which getSSFUrl returns the launch URL.
     */
    private static final String SSF_KEY = "SSF_KEY";
    
    /**
     * Prefix for numbered required parameters such as reqParam0 and reqParam1. These are gathered
     * into an array, never forwarded in the query string.
     */
    public static final String P_REQ_PARAM = "reqParam";
    public static final String P_REQ_DESC = "reqDesc";


    public final static String clNm= "oracle.apps.fnd.oam.servlet.ui.handlers.request.SelfServiceLaunchHandler";

    
    /**
     * Any failure in building the URL is logged and turned into an error page instead of being
     * thrown.
     */
    public static EventResult doLaunchSSF(BajaContext bcontext, 
                                                         Page page, 
                                                         PageEvent pche) throws Throwable {
        String appsName = null;
        EventResult returnedEventResult = null;
        try{
            String url = getURL(bcontext, page, pche);
            Page redirectPage = new Page("oam/common/redirectNewWindow");  
            redirectPage.setProperty("url", url);
            returnedEventResult = new EventResult(redirectPage);
        }catch (Exception ee){
            Logger.println("EXCEPTION: " + ee.getMessage(), 0);
		Logger.println(ee.getMessage(), 1);
            returnedEventResult = createErrorPage(bcontext, ee.getMessage(), Boolean.valueOf(true));
        }
        return returnedEventResult;
    }
    
    public static String getURL(BajaContext bcontext, Page page, PageEvent pche) throws Exception {

	    String clMethod = clNm+"getURL";
	    String appsName = null;
	    String appName = CpRequestHandler.getCurrentAppsName(bcontext, page);
	    String funcName= pche.getParameter("f");
	    String programApplName = pche.getParameter("programApplName");
	    String programName = pche.getParameter("programName");

	    //get required parameters
	    String []reqParam = null;
	    // Counts names that start with the prefix, then reads reqParam0 through reqParam(ct-1).
	    // For example, two such names give a two-element array.
	    int ct = 0;
	    for (Enumeration e = pche.getParameterNames() ; e.hasMoreElements(); ) {
		String val = (String)e.nextElement();
		if (!JavaUtil.isNullOrEmpty(val) && val.startsWith(P_REQ_PARAM)){
		    ct++;
		}
	    }
	    if (ct > 0){
		reqParam = new String[ct];
		for (int i=0; i<reqParam.length; i++){
		    reqParam[i] = pche.getParameter(P_REQ_PARAM+i);
		}
	    }

	    bcontext.getLocaleContext().getLocale();
	    Connection conn = getAppsDatabaseConnection(bcontext, appName);
	    try {

	    SelfServiceURL url = getSelfServiceURLObject(bcontext, appName);
	    
	    String params = "";
    	    // An empty function name or FNDCPSRSSSWA means request submission; any other function
    	    // goes through the general lookup with the forwarded parameters.
    	    if ((JavaUtil.isNullOrEmpty(funcName))||(funcName.equals("FNDCPSRSSSWA"))){// concurrent request submission
	        params = constructFuncParametersString(bcontext, page, pche);
		    Logger.println("Constructed Param String: "+params, 0);
	        String reqDescription = pche.getParameter(P_REQ_DESC);
		    // With no forwarded parameters and no required ones, the short lookup by program is
		    // used. Otherwise a leading "&" is added so params can follow the URL's existing
		    // query.
		    if ( JavaUtil.isNullOrEmpty(params) && (ct <= 0) ) {//no required args cases
	    	    url.retrieveUrlCookieRequest(conn, programApplName, programName);
		    }else{
	    	    if  (!JavaUtil.isNullOrEmpty(params)){			
	    	        params = "&"+params;
	    	    }
                    url.retrieveUrlCookieRequest(conn, programApplName, programName, reqDescription, reqParam, params);
                }
            }else{
		params = constructFuncParametersString(bcontext, page, pche);
		Logger.println("Constructed Param String: "+params, 0);
		url.retrieveUrlCookieGeneral(conn, funcName, params);
	    }
	    String urlStr = url.getUrl();
	    Logger.println(clMethod,"url="+urlStr, 0);

	    // The URL is logged before and after escaping; the escaped form is what goes into the
	    // redirect page property.
	    urlStr = encodeForQuestionMark(urlStr);
	    Logger.println(clMethod,"encodeForQuestionMark(url)="+urlStr, 0);
	    Logger.println("URL: "+urlStr, 0); 
	    return urlStr;
	    } finally {
	    returnAppsDatabaseConnection(bcontext, conn);
	    }
    }
    
    private static String constructFuncParametersString(BajaContext bcontext, Page page, PageEvent pche){
	Enumeration e = pche.getParameterNames();
	String retStr = "";
	while (e.hasMoreElements()){
	    String key = (String)e.nextElement();
	    String value = null;
	    // Skips the parameters this handler consumes itself. Every other name and value is
	    // URL-encoded and joined with "&"; for example a=1 and b="x y" give "a=1&b=x+y".
	    if (!JavaUtil.isNullOrEmpty(key) && ((key.equals("f")) || (key.equals("uid2")) || (key.equals("uid")) || (key.equals("programApplName")) || (key.equals("programName")) || key.startsWith(P_REQ_PARAM) || (key.equals(P_REQ_DESC)))){
		continue;
	    }
	    value = pche.getParameter(key);
	    retStr += "&"+encodeQueryComponent(key)+"="+encodeQueryComponent(value);
	}
	if (!JavaUtil.isNullOrEmpty(retStr) && (retStr.length() > 1)){
	    // Drops the "&" that was added in front of the first pair.
	    retStr = retStr.substring(1);//get rid of first &
	}
	return retStr;
    }
    
    private static String encodeQueryComponent(String s){
	if (s == null){
	    return null;
	}
	try {
	    // UTF-8 is an encoding every Java runtime must support, so the checked exception is
	    // rethrown unchecked. A null input comes back as null.
	    return URLEncoder.encode(s, "UTF-8");
	} catch (UnsupportedEncodingException uee) {
	    throw new IllegalStateException(uee.getMessage());
	}
    }
    
    /**
     * Drops the first label, then keeps at most the last three dot-separated labels. For example
     * "host.a.b.c.d" gives ".b.c.d", "host.example.com" gives ".example.com", and a name with no
     * dot gives null.
     */
    private static String getDomain(String hostname){
	if (hostname != null){
	    int ix = hostname.indexOf(".");
		if (ix >= 0){
		hostname = hostname.substring(ix);
	    }
	}
	String retStr = "";
	if (hostname != null){
	    int lix = -1;
	    int count = 3;
	    while ((count > 0) && (hostname.length() > 0) && (hostname.indexOf(".") >= 0)){
		lix = hostname.lastIndexOf(".");
		String s = hostname.substring(lix);
		retStr = s + retStr;
		hostname = hostname.substring(0,lix);
		count--;
	    }
	}
	if ((retStr != null) && (retStr.length() > 0)){
	    return retStr;
	}else{
	    return null;
	}
    }
    
    public static DataObject getSSFUrl(RenderingContext rcontext, String a, String b) {
       BajaContext bcontext = BajaRenderingContext.getBajaContext(rcontext);
       // The page is decoded first so that the "url" property can be read as stored by
       // doLaunchSSF.
       Page page = PageUtil.getDecodedPage(bcontext, BajaRenderingContext.getPage(rcontext));
       String appsname = CpRequestHandler.getCurrentAppsName(bcontext, page);
       String ssfUrl = CpRequestHandler.getDecodedPageProperty(bcontext, page, "url");

       // Reverses the question-mark escaping that getURL applied.
       ssfUrl = decodeForQuestionMark(ssfUrl);
       DictionaryData dic = new DictionaryData();
       dic.put(SSF_KEY, ssfUrl);
       return dic;
    }
    
    private static String encodeForQuestionMark(String urlStr){
    	return JavaUtil.encodeForQuestionMark(urlStr);
    }
    
    private static String decodeForQuestionMark(String urlStr){
    	return JavaUtil.decodeForQuestionMark(urlStr);
    }


}
