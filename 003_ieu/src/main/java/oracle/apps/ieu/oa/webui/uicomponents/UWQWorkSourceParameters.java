/*
 * Builds the filters for a user's work sources and asks two database procedures either to deliver
 * one work item ("NW") or to distribute work items ("RW"). The overload of populeateGlobalList
 * that takes a view object reads the work source rows and splits them into a next-work list and a
 * request-work list, using a per-source enable profile and the IEU_WR_DIST_MODE profile.
 * callDBProc then loads the resource's group ids and calls populate_ieu_ws_df_bindvar_list. That
 * method reads the list set by populeateGlobalList(ArrayList) and fills the where-clause and
 * pipe-delimited bind-value fields, which the chosen procedure call sends as strings. The resource
 * id and the latest constructed instance are static, so setResourceId must run before callDBProc,
 * and every instance sees the same resource id.
 */
package oracle.apps.ieu.oa.webui.uicomponents;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.ieu.oa.beans.UWQDisplayListBean;
import oracle.apps.ieu.oa.beans.UWQWorkItem;
import oracle.apps.ieu.oa.beans.UWQWorkItemActionDataList;
import oracle.apps.ieu.oa.server.UWQWorkSourceVOImpl;
import oracle.apps.ieu.oa.server.UWQWorkSourceVORowImpl;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleCallableStatement;

public class UWQWorkSourceParameters {
  public static final String RCS_ID =
    "$Header: UWQWorkSourceParameters.java 120.1.12020000.19 2014/04/10 09:23:25 devuser noship $";
  /**
   * The header string is passed to VersionInfo.recordClassVersion when the class is loaded, and
   * this flag keeps the result of that call.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Work sources that populate_ieu_ws_df_bindvar_list walks to build its clauses; it is replaced
   * only through populeateGlobalList(ArrayList), and it starts out empty.
   */
  private ArrayList<UWQDisplayListBean> l_global_ws_disp_list = 
    new ArrayList<UWQDisplayListBean>();
  
  
  private Map<String, String> ieu_ws_df_bindvar_list = 
    new HashMap<String, String>();
  private Map<String, String> ieu_ws_dt_bindvar_list =
    new HashMap<String, String>();

  /**
   * Bind names and values in the form "name|value|name|value|", rebuilt on each populate call and
   * passed to the procedures as plain strings; the df form covers the distribute-from side and the
   * dt form covers the deliver-to side.
   */
  private StringBuffer ieu_ws_df_bindvar_listString=null;
  private StringBuffer ieu_ws_dt_bindvar_listString=null;


  /**
   * Finished where fragments; these fields are null until populate_ieu_ws_df_bindvar_list has run
   * once, and the procedure calls read them through toString().
   */
  private StringBuffer l_df_final_where=null;
  private StringBuffer l_dt_final_where=null;
  
  /**
   * Set to true by the view-object populeateGlobalList when at least one source goes into the
   * matching list; that method never sets them back to false.
   */
  private boolean nextWork=false;
  private boolean requestWork=false;
  
 /**
  * Filled by the view-object populeateGlobalList; callDBProcForRW also uses the ws_count of each
  * request-work bean as a per-call tally and sets it back to zero afterwards.
  */
 private ArrayList<UWQDisplayListBean> globalListForNextWork=new ArrayList<UWQDisplayListBean>();
 private ArrayList<UWQDisplayListBean> globalListForRequestWork=new ArrayList<UWQDisplayListBean>();
 
  
  /**
   * Group ids of the resource, added row by row by fetchGroupId and read by callDBProc when it
   * builds the owner clause.
   */
  private  ArrayList<String> p_grp_id_list=new ArrayList<String>();
  
  /**
   * Static, so one value is shared by every instance of this class loaded by the same class
   * loader.
   */
  private static String resourceId;
  
  /**
   * Holds the most recently constructed instance, which getUWQWorkSourceParameters returns.
   */
  private static UWQWorkSourceParameters uwqParamSource;

  /**
   * Sends "NW" to the deliver path and "RW" to the distribute path, and returns five empty strings
   * for any other type without calling a procedure. gettOption reaches only the distribute
   * procedure.
   */
  public String[] callDBProc(String distType, String  menuDist, String gettOption, OAApplicationModule am) throws SQLException,Exception
  {
    // Group ids must be loaded before the where clauses are built, because the owner_id condition
    // is made from p_grp_id_list.
    fetchGroupId(am);
    
    if("NW".equals(distType))
    {
      // DELIVER also builds the deliver-to clause, which only the NW procedure takes.
      populate_ieu_ws_df_bindvar_list(p_grp_id_list,"DELIVER");      
      return callDBProcForNW(menuDist, gettOption, am);

    }else if("RW".equals(distType))
    {        
        populate_ieu_ws_df_bindvar_list(p_grp_id_list, "DISTRIBUTE");    
        return callDBProcForRW(menuDist, gettOption, am);
    }
    else
      return new String[] {"","","","",""};

 }
 
  
  public UWQWorkSourceParameters()
  {
    // Each new instance replaces the static reference, so the static accessor returns the instance
    // built last.
    uwqParamSource=this;
  }
  
  
  
