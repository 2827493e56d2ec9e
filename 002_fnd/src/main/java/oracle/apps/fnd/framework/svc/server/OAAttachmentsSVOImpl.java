/*
 * Keeps an attachment list in step with the document rows and content rows behind each attachment:
 * short text, long text, LOB files and repository file entries. Every helper view object is looked
 * up by instance name on the owning application module, or created there on first use. Creating a
 * document maps the content type and source to a datatype id, writes the matching content row,
 * then inserts the document row. Update, delete and copy branch on the stored DatatypeId in the
 * same way. Access checks compare the session's security type and id, held as transaction
 * transient values, with the document's own. Changes stay in the current transaction; nothing here
 * commits.
 */
package oracle.apps.fnd.framework.svc.server;

import java.util.List;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.server.FndDocumentsLongTextVOImpl;
import oracle.apps.fnd.server.FndDocumentsLongTextVORowImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextVOImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextVORowImpl;
import oracle.apps.fnd.server.FndDocumentsVlVOImpl;
import oracle.apps.fnd.server.FndDocumentsVlVORowImpl;
import oracle.apps.fnd.server.FndLobsVOImpl;
import oracle.apps.fnd.server.FndLobsVORowImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Number;
import oracle.jbo.server.OAJboViewRowImpl;
import oracle.svc.ProcessControl;

/**
 * View object for the attachment list; its rows are OAAttachmentsSVORowImpl and are found by
 * attachment id through this object's own findByKey.
 */
