package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean;

/**
 * Helper to manipulate / obtain properties of a Tile container
 */
public class OATileHeaderHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OATileHeaderHelper.java 120.0.12020000.8 2017/09/14 07:20:18 buildbot noship $";
  /**
   * Records the header once, at class initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Constructor
   */
  public OATileHeaderHelper()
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
    OAWebBean result = new OATileHeaderBean();

    //First: set meta data properties (if the meta data is there)
    if (metadata != null)
      setMetaDataProperties(pageContext,result,metadata,nodeName);
    // Ensure the UI Node Name is set
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, result, nodeName);

    return result;
  }

  // Reads the default tile id and the tile size from the meta data
  protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean webBean,
                                       OAWebBeanMetaData metadata, String nodeName)
  {
    // Take care of the basic properties first
    super.setMetaDataProperties(pageContext, webBean, metadata, nodeName);

    // The cast assumes the bean came from createWebBean here; any other bean type throws
    // ClassCastException.
    OATileHeaderBean tileHeaderBean = (OATileHeaderBean)webBean;
    String defaultTile =
        (String)metadata.getAttribute(pageContext, DEFAULT_TILE_ID);
    
    // A missing or empty default tile fails only in developer mode. Otherwise null or "" is
    // stored, and processRequestAfterController falls back to the first child tile.
    if(pageContext.isDeveloperMode() && (defaultTile == null || defaultTile.equals("")))
    {
      pageContext.raiseDeveloperException(new OAException("FND", "FND_NO_DEFAULT_TILE"));
    }
    tileHeaderBean.setInitialTileId(defaultTile);
   
    // Stored as the raw string from the metadata, possibly null.
    String tileSizeValue  = (String) metadata.getAttribute(pageContext, TILE_SIZE);
    tileHeaderBean.setTileSize(tileSizeValue);
  }

  // (non-Javadoc)
  /**
   * Sets the selected tile of the Tile header bean to its initial tile
   * @see oracle.apps.fnd.framework.webui.OAWebBeanHelper#processRequestAfterController(OAPageContext,
   * OAWebBean)
  */
  protected void processRequestAfterController(OAPageContext pageContext, OAWebBean bean)
  {
    // Base processing runs first, so the children are in place before the selection is picked.
    super.processRequestAfterController(pageContext, bean);

    // Nothing to process if there are no child beans
    if ( bean.getIndexedChildCount() <= 0 )
    {
      // With no indexed children there is no first tile to fall back on, and getIndexedChild(0)
      // would fail.
      return;
    }

    OATileHeaderBean tileHeaderbean = (OATileHeaderBean) bean;

    String initialTileId = tileHeaderbean.getInitialTileId(pageContext.getRenderingContext());
    
    // Null and "" both mean no default. For example, with children "t1" and "t2" and no default,
    // "t1" is selected.
    if(initialTileId == null || initialTileId.equals(""))
    {
        //If default tile not specified look for the first tile
        initialTileId = bean.getIndexedChild(0).getID();

    }
    
     ((OATileHeaderBean)bean).setSelectedTileId(initialTileId);
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    // Both parameters may be null; on tileSelect the source value becomes the selected tile ID as
    // sent.
    String source = pageContext.getParameter("source");
    String event = pageContext.getParameter("event");
    // Calling equals on the literal makes a missing event a plain non-match, with no
    // NullPointerException.
    if("tileSelect".equals(event))
    {
      ((OATileHeaderBean)webBean).setSelectedTileId(source);
    }
  }
}
