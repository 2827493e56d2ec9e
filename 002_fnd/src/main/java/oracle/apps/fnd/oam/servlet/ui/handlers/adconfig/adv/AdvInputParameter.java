/*
 * Models one input parameter as a text box, a check box or a list of values. Its definition comes
 * from setAttr and the setters, and its runtime state from setValue and setDefaultValue;
 * getArrayMap flattens that state into string entries for the grid. For a list, parseArgs splits
 * the comma-separated default into options keyed "0", "1" and so on. selectedIndexes holds the
 * chosen key, and setSelected copies that option's text into value. setVariableName reads type and
 * default_value, so those must be set first for a check box to start in the right state. getValue
 * falls back from value to default_value to a check box's yes or no.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;

/**
 * One input parameter of a ".apply" file, shown as a text box, a check box
 * or a list of values. The object is built by calls of the setXXX methods.
 */
public class AdvInputParameter {

    public static final String RCS_ID="$Header: AdvInputParameter.java 120.1 2005/06/08 01:39:58 usertwo noship $";

    private String variable_name = null;
    private String oa_var = null;
    private String desc = null;
    private String editable = null;
    private String type = null;
    /**
     * Set by setAttr, but the selection rule does not read it: isSingleChoice returns true
     * whatever it holds.
     */
    private boolean single = true;
    private String common = null;
    private String default_value = null;
	/**
	 * Check box state; true until setVariableName, setValue or setDefaultValue changes it.
	 */
	private boolean selected = true;
	/**
	 * Current runtime value; for a list it holds the selected option's text, not its index.
	 */
	private String value = null;
	/**
	 * When not null, getArrayMap shows it beside the current value.
	 */
	private String old_value = null;
	private String title = null;

    // following are needed for list of values
    private Hashtable options = null;
    /**
     * Keys are index strings matching keys of options, each mapped to itself; with single choice
     * at most one key is present.
     */
    private Hashtable selectedIndexes = null;

    /**
     * Attribute names, matched ignoring case in setAttr.
     */
    private static String DESCRIPTION = "description";
    private static String TYPE = "type";
    private static String SINGLE = "single";
    private static String EDITABLE = "editable";
    private static String NONAC = "nonAC";
    private static String DEFAULT = "default";
    private static String TITLE = "title";
	private static String OA_VAR = "oa_var";

    /**
     * Type names, compared ignoring case by the is* methods.
     */
    private static String TEXT_BOX = "textbox";
    private static String CHECK_BOX = "checkbox";
    private static String LIST_OF_VALUES = "listofvalues";
    private static String COMMON = "common";
    private static String YES = "yes";
    private static String NO = "no";

    /**
     * Every entry is a string, with booleans written as "true" or "false". A common parameter is
     * node read-only whatever its editable flag. A parameter that is not common gets node_editable
     * "true" when editable and node_read_only "true" otherwise. The "disabled" entry follows only
     * isEditable.
     */
    ArrayMap getArrayMap() {

       ArrayMap param_map = new ArrayMap();

       param_map.put("name",getVariableName());
       param_map.put("type",getType());

       param_map.put("param_name",getVariableName());
       // Only list parameters carry the option markup and selected index.
       if (isListOfValues()) {
          param_map.put("options",getListOfValues());
          param_map.put("selectedIndex", getSelectedIndex());
       }

       param_map.put("render_node_selected", "false");

       // for text box and check box
       if (getValue() != null)
          param_map.put("value", getValue());
       else
          param_map.put("value","");

       if (getTitle()!=null)
          param_map.put("text",getTitle());
       else
          param_map.put("text","");


       if (getOldValue() != null) {
          param_map.put("show_old_value", "true");
          param_map.put("old_value", getOldValue());
       }
       else {
          param_map.put("show_old_value", "false");
          param_map.put("old_value", "");
       }

		if (isEditable()) {
			param_map.put("editable", "true");
			param_map.put("disabled", "false");
		} else {
			param_map.put("editable", "false");
			param_map.put("disabled", "true");
		}

		if (isCommon()) {
			param_map.put("node_editable", "false");
			param_map.put("node_disabled", "false");
			param_map.put("node_read_only", "true");
		} else if (isEditable()) {
			param_map.put("node_editable", "true");
			param_map.put("node_disabled", "false");
			param_map.put("node_read_only", "false");
		} else {
			param_map.put("node_editable", "false");
			param_map.put("node_disabled", "false");
			param_map.put("node_read_only", "true");
		}

		// for check box
		if (isCheckBox()) {
			// The "selected" entry is written for check boxes only.
			param_map.put("selected", String.valueOf(getSelected()));
		}

        param_map.put("desc",getDesc());
        param_map.put("expandable","no");

        return param_map;
    }

