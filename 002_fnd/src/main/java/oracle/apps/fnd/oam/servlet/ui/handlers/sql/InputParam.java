/*
 * Holds the prompt for one user-supplied report parameter, plus an attribute table from which its
 * type is read. CReport collects these and lists them as prompt/type pairs.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import java.util.Hashtable;

/**
 *  Input parameters that the user needs to provide before running the query.
 */



public class InputParam
{
        public static final String RCS_ID =
                "$Header: InputParam.java 120.0 2005/05/07 10:02:39 appldev noship $";


  public InputParam()
  {

  }

  public void setAttrs(Hashtable attrs)
  {
    _attrs = attrs;
  }

  public String getPrompt()
  {
    return _prompt;
  }

  public void setPrompt(String prompt)
  {
    _prompt = prompt;
  }

  public String getType()
  {
    // With no attribute table there is no type, so null is returned.
    if(_attrs == null)
    {
      return null;
    }else
    {
    	return (String)_attrs.get("type");
    }
  }

  private String _prompt = null;
  private Hashtable _attrs = null;
}
