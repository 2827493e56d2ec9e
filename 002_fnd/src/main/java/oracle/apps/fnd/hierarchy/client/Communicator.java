package oracle.apps.fnd.hierarchy.client;

import oracle.ewt.thread.TaskScheduler;

/**
 * What the tree parts need from the viewer that holds them: messages,
 * questions, the busy cursor, event blocking and the task scheduler.
 */
public interface Communicator
{
  void beep();

  boolean checkSession();

  void clearMessageLine();

  void messageLine(String domain, String message);

  void errorMessage(String application, String messageName);

  void oracleError(String type, int err);

  int questionPopup(String domain, String message);

  int questionPopup(String domain, String message, int defaultButton);

  void disableEvents();

  void enableEvents();

  void setCursorBusy();

  void resetCursor();

  TaskScheduler getTaskScheduler();
}
