package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Bound value for a table's column header data. setValue stores a user-supplied list on the table,
 * and getValue returns headers wrapped so they follow the table's column order.
 */
class OABoundValueColumnHeaderData extends OAAbstractBoundValue implements OAMutableBoundValue
{
  public static final String RCS_ID = 
    "$Header: OABoundValueColumnHeaderData.java 120.3.12020000.3 2014/12/08 06:34:11 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OABoundValueColumnHeaderData(OATableBean webBean)
  {
    this((OAWebBeanTable)webBean);
  }
  
  public OABoundValueColumnHeaderData(OAWebBeanTable webBean)
  {
    super(webBean);
  }

  public void setValue(RenderingContext context, Object value) 
  {
    // Any value set through here counts as non-default. getDefaultColumnHeaders relies on this: it
    // calls setValue and only afterwards sets IS_DEFAULT_HEADER back to TRUE.
    mOAWebBean.setAttributeValue(IS_DEFAULT_HEADER, Boolean.FALSE);
    // Only null, a DataObjectList or a BoundValue is accepted. Anything else raises OAException
    // COL_HDR_DAT_NOT_DOL before the attribute changes, but IS_DEFAULT_HEADER has already been set
    // to FALSE.
    if ((value != null) && !(value instanceof DataObjectList) && !(value instanceof BoundValue))
      throw new OAException("FND", "COL_HDR_DAT_NOT_DOL");

    mOAWebBean.setAttributeValue(USER_COLUMN_HEADER_DATA, value);
  }

  public Object getValue(RenderingContext context) 
  {
    Object userValue = null;
    DataObjectList userColumnHeaders = (DataObjectList)mOAWebBean.getAttributeValue(context, 
                                                                                    USER_COLUMN_HEADER_DATA);
    // With no rendering context, the list is returned unwrapped: the stored user list if present,
    // otherwise freshly built defaults.
    if (null == context)
    {
      if (userColumnHeaders != null)
        userValue = userColumnHeaders;
      else
        userValue = getDefaultColumnHeaders(context, null);
    }
    else
    {
      Boolean isDefaultColumnHeaderData = (Boolean)mOAWebBean.getAttributeValue(IS_DEFAULT_HEADER);
      if (isDefaultColumnHeaderData == null) isDefaultColumnHeaderData = Boolean.FALSE;
      Boolean isAnyColumnRendered = (Boolean)mOAWebBean.getAttributeValue(IS_ANY_COLUMN_RENDERED_BOUND);
      if (isAnyColumnRendered == null) isAnyColumnRendered = Boolean.FALSE;
      Boolean f_isCallFromQuery = (Boolean)mOAWebBean.getAttributeValue(CALLED_FROM_QUERY_ATTR);
      if (f_isCallFromQuery == null) f_isCallFromQuery = Boolean.FALSE;
      
      //If user has provided the column headers and are there any columns rendered at runtime with bound value OR user has not provided base row change the default columns headers
      if (userColumnHeaders != null && ((!isAnyColumnRendered) || (!isDefaultColumnHeaderData)) && !f_isCallFromQuery)
      {
         userValue = new OrderedColumnHeaderDataSet(context, (OAWebBeanTable)mOAWebBean, userColumnHeaders);
      }
        //Otherwise build the column headers from the columns themselves
      else
      {
         // The stored list is passed in so each column can pick up its user-supplied text.
         DataObjectList sourceDOL = getDefaultColumnHeaders(context, userColumnHeaders);
         userValue = new OrderedColumnHeaderDataSet(context, (OAWebBeanTable)mOAWebBean, sourceDOL);
      }
    }                                                                                   
    return userValue; 
  }
  



