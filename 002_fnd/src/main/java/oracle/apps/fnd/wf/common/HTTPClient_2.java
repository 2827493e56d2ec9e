/*
 * Wraps the HTTPClient library's connection, response, URI, cookie and name-value-pair classes
 * behind plain methods, reaching them only through reflection. A static initializer looks up each
 * needed class, constructor and method once. It records success in mInitialized, or the failing
 * class and member in mInitMessage, and builds one TLSv1.2 socket factory from the JRE cacerts
 * store. Each instance then holds its own connection, last response, URI, cookie and header pair.
 * Callers open a connection with newHTTPConnection, run HTTPConnectionGet, and only then read the
 * status, headers, stream or effective URL from the stored response; the cookie methods act on the
 * library's static cookie module. Checked reflective failures are rethrown as HTTPClientException,
 * unwrapping the target exception of InvocationTargetException.
 */
package oracle.apps.fnd.wf.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.KeyStore;
import java.util.Date;
import java.util.Enumeration;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import oracle.apps.fnd.common.VersionInfo;

// HTTPClient_2 is a replacement class to HTTPClient that has no library
// dependencies as it uses reflection.

public final class HTTPClient_2
{
  /**
   * Source control header string; the next field passes it with the package name to
   * VersionInfo.recordClassVersion while the class is initialised, and keeps the boolean that call
   * returns.
   */
  public static final String RCS_ID=
    "$Header: HTTPClient.java 120.3.12020000.5 2017/10/11 06:36:51 skandepu ship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.common" );


  private static final String CLASS_PREFIX = HTTPClient_2.class.getName() + ".";
  /**
   * Connection built by newHTTPConnection; every connection method below invokes on it, so
   * newHTTPConnection must run first or those calls get a null target and invoke throws
   * NullPointerException.
   */
  private Object mHTTPConnectionObj;

  /**
   * Reflective handles resolved once in the static initializer; any handle the lookup did not
   * reach stays null, so the methods using them must only run when isInitialized() is true.
   */
  private static final Class mHTTPConnectionClass;
  private static final Constructor mHTTPConnectionConstructor;
  private static final Method  mSetTimeout;
  private static final Method  mGet;
  private static final Method  mSetSSLSocketFactory;
  private static final Method  mGetProxyHost;
  private static final Method  mSetDefaultHeaders;
  private static final Method  mStop;

  /**
   * The cookie module's methods are always invoked with a null receiver, so they work on the
   * module's static state, shared by every instance of this wrapper.
   */
  private static final Class mCookieModuleClass;
  private static final Method mSetCookiePolicyHandler;
  private static final Method mAddCookie;
  private static final Method mDiscardAllCookies;
  /**
   * Cookie most recently built by newCookie; addCookie reads it right after building it, so the
   * two steps depend on this shared field.
   */
  private Object mCookieObj;

  private static final Class mCookieClass;
  private static final Constructor mCookieConstructor;

  /**
   * Response of the last HTTPConnectionGet; every response getter reads it, so they describe only
   * the latest request on this instance.
   */
  private Object mHTTPResponseObj;
  private static final Class mHTTPResponseClass;
  private static final Method mGetStatusCode;
  private static final Method mGetReasonLine;
  private static final Method mGetInputStream;
  private static final Method mGetEffectiveURI;
  private static final Method mGetHeader;
  private static final Method mListHeaders;

  /**
   * URI returned by the response in the last getEffectiveURI call, held between its two reflective
   * steps.
   */
  private Object mURIObj;
  private static final Class mURIClass;
  private static final Method mToURL;

  /**
   * Last name-value pair built; newHTTPConnection overwrites it for each of the three default
   * headers in turn.
   */
  private Object mNVPairObj;
  private static final Class mNVPairClass;
  private static final Constructor mNVPairConstructor;

  // Utility class
  private static final Class mUtilClass;
  /**
   * Receives Util.getParameter, looked up with two String parameters.
   */
  private static final Method mGetParameter;
  /**
   * True only when every lookup succeeded and both name searches in the cookie module found a
   * match.
   */
  private static final boolean mInitialized;
  /**
   * Set only when the initializer caught an exception; it stays null when initialization fails
   * because a cookie method name was not found.
   */
  final static String mInitMessage;
  /**
   * Not final because the initializer assigns it twice: cleared first, then set from
   * getSSLSocketFactoryObject, which can return null.
   */
  private static SSLSocketFactory mSslSocFactory;