    /**
     * Splits default_value on commas and trims each token, numbering them from "0": "small,
     * medium,large" gives {"0":"small","1":"medium","2":"large"}. StringTokenizer skips empty
     * tokens, so "a,,b" gives two options. A null default leaves an empty table, replacing any
     * earlier options.
     */
    public void parseArgs() {
        String args = default_value;
        Logger.println("parseArgs="+default_value, 0);
        Hashtable argsHashtable = new Hashtable();

        if (args != null) {
           StringTokenizer strTokenizer = new StringTokenizer(args,",");
           int i = 0;
           while (strTokenizer.hasMoreTokens()) {
              String argvalue = strTokenizer.nextToken().trim();
              Logger.println("option="+argvalue,0);
              // The post-increment uses the current index as the key, then advances it.
              argsHashtable.put(i+++"",argvalue);
           }
        }

        options = argsHashtable;
    }

     /**
      * True only when the index, as a string, is a key in selectedIndexes.
      */
     private boolean getSelected(int index) {

        boolean result = false;

        if (selectedIndexes != null)
           if (selectedIndexes.get(String.valueOf(index)) != null)
              result = true;

        return result;
    }

    // index which is selected
    String getSelectedIndex() {
       String result = "0";

       if (selectedIndexes != null)
 		  for (int i=0; options != null && i<options.size(); i++) {
            if (selectedIndexes.get(String.valueOf(i)) != null)
               return String.valueOf(i);
          }
       return result;
    }

    // for index, get its value from options.
    private String getOptionValue(int index)  {

       String result = null;

       if (options != null) {
           result = (String)options.get(String.valueOf(index));
       }

       if (result == null)
        result = "";

       return result;

     }

    private boolean isSingleChoice () {
      boolean result = true;

// no matter single is set yes or no, only one value can be selected from list
// of values.

      return result;
    }

    // only one choice is selected.
    private boolean setSelected(String name) {
        boolean changed = false;

        if (selectedIndexes == null) {
            selectedIndexes = new Hashtable();
            changed = true;
        }

        if (isSingleChoice()) {
           if (!selectedIndexes.containsKey(name)) {
              changed=true;
              selectedIndexes.clear();
              selectedIndexes.put(name,name);
           }
        }
        else {
           if (!selectedIndexes.containsKey(name)) {
              selectedIndexes.put(name,name);
              changed=true;
           }
        }

        // record the selected value
        value = null;
        // Hashtable enumeration order is unspecified; this only matters when more than one key is
        // kept, which single choice prevents.
        for (Enumeration e1=selectedIndexes.keys(); e1!=null && e1.hasMoreElements(); ) {
           String _key = (String)e1.nextElement();
           String _value = (String)options.get(_key);
            Logger.println("_key="+_key,0);
            Logger.println("_value="+_value,0);

           if (value == null)
              value = _value;
           else
              value += ("," + _value);
        }

        return changed;
    }

    /**
     * Each option is emitted with its index as the value and the selected marker where chosen:
     * options {"0":"a","1":"b"} with "1" selected give <option value = "0">a</option><option value
     * = "1" selected >b</option>.
     */
    public String getListOfValues() {
        String option = "<option";
        String value = " value = ";
        String selected = " selected ";
        String end = ">";
        String close = "</option>";

        String result = "";
        if (options != null) {
            int size = options.size();
            for (int i=0; i<size; i++) {
                String option_value =  getOptionValue(i);
                String this_option = result + option + value + "\"" + i + "\"";
                if (getSelected(i))
                    this_option = this_option + selected;
                this_option = this_option + end;
                this_option += (option_value + close);
                result = this_option;
            }
        }
        return result;
    }

