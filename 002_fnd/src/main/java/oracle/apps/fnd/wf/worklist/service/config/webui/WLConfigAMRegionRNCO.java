package oracle.apps.fnd.wf.worklist.service.config.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.worklist.service.util.AMParser;

/**
 *  Controller for the AM region: lists the views of an entered AM in a
 *  shuttle and loads the selected ones into the region.
 *
 */
public class WLConfigAMRegionRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: WLConfigAMRegionRNCO.java 120.0.12020000.3 2014/04/16 10:11:45 rroe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    OAHideShowHeaderBean shuttleRegion = (OAHideShowHeaderBean)webBean.findChildRecursive("shuttleRegion");

    OAHeaderBean ViewsHeader = (OAHeaderBean)webBean.findChildRecursive("ViewsHeader");

    OAMessageTextInputBean amNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("AMNameText");

    OATipBean overrideVOTipBean = (OATipBean)webBean.findIndexedChildRecursive("overrideVOTip");

    OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findIndexedChildRecursive("VOShuttle");

    // The shuttle is prepared before getLeading is called, so that the leading list can be
    // configured.
    shuttle.prepareForRendering(pageContext);
    OADefaultListBean leadingList = ((OADefaultListBean)shuttle.getLeading());
    // List caching is turned off so the available views follow the AM currently entered rather
    // than an earlier list.
    leadingList.setListCacheEnabled(false);

    String regionID =  (String) pageContext.getTransactionValue("RegionID");

    // likely refresh of AM change, need to display shuttle to configure views
    // also, set the AM name

    Serializable[] parameters = { regionID };
    // populateSelectedViews runs on every request, and the count it returns decides the last
    // branch below.
    int loaded = ((Integer) am.invokeMethod("populateSelectedViews",parameters)).intValue();

    // There are three display states, checked in this order: after loadVO (LoadVOs), after Go
    // (ListVOs), or a region that already has views loaded. When none applies, the shuttle and
    // views header keep their default rendering.
    if ("Yes".equalsIgnoreCase(pageContext.getParameter("LoadVOs")))
    {
      shuttleRegion.setRendered(Boolean.TRUE);
      ViewsHeader.setRendered(Boolean.TRUE);
      pageContext.removeParameter("LoadVOs");
      overrideVOTipBean.setRendered(true);
      //leave the AM field empty, nothing to use here
    }
    else if ("Yes".equals(pageContext.getParameter("ListVOs")))
    {
        // need to retrieve the AM name once again
        String AMName =  pageContext.getParameter("AMName");

        shuttleRegion.setRendered(Boolean.TRUE);
        // The AM name comes back as a forward parameter and is written into the text field again.
        amNameBean.setText(pageContext, AMName);
        pageContext.removeParameter("ListVOs");
    }
    else if (loaded > 0)
    {
        // region already has some VOs loaded - display them

        shuttleRegion.setRendered(Boolean.TRUE);
        ViewsHeader.setRendered(Boolean.TRUE);

        // display the AM name that was used last and currently selected
        String AMName = (String) am.invokeMethod("getAMName",parameters);
        // Boolean.TRUE stops initAvailableViews from forwarding, since this branch is already
        // rendering the page.
        initAvailableViews(pageContext, webBean, AMName , Boolean.TRUE );
        amNameBean.setText(pageContext,AMName);
        overrideVOTipBean.setRendered(true);

    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
   super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // amName and regionKey are dereferenced through getClass below, so both must be present when
    // loadVO is submitted.
    String amName = pageContext.getParameter("AMNameText");
    String regionID = (String)pageContext.getTransactionValue("RegionID");

    //get region key to pass to AM for population of default values
    String regionKey = (String)pageContext.getTransactionValue("RegionKey");

    // Go lists the views of the entered AM, and initAvailableViews then forwards with ListVOs set.
    if (pageContext.getParameter("Go") != null )
      initAvailableViews(pageContext, webBean, amName , Boolean.FALSE );


    if (pageContext.getParameter("loadVO") != null)
    {
          OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findIndexedChildRecursive("VOShuttle");
          // The values come from the trailing list, which holds the views moved across by the
          // user; a null result counts as no selection.
          String[] leadingOptionValues = shuttle.getTrailingListOptionValues(pageContext, shuttle);

          if (leadingOptionValues ==  null)
                throw new OAException("FND", "WF_WL_SELECT_VIEWS_ERROR");

          // at most five views may be selected
          if (leadingOptionValues.length > 5)
                throw new OAException("FND", "WF_WL_VIEW_VALIDATION_ERROR");

          Serializable[] parametersToPass= new Serializable[] { regionID , leadingOptionValues, amName, regionKey};
          // The parameter classes are passed explicitly so invokeMethod can match
          // populateViewDetails, including its String[] argument; regionID must also be non-null
          // here.
          Class[] classesToPass = new Class[] {regionID.getClass(), leadingOptionValues.getClass(), amName.getClass(), regionKey.getClass()};
          am.invokeMethod("populateViewDetails",parametersToPass, classesToPass);


          // LoadVOs makes the next processRequest show the shuttle, the views header and the
          // override tip.
          HashMap formParams = new HashMap();
          formParams.put("LoadVOs", "Yes");
          formParams.put("AMName", amName);  // keep the AM name as entered by user

          pageContext.forwardImmediatelyToCurrentPage(formParams,
                                                    true,
                                                    "S");
    }
  }//end processFormRequest

    // takes in am to inquire and populates a shuttle with valid
    // views in that AM
    private void initAvailableViews(OAPageContext pageContext, OAWebBean webBean, String amName , Boolean forwarded)
    {

        //request came from the page, entered AM name to populate shuttle with
        //validate that it's valid and display on page
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        AMParser parser = new AMParser();
        //invoke this to retrieve list of valid views in this AM
        String[] availableVOs = parser.parseRegion(amName,pageContext);

        // The parser result is read through its length, so it must never be null; an empty array
        // means the AM has no usable views.
        if (availableVOs.length == 0)
            throw new OAException("FND", "WF_WL_NO_AM_VOS");

        Serializable[] parameters = { availableVOs, amName };
        // The types are passed explicitly so invokeMethod can match the String[] parameter of
        // populateAvailableViews.
        Class[] paramTypes = new Class[] { availableVOs.getClass(),  amName.getClass() };

        am.invokeMethod("populateAvailableViews",parameters,paramTypes);

        // Only a call from processFormRequest passes FALSE and forwards; the call from
        // processRequest passes TRUE and must not forward.
        if (!forwarded.booleanValue())
        {
            HashMap formParams = new HashMap();
            formParams.put("ListVOs", "Yes");
            formParams.put("AMName", amName);  // keep the AM name as entered by user


            pageContext.forwardImmediatelyToCurrentPage(formParams,
                                                        true,
                                                        "S");
        }
    }

}
