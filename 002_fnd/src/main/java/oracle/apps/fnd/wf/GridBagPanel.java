/*
 * A panel that lays out property rows three cells wide with ColumnGridLayout(3). Each Property2
 * fills exactly three cells: its label, value1 and value2. A one-space label stands in for any
 * missing value. getPreferredSize asks the cached layout manager for its size.
 */
package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;

public class GridBagPanel extends LWComponent
{
	public static final String	RCS_ID = "$Header: GridBagPanel.java 120.0 2005/05/07 11:31:17 builduser ship $";
	public static final boolean	RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

	Monitor		theMonitor;
	LayoutManager	lmgr;

	public GridBagPanel(Monitor mon)
	{
		theMonitor = mon;
		setLayout((LayoutManager) new ColumnGridLayout(3));
		// Cached so getPreferredSize measures with the current layout.
		lmgr = getLayout();
	}

	public void showProperty(Vector propSet)
	{
		int x, y;
		x = y = 0;
		if (propSet == null) return;
		Enumeration props = propSet.elements();
		// Each call installs a new three-column layout and re-caches it in lmgr.
		setLayout((LayoutManager) new ColumnGridLayout(3));
		lmgr = getLayout();
		while (props.hasMoreElements())
		{
			Property2 p = (Property2) props.nextElement();
			// A button label is put at West of a BorderLayout panel so it keeps its preferred
			// width instead of stretching across the cell.
			if (p.labelType.equals("BUTTON"))
			{
				LWComponent temp = new LWComponent();
				temp.setLayout(new BorderLayout());
				temp.add("West",(LWButton) p.label);
				add(temp);
			}
			else
			{
				add(p.label);
			}
			if (p.value1 != null)
				add(p.value1);
			else
			{
				// Placeholders keep the three-cell rhythm: a property with only value1 adds label,
				// value1 and " ".
				add(new LWLabel(" "));
			}
			if (p.value2 != null)
                                add(p.value2);
                        else
                        {
                                add(new LWLabel(" "));
                        }
		}
	}

	public Dimension getPreferredSize()
	{
		Dimension s = lmgr.preferredLayoutSize(this);
		// Adds 10 pixels of width to the layout's preferred size.
		s.width += 10;
		return s;
	}

}
