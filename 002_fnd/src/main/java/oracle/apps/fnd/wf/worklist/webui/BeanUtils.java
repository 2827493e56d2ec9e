/*
 * Builds a framework web bean from a link URL. createWebBean splits the link's query string into
 * name=value pairs, copies ordinary pairs onto the page context as parameters, and uses the
 * framework pairs listed in mFwkParams to choose what to build. A region code wins over a page,
 * and a page over a region. A function name given alone is resolved through function security to
 * its web HTML call, and that call's query string is then parsed the same way. getBeanUtils hands
 * out a shared instance.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

/**
 * Provides functions related to UIX Beans/Regions.
 */

public class BeanUtils
{
  public static final String  RCS_ID =
  "$Header: BeanUtils.java 120.0.12020000.2 2014/07/25 13:20:48 devuser2 ship $";
  public static final boolean  RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private static BeanUtils mBeanUtils = null;
  /**
   * Names the framework query parameters: TRUE marks the ones that select what bean to build,
   * FALSE marks ones that are recognised but ignored, and both kinds are kept off the page
   * context.
   */
  private static Hashtable mFwkParams = new Hashtable(14);

  static
  {
    mFwkParams.put("akRegionCode", Boolean.TRUE);
    mFwkParams.put("akRegionApplicationId", Boolean.TRUE);
    mFwkParams.put("page", Boolean.TRUE);
    mFwkParams.put("region", Boolean.TRUE);
    mFwkParams.put("OAFunc", Boolean.TRUE);
    mFwkParams.put("retainAM", Boolean.FALSE);
    mFwkParams.put("addBreadCrumb", Boolean.FALSE);
    mFwkParams.put("transactionid", Boolean.FALSE);
    mFwkParams.put("sessionid", Boolean.FALSE);
    mFwkParams.put("dbc", Boolean.FALSE);
    mFwkParams.put("menu", Boolean.FALSE);
    mFwkParams.put("longTip",Boolean.FALSE);
    mFwkParams.put("funcApplId",Boolean.FALSE);
    mFwkParams.put("responsibilityId",Boolean.FALSE);
    mFwkParams.put("securityGroupId",Boolean.FALSE);
  }

  protected BeanUtils()
  {
  }

  public static BeanUtils getBeanUtils()
  {
    // Created lazily on the first call; later calls return the same instance.
    if(mBeanUtils == null)
    {
      mBeanUtils = new BeanUtils();
    }
    return mBeanUtils;
  }

  /**
   * Creates a web bean from the framework parameters in the query string
   * of the given link; other parameters are put on the page context.
   */

