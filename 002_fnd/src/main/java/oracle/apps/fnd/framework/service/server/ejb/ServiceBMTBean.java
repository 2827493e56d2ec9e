/*
 * Exposes a root application module as a session bean that runs its own transactions. ejbCreate
 * builds the module through ServiceEJBHelper.createAM, which reads the JTFDBCFILE system property
 * and opens a database connection. Later service calls reach the module through getServiceBeanAM,
 * which goes through getApplicationModule and so re-checks the session cookie on every call.
 * Description, data and transaction calls turn any Throwable into a ServiceException via
 * ApplicationModuleServiceImpl.raiseServiceException, while onMessage lets its failures through
 * unconverted.
 */
package oracle.apps.fnd.framework.service.server.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.DataPost;
import oracle.apps.fnd.framework.service.DataRequest;
import oracle.apps.fnd.framework.service.DataResponse;
import oracle.apps.fnd.framework.service.MessageService;
import oracle.apps.fnd.framework.service.Service;
import oracle.apps.fnd.framework.service.ServiceDescription;
import oracle.apps.fnd.framework.service.ServiceException;
import oracle.apps.fnd.framework.service.ServiceMessage;
import oracle.apps.fnd.framework.service.server.ApplicationModuleServiceImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.server.DefaultTxnHandlerFactoryImpl;
import oracle.jbo.server.TransactionHandlerFactory;
import oracle.jbo.server.ejb.sb.BeanManagedServiceBean;

public class ServiceBMTBean extends BeanManagedServiceBean
{
  public static final String RCS_ID = "$Header: ServiceBMTBean.java 120.3 2005/06/13 08:28:47 builduser noship $";
  /**
   * Evaluated once when the class loads, registering RCS_ID with VersionInfo under this package
   * name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server.ejb");

  public void ejbCreate( String applicationModuleDef )
    throws ServiceException, CreateException
  {
    try
    {
      // createAM throws a RuntimeException when JTFDBCFILE is unset or no JDBC connection can be
      // made; that lands in the generic catch below.
      mApplicationModule = ServiceEJBHelper.createAM( applicationModuleDef );
      // Runs the base bean's setup for the module just assigned, so it has to follow the
      // assignment.
      postApplicationModuleCreate();
    }
    catch( JboException e )
    {
      // The cookie check inside getApplicationModule skips a null module, so this path can run
      // even if createAM threw before mApplicationModule was set.
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), e );
    }
    catch( Exception e )
    {
      // Only the message is carried over; the original exception is not chained to the
      // CreateException.
      throw new CreateException( e.getMessage() );
    }
  }

  /** Implementation of Service::getServiceDescription
   * @return the ServiceDescription
   */
  public ServiceDescription getServiceDescription() throws ServiceException
  {
    try
    {
      Class beanClass = null;
      EJBObject ejbObj = null;
      EJBLocalObject localObj = null;

      // Each view is looked up in its own try because the session context may throw when the bean
      // has no view of that kind; a failure just leaves the variable null.
      try
      {
        ejbObj = getSessionContext().getEJBObject();
      }
      catch( Exception e )
      {
      }

      try
      {
        localObj = getSessionContext().getEJBLocalObject();
      }
      catch( Exception e )
      {
      }

      // The remote view wins and yields the remote interface class from the home's metadata;
      // otherwise the local object's runtime class is used, and with neither, null is passed on.
      if( ejbObj != null )
      {
        EJBHome home = ejbObj.getEJBHome();
        EJBMetaData meta = home.getEJBMetaData();
        beanClass = meta.getRemoteInterfaceClass();
      }
      else if( localObj != null )
      {
        beanClass = localObj.getClass();
      }


      return ((ApplicationModuleServiceImpl)getServiceBeanAM()).getServiceDescription( beanClass );
    }
    catch( Throwable t )
    {
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
      // Reached only if raiseServiceException returns instead of throwing, in which case the
      // caller gets null.
      return null;
    }
  }

  /** Implementation of MessageService::onMessage()
   *  @param m  the ServiceMessage
   */
  public ServiceMessage onMessage( ServiceMessage m )
  {
  	// The module must implement MessageService or the cast fails, and no conversion to
  	// ServiceException happens here.
  	return ((MessageService)getServiceBeanAM()).onMessage( m );
  }

  public DataResponse[] requestData( DataRequest[] req )
    throws ServiceException
  {
    try
    {
      return getServiceBeanAM().requestData( req );
    }
    catch( Throwable t )
    {
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
      return null;
    }
  }

  public void postData( DataPost[] post )
    throws ServiceException
  {
    try
    {
      getServiceBeanAM().postData( post );
    }
    catch( Throwable t )
    {
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
    }
  }

  /** Get the cast ApplicationModule reference.
   *  @return the Service reference
   */
  protected Service getServiceBeanAM()
  {
    // Every service call routes through here, so each one triggers the session cookie check; a
    // module that does not implement Service fails the cast.
    return (Service)getApplicationModule();
  }

  /** Starts a new transaction. Any failure is raised as a ServiceException.
   */
  public void begin() throws ServiceException
  {
      try
      {
        // Errors as well as exceptions are caught; commit and rollback follow the same pattern.
        super.beginTransaction();
      }
      catch( Throwable t )
      {
        ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
      }
  }

  /** Commits a transaction. Any failure is raised as a ServiceException.
   */
  public void commit() throws ServiceException
  {
    try
    {
      super.commitTransaction();
    }
    catch( Throwable t )
    {
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
    }
  }

  /** Rolls back a transaction. Any failure is raised as a ServiceException.
   */
  public void rollback() throws ServiceException
  {
    try
    {
      super.rollbackTransaction();
    }
    catch( Throwable t )
    {
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
    }
  }

  /**
  * Set the ICX Session cookie of the application module.
  */
  protected void setICXSessionCookie( String cookie )
  {
       // The helper does nothing when the cookie is null or the module is not an
       // OAApplicationModuleImpl.
       ServiceEJBHelper.setICXSessionCookie( getApplicationModule(), cookie );
  }

  /**
  * Extension of JBO's getApplicationModule method
  */
  protected ApplicationModule getApplicationModule()
  {
    // checkCookie(true) runs only for an OAApplicationModuleImpl that already carries a session
    // cookie id; any other module is returned unchecked.
    ServiceEJBHelper.checkSessionCookie(mApplicationModule);
    return super.getApplicationModule();
  }


   /**
   * Extension of JBO's createTransactionHandlerFactory method
   */
  protected TransactionHandlerFactory createTransactionHandlerFactory()
  {
    // Supplies the default JBO transaction handler factory in place of the one the base bean would
    // create.
    return new DefaultTxnHandlerFactoryImpl();
  }
}
