package oracle.apps.fnd.hierarchy.client;

import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Work on a tree item run while the cursor is busy and events are blocked;
 * both are restored when it ends. INSTANTIATE fetches the item's children.
 */
public class BusyTask implements Task
{
  public static final String RCS_ID = "$Header: BusyTask.java noship $";

  public static final int INSTANTIATE = 3;

  private final DTreeItem m_item;
  private final Object m_param;
  private final int m_op;
  private final Communicator m_comm;

  public BusyTask(DTreeItem item, Object param, int op, Communicator comm)
  {
    m_item = item;
    m_param = param;
    m_op = op;
    m_comm = comm;
  }

  public void runTask(TaskEvent e)
  {
    try
    {
      if (m_op == INSTANTIATE && m_item instanceof TreeParentingItem)
        ((TreeParentingItem) m_item).instantiate();
    }
    finally
    {
      if (m_comm != null)
      {
        m_comm.enableEvents();
        m_comm.resetCursor();
      }
    }
  }
}
