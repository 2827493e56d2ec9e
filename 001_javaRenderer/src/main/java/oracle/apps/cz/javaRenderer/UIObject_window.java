package oracle.apps.cz.javaRenderer;

import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class UIObject_window extends UIObjectSplittable
{
	public static final String RCS_ID="$Header: UIObject_window.java 120.2 2008/10/21 09:33:17 devuser ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

	private BufferedApplet  m_applet         =  null;
	private BufferedFrame   m_frame          =  null;
	private LWContainer     m_frameContent   =  null;
	private int             frameWidth       =  0;
	private int             frameHeight      =  0;
	final String PRICE = "price";
	final String ATP = "atp";
	final String FIND = "find";
	final String TOP = "top";
	final String BOTTOM = "bottom";


	private Array					topPanelCtlLeftPos   = new Array();       //references to the controls (leftPosition)in the top panel.
	private Array					topPanelCtlWidths    = new Array();       //widths of the controls in the top panel
	private Array					bottomPanelLeftPos   = new Array();       // references to the containing panels in the bottom panel.
	private Array					bottomPanelWidths    = new Array();       // widths of the containing panels in the bottom panel
	private Array					pricePanelCtlLeftPos = new Array();       //references to the controls (leftPosition)in the price panel.
	private Array					pricePanelCtlWidths  = new Array();       //widths of the controls in the price panel
	private Array           atpPanelCtlLeftPos   = new Array();       //references to the controls (leftPosition)in the atp panel.
	private Array           atpPanelCtlWidths    = new Array();       //widths of the controls in the atp panel
	private Array           btnPanelCtlLeftPos   = new Array();       //references to the controls (leftPosition)in the btn panel.
	private Array           btnPanelCtlWidths    = new Array();       //widths of the controls in the btn panel
	private Array           findPanelCtlLeftPos  = new Array();       //references to the controls (leftPosition) in the find panel.
	private Array  					findPanelCtlWidths   = new Array();       //widths of the controls in the find panel

	boolean firstRun = true;
	public UIObject_window(BufferedApplet applet, String type)
	{
		super(null, null, type);

		m_frame=new BufferedFrame("");
		m_frame.setLayout(null);
		m_frame.setResizable(true);
		m_frame.setBounds(0,0,640,480);
		m_frame.addWindowListener(new ButtonAction());
      	m_frame.addComponentListener(new windowAction());

		m_frameContent=new LWContainer();
		m_frameContent.setLayout(null);
		m_frameContent.setBounds(5,20,634,477);
		m_frame.add(m_frameContent);

		// The content container, not the frame, is what the base class sees as this object's
		// visible component.
		m_visObject=m_frameContent;
		m_applet=applet;

		frameWidth = m_frame.getSize().width;
		frameHeight = m_frame.getSize().height;
	}

	private class ButtonAction extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
			// Closing the window is reported to the server as a cancel.
			UIObjectBase.m_server.submitXML("<cancel/>");
		}
	}

	private class windowAction extends ComponentAdapter
	{
		public void componentResized(ComponentEvent pe)
		{
			processResizeAction();
		}
	}


	/**
	 * frameWidth and frameHeight keep the constructor values, so the minimum stays 640x480 even
	 * after setProperty changes the bounds.
	 */
	private void processResizeAction()
	{
		int newWidth = m_frame.getSize().width;
		int newHeight =	m_frame.getSize().height;
		//never shrink below the initial frame size
		if(newWidth < frameWidth){
			newWidth = frameWidth;
		}
		if(newHeight < frameHeight){
			// A height below the minimum resets to the minimum plus 20, not to the minimum itself.
			newHeight = frameHeight + 20;
		}
		processWindowResize(newWidth,newHeight);
	}

	private void processWindowResize(int newWidth, int newHeight)
	{
		Object bottomContent = null;
		m_frame.setSize(newWidth, newHeight);
		m_frameContent.setSize(newWidth - 6, newHeight -13);

    		//also adjust the child containers.
		Component[] children = m_frameContent.getComponents(); // top and bottom panel
		// Before the content is built there are no children, and with fewer than three search
		// controls there is nothing to lay out, so only the frame and content are resized.
		if(m_frameContent.getComponents().length < 1){
			return;
		}

		children[0].setSize(newWidth - 6, 48);//top panel
		Component searchPanel = ((LWContainer)children[0]).getComponent(0); // find,options

		//set the top panel to a fixed height of 48, so that it doesn't resize with the bottom.
		searchPanel.setSize(newWidth - 6, 48);
		if(((LWContainer)searchPanel).getComponents().length < 3){
			return;
		}

		resizeTopPanelControls(TOP, searchPanel, newWidth - frameWidth);
		// The bottom panel takes the height left below the 48 px top panel.
		children[1].setSize(newWidth - 6, newHeight - 68); //bottom panel
		bottomContent = children[1];
		Component bottomPanel =((LWContainer)bottomContent).getComponent(0); //vet panel
		bottomPanel.setSize(children[1].getSize());
		Component[] vetPanes = ((LWContainer)bottomPanel).getComponents(); //price&btn and colpane
		int oldHeight = vetPanes[0].getSize().height;
		vetPanes[0].setSize(newWidth - 6, newHeight - 116);
		((LWContainer)vetPanes[0]).getComponent(0).setSize(newWidth - 6, newHeight - 116);  

		vetPanes[1].setSize(newWidth - 8, 384);//col pane
		int newHeight2 = vetPanes[0].getSize().height;
		int x = vetPanes[1].getLocation().x;
		int y = vetPanes[1].getLocation().y;
		// The column pane keeps its fixed 384 height and moves down by exactly as much as the pane
		// above it grew.
		vetPanes[1].setLocation(x, y + (newHeight2 - oldHeight));
		((LWContainer)vetPanes[1]).getComponent(0).setSize(newWidth - 8, 384);
    //resisze the controls in the bottom panel, the price find,atp and the button panel.
		resizeBottomPanelControls(((LWContainer)vetPanes[1]).getComponent(0));
	}

	private void resizeBottomPanelControls(Component bottomPanel)
	{
		Component[] bottomPanelComponents = ((LWContainer)bottomPanel).getComponents(); //get the price,atp and button panels fomr the bottom panel
		if(bottomPanelLeftPos.isEmpty() && bottomPanelWidths.isEmpty()){
			for(int i = 0; i < bottomPanelComponents.length; i++){
				bottomPanelLeftPos.add(new Integer(bottomPanelComponents[i].getLocation().x));
				bottomPanelWidths.add(new Integer(bottomPanelComponents[i].getSize().width));
			}
		}

		bottomPanelComponents[0].setBounds(5, bottomPanelComponents[0].getLocation().y, (bottomPanel.getSize().width - 30)/ 3, bottomPanelComponents[0].getSize().height);
		// This splits the bottom panel into three equal columns with 8 px gaps. For width 794,
		// each column is (794-30)/3 = 254, and the left edges are 8, 270 and 532.
		for(int i = 0; i < bottomPanelComponents.length; i++){
			bottomPanelComponents[i].setBounds(8*(i+1) + (((bottomPanel.getSize().width - 30)/ 3)*i), bottomPanelComponents[i].getLocation().y, (bottomPanel.getSize().width - 30)/ 3,  bottomPanelComponents[i].getSize().height);
		}
		  //resize the price find and atp panels.
		resizePriceAtpFindPanel(PRICE, bottomPanelComponents[0]);   
		resizePriceAtpFindPanel(ATP, bottomPanelComponents[1]);
		resizeButtonPanel(bottomPanelComponents[2]);
	}


    //this metod resizes the control inside the top panel (search,find and option controls);
	private void resizeTopPanelControls(String loc, Component topPanel, int delta)
	{
		Component[] topPanelComponents =  ((LWContainer)topPanel).getComponents();
		// The original positions and widths are captured only on the first resize, while the
		// arrays are still empty. Every later resize grows the controls from these originals, so
		// sizes do not compound.
		if(topPanelCtlLeftPos.isEmpty() && topPanelCtlWidths.isEmpty()){
			for(int i = 0; i < topPanelComponents.length; i++){
				topPanelCtlLeftPos.add(new Integer(topPanelComponents[i].getLocation().x));
				topPanelCtlWidths.add(new Integer(topPanelComponents[i].getSize().width));
			}
		}
		//find it self
		Component findPanelComponent1 = topPanelComponents[0];
		// delta is the change in width from the initial frame. The find panel takes 4/5 of it and
		// the label takes 1/5. For example, delta 160 gives the find panel +128 and the label +32.
		// A negative delta cannot occur because processResizeAction clamps the width.
		findPanelComponent1.setBounds(((Integer)topPanelCtlLeftPos.at(0)).intValue(), findPanelComponent1.getLocation().y,
				((Integer)topPanelCtlWidths.at(0)).intValue() + (delta*4/5),
				findPanelComponent1.getSize().height);

		//lables
		Component findPanelComponent2 = topPanelComponents[1];
		// The label sits 120 px right of the find panel. The search control sits 2 px right of the
		// label and only moves.
		findPanelComponent2.setBounds(findPanelComponent1.getLocation().x + findPanelComponent1.getSize().width + 120,findPanelComponent2.getLocation().y,
				((Integer)topPanelCtlWidths.at(1)).intValue() + (delta*1/5),
				findPanelComponent2.getSize().height);

		//search button + drop down
		Component findPanelComponent3 = topPanelComponents[2];
		findPanelComponent3.setBounds(findPanelComponent2.getLocation().x + findPanelComponent2.getSize().width + 2,findPanelComponent3.getLocation().y,
				findPanelComponent3.getSize().width,     //just change the left position
				topPanelComponents[2].getSize().height);
		((LWLabel)topPanelComponents[1]).setAlignment(2);
		// This must run after the top reference arrays are filled, because the FIND branch reads
		// topPanelCtlWidths.at(0) as its reference width.
		resizePriceAtpFindPanel(FIND, topPanelComponents[0]);
	}

	/**
	 * loc must be PRICE, ATP or FIND, or the reference arrays stay null. The panel needs at least
	 * three controls, and controls[2] must be a ButtonBar whose first child is an LWButton.
	 */
	private void resizePriceAtpFindPanel(String loc, Component panel) //other panels
	{
		Component[] controls = ((LWContainer)panel).getComponents();
		Array tempLeftPos = null;
		Array tempWidths = null;
		int panelRefWidth = 0;
		int findPanelKey = 0;
		//need reference positions of the each control in the price panel
		if(loc.equals(PRICE)){
			if(pricePanelCtlLeftPos.isEmpty() && pricePanelCtlWidths.isEmpty()){
				for(int i = 0; i < controls.length; i++){
					pricePanelCtlLeftPos.add(new Integer(controls[i].getLocation().x));
					pricePanelCtlWidths.add(new Integer(controls[i].getSize().width));
				}
			}
			tempLeftPos = pricePanelCtlLeftPos;
			tempWidths = pricePanelCtlWidths;
			panelRefWidth = ((Integer)bottomPanelWidths.at(0)).intValue();
		}
    //need reference positions of the each control in the atp panel
		else if(loc.equals(ATP)){
			if(atpPanelCtlLeftPos.isEmpty() && atpPanelCtlWidths.isEmpty()){
				for(int i = 0; i < controls.length; i++){
					atpPanelCtlLeftPos.add(new Integer(controls[i].getLocation().x));
					atpPanelCtlWidths.add(new Integer(controls[i].getSize().width));
				}
			}
			tempLeftPos = atpPanelCtlLeftPos;
			tempWidths = atpPanelCtlWidths;
			panelRefWidth = ((Integer)bottomPanelWidths.at(1)).intValue();
		}
   //need reference positions of the each control in the find panel
		else if(loc.equals(FIND)){
			if(findPanelCtlLeftPos.isEmpty() && findPanelCtlWidths.isEmpty()){
				for(int i = 0; i < controls.length; i++){
					findPanelCtlLeftPos.add(new Integer(controls[i].getLocation().x));
					findPanelCtlWidths.add(new Integer(controls[i].getSize().width));
				}
			}
			tempLeftPos = findPanelCtlLeftPos;
			tempWidths = findPanelCtlWidths;
			panelRefWidth = ((Integer)topPanelCtlWidths.at(0)).intValue();
		}
		// If the second control is a text field, the third control takes the other half of the
		// growth. Otherwise the second control takes it.
		if(controls[1] instanceof LWTextField)
			findPanelKey = 1;		 //second control is a text field
		//to resize the price find panel
		Component panelComponent1 = controls[0];
		// Growth is the panel's current width minus its own reference width, halved. For example,
		// a panel 100 px wider gives +50 here and +50 to one of the following controls.
		panelComponent1.setBounds(((Integer)tempLeftPos.at(0)).intValue(), panelComponent1.getLocation().y,
				((Integer)tempWidths.at(0)).intValue() + ((panel.getSize().width - panelRefWidth)/2) , panelComponent1.getSize().height);

		Component panelComponent2 = controls[1];
		panelComponent2.setLocation(panelComponent1.getSize().width + 15, panelComponent2.getLocation().y);
		if(findPanelKey == 0)
			panelComponent2.setSize(((Integer)tempWidths.at(1)).intValue() + (((panel.getSize().width - panelRefWidth)/2)),   panelComponent2.getSize().height);

		Component panelComponent3 = controls[2];
		panelComponent3.setLocation(panelComponent1.getSize().width + panelComponent2.getSize().width + 20,
				panelComponent3.getLocation().y);
		if(findPanelKey == 1)
			panelComponent3.setSize(((Integer)tempWidths.at(2)).intValue() + ((panel.getSize().width - panelRefWidth)/2), panelComponent3.getSize().height);								                       
		((LWButton)((ButtonBar)panelComponent3).getComponent(0)).setLocation(0, 0); //set the search button at the (0,0) location
		panelComponent3.repaint();
	}

	private void resizeButtonPanel(Component btnPanel)
	{
		Component[] btnComponents = ((LWContainer)btnPanel).getComponents();
		int panelRefWidth = ((Integer)bottomPanelWidths.at(2)).intValue(); //button panel
		if(btnPanelCtlLeftPos.isEmpty() && btnPanelCtlWidths.isEmpty()){
			for(int i = 0; i < btnComponents.length; i++){
				btnPanelCtlLeftPos.add(new Integer(btnComponents[i].getLocation().x));
				btnPanelCtlWidths.add(new Integer(btnComponents[i].getSize().width));
			}
		}
		//set the OK button panel
		Component panelComponent1 = btnComponents[0];
		// The OK and cancel bars share the growth equally, minus 30. For example, a panel 60 px
		// wider than its reference gives each bar +15. Each inner button is stretched to fill its
		// bar.
		panelComponent1.setBounds(1, panelComponent1.getLocation().y, ((Integer)btnPanelCtlWidths.at(0)).intValue()
				+ ((btnPanel.getSize().width - panelRefWidth - 30) / 2), panelComponent1.getSize().height);
		LWButton innerBtn1 =(LWButton) ((ButtonBar)panelComponent1).getComponent(0);
		innerBtn1.setBounds(0,0,panelComponent1.getSize().width, innerBtn1.getSize().height);
		panelComponent1.repaint();
		//set the cancel button panel
		Component panelComponent2 = btnComponents[1];
		panelComponent2.setBounds(panelComponent1.getSize().width+5, panelComponent2.getLocation().y,
				((Integer)btnPanelCtlWidths.at(1)).intValue() + (btnPanel.getSize().width - panelRefWidth - 30)/ 2, panelComponent2.getSize().height);

		LWButton innerBtn2 =(LWButton)((ButtonBar)panelComponent2).getComponent(0);
		innerBtn2.setBounds(0,0,panelComponent2.getSize().width, innerBtn2.getSize().height);
		panelComponent2.repaint();
	}


	public void setProperty(String key, String val)
	{
		super.setProperty(key, val);
		// This only applies while the frame is hidden. With the defaults the frame becomes 648x500
		// and the content 642x487.
		if(m_frame.isVisible() == false && (key.equals("width") || key.equals("height")))
		{
			int width=Integer.parseInt(getProperty("width", "640"))+8;
			int height=Integer.parseInt(getProperty("height", "480"))+20;

			m_frame.setBounds(0, 0, width, height);
			m_frameContent.setSize(width - 6, height - 13);
		}

		if(key.equals("bgColor"))
		{
		}
	}

	public void create() throws RendererException
	{
		// A window is never created or destroyed through this path; both always throw.
		throw new RendererException();
	}

	public void destroy() throws RendererException
	{
		throw new RendererException();
	}




	public void setCursor(Cursor c)
	{
		m_frame.setCursor(c);

	}

	public void setTitle(String title)
	{
		m_frame.setTitle(title);
	}

	public void reSize() {
		processWindowResize(800, 600);
	}

	public void show() {

		// Making the frame visible is deferred to the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
		   public void run() {
			m_frame.setVisible(true);
			  }
		 });



	}

	public void dispose() 
	{
	m_frame.dispose();
	}

	public BufferedFrame getFrame(){

		return m_frame;

	 }


}
