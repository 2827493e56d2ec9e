/*
 * Holds the settings for one parameter entry: its id, name, data type, labels and texts, display
 * order, required and visible flags, default-value and copy-from sources, and the title, query and
 * up to four labelled columns of a list of values. Every field is a String except the two
 * booleans, which start false; the strings start null. Each setter stores its argument as given
 * and each getter returns the field, so no rule that links fields is enforced here.
 */
package oracle.apps.ieu.oa.beans;

import oracle.apps.fnd.common.VersionInfo;

public class UWQWorkActionItem
{
  public static final String RCS_ID=
    "$Header: UWQWorkActionItem.java 120.2.12020000.2 2013/05/03 06:32:11 devuser1 noship $";
  /**
   * The value comes from passing the header string and a literal placeholder to
   * VersionInfo.recordClassVersion during class initialization.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  private String  PARAM_ID;
  private String  PARAM_NAME;
  private String  DATA_TYPE;
  private String  PARAM_USER_LABEL;
  /**
   * Kept as text, so if callers order items by this field with String.compareTo, "10" sorts before
   * "9"; numeric order needs the value parsed first.
   */
  private String  DISPLAY_SEQUENCE;
  private String  DEFAULT_VALUE_OVERRIDE_FLAG;
  /**
   * Both booleans default to false, so an item whose setters are never called is neither required
   * nor visible.
   */
  private boolean REQUIRED;
  private boolean VISIBLE;
  private String  PROMPT_TEXT;
  private String  COMPONENT_ID;
  private String  UI_COMP_CATG_CODE;
  private String  FORM_COMP_CODE;
  /**
   * The three copy-from sources are stored side by side, and nothing here picks one over another
   * when more than one is set.
   */
  private String  COPY_VALUE_FROM_ITEM;
  private String  COPY_VALUE_FROM_QUERY;
  private String  COPY_VALUE_FROM_GLOBALS;
  private String  DEFAULT_VALUE;
  /**
   * DEFAULT_VALUE and NO_DEFAULT_VALUE are independent strings, and setting one does not clear the
   * other.
   */
  private String  NO_DEFAULT_VALUE;
  private String  ELEMENTS_IN_LIST;
  private String  HINT_TEXT;
  private String  TOOLTIP_TEXT;
  private String  LOV_TYPE;
  private String  LOV_TITLE;
  private String  LOV_RG_QUERY;
  private String  LOV_COL1_LABEL;
  private String  LOV_COL2_LABEL;
  private String  LOV_COL3_LABEL;
  private String  LOV_COL4_LABEL;
  /**
   * Column widths are strings like the labels, and nothing checks that they are numeric or that
   * each labelled column has a width.
   */
  private String  LOV_COL1_WIDTH;
  private String  LOV_COL2_WIDTH;
  private String  LOV_COL3_WIDTH;
  private String  LOV_COL4_WIDTH;
  private String  LOV_DISP_VALUE_COL;
  private String  LOV_RET_VALUE_COL;
  
  /**
   * Stored separately from LOV_RET_VALUE_COL, and neither setter affects the other.
   */
  private String LOV_RET_VAL_FROM;

    public void setLOV_RET_VAL_FROM(String LOV_RET_VAL_FROM) {
        this.LOV_RET_VAL_FROM = LOV_RET_VAL_FROM;
    }

    public String getLOV_RET_VAL_FROM() {
        return LOV_RET_VAL_FROM;
    }

    public String getPARAM_ID()
  {
    return PARAM_ID;
  }

  public void setPARAM_ID(String PARAM_ID)
  {
    this.PARAM_ID = PARAM_ID;
  }

  public String getPARAM_NAME()
  {
    return PARAM_NAME;
  }

  public void setPARAM_NAME(String PARAM_NAME)
  {
    this.PARAM_NAME = PARAM_NAME;
  }

  public String getDATA_TYPE()
  {
    return DATA_TYPE;
  }

  public void setDATA_TYPE(String DATA_TYPE)
  {
    this.DATA_TYPE = DATA_TYPE;
  }

  public String getPARAM_USER_LABEL()
  {
    return PARAM_USER_LABEL;
  }

  public void setPARAM_USER_LABEL(String PARAM_USER_LABEL)
  {
    this.PARAM_USER_LABEL = PARAM_USER_LABEL;
  }

  public String getDISPLAY_SEQUENCE()
  {
    return DISPLAY_SEQUENCE;
  }

