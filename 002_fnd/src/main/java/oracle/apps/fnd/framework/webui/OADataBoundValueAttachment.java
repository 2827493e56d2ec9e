package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.Iterator;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.DomAttachmentsUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAAttachmentServerUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.server.FndAttachedDocumentsEOImpl;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;

/**
 * This class extends the base class OADataBoundValue to report the
 * attachment state of the bound row: whether it has attachments, or,
 * in count mode, how many attachments it has.
 */ 
public class OADataBoundValueAttachment extends OADataBoundValue
{
    /**
     * Creates OADataBoundValueAttachment instance
     * with webbean parameter.
     * @param bean - The Web Bean to which this
     * object is associated with.
     */
    public OADataBoundValueAttachment(OAWebBeanData bean)
    {
      super( bean);
    }
    
    /** 
     * This constructor is used to pass the returnCountMode - 1 to indicate that
     * the attachment count should be returned instead of the attachment state.
     * @param bean
     * @param modeFlag
     */
    public OADataBoundValueAttachment(OAWebBeanData bean, int modeFlag)
    {
      super(bean);
      // A modeFlag of 1 selects count mode; any other value returns the attachment state.
      this.returnCountMode = modeFlag;
    }

    /**
     * Returns the attachment state of the bound row for the given rendering
     * context: "withAttachments", "noAttachments" or "nullAttachments".
     * In count mode the number of attachments is returned as text instead.
     * Returns null if the context or its source is null.
     * @param context - Rendering Context
     * @return the attachment state or the attachment count text
     */
    @Override
    public Object getValue(RenderingContext context)
    {
        //If there is no context or source data object to the associated bean
        //we will have nothing to look for.
        
        if (context == null)
          return null;
                        
        DataObject source = getSource(context);
        if (source == null)
          return null;
                
        // This is the result when nothing below decides otherwise.
        String renderedFlag = "nullAttachments" ;
        OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
        
        // Only the exact value "Y" selects the migrated path; null or any other value uses the
        // query path further down.
        String migrationCodePathEnabled = 
          (String) pageContext.getTransactionValue("isAppMigrated");

        // For migrated applications the entity maps of the bean, filled with the
        // primary key values of the current row, are used to query
        // AttachmentExistsVO for the existence of attachments
        if( "Y".equals( migrationCodePathEnabled ) )
        {              
           //set to 1 when there are attachements
           int hasAttachments = 0 ;
           Number[]  attachedDocIds = null ;                                               
           OAWebBeanMetaData metaData = (OAWebBeanMetaData) 
             mOAWebBean.getAttributeValue(META_DATA_CACHE_ATTR);
           
           // This key prefixes the transaction values read below for displayed types and security.
           String attachmentRegionKey = OAAttachmentUtils.getAttachRegKey(pageContext, 
                                                                          mOAWebBean,
                                                                          metaData);
           Dictionary[] entityMaps = (Dictionary[])
             mOAWebBean.getAttributeValue(ATTACHMENT_ENTITY_MAPS);
           Dictionary[] keyValueIds = null;
           
           // With no entity maps, null is returned rather than an attachment state.
           if( entityMaps == null ) return null ;
           
           OAApplicationModule am = pageContext.getApplicationModule(mOAWebBean);
           
           //fill in the primary key values of the current row
           keyValueIds = updatePrimaryKeyValues(context,source,entityMaps);
          
           //convert the entity maps to hashtables
           Hashtable[] attachmentEntityIds = OAAttachmentUtils.convertEntityDictionaryToHashtable(keyValueIds);
           Boolean showAllBooleanValue =
             (Boolean)mOAWebBean.getAttributeValue(DEFAULT_MISC_CATEGORY_ENABLED);
              
           // When the attribute is unset, all categories are shown.
           String showAllFlag = "Y";
           
           if( showAllBooleanValue != null )
              showAllFlag = showAllBooleanValue.booleanValue() ? "Y" : "N" ;
          
           int isExecuted = 0 ;
           Serializable[] parameters = null; 
           
          //generate the unique key for view usages in AM
           String pageUniqueKey = 
             OAAttachmentUtils.getUniqueKey(pageContext,
                    attachmentEntityIds,attachmentRegionKey );                  
          
          // The cached attachment states are kept in the AttachmentStatesVO
          StringBuffer buffer = new StringBuffer("AttachmentStatesVO");
                        
          OAViewObject attachmentStatesVO = 
            (OAViewObject)am.findViewObject(buffer.toString());                                       
          Row[] rows = null;
          
          if( attachmentStatesVO == null )
          {                                               
             attachmentStatesVO = 
               (OAViewObject)am.createViewObject(buffer.toString(),
                                                 "oracle.apps.fnd.server.AttachmentStatesVO");
             
             // A maximum fetch size of 0 keeps the states view object from fetching rows from the
             // database. Its rows exist only through createRow below.
             attachmentStatesVO.setMaxFetchSize(0);
          }//eof attachmentStatesVO == null
          else
          {                                                                                   
             /**Get all cached rows from this VO - there should be only one corresponding 
              * to this component
              */
             rows = getAttachmentCachedStates( pageUniqueKey,
                                               attachmentStatesVO );            
             if( rows != null && rows.length > 0 )
             {
                //there would be only one anyway                                                      
                Row row = rows[0];
                                 
                // Only the first cached row is read. IsExecuted "Y" marks an earlier query, and a
                // document id other than 0 marks attachments.
                isExecuted = 
                  ("Y".equals((String)row.getAttribute("IsExecuted"))?1:0);
                                                 
                Number docId = (Number)row.getAttribute("AttachedDocumentId");
                if(docId.longValue()!= 0)
                  hasAttachments = 1 ;
              }//eof rows != null && rows.length > 0

              else
              {                                                
                 // nothing cached for this component yet
                 attachmentStatesVO.setMaxFetchSize(0);
              }//eof !!rows and rows.length > 0
           }//eof attachmentStatesVO != null 
                                           
           //AttachmentExistsVO is queried below unless the same query has already
           //been executed; with autocommit enabled it is always queried again.
           
           OAViewObject vo = (OAViewObject)am.findViewObject("attachmentExistsVO");
           if( vo == null )
           {                                              
              vo = (OAViewObject)am.createViewObject( "attachmentExistsVO",
                                                      "oracle.apps.fnd.server.AttachmentExistsVO");      
           }
                                               
           String isFileTypeDisplayed =  (String)pageContext.getTransactionValue( 
                              attachmentRegionKey + 
                              "fileTypedDisplayed" );
           
           String isShortTextTypeDisplayed =  (String)pageContext.getTransactionValue( 
                              attachmentRegionKey + 
                              "shortTextTypedDisplayed" );
           
           String isLongTextTypeDisplayed =  (String)pageContext.getTransactionValue( 
                              attachmentRegionKey + 
                              "longTextTypedDisplayed" );
           
           String isURLTypeDisplayed =  (String)pageContext.getTransactionValue( 
                              attachmentRegionKey + 
                              "urlTypedDisplayed" );
           
           Integer secType = 
             (Integer)pageContext.getTransactionValue(attachmentRegionKey + 
                                                     "_SECURITY_TYPE");
           
           Integer secId = 
             (Integer)pageContext.getTransactionValue(attachmentRegionKey + 
                                                      "_SECURITY_ID");
           
           String whereClause = 
             OAAttachmentUtils.buildWhereClauseForAttachmentVO( attachmentEntityIds,
                                                                showAllFlag,
                                                                isFileTypeDisplayed,
                                                                isShortTextTypeDisplayed,
                                                                isLongTextTypeDisplayed,
                                          isURLTypeDisplayed,secType,secId );
          
           // Count mode returns here, before the state cache is changed or the entity cache is
           // consulted.
           if( returnCountMode == 1 )
           {
              // In this mode the number of attachments is returned
              // instead of the attachment state.

            
              String retValue = "";
              int cachedAttachmentsCount  = 0;
                                    
              // get the VO here depending upon unique key for this instance of bean
              // and execute the query and return the number of records retrieved
              String voNamePrefix = pageUniqueKey + "FndAttachedDocumentsDomExtensionVO";
              // The extension view object is looked up in the nested attachments application
              // module under a name prefixed by pageUniqueKey, so each bean instance has its own.
              OAApplicationModule appModule =  
                (OAApplicationModule)am.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
              
              OAViewObject voExt = null;     
              if( appModule != null )
                voExt = (OAViewObject)appModule.findViewObject(voNamePrefix);  
              
              if( voExt != null )
              {
                  // initialize the VO to make sure that the whereClause on the VO
                  // matches with the newly generated where clause.
                 
                  String skipDoExecute = "N";
                  boolean voWhereClauseIsNull = ( whereClause == null || whereClause.trim().equals("")) ? true:false;
                  boolean voExtWhereClauseIsNull = ( voExt.getWhereClause() == null || voExt.getWhereClause().trim().equals("")) ? true:false;
                  boolean allNullOrEqual = ( voWhereClauseIsNull == false && voExtWhereClauseIsNull == false && whereClause.toLowerCase().trim().equals(voExt.getWhereClause().toLowerCase().trim()))? true:false;
                  
                  // The extension query is re-initialized when it has never run or when its where
                  // clause differs from the new one; "Y" here means initialize. Two empty clauses
                  // count as matching, and two non-empty ones match when equal after trimming and
                  // ignoring case.
                  if ( !voExt.isExecuted() || !(voWhereClauseIsNull && voExtWhereClauseIsNull || allNullOrEqual)  )
                     skipDoExecute = "Y";
                 
                  if( skipDoExecute.equals("Y") ) 
                  {
                     parameters = new Serializable[] {voNamePrefix,
                                                      whereClause,
                                                      attachmentRegionKey, 
                                                      attachmentEntityIds };
                     
                     Class[] paramTypes = new Class[] { String.class,
                                                        String.class,
                                                        String.class, 
                                                        Hashtable[].class };
                   
                     //the query is initialized only when there is a where clause
                     if( whereClause != null )
                        appModule.invokeMethod( "initMDSModeAttachmentsQuery",parameters,paramTypes);
                  }
                  cachedAttachmentsCount = voExt.getRowCount();
               }
               else
                  cachedAttachmentsCount = (rows != null) ? rows.length : 0;
               
               // Counts above 99 are shown as "99+". Smaller counts are right-aligned to three
               // characters, for example 7 gives "  7" and 42 gives " 42".
               if(cachedAttachmentsCount  > 99)
                 retValue= "99+";
                else{                  
                  retValue= String.format("%1$3s",cachedAttachmentsCount);
               }
               return retValue;
           }// returnCountMode == 1
           
           
           //The query is skipped only when it was already executed with the
           //same where clause and autocommit is not enabled.
          
           boolean skipDoExecute = false ;
           boolean voWhereClauseIsNull = ( whereClause == null || whereClause.trim().equals("")) ? true:false;
           boolean voWhereClauseIsNull1 = ( vo.getWhereClause() == null || vo.getWhereClause().trim().equals("")) ? true:false;
           boolean allNullOrEqual1 = ( voWhereClauseIsNull == false && voWhereClauseIsNull1 == false && 
                                       whereClause.toLowerCase().trim().equals(vo.getWhereClause().toLowerCase().trim()))
                                        ? true:false;
           
           // The query is skipped only when the cached state says it was executed, both where
           // clauses are non-empty and equal, autocommit is off and count mode is not in use.
           if (( isExecuted == 1 ) && 
               !(voWhereClauseIsNull || voWhereClauseIsNull1) && ( allNullOrEqual1)
                && !(DomAttachmentsUtils.isAutoCommitEnabled(pageContext)) &&
                !(( returnCountMode == 1 ))) 
           {               
                      skipDoExecute = true  ;
           }
                 
           if( !skipDoExecute )
           {
              //delete the cached state rows of this component
              if( rows != null && rows.length > 0 )
              {
                 // Old state rows for this key are removed before the query runs again, so the
                 // cache holds only the new result.
                 for(int i = 0 ; i < rows.length ; i++)
                   rows[i].remove();
               }
                                                 
               if( whereClause != null && !"".equals(whereClause) )
               {
                   vo.setWhereClause( whereClause);
                   
                   //Declare parameters                                
                   int bindVariableCount = 0 ;
                   // An entity counts as missing a key when any named key column in "pkColumns"
                   // has no value in "pkValues". Such an entity is left out of the binding below.
                   boolean[] isPrimaryKeyValuesNull = new boolean[keyValueIds.length];
                   String[] primaryKeyValues = null; 
                   String[] primaryKeys = null;
                   String pkKey = null;
                  
                   //check if any one primary key value is null
                   for( int i = 0; i < keyValueIds.length ; i++)
                   {
                       primaryKeyValues = (String[])keyValueIds[i].get("pkColumns");
                       primaryKeys = (String[])keyValueIds[i].get("pkValues");
                                               
                       isPrimaryKeyValuesNull[i] = false;                   
                       for(int j = 0 ; j < primaryKeyValues.length ; j++)
                       {
                           //if primary key column is not null and value of that is null, break;
                           if(primaryKeyValues[j] != null && primaryKeys[j] == null)
                           {
                              isPrimaryKeyValuesNull[i] = true;
                              break;                          
                           }//eof primaryKeyValues[j] != null && primaryKeys[j] == null
                       }//eof all PrimaryKeyValues                                                                                                               
                   }// eof all keyValueIds list                                               
                  //set the where clause params with all the criteria from the
                  //where clause built from keyValueIds list
                  vo.setWhereClauseParams(null);                                 
                  for( int i = 0; i < keyValueIds.length ; i++)
                  {                  
                      primaryKeyValues = (String[])keyValueIds[i].get("pkColumns");
                      primaryKeys = (String[])keyValueIds[i].get("pkValues");                                               
                      String prodEntityId = null;
                      pkKey = null ;
                                   
                      if( !isPrimaryKeyValuesNull[i] )
                      {                               
                             prodEntityId = (String)keyValueIds[i].get("entityId");
                             vo.setWhereClauseParam(bindVariableCount++,prodEntityId);
                              
                             for(int j = 0 ; j < primaryKeyValues.length ; j++)
                             {
                                 if( primaryKeyValues[j] != null)
                                 {
                                     if( primaryKeys != null && 
                                         !"".equals(primaryKeys))
                                       pkKey = primaryKeys[j];
                                     
                                     if( pkKey != null && 
                                         !"".equals(pkKey))
                                       vo.setWhereClauseParam(bindVariableCount++,pkKey);
                                 }  //primary key vallues[j] != null
                             }// all primary key values
                                          
                             //get categories and value if showAll
                             Integer[] categories = (Integer[])keyValueIds[i].get("categories");
                             //Get show all rights
                             Boolean[] categoriesViewAllowed = (Boolean[])keyValueIds[i].get("categoriesViewAllowed");
                             boolean isShowAll = (Boolean)keyValueIds[i].get("showAll");
                             if(!isShowAll && categories != null)
                               {                                                       
                                  for(int j = 0; j < categories.length; j++)
                                      if((categoriesViewAllowed != null && !Boolean.FALSE.equals(categoriesViewAllowed[j])) ||  
                                         (categoriesViewAllowed == null))
                                         {
                                         vo.setWhereClauseParam(bindVariableCount++,categories[j]);
                                         }                                                    
                                } //eof categories get
                                
                             String[] plsqlRestrictions = 
                               (String[])keyValueIds[i].get("statuses");
                                                                                  
                             if( plsqlRestrictions != null )
                             {
                                for(int k = 0; k < plsqlRestrictions.length ; k++)
                                    vo.setWhereClauseParam(bindVariableCount++,
                                                           plsqlRestrictions[k]);
                              }//eof plsqlRestrictions != null
                        }// isPrimaryKeyValuesNull[i] == false
                        // The "pkValues" entry added by updatePrimaryKeyValues is removed again,
                        // so the bean's entity maps do not keep row values.
                        keyValueIds[i].remove("pkValues");
                        
                    }//eof primary keyValueIds list - multiple entities otherwise 1
                    
                    // The security binds are added only when both the security type and the
                    // security id are set.
                    if( secType != null && secId != null )
                    {
                       vo.setWhereClauseParam(bindVariableCount++,secType);
                       vo.setWhereClauseParam(bindVariableCount++,secId);
                    }// secType != null && secId != null
                    
                    vo.executeQuery();                   
                   
                    //cache one state row per attached document found
                    
                    int count = 0; // new counter to count the row
                     vo.reset();
                    Class[] paraTypes = new Class[]{String.class,String.class,Number.class};
                    // One state row is cached per attached document found, keyed by pageUniqueKey
                    // and flagged as executed.
                    while(vo.hasNext())
                    {
                        count++; // for each row increase the count
                        Row row = OARowSetUtils.nextNoValidation(vo);                                                
                        attachmentStatesVO.invokeMethod("createRow", 
                                                        new Serializable[] { pageUniqueKey, 
                                                                             "Y",(Number)row.getAttribute("AttachedDocumentId") },
                                                        paraTypes);
                    }// Next residing in this vo
                    

                     // A row with document id 0 marks a query that ran and found nothing. Readers
                     // of the cache treat id 0 in the first row as having no attachments.
                     if(count== 0)
                     {
                       // no attachments found, cache a row with document id 0
                       attachmentStatesVO.invokeMethod("createRow", 
                                                        new Serializable[] { pageUniqueKey, 
                                                                             "Y",new Number(0) },
                                                        paraTypes);
                      }                   
                       
                    // With autocommit the answer comes straight from the query count, and the
                    // entity cache checks below are not made.
                    if(DomAttachmentsUtils.isAutoCommitEnabled(pageContext))
                    {
                    return (count > 0 ) ? "withAttachments" : "noAttachments";
                    }

                }// eof where clause null or "" 
           } //eof isexecuted 
          
              //remove primary keys values
           for( int i = 0; i < keyValueIds.length ; i++)
               keyValueIds[i].remove("pkValues");
                          
           //now check the state from the cached rows in VO     
          int attachedDocIdCount = 0 ;
            
          rows = getAttachmentCachedStates( pageUniqueKey,
                                            attachmentStatesVO );
          if( rows != null && rows.length > 0 )
          {
             attachedDocIdCount = rows.length;
                                                        
             // Only the first row is checked for the 0 marker, because the marker row is written
             // only when no document was found.
             Number existingId = (Number)rows[0].getAttribute("AttachedDocumentId");
             if(existingId.longValue() == 0)
               attachedDocIdCount = 0 ;
          }//eof rows != null && rows.length > 0
          
          
          if(attachedDocIdCount > 0)
          {                                               
              attachedDocIds = new Number[attachedDocIdCount];
              for( int i = 0 ; i < attachedDocIdCount ; i++ )
                   attachedDocIds[i] = (Number)rows[i].getAttribute("AttachedDocumentId");
           }//eof attachedDocIdCount > 0               
           
           
           // These are the attached document entities held in the transaction. They can differ
           // from the database while changes are pending, so they are checked against the cached
           // ids below.
           Iterator attachmentInstances =  
             EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndAttachedDocumentsEO")
               .getAllEntityInstancesIterator(am.getOADBTransaction());
           
            // No attachments in the entity cache also no attached document ids in the cache 
        if( !attachmentInstances.hasNext() &&  attachedDocIds == null )
            renderedFlag = "noAttachments";
            
            else if(!attachmentInstances.hasNext() 
                      && attachedDocIds != null )
                  renderedFlag = "withAttachments";
            
            else if (attachmentInstances.hasNext()) //check for eOlist
            {
                  FndAttachedDocumentsEOImpl attacheddocument = null;
                  boolean hasAttachedDocId = false ;
                  Key key = null;
                 
                  for(int k = 0 ; k < keyValueIds.length &&
                                   !renderedFlag.equals("withAttachments"); k++)
                  {
                      //get values for each set of primary key values one by one per entity
                      String entityId = (String)keyValueIds[k].get("entityId");
                      String[] pkNames = (String[])keyValueIds[k].get("pkColumns");
                      String[] pkValues = new String[pkNames.length];
                          
                      for(int i= 0; i < pkNames.length; i++)
                      {
                          if( pkNames[i] != null )
                          {
                              // Key values are read again from the row because the "pkValues"
                              // entries were removed above.
                              Object pkValue = source.selectValue(context, pkNames[i]);
                              if( pkValue != null )
                               pkValues[i] = pkValue.toString();
                          }// eof primary key non null
                       }//eof primary keys
                                                                                  
                       Number[] cachedDocIds = null;                                             
                       cachedDocIds = 
                         OAAttachmentServerUtils.getAttachedDocumentIdsFromCache(entityId,
                                                                                 pkValues,
                                                                                 (Integer[])keyValueIds[k].get("categories"),
                                                                                 showAllFlag,
                                                                                 ((Boolean)keyValueIds[k].get("showAll")).booleanValue(),
                                                                                 am);
                       if(cachedDocIds != null && cachedDocIds.length > 0)
                       {                                                         
                          renderedFlag = "noAttachments";
                          hasAttachedDocId = false ;
                          // A cached id gives "withAttachments" only when its entity is found, is
                          // not in state 3 or 4, and its datatype passes the where clause filter.
                          for(int i = 0; i < cachedDocIds.length 
                              && renderedFlag.equals("noAttachments") ; i++)
                          {
                              // get from cache, double check with entity cache list                                       
                              key = new Key(new Object[]{cachedDocIds[i]});
                              attacheddocument = 
                                (FndAttachedDocumentsEOImpl)
                                    ((OADBTransactionImpl)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndAttachedDocumentsEO",key);
                              
                              if( attacheddocument != null )
                              {                                                                
                                   hasAttachedDocId = true ;
                                   int insertStatus = attacheddocument.getEntityState();
                                   // 3 and 4 are the deleted and dead entity states
                                   if( insertStatus != 3 && 
                                       insertStatus != 4 )
                                   {
                                      // a FndAttachedDocumentsEO instance may have no
                                      // FndDocumentsVlEO yet, so it is checked for null
                                      // before accessing getDatatypeId()
                                      
                                      if( ( attacheddocument.getFndDocumentsVlEO() != null ) &&
                                          isDataTypeAllowed(attacheddocument.getFndDocumentsVlEO().getDatatypeId(), whereClause) == true )

                                      {
                                         renderedFlag = "withAttachments";
                                         break;
                                       }// isDataTypeAllowed
                                      
                                   } //entity states 3 and 4
                              }//eof attacheddocument != null     
                            }//eof  attachedDocId != null
                       }
                  } // eof for each entity
                                          
                  // When none of the cached ids matched an entity instance, the result rests only
                  // on whether the cached query found documents.
                  if(!hasAttachedDocId && 
                      attachedDocIds != null)
                      renderedFlag = "withAttachments";
                  
                  else if(!hasAttachedDocId && 
                      attachedDocIds == null)
                      renderedFlag = "noAttachments";
              }// FndAttachedEntity instance list hasNext
                        
              // A bean that cannot be updated and has no attachments renders "nullAttachments"
              // instead. The bean must be an OAWebBeanAttachment for this cast.
              if( "noAttachments".equals( renderedFlag))
              {                            
                 if(! ((OAWebBeanAttachment)mOAWebBean).isUpdateable()) 
                   renderedFlag = "nullAttachments";
              }
                             
             return renderedFlag ;                         
          }// eof code for Migration enabled
          
        // The following logic is used when Migration is off
        else // the else part for Migration OFF case.
        {          
           String[] pkNames = (String[])mOAWebBean.getAttributeValue(ATTACHMENT_PK_COLUMNS);
           // Without key columns, the initial "nullAttachments" is returned.
           if(pkNames == null )
           return renderedFlag;		
          
           OAApplicationModule appModule = 
             getOAPageContext(context).getApplicationModule(mOAWebBean);
          
           String regionCode = (String)mOAWebBean.getAttributeValue(REGION_CODE);
           String appId = ((Integer)mOAWebBean.getAttributeValue(REGION_APPLICATION_ID)).toString();
           String regionName = (String)mOAWebBean.getAttributeValue(NAME);
           String entityId = (String)mOAWebBean.getAttributeValue(ENTITY_ID);
           String[] pkValues = new String[pkNames.length];
           String partialQuery = 
             "select distinct fad.attached_document_id " +
             "from fnd_attached_documents fad, fnd_documents fd " +    						
             "where fad.document_id = fd.document_id and fad.entity_name = :1";              
           // The query binds the entity name as :1, and primary key column i binds as :(i+2)
           // whatever the earlier columns hold. For example, columns at positions 0 and 2 give
           // ":2" and ":4", set through the zero-based indexes 1 and 3.
           int bindVariableCount = 1;                
           // primary key binds are numbered from the position of the column
           int firstBindVariable = bindVariableCount;
           String genericWhereClause = "";
           boolean isPrimaryKeyValuesNull = false ;                                                
           for(int i = 0; i < pkNames.length; i++)
            {
                 if(pkNames[i] != null)
                 {
                     Object pkValue = source.selectValue(context, pkNames[i]);
                     if(pkValue != null)
                     {
                        pkValues[i] = pkValue.toString();
                        genericWhereClause += " and fad.pk" + (i+1) + "_value = " + ":"+ (firstBindVariable + i + 1)  ;
                        bindVariableCount = firstBindVariable + i + 1;
                     } //eof pkValue != null
                     else
                        isPrimaryKeyValuesNull = true ;             
                 }                                            
              }// bindVariableCount,pkNames - but already incremented bindVaraibleCount by value 1
            
            // append the primary key where clause as such to the query that we are going to execute                                                                                                                                      
            String finalGenericQuery = partialQuery + genericWhereClause ;   
            
            String categoryViewName = regionCode + "_" + appId + "_" + regionName + "_AttachedCategoryVO";
            categoryViewName = OACommonUtils.replace(categoryViewName, "~", null);
                                   
            ViewObject categoryVo = ((OAApplicationModuleImpl)appModule).findViewObject(categoryViewName);
          
            if (categoryVo != null)
            {                                
              // The list starts with category 1, so the IN clause is never empty even when no
              // category placeholder is added.
              String dynamicWhereClause = " and fd.category_id in (1 ";                                
              int categoryCount=0;
              Number[] categories = null;
              
              Vector categoryVector = null;
              String showAll = "N";
              categoryVector = new Vector();                                
              categoryVo.reset();            
              while( categoryVo.hasNext() )
              {
                  Row row = OARowSetUtils.nextNoValidation(categoryVo);
                  if( row != null )
                  {  
                    categoryVector.addElement((Number)row.getAttribute("CategoryId"));                                        
                    String categoryName = (String)row.getAttribute("CategoryName");
                    
                    // ShowAll is read only from the second category row, and only when that row is
                    // named MISC. Once it is "Y", later categories add no placeholders.
                    if( categoryCount == 1 && "MISC".equals(categoryName) )
                      showAll = (String)row.getAttribute("ShowAll");                                        
                    if(showAll == null || ((showAll != null) && "N".equals(showAll)))                
                      dynamicWhereClause += ", :" + (bindVariableCount + categoryCount + 1);                                 
                    categoryCount++;                               
                  } // row != null
               }//eof categoryVo while         
               if( categoryCount > 0)
               {
                   categories = new Number[categoryCount];
                   categoryVector.copyInto(categories);
               }								
              //Close the category list	                           
              dynamicWhereClause += ")";		           
              ViewObject regionViewObject = null;

              //the query is executed only when all primary key values are known
              if( !isPrimaryKeyValuesNull && (genericWhereClause != null && !"".equals(genericWhereClause))) 
              { 
                //the category restriction applies only when not showing all categories
                finalGenericQuery += ("Y".equals(showAll)? "": dynamicWhereClause);                                                            
                regionViewObject = 
                  (appModule.getOADBTransaction()).createViewObjectFromQueryStmt(finalGenericQuery);
                
                regionViewObject.setWhereClauseParam(0, entityId);
                for(int i = 0; i < pkNames.length; i++)
                {
                    //push in while clause
                    if( pkNames[i] != null )
                    {
                        pkValues[i] = source.selectValue(context, pkNames[i]).toString();  //primary key values
                    if( pkValues[i] != null )
                        regionViewObject.setWhereClauseParam((1 + i),pkValues[i]);                    
                    }// eof pkNames[i] != null
                }
                
               if(showAll == null || ((showAll != null) && "N".equals(showAll)))     
               {                                
                 for(int i = 0; i < categoryCount; i++)				
                    regionViewObject.setWhereClauseParam((bindVariableCount + i),categories[i]);
               }
                //Execute the view object
                regionViewObject.executeQuery();
               
                if(regionViewObject.hasNext())
                {
                  //There are attachments, return yes
                  renderedFlag = "withAttachments";
                }
                else
                {
                  renderedFlag = "noAttachments";
                }
              
                // The view object created from the query statement is removed after use, so one is
                // not left in the transaction on each render.
                regionViewObject.remove();
														
                 }// eof  primary key values not null
                             
            } // categoryVo not null  
            return renderedFlag;
          }// End Manage rendered based on Attachment Exists                                            
    }//end getValue 
  
    
  /**
   * Returns true when the where clause is null or empty, the datatype is null, the clause has no
   * "datatype_id in" part, or that part has no closing bracket. Otherwise the datatype's text must
   * occur between "datatype_id in" and the first ")" after it.
   */
  private boolean isDataTypeAllowed( Number attribute, String whereClause )
   {
       //this should be of the format
       // (DATATYPE_ID in (2,4) and (SECURITY_TYPE = 0 ...
       if( whereClause == null || whereClause.trim() == "" || attribute == null )
           return true;
        
       String whereClauseLower = whereClause.toLowerCase();
        //no need to loop for correctness, since we know what we built
       int startIndex = whereClauseLower.indexOf("datatype_id in");
       if( startIndex == -1) 
         return true;
               
       int closeBracIndex =  whereClauseLower.indexOf(")",startIndex);
        
       if( closeBracIndex == -1 ) return true;
        
       //if not found, return false
       if( whereClauseLower.substring(startIndex, closeBracIndex).indexOf(attribute.toString()) > -1 )
           return true;
         
       return false;
  }
  
   private Row[] getAttachmentCachedStates( String uniqueKey, OAViewObject attachmentStatesVO )
   {
       // Returns the cached state rows whose VuKey equals uniqueKey.
       return attachmentStatesVO.getFilteredRows("VuKey", uniqueKey );
   }
 
   
   /**
    * 1 selects count mode; 0, the default, returns the attachment state.
    */
   private int returnCountMode = 0;
  
  /**
   * update primary key values from data object
   * store the values in a list
   * @param context
   * @param source
   * @param entityHashtables
   */
   public static Dictionary[] updatePrimaryKeyValues(RenderingContext context,
                                                     DataObject source,
                                                     Dictionary[] entityHashtables)
   {		
      // Changes the given maps in place and returns the same array. Each map gets a "pkValues"
      // array as long as "pkColumns", with null where the column name is null or the row holds no
      // value.
      for(int i = 0; i < entityHashtables.length; i++)
      {
         String[] pkNames = (String[])entityHashtables[i].get("pkColumns");	
         String[] pkValues = new String[pkNames.length];
          for(int k = 0; k < pkNames.length; k++)
          {
              if( pkNames[k] != null )
              {
                   Object pkValue = source.selectValue(context, pkNames[k]);
                   if( pkValue != null )
                       pkValues[k] = pkValue.toString();	
              }
          }
         entityHashtables[i].put("pkValues",pkValues);
       }
     return entityHashtables;      
    }
      
  static final public String RCS_ID = 
  "$Header: OADataBoundValueAttachment.java 120.3.12020000.10 2018/05/15 09:56:02 devuser ship $";
  static final public boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
   
}//eof class OADataBoundValueAttachment
