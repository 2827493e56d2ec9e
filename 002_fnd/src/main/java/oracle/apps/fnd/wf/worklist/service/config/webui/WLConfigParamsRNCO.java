/*
 * Sets up and saves the parameter table of one worklist view within a region configuration flow.
 * processRequest reads the view ID and view type from transaction values. When the RootCheck
 * parameter is Yes it hides the value columns. It then binds the table to a per-view parameter
 * view object and asks the application module to load parameter details in one of two signatures.
 * processFormRequest reloads parameters from a source region and view on a populateParams event.
 * On save it walks every view of the region and writes hierarchy rows for parameters of type D,
 * using transaction values such as RegionID that the region details page stores.
 */
package oracle.apps.fnd.wf.worklist.service.config.webui;

import java.io.Serializable;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.wf.worklist.service.config.server.WFViewParamsVOImpl;
import oracle.apps.fnd.wf.worklist.service.config.server.WFViewVOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * Controller for the worklist view parameters region.
 */
public class WLConfigParamsRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WLConfigParamsRNCO.java 120.0.12020000.5 2016/06/24 10:16:31 jdoe noship $";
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    // Compared with Yes ignoring case; any other value, including a missing parameter, takes the
    // else branch and calls initAttrType instead of initWLParamsVO.
    String rootCheck = pageContext.getParameter("RootCheck");
    
    OAAdvancedTableBean paramsTable = null;
    Number viewId = (Number)pageContext.getTransactionValue("ViewId");
    String strViewId = viewId.toString();
    String strViewType = (String)pageContext.getTransactionValue("ViewType");
    pageContext.putTransactionValue("ViewId", viewId);
    
    if ("Yes".equalsIgnoreCase(rootCheck))
    {
      webBean.findChildRecursive("ParamValueCol1").setRendered(false);
      webBean.findChildRecursive("ParamAttrTypeCol").setRendered(false);
      webBean.findChildRecursive("ParamValueConstCol").setRendered(false);
      am.invokeMethod("initWLParamsVO");
    }
    else
      am.invokeMethod("initAttrType");
      
    paramsTable = (OAAdvancedTableBean)webBean.findChildRecursive("WLViewParamsTable");
    // The usage name carries the view ID, so view 42 binds to WFViewParamsVO_42; the save handler
    // looks up the same name for each view, so the two formats must stay in step.
    paramsTable.setViewUsageName("WFViewParamsVO_"+viewId);
   
    if ("VO".equals(strViewType))
    {
      // For VO views the implementation class and method name, also taken from transaction values,
      // are passed with the view ID as three arguments without an explicit type array.
      String sImplClass = (String)pageContext.getTransactionValue("ImplClass");
      String sImplMethod = (String)pageContext.getTransactionValue("ImplMethod");
      am.invokeMethod("initParamDetails",  new Serializable[]{viewId.toString(),
        sImplClass, sImplMethod});
    
      // The controller's own bean is cast to a header, so this region must be an OAHeaderBean;
      // with class Foo and method bar the title reads Configure Parameters - Foo.bar.
      OAHeaderBean tblHdr = (OAHeaderBean)webBean;
      tblHdr.setText(pageContext,"Configure Parameters - "+sImplClass+"."+sImplMethod);
    }
    else
    {
      // Any other view type passes the view ID string and an Integer bind count with an explicit
      // signature, so BindCount must be present since its class is read; the ParamTypeCol column
      // is then hidden.
      Integer bindCount = (Integer)pageContext.getTransactionValue("BindCount");
      am.invokeMethod("initParamDetails",  new Serializable[]{strViewId,bindCount}, new Class[]{strViewId.getClass(),bindCount.getClass()});
      OAColumnBean implClmn = (OAColumnBean) paramsTable.findChildRecursive("ParamTypeCol");
      implClmn.setRendered(Boolean.FALSE);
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
    String sEvent = pageContext.getParameter(EVENT_PARAM);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The row that raised the event is found through evtSrcRowRef, and parameters are reloaded
    // only when its ParameterValueType is D, ignoring case.
    if ("populateParams".equalsIgnoreCase(sEvent))
    {
      String sEvtSrcRowRef = pageContext.getParameter("evtSrcRowRef");
      OARow evtSrcRow = (OARow)am.findRowByRef(sEvtSrcRowRef);
      String paramType = (String)evtSrcRow.getAttribute("ParameterValueType");
      if (paramType.equalsIgnoreCase("D"))
        populateParams(pageContext, webBean);
    }
    else if (pageContext.getParameter("save") != null) 
    {
      Number regionId;
      try {
            // RegionID is held as a string and converted to a Number here; a value that fails to
            // convert raises SQLException, rethrown below as an OAException with the same message.
            regionId = new Number((String)pageContext.getTransactionValue("RegionID"));
            WFViewVOImpl viewVO = (WFViewVOImpl)am.findViewObject("WFViewVO_"+regionId);
            if (viewVO != null)
            {
              // A range size of -1 places every row in the range, so getAllRowsInRange returns all
              // views of the region rather than one page.
              viewVO.setRangeSize(-1);
              Row[] viewRows = viewVO.getAllRowsInRange();
              for(Row viewRow : viewRows)
              {
                WFViewParamsVOImpl pVO = (WFViewParamsVOImpl)am.findViewObject("WFViewParamsVO_"+viewRow.getAttribute("ViewId"));
                if (pVO != null)
                {
                  pVO.setRangeSize(-1);
                  Row[] pRows = pVO.getAllRowsInRange();
                  // populateHierarchy runs at most once per view, on its first D parameter, and
                  // the hierarchy ID it returns is reused for every later D parameter of that
                  // view; both reset for the next view.
                  boolean hierPopulated = false;
                  Number hierarchyId = null;
                  for (Row pRow : pRows)
                  {
                    String pType = (String)pRow.getAttribute("ParameterValueType");
                    if (pType.equalsIgnoreCase("D"))
                    {
                      Number sourceRegionId = (Number)pageContext.getTransactionValue("SourceRegionId");
                      Number sourceViewId = (Number)pageContext.getTransactionValue("SourceViewId");
                      // Without a source view in the transaction, D parameters are skipped and
                      // nothing is written.
                      if (sourceViewId != null)
                      {
                        if (hierPopulated == false)
                        {
                          Number viewId = (Number)viewRow.getAttribute("ViewId");
                          hierarchyId = (Number)am.invokeMethod("populateHierarchy", new Serializable[]{hierarchyId, sourceRegionId, sourceViewId, viewId}, new Class[]{Number.class, Number.class, Number.class, Number.class});
                          hierPopulated = true;
                        }
                        if ((hierarchyId != null)&&(sourceViewId != null))
                        {
                          Number seq = (Number)pRow.getAttribute("ParameterSeq");
                          String pValue = (String)pRow.getAttribute("ParameterValue");
                          // Each D parameter is stored against the hierarchy by its sequence and
                          // value; the signature uses the runtime class of seq.
                          am.invokeMethod("populateHierarchyParams", new Serializable[]{hierarchyId, seq, pValue}, new Class[]{Number.class, seq.getClass(), String.class});
                        }
                      }
                    }
                  }
                }
              }
            }
          } 
          catch (SQLException e) 
          {
            throw new OAException(e.getMessage());
          }
      
    }
  }

  /**
   * Reloads parameters from the source region and view held in the transaction; if either is
   * absent, nothing happens.
   */
  private void populateParams(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    Number sourceRegionId = (Number)pageContext.getTransactionValue("SourceRegionId");
    Number sourceViewId = (Number)pageContext.getTransactionValue("SourceViewId");
    if ((sourceRegionId != null) && (sourceViewId != null))
    {
      am.invokeMethod("initParams",  new Serializable[]{sourceRegionId, sourceViewId}, new Class[]{Number.class, Number.class});
    }
  }
}
