package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAttachmentTableBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/**
 * Child node list for an attachment table. Each parent row gets its own detail view object, named
 * from that row's primary key values, instead of one reached through a view link.
 */
class OABoundValueAttachmentTableChildNodeList extends OABoundValueAttachmentChildNodeList
{
   static public final String RCS_ID =
     "$Header: OABoundValueAttachmentTableChildNodeList.java 120.7.12020000.2 2014/07/09 09:24:46 spunam ship $";
   static public final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

   private OAAttachmentTableBean mAttachmentTable;

   private static final AttributeKey BASE_TABLE_VIEW_USAGE_NAME =
     AttributeKey.getAttributeKey("BASE_TABLE_VIEW_USAGE_NAME");

   public OABoundValueAttachmentTableChildNodeList(OAWebBean webBean)
   {
     super(webBean);
     // May be null when no ATTACHMENT_TABLE ancestor is found. Then no registration key or detail
     // view name exists, and getDetailRowSet throws FND_TABLE_INVALID_VL.
     mAttachmentTable = (OAAttachmentTableBean)
                            OAWebBeanUtils.findParentByType(mOAWebBean,
                                                        "ATTACHMENT_TABLE",
                                                        null);

   }

  public Object getValue( RenderingContext context )
   {
     return super.getValue(context);
   }

