/*
 * Holds the twelve column values of one IEU_UWQ_MEDIA_TYPES_TL row as a FrameworkObject, with
 * getters, setters that mark the object modified, and a round trip through a Hashtable. export
 * starts from the superclass table and adds one entry per field, storing a NullObject wherever a
 * field is null. populate reads the same keys back and turns NullObject or a missing key into
 * null. clean resets the superclass state and then every field. The table name, property list and
 * key for this class come from IEU_UWQ_MEDIA_TYPES_TLBeanInfo.
 */
package oracle.apps.ieu.admin.mediaActions;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

public class IEU_UWQ_MEDIA_TYPES_TL extends FrameworkObject {
  public static final String RCS_ID = "$Header: IEU_UWQ_MEDIA_TYPES_TL.java 120.0 2005/06/02 15:58:16 appldev noship $";
  /**
   * Runs once when the class is initialized: it passes RCS_ID and the package name to
   * VersionInfo.recordClassVersion and keeps the boolean result as a constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediaActions");

  /**
   * Every field is an object wrapper, so null can mean an unset column; export and populate
   * convert between null and NullObject.
   */
  private Integer MEDIA_TYPE_ID;
  private String LANGUAGE;
  private Integer CREATED_BY;
  private Date CREATION_DATE;
  private Integer LAST_UPDATED_BY;
  private Date LAST_UPDATE_DATE;
  private Integer LAST_UPDATE_LOGIN;
  private String MEDIA_TYPE_NAME;
  private String SOURCE_LANG;
  private String MEDIA_TYPE_DESCRIPTION;
  private Integer SECURITY_GROUP_ID;
  private Integer OBJECT_VERSION_NUMBER;

  // default constructor
  public IEU_UWQ_MEDIA_TYPES_TL() {
    super();
  }

  /**
   * The vendor argument goes to FrameworkObject unchanged; nothing in this class reads it.
   */
  public IEU_UWQ_MEDIA_TYPES_TL(java.lang.Object vendor) {
    super(vendor);
  }

  public Integer getMEDIA_TYPE_ID() {
    return MEDIA_TYPE_ID;
  }

  public String getLANGUAGE() {
    return LANGUAGE;
  }

  public Integer getCREATED_BY() {
    return CREATED_BY;
  }

  /**
   * Returns the stored Date instance itself, so a caller that mutates it changes this object
   * without setModified being called.
   */
  public Date getCREATION_DATE() {
    return CREATION_DATE;
  }

  public Integer getLAST_UPDATED_BY() {
    return LAST_UPDATED_BY;
  }

  public Date getLAST_UPDATE_DATE() {
    return LAST_UPDATE_DATE;
  }

  public Integer getLAST_UPDATE_LOGIN() {
    return LAST_UPDATE_LOGIN;
  }

  public String getMEDIA_TYPE_NAME() {
    return MEDIA_TYPE_NAME;
  }

  public String getSOURCE_LANG() {
    return SOURCE_LANG;
  }

  public String getMEDIA_TYPE_DESCRIPTION() {
    return MEDIA_TYPE_DESCRIPTION;
  }

  public Integer getSECURITY_GROUP_ID() {
    return SECURITY_GROUP_ID;
  }

  public Integer getOBJECT_VERSION_NUMBER() {
    return OBJECT_VERSION_NUMBER;
  }

  // setters are ignored while the load state is 3
  public void setMEDIA_TYPE_ID(Integer value) {
    // The load-state check comes before setModified, so an ignored call changes neither the field
    // nor the modified flag.
    if (getLoadState() == 3)
      return;
    // The flag is set even when the value is unchanged; for example, setting 5 over an existing 5
    // still marks the object modified.
    setModified(true);
    MEDIA_TYPE_ID = value;
  }

  public void setLANGUAGE(String value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    LANGUAGE = value;
  }

  public void setCREATED_BY(Integer value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    CREATED_BY = value;
  }

  public void setCREATION_DATE(Date value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    CREATION_DATE = value;
  }

  public void setLAST_UPDATED_BY(Integer value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    LAST_UPDATED_BY = value;
  }

  public void setLAST_UPDATE_DATE(Date value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    LAST_UPDATE_DATE = value;
  }

