/*
 * Runs the quick-search region in two phases. On render it loads the group list, fills the group
 * and text fields from request parameters, and stores the hide-list, group, object and result-only
 * flags in the application module so they are still there when the form is submitted. On submit,
 * triggered by the Go button, Enter in the text field or a results-display change event, it reads
 * those flags back and takes the group from the request, or from the module when the list was
 * hidden. It then redirects to the results page, passing every value in the URL. If anything fails
 * during render, the input controls are hidden and the error text is shown instead.
 */
package oracle.apps.fnd.search.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OABoundValueEnterOnKeyPress;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class AppsSearchRGCO extends OAControllerImpl
{
  public static final String RCS_ID=
  "$Header: AppsSearchRGCO.java 120.19.12020000.2 2019/03/25 15:08:48 rroe ship $";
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAMessageChoiceBean searchableGroup = (OAMessageChoiceBean)webBean.
                                    findIndexedChildRecursive("AppsSearchableGroup");
    OAMessageTextInputBean searchText = (OAMessageTextInputBean)webBean.
                                    findIndexedChildRecursive("AppsSearchText");
    OAWebBean goButton = webBean.findIndexedChildRecursive("AppsSearchGO");
    OAStaticStyledTextBean errorText = (OAStaticStyledTextBean)webBean.
                                    findIndexedChildRecursive("AppsSearchError");
    OAMessageChoiceBean  searchResultsUI=(OAMessageChoiceBean)webBean.
                                    findIndexedChildRecursive("AppsSearchResultsUI");

    OASpacerBean spacerBean = (OASpacerBean)webBean.findIndexedChildRecursive("Spacer1");
    try
    {
    // The group list must be initialised before the binding params are read from
    // AppsSearchGroupsVO1. Any exception from here on reaches the catch, which swaps the inputs
    // for the error text.
    am.invokeMethod("initAppsSearchGroupsVO");

      // Binding params are copied only when the choice bean has none yet, so the list binds to the
      // view object's own where-clause params.
      if(searchableGroup.getBindingParams()==null)
      {
          searchableGroup.setBindingParams(am.findViewObject("AppsSearchGroupsVO1").getWhereClauseParams());
      }

      String searchableGroupParam = pageContext.getParameter("SearchableGroup");
      String searchTextParam = pageContext.getParameter("SearchText");
      String sesHideList = pageContext.getParameter("SESHideList");
      String sesResultOnly = pageContext.getParameter("SESResultOnly");
      String renderSESUI = pageContext.getParameter("renderSESUI");

      //set value to null
      removeAMValue(am, "AppsSearchableGroup");
      // Clearing these first stops a request without SESHideList or SESResultOnly from reusing
      // values stored by an earlier render. AppsSearchableObj is not cleared here.
      removeAMValue(am, "SESHideList");
      removeAMValue(am, "SESResultOnly");

      if(!(searchableGroupParam==null || "".equals(searchableGroupParam)))
      {
        // processFormRequest sends the group URL-encoded, so it is decoded here before being
        // selected. The search text is only trimmed.
        searchableGroup.setValue(pageContext, OAUrl.decode(pageContext, searchableGroupParam));
      }

      if(!(searchTextParam==null || "".equals(searchTextParam)))
      {
        searchText.setValue(pageContext, searchTextParam.trim());
      }

      if(renderSESUI!=null&&"Y".equals(renderSESUI))
      {
        // The submit redirect sends renderSESUI=Y only when ADVANCED was chosen, so this restores
        // ADVANCED in the results-display choice.
        searchResultsUI.setValue(pageContext,"ADVANCED");
      }

      //if we need to hide the list
      if("Y".equals(sesHideList))
      {
        // With the list hidden, the text field takes the list's label as its prompt. The raw group
        // parameter is stored in the module because processFormRequest falls back to it when the
        // request carries no AppsSearchableGroup.
        searchableGroup.setRendered(false);
        OAMessageTextInputBean.setPrompt(searchText, searchableGroup.getLabel());

        //set the hidelist and the groupid in the AM
        setAMValue(am, "AppsSearchableGroup", searchableGroupParam);
        setAMValue(am, "SESHideList", sesHideList);

        //this is required when we show the obj param.
        String searchableObj = pageContext.getParameter("SearchableObj");
        if(!(searchableObj==null || "".equals(searchableObj)))
        {
          // The object is stored only when the list is hidden and the parameter is non-empty.
          // Nothing in this class reads it back.
          setAMValue(am, "AppsSearchableObj", searchableObj);

        }
      }

      //keep the result only flag in the AM
      if("Y".equals(sesResultOnly))
      {
        setAMValue(am, "SESResultOnly", sesResultOnly);
      }

      // Turning off the picklist cache makes the group choices come from the freshly initialised
      // view object on every render.
      searchableGroup.setPickListCacheEnabled(false);


      //submit the form when enter is pressed in the search text
      Hashtable parameters = new Hashtable();
      // Pressing Enter submits DefaultFormName with AppsSearchTextEnterKey=HIT, which
      // processFormRequest treats the same as the Go button.
      parameters.put("AppsSearchTextEnterKey", "HIT");
      searchText.setAttributeValue(OAWebBeanConstants.ON_KEY_PRESS_ATTR,
                                   new OABoundValueEnterOnKeyPress("DefaultFormName", parameters, false, false));

      errorText.setRendered(false);
    }
    catch(Exception ce)
    {
      // Every input control and the spacer are hidden, so the region shows only the exception
      // message.
      searchableGroup.setRendered(false);
      searchText.setRendered(false);
      goButton.setRendered(false);
      searchResultsUI.setRendered(false);
       spacerBean.setRendered(false);
      errorText.setRendered(true);
      errorText.setText(pageContext, ce.getMessage());
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "***APPSSEARCH REGION ERROR HAS OCCURED :"+ce.getMessage(), OAFwkConstants.STATEMENT);
    }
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Any one of three triggers starts the search. Other form events on the page pass through
    // untouched.
    if(pageContext.getParameter("AppsSearchGO")!=null || "HIT".equals(pageContext.getParameter("AppsSearchTextEnterKey")) || "changeResultsDisplay".equals(pageContext.getParameter("event")))
    {
      String searchableGroup = pageContext.getParameter("AppsSearchableGroup");

      String sesHideList = getAMValue(am, "SESHideList");
      // The stored hide-list flag decides the fallback. For example, with the list hidden and
      // group G stored, the request has no AppsSearchableGroup, so searchableGroup becomes G.
      if(searchableGroup==null && "Y".equals(sesHideList))
      {
        searchableGroup = getAMValue(am, "AppsSearchableGroup");
      }

      String searchText = pageContext.getParameter("AppsSearchText");
      OAMessageChoiceBean  searchResultsUI=(OAMessageChoiceBean)webBean.
                                    findChildRecursive("AppsSearchResultsUI");
      String renderSESUI = null;
      // When no results-display choice is found, renderSESUI stays null and the URL carries
      // renderSESUI=N.
      if(searchResultsUI!=null)
      {
        renderSESUI = searchResultsUI.getSelectionValue(pageContext);
      }
      String renderSESUIValue = "N";
      //display name will be used for default search ui
      String searchableGroupDispName = "All";

      // Only the ADVANCED UI needs a real display name. It comes from a non-empty
      // SearchableGroupDispName parameter, or else the module's getGroupDisplayName resolves it
      // from the group. Every other case sends All.
      if("ADVANCED".equals(renderSESUI))
      {
        renderSESUIValue = "Y";
        if(pageContext.getParameter("SearchableGroupDispName")!=null
        && !"".equals(pageContext.getParameter("SearchableGroupDispName")))
        {
          searchableGroupDispName = pageContext.getParameter("SearchableGroupDispName");
        }
        else
        {
          //resolve the display name from group..
          Serializable paramValue[] = {searchableGroup};
          searchableGroupDispName = (String)am.invokeMethod(
                                                      "getGroupDisplayName",
                                                      paramValue);
        }
      }
      // This flag is in the module only if the render saw SESResultOnly=Y, since the render clears
      // it first.
      String resultOnly = getAMValue(am, "SESResultOnly");

      //set the refresh search flag..
      SearchUIUtil.setRefreshSearchFlag(pageContext);

      //get the transaction value..
      String resultsFunction = (String)pageContext.getTransactionValue(SearchUIUtil.APPSSEARCH_RESULTS_FUNCTION);
      String resultsURL = (String)pageContext.getTransactionValue(SearchUIUtil.APPSSEARCH_RESULTS_URL);
      try
      {
        StringBuffer urlString = new StringBuffer();
        // A stored results URL takes priority over the results function. With neither set, the
        // base is OA.jsp?OAFunc=APPSSEARCH_DEFAULT_RESULTS.
        if (resultsFunction==null)
           resultsFunction="APPSSEARCH_DEFAULT_RESULTS";

        if (resultsURL==null || "".equals(resultsURL))
        {
          urlString.append("OA.jsp?OAFunc="+resultsFunction);
        }
        else
        {
          urlString.append(resultsURL);
        }
        // Every later value is joined with &, so any stored results URL must already contain a
        // query string. For example, group G and text abc on the default base give
        // OA.jsp?OAFunc=APPSSEARCH_DEFAULT_RESULTS&SearchableGroup=G&SearchText=abc followed by
        // the fixed flags.
        if(searchableGroup!=null)
          urlString.append("&SearchableGroup="+OAUrl.encode(pageContext, searchableGroup));
        if(searchText!=null)
          urlString.append("&SearchText="+OAUrl.encode(pageContext, searchText));

        // Null values are left out, but empty strings are still appended. The only exception is
        // resultOnly, which is skipped when empty.
        if(sesHideList!=null)
          urlString.append("&SESHideList="+OAUrl.encode(pageContext, sesHideList));

        if(resultOnly!=null&&!"".equals(resultOnly))
          urlString.append("&SESResultOnly="+OAUrl.encode(pageContext, resultOnly));

        urlString.append("&searchGroupDisplayName="+OAUrl.encode(pageContext, searchableGroupDispName));
        urlString.append("&renderSESUI="+renderSESUIValue);
        // retainAM=Y keeps the search module, and the flags stored in it, for the results page.
        urlString.append("&retainAM=Y");  //retain the search am..
        urlString.append("&addBreadCrumb=RP");  //replace the last bread crumb with current region...
        urlString.append("&OAMC=K");
        //add the transaction id!!
        urlString.append("&_ti="+pageContext.getTransactionId());

        String urlStr = urlString.toString();

        OAUrl url = new OAUrl(urlStr);
        // The assembled string is passed through processOutgoingURL before the redirect, not sent
        // raw.
        String processedURL = url.processOutgoingURL(pageContext, urlStr);

        //call sendRedirect
        pageContext.sendRedirect(processedURL);
      }
      catch(Exception e)
      {
        // Failures while building or sending the redirect are logged at statement level, then
        // rethrown as an OAException with the same message.
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this, "***AppsSearchRGCO.processFormRequest"+" "+" : "+" ERROR HAS OCCURED :"+e.getMessage(), OAFwkConstants.STATEMENT);
        throw new OAException(e.getMessage());
      }
    }
  }

  //method to remove the strings
  private void removeAMValue(OAApplicationModule am, String key)
  {
    // Removes the entry by key, so a later getAMValue for that key no longer returns the stored
    // value.
    am.invokeMethod("removeStringById", new Serializable[]{key});
  }

  //method to set the id to am
  private void setAMValue(OAApplicationModule am, String key, String value)
  {
    // Values are stored by string key through the module method, so they last beyond this request
    // for as long as the module does.
    am.invokeMethod("setStringById", new Serializable[]{key,value});
  }

  //get the value from AM.
  private String getAMValue(OAApplicationModule am, String key)
  {
    // The module's return value is cast to String, so only values stored through setAMValue should
    // be read here.
    return (String)am.invokeMethod("getStringById", new Serializable[]{key});
  }

}