  /**
   * We create a DictionaryData array that contains
   * details about each row header/header component,
   * including the text that we should display,
   * and the uiNodeName that header corresponds to.
   *
   * Typically, the headers are the same as the prompts
   * setup on the child beans.  However, if the user
   * provided column headers, then we need to try and
   * match the column header data with the corresponding
   * child bean.
   *
   **/
  private final DataObjectList getDefaultColumnHeaders(RenderingContext context, 
                                                       DataObjectList userColumnDataSet) 
  {
    OAPageContext pageContext           = getOAPageContext(context);
    OAWebBeanTable tableWebBean         = (OAWebBeanTable)mOAWebBean;
    OAQueryBean  f_queryBean            = (OAQueryBean)OAWebBeanUtils.findParentByType(tableWebBean,
                                                                                        "QUERY_BEAN", 
                                                                                        OAQueryBean.class);      
    String                sortedAttribute   = null;
    String                requiredAttribute = null;
    String                currentUINodeName = null;
    DictionaryData        dataRow           = null;

    // Both arrays get one entry per indexed child, including hidden and unrendered columns, so
    // entry i always matches child i. Skipped columns keep an empty entry, apart from
    // isSpecialColumn.
    int tableChildCount = tableWebBean.getIndexedChildCount(context);

    DictionaryData[] headerDataSet = new DictionaryData[tableChildCount];
    DictionaryData[] headerDataSetCopy = new DictionaryData[tableChildCount];
    Boolean f_isAnyColumnRendered = (Boolean)mOAWebBean.getAttributeValue(IS_ANY_COLUMN_RENDERED_BOUND);
    if (f_isAnyColumnRendered == null) f_isAnyColumnRendered= Boolean.FALSE;    

    Object metadataObj = null;    
    for (int i = 0; i < tableChildCount; i++)
    {
      boolean displayedColumn = true;

      OAWebBean columnWebBean = (OAWebBean)tableWebBean.getIndexedChild(context, i);
      
      currentUINodeName = columnWebBean.getUINodeName();
      Object value = columnWebBean.getAttributeValue(context, RENDERED_ATTR);
      // A null rendered value counts as displayed; any value other than Boolean.TRUE hides the
      // column.
      if ((value != null) && !Boolean.TRUE.equals(value)) displayedColumn = false;

      // Remember whether any column has its rendered attribute bound.
      if (!f_isAnyColumnRendered && OAWebBeanHelper.isRenderedBound(pageContext, columnWebBean))
        f_isAnyColumnRendered = Boolean.TRUE;
            
      headerDataSet[i] = new DictionaryData();

      headerDataSetCopy[i] = new DictionaryData();
      metadataObj = ((OAWebBean)columnWebBean).getAttributeValue(context, IS_SPECIAL_COLUMN_ATTR );
      if( (metadataObj != null) )
      {   
        headerDataSet[i].put("isSpecialColumn", "Y");
      }
      
      if (displayedColumn)
      {
         /*****************************************************************
         * Since the column header is set up as a link bean, we have to
         * make sure we grab the prompt from the correct component
         ****************************************************************/
        if ("HIDDEN".equals(columnWebBean.getStyle()))
        {
          displayedColumn = false;
        }
        else
        {
          // For a link column, prompt, sort and required state are read from its first child.
          // currentUINodeName keeps the outer column's name.
          if ("LINK_BEAN".equals(columnWebBean.getStyle()) && 
              columnWebBean.getIndexedChildCount(context) > 0
             )
           columnWebBean = (OAWebBean)columnWebBean.getIndexedChild(context, 0);
        }
      }
      
      if (displayedColumn)
      {
        /**
         * Determine if column should override a set prompt (prompt attrib is bound).  If so
         * then grab the header from the column prompt, otherwise take the header
         * from the user-supplied column headers.
         */
        String headerText = null;
        boolean f_promptAttributeIsBound = false;
        
        Object promptAttrObj = null;      
        if (columnWebBean instanceof BaseMutableUINode){
          promptAttrObj = ((BaseMutableUINode)columnWebBean).getAttributeMap().getAttribute(context, PROMPT_ATTR);
        }
        
        // A bound prompt takes priority over user-supplied headers.
        if (promptAttrObj instanceof BoundValue)
          f_promptAttributeIsBound = true;
              

        if (!f_promptAttributeIsBound && userColumnDataSet != null)
        {
          // Find the user column data set match for this row
          dataRow = (DictionaryData)userColumnDataSet.getItem(i);
          /**********************************************************
          * first see if this row is not matching since this is the
          * most common situation.
          **********************************************************/
          String uiNDNameForDataRow = (String)dataRow.selectValue(context, "uiNodeName");
          if (!currentUINodeName.equals(uiNDNameForDataRow))
          {
            if (uiNDNameForDataRow != null)
            {
              /************************************************************
              * if the uiNDNameForDataRow is not null then somebody has
              * provided the data row location for the column header
              ************************************************************/
              for (int j = 0; j < tableChildCount; j++)
              {
                dataRow = (DictionaryData)userColumnDataSet.getItem(j);
                String dataKey = (String)dataRow.selectValue(context, "uiNodeName");
                if (currentUINodeName.equals(dataKey))
                {
                  break;
                }
              }
            }
            else
            {
              /*********************************************************************************
              * If the uiNodeName is loaded with the component and the component header/prompt
              * is not specifically provided then copy in the prompt to the datarow as the
              * header
              *********************************************************************************/
              String columnHeader = (String)columnWebBean.getAttributeValue(context, PROMPT_ATTR);
              if (columnHeader != null)
                dataRow.put("headerText", columnHeader);
              dataRow.put("uiNodeName", currentUINodeName);
            }
          }

          headerText = (String)dataRow.selectValue(context, "headerText");
        }
        else
        {
          // With a default view on the query bean, also record the base prompt of the column
          if (isDefaultViewPresent(f_queryBean))
          {
            columnWebBean.setAttributeValue(BYPASS_FOR_DEFAULT_VIEW, Boolean.TRUE);
            headerText = (String)columnWebBean.getAttributeValue(context, PROMPT_ATTR);
            headerDataSetCopy[i].put("uiNodeName", currentUINodeName);
            if (headerText != null) headerDataSetCopy[i].put("headerText", headerText);
            columnWebBean.setAttributeValue(BYPASS_FOR_DEFAULT_VIEW, Boolean.FALSE);
            headerText = (String)columnWebBean.getAttributeValue(context, PROMPT_ATTR);   
            if ("".equals(headerText) || headerText == null) headerText = "\u00a0";
          }
          else
          {
            headerText = (String)columnWebBean.getAttributeValue(context, PROMPT_ATTR);                    
          }
          
        }

        /* headerText cannot be empty; an empty header becomes one non-breaking space. */
        if ( "".equals(headerText) || headerText == null )
          headerText = "\u00a0";        
       

        if (headerText != null) 
          headerDataSet[i].put("headerText", headerText);
        headerDataSet[i].put("uiNodeName", currentUINodeName);

        // The sort state is "yes" when SORTABLE_ATTR is set to anything but "no". For the table's
        // last sorted column it takes the state stored in the transaction; if that state is null,
        // isSorted is left unset.
        String sortState = "no";

        sortedAttribute = (String)columnWebBean.getAttributeValue(context, SORTABLE_ATTR);

        if ((sortedAttribute != null) && !("no".equals(sortedAttribute)))
        {
          sortState = "yes";

          //If this column is the last sorted column, use the sort state stored in the transaction.
          if ((pageContext != null) &&
              (tableWebBean instanceof OAWebBeanBaseTable) &&
              (columnWebBean.getUINodeName().equals(
                                        pageContext.getTransactionValue(
                                                                        OATableUtils.getLastSortColumnKey(pageContext, (OAWebBeanBaseTable)tableWebBean)))))
          {
            sortState = (String)pageContext.getTransactionValue(
                                                                OATableUtils.getLastSortStateKey(pageContext, (OAWebBeanBaseTable)tableWebBean));

          }
        }


        if (sortState != null) 
          headerDataSet[i].put("isSorted", sortState);
        
        requiredAttribute = (String)columnWebBean.getAttributeValue(context, REQUIRED_ATTR);
        
        // For a pick list, REQUIRED_ICON_STATE replaces the required value unless it is "undef".
        // For a switcher with no required value, the value comes from its first named child.
        if (columnWebBean instanceof OAWebBeanPickList)
        {
            String tmpReq = (String)columnWebBean.getAttributeValue(context, REQUIRED_ICON_STATE);

            if (!"undef".equals(tmpReq))
                requiredAttribute = tmpReq;
        
        }
        else if (requiredAttribute == null && columnWebBean instanceof OASwitcherBean)
        {
            Enumeration switchNodes = ((OASwitcherBean)columnWebBean).
                                       getChildNames(context);
            if (switchNodes != null)
            {
                OAWebBean lov = (OAWebBean)columnWebBean.
                                getNamedChild(context,
                             (String)switchNodes.nextElement());
                if (lov != null)
                requiredAttribute = (String)lov.getAttributeValue(context, REQUIRED_ATTR);
            }
        }

        // Only "yes" and "uiOnly" are recorded; any other value leaves isRequired unset.
        if ("yes".equals(requiredAttribute))
        {
          headerDataSet[i].put("isRequired", "yes");
        }
        else if ("uiOnly".equals(requiredAttribute))
        {
          headerDataSet[i].put("isRequired", "uiOnly");
        }
      }
   }

    // update the dbean with the current state
    mOAWebBean.setAttributeValue(IS_ANY_COLUMN_RENDERED_BOUND, f_isAnyColumnRendered);
    
    ArrayDataSet retDataSet = new ArrayDataSet(headerDataSet);

    /**
     * When called from the framework, return the data without storing it on the table.
     */
    if( (mOAWebBean instanceof OATableBean) && ((OATableBean)mOAWebBean).isCallfromFWK())
    {
      return retDataSet;
    }
 
    //Save the column header data in the table so that we can use it in between all view ids
    setValue(context,retDataSet); //Setter takes care of changing IS_DEFAULT_HEADER attribute to false
    
    // With a query bean, the base headers are stored only once. Without one, they are replaced on
    // every call.
    if( (mOAWebBean.getAttributeValue(BASE_COLUMN_HEADER_DATA ) == null) || (f_queryBean == null))
    { 
      if (f_queryBean != null)
      {
          if(isDefaultViewPresent(f_queryBean))
          {
            ArrayDataSet arrayDataSet = new ArrayDataSet(headerDataSetCopy);
            mOAWebBean.setAttributeValue(BASE_COLUMN_HEADER_DATA , arrayDataSet);
          }
          else  
          {
             mOAWebBean.setAttributeValue(BASE_COLUMN_HEADER_DATA , retDataSet);
          }
      }
      else  
      {
         mOAWebBean.setAttributeValue(BASE_COLUMN_HEADER_DATA , retDataSet);
      }  
    }   
    mOAWebBean.setAttributeValue(IS_DEFAULT_HEADER, Boolean.TRUE);
    
    return retDataSet;      
  }
  
