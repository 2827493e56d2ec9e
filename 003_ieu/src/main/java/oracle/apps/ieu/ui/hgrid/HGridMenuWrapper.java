/*
 * Shows a toolbar holding a padding label, a class label shortened to fit 181 pixels, a separator
 * and a drop-down drawer button, and routes user actions to the HGridApp caller. Clicking the
 * label, or activating a check item, forwards a direct push to the caller. Activating the drawer,
 * or clicking the toolbar from the drawer's x position onward, pops the main menu below the
 * toolbar. Menu selections are passed to the caller's dispatchGridEvent as action commands. After
 * each of these actions the wrapper takes focus, and paint then draws focus lines above and below
 * the label.
 */
package oracle.apps.ieu.ui.hgrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.graphics.GraphicsProxy;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.textWrapper.CharacterWrapper;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarCheck;
import oracle.ewt.toolBar.ToolBarComponentWrapper;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.toolBar.ToolBarSeparator;

/*
** Wrapper class for the HGrid Menu
** Shows the class label and a drop-down drawer that pops up the main menu
*/

public class HGridMenuWrapper extends ToolBar implements ToolBarActionListener, MouseListener, ActionListener {
    public final static String RCS_ID = "$Header: HGridMenuWrapper.java 120.0 2005/06/02 15:55:11 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");

    public static final int TYPE_BUTTON = 1;
    public static final int TYPE_CHECK = 2;
    public static final int TYPE_RADIO = 3;
    static public Hashtable s_table = new Hashtable();
    private boolean s_refresh = false;

    private boolean m_isRunning = true;
    /**
     * Pixel wrap width of the class label and the pixel limit in the two-argument setDrawerLabel;
     * the one-argument variant divides it by 6, giving a limit of 30 characters.
     */
    private static int LABEL_LENGTH = 181;
    private static int EMPTY_LABEL_LENGTH = 6;
    /**
     * Created by the first constructor call; each new instance is appended to it, so a static
     * reference to every wrapper is kept.
     */
    public static Vector s_counter = null; // To keep track of
				    		// HGrid Menu instances
    private Hashtable m_classLookupTbl = new Hashtable();
    private Vector m_selClassVec = new Vector();

    private ToolBarButton m_item;
    private CustomToolBarButton m_drawer;
    private ToolBarComponentWrapper m_wrapper = null;
    /**
     * Popped up at x 0 and y equal to the toolbar height, so it opens directly under the toolbar's
     * bottom edge; getMenu returns it.
     */
    private LWPopupMenu m_mainPMenu = new LWPopupMenu();
    private LWPopupMenu m_classPMenu = new LWPopupMenu();
    private MultiLineLabel m_classLabel = null;  	// Toolbar item to display class details
    private MultiLineLabel m_emptyLabel = null; // empty label to pad the Apps menu item
    private boolean m_mouseOver = false;

    // original label font and border painter
    private Font m_origLabelFont = null;
    /**
     * m_toolBarPainter is read in initUI, before the constructor installs the group box painter,
     * so it holds the toolbar's earlier painter.
     */
    private BorderPainter m_origLabelBPainter, m_toolBarPainter;
    /** The listener to become HGridApp */
    private HGridApp m_caller = null;
    /**
     * Origin of the hit rectangle used by mouseClicked; both fields are rewritten on every click
     * on the toolbar itself.
     */
    private int m_xStart;
    private int m_yStart;
    // Focus related
    private boolean m_focus = false;

    /**
     * Any type other than TYPE_CHECK or TYPE_RADIO yields a plain ToolBarButton. Both labels are
     * configured before initUI, because initUI sets the label font and adds the labels as toolbar
     * items.
     */
    public HGridMenuWrapper(Image icon, int type, String tip, HGridApp caller){
        Logger.writeLog("", "****CREATING NEW INSTANCE OF HGRIDMENUWRAPPER****...");
        if(s_counter == null) { 	// i.e. first instance of HGridMenuWrapper
            s_counter = new Vector();
        }

        if(type == TYPE_CHECK)
            m_item = new ToolBarCheck();
        else if(type == TYPE_RADIO)
            m_item = new ToolBarRadio();
        else
            m_item = new ToolBarButton();
        m_drawer = new CustomToolBarButton();
        m_classLabel = new MultiLineLabel();
        m_classLabel.setAlignment(1);
        m_classLabel.setWrapWidth(LABEL_LENGTH);
        m_classLabel.setTextWrapper(CharacterWrapper.getTextWrapper());
        m_classLabel.setWrappingLocked(false);
        m_classLabel.setBorderPainter(new DirectionalBorderPainter(0, 0, 0, 0));

        m_emptyLabel = new MultiLineLabel();
        m_emptyLabel.setAlignment(1);
        m_emptyLabel.setWrapWidth(EMPTY_LABEL_LENGTH);
        m_emptyLabel.setTextWrapper(CharacterWrapper.getTextWrapper());
        m_emptyLabel.setWrappingLocked(false);
        m_emptyLabel.setBorderPainter(new DirectionalBorderPainter(0, 0, 0, 0));

        m_item.setIcon(icon);
        m_item.setHelpText(tip);
        initUI();
        s_counter.addElement(this);	// serves to preserve the scope of this instance

        // Note the original class label border & font
        m_origLabelFont = m_classLabel.getFont();
        m_origLabelBPainter = m_classLabel.getBorderPainter();

        m_caller = caller;

        // The toolbar listens to its own clicks so that clicks past the drawer's start can open
        // the menu. The caller receives focus events from both the label and the toolbar.
        this.addMouseListener(this);
        getLabel().addFocusListener(m_caller);
        this.addFocusListener(m_caller);

        // Set border painter
        DirectionalBorderPainter dbPainter = new DirectionalBorderPainter(-1, -1, -2, -2);
        BorderPainter bp = this.getLookAndFeel().createGroupBoxPainter(dbPainter, "");
        setBorderPainter(bp);


    }
    public void setDrawerIcon(){
        m_drawer.setIcon(ImageUtils.loadUnscaledImage(IEUHGridConstants.MENU_DROP_IMAGE));
    }
    public MultiLineLabel getLabel(){
        return m_classLabel;
    }
    public void setDrawerLabel(String lbl){
        // Example: a 35-character label becomes its first 28 characters plus "..", 30 in total,
        // with the full text as tooltip. Labels of 30 characters or fewer are shown whole, and the
        // tooltip is cleared.
        if(lbl.length() > (HGridMenuWrapper.LABEL_LENGTH/6) ){
            StringBuffer sb = new StringBuffer();
            sb.append(lbl.substring(0,(HGridMenuWrapper.LABEL_LENGTH/6) - 2));
            sb.append("..");
            m_classLabel.setToolTipValue(lbl);
            m_classLabel.setText(sb.toString());
        }
        else{
            m_classLabel.setText(lbl);
            m_classLabel.setToolTipValue(null);
        }
    }
    //This is required to update on toggle of button
    public void setIcon(Image image){
        m_item.setIcon(image);

    }
    public ToolBarItem getItem() {
        return m_item;
    }
    public ToolBarButton getDrawer(){
        return m_drawer;
    }
    private void stealFocus(){
        // The flag is set before repaint so that paint draws the focus lines.
        this.m_focus = true;
        requestFocus();
        repaint();
    }
    private void initUI(){
        //make the background of the toolbar from the pushbutton
        PushButton dummyButton = new PushButton();
        Color dummyButtonBackground = dummyButton.getBackground();
        this.setBackground(dummyButtonBackground);
        int size = 12; // default value

        Font serifFont = FontUtils.getDefaultSerifFont();
        if (serifFont != null) {
            m_classLabel.setFont(new Font(serifFont.getName(), Font.PLAIN, size));
        } else {
            // fall back to Courier when no default serif font is available
            m_classLabel.setFont(new Font("Courier", Font.PLAIN, size));
        }
        // Item order is padding label, class label, vertical separator, then drawer; mouseClicked
        // relies on the drawer's x position.
        this.addItem(new ToolBarComponentWrapper(m_emptyLabel));
        this.addItem(new ToolBarComponentWrapper(m_classLabel));
        m_classLabel.addMouseListener(this);

        this.addItem(new ToolBarSeparator(true));
        this.addItem(m_drawer);
        this.addToolBarActionListener(this);

        m_toolBarPainter = this.getBorderPainter();

        Insets bi = this.getInsets();
        Logger.writeLog("","Insets left: " + bi.left + " right: " + bi.right + " up: " + bi.top + " down: " + bi.bottom);
    }
    //called when a toolbar item is activated
    public void toolBarItemActionPerformed(ToolBarEvent e){
        Logger.writeLog("", "ToolBar item activated: " + e.getSource());

        // Only events raised by this toolbar are handled. Focus is taken for any non-null item.
        // The check and drawer tests are independent ifs, not an else chain.
        if(e.getSource() == this) {
            ToolBarItem item = e.getItem();
            Logger.writeLog("", "ToolBar item activated: " + item);
            if(item != null){
                stealFocus();
                if(item instanceof ToolBarCheck) {
                    Logger.writeLog("", "Source is ToolBarCheck");
                    handleDirectPush();
                }
                if( item == m_drawer) {
                    Logger.writeLog("", "Menu Invoked..");
                    m_mainPMenu.popup(this, 0, getSize().height);
                }
            }
        }
    }

    private int getMenuX() {
        return getSize().width - m_mainPMenu.getSize().width;
    }

    private void validateClassMenu() {
    }

    //called when a item is selected from the popup menu
    public void actionPerformed(ActionEvent e){
        if(e.getSource() instanceof LWMenuItem){
            Logger.writeLog("", "Clicked on menuItem");

            LWMenuItem mItem = (LWMenuItem)e.getSource();
            String cmd = mItem.getActionCommand();

            m_caller.dispatchGridEvent(cmd);
            stealFocus();
        }
    }
    // The method calculates where the pop-up menu should appear depending
    // on where the click happened.
    private Point getMenuLocation(LWComponent comp, int selectX,
                     int selectY, int defX, int defY) {
        int myX = comp.getBounds().x;
        int myY = comp.getBounds().y;

        Point ptRet = new Point(defX, defY);

        if (selectX > myX)
            ptRet.x = selectX - myX + defX;

        if (selectY > myY)
            ptRet.y = selectY - myY + defY;

        return ptRet;
    }

    private void handleDirectPush() {
        m_caller.handleDirectPush();
    }

    public void showMenu() {
        m_mainPMenu.popup(this, 0, getSize().height);
    }

    public void mouseClicked(MouseEvent evt){
        if(evt.getSource() == m_classLabel){
            Logger.writeLog("", "Source is Label");
            handleDirectPush();
            stealFocus();
        }
        else if(evt.getSource() instanceof LWMenu) {
            Logger.writeLog("", "Clicked on menu");
            LWMenu lbl = (LWMenu)evt.getSource();
            m_mainPMenu.popdown();
            String c = lbl.getActionCommand();

            m_caller.dispatchGridEvent(c);
            stealFocus();
        }
        else if(evt.getSource() == this) {
            int selectedX = evt.getX();
            int selectedY = evt.getY();
            m_xStart = m_drawer.getLocation().x;
            m_yStart = 0;
            Logger.writeLog("","X: "+selectedX+"Y: "+selectedY+"m_xStart: "+m_xStart+"m_yStart: "+m_yStart);
            // The rectangle starts at the drawer's x and spans the toolbar width minus the label
            // width. Example: toolbar 220 wide, label 181, drawer at x 200 gives the range 200 to
            // 238, so clicks left of the drawer are ignored.
            int mywidth = this.getSize().width - m_classLabel.getSize().width;
            int myheight = this.getSize().height;
            Rectangle r = new Rectangle(m_xStart, m_yStart, mywidth, myheight);
            if(r.contains(selectedX, selectedY)){
                m_mainPMenu.popup(this, 0, getSize().height);
            }
        }
    }
    public void mouseEntered(MouseEvent evt){
    }
    public void mouseExited(MouseEvent evt){
    }
    public void mousePressed(MouseEvent evt) {
    }
    public void mouseReleased(MouseEvent evt) {
    }
    /**
     * Lets the caller set or clear the focus indication; repaint makes paint reflect it.
     */
    public void setFocusState(boolean focus){
        m_focus = focus;
        repaint();
    }
    public boolean getFocusState(){
        return m_focus;
    }
    /**
     * When focused, draws two zero-height focus lines starting at the label's x and 3 pixels wider
     * than the label: one at y 3 and one 4 pixels above the bottom. For a 30-pixel height, the
     * lower line is at y 26.
     */
    public void paint(Graphics g) {

        int FOCUS_RECT_GAP = 3;
        int FOCUS_GAP_OFFSET = 4;


        super.paint(g);
        if (m_focus) {
            GraphicsProxy gp = new GraphicsProxy(g);
            Point p0 = m_classLabel.getLocation();
            Point p1 = m_drawer.getLocation();
            GraphicUtils.drawFocusRect(gp.getGraphics(), p0.x, FOCUS_RECT_GAP,
                    m_classLabel.getSize().width + FOCUS_RECT_GAP, 0);
            GraphicUtils.drawFocusRect(gp.getGraphics(), p0.x,
                    this.getSize().height - FOCUS_GAP_OFFSET,
                    m_classLabel.getSize().width + FOCUS_RECT_GAP, 0);
        }
    }
    public LWPopupMenu getMenu() {
        return m_mainPMenu;
    }
    /**
     * Works in pixels using the label font's metrics. If the label is wider than 181, two
     * characters are dropped repeatedly until it fits. Then 6 more (truncate) or 2 more characters
     * are removed, and ".." is appended.
     */
    public void setDrawerLabel(String lbl, boolean truncate) {
        // Get the width of the label, although this is being get before
        // the component is realized.
        Font lblFont = m_classLabel.getFont();
        FontMetrics fmLabel = m_classLabel.getFontMetrics(lblFont);
        int lblWidth = fmLabel.stringWidth(lbl);
        if(lblWidth > LABEL_LENGTH){ //HGrid label should be truncated, here we work on pixels
            StringBuffer sb = new StringBuffer();
            int truncTo;
            String newLbl = new String( lbl );
            // Truncate the original label until it fits within boundary
            while(fmLabel.stringWidth(newLbl) > LABEL_LENGTH)
                newLbl = newLbl.substring(0, newLbl.length()-2);
            if(truncate)
                truncTo = newLbl.length()-6;
            else
                truncTo = newLbl.length()-2;

            newLbl = newLbl.substring(0,truncTo);
            sb.append(newLbl);
            sb.append("..");
            m_classLabel.setToolTipValue(lbl);
            if(truncate){
                // With truncate true, the original label's tail from its last "(" is appended
                // after the dots. The label must contain "(", since lastIndexOf returning -1 makes
                // substring throw.
                sb.append(lbl.substring(lbl.lastIndexOf("(")));
            }
            m_classLabel.setText(sb.toString());
        }
        else{
            m_classLabel.setText(lbl);
            m_classLabel.setToolTipValue(null);
        }
    }//setDrawerLabel

    /**
     * Overrides the entered, exited, clicked and pressed handlers to return false without calling
     * ToolBarButton's versions; mouseReleased is not overridden.
     */
    private class CustomToolBarButton extends ToolBarButton {
        public CustomToolBarButton() {
            super();
        }
        public boolean mouseEntered(MouseEvent event, int mouseX, int mouseY) {
            return false;
        }
        public boolean mouseExited(MouseEvent event, int mouseX, int mouseY) {
            return false;
        }
        public boolean mouseClicked(MouseEvent event, int mouseX, int mouseY) {
            return false;
        }
        public boolean mousePressed(MouseEvent event, int mouseX, int mouseY) {
            return false;
        }

    }
}
