/*
 * Copies metadata settings onto message beans: the required flag, one of four tip styles, an end
 * child and vertical alignment. setMetaDataProperties picks a tip style and hands off to
 * setDateTip or one of the setLongTip overloads. Every long-tip path ends in createLongTipLink,
 * which puts the link in the bean's "end" named child and replaces whatever was there. The link
 * holds an info icon wired by ID to a read-only parameterized popup that loads the tip region.
 * removeLongTip clears that child, and setDateTip binds a date-format example that shows only
 * while the bean is editable.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.bind.CompareAttrBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.cabo.ui.data.bind.IfBoundValue;

/**
 * Helper that encapsulates shared message logic (required flag, tips,
 * long tips, end child) for OAWebBeanMessage beans.
 */

public class OAWebBeanMessageHelper implements OAWebBeanConstants
{
    public static final String RCS_ID = "$Header: OAWebBeanMessageHelper.java 120.1.12020000.8 2018/10/16 11:10:10 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: OAWebBeanMessageHelper.java 120.1.12020000.8 2018/10/16 11:10:10 devuser ship $",
            "oracle.apps.fnd.framework.webui");

    /**
     * Applies the metadata properties (required flag, tip, end child and
     * vertical alignment) to a message bean.
     * @param pageContext - pageContext corresponding to the message.
     * @param webBean - message bean instance to configure.
     * @param mdata - corresponding message metadata.
     */
    protected static void setMetaDataProperties(
      OAPageContext pageContext,
      OAWebBeanMessage webBean,
      OAWebBeanMetaData mdata)
  {
    // JRAD instances may hold the required value as an expression, so it is resolved to a String
    // through handleExpression and stored as a raw attribute; other metadata gives a value passed
    // straight to setRequired.
    if (mdata.isJRADInstance())
    {
      Object requiredExp = mdata.getAttribute(pageContext,
                                              REQUIRED_ATTR);

      webBean.setAttributeValue(REQUIRED_ATTR,
                                 OAExpressionUtils.handleExpression(
                                   pageContext, (OAWebBean)webBean, requiredExp,
                                   REQUIRED_ATTR,
                                   String.class));
    }
    else
      webBean.setRequired(mdata.getRequired(pageContext));

    // The branches are tried in order and only the first match applies, so a MESSAGE tip with a
    // message name wins over one with a nested region.
    if ("SHORT".equals(mdata.getTipType(pageContext)))
    {
    
      webBean.setTip(mdata.getTipMessageText(pageContext)); 
    }
    else if ("DATE_FORMAT".equals(mdata.getTipType(pageContext)) && 
            !(webBean instanceof OAMessageStyledTextBean))
    {
      // Styled text beans are not editable input, so they skip the date-format example and get no
      // tip from this chain.
      setDateTip(pageContext, webBean);
    }
    else if ((mdata.getTipMessageName(pageContext) != null)  && 
      "MESSAGE".equals(mdata.getTipType(pageContext)))
    {
      setLongTip(pageContext, webBean, 
         mdata.getTipMessageApplShortName(pageContext),
         mdata.getTipMessageName(pageContext));
    }
    else if (mdata.getNestedRegionCode(pageContext) != null &&
             mdata.getNestedRegionApplicationId(pageContext) >= 0 &&
            "MESSAGE".equals(mdata.getTipType(pageContext)))
    {

      // For JRAD the LONG_TIP_REGION attribute holds a full region path, so the lightweight
      // overload is used; otherwise the region code and application id go to the anchor overload.
      if (mdata.isJRADInstance())
      {
      	
        String nestedanchorCode = (String)mdata.getAttribute(
                                    pageContext, LONG_TIP_REGION);
        setLongTip(pageContext, webBean, nestedanchorCode);
      }
      else
      	
        setLongTip(pageContext, webBean, 
                   mdata.getNestedRegionCode(pageContext),
                   mdata.getNestedRegionApplicationId(pageContext));
    }
    
    // The end-child step runs after the tip step, so an end child configured in the region
    // metadata is set last.
    OAWebBeanMetaData mRdata = mdata.getRegionMData();
    if (mRdata != null)
    {
      // The region metadata is cast to JRADWebBeanMetaData to read the children grouped under the
      // "end" key, and only the first of them is built.
      JRADWebBeanMetaData childMData[] = 
        ((JRADWebBeanMetaData)mRdata).
      getChildrenOfGroupingName(pageContext, END_CHILD_ATTR);
      if (childMData != null)
      {

      	String style = childMData[0].getStyle(pageContext);
        String endChild = childMData[0].getUINodeName(pageContext);
        // The child is created from its UI node name, with the message bean as its parent.
        webBean.setEnd(pageContext.getWebBeanFactory().
                                 createWebBean(pageContext, (OAWebBean)webBean, endChild));     
      }
    }

     if ((mdata != null) && mdata.isJRADMetaData(pageContext)) 
     {
       // Only JRAD metadata supplies a vertical alignment, and a null value leaves the bean's
       // current alignment as it is.
       String vAlign = mdata.getVerticalAlignment(pageContext);
       if ( vAlign != null )
       {
         webBean.setAttributeValue(V_ALIGN_ATTR, vAlign);
       }
     }
  }


  /**
   * Sets the long tip on an OAWebBeanMessage.  This method will be called
   * for anchor regions.
   */
  public static void setLongTip(
    OAPageContext    pageContext,
    OAWebBeanMessage webBean,
    String regionCode,
    int regionApplicationId)
  { 
    // A code containing "/oracle/apps" is taken as a full document path and ignores the
    // application id. For example, "/oracle/apps/fnd/x/MyRN" goes to the lightweight overload,
    // while "MYRN" with id -1 throws FND_INVALID_LONG_TIP_RGN_CODE.
    if (regionCode != null && regionCode.indexOf("/oracle/apps") > -1) 
    {
    	setLongTip(pageContext, webBean, regionCode);
    }
    else if ((regionCode == null) || (regionApplicationId < 0))
      throw new OAException("FND", "FND_INVALID_LONG_TIP_RGN_CODE");
    else
    {
      // The popup gets no parameters here, because the region code alone identifies what to load.
      OALinkBean     tipLink = createLongTipLink(pageContext, webBean, 
                                                 regionCode, null);
    /**
     * Setting the long tip on this message bean.
     */
      ((OAWebBean)webBean).setNamedChild("end", tipLink);
   }
  }


  /**
   * Sets the long tip on an OAWebBeanMessage.  This method will be called
   * for light weight region.
   */
  public static void setLongTip(
    OAPageContext    pageContext,
    OAWebBeanMessage webBean,
    String regionCode)
  { 
      // regionCode is passed as is, so the caller must supply a path the popup can load.
      OALinkBean   tipLink = createLongTipLink(pageContext, webBean, 
                                                 regionCode, null);

      ((OAWebBean)webBean).setNamedChild("end", tipLink);
  }


  /**
   * Sets the long tip on an OAWebBeanMessage.  This method will be called
   * for message-based long tips.
   */
  public static void setLongTip(
    OAPageContext    pageContext,
    OAWebBeanMessage webBean,
    String tipMessageApplShortName,
    String tipMessageName)
  {

    // A lookup that returns "FND_MESSAGE_NOT_FOUND", or a null or empty name, adds an error dialog
    // message to the page. The link is still built afterwards.
    String msg = pageContext.getMessage(tipMessageApplShortName, tipMessageName, null);
    /**
     *  Checking for invalid message.
     */
    if (tipMessageName == null ||
        tipMessageName.length() == 0 || 
        "FND_MESSAGE_NOT_FOUND".equals(msg))  {
     pageContext.putDialogMessage(new OAException("FND", "FND_INVALID_LONG_TIP_MSG_CODE"));
    }
    
    /**
     * Forming the URL to direct to the long tip.
     */
    String url =
      "/OA_HTML/" + pageContext.getApplicationJSP() +
      "&akRegionCode=OALONGTIPREGION" + "&akRegionApplicationId=0" +
      "&longTip=Y" +
      "&baseAppMod=" + pageContext.getRootApplicationModule().getDefFullName() +
      "&amUsageMode=AM_USAGE_MODE_LONGTIP" +
       "&baseRegionCode=" + pageContext.getRootRegionCode() +
       "&baseRegionApplId=" + pageContext.getRootRegionApplicationId() +
       "&tipMessageApplShortName=" + tipMessageApplShortName +
       "&tipMessageName=" + OAUrl.encode(pageContext, tipMessageName);

    url = "/OA_HTML/cabo/jsps/frameRedirect.jsp?redirect=" + url;

    // The popup always loads the shared OALONGTIPREGION. The parameters carry the root application
    // module, the root region and the message identity so that region can fetch the text. Only the
    // message name is URL-encoded; the application short name is appended raw.
    OALinkBean     tipLink = createLongTipLink(pageContext, webBean, 
                                               "/oracle/apps/fnd/framework/webui/OALONGTIPREGION", 
                                               "akRegionApplicationId=0" + 
                                               "&longTip=Y" +
                                              "&baseAppMod=" + pageContext.getRootApplicationModule().getDefFullName() +
                                              "&amUsageMode=AM_USAGE_MODE_LONGTIP" + 
                                              "&baseRegionCode=" + pageContext.getRootRegionCode() +
                                              "&baseRegionApplId=" + pageContext.getRootRegionApplicationId() +
                                              "&tipMessageApplShortName=" + tipMessageApplShortName +
                                              "&tipMessageName=" + OAUrl.encode(pageContext, tipMessageName));

   ((OAWebBean)webBean).setNamedChild("end", tipLink);
  }


  /**
   * Removes the long tip from an OAWebBeanMessage
   */
  public static void removeLongTip(
    OAPageContext    pageContext,
    OAWebBeanMessage webBean)
  {
    ((OAWebBean)webBean).setNamedChild("end", null);
  }


  /**
   * Creates a link to be placed at the end of the OAWebBeanMessage whose
   * info icon opens the long tip in a popup.
   */
  private static OALinkBean createLongTipLink(
    OAPageContext    pageContext,
    OAWebBeanMessage message,
    String regionCode, 
    String parameters)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    OAImageBean    image;
    OALinkBean     link;
    
  	// The icon is a plain image bean, and its flyover text is chosen at render time by the bound
  	// value from two FND messages.
  	image = (OAImageBean)factory.createWebBean(pageContext, "IMAGE");
    image.setSource("/OA_MEDIA/infoicon_active.gif");
    image.setAttributeValue(SHORT_DESC_ATTR, 
                           new OAMessageSelectBoundValue (
                                 (OAWebBean)message,
                                 (OAWebBean)message,
                                 "FND",
                                 "FND_LONG_TIP_FLYOVER_DESC", 
                                 "FND_LONG_TIP_FLYOVER_DESC_2"));

    // The popup ID comes from the message bean's ID, so "Name" gives "Name_longTip_Popup". Each
    // message bean gets its own popup only if the bean IDs differ.
    String popupId = message.getID() + "_longTip_Popup";
    OAPopupBean nestedPopup = (OAPopupBean)factory.createWebBean(pageContext,
                                                                 "POPUP", null,popupId);
    // The ID and UI node name are both set to popupId, because the image refers to the popup by
    // this same ID.
    nestedPopup.setID(popupId);
    nestedPopup.setUINodeName(popupId);
    nestedPopup.setRegion(regionCode);
    nestedPopup.setReadOnly(true);
    nestedPopup.setAutoResizeEnable(true);
    // A parameterized popup passes the parameters string on to the region it loads; a null string
    // passes none.
    nestedPopup.setType("ParameterizedPopup");
    nestedPopup.setParameters(parameters);
    nestedPopup.setNotchShown(true);

    // The image opens the popup on a click, looked up by the matching popupId set here.
    image.setPopupEnabled(true);
    image.setPopupRenderEvent("onClick");
    image.setPopupID(popupId);

    new  OAStackLayoutBean().addIndexedChild(nestedPopup);
  
    // The link has an empty destination, so it works only as a container: the icon sits at index 0
    // and the popup follows it.
    link = (OALinkBean)factory.createWebBean(pageContext, "LINK_BEAN");
    link.setDestination("");
    link.setName("tipIcon");
    link.addIndexedChild(0, image);
    link.addIndexedChild(nestedPopup);
    return link;
  }

  /**
   * Key of the "end" named child grouping.
   */
  private static final AttributeKey END_CHILD_ATTR =
     AttributeKey.getAttributeKey("end");

  /** 
  ** Sets the tip as the date format example message 
  **/
  public static void setDateTip(
    OAPageContext    pageContext, OAWebBeanMessage webBean)
  {

    String example =  null;
    // The data type comes from the bean's attribute as seen through the current rendering context.
    Object dataType =
      webBean.getAttributeValue(pageContext.getRenderingContext(),
                                        OAWebBeanConstants.DATA_TYPE);

    // Only the exact value "DATETIME" selects the datetime mask example; any other value,
    // including null, gets the date-only example.
    if ("DATETIME".equals(dataType))
      example = pageContext.getOANLSServices().getDateTimeFormatMaskExample();
    else
      example = pageContext.getOANLSServices().getDateFormatMaskExample();

    // The example string replaces the DATE_EXAMPLE token in the FND_DATE_FORMAT_EXAMPLE message.
    String tip = pageContext.getMessage("FND", "FND_DATE_FORMAT_EXAMPLE",
                     new MessageToken[]{new MessageToken("DATE_EXAMPLE", example)});

      // Date fields show the example as placeholder text inside the field instead of as a tip.
      // Either way it is bound so that a bean whose read-only value equals TRUE yields null, and
      // any other state yields the tip text.
      if (webBean instanceof OAMessageDateFieldBean)
      {
        webBean.setAttributeValue(PLACEHOLDER_ATTR, 
                                   new IfBoundValue(
                                     new CompareAttrBoundValue(new FixedBoundValue(Boolean.TRUE),   
                                                                 webBean, READ_ONLY_ATTR),
                                     null,     //nullValue
                                     tip
                                   )
                                 );
      }
      else
        // show the example only when the bean is not read only
        webBean.setAttributeValue(TIP_ATTR, 
                                   new IfBoundValue(
                                     new CompareAttrBoundValue(new FixedBoundValue(Boolean.TRUE),   
                                                                 webBean, READ_ONLY_ATTR),
                                     null,     //nullValue
                                     tip
                                   )
                                 );
  }
}
