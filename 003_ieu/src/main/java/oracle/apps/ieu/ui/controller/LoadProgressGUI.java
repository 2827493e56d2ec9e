/*
 * A fixed-size frame that shows a progress bar under a text line, centred on the screen. The frame
 * draws the meter from a BoundedRangeModelImpl it shares with its creator, so changes to that
 * model show up without calls into this class. setLabel is package-private; the progress manager
 * uses it to change the status text.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.ProgressBar;

/**
 * $Header: LoadProgressGUI.java 120.0 2005/06/02 15:49:46 appldev noship $
 **/
public class LoadProgressGUI extends BufferedFrame
{
   public final static String RCS_ID = "$Header: LoadProgressGUI.java 120.0 2005/06/02 15:49:46 appldev noship $";
   public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

   private ProgressBar  m_progBar;
   private LWLabel      m_label;
   private BoundedRangeModelImpl  m_model;
   private String       m_title;

   public LoadProgressGUI(BoundedRangeModelImpl model, String title, String label) 
   {
      super();
      m_model = model;
      m_progBar=new ProgressBar(m_model);
      m_title = title;
      m_label = new LWLabel(label);
      setUI();
   }

   private void setUI() 
   {
      setTitle(m_title);
      setLayout(new BorderLayout());
      add("South",m_progBar);
      add("Center",m_label);
      setResizable(false);
      // The size is set before centring because the location below is computed from getSize().
      setSize(300,80);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Centres the frame using integer halves of the leftover space. On a 1024x768 screen the
      // 300x80 frame lands at (362, 344).
      setLocation(((screenSize.width  - getSize().width) / 2), 
                  ((screenSize.height - getSize().height) / 2));
    }
 
    void setLabel(String message) 
    {
       m_label.setText(message);
    }

    public String getLabel() 
    {
       return m_label.getText();
    }
}
