package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.Iterator;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.attachments.util.SymantecVirus;
import oracle.apps.fnd.framework.attachments.util.VirusScanner;
import oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVORowImpl;
import oracle.apps.fnd.server.FndAttachedDocumentsEOImpl;
import oracle.apps.fnd.server.FndAttachedDocumentsVOImpl;
import oracle.apps.fnd.server.FndAttachedDocumentsVORowImpl;
import oracle.apps.fnd.server.FndDocumentCategoriesVORowImpl;
import oracle.apps.fnd.server.FndDocumentsLongTextEOImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextEOImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextVORowImpl;
import oracle.apps.fnd.server.FndDocumentsVlEOImpl;
import oracle.apps.fnd.server.FndDocumentsVlVOImpl;
import oracle.apps.fnd.server.FndDocumentsVlVORowImpl;
import oracle.apps.fnd.server.FndLobsEOImpl;
import oracle.apps.fnd.server.FndLobsVORowImpl;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.Key;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeListImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * OAAttachmentServerUtils - Utility class for handling attachments using
 * the FND Attachments metadata tables.
 * <p>
 * This class supports the following scenarios:
 * <OL>
 * <li>Creating and viewing uploaded files [BLOBs stored in FND tables]
 * <li>Creating links to remote URLs stored in the attachment
 * <li>Creating and reading short and long text attachments
 * <li>Copying attachments between entities
 * <li>Deleting attachments
 * </OL>
 * <p>
 * All methods work in the application module passed by the caller.
 *
 * @see oracle.apps.fnd.framework.OAApplicationModule
 */

public class OAAttachmentServerUtils implements OAFwkConstants
{
  public static final String RCS_ID=
    "$Header: OAAttachmentServerUtils.java 120.15.12020000.4 2013/04/05 13:13:15 jdoe ship $";
  /**
   * Evaluated at class initialisation, so the header string is registered once when the class
   * loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Prefix for per-copy view object names. The copy count is appended, e.g.
   * "CopyFndAttachedDocumentsDomExtensionVO0" for the first copy in a transaction.
   */
  public static String COPY_ATTACHED_DOCUMENTS_VU = "CopyFndAttachedDocumentsDomExtensionVO";
  /**
   * Prefix for the per-copy document view objects, suffixed with the same copy count.
   */
  public static String COPY_DOCUMENTS_VU = "CopyFndDocumentsDomExtensionVO";

