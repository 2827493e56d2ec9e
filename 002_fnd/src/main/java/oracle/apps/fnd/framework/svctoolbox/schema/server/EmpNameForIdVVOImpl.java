/*
 * Holds a version header and an empty no-argument constructor; it has no fields, queries or
 * superclass beyond Object.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;

public class EmpNameForIdVVOImpl

{ 

  public static final String RCS_ID="$Header: EmpNameForIdVVOImpl.java 120.4 2010/10/20 10:38:14 devuser ship $";
  /**
   * Evaluated once, at class initialization, registering the header under this package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

/**
 * This is the default constructor (do not remove).
 */
  public EmpNameForIdVVOImpl() 
  {}

}