public class OAAttachmentsSVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: OAAttachmentsSVOImpl.java 120.3 2007/04/10 13:53:14 builder1 ship $";

    /**
     * Registers RCS_ID with VersionInfo when the class is loaded; the flag only keeps the result
     * of that call.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    /**
     * Keys of transient values read from the OADBTransaction; SECURITY_TYPE holds a Number, and
     * SECURITY_ID is read only when that type is 1 to 3.
     */
    static String SECURITY_TYPE = "OA_ATTACHMENT_SECURITY_TYPE";
    static String SECURITY_ID = "OA_ATTACHMENT_SECURITY_ID";
    
    /**
     * Values kept in a document's DatatypeId; createDocument picks one from the content type, and
     * updateDocument, deleteDocument and copyDocument branch on it.
     */
    static int SHORT_TEXT = 1;
    static int LONG_TEXT = 2;
    static int URL = 5;
    static int BLOB = 6;

    /**
     * Datatype ids for repository-backed documents; isOracleFileAttachment groups all three, and
     * their content is reached through DmDocumentId rather than MediaId.
     */
    static int OFO_WEBDEV = 7;
    static int OFO_DOCUMENT = 8;
    static int OFO_FOLDER = 9;

    /**
     * Instance names used to find the helper view objects on the application module; each getter
     * creates the view object under its name when it is absent, so later calls reuse that
     * instance.
     */
    private static String CATEGORY_VO_NAME = "FndCategoryNameVO";
    private static String DOCUMENT_VO_NAME = "FndDocumentsVlVO";
    /**
     * findDocument, createDocument and copyDocument all work through this view object, while
     * getAttachedDocumentRow reads from DOCUMENT_VO_NAME; a template found there is copied into
     * this one.
     */
    private static String ATTACH_DOCUMENT_VO_NAME = "FndDocumentsDomExtensionVO";
    private static String SHORTTEXT_VO_NAME = "FndDocumentsShortTextVO";
    private static String LONGTEXT_VO_NAME = "FndDocumentsLongTextVO";
    private static String LOB_VO_NAME = "FndLobsVO";

    /**This is the default constructor
     */
    public OAAttachmentsSVOImpl() {
    }
    
    /**
     * Delegates unchanged to OAViewObjectImpl, so service data-list processing is the inherited
     * behaviour.
     */
    @Override
    protected List processDataList(RowSetIterator argRowSet, String argEffectivity, ProcessControl argCntrl, List argList)
    {
        return super.processDataList(argRowSet, argEffectivity, argCntrl, argList);
    }

    /**
     * Delete the attachment with the given ID from this attachment list. Unless the attached document
     * is shared (usage type "S"), the document and its data are deleted as well.
     * Throws OAException if the attachment does not exist.
     */
    void deleteAttachment(Number attachmentId) {
        // The lookup uses this view object's key, so only an attachment in this list can be found
        // and removed.
        OAAttachmentsSVORowImpl attachment = findAttachment(attachmentId);
        if (attachment == null) {
            // attachmentId must be non-null here, because toString is called on it to fill the
            // message token.
            throw new OAException("FND", "FND_ATTACHMENT_NOT_EXIST", new MessageToken[]{new MessageToken("ATTACHMENT_ID", attachmentId.toString()) });

        }

        // Any usage type other than "S" has its document and content removed before the attachment
        // row; a shared document and its content are left in place.
        if (!"S".equals(attachment.getUsageType()))
        {
            // is not a shared document
            deleteDocument(attachment.getDocumentId());
        }
        // The attachment row is removed last, after its document; deleteDocument repeats the
        // shared-document check itself.
        attachment.remove();
    }

    /**
     * Find the FndDocumentsVlVO row identified by the documentId. A shared document ("S") is
     * returned as is; a template document ("T") is copied with its data and the copy is returned.
     * Throw OAException if the document is outside the session's security context or has any
     * other usage type. Returns null if the document does not exist.
     */
    OAViewRowImpl getAttachedDocumentRow(Number documentId)
    {
        OAViewRowImpl result = null;
        // The read view object is looked up by name and created on first use, so later lookups in
        // this application module reuse the same instance.
        FndDocumentsVlVOImpl docVO = (FndDocumentsVlVOImpl)getApplicationModule().findViewObject(DOCUMENT_VO_NAME);
        if (docVO == null)
        {
            docVO = (FndDocumentsVlVOImpl)getApplicationModule().createViewObject(DOCUMENT_VO_NAME, "oracle.apps.fnd.server.FndDocumentsVlVO");
        }
    
        // findByKey with a limit of 1 returns at most one row; an unknown id gives no row and the
        // method returns null.
        Row[] rows = docVO.findByKey(new Key(new Object[]{ documentId}), 1);
        FndDocumentsVlVORowImpl row = null;
        if (rows != null && rows.length > 0)
        {
            row = (FndDocumentsVlVORowImpl)rows[0];
        }

        if (row != null)
        {
            // The security check runs before the usage type is examined, so a shared or template
            // document outside the session's context is refused as well.
            if (!isDocumentWithinSecurityContext(row))
            {
                // Not the same security context as the session
                throw new OAException("FND", "FND_DOCUMENT_NO_ACCESS",
                    new MessageToken[]{new MessageToken("DOCUMENT_ID", documentId.toString()) });
            }
    
            if ("S".equals(row.getUsageType()))
            {
                // Shared document, used as is
                result = row;
            }
            else if ("T".equals(row.getUsageType()))
            {
                // A template is never returned itself; copyDocument inserts a new owned ("O")
                // document with its own content row, so later edits touch only the copy.
                result = copyDocument(row);
            }
            else
            {
                // neither shared nor template
                throw new OAException("FND", "FND_DOCUMENT_NO_ACCESS",
                    new MessageToken[]{new MessageToken("DOCUMENT_ID", documentId.toString()) });
            }
        }
        // Null only when no document has this id; every other outcome is a row or an exception.
        return result;
    }

    /**
     * Create a new document and data and return the document to be associated to the attachment
     * This method create child rows only. It should not end this transaction.
     */
    OAViewRowImpl createDocument(String contentSource, String folderPath, Number parentNodeId, String fileName, String description, Number categoryId, String contentType, String url,
                                 String title, String shortText, BlobDomain fileData, String contentTypeParam) {

        OAViewRowImpl result = null;
        ViewObject documentVO = getDocumentVO();
        // The row is created here but inserted only at the end, after its content row exists.
        result = (OAViewRowImpl)documentVO.createRow();

        result.setAttribute("CategoryId", categoryId);
        result.setAttribute("Description", description);
        result.setAttribute("Title", title);

        OADBTransaction oaDBTransaction = ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
        // The security type comes from the transaction's transient values and defaults to 4 when
        // none has been set.
        Number securityType = (Number)oaDBTransaction.getTransientValue(SECURITY_TYPE);
        if (securityType == null)
        {
            securityType = new Number(4);
        }
        result.setAttribute("SecurityType", securityType);

        // Only types 1 to 3 carry a SecurityId; for example, type 2 copies the transient
        // SECURITY_ID, while the default 4 leaves SecurityId unset.
        if (securityType.intValue() > 0 && securityType.intValue() < 4)
        {
            result.setAttribute("SecurityId",(Number)oaDBTransaction.getTransientValue(SECURITY_ID));
        }

        // -1 is only a starting value; each branch below either assigns a datatype id or throws.
        int oafileContentType = -1;
        if ("TXT".equals(contentType))
        {
             oafileContentType = this.SHORT_TEXT;
        }
        else if ("URL".equals(contentType))
        {
            oafileContentType = this.URL; 
        }
        else if ("BLOB".equals(contentType))
        {
            // A BLOB with no content source becomes a LOB row; "WebDAV" maps to OFO_WEBDEV and any
            // other source to OFO_DOCUMENT. For example, contentType "BLOB" with contentSource
            // "WebDAV" yields DatatypeId 7.
            if (contentSource == null)
            {
                oafileContentType = this.BLOB;
            }
            else if ("WebDAV".equals(contentSource))
            {
                oafileContentType = this.OFO_WEBDEV;
            }
            else
            {
                oafileContentType = this.OFO_DOCUMENT;
            }
        }
        else if ("FOLDER".equals(contentType))
        {
            // Unlike BLOB, a folder with a null source is not stored as a LOB; it becomes
            // OFO_FOLDER.
            if ("WebDAV".equals(contentSource))
            {
                oafileContentType = this.OFO_WEBDEV;
            }
            else
            {
                oafileContentType = this.OFO_FOLDER;
            }
        }
        else
        {
            // An unknown or null content type is rejected; the document row was created but
            // insertRow has not run for it.
            throw new OAException("FND", "FND_INVALID_ATTACH_CONTENTTYPE", new MessageToken[]
                                  {new MessageToken("CONTENTTYPE", contentType)});

        }
        result.setAttribute("DatatypeId", new Number(oafileContentType));
        // The text goes into a new short text row inserted by createShortText, and that row's
        // MediaId links it to the document.
        if (oafileContentType == this.SHORT_TEXT || oafileContentType == this.LONG_TEXT)
        {
            result.setAttribute("FileName", fileName);
            result.setAttribute("MediaId", this.createShortText(shortText).getMediaId());
        } 
        else if (oafileContentType == this.BLOB)
        {
            result.setAttribute("FileName", fileName);
            // The new LOB row's FileId becomes the document's MediaId, and contentTypeParam also
            // decides the LOB's file format.
            FndLobsVORowImpl newRow = createLob(fileName, fileData, contentTypeParam);
            result.setAttribute("MediaId", newRow.getFileId());
        }
        else if (oafileContentType == this.URL)
        {
            // URL documents keep only the address; no content row is created for them.
            result.setAttribute("Url", url);
        }
        else
        {
            result.setAttribute("FileName", fileName);
            // Now store the file in the repository.
            Object[] objArray = createOracleFileAttachment(parentNodeId, contentSource, folderPath, fileName, fileData, contentTypeParam);
            result.setAttribute("DmNode", objArray[0]);
            result.setAttribute("DmFolderPath", folderPath);
            // DmType depends only on the content type, so a WebDAV folder has DatatypeId
            // OFO_WEBDEV but DmType "FOLDER".
            if ("FOLDER".equals(contentType))
            {
                result.setAttribute("DmType", "FOLDER");
            }
            else
            {
                result.setAttribute("DmType", "FILE");
            }
            result.setAttribute("DmDocumentId", objArray[1]);
            result.setAttribute("DmVersionNumber", objArray[2]);
        }

        // The document row is inserted after its content row and returned for the caller to link
        // to the attachment; the transaction is not committed here.
        documentVO.insertRow(result);

        return result;
    }

    /**
     * Update the document's attributes and data, but only if the document is owned by the
     * attachment (usage type "O").
     */
    OAViewRowImpl updateDocument(Number documentId, String fileName, String description, Number categoryId, String url, String title, String shortText, BlobDomain fileData,
                                 String fileContentType) {
        OAViewRowImpl result = null;

        // findDocument reads through the attach document view object. An unknown id returns null,
        // and a document that is not owned ("O") is returned unchanged.
        result = findDocument(documentId);

        if (result != null && "O".equals(result.getAttribute("UsageType"))) {
            // A null argument means "keep the current value", so a caller can pass only the fields
            // that change.
            if (description != null)
            {
                result.setAttribute("Description", description);
            }

            if (categoryId != null)
            {
                result.setAttribute("CategoryId", categoryId);
            }

            if (title != null)
            {
                result.setAttribute("Title", title);
            }

            // The stored DatatypeId decides which content row is updated; this method never
            // changes the datatype.
            int oafileContentType = ((Number)result.getAttribute("DatatypeId")).intValue();
            if (oafileContentType ==  this.URL)
            {
                if (url != null)
                {
                    result.setAttribute("Url", url);
                }
            }
            else
            {
                // For every non-URL type the file name is set on the document row; for BLOB,
                // updateLob also sets it on the LOB row.
                if (fileName != null)
                {
                    result.setAttribute("FileName", fileName);
                }

                // Text is only updated when the new text is non-null; a null shortText keeps the
                // existing content.
                if (oafileContentType == this.SHORT_TEXT && shortText != null)
                {
                    this.updateShortText((Number)result.getAttribute("MediaId"), shortText);
                }
                else if (oafileContentType == this.LONG_TEXT  && shortText != null)
                {
                    // Long text is rewritten in place under the same MediaId, wrapped as a
                    // ClobDomain by updateLongText.
                    this.updateLongText((Number)result.getAttribute("MediaId"), shortText);
                }
                else if (oafileContentType == this.BLOB)
                {
                    // updateLob sets the name, content type and data separately, each only when
                    // the value given is non-null.
                    updateLob((Number)result.getAttribute("MediaId"), fileName, fileContentType, fileData);
                }
                else if (isOracleFileAttachment(oafileContentType))
                {
                    // Now update the file in the repository.
                    updateOracleFileAttachment((Number)result.getAttribute("DmDocumentId"), fileData, fileContentType);
                }
            }

        }
        return result;
    }

    /**
     * Delete the document and its data, unless the document is shared (usage type "S").
     */
    void deleteDocument(Number documentId) {
        OAViewRowImpl row = findDocument(documentId);

        // Unknown ids and shared documents are left untouched, and so is their content.
        if (row != null && !"S".equals(row.getAttribute("UsageType")))
        {
            // The content row is removed first, found through MediaId (or DmDocumentId for
            // repository types), and the document row after it. URL documents have no content row,
            // so only the document row is removed.
            int oafileContentType = ((Number)row.getAttribute("DatatypeId")).intValue();
            if (oafileContentType == this.SHORT_TEXT)
            {
                this.deleteShortText((Number)row.getAttribute("MediaId"));
            }
            else if (oafileContentType == this.LONG_TEXT)
            {
                this.deleteLongText((Number)row.getAttribute("MediaId"));
            }
            else if (oafileContentType == this.BLOB)
            {
                this.deleteLob((Number)row.getAttribute("MediaId"));
            }
            else if (isOracleFileAttachment(oafileContentType))
            {
                // Delete the document from the repository
                deleteOracleFileAttachment((Number)row.getAttribute("DmDocumentId"));

            }
            row.remove();
        }
    }

    /**
     * Find the row container representing the shortText identified by the documentId's mediaId
     */
    FndDocumentsShortTextVORowImpl findShortText(Number mediaId)
    {
        ViewObject shortTextVO = getShortTextVO();
        // The key is the MediaId taken from a document row, not the document id; no match returns
        // null.
        Row[] rows = shortTextVO.findByKey(new Key(new Object[]{ mediaId}), 1);

        FndDocumentsShortTextVORowImpl row = null;
        if (rows != null && rows.length > 0)
        {
            row = (FndDocumentsShortTextVORowImpl)rows[0];
        }

        return row;

    }

    /**
     * Find the row container representing the longText identified by the documentId's mediaId
     */
    FndDocumentsLongTextVORowImpl findLongText(Number mediaId)
    {
        ViewObject longTextVO = getLongTextVO();
        Row[] rows = longTextVO.findByKey(new Key(new Object[]{ mediaId}), 1);

        FndDocumentsLongTextVORowImpl row = null;
        if (rows != null && rows.length > 0)
        {
            row = (FndDocumentsLongTextVORowImpl)rows[0];
        }

        return row;

    }

    /**
     * Find the row container representing the lob identified by the documentId's mediaId
     */
    FndLobsVORowImpl findLob(Number fileId)
    {
        ViewObject lobVO = getLobVO();
        // Keyed by FileId, which is the value createDocument and copyDocument store as the
        // document's MediaId.
        Row[] rows = lobVO.findByKey(new Key(new Object[]{ fileId }), 1);
        FndLobsVORowImpl row = null;
        if (rows != null && rows.length > 0)
        {
            row = (FndLobsVORowImpl)rows[0];
        }
        return row;
    }

    /**
     * Finds the category whose user_name equals resp and returns {CategoryId, Name} from the first
     * row, or null when no row matches.
     */
    Object[] getCategoryIdAndCode(String resp)
    {
        Object[] result = null;
        
        ViewObject categoryVO = getApplicationModule().findViewObject(CATEGORY_VO_NAME);    
        if (categoryVO == null)
        {
            categoryVO = getApplicationModule().createViewObject(CATEGORY_VO_NAME,
                "oracle.apps.fnd.server.FndCategoryNameVO");
        }
        // Any earlier where clause and bind values are cleared first, because the named view
        // object instance is reused across calls.
        categoryVO.setWhereClause(null);
        categoryVO.setWhereClauseParams(null);
        categoryVO.setWhereClause("user_name = :1");
        // Bind index 0 fills the positional parameter ":1" in the clause set just above.
        categoryVO.setWhereClauseParam(0, resp);
        categoryVO.executeQuery();
        Row row = categoryVO.first();
        if (row != null)
        {
            result = new Object[]{row.getAttribute("CategoryId"), row.getAttribute("Name")};
        }
        return result;
    }

    /**
     * An unknown document counts as within context, so this returns true for an id with no row.
     */
    boolean isDocumentWithinSecurityContext(Number documentId)
    {
        Row row = findDocument(documentId);
        if (row != null)
        {
            return isDocumentWithinSecurityContext((OAViewRowImpl)row);
        }
        else
        {
            return true;
        }
    }

    /* Private methods start here. */

    private boolean isDocumentWithinSecurityContext(OAViewRowImpl document)
    {
        // Starts permissive; only a session type of 1 to 3 together with a document type other
        // than 4 can turn it false.
        boolean result = true;

        OADBTransaction oaDBTransaction = ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
        Number txnSecurityType = (Number)oaDBTransaction.getTransientValue(SECURITY_TYPE);
        // As in createDocument, a missing transient security type is treated as 4, which skips the
        // check.
        int securityType = 4;
        if (txnSecurityType != null)
        {
            securityType =  txnSecurityType.intValue();
        }
        if (securityType > 0 && securityType < 4)
        {
            // document security type
            Number docSecurityType = (Number)document.getAttribute("SecurityType");
            // A document of security type 4 passes for every session type.
            if (docSecurityType.intValue() != 4)
            {
                // compare the security id. must be the same
                Number securityId = (Number)oaDBTransaction.getTransientValue(SECURITY_ID);
                Number docSecurityId = (Number)document.getAttribute("SecurityId");
                // Denied when the types differ or the ids differ, and a null id equals only
                // another null. For example, session type 2 with id 10 against document type 2
                // with id 10 passes; document type 3 or id 11 fails; null on both sides passes.
                if (docSecurityType.intValue() != securityType || (docSecurityId == null && securityId != null) 
                                                               || (docSecurityId != null && !docSecurityId.equals(securityId)))
                {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Create a new ShortText container, and return the Row container.
     */
    private FndDocumentsShortTextVORowImpl createShortText(String shortText)
    {
        // The row is inserted at once; the caller reads getMediaId from the returned row to link
        // it to a document.
        ViewObject shortTextVO = getShortTextVO();
        FndDocumentsShortTextVORowImpl result = (FndDocumentsShortTextVORowImpl)shortTextVO.createRow();
        result.setShortText(shortText);
        shortTextVO.insertRow(result);
        return result;
    }


    private FndLobsVORowImpl createLob(String fileName,
                                         BlobDomain fileData,
                                         String contentTypeParam)
    {
        ViewObject lobVO = getLobVO();
        FndLobsVORowImpl result = (FndLobsVORowImpl)lobVO.createRow();
        result.setFileContentType(contentTypeParam);
        result.setFileData(fileData);
        result.setFileName(fileName);
        // The format is "text" when the content type starts with "text/" in any case, for example
        // "Text/HTML"; otherwise it is "binary", and a null content type also gives "binary".
        String format = "binary";
        if (contentTypeParam != null && contentTypeParam.toLowerCase().startsWith("text/"))
        {
            format = "text";
        }
        result.setFileFormat(format);
        lobVO.insertRow(result);
        return result;
    }

    /*
     * Copying a document requires copying the documentrow and any child data row
     */
    private OAViewRowImpl copyDocument(FndDocumentsVlVORowImpl docRow)
    {
        // The copy goes into the attach document view object, not into the VlVO the source row
        // came from.
        ViewObject documentVO = getDocumentVO();
        OAViewRowImpl result = (OAViewRowImpl)documentVO.createRow();
        result.setAttribute("CategoryId", docRow.getCategoryId());
        // The copy is always owned ("O") whatever the source usage type, so updateDocument and
        // deleteDocument act on it.
        result.setAttribute("UsageType", "O");
        result.setAttribute("FileName", docRow.getFileName());
        result.setAttribute("Url", docRow.getUrl());
        result.setAttribute("Description", docRow.getDescription());
        result.setAttribute("Title", docRow.getTitle());
        result.setAttribute("SecurityType", docRow.getSecurityType());
        result.setAttribute("SecurityId", docRow.getSecurityId());
        result.setAttribute("PublishFlag", docRow.getPublishFlag());
        result.setAttribute("ImageType", docRow.getImageType());
        result.setAttribute("StorageType", docRow.getStorageType());
        
        // Both text kinds are copied into a new short text row, and the copy's DatatypeId is
        // SHORT_TEXT even when the source held long text.
        int contentType = docRow.getDatatypeId().intValue();
        if (contentType == this.SHORT_TEXT || contentType == this.LONG_TEXT)
        {
            Number mediaId = docRow.getMediaId();
            String shortText = null;
            if (contentType == this.SHORT_TEXT)
            {
                FndDocumentsShortTextVORowImpl shortTextRow = findShortText(mediaId);
                if (shortTextRow != null)
                {
                    shortText = shortTextRow.getShortText();
                }
            }
            else
            {
                FndDocumentsLongTextVORowImpl  longTextRow = findLongText(mediaId);
                if (longTextRow != null)
                {
                    shortText = longTextRow.getLongText() != null ? longTextRow.getLongText().toString() : null;
                }
            }
            // When the source has no text row, or its text is null, the copy gets no MediaId.
            if (shortText != null)
            {
                result.setAttribute("MediaId", createShortText(shortText).getMediaId());
            }
            result.setAttribute("DatatypeId", new Number(this.SHORT_TEXT));
        }
        else if (contentType == this.BLOB)
        {
            FndLobsVORowImpl lobRow = findLob(docRow.getMediaId());
            if (lobRow != null)
            {
                // createLob derives the format from the content type; the source's format, charset
                // and language then overwrite it so that the copy matches the source.
                FndLobsVORowImpl newRow = createLob(lobRow.getFileName(), lobRow.getFileData(), lobRow.getFileContentType());
                newRow.setFileFormat(lobRow.getFileFormat());
                newRow.setOracleCharset(lobRow.getOracleCharset());
                newRow.setLanguage(lobRow.getLanguage());
                result.setAttribute("MediaId", newRow.getFileId());
            }
            result.setAttribute("DatatypeId", docRow.getDatatypeId());
        }
        else
        {
             // URL and other types keep only the attributes set above plus DatatypeId; no content
             // row is made.
             result.setAttribute("DatatypeId", docRow.getDatatypeId());
        }

        // The copy is inserted only after its content row, matching the order used in
        // createDocument.
        documentVO.insertRow(result);
        return result;
    }

    /**
     * A missing row or a null text leaves everything unchanged.
     */
    private void updateShortText(Number mediaId, String shortText)
    {
        FndDocumentsShortTextVORowImpl shortTextRow = findShortText(mediaId);
        if (shortTextRow != null)
        {
            if (shortText != null)
            {
                shortTextRow.setShortText(shortText);
            }
        }
    }

    private void updateLongText(Number mediaId, String shortText)
    {
        FndDocumentsLongTextVORowImpl longTextRow = findLongText(mediaId);
        if (longTextRow != null)
        {
            if (shortText != null)
            {
                // The new text replaces the whole CLOB value of the existing row.
                longTextRow.setLongText(new oracle.jbo.domain.ClobDomain(shortText));
            }
        }
    }

    /**
     * Each LOB field is replaced only when its new value is non-null; a missing row changes
     * nothing.
     */
    private void updateLob(Number mediaId, String fileName, String fileContentType, BlobDomain fileData)
    {
        FndLobsVORowImpl row = findLob(mediaId);
        if (row != null)
        {
            if (fileName != null)
            {
                row.setFileName(fileName);
            }
            if (fileContentType != null)
            {
                row.setFileContentType(fileContentType);
            }
            if (fileData != null)
            {
                row.setFileData(fileData);
            }
        }
    }

    /**
     * The three delete helpers do nothing when no content row matches the id.
     */
    private void deleteShortText(Number mediaId) {
        Row row = findShortText(mediaId);
        if (row != null) {
            row.remove();
        }
    }

    private void deleteLongText(Number mediaId) {
        Row row = findLongText(mediaId);
        if (row != null) {
            row.remove();
        }
    }

    private void deleteLob(Number mediaId) {
        Row row = findLob(mediaId);
        if (row != null) {
            row.remove();
        }
    }

    private OAAttachmentsSVORowImpl findAttachment(Number attachmentId) {
        // The key lookup runs on this view object itself, so ids from other lists are not found.
        Row[] rows = findByKey(new Key(new Object[]{ attachmentId }), 1);
        OAAttachmentsSVORowImpl row = null;
        if (rows != null && rows.length > 0) {
            row = (OAAttachmentsSVORowImpl)rows[0];
        }
        return row;
    }

    /**
     * Each getter finds its view object by instance name or creates it once, so every caller in
     * the session shares the same instance and its pending rows.
     */
    private OAViewObjectImpl getDocumentVO() {
        OAViewObjectImpl documentVO = (OAViewObjectImpl)getApplicationModule().findViewObject(this.ATTACH_DOCUMENT_VO_NAME);
        if (documentVO == null) {
            documentVO =
                    (OAViewObjectImpl)getApplicationModule().createViewObject(ATTACH_DOCUMENT_VO_NAME, "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");
        }
        return documentVO;
    }

    private FndDocumentsShortTextVOImpl getShortTextVO() {
        FndDocumentsShortTextVOImpl shortTextVO = (FndDocumentsShortTextVOImpl)getApplicationModule().findViewObject(this.SHORTTEXT_VO_NAME);
        if (shortTextVO == null) {
            shortTextVO =
                    (FndDocumentsShortTextVOImpl)getApplicationModule().createViewObject(SHORTTEXT_VO_NAME, "oracle.apps.fnd.server.FndDocumentsShortTextVO");
        }
        return shortTextVO;
    }

    private FndDocumentsLongTextVOImpl getLongTextVO() {
        FndDocumentsLongTextVOImpl longTextVO = (FndDocumentsLongTextVOImpl)getApplicationModule().findViewObject(this.LONGTEXT_VO_NAME);
        if (longTextVO == null) {
            longTextVO =
                    (FndDocumentsLongTextVOImpl)getApplicationModule().createViewObject(LONGTEXT_VO_NAME,
                                                                                         "oracle.apps.fnd.server.FndDocumentsLongTextVO");
        }
        return longTextVO;
    }

    private FndLobsVOImpl getLobVO() {

        FndLobsVOImpl lobVO = (FndLobsVOImpl)getApplicationModule().findViewObject(this.LOB_VO_NAME);
        if (lobVO == null) {
            lobVO =
                    (FndLobsVOImpl)getApplicationModule().createViewObject(LOB_VO_NAME, "oracle.apps.fnd.server.FndLobsVO");
        }
        return lobVO;
    }


    private OAViewRowImpl findDocument(Number documentId) {
        ViewObject documentVO = getDocumentVO();
        // Returns the single row for the key, or null when none exists.
        Row[] rows = documentVO.findByKey(new Key(new Object[]{documentId } ), 1);
        OAViewRowImpl row = null;
        if (rows != null && rows.length > 0) {
            row = (OAViewRowImpl)rows[0];
        }
        return row;
    }

    /**
     * True only for OFO_DOCUMENT, OFO_FOLDER and OFO_WEBDEV; text, URL and BLOB types return
     * false.
     */
    boolean isOracleFileAttachment(int contentType)
    {
        boolean result = false;
        if (contentType == this.OFO_DOCUMENT || contentType == OFO_FOLDER || contentType == OFO_WEBDEV) result = true;
        return result;
    }

    private void deleteOracleFileAttachment(Number docId)
    {
        // While integration is off this throws FND_OFOATTACHMENT_DISABLED, which stops
        // deleteDocument before the row is removed.
        if (!isOracleFileAttachmentEnabled())
        {
            throw new OAException("FND", "FND_OFOATTACHMENT_DISABLED");
        }
    }

    private Number updateOracleFileAttachment(Number docId, BlobDomain fileData, String fileContentType)
    {
        // Throws while integration is off; otherwise it returns the Number 2.
        if (!isOracleFileAttachmentEnabled())
        {
            throw new OAException("FND", "FND_OFOATTACHMENT_DISABLED");
        }
    
        return new Number(2);
    }

    private Object[] createOracleFileAttachment(Number parentNodeId, String contentSource, String folderPath, String fileName, BlobDomain fileData, String contentTypeParam)
    {
        // Throws before anything is written while integration is off; otherwise createDocument
        // stores the three values in DmNode, DmDocumentId and DmVersionNumber.
        if (!isOracleFileAttachmentEnabled())
        {
            throw new OAException("FND", "FND_OFOATTACHMENT_DISABLED");
        }
    
        // Fixed node, document id and version
        return new Object[]{new Number(100), new Number(111), "1.0"};
    }

    // Oracle file attachment integration is always disabled.
    private boolean isOracleFileAttachmentEnabled()
    {
        boolean result = false;
        
        return result;
    }

    boolean isOFRepositoryAvailable()
     {
        OAApplicationModuleImpl appModule = (OAApplicationModuleImpl)getApplicationModule();
        OADBTransaction oaDBTransaction = appModule.getOADBTransaction();
        // The answer is cached per transaction as "Y" or "N" under SVC_DM_WS_REPOSITORY, so only
        // the first call runs the query.
        String repository = (String)oaDBTransaction.getValue("SVC_DM_WS_REPOSITORY");
        if (repository != null)
        {
            return "Y".equals(repository);
        }
        boolean result = false;
        // A temporary query view object; the repository counts as present when the query returns
        // any row.
        ViewObject tempVO = appModule.findViewObject("TempOFReposCheckQuery");
        if (tempVO == null)
        {
            tempVO = appModule.createViewObject("TempOFReposCheckQuery", "oracle.apps.fnd.framework.attachments.server.FndRepositoryExistVO");
        }
        tempVO.executeQuery();

        if (tempVO.hasNext())
        {
            result = true;
            oaDBTransaction.putValue("SVC_DM_WS_REPOSITORY", "Y");
        }
        else
        {
            oaDBTransaction.putValue("SVC_DM_WS_REPOSITORY", "N");
        }
        // remove the VO.. no longer needed
        tempVO.remove();
        return result;
    }
}
