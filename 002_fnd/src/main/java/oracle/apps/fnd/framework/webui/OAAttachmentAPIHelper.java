package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAAttachmentServerUtils;
import oracle.jbo.domain.BlobDomain;

 /**
  * Attachment helper methods for the UI classes; each call is
  * delegated to OAAttachmentServerUtils.
  */
  public class OAAttachmentAPIHelper
  {
      public static final String RCS_ID="$Header: OAAttachmentAPIHelper.java 120.1 2005/06/02 15:22:25 atgops1 noship $";
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,
                                         "oracle.apps.fnd.framework.webui");
                                                       
     /**
      * View usage names. These fields are not final, so an assignment changes them for every
      * caller in the JVM.
      */
     public static String    COPY_ATTACHED_DOCUMENTS_VU = "CopyFndAttachedDocumentsDomExtensionVO";
     public static String    COPY_DOCUMENTS_VU = "CopyFndDocumentsDomExtensionVO";
                                                  
    /*
    * Utility API used for getting the file attachment's Blob Domain
    * @param amImpl
    * @param documentId
    * @return BlobDomain
    */
   public static BlobDomain getFileAttachmentContent(OAApplicationModule amImpl, 
                                                     long documentId)
   {
     // Each method in this class forwards its arguments unchanged to OAAttachmentServerUtils and
     // returns that result unchanged. No argument checking, caching or exception handling happens
     // here.
     return OAAttachmentServerUtils.getFileAttachmentContent(amImpl, documentId);
   }
  /* 
   * This method creates a file attachment with the given content
   * 
   * @param entityName
   * @param fileName
   * @param content
   * @param pkColumns
   * @param category
   * @param description
   * @param formatValue
   * @param amImpl
   * @return long     
   */    
  public static long createFileAttachment(String entityName, 
                                              String fileName,
                                              BlobDomain content,
                                              String pkColumns[], 
                                              String category, 
                                              String description, 
                                              String formatValue,
                                              OAApplicationModule amImpl)
  {    
    // The application module is passed last here, unlike the read methods, which take it first.
    return OAAttachmentServerUtils.createFileAttachment(entityName, fileName, content, 
                                                                pkColumns, category, 
                                                                description, formatValue,
                                                                amImpl);
  
  }
    /* 
     * Utility method to get the PK columns given an entityName.
     * @param amImpl
     * @param entityName
     * @return String[]
     */
   public static String[] findPKColumns(OAApplicationModule amImpl, String entityName)
   {  
     // Returns whatever the server utility returns for the entity name, with no copy made here.
     return OAAttachmentServerUtils.findPKColumns(amImpl, entityName);
       
   }
  /*
   * Checks if the attachment on the specified entityName and PK columns
   * exists
   * 
   * @param amImpl
   * @param entityName
   * @param pkColumns
   * @return boolean
   */
   public static boolean attachmentExists(OAApplicationModule amImpl,
                                              String entityName, String[] pkColumns) 
   {
    
     // Takes primary key column names, while getAttachedDocumentIds takes primary key values.
     return OAAttachmentServerUtils.attachmentExists(amImpl, entityName, pkColumns);
                                                     
   }
  /*
  * Utility method to delete the attachment with the given document id.
  * 
  * @param amImpl
  * @param documentId
  * @return void
  */
   public static void deleteAttachment(OAApplicationModule amImpl, long documentId)
   {
     OAAttachmentServerUtils.deleteAttachment(amImpl, documentId);
       
   }
    
    
  /*
  * Utility method which is used to invoke the API to get the list of attached
  * documentIds for a particular transaction based on the pk values
  * @param amImpl
  * @param entityName
  * @param pkValues
  * @return long[]
  */
  public static long[] getAttachedDocumentIds(OAApplicationModule amImpl, 
                                              String entityName, String[] pkValues)
  {
    // The result comes straight from the server utility.
    return OAAttachmentServerUtils.getAttachedDocumentIds(amImpl, entityName, pkValues);
  }
  /* 
  *  Helper method to copy attachments to vo objects after done persisting
  *  pending documents
  *  @param entityName
  *  @param pkColumnNames
  *  @param pkColumnValueIndexes
  *  @param cachedPK
  *  @param amImpl
  */
  
  public static oracle.jbo.domain.Number[] copyAttachmentsToVOs(String entityName, String[] pkColumnNames,
                                                               int[] pkColumnValueIndexes, 
                                                               String[] cachedPK,
                                                               OAApplicationModule amImpl)
  {    
    // Meant for use after pending documents have been persisted. The index array is passed through
    // as given.
    return OAAttachmentServerUtils.copyAttachmentsToVOs(entityName, pkColumnNames, pkColumnValueIndexes, 
                                                                   cachedPK, amImpl);
  }
   /*   
   * Get the attached document Ids from the Proxy Cache. 
   * @param entityName
   * @param cachedPK
   * @param cachedPKIndexes
   * @param title
   * @param amImpl
   * @return oracle.jbo.domain.Number[]
   */
  
  public static oracle.jbo.domain.Number[] getAttachedDocumentIdsFromCache(String entityName, String[] cachedPK,
                                                           Integer[] cachedPKIndexes, String title,
                                                           OAApplicationModule amImpl)
    {
        // Reads document ids from the proxy cache, keyed by the cached primary key values, their
        // indexes and the title.
        return OAAttachmentServerUtils.getAttachedDocumentIdsFromCache(entityName, cachedPK, cachedPKIndexes, 
                                                                                 title, amImpl);
    }
  /* 
   * Delete the attachments in the Proxy Cache for a given
   * attached document Ids
   * @param documentIds
   * @param amImpl
   * @return void
   */
     
   public static void removeAttachmentsFromCache(oracle.jbo.domain.Number[] documentIds,
                                                 OAApplicationModule amImpl)
  {
    // This overload removes by document id. The overload below removes by entity name and cached
    // primary key values.
    OAAttachmentServerUtils.removeAttachmentsFromCache(documentIds, amImpl);
  }
  
  /* 
  * Delete any attachments that match the list of 'cached' values
  * @param entityName
  * @param cachedPK
  * @param amImpl
  * @return void
  */
    public static void removeAttachmentsFromCache(String entityName, String[] cachedPK,
                                                      OAApplicationModule amImpl)
    {
        // Removes every cached attachment that matches the cached primary key values for the
        // entity.
        OAAttachmentServerUtils.removeAttachmentsFromCache(entityName, cachedPK, amImpl);
  }
  /*
  * Creates URL attachment
  * @param entityName
  * @param pkValues
  * @param title
  * @param urlValue
  * @param category
  * @param amImpl
  * @return long
  */
  public static long createURLAttachment(String entityName, String[] pkValues, String title, 
                                       String urlValue, String category, 
                                       OAApplicationModule amImpl)
  {
    // Returns the new attachment's id as produced by the server utility.
    return OAAttachmentServerUtils.createURLAttachment(entityName, pkValues, title, urlValue, category, amImpl);
  }
 /*
  * Creates Text attachment
  * @param entityName
  * @param pkValues
  * @param title
  * @param content
  * @param category
  * @param locale
  * @param amImpl
  * @return long
  */
  public static long createTextAttachment(String entityName, String[] pkValues, String title, 
                                        String content, String category, 
                                        String locale, OAApplicationModule amImpl)
  {
    // The locale is forwarded with the text content.
    return OAAttachmentServerUtils.createTextAttachment(entityName, pkValues, title, content, category, locale, amImpl);
  }
   /*
  * Utility method to get text based attachment content
  * @param amImpl
  * @param documentId
  * @return String
  */
  public static String getTextAttachmentContent(OAApplicationModule amImpl, long documentId)
  {
   // Text content is read by document id. URL attachments use getURLAttachmentContent instead.
   return OAAttachmentServerUtils.getTextAttachmentContent(amImpl, documentId);
  } 
 /* 
  * Returns the URL presently stored in the attachment
  * @param amImpl
  * @param documentId
  * @return String
  */
  public static String getURLAttachmentContent(OAApplicationModule amImpl, long documentId)
  {
    return OAAttachmentServerUtils.getURLAttachmentContent(amImpl, documentId);    
  }
    
  /* 
  * This method is to update the category of the given document
  * @param amImpl
  * @param documentId
  * @param value
  * @return void
  */
   public static void updateAttachmentCategory(OAApplicationModule amImpl, 
                                               long documentId, String value)
    {
       // Only the category changes. Other attachment fields are left to the other update methods.
       OAAttachmentServerUtils.updateAttachmentCategory(amImpl, documentId, value);
    }
   
  /**
   * This method is to update attachment description given a documentId
   * @param amImpl   OAApplicationModule
   * @param documentId    Attachment document id
   * @param description   New description
   * @return void
   */
  public static void updateAttachmentDescription(OAApplicationModule amImpl,
                                                 long documentId, String description)
  {
    // Only the description changes. The category has its own method.
    OAAttachmentServerUtils.updateAttachmentDescription(amImpl, documentId, description);
  }
    

 }
