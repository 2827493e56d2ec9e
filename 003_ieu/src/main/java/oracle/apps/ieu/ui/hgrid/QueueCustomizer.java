/*
 * Frame where the user chooses which queue nodes are shown and in what order, using a shuttle
 * between a hidden list and a shown list of node labels. Labels link the lists to the nodes:
 * setVector fills a label-to-node table. On OK, arrangeQueue rebuilds the node vector in the shown
 * list's order and hands it to HGridApp.arrangeQueue, and the shown labels are then copied into
 * the caller's RefresherUI. Showing the frame snapshots both lists so that Cancel can put them
 * back.
 */
package oracle.apps.ieu.ui.hgrid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQWinAdapter;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;

public class QueueCustomizer extends BufferedFrame implements ActionListener
{
	public QueueCustomizer(HGridApp caller)
	{
		super ();
		m_caller = caller;
		// The lists are created before the pickers because each ListPicker wraps one of them.
		m_toList = new LWList(10);
		m_fromList = new LWList(10);

		m_fromLabel = new LWLabel();
		m_toLabel = new LWLabel();
		m_okBtn = new PushButton();
		m_cancelBtn = new PushButton();
		m_btnContainer = new LWContainer();
		
		m_toPicker = new ListPicker(m_toList);
		m_fromPicker = new ListPicker(m_fromList);
		m_shuttle = new Shuttle();
		m_shuttle.setFromPicker(m_fromPicker);
		m_shuttle.setToPicker(m_toPicker);
		m_shuttle.setFromHeader(m_fromLabel);
		m_shuttle.setToHeader(m_toLabel);

		
		m_fromList.setMultipleMode(true);
		m_toList.setMultipleMode(true);
		
		// Must be fetched before initUI, which reads this table to set the title and labels.
		m_lblLookupTbl = m_caller.getLookupTable();

		UIUtils.round(m_okBtn);
		UIUtils.round(m_cancelBtn);

		m_okBtn.addActionListener(this);
		m_cancelBtn.addActionListener(this);

		initUI();
		// Set or reset the nodetable from the HGridApp
		if(m_caller.getDefaultVector() != null)
			setVector((Vector)m_caller.getDefaultVector().clone());
	}

	public void setVector(Vector vec)
	{
		// arrangeQueue later empties and refills this vector in place, which is why the
		// constructor passes a clone of the caller's default vector.
		m_nodeVector = vec;
		m_toList.removeAll();
		// Every node starts in the shown list. m_nodeTable is never cleared, so labels from an
		// earlier vector stay mapped, and a repeated label maps to the last node added.
		m_fromList.removeAll();
		Enumeration en = m_nodeVector.elements();
		while(en.hasMoreElements())
		{
			HGridTreeData data = (HGridTreeData)en.nextElement();
			m_nodeTable.put(data.getNodeLabel(), data);
			m_toList.addItem(data.getNodeLabel());
		}
	}
	
	private void initUI()
	{
		setLabels();
		
		// build accept container
		UIUtils.buildAcceptContainer(m_okBtn, m_cancelBtn, m_btnContainer);
		setLayout(new BorderLayout());
		add("Center", m_shuttle);
		add("South", m_btnContainer);
		addWindowListener(new UWQWinAdapter(this));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(320,250);
		// Centres the frame on screen: on a 1024 by 768 screen, (1024-320)/2 = 352 and (768-250)/2
		// = 259.
		setLocation((screenSize.width  - getSize().width)  / 2,(screenSize.height - getSize().height) / 2);
	}
	
