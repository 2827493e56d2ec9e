package oracle.apps.fnd.framework.webui;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.FormattedTextBean;
import oracle.cabo.ui.beans.ProductBrandingBean;
import oracle.cabo.ui.data.DataObject;

/**
 * Configuration helper for the <code>oa:pageLayout</code> tag.
 */
public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{
    private static String mOAPB = null;
    /**
     * Save the footer/header settings in session so that they can be reused in
     * subsequent screens.
     * @param pageContext
     * @param pageLayoutBean
     */

    static void savePageLayout(OAPageContext pageContext,
                                       OAPageLayoutBean pageLayoutBean)
    {
        // Setting this flag to "Y" makes applySavedPageLayout act on the entries below. Each entry
        // is written only when the bean has that component, so an entry from an earlier page can
        // remain.
        pageContext.putSessionValue("pageLayoutInUse", "Y");

        UINode copyright = null;
        if ((copyright = pageLayoutBean.getCopyright()) != null)
        {
            String copyrightText =
                    (String)copyright.getAttributeValue(pageContext.getRenderingContext(),
                                                        TEXT_ATTR);
            pageContext.putSessionValue("copyright".toString(), copyrightText);
        }

        UINode privacy = null;
        if ((privacy = pageLayoutBean.getPrivacy()) != null)
        {
            String privacyText =
                    (String)privacy.getAttributeValue(pageContext.getRenderingContext(),
                                                      TEXT_ATTR);
            String destinationURL =
                    (String)privacy.getAttributeValue(pageContext.getRenderingContext(),
                                                      DESTINATION_ATTR);
            com.sun.java.util.collections.HashMap privacyStatement =
                    new com.sun.java.util.collections.HashMap();
            privacyStatement.put("text", privacyText);
            privacyStatement.put("destination", destinationURL);

            ((OAPageContextImpl)pageContext).putSessionValue("privacy".toString(),
                                                             privacyStatement);
        }

        UINode corpBranding = null;
        if ((corpBranding = pageLayoutBean.getCorporateBranding()) != null)
        {
            com.sun.java.util.collections.HashMap corpBrandingStmt =
                    new com.sun.java.util.collections.HashMap();
            // Only image branding keeps its source and description. Any other kind is recorded
            // just as "text", and applySavedPageLayout replaces it with a fixed formatted text.
            if (corpBranding instanceof OAImageBean)
            {
                corpBrandingStmt.put("corporateBrandingType", "imageBean");
                corpBrandingStmt.put("source",
                                     corpBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    IMAGE_SOURCE));
                corpBrandingStmt.put("shortDesc",
                                     corpBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    SHORT_DESC_ATTR));
            }
            else
            {
                corpBrandingStmt.put("corporateBrandingType", "text");
            }
            ((OAPageContextImpl)pageContext).putSessionValue("corporateBranding".toString(),
                                                             corpBrandingStmt);
        }

        UINode prodBranding = null;
        if ((prodBranding = pageLayoutBean.getProductBranding()) != null)
        {
            com.sun.java.util.collections.HashMap prodBrandingStmt =
                    new com.sun.java.util.collections.HashMap();
            // A branding node that is not a ProductBrandingBean is saved as a map with no type.
            // applySavedPageLayout then skips it.
            if (prodBranding instanceof ProductBrandingBean)
            {
                prodBrandingStmt.put("productBrandingType", "productBrandingBean");
                prodBrandingStmt.put("text",
                                     prodBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    TEXT_ATTR));
                prodBrandingStmt.put("shortDesc",
                                     prodBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    SHORT_DESC_ATTR));
            }


            ((OAPageContextImpl)pageContext).putSessionValue("productBranding".toString(),
                                                             prodBrandingStmt);
        }

        UINode inctxtBranding = null;
        if ((inctxtBranding = pageLayoutBean.getInContextBranding()) != null)
        {
            com.sun.java.util.collections.HashMap inctxtBrandingStmt =
                    new com.sun.java.util.collections.HashMap();
            inctxtBrandingStmt.put("text",
                                   inctxtBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    TEXT_ATTR));
            inctxtBrandingStmt.put("shortDesc",
                                   inctxtBranding.getAttributeValue(pageContext.getRenderingContext(),
                                                                    SHORT_DESC_ATTR));

            ((OAPageContextImpl)pageContext).putSessionValue("inContextBranding".toString(),
                                                             inctxtBrandingStmt);
        }
    }

    /**
     * Apply the saved page layout config settings onto the new page layout bean.
     * Menus from the previous page are retained.
     * @param pageContext
     * @param pageLayoutBean
     */

    static void applySavedPageLayout(OAPageContext pageContext,
                                     OAPageLayoutBean pageLayoutBean)
    {
        applySavedPageLayout(pageContext, pageLayoutBean, true);
    }

    /**
     * Apply the saved page layout config settings onto the new page layout bean.
     * You can control whether menus from previous page should be brought in, or not.
     * @param pageContext
     * @param pageLayoutBean
     * @param preserveMenuState
     */

    static void applySavedPageLayout(OAPageContext pageContext,
                                     OAPageLayoutBean pageLayoutBean,
                                     boolean preserveMenuState)
    {
        OAWebBeanFactory wbf = pageContext.getWebBeanFactory();

        // Nothing is applied unless savePageLayout has run in this session and the flag has not
        // been removed.
        if (!"Y".equals((String)pageContext.getSessionValue("pageLayoutInUse")))
        {
            return;
        }

        String copyrightString = null;
        if ((copyrightString = (String)pageContext.getSessionValue("copyright".toString())) !=
            null && copyrightString.length() > 0)
        {
            OAStaticStyledTextBean copyright =
                (OAStaticStyledTextBean)wbf.createWebBean(pageContext, "LABEL");
            copyright.setText(copyrightString);
            pageLayoutBean.setCopyright(copyright);
        }

        com.sun.java.util.collections.HashMap privacyStatement = null;
        if ((privacyStatement =
             (com.sun.java.util.collections.HashMap)pageContext.getSessionValue("privacy".toString())) != null)
        {
            String privacyText = (String)privacyStatement.get("text");
            String destinationURL = (String)privacyStatement.get("destination");

            // The privacy link is created only when both the text and the destination are
            // non-empty. Otherwise any privacy setting already on the bean stays.
            if (privacyText != null && privacyText.length() > 0 && destinationURL != null &&
                destinationURL.length() > 0)
            {
                OALinkBean link = (OALinkBean)wbf.createWebBean(pageContext, "LINK_BEAN");
                link.setText(privacyText);
                //destinations outside OA.jsp open in a new window
                if (destinationURL.indexOf("OA.jsp") == -1)
                {
                    link.setTargetFrame("_blank");
                }
                link.setDestination(destinationURL);
                pageLayoutBean.setPrivacy(link);
            }
        }

        com.sun.java.util.collections.HashMap corpBrandingStatement = null;
        if ((corpBrandingStatement =
             (com.sun.java.util.collections.HashMap)pageContext.getSessionValue("corporateBranding".toString())) != null)
        {
            // Text branding is rebuilt from fixed markup, not from saved values, because
            // savePageLayout stores only the type for text branding.
            if ("text".equals((String)corpBrandingStatement.get("corporateBrandingType")))
            {
                OAFormattedTextBean corpBranding =
                    (OAFormattedTextBean)wbf.createWebBean(pageContext,
                                                           "FORMATTED_TEXT_BEAN");
                corpBranding.setText("ORACLE<sup>&reg;</sup>");
                corpBranding.setCSSClass("OraInlineErrorText");
                pageLayoutBean.setCorporateBranding(corpBranding);
            }
            else
            {
                String imageSrc = (String)corpBrandingStatement.get("source");
                String imageShortDesc = (String)corpBrandingStatement.get("shortDesc");
                // An image map with neither a source nor a description clears the corporate
                // branding instead of leaving the bean's own value.
                if (imageSrc != null || imageShortDesc != null)
                {
                    OAImageBean corpBranding =
                        (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                   "IMAGE");
                    corpBranding.setSource(imageSrc);
                    corpBranding.setShortDesc(imageShortDesc);
                    // Default dimensions are only filled in for this one image. Sizes already set
                    // on the bean are kept.
                    if (imageSrc != null && imageSrc.indexOf("FNDSSCORP.gif") != -1)
                    {
                        String height = corpBranding.getHeight();
                        if (height == null || "".equals(height.trim()))
                        {
                            corpBranding.setHeight(20);
                        }
                        String width = corpBranding.getWidth();
                        if (width == null || "".equals(width.trim()))
                        {
                            corpBranding.setWidth(155);
                        }
                    }
                    pageLayoutBean.setCorporateBranding(corpBranding);
                }
                else
                {
                    pageLayoutBean.setCorporateBranding((UINode)null);
                }
            }
        }

        com.sun.java.util.collections.HashMap prodBrandingStatement = null;
        if ((prodBrandingStatement =
             (com.sun.java.util.collections.HashMap)pageContext.getSessionValue("productBranding".toString())) !=
            null)
        {
            String productBrandingText = null;
            String productBrandingDesc = null;
            if ("productBrandingBean".equals((String)prodBrandingStatement.get("productBrandingType")))
            {
                productBrandingText = (String)prodBrandingStatement.get("text");
                productBrandingDesc = (String)prodBrandingStatement.get("shortDesc");
                ProductBrandingBean productBranding = new ProductBrandingBean(productBrandingText);
                productBranding.setAttributeValue(SHORT_DESC_ATTR, productBrandingDesc);
                pageLayoutBean.setProductBranding(productBranding);
            }
        }

        com.sun.java.util.collections.HashMap inctxtBrandingStatement = null;
        if ((inctxtBrandingStatement =
             (com.sun.java.util.collections.HashMap)pageContext.getSessionValue("inContextBranding".toString())) !=
            null)
        {
            String inctxtBrandingText = (String)inctxtBrandingStatement.get("text");
            String inctxtBrandingDesc = (String)inctxtBrandingStatement.get("shortDesc");
            FormattedTextBean inctxtBranding = new FormattedTextBean(inctxtBrandingText);
            inctxtBranding.setShortDesc(inctxtBrandingDesc);
            inctxtBranding.setStyleUsage("inContextBranding");
            pageLayoutBean.setInContextBranding(inctxtBranding);
        }

        // This step runs only when the saved layout is in use, because of the early return above.
        pageLayoutBean.setRetainPreviousMenu(preserveMenuState);
    }

    /**
     * Remove the session settings so that subsequent pages dont get the old
     * stuff applied
     * @param pageContext
     */

    static void removeSavedPageLayout(OAPageContext pageContext)
    {
        // Without the flag there is nothing to remove. After this method, applySavedPageLayout
        // returns early until savePageLayout runs again.
        if (!"Y".equals(pageContext.getSessionValue("pageLayoutInUse")))
        {
            return;
        }
        pageContext.removeSessionValue("pageLayoutInUse");
        pageContext.removeSessionValue("copyright".toString());
        pageContext.removeSessionValue("privacy".toString());
        pageContext.removeSessionValue("corporateBranding".toString());
        pageContext.removeSessionValue("productBranding".toString());
    }

    /**
     * Called after a webbean tree has been built.
     * @param pageContext
     * @param webBean
     **/
    @Override
    public void finalizeRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.finalizeRequest(pageContext, webBean);
        // The helper's base processing runs before the menu is saved. The cast requires this
        // helper to be used only with page layout beans.
        saveMenu(pageContext, (OAPageLayoutBean)webBean);
    }
    
     /** 
     * Finds the Printable mode button and hides it.
     */
    void hidePrintableModeButton(OAPageLayoutBean pageLayout) 
    {
      OAWebBean icxPrintablePageButton;
      icxPrintablePageButton = pageLayout.findChildRecursive("IcxPrintablePageButton");
      if (icxPrintablePageButton != null)
      {
        //store the previous-rendered for restore when show button is called.
        icxPrintablePageButton.setAttributeValue(PREVIOUS_RENDERED_ATTR, icxPrintablePageButton.getAttributeValue(RENDERED_ATTR));
        icxPrintablePageButton.setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
      } 
    }
    
    /** 
     * Finds the Printable mode button and restores/shows it.
     */
    void showPrintableModeButton(OAPageLayoutBean pageLayout) 
    {
      OAWebBean icxPrintablePageButton = 
                pageLayout.findIndexedChildRecursive("IcxPrintablePageButton");
      if(icxPrintablePageButton != null)
      {
        // This restores whatever PREVIOUS_RENDERED_ATTR holds. If the button was never hidden,
        // that is the attribute's unset value.
        icxPrintablePageButton.setAttributeValue(RENDERED_ATTR,
                                                 icxPrintablePageButton.getAttributeValue(PREVIOUS_RENDERED_ATTR));
      } 
    }

  /**
   * Clear the AOLJ exception stack.
   */
  private static void clearAOLjExceptionStack(OAPageContext pageContext)
  {
    ((OADBTransactionImpl)pageContext.getRootApplicationModule().
                          getOADBTransaction()).getAppsContext().getErrorStack().clear();
  }

  /**
   * Check the current AOL exception stack and retrieve the error message
   * if there was a problem.
   */
  private static OAException getAOLjExceptionStack(OAPageContext pageContext)
  {
    return OAExceptionUtils.processAOLJErrorStack(((OADBTransactionImpl)pageContext.getRootApplicationModule().
                                                  getOADBTransaction()).getAppsContext().getErrorStack());

  }
    
    static boolean menuClicked(OAPageContext pageContext)
    {
        // Only the exact parameter value "Y" counts. A missing parameter gives false.
        return "Y".equals(pageContext.getParameter("menu"));
    }

    /**
     * Inspect the page layout bean to see if the page as specified is accessible by the
     * user.
     * Check if .....
     *   1. "Function" is specified and not null, and
     *   2. if the function is accessible from the user's current  job role. If either is false,
     *   it posts a dialog error with message saying that the user does not have permission
     *   to access this function.
     *
     * @param pageContext
     * @param pageLayoutBean
     */
    void isPageAccessible(OAPageContextImpl pageContext,
                                        OAPageLayoutBean pageLayoutBean)
    {
        //Access problems may also be reported on the AOLJ error stack, so it is
        //cleared before the check and inspected afterwards.

        String pageFunction = pageLayoutBean.getPageFunctionName();
        // A null or blank page function skips the access check entirely, so the page is shown.
        if ((pageFunction != null) && (!pageFunction.trim().equals("")))
        {
            // The stack is cleared first so that only errors raised by this check are read back
            // afterwards. Either a denial or any stacked error posts the same no-access dialog,
            // naming the responsibility and the function.
            clearAOLjExceptionStack(pageContext);
            boolean oaAccess = isFunctionAccessible(pageContext, pageFunction);
            OAException aolException = getAOLjExceptionStack(pageContext);
            if (!oaAccess || aolException != null)
            {
              OADBTransactionImpl dbt = (OADBTransactionImpl)pageContext.getRootApplicationModule().
                                                               getOADBTransaction();
              displaySystemErrorDialog(pageContext,
                                         new OAException("FND", "FND_NO_ACCESS_TO_FN",
                                                         new MessageToken[]
                                                         {
                                                         new MessageToken("RESP_NAME", dbt.getResponsibilityName()),
                                                         new MessageToken("FUNC_NAME",
                                                                          pageFunction)
                                                         }));
            }
        }
    }

    /**
     * This returns "" rather than null when the node is null, is not a function, or has no icon.
     */
    private String getNodeWebIcon(OAPageContextImpl pageContext, Node node)
    {
        String nodeIcon = null;
        // if there is a node
        if (null != node)
        {
            Function func = getFunctionFromNode(pageContext, node);
            // if we have one
            if (null != func)
            {
                nodeIcon = func.getWebIcon();
            }
        }
        if (nodeIcon == null)
        {
            return "";
        }
        return nodeIcon;
    }

    /**
     * This returns "" rather than null when the node is null, is not a function, or has no HTML
     * call.
     */
    private String getNodeWebHTMLCall(OAPageContextImpl pageContext, Node node)
    {
        String nodeIcon = null;
        // if there is a node
        if (null != node)
        {
            Function func = getFunctionFromNode(pageContext, node);
            // if we have one
            if (null != func)
            {
                nodeIcon = func.getWebHTMLCall();
            }
        }
        if (nodeIcon == null)
        {
            return "";
        }
        return nodeIcon;
    }


    /**
     * The function name is preferred. The menu name is used only for a menu node, and null is
     * returned when neither is found.
     */
    private String getNodeName(OAPageContextImpl pageContext, Node node)
    {
        String name = null;
        Function func = getFunctionFromNode(pageContext, node);
        if (null != func)
        {
            name = func.getFunctionName();
        }
        else
        {
            Menu menu = getMenuFromNode(pageContext, node);
            if (null != menu)
            {
                name = menu.getMenuName();
            }
        }
        return name;
    }

    private Function getFunctionFromNode(OAPageContextImpl pageContext,
                                                 Node node)
    {
        Function func = null;
        if (null == node)
        {
            return null;
        }
        FunctionSecurity fs = pageContext.getFunctionSecurity();
        if (node.isFunction())
        {
            func = fs.getFunction(node.getFunctionID());
        }
        return func;
    }


    private Menu getMenuFromNode(OAPageContextImpl pageContext, Node node)
    {
        Menu menu = null;
        if (null == node)
        {
            return null;
        }
        FunctionSecurity fs = pageContext.getFunctionSecurity();
        if (node.isMenu())
        {
            menu = fs.getMenu(node.getSubMenuID());
        }
        return menu;
    }

    /**
     *  Determine if the passed in node is a menu of the given type.
     */
    private static boolean isNodeMenuOfType(OAPageContextImpl pageContext,
                                            Node node, String menuType)
    {
        if (null == menuType || null == node)
        {
            return false;
        }

        String type = getMenuType(pageContext, node);
        return (null != type && menuType.equals(type));

    }

    /**
     * retrieve the menu type of the submenu
     * @return String menuType if the node is a submenu
     * @return null if the node is not a submenu, or if the menu is not found
     */
    private static String getMenuType(OAPageContextImpl pageContext, Node node)
    {
        if (null == node || !node.isMenu())
        {
            return null;
        }
        FunctionSecurity fs = pageContext.getFunctionSecurity();
        Menu menu = fs.getMenu(node.getSubMenuID());
        return (null == menu) ? null : menu.getType();
    }

    private Node findFunctionInNodeTree(OAPageContextImpl pageContext,
                                                Node node, String functionName)
    {
        if ((functionName == null) || (node == null))
        {
            return null;
        }
        pageContext.getFunctionSecurity();

        // The search is breadth-first, so when a function appears at several depths, the
        // shallowest node is returned.
        Enumeration treeEnum = node.breadthFirstEnumeration();
        while (treeEnum.hasMoreElements())
        {
            Node nextNode = (Node)treeEnum.nextElement();
            Function nodeFunc = getFunctionFromNode(pageContext, nextNode);
            if ((nodeFunc != null) && functionName.equals(nodeFunc.getFunctionName()))
            {
                return nextNode;
            }
        }
        return null;
    }

    /**
     * Looks up the named menu and returns its menu tree for the current
     * security data context. If the menu does not exist, a developer error
     * is posted.
     *
     * @return the root node of the menu tree, or null if the menu is not found.
     */
    private static Node getMenuTree(OAPageContextImpl pageContext, String menuName)
    {

        // An unknown menu name posts a developer error and returns null. Callers must handle a
        // null tree.
        FunctionSecurity fs = pageContext.getFunctionSecurity();
        DataContext dataContext = pageContext.getSecurityDataContext();
        Menu menu = fs.getMenu(menuName);
        if (menu == null)
        {
            MessageToken[] tokens = { new MessageToken("MENU_NAME", menuName) };
            putDeveloperPageDialogError(pageContext,
                                          new OAException("FND", "FND_INVALID_MENUNAME", tokens));
            return null;
        }
        return fs.getMenuTree(menu, dataContext);
    }

    String resolveUrlTokens(OAPageContextImpl pageContext, String urlString)
    {
        String resolvedUrl = urlString;
        DataObject parameterDFRow = pageContext.getFunctionParameterDataObject();

        // Without a function parameter row, the URL is returned unchanged.
        if (parameterDFRow != null)
        {
            if (new OAUrl(resolvedUrl).getTokenList().capacity() > 0)
            {
                resolvedUrl = new OAUrl(resolvedUrl).createURL(parameterDFRow, pageContext);
            }
            else
            {
                // The URL has no tokens of its own, so tokens are taken from the current URL
                // instead. Each token that resolves to a non-empty value is appended as
                // "&name=value". For example, a token list ["Id"] with Id resolving to 5 appends
                // "&Id=5".
                OAUrl currentURL = new OAUrl(OAUrl.decode(pageContext, pageContext.getCurrentUrl()));
                String tempURL = currentURL.createURL(parameterDFRow, pageContext);
                Vector vecTokenList = currentURL.getTokenList();
                Hashtable nameValMapFromURL = OAUrl.getNameValueMapFromURL(tempURL);
                String tempURLString = "";
                for (int i = 0; i < vecTokenList.size() && nameValMapFromURL != null; i++)
                {
                    String tokenName = (String)vecTokenList.elementAt(i);
                    String tokenValue = (String)nameValMapFromURL.get(tokenName);
                    if (tokenValue != null && !"".equals(tokenValue))
                    {
                        tempURLString = tempURLString + "&" + tokenName + "=" + tokenValue;
                    }
                }
                if (tempURLString.length() > 0)
                {
                    resolvedUrl = resolvedUrl + tempURLString;
                }
            }
        }

        return resolvedUrl;
    }

    private String getImageName(String source)
    {
        if (source == null)
        {
            return null;
        }
        // The text after the last "/" is returned. For example "/OA_MEDIA/logo.gif" gives
        // "logo.gif". A source with no "/" or ending in "/" is returned whole.
        int lastIdx = source.lastIndexOf("/");
        if (lastIdx != -1 && lastIdx + 1 < source.length())
        {
            return source.substring(lastIdx + 1, source.length());
        }
        return source;
    }

    static boolean isSideNavClicked(OAPageContext pageContext)
    {
        boolean sideNavClicked = false;
        String menuLevelParam = pageContext.getParameter("oaMenuLevel");
        if (menuLevelParam != null)
        {
            // A non-numeric oaMenuLevel makes parseInt throw NumberFormatException, which is not
            // caught here. Levels 3 and above count as a side navigation click.
            int menuLevel = Integer.parseInt(menuLevelParam);
            sideNavClicked = menuLevel > 2;
        }
        return sideNavClicked;
    }

    private String getSimpleTextProdBranding(OAPageContext pageContext, boolean prodBrandingSet)
    {
                String prodBranding = null;

        // The session value "simpleTextBranding" holds four fields joined by "%%": language,
        // branding text, function name and OAFMID. For example "US%%General
        // Ledger%%GL_SUMMARY%%1234" splits into parts[0] "US", parts[1] "General Ledger", parts[2]
        // "GL_SUMMARY" and parts[3] "1234".
        String oapb = pageContext.getParameter("OAPB");
        String parts[] = null;
        String delim = "%%";
        
        if (oapb == null || "".equals(oapb.trim()))
        {
            //see whether the session has a previous value for functionID or function name
            //Need to do a split.

            String savedBranding = (String)((OAPageContextImpl)pageContext).getSessionValue("simpleTextBranding");
            if (savedBranding == null)
            {
                return savedBranding;
            }
            // When the language has changed, the saved text is not reused. The saved function name
            // and OAFMID are fed back through the lookup below, so the branding is fetched again
            // in the new language.
            parts = savedBranding.split(delim);
            //If the language is unchanged, reuse the saved branding
            if (parts[0].equals(pageContext.getCurrentLanguage()))
            {
                return parts[1];
            }
            //use the function from the previous page.
            oapb = parts[2];
            //And restore the OAFMID parameter from the previous page
            pageContext.putParameter("OAFMID", parts[3]);

        }

        // An OAPB that names a real function always wins. The menu prompt and responsibility
        // fallbacks run only for the literal "_OAFMID", and only when the caller has no JRAD
        // branding bean.
        Function f = pageContext.getFunctionSecurity().getFunction(oapb);
        if (f != null)
        {
            prodBranding = f.getUserFunctionName();
        }
        else if ("_OAFMID".equals(oapb) && !prodBrandingSet)
        {
                  //If the OAPB is not set, get the value from menuHistory(OAFMID) if function is 
                  //not set(OARespId, _OAFMID).
                  //This will be used in case of the results Page  where the FunctionID 
                  //or OAPB is not passed in the parameters
                  if (pageContext.getParameter("OAFMID")!=null&&
                            !"-1".equals(pageContext.getParameter("OAFMID")))
                  {                      
                                 prodBranding = getMenuPrompt(pageContext,
                                                 new Long(pageContext.getParameter("OAFMID")).longValue());                       
                  }

            //if prodBranding is null still, then set it to Responsibility name
            if (prodBranding == null)
            {
                              Resp resp = pageContext.getFunctionSecurity().getResp();
                              if (resp != null)
                                {
                                  prodBranding = resp.getRespName();
                                }              
            }
          }

        //also set the new value in session
        if (prodBranding != null)
        {
            StringBuilder simpleProdBranding = new StringBuilder();
            simpleProdBranding.append(pageContext.getCurrentLanguage())
                .append(delim).append(prodBranding).append(delim).append(oapb).
                append(delim).append(pageContext.getParameter("OAFMID"));
            ((OAPageContextImpl)pageContext).putSessionValue("simpleTextBranding", simpleProdBranding.toString());        }

         // This is written on every call, including when the result is null.
         mOAPB=prodBranding;
        return prodBranding;
    }

        /**
         * This method searches the resp tree for nodes with the passed oafmid as
         * submenuID. If there is any such node, the prompt of the first one is returned.
         */
    private String getMenuPrompt(OAPageContext pageContext,long menuID)
        {
            
            String prompt= null;
            Node respTree=pageContext.getFunctionSecurity().getRespTree();
            
            // When several nodes use this submenu ID, the prompt of the first one returned is
            // used. Null means no such node, or a node without a prompt.
            Node[] descendants=respTree.getDescendantsWithSubMenuID(menuID);
              
            if (descendants != null && descendants.length > 0)
            {
              Node descendant = (Node)descendants[0];  
              if(descendant != null)
              {
                prompt = descendant.getPrompt();
              }
             }               
            
            return prompt;
        }
    

    /**
     * If the product branding is present in JRAD mode, then we need to extract the values from there
     * and override the session stuff.
     *
     * Otherwise use the simple text branding from the session,
     * or the OAPB parameter or function name (if using OA.jsp)
     * @param pageContext
     * @param pageLayoutBean
     * @param extractor
     */
    private void setJRADProductBranding(OAPageContext pageContext,
                                        OAPageLayoutBean pageLayoutBean,
                                        OAWebBeanMetaData extractor)
    {

        String prodBranding = null;
        String shortdesc = null;
        String prodBrandingDesc = null;
        String elementName = null;
        ProductBrandingBean productBranding = null;
        boolean hasProdBranding = false;

        //For JRAD mode pages, get the children of the productBranding grouping
        JRADWebBeanMetaData jradDoc = (JRADWebBeanMetaData)extractor;
        JRADWebBeanMetaData[] fooAttrs =
            jradDoc.getChildrenOfGroupingName(pageContext, JRAD_PRODUCTBRANDING_GROUPING);
        String productBrandingJraaS = null;
        pageContext.getMDSContext();
        // OAPBFAV comes from the request and is shown as branding text, so markup characters are
        // escaped before use.
        productBrandingJraaS = pageContext.getParameter("OAPBFAV");
        //replace "20" with spaces
        if (productBrandingJraaS != null)
            productBrandingJraaS = escapeMarkup(productBrandingJraaS.replaceAll("20", " "));

        // A non-null grouping is assumed to hold at least one child. Only the first child supplies
        // the label, description and element name.
        if (fooAttrs != null)
        {
            prodBranding = fooAttrs[0].getLabel(pageContext);
            shortdesc = fooAttrs[0].getDescription(pageContext);
            elementName = fooAttrs[0].getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());
        }


        // The description falls back to the label when no short description is set. With neither
        // set, it stays null.
        if (shortdesc != null && shortdesc.length() > 0)
        {
            prodBrandingDesc = shortdesc;
        }
        else if (prodBranding != null && prodBranding.length() > 0)
        {
            prodBrandingDesc = prodBranding;
        }

        /*----------------------------------------------------------------------
          The productBranding grouping may hold a text or a formattedText
          element. The branding label is taken from it here only when the
          element is formattedText.
          ----------------------------------------------------------------------*/


        if ("formattedText".equals(elementName) && prodBranding != null && !"".equals(prodBranding))
        {
            productBranding = new ProductBrandingBean(prodBranding);
            productBranding.setAttributeValue(SHORT_DESC_ATTR, prodBrandingDesc);
            productBranding.setRendered(fooAttrs[0].isDisplayed(pageContext));
            hasProdBranding = true;
        }


        //Get the simple text branding from session or OA.jsp/aoljpage.
        prodBranding = getSimpleTextProdBranding(pageContext, hasProdBranding);

        // The OAPBFAV parameter takes precedence.
        //Note that we override the earlier set text.
        if (productBrandingJraaS != null)
        {
            prodBranding = productBrandingJraaS;
        }
        if (prodBranding != null && !"".equals(prodBranding))
        {
            productBranding = new ProductBrandingBean(prodBranding);
            productBranding.setAttributeValue(SHORT_DESC_ATTR, prodBranding);

            //Keep the rendered setting of the JRAD element, if there is one.
            if (fooAttrs != null && fooAttrs[0] != null)
                productBranding.setRendered(fooAttrs[0].isDisplayed(pageContext));
        }
        pageLayoutBean.setProductBranding(productBranding);

    }

    private static String escapeMarkup(String text)
    {
        // Each markup character becomes its entity, and all other characters are copied unchanged.
        // For example "A&B<1>" becomes "A&amp;B&lt;1&gt;".
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
