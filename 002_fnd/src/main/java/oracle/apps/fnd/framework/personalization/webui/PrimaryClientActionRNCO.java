/*
 * Edits one client action and its name/value parameters for a single personalization level of one
 * item, both taken from request parameters. On request, it shows the stack and insertable table
 * for that level. It then rebuilds the level's event view object and parameter view object from a
 * map cached in the session under CACHE_KEY + itemRefID + "_" + level. On a delete or popup
 * submit, it writes the view object rows back into that same session entry. The read and the write
 * share this key format, so the session map is the only state carried between requests.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

public class PrimaryClientActionRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: PrimaryClientActionRNCO.java 120.0 2011/03/01 11:49:01 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.personalization.webui");
    
  private static final String FUNCTION_ATTR = "function"; //%NLSOK%
  private static final String VERTICALIZATION_ATTR = "verticalization"; //%NLSOK%
  private static final String LOCALIZATION_ATTR = "localization"; //%NLSOK%
  private static final String SITE_ATTR = "site"; //%NLSOK%
  private static final String ORG_ATTR = "org"; //%NLSOK%
  private static final String RESPONSIBILITY_ATTR = "responsibility"; //%NLSOK%
  /**
   * Prefix of the session key. For example, item "item1" at level "org" is stored under
   * "PersonalizationHelper.clientActionData.item1_org".
   */
  private static final String CACHE_KEY = "PersonalizationHelper.clientActionData."; //%NLSOK%

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String level = pageContext.getParameter("level"); //%NLSOK%
    String itemRefID = pageContext.getParameter("itemRefID");//%NLSOK%

    // With no level parameter, no stack or table is shown, but the view object set-up below still
    // runs.
    if (level != null)
    {
      if (FUNCTION_ATTR.equals(level))
      {
        OAStackLayoutBean layoutBean = (OAStackLayoutBean) webBean.findChildRecursive("functionStack");
        if(layoutBean != null)
          layoutBean.setRendered(Boolean.TRUE);
        OATableBean verticalizationTable = (OATableBean) webBean.findChildRecursive("verticalizatioTable");
        verticalizationTable.setInsertable(true);         
      }
      else if (VERTICALIZATION_ATTR.equals(level))
      {
        OAStackLayoutBean layoutBean = (OAStackLayoutBean) webBean.findChildRecursive("verticalizationStack");
        if(layoutBean != null)
          layoutBean.setRendered(Boolean.TRUE);  
        OATableBean verticalizationTable = (OATableBean) webBean.findChildRecursive("verticalizatioTable");
        verticalizationTable.setInsertable(true); 
      }
      else if (LOCALIZATION_ATTR.equals(level))
      {
        OAStackLayoutBean layoutBean = (OAStackLayoutBean) webBean.findChildRecursive("localizationStack");
          if(layoutBean != null)
           layoutBean.setRendered(Boolean.TRUE);
          OATableBean localizationTable = (OATableBean) webBean.findChildRecursive("localizationTable");
        localizationTable.setInsertable(true); 
      }
      else if (SITE_ATTR.equals(level))
      {
        OAStackLayoutBean layoutBean = (OAStackLayoutBean) webBean.findChildRecursive("siteStack");
          if(layoutBean != null)
           layoutBean.setRendered(Boolean.TRUE);
          OATableBean siteTable = (OATableBean) webBean.findChildRecursive("siteTable");
        siteTable.setInsertable(true); 
      }
      else if (ORG_ATTR.equals(level))
      {
        OAStackLayoutBean layoutBean = (OAStackLayoutBean) webBean.findChildRecursive("orgStack");
          if(layoutBean != null)
           layoutBean.setRendered(Boolean.TRUE); 
        OATableBean orgTable = (OATableBean) webBean.findChildRecursive("orgTable");
        orgTable.setInsertable(true); 
      }
      else if (RESPONSIBILITY_ATTR.equals(level))
      {
        OAStackLayoutBean layoutBean = (OAStackLayoutBean) webBean.findChildRecursive("responsibilityStack");
          if(layoutBean != null)
           layoutBean.setRendered(Boolean.TRUE);       
        OATableBean respTable = (OATableBean) webBean.findChildRecursive("responsibilityTable");
        respTable.setInsertable(true); 
      }
      else
      {
        // Any non-null level outside the six known names stops the request here.
        throw new OAException("Level is null");
      }
    }
    
    // Both calls read the same session entry. The event row is built first and the parameter rows
    // second.
    initClientActionAttr(pageContext, webBean, level, itemRefID);
    initClientActionParameterAttr(pageContext, webBean, level, itemRefID);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule rootAm = pageContext.getRootApplicationModule();
    String level = pageContext.getParameter("level"); //%NLSOK%
    String itemRefID = pageContext.getParameter("itemRefID");//%NLSOK%
    
    // Level and item ID are passed positionally to the application module's deleteProperty method.
    Serializable[] inputValues = {level, itemRefID};
    
    String eventValue  = pageContext.getParameter("event");
    
    if("addRows".equals(eventValue)){
      
    }
    
    // A delete comes either as a submitted button named after the level or as an event with that
    // name; for level "org" both are "orgDelButton". The session copy is refreshed right after the
    // delete, so the cache matches the view objects.
    if(pageContext.getParameter(level+"DelButton") != null || (level+"DelButton").equals(eventValue)){
      rootAm.invokeMethod("deleteProperty", inputValues);//%NLSOK%
      updateClientActionDataToSessoin(pageContext, webBean, level, itemRefID);
    }
    
    // A popup submit only saves the current view object rows to the session; nothing is deleted.
    if(pageContext.getParameter("pprSubmitPopup") != null){
      updateClientActionDataToSessoin(pageContext, webBean, level, itemRefID);
    }
  }
  
  /**
   * Rebuilds the level's event view object so it holds exactly one row, filled either from the
   * cached session map or from defaults.
   */
  private void initClientActionAttr(OAPageContext pageContext, OAWebBean webBean, String level, String itemRefID){
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObjectImpl eventVO = (OAViewObjectImpl)am.findViewObject("PPREventPropertiesVO_"+level);
    // Removes every row already in the view object, so rows never build up across requests.
    eventVO.reset();
    while (eventVO.hasNext()){
        Row row = eventVO.next();
        row.remove();
    }
    // A fetch size of zero keeps the view object from querying the database, so its rows come only
    // from the inserts below.
    eventVO.setMaxFetchSize(0);
    Row row = null;
    HashMap clientActionData = getClientActionData(level, itemRefID, pageContext);
    HashMap clientActionAttr = null;
    if (clientActionData != null)
    {
      clientActionAttr = getClientActionAttr(clientActionData);
    }
    
    // When cached attributes exist, the row copies action type, event, form-submitted flag and ID
    // from them. Otherwise it uses the session value level + "ActionType" and the event "update".
    if (clientActionAttr != null && !clientActionAttr.isEmpty() )
    {
      row = eventVO.createRow();
      row.setAttribute("ClientActionType", (String)clientActionAttr.get(OAWebBeanConstants.CLIENTACTION_TYPE_ATTR));//%NLSOK%
      row.setAttribute("EventName", (String)clientActionAttr.get(OAWebBeanConstants.EVENT_ATTR));//%NLSOK%
      row.setAttribute("FormSubmitted", (Boolean)clientActionAttr.get(OAWebBeanConstants.FORM_SUBMITTED_ATTR));//%NLSOK%
      row.setAttribute("Id", (String)clientActionAttr.get(OAWebBeanConstants.ID_ATTR));//%NLSOK%
      eventVO.insertRow(row);
      // The initialized state marks the row as new but unchanged, so it is not posted unless the
      // user edits it.
      row.setNewRowState((byte)(Row.STATUS_INITIALIZED));
    }
    else{
      row = eventVO.createRow();
      row.setAttribute("ClientActionType", (String)pageContext.getSessionValueDirect(level+"ActionType"));//%NLSOK%
      row.setAttribute("EventName", "update"); //%NLSOK%
      eventVO.insertRow(row);
      row.setNewRowState((byte)(Row.STATUS_INITIALIZED));
    }
    // Prevents the framework from executing the query again, which would discard the rows inserted
    // here.
    eventVO.setPreparedForExecution(true);
  }
  
  /**
   * Rebuilds the level's parameter view object with one row per cached parameter, and no rows when
   * nothing is cached.
   */
  private void initClientActionParameterAttr(OAPageContext pageContext, OAWebBean webBean, String level, String itemRefID){
    Row row = null;
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObjectImpl parameterVO = (OAViewObjectImpl)am.findViewObject("PPRParameterPropertiesVO_"+level);
    parameterVO.reset();
    while (parameterVO.hasNext()){
        row = parameterVO.next();
        row.remove();
    }
    parameterVO.setMaxFetchSize(0);
    
    HashMap clientActionData = getClientActionData(level, itemRefID, pageContext);
    HashMap clientActionParameterAttr = null;
    if (clientActionData != null)
    {
      clientActionParameterAttr = getClientActionParameterAttr(clientActionData);
    }
    //create row for parameter properties    
    if (clientActionParameterAttr != null && !clientActionParameterAttr.isEmpty() )
    {

      // Attribute names carry the level as a prefix. For level "org", each row sets "orgName" to
      // the key and "orgValue" to its value.
      Iterator keys = clientActionParameterAttr.keySet().iterator();
      while(keys.hasNext()){
        Object key = keys.next();
        row = parameterVO.createRow();
        row.setAttribute(level+"Name", (String)key);
        row.setAttribute(level+"Value", (String)clientActionParameterAttr.get(key));  
        parameterVO.insertRow(row);
        row.setNewRowState((byte)(Row.STATUS_INITIALIZED));
        parameterVO.setPreparedForExecution(true);
      }
    }
    parameterVO.setPreparedForExecution(true);
  }
  
  /**
   * Copies the level's event row and parameter rows back into the session map read by
   * getClientActionData.
   */
  private void updateClientActionDataToSessoin(OAPageContext pageContext,
                                          OAWebBean webBean,
                                          String level, 
                                          String itemRefID){
    RowSetIterator eventRSI = null;
    RowSetIterator parameterRSI = null;
    HashMap clientActionData = new HashMap();
    HashMap parameterProperties = new HashMap();
    String cacheKey = CACHE_KEY+itemRefID;
    
    try
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObjectImpl eventVO = (OAViewObjectImpl) am.findViewObject(
        "PPREventPropertiesVO_" + level);
      OAViewObjectImpl parameterVO = (OAViewObjectImpl) am.findViewObject(
        "PPRParameterPropertiesVO_" + level);
      
      Row row = null;

      // Counts the rows already in the view object. A separately named iterator walks them so the
      // default iterator's position is left alone.
      int totalRows = eventVO.getFetchedRowCount();
      
      eventRSI = eventVO.createRowSetIterator("eventIter");
      if (totalRows > 0)
      {
        eventRSI.setRangeStart(0);
        eventRSI.setRangeSize(totalRows);
        
        for (int i = 0; i < totalRows; i++)
        {
          row = eventRSI.getRowAtRangeIndex(i);
          // The map is cleared for each row, so after the loop it holds only the last event row's
          // values.
          clientActionData.clear();
          
          clientActionData.put(OAWebBeanConstants.ID_ATTR, (String)row.getAttribute("Id"));//%NLSOK%
          clientActionData.put(OAWebBeanConstants.EVENT_ATTR, (String)row.getAttribute("EventName"));//%NLSOK%
          clientActionData.put(OAWebBeanConstants.FORM_SUBMITTED_ATTR, (Boolean)row.getAttribute("FormSubmitted"));//%NLSOK%
          clientActionData.put(OAWebBeanConstants.CLIENTACTION_TYPE_ATTR, (String)row.getAttribute("ClientActionType"));//%NLSOK%
        }
        
        // The four puts above add four keys, so parameter rows are gathered whenever at least one
        // event row exists.
        if(clientActionData.size() > 1){
          int rowCount = parameterVO.getFetchedRowCount();
          parameterRSI = parameterVO.createRowSetIterator("paramIter");
          for(int i=0; i < rowCount; i++)
	      {
	          row = parameterRSI.next();
	          parameterProperties.put((String)row.getAttribute(level+"Name"), (String)row.getAttribute(level+"Value"));//%NLSOK%
	      }  
	      clientActionData.put(OAWebBeanConstants.PARAMETER_ATTR, parameterProperties);//%NLSOK%
        }
        // Replaces the whole cached entry for this item and level, including the parameter map
        // stored under PARAMETER_ATTR.
        pageContext.putSessionValueDirect(cacheKey+"_"+level, clientActionData);
        
        // Sets a per-level flag in the session when either view object has unsaved changes.
        if(eventVO.isDirty() || parameterVO.isDirty()){
          pageContext.putSessionValueDirect(level+"ChangePPRData", Boolean.TRUE);
        }        
      }

    }
    finally
    {
      // Closes both named iterators even if copying throws, so none of them stay open on the view
      // objects.
      if (eventRSI != null)
        eventRSI.closeRowSetIterator();
      if (parameterRSI != null)
        parameterRSI.closeRowSetIterator();
    }
  }
  
  /**
   * Returns the session map for this item and level, or null when nothing has been cached yet.
   */
  private HashMap getClientActionData(String level, String itemRefID, OAPageContext oapagecontext){
    String cacheKey = CACHE_KEY + itemRefID;
    HashMap clientActionData = null;
    Object clientActionDataObj = oapagecontext.getSessionValueDirect(cacheKey+"_"+level);
    if (clientActionDataObj == null)
    {
      /* Nothing has been cached in session for this item and level */
      return null;
    }
    else
    {
      // Return the value cached in session.
      clientActionData = (HashMap) clientActionDataObj;
    }
    return clientActionData;
  }
  
  /**
   * Copies only the four event keys into a new map and skips the nested parameter map. Returns
   * null for null or empty input, and an empty map if none of the four keys is present.
   */
  private HashMap getClientActionAttr(HashMap clientActionData){
    if (clientActionData == null || clientActionData.isEmpty() )
    {
      return null;
    }
    HashMap clientActionAttr = new HashMap();
    Object key = null;
    Iterator keys = clientActionData.keySet().iterator();
    while(keys.hasNext()){
      key = keys.next();
      if(!OAWebBeanConstants.PARAMETER_ATTR.equals(key)){//%NLSOK%
        if(OAWebBeanConstants.ID_ATTR.equals(key)){//%NLSOK%
          clientActionAttr.put(OAWebBeanConstants.ID_ATTR, clientActionData.get(key));//%NLSOK%
        }
        if(OAWebBeanConstants.EVENT_ATTR.equals(key)){//%NLSOK%
          clientActionAttr.put(OAWebBeanConstants.EVENT_ATTR, clientActionData.get(key));//%NLSOK%
        }
        if(OAWebBeanConstants.FORM_SUBMITTED_ATTR.equals(key)){//%NLSOK%
          clientActionAttr.put(OAWebBeanConstants.FORM_SUBMITTED_ATTR, clientActionData.get(key));//%NLSOK%
        }
        if(OAWebBeanConstants.CLIENTACTION_TYPE_ATTR.equals(key)){//%NLSOK%
          clientActionAttr.put(OAWebBeanConstants.CLIENTACTION_TYPE_ATTR, clientActionData.get(key));//%NLSOK%
        }
      }
    }
    
    return clientActionAttr;
  }
 
  /**
   * Returns the nested map stored under PARAMETER_ATTR itself, not a copy. If that key is absent
   * it returns a new empty map, which the caller's isEmpty check treats like no parameters.
   */
  private HashMap getClientActionParameterAttr(HashMap clientActionData){
    if (clientActionData == null || clientActionData.isEmpty() )
    {
      return null;
    }
    HashMap clientActionParameterAttr = new HashMap();
    Object key = null;
    Iterator keys = clientActionData.keySet().iterator();
    while(keys.hasNext()){
      key = keys.next();
      if(OAWebBeanConstants.PARAMETER_ATTR.equals(key)){//%NLSOK%
        clientActionParameterAttr = (HashMap)clientActionData.get(key);
        break;
      }
    }

    return clientActionParameterAttr;
  }
  
}
