/*
 * Builds column-group table beans from page metadata. When metadata exists, createWebBean applies
 * the inherited container properties through setMetaDataProperties. It also binds the rendered
 * attribute to customization for regions the user cannot customize. Then createColumnHeader moves
 * the sortable header named in the metadata out of the indexed children into the named
 * columnHeader slot. Without metadata the bean only receives a generated UI node name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.DictionaryData;

/**
 * The OAColumnGroupHelper class is responsible for helping to populate
 * attribute values for the OAColumnGroup bean.
 *
 */
public class OAColumnGroupHelper extends OAWebBeanContainerHelper
{
  public static final String  RCS_ID = "$Header: OAColumnGroupHelper.java 120.2 2009/07/19 07:00:09 sette ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                  OAWebBeanMetaData metaData,
                                  String namespace)
                                  
  {
    OAColumnGroupBean bean = new OAColumnGroupBean();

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
    super.setMetaDataProperties(pageContext, bean, metaData, namespace);
    
    MElement jradmElement = metaData.getJRADMElement(pageContext);
  
    OAColumnGroupBean columnGroupBean = (OAColumnGroupBean)bean;

    // Bind the rendered attribute to its customization value when not user customizable
    if (!metaData.isUserCustomizable(pageContext))
    {
      columnGroupBean.setAttributeValue(RENDERED_ATTR, new OADataBoundValueCustomization(columnGroupBean, RENDERED_ATTR));
    }
     createColumnHeader(pageContext, jradmElement, (OAWebBean)columnGroupBean);
  }

  private void createColumnHeader(OAPageContext pageContext, MElement jelem, OAWebBean columnBean)
  {
    // Only the first element of the header child list is used; a null list or a null first element
    // returns early and leaves the bean's children untouched.
    MDSContext ctx = pageContext.getMDSContext();
    
    //Pull out the child(ren)
    MElementList children = jelem.getChildren(ctx, COLUMN_HEADER_CHILD_ATTR);
    if (children == null)
      return;
    
    // Get the child number for the column header 
    MElement columnHeaderElement = children.element(0);
    if (columnHeaderElement == null)
      return;
    JRAD2AKMapper mapper = JRAD2AKMapper.getInstance();
    // The header's metadata reference is mapped to a bean ID, which locates it among the indexed
    // children; the cast requires that child to be an OASortableHeaderBean.
    String id = (String)mapper.getIDFromRefname(pageContext, columnHeaderElement.getLocalRef(ctx));
    int index = pageContext.findChildIndex(columnBean, id);
    OASortableHeaderBean child = (OASortableHeaderBean)columnBean.getIndexedChild(index);
    // Removing the header from the indexed list before storing it as the named child means it is
    // held only in the columnHeader slot, not also as an indexed child.
    columnBean.removeIndexedChild(index);
    columnBean.setNamedChild("columnHeader", child);
    
    // A cellNoWrapFormat set on the header element is wrapped in a one-entry DictionaryData and
    // becomes the column header format; when it is absent, no header format is set.
    Boolean cellNoWrapFormat = (Boolean)columnHeaderElement.getAttributeValue(ctx,AttributeKey.getAttributeKey("cellNoWrapFormat"));
    if(cellNoWrapFormat != null)
    {
       DictionaryData dd = new DictionaryData("cellNoWrapFormat", cellNoWrapFormat);
       ((OAColumnGroupBean)columnBean).setColumnHeaderFormat(dd);
    }
  }
}
