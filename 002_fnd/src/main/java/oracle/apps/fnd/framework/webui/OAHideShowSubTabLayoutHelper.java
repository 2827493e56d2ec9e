/*
 * Builds an OAHideShowSubTabLayoutBean that wraps a vertical sub-tab layout and wires its
 * client-side scripts. createWebBean applies metadata through setMetaDataProperties, which calls
 * addAkChildren to create the layout from a single displayed child grouped as "subTabLayout" and
 * store it on the wrapper. processRequest sets both the layout and its tab bar vertical, flags
 * each link tab, and appends initialization and slide-out calls to the body's onload and the
 * wrapper's onclick. processRequestAfterController reads the same stored layout, switches it to
 * icon-only display and makes each tab link fire a partial update.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowSubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASubTabBarBean;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.collection.Parameter;

/**
 * Helper for Hide Show SubTab Layout Bean. 
 */
public class OAHideShowSubTabLayoutHelper extends OAWebBeanContainerHelper
{
  // --------------------------------------------------------------------
  // Constants
  // --------------------------------------------------------------------
  public static final String RCS_ID = 
			"$Header: OAHideShowSubTabLayoutHelper.java 120.0.12020000.5 2015/11/16 06:22:54 builder3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                  "oracle.apps.fnd.framework.webui");

  public OAHideShowSubTabLayoutHelper()
  {
  }

