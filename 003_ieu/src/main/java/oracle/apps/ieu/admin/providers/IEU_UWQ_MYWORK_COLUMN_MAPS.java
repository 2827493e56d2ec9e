/*
 * Holds one row of the IEU_UWQ_MYWORK_COLUMN_MAPS table as thirteen nullable fields on top of
 * FrameworkObject, whose inherited load state and modified flag govern the setters. Getters return
 * the fields as stored. Each setter first checks the load state, then marks the object modified
 * and stores the value. export and populate convert between the fields and a Hashtable keyed by
 * the column names listed in the companion BeanInfo, using NullObject to carry nulls, so export
 * followed by populate restores the same values. clean drops all values after the superclass has
 * reset its own state.
 */
package oracle.apps.ieu.admin.providers;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

public class IEU_UWQ_MYWORK_COLUMN_MAPS extends FrameworkObject
{
  public static final String RCS_ID = "$Header: IEU_UWQ_MYWORK_COLUMN_MAPS.java 120.0 2005/06/02 15:44:41 appldev noship $";
  /**
   * Evaluated once when the class is initialized, so the recordClassVersion call runs as a side
   * effect of first use of the class; the stored result is not read anywhere in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");
  /**
   * Primary key column, registered with addKey in the BeanInfo; the other fields are plain
   * columns, and all use wrapper types so an absent value is null rather than zero.
   */
  private Integer MYWORK_COLUMN_MAP_ID;
  private Integer SEL_ENUM_ID;
  private Integer MYWORK_COLUMN_ID;
  private Integer APPLICATION_ID;
  private Integer COLSPEC_TYPE_CODE;
  private String NOT_VALID_FLAG;
  private Integer SECURITY_GROUP_ID;
  private Integer OBJECT_VERSION_NUMBER;
  private Integer CREATED_BY;
  private Date CREATION_DATE;
  private Integer LAST_UPDATED_BY;
  private Date LAST_UPDATE_DATE;
  private Integer LAST_UPDATE_LOGIN;


  /**
   * The no-argument constructor leaves every field null and sets no load state itself.
   */
  public IEU_UWQ_MYWORK_COLUMN_MAPS()
  {
  }

  /**
   * The key is handed to the FrameworkObject constructor, and no field of this class is assigned
   * here.
   */
  public IEU_UWQ_MYWORK_COLUMN_MAPS(Object pPrimaryKey)
  {
    super(pPrimaryKey);
  }

  /**
   * Getters return the stored reference directly, which may be null; none of them consults the
   * load state.
   */
  public Integer getMYWORK_COLUMN_MAP_ID()
  {
    return this.MYWORK_COLUMN_MAP_ID;
  }

  public Integer getSEL_ENUM_ID()
  {
    return this.SEL_ENUM_ID;
  }

  public Integer getMYWORK_COLUMN_ID()
  {
    return this.MYWORK_COLUMN_ID;
  }

  public Integer getAPPLICATION_ID()
  {
    return this.APPLICATION_ID;
  }

  public Integer getCOLSPEC_TYPE_CODE()
  {
    return this.COLSPEC_TYPE_CODE;
  }

  public String getNOT_VALID_FLAG()
  {
    return this.NOT_VALID_FLAG;
  }

  public Integer getSECURITY_GROUP_ID()
  {
    return this.SECURITY_GROUP_ID;
  }

  public Integer getOBJECT_VERSION_NUMBER()
  {
    return this.OBJECT_VERSION_NUMBER;
  }

  public Integer getCREATED_BY()
  {
    return this.CREATED_BY;
  }

  public Date getCREATION_DATE()
  {
    return this.CREATION_DATE;
  }

  public Integer getLAST_UPDATED_BY()
  {
    return this.LAST_UPDATED_BY;
  }

  public Date getLAST_UPDATE_DATE()
  {
    return this.LAST_UPDATE_DATE;
  }

  public Integer getLAST_UPDATE_LOGIN()
  {
    return this.LAST_UPDATE_LOGIN;
  }

  /**
   * Every setter follows this pattern: a load state of 3 makes the call a silent no-op, leaving
   * both the field and the modified flag untouched. Otherwise the object is flagged modified
   * before the assignment, even when the new value equals the old one or is null.
   */
  public void setMYWORK_COLUMN_MAP_ID(Integer pMYWORK_COLUMN_MAP_ID)
  {
    // No exception signals the ignored write, so callers cannot tell from the call that the value
    // was dropped.
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.MYWORK_COLUMN_MAP_ID = pMYWORK_COLUMN_MAP_ID;
  }

