/*
 * Draws a workflow process diagram once into an offscreen image, then shows a scrolled window of
 * that image with an outline around the selected activity. The constructor shifts diagram
 * coordinates with a fudge offset so the lowest point lands 40 pixels in. The same shift is
 * recomputed in paintInterior and the mouse handlers, so hit tests and highlights line up with the
 * drawing. Mouse presses hit-test activities and hand the selection to the Monitor. A double-click
 * press, followed by a release over a selected subprocess, asks the Monitor to zoom in.
 */
package oracle.apps.fnd.wf;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;

public class WFProcess extends LWComponent implements MouseListener
{
    public static final String RCS_ID =
        "$Header: WFProcess.java 120.2 2005/09/23 20:55:46 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
    Database db;
    public Coordinate lowXY;
    public Coordinate highXY;
    String name = null;
    String name_converted =null;
    Image procImage = null;
    ProcessActivity baseProc = null;
    ProcessActivity selected;
    Monitor theMonitor;
    int height, width, offset_x, offset_y, canvas_width, canvas_height;
    boolean doubleclicked;


    public WFProcess(Database loadDb, Monitor mon)
    {
        doubleclicked = false;
        theMonitor = mon;
        db = loadDb;
        lowXY = db.lowXY;
        highXY = db.highXY;
        baseProc = db.rootProc;
        WFUtil.error("Database rootProc is: "+baseProc);

        if (baseProc != null)
        {
           name = baseProc.name;
           name_converted = baseProc.name_converted;
        }
        // get the Dimension of the process
        int xfudge = -lowXY.x+40;
        int yfudge = -lowXY.y+40;
        // Size is the shifted high corner plus a 100 pixel margin. For example, with lowXY.x = -20
        // and highXY.x = 500, xfudge is 60 and width is 500 + 60 + 100 = 660.
        width = (highXY.x+xfudge)+100;
        height = (highXY.y+yfudge)+100;

        // Small diagrams still get an image of at least 600 by 300.
        width = Math.max(600, width);
        height = Math.max(300, height);

        procImage = theMonitor.createImage(width, height);
        Graphics procGraph;
        setSize(width, height);
        procGraph = procImage.getGraphics();
        theMonitor.setFonts(procGraph);
        procGraph.setFont(theMonitor.imagef);
        Enumeration e = db.procActs.elements();
        Enumeration t = db.trans.elements();
        // Transitions are drawn before activities so the activity icons cover the line ends.
        while (t.hasMoreElements())
            ((Transition)t.nextElement()).drawSelf(procGraph, xfudge, yfudge);

        while (e.hasMoreElements())
            ((ProcessActivity)e.nextElement()).drawSelf(procGraph, xfudge, yfudge);

        // Blocks until the offscreen image is ready; the Graphics is disposed only if the wait is
        // interrupted.
        MediaTracker mtrack = new MediaTracker(theMonitor);
        mtrack.addImage(procImage, 0);
        try {
            mtrack.waitForID(0);
        } catch (InterruptedException ex) {
           procGraph.dispose();
        }
        addMouseListener(this);
     }


     public void paintInterior(Graphics g)
     {
        int xfudge = -lowXY.x+40;
        int yfudge = -lowXY.y+40;
        // Clamps the scroll offsets to the range 0 to image size minus viewport size. With width
        // 660 and canvas_width 500, an offset_x of 200 becomes 160; a viewport wider than the
        // image gives 0.
        if (offset_x>(width-canvas_width))
        {
            offset_x = Math.max(width-canvas_width,0);
        }
        if (offset_x < 0)
        {
            offset_x = 0;
        }
        if (offset_y>(height-canvas_height))
        {
          offset_y = Math.max(height-canvas_height,0);
        }
        if (offset_y < 0)
        {
            offset_y = 0;
        }
        g.drawImage(procImage,-offset_x,-offset_y,null);
        // Indicate and draw the Outline for the SELECTED object
        WFUtil.println("WFProcess.paint()");
        WFUtil.println("Width:"+width+","+"Height:"+height);
        WFUtil.println("LWComponent Width:"+canvas_width+","+"LWComponent Height:"+canvas_height);
        // The root process is never outlined; the outline uses the diagram shift minus the scroll
        // offset so it sits on the drawn icon.
        if ((selected != null) && (selected!=baseProc))
            selected.highlight(g, xfudge-offset_x,yfudge-offset_y);
        // Draws the top and left edges of the viewport.
        g.drawLine(0, 0, canvas_width, 0);
        g.drawLine(0, 0, 0, canvas_height);
     }

