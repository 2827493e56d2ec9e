/*
 * Reports connection and application-module pool usage as plain-text lines in answer to a GET
 * request. The handler reads statistics from the shared connection-pool singleton, counts locked
 * connections whose borrowing thread has ended, and writes three connection lines. It then walks
 * every application pool registered with the pool manager, summing instance and availability
 * counts into three more lines.
 */
package oracle.apps.fnd.oam.jserv;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.security.DBConnObj;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DbcoPoolEventCodes;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.PoolMgr;

public class OAMDBConnAndAM extends HttpServlet
{
  public static final String RCS_ID = "$Header: OAMDBConnAndAM.java 120.2 2011/04/08 19:11:04 devuser ship $";

  private static final String TOTAL_CONN = "total connection:";
  private static final String FREE_CONN = "free connection:";
  private static final String LEAKED_CONN = "leaked connection:";
  private static final String TOTAL_AMPOOL = "total AMPool:";
  private static final String TOTAL_AM = "total AM:";
  private static final String FREE_AM = "free AM:";

  public void doGet(HttpServletRequest req,
                    HttpServletResponse res)
       throws ServletException, IOException
  {
    // Turning off caching makes each request read fresh pool counts rather than a stored page.
    res.setHeader("Pragma", "no-cache");
    res.setHeader("Cache-Control", "no-cache");
    res.setDateHeader("Expires", 0);
    String debug = req.getParameter("debug");
    if(debug!=null && debug.startsWith("y"))
    {
      res.getWriter().println("Request Header:");
      Enumeration e = req.getHeaderNames();
      String key,value;
      while(e.hasMoreElements())
      {
        key = (String)e.nextElement();
        value = req.getHeader(key);
      }
    }

    // The statistics array is indexed by constants from the pool's event-code object, so both must
    // come from the same pool instance.
    int stats[] = DBConnObjPool.getInstance().getStatistics();
    DbcoPoolEventCodes pec = (DbcoPoolEventCodes)DBConnObjPool.getInstance().getEventCodes();
    int poolsize = stats[pec.POOL_SIZE];
    int availablepools = stats[pec.NUMBER_AVAILABLE];
    int leakedpools=0;
    // The enumeration may be null, which the loop guard treats as no locked connections; for
    // example, three locked connections whose threads are alive, missing and ended give a leaked
    // count of one.
    Enumeration e2 = DBConnObjPool.getInstance().getLockedConnections();
    // a locked connection whose borrowing thread has died counts as leaked
    while(e2!=null && e2.hasMoreElements())
    {
      DBConnObj dbcobj = (DBConnObj)e2.nextElement();
      Thread thr = dbcobj.getBorrowingThread();
      if(thr==null || thr.isAlive()==true)
      {
        // skip
      }
      else
      {
        leakedpools++;
      }
    }

    // Each line is a label ending in a colon followed directly by its number.
    res.getWriter().println(TOTAL_CONN+poolsize);
    res.getWriter().println(FREE_CONN+availablepools);
    res.getWriter().println(LEAKED_CONN+leakedpools);

    PoolMgr pm = PoolMgr.getInstance();
    ApplicationPool ap = null;
    String appmodulekey = null;
    int totalapppool = 0;
    int totalam = 0;
    int freeam = 0;
    int totalinstances = 0;
    int availablepool =0;
    // Two pools with 4 and 2 instances and 1 and 2 available give total AM 6 and free AM 3.
    for(e2=pm.getPools(); e2.hasMoreElements();)
    {
      totalapppool++;
      ap = (ApplicationPool)e2.nextElement();
      appmodulekey = ap.getPoolName();
      totalinstances = ap.getInstanceCount();
      availablepool = ap.getAvailableNumPools();
      totalam = totalam + totalinstances;
      freeam = freeam + availablepool;
    }

    // The AM counts are totals across all pools, not per pool.
    res.getWriter().println(TOTAL_AMPOOL+totalapppool);
    res.getWriter().println(TOTAL_AM+totalam);
    res.getWriter().println(FREE_AM+freeam);

  }
}
