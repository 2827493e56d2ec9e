/*
 * Builds the manager object that matches an integer manager type code. Codes 0 to 5 follow the
 * order of the *_INT values in oamConst; 6 gives a ServiceManager; any other code gives a
 * GeneralService.
 */
package oracle.apps.fnd.oam.servlet.ui.util;

import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.cm.ConcurrentManager;
import oracle.apps.fnd.oam.bobj.manager.crm.ConflictResManager;
import oracle.apps.fnd.oam.bobj.manager.gs.GeneralService;
import oracle.apps.fnd.oam.bobj.manager.icm.InternalConcManager;
import oracle.apps.fnd.oam.bobj.manager.im.InternalMonitor;
import oracle.apps.fnd.oam.bobj.manager.sched.Scheduler;
import oracle.apps.fnd.oam.bobj.manager.svc.ServiceManager;
import oracle.apps.fnd.oam.bobj.manager.tm.TransactionManager;

public class ServiceUtil
{
   public final static String  RCS_ID =
    "$Header: ServiceUtil.java 120.0 2005/05/07 09:49:28 devuser noship $";

  private static final boolean DEBUG = true;

  public static final String clNm="oaosuhs.ServiceUtil";

  /**
   * ns is read only for the default case and is ignored for codes 0 through 6.
   */
  public static ConcManagerBase createManager(
                                int mt, int ns)
  {
    ConcManagerBase mgr=null;

    switch(mt)
    {
       case 0:
          mgr = new InternalConcManager();
          break;
       case 1:
          mgr = new ConcurrentManager();
          break;
       case 2:
          mgr = new InternalMonitor();
          break;
       case 3:
          mgr = new TransactionManager();
          break;
       case 4:
          mgr = new ConflictResManager();
          break;
       case 5:
          mgr = new Scheduler();
          break;
      case 6:
          mgr = new ServiceManager();
          break;
       default:
          // Negative codes and codes above 6 fall here as well, so the method never returns null.
          mgr = new GeneralService(ns);
          break;
    }
    return mgr;
  }
}
