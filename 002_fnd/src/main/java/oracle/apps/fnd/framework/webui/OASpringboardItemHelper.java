package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpringboardItemBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRatingBarBean;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 *  Basic helper for the springboard item component.
 *  This component does not provide persistence of any changes.
 *  In other words, any changes done to the personalized view of the springboard by the user
 *  will *not* show up for any other user.  The owner of the component must listen to events
 *  comming from the component and persist those changes as appropriate.
 *
 */
public class OASpringboardItemHelper extends OAWebBeanContainerHelper
{
  /**
   * Unlike the springboard container, both homepage flags are set here before the metadata
   * properties are applied.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {
    OAWebBean bean = new OASpringboardItemBean();
    // "YES" in any case gives true. An absent or different value gives false, so the attribute is
    // always a Boolean.
    if("YES".equalsIgnoreCase(pageContext.getParameter("IS_SIMPLE_HOMEPAGE")))
    {
   	bean.setAttributeValue("IS_SIMPLE_HOMEPAGE",Boolean.valueOf(true));
	}
	 else
    {
   	bean.setAttributeValue("IS_SIMPLE_HOMEPAGE",Boolean.valueOf(false));
	}

	// Same rule for IS_MASONRY_HOMEPAGE, decided independently of the simple-homepage flag.
	if("YES".equalsIgnoreCase(pageContext.getParameter("IS_MASONRY_HOMEPAGE")))
    {
   	bean.setAttributeValue("IS_MASONRY_HOMEPAGE",Boolean.valueOf(true));
	}
	else
    {
   	bean.setAttributeValue("IS_MASONRY_HOMEPAGE",Boolean.valueOf(false));
	}

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData,name);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }


    return bean;
  }

  /**
   * Set any meta data properties that were contained in the MDS metadata into the webbean.
   **/
  protected void setMetaDataProperties(OAPageContext  pageContext,
                                       OAWebBean      bean,
                                       OAWebBeanMetaData  metaData,
                                       String         name)
  {
    // The superclass properties go first, then icon and text from metadata. This needs non-null
    // metadata, which createWebBean only passes in that case.
    super.setMetaDataProperties(pageContext, bean, metaData,name);

    OASpringboardItemBean bean1 = (OASpringboardItemBean)bean;
    bean1.setIcon((String)metaData.getAttribute(pageContext, ICON_ATTR));
    bean1.setText((String)metaData.getAttribute(pageContext, TEXT_ATTR));
  }

  public void initialize(OAWebBean bean, String name)
  {
    super.initialize(bean, name);
    
    OASpringboardItemBean sitem = (OASpringboardItemBean)bean;

    // The destination is a data-bound URL value resolved against this item rather than a fixed
    // string.
    OADataBoundValueURL ref = new OADataBoundValueURL(sitem);
    sitem.setAttributeValue(OAWebBeanConstants.DESTINATION_ATTR, ref);
  }

  public Renderer getRenderer(RenderingContext context, UINode node)
  {
    return context.getRendererManager().getRenderer(node.getNamespaceURI(),
                                                    "springboardItem");
  
  }  

   /**
     * Support for Rating Bar in Springboards - adds a rating bar as the "starIcon" named child
     * @see oracle.apps.fnd.framework.webui.OAWebBeanHelper#processRequestAfterController(oracle.apps.fnd.framework.webui.OAPageContext, oracle.apps.fnd.framework.webui.beans.OAWebBean)
     */
    @Override
    protected void processRequestAfterController(OAPageContext pageContext, OAWebBean bean)
    {
      super.processRequestAfterController(pageContext, bean);
      OASpringboardItemBean springboardItemBean = (OASpringboardItemBean)bean;
           
      
      // The rating bar is only built when show selection is enabled. Otherwise no "starIcon" child
      // is set on this request.
      if(springboardItemBean.isShowSelectionEnabled())
      {
      OAMessageRatingBarBean messageRatingBarBean =
      (OAMessageRatingBarBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                            "MESSAGE_RATING_BAR_BEAN",
                                                                            null,
                                                                            springboardItemBean.getID() + "RatingBar");
      // The ID is the item ID plus "RatingBar", so item "fav1" gets "fav1RatingBar", matching the
      // name passed to the factory.
      messageRatingBarBean.setID(bean.getID()+"RatingBar");
          
      RenderingContext arc = pageContext.getRenderingContext();
      // Reading direction 2 is right-to-left
      boolean isRTL = (arc.getLocaleContext().getReadingDirection() == 2);
      // Right-to-left pages get the RTL style class so the stars sit on the mirrored side.
      if(isRTL)
          messageRatingBarBean.setStyleClass("OraDefFavRatingBarRTL");
      else 
        messageRatingBarBean.setStyleClass("OraDefFavRatingBar");
      
      //Use static vo to get values for 1,0 in pick list
      messageRatingBarBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.favorites.server.StaticVO");
      messageRatingBarBean.setListDisplayAttribute("Selectvalue"); 
      messageRatingBarBean.setListValueAttribute("Selectid"); 
      // A blank value is allowed so an unselected item shows no rating. Only a selected item
      // defaults to "1".
      messageRatingBarBean.setAllowBlankValue(true);
      if(springboardItemBean.isSelected())
        messageRatingBarBean.setDefaultValue("1");
      
      
      
      // Attached under the name "starIcon". Anything reading the rating bar from the item must use
      // this name.
      bean.setNamedChild("starIcon",messageRatingBarBean);
      

    }
    }
    
    public static final String RCS_ID =
      "$Header: OASpringboardItemHelper.java 120.0.12020000.14 2018/10/17 06:22:59 devtwo noship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
