package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADataBoundValueDateField;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model DateField element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanDateField extends oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement
{
  /**
   * An RCS id
   */
  public static final String RCS_ID = "$Header: OAWebBeanDateField.java 120.2 2005/06/02 20:25:45 builduser noship $";

  /**
   * RCS flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * @return DataBoundValue of this component.
   */
  public OADataBoundValueDateField getDateValue();

  /**
   * Sets the DataBoundValue of this component.
   * @param value Sets the DataBoundValue of this component.
   */
  public void setDateValue(OADataBoundValueDateField value);
}