  public void setDISPLAY_SEQUENCE(String DISPLAY_SEQUENCE)
  {
    this.DISPLAY_SEQUENCE = DISPLAY_SEQUENCE;
  }

  public String getDEFAULT_VALUE_OVERRIDE_FLAG()
  {
    return DEFAULT_VALUE_OVERRIDE_FLAG;
  }

  public void setDEFAULT_VALUE_OVERRIDE_FLAG(String DEFAULT_VALUE_OVERRIDE_FLAG)
  {
    this.DEFAULT_VALUE_OVERRIDE_FLAG = DEFAULT_VALUE_OVERRIDE_FLAG;
  }

  /**
   * getREQUIRED and isREQUIRED both read the same field, so either name gives the same value.
   */
  public boolean getREQUIRED()
  {
    return REQUIRED;
  }

  public void setREQUIRED(boolean REQUIRED)
  {
    this.REQUIRED = REQUIRED;
  }

  /**
   * getVISIBLE and isVISIBLE return the same field, so setVISIBLE changes what both report.
   */
  public boolean getVISIBLE()
  {
    return VISIBLE;
  }

  public void setVISIBLE(boolean VISIBLE)
  {
    this.VISIBLE = VISIBLE;
  }

  public String getPROMPT_TEXT()
  {
    return PROMPT_TEXT;
  }

  public void setPROMPT_TEXT(String PROMPT_TEXT)
  {
    this.PROMPT_TEXT = PROMPT_TEXT;
  }

  public String getCOMPONENT_ID()
  {
    return COMPONENT_ID;
  }

  public void setCOMPONENT_ID(String COMPONENT_ID)
  {
    this.COMPONENT_ID = COMPONENT_ID;
  }

  public String getUI_COMP_CATG_CODE()
  {
    return UI_COMP_CATG_CODE;
  }

  public void setUI_COMP_CATG_CODE(String UI_COMP_CATG_CODE)
  {
    this.UI_COMP_CATG_CODE = UI_COMP_CATG_CODE;
  }

  public String getFORM_COMP_CODE()
  {
    return FORM_COMP_CODE;
  }

  public void setFORM_COMP_CODE(String FORM_COMP_CODE)
  {
    this.FORM_COMP_CODE = FORM_COMP_CODE;
  }

  public void setCOPY_VALUE_FROM_ITEM(String COPY_VALUE_FROM_ITEM)
  {
    this.COPY_VALUE_FROM_ITEM = COPY_VALUE_FROM_ITEM;
  }

  public String getCOPY_VALUE_FROM_ITEM()
  {
    return COPY_VALUE_FROM_ITEM;
  }

  /**
   * Stored as a single string, and this class does not split or count its contents.
   */
  public void setELEMENTS_IN_LIST(String ELEMENTS_IN_LIST)
  {
    this.ELEMENTS_IN_LIST = ELEMENTS_IN_LIST;
  }

  public String getELEMENTS_IN_LIST()
  {
    return ELEMENTS_IN_LIST;
  }

  public void setHINT_TEXT(String HINT_TEXT)
  {
    this.HINT_TEXT = HINT_TEXT;
  }

  public String getHINT_TEXT()
  {
    return HINT_TEXT;
  }

  public void setTOOLTIP_TEXT(String TOOLTIP_TEXT)
  {
    this.TOOLTIP_TEXT = TOOLTIP_TEXT;
  }

  public String getTOOLTIP_TEXT()
  {
    return TOOLTIP_TEXT;
  }

  public boolean isREQUIRED()
  {
    return REQUIRED;
  }

  public boolean isVISIBLE()
  {
    return VISIBLE;
  }

  public void setLOV_TYPE(String LOV_TYPE)
  {
    this.LOV_TYPE = LOV_TYPE;
  }

  public String getLOV_TYPE()
  {
    return LOV_TYPE;
  }

  public void setLOV_TITLE(String LOV_TITLE)
  {
    this.LOV_TITLE = LOV_TITLE;
  }

  public String getLOV_TITLE()
  {
    return LOV_TITLE;
  }

  /**
   * The query text is kept verbatim, with no parsing or checking here.
   */
  public void setLOV_RG_QUERY(String LOV_RG_QUERY)
  {
    this.LOV_RG_QUERY = LOV_RG_QUERY;
  }

  public String getLOV_RG_QUERY()
  {
    return LOV_RG_QUERY;
  }

