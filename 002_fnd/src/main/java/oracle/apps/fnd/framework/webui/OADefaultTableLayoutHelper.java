package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;

/**
 * Builds a default table layout. Child items are dealt across a fixed number of column tables of
 * label/data rows. Buttons are collected into a buttons row or a content footer. Hidden items and
 * loose regions go into an outer stack layout.
 */
public class OADefaultTableLayoutHelper extends OAHeaderHelper
{
  public static final String RCS_ID = "$Header: OADefaultTableLayoutHelper.java 120.4.12020000.8 2018/12/03 09:46:56 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  /**
   * These node names let later calls find the beans with findIndexedChildRecursive, and let
   * getChildWebBeans leave the buttons rows out.
   */
  private static final String BUTTONS_CELL_ITEM = "_FndButtonsCell_DTbl";
  private static final String BUTTONS_ROW_ITEM = "_FndButtonsRow_DTbl";
  private static final String BUTTONS_ROW_ITEM2 = "_FndButtonsRow_DTbl2";
  private static final String BUTTON_SPACER_CELL_ITEM =
"_FndButtonSpacerCell_DTbl";
  /**
   * Page context parameter key prefixes. Each registered button stores its values under the prefix
   * plus its index, for example "_FndRegBtnItmName0".
   */
  private static final String REGISTERED_BUTTON_ITEM_STYLE =
"_FndRegBtnItmstyle";
  private static final String REGISTERED_BUTTON_ITEM_NAME =
"_FndRegBtnItmName";
  private static final String REGISTERED_BUTTON_ITEM_TEXT =
"_FndRegBtnItmText";
  private static final String REGISTERED_BUTTON_ITEM_URL = "_FndRegBtnItmUrl";
  private static final String LAST_REGISTERED_BUTTON_INDEX =
"_FndLastRegBtnIdx";
  