     /**
      * Grows the stored bounds to include coord. These are the same Coordinate objects taken from
      * db, so db sees the change too; the prebuilt image is not resized.
      */
     public void checkHighLow(Coordinate coord)
     {
         if (coord.x < lowXY.x)
             lowXY.x = coord.x;
         if (coord.y < lowXY.y)
             lowXY.y = coord.y;
         if (coord.x > highXY.x)
             highXY.x = coord.x;
         if (coord.y > highXY.y)
             highXY.y = coord.y;
     }

     public void clearSelection()
     {
         selected = null;
         repaint();
     }

     public void setSelection(Propertizable o)
     {
         selected = (ProcessActivity)o;
         repaint();
     }

    // Mouse Listener Events
    public void mousePressed(MouseEvent evt)
    {
        int x = evt.getX();
        int y = evt.getY();

        // A double click only sets a flag here; any zoom happens in mouseReleased.
        if (evt.getClickCount()==2)
        {  // double clicking on a ProcessActivity will result in a Zoom
            doubleclicked = true;
        }
        ProcessActivity po;

        int xfudge = -lowXY.x+40;
        int yfudge = -lowXY.y+40;

        for (int i=0; i<db.procActs.size(); i++)
        {
            po = (ProcessActivity)db.procActs.elementAt(i);
            // Converts the pointer to diagram coordinates by adding the scroll offset and removing
            // the shift. For example, x = 10, offset_x = 50 and xfudge = 60 gives 0.
            if (po.iconClicked((x+offset_x)-xfudge, (y+offset_y)-yfudge))
            {
                // Pressing the activity that is already selected changes nothing.
                if (po == selected)
                    return;
                // Voting activities get a busy cursor while the Monitor handles the selection.
                if (po.voting)
                    theMonitor.setCursorBusy();
                theMonitor.selectWFProcObj(po);
                if (po.voting)
                    theMonitor.resetCursor();
                return;
            }
        }
        // This condition allows the result of clicking in the PROCESS,
        // besides SELECTABLE ProcessActivity's
        theMonitor.selectHeaderObj(baseProc);
        return;

    }


    public void mouseReleased(MouseEvent evt)
    {
        int x = evt.getX();
        int y = evt.getY();
        int xfudge = -lowXY.x+40;
        int yfudge = -lowXY.y+40;
        if (selected != null)
        {
            // Zooms only when the selected item is a process, the release is over its icon and the
            // press was a double click. The flag is cleared on every path.
            if ((selected.isProcess()) && (selected.iconClicked((x+offset_x)-xfudge, (y+offset_y)-yfudge)))
            {
                if (doubleclicked)
                {
                    theMonitor.zoomIn(selected.name);
                    doubleclicked=false;
                    return;
                }
            }
        }
        doubleclicked=false;
    }

    public void mouseDragged(MouseEvent evt)
    {
        return;
    }

    public void mouseClicked(MouseEvent evt)
    {
    }

    public void mouseEntered(MouseEvent evt)
    {
    }
    /**
     * Invoked when the mouse exits a component.
     */
    public void mouseExited(MouseEvent evt)
    {
    }

    public void mouseMoved(MouseEvent evt)
    {
    }

    /**
     * Records the viewport size that paintInterior uses for clamping and getPreferredSize returns.
     */
    public synchronized void setBounds(int x,int y, int width, int height)
    {
        super.setBounds(x,y,width,height);
        canvas_width = width;
        canvas_height = height;
        int width_diff = (this.width - canvas_width);
        int height_diff = (this.height - canvas_height);
    }

    /**
     * The minimum size is the whole image, while the preferred size is the last viewport size.
     */
    public Dimension getMinimumSize()
    {
        return new Dimension(width, height);
    }

    public Dimension getPreferredSize()
    {
          return new Dimension(canvas_width, canvas_height);
    }
}
