package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.Row;

/**
 * Step 2 of the rule wizard, where message types are chosen in a shuttle. The choices are mirrored
 * into NtfRuleCriteriaVO on each navigation or search.
 */
public class NtfRuleFilterCrtCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfRuleFilterCrtCO.java 120.0 2005/05/07 11:57:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public NtfRuleFilterCrtCO()
  {
  }

  /**
   * Layout and page setup logic for the region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OANavigationBarBean nav = (OANavigationBarBean) webBean.findChildRecursive("NavBar");
    nav.setValue(2);

    // Performs customizations to the Shuttle Bean
    setShuttleBeanProperties(pageContext, webBean);

    // Set Rendering Properties
    setRenderingProperties(pageContext, webBean);

    // Execute item types VO
    OAViewObject itemvo = (OAViewObject)pageContext
      .getRootApplicationModule().findViewObject("AdminItemTypesVO");
    // Runs the unfiltered query only on the first visit, so the results of a Go search are kept
    // when the page comes back.
    if (!itemvo.isExecuted())
    {
      itemvo.invokeMethod("initQuery", new Serializable[] { null});
    }

    // Execute criteria vo
    OAViewObject rcvo = (OAViewObject)pageContext
      .getRootApplicationModule()
      .findViewObject("NtfRuleCriteriaVO");
    // Queried only once. Later visits reuse the rows kept in the VO and do not run the query
    // again.
    if (!rcvo.isExecuted())
    {
      String name = (String)pageContext
        .getTransactionValue("RuleName");
      rcvo.setWhereClauseParam(0, name);
      rcvo.executeQuery();
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region with an OAFormValueBean.
   */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean
      .findIndexedChildRecursive("ShuttleRN");

    // Message types currently in the trailing list
    String[] values = shuttle.getTrailingListOptionValues(pageContext, webBean);

    // Nav bar is clicked
    if ("goto".equals(pageContext
      .getParameter("event"))
      && "NavBar".equals(pageContext.getParameter(
                         "source")))
    {
      // Sync before validating, so the selections are kept even when moving back a step.
      populateNtfRuleCriteriaVO(pageContext, values);

      // No items selected when moving to step 3
      if ((values == null) && (pageContext.getParameter(
                               "value") != null))
      {
        // value is the target step. Only moving on to step 3 with an empty trailing list is
        // refused, and a value that is not numeric throws NumberFormatException.
        if (Integer.parseInt(pageContext.getParameter(
                             "value")) ==
            3)
          throw new OAException("FND",
            "WF_NTFRULE_NOITEMSELECTED");
      }
    }
    // Go is clicked
    else if (pageContext.getParameter("GoButton") != null)
    {
      // Sync before searching, so the current selections survive the refreshed leading list.
      populateNtfRuleCriteriaVO(pageContext, values);

      OAViewObject itemvo = (OAViewObject)pageContext
        .getRootApplicationModule()
        .findViewObject("AdminItemTypesVO");

      String wfitemtype = pageContext.getParameter("WfItemTypeName");

      // Rejects an empty value and a lone "%", both of which would match every item type.
      if ((wfitemtype == null) || ("".equals(wfitemtype))
        || ("%".equals(wfitemtype)))
        throw new OAException("FND",
          "WF_NTFRULE_INVALID_WFSEARCH");

      // Wildcard search
      if (wfitemtype.indexOf("%") == -1)
      {
        // Turns a plain value into a prefix search, e.g. "WF" becomes "WF%". A value that already
        // holds a % is left as given.
        wfitemtype += "%";
      }

      itemvo.invokeMethod("initQuery", new Serializable[] { wfitemtype});
    }
  }

  // Adds or removes items to the NtfRuleCriteriaVO.
  // If values is null then indicate all items were removed
  private void populateNtfRuleCriteriaVO(OAPageContext pageContext,
                                         String[] values)
  {
    String rulename = (String)pageContext.getTransactionValue(
      "RuleName");

    String msgtype = null;

    boolean processed = false;

    // Get NtfRuleCriteriaVO
    OAViewObject rcvo = (OAViewObject)pageContext
      .getRootApplicationModule()
      .findViewObject("NtfRuleCriteriaVO");

    // All items were removed
    if (values == null)
    {
      rcvo.reset();

      while (rcvo.hasNext())
      {
        rcvo.next();
        rcvo.removeCurrentRow();
      }
    }
    // Not all items were removed
    else
    {
      // Test if current row is in the new values
      rcvo.reset();
      while (rcvo.hasNext())
      {
        processed = false;
        rcvo.next();
        msgtype = (String)rcvo.getCurrentRow().getAttribute(
          "MessageType");
        for (int i=0;i<values.length;i++)
        {
          // Each criteria row must have a non-null MessageType.
          if (msgtype.equals(values[i]))
          {
            processed = true;
            break;
          }
        }
        if (!processed)
          rcvo.removeCurrentRow();
      }

      OAViewObject itemvo = (OAViewObject)pageContext
        .getRootApplicationModule()
        .findViewObject("AdminItemTypesVO");

      // Fetch item type rows
      itemvo.reset();
      // Fetches all rows so getFirstFilteredRow below can match any of them, not just those
      // already fetched.
      itemvo.getRowCount();

      // Fetch criteria rows and move to the end
      rcvo.reset();
      rcvo.getRowCount();

      rcvo.last();

      for (int i=0;i<values.length;++i)
      {
        msgtype = values[i];
        if (rcvo.getFirstFilteredRow("MessageType",
                                     msgtype) != null)
          continue;
        else
        {
          // Moves past the last row so insertRow adds the new row at the end.
          rcvo.next();

          // Every selected value must be a Name in AdminItemTypesVO, or improw is null.
          Row improw = itemvo.getFirstFilteredRow("Name", msgtype);

          Row crow = rcvo.createRow();
          rcvo.insertRow(crow);
          // Initialized row state
          crow.setNewRowState((byte)-1);
          crow.setAttribute("RuleName", rulename);
          crow.setAttribute("MessageType", msgtype);
          crow.setAttribute("DisplayName",
            (String)improw.getAttribute("DisplayName"));
          crow.setAttribute("Description",
            (String)improw.getAttribute("Description"));
        }
      }
    }
  }

  /** Sets shuttle bean properties **/
  private void setShuttleBeanProperties(OAPageContext pageContext,
                                        OAWebBean webBean)
  {
    OADefaultListBean leading, trailing;
    OAWebBean filter;
    CSSStyle style = new CSSStyle();

    OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean
      .findIndexedChildRecursive("ShuttleRN");

    // Prepare shuttle for rendering
    shuttle.prepareForRendering(pageContext);

    leading = (OADefaultListBean)shuttle.getLeading();
    trailing = (OADefaultListBean)shuttle.getTrailing();

    // Ensure that shuttle boxes get updates on searches
    leading.setListCacheEnabled(false);
    // Turns off list caching so new search results show in the shuttle.
    trailing.setListCacheEnabled(false);

    // Apply style to make shuttle box wider
    style.setProperty("WIDTH", "320px");
    trailing.setInlineStyle(style);
    leading.setInlineStyle(style);

    // Create filter region and attach it to the shuttle
    filter = pageContext.getWebBeanFactory().createWebBean(pageContext,
      "/oracle/apps/fnd/wf/worklist/webui/NtfRuleFilterLovRN", null, true);
    filter.setUINodeName("filterRN");
    shuttle.setFilter(filter);
  }

  // Sets page titles in update mode and disables the shuttle and filter
  // controls for core or limit level rules
  private void setRenderingProperties(OAPageContext pageContext,
                                      OAWebBean webBean)
  {
    String rulemode =
      (String)pageContext.getTransactionValue("NtfRuleMode");

    // Retrieve VO based on rule name
    OAViewObject ruleVO = (OAViewObject)pageContext.getRootApplicationModule()
      .findViewObject("NtfRuleVO");
    String custCode = (String)ruleVO.getCurrentRow()
      .getAttribute("CustomizationLevel");

    if ("Update".equals(rulemode))
    {
      pageContext.getPageLayoutBean().setTitle(pageContext.getMessage(
        "FND", "WF_NTFRULE_UPDATE_CRITERIA", null));
      pageContext.getPageLayoutBean()
        .setWindowTitle(
          pageContext.getMessage("FND", "WF_NTFRULE_UPDATE_WND_TITLE", null));

      // Only in Update mode, and only for non-datamerge users, are Core (C) and Limit (L) rules
      // locked. User (U) rules stay editable.
      if ((!NtfRuleUtil.isDatamergeUser(pageContext)) &&
       (("C".equals(
                                            custCode)) ||
      	("L".equals(
                                            custCode))
       ))
      // Disable shuttle and filter controls
      {
        OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean
          .findIndexedChildRecursive("ShuttleRN");

        // Prepare shuttle for rendering
        shuttle.prepareForRendering(pageContext);

        // This is the filter attached by setShuttleBeanProperties. That call must run before this
        // method, as processRequest does.
        OAWebBean filter = (OAWebBean)shuttle.getFilter();

        // Disable lists since they cannot be updated
        OADefaultListBean leading = (OADefaultListBean)shuttle.getLeading();
        OADefaultListBean trailing = (OADefaultListBean)shuttle.getTrailing();
        trailing.setDisabled(true);
        leading.setDisabled(true);

        // Disable controls in filter
        OAMessageLovInputBean itemvo = (OAMessageLovInputBean)filter.
          findIndexedChildRecursive("WfItemTypeName");
        OASubmitButtonBean gobtn = (OASubmitButtonBean)filter.
          findIndexedChildRecursive("GoButton");
        itemvo.setDisabled(true);
        gobtn.setDisabled(true);
      }
    }
  }
}
