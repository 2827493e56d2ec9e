/*
 * Maps one document onto two tables: a base row in fnd_documents and per-language rows in
 * fnd_documents_tl, read and written through one entity row. create() takes a new id from a
 * sequence and applies default security, publish and usage values before the row is posted.
 * doDML() never calls the framework's own DML and issues hand-built statements on the shared
 * transaction. Insert writes the base row, then one translated row for each installed language
 * that lacks one. Update writes the base row, then only the session language's translated row, and
 * delete runs a PL/SQL package call and leaves a success flag on the transaction. Generic by-index
 * attribute access is routed through the index constants to the typed accessors below, and
 * setDatatypeId also fills the datatype's display name by a lookup query.
 */
package oracle.apps.fnd.server;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------------------------------------------------

// ---    File: FndDocumentsVlEOImpl.java

// ---------------------------------------------------------------------------------------------------------------
public class FndDocumentsVlEOImpl extends OAEntityImpl 
{
    // Attribute index constants.
    protected static final int DOCUMENTID           = 0;
    /**
     * Each index is the position passed to getAttributeInternal and setAttributeInternal, and the
     * two dispatch switches below rely on the same numbers, so an index must stay aligned with its
     * attribute's position in the entity definition.
     */
    protected static final int CREATIONDATE         = 1;
    protected static final int CREATEDBY            = 2;
    protected static final int LASTUPDATEDATE       = 3;
    protected static final int LASTUPDATEDBY        = 4;
    protected static final int LASTUPDATELOGIN      = 5;
    protected static final int DATATYPEID           = 6;
    protected static final int DATATYPENAME         = 7;
    protected static final int DESCRIPTION          = 8;
    protected static final int FILENAME             = 9;
    protected static final int MEDIAID              = 10;
    protected static final int STORAGETYPE          = 11;
    protected static final int CATEGORYID           = 12;
    protected static final int SECURITYTYPE         = 13;
    protected static final int SECURITYID           = 14;
    /**
     * URL and TITLE come after the DM attributes in index order even though doDML binds them in
     * other positions; the SQL bind order is independent of these indices.
     */
    protected static final int PUBLISHFLAG          = 15;
    protected static final int IMAGETYPE            = 16;
    protected static final int USAGETYPE            = 17;
    protected static final int STARTDATEACTIVE      = 18;
    protected static final int ENDDATEACTIVE        = 19;
    protected static final int REQUESTID            = 20;
    protected static final int PROGRAMAPPLICATIONID = 21;
    protected static final int PROGRAMID            = 22;
    protected static final int PROGRAMUPDATEDATE    = 23;
    protected static final int DOCATTRIBUTECATEGORY = 24;
    protected static final int DOCATTRIBUTE1        = 25;
    protected static final int DOCATTRIBUTE2        = 26;
    protected static final int DOCATTRIBUTE3        = 27;
    protected static final int DOCATTRIBUTE4        = 28;
    protected static final int DOCATTRIBUTE5        = 29;
    protected static final int DOCATTRIBUTE6        = 30;
    protected static final int DOCATTRIBUTE7        = 31;
    protected static final int DOCATTRIBUTE8        = 32;
    protected static final int DOCATTRIBUTE9        = 33;
    protected static final int DOCATTRIBUTE10       = 34;
    protected static final int DOCATTRIBUTE11       = 35;
    protected static final int DOCATTRIBUTE12       = 36;
    protected static final int DOCATTRIBUTE13       = 37;
    protected static final int DOCATTRIBUTE14       = 38;
    protected static final int DOCATTRIBUTE15       = 39;
    protected static final int DMNODE               = 40;
    protected static final int DMFOLDERPATH         = 41;
    protected static final int DMTYPE               = 42;
    protected static final int DMDOCUMENTID         = 43;
    protected static final int DMVERSIONNUMBER      = 44;
    protected static final int URL                  = 45;  
    protected static final int TITLE                = 46;
    /**
     * Index of the association accessor; it has a getter but no case in setAttrInvokeAccessor, so
     * a by-index write to it falls through to the superclass.
     */
    protected static final int FNDATTACHEDDOCUMENTSEO = 47;

    public static final String RCS_ID = "$Header: FndDocumentsVlEOImpl.java 120.1.12020000.2 2015/02/09 08:35:58 devuser ship $";

    static final Number SHORT_TEXT_TYPE = new Number(1);
    static final Number LONG_TEXT_TYPE  = new Number(2);
    static final Number URL_TYPE  = new Number(5);
    static final Number FILE_TYPE  = new Number(6);

    /**
     * Key under which the DML_DELETE branch of doDML stores "Y" in the transaction's value map
     * once the package delete call has returned without error, so other code sharing the
     * transaction can read it.
     */
    static final String OAFND_ATTACH_DOC_DELETE_SUCCESS = "oaFndAttachDocDeleteSuccess";

    /**This is the default constructor (do not remove)
     */
    public FndDocumentsVlEOImpl() 
    {
    }

    /**
     * Holds the looked-up entity definition for the whole class; it starts null and is filled on
     * the first call to getDefinitionObject, after which every instance shares the same object.
     */
    private static OAEntityDefImpl mDefinitionObject;
    
    /**getDefinitionObject - Method to get the entity definition object.
     */

    public static synchronized EntityDefImpl getDefinitionObject() 
    {
      // Only the first call performs the lookup by full definition name; the method is
      // synchronized, so two threads cannot both run the lookup and assignment at the same time,
      // and later calls return the cached object.
      if(mDefinitionObject == null)
        mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndDocumentsVlEO");
      return mDefinitionObject;
    }

	  /**
	  * Sets the document id from the sequence and the default values
	  */
    public void create(AttributeList attributeList)
    {
        // The framework's create runs first so the row exists and the passed attribute values are
        // applied before the id and defaults are set; the defaults set below therefore override
        // any values the list supplied for those three attributes.
        super.create(attributeList);

        try 
        {
            // A one-off view object over the sequence; each call to create consumes one sequence
            // value whether or not the new row is ever posted, because a sequence value is not
            // returned when a transaction rolls back.
            ViewObject nextDocId = ((OADBTransactionImpl)this.getOADBTransaction()).createViewObjectFromQueryStmt("select fnd_documents_s.nextval from dual");
            Number documentId = null;
            // The loop keeps the last value it reads; the query yields a single row, so documentId
            // ends up holding that row's value, and it stays null only if no row came back.
            while (nextDocId.hasNext()) 
            {
              documentId = (Number)nextDocId.next().getAttribute(0);
            }
            // The message thrown here is not what callers see, because the catch below wraps every
            // exception from this block in AK_FND_DOCUMENTS_NOT_CREATED with the original as its
            // cause.
            if (documentId == null) throw new OAException("AK", "AK_CANNOT_GET_DOCUMENTID");
            this.setDocumentId(documentId);
            // Removes the temporary view object once its value has been read, so repeated creates
            // do not leave one query object per row behind in the transaction.
            nextDocId.remove();
            
            // Default values given to every newly created document; they are plain attribute
            // values, so a caller can change them after create and before posting.
            this.setSecurityType(new Number("4"));
            this.setPublishFlag("Y");
            this.setUsageType("O");
        } 
        catch(Exception e) 
        {
            // Any failure, including a missing sequence value, surfaces as this one message; the
            // original exception is kept as the cause for diagnosis.
            throw new OAException("AK", "AK_FND_DOCUMENTS_NOT_CREATED", e);
        }
    }



    /**
     * Delegates to the framework, which marks the row for deletion; the database work for a
     * removed row is done later in the DML_DELETE branch of doDML.
     */
    public void remove()
    {
        super.remove();
    }

