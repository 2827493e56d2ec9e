/*
 * View object with no logic of its own beyond OAViewObjectImpl. Both public methods have empty
 * bodies, so calling them has no effect.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndApplicationVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: FndApplicationVOImpl.java 120.0 2005/05/07 11:08:17 builder ship $";

    /**This is the default constructor (do not remove)
     */
    public FndApplicationVOImpl()
    {
    }

    public void sampleFndApplicationVOImplExportable()
    {
    }
  public void sampleFndApplicationVOImplExportable2(String x)
  {
  }
}
