/*
 * Controls the named-styles region of the editor. processRequest first builds a switcher that
 * shows each property value either as styled text or as a read-only color field, chosen per row by
 * PropValueSwitcher of PropertiesVO, and adds it to the PropRN layout. It then loads the named
 * styles for the session's current component, defaulting to global. processFormRequest follows the
 * same event routing as LafSelectorsCO, with NamedStyle as the kind and handleClearStyleProperties
 * for clearing. On DeleteStyle it switches components and regenerates the look and feel.
 */
package oracle.apps.fnd.framework.laf.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageColorFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class LafStylesCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: LafStylesCO.java 120.9 2007/08/16 10:21:12 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   * @see oracle.apps.fnd.framework.webui.OAControllerImpl#processRequest
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The switcher is built before the named styles are loaded, and it is built on every request,
    // including passivation-test submissions that skip the view object initialization.
    super.processRequest(pageContext, webBean);

    // Set up the field for the Value column of the advanced table.
    setupColorValueField(pageContext, webBean);

    // Initialize the named styles for the current component.
    String currentComponent = (String)pageContext.getSessionValue("currentComponent");

    if (currentComponent == null || "".equals(currentComponent) ||
       "global".equals(currentComponent)){ // When the component is not set.
      // For example, a session value of null, "" or "global" loads the global styles, while any
      // other component name is passed through unchanged.
      currentComponent = "global";
    }
    
    Serializable[] params = {currentComponent};
    // The initialization is skipped only when passivation test mode and a form submission hold
    // together; an ordinary request, or a non-submitting request in test mode, always reloads the
    // named styles.
    if (!pageContext.isPassivationTestMode() || !pageContext.isFormSubmission())
    {
      OAApplicationModule am = (OAApplicationModule)pageContext.getRootApplicationModule();
      am.invokeMethod("initNamedStylesVO", params);
    }

  }
  
  /**
   * Sets up the styled text field, color field and switcher for displaying
   * the Value column.
   * @param pageContext
   * @param parentBean
   */
  private void setupColorValueField(OAPageContext pageContext, OAWebBean parentBean){
    // The text field, the color field and the switcher all read PropertiesVO, so both value views
    // show the same stored PropValue.
    OAMessageStyledTextBean valueField = (OAMessageStyledTextBean)createWebBean(pageContext, 
                                                                              "MESSAGE_TEXT", // type
                                                                              null, // view def 
                                                                              "PropValue"); //id
    valueField.setViewUsageName("PropertiesVO");
    valueField.setViewAttributeName("PropValue");
    valueField.setPrompt("Value");
    valueField.setStyleClass("OraDataText");

    // Set up the color selection prompt.
    OAMessageColorFieldBean colorfield = (OAMessageColorFieldBean)createWebBean(pageContext, 
                                                                  "MESSAGE_COLOR_FIELD_BEAN", // type
                                                                  null, // view def 
                                                                  "PropColorValue"); //id
    colorfield.setViewUsageName("PropertiesVO");
    colorfield.setViewAttributeName("PropValue");
    colorfield.setPrompt("Value");
    // Besides the view usage and attribute names, the color field gets an explicit value binding;
    // because it is read-only, the color is displayed but cannot be edited here.
    colorfield.setValueBinding(new OADataBoundValueViewObject(colorfield, "PropValue", "PropertiesVO"));
    colorfield.setReadOnly(true);

    // Now the switcher.
    OASwitcherBean switcher = (OASwitcherBean)createWebBean(pageContext, "SWITCHER", // type
                                                            null, // view def.
                                                            "PropValSwitcher"); // id.
    switcher.setViewUsageName("PropertiesVO");
    // Each row's PropValueSwitcher value selects which named child is rendered, so it must equal
    // PropValue or PropColorValue as named below.
    switcher.setViewAttributeName("PropValueSwitcher");

    // Fill out the switcher.
    switcher.setNamedChild("PropValue", valueField);
    switcher.setNamedChild("PropColorValue", colorfield);

    // Set ourselves as a child of the region.
    OAMessageComponentLayoutBean prop = (OAMessageComponentLayoutBean)parentBean.findChildRecursive("PropRN");
    // If the region has no PropRN descendant, the switcher is built but never attached, and no
    // error is raised.
    if (prop != null){
      prop.addIndexedChild(switcher);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule rootApplicationModule = (OAApplicationModule)pageContext.getRootApplicationModule();
    
    String event = pageContext.getParameter("event");
    if ("propTypeChange".equals(event)){
      String valueRef = pageContext.getParameter("evtSrcRowRef");
      // NamedStyle tells the shared handlePropTypeChange and deleteStyle methods that the row is a
      // named style rather than a selector.
      Serializable[] params = {valueRef, "NamedStyle"};
      rootApplicationModule.invokeMethod("handlePropTypeChange", params);
    }else if ("clearProperties".equals(event)){ // Clear the value for the property value combo thing.
      String valueRef = pageContext.getParameter("evtSrcRowRef");
      Serializable[] params = {valueRef};
      rootApplicationModule.invokeMethod("handleClearStyleProperties", params);
    }else if ("DeleteStyle".equals(event)){ // Delete the style specified.
      String valueRef = pageContext.getParameter("evtSrcRowRef");
      Serializable[] params = {valueRef, "NamedStyle"};
      // The style is deleted first, and the component switch below runs afterwards in the same
      // request.
      rootApplicationModule.invokeMethod("deleteStyle", params);
      
      String currentComponent = pageContext.getParameter("Component");
      // At this point the request's Component is the new choice and the session still holds the
      // old one.
      String lastComponent = (String)pageContext.getSessionValue("currentComponent");
      
      // Perform conversion and switch across values from last to present.
      Serializable[] params2 = {lastComponent, currentComponent};
      rootApplicationModule.invokeMethod("updateLafVOs", params2);

      // The session is updated only after updateLafVOs has read the old component; reversing the
      // order would pass the new component twice.
      pageContext.putSessionValue("currentComponent", currentComponent);
      
      // We are a complete refresh switch scenario.
      LafWebUtils.createLookAndFeel(pageContext);

    }
  }

}