    /**
     * Delegates to the framework's lock with no added behaviour.
     */
    public void lock()
    {
        super.lock();
    }


   /**
     * Custom DML Method to create, delete or update the current row using custom sql
     * @param operation
     * @param event
     */
    public void doDML(int operation, TransactionEvent event) 
    {
      // Every statement in all three branches is created on this transaction, so the base-table
      // and translated-table writes of one post share the same database session and commit
      // together.
      OADBTransactionImpl txn = 
          (OADBTransactionImpl)getOADBTransaction();
      // The framework passes the operation code; because no branch calls super.doDML, no
      // framework-generated SQL runs for this entity and all persistence comes from the statements
      // below.
      switch (operation) 
      {

      case DML_INSERT: 
          {
            // Base-table insert with 28 positional binds; the column list and the :1 to :28
            // placeholders must stay in the same order as the set calls that follow, because
            // binding is purely by position.
            StringBuffer ins1 = new StringBuffer(1000);
            ins1.append("INSERT INTO fnd_documents(");
            ins1.append("document_id, creation_date, created_by, last_update_date, last_updated_by, ");
            ins1.append("last_update_login, datatype_id, category_id, security_type, security_id, ");
            ins1.append("publish_flag, image_type, storage_type, usage_type, start_date_active, ");
            ins1.append("end_date_active, request_id, program_application_id, program_id, program_update_date, ");
            ins1.append("dm_node, dm_folder_path, dm_type, dm_document_id, dm_version_number, ");
            ins1.append("url, media_id, file_name");
            ins1.append(") VALUES (");
            // Creation and last-update dates are sent as text and converted with the RRRR-MM-DD
            // HH24:MI:SS mask, so the time of day is carried into the column; the other date
            // columns are bound as dates.
            ins1.append(":1, to_date(:2, 'RRRR-MM-DD HH24:MI:SS'), ");
            ins1.append(":3, to_date(:4, 'RRRR-MM-DD HH24:MI:SS'), ");
            ins1.append(":5, :6, :7, :8, :9, :10, ");
            ins1.append(":11, :12, :13, :14, :15, :16, :17, :18, :19, :20, ");
            ins1.append(":21, :22, :23, :24, :25, ");
            ins1.append(":26, :27, :28)");

            StringBuffer tlinsert = new StringBuffer(1000);
            tlinsert.append("insert into fnd_documents_tl(");
            tlinsert.append("document_id, creation_date, created_by, last_update_date, last_updated_by, ");
            tlinsert.append("last_update_login, language, description, title, ");
            tlinsert.append("request_id, program_application_id, program_id, program_update_date, doc_attribute_category, ");
            tlinsert.append("doc_attribute1, doc_attribute2, doc_attribute3, doc_attribute4, doc_attribute5, ");
            tlinsert.append("doc_attribute6, doc_attribute7, doc_attribute8, doc_attribute9, doc_attribute10, ");
            tlinsert.append("doc_attribute11, doc_attribute12, doc_attribute13, doc_attribute14, doc_attribute15, ");
            tlinsert.append("source_lang) ");
            tlinsert.append("select :1, :2, ");
            tlinsert.append(":3, :4, :5, :6, L.language_code, :7, :8, :9, :10, ");
            tlinsert.append(":11, :12, :13, :14, :15, :16, :17, :18, :19, :20, ");
            tlinsert.append(":21, :22, :23, :24, :25, :26, :27, :28, ");
            tlinsert.append("userenv('LANG') ");
            tlinsert.append("from fnd_languages l where l.installed_flag in ('I', 'B') ");
            tlinsert.append("and not exists (select null from fnd_documents_tl tl ");
            tlinsert.append("where document_id = :29 ");
            tlinsert.append(" and tl.language = l.language_code)");          


            // Declared outside the try so the finally block can close whichever statements were
            // actually created.
            CallableStatement st_insert_header = null;
            CallableStatement tlinsert_header = null;

            try
            {
                // Assigning the IN bind variables...
                st_insert_header = 
                    txn.createCallableStatement(ins1.toString(),10);
                // The id comes from create's sequence value; if it were null the
                // NullPointerException would be caught below and reported as
                // FND_ATTACHMENT_NOT_CREATED.
                st_insert_header.setLong(1,getDocumentId().longValue());
                // The date's text form is cut at its first '.', dropping the fractional part so it
                // matches the to_date mask; a value printed as yyyy-mm-dd hh:mi:ss.0 is bound as
                // yyyy-mm-dd hh:mi:ss. If the text had no '.', indexOf would return -1 and
                // substring would throw, which the catch turns into the not-created error.
                st_insert_header.setString(2,getCreationDate().toString().substring(0,getCreationDate().toString().indexOf(".")));
                // The who-columns are bound as int with no null check, so CreatedBy, LastUpdatedBy
                // and LastUpdateLogin must be populated before the row is posted.
                st_insert_header.setInt(3,getCreatedBy().intValue());
                st_insert_header.setString(4,getLastUpdateDate().toString().substring(0,getLastUpdateDate().toString().indexOf(".")));
                st_insert_header.setInt(5,getLastUpdatedBy().intValue());
                st_insert_header.setInt(6,getLastUpdateLogin().intValue());
                // Datatype, category and security type are bound without a null branch, so all
                // three must be set; create supplies security type, but datatype and category must
                // come from the caller.
                st_insert_header.setLong(7,getDatatypeId().longValue());
                st_insert_header.setLong(8,getCategoryId().longValue());
                st_insert_header.setLong(9,getSecurityType().longValue());
                // Optional columns follow one pattern from here on: bind the value when the
                // attribute is non-null, otherwise bind SQL NULL with the column's JDBC type so
                // the driver knows what type the NULL is.
                if (getSecurityId() != null)
                { st_insert_header.setLong(10,getSecurityId().longValue()); }
                else
                { st_insert_header.setNull(10,java.sql.Types.NUMERIC); }
                st_insert_header.setString(11,getPublishFlag());
                if (getImageType() != null)
                { st_insert_header.setString(12,getImageType()); }
                else
                { st_insert_header.setNull(12,java.sql.Types.VARCHAR); }
                if (getStorageType() != null)
                { st_insert_header.setLong(13,getStorageType().longValue()); }
                else
                { st_insert_header.setNull(13,java.sql.Types.NUMERIC); }
                if (getUsageType() != null)
                { st_insert_header.setString(14,getUsageType()); }
                else
                { st_insert_header.setNull(14,java.sql.Types.VARCHAR); }
                if (getStartDateActive() != null)
                { st_insert_header.setDate(15,getStartDateActive().dateValue()); }
                else
                { st_insert_header.setNull(15,java.sql.Types.DATE); }
                if (getEndDateActive() != null)
                { st_insert_header.setDate(16,getEndDateActive().dateValue()); }
                else
                { st_insert_header.setNull(16,java.sql.Types.DATE); }
                if (getRequestId() != null)
                { st_insert_header.setLong(17,getRequestId().longValue()); }
                else
                { st_insert_header.setNull(17,java.sql.Types.NUMERIC); }
                if (getProgramApplicationId() != null)
                { st_insert_header.setLong(18,getProgramApplicationId().longValue()); }
                else
                { st_insert_header.setNull(18,java.sql.Types.NUMERIC); }
                if (getProgramId() != null)
                { st_insert_header.setLong(19,getProgramId().longValue()); }
                else
                { st_insert_header.setNull(19,java.sql.Types.NUMERIC); }
                // program_update_date is always inserted as NULL in the base table, even when the
                // attribute has a value; the translated insert binds the attribute itself at its
                // position 12.
                st_insert_header.setNull(20,java.sql.Types.DATE);
                if (getDmNode() != null)
                { st_insert_header.setLong(21,getDmNode().longValue()); }
                else
                { st_insert_header.setNull(21,java.sql.Types.NUMERIC); }
                if (getDmFolderPath() != null)
                { st_insert_header.setString(22,getDmFolderPath()); }
                else
                { st_insert_header.setNull(22,java.sql.Types.VARCHAR); }
                if (getDmType() != null)
                { st_insert_header.setString(23,getDmType()); }
                else
                { st_insert_header.setNull(23,java.sql.Types.VARCHAR); }
                if (getDmDocumentId() != null)
                { st_insert_header.setLong(24,getDmDocumentId().longValue()); }
                else
                { st_insert_header.setNull(24,java.sql.Types.NUMERIC); }
                if (getDmVersionNumber() != null)
                { st_insert_header.setString(25,getDmVersionNumber()); }
                else
                { st_insert_header.setNull(25,java.sql.Types.VARCHAR); }
                if (getUrl() != null)
                { st_insert_header.setString(26,getUrl()); }
                else
                { st_insert_header.setNull(26,java.sql.Types.VARCHAR); }
                if (getMediaId() != null)
                { st_insert_header.setLong(27,getMediaId().longValue()); }
                else
                { st_insert_header.setNull(27,java.sql.Types.NUMERIC); }
                if (getFileName() != null)
                { st_insert_header.setString(28,getFileName()); }
                else
                { st_insert_header.setNull(28,java.sql.Types.VARCHAR); }
                // The base insert runs first; if it throws, the translated insert is never
                // prepared and the catch reports the failure, so a partly written document is left
                // only to the transaction's rollback.
                st_insert_header.executeUpdate();

                
                // Assigning the IN bind variables...
                
                tlinsert_header = txn.createCallableStatement(tlinsert.toString(),10);
                tlinsert_header.setLong(1,getDocumentId().longValue());
                // Unlike the base insert, this statement binds creation and last-update dates as
                // date values from dateValue() rather than as formatted text.
                tlinsert_header.setDate(2,getCreationDate().dateValue());
                tlinsert_header.setInt(3,getCreatedBy().intValue());
                tlinsert_header.setDate(4,getLastUpdateDate().dateValue());
                tlinsert_header.setInt(5,getLastUpdatedBy().intValue());
                tlinsert_header.setInt(6,getLastUpdateLogin().intValue());
                // Description is bound directly with setString, with no null branch like the
                // optional fields around it.
                tlinsert_header.setString(7,getDescription());
                if (getTitle() != null)
                { tlinsert_header.setString(8,getTitle()); }
                else
                { tlinsert_header.setNull(8,java.sql.Types.VARCHAR); }
                if (getRequestId() != null)
                { tlinsert_header.setLong(9,getRequestId().longValue()); }
                else
                { tlinsert_header.setNull(9,java.sql.Types.NUMERIC); }
                if (getProgramApplicationId() != null)
                { tlinsert_header.setLong(10,getProgramApplicationId().longValue()); }
                else
                { tlinsert_header.setNull(10,java.sql.Types.NUMERIC); }
                if (getProgramId() != null)
                { tlinsert_header.setLong(11,getProgramId().longValue()); }
                else
                { tlinsert_header.setNull(11,java.sql.Types.NUMERIC); }
                if (getProgramUpdateDate() != null)
                { tlinsert_header.setDate(12,getProgramUpdateDate().dateValue()); }
                else
                { tlinsert_header.setNull(12,java.sql.Types.DATE); }
                if (getDocAttributeCategory() != null)
                { tlinsert_header.setString(13,getDocAttributeCategory()); }
                else
                { tlinsert_header.setNull(13,java.sql.Types.VARCHAR); }
                if (getDocAttribute1() != null)
                { tlinsert_header.setString(14,getDocAttribute1()); }
                else
                { tlinsert_header.setNull(14,java.sql.Types.VARCHAR); }
                if (getDocAttribute2() != null)
                { tlinsert_header.setString(15,getDocAttribute2()); }
                else
                { tlinsert_header.setNull(15,java.sql.Types.VARCHAR); }
                if (getDocAttribute3() != null)
                { tlinsert_header.setString(16,getDocAttribute3()); }
                else
                { tlinsert_header.setNull(16,java.sql.Types.VARCHAR); }
                if (getDocAttribute4() != null)
                { tlinsert_header.setString(17,getDocAttribute4()); }
                else
                { tlinsert_header.setNull(17,java.sql.Types.VARCHAR); }
                if (getDocAttribute5() != null)
                { tlinsert_header.setString(18,getDocAttribute5()); }
                else
                { tlinsert_header.setNull(18,java.sql.Types.VARCHAR); }
                if (getDocAttribute6() != null)
                { tlinsert_header.setString(19,getDocAttribute6()); }
                else
                { tlinsert_header.setNull(19,java.sql.Types.VARCHAR); }
                if (getDocAttribute7() != null)
                { tlinsert_header.setString(20,getDocAttribute7()); }
                else
                { tlinsert_header.setNull(20,java.sql.Types.VARCHAR); }
                if (getDocAttribute8() != null)
                { tlinsert_header.setString(21,getDocAttribute8()); }
                else
                { tlinsert_header.setNull(21,java.sql.Types.VARCHAR); }
                if (getDocAttribute9() != null)
                { tlinsert_header.setString(22,getDocAttribute9()); }
                else
                { tlinsert_header.setNull(22,java.sql.Types.VARCHAR); }
                if (getDocAttribute10() != null)
                { tlinsert_header.setString(23,getDocAttribute10()); }
                else
                { tlinsert_header.setNull(23,java.sql.Types.VARCHAR); }
                if (getDocAttribute11() != null)
                { tlinsert_header.setString(24,getDocAttribute11()); }
                else
                { tlinsert_header.setNull(24,java.sql.Types.VARCHAR); }
                if (getDocAttribute12() != null)
                { tlinsert_header.setString(25,getDocAttribute12()); }
                else
                { tlinsert_header.setNull(25,java.sql.Types.VARCHAR); }
                if (getDocAttribute13() != null)
                { tlinsert_header.setString(26,getDocAttribute13()); }
                else
                { tlinsert_header.setNull(26,java.sql.Types.VARCHAR); }
                if (getDocAttribute14() != null)
                { tlinsert_header.setString(27,getDocAttribute14()); }
                else
                { tlinsert_header.setNull(27,java.sql.Types.VARCHAR); }
                if (getDocAttribute15() != null)
                { tlinsert_header.setString(28,getDocAttribute15()); }
                else
                { tlinsert_header.setNull(28,java.sql.Types.VARCHAR); }
                // The document id is bound a second time because the NOT EXISTS subquery uses its
                // own placeholder :29 and positional binds cannot reuse :1.
                tlinsert_header.setLong(29,getDocumentId().longValue());
                
                // When every installed language already has a row for this document the SELECT
                // yields nothing and zero rows are inserted, which this code does not treat as an
                // error.
                tlinsert_header.executeUpdate();
                
            }
            catch(Exception exception)
            {
              // Only the exception's text is passed on, as the ERR token of the message; the
              // original exception object is not attached to the OAException thrown here.
              MessageToken[] tokens = { new MessageToken("ERR", exception.toString()) };
              throw new OAException("FND","FND_ATTACHMENT_NOT_CREATED", tokens);
            }
            finally
            {
              // A failure while closing is rethrown wrapped; by Java's finally rules it takes the
              // place of any exception already leaving the try or catch above.
              try
              {if (st_insert_header != null) st_insert_header.close();if (tlinsert_header != null) tlinsert_header.close();}
              catch (SQLException e)
              { throw OAException.wrapperException(e); }
            }
            // Ends the insert branch so control does not fall into the update case.
            break;
    }
    // Update mirrors insert: the base row by document id, then the translated row for the session
    // language only, each with its own statement closed in finally.
    case DML_UPDATE: 
    {
        // Declared before the try so the finally block can close them even when building or
        // binding fails part way.
        CallableStatement st_update_header = null;
        CallableStatement tlupdate_header = null;

        try
        {
            StringBuffer upd1 = new StringBuffer(200);
            upd1.append("UPDATE fnd_documents ");
            // Creation columns and the request and program columns are not in this SET list, so an
            // update never changes them in the base table.
            upd1.append("SET last_update_date = to_date(:1, 'RRRR-MM-DD HH24:MI:SS'), ");
            upd1.append("last_updated_by = :2, ");
            upd1.append("last_update_login = :3, ");
            upd1.append("datatype_id = :4, ");
            upd1.append("category_id = :5, ");
            upd1.append("security_type = :6, ");
            upd1.append("security_id = :7, ");
            upd1.append("publish_flag = :8, ");
            upd1.append("image_type = :9, ");
            upd1.append("storage_type = :10, ");
            upd1.append("usage_type = :11, ");
            upd1.append("start_date_active = :12, ");
            upd1.append("end_date_active = :13, ");
            upd1.append("dm_node = :14, ");
            upd1.append("dm_folder_path = :15, ");
            upd1.append("dm_type = :16, ");
            upd1.append("dm_document_id = :17, ");
            upd1.append("dm_version_number = :18, ");
            upd1.append("media_id = :19, ");
            upd1.append("file_name = :20, ");
            upd1.append("url = :21 ");
            upd1.append(" WHERE document_id = :22");


            // The translated update is limited to the row whose language equals the session
            // language; rows for other languages keep their text. If no such row exists the update
            // changes zero rows and no error is raised.
            StringBuffer tlu1 = new StringBuffer(1000);
            tlu1.append("update fnd_documents_tl fdt ");
            tlu1.append("SET fdt.last_update_date = :1, ");
            tlu1.append("last_updated_by = :2, ");
            tlu1.append("last_update_login = :3, ");
            tlu1.append("description = :4, ");
            tlu1.append("title =\t:5, ");
            tlu1.append("doc_attribute_category = :6, ");
            tlu1.append("doc_attribute1 = :7, ");
            tlu1.append("doc_attribute2 = :8, ");
            tlu1.append("doc_attribute3 = :9, ");
            tlu1.append("doc_attribute4 = :10, ");
            tlu1.append("doc_attribute5 = :11, ");
            tlu1.append("doc_attribute6 = :12, ");
            tlu1.append("doc_attribute7 = :13, ");
            tlu1.append("doc_attribute8 = :14, ");
            tlu1.append("doc_attribute9 = :15, ");
            tlu1.append("doc_attribute10 = :16, ");
            tlu1.append("doc_attribute11 = :17, ");
            tlu1.append("doc_attribute12 = :18, ");
            tlu1.append("doc_attribute13 = :19, ");
            tlu1.append("doc_attribute14 = :20, ");
            tlu1.append("doc_attribute15 = :21 ");
            tlu1.append("WHERE document_id =\t:22 ");
            tlu1.append("AND language = userenv('LANG')");

          

          // Prepare the Statement
            st_update_header = 
                txn.createCallableStatement(upd1.toString(),10);

            // Assigning the IN bind variables...
            st_update_header.setString(1,getLastUpdateDate().toString().substring(0,getLastUpdateDate().toString().indexOf(".")));
            // Who-columns, datatype, category and security type have no null branch here either,
            // so they must hold values when an existing row is posted.
            st_update_header.setInt(2,getLastUpdatedBy().intValue());
            st_update_header.setInt(3,getLastUpdateLogin().intValue());
            st_update_header.setLong(4,getDatatypeId().longValue());
            st_update_header.setLong(5,getCategoryId().longValue());
            st_update_header.setLong(6,getSecurityType().longValue());
            // Remaining optional base columns use the same value-or-typed-NULL pattern as the
            // insert, at the update's own bind positions 7 to 21.
            if (getSecurityId() != null)
            { st_update_header.setLong(7,getSecurityId().longValue()); }
            else
            { st_update_header.setNull(7,java.sql.Types.NUMERIC); }
            st_update_header.setString(8,getPublishFlag());
            if (getImageType() != null)
            { st_update_header.setString(9,getImageType()); }
            else
            { st_update_header.setNull(9,java.sql.Types.VARCHAR); }
            if (getStorageType() != null)
            { st_update_header.setLong(10,getStorageType().longValue()); }
            else
            { st_update_header.setNull(10,java.sql.Types.NUMERIC); }
            if (getUsageType() != null)
            { st_update_header.setString(11,getUsageType()); }
            else
            { st_update_header.setNull(11,java.sql.Types.VARCHAR); }
            if (getStartDateActive() != null)
            { st_update_header.setDate(12,getStartDateActive().dateValue()); }
            else
            { st_update_header.setNull(12,java.sql.Types.DATE); }
            if (getEndDateActive() != null)
            { st_update_header.setDate(13,getEndDateActive().dateValue()); }
            else
            { st_update_header.setNull(13,java.sql.Types.DATE); }
            if (getDmNode() != null)
            { st_update_header.setLong(14,getDmNode().longValue()); }
            else
            { st_update_header.setNull(14,java.sql.Types.NUMERIC); }
            if (getDmFolderPath() != null)
            { st_update_header.setString(15,getDmFolderPath()); }
            else
            { st_update_header.setNull(15,java.sql.Types.VARCHAR); }
            if (getDmType() != null)
            { st_update_header.setString(16,getDmType()); }
            else
            { st_update_header.setNull(16,java.sql.Types.VARCHAR); }
            if (getDmDocumentId() != null)
            { st_update_header.setLong(17,getDmDocumentId().longValue()); }
            else
            { st_update_header.setNull(17,java.sql.Types.NUMERIC); }
            if (getDmVersionNumber() != null)
            { st_update_header.setString(18,getDmVersionNumber()); }
            else
            { st_update_header.setNull(18,java.sql.Types.VARCHAR); }
            if (getMediaId() != null)
            { st_update_header.setLong(19,getMediaId().longValue()); }
            else
            { st_update_header.setNull(19,java.sql.Types.NUMERIC); }
            if (getFileName() != null)
            { st_update_header.setString(20,getFileName()); }
            else
            { st_update_header.setNull(20,java.sql.Types.VARCHAR); }
            if (getUrl() != null)
            { st_update_header.setString(21,getUrl()); }
            else
            { st_update_header.setNull(21,java.sql.Types.VARCHAR); }
            // The id fills the WHERE placeholder :22; if no base row has this id the statement
            // updates nothing and no error is raised.
            st_update_header.setLong(22,getDocumentId().longValue());
            // The base update runs before the translated update; if it throws, the translated row
            // is left unchanged and the catch reports FND_ATTACHMENT_NOT_UPDATED.
            st_update_header.executeUpdate();
            
            
            // Assigning the IN bind variables...
            
            tlupdate_header = txn.createCallableStatement(tlu1.toString(),10);
            // As in the translated insert, last_update_date is bound here as a date value, not as
            // formatted text.
            tlupdate_header.setDate(1,getLastUpdateDate().dateValue());
            tlupdate_header.setInt(2,getLastUpdatedBy().intValue());
            tlupdate_header.setInt(3,getLastUpdateLogin().intValue());
            // Description is written only to the session-language row of the translated table,
            // with setString and no null branch.
            tlupdate_header.setString(4,getDescription());
            if (getTitle() != null)
            { tlupdate_header.setString(5,getTitle()); }
            else
            { tlupdate_header.setNull(5,java.sql.Types.VARCHAR); }
            if (getDocAttributeCategory() != null)
            { tlupdate_header.setString(6,getDocAttributeCategory()); }
            else
            { tlupdate_header.setNull(6,java.sql.Types.VARCHAR); }
            if (getDocAttribute1() != null)
            { tlupdate_header.setString(7,getDocAttribute1()); }
            else
            { tlupdate_header.setNull(7,java.sql.Types.VARCHAR); }
            if (getDocAttribute2() != null)
            { tlupdate_header.setString(8,getDocAttribute2()); }
            else
            { tlupdate_header.setNull(8,java.sql.Types.VARCHAR); }
            if (getDocAttribute3() != null)
            { tlupdate_header.setString(9,getDocAttribute3()); }
            else
            { tlupdate_header.setNull(9,java.sql.Types.VARCHAR); }
            if (getDocAttribute4() != null)
            { tlupdate_header.setString(10,getDocAttribute4()); }
            else
            { tlupdate_header.setNull(10,java.sql.Types.VARCHAR); }
            if (getDocAttribute5() != null)
            { tlupdate_header.setString(11,getDocAttribute5()); }
            else
            { tlupdate_header.setNull(11,java.sql.Types.VARCHAR); }
            if (getDocAttribute6() != null)
            { tlupdate_header.setString(12,getDocAttribute6()); }
            else
            { tlupdate_header.setNull(12,java.sql.Types.VARCHAR); }
            if (getDocAttribute7() != null)
            { tlupdate_header.setString(13,getDocAttribute7()); }
            else
            { tlupdate_header.setNull(13,java.sql.Types.VARCHAR); }
            if (getDocAttribute8() != null)
            { tlupdate_header.setString(14,getDocAttribute8()); }
            else
            { tlupdate_header.setNull(14,java.sql.Types.VARCHAR); }
            if (getDocAttribute9() != null)
            { tlupdate_header.setString(15,getDocAttribute9()); }
            else
            { tlupdate_header.setNull(15,java.sql.Types.VARCHAR); }
            if (getDocAttribute10() != null)
            { tlupdate_header.setString(16,getDocAttribute10()); }
            else
            { tlupdate_header.setNull(16,java.sql.Types.VARCHAR); }
            if (getDocAttribute11() != null)
            { tlupdate_header.setString(17,getDocAttribute11()); }
            else
            { tlupdate_header.setNull(17,java.sql.Types.VARCHAR); }
            if (getDocAttribute12() != null)
            { tlupdate_header.setString(18,getDocAttribute12()); }
            else
            { tlupdate_header.setNull(18,java.sql.Types.VARCHAR); }
            if (getDocAttribute13() != null)
            { tlupdate_header.setString(19,getDocAttribute13()); }
            else
            { tlupdate_header.setNull(19,java.sql.Types.VARCHAR); }
            if (getDocAttribute14() != null)
            { tlupdate_header.setString(20,getDocAttribute14()); }
            else
            { tlupdate_header.setNull(20,java.sql.Types.VARCHAR); }
            if (getDocAttribute15() != null)
            { tlupdate_header.setString(21,getDocAttribute15()); }
            else
            { tlupdate_header.setNull(21,java.sql.Types.VARCHAR); }
            // The document id binds :22, and together with the session language it selects the
            // single translated row to change.
            tlupdate_header.setLong(22,getDocumentId().longValue());
            
            // Runs the translated update after the base update has succeeded.
            tlupdate_header.executeUpdate();

        }
      catch(Exception exception)
      {
        // Only the exception's text is passed on, as the ERR token of FND_ATTACHMENT_NOT_UPDATED.
        MessageToken[] tokens = { new MessageToken("ERR", exception.toString()) };
        throw new OAException("FND","FND_ATTACHMENT_NOT_UPDATED", tokens);
      }
      finally
      {
        // Closes both statements; a close failure is rethrown wrapped and replaces any exception
        // already in flight.
        try
        {if (st_update_header != null) st_update_header.close();if (tlupdate_header != null) tlupdate_header.close();}
        catch (SQLException e)
        { throw OAException.wrapperException(e); }
      }
      // Ends the update branch.
      break;
    }

    // Delete hands all removal work to a database package procedure instead of issuing DELETE
    // statements against the two tables.
    case DML_DELETE: 
    {

		// Anonymous PL/SQL block with named arguments; the id and datatype are bound, while
		// delete_ref_flag is fixed in the text as 'N' and cannot be changed by the caller.
		String del1 =
              "begin FND_DOCUMENTS_PKG.DELETE_ROW(" 
              + "X_document_id => :1, "
              + "X_datatype_id => :2, "
	      + "delete_ref_flag => 'N'); end; ";

        CallableStatement st_del_header = null;

          // Assigning the IN bind variables...
          try
          {
              // A callable statement is needed here because the text is a PL/SQL block rather than
              // plain DML.
              st_del_header = txn.createCallableStatement(del1,
                                  10);

              // Id and datatype are bound with intValue here, while the insert and update bind the
              // same values with longValue.
              st_del_header.setInt(1,getDocumentId().intValue());
              st_del_header.setInt(2,getDatatypeId().intValue());
              // The success flag is stored only after this call returns; when it throws, control
              // goes to the catch and no flag is written, though a value stored earlier in the
              // transaction is not cleared.
              st_del_header.executeUpdate();

  	    //Set flag to indicate that delete is done successfully
              txn.putValue(OAFND_ATTACH_DOC_DELETE_SUCCESS,"Y");
          }
          catch(Exception exception)
          {
            // Only the exception's text is passed on, as the ERR token of
            // FND_ATTACHMENT_NOT_DELETED.
            MessageToken[] tokens = { new MessageToken("ERR", exception.toString()) };
            throw new OAException("FND","FND_ATTACHMENT_NOT_DELETED", tokens);

          }
          finally
          {
            // Closes the statement whether or not the call succeeded; a close failure is rethrown
            // wrapped.
            try
            {if (st_del_header != null) st_del_header.close();}
            catch (SQLException e)
            { throw OAException.wrapperException(e); }
          }
          // Ends the delete branch.
          break;
    }
      // Any other operation code does nothing, and since super.doDML is never called no framework
      // DML runs for it.
      default:
          break;
      } 
  }

