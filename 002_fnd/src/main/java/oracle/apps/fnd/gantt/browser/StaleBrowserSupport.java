/*
 * Keeps a browser's current stale flag, its exception and a list of listeners. fireStaleEvent
 * stores the new state under the object's lock, builds one event that also records the old flag,
 * and then notifies a copy of the listener list after releasing the lock. Add and remove share
 * that same lock.
 */
package oracle.apps.fnd.gantt.browser;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public class StaleBrowserSupport
{
  static public final String RCS_ID=
    "$Header: StaleBrowserSupport.java 120.0 2005/05/07 09:32:49 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");

  private boolean stale = false;
  private ReferenceException staleException = null;

  /**
   * Created on the first add and set back to null when the last listener is removed, so null means
   * nobody to notify; duplicates are kept, so a listener added twice is called twice.
   */
  private Vector listeners;

  // *** Rather than implementing Browser, this one-off class implements
  // * its lookalikes.

  public boolean isStale()
  {
    return stale;
  }

  public ReferenceException getStaleException()
  {
    return staleException;
  }


  public synchronized void addStaleBrowserListener(StaleBrowserListener listener)
  {
    if (listeners==null)
    {
      listeners = new Vector(5);
    }

    listeners.addElement(listener);
  }

  public synchronized void removeStaleBrowserListener(StaleBrowserListener listener)
  {
    if (listeners==null)
    {
      return;
    }

    // removeElement drops only the first matching entry, so one call undoes one add.
    listeners.removeElement(listener);

    if (listeners.size()==0)
    {
      listeners=null;
    }
  }


  public void fireStaleEvent(Browser browser, boolean stale, BrowserModel model, ReferenceException staleException)
  {
    StaleBrowserEvent event;
    Vector listeners;

    synchronized(this)
    {
      // Built before this.stale is overwritten, so wasStaleBefore gets the old flag: state false,
      // firing true gives stale=true and wasStaleBefore=false.
      event = new StaleBrowserEvent(browser, stale, this.stale, staleException, model);
  
      this.stale = stale;
      this.staleException = staleException;

      // The new state is stored even when no listener is registered.
      if (this.listeners == null)
      {
        return;
      }
  
      // The copy lets a listener add or remove listeners during notification without changing this
      // loop, and keeps the callbacks out of the lock.
      listeners = (Vector)(this.listeners).clone();
    }

    for (int i = 0; i < listeners.size(); i++)
    {
      ((StaleBrowserListener)(listeners.elementAt(i))).staleStateChanged(event);
    }
  }
}
