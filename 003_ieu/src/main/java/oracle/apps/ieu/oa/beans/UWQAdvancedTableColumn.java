/*
 * Holds one column's settings: label, name, a visible flag, a data type and a free-form MISC
 * string, each behind a getter and setter that store values as given. The three-argument
 * constructor is the only code that turns a text flag into the boolean.
 */
package oracle.apps.ieu.oa.beans;

import oracle.apps.fnd.common.VersionInfo;

public class UWQAdvancedTableColumn
{
  public static final String RCS_ID=
    "$Header: UWQAdvancedTableColumn.java 120.1.12020000.2 2013/10/03 04:31:47 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String  COLUMN_LABEL;
  private String  COLUMN_NAME;
  private boolean VISIBLE_FLAG;
  private String  DATA_TYPE;
  private String  MISC;

  public UWQAdvancedTableColumn()
  {
  }

  /**
   * VISIBLE_FLAG becomes true only for "T" or "t"; "Y", "true", an empty string or null all give
   * false, and null raises no exception because the literal is the receiver of equalsIgnoreCase.
   */
  public UWQAdvancedTableColumn(String COLUMN_LABEL, String COLUMN_NAME, String VISIBLE_FLAG)
  {
    this.COLUMN_LABEL = COLUMN_LABEL;
    this.COLUMN_NAME = COLUMN_NAME;
    if ("T".equalsIgnoreCase(VISIBLE_FLAG))
      this.VISIBLE_FLAG = true;
    else
      this.VISIBLE_FLAG = false;
  }

  /**
   * Sets only MISC, so label, name and DATA_TYPE stay null and the flag stays false.
   */
  public UWQAdvancedTableColumn(String MISC)
  {
    this.MISC = MISC;
  }

  public void setCOLUMN_LABEL(String COLUMN_LABEL)
  {
    this.COLUMN_LABEL = COLUMN_LABEL;
  }

  public String getCOLUMN_LABEL()
  {
    return COLUMN_LABEL;
  }

  public void setCOLUMN_NAME(String COLUMN_NAME)
  {
    this.COLUMN_NAME = COLUMN_NAME;
  }

  public String getCOLUMN_NAME()
  {
    return COLUMN_NAME;
  }

  public void setVISIBLE_FLAG(boolean VISIBLE_FLAG)
  {
    this.VISIBLE_FLAG = VISIBLE_FLAG;
  }

  public boolean isVISIBLE_FLAG()
  {
    return VISIBLE_FLAG;
  }

  public void setMISC(String MISC)
  {
    this.MISC = MISC;
  }

  public String getMISC()
  {
    return MISC;
  }

    public void setDATA_TYPE(String DATA_TYPE) {
        this.DATA_TYPE = DATA_TYPE;
    }

    public String getDATA_TYPE() {
        return DATA_TYPE;
    }
}
