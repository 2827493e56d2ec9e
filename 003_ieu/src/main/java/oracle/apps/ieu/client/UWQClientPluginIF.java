/*
 * Declares what a client plugin supplies: it is handed a UWQClientIF as its callback object,
 * reports its own UID and the media types it handles, is started with an initialisation string and
 * shut down with closePlugin, and takes UWQMediaCommand control calls tagged with a uid.
 */
package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQMediaCommand;

/**
******************************************************************************
** 
** File Name UWQClientPluginIF.java
** FileGroup Client 
**
******************************************************************************
*/
public interface UWQClientPluginIF
{
  static public final String RCS_ID =
  "$Header: UWQClientPluginIF.java 120.0 2005/06/02 15:55:09 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

  public void setUWQCallbackObject(UWQClientIF callbackobj);

  public String getPluginUID();

  public String[] getSupportedMediaTypes();

  public void initPlugin(String initParams);

  public void closePlugin();

  public void pluginControlMethod(String uid, UWQMediaCommand com);
}