    /**
     * By-index reads are dispatched through the index constants to the typed getters, so any logic
     * in a getter also runs on a generic read; an index with no case is passed to the superclass.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception { switch (index) {case DOCUMENTID: return getDocumentId() ; case CREATIONDATE: return getCreationDate() ; case CREATEDBY: return getCreatedBy() ; case LASTUPDATEDATE: return getLastUpdateDate() ; case LASTUPDATEDBY: return getLastUpdatedBy() ; case LASTUPDATELOGIN: return getLastUpdateLogin() ; case DATATYPEID: return getDatatypeId() ; case DATATYPENAME: return getDatatypeName() ; case DESCRIPTION: return getDescription() ; case FILENAME: return getFileName() ; case MEDIAID: return getMediaId() ; case STORAGETYPE: return getStorageType() ; case CATEGORYID: return getCategoryId() ; case SECURITYTYPE: return getSecurityType() ; case SECURITYID: return getSecurityId() ; case PUBLISHFLAG: return getPublishFlag() ; case IMAGETYPE: return getImageType() ; case USAGETYPE: return getUsageType() ; case STARTDATEACTIVE: return getStartDateActive() ; case ENDDATEACTIVE: return getEndDateActive() ; case REQUESTID: return getRequestId() ; case PROGRAMAPPLICATIONID: return getProgramApplicationId() ; case PROGRAMID: return getProgramId() ; case PROGRAMUPDATEDATE: return getProgramUpdateDate() ; case DOCATTRIBUTECATEGORY: return getDocAttributeCategory() ; case DOCATTRIBUTE1: return getDocAttribute1() ; case DOCATTRIBUTE2: return getDocAttribute2() ; case DOCATTRIBUTE3: return getDocAttribute3() ; case DOCATTRIBUTE4: return getDocAttribute4() ; case DOCATTRIBUTE5: return getDocAttribute5() ; case DOCATTRIBUTE6: return getDocAttribute6() ; case DOCATTRIBUTE7: return getDocAttribute7() ; case DOCATTRIBUTE8: return getDocAttribute8() ; case DOCATTRIBUTE9: return getDocAttribute9() ; case DOCATTRIBUTE10: return getDocAttribute10() ; case DOCATTRIBUTE11: return getDocAttribute11() ; case DOCATTRIBUTE12: return getDocAttribute12() ; case DOCATTRIBUTE13: return getDocAttribute13() ; case DOCATTRIBUTE14: return getDocAttribute14() ; case DOCATTRIBUTE15: return getDocAttribute15() ; case DMNODE: return getDmNode() ; case DMFOLDERPATH: return getDmFolderPath() ; case DMTYPE: return getDmType() ; case DMDOCUMENTID: return getDmDocumentId() ; case DMVERSIONNUMBER: return getDmVersionNumber() ; case URL: return getUrl() ; case TITLE: return getTitle() ; case FNDATTACHEDDOCUMENTSEO: return getFndAttachedDocumentsEO() ; default: return super.getAttrInvokeAccessor(index, attrDef);}}

    /**
     * By-index writes go to the typed setters, so setting DATATYPEID this way also runs
     * setDatatypeId's name lookup; the association index has no case and is passed to the
     * superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value,AttributeDefImpl attrDef) throws Exception { switch (index) {case DOCUMENTID: setDocumentId((oracle.jbo.domain.Number)value); return ; case CREATIONDATE: setCreationDate((Date)value); return ; case CREATEDBY: setCreatedBy((oracle.jbo.domain.Number)value); return ; case LASTUPDATEDATE: setLastUpdateDate((Date)value); return ; case LASTUPDATEDBY: setLastUpdatedBy((oracle.jbo.domain.Number)value); return ; case LASTUPDATELOGIN: setLastUpdateLogin((oracle.jbo.domain.Number)value); return ; case DATATYPEID: setDatatypeId((oracle.jbo.domain.Number)value); return ; case DATATYPENAME: setDatatypeName((String)value); return ; case DESCRIPTION: setDescription((String)value); return ; case FILENAME: setFileName((String)value); return ; case MEDIAID: setMediaId((oracle.jbo.domain.Number)value); return ; case STORAGETYPE: setStorageType((oracle.jbo.domain.Number)value); return ; case CATEGORYID: setCategoryId((oracle.jbo.domain.Number)value); return ; case SECURITYTYPE: setSecurityType((oracle.jbo.domain.Number)value); return ; case SECURITYID: setSecurityId((oracle.jbo.domain.Number)value); return ; case PUBLISHFLAG: setPublishFlag((String)value); return ; case IMAGETYPE: setImageType((String)value); return ; case USAGETYPE: setUsageType((String)value); return ; case STARTDATEACTIVE: setStartDateActive((Date)value); return ; case ENDDATEACTIVE: setEndDateActive((Date)value); return ; case REQUESTID: setRequestId((oracle.jbo.domain.Number)value); return ; case PROGRAMAPPLICATIONID: setProgramApplicationId((oracle.jbo.domain.Number)value); return ; case PROGRAMID: setProgramId((oracle.jbo.domain.Number)value); return ; case PROGRAMUPDATEDATE: setProgramUpdateDate((Date)value); return ; case DOCATTRIBUTECATEGORY: setDocAttributeCategory((String)value); return ; case DOCATTRIBUTE1: setDocAttribute1((String)value); return ; case DOCATTRIBUTE2: setDocAttribute2((String)value); return ; case DOCATTRIBUTE3: setDocAttribute3((String)value); return ; case DOCATTRIBUTE4: setDocAttribute4((String)value); return ; case DOCATTRIBUTE5: setDocAttribute5((String)value); return ; case DOCATTRIBUTE6: setDocAttribute6((String)value); return ; case DOCATTRIBUTE7: setDocAttribute7((String)value); return ; case DOCATTRIBUTE8: setDocAttribute8((String)value); return ; case DOCATTRIBUTE9: setDocAttribute9((String)value); return ; case DOCATTRIBUTE10: setDocAttribute10((String)value); return ; case DOCATTRIBUTE11: setDocAttribute11((String)value); return ; case DOCATTRIBUTE12: setDocAttribute12((String)value); return ; case DOCATTRIBUTE13: setDocAttribute13((String)value); return ; case DOCATTRIBUTE14: setDocAttribute14((String)value); return ; case DOCATTRIBUTE15: setDocAttribute15((String)value); return ; case DMNODE: setDmNode((oracle.jbo.domain.Number)value); return ; case DMFOLDERPATH: setDmFolderPath((String)value); return ; case DMTYPE: setDmType((String)value); return ; case DMDOCUMENTID: setDmDocumentId((oracle.jbo.domain.Number)value); return ; case DMVERSIONNUMBER: setDmVersionNumber((String)value); return ; case URL: setUrl((String)value); return ; case TITLE: setTitle((String)value); return ; default: super.setAttrInvokeAccessor(index, value, attrDef);}}

    /**@return The value of attribute Number document_id
     */
    public Number getDocumentId()
    {
        // Filled by create from the sequence and used as the key in every doDML branch.
        return (Number)getAttributeInternal(DOCUMENTID);
    }

