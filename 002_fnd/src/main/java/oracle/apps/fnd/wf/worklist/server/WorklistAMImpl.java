package oracle.apps.fnd.wf.worklist.server;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.server.FndDocumentsLongTextVOImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextVOImpl;
import oracle.apps.fnd.server.FndDocumentsVlVOImpl;
import oracle.apps.fnd.server.FndLobsVOImpl;
import oracle.apps.fnd.wf.utilities.webui.FndAtchParser;
import oracle.apps.fnd.wf.worklist.service.config.server.WFResultAttrVOImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Application module for the notification worklist. Some view objects are cached in fields on
 * first access; the others are looked up by instance name on every call.
 */
public class WorklistAMImpl  extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: WorklistAMImpl.java 120.9.12020000.5 2019/05/02 17:11:49 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  protected WorklistViewControlsVOImpl WorklistViewControlsVO;
  protected ReassignTypeVOImpl ReassignTypeVO;
  protected OAViewObjectImpl LovReassignToVO;
  protected NtfAttrVOImpl NtfAttrVO;
  protected DetailAttrVOImpl DetailAttrVO;
  protected DetailAttrFormsVOImpl DetailAttrFormsVO;
  protected ResponseAttrFormsVOImpl ResponseAttrFormsVO;
  protected ResponseAttrVOImpl ResponseAttrVO_URL;
  protected ResponseAttrVOImpl ResponseAttrVO_Result;
  protected ResponseAttrVOImpl ResponseAttrVO_NoResult;
  protected LookupCodesVOImpl LookupCodesVO;
  protected OAViewObjectImpl FormAppletVO;
    protected RoleInfoVOImpl RoleInfoVO;


  /**Reads the personalization context (function, organization, localization)
   * from the message attributes of the notification.
   */
  public ArrayMap initializeWebValues(Hashtable parameters) 
  {
    String sNtfId =  (String)parameters.get("NtfId");

    if ( (sNtfId == null) || ("".equals(sNtfId)) )
      return null; 
  
    OAViewObject msgAttrVOTmp1 = (OAViewObject)this.findViewObject("MsgAttrVO");

    msgAttrVOTmp1.invokeMethod("initQuery", new Serializable[] { sNtfId  });

    String        functionName       = null;
    String        organizationId     = null;
    String        localizationCode   = null;      
    OARow         row                = null;
    String        name               = null;
   
    // When an attribute name occurs more than once, the last row read wins.
    while ( msgAttrVOTmp1.hasNext() ) 
    {

      row = (OARow)msgAttrVOTmp1.next();
      name = (String)row.getAttribute("Name");
        
      if ( "#PERZ_FUNCTION_NAME".equals(name) )
        functionName = (String)row.getAttribute("TextValue");
    
      else 
        if ( "#PERZ_ORGANIZATION_ID".equals(name) )
          organizationId = (String)row.getAttribute("TextValue");
    
        else 
          if ( "#PERZ_LOCALIZATION_CODE".equals(name) )
            localizationCode = (String)row.getAttribute("TextValue"); 

    }
    
    // The size counts found values, one each. When none is found, retMap stays null, so callers
    // get null both for a missing NtfId and for a notification without these attributes.
    int    mapSize   = 0;
    ArrayMap retMap      = null;

    if (functionName != null)
      ++mapSize;
      
    if (organizationId != null)
      ++mapSize;
    
    if (localizationCode != null)
      ++mapSize;    
    
    if (mapSize > 0)
      retMap =  new ArrayMap(mapSize);    


    // A function name also switches off authorizing-function personalization, so it adds two
    // entries.
    if (functionName != null){
      retMap.put("amParameterFunctionName",functionName);
      retMap.put("DisableAuthorizingFunctionPersonalization","Y");
    }
    if (organizationId != null)
      retMap.put("orgId",organizationId);
    if (localizationCode != null)
      retMap.put("_localizationCode",localizationCode);
    
    return retMap;
   
  }

  /**
   * The first non-null lookup is cached. A null result is not stored, so later calls look the view
   * object up again.
   */
  public WorklistViewControlsVOImpl getWorklistViewControlsVO(){
    if(WorklistViewControlsVO == null) 
      WorklistViewControlsVO = (WorklistViewControlsVOImpl)findViewObject("WorklistViewControlsVO");
    return WorklistViewControlsVO; 
  }
  
  public ReassignTypeVOImpl getReassignTypeVO(){
    if(ReassignTypeVO == null) 
      ReassignTypeVO = (ReassignTypeVOImpl)findViewObject("ReassignTypeVO");
    return ReassignTypeVO; 
  }

  /**Container's getter for LovReassignToVO.
   */
  public OAViewObjectImpl getLovReassignToVO() {
    if(LovReassignToVO == null) 
      LovReassignToVO = (OAViewObjectImpl)findViewObject("LovReassignToVO");
    return LovReassignToVO;
  }

  public NtfAttrVOImpl getNtfAttrVO() {
    if(NtfAttrVO == null) 
      NtfAttrVO = (NtfAttrVOImpl)findViewObject("NtfAttrVO");
    return NtfAttrVO;
  }

  public DetailAttrVOImpl getDetailAttrVO() {
    if(DetailAttrVO == null) 
      DetailAttrVO = (DetailAttrVOImpl)findViewObject("DetailAttrVO");
    return DetailAttrVO;
  }

  public DetailAttrFormsVOImpl getDetailAttrFormsVO() {
    if(DetailAttrFormsVO == null) 
      DetailAttrFormsVO = (DetailAttrFormsVOImpl)findViewObject("DetailAttrFormsVO");
    return DetailAttrFormsVO;
  }
  
  public ResponseAttrFormsVOImpl getResponseAttrFormsVO() {
    if(ResponseAttrFormsVO == null) 
      ResponseAttrFormsVO = (ResponseAttrFormsVOImpl)findViewObject("ResponseAttrFormsVO");
    return ResponseAttrFormsVO;
  }
  
  public ResponseAttrVOImpl getResponseAttrVO_URL() {
    if(ResponseAttrVO_URL == null) 
      ResponseAttrVO_URL = (ResponseAttrVOImpl)findViewObject("ResponseAttrVO_URL");
    return ResponseAttrVO_URL;
  }
  
  public ResponseAttrVOImpl getResponseAttrVO_Result() {
    if(ResponseAttrVO_Result == null) 
      ResponseAttrVO_Result = (ResponseAttrVOImpl)findViewObject("ResponseAttrVO_Result");
    return ResponseAttrVO_Result;
  }
  
  public ResponseAttrVOImpl getResponseAttrVO_NoResult() {
    if(ResponseAttrVO_NoResult == null) 
      ResponseAttrVO_NoResult = (ResponseAttrVOImpl)findViewObject("ResponseAttrVO_NoResult");
    return ResponseAttrVO_NoResult;
  }


  public LookupCodesVOImpl getLookupCodesVO() {
    if(LookupCodesVO == null) 
      LookupCodesVO = (LookupCodesVOImpl)findViewObject("LookupCodesVO");
    return LookupCodesVO;
  }
  
  public OAViewObjectImpl getFormAppletVO() {
    if(FormAppletVO == null) 
      FormAppletVO = (OAViewObjectImpl)findViewObject("FormAppletVO");
    return FormAppletVO;
  }


  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) 
  {
    // Starts the Business Components tester on the WorklistAMLocal configuration.
    launchTester("oracle.apps.fnd.wf.worklist.server", "WorklistAMLocal");
  }

  public RoleInfoVOImpl getRoleInfoVO() {
    if(RoleInfoVO == null) 
      RoleInfoVO = (RoleInfoVOImpl)findViewObject("RoleInfoVO");
    return RoleInfoVO;
  }

    
  
  public void sampleWorklistAMImplExportable() {
  }
  
  public void sampleWorklistAMImplExportable2(String pNId) {
  }
  
  /**
   * Looked up on every call, with nothing cached.
   */
  public OAViewObjectImpl getNtfCommentsVO(){
    return (OAViewObjectImpl)findViewObject("NtfCommentsVO");  
  }

  public FromMeWorklistVOImpl getFromMeWorklistVO(){
    return (FromMeWorklistVOImpl)findViewObject("FromMeWorklistVO");
  }

   public OpenWorklistVOImpl getOpenWorklistVO(){
    return (OpenWorklistVOImpl)findViewObject("OpenWorklistVO");
  }
    
  public OpenWorklistExpandedVOImpl getOpenWorklistExpandedVO(){
    return (OpenWorklistExpandedVOImpl)findViewObject("OpenWorklistExpandedVO");
  }
  
  public FYIWorklistVOImpl getFYIWorklistVO(){
    return (FYIWorklistVOImpl)findViewObject("FYIWorklistVO");
  }
    
  public FYIWorklistExpandedVOImpl getFYIWorklistExpandedVO(){
    return (FYIWorklistExpandedVOImpl)findViewObject("FYIWorklistExpandedVO");
  }
  
  public ToDoWorklistVOImpl getToDoWorklistVO(){
    return (ToDoWorklistVOImpl)findViewObject("ToDoWorklistVO");
  }
  
  public ToDoWorklistExpandedVOImpl getToDoWorklistExpandedVO(){
    return (ToDoWorklistExpandedVOImpl)findViewObject("ToDoWorklistExpandedVO");
  }  

  public AllWorklistVOImpl getAllWorklistVO(){
    return (AllWorklistVOImpl)findViewObject("AllWorklistVO");
  }
  
  public AllWorklistExpandedVOImpl getAllWorklistExpandedVO(){
    return (AllWorklistExpandedVOImpl)findViewObject("AllWorklistExpandedVO");
  }  
  
  public NtfMsgHDRAttrVOImpl getNtfMsgHDRAttrVO(){
    return (NtfMsgHDRAttrVOImpl)findViewObject("NtfMsgHDRAttrVO");
  }

  /**
   * create a prepopulated ProductTeamVO out of a FndAtchParser object
   */
  public void setProductTeamVO(FndAtchParser fndAtchParser){	
	
	  //check if ProductTeam already exist 
	   ViewObject prodTeamVO = this.findViewObject("ProductTeamVO");
	  
	   // An existing instance is removed first, so attributes added for an earlier parser do not
	   // remain. Creating a second view object under the same name in this module would also fail.
	   if(prodTeamVO!=null){
		   prodTeamVO.remove();  
	   }
	// we need to create a new one with necessary attributes
	  prodTeamVO = this.createViewObject("ProductTeamVO", "oracle.apps.fnd.wf.worklist.server.ProductTeamVO");
	  
	  String[] pkcolumns = fndAtchParser.getPkColumns();
	  for(int i=0; i<pkcolumns.length; i++){
		  prodTeamVO.addDynamicAttribute(pkcolumns[i]);
	  }	 
	  
	  Row row = prodTeamVO.createRow();
	   
	  String[] pkvalues = fndAtchParser.getPkValues(); 
	  // Values are paired with columns by position, so there must be no more values than columns.
	  for(int i=0; i<pkvalues.length; i++){
		  row.setAttribute(pkcolumns[i], pkvalues[i]);
	  }		 
	  
	  // The view object holds exactly one row carrying the primary key values.
	  prodTeamVO.insertRow(row);  
	  
  }
  
  public ProductTeamVOImpl getProductTeamVO(){
	  return (ProductTeamVOImpl)findViewObject("ProductTeamVO");
  }
  
  public NtfHistoryVOImpl getNtfHistoryVO(){
    return (NtfHistoryVOImpl)findViewObject("NtfHistoryVO");
  }

  public void executeHistoryVO(String notificationId){
  StringBuffer itemType=new StringBuffer();
  StringBuffer itemKey=new StringBuffer();
  StringBuffer activityId=new StringBuffer();

  // The three buffers act as out-parameters filled by getNtfActInfo.
  getNtfActInfo(notificationId,itemType,itemKey,activityId);
  
  String IT=itemType.toString();
  String IK=itemKey.toString();
  String AI=activityId.toString();		

  OAViewObjectImpl historyVO=(NtfHistoryVOImpl)this.findViewObject("NtfHistoryVO");
  // Bind order is item type, item key, activity id, notification id.
  historyVO.invokeMethod("initQuery", new Serializable[] { IT, IK, AI, notificationId  });
  
  }

  public void getNtfActInfo(String pnotificationId, StringBuffer pitemType,
                                     StringBuffer pitemKey,
                                     StringBuffer pactId    ){

	OADBTransaction txn = this.getOADBTransaction();

    CallableStatement cstmt = null;
    String s_itemType      = null;
    String s_itemKey       = null;
    String s_actId         = null;
    Integer i_actId        = null;

	cstmt = txn.createCallableStatement(
            "begin wf_notification.getNtfActInfo(:1, :2, :3, :4); end;",
            OADBTransaction.DEFAULT
            );
    
    try
    {
      // The id must parse as an int. A NumberFormatException is not caught here, but the finally
      // block still closes the statement.
      cstmt.setInt(1, Integer.parseInt(pnotificationId));
      cstmt.registerOutParameter(2, Types.VARCHAR);
      cstmt.registerOutParameter(3, Types.VARCHAR);
      cstmt.registerOutParameter(4, Types.INTEGER);
      cstmt.execute();
        
      s_itemType=cstmt.getString(2);
      s_itemKey=cstmt.getString(3);
      // getInt returns 0 for a SQL NULL, so a missing activity id is appended as "0".
      i_actId=new Integer(cstmt.getInt(4));
      s_actId=i_actId.toString();

      // Results are appended, so the caller's buffers must be empty for the values to come out
      // unchanged.
      pitemType.append(s_itemType);
      pitemKey.append(s_itemKey);
      pactId.append(s_actId);
      
    }
    catch(SQLException e)
    {
      // Only the message text of the SQL error is carried into the OAException.
      throw new OAException(e.getMessage());
    }
    finally
    {
      try{
        cstmt.close();

      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

  }
  
  /**
 * Query notification history including this one and its parents/predecessors.
 * @param notificationId The notification to query history for.
 */

 public void executeRelatedHistoryVO(String notificationId, String timeRangeType, String timeRangeValue)
 {
       // With no parent, the item is resolved from the notification and no ancestor walk takes
       // place.
       executeRelatedHistoryVO(notificationId, null, null, timeRangeType, timeRangeValue);
 }

 /**
  * Query notification history including this one and its parents/predecessors.
  * @param notificationId The notification to query history for.
  * @param parentItemType Optional parent item type for blocked workflows.
  * @param parentItemKey Optional parent item key for blocked workflows.
 */

 public void executeRelatedHistoryVO(String notificationId, String parentItemType, String parentItemKey, String timeRangeType, String timeRangeValue)
 {
       String itemType = null;
       String itemKey = null;

       // If either the parent type or the parent key is blank, the starting item is taken from the
       // notification itself.
       if ( (parentItemType == null) || ("".equalsIgnoreCase(parentItemType.trim()))
           || parentItemKey == null || ("".equalsIgnoreCase(parentItemKey.trim())) )
       {
             StringBuffer s_sb_item_type = new StringBuffer();
             StringBuffer s_sb_item_key  = new StringBuffer();
             StringBuffer s_sb_act_id    = new StringBuffer();

             getNtfActInfo(notificationId, s_sb_item_type, s_sb_item_key, s_sb_act_id);
             itemType=s_sb_item_type.toString();
             itemKey=s_sb_item_key.toString();

            //walks the tree of related notifications and try to find the initial ancestor of
            //the passed-in notificationId.
             if ((parentItemType!= null) && (!"".equalsIgnoreCase(parentItemType.trim())))
             {
                  // The walk only runs when a parent type is given without a key. It climbs from
                  // parent to parent and stops either at the first ancestor whose type matches
                  // parentItemType, ignoring case, or when no parent row exists.
                  String[] parent = null;
                  while (true)
                  {
                        parent = getParentItem(itemType, itemKey);

                        if (parent != null)
                        {
                             itemType = parent[0];
                             itemKey  = parent[1];

                             if (parentItemType.equalsIgnoreCase(parent[0]))
                                  break;
                        }
                        else
                            break;
                  }
             }
       }
       else
       {
             // When both parent values are given they are used as the root directly, with no
             // database lookup.
             itemType = parentItemType;
             itemKey  = parentItemKey;
       }

       executeRelatedHistoryVO(itemType, itemKey, timeRangeType, timeRangeValue);
 }

 /**
  * Executes the view object used to displays a notification and its predecessors.
  * @param itemType The root item type.
  * @param itemKey The root item key.
 */

 public void executeRelatedHistoryVO(String itemType, String itemKey, String timeRangeType, String timeRangeValue)
 {
      String processActivity = null;

      RelatedNotificationsVOImpl relatedNotificationsVO = getRelatedNotificationsVO();
      relatedNotificationsVO.invokeMethod("initQuery",
                                   new Serializable[] { itemType, itemKey, timeRangeType, timeRangeValue });

     // The process activity comes from the first related row. It stays null when there are no
     // rows, and the history query still runs.
     if(relatedNotificationsVO.first() != null)
     {
          Row rnRow = relatedNotificationsVO.getCurrentRow();
          processActivity = (String)rnRow.getAttribute("ProcessActivity");
     }
     getNtfRelatedHistoryVO().invokeMethod("initQuery",
                                   new Serializable[] { itemType, itemKey, processActivity });

 }

 /**
  * Returns the parent item for the passed-in child.
  * @param childItemType
  * @param childItemKey
  * @return the parent item type and key or null if there is no parent.
  */

  public String[] getParentItem(String childItemType, String childItemKey)
  {
        // The statement is created once per module and kept. Later calls only rebind the two
        // parameters.
        ViewObject vo = this.findViewObject("Temp_ParentProcessVO");

       if (vo == null)
        vo = createViewObjectFromQueryStmt("Temp_ParentProcessVO",
               "SELECT PARENT_ITEM_TYPE, PARENT_ITEM_KEY " +
               "FROM WF_ITEMS WHERE ITEM_TYPE = :1 AND ITEM_KEY = :2");

       vo.setWhereClauseParam(0, childItemType);
       vo.setWhereClauseParam(1, childItemKey);
       vo.executeQuery();
       Row row = vo.first();

       String[] retStr = null;

      // Null only when the child item has no WF_ITEMS row. For a top-level item, the returned
      // array may hold null type and key.
      if (row == null)
           retStr = null;
      else
           retStr = new String[] { (String)row.getAttribute(0), (String)row.getAttribute(1) };

      return(retStr);

  }

  /**
   * Adds a where clause to the passed in view object based upon Message Types comma separated
   * list.
   * @param viewObject The view object to add the where clause to.
   * @param messageTypes Comma separated list of Message Types.
   * @param baseIndex The index to start binding values.
   * @param needsAnd If true, an AND is added before the where clause.
   * @param query If "FULL_WORKLIST" the query needs to be prefixed by QRSLT.
   */


  public static void setProxyWhereClause(OAViewObjectImpl viewObject,
                                          String messageTypes,
                                          int baseIndex,
                                          boolean needsAnd,
                                          String query)
  {

      String whereClause = null;
        // query must not be null. Only FULL_WORKLIST gets the QRSLT prefix and honours needsAnd.
        if (query.equals("FULL_WORKLIST"))
        {
          if (needsAnd)
          {
             whereClause = "AND QRSLT.MESSAGE_TYPE IN (";
          }
          else
          {
             whereClause = "QRSLT.MESSAGE_TYPE IN (";
          }
        }
        else
        whereClause = "MESSAGE_TYPE IN (";

      StringTokenizer strTokens = new StringTokenizer(messageTypes, ",");
      int totalTokens = strTokens.countTokens();
      int idx=1;
      int i=baseIndex + 1;
      while (strTokens.hasMoreTokens())
      {
              // Tokens are trimmed, and StringTokenizer skips empty tokens, so "A,,B" binds only
              // two values.
              String value = strTokens.nextToken().trim();

              // Placeholders are 1-based but setWhereClauseParam is 0-based, hence i-1. With
              // messageTypes "A, B", baseIndex 2 and FULL_WORKLIST, the clause is
              // "QRSLT.MESSAGE_TYPE IN (:3,:4)" and params 2 and 3 receive "A" and "B".
              whereClause += ":"+i;
              if (idx != totalTokens)
                whereClause += ",";
              else
                whereClause += ")";

              viewObject.setWhereClauseParam(i-1, value);
              ++i;
              ++idx;
      }

      viewObject.addWhereClause(whereClause);
  }

   /**
     * Returns the body of a notification based upon the preferBody parameter and whether
     * or not html body exists.
     * @param notificationId The notification id.
     * @param preferBody Indicates whether the body is preferred over the html body.
     * @return The preferred or default body of message type.
     */

    public String getBody(String notificationId, Boolean preferBody)
    {
       String retStr = null;
       ViewObject vo = this.findViewObject("BodyVO");
       // Created once per module and reused, so only the notification id is rebound.
       if (vo == null)
            vo = this.createViewObjectFromQueryStmt("BodyVO",
  "SELECT html_body, body "
+ "  FROM wf_messages_vl msg, "
+ "       wf_notifications ntf "
+ " WHERE ntf.notification_id = :1 "
+ "   AND ntf.message_type = msg.type "
+ "   AND ntf.message_name = msg.name");

       vo.setWhereClauseParam(0, notificationId);
       vo.executeQuery();
       Row row = vo.first();
       if (row != null)
       {
            String htmlBody = (String)row.getAttribute(0);
            String body = (String)row.getAttribute(1);

            // The preferred body is returned unless it is null or empty, in which case the other
            // body is used. The result is null when no message row matches.
            if (preferBody == true)
            {
                 if (body == null || "".equals(body))
                     retStr = htmlBody;
                 else
                     retStr = body;
            }
            else
            {
                if (htmlBody == null || "".equals(htmlBody))
                    retStr = body;
                else
                    retStr = htmlBody;
            }
       }

       return(retStr);
    }

  public MsgAttrVOImpl getMsgAttrVO() { 
      return(MsgAttrVOImpl)this.findViewObject("MsgAttrVO"); 
  }
  
    public FndLobsVOImpl getFndLobsVO() {
         return(FndLobsVOImpl)this.findViewObject("FndLobsVO");
    }
    
    public FndDocumentsVlVOImpl getFndDocumentsVlVO() {
         return(FndDocumentsVlVOImpl)this.findViewObject("FndDocumentsVlVO");
    }
    
    public FndDocumentsLongTextVOImpl getFndDocLongTextVO() {
         return(FndDocumentsLongTextVOImpl)this.findViewObject("FndDocLongTextVO");
    }
    
    public FndDocumentsShortTextVOImpl getFndDocShortTextVO() {
         return(FndDocumentsShortTextVOImpl)this.findViewObject("FndDocShortTextVO");
    }

  /**
     * populate FndDocumentsDomExtensionVO if necessary and query it to get the current attachment count,
     * synchronously.
     */
  public void getAtchCount(String pNId){ 
      
      OADBTransaction txn = this.getOADBTransaction();
      NtfUtil ntfUtil = new NtfUtil(this, txn);
      
      int fId = Integer.parseInt(pNId);
      String attachmentsTxt = null;
      int fcount = 0;                                                           
      // Any failure reading #ATTACHMENTS is treated as having no attachment text. The total then
      // counts only the workflow document attachments.
      try{
          attachmentsTxt = ntfUtil.getAttrText(fId, "#ATTACHMENTS");
      }catch(Exception e){
          //do nothing
      }
      
      if(attachmentsTxt!=null){
          FndAtchParser parser = new FndAtchParser();
          parser.init(attachmentsTxt);

          String[] pkValues = parser.getPkValues();
          String categories = parser.getCategories();
          Integer[] catids = null;     
          
          if(categories!=null && !"".equals(categories))
            catids = getCategoryIds(categories);
           
          OAViewObject docDomExtVO =
          (OAViewObject)this.findViewObject("FndDocumentsDomExtensionVO");
      
          // Placeholders are numbered from 1 in the order entity, primary keys, categories. With 2
          // key values and 3 categories the clause reads "QRSLT.ENTITY_NAME = :1 AND
          // QRSLT.PK1_VALUE = :2 AND QRSLT.PK2_VALUE = :3 AND QRSLT.CATEGORY_ID IN( :4, :5, :6)".
          int count = 1;
          StringBuffer whereClause =
            new StringBuffer(" QRSLT.ENTITY_NAME = :" + (count++));


          int i = 0;
          int numPks = pkValues.length;
          for(i=1; i <= numPks; i++)
            whereClause.append(" AND QRSLT.PK" + i + "_VALUE = :" + (count++) + " ");

          // The category filter is added only when the parser returned a non-empty category list.
          if(catids != null){
            whereClause.append(" AND QRSLT.CATEGORY_ID IN( ");
              
            for (i = 0; i < catids.length - 1; i++) {
            whereClause.append(":" + (count++) + ", ");
            }
            whereClause.append(catids.length == 0 ? "NULL)" : ":" + (count++) + ")");
          }
          
        
        // Binding restarts at zero-based index 0 and must follow the same order as the
        // placeholders above: entity, then keys, then category ids.
        count = 0;
        docDomExtVO.setWhereClause(whereClause.toString());
        // The view object is shared, so parameters bound by an earlier call are cleared before the
        // new set is bound.
        docDomExtVO.setWhereClauseParams(null);

        docDomExtVO.setWhereClauseParam(count++, parser.getEntityId());

        // Bind the primary key values.
        for(i=0; i < numPks; i++)
          docDomExtVO.setWhereClauseParam(count++, pkValues[i]);

        if(catids != null){
          for (i = 0; i < catids.length; i++) {
            docDomExtVO.setWhereClauseParam(count++, catids[i]);
          }
        }
        
        docDomExtVO.executeQuery();
        fcount = docDomExtVO.getFetchedRowCount();
       
      }
      
    //get all wf attachments 
    int countWfAtch = 0;  
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    
    stmt = this.getOADBTransaction().createPreparedStatement(getQryWfAttachments(pNId), 1);
    try
    {   
      resultSet = stmt.executeQuery();
      // count(*) yields one row, so the loop keeps that single value.
      while(resultSet.next())
      {
        byte bCount = resultSet.getByte(1);
        countWfAtch = bCount; 
      }
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception ex)
      {
        throw OAException.wrapperException(ex);
      }
    }  
    
      //add TO attachment count only. 
      OAViewObject attCountVO =
      (OAViewObject)this.findViewObject("NtfAttachmentCountVO");
      // The reported count is the number of matching document rows plus the workflow PL/SQL
      // document attachments.
      Row row = attCountVO.createRow();
      row.setAttribute("Count", Integer.valueOf(fcount+countWfAtch) );
      // A maximum fetch size of 0 keeps the view object from querying the database, so the
      // inserted row is the only source of the count.
      attCountVO.setMaxFetchSize(0);
      attCountVO.insertRow(row);    
  }
  
  /**
   * Builds the query counting the PL/SQL document attachments of a notification.
   */
  private String getQryWfAttachments(String pNId)
  {
  StringBuffer qStr = new StringBuffer();
  qStr.append("select count(*) ");
  qStr.append("from WF_NOTIFICATION_ATTRIBUTES WNA, WF_NOTIFICATIONS WN, ");
  qStr.append("WF_MESSAGE_ATTRIBUTES_VL WMA ");
  qStr.append("where WNA.NOTIFICATION_ID = '"+pNId+"' ");
  qStr.append("and WN.NOTIFICATION_ID = WNA.NOTIFICATION_ID ");
  qStr.append("and WN.MESSAGE_TYPE = WMA.MESSAGE_TYPE ");
  qStr.append("and WN.MESSAGE_NAME = WMA.MESSAGE_NAME ");
  qStr.append("and WMA.TYPE = 'DOCUMENT' ");
  qStr.append("and WMA.ATTACH = 'Y' ");
  qStr.append("and WMA.NAME = WNA.NAME ");
  qStr.append("and WNA.TEXT_VALUE like 'PLSQL%'");
  return qStr.toString();
  }
  

  /**
   * helper method to get category ids from category names.
   * @param categories comma separated list of category names
   * @return the matching category ids
   */
  public Integer[] getCategoryIds(String categories){  
    
    if(categories==null)
      return null;
    
    // The statement's placeholder count is fixed by the list passed when the view object is first
    // created. "A, B, C" gives "name in ( :1,:2,:3)".
    String QRSLT_NAME = "oracle_apps_fnd_wf_worklist_server_categoriesVO";

    ViewObject vo = findViewObject(QRSLT_NAME);
    
    StringTokenizer stTok = new StringTokenizer(categories,",");
    int size = stTok.countTokens();
    
    if(vo==null){
      
      StringBuffer query =
      new StringBuffer(" SELECT category_id " +
          "FROM fnd_document_categories " +
          "WHERE name in ( ");

      int i = 1;
      for (i = 1; i < size ; i++) {
        query.append(":" + i + ",");
      }
      
    query.append(":" + i + ")");
    
    vo = createViewObjectFromQueryStmt(QRSLT_NAME,
                                   query.toString());
    }
    
    int i=0;
    while (stTok.hasMoreTokens()) {
      vo.setWhereClauseParam(i++, stTok.nextToken().trim());
    }
    vo.executeQuery();
    
    // The array is sized by matching rows, so names with no category are dropped and the result
    // may be shorter than the input.
    Integer[] catids = new Integer[vo.getRowCount()];
    i = 0;
    while(vo.hasNext()){
      Row row = vo.next();
      // category_id arrives as an oracle.jbo.domain.Number and is narrowed to int.
      catids[i++] =
          new Integer(((oracle.jbo.domain.Number)row.getAttribute(0)).intValue());
    }
    // The view object is removed after each use, so the next call rebuilds it with the placeholder
    // count of its own list.
    vo.remove();
    return catids;
  }

  //get OFO file related info. queried from out of box viewobject.
  public HashMap getFilesOnLineInfo(String fId){
    
    // Returns null for a null id and an empty map when no document matches. The view object is
    // removed after each call.
    if(fId==null)
      return null;
    
     HashMap fileInfo = new HashMap();
    
     String QRSLT_NAME = "oracle_apps_fnd_wf_worklist_server_OFOFileVO";

     ViewObject vo = findViewObject(QRSLT_NAME);
         
     if(vo==null){
           
       StringBuffer query =
       new StringBuffer(  " SELECT dtl.file_name, d.dm_node, d.dm_folder_path "
                          +" FROM fnd_documents d, fnd_documents_tl dtl "
                          +" WHERE d.document_id = dtl.document_id and d.document_id = :1");
     
       vo = createViewObjectFromQueryStmt(QRSLT_NAME,
         query.toString());
     }
         
     vo.setWhereClauseParam(0, fId);
     
     vo.executeQuery();
     if(vo.hasNext()){
       Row row = vo.next();
       
       fileInfo.put("fileName", (String)row.getAttribute(0));
       fileInfo.put("dmNode", (oracle.jbo.domain.Number)row.getAttribute(1));
       fileInfo.put("dmFolderPath", (String)row.getAttribute(2));
     }
     vo.remove();
     return fileInfo;
   }
  
  public FndLookupValuesVOImpl getFndLookupValuesVO(){ 
    return (FndLookupValuesVOImpl)this.findViewObject("FndLookupValuesVO"); 
  }
  
  public OAViewObjectImpl getReassignNotificationVO()
  {
    return (OAViewObjectImpl)findViewObject("ReassignNotificationVO");
  }
  
  public RelatedNotificationsVOImpl getRelatedNotificationsVO()
  {
    return (RelatedNotificationsVOImpl)findViewObject("RelatedNotificationsVO");
  }
  
  public NtfHistoryVOImpl getNtfRelatedHistoryVO()
  {
    return (NtfHistoryVOImpl)findViewObject("NtfRelatedHistoryVO");
  }
  
  public OAViewObjectImpl getPLSQLDocVO()
  {
    return (OAViewObjectImpl)findViewObject("PLSQLDocVO");
  }
  
  public OAViewObjectImpl getResponseNotificationVO()
  {
    return (OAViewObjectImpl)findViewObject("ResponseNotificationVO");
  }
  
  public MsgTextAttrVOImpl getMsgTextAttrVO1()
  {
    return (MsgTextAttrVOImpl)findViewObject("MsgTextAttrVO1");
  }
  
  public ResponseResultLkpVOImpl getResponseResultLkpVO1()
  {
    return (ResponseResultLkpVOImpl)findViewObject("ResponseResultLkpVO1");
  }
  
  public OAViewObjectImpl getFndDocumentsDomExtensionVO()
  {
    return (OAViewObjectImpl)findViewObject("FndDocumentsDomExtensionVO");
  }
  
  public OAViewObjectImpl getNtfAttachmentCountVO()
  {
    return (OAViewObjectImpl)findViewObject("NtfAttachmentCountVO");
  }
  
  public WFResultAttrVOImpl getWFResultAttrVO1()
  {
    return (WFResultAttrVOImpl)findViewObject("WFResultAttrVO1");
  }
  
  public DetailAttrVOImpl getDetailAttrVO1()
  {
    return (DetailAttrVOImpl)findViewObject("DetailAttrVO1");
  }
}
