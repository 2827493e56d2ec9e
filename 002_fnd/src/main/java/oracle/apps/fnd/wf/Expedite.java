/*
 * A modal dialog that lets the user either retry the monitor's selected activity or skip it with a
 * chosen result, then sends that choice as a HandleError request through WFUtil.handleUrl. The
 * constructor builds two grouped checkboxes and a list of the activity's results. It adds a
 * timeout entry to that list when the activity has a timeout. itemStateChanged keeps the shared
 * fields command, selectedItem and hasChoice in step with what the user clicks. actionPerformed
 * reads those fields when OK is pressed to build the request URL.
 */
package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWList;

//EXPEDITE  dialog
public
class Expedite
	extends	LWCommonDialog
	implements ActionListener, ItemListener
{
	public static final String	RCS_ID = "$Header: Expedite.java 120.0 2005/05/07 11:31:15 builduser ship $";
	public static final boolean	RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

	Monitor		       	theMon;
	LWButton                cancelButton;
	LWButton                okButton;
	LWList                  result;
	/**
	 * Set once any result arrow adds an entry to the list; it decides whether the list is shown
	 * and whether OK is allowed without a chosen result.
	 */
	boolean                 hasChoice = false;
	/**
	 * Internal result name, or "#TIMEOUT", sent as fifth_arg; emptied whenever retry is chosen.
	 */
	String                  selectedItem = "";
	LWCheckboxGroup         g;
	LWCheckbox              retry;
	LWCheckbox              skip;
	/**
	 * Starts as RETRY to match the retry checkbox, which is created checked.
	 */
	String                  command = "RETRY";

	WFResourceManager	res;

	public Expedite(Monitor mon)
	{
		super(mon.parentFrame, true);
		theMon = mon;
		res = mon.context.wResStore;
		setTitle(res.getResourceText("WF","WFMON_EXPEDITE")+ " "+
			 theMon.currProc.selected.dispName);

		LWComponent topPanel = new LWComponent();
		g = new LWCheckboxGroup();
		retry = new LWCheckbox(
			res.getResourceText("WF","WFMON_RETRY") + " " +
			"<<"+theMon.currProc.selected.dispName+">>",
			  g, true);
		retry.addItemListener(this);
		skip = new LWCheckbox(
			res.getResourceText("WF","WFMON_SKIP") + " " +
			"<<"+theMon.currProc.selected.dispName+">>," +
			"setting result to:",
			  g, false);
		skip.addItemListener(this);
		topPanel.setLayout(new GridLayout(2,1));
		topPanel.add(retry);
		topPanel.add(skip);
		okButton = new LWButton(
			res.getResourceText("WF","WFMON_OK"));
		okButton.addActionListener(this);
		cancelButton = new LWButton(
			res.getResourceText("WF","WFMON_CANCEL"));
		cancelButton.addActionListener(this);
		result = new LWList(5, false);
		result.addItemListener(this);
		result.setBackground(Color.white);
		// Each result arrow of the selected activity adds its display name; itemStateChanged maps
		// the chosen display name back to the arrow's internal name.
		Enumeration r = theMon.currProc.selected.arrows.elements();
		while (r.hasMoreElements())
		{
			ActResult theRes = (ActResult) r.nextElement();
			result.add(theRes.dispName);
			hasChoice = true;
		}
		// The timeout entry is added only when the activity's timeout is non-null and non-empty.
		if (theMon.currProc.selected.timeout != null &&
                    !theMon.currProc.selected.timeout.equals(""))
		{
			result.add(res.getResourceText("WF","WFMON_TIMEOUT"));
		}
		add("North",topPanel);
		// With no result arrows the list is left out, and the skip label drops its "setting result
		// to:" suffix.
		if (hasChoice)
			add("Center",result);
		else
		{
                        skip.setLabel(
				res.getResourceText("WF","WFMON_SKIP") + " " +
			        "<<"+theMon.currProc.selected.dispName+">>"
			);
		}
		addButton(okButton, false);
		addButton(cancelButton, false);
		pack();
		center();
		this.toFront();
	}

	//ItemListener interface implementation
	public void itemStateChanged(ItemEvent e)
	{
		Object source = e.getSource();
		if (source == result)
		{
			// Only selections react here; deselecting a list entry changes nothing.
			switch(e.getStateChange())
			{
			case ItemEvent.SELECTED:
				selectedItem = result.getSelectedItem();
				// Picking a result implies skipping, so the checkboxes and command are switched to
				// skip.
				skip.setState(true);
				retry.setState(false);
				command = "SKIP";
				// A display name is turned into the matching arrow's name; if no arrow matches,
				// selectedItem keeps the display text.
				if (!selectedItem.equals(
					res.getResourceText("WF","WFMON_TIMEOUT")))
				{
					Enumeration r = theMon.currProc.selected.
							     arrows.elements();
					while (r.hasMoreElements())
					{
						ActResult theRes = (ActResult) r.nextElement();
						if (theRes.dispName == selectedItem)
						{
							selectedItem = theRes.name;
							break;
						}
					}
				}
				else
				{
					selectedItem = "#TIMEOUT";
				}
				okButton.setEnabled(true);
				pack();
				this.setVisible(true);
				break;
			}
		}
		else if (source instanceof LWCheckbox)
		{
			LWCheckbox cb = (LWCheckbox)source;
			if (cb.getCheckboxGroup() == g)
			{
				if (source == retry)
				{
					command = "RETRY";
					// Retry sends an empty result.
					selectedItem = "";
					okButton.setEnabled(true);
				}
				else if (source == skip)
				{
					command = "SKIP";
					// Under skip, OK is disabled only when results exist and selectedItem is null;
					// otherwise it is enabled.
					if (hasChoice && selectedItem == null)
					{
						okButton.setEnabled(false);
					}
					else
					{
						okButton.setEnabled(true);
					}
				}
				this.setVisible(true);
			}
		}
	}

	//ActionListener interface implementation
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source instanceof LWButton)
		{
			if (source == okButton)
			{
				theMon.setCursorBusy();
				// The request is sent for a retry, for an activity with no results, or for a skip
				// with a non-empty result; otherwise nothing is sent and the dialog stays open.
				if (command.equals("RETRY") || !hasChoice ||
				    (hasChoice && !selectedItem.equals("")))
				{
					// third_arg joins the process name and the activity instance label with a
					// colon; choosing the timeout entry gives forth_arg=SKIP and fifth_arg as
					// "#TIMEOUT" passed through convertSpecialChars.
					String urlString =
					  "WF_MONITOR.EngApi?api_name=HandleError" +
					  "&x_item_type="+theMon.item.name_converted +
					  "&x_item_key="+theMon.item.key_converted+
					  "&x_access_key="+theMon.accessKey +
					  "&third_arg="+theMon.currProc.name_converted +
					  ":" + theMon.currProc.selected.instanceLabel_converted +
					  "&forth_arg=" + command +
					  "&fifth_arg=" + WFUtil.convertSpecialChars(selectedItem);
					// The dialog is hidden before the request and disposed after it, so any
					// returned error dialog is shown on its own and brought to the front.
					setVisible(false);
					ErrorDialog err =
					  WFUtil.handleUrl(theMon, theMon.parentFrame,
							   theMon.context, urlString);
					dispose();
					if (err != null)
					{
						err.setVisible(true);
						err.toFront();
					}
				}
				// Runs whether or not a request was sent, pairing with setCursorBusy above.
				theMon.resetCursor();
			}
			else if (source == cancelButton)
			{
				setVisible(false);
				dispose();
			}
		}
	}
}
