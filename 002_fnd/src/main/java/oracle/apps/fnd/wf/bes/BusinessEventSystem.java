/*
 * Holds the single subscription manager, connection manager and dispatcher of the Java Business
 * Event System, builds them once when the class is first loaded, and registers a JVM shutdown hook
 * at that time. Callers reach them only through the static getters, since the constructor is
 * private and no instance is ever made. The dispatcher getter is package-private, so only code in
 * this package, such as the control listener, can hand events to it.
 */
package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The entry point into the Java Business Event System (Java BES).
 */
//-------------------------------------------------------------------------------------------------
public class BusinessEventSystem
//-------------------------------------------------------------------------------------------------
{
  public static final String RCS_ID = "$Header: BusinessEventSystem.java 120.0 2005/05/07 11:33:14 builder ship $";
  /**
   * Runs as part of class loading, before the static block below, because static initializers run
   * in the order they appear.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  // Class variables
  private static SubscriptionManager subscriptionManager;
  private static ConnectionManager connectionManager;
  private static Dispatcher         dispatcher;

  // Static initializer
  static
  {
    // These fields are assigned only here, so every getter returns the same instance for the life
    // of the class loader.
    subscriptionManager = new SubscriptionManager();
    connectionManager   = new ConnectionManager();
    // The shutdown hook is registered only after all three fields have been assigned.
    dispatcher          = new Dispatcher();

    // Add a shutdown hook
    Runtime.getRuntime().addShutdownHook(new BESShutdownHook());
  }

  /**
   * Constructs a BusinessEventSystem.
   */
  // --------------------------------------------------------------------------------------------
  private BusinessEventSystem()
  // --------------------------------------------------------------------------------------------
  {
  }

  /**
   * Gets the @link SubscriptionManager.
   */
  // --------------------------------------------------------------------------------------------
  public static SubscriptionManager getSubscriptionManager()
  // --------------------------------------------------------------------------------------------
  {
    return subscriptionManager;
  }

  /**
   * Gets the @link ConnectionManager.
   */
  // --------------------------------------------------------------------------------------------
  public static ConnectionManager getConnectionManager()
  // --------------------------------------------------------------------------------------------
  {
    return connectionManager;
  }

  /**
   * Gets the @link Dispatcher.
   */
  // --------------------------------------------------------------------------------------------
  static Dispatcher getDispatcher()
  // --------------------------------------------------------------------------------------------
  {
    // Package-private so that dispatching stays inside this package.
    return dispatcher;
  }
}
