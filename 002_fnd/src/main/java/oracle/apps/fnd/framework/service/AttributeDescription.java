/*
 * Declares the read-only facts a service client needs about one view attribute. These are its Java
 * type name, numeric scale and precision, query and update rules, and key and mandatory flags. For
 * accessors it also gives the target view's description.
 */
package oracle.apps.fnd.framework.service;

/**
 * Description of one attribute of a view object.
 * The deploy type is 1 for a plain attribute, 2 for an accessor to many rows and 3 for an
 * accessor to a single row; the updateable code is 1 (always), 2 (while new) or 3 (never).
 */
public interface AttributeDescription extends Description
{
  public byte getDeployType();

  public String getTypeName();

  public int getScale();

  public int getPrecision();

  public boolean isQueriable();

  public boolean isTransient();

  public byte getUpdateable();

  public boolean isPrimaryKey();

  public boolean isMandatory();

  /**
   * Description of the destination view of an accessor attribute, null for plain attributes.
   */
  public DataDescription getDataDescription();
}