  /**
   * A default view exists when the query bean has a default customization or a
   * custApplyandViewResultsViewId attribute.
   */
  private boolean isDefaultViewPresent(OAQueryBean f_queryBean)
  {
      return (f_queryBean != null && 
                ((f_queryBean.getDefaultCustomization() != null) ||
                 (f_queryBean.getAttributeValue("custApplyandViewResultsViewId") != null))); 
  }  
  
  /**
   * List view that follows the table's column order. getItem normalizes the header text of the
   * entry it returns.
   */
  public class OrderedColumnHeaderDataSet implements DataObjectList
  {
    DataObjectList    mArrayDataSet;
    OAWebBeanTable    mWebBeanTable;
    OATableBean       mTableBean;
    RenderingContext  mContext;

    OrderedColumnHeaderDataSet(RenderingContext context, OATableBean tableBean, DataObjectList dataSet)
    {
      this(context, (OAWebBeanTable)tableBean, dataSet);
    }

    OrderedColumnHeaderDataSet(RenderingContext context, OAWebBeanTable tableBean, DataObjectList dataSet)
    {
      mArrayDataSet = dataSet;
      mContext      = context;
      mWebBeanTable = (OAWebBeanTable)tableBean;
    }

    public DataObject getItem(int i)
    {
      UINode header = null;
      String headerText = null;
      int orderableIndex = OAWebBeanTableHelper.getOrderedIndex(mContext, 
                                                                mWebBeanTable, 
                                                                i);
      DictionaryData headerData = (DictionaryData)mArrayDataSet.getItem(orderableIndex);

      header = 
          (UINode)mWebBeanTable.getIndexedChild(null, orderableIndex);

      OAPageContext pageContext = OARenderingContext.getOAPageContext(mContext);

      OAWebBeanMetaData metadata = (OAWebBeanMetaData)((OAWebBean)header).getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR);
      
