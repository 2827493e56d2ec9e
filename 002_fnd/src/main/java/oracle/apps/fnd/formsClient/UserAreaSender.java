/*
 * Collects event values and hands them to the form. add appends values, and send copies them into
 * an array, clears the list and calls the listener with the event name. removeAll drops values
 * left over from an event that was never sent. All three lock the sender, so a caller that holds
 * the lock across a sequence of calls keeps its values together.
 */
package oracle.apps.fnd.formsClient;

import java.applet.AppletContext;
import java.util.Vector;

/**
 * Raises events from a user area component in its form. The values added
 * are the parameters of the next event; send passes the event name and the
 * values to the form's listener and clears them.
 */
public class UserAreaSender
{
  public static final String RCS_ID = "$Header: UserAreaSender.java noship $";

  /** Receives the events of a sender (the form side). */
  public interface EventListener
  {
    void eventRaised(String eventName, String[] values);
  }

  private final Vector m_values = new Vector();
  private EventListener m_listener;
  private AppletContext m_context;

  /**
   * With no listener, every send only clears the values.
   */
  public UserAreaSender()
  {
  }

  public UserAreaSender(EventListener listener, AppletContext context)
  {
    m_listener = listener;
    m_context = context;
  }

  /** The applet context of the form, or null. */
  public AppletContext getAppletContext()
  {
    return m_context;
  }

  /** Adds a value to the next event. */
  public synchronized void add(String value)
  {
    m_values.addElement(value);
  }

  /** Drops the values added. */
  public synchronized void removeAll()
  {
    m_values.removeAllElements();
  }

  /** Raises the event with the values added, then clears them. */
  public synchronized void send(String eventName)
  {
    String[] values = new String[m_values.size()];
    m_values.copyInto(values);
    // The list is cleared before the listener runs, so values added during the callback belong to
    // the next event. An event with no listener is dropped along with its values.
    m_values.removeAllElements();
    if (m_listener != null)
      m_listener.eventRaised(eventName, values);
  }
}
