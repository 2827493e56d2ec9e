/*
 * Builds the message component layout bean and fills it from JRAD metadata. The sort settings are
 * always copied, and the ID comes from the element's local reference. Rows and columns are copied
 * only when positive. Label and field widths are copied only when they contain a percent sign or
 * parse to a positive integer. For the MESSAGE_COMPONENT_LAYOUT_BEAN style, processFooter moves
 * the child named by the "footer" facet out of the indexed children and into the footer slot.
 */
package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

/**
 *  This class is responsible for construction and rendering
 *   support for the MessageComponentLayout bean.
 *
 */

public class OAMessageComponentLayoutHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = 
   "$Header: OAMessageComponentLayoutHelper.java 120.5 2010/07/28 10:11:11 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  /**
   * Without metadata only a node name is set. The ID is set only by setMetaDataProperties through
   * the reference mapping.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData,
                                    String relAddressPfx)
  {   
    OAMessageComponentLayoutBean webBean = new OAMessageComponentLayoutBean(); 

    if(metaData != null)
    { 
      setMetaDataProperties(pageContext, (OAWebBean)webBean, 
                                        metaData, relAddressPfx);
    }
    else
    { 
      // set the UI node name. 
      OAWebBeanHelper.createAndSetUINodeName(pageContext, (OAWebBean)webBean, 
                                             relAddressPfx);
    }

    return (OAWebBean)webBean;
  }
  
  /**
   * Set metadata properties
   */
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                    OAWebBean webBean, 
                                    OAWebBeanMetaData metaData,
                                    String relAddressPfx)
  {    
    super.setMetaDataProperties(pageContext, webBean, metaData, relAddressPfx);
    OAMessageComponentLayoutBean bean = (OAMessageComponentLayoutBean)webBean;
    
    MElement mElement = metaData.getJRADMElement(pageContext);
    MDSContext cxt = pageContext.getMDSContext();
   OAMessageComponentLayoutBean tmpBean = (OAMessageComponentLayoutBean)webBean;
    // The four sort settings are copied from metadata without any null checks.
    tmpBean.setSortByAttributeName(metaData.getSortByAttributeName(pageContext));
    tmpBean.setSortable(metaData.isSortable(pageContext));
    tmpBean.setSortSequence(metaData.getSortSequence(pageContext));
    tmpBean.setSortableState(metaData.getSortableState(pageContext));

    // JRAD2AKMapper turns the element's local reference into an ID. A null result leaves the
    // bean's ID untouched.
    String id = JRAD2AKMapper.getInstance().getIDFromRefname(pageContext,
        mElement.getLocalRef(cxt));

    if(id != null)
    {
      webBean.setID(id); 
    }

    // Set rows, columns, labelWidth and fieldWidth
    Integer rainboxRows = 
     (Integer)mElement.getAttributeValue(cxt,ROWS_ATTR);

    // A zero, negative or missing row count leaves the bean's default; the same rule applies to
    // columns below.
    if(rainboxRows != null && rainboxRows.intValue() > 0)
    bean.setRows(rainboxRows); 

    Integer rainboxColumns = 
     (Integer)mElement.getAttributeValue(cxt,COLUMNS_ATTR);
    if(rainboxColumns != null && rainboxColumns.intValue() > 0)
    bean.setColumns(rainboxColumns);

    String labelWidth = (String)mElement.getAttributeValue(cxt,PROMPT_WIDTH_ATTR);
    // Example: "30%" passes on the percent sign and "120" passes as a positive integer, while "0"
    // is skipped. A value without a percent sign must parse as an integer, or parseInt throws
    // NumberFormatException.
    if(labelWidth != null && labelWidth.length() > 0)
    {
      // Only set labelWidth if the % is found OR if the Integer > 0
      // This is to ensure that (0) is not set as the labelWidth by default
      if((labelWidth.indexOf('%') != -1) || (Integer.parseInt(labelWidth) > 0))
      {
        bean.setAttributeValue(PROMPT_WIDTH_ATTR, labelWidth);
      }
    }

    String fieldWidth = (String)mElement.getAttributeValue(cxt,FIELD_WIDTH_ATTR);
    // Same rules as the label width, for example "50%" or "200" are kept and "0" is skipped.
    if(fieldWidth != null && fieldWidth.length() > 0)
    {
      // Only set fieldWidth if the % is found OR if the Integer > 0
      // This is to ensure that (0) is not set as the fieldWidth by default
      if((fieldWidth.indexOf('%') != -1) || (Integer.parseInt(fieldWidth) > 0))
      {
        bean.setAttributeValue(FIELD_WIDTH_ATTR, fieldWidth);
      }
    }

    // The search region flag is applied only when the element sets it.
    Boolean boo = (Boolean)mElement.getAttributeValue(cxt,SEARCH_REGION_ATTR);

    if(boo != null) 
    {
        bean.setSearchRegion(boo);
    }

    // Calling equals on the constant makes a null style simply skip footer processing.
    if("MESSAGE_COMPONENT_LAYOUT_BEAN".equals(metaData.getStyle(pageContext)))
    { 
      processFooter(pageContext, bean, mElement);
    }
  }

  /**
   * Process the footer facet: remove it as an indexedChild and set it
   * as the footer Object
   */
  private void processFooter(OAPageContext pageContext, 
                             OAMessageComponentLayoutBean bean, 
                             MElement mElement)
  {    
      MDSContext cxt = pageContext.getMDSContext();
      OARenderingContext rc = pageContext.getRenderingContext();
    
          MElementList mList = mElement.getChildren(cxt,
                                                    AttributeKey.getAttributeKey("footer"));

          // Only the first element under the footer key is used; an empty list leaves the children
          // unchanged.
          if((mList != null) && (mList.element(0) != null))
          {
              MElement footer = mList.element(0);

              footer.getLocalName(cxt);
              // The footer element's reference is mapped to an ID, which locates the bean already
              // built as an indexed child.
              String footerId = JRAD2AKMapper.getInstance().getIDFromRefname(pageContext, footer.getLocalRef(cxt));      
              
              int index = pageContext.findChildIndex((OAWebBean)bean, footerId);
                         
              // The child is fetched before it is removed, because removing it shifts the indexes
              // after it.
              UINode footerObj = (UINode)bean.getIndexedChild(rc, index);

              bean.removeIndexedChild(index);
              bean.setFooter(footerObj);
          }
      }
  }
