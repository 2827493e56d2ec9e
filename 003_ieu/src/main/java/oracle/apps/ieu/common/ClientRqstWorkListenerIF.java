/*
 * Callback contract with one method that accepts a UWQWorkItem and may throw IOException; it
 * defines no behaviour of its own.
 */
package oracle.apps.ieu.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;

public interface ClientRqstWorkListenerIF
{
  public static final String RCS_ID =
    "$Header: ClientRqstWorkListenerIF.java 120.0 2005/10/26 11:03:24 smeade noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.ieu.common");

  public void clientRqstWorkItem(UWQWorkItem workItem) throws IOException;
}
