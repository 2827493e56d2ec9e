/*
 * Shows one UI component at a time on a demo page, chosen by the session value "currentComponent".
 * processRequest initializes the example view object, then hides the help link and the component
 * shown on the previous request. It then does one of three things: renders a bean declared in the
 * page, builds a missing bean in code and appends it to the region, or posts a confirmation
 * message. The name handled on this request is saved as "previousComponent", so the next request
 * can hide that component. isDeclarativeComponent decides which names already exist as beans in
 * the page.
 */
package oracle.apps.fnd.framework.laf.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADateFieldBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OAOptionBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAApplicationSwitcherBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAFooterBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATabBarBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.cabo.ui.BaseMutableUINode;

/**
 * Controller for the components demo page.
 */

public class ComponentsCO extends OAControllerImpl {

  public static final String RCS_ID =
    "$Header: ComponentsCO.java 120.9 2006/08/01 19:39:52 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * 
     * @param pageContext containing all the information needed
     *                    to render the contained web beans
     * @param webBean holds the web bean tree for the
     *                    current page or region.
     */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
      //Initialize the View Object Instance
      OAApplicationModule am = pageContext.getRootApplicationModule();
      // Runs on every render, before any bean in the tree is looked up.
      am.invokeMethod("initComponentsExampleVO");
  
      //This flag is set to Y on this main page. This is done to bypass the page
      //counter tracking
      OAFormValueBean bypassPageCounterIncr = (OAFormValueBean)webBean.findIndexedChildRecursive("bypassPageCounterIncr");
      bypassPageCounterIncr.setValue("Y");
  
      // Either session value may be null; "previousComponent" stays null until this method has
      // stored a value once.
      String currentComponent = (String)pageContext.getSessionValue("currentComponent");
      String prevComponent = (String)pageContext.getSessionValue("previousComponent");

      // A missing previous name falls back to "global". "sortableHeader" becomes "advancedTable"
      // because that component is shown through the advanced table bean. For example, a previous
      // "sortableHeader" hides the bean with ID advancedTable.
      if (prevComponent == null)
        prevComponent = "global";
      else if ("sortableHeader".equals(prevComponent))
        prevComponent = "advancedTable";
        
      // The name is saved before any rendering and without mapping, so "sortableHeader" is stored
      // as is and translated on the next request. A null current name is stored as null, and the
      // next request then falls back to "global".
      pageContext.putSessionValue("previousComponent", currentComponent);

      //Find the previous selected component and render false
      BaseMutableUINode prevBean = (BaseMutableUINode)webBean.findIndexedChildRecursive(prevComponent);

      // findIndexedChildRecursive returns null when no bean in the tree has that ID; in that case
      // nothing is hidden.
      if (prevBean != null)
      {
        // Hiding runs before the current component is rendered, so asking for the same component
        // twice still shows it. With previous and current both "tabBar", the tab bar is hidden
        // here and then set back to rendered in the tabBar branch.
        prevBean.setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
      }

      // Hide the help text link by default
      OALinkBean textBean = (OALinkBean)webBean.findIndexedChildRecursive("text");
      // Only the body and colorField branch at the end turns this link back on.
      textBean.setAttributeValue(RENDERED_ATTR, Boolean.FALSE);


