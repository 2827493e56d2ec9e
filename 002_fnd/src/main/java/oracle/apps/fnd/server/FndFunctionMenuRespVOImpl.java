/*
 * View object class that defines no query or row logic of its own, so fetching and row handling
 * all come from OAViewObjectImpl.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndFunctionMenuRespVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: FndFunctionMenuRespVOImpl.java 120.0 2005/05/07 11:10:02 buildsvc noship $";

  public FndFunctionMenuRespVOImpl()
  {
  }

  public void sampleFndFunctionMenuRespVOImplExportable()
  {

  }

  public void sampleFndFunctionMenuRespVOImplExportable2(String str)
  {

  }
}
