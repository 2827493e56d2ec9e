/*
 * Constructing the class forces the listed classes to be loaded and initialized ahead of use. Each
 * lookup is guarded on its own, so a missing or failing class is skipped and the rest still load.
 */
package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;

/*
 * Preloads a fixed set of client classes by name.
 */
class DummyLoader {
  public static final String RCS_ID =
    "$Header: DummyLoader.java 120.0 2005/06/02 15:58:37 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");
  /**
   * Checked at the start of the constructor; its initializer has already run by then.
   */
  boolean m_loadClasses = true;

  // constructor does literally nothing but load classes
  DummyLoader() {
    // skip preloading when disabled
    if (!m_loadClasses)
      return;

    // Catching Throwable drops both a missing class and an error thrown by a static initializer,
    // without logging either.
    try {
      Class.forName("oracle.apps.ieu.client.Logger");
    } catch (Throwable e) {
    }
    try {
      Class.forName("oracle.apps.ieu.ui.hgrid.IEUHGridConstants");
    } catch (Throwable e) {
    }
    try {
      Class.forName(
        "oracle.apps.ieu.ui.controller.UWQClientControllerConstants");
    } catch      (Throwable e) {
    }
    try {
      Class.forName("oracle.apps.ieu.util.CommonUtils");
    } catch      (Throwable e) {
    }
    try {
      Class.forName("oracle.apps.ieu.common.UWQConstants");
    } catch      (Throwable e) {
    }
    try {
      Class.forName("oracle.apps.ieu.agent.UWQAgent_stub");
    } catch      (Throwable e) {
    }
    try {
      Class.forName("oracle.apps.ieu.network.AmlConstants");
    } catch      (Throwable e) {
    }
    try {
      // Classes outside this package group are preloaded the same way and silently skipped if they
      // are absent from the classpath.
      Class.forName("oracle.apps.cct.softphone.SoftphoneGUI");
    } catch      (Throwable e) {
    }
    try {
      Class.forName("com.objectspace.jgl.Pair");
    } catch      (Throwable e) {
    }
  }
}