  /**
   * Loads the group ids of the current resource, skipping memberships whose delete_flag is 'Y';
   * nvl makes a null flag count as 'N', so those rows are kept. Any failure is only written to the
   * diagnostics log and then ignored, so callers cannot tell an error from a resource with no
   * groups.
   */
  public void fetchGroupId(OAApplicationModule am)
  {
    String sql = " select group_id from jtf_rs_group_members where resource_id = :1 "+
      " and nvl(delete_flag, 'N') <> 'Y'";
    PreparedStatement pst=null;
    ResultSet rs=null;
    OADBTransaction dbTransaction = am.getOADBTransaction();
    
    try {
      
      pst=dbTransaction.createPreparedStatement(sql, -1);
                                          
                                          
      // The value comes from the static resource id; when it was never set, null is bound and the
      // query returns no rows.
      pst.setString(1, getResourceId());
      rs=pst.executeQuery();
      
      while(rs.next())
        p_grp_id_list.add(rs.getString(1));
      
    } catch (Exception e) {
      
      if(dbTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
       dbTransaction.writeDiagnostics(this,"UWQWorkSourceParameters.getcGroupId is faild: "+
                                                                                 e.getMessage(),OAFwkConstants.STATEMENT);
   }finally {
      try {
          // The result set is closed before its statement, and each is checked for null because
          // the try block can fail before either one exists.
          if (rs != null)
          {
            rs.close();
          }
          
          if (pst != null)
          {
            pst.close();
            
          }
      }      catch (SQLException e) {
       
        if(dbTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
         dbTransaction.writeDiagnostics(this,"UWQWorkSourceParameters.getcGroupId is faild.SQL Exeception: "
                                                                                 +e.getErrorCode()+":"+e.getMessage(),OAFwkConstants.STATEMENT);
         }
  }
    
    
}

  /**
   * Binds eight input values, runs DISTRIBUTE_AND_DELIVER_WR_ITEM and reads only out parameter 9,
   * a colon-separated list of name:value:type triples. It returns function, parameters, primary
   * key value, work item object code and action object code, in that order, but only when the
   * IEU_GET_NEXTWORK_FLAG triple has the value "Y"; otherwise, and on any exception, it returns
   * five empty strings.
   */
  public String[] callDBProcForNW(String menuDist, String gettOption, 
                                  OAApplicationModule am) 
  {
        OracleCallableStatement stmnt=null;
    OADBTransaction dbTransaction = am.getOADBTransaction();
    
    try {
          
          stmnt = (OracleCallableStatement)dbTransaction.createCallableStatement("begin"+
                                                                                     " IEU_UWQ_OA.DISTRIBUTE_AND_DELIVER_WR_ITEM("+
                                                                                     ":1,:2,:3,:4,:5,:6,"+
                                                                                     " :7,:8,:9,:10,:11,:12);"+
                                                                                     "end;",
                                                                                     -1);

          int i=1;
          // The fixed first argument is "1", the same as in the distribute call; the resource id
          // comes second.
          stmnt.setString(i++,"1");
          stmnt.setString(i++,getResourceId());
          // menuDist is bound to both the third and the fourth parameter.
          stmnt.setString(i++,menuDist);
          stmnt.setString(i++,menuDist);
          // Both where fragments and both bind strings must already have been built by
          // populate_ieu_ws_df_bindvar_list; if they are still null, the NullPointerException is
          // caught below and empty strings are returned.
          stmnt.setString(i++,l_df_final_where.toString());
          stmnt.setString(i++,l_dt_final_where.toString());
          stmnt.setString(i++,ieu_ws_df_bindvar_listString.toString());
          stmnt.setString(i++,ieu_ws_dt_bindvar_listString.toString());

          // Out parameters 9 to 12 are registered in position order; only 9 is read after the
          // call.
          stmnt.registerOutParameter(i++,Types.VARCHAR);
          stmnt.registerOutParameter(i++,Types.NUMERIC);
                    stmnt.registerOutParameter(i++,Types.NUMERIC);
      
          stmnt.registerOutParameter(i++,Types.VARCHAR);

          stmnt.execute();

          // Work item data comes back as name:value:type triples
          String workItemData=stmnt.getString(9);
          // A value that holds ':' would split into two fields and shift every later field, so
          // values must not contain colons. String.split also drops trailing empty strings, so an
          // empty type at the very end cuts the last triple short.
          String data[]=workItemData.split(":");
          
          // The counter walks 1, 2, 3 through each triple; after the third field it is set to 0
          // and then increased back to 1. For example "IEU_GET_NEXTWORK_FLAG:Y:VARCHAR" gives one
          // item with name, value and type filled in.
          int counter=1;
          UWQWorkItem item=new UWQWorkItem();
          ArrayList<UWQWorkItem> itemList=new ArrayList<UWQWorkItem>();
          for(String workItemDataArray:data)
          {
            if(counter==1)
            {
              item.setPARAM_NAME(workItemDataArray);
            }
            if(counter==2)
            {
              item.setPARAM_VALUE(workItemDataArray);
            }
            
            if(counter==3)
            {
              item.setPARAM_TYPE(workItemDataArray);
              counter=0;
              // An item is added only once its third field is seen, so a trailing part with one or
              // two fields is dropped.
              itemList.add(item);
              item=new UWQWorkItem();
            }
            
            counter++;
          }
          
          String  IEU_OBJECT_FUNCTION_VALUE=null;
          String  IEU_OBJECT_PARAMETERS_VALUE=null;
          String  IEU_PARAM_PK_VALUE_VALUE=null;
          String  WORKITEM_OBJ_CODE_VALUE=null;
          String  IEU_ACTION_OBJECT_CODE_VALUE=null;
          String  IEU_MEDIA_TYPE_UUID_VALUE=null;
          // The flag starts as "" rather than null, so if the procedure sends no flag triple, the
          // "Y" test below fails and empty strings are returned.
          String  IEU_GET_NEXTWORK_FLAG=""; 
          
          // When a name appears more than once, the last triple with that name wins.
          for(UWQWorkItem item1 : itemList)
          {
            if("IEU_OBJECT_FUNCTION".equals(item1.getPARAM_NAME()))
              IEU_OBJECT_FUNCTION_VALUE=item1.getPARAM_VALUE();
            
            if("IEU_OBJECT_PARAMETERS".equals(item1.getPARAM_NAME()))
            {
              IEU_OBJECT_PARAMETERS_VALUE=item1.getPARAM_VALUE();
             
            }
            if("IEU_PARAM_PK_VALUE".equals(item1.getPARAM_NAME()))
            {
              IEU_PARAM_PK_VALUE_VALUE=item1.getPARAM_VALUE();
            }
            if("WORKITEM_OBJ_CODE".equals(item1.getPARAM_NAME()))
            {
              WORKITEM_OBJ_CODE_VALUE=item1.getPARAM_VALUE();
            }
            if("IEU_ACTION_OBJECT_CODE".equals(item1.getPARAM_NAME()))
            {
              IEU_ACTION_OBJECT_CODE_VALUE=item1.getPARAM_VALUE();
            }
            
            if("IEU_GET_NEXTWORK_FLAG".equals(item1.getPARAM_NAME()))
            {
              IEU_GET_NEXTWORK_FLAG=item1.getPARAM_VALUE();
            }
          }
          
          if("Y".equals(IEU_GET_NEXTWORK_FLAG))
            return new String[] {IEU_OBJECT_FUNCTION_VALUE,IEU_OBJECT_PARAMETERS_VALUE,IEU_PARAM_PK_VALUE_VALUE,WORKITEM_OBJ_CODE_VALUE,IEU_ACTION_OBJECT_CODE_VALUE};
          else {
                       return new String[] {"","","","",""};
            }
    } catch (Exception e) {
        
        if(dbTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
       dbTransaction.writeDiagnostics(this,"UWQWorkSourceParameters.callDBProcForNW is faild: "+
                                                                                 e.getMessage(),OAFwkConstants.STATEMENT);
      // This also covers a null out parameter 9, because split on null throws.
      return new String[] {"","","","",""};
    }finally {
      try {
      
          if (stmnt != null)
          {
            // The statement is closed whether the call succeeded or not; an error while closing is
            // only logged, so the result already chosen is still returned.
            stmnt.close();
            
          }
      }      catch (SQLException e) {
       
        if(dbTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
         dbTransaction.writeDiagnostics(this,"UWQWorkSourceParameters.callDBProcForNW is faild.SQL Exeception: "
                                                                                 +e.getErrorCode()+":"+e.getMessage(),OAFwkConstants.STATEMENT);
         }
  }
    
}



/* Method to call the DISTRIBUTE Oprtaion Oracle DB Procedure to get Distributed work items in String array returned 
 * Call to `IEU_UWQ_OA.DISTRIBUTE_WR_ITEMS` Oracle procedure.
 */
public String[] callDBProcForRW(String menuDist, String gettOption, 
                                OAApplicationModule am) throws Exception {
  // Counts how many returned work items match a request-work source, and is shown in the summary
  // line. Returns a 5-slot array: slot 0 holds the summary, and slots 1 to 4 hold "count:name" for
  // the first four request-work sources. Because every exception is caught here, a failure returns
  // all five slots empty.
  int totalWorkItemsDist = 0;

  String[] errMessage= new String[5];
    errMessage[0]="";
    errMessage[1]="";
    errMessage[2]="";
    errMessage[3]="";
    errMessage[4]="";


OracleCallableStatement stmnt=null;
  OADBTransaction dbTransaction = am.getOADBTransaction();
  
  try {
      

      stmnt = (OracleCallableStatement)dbTransaction.createCallableStatement("BEGIN"+
                                                                                 " IEU_UWQ_OA.DISTRIBUTE_WR_ITEMS("+
                                                                                 ":1,:2,:3,:4,:5,:6,"+
                                                                                 " :7,:8,:9,:10,:11,:12);"+
                                                                                 "end;",
                                                                                 -1);

      int i=1;
      stmnt.setString(i++,"1");
      stmnt.setString(i++,getResourceId());
      stmnt.setString(i++,menuDist);
      stmnt.setString(i++,menuDist);
      // Unlike the NW call, gettOption is passed on, and only the distribute-from clause and its
      // bind string are sent.
      stmnt.setString(i++,gettOption);
      stmnt.setString(i++,l_df_final_where.toString());
      stmnt.setString(i++,ieu_ws_df_bindvar_listString.toString());
      // Out parameters 8 to 12 are registered in position order; only 8, the list of distributed
      // items, is read.
      stmnt.registerOutParameter(i++,Types.VARCHAR);
      stmnt.registerOutParameter(i++,Types.NUMERIC);
                              stmnt.registerOutParameter(i++,Types.NUMERIC);
      
        
      stmnt.registerOutParameter(i++,Types.VARCHAR);
    stmnt.registerOutParameter(i++, Types.VARCHAR);
        
      stmnt.execute();

   String distributedWorkItems=stmnt.getString(8);
    // A null list becomes "", which splits into one empty field that the loop skips, so no items
    // are counted.
    if(distributedWorkItems==null)
    {
      distributedWorkItems="";
    }
    
        // Each record is 27 fields in a fixed order. columnCount picks the setter, and the 27th
        // field closes the record.
        int columnCount=1;
        
        ArrayList<UWQWorkItemActionDataList> actionDataList=new ArrayList<UWQWorkItemActionDataList>();
        
        UWQWorkItemActionDataList dd=new UWQWorkItemActionDataList();
        
        // Each distributed work item is a run of 27 colon-separated fields
        String distributedWorkItemsSplit[] = distributedWorkItems.split(":");
        
        for(String distributedWorkItemsStr:distributedWorkItemsSplit)
        {
          // An empty field still moves columnCount forward, so the fields after it keep their
          // positions. For example "F::UUID" sets column 1, skips column 2 and sets column 3 as
          // the media type.
          if(!"".equals(distributedWorkItemsStr) && distributedWorkItemsStr!=null)
          {
            if(columnCount==1)
            {
              dd.setIEU_OBJECT_FUNCTION(distributedWorkItemsStr);
            }else if(columnCount==2)
            {
              dd.setIEU_OBJECT_PARAMETERS(distributedWorkItemsStr);
            }else if(columnCount==3)
            {
              dd.setIEU_MEDIA_TYPE_UUID(distributedWorkItemsStr);
            }else if(columnCount==4)
            {
              dd.setIEU_PARAM_PK_VALUE(distributedWorkItemsStr);
            }else if(columnCount==5)
            {
              dd.setIEU_PARAM_PK_COL(distributedWorkItemsStr);
            }else if(columnCount==6)
            {
              dd.setWORK_ITEM_ID(distributedWorkItemsStr);
            }else if(columnCount==7)
            {
              dd.setWORKITEM_OBJ_CODE(distributedWorkItemsStr);
            }else if(columnCount==8)
            {
              dd.setWORKITEM_PK_ID(distributedWorkItemsStr);
            }else if(columnCount==9)
            {
              dd.setSTATUS_ID(distributedWorkItemsStr);
            }else if(columnCount==10)
            {
              dd.setPRIORITY_ID(distributedWorkItemsStr);
            }else if(columnCount==11)
            {
              dd.setPRIORITY_LEVEL(distributedWorkItemsStr);
            }else if(columnCount==12)
            {
              dd.setDUE_DATE(distributedWorkItemsStr);
            }else if(columnCount==13)
            {
              dd.setTITLE(distributedWorkItemsStr);
            }else if(columnCount==14)
            {
              dd.setPARTY_ID(distributedWorkItemsStr);
            }else if(columnCount==15)
            {
              dd.setOWNER_ID(distributedWorkItemsStr);
            }else if(columnCount==16)
            {
              dd.setOWNER_TYPE(distributedWorkItemsStr);
            }else if(columnCount==17)
            {
              dd.setASSIGNEE_ID(distributedWorkItemsStr);
            }else if(columnCount==18)
            {
              dd.setASSIGNEE_TYPE(distributedWorkItemsStr);
            }else if(columnCount==19)
            {
              dd.setSOURCE_OBJECT_ID(distributedWorkItemsStr);
            }else if(columnCount==20)
            {
              dd.setSOURCE_OBJECT_TYPE_CODE(distributedWorkItemsStr);
            }else if(columnCount==21)
            {
              dd.setAPPLICATION_ID(distributedWorkItemsStr);
            }else if(columnCount==22)
            {
              dd.setIEU_ACTION_OBJECT_CODE(distributedWorkItemsStr);
            }else if(columnCount==23)
            {
              dd.setIEU_ENUM_TYPE_UUID(distributedWorkItemsStr);
            }else if(columnCount==24)
            {
              dd.setWORK_ITEM_NUMBER(distributedWorkItemsStr);
            }else if(columnCount==25)
            {
              dd.setRESCHEDULE_TIME(distributedWorkItemsStr);
            }else if(columnCount==26)
            {
              dd.setIEU_GET_NEXTWORK_FLAG(distributedWorkItemsStr);
            }else if(columnCount==27)
            {
              // The work source id in column 27 adds one to ws_count of every request-work bean
              // with that id, and one to the total for each match. An id with no matching bean is
              // not counted, but its record is still stored.
              for(UWQDisplayListBean displayListBean:globalListForRequestWork)
              {
                if(displayListBean.getWs_id().equals(distributedWorkItemsStr))
                {
                  displayListBean.setWs_count(displayListBean.getWs_count()+1);
                  totalWorkItemsDist++;
                }
              }
              dd.setWS_ID(distributedWorkItemsStr);
              // columnCount is reset to 0 here and raised to 1 at the bottom of the loop, so the
              // next field starts a new record. A trailing record with fewer than 27 fields is
              // never added.
              columnCount=0;
              actionDataList.add(dd);
              dd=new UWQWorkItemActionDataList();
            }
            columnCount++;
          }else{
            columnCount++;
          }
          
        }

    StringBuffer WSName=new StringBuffer();
    
    // totalWorkItemsDist counts matched work items, for example 3 items spread over two sources
    // gives "Successful : 3 Work sources were distributed".
    errMessage[0]="Successful : "+totalWorkItemsDist+" Work sources were distributed";
      
      // Only beans 1 to 4 fit in slots 1 to 4; later beans are left out of the message but still
      // have their count reset.
      int indexValue=1;
        for(UWQDisplayListBean displayListBean:globalListForRequestWork)
        {
          
          if(indexValue<errMessage.length)
            errMessage[indexValue]=displayListBean.getWs_count()+":"+displayListBean.getWs_name();
          indexValue++;
          // The counts must go back to zero because the request-work list lives on between calls;
          // without the reset, the next call would add to the old tallies.
          displayListBean.setWs_count(0);
        }
  } catch (Exception e) {
          
          if(dbTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
         dbTransaction.writeDiagnostics(this,"UWQWorkSourceParameters.callDBProcForRW is faild: "+
                                                                                   e.getMessage(),OAFwkConstants.STATEMENT);
  }finally {
      try {
      
          if (stmnt != null)
          {
            stmnt.close();
            
          }
      }      catch (SQLException e) {
       
        if(dbTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
       dbTransaction.writeDiagnostics(this,"UWQWorkSourceParameters.callDBProcForRW is faild.SQL Exeception: "
                                                                                 +e.getErrorCode()+":"+e.getMessage(),OAFwkConstants.STATEMENT);
         }
  }
  
  // Returned after the finally block, so the caller gets the all-empty array when the call fails.
  return errMessage;
}

  /**
   * @param p_grp_id_list : List of Group Ids
   * @param workType : DELIVER or DISTRIBUTE
   */
  public void populate_ieu_ws_df_bindvar_list(ArrayList<String> p_grp_id_list,
                                              String workType) {
    // _df counts bind names for the distribute-from clause and _dt for the deliver-to clause. Each
    // new bind takes the next number as its suffix, so names such as :owner_id1 and :ws_id2 are
    // unique within each clause.
    int l_counter_df = 0;
    int l_counter_dt = 0;
    int owner_loop_ctr = 0;
    StringBuffer p_resource_id_concat=new StringBuffer();
    
    // Every output field is cleared or replaced first, so the fields only show the latest call,
    // whichever work type it was.
    ieu_ws_df_bindvar_list.clear();
    ieu_ws_dt_bindvar_list.clear();
    
    ieu_ws_df_bindvar_listString=new StringBuffer();
    ieu_ws_dt_bindvar_listString=new StringBuffer();

    l_df_final_where=null;
    l_df_final_where=new StringBuffer();
    
    l_dt_final_where=null;
    l_dt_final_where=new StringBuffer();

    // With no groups the clause becomes "owner_id in (:owner_id1 )", and :owner_id1 is bound to an
    // empty string.
    if (p_grp_id_list.size() == 0) {
      l_counter_df += 1;
      ieu_ws_df_bindvar_list.put(":owner_id" + l_counter_df, "");
      p_resource_id_concat.append("owner_id in (").
    append(":owner_id" + l_counter_df).append(" )");
    ieu_ws_df_bindvar_listString.append(":owner_id" + l_counter_df).append("|").append("").append("|");
    } else if (p_grp_id_list.size() > 0) {
      for (String l_g_id : p_grp_id_list) {
        // One group gives "owner_id = :owner_id1". owner_loop_ctr is only raised in the branch for
        // more than one group, so this test is always true when the list has one entry.
        if (p_grp_id_list.size() == 1 && owner_loop_ctr == 0) {
        l_counter_df += 1;
        ieu_ws_df_bindvar_list.put(":owner_id" + l_counter_df, l_g_id);
        p_resource_id_concat.append("owner_id = ").append(":owner_id" + l_counter_df);
            ieu_ws_df_bindvar_listString.append(":owner_id" + l_counter_df);
          ieu_ws_df_bindvar_listString.append("|").append(l_g_id).append("|");
        } else if (p_grp_id_list.size() > 1) {
          // With several groups the first opens "owner_id in (:owner_id1", and each later one adds
          // " , :owner_idN". For groups g1, g2, g3 the result is "owner_id in (:owner_id1 ,
          // :owner_id2 , :owner_id3 )" with the bind string
          // ":owner_id1|g1|:owner_id2|g2|:owner_id3|g3|".
          if (l_counter_df == 0) {
          l_counter_df += 1;
          ieu_ws_df_bindvar_list.put(":owner_id" + l_counter_df, l_g_id);
          p_resource_id_concat.append("owner_id in (").append(":owner_id" + l_counter_df);
            owner_loop_ctr = owner_loop_ctr + 1;
            ieu_ws_df_bindvar_listString.append(":owner_id" + l_counter_df).append("|").append(l_g_id);
          ieu_ws_df_bindvar_listString.append("|");
        } else {
          l_counter_df += 1;
          ieu_ws_df_bindvar_list.put(":owner_id" + l_counter_df, l_g_id);
          p_resource_id_concat.append(" , ").append(":owner_id" + l_counter_df);
            owner_loop_ctr = owner_loop_ctr + 1;
            ieu_ws_df_bindvar_listString.append(":owner_id" + l_counter_df).append("|").append(l_g_id);
          ieu_ws_df_bindvar_listString.append("|");
        }
          // The list is closed only after the last group, when the loop counter equals the number
          // of groups.
          if (owner_loop_ctr == p_grp_id_list.size()) {
            p_resource_id_concat.append(" )");
          }
        }
      }
    }
    
    // These flags make sure each owner or assignee condition is written once, however many sources
    // share it.
    boolean l_apnd_group_owned = false;
    boolean l_apnd_group_assigned = false;
    boolean l_apnd_individual_owned = false; 


    // The _sng buffer holds the form for one source and the _mul buffer holds the "in (" form.
    // Both are built side by side, and the number of sources decides later which one is used.
    StringBuffer l_df_tmp_where = null;
    StringBuffer l_df_tmp_where_sng = null;
    StringBuffer l_df_tmp_where_mul = null;
    
    // Assigned to Group variable declarations.
    StringBuffer l_df_tmp_where_ag=null;
    StringBuffer l_df_tmp_where_ag_sng=null;
    StringBuffer l_df_tmp_where_ag_mul=null;


    int l_group_owned_ctr = 0;
    int l_group_assigned_ctr = 0;
    
    // Deliver to Group Assigned Arrays
    int l_dt_assigned_ctr = 0;
    StringBuffer l_dtrbes_tmp_where=null;
    StringBuffer l_dtrbes_tmp_where_sng=null;
    StringBuffer l_dtrbes_tmp_owner_where=null;
    // Deliver to Individual
    int l_dt_individual_ctr = 0;
    boolean l_apnd_ind_assigned = false;
    StringBuffer l_dtrbes_tmp_ind_where=null;
    StringBuffer l_dtrbes_tmp_ind_where_sng=null;
    StringBuffer l_dtrbes_tmp_ind_assignee_where=null;
    
    l_df_tmp_where = new StringBuffer();
    l_df_tmp_where_sng = new StringBuffer();
    l_df_tmp_where_mul = new StringBuffer();
    
    l_df_tmp_where_ag = new StringBuffer();
    l_df_tmp_where_ag_sng = new StringBuffer();
    l_df_tmp_where_ag_mul = new StringBuffer();

    l_dtrbes_tmp_where = new StringBuffer();
    l_dtrbes_tmp_where_sng = new StringBuffer();
    l_dtrbes_tmp_owner_where = new StringBuffer();
    l_dtrbes_tmp_ind_where = new StringBuffer();
    l_dtrbes_tmp_ind_where_sng = new StringBuffer();
    l_dtrbes_tmp_ind_assignee_where = new StringBuffer();

    // Distribute-from kinds other than GROUP_OWNED and GROUP_ASSIGNED add nothing to the df
    // clause. A bean whose distribute-from or deliver-to value is null throws
    // NullPointerException, and callDBProc does not catch it.
    for (UWQDisplayListBean dispalListBean : l_global_ws_disp_list) {
      if (dispalListBean.getWs_dist_from().equals("GROUP_OWNED")) {
        // Example with one group g1 and GROUP_OWNED sources 10 and 11: the binds become
        // :owner_id1, :ws_id2, :rs_group3 and :ws_id4, and the final clause is "(owner_type =
        // :rs_group3 and owner_id = :owner_id1 and  ws_id in (:ws_id2 , :ws_id4 ))".
        if (l_group_owned_ctr == 0) {
          l_counter_df += 1;
          ieu_ws_df_bindvar_list.put(":ws_id" + l_counter_df, String.valueOf(dispalListBean.getWs_id()));

          l_df_tmp_where_sng.append("ws_id = :ws_id" + l_counter_df);
          l_df_tmp_where_mul.append(" ws_id in (:ws_id" + l_counter_df);
          l_group_owned_ctr += 1;
            ieu_ws_df_bindvar_listString.append(":ws_id" + l_counter_df).append("|").append(String.valueOf(dispalListBean.getWs_id()));
          ieu_ws_df_bindvar_listString.append("|");
        } else {
          l_counter_df += 1;
          ieu_ws_df_bindvar_list.put(":ws_id" + l_counter_df, String.valueOf(dispalListBean.getWs_id()));
          l_df_tmp_where_mul.append(" , :ws_id" + l_counter_df);
          l_group_owned_ctr += 1;
            ieu_ws_df_bindvar_listString.append(":ws_id" + l_counter_df).append("|").append(String.valueOf(dispalListBean.getWs_id()));
          ieu_ws_df_bindvar_listString.append("|");
        }
        
        // The owner_type condition uses the owner clause built above, so it needs
        // p_resource_id_concat to be complete before the loop starts.
        if (l_apnd_group_owned == false) {
          l_counter_df += 1;
          ieu_ws_df_bindvar_list.put(":rs_group" + l_counter_df, "RS_GROUP");
            ieu_ws_df_bindvar_listString.append(":rs_group" + l_counter_df).append("|").append("RS_GROUP");
          ieu_ws_df_bindvar_listString.append("|");
          l_df_tmp_where.append("owner_type = :rs_group" + l_counter_df + " and " + p_resource_id_concat);
          l_apnd_group_owned = true;
        }

      }
      
      // For Group Agsigned WSs
      
      if (dispalListBean.getWs_dist_from().equals("GROUP_ASSIGNED")) {
        // GROUP_ASSIGNED sources are collected apart from GROUP_OWNED ones, with the same
        // numbering, because the two kinds become two clauses joined by OR.
        if (l_group_assigned_ctr == 0) {
          l_counter_df += 1;
          ieu_ws_df_bindvar_list.put(":ws_id" + l_counter_df,String.valueOf(dispalListBean.getWs_id()));
            ieu_ws_df_bindvar_listString.append(":ws_id" + l_counter_df).append("|").append(String.valueOf(dispalListBean.getWs_id()));
          ieu_ws_df_bindvar_listString.append("|");

          l_df_tmp_where_ag_sng.append("ws_id = :ws_id" + l_counter_df);
          l_df_tmp_where_ag_mul.append(" ws_id in (:ws_id" + l_counter_df);
          l_group_assigned_ctr += 1;
        } else {
          l_counter_df += 1;
          ieu_ws_df_bindvar_list.put(":ws_id" + l_counter_df, String.valueOf(dispalListBean.getWs_id()));
            ieu_ws_df_bindvar_listString.append(":ws_id" + l_counter_df).append("|").append(String.valueOf(dispalListBean.getWs_id()));
          ieu_ws_df_bindvar_listString.append("|");

          l_df_tmp_where_ag_mul.append(" , :ws_id" + l_counter_df);
          l_group_assigned_ctr += 1;
        }
        
        // Three binds are added in a row, raising the counter three times. The string form and the
        // clause below name all three with the counter value reached at the end.
        if (l_apnd_group_assigned ==  false) {
          l_counter_df += 1;
          ieu_ws_df_bindvar_list.put(":rs_group" + l_counter_df, "RS_GROUP");
          l_counter_df += 1;
          ieu_ws_df_bindvar_list.put(":delete_flag_no" + l_counter_df,"N");
          l_counter_df += 1;
            ieu_ws_df_bindvar_list.put(":delete_flag_yes" + l_counter_df,"Y");

            ieu_ws_df_bindvar_listString.append(":rs_group" + l_counter_df).append("|").append("RS_GROUP");
          ieu_ws_df_bindvar_listString.append("|");

            ieu_ws_df_bindvar_listString.append(":delete_flag_no" + l_counter_df).append("|").append("N");
          ieu_ws_df_bindvar_listString.append("|");

            ieu_ws_df_bindvar_listString.append(":delete_flag_yes" + l_counter_df).append("|").append("Y");
          ieu_ws_df_bindvar_listString.append("|");
          
            // Assignment is tested against the groups of :resource_id through a subquery, instead
            // of the owner_id list used for owned sources.
            l_df_tmp_where_ag.append( "assignee_type = :rs_group").append(l_counter_df)
            .append(" and assignee_id in  (select group_id from jtf_rs_group_members  ").
            append("where resource_id = :resource_id and nvl(delete_flag, :delete_flag_no").
            append(l_counter_df).append(") <> :delete_flag_yes").append(l_counter_df).append(")");
          l_apnd_group_assigned = true; 
        }

        
      }
      
      /*Loop through DTRbes*/
      if (workType.equals("DELIVER")) {
        // Deliver-to clauses are built only for DELIVER and use their own counter, so their bind
        // names start again at 1. Here the _where buffer holds the single form and _where_sng
        // holds the "in (" list.
        if (dispalListBean.getWs_dist_to().equals("GROUP_ASSIGNED")) {
          if (l_dt_assigned_ctr == 0)
          {
            l_counter_dt += 1;
          
            ieu_ws_dt_bindvar_list.put(":ws_id" + l_counter_dt,  String.valueOf(dispalListBean.getWs_id()));

            l_dtrbes_tmp_where.append("ws_id = :ws_id" + l_counter_dt);
            l_dtrbes_tmp_where_sng.append(" ws_id in (:ws_id" + l_counter_dt);
          
          ieu_ws_dt_bindvar_listString.append(":ws_id" + l_counter_dt).append("|").append(String.valueOf(dispalListBean.getWs_id()));
          ieu_ws_dt_bindvar_listString.append("|");


            l_dt_assigned_ctr += 1;
          } else {
            l_counter_dt += 1;
            ieu_ws_dt_bindvar_list.put(":ws_id" + l_counter_dt, String.valueOf(dispalListBean.getWs_id()));
            l_dtrbes_tmp_where_sng.append(", :ws_id" + l_counter_dt);
          
          ieu_ws_dt_bindvar_listString.append(":ws_id" + l_counter_dt).append("|").append(String.valueOf(dispalListBean.getWs_id()));
          ieu_ws_dt_bindvar_listString.append("|");

            l_dt_assigned_ctr += 1;
          }
        
        // Group-assigned delivery is limited to items the resource itself owns as an individual,
        // through :resource_id.
        if (l_apnd_individual_owned ==  false) {
          l_counter_dt += 1;
          ieu_ws_dt_bindvar_list.put(":rs_individual" + l_counter_dt,"RS_INDIVIDUAL");

            l_dtrbes_tmp_owner_where.append( "owner_type = :rs_individual").append(l_counter_dt).
            append(" and owner_id = :resource_id");
          ieu_ws_dt_bindvar_listString.append(":rs_individual" + l_counter_dt).append("|").append("RS_INDIVIDUAL");
          ieu_ws_dt_bindvar_listString.append("|"); 
          l_apnd_individual_owned =  true;
          
          }
        }

        // For INDIVIDUAL_ASSIGNED, _ind_where_sng holds the single form and _ind_where holds the
        // "in (" list.
        if (dispalListBean.getWs_dist_to().equals("INDIVIDUAL_ASSIGNED")) {
          if (l_dt_individual_ctr == 0) {
            l_counter_dt += 1;
            ieu_ws_dt_bindvar_list.put(":ws_id" + l_counter_df, String.valueOf(dispalListBean.getWs_id()));

            l_dtrbes_tmp_ind_where_sng.append("ws_id = :ws_id" + l_counter_dt);
            l_dtrbes_tmp_ind_where.append(" ws_id in (:ws_id" + l_counter_dt);
            ieu_ws_dt_bindvar_listString.append(":ws_id" + l_counter_dt).append("|").append(String.valueOf(dispalListBean.getWs_id())); 
            ieu_ws_dt_bindvar_listString.append("|");
            l_dt_individual_ctr += 1;
          } else {
            l_counter_dt += 1;
          ieu_ws_dt_bindvar_list.put(":ws_id" + l_counter_dt, String.valueOf(dispalListBean.getWs_id()));

          l_dtrbes_tmp_ind_where.append(", :ws_id" + l_counter_dt);
            ieu_ws_dt_bindvar_listString.append(":ws_id" + l_counter_dt).append("|").append(String.valueOf(dispalListBean.getWs_id()));
          ieu_ws_dt_bindvar_listString.append("|");

            l_dt_individual_ctr += 1;
          }
        
        // The assignee condition ties these sources to items assigned to the resource as an
        // individual.
        if (l_apnd_ind_assigned == false) {
          l_counter_dt += 1;
          ieu_ws_dt_bindvar_list.put(":rs_individual" + l_counter_df, "RS_INDIVIDUAL");
            ieu_ws_dt_bindvar_listString.append(":rs_individual" + l_counter_dt).append("|").append("RS_INDIVIDUAL");
          ieu_ws_dt_bindvar_listString.append("|");

            l_dtrbes_tmp_ind_assignee_where.append("assignee_type = :rs_individual" + l_counter_dt + " and assignee_id = :resource_id");
          l_apnd_ind_assigned = true;
        }
        }
      }
    } //for loop
    
    /*
     * Closing the Brackets in the New Where Sub-Clause we Formed.
     */
    if (l_group_owned_ctr > 1 && l_df_tmp_where_mul !=null && l_df_tmp_where_mul.length() > 0) {
      l_df_tmp_where_mul.append(" )");
    }
    
    if (l_group_assigned_ctr > 1 && l_df_tmp_where_ag_mul != null && l_df_tmp_where_ag_mul.length() > 0) {
      l_df_tmp_where_ag_mul.append(")");
    }

    // When no source is GROUP_OWNED or GROUP_ASSIGNED, l_df_final_where stays empty and an empty
    // string is sent to the procedure.
    if (l_group_owned_ctr == 1 && l_df_tmp_where !=null && l_df_tmp_where_sng!=null) {
      l_df_final_where.append("(").append(l_df_tmp_where).append(" and ").append(l_df_tmp_where_sng).
        append(")");
    } else if (l_group_owned_ctr > 1 && l_df_tmp_where != null &&  l_df_tmp_where_mul != null ) {
      l_df_final_where.append("(").append(l_df_tmp_where).append(" and ").append(l_df_tmp_where_mul)
        .append(")");
    }
    
    if ((l_group_assigned_ctr == 1) && l_df_tmp_where_ag !=null && l_df_tmp_where_ag.length() > 0 && l_df_tmp_where_ag_sng != null && l_df_tmp_where_ag_sng.length() > 0) {
      // " OR " is written only when the group-owned part already holds text, so the clause never
      // begins with OR.
      if (l_df_final_where.length() > 0) {
        l_df_final_where.append(" OR ");
      }
      l_df_final_where.append("(").append(l_df_tmp_where_ag).append(" and ").append(l_df_tmp_where_ag_sng).append(")");
    } else if ((l_group_assigned_ctr > 1) && l_df_tmp_where_ag !=null && l_df_tmp_where_ag.length() > 0 && l_df_tmp_where_ag_mul != null && l_df_tmp_where_ag_mul.length() > 0) {
      if (l_df_final_where.length() > 0) {
        l_df_final_where.append(" OR ");
      }
      l_df_final_where.append("(").append(l_df_tmp_where_ag).append(" and ").append(l_df_tmp_where_ag_mul).append(")");
    }
    // For DISTRIBUTE this block is skipped and l_dt_final_where stays empty; callDBProcForRW does
    // not send it anyway.
    if(workType.equals("DELIVER")) {
    if (l_dt_assigned_ctr > 1 && l_dtrbes_tmp_where_sng != null &&  l_dtrbes_tmp_where_sng.length() > 0) {
      l_dtrbes_tmp_where_sng.append(")");
    }
    
    if (l_dt_individual_ctr > 1 && l_dtrbes_tmp_ind_where !=null && l_dtrbes_tmp_ind_where.length() > 0) {
      l_dtrbes_tmp_ind_where.append(")");
    }

    if (l_dt_assigned_ctr == 1 && l_dtrbes_tmp_owner_where !=null && l_dtrbes_tmp_owner_where.length() > 0 && l_dtrbes_tmp_where !=null && l_dtrbes_tmp_where.length() > 0) {
      l_dt_final_where.append("(").append(l_dtrbes_tmp_owner_where).append(" and ").append(l_dtrbes_tmp_where).append(")");
    } else if (l_dt_assigned_ctr > 1 && l_dtrbes_tmp_owner_where !=null && l_dtrbes_tmp_owner_where.length() > 0 && l_dtrbes_tmp_where_sng !=null && l_dtrbes_tmp_where_sng.length() > 0) {
      l_dt_final_where.append("(").append(l_dtrbes_tmp_owner_where).append(" and ").append(l_dtrbes_tmp_where_sng).append(")");
    }

    
    // The individual part is joined to the group-assigned part with OR, or stands alone when no
    // group-assigned source exists.
    if (l_dt_individual_ctr == 1 && l_dtrbes_tmp_ind_assignee_where !=null && l_dtrbes_tmp_ind_assignee_where.length() > 0 && l_dtrbes_tmp_ind_where_sng !=null && l_dtrbes_tmp_ind_where_sng.length() > 0) {
      if (l_dt_final_where.length() > 0) {
        l_dt_final_where.append(" OR ").append("( ").append(l_dtrbes_tmp_ind_assignee_where).append(" and ").append(l_dtrbes_tmp_ind_where_sng).
          append(")");
      } else{
        l_dt_final_where.append("( ").append(l_dtrbes_tmp_ind_assignee_where).append(" and ").append(l_dtrbes_tmp_ind_where_sng).
          append(")");
      }
    } else if (l_dt_individual_ctr > 1 && l_dtrbes_tmp_ind_assignee_where !=null && l_dtrbes_tmp_ind_assignee_where.length() > 0 && l_dtrbes_tmp_ind_where !=null && l_dtrbes_tmp_ind_where.length() > 0) {
      if (l_dt_final_where.length() > 0) {
        l_dt_final_where.append(" OR ").append("(").append(l_dtrbes_tmp_ind_assignee_where).append(" and ").append(l_dtrbes_tmp_ind_where).
          append(")");
      } else{
        l_dt_final_where.append("(").append(l_dtrbes_tmp_ind_assignee_where).append(" and ").append(l_dtrbes_tmp_ind_where).
          append(")");
      }
    }
    }
  }
  
  
  //assign data from DB
  public void populeateGlobalList(ArrayList<UWQDisplayListBean> list)
  {
    // The caller's list itself is stored, so later changes the caller makes to it show up in the
    // next populate call.
    l_global_ws_disp_list = list;
  }

  
  /**
   * Runs the SQL the caller supplies and returns the first column of the last row read. It returns
   * null when there are no rows or when the query fails; failures are only written to the
   * diagnostics log.
   */
  public String fetchProfileValues(String sql , OAApplicationModule am)
  {
    OADBTransaction dbTransaction = am.getOADBTransaction();
    PreparedStatement pst=null;
      ResultSet rs=null;
      String pValue=null;
      
    try {
      
      pst=dbTransaction.createPreparedStatement(sql, 1);
                                          
          
          rs=pst.executeQuery();
          
          while(rs.next())
            pValue=rs.getString(1);
      
      
    } catch (Exception e) {
      
      if(dbTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
       dbTransaction.writeDiagnostics(this,"UWQWorkSourceParameters.fetchProfileValues is faild: "+
                                                                                 e.getMessage(),OAFwkConstants.STATEMENT);
   }finally {
      try {
          if (pst != null)
          {
            pst.close();
            
          }
          
          if (rs != null)
          {
            rs.close();
          }
      }      catch (SQLException e) {
       
        if(dbTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
         dbTransaction.writeDiagnostics(this,"UWQWorkSourceParameters.fetchProfileValues is faild.SQL Exeception: "
                                                                                 +e.getErrorCode()+":"+e.getMessage(),OAFwkConstants.STATEMENT);
         }
  }
    
    return pValue;
  }

  public static void main(String[] args) throws SQLException,Exception {
    // The only effect is to build an instance, which registers itself as the static instance.
    new UWQWorkSourceParameters();
  }

  /**
   * Fills the Next Work and Request Work lists from the work source view object.
   * @param userWorkSourceVOImpl : work source view object to read
   * @throws Exception 
   * @throws SQLException
   */
  public void populeateGlobalList(UWQWorkSourceVOImpl userWorkSourceVOImpl,OAApplicationModule am, OAPageContext oapagecontext) throws SQLException,Exception {
    
    // Both lists are cleared on each call, but nextWork and requestWork are not, so a flag set by
    // an earlier call stays true.
    if(globalListForNextWork.size()>0)
      globalListForNextWork.clear();

    if(globalListForRequestWork.size()>0)
      globalListForRequestWork.clear();

    String orWorkDistMode=null;
    // With no page context the mode stays null, so no source goes into either list.
    if(oapagecontext!=null)
    orWorkDistMode = 
        oapagecontext.getProfile("IEU_WR_DIST_MODE");    

    // reset and first put the view object on row 0; the loop then reads the current row and moves
    // on with next(), once for each row counted.
    userWorkSourceVOImpl.reset();
    userWorkSourceVOImpl.first();
    
    UWQDisplayListBean d_list_bean = null;
    
    for (int counter=0; counter< userWorkSourceVOImpl.getRowCount(); counter++) {
      UWQWorkSourceVORowImpl wsVORowImpl = 
        (UWQWorkSourceVORowImpl)userWorkSourceVOImpl.getCurrentRow();
      
      String wsProfileVal=null;
      // Without an application module the per-source profile is null, becomes "N", and the source
      // is skipped.
      if(am!=null){
        String wsProfileName=(String)wsVORowImpl.getAttribute("WsEnableProfileOption");
          wsProfileVal=am.getOADBTransaction().getProfile(wsProfileName);
      }
      
      if(wsProfileVal==null)
        wsProfileVal = "N";
      
      d_list_bean = new UWQDisplayListBean();
      // WsId is read as oracle.jbo.domain.Number; a row with a null WsId throws here.
      d_list_bean.setWs_id(((Number)wsVORowImpl.getAttribute("WsId")).toString());
      d_list_bean.setDisplay_ws("Y");
      d_list_bean.setWs_name((String)wsVORowImpl.getAttribute("WsName"));
      d_list_bean.setWs_dist_from((String)wsVORowImpl.getAttribute("DistributeFrom"));
      d_list_bean.setWs_dist_to((String)wsVORowImpl.getAttribute("DistributeTo"));
      d_list_bean.setWs_active_flag((String)wsVORowImpl.getAttribute("ActiveFlag"));
      if("Y".equals(wsProfileVal))
      {
        // In ALL mode a source appears in both lists, with check box names CHECK_BOX_NW and
        // CHECK_BOX_RW plus the row index. Modes other than ALL, DIST_DL and DIST_ONLY add the
        // source to neither list.
        if("ALL".equals(orWorkDistMode))
        {
          d_list_bean.setCheck_box_name("CHECK_BOX_NW"+counter);
          d_list_bean.setWs_mode("DIST_DL");
          globalListForNextWork.add(d_list_bean);

          // A second bean is built so the two lists do not share one object; the ws_count tally
          // and the check box name set on the request-work bean leave the next-work bean alone.
          d_list_bean = new UWQDisplayListBean();
          d_list_bean.setWs_id(((Number)wsVORowImpl.getAttribute("WsId")).toString());
          d_list_bean.setDisplay_ws("Y");
          d_list_bean.setWs_name((String)wsVORowImpl.getAttribute("WsName"));
          d_list_bean.setWs_dist_from((String)wsVORowImpl.getAttribute("DistributeFrom"));
          d_list_bean.setWs_dist_to((String)wsVORowImpl.getAttribute("DistributeTo"));
          d_list_bean.setWs_active_flag((String)wsVORowImpl.getAttribute("ActiveFlag"));
          d_list_bean.setCheck_box_name("CHECK_BOX_RW"+counter);
          d_list_bean.setWs_mode("DIST_ONLY");
          globalListForRequestWork.add(d_list_bean);
          
          nextWork=true;
          requestWork=true;
          
        }
       else     if("DIST_DL".equals(orWorkDistMode))
        {
          // The suffix is the view object row index, so the names keep row positions even when
          // earlier rows were skipped.
          d_list_bean.setCheck_box_name("CHECK_BOX_NW"+counter);
          d_list_bean.setWs_mode("DIST_DL");
          globalListForNextWork.add(d_list_bean);
          nextWork=true;
        }
        else if("DIST_ONLY".equals(orWorkDistMode))
        {
          d_list_bean.setCheck_box_name("CHECK_BOX_RW"+counter);
          d_list_bean.setWs_mode("DIST_ONLY");
          globalListForRequestWork.add(d_list_bean);
          requestWork=true;
        }
      }
      userWorkSourceVOImpl.next();
    }
  }


  /**
   * Returns the live list, so changes made by the caller affect later calls on this instance.
   */
  public ArrayList<UWQDisplayListBean> getGlobalListForNextWork() {
    return globalListForNextWork;
  }


  public void setGlobalListForNextWork(ArrayList<UWQDisplayListBean> globalListForNextWork) {
    this.globalListForNextWork = globalListForNextWork;
  }


  public ArrayList<UWQDisplayListBean> getGlobalListForRequestWork() {
    return globalListForRequestWork;
  }


  public void setGlobalListForRequestWork(ArrayList<UWQDisplayListBean> globalListForRequestWork) {
    this.globalListForRequestWork = globalListForRequestWork;
  }


  public boolean isNextWork() {
    return nextWork;
  }


  public void setNextWork(boolean nextWork) {
    this.nextWork = nextWork;
  }


  public boolean isRequestWork() {
    return requestWork;
  }


  public void setRequestWork(boolean requestWork) {
    this.requestWork = requestWork;
  }

  /**
   * Writes the static field, so the new value is used by every instance for later group lookups
   * and procedure calls.
   */
  public void setResourceId(String resId)
  {
    UWQWorkSourceParameters.resourceId=resId;
  }

  public String getResourceId()
  {
    return resourceId;
  }

  /**
   * Returns the instance constructed last, or null if none has been constructed.
   */
  public static UWQWorkSourceParameters getUWQWorkSourceParameters()
  {
    return uwqParamSource; 
  }
}