      // Check if the component is declared in the page.    
      // If this component is defined in the page, render the component
      if (Boolean.TRUE.equals(isDeclarativeComponent(currentComponent)))
      {
        BaseMutableUINode currentBean = (BaseMutableUINode)webBean.findIndexedChildRecursive(currentComponent);

        // A declarative name with no matching bean in the page is skipped without error.
        if (currentBean != null)
        {
          currentBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);
        }
      }
      else if ("sortableHeader".equals(currentComponent))
      {
        // sortableHeader has no bean of its own, so the advanced table is rendered in its place.
        OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("advancedTable");
        tableBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);
      }
      else if ("messageBox".equals(currentComponent))
      {
        // The PO_NUMBER token is filled with the component name, so its value is the string
        // messageBox. This branch renders no bean; it only posts a confirmation dialog message.
        MessageToken[] tokens = { new MessageToken("PO_NUMBER", currentComponent)};
        OAException m = new OAException("ICX",
                                        "FWK_TBX_T_PO_UPDATE_CONFIRM",
                                        tokens,
                                        OAException.CONFIRMATION,
                                        null);
        pageContext.putDialogMessage(m);
      }
      else if ("tabBar".equals(currentComponent))
      {
        // The branches from here on share one pattern: look the bean up by ID, build it with its
        // children and append it only when it is absent, then render it in either case.
        OATabBarBean tabBarBean = (OATabBarBean)webBean.findIndexedChildRecursive("tabBar");

        if (tabBarBean == null)
        {
          tabBarBean = (OATabBarBean)this.createWebBean(pageContext, "TAB_BAR_BEAN", null, "tabBar");

          OALinkBean enabledLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink1");
          enabledLink.setText("Enabled Link");
          enabledLink.setDestination("http://www.oracle.com");
          // Links show in the order they are added: enabled, selected, disabled.
          tabBarBean.addLink(enabledLink);

          OALinkBean selectedLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink1");
          selectedLink.setText("Selected Link");
          selectedLink.setDestination("http://www.oracle.com");
          selectedLink.setSelected(true);
          tabBarBean.addLink(selectedLink);

          OALinkBean disabledLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink1");
          disabledLink.setText("Disabled Link");
          disabledLink.setDestination("http://www.oracle.com");
          disabledLink.setDisabled(true);
          tabBarBean.addLink(disabledLink);

          
          // Appended as the region's last child, after the content declared in the page.
          webBean.addIndexedChild(tabBarBean);
                    
        }
        tabBarBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);

      }
      else if ("footer".equals(currentComponent))
      {
        OAFooterBean footerBean = (OAFooterBean)webBean.findIndexedChildRecursive("footer");

        if (footerBean == null)
        {
          footerBean = (OAFooterBean)this.createWebBean(pageContext, "FOOTER", null, "footer");

          OAStaticStyledTextBean copyrightBean = (OAStaticStyledTextBean)this.createWebBean(pageContext, "LABEL", null, "copyrightBean");
          copyrightBean.setText("Copyright (c) 2005, Oracle. All rights reserved.");

          OALinkBean privacyBean = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "privacyBean");
          privacyBean.setText("Privacy Statement");
          privacyBean.setSelected(true);

          footerBean.setCopyright(copyrightBean);
          footerBean.setPrivacy(privacyBean);

          OALinkBean link1 = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink1");
          link1.setText("Oracle Home");
          link1.setDestination("http://www.oracle.com");

          footerBean.addLink(link1);
          
          OALinkBean link2 = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink2");
          link2.setText("Yahoo Home");
          link2.setDestination("http://www.yahoo.com");
          link2.setSelected(true);
          footerBean.addLink(link2);
          
          OALinkBean link3 = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink3");
          link3.setText("Microsoft Home");
          link3.setDestination("http://www.microsoft.com");
          link3.setDisabled(true);
          footerBean.addLink(link3);

          webBean.addIndexedChild(footerBean);
                    
        }
        footerBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);

      }
      else if ("dateField".equals(currentComponent))
      {
        OADateFieldBean dateBean = (OADateFieldBean)webBean.findIndexedChildRecursive("dateField");

        if (dateBean == null)
        {
          dateBean = (OADateFieldBean)this.createWebBean(pageContext, "DATE_FIELD", null, "dateField");
          dateBean.setID("dateField");
          dateBean.setName("dateField");
          // The column count sets the field's visible width.
          dateBean.setColumns(20);

          //dStl is an attribute of the date field to
          //render data as shortish
          dateBean.setAttributeValue("dStl", "shortish");

          webBean.addIndexedChild(dateBean);
        }

        dateBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);

      }
       else if ("applicationSwitcher".equals(currentComponent))
      {
        OAApplicationSwitcherBean appSwitch = (OAApplicationSwitcherBean)webBean.findIndexedChildRecursive("applicationSwitcher");

        if (appSwitch == null)
        {
          appSwitch = (OAApplicationSwitcherBean)this.createWebBean(pageContext, "APPLICATION_SWITCHER", null, "applicationSwitcher");

          OAOptionBean option1 = (OAOptionBean)this.createWebBean(pageContext, "OPTION_BEAN", null, "optionBean1");
          option1.setText("Option-1");
          option1.setValue("Option1");
          // Of the three options, only the first is marked selected.
          option1.setSelected(true);

          OAOptionBean option2 = (OAOptionBean)this.createWebBean(pageContext, "OPTION_BEAN", null, "optionBean2");
          option2.setText("Option-2");
          option2.setValue("Option2");
          

          OAOptionBean option3 = (OAOptionBean)this.createWebBean(pageContext, "OPTION_BEAN", null, "optionBean3");
          option3.setText("Option-3");
          option3.setValue("Option3");

          appSwitch.addIndexedChild(option1);
          appSwitch.addIndexedChild(option2);
          appSwitch.addIndexedChild(option3);
          
          webBean.addIndexedChild(appSwitch);
        }

        appSwitch.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);

      }
      else if ("globalButton".equals(currentComponent))
      {
        OAGlobalButtonBarBean buttonBean = (OAGlobalButtonBarBean)webBean.findIndexedChildRecursive("globalButton");

        if (buttonBean == null)
        {
          buttonBean = (OAGlobalButtonBarBean)this.createWebBean(pageContext, "GLOBAL_BUTTON_BAR_BEAN", null, "globalButton");

          OAGlobalButtonBean g1 = (OAGlobalButtonBean)this.createWebBean(pageContext, "GLOBAL_BUTTON_BEAN", null, "globalButton1");
          g1.setText("Home");
          g1.setDestination("http://www.oracle.com");

          OAGlobalButtonBean g2 = (OAGlobalButtonBean)this.createWebBean(pageContext, "GLOBAL_BUTTON_BEAN", null, "globalButton2");
          g2.setText("Logout");
          g2.setDestination("http://www.oracle.com");

          OAGlobalButtonBean g3 = (OAGlobalButtonBean)this.createWebBean(pageContext, "GLOBAL_BUTTON_BEAN", null, "globalButton3");
          g3.setText("Preferences");
          g3.setDestination("http://www.oracle.com");

          // Two spacers, each 30 wide and 1 high, are placed between the buttons, giving the order
          // button, spacer, button, spacer, button.
          OASpacerBean spacer1 = (OASpacerBean)this.createWebBean(pageContext, "SPACER", null, "spacer");
          spacer1.setHeight(1);
          spacer1.setWidth(30);

          OASpacerBean spacer2 = (OASpacerBean)this.createWebBean(pageContext, "SPACER", null, "spacer1");
          spacer2.setHeight(1);
          spacer2.setWidth(30);
          
          buttonBean.addIndexedChild(g1);
          buttonBean.addIndexedChild(spacer1);
          buttonBean.addIndexedChild(g2);
          buttonBean.addIndexedChild(spacer2);
          buttonBean.addIndexedChild(g3);
          webBean.addIndexedChild(buttonBean);

        }

        buttonBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);

      }
      else if ("sideBar".equals(currentComponent))
      {
        OASideBarBean sideBarBean = (OASideBarBean)webBean.findIndexedChildRecursive("sideBar");

        if (sideBarBean == null)
        {
          sideBarBean = (OASideBarBean)this.createWebBean(pageContext, "SIDE_BAR_BEAN", null, "sideBar");

          OALinkBean firstLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink3");
          firstLink.setText("First Link of Side Bar");
          firstLink.setDestination("http://www.oracle.com");

          OALinkBean secondLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink4");
          secondLink.setText("Second Link Of Side Bar");
          secondLink.setDestination("http://www.oracle.com");
          
          OASpacerBean spacer1 = (OASpacerBean)this.createWebBean(pageContext, "SPACER", null, "spacer1");
          spacer1.setHeight(1);
          spacer1.setWidth(30);

          // One spacer sits between the two side bar links.
          sideBarBean.addIndexedChild(firstLink);
          sideBarBean.addIndexedChild(spacer1);
          sideBarBean.addIndexedChild(secondLink);

          webBean.addIndexedChild(sideBarBean);
        }

        sideBarBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);

      }
      else if ("globalHeader".equals(currentComponent))
      {
        OAGlobalHeaderBean headerBean = (OAGlobalHeaderBean)webBean.findIndexedChildRecursive("globalHeader");

        if (headerBean == null)
        {
          headerBean = (OAGlobalHeaderBean)this.createWebBean(pageContext, "GLOBAL_HEADER_BEAN", null, "globalHeader");

          // Index 1 is marked selected among the three links added below. All three links take
          // their text from the same FND message, FND_CLAF_GLOBAL_HDR_MSG.
          headerBean.setSelectedIndex(1);
          OALinkBean showDetailItemBean1 = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink1");
          showDetailItemBean1.setText(pageContext.getMessage("FND", "FND_CLAF_GLOBAL_HDR_MSG", null));
          showDetailItemBean1.setDestination("http://www.oracle.com");

          OALinkBean showDetailItemBean2 = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink2");
          showDetailItemBean2.setText(pageContext.getMessage("FND", "FND_CLAF_GLOBAL_HDR_MSG", null));
          showDetailItemBean2.setDestination("http://www.oracle.com");
          
          OALinkBean showDetailItemBean3 = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink3");
          showDetailItemBean3.setText(pageContext.getMessage("FND", "FND_CLAF_GLOBAL_HDR_MSG", null));
          showDetailItemBean3.setDestination("http://www.oracle.com");

          headerBean.addIndexedChild(showDetailItemBean1);
          headerBean.addIndexedChild(showDetailItemBean2);
          headerBean.addIndexedChild(showDetailItemBean3);

          webBean.addIndexedChild(headerBean);
        }

        headerBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);

      }
      else if ("breadCrumbs".equals(currentComponent))
      {
        OABreadCrumbsBean crumbsBean = (OABreadCrumbsBean)webBean.findIndexedChildRecursive("breadCrumbs");

        if (crumbsBean == null)
        {
          crumbsBean = (OABreadCrumbsBean)this.createWebBean(pageContext, "BREAD_CRUMBS_BEAN", null, "breadCrumbs");

          // The two crumbs are laid out vertically, in the order they are added.
          crumbsBean.setOrientation("vertical");
          OALinkBean firstLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink3");
          firstLink.setText("First Link of Bread Crumbs");
          firstLink.setDestination("http://www.oracle.com");

          OALinkBean secondLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "myLink4");
          secondLink.setText("Second of Bread Crumbs");
          secondLink.setDestination("http://www.oracle.com");
          
          crumbsBean.addIndexedChild(firstLink);
          crumbsBean.addIndexedChild(secondLink);

          webBean.addIndexedChild(crumbsBean);
        }

        crumbsBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);

      }
      
      else if ("lovInput".equals(currentComponent))
      {
        OAMessageLovInputBean lovInput = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("lovInput");
        // formBean is only needed when the LOV field is built, so it stays null when the field
        // already exists in the tree.
        OAFormBean formBean = null;

        if (lovInput == null)
        {
          // The LOV field goes inside a new form bean; the form is appended to the region, not the
          // field itself.
          formBean = (OAFormBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "HTMLFORM");
          lovInput = (OAMessageLovInputBean)this.createWebBean(pageContext, "LOV_TEXT", null, "lovInput");
          
          webBean.addIndexedChild(formBean);
          lovInput.setText("Test Lov Input");
          // The region code and application ID 20001 tie the field to the ComponentsPG page
          // definition. They are set before the LOV region and its relations are attached.
          lovInput.setAttributeValue(REGION_CODE, "/oracle/apps/fnd/framework/laf/webui/ComponentsPG");
          lovInput.setAttributeValue(REGION_APPLICATION_ID, new Integer(20001));
          lovInput.setTip("Do not click on the icon");
          // Passing false keeps validation on for this field.
          lovInput.setUnvalidated(false);

          lovInput.setLovRegion("/oracle/apps/fnd/framework/toolbox/lov/webui/EmployeesLovRN", 0);
          formBean.addIndexedChild(lovInput);

          // Both relations tie the field to the LOV item EmpName. As RESULT, the field receives
          // the selected value; as CRITERIA, the field's text is used to search.
          lovInput.addLovRelations(pageContext, "lovInput", "EmpName", "RESULT", "N");
          lovInput.addLovRelations(pageContext, "lovInput", "EmpName", "CRITERIA", "N");

        }

        lovInput.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);

      }
      else if ("body".equals(currentComponent) || "colorField".equals(currentComponent))
      {
        // body and colorField have no bean of their own in this method; they only bring back the
        // help text link hidden above.
        textBean.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);
      }
      
  }

  /**
   * 
   * @param pageContext containing all the information needed
   *                    to render the contained web beans
   * @param webBean holds the web bean tree for the
   *                    current page or region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form events are handled here; submits go only to the base controller.
    super.processFormRequest(pageContext, webBean);
    
  }

  /**
   * Helper method to determine if the specified component is defined declaratively
   * in the page
   * 
   * @param name component name in the page
   */
  private Boolean isDeclarativeComponent(String name) {    
    // Eight names count as declared in the page. Comparing from the constant side makes a null
    // name return FALSE instead of throwing. Any other name, including the ones built in code such
    // as tabBar, also returns FALSE.
    if ("bulletedList".equals(name) || "button".equals(name) ||
         "train".equals(name) || "table".equals(name) 
         || "hideShow".equals(name) || "hGrid".equals(name) 
         || "header".equals(name) || "contentContainer".equals(name))
      return Boolean.TRUE;    
    
    return Boolean.FALSE;
  }
  
   
}
