package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;

/**
 * Helper for message LOV text input beans. Before rendering it attaches
 * a search image to the text input whose onClick opens the LOV.
 */
public  class OAMessageLovTextInputHelper extends OAWebBeanTextInputHelper
{
  /**
   * Creates a webBean
   *
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param desc MetaData for this bean from the XML file
   * @param nodeName name of XML node
   * @return OAWebBean that gets created
   */
  public OAWebBean createWebBean(
    OAPageContext  pageContext,
    OAWebBeanMetaData   desc,
    String nodeName
    )
  {
    // A new bean is built on every call; metadata, when present, fills in its properties before
    // the ID is set.
    OAMessageLovTextInputBean bean  = new OAMessageLovTextInputBean();
    if (desc != null)
      setMetaDataProperties(pageContext, bean, desc, nodeName);
    // Without metadata the bean only gets a name
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean,
                                             nodeName);
    }
    // The ID is the UI node name in both branches, so it is also set when there is no metadata.
    bean.setID(bean.getUINodeName());

    return bean;
  }

  /**
   * Sets the Attributes from the XML to the bean
   *
   * @param desc MetaData from the XML file
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param nodeName name of XML node
   * @param bean OAWebBean for which to set attribytes
   */
  protected void setMetaDataProperties(
    OAPageContext  pageContext,
    OAWebBean bean,
    OAWebBeanMetaData   desc,
    String nodeName
    )
  {
    // The superclass and the message helper set the shared text input and message properties
    // first. The LOV region is set last, from the same metadata.
    super.setMetaDataProperties(pageContext, bean, desc, nodeName);

    OAMessageLovTextInputBean lovBean = (OAMessageLovTextInputBean) bean;
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, lovBean, desc);

    // Read properties from metadata
    String lovRegionCode
      = desc.getLovRegionCode(pageContext);
    int lovRegionAppId
      = desc.getLovRegionApplicationId(pageContext);

    lovBean.setLovRegion(lovRegionCode, lovRegionAppId);
  }

  /**
   * Initializes the bean.
   *
   * @param bean OAWebBean to be initialized
   * @param nodeName UINode Name of this bean
   */
  public void initialize(OAWebBean bean, String nodeName)
  {
    super.initialize(bean, nodeName);

    OAMessageLovTextInputBean lovBean = (OAMessageLovTextInputBean) bean;

    // Use a non-empty label as the short description
    String labelTmp = lovBean.getLabel();
    // A null or empty label leaves the short description as the superclass initialize left it.
    if (labelTmp != null && !("".equals(labelTmp)))
    {
      lovBean.setShortDesc(labelTmp);
    }
  }

  /**
   * Sets the LOV region of the bean.
   *
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param lovBean Bean for which this has to be set
   * @param lovRegionCode Region code of the LOV
   * @param lovRegionAppId Region Application ID
   */
  public void setLovRegion(
    OAPageContext pageContext,
    OAWebBean lovBean,
    String lovRegionCode,
    int lovRegionAppId)
  {
    // lovBean must be an OAMessageLovTextInputBean; the cast throws ClassCastException before
    // anything is set.
    OAMessageLovTextInputBean tmpBean =
      (OAMessageLovTextInputBean) lovBean;

    // No LOV relations are passed from this overload.
    setLovRegionInternal(pageContext, lovBean,
                         lovRegionCode, lovRegionAppId, null);
  }

  /**
   * Sets the LOV region of the bean together with the given LOV relations.
   *
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param lovBean Bean for which this has to be set
   * @param lovRegionCode Region code of the LOV
   * @param lovRegionAppId Region Application ID
   * @param lovResult Dictionary Array that stores all LOV relations to be used
   *                  in populating this LOV.
   */
  public void setLovRegion(
    OAPageContext pageContext,
    OAWebBean lovBean,
    String lovRegionCode,
    int lovRegionAppId,
    Dictionary [] lovResult)
  {
    OAMessageLovTextInputBean tmpBean =
      (OAMessageLovTextInputBean) lovBean;

    // The relations array is passed on as given.
    setLovRegionInternal(pageContext, lovBean,
                         lovRegionCode, lovRegionAppId,
                         lovResult);
  }

  /**
   * Processes the request for this bean.
   *
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param bean The OAWebBean being operated on
   */
  public void processRequest(OAPageContext  pageContext, OAWebBean bean)
  {
    super.processRequest(pageContext, bean);
  }

  /**
   * Invoked after the controller has processed the request.
   *
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param bean OAWebBean being operated on
   */
  protected void processRequestAfterController(OAPageContext  pageContext,
                                               OAWebBean bean)
  {
    super.processRequestAfterController(pageContext, bean);

    // If we haven't prepared the bean for rendering (ie building LOV
    // relations and attaching the LOV image) then do it now
    Boolean preparedForRendering =
      (Boolean) bean.getAttributeValue(PREPARED_FOR_RENDERING);

    // A missing flag counts as not prepared. prepareForRendering sets it to TRUE at its end, so a
    // later call here skips the work.
    if ((preparedForRendering == null) ||
        (preparedForRendering.booleanValue() == false))
    {
      OAMessageLovTextInputBean tmpBean =
        (OAMessageLovTextInputBean) bean;

      tmpBean.prepareForRendering(pageContext);
    }
  }

  /**
   * Builds and filters the LOV relations of the bean and attaches the
   * search image that opens the LOV.
   *
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param bean OAWebBean being operated on
   */
  public void prepareForRendering(OAPageContext pageContext,
                                  OAWebBean bean)
  {
    OAMessageLovTextInputBean tmpBean =
      (OAMessageLovTextInputBean) bean;

    // Obtain LOV region information from bean
    String nValue = (String) tmpBean.getAttributeValue(REGION_CODE);
    // REGION_APPLICATION_ID must hold an Integer; a null value throws NullPointerException on
    // unboxing.
    int nApp = ((Integer) tmpBean.getAttributeValue(
                 REGION_APPLICATION_ID)).intValue();

    String baseItem = tmpBean.getUINodeName();
    String lovRegionCode = tmpBean.getLovRegionCode();
    int lovRegionApp =  tmpBean.getLovRegionApplicationId();

    OALovManager lovManager
      = ((OAPageContextImpl)pageContext).getLovManager();

    OAApplicationModule AM
      = pageContext.getRootApplicationModule();

    // Check if LOV relations have already been set as attribute
    // If they are set then we dont need to build them again
    Dictionary[] lovRelations
      = (Dictionary[]) bean.getAttributeValue("lovRelations");

    // Relations already on the bean are reused as they are. Only newly built relations are
    // filtered and stored as a transaction transient value.
    if (lovRelations == null)
    {
      // LOV relations allocated here is the one before filtering
      lovRelations = lovManager.getLovRelations(
                       pageContext,
                       bean,
                       nValue, nApp, baseItem,
                       lovRegionCode, lovRegionApp,
                       AM);

      // Filter against the parent of this bean
      lovRelations
        = filterLovRelations(lovRelations, pageContext,
                             (OAWebBean) bean.getAttributeValue(null, PARENT));

      // The key joins the parts without separators, e.g. nValue "R", nApp 0, baseItem "X",
      // lovRegionCode "L" and lovRegionApp 1 give "lovRelationsR0XL1".
      String lovRelationsTransientKey
        = "lovRelations"+nValue + nApp + baseItem + lovRegionCode + lovRegionApp;

      ((OAPageContextImpl)pageContext).
        putTransactionTransientValue(lovRelationsTransientKey, lovRelations);
    }

    // Keep the LOV relations on the bean
    bean.setAttributeValue("lovRelations", lovRelations);

    // The bean receives the relations that were reused or filtered above.
    tmpBean.setLovRegion(pageContext,
                         lovRegionCode, lovRegionApp,
                         lovRelations);

    // Create decorative image
    OAImageBean lovImageBean = (OAImageBean)
       pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                     "IMAGE");

    // The LOV URL is built against the image bean, so the image has to be created first.
    BoundValue lovURLBV
      = getLovURLBV(pageContext, tmpBean, lovImageBean);

    // Construct onClick
    String appendedOnClick = tmpBean.getLovOnClickJavascript();
    // A null custom script becomes empty, so the onClick holds only the LOV URL script.
    if (appendedOnClick == null)
      appendedOnClick = "";
    FixedBoundValue appendedOnClickJSBoundVal
      = new FixedBoundValue(appendedOnClick);

    // The bean's own onClick script runs first, then the script that opens the LOV.
    ConcatBoundValue completeOnClickScript
      = new ConcatBoundValue(new BoundValue[] {appendedOnClickJSBoundVal,
                                               lovURLBV});

    // The image triggers the LOV
    lovImageBean.setAttributeValue(ON_CLICK_ATTR, completeOnClickScript);

    lovImageBean.setSource("/OA_MEDIA/searchicon_enabled.gif");

    // The tooltip is the search message, a space and the label. A null label is appended as the
    // text "null".
    String searchfor = pageContext.getMessage("FND", "FND_SEARCH_FOR_57", null)
                       + " "+tmpBean.getLabel();
    lovImageBean.setShortDesc(searchfor);
    lovImageBean.setHAlign("absmiddle");

    // The image follows the read only state of the text input
    lovImageBean.setAttributeValue( READ_ONLY_ATTR,
           new NodeAttributeBoundValue(tmpBean, READ_ONLY_ATTR));

    // Keep an existing end facet next to the LOV image
    OAWebBean currentEnd =
              (OAWebBean)tmpBean.getNamedChild("end");
    // The image is placed before the existing end content in a new flow layout; otherwise the
    // image alone becomes the end child.
    if (currentEnd != null)
    {
      // Append lov image to end facet in LOV
      OAFlowLayoutBean flowBean = new OAFlowLayoutBean();
      flowBean.addIndexedChild(lovImageBean);
      flowBean.addIndexedChild(currentEnd);
      tmpBean.setEnd(flowBean);
    }
    else
    {
      //Add the Search button
      tmpBean.setEnd(lovImageBean);
    }

    // The flag is set last, so if a step above throws, the bean stays unprepared and is prepared
    // again on the next call.
    tmpBean.setAttributeValue(PREPARED_FOR_RENDERING,
                              Boolean.TRUE);
  }

  /**
   * Filter LOV Relations based on the current rendering state of the
   * page.
   *
   * A given LOV relation is omitted if items of that name exist in the
   * page but none of them is rendered or a form value.
   *
   * Otherwise, that relation is included.
   */
  private Dictionary[] filterLovRelations(Dictionary[] lovResult,
                                          OAPageContext pageContext,
                                          OAWebBean lovBean)
  {
    // Indexes of the kept relations are collected, so the result keeps the input order.
    Vector v = new Vector();
    // lovResult must not be null. An empty array gives an empty result.
    for (int i=0; i<lovResult.length; i++)
    {
      Dictionary lovRelation = lovResult[i];
      String sBaseItem
        = (String) lovRelation.get("lovBaseItemName");
      // A relation is kept only when a matching item is rendered or is a form value bean; a null
      // RENDERED value counts as rendered. If no items match the name, the relation is dropped.
      boolean noneRendered = true;

      OAWebBean[] items
        = OAWebBeanHelper.findAllChildRecursive(pageContext.getRootWebBean(),
                                                sBaseItem);

      if (items != null)
      {
        for (int j=0; j<items.length; j++)
        {
          OAWebBean item = items[j];

          // Only include a relation if that item _IS_RENDERED
          Boolean renderVal
            = (Boolean)item.getAttributeValue(pageContext.getRenderingContext(),
                                              RENDERED_ATTR);

          if ((renderVal == null) || (renderVal.booleanValue()) ||
              item instanceof OAFormValueBean)
          {
            noneRendered = false;
          }

          // Every matching form value bean allows script clearing, including beans found after a
          // rendered item.
          if(item != null && (item instanceof OAFormValueBean))
          {
              OAFormValueBean formValueBean = (OAFormValueBean) item;
              // Allow script to clear the form value
              formValueBean.setScriptClearAllowed(true);
          }
        }
      }

      if (noneRendered == false)
        v.addElement(IntegerUtils.getInteger(i));
      else
      {
        // A required criteria item that is absent is an error
        String required = (String) lovRelation.get("lovRequiredFlag");
        String lovDirection
          = (String) lovRelation.get("lovDirection");
        boolean criteria
          = "CRITERIA".equals(lovDirection);
        boolean passiveCriteria
          = "PASSIVE_CRITERIA".equals(lovDirection);

        // A dropped relation throws only when its required flag is "Y" and its direction is
        // CRITERIA or PASSIVE_CRITERIA. Other dropped relations are skipped. The exception stops
        // the loop, so form value beans of later relations are left unchanged.
        if ("Y".equals(required) && (criteria || passiveCriteria))
        {
          throw new OAException("FND", "FND_LOV_REQUIRED_ITEM_ABSENT",
                                new MessageToken[] {
                                  new MessageToken("ITEMNAME", sBaseItem)});
        }
      }
    }

    // Package up LOV relations
    Dictionary[] result = new Dictionary[v.size()];
    for (int i=0; i<v.size(); i++)
    {
      // For example, with four relations where indexes 0 and 2 are kept, the result is
      // {lovResult[0], lovResult[2]}.
      int index = ((Integer)v.elementAt(i)).intValue();
      result[i] = lovResult[index];
    }

    return result;
  }

  /**
   * Sets LongTip to the Message Helper if the Bean is an instance of OAMessageBean
   *
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param bean OAWebBean being operated on
   * @param longTip The LongTip value
   * @param messageType Warning, Information, Error
   */
  public void setLongTip(OAPageContext pageContext,
                         OAWebBean bean,
                         String longTip, int messageType)
  {
    // bean must be an OAMessageLovTextInputBean; the cast throws otherwise.
    OAWebBeanMessageHelper.setLongTip(pageContext, (OAMessageLovTextInputBean) bean,
                                      longTip, messageType);
  }

  /**
   * RCS ID String for the class
   */
  public static final String RCS_ID = "$Header: OAMessageLovTextInputHelper.java 120.1 2005/06/03 06:02:02 builduser noship $";
  /**
   * Registers the header string with VersionInfo when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
