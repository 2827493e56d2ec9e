/*
 * Creates selection button beans on top of the submit button helper. The value of each bean is set
 * to its own UI node name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASelectionButtonBean;

public class OASelectionButtonHelper extends OASubmitButtonHelper 
{

  public static final String RCS_ID=
    "$Header: OASelectionButtonHelper.java 120.1 2005/06/03 07:29:08 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    
  /**
   * Create a webbean instance
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData,
                                    String vUsageName)
  {
    // create bean
    OASelectionButtonBean selectionButton = new OASelectionButtonBean();

    // Either branch assigns the UI node name, which is then copied into the button's value, so
    // that copy must stay after this if/else.
    if(metaData != null)
    {
      setMetaDataProperties(pageContext, selectionButton, metaData, 
                            vUsageName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, selectionButton,
                                             vUsageName);
    }

    // set the value of the button equal to its node name
    selectionButton.setValue(selectionButton.getUINodeName());

    return selectionButton;
  }

}
