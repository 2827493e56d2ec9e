/*
 * Application module that looks up its methods-table and grants view objects and a view link by
 * instance name, and prepares the methods-table query. initMethodsTable hands a function id and
 * five Boolean filters to MethodsTableUIVOImpl.initQuery. That method clears the cache, binds the
 * where-clause parameters and marks the query prepared, but does not run it.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.server.ViewLinkImpl;

public class MethodsTableAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: MethodsTableAMImpl.java 120.1 2005/09/02 10:02:36 jsample noship $";
  /**
   * Registers RCS_ID under this package once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
                                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  public MethodsTableAMImpl()
  {
  }
  /**
   * Each Boolean must be non-null, since initQuery unboxes them.
   */
  public void initMethodsTable(oracle.jbo.domain.Number funcId,Boolean publicAccess,Boolean partnerAccess,
                               Boolean deprecated, Boolean planned, Boolean obsolete)
  {
        MethodsTableUIVOImpl vo = getMethodsTableUIVO();
        vo.initQuery(funcId, publicAccess,partnerAccess, deprecated, planned, obsolete);
  }
/**
 * Container's getter for MethodsTableUIVO
 */
public MethodsTableUIVOImpl getMethodsTableUIVO()
{
  return (MethodsTableUIVOImpl)findViewObject("MethodsTableUIVO");
}

/**
 * Container's getter for MethodsGrantTableUIVO
 */
public MethodsGrantTableUIVOImpl getMethodsGrantTableUIVO()
{
  return (MethodsGrantTableUIVOImpl)findViewObject("MethodsGrantTableUIVO");
}

/**
 * Tester Main Program for Application Module
 */
public static void main(String[] args)
{
     // Starts the tester with this package and configuration name.
     launchTester("oracle.apps.fnd.rep.server", /* package name */
                  "MethodsTableAMLocal"); /* Configuration Name */
}

public ViewLinkImpl getMethodToGrantsVL1()
{
  return (ViewLinkImpl)findViewLink("MethodToGrantsVL1");
}
}