  /**
   * The four label setters are independent, so a later column's label can be set while an earlier
   * one stays null.
   */
  public void setLOV_COL1_LABEL(String LOV_COL1_LABEL)
  {
    this.LOV_COL1_LABEL = LOV_COL1_LABEL;
  }

  public String getLOV_COL1_LABEL()
  {
    return LOV_COL1_LABEL;
  }

  public void setLOV_COL2_LABEL(String LOV_COL2_LABEL)
  {
    this.LOV_COL2_LABEL = LOV_COL2_LABEL;
  }

  public String getLOV_COL2_LABEL()
  {
    return LOV_COL2_LABEL;
  }

  public void setLOV_COL3_LABEL(String LOV_COL3_LABEL)
  {
    this.LOV_COL3_LABEL = LOV_COL3_LABEL;
  }

  public String getLOV_COL3_LABEL()
  {
    return LOV_COL3_LABEL;
  }

  public void setLOV_COL4_LABEL(String LOV_COL4_LABEL)
  {
    this.LOV_COL4_LABEL = LOV_COL4_LABEL;
  }

  public String getLOV_COL4_LABEL()
  {
    return LOV_COL4_LABEL;
  }

  public void setLOV_COL1_WIDTH(String LOV_COL1_WIDTH)
  {
    this.LOV_COL1_WIDTH = LOV_COL1_WIDTH;
  }

  public String getLOV_COL1_WIDTH()
  {
    return LOV_COL1_WIDTH;
  }

  public void setLOV_COL2_WIDTH(String LOV_COL2_WIDTH)
  {
    this.LOV_COL2_WIDTH = LOV_COL2_WIDTH;
  }

  public String getLOV_COL2_WIDTH()
  {
    return LOV_COL2_WIDTH;
  }

  public void setLOV_COL3_WIDTH(String LOV_COL3_WIDTH)
  {
    this.LOV_COL3_WIDTH = LOV_COL3_WIDTH;
  }

  public String getLOV_COL3_WIDTH()
  {
    return LOV_COL3_WIDTH;
  }

  public void setLOV_COL4_WIDTH(String LOV_COL4_WIDTH)
  {
    this.LOV_COL4_WIDTH = LOV_COL4_WIDTH;
  }

  public String getLOV_COL4_WIDTH()
  {
    return LOV_COL4_WIDTH;
  }

  /**
   * The display-column and return-column settings are separate strings and may hold equal or
   * different values.
   */
  public void setLOV_DISP_VALUE_COL(String LOV_DISP_VALUE_COL)
  {
    this.LOV_DISP_VALUE_COL = LOV_DISP_VALUE_COL;
  }

  public String getLOV_DISP_VALUE_COL()
  {
    return LOV_DISP_VALUE_COL;
  }

  public void setLOV_RET_VALUE_COL(String LOV_RET_VALUE_COL)
  {
    this.LOV_RET_VALUE_COL = LOV_RET_VALUE_COL;
  }

  public String getLOV_RET_VALUE_COL()
  {
    return LOV_RET_VALUE_COL;
  }

  /**
   * Works like setCOPY_VALUE_FROM_ITEM, and none of the three copy-from setters clears the others.
   */
  public void setCOPY_VALUE_FROM_QUERY(String COPY_VALUE_FROM_QUERY)
  {
    this.COPY_VALUE_FROM_QUERY = COPY_VALUE_FROM_QUERY;
  }

  public String getCOPY_VALUE_FROM_QUERY()
  {
    return COPY_VALUE_FROM_QUERY;
  }

  public void setCOPY_VALUE_FROM_GLOBALS(String COPY_VALUE_FROM_GLOBALS)
  {
    this.COPY_VALUE_FROM_GLOBALS = COPY_VALUE_FROM_GLOBALS;
  }

  public String getCOPY_VALUE_FROM_GLOBALS()
  {
    return COPY_VALUE_FROM_GLOBALS;
  }

  /**
   * Stores whatever string is given, including null or empty, without checking it against
   * DATA_TYPE.
   */
  public void setDEFAULT_VALUE(String DEFAULT_VALUE)
  {
    this.DEFAULT_VALUE = DEFAULT_VALUE;
  }

  public String getDEFAULT_VALUE()
  {
    return DEFAULT_VALUE;
  }

  public void setNO_DEFAULT_VALUE(String NO_DEFAULT_VALUE)
  {
    this.NO_DEFAULT_VALUE = NO_DEFAULT_VALUE;
  }

  public String getNO_DEFAULT_VALUE()
  {
    return NO_DEFAULT_VALUE;
  }
}
