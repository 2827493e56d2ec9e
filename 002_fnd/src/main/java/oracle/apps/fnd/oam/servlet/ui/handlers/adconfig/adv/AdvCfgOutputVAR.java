/*
 * Holds one output variable: its name, new value, optional message, title and previous value. The
 * parser sets the name, value and message, while the title and old value are set by callers;
 * getArrayMap turns the whole record into a table row.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import oracle.bali.share.collection.ArrayMap;

/**
 *
 * <p>Description:
 * This class defines the model which stores information about VARs defined in
 * an OUTPUT file generated after the execution of an AUTOCONFIG tool.
 *
 * */
public class AdvCfgOutputVAR

{
  public static final String RCS_ID="$Header: AdvCfgOutputVAR.java 120.0 2005/05/07 09:54:13 devuser2 noship $";
  /**
   * Used by setAttr, so only an attribute named "message" (any case) is stored.
   */
  static final String MESSAGE="message";

  String message = null;
  String oa_var = null;
  String oa_value = null;
  String title = null;
  String old_value = null;
  public AdvCfgOutputVAR()
  {
  }

  public void setAttr(String name, String value)
  {
    if(name!= null && name.equalsIgnoreCase(MESSAGE))
    {
      this.message = value;
    }
  }

  /**
   * Name and value are always set together, so a later call replaces both.
   */
  public void setOA_VAR(String name, String value)
  {
    this.oa_var = name;
    this.oa_value = value;
  }

  public String getMessage()
  {
    return this.message;
  }

  public String getOAVAR()
  {
    return this.oa_var;
  }

  public String getOAVARValue()
  {
    return this.oa_value;
  }

  public String getOAVAROldValue()
  {
    return this.old_value;
  }

  public void setOAVAROldValue(String oa_old_value)
  {
    this.old_value = oa_old_value;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getTitle()
  {
    return this.title;
  }
  /**
   * Builds a row with fixed keys: name, value, status (taken from the message), old_value and
   * text. The expandable key is always "no", and a null title becomes an empty text so the text
   * key is always present.
   */
  ArrayMap getArrayMap()
  {
    ArrayMap table = new ArrayMap();
    table.put("name",getOAVAR());
    table.put("value",getOAVARValue());
    table.put("status",getMessage());
    table.put("expandable","no");
    table.put("old_value",getOAVAROldValue());
    if(getTitle()!=null)
    {
      table.put("text",getTitle());
    }
    else
    {
      table.put("text","");
    }
    return table;
  }
}
