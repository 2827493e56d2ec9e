/*
 * Paints a one-line "process : item" header inside a border. The header is highlighted in cyan
 * when the current selection is the same object as its base process. A mouse press on the text
 * asks the monitor to select the base process. A press anywhere else clears both the local and the
 * monitor's selection. setProcess supplies procInfo before painting. setBounds keeps the canvas
 * size and the text positions derived from it up to date.
 */
package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;

//This extra Canvas gets put to the 'North' position in the
//'ProcessFrame' panel
public
class HeaderCanvas extends LWComponent implements MouseListener
{
	public static final String	RCS_ID = "$Header: HeaderCanvas.java 120.0 2005/05/07 11:31:18 builduser ship $";
	public static final boolean	RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

	int		canvasWidth, canvasHeight;  //width and height of the canvas
	Monitor		theMonitor;
	Propertizable	selected;
	Item		item;
	ProcessActivity	baseProc;
	String		procInfo;
	String		itemInfo;
	int		procLength;
	int		itemLength;
	int		itemX;
	int		ypos, textHt, textAscnt;
	int		kMargin = 30;

	public HeaderCanvas(Item iItem, Monitor mon)
	{
		theMonitor = mon;
		item = iItem;
		// Item text is "name,key" when no user key is set, otherwise "name,userKey".
		if (item.userKey == null || item.userKey.equals(""))
			itemInfo = item.name + "," + item.key;
		else
			itemInfo = item.name + "," + item.userKey;
		itemLength = theMonitor.textfm.stringWidth(itemInfo);
		// canvasWidth and canvasHeight are still zero here; setBounds recomputes itemX and ypos
		// once the real size is known.
		itemX =  canvasWidth - itemLength - kMargin;
		textAscnt = theMonitor.textFontAsc;
		textHt = theMonitor.textFontHt;
		// Baseline that centres the text vertically: height 30 with ascent 12 gives 15 + 6 - 1 =
		// 20.
		ypos = canvasHeight/2+textAscnt/2-1;
	}

 	public void setProcess(ProcessActivity aProc)
	{
		baseProc = aProc;
		procInfo = aProc.dispName;
		// Width of the whole drawn string, used both as the highlight width and as the clickable
		// width.
		procLength = theMonitor.textfm.stringWidth(procInfo + " : " + itemInfo);
		repaint();
	}

	//draw the process and item text, highlighted when the process is selected
	public void paintInterior(Graphics g)
        {
		if (selected != null)
		{
			// Object identity decides the highlight, so only the exact base process instance
			// lights up.
			if (baseProc == selected)
			{
				highlightString(g, procInfo + " : " + itemInfo, kMargin, ypos, procLength);
			}
			else
			{
                        	g.drawString(
                                   procInfo + " : " + itemInfo,
				   kMargin, ypos);
			}
		}
		else
		{
                        g.drawString(
                                   procInfo + " : " + itemInfo,
				   kMargin, ypos);
		}
                // The border is drawn last, on top of any highlight.
                g.drawRect(0, 0, canvasWidth - 1, canvasHeight - 1);
	}

	private void highlightString(Graphics g, String s, int xpos, int textHeight, int length)
	{
		Color old = g.getColor();
		g.setColor(Color.cyan);
		// The box starts at the baseline minus the ascent and is textHt tall, so it covers the
		// text line.
		g.fillRect(xpos, textHeight-textAscnt, length, textHt);
		g.setColor(old);
		g.drawString(s, xpos, textHeight);
	}

	public void mousePressed(MouseEvent e)
	{
		//check if it was a hit
		int x = e.getX();
		int y = e.getY();

		// Only x is tested, so a press in any row between kMargin and kMargin + procLength counts
		// as a hit.
		if (x < procLength + kMargin && x > kMargin)
		{
			// The local highlight changes only when setSelection is later called with the new
			// selection.
			theMonitor.selectHeaderObj(baseProc);
		}
		else
		{
			selected = null;
			theMonitor.clearSelection();
			repaint();
		}
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void setSelection(Propertizable aProc)
	{
		selected = aProc;
		repaint();
	}

	public void clearSelection()
	{
		selected = null;
		repaint();
	}

	public synchronized void setBounds(int x, int y, int w, int h)
  	{
		super.setBounds(x,y,w,h);
	        canvasWidth = w;
        	canvasHeight = h;
		// The derived positions are recomputed on every resize so painting uses the current size.
		itemX =  canvasWidth - itemLength - kMargin;
		ypos = canvasHeight/2+textAscnt/2-1;
	}
}
