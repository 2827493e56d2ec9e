/*
 * Sets the maximum input length on a descendant of a web bean, found by ID. The child is treated
 * as an LOV input when it is one and as a plain text input otherwise.
 */
package oracle.apps.fnd.wf.bes.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;

public class BeanUtils
{

  public static final String RCS_ID=
  "$Header: BeanUtils.java 120.0 2005/05/07 11:36:26 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.util");

  public static void adjustInputMaxLength(OAWebBean webbean, int length, String beanID)
  {
    // The child is looked up again for each cast. If the ID finds nothing, the text-input branch
    // calls setMaximumLength on null and throws NullPointerException.
    if (webbean.findIndexedChildRecursive(beanID) instanceof OAMessageLovInputBean)
    {
      ((OAMessageLovInputBean) webbean.findIndexedChildRecursive(beanID)).setMaximumLength(length);
    }
    else
    {
      ((OAWebBeanTextInput) webbean.findIndexedChildRecursive(beanID)).setMaximumLength(length);
    }
  }
}
