/*
 * Collects SOAPMessage objects in a fixed-size array and passes them in batches to the subclass's
 * saveItemsInTemp. A batch goes out when the array fills or when a timer task finds items waiting
 * and at least one interval has passed since lastSave. put starts the timer on demand, and the
 * task cancels it after two idle intervals; the next put starts a new one.
 */
package oracle.apps.fnd.soa.monitor;

import java.util.Timer;
import java.util.TimerTask;

public abstract class SOAPBuffer
  {
    public static final String RCS_ID="$Header: SOAPBuffer.java 120.2 2010/01/21 09:11:10 asmith ship $";
    private SOAPMessage[] items;
    private int itemsPos,tempItemsPos;
    private boolean saveInProgress;
    private boolean copyInProgress;
    private long lastSave=0;
    private java.util.Timer timer;
    /**
     * Static, so it is shared by all instances, and each constructor overwrites it.
     */
    protected static int bufferCnt;
    private long maxSaveInterval;
    private Object[] nullObjs;

    public SOAPBuffer(int cnt, long interval)
    {
        bufferCnt= cnt;
        maxSaveInterval=interval;
        items=new SOAPMessage[bufferCnt];
        // An array of nulls that is copied over items to clear every slot at once.
        nullObjs=new Object[bufferCnt];
        tempItemsPos=0;
        itemsPos=0;
    }

    private void startTimer()
    {
        timer= new Timer(false);
        // A non-daemon timer whose first run comes one interval after start and then repeats at
        // that interval.
        timer.schedule(new SaveTask(), maxSaveInterval, maxSaveInterval);
    }

    /**CLIENT NOTE You should put item using this interface to buffer it**/
    public boolean put(SOAPMessage item)
    {
        if (item == null) return false;
        // Starts the timer only for a put into an empty buffer while no timer exists.
        if (itemsPos == 0 && timer==null) startTimer();
        synchronized (items)
          {
            items[itemsPos++] = item;
            // Filling the last slot flushes under the lock; with cnt 3, the third put makes
            // itemsPos 3 and triggers the save.
            if (itemsPos == items.length) saveBufferedItems();
          }
        return true;
    }

    private void saveBufferedItems()
    {
        copyItemsToTemp();
    }

    private void copyItemsToTemp()
    {
        SOAPMessage[] tempItems;
        synchronized (items)
          {
            tempItems = new SOAPMessage[itemsPos];
            setCopyInProgress(true);
            for (int i=0; i<itemsPos;i++) tempItems[i]= items[i];
            // clear the buffer
            System.arraycopy(nullObjs, 0, items, 0, items.length);
            itemsPos=0;
            setCopyInProgress(false);
          }
        // The subclass receives a copy sized to the items taken, and the call runs after the lock
        // is released.
        saveItemsInTemp(tempItems);
    }

    protected abstract void saveItemsInTemp(final SOAPMessage[] buffer);

    boolean isSaveInProgress()
    {
      return saveInProgress;
    }

    void setSaveInProgress(boolean inProgress)
    {
      saveInProgress=inProgress;
    }

    void setCopyInProgress(boolean inProgress)
    {
      copyInProgress=inProgress;
    }

    boolean isCopyInProgress()
    {
      return copyInProgress;
    }

    void setLastSaveTime(long saveTime)
    {
      lastSave=saveTime;
    }

    int getTempPos()
    {
      return tempItemsPos;
    }

    private class SaveTask extends TimerTask
      {
        public void run()
          {
            // lastSave changes only through setLastSaveTime; while it stays 0 the elapsed time is
            // the whole epoch time, so the interval test passes.
            long lapsedTime=System.currentTimeMillis()-lastSave;
            if (!isCopyInProgress() && lapsedTime>= maxSaveInterval)
                {
                    if (itemsPos>0)
                        saveBufferedItems();
                    else if (lapsedTime>=(2*maxSaveInterval)) endTimer();
                }
          }
      }
    
    private void endTimer()
    { 
        timer.cancel(); //Terminate the timer thread
        timer=null;    
    }
  }
