/*
 * Holds one record of 26 named values (8 Integer, 2 Date, 16 String) on top of the FrameworkObject
 * base, which supplies the load state, the modified mark and the base entries of the exported
 * table. Callers read values through plain getters and change them through setters that do nothing
 * while getLoadState() returns 3 and otherwise mark the object modified before storing. export()
 * turns the record into a Hashtable keyed by field name, and populate() reads such a table back,
 * so the two form a round trip. clean() empties the base and then every field, leaving the object
 * as the no-argument constructor left it.
 */
package oracle.apps.ieu.admin.providers;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

/**
 * Each override of export, populate and clean calls its FrameworkObject version before touching
 * this class's fields, so base state is handled first in every path.
 */
public class IEU_UWQ_SEL_ENUMERATORS extends FrameworkObject
{
  /**
   * Public constant header string; it is read once more below when the class registers itself with
   * VersionInfo.
   */
  public static final String RCS_ID = "$Header: IEU_UWQ_SEL_ENUMERATORS.java 120.0 2005/06/02 16:03:22 buildacct noship $";
  /**
   * Runs once per class load, because static final initializers run during class initialization;
   * the boolean returned by VersionInfo.recordClassVersion is kept but never read in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.admin.providers");

  /**
   * Every field starts null, and null is a valid value throughout: getters return it, setters
   * accept it, export encodes it as NullObject and populate decodes it back.
   */
  private Integer SEL_ENUM_ID;
  private Integer CREATED_BY;
  /**
   * Date fields hold whatever object reference they are given, so a caller that keeps the Date it
   * passed in shares it with this record.
   */
  private Date CREATION_DATE;
  private Integer LAST_UPDATED_BY;
  private Date LAST_UPDATE_DATE;
  private Integer LAST_UPDATE_LOGIN;
  /**
   * None of the String fields is checked for length, format or allowed values anywhere in this
   * class; any text, including an empty string, is stored as given.
   */
  private String ENUM_PROC;
  private String ENUM_TYPE_UUID;
  private String REFRESH_PROC;
  private String WORK_Q_LABEL_LU_TYPE;
  private String WORK_Q_LABEL_LU_CODE;
  private String WORK_Q_ENABLE_PROFILE_OPTION;
  private String WORK_Q_ORDER_PROFILE_OPTION;
  private Integer WORK_Q_ORDER_SYSTEM_DEFAULT;
  private String WORK_Q_VIEW_FOR_PRIMARY_NODE;
  private String WORK_Q_VIEW_EXTRA_WHERE;
  private Integer MEDIA_TYPE_ID;
  private String NOT_VALID_FLAG;
  private Integer APPLICATION_ID;
  private Integer DEFAULT_RES_CAT_ID;
  private String RES_CAT_PROFILE_OPT;
  private String NOT_FOR_MYWORK_FLAG;
  private String ACTION_PROC;
  private String ACTION_PROC_TYPE_CODE;
  private String ACTION_OBJECT_CODE;
  private String WORK_Q_REGISTER_TYPE;

  /**
   * Leaves all 26 fields null and leaves base-class state to FrameworkObject's no-argument
   * constructor.
   */
  public IEU_UWQ_SEL_ENUMERATORS(){}

  /**
   * Passes pOwner straight to FrameworkObject; this class never stores or reads the owner itself.
   */
  public IEU_UWQ_SEL_ENUMERATORS(Object pOwner){super(pOwner);}

