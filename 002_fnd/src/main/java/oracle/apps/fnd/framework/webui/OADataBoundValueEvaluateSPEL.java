package oracle.apps.fnd.framework.webui;

import java.lang.reflect.Method;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;

/*
 * A data bound value implementation class that looks up
 * an attribute in the source given at construction.
*/
public class OADataBoundValueEvaluateSPEL extends OADataBoundValue 
{
  /**
   * Built this way, mAttr stays null, so getValue always returns null.
   */
  public OADataBoundValueEvaluateSPEL(OAWebBean webBean) 
  {
    super(webBean);
  }

  public OADataBoundValueEvaluateSPEL(OAWebBean webBean,String src, String attr) 
  {
    super(webBean);
    mSource = src;
    mAttr = attr;
  }

  /*
   * Implementation to get Value from pageContext.
   *
   * Strategy - from the RenderingContext, get the
   * pageContext. Use pageContext to lookup the attribute
   * in the source, which is one of:
   *   - request
   *   - session
   *   - sessionDirect
   *   - Transaction
   *   - Profile
   *   - Message Dictionary
   *   - pageContext getter, boolean, text or a class name
   */
  public Object getValue(RenderingContext rc)
  {
    // First thing to do is get the pageContext from the RenderingContext
    if (rc == null)
      return null;

    // A null attribute name gives null for every source.
    if (mAttr == null)
      return null;

    // Now get the OAPageContext adapter from the RenderingContext
    OAPageContext oapagecontext = OARenderingContext.getOAPageContext(rc);
    if (oapagecontext == null)
      return null;

    return findValueFromSource(oapagecontext,mSource,mAttr);
  }

  /**
   * Real workhorse for determining the value
   */
  private Object findValueFromSource(OAPageContext pageContext,
                                     String source, 
                                     String attrName) 
  {
    // Source names are case-sensitive: "sessiondirect" is all lower case, "pageContext" is mixed
    // case. A null source falls to the class-name branch and yields null.
    Object returnObj = null;

    // Find out the source and lookup the attribute name
    if ("request".equals(source))
    {
      // Parameter is regular 
      returnObj = pageContext.getParameter(attrName);
    } 
    else if ("session".equals(source))
    {
      returnObj = pageContext.getSessionValue(attrName);
    } 
    else if ("sessiondirect".equals(source)) 
    {
      returnObj = pageContext.getSessionValueDirect(attrName);
    } 
    else if ("txn".equals(source)) 
    {
      returnObj = pageContext.getTransactionValue(attrName);
    } 
    else if ("txntrans".equals(source)) 
    {
      returnObj = pageContext.getTransactionTransientValue(attrName);
    } 
    else if ("profile".equals(source)) 
    {
      returnObj = pageContext.getProfile(attrName);
    } 
    else if ("message".equals(source)) 
    {
      // Attribute is of the form appName.msgName
      int dotAt = attrName.indexOf(".");
      // "FND.MY_MSG" splits at the first dot into application "FND" and message "MY_MSG". A name
      // without a dot makes substring(0, -1) throw, and that is not caught here.
      returnObj = pageContext.getMessage(attrName.substring(0,dotAt), attrName.substring(dotAt+1), null);
    } 
   else if ("pageContext".equals(source)) 
    {
      Class thisClass = pageContext.getClass();
      try
      {
        // Only a public no-argument method on the page context's runtime class can be named. Any
        // lookup or invocation failure gives null.
        Method thisMeth = thisClass.getMethod(attrName, null);
        returnObj = thisMeth.invoke(pageContext, null);
      }
      catch (Exception exc)
      {
        //For now, just nullify Exc, and set to null
        returnObj = null;
      }
    } 
    else if("boolean".equals(source))
    {
      // "true" in any case gives TRUE; any other text gives FALSE.
      returnObj = new Boolean(attrName);
    }
    else if("text".equals(source))
    {
      returnObj = attrName;
    } 
    else
    {
      // Else try classname
      try
      {
        // Any other source is taken as a class name. A new instance is created on every call, so
        // the class needs an accessible no-argument constructor.
        String className = source;
        Class  simpleClass = Class.forName(className);
        Method simpleGetter = simpleClass.getMethod(attrName, null);

        returnObj = simpleGetter.invoke(simpleClass.newInstance(), null);
      } 
      catch(Exception e)
      {
        // A missing class, method or constructor, or a failing getter, all give null.
        returnObj = null;
      }
    }    

    return returnObj;
  }

  private String mSource;
  private String mAttr;

  // Register the version of this source
  public static final String RCS_ID =
    "$Header: OADataBoundValueEvaluateSPEL.java 120.3.12020000.5 2019/01/31 17:37:52 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui" );
}
