/*
 * Static helpers used across the framework. The methods from unsignedByteToInt down to
 * getCallStack, and processAOLJErrorStack, pass their arguments to OACommonUtils and return its
 * result unchanged; the request and DBC helpers do the same with OAJSPHelper, so their behaviour
 * is decided there. The methods with their own logic parse an inline style string into a CSSStyle,
 * test a link for a form-launch prefix, forward a validation row index, and load a translated
 * message through a validated web context. None of these methods reads or writes the static cache
 * fields.
 */
package oracle.apps.fnd.framework;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.Row;
import oracle.jbo.server.RowImpl;

public class OAFwkUtils {

  public static final String RCS_ID = "$Header: OAFwkUtils.java 120.1.12020000.6 2016/01/04 07:26:13 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  private static Properties cacheDBCFileProperties;
  private static String cachedDbcFileName;
  private static String servletVersion;

  /**
   * Each operator is padded with a space on both sides, so, for example, "COL" + EQUALS + ":1"
   * gives "COL = :1" with no extra spacing needed.
   */
  public static final String LIKE = " like ";
  public static final String EQUALS = " = ";
  public static final String NOT_EQUALS = " <> ";
  public static final String GREATER_THAN = " > ";
  public static final String LESSER_THAN = " < ";
  public static final String AIS = "AIS";
  public static final String BNOT = "BNOT";
  public static final String CCONTAIN = "CCONTAIN";
  public static final String DSTART = "DSTART";
  public static final String EEND = "EEND";
  public static final String FGREATER = "FGREATER";
  public static final String HAFTER = "HAFTER";
  public static final String GLESS = "GLESS";
  public static final String IBEFORE = "IBEFORE";
  public static final String CASE_INSENSITIVE_SEARCH = "caseInsensitiveSearch";

  public static int unsignedByteToInt(byte b){
    return OACommonUtils.unsignedByteToInt(b);
  }
  public static Integer unsignedByteToInteger(byte b) {
    return OACommonUtils.unsignedByteToInteger(b);
  }
  public static String replace(String s, String orig, String replace){
      return OACommonUtils.replace(s,orig,replace);
  }
  public static String getCondition(String condition){
     return OACommonUtils.getCondition(condition);
  }
  public static String getValue(String condition, String stringToSearch){
   return OACommonUtils.getValue(condition,stringToSearch);
  }
  public static int getRandom(int min,int max){
    return OACommonUtils.getRandom(min,max);
  }
  public static void putAll(Hashtable ht1, Hashtable ht2){
     OACommonUtils.putAll(ht1,ht2);
  }
  public static Object[] toArray(Vector v){
   return OACommonUtils.toArray(v);
  }
  /**
   * Because the method is static and synchronized, it locks on the OAFwkUtils class, and
   * concurrent calls to it run one at a time.
   */
  public static synchronized Object[] toArray(Object[] type,Vector v){
   return OACommonUtils.toArray(type,v);
  }
  public static String oracleToJavaDateFormat(String oracleFormat) {
    return OACommonUtils.oracleToJavaDateFormat(oracleFormat);
  }
  public static String oracleToJavaDateFormat( String oracleFormat, boolean picker) {
     return OACommonUtils.oracleToJavaDateFormat(oracleFormat,picker); 
  }
  public static String oracleRRRRToJavaDateFormat(String oracleFormat) {
    return OACommonUtils.oracleRRRRToJavaDateFormat(oracleFormat);
  }
  public static String oracleRRRRToJavaDateFormat(String oracleFormat, boolean picker) {
    return OACommonUtils.oracleRRRRToJavaDateFormat(oracleFormat,picker);
  }
  public static String getCallStack() {
    return OACommonUtils.getCallStack();
  }
  public static String getDbcName(HttpServletRequest request) {
    return OAJSPHelper.getDbcName(request);
  }
  public static Properties getDbcInfo(HttpServletRequest request) {
    return OAJSPHelper.getDbcInfo(request);
  }
  public static Object getRequestAttribute(HttpServletRequest request,
                                    String key) {
    return OAJSPHelper.getRequestAttribute(request,key);
  }
  public static void setRequestAttribute(HttpServletRequest request,
                                   String key, Object value) {
      OAJSPHelper.setRequestAttribute(request,key,value);
  }
  public static boolean isServlet20() {
      return OAJSPHelper.isServlet20();
  }
  public static String getRealQueryString(HttpServletRequest request) {
    return OAJSPHelper.getRealQueryString(request);
  }
  
  /**
   * Only RowImpl rows are forwarded; any other row type, and a null row, is ignored with no error.
   */
  public static void setValidationExceptionRowIndex(Row row, OAException oae) {
    if (row instanceof RowImpl)
    {
      OAExceptionUtils.setValidationExceptionRowIndex((RowImpl)row,oae);
    }
  }
  
  public static OAException processAOLJErrorStack(ErrorStack errorStack)
  {
    return OACommonUtils.processAOLJErrorStack(errorStack);
  }
  /**
   * Get the inline style in CSSStyle format.
   */
  public static CSSStyle getInlineCSSStyle(String nodeStyle)
  {
    // A null nodeStyle throws NullPointerException here.
    nodeStyle = nodeStyle.trim();
    Hashtable styleProps = new Hashtable();
    // String.split drops trailing empty strings, so "color:red;" yields one entry, not two.
    String[] styles = nodeStyle.split(";");
    
    String[] props = null;
    int numOfProps = styles.length;
    for (int i = 0; i < numOfProps; i++)
    {
      // Text after a second colon is dropped: "a:b:c" stores key "a" with value "b". Entries with
      // no colon are skipped. Keys and values are not trimmed, so "color: red" stores the value "
      // red" with a leading space.
      props = styles[i].split(":");
      if (props != null && props.length > 1)
      {
        // If a property name repeats, the later entry overwrites the earlier one.
        styleProps.put(props[0], props[1]);
      }
    }
    
    // Returns null when no entry contained a colon, for example for an empty or whitespace-only
    // style.
    if (!styleProps.isEmpty())
    {
      return new CSSStyle(styleProps);
    }
    
    return null;
  }
  
  /**
   * Check if href is started with "javascript:launchForm".
   */
  public static Boolean isFormLink(String inlineStyle)
  {
    if (inlineStyle != null)
    {
      // The prefix match is case-sensitive, and the boolean result is autoboxed into the Boolean
      // return type; a null link gives false.
      if (inlineStyle.startsWith("javascript:launchForm"))
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Load a message and return its text, or the given default text
   * if no valid context is available.
   */
  public static String getTranslatedMessage(
    String       messageCode,
    String       applicationName,
    HttpServletRequest request,
    HttpServletResponse response, String str) throws IOException
  {

    // The caller's default text is returned unchanged when no valid context can be obtained.
    String messageString = str;
    WebAppsContext ctx = WebRequestUtil.validateContext(request, response);
    
    if (ctx != null)
    {
      // The finally block frees the context even if the message lookup throws. It runs only when a
      // context was obtained, since the null case never enters this block.
      try
      {
        ResourceStore store = ctx.getResourceStore();
        Message msg = new Message(messageCode, applicationName);
        // The message is resolved by code and application name against the context's resource
        // store.
        messageString = msg.getMessageText(store);
      }
      finally
      {
        ctx.freeWebAppsContext();
      }
    }

    return messageString;
  }
}
