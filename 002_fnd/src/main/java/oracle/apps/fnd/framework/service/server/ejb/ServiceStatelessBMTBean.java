package oracle.apps.fnd.framework.service.server.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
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
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DefaultTxnHandlerFactoryImpl;
import oracle.jbo.server.TransactionHandlerFactory;
import oracle.jbo.server.ejb.sb.BeanManagedServiceBean;

/**
 * Stateless bean with bean-managed transactions. The application module is created on first access
 * from the type recorded by createAM. It is reconnected whenever its transaction reports no
 * connection.
 */
public abstract class ServiceStatelessBMTBean extends BeanManagedServiceBean
{
  public static final String RCS_ID = "$Header: ServiceStatelessBMTBean.java 120.5 2006/05/24 21:16:26 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server.ejb");

  /**
   * Transient, so it is not serialized with the bean; read only when the module is first created.
   */
  private transient String mApplicationModuleDef; // to support delayed loading of application modules

  // NOTE: subclass must implement ejbCreate() with required argument list it
  //       can call the createAM() method to delay construction of any application module
  //       until the first method is called.

  public abstract void ejbCreate() throws ServiceException, CreateException;

  /**
   * Records the type only; no module or connection is made here. Creation failures therefore
   * surface on the first operation, not in ejbCreate.
   */
  public void createAM( String applicationModuleDef ) throws ServiceException, CreateException
  {
    if( applicationModuleDef == null )
    {
      // A null type falls back to the generic OA application module.
      mApplicationModuleDef  = "oracle.apps.fnd.framework.service.OAApplicationModule";
    }
    else
    {
      mApplicationModuleDef  = applicationModuleDef;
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

      try
      {
        // Each view is looked up separately because the session context throws when the bean lacks
        // that kind of view.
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

      // The remote view wins and is described by its remote interface. A local-only bean is
      // described by its local object's runtime class.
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
      // Reached only if raiseServiceException returns without throwing.
      return null;
    }
  }

  /** Implementation of MessageService::onMessage()
   *  @param m  the ServiceMessage
   */
  public ServiceMessage onMessage( ServiceMessage m )
  {
  	// Failures here are not converted to ServiceException.
  	return ((MessageService)getServiceBeanAM()).onMessage( m );
  }

  public DataResponse[] requestData( DataRequest[] req )
    throws ServiceException
  {
    DataResponse[] res = null;

    try
    {
      res = getServiceBeanAM().requestData( req );
    }
    catch( Throwable t )
    {
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
    }

    // Still null if raiseServiceException returned instead of throwing.
    return res;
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
  public Service getServiceBeanAM()
  {
    // May create or reconnect the module as a side effect.
    return (Service)getApplicationModule();
  }

  // NOTE: since this class is intended for stateless usage it will implement getApplicationModule to
  //       lazy load its referenced application module

  /** Get a reference to an ApplicationModule, creating it with the
    * type passed to createAM() on first use and reconnecting it
    * when it is no longer connected.
    * @return the ApplicationModule reference
    */
  public ApplicationModule getApplicationModule()
  {
    // mApplicationModuleDef must have been set through createAM before the first access. Creation
    // also runs postApplicationModuleCreate.
    if( mApplicationModule == null )
    {
      mApplicationModule = ServiceEJBHelper.createAM( mApplicationModuleDef );
      postApplicationModuleCreate();
    }
    else if( !isConnected( mApplicationModule ) )
    {
      // The same module object is kept; only its transaction gets a new context and connection.
      ServiceEJBHelper.reconnectAM( mApplicationModule );
    }

    return mApplicationModule;
  }

  /** Flushes the application module, if one has been created.
    */
  public void flushApplicationModule()
  {
    // Does nothing before first access, so it never forces creation.
    if(mApplicationModule != null)
    {
      ServiceEJBHelper.flushAM(mApplicationModule);
    }
  }

  /** Starts a new transaction and applies the given ICX session cookie.
   * Any failure is raised as a ServiceException.
   */
  public void begin( String cookie ) throws ServiceException
  {
      try
      {
        super.beginTransaction();

    // Fetching the module here may create or reconnect it inside the transaction just begun.
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)getApplicationModule();
    String lastCookie = am.getCookie();
    // If the context is null, ctxCookie stays null and any non-null cookie is applied as new.
    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)( am.getOADBTransaction()) ).getAppsContext();
    String ctxCookie = null;
    if( ctx != null )
      ctxCookie = ctx.getSessionCookieValue();

    // see if the cookie matches both the last cookie and the context cookie
    if( lastCookie != null
        && lastCookie.equals(cookie)
        && ctxCookie != null
        && ctxCookie.equals(cookie))
    {
      // Now check if the ICX session values have changed
      if( am.icxSessionValuesChanged( cookie ) )
      {
        // The cookie is unchanged but the session values differ, so the cookie is applied again
        // rather than only checked.
        am.setCookie( cookie );
      }
      else
      {
        // cookie has not changed. simply check it
        am.checkCookie(true);
      }
    }
    else if ( cookie != null )
    {
      // Applied when the cookie differs from the module's or the context's. A null cookie leaves
      // the module's cookie untouched.
      am.setCookie( cookie );
    }
  }
      catch( Throwable t )
      {
        ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
      }
  }

  /** Commits a transaction and flushes the application module.
   * Any failure is raised as a ServiceException.
   */
  public void commit() throws ServiceException
  {
    try
    {
      super.commitTransaction();
      // The flush runs only after a successful commit; it is skipped if the commit throws.
      ServiceEJBHelper.flushAM(mApplicationModule);
    }
    catch( Throwable t )
    {
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
    }
  }

  /** Rolls back a transaction and flushes the application module.
   * Any failure is raised as a ServiceException.
   */
  public void rollback() throws ServiceException
  {
    try
    {
      super.rollbackTransaction();
      // The flush runs only after a successful rollback; it is skipped if the rollback throws.
      ServiceEJBHelper.flushAM(mApplicationModule);
    }
    catch( Throwable t )
    {
      ApplicationModuleServiceImpl.raiseServiceException( getApplicationModule(), t );
    }
  }

  /**
   * Null counts as not connected, though getApplicationModule handles null before asking.
   */
  private boolean isConnected( ApplicationModuleImpl am )
  {
    if( am == null )
    {
      return false;
    }

    // Connection state is taken from the DB transaction, not the module.
    return( am.getDBTransaction().isConnected() );
  }

  /**
   * Extension of JBO's createTransactionHandlerFactory method
   */
  protected TransactionHandlerFactory createTransactionHandlerFactory()
  {
    return new DefaultTxnHandlerFactoryImpl();
  }

}
