/*
 * Application module that owns the work-action view objects and also builds view objects at
 * runtime. The `exec` and `init` methods find a named view instance, clear its cache where the
 * code does so, and requery it with a bind value. The `build` methods define an expert-mode view
 * from SQL text supplied by the caller, type its columns as Strings, and run it. They then return
 * the generated instance name, which later lookups use. The static `viewCounter` is shared by
 * every instance of this class, and it produces the suffix for each generated name.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.cs.csz.common.CszObjectNotFoundException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewDefImpl;

public class UWQWorkActionAMImpl extends OAApplicationModuleImpl 
{

  
  /**
   * This is the default constructor (do not remove)
   */
  public UWQWorkActionAMImpl()
  {
  }


  /**
   * testing: started AM tester with UWQWorkActionAM instance
   */

  public static void main(String[] args)
  {
    // The first argument is the package name and the second is the name of the tester
    // configuration to start.
    launchTester("oracle.apps.ieu.oa.server", /* package name */
                 "UWQWorkActionAMLocal" /* locally defined Configuration instance */
                 );
  }

  /**rebuilds view instance for UWQWorkActionParamsVO1 with the  bind-variables. 
  */
  public void execVOForActionParams(String pVar1)
  {
    // The view is found by its instance name, so a missing instance makes `vo` null, and the call
    // that follows then fails.
    UWQWorkActionParamsVOImpl vo = getUWQWorkActionParamsVO1();
    // The cache is cleared before requerying so that rows from the previous bind value don't stay
    // alongside the new result.
    vo.clearCache();
    vo.initQuery(pVar1);
  }  //execVOForActionParams


  /**rebuilds view instance for UWQWorkActionParamsItemsVO1 with the  bind-variables. 
  */
  public void execVOForActionParamsItems(String pVar1)
  {
    UWQWorkActionParamsItemsVOImpl vo = getUWQWorkActionParamsItemsVO1();
    vo.clearCache();
    vo.initQuery(pVar1);   
  }  //execVOForActionParamsItems


  /**Returns updated view instance for UWQWorkActionParamsVO1 
  */
  public UWQWorkActionParamsVOImpl getUWQWorkActionParamsVO1()
  {
    return (UWQWorkActionParamsVOImpl)findViewObject("UWQWorkActionParamsVO1");
  }  //getUWQWorkActionParamsVO1 



  /**Returns updated view instance for UWQWorkActionParamsItemsVO1 
  */
  public UWQWorkActionParamsItemsVOImpl getUWQWorkActionParamsItemsVO1()
  {
    return (UWQWorkActionParamsItemsVOImpl)findViewObject("UWQWorkActionParamsItemsVO1");
  }  //getUWQWorkActionParamsItemsVO1


  /**Dynamically creates a view instance for a pop list and returns its name
  */
  public String buildVOForPopList(String qry)
  {

  	
    OADBTransaction txn = getOADBTransaction();
    
    // In expert mode the SQL is used exactly as given. The caller's query is expected to provide
    // the column names passed as the second argument below.
    OAViewDefImpl vo = (OAViewDefImpl)txn.createViewDef();
    vo.setExpertMode(true);
    vo.setQuery(qry);
    
    //
    // Expert mode is true, so all attributes must be explicitly
    // typed.  Type populated ID attributes as Strings
    //          
    vo.addSqlDerivedAttrDef("COL1","COL1","java.lang.String",12,true,true,(byte)0);
    // 12 is `java.sql.Types.VARCHAR`, which matches the `java.lang.String` Java type. All three
    // columns are given the same type.
    vo.addSqlDerivedAttrDef("COL2","COL2","java.lang.String",12,true,true,(byte)0);
    vo.addSqlDerivedAttrDef("COL3","COL3","java.lang.String",12,true,true,(byte)0);

    // The counter is incremented before the name is built. On the first call after class load it
    // gives `viewDefForPopList1`, and a later `buildVOForLov` call gives `viewDefForLov2`, because
    // both methods share the counter.
    this.viewCounter++;    
    OAViewObject vo1 =(OAViewObject)createViewObject("viewDefForPopList"+this.viewCounter, (oracle.apps.fnd.framework.server.OAViewDef)vo);	  	
    
    // The query runs once. `reset` then moves before the first row, and `first` makes the first
    // row current, so the returned view is already positioned.
    vo1.executeQuery();
    vo1.reset();
    vo1.first();
    // The generated name is returned so that the caller can look the instance up again by name.
    return (vo1.getName());

  } //buildVOForPopList


  /**Dynamically creates a view instance for IEU_LOV 
  */   
  public String buildVOForLov(String qry)
  {
    OADBTransaction txn = getOADBTransaction();
    OAViewDefImpl vo = (OAViewDefImpl)txn.createViewDef();
    vo.setExpertMode(true);
    vo.setQuery(qry);
    
    //
    // Expert mode is true, so all attributes must be explicitly
    // typed.  Type populated ID attributes as Strings
    //          
    vo.addSqlDerivedAttrDef("IEU_LOV_COL1","IEU_LOV_COL1","java.lang.String",12,true,true,(byte)0);
    // The LOV view has four String columns with the `IEU_LOV_` prefix, one more than the pop-list
    // view. All four use SQL type 12.
    vo.addSqlDerivedAttrDef("IEU_LOV_COL2","IEU_LOV_COL2","java.lang.String",12,true,true,(byte)0);
    vo.addSqlDerivedAttrDef("IEU_LOV_COL3","IEU_LOV_COL3","java.lang.String",12,true,true,(byte)0);
    vo.addSqlDerivedAttrDef("IEU_LOV_COL4","IEU_LOV_COL4","java.lang.String",12,true,true,(byte)0);

    this.viewCounter++;    
    // Uses the same shared counter as `buildVOForPopList`, so no two consecutive calls in the same
    // JVM create the same name.
    OAViewObject vo1 =(OAViewObject)createViewObject("viewDefForLov"+this.viewCounter, (oracle.apps.fnd.framework.server.OAViewDef)vo);
    vo1.executeQuery();
    vo1.reset();
    vo1.first();
    return (vo1.getName());
       
  } //buildVOForLov


  /**rebuilds view instance for UWQActionPanelLOVVO1 with the given parameter as bind-variable. 
  */ 
  public void execVOForActionPanelLOVVO(String param)
  {

    // Same sequence as the other `exec` methods: find the instance, clear the cache, then rebind
    // and run the query through `initQuery`.
    UWQActionPanelLOVVOImpl vo = getUWQActionPanelLOVVO1();
    vo.clearCache();    
    vo.initQuery(param);

  }  //execVOForActionPanelLOVVO

  
  /**Returns updated view instance for UWQResourceVO1 
  */
  public UWQResourceVOImpl getUWQResourceVO1()
  {
    return (UWQResourceVOImpl)findViewObject("UWQResourceVO1");
  }  //end of getUWQResourceVO1()
   
  
  /**Returns updated view instance for UWQActionPanelLOVVO1 
  */
  public UWQActionPanelLOVVOImpl getUWQActionPanelLOVVO1()
  {
    return (UWQActionPanelLOVVOImpl)findViewObject("UWQActionPanelLOVVO1");
    
  } //end of getUWQActionPanelLOVVO1 


  public DrillDownToHtmlVOImpl getDrillDownToHtmlVO()
  {
    return (DrillDownToHtmlVOImpl)findViewObject("DrillDownToHtmlVO");
  }
  
    /**rebuilds view instance for DrillDownToHtmlVO with the  bind-variables. 
  */
  public void initDrillDownToHtmlVO(String pActionParamId)
  {
    // A null id makes the method do nothing, so no lookup or query happens.
    if (pActionParamId != null)
    {
      DrillDownToHtmlVOImpl vo = getDrillDownToHtmlVO();

      // If the named instance is missing, the method throws `CszObjectNotFoundException` instead
      // of failing later with a null dereference.
      if (vo == null) 
        {
          throw new CszObjectNotFoundException("DrillDownToHtmlVOImpl", (byte)0,
                                            getOADBTransaction(), this, this);       
        }
        vo.queryDrillDownToHtmlVO(pActionParamId);
      }    
  }  //initDrillDownToHtmlVO



     public static final String RCS_ID = "$Header: UWQWorkActionAMImpl.java 120.1.12020000.4 2013/04/25 16:31:28 asmith noship $";
     public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.ieu.oa.server");
      /**
       * A static field, so it counts across all module instances, not per module. It is the only
       * state shared between the two `build` methods.
       */
      public static int viewCounter = 0;   
}
