/*
 * Gathers, as strings, the data for one work item and the action to run on it: object function and
 * parameters, media and enum type identifiers, a primary-key column and value, work item
 * identifiers, status, priority, due date, title, party, owner, assignee, source object,
 * application, action object code, a reschedule time, a get-next-work flag and WS_ID. The implicit
 * no-argument constructor leaves all fields null, and each getter returns exactly what its setter
 * last stored. No field is parsed, converted or checked against another here.
 */
package oracle.apps.ieu.oa.beans;

import oracle.apps.fnd.common.VersionInfo;

public class UWQWorkItemActionDataList
{
  public static final String RCS_ID=
    "$Header: UWQWorkItemActionDataList.java 120.1.12020000.1 2013/01/17 09:52:10 devuser2 noship $";
  /**
   * Set once during class initialization from VersionInfo.recordClassVersion, called with the
   * header string and a literal package placeholder.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String IEU_OBJECT_FUNCTION;
  /**
   * IEU_OBJECT_PARAMETERS is one string, and this class does not split it into separate
   * parameters.
   */
  private String IEU_OBJECT_PARAMETERS;
  private String IEU_MEDIA_TYPE_UUID;
  /**
   * The key value and key column are set by separate calls, so a caller can leave them out of
   * step, and nothing here checks that both are present.
   */
  private String IEU_PARAM_PK_VALUE;
  private String IEU_PARAM_PK_COL;
  /**
   * WORK_ITEM_ID, WORKITEM_PK_ID and WORK_ITEM_NUMBER are three separate strings, and setting one
   * leaves the others unchanged.
   */
  private String WORK_ITEM_ID;
  private String WORKITEM_OBJ_CODE;
  private String WORKITEM_PK_ID;
  private String STATUS_ID;
  /**
   * Numeric-looking ids and levels are strings, so comparing two with String.compareTo gives text
   * order, where "10" comes before "2".
   */
  private String PRIORITY_ID;
  private String PRIORITY_LEVEL;
  /**
   * DUE_DATE and RESCHEDULE_TIME are raw text with no format enforced, and turning them into dates
   * is left to the code that reads them.
   */
  private String DUE_DATE;
  private String TITLE;
  private String PARTY_ID;
  /**
   * Each id here is stored apart from its matching type field, so an id set without a type leaves
   * the type null.
   */
  private String OWNER_ID;
  private String OWNER_TYPE;
  private String ASSIGNEE_ID;
  private String ASSIGNEE_TYPE;
  private String SOURCE_OBJECT_ID;
  private String SOURCE_OBJECT_TYPE_CODE;
  private String APPLICATION_ID;
  private String IEU_ACTION_OBJECT_CODE;
  private String IEU_ENUM_TYPE_UUID;
  private String WORK_ITEM_NUMBER;
  private String RESCHEDULE_TIME;
  /**
   * Unlike the visible flag in UWQAdvancedTableColumn, this flag stays a string, so any test of it
   * must compare text and allow for null.
   */
  private String IEU_GET_NEXTWORK_FLAG;
  /**
   * WS_ID is null until setWS_ID is called, because no constructor sets it.
   */
  private String WS_ID;

  public String getIEU_OBJECT_FUNCTION()
  {
    return IEU_OBJECT_FUNCTION;
  }

  public void setIEU_OBJECT_FUNCTION(String IEU_OBJECT_FUNCTION)
  {
    this.IEU_OBJECT_FUNCTION = IEU_OBJECT_FUNCTION;
  }

  public String getIEU_OBJECT_PARAMETERS()
  {
    return IEU_OBJECT_PARAMETERS;
  }

  public void setIEU_OBJECT_PARAMETERS(String IEU_OBJECT_PARAMETERS)
  {
    this.IEU_OBJECT_PARAMETERS = IEU_OBJECT_PARAMETERS;
  }

  public String getIEU_MEDIA_TYPE_UUID()
  {
    return IEU_MEDIA_TYPE_UUID;
  }

  public void setIEU_MEDIA_TYPE_UUID(String IEU_MEDIA_TYPE_UUID)
  {
    this.IEU_MEDIA_TYPE_UUID = IEU_MEDIA_TYPE_UUID;
  }

  public String getIEU_PARAM_PK_VALUE()
  {
    return IEU_PARAM_PK_VALUE;
  }

  public void setIEU_PARAM_PK_VALUE(String IEU_PARAM_PK_VALUE)
  {
    this.IEU_PARAM_PK_VALUE = IEU_PARAM_PK_VALUE;
  }

  public String getIEU_PARAM_PK_COL()
  {
    return IEU_PARAM_PK_COL;
  }

  public void setIEU_PARAM_PK_COL(String IEU_PARAM_PK_COL)
  {
    this.IEU_PARAM_PK_COL = IEU_PARAM_PK_COL;
  }

  public String getWORK_ITEM_ID()
  {
    return WORK_ITEM_ID;
  }

  public void setWORK_ITEM_ID(String WORK_ITEM_ID)
  {
    this.WORK_ITEM_ID = WORK_ITEM_ID;
  }

  public String getWORKITEM_OBJ_CODE()
  {
    return WORKITEM_OBJ_CODE;
  }

  public void setWORKITEM_OBJ_CODE(String WORKITEM_OBJ_CODE)
  {
    this.WORKITEM_OBJ_CODE = WORKITEM_OBJ_CODE;
  }

