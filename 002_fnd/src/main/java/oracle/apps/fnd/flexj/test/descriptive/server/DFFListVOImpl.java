/*
 * Adds nothing to its view object base; the test module's getter casts its DFFListVO1 lookup to
 * this type.
 */
package oracle.apps.fnd.flexj.test.descriptive.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DFFListVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: DFFListVOImpl.java 120.0.12020000.2 2015/03/02 12:36:14 tester noship $";
}
