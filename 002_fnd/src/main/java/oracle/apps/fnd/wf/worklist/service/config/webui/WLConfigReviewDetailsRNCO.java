/*
 * Fills the worklist configuration review by copying region and view rows into a fixed grid of
 * page beans. processRequest first asks the application module to populate region data. It then
 * handles up to five regions and up to five views per region. For each, it locates beans whose IDs
 * embed one-based slot numbers, sets their texts and binds their tables to view objects named
 * after the region and view IDs. Nothing is done when the page is reached from a dialog, and form
 * submissions get no handling of their own.
 */
package oracle.apps.fnd.wf.worklist.service.config.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.wf.worklist.service.config.server.WFReviewViewVOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * Controller for the worklist configuration review region.
 */
public class WLConfigReviewDetailsRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WLConfigReviewDetailsRNCO.java 120.0.12020000.3 2014/12/23 13:32:01 asmith noship $";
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
    // When FromDialogPage is yes, ignoring case, the method returns before populateRegionData,
    // leaving every bean as it is.
    String showSummary = pageContext.getParameter("FromDialogPage");
    if ("yes".equalsIgnoreCase(showSummary)) 
      return;

    // Called before any lookup below, which read WFRegionVO_Custom and the per-region view
    // objects.
    am.invokeMethod("populateRegionData");
    OAViewObject regionVO = (OAViewObject)am.findViewObject("WFRegionVO_Custom");
    // Range size -1 places all rows in the range, so regionRows holds every region, not one page.
    regionVO.setRangeSize(-1);
    Row[] regionRows = regionVO.getAllRowsInRange();
    OAHideShowHeaderBean reviewRegionHdr;
    OAMessageStyledTextBean regionNameStxt;
    OAMessageStyledTextBean regionDescriptionStxt;
    OAMessageStyledTextBean regionSequenceStxt;
    OAAdvancedTableBean     regionRuleTable;
    WFReviewViewVOImpl regionViewVo;
    Row[] regionViewRows;
    OAHideShowHeaderBean reviewViewHdr;
    OAMessageStyledTextBean regionViewTitleStxt;
    OAMessageStyledTextBean regionViewDescriptionStxt;
    OAMessageStyledTextBean regionViewSequenceStxt;
    OAMessageStyledTextBean regionViewTypeStxt;
    OAMessageStyledTextBean regionViewImplClassStxt;
    OAMessageStyledTextBean regionViewImplMethodStxt;
    OAAdvancedTableBean     regionViewAttrTable;
    OAAdvancedTableBean     regionViewParamsTable;
    String regionHeaderLabel  = null;
    String viewHeaderLabel    = null;
    // Both title prefixes come from FND messages and are fetched once, outside the loops.
    String regionTitleFormat  = pageContext.getMessage("FND", "WF_WL_REGION_TITLE_FORMAT", null);
    String regionViewFormat   = pageContext.getMessage("FND", "WF_WL_VIEW_TITLE_FORMAT", null);
    
    int iTotalViewRows = 0;
    int iViewRowCount = 0;
    // Capped at five, matching beans numbered 1 to 5: with 3 region rows the loop runs 3 times,
    // with 7 rows only the first 5 are shown.
    if (regionRows.length < 5)
      iTotalViewRows = regionRows.length;
    else
      iTotalViewRows = 5;
   
    for (int i = 0; i < iTotalViewRows; i++) 
    {
      Number regionId = (Number)regionRows[i].getAttribute("RegionId");

      // Slot numbers are one-based, so the first region row fills ReviewRegion1, RegionName1 and
      // so on.
      reviewRegionHdr = (OAHideShowHeaderBean)webBean.findChildRecursive("ReviewRegion"+(i+1));
      reviewRegionHdr.setRendered(Boolean.TRUE);

      regionNameStxt        = (OAMessageStyledTextBean)webBean.findChildRecursive("RegionName"+(i+1));
      regionDescriptionStxt = (OAMessageStyledTextBean)webBean.findChildRecursive("RegionDescription"+(i+1));
      regionSequenceStxt    = (OAMessageStyledTextBean)webBean.findChildRecursive("RegionSequence"+(i+1));
      
      // The header reads the region format message, a space, then the region title.
      regionHeaderLabel = regionTitleFormat+" "+(String)regionRows[i].getAttribute("Title");

      reviewRegionHdr.setText(regionHeaderLabel);
      regionNameStxt.setText((String)regionRows[i].getAttribute("Title"));
      regionDescriptionStxt.setText((String)regionRows[i].getAttribute("Description"));
      regionSequenceStxt.setText(((Number)regionRows[i].getAttribute("Sequence")).toString());
      
      // set rule table view usage name
      regionRuleTable = (OAAdvancedTableBean) webBean.findChildRecursive("RuleTable"+(i+1));
      // Each rule table is bound to the view object named after its region, so region 10 uses
      // WFRuleVO_10.
      regionRuleTable.setViewUsageName("WFRuleVO_"+regionId);

      // retrieve view rows for region.
      regionViewVo = (WFReviewViewVOImpl)am.findViewObject("WFReviewViewVO_"+regionId);
      regionViewVo.setRangeSize(-1);
      regionViewRows = regionViewVo.getAllRowsInRange();

      // Views are capped at five per region the same way; iViewRowCount is recomputed for every
      // region.
      if (regionViewRows.length < 5)
        iViewRowCount = regionViewRows.length;
      else
        iViewRowCount = 5;
      for (int j = 0; j < iViewRowCount; j++ ) 
      {
        Number viewId = (Number)regionViewRows[j].getAttribute("ViewId");
        
        // View bean IDs join both slots: region 2, view 3 gives Region2View3Hdr, Region2View3Title
        // and so on.
        reviewViewHdr = (OAHideShowHeaderBean)webBean.findChildRecursive("Region"+(i+1)+"View"+(j+1)+"Hdr");
        reviewViewHdr.setRendered(Boolean.TRUE);

        regionViewTitleStxt         = (OAMessageStyledTextBean)webBean.findChildRecursive("Region"+(i+1)+"View"+(j+1)+"Title");
        regionViewDescriptionStxt   = (OAMessageStyledTextBean)webBean.findChildRecursive("Region"+(i+1)+"View"+(j+1)+"Desc");
        regionViewSequenceStxt      = (OAMessageStyledTextBean)webBean.findChildRecursive("Region"+(i+1)+"View"+(j+1)+"Sequence");
        regionViewTypeStxt          = (OAMessageStyledTextBean)webBean.findChildRecursive("Region"+(i+1)+"View"+(j+1)+"Type");
        regionViewImplClassStxt     = (OAMessageStyledTextBean)webBean.findChildRecursive("Region"+(i+1)+"View"+(j+1)+"ImplClass");
        regionViewImplMethodStxt    = (OAMessageStyledTextBean)webBean.findChildRecursive("Region"+(i+1)+"View"+(j+1)+"ImplMethod");

        viewHeaderLabel = regionViewFormat+" "+regionViewRows[j].getAttribute("Title");
        
        reviewViewHdr.setText(viewHeaderLabel);
        regionViewTitleStxt.setText((String)regionViewRows[j].getAttribute("Title"));
        regionViewDescriptionStxt.setText((String)regionViewRows[j].getAttribute("Description"));
        regionViewSequenceStxt.setText(((Number)regionViewRows[j].getAttribute("Sequence")).toString());
        regionViewTypeStxt.setText((String)regionViewRows[j].getAttribute("ViewType"));
        // Only SQL views hide the implementation class and method fields; every other view type
        // shows their values.
        if ("SQL".equals((String)regionViewRows[j].getAttribute("ViewType")))
        {
          regionViewImplClassStxt.setRendered(Boolean.FALSE);
          regionViewImplMethodStxt.setRendered(Boolean.FALSE);
        }
        else
        {
          regionViewImplClassStxt.setText((String)regionViewRows[j].getAttribute("ImplClass"));
          regionViewImplMethodStxt.setText((String)regionViewRows[j].getAttribute("ImplMethod"));
        }
  
        regionViewAttrTable = (OAAdvancedTableBean) webBean.findChildRecursive("Region"+(i+1)+"View"+(j+1)+"AttrTable");
        // Attribute and parameter tables use usage names with both IDs, so region 10 and view 20
        // give WFReviewViewAttrVO_10_20 and WFReviewViewParamsVO_10_20.
        regionViewAttrTable.setViewUsageName("WFReviewViewAttrVO_"+regionId+"_"+viewId);
      
        regionViewParamsTable = (OAAdvancedTableBean) webBean.findChildRecursive("Region"+(i+1)+"View"+(j+1)+"ParamsTable");
        regionViewParamsTable.setViewUsageName("WFReviewViewParamsVO_"+regionId+"_"+viewId);
      }//- end loop for view repeating layout
    }//- end loop for region repeating layout
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Only delegates to the superclass; submissions from this region get no handling here.
    super.processFormRequest(pageContext, webBean);
  }
}
