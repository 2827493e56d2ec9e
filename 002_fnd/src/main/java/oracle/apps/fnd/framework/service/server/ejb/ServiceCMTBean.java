/*
 * Exposes a root application module as a session bean whose transactions the container runs. It is
 * created and called the same way as the bean-managed variant, but it has no begin, commit or
 * rollback methods. Instead, the container's callbacks tie the module's JBO transaction to the
 * container's: beforeCompletion posts pending changes so the database work joins the container
 * transaction, and afterCompletion commits or rolls back the module's transaction to match the
 * outcome. Failures in those callbacks surface as an EJBException holding a ServiceException.
 */
package oracle.apps.fnd.framework.service.server.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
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
import oracle.jbo.server.ejb.sb.ContainerManagedServiceBean;

public class ServiceCMTBean extends ContainerManagedServiceBean
{
  public static final String RCS_ID = "$Header: ServiceCMTBean.java 120.3 2005/06/13 08:31:16 builduser noship $";
  /**
   * Registers RCS_ID with VersionInfo once, at class load.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server.ejb");

  public void ejbCreate( String applicationModuleDef )
    throws ServiceException, CreateException
  {
    try
    {
      // A missing JTFDBCFILE property or a failed connection raises a RuntimeException, which the
      // generic catch turns into a CreateException.
      mApplicationModule = ServiceEJBHelper.createAM( applicationModuleDef );
      // Must follow the assignment so the base bean sets up the new module.
      postApplicationModuleCreate();
    }
    catch( JboException e )
    {
      // Safe to reach with a null module, because the cookie check skips null.
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), e );
    }
    catch( Exception e )
    {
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

      // The context may throw when the bean lacks a view of this kind; swallowing that leaves the
      // variable null.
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

      // With neither a remote nor a local object, beanClass stays null and is passed as null.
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
      // Only reached if raiseServiceException returns without throwing.
      return null;
    }
  }

  /** Implementation of MessageService::onMessage()
   *  @param m  the ServiceMessage
   */
  public ServiceMessage onMessage( ServiceMessage m )
  {
  	// Requires the module to implement MessageService, and failures are not converted here.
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
    // Each call through here re-checks the session cookie via getApplicationModule.
    return (Service)getApplicationModule();
  }

  /** Signals the beginning of a transaction. */
  public void afterBegin() throws EJBException
  {
  }

  /** Signals the ending of a transaction. */
  public void beforeCompletion() throws EJBException
  {
    try
    {
      // Writes pending module changes to the database inside the container's transaction, before
      // the container decides whether to commit.
      getApplicationModule().getTransaction().postChanges();
    }
    catch( Exception e )
    {
      // Marking the transaction rollback-only before throwing keeps the container from committing
      // work whose changes failed to post.
      getSessionContext().setRollbackOnly();
      // toServiceException returns the converted exception rather than raising it, so it can be
      // wrapped in the EJBException that this callback may throw.
      ServiceException se = ApplicationModuleServiceImpl.toServiceException( getApplicationModule(), e );
      throw new EJBException( se );
    }
  }

  /** Signal the ending of a transaction.
    * @param committed  true if transaction was committed, false otherwise
    */
  public void afterCompletion( boolean committed ) throws EJBException
  {
    try
    {
      // committed carries the container's outcome, and the module's own transaction is finished
      // the same way so its state matches the database.
      if( committed )
      {
        getApplicationModule().getTransaction().commit();
      }
      else
      {
        getApplicationModule().getTransaction().rollback();
      }
    }
    catch( Exception e )
    {
      // No rollback-only marking here, because the container's outcome is already settled when
      // this callback runs.
      ServiceException se = ApplicationModuleServiceImpl.toServiceException( getApplicationModule(), e );
      throw new EJBException( se );
    }

  }

  /**
  * Set the ICX Session cookie of the application module.
  */
  protected void setICXSessionCookie( String cookie )
  {
       // Ignored when the cookie is null or the module is not an OAApplicationModuleImpl.
       ServiceEJBHelper.setICXSessionCookie( getApplicationModule(), cookie );
  }

  /**
  * Extension of JBO's getApplicationModule method
  */
  protected ApplicationModule getApplicationModule()
  {
    // Runs checkCookie(true) only when the module already has a session cookie id.
    ServiceEJBHelper.checkSessionCookie(mApplicationModule);
    return super.getApplicationModule();
  }

  /**
   * Extension of JBO's createTransactionHandlerFactory method
   */
  protected TransactionHandlerFactory createTransactionHandlerFactory()
  {
    // Supplies the default JBO transaction handler factory instead of the base bean's choice.
    return new DefaultTxnHandlerFactoryImpl();
  }
}
