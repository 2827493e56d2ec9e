/*
 * Narrows the workflow-events LOV by passing two values to the application module's
 * addWhereClause: the value in the LOV's EventName criteria item and the id of the field that
 * launched the LOV. The render path and the submit path run identical code, so the restriction is
 * reapplied on every request the LOV window handles.
 */
package oracle.apps.fnd.umx.regservices.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the workflow events LOV
 */
public class WfEventsLovCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WfEventsLovCO.java 120.0 2005/05/07 12:16:42 dev03 noship $";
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

    // The criteria items come back as a Dictionary keyed by item name. If EventName is missing,
    // get returns null, and that null is passed on unchanged.
    Dictionary lovCriteriaItems = pageContext.getLovCriteriaItems();
    // The source id tells addWhereClause which LOV input field opened the window.
    String sourceId = pageContext.getLovInputSourceId();
    String eventName = (String)lovCriteriaItems.get("EventName");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("addWhereClause", new Serializable[]{eventName , sourceId}); 
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    Dictionary lovCriteriaItems = pageContext.getLovCriteriaItems();
    String sourceId = pageContext.getLovInputSourceId();
    String eventName = (String)lovCriteriaItems.get("EventName");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("addWhereClause", new Serializable[]{eventName , sourceId}); 
  }
}
