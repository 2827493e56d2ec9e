/*
 * Callback for carrying out a controller command: a ControllerCommand stores one of these, and the
 * single execute method receives the command being run.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

public abstract interface ControllerCommandProcessorIF
{
  public static final String RCS_ID = "$Header: ControllerCommandProcessorIF.java 120.0 2005/06/02 15:50:36 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ControllerCommandProcessorIF.java 120.0 2005/06/02 15:50:36 appldev noship $", "oracle.apps.ieu.ui.controller");

  public abstract void execute(ControllerCommand paramControllerCommand);
}
