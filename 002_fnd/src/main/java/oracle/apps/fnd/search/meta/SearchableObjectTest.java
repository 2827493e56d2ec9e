/*
 * Holds a version header string and passes it, with the package name, to
 * VersionInfo.recordClassVersion when the class is initialized.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.common.VersionInfo;

 public class SearchableObjectTest
{

  public static final String RCS_ID="$Header: SearchableObjectTest.java 120.8 2010/11/03 10:00:14 builduser ship $";
  /**
   * The static initializer makes this call once, on first initialization of the class, and keeps
   * its boolean result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.meta" );

}
