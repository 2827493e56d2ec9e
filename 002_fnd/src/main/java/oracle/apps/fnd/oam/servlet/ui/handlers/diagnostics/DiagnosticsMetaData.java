/*
 * Wraps one diagnostic's name, description, precondition data, attribute table and wizard, with
 * getters that supply defaults or -1 when data is absent. toString joins the name, description,
 * precondition string and attributes into one pipe-separated line.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The DiagnosticsMetaData class is a wrapper
 * used by Diagnostics Wizard
 *
 */
public class DiagnosticsMetaData
{
  public final static String RCS_ID =
    "$Header: DiagnosticsMetaData.java 120.0 2005/05/07 09:58:19 builduser noship $";

  private Hashtable          _attributes = null;
  private String             _desc       = null;
  private String             _name       = null;
  private String             _preconds   = null;
  private WizardMetaData     _wizard     = null;
  private WizardPreCondMetaData _preCondMD   = null;
  /**
   * Shared by every instance: each setDiagName(null) takes the current value as the generated name
   * and then advances it, so successive unnamed diagnostics become "1", "2" and so on.
   */
  private static int         _name_index = 1;


  public void setDiagDesc(String desc)
  {
    // A null description is stored as an empty string, so getDiagDesc returns null only before
    // this setter has been called.
    if (desc == null)
    {
      desc = "";
    }

    _desc = desc;
  }

  public String getDiagDesc()
  {
    return _desc;
  }

  public void setDiagName(String name)
  {
    if (name == null)
    {
      name = "" + _name_index;
      _name_index++;
    }

    _name = name;
  }

  public String getDiagName()
  {
    return _name;
  }

  public void setDiagPreConds(String preconds)
  {
    _preconds = preconds;
  }

  /**
   * The string given to setDiagPreConds(String) appears only in toString; this getter instead
   * returns the prompt of the WizardPreCondMetaData set through the other overload, or null if
   * none was set.
   */
  public String getDiagPreConds()
  {
    String preCondsDetails = null;
    if (_preCondMD!=null)
    {
      preCondsDetails = _preCondMD.getPrompt();
    }

    return preCondsDetails;
  }

  public void setDiagPreConds(WizardPreCondMetaData preconds)
  {
    _preCondMD = preconds;
  }

  public WizardPreCondMetaData getDiagPreCondsMD()
  {
    return _preCondMD ;
  }

  /**
   * -1 means no wizard is attached.
   */
  public int getNumOfSteps()
  {
    if (_wizard != null)
    {
      return _wizard.getNumOfSteps();
    }

    return -1;
  }

  /**
   * Null when no attribute table exists; with a table but no category key it falls back to
   * "default". getDiagType applies the same rule to the type key.
   */
  public String getDiagCategory()
  {
    String retCategory = null;
    if (_attributes != null)
    {
      retCategory = (String)_attributes.get("category");
      if (retCategory == null)
      {
        retCategory = "default";
      }
    }

    return retCategory;
  }

  public String getDiagType()
  {
    String retCategory = null;
    if (_attributes != null)
    {
      retCategory = (String)_attributes.get("type");
      if (retCategory == null)
      {
        retCategory = "default";
      }
    }

    return retCategory;
  }

  public void setDiagAttrs(Hashtable attrs)
  {
    _attributes = attrs;
  }

  public Hashtable getDiagAttrs()
  {
    return _attributes;
  }

  public String getAttrValue(String attrName)
  {
    if (_attributes != null && attrName!=null)
    {
      return (String)_attributes.get(attrName);
    }
    return null;
  }

  public void setWizard(WizardMetaData wizard)
  {
    _wizard = wizard;
  }

  public WizardMetaData getWizard()
  {
    return _wizard;
  }

  /**
   * Builds "Attributes:[k=v;k=v]" followed by a newline, in the Hashtable's enumeration order;
   * with no table only the "Attributes:[" prefix is returned.
   */
  private String printAttrs()
  {
    Enumeration keys = null;
    String      key  = null;
    String      val  = null;
    String      retText = "Attributes:[";

    if (_attributes != null)
    {
      keys = _attributes.keys();
      while (keys!=null && keys.hasMoreElements())
      {
        key = (String)keys.nextElement();
        val = (String)_attributes.get(key);
        retText += key + "=" + val + ";";
      }

      // remove last semicolon
      if (retText.endsWith(";"))
      {
        retText = retText.substring(0, retText.length()-1);
      }

      retText += "]\n";
    }

    return retText;
  }

  public String toString()
  {
    String text = "Name=" + _name + "|";
           text += "Description=" + _desc + "|";
           text += "Preconditions=" + _preconds + "|";
           text += printAttrs();

    return text;
  }
}
