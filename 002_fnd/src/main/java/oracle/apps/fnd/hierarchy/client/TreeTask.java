/*
 * A task that, when run, either makes its target component visible or prints it. Any other mix of
 * operation, target and parameters makes runTask do nothing.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Work the viewer schedules: showing a dialog (SHOW_DIALOG) or printing
 * the tree (PRINT_TREE, with the frame as parameter).
 */
public class TreeTask implements Task
{
  public static final String RCS_ID = "$Header: TreeTask.java noship $";

  public static final int SHOW_DIALOG = 1;
  public static final int PRINT_TREE = 2;

  private final Object m_target;
  private final Object[] m_params;
  private final int m_op;

  public TreeTask(Object target, int op)
  {
    this(target, null, op);
  }

  public TreeTask(Object target, Object[] params, int op)
  {
    m_target = target;
    m_params = params;
    m_op = op;
  }

  public void runTask(TaskEvent e)
  {
    if (m_op == SHOW_DIALOG && m_target instanceof Component)
    {
      ((Component) m_target).setVisible(true);
    }
    else if (m_op == PRINT_TREE && m_target instanceof Component && m_params != null
             && m_params.length > 0 && m_params[0] instanceof Frame)
    {
      Frame frame = (Frame) m_params[0];
      // The toolkit shows the print dialog; a null job means no printing was started, for example
      // when the user cancels, so nothing is drawn.
      PrintJob job = frame.getToolkit().getPrintJob(frame, frame.getTitle(), null);
      if (job == null)
        return;
      Graphics g = job.getGraphics();
      if (g != null)
      {
        ((Component) m_target).printAll(g);
        // Disposing the page graphics sends the page to the printer, which has to happen before
        // the job is ended.
        g.dispose();
      }
      job.end();
    }
  }
}