  /**
   * getFileAttachmentContent() - Retrieve the contents of a file attachment.
   *
   * @param appModule            calling application module
   * @param attachedDocumentId   the attached document id for the attachment to
   *      retrieve
   *
   * @return the contents of the file attachment as a BLOB.<br>
   *         If the attached document id is invalid or the attachment does not
   *         exist, no exception is thrown - instead, a null value is
   *         returned.
   */
  public static BlobDomain getFileAttachmentContent(OAApplicationModule appModule, long attachedDocumentId)
  {
    BlobDomain btr = null;
    FndDocumentsVlVORowImpl documentsVORow =
      getDocumentRow(appModule, attachedDocumentId);
    if (documentsVORow != null)
    {
      // The datatype is not checked: MediaId is used as an FND_LOBS key whatever the document
      // type.
      oracle.jbo.domain.Number mediaId =
        (oracle.jbo.domain.Number)documentsVORow.getMediaId();
      // retrieve the actual file entity - mediaId is the PK for FndLobsEO
      Key lobsEOKey = new Key(new Object[]{ mediaId });
      FndLobsEOImpl lobs = (FndLobsEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndLobsEO", lobsEOKey);
      if (lobs!=null)
      {
        btr = lobs.getFileData();        
      }
    }
    return(btr);
  }

  /**
   * getFileAttachmentMimeType() - Retrieve the MIME type of a file
   * attachment.
   *
   * @param appModule            calling application module
   * @param attachedDocumentId   the attached document id for the attachment to
   *      retrieve
   *
   * @return the MIME type of the file attachment as a String.<br>
   *         If the attached document id is invalid or the attachment does not
   *         exist, no exception is thrown - instead, a null value is
   *         returned.
   */
  public static String getFileAttachmentMimeType(OAApplicationModule appModule, long attachedDocumentId)
  {
    // Same lookups as getFileAttachmentContent; each call runs them again.
    String mimeType = null;
    FndDocumentsVlVORowImpl documentsVORow =
      getDocumentRow(appModule, attachedDocumentId);
    if (documentsVORow != null)
    {
      oracle.jbo.domain.Number mediaId =
        (oracle.jbo.domain.Number)documentsVORow.getMediaId();
      // retrieve the actual file entity - mediaId is the PK for FndLobsEO
      Key lobsEOKey = new Key(new Object[]{ mediaId });
      FndLobsEOImpl lobs = (FndLobsEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndLobsEO", lobsEOKey);
      if (lobs!=null)
      {
        mimeType = lobs.getFileContentType();
      }
    }
    return(mimeType);
  }

  /**
   * getFileAttachmentName() - Retrieve the file name of a file attachment.
   *
   * @param appModule            calling application module
   * @param attachedDocumentId   the attached document id for the attachment to
   *      retrieve
   *
   * @return the name of the file attachment as a String.<br>
   *         If the attached document id is invalid or the attachment does not
   *         exist, no exception is thrown - instead, a null value is
   *         returned.
   */
  public static String getFileAttachmentName(OAApplicationModule appModule, long attachedDocumentId)
  {
    // Same lookups as getFileAttachmentContent; each call runs them again.
    String name = null;
    FndDocumentsVlVORowImpl documentsVORow =
      getDocumentRow(appModule, attachedDocumentId);
    if (documentsVORow != null)
    {
      oracle.jbo.domain.Number mediaId =
        (oracle.jbo.domain.Number)documentsVORow.getMediaId();
      // retrieve the actual file entity - mediaId is the PK for FndLobsEO
      Key lobsEOKey = new Key(new Object[]{ mediaId });
      FndLobsEOImpl lobs = (FndLobsEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndLobsEO", lobsEOKey);
      if (lobs!=null)
      {
        name = lobs.getFileName();
      }
    }
    return(name);
  }

  /**
   * createFileAttachment() - Create a file attachment using the mandatory
   * parameters only.<br>
   * Optional parameter for automatic flag is set to null.<br>
   * Optional title parameter is set to null.<br>
   *
   * @param fileName             name of the file
   * @param mimeType             MIME type of the file
   * @param btr                  contents of the file stored in a BLOB
   * @param pkValues             primary key values in the master object
   * @param categoryName         category of the file attachment
   * @param entityName           database entity name for the attachment
   * @param description          description associated with the file
   *      attachment
   * @param appModule            OAApplicationModule calling application
   *      module
   *
   * @return the primary key value for the newly-created attachment
   */
  public static long createFileAttachment(String fileName, String mimeType, BlobDomain btr,
                                          String[] pkValues, String categoryName, String entityName, String description,
                                          OAApplicationModule appModule
                                  )
  {
    // Delegates with a null automatic flag, which leaves that attribute unset on the new row.
    return(createFileAttachment(fileName, mimeType, btr, pkValues, categoryName, entityName, description, appModule, null));
  }

  /**
   * createFileAttachment() - Create a file attachment with an automatic
   * flag.<br>
   * Optional title parameter is set to null.<br>
   *
   * @param fileName             name of the file
   * @param mimeType             MIME type of the file
   * @param btr                  contents of the file stored in a BLOB
   * @param pkValues             primary key values in the master object
   * @param categoryName         category of the file attachment
   * @param entityName           database entity name for the attachment
   * @param description          description associated with the file
   *      attachment
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param automaticFlag        Flag to indicate if added automatically to the
   *      object
   *
   * @return the primary key value for the newly-created attachment
   */
  public static long createFileAttachment(String fileName, String mimeType, BlobDomain btr,
                                          String[] pkValues, String categoryName, String entityName, String description,
                                          OAApplicationModule appModule, String automaticFlag
                                  )
  {
    return(createFileAttachment(fileName, mimeType, btr, pkValues, categoryName, entityName, description, appModule, automaticFlag, null));
  }

  /**
   * createFileAttachment() - Create a file attachment.
   *
   * @param fileName             name of the file
   * @param mimeType             MIME type of the file
   * @param btr                  contents of the file stored in a BLOB
   * @param pkValues             primary key values in the master object
   * @param categoryName         category of the file attachment
   * @param entityName           database entity name for the attachment
   * @param description          description associated with the file
   *      attachment
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param automaticFlag        Flag to indicate if added automatically to the
   *      object
   * @param title                optional user title for the attachment
   *
   * @return the primary key value for the newly-created attachment
   */
  public static long createFileAttachment(String fileName, String mimeType, BlobDomain btr,
                                          String[] pkValues, String categoryName, String entityName, String description, OAApplicationModule appModule, String automaticFlag, String title
                                  )
  {
    // assumes the validity checks for calling args are done at the caller level
    // validate the attachment category
    oracle.jbo.domain.Number categoryId =
      validateCategory(categoryName, appModule);
    // The category is resolved first, so no rows are created for an unknown category.
    if (categoryId == null)
    {
      throw new OAException("FND","FND_NO_CATEGORY_DATA");
    }
    // create new row in FND_ATTACHED_DOCUMENTS
    FndAttachedDocumentsVORowImpl attachedDocumentVORow =
      createAttachedDocumentRow(pkValues, categoryId, entityName, appModule, automaticFlag);
    // create new row in FND_DOCUMENTS_VL (datatype 6 = file)
    FndDocumentsVlVORowImpl documentVlVORow =
      createDocumentRow(description, categoryId, new oracle.jbo.domain.Number(6), fileName, appModule, title);
    // link the two rows
    attachedDocumentVORow.setDocumentId(documentVlVORow.getDocumentId());
    // Now create the new row in FND_LOBS - the actual BLOB data
    // check mime type to determine Media Data Type
    String mediaFormat = "binary";
    // mimeType must be non-null. The prefix is matched case-insensitively: "text/plain" and
    // "TEXT/CSV" store "text", while "application/pdf" stores "binary".
    if (mimeType.toLowerCase().startsWith("text/"))
    {
      mediaFormat = "text"; // do text processing
    }
    // The FND_LOBS row is created through the document row's accessor. Association consistency
    // makes the new row visible in that row set before commit.
    RowIterator lobsVOItr = documentVlVORow.getFndLobsVO();
    ((RowSet)lobsVOItr).setAssociationConsistent(true);
    FndLobsVORowImpl lobsVORow =
      (FndLobsVORowImpl)lobsVOItr.createRow();
    // fill in the file data
    lobsVORow.setFileName(fileName);
    lobsVORow.setFileContentType(mimeType);
    lobsVORow.setFileFormat(mediaFormat);
    lobsVORow.setFileData(btr);
    // add the row to the iterator
    lobsVOItr.insertRow(lobsVORow);
    // The FileId of the new FND_LOBS row becomes the document's MediaId, which
    // getFileAttachmentContent later uses as the FND_LOBS key.
    documentVlVORow.setMediaId(lobsVORow.getFileId());
    // Returns the id held by the new attached row. The rows exist only in the transaction, since
    // nothing here commits.
    return(attachedDocumentVORow.getAttachedDocumentId().longValue());
  }

  /**
   * updateFileAttachment() - Update an existing file attachment. Null values
   * leave the corresponding file attributes unchanged.
   *
   * @param fileName             name of the file
   * @param mimeType             MIME type of the file
   * @param btr                  contents of the file stored in a BLOB
   * @param pkValues             primary key values in the master object
   * @param categoryName         category of the file attachment
   * @param entityName           database entity name for the attachment
   * @param description          description associated with the file
   *      attachment
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param automaticFlag        Flag to indicate if added automatically to the
   *      object
   * @param title                optional user title for the attachment
   * @param attachedDocumentId   primary key value for the attachment
   *
   * @return the primary key value for the  attachment
   */
  public static long updateFileAttachment(String fileName, String mimeType, BlobDomain btr,
                                          String[] pkValues, String categoryName, String entityName, String description, OAApplicationModule appModule, String automaticFlag, String title
                                          , oracle.jbo.domain.Number attachedDocumentId)
  {
    // assumes the validity checks for calling args are done at the caller level
    // validate the attachment category
    oracle.jbo.domain.Number categoryId =
      validateCategory(categoryName, appModule);
    // Merge mode: the existing rows are found by key and not inserted again. A null description or
    // file name leaves the stored value.
    String mode = "merge";
    // update row in FND_ATTACHED_DOCUMENTS
    FndAttachedDocumentsVORowImpl attachedDocumentVORow =
      createAttachedDocumentRow(pkValues, categoryId, entityName, appModule, automaticFlag,attachedDocumentId,mode);
    // The document id comes from the existing attached row, so the same document row is updated
    // rather than a new one made.
    oracle.jbo.domain.Number documentId=
      (oracle.jbo.domain.Number)attachedDocumentVORow.getDocumentId();
    // update row in FND_DOCUMENTS_VL (datatype 6 = file)
    FndDocumentsVlVORowImpl documentVlVORow =
      createDocumentRow(description, categoryId, new oracle.jbo.domain.Number(6), fileName, appModule, title,documentId,mode);
    // link the two rows
    attachedDocumentVORow.setDocumentId(documentVlVORow.getDocumentId());
    oracle.jbo.domain.Number mediaId=
      (oracle.jbo.domain.Number)documentVlVORow.getMediaId();
    // Now update the corresponding row in FND_LOBS - the actual BLOB data
    // check mime type to determine Media Data Type
    String mediaFormat = mimeType == null ? null : "binary";
    if (mimeType != null && mimeType.toLowerCase().startsWith("text/"))
    {
      mediaFormat = "text"; // do text processing
    }
    RowIterator lobsVOItr = documentVlVORow.getFndLobsVO();
    ((RowSet)lobsVOItr).setAssociationConsistent(true);
    // The FND_LOBS row is found by the document's current MediaId, so the file keeps its key. File
    // name, content type and data change only when given.
    FndLobsVORowImpl lobsVORow =
      (FndLobsVORowImpl)lobsVOItr.findByKey(new Key(new Object[]{mediaId}), 1)[0];

    // update the FND_LOBS row
    if (fileName != null)
      lobsVORow.setFileName(fileName);

    if (mimeType != null)
      lobsVORow.setFileContentType(mimeType);

    if (mediaFormat != null)
      lobsVORow.setFileFormat(mediaFormat);

    if (btr != null)
      lobsVORow.setFileData(btr);

    documentVlVORow.setMediaId(lobsVORow.getFileId());
    return(attachedDocumentVORow.getAttachedDocumentId().longValue());
  }

  /**
   * findPKColumns() - Find the names of the primary key columns registered
   * for the given entity.
   *
   * @param appModule            an OAApplicationModule instance
   * @param entityName           name of the entity [database name]
   *
   * @return a String array of five column names; entries are null when not
   *         found
   */
  public static String[] findPKColumns(OAApplicationModule appModule, String entityName)
  {
    // Always five slots, one per pkN_column. An unknown entity leaves all five null, and only the
    // first row returned is read.
    String[] pk = new String[5];
    ViewObject vo = appModule.getOADBTransaction().createViewObjectFromQueryStmt(
        "select pk1_column, pk2_column, pk3_column, pk4_column, pk5_column " +
        "from fnd_document_entities_vl " +
        "where data_object_code = :1"
        );
    vo.setWhereClauseParam(0, entityName);
    // Should be only one row.
    if (vo.hasNext())
    {
      Row inData = vo.next();
      pk[0] = (String)inData.getAttribute(0);
      pk[1] = (String)inData.getAttribute(1);
      pk[2] = (String)inData.getAttribute(2);
      pk[3] = (String)inData.getAttribute(3);
      pk[4] = (String)inData.getAttribute(4);
    }
    // The view object is created from a query on each call and removed here, so calls do not leave
    // extra view objects in the module.
    vo.remove();
    return(pk);
  }

  /**
   * attachmentExists() - Determine whether or not an attachment exists for the
   * given entity and pk value.
   *
   * @param appModule            an OAApplicationModule instance
   * @param entityName           name of the entity [database name]
   * @param pkValues             primary key value(s)
   *
   * @return value indicating whether or not an attachment exists -
   *         true/false.
   */
  public static boolean attachmentExists(OAApplicationModule appModule, String entityName, String[] pkValues
                                        )
  {
    return(attachmentExists(appModule, entityName, pkValues, false));
  }

  /**
   * attachmentExistsInCacheOrDb() - Determine if an attachment exists for the
   * given entity/key value combination - looking in the VO Db query and in the
   * current transaction's cache.
   *
   * @param appModule            an OAApplicationModule instance
   * @param entityName           name of the entity [database name]
   * @param pkValues             primary key value(s)
   *
   * @return value indicating whether or not an attachment exists -
   *         true/false.
   */
  public static boolean attachmentExistsInCacheOrDb(OAApplicationModule appModule, String entityName, String[] pkValues
                                        )
  {
    // checkCache makes the view object also find rows created but not yet
    // committed in the current transaction.
    return(attachmentExists(appModule, entityName, pkValues, true));
  }

  /**
   * attachmentExists() - Determine whether or not an attachment exists for the
   * given entity/key value combination. This is a private method which is
   * called by the public attachmentExistsXXX() method and sets the check cache
   * query VO attribute depending on how it is called.
   *
   * @param appModule            an OAApplicationModule instance
   * @param entityName           name of the entity [database name]
   * @param pkValues             primary key value(s)
   * @param checkCache           set the view object check cache parameter
   *
   * @return value indicating whether or not an attachment exists - true/false.
   */
  private static boolean attachmentExists(OAApplicationModule appModule, String entityName, String[] pkValues, boolean checkCache)
  {
    boolean exists = false;
    // check args
    if (pkValues != null)
    {
      // are these legit attachments?
      if (pkValues.length > 5)
      {
        throw new OAException("FND", "ATTCH_TOO_MANY_PKVALUES");
      }
      // see if rows for the object are in the FND_ATTACHMENTS table
      // This view object is shared by name with getAttachedDocumentIds, so its where clause and
      // binds are rebuilt on every call.
      ViewObject vo =
      appModule.findViewObject(
                          "CheckFndAttachedDocumentsVO");
      if (vo == null)
      {
        vo =
        appModule.createViewObject(
                            "CheckFndAttachedDocumentsVO",
                            "oracle.apps.fnd.server.FndAttachedDocumentsVO");
      }
      // clear out previous query
      vo.setWhereClauseParams(null);
      // create a new query
      String where = "entity_name = :1";
      // Same numbering as getAttachedDocumentIds: n pk values take binds :2 to :n+1 after :1 for
      // the entity name.
      int bindVarCounter = 1;
      for (int i=0; i<pkValues.length; i++)
      {
        where += " and pk" + (i+1) + "_value = :" + (bindVarCounter + i+1);
      }
      vo.setWhereClause(where);
      vo.setWhereClauseParams(null);
      // bind the variables
      vo.setWhereClauseParam(0, entityName);
      bindVarCounter = 1;
      for (int i=0; i<pkValues.length; i++)
      {
        vo.setWhereClauseParam(bindVarCounter + i, pkValues[i]);
      }
      // set the vo to use created but not yet committed transaction data
      if (checkCache)
      {
        vo.setAssociationConsistent(checkCache);
      }

      vo.executeQuery();
      // reset() places the iterator before the first row, so hasNext() reports whether the query
      // matched anything.
      vo.reset();
      if (vo.hasNext())
      {
        exists = true;
      }
    }
    else
    {
      throw  new OAException("FND", "ATTCH_PKVALUES_CANNOT_NULL");
    }
    return(exists);
  }
  /**
   * deleteAttachment() - Delete the attachment matching the given attached
   * document id.
   *
   * @param appModule            an OAApplicationModule instance
   * @param attachedDocumentId   the attached document id to delete
   *
   */
  public static void deleteAttachment(OAApplicationModule appModule, long attachedDocumentId)
  {
    // find the associated document and delete everything
    // Removes the attached-document row and then its document row in the transaction; nothing here
    // commits.
    ViewObject vo =
    appModule.findViewObject(
                        "DeleteFndAttachedDocumentsVO");
    if (vo == null)
    {
      vo =
      appModule.createViewObject(
                          "DeleteFndAttachedDocumentsVO",
                          "oracle.apps.fnd.server.FndAttachedDocumentsVO");
    }
    // clear out previous query
    vo.setWhereClauseParams(null);
    // create a new query
    vo.setWhereClause("attached_document_id = :1");
    // bind the variables
    vo.setWhereClauseParam(0, new oracle.jbo.domain.Number(attachedDocumentId));
    vo.executeQuery();
    // reset VO iterator
    vo.reset();
    oracle.jbo.domain.Number documentId = null;
    if (vo.hasNext())
    {
      Row documentRow = vo.next();
      documentId =
        (oracle.jbo.domain.Number)documentRow.getAttribute("DocumentId");
      // remove from the transaction cache
      documentRow.remove();
    }
    else
    { // flag that no attachment was found
      // Only ever set to "false" and never cleared by this method, so a value left from an earlier
      // call stays in place.
      appModule.getOADBTransaction().putTransientValue("isAttachementFound","false");
    }

    Object mediaId = null;
    Object datatypeId = null;
    // No document lookup is made when the attached row was not found or has no DocumentId.
    if (documentId != null)
    {
      ViewObject vo1 =
      appModule.findViewObject("DeleteFndDocumentsVlVO");
      if (vo1 == null)
      {
        vo1 =
        appModule.createViewObject(
                            "DeleteFndDocumentsVlVO",
                            "oracle.apps.fnd.server.FndDocumentsVlVO");
      }
      vo1.setWhereClause("document_id = :1");
      // clear out bind variables
      vo1.setWhereClauseParams(null);
      // bind the variables
      vo1.setWhereClauseParam(0, (oracle.jbo.domain.Number)documentId);
      vo1.executeQuery();
      // reset VO iterator
      vo1.reset();
      if (vo1.hasNext())
      {
        Row documentRow = vo1.next();
        mediaId = (oracle.jbo.domain.Number)documentRow.getAttribute("MediaId");
        datatypeId =
          (oracle.jbo.domain.Number)documentRow.getAttribute("DatatypeId");
        // remove from the transaction cache
        documentRow.remove();
      }
    }
  }

  /**
   * getAttachedDocumentIds() - Get all the attachments for the given entity and
   * pk values combination and return their IDs.
   *
   * @param appModule            an OAApplicationModule instance
   * @param entityName           name of the entity [database name]
   * @param pkValues             String array of all the pk values of applicable
   *      pk columns
   *
   * @return an array of the IDs or an empty array if attachment(s) cannot be
   *         found
   */
  public static long[] getAttachedDocumentIds(OAApplicationModule appModule, String entityName, String[] pkValues
                                            )
  {
    // check args
    if (pkValues != null)
    {
      // are these legit attachments?
      if (pkValues.length > 5)
      {
        throw new OAException("FND", "ATTCH_TOO_MANY_PKVALUES");
      }
      // get all the applicable views
      ViewObject vo =
      appModule.findViewObject(
                          "CheckFndAttachedDocumentsVO");
      if (vo == null)
      {
        vo =
        appModule.createViewObject(
                            "CheckFndAttachedDocumentsVO",
                            "oracle.apps.fnd.server.FndAttachedDocumentsVO");
      }
      // clear out previous query
      vo.setWhereClauseParams(null);
      // create a new query
      StringBuffer where = new StringBuffer("entity_name = :1");

      // Binds run from 1 to n+1. With two pk values the clause is "entity_name = :1 and pk1_value
      // = :2 and pk2_value = :3", filled at param indexes 0, 1 and 2. A null pk value binds NULL,
      // which equals nothing in SQL, so that value matches no row.
      int bindVarCounter = 1;
      for (int i = 0; i < pkValues.length; i++)
      {
        where.append(" and pk").append(i + 1).append("_value = :").append(bindVarCounter + i + 1);
      }
      vo.setWhereClause(where.toString());
      // bind the variables
      vo.setWhereClauseParam(0, entityName);
      bindVarCounter = 1;
      for (int i = 0; i < pkValues.length; i++)
      {
        vo.setWhereClauseParam(bindVarCounter + i, pkValues[i]);
      }
      vo.executeQuery();

      // create an array of appropriate size
      int rowCount = 0;
      try
      {
        // last() forces every match to be fetched, so getFetchedRowCount is the full count.
        // reset() rewinds before the ids are read.
        vo.last();
        rowCount = vo.getFetchedRowCount();
        vo.reset();
      }
      catch (Exception e)
      { // row count could not be determined; ignored
      }
      // Sized from the count above; zero matches gives an empty array.
      long[] attachedDocumentIds = new long[rowCount];
      vo.reset();
      // now collect the document IDs for all matched rows
      int counter = 0;
      while (vo.hasNext())
      {
        oracle.jbo.domain.Number attachedDocumentId =
          (oracle.jbo.domain.Number)vo.next().getAttribute(
                                           "AttachedDocumentId");
        attachedDocumentIds[counter] = attachedDocumentId.longValue();
        counter++;
      }
      return(attachedDocumentIds);
    }
    else
    { // no values
      throw  new OAException("FND", "ATTCH_PKVALUES_CANNOT_NULL");
    }
  }

  /**
   * copyAttachmentToVOs() - Make a copy of the attachment matching the given
   * attached document id for the given target entity and pk values.
   *
   * @param attachedDocumentId   the attached document id to be copied. An
   *      exception is thrown if it is null.
   * @param entityName           name of the target entity [database name]
   * @param pkValues             Primary key values in the target row
   * @param appModule            an OAApplicationModule instance
   * @return the attached document id of the copy, or null if the source
   *      attachment was not found
   */
  public static oracle.jbo.domain.Number copyAttachmentToVOs(final oracle.jbo.domain.Number attachedDocumentId, final String entityName, final String[] pkValues,
                                             OAApplicationModule appModule)
  {
      // the copy is done in the attachments application module
      String amDef = "oracle_apps_fnd_server_OAAttachmentsAM";
      // The copy view objects live in the module with this name. Any other caller module is
      // replaced by its nested module of that name.
      if (!amDef.equals(appModule.getName()))
      {
          appModule = (OAApplicationModule)appModule.findApplicationModule(amDef);
      }
      oracle.jbo.domain.Number copyAttachedDocumentId = null;
      // Builds the key for the transaction value that records this call's copy count. It is the
      // entity name followed by "_" and each non-null pk value, so "ENT" with {"10", null, "3"}
      // gives "ENT_10_3". A later call for the same target overwrites the stored count.
      StringBuffer attachmentKey = new StringBuffer(entityName);
      for (int i = 0; i < pkValues.length; i++)
      {
          if (pkValues[i]!= null)
          {
              attachmentKey.append("_").append(pkValues[i]);
          }
      }
      int voCopyCount = 0;
      // COPY_COUNT numbers the copy view objects within one transaction. The first call stores and
      // uses 0, and each later call increments it, giving 0, 1, 2 and so on. The counter advances
      // before any argument is checked, so a call that later throws still uses up a number.
      if (appModule.getOADBTransaction().getValue("COPY_COUNT") == null)
      {
          appModule.getOADBTransaction().putValue("COPY_COUNT", IntegerUtils.getInteger(0));
      }
      else
      {
          voCopyCount = ((Integer)appModule.getOADBTransaction().getValue("COPY_COUNT")).intValue();
          voCopyCount++;
          appModule.getOADBTransaction().putValue("COPY_COUNT", IntegerUtils.getInteger(voCopyCount));
      }
      // save the voCopyCount Value in opaque value so that this can be reused for a key stored above
      appModule.getOADBTransaction().putValue(attachmentKey.toString(), IntegerUtils.getInteger(voCopyCount));
      // A null id throws only after the counter and the key value above have been stored.
      if (attachedDocumentId != null)
      {
          //find the first VO in the source VO & copy the documents info into this VO
          ViewObject fromAttachedDocumentVO = appModule.findViewObject("fromFndAttachedDocumentsDomExtensionVO");
          if (fromAttachedDocumentVO == null)
          {
              fromAttachedDocumentVO = appModule.createViewObject("fromFndAttachedDocumentsDomExtensionVO", "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
          }
          // need to find the document data for the document id specified
          // create a pk which can be used to find the row:
          oracle.jbo.domain.Number attachmentIdObj = new oracle.jbo.domain.Number(attachedDocumentId);
          NameValuePairs attachedDocNVP = new NameValuePairs(1);
          attachedDocNVP.setAttribute("AttachedDocumentId", attachmentIdObj);
          Key docKey = fromAttachedDocumentVO.createKey(attachedDocNVP);
          // At most one row is looked up by AttachedDocumentId. If none matches, null is returned.
          Row[] docRows = fromAttachedDocumentVO.findByKey(docKey, 1);
          // find docs only in the FndAttachedDocumentsDomExtensionVO
          if (docRows.length > 0)
          {
              copyAttachedDocumentId = copyAttachedDocumentRow(entityName, pkValues, appModule, voCopyCount, docRows[0]);
          }
      }
      else
      { // no values
          throw new OAException("FND", "ATTCH_PKVALUES_CANNOT_NULL");
      }

      return copyAttachedDocumentId;
  }

  /**
   * copyAttachedDocumentRow() - Copy the given attached document row together
   * with its document row and its media row into the copy view objects that
   * belong to the given copy count.
   *
   * @param entityName           name of the target entity [database name]
   * @param pkValues             Primary key values in the target row
   * @param appModule            an OAApplicationModule instance
   * @param voCopyCount          copy count used to name the copy view objects
   * @param fromAttachedDocRow   the attached document row to be copied
   * @return the attached document id of the copy
   */
  private static oracle.jbo.domain.Number copyAttachedDocumentRow(String entityName, String[] pkValues, OAApplicationModule appModule,
                                                                  int voCopyCount, Row fromAttachedDocRow)
  {
      oracle.jbo.domain.Number fromDocumentId = (oracle.jbo.domain.Number)fromAttachedDocRow.getAttribute("DocumentId");
      // Each copy count gets its own target view object, e.g. count 2 uses
      // "CopyFndAttachedDocumentsDomExtensionVO2". Separate copy calls in one transaction
      // therefore keep their rows apart.
      ViewObject toAttachedDocumentVO = appModule.findViewObject(COPY_ATTACHED_DOCUMENTS_VU + voCopyCount);
      if (toAttachedDocumentVO == null)
      {
          toAttachedDocumentVO =
          appModule.createViewObject(COPY_ATTACHED_DOCUMENTS_VU + voCopyCount, "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
      }
      // Publishes the full name of the target view object under
      // "<count>_COPY_ATTACHED_DOCUMENTS_VU", e.g. "2_COPY_ATTACHED_DOCUMENTS_VU". Code that holds
      // only the count can then find the copied rows.
      appModule.getOADBTransaction().putValue(voCopyCount + "_COPY_ATTACHED_DOCUMENTS_VU", toAttachedDocumentVO.getFullName());
      // Max fetch size 0 keeps the target from querying the database, so it holds only rows
      // created here.
      toAttachedDocumentVO.setMaxFetchSize(0);
      // Now create a row in the toAttachmentVO
      FndAttachedDocumentsDomExtensionVORowImpl toAttachedDocRow =
          (FndAttachedDocumentsDomExtensionVORowImpl)toAttachedDocumentVO.createRow();
      for (int i = 0; i < pkValues.length; i++)
      {
          toAttachedDocRow.setAttribute("Pk" + (i + 1) + "Value", pkValues[i]);
      }
      toAttachedDocRow.setAttribute("EntityName", entityName);
      toAttachedDocRow.setAttribute("LastUpdatedByName", appModule.getOADBTransaction().getUserName());
      toAttachedDocRow.setAttribute("AttachmentCategoryId", fromAttachedDocRow.getAttribute("AttachmentCategoryId"));
      toAttachedDocRow.setAttribute("CategoryIdQuery", fromAttachedDocRow.getAttribute("CategoryIdQuery"));
      toAttachedDocRow.setAttribute("AttachmentCategoryName", fromAttachedDocRow.getAttribute("AttachmentCategoryName"));
      toAttachedDocRow.setAttribute("Location", fromAttachedDocRow.getAttribute("Location"));
      toAttachedDocRow.setAttribute("UsageType", fromAttachedDocRow.getAttribute("UsageType"));
      // Get the actual row containing the FromDocument
      Key nestedKey = new Key(new Object[]{ fromDocumentId });
      ViewObject fromDoumentViewObject = appModule.findViewObject("fromFndDocumentsDomExtensionVO");
      if (fromDoumentViewObject == null)
      {
          fromDoumentViewObject =
          appModule.createViewObject("fromFndDocumentsDomExtensionVO", "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");
      }
      ViewObject toDocumentViewObject = appModule.findViewObject(COPY_DOCUMENTS_VU + voCopyCount);
      if (toDocumentViewObject == null)
      {
          toDocumentViewObject =
          appModule.createViewObject(COPY_DOCUMENTS_VU + voCopyCount, "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");
      }
      appModule.getOADBTransaction().putValue(voCopyCount + "_COPY_DOCUMENTS_VU", toDocumentViewObject.getFullName());
      toDocumentViewObject.setMaxFetchSize(0);
      // Get the entity row
      Row fromDocumentRow = fromDoumentViewObject.findByKey(nestedKey, 1)[0];
      oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)fromDocumentRow.getAttribute("MediaId");
      oracle.jbo.domain.Number datatypeId =
          (oracle.jbo.domain.Number)fromDocumentRow.getAttribute("DatatypeId");
      // create the actual document row
      Row toDocumentRow = toDocumentViewObject.createRow();
      // set the documentid in the attachment
      toAttachedDocRow.setAttribute("DocumentId", toDocumentRow.getAttribute("DocumentId"));
      // Inserted only after DocumentId has been taken from the document row created just above.
      // That is why the document row is created before the attached row goes in.
      toAttachedDocumentVO.insertRow(toAttachedDocRow);
      // fill in the toDocumentRow
      toDocumentRow.setAttribute("Description", fromDocumentRow.getAttribute("Description"));
      toDocumentRow.setAttribute("DmNode", fromDocumentRow.getAttribute("DmNode"));
      toDocumentRow.setAttribute("CategoryId", fromDocumentRow.getAttribute("CategoryId"));
      // CategoryIdQuery takes the source CategoryId, not the source CategoryIdQuery as the
      // attached row does.
      toDocumentRow.setAttribute("CategoryIdQuery", fromDocumentRow.getAttribute("CategoryId"));
      toDocumentRow.setAttribute("DatatypeId", datatypeId);
      toDocumentRow.setAttribute("FileName", fromDocumentRow.getAttribute("FileName"));
      toDocumentRow.setAttribute("UsageType", fromDocumentRow.getAttribute("UsageType"));
      toDocumentRow.setAttribute("Title", fromDocumentRow.getAttribute("Title"));
      toDocumentRow.setAttribute("Url", fromDocumentRow.getAttribute("Url"));
      toDocumentViewObject.insertRow(toDocumentRow);
      // Now Handle the MediaId (datatype 6 = file, 2 = long text, 1 = short text)
      String fromLobVoName = null;
      String toLobVoName = null;
      String toLobVoClass = null;
      // The datatype picks the media view object. Datatype 6 uses a per-count
      // "newFndLobsVO<count>", while 2 and 1 use one fixed name for every copy. Any other
      // datatype, such as 5 for URL links, has no media row; its URL travels in the Url attribute
      // copied above.
      if (datatypeId.intValue() == 6)
      {
          fromLobVoName = "fromFndLobsVO";
          toLobVoName = "newFndLobsVO" + voCopyCount;
          toLobVoClass = "oracle.apps.fnd.server.FndLobsVO";
      }
      else if (datatypeId.intValue() == 2)
      {
          fromLobVoName = "fromFndDocumentsLongTextVO";
          toLobVoName = "newFndDocLongTextVO";
          toLobVoClass = "oracle.apps.fnd.server.FndDocumentsLongTextVO";
      }
      else if (datatypeId.intValue() == 1)
      {
          fromLobVoName = "fromFndDocumentsShortTextVO";
          toLobVoName = "newFndDocShortTextVO";
          toLobVoClass = "oracle.apps.fnd.server.FndDocumentsShortTextVO";
      }
      // If none of the above cases are true, we have no text or file to propogate
      if ((fromLobVoName != null) && (mediaId != null))
      {
          ViewObject toLobViewObject = appModule.findViewObject(toLobVoName);
          if (toLobViewObject == null)
          {
              toLobViewObject = appModule.createViewObject(toLobVoName, toLobVoClass);
          }
          toLobViewObject.setMaxFetchSize(0);

          ViewObject fromLobViewObject = appModule.findViewObject(fromLobVoName);
          if (fromLobViewObject == null)
          {
              // The source view object is built from the same class as the target, so both expose
              // the same attribute names for the copy loop below.
              fromLobViewObject = appModule.createViewObject(fromLobVoName, toLobVoClass);
          }
          if (datatypeId.intValue() == 6)
          {
              // Only file copies publish their media view object name, under
              // "<count>_COPY_LOBS_VU".
              appModule.getOADBTransaction().putValue(voCopyCount + "_COPY_LOBS_VU", toLobViewObject.getFullName());
          }
          Row fromLobsRow =
              fromLobViewObject.findByKey(new Key(new Object[]{ mediaId }), 1)[0];
          String fromLobsAttributes[] = fromLobsRow.getAttributeNames();
          Row newLobsRow = toLobViewObject.createRow();
          oracle.jbo.domain.Number newMediaId = null;
          // copy every attribute except the keys, which are assigned for the new row
          for (int i = 0; i < fromLobsAttributes.length; i++)
          {
              // MediaId and FileId are skipped so the new row keeps the key it received at
              // creation instead of the source's key.
              if (!"MediaId".equals(fromLobsAttributes[i]) &&
                  !"FileId".equals(fromLobsAttributes[i]))
              {
                  newLobsRow.setAttribute(fromLobsAttributes[i],
                                          fromLobsRow.getAttribute(fromLobsAttributes[i]));
              }
          }
          toLobViewObject.insertRow(newLobsRow);
          // The new key is read after insertion: FileId for files, MediaId for text. It is written
          // to the copied document row, so the copy points at its own media and not at the
          // source's.
          if (datatypeId.intValue() == 6)
          {
              newMediaId =
                      (oracle.jbo.domain.Number)newLobsRow.getAttribute("FileId");
          }
          else if (datatypeId.intValue() == 2 ||
                   datatypeId.intValue() == 1)
          {
              newMediaId =
                      (oracle.jbo.domain.Number)newLobsRow.getAttribute("MediaId");
          }
          if (newMediaId != null)
          {
              toDocumentRow.setAttribute("MediaId", newMediaId);
          }
      }
      // The copy exists only in the transaction; nothing here commits it.
      return toAttachedDocRow.getAttachedDocumentId();
  }

  /**
   * copyAttachmentsToVOs() - Make a copy of the attachments from a source
   * entity matching the given pks and category ids to the same entity with
   * the target pk values.
   *
   * @param fromEntityName       name of the source entity [database name]
   * @param fromPkValues         Primary key values in the source row
   * @param categoryIds          category of the file attachment(optional)
   * @param targetPkValues       Primary key values in the target row
   * @param appModule            an OAApplicationModule instance
   * @return the attached document ids of the copies
   */
  public static oracle.jbo.domain.Number[] copyAttachmentsToVOs(String fromEntityName, String fromPkValues[], int categoryIds[],
                                              String targetPkValues[], OAApplicationModule appModule)
  {
      // Copies within one entity: the source entity name is also used as the target.
      return copyAttachmentsToVOs(fromEntityName, fromPkValues, categoryIds, fromEntityName, targetPkValues, appModule);
  }

  /**
   * copyAttachmentsToVOs() - Make a copy of the attachments from a source
   * entity matching the given pks and category ids to a target entity
   * matching the target object pk values.
   *
   * @param fromEntityName       name of the source entity [database name]
   * @param fromPkValues         Primary key values in the source row
   * @param categoryIds          category of the file attachment(optional)
   * @param targetEntityName     name of the target entity [database name]
   * @param targetPkValues       Primary key values in the target row
   * @param appModule            an OAApplicationModule instance
   * @return the attached document ids of the copies
   */
  public static oracle.jbo.domain.Number[] copyAttachmentsToVOs(String fromEntityName,
                                                                String fromPkValues[], int categoryIds[],
                                                                String targetEntityName,
                                                                String targetPkValues[],
                                                                OAApplicationModule appModule)
  {
      // setup the voCopyNumber variable so you can keep track of spurios multiple calls to this method.
      StringBuffer attachmentKey = new StringBuffer(targetEntityName);
      // targetPkValues is read here, before fromPkValues is checked, so it must be non-null. The
      // counter bookkeeping below also runs before any argument check.
      for (int i = 0; i < targetPkValues.length; i++)
      {
          if (targetPkValues[i]!= null)
          {
              attachmentKey.append("_").append(targetPkValues[i]);
          }
      }
      int voCopyCount = 0;
      if (appModule.getOADBTransaction().getValue("COPY_COUNT") == null)
      {
          appModule.getOADBTransaction().putValue("COPY_COUNT", IntegerUtils.getInteger(0));
      }
      else
      {
          voCopyCount = ((Integer)appModule.getOADBTransaction().getValue("COPY_COUNT")).intValue();
          voCopyCount++;
          appModule.getOADBTransaction().putValue("COPY_COUNT", IntegerUtils.getInteger(voCopyCount));
      }
      // save the voCopyCount Value in opaque value so that this can be reused for a key stored above
      appModule.getOADBTransaction().putValue(attachmentKey.toString(), IntegerUtils.getInteger(voCopyCount));

      oracle.jbo.domain.Number[] attachedDocumentIds = new oracle.jbo.domain.Number[0];
      // check args
      if (fromPkValues != null)
      {
          // are these legit attachments?
          if (fromPkValues.length > 5)
          {
              throw new OAException("FND", "ATTCH_TOO_MANY_PKVALUES");
          }
          // find documents only in the FndAttachedDocumentsDomExtensionVO
          ViewObject fromAttachedDocVO = appModule.findViewObject("fromFndAttachedDocumentsDomExtensionVO");
          if (fromAttachedDocVO == null)
          {
              fromAttachedDocVO =
              appModule.createViewObject("fromFndAttachedDocumentsDomExtensionVO", "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
          }
          // create a new query
        StringBuffer attachedDocumentQuery = new StringBuffer("entity_name = :1 and pk1_value = :2");
          // pk1_value is always in the clause and always bound, even when fromPkValues[0] is null.
          // Later pk values join only when non-null, and the bind numbers stay contiguous. {"7",
          // null, "9"} gives "entity_name = :1 and pk1_value = :2 and pk3_value = :3".
          int bindVarCounter = 2;
          for (int i = 1; i < fromPkValues.length; i++)
          {
              if (fromPkValues[i]!= null)
              {
                  attachedDocumentQuery.append(" and pk").append(i + 1).append("_value = :").append(++bindVarCounter);
              }
          }
          // make sure the category ids are converted and added to the where clause
          if (categoryIds != null)
          {
              // Category ids are written into the clause as literals, e.g. {3, 8} gives " and
              // category_id in (3,8)". Being ints, they need no binding. When the array is
              // non-null it must hold at least one id.
              attachedDocumentQuery.append(" and category_id in (");
              for (int i = 0; i < categoryIds.length - 1; i++)
              {
                  attachedDocumentQuery.append(categoryIds[i]).append(",");
              }
              attachedDocumentQuery.append(categoryIds[categoryIds.length - 1]).append(")");
          }
          fromAttachedDocVO.setWhereClause(attachedDocumentQuery.toString());
        // bind the variables
          fromAttachedDocVO.setWhereClauseParams(null);
          fromAttachedDocVO.setWhereClauseParam(0, fromEntityName);
          fromAttachedDocVO.setWhereClauseParam(1, fromPkValues[0]);
          // Param index i pairs with bind :i+1. Counting restarts at 1 and is incremented before
          // each use, so it skips the same nulls as the clause above: with {"7", null, "9"}, "9"
          // lands at index 2, which is bind :3.
          bindVarCounter = 1;
          for (int i = 1; i < fromPkValues.length; i++)
          {
              if (fromPkValues[i]!= null)
              {
                  fromAttachedDocVO.setWhereClauseParam(++bindVarCounter, fromPkValues[i]);
              }
          }
          fromAttachedDocVO.executeQuery();

          // Get number of rows
          int rowCount = 0;
          try
          {
              // last() fetches every match, so the fetched count equals the number of source
              // attachments. reset() puts the iterator back before the first row. If this fails,
              // the result array stays at length 0.
              fromAttachedDocVO.last();
              rowCount = fromAttachedDocVO.getFetchedRowCount();
              fromAttachedDocVO.reset();
          }
          catch (Exception e)
          { // row count could not be determined; ignored
          }
          // One slot per source row, in query order.
          attachedDocumentIds = new oracle.jbo.domain.Number[rowCount];
          ViewObject toAttachedDocumentVO = appModule.findViewObject(COPY_ATTACHED_DOCUMENTS_VU + voCopyCount);
          if (toAttachedDocumentVO == null)
          {
              toAttachedDocumentVO =
              appModule.createViewObject(COPY_ATTACHED_DOCUMENTS_VU + voCopyCount, "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
          }
          appModule.getOADBTransaction().putValue(voCopyCount + "_COPY_ATTACHED_DOCUMENTS_VU", toAttachedDocumentVO.getFullName());
          toAttachedDocumentVO.setMaxFetchSize(0);
          // copy the all the rows in the fromVO into the toVO
          int rowIndex = 0;
          while (fromAttachedDocVO.hasNext())
          {
              Row fromAttachedDocRow = fromAttachedDocVO.next();
              oracle.jbo.domain.Number fromDocumentId = (oracle.jbo.domain.Number)fromAttachedDocRow.getAttribute("DocumentId");
              // Now create a row in the toAttachmentVO
              FndAttachedDocumentsDomExtensionVORowImpl toAttachedDocRow =
                  (FndAttachedDocumentsDomExtensionVORowImpl)toAttachedDocumentVO.createRow();
              // The new id is taken straight after createRow, before any attribute is set.
              attachedDocumentIds[rowIndex] = toAttachedDocRow.getAttachedDocumentId();
              for (int i = 0; i < targetPkValues.length; i++)
              {
                  toAttachedDocRow.setAttribute("Pk" + (i + 1) + "Value", targetPkValues[i]);
              }
              toAttachedDocRow.setAttribute("EntityName", targetEntityName);
              toAttachedDocRow.setAttribute("LastUpdatedByName", appModule.getOADBTransaction().getUserName());
              toAttachedDocRow.setAttribute("AttachmentCategoryId", fromAttachedDocRow.getAttribute("AttachmentCategoryId"));
              toAttachedDocRow.setAttribute("CategoryIdQuery", fromAttachedDocRow.getAttribute("CategoryIdQuery"));
              toAttachedDocRow.setAttribute("AttachmentCategoryName", fromAttachedDocRow.getAttribute("AttachmentCategoryName"));
              toAttachedDocRow.setAttribute("Location", fromAttachedDocRow.getAttribute("Location"));
              toAttachedDocRow.setAttribute("UsageType", fromAttachedDocRow.getAttribute("UsageType"));
              // Get the actual row containing the FromDocument
              Key nestedKey = new Key(new Object[]{ fromDocumentId });
              ViewObject fromDoumentViewObject = appModule.findViewObject("fromFndDocumentsDomExtensionVO");
              if (fromDoumentViewObject == null)
              {
                  fromDoumentViewObject =
                  appModule.createViewObject("fromFndDocumentsDomExtensionVO", "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");

              }
              ViewObject toDocumentViewObject = appModule.findViewObject(COPY_DOCUMENTS_VU + voCopyCount);

              if (toDocumentViewObject == null)
              {
                  toDocumentViewObject =
                  appModule.createViewObject(COPY_DOCUMENTS_VU + voCopyCount, "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");
              }
              appModule.getOADBTransaction().putValue(voCopyCount + "_COPY_DOCUMENTS_VU", toDocumentViewObject.getFullName());
              toDocumentViewObject.setMaxFetchSize(0);
              // Get the entity row
              Row fromDocumentRow = fromDoumentViewObject.findByKey(nestedKey, 1)[0];
              oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)fromDocumentRow.getAttribute("MediaId");
              oracle.jbo.domain.Number datatypeId =
                  (oracle.jbo.domain.Number)fromDocumentRow.getAttribute("DatatypeId");
              // create the actual document row
              Row toDocumentRow = toDocumentViewObject.createRow();
              // set the documentid in the attachment
              toAttachedDocRow.setAttribute("DocumentId", toDocumentRow.getAttribute("DocumentId"));
              toAttachedDocumentVO.insertRow(toAttachedDocRow);
              // fill in the toDocumentRow
              toDocumentRow.setAttribute("Description", fromDocumentRow.getAttribute("Description"));
              toDocumentRow.setAttribute("DmNode", fromDocumentRow.getAttribute("DmNode"));
              toDocumentRow.setAttribute("CategoryId", fromDocumentRow.getAttribute("CategoryId"));
              toDocumentRow.setAttribute("CategoryIdQuery", fromDocumentRow.getAttribute("CategoryId"));
              toDocumentRow.setAttribute("DatatypeId", datatypeId);
              toDocumentRow.setAttribute("FileName", fromDocumentRow.getAttribute("FileName"));
              toDocumentRow.setAttribute("UsageType", fromDocumentRow.getAttribute("UsageType"));
              toDocumentRow.setAttribute("Title", fromDocumentRow.getAttribute("Title"));
              toDocumentRow.setAttribute("Url", fromDocumentRow.getAttribute("Url"));
              toDocumentViewObject.insertRow(toDocumentRow);
              // Now Handle the MediaId (datatype 6 = file, 2 = long text, 1 = short text)
              String fromLobVoName = null;
              String toLobVoName = null;
              String toLobVoClass = null;
              if (datatypeId.intValue() == 6)
              {
                  fromLobVoName = "fromFndLobsVO";
                  toLobVoName = "newFndLobsVO" + voCopyCount;
                  toLobVoClass = "oracle.apps.fnd.server.FndLobsVO";
              }
              else if (datatypeId.intValue() == 2)
              {
                  fromLobVoName = "fromFndDocumentsLongTextVO";
                  toLobVoName = "newFndDocLongTextVO";
                  toLobVoClass = "oracle.apps.fnd.server.FndDocumentsLongTextVO";
              }
              else if (datatypeId.intValue() == 1)
              {
                  fromLobVoName = "fromFndDocumentsShortTextVO";
                  toLobVoName = "newFndDocShortTextVO";
                  toLobVoClass = "oracle.apps.fnd.server.FndDocumentsShortTextVO";
              }
              // If none of the above cases are true, we have no text or file to propogate
              if ((fromLobVoName != null) && (mediaId != null))
              {
                  // NewMediaId represents the MediaId assigned by the creation of the new
                  // blob/char/text row
                  ViewObject toLobViewObject = appModule.findViewObject(toLobVoName);
                  if (toLobViewObject == null)
                  {
                      toLobViewObject = appModule.createViewObject(toLobVoName, toLobVoClass);
                      // Max fetch size is set only when this view object is first created here.
                      toLobViewObject.setMaxFetchSize(0);
                  }

                  ViewObject fromLobViewObject = appModule.findViewObject(fromLobVoName);
                  if (fromLobViewObject == null)
                  {
                      fromLobViewObject = appModule.createViewObject(fromLobVoName, toLobVoClass);
                  }
                  if (datatypeId.intValue() == 6)
                  {
                      appModule.getOADBTransaction().putValue(voCopyCount + "_COPY_LOBS_VU", toLobViewObject.getFullName());
                  }
                  Row fromLobsRow =
                      fromLobViewObject.findByKey(new Key(new Object[]{ mediaId }), 1)[0];
                  String fromLobsAttributes[] = fromLobsRow.getAttributeNames();
                  Row newLobsRow = toLobViewObject.createRow();
                  oracle.jbo.domain.Number newMediaId = null;
                  for (int i = 0; i < fromLobsAttributes.length; i++)
                  {
                      if (!"MediaId".equals(fromLobsAttributes[i]) &&
                          !"FileId".equals(fromLobsAttributes[i]))
                      {
                          newLobsRow.setAttribute(fromLobsAttributes[i],
                                                  fromLobsRow.getAttribute(fromLobsAttributes[i]));
                      }

                  }
                  toLobViewObject.insertRow(newLobsRow);
                  if (datatypeId.intValue() == 6)
                  {
                      newMediaId =
                              (oracle.jbo.domain.Number)newLobsRow.getAttribute("FileId");
                  }
                  else if (datatypeId.intValue() == 2 ||
                           datatypeId.intValue() == 1)
                  {
                      newMediaId =
                              (oracle.jbo.domain.Number)newLobsRow.getAttribute("MediaId");
                  }
                                        if (newMediaId != null)
                  {
                      toDocumentRow.setAttribute("MediaId", newMediaId);
                  }
              }
            rowIndex++;
          }
      }
      else
      { // no values
          throw new OAException("FND", "ATTCH_PKVALUES_CANNOT_NULL");
      }
    return attachedDocumentIds;
  }

  /**
   * getAttachedDocumentIdsFromCache() - Get the identifiers of applicable
   * attachments in the transaction cache for the given entity and pk values
   * combination.
   *
   * @param entityName           name of the entity [database name]
   * @param pkValues             String array of all the pk values of applicable
   *      pk columns
   *
   * @return array of the primary ids matching the search criteria, or an empty
   *         array if attachment(s) cannot be found
   */
  public static oracle.jbo.domain.Number[] getAttachedDocumentIdsFromCache(String entityName, String[] pkValues
                                            , Integer[] categories, String includeAutomatic, OAApplicationModule appModule)
  {
      return getAttachedDocumentIdsFromCache(entityName, pkValues, categories, includeAutomatic, false, appModule);
  }

  /**
   * With searchSpecific true and no category list, every candidate is dropped and the result is
   * empty. With it false and no filter, any category matches. A null pkValues returns the empty
   * array rather than throwing, unlike the other lookups in this class.
   */
  public static oracle.jbo.domain.Number[] getAttachedDocumentIdsFromCache(String entityName, String[] pkValues
                                            , Integer[] categories, String includeAutomatic, boolean searchSpecific,
                                            OAApplicationModule appModule)
  {
      Vector idVector = new Vector();
      oracle.jbo.domain.Number[] attachedIds = new oracle.jbo.domain.Number[0];
      Integer[] tempCategories = null;

      // check args
      if (pkValues != null)
      {
          // are these legit attachments?
          if (pkValues.length > 5)
          {
              throw new OAException("FND", "ATTCH_TOO_MANY_PKVALUES");
          }
          // Walks every FndAttachedDocumentsEO instance held in this transaction, new ones
          // included, and never queries the database. The category filter built next works like
          // this: "Y" with a list appends category 1, so {4, 7} becomes {4, 7, 1}. Any other flag
          // with a list keeps the list as given. "Y" with no list and searchSpecific false gives
          // {1}. Every other case leaves the filter null.
          Iterator attachments = EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndAttachedDocumentsEO").getAllEntityInstancesIterator(appModule.getOADBTransaction());

          // category 1 is the one of automatically added attachments
          if ("Y".equals(includeAutomatic) && categories != null)
          {
              tempCategories = new Integer[categories.length + 1];
              for (int i = 0; i < categories.length; i++)
              {
                  tempCategories[i] = categories[i];
              }
              tempCategories[categories.length] = IntegerUtils.getInteger(1);
          }
          else if (!"Y".equals(includeAutomatic) && categories != null)
          {
              tempCategories = new Integer[categories.length];
              for (int i = 0; i < categories.length; i++)
              {
                  tempCategories[i] = categories[i];
              }
          }
          else if ("Y".equals(includeAutomatic) && categories == null && !searchSpecific)
          {
              tempCategories = new Integer[1];
              tempCategories[0] = IntegerUtils.getInteger(1);
          }

          while (attachments.hasNext())
          {
              FndAttachedDocumentsEOImpl attachment =
                  (FndAttachedDocumentsEOImpl)attachments.next();
              String currentEntityName = attachment.getEntityName();
              if ((currentEntityName != null) &&
                  currentEntityName.equals(entityName))
              {
                  boolean toKeepGoing = false;
                  // Matching rule for the pk values. pkValues[0] must be non-null and equal to
                  // Pk1Value; otherwise the loop stops with no match. From the second value on, an
                  // equal value keeps the match and a differing non-null value ends it. A
                  // requested null matches only a null column. Columns past pkValues.length are
                  // not compared, so {"10"} matches an attachment with pk1 "10" and pk2 "A", while
                  // {"10", null} does not.
                  for (int i = 0; i < pkValues.length; i++)
                  {
                      switch (i)
                      {
                          case 0:
                              if (pkValues[i] != null &&
                                  pkValues[i].equals(attachment.
                                                     getPk1Value()))
                              {
                                  toKeepGoing = true;
                              }
                              else if (pkValues[i] != null && !pkValues[i].equals(attachment.
                                                                         getPk1Value()))
                              {
                                  toKeepGoing = false;
                              }
                              break;
                          case 1:
                              if (pkValues[i] != null &&
                                  pkValues[i].equals(attachment.
                                                     getPk2Value()))
                              {
                                  toKeepGoing = true;
                              }
                              else if (toKeepGoing && pkValues[i] == null &&
                                       (attachment.getPk2Value() != null))
                              {
                                  toKeepGoing = false;
                                  break;
                              }
                              else if (pkValues[i] != null && !pkValues[i].equals(attachment.getPk2Value()))
                              {
                                  toKeepGoing = false;
                              }
                              break;
                          case 2:
                                if (pkValues[i]!= null && pkValues[i].equals(attachment.getPk3Value()))
                                {
                                    toKeepGoing = true;
                                }
                                else if (toKeepGoing &&
                                         pkValues[i] == null &&
                                         (attachment.getPk3Value() != null))
                                {
                                    toKeepGoing = false;
                                    break;
                                }
                                else if (pkValues[i] != null && !pkValues[i].equals(attachment.
                                                                                        getPk3Value()))
                                {
                                    toKeepGoing = false;
                                }
                              break;
                          case 3:
                                if (pkValues[i]!= null && pkValues[i].equals(attachment.getPk4Value()))
                                {
                                    toKeepGoing = true;
                                }
                                else if (toKeepGoing &&
                                         pkValues[i] == null &&
                                         (attachment.getPk4Value() != null))
                                {
                                    toKeepGoing = false;
                                    break;
                                }
                                else if (pkValues[i] != null && !pkValues[i].equals(attachment.
                                                                                        getPk4Value()))
                                {
                                    toKeepGoing = false;
                                }
                              break;
                          case 4:
                                if (pkValues[i]!= null && pkValues[i].equals(attachment.getPk5Value()))
                                {
                                    toKeepGoing = true;
                                }
                                else if (toKeepGoing &&
                                         pkValues[i] == null &&
                                         (attachment.getPk5Value() != null))
                                {
                                    toKeepGoing = false;
                                    break;
                                }
                                else if (pkValues[i] != null && !pkValues[i].equals(attachment.
                                                                                        getPk5Value()))
                                {
                                    toKeepGoing = false;
                                }
                              break;
                      }
                      // if any pks are not equal, break.
                      if (!toKeepGoing)
                      {
                          // Ends the pk loop at the first failing value. The breaks inside the
                          // cases above only leave the switch, so this check is what stops the
                          // loop.
                          break;
                      }
                  }

                  if (toKeepGoing)
                    {
                        oracle.jbo.domain.Number attachmentId =
                          (oracle.jbo.domain.Number)attachment.getAttribute("AttachedDocumentId");
                      // make sure that our result is the correct type
                      if (tempCategories != null)
                        {
                            // Starts false, so an attachment survives only if its category appears
                            // in the filter.
                            toKeepGoing = false;
                          // check the type
                            oracle.jbo.domain.Number attachmentCategoryId = attachment.getAttachmentCategoryId();
                          // if in the VO, use the attachmentCategoryId
                          if (attachmentCategoryId == null)
                          {
                              // else ask DB for document info
                              Key nestedKey = new Key(new Object[]{ attachment.getDocumentId() });
                            // The attached row carries no category, so the document row is looked
                            // up by DocumentId and its CategoryId is used instead.
                            FndDocumentsVlEOImpl documentRow =
                                        (FndDocumentsVlEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey(
                                                                      "oracle.apps.fnd.server.FndDocumentsVlEO",
                                                                      nestedKey);
                              if (documentRow != null)
                              {
                                  attachmentCategoryId = documentRow.getCategoryId();
                              }
                          }
                          // keep the attachment only if its category is one of the requested ones
                            for (int i = 0; i < tempCategories.length; i++)
                            {
                                // Compares int values, because the filter holds Integers and the
                                // category is a jbo Number. Null filter entries are skipped.
                                if (tempCategories[i] != null &&
                                    tempCategories[i].intValue() == attachmentCategoryId.intValue())
                                {
                                    toKeepGoing = true;
                                }
                            }
                        }
                        // search type must be exact
                        else if (searchSpecific)
                        {
                            toKeepGoing = false;
                        }
                      if (toKeepGoing)
                      {
                          idVector.addElement(attachmentId);
                      }
                  }
              }
          }

          // When nothing matched, the zero-length array made at the start is returned, never null.
          if (idVector.size() > 0)
          {
              attachedIds = new oracle.jbo.domain.Number[idVector.size()];
              idVector.copyInto(attachedIds);
          }
      }

      return attachedIds;
  }

  /**
   * removeAttachmentsFromCache() method removes the entities for the
   * attachedDocumentIds passed as parameter and their details (including their
   * actual media) from the cache
   */
  public static void removeAttachmentsFromCache(oracle.jbo.domain.Number[] attachedDocumentIds, OAApplicationModule appModule)
  {
    // For each id the removal order is: document row, then its media row, then the attached row.
    // Only datatype 6 (FND_LOBS) and 2 (long text) have a media row removed here. Every other
    // datatype, short text included, loses only its document and attached rows. An empty array
    // does nothing.
    if (attachedDocumentIds.length > 0)
    {
      for (int i = 0; i < attachedDocumentIds.length; i++)
      {
        Key attachmentKey =
          new Key(new Object[]{ attachedDocumentIds[i] });
        FndAttachedDocumentsEOImpl attachmentEO =
          (FndAttachedDocumentsEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey(
                               "oracle.apps.fnd.server.FndAttachedDocumentsEO",
                               attachmentKey);
        // skip missing attachments and those already deleted (entity states 3 and 4)
        if (attachmentEO == null || (attachmentEO.getEntityState() == 3 ||
                                                       attachmentEO.getEntityState() == 4))
        {
          continue;
        }
        oracle.jbo.domain.Number documentId =
          (oracle.jbo.domain.Number)attachmentEO.getDocumentId();
        Key documentKey = new Key(new Object[]{ documentId });
        FndDocumentsVlEOImpl documentRow =
          (FndDocumentsVlEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey(
                               "oracle.apps.fnd.server.FndDocumentsVlEO",
                               documentKey);

        oracle.jbo.domain.Number mediaId =
          (oracle.jbo.domain.Number)documentRow.getMediaId();
        oracle.jbo.domain.Number datatypeId =
          (oracle.jbo.domain.Number)documentRow.getDatatypeId();
        // call remove on the found business object
        documentRow.remove();
        // datatype 6 = file, 2 = long text
        if (datatypeId.intValue() == 6)
        {
          Key lobsKey = new Key(new Object[]{ mediaId });
          ((FndLobsEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndLobsEO", lobsKey)).remove();
        }
        else if (datatypeId.intValue() == 2)
        {
          Key longTextKey = new Key(new Object[]{ mediaId });
          ((FndDocumentsLongTextEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO", longTextKey)).remove();
        }
        // and now finally, remove the attachedDocument row
        attachmentEO.remove();
      }
    }
  }

  /**
   * removeAttachementsFromCache() method removes the entities for the given
   * primary keys from cache
   */
  public static void removeAttachmentsFromCache(String entityName, String[] pkValues, OAApplicationModule appModule)
  {
    // Null categories with "Y" and searchSpecific false make the lookup keep only category 1
    // attachments. Only those are removed; attachments of other categories with the same entity
    // and pk values stay in the cache.
    oracle.jbo.domain.Number[] attachmentIds =
      getAttachedDocumentIdsFromCache(entityName, pkValues, null, "Y", appModule);
    // call the overloaded method to do the actual work
    removeAttachmentsFromCache(attachmentIds, appModule);
  }

  /**
   * validateCategory() - validate the passed-in category name, then return it's
   * primary key value [categoryId] if found.
   *
   * @param categoryName   the name of the attachment category.
   * @param appModule      the calling app module.
   *
   * @return the category's primary key value if found; otherwise, return null.
   */
  public static oracle.jbo.domain.Number validateCategory(String categoryName, OAApplicationModule appModule)
  {
    oracle.jbo.domain.Number categoryId = null;
    ViewObject vo =
    appModule.findViewObject(
                        "validateCategoryVO");
    if (vo == null)
    {
      vo =
      appModule.createViewObject(
                           "validateCategoryVO",
                           "oracle.apps.fnd.server.FndDocumentCategoriesVO");
    }
    // Range size -1 puts every fetched row in the range; the first match supplies the id.
    vo.setRangeSize(-1);
    // The name is bound at index 0 of the view object's own query; no where clause is added here.
    vo.setWhereClauseParam(0, categoryName);
    vo.executeQuery();
    // should be only one row returned, so use the if statement
    if (vo.hasNext())
    {
      categoryId =
        ((FndDocumentCategoriesVORowImpl)vo.next()).getCategoryId();
    }
    return(categoryId);
  }

  /**
   * createAttachedDocumentRow() - verify whether exist/create row in Attached
   * Documents view object and then set the contents.
   * <p>
   * If an attachedDocumentId is passed in, the existing row is returned;
   * otherwise a new row is created. The row is inserted only when the mode is
   * neither "merge" nor "update".
   *
   * @param pkValues             primary key values in the master object
   * @param categoryId           category of the file attachment
   * @param entityName           database entity name for the attachment
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param automaticFlag        Flag to indicate if added automatically to the
   *      object
   * @param attachedDocumentId   primary key value for the attachment
   * @param mode                 "merge"/"update" when specified a new one will not
   *      be inserted
   *
   * @return the newly-created or existing Fnd Attachments domain row
   */
  private static FndAttachedDocumentsVORowImpl createAttachedDocumentRow(String[] pkValues, oracle.jbo.domain.Number categoryId,
                                                                         String entityName, OAApplicationModule appModule,
                                                                         String automaticFlag, oracle.jbo.domain.Number attachedDocumentId,
                                                                         String mode)
  {
    FndAttachedDocumentsVORowImpl attachedDocumentVORow = null;
    // create or get existing instance of the view object
    FndAttachedDocumentsVOImpl attachedDocumentVO =
      (FndAttachedDocumentsVOImpl)appModule.findViewObject("AttachedDocumentVO");
    // This view object is shared by name with getDocumentRow, updateAttachmentCategory,
    // updateAttachmentDescription and updateAttachmentConcurrentColumns. Max fetch size 0 is set
    // only on first creation, so creating a new row does not trigger a query.
    if (attachedDocumentVO == null)
    {
      attachedDocumentVO =
      (FndAttachedDocumentsVOImpl)appModule.createViewObject(
                                                     "AttachedDocumentVO",
                                                     "oracle.apps.fnd.server.FndAttachedDocumentsVO");
      attachedDocumentVO.setMaxFetchSize(0);
    }
    // create the actual row, if not already exists
    if (attachedDocumentId==null)
    {
        attachedDocumentVORow =
          (FndAttachedDocumentsVORowImpl)attachedDocumentVO.createRow();
    }
    else
    {
      Key key = new Key(new Object[]{ attachedDocumentId });
      // find the document Id
      attachedDocumentVO.setMaxFetchSize(1);
      Row[] attachmentRows = attachedDocumentVO.findByKey(key, 1);
      // has only one row matching this pk
      if(attachmentRows.length==0)
      {
        // No matching attachments
        throw new OAException(
          "No attachment exists with given attachDocumentId");
      }
      attachedDocumentVORow = (FndAttachedDocumentsVORowImpl)attachmentRows[0];
    }

    // set the attributes
    if (entityName != null)
    {
      attachedDocumentVORow.setEntityName(entityName);
    }
    // A null or missing entry keeps the row's current pk value. Only the first five entries are
    // read, so a longer array has its extra values ignored.
    if (pkValues.length > 0 && pkValues[0] != null)
    {
      attachedDocumentVORow.setPk1Value(pkValues[0]);
    }
    if (pkValues.length > 1 && pkValues[1] != null)
    {
      attachedDocumentVORow.setPk2Value(pkValues[1]);
    }
    if (pkValues.length > 2 && pkValues[2] != null)
    {
      attachedDocumentVORow.setPk3Value(pkValues[2]);
    }
    if (pkValues.length > 3 && pkValues[3] != null)
    {
      attachedDocumentVORow.setPk4Value(pkValues[3]);
    }
    if (pkValues.length > 4 && pkValues[4] != null)
    {
      attachedDocumentVORow.setPk5Value(pkValues[4]);
    }
    // A null category or flag keeps the current value; on a new row it stays unset.
    if (categoryId != null)
    {
      attachedDocumentVORow.setAttachmentCategoryId(categoryId);
    }
    if (automaticFlag != null)
    {
      attachedDocumentVORow.setAutomaticallyAddedFlag(automaticFlag);
    }
    // insert the row
    if(!"merge".equalsIgnoreCase(mode) &&
       !"update".equalsIgnoreCase(mode))
    {
      // Inserts only new rows, which use mode "" from the short overload. "merge" and "update", in
      // any case, mean the row came from findByKey and is already in the view object.
      attachedDocumentVO.insertRow(attachedDocumentVORow);
    }
    return(attachedDocumentVORow);
  }

  /**
   * createAttachedDocumentRow() - create a new row in the Attached Documents
   * view object and then set the contents.
   *
   * @param pkValues             primary key values in the master object
   * @param categoryId           category of the file attachment
   * @param entityName           database entity name for the attachment
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param automaticFlag        Flag to indicate if added automatically to the
   *      object
   *
   * @return the newly-created Fnd Attachments domain row
   */
  private static FndAttachedDocumentsVORowImpl createAttachedDocumentRow(final String[] pkValues, final oracle.jbo.domain.Number categoryId,
                                                                        final String entityName, final OAApplicationModule appModule,  String automaticFlag)
  {
    // An empty mode selects insert.
    return(createAttachedDocumentRow(pkValues, categoryId, entityName,
                                     appModule, automaticFlag,null,""));
  }

  /**
   * createDocumentRow() - verify whether exist/create row in Documents view
   * object and then set the contents.
   *
   * @param description          description associated with the file
   *      attachment
   * @param categoryId           category of the file attachment
   * @param datatypeId           datatype Id for the type of attachment
   * @param fileNameOrUrl        name of the file or Url Name
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param title                optional user title for the attachment
   * @param documentId           existing document id, or null to create a row
   * @param mode                 "merge"/"update" when specified a new one will not
   *      be inserted
   */
  private static FndDocumentsVlVORowImpl createDocumentRow(String description, oracle.jbo.domain.Number categoryId, oracle.jbo.domain.Number datatypeId
                                          , String fileNameOrUrl, OAApplicationModule appModule, String title, oracle.jbo.domain.Number documentId
                                          , String mode)
  {
    // create a row in the FND_DOCUMENTS_VL table
    FndDocumentsVlVOImpl documentsVlVO =
      (FndDocumentsVlVOImpl)appModule.findViewObject("DocumentVO");
    FndDocumentsVlVORowImpl documentsVlVORow = null;
    if (documentsVlVO == null)
    {
      documentsVlVO =
      (FndDocumentsVlVOImpl)appModule.createViewObject(
                                               "DocumentVO",
                                               "oracle.apps.fnd.server.FndDocumentsVlVO");
      // This view object is shared by name with getDocumentRow and the update methods. Max fetch
      // size 0 is set only on first creation.
      documentsVlVO.setMaxFetchSize(0);
    }
    // create the actual row, if not already exists
    if (documentId==null)
    {
      documentsVlVORow =
        (FndDocumentsVlVORowImpl)documentsVlVO.createRow();
    }
    else
    {
      Key key = new Key(new Object[]{ documentId });
      // find the document Id
      documentsVlVO.setMaxFetchSize(1);
      documentsVlVORow =
        (FndDocumentsVlVORowImpl)documentsVlVO.findByKey(key, 1)[0];
    }

    // in merge mode null values leave the existing ones unchanged
    if("merge".equalsIgnoreCase(mode))
    {
      // Only merge mode keeps the stored description when the argument is null. Update and insert
      // write it as given, so a null clears it.
      if(description != null)
        documentsVlVORow.setDescription(description);
    }
    else
      documentsVlVORow.setDescription(description);

    if (categoryId != null)
    {
      documentsVlVORow.setCategoryId(categoryId);
    }
    // The datatype is always written, so an update also sets the row's type to the one passed in.
    documentsVlVORow.setDatatypeId(datatypeId);
    // datatype 5 = URL link
    if (5 == datatypeId.intValue())
    {
      // URL links (datatype 5) store the third argument in Url, and it is written in every mode,
      // even when null. Other datatypes store it as FileName, under the same merge rule as the
      // description.
      documentsVlVORow.setUrl(fileNameOrUrl);
    }
    else
    {
      if("merge".equalsIgnoreCase(mode))
      {
          if(fileNameOrUrl != null)
            documentsVlVORow.setFileName(fileNameOrUrl);
      }
      else
        documentsVlVORow.setFileName(fileNameOrUrl);
    }
    // A null title keeps the current one in every mode.
    if (title != null)
    {
      documentsVlVORow.setTitle(title);
    }
    // insert the row only in insert mode
    if(!"merge".equalsIgnoreCase(mode) &&
       !"update".equalsIgnoreCase(mode))
    {
      documentsVlVO.insertRow(documentsVlVORow);
    }
    return(documentsVlVORow);
  }

  /**
   * createDocumentRow() - create a new row in the Documents view object and
   * then set the contents.<br>
   * This is an overloaded version of the private method.
   *
   * @param description          description associated with the file
   *      attachment
   * @param categoryId           category of the file attachment
   * @param datatypeId           datatype Id for the type of attachment
   * @param fileNameOrUrl        name of the file or Url Name
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param title                optional user title for the attachment
   *
   * @return the newly-created Fnd Documents domain row
   */
  private static FndDocumentsVlVORowImpl createDocumentRow(final String description, final oracle.jbo.domain.Number categoryId,
                                                          final oracle.jbo.domain.Number datatypeId, final String fileNameOrUrl, final OAApplicationModule appModule
                                          , String title)
  {
    // An empty mode selects insert, so a fresh row is created and inserted.
    return(createDocumentRow(description, categoryId, datatypeId,
                             fileNameOrUrl, appModule,title,null,""));
  }

  /**
   * createURLAttachment() - Create a link to the given URL using the
   * mandatory parameters only.<br>
   * Optional parameter for automatic flag is set to null.<br>
   * Optional title parameter is set to null.<br>
   *
   * @param url                  URL Name
   * @param pkValues             primary key values in the master object
   * @param categoryName         category of the attachment
   * @param entityName           database entity name for the attachment
   * @param description          description associated with the attachment
   * @param appModule            OAApplicationModule calling application
   *      module
   *
   * @return the primary key value for the newly-created attachment
   */
  public static long createURLAttachment(String url, String[] pkValues, String categoryName, String entityName, String description
                                , OAApplicationModule appModule)
  {
    return(createURLAttachment(url, pkValues, categoryName, entityName,
                               description, appModule, null));
  }

  /**
   * createURLAttachment() - Create a link to the given URL with an automatic
   * flag.<br>
   * Optional title parameter is set to null.<br>
   *
   * @param url                  URL Name
   * @param pkValues             primary key values in the master object
   * @param categoryName         category of the attachment
   * @param entityName           database entity name for the attachment
   * @param description          description associated with the attachment
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param automaticFlag        Flag to indicate if added automatically to the
   *      object
   *
   * @return the primary key value for the newly-created attachment
   */
    public static long createURLAttachment(String url, String[] pkValues, String categoryName, String entityName, String description
                                , OAApplicationModule appModule, String automaticFlag)

    {
        return(createURLAttachment(url, pkValues, categoryName, entityName,
                                   description, appModule, automaticFlag, null));
    }

  /**
   * createURLAttachment() - Create a link to the given URL
   *
   * @param url                  URL Name
   * @param pkValues             primary key values in the master object
   * @param categoryName         category of the attachment
   * @param entityName           database entity name for the attachment
   * @param description          description associated with the attachment
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param automaticFlag        Flag to indicate if added automatically to the
   *      object
   * @param title                optional user title for the attachment
   *
   * @return the primary key value for the newly-created attachment
   */
  public static long createURLAttachment(String url, String[] pkValues, String categoryName, String entityName, String description
                                , OAApplicationModule appModule, String automaticFlag, String title)
  {
    // assumes the validity checks for calling args are done at the caller level
    // validate the attachment category
    oracle.jbo.domain.Number categoryId =
      validateCategory(categoryName, appModule);
    // No media row is made for a URL; the link lives on the document row. The 2048-character limit
    // is checked only in createAttachment.
    if (categoryId == null)
    {
      throw new OAException("FND","FND_NO_CATEGORY_DATA");
    }
    // create new row in FND_ATTACHED_DOCUMENTS
    FndAttachedDocumentsVORowImpl attachedDocumentVORow =
      createAttachedDocumentRow(pkValues, categoryId, entityName, appModule, automaticFlag);
    // create new row in FND_DOCUMENTS_VL (datatype 5 = URL link)
    FndDocumentsVlVORowImpl documentVlVORow =
      createDocumentRow(description, categoryId, new oracle.jbo.domain.Number(
        5), url, appModule, title);
    // link the two rows
    attachedDocumentVORow.setDocumentId(documentVlVORow.getDocumentId());
    return(attachedDocumentVORow.getAttachedDocumentId().longValue());
  }

  // Update mode only updates the attribute values of the existing rows
  private static void updateURLAttachment(String url, String[] pkValues, String categoryName, String entityName, String description
                                ,OAApplicationModule appModule, String automaticFlag, String title,
                                oracle.jbo.domain.Number attachedDocumentId)
  {
    // checks if expected attachement doesn't exist
    if (attachedDocumentId==null)
      throw new OAException("FND","FND_NO_ATTACHMENT");

    // get existing FndLob/FndDocument content to make sure that the updatation of the content is proper
    String urlContent =
        getURLAttachmentContent(appModule, attachedDocumentId.longValue());

    // A null URL read back also counts as a missing attachment, so this check requires the
    // existing attachment to hold a URL.
    if (urlContent==null)
        throw new OAException("FND","FND_NO_ATTACHMENT");

    // assumes the validity checks for calling args are done at the caller level
    // validate the attachment category
    oracle.jbo.domain.Number categoryId =
      validateCategory(categoryName, appModule);

    // When invalid category passed, then throw appropriate exception.
    if (categoryId == null)
    {
      throw new OAException("FND","FND_NO_CATEGORY_DATA");
    }
    // update row in FND_ATTACHED_DOCUMENTS
    String mode = "update";
    // Update mode: the rows are found by key and not re-inserted. The description and url are
    // written even when null.
    FndAttachedDocumentsVORowImpl attachedDocumentVORow =
      createAttachedDocumentRow(pkValues, categoryId, entityName, appModule, automaticFlag,attachedDocumentId,mode);
    oracle.jbo.domain.Number documentId = (oracle.jbo.domain.Number)attachedDocumentVORow.getDocumentId();

    // update row in FND_DOCUMENTS_VL (datatype 5 = URL link)
    createDocumentRow(description, categoryId, new oracle.jbo.domain.Number(
        5), url, appModule, title,documentId,mode);
}

  private static void updateTextAttachment(String textContent, String[] pkValues, String categoryName, String entityName, String description
                                , String fileName, OAApplicationModule appModule, String automaticFlag, String title
                                , oracle.jbo.domain.Number attachedDocumentId)
  {
      String mode = "update";
       // checks if expected attachement doesn't exist
      if (attachedDocumentId==null)
          throw new OAException("FND","FND_NO_ATTACHMENT");

      // get existing FndLob/FndDocument content to make sure that the updatation of the content is proper
    String textAttachmentContent = getTextAttachmentContent(appModule, attachedDocumentId.longValue());
    // Content of either short (1) or long (2) text passes this check.
    if (textAttachmentContent==null)
    {
        throw new OAException("FND","FND_NO_ATTACHMENT");
    }

    // assumes the validity checks for calling args are done at the caller level
    // validate the attachment category
    oracle.jbo.domain.Number categoryId = validateCategory(categoryName, appModule);
    if (categoryId == null)
    {
        throw new OAException("FND","FND_NO_CATEGORY_DATA");
    }

      // Get the primary key of the document
    FndAttachedDocumentsVORowImpl attachedDocumentVORow =
        createAttachedDocumentRow(pkValues, categoryId, entityName,
                                  appModule, automaticFlag, attachedDocumentId,
                                  mode);
    oracle.jbo.domain.Number documentId =
        (oracle.jbo.domain.Number)attachedDocumentVORow.getDocumentId();

      // get the document vo row and update the same (datatype 1 = short text)
    FndDocumentsVlVORowImpl fndDocumentsVlVORow =
        createDocumentRow(description, categoryId,
                          new oracle.jbo.domain.Number(1),
                          fileName, appModule, title, documentId, mode);
    // The short text row is located by the document's current MediaId.
    oracle.jbo.domain.Number mediaId =
        (oracle.jbo.domain.Number)fndDocumentsVlVORow.getMediaId();
      // existing row in FND_DOCUMENTS_SHORT_TEXT table
    RowIterator fndDocumentsShortTextVOItr =
    fndDocumentsVlVORow.getFndDocumentsShortTextVO();
      ((RowSet)fndDocumentsShortTextVOItr).setAssociationConsistent(true);
    FndDocumentsShortTextVORowImpl fndDocumentsShortTextVORow =
        (FndDocumentsShortTextVORowImpl)fndDocumentsShortTextVOItr.findByKey(new Key(new Object[]{mediaId}), 1)[0];
      // Correct the value of short_text
    if (textContent != null && textContent.length() > 0)
    {
          // Reached only for non-null, non-zero-length text; otherwise the stored text is kept.
          fndDocumentsShortTextVORow.setShortText(textContent);
      }
  }

    public static long createTextAttachment(String textContent, String[] pkValues, String categoryName, String entityName, String description
                              , String fileName, OAApplicationModule appModule)
    {
        return(createTextAttachment(textContent, pkValues, categoryName, entityName,
                                   description, fileName, appModule, null));
    }

  public static long createTextAttachment(String textContent, String[] pkValues, String categoryName, String entityName, String description
                                , String fileName, OAApplicationModule appModule, String automaticFlag)
  {
    return(createTextAttachment(textContent, pkValues, categoryName, entityName,
                                description, fileName, appModule, automaticFlag,null));
  }

    public static long createTextAttachment(String textContent, String[] pkValues, String categoryName, String entityName,
                              String description, String fileName, OAApplicationModule appModule, String automaticFlag, String title)
    {
        // The text is stored as given. The 4000-character cap is applied only by createAttachment.
        oracle.jbo.domain.Number categoryId =
          validateCategory(categoryName, appModule);
        if (categoryId == null)
        {
            throw new OAException("FND","FND_NO_CATEGORY_DATA");
        }
        // create new row in FND_ATTACHED_DOCUMENTS
        FndAttachedDocumentsVORowImpl attachedDocumentVORow =
          createAttachedDocumentRow(pkValues, categoryId, entityName, appModule, automaticFlag);
        // create new row in FND_DOCUMENTS_VL (datatype 1 = short text)
        FndDocumentsVlVORowImpl documentVlVORow =
          createDocumentRow(description, categoryId,
                            new oracle.jbo.domain.Number(1),
                            fileName, appModule, title);
        // link the two rows
        attachedDocumentVORow.setDocumentId(documentVlVORow.getDocumentId());
        // new row in FND_DOCUMENTS_SHORT_TEXT table
        RowIterator fndDocumentsShortTextVOItr =
          documentVlVORow.getFndDocumentsShortTextVO();
        ((RowSet)fndDocumentsShortTextVOItr).setAssociationConsistent(true);
        FndDocumentsShortTextVORowImpl fndDocumentsShortTextVORow =
          (FndDocumentsShortTextVORowImpl)fndDocumentsShortTextVOItr.createRow();
        fndDocumentsShortTextVORow.setShortText(textContent);
        fndDocumentsShortTextVOItr.insertRow(fndDocumentsShortTextVORow);
        // The document's MediaId is taken from the new short text row, so the text can be found by
        // key later.
        documentVlVORow.setMediaId(fndDocumentsShortTextVORow.getMediaId());
        return(attachedDocumentVORow.getAttachedDocumentId().longValue());
    }

  /**
   * getDocumentRow() - get the document row for the given attached document
   * ID. Returns null if the attached document ID does not exist or if no
   * document row exists for it.
   *
   * @param appModule            OAApplicationModule calling application
   *      module
   * @param attachedDocumentId   the attached document id for the attachment
   *      document to retrieve
   */
  private static FndDocumentsVlVORowImpl getDocumentRow(
    OAApplicationModule appModule,
    long attachedDocumentId)
  {
    FndDocumentsVlVORowImpl documentVORow = null;
    // get the document ID from the attachment row
    oracle.jbo.domain.Number docuId =
      new oracle.jbo.domain.Number(attachedDocumentId);
    FndAttachedDocumentsVOImpl attachmentsVO =
      (FndAttachedDocumentsVOImpl)appModule.findViewObject("AttachedDocumentVO");
    if (attachmentsVO == null)
    {
      attachmentsVO =
      (FndAttachedDocumentsVOImpl)appModule.createViewObject(
                                                 "AttachedDocumentVO",
                                                 "oracle.apps.fnd.server.FndAttachedDocumentsVO");
    }
    // Replaces the where clause on the shared instance on every call; the same happens on
    // DocumentVO below.
    attachmentsVO.setWhereClause("fad.attached_document_id = :1");
    attachmentsVO.setWhereClauseParam(0, docuId);
    attachmentsVO.executeQuery();
    if (attachmentsVO.hasNext())
    {
      // get the attachment row
      FndAttachedDocumentsVORowImpl attachedDocumentVORow =
        (FndAttachedDocumentsVORowImpl)attachmentsVO.next();
      oracle.jbo.domain.Number documentId =
        (oracle.jbo.domain.Number)attachedDocumentVORow.getDocumentId();
      if (documentId != null)
      {
        // using documentId, find the actual document row instance
        FndDocumentsVlVOImpl documentsVO =
          (FndDocumentsVlVOImpl)appModule.findViewObject("DocumentVO");
        if (documentsVO == null)
        {
          documentsVO =
          (FndDocumentsVlVOImpl)appModule.createViewObject(
                                               "DocumentVO",
                                               "oracle.apps.fnd.server.FndDocumentsVlVO");
        }
        documentsVO.setWhereClause("document_id = :1");
        documentsVO.setWhereClauseParam(0, documentId);
        documentsVO.executeQuery();
        if (documentsVO.hasNext())
        {
            documentVORow =
            (FndDocumentsVlVORowImpl)documentsVO.next();
        }
      }
    }
    // Null when the attached row, its DocumentId or the document row is missing.
    return(documentVORow);
  }

  /**
   * getTextAttachmentContent() - Retrieve the contents of a short or long
   * text attachment.
   *
   * @param appModule            calling application module
   * @param attachedDocumentId   the attached document id for the attachment to
   *      retrieve
   *
   * @return the text of the attachment as a String.<br>
   *         If the attached document id is invalid or the attachment does not
   *         exist, no exception is thrown - instead, a null value is
   *         returned.<br>
   *         Text format is determined from datatypeId.
   */
  public static String getTextAttachmentContent(OAApplicationModule appModule, long attachedDocumentId)
  {
    String content = null;
    // get the DOCUMENT_ID from the attachments table and
    // then get the MEDIA_ID and the DATATYPE_ID from the FND_DOCUMENTS_VL
    FndDocumentsVlVORowImpl documentVLRow =
      getDocumentRow(appModule, attachedDocumentId);
    if (documentVLRow != null)
    {
      oracle.jbo.domain.Number datatypeId =
        (oracle.jbo.domain.Number)documentVLRow.getDatatypeId();
      oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)documentVLRow.getMediaId();
      // The same MediaId is the key for either text table. Datatypes other than 2 and 1 return
      // null.
      Key nestedKey = new Key(new Object[]{ mediaId });
      // datatype 2 = long text
      if (2 == datatypeId.intValue())
      {
        FndDocumentsLongTextEOImpl fndDocumentsLongTextEO =
          (FndDocumentsLongTextEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey(
                               "oracle.apps.fnd.server.FndDocumentsLongTextEO",
                               nestedKey);
        // should be only one matching the attached document
        if (fndDocumentsLongTextEO != null)
        {
          ClobDomain clobDomain = fndDocumentsLongTextEO.getLongText();
          // retrieve the long text as a stream object
          StringBuffer clobData = new StringBuffer();
          BufferedReader bufReader =
            new BufferedReader(clobDomain.getCharacterStream());
          try
          {
            // Characters are copied as read, so line terminators are kept: stored "a\nb" comes
            // back as "a\nb".
            int c;
            while ((c = bufReader.read()) != -1)
            {
              clobData.append((char)c);
            }
          }
          catch (IOException e)
          { //ignore this error
          }
          // On a read error, the text read up to that point is returned.
          content = clobData.toString();
        }
      }
      // datatype 1 = short text
      else if (1 == datatypeId.intValue())
      {
        FndDocumentsShortTextEOImpl fndDocumentsShortTextEO =
          (FndDocumentsShortTextEOImpl)((OADBTransactionImpl)appModule.getOADBTransaction()).findByPrimaryKey(
                               "oracle.apps.fnd.server.FndDocumentsShortTextEO",
                               nestedKey);
        // should be only one matching the attached document
        if (fndDocumentsShortTextEO != null)
        {
          content = fndDocumentsShortTextEO.getShortText();
        }
      }
    }
    return(content);
  }

  /**
   * getURLAttachmentContent() - Retrieve the URL of a URL attachment.
   *
   * @param appModule            calling application module
   * @param attachedDocumentId   the attached document id for the attachment to
   *      retrieve
   *
   * @return the URL of the attachment as a String.<br>
   *         If the attached document id is invalid or the attachment does not
   *         exist, no exception is thrown - instead, a null value is
   *         returned.
   */
  public static String getURLAttachmentContent(OAApplicationModule appModule,
                                               long attachedDocumentId)
  {
    String result = null;
    FndDocumentsVlVORowImpl documentRow =
      getDocumentRow(appModule, attachedDocumentId);
    if (documentRow != null)
    {
      // The datatype is not checked; the Url attribute is returned as stored.
      result = (String)documentRow.getUrl();
    }
    return(result);
  }

  /**
   * updateAttachmentCategory() - Update the given attached document's category
   * attribute with the value passed into to this method.
   *
   * @param appModule            Application Module in which this method is
   *      called
   * @param attachedDocumentId   the attached document id to be updated
   * @param category             name of the file attachment category
   *
   */
  public static void updateAttachmentCategory(OAApplicationModule appModule, long attachedDocumentId, String category
                                 )
  {
    // validate the attachment category
    oracle.jbo.domain.Number categoryId = validateCategory(category, appModule);
    if (categoryId == null)
    {
      throw new OAException("FND","FND_NO_CATEGORY_DATA");
    }
    // get the Fnd Attched document row to be updated
    FndAttachedDocumentsVOImpl attachedDocumentVO =
      (FndAttachedDocumentsVOImpl)appModule.findViewObject("AttachedDocumentVO");
    if (attachedDocumentVO == null)
    {
      attachedDocumentVO =
      (FndAttachedDocumentsVOImpl)appModule.createViewObject(
                                                     "AttachedDocumentVO",
                                                     "oracle.apps.fnd.server.FndAttachedDocumentsVO");
    }
    // Use the attached document Id to find the document in the VO
    attachedDocumentVO.setWhereClause("attached_document_id = :1");
    attachedDocumentVO.setWhereClauseParam(0, new oracle.jbo.domain.Number(
      attachedDocumentId));
    attachedDocumentVO.executeQuery();
    // Get the fetched row. Throw an exception if no attachment matches
    attachedDocumentVO.reset();
    FndDocumentsVlVORowImpl vlRow = null;
    if (attachedDocumentVO.hasNext())
    {
      // get the attachment row
      FndAttachedDocumentsVORowImpl attachmentRow =
        (FndAttachedDocumentsVORowImpl)attachedDocumentVO.next();
      // set the category on the attachments
      attachmentRow.setAttachmentCategoryId(categoryId);
      oracle.jbo.domain.Number documentId =
        attachmentRow.getDocumentId();
      // get the FndDocumentsVL row
      if (documentId != null)
      {
        FndDocumentsVlVOImpl documentVLVO =
          (FndDocumentsVlVOImpl)appModule.findViewObject("DocumentVO");
        if (documentVLVO == null)
        {
          documentVLVO =
          (FndDocumentsVlVOImpl)appModule.createViewObject(
                                               "DocumentVO",
                                               "oracle.apps.fnd.server.FndDocumentsVlVO");
        }
        documentVLVO.setWhereClause("document_id = :1");
        documentVLVO.setWhereClauseParam(0, new oracle.jbo.domain.Number(documentId));
        documentVLVO.executeQuery();
        documentVLVO.reset();
        if (documentVLVO.hasNext())
        { // set the category in this row as well for usage type "O"
          vlRow = (FndDocumentsVlVORowImpl)documentVLVO.next();
          String usageType = (String)vlRow.getAttribute("UsageType");
          // The document row's category follows only when its UsageType is "O". For other usage
          // types only the attached row changes.
          if ("O".equals(usageType))
          {
            vlRow.setCategoryId(categoryId);
          }
        }
      }
    }
    else
    { // no attachments row for this attached document Id
      // Thrown only when the attached row is missing; a missing document row is not an error here.
      throw new OAException("FND","FND_NO_ATTACHMENT");
    }
  }

  /**
   * updateAttachmentDescription() - Update the given attached document's
   * description attribute with the value passed into to this method.
   *
   * @param appModule            Application Module in which this method is
   *      called
   * @param attachedDocumentId   the attached document id to be updated
   * @param description          new description of the attachment
   *
   */
  public static void updateAttachmentDescription(OAApplicationModule appModule, long attachedDocumentId, String description
                                 )
  {
    // get the Fnd Attched document row to be updated
    FndAttachedDocumentsVOImpl attachedDocumentVO =
      (FndAttachedDocumentsVOImpl)appModule.findViewObject("AttachedDocumentVO");
    if (attachedDocumentVO == null)
    {
        attachedDocumentVO =
        (FndAttachedDocumentsVOImpl)appModule.createViewObject(
                                                    "AttachedDocumentVO",
                                                    "oracle.apps.fnd.server.FndAttachedDocumentsVO");
    }
    // Use the attached document Id to find the document in the VO
    attachedDocumentVO.setWhereClause("attached_document_id = :1");
    attachedDocumentVO.setWhereClauseParam(0,
                                          new oracle.jbo.domain.Number(attachedDocumentId));
    attachedDocumentVO.executeQuery();
    attachedDocumentVO.reset();
    FndDocumentsVlVORowImpl vlRow = null;
    oracle.jbo.domain.Number documentId = null;
    if (attachedDocumentVO.hasNext())
    {
        // get the attachment row
        FndAttachedDocumentsVORowImpl attachmentRow =
        (FndAttachedDocumentsVORowImpl)attachedDocumentVO.next();
        // A null DocumentId is treated as a missing attachment and throws below.
        documentId = (oracle.jbo.domain.Number)attachmentRow.getDocumentId();
    }

      // get the FndDocumentsVL row
    if (documentId != null)
    {
        FndDocumentsVlVOImpl documentVLVO =
        (FndDocumentsVlVOImpl)appModule.findViewObject("DocumentVO");
        if (documentVLVO == null)
        {
          documentVLVO =
          (FndDocumentsVlVOImpl)appModule.createViewObject(
                                                "DocumentVO",
                                                "oracle.apps.fnd.server.FndDocumentsVlVO");
        }
        documentVLVO.setWhereClause("document_id = :1");
        documentVLVO.setWhereClauseParam(0,
                                        new oracle.jbo.domain.Number(documentId));
        documentVLVO.executeQuery();
        documentVLVO.reset();
        // A missing document row ends silently. A null description clears the stored one.
        if (documentVLVO.hasNext())
        {
          vlRow = (FndDocumentsVlVORowImpl)documentVLVO.next();
          // set the new description value
          vlRow.setDescription(description);
        }
    }
    else // no attachment or no document for this attached document Id
      throw new OAException("FND","FND_NO_ATTACHMENT");

  }

  /** Set the concurrent columns of the given attachment to these values */
  public static void updateAttachmentConcurrentColumns(OAApplicationModule appModule, long attachedDocumentId, int reqApplicationId, int reqProgramId, int conReqId)
  {
    // get the Fnd Attched document row to be updated
    FndAttachedDocumentsVOImpl attachedDocumentVO =
      (FndAttachedDocumentsVOImpl)appModule.findViewObject("AttachedDocumentVO");
    if (attachedDocumentVO == null)
    {
      attachedDocumentVO =
      (FndAttachedDocumentsVOImpl)appModule.createViewObject(
                                                     "AttachedDocumentVO",
                                                     "oracle.apps.fnd.server.FndAttachedDocumentsVO");
    }
      // need to find matching row in internal vo
      AttributeListImpl attrList = new AttributeListImpl();
      attrList.setAttribute("AttachedDocumentId", new oracle.jbo.domain.Number(attachedDocumentId));
      Key pkKey = attachedDocumentVO.createKey(attrList);
      Row[] rows = attachedDocumentVO.findByKey(pkKey, 1);
      FndAttachedDocumentsVORowImpl attachmentRow = null;
    if (rows != null && rows.length > 0)
    {
        attachmentRow =
        (FndAttachedDocumentsVORowImpl)rows[0];
        // set the concurrent program columns on the attachment
        attachmentRow.setProgramApplicationId(new oracle.jbo.domain.Number(reqApplicationId));
        attachmentRow.setProgramId(new oracle.jbo.domain.Number(reqProgramId));
          attachmentRow.setRequestId(new oracle.jbo.domain.Number(conReqId));
          // The timestamp comes from the database, not from the application server clock.
          attachmentRow.setProgramUpdateDate(
              appModule.getOADBTransaction().getCurrentDBDate());
    }
    else
    { // no attachments row for this attached document Id
      throw new OAException("FND","FND_NO_ATTACHMENT");
    }
  }

  /**
   * getVirusScanner - return appropriate virus scanner.
   */
  private static VirusScanner getVirusScanner(OAApplicationModule appModule)
  {
    VirusScanner virusScanner;
    OADBTransactionImpl dbTrxn = (OADBTransactionImpl)
                                 appModule.getOADBTransaction();
    String softwareType = dbTrxn.getProfile("FND_ANTIVIRUS_SOFTWARE");
    // Only one profile value, matched case-insensitively, gives a scanner. An unset or any other
    // value returns null, and scanForVirus then copies the bytes unchanged.
    if (softwareType != null && "SYMANTEC".equalsIgnoreCase(softwareType))
        virusScanner = new SymantecVirus();
    else
        virusScanner = null;
    return virusScanner;
  }
  private static void scanForVirus(OAApplicationModule appModule, String fileName, BlobDomain sourceData, BlobDomain targetData)
  {
        OADBTransactionImpl dbTrxn =
            (OADBTransactionImpl)appModule.getOADBTransaction();
        int logLevel = 2; // procedure level
        if (dbTrxn.isLoggingEnabled(logLevel))
        {
            dbTrxn.writeDiagnostics(OAAttachmentServerUtils.class,
                                    "Entering", logLevel);
        }
        
      boolean serverAvailable = false;
      ArrayList resultData = new ArrayList();
      String scanServer = null;
      Integer result = null;
      scanServer = dbTrxn.getProfile("FND_ANTIVIRUS_SERVER");
      MessageToken[] tokens;
      tokens =
          new MessageToken[]{ new MessageToken("NAME", fileName) };
      
    VirusScanner virusScanner = getVirusScanner(appModule);
    /* The virus scanner will not be available if the profile FND_ANTIVIRUS_SOFTWARE is not
         * set. If the virus scanner is available then it tries to scan the file for viruses.
         * Otherwise it just copies the file contents.
         */
    if (virusScanner != null)
    {
        // With a scanner configured, a missing or blank server profile fails the upload before any
        // scan is attempted.
        if (scanServer != null  && !"".equals(scanServer))
      {
        serverAvailable = true;
      }
      if (!serverAvailable)
      {
        // Throw exception stating you cannot attach file
        throw new OAException("FND", "FND_ANTIVIRUS_CONNECTION_FAIL",
                                tokens, OAException.ERROR, null);
      }
      if (dbTrxn.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
      {
        dbTrxn.writeDiagnostics(OAAttachmentServerUtils.class,
                                  "Virus Checking", 
                                  OAFwkConstants.STATEMENT);
      }
      // Pass the web agent host as trusted host to the scanner
      String trusted_Hosts = null;
      String webAgent = dbTrxn.getProfile("APPS_WEB_AGENT");
      // Takes the host part of the web agent: the text after "//" up to the first "/" found from
      // index 9 on, which lies past the scheme's own slashes. The profile must contain "//" and a
      // "/" at or after index 9. A trailing ":port" is cut off below.
      trusted_Hosts = webAgent.substring(webAgent.indexOf("//")+2, webAgent.indexOf("/",9));
      //Strip port if there is one
      if (trusted_Hosts.indexOf(":") > 0)
      {
          trusted_Hosts = trusted_Hosts.substring(0, trusted_Hosts.indexOf(":"));
      }
            
      // The whole blob is read into one byte array. The result list holds the output bytes at
      // index 0 and an Integer status at index 1.
      resultData = virusScanner.scan(fileName,
          sourceData.getBytes(0,(int)sourceData.getLength()),
          scanServer, trusted_Hosts, null);
          result = (Integer)resultData.get(1);
          if (dbTrxn.isLoggingEnabled(OAFwkConstants.EVENT)) 
              dbTrxn.writeDiagnostics(OAAttachmentServerUtils.class,
                                  "Virus result="+result.toString(),
                                  OAFwkConstants.EVENT);
      // Status 4 fails as a connection error and 3 as an infected file. Any other status stores
      // the scanner's returned bytes in targetData, not the original ones.
      if (result.intValue() == 4)
      {
        // Throw exception
          throw new OAException("FND",
            "FND_ANTIVIRUS_CONNECTION_FAIL", tokens, OAException.ERROR, null);
      }
      else if (result.intValue() == 3)
      {
        // Throw exception stating that the file is bad
        throw new OAException("FND", "FND_FILE_WITH_VIRUS",
            tokens, OAException.ERROR, null);
      }

      targetData.setBytes(
          (byte[])(byte[])resultData.get(0));
    }
    else
    { // no virus scanner so save the same contents.
        // Without a scanner the target gets a byte-for-byte copy, so callers can always use
        // targetData afterwards.
        targetData.setBytes(
            sourceData.getBytes(0,(int)sourceData.getLength()));
    }
  }

  /**
   * createAttachment() - Create a new attachment based on the input parameter
   * values
   *
   * @param (String) fileOrUrlOrText - Name of the FileName or Url Name or Short
   *      Text String
   * @param (String[]) pkValues      - Primary key value(s) in the master object
   *      [database Name]
   * @param (String) category        - Category of the file attachment
   * @param (String) objName         - Database entity name for the attachment
   * @param (String) contType        - MIME Type for the FileAttachment
   * @param (BlobDomain) fileData    - contents of the file stored in a BLOB
   * @param (String) title           - Title String for the attachment
   * @param (String) description     - Description associated with the file
   *      attachment
   * @param (OAApplicationModule) appModule - OAApplicationModule calling
   *      application module
   * @param (String) automaticFlag   - Flag to indicate if added automatically
   *      to the object
   * @param (String) type            - Type of attachment that needs to be
   *      created. The values of this parameter are 'File','Url' & 'text'
   *      for file, Url & Short Text attachments
   *
   * @return the primary key value for the newly-created attachment
   * @see #createFileAttachment(String, String, BlobDomain, String[], String,
   *      String, String, OAApplicationModule, String, String)
   */
  public static long createAttachment(String fileOrUrlOrText, String[] pkValues
                                     , String category, String objName, String contType, BlobDomain fileData, String title
                                     , String description, OAApplicationModule appModule, String automaticFlag, String type
                                     )


  {

    // check fileOrUrlOrText param value
    if((fileOrUrlOrText == null) || (fileOrUrlOrText.length() == 0))
    {

      String messageVal = "";
      // Types are matched case-insensitively against "File", "Url" and "text".
      if ("File".equalsIgnoreCase(type))
        messageVal = "File Name";
      else if ("Url".equalsIgnoreCase(type))
        messageVal = "URL String";
      else if ("text".equalsIgnoreCase(type))
        messageVal = "Short Text";

      MessageToken[] tokens = { new MessageToken("ATTCH_VALUE",messageVal) };
      throw new OAException("FND", "ATTCH_VALUE_CANNOT_NULL", tokens);
    }

    // Use 0th pk column value ?
    if(pkValues==null || pkValues[0]==null)
    {
      // Only the first pk value is required, so pkValues must have at least one element.
      throw new OAException("FND", "ATTCH_PKVALUES_CANNOT_NULL");
    }

    // verify category OK
    oracle.jbo.domain.Number categoryId =
      validateCategory(category, appModule);
    // The category is checked here and again inside the create methods.
    if (categoryId == null)
    {
      throw new OAException("FND","FND_NO_CATEGORY_DATA");
    }
    // verify entity name OK
    if (objName == null)
    {
      throw new OAException("FND","FND_NO_ENTITYMAPS");
    }
    // Every branch below either assigns this or throws, so -1 is never returned.
    long attachedDocumentId = -1;
    // check title length
    if(title!= null && title.length()>80)
    {
      // Titles longer than 80 characters are cut to the first 80. The same cap applies in
      // updateAttachment.
      title = title.substring(0,80);
    }
    //attachment type is 'file' for bytes to be stored in DB
    if ("File".equalsIgnoreCase(type))
    {
      String fileName = fileOrUrlOrText;
      // check fileData length
      if((fileData ==null) || (fileData.toString().length()==0) || (fileData.getLength() == 0))
      {
        MessageToken[] tokens = { new MessageToken("FULLFILENAME",fileName) };
        throw new OAException("FND", "FND_EMPTY_FILE_UPLOADED", tokens, OAException.ERROR, null);
      }
      // scan the file for viruses if the virus scanner profile has a value
      BlobDomain btr = new BlobDomain();
      // Scanning runs before the size check, so the limit is measured on the scanned output in
      // btr, not on the uploaded fileData. Only btr is passed on to be stored.
      scanForVirus(appModule, fileName, fileData, btr);

      // validate the file size
      if (!validateFileContentSize(btr,appModule))
      {
        String fileSize =
        appModule.getOADBTransaction().getProfile("UPLOAD_FILE_SIZE_LIMIT");
        MessageToken[] tokens =
               {new MessageToken("FILESIZE", fileSize)};
        throw new OAException("FND", "UPLOAD_FILESIZE_LIMIT_EXCEEDED",
                                      tokens, OAException.ERROR, null);
      }
      // if mimeType is null, assign a default
      if (contType == null)
      {
        // A null content type becomes "text/html", which createFileAttachment stores with format
        // "text".
        contType = "text/html";
      }
      // if title passed is null then use the file name
      if (title == null)
        title = fileName;
      // call internal method to perform actual creation
      attachedDocumentId = createFileAttachment(
        fileName,
        contType,
        btr,
        pkValues,
        category,
        objName,
        description,
        appModule,
        automaticFlag,
        title);
    }
    //attachment type is 'url' for creating url attachments
    else if ("Url".equalsIgnoreCase(type))
    {
          String url = fileOrUrlOrText;
          if (url!= null)
          {
            // URLs over 2048 characters are rejected, not truncated.
            if (url.length() > 2048)
            {
                throw new OAException("FND", "ATTACH_URL_TOO_LONG");
            }
          }
          attachedDocumentId = createURLAttachment(url, pkValues, category,
           objName, description, appModule, automaticFlag, title);


    }
    //attachment type is 'text' for creating short text attachments
    else if ("text".equalsIgnoreCase(type))
    {
          String shortText = fileOrUrlOrText;
          // Verify that the Text to be stored in DB is less than 4000 chars
          if (shortText != null && shortText.length() > 4000)
          {
              // Short text over 4000 characters is cut to the first 4000 without an error.
              shortText = shortText.substring(0,4000);
          }
          attachedDocumentId = createTextAttachment(shortText, pkValues,
          category, objName, description, null, appModule, automaticFlag, title);

    }
    //Invalid type passed - throw exception
    else
      {
          MessageToken[] tokens = { new MessageToken("ATTCH_TYPE",type) };
          throw new OAException("FND", "INVALID_ATTACHMENT_TYPE", tokens);
      }
    return(attachedDocumentId);
  }


  /**
   * updateAttachment() - Update the existing attachment based on the input
   * parameter values
   *
   * @param (String) fileOrUrlOrText - Name of the FileName or Url Name or Short
   *      Text String
   * @param (String[]) pkValues      - Primary key values in the master object
   *      [database Name]
   * @param (String) category        - Category of the file attachment
   * @param (String) objName         - Database entity name for the attachment
   * @param (String) contType        - MIME Type for the FileAttachment
   * @param (BlobDomain) fileData    - contents of the file stored in a BLOB
   * @param (String) title           - Title String for the attachment
   * @param (String) description     - Description associated with the file
   *      attachment
   * @param (OAApplicationModule) appModule - OAApplicationModule calling
   *      application module
   * @param (String) automaticFlag   - Flag to indicate if added automatically
   *      to the object
   * @param (String) type               - Type of attachment that needs to be
   *      updated. The values of this parameter are 'File','Url' & 'text'
   *      for file, Url & Short Text attachments
   * @param (long) attachedDocumentId (primary key)
   *
   * @see #updateFileAttachment(String, String, BlobDomain, String[], String,
   *      String, String, OAApplicationModule, String, String,
   *      oracle.jbo.domain.Number)
   */
  public static void updateAttachment(String fileOrUrlOrText, String[] pkValues
                                     , String category, String objName, String contType, BlobDomain fileData, String title
                                     , String description, OAApplicationModule appModule, String automaticFlag, String type
                                     , long attachedDocumentId
                                     )

  {
    oracle.jbo.domain.Number attachmentId =
      new oracle.jbo.domain.Number(attachedDocumentId);
    // check title length
    if (title != null)
    {
          if(title.length()     >80)
          {
            title = title.substring(0,80);
          }
    }

    //attachment type is 'file' for bytes to be stored in DB
    if ("File".equalsIgnoreCase(type))
    {
      // check for invalid attachment data
      BlobDomain existingBtr =
          getFileAttachmentContent(appModule, attachmentId.longValue());
      if (existingBtr==null)
      {
          throw new OAException("FND","FND_NO_ATTACHMENT");
      }
      // For files the title argument is not used: the file name is passed as the title. A null
      // automatic flag keeps the stored flag. Merge mode keeps the stored name and description
      // when these are null.
      String fileName = fileOrUrlOrText;
      // Null fileData leaves the stored bytes as they are. New data is scanned and then
      // size-checked, as in createAttachment, and the scanned copy replaces fileData.
      if (fileData != null)
      {
        // scan the file for viruses if the virus scanner profile has a value
        BlobDomain newBtr = new BlobDomain();
        scanForVirus(appModule, fileName, fileData, newBtr);
          fileData = newBtr;
              // validate the file size
        if (!validateFileContentSize(fileData,appModule))
        {
          String fileSize =
            appModule.getOADBTransaction().getProfile("UPLOAD_FILE_SIZE_LIMIT");
          MessageToken[] tokens =
                 {new MessageToken("FILESIZE", fileSize)};
              throw new OAException("FND", "UPLOAD_FILESIZE_LIMIT_EXCEEDED",tokens, OAException.ERROR, null);
        }
      }
      // call internal method to perform actual update; the file name is used as title
      updateFileAttachment(
          fileName,
          contType,
          fileData,
          pkValues,
          category,
          objName,
          description,
          appModule,
          null,
          fileName
          , attachmentId);
    }
    //attachment type is 'url' for creating url attachments
    else if ("Url".equalsIgnoreCase(type))
    {
      String url = fileOrUrlOrText;
      if (url != null)
          {
                    if (url.length() > 2048)
                    {
                        throw new OAException("FND", "ATTACH_URL_TOO_LONG");
                    }
          }
      // Update mode writes the url and description as given, so a null clears them. The title
      // passed here is the one already cut to 80 characters.
      updateURLAttachment(url, pkValues, category, objName, description,
                        appModule, automaticFlag, title, attachmentId );
    }
    //attachment type is 'text' for creating short text attachments
    else if ("text".equalsIgnoreCase(type))
    {
      // Text updates pass a null file name, and in update mode createDocumentRow writes that null
      // into the document's FileName.
      updateTextAttachment(fileOrUrlOrText, pkValues, category, objName,
      description, null, appModule, automaticFlag, title
      , attachmentId);
    }
    //Invalid type passed - throw exception
    else
    {
      MessageToken[] tokens = { new MessageToken("ATTCH_TYPE",type) };
      throw new OAException("FND", "INVALID_ATTACHMENT_TYPE", tokens);
    }
  }

  /**
   * validateFileContentSize - Validates the size of the file attached to an
   * attachment. The file size limitation is set using the profile option
   * UPLOAD_FILE_SIZE_LIMIT
   * @param btr                   - file content
   * @param appModule             - Calling Application Module
   * @return boolean value - true if file size is valid and false otherwise
   */
  private static Boolean validateFileContentSize(BlobDomain btr, OAApplicationModule appModule)
  {
    long fileSize          = btr.getLength();
    String number;
    String fileSizeProfileOption =
        appModule.getOADBTransaction().getProfile("UPLOAD_FILE_SIZE_LIMIT");
    Double fileSizeLimit = null;
    // no limit when the profile option is not set
    if (fileSizeProfileOption==null)
    {
        return true;
    }

    //checks if string contains "K" at the end
    String lastChar = fileSizeProfileOption.substring(fileSizeProfileOption.length()-1);
    if ("K".equals(lastChar.toUpperCase()))
    {
      number = fileSizeProfileOption.substring(0,fileSizeProfileOption.length()-1);
    }
    else
    {
      number = fileSizeProfileOption;
    }
    try
    {
      //converts string to Double
      fileSizeLimit = Double.valueOf(number);
      //converts no KiloByte to Byte
      fileSizeLimit = new Double(fileSizeLimit.doubleValue()*1000);
    }
    catch(NumberFormatException e)
    {
      // An unparsable profile value means no limit is applied.
      fileSizeLimit = null;
    }
    if (fileSizeLimit!=null)
    {
      // The limit is truncated by longValue, so "1.5" gives 1500 bytes. A file exactly at the
      // limit passes.
      if (fileSize>fileSizeLimit.longValue())
      {
        return false;
      }
    }

    return true;
  }


}
