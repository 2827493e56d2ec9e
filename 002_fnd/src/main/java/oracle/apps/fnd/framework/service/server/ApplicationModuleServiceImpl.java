/*
 * Exposes an application module as a message-driven service. onMessage hands each named parameter
 * of a ServiceMessage to a data request, a data post or a description request, and the array forms
 * of requestData and postData do the same work in bulk. Descriptions of the module are built once
 * and then cached as properties: its view objects' data descriptions, its child modules, and the
 * methods read by reflection from its client interface. Failures are collected per item rather
 * than stopping the loop, and two or more are bundled into one JboException. toServiceException
 * then turns them into ServiceException subtypes carrying message text, a severity type, the row
 * key and a path. That path is held by a hidden SVC_XPATH child exception, and while posting it is
 * built in a field on the transaction's root module so that nested modules share it.
 */
package oracle.apps.fnd.framework.service.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.service.ApplicationModuleDescription;
import oracle.apps.fnd.framework.service.ApplicationModuleDescriptionImpl;
import oracle.apps.fnd.framework.service.ApplicationModuleService;
import oracle.apps.fnd.framework.service.DataDescription;
import oracle.apps.fnd.framework.service.DataPost;
import oracle.apps.fnd.framework.service.DataRequest;
import oracle.apps.fnd.framework.service.DataResponse;
import oracle.apps.fnd.framework.service.Description;
import oracle.apps.fnd.framework.service.DescriptionRequest;
import oracle.apps.fnd.framework.service.MessageService;
import oracle.apps.fnd.framework.service.MethodDescription;
import oracle.apps.fnd.framework.service.MethodDescriptionImpl;
import oracle.apps.fnd.framework.service.OrderedArrayMap;
import oracle.apps.fnd.framework.service.ServiceAttributeException;
import oracle.apps.fnd.framework.service.ServiceDescription;
import oracle.apps.fnd.framework.service.ServiceDescriptionImpl;
import oracle.apps.fnd.framework.service.ServiceException;
import oracle.apps.fnd.framework.service.ServiceMessage;
import oracle.apps.fnd.framework.service.ServiceRowException;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleCreateException;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeLoadException;
import oracle.jbo.CustomClassNotFoundException;
import oracle.jbo.DMLException;
import oracle.jbo.DeadEntityAccessException;
import oracle.jbo.DeadViewRowAccessException;
import oracle.jbo.InvalidAttrKindException;
import oracle.jbo.InvalidDefNameException;
import oracle.jbo.InvalidObjAccessException;
import oracle.jbo.InvalidObjNameException;
import oracle.jbo.InvalidOperException;
import oracle.jbo.InvalidOwnerException;
import oracle.jbo.InvalidParamException;
import oracle.jbo.JboException;
import oracle.jbo.JboSerializationException;
import oracle.jbo.Key;
import oracle.jbo.NameClashException;
import oracle.jbo.NoDefException;
import oracle.jbo.NoObjException;
import oracle.jbo.NotConnectedException;
import oracle.jbo.PCollException;
import oracle.jbo.PersistenceException;
import oracle.jbo.ReadXMLException;
import oracle.jbo.RowReadXMLException;
import oracle.jbo.RowValException;
import oracle.jbo.SQLDatumException;
import oracle.jbo.SQLStmtException;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JBOClass;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransaction;

/**
 * Every view object owned by this module must be a ViewObjectServiceImpl, because data, post and
 * description requests all cast to that class before delegating to it.
 */
