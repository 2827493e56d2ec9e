/*
 * Renders a server-described button in one of two modes, chosen by whether the parent's class name
 * ends with "gridCell". Outside a grid, create wraps an LWButton in a ButtonBar, makes that bar
 * the visible object and adds it to the parent, and later property changes update the button and
 * its bounds. Inside a grid cell, it shares the cell's visible object, registers with the cell and
 * exposes a GridButton. In both modes a click is sent to the server as a "click" message.
 */
package oracle.apps.cz.javaRenderer;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.LWButton;

//  RCS_ID string will show up in the class file

//  Construct a button in a UI
public class UIObject_button extends UIObjectBase
{
  public static final String RCS_ID = "$Header: UIObject_button.java 120.0 2005/05/25 06:54:04 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");


  private LWButton m_button = null;
  private GridButton m_gridButton = null;

  public UIObject_button(Object parent, String objValue, String objPropId)
  {
    super(parent,objValue,objPropId);
  }

  public void setProperty(String propName, String propValue)
  {
    super.setProperty(propName,propValue);
    // Updates apply only after create has set m_visObject, and never to grid-cell buttons, which
    // have no m_button.
    if (m_visObject != null && m_parentId.getClass().getName().endsWith("gridCell") == false)
    {
      if (propName.equals("image"))
        {
         Image anImage = CfgClientApplet.loadImage(propValue);
         m_button.setImage(anImage);
        }
      if (propName.equals("caption"))
        m_button.setLabel(propValue);
      if (propName.equals("visible"))
      {
        // Visibility is set on both the button and the ButtonBar around it, so that the whole bar
        // hides.
        m_button.setVisible((new Boolean(propValue)).booleanValue());
        ((Component)m_visObject).setVisible((new Boolean(propValue)).booleanValue());
      }
      // Any geometry change recomputes all four bounds, with defaults for the ones not set; for
      // example, setting only width 80 gives bounds (0, 0, 80, 30). A value that is not a number
      // makes parseInt throw NumberFormatException.
      if (propName.equals("width") || propName.equals("height")
         ||propName.equals("top") || propName.equals("left") )
        {
          // -- Set sizes based on top, left, width and height
          int width = Integer.parseInt(getProperty("width", "40"));
          int height = Integer.parseInt(getProperty("height", "30"));
          int left = Integer.parseInt(getProperty("left", "0"));
          int top = Integer.parseInt(getProperty("top", "0"));
          ((Component)m_visObject).setBounds(left, top, width, height);
        }

    }
  }

  public void create() throws RendererException
  {
    if( m_parentId.getClass().getName().endsWith("gridCell") == false )
    {
      m_button = new LWButton();
      m_button.addActionListener(new ButtonAction());
      // When an image property is present, the caption is not used at creation.
      if (getProperty("image") == null)
      {
        String label = getProperty("caption","");
        m_button.setLabel(label);
      }
      else
      {
        Image anImage = ((CfgClientApplet)m_server).loadImage(getProperty("image"));
        m_button.setImage(anImage);
      }

      m_button.setVisible((new Boolean(getProperty("visible", "true"))).booleanValue());

      // -- Layout the button
      int width = Integer.parseInt(getProperty("width", "40"));
      int height = Integer.parseInt(getProperty("height", "30"));
      int left = Integer.parseInt(getProperty("left", "0"));
      int top = Integer.parseInt(getProperty("top", "0"));
      ButtonBar btnBar = new ButtonBar();
      btnBar.add(m_button);
      btnBar.setBounds(left, top, width,height);
      btnBar.setVisible((new Boolean(getProperty("visible", "true"))).booleanValue());
      // m_visObject must be the ButtonBar before super.create, which adds it to the parent's
      // container and child list.
      m_visObject = btnBar;

      super.create();
    }
    else
    {
      m_gridButton = new GridButton();
      // super.create is not called here, so the button is not in the parent's child list; the cell
      // tracks it through addCell.
      m_visObject = ((UIObjectBase)m_parentId).getVisObject();
      ((UIObject_gridCell)m_parentId).addCell(this);
    }
  }

  public void destroy() throws RendererException
  {
    if( m_parentId.getClass().getName().endsWith("gridCell") == false )
    {
      m_button = null;
      super.destroy();
    }
    else
    {
      m_gridButton = null;
      // Do not call super destroy -- just set to null because we've already
      // deleted it in the cell.
      m_visObject = null;
    }
  }

  private class ButtonAction  implements ActionListener
  {
    public void actionPerformed (ActionEvent e)
    {
        ((CfgClientApplet)m_server).setButtonClick(true);
         m_objValue = "clicked";
        // notifyServer writes the value only for the input action, so this message carries just
        // the rtid. The value is reset to null afterward.
        notifyServer("click");
        m_objValue = null;

    }
  }

  public GridButton getGridButton()
  {
    return(m_gridButton);
  }

  /** A local class so the button can show up in the grid cell.
   */
  public class GridButton
  {
    public void notifyClick()
    {
      m_objValue = "clicked";
      notifyServer("click");
      m_objValue = null;
    }
    public String toString()
    {
      // Returns the caption, or an empty string when none is set.
      return(getProperty("caption",""));
    }
  }

}
