/*
 * Controls the selectors region of the look-and-feel editor. processRequest loads the global
 * selectors through initSelectorsVO when the session names no specific component.
 * processFormRequest sends the event parameter to application module methods, passing the row
 * reference and the kind Selector. On DeleteStyle it also moves the editor from the session's
 * currentComponent to the request's Component through updateLafVOs, stores the new component and
 * regenerates the look and feel. The session key currentComponent is shared with the other editor
 * controllers.
 */
package oracle.apps.fnd.framework.laf.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class LafSelectorsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: LafSelectorsCO.java 120.12 2006/08/01 19:45:04 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Set up the selectors vo with the global properties
    String currentComponent = (String)pageContext.getSessionValue("currentComponent");
    
    // Null, empty and "global" all mean the global selectors; for any other component nothing is
    // initialized here, so the view object keeps its current rows.
    if (currentComponent == null || "".equals(currentComponent) ||
       "global".equals(currentComponent)){ // When the component is not set.
      Serializable[] params = {"global"};
      OAApplicationModule am = (OAApplicationModule)pageContext.getRootApplicationModule();
      am.invokeMethod("initSelectorsVO", params);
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
      // The second argument tells the shared handler that the row is a selector; LafStylesCO
      // passes NamedStyle to the same method.
      Serializable[] params = {valueRef, "Selector"};
      rootApplicationModule.invokeMethod("handlePropTypeChange", params);
    }else if ("clearProperties".equals(event)){ // Clear the value for the property value combo thing.
      String valueRef = pageContext.getParameter("evtSrcRowRef");
      Serializable[] params = {valueRef};
      rootApplicationModule.invokeMethod("handleClearSelectorProperties", params);
    }else if ("DeleteStyle".equals(event)){ // Delete the style specified.
      String valueRef = pageContext.getParameter("evtSrcRowRef");
      Serializable[] params = {valueRef, "Selector"};
      rootApplicationModule.invokeMethod("deleteStyle", params);
      
      String currentComponent = pageContext.getParameter("Component");
      // Read before the session is overwritten below, so it still holds the previous component.
      String lastComponent = (String)pageContext.getSessionValue("currentComponent");
      
      // Perform conversion and switch across values from last to present.
      Serializable[] params2 = {lastComponent, currentComponent};
      // updateLafVOs converts values from the first argument to the second, so the old component
      // must come first.
      rootApplicationModule.invokeMethod("updateLafVOs", params2);
      
      // The session is updated only after updateLafVOs has used the old value; doing it earlier
      // would pass the new component as both arguments.
      pageContext.putSessionValue("currentComponent", currentComponent);
      
      // We are a complete refresh switch scenario.
      LafWebUtils.createLookAndFeel(pageContext);

    }
  }

}