    /**
     * @param value value to set the document_id
     *
     */
    public void setDocumentId(Number value)
    {
        // create calls this with the sequence value; createPrimaryKey builds the key from the same
        // single value.
        setAttributeInternal(DOCUMENTID, value);
    }

    /**@return The value of attribute Date creation_date
     */
    public Date getCreationDate()
    {
        // doDML reads the text form of this date for the base insert and its date value for the
        // translated insert.
        return (Date) getAttributeInternal(CREATIONDATE);
    }

    /**
     * @param value value to set the creation_date
     *
     */
    public void setCreationDate(Date value)
    {
        // Needs a value before insert because doDML dereferences it without a null check.
        setAttributeInternal(CREATIONDATE, value);
    }

    /**@return The value of attribute Number created_by
     */
    public Number getCreatedBy()
    {
        return (Number) getAttributeInternal(CREATEDBY);
    }

    /**
     * @param value value to set the created_by
     *
     */
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**@return The value of attribute Date last_update_date
     */
    public Date getLastUpdateDate()
    {
        // Bound as formatted text in the base statements and as a date value in the translated
        // ones.
        return (Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * @param value value to set the last_update_date
     *
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**@return The value of attribute Number last_updated_by
     */
    public Number getLastUpdatedBy()
    {
        // Bound as an int in both insert and update, so it must not be null when the row is
        // posted.
        return (Number) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * @param value value to set the last_updated_by
     *
     */
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**@return The value of attribute Number last_update_login
     */
    public Number getLastUpdateLogin()
    {
        // Bound as an int in both insert and update, so it must not be null when the row is
        // posted.
        return (Number) getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * @param value value to set the last_update_login
     *
     */
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**@return The value of attribute Number datatype_id
     */
    public Number getDatatypeId()
    {
        return (Number)getAttributeInternal(DATATYPEID);
    }

    /**
     * @param value value to set the datatype_id
     *
     */
    public void setDatatypeId(Number value)
    {
        // Stores the id first and then looks up the datatype's user_name in the session language,
        // copying it into DatatypeName. The id's text is written into the query itself, so a null
        // value raises a NullPointerException after the id has already been stored.
        setAttributeInternal(DATATYPEID, value);
        //set DatatypeName
        ViewObject lookup =
            ((OADBTransactionImpl)this.getOADBTransaction()).createViewObjectFromQueryStmt("select user_name from fnd_document_datatypes "+
                                                          "where datatype_id = "+value.toString()+" and "+
                                                          "language = userenv('LANG')");
        // Only the first row returned is used; when no row matches, DatatypeName keeps whatever
        // value it had before.
        if(lookup.hasNext()){
            setDatatypeName((String)lookup.next().getAttribute(0)) ;
        }
        // Removes the lookup view object so each call does not leave a query object behind in the
        // transaction.
        lookup.remove();
    }

    /**@return The value of attribute String datatype_name
     */
    public String getDatatypeName()
    {
        // Set by setDatatypeId's lookup; none of the doDML statements write it to either table.
        return (String)getAttributeInternal(DATATYPENAME);
    }

    /**
     * @param value value to set the datatype_name
     *
     */
    public void setDatatypeName(String value)
    {
        setAttributeInternal(DATATYPENAME, value);
    }

    /**@return The value of attribute String description
     */
    public String getDescription()
    {
        // Stored in the translated table; on update only the session language's row receives it.
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * @param value value to set the description
     *
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**@return The value of attribute String file_name
     */
    public String getFileName()
    {
        // Written to the base table at insert position 28 and update position 20, or as NULL when
        // unset.
        return (String)getAttributeInternal(FILENAME);
    }

    /**
     * @param value value to set the file_name
     *
     */
    public void setFileName(String value)
    {
        setAttributeInternal(FILENAME, value);
    }

    /**@return The value of attribute Number media_id
     */
    public Number getMediaId()
    {
        // Base-table column; bound as a long, or as a NUMERIC NULL when unset.
        return (Number)getAttributeInternal(MEDIAID);
    }

    /**
     * @param value value to set the media_id
     *
     */
    public void setMediaId(Number value)
    {
        setAttributeInternal(MEDIAID, value);
    }

    /**@return The value of attribute Number storage_type
     */
    public Number getStorageType()
    {
        // Base-table column; bound as a long, or as a NUMERIC NULL when unset.
        return (Number)getAttributeInternal(STORAGETYPE);
    }

    /**
     * @param value value to set the storage_type
     *
     */
    public void setStorageType(Number value)
    {
        setAttributeInternal(STORAGETYPE, value);
    }

    /**@return The value of attribute Number category_id
     */
    public Number getCategoryId()
    {
        // Bound without a null check on insert and update, so a category must be set before
        // posting.
        return (Number)getAttributeInternal(CATEGORYID);
    }

    /**
     * @param value value to set the category_id
     *
     */
    public void setCategoryId(Number value)
    {
        setAttributeInternal(CATEGORYID, value);
    }

    /**@return The value of attribute Number security_type
     */
    public Number getSecurityType()
    {
        // create sets this to 4; insert and update bind it without a null check.
        return (Number)getAttributeInternal(SECURITYTYPE);
    }

    /**
     * @param value value to set the security_type
     *
     */
    public void setSecurityType(Number value)
    {
        setAttributeInternal(SECURITYTYPE, value);
    }

    /**@return The value of attribute Number security_id
     */
    public Number getSecurityId()
    {
        // Optional base-table column; null is written as a NUMERIC NULL.
        return (Number)getAttributeInternal(SECURITYID);
    }

    /**
     * @param value value to set the security_id
     *
     */
    public void setSecurityId(Number value)
    {
        setAttributeInternal(SECURITYID, value);
    }

    /**@return The value of attribute String publish_flag
     */
    public String getPublishFlag()
    {
        // create sets this to "Y"; it is bound with setString and no null branch.
        return (String)getAttributeInternal(PUBLISHFLAG);
    }

    /**
     * @param value value to set the publish_flag
     *
     */
    public void setPublishFlag(String value)
    {
        setAttributeInternal(PUBLISHFLAG, value);
    }

    /**@return The value of attribute String image_type
     */
    public String getImageType()
    {
        return (String)getAttributeInternal(IMAGETYPE);
    }

    /**
     * @param value value to set the image_type
     *
     */
    public void setImageType(String value)
    {
        setAttributeInternal(IMAGETYPE, value);
    }

    /**@return The value of attribute String usage_type
     */
    public String getUsageType()
    {
        // create sets this to "O"; a null value is written as a VARCHAR NULL.
        return (String)getAttributeInternal(USAGETYPE);
    }

    /**
     * @param value value to set the usage_type
     *
     */
    public void setUsageType(String value)
    {
        setAttributeInternal(USAGETYPE, value);
    }

    /**@return The value of attribute Date start_date_active
     */
    public Date getStartDateActive()
    {
        // Bound as a date value in both statements, or as a DATE NULL when unset.
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }

    /**
     * @param value value to set the start_date_active
     *
     */
    public void setStartDateActive(Date value)
    {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    /**@return The value of attribute Date end_date_active
     */
    public Date getEndDateActive()
    {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }

    /**
     * @param value value to set the end_date_active
     *
     */
    public void setEndDateActive(Date value)
    {
        setAttributeInternal(ENDDATEACTIVE, value);
    }

    /**@return The value of attribute Number request_id
     */
    public Number getRequestId()
    {
        // Written on insert to both tables; the update statements never change it.
        return (Number)getAttributeInternal(REQUESTID);
    }

    /**
     * @param value value to set the request_id
     *
     */
    public void setRequestId(Number value)
    {
        setAttributeInternal(REQUESTID, value);
    }

    /**@return The value of attribute Number program_application_id
     */
    public Number getProgramApplicationId()
    {
        return (Number)getAttributeInternal(PROGRAMAPPLICATIONID);
    }

    /**
     * @param value value to set the program_application_id
     *
     */
    public void setProgramApplicationId(Number value)
    {
        setAttributeInternal(PROGRAMAPPLICATIONID, value);
    }

    /**@return The value of attribute Number program_id
     */
    public Number getProgramId()
    {
        // Written on insert to both tables; the update statements never change it.
        return (Number)getAttributeInternal(PROGRAMID);
    }

    /**
     * @param value value to set the program_id
     *
     */
    public void setProgramId(Number value)
    {
        setAttributeInternal(PROGRAMID, value);
    }

    /**@return The value of attribute Date program_update_date
     */
    public Date getProgramUpdateDate()
    {
        // Only the translated insert writes this value; the base insert always writes NULL and
        // neither update touches it.
        return (Date)getAttributeInternal(PROGRAMUPDATEDATE);
    }

    /**
     * @param value value to set the program_update_date
     *
     */
    public void setProgramUpdateDate(Date value)
    {
        setAttributeInternal(PROGRAMUPDATEDATE, value);
    }

    /**@return The value of attribute String doc_attribute_category
     */
    public String getDocAttributeCategory()
    {
        // Stored only in the translated table, so each language row can hold its own value.
        return (String)getAttributeInternal(DOCATTRIBUTECATEGORY);
    }

    /**
     * @param value value to set the doc_attribute_category
     *
     */
    public void setDocAttributeCategory(String value)
    {
        setAttributeInternal(DOCATTRIBUTECATEGORY, value);
    }

    /**@return The value of attribute String doc_attribute1
     */
    public String getDocAttribute1()
    {
        // Each DocAttributeN pair reads or writes the index DOCATTRIBUTEN and is stored only in
        // the translated table, bound at position 13+N on insert and 6+N on update; for
        // DocAttribute15 that is position 28 on insert and 21 on update.
        return (String)getAttributeInternal(DOCATTRIBUTE1);
    }

    /**
     * @param value value to set the doc_attribute1
     *

     */
    public void setDocAttribute1(String value)
    {
        setAttributeInternal(DOCATTRIBUTE1, value);
    }

    /**@return The value of attribute String doc_attribute2
     */
    public String getDocAttribute2()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE2);
    }

    /**
     * @param value value to set the doc_attribute2
     *

     */
    public void setDocAttribute2(String value)
    {
        setAttributeInternal(DOCATTRIBUTE2, value);
    }

    /**@return The value of attribute String doc_attribute3
     */
    public String getDocAttribute3()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE3);
    }

    /**
     * @param value value to set the doc_attribute3
     *

     */
    public void setDocAttribute3(String value)
    {
        setAttributeInternal(DOCATTRIBUTE3, value);
    }

    /**@return The value of attribute String doc_attribute4
     */
    public String getDocAttribute4()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE4);
    }

