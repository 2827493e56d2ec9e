package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * <p>Description:
 * This class defines the model which is used to store and retrieve
 * information about options as defined in the 'adOptions.actions_setname.xml'
 * file.
 *
 */

public class AdvCfgOptions
{
  public static final String RCS_ID="$Header: AdvCfgOptions.java 120.1 2005/06/08 01:39:29 devuser1 noship $";

  private Hashtable attrs   = null;  // Attributes for option tag

  private Vector    options = null;

  private Hashtable tips = null;

  private AdvValidateScript script = null;
  /**
   * A method to set the values of the axttributes defined by the
   * ACTIONS tag from a file called adOptions.actions_setname.xml
   */
  public void setAttr(String name, String value)
  {
    // The attribute table stays null until the first attribute is set.
    if(attrs == null)
       attrs = new Hashtable();
    attrs.put(name, value);
    // Any attribute whose name contains "validation_script" replaces the validation script stored
    // in the field. When there are several such attributes, the last one set wins.
    if(name.indexOf("validation_script") >=0)
    {
      AdvValidateScript script = new AdvValidateScript();
      script.setPath(value);
      setAdvValidateScript(script);
      script.debug();

    }
  }

  /**
   * Method to add an AdvCfgOption defined in an adOptions.actions_setname.xml file.
   */
  public void addAdvOption(AdvCfgOption advOption)
  {
     if(options == null)
        options = new Vector();

     options.addElement(advOption);
  }

  /**
   * Method to add an instructions
   */
  public void setTips(Hashtable tips)
  {
    this.tips = tips;
  }

  /**
   * Method to get instructions
   */
  public Hashtable getTips()
  {
    return tips;
  }

  /**
   * Method to get an entry tip, which is the message that
   * appears at the beginning of the page. This is defined
   * as the CONFIRM tag in an adOptions.actions_setname.xml
   * @return string
   */
  public String getEntryTip()
  {
    String str = null;
    if(tips != null)
    {
      str = (String)tips.get(AdvCfgParser.ENTRY_TIP);
    }
    return str;
  }

  /**
   * Method to decide if the Entry tip is to be appeared in GUI
   */
  public boolean displayEntryTip()
  {
    boolean isEntryTipPresent = false;
    if(getEntryTip()!=null)
      isEntryTipPresent = true;
    return isEntryTipPresent;
  }

  /**
   * Method to return the test option among the possible values of options.
   */
  public AdvCfgOption getTestAdvCfgOption()
  {
    // Returns the first option whose isTest() is true. Returns null when no option is marked as
    // test or there are no options.
    AdvCfgOption testAdvCfgOption = null;

    for(int i=0;i<getNumOfOptions();i++)
    {
      AdvCfgOption advCfgOption= getAdvCfgOption(i);

      if(advCfgOption.isTest())
      {
        testAdvCfgOption = advCfgOption;
        break;
      }
    }
    return testAdvCfgOption;
  }
  /**
   * Both steps return at once while tips or script is still null. Calling this before they are set
   * changes nothing.
   */
  void initAllOptions()
  {
    initTipsForAllOptions();
    initScriptForAllOptions();
  }
  /**
   * Method to initialise all options with tips.
   */
  void initTipsForAllOptions()
  {
    if(tips == null) return;

    for(int i=0;i<getNumOfOptions();i++)
    {
      AdvCfgOption advCfgOption= getAdvCfgOption(i);
      Vector advCfgActions = advCfgOption.getAdvCfgActions();
      // Options without actions are left untouched.
      if(advCfgActions != null && advCfgActions.size() > 0)
      {
        for(int j=0;j<advCfgActions.size();j++)
        {
          AdvCfgAction advCfgAction = (AdvCfgAction)advCfgActions.elementAt(j);
          // An action with its own non-empty tips keeps them, and only the missing keys are filled
          // in. An action with null or empty tips is given the document-level table through
          // setTips.
          if(advCfgAction.getTips() != null && advCfgAction.getTips().size() > 0)
          {
            // Add the document-level tips the action does not define itself
            if(advCfgAction.getTips()!=null)
            {
              for(Enumeration keysEnum=tips.keys();keysEnum!=null && keysEnum.hasMoreElements();)
              {
                 String key = (String)keysEnum.nextElement();
                 // Example: action tips {A}, document tips {A, B}. Only B is copied, and the
                 // action's own A is kept.
                 if(!advCfgAction.getTips().containsKey(key))
                 {
                   String value = (String)tips.get(key);
                   advCfgAction.getTips().put(key, value);
                 }
              }
            }

          }
          else  // Read from the document-level tips
          {
            advCfgAction.setTips(tips);
          }
        }
      }

    }
  }
  /**
   * Method to initialise all options with AdvValidateScript objects
   */
  void initScriptForAllOptions()
  {
    // Every option receives the document's script. Nothing happens if no validation_script
    // attribute was seen.
    if(script == null) return;

    for(int i=0;i<getNumOfOptions();i++)
    {
      AdvCfgOption advCfgOption= getAdvCfgOption(i);
      advCfgOption.setAdvValidateScript(script);
    }
  }

  /**
   * A method to retrieve a certain option based on a specific index.
   */
  public AdvCfgOption getAdvCfgOption(int index)
  {
      AdvCfgOption advOption = null;

      // A negative or too-large index returns null instead of throwing.
      if(options != null && index>=0 && index<options.size())
      {
        advOption = (AdvCfgOption)options.elementAt(index);
      }

      return advOption;
  }

  /**
   * Return the number of options for a specific advCfgOptions object.
   */
  public int getNumOfOptions()
  {
    int num = 0;
    if(options != null)
      num = options.size();
    return num;
  }

  /**************************************************************
  /*  Set the validation script
  **************************************************************/
  public void setAdvValidateScript(AdvValidateScript script)
  {
    this.script = script;
  }

  /**************************************************************
  /*  Get the validation script
  **************************************************************/
  public AdvValidateScript getAdvValidateScript()
  {
    return script;
  }



}
