package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertCreateCO;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALovBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.server.AttributeDefImpl;

public class OALovHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OALovHelper.java 120.1 2005/06/03 05:15:44 buildusr noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Create a new OALovBean
   **/
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                     OAWebBeanMetaData mData,
                                     String className)
  {
    // Create a new Lov Bean
    OALovBean lovBean = new OALovBean();

    if (mData != null)
    {
       setMetaDataProperties(pageContext, lovBean, mData, className);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, lovBean,
                                            className);
    }
    return lovBean;
  }

  /**
   * Initializes the WebBean with metadata and given UINode
   */
  public void setMetaDataProperties(OAPageContext pageContext,
                                    OAWebBean bean,
                                    OAWebBeanMetaData metaData,
                                    String className)
  {
    // First call the helper class
    OALovBean lovBean = (OALovBean) bean;
    super.setMetaDataProperties(pageContext, lovBean, metaData, className);
    int rows = metaData.getNumberOfRowsDisplayed(pageContext);
    lovBean.setNumberOfRowsDisplayed(rows);
  }

  /**
   * Called when this webbean is initialized
   */
  public void initialize(OAWebBean bean, String className)
  {
    super.initialize((OALovBean)bean, className);
  }


  public void processRequest(OAPageContext pageContext, OAWebBean bean)
  {
     OAWebBeanFactory wbFac = pageContext.getWebBeanFactory();
     OAWebBeanFactoryImpl wbfimpl = (OAWebBeanFactoryImpl)wbFac;
     pageContext.getRootWebBean().setLabel(
                   pageContext.getMessage("FND", "FND_LOV_SEARCH_AND_SELECT", null));

     OALovBean lovBean = (OALovBean)bean;
     String lbl = pageContext.getParameter("lovLabel");
     StringBuffer sb = new StringBuffer(pageContext.getMessage("FND", "FND_SEARCH_AND_SELECT", null));
     sb.append(" ");
     if (lbl != null && !"".equals(lbl))
       sb.append(lbl);

     lovBean.setText(pageContext, sb.toString());


     // Create a form bean that holds the results
     OAFormBean form = (OAFormBean) wbFac.createWebBean(pageContext,
                                                      "HTMLFORM");
     lovBean.addIndexedChild(form);
     form.setName("_LOVResFrm");

     // Create a table layout for the select button
     OATableLayoutBean flc = (OATableLayoutBean) wbFac.createWebBean(pageContext,
                                                                     "TABLE_LAYOUT");
     flc.setWidth("100%");
     OARowLayoutBean row = (OARowLayoutBean) wbFac.createWebBean(pageContext,
                                                             "ROW_LAYOUT");
     OACellFormatBean cell = (OACellFormatBean) wbFac.createWebBean(pageContext,
                                                                  "CELL_FORMAT");
     cell.setHAlign("end");
     OAButtonBean button = (OAButtonBean) wbFac.createWebBean(pageContext,
                                                              "BUTTON");

     button.setText(pageContext.getMessage("FND", "FND_CANCEL", null));
     button.setShortDesc(pageContext.getMessage("FND", "FND_CANCEL_DESC", null));
     button.setOnClick(getCloseLOVWinURL(pageContext, new StringBuffer()).toString());
     cell.addIndexedChild(button);

     OAWebBean buttonSpacer = wbFac.createWebBean(pageContext,
                                                   "BUTTON_SPACER");
     cell.addIndexedChild(buttonSpacer);
     OAButtonBean button2 = (OAButtonBean) wbFac.createWebBean(pageContext,
                                                               "BUTTON");
     button2.setText(pageContext.getMessage("ICX", "ICX_REQ_SELECT", null));
     button2.setShortDesc(pageContext.getMessage("ICX", "ICX_REQ_SELECT", null));
     button2.setDestination("javascript:_LovSelectReturn('lovTable', 'AK_LovHiddenField');");
     cell.addIndexedChild(button2);

     row.addCellFormat(cell);
     flc.addRowLayout(row);
     form.addIndexedChild(flc);

     // Create the Stack layout that holds the search region and the table
     OAStackLayoutBean sbox = (OAStackLayoutBean) wbFac.createWebBean(pageContext, "STACK_LAYOUT");
     form.addIndexedChild(sbox);

     // Create a search region and add it to the stack layout. The nodename
     // is given as a constant as the UINode holds the query bean

     OAWebBeanFactoryImpl wbFacImpl = (OAWebBeanFactoryImpl)wbFac;
     String UINodename = "ICXLOVFINDREGION";
     OAWebBean querybean = wbFacImpl.createWebBean(pageContext, lovBean,
                                                   UINodename, 178);
     querybean.setLabel(pageContext.getMessage("FND", "FND_SEARCH", null));
     sbox.addIndexedChild(querybean);


     String viewUsageName = "";
     OAViewObject vo = null;
     // Viewusage name is determined from the metadata. It is retrieved from
     // the child webBeanMetaData which is the view instance ui node.
     String regionCode = (String)lovBean.getAttributeValue(REGION_CODE);
     int appId = ((Integer)lovBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
     OAWebBeanMetaData mdata = (OAWebBeanMetaData)lovBean.getAttributeValue(META_DATA_CACHE_ATTR);
     OAWebBeanMetaData[] mdata2s = null;
     OAWebBeanMetaData newmdata1 =null;
     int nchild = 0;
     int ngchild = 0;
     if (mdata.isJRADMetaData(pageContext))
     {
        newmdata1 = mdata.getRegionMData();
        mdata2s = newmdata1.getWebBeanChildrenMetaData(pageContext);
     }
     else
     {
        newmdata1 = wbfimpl.getWebBeanMetaData(pageContext,
                                             regionCode,
                                             appId);
        mdata2s = newmdata1.getWebBeanChildrenMetaData(pageContext);
     }
     nchild = (mdata2s==null)? 0: mdata2s.length;
     OAWebBeanMetaData child1 = null;
     OAWebBeanMetaData[] newmdata = null;
     if (mdata.isJRADMetaData(pageContext))
     {
        child1 = mdata2s[0];
        OAWebBeanMetaData newmdata0 = child1.getRegionMData();
        int rows = newmdata0.getNumberOfRowsDisplayed(pageContext);
        newmdata1.setNumberOfRowsDisplayed(pageContext, rows);
        newmdata = newmdata0.getWebBeanChildrenMetaData(pageContext);
        ngchild = (newmdata==null)? 0: newmdata.length;
     }

    for (int i = 0; i < nchild; i++)
    {
        // If the metadata repository is being used
       if (mdata.isJRADMetaData(pageContext))
       {
          for (int j = 0; j < ngchild; j++)
          {
             OAWebBeanMetaData tmp = newmdata[j];
             if (tmp != null)
             {
               String viewUsageNameTmp = tmp.getViewUsageName(pageContext);
               if (viewUsageNameTmp != null)
               {
                  viewUsageName = viewUsageNameTmp;
                  break;
               }
             }
          }
       }
       // If the metadata repository is not being used
       else
       {
          // Obtain the view instance/application name from the child metadata
          OAWebBeanMetaData tmp = mdata2s[i];
          if (tmp != null)
          {
              String viewUsageNameTmp = tmp.getViewUsageName(pageContext);
              if (viewUsageNameTmp != null)
                viewUsageName = viewUsageNameTmp;
          }
       }
    } // end for view instance

    OAApplicationModule am = getApplicationModule(pageContext, lovBean);

    if (!viewUsageName.equals(""))
    {
      vo = (OAViewObject)am.findViewObject(viewUsageName);
      if (vo != null)
      {
        vo.clearCache();
        // reset the where clause of VO
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
      }
      OALovBean lovb = (OALovBean)lovBean;
      lovb.setViewUsageName(viewUsageName);
    }

    // setting the module of the lov bean
    setApplicationModule(lovBean,
                         ((OAPageContextImpl)pageContext).getLovManager().getLovApplicationModule());

    // Create the results table bean
    OATableBean table = (OATableBean) wbFac.createWebBean(pageContext,
                                                           "TABLE");

    table.setAttributeValue(REGION_CODE,
                              (String)lovBean.getAttributeValue(REGION_CODE));
    table.setAttributeValue(REGION_APPLICATION_ID,
                              lovBean.getAttributeValue(REGION_APPLICATION_ID));
    table.setAttributeValue(STYLE,
                              "TABLE");
    table.setUINodeName("lovTable");
    table.setName("lovTable");
    table.setProxied(true);

    if (!viewUsageName.equals(""))
      table.setViewUsageName(viewUsageName);

    table.setAttributeValue(APPLICATION_MODULE, am);

    // If Repository usage, add all the indexed children to table
    if (mdata.isJRADMetaData(pageContext))
    {
      if (child1 != null)
      {
          for (int nindx = 0; nindx < ngchild; nindx++)
          {
            OAWebBeanMetaData item = newmdata[nindx];
            if (item != null)
            {
                String itemName = item.getUINodeName(pageContext);
                OAWebBean lov = wbfimpl.createWebBeanUsingHelper(pageContext,
                                             item.getRegionMData().getStyle(pageContext), item, itemName);

                if (!viewUsageName.equals(""))
                  lov.setViewUsageName(viewUsageName);
                table.addIndexedChild(lov);
            }
          }
      }
    }
    else   // Old non-repository scenario
    {
        // For every child metadata, create a webbean
        for (int ii = 0; ii < nchild; ii++)
        {
           OAWebBeanMetaData item = mdata2s[ii];
           if (item != null)
           {
              OAWebBean lov = wbFac.createWebBean(pageContext, lovBean,
                                                  item.getUINodeName(pageContext));
              if (!viewUsageName.equals(""))
                 lov.setViewUsageName(viewUsageName);
              table.addIndexedChild(lov);
           }

        }  // end for ii

        //add a hidden field to the LOV
        OAWebBean hiddenField = wbFac.createWebBean(pageContext, "HIDDEN");
        hiddenField.setUINodeName("AK_LovHiddenField");
        table.addIndexedChild(hiddenField);
    }


    // Add the results header to the stack layout
     OAHeaderBean section = (OAHeaderBean) wbFac.createWebBean(pageContext,
                                                                "HEADER");
    sbox.addIndexedChild(section);

    // Now the last row with the Select/Cancel Buttons

    OAWebBean hbox = wbFac.createWebBean(pageContext, "CONTENT_FOOTER_BEAN");
    sbox.addIndexedChild(hbox);

     button = (OAButtonBean) wbFac.createWebBean(pageContext,
                                                              "BUTTON");

    button.setText(pageContext.getMessage("FND", "FND_CANCEL", null));
    button.setShortDesc(pageContext.getMessage("FND", "FND_CANCEL_DESC", null));
    button.setOnClick(getCloseLOVWinURL(pageContext, new StringBuffer()).toString());
    hbox.addIndexedChild(button);

    buttonSpacer = wbFac.createWebBean(pageContext,
                                                  "BUTTON_SPACER");
    hbox.addIndexedChild(buttonSpacer);
    button2 = (OAButtonBean) wbFac.createWebBean(pageContext,
                                                              "BUTTON");
    button2.setText(pageContext.getMessage("ICX", "ICX_REQ_SELECT", null));
    button2.setShortDesc(pageContext.getMessage("ICX", "ICX_REQ_SELECT", null));
    button2.setDestination("javascript:_LovSelectReturn('lovTable', 'AK_LovHiddenField');");
    hbox.addIndexedChild(button2);

    // add the table to the content layout bean
    section.addIndexedChild(table);
    section.setText(pageContext, pageContext.getMessage("FND", "FND_RESULTS", null));

    setLovCriteriaDictionariesAndAddHiddenFields(pageContext, lovBean, form);
    table.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.FALSE);
    super.processRequest(pageContext, lovBean);
  }


  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean bean)
  {
    super.processRequestAfterController(pageContext, bean);


    for (int i = 0; i < bean.getIndexedChildCount(); i++)
    {
       OAWebBean child = (OAWebBean) bean.getIndexedChild(i);
       if (child instanceof OAFormBean)
         ((OAFormBean) child).setName("_LOVResFrm");
    }

    OALovBean lovBean = (OALovBean)bean;
    // retrieve the region metadata
    String viewUsageName = lovBean.getViewUsageName();
    String compCode = (String)lovBean.getAttributeValue(REGION_CODE);

    int compId = ((Integer)lovBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();

    OATableBean table = (OATableBean) lovBean.findIndexedChildRecursive("lovTable");

    // Copy the region code and application id onto the table
    table.setAttributeValue(REGION_CODE, (String)lovBean.getAttributeValue(REGION_CODE));
    table.setAttributeValue(REGION_APPLICATION_ID, lovBean.getAttributeValue(REGION_APPLICATION_ID).toString());

    OAApplicationModule am = getApplicationModule(pageContext, lovBean);
    table.setAttributeValue(APPLICATION_MODULE, am);
    table.setWidth("100%");

    table.setNumberOfRowsDisplayed(lovBean.getNumberOfRowsDisplayed());

    table.setLabel(lovBean.getLabel());
    table.setViewUsageName(viewUsageName);

    Dictionary[] lovRelations = getLovRelations(pageContext, lovBean);

    // The hidden field value is the return script without its javascript: prefix
    String STR_JAVASCRIPT0 = "javascript:";
    String hiddenFieldDestStr = "";

    String retURL1 = null;

    retURL1 = getReturnURL(pageContext, lovRelations, table);
    hiddenFieldDestStr= OAFwkUtils.replace(retURL1, STR_JAVASCRIPT0, "");

    int i = 0;
    boolean needToSetValue = true;
    int numIndexedChildren = 0;

    if (table.getIndexedChildCount() > 0)
    {
      numIndexedChildren = table.getIndexedChildCount();
      for (i = 0; i < numIndexedChildren; i++)
      {
        OAWebBean child = null;

        child = (OAWebBean) table.getIndexedChild(i);
        if (!Boolean.FALSE.equals(child.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)))
        { // Only rendered children are processed
          if (child.getViewUsageName() == null)
           child.setViewUsageName(lovBean.getViewUsageName());

          if (needToSetValue)
          {
            if (child instanceof OAFormValueBean && "AK_LovHiddenField".equals(child.getUINodeName()))
            {
              OADataBoundValueURL value = new OADataBoundValueURL((OAFormValueBean)child);
              // Set the value
              value.setValue(pageContext.getRenderingContext(), hiddenFieldDestStr);
              ((OAFormValueBean)child).setAttributeValue(VALUE_ATTR, value);
              // don't use view usage name when processing this url during render
              child.setViewUsageName(null);
              needToSetValue = false;
            }
          }
        }
      }
    }


    OAViewObject vo = (OAViewObject)getApplicationModule(pageContext, lovBean).findViewObject(viewUsageName);

    if (vo == null)
     throw new OAException("FND","FND_LOV_NULL_VIEW_OBJECT",
                   new MessageToken[] {
                       new MessageToken("VIEWUSAGE", viewUsageName)});

    // Add the row select radio button only if it is not explicitly specified
    if (table.getTableSelection() == null)
    {
      // Add a dynamic attribute to the vo that backs the select radio button
      String attrName = "lovSelectVoAttr";
      if (vo.lookupAttributeDef(attrName) == null)
      {
        vo.addDynamicAttribute(attrName);

        AttributeDefImpl def = (AttributeDefImpl)vo.findAttributeDef(attrName);
        def.setElemType("".getClass());
        def.setDefaultValue("0");
      }

      // Create a Message radio button bean
      OAMessageRadioButtonBean lovButton =
        (OAMessageRadioButtonBean)(((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).
                                     createWebBean(pageContext,
                                                   "MESSAGE_RADIO_BUTTON"));

      lovButton.setUINodeName("lovSelect");
      lovButton.setLabel("Select");
      lovButton.setViewUsageName(viewUsageName);
      lovButton.setViewAttributeName(attrName);
      lovButton.setTrueValueObject("Y");

      // Insert as child #0
      table.addIndexedChild(0, lovButton);
    }

    // Save the where clause and where clause parameter number to a transaction
    // value to see if we need to restore them later.
    String vowhereclause = vo.getWhereClause();
    int params = getWhereClauseParamNum(vo);
    int whereClauseParams = 0;

    pageContext.putTransactionValue("lovWhereClause", vowhereclause);
    pageContext.putTransactionValue("lovWhereClauseParam", String.valueOf(params));

    String searchTextParam = pageContext.getParameter("lovMainCriteria");
    String str = null;
    // When optimized, the flex LOV bind path is used instead of criteria dictionaries
    boolean optimized = false;
    boolean executed = false;

    if (searchTextParam != null)
    {
      int ind = searchTextParam.indexOf("::");
      String name = searchTextParam.substring(ind+2);
      if (name != null && !name.equals(""))
         str = OAUrl.decodeJS(pageContext, name);
      else
         str = name;

      if (!str.trim().equals(""))
      {
          if (!optimized)
          {
            Dictionary[] lovCriteriaDictionaries = getLovCriteria(pageContext,
                                                             (OAViewObjectImpl)vo,
                                                              lovRelations,
                                                              lovBean, table, false);


            // Now set Search criteria in the session so that it
            // can be retrieved in the query helper.
            ((OAPageContextImpl)pageContext).putTransactionTransientValue(OAQueryHelper.
                                    getRegionKey(pageContext, table) + SEARCH_CRITERIA,
                                                     lovCriteriaDictionaries);
              // Set caseInsensitiveSearch to Y in the view object for this
            ((OAViewObjectImpl)vo).setProperty
                               ("caseInsensitiveSearch", "Y");

            // Mark the table as an lov table
            table.setAttributeValue(IS_LOV_TABLE, Boolean.TRUE);
            ((OATableHelper)OATableBean.getHelper()).setCustomizationCriteria(pageContext, table);
          }
          else
            processFlexLov(pageContext, vo, params, false);

        vo.setPreparedForExecution(true);
        //Perform a prepareForRendering of the LOV table to do an execute on the
        //vo and to store the first currency
        table.prepareForRendering(pageContext);

        logLovQuery(pageContext, vo);
        whereClauseParams = getWhereClauseParamNum(vo);
        for (int ll = params; ll < whereClauseParams; ll++)
          vo.setWhereClauseParam(ll, null);

        // Restore the original where clause
        vo.setWhereClause(vowhereclause);

        // Mark that the query has been executed
        executed = true;
      }
    }// end if searchTextParam

    if (!executed)
    {
      // No search was run: render the table without querying and
      // check the required criteria
      vo.clearCache();
      vo.setPreparedForExecution(false);
      table.prepareForRendering(pageContext);

      int count=0;
      String parname = "";
      parname = pageContext.getParameter("CRITERIA"+String.valueOf(count));
      Exception lastExc = null;
      ArrayList exceptionArray = new ArrayList();

      while (parname!=null) {
          String name = null;
          int ind = parname.indexOf("::");
          String itemName = parname.substring(0,ind);
          String val = parname.substring(ind+2);

          if (val != null && !val.equals(""))
             name = OAUrl.decodeJS(pageContext, val);
          else
             name = val;

          int nums = table.getIndexedChildCount();

          for (int j=0; j<nums; j++)
          {
              OAWebBean item = null;

              item = (OAWebBean)table.getIndexedChild(j);

              if ((item != null) && (!item.isQueryable()) && itemName.equals(item.getUINodeName())) {
                if (name==null || name.equals(""))
                {
                  if (checkRequired(lovRelations, itemName, "CRITERIA")) {
                  String promptText = getCriteriaPrompt(lovRelations, itemName);
                  lastExc = new OAException("FND","FND_LOV_NULL_CRITERIA",
                             new MessageToken[] {
                             new MessageToken("ITEM", promptText)});
                  exceptionArray.add(lastExc);
                  continue;
                  }

                }
              }
          }
          count++;
          parname = pageContext.getParameter("CRITERIA"+String.valueOf(count));
      }

      OAException.raiseBundledOAException(exceptionArray);
    } //end if not executed
  }

  private int getWhereClauseParamNum(OAViewObject vo)
  {
    int whereClauseParams = 0;
    Object[] vparams = vo.getWhereClauseParams();
    if (vparams != null)
      whereClauseParams = vparams.length;

    return whereClauseParams;
  }

  // Returns the prompt of the CRITERIA relation for the given item
  private String getCriteriaPrompt(Dictionary[] lovRelations, String item_name)
  {
    for (int k = 0; k < lovRelations.length; k++)
    {
      Dictionary rel = lovRelations[k];
      if (item_name.equals(rel.get("lovItemName")) && "CRITERIA".equals(rel.get("lovDirection")))
      {
        String prompt = (String)rel.get("attributeLabelLong");
        return (prompt == null) ? item_name : prompt;
      }
    }
    return item_name;
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean bean)
  {
    OALovBean lovBean = (OALovBean)bean;
    OATableBean table = (OATableBean) lovBean.findIndexedChildRecursive("lovTable");
    String tableName = table.getName();

    // Check if the form submit is coming from the table. In that case, dont do anything as we
    // have already handled events in the table.
    String sourceStr = pageContext.getParameter("source");

    if ((sourceStr != null) && (sourceStr.equals(tableName)))
      ;// No need to do any processing
    else
    {
      // Restore the where clause and parameters set in processRequestAfterController
      String regionCode = pageContext.getParameter("regionCode");
      int compAppId = -1;
      String regionAppIdParam = pageContext.getParameter("regionAppId");
      if (regionAppIdParam != null)
        compAppId = Integer.parseInt(regionAppIdParam);

      String lovBaseItemName = pageContext.getParameter("lovBaseItemName");
      String akRegionCode = pageContext.getParameter("akRegionCode");

      OAApplicationModule am = getApplicationModule(pageContext, lovBean);
      OAViewObject vo = null;

      String viewUsageName = lovBean.getViewUsageName();
      String regionCode1 = (String)lovBean.getAttributeValue(REGION_CODE);
      int nregionAppId = ((Integer)lovBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
      int nn = table.getIndexedChildCount();
      for (int r = 0; r < nn; r++)
      {
        OAWebBean child = null;

        child = (OAWebBean) table.getIndexedChild(r);
        // Skip children that are not rendered
        if (Boolean.FALSE.equals(child.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)))
          continue;

        String itemName = child.getUINodeName();

        if (viewUsageName == null)
          throw new OAException("FND","FND_LOV_NULL_VIEW_USAGE",
                   new MessageToken[] {
                               new MessageToken("ITEM", itemName)});

        vo = (OAViewObject)am.findViewObject(viewUsageName);
        if (vo != null)
        {
           String vowhereclause = (String) pageContext.getTransactionValue("lovWhereClause");
           if (vowhereclause != null && !vowhereclause.trim().equals(""))
              vo.setWhereClause(vowhereclause);

           Object[] vos = vo.getWhereClauseParams();
           int params = 0;
           if (pageContext.getTransactionValue("lovWhereClauseParam") != null)
             params = Integer.parseInt((String) pageContext.getTransactionValue("lovWhereClauseParam"));

           vo.setWhereClauseParams(null);
           for (int ll = 0; ll < params; ll++)
             vo.setWhereClauseParam(ll, vos[ll]);
        }

        break;
      }

      // setCriteria items with passive item names/values obtained from request
      setLovCriteriaDictionariesAndAddHiddenFields(pageContext, bean, null);

      table.setAttributeValue(PREPARED_FOR_FORMSUBMIT, Boolean.FALSE);
    }

    if (!"goto".equals(pageContext.getParameter("event")))
    {
      // Clear the view object cache if the event is not goto
      String viewUsageName = lovBean.getViewUsageName();
      if (viewUsageName != null)
      {
        OAApplicationModule am = getApplicationModule(pageContext, lovBean);

        if (am != null)
        {
          OAViewObject vo = (OAViewObject)am.findViewObject(viewUsageName);
          if (vo != null)
             vo.clearCache();
        }
      }
    }


      // Call the super
      super.processFormRequest(pageContext, bean);

  }

  /**
   * Sets up the LOV search criteria and prepares the lov table
   * for form submit.
   */
  protected void processFormRequestAfterController(OAPageContext pageContext,
                                                   OAWebBean bean)
  {
    super.processFormRequestAfterController(pageContext, bean);
    OATableBean table = (OATableBean) bean.findIndexedChildRecursive("lovTable");
    String tableName = table.getName();

    // Check if the form submit is coming from the table. In that case,
    // dont do anything as we have already handled events in the table.
    String sourceStr = pageContext.getParameter("source");
    if ((sourceStr == null) || !sourceStr.equals(tableName))
    {
      Dictionary[] lovRelations = getLovRelations(pageContext, bean);
      String viewUsageName = table.getViewUsageName();
      OAApplicationModule am = getApplicationModule(pageContext, bean);
      int nn = table.getIndexedChildCount();

      viewUsageName = ((OALovBean)bean).getViewUsageName();
      OAViewObject vo = (OAViewObject)am.findViewObject(viewUsageName);
      if (vo == null)
         throw new OAException("FND","FND_LOV_NULL_VIEW_OBJECT", new MessageToken[] {
                                    new MessageToken("VIEWUSAGE", viewUsageName)});

      int params = 0;
      Object[] vowps = vo.getWhereClauseParams();
      if (vowps != null)
      {
        params = vowps.length;
      }

      if (false)
      {
         processFlexLov(pageContext, vo, params, true);
         vo.executeQuery();
      }
      else
      {
         // Build the search criteria from the request
         Dictionary[] lovCriteriaDictionaries = getLovCriteria(pageContext,
                                   (OAViewObjectImpl)vo,
                                   lovRelations, bean, table, true);

         // Set caseInsensitiveSearch to Y in the view object for this
         ((OAViewObjectImpl)vo).setProperty("caseInsensitiveSearch", "Y");

         // Now set Search criteria in the session so that it
         // can be retrieved in the query helper.
         ((OAPageContextImpl)pageContext).putTransactionTransientValue
            (OAQueryHelper.getRegionKey(pageContext, table) + SEARCH_CRITERIA,
                                         lovCriteriaDictionaries);

         // Mark the table as an lov table
         table.setAttributeValue(IS_LOV_TABLE, Boolean.TRUE);

         vo.setPreparedForExecution(true);
         ((OATableHelper)OATableBean.getHelper()).setCustomizationCriteria(pageContext, (OATableBean)table);
       }

      logLovQuery(pageContext, vo);

      // Clear the where clause parameters added by the search
      int whereClauseParams = getWhereClauseParamNum(vo);
      for (int i = params; i < whereClauseParams; i++)
        vo.setWhereClauseParam(i, null);

      table.prepareForFormSubmit(pageContext);

    }
  }

  private void logLovQuery(OAPageContext pageContext, OAViewObject vo)
  {
        if(pageContext.getRootApplicationModule().getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(this, vo.getQuery(), OAFwkConstants.STATEMENT);
        }
  }



    // LOV Criteria Search
    private void processFlexLov(OAPageContext pageContext, OAViewObject vo, int bindPosition,
                                 boolean processFormRequest)
    {
      String name = null;
      if (processFormRequest)
        name = pageContext.getParameter("searchText");
      else
      {  // for the results built dynamically after a a query from the criteria panel
        String searchTextParam = pageContext.getParameter("lovMainCriteria");
        if (searchTextParam != null) {
            int ind = searchTextParam.indexOf("::");
            name = searchTextParam.substring(ind+2);
            if (name != null && !name.equals(""))
               name = OAUrl.decodeJS(pageContext, name);
        }
      }
      vo.setWhereClauseParam(bindPosition-1, name + "%");
      return;
    }

    // Constructs entries in the LovCriteriaDictionary array which is
    // set in the session as an object


    private Dictionary[] getLovCriteria(OAPageContext pageContext,
                                        OAViewObjectImpl vo,
                                        Dictionary[] lovRelations,
                                        OAWebBean bean, OAWebBean table,
                                        boolean processFormRequest)
      {
        OALovBean lovBean = (OALovBean)bean;

        String CriteriaItemName = null;
        String valueinquotes = null;

        Vector lovCriteriaDictionaries = new Vector();
        // Loop thru the number of criteria items

        int count = 0;

        String parname = pageContext.getParameter("CRITERIA"+String.valueOf(count));

        String viewAttributeName = null;

        while (parname!=null) {
            String name = null;
            int ind = parname.indexOf("::");
            CriteriaItemName = parname.substring(0,ind);
            String val = parname.substring(ind+2);
            if (val != null && !val.equals(""))
            {
              name = OAUrl.decodeJS(pageContext, val);
            }
            else
              name = val;

            OAWebBean fieldBean = null;
            fieldBean = (OAWebBean) table.findIndexedChild(CriteriaItemName);

            if (!fieldBean.isQueryable())
            {
              if (name != null && !name.equals(""))
              {
                // get viewAttributeName for this field
                viewAttributeName = fieldBean.getViewAttributeName();
                valueinquotes = name;

                Dictionary criteria = new ArrayMap(6);

                criteria.put("criteriaItemName", CriteriaItemName);
                criteria.put("criteriaCondition", " = ");
                criteria.put("criteriaLookupName", "AIS");
                criteria.put("criteriaValue",
                             OACommonUtils.getValue(" = ", valueinquotes));
                criteria.put("criteriaJoinCondition", "AND");
                criteria.put("criteriaViewAttributeName", viewAttributeName);
                lovCriteriaDictionaries.addElement(criteria);
              }
              else if (checkRequired(lovRelations, CriteriaItemName, "CRITERIA"))
                throw new OAException("FND","FND_LOV_NULL_CRITERIA",
                           new MessageToken[] {
                           new MessageToken("ITEM", CriteriaItemName)});
            }

            count++;
            parname = pageContext.getParameter("CRITERIA"+String.valueOf(count));
        }    // end while count

        ////////////////////////////////////////////////////
        // Now for a category prompt / searchText pair, if present

        String searchTextParam = pageContext.getParameter("lovMainCriteria");

        if (searchTextParam != null && searchTextParam.indexOf("::") > 0)
        {
          String catPrompt = null;
          String searchTextPar = null;
          String v = null;
          String name = null;

          if (searchTextParam != null) {
              int ind = searchTextParam.indexOf("::");
              catPrompt = searchTextParam.substring(0,ind);
              searchTextPar = searchTextParam.substring(ind+2);
              if (searchTextPar != null && !searchTextPar.equals(""))
                 v = OAUrl.decodeJS(pageContext, searchTextPar);
              else
                 v = searchTextPar;

          }

          if (processFormRequest)
          {
            name = pageContext.getParameter("categoryChoice");
            if (name == null || name.equals(""))
              name = catPrompt;

            CriteriaItemName = name;
            name = pageContext.getParameter("searchText");

          }
          else
          {
            CriteriaItemName = catPrompt;
            name = v;
          }

          if (name != null && !name.equals(""))
          {
            valueinquotes = name;

            OAWebBean fieldBean = null;
            fieldBean = (OAWebBean) table.findIndexedChild(CriteriaItemName);

            // get viewAttributeName for this field
            viewAttributeName = fieldBean.getViewAttributeName();
            Dictionary criteria = new ArrayMap(6);

            criteria.put("criteriaItemName", CriteriaItemName);
            criteria.put("criteriaCondition", " like ");
            criteria.put("criteriaLookupName", "DSTART");
            criteria.put("criteriaValue",
                         OACommonUtils.getValue("DSTART", valueinquotes));
            criteria.put("criteriaJoinCondition", "AND");
            criteria.put("criteriaViewAttributeName", viewAttributeName);
            lovCriteriaDictionaries.addElement(criteria);
          }
          else if (checkRequired(lovRelations, CriteriaItemName, "CRITERIA"))
            throw new OAException("FND","FND_LOV_NULL_CRITERIA",
                       new MessageToken[] {
                       new MessageToken("ITEM", CriteriaItemName)});
        } // if there has been a search from the drop down text box

        /////////////////

        lovCriteriaDictionaries.trimToSize();
        Dictionary[] lovCriteriaDictionary =
                                 (Dictionary[])OACommonUtils.toArray(
                                                   new Dictionary[0],
                                                   lovCriteriaDictionaries);
        return lovCriteriaDictionary;
      }


  /**
   * Returns whether the LOV relation for the given item and direction
   * is flagged as required.
   **/
  private boolean checkRequired(Dictionary[] lovRelations, String item_name,
                                 String direction) {

    for (int i=0; i < lovRelations.length ; i++)
    {
       Dictionary LovRelation = lovRelations[i];

       String Direction = (String)LovRelation.get("lovDirection");
       String BaseItemName = (String)LovRelation.get("lovBaseItemName");
       String ItemName = (String)LovRelation.get("lovItemName");
       String required_flag = (String)LovRelation.get("lovRequiredFlag");

       if (Direction != null && ItemName != null && ItemName.equals(item_name)
               && Direction.equals(direction)) {
         if (required_flag != null && required_flag.equals("Y")) {return true;}
         else {return false;}
       }
    } // end for i
    return false;
    }

  /**
   * Returns the LOV relations for the request, taken from the transaction
   * if cached there, otherwise from the LOV manager.
   */
  public Dictionary[] getLovRelations(OAPageContext pageContext, OAWebBean bean)
  {
    OALovBean lovBean = (OALovBean)bean;
    String regionCode  = pageContext.getParameter("regionCode");
    int regionAppId = -1;
    String regionAppIdParam = pageContext.getParameter("regionAppId");
    if (regionAppIdParam != null)
        regionAppId = Integer.parseInt(regionAppIdParam);

    String lovBaseItemName = pageContext.getParameter("lovBaseItemName");
    String akRegionCode = pageContext.getParameter("akRegionCode");
    int akRegionApplicationId = -1;
    String akRegionApplicationIdParam = pageContext.getParameter("akRegionApplicationId");
    if (akRegionApplicationIdParam != null)
        akRegionApplicationId =
            Integer.parseInt(akRegionApplicationIdParam);

    String relationsKey = "lovRelations" + regionCode + String.valueOf(regionAppId) + lovBaseItemName +
                        akRegionCode + String.valueOf(akRegionApplicationId);
    Dictionary[] relations = (Dictionary[])((OAPageContextImpl)pageContext).getTransactionTransientValue(relationsKey);

    // if the lovRelation info has been cached in the transaction
    // use it, otherwise retrieve it from the LOV manager
    if (relations == null)
    {
         relations = ((OAPageContextImpl)pageContext).getLovManager().getLovRelations(pageContext, bean,
                                               regionCode, regionAppId,
                                               lovBaseItemName, akRegionCode,
                                               akRegionApplicationId,
                                               getApplicationModule(pageContext, lovBean));
    }
    return relations;
  }


  private void addHiddenField(OAPageContextImpl pageContext,
                               OAFormBean form,
                               String parname)
  {
    OAFormValueBean hiddenField = (OAFormValueBean)pageContext.getWebBeanFactory().
                    createWebBean(pageContext, "HIDDEN", null, parname);
    hiddenField.setValue(pageContext, pageContext.getParameter(parname));
    hiddenField.setEncrypt(false);
    form.addIndexedChild(hiddenField);
  }


  /**
   * Generates precompiled URL that can be used to close the hosted page
   * and return information to the hosting page.
   *
   * @param lovRelations LOV relations whose RESULT items are returned
   * @param table the lov results table
   */
  private String getReturnURL(OAPageContext pageContext, Dictionary[] lovRelations,
            OATableBean table)
  {
    // Use of TableProxy need to supply form name of parent page and the proxy
    StringBuffer destStr = new StringBuffer("javascript:");
    String formName = (String) pageContext.getSessionValue(
       "_LOV_BASE_FORM_NAME");
    String  rowIndex  = pageContext.getParameter("lovRowNum");
    String  pageTableName = pageContext.getParameter("lovTableName");

    String oldCode = pageContext.getParameter("oldCode");
    if (rowIndex != null)
    {
      if (oldCode != null)
      {
        // regular LOV.js initialiser with formName and a proxy object
        destStr.append("var proxy = new TableProxy('").append(SavedSearchAlertCreateCO.escapeJavaScriptString(pageTableName)).append("', '").append(formName).append("', top.opener);");
      }
      else
      {
         destStr.append("var proxy = new TableProxy('").append(SavedSearchAlertCreateCO.escapeJavaScriptString(pageTableName)).append("', top.opener.document.forms[0].name, top.opener);");
      }
    }

    for (int i=0; i < lovRelations.length ; i++)
    {
        Dictionary LovRelation = lovRelations[i];

        String Direction = (String)LovRelation.get("lovDirection");

        if (Direction != null && Direction.equals("RESULT"))
        {
            String BaseItemName = (String)LovRelation.get("lovBaseItemName");
            String ItemName = (String)LovRelation.get("lovItemName");
            OAWebBean fieldBean = null;
            fieldBean = (OAWebBean) table.findIndexedChild(ItemName);

            // Raise an exception if the result item is not
            // displayed in the table
            if ( fieldBean == null ||
                 Boolean.FALSE.equals(fieldBean.getAttributeValue(pageContext.getRenderingContext(),
                                                                   RENDERED_ATTR) ))
            {
              throw new OAException("FND","FND_LOV_RESULT_NOT_DISPLAYED",
                 new MessageToken[] {
                    new MessageToken("ITEM", ItemName)});
            }

            // get viewAttributeName for this field
            String viewAttributeName = fieldBean.getViewAttributeName();

            if (rowIndex != null)
            {
               // regular LOV.js initialiser with formName and a proxy object
               destStr.append("var ").append(BaseItemName).append(" = proxy.getFormElement('").
                       append(BaseItemName).append("', ").append(Integer.parseInt(rowIndex.trim())).append(");");
               destStr.append(BaseItemName).append(".value=unescape('{$").append(viewAttributeName).append("}');");
            }
            else if (oldCode != null)
            {
              destStr.append("top.opener.lovResult(top.opener.document.").append(formName).
                        append(".").append(BaseItemName).append(", '{$").append(viewAttributeName).append("}');");
            }
            else
               destStr.append("top.opener.putResult(").append("'").append(formName).append("'").append(",")
                    .append("'").append(BaseItemName).append("', '").append("{$").append(viewAttributeName).append("}');");
            }
    }  // {for i, put values on opener page}

    StringBuffer jsCallParam = getCloseLOVWinURL(pageContext, destStr);

    // Call the return function on the base window, if one is given as a name, optionally
    // followed by "()"; other text is not written into the script
    String js = pageContext.getParameter("lovJS");
    if (js != null && js.trim().matches("[A-Za-z_$][\\w$]*(\\(\\))?"))
      jsCallParam.append("baseWin.").append(js).append(";");
    return jsCallParam.toString();
  }


  // Generates URL precompiled that can be used to close the LOV pop up window
  private StringBuffer getCloseLOVWinURL(OAPageContext pageContext,
                                 StringBuffer destStr)
  {
    destStr.append("var baseWin = top.opener;");
    destStr.append("top.close();");

    return destStr;
  }

  /** Loops through all the request parameters passed into this page,
      adds a hidden field for each of them to the form (if one is given)
      and collects the passive criteria values and their view attribute
      names into the page context.
   */
  private void setLovCriteriaDictionariesAndAddHiddenFields(OAPageContext pageContext,
                                                            OAWebBean bean,
                                                            OAFormBean form)
  {
    ArrayList beforeRenderException = new ArrayList();

    OALovBean lovBean = (OALovBean)bean;
    Dictionary[] lovRelations = null;

    Enumeration e = pageContext.getParameterNames();

    Dictionary criteriaItems = new Hashtable(3);
    Dictionary criteriaViewAttrs = new Hashtable(3);
    Vector names = new Vector();
    String name;
    while (e.hasMoreElements())
    {
      name = (String)e.nextElement();

      // Skip parameter names that were already processed
      if (names.contains(name))
          continue;
      names.addElement(name);


      if (form!=null) {
          addHiddenField((OAPageContextImpl)pageContext, form, name);
      }
      String val = null;
      if (name.startsWith("PASSIVE_CRITERIA"))
      {
         val = pageContext.getParameter(name);

         // Save CriteriaItemName::CriteriaItem in the dictionary
         int ind = val.indexOf("::");
         String valr = val.substring(ind+2);
         String itemName = val.substring(0,ind);
         if (valr != null && !valr.equals("")) {
              val = OAUrl.decodeJS(pageContext, valr);
              criteriaItems.put(itemName, val);
              // Also set up the map of view attr names to values
              OAWebBean lovTable = bean.findIndexedChildRecursive("lovTable");
              OAWebBean fieldBean = lovTable.findIndexedChild(itemName);

              if ( fieldBean != null )
              {
                  String viewAttr = fieldBean.getViewAttributeName();
                  if ( viewAttr != null )
                  {
                      criteriaViewAttrs.put(viewAttr,val);
                  }
              }
         } else {
            if (lovRelations == null)
              lovRelations = getLovRelations(pageContext, bean);

            if (checkRequired(lovRelations, itemName, "PASSIVE_CRITERIA")) {

              beforeRenderException.add(new OAException("FND",
                         "FND_LOV_NULL_CRITERIA",
                         new MessageToken[] {
                         new MessageToken("ITEM", itemName)}));
            }
         }
      }
    }

    ((OAPageContextImpl)pageContext).setLovCriteriaItems(criteriaItems);
    ((OAPageContextImpl)pageContext).setLovCriteriaViewAttrNames(criteriaViewAttrs);
    OAException.raiseBundledOAException(beforeRenderException);
  }


  public final int getNumberOfRowsDisplayed(OAWebBean bean) {
        OALovBean lovBean = (OALovBean)bean;
        Integer val = (Integer)lovBean.getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
        return ((val == null) ? 0 : val.intValue());
    }

    public final void setNumberOfRowsDisplayed(OAWebBean bean,
                                               int numberOfRows) {
        OALovBean lovBean = (OALovBean)bean;
        lovBean.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED,
                                   IntegerUtils.getInteger(numberOfRows));
     }

   }
