/*
 * Application module for the registration message pages that supplies the registration bean tied
 * to its current database transaction. Callers reach it by name through invokeMethod.
 */
package oracle.apps.fnd.umx.util.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;

/**
 * This class holds common methods for the User Registration pages.
 */
public class CommonMessageAMImpl extends OAApplicationModuleImpl {

  public static final String RCS_ID = "$Header: CommonMessageAMImpl.java 120.0 2005/05/07 12:09:03 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.util.server");

  /** 
   * Default constructor
   */
  public CommonMessageAMImpl() {
  }

  /**
   * Gets the registration bean.
   */
  public RegistrationBean getRegistrationBean() {
    // Any failure from RegistrationAdmin, checked or not, is rethrown wrapped in an OAException,
    // so callers only ever see OAException.
    try {
      RegistrationBean regBean = 
        RegistrationAdmin.getRegistrationBean(getOADBTransaction());
      return regBean;
    } catch (Exception e) {
      throw OAException.wrapperException(e);
    }
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
    // Opens the Business Components tester with this package and the CommonMessageAMLocal
    // configuration name.
    launchTester("oracle.apps.fnd.umx.util.server", /* package name */
                 "CommonMessageAMLocal");
  }
}
