/*
 * Drives an administrator page that pre-renders buttons and tab bars so that their images are
 * produced ahead of use. A Go submit reaches processFormRequest, which calls generateImages. That
 * method builds a MyServletRenderingContext and queries view objects for one application, or only
 * for regions whose codes start with a given prefix. Through genButtons it renders each button
 * once enabled and once disabled, and through genTabBar it renders each tab bar once for every tab
 * in it. The totals and the image directory go into session under "___nb", "___nt" and
 * "_oa_image_path", and the page then redirects to itself so that processRequest can show them and
 * clear them.
 */
package oracle.apps.fnd.framework.util.imageGen.webui;

import java.io.File;
import java.io.IOException;

import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.TabBarBean;
import oracle.jbo.Row;
import oracle.jbo.SQLStmtException;
import oracle.jbo.ViewObject;

/**
 * ImageGenCO is the controller for the UI page used by administrators to
 * pre-generate images in order to cache them for optimum performance in later use.
 */

public class ImageGenCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ImageGenCO.java 120.6 2008/03/31 19:39:58 relmgr ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.imageGen.webui");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean     the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // Counts that generateImages leaves in session before its redirect; they are null on a
        // first visit and after an earlier result has been shown and removed.
        String numButtons = (String)pageContext.getSessionValue("___nb");

        String numTabBars = (String)pageContext.getSessionValue("___nt");

        OADefaultSingleColumnBean resultsRegion  = //Show results region if available
            (OADefaultSingleColumnBean)webBean.findIndexedChildRecursive("FIPIResultsRegion");

        // Results appear only when both counts are present; each value is removed once it has been
        // copied into its text bean, so a later load of the page finds them null and hides the
        // region.
        if ((numButtons != null) && (numTabBars != null))
        {
            resultsRegion.setRendered(true);

            OAMessageStyledTextBean msg =
                (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("FIPRNumButtons");
            msg.setText(numButtons);

              pageContext.removeSessionValue("___nb");

  
              msg = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("FIPRNumTabBars");
            msg.setText(numTabBars);

            pageContext.removeSessionValue("___nt");

            OAMessageStyledTextBean loc =
                (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("FIPRCacheDirLocation");

            // Cache directory path stored by generateImages, shown here and then removed along
            // with the counts.
            loc.setText((String)pageContext.getSessionValue("_oa_image_path"));

            pageContext.removeSessionValue("_oa_image_path");
        }
        else
        {
            // Hidden when either count is missing, as on the first load before any generation.
            resultsRegion.setRendered(false);
        }
    }

    /**
     * Procedure to handle form submissions for form elements in a region.
     * @param pageContext the current OA page context
     * @param webBean     the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        // Only a submit of the Go button starts generation; any other form event gets just the
        // superclass handling.
        if (pageContext.getParameter("FIPIGoButtonSubmit") != null)
        {
            generateImages(pageContext, webBean);
        }
    }

    /**
     * Entry point to the logic for generating images
     * @param pageContext the current OA page context
     * @param webBean     the web bean corresponding to the region
     */

    public void generateImages(OAPageContext pageContext, OAWebBean webBean)
    {
        // Running totals: genButtons adds two per qualifying button row and genTabBar adds one per
        // bar rendered, so these become the numbers shown after the redirect.
        int totalButtons = 0,
            totalTabBars = 0;
        String appId = "", 
               regionCode = "";

        // All seven view objects come from the region's application module; the plain ones are
        // bound by application only, and the Reg ones by application and region.
        ViewObject buttonVO          = pageContext.getApplicationModule(webBean).findViewObject
                                       ("buttonVO"),
                   buttonRegVO       = pageContext.getApplicationModule(webBean).findViewObject
                                       ("buttonRegVO"),
                   buttonCustVO      = pageContext.getApplicationModule(webBean).findViewObject
                                       ("buttonCustVO"),
                   buttonCustRegVO   = pageContext.getApplicationModule(webBean).findViewObject
                                       ("buttonCustRegVO"),
                   tabBarVO          = pageContext.getApplicationModule(webBean).findViewObject
                                       ("tabBarVO"),
                   regionsVO         = pageContext.getApplicationModule(webBean).findViewObject
                                       ("regionsVO"),
                   tabBarRegVO       = pageContext.getApplicationModule(webBean).findViewObject
                                       ("tabBarRegVO");
           try
        {
            PageContext pc = ServletRenderingContext.getJspPageContext(pageContext.getRenderingContext());

            // Every render goes through this subclass, whose output method is a NullOutputMethod,
            // so generated markup does not go to the inherited output method.
            MyServletRenderingContext src = new MyServletRenderingContext(pc);


            ConfigurationImpl cfg = (ConfigurationImpl)src.getConfiguration();


            // Image directory is the literal cabo/images path, built with platform separators and
            // appended directly to pageContext.getPath().
            String s = pageContext.getPath() + "cabo" + File.separator + "images" + File.separator;

            // Registers that directory under the URI "/media/" as the images directory; the
            // changed configuration is set back on the context further down.
            cfg.putFullURIAndPath(ConfigurationImpl.IMAGES_DIRECTORY, "/media/", s);
        
            LocaleContext lcx =
                 ((OADBTransactionImpl)
                 pageContext.getRootApplicationModule().getOADBTransaction()).
                     getOANLSServices().getUserLocaleContext();


            // The user's locale is applied only when one is available; otherwise the context keeps
            // the locale it already has.
            if (null != lcx)
            {
                 src.setLocaleContext(lcx);
            }

            src.setConfiguration(cfg);

            // Stored before any query runs so that processRequest can show where the images were
            // written.
            pageContext.putSessionValue("_oa_image_path", s);

            appId = pageContext.getParameter("FIPIApplicationId");

            regionCode = pageContext.getParameter("FIPIRegionCode");

            // A missing region code is treated like an empty one, and a given code is upper-cased
            // before it is used in the match.
            if (regionCode != null)
                regionCode = regionCode.toUpperCase();
            else
                regionCode = "";

            // With no region code, buttons and tab bars are generated for the whole application;
            // otherwise only for the regions that match the code prefix.
            if ("".equals(regionCode)) 
            {
                buttonVO.setWhereClauseParam   (0, appId);
                // Caps each of these queries at 5000 fetched rows.
                buttonVO.setMaxFetchSize(5000);
                buttonVO.executeQuery();
            
                buttonCustVO.setWhereClauseParam(0, appId);
                buttonCustVO.setMaxFetchSize(5000);
                buttonCustVO.executeQuery();
            
                // Both standard and customization button rows are rendered; genButtons walks each
                // view object from its current row to the end.
                totalButtons += genButtons(src, buttonVO, webBean);         

                totalButtons += genButtons(src, buttonCustVO, webBean);     
        
            
                tabBarVO.setWhereClauseParam   (0, appId);
                tabBarVO.setMaxFetchSize(5000);
                tabBarVO.executeQuery();
            
                // Each tab bar row yields one rendered bar per tab in it, so a bar with three tabs
                // adds 3.
                while (tabBarVO.hasNext())
                {
                    totalTabBars += genTabBar(pageContext, webBean, src, tabBarVO.next());
                }
            }
            else
            {
                // Stays true only when the region query returns no rows, which is then reported as
                // an input error.
                boolean fail = true;

                regionsVO.setWhereClauseParam(0, appId);
                // Prefix match: a region code typed as "ab" becomes "AB%".
                regionsVO.setWhereClauseParam(1, regionCode + "%");
                regionsVO.executeQuery();
            
                

                for (;regionsVO.hasNext();)
                {
                    fail = false;

                    Row rgn = regionsVO.next();

                    try 
                    {
                        buttonRegVO.setWhereClauseParam(0, appId); 
                        buttonRegVO.setWhereClauseParam(1, "" + rgn.getAttribute("Region"));
                        buttonRegVO.executeQuery();
                    }
                    catch (SQLStmtException e)
                    {
                        // A statement failure on this query is reported with its own message
                        // instead of the general error caught at the end of the method.
                        throw new OAException("FND", "FND_IMAGE_PREGEN_INFLOOP");
                    }

                    buttonCustRegVO.setWhereClauseParam(0, appId); 
                    buttonCustRegVO.setWhereClauseParam(1, "" + rgn.getAttribute("Region"));
                    buttonCustRegVO.executeQuery();
                
                    
                    totalButtons += genButtons(src, buttonRegVO, webBean);

                    totalButtons += genButtons(src, buttonCustRegVO, webBean);
                }
                if (fail)
                {
                    throw new OAException("FND", "FND_IMAGE_PREGEN_ERROR_INPUT");

                }

                // Rewinds the regions so that the tab bar pass visits the same regions again after
                // all their buttons are done.
                regionsVO.reset();

                for (;regionsVO.hasNext();)
                {
                    Row rgn = regionsVO.next();

                    

                    tabBarRegVO.setWhereClauseParam(0, appId);
                    tabBarRegVO.setWhereClauseParam(1, "" + rgn.getAttribute("Region"));
                    tabBarRegVO.executeQuery();

                    while (tabBarRegVO.hasNext())
                    {
                        totalTabBars += genTabBar(pageContext, webBean, src, tabBarRegVO.next());
                    }
                }
            }

            // Counts are stored as strings for processRequest, which shows them after the redirect
            // below.
            pageContext.putSessionValue("___nb", "" + totalButtons);
            
            pageContext.putSessionValue("___nt", "" + totalTabBars);

            // Redirects to the current page so that the results are shown by processRequest on a
            // fresh request.
            pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true);
        }
        catch (java.io.IOException e)
        {        
            // I/O failures and SQL statement failures both become the general error message, with
            // the exception text passed as the errMsg token.
            throw new OAException("FND","FND_IMAGE_PREGEN_GENERR", new MessageToken[]{ new MessageToken("errMsg", e.toString())});
        }
        catch (SQLStmtException s)
        {
            throw new OAException("FND","FND_IMAGE_PREGEN_GENERR", new MessageToken[]{ new MessageToken("errMsg", s.toString())});
        }
    }

    /** 
     * Uses view objects containing button information to generate button
     * beans and render them using the supplied rendering context.
     * @param src         custom rendering context for serialization to a Null Stream
     * @param buttons     view object containing information about buttons
     * @param webBean     the web bean corresponding to the region
     */

    private int genButtons(ServletRenderingContext src, ViewObject buttons, OAWebBean webBean)
    throws IOException
    {
        // Counts images, not rows: each qualifying row adds 2.
        int ret = 0;

        while (buttons.hasNext())
        {
            Row button = buttons.next();

            String style = (String)button.getAttribute("Itemstyle"),
                   label = (String)button.getAttribute("Label");

            // Only the three button item styles are rendered, and any other style, null included,
            // is skipped. For example, rows styled BUTTON, TEXT and BUTTON_SUBMIT give a total of
            // 4.
            if ((!"BUTTON".equals(style)) && (!"BUTTON_SUBMIT".equals(style)) &&
                     !"BUTTON_SELECTION".equals(style))
            {
                continue;
            }

            ButtonBean but = new ButtonBean(label);


            // Rendered once enabled and once disabled so that both looks are produced for each
            // label.
            but.render(src);

            but.setDisabled(true);

            but.render(src);

            ret += 2;
        }    

        return ret;
    }

    /**
     * Uses view objects containing information about tabs to generate tab bar
     * beans and render them using the supplied rendering context.
     * @param pageContext the current OA page context
     * @param webBean     the web bean corresponding to the region
     * @param src         custom rendering context for serialization to a Null Stream
     * @param tabInfo     view object containing information about tabs
     */

    private int genTabBar(OAPageContext pageContext, OAWebBean webBean, 
                          ServletRenderingContext src, Row tabInfo)
    throws IOException
    {
        int ret = 0;

        String tabBarId = "" + tabInfo.getAttribute("Tabbar");

        // Every call reuses the same tabsVO and rebinds it to this tab bar's id, so its rows hold
        // only until the next call.
        ViewObject tabBarVO = pageContext.getApplicationModule(webBean).findViewObject("tabsVO");

        tabBarVO.setWhereClauseParam(0, tabBarId);
        tabBarVO.executeQuery();

        int linkCnt = tabBarVO.getRowCount();
        
        // One bar is rendered per tab, each time with a different tab selected. With tabs A, B and
        // C the bars have A, then B, then C selected, and 3 is returned; a bar with no tabs
        // returns 0.
        for (int row = 1, elem = 1; row <= linkCnt; row++) 
        {
            TabBarBean tabBar = new TabBarBean();
            // Each bar starts again from the first tab row; the inner loop then moves on with next
            // and stays on the last row once no rows remain.
            Row tabLink = tabBarVO.first();
         
            for (elem = 1; elem <= linkCnt; elem++)
            {  

            String  label = (String)tabLink.getAttribute("Prompt"),
                    action = "/OA_HTML/" + tabLink.getAttribute("Weblink");
            boolean selected = false;
            
            if (elem == row)
            {
                selected = true;
            } 
            
            tabBar.addLink(label,
                           action,
                           selected);

            if (tabBarVO.hasNext())
            {
                tabLink = tabBarVO.next();
            }
        }

            tabBar.render(src);

            ret ++;
        }

        return ret;
    }
}
