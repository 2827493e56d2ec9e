/*
 * Creates and prepares LOV text input beans. Metadata gives the bean the LOV_TEXT_INPUT style and
 * its LOV region, and initialize copies a non-empty label into the short description.
 * processRequest reuses LOV relations already stored on the bean, or fetches them from the page's
 * OALovManager and caches them as a transaction transient value. It then hands the relations to
 * the bean and adds a search image whose click runs the LOV script. The image is added before the
 * superclass request processing runs.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OALovTextInputBean;

/**
 * Helper for LovTextInputBean...
 */
public class OALovTextInputHelper extends OAWebBeanTextInputHelper
{

  public static final String RCS_ID =
                "$Header: OALovTextInputHelper.java 120.1 2005/06/03 05:26:47 atgops1 noship $";

  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID,
                                                             "oracle.apps.fnd.framework.webui");

  /**
   *  Overriden to create the OALovTextInputBean
   **/
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    OALovTextInputBean bean = new OALovTextInputBean();
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, bean, uiNodeName);
    }

    // The ID is set after either branch has assigned the node name, so the two always match.
    bean.setID(bean.getUINodeName());

    return bean;
  }

  /**
   *  Overriden to process the OALovTextInputBean attributes
   *  from metadata
   **/
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metaData,
                                       String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    OALovTextInputBean textInputBean = (OALovTextInputBean)webBean;
    textInputBean.setAttributeValue(STYLE, "LOV_TEXT_INPUT");

    // The LOV region code and application id come from the metadata.
    textInputBean.setLovRegion(metaData.getLovRegionCode(pageContext),
                               metaData.getLovRegionApplicationId(pageContext));
  }


  /**
   * Overriden to set the shortDesc of the OALovTextInputBean
   * from its label.
   **/
  public void initialize(OAWebBean webBean,
                         String uiNodeName)
  {
    OALovTextInputBean bean = (OALovTextInputBean)webBean;
    super.initialize(bean, uiNodeName);

    String label = bean.getLabel();

    // A null or empty label leaves the short description unchanged.
    if ((label != null) && (!"".equals(label)))
    {
        bean.setShortDesc(label);
    }
  }

  /**
   * Explicitly sets the lov region of this bean.
   **/
   public void setLovRegion(OAPageContext pageContext, OAWebBean webBean,
                            String lovRegionCode, int lovRegionApplicationId)
   {
     OALovTextInputBean lovInputBean = (OALovTextInputBean)webBean;
     // Passes null for the relations.
     setLovRegionInternal(pageContext,lovInputBean,
                          lovRegionCode,lovRegionApplicationId,null);
   }


  /**
   * Explicitly sets the lov region of this bean just like the method
   * above, but with the addition of the ability to explicitly pass in
   * a set of lovRelations.
   **/
   public void setLovRegion(OAPageContext pageContext, OAWebBean webBean,
                            String lovRegionCode, int lovRegionApplicationId,Dictionary [] lovRelations)
   {
     OALovTextInputBean lovInputBean = (OALovTextInputBean)webBean;
     // Passes the caller's relations through to setLovRegionInternal.
     setLovRegionInternal(pageContext,lovInputBean,
                          lovRegionCode,lovRegionApplicationId,lovRelations);
   }


   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
     OALovTextInputBean lovInputBean = (OALovTextInputBean)webBean;

     String parentRegionCode = (String) lovInputBean.getAttributeValue(REGION_CODE);
     // REGION_APPLICATION_ID must be set: unboxing a null Integer throws NullPointerException.
     int parentRegionApplicationId = ((Integer) lovInputBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
     String parentItemName = lovInputBean.getUINodeName();

     String lovRegionCode = lovInputBean.getLovRegionCode();

     int lovRegionApplicationId = lovInputBean.getLovRegionApplicationId();

     OALovManager lovManager = ((OAPageContextImpl)pageContext).getLovManager();
     OAApplicationModule rootAM = pageContext.getRootApplicationModule();

     //Support reusing the lovRelation information if it's already been set programmatically.
     Dictionary [] lovRelations = (Dictionary [])webBean.getAttributeValue("lovRelations");
     // A non-null attribute means the relations were already set on the bean, so the manager
     // lookup and the caching are skipped. Example cache key: "lovRelations" + "R1" + "0" +
     // "Item1" + "L1" + "0" gives "lovRelationsR10Item1L10".
     if (lovRelations == null)
     {
       lovRelations = lovManager.getLovRelations(pageContext,
                                                 webBean,
                                                 parentRegionCode,
                                                 parentRegionApplicationId,
                                                 parentItemName,
                                                 lovRegionCode,
                                                 lovRegionApplicationId,
                                                 rootAM);

      // Store the lovRelations as a transaction transient value.
      String lovRelationsAttributeName =
        "lovRelations"+
        parentRegionCode+
        String.valueOf(parentRegionApplicationId)+
        parentItemName+
        lovRegionCode+
        String.valueOf(lovRegionApplicationId);

      ((OAPageContextImpl)pageContext).putTransactionTransientValue(lovRelationsAttributeName, lovRelations);
     }

     //Store the retrieved relations on the webBean state.
     lovInputBean.setAttributeValue("lovRelations", lovRelations);

     // now call the set region method with the relations
     lovInputBean.setLovRegion(pageContext, lovRegionCode, lovRegionApplicationId, lovRelations);

     //Create the lov Image bean.
     String onClickURL = getLovURL(pageContext, lovInputBean);
     // Optional script placed ahead of the LOV URL script, so it runs first on click.
     String customScript = lovInputBean.getLovOnClickJavascript();

     if (customScript != null)
     {
       onClickURL = customScript + onClickURL;
     }

     // The factory builds the image from the IMAGE style.
     OAImageBean lovImage = (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "IMAGE");
     lovImage.setOnClick(onClickURL);
     lovImage.setSource("/OA_MEDIA/searchicon_enabled.gif");

     // The tooltip is the FND_SEARCH_FOR message, a space, then the input's label.
     lovImage.setShortDesc(pageContext.getMessage("FND","FND_SEARCH_FOR",null)+" "+lovInputBean.getLabel());
     lovImage.setHAlign("absmiddle");
     // The image must be a child before the superclass request processing below.
     lovInputBean.addIndexedChild(lovImage);

     //Now that the lovImage is all set, let's call our super
     super.processRequest(pageContext, webBean);
   }


}
