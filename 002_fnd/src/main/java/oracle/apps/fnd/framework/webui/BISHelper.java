package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.common.JBOClass;

/**
 *
 * Helper class that creates beans for use by BIS from the implementation class
 * named in the metadata. The creation mechanism is the same as that of OAWebBeanHelper.
 */

public class BISHelper extends OAWebBeanHelper
{

  public static final String  RCS_ID="$Header: BISHelper.java 120.4 2009/08/12 11:06:51 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private static final AttributeKey IMPLEMENTATION_CLASS_ATTR = AttributeKey.getAttributeKey("implementationClass");


  /**
   * Builds the bean reflectively from the metadata's implementationClass attribute. Returns null
   * when that class cannot be instantiated.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                     OAWebBeanMetaData desc,
                                     String uiNodeName)
  {
    MDSContext mdsContext = pageContext.getMDSContext();
    MElement mElement = desc.getJRADMElement(mdsContext);

    Enumeration attributes = null;
    if( mElement != null )
    {
      attributes = mElement.getAttributeList(mdsContext, true);
    }

    String classname = (mElement == null) ? null : (String)
          mElement.getAttributeValue(mdsContext,
                                     IMPLEMENTATION_CLASS_ATTR);
    Class implementationClass = null;
    OAWebBean bean = null;

    try
    {
      implementationClass = (Class) JBOClass.forName(classname);
    }
    catch(Exception e)
    {
      // Outside developer mode the lookup failure is swallowed. implementationClass stays null,
      // and the newInstance call below then fails into the same null return.
      if (pageContext.isDeveloperMode())
        throw new OAException("FND",
                              "FND_CLASS_INSTANTIATION_ERR",
                              new MessageToken[]{
                              new MessageToken("CLASS", classname),
                              new MessageToken("REGION", desc.getRegionCode(pageContext))});
    }

    try
    {
      bean = (OAWebBean)implementationClass.newInstance();
    }
    catch(Exception e)
    {
        //
        // Return null if the bean can't be created.
        //
        return null;
    }

    //
    // If we got a bean, and it had attributes, go ahead
    // and set them on the bean.
    //
    if(attributes != null)
    {
      AttributeKey key = null;
      Object value = null;
      // Metadata attributes are copied first, so the framework stamps that follow overwrite any
      // keys with the same name.
      while(attributes.hasMoreElements())
      {
        key = (AttributeKey)attributes.nextElement();
        value = mElement.getAttributeValue(mdsContext, key);
        bean.setAttributeValue(key, value);
      }
    }

    // Cache the join point lookup object in the bean.
    bean.setAttributeValue(META_DATA_CACHE_ATTR, desc);

    // Stamp the bean with internal region code/UI node name.
    //
    // Must be done using protected API, do NOT make these
    // AttributeKey constants public.
    bean.setAttributeValue(REGION_CODE, desc.getRegionCode(pageContext));
    bean.setAttributeValue(REGION_APPLICATION_ID, IntegerUtils.getInteger(desc.getRegionApplicationId(pageContext)));

    // An explicit uiNodeName argument wins over the node name stored in metadata.
    bean.setUINodeName((uiNodeName != null) ? uiNodeName : desc.getUINodeName(pageContext));

    // Set Standalone flag from the metadata.
    ((OAWebBeanContainer)bean).setStandalone(desc.isStandalone(pageContext));

    // Stamp the bean with the MElement.
    bean.setAttributeValue(MELEMENT_ATTR, desc.getJRADMElement(mdsContext));

    // Reaching here means the cast to OAWebBeanContainer succeeded. Any other bean class throws
    // ClassCastException at the standalone step.
    return bean;
  }
}
