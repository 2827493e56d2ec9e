/*
 * Sets up choice beans from metadata on top of the pick-list setup done by the superclass. The
 * display height and length become the rows and columns attributes. VALUE_LENGTH goes through
 * expression handling as a Number to set the maximum length. The allow-blank flag is copied
 * unchanged. initialize marks the bean's type as "choice".
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanChoice;
import oracle.bali.share.util.IntegerUtils;

/**
 *  A subclass of OAWebBeanPicklistHelper that contains attribute
 *  settings for Choice components.
 */


public abstract class OAWebBeanChoiceHelper extends OAWebBeanPickListHelper
{
  protected abstract OAWebBean  createWebBean(OAPageContext pageContext,
                                              OAWebBeanMetaData data,
                                              String namespace);

  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean bean,
                                       OAWebBeanMetaData data,
                                       String namespace)
  {
    super.setMetaDataProperties(pageContext, bean, data, namespace);

    // The bean must be an OAWebBeanChoice, or the cast throws.
    OAWebBeanChoice choice = (OAWebBeanChoice)bean;
    /* Setting more attributes in choice bean */

    choice.setAttributeValue(ROWS_ATTR,
                      IntegerUtils.getInteger(data.getDisplayHeight(pageContext)));
    choice.setAttributeValue(COLUMNS_ATTR,
                      IntegerUtils.getInteger(data.getDisplayLength(pageContext)));

    // The raw VALUE_LENGTH attribute goes to OAExpressionUtils.handleExpression along with the
    // bean, the target attribute and Number.class, and the returned value is stored.
    Object length = data.getAttribute(pageContext, VALUE_LENGTH);

     choice.setAttributeValue(MAXIMUM_LENGTH_ATTR,
                                OAExpressionUtils.handleExpression(pageContext,
                                             choice, length,MAXIMUM_LENGTH_ATTR,
                                             Number.class));

  
    // The flag is copied without a check, so a null metadata value is stored as null.
    choice.setAttributeValue(ALLOW_BLANK_VALUE_ATTR,data.getAttribute(pageContext, ALLOW_BLANK_VALUE_ATTR));

  }


  /**
   * The superclass initializes first, then TYPE_ATTR is set to "choice".
   */
  public void initialize(OAWebBean bean, String namespace)
  {
      super.initialize(bean, namespace);

      ((OAWebBeanChoice)bean).setAttributeValue(TYPE_ATTR, "choice");
  }

  /**
   * The header string is recorded under the package name when the class initializes.
   */
  public static final String RCS_ID="$Header: OAWebBeanChoiceHelper.java 120.2 2010/07/28 10:13:27 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
