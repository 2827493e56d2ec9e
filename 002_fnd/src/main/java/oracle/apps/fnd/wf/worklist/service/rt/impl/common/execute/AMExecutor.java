/*
 * Runs an Executable against application modules nested under a root module supplied through
 * setParams, which must be called first. execute resolves or creates the nested module named by
 * the executable, resets its view object's cache and fetch limits, and invokes the named method
 * with typed arguments. getData then reads that view object's rows in range and records its
 * estimated row count for getEstimatedCount.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.execute.IExecutor;

public class AMExecutor implements IExecutor
{
   public static final String RCS_ID = "$Header: AMExecutor.java 120.0.12020000.4 2016/08/29 15:34:58 rroe noship $";
   public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   String _amCannonicalName = null;
   String _amMethodName = null;
   /**
    * Root application module set through setParams; both execute and getData refuse to run while
    * it is null.
    */
   private OAApplicationModule _am = null;
   String _voName = null;
   Executable executable = null;


   public AMExecutor()
   {
      super();
   }

   /**
    * params must be an OAApplicationModule; otherwise the cast throws ClassCastException.
    */
   public void setParams(Object params)
   {
      _am = (OAApplicationModule)params;
   }

   public void setAmMethodName(String amMethodName)
   {
      _amMethodName = amMethodName;
   }



   public String getAmMethodName()
   {
      return _amMethodName;
   }



   public void setVoName(String voName)
   {
      _voName = voName;
   }


   public String getVoName()
   {
      return _voName;
   }

   public void setExecutable(Executable executable) {
       this.executable = executable;
   }

      public Executable getExecutable() {
          
          return executable;
      }

      public void execute(Executable group) throws Exception
     {

         String amCannoniCalName = group.getCannonicalAMName();
         String voInstance = group.getVOName();
         String implMethod = group.getImplMethod();

         // The short name is the text after the last dot, e.g. "a.b.FooAM" gives "FooAM"; with no
         // dot, lastIndexOf returns -1 and the whole string is kept.
         String amName = amCannoniCalName.substring(amCannoniCalName.lastIndexOf(".") + 1);

         if (amCannoniCalName == null || amCannoniCalName.trim().length() == 0 || voInstance == null || voInstance.trim().length() == 0)
         {
            throw new Exception("AM or VO is not set correctly");
         }

         if (_am == null)
         {
            throw new Exception("Executor not initialized");
         }

         // A nested module already registered under the short name is reused; otherwise one is
         // created from the full name, so repeated calls share one instance.
         OAApplicationModule am = (OAApplicationModule)_am.findApplicationModule(amName);

         if (am == null)
         {

            am = (OAApplicationModuleImpl)_am.createApplicationModule(amName, amCannoniCalName);
         }

         // The cache is cleared, and range size and max fetch size are set to -1 so that neither
         // the range nor the fetch is capped; getData later returns all rows in that range.
         OAViewObject oavo = (OAViewObject)am.findViewObject(voInstance);
         oavo.clearCache();
         oavo.setRangeSize(-1);
         oavo.clearCache();
         oavo.setMaxFetchSize(-1);
         
         // values[0] holds the argument values, values[1] their parameter classes
         Serializable[] values = group.getSerializableParams();
         // The method is looked up by name together with these argument classes, so each class
         // must match the declared parameter type, e.g. int.class rather than Integer.class for an
         // int parameter.
         am.invokeMethod(implMethod, (Serializable[])values[0], (Class[])values[1]);
      }
   /**
    * -1 until getData has run.
    */
   private long estimatedRows = -1;

   /**
    * Unlike execute, this also requires the implementation method name. It reads the view object
    * without re-executing it, recording the estimated row count before returning the rows in
    * range.
    */
   public Object getData(Executable group) throws Exception 
   {

     String amCannoniCalName = group.getCannonicalAMName();
     String voInstance = group.getVOName();
     String implMethod = group.getImplMethod();

     if (amCannoniCalName == null || amCannoniCalName.trim().length() == 0 || voInstance == null || voInstance.trim().length() == 0
         || implMethod == null || implMethod.trim().length() == 0)
     {
       throw new Exception("AM, VO or VO Implementation is not set correctly");
     }

     if (_am == null)
     {
       throw new Exception("Executor not initialized");
     }

     String amName = amCannoniCalName.substring(amCannoniCalName.lastIndexOf(".") + 1);
     OAApplicationModule am = (OAApplicationModule)_am.findApplicationModule(amName);
     if (am == null)
     {
       am = (OAApplicationModule)_am.createApplicationModule(amName, amCannoniCalName);
     }

     OAViewObject oavo = (OAViewObject)am.findViewObject(voInstance);
     estimatedRows = oavo.getEstimatedRowCount();

     return oavo.getAllRowsInRange();
   }
   
   
   public long getEstimatedCount()
   {
     return estimatedRows;
   }

}