  public void setLAST_UPDATE_LOGIN(Integer value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    LAST_UPDATE_LOGIN = value;
  }

  public void setMEDIA_TYPE_NAME(String value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    MEDIA_TYPE_NAME = value;
  }

  public void setSOURCE_LANG(String value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    SOURCE_LANG = value;
  }

  public void setMEDIA_TYPE_DESCRIPTION(String value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    MEDIA_TYPE_DESCRIPTION = value;
  }

  public void setSECURITY_GROUP_ID(Integer value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    SECURITY_GROUP_ID = value;
  }

  public void setOBJECT_VERSION_NUMBER(Integer value) {
    if (getLoadState() == 3)
      return;
    setModified(true);
    OBJECT_VERSION_NUMBER = value;
  }

  /**
   * Hashtable.put throws NullPointerException on a null value, so each null field is stored as a
   * new NullObject. As a result, all twelve keys are always present alongside whatever
   * super.export supplied.
   */
  public Hashtable export() {
    Hashtable ht = super.export();
    if (MEDIA_TYPE_ID != null) {
      ht.put("MEDIA_TYPE_ID",MEDIA_TYPE_ID);
    }
    else {
      ht.put("MEDIA_TYPE_ID",new NullObject());
    }
    if (LANGUAGE != null) {
      ht.put("LANGUAGE",LANGUAGE);
    }
    else {
      ht.put("LANGUAGE",new NullObject());
    }
    if (CREATED_BY != null) {
      ht.put("CREATED_BY",CREATED_BY);
    }
    else {
      ht.put("CREATED_BY",new NullObject());
    }
    if (CREATION_DATE != null) {
      ht.put("CREATION_DATE",CREATION_DATE);
    }
    else {
      ht.put("CREATION_DATE",new NullObject());
    }
    if (LAST_UPDATED_BY != null) {
      ht.put("LAST_UPDATED_BY",LAST_UPDATED_BY);
    }
    else {
      ht.put("LAST_UPDATED_BY",new NullObject());
    }
    if (LAST_UPDATE_DATE != null) {
      ht.put("LAST_UPDATE_DATE",LAST_UPDATE_DATE);
    }
    else {
      ht.put("LAST_UPDATE_DATE",new NullObject());
    }
    if (LAST_UPDATE_LOGIN != null) {
      ht.put("LAST_UPDATE_LOGIN",LAST_UPDATE_LOGIN);
    }
    else {
      ht.put("LAST_UPDATE_LOGIN",new NullObject());
    }
    if (MEDIA_TYPE_NAME != null) {
      ht.put("MEDIA_TYPE_NAME",MEDIA_TYPE_NAME);
    }
    else {
      ht.put("MEDIA_TYPE_NAME",new NullObject());
    }
    if (SOURCE_LANG != null) {
      ht.put("SOURCE_LANG",SOURCE_LANG);
    }
    else {
      ht.put("SOURCE_LANG",new NullObject());
    }
    if (MEDIA_TYPE_DESCRIPTION != null) {
      ht.put("MEDIA_TYPE_DESCRIPTION",MEDIA_TYPE_DESCRIPTION);
    }
    else {
      ht.put("MEDIA_TYPE_DESCRIPTION",new NullObject());
    }
    if (SECURITY_GROUP_ID != null) {
      ht.put("SECURITY_GROUP_ID",SECURITY_GROUP_ID);
    }
    else {
      ht.put("SECURITY_GROUP_ID",new NullObject());
    }
    if (OBJECT_VERSION_NUMBER != null) {
      ht.put("OBJECT_VERSION_NUMBER",OBJECT_VERSION_NUMBER);
    }
    else {
      ht.put("OBJECT_VERSION_NUMBER",new NullObject());
    }
    return ht;
  }

