/*
 * Holds one workflow item: its name and key, their converted forms, tab-separated header details
 * parsed by itemInfo, and the parameter rows and roles added one line at a time by addRow and
 * addRole. getProperties turns the header fields and the rows into Property2 entries for display.
 * It produces entries only when the monitor is in admin mode. The header entries are always
 * non-editable, while rows follow the editable flag. An editable value gets the handler passed to
 * setEventHandler as its text listener.
 */
package oracle.apps.fnd.wf;

import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

//the main class holding the data for each item
public
class Item implements Propertizable
{
	public static final String	RCS_ID = "$Header: Item.java 120.0 2005/05/07 11:31:21 builduser ship $";
	public static final boolean	RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

	public String		name;			//item's name
	public String		name_converted;		//item's name with special characters converted
	public String		key;			//item's key
	public String		key_converted;		//item's key with special characters converted
	public String		userKey = null;		//item's user key
	public String		owner = null;		//item's originator
	public String		endDate, beginDate;
	public Vector		rows;			//rows of parameters
	public Vector		roles;			//people involved
	Monitor			theMonitor;
	WFResourceManager	res;
	boolean			editable = false;

	Object eventHandler = null;

	public Item(String iName, String iKey, Monitor parent)
	{
		rows = new Vector(20, 10);
		roles = new Vector(100, 50);
		name = iName;
		// Converted forms are built once here and used when the name and key go into request URLs.
		name_converted = WFUtil.convertSpecialChars(name);
		key = iKey;
		key_converted = WFUtil.convertSpecialChars(key);
		theMonitor = parent;
		res = theMonitor.context.wResStore;
	}

	//parses the tab separated owner, user key and dates
	public void itemInfo(String desc)
	{
		StringTokenizer l;
		// Fields are read in order: owner, user key, begin date, end date; on a short line the
		// fields already read stay assigned and the line is reported through WFUtil.error.
		l = new StringTokenizer(desc, "\t");
		try
		{
			owner = WFUtil.rtrimNext(l);
			userKey = WFUtil.rtrimNext(l);
			beginDate = WFUtil.rtrimNext(l);
			endDate = WFUtil.rtrimNext(l);
		}
		catch(NoSuchElementException e)
		{
			WFUtil.error("Parsing error, not enough fields in the line: " +
				     desc);
		}
	}


	public void addRole(String roleDesc)
	{
		Role aRole = new Role(roleDesc);
		roles.addElement(aRole);
	}

	public void addRow(String rowDesc)
	{
		ItemRow aRow = new ItemRow(rowDesc);
		rows.addElement(aRow);
	}

	public boolean isProcess()
	{
		return false;
	}

	public Vector getProperties()
	{
		Vector result = new Vector(20, 10);
		Enumeration rn = rows.elements();
		// editable is forced off so the four header entries are always non-editable, then restored
		// before the rows are added.
		boolean saveEditable = editable;
		editable = false;
		// The first entry uses the monitor's root process and item text as its label and type.
		addProperty(result, null, theMonitor.rootInfo.procInfo, theMonitor.rootInfo.itemInfo, null);
		addProperty(result, null, res.getResourceText("WF","WFMON_OWNER"), owner, null);
		addProperty(result, null, res.getResourceText("WF","WFMON_BEGIN_DATE"), beginDate, null);
		addProperty(result, null, res.getResourceText("WF","WFMON_END_DATE"), endDate, null);
		editable = saveEditable;
		while (rn.hasMoreElements())
		{
			ItemRow aRow = (ItemRow) rn.nextElement();
			// A row with a format shows it after the type, so type DATE with format DD-MON becomes
			// DATE(DD-MON).
			if (aRow.format == null || aRow.format.equals(""))
				addProperty(result, aRow.name, aRow.dispName, aRow.type, aRow.value);
		    	else
				addProperty(result, aRow.name, aRow.dispName,
				     aRow.type + "(" + aRow.format + ")", aRow.value);
		}
		return result;
	}

	private void addProperty(Vector result, String name, String displayName, String type, String value)
	{
		// Outside admin mode nothing is added, so getProperties returns an empty vector.
		if (theMonitor.adminMode)
		{
			Property2 prop;
			if (editable)
			{
				prop = new Property2("EDITABLE", name, displayName, type, value);
				// This cast requires value2 of an editable property to be a text component and the
				// handler to be a TextListener.
				if (eventHandler != null)
					((LWTextComponent)prop.value2).addTextListener((TextListener)eventHandler);
			}
			else
			{
				prop = new Property2("NONEDITABLE", name, displayName, type, value);
			}
			result.addElement(prop);
		}
	}

	public void setEventHandler(Object eHandler)
	{
		eventHandler = eHandler;
	}
}
