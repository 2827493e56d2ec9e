package oracle.apps.fnd.framework.service;

/**
 * A service that takes its requests bundled in a ServiceMessage.
 */
public interface MessageService extends Service
{
  /**
   * Processes the DataRequest, DataPost and DescriptionRequest parameters of the message and
   * returns the results, keyed by parameter name, in the response message.
   */
  public ServiceMessage onMessage(ServiceMessage msg);
}