  /**
    * Gets the detail row set.
    */
   @Override
   RowSet getDetailRowSet(OAPageContext pageContext, Row row, boolean cacheCleared,
                                     boolean cacheClearedOnce)
   {
     RowSet rowSet  = null;
     String detailVOName =  getDetailAttachViewUsageName(pageContext, row);
     // The paired view name swaps the view object suffix. For example,
     // "<key>FndAttachedDocumentsDomExtensionVO" becomes "<key>FndDocumentsDomExtensionVO".
     String detailDDUVOName = detailVOName;
     
   
     if (detailVOName != null)
     {
       
       //replace the VO name with the DDU VO name
       detailDDUVOName = OACommonUtils.replace(detailVOName, "FndAttachedDocumentsDomExtensionVO",
                                                    "FndDocumentsDomExtensionVO" );
                                                   
        
       OAApplicationModule rootAM = pageContext.getRootApplicationModule();
       String registeredEntity = getAttachRegKey(pageContext);
       if (registeredEntity != null)
       {
         OAApplicationModule attachAM =
          (OAApplicationModule)rootAM.findApplicationModule((String)pageContext.getTransactionValue(registeredEntity
                                                                    + "_ATTACHMENT_TABLE_AMNAME"));
         // The attachment application module must already exist under the name stored in the
         // transaction.
         if (attachAM == null)
         {
            // FND_TABLE_INVALID_VIEWOBJECT gets used in OABoundValueChildNodeList
            throw new OAException("FND","FND_TABLE_INVALID_VL_ATTRIBUTE");
         }
         rowSet = attachAM.findViewObject(detailVOName);
        RowSet docRowSet = attachAM.findViewObject(detailDDUVOName);
        
         // Create the Detail VO or DocumentsDDU VO if this hasn't been done already, or if the detail VO hasn't been executed
         boolean voNeedsInit = false;
         // A missing detail view creates both views. An existing view triggers initialization when
         // either view is not yet executed.
         if (rowSet == null)
         {
           voNeedsInit = true;
           rowSet =
               attachAM.createViewObject(detailVOName,
                                         "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
            docRowSet = attachAM.createViewObject(detailDDUVOName,
                                         "oracle.apps.fnd.server.FndDocumentsDomExtensionVO"); 
         }
         else if (!rowSet.isExecuted() || !docRowSet.isExecuted())
           voNeedsInit = true;
         if (voNeedsInit)
         {
             // Entity relations come from the attachment table's entity maps. Without that table,
             // they come from the session entry for the registered entity.
             Hashtable[] entityRelations = null;
             if (mAttachmentTable != null)
             {
                 Dictionary[] attachEntityMapArr =
                          (Dictionary[]) mAttachmentTable.getAttributeValue(pageContext.getRenderingContext(),
                                                                             OAWebBeanConstants.ATTACHMENT_ENTITY_MAPS);
                 entityRelations = OAAttachmentUtils.convertEntityDictionaryToHashtable (attachEntityMapArr);
             }
             else
             {
                 // Get entity relationship data from session
                 entityRelations = (Hashtable[])pageContext.getSessionValueRaw(registeredEntity + "_entityRelations");
             }
           initAttachmentRowsets(pageContext,
                                 mAttachmentTable,
                                 attachAM, registeredEntity,
                                 rowSet,docRowSet,
                                 entityRelations);
         }
       }
    
       // add a change listener to the detail view object
       if (!PPRHelper.isPPRDisabled(pageContext))
       {
         rowSet.addListener(ViewChangeListener.getInstance());
  
         // and add the mappings for this base table bean and the row set
         //   name
         String rowSetName = ViewChangeListener.getViewUsageName(rowSet);
         PPRHelper.addMappingsForBean(pageContext, 
                                      mOAWebBean,
                                      (String) mOAWebBean.getAttributeValue(BASE_TABLE_VIEW_USAGE_NAME),
                                      rowSetName);
  
         if (mOAWebBean instanceof OAWebBeanBaseTable)
         {
           PPRHelper.storeInnerTableName(pageContext, rowSetName,
                                         ((OAWebBeanBaseTable)mOAWebBean).getName(pageContext));
         }
       }
      // reset the range size to the number of displayed rows when the cache was cleared
       if (mOAWebBean instanceof OAWebBeanBaseTable)
       {
         // The range size is reset only when the cache was cleared. Otherwise the current range
         // size is kept, even if it is larger than the rows shown.
         int rowsPerPage =
           ((OAWebBeanBaseTable)mOAWebBean).getNumberOfRowsDisplayed(pageContext);

        if ( cacheCleared )
        {
            rowSet.setRangeSize(rowsPerPage);
         }

       }
     }
     else
     {
       // FND_TABLE_INVALID_VIEWOBJECT gets used in OABoundValueChildNodeList
       throw new OAException("FND","FND_TABLE_INVALID_VL");
     }

     return rowSet;
   }


   /**
    * Gets the dynamic detailed view usage name.
    */
   @Override
   String getDetailDataObjectName(OAPageContext pageContext, Row row)
   {
     // Falls back to the base table view usage name when no per-row attachment view name can be
     // built. The returned value is the bean's data object name, read after the view usage name is
     // set.
     String dataObjectName = (String) mOAWebBean.getAttributeValue(BASE_TABLE_VIEW_USAGE_NAME);

     String detailVO = getDetailAttachViewUsageName(pageContext, row);

     dataObjectName = (detailVO == null) ? dataObjectName : detailVO;

     mOAWebBean.setViewUsageName(dataObjectName);

     // Set the dataObjectName attribute so that the getter on the
     //  OA table bean works without any hitch.
     mOAWebBean.setAttributeValue(BASE_TABLE_VIEW_USAGE_NAME, dataObjectName);

     // Set the data object name back
     mOAWebBean.getIndexedChildCount(pageContext.getRenderingContext());
     dataObjectName = mOAWebBean.getDataObjectName();

     return dataObjectName;
   }

   // Generate the detail data view usage (object)  name.
   private String getDetailAttachViewUsageName(OAPageContext pageContext, Row row)
   {
     // Fills the attachment table's pkValues from this row and derives a key from them. The detail
     // view name is that key plus "FndAttachedDocumentsDomExtensionVO", so rows with equal key
     // values share one view. Null when there is no attachment table or registration key.
     String detailVO = null;

     if (mAttachmentTable != null)
     {
         String registeredEntity = getAttachRegKey(pageContext);

         if (registeredEntity != null)
         {
             //set the entityRelations in session
             Dictionary attachEntityMapArr[] = updatePrimaryKeyValues(pageContext,
                                                                     row,
                                                                     mAttachmentTable);
             
             Hashtable[] entityRelations = OAAttachmentUtils.convertEntityDictionaryToHashtable (attachEntityMapArr);
             String viewNameKey = OAAttachmentUtils.getUniqueKey(pageContext, entityRelations, registeredEntity);

             // Drops the first 7 characters of the key, so viewNameKey must be at least that long.
             String uniqueID = viewNameKey.substring(7);
             StringBuffer hashMapKey = new StringBuffer(registeredEntity);


             if (uniqueID  != null)
             {
               hashMapKey.append("~").append(uniqueID);
             }

             hashMapKey.append("_entityRelations");

             // Put the entity relations into session:
             pageContext.putSessionValueRaw(hashMapKey.toString(), entityRelations);
             detailVO = viewNameKey + "FndAttachedDocumentsDomExtensionVO";
         }
     }

     return detailVO;
   }

   /**
    * Checks if it is a master. An attachment table nested in another table
    * is a detail. Set IS_TABLE_INNER_TABLE attribute as well, so the
    * subsequent calls to isMaster() can be more efficient.
    */
   @Override
   boolean isMaster(OAPageContext pageContext)
   {
     // A view link plays no part here: the attachment table is a detail exactly when it sits
     // inside another table. Only a cached TRUE short-circuits; a cached FALSE is worked out
     // again.
     Boolean isInnerTable = (Boolean)
                                      mOAWebBean.getAttributeValue(OAWebBeanConstants.IS_TABLE_INNER_TABLE);
     if (Boolean.TRUE.equals(isInnerTable))
       return false;

     boolean isMasterBool = true;

     // Get its list of ancestors, see if its parent is a table.
     if (mAttachmentTable != null)
     {
       OAWebBeanTable parentTable = (OAWebBeanTable) OAWebBeanUtils.findParentByType(mAttachmentTable,
                                                                                     null, OAWebBeanTable.class);
       // If this is in a table, then set the IS_INNER_TABLE to true
       if (parentTable != null)
         isMasterBool = false;
     }

     isInnerTable = isMasterBool ? Boolean.FALSE : Boolean.TRUE;
     mOAWebBean.setAttributeValue(OAWebBeanConstants.IS_TABLE_INNER_TABLE,
                                           isInnerTable);

     return isMasterBool;
   }


   /**
    * Null when there is no enclosing attachment table. Otherwise the key comes from that table's
    * metadata cache.
    */
   private String getAttachRegKey(OAPageContext pageContext)
   {
     String registeredEntity = null;
     if (mAttachmentTable != null)
     {
         OAWebBeanMetaData bmd =
               (OAWebBeanMetaData)mAttachmentTable.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR);
         registeredEntity = OAAttachmentUtils.getAttachRegKey (pageContext, mAttachmentTable, bmd);
     }

     return registeredEntity;
   }

}
