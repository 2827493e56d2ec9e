package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model FileUpload element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanFileUpload extends OAWebBeanFormElement
{
  /**
   * An RCS id
   */
  public static final String RCS_ID = "$Header: OAWebBeanFileUpload.java 120.3 2011/12/23 06:47:03 devuser1 ship $";

  /**
   * RCS flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * @return the name of this component.
   */
  public String getName();

  /**
   * Sets the name of this component.
   * @param name for this given component.
   */
  public void setName(String name);

  /**
   * @return returns client action to occur ONBLUR.
   */
  public String getOnBlur();

  /**
   * @return returns client action to occur ONFOCUS.
   */
  public String getOnFocus();

  /**
   * Sets the value of the onBlur action
   * @param val name of client action to occur when field is OnBlur'ed.
   */
  public void setOnBlur(String val);

  /**
   * Sets the value of the onFocus action
   * @param val to set OnFocus to
   */
  public void setOnFocus(String val);

  /**
   * Sets the name to be displayed for this file upload.
   * @param displayName Name to be displayed in an error message, if any
   */
  public void setDisplayName(String displayName);

  /**
   * @return the name to be displayed for this file upload
   */
  public String getDisplayName();

  /**
   * @param contentType set the content-type of the item being uploaded.
   */
  public void setFileContentType(String contentType);

  /**
   * @return Returns the content type
   */
  public String getFileContentType();

  /**
  * Setting Columns for FileUPload Field.
  * @param columns No of columns of the field
  */
  public void setColumns(int columns);

  /**
  * returns the No of Columns of the respective field.
  * @return returns the No of Columns of the respective field.
  */
  public int getColumns();
  

  /**
  * Setting Virus scan property of the file upload field.
  * @param virusScanEnabled If true, then the attached file is scanned for viruses
  */
  public void setVirusScanEnabled(boolean virusScanEnabled);

  /**
  * returns the virusScanEnabled property.
  * @return returns the virusScanEnabled property.
  */
  public boolean isVirusScanEnabled();

}
