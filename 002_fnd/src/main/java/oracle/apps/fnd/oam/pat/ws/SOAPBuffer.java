/*
 * Two-array buffer that collects SOAP messages and passes them in batches to a saver chosen by the
 * subclass. put adds to items while holding the lock on items. When items is full, or the periodic
 * SaveTask finds pending messages after the save interval, the batch is copied into tempItems,
 * items is cleared and saveItemsInTemp is called. The saver reads the batch through
 * getBufferedItems and getTempPos. It must call setTempPos(0) before the next copy can go ahead.
 */
package oracle.apps.fnd.oam.pat.ws;

import java.util.Timer;
import java.util.TimerTask;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public abstract class SOAPBuffer
{
	public static final String RCS_ID="$Header: SOAPBuffer.java 120.3 2006/01/05 03:57 devuser noship $";

	private SOAPMessage[] items;
	private int itemsPos;
	private SOAPMessage[] tempItems;
	private int tempItemsPos;
	private boolean saveInProgress;
	private long lastSave = 0;
	private Timer timer;
	private static int bufferCnt;
	private long maxSaveInterval;
	private Object[] nullObjs;

	public SOAPBuffer(int bufferCnt, long maxSaveInterval)
	{
		SOAPBuffer.bufferCnt = bufferCnt;
		this.maxSaveInterval = maxSaveInterval;

		items = new SOAPMessage[SOAPBuffer.bufferCnt];
		tempItems = new SOAPMessage[SOAPBuffer.bufferCnt];
		nullObjs = new Object[SOAPBuffer.bufferCnt];
		tempItemsPos = itemsPos = 0;
	}

	private void startTimer()
	{
		timer = new Timer(false);
		timer.schedule(new SaveTask(), maxSaveInterval, maxSaveInterval);
	}

	public boolean put(SOAPMessage msg)
	{
		if(msg == null)
			return false;

		synchronized(items)
		{
			// The timer starts lazily, on the first message after an empty start or after SaveTask
			// has ended an idle timer.
			if(itemsPos == 0 && timer == null)
				startTimer();

			items[itemsPos++] = msg;

			// A full buffer is flushed on the caller's thread while it still holds the items lock,
			// so other put calls wait until the copy finishes.
			if(itemsPos == items.length)
				saveBufferedItems();
		}

		return true;
	}

	private void saveBufferedItems()
	{
		copyItemsToTemp();
		saveItemsInTemp();
	}

	private void copyItemsToTemp()
	{
		synchronized(tempItems)
		{
			// A copy blocks while the previous batch is still counted in tempItemsPos; only
			// setTempPos resets the count and wakes this wait.
			while(tempItemsPos != 0)
			{
				try
				{
					tempItems.wait();
				}
				catch(InterruptedException e)
				{
					Logger.print_stack_trace(e);
				}
			}

			System.arraycopy(items, 0, tempItems, 0, itemsPos);
			System.arraycopy(nullObjs, 0, items, 0, items.length);
			tempItemsPos = itemsPos;
		}

		// Reset after the copy while the caller still holds the items lock, so put never writes
		// into a half-cleared buffer.
		itemsPos = 0;
	}

	protected abstract void saveItemsInTemp();

	boolean isSaveInProgress()
	{
		return saveInProgress;
	}

	void setSaveInProgress(boolean val)
	{
		saveInProgress = val;
	}

	void setLastSaveTime(long time)
	{
		lastSave = time;
	}

	int getTempPos()
	{
		return tempItemsPos;
	}

	/**
	 * notifyAll requires the caller to hold the monitor of the tempItems array; otherwise it
	 * throws IllegalMonitorStateException.
	 */
	void setTempPos(int val)
	{
		tempItemsPos = val;
		tempItems.notifyAll();
	}

	SOAPMessage[] getBufferedItems()
	{
		return tempItems;
	}

	void nullifyBufferedItems()
	{
		System.arraycopy(nullObjs, 0, tempItems, 0, tempItems.length);
	}

	private void endTimer()
	{
		timer.cancel();
		timer = null;
	}

	private class SaveTask extends TimerTask
	{
		public void run()
		{
			long diff = System.currentTimeMillis() - lastSave;

			// lastSave changes only through setLastSaveTime. With the default 120000 ms interval,
			// a tick at least 120 s after it saves pending items; with none pending, a gap of 240
			// s or more cancels the timer.
			if(!isSaveInProgress() && diff >= maxSaveInterval)
			{
				synchronized(items)
				{
					if(itemsPos > 0)
						saveBufferedItems();
					else
					{
						//If there are no more messages to be saved in current iteration,
						//& if the diff b/w current time & last save time
						//is at least 2 * maxSaveInterval, end the timer so that
						//its resources are released while the system is idle.
						if(diff >= (2*maxSaveInterval))
							endTimer();
					}
				}
			}
		}
	}
}
