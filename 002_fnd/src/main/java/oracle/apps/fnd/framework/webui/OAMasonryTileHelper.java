/*
 * Builds a masonry tile web bean and copies its layout settings from page metadata. createWebBean
 * makes a new OAMasonryTileBean. If metadata is given, it fills the bean through
 * setMetaDataProperties; otherwise it only gives the bean an ID from uiNodeName.
 * setMetaDataProperties first runs the container helper's version. Then, for JRAD metadata only,
 * it copies the row and column tile spans for the default desktop size and for each other device
 * and orientation, plus the overall column and row spans and the fixed flag.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMasonryTileBean;

public class OAMasonryTileHelper  extends OAWebBeanContainerHelper
{
    public OAMasonryTileHelper()
    {
        super();
    }
    /**
     * @param pageContext
     * @param metaData
     * @param uiNodeName
     * @return  OAWebBean
     */
    @Override
    protected OAWebBean createWebBean(OAPageContext pageContext,
                                      OAWebBeanMetaData metaData,
                                      final String uiNodeName) {
        // A new bean is made on every call; nothing is kept between calls.
        OAMasonryTileBean bean = new OAMasonryTileBean();
        // Only one branch runs: with metadata, every property comes from it, while the null case
        // sets nothing but the ID from uiNodeName.
        if (metaData != null) {
            setMetaDataProperties(pageContext,bean,metaData,uiNodeName);
        } else {
            // Create and set the ID for the object. Use the identifier
            // specified by the uiNodeName.
            OAWebBeanHelper.createAndSetUINodeName(pageContext,bean,uiNodeName);
        }
        return bean;
    }

    /**
    * Initalizes all of the attributes of the OAWebBean given it's metadata and its
    * uinodename
    */
   @Override
    protected void setMetaDataProperties(OAPageContext pageContext,
                                         OAWebBean bean,
                                         OAWebBeanMetaData metaData,
                                         String uiNodeName) {

     // Runs first so the common container properties are in place before the tile-specific ones
     // set below.
     super.setMetaDataProperties(pageContext,bean,metaData,uiNodeName);
    
    // Get the Masonry Tile Bean
    OAMasonryTileBean masonryTileBean = (OAMasonryTileBean)bean;
    
    // Other metadata kinds leave every tile span and the fixed flag unset on the bean, and the
    // cast to JRADWebBeanMetaData depends on this check.
    if (metaData.isJRADMetaData(pageContext))
    {
      JRADWebBeanMetaData jrMetaData = (JRADWebBeanMetaData)metaData;

      // Use the JRAD properties defined in the metadata; tileFixed defaults to false
      Boolean tileFixed = false; 
      
      // Set the tile size for defaults and all resolutions
      String desktopRowTileSpan = (String)(jrMetaData.getAttribute(pageContext, DESKTOP_ROW_TILE_SPAN_ATTR));
      // Spans are read with String casts, so an absent attribute passes null straight to its
      // setter, and a non-String value throws ClassCastException.
      String desktopColTileSpan = (String)(jrMetaData.getAttribute(pageContext, DESKTOP_COL_TILE_SPAN_ATTR));
      //Assign default vlaues
      masonryTileBean.setDesktopRowTileSpan(desktopRowTileSpan);
      masonryTileBean.setDesktopColTileSpan(desktopColTileSpan);
      
      // The other five size classes (big desktop, plus tablet and phone in portrait and in
      // landscape) are read as row and column pairs and behave the same way on null.
      String bigDesktopRowTileSpan = (String)(jrMetaData.getAttribute(pageContext, BIG_DESKTOP_ROW_TILE_SPAN_ATTR));
      String bigDesktopColTileSpan = (String)(jrMetaData.getAttribute(pageContext, BIG_DESKTOP_COL_TILE_SPAN_ATTR));
      String tabletPortraitRowTileSpan = (String)(jrMetaData.getAttribute(pageContext, TABLET_PORTRAIT_ROW_TILE_SPAN_ATTR));
      String tabletPortraitColTileSpan = (String)(jrMetaData.getAttribute(pageContext, TABLET_PORTRAIT_COL_TILE_SPAN_ATTR));
      String tabletLandscapeRowTileSpan = (String)(jrMetaData.getAttribute(pageContext, TABLET_LANDSCAPE_ROW_TILE_SPAN_ATTR));
      String tabletLandscapeColTileSpan = (String)(jrMetaData.getAttribute(pageContext, TABLET_LANDSCAPE_COL_TILE_SPAN_ATTR));
      String phonePortraitRowTileSpan = (String)(jrMetaData.getAttribute(pageContext, PHONE_PORTRAIT_ROW_TILE_SPAN_ATTR));
      String phonePortraitColTileSpan = (String)(jrMetaData.getAttribute(pageContext, PHONE_PORTRAIT_COL_TILE_SPAN_ATTR));
      String phoneLandscapeRowTileSpan = (String)(jrMetaData.getAttribute(pageContext, PHONE_LANDSCAPE_ROW_TILE_SPAN_ATTR));
      String phoneLandscapeColTileSpan = (String)(jrMetaData.getAttribute(pageContext, PHONE_LANDSCAPE_COL_TILE_SPAN_ATTR));      
      
      //Assign all other vlaues
      masonryTileBean.setBigDesktopRowTileSpan(bigDesktopRowTileSpan);
      masonryTileBean.setBigDesktopColTileSpan(bigDesktopColTileSpan);
      masonryTileBean.setTabletPortraitRowTileSpan(tabletPortraitRowTileSpan);
      masonryTileBean.setTabletPortraitColTileSpan(tabletPortraitColTileSpan);
      masonryTileBean.setTabletLandscapeRowTileSpan(tabletLandscapeRowTileSpan);
      masonryTileBean.setTabletLandscapeColTileSpan(tabletLandscapeColTileSpan);
      masonryTileBean.setPhonePortraitRowTileSpan(phonePortraitRowTileSpan);
      masonryTileBean.setPhonePortraitColTileSpan(phonePortraitColTileSpan);
      masonryTileBean.setPhoneLandscapeRowTileSpan(phoneLandscapeRowTileSpan);
      masonryTileBean.setPhoneLandscapeColTileSpan(phoneLandscapeColTileSpan);
      
      // Set the number of cols and rows this tile spans
      String tileColSpan = String.valueOf(jrMetaData.getAttribute(pageContext, TILE_COL_SPAN_ATTR));
      // String.valueOf turns any value into text, so unlike the spans above, a missing attribute
      // arrives as the four-character string "null", and an Integer 2 arrives as "2".
      masonryTileBean.setTileColSpan(tileColSpan);
      String tileRowSpan = String.valueOf(jrMetaData.getAttribute(pageContext, TILE_ROW_SPAN_ATTR));
      masonryTileBean.setTileRowSpan(tileRowSpan);
      
      // Only a present attribute replaces the false default, so setTileFixed always receives a
      // non-null Boolean; a stored value that is not a Boolean throws ClassCastException.
      if (jrMetaData.getAttribute(pageContext, TILE_FIXED_ATTR) != null) {
        tileFixed = (Boolean)((Boolean)jrMetaData.getAttribute(pageContext, TILE_FIXED_ATTR));
      }                    
      masonryTileBean.setTileFixed(tileFixed);
    }
    
  } // END setMetaDataProperties()
  
  public static final String RCS_ID =
             "$Header: OAMasonryTileHelper.java 120.0.12020000.2 2018/01/22 06:37:58 buildusr noship $";
   /**
    * Evaluated at class initialization, so the recordClassVersion call runs as a side effect of
    * loading this class.
    */
   public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID,
                                                       "oracle.apps.fnd.framework.webui");
}
