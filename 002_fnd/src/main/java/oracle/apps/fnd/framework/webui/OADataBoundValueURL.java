/*
 * Produces the final URL string for a web bean's URL attribute, and stores replacement values for
 * it. getValue first tries a function-invocation URL from getInvokeFunctionURL. Failing that, it
 * takes an explicit URL or the bean attribute under the source key and expands it through OAUrl
 * against the current data object. It then marks pages that need the hidden iframe and, for
 * link-like beans, may wrap the result so it skips the warn-about-changes check. setValue writes
 * to the same source key that getValue reads whenever no explicit URL was given.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;

//-------------------------------------------------------------------------
//------- OADataBoundValue class used for a URL attribute --------------
//-------------------------------------------------------------------------
/**
 * returns the cooked URL by using the framework utility methods.  Then when somebody
 * expects a String URL back.
 *
 */
class OADataBoundValueURL extends OADataBoundValue
                          implements OAMutableBoundValue
{

  public final static String RCS_ID = "$Header: OADataBoundValueURL.java 120.2.12020000.3 2013/02/18 11:36:04 devuser1 ship $";
  public final static boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,
                                         "oracle.apps.fnd.framework.webui");

  // stores attribute key for source attribute
  private AttributeKey  mRawAttrKey;
  /**
   * Explicit URL from the String constructor. When non-empty it takes precedence over the bean
   * attribute in getValue, and setValue never changes it.
   */
  private String mUrl;
  /**
   * Hex digits in both cases, used to test whether a percent sign begins an escape sequence.
   */
  private static final String HEXDIG = "0123456789abcdefABCDEF";

  public OADataBoundValueURL(OAWebBeanData webBean)
  {
    // Without an explicit key the URL is read from the bean's URL_OBJECT attribute.
    this(webBean, URL_OBJECT);
  }

  public OADataBoundValueURL(OAWebBeanData webBean,
                             AttributeKey extraSource)
  {
    super(webBean);
    this.mRawAttrKey = extraSource;
  }

  public OADataBoundValueURL(OAWebBeanData webBean,
                             String url)
  {
    super(webBean);
    this.mUrl = url;
  }

  public Object getValue(RenderingContext context)
  {
    // The function URL is tried only with a context and when the source key is not the
    // RAW_SOURCE_KEY object (compared by reference). A non-null function URL is returned as-is and
    // bypasses every later step.
    if ((context != null) && (OAWebBeanConstants.RAW_SOURCE_KEY != mRawAttrKey))
    {
      String functionURL = getInvokeFunctionURL(context);
      if (functionURL != null)
        return functionURL;
    }

    String retVal = null;
    String rawUrl = ((mUrl != null) && !("".equals(mUrl))) ? mUrl :
                    (String)mOAWebBean.getAttributeValue(context, mRawAttrKey);

    if (rawUrl != null)
    {
      // Without a context the raw string is returned unprocessed; the iframe and
      // warn-about-changes steps below also require a context, so neither applies.
      if (context != null)
      {
        OAUrl url = new OAUrl(rawUrl);

        DataObject dataObject = context.getCurrentDataObject();


        // The overload taking the current data object is used whenever one exists.
        if (dataObject == null)
        {
          // No current data object, so build the URL from the context alone
          retVal = url.createURL(context, (OAWebBeanData)mOAWebBean);
        }
        else
        {
          retVal = url.createURL(dataObject,
                                 context, (OAWebBeanData)  mOAWebBean);
        }
      }
      else
        retVal = rawUrl;
    }
    
    // A URL that launches a form needs the hidden iframe on the page.
    if (retVal!= null)
    {
      // The page property is only ever set here, never cleared.
      if((retVal.indexOf("javascript:launchForm") != -1) && context != null)
      {
        context.setProperty("oracle.apps.fnd.framework", "addHiddenIFrame", Boolean.TRUE);
      }
    }

    // Only these beans are candidates for the warn-about-changes wrapping: images whose URL lacks
    // OA_MEDIA, links, message styled text, static styled text and buttons.
    if (context != null && (null != retVal) &&
        (((mOAWebBean instanceof OAImageBean) && 
         (retVal.indexOf("OA_MEDIA") < 0)) ||
          (mOAWebBean instanceof OALinkBean) ||
          (mOAWebBean instanceof OAMessageStyledTextBean) ||
          (mOAWebBean instanceof OAStaticStyledTextBean) ||
          (mOAWebBean instanceof OAButtonBean)))
        {
          OAPageContext pageContext = getOAPageContext(context);
          Object warnAboutChanges = pageContext.getTransactionValue("_warnAboutChanges");
          // indexOf("javascript") <= 0 holds when the word is absent or starts the URL, so
          // "javascript:go()" passes but "x?javascript" does not.
          if (("Y".equals(warnAboutChanges)) && (pageContext.getPageLayoutBean() != null) &&
                (retVal.indexOf("javascript")<=0) )
          {
            Boolean ignoreWarnAboutChanges = (Boolean)mOAWebBean.getAttributeValue(OAWebBeanConstants.WARN_ABOUT_CHANGES);
            // Wrapping happens only when the bean's WARN_ABOUT_CHANGES attribute is explicitly
            // FALSE (null skips it), the URL is not a breadcrumb, and this object is not a
            // fire-action subclass.
            if( !pageContext.isBreadCrumbUrl(retVal) &&
                 (ignoreWarnAboutChanges != null) && !ignoreWarnAboutChanges &&
                 !(this instanceof OADataBoundValueFireActionURL))
            {
              // only agent application 2 gets the javascript URL encoded
              boolean isTargetAgent = pageContext.getHttpAgent().getAgentApplication() == 2;
              
              // The script body is encoded only for that agent and only when
              // isAlreadyUrlEncodedOrEncodingNotNeeded reports false, so a body that is already
              // escaped is not escaped twice.
              if(isTargetAgent && retVal.startsWith("javascript:"))
              {
                // encode the return url
                if(!isAlreadyUrlEncodedOrEncodingNotNeeded(pageContext, retVal))
                {
                  String urlWithOutJavascript = retVal.substring("javascript:".length());
                  retVal = "javascript:" + OAUrl.encodeURIInJavascript(pageContext, urlWithOutJavascript);
                }
              }
              
              // Every URL that reaches this point goes through getIgnoreWarnAboutChangesUrl,
              // whether or not it was encoded above.
              retVal = OAUrl.getIgnoreWarnAboutChangesUrl(pageContext, retVal);
            }
          }
        }

    return retVal;
  }

  /**
   * Guesses whether a javascript URL body is already escaped or needs no escaping. Null or empty
   * input returns true. Only the first '%' is examined: "a%2Fb" returns true because 2 and F are
   * hex digits, while "50%off" falls through to the byte scan. With no '%', a string containing
   * '+' and no space, such as "a+b", returns true. Otherwise the string is encoded in the page's
   * encoding, and the result is true only if every unsigned byte is in OAUrl's set of characters
   * that need no encoding.
   */
  private boolean isAlreadyUrlEncodedOrEncodingNotNeeded(OAPageContext pageContext, String javaScriptURL)
  {
    if(javaScriptURL == null || "".equals(javaScriptURL)){
      return true;
    }
    else{
      int index = javaScriptURL.indexOf("%");
      if(index >= 0){
        if(index + 2 < javaScriptURL.length() &&
           !(HEXDIG.indexOf(javaScriptURL.charAt(index+1)) < 0 || HEXDIG.indexOf(javaScriptURL.charAt(index+2)) < 0)){
          return true;
        }
      } else if(javaScriptURL.indexOf(" ") < 0 && javaScriptURL.indexOf("+") >= 0){
        return true;
      }
       
      boolean noEncodingNeeded = true;
      byte urlBytes[] = null;
      try
      {
        urlBytes = javaScriptURL.getBytes(OAUrl.getEncoding(pageContext));
      }
      catch(Exception e)
      {
        
        // An encoding failure surfaces as an OAException rather than as a false result.
        throw OAException.wrapperException(e);
      }
      for(int i = 0; i < urlBytes.length && noEncodingNeeded; i++)
        noEncodingNeeded = OAUrl.getDontNeedEncodingCharacters().get(OACommonUtils.unsignedByteToInt(urlBytes[i]));

      return noEncodingNeeded;
    }
  }
  

  public void setValue(RenderingContext context,
                       Object value)
  {
    // Null clears the source attribute; Strings and BoundValues are stored unchanged under
    // mRawAttrKey; any other type raises FND_URL_SHOULD_BE_STRING.
    if (value == null)
    {
      mOAWebBean.setAttributeValue(mRawAttrKey, null);
    }
    else if ((value instanceof String) || (value instanceof BoundValue))
    {
      mOAWebBean.setAttributeValue(mRawAttrKey, value);
    }
    else
    {
      // unexpected value to set
      throw new OAException("FND", "FND_URL_SHOULD_BE_STRING");
    }
  }
  /**
   * Builds the invoke function url on demand, or returns null if no function is set.
   */
  protected String getInvokeFunctionURL(RenderingContext context)
  {
    String functionName = (String)mOAWebBean.getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
    String retVal = null;
    // A missing or empty INVOKE_FUNCTION_NAME_ATTR yields null, which makes getValue fall back to
    // the ordinary URL.
    if ((functionName != null) && !("".equals(functionName)))
    {
      OAPageContextImpl pageContext =
              (OAPageContextImpl)getOAPageContext(context);
      String funcParams = (String)mOAWebBean.getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);

      // Non-empty parameters are first expanded through OAUrl, using the current data object when
      // there is one, before they are appended.
      if ((funcParams != null) && !("".equals(funcParams)))
      {
        OAUrl url = new OAUrl(funcParams);
        DataObject dataObject = context.getCurrentDataObject();
        if (dataObject == null)
        {
          // No current data object, so build the URL from the page context alone
          funcParams = url.createURL(pageContext, (OAWebBeanData)mOAWebBean);
        }
        else
        {
          funcParams = url.createURL(dataObject, pageContext, (OAWebBeanData)mOAWebBean);
        }
      }

      int paramLength = 0;
      // Whitespace-only parameters count as none, so no trailing '&' is appended. The 15 is only
      // the buffer's initial capacity.
      if ((funcParams != null) && !funcParams.trim().equals(""))
        paramLength = funcParams.length();

      StringBuffer rawURLStrBuff =
              new StringBuffer(15 + paramLength);

      // make the raw URL.
      rawURLStrBuff.append(pageContext.getApplicationJSP()).append('?');

      rawURLStrBuff.append("OAFunc");
      rawURLStrBuff.append('=');
      rawURLStrBuff.append(functionName);
      if (paramLength > 0)
        rawURLStrBuff.append('&').append(funcParams);

      // Example: application JSP path P, function MYFUNC and parameters a=1 give
      // P?OAFunc=MYFUNC&a=1, which OAUrl.createURL then processes with the page context.
      retVal =
              new OAUrl(rawURLStrBuff.toString()).createURL(pageContext);
    }
    return retVal;
  }

}