  // ---------------------------------------------------------------------
  // Public Methods are overridden. See base class for documentation
  // ---------------------------------------------------------------------
  protected OAWebBean createWebBean(OAPageContext     pageContext,
                                OAWebBeanMetaData     metaData,
                                String              nameSpace)                             
  {
  
    OAHideShowSubTabLayoutBean webBean = new OAHideShowSubTabLayoutBean();
  
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);
    }
  
    return webBean;
  }

 /**
  * This method is overridden only for setting Child Attributes.
  */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                         OAWebBean  webBean,
                                         OAWebBeanMetaData metaData,
                                         String nameSpace)
  {
    // The base properties are set first, and only then are the child beans built from the child
    // metadata.
    super.setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
  
    //Get the child meta data information
    addAkChildren(pageContext, webBean, metaData);
  }

  /**
   * This method is overridden only for setting Child Attributes.
   */
  protected void addAkChildren(OAPageContext pageContext,
                                OAWebBean webBean,
                                OAWebBeanMetaData metaData)
  {
    String styleValue = metaData.getStyle(pageContext);
  
    OAWebBeanMetaData[] childrenMetaData = 
                       metaData.getWebBeanChildrenMetaData(pageContext);

    // With no child metadata no layout is stored, and processRequest later reports that only in
    // developer mode.
    if (childrenMetaData == null)
    {
      return;
    }
    String childNodeName = null;
    OAWebBeanFactory factory = null;
    OASubTabLayoutBean vertSubTabLayoutBean=null;
    factory = pageContext.getWebBeanFactory();
    
    // Only the case of exactly one child is handled; with zero, two or more children no sub-tab
    // layout is created.
    if ( childrenMetaData.length ==1)//only subtablayout child will be there.
    {
       childNodeName = childrenMetaData[0].getUINodeName(pageContext);
       String childStyleValue =  childrenMetaData[0].getStyle(pageContext);
       childNodeName =  childrenMetaData[0].getUINodeName(pageContext);
       // Grouping is checked for null before toString is called on it.
       if(childrenMetaData[0].getGrouping()!=null)
       {
         // The child must both be grouped as "subTabLayout" and be displayed; a hidden child
         // leaves the wrapper without a layout.
         if("subTabLayout".equals(childrenMetaData[0].getGrouping().toString()) && (childrenMetaData[0].isDisplayed(pageContext))) 
         {
           // create the vertical OASubTablayout bean programatically
           OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
           // The layout is created through the factory under this wrapper bean, using the child's
           // UI node name.
           vertSubTabLayoutBean = (OASubTabLayoutBean)webBeanFactory.createWebBean(pageContext,webBean,childNodeName);
           // The flag is set on both the layout and its "subTabs" named child, so both carry it.
           vertSubTabLayoutBean.setAttributeValue(IS_UNDER_HIDE_SHOW_SUBTABLAYOUT_ATTR, true);
           OASubTabBarBean subTabBean = (OASubTabBarBean)vertSubTabLayoutBean.getNamedChild("subTabs");
           subTabBean.setAttributeValue(IS_UNDER_HIDE_SHOW_SUBTABLAYOUT_ATTR, true);
           ((OAHideShowSubTabLayoutBean)webBean).setSubTabLayout(vertSubTabLayoutBean);
         }
       }
    }
  }
  
    protected void processRequestAfterController(
    OAPageContext pageContext,
    OAWebBean webBean)
    {
     // get subtabLayoutBean
     OASubTabLayoutBean subTabLayout =   (OASubTabLayoutBean)OAHideShowSubTabLayoutBean.getSubTabLayout(webBean);
     //set orientation vertical
     subTabLayout.setOrientation("vertical");
     //set features as "IconsOnly"
     subTabLayout.setDisplayType("iconOnly");

     // The rendering context is passed to the child count and child lookups in the loop below.
     OARenderingContext rc = pageContext.getRenderingContext();
     OASubTabBarBean subTabs = (OASubTabBarBean)subTabLayout.getSubTabs();
     int tabCount = subTabs.getIndexedChildCount(rc);
     // loop through the sub tab links and switch their primary client action
     // to a partial page update

     for(int i = 0; i < tabCount; i++)
     {
       OALinkBean link = (OALinkBean)subTabs.getIndexedChild(rc, i);
       // The link's current primary action is read as a FireAction, and its parameters are copied
       // into a FirePartialAction named "update". For example, a link whose action carries two
       // parameters ends up with a partial action carrying the same two, so only the kind of
       // submit changes.
       FireAction fa = (FireAction)link.getAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR);

       Parameter[] params = fa.getParameters();
       FirePartialAction fpa = new FirePartialAction("update");
       fpa.setParameters(params);
       link.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, fpa);
     }
    }
    
    public void processRequest(
        OAPageContext pageContext,
        OAWebBean webBean)
    {
      super.processRequest(pageContext, webBean);
      // The page root is cast to OABodyBean, and its onload handler takes the initialization
      // script below.
      OABodyBean bean = (OABodyBean)pageContext.getRootWebBean();

      String rootElementUINodeName = webBean.getUINodeName();
      OAHideShowSubTabLayoutBean hideShowSubTabLayoutBean = (OAHideShowSubTabLayoutBean) webBean;
      OASubTabLayoutBean subTabLayout =   (OASubTabLayoutBean)hideShowSubTabLayoutBean.getSubTabLayout();
      
      OAWebBean subTabsBean = null;
      String subTabsBeanRUIN = null;
      
      // Without a layout nothing is wired; outside developer mode the case passes silently.
      if(subTabLayout==null)
      {
         if(pageContext.isDeveloperMode())
            pageContext.putDialogMessage(new OAException("FND", "FND_HIDESHOWSUBTAB_NOT_PRESENT"));
      }
      else
      {
        OASubTabBarBean subTabBeans = (OASubTabBarBean)subTabLayout.getSubTabs();
        subTabLayout.setOrientation("vertical");

        subTabBeans.setOrientation("vertical");

         // Only children that are OALinkBean instances are flagged as sub-tab links; other
         // children are left unchanged.
         for(int i = 0; i < subTabBeans.getIndexedChildCount(); i++)
         {
             subTabsBean = (OAWebBean)subTabBeans.getIndexedChild(i);
             if(subTabsBean instanceof OALinkBean)
             {
                ((OALinkBean)subTabsBean).setAttributeValue(IS_SUB_TAB_LINK_ATTR, true);
             }
         }
        //get the UI node name of the SubTabs Bean
        subTabsBeanRUIN = subTabBeans.getUINodeName();
  
        // When there is no body bean, the onload script is not set, but the onclick handler below
        // is still set.
        if(bean != null)
        {
          String script = null;
          String onloadFunction = bean.getOnLoad();
            // Any existing onload script is kept, and the call is appended to it. For example,
            // with an onload of "a();", a root named "r1" and sub-tabs named "t1", the result is
            // "a();simplifiedUI.initializeHideShowSubTabLayout('r1','t1',event);".
            if (onloadFunction == null)
            {
                script = "simplifiedUI.initializeHideShowSubTabLayout" + "('" + rootElementUINodeName + "','"+subTabsBeanRUIN+"',event);";
            }
            else
            {  
                script = onloadFunction +
                     "simplifiedUI.initializeHideShowSubTabLayout" + "('" + rootElementUINodeName + "','"+subTabsBeanRUIN+"',event);";

            }
            bean.setOnLoad(script);
        }
  
        String scriptOnClick = null;
        String onClickFunction = webBean.getOnClick();
            // The same append pattern applies to onclick: an existing handler runs first, and then
            // the slide-out call gets the clicked element and the event.
            if (onClickFunction == null)
            {
                scriptOnClick = "simplifiedUI.hideShowSubTabLayoutSlideOut" +"(this,event);";
            }
            else
            {    
                scriptOnClick = onClickFunction +
                      "simplifiedUI.hideShowSubTabLayoutSlideOut" + "(this,event);";
            }

         webBean.setOnClick(scriptOnClick);
     
      }
    }
}
