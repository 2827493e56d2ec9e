/*
 * Starts the client controller off the caller's thread. launchController requires a non-null
 * property table and then runs this object on a new thread. run renames that thread for the
 * duration, reads the runtime mode property and builds a DefaultClientController from the stored
 * properties and UWQ callback.
 */
package oracle.apps.ieu.ui.controller;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.client.UWQClientIF;

public class ClientControllerLauncher
  implements Runnable
{
  public static final String RCS_ID = "$Header: ClientControllerLauncher.java 120.0 2005/06/02 15:55:21 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ClientControllerLauncher.java 120.0 2005/06/02 15:55:21 appldev noship $", "oracle.apps.ieu.ui.controller");
  private static final String CLASS = "ClientControllerLauncher: ";
  private Hashtable m_properties = null;
  private UWQClientIF m_uwqCallBack = null;

  public ClientControllerLauncher(Hashtable properties, UWQClientIF uwqCB)
  {
    this.m_properties = properties;
    this.m_uwqCallBack = uwqCB;
  }

  public synchronized void setProperties(Hashtable prop) {
    this.m_properties = prop;
  }

  public Hashtable getProperties() {
    return this.m_properties;
  }

  public void launchController()
    throws IllegalStateException, ClassNotFoundException, NullPointerException
  {
    if (this.m_properties == null) {
      throw new NullPointerException("Launcher: Properties not set!");
    }
    Thread t = new Thread(this);
    t.start();
  }

  private void chooseController(int mode)
    throws IllegalStateException, ClassNotFoundException
  {
    new DefaultClientController(this.m_properties, this.m_uwqCallBack);
  }

  public void run()
  {
    Thread currThread = Thread.currentThread();
    String prevName = currThread.getName();
    currThread.setName("ContollerLauncher");

    // The mode must be stored as an Integer, otherwise the cast throws ClassCastException. With a
    // mode present, any IllegalStateException or ClassNotFoundException from chooseController is
    // logged through Logger instead of ending the thread.
    Integer mode = (Integer)this.m_properties.get("ieu.controller.RT_MODE_CTRL_PROP");
    if (mode == null) {
      new DefaultClientController(this.m_properties, this.m_uwqCallBack);
    }
    else
    {
      try {
        chooseController(mode);
      }
      catch (IllegalStateException ese)
      {
        Logger.writeError("ClientControllerLauncher: ", "Illegal State!!");
        Logger.printStackTrace(ese);
      }
      catch (ClassNotFoundException ece)
      {
        Logger.writeError("ClientControllerLauncher: ", "Controller Class Not Found!!");

        Logger.printStackTrace(ece);
      }

    }

    // Restores the thread's earlier name once the controller has been constructed.
    currThread.setName(prevName);
  }
}