  /**
   * Called during bean initialization to save the data found in the metadata
   * (such as style) into the bean and preserve that value.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData, 
                                    String mappedId)
  {
    OADefaultTableLayoutBean bean = new OADefaultTableLayoutBean();
    // Without metadata only the node name is set, and the header disabled flag is left unset.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, mappedId);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, mappedId);
    }
    return bean;
  }
  
  /**
   * Utility method that is used by createWebBean() to avoid code duplication
   * between the DefaultTableLayout helper and derived helper implementations.
   */
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                       OAWebBean   bean, 
                                       OAWebBeanMetaData metaData, 
                                       String mappedId)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, mappedId);
    OADefaultTableLayoutBean baseBean = (OADefaultTableLayoutBean)bean;
    // Save the header disabled metadata value with the bean.
    baseBean.setHeaderDisabled(metaData.isHeaderDisabled(pageContext));
  }
  
  /**
   * Initialization of a web bean to set defaults.
   * Called by createWebBean after it calls setMetaDataProperties.
   * In addition, this method may be called subsequent to the above to force
   * initialization of a web bean without the use of metadata. When called
   * this way, it is really just creating an instance of the web bean class,
   * and is not setting the metadata specific properties.
   */
  public void initialize(OAWebBean bean, String mappedId)
  {
    // Defaults to one column; addAkChildren rejects counts below 1.
    super.initialize(bean, mappedId);
    ((OADefaultTableLayoutBean)bean).setNumberOfColumns(1);
  }
  
  /**
   * Overrides the method in the superclass in order to create the child items
   * of this web bean even in the context of an AK region.
   */
  protected void addAkChildren(OAPageContext pageContext,
                               OAWebBean bean,
                               OAWebBeanMetaData metaData)
  {
    OADefaultTableLayoutBean defaultTableLayoutBean = 
      (OADefaultTableLayoutBean)bean;
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    OATableLayoutBean outermostTable = 
      (OATableLayoutBean)factory.createWebBean(pageContext, 
                                               "TABLE_LAYOUT");  
    
    OAStackLayoutBean outerStackLayoutBean = 
      (OAStackLayoutBean)factory.createWebBean(pageContext,
                  "STACK_LAYOUT");
    // Create a form
    OAFormBean dummyForm =
      (OAFormBean)factory.createWebBean(pageContext,
                                        "HTMLFORM");
    bean.addIndexedChild(dummyForm);
    dummyForm.addIndexedChild(outerStackLayoutBean);

    OARowLayoutBean columnsRowLayoutBean   = null;
    OACellFormatBean[] columnCellFormatBeans    = null;
    OATableLayoutBean[] columnTables              = null;
    OASpacerCellBean spacerCellBean          = null;

    metaData.getStyle(pageContext);
    
    int numberOfColumns = 
      defaultTableLayoutBean.getNumberOfColumns();
    // initialize defaults the count to 1. Zero or negative counts are rejected before any array is
    // sized with them.
    if(numberOfColumns < 1)
    {
      throw new OAException("FND", "FND_INVALID_COLUMN_NUM");
    }
    columnsRowLayoutBean   = (OARowLayoutBean)factory.createWebBean(pageContext,
                                                                    "ROW_LAYOUT");
    outermostTable.addRowLayout(columnsRowLayoutBean);
    
    columnCellFormatBeans    = new OACellFormatBean[numberOfColumns];
    columnTables   = new OATableLayoutBean[numberOfColumns];
    spacerCellBean   = 
      (OASpacerCellBean)factory.createWebBean(pageContext,
                                                "SPACER_CELL");
    for(int iCol=0;iCol<numberOfColumns;iCol++)
    {
      // The same spacer cell instance is added in front of every column cell. This gives the row
      // the order spacer, cell, spacer, cell, which setTableLayoutWidth and the column span of the
      // buttons row depend on.
      columnsRowLayoutBean.addIndexedChild(spacerCellBean);
      columnCellFormatBeans[iCol] = 
        (OACellFormatBean)factory.createWebBean(pageContext,
                                                "CELL_FORMAT");
      columnsRowLayoutBean.addIndexedChild(columnCellFormatBeans[iCol]);     
      // Create for each of the columns its own TableLayoutBean and have
      // attributes that may influence its presentation.
      columnTables[iCol] = 
        (OATableLayoutBean)factory.createWebBean(pageContext,
                                                 "TABLE_LAYOUT");
      columnCellFormatBeans[iCol].addIndexedChild(columnTables[iCol]);
      // Column contents are top aligned so that columns of different heights start level.
      columnCellFormatBeans[iCol].setVAlign("top");
    }
    // Set once the first button has been found; from then on the remaining
    // regular items go into the buttons column.
    boolean buttonsCellChecked = false;
    // True until the buttons row has been placed into the layout.
    boolean foldButtonsOnNextWhenAligned = true;
    OARowLayoutBean buttonsRow = null;
    OACellFormatBean buttonsCell = null;
    
    // To contain the cell in which the buttons row is added, which may
    // be 'buttonsCell' or a new instance of the content footer bean
    OAWebBean buttonsColumn = null;   

    OAWebBeanMetaData[] metaDataChildren =
      metaData.getWebBeanChildrenMetaData(pageContext);
    int iMetaDataIndex;
    int iMetaDataCount = (metaDataChildren == null)? 0 : metaDataChildren.length;
    iMetaDataIndex = 0;
    // True until the first message, flex or row layout item has been laid out.
    // Until then static text and nested regions are placed before the table
    // layout, afterwards they go into the columns or after the table layout.
    boolean isInitialItem = true;
    Vector leadingItems = new Vector(10, 2);
    // The same in-order helper appends both groups. Because the nested items are added after the
    // table layout, they end up after it, while the leading items end up before it.
    Vector nestedItems = new Vector(10, 2);
    // This reads and removes the registrations from the page context. Buttons registered before
    // this call are built here exactly once; a later call finds none.
    OAWebBean[] registeredButtonItems = getRegisteredButtons(pageContext);
    // The total covers metadata children plus registered buttons; a null array of either counts as
    // zero.
    int beanItemTotalCount = 
          iMetaDataCount + ((registeredButtonItems != null)? 
                            registeredButtonItems.length : 0);
    while (iMetaDataIndex < beanItemTotalCount)
    {
      // Items are dealt out round robin. With 2 columns, items 0, 2 and 4 go to column 0 and items
      // 1 and 3 go to column 1. A skipped item (not rendered, or without displayable metadata)
      // still advances iCol through continue, so it takes up its column slot.
      for(int iCol=0;
          (iCol<numberOfColumns) && (iMetaDataIndex < beanItemTotalCount);
          iCol++)
      {
        OAWebBean child = null;
        String styleToCheck = null;
  
        if (iMetaDataIndex >= iMetaDataCount) // Using registered button list
        {
          // Registered buttons are numbered after all metadata children; index iMetaDataCount maps
          // to the first registered button.
          child = registeredButtonItems[iMetaDataIndex - iMetaDataCount];
          Object rendered = child.getAttributeValue(pageContext.getRenderingContext(), 
                                                    RENDERED_ATTR);
          // Only an explicit FALSE skips the button; a null rendered value counts as rendered.
          if (Boolean.FALSE.equals(rendered))
          {
            ++iMetaDataIndex;
            continue;
          }
          else
          {
            styleToCheck = child.getStyle();
          }
        }
        else   // Using MetaData list
        {
          // A child is kept when it is displayed here or in the base metadata; null entries are
          // skipped.
          OAWebBeanMetaData childMetaData = metaDataChildren[iMetaDataIndex];
          // Only if we have valid metadata.
          if ((childMetaData != null) &&
              (childMetaData.isDisplayed(pageContext) ||
              childMetaData.isDisplayedInBaseMetadata(pageContext)))
          {
            // Create exactly one web bean for the metadata, and then add it to
            // the appropriate child vector for the rest of processing in this
            // method.
            child = factory.createWebBean(pageContext, bean,
                                          childMetaData.getUINodeName(pageContext));
            styleToCheck = childMetaData.getStyle(pageContext);
            
          }
          else   // Invalid meta data, move to next entry
          {
            ++iMetaDataIndex;
            continue;
          }
        }

        // For registered buttons iMetaDataIndex is at or past metaDataChildren.length, so the
        // array may only be indexed after the instanceof test has passed; keep the operands in
        // this order.
        if ((child instanceof OAMessageTextInputBean) && 
            (metaDataChildren[iMetaDataIndex].isEncrypt(pageContext)))
        {
          OAMessageTextInputBean mtib = (OAMessageTextInputBean)child;
          mtib.setSecret(true);
        }
                               
        // Reset to "start" for every item. It changes only when a button opens the buttons row,
        // and it is read only by the placement branch below, so only the alignment of the button
        // that opens the row counts. Registered buttons have no metadata and keep "start".
        String horizontalAlignment = "start";
        if ((child instanceof OAWebBeanMessage) && isInitialItem)
        {
          // The first message ends the initial items.
          isInitialItem = false;
        }
        else if (("KEY_FLEX".equals(styleToCheck) || 
                  "DESCRIPTIVE_FLEX".equals(styleToCheck)) &&
                 isInitialItem)
        {
          // The first flex ends the initial items.
          isInitialItem = false;
        }
        // Until the buttons row has been placed, each button builds a fresh row and cell. Once
        // foldButtonsOnNextWhenAligned is false, later buttons reuse buttonsColumn.
        if ((child instanceof ButtonBean) &&
            (foldButtonsOnNextWhenAligned))
        {
          // Buttons must start in a new row in order to span the whole width
          buttonsCellChecked = true;
          buttonsRow = 
            (OARowLayoutBean)factory.createWebBean(pageContext,                                                     
                                                   "ROW_LAYOUT", 
                                                   null, BUTTONS_ROW_ITEM);
          buttonsCell = 
            (OACellFormatBean)factory.createWebBean(pageContext,                                                         
                                                    "CELL_FORMAT", 
                                                    null, BUTTONS_CELL_ITEM);
          if (iMetaDataIndex < iMetaDataCount)
          {
            // Use the alignment attribute of the button item to 
            // determine the button alignment
            horizontalAlignment = getHAlignFromAK(
                                    metaDataChildren[iMetaDataIndex].getHorizontalAlignment(pageContext));
          }
          // Add the button cell into the buttons row.
          addButtonsCell(pageContext, 
                         defaultTableLayoutBean,
                         buttonsRow, 
                         buttonsCell, 
                         numberOfColumns, 
                    horizontalAlignment);
        }
          
        if ("LABEL".equals(styleToCheck) || 
            "TEXT".equals(styleToCheck) || 
            "RAW_TEXT".equals(styleToCheck) ||
            "FORMATTED_TEXT_BEAN".equals(styleToCheck))
        {
          if (isInitialItem)
          {
            leadingItems.addElement(child);
          } 
          else 
          {
            // After the first message or flex item, static text gets its own label/spacer/data row
            // in the current column.
            addStaticText(pageContext, columnTables[iCol], child);
          }
        }
        else if ("NESTED_REGION".equals(styleToCheck) || 
                 "SPACER".equals(styleToCheck) ||
                 "TIP_BEAN".equals(styleToCheck) ||
                 "SEPARATOR".equals(styleToCheck))
        {                                  
          boolean addedMessageBean = 
            addNestedRegionAndSpacer(pageContext, 
                                     child, 
                                     columnTables[iCol],
                                     isInitialItem,
                                     leadingItems,
                                     nestedItems);
          // A row layout among the nested regions is laid out like a message bean, so it also ends
          // the initial items.
          if (isInitialItem && addedMessageBean)
          {
            isInitialItem = false;
          }                        
        }
        else if ("HIDDEN".equals(styleToCheck) ||
                 "FORM_PARAMETER_BEAN".equals(styleToCheck))
        {
          // Hidden and form parameter items are appended to the outer stack as they come. They
          // therefore precede the leading items, the table layout, the nested items and the
          // footer, all of which are added after the loop.
          outerStackLayoutBean.addIndexedChild(child);
        }
        else
        {
          // From the first button on, every remaining item that reaches this branch, message beans
          // included, goes into buttonsColumn instead of a column table. Static text and nested
          // regions still follow the branches above.
          if (buttonsCellChecked)
          {
            if (foldButtonsOnNextWhenAligned) // There is no buttons row added yet.
            {
              // Any value other than "left" or "start" sends the buttons to a content footer,
              // which is added at the end of the outer stack. In that case the buttons row and
              // cell built above are not placed in the layout.
              if (!"left".equals(horizontalAlignment) &&
                  !"start".equals(horizontalAlignment))
              {
                // Buttons that are not start aligned go into the content footer.
                buttonsColumn = 
                  factory.createWebBean(pageContext, 
                    "CONTENT_FOOTER_BEAN");
              }
              else if (numberOfColumns == 1)
              {                  
                buttonsColumn = buttonsCell; 
                // This inspects the last row of each column table, so it has to run before the
                // buttons row is appended; afterwards the last row would be the buttons row
                // itself.
                adjustVspaceBeforeButtons(pageContext, columnTables);
                columnTables[0].addIndexedChild(buttonsRow);
              }
              else
              {
                buttonsColumn = buttonsCell; 
                adjustVspaceBeforeButtons(pageContext, columnTables);
                // With several columns the buttons row goes into the outermost table below the
                // columns row. Its single cell spans all column cells.
                outermostTable.addIndexedChild(buttonsRow);
              }                
              // Cleared here so the buttons row is placed at most once per layout.
              foldButtonsOnNextWhenAligned = false;
            }
            buttonsColumn.addIndexedChild(child);
          }
          else
          {
            addMessageBean(pageContext, columnTables[iCol], child);           
          }
        }
        ++iMetaDataIndex;
      }
    }
 
    // Remove the last V spacer row, if any
    removeLastVspacerRows(columnTables);

    // Place the leading items at the beginning, before the main table layout
    // child is added.
    addItemsBeforeTableLayout(pageContext, outerStackLayoutBean, leadingItems);

    // Add the OATableLayoutBean
    outerStackLayoutBean.addIndexedChild(outermostTable);
    
    // Place the nested items at the end, after the main table layout child
    // is added.
    addItemsBeforeTableLayout(pageContext, outerStackLayoutBean, nestedItems);
    
    // If the row container is a content footer bean, then add it in 
    if (buttonsColumn instanceof OAContentFooterBean)
      outerStackLayoutBean.addIndexedChild(buttonsColumn);    
  }

  /**
   * Prepares the bean for rendering, unless that has already been done.
   */
  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean bean)
  {
    // The flag set by prepareForRendering keeps the nested form removal from running twice on the
    // same bean; a null flag counts as not prepared.
    Boolean preparedForRendering = 
      (Boolean)bean.getAttributeValue(PREPARED_FOR_RENDERING);
    if ((preparedForRendering == null) || !(preparedForRendering.booleanValue()))
    {
      prepareForRendering(pageContext, bean);
    }
    super.processRequestAfterController(pageContext, bean);
  }  
 
  /**
   * Removes the nested form from the bean and marks the bean as
   * prepared for rendering.
   */
  public void prepareForRendering(OAPageContext pageContext,
                                  OAWebBean bean)
  {
    //  Remove nested form
    OADefaultRendererUtils.removeNestedForm(pageContext, bean);
    
    // Set after the removal, so the flag records only a completed call.
    bean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);                                  
  }

  /**
   * Provides a way to set the width of the spacer cell in front of the
   * buttons cell.
   */
  public void setButtonSpacerCellWidth(OADefaultTableLayoutBean defaultTableLayoutBean,
                                       String spacerCellWidth)
  {
    OACellFormatBean buttonSpacerCell = 
      (OACellFormatBean)defaultTableLayoutBean.findIndexedChildRecursive(BUTTON_SPACER_CELL_ITEM);
    // The named spacer cell exists only in a multi-column buttons row that was placed in the tree;
    // otherwise nothing is set here and the getter returns null.
    if (buttonSpacerCell != null)
    {
      buttonSpacerCell.setWidth(spacerCellWidth);
    }
  }

  /**
   * Provides a way to retrieve the width of the spacer cell in front of the
   * buttons cell.
   */
  public String getButtonSpacerCellWidth(OADefaultTableLayoutBean defaultTableLayoutBean)
  {
    String spacerCellWidth = null;
    OACellFormatBean buttonSpacerCell = 
      (OACellFormatBean)defaultTableLayoutBean.findIndexedChildRecursive(BUTTON_SPACER_CELL_ITEM);
    if (buttonSpacerCell != null)
    {
      spacerCellWidth = buttonSpacerCell.getWidth();
    }
    return spacerCellWidth;
  }
  
  /**
   * Provides a way to set the width of the label portion
   * of the label-data pair.
   */
  public void setLabelCellWidth(OADefaultTableLayoutBean defaultTableLayoutBean,
                                String labelCellWidth)
  {
    UINode[] spacerRows = findAllBeansOfStyle(defaultTableLayoutBean, 
                                              "SPACER_ROW");
    if (spacerRows == null)
    {
      return; // There's nothing to stretch...  
    }
    // The width must not be null once spacer rows exist. Any width containing '%' also forces
    // every table layout to 100%.
    if (labelCellWidth.indexOf('%')>=0)
    {
      // There is no way to make the columns % based unless
      // there the overall table width is made 100%.
      setTableLayoutWidth(defaultTableLayoutBean, "100%");
    }
    int numberOfColumns = defaultTableLayoutBean.getNumberOfColumns();
    for (int jSpacerRow=0;jSpacerRow<spacerRows.length;jSpacerRow++)
    {
      // Modify the width of the label portion (1st content
      // cell) of the label-data pair.
      OASpacerRowBean spacerRowBean = 
        (OASpacerRowBean)spacerRows[jSpacerRow];
      
      // Index 0 of every spacer row is taken as the label cell; setDataCellWidth takes index 2 as
      // the data cell.
      OACellFormatBean cellFormat = 
        (OACellFormatBean)spacerRowBean.getIndexedChild(0);
      cellFormat.setWidth(labelCellWidth);

      if (spacerRows.length <= numberOfColumns)
      {
        // With no more spacer rows than columns, render the spacer row
        // so that the width takes effect.
        spacerRowBean.setRendered(true);
      }
    }
  }

  /**
   * Provides a way to find out the width of the label portion
   * of the label-data pair.
   */
  public String getLabelCellWidth(OADefaultTableLayoutBean defaultTableLayoutBean)
  {
    UINode[] spacerRows = findAllBeansOfStyle(defaultTableLayoutBean, 
                                              "SPACER_ROW");
    if ((spacerRows == null) || (spacerRows.length == 0))
    {
      return null;
    }
    // Assumes that all spacer rows use the same value.
    OASpacerRowBean spacerRowBean = 
      (OASpacerRowBean)spacerRows[0];
    // Returns null when there are no spacer rows; otherwise only the first row is read.
    OACellFormatBean cellFormat = (OACellFormatBean)spacerRowBean.getIndexedChild(0);
    return cellFormat.getWidth();
  }
  
  /**
   * Provides a way to set the width of the data portion
   * of the label-data pair.
   */
  public void setDataCellWidth(OADefaultTableLayoutBean defaultTableLayoutBean, 
                               String dataCellWidth)
  {
    UINode[] spacerRows = findAllBeansOfStyle(defaultTableLayoutBean, 
                                              "SPACER_ROW");
    if (spacerRows == null)
    {
      return; // There's nothing to stretch...  
    }
    if (dataCellWidth.indexOf('%')>=0)
    {
      // There is no way to make the columns % based unless
      // there the overall table width is made 100%.
      setTableLayoutWidth(defaultTableLayoutBean, "100%");
    }
    
    int numberOfColumns = defaultTableLayoutBean.getNumberOfColumns();
    for (int jSpacerRow=0;jSpacerRow<spacerRows.length;jSpacerRow++)
    {
      OASpacerRowBean spacerRowBean = 
        (OASpacerRowBean)spacerRows[jSpacerRow];
      
      OACellFormatBean cellFormat = 
        (OACellFormatBean)spacerRowBean.getIndexedChild(2);
      cellFormat.setWidth(dataCellWidth);

      if (spacerRows.length <= numberOfColumns)
      {
        // With no more spacer rows than columns, render the spacer row
        // so that the width takes effect.
        spacerRowBean.setRendered(true);
      }
      
    }
  }

  /**
   * Provides a way to find out the width of the data portion
   * of the label-data pair.
   */
  public String getDataCellWidth(OADefaultTableLayoutBean defaultTableLayoutBean)
  {
    UINode[] spacerRows = findAllBeansOfStyle(defaultTableLayoutBean, 
                                              "SPACER_ROW");
    if ((spacerRows == null) || (spacerRows.length == 0))
    {
      return null;
    }
    // Assumes that all spacer rows use the same value.
    OASpacerRowBean spacerRowBean = 
      (OASpacerRowBean)spacerRows[0];
    OACellFormatBean cellFormat = (OACellFormatBean)spacerRowBean.getIndexedChild(2);
    return cellFormat.getWidth();
  }
  
  /**
   * Returns the button cell format bean, the cell the buttons are added to
   * in the default table layout.
   */
  public OACellFormatBean getButtonCell(OADefaultTableLayoutBean defaultTableLayoutBean)
  {  
    // Finds nothing when the buttons went to a content footer or no button was laid out.
    return (OACellFormatBean)defaultTableLayoutBean.findIndexedChildRecursive(BUTTONS_CELL_ITEM);
  }
   
  /**
   * Returns the list of all the OAWebBeans representing input fields/values
   * laid out in the Default Table Layout.
   */   
  public OAWebBean[] getChildWebBeans(OADefaultTableLayoutBean defaultTableLayoutBean)
  {
    // Index 0 is taken as the outermost table and skipped. Every other table layout is scanned,
    // including the wrapper table of a multi-column buttons row, whose row is filtered out by name
    // below.
    UINode[] tableLayouts = 
      findAllBeansOfStyle(defaultTableLayoutBean, 
                          "TABLE_LAYOUT");
    if ((tableLayouts == null)) //  No table layouts found.
    {
      return null;
    }
       
    Vector leadChildren = null; // to contain all non-button child web beans
       
    // Start with the child widgets nested under table layouts in the 
    // default table layout.
    // The first table layout is the outermost table layout. Do not scan that.
    if (tableLayouts.length > 1) 
    {
      // As long as there are child TableLayouts (starting with the second one)
      for (int ichild=1;ichild<tableLayouts.length;ichild++)
      {
        int nChildren = ((UINode)tableLayouts[ichild]).getIndexedChildCount();
        // Get all the rows in the TableLayout.
        for (int jrow=0;jrow<nChildren;jrow++)
        {
          UINode childRowOrMsgBean = 
            ((UINode)tableLayouts[ichild]).getIndexedChild(jrow);
          if (childRowOrMsgBean != null)
          {
            // If there are any message beans - these correspond
            // to the data item cells.
            if ((childRowOrMsgBean instanceof OAWebBean) && // MessageBeans are all OAWebBeans
                !(childRowOrMsgBean instanceof OASpacerRowBean))
            {
              OAWebBean childWebBean = (OAWebBean)childRowOrMsgBean;
              String uiNodeName     = childWebBean.getUINodeName();
              // Only direct children of the scanned tables are collected, so static text comes
              // back as the row layout wrapping it.
              if (!BUTTONS_ROW_ITEM.equals(uiNodeName) && 
                  !BUTTONS_ROW_ITEM2.equals(uiNodeName))              
              {
                if (leadChildren == null)
                  leadChildren = new Vector(20, 2);
                leadChildren.addElement(childWebBean);                       
              }
            }
          }

        }
      }         
    }
    
    OAWebBean[] childWebBeanList = null;
    if (leadChildren != null)
    {
      int initialItemCount = leadChildren.size();
      childWebBeanList = new OAWebBean[initialItemCount];
      for (int i=0; i<initialItemCount; i++)
      {
        childWebBeanList[i] = (OAWebBean)leadChildren.elementAt(i);
      }
    }
    // Null, not an empty array, when no child was found.
    return childWebBeanList;
  }
  
  /**
   * Return the renderer to use. When the header is disabled, the stack
   * layout renderer is used instead of the default renderer.
   */
  public Renderer getRenderer(RenderingContext cxt, UINode node)
  {
    RendererManager manager = cxt.getRendererManager();
    
    Boolean headerDisabled = 
             (Boolean)node.getAttributeValue(cxt, HEADER_DISABLED);
    boolean headerDisabledFlag = 
             (headerDisabled == null) ? false : headerDisabled.booleanValue(); 
             
    // A missing HEADER_DISABLED value counts as false.
    if (headerDisabledFlag)
    {
      // The standard renderer is replaced to the renderer for
      // a stack layout.
      return manager.getRenderer(node.getNamespaceURI(), "stackLayout");
    }
    
    // Otherwise use the default renderer for this bean.
    return manager.getRenderer(node);
  }
  
  // Helper method to set the width of all the OATableLayoutBeans
  // under a given Default Table Layout.
  private final void setTableLayoutWidth(OADefaultTableLayoutBean defaultTableLayoutBean, 
                                         String tableLayoutWidth)
  {
    UINode[] tableLayouts = 
      findAllBeansOfStyle(defaultTableLayoutBean, 
                          "TABLE_LAYOUT");
    if (tableLayouts == null)
    {
      return; // Nothing found
    }
    for (int iTable=0;iTable<tableLayouts.length;iTable++)
    {
      ((OATableLayoutBean)tableLayouts[iTable]).setWidth(tableLayoutWidth);
    } 
    // Fixed widths stop here; only percentage widths also size the column cells.
    if (tableLayoutWidth.indexOf('%') == -1)
    {
      // All done.
      return;
    }
    // Now, to accommodate the case where a table is wider than expected - make
    // sure that the width of the data cells is set.
    int numberOfColumns = defaultTableLayoutBean.getNumberOfColumns();
    // With one column no cell widths are set.
    if ((numberOfColumns > 1) && (tableLayouts != null) && (tableLayouts.length > 0))
    {
      // The top row holds a spacer cell followed by a column cell for
      // each of the columns.
      OATableLayoutBean topTable = (OATableLayoutBean)tableLayouts[0];
      // The first child of the outermost table is the columns row, added before any other row.
      OARowLayoutBean topRow = (OARowLayoutBean)topTable.getIndexedChild(0);
      
      // Create a reasonable approximation to the task of allocating equal width
      // to all the column cells:
      int nTopChildren = topRow.getIndexedChildCount();
      // The columns row holds a spacer cell in front of each column cell (see addAkChildren), so
      // the column cells sit at odd indices 1, 3, 5, ...; stepping by two skips the spacers.
      // Changing that child order breaks this loop.
      for (int i=1;i<nTopChildren;i+=2)
      {
        OACellFormatBean cellFormat = 
          (OACellFormatBean)topRow.getIndexedChild(i);
        // Each column gets an equal share of what the spacer cells leave, in whole percent. For
        // example, with a standard spacer width of 5 and 3 columns, (100 - 15) / 3 is 28 by
        // integer division, giving "28%"; the truncated remainder is not assigned to any cell.
        cellFormat.setWidth(
          String.valueOf(
            (100-OADefaultTableLayoutBean.getStandardHSpacerCellWidth()*numberOfColumns)/numberOfColumns)+'%');
      }      
    }    
  }
 
  
  /**
   * Registers button attributes for use in computing structures related
   * to a future buttons row. Multiple buttons are registered and stored in
   * the fnd request, permitting more than a single row of buttons in the
   * buttons row.
   */
  static void registerButton(OAPageContext pageContext, 
                             String style, 
                             String mappedName, 
                             String textName, 
                             String destinationUrl)
  {
    // Only the three button styles are registered. Any other style, or a missing name or text, is
    // ignored without error.
    if ("BUTTON".equals(style) ||
        "BUTTON_SUBMIT".equals(style) ||
        "RESET_BUTTON_BEAN".equals(style))
    {
      // Do nothing for these three cases
    }
    else // Just return if not like above
    {
      return;
    }
    
    // If either name or text is missing, just return
    if ((mappedName == null) || (mappedName.length() == 0) ||
 (textName == null) || (textName.length() == 0))
    {
      return;
    }
    
    String lastItem = 
      pageContext.getParameter(LAST_REGISTERED_BUTTON_INDEX);
    
    // Indexes run 0, 1, 2, ... in registration order. LAST_REGISTERED_BUTTON_INDEX holds the
    // highest index used, for example "2" after three registrations. In this class it is only
    // written below, as a decimal integer.
    int iItemIndex = (lastItem == null)? 0 : Integer.parseInt(lastItem) + 1;
    pageContext.putParameter(REGISTERED_BUTTON_ITEM_STYLE+iItemIndex, style);
    pageContext.putParameter(REGISTERED_BUTTON_ITEM_NAME+iItemIndex, mappedName);
    pageContext.putParameter(REGISTERED_BUTTON_ITEM_TEXT+iItemIndex, textName);
    // The URL is stored only for plain buttons; getRegisteredButtons likewise reads it only for
    // that style.
    if ("BUTTON".equals(style) &&
        (destinationUrl != null) && (destinationUrl.length() > 0))
    {
      pageContext.putParameter(REGISTERED_BUTTON_ITEM_URL+iItemIndex,
        destinationUrl);
    }
    pageContext.putParameter(LAST_REGISTERED_BUTTON_INDEX, 
      String.valueOf(iItemIndex));
  }
  
  /**
   * Attempt to retrieve button registration information from the
   * fnd request. If the information is found, retrieve it,
   * removing it from the fnd request, and use it to create buttons
   * that are added to an array of webbeans that is returned.
   */
  private final OAWebBean[] getRegisteredButtons(OAPageContext pageContext)
  {
    String lastItem = 
      pageContext.getParameter(LAST_REGISTERED_BUTTON_INDEX);
    if (lastItem == null)
    {
      return null; // Nothing has been set up...
    }
    
    // The last index plus one gives the count; with "2" stored, three buttons are built from
    // suffixes 0 to 2.
    int numbItems = Integer.parseInt(lastItem) + 1;
    OAWebBean[] resultingItems = new OAWebBean[numbItems];
    for (int iIndex = 0; iIndex < numbItems; iIndex++)
    {
      String itemStyle = 
        pageContext.getParameter(REGISTERED_BUTTON_ITEM_STYLE+iIndex);
      String itemName = 
        pageContext.getParameter(REGISTERED_BUTTON_ITEM_NAME+iIndex);
      String itemText = 
        pageContext.getParameter(REGISTERED_BUTTON_ITEM_TEXT+iIndex);
      String itemUrl =
        ("BUTTON".equals(itemStyle))?
        pageContext.getParameter(REGISTERED_BUTTON_ITEM_URL+iIndex)
        : null;
         
      // The stored style becomes the bean style. The casts below rely on it being one of the three
      // button styles accepted by registerButton.
      resultingItems[iIndex] = pageContext.getWebBeanFactory().createWebBean(
        pageContext, itemStyle, null, itemName);
      ((ButtonBean)resultingItems[iIndex]).setText(itemText);
      // Default the short desc to the button label.
      ((ButtonBean)resultingItems[iIndex]).setShortDesc(itemText);
      
      // If the button style is a submit button, then set its value to
      // the name.
      if ("BUTTON_SUBMIT".equals(itemStyle))
      {
        ((OASubmitButtonBean)resultingItems[iIndex]).setValue(itemName);
      }
      // If there is a destination url, set it.
      if ((itemUrl != null) && (itemUrl.length() > 0))
      {
        ((ButtonBean)resultingItems[iIndex]).setDestination(itemUrl);
      }
      
      // Every key of the entry is removed, the URL key included even when none was stored, so one
      // call consumes all registrations.
      pageContext.removeParameter(REGISTERED_BUTTON_ITEM_STYLE+iIndex);
      pageContext.removeParameter(REGISTERED_BUTTON_ITEM_NAME+iIndex);
      pageContext.removeParameter(REGISTERED_BUTTON_ITEM_TEXT+iIndex);
      pageContext.removeParameter(REGISTERED_BUTTON_ITEM_URL+iIndex);
    }
    // Remove the last item parameter now that we are finished.
    pageContext.removeParameter(LAST_REGISTERED_BUTTON_INDEX);
    return resultingItems;
  }
  
  /**
   * Helper method to add a MessageBeanAndValue.
   */
  private final void addMessageBean(OAPageContext pageContext,
                                    OATableLayoutBean tableLayoutBean,
                                    OAWebBean messageBeanAndValue)
  {
    // The first row of every non-empty column table is a hidden spacer row with no cell height.
    // setLabelCellWidth and setDataCellWidth size spacer row cells and may switch this row on.
    if (tableLayoutBean.getIndexedChildCount() == 0)   // Empty table layout
    {
      OASpacerRowBean defaultSpacerRow = 
        (OASpacerRowBean)pageContext.getWebBeanFactory().createWebBean(
          pageContext,
          "SPACER_ROW");
      defaultSpacerRow.setCellHeight(null);
      defaultSpacerRow.addIndexedChild(
        (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
          "CELL_FORMAT"));   
      defaultSpacerRow.setRendered(false);
      defaultSpacerRow.addIndexedChild(
        pageContext.getWebBeanFactory().createWebBean(pageContext,
          "CELL_FORMAT"));       
      tableLayoutBean.addIndexedChild(defaultSpacerRow);
    }    
    // Create a row layout, and make it the parent of the message bean.
    if (messageBeanAndValue instanceof OAWebBeanFlex)
    {
      // Flex beans get their own row and cell. MERGED_TO_PARENT tags the bean with that row, and
      // PARENT points to the column table.
      OARowLayoutBean rowLayoutBean = 
        (OARowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
          "ROW_LAYOUT");
      tableLayoutBean.addRowLayout(rowLayoutBean);
      // Create the cell format OAWebBean.
      OACellFormatBean cellFormatBean = 
        (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
          "CELL_FORMAT");
      rowLayoutBean.addIndexedChild(cellFormatBean); // Add the cell to the row
      cellFormatBean.addIndexedChild(messageBeanAndValue); // Add the OAMessageBeanAndValue to the cell.

      /**
       * Mark the bean to indicate that it is merged into the row.
       * This amounts to just tagging the bean. The tag value is the row bean.
       */
      
      messageBeanAndValue.setAttributeValue("MERGED_TO_PARENT", rowLayoutBean);
      messageBeanAndValue.setAttributeValue(
        PARENT, tableLayoutBean);
    }
    else 
    {
      // Other message beans are added to the table directly.
      tableLayoutBean.addIndexedChild(messageBeanAndValue);     
    }
    // Create a V spacer row and add it in.      
    OASpacerRowBean spacerRowBean = 
      (OASpacerRowBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
        "SPACER_ROW");
    spacerRowBean.addIndexedChild(
      (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
         "CELL_FORMAT"));
    spacerRowBean.addIndexedChild(
      pageContext.getWebBeanFactory().createWebBean(pageContext,
        "CELL_FORMAT"));
    // If the message is not rendered, then the spacer is not needed.
    spacerRowBean.setAttributeValue(RENDERED_ATTR, 
                                    new NodeAttributeBoundValue(messageBeanAndValue, 
                                                                RENDERED_ATTR));
    // The spacer row after each item shows only when the item does, and it has zero cell height.
    // After layout, a trailing spacer row is removed from each table.
    spacerRowBean.setCellHeight("0");                                                            
    tableLayoutBean.addIndexedChild(spacerRowBean);                      
  }
 
  /**
   * Helper method to add the buttons cell into the buttons row and to set
   * its alignment.
   */
  private final void addButtonsCell(OAPageContext pageContext, 
                 OADefaultTableLayoutBean defaultTableLayoutBean,
                                    OARowLayoutBean buttonsRow, 
                                    OACellFormatBean buttonsCell, 
                                    int numberOfColumns,
                                    String horizontalAlignment)
  {
    // With one column, the buttons cell is added after two leading cells.
    // With more columns, the buttons row gets a single cell spanning all
    // columns, which wraps a table holding a spacer cell and the buttons cell.
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    // With one column the row follows the label, spacer, data cell order of the item rows, so the
    // two empty cells put the buttons in the data position.
    if (numberOfColumns == 1)
    {
      // First add two leading cells in the row.
      buttonsRow.addIndexedChild((OACellFormatBean)factory.createWebBean(pageContext, 
                                                  "CELL_FORMAT"));
      buttonsRow.addIndexedChild((OACellFormatBean)factory.createWebBean(pageContext, 
                                                  "CELL_FORMAT"));
      buttonsRow.addIndexedChild(buttonsCell);  
    }
    else // Use a cell format bean to wrap the buttons row.
    {
      OACellFormatBean buttonsRowWrapperCell = 
        (OACellFormatBean)factory.createWebBean(pageContext,"CELL_FORMAT");
      buttonsRow.addIndexedChild(buttonsRowWrapperCell);
      // Each column takes two cells of the columns row, a spacer and a column cell, so the wrapper
      // spans twice the column count; with 3 columns it spans 6.
      buttonsRowWrapperCell.setColumnSpan(numberOfColumns*2); 
      OATableLayoutBean tableLayoutBean = 
        (OATableLayoutBean)factory.createWebBean(pageContext,
                                                 "TABLE_LAYOUT");
      // Create the row layout underneath, and add in the cell.
      OARowLayoutBean rowLayoutBean = 
        (OARowLayoutBean)factory.createWebBean(pageContext,
                                                 "ROW_LAYOUT",
          null, BUTTONS_ROW_ITEM2);
      buttonsRowWrapperCell.addIndexedChild(tableLayoutBean);
      tableLayoutBean.addIndexedChild(rowLayoutBean);
      // Create child column spacer cell - it will be given a specific
      // width to make it line up with the other columns in the 
      // labels row. 
      OACellFormatBean spacerCell = 
        (OACellFormatBean)factory.createWebBean(pageContext,
          "CELL_FORMAT", null, BUTTON_SPACER_CELL_ITEM);
      rowLayoutBean.addIndexedChild(spacerCell); // Set spacer and data into the
      rowLayoutBean.addIndexedChild(buttonsCell); // row layout.
                         
      // Full width makes the percentage spacer width below relative to the whole layout width.
      tableLayoutBean.setWidth("100%"); // Make sure to give the table width=100%   
           
      // Compute the width of the spacer cell.      
      int standardSpacerCellWidth = 
        OADefaultTableLayoutBean.getStandardHSpacerCellWidth();
      // The spacer covers one standard spacer plus half of one column's share. The inner division
      // is integer division and happens before the 0.5 factor. For example, with a standard width
      // of 5 and 3 columns, (100 - 15) / 3 = 28, 28 * 0.5 = 14.0, plus 5 gives 19, so the width is
      // "19%".
      int spacerCellWidth = (int)Math.round(
       standardSpacerCellWidth + (100-standardSpacerCellWidth*numberOfColumns)/numberOfColumns*0.5);
      spacerCell.setWidth(String.valueOf(spacerCellWidth)+'%');      
    }
    // Any value other than "start" or "left", null included, aligns the buttons to the end.
    if ("start".equals(horizontalAlignment) ||
        "left".equals(horizontalAlignment))
    {
      buttonsCell.setHAlign("start");
    }
    else
    {
      buttonsCell.setHAlign("end");
    }
  }

  /**
   * Helper method to create a row consisting of a label, spacer and data cell
   * holding the static text, followed by a spacer row.
   */
  private final void addStaticText(OAPageContext pageContext, 
                                   OATableLayoutBean outerTableBean, 
                                   OAWebBean messageStaticText)
  {
    // Create the new row.
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    // The text goes in the data cell of a label/spacer/data row. The row and its spacer row follow
    // the rendered value of the text.
    OARowLayoutBean staticTextRow = 
      (OARowLayoutBean)factory.createWebBean(pageContext,"ROW_LAYOUT");
    OACellFormatBean labelCell = 
      (OACellFormatBean)factory.createWebBean(pageContext,"CELL_FORMAT");
    OACellFormatBean spacerCell = 
      (OACellFormatBean)factory.createWebBean(pageContext,"CELL_FORMAT");
    OACellFormatBean dataCell = 
      (OACellFormatBean)factory.createWebBean(pageContext,"CELL_FORMAT");
    // Add the cells.
    staticTextRow.addIndexedChild(labelCell); 
    staticTextRow.addIndexedChild(spacerCell);
    staticTextRow.addIndexedChild(dataCell);
    dataCell.setHAlign("start");

    // Now add the OAWebBeanMessage.
    dataCell.addIndexedChild(messageStaticText);

    /**
     * Set the rendering attribute of the row merely representing static text
     * to follow that of the static text that is enclosed in the newly created row.
     */
        
    staticTextRow.setAttributeValue(RENDERED_ATTR, 
                                    new NodeAttributeBoundValue(messageStaticText, 
                                                                RENDERED_ATTR));
    // And add the row to the child list.
    outerTableBean.addIndexedChild(staticTextRow);
    OASpacerRowBean  spacerRowBean = 
      (OASpacerRowBean)factory.createWebBean(pageContext,
                                "SPACER_ROW");
    spacerRowBean.addIndexedChild((OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(
      pageContext, "CELL_FORMAT"));
    spacerRowBean.addIndexedChild(pageContext.getWebBeanFactory().createWebBean(
      pageContext, "CELL_FORMAT"));

    /**
     * If the message is not rendered, then the spacer is not needed.
     */
    spacerRowBean.setAttributeValue(RENDERED_ATTR, 
                                    new NodeAttributeBoundValue(messageStaticText, 
                                    RENDERED_ATTR));
    outerTableBean.addIndexedChild(spacerRowBean);  
  }
  
  // Helper method to add a nested region: row layouts go into the given
  // table layout, other regions to the leading or nested items.
  // Returns true if a message bean is added.
  private final boolean addNestedRegionAndSpacer(OAPageContext pageContext, 
                                                 OAWebBean nestedRegion,
                                                 OATableLayoutBean outerTableBean, 
                                                 boolean isInitialItem,
                                                 Vector leadingItems,
                                                 Vector nestedItems)
  {
    boolean messageBeanAdded = false;
    // Any RowLayoutBean counts, not just OARowLayoutBean. It goes through addMessageBean and so
    // gets the same trailing spacer row.
    if (nestedRegion instanceof RowLayoutBean)
    {      
      messageBeanAdded = true;
      // Row layouts are added as a message bean.
      addMessageBean(pageContext, outerTableBean, nestedRegion);
    }
    else if (!isInitialItem)
    {      
      nestedItems.addElement(nestedRegion);
    }
    else 
    {
      leadingItems.addElement(nestedRegion);
    }

    return messageBeanAdded;
  }
  
  /**
   * Helper method to adjust the spacing before button rows. 
   */
  private final void adjustVspaceBeforeButtons(
                        OAPageContext pageContext, 
                        OATableLayoutBean[] columnTables)
  {
      for (int iTable=0; iTable<columnTables.length; iTable++)
      {
        int childCount =  columnTables[iTable].getIndexedChildCount();
        // An empty column table gets the same hidden spacer row that addMessageBean puts first, so
        // every column table has at least one row before the buttons.
        if (childCount == 0)
        {
          // Create a default spacer row as the child.
          {
            OASpacerRowBean defaultSpacerRow = 
              (OASpacerRowBean)pageContext.getWebBeanFactory().createWebBean(
                pageContext,
                "SPACER_ROW");
            defaultSpacerRow.setCellHeight(null);
            defaultSpacerRow.addIndexedChild(
              (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                "CELL_FORMAT"));
            defaultSpacerRow.setRendered(false);
            defaultSpacerRow.addIndexedChild(
              pageContext.getWebBeanFactory().createWebBean(pageContext,
                "CELL_FORMAT"));
            columnTables[iTable].addIndexedChild(defaultSpacerRow);
          }
        }
        else if (childCount > 0)
        {
          // If the last row is a spacer row, then replace it with a
          // button spacer row.
          OAWebBean lastRow = 
            (OAWebBean)columnTables[iTable].getIndexedChild(childCount - 1);
          // The trailing spacer row of the last item is replaced by a button spacer row, which
          // shows only when the row now before it shows. If no row remains, the button spacer row
          // keeps its own rendered value.
          if ("SPACER_ROW".equals(lastRow.getStyle()))
          {
            columnTables[iTable].removeIndexedChild(childCount - 1);
            // Create a button spacer row and add that to the table.
            OAWebBean buttonSpacerRow = 
              pageContext.getWebBeanFactory().createWebBean
                (pageContext, "BUTTON_SPACER_ROW");

            // The button spacer row follows the rendering of the row
            // before it.
            childCount =  columnTables[iTable].getIndexedChildCount();
            if (childCount > 0)
            {
              buttonSpacerRow.setAttributeValue(RENDERED_ATTR, 
                                                new NodeAttributeBoundValue(
                                                  columnTables[iTable].getIndexedChild(childCount - 1),
                                                  RENDERED_ATTR));
            }
            columnTables[iTable].addIndexedChild(buttonSpacerRow);
          }         
        }
      }  // for (int iTable=0; iTable<columnTables.length; iTable++)

  }
  
  /**
   * Helper method to remove the last vertical spacer rows.
   */
  private final void removeLastVspacerRows(OATableLayoutBean[] columnTables)
  {                
    // Remove the last spacer V's.
    for (int iTable=0; iTable<columnTables.length; iTable++)
    {                  
      // Only the single last row of each table is checked.
      int childCount =  columnTables[iTable].getIndexedChildCount();
      if (childCount > 0)
      {
        // Check the last row:
        OAWebBean lastRow = 
          (OAWebBean)columnTables[iTable].getIndexedChild(childCount - 1);
        if ("SPACER_ROW".equals(lastRow.getStyle()))
        {
          columnTables[iTable].removeIndexedChild(childCount - 1);
        }
      }
    }       
  }
  
  /**
   * Helper method to add the given items, in order, as children of the
   * stack layout.
   */  
  private final void addItemsBeforeTableLayout(OAPageContext pageContext,
                                               OAStackLayoutBean stackLayoutBean,
                                               Vector leadingItems)
  {
    int leadingItemsCount = leadingItems.size();
    for (int iChildCount=0;iChildCount < leadingItemsCount;iChildCount++)
    {
      stackLayoutBean.addIndexedChild((UINode)leadingItems.elementAt(iChildCount));
    }    
  }
}
