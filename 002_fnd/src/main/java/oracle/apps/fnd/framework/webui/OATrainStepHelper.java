package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainStepBean;
import oracle.bali.share.util.IntegerUtils;

/**
 * Builds train step beans and records the nested region each step's destination maps to.
 * OATrainHelper matches on that nested region to choose the selected step.
 */
public class OATrainStepHelper extends OALinkHelper
{
  public static final String RCS_ID = "$Header: OATrainStepHelper.java 120.1 2005/06/03 08:52:17 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

///////////////////////////////////////////////////////////////////////////////
// Class methods
///////////////////////////////////////////////////////////////////////////////

  /**
   * Creates an instance of the TrainStep bean and initialises its metadata.
   *
   * @param context Current OA Page context
   * @param metaData The metadata associated with the bean.
   * @param nodeName The UINode name associated with the TrainStep bean.
   *
   */
  protected OAWebBean createWebBean(OAPageContext context,
                                           OAWebBeanMetaData  metaData,
                                           String nodeName)
  {
      OAWebBean trainStep = new OATrainStepBean();
      // Set ID and metaData for this context
      if (metaData != null)
      {
          setMetaDataProperties(context,  trainStep, metaData, nodeName);
      }
      else
      {
          OAWebBeanHelper.createAndSetUINodeName(context, trainStep, nodeName);
      }

      return trainStep;
  }

  /**
   * Sets the properties specific to this bean: its text, its destination and
   * the nested region context it maps to.
   *
   * @param context Current OA Page context
   * @param bean The bean for which the metadata would be set
   * @param metaData The metadata associated with this bean.
   * @param nodeName NodeName of the bean
   *
   */
  protected void setMetaDataProperties(OAPageContext context,
                                         OAWebBean bean,
                                         OAWebBeanMetaData  metaData,
                                         String nodeName)
  {
     super.setMetaDataProperties(context, bean, metaData, nodeName);

     OATrainStepBean trainStep = (OATrainStepBean)bean;

     Integer applicationId = null;
     String regionCode = null;

     // Get text and url values specified in JRAD
    if (metaData != null && null != metaData.getLabel(context))
      trainStep.setText(metaData.getLabel(context));

    if(metaData != null )
    {
      String destination = metaData.getUrl(context);
      // If we have a JRAD destination and we dont have a akRegionApplicationId
      // or AkRegionCode specified in the URL, we  will just map the destintion
      // to the correct ID.

      if(metaData.isJRADMetaData(context))
      {
        if( (destination !=null) && !"".equals(destination))
        {
          String refName = destination;
          // if we were to have OA.jsp at the front of url, get the refname out of it

          if(destination.indexOf("OA.jsp") != -1)
            refName = JRAD2AKMapper.getInstance().getRefNameFromURL(destination);

          if (refName != null)
          {
            applicationId = JRAD2AKMapper.getInstance().getAppId(context, refName);
            regionCode = JRAD2AKMapper.getInstance().getRegionCodeFromRefname(context, refName);
          }
          else
          {
            applicationId = getApplID(destination);
            regionCode = getRegionCode(destination);
          }
          // JRAD URL specific
          bean.setAttributeValue(DESTINATION_ATTR, destination);
        }
      }
      else
      {
        // Non-JRAD steps take their nested region directly from the metadata.
        applicationId = IntegerUtils.getInteger(metaData.getNestedRegionApplicationId(context));
        regionCode = metaData.getNestedRegionCode(context);
      }
    }
        // Always set NestedRegion context. Even in case of JRAD, we map the URL to NestedRegionContext
        if (applicationId != null)
    {
          bean.setAttributeValue(NESTED_REGION_APPLICATION_ID, applicationId);
        }

        if (regionCode != null)
    {
          bean.setAttributeValue(NESTED_REGION_CODE, regionCode);
    }
   }

  /**
   * For example, "x?akRegionApplicationId=601&y=1" yields 601. A non-numeric value throws
   * NumberFormatException.
   */
  private Integer getApplID(String destination)
  {
    if (destination == null)
      return null;

    String str = "akRegionApplicationId=" ;
    Integer akRegionApplicationId = null;
    int index = destination.indexOf(str);

    if (index !=-1)
    {
      int nextIndex = destination.indexOf('&',index + str.length());
      akRegionApplicationId = IntegerUtils.getInteger(Integer.parseInt(
                              destination.substring(index + str.length(),
                                                    (nextIndex == -1)?destination.length():nextIndex)));
    }


    return akRegionApplicationId;
  }

  /**
   * For example, "x?akRegionCode=ABC&y=1" yields "ABC". A value with nothing after '=' yields "".
   */
  private String getRegionCode(String destination)
  {
    if (destination == null)
      return null;

    String regionCode= null;
    String str = "akRegionCode=" ;

    int index = destination.indexOf(str);

    if( index !=-1)
    {
      int nextIndex = destination.indexOf('&', index+str.length());

      regionCode = destination.substring( index + str.length(),
                                          (nextIndex == -1)?destination.length():nextIndex);

    }

    return regionCode;
  }


}
