package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.Configuration;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.server.lov.ToolLOVAMImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class ChooseContextPGCO extends PageLayoutCO
{
  // Standard version constant
  public static final String RCS_ID = "$Header: ChooseContextPGCO.java 120.12.12020000.10 2019/03/19 08:15:21 pkgadmin ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public ChooseContextPGCO()
  {
  }


  /**
   * Controller logic for the choose context page
   */
  public void processRequest(OAPageContext context, OAWebBean webBean)
  {
    // Call the superclass
    super.processRequest(context, webBean);

    OAWebBeanFactory bf = context.getWebBeanFactory();

    // Get the page's application module
    ToolLOVAMImpl am = (ToolLOVAMImpl)context.getApplicationModule(webBean);

    boolean tryAgain = false;
    PersonalizationHelper helper = null;

    if (Configuration.hasConfiguration(context))
    {
      helper = new PersonalizationHelper(
        context, new Configuration(context));
      tryAgain = true;
      P13NWebUIHelper.saveGlobalFunctionParameterValue(context);
    }
    else
    {
      helper = new PersonalizationHelper(context);
    }
    
   try
    {
      // A configuration exists only when a tool launched this page. That path can skip the page
      // through bypass mode, and it also adds the cancel target and trims the breadcrumbs.
      if (tryAgain == true)
      {
        // Invalidate the portlet
        P13NWebUIHelper.invalidatePortlet(context);

        // Bypass mode saves the already selected levels and redirects without showing the page.
        // The match against "y" is case-sensitive. If any level description lookup fails, the save
        // is skipped and the page renders normally.
        if( BYPASS_MODE_YES.equals( 
          context.getParameter( BYPASS_MODE_KEY ) ) )
        {
            boolean gotError=false;
            PersonalizationHelper.Workspace workspace =
              helper.getWorkspace();

            ToolLOVAMImpl appModule = am;
            PersonalizationHelper.Level[] contextLevels =
              workspace.getSelectedLevels();
            // Find the description value for these levels
            int applId = helper.getConfiguration().getInitApplicationID();
            for ( int i = 0; i < contextLevels.length; i++ )
            {
              
              if( contextLevels[ i ].getDescription() == null )
              {
                String levelType = contextLevels[ i ].getType();
                String levelValue = contextLevels[ i ].getValue();
                try
                {
                  String levelDescription = appModule.getLevelDescription(
                    levelType, levelValue, applId);
                  if(levelDescription != null)
                  {
                      contextLevels[i].setDescription(levelDescription);
                  }
                  else
                  {
                      // When the lookup finds no description, the raw value is used instead, so
                      // every level has a description before the workspace is saved.
                      contextLevels[i].setDescription(levelValue);
                  }
                }
                catch (OAPersonalizationException oapex)
                {
                  gotError = true;
                }
              }
            }
            if ( !gotError )
            {
                workspace.save();

                // Get the URL to GET to
                String toolURI = helper.getConfiguration().toolURI;

                // If the toolURI is null, go to the next page
                if (toolURI == null)
                {
                  // A tool without its own URI continues to the page chosen from the workspace
                  // mode and the workbench profile.
                  toolURI = getNextPage(context, helper);
                }

                // do the redirect with transaction persistence
                context.setForwardURL(toolURI,
                                      null,
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      null,
                                      true,
                                      "S",
                                      (byte) 0);
            
                // Returning here skips the rest of the page setup. The finally block still
                // releases the helper.
                return;
            }
        }

        // The Expected URI to return to is the Exit URI
        String toolExitURI = helper.getConfiguration().toolExitURI;

        // Set the name and value
        OAFormValueBean beanCel = new OAFormValueBean();
        // On the cancel event, processFormRequest reads this hidden field. A value that does not
        // start with OA.jsp or RF.jsp is then looked up as a session attribute name.
        beanCel.setName( CANCEL_PAGE_URI_KEY );
        beanCel.setValue(toolExitURI);

        
        webBean.addIndexedChild(beanCel);

        // Remove this page from the breadcrumbs
        P13NWebUIHelper.removeLastBreadCrumb(context);
      }
      else //No config yet
      {
        String returnPage = context.getParameter(RETURN_PAGE_NAME_KEY);
        if (returnPage != null)
        {

          // With no configuration, both cancel and apply return to the caller's page. The page
          // name is URL-encoded, and retainAM=Y is added to the URL.
          String toolPage =
            context.getApplicationJSP() + "?page=" +
            OAUrl.encode(context, returnPage) +
            "&retainAM=Y&addBreadCrumb=S";

          // Set the name and value for the cancel button 
          OAFormValueBean beanCel = new OAFormValueBean();
          beanCel.setName( CANCEL_PAGE_URI_KEY );
          beanCel.setValue( toolPage );

          // Set the name and value for the apply button 
          OAFormValueBean beanApp = new OAFormValueBean();
          beanApp.setName( APPLY_PAGE_URI_KEY );
          beanApp.setValue(toolPage);
          
          webBean.addIndexedChild(beanCel);
          webBean.addIndexedChild(beanApp);
        }
      }

      // Set up the rest of the page:
      //   1) Fill the document VOs for the poplist
      //   2) Check the context levels
      //   3) Set up the LOVs and the site check box

      // Fill the VOs.
      PersonalizationHelper.Workspace workspace = helper.getWorkspace();
      {
        OAMessageChoiceBean choice = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("baseChoice");
        if (choice != null)
        {
          // The pick list is rebuilt from in-memory rows on every request, so a cached list would
          // show stale documents.
          choice.setPickListCacheEnabled(false);

          // Get the VO
          OAViewObject docListVO = am.getDocListVO();
          docListVO.reset();

          // Destroy all the rows
          while (docListVO.hasNext())
          {
            docListVO.next().remove();
          }
          // A fetch size of 0 means no rows are queried from the database. The list holds only the
          // rows inserted below.
          docListVO.setMaxFetchSize(0);

          // Add all the rows.
          int i = 0;
          OARow row;

          // Add from the context
          {
            // Create the row
            row = (OARow)docListVO.createRow();

            // Find the description
            String orig = helper.getInitialElementReference();
            String message = helper.getElementTitle(orig);

            // set the name and value
            row.setAttribute("Name", message);
            // The initial element always takes position 0. The counter i keeps shared regions
            // after it, in the order the helper returns them.
            row.setAttribute("Value", orig);
            ((OAViewObjectImpl)docListVO).getDefaultRowSet().insertRowAt(i++, row);
          }

          // Add from the shared regions
          String[][] shared = helper.getSharedRegions(helper.getInitialElementReference());

          for (int j=0; j<shared.length; j++)
          {
            // Create the row
            row = (OARow)docListVO.createRow();

            // set the name and value
            row.setAttribute("Name", shared[j][0]);
            // Each shared region entry needs at least two elements: index 0 is the display name
            // and index 1 is the stored value.
            row.setAttribute("Value", shared[j][1]);
            ((OAViewObjectImpl)docListVO).getDefaultRowSet().insertRowAt(i++, row);
          }

          // Mark the VO as prepared for execution
          docListVO.setPreparedForExecution(true);

          // Set up the choice to look at the VO, display "Name" and set "Value".
          choice.setPickListViewUsageName("DocListVO");
          choice.setListDisplayAttribute("Name");
          choice.setListValueAttribute("Value");


          // Set the hint in the choice
          if (shared.length > 0)
          {
            // Set the tip
            String val = context.getMessage("FND", "PERZ_SHARED_REGION_HINT", null);
            // The hint is set only when at least one shared region is listed.
            choice.setTip(val);
          }

          // This VO holds exactly one row, the workspace reference. The choice is bound to that
          // row, so the currently selected document shows as chosen.
          OAViewObject currentDocVO = am.getCurrentDocVO();
          currentDocVO.reset();

          // Destroy all the rows
          while (currentDocVO.hasNext())
          {
            currentDocVO.next().remove();
          }
          currentDocVO.setMaxFetchSize(0);

          // Add one row
          // Create the row
          row = (OARow)currentDocVO.createRow();

          // set the name and value
          row.setAttribute("Value", workspace.getReference());
          ((OAViewObjectImpl)currentDocVO).getDefaultRowSet().insertRowAt(0, row);
          currentDocVO.setPreparedForExecution(true);

          choice.setViewUsageName("CurrentDocVO");
          choice.setViewAttributeName("Value");
        }
      }

      //Check box Setup
      boolean siteSelected = false;

      // Get the context levels
      PersonalizationHelper.Level[] contextLevels = workspace.getContextLevels();
      ArrayList exceptions = new ArrayList(5);

      // Levels whose values the tool could not recognise
      HashMap failedLevels = new HashMap(5);

      // Map to hold the level values
      HashMap levelValues = new HashMap(10);

      for ( int i = 0; i < contextLevels.length; i++ )
      {
        // If two levels share a type, the later value replaces the earlier one.
        levelValues.put(contextLevels[i].getType(), contextLevels[i].getValue());
      }

      // See if site is selected
      if (levelValues.containsKey("site"))
      {
          // Site is shown as a check box rather than an LOV, so it is not in the sequence checked
          // below.
          siteSelected = true;
      }

      // Levels to check, in order
      String[] SEQUENCE = {
        "function",
        "verticalization",
        "localization",
        "org",
        "responsibility"};

      // Loop through the levels, checking the descriptions
      int applId = helper.getConfiguration().getInitApplicationID();

      // Levels missing from the workspace get an empty row and no lookup. The others are looked up
      // with the configuration's initial application ID.
      for ( int i = 0; i < SEQUENCE.length; i++ )
      {
        // Get the levelname
        String levelType = SEQUENCE[i];

        // Get the levelValue
        String levelValue = (String)levelValues.get(levelType);

        if(levelValue == null){
          // No value for this level: add an empty row
          am.addEmptyRow(levelType, true);
          continue;
        }

        try
        {
          String levelDescription = am.getLevelDescription(levelType,levelValue, applId);

          // Report the level if no description was found for its value
          if(levelDescription == null)
          {
            // A value with no description is reported, but the level is not added to failedLevels,
            // so its default button stays enabled.
            String levelName = PersonalizationHelper.getLevelTypeDisplayName( levelType);

            MessageToken[] tokens = { new MessageToken("LEVEL_NAME", levelName, false) };
            OAException oaex = new OAException(
              context.getMessage("FND", "PERZ_LEVEL_DESC_ERR",tokens));

            exceptions.add(oaex);
          }
        }
        catch (OAPersonalizationException oapex)
        {
          // A failed lookup is recorded under its level type. initLOV uses this record to disable
          // that level's default button.
          failedLevels.put(levelType, levelValue);

          String message = oapex.getMessage();
          String levelName = PersonalizationHelper.getLevelTypeDisplayName(
            levelType );

          MessageToken[] tokens = { new MessageToken("OAE_MESSAGE", message, false),
                                    new MessageToken("LEVEL_NAME", levelName, false) };
          OAException oaex = new OAException(
            context.getMessage("FND", "PERZ_LEVEL_TOOL_RECG_ERR", tokens));

          exceptions.add(oaex);

          //Add blank row
          am.addEmptyRow(levelType, false);
        }
      }

      // Set up the LOVs
      // The default button is disabled for levels that failed
      initLOV(webBean, context, bf, "functionLOV", "ccDefFunc", failedLevels.containsKey("function"));
      // Each failedLevels key must match a level type string used in the sequence above. Otherwise
      // the button is never disabled.
      initLOV(webBean, context, bf, "industryLOV","ccDefInd", failedLevels.containsKey("verticalization"));
      initLOV(webBean, context, bf, "locationLOV","ccDefLoc", failedLevels.containsKey("localization"));
      initLOV(webBean, context, bf, "orgLOV","ccDefOrg", failedLevels.containsKey("org"));
      initLOV(webBean, context, bf, "respLOV","ccDefResp", failedLevels.containsKey("responsibility"));

      // Get the check-box Bean
      OAMessageCheckBoxBean chk = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("siteCheckBox");
      if (chk != null)
      {
        // Set the prompt and text
        chk.setPrompt(context.getMessage("FND", "PERZ_SITE_PROMPT", null));
        chk.setText(context.getMessage("FND", "PERZ_SITE_TEXT", null));

        //Set selected state
        if(siteSelected){
          // The apply handler also sets and removes this parameter. It keeps the box checked when
          // the page is re-rendered.
          context.putParameter("siteCheckBoxValue","on");
        }
        chk.setCheckedBinding(
          new BoundValue()
          {
            // This is evaluated at render time, so the checked state follows the parameter as it
            // stands then, not as it was when the binding was created.
            public Object getValue(RenderingContext rc)
            {
                return "on".equals(
                  OARenderingContext.getOAPageContext(rc).getParameter("siteCheckBoxValue"))?Boolean.TRUE:Boolean.FALSE;
            }
          }
        );
      }

      // Raise if any exceptions
      if ( exceptions.size() > 0 )
      {
        // Raise 'em all
        OAException.raiseBundledOAException(exceptions);
      }
    }
    finally
    {
      // The helper is released on every path, including the bypass return and the bundled
      // exception raised above.
      if (helper != null)
        helper.release();
    }

  } // processRequest

  // Get the value
  private static String getParameter(OAPageContext context, String name)
  {

    // Get the value
    String value = context.getParameter(name);

    // If null, quit
    if (value == null)
      return null;

    // Trim the value
    value = value.trim();

    // If empty string, quit
    if (value.length() == 0)
      return null;

    // Surrounding whitespace is trimmed, and a blank or whitespace-only value becomes null. For
    // example, " 42 " gives "42" and "  " gives null.
    return value;
  }

  /**
   * Controller logic for processFormRequest.
   */
  public void processFormRequest(OAPageContext context, OAWebBean webbean)
  {
    // Call the superclass
    super.processFormRequest(context, webbean);

    // Get the helper object
    PersonalizationHelper helper = new PersonalizationHelper(context);
    

   try
    {

      // Get the event value
      String eventValue = context.getParameter("event");

      if ("cancel".equals(eventValue))
      {
        // Get the cancel action
        String cancelAction = context.getParameter(CANCEL_PAGE_URI_KEY);

        // If no cancel action, get the default action
        if (cancelAction == null)
        {
           cancelAction = getNextPage(context, helper);
        }
        else if (!(cancelAction.startsWith("OA.jsp") || cancelAction.startsWith("RF.jsp")))
        {
          // A cancel value that is not an OA.jsp or RF.jsp page is treated as a session attribute
          // name, and the forward goes to that attribute's value.
          cancelAction = (String)((WebAppsContext)((OADBTransactionImpl)context.getRootApplicationModule().getOADBTransaction()).getAppsContext()).getSessionAttribute(cancelAction);
        }

        // do the redirect with transaction persistence
        context.setForwardURL(cancelAction,
                              null,
                              OAWebBeanConstants.KEEP_MENU_CONTEXT,
                              null,
                              null,
                              true,
                              "S",
                              (byte) 0);
      }
      else if ("apply".equals(eventValue))
      {
        // User has made a selection:
        // Get name and value

        String baseReference = getParameter(context, "baseChoice");

        String respID = getParameter(context, "respID");
        String orgID = getParameter(context,"orgID");
        String function = getParameter(context,"functionName");
        String industry = getParameter(context, "industryID");
        String location = getParameter(context, "locationCode");
        String site = getParameter(context, "siteCheckBox");

        // At least one level must be chosen. Site counts as chosen only when its box value is
        // exactly "on".
        if (function == null && industry == null && location == null && ! "on".equals(site) && orgID == null && respID == null)
            throw new OAException(context.getMessage("FND", "FND_NO_CONTEXT_SELECTED", null), OAException.WARNING);

        // Get the workspace
        PersonalizationHelper.Workspace workspace = helper.getWorkspace();

        // Mark this as the context reference
        if (baseReference != null)
          workspace.setReference(baseReference);

        // Store each selected level with its description
        if (function!=null){
          // setSelectedLevel returns the level so its description can be set from the LOV's
          // display field. Passing null clears the level.
          workspace.setSelectedLevel("function", function).
              setDescription(getParameter(context, "functionLOV"));
        } else {
          workspace.setSelectedLevel("function", null);
        }

        if (industry  != null)
        {
          workspace.setSelectedLevel("verticalization", industry).
              setDescription(getParameter(context, "industryLOV"));
        }
        else
        {
          workspace.setSelectedLevel("verticalization", null);
        }

        if (location  != null)
        {
          workspace.setSelectedLevel("localization", location).
            setDescription(getParameter(context, "locationLOV"));
        }
        else
        {
          workspace.setSelectedLevel("localization", null);
        }

        // The site level uses the value "0"
        if ("on".equals(site))
        {
          // Site always uses the value "0", and its description is the site prompt text.
          workspace.setSelectedLevel("site", "0").
            setDescription(context.getMessage("FND", "PERZ_SITE_PROMPT", null));
          // Keeps the site check box shown as checked if this page renders again.
          context.putParameter("siteCheckBoxValue","on");
        }
        else
        {
          workspace.setSelectedLevel("site", null);
          context.removeParameter("siteCheckBoxValue");
        }

        if (orgID  != null){
          workspace.setSelectedLevel("org", orgID).
              setDescription(getParameter(context, "orgLOV"));
        }
        else
        {
          workspace.setSelectedLevel("org", null);
        }

        if (respID  != null){
          workspace.setSelectedLevel("responsibility", respID).
              setDescription(getParameter(context, "respLOV"));
        }
        else
        {
          workspace.setSelectedLevel("responsibility", null);
        }

        // Save the workspace w/ reference
        workspace.save();

        // Save the context selected
        workspace.saveContextLevels();
        
        // Get the exit URI of the tool
        String toolExitURI = helper.getConfiguration().toolExitURI;
        if (toolExitURI != null)
        {
          // Look up the exit URI in the session
          WebAppsContext waCtx = ((WebAppsContext)((OADBTransactionImpl)getApplicationModule(context, webbean).getOADBTransaction()).getAppsContext());
          waCtx.getSessionAttribute(toolExitURI);
        }
        
        context.setForwardURL(
          "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/MainPG",
          null,
          OAWebBeanConstants.KEEP_MENU_CONTEXT,
          null,
          null,
          true,
          "S",
          (byte) 0);
      }
      else
      {
        // Get the appModule
        ToolLOVAMImpl am = (ToolLOVAMImpl)context.getApplicationModule(webbean);

        // Get the config object
        Configuration config = helper.getConfiguration();

        // See if the user has gone to 'default' a level
        boolean isFunction = "ccDefFunc".equals(eventValue);
        boolean isIndustry = "ccDefInd".equals(eventValue);
        boolean isLocation = "ccDefLoc".equals(eventValue);
        boolean isOrg      = "ccDefOrg".equals(eventValue);
        boolean isResp     = "ccDefResp".equals(eventValue);

        // These event names must match the events that initLOV gives the default buttons in
        // processRequest.
        if(isFunction || isIndustry || isLocation || isOrg || isResp)
        {
          // Get the levelType
          String levelType = null;

          // Get the value
          String levelValue = null;

          if (isFunction)
          {
            // Get the level type
            levelType = "function";

            // Get the value
            levelValue = config.initFunctionValue;

          }
          else if (isIndustry)
          {

            // Get the level type
            levelType = "verticalization";

            // Get the value
            levelValue = config.initVerticalizationValue;

          }
          else if (isLocation)
          {
            // Get the level type
            levelType = "localization";

            // Get the value
            levelValue = config.initLocalizationValue;

          }
          else if (isResp)
          {

            // Get the level type
            levelType = "responsibility";

            // Get the value
            levelValue = config.initResponsibilityValue;

          }
          else if (isOrg)
          {

            // Get the level type
            levelType = "org";

            // Get the value
            levelValue = config.initOrganizationValue;

          }

          // The default comes from the configuration's initial value for the level. Without one,
          // the level's current row is emptied.
          if (levelValue != null)
          {
            // Value set, get the description
            am.getLevelDescription(levelType, levelValue, helper.getConfiguration().getInitApplicationID());
          }
          else
          {
            am.emptyCurrentRow(levelType);
          }

        }
      }
    } finally
    {
      if (helper != null)
        helper.release();
    }
  } // processFormRequest

  /**
   * Method to init the LOVs.
   */
  private static void initLOV(OAWebBean webbean,
                              OAPageContext context,
                              OAWebBeanFactory bf,
                              String lovId,
                              String event,
                              boolean isDisabled)
  {
    // Try to get the LOV bean
    OAMessageLovInputBean lov =
      (OAMessageLovInputBean)webbean.findIndexedChildRecursive(lovId);

    // If exists
    if (lov != null)
    {
      // So create the button
      OAButtonBean button = (OAButtonBean)bf.createWebBean(context, "BUTTON");

      // Set the ID
      button.setID(lovId+"Default");

      // Set the text
      button.setText(context.getMessage("FND", "PERZ_CTX_BTN_TEXT_"+lovId.toUpperCase(), null));

      // Set the action
      button.setFireActionForSubmit(event, null, null, true);

      // disabled?
      if (isDisabled)
      {
        // The button is still created when disabled, so the layout stays the same whether or not
        // the level failed.
        button.setDisabled(true);
      }

      // Put the button in the end facet of the LOV
      lov.setEnd(button);
    }
  }

  /**
   * Method to get the next page
   */
  private static String getNextPage(OAPageContext context, PersonalizationHelper helper)
  {

    // The page to go to
    String nextPage = null;

    // Get the workspace mode
    String mode = (helper.getWorkspace()).getMode();

    // If in preview, then go to the main preview page
    if (mode.equals("pbm"))
    {
      nextPage = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/MainPreviewPG";
    }


    // If the workbench is enabled in inaccessible mode then go to rich PWB instead of normal PWB
    else if ("Y".equals(context.getProfile("FND_ENABLE_PERSONALIZATION_WORKBENCH"))
             && AccessibilityMode.isInaccessibleMode(context.getRenderingContext().getConfiguration()))
    {
        // The rich workbench is used only when the profile is exactly "Y" and the page renders in
        // inaccessible mode.
        nextPage = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/RichPersonalizationPG";

        String amUsageModeForPwb = getParameter(context, "amMode");
        String baseAppModForPwb = getParameter(context, "baseAM");

        // amMode and baseAM are passed only as a pair. If either is missing, neither is added to
        // the URL.
        if ( (amUsageModeForPwb != null) && !("".equals(amUsageModeForPwb)) &&
             (baseAppModForPwb != null) && !("".equals(baseAppModForPwb)) )
        {
          nextPage += "&amUsageMode="+OAUrl.encode(context, amUsageModeForPwb)
                      +"&baseAppMod="+OAUrl.encode(context, baseAppModForPwb);
        }

        String baseRegionCodeForPwb = getParameter(context, "baseRC");

        if ( (baseRegionCodeForPwb != null) && !("".equals(baseRegionCodeForPwb)) )
        {
          nextPage += "&baseRegionCode="+OAUrl.encode(context, baseRegionCodeForPwb);
        }

        String baseRegionApplIdForPwb = getParameter(context, "baseAppId");

        if ( (baseRegionApplIdForPwb != null) && !("".equals(baseRegionApplIdForPwb)) )
        {
          nextPage += "&baseRegionApplId="+OAUrl.encode(context, baseRegionApplIdForPwb);
        }
    }

    else
    {
      nextPage = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/MainPG";

      String amUsageModeForPwb = getParameter(context, "amMode");
      String baseAppModForPwb = getParameter(context, "baseAM");
      String baseRegionCodeForPwb = getParameter(context, "baseRC");
      String baseRegionApplIdForPwb = getParameter(context, "baseAppId");

      // Store the parameters in the session
      WebAppsContext waCtx = ((WebAppsContext)((OADBTransactionImpl)context.getRootApplicationModule().getOADBTransaction()).getAppsContext());
      // These values are stored in the session even when null, rather than in the URL used for the
      // rich page.
      waCtx.setSessionAttribute("amUsageModeForPwb", amUsageModeForPwb);
      waCtx.setSessionAttribute("baseAppModForPwb", baseAppModForPwb);
      waCtx.setSessionAttribute("baseRegionCodeForPwb", baseRegionCodeForPwb);
      waCtx.setSessionAttribute("baseRegionApplIdForPwb", baseRegionApplIdForPwb);
    }
    return nextPage;

  }

  // Constants used in this class
  static final String RETURN_PAGE_NAME_KEY = "pzccrn";
  /**
   * Compared case-sensitively against BYPASS_MODE_YES in processRequest.
   */
  public static final String BYPASS_MODE_KEY = "bypass";
  public static final String BYPASS_MODE_YES = "y";

  /**
   * Names of the hidden fields that carry the cancel and apply target URIs between processRequest
   * and processFormRequest.
   */
  private static final String CANCEL_PAGE_URI_KEY = "celpgurik";
  private static final String APPLY_PAGE_URI_KEY = "aplpgurik";
}