  public void setSEL_ENUM_ID(Integer pSEL_ENUM_ID)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.SEL_ENUM_ID = pSEL_ENUM_ID;
  }

  public void setMYWORK_COLUMN_ID(Integer pMYWORK_COLUMN_ID)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.MYWORK_COLUMN_ID = pMYWORK_COLUMN_ID;
  }

  public void setAPPLICATION_ID(Integer pAPPLICATION_ID)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.APPLICATION_ID = pAPPLICATION_ID;
  }

  public void setCOLSPEC_TYPE_CODE(Integer pCOLSPEC_TYPE_CODE)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.COLSPEC_TYPE_CODE = pCOLSPEC_TYPE_CODE;
  }

  public void setNOT_VALID_FLAG(String pNOT_VALID_FLAG)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.NOT_VALID_FLAG = pNOT_VALID_FLAG;
  }

  public void setSECURITY_GROUP_ID(Integer pSECURITY_GROUP_ID)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.SECURITY_GROUP_ID = pSECURITY_GROUP_ID;
  }

  public void setOBJECT_VERSION_NUMBER(Integer pOBJECT_VERSION_NUMBER)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.OBJECT_VERSION_NUMBER = pOBJECT_VERSION_NUMBER;
  }

  public void setCREATED_BY(Integer pCREATED_BY)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.CREATED_BY = pCREATED_BY;
  }

  public void setCREATION_DATE(Date pCREATION_DATE)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.CREATION_DATE = pCREATION_DATE;
  }

  public void setLAST_UPDATED_BY(Integer pLAST_UPDATED_BY)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.LAST_UPDATED_BY = pLAST_UPDATED_BY;
  }

  public void setLAST_UPDATE_DATE(Date pLAST_UPDATE_DATE)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.LAST_UPDATE_DATE = pLAST_UPDATE_DATE;
  }

  public void setLAST_UPDATE_LOGIN(Integer pLAST_UPDATE_LOGIN)
  {
    if (getLoadState() == 3)
    {
      return;
    }

    setModified(true);
    this.LAST_UPDATE_LOGIN = pLAST_UPDATE_LOGIN;
  }

  /**
   * Builds on the table returned by FrameworkObject.export and adds one entry per column under its
   * column name, so these keys must match the property names registered in the BeanInfo and the
   * keys populate reads.
   */
  public java.util.Hashtable export()
  {
    Hashtable ret_table = super.export();

    // First do the columns
    if (this.MYWORK_COLUMN_MAP_ID != null)
    {
      ret_table.put("MYWORK_COLUMN_MAP_ID", this.MYWORK_COLUMN_MAP_ID);
    }
    else
    {
      // Hashtable rejects null values with a NullPointerException, so a null field is written as a
      // fresh NullObject marker; every column key is therefore present in the result.
      ret_table.put("MYWORK_COLUMN_MAP_ID", new NullObject());
    }
    if (this.SEL_ENUM_ID != null)
    {
      ret_table.put("SEL_ENUM_ID", this.SEL_ENUM_ID);
    }
    else
    {
      ret_table.put("SEL_ENUM_ID", new NullObject());
    }
    if (this.MYWORK_COLUMN_ID != null)
    {
      ret_table.put("MYWORK_COLUMN_ID", this.MYWORK_COLUMN_ID);
    }
    else
    {
      ret_table.put("MYWORK_COLUMN_ID", new NullObject());
    }
    if (this.APPLICATION_ID != null)
    {
      ret_table.put("APPLICATION_ID", this.APPLICATION_ID);
    }
    else
    {
      ret_table.put("APPLICATION_ID", new NullObject());
    }
    if (this.COLSPEC_TYPE_CODE != null)
    {
      ret_table.put("COLSPEC_TYPE_CODE", this.COLSPEC_TYPE_CODE);
    }
    else
    {
      ret_table.put("COLSPEC_TYPE_CODE", new NullObject());
    }
    // NOT_VALID_FLAG is the only String column; the two date columns go into the table as the same
    // Date references held in the fields.
    if (this.NOT_VALID_FLAG != null)
    {
      ret_table.put("NOT_VALID_FLAG", this.NOT_VALID_FLAG);
    }
    else
    {
      ret_table.put("NOT_VALID_FLAG", new NullObject());
    }
    if (this.SECURITY_GROUP_ID != null)
    {
      ret_table.put("SECURITY_GROUP_ID", this.SECURITY_GROUP_ID);
    }
    else
    {
      ret_table.put("SECURITY_GROUP_ID", new NullObject());
    }
    if (this.OBJECT_VERSION_NUMBER != null)
    {
      ret_table.put("OBJECT_VERSION_NUMBER", this.OBJECT_VERSION_NUMBER);
    }
    else
    {
      ret_table.put("OBJECT_VERSION_NUMBER", new NullObject());
    }
    if (this.CREATED_BY != null)
    {
      ret_table.put("CREATED_BY", this.CREATED_BY);
    }
    else
    {
      ret_table.put("CREATED_BY", new NullObject());
    }
    if (this.CREATION_DATE != null)
    {
      ret_table.put("CREATION_DATE", this.CREATION_DATE);
    }
    else
    {
      ret_table.put("CREATION_DATE", new NullObject());
    }
    if (this.LAST_UPDATED_BY != null)
    {
      ret_table.put("LAST_UPDATED_BY", this.LAST_UPDATED_BY);
    }
    else
    {
      ret_table.put("LAST_UPDATED_BY", new NullObject());
    }
    if (this.LAST_UPDATE_DATE != null)
    {
      ret_table.put("LAST_UPDATE_DATE", this.LAST_UPDATE_DATE);
    }
    else
    {
      ret_table.put("LAST_UPDATE_DATE", new NullObject());
    }
    if (this.LAST_UPDATE_LOGIN != null)
    {
      ret_table.put("LAST_UPDATE_LOGIN", this.LAST_UPDATE_LOGIN);
    }
    else
    {
      ret_table.put("LAST_UPDATE_LOGIN", new NullObject());
    }

    return ret_table;
  }

  /**
   * Reads FrameworkObject's part first, then overwrites each of the thirteen fields from pValues
   * by direct assignment, so unlike the setters this method ignores the load state and does not
   * call setModified.
   */
  public void populate(java.util.Hashtable pValues)
  {
    Object entry = null;
    super.populate(pValues);

    // Now do the columns
    entry = pValues.get("MYWORK_COLUMN_MAP_ID");
    // A missing key and a NullObject both yield null, so a table holding only SEL_ENUM_ID = 7
    // leaves SEL_ENUM_ID at 7 and clears the other twelve fields rather than keeping their old
    // values.
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.MYWORK_COLUMN_MAP_ID = null;
    }
    else
    {
      // The cast assumes the types export writes; an entry of another class, such as a Long or a
      // String here, throws ClassCastException and leaves the fields assigned before it already
      // changed.
      this.MYWORK_COLUMN_MAP_ID = (Integer) entry;
    }

    entry = pValues.get("SEL_ENUM_ID");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.SEL_ENUM_ID = null;
    }
    else
    {
      this.SEL_ENUM_ID = (Integer) entry;
    }

    entry = pValues.get("MYWORK_COLUMN_ID");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.MYWORK_COLUMN_ID = null;
    }
    else
    {
      this.MYWORK_COLUMN_ID = (Integer) entry;
    }

    entry = pValues.get("APPLICATION_ID");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.APPLICATION_ID = null;
    }
    else
    {
      this.APPLICATION_ID = (Integer) entry;
    }

    entry = pValues.get("COLSPEC_TYPE_CODE");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.COLSPEC_TYPE_CODE = null;
    }
    else
    {
      this.COLSPEC_TYPE_CODE = (Integer) entry;
    }

    entry = pValues.get("NOT_VALID_FLAG");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.NOT_VALID_FLAG = null;
    }
    else
    {
      this.NOT_VALID_FLAG = (String) entry;
    }

    entry = pValues.get("SECURITY_GROUP_ID");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.SECURITY_GROUP_ID = null;
    }
    else
    {
      this.SECURITY_GROUP_ID = (Integer) entry;
    }

    entry = pValues.get("OBJECT_VERSION_NUMBER");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.OBJECT_VERSION_NUMBER = null;
    }
    else
    {
      this.OBJECT_VERSION_NUMBER = (Integer) entry;
    }

    entry = pValues.get("CREATED_BY");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.CREATED_BY = null;
    }
    else
    {
      this.CREATED_BY = (Integer) entry;
    }

    entry = pValues.get("CREATION_DATE");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.CREATION_DATE = null;
    }
    else
    {
      this.CREATION_DATE = (Date) entry;
    }

    entry = pValues.get("LAST_UPDATED_BY");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.LAST_UPDATED_BY = null;
    }
    else
    {
      this.LAST_UPDATED_BY = (Integer) entry;
    }

    entry = pValues.get("LAST_UPDATE_DATE");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.LAST_UPDATE_DATE = null;
    }
    else
    {
      this.LAST_UPDATE_DATE = (Date) entry;
    }

    entry = pValues.get("LAST_UPDATE_LOGIN");
    if ((entry instanceof NullObject) || (entry == null))
    {
      this.LAST_UPDATE_LOGIN = null;
    }
    else
    {
      this.LAST_UPDATE_LOGIN = (Integer) entry;
    }

  }

  /**
   * Calls FrameworkObject.clean first and then nulls every column field, returning this class's
   * fields to their state after the no-argument constructor; like populate it bypasses the setters
   * and their load-state check.
   */
  public void clean()
  {
    super.clean();
    this.MYWORK_COLUMN_MAP_ID = null;
    this.SEL_ENUM_ID = null;
    this.MYWORK_COLUMN_ID = null;
    this.APPLICATION_ID = null;
    this.COLSPEC_TYPE_CODE = null;
    this.NOT_VALID_FLAG = null;
    this.SECURITY_GROUP_ID = null;
    this.OBJECT_VERSION_NUMBER = null;
    this.CREATED_BY = null;
    this.CREATION_DATE = null;
    this.LAST_UPDATED_BY = null;
    this.LAST_UPDATE_DATE = null;
    this.LAST_UPDATE_LOGIN = null;
  }

}