public class ApplicationModuleServiceImpl
      extends OAApplicationModuleImpl
   implements ApplicationModuleService, MessageService
{
   public static final String RCS_ID="$Header: ApplicationModuleServiceImpl.java 120.4 2008/10/06 12:21:27 relbuild ship $";
   /**
    * Evaluated during static initialization, so the version header is recorded as soon as the
    * class is loaded.
    */
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server");


   /**
    * Property keys under which the built descriptions are cached, both on this module and as
    * global properties; only the local property is read back by this class.
    */
   public final static String SERVICE_DESCRIPTION                = "ServiceDescription";
   public final static String APPLICATION_MODULE_SERVICE_DESCRIPTION    = "ApplicationModuleServiceDescription";

   // Property name under which remote view objects are kept.
   public final static String REMOTE_VIEW_OBJECTS = "REMOTE_VIEW_OBJECTS" ;

   // proxy for oracle.jbo.CSMessageBundle.
   private static Class sJBOMessages = loadClass("oracle.jbo.CSMessageBundle");

   //exception path string to be used for exception messages.
   private transient String mExceptionPathString;

   // ------------- ApplicationModuleService Methods:

   // ---------------------------------------------------------------
   // ---   Implementation for ApplicationModuleService interface.
   // ---------------------------------------------------------------
   public String createApplicationModule(String parentAMPath, String amDefFullName, String configName)
         throws ServiceException
   {
      // Any failure, including a parent path that cannot be resolved, goes to
      // raiseServiceException, which throws for every non-null Throwable.
      try
      {
         ApplicationModule pam;
         // A null path creates the child directly under this module; otherwise the path is
         // resolved from this module to find the parent.
         if (parentAMPath == null)
         {
            pam = this;
         }
         else
         {
            pam = this.findApplicationModule(parentAMPath);
         }
         // The new child's definition and configuration are looked up by name inside
         // createApplicationModule on the parent.
         ApplicationModule cam = pam.createApplicationModule(amDefFullName, configName);

         // Returns the child's full name so the caller can address it later as a path, for example
         // in createView or getApplicationModuleDescription(String).
         return cam.getFullName();
      }
      catch (Throwable t)
      {
         ApplicationModuleServiceImpl.raiseServiceException(this, t);
      }

      // Reached only to satisfy the compiler, since the catch block always throws.
      return null;
   }

   public String createView(String amPath, String vodefName, String ddocName)
         throws ServiceException
   {
      try
      {
         ApplicationModule am;
         ViewObject        vo = null;
         // As in createApplicationModule, a null path targets this module itself.
         if (amPath == null)
         {
            am = this;
         }
         else
         {
            am = this.findApplicationModule(amPath);
         }

         // The second argument is passed straight to createViewObject; the full name returned
         // identifies the new view object for later requests.
         vo = am.createViewObject(vodefName, ddocName);
         return vo.getFullName();
      }
      catch (Throwable t)
      {
         ApplicationModuleServiceImpl.raiseServiceException(this, t);
      }

      return null;
   }

   // ---------------------------------------------------------------
   // Return service description object for this service.
   // It is a collection of method information and view obj def info.
   // ---------------------------------------------------------------
   public ServiceDescription getServiceDescription()
         throws ServiceException
   {
      // Uses the client interface class derived from the definition name, or the fallback class
      // when that cannot be loaded.
      return getServiceDescription(getAppModuleInterfaceClass());
   }

   public ServiceDescription getServiceDescription(Class amIntf)
         throws ServiceException
   {
      try
      {
         DataDescription[]       ddes = null;
         ServiceDescription      serv = null;
         // The description is cached under SERVICE_DESCRIPTION after the first build, so a later
         // call with a different interface class still returns the first cached result.
         serv = (ServiceDescriptionImpl) this.getProperty(SERVICE_DESCRIPTION);
         if (serv == null)
         {
            ViewObject[] vos   = this.getViewObjects();
            // With no view objects, ddes stays null rather than becoming an empty array.
            if ((vos != null) && (vos.length > 0))
            {
               ddes = new DataDescription[vos.length];
               for (int vov = 0; vov < vos.length; vov++)
               {
                  try
                  {
                     // A view object of any other class aborts the whole description with a
                     // JboException naming it, which the outer catch turns into a
                     // ServiceException.
                     ddes[vov] = ((ViewObjectServiceImpl) vos[vov]).getDataDescription();
                  }
                  catch (ClassCastException cce)
                  {
                     throw new JboException(
                          "ViewObject must be instance of " +
                          "oracle.apps.fnd.framework.service.server.ViewObjectServiceImpl: " +
                          "ViewObject Def Name: " + vos[vov].getFullName());
                  }
               }
            }
            // Method descriptions come from the caller-supplied interface and may be null when it
            // has no methods of its own.
            MethodDescription[] mes = getMethodDescriptions(amIntf);
            serv = new ServiceDescriptionImpl(this.getName(), ddes, mes);
            // Stored locally for the cache check above and also set as a global property.
            this.setProperty(SERVICE_DESCRIPTION, serv);
            this.setGlobalProperty(SERVICE_DESCRIPTION, serv);
         }
         return serv;
      }
      catch (Throwable t)
      {
         ApplicationModuleServiceImpl.raiseServiceException(this, t);
      }

      return null;
   }

   public ApplicationModuleDescription getApplicationModuleDescription(String amPath)
         throws ServiceException
   {
      // There is no try block here, so a module of another class fails with ClassCastException
      // instead of being converted to a ServiceException.
      ApplicationModuleServiceImpl amsi =
         (ApplicationModuleServiceImpl) findApplicationModule(amPath);
      return amsi.getApplicationModuleDescription();
   }

   public ApplicationModuleDescription getApplicationModuleDescription()
         throws ServiceException
   {
      try
      {
         ApplicationModuleDescription amd = null;
         // Cached separately from the service description, under
         // APPLICATION_MODULE_SERVICE_DESCRIPTION.
         amd = (ApplicationModuleDescription) this.getProperty(APPLICATION_MODULE_SERVICE_DESCRIPTION);
         if (amd == null)
         {
            String                         amName = getName();
            String                         adName = getFullName();
            String                     []  amNames = this.getApplicationModuleNames();
            // An empty child list becomes null, so the description carries null and the child loop
            // below is skipped.
            if (amNames.length == 0) amNames = null;
            ApplicationModuleDescription[] amds = null;
            DataDescription[]              ddes = null;
            ViewObject[] vos   = this.getViewObjects();
            ArrayList al = new ArrayList(vos.length);
            for (int vov = 0; vov < vos.length; vov++)
            {
               try
               {
                  // The same class rule as in getServiceDescription applies: each view object must
                  // be a ViewObjectServiceImpl.
                  al.add(((ViewObjectServiceImpl) vos[vov]).getDataDescription());
               }
               catch (ClassCastException cce)
               {
                  throw new JboException(
                        "ViewObject must be instance of " +
                        "oracle.apps.fnd.framework.service.server.ViewObjectServiceImpl: " +
                        "ViewObject Def Name: " + vos[vov].getFullName());
               }
            }
            // ddes stays null when there are no view objects, matching the empty-list rule for
            // child names.
            if (al.size() > 0)
            {
               ddes = (DataDescription[]) al.toArray(new DataDescription[al.size()]);
            }


            al = new ArrayList();
            // Recurses into each child by name, and every child builds and caches its own
            // description; for example, children A and B give amNames {A, B} and an amds array of
            // length 2, each entry holding its own subtree.
            for (int i = 0; (amNames != null) && (i < amNames.length); i++)
            {
               al.add(((ApplicationModuleServiceImpl) findApplicationModule(amNames[i]))
                           .getApplicationModuleDescription());
            }
            if (al.size() > 0)
            {
               amds = (ApplicationModuleDescription[]) al.toArray(new ApplicationModuleDescription[al.size()]);
            }

            // Method descriptions here always come from this module's own derived interface, never
            // from a caller-supplied class.
            MethodDescription[] mes = getMethodDescriptions(getAppModuleInterfaceClass());
            // adName receives the full name while amName receives the short name.
            amd = new ApplicationModuleDescriptionImpl(amName, adName, ddes, mes,
                                                       amNames, amds);
            this.setProperty(APPLICATION_MODULE_SERVICE_DESCRIPTION, amd);
            this.setGlobalProperty(APPLICATION_MODULE_SERVICE_DESCRIPTION, amd);
         }
         return amd;
      }
      catch (Throwable t)
      {
         ApplicationModuleServiceImpl.raiseServiceException(this, t);
      }

      return null;
   }

   // ---------------------------------------------------------------
   // ---   Implementation for MessageService interface.
   // ---------------------------------------------------------------
   public ServiceMessage onMessage(ServiceMessage msg)
   {
      // A null message yields a null reply rather than an empty response message.
      if (msg == null) return null;

      ArrayList exceptions = null;
      String    mname = msg.getName();
      // The reply's parameters are collected here under the same names as the request parameters
      // that produced them.
      OrderedArrayMap data  = new OrderedArrayMap(10);
      OrderedArrayMap msgps = msg.getParametersArrayMap();
      if (msgps != null)
      {
         String       pname = null;
         Object       pobj = null;
         Object      [] pvals = new Object[msgps.size()];
         boolean     [] isXML = new boolean[msgps.size()];
         // Each parameter is handled inside its own try block, so one failure does not stop the
         // others; its exception is kept and reported once after the loop.
         for (Enumeration em = msgps.keys(); em.hasMoreElements();)
         {
            try
            {
               // Get the 'Key'- it will be the name of parameter.
               pobj = em.nextElement();
               pname = (pobj != null) ? pobj.toString() : null;

               // Parameter keys must be non-blank strings because they become the names of the
               // reply entries.
               if ((pname == null) || "".equals(pname))
                  throw (new JboException("Message parameter name must be non-null and non-blank string. " +
                                          "Message Name: " + mname));

               // Values of any other type are skipped silently and produce no reply entry.
               pobj = msgps.get(pobj);
               // should be one of: DataRequest, DescriptionRequest, or DataPost
               if ((pobj instanceof DataRequest) ||
                   (pobj instanceof DataPost) ||
                   (pobj instanceof DescriptionRequest))
               {
                  if (pobj instanceof DataRequest)
                  {
                     // The response is stored under the request parameter's own name.
                     data.put(pname, requestData((DataRequest) pobj));
                  }
                  else if (pobj instanceof DataPost)
                  {
                     // Posts add nothing to the reply; only their failures appear, through
                     // ExceptionParameter.
                     postData((DataPost) pobj);
                  }
                  else if (pobj instanceof DescriptionRequest)
                  {
                     data.put(pname, requestDescription((DescriptionRequest) pobj));
                  }
               }
            }
            catch (Exception e)
            {
               if (exceptions == null)
               {
                  exceptions = new ArrayList();
               }
               exceptions.add(e);
            }
         }
      }

      // if there were any exceptions in processing parameters;
      // then, put an additional return parameter with name ExceptionParameter.
      if (exceptions != null)
      {
         // A single failure is passed on unchanged, while two or more become peers of one
         // JboException built with the CSMessageBundle class and code 27023.
         Exception exc = null;
         if (exceptions.size() == 1)
         {
            exc = (Exception) exceptions.get(0);
         }
         else
         {
            Exception[] exbundle = (Exception[]) exceptions.toArray(new Exception[exceptions.size()]);
            exc = new JboException(sJBOMessages, "27023", null, exbundle);
         }
         // Failures are returned as data rather than thrown, so answers already gathered for other
         // parameters still reach the caller.
         data.put("ExceptionParameter", toServiceException(this, exc));
      }

      // the convention for the name of the return message is:
      //    original-message-name + "Response".
      return new ServiceMessage(msg.getName()+"Response", data);
   }

   /**
    * Finds the view object usage named by the post on this module and hands the whole post to it;
    * a null post is ignored, and an unknown name throws a JboException naming both the module and
    * the usage.
    */
   void postData(DataPost dp)
   {
      if (dp == null) return;
      String  vname = dp.getName();
      ViewObjectServiceImpl vo = null;
      vo = (ViewObjectServiceImpl) this.findViewObject(vname);
      if (vo == null)
         throw (new JboException("ViewUsage name not found on ApplicationModule. " +
                                 "ApplicationModule: " + this.getFullName() + ", " +
                                 "ViewUsage: " + vname));
      if (!(vo instanceof ViewObjectServiceImpl))
         throw (new JboException("ViewObject must of type oracle.apps.fnd.framework." +
                                 "service.server.ViewObjectServiceImpl. Class: " +
                                 this.findViewObject(vname).getClass().getName()));
      ((ViewObjectServiceImpl) vo).postData(dp);
   }

   // ---------------------------------------------------------------
   // Post each data post; exceptions are collected with their path.
   // ---------------------------------------------------------------
   public void postData(DataPost [] dps)
         throws ServiceException
   {
      // A null array posts nothing and raises nothing.
      if (dps == null) return;

      ArrayList exceptions = null;

      for (int dpv = 0; dpv < dps.length; dpv++)
      {
         try
         {
            // The path is set on the root module before each post so that nested code can append
            // to it; for example, the third post starts with the path /DataPost.2.
            setExceptionPathString(getDBTransaction(), "/DataPost." + dpv);
            postData(dps[dpv]);
         }
         catch (Exception e)
         {
            if (exceptions == null)
            {
               exceptions = new ArrayList();
            }
            // The path read here includes anything nested code appended before failing, and it is
            // attached as an SVC_XPATH child so that toServiceException can report it later.
            exceptions.add(convertToJboExceptionWithPath(e, getExceptionPathString(getDBTransaction())));
         }
         finally
         {
            // Reset in the finally block, so the next post or a later call starts from an empty
            // path even after a failure.
            setExceptionPathString(getDBTransaction(), "");
         }
      }

      // Every post is attempted before any failure is raised; posts that succeeded are not undone
      // by this method.
      if (exceptions != null)
      {
         Exception exc = null;
         if (exceptions.size() == 1)
         {
            exc = (Exception) exceptions.get(0);
         }
         else
         {
            Exception[] exbundle = (Exception[]) exceptions.toArray(new Exception[exceptions.size()]);
            exc = new JboException(sJBOMessages, "27023", null, exbundle);
         }
         // Always throws here, since exc is non-null at this point.
         ApplicationModuleServiceImpl.raiseServiceException(this, exc);
      }

      return ;
   }

   // ---------------------------------------------------------------
   // Find view object by name and get data out of it.
   //    #param dreq -- request naming the view object usage.
   //    #return result object for the given view object name.
   // ---------------------------------------------------------------
   DataResponse requestData(DataRequest dreq)
   {
      // A null request gives a null response, which fills that slot in the array form.
      if (dreq == null) return null;
      String  vname = dreq.getName();
      ViewObjectServiceImpl vo = null;
      // The name is looked up as a view usage on this module, not on its children.
      vo = (ViewObjectServiceImpl) this.findViewObject(vname);
      if (vo == null)
         throw (new JboException("ViewUsage name not found on ApplicationModule. " +
                                 "ApplicationModule: " + this.getFullName() + ", " +
                                 "ViewUsage: " + vname));
      if (!(vo instanceof ViewObjectServiceImpl))
         throw (new JboException("ViewObject must of type oracle.service.server." +
                                 "ViewObjectServiceImpl. Class: " +
                                 this.findViewObject(vname).getClass().getName()));
      // Builds the response by passing the whole request to the view object.
      return (((ViewObjectServiceImpl) vo).getDataResponse(dreq));
   }


   // ---------------------------------------------------------------
   // Return the requested description: 0 for the service,
   // 1 for a view object.
   // ---------------------------------------------------------------
   Description requestDescription(DescriptionRequest dreq)
         throws ServiceException
   {
      // A null request returns a null description without error.
      if (dreq == null) return null;
      Description desc = null;
      int req = dreq.getRequestType();
      // Type 0 returns the same cached service description as getServiceDescription().
      if (req == 0)
      {
         desc = this.getServiceDescription();
      }
      else if (req == 1)
      {
         String vname = dreq.getName();
         ViewObjectServiceImpl vo = null;
         vo = (ViewObjectServiceImpl) this.findViewObject(vname);
         if (vo == null)
            throw (new JboException("ViewUsage name not found on ApplicationModule. " +
                                    "ApplicationModule: " + this.getFullName() + ", " +
                                    "ViewUsage: " + vname));
         if (!(vo instanceof ViewObjectServiceImpl))
            throw (new JboException("ViewObject must of type oracle.apps.fnd.framework." +
                                    "service.server.ViewObjectServiceImpl. Class: " +
                                    this.findViewObject(vname).getClass().getName()));
         // Type 1 returns only the named view object's data description.
         desc = ((ViewObjectServiceImpl) vo).getDataDescription();
      }

      // Any other request type returns null without error.
      return desc;
   }

   // ---------------------------------------------------------------
   // Get view objects data.
   //   # param  dreqs   Array of data requests.
   //   # return Results of the request for each view objects.
   // ---------------------------------------------------------------
   public DataResponse [] requestData(DataRequest [] dreqs)
         throws ServiceException
   {
      if (dreqs == null) return null;
      // Responses keep the positions of their requests; a failed or null request leaves null at
      // its index.
      DataResponse  [] dresps = new DataResponse[dreqs.length];
      ArrayList exceptions = null;

      for (int j = 0; j < dreqs.length; j++)
      {
         try
         {
            // Each request is tried on its own, so a failure does not stop the requests after it.
            dresps[j] = requestData(dreqs[j]);
         }
         catch (Exception e)
         {
            if (exceptions == null)
            {
               exceptions = new ArrayList();
            }
            exceptions.add(e);
         }
      }

      if (exceptions != null)
      {
         Exception exc = null;
         if (exceptions.size() == 1)
         {
            exc = (Exception) exceptions.get(0);
         }
         else
         {
            Exception[] exbundle = (Exception[]) exceptions.toArray(new Exception[exceptions.size()]);
            exc = new JboException(sJBOMessages, "27023", null, exbundle);
         }
         // If any request fails, the whole call throws and the responses gathered for the other
         // requests are not returned.
         ApplicationModuleServiceImpl.raiseServiceException(this, exc);
      }

      return dresps;
   }

    /**
     * Derives the client interface name by inserting common between the package of the definition
     * and the module's instance name; for example, definition x.y.EmpAM with name EmpAM1 gives
     * x.y.common.EmpAM1.
     */
    private Class getAppModuleInterfaceClass()
    {
       Class amIntf = null;
       String amdef = this.getDefFullName() ;
       String amIntfNew = null;
       int lastIndx = amdef.lastIndexOf('.');
      // A definition name with no package gives just common followed by the module name.
      if (lastIndx < 0)
      {
         amIntfNew = "common." + this.getName();
      }
      else
      {
         amIntfNew = amdef.substring(0,lastIndx).trim() + ".common." + this.getName() ;
      }
      try
      {
         amIntf = (Class) JBOClass.forName(amIntfNew);
      }
      catch (Exception ex)
      {
         // When the derived class cannot be loaded, a fixed service interface name is used
         // instead; loadClass returns null if that is not found either, and getMethodDescriptions
         // then returns null.
         amIntf = (Class) loadClass( "oracle.apps.fnd.framework.service.server.ApplicationModuleService");
      }

      return amIntf;
    }

   /**
    * Appends every array element in order, and does nothing when either argument is null.
    */
   private static void addToArrayList(ArrayList list, Object [] arr)
   {
      if ((list == null) || (arr == null)) return;
      for (int idx = 0; idx < arr.length; idx++)
      {
         list.add(arr[idx]);
      }
   }

   /**
    * Describes each public method of the interface except those that are equal to a method of the
    * base remote service interface or of the base OA module interface.
    */
   private MethodDescription[] getMethodDescriptions(Class amIntf)
   {
      if (amIntf == null) return null;

      ArrayList             al = null;
      Method[]              amImethods = null;
      Method[]              servUmethods = null;
      Method[]              hiddenBJOmethods = null;

      Class servUremIntf = null;
      Class amServBaseRemIntf = null;

      // Either base interface may be missing at run time; a missing one is treated as having no
      // methods, so nothing is excluded on its account.
      try
      {
         String amServBaseIntfName = "oracle.apps.fnd.framework.service.ejb.ServiceRemote";
         servUremIntf = (Class) JBOClass.forName(amServBaseIntfName);
      }
      catch (Exception aex)
      {
         servUremIntf = null;
      }

      try
      {
         String amServBaseIntfName = "oracle.apps.fnd.framework.server.common.OAApplicationModule";
         amServBaseRemIntf = (Class) JBOClass.forName(amServBaseIntfName);
      }
      catch (Exception aex)
      {
         amServBaseRemIntf = null;
      }

      if (servUremIntf != null)
      {
         servUmethods      = servUremIntf.getMethods();
      }
      else
      {
         servUmethods      = (new Method[0]);
      }

      if (amServBaseRemIntf != null)
      {
         hiddenBJOmethods  = amServBaseRemIntf.getMethods();
      }
      else
      {
         hiddenBJOmethods  = (new Method[0]);
      }


      // getMethods includes methods inherited from superinterfaces, which is why the base
      // interfaces' methods have to be removed.
      amImethods        = amIntf.getMethods();

      // Drop the methods inherited from the base service interfaces.
      for (int i = 0; i < amImethods.length; i++)
      {
         for (int x = 0; x < servUmethods.length; x++)
         {
            // Method.equals compares the declaring class, name, parameter types and return type,
            // so only methods inherited unchanged match; a method that amIntf declares again
            // itself is kept.
            if (servUmethods[x].equals(amImethods[i]))
            {
               amImethods[i] = null;
            }
         }

         for (int y = 0; y < hiddenBJOmethods.length; y++)
         {
            if (hiddenBJOmethods[y].equals(amImethods[i]))
            {
               amImethods[i] = null;
            }
         }
      }

      // Removed methods were set to null above and are dropped here, keeping the rest in
      // getMethods order.
      al = new ArrayList();
      for (int i1 = 0; i1 < amImethods.length; i1++)
      {
         if (amImethods[i1] != null) al.add(amImethods[i1]);
      }

      amImethods = (Method[]) al.toArray(new Method[al.size()]);

   // An interface with no methods of its own gives null, not an empty array.
   if ((amImethods == null) || (amImethods.length == 0)) return null;

   MethodDescriptionImpl[] mdis = new MethodDescriptionImpl[amImethods.length];

      for (int mdv = 0; mdv < amImethods.length; mdv++)
      {
         String   mName = amImethods[mdv].getName();
         // Type names come from Class.getName, so array types appear in JVM form such as
         // [Ljava.lang.String;.
         String   rType = amImethods[mdv].getReturnType().getName();
         String []  pTypes = null;
         String []  eTypes = null;

         Class  [] exC = amImethods[mdv].getExceptionTypes();
         // A method with no declared exceptions or no parameters gets null for that list rather
         // than an empty array.
         if ((exC != null) && (exC.length != 0))
         {
            eTypes = new String[exC.length];
               for (int j = 0; j < exC.length; j++)
               {
                  eTypes[j] = exC[j].getName() ;
               }
         }

         Class  [] argC = amImethods[mdv].getParameterTypes();
         if ((argC != null) && (argC.length != 0))
         {
            pTypes = new String[argC.length];
                  for (int j = 0; j < argC.length; j++)
                  {
                     pTypes[j] = argC[j].getName();
                  }
         }

         mdis[mdv] = new MethodDescriptionImpl(mName, rType, pTypes, eTypes);
      }
      return mdis;
   }

   // ---------------------------------------------------------------
   // Utility routine to raise correct exception for collection of exceptions.

   // Collection of exceptions - raise JboException bundling them
   // Single exception         - raise itself.
   // ---------------------------------------------------------------
   static void raiseJBOBundledException(String mname, ArrayList exceptions)
   {
      // A null or empty list throws nothing.
      if (exceptions == null) return;

      int size = exceptions.size();
      if (size == 0) return;

      if (size == 1)
      {
         // A single exception is rethrown unchanged, so it must be unchecked for this cast to
         // succeed.
         throw ((RuntimeException) exceptions.get(0));
      }
      else
      {
         Exception[] exbundle = (Exception[]) exceptions.toArray(new Exception[exceptions.size()]);
         // Here mname is used as the message code looked up in the CSMessageBundle class.
         throw (new JboException(sJBOMessages, mname, null, exbundle));
      }
   }

   // Utility method - converts the throwable to a ServiceException
   // and raises it.
   // ---------------------------------------------------------------
   public static void raiseServiceException(ApplicationModule amIntf, Throwable t)
         throws ServiceException
   {
      // toServiceException returns null only for a null Throwable, so every non-null input ends in
      // a throw.
      ServiceException se = toServiceException(amIntf, t);
      if (se != null) throw se;
   }

   public static ServiceException toServiceException(ApplicationModule amIntf, Throwable t)
   {
      // A null Throwable converts to null, which raiseServiceException treats as nothing to throw.
      if (t == null) return null;

      // Diagnostic output only; it does not change the result.
      if (Diagnostic.isOn())
      {
         Diagnostic.println("Converting exception: " + t + " into a ServiceException.");
         Diagnostic.println("Call stack for exception " + t + " is: ");
         Diagnostic.printStackTrace(t);
      }

      // Did we get a ServiceException passed in as the throwable?
      // If yes, then just return the service exception.
      if (t instanceof ServiceException)
         return ((ServiceException) t);

      // The module may be null, as the null checks below allow; otherwise it must be an
      // ApplicationModuleImpl.
      ApplicationModuleImpl amImpl = (ApplicationModuleImpl) amIntf;
      String                path = null;
      String                type = null;
      JboException          jboe  = null;
      OADBTransactionImpl   txn   = null;
      ServiceException[]         se    = null;
      ServiceException[]         ses   = null;
      Throwable           []  lses  = null;
      ServiceException[]         se2   = null;

      if (t instanceof JboException)
         jboe = (JboException) t;
      else
         jboe = new JboException((t.getMessage()==null) ? t.toString() : t.getMessage());

      // Retrieve path from jbo exception
      path = getJboExceptionPath(jboe);
      // Get type from the original throwable
      type = getServiceMessageTypeFromThrowable(t);

      // Get txn from ApplicationModuleImpl
      if (amImpl != null) txn = (OADBTransactionImpl) amImpl.getDBTransaction();

      // Holds the converted result, whose class is chosen by the branches below.
      ServiceException changeException = null;
      // Convert the contained exceptions, skipping the path holder
      ses = null;
      Vector vses = new Vector();
      lses = jboe.getExceptions();
      // Child exceptions are converted recursively, and the SVC_XPATH holder is skipped because
      // its path goes into setPath instead; for example, children [X, path holder] yield one
      // nested ServiceException.
      if (lses != null && lses.length > 0)
      {
         for (int i=0; i < lses.length; i++)
         {
            // Store service exceptions in vector
            if ( (lses[i] instanceof JboException) &&
                 !JBO_XPATH.equals(((JboException) lses[i]).getErrorCode()) )
            {
               vses.addElement(toServiceException(amImpl, lses[i]));
            }
         }
         // With no children ses stays null, but an exception whose only child is the path holder
         // gives an empty array.
         ses = new ServiceException[vses.size()];
         // Place exceptions into array
         vses.copyInto(ses);
      }

      // Peer exceptions are passed as the first array, nested ones as the second.
      if (jboe.hasPeerExceptions())
      {
         // The converted children fill the first array for peer bundles and the second for nested
         // details.
         se = ses;
         se2 = null;
      }
      else
      {
         se = null;
         se2 = ses;
      }

      String msgid = null, msgtext = null;
      if (jboe instanceof OAException)
      {
         // For an OAException, the module is set before its own getMessage is used, and the
         // message name serves as the id.
         OAException oae = (OAException) jboe;
         oae.setApplicationModule(amImpl);
         msgtext = oae.getMessage();
         msgid = (oae.getMessageName());
      }
      else
      {
         // Other exceptions are translated in the user locale from the transaction, or in US
         // English when there is no module and so no transaction.
         Locale l = null;
         if (txn == null)
            l = Locale.US;
         else
            l = txn.getOANLSServices().getUserLocale(); //getUserLocale
         msgtext = jboe.getLocalizedMessage(l);
         msgid = jboe.getErrorCode();
      }

      // If we're containing an AttrValException, then we'll need to
      // convert it into a ServiceAttributeException.
      if (jboe instanceof OAAttrValException)
      {
         // The order of these tests decides which branch handles an exception that matches more
         // than one class.
         String  VoUsageName   = ((OAAttrValException) jboe).getObjName();
         String  attrName      = ((OAAttrValException) jboe).getAttrName();
         Object  attrValue     = ((OAAttrValException) jboe).getAttrValue();
         // A value that is not Serializable is passed on as null.
         Serializable attrValue2 = null;
         if (attrValue instanceof Serializable) attrValue2 = (Serializable) attrValue;
         Key     pk            = ((OAAttrValException) jboe).getRowKey();
         // The row key becomes a map from name to value, and the usage name is replaced by its
         // VO_NAME property when that is set.
         HashMap key           = getKeyHashMap(amImpl, VoUsageName, pk);
         String  voduname = getVOName(amImpl, VoUsageName);
         changeException = new ServiceAttributeException(voduname, key, attrName,
                                            attrValue2, msgid, msgtext, se, se2);
      }
      else if (jboe instanceof AttrValException)
      {
         String  VoUsageName   = ((AttrValException) jboe).getObjName();
         String  attrName      = ((AttrValException) jboe).getAttrName();
         Object  attrValue     = ((AttrValException) jboe).getAttrValue();
         Serializable attrValue2 = null;
         if (attrValue instanceof Serializable) attrValue2 = (Serializable) attrValue;
         Key     pk            = ((AttrValException) jboe).getRowKey();
         HashMap key           = getKeyHashMap(amImpl, VoUsageName, pk);
         String  voduname = getVOName(amImpl, VoUsageName);
         changeException = new ServiceAttributeException(voduname, key, attrName,
                                            attrValue2, msgid, msgtext, se, se2);
      }
      else if (jboe instanceof OARowValException)
      {
         // Row exceptions carry the same key map and name as attribute exceptions, but without an
         // attribute name or value.
         String  VoUsageName   = ((OARowValException) jboe).getObjName();
         Key     pk            = ((OARowValException) jboe).getRowKey();
         HashMap key           = getKeyHashMap(amImpl, VoUsageName, pk);
         String  voduname = getVOName(amImpl, VoUsageName);
         changeException = new ServiceRowException(voduname, key,
                                                   msgid, msgtext, se, se2);
      }
      else if (jboe instanceof RowValException)
      {
         // In case we have a parent exception which is a RowValException then
         // extract the errorParams to determine the entity and PK key
         // of the row that failed validation
         Object[] errorParams =  jboe.getErrorParameters();
         // The first error parameter is read as the view usage name and the second as the row key;
         // missing parameters leave them null, and getKeyHashMap then returns null.
         String  VoUsageName = null;
         if ((errorParams != null) && (errorParams.length > 0))
         {
            VoUsageName = (String) jboe.getErrorParameters()[0];
         }
         Key pk = null;
         if ((errorParams != null) && (errorParams.length > 1))
         {
            pk = (Key) jboe.getErrorParameters()[1];
         }
         
         HashMap rowDetails = getKeyHashMap(amImpl, VoUsageName, pk);
         String voduname = getVOName(amImpl, VoUsageName);

         changeException =
            new ServiceRowException(voduname, rowDetails, msgid, msgtext, se, se2);
      }
      else
      {
         // regular old ServiceException
         changeException = new ServiceException(msgid, msgtext, se, se2);
      }

      // Type and path are set on every result, whatever its subclass; the path is null when no
      // SVC_XPATH holder was attached.
      changeException.setType(type);
      changeException.setPath(path);

      return (changeException);
   }

   // ---------------------------------------------------------------
   // Utility routine to determine the proper service exception message
   // type, given the Throwable.
   // ---------------------------------------------------------------
   private static String getServiceMessageTypeFromThrowable(Throwable e)
   {
      // An OAException whose message type falls outside 0 to 4 keeps this default.
      String type = "SEVERE";
      if (e instanceof OAException)
      {
         byte oaType = ((OAException) e).getMessageType();
         // 0 error, 1 warning, 2 information, 3 confirmation, 4 severe
         if (oaType == 0)
            type = "ERROR";
         else if (oaType == 1)
            type = "WARNING";
         else if (oaType == 2)
            type = "INFO";
         else if (oaType == 3)
            type = "CONFIRMATION";
         else if (oaType == 4)
         {
            type = "SEVERE";
         }
      }
      else
      {
         // A non-OA exception is SEVERE when it belongs to one of the listed JBO structural or
         // database exception classes, or is a JboException with error code 29000; anything else,
         // including plain Java exceptions, is ERROR.
         if ( (e instanceof ApplicationModuleCreateException) ||
              (e instanceof AttributeLoadException) ||
              (e instanceof CustomClassNotFoundException) ||
              (e instanceof InvalidAttrKindException) ||
              (e instanceof InvalidDefNameException) ||
              (e instanceof InvalidObjAccessException) ||
              (e instanceof InvalidObjNameException) ||
              (e instanceof InvalidOperException) ||
              (e instanceof InvalidOwnerException) ||
              (e instanceof InvalidParamException) ||
              (e instanceof JboSerializationException) ||
              (e instanceof NameClashException) ||
              (e instanceof NoDefException) ||
              (e instanceof NoObjException) ||
              (e instanceof NotConnectedException) ||
              (e instanceof PCollException) ||
              (e instanceof PersistenceException) ||
              (e instanceof ReadXMLException) ||
              (e instanceof DMLException) ||
              (e instanceof DeadEntityAccessException) ||
              (e instanceof DeadViewRowAccessException) ||
              (e instanceof SQLDatumException) ||
              (e instanceof SQLStmtException) ||
              (e instanceof RowReadXMLException) ||
              ((e instanceof JboException) &&
               ("29000".equals(((JboException) e).getErrorCode())) ) )
         {
            type = "SEVERE";
         }
         else
         {
            type = "ERROR";
         }
      }
      return type;
   }

   // ---------------------------------------------------------------
   // Utility method - create HashMap of PK which will be returned with
   // the row and attribute exceptions.
   // ---------------------------------------------------------------
   private static HashMap getKeyHashMap(ApplicationModuleImpl amImpl,
                                        String VoUsageName, Key pk)
   {
      // Returns null unless the module, the usage name and the key are all present.
      if ((amImpl != null) && (VoUsageName != null) && (pk != null))
      {
         int len = pk.getAttributeCount();
         HashMap key = new HashMap(len);
         Object val = null;

         // Try to get names of PK first.
         ViewObject  dvo = null;
         AttributeDef    [] kdefs = null;

         // Lookup failures are swallowed, and the map then falls back to positional names.
         try
         {
            dvo = amImpl.findViewObject(VoUsageName);
         }
         catch (Throwable tex)
         {
            dvo = null;
         }

         if (dvo != null)
            kdefs = dvo.getKeyAttributeDefs();

         for (int pki = 0; pki < len; pki++)
         {
            // Key values are read by position, in the order the Key holds them.
            val = pk.getAttribute(pki);
            if (kdefs == null)
            {
               // Without key definitions, entries are named by position; for example, a two-part
               // key gives ATTR_0 and ATTR_1.
               key.put("ATTR_" + pki, val);
            }
            else
            {
               // Key attribute definitions are paired with the key's values by index.
               key.put(kdefs[pki].getName(), val);
            }
         }

         return key;
      }
      return null;
   }

   private static String getVOName(ApplicationModuleImpl amImpl,
                                        String VoUsageName)
   {
      // Returns the usage's VO_NAME property when it is set; otherwise, and on null input or any
      // lookup error, the usage name is returned unchanged.
      if ((amImpl != null) && (VoUsageName != null))
      {  
         try
         {
            ViewObject voUsage = amImpl.findViewObject(VoUsageName);
            if (voUsage == null) 
            {
               return VoUsageName;
            }
            else 
            {
               // The property must hold a String, since a value of another type makes the cast
               // throw, and the catch then falls back to the usage name.
               String vo = (String) voUsage.getProperty("VO_NAME");
               if (vo == null)
                  return VoUsageName;
               else
                  return vo;
            }

         }
         catch (Throwable tex)
         {
            return VoUsageName;
         }
      }
      else
      {
         return VoUsageName;
      }
   }

   // ---------------------------------------------------------------
   // The exception path string is kept on the root application module
   // of the transaction, so it is reachable from every level of the
   // application module hierarchy.
   // ---------------------------------------------------------------
   static String getExceptionPathString(DBTransaction txn)
   {
      // Returns null when the root module is of another class, because the path is only kept on
      // this class.
      String path = null;
      ApplicationModule rootAM = txn.getRootApplicationModule();
      if (rootAM instanceof ApplicationModuleServiceImpl)
      {
         path = ((ApplicationModuleServiceImpl) rootAM).mExceptionPathString;
      }
      return path;
   }

   static void setExceptionPathString(DBTransaction txn, String path)
   {
      // Does nothing when the root module is of another class.
      ApplicationModule rootAM = txn.getRootApplicationModule();
      if (rootAM instanceof ApplicationModuleServiceImpl)
      {
         ((ApplicationModuleServiceImpl) rootAM).mExceptionPathString = path;
      }
   }

   static void appendToExceptionPathString(DBTransaction txn, String path)
   {
      // Extends the root's current path; for example, appending /X to /DataPost.0 gives
      // /DataPost.0/X.
      String existingPath = getExceptionPathString(txn);
      setExceptionPathString(txn, existingPath + path);
   }

   // error code of the JboException holding the exception path
   final static String JBO_XPATH = "SVC_XPATH";

   /**
    * Finds the location attached to an exception by looking for its SVC_XPATH child.
    */
   static String getJboExceptionPath(JboException jboe)
   {
      // The path is the first parameter of the contained
      // JboException with the XPATH error code.
      Throwable tempe = null;
      JboException tempJboe = null;
      Throwable [] tvect = null;

      // Only direct children are searched, and the first holder found wins.
      tvect = jboe.getExceptions();

      if (tvect != null)
      {
         for (int k = 0; k < tvect.length; k++)
         {
            // See if Peer exception Contains XPATH
            tempe = tvect[k];
            if (tempe instanceof JboException)
            {
               tempJboe = (JboException) tempe;
               if (JBO_XPATH.equals(tempJboe.getErrorCode()))
               {
                  // The holder's first error parameter must be the String path, as
                  // setJboExceptionPath stores it.
                  return (String)tempJboe.getErrorParameters()[0];
               }
            }
         }
      }

      return null;
   }

   /**
    * Attaches a path to an exception unless it already has one.
    */
   static void setJboExceptionPath(JboException jboe, String path)
   {
      // For a bundle of peers, each peer also gets a path holder, so every converted peer reports
      // the location.
      if (jboe.hasPeerExceptions())
      {
         Throwable [] tarr = jboe.getExceptions();
         // Set the path on the existing peer exceptions as well.
         if (tarr != null)
         {
            for (int tarri = 0; tarri < tarr.length; tarri++)
            {
               // Peers that are not JBO exceptions are wrapped here so that they can carry a path.
               tarr[tarri] = convertToJboExceptionWithPath(tarr[tarri], path);
            }
            jboe.setExceptions(tarr);
         }
      }

      String existingPath = getJboExceptionPath(jboe);
      // An exception that already has a path keeps it, and the new path is ignored.
      if (existingPath == null)
      {
         // No path yet, so add a container exception holding it
         jboe.addToExceptions(new JboException("XPath container exception", JBO_XPATH,
                                               new Object[] {path}));
      }
   }

   /**
    * Gives a Throwable a path, wrapping it in a JboException first when it is not one.
    */
   static JboException convertToJboExceptionWithPath(Throwable t, String path)
   {
      JboException tempJboe = null;
      // A JboException is changed in place and returned as the same instance.
      if (t instanceof JboException)
         tempJboe = (JboException) t;
      else
         // Exception is not JboException so need to wrap it to new one
         tempJboe = (JboException) (new JboException((t.getMessage()==null) ?
                                                            t.toString() : t.getMessage()));
      // For a wrapped Throwable, only its message, or its toString when the message is null, is
      // carried over, since the wrapper is built from text alone.
      setJboExceptionPath(tempJboe, path);
      return tempJboe;
   }

   // Utility method - proxy for Class.forName.
   private static final Class loadClass(String msgName)
   {
      Class msgClass = null;
      try
      { // to get class objct.
         // A class that cannot be found yields null instead of an exception; other exceptions from
         // forName are not caught.
         msgClass = JBOClass.forName(msgName);
      }
      catch (ClassNotFoundException cnfe)
      {
      }
      return msgClass;
   }
}

// ---------------------------------------------------------------
// ---    File: ApplicationModuleServiceImpl
// ---------------------------------------------------------------
