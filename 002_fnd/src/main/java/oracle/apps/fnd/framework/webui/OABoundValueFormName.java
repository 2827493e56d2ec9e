package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.cabo.ui.RenderingContext;

/**
 * getValue returns the name of the form currently being rendered.
 */

class OABoundValueFormName extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueFormName.java 120.1 2005/06/02 15:56:33 buildops noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Creates a new OABoundValueFormName.
   * @param formBean web bean representing the form
   */
  public OABoundValueFormName(OAFormBean formBean)
  {
    super(formBean);
  }

  /**
   * Method for returning the name of the form.
   * @param context represents current rendering context
   * @return the form name, or an empty string if none is set
   */
  @Override
  public Object getValue(RenderingContext context)
  {
    // Read on every call, so the result follows later changes to the form bean's name attribute.
    Object formName = mOAWebBean.getAttributeValue(context, NAME_ATTR);

    // Always returns a String; a non-String name is converted with toString.
    return (formName != null) ? formName.toString() : "";
  }
}
