/*
 * Declares no behavior of its own; loading the class only records its version header through
 * VersionInfo.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

class OADataBoundValueEncrypt
{
  
  // Register the version of this source
  public static final String RCS_ID =
    "$Header: OADataBoundValueEncrypt.java 120.0 2005/05/07 07:47:04 appldev noship $";
  /**
   * As a static field initializer, this recording runs once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui" );  

 }
