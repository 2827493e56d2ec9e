/*
 * Builds card layout beans and places their children into the card's slots. createWebBean creates
 * the card, applies metadata or a generated node name, and sets the ID from that node name.
 * setMetaDataProperties adds a title only when it is not empty. processRequest queues an onLoad
 * call that adjusts the card's height before the inherited processing runs. addAkChildren, after
 * the inherited child handling, creates the page status and return-navigation beans, and nested
 * regions styled as a page button bar or a train.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACardBean;

/**
 *  Strategy to rendering an Card
 */
public class OACardHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = 
    "$Header: OACardHelper.java 120.0.12020000.4 2014/07/30 10:48:55 devuser1 noship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui");

  @Override
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String nameSpace)
  {
    OAWebBean webBean = new OACardBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);
    }
    //set the ID
    webBean.setID(webBean.getUINodeName());

    return webBean;
  }
    
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String uiName = webBean.getUINodeName();    
    // The root bean is cast to OABodyBean, so a root of any other type fails here. When there is
    // no root bean, the onLoad step is skipped and only the inherited processing runs.
    OABodyBean bodyBean = (OABodyBean)pageContext.getRootWebBean();
    String onLoadString = null;
    if(bodyBean != null)
    {
      onLoadString = 
           (String) ((OABodyBean)pageContext.getRootWebBean()).getOnLoad();
      
      // An existing onLoad script is kept and the call appended; for a card named "c1" the added
      // text is "simplifiedUI.adjustHeight('c1');".
      if (onLoadString == null)      
      {
         onLoadString = "simplifiedUI.adjustHeight" + "('" + uiName + "');";            
      }
      else
      {
         onLoadString = onLoadString + "simplifiedUI.adjustHeight" +  
                        "('" + uiName + "');";
      }        
        ((OABodyBean)pageContext.getRootWebBean()).setOnLoad(onLoadString);        
    }    
    super.processRequest(pageContext, webBean);
  }

  @Override
  protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean webBean, OAWebBeanMetaData metaData,
                                       String nameSpace)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData , nameSpace);
    OACardBean cardBean = (OACardBean)webBean;
    String cardTitle = (String) metaData.getAttribute(pageContext, CARDTITLE_ATTR);
    // A missing or empty title leaves the card's title unset.
    if((cardTitle != null) && (cardTitle.length() > 0))
    {
      cardBean.setCardtitle(cardTitle);
    }
  }
  
  @Override
  protected void addAkChildren(OAPageContext pageContext, OAWebBean parentBean, OAWebBeanMetaData parentAttrs)
  {
    super.addAkChildren(pageContext, parentBean, parentAttrs);
    
    OACardBean parentCard = (OACardBean)parentBean;
    
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    
    OAWebBeanMetaData childArray[] = parentAttrs.getWebBeanChildrenMetaData(pageContext);

    // A null child array counts as zero children, so the loop does not run.
    int childCount = ((childArray == null) ? 0 : childArray.length);

    for(int index = 0; index < childCount; index++)
    {              
      String childPropertyKey = childArray[index].getUINodeName(pageContext);
      String childStyle       = childArray[index].getStyle(pageContext);
      
      // Grouping is compared through its toString text, so any grouping object whose text is
      // "pageStatus" is placed in the card's status slot.
      if(childArray[index].getGrouping() != null && childArray[index].getGrouping().toString().equals("pageStatus"))
      {
        OAWebBean pageStatus = factory.createWebBean(pageContext , parentCard, childPropertyKey);
        parentCard.setPageStatus(pageStatus);
      }
      else if(childArray[index].getGrouping() != null && childArray[index].getGrouping().toString().equals("returnNavigation") && childArray[index].isDisplayed(pageContext))
      {
        // A return-navigation child that is not displayed never reaches this branch; it falls
        // through to the nested-region check below.
        OAWebBean returnNavigation = factory.createWebBean(pageContext , parentCard, childPropertyKey);
        parentCard.setReturnNavigation(returnNavigation);
      }
      else
      {
        OAWebBean childWebBean = null;
        // Only NESTED_REGION children are created here. The created bean's own style then decides
        // whether it becomes the card's page buttons or its location; beans of other styles are
        // created but not placed in a card slot.
        if ("NESTED_REGION".equals(childStyle)) {
          childWebBean = factory.createWebBean(pageContext , parentCard, childPropertyKey);
          String style = childWebBean.getStyle();
          if("PAGE_BUTTON_BAR_BEAN".equals(style))
          {
            ((OACardBean)parentBean).setPageButtons(childWebBean);
          }
          if("TRAIN".equals(style))
          {
            ((OACardBean)parentBean).setLocation(childWebBean);
          }
        }       
      }
    }
  }
}
