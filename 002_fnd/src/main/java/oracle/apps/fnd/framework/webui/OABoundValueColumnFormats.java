package oracle.apps.fnd.framework.webui;

import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Table-level format data: one dictionary per indexed child of the table, returned wrapped so
 * items are read in ordered column position.
 */
class OABoundValueColumnFormats extends OAAbstractBoundValue implements OAMutableBoundValue, 
              OAWebBeanConstants
{

  public final static String  RCS_ID="$Header: OABoundValueColumnFormats.java 120.2.12020000.13 2015/09/07 06:49:17 devuser ship $"; 
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                   "oracle.apps.fnd.framework.webui");
 
  
  public OABoundValueColumnFormats (OATableBean tableBean) 
  {
    this((OAWebBeanTable)tableBean);
  }
  
  public OABoundValueColumnFormats (OAWebBeanTable tableBean) 
  {
    super(tableBean);
  }
  
  
  
     // Override requires from base class begins here ---------------------------
          
  /**
   * Sets the column format bound value.
   *   
   * @param rContext redering context provided by the system for this request.
   * @param value column format data.
   */
  public void setValue (RenderingContext rContext, Object value) 
  {
     // only data object lists and bound values are accepted
      if( value != null  
           && !(value instanceof DataObjectList) && !(value instanceof BoundValue))
      {	    
        throw new OAException("FND","COL_FMT_NOT_DOL");
      }
      
      mOAWebBean.setAttributeValue(USER_COLUMN_FORMAT_DATA, value);  
  }


  /**
   * Gets the column format bound value.
   *
   * @param rContext redering context provided by the system for this request.
   * @return column format data object list
   */
  public Object getValue (RenderingContext rContext) 
  {
    DataObjectList dol = null;
    
    // look to the UserColumnFormats Attribute, if there are none, get from
    // UINode itself, and create a structure
    DataObjectList dolValue = (DataObjectList)mOAWebBean.getAttributeValue(rContext, USER_COLUMN_FORMAT_DATA);
    
    // without a rendering context, the user or default column formats
    // are returned as they are
    if (rContext == null)
    {
        if (dolValue == null)
        {
            // Without a context, the defaults are built with legacy compatibility left true and
            // rContext passed as null.
            dol = getDefaultColumnFormats(rContext);
        }
        else
        {
            dol = dolValue;
        }
    }
    else
    {
      // read off the column  widths from the web bean
      Object colWidthsInfo = 
                    mOAWebBean.getAttributeValue(rContext, COLUMNS_WIDTH_KEY);
    
      Object isRichTable = mOAWebBean.getAttributeValue(rContext, RICH_TABLE);
      
      boolean bEnabled = false;
      
      if ( mOAWebBean instanceof OATableBean )
        bEnabled = ((OATableBean)mOAWebBean).isColumnResizeEnabled();
      else if ( mOAWebBean instanceof OAHGridBean )
        bEnabled = ((OAHGridBean)mOAWebBean).isColumnResizeEnabled();
        
      // Widths are taken only when all of these hold: a string width list, a rich table and column
      // resizing enabled on an OATableBean or OAHGridBean. Otherwise the map is removed, and the
      // ordered data set then blanks stored widths.
      if ( ( colWidthsInfo != null ) && 
           ( isRichTable != null) && 
           (colWidthsInfo instanceof String) && 
           (((Boolean)isRichTable) == true) &&
           bEnabled
           )
      {

        // read off ',' separated key:value pairs, add them
        // to a hash map and set it as the column widths map
        // in the web bean attr map
        int index = 0;
        HashMap colWidthsMap = new HashMap();  
        // Example: "fwk_tbl_w:800,col1:120" gives the map {fwk_tbl_w=800, col1=120} and sets
        // resizableWidth to "800". Each pair is read as key:value around its first colon.
        String[] columnWidths = ((String)colWidthsInfo).split(","); 
        
        while(index < columnWidths.length)
        {
          String[] keyValue = columnWidths[index].split(":");
          if (keyValue.length < 2) { index++; continue; }
          
          // the table width entry becomes the resizable width of the table
        if ( (keyValue[0] != null) && 
             "fwk_tbl_w".equals(keyValue[0]))
          mOAWebBean.setAttributeValue("resizableWidth", keyValue[1]);
        // The table width entry also stays in the map, next to the column entries.
        colWidthsMap.put(keyValue[0],keyValue[1]);
          index++;
        }
        
        mOAWebBean.setAttributeValue(COLUMN_WIDTHS_MAP, colWidthsMap);     
                                 
      } 
      else
      {
        // remove the attr
        mOAWebBean.setAttributeValue(COLUMN_WIDTHS_MAP, null);                                            
      }
                
      // If the user columnOrderData is null, get from UINode itself
      if (dolValue == null)
      {
        dol =  new OrderedColumnFormatDataSet(rContext, (OAWebBeanTable)mOAWebBean, getDefaultColumnFormats(rContext) );
      } 
      else
      {

        // adjust user override definitions with the column widths
        // before passing them to the ordered data set
         
        OAWebBeanTable tableBean = ((OAWebBeanTable)mOAWebBean);
        
        // Reads back the map set just above, or null if it was removed.
        HashMap colWidthsMap = (HashMap)tableBean.getAttributeValue(null, COLUMN_WIDTHS_MAP);
        int columnCount = tableBean.getIndexedChildCount(null);
        int indexCount = dolValue.getLength();
     
        if ( colWidthsMap != null )
        {                                                             
          for (int i=0; i < columnCount; i++)
          {
            OAWebBean columnBean = (OAWebBean)(tableBean.getIndexedChild(null, i));
            
            String columnKey = columnBean.getUINodeName();        
                
            // fidn  "uiNodeName" match in Data Set of List of Bound Values
            int mladx = 0;
            boolean found=false;

            // After the break, mladx is the index of the first item whose uiNodeName matches the
            // column.
            for ( mladx=0; mladx < indexCount; mladx++)
            {
              DataObject item = dolValue.getItem(mladx);
              String itemKey = (String)item.selectValue(rContext,"uiNodeName");
              if ( itemKey != null )
              {
                if ( columnKey.equals(itemKey) )   
                {
                  found=true;
                  break;
                }
              } 
            }
      
            if ( found)
            {           
              if ( colWidthsMap.get(columnKey) != null)
              {
                DictionaryData ddl = (DictionaryData)dolValue.getItem(mladx);
                ddl.put("width", colWidthsMap.get(columnKey)); 
              }
            }
            // When no data object matches the UINodeName of the column,
            // the index of the column within the table is used instead
            else if ( colWidthsMap.get(columnKey) != null)
            {
              // set noContext and deal with the true ordered index
              // and do not get the mapped index
                tableBean.setAttributeValue("noContext", Boolean.valueOf(true));
              int index = getOAPageContext(rContext).findChildIndex(tableBean,columnKey);
                tableBean.setAttributeValue("noContext", Boolean.valueOf(false));              
              // Indexes beyond the length of the user list are skipped, so a width is never added
              // for a column the list has no entry for.
              if ( index < indexCount)
              {
                  DictionaryData ddl = (DictionaryData)dolValue.getItem(index);
                  if ( ddl != null )
                    ddl.put("width", colWidthsMap.get(columnKey));       
              }
            }
          }
        }           
        // User data is wrapped the same way as defaults, so reads follow the ordered column index.
        dol =  new OrderedColumnFormatDataSet(rContext, (OAWebBeanTable)mOAWebBean, dolValue );
      }
    }
    return dol;
  }


  // Convenience methods begins here -------------------------------------------

  private final DataObjectList getDefaultColumnFormats(RenderingContext rContext)
  {
    OAWebBeanTable tableBean = ((OAWebBeanTable)mOAWebBean);
    int columnCount = tableBean.getIndexedChildCount(null);
    // One entry per indexed child. Skipped columns keep an empty dictionary, so index i always
    // refers to child i.
    DictionaryData[] column_attributes = new DictionaryData[columnCount];
    
    boolean isLegacyCompat = true;
    boolean retainRightAlignment = false;
    
    HashMap colWidthsMap = (HashMap)tableBean.getAttributeValue(rContext, COLUMN_WIDTHS_MAP);
    
    if (rContext != null)
    {
      OAApplicationModule rootAM =
        getOAPageContext(rContext).getRootApplicationModule();
      isLegacyCompat =
        "11.5.9".equals(rootAM.getOADBTransaction().getCompatibilityMode());
      retainRightAlignment = 
        "Y".equalsIgnoreCase((String)rootAM.getProperty("retainRightAlignment"));
    }    
    
    for (int i=0; i < columnCount; i++)
    {
        String dataType = null;
        
        OAWebBean columnBean = (OAWebBean)tableBean.getIndexedChild(null, i);                                   
        column_attributes[i] = new DictionaryData();
      
      // continue with the other attributes
      if (!Boolean.FALSE.equals(columnBean.getAttributeValue(rContext, RENDERED_ATTR)) ||
          !Boolean.FALSE.equals(columnBean.getAttributeValue(rContext, USER_CUSTOMIZABLE)))
      {
        
        // HIDDEN says don't create definition
        String style = columnBean.getStyle();
        // A HIDDEN column keeps the empty dictionary created above: no uiNodeName and no format.
        if ("HIDDEN".equals(style))
           continue;   
        else 
        {        
          String uiNodeName = columnBean.getUINodeName();
        
          // Place the width if there is one         
          if(colWidthsMap != null && colWidthsMap.get(uiNodeName)!=null)
            column_attributes[i].put("width", colWidthsMap.get(uiNodeName));
          
          // put the UI Node Name too
          column_attributes[i].put("uiNodeName", uiNodeName);   
            
          // if switcher, get to the selected child
          if ( "SWITCHER".equals(style))
          {
            OASwitcherBean switcher =  (OASwitcherBean)columnBean;    
            
            // See if this is an inner table. if yes then the selected
            // child is determined by the resolved value of the switcher
            // at the outer level.
            RenderingContext c = rContext;
            Boolean whichTable = 
                   ((Boolean)tableBean.getAttributeValue(rContext,
                                                         IS_TABLE_INNER_TABLE));
            
            // For an inner table the switcher is resolved with a null context, which the comment
            // above ties to the outer table.
            if(Boolean.TRUE.equals(whichTable))
              // This is important to determine the child of the switcher.
              // for inner tables this value is determined in the 
              // outer tables context.
              c = null;
            String childName = 
                         (String)switcher.getAttributeValue(c,
                                                            CHILD_NAME_ATTR);
      
            if (childName != null)
            {
              OAWebBean choosenChild =  (OAWebBean)switcher.getNamedChild(rContext,childName);
              if (choosenChild != null)
              { 
                columnBean = choosenChild;
                // now for column bean, the style has to hopefully be
                // of the actual UI that was ultimately rendered
               
                style = columnBean.getStyle();
              }            
            }        
          }         

          // if LINK_BEAN, attemp to get the style from it's sub-cell
          if ( "LINK_BEAN".equals(style) )
          {
            if(columnBean.getIndexedChildCount(rContext)>0)
            {
              OAWebBean cellBean = (OAWebBean)columnBean.getIndexedChild(rContext, 0);
              if (cellBean != null)
              { 
                columnBean = cellBean;
                // now for column bean, the style has to hopefully be
                // of the actual UI that was ultimately rendered
                 
                style = columnBean.getStyle();
              }    
            }
          }         
          
          // The data type is taken after unwrapping the switcher and link, so it belongs to the
          // bean that is rendered.
          dataType = OAWebBeanDataAttributeHelper.getDataType(getOAPageContext(rContext), columnBean);
        
          // if icon, none of the other attributes are relevent
          if (   ("IMAGE").equals(style) || ("BUTTON_SUBMIT").equals(style) || ("BUTTON").equals(style) || 
                  ("MESSAGE_CHECKBOX").equals(style) ||  ("CHECKBOX").equals(style)
                || ("MESSAGE_RADIO_BUTTON").equals(style) || ("RADIO_BUTTON").equals(style) 
                // Col bean in LOV Table 
                || ("lovSelectColumn").equals(style)
                )
          {
          
            setNewIconFormatDataDictionary(column_attributes[i]);     
          
          } 
          else
            if ( ("NUMBER").equals(dataType) || ("BIGDECIMAL").equals(dataType) )                
            {
              // set number
              
              // in legacy compatibility mode or when right alignment is retained,
              // the number format is always used; otherwise only for totalled
              // or currency columns
              
              if ( isLegacyCompat || retainRightAlignment)
              {
                  
                  setNewNumberFormatDataDictionary(column_attributes[i]);
              }
              else
              {
                boolean doDefaultNumberFormat = false;
                // the column has the function feature, we will alway make those columns
                // right aligned                 
                String totalFunction = (String)columnBean.getAttributeValue(rContext, TABULAR_FUNCTION);
                
                // Outside legacy mode, only a SUM total or a currency code makes a number column
                // use the number format; other number columns get no format keys.
                if ( "SUM".equals(totalFunction))
                {
                    doDefaultNumberFormat=true;
                }
                else
                {  
                  // if a currency code is set on the bean
                  // we will apply right alignment as well
                  if (columnBean.getAttributeValue(CURRENCY_CODE) != null ) 
                      doDefaultNumberFormat =true;
                  else if ( columnBean instanceof BaseMutableUINode   
                              && ((BaseMutableUINode)columnBean).getAttributeMap().getAttribute(rContext, CURRENCY_CODE) != null)
                      doDefaultNumberFormat =true;
                }
                  
                if ( doDefaultNumberFormat )
                {
                  setNewNumberFormatDataDictionary(column_attributes[i]);
                }
                      
                
              }
            }                 
            else if ( ("DATE").equals(dataType) || ("DATETIME").equals(dataType) )
            {
              // set date
              
              setNewDateFormatDataDictionary(column_attributes[i]);
            }      
            else
              // default to text format, default alignment will be left align for this
              setNewTextFormatDataDictionary(column_attributes[i]);      



         
          // put the cell no wrap definition     
          boolean wrapAttr = columnBean.isWrapEnabled();

          // Wrap-based default, forced to TRUE just below for required, LOV text, DATE and
          // DATETIME columns.
          column_attributes[i].put("cellNoWrapFormat", wrapAttr ? Boolean.FALSE : Boolean.TRUE);
                 
          // DATE, DATETIME, LOV_TEXT and required columns are always no wrap
          if (( "yes".equals(columnBean.getRequired())
                   || "LOV_TEXT".equals(style)
                   || "MESSAGE_LOV_TEXT".equals(style)
                   || ("DATE").equals(dataType)
                   || ("DATETIME").equals(dataType)))
          {
            
            column_attributes[i].put("cellNoWrapFormat", Boolean.TRUE);
          }
        
          // the select column of an LOV table gets a minimal width
          if ( "lovTable".equals(tableBean.getUINodeName())
                && ("lovSelectColumn".equals(style)) )
          {
            // Set last, so it replaces any width taken from the column widths map.
            column_attributes[i].put("width", "1%");
          
          }
        }
      }
    }
  
    // Stored as user data through setValue, so later calls take the user data branch.
    ArrayDataSet dol =  new ArrayDataSet(column_attributes);
    
    // create data structure here
    setValue(rContext, dol);
    
    return dol;

  }
  
  
  /**
   * The four format setters differ only in columnDataFormat; all turn the grid on.
   */
  private final void setNewNumberFormatDataDictionary(DictionaryData ddl)
  {
    ddl.put("columnDataFormat", "numberFormat");
    ddl.put("displayGrid", Boolean.TRUE);
  }
  
   private final void setNewDateFormatDataDictionary(DictionaryData ddl)
  {
    // Dates use the text format; only the cell no-wrap rule treats them differently.
    ddl.put("columnDataFormat", "textFormat");
    ddl.put("displayGrid", Boolean.TRUE);
  }
  
  // Private/Utility Methods 
  private final void setNewTextFormatDataDictionary(DictionaryData ddl)
  { 
    ddl.put("columnDataFormat", "textFormat"); 
    ddl.put("displayGrid", Boolean.TRUE);

  }

  private final void setNewIconFormatDataDictionary(DictionaryData ddl)
  {
    ddl.put("columnDataFormat", "iconButtonFormat");
    ddl.put("displayGrid", Boolean.TRUE);
  }


  // Return format data Dataobject list in ordered data. The order of the column 
  // formats data objects is in the same order as the columns are in columnbeans
  public class OrderedColumnFormatDataSet implements DataObjectList
  {
        OrderedColumnFormatDataSet(RenderingContext rContext,
                                   OATableBean tableBean, 
                                   DataObjectList arr)
        {
          this(rContext, (OAWebBeanTable)tableBean, arr);
        }
        
        OrderedColumnFormatDataSet(RenderingContext rContext,
                                   OAWebBeanTable tableBean, 
                                   DataObjectList arr)
        {
          mArrayDataSet = arr;
          mContext = rContext;
          mWebBeanTable = tableBean;           
        }
    
      public DataObject getItem (int idx)
      {
        DataObject retObject = null;
      
        // idx is an ordered column position, mapped to the underlying list index before the
        // lookup.
        int intIDX =  OAWebBeanTableHelper.getOrderedIndex(mContext, mWebBeanTable,idx); 
      
        // find out if the column has a width info associated with it
        Object isRichTable = mWebBeanTable.getAttributeValue(mContext, UIConstants.RICH_TABLE);

        retObject = mArrayDataSet.getItem(intIDX);
        
        // in a rich table without column widths map, a width
        // in the dictionary data is blanked out
        if ( (isRichTable != null) && (((Boolean)isRichTable) == true) && (retObject != null) )
        {
          Object widthAttr = null;
          Object colWidthAttr = 
            mWebBeanTable.getAttributeValue(mContext, UIConstants.COLUMN_WIDTHS_MAP);
            
          widthAttr = ((DictionaryData)retObject).selectValue(mContext, "width");
          // In a rich table without a widths map, any stored width is blanked in place, so it
          // changes the stored dictionary, not a copy.
          if ( (colWidthAttr == null) && (widthAttr != null))
            ( (DictionaryData)retObject).put("width",""); 
        }
      return retObject;
    }                  
       
    /**
     * The length of the underlying list, which has one entry per child, including hidden and
     * skipped columns.
     */
    public int getLength()
    {
      // don't bother with visibleindexes from fetch here, get the actual count
      return mArrayDataSet.getLength();
    }
    
    OAWebBeanTable mWebBeanTable; 
    DataObjectList mArrayDataSet;
    RenderingContext mContext;
    OATableBean mTableBean;

  }
}
