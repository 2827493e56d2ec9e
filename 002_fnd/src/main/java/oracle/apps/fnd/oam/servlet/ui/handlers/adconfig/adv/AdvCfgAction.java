/*
 * Holds one named action of an advanced configuration option: its name, validation action string,
 * tips table and input parameters. setAttr routes a key/value pair to the matching setter, and
 * AdvCfgOption selects an action by its name and reads its input parameters.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.Hashtable;

public class AdvCfgAction
{
    public static final String RCS_ID="$Header: AdvCfgAction.java 120.0 2005/05/07 09:53:10 appldev noship $";
    private String action=null;

    private String name=null;
    private Hashtable tips=null;
    
    private AdvInputParameters params=null;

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
    public void setTips(Hashtable tips) 
    {
	this.tips=tips;
    }

    //------------------------------------------------------------
    public Hashtable getTips() 
    {
	return tips;
    }

    //------------------------------------------------------------
    public String getTip(int index) 
    {
        String tip=null;
	// getMappedKey turns the index into the tips key, so tips must be keyed by those mapped names;
	// null comes back when tips is unset or lacks that key.
	String name=AdvCfgParser.getMappedKey(index);
	if(tips!=null)
	    tip=(String)tips.get(name);
	return tip;
    }

    //------------------------------------------------------------
    public void setValidationAction(String action) 
    {
	this.action=action;
    }

    //------------------------------------------------------------
    public String getValidationAction() 
    {
	return action;
    }
 
    //------------------------------------------------------------
    public void setAttr(String k, String v) 
    {
	// Keys match ignoring case, so NAME and name both set the name; a null key or any other key
	// changes nothing.
	if(k!=null)
	{
	    if(k.equalsIgnoreCase("validation_action"))
	    {
		setValidationAction(v);
	    }
	    if(k.equalsIgnoreCase("name"))
	    {
		setName(v);
	    }
	}
    }

    //------------------------------------------------------------
    public void setInputParameters(AdvInputParameters params)
    {
	this.params=params;
    }
    //------------------------------------------------------------
    public AdvInputParameters getInputParameters()
    {
	return params;
    }
}
