/*
 * Sets up a theme preview page so that sample content shows in the current theme but cannot be
 * used. processRequest stops the results table headers from wrapping, queries the table, sets the
 * info tile's opening tile and text colours, and styles the control bar. It then calls
 * setThemePreviewContent to add a script that makes buttons and links inactive, and calls
 * layoutSideNav to put a quick-links panel in the page's start area. Last, it disables a sub tab
 * and clears the body's CSS class. Both helpers change the page layout bean and prepare it for
 * rendering after each change.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfotileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideNavBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Controller for the theme preview page.
 */
public class ThemePreviewCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: ThemePreviewCO.java 120.0.12020000.3 2018/03/05 08:06:03 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  //----------------------------
  //  processRequest
  //----------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Find the results table and set all its headers not to wrap
    OATableBean table = (OATableBean) webBean.findIndexedChildRecursive("ResultsTable");
    // One header format per indexed child; with 5 columns, 5 dictionaries are built, each setting
    // cellNoWrapFormat to true.
    int numColumns = table.getIndexedChildCount(null);
    DictionaryData[] headerFormats = new DictionaryData[numColumns];
    for (int i = 0; i < numColumns; i++)
    {
      headerFormats[i] = new DictionaryData();
      headerFormats[i].put("cellNoWrapFormat", Boolean.TRUE);
    }    
    // The array order matches the column order, so format i applies to column i.
    ArrayDataSet headers = new ArrayDataSet(headerFormats);
    table.setColumnHeaderFormats(headers);

    // Reconfigure infotile for theme preview page
    table.queryData(pageContext, false);
    OAInfotileBean infoTile = (OAInfotileBean) webBean.findChildRecursive("infotile1");
    OATileHeaderBean tileHeader = (OATileHeaderBean) infoTile.getTileHeader();
    // Opens the info tile on "tile3" instead of its default first tile.
    tileHeader.setInitialTileId("tile3");
    
    // Apply custom font colours to items
    OAWebBean tileTextBean11 = webBean.findChildRecursive("tileitem11");
    // One Hashtable is reused for all four items: font-size is set once here and stays 50px, and
    // only the colour is replaced before each new CSSStyle is built.
    Hashtable style = new Hashtable();
    style.put("color", "red");
    style.put("font-size", "50px");
    CSSStyle cssStyle = new CSSStyle(style);
    OAStaticStyledTextBean staticTextBean = (OAStaticStyledTextBean)tileTextBean11;
    // The style goes on the found bean through the static setter.
    OAStaticStyledTextBean.setInlineStyle(tileTextBean11, cssStyle);

    OAWebBean tileTextBean21 = webBean.findChildRecursive("tileitem21");
    style.put("color", "green");
    cssStyle = new CSSStyle(style);
    staticTextBean = (OAStaticStyledTextBean)tileTextBean21;
    OAStaticStyledTextBean.setInlineStyle(tileTextBean21, cssStyle);
    
    OAWebBean tileTextBean31 = webBean.findChildRecursive("tileitem31");
    style.put("color", "blue");
    cssStyle = new CSSStyle(style);
    staticTextBean = (OAStaticStyledTextBean)tileTextBean31;
    OAStaticStyledTextBean.setInlineStyle(tileTextBean31, cssStyle);
    
    OAWebBean tileTextBean41 = webBean.findChildRecursive("tileitem41");
    style.put("color", "black");
    cssStyle = new CSSStyle(style);
    staticTextBean = (OAStaticStyledTextBean)tileTextBean31;
    OAStaticStyledTextBean.setInlineStyle(tileTextBean41, cssStyle);
    
    // Set results table style
    table = (OATableBean) pageContext.getRootWebBean().findChildRecursive("ResultsTable");
    // Draws the table's control bar as buttons.
    table.setAttributeValue(CONTROLBAR_RENDERING_STYLE, "button");
    
    // Runs after the table and tiles are set up, so the script is added to a page layout that
    // already holds this content.
    setThemePreviewContent(pageContext, webBean);
    
    // Disable the second sub tab link
    OALinkBean tabBean = (OALinkBean) pageContext.getRootWebBean().findChildRecursive("SubTabLinkTwo");
    // Found from the root bean, so the link can sit anywhere in the page.
    tabBean.setDisabled(true);

    // Set side nav links
    layoutSideNav(pageContext, webBean);
    
    // Clear the body CSS class
    OABodyBean body = (OABodyBean) pageContext.getRootWebBean();
    // Assumes the root bean is an OABodyBean; the empty class removes any class on the body.
    body.setCSSClass("");
  }

  /**
   * Insert a side navigation panel with quick links
   */
  private void layoutSideNav(OAPageContext pageContext, OAWebBean webBean)
  {
    // A new side-nav bean is created for each request, so the panel is rebuilt on every render.
    OASideNavBean sideNav = (OASideNavBean)createWebBean(pageContext, "SIDE_NAV_BEAN", null,
                                                         "themePreviewSideNav");
    // The header comes from the SideNavRN region definition and is added as the panel's only
    // child.
    OAHeaderBean header = (OAHeaderBean)createWebBean(pageContext, 
                                                      "/oracle/apps/fnd/framework/laf/theme/webui/SideNavRN",
                                                      null, true);
    sideNav.addIndexedChild(header);
    String quickLinks = pageContext.getMessage("AK", "FWK_TBX_T_QUICK_LINKS", null);
    // Header size 2 with the translated quick links label as its text.
    header.setSize(2);
    header.setText(pageContext, quickLinks);
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    // The layout is prepared before setStart, which places the side nav in the start area.
    pageLayoutBean.prepareForRendering(pageContext);
    pageLayoutBean.setStart(sideNav);
  }

  //----------------------------
  //  processFormRequest
  //----------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }


  //-------------------  setThemePreviewContent  ------------------
  /**
   * Adds a script that makes the page's buttons and links inactive.
   */
  private void setThemePreviewContent(OAPageContext pageContext, OAWebBean webbean)
  {
    // On DOMContentLoaded the script walks body and all its descendants. It skips link elements so
    // stylesheets keep loading, and it changes button elements to type "button" so they no longer
    // submit. Because && binds tighter than ||, a property is set to "javascript:void(0)" when it
    // starts with "on" and is not onchange, or when it is href and not empty. For example, onclick
    // and a filled-in href change, while onchange and an empty href stay as they are.
    String text = "window.addEventListener('DOMContentLoaded',function(){var elms=document.querySelectorAll('body, body *');"+
      "for(var i=0,e=elms[i];i<elms.length;e=elms[++i]){" +
      	"/*skip the stylesheet node*/"+
      	"if(e.nodeName.toLowerCase()==='link')continue;" +
      	"/*redefine all the buttons to normal button*/"+
      	"if(e.nodeName.toLowerCase()==='button')e.type='button';" +
      	"/*clear all the event binding and href*/"+
      	"for(var prop in e){"+
      	  "if(prop.substring(0,2)==='on'&&prop!=='onchange'||prop==='href'&&e[prop])e[prop]='javascript:void(0)';"+
      	"}" +
      "}});";
    OAScriptBean script = new OAScriptBean();
    script.setText(text);
    
    OAPageLayoutBean pgLayout = pageContext.getPageLayoutBean();
    // Added as an indexed child of the page layout, which is then prepared for rendering again.
    pgLayout.addIndexedChild(script);
    pgLayout.prepareForRendering(pageContext);
    // Copies the value under PREF_BACK_BUTTON_URL into prefBackUrl, reading and writing the
    // session directly.
    pageContext.putSessionValueDirect("prefBackUrl", (String)pageContext.getSessionValueDirect("PREF_BACK_BUTTON_URL"));
  }
}
