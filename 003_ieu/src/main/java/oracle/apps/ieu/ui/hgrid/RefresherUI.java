/*
 * Frame offering three refresh modes as mutually exclusive checkboxes: full refresh, counts only,
 * and refresh of chosen nodes from a multi-select list of node labels. The list is enabled only in
 * the third mode. OK hides the frame and calls the matching HGridApp method. In the chosen-nodes
 * mode, each selected label is mapped through a label-to-node table to its node ID.
 * QueueCustomizer keeps the list in step with the shown queues through setList and remove.
 */
package oracle.apps.ieu.ui.hgrid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQWinAdapter;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWList;

public class RefresherUI extends BufferedFrame implements ActionListener, ItemListener
{
	public RefresherUI(HGridApp caller)
	{
		super();
		m_caller = caller;

    m_list = new LWList(10);
    m_list.setMultipleMode(true);  
    init();
    
    // Set or reset the nodetable from the HGridApp
		if(m_caller.getDefaultVector() != null)
			setVector((Vector)m_caller.getDefaultVector().clone());
	}

	/**
	 * Fills both the list and the label-to-node table that actionPerformed uses to find node IDs.
	 * The table is never cleared, so a repeated label maps to the last node.
	 */
	public void setVector(Vector vec)
	{
		m_nodeVector = vec;
		m_list.removeAll();
		Enumeration en = m_nodeVector.elements();
		while(en.hasMoreElements())
		{
			HGridTreeData data = (HGridTreeData)en.nextElement();
			m_nodeTable.put(data.getNodeLabel(), data);
			m_list.addItem(data.getNodeLabel());
		}
	}

  /**
   * Copies only labels and leaves m_nodeTable as it is, so every label passed here must already be
   * known from setVector for a selected refresh to resolve it.
   */
  void setList(LWList targetList)
  {
    m_list.removeAll();
    String[] items = targetList.getItems();
    for(int i =0;i<items.length;i++)
    {
      m_list.addItem(items[i]);  
    }
  }
	
  private void init()
  {
  	m_lblLookupTbl = m_caller.getLookupTable();
    m_refreshAll = new LWCheckbox();
    m_refreshCounts = new LWCheckbox();
    m_selectRefresh = new LWCheckbox();

    m_okBtn = new PushButton();
    m_cancelBtn = new PushButton();

    
    m_refreshAll.addItemListener(this);
    // All three checkboxes share one group, so checking one clears the others.
    m_refreshAll.setCheckboxGroup(m_group);
    
    m_refreshCounts.addItemListener(this);
    m_refreshCounts.setCheckboxGroup(m_group);
    
    m_selectRefresh.addItemListener(this);
    m_selectRefresh.setCheckboxGroup(m_group);

    // Full refresh is the initial mode.
    m_refreshAll.setState(true);

    m_okBtn.addActionListener(this);
		m_cancelBtn.addActionListener(this);

    UIUtils.round(m_okBtn);
    UIUtils.round(m_cancelBtn);

		m_btnContainer = new LWContainer();
		
		UIUtils.buildAcceptContainer(m_okBtn, m_cancelBtn, m_btnContainer);

    // Disabled to match the initial full-refresh mode; later changes go through validateListState.
    m_list.setEnabled(false);
    initUI();
    setLabels();
  }


	private void initUI()
	{
		m_container = new LWContainer();
		m_container.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.WEST;
		m_container.add(m_refreshAll, c);
		c.gridy = 1;
		m_container.add(m_refreshCounts, c);
		c.gridy = 2;
		m_container.add(m_selectRefresh, c);

		setLayout(new BorderLayout());
		add("North", m_container);
		add("Center", m_list);
		add("South", m_btnContainer);
		addWindowListener(new UWQWinAdapter(this));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(195,270);
		// Centres the frame on screen: on a 1024 by 768 screen it sits at ((1024-195)/2,
		// (768-270)/2) = (414, 249).
		setLocation((screenSize.width  - getSize().width)  / 2,(screenSize.height - getSize().height) / 2);

	}

  private void setLabels()
  {
  		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RFRSHUI_FULL_LBL",m_refreshAll, 5);
  		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RFRSHUI_COUNTS_LBL",m_refreshCounts, 6);
  		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RFRSHUI_SEL_LBL",m_selectRefresh, 6);
  		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_HGRID_OK_BTN", m_okBtn, IEUHGridConstants.HGRID_OK_LABEL_COUNT);
  		UIUtils.validateTranslation(m_lblLookupTbl,"IEU_HGRID_CANCEL_BTN",m_cancelBtn, IEUHGridConstants.HGRID_CANCEL_LABEL_COUNT);
		setTitle(UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_RFRSHUI_TITLE",5));
  }

  /**
   * Enables the node list exactly when the selected-refresh mode is checked.
   */
  private void validateListState()
  {
    if(m_selectRefresh.getState())
    {
      m_list.setEnabled(true);
    }
    else
    {
      m_list.setEnabled(false);
    }
  }


  public void actionPerformed(ActionEvent ae)
  {
    if(ae.getSource() == m_okBtn)
    {
        // Each mode hides the frame before making its call to the caller.
        if(m_refreshAll.getState())
        {
          setVisible(false);
          m_caller.callRefresh();
        }
        else if (m_refreshCounts.getState())
        {
          setVisible(false);
          m_caller.callRefreshCounts();
        }
        else if(m_selectRefresh.getState())
        {
          setVisible(false);
          String[] items = m_list.getSelectedItems();
          // An empty selection logs an error and returns with the frame already hidden and no
          // refresh issued.
          if(items.length == 0)
          {
            Logger.writeError("RefresherUI: ","No nodes selected.. returning!!");
            return;
          }
          String[] nodeIDs = new String[items.length];

          for(int i =0;i<items.length;i++)
          {
						// For example, selecting "A" and "B" gives nodeIDs holding the string
						// forms of their node IDs, in list order.
						HGridTreeData data = (HGridTreeData)m_nodeTable.get(items[i]);
            nodeIDs[i] = data.getNodeID().toString();
          }

          m_caller.callSelRefresh(nodeIDs);
        }
    }
    else if(ae.getSource() == m_cancelBtn)
    {
      setVisible(false);
    }
  }

  /**
   * Fired by any of the three checkboxes, so the list state is recomputed on every mode change.
   */
  public void itemStateChanged(ItemEvent ie)
  {
    validateListState();
  }

	/**
	 * QueueCustomizer.hideItem calls this so that a hidden queue can no longer be chosen; its
	 * table entry stays.
	 */
	void remove(String item)
	{
		m_list.remove(item);
	}
 
  private LWCheckbox  m_refreshAll         = null;
  private LWCheckbox  m_refreshCounts      = null;
  private LWCheckbox  m_selectRefresh      = null;
  private LWList      m_list               = null;
  /**
   * Maps node label to HGridTreeData.
   */
  private Hashtable		m_nodeTable				  = new Hashtable();
  private Hashtable		m_lblLookupTbl;
  private Vector      m_nodeVector         = null;
  private HGridApp    m_caller             = null;
  private LWContainer	m_container          = null;
	private LWContainer	m_btnContainer       = null;
	private PushButton	m_okBtn 						 = null;
	private PushButton	m_cancelBtn 				 = null;

	private LWCheckboxGroup m_group = new LWCheckboxGroup();
  public static final String RCS_ID ="$Header: RefresherUI.java 120.0 2005/06/02 15:50:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");
  private static final String CLASS = "RefresherUI: ";
}