  /**
   * Getters return the field as stored, with no load-state check, so they still answer when
   * setters are being ignored.
   */
  public Integer getSEL_ENUM_ID(){return SEL_ENUM_ID;}
  public Integer getCREATED_BY(){return CREATED_BY;}
  /**
   * Returns the stored Date itself, so a caller that mutates it changes this record without the
   * load-state check and without setModified being called.
   */
  public Date getCREATION_DATE(){return CREATION_DATE;}
  public Integer getLAST_UPDATED_BY(){return LAST_UPDATED_BY;}
  /**
   * LAST_UPDATE_DATE is returned the same way, sharing the stored Date with the caller.
   */
  public Date getLAST_UPDATE_DATE(){return LAST_UPDATE_DATE;}
  public Integer getLAST_UPDATE_LOGIN(){return LAST_UPDATE_LOGIN;}
  public String getENUM_PROC(){return ENUM_PROC;}
  public String getENUM_TYPE_UUID(){return ENUM_TYPE_UUID;}
  public String getREFRESH_PROC(){return REFRESH_PROC;}
  public String getWORK_Q_LABEL_LU_TYPE(){return WORK_Q_LABEL_LU_TYPE;}
  public String getWORK_Q_LABEL_LU_CODE(){return WORK_Q_LABEL_LU_CODE;}
  public String getWORK_Q_ENABLE_PROFILE_OPTION(){return WORK_Q_ENABLE_PROFILE_OPTION;}
  public String getWORK_Q_ORDER_PROFILE_OPTION(){return WORK_Q_ORDER_PROFILE_OPTION;}
  public Integer getWORK_Q_ORDER_SYSTEM_DEFAULT(){return WORK_Q_ORDER_SYSTEM_DEFAULT;}
  public String getWORK_Q_VIEW_FOR_PRIMARY_NODE(){return WORK_Q_VIEW_FOR_PRIMARY_NODE;}
  public String getWORK_Q_VIEW_EXTRA_WHERE(){return WORK_Q_VIEW_EXTRA_WHERE;}
  public Integer getMEDIA_TYPE_ID(){return MEDIA_TYPE_ID;}
  public String getNOT_VALID_FLAG(){return NOT_VALID_FLAG;}
  public Integer getAPPLICATION_ID(){return APPLICATION_ID;}
  public Integer getDEFAULT_RES_CAT_ID(){return DEFAULT_RES_CAT_ID;}
  public String getRES_CAT_PROFILE_OPT(){return RES_CAT_PROFILE_OPT;}
  public String getNOT_FOR_MYWORK_FLAG(){return NOT_FOR_MYWORK_FLAG;}
  public String getACTION_PROC(){return ACTION_PROC;}
  public String getACTION_PROC_TYPE_CODE(){return ACTION_PROC_TYPE_CODE;}
  public String getACTION_OBJECT_CODE(){return ACTION_OBJECT_CODE;}
  public String getWORK_Q_REGISTER_TYPE(){return WORK_Q_REGISTER_TYPE;}

