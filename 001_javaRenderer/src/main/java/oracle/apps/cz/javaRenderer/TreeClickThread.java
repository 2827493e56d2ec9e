package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;

/** this Runnable  will wait half a second to determine whether any other click
 *  generated an event, if not it will update the highlighted node. This is used
 *   to deal with the fact that sending events to the server takes time and
 *   we do not want the highlight bar to jump all over the place.
 */
public class TreeClickThread extends UIObjectBase implements  Runnable
{
  //  RCS_ID string will show up in the class file
  public static final String RCS_ID = "$Header: TreeClickThread.java 120.1 2005/06/09 12:00:55 appldev  $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");


  private UIObject_treeNode.DTreeUIObjectNode node = null;
  private DTree tree = null;

  public TreeClickThread(UIObject_treeNode.DTreeUIObjectNode node, DTree tree)
  {
    this.node =  node;
    this. tree = tree;
  }

  public void run()
  {
    try {
      ((CfgClientApplet)m_server).treeClickSequence ++;
      // Each click raises the shared sequence. If it differs after the 500 ms wait, a later click
      // came in, so only the latest click goes on.
      int mySequence =  ((CfgClientApplet)m_server).treeClickSequence;
      Thread.sleep(500);
      /** we have awakened  */
      if (((CfgClientApplet)m_server).treeClickSequence != mySequence)
      {
        /** nothing happens, the user clicked before we finished sleeping*/
        return;
      }
      if (((CfgClientApplet)m_server).treeNode != null)
      {
        // Labels are compared by reference, so equal text in different String objects counts as a
        // different node.
        if (((CfgClientApplet)m_server).treeNode.getIndex() == node.getIndex()&&
            ((CfgClientApplet)m_server).treeNode.getLabel() == node.getLabel())
          return; /** the user has simply not moved the mouse since the last notification*/
      }
      // While controlClicked is set, this click is dropped.
      if (((CfgClientApplet)m_server).controlClicked)
      {
        /** a click is already being processed */
        return;
      }

      /** let the user know that the event has been "swallowed"*/
      ((CfgClientApplet)m_server).controlClicked = true;
      /** remember the node handled last */
      ((CfgClientApplet)m_server).treeNode = node;

      ((CfgClientApplet) m_server).getMainWindow().getFrame().freezeRepaints();
      ClearGrid clearGrid = new ClearGrid();
      Thread clearGridThread = new Thread(clearGrid);
      clearGridThread.start();
      // join waits until the grid is cleared before focus moves and the click event is sent.
      clearGridThread.join();
      tree.setFocusedItem(node);
      // A silenced node still takes focus but sends no click event.
      if (!node.isSilenced() )
      {
        ClickEvent click = new ClickEvent(1, node);
        Thread clickThread = new Thread(click);
        clickThread.start();
      }
    } catch (ClassCastException ce)
    {
      ((CfgClientApplet)m_server).logOutput(this,"TreeClickThread.run: " +
                                                 ce.toString());
    } catch (InterruptedException ae)
    {
      ((CfgClientApplet)m_server).logOutput(this,"TreeClickThread.run: "+
                                                 ae.toString());
    }
  }
}