// Name of classes used in this jar.
  private static final String HTTPCONNECTION_CLASSNAME      = "HTTPClient.HTTPConnection";
  private static final String HTTPRESPONSE_CLASSNAME        = "HTTPClient.HTTPResponse";
  private static final String URI_CLASSNAME                 = "HTTPClient.URI";
  private static final String COOKIEMODULE_CLASSNAME        = "HTTPClient.CookieModule";
  private static final String COOKIE_CLASSNAME              = "HTTPClient.Cookie";
  private static final String NVPAIR_CLASSNAME              = "HTTPClient.NVPair";
  private static final String UTIL_CLASSNAME                = "HTTPClient.Util";

  static {
    mSslSocFactory = null;
    // Lookups go into locals first so each static final field can be assigned exactly once after
    // the try/catch, whether or not the lookups got that far.
    Class httpConnectionClass = null;
    Constructor httpConnectionConstructor = null;
    Method  setTimeout = null;
    Method  get = null;
    Method  setSslSocketFactory = null;
    Method  getProxyHost = null;
    Method  setDefaultHeaders = null;
    Method  stop = null;

    Class cookieModuleClass = null;
    Method setCookiePolicyHandler = null;
    Method addCookie = null;
    Method discardAllCookies = null;

    Class cookieClass = null;
    Constructor cookieConstructor = null;

    Class httpResponseClass = null;
    Method getStatusCode = null;
    Method getReasonLine = null;
    Method getInputStream = null;
    Method getEffectiveURI = null;
    Method getHeader = null;
    Method listHeaders = null;

    Class uriClass = null;
    Method toURL = null;

    Class nvPairClass = null;
    Constructor nvPairConstructor  = null;

    Class utilClass = null;
    Method getParameter = null;

    Object paramObject = null;
    // exClassName and exMethod are updated before each lookup so the catch block can name the
    // class and member that failed.
    String exClassName = null;
    String exMethod = null;
    int i;
    String initMessage = null;
    boolean modInBaseFound;
    boolean cookieClassFound;
    boolean initialized;

    try
    {
          // Utility/Helper class
          exClassName = UTIL_CLASSNAME;
          Class[] paramTypes = new Class[] {String.class, String.class};
          // Util is resolved first; a ClassNotFoundException here skips every later lookup and
          // leaves all handles null.
          utilClass = Class.forName(exClassName);
          exMethod = "getParameter";
          getParameter =utilClass.getMethod(exMethod,paramTypes);

          // We will need the NVPair class in the iner execution block.
          exClassName = NVPAIR_CLASSNAME;
          paramTypes = new Class[] {String.class, String.class};
          nvPairClass = Class.forName(exClassName );
          // <init> is the JVM name for a constructor, used here only as the label in the failure
          // message.
          exMethod = "<init>";
          nvPairConstructor = (nvPairClass.getConstructor(paramTypes ));

          // HTTPConnection Class.
          exClassName = HTTPCONNECTION_CLASSNAME;
          paramTypes = new Class[] {URL.class};
          httpConnectionClass = Class.forName(exClassName);
          exMethod = "<init>";
          httpConnectionConstructor = httpConnectionClass.getConstructor(paramTypes);

          paramTypes = new Class[] {int.class};
          exMethod = "setTimeout";
          setTimeout = httpConnectionClass.getMethod(exMethod, paramTypes);

          paramTypes = new Class[] {String.class};
          // The library's method is named Get with a capital G; getMethod matches names
          // case-sensitively.
          exMethod = "Get";
          get = httpConnectionClass.getMethod(exMethod, paramTypes);

          paramTypes = new Class[] {SSLSocketFactory.class};
          exMethod = "setSSLSocketFactory";
          setSslSocketFactory = httpConnectionClass.getMethod(exMethod, paramTypes);

          // We need only the method.
          paramTypes = null;
          // A null parameter-types array is treated by getMethod as an empty one, so this finds
          // the no-argument overload.
          exMethod = "getProxyHost";
          getProxyHost = httpConnectionClass.getMethod(exMethod, paramTypes);

          exMethod = "setDefaultHeaders";
          // We must create the right instance of with the right type.
          paramObject = Array.newInstance(nvPairClass, 1);
          // The one-element NVPair array exists only to obtain the NVPair[] class, since the
          // element type is known only at run time; setDefaultHeaders is looked up by that array
          // type.
          setDefaultHeaders = httpConnectionClass.getMethod(exMethod, paramObject.getClass());

          // We need only the method.
          paramTypes = null;
          exMethod = "stop";
          stop = httpConnectionClass.getMethod(exMethod, paramTypes);

          exClassName = COOKIEMODULE_CLASSNAME;
          cookieModuleClass = Class.forName(exClassName);
          exClassName = COOKIEMODULE_CLASSNAME;
          exMethod = "setCookiePolicyHandler";
          modInBaseFound = false;
          // Search for a matching method.
          Method [] methodArray = cookieModuleClass.getMethods();

          // setCookiePolicyHandler is matched by name alone over the public methods, taking the
          // first hit in the order getMethods returns, which the platform does not specify; its
          // parameter types are not checked.
          for(i=0;i<methodArray.length;i++)
          {
               if(exMethod.equals(methodArray[i].getName()))
               {
                   setCookiePolicyHandler = methodArray[i];
                  modInBaseFound = true;
                  break;
               }
           }
          if(modInBaseFound == true)
          {
               // We will need to check the other two methods in this class cookie
              exClassName = COOKIEMODULE_CLASSNAME;
             exMethod = "discardAllCookies";
             modInBaseFound = false;

              paramTypes = null;
              // getMethod throws NoSuchMethodException on a miss rather than returning null, so a
              // missing discardAllCookies ends in the catch block with exMethod naming it.
              discardAllCookies  = cookieModuleClass.getMethod(exMethod, paramTypes);

              if(discardAllCookies  != null)
              {
                     modInBaseFound = true;
                     // we can now flow to check the AddCookie method.
              }
           }
          // When setCookiePolicyHandler was not found, both flags stay false and the addCookie
          // search below is skipped, leaving initialized false and initMessage null.
          cookieClassFound = false;

          if(modInBaseFound == true)
          {
              exClassName = COOKIEMODULE_CLASSNAME;
              cookieClassFound = false;
              exMethod = "addCookie";
              methodArray = cookieModuleClass.getMethods();

              // addCookie is matched by name and a single parameter, so overloads of other arity
              // are passed over; the parameter's type is not checked.
              for(i=0;i<methodArray.length;i++)
              {
                // We need to check the correct method definition.
                if(exMethod.equals(methodArray[i].getName()) && (methodArray[i].getParameterTypes().length == 1))
                {
                  addCookie = methodArray[i];
                  cookieClassFound = true;
                  break;
                }
              }
          }

          if(cookieClassFound == true)
          {
              // we now search for the Cookie definition.
              // We must still check the several methods in this class to check that everything was found.
              paramTypes   = new Class[] {String.class, String.class,
                                          String.class, String.class,
                                          Date.class, boolean.class};
              exClassName = COOKIE_CLASSNAME;
              exMethod = "<init>";
              cookieClass =  Class.forName(COOKIE_CLASSNAME);
              // The Cookie constructor must take name, value, domain, path, an expiry Date and a
              // boolean in that order, matching the array newCookie passes.
              cookieConstructor  =  cookieClass.getConstructor(paramTypes);

              // We have the constructor done. we will now do the methods for the HTTPResponse Class.
              exClassName = HTTPRESPONSE_CLASSNAME;
              httpResponseClass = Class.forName(exClassName);

              exMethod = "getStatusCode"; // no params for this.
              paramTypes = null;
              getStatusCode = httpResponseClass.getMethod(exMethod, paramTypes);

              exMethod = "getReasonLine";
              paramTypes = null;
              getReasonLine = httpResponseClass.getMethod(exMethod, paramTypes);

             exMethod = "getInputStream";
             paramTypes = null;
              getInputStream = httpResponseClass.getMethod(exMethod, paramTypes);

              exMethod = "getEffectiveURI";
              paramTypes = null;
              getEffectiveURI = httpResponseClass.getMethod(exMethod, paramTypes);

              exMethod = "getHeader";
              // Found through the varargs form of getMethod with one String parameter.
              getHeader = httpResponseClass.getMethod(exMethod, String.class);

              exMethod = "listHeaders";
             paramTypes = null;
              listHeaders = httpResponseClass.getMethod(exMethod, paramTypes);

              // Now url. we initialize the URI class.
              exClassName = URI_CLASSNAME;
              uriClass = Class.forName(exClassName);
              exMethod = "toURL";
              // Passing null as the parameter list finds the no-argument toURL.
              toURL = uriClass.getMethod(exMethod, null);

              // Only this branch sets initialized true, and it is reached only after every lookup
              // above succeeded.
              initialized = true;
           }
         else
             initialized = false;
    }
    catch(Exception ex)
    {
         // Any exception, including a missing class or member, marks the wrapper unusable; the
         // message reads, for example, Class {HTTPClient.Cookie} method {<init>} Exception {...}.
         initialized = false;
         initMessage = "Class {" + exClassName +
                       "} method {" + exMethod +
                       "} Exception {" + ex.toString() + "}";
    }
    // Copied unconditionally, so handles found before a failure are kept and the rest stay null.
    mHTTPConnectionClass  =  httpConnectionClass ;
    mHTTPConnectionConstructor  = httpConnectionConstructor ;
    mSetTimeout = setTimeout;
    mGet =  get ;
    mSetSSLSocketFactory =  setSslSocketFactory ;
    mGetProxyHost  =  getProxyHost;
    mSetDefaultHeaders =  setDefaultHeaders;
    mStop = stop;

    mCookieModuleClass = cookieModuleClass;
    mSetCookiePolicyHandler  = setCookiePolicyHandler;
    mAddCookie =  addCookie;
    mDiscardAllCookies =  discardAllCookies;

    mCookieClass = cookieClass;
    mCookieConstructor  =  cookieConstructor;

    mHTTPResponseClass = httpResponseClass;
    mGetStatusCode = getStatusCode;
    mGetReasonLine = getReasonLine;
    mGetInputStream = getInputStream;
    mGetEffectiveURI = getEffectiveURI;
    mGetHeader = getHeader;
    mListHeaders = listHeaders;

    mURIClass = uriClass;
    mToURL = toURL;

    mNVPairClass =  nvPairClass;
    mNVPairConstructor = nvPairConstructor;

    // Utility class
    mUtilClass = utilClass;
    mGetParameter = getParameter;

    mInitialized = initialized;
    mInitMessage = initMessage;
    // Built even when initialization failed, since the factory does not depend on the HTTPClient
    // classes.
    mSslSocFactory = getSSLSocketFactoryObject();
 }

  /* First Step is to create the HTTPConnection Object
   * Based on the JavaDoc, this has no return parameter
   */
  public void newHTTPConnection(URL url, int readTimeout, String userAgent) throws HTTPClientException
   {
    // Builds the connection from url and sets its timeout to readTimeout; only when userAgent is
    // non-null does it also install three default headers and the shared TLS socket factory,
    // otherwise it returns right after the timeout.
    String exceptionClass = null;
    String exceptionMethod = null;
    Class[] paramTypes;
    Object[] paramObjects;
    Object nvPairArray;

	// exceptionClass holds just the simple name: lastIndexOf('.') in HTTPClient.HTTPConnection is
	// 10, so substring(11) gives HTTPConnection.
	try
      {
         // Prepare the Class and search for the constructor.
        exceptionClass = HTTPCONNECTION_CLASSNAME.substring(HTTPCONNECTION_CLASSNAME.lastIndexOf('.') + 1);
        exceptionMethod = "<init>";

        paramTypes = new Class[] {URL.class};
        paramObjects = new Object[] {url};
        // Replaces any connection this instance held before; the earlier one is not stopped here.
        mHTTPConnectionObj = mHTTPConnectionConstructor.newInstance(paramObjects);

       // Set the timeout
        exceptionMethod = "HTTPConnection.setTimeout";
        // The int is boxed for invoke, which unboxes it to the int parameter matched in the
        // initializer.
        paramObjects =  new Object[] {Integer.valueOf(readTimeout)};

        mSetTimeout.invoke(mHTTPConnectionObj, paramObjects);

        if (userAgent != null)
        {
          exceptionMethod = "setDefaultHeaders";
          paramObjects =  new Object[] {"User-Agent", userAgent};
          mNVPairObj = mNVPairConstructor.newInstance(paramObjects);

          // Array.newInstance is needed because NVPair[] cannot be named in source; the three
          // slots are filled in order with User-Agent, Connection: close and Accept-charset.
          nvPairArray = Array.newInstance(mNVPairClass, 3);
          Array.set(nvPairArray, 0, mNVPairObj);

          paramObjects =  new Object[] {"Connection", "close"};
          mNVPairObj = mNVPairConstructor.newInstance(paramObjects);
          Array.set(nvPairArray, 1, mNVPairObj);

          // Append accept-charset to the default headers.
          paramObjects =  new Object[] {"Accept-charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.7"};
          mNVPairObj = mNVPairConstructor.newInstance(paramObjects);
          Array.set(nvPairArray, 2, mNVPairObj);

          paramObjects =  new Object[] {nvPairArray};
          // The array is wrapped in a one-element Object[] so invoke passes it as the single
          // NVPair[] argument instead of spreading its elements.
          mSetDefaultHeaders.invoke(mHTTPConnectionObj, paramObjects);

          // Get SSL object and set it.
          HTTPConnectionSetSSLSocketFactory(mSslSocFactory);
           return;
        }
        else
              return;
     }
    catch (SecurityException ex)
    {
        // Only checked reflective failures are wrapped; an IllegalArgumentException, or a
        // NullPointerException from an unset handle, passes through unchanged.
        throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                        exceptionMethod, ex);
    }
    catch(InstantiationException ex)
    {
        throw new HTTPClientException("Unable to instantiate " + exceptionClass, ex);
    }
    catch(IllegalAccessException ex)
    {
        throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
    }
    catch(InvocationTargetException ex)
    {
        // getTargetException gives the exception the library method itself threw, so the cause
        // chain shows the library's own error rather than the reflective wrapper.
        Throwable realExp = ex.getTargetException();
        throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                      exceptionMethod, realExp);
    }
   }

   /* set the cookie HandlerModule as null.
    */
   void setCookiePolicyHandler() throws HTTPClientException
   {
      // Calls the module's setCookiePolicyHandler with a null receiver, so the setting applies to
      // the module's static state rather than to this instance's connection.
      String exceptionClass = null;
      String exceptionMethod = null;
      Object[] paramObjects;
      try
      {
         exceptionClass = COOKIEMODULE_CLASSNAME;
         exceptionMethod = "setCookiePolicyHandler";
         // An array holding one null passes a single null argument, unlike a null array, which
         // invoke treats as no arguments at all.
         paramObjects = new Object[] {null};
         mSetCookiePolicyHandler.invoke(null, paramObjects);
         return;
      }
      catch (SecurityException ex)
      {
         throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                        exceptionMethod, ex);
      }
      catch(IllegalAccessException ex)
      {
         throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
      }
      catch(InvocationTargetException ex)
      {
         Throwable realExp = ex.getTargetException();
         throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                      exceptionMethod, realExp);
      }
    }


   /*
    *  We must create the new Cookie and add it
    */
   void addCookie(String name, String value, String domain, String path,
                   Date expires, boolean discard)  throws HTTPClientException
   {
     // Two steps share mCookieObj: newCookie builds the cookie and stores it, then the static
     // addCookie receives it; discard goes in as the boolean sixth constructor argument.
     String exceptionClass = null;
     String exceptionMethod = null;
     Object[] paramObjects;

     try
     {
       // An HTTPClientException from newCookie propagates as is, since it is not among the types
       // caught here.
       newCookie(name, value, domain, path, expires, discard);
       // we now addCookie function
       exceptionClass = COOKIEMODULE_CLASSNAME;
       exceptionMethod = "addCookie";
       paramObjects = new Object[] {mCookieObj};
       mAddCookie.invoke(null, paramObjects);
       return;
      }
      catch (SecurityException ex)
      {
        throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                       exceptionMethod, ex);
      }
      catch(IllegalAccessException ex)
      {
        throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
      }
      catch(InvocationTargetException ex)
      {
        Throwable realExp = ex.getTargetException();
        throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." + exceptionMethod, realExp);
      }
   }

  /*
	* discard cookies, this is a Static function.
   */
  void discardAllCookies() throws HTTPClientException
   {
    String exceptionClass = null;
    String exceptionMethod = null;
	try
      {
      // Static call on the cookie module: the null receiver is ignored and the null argument array
      // means no arguments.
      exceptionClass = COOKIEMODULE_CLASSNAME;
      exceptionMethod = "discardAllCookies";
	  mDiscardAllCookies.invoke(null, null);
	  return;
	}
    catch (SecurityException ex)
    {
		throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                        exceptionMethod, ex);
	}
    catch(IllegalAccessException ex)
    {
		throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
	}
    catch(InvocationTargetException ex)
    {
		Throwable realExp = ex.getTargetException();
        throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                      exceptionMethod, realExp);
	}
   }

   /*
   * Create the COOKIE Object
   */

  private void newCookie(String name, String value, String domain, String path,
                 Date expires, boolean secure)  throws HTTPClientException
  {
    // Stores the new cookie in mCookieObj rather than returning it, so addCookie must read the
    // field right after this call.
    String exceptionClass = null, exceptionMethod = null;
    Object[] paramObjects;

    try
    {
      // secure is boxed with Boolean.valueOf because invoke takes only objects; it fills the
      // boolean sixth parameter.
      paramObjects  =  new Object[] {name, value, domain, path, expires, Boolean.valueOf( secure)};
      exceptionClass = COOKIE_CLASSNAME;
      exceptionMethod =  "<init>";
       mCookieObj = mCookieConstructor.newInstance(paramObjects);
       return;
    }
    catch (SecurityException ex)
    {
        throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                       exceptionMethod, ex);
    }
    catch(InstantiationException ex)
    {
	throw new HTTPClientException("Unable to instantiate " + exceptionClass, ex);
    }
    catch(IllegalAccessException ex)
    {
        throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
    }
    catch(InvocationTargetException ex)
    {
	 Throwable realExp = ex.getTargetException();
     throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                   exceptionMethod, realExp);
      }
    }

     /*
     * Process the Get with  HTTPResponse Class.
     */
    public void HTTPConnectionGet(String getString)  throws HTTPClientException
    {
      String exceptionClass = null;
      String exceptionMethod = null;

      Object[] paramObjects;

      try
      {
        // we must set the SSL.
        HTTPConnectionSetSSLSocketFactory(mSslSocFactory);

	    exceptionClass = HTTPCONNECTION_CLASSNAME;
        exceptionMethod = "Get";
 	    paramObjects =  new Object[] {getString};

        // The response replaces mHTTPResponseObj, so the response getters then describe this
        // request only; getString is passed unchanged as Get's single String argument.
        mHTTPResponseObj = mGet.invoke(mHTTPConnectionObj, paramObjects);
        return;
      }
      catch (SecurityException ex)
      {
        throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                      exceptionMethod, ex);
        } catch(IllegalAccessException ex)
        {
		throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
	}
       catch(InvocationTargetException ex)
       {
			Throwable realExp = ex.getTargetException();
			throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                        exceptionMethod, realExp);
	   }
    }

    /*
	* setSSLSocketFactory
    */
    void HTTPConnectionSetSSLSocketFactory(SSLSocketFactory sslObj)  throws HTTPClientException
    {
     String exceptionClass = null;
     String exceptionMethod = null;
	 Object[] paramObjects;
	 try
     {
        exceptionClass = HTTPCONNECTION_CLASSNAME;
        exceptionMethod = "SetSSLSocketFactory";
		// mSslSocFactory is null when the trust store failed to load, and that null is passed to
		// the connection unchanged.
		paramObjects = new Object[] {sslObj};
		mSetSSLSocketFactory.invoke(mHTTPConnectionObj, paramObjects);
		return;
  	  }
      catch (SecurityException ex)
      {
		  throw new HTTPClientException("Security exception while setting SSLSocketFactory " +
                                        exceptionClass + "." + exceptionMethod, ex);
      }  catch(IllegalAccessException ex)
      {
	     throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
	  }
      catch(InvocationTargetException ex)
      {
		  Throwable realExp = ex.getTargetException();
		  throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                        exceptionMethod, realExp);
	  }
    }

     /*
      * getProxyHost()
      */
    String getProxyHost() throws HTTPClientException
    {
	Object result = null;
    String exceptionClass = null;
    String exceptionMethod = null;
    try
	{
	   exceptionClass =  HTTPCONNECTION_CLASSNAME;
       exceptionMethod = "getProxyHost";
       // A null argument array means no arguments; invoke returns the String as an Object, hence
       // the cast.
       result = mGetProxyHost.invoke(mHTTPConnectionObj, null);
       return  (String) result;
    }
    catch (SecurityException ex)
    {
       throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                      exceptionMethod, ex);
    }
    catch(IllegalAccessException ex)
    {
       throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
    }
    catch(InvocationTargetException ex)
    {
	   Throwable realExp = ex.getTargetException();
       throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                     exceptionMethod, realExp);
    }
  }


  /*
   * stop the Connection
   */
  public void stop()  throws HTTPClientException
  {
     // Both labels are fixed up front since this method makes only one reflective call.
     String exceptionClass =  HTTPCONNECTION_CLASSNAME;
     String exceptionMethod = "stop";
     try
     {
       mStop.invoke(mHTTPConnectionObj, null);
       return;
      }
      catch (SecurityException ex)
      {
         throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                        exceptionMethod, ex);
      }
      catch(IllegalAccessException ex)
      {
         throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
      }
      catch(InvocationTargetException ex)
      {
		 Throwable realExp = ex.getTargetException();
         throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                     exceptionMethod, realExp);
      }
  }

  /*
  *  getHTTPStatus Code for the response.
  */
  public int getResponseStatusCode() throws HTTPClientException
  {
    String exceptionClass = null, exceptionMethod = null;
    Integer result  = null;
    try
    {
         exceptionClass = HTTPRESPONSE_CLASSNAME;
         exceptionMethod =  "getStatusCode";
         // invoke boxes the int return value into an Integer, which is unboxed here; a response
         // from an earlier HTTPConnectionGet is required.
         result = (Integer)mGetStatusCode.invoke(mHTTPResponseObj, null);
         return result.intValue();
     }
     catch (SecurityException ex)
     {
         throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                       exceptionMethod, ex);
     }
    catch(IllegalAccessException ex)
    {
        throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
    }
    catch(InvocationTargetException ex)
    {
        Throwable realExp = ex.getTargetException();
        throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                      exceptionMethod, realExp);
    }
   }

  /*
	* get the Reason Status Line as a string.
  */
  public String getResponseReasonLine() throws HTTPClientException
  {
    String exceptionClass = null;
    String exceptionMethod = null;
    String result  = null;

    try
    {
        exceptionClass = HTTPRESPONSE_CLASSNAME;
        exceptionMethod =  "getReasonLine";
        // Returns the reason text of the stored response, cast from the Object that invoke
        // returns.
        result = (String)mGetReasonLine.invoke(mHTTPResponseObj, null);
   	    return result;
     }
    catch (SecurityException ex)
    {
        throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                      exceptionMethod, ex);
    }
    catch(IllegalAccessException ex)
    {
       throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
    }
    catch(InvocationTargetException ex)
    {
       Throwable realExp = ex.getTargetException();
       throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                     exceptionMethod, realExp);
     }
  }

  /*
   * get the input Stream from the response.
   */
   InputStream getResponseInputStream()  throws HTTPClientException
   {
      String exceptionClass =  null;
      String exceptionMethod = null;
      Object inputStreamResult = null;

      try
      {
        // Set the ssl factory.
        HTTPConnectionSetSSLSocketFactory(mSslSocFactory);

        exceptionClass =  HTTPRESPONSE_CLASSNAME;
        exceptionMethod =  "getInputStream";
   	    // The stream comes straight from the stored response and is not closed here; the caller
   	    // reads and closes it.
   	    inputStreamResult  = mGetInputStream.invoke(mHTTPResponseObj, null);
   		return (InputStream) inputStreamResult;
      }
      catch (SecurityException ex)
      {
        throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                      exceptionMethod, ex);
      }
      catch(IllegalAccessException ex)
      {
         throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
      }
      catch(InvocationTargetException ex)
      {
		 Throwable realExp = ex.getTargetException();
		 throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." + exceptionMethod,
                                       realExp);
     }
  }

 /*
  * getEffective URI
  */
  URL getEffectiveURI() throws HTTPClientException
   {
      String exceptionClass = null, exceptionMethod = null;
      Object aResult  = null;
	  URL result = null;
      try
      {
         exceptionClass =  HTTPRESPONSE_CLASSNAME;
         exceptionMethod =  "getEffectiveURI";
         // First of two steps: the response yields a library URI, kept in mURIObj for the second
         // step.
         mURIObj = mGetEffectiveURI.invoke(mHTTPResponseObj, null);

         // We have the URI, now get the URL.
         exceptionMethod =  "toURL";
         result  = (URL) mToURL.invoke(mURIObj, null);
   	     return result;

      }
      catch (SecurityException ex)
      {
        throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                       exceptionMethod, ex);
      }
      catch(IllegalAccessException ex)
      {
         throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
      }
      catch(InvocationTargetException ex)
      {
		  Throwable realExp = ex.getTargetException();
		  throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                         exceptionMethod, realExp);
      }
  }

 /*
  * HTTPResponse getHeader()
  */
  public String getHeader(String headerName) throws HTTPClientException
  {
     Object aResult  = null;
     String result = null;
     String exceptionClass; 
     String exceptionMethod; 
	 exceptionClass =  HTTPRESPONSE_CLASSNAME;
     exceptionMethod =  "getHeader";

     // The argument array is built before the try; headerName is passed unchanged as getHeader's
     // single String argument.
     Object[] paramObjects =  new Object[] {headerName};
     try
	 {
 	   aResult  = mGetHeader.invoke(mHTTPResponseObj, paramObjects);
  	   result  = (String) aResult;
       return  result;
	 }
     catch (SecurityException ex)
	 {
		throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                       exceptionMethod, ex);
     }
     catch (IllegalAccessException ex)
     {
		throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
	 }
     catch (InvocationTargetException ex)
     {
		Throwable realExp = ex.getTargetException();
		throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                       exceptionMethod, realExp);
	 }
 }

 /*
  * listHeaders()
  */
  Enumeration listHeaders() throws HTTPClientException
   {
    String exceptionClass, exceptionMethod;
    Object aresult  = null;
	Enumeration result = null;
    exceptionClass = HTTPRESPONSE_CLASSNAME;
    exceptionMethod = "listHeaders";
    try
    {
      // The Enumeration comes straight from the response; its element type is not checked here.
      aresult = mListHeaders.invoke(mHTTPResponseObj, null);
      result  = (Enumeration)aresult;
      return result;
    }
    catch (SecurityException ex)
    {
      throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                     exceptionMethod, ex);
    }
    catch (IllegalAccessException ex)
    {
      throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
    }
    catch (InvocationTargetException ex)
    {
	  Throwable realExp = ex.getTargetException();
      throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                       exceptionMethod, realExp);
    }
  }


 /*
  * Util.getParameter()
  */
 public String getParameter(String param, String def) throws HTTPClientException
 {
   String exceptionClass, exceptionMethod;
   String result = null;
   Object aresult = null;
   exceptionClass = UTIL_CLASSNAME;
   exceptionMethod = "getParameter";

   // param and def fill the two String parameters matched in the initializer.
   Object[] paramObjects = new Object[] {param, def};
   try
   {
      // The Class object is passed as the receiver, which invoke ignores when the method is
      // static.
      aresult = mGetParameter.invoke(mUtilClass, paramObjects);
      result = (String) aresult;
      return result;

   }
   catch (SecurityException ex)
   {
     throw new HTTPClientException("Security exception when accessing " + exceptionClass + "." +
                                    exceptionMethod, ex);
   }  catch (IllegalAccessException ex)
   {
      throw new HTTPClientException("Unable to access the contstructor for " + exceptionClass, ex);
   }
   catch (InvocationTargetException ex)
   {
	   Throwable realExp = ex.getTargetException();
	   throw new HTTPClientException("Unable to invoke method " + exceptionClass + "." +
                                      exceptionMethod, realExp);
   }
 }

 boolean isInitialized()
  {
    // When false, mInitMessage may hold the failing class and member, and the invoking methods
    // above must not be called.
    return mInitialized;
  }

 /*
  * Get the default <JAVA_HOME>/lib/security/cacert file object.
  */
  private static SSLSocketFactory getSSLSocketFactoryObject()
  {
    // The TLS version is set explicitly on the context.
    SSLContext context;
    // Builds a TLSv1.2 factory that trusts the certificates in the JRE cacerts store and offers no
    // client key; any exception gives null.
    SSLSocketFactory sobj = null;
    String filePath, tlsVersion;
    KeyStore trustKeyStore;
    TrustManagerFactory trustFactory;
    TrustManager[] trustManager;
    KeyManager[] keyManager;

 
    // A null password loads the store without its integrity check, which is enough to read the
    // certificates it holds.
    char[] password = null;

    // Example: with java.home set to /opt/jre on a Unix system, the path becomes
    // /opt/jre/lib/security/cacerts.
    filePath = System.getProperty("java.home") + File.separator + "lib" +
                 File.separator + "security" + File.separator + "cacerts";
    try
    {
      // The store is read as JKS; a missing file or another format makes load throw, which the
      // catch below turns into null.
      trustKeyStore = KeyStore.getInstance("JKS");
      trustKeyStore.load(new FileInputStream(filePath), password);

      // The platform's default trust algorithm builds the trust managers from the loaded
      // certificates.
      trustFactory = TrustManagerFactory.getInstance(
                      TrustManagerFactory.getDefaultAlgorithm());
      trustFactory.init(trustKeyStore);
      // gets trust manager list
      trustManager = trustFactory.getTrustManagers();
      // get key manager
      keyManager = null;

      
      // The protocol is fixed here rather than negotiated from a list.
      tlsVersion = "TLSv1.2";
      // set value in context
      context = SSLContext.getInstance(tlsVersion);
      // keyManager stays null, so the context presents no client certificate; the null
      // SecureRandom makes init use the default source.
      context.init(keyManager, trustManager, null);

      sobj = context.getSocketFactory();
    }
    catch(Exception ex)
    {
      // Every failure maps to null and the exception is dropped, so callers see only a null
      // factory.
      sobj = null;
    }
    return sobj;
  }

}