  public String getWORKITEM_PK_ID()
  {
    return WORKITEM_PK_ID;
  }

  public void setWORKITEM_PK_ID(String WORKITEM_PK_ID)
  {
    this.WORKITEM_PK_ID = WORKITEM_PK_ID;
  }

  public String getSTATUS_ID()
  {
    return STATUS_ID;
  }

  public void setSTATUS_ID(String STATUS_ID)
  {
    this.STATUS_ID = STATUS_ID;
  }

  public String getPRIORITY_ID()
  {
    return PRIORITY_ID;
  }

  public void setPRIORITY_ID(String PRIORITY_ID)
  {
    this.PRIORITY_ID = PRIORITY_ID;
  }

  public String getPRIORITY_LEVEL()
  {
    return PRIORITY_LEVEL;
  }

  public void setPRIORITY_LEVEL(String PRIORITY_LEVEL)
  {
    this.PRIORITY_LEVEL = PRIORITY_LEVEL;
  }

  public String getDUE_DATE()
  {
    return DUE_DATE;
  }

  public void setDUE_DATE(String DUE_DATE)
  {
    this.DUE_DATE = DUE_DATE;
  }

  public String getTITLE()
  {
    return TITLE;
  }

  public void setTITLE(String TITLE)
  {
    this.TITLE = TITLE;
  }

  public String getPARTY_ID()
  {
    return PARTY_ID;
  }

  public void setPARTY_ID(String PARTY_ID)
  {
    this.PARTY_ID = PARTY_ID;
  }

  public String getOWNER_ID()
  {
    return OWNER_ID;
  }

  public void setOWNER_ID(String OWNER_ID)
  {
    this.OWNER_ID = OWNER_ID;
  }

  public String getOWNER_TYPE()
  {
    return OWNER_TYPE;
  }

  public void setOWNER_TYPE(String OWNER_TYPE)
  {
    this.OWNER_TYPE = OWNER_TYPE;
  }

  public String getASSIGNEE_ID()
  {
    return ASSIGNEE_ID;
  }

  public void setASSIGNEE_ID(String ASSIGNEE_ID)
  {
    this.ASSIGNEE_ID = ASSIGNEE_ID;
  }

  public String getASSIGNEE_TYPE()
  {
    return ASSIGNEE_TYPE;
  }

  public void setASSIGNEE_TYPE(String ASSIGNEE_TYPE)
  {
    this.ASSIGNEE_TYPE = ASSIGNEE_TYPE;
  }

  public String getSOURCE_OBJECT_ID()
  {
    return SOURCE_OBJECT_ID;
  }

  public void setSOURCE_OBJECT_ID(String SOURCE_OBJECT_ID)
  {
    this.SOURCE_OBJECT_ID = SOURCE_OBJECT_ID;
  }

  public String getSOURCE_OBJECT_TYPE_CODE()
  {
    return SOURCE_OBJECT_TYPE_CODE;
  }

  public void setSOURCE_OBJECT_TYPE_CODE(String SOURCE_OBJECT_TYPE_CODE)
  {
    this.SOURCE_OBJECT_TYPE_CODE = SOURCE_OBJECT_TYPE_CODE;
  }

  public String getAPPLICATION_ID()
  {
    return APPLICATION_ID;
  }

  public void setAPPLICATION_ID(String APPLICATION_ID)
  {
    this.APPLICATION_ID = APPLICATION_ID;
  }

  public String getIEU_ACTION_OBJECT_CODE()
  {
    return IEU_ACTION_OBJECT_CODE;
  }

  public void setIEU_ACTION_OBJECT_CODE(String IEU_ACTION_OBJECT_CODE)
  {
    this.IEU_ACTION_OBJECT_CODE = IEU_ACTION_OBJECT_CODE;
  }

  public String getIEU_ENUM_TYPE_UUID()
  {
    return IEU_ENUM_TYPE_UUID;
  }

  public void setIEU_ENUM_TYPE_UUID(String IEU_ENUM_TYPE_UUID)
  {
    this.IEU_ENUM_TYPE_UUID = IEU_ENUM_TYPE_UUID;
  }

  public String getWORK_ITEM_NUMBER()
  {
    return WORK_ITEM_NUMBER;
  }

  public void setWORK_ITEM_NUMBER(String WORK_ITEM_NUMBER)
  {
    this.WORK_ITEM_NUMBER = WORK_ITEM_NUMBER;
  }

  public String getRESCHEDULE_TIME()
  {
    return RESCHEDULE_TIME;
  }

  public void setRESCHEDULE_TIME(String RESCHEDULE_TIME)
  {
    this.RESCHEDULE_TIME = RESCHEDULE_TIME;
  }

  /**
   * Returns the flag text unchanged, so an unset flag gives null rather than false.
   */
  public String getIEU_GET_NEXTWORK_FLAG()
  {
    return IEU_GET_NEXTWORK_FLAG;
  }

  public void setIEU_GET_NEXTWORK_FLAG(String IEU_GET_NEXTWORK_FLAG)
  {
    this.IEU_GET_NEXTWORK_FLAG = IEU_GET_NEXTWORK_FLAG;
  }

  public String getWS_ID()
  {
    return WS_ID;
  }

  /**
   * Like every other setter here, it accepts null and empty strings without a check.
   */
  public void setWS_ID(String WS_ID)
  {
    this.WS_ID = WS_ID;
  }
}
