/*
 * Shows a small progress window while the client starts, and advances its meter from a background
 * runner. The constructor picks a translation table, builds a 0..149 model and the window, and
 * starts ProgressRunner on a new thread or through the given TaskScheduler. The runner moves the
 * meter one step per pass, up to a cap, and waits on m_progressLock between passes. notifyProgress
 * and setProgressRunStatus change the floor, the cap or the run flag under that lock and wake the
 * runner early. When the model reaches its maximum, the runner hides the window and calls
 * setPluggedInSize and manageIcWorkVisibility on the client controller.
 */
package oracle.apps.ieu.ui.controller;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * $Header: LoadProgressManager.java 120.0 2005/06/02 15:41:58 appldev noship $
 **/
public class LoadProgressManager
{
  public final static String RCS_ID = "$Header: LoadProgressManager.java 120.0 2005/06/02 15:41:58 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  static final String LOADING_KEY = "IEU_LOADING";
  static final String LOADED_KEY = "IEU_LOADED";
  static final String ICWORK_TITLE_KEY = "IEU_ICWORK";
  static final String GENERIC_PLUGINS_KEY = "IEU_GENERIC_PLUGINS";
  static final String ALL_PLUGINS_KEY = "IEU_ALL_PLUGINS";
  static final String INIT_KEY = "IEU_INIT";
  static final String DISPLAY_KEY = "IEU_DISPLAY";

  /**
   * Here specify only the maximum steps that you want to show on the progress
   * meter bar. The manager will make sure that we dont show more than these many
   * steps.
   */
  public static final int NUMBER_OF_STEPS = 150;

  /**
   * The following values represent the relative time for these steps of the
   * initialization process.
   */
  public static final int INIT_TIME_POINT = 40;
  public static final int PLUGIN_TIME_POINT = 70;
  public static final int PLUGIN_LOAD_DURATION = 80;

  private Object m_progressLock = new Object();
  private static final String CLASS = "LoadProgressManager";

  private LoadProgressGUI      m_gui;
  private BoundedRangeModelImpl  m_model; 
  private Hashtable m_tlTable = new Hashtable();
  private TaskScheduler m_scheduler = null;
  private boolean m_progressRunning = true;
  /**
   * The runner never steps past m_maxSteps. It lifts the meter straight to m_minSteps when the
   * meter is below that value.
   */
  private int m_maxSteps = NUMBER_OF_STEPS;
  private int m_minSteps = 0;
  private String m_titleString;

  private static int m_timeout = 3000;

  public LoadProgressManager() 
  {
    this(null);
  }

  public LoadProgressManager(TaskScheduler tasker) 
  {
    this(null, tasker);
  }

  public LoadProgressManager(Hashtable tTable, TaskScheduler taskScheduler)
  {
    m_scheduler = taskScheduler;
    m_tlTable = tTable;
    // A null or empty table falls back to the built-in English strings. A partial table is used as
    // given, and missing keys produce "null" in titles and labels.
    if(m_tlTable == null || m_tlTable.isEmpty()) 
    {
      m_tlTable = getLocalTranslations();
    }
    else
    {
      Logger.writeInfo(CLASS, "Found translations for LoadProgressManager..");
    }
    // The model runs from 0 to 149, so it holds NUMBER_OF_STEPS values and its maximum is 149.
    m_model = new BoundedRangeModelImpl(0, NUMBER_OF_STEPS - 1, 0);

    // With the default table this gives "icWorkController loading..". The runner appends the
    // percentage to it on every pass.
    m_titleString = (String)m_tlTable.get(ICWORK_TITLE_KEY) + " " + (String)m_tlTable.get(LOADING_KEY);

    m_gui = new LoadProgressGUI(m_model, m_titleString, (String)m_tlTable.get(INIT_KEY));
    m_gui.setVisible(true);

    // Without a scheduler the runner gets its own thread; with one it is scheduled with a delay of
    // 0.
    if(m_scheduler == null) 
    {
       new Thread(new ProgressRunner()).start();
    } 
    else 
    {
       m_scheduler.schedule(new ProgressRunner(), 0);
    }
  }


