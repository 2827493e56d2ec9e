/*
 * Demonstrates an InfiniteScrollbar in a lightweight applet. init docks the bar along the bottom
 * and stacks three labels at the top. One of the bar's three listener kinds rewrites each label
 * with its event data and the current time in milliseconds. main hosts the same applet in a Frame,
 * so it runs without a browser.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

public class Test extends BufferedApplet {
    public static final java.lang.String RCS_ID = "$Header: Test.java 120.0 2005/05/07 09:33:36 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  boolean isStandalone = false;
  InfiniteScrollbar bar;
  LWLabel infinite, inner, outer;
  //Construct the applet
  public Test() {
  }
  //Initialize the applet
  public void init() {
    this.setLayout(new BorderLayout());
    this.setBackground(Color.gray.darker());

    bar = new InfiniteScrollbar(0, 100D, 1000D, 500D, .1D, 20);

    this.add(bar, BorderLayout.SOUTH);

    LWContainer infiniteMessage = new LWContainer();
    LWContainer outerMessage = new LWContainer();

    infiniteMessage.setLayout(new BorderLayout());
    outerMessage.setLayout(new BorderLayout());

    infinite = new LWLabel("Infinite");
    infiniteMessage.add(infinite, BorderLayout.NORTH);
    bar.addInfiniteScrollListener(new InfiniteScrollListener() {
        public void scrollPositionChanged(InfiniteScrollEvent e) {
            // Each listener reads its label field, which is assigned just before the listener is
            // registered, so the label exists before any event can reach it.
            infinite.setText("Bar scrolled: "+e.getDelta()+" at "+System.currentTimeMillis());
        }
    });

    inner = new LWLabel("Inner");
    infiniteMessage.add(inner, BorderLayout.SOUTH);
    bar.addInnerScrollListener(new InnerScrollListener() {
        public void adjustmentValueChanged(InnerScrollEvent e) {
            inner.setText("Inner moved to: "+e.getValue()+" type "+e.getType()+" at "+System.currentTimeMillis());
        }
    });

    outer = new LWLabel("Outer");
    outerMessage.add(outer, BorderLayout.SOUTH);
    // The infinite and inner labels share one container, and that container is nested at the north
    // of the outer one, giving the top-to-bottom order infinite, inner, outer.
    outerMessage.add(infiniteMessage, BorderLayout.NORTH);
    bar.addOuterScrollListener(new OuterScrollListener() {
        public void outerPositionChanged(OuterScrollEvent e) {
            outer.setText("Outer scroll: "+e.getDelta()+" at "+System.currentTimeMillis());
        }
    });

    this.add(outerMessage, BorderLayout.NORTH);

  }

  //Main method
  public static void main(String[] args) {
    Test applet = new Test();
    applet.isStandalone = true;
    Frame frame;
    frame = new Frame();
    frame.setTitle("Applet Frame");
    frame.add(applet, BorderLayout.CENTER);
    // Outside a browser nothing drives the applet life cycle, so init and start are called by
    // hand, after the applet has been added to the frame.
    applet.init();
    applet.start();
    frame.setSize(400,320);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the frame: on a 1280x1024 screen the 400x320 frame lands at (440, 352).
    frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
    frame.setVisible(true);

    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Closing the window ends the whole process, not just the frame.
        System.exit(0);
      }
    });
  }
}
