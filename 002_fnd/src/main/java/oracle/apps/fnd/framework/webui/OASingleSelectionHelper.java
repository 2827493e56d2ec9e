package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.cabo.ui.UIConstants;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/**
 * Helper class for the OASingleSelection ADF BC-based web beans
 *
 *
 * @see oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean
 */
public class OASingleSelectionHelper extends OAWebBeanDataAttributeHelper
{
  public static final String RCS_ID = "$Header: OASingleSelectionHelper.java 120.8 2009/11/05 09:22:11 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.webui");

  // This is called to create OASingleSelectionBeans, when OA framework
  // does not have an ADF BC metadata file available
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String           nodeName)
  {
    OASingleSelectionBean bean = new OASingleSelectionBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, nodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, bean, nodeName);
    }

    return bean;
  }

  protected void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean    bean,
    OAWebBeanMetaData metaData,
    String nodeName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, nodeName);

    OASingleSelectionBean singleSelectionBean = (OASingleSelectionBean)bean;

    MDSContext mdsContext = pageContext.getMDSContext();
    // When the metadata gives no text, the FND_TABLE_SELECT_TEXT message is used instead.
    String text = (String)metaData.getJRADMElement(mdsContext).getAttributeValue(mdsContext, TEXT_ATTR);
    if (text == null)
      text = pageContext.getMessage("FND", "FND_TABLE_SELECT_TEXT", null);

    singleSelectionBean.setText(text);

    // Create the child beans from the metadata children.
    OAWebBeanMetaData[] childrenMetaData =
      metaData.getWebBeanChildrenMetaData(pageContext);

    // With no child metadata the method returns here, before the invoke function name below is
    // set.
    if (childrenMetaData == null)
    {
      return;
    }

    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    for (int i = 0; i < childrenMetaData.length; i++)
    {
      // Children grouped as the primary client action become client actions on the bean. All other
      // children are added as indexed children in metadata order.
      if (childrenMetaData[i].getGrouping().equals(UIConstants.PRIMARY_CLIENT_ACTION_ATTR))
      {
        addClientAction(pageContext, bean, childrenMetaData[i]);
      }
      else
      {
        bean.addIndexedChild(factory.createWebBean(pageContext,
                              bean, childrenMetaData[i].getUINodeName(pageContext)));
      }
    }
    // Set the function to invoke
    singleSelectionBean.setInvokeFunctionName(
        metaData.getInvokeFunctionName(pageContext));
  }

  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    // Mark the posted selected row with the true value and reset
    // any other fetched row that still carries it.
    OASingleSelectionBean beanTable = (OASingleSelectionBean)webBean;
    OAWebBeanTable parent = (OAWebBeanTable)beanTable.getAttributeValue(PARENT);

    // Only selectors inside an advanced table are handled here. For any other parent this method
    // changes nothing.
    if(parent instanceof OAAdvancedTableBean)
    {
      // A bean whose form data has already been processed returns at once, so a selection is
      // applied only once. Inner tables never get this flag, so they are processed on every call.
      if("Y".equalsIgnoreCase((String)beanTable.getAttributeValue("processFormDataCalled")))
      {
        return;
      }

      String viewAttributeName = beanTable.getViewUsageName();

      // Without a view usage there is no row set to update, so a null or empty name means nothing
      // is done.
      if((viewAttributeName == null)||("".equals(viewAttributeName)))
        return;

      OAAdvancedTableBean table = (OAAdvancedTableBean)parent;
      OAAdvancedTableHelper tableHelper = (OAAdvancedTableHelper)(OAAdvancedTableBean.getHelper());
      RowSet rowSet = (RowSet)tableHelper.getRowSetToPush(pageContext, table);

      if(rowSet == null)
        return;

      String tableName = table.getName(pageContext);
      int numSelectedRows = pageContext.getTableSize(tableName);

      // Get the single selected row index of the table.
      int selectedRow = pageContext.getTableSingleSelect(tableName);
      // A negative index means no row selection was posted. In that case no row is changed, but
      // the processed flag is still set below.
      if(selectedRow >= 0)
      {
        int rowSetStart = rowSet.getRangeStart();

        final String[] pkViewAttrNames =
              tableHelper.getPkViewAttrNames(rowSet);

        final String[] pkUiNodeNames =
              tableHelper.getPkUiNodeNames(table.getDataObjectName(),
                                           pkViewAttrNames);

        // OK.. get the key object from the selected row first.
        // Then get the row to set the attribute on.
        Key pk = OAWebBeanTableHelper.getPostedKeyFromTableRowIndex(pageContext,
                  selectedRow,
                  table,
                  rowSet,
                  pkViewAttrNames,
                  pkUiNodeNames);

        Row currentRow = null;
        // A posted row with no usable key is found by its position in the current range rather
        // than by key lookup.
        if((pk == null) || pk.isNull())
        {
          // in case when I selected a row that is fetched
          // but has no key,
          currentRow = rowSet.getRowAtRangeIndex(selectedRow);
        }
        else
        {
          // this row already exists in the rowset, so get the row
          // object.
          currentRow  = rowSet.getRow(pk);
        }

        if(currentRow != null)
        {
          String itemName   = beanTable.getViewAttributeName();
          String setAttrib  = beanTable.getTrueValue();
          String unsetAttrib= beanTable.getFalseValue();

          if(itemName == null)
            throw new OAException("FND","FND_SELECT_NO_VIEW",
                             new MessageToken[] {
                                  new MessageToken("TABLE", table.getUINodeName())
                                  });

          // work on the table also here
          // let's remove the old marked item.
          int stillFetched = rowSet.getFetchedRowCount();

          // The range is widened to start at 0 and cover every fetched row, so rows outside the
          // visible page are also cleared. For example, a range of start 10 and size 10 over 25
          // fetched rows becomes start 0 and size 25. Size and start are put back afterwards.
          if(stillFetched>0)
          {
            // store these parameters to set it back later on
            int oldRangeStart = rowSet.getRangeStart();
            int oldRangeSize  = rowSet.getRangeSize();
            rowSet.setRangeStart(0);
            rowSet.setRangeSize(stillFetched);

            Row allrows[] =  rowSet.getAllRowsInRange();
            int selectedRowIndex = OATableUtils.getAbsoluteRowIndex(rowSet,
                                                              currentRow);

            for (int i=0; i < stillFetched; i++)
            {
              if(allrows[i]==null)
                continue;

              // The selected row is compared by absolute index, so it keeps its true value and is
              // not cleared and then set again.
              if(i==selectedRowIndex)
                continue;

              String styleAttr = (String)allrows[i].getAttribute(itemName);

              // Only rows holding the true value are switched to the false value. Rows with null
              // or any other value are left as they are.
              if((styleAttr!=null)&& (styleAttr.equals(setAttrib)))
              {
                 allrows[i].setAttribute(itemName, unsetAttrib);
              }
            }
            // everything reset back here
            rowSet.setRangeSize(oldRangeSize);
            rowSet.setRangeStart(oldRangeStart);
          }


          // now set an attribute to the current Row too.
          if(!setAttrib.equals(currentRow.getAttribute(itemName)))
          {
             currentRow.setAttribute(itemName, setAttrib);
          }

        }
      }

      // remember that the form data has been processed for this bean
      if(!tableHelper.isTableInnerTable(table))
        beanTable.setAttributeValue("processFormDataCalled","Y");
    }
  }

  public Object getTrueValueObject(OAWebBean bean)
  {
    OASingleSelectionBean singleSelect = (OASingleSelectionBean )bean;

    Object o = singleSelect.getAttributeValue(WEBBEAN_TRUE_VALUE);

    // If no true value is set, "Y" is used.
    return (o != null ? o : "Y"); // hard coded defaults
  }
  public Object getFalseValueObject(OAWebBean bean)
  {
    OASingleSelectionBean singleSelect = (OASingleSelectionBean)bean;

    Object o = singleSelect.getAttributeValue(WEBBEAN_FALSE_VALUE);

    // If no false value is set, "N" is used.
    return (o != null ? o : "N"); // hard coded defaults
  }


  /**
   * Overrides OAWebBeanHelper's super method
   * Sets the short description when it is the default "Select".
   * Will only be applied in Accessibility mode
   * @see OAWebBeanHelper#processRequestAfterController
   */
  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean bean)
  {
    super.processRequestAfterController(pageContext, bean);

    //Set short description for accessibility only
    String accessibilityProfile =  pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
    // The short description is replaced only when the accessibility profile is "S".
    if ("S".equals(accessibilityProfile))
    {
      Object shortDesc = OAExpressionUtils.handleExpression(pageContext, bean,
                                                            bean.getShortDesc(),
                                                            SHORT_DESC_ATTR,
                                                            String.class);

      // A data bound short description is used as is
      if(shortDesc instanceof OADataBoundValue)
      {
        bean.setAttributeValue(SHORT_DESC_ATTR, shortDesc);
      }
      else if ("Select".equals(shortDesc))
      {
        //Get container table bean
        OAWebBeanTable container = (OAWebBeanTable)bean.getAttributeValue(PARENT);
        OAWebBean firstChild = null;
        String firstChildViewAttr = null;
        if (container instanceof OAAdvancedTableBean)
        {
          //Advanced Table
          String nodeName = container.getUINodeName();
          StringBuffer firstColViewAttrName = new StringBuffer(nodeName.length()+18);
          firstColViewAttrName.append(nodeName).append("_firstColViewattr");
          // The parameter name is the table node name plus "_firstColViewattr", for example
          // "EmpTable_firstColViewattr". It is removed after being read, so later reads in this
          // request do not find it.
          String firstColVal = pageContext.getParameter(firstColViewAttrName.toString());
          if ( firstColVal != null)
          {
            shortDesc = new OADataBoundValueShortDesc(bean, firstColVal);
            bean.setAttributeValue(SHORT_DESC_ATTR, shortDesc);
          }
          //Reset parameter
          pageContext.removeParameter(firstColViewAttrName.toString());
        }
        else if (container instanceof OATableBean)
        {
          //Table Layout
          firstChild = (OAWebBean)container.getIndexedChild(0);
          // A leading lovQuickSelect child is skipped, so the next column supplies the
          // description.
          if (firstChild.getUINodeName().equals("lovQuickSelect"))
            firstChild = (OAWebBean)container.getIndexedChild(1);
          // When the first column is a switcher, the description stays "Select".
          if (firstChild instanceof OASwitcherBean)
            return;
          else
          {
            //Nested containers
            while (firstChild instanceof OAWebBeanContainer)
            {
              // Nested containers are followed through their first child until a non-container
              // bean is reached. A switcher found on the way leaves the description unchanged.
              OAWebBeanContainer secondLevelContainer = (OAWebBeanContainer)firstChild;
              OAWebBean potentialSwitcher = (OAWebBean)secondLevelContainer.getIndexedChild(0);
              firstChild = potentialSwitcher;
              if (firstChild instanceof OASwitcherBean)
                return;
            }
          }
          //Set short description to attribute view of first child
          firstChildViewAttr = firstChild.getViewAttributeName();
          shortDesc = new OADataBoundValueShortDesc(bean, firstChildViewAttr);
          bean.setAttributeValue(SHORT_DESC_ATTR, shortDesc);
        }
      }
    }
  }
}
