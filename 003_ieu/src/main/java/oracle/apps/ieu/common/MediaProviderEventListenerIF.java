package oracle.apps.ieu.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Receives events and errors from media providers through separate methods. getSupportedMediaTypes
 * lists the media types this listener takes events for.
 */
public interface MediaProviderEventListenerIF
{
  public static final String RCS_ID = "$Header: MediaProviderEventListenerIF.java 120.0 2005/06/02 15:57:17 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.ieu.common");

  
  /**
   * Receives an Event from the Media Providers
   * @param event
   * @throws IOException
   */
  public void receiveProviderEvent(UWQEvent event)
    throws IOException;

  /**
   * Receives an Error from the Media Providers
   * @param error
   * @throws IOException
   */
  public void receiveProviderError(UWQEvent error)
    throws IOException;

  /**
   * Get all of the media types for which this listeners supports events
   * @return Array of media Types
   */
  public String[] getSupportedMediaTypes();
}
