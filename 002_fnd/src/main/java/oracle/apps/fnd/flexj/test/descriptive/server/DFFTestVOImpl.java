/*
 * Adds nothing to its view object base; the test module's getter casts its DFFTestVO1 lookup to
 * this type.
 */
package oracle.apps.fnd.flexj.test.descriptive.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DFFTestVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: DFFTestVOImpl.java 120.0.12020000.2 2015/03/02 12:55:01 tester noship $";
}
