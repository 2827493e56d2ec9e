/*
 * Builds and drives a personalization preview page. On render it sets the titles and buttons,
 * fills ViewLevelVO with one row per context level, and preselects the level taken from the
 * preview helper's last customization layer. On submit it forwards to a URI or to another page,
 * depending on which parameter is present. setLevels stores one selected level on the workspace,
 * clears the other five and saves; getDescription reads the selected levels, so it has to run
 * before setLevels rewrites them. Each request builds its own PersonalizationHelper and releases
 * it in a finally block.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.adf.mds.custom.CustomizationLayer;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.laf.LafComponentManager;
import oracle.apps.fnd.framework.personalization.P13NEvent;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.PreviewHelper;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.action.FireAction;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Handles both the render pass (processRequest) and the submit pass (processFormRequest) of the
 * preview page; the two share only request parameters and the workspace held by
 * PersonalizationHelper.
 */
public class MainPreviewPGCO extends PageLayoutCO {

  public static final String RCS_ID =
    "$Header: MainPreviewPGCO.java 120.25 2010/02/08 11:37:44 sette ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Builds the page in a fixed order: titles, view object, buttons, then the level choice.
   * ViewLevelVO must exist before initLevelVO runs, and the level description must be read before
   * setLevels overwrites the selected levels.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // The helper is created outside the try so the finally block can always release it, even when
    // building the page throws.
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);

    try
    {
      OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();

      // Set the page title.
      String title = helper.getElementTitle(helper.getWorkspace().getReference());
      // The element title of the workspace reference is inserted as the TITLE token of the
      // PERZ_SITE_TITLE message.
      pageLayout.setTitle(pageContext.getMessage(
        "FND", "PERZ_SITE_TITLE",
        new MessageToken[]{new MessageToken("TITLE", title, false)}));

      // Set the window title.
      String windowTitle = pageLayout.getWindowTitle();
      // An unset or empty window title falls back to the element title, so both titles then read
      // the same; a window title that is already set is still wrapped in the same message.
      if ((windowTitle == null) || ("".equals(windowTitle)))
      {
        windowTitle = title;
      }

      pageLayout.setWindowTitle(pageContext.getMessage(
        "FND", "PERZ_SITE_TITLE",
        new MessageToken[]{new MessageToken("TITLE", windowTitle, false)}));


      // Create the ViewLevelVO view object if it doesn't exist.
      OAViewObject viewLevelVO =
       (OAViewObject)pageContext.getRootApplicationModule().
          findViewObject("ViewLevelVO");
      // The view object is created only once per root application module; later renders reuse it,
      // and initLevelVO depends on it being found.
      if (viewLevelVO == null)
      {
        pageContext.getRootApplicationModule().
            createViewObject("ViewLevelVO", "oracle.apps.fnd.framework.personalization.server.ViewLevelVO");
      }

      // Populate the ViewLevelVO with the context levels.
      initLevelVO(helper, pageContext);

      // Set up the context buttons.
      OAPageButtonBarBean buttonBar = (OAPageButtonBarBean) createWebBean(pageContext, "PAGE_BUTTON_BAR_BEAN");

      OASubmitButtonBean changeContextButton = (OASubmitButtonBean)
        createWebBean(pageContext, "BUTTON_SUBMIT", null, "contextButton");
      changeContextButton.setText(pageContext.getMessage(
        "FND", "FND_PERZ_CHOOSE_CONTEXT", null));
      changeContextButton.setShortDesc(pageContext.getMessage(
        "FND", "FND_PERZ_CHOOSE_CONTEXT", null));
      // Both flags are set so this button submits without running client or server validation; the
      // same pair is set on the other two buttons.
      changeContextButton.setUnvalidated(true);
      changeContextButton.setServerUnvalidated(true);

      OASubmitButtonBean personalizeContextButton = (OASubmitButtonBean)
        createWebBean(pageContext, "BUTTON_SUBMIT", null, "manageLevelsButton");
      personalizeContextButton.setText(pageContext.getMessage(
        "FND", "FND_PERZ_MANAGE_LEVELS", null));
      personalizeContextButton.setShortDesc(pageContext.getMessage(
        "FND", "FND_PERZ_MANAGE_LEVELS", null));
      personalizeContextButton.setUnvalidated(true);
      personalizeContextButton.setServerUnvalidated(true);

      buttonBar.addIndexedChild(changeContextButton);
      buttonBar.addIndexedChild(personalizeContextButton);

      pageLayout.setPageButtons(buttonBar);


      // Set up the "View Level:" field.
      OAMessageChoiceBean viewLevelField = (OAMessageChoiceBean)webBean
        .findIndexedChildRecursive("ViewLevel");

      // Add in the "Go" button.
      OASubmitButtonBean goButton = (OASubmitButtonBean)
        createWebBean(pageContext, "BUTTON_SUBMIT", null, "viewLevelGoButton");
      goButton.setText(pageContext.getMessage(
        "FND", "FND_GO", null));
      goButton.setShortDesc(pageContext.getMessage(
        "FND", "FND_GO", null));
      goButton.setUnvalidated(true);
      goButton.setServerUnvalidated(true);

      // Assumes the region contains a ViewLevel choice bean; the Go button is placed at its end so
      // it sits beside the list.
      viewLevelField.setEnd(goButton);


      // Default the value field.
      CustomizationLayer[] originalLayers = PersonalizationHelper.getPreviewHelper(pageContext).getCustomizationLayers();

      // The last layer is the default selection, so the layer array must not be empty. For layers
      // [site, org, responsibility], responsibility is chosen.
      String selectedType = originalLayers[originalLayers.length - 1].getType();
      String selectedValue = originalLayers[originalLayers.length - 1].getValue();

      // On the new home page, a last layer of responsibility is replaced by the layer before it.
      if ("/oracle/apps/fnd/framework/navigate/webui/NewHomePG".equals(
              helper.getWorkspace().getDocumentReference()) &&
          "responsibility".equals(selectedType) &&
          originalLayers.length > 1)
      {
        // On the new home page, [site, org, responsibility] yields org instead. This matches
        // initLevelVO, which leaves responsibility rows out of the list for that page.
        selectedType = originalLayers[originalLayers.length - 2].getType();
        selectedValue = originalLayers[originalLayers.length - 2].getValue();
      }

      // May return null when no selected level has this type; setLevels then ignores all three
      // arguments and reads the ViewLevel request parameter instead.
      String currentDescription = getDescription(helper, pageContext, selectedType);

      // Set the selected levels.
      setLevels(helper, pageContext, selectedType, selectedValue, currentDescription);

      // Choose the selected layer.
      String currentLayer = PreviewHelper.toLevelParameter(
        selectedType, selectedValue, currentDescription);
      // The value is built with the same toLevelParameter call that produced each row's ValueAttr
      // in initLevelVO, so it can match one of the list entries.
      viewLevelField.setSelectedValue(currentLayer);

      // Retain the user interface layer.
      pageContext.putParameter("SelectedLevel", OAUrl.encode(pageContext, currentLayer));

      // toolExitURI is used as the name of a session attribute; the attribute's value, the
      // referring page, becomes the return link destination.
      String returnURL =  helper.getConfiguration().toolExitURI;
      if (returnURL != null)
      {
        WebAppsContext waContext = (WebAppsContext)
                ((OADBTransactionImpl)getApplicationModule(pageContext, webBean).getOADBTransaction()).getAppsContext();
        String referringPage = waContext.getSessionAttribute(returnURL);

        OALinkBean returnLink = (OALinkBean)pageContext.
              getWebBeanFactory().createWebBean(pageContext,  "LINK_BEAN");

        // Assumes the session attribute exists whenever toolExitURI is set. A referrer containing
        // the catalog page path gets the catalog return text; any other referrer gets the generic
        // return text.
        if (referringPage.indexOf("/oracle/apps/fnd/framework/personalization/webui/ApplnCatalogPG") != -1)
        {
          returnLink.setText(pageContext.getMessage("FND", "FND_PERZ_RETURN_CATALOG_PAGE", null));
        }
        else
        {
          returnLink.setText(pageContext.getMessage("FND", "PERZ_SITE_RETURN", null));
        }

        returnLink.setDestination(referringPage);
        pageContext.getPageLayoutBean().setReturnNavigation(returnLink);

      }

      String profileValue = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");

      // When the accessibility profile is Y or S, or a local reference is focused, the tab layout
      // is hidden. The hgrid is shown instead and is configured through the request parameters set
      // below.
      if ("Y".equals(profileValue) || "S".equals(profileValue) || helper.getFocusedLocalReference() != null)
      {
        webBean.findIndexedChildRecursive("LayoutContentTabs").setRendered(false);

        webBean.findIndexedChildRecursive("hgrid").setRendered(true);

        pageContext.putParameter("hgridID", "hgridMainPreview");
        pageContext.putParameter("hgridEventID", "MainPreviewPGCO");
        pageContext.putParameter("hgridEventReturnPage", "/oracle/apps/fnd/framework/personalization/webui/MainPreviewPG");
        pageContext.putParameter("hgridFullRef", helper.getWorkspace().getReference());

        pageContext.putParameter("hgridShownRendered", Boolean.TRUE);
        pageContext.putParameter("hgridUserPersonalizableRendered", Boolean.TRUE);
        pageContext.putParameter("hgridPersonalizeRendered", Boolean.TRUE);
        pageContext.putParameter("hgridReorderRendered", Boolean.TRUE);
        pageContext.putParameter("hgridEndUserViewRendered", Boolean.TRUE);
        pageContext.putParameter("hgridIsFromPreview", Boolean.TRUE);

        pageContext.putParameter("hgridAddContentRendered", Boolean.TRUE);
        pageContext.putParameter("hgridRemoveContentRendered", Boolean.TRUE);

        String pageName = pageContext.getParameter("pageName");
        String eventName = pageContext.getParameter("event");

        // Apply on ChooseContextPG, or arriving from ManageLevelsPG, forces the SPS view. Cancel
        // on ChooseContextPG only sets an acknowledgement ID, so no preferred view is set on that
        // path.
        if (("apply".equals(eventName) && "ChooseContextPG".equals(pageName)) ||
          "ManageLevelsPG".equals(pageName))
        {
          pageContext.putParameter("hgridPreferredView", "SPS");
        }
        else if ("cancel".equals(eventName) && "ChooseContextPG".equals(pageName))
        {
          pageContext.putParameter(P13NEvent.getAcknowledgementIDKey(), "MainPreviewPGCO");
        }
        else
        {
          String focusedLocalRef = helper.getFocusedLocalReference();

          if (focusedLocalRef != null)
          {
            pageContext.putParameter("hgridFocusedLocalRef", focusedLocalRef);
            // A focused local reference sets the CLS view, but a non-null preferred view from the
            // helper, set just below, overrides it.
            pageContext.putParameter("hgridPreferredView", "CLS");
          }

          String preferredView = helper.getPreferredView();

          if (preferredView != null)
          {
            pageContext.putParameter("hgridPreferredView", preferredView);
          }
        }

        pageContext.putParameter(
          "hgridLafEnabled", LafComponentManager.isLafCustomizable(pageContext) ? Boolean.TRUE : Boolean.FALSE);

        // The create, update and delete controls appear only when at least one selected document
        // is insertable; otherwise those parameters are never set.
        if (helper.isAnySelectedDocInsertable())
        {
          pageContext.putParameter("hgridCreateRendered", Boolean.TRUE);
          pageContext.putParameter("hgridUpdateRendered", Boolean.TRUE);
          pageContext.putParameter("hgridDeleteRendered", Boolean.TRUE);
        }
      }
    }
    finally
    {
      // The helper is assigned before the try, so this check always passes.
      if (helper != null)
      {
        helper.release();
      }
    }
  }


  /**
   * A non-empty forwardURI wins over every button. Otherwise only the first button parameter
   * found, in the order context, manage levels, Go, is acted on.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    pageContext.putParameter("fwkPersonalizationPage", "TRUE");

    String destination = getFormSubmittedURI(pageContext);

    if ((destination != null) && (destination.trim().length() > 0))
    {
      // Appending with & assumes the destination already has a query string. For example,
      // OA.jsp?page=X becomes OA.jsp?page=X&bypassWysiwyg=Y.
      String modifiedURI = destination + "&" + "bypassWysiwyg" + "=Y";
      pageContext.setForwardURL(modifiedURI, null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null, true, "S", (byte) 0);
      return;
    }

    // ChooseContextPG via Change Context button.
    if (pageContext.getParameter("contextButton") != null)
    {
      // pzccrn carries this page's path to ChooseContextPG; ManageLevelsPG below gets the same.
      String modifiedURI = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ChooseContextPG" +
                           "&bypassWysiwyg=Y" +
                           "&pzccrn=/oracle/apps/fnd/framework/personalization/webui/MainPreviewPG";
      pageContext.setForwardURL(modifiedURI, null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null, true, "S", (byte) 0);
    }

    // ManageLevelsPG via Manage Levels button.
    else if (pageContext.getParameter("manageLevelsButton") != null)
    {
      String modifiedURI = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ManageLevelsPG" +
                           "&bypassWysiwyg=Y" +
                           "&pzccrn=/oracle/apps/fnd/framework/personalization/webui/MainPreviewPG";
      pageContext.setForwardURL(modifiedURI, null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null, true, "S", (byte) 0);
    }

    // Change View Level via Go button.
    else if (pageContext.getParameter("viewLevelGoButton") != null)
    {
      // Retrieve the selected layer.
      String currentLayer = pageContext.getParameter("ViewLevel");

      // Save it for rendering the page.
      HashMap params = new HashMap();
      // Stored encoded under the same key that processRequest uses when it records the selected
      // level.
      params.put("SelectedLevel", OAUrl.encode(pageContext, currentLayer));

      // Set the selected levels.
      PersonalizationHelper helper = new PersonalizationHelper(pageContext);

      try
      {
        // Passing nulls makes setLevels split the submitted ViewLevel value into its type, value
        // and description.
        setLevels(helper, pageContext, null, null, null);
      }
      finally
      {
        helper.release();
      }

      // Go to the page.
      pageContext.forwardImmediatelyToCurrentPage(params, true, "S");
    }
  }


  /**
   * The value of the forwardURI parameter.
   */
  private static String getFormSubmittedURI(OAPageContext pageContext)
  {
    // Returns null for a missing or empty parameter, so processFormRequest goes on to check the
    // buttons.
    String forwardURI = pageContext.getParameter("forwardURI");

    if ((forwardURI != null) && (forwardURI.length() > 0))
    {
      // A forwardURI without a ? is taken to be URL encoded and is decoded.
      if (forwardURI.indexOf("?") < 0)
      {
        // Only a value with no literal ? is decoded. An encoded URI such as OA.jsp%3Fpage%3DX has
        // its ? escaped as %3F, so it is decoded; a plain OA.jsp?page=X is returned unchanged.
        forwardURI = OAUrl.decode(pageContext, forwardURI);
      }

      return forwardURI;
    }

    return null;
  }

  /**
   * Creates the FireAction that submits the form with the given forward URI.
   */
  static FireAction createForwardURIFireAction(OAWebBean webBean, String destination)
  {
    // Builds the submit that getFormSubmittedURI later reads: forwardURI carries the destination,
    // and serverValidate is set to 0.
    Hashtable submitParams = new Hashtable();
    submitParams.put("serverValidate", "0");
    submitParams.put("forwardURI", destination);

    // let us not include any parameters in this submit (Specify an empty Hashtable)
    return OAWebBeanUtils.getFireActionForSubmit(webBean, "forwardURI", submitParams,
                                                 new Hashtable(), true);
  }

  /**
   * Initialize the ViewLevelVO with the context layers.
   */
  private void initLevelVO(PersonalizationHelper helper, OAPageContext pageContext)
  {
    // Relies on processRequest having created ViewLevelVO first; otherwise this lookup returns
    // null and the next call fails.
    OAViewObject viewLevelVO =
     (OAViewObject)pageContext.getRootApplicationModule().
        findViewObject("ViewLevelVO");

    // A fetch size of 0 keeps rows from being queried, so the view object holds only the rows
    // inserted below.
    viewLevelVO.setMaxFetchSize(0);

    // Delete all the rows in the view object.
    if (viewLevelVO.first() != null)
    {
      // Every existing row is removed first, so repeated renders of the page don't pile up
      // duplicate levels.
      viewLevelVO.reset();

      while (viewLevelVO.hasNext())
      {
        viewLevelVO.next();
        viewLevelVO.removeCurrentRow();
      }
    }

    // Counts only the rows actually inserted, so the list keeps the context order with no gaps
    // when responsibility levels are skipped.
    int rowIndex = 0;

    // Add the context levels to the view object.
    PersonalizationHelper.Workspace workspace = helper.getWorkspace();
    PersonalizationHelper.Level[] contextLevels = workspace.getContextLevels();

    for (int i = 0; i < contextLevels.length; i++)
    {
      String type = contextLevels[i].getType();

      // Responsibility levels are left out only for the new home page document; on every other
      // page all context levels are listed.
      if (!"responsibility".equals(type) ||
          !"/oracle/apps/fnd/framework/navigate/webui/NewHomePG".equals(workspace.getDocumentReference()))
      {
        String description = contextLevels[i].getDescription();
        String value = contextLevels[i].getValue();

        OARow row = (OARow)viewLevelVO.createRow();
        // The display text is the type's display name, a colon, then the description; for a site
        // level described as X, that gives the display name of site followed by ': X'.
        row.setAttribute("DisplayAttr",
          PersonalizationHelper.getLevelTypeDisplayName(type) + ": " +
          description);
        row.setAttribute("ValueAttr",
          PreviewHelper.toLevelParameter(type, value, description));

        ((OAViewObjectImpl)viewLevelVO).getDefaultRowSet().insertRowAt(rowIndex++, row);
      }
    }

    // Marks the view object as ready, so the rows inserted here are the ones used rather than rows
    // from a new query.
    viewLevelVO.setPreparedForExecution(true);
  }

  /**
   * Set the selected levels.
   */
  private void setLevels(PersonalizationHelper helper, OAPageContext pageContext,
                         String type, String value, String description)
  {
    // Exactly one of the six types keeps the given value and description, and the other five are
    // cleared before the workspace is saved. A type matching none of them clears all six. If any
    // argument is null, all three come from the tokenized ViewLevel parameter.
    PersonalizationHelper.Workspace workspace = helper.getWorkspace();

    if ((type == null) || (value == null) || (description == null))
    {
      String[] levelInfo =
        PreviewHelper.tokenizeLevelParameter(pageContext.getParameter("ViewLevel"));
      type = levelInfo[0];
      value = levelInfo[1];
      description = levelInfo[2];
    }

    // Function level.
    if ("function".equals(type))
    {
      // setSelectedLevel returns the stored level, so its description is set right after the
      // value.
      workspace.setSelectedLevel(
        "function", value).setDescription(description);
    }
    else
    {
      workspace.setSelectedLevel(
        "function", null);
    }

    // Vertical level.
    if ("verticalization".equals(type))
    {
      workspace.setSelectedLevel(
        "verticalization", value).setDescription(description);
    }
    else
    {
      workspace.setSelectedLevel(
        "verticalization", null);
    }

    // Localization level.
    if ("localization".equals(type))
    {
      workspace.setSelectedLevel(
        "localization", value).setDescription(description);
    }
    else
    {
      workspace.setSelectedLevel(
        "localization", null);
    }

    // Site level.
    if ("site".equals(type))
    {
      workspace.setSelectedLevel(
        "site", value).setDescription(description);
    }
    else
    {
      workspace.setSelectedLevel(
        "site", null);
    }

    // Operating unit level.
    if ("org".equals(type))
    {
      workspace.setSelectedLevel(
        "org", value).setDescription(description);
    }
    else
    {
      workspace.setSelectedLevel(
        "org", null);
    }

    // Responsibility level.
    if ("responsibility".equals(type))
    {
      workspace.setSelectedLevel(
        "responsibility", value).setDescription(description);
    }
    else
    {
      workspace.setSelectedLevel(
        "responsibility", null);
    }

      // Persist the user-interface layers.
      workspace.save();
  }

  /**
   * Find the description of the selected level.
   */
  private String getDescription(PersonalizationHelper helper,
                                OAPageContext pageContext, String type)
  {
    // Returns the description of the first selected level whose type matches, or null when none
    // does; a null type never matches.
    String description = null;

      PersonalizationHelper.Level[] layers = helper.getWorkspace().getSelectedLevels();
    for (int i = 0; i < layers.length; i++)
    {
      if (layers[i].getType().equals(type))
      {
        description = layers[i].getDescription();
        break;
      }
    }

    return description;
  }
}
