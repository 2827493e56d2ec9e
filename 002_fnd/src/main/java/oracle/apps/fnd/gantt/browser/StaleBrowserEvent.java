/*
 * Immutable record of one report of a Browser's stale state: the new flag, the flag before it, and
 * the model and exception behind it. StaleBrowserSupport.fireStaleEvent builds one event and
 * passes that same object to each listener.
 */
package oracle.apps.fnd.gantt.browser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public class StaleBrowserEvent
{
  static public final String RCS_ID=
    "$Header: StaleBrowserEvent.java 120.0 2005/05/07 09:32:46 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");

  private Browser source;
  private boolean stale;
  /**
   * Holds the firer's previous flag, so a listener can tell a real transition (false to true) from
   * a repeated report (true to true).
   */
  private boolean wasStaleBefore;
  private BrowserModel model;
  private ReferenceException cause;

  public StaleBrowserEvent(Browser source, boolean stale, boolean wasStaleBefore, ReferenceException cause,
        BrowserModel model)
  {
    // A null source is rejected at construction, so getSource never returns null.
    if (source==null)
    {
      throw new IllegalArgumentException("The source browser may not be null");
    }
    // A model is required only when stale is true; a non-stale event may carry a null model, and
    // cause is not checked in either case.
    if (model==null && stale)
    {
      throw new IllegalArgumentException("The model of cause may not be null if the browser is stale");
    }

    this.source = source;
    this.stale = stale;
    this.wasStaleBefore = wasStaleBefore;
    this.cause = cause;
    this.model = model;
  }


  public Browser getSource()
  {
    return source;
  }

  public boolean isStale()
  {
    return stale;
  }

  public boolean wasStaleBefore()
  {
    return wasStaleBefore;
  }

  public BrowserModel getCausingBrowserModel()
  {
    return model;
  }

  public ReferenceException getCausingException()
  {
    return cause;
  }
}
