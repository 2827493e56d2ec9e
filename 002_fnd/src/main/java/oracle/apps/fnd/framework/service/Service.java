/*
 * Declares the bulk operations of a service: reading rows for an array of requests and applying an
 * array of client posts.
 */
package oracle.apps.fnd.framework.service;

import oracle.jbo.ApplicationModule;

/**
 * An application module that serves its view data as DataResponses and takes changes back as
 * DataPosts.
 */
public interface Service extends ApplicationModule
{
  public DataResponse[] requestData(DataRequest[] requests)
    throws ServiceException;

  public void postData(DataPost[] posts)
    throws ServiceException;
}
