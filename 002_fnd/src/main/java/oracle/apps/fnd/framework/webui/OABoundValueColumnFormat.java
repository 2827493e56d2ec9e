package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.laf.skyros.xhtml.RichInteractionsContext;

class OABoundValueColumnFormat extends OAAbstractBoundValue implements OAMutableBoundValue, 
              OAWebBeanConstants
{

  public final static String  RCS_ID="$Header: OABoundValueColumnFormat.java 120.0.12020000.6 2014/04/15 15:56:24 devuser noship $"; 
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                   "oracle.apps.fnd.framework.webui");
 
  
  /**
   * The column bean whose attributes supply the defaults and whose USER_COLUMN_FORMAT_DATA
   * attribute holds the stored format data.
   */
  public OABoundValueColumnFormat (OAColumnBean columnBean) 
  {
    super(columnBean);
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
      // only bound values and data objects are accepted
      if( value != null  
           && !(value instanceof BoundValue) 
       &&!(value instanceof DataObject))
      {	    
	  // Null passes the check and clears the user data, so the next getValue rebuilds the defaults
	  // from the column bean.
	  throw new OAException("FND", "COL_FMT_NOT_DOL");
      }
      mOAWebBean.setAttributeValue(USER_COLUMN_FORMAT_DATA, value);
  }


  /**
   * Gets the column format bound value.
   *
   * @param rContext redering context provided by the system for this request.
   * @return column format data object
   */
  public Object getValue (RenderingContext rContext) 
  {
    DataObject dol = null;
    
    // look to the UserColumnFormats Attribute, if there are none, get from
    // UINode itself, and create one
    DataObject value = (DataObject)mOAWebBean.getAttributeValue(rContext, USER_COLUMN_FORMAT_DATA);
    
    if (value == null)
    {
      // The defaults are stored through setValue, so later calls take the user data branch and
      // only fill gaps.
      dol = getDefaultColumnFormat(rContext);
    } 
    else
    {
      // Stored user data is used as a DictionaryData, so it is filled in and written back in
      // place; keys it already defines are kept.
      dol = repopulateUserDataObject(rContext, (DictionaryData)value);
    }

    // only for a resizable column of a rich table the width
    // is taken over into the column format
     if ( ( (rContext instanceof RichInteractionsContext) ) 
                 && ( (RichInteractionsContext)rContext).isRichTable() 
              && ( (RichInteractionsContext)rContext).isColumnResizable() 
              && dol != null)
     {
        // put the current width of the column bean, or blank it
        String width = (String)mOAWebBean.getAttributeValue(rContext, "width");
        // An empty string rather than no entry, so a width left in the dictionary from an earlier
        // call or from the user data is overwritten.
        if (width != null)
        { 
          ( (DictionaryData)dol).put("width", width);
        }  
        else
        {
          ( (DictionaryData)dol).put("width", "");
        }  
     }
    
    
    
    return dol;
  }


  // Convenience methods begins here -------------------------------------------

  private final DataObject getDefaultColumnFormat (RenderingContext rContext)
  {    
    OAColumnBean ocb = (OAColumnBean) mOAWebBean;
    OARenderingContext.getOAPageContext(rContext);
    
    DictionaryData ddl = new DictionaryData();
      
    OAWebBeanMetaData wbmd = (OAWebBeanMetaData) mOAWebBean.
                                getAttributeValue(META_DATA_CACHE_ATTR);

    String columnDataFormat = (String) ocb.getAttributeValue(rContext, "columnDataFormat");

    String width = (String) ocb.getAttributeValue(rContext, "width");
      
    Boolean displayGrid = (Boolean)ocb.getAttributeValue(rContext, "displayGrid");

    String bandingShade = (String)ocb.getAttributeValue(rContext, "bandingShade");
      
    String uiNodeName = null;
    
      // Set the default values for the DD initialized from
      // column bean surfaced attributes obtained above
        ddl.put("cellNoWrapFormat",  ocb.isWrapEnabled() ? Boolean.FALSE : Boolean.TRUE);
          
        if (columnDataFormat != null)
        {
          ddl.put("columnDataFormat", columnDataFormat);
        }  
        if (width != null)
        {
          ddl.put("width", width);
        }
          
        if (displayGrid != null)
        {
          ddl.put("displayGrid", displayGrid);
        }
        
        // A shade of "none" is treated like no shade, and the key stays unset.
        if (bandingShade != null && ! "none".equals(bandingShade))
        {
          ddl.put("bandingShade", bandingShade);
        }          
        
        // a column showing a message LOV input or a date message text input
        // is never wrapped
        UINodeList columnKids = ocb.getIndexedNodeList(); 
        UINode columnKid = null;
        // Only the first indexed child decides the no-wrap rule; a DataObjectListNodeList is first
        // resolved against the rendering context, and an empty list leaves the child null.
        if(columnKids != null)
        {
          if(columnKids instanceof DataObjectListNodeList)
          {
            UINodeList columnKidNodeList = ((DataObjectListNodeList)columnKids).getUINodeList(rContext);
            if(columnKidNodeList != null && columnKidNodeList.size(rContext) > 0 )
            {
              columnKid = columnKidNodeList.getUINode(rContext, 0);
            }
          }  
          else if(columnKids.size(rContext) > 0)
          {
            columnKid = columnKids.getUINode(rContext, 0);
          }
          if(columnKid != null)
          {
            uiNodeName = columnKid.getLocalName();
            String dataTypeAsKid = (String)columnKid.getAttributeValue(rContext, DATA_TYPE);
            if("messageLovInput".equals(uiNodeName) || 
                ("messageTextInput".equals(uiNodeName) && "DATE".equals(dataTypeAsKid)))
            {
              // Overrides the wrap-based value put above, so these children never wrap, whatever
              // isWrapEnabled returns.
              ddl.put("cellNoWrapFormat", Boolean.TRUE); 
            }
          }  
      }  

      // do a complete override here, a bit faster than a mutable/immutable implementation combination
      setValue(rContext, ddl);
      return  ddl;
  }
  
 /**
  * Fills in only keys whose value is null in the user data, reading the same column bean
  * attributes as the default path.
  */
 private DataObject repopulateUserDataObject(RenderingContext rContext, DictionaryData ddl)
    {
      OAColumnBean ocb = (OAColumnBean) mOAWebBean;
      String columnDataFormat = null;
      
      OARenderingContext.getOAPageContext(rContext);
      
      OAWebBeanMetaData wbmd = (OAWebBeanMetaData) mOAWebBean.
                                  getAttributeValue(META_DATA_CACHE_ATTR);

      // fill in only what the user data does not define yet
      if(ddl.selectValue(rContext, "cellNoWrapFormat") == null)
      {
          ddl.put("cellNoWrapFormat",  ocb.isWrapEnabled() ? Boolean.FALSE : Boolean.TRUE);
      }       
      if (ddl.selectValue(rContext, "columnDataFormat") == null)
      {
        columnDataFormat = (String) ocb.getAttributeValue(rContext, "columnDataFormat");
        // provide some default behavior
        if (columnDataFormat != null)
          ddl.put("columnDataFormat", columnDataFormat);
      }      
      if(ddl.selectValue(rContext, "width") == null)
      {
          columnDataFormat = (String)ocb.getAttributeValue(rContext, "width");
          if (columnDataFormat != null)
              ddl.put("width", columnDataFormat);
      }          
      if (ddl.selectValue(rContext, "displayGrid") == null)
      {
          Boolean dispGrid = (Boolean)ocb.getAttributeValue(rContext, "displayGrid");
          if (dispGrid != null)
              ddl.put("displayGrid", dispGrid);
      }     
      if (ddl.selectValue(rContext, "bandingShade") == null)
      {
          columnDataFormat = (String)ocb.getAttributeValue(rContext, "bandingShade");
          if (columnDataFormat != null && !"none".equals(columnDataFormat))
          ddl.put("bandingShade", columnDataFormat);
      }          
    
      UINodeList columnKids = ocb.getIndexedNodeList(); 
      UINode columnKid = null;
      String uiNodeName = null;
      if(columnKids != null)
            {
              if(columnKids instanceof DataObjectListNodeList)
              {
                UINodeList columnKidNodeList = ((DataObjectListNodeList)columnKids).getUINodeList(rContext);
                if(columnKidNodeList != null && columnKidNodeList.size(rContext) > 0 )
                {
                  columnKid = columnKidNodeList.getUINode(rContext, 0);
                }
              }  
              else if(columnKids.size(rContext) > 0)
              {
                columnKid = columnKids.getUINode(rContext, 0);
              }
              if(columnKid != null)
              {
                  uiNodeName = columnKid.getLocalName();
                  String dataTypeAsKid = (String)columnKid.getAttributeValue(rContext, DATA_TYPE);
                 if("messageLovInput".equals(uiNodeName) || 
                    ("messageTextInput".equals(uiNodeName) && "DATE".equals(dataTypeAsKid)))
                {
                    if(ddl.selectValue(rContext, "cellNoWrapFormat") == null)
                    {
                        ddl.put("cellNoWrapFormat", Boolean.TRUE);
                    }
                }          
              }             
          }  
        // Writes the same dictionary object back as the user data, so the filled-in keys persist
        // for later calls.
        setValue(rContext, ddl);
        return ddl;
    }

}
