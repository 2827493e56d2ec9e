/*
 * Builds and configures tree definition beans. createWebBean makes a new OATreeDefinitionBean and
 * either copies metadata onto it through setMetaDataProperties or only assigns a UI node name when
 * there is no metadata. setMetaDataProperties copies the view usage, view attribute, destination
 * URL, image, child type text, block size, target frame and change-warning settings. When the
 * description is blank it substitutes a message-catalog rollover text. initialize stores a
 * data-bound URL as the destination, and NodeDescBV applies the same blank-description fallback to
 * the raw short description at render time.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.cabo.ui.RenderingContext;

/**
 * This is the webbean helper class for the OATreeDefinitionBean
 *
 */
public class OATreeDefinitionHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OATreeDefinitionHelper.java 120.1 2005/06/03 08:59:53 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String viewDefId)
  {

    OAWebBean bean    = null;

    bean  = new OATreeDefinitionBean();

    // Without metadata, only a UI node name is created and none of the tree-specific properties
    // below are set.
    if (metaData != null)
    {
      this.setMetaDataProperties(pageContext, bean, metaData, viewDefId);
    }
    else
      createAndSetUINodeName(pageContext, bean, viewDefId);

    return bean;
  }

  /**
   * Sets the bean properties from the metadata.
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean bean,
                                       OAWebBeanMetaData metaData,
                                       String viewDefId)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, viewDefId);
    // The cast relies on the bean being the OATreeDefinitionBean built by createWebBean; any other
    // bean type would throw a ClassCastException here.
    OATreeDefinitionBean treeDef=(OATreeDefinitionBean) bean;
    // set the view usage and view attribute based on the metadata.
    bean.setAttributeValue(VIEW_USAGE_NAME,
                           metaData.getViewUsageName(pageContext));
    bean.setAttributeValue(VIEW_ATTRIBUTE_NAME,
                           metaData.getViewAttributeName(pageContext));
    treeDef.setDestination(metaData.getUrl(pageContext));
    bean.setAttributeValue(IMAGE_SOURCE,
                           metaData.getImageFileName(pageContext));
    String desc = metaData.getDescription(pageContext);

    // if desc is null or empty string, use the default.
    if(desc == null || "".equals(desc.trim()))
    {
      // A description that is only whitespace, such as "  ", counts as blank and is replaced by
      // the FND_HGRID_ROLLOVER message.
      desc = pageContext.getMessage("FND", "FND_HGRID_ROLLOVER", null);
    }

    bean.setAttributeValue(SHORT_DESC_ATTR, desc);

    // These four values are copied from metadata without any fallback, unlike the description
    // above.
    bean.setAttributeValue(CHILD_TYPE_TEXT_ATTR, metaData.getAttribute(pageContext,CHILD_TYPE_TEXT_ATTR));
    bean.setAttributeValue(CHILD_BLOCK_SIZE_ATTR, metaData.getAttribute(pageContext,CHILD_BLOCK_SIZE_ATTR));
    bean.setAttributeValue(TARGET_FRAME_ATTR, metaData.getAttribute(pageContext,TARGET_FRAME_ATTR));
    bean.setAttributeValue(WARN_ABOUT_CHANGES, metaData.getAttribute(pageContext,WARN_ABOUT_CHANGES));
  }

  public void initialize(OAWebBean bean,
                         String viewDefId)
  {
    super.initialize(bean, viewDefId);
    OATreeDefinitionBean treeDef=(OATreeDefinitionBean) bean;
    OADataBoundValueURL distNodeURL=new OADataBoundValueURL(treeDef);
    // The destination attribute holds a URL value bound to this tree definition bean rather than a
    // fixed string.
    treeDef.setAttributeValue(DESTINATION_ATTR,distNodeURL);
  }

  public class NodeDescBV extends OAAbstractBoundValue implements OAMutableBoundValue
  {
      public NodeDescBV(OATreeDefinitionBean bean)
      {
        super(bean);
      }

      public Object getValue(RenderingContext context)
      {
        String desc  = (String) mOAWebBean.getAttributeValue(context,
                                                         SHORT_DESC_RAW_ATTR);
        // The fallback needs the page context, so when the context is null a null or blank raw
        // description is returned unchanged.
        if((context != null) && (desc == null || "".equals(desc.trim())))
        {
          desc = OARenderingContext.getOAPageContext(context).getMessage("FND", "FND_HGRID_ROLLOVER", null);
        }

        return desc;

      }

      public void setValue(RenderingContext context, Object value)
      {
        // Writes to the raw attribute rather than the displayed one, so getValue's fallback still
        // applies if a blank value is set.
        mOAWebBean.setAttributeValue(SHORT_DESC_RAW_ATTR, value);
      }

  }


}
