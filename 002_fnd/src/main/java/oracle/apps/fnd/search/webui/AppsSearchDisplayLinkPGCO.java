package oracle.apps.fnd.search.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Page controller for the display link: it checks the target function against the searchable
 * object, tests the user's access and then redirects to the run-function URL built from the
 * request parameters.
 */
public class AppsSearchDisplayLinkPGCO extends OAControllerImpl
{
  public static final String RCS_ID=
  "$Header: AppsSearchDisplayLinkPGCO.java 120.11 2011/03/02 07:29:48 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "%packagename%" );

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    //handle the parameters required for this function if any
    String targetFunction = pageContext.getParameter("TargetFunc");
    // The casts assume the root module's transaction is an OADBTransactionImpl whose apps context
    // is a WebAppsContext; any other type fails with a ClassCastException.
    WebAppsContext webAppsContext =
                                  (WebAppsContext)((OADBTransactionImpl)
                                   (pageContext.getRootApplicationModule().
                                        getOADBTransaction())).getAppsContext();

    String srchObj = pageContext.getParameter("SearchableObj");
    SearchContext searchContext = new SearchContextImpl(webAppsContext);

    // validate the searchable object against the target function
    if(srchObj!=null && !"".equals(srchObj))
    {
      //validation for srch obj
      try
      {
        // The check runs only when SearchableObj is non-empty. It fails when the object is
        // unknown, TargetFunc is missing, or TargetFunc differs from the object's UI function.
        MetaDataManager.initialize(searchContext);
        SearchableObject searchableObject = MetaDataManager.getSearchableObject(searchContext, srchObj);
        if(searchableObject==null || targetFunction==null ||!targetFunction.equals(searchableObject.getUIFunction()))
        {
          throw new OAException("Invalid Target Function or Searchable Object specified");
        }
      }
      catch(Exception e)
      {
        // This catch also takes the OAException thrown just above, so every failure here reaches
        // the user as "Access Denied. " followed by the first message.
        throw new OAException("Access Denied. "+e.getMessage());
      }

    }
    FunctionSecurity fSecurity = pageContext.getFunctionSecurity();
    Function function = fSecurity.getFunction(targetFunction);

    //check the profile FND_SEARCH_RETAIN_CTX to see if we should retain the context
    Profiles profiles = new Profiles(webAppsContext);
    // Any value other than "Y", including an unset profile, resets the session context before the
    // redirect.
    if(!"Y".equals(profiles.getProfile("FND_SEARCH_RETAIN_CTX")))
    {
      //reset the session context
      webAppsContext.updateSessionContext(-1,-1,0);
    }
    //test if the user has access to the function..
    if (fSecurity.testFunctionForUserResps(function, fSecurity.getUser(), null))
    {
      String tfParams = null;
      String paramSep ="&";
      // Form functions get their parameters from targetFormParam, decoded because
      // genAppsSearchDisplayLink sends them encoded as one value. They are joined with spaces
      // instead of "&".
      if("FORM".equals(function.getType()))
      {
        paramSep =" ";
        tfParams = pageContext.getParameter("targetFormParam");
        if(tfParams != null)
        {
        tfParams = OAUrl.decode(pageContext,tfParams);
        }
      }
      else
      {
        // These framework and routing parameters are stripped so that only the caller's own
        // parameters are passed on to the target function.
        String paramDeny[] = {"OAFunc","TargetFunc", "page", "oas", "oapc", "transactionid","_rc", "_ri","SearchableObj"};

        String pageURL = OAUrl.removeParamFromUrlString(pageContext.getCurrentUrlForRedirect(), paramDeny);

        // If there is no "?", indexOf gives -1 and substring(0) keeps the whole string. For
        // example, "OA.jsp?a=1&b=2" gives "a=1&b=2".
        tfParams = pageURL.substring(pageURL.indexOf("?")+1);
      }
      if(tfParams == null)
      {
        tfParams="";
      }

      //get the function parameters and append it to the url string.
      String params[] = SearchUtil.split(tfParams, "&");

      StringBuffer paramStr = new StringBuffer();

      if(params!=null)
      {
        for(int i=0;i<params.length;i++)
        {
          //split again by = and encrypt the marked values before appending.
          String tmp[] = SearchUtil.split(params[i], "=");
          // The separator goes before every parameter except the first. For a form, "a=1&b=2"
          // becomes "a=1 b=2".
          if(paramStr.length()>0)
          {
            paramStr.append(paramSep);
          }
          // A name starting with "{!!" marks a value to encrypt. The marker moves from the name to
          // the value, so "{!!Id=42" becomes "Id={!!" plus the encrypted 42 plus "}".
          if(tmp[0].startsWith("{!!"))
          {
            tmp[1]=searchContext.encrypt(tmp[1]);
            paramStr.append(tmp[0].substring(3)+"={!!"+tmp[1]+"}");
          }
          else
          {
            paramStr.append(tmp[0]+"="+tmp[1]);
          }
        }
      }

      //now call the getRunFunctionURL
      String runFuncUrl = fSecurity.getRunFunctionURL(function, null,
                                                      fSecurity.getSecurityGroup(),
                                                      paramStr.toString());
      //keep only the part starting at RF.jsp
      runFuncUrl = runFuncUrl.substring(runFuncUrl.indexOf("RF.jsp"));

      try
      {
        pageContext.sendRedirect(runFuncUrl);
      }
      catch(IOException ioe)
      {
        throw new OAException("Error Occurred while doing sendredirect. "+ioe.getMessage());
      }

      // Returning after the redirect means the exception below is reached only when the user lacks
      // access to the function.
      return;
    }
    throw new OAException("Access to Page Denied");
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