	private void setLabels()
	{
		setTitle(UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CUSTOMUI_TITLE",7));

		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_CUSTOMUI_FROM_HDR", m_fromLabel, 5);
		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_CUSTOMUI_TO_HDR", m_toLabel, 5);
		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_HGRID_OK_BTN", m_okBtn, IEUHGridConstants.HGRID_OK_LABEL_COUNT);
		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_HGRID_CANCEL_BTN", m_cancelBtn, IEUHGridConstants.HGRID_CANCEL_LABEL_COUNT);
	}
	
	/**
	 * Places OK at the west of column 0 and Cancel at the east of column 1 in one row, with wider
	 * internal padding on OK.
	 */
	private void setBtnLayout()
	{
		GridBagLayout l = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		m_btnContainer.setLayout(l);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.ipadx = 40;
		m_btnContainer.add(m_okBtn,c);

		c.anchor = GridBagConstraints.EAST;
		c.gridx = 1;
		c.ipadx = 20;
		c.gridy = 0;
		m_btnContainer.add(m_cancelBtn, c);
		
	}

	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource() == m_okBtn)
		{
			// Hiding passes false to the override below, so no new snapshot is taken.
			setVisible(false);
			arrangeQueue();
			// Keeps the refresh dialog's list in the same order as the shown queues.
			m_caller.getRefUI().setList(m_toList);
		}
		else if (ae.getSource() == m_cancelBtn)
		{
			setVisible(false);
			//Restore the cached data
			m_toList.removeAll();
			m_fromList.removeAll();
			Enumeration en = m_cachedToVec.elements();
			while(en.hasMoreElements())
			{
				m_toList.addItem((String)en.nextElement());
			}
			Enumeration en1 = m_cachedFromVec.elements();
			while(en1.hasMoreElements())
			{
				m_fromList.addItem((String)en1.nextElement());
			}
		}
	}
	
	private void arrangeQueue()
	{
		m_nodeVector.removeAllElements();
		// The order comes from the shown list; for example, shown labels "B" then "A" give a
		// vector holding node B then node A.
		for(int i = 0;i<m_toList.getItemCount();i++)
		{
			String qName = m_toList.getItem(i);
			m_nodeVector.addElement((HGridTreeData)m_nodeTable.get(qName));	
		}
		m_caller.arrangeQueue(m_nodeVector);
	}

	/**
	 * For each label, moves it from the shown list to the hidden list and drops it from the
	 * refresh dialog. The finally block reorders after every label, even one that fails, so the
	 * caller gets one arrangeQueue call per label.
	 */
	void hideItem(String[] items)
	{
		for(int i =0;i<items.length;i++)
		{
			try
			{
				m_toList.remove(items[i]);
				m_fromList.addItem(items[i]);
				m_caller.getRefUI().remove(items[i]);
			}
			catch(Exception e)
			{
				Logger.writeError(CLASS,"Exception while hiding Item");
				Logger.printStackTrace(e);
			}
			finally
			{
				arrangeQueue();
			}
		}
	}

	LWList getToList()
	{
		return m_toList;
	}
	Hashtable getNodeTable()
	{
		return m_nodeTable;
	}

	public void setVisible(boolean ind)
	{
		if(ind)
		{
			// The snapshot is taken only when showing: the labels of both lists are copied into
			// the cache vectors that Cancel restores from.
			m_cachedToVec.removeAllElements();
			m_cachedFromVec.removeAllElements();

			String[] temp = m_toList.getItems();
			for(int i=0;i<temp.length;i++)
			{
				m_cachedToVec.addElement(temp[i]);
			}
			String[] temp1 = m_fromList.getItems();
			for(int i=0;i<temp1.length;i++)
			{
				m_cachedFromVec.addElement(temp1[i]);
			}
		}

				
		super.setVisible(ind);
	}

	private Vector m_customVec = null;

	private HGridApp m_caller = null;

	
	private LWList 				m_toList = null;
	private ListPicker 		m_toPicker = null;

	private ListPicker 		m_fromPicker = null;
	private Vector 				m_nodeVector = null;
	/**
	 * Maps node label to HGridTreeData; setVector fills it and arrangeQueue reads it.
	 */
	private Hashtable			m_nodeTable = new Hashtable();

	private Shuttle 			m_shuttle = null;
	private LWList 				m_fromList = null;
	private Hashtable			m_lblLookupTbl=null;

	private PushButton		m_okBtn 			= null;
	private PushButton		m_cancelBtn 	= null;
	private LWLabel 			m_fromLabel 	= null;
	private LWLabel 			m_toLabel 		= null;
	private LWContainer		m_btnContainer = null;
	/**
	 * Label snapshots of the shown and hidden lists, taken by setVisible(true).
	 */
	private Vector				m_cachedToVec = new Vector();
	private Vector				m_cachedFromVec = new Vector();
	
	private static final String 		CLASS = "QueueCustomizer: ";
	public static final String RCS_ID = "$Header: QueueCustomizer.java 120.0 2005/06/02 15:45:57 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");
}
