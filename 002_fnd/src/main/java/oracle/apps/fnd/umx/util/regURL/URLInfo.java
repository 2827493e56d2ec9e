/*
 * Describes a link target for the user registration pages in one of two forms: a function name to
 * be resolved through function security, or an absolute URL. Either form can carry an optional map
 * of request parameters and a display name. The static factories check the required field and call
 * the private constructor. For function entries, initializeURL must run before getURL: it turns
 * the function and its parameters into a run-function URL stored as the absolute value. getURL
 * then builds the final string once and caches it.
 */
package oracle.apps.fnd.umx.util.regURL;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.SecurityGroup;

/**
 * Holds the fullURL value, and other display values used by a URL component
 * on the user registration framework targeted for self-registration.
 * It can hold a function, the components of the URL for a function, or
 * any absolute URL value.
 * This is a special class created for the User Registration pages.
 */
public class URLInfo {
  public static final String RCS_ID = "$Header: URLInfo.java 120.3.12020000.2 2012/07/19 13:03:59 builder ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.util");

  private String pageDisplayName = null;
  private String functionName = null;
  /**
   * Request parameters as name/value pairs, which getStringFromParams renders as name=value joined
   * by '&'. Null or empty means there are none.
   */
  private HashMap params = null;
  private String absoluteValue = null;
  private boolean isOAFunction;
  /**
   * Cache for getURL. Once set it is returned as is, so later setter calls do not change what
   * getURL gives.
   */
  private String url = null;


  /**
   * When creating a function, pass in a valid function name and any
   * associated params.
   */
  private URLInfo(String functionName,  String absoluteURL, 
                  HashMap params, boolean isOAFunction, 
                  String pageDisplayName) {
    this.isOAFunction = isOAFunction;
    this.params = params;
    
    // set UI display names first
    if (pageDisplayName != null && !pageDisplayName.equals("")) {
      this.pageDisplayName = pageDisplayName;
    }

    // Only the field that matches the kind is checked and stored; the other stays null. A function
    // entry therefore has no absolute value until initializeURL fills it.
    if (isOAFunction) {
      if (functionName == null) {
        MessageToken[] tokenizedMessage = 
          { new MessageToken("PARAM", "functionName") };
        throw new OAException("FND", "UMX_COMMON_MISS_PARAM_MSG", 
                              tokenizedMessage);
      }
      this.functionName = functionName;
    } else {
      if (absoluteURL == null) {
        MessageToken[] tokenizedMessage = 
          { new MessageToken("PARAM", "absoluteURL") };
        throw new OAException("FND", "UMX_COMMON_MISS_PARAM_MSG", 
                              tokenizedMessage);
      }
      this.absoluteValue = absoluteURL;
    }
  }
  
  /**
   * Create a function with the following parameters.  
   */
  public static URLInfo createFunctionURLInfo(String functionName, 
                                              HashMap params, 
                                              String pageDisplayName) {
    // A null name fails with UMX_COMMON_MISS_PARAM_MSG carrying PARAM=functionName. Params and
    // display name may be null.
    if (functionName == null) {
      MessageToken[] tokenizedMessage = 
        { new MessageToken("PARAM", "functionName") };
      throw new OAException("FND", "UMX_COMMON_MISS_PARAM_MSG", 
                            tokenizedMessage);
    }    
  
    return new URLInfo(functionName, null, params, true, pageDisplayName);
  }

  
  /**
   * Create a URL value using an ABSOLUTE reference to a link.
   */
  public static URLInfo createAbsoluteURLInfo(String absoluteURLName, 
                                              HashMap params, 
                                              String pageDisplayName) {
    // The error token here is absoluteURLName, whereas the constructor's own check would report
    // absoluteURL.
    if (absoluteURLName == null) {
      MessageToken[] tokenizedMessage = 
        { new MessageToken("PARAM", "absoluteURLName") };
      throw new OAException("FND", "UMX_COMMON_MISS_PARAM_MSG", 
                            tokenizedMessage);
    }
  
    return new URLInfo(null, absoluteURLName, params, false, pageDisplayName);
  }

 
  /**
   * Gets the function name.    Null if it is an .jsp or absolute link.
   */
  public String getFunctionName() {
    return functionName;
  }

  /**
   * Gets the value if this is a function or not.
   */
  public boolean getIsOAFunction() { 
    return isOAFunction;
  }

  /**
   * Gets the absolute string name of the destination link
   */
  public String getAbsoluteValue() {
    return absoluteValue;
  }

  /**
   * Gets the <name,value> properties to satisfy the function's required
   * parameters.
   */
  public HashMap getParams() {
    return params;
  }
  
  /**
   * Sets the function name.
   */
  public void setFunctionName(String functionName) {
    this.functionName = functionName;
  }

  /**
   * Sets whether this is a function or not.
   */
  public void setIsOAFunction(boolean isFunction) {
    // Changing the kind does not move data between functionName and absoluteValue. getURL reads
    // only absoluteValue and params.
    this.isOAFunction = isFunction;
  }

  /**
   * Sets the absolute string name of the destination link.
   */
  public void setAbsoluteValue(String absoluteValue) {
    this.absoluteValue = absoluteValue;
  }

  /**
   * Sets the <name,value> properties
   */
  public void setParams(HashMap params) {
    this.params = params;
  }

  /**
   * Sets the page display name
   */
  public void setPageDisplayName(String pageDisplayName) {
    this.pageDisplayName = pageDisplayName;
  }

  /**
   * Gets the page display name
   */
  public String getPageDisplayName() {
    return pageDisplayName;
  }

  /* --------------------- NON-INTERFACE METHODS --------------------------*/
  /**
   * Gets the fullURLValue.  It may not be initialized yet.
   */
   public String getURL() {
    // The first call fixes the result. For a function entry, call initializeURL beforehand,
    // because until then absoluteValue is still null.
    if (url != null) {
      return url;
    }

    // Compute the URL value
    String fullURL = getAbsoluteValue();
    // Pairs are concatenated straight onto the absolute value, so any separator must already end
    // that value; for example, 'page.jsp?' with {a=1} gives 'page.jsp?a=1'.
    if (getParams() != null && getParams().size() > 0) {
      fullURL += getStringFromParams(getParams());
    }
    
    url = fullURL;
    return url;
   }

  /**
   * Initialize URL String based on the function ID and Params passed in.
   */
  public void initializeURL(OAPageContext pageContext) {
    if (getIsOAFunction()) {
      // need to convert Function to a URL value, replace function with a 
      // computed getFullFuncURL
      FunctionSecurity funcSecurity = pageContext.getFunctionSecurity();

      // The function is looked up before the name is cleared, because setFunctionName(null)
      // follows at once and getFunctionName would then return null.
      Function theFunction = funcSecurity.getFunction(getFunctionName());
      setFunctionName(null);  // remove function name,set to no function

      // The session's current security group is used. When there is none, group id 0 is requested
      // explicitly, so getRunFunctionURL is handed a group either way.
      SecurityGroup secGroup = funcSecurity.getSecurityGroup();
      if (secGroup == null) {
        // if no security group is present, set this explicitly to zero
        secGroup = funcSecurity.getSecurityGroup(0L);
      }
    
      // Parameters go into the run-function URL here; getStringFromParams returns null when there
      // are none.
      String destination = 
        funcSecurity.getRunFunctionURL(theFunction, null, secGroup, 
                                       getStringFromParams(getParams()));

      setAbsoluteValue(destination);
      // Flipping the flag makes a second call do nothing. Clearing params stops getURL from
      // appending the same pairs again onto a URL that already carries them.
      isOAFunction = false;
      setParams(null); // set so no extra appending occurs
    }
  }

  /**
   * Returns a String representation where each map entry is placed
   * in name=value format, delimited by a "&".
   */
  private String getStringFromParams(HashMap paramTable) {
    // A null map and an empty map both give null rather than an empty string, which is why getURL
    // checks size before appending.
    if (paramTable == null) {
      return null;
    } else {
      Iterator keys = paramTable.keySet().iterator();

      if (!keys.hasNext())
        return null;

      // Flag that turns 1 after the first pair, so '&' goes before every later pair; for example,
      // {a=1, b=2} gives 'a=1&b=2'. Order follows the map's iteration, not insertion.
      int  isFirst = 0;
      Object  nextElement = null;
      Object  value = null;

      StringBuffer  newString = new StringBuffer();

      while (keys.hasNext()) {
        // Delimit each section except the first.
        if (isFirst != 0) {
          newString.append("&");
        }

        nextElement = keys.next();
        // Keys and values are written in their string form without any encoding, so a null value
        // appears as 'null'.
        value       = paramTable.get(nextElement);

        // Append "name=value" to the string.
        newString.append(nextElement).append("=").append(value);
        isFirst = 1;
      }
      return newString.toString();
    }
  }


}
