package oracle.apps.fnd.framework.webui;
import java.util.regex.Pattern;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAFlexibleContentListBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{
    private void addFlexibleContentsChild(
      OAPageContext  pContext,
      OAWebBean      pWebBeanParent,
      OAWebBeanMetaData pMetaData)
    {
      if(pContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pContext.writeDiagnostics(this, "Entered OAPageLayoutHelper.addFlexibleContentsChild", OAFwkConstants.PROCEDURE);

      MDSContext mdsContext = pContext.getMDSContext();
      MElementList lstElements =
        pMetaData.getJRADMElement(mdsContext).getChildren(mdsContext,
                              CONTENTS_GROUPING_ATTR);

      // A null or empty contents list creates no bean. The exit message is logged only when a bean
      // is created.
      if (lstElements != null &&  lstElements.length() != 0)
      {
        OAFlexibleContentListBean contentsChild =
          (OAFlexibleContentListBean)pContext.getWebBeanFactory().createWebBean(pContext,
           pWebBeanParent, pMetaData.getUINodeName(pContext));
        if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            pContext.writeDiagnostics(this, "OAPageLayoutHelper.addFlexibleContentsChild - FlexibleContentList Bean created with id="+contentsChild.getID(), OAFwkConstants.STATEMENT);
        }
        if(pContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pContext.writeDiagnostics(this, "Exit OAPageLayoutHelper.addFlexibleContentsChild", OAFwkConstants.PROCEDURE);
      }
      else
      {
        if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pContext.writeDiagnostics(this, "OAPageLayoutHelper.addFlexibleContentsChild - no flexibleContent  children.", OAFwkConstants.STATEMENT);
      }
    } // end of addFlexibleContentsChild

    private void setProductBrandingImage(
        OAPageContext context,
        OAPageLayoutBean bean,
        String imageSource,
        String shortDesc)
    {

        // The attribute is written even when imageSource is null. When the description is null
        // too, the branding node is cleared rather than given an empty image.
        bean.setAttributeValue(PRODUCT_BRANDING_IMAGE, imageSource);
        if (imageSource == null && shortDesc == null)
        {
            bean.setProductBranding((UINode)null);
        }
        else
        {
            OAImageBean image1 =
                 (OAImageBean)context.getWebBeanFactory().createWebBean(context, "IMAGE");

            image1.setShortDesc(shortDesc);
            String brndSize = context.getProfile("FND_BRANDING_SIZE");
            // A missing or unknown profile value falls back to "MED". A "REG" size gets width 340,
            // "MED" gets width 346, and "SML" keeps the image's default width.
            if( brndSize == null ||
              (!brndSize.equalsIgnoreCase("SML") &&
               !brndSize.equalsIgnoreCase("MED") &&
               !brndSize.equalsIgnoreCase("REG")) )
              brndSize = "MED";
            if( "REG".equals(brndSize) )
            {
                image1.setWidth(340);
            }
            else if( "MED".equals(brndSize) )
            {
              image1.setWidth(346);
            }

            bean.setProductBranding(image1);
        }
    }

    /**
     * This has the same steps as the four-argument overload, plus the rendered flag on the created
     * image.
     */
    private void setProductBrandingImage(
        OAPageContext context,
        OAPageLayoutBean bean,
        String imageSource,
        String shortDesc,
        boolean rendered)
    {

        bean.setAttributeValue(PRODUCT_BRANDING_IMAGE, imageSource);
        if (imageSource == null && shortDesc == null)
        {
            bean.setProductBranding((UINode)null);
        }
        else
        {
            OAImageBean image1 =
                 (OAImageBean)context.getWebBeanFactory().createWebBean(context, "IMAGE");

            image1.setShortDesc(shortDesc);
            String brndSize = context.getProfile("FND_BRANDING_SIZE");
            if( brndSize == null ||
              (!brndSize.equalsIgnoreCase("SML") &&
               !brndSize.equalsIgnoreCase("MED") &&
               !brndSize.equalsIgnoreCase("REG")) )
              brndSize = "MED";
            if( "REG".equals(brndSize) )
            {
                image1.setWidth(340);
            }
            else if( "MED".equals(brndSize) )
            {
              image1.setWidth(346);
            }

            image1.setRendered(rendered);

            bean.setProductBranding(image1);
        }
    }

    private void setCorporateBrandingImage(
        OAPageContext context,
        OAPageLayoutBean bean,
        String imageSource,
        String shortDesc,
        boolean rendered)
    {

        bean.setAttributeValue(CORPORATE_BRANDING_IMAGE, imageSource);
        if (imageSource == null && shortDesc == null)
        {
            bean.setCorporateBranding((UINode)null);
        }
        else
        {
            OAImageBean image2 =
                 (OAImageBean)context.getWebBeanFactory().createWebBean(
                    context, "IMAGE");

            image2.setSource(imageSource);
            image2.setShortDesc(shortDesc);
            image2.setRendered(rendered);
            // Gives the corporate image the fixed id "CorpBrand" on every page.
            image2.setID("CorpBrand");

            bean.setCorporateBranding(image2);
        }
    }


    // Returns true if the previous sibling is a "NESTED_REGION" whose
    // component reference is "FndStandardFooter"; false otherwise.
    private boolean isAutoFooterSet(OAPageContext context, OAWebBeanMetaData[] regionChildren,
                            int currentChildIndex)
    {
        OAWebBeanMetaData prevSiblingRegionMetaData = null;
        // A null array or index 0 has no previous sibling, so the result is false.
        if (regionChildren != null && currentChildIndex > 0)
            prevSiblingRegionMetaData = regionChildren[currentChildIndex-1];
        if (prevSiblingRegionMetaData != null)
        {
            prevSiblingRegionMetaData.getStyle(context);

            if ("NESTED_REGION".equals(
              prevSiblingRegionMetaData.getStyle(context)) &&
              "FndStandardFooter".equals(prevSiblingRegionMetaData.getUINodeName(context)))
            {
              return true;
            }
        }
        return false;
    }

    // Override super.processRequestAfterController to do any processing
    // after child elements are processed.
    protected void processRequestAfterController(OAPageContext context,
                                               OAWebBean bean)
    {
        // remove bookmark (favorites) image for dirty page
        OADBTransactionImpl baseTransaction = (OADBTransactionImpl)context.getRootApplicationModule().getOADBTransaction();
        boolean dirty = (baseTransaction).isDirty();
        String popupEvent = context.getParameter("popupEvent") ;
        // The favorites popup's own AddFav and CancelFav submits do not count as a dirty page, so
        // the bookmark image stays for them.
        if (popupEvent != null &&
            (popupEvent.equals("AddFav") || popupEvent.equals("CancelFav")) )
          dirty = false;
        if (dirty)
        {
            UINode bookmark = ((OAPageLayoutBean)bean).getNamedChild("bookmarkChild");
            if (bookmark != null)
            {
               ((OAImageBean)bookmark).setRendered(false);
            }
        }

        // attach train gestures when the page has page buttons and a train.
        if( !"FALSE".equalsIgnoreCase( context.getProfile("FND_TOUCH_GESTURES_ENABLED") ) )
        {
          OAPageLayoutBean apl =(OAPageLayoutBean)bean;
          UINode pb = apl.getPageButtons();
          if(  pb != null &&  pb instanceof OAPageButtonBarBean && (OAPageButtonBarBean)pb != null
            && apl.getLocation() != null && apl.getLocation() instanceof OATrainBean
           )
            context.putParameter("ATTACH_TRAIN_GESTURES", true);
        }
        // The dirty-page and gesture handling runs before super, and the focus check and CSS class
        // run after it.
        super.processRequestAfterController(context, bean);

        // validate the passed initialFocusId (from Body bean) value in this block. allow only ids which can be valid.
        // obviously OK to ignore any passed invalid string values.
        String valuePassed = ( (OABodyBean)context.getRootWebBean()).getInitialFocusId();
        // Only ids made of letters, digits, '.', ':', '_' and '/' are kept. An empty id also fails
        // this pattern, because '+' needs at least one character. A rejected id is cleared before
        // the error is shown.
        if (valuePassed != null && !Pattern.matches("[a-zA-Z0-9.:_/]+", valuePassed))
        {
          ( (OABodyBean)context.getRootWebBean()).setInitialFocusId("");
          char[] valuePassedArray = valuePassed.toCharArray();
          // Each rejected character is followed by a space, so the value never appears in the
          // message as one contiguous string. For example, "a<b" (3 chars) becomes "a < b " (6
          // chars).
          char[] charspaceArray = new char[valuePassedArray.length*2];
          for (int i=0; i<valuePassedArray.length; i++)
          {
            charspaceArray[2*i] = valuePassedArray[i];
            charspaceArray[2*i+1] = ' ';
          }
          OAException oae = new OAException("FND", "FND_PARAMVAL_SCAN_FAILED",
            new MessageToken[]{
            new MessageToken("VAL", new String(charspaceArray))
          });
          OADialogManager.displaySystemError(context, oae );
        }
        String existingCSSClass = bean.getCSSClass();
        // The background class comes first and any existing class is kept. For example, "foo"
        // becomes "OraPageBackgroundImage foo".
        String cssClass = "OraPageBackgroundImage";
        if( existingCSSClass != null )
          cssClass = cssClass + " " + existingCSSClass;
        bean.setCSSClass(cssClass);

        // when Wysiwyg is rendered change the main preview panel
        if( "wysiwygMode".equals(context.getParameter("persMode")) )
        {
          // get Panel in the preview that preserves the current customization mode
          // layoutPreview or contentPreview
          OAStackLayoutBean custPreviewPanel =
              (OAStackLayoutBean)bean.findIndexedChildRecursive("WYSIWYGRN");
          context.getMDSContext();
          if( custPreviewPanel != null )
          {
            OAWebBean layoutPreview = null, contentPreview = null;
            layoutPreview = custPreviewPanel.findIndexedChildRecursive("LayoutPreview");
            contentPreview = custPreviewPanel.findIndexedChildRecursive("ContentPreview");
            OAWebBean realRegion = null;
            realRegion = (OAStackLayoutBean)layoutPreview.getIndexedChild(context.getRenderingContext(), 0);
            if(layoutPreview != null)
              layoutPreview.removeIndexedChild(0);

            if(contentPreview != null)
              contentPreview.removeIndexedChild(0);

            if(realRegion!= null)
              context.putSessionValueDirect("WysiwygBeanHier",(OAWebBean) realRegion);
          }
        }

        //Get the preparedForRendering attribute
        Boolean preparedForRendering = (Boolean)bean.getAttributeValue(PREPARED_FOR_RENDERING);

        // get the Look
        String look = context.getProfile("APPS_LOOK_AND_FEEL");
        // A missing profile counts as "alta", which is not swan.desktop, so header buttons are
        // then initialised.
        if( look == null )
            look = "alta";


        // Prepare the page for rendering if it has not been prepared yet.
        if(
            (preparedForRendering == null || preparedForRendering == false) )
        {
            prepareForRendering(context, bean);
        }

        //Copy the globalbuttons of top nested page layout to current nested page layout.
        if (Boolean.TRUE.equals(bean.getAttributeValue(RICH_PERZ_ATTR)))
        {
            OAPageLayoutBean pl = findTopPL(context.getRootWebBean());
            if(pl != null)
                ((OAPageLayoutBean)bean).setGlobalButtons(pl.getGlobalButtons());
        }

        // Universal global header buttons are skipped for the swan.desktop look,
        // for OAMC=N and ChangePasswordPG urls and for rich personalization.
        if(!"swan.desktop".equalsIgnoreCase(look))
        {
          String currentURL = context.getCurrentUrl();
          if((currentURL.indexOf("OAMC=N") == -1)
             && ( currentURL.indexOf("ChangePasswordPG") == -1) &&
               !Boolean.TRUE.equals(bean.getAttributeValue(RICH_PERZ_ATTR)))
            initializeUniversalGlobalHeaderButtons(context, bean);
        }

        processMultiTabLinks(context, bean);
    }

    // Override processRequest to override default
    // behavior (tree traversal)
    public void processRequest(OAPageContext context, OAWebBean bean)
    {
        // If we are NOT in DeveloperConsoleRN region, remove the values from session.
        if(!"/oracle/apps/fnd/framework/webui/DeveloperConsoleRN".equals(context.getRootRegionCode()))
        {
          // The console's session map lives only while the root region is DeveloperConsoleRN.
          context.removeSessionValueDirect("_devConsolePCValuesMap");
        }

        boolean isDevConsoleEnabled = "Y".equals(context.getProfile("FND_DIAGNOSTICS"));

        // The console is added only when FND_DIAGNOSTICS is exactly "Y", the request is not a
        // popup region and the page is not a dialog page.
        if( isDevConsoleEnabled  && !"Y".equals(context.getParameter("isPopupRegion"))
            && !OADialogManager.isDialogPage(context.getCurrentUrl()) )
        {
            String dcText = context.getMessage("FND", "FND_DIAGNOSTIC_CONSOLE_TXT", null);

            OAPopupBean popup = new OAPopupBean();
            popup.setUINodeName("DeveloperConsolePopup");
            popup.setID("DeveloperConsolePopup");
            popup.setType("ParameterizedPopup");
            popup.setRegion("/oracle/apps/fnd/framework/webui/DeveloperConsoleRN");
            popup.setAutoPosition(0);
            popup.setAutoResizeEnable(true);
            popup.setModal(true);
            popup.setTitle(dcText);

            StringBuffer param = new StringBuffer(10);
            param.append("baseAppMod=").append(context.getRootApplicationModule().getDefFullName());
            param.append("&baseRegionCode=").append(context.getRootRegionCode());
            // A missing region application id is appended as the text "null" by
            // StringBuffer.append(Object).
            param.append("&baseRegionApplId=").append(bean.getAttributeValue(REGION_APPLICATION_ID));
            param.append("&amUsageMode=").append("6");
            // Only the redirect URL is encoded, because its own '&' and '=' would otherwise split
            // this parameter string.
            param.append("&redirectUrl=").append(OAUrl.encode(context,context.getRequestUrlForRedirect()));

            popup.setParameters(param.toString());

            OAFlowLayoutBean flow = new OAFlowLayoutBean();
            OAButtonBean diagMageButton =  new OAButtonBean();
            diagMageButton.setText(dcText);
            diagMageButton.setPopupEnabled(true);
            // Must match the id given to the popup above, or the button opens nothing.
            diagMageButton.setPopupID("DeveloperConsolePopup");
            diagMageButton.setPopupRenderEvent("onclick");
            diagMageButton.setUINodeName("DeveloperConsoleButton");
            diagMageButton.setID("DeveloperConsoleButton");

            OAStackLayoutBean sb = new OAStackLayoutBean();

            // Set the style.
            CSSStyle cssStyle = new CSSStyle();
            cssStyle.setProperty("display","block");

            // reading direction 2: right to left
            if(context.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
               cssStyle.setProperty("text-align","left");
            else
               cssStyle.setProperty("text-align","right");

            sb.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
            // Set the dataBoundValue on the rendered attribute of the rendered element.
            diagMageButton.setAttributeValue(RENDERED_ATTR,
             new OADataBoundValueDeveloperConsoleButton(diagMageButton));
            sb.addIndexedChild(diagMageButton);
            flow.addIndexedChild(sb);

            flow.addIndexedChild(popup);
            bean.addIndexedChild(flow);
            // The base page resubmits with event triggerDevConsole 100 ms after this is called;
            // processFormRequest reacts to that event by adding progClickDevConsoleButton() to the
            // body onLoad, which clicks the button by the id set on DeveloperConsoleButton, so
            // these three names must stay in step.
            context.putJavaScriptFunction("functionToRefreshWebPage", "function refreshBasePageAfterAnInterval() { setTimeout(function(){ submitForm(0,0,{'event':'triggerDevConsole'}); }, 100);  }");
            context.putJavaScriptFunction("functionToClickDevConsoleProgramatically", "function progClickDevConsoleButton() { document.getElementById('DeveloperConsoleButton').click();  }");
        }

        OAPageLayoutBean pageLayoutBean =(OAPageLayoutBean)bean;

        // Springboard menus use the simplified menu.
        OAApplicationMenuUtils utils = new OAApplicationMenuUtils (context);
        if(utils.sSpringboardMenuEnabled)
        {
            pageLayoutBean.setSimplifiedMenu(Boolean.TRUE);
        }
        if (isPrintable(context))
        {
            pageLayoutBean.setAttributeValue(IS_PRINTABLE_MODE, "Y");
            context.getRenderingContext().setFacet("printable");
        }
        //Remove the persMode parameter if coming from Personalization Admin flow, we dont want to get redirected
        //to the Wysiwyg in the main page.
        if("PersonalizationParamAdmin".equals(context.getParameter("PersonalizationParam")))
         context.removeParameter("persMode");

        String bypassWysiwyg = context.getParameter("bypassWysiwyg");
        // The value is kept in a local before the parameter is removed, and only that local
        // decides whether Wysiwyg is bypassed below.
        context.removeParameter("bypassWysiwyg");
        String persMode = context.getParameter("persMode");

        if( utils.sSpringboardMenuEnabled)
        {
            context.putJavaScriptLibrary("fuseHomePage", "cabo/oajsLibs/FuseHomePage.js");
            OABodyBean body = (OABodyBean)context.getRootWebBean();
            String onLoadProp = null;
            if( body != null)
            {
                onLoadProp = body.getOnLoad();
                if (onLoadProp == null)
                {
                    onLoadProp = "gridToStrip();";
                }
                else
                {
                    // The call is appended after any existing onLoad handler, so it runs last.
                    onLoadProp += "gridToStrip();";
                }
                body.setOnLoad(onLoadProp);
            }
        }

        if ("wysiwygMode".equals(persMode)
                    && !"Y".equals(bypassWysiwyg))
        {
            // If Wysiwyg is requested figure out where it will be attached, clear the current children
            // and RE-create the custo/expSeeded beans.
            int childCount = pageLayoutBean.getIndexedChildCount(context.getRenderingContext());

            // The count is read once before the loop because each removal shifts the remaining
            // children down to index 0, so removing index 0 childCount times empties the bean;
            // re-reading the count each pass would stop halfway.
            for (int i = 0; i < childCount; i++)
            {
                pageLayoutBean.removeIndexedChild(0);
            }

            Object regionApplId = pageLayoutBean.getAttributeValue(REGION_APPLICATION_ID);
            // Falls back to -1 when the bean has no region application id. A non-Integer value
            // here throws ClassCastException.
            int applId = (regionApplId ==  null) ? -1 : ((Integer)regionApplId).intValue();
            MDSContext mdsContext = context.getMDSContext();
            // The context is captured before setCustomizationLevel, so the page region below is
            // built under the level set there. The captured context is then put back before the
            // preview page is created.
            CustomizationContext custContext = mdsContext.getCustomizationContext();

            JRADWebBeanMetaData pageLayoutMetaData =
                (JRADWebBeanMetaData)pageLayoutBean.getAttributeValue(META_DATA_CACHE_ATTR);
            String pageLayoutRegionRef = pageLayoutMetaData.getJRADMElement(mdsContext).getDocumentReference(mdsContext);

            setCustomizationLevel(context);

            // restore the original customization context
            OAWebBean custRegion = (context.getWebBeanFactory().createWebBean(
                       context, pageLayoutRegionRef, applId)).getIndexedChild(context.getRenderingContext(), 0);
            context.getMDSContext().setCustomizationContext(custContext);

            OAWebBean custPreviewPanel =
                 context.getWebBeanFactory().createWebBean(context,"/oracle/apps/fnd/framework/personalization/webui/MainPreviewPG.WYSIWYGRN", applId);

            // get Panel in the preview that preserves the current customization mode
            // layoutPreview or contentPreview
            OAWebBean layoutPreview = custPreviewPanel.findIndexedChildRecursive("LayoutPreview");
            OAWebBean contentPreview = custPreviewPanel.findIndexedChildRecursive("ContentPreview");

            // now attach the custo (or exp) region to the Wysiwyg page
            if( custRegion != null )
            {
                // The same custRegion instance is inserted at index 0 of both preview panels when
                // both exist.
                if(layoutPreview!= null)
                  layoutPreview.addIndexedChild(0,custRegion);

                if(contentPreview!= null)
                 contentPreview.addIndexedChild(0,custRegion);

            }

            //Finally, attach the custRegion or the expseeded region to the wysiwyg
            pageLayoutBean.addIndexedChild(0,custPreviewPanel);
        }
        // Add the multi-tab dialog popup when multi-tab is enabled.
        if( !OADialogManager.isDialogPage(context.getCurrentUrl())  &&  !"Y".equals(context.getEmbeddedMode()) &&
            pageLayoutBean.isMultiTabEnabled())
        {
                addMultiTabDialogPopup(context, bean);
        }

        // Keep the branding size in the session.
        String brndSize = context.getProfile("FND_BRANDING_SIZE");
        // A null profile leaves any earlier session value in place.
        if( brndSize != null )
        {
          context.putSessionValueDirect("_brandingSize", brndSize);
        }

        // The Wysiwyg rebuild, console flow and multi-tab popup are all in place before this call.
        // The embedded flag and caching are set after it.
        super.processRequest(context, bean);


        if ("Y".equals(context.getEmbeddedMode()))
        {
            pageLayoutBean.setAttributeValue(IS_EMBEDDED_MODE, "Y");
        }

        // Response caching is based on both disableBrowserCache() and forcePageRefresh() booleans.
        String forcePageRefreshProfValue = context.getRootApplicationModule().getOADBTransaction().getProfile("FND_FORCE_PAGE_REFRESH");
        boolean forcePageRefresh = "Y".equals(forcePageRefreshProfValue);
        boolean disableBrowserCache = pageLayoutBean.isBrowserCachingDisabled();

        // Add javascript to the base page so that popups can refresh it.
        if(!"Y".equals(context.getParameter("isPopupRegion")))
        context.putJavaScriptFunction("refreshBasePageFromErrorPageInPopup", "function refreshBasePageFromErrorPageInPopup() { submitForm(0,0,null); }");

        // Inform ServletContext whether page is cached or not
        if(context.isLoggingEnabled(OAFwkConstants.STATEMENT))
          context.writeDiagnostics(this, "OAPageLayoutHelper.processRequest - setResponseCached : "+forcePageRefresh+","+disableBrowserCache, OAFwkConstants.STATEMENT);

        // The response is cached only when the profile is not exactly "Y" and browser caching is
        // not disabled. For example, FND_FORCE_PAGE_REFRESH=Y means no caching whatever the page
        // says.
        context.setResponseCached(!forcePageRefresh && !disableBrowserCache);
    }

    // Default implementation to traverse the hierarchy for Form data.
    public void processFormRequest(OAPageContext context, OAWebBean bean)
    {
        OAPageLayoutBean pageLayoutBean =(OAPageLayoutBean)bean;
        // This pairs with refreshBasePageAfterAnInterval, which submits event triggerDevConsole;
        // an existing onLoad is kept and the button click is chained after it with a ";"
        // separator.
        if("triggerDevConsole".equals(context.getParameter("event")))
        {
          String Onloadfn = ( (OABodyBean)context.getRootWebBean()).getOnLoad();
          if(Onloadfn != null && !"".equals(Onloadfn))
            ((OABodyBean)context.getRootWebBean()).setOnLoad(Onloadfn + ";" + "progClickDevConsoleButton();");
          else
            ((OABodyBean)context.getRootWebBean()).setOnLoad("progClickDevConsoleButton();");
        }
        // In printable mode the flag is also put into the request parameters before redirecting,
        // and super.processFormRequest is skipped.
        if (isPrintable(context))
        {
            pageLayoutBean.setAttributeValue(IS_PRINTABLE_MODE, "Y");
            context.putParameter(IS_PRINTABLE_MODE.toString(), "Y");
            context.redirectImmediately(context.getCurrentUrlForRedirect(), true, "S");
        }
        else
        {
            //Show the printable mode button
            showPrintableModeButton(pageLayoutBean);

            super.processFormRequest(context, bean);
        }

        // Response caching is based on both disableBrowserCache() and forcePageRefresh() booleans.
        String forcePageRefreshProfValue = context.getRootApplicationModule().getOADBTransaction().getProfile("FND_FORCE_PAGE_REFRESH");
        boolean forcePageRefresh = "Y".equals(forcePageRefreshProfValue);
        boolean disableBrowserCache = pageLayoutBean.isBrowserCachingDisabled();

        // Inform ServletContext whether page is cached or not
        if(context.isLoggingEnabled(OAFwkConstants.STATEMENT))
            context.writeDiagnostics(this, "OAPageLayoutHelper.processRequest - setResponseCached : "+forcePageRefresh+","+disableBrowserCache, OAFwkConstants.STATEMENT);

        // The caching flag is computed even after the printable redirect above.
        context.setResponseCached(!forcePageRefresh && !disableBrowserCache);
    }

    private static boolean isPrintable(OAPageContext context)
    {
        return LafUtils.isPrintableFacet(context);
    }

    public Renderer getRenderer(OAPageLayoutBean basePage, RenderingContext rcContext, UINode node)
    {
        RendererManager rm = rcContext.getRendererManager();
        // The printable flag moves through states: processRequest and processFormRequest set "Y",
        // the first renderer lookup turns "Y" into "P" and hides the button, and the next lookup
        // turns "P" into "N". The flag is read from node but written to basePage.
        if("Y".equals(node.getAttributeValue(rcContext, IS_PRINTABLE_MODE)))
        {
            basePage.setAttributeValue(IS_PRINTABLE_MODE, "P");
            //Hide the printable mode button
            hidePrintableModeButton(basePage);
        }
        else if("P".equals(node.getAttributeValue(rcContext, IS_PRINTABLE_MODE)))
            basePage.setAttributeValue(IS_PRINTABLE_MODE, "N");


    return rm.getRenderer(node);
  }
  public void prepareForRendering(OAPageContext context, OAWebBean bean)
  {
    if(isPerzWorkBench(context, bean))
        return;

    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)bean;
    OAPageContextImpl pageContextImpl = (OAPageContextImpl)context;
    // Reset tabs, page header, start and global buttons before regenerating them.
    pageLayoutBean.setTabs(null);
    pageLayoutBean.setPageHeader(null);
    pageLayoutBean.setStart(null);
    // each PL will create its own globalButton (even if global buttons are same)
    pageLayoutBean.setGlobalButtons( (UINode)null);


    //We dont put any About Menu for OAPages rendering on a Mobile Device.
    //MobileUtils.getMobileUtils().isAgentPDA(pageContextImpl) -> Returns true if access from Mobile Device.
    if(!MobileUtils.getMobileUtils().isAgentPDA(pageContextImpl) && OAAboutUtils.isAboutLinkNeeded(pageContextImpl))
      OAAboutUtils.addAboutLink(pageContextImpl, pageLayoutBean);

    displayMenus(pageContextImpl, pageLayoutBean);
    displayFooter(context, pageLayoutBean);
    displayProxyUserInfo(context, pageLayoutBean);
    addPageNameFormValue(context, pageLayoutBean);

    //Multi-tab + breadcrumbs
    OABreadCrumbsHelper.displayBreadCrumbs(pageContextImpl, pageLayoutBean);
    // This is set last, so the flag is TRUE only after menus, footer, proxy info and breadcrumbs
    // have all been added.
    pageLayoutBean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);

  }
}
