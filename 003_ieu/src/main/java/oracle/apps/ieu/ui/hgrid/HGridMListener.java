/*
 * Shows right-click popup menus for the hierarchical grid and its header. mouseClicked reacts only
 * to a plain right button click. On the grid it reports the clicked y position to HGridApp, lets
 * it validate the grid menu, and pops the menu up when any item is visible. On the header it pops
 * up the header menu under the same visible-item check. getMenuLocation shifts the click point by
 * the grid's origin.
 */
package oracle.apps.ieu.ui.hgrid;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class HGridMListener implements MouseListener
{
    public static final String RCS_ID = 
       "$Header: HGridMListener.java 120.0 2005/06/02 15:57:37 appldev noship $";
  
    public static final boolean RCS_ID_RECORDED = 
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");
   
	private HGridApp m_caller;
	private static String CLASS = "HGridMListener:";
	
    public HGridMListener(HGridApp obj)
   {
		m_caller = obj;
	} 
	
	public void mouseClicked(MouseEvent me)
	{
		// The modifiers must equal BUTTON3_MASK exactly, so a right-click with shift or ctrl held
		// is ignored.
		if(me.getModifiers() == InputEvent.BUTTON3_MASK) //Right mouse clicked
		{
			Grid g = m_caller.getGrid();
			Header h = m_caller.getHeader();
			
			Point menu_pt;
			
			if(me.getSource() == g)
			{
                try
                {
                    // An ArrayIndexOutOfBoundsException from this block is logged as a click on
                    // empty space and shows no menu.
                    menu_pt = getMenuLocation(g, me.getX(), me.getY(), 0, 0);
                
                    m_caller.setClickedNode(me.getY());
                    
                    m_caller.validateGridMenu();

                    //Show that grid menu only if there is at least one element in it.
                    if(getItemCount(m_caller.getGridMenu()) != 0)
                        m_caller.getGridMenu().popup(g, menu_pt.x, menu_pt.y);
                }
                catch(ArrayIndexOutOfBoundsException aie)
                {
                    Logger.writeWarn("HGridMListener.mouseClicked()","Clicked on the whitespace..");
                }
                catch(Exception e)
                {
                    Logger.writeError("HGridMListener.mouseClicked()",
                                        "Exception while right-clicking on node: " + e.getMessage());
                    Logger.printStackTrace(e);
                }
			}
			else if(me.getSource() == h)
			{
				menu_pt = getMenuLocation(g, me.getX(), me.getY(), 0, 0);
                
				if(getItemCount(m_caller.getHeaderMenu()) == 0)
                    return;
                
				m_caller.getHeaderMenu().popup(h, menu_pt.x, menu_pt.y);
			}
                
		}
	}
	
	/**
	 * Each coordinate has the grid's origin subtracted only when it lies beyond that origin;
	 * otherwise it falls back to the diff value. For example, with the grid at x 10 and xdiff 0, a
	 * click at x 50 gives 40 and a click at x 5 gives 0.
	 */
	private Point getMenuLocation(Grid g, int x, int y, int xdiff, int ydiff)
	{
		int x1 = g.getBounds().x;
		int y1 = g.getBounds().y;
		
		Point menu_pt = new Point(xdiff, ydiff);
		
		if(x > x1)
			menu_pt.x = x - x1 + xdiff; 
		
		if(y > y1)
			menu_pt.y = y - y1 + ydiff;
			
		return menu_pt;
	}
	
	/**
	 * Only clicks matter; press, release, enter and exit are ignored.
	 */
	public void mousePressed(MouseEvent me) {}
	
	public void mouseEntered(MouseEvent me) {}
	
	public void mouseExited(MouseEvent me) {}
	
	public void mouseReleased(MouseEvent me) {}

    /**
     * Counts only the LWMenuItem entries that are visible; other element types and hidden items
     * are skipped, and an empty menu gives 0.
     */
    public int getItemCount(LWPopupMenu menu)
    {    
        Logger.writeLog("HGridMListener: ","Entering getItemCount()");
        
        Enumeration e = menu.getEnumeration();
        
        int count = 0;
        
        while(e.hasMoreElements())
        {
            Logger.writeLog("","Enumerating count: " + count);
            
            Object o = e.nextElement();
            
            if(o instanceof LWMenuItem)
            {
                LWMenuItem mi = (LWMenuItem)o;
                
                if(mi.isVisible())
                    count++;
            }
        }

        Logger.writeLog("HGridMListener: getItemCount(): ","Count of items is: " + count);
        
        return count;
    }
}