  public OAWebBean createWebBean(OAPageContext pageContext, String viewLink) throws NotificationUIException
  {
    String regionCode = null;
    String regionApplicationId = null;
    String pageName = null;
    String region = null;
    String func = null;

    // Only the part after the last question mark is parsed; a link without one yields null, and
    // with no parameters found the method returns null.
    String queryString = getQueryString(viewLink);
    if(!isNullOrEmpty(queryString))
    {
      StringTokenizer stTokens = new StringTokenizer(queryString, "&");
      while(stTokens.hasMoreTokens())
      {
        String lparam = stTokens.nextToken();
        if(!isNullOrEmpty(lparam))
        {
          // The name ends at the first equals sign, so a=b=c gives name a and value b=c; tokens
          // without an equals sign, or with a blank value, are skipped.
          int i = lparam.indexOf("=");
          if(i >= 0)
          {
            String name = lparam.substring(0, i);
            String value = lparam.substring(i + 1);
            if(!isNullOrEmpty(value))
            {
              if(!isFwkInternalParam(name))
              {
                pageContext.putParameter(name, value);
              }
              else
              {
                if(isFwkRegionParam(name))
                {
                  if("page".equals(name))
                  {
                    // Whichever of page or region appears first is kept and any later page or
                    // region is ignored, so page=/A followed by region=/B keeps only /A.
                    if(pageName == null && region == null)
                    {
                      pageName = value;
                    }
                  }
                  else if("region".equals(name))
                  {
                    if(pageName == null && region == null)
                    {
                      region = value;
                    }
                  }
                  // these params indicate region import info
                  else if("akRegionCode".equals(name))
                  {
                    regionCode = value;
                  }
                  else if("akRegionApplicationId".equals(name))
                  {
                    regionApplicationId = value;
                  }
                  else if("OAFunc".equals(name))
                  {
                    func = value;
                  }
                }
              }
            }
          }
        }
      }
    }

    // Create web bean
    OAWebBean bean = null;
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    // A region code takes precedence even when a page or region was also given; before each of the
    // three direct builds the function name is saved as the OAFunc parameter if it is not blank.
    if(regionCode != null)
    {
      int regionAppId;
      try
      {
        regionAppId = Integer.parseInt(regionApplicationId);
      }
      catch(Throwable ex)
      {
        // missing or invalid application id
        regionAppId = -1;
      }
      saveOAFunc(pageContext, func);
      bean = factory.createWebBean(pageContext, regionCode, regionAppId);
    }
    else if(pageName != null)
    {
      // Provide meaningful default for fmwk based pages
      saveOAFunc(pageContext, func);
      bean = factory.createWebBean(pageContext, pageName, null, true);

    }
    else if(region != null)
    {
      // Provide meaningful default for fmwk based regions
      saveOAFunc(pageContext, func);
      bean = factory.createWebBean(pageContext, region, null, true);
    }
    else if(func != null)
    {
      // Build the bean from the web HTML call of the function
      bean = createWebBean(pageContext, getFunctionWebHtmlCall(pageContext, func));
    }

    return bean;
  }

  public String getFunctionWebHtmlCall(OAPageContext pageContext, String function) throws NotificationUIException
  {
    // Function lookup needs the applications context held by the root module's transaction; an
    // unknown function name raises NotificationUIException with the message name
    // WF_INVALID_FWK_REG_INFO.
    WebAppsContext wctxt = (WebAppsContext)((OADBTransactionImpl)(pageContext.getRootApplicationModule().getOADBTransaction())).getAppsContext();
  
      FunctionSecurity fS = new FunctionSecurity(wctxt);
      Function f = fS.getFunction(function);
      if(f == null)
      {
        throw new NotificationUIException("WF_INVALID_FWK_REG_INFO");
      }
      return f.getWebHTMLCall();
    
  }

  private void saveOAFunc(OAPageContext pageContext, String func)
  {
    if(!isNullOrEmpty(func))
    {
      pageContext.putParameter("OAFunc", func);
    }
  }

  private String getQueryString(String url)
  {
    int indx = -1;
    String query = null;
    if(!isNullOrEmpty(url))
    {
      String originalUrl = "" + url;
      // For example, OA.jsp?page=/x/MyPG&foo=1 gives page=/x/MyPG&foo=1, while a blank URL, a null
      // one, or one without a question mark gives null.
      indx = originalUrl.lastIndexOf('?');
      if(indx != -1)
      {
        query = originalUrl.substring(indx + 1);
      }
    }
    return query;
  }

  private boolean isFwkInternalParam(String sParamName)
  {
    return(!isNullOrEmpty(sParamName) && mFwkParams.get(sParamName) != null);
  }

  private boolean isFwkRegionParam(String sParamName)
  {
    // The identity test against Boolean.TRUE holds because the table stores only the Boolean.TRUE
    // and Boolean.FALSE constants; a name not in the table gives null and so fails both checks.
    return(!isNullOrEmpty(sParamName) && mFwkParams.get(sParamName) == Boolean.TRUE);
  }

  private boolean isNullOrEmpty(String value)
  {
    // Whitespace-only strings count as empty here.
    return(value == null || ("".equals(value.trim())));
  }
}
