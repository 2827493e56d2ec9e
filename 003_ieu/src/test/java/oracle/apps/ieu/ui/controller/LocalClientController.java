/*
 * Gives the work queue screens a single UWQClientController that needs no server. Its adapter is a
 * dynamic proxy, and its controller hooks return null or do nothing.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import oracle.apps.ieu.client.UWQControllerAdapter;

/**
 * The client controller that the work queue's screens look up, without a server: its database
 * base URL is unset, and the callback answers every call with null, false or 0.
 */
public class LocalClientController extends UWQClientController
{
  private static LocalClientController s_local;

  private LocalClientController()
  {
    super(0, new Hashtable(), (UWQControllerAdapter) Proxy.newProxyInstance(
      UWQControllerAdapter.class.getClassLoader(), new Class[] { UWQControllerAdapter.class },
      new InvocationHandler()
      {
        // Every adapter method lands here: boolean methods return false, int methods return 0, and
        // all others, void included, return null.
        public Object invoke(Object proxy, Method m, Object[] args)
        {
          Class r = m.getReturnType();
          if (r == boolean.class) return Boolean.FALSE;
          if (r == int.class) return Integer.valueOf(0);
          return null;
        }
      }));
  }

  /** The one controller of this JVM, made on first use. */
  public static synchronized UWQClientController get()
  {
    // Creation is lazy and synchronized, so concurrent first calls still make only one instance
    // per JVM.
    if (s_local == null)
      s_local = new LocalClientController();
    return s_local;
  }

  /**
   * The plugin and work controllers are absent, so callers get null.
   */
  public UWQPluginControllerIF getPluginController() { return null; }

  public WorkControllerIF getWorkController() { return null; }

  public void notifyAlert(Component newAlert) { }

  public Component getControllerComponent() { return null; }

  public void addControllerCommand(ControllerCommand ctrlCmd) { }
}