      //Take the header from the supplied column header data when present,
      //otherwise from the prompt of the bean
      if(metadata!=null && pageContext!=null && metadata.isJRADMetaData(pageContext))
      {
          if (headerData != null)
            headerText = (String)headerData.selectValue(mContext, "headerText");
          else 
            headerText = (String)header.getAttributeValue(mContext, 
                                                        PROMPT_ATTR);
      }          
      else
      {
          if (headerData != null)
            headerText = (String)headerData.selectValue(mContext, "headerText");
          else 
            headerText = (String)header.getAttributeValue(mContext, 
                                                        PROMPT_ATTR);          
      }
 

      /* headerText cannot be empty; an empty header becomes one non-breaking space. */
      if ( "".equals(headerText) || headerText == null )
        headerText = "\u00a0";        
      
      // The normalized text is written back into the wrapped list's entry. A null entry is
      // returned as null.
      if (headerData != null) headerData.put("headerText", headerText);

      return headerData;
    }

    /**
     * The length is that of the wrapped list, not the table's child count.
     */
    public int getLength()
    {
      return mArrayDataSet.getLength();
    }
  }

  /**
   * Records whether any column's rendered attribute is bound.
   */
  private static final AttributeKey IS_ANY_COLUMN_RENDERED_BOUND     = AttributeKey.getAttributeKey("isAnyColRndrBnd");  
}
