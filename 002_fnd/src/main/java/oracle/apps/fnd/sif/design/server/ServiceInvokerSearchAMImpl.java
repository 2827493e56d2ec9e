/*
 * Declares only a version header string, registered through VersionInfo during class
 * initialization, and an empty constructor; the class has no superclass and no search logic of its
 * own.
 */
package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;

/******************************************************************
 * Class ServiceInvokerSearchAMImpl search application module implementation.
 * ****************************************************************/

public class ServiceInvokerSearchAMImpl
{

  public static final String RCS_ID = "$Header: ServiceInvokerSearchAMImpl.java 120.0.12020000.2 2013/05/19 14:24:50 mjones noship $";
  /**
   * Assigning this field is what makes the header registration run when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.<PROD>.<PATH>");

  public ServiceInvokerSearchAMImpl()
  {
  }


}