    public void setDescription(String description) {
        desc = description;
    }

    public void setType(String value) {
        type = value;
    }

    public void setCommon(String value) {
        common = value;
    }

    public void setEditable(String value) {
        editable = value;
    }
	
	public void setOA_VAR(String value) {
		oa_var = value;
	}

    /**
     * Names are compared ignoring case; a null name or an unknown name changes nothing.
     */
    public void setAttr(String attributeName, String attrValue) {
        if (attributeName != null) {
            if (attributeName.equalsIgnoreCase(DESCRIPTION))
                desc = attrValue;
            else if (attributeName.equalsIgnoreCase(TYPE))
                type = attrValue;
            else if (attributeName.equalsIgnoreCase(SINGLE)) {
                // Only "false" or "no", in any case, turns single off; null or any other value
                // turns it on.
                if (attrValue != null && (attrValue.equalsIgnoreCase("false")
                  || attrValue.equalsIgnoreCase("no")))
                   single = false;
                else
                   single = true;
            }
            else if (attributeName.equalsIgnoreCase(COMMON))
                common = attrValue;
            else if (attributeName.equalsIgnoreCase(DEFAULT))
            {
                default_value = attrValue;
            }
            else if (attributeName.equalsIgnoreCase(EDITABLE))
                editable = attrValue;
            else if (attributeName.equalsIgnoreCase(TITLE))
                title = attrValue;
            else if (attributeName.equalsIgnoreCase(OA_VAR))
                oa_var = attrValue;

        }
    }

    /**
     * The check box's initial state comes from the default at this point: "NO" or "FALSE", in any
     * case, unchecks it and any other non-null default checks it. Type and default must therefore
     * be set before this call.
     */
    public void setVariableName (String name) {
        variable_name = name;

        // set checkbox default selection
        if (isCheckBox() && default_value != null) {
           if (default_value.equalsIgnoreCase("NO") || default_value.equalsIgnoreCase("FALSE"))
              selected = false;
           else
              selected = true;
        }
    }

    public String getVariableName() {
       return variable_name;
    }

    /**
     * A null type is stored as "textbox" on first call, so later isCheckBox and isListOfValues
     * calls see a text box too.
     */
    public String getType() {
       if (type == null)
         type = TEXT_BOX;
       return type;
    }


	// set value obtained from runtime state to this object.
	// return TRUE if status of this object has been changed by this operation

	public boolean setValue(String _value) {

        boolean result = false;
        Logger.println("begin setValue:"+_value, 0);

		if (isCheckBox()) {
		    boolean pre_selected = selected;
            if (_value != null) {
				selected = true;
				value = YES;
			}
			else {
				selected = false;
				value = NO;
			}
            result = (pre_selected != selected);
		}
		else if (isListOfValues()) {
            result = (setSelected(_value));
		}
		else {
            result = (!equals(value,_value));
            Logger.println("oldvalue="+value, 0);
            Logger.println("newValue="+_value, 0);
			value = _value;
		}

        Logger.println("end setValue:"+_value, 0);

        return result;
	}




	public String getOldValue() {
		return old_value;
	}

	public void setOldValue(String _old_value) {
		old_value = _old_value;
	}
	public void setTitle(String _title) {
		title = _title;
	}

	public String getTitle() {
		return title;
	}

    /**
     * Returns false when either side is null, including when both are.
     */
    private boolean equals(String first, String second)
    {
		boolean result = false;

        if (first == null || second == null) ;
        else
          if (first.equals(second))
             result = true;

        return result;
    }