    /**
     * @param value value to set the doc_attribute4
     *

     */
    public void setDocAttribute4(String value)
    {
        setAttributeInternal(DOCATTRIBUTE4, value);
    }

    /**@return The value of attribute String doc_attribute5
     */
    public String getDocAttribute5()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE5);
    }

    /**
     * @param value value to set the doc_attribute5
     *

     */
    public void setDocAttribute5(String value)
    {
        setAttributeInternal(DOCATTRIBUTE5, value);
    }

    /**@return The value of attribute String doc_attribute6
     */
    public String getDocAttribute6()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE6);
    }

    /**
     * @param value value to set the doc_attribute6
     *

     */
    public void setDocAttribute6(String value)
    {
        setAttributeInternal(DOCATTRIBUTE6, value);
    }

    /**@return The value of attribute String doc_attribute7
     */
    public String getDocAttribute7()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE7);
    }

    /**
     * @param value value to set the doc_attribute7
     *

     */
    public void setDocAttribute7(String value)
    {
        setAttributeInternal(DOCATTRIBUTE7, value);
    }

    /**@return The value of attribute String doc_attribute8
     */
    public String getDocAttribute8()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE8);
    }

    /**
     * @param value value to set the doc_attribute8
     *

     */
    public void setDocAttribute8(String value)
    {
        setAttributeInternal(DOCATTRIBUTE8, value);
    }

    /**@return The value of attribute String doc_attribute9
     */
    public String getDocAttribute9()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE9);
    }

    /**
     * @param value value to set the doc_attribute9
     *

     */
    public void setDocAttribute9(String value)
    {
        setAttributeInternal(DOCATTRIBUTE9, value);
    }

    /**@return The value of attribute String doc_attribute10
     */
    public String getDocAttribute10()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE10);
    }

    /**
     * @param value value to set the doc_attribute10
     *

     */
    public void setDocAttribute10(String value)
    {
        setAttributeInternal(DOCATTRIBUTE10, value);
    }

    /**@return The value of attribute String doc_attribute11
     */
    public String getDocAttribute11()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE11);
    }

    /**
     * @param value value to set the doc_attribute11
     *

     */
    public void setDocAttribute11(String value)
    {
        setAttributeInternal(DOCATTRIBUTE11, value);
    }

    /**@return The value of attribute String doc_attribute12
     */
    public String getDocAttribute12()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE12);
    }

    /**
     * @param value value to set the doc_attribute12
     *

     */
    public void setDocAttribute12(String value)
    {
        setAttributeInternal(DOCATTRIBUTE12, value);
    }

    /**@return The value of attribute String doc_attribute13
     */
    public String getDocAttribute13()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE13);
    }

    /**
     * @param value value to set the doc_attribute13
     *

     */
    public void setDocAttribute13(String value)
    {
        setAttributeInternal(DOCATTRIBUTE13, value);
    }

    /**@return The value of attribute String doc_attribute14
     */
    public String getDocAttribute14()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE14);
    }

    /**
     * @param value value to set the doc_attribute14
     *

     */
    public void setDocAttribute14(String value)
    {
        setAttributeInternal(DOCATTRIBUTE14, value);
    }

    /**@return The value of attribute String doc_attribute15
     */
    public String getDocAttribute15()
    {
        return (String)getAttributeInternal(DOCATTRIBUTE15);
    }

    /**
     * @param value value to set the doc_attribute15
     *

     */
    public void setDocAttribute15(String value)
    {
        setAttributeInternal(DOCATTRIBUTE15, value);
    }

    /**@return The value of attribute Number dm_node
     */
    public Number getDmNode()
    {
        // Base-table column; bound as a long, or as a NUMERIC NULL when unset.
        return (Number)getAttributeInternal(DMNODE);
    }

    /**
     * @param value value to set the dm_node
     *
     */
    public void setDmNode(Number value)
    {
        setAttributeInternal(DMNODE, value);
    }

    /**@return The value of attribute String dm_folder_path
     */
    public String getDmFolderPath()
    {
        // Base-table column; a null value is written as a VARCHAR NULL.
        return (String)getAttributeInternal(DMFOLDERPATH);
    }

    /**
     * @param value value to set the dm_folder_path
     *
     */
    public void setDmFolderPath(String value)
    {
        setAttributeInternal(DMFOLDERPATH, value);
    }

    /**@return The value of attribute String dm_type
     */
    public String getDmType()
    {
        return (String)getAttributeInternal(DMTYPE);
    }

    /**
     * @param value value to set the dm_type
     *
     */
    public void setDmType(String value)
    {
        setAttributeInternal(DMTYPE, value);
    }

    /**@return The value of attribute Number dm_document_id
     */
    public Number getDmDocumentId()
    {
        // Base-table column; bound as a long, or as a NUMERIC NULL when unset.
        return (Number)getAttributeInternal(DMDOCUMENTID);
    }

    /**
     * @param value value to set the dm_document_id
     *
     */
    public void setDmDocumentId(Number value)
    {
        setAttributeInternal(DMDOCUMENTID, value);
    }

    /**@return The value of attribute String dm_version_number
     */
    public String getDmVersionNumber()
    {
        // Held as text rather than a number, and bound with setString or a VARCHAR NULL.
        return (String)getAttributeInternal(DMVERSIONNUMBER);
    }

    /**
     * @param value value to set the dm_version_number
     *
     */
    public void setDmVersionNumber(String value)
    {
        setAttributeInternal(DMVERSIONNUMBER, value);
    }

    /**@return The association accessor RowIterator for role FndAttachedDocuments
     */
    public RowIterator getFndAttachedDocumentsEO()
    {
        // Returns the related rows reached through the association rather than a stored column
        // value; this class offers no setter for it.
        return (RowIterator)getAttributeInternal(FNDATTACHEDDOCUMENTSEO);
    }

    /**@return The value of attribute String url
     */
    public String getUrl()
    {
        // Base-table column, bound last on insert (position 26) and at position 21 on update.
        return (String)getAttributeInternal(URL);
    }

    /**
     * @param value value to set the url
     *
     */
    public void setUrl(String value)
    {
        setAttributeInternal(URL, value);
    }

    /**@return The value of attribute String title
     */
    public String getTitle()
    {
        this.getDocumentId();
        // Stored in the translated table; a null title is written as a VARCHAR NULL on both insert
        // and update.
        return (String)getAttributeInternal(TITLE);
    }

    /**
     * @param value value to set the title
     *
     */
    public void setTitle(String value)
    {
        this.getDocumentId();
        setAttributeInternal(TITLE, value);
   }


    /**Creates a Key with Primary key values
     */
    public static Key createPrimaryKey(Number documentId)
    {
        // The key holds a single value, matching a primary key made only of the document id.
        return new Key(new Object[] {documentId});
    }
}
