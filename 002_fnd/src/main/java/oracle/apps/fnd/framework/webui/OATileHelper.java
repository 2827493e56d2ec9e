package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileBean;

/**
 * Helper to manipulate / obtain properties of a Tile Bean
 */
public class OATileHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OATileHelper.java 120.0.12020000.4 2015/05/25 08:15:08 jdoe noship $";
  /**
   * Records the header once, at class initialization.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.fnd.framework.webui");

  public OATileHelper()
  {
  }

  // (non-Javadoc)
  // @see 
  // oracle.apps.fnd.framework.webui.OAWebBeanHelper#createWebBean(OAPageContext,OAWebBeanMetaData,String)
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metadata,
                                    String nodeName)
  {
    // Create the WebBean instance
    OAWebBean result = new OATileBean();

    //First: set meta data properties (if the meta data is there)
    if (metadata != null)
      setMetaDataProperties(pageContext,result,metadata,nodeName);
    // Ensure the UI Node Name is set
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext,result,nodeName);

    return result;
  }

  // Reads the tile content id and the title from the meta data
  protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean webBean,
                                       OAWebBeanMetaData metadata, String nodeName)
  {
    // Take care of the basic properties first
    super.setMetaDataProperties(pageContext, webBean, metadata, nodeName);

    // The cast assumes the bean came from createWebBean here; any other type throws
    // ClassCastException.
    OATileBean oaTileBean =
      (OATileBean)webBean;
      
     String tileContentId = 
        (String)metadata.getAttribute(pageContext,TILE_CONTENT_ATTR);
    // A missing or empty content ID fails only in developer mode; otherwise null or "" is stored
    // as is.
    if(pageContext.isDeveloperMode() && (tileContentId == null || tileContentId.equals("")))
    {
      pageContext.raiseDeveloperException(new OAException("FND", "FND_TILE_CONTENT_MISSING"));
    }
    oaTileBean.setTileContentId(tileContentId);
    
    // The title is copied as is and may be null.
    oaTileBean.setTitle((String)metadata.getAttribute(pageContext, TITLE_ATTR));
    
    
  }
  
  public void initialize(OAWebBean bean, String uiXmlDefName)
  {
    // Base initialization runs before SELECTED_ATTR is bound, so the binding is applied last.
    super.initialize(bean, uiXmlDefName);
    OATileBean tileBean = (OATileBean)bean;
    // SELECTED_ATTR gets a bound value tied to this tile instead of a fixed value, so it is
    // resolved from the tile when read.
    OABoundValueSelectedTile boundValue = new OABoundValueSelectedTile(tileBean);
    bean.setAttributeValue(SELECTED_ATTR, boundValue);
  }

 
}
