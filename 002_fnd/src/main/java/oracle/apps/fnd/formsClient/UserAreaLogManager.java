/*
 * Turns log calls into LOG events sent through the component's sender. write drops a message below
 * the set level, then clears the sender, adds module, level and message in that order and sends
 * them. Holding the sender's lock across the whole sequence keeps another writer's values out of
 * the event.
 */
package oracle.apps.fnd.formsClient;

/**
 * The client log of a user area component: messages at or above the level
 * are sent to the form as LOG events (module, level, message).
 */
public class UserAreaLogManager
{
  public static final String RCS_ID = "$Header: UserAreaLogManager.java noship $";

  public static final String LOG_EVENT = "LOG";

  private final int m_level;
  private final String m_module;
  private final UserAreaSender m_sender;

  public UserAreaLogManager(int level, String module, UserAreaSender sender)
  {
    m_level = level;
    m_module = module;
    m_sender = sender;
  }

  public void write(Object source, Object message, int level)
  {
    // Example: with level 3, a call at level 2 is dropped and one at level 3 or above is sent;
    // with no sender nothing is logged.
    if (level < m_level || m_sender == null)
      return;
    synchronized (m_sender)
    {
      m_sender.removeAll();
      // The module becomes the set module plus "." and the source's class name, or the bare module
      // when the source is null.
      m_sender.add(m_module + (source == null ? "" : "." + source.getClass().getName()));
      m_sender.add(String.valueOf(level));
      m_sender.add(String.valueOf(message));
      m_sender.send(LOG_EVENT);
    }
  }

  /** Writes a message that is already encoded (as the server sends them). */
  public void writeEncoded(Object source, String message, int level)
  {
    write(source, message, level);
  }
}
