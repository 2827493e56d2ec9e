/*
 * Builds table column beans from page metadata. When metadata exists, setMetaDataProperties first
 * enables hide/show on the column and its visible contents children, unless the rich-table profile
 * is FALSE. It then applies the inherited properties, the total function, the header, per-column
 * display attributes and a bound column format. createColumnHeader moves the header child from the
 * indexed children into a named slot. Without metadata the bean only gets a generated UI node
 * name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.DictionaryData;

/**
 * The OAColumnHelper class is responsible for helping to populate
 * attribute values for the OAColumn bean.
 *
 */
public class OAColumnHelper extends OAWebBeanContainerHelper
{
  public static final String  RCS_ID = "$Header: OAColumnHelper.java 120.4.12020000.8 2019/11/04 15:34:07 lmodugul ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                  OAWebBeanMetaData metaData,
                                  String namespace)
                                  
  {
    OAColumnBean bean = new OAColumnBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, namespace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, namespace);
    }
    return bean;
  }

  protected void setMetaDataProperties(OAPageContext pageContext,
                                          OAWebBean bean,
                                          OAWebBeanMetaData metaData,
                                          String namespace)
  {
	// Rich table interactions are on unless the profile is explicitly FALSE.
	boolean enableRichTable;
   	
	// A null profile value does not equal FALSE, so rich interactions stay on. For example,
	// "false" turns them off, while "N" or an unset profile leaves them on.
	String fndEnableRichTable= pageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS");
	if (!"FALSE".equalsIgnoreCase(fndEnableRichTable)) {
		enableRichTable=true;
	}else{
		enableRichTable=false;
	}
	
   if ( enableRichTable )
   {
   	  metaData.setAttribute(pageContext, IS_HIDESHOW_ENABLED, BooleanUtils.getBoolean(true));
   	  
   	  // Enable hide/show on the visible children in the contents grouping
   	  OAWebBeanMetaData[] childMetaData = metaData.getWebBeanChildrenMetaData(pageContext); 
        if (childMetaData != null)
        {
          for (int i = 0; i < childMetaData.length; i++)
          {
            // A child is flagged only if its style is not HIDDEN and its grouping attribute is
            // named contents, ignoring case. A visible contents child gets the flag; a HIDDEN one,
            // or a child in another grouping, does not.
            if (!"HIDDEN".equalsIgnoreCase(childMetaData[i].getStyle(pageContext))
		      && childMetaData[i].getGrouping() != null
		      && childMetaData[i].getGrouping().getAttributeName().equalsIgnoreCase("contents")) 
		 {
			 childMetaData[i].setAttribute(pageContext, IS_HIDESHOW_ENABLED, BooleanUtils.getBoolean(true));
		 }

          }
          // The modified children array is written back to the column metadata after the loop.
          metaData.setWebBeanChildrenMetaData(pageContext, childMetaData);
        }
   }
    // The hide/show flags are placed on the metadata before the inherited properties are applied.
    super.setMetaDataProperties(pageContext, bean, metaData, namespace);
    
    MDSContext ctx = pageContext.getMDSContext();
    MElement jradmElement = metaData.getJRADMElement(ctx);
    OAColumnBean columnBean = (OAColumnBean)bean;
    
    Boolean totalAttr = (Boolean)jradmElement.getAttributeValue(ctx, TOTAL_ATTR);

    // For Total Bound Tables
    if(metaData.isUserCustomizable(pageContext))
      columnBean.setAttributeValue(TABULAR_FUNCTION, new OADataBoundValueCustomization(columnBean, TABULAR_FUNCTION));

    // An explicit true total replaces any customization binding with the fixed function SUM. A
    // null or false total leaves the value from above. For a non-customizable column with no
    // total, TABULAR_FUNCTION is not set in this method at all.
    if(totalAttr!=null && Boolean.TRUE.equals(totalAttr))
    {
      // total the column
      columnBean.setAttributeValue(TABULAR_FUNCTION, "SUM");
    }

    //pull out the header
    createColumnHeader(pageContext, jradmElement, columnBean);

    // the column data format and cell no wrap format require special handling.
    String columnDataFormat=(String)jradmElement.getAttributeValue(ctx,AttributeKey.getAttributeKey("columnDataFormat"));
    Boolean cellNoWrapFormat=(Boolean)jradmElement.getAttributeValue(ctx,AttributeKey.getAttributeKey("cellNoWrapFormat"));
    String width=(String)jradmElement.getAttributeValue(ctx,AttributeKey.getAttributeKey("width"));
    Boolean displayGrid=(Boolean)jradmElement.getAttributeValue(ctx,AttributeKey.getAttributeKey("displayGrid"));
   String  bandingShade=(String)jradmElement.getAttributeValue(ctx,AttributeKey.getAttributeKey("bandingShade"));
    // Column width is always bound to customization. The literal width from the metadata is copied
    // separately under the plain width key below.
    columnBean.setAttributeValue(COLUMN_WIDTH_KEY, new OADataBoundValueCustomization(columnBean, COLUMN_WIDTH_KEY));
    //temporary holder for the formats.
    DictionaryData df = new DictionaryData();

    if(columnDataFormat!=null)
    {
      columnBean.setAttributeValue("columnDataFormat", columnDataFormat);
    }
    if(cellNoWrapFormat!=null)
    {
      columnBean.setAttributeValue("cellNoWrapFormat", cellNoWrapFormat);
    }
    if(width!=null)
    {
      columnBean.setAttributeValue("width", width);
    }
    if(displayGrid !=null )
    {
      columnBean.setAttributeValue("displayGrid", displayGrid);
    }
    // A bandingShade of none is treated like an absent value, so no banding attribute is set; any
    // other value is copied as is.
    if ( bandingShade != null && !"none".equals(bandingShade))
    {
      columnBean.setAttributeValue("bandingShade", bandingShade);
    }

    // LOV inputs and date text inputs should not wrap
    MElementList contentsEls = jradmElement.getChildren(ctx, AttributeKey.getAttributeKey("contents"));
    if(contentsEls!=null)
    {
      // Only the first contents child is inspected for its UIX element name and data type.
      MElement contentsEl = contentsEls.element(0);
      String uix = contentsEl.getLocalName(ctx);
      String dataType = (String)contentsEl.getAttributeValue(ctx, DATA_TYPE);
      // For example, a messageLovInput, or a messageTextInput whose data type is DATE, adds a
      // no-wrap entry. A messageTextInput of any other data type, or any other element, adds
      // nothing.
      if(("messageLovInput".equals(uix)) || (("messageTextInput".equals(uix) && ("DATE".equals(dataType)))))
      {
         df.put("cellNoWrapFormat", Boolean.TRUE);
      }

    }

    OABoundValueColumnFormat boundValueColumnFormat;
    boundValueColumnFormat = new OABoundValueColumnFormat(columnBean);
    // The column format attribute is set to a bound value object built with this column bean,
    // replacing any format value it held before.
    columnBean.setAttributeValue(COLUMN_FORMAT_ATTR, boundValueColumnFormat);

  }

  /**
   * This performs the same header move as the column-group helper. The first header child is found
   * by its mapped ID, removed from the indexed children and stored as the named columnHeader
   * child. A null list or element returns early.
   */
  private void createColumnHeader(OAPageContext pageContext, MElement jelem, OAColumnBean columnBean)
  {
    MDSContext ctx = pageContext.getMDSContext();
    //Pull out the child(ren)
    MElementList children = jelem.getChildren(ctx, COLUMN_HEADER_CHILD_ATTR);
    if (children == null)
      return;
    //Get the child number for the column header
    MElement columnHeaderEl = children.element(0);
    if (columnHeaderEl == null)
      return;
    //Get the ID of the sortableHeader
    JRAD2AKMapper mapper = JRAD2AKMapper.getInstance();
    String id = (String)mapper.getIDFromRefname(pageContext, columnHeaderEl.getLocalRef(ctx));
    //get the childIndex
    int index = pageContext.findChildIndex(columnBean, id);
    //get the child sortableHeader
    OASortableHeaderBean child = (OASortableHeaderBean)columnBean.getIndexedChild(index);
    columnBean.removeIndexedChild(index);
    columnBean.setNamedChild("columnHeader", child);
    
    // A header-level cellNoWrapFormat becomes the column header format. It is separate from the
    // cell-level cellNoWrapFormat copied onto the column bean in setMetaDataProperties.
    Boolean cellNoWrapFormat = (Boolean)columnHeaderEl.getAttributeValue(ctx,AttributeKey.getAttributeKey("cellNoWrapFormat"));
    if(cellNoWrapFormat != null)
    {
        DictionaryData dd = new DictionaryData("cellNoWrapFormat", cellNoWrapFormat);
        ((OAColumnBean)columnBean).setColumnHeaderFormat(dd);
    }
  }
}