  /**
   * super.populate runs first, so the base state is restored before the fields. Every field is
   * overwritten, even when its key is absent, so nothing keeps its old value. Unlike the setters,
   * this method neither checks the load state nor calls setModified.
   */
  public void populate(Hashtable ht) {
    Object value = null;
    super.populate(ht);
    Object ojb = ht.get("MEDIA_TYPE_ID");
    // A NullObject, which is what export writes, and a missing key, for which get returns null,
    // both leave the field null. Any other value is cast, so a String stored under MEDIA_TYPE_ID
    // would throw ClassCastException.
    if (!(ojb instanceof NullObject) && ojb != null) {
      MEDIA_TYPE_ID = (Integer)ojb;
    }
    else {
      MEDIA_TYPE_ID = null;
    }
    Object ojb1 = ht.get("LANGUAGE");
    if (!(ojb1 instanceof NullObject) && ojb1 != null) {
      LANGUAGE = (String)ojb1;
    }
    else {
      LANGUAGE = null;
    }
    Object ojb2 = ht.get("CREATED_BY");
    if (!(ojb2 instanceof NullObject) && ojb2 != null) {
      CREATED_BY = (Integer)ojb2;
    }
    else {
      CREATED_BY = null;
    }
    Object ojb3 = ht.get("CREATION_DATE");
    if (!(ojb3 instanceof NullObject) && ojb3 != null) {
      // The Date from the table is assigned directly, so later changes to that Date object show
      // through this field.
      CREATION_DATE = (Date)ojb3;
    }
    else {
      CREATION_DATE = null;
    }
    Object ojb4 = ht.get("LAST_UPDATED_BY");
    if (!(ojb4 instanceof NullObject) && ojb4 != null) {
      LAST_UPDATED_BY = (Integer)ojb4;
    }
    else {
      LAST_UPDATED_BY = null;
    }
    Object ojb5 = ht.get("LAST_UPDATE_DATE");
    if (!(ojb5 instanceof NullObject) && ojb5 != null) {
      LAST_UPDATE_DATE = (Date)ojb5;
    }
    else {
      LAST_UPDATE_DATE = null;
    }
    Object ojb6 = ht.get("LAST_UPDATE_LOGIN");
    if (!(ojb6 instanceof NullObject) && ojb6 != null) {
      LAST_UPDATE_LOGIN = (Integer)ojb6;
    }
    else {
      LAST_UPDATE_LOGIN = null;
    }
    Object ojb7 = ht.get("MEDIA_TYPE_NAME");
    if (!(ojb7 instanceof NullObject) && ojb7 != null) {
      MEDIA_TYPE_NAME = (String)ojb7;
    }
    else {
      MEDIA_TYPE_NAME = null;
    }
    Object ojb8 = ht.get("SOURCE_LANG");
    if (!(ojb8 instanceof NullObject) && ojb8 != null) {
      SOURCE_LANG = (String)ojb8;
    }
    else {
      SOURCE_LANG = null;
    }
    Object ojb9 = ht.get("MEDIA_TYPE_DESCRIPTION");
    if (!(ojb9 instanceof NullObject) && ojb9 != null) {
      MEDIA_TYPE_DESCRIPTION = (String)ojb9;
    }
    else {
      MEDIA_TYPE_DESCRIPTION = null;
    }
    Object ojb10 = ht.get("SECURITY_GROUP_ID");
    if (!(ojb10 instanceof NullObject) && ojb10 != null) {
      SECURITY_GROUP_ID = (Integer)ojb10;
    }
    else {
      SECURITY_GROUP_ID = null;
    }
    Object ojb11 = ht.get("OBJECT_VERSION_NUMBER");
    if (!(ojb11 instanceof NullObject) && ojb11 != null) {
      OBJECT_VERSION_NUMBER = (Integer)ojb11;
    }
    else {
      OBJECT_VERSION_NUMBER = null;
    }
  }

  /**
   * super.clean runs before the fields are cleared, and this method itself does not call
   * setModified.
   */
  public void clean() {
    super.clean();
    MEDIA_TYPE_ID = null;
    LANGUAGE = null;
    CREATED_BY = null;
    CREATION_DATE = null;
    LAST_UPDATED_BY = null;
    LAST_UPDATE_DATE = null;
    LAST_UPDATE_LOGIN = null;
    MEDIA_TYPE_NAME = null;
    SOURCE_LANG = null;
    MEDIA_TYPE_DESCRIPTION = null;
    SECURITY_GROUP_ID = null;
    OBJECT_VERSION_NUMBER = null;
  }

}
