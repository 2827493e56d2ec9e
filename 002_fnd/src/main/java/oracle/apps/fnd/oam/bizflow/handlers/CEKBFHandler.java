/*
 * Runs a multi-step train wizard that creates a new business flow (Bflow) or edits an existing
 * one. The train's navigator, the entered name and description, and the Bflow being built or
 * edited all live in the container returned by getContainer. Continue and Back events move the
 * TrainNavigator. A forward move collects the name and description from the request and checks for
 * a duplicate name, and it moves the train back to its old station if that check fails. Submit
 * creates or updates the Bflow in the database, stores a confirmation message in session and
 * redirects. The rendering callbacks read the same container to supply header text, input values
 * and train and button data, while cancel discards the container.
 */
package oracle.apps.fnd.oam.bizflow.handlers;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bizflow.bobj.Bflow;
import oracle.apps.fnd.oam.bizflow.bobj.BflowException;
import oracle.apps.fnd.oam.bizflow.bobj.BflowLoadException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class CEKBFHandler extends OAMHandler
{
  public static final String RCS_ID="$Header: CEKBFHandler.java 120.1 2008/01/11 06:12:34 builder ship $";
  private static final boolean DEBUG=false;
  public static final String clNm="oaalh.CEKBFHandler";
  private static final String KBF_FLOW_EDIT_PAGE_KEY="KBF_EDIT";
  public static final String TRAIN_NAME="UPDATE_BF";
  public static final String FORM_NAME="test";
  /**
   * Station indices of the train: the header shows DETAILS only at STATION_SELECT and SUMMARY at
   * any other station, and STATION_CONFIRM is passed to the TrainNavigator constructor.
   */
  public static final int STATION_SELECT=0;
  public static final int STATION_FILL=1;
  public static final int STATION_CONFIRM=2;
  /**
   * Direction codes for goBackOrNextStation; any value other than DIR_FORWARD or DIR_BACK makes it
   * call updateStation with the event instead of stepping.
   */
  public static final int DIR_FORWARD=1;
  public static final int DIR_NONE=0;
  public static final int DIR_BACK=-1;
  /**
   * Used both as container keys and as DataObject keys; the same literals "kbfName" and "desc" are
   * the request parameter names read in collectInfo.
   */
  public static final String NAME="kbfName";
  public static final String DESC="desc";
  /**
   * Container key for the Bflow loaded by getDOInputData on the first edit render;
   * createNewOrUpDate reads it back when updating, so it must be present before an edit is
   * submitted.
   */
  public static final String EDITED_BFLOW="edited_bflow";
  protected static final String CE_KBF_PAGE="oam/bizflow/ce/ceKBF";
  /**
   * Container key that caches the new Bflow, so repeated calls to getNewBflowObj update one object
   * instead of building another.
   */
  protected static final String KEY_NEW_BFLOW_OBJ="oaalh.CEKBFHandlerKEY_NEW_BFLOW_OBJ";
  public static final String SM_KEY_REFRESH="oaalh.CEKBFHandlerSM_KEY_REFRESH";
  public static final String RB_BF="oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle";
  public static final String RB_OAM="oracle.apps.fnd.oam.resources.OAMResourceBundle";

  public CEKBFHandler()
  {
  }

  //===========================================================
  //= Handlers

  //====================
  // Navigation
  //===========================================================
  public static EventResult doContinue(BajaContext ctx , Page page,PageEvent pevent) throws Throwable
  {
    // Moves forward one station; validation of the entered data happens inside
    // goBackOrNextStation.
    return goBackOrNextStation( DIR_FORWARD ,ctx,page,pevent);
  }

  /**
   * Copies the posted name and description into the container and returns false only when the
   * duplicate-name check fails. Child info is cleared when a previously stored, non-empty value
   * changes, because children chosen for the old values may no longer apply.
   */
  static boolean collectInfo(BajaContext ctx , Page page,PageEvent pevent) throws Exception
  {
    String clmos=oamLogCntx(clNm,"collectInfo",ctx);
    Logger.println(clmos,"In",0);
    boolean isSuccess=true;
    String currName= pevent.getParameter("kbfName");
    String currDesc= pevent.getParameter("desc");
    Hashtable info=getContainer(ctx);
    String oldName= (String)info.get("kbfName");
    String oldDesc= (String)info.get("desc");
    Logger.println(clmos,"OldName: "+oldName,0);
    Logger.println(clmos,"OldDesc: "+oldDesc,0);
    Logger.println(clmos,"CurrName: "+currName,0);
    Logger.println(clmos,"CurrDesc: "+currDesc,0);
    // If current value is different from the old, then our child list
    // may not be valid any more.
    if((!JavaUtil.isNullOrEmpty(oldName) && !oldName.equals(currName))
       || (!JavaUtil.isNullOrEmpty(oldDesc) && !oldDesc.equals(currDesc)) )
    {
      AddChildKBFHandler.clearChildInfo(ctx,page);
    }

    // A parameter that was not posted (null) leaves the stored value unchanged rather than erasing
    // it.
    if( currName!=null ) info.put(NAME,currName);
    if( currDesc!=null ) info.put(DESC,currDesc);

    // Skip the duplicate check when editing a flow whose name is unchanged
    boolean doValidate=true;
    String mode=page.getProperty("MODE");
    // When editing on the ceKBF page, the flow is looked up in the tree by the "id" and "top" page
    // properties. Keeping its current display name skips validation, so an unchanged name is not
    // reported as a duplicate of itself.
    if( (!JavaUtil.isNullOrEmpty(mode)) && (mode.equals("EDIT")) && (page.getName().equals(CE_KBF_PAGE))  )
    {
      String topId= page.getProperty("top");
      Bflow editBflow=KBFDetailsHandler.getBflowFromTree(ctx,page,page.getProperty("id"), topId);
      if( editBflow!=null && editBflow.getFlowDisplayName().equals(currName) )  doValidate=false;
    }
    if(doValidate) isSuccess=validateNewFlow(ctx,page,currName,currDesc);
    Logger.println(clmos,"Out",0);
    return isSuccess;
  }

  private static boolean validateNewFlow(BajaContext ctx , Page page,String kbfName,String kbfDesc) throws Exception
  {
    // Earlier error data is removed first, so a message from a previous failed attempt does not
    // linger after a valid entry.
    removeErrDataContainer(ctx);

    boolean isSuccess=true;
    if( doesFlowExist(ctx,page,kbfName) )
    {
      isSuccess=false;
      OAMHandler.putErrData(ctx,"itemErr",
                            BajaUtil.getResourceBundleString("BF_VAL_FLOW_ALREADY_EXISTS",RB_BF,new Object[]{kbfName},ctx));
    }
    return isSuccess;
  }

  /**
   * Asks the flow LOV query for rows matching the name and reports true only when some row's value
   * under key "1" equals the name exactly. A null or empty name never counts as existing.
   */
  private static boolean doesFlowExist(BajaContext ctx , Page page,String kbfName) throws Exception
  {
    boolean exists=false;
    String target=page.getProperty("target");
    Connection oamcn=getAppsDatabaseConnection(ctx,target);
    List bflowList=CpLOVUtil.getBflowLOV(kbfName,oamcn);
    // The connection is returned right after the query because the rest of the scan works on the
    // in-memory list.
    returnAppsDatabaseConnection(ctx,oamcn);
    if(bflowList!=null)
    {
      String oldName;
      for( int i = 0; i < bflowList.size(); i++ )
      {
        ArrayMap ampExisting = (ArrayMap) bflowList.get(i);
        oldName= (String)ampExisting.get("1");
        if( (!JavaUtil.isNullOrEmpty(oldName)) && (!JavaUtil.isNullOrEmpty(kbfName)) && oldName.equals(kbfName) )
        {
          exists=true;
          break;
        }
      }
    }
    return exists;
  }

  public static EventResult doBack(BajaContext ctx , Page page,PageEvent pevent) throws Throwable
  {
    return goBackOrNextStation( DIR_BACK ,ctx,page,pevent);
  }


  //====================
  // Submit
  //===========================================================
  public static EventResult doSubmit(BajaContext ctx ,Page page,PageEvent pevent) throws Throwable
  {
    String clmos=oamLogCntx(clNm,"doSubmit",ctx);
    Logger.println(clmos,"In",0);

    EventResult rv=null;
    try
    {
      Hashtable info=getContainer(ctx);
      String pageKey=OAMHandler.getPageKey(page.getName());
      String name   =(String)info.get("kbfName");
      String desc   =(String)info.get("desc");
      String target         =page.getProperty("target");
      Connection appsConn   =getAppsDatabaseConnection(ctx,target);
      returnAppsDatabaseConnection(ctx,appsConn);
      String [] appsUserInfo=getAppsUserInfo(ctx,target);
      Bflow bflow=null;
      // A flow is treated as root when the page has no "id" property.
      boolean isRootFlow=isRoot(ctx,page);
      boolean isNewFlow=isNewBflow(ctx,page);

      // All database work and commits happen inside createNewOrUpDate; an exception there skips
      // the redirect and lands in the catch below.
      bflow=createNewOrUpDate(ctx,page,pevent,isNewFlow,isRootFlow);

      // Child order is saved only when an existing flow is edited and the page is not
      // KBF_ADD_CHILD.
      if(!isNewBflow(ctx,page) && (!pageKey.equals("KBF_ADD_CHILD")) )
      {
        SetChildrenOrderHandler.doUpdateOrder(ctx,page,pevent);
      }//end if(child order info (if relevant))
      String successMsg=null;
      if(isNewFlow)
        successMsg= BajaUtil.getResourceBundleString("BF_SUUCESS_CREATE",RB_BF,ctx);
      else
        successMsg= BajaUtil.getResourceBundleString("BF_SUUCESS_EDIT",RB_BF,ctx);
      // The chosen message pattern receives the flow's display name as argument {0}.
      successMsg=new MessageFormat(successMsg).format(new Object[]{bflow.getFlowDisplayName()});

      //Start Redirection
      ArrayMap ampParams=new ArrayMap(page.getProperties());
      Page evrs=null;
      if(isNewFlow)
      {
        evrs=setNavRoute(ctx,page,"APP_SYSTEM",ampParams);
      }
      else
      {
        ampParams.put("id",page.getProperty("top")); //sel top node
        evrs=setNavRoute(ctx,page,"KBF_EDIT",ampParams);
      }
      ArrayMap ampNewParams=new ArrayMap();
      //End Redirection
      //Set messages and redirect info in session
      setSessionObject(ctx,SM_KEY_REFRESH,Boolean.TRUE);
      setSessionObject(ctx,"oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerMSG_KEY",successMsg);
      setSessionObject(ctx,"oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerMSG_TYPE_KEY","confirmation");

      rv=new EventResult(evrs);
      // The container is removed only on success; on an exception it is kept, and an error page
      // carrying the exception message is returned.
      removeContainer(ctx);

    }
    catch(Exception ex)
    {
      Logger.println( ex , 0 );
      rv=createErrorPage(ctx,ex.getMessage());
    }finally
    {
      Logger.println(clmos,"Out",0);
    }
    return rv;
  }//end doSubmit

  /**
   * Builds the new Bflow from the container's name and description with the monitored flag "Y". A
   * cached object is reused and overwritten, so its identity survives repeated submits.
   */
  static Bflow getNewBflowObj(BajaContext ctx ,Page page,boolean isRootFlow)
  {
    Hashtable info=getContainer(ctx,page);
    String name   =(String)info.get(NAME);
    String desc   =(String)info.get(DESC);
    Bflow bflowObj=(Bflow)info.get(KEY_NEW_BFLOW_OBJ);
    if(bflowObj==null)
    {
      bflowObj=new Bflow(null, name,desc,"Y",isRootFlow);
      info.put(KEY_NEW_BFLOW_OBJ,bflowObj);
    }
    else
    {
      bflowObj.setFlowDisplayName(name);
      bflowObj.setDescription(desc);
      bflowObj.setMonitoredFlag("Y");
      bflowObj.setIsRoot( isRootFlow );
    }

    return bflowObj;
  }

  /**
   * For a new flow, it takes the cached Bflow and assigns a fresh key from Bflow.getNewId. For an
   * edit, it updates the Bflow stored under EDITED_BFLOW. It then sets the owner from the apps
   * user info and loads the flow in CUSTOM_MODE, refreshing the XML model as well for root flows.
   */
  public static Bflow createNewOrUpDate(BajaContext ctx,
                                        Page page,
                                        PageEvent pageEvent,
                                        boolean isNewBflow,
                                        boolean isRootBflow)
    throws Exception
  {
    String clmos=oamLogCntx(clNm,"createNewOrUpDate",ctx);
    Logger.println(clmos,"In",0);
    Bflow bflowObj=null;
    Hashtable pageInfo=getContainer(ctx);
    String pageName = page.getName();
    String name   =(String)pageInfo.get(NAME);
    String desc   =(String)pageInfo.get(DESC);
    String target         =page.getProperty("target");
    Connection appsConn   =getAppsDatabaseConnection(ctx,target);
    try
    {
    String [] appsUserInfo=getAppsUserInfo(ctx,target);

    if(isNewBflow)
    {
      bflowObj=getNewBflowObj(ctx,page,isRootBflow);
      String newKey=Bflow.getNewId(appsConn);

      Logger.println(clmos,"Creating new flow:"+name+" key="+newKey,0);
      bflowObj.setBizFlowKey(newKey);
    }
    else
    {
      bflowObj=(Bflow)pageInfo.get(EDITED_BFLOW);
      bflowObj.setFlowDisplayName(name);
      bflowObj.setDescription(desc);
    }//end if(new bflow or not)

    bflowObj.setOwner(appsUserInfo[0]);
    try
    {
      // The load is committed on its own. On BflowLoadException the transaction is rolled back and
      // the original exception rethrown, and a failed rollback is only logged so it cannot mask
      // that exception.
      bflowObj.load(appsConn,"CUSTOM_MODE");
      appsConn.commit();
    }
    catch(BflowLoadException ble)
    {
      Logger.println(ble,3);
      try
      {appsConn.rollback();}catch(SQLException se){Logger.println(se,3);}
      throw ble;
    }
    // The XML model refresh for a root flow runs as a second transaction with the apps user id. If
    // it fails, only the refresh is rolled back, because the load was already committed.
    if(isRootBflow)
    {
      int userId=getAppsUserID(ctx,target);
      try
      {
        Bflow.refreshXMLModel(appsConn,bflowObj.getBizFlowKey(),userId);
        appsConn.commit();
      }
      catch(BflowException bl)
      {
        Logger.println(bl,3);
        try
        {appsConn.rollback();}catch(SQLException se){Logger.println(se,3);}
        throw bl;
      }
    }//end if isRoot
    }
    finally
    {
      // The connection is returned on every path, including the rethrown failures above.
      returnAppsDatabaseConnection(ctx,appsConn);
    }
    Logger.println(clmos, "Out", 0);
    return bflowObj;
  }//end Bflow obj

  private static boolean isRoot(BajaContext ctx , Page page)
  {
    return JavaUtil.isNullOrEmpty(page.getProperty("id"));
  }

  /**
   * A flow counts as new unless MODE is "EDIT". In edit mode on the KBF_ADD_CHILD page, the child
   * type stored in the container decides instead. Example: no MODE gives true; MODE "EDIT" on any
   * other page gives false.
   */
  private static boolean isNewBflow(BajaContext ctx , Page page)
  {
    boolean isNewBflow=true;
    String mode=page.getProperty("MODE");
    if(JavaUtil.areEqual(mode,"EDIT"))
    {
      isNewBflow=false;
      String pageKey=OAMHandler.getPageKey(page.getName());
      Hashtable info=null;
      boolean isNewFlowTypeChild=false;

      if(pageKey.equals("KBF_ADD_CHILD"))
      {
        info=getContainer(ctx);
        isNewFlowTypeChild=SelectAddChildKBFHandler.isNewBFlowTypeChild(info);
        isNewBflow=isNewFlowTypeChild;
      }
    }
    return isNewBflow;
  }

  //===========================================================
  //= CANCEL (of transaction)
  //===========================================================
  public static EventResult goToPreviousPage(BajaContext ctx, Page page,PageEvent pevent) throws Throwable
  {
    String clmos=oamLogCntx(clNm,"goToPreviousPage",ctx);
    Logger.println(clmos,"In",0);
    EventResult rv=null;
    try
    {
      removeContainer(ctx);
      ArrayMap back= PageUtil.toArrayMap(ctx,page);
      String pageKey= (String)back.get("redPK");
      if(JavaUtil.isNullOrEmpty(pageKey))
        rv=OAMHandler.goToPreviousPage( ctx ,page, pevent);
      else
      {
        Page newPage=setNavRoute( ctx,page,pageKey, back);
        rv=new EventResult(newPage);
      }
    }catch(Exception ex)
    {
      Logger.println(ex, 3);
      rv=createErrorPage(ctx,ex.getMessage());
    }finally
    {Logger.println(clmos, "Out", 0);}
    return rv;
  }


  //===========================================================
  //= Methods
  //===========================================================

  //====================
  // Stationary Handler
  //===========================================================
  public static EventResult goBackOrNextStation(int pDirection, BajaContext ctx , Page page,PageEvent pevent)
    throws Throwable
  {
    String clmos=oamLogCntx(clNm,"goBackOrNextStation",ctx);
    Logger.println(clmos,"In",0);
    Logger.println(clmos,"pDirection ="+pDirection,0);
    print(pevent);
    EventResult rv=null;
    try
    {
      TrainNavigator train=getTrainNavigator(ctx,page);
      int oldStation=train.getCurrentStaionIndex();
      if(pDirection==DIR_BACK)
        train.moveToPreviousStation();
      else if(pDirection==DIR_FORWARD)
        train.moveToNextStation();
      else
        train.updateStation(ctx,pevent);
      int newStation=train.getCurrentStaionIndex();
      if(newStation>oldStation)
      {
        if(!isNewBflow(ctx,page)) SetChildrenOrderHandler.doReorder(ctx,page,pevent);
        boolean isInfoValid=collectInfo(ctx,page,pevent);
        if(!isInfoValid)
        {
          Logger.println(clmos,"Error:Train Didn't move",0);
          train.moveToStation(oldStation);
        }
      }//end if(changed station)
      rv=new EventResult(page);
    }catch(Exception ex)
    {
      Logger.println(ex,0);
      rv=createErrorPage(ctx,ex.getMessage());
    }finally{Logger.println(clmos,"Out",0);}
    return rv;
  }//end goBackOrNextStation()

  //====================
  // Data Objects
  //===========================================================
  public static DataObject getDOTrainNavIndexes(RenderingContext rc,String pTypeOfPage,String pViewData)
  {
    BajaContext ctx   =BajaRenderingContext.getBajaContext(rc);
    Page        page=BajaRenderingContext.getPage(rc);
    return getTrainNavigator(ctx,page).getDOTrainNavIndexes(rc,pTypeOfPage,pViewData);
  }

  public static DataObject getDOButtonsRenderMap(RenderingContext rc,String pTypeOfPage,String pViewData)
  {
    BajaContext ctx   =BajaRenderingContext.getBajaContext(rc);
    Page        page=BajaRenderingContext.getPage(rc);
    return getTrainNavigator(ctx,page).getDOButtonsRenderMap(rc,pTypeOfPage,pViewData);
  }

  /**
   * Builds the page header. A new flow uses BF_CREATE_2PARAM with {0} as the station text and {1}
   * as the decoded target. An edit uses BF_EDIT_3PARAM with {0} as the flow name, {1} as the
   * station text and {2} as the target. Any exception is logged and leaves an empty header.
   */
  public static DataObject getDOHeader(RenderingContext rc,String pTypeOfPage,String pViewData)
  {
    String clmos=oamLogCntx(clNm,"getDOHeader",rc);
    Logger.println(clmos,"In",0);
    BajaContext ctx   =BajaRenderingContext.getBajaContext(rc);
    Page        page=BajaRenderingContext.getPage(rc);
    String msg="";
    try
    {
      TrainNavigator train=getTrainNavigator(ctx,page);
      int currStation=train.getCurrentStaionIndex();
      String stationMsg="";
      if(currStation==STATION_SELECT)
        stationMsg= BajaUtil.getResourceBundleString("DETAILS",RB_OAM,ctx);
      else
        stationMsg= BajaUtil.getResourceBundleString("SUMMARY",RB_OAM,ctx);
      String target=PageUtil.getDecodedPageProperty(ctx,page,"target");
      String flowName="";
      if(isNewBflow(ctx,page))
      {
        msg=BajaUtil.getResourceBundleString("BF_CREATE_2PARAM",RB_BF,ctx);
        msg=new MessageFormat(msg).format(new Object[]{stationMsg,target});
      }
      else
      {
        Hashtable pageInfo=getContainer(ctx);
        Bflow bflow=KBFDetailsHandler.getBflowToBeEdited(ctx,page);
        flowName=bflow.getFlowDisplayName();
        Logger.println("CEKBFH: Got flow name to update: "+flowName,0);
        msg=BajaUtil.getResourceBundleString("BF_EDIT_3PARAM",RB_BF,ctx);
        msg=new MessageFormat(msg).format(new Object[]{flowName,stationMsg,target});
      }
    }catch(Exception ex){Logger.println(ex,3);}
    DictionaryData data=new DictionaryData();
    data.put("header",msg);

    Logger.println(clmos,"HEADER:"+msg,0);
    Logger.println(clmos,"Out",0);
    return data;
  }



  /**
   * On the first edit render, when no name is stored yet, it loads the flow being edited and
   * stores both the flow and its name and description in the container. Later renders and the
   * submit then read those container values. Order-children controls are hidden only for new flows
   * outside the KBF_ADD_CHILD page.
   */
  public static DataObject getDOInputData(RenderingContext rc,String pTypeOfPage,String pViewData)
  {
    String clmos=oamLogCntx(clNm,"getDOHeader",rc);
    Logger.println(clmos,"In",0);
    BajaContext ctx   =BajaRenderingContext.getBajaContext(rc);
    Page        page=BajaRenderingContext.getPage(rc);
    String pageKey=OAMHandler.getPageKey(page.getName());
    Hashtable pageInfo=getContainer(ctx);
    DictionaryData data=new DictionaryData();
    String _kbfName=(String)pageInfo.get(NAME);
    String _kbfDesc=(String)pageInfo.get(DESC);
    Boolean _renderOrderChildren=Boolean.TRUE;

    try
    {
      if(_kbfName==null && (!isNewBflow(ctx,page)) )
      {//Edit/fill first page data
        Bflow bflow=KBFDetailsHandler.getBflowToBeEdited(ctx,page);
        _kbfName=bflow.getFlowDisplayName();
        _kbfDesc=bflow.getDescription();
        pageInfo.put(EDITED_BFLOW,bflow);
        pageInfo.put(NAME,_kbfName);
        pageInfo.put(DESC,_kbfDesc);
      }
    }catch(Exception ex)
    {
      Logger.println(ex,3);
    }

    if(_kbfName!=null)    data.put("kbfName",_kbfName);
    if(_kbfDesc!=null)    data.put("desc",_kbfDesc);
    if(isNewBflow(ctx,page) && (!pageKey.equals("KBF_ADD_CHILD")))
      _renderOrderChildren=Boolean.FALSE;
    data.put("renderOrderChildren",_renderOrderChildren);
    Logger.println(clmos,"Out",0);
    return data;
  }

  //====================
  // Train Navigator
  //===========================================================
  public static TrainNavigator getTrainNavigator(BajaContext ctx ,Page page)
  {
    String clmos=oamLogCntx(clNm,"getTrainNavigator",ctx);
    Hashtable    info=getContainer(ctx);
    String navPropName="TRAIN_NAVIGATOR";
    TrainNavigator train=(TrainNavigator)info.get(navPropName);
    if(train==null)
    {
    train=new TrainNavigator(TRAIN_NAME,STATION_CONFIRM);
    info.put(navPropName,train);
    }
    return train;
  }
  

}