    /**
     * A check box takes the same checked or unchecked rule as setValue but stores YES or NO in
     * default_value. Any other type ignores a null value. A list selects the given index instead
     * of storing a default. The change flag computed here is not returned.
     */
    public void setDefaultValue(String _value) {

        boolean result = false;
        Logger.println("begin setDefaultValue:"+_value, 0);

        if (isCheckBox()) {
            boolean pre_selected = selected;
            if (_value != null) {
                selected = true;
                default_value = YES;
            }
            else {
                selected = false;
                default_value = NO;
            }
            result = (pre_selected != selected);
        }

        else if (_value != null) {
            if (isListOfValues()) {Logger.println("set selected for listofvalues:"+_value, 0);
                result = (setSelected(_value));
                Logger.println("end set selected for listofvalues:"+_value, 0);
            }
            else default_value = _value;
        }
        Logger.println("end setDefaultValue:"+_value, 0);
    }


    /**
     * Order of precedence: value, then default_value, then the check box state. For example, a
     * check box after setDefaultValue(null) has value null and default "no", so it returns "no".
     */
    public String getValue() {
       String result = null;

       // return value first
       if (value != null)
          result = value;
       else if (getDefaultValue()!=null) {
          result = getDefaultValue();
       }
       else  if (isCheckBox()) {
          if (selected)
              result = YES;
           else
              result = NO;

       }

       return result;
    }

    public boolean getSelected() {
       return selected;
    }

    /**
     * A null type counts as a text box, in line with getType.
     */
    public boolean isTextBox() {
       boolean result = false;
       if (type==null || type.equalsIgnoreCase(TEXT_BOX))
          result = true;
       return result;
    }

    public boolean isCheckBox() {
       boolean result = false;
       if (type != null && type.equalsIgnoreCase(CHECK_BOX))
          result = true;
       return result;
    }

    public boolean isListOfValues() {
       boolean result = false;
       if (type != null && type.equalsIgnoreCase(LIST_OF_VALUES))
          result = true;
       return result;
    }

    /**
     * Editable unless the attribute is exactly "no", ignoring case.
     */
    public boolean isEditable() {
        boolean result = true;
        if (editable != null && editable.equalsIgnoreCase(NO))
           result = false;
        return result;
    }

    public boolean isCommon() {
       boolean result = false;
       if (common != null && common.equalsIgnoreCase(YES))
          result = true;
       return result;
    }

    /**
     * True whenever no oa_var was set by setAttr or setOA_VAR.
     */
    public boolean isNonAC() {
       boolean result = false;
       if (oa_var == null)
          result = true;
       return result;
    }

    public String getOA_VAR() {
       return oa_var;
    }

    public String getDefaultValue() {
      return default_value;
    }


    public String getDesc() { return desc; }


    /**
     * options and selectedIndexes are copied with Hashtable.clone, so the copy shares their String
     * entries, but adding or removing keys in one does not affect the other.
     */
    public Object clone() {
      AdvInputParameter ret = new AdvInputParameter();
	  ret.oa_var = oa_var;
      ret.variable_name = variable_name;
      ret.desc = desc;
      ret.editable = editable;
      ret.type = type;
      ret.common = common;
      ret.default_value = default_value;
      ret.old_value = old_value;
      ret.value = value;
      ret.selected = selected;
      ret.title = title;

      if (options != null) {
        ret.options = (Hashtable)options.clone();
      }
      if (selectedIndexes != null) {
        ret.selectedIndexes = (Hashtable)selectedIndexes.clone();
      }
      return ret;
    }

    public void debug() {
      Logger.println("ret.variable_name = "+ variable_name, 0);
      Logger.println("ret.oa_var = "+ oa_var, 0);
      Logger.println("ret.desc = "+ desc, 0);
      Logger.println("ret.editable = "+ editable, 0);
      Logger.println("ret.type = "+ type, 0);
      Logger.println("ret.common = "+ common, 0);
      Logger.println("ret.default_value = "+ default_value, 0);
      Logger.println("ret.value = "+ value, 0);
      Logger.println("ret.old_value = "+ old_value, 0);
      Logger.println("ret.title = "+ title, 0);
      Logger.println("ret.selected = "+ selected, 0);
   }

}