  /**
   * Every setter follows this pattern: when getLoadState() returns 3 the call returns silently,
   * with the field unchanged and no modified mark; otherwise the object is marked modified and
   * then the value is stored. The mark is set even when the new value equals the old one or is
   * null, so setting SEL_ENUM_ID to 7 twice still leaves the object modified.
   */
  public void setSEL_ENUM_ID(Integer p_SEL_ENUM_ID)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    SEL_ENUM_ID = p_SEL_ENUM_ID;
  }
  public void setCREATED_BY(Integer p_CREATED_BY)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    CREATED_BY = p_CREATED_BY;
  }
  /**
   * Stores the caller's Date reference; later changes the caller makes to that Date show up here
   * without passing through this setter.
   */
  public void setCREATION_DATE(Date p_CREATION_DATE)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    CREATION_DATE = p_CREATION_DATE;
  }
  public void setLAST_UPDATED_BY(Integer p_LAST_UPDATED_BY)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    LAST_UPDATED_BY = p_LAST_UPDATED_BY;
  }
  /**
   * Same reference sharing as setCREATION_DATE applies to LAST_UPDATE_DATE.
   */
  public void setLAST_UPDATE_DATE(Date p_LAST_UPDATE_DATE)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    LAST_UPDATE_DATE = p_LAST_UPDATE_DATE;
  }
  public void setLAST_UPDATE_LOGIN(Integer p_LAST_UPDATE_LOGIN)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    LAST_UPDATE_LOGIN = p_LAST_UPDATE_LOGIN;
  }
  public void setENUM_PROC(String p_ENUM_PROC)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    ENUM_PROC = p_ENUM_PROC;
  }
  public void setENUM_TYPE_UUID(String p_ENUM_TYPE_UUID)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    ENUM_TYPE_UUID = p_ENUM_TYPE_UUID;
  }
  public void setREFRESH_PROC(String p_REFRESH_PROC)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    REFRESH_PROC = p_REFRESH_PROC;
  }
  public void setWORK_Q_LABEL_LU_TYPE(String p_WORK_Q_LABEL_LU_TYPE)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    WORK_Q_LABEL_LU_TYPE = p_WORK_Q_LABEL_LU_TYPE;
  }
  public void setWORK_Q_LABEL_LU_CODE(String p_WORK_Q_LABEL_LU_CODE)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    WORK_Q_LABEL_LU_CODE = p_WORK_Q_LABEL_LU_CODE;
  }
  public void setWORK_Q_ENABLE_PROFILE_OPTION(String p_WORK_Q_ENABLE_PROFILE_OPTION)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    WORK_Q_ENABLE_PROFILE_OPTION = p_WORK_Q_ENABLE_PROFILE_OPTION;
  }
  public void setWORK_Q_ORDER_PROFILE_OPTION(String p_WORK_Q_ORDER_PROFILE_OPTION)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    WORK_Q_ORDER_PROFILE_OPTION = p_WORK_Q_ORDER_PROFILE_OPTION;
  }
  /**
   * No range check is made on the Integer; negative values, zero and null are all stored and all
   * set the modified mark.
   */
  public void setWORK_Q_ORDER_SYSTEM_DEFAULT(Integer p_WORK_Q_ORDER_SYSTEM_DEFAULT)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    WORK_Q_ORDER_SYSTEM_DEFAULT = p_WORK_Q_ORDER_SYSTEM_DEFAULT;
  }
  public void setWORK_Q_VIEW_FOR_PRIMARY_NODE(String p_WORK_Q_VIEW_FOR_PRIMARY_NODE)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    WORK_Q_VIEW_FOR_PRIMARY_NODE = p_WORK_Q_VIEW_FOR_PRIMARY_NODE;
  }
  public void setWORK_Q_VIEW_EXTRA_WHERE(String p_WORK_Q_VIEW_EXTRA_WHERE)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    WORK_Q_VIEW_EXTRA_WHERE = p_WORK_Q_VIEW_EXTRA_WHERE;
  }
  public void setMEDIA_TYPE_ID(Integer p_MEDIA_TYPE_ID)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    MEDIA_TYPE_ID = p_MEDIA_TYPE_ID;
  }
  /**
   * Any string is accepted for this flag; nothing here restricts it to particular values.
   */
  public void setNOT_VALID_FLAG(String p_NOT_VALID_FLAG)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    NOT_VALID_FLAG = p_NOT_VALID_FLAG;
  }
  public void setAPPLICATION_ID(Integer p_APPLICATION_ID)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    APPLICATION_ID = p_APPLICATION_ID;
  }
  public void setDEFAULT_RES_CAT_ID(Integer p_DEFAULT_RES_CAT_ID)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    DEFAULT_RES_CAT_ID = p_DEFAULT_RES_CAT_ID;
  }
  public void setRES_CAT_PROFILE_OPT(String p_RES_CAT_PROFILE_OPT)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    RES_CAT_PROFILE_OPT = p_RES_CAT_PROFILE_OPT;
  }
  /**
   * Same as the other flag setter: any string or null is stored once the load-state check passes.
   */
  public void setNOT_FOR_MYWORK_FLAG(String p_NOT_FOR_MYWORK_FLAG)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    NOT_FOR_MYWORK_FLAG = p_NOT_FOR_MYWORK_FLAG;
  }
  public void setACTION_PROC(String p_ACTION_PROC)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    ACTION_PROC = p_ACTION_PROC;
  }
  public void setACTION_PROC_TYPE_CODE(String p_ACTION_PROC_TYPE_CODE)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    ACTION_PROC_TYPE_CODE = p_ACTION_PROC_TYPE_CODE;
  }
  public void setACTION_OBJECT_CODE(String p_ACTION_OBJECT_CODE)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    ACTION_OBJECT_CODE = p_ACTION_OBJECT_CODE;
  }
  /**
   * A new field has to be added in step to the field list, a getter, a setter, export, populate
   * and clean, or the export/populate round trip will drop it.
   */
  public void setWORK_Q_REGISTER_TYPE(String p_WORK_Q_REGISTER_TYPE)
  {
    if(getLoadState() == 3)
      return;
    setModified(true);
    WORK_Q_REGISTER_TYPE = p_WORK_Q_REGISTER_TYPE;
  }

  /**
   * Builds the table from the base export, then adds one entry per field under a key spelled
   * exactly like the field name, so populate can find it with the same key.
   */
  public Hashtable export()
  {
    // The base entries go in first; a field key that happened to match a base key would replace
    // the base value, because Hashtable.put overwrites.
    Hashtable temp = super.export();
      // Hashtable rejects null values with a NullPointerException, so each null field is written
      // as a fresh NullObject instead; every one of the 26 keys is therefore present in the
      // result. For example, SEL_ENUM_ID = 12 and ENUM_PROC = null give the entries SEL_ENUM_ID→12
      // and ENUM_PROC→NullObject.
      if(SEL_ENUM_ID != null)
        temp.put("SEL_ENUM_ID",SEL_ENUM_ID);
      else
        temp.put("SEL_ENUM_ID",new NullObject());
      if(CREATED_BY != null)
        temp.put("CREATED_BY",CREATED_BY);
      else
        temp.put("CREATED_BY",new NullObject());
      if(CREATION_DATE != null)
        temp.put("CREATION_DATE",CREATION_DATE);
      else
        temp.put("CREATION_DATE",new NullObject());
      if(LAST_UPDATED_BY != null)
        temp.put("LAST_UPDATED_BY",LAST_UPDATED_BY);
      else
        temp.put("LAST_UPDATED_BY",new NullObject());
      if(LAST_UPDATE_DATE != null)
        temp.put("LAST_UPDATE_DATE",LAST_UPDATE_DATE);
      else
        temp.put("LAST_UPDATE_DATE",new NullObject());
      if(LAST_UPDATE_LOGIN != null)
        temp.put("LAST_UPDATE_LOGIN",LAST_UPDATE_LOGIN);
      else
        temp.put("LAST_UPDATE_LOGIN",new NullObject());
      if(ENUM_PROC != null)
        temp.put("ENUM_PROC",ENUM_PROC);
      else
        temp.put("ENUM_PROC",new NullObject());
      if(ENUM_TYPE_UUID != null)
        temp.put("ENUM_TYPE_UUID",ENUM_TYPE_UUID);
      else
        temp.put("ENUM_TYPE_UUID",new NullObject());
      if(REFRESH_PROC != null)
        temp.put("REFRESH_PROC",REFRESH_PROC);
      else
        temp.put("REFRESH_PROC",new NullObject());
      if(WORK_Q_LABEL_LU_TYPE != null)
        temp.put("WORK_Q_LABEL_LU_TYPE",WORK_Q_LABEL_LU_TYPE);
      else
        temp.put("WORK_Q_LABEL_LU_TYPE",new NullObject());
      if(WORK_Q_LABEL_LU_CODE != null)
        temp.put("WORK_Q_LABEL_LU_CODE",WORK_Q_LABEL_LU_CODE);
      else
        temp.put("WORK_Q_LABEL_LU_CODE",new NullObject());
      if(WORK_Q_ENABLE_PROFILE_OPTION != null)
        temp.put("WORK_Q_ENABLE_PROFILE_OPTION",WORK_Q_ENABLE_PROFILE_OPTION);
      else
        temp.put("WORK_Q_ENABLE_PROFILE_OPTION",new NullObject());
      if(WORK_Q_ORDER_PROFILE_OPTION != null)
        temp.put("WORK_Q_ORDER_PROFILE_OPTION",WORK_Q_ORDER_PROFILE_OPTION);
      else
        temp.put("WORK_Q_ORDER_PROFILE_OPTION",new NullObject());
      // Integer fields go into the table as the Integer objects themselves, which is the type
      // populate casts back to.
      if(WORK_Q_ORDER_SYSTEM_DEFAULT != null)
        temp.put("WORK_Q_ORDER_SYSTEM_DEFAULT",WORK_Q_ORDER_SYSTEM_DEFAULT);
      else
        temp.put("WORK_Q_ORDER_SYSTEM_DEFAULT",new NullObject());
      if(WORK_Q_VIEW_FOR_PRIMARY_NODE != null)
        temp.put("WORK_Q_VIEW_FOR_PRIMARY_NODE",WORK_Q_VIEW_FOR_PRIMARY_NODE);
      else
        temp.put("WORK_Q_VIEW_FOR_PRIMARY_NODE",new NullObject());
      if(WORK_Q_VIEW_EXTRA_WHERE != null)
        temp.put("WORK_Q_VIEW_EXTRA_WHERE",WORK_Q_VIEW_EXTRA_WHERE);
      else
        temp.put("WORK_Q_VIEW_EXTRA_WHERE",new NullObject());
      if(MEDIA_TYPE_ID != null)
        temp.put("MEDIA_TYPE_ID",MEDIA_TYPE_ID);
      else
        temp.put("MEDIA_TYPE_ID",new NullObject());
      if(NOT_VALID_FLAG != null)
        temp.put("NOT_VALID_FLAG",NOT_VALID_FLAG);
      else
        temp.put("NOT_VALID_FLAG",new NullObject());
      if(APPLICATION_ID != null)
        temp.put("APPLICATION_ID",APPLICATION_ID);
      else
        temp.put("APPLICATION_ID",new NullObject());
      if(DEFAULT_RES_CAT_ID != null)
        temp.put("DEFAULT_RES_CAT_ID",DEFAULT_RES_CAT_ID);
      else
        temp.put("DEFAULT_RES_CAT_ID",new NullObject());
      if(RES_CAT_PROFILE_OPT != null)
        temp.put("RES_CAT_PROFILE_OPT",RES_CAT_PROFILE_OPT);
      else
        temp.put("RES_CAT_PROFILE_OPT",new NullObject());
      if(NOT_FOR_MYWORK_FLAG != null)
        temp.put("NOT_FOR_MYWORK_FLAG",NOT_FOR_MYWORK_FLAG);
      else
        temp.put("NOT_FOR_MYWORK_FLAG",new NullObject());
      if(ACTION_PROC != null)
        temp.put("ACTION_PROC",ACTION_PROC);
      else
        temp.put("ACTION_PROC",new NullObject());
      if(ACTION_PROC_TYPE_CODE != null)
        temp.put("ACTION_PROC_TYPE_CODE",ACTION_PROC_TYPE_CODE);
      else
        temp.put("ACTION_PROC_TYPE_CODE",new NullObject());
      if(ACTION_OBJECT_CODE != null)
        temp.put("ACTION_OBJECT_CODE",ACTION_OBJECT_CODE);
      else
        temp.put("ACTION_OBJECT_CODE",new NullObject());
      // Last of the 26 entries; it follows the same null-to-NullObject rule as the rest.
      if(WORK_Q_REGISTER_TYPE != null)
        temp.put("WORK_Q_REGISTER_TYPE",WORK_Q_REGISTER_TYPE);
      else
        temp.put("WORK_Q_REGISTER_TYPE",new NullObject());

    // Returns the same table the base export produced, now holding the base entries plus the field
    // entries.
    return(temp);
  }

  /**
   * Reads each field from pHash by its field-name key, without going through the setters, so no
   * load-state check is made and setModified is never called here.
   */
  public void populate(Hashtable pHash)
  {
    Object temp = null;
    // The base populates itself first; pHash must not be null, since each get below dereferences
    // it.
    super.populate(pHash);
    // Continuing the export example, SEL_ENUM_ID→12 is restored as 12 and ENUM_PROC→NullObject is
    // restored as null, so export followed by populate gives back the same values.
    temp = pHash.get("SEL_ENUM_ID");
    // A missing key and a NullObject entry both give null; the test uses instanceof, so any
    // NullObject instance counts, not only the ones export created.
    if((temp instanceof NullObject) || temp == null)
      SEL_ENUM_ID = null;
    else
      SEL_ENUM_ID = (Integer)temp;
    temp = pHash.get("CREATED_BY");
    if((temp instanceof NullObject) || temp == null)
      CREATED_BY = null;
    else
      CREATED_BY = (Integer)temp;
    // Date values are taken by reference from pHash, so the table and this record share the same
    // Date afterwards.
    temp = pHash.get("CREATION_DATE");
    if((temp instanceof NullObject) || temp == null)
      CREATION_DATE = null;
    else
      CREATION_DATE = (Date)temp;
    temp = pHash.get("LAST_UPDATED_BY");
    if((temp instanceof NullObject) || temp == null)
      LAST_UPDATED_BY = null;
    else
      LAST_UPDATED_BY = (Integer)temp;
    temp = pHash.get("LAST_UPDATE_DATE");
    if((temp instanceof NullObject) || temp == null)
      LAST_UPDATE_DATE = null;
    else
      LAST_UPDATE_DATE = (Date)temp;
    temp = pHash.get("LAST_UPDATE_LOGIN");
    if((temp instanceof NullObject) || temp == null)
      LAST_UPDATE_LOGIN = null;
    else
      LAST_UPDATE_LOGIN = (Integer)temp;
    temp = pHash.get("ENUM_PROC");
    if((temp instanceof NullObject) || temp == null)
      ENUM_PROC = null;
    else
      ENUM_PROC = (String)temp;
    temp = pHash.get("ENUM_TYPE_UUID");
    if((temp instanceof NullObject) || temp == null)
      ENUM_TYPE_UUID = null;
    else
      ENUM_TYPE_UUID = (String)temp;
    temp = pHash.get("REFRESH_PROC");
    if((temp instanceof NullObject) || temp == null)
      REFRESH_PROC = null;
    else
      REFRESH_PROC = (String)temp;
    temp = pHash.get("WORK_Q_LABEL_LU_TYPE");
    if((temp instanceof NullObject) || temp == null)
      WORK_Q_LABEL_LU_TYPE = null;
    else
      WORK_Q_LABEL_LU_TYPE = (String)temp;
    temp = pHash.get("WORK_Q_LABEL_LU_CODE");
    if((temp instanceof NullObject) || temp == null)
      WORK_Q_LABEL_LU_CODE = null;
    else
      WORK_Q_LABEL_LU_CODE = (String)temp;
    temp = pHash.get("WORK_Q_ENABLE_PROFILE_OPTION");
    if((temp instanceof NullObject) || temp == null)
      WORK_Q_ENABLE_PROFILE_OPTION = null;
    else
      WORK_Q_ENABLE_PROFILE_OPTION = (String)temp;
    temp = pHash.get("WORK_Q_ORDER_PROFILE_OPTION");
    if((temp instanceof NullObject) || temp == null)
      WORK_Q_ORDER_PROFILE_OPTION = null;
    else
      WORK_Q_ORDER_PROFILE_OPTION = (String)temp;
    // As with the other Integer keys, only an Integer is accepted; other numeric types fail the
    // cast.
    temp = pHash.get("WORK_Q_ORDER_SYSTEM_DEFAULT");
    if((temp instanceof NullObject) || temp == null)
      WORK_Q_ORDER_SYSTEM_DEFAULT = null;
    else
      WORK_Q_ORDER_SYSTEM_DEFAULT = (Integer)temp;
    temp = pHash.get("WORK_Q_VIEW_FOR_PRIMARY_NODE");
    if((temp instanceof NullObject) || temp == null)
      WORK_Q_VIEW_FOR_PRIMARY_NODE = null;
    else
      WORK_Q_VIEW_FOR_PRIMARY_NODE = (String)temp;
    temp = pHash.get("WORK_Q_VIEW_EXTRA_WHERE");
    if((temp instanceof NullObject) || temp == null)
      WORK_Q_VIEW_EXTRA_WHERE = null;
    else
      WORK_Q_VIEW_EXTRA_WHERE = (String)temp;
    temp = pHash.get("MEDIA_TYPE_ID");
    if((temp instanceof NullObject) || temp == null)
      MEDIA_TYPE_ID = null;
    else
      MEDIA_TYPE_ID = (Integer)temp;
    temp = pHash.get("NOT_VALID_FLAG");
    if((temp instanceof NullObject) || temp == null)
      NOT_VALID_FLAG = null;
    else
      NOT_VALID_FLAG = (String)temp;
    temp = pHash.get("APPLICATION_ID");
    if((temp instanceof NullObject) || temp == null)
      APPLICATION_ID = null;
    else
      APPLICATION_ID = (Integer)temp;
    temp = pHash.get("DEFAULT_RES_CAT_ID");
    if((temp instanceof NullObject) || temp == null)
      DEFAULT_RES_CAT_ID = null;
    else
      DEFAULT_RES_CAT_ID = (Integer)temp;
    temp = pHash.get("RES_CAT_PROFILE_OPT");
    if((temp instanceof NullObject) || temp == null)
      RES_CAT_PROFILE_OPT = null;
    else
      RES_CAT_PROFILE_OPT = (String)temp;
    temp = pHash.get("NOT_FOR_MYWORK_FLAG");
    if((temp instanceof NullObject) || temp == null)
      NOT_FOR_MYWORK_FLAG = null;
    else
      NOT_FOR_MYWORK_FLAG = (String)temp;
    temp = pHash.get("ACTION_PROC");
    if((temp instanceof NullObject) || temp == null)
      ACTION_PROC = null;
    else
      ACTION_PROC = (String)temp;
    temp = pHash.get("ACTION_PROC_TYPE_CODE");
    if((temp instanceof NullObject) || temp == null)
      ACTION_PROC_TYPE_CODE = null;
    else
      ACTION_PROC_TYPE_CODE = (String)temp;
    temp = pHash.get("ACTION_OBJECT_CODE");
    if((temp instanceof NullObject) || temp == null)
      ACTION_OBJECT_CODE = null;
    else
      ACTION_OBJECT_CODE = (String)temp;
    // Last field read; after this every field reflects pHash, with absent keys turned into null
    // rather than left unchanged.
    temp = pHash.get("WORK_Q_REGISTER_TYPE");
    if((temp instanceof NullObject) || temp == null)
      WORK_Q_REGISTER_TYPE = null;
    else
      WORK_Q_REGISTER_TYPE = (String)temp;
  }

  /**
   * Resets the object to the state the no-argument constructor gives it, with the base cleared and
   * every field null.
   */
  public void clean()
  {
    // Base state is cleared before the fields, matching the base-first order used by export and
    // populate.
    super.clean();
    // Fields are nulled directly rather than through setters, so clean works whatever
    // getLoadState() returns and does not call setModified.
    SEL_ENUM_ID = null;
    CREATED_BY = null;
    CREATION_DATE = null;
    LAST_UPDATED_BY = null;
    LAST_UPDATE_DATE = null;
    LAST_UPDATE_LOGIN = null;
    ENUM_PROC = null;
    ENUM_TYPE_UUID = null;
    REFRESH_PROC = null;
    WORK_Q_LABEL_LU_TYPE = null;
    WORK_Q_LABEL_LU_CODE = null;
    WORK_Q_ENABLE_PROFILE_OPTION = null;
    WORK_Q_ORDER_PROFILE_OPTION = null;
    WORK_Q_ORDER_SYSTEM_DEFAULT = null;
    WORK_Q_VIEW_FOR_PRIMARY_NODE = null;
    WORK_Q_VIEW_EXTRA_WHERE = null;
    MEDIA_TYPE_ID = null;
    NOT_VALID_FLAG = null;
    APPLICATION_ID = null;
    DEFAULT_RES_CAT_ID = null;
    RES_CAT_PROFILE_OPT = null;
    NOT_FOR_MYWORK_FLAG = null;
    ACTION_PROC = null;
    ACTION_PROC_TYPE_CODE = null;
    ACTION_OBJECT_CODE = null;
    // The last of the 26 fields; after clean, export would write NullObject under every field key.
    WORK_Q_REGISTER_TYPE = null;
  }
    
}
