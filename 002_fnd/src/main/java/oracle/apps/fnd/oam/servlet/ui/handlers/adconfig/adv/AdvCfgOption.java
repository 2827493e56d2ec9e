/*
 * Holds one advanced configuration option as read from its attributes: name, description,
 * validation option and yes/no flags for db, web and form, plus a validation script, output
 * variables and a list of actions. setAttr routes parsed key/value pairs into the string fields,
 * and the is-methods turn the flags into booleans. One action is made current by name with
 * setCurrentAdvCfgAction, getCurrentAdvCfgAction finds it in the action list, and getParameters
 * returns that action's input parameters. The action must therefore be added and selected before
 * its parameters can be read.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.Vector;

public class AdvCfgOption
{
    public static final String RCS_ID="$Header: AdvCfgOption.java 120.0 2005/05/07 09:53:53 appldev noship $";
    private String name=null;
    private String desc=null;
    private String validation_option=null;
    private String web=null;
    private String form=null;
    private String db=null;
    
    /**
     * Attribute keys that setAttr compares against, ignoring case.
     */
    private static String NAME="name";
    private static String DESCRIPTION="description";
    private static String VALIDATION_OPTION="validation_option";
    private static String DB="db";
    private static String WEB="web";
    private static String FORM="form";
    
    /**
     * Flag value that isDB, isWeb and isForm compare against, ignoring case.
     */
    private static String YES="yes";
    private static String NO="no";

    /**
     * Starts false; only setTest changes it, and only to true.
     */
    private boolean test=false;
    private Vector actions=null;

    private AdvValidateScript script=null;
    private AdvInputParameters _parameters=null;
    private AdvInputParameters _disable_parameters=null;
    
    private Vector _outputOAVARs=null;
    /**
     * Name of the selected action, matched against action names ignoring case; null means no
     * action is current.
     */
    private String current_action=null;

    public AdvCfgOption()
    {
    }

    //------------------------------------------------------------
    public void setOutputOAVAR(AdvCfgOutputVAR oavar) 
    {
	// The vector is created on the first add, so getOutputOAVAR returns null until one variable
	// has been added; variables keep their insertion order.
	if( _outputOAVARs == null)
	    _outputOAVARs = new Vector();
	_outputOAVARs.addElement(oavar);
	return ;
    }
    
    //------------------------------------------------------------
    public Vector getOutputOAVAR() 
    {
	return _outputOAVARs;
    }

    //------------------------------------------------------------
    public void setName(String name) 
    {
	this.name=name;
    }

    //------------------------------------------------------------
    public String getName() 
    {
	return name;
    }
    
    //------------------------------------------------------------
    public void setDescription(String desc) 
    {
	this.desc=desc;
    }

    //------------------------------------------------------------
    public String getDescription() 
    {
	return desc;
    }

    //------------------------------------------------------------
    public void setValidationOption(String validation_option)
    {
	this.validation_option=validation_option;
    }
    
    //------------------------------------------------------------
    public void setAttr(String k, String v) 
    {
	// An else-if chain sets at most one field per call. Keys are compared ignoring case, so DB
	// sets db, and a null or unknown key changes nothing.
	if(k!=null)
	{
	    if(k.equalsIgnoreCase(DESCRIPTION))
	    {
		this.desc=v;
	    }
	    else
		if(k.equalsIgnoreCase(NAME))
		{
		    name=v;
		}
		else
		    if(k.equalsIgnoreCase(VALIDATION_OPTION))
		    {
			validation_option=v;
		    }
		    else
		    if(k.equalsIgnoreCase(WEB))
		    {
			web=v;
		    }
		    else
		    if(k.equalsIgnoreCase(FORM))
		    {
			form=v;
		    }
		    else
		    if(k.equalsIgnoreCase(DB))
		    {
			db=v;
		    }
		    
	}
    }

    //------------------------------------------------------------
    public boolean isDB()
    {
	// True only when db is "yes" in any case; null, "no", "y" or "true" all give false.
	boolean result=false;
	if(db!=null && db.equalsIgnoreCase(YES))
	    result=true;
	return result;
    }

    //------------------------------------------------------------
    public void setWeb(String web)
    {
	this.web=web;
    }

    //------------------------------------------------------------
    public String getWeb()
    {
	return web;
    }

    //------------------------------------------------------------
    public boolean isWeb()
    {
	boolean result=false;
	// Same rule as isDB: only "yes", ignoring case, yields true.
	if(web!=null && web.equalsIgnoreCase(YES))
	    result=true;
	return result;
    }
    
    //------------------------------------------------------------
    public void setForm(String form)
    {
	this.form=form;
    }

    //------------------------------------------------------------
    public String getForm()
    {
	return form;
    }

    //------------------------------------------------------------
    public boolean isForm()
    {
	boolean result=false;
	if(form!=null && form.equalsIgnoreCase(YES))
	    result=true;
	return result;
    }

    //------------------------------------------------------------
    public void setAdvValidateScript(AdvValidateScript script)
    {
	this.script=script;
    }
    //------------------------------------------------------------
    public AdvValidateScript getAdvValidateScript()
    {
	return script;
    }
    //------------------------------------------------------------
    public boolean isTest() 
    {
	return this.test;
    }
    //------------------------------------------------------------
    public void setTest() 
    {
	this.test=true;
    }
    
    //------------------------------------------------------------
    public void addAdvCfgAction(AdvCfgAction action)
    {
	// Created lazily, so getAdvCfgActions returns null until the first add; duplicates are kept
	// and order follows the adds.
	if(actions==null)
	{
	    actions=new Vector();
	}
	actions.addElement(action);
    }

    //------------------------------------------------------------
    public AdvCfgAction getCurrentAdvCfgAction()
    {
	AdvCfgAction action=null;

	// Linear search returning the first action whose name equals current_action, ignoring case.
	// With actions named check and fix and current_action "FIX", the fix action is returned. Null
	// comes back when no name matches, no name is set or no action was added.
	if(current_action!=null && actions!=null)
	{
	    for(int i=0;i<actions.size();i++)
	    {
		AdvCfgAction candidate=(AdvCfgAction)actions.elementAt(i);
		if(candidate.getName().equalsIgnoreCase(current_action))
		{
		    action=candidate;
		    break;
		}
	    }
	}
	return action;
    }

    //------------------------------------------------------------
    public String getValidationOption()
    {
	return validation_option;
    }

    //------------------------------------------------------------
    public void setCurrentAdvCfgAction(String action_name)
    {
	this.current_action=action_name;
    }
    //------------------------------------------------------------
    public AdvInputParameters getParameters()
    {
	AdvInputParameters params=null;
	// Delegates to the current action, so the result is null whenever getCurrentAdvCfgAction finds
	// none.
	AdvCfgAction action=getCurrentAdvCfgAction();

	if(action!=null)
	{
	    params=action.getInputParameters();
	}
	return params;
    }
    
    //------------------------------------------------------------
    public Vector getAdvCfgActions()
    {
	return actions;
    }
}
