package oracle.apps.fnd.framework.webui;

import java.util.Vector;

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
import oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.ServletRequestDataSet;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/******************************************************************************
*  <code>OAMultipleSelectionHelper </code> takes care of rendering of MultipleSelections bean.
*
******************************************************************************
*/

public class OAMultipleSelectionHelper extends OAWebBeanDataAttributeHelper
{
    public static final String RCS_ID      = "$Header: OAMultipleSelectionHelper.java 120.5 2009/08/24 09:42:28 usertwo ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /****************************************************************************
    * Create a new empty OAMultipleSelectionBean
    ****************************************************************************
    */   
    protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, 
                                      String name)
    {
        // With metadata, the UI node name is passed to setMetaDataProperties; without it, the bean
        // only gets a UI node name.
        OAWebBean bean = new OAMultipleSelectionBean();
        //
        // First, initialize from metadata or UINodeName name, if we have one...
        //
        if (metaData != null)
            setMetaDataProperties(pageContext, bean, metaData, name);
        else
            OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);

        return bean;
    }
  
    /****************************************************************************
    * Create OAMultipleSelectionBean with my metaData, my metaData had best not be null.
    *
    * @param pageContext  the current request
    * @param bean    the bean to build and initialize
    * @param metaData my metadata
    * @param name the name of the bean
    ****************************************************************************
    */     
    protected void setMetaDataProperties(OAPageContext pageContext, 
                                         OAWebBean bean, 
                                         OAWebBeanMetaData metaData,
                                         String name)
    {
        super.setMetaDataProperties(pageContext, bean, metaData, name);
        
        MDSContext mdsContext = pageContext.getMDSContext();
        
        // If TEXT_ATTR is absent, the text falls back to the FND_TABLE_SELECT_TEXT message.
        String text = (String)metaData.getJRADMElement(mdsContext).getAttributeValue(mdsContext, TEXT_ATTR);

        if (text == null)
            text = pageContext.getMessage("FND", "FND_TABLE_SELECT_TEXT", null);
        ((OAMultipleSelectionBean)bean).setText(text);

        // Create the child beans from the metadata children.
        OAWebBeanMetaData[] childrenMetaData = metaData.getWebBeanChildrenMetaData(pageContext);
        // With no child metadata the bean keeps only its text.
        if (childrenMetaData == null)
            return;
        OAWebBeanFactory factory = pageContext.getWebBeanFactory();
        for (int i = 0; i < childrenMetaData.length; i++)
        {
            // Children are added in metadata order, so child indexes follow the metadata order.
            bean.addIndexedChild(factory.createWebBean(pageContext, bean,
                    childrenMetaData[i].getUINodeName(pageContext)));
        }
    }
  
    /****************************************************************************
    * Process the form data for the OAMultipleSelectionBean
    ****************************************************************************
    */  
    public void processFormData(OAPageContext pageContext, OAWebBean bean)
    {
      OAMultipleSelectionBean mulSel = (OAMultipleSelectionBean)bean;
      OAWebBeanTable table =
       (OAWebBeanTable) mulSel.getAttributeValue(PARENT);

      // If the parent is not an advanced table bean then bail out ASAP.
      if (!(table instanceof OAAdvancedTableBean))
         return;

      // Skip if the form data was already processed for this bean.
      String isFormDataProcessed = 
                (String) mulSel.getAttributeValue("processFormDataCalled");
      // The flag is set at the end of this method. A repeated call returns here, so the selection
      // is not pushed into the rows twice.
      if("Y".equalsIgnoreCase(isFormDataProcessed))
        return;
        
      String colAttr = mulSel.getViewUsageName();
      // Without a view usage name there is no selection column to bind, so nothing is pushed.
      if (colAttr == null || "".equals(colAttr))
          return;
      //
      // Calculate the current selection state from the servlet request
      // and push those values into the Rowset.
      //
      OAAdvancedTableBean tbl = (OAAdvancedTableBean)table; 
      OAAdvancedTableHelper tblHelper = 
       (OAAdvancedTableHelper)OAAdvancedTableBean.getHelper();

      RowSet rowSet = tblHelper.getRowSetToPush(pageContext, tbl);

      // Nothing to push without a row set.
      if (rowSet == null)
        return;         

      String tableUINodeName = tbl.getName(pageContext);
      // The total table size and the primary key names let the request indices be mapped back to
      // rows.
      int totalSize = pageContext.getTableSize(tableUINodeName);

      String[] pkUiNodeNames = null;
      String[] pkAttrs = tblHelper.getPkViewAttrNames(rowSet);
      pkUiNodeNames = tblHelper.getPkUiNodeNames(tbl.getDataObjectName(), pkAttrs);
      
      Row[] selRows = null;
      // Passed to the request parsing below and read afterwards. It stays empty when there is no
      // request data set.
      Vector forcedSelRows = new Vector();
        
      ServletRequestDataSet requestDataSet = pageContext.getTableServletRequestDataSet(tableUINodeName);        
      // Without request data, selRows stays null, so only the forced rows below can change.
      if (requestDataSet != null)
      {                
        // figure out the selected rows from the array of selected indices
        int[] indices = OAMultipleSelectionBean.getSelectedIndices(requestDataSet);   
        selRows = OAWebBeanTableHelper.getSelectedRowsFromRequest(pageContext, indices, 
                  tbl, rowSet, pkAttrs, pkUiNodeNames, forcedSelRows, totalSize);
      }
      
      String viewAttr = mulSel.getViewAttributeName();
      String trueVal  = mulSel.getTrueValue();
      String falseVal = mulSel.getFalseValue();

      // This check runs only after the request has been read. A missing view attribute fails with
      // FND_SELECT_NO_VIEW, with the table name as TABLE.
      if (viewAttr == null)
          throw new OAException("FND", "FND_SELECT_NO_VIEW",
                 new MessageToken[]{new MessageToken("TABLE", tbl.getUINodeName())});
      
      String selDisableAttr = tbl.getSelectionDisabledBindingAttr();
      // Rows are checked for disabled selection only when the table binds a selection disabled
      // attribute.
      boolean doesExactDisable = (selDisableAttr != null);     
      
      if ((selRows != null) && (selRows.length > 0))
      {
        int selRowCount = selRows.length;

        for(int i=0; i < selRowCount; i++)
        {
          String colAttrValue = 
                  (String)selRows[i].getAttribute(viewAttr);
        
          // Only null or false values are switched to true. A row that already holds trueVal or
          // any other value is left as it is.
          if ((colAttrValue == null) || falseVal.equals(colAttrValue))
          {
              selRows[i].setAttribute(viewAttr, trueVal);
          }
        }
      }
     
      // push the selection for forced selection rows
      if( (forcedSelRows != null) && (forcedSelRows.size() > 0) )
      {
        int selRowCount = forcedSelRows.size();
        
        for(int i=0; i < selRowCount; i++)
        {
          Row selRow= (Row)forcedSelRows.elementAt(i);

          String colAttrValue = 
                          (String)selRow.getAttribute(viewAttr);
          
          // A forced row that holds the true value is reset to false, unless its selection is
          // disabled. Disabled rows keep their current value.
          if(trueVal.equals(colAttrValue))
          { 
            boolean disabled = false;
            
            
            if (doesExactDisable)
            {
              Object disableVal = selRow.getAttribute(selDisableAttr);
              // Only Boolean.TRUE or the exact string "Y" counts as disabled; "y" or any other
              // value does not.
              if ((Boolean.TRUE.equals(disableVal)) ||
                  ("Y".equals(disableVal)))
              {
                disabled = true;
              }
            }              
            if (!disabled)
            {           
              selRow.setAttribute(viewAttr, falseVal);
            }
          }
        }
      }
      
      // Mark the form data as processed only if this is not an inner table.
      if(!tblHelper.isTableInnerTable(tbl))
      {
        // This sets the flag read by the early return above.
        mulSel.setAttributeValue("processFormDataCalled","Y");
      }
    }
  
    /****************************************************************************
    * Get the true value object for the OAMultipleSelectionBean. Generally a String but you
    * never know.
    *
    * @param bean   the current bean
    * @return the value to use
    ****************************************************************************
    */
     public Object getTrueValueObject(OAWebBean bean)
    {
        // Defaults to "Y" when no true value is set on the bean.
        Object trueValueObj = ((OAMultipleSelectionBean)bean).getAttributeValue(WEBBEAN_TRUE_VALUE);
        if(trueValueObj == null)
            trueValueObj = "Y";
        return trueValueObj;
    }

    /****************************************************************************
    * Get the false value object for the OAMultipleSelectionBean. Generally a String but you
    * never know.
    *
    * @param bean   the current bean
    * @return the value to use
    ****************************************************************************
    */
     public Object getFalseValueObject(OAWebBean bean)
    {
        // Defaults to "N" when no false value is set on the bean.
        Object falseValueObj = ((OAMultipleSelectionBean)bean).getAttributeValue(WEBBEAN_FALSE_VALUE);
        if(falseValueObj == null)
            falseValueObj = "N";
        return falseValueObj;
    }
        
    // With accessibility features on, replace a "Select" shortDesc with one bound to the table data.
    protected void processRequestAfterController(OAPageContext pageContext, OAWebBean bean)
    {
        super.processRequestAfterController(pageContext, bean);
        // Only the profile value "S" turns this on; any other value leaves shortDesc as it is.
        if("S".equals(pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES")))
        {
            Object shortDescObj =
                OAExpressionUtils.handleExpression(pageContext, bean,
                                                   bean.getShortDesc(),
                                                   SHORT_DESC_ATTR,
                                                   String.class);

            // A data bound short description is stored as the attribute itself rather than as a
            // resolved string.
            if(shortDescObj instanceof OADataBoundValue)
            {
                bean.setAttributeValue(SHORT_DESC_ATTR, shortDescObj);
            }
            else if("Select".equals(shortDescObj))
            {
                OAWebBeanTable table =(OAWebBeanTable) 
                                      bean.getAttributeValue(PARENT);
                String viewUsage = null; 
                // Checks if the table is an OAAdvancedTableBean or an OATableBean.
                if(table instanceof OAAdvancedTableBean)
                {    // Use the first column view attribute passed for this table, if any.
                   String tableID = table.getUINodeName();
                   // The key is the table id plus "_firstColViewattr"; for example, "EmpTbl" gives
                   // "EmpTbl_firstColViewattr". The buffer is sized to exactly that length.
                   StringBuffer keyBuf =
                        new StringBuffer(tableID.length() + "_firstColViewattr".length());
                   keyBuf.append(tableID);
                   keyBuf.append("_firstColViewattr");
                   String temp = pageContext.getParameter(keyBuf.toString());
                   if(temp != null)
                   {
                        viewUsage = temp;
                        bean.setAttributeValue(SHORT_DESC_ATTR,
                             new OADataBoundValueShortDesc(bean, viewUsage));
                   }
                   // The parameter is removed whether or not it was present.
                   pageContext.removeParameter(keyBuf.toString());
                }
                else if(table instanceof OATableBean)
                {
                  // The first indexed child of the table stands for the first column.
                  OAWebBean childBean = (OAWebBean) table.getIndexedChild(0);
                  
                  // A switcher as the first child carries no single view attribute, so bail out.
                  if(childBean instanceof OASwitcherBean)
                    return;
                  
                  // Strip off containers to reach the data bound child.
                  if(childBean instanceof OAWebBeanContainer)
                  {
                       // walk down the children until you don't have an container anymore
                       // to get to the business data.
                       while(true)
                       {
                          // The loop always follows child 0. It stops at the first bean that is
                          // not a container, and a switcher at any depth leaves the short
                          // description unchanged.
                          childBean = (OAWebBean) childBean.getIndexedChild(0);  

                          if(childBean instanceof OASwitcherBean)
                            return;

                          if(!(childBean instanceof OAWebBeanContainer))
                            break;
                       }
                  }
                  viewUsage = childBean.getViewAttributeName();
                  bean.setAttributeValue(SHORT_DESC_ATTR,
                         new OADataBoundValueShortDesc(bean, viewUsage));
                }
            }
        }
    }          
}
