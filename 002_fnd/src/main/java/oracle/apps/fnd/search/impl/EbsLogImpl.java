/*
 * Adapts the search framework's Log interface onto the Log held by an AppsContext. The constructor
 * fetches that log once, and every method forwards its arguments to it unchanged.
 */
package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.search.Log;

/** This is a wrapper that maps to the Apps Log
 */
public class EbsLogImpl
    implements Log
{
  public static final String RCS_ID = "$Header: EbsLogImpl.java 120.2 2011/03/02 05:53:50 devuser noship $";
  private oracle.apps.fnd.common.Log _log;
  private AppsContext _ctx = null;

  /**
   * ctx must not be null. The log reference is taken here, and later calls use it without asking
   * the context again.
   */
  public EbsLogImpl(AppsContext ctx)
  {
      _ctx = ctx;
      _log = _ctx.getLog();
  }

  public boolean test(Object module, int logLevel)
  {
    return _log.test(module, logLevel);
  }

  public void write(Object module, String msg, int logLevel)
  {
    _log.write(module, msg, logLevel);
  }

  public void write(String msg, int logLevel)
  {
    _log.write(msg, logLevel);
  }

  public void writeEncoded(Object module, String msg, int logLevel)
  {
    _log.writeEncoded(module, msg, logLevel);
  }

  public void setModule(String moduleName)
  {
    _log.setModule(moduleName);
  }

  public void setLevel(int level)
  {
    _log.setLevel(level);
  }


}
