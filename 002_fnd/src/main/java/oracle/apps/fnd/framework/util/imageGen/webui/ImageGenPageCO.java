/*
 * Drives a page that pre-renders buttons and tab bars, with a separate submit for each. The
 * Generate submit renders every prompt from one of two view objects, picked by the user's
 * language, through generateButtons. The GenTabs submit runs generateTabs, which walks two menu
 * view objects and renders their tab bars through genNewTabBar. Both paths render through a
 * MyServletRenderingContext that has the image directory and the user's locale. They store a count
 * under "___nb" or "___nt" and the directory under "_oa_image_path", then processFormRequest
 * redirects so that processRequest can show whichever count is present.
 */
package oracle.apps.fnd.framework.util.imageGen.webui;

import java.io.File;
import java.io.IOException;

import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.TabBarBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * ImageGenPageCO is the controller for the UI page used by administrators to
 * pre-generate images in order to cache them for optimum performance in later use.
 */

public class ImageGenPageCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ImageGenPageCO.java 120.10 2008/03/31 19:40:27 relmgr ship $";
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
        
        // Set by processFormRequest before its redirect; each submit stores only one of the two
        // counts.
        String numButtons = (String)pageContext.getSessionValue("___nb");
       
        String numTabBars = (String)pageContext.getSessionValue("___nt");
        
        OAHeaderBean resultsRegion  = 
            (OAHeaderBean)webBean.findIndexedChildRecursive("ResultsRN");
       
        // A button count takes precedence: the tab message is hidden, only the button count and
        // the directory are shown, and both values are removed so that a reload hides the region.
        if (numButtons != null)
        {
            resultsRegion.setRendered(true);
            OAMessageStyledTextBean msg = 
                (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("BtnMsg");
            msg.setText(numButtons);
             
               pageContext.removeSessionValue("___nb");
              
            msg = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("TabMsg");

            msg.setRendered(false);
            
            ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("CacheLoc")).
                setText((String)pageContext.getSessionValue("_oa_image_path"));
                
            pageContext.removeSessionValue("_oa_image_path");
        }
        else if (numTabBars != null)
        {
            // Mirrors the button branch with the roles of BtnMsg and TabMsg swapped.
            resultsRegion.setRendered(true);
            ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("TabMsg")).
                setText(numTabBars);
        
            pageContext.removeSessionValue("___nt");
            
            ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("BtnMsg")).
                setRendered(false);
                
            ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("CacheLoc")).
                setText((String)pageContext.getSessionValue("_oa_image_path"));
                
            pageContext.removeSessionValue("_oa_image_path");
        }
        else
        {
            // Neither count is in session, as on a first load, so the results stay hidden.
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
               
        // Generate renders button images and GenTabs renders tab bars; any other submit only
        // reaches the redirect at the end.
        if (pageContext.getParameter("Generate") != null)
        {
            int totalButtons = 0;

            try
            {
                PageContext pc = ServletRenderingContext.getJspPageContext(pageContext.getRenderingContext());
            
                // The context gets the same setup as in generateTabs: a null output method, the
                // image directory registered under "/media/", and the user's locale when there is
                // one.
                MyServletRenderingContext src = new MyServletRenderingContext(pc);
             
                
                ConfigurationImpl cfg = (ConfigurationImpl)src.getConfiguration();
               
                
                String s = pageContext.getPath() + "cabo" + File.separator + "images" + File.separator;
            
                
                cfg.putFullURIAndPath(ConfigurationImpl.IMAGES_DIRECTORY, "/media/", s);
            
                LocaleContext lcx = 
                     ((OADBTransactionImpl)
                     pageContext.getRootApplicationModule().getOADBTransaction()).
                         getOANLSServices().getUserLocaleContext();
              
                
                if (null != lcx)
                {
                     src.setLocaleContext(lcx);
                }
                
                src.setConfiguration(cfg);
            
                pageContext.putSessionValue("_oa_image_path", s);
               
                
                // Users whose ISO code is "en-US" read EngPromptsVO; all other languages read
                // PromptsVO, which generateButtons binds to the language code.
                String locale = pageContext.getOANLSServices().getUserTranslationISOCode(),
                voName = "EngPromptsVO";

                if ("en-US".equals(locale)) 
                {
                    voName = "EngPromptsVO";
                }
                else 
                {
                    voName = "PromptsVO";
                }
            
                totalButtons = generateButtons(pageContext, src, locale, voName);
             
                // Stored as a string for processRequest to show after the redirect.
                pageContext.putSessionValue("___nb", "" + totalButtons);
            }
            catch (IOException e)
            {
                
            }
        }
        else if (pageContext.getParameter("GenTabs") != null)
        {
            int totalButtons = 0,
                totalTabBars = 0;
        
            totalButtons = 0;
            
            // generateTabs builds its own rendering context, so none is created on this path.
            totalTabBars = generateTabs(pageContext, webBean);
            pageContext.putSessionValue("___nt", "" + totalTabBars);
        }
        
        // Runs after every form request, so each submit ends in a fresh request that
        // processRequest handles.
        pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true);
    }
    
    /**
     * Uses view objects in the application module and generates and caches button images
     *
     * @return The number of button beans rendered.
     */
    
    public int generateButtons(OAPageContext pageContext, MyServletRenderingContext src, String locale, String voName) 
    throws IOException
    {
        int    ret = 0;
       
        // Looked up by name on the root application module; an unknown name gives null, and the
        // method returns 0.
        OAViewObject vo = (OAViewObject)pageContext.getRootApplicationModule().findViewObject(voName);

        if (vo == null)
            return 0;
       
        // Caps the fetch at 3000 prompt rows.
        vo.setMaxFetchSize(3000);        
       
        // Only PromptsVO takes a bind parameter, the user's language code; EngPromptsVO runs
        // without one.
        if ("PromptsVO".equals(voName)) 
        {
            vo.setWhereClauseParam(0, locale);
        }
       
        vo.executeQuery();
        
        String internalName = null, promptName = null;
              
        while (vo.hasNext())
        {
            Row rw = vo.next();

            
            // The first attribute of each row is used as the button label.
            promptName = (String)rw.getAttribute(0);
           
            ButtonBean but = new ButtonBean(promptName); 
            
            
            // Each prompt is rendered enabled and then disabled, adding 2 per row, so 10 prompts
            // give 20.
            but.render(src);
           
            but.setDisabled(true);
            
            but.render(src);
         
            ret += 2;
        }    
               
        return ret;
    }
    
    /**
     * Select all the tabs and generate tab caches
     * @param   pageContext the current OA page context
     * @param   webBean     the web bean corresponding to the region
     * @return number of images generated
     */
    
    public int generateTabs(OAPageContext pageContext, OAWebBean webBean) 
    {
        // Both menu view objects supply tab bar ids in their first attribute, and the bars from
        // both are counted together.
        ViewObject tabBarVO1 = pageContext.getApplicationModule(webBean).findViewObject("MenuTabsVO");
        ViewObject tabBarVO2 = pageContext.getApplicationModule(webBean).findViewObject("HPMenuTabsVO");
        
        int totalTabBars = 0;

        try
        {
            PageContext pc = ServletRenderingContext.getJspPageContext(pageContext.getRenderingContext());
                
            MyServletRenderingContext src = new MyServletRenderingContext(pc);
                
            ConfigurationImpl cfg = (ConfigurationImpl)src.getConfiguration();
                
            String s = pageContext.getPath() + "cabo" + File.separator + "images" + File.separator;
       
            cfg.putFullURIAndPath(ConfigurationImpl.IMAGES_DIRECTORY, "/media/", s);
             
            LocaleContext lcx = 
                ((OADBTransactionImpl)
                pageContext.getRootApplicationModule().getOADBTransaction()).
                    getOANLSServices().getUserLocaleContext();
            
            if (null != lcx)
            {
                src.setLocaleContext(lcx);
            }
                
            src.setConfiguration(cfg);
          
            pageContext.putSessionValue("_oa_image_path", s);
               
            
            // Each menu query is capped at 5000 rows.
            tabBarVO1.setMaxFetchSize(5000);
            
            tabBarVO1.executeQuery();
            
            while (tabBarVO1.hasNext())
            {
              totalTabBars += genNewTabBar(pageContext, webBean, src, tabBarVO1.next());
            }
            
            tabBarVO2.setMaxFetchSize(5000);
            
            tabBarVO2.executeQuery();
            
            while (tabBarVO2.hasNext())
            {
              totalTabBars += genNewTabBar(pageContext, webBean, src, tabBarVO2.next());
            }
        }
        catch (Exception e)
        {
        }
              
        // Any exception stops the walk, and the method returns the bars counted before it.
        return totalTabBars;
    }
    
    /**
     * Uses view objects containing information about tabs to generate tab bar
     * beans and render them using the supplied rendering context.
     * @param pageContext the current OA page context
     * @param webBean     the web bean corresponding to the region
     * @param src         custom rendering context for serialization to a Null Stream
     * @param tabInfo     view object containing information about tabs
     */
    
    private int genNewTabBar(OAPageContext pageContext, 
                                       OAWebBean webBean,
                                       MyServletRenderingContext src, 
                                       Row tabInfo)
     throws IOException
    {
        int ret = 0;
        
        // Tab bar id comes from the first attribute and is turned into text for the bind.
        String tabBarId = "" + tabInfo.getAttribute(0);
     
        // NewTabsVO is shared by every call and rebound to each id in turn.
        ViewObject tabBarVO = pageContext.getApplicationModule(webBean).findViewObject("NewTabsVO");

        tabBarVO.setWhereClauseParam(0, tabBarId);
        tabBarVO.executeQuery();

        int linkCnt = tabBarVO.getRowCount();
        
        // A bar with n tabs is rendered n times, each time with the next tab selected, and adds n;
        // a bar with no tabs adds nothing.
        for (int row = 1, elem = 1; row <= linkCnt; row++) 
        {
            TabBarBean tabBar = new TabBarBean();
            Row tabLink = tabBarVO.first();
          
            for (elem = 1; elem <= linkCnt; elem++)
            {  
            String  label = (String)tabLink.getAttribute(0);
                   
            boolean selected = false;
            
            if (elem == row)
            {
                selected = true;
            } 
            
            // Links carry only a label from the first attribute and a null destination.
            tabBar.addLink(label,
                           null,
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