  private Hashtable getLocalTranslations()
  {
    Logger.writeInfo(CLASS, "Getting local translations for LoadProgressManager...");
    Hashtable tTable = new Hashtable();
    tTable.put(ALL_PLUGINS_KEY, "all plugins");
    tTable.put(GENERIC_PLUGINS_KEY, "plugins");
    tTable.put(ICWORK_TITLE_KEY, "icWorkController");
    tTable.put(LOADED_KEY, "loaded");
    tTable.put(LOADING_KEY, "loading..");
    tTable.put(INIT_KEY, "initializing..");
    tTable.put(DISPLAY_KEY, "building UI..");

    return tTable;
  }
  public Hashtable getTable()
  {
   return m_tlTable;
  }
  public BufferedFrame getGUI() 
  {
     return m_gui;
  }

  /**
   * Changes the model directly, without the lock. The runner continues from the new value on its
   * next pass.
   */
  public void incrementMeter(int step) 
  {
     m_model.setValue(m_model.getValue() + step);
  }

  public void setLabel(String label) 
  {
     m_gui.setLabel(label);
  }

  public void setTitle(String title) 
  {
    m_gui.setTitle(title);
  }

  public void setMinSteps(int stepsOnStart) 
  {
    m_minSteps = stepsOnStart;
  }

  public void setMaxSteps(int stepsOnEnd) 
  {
    m_maxSteps = stepsOnEnd;
  }

  public int getMaxSteps()
  {
    return m_maxSteps;
  }

  /**
   * Passing false ends the runner's loop after its current pass. notify cuts short the 300 ms wait
   * so this takes effect at once.
   */
  public void setProgressRunStatus(boolean runStatus) 
  {
    synchronized(m_progressLock) 
    {
      m_progressRunning = runStatus;
      m_progressLock.notify();
    }
  }

  /**
   * Sets the floor and the cap together under the lock and wakes the runner. The meter jumps to
   * minSteps on the next pass if it is below it.
   */
  public void notifyProgress(int minSteps, int maxSteps) 
  {
    synchronized(m_progressLock) 
    {
      m_minSteps = minSteps;
      m_maxSteps = maxSteps;
      m_progressLock.notify();
    }
  }

  class ProgressRunner implements Runnable, Task
  {
    public void runTask(TaskEvent e)
    {
      run();
    }

    public void run()
    {
      while (m_progressRunning)
      {
        // Each pass adds one step while below the cap. With the defaults the meter climbs from 0
        // to 149 in about 149 passes, roughly 45 seconds at 300 ms each.
        if(m_model.getValue() < m_maxSteps)
        {
          if(m_model.getValue() < m_minSteps)
          {
            m_model.setValue(m_minSteps);
          }
          m_model.setValue(m_model.getValue() + 1);
        }

        // For example, value 75 gives the title "icWorkController loading.. 50%".
        m_gui.setTitle(m_titleString + " " + computePctValue(m_model.getValue()) + "%");

        // The end test uses the model maximum of 149, not m_maxSteps. With a lower cap the runner
        // keeps idling in 300 ms waits until the cap is raised or the run flag is cleared.
        if ((m_model.getValue() != m_model.getMaximum()))
        {
          synchronized(m_progressLock)
          {
            try
            {
              // The timed wait both paces the meter and gives notifyProgress and
              // setProgressRunStatus a point to wake the runner. An interrupt is swallowed and the
              // loop goes on.
              m_progressLock.wait(300L);
            }
            catch (Exception localException)
            {
            }
          }
        }
        else
        {
          Logger.writeInfo(CLASS, "Maximum Reached !!!! ");
          // Only this path calls the client controller to size and show its main view. Leaving
          // through setProgressRunStatus(false) skips those calls.
          m_progressRunning = false;
          m_gui.setVisible(false);

          ((DefaultClientController)UWQClientController.getInstance()).setPluggedInSize();
          ((DefaultClientController)UWQClientController.getInstance()).manageIcWorkVisibility();
          break;
        }
      }
      // Runs after either exit from the loop: it fills the meter, shows the "all plugins loaded"
      // text, and hides the window.
      m_model.setValue(NUMBER_OF_STEPS);
      setLabel((String)m_tlTable.get(ALL_PLUGINS_KEY) + " " + (String)m_tlTable.get(LOADED_KEY));
      m_gui.setVisible(false); 
    } 
  } 

  public static void main(String[] args) 
  {
     new LoadProgressManager();
  }

  private int computePctValue(int paramInt)
  {
    // Maps 0..149 onto 0..100 and rounds. 149 gives 100 and 75 gives 7500/149.0 = 50.34, which
    // rounds to 50.
    return (int)Math.rint(paramInt * 100 / (NUMBER_OF_STEPS - 1.0));
  }
}
