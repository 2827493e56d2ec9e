/*
 * Turns a catalogue XML file into database rows as the SAX parser reports each tag; the file can
 * come from a zip entry, a byte stream or a character stream. Start tags copy their attributes
 * into one of three Properties maps (document, category, membership). mInsideElement remembers
 * which kind of element is open, so that a memberOf tag is linked either to a document or to a
 * category. Each of the four statements prepared by the constructor is rebound and run once per
 * row, and cleanup closes them. Database errors raised inside the callbacks leave the parse
 * methods as InvalidMetalinkInfoException.
 */
package oracle.apps.fnd.oam.concprogs.catalogueupdater;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX handler that loads the catalogue XML through four PL/SQL load_row calls. Rows are written as
 * start tags are read, a document row is written again at its end tag to carry its summary, and
 * this class never commits or rolls back.
 */
public class CatalogueInfoUpdater 
extends HandlerBase
{
    public static final String RCS_ID = "$Header: CatalogueInfoUpdater.java 120.8 2008/01/10 14:17:46 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.concprogs.catalogueupdater");
    
    // Sections in the XML File
    public static final String DOCUMENT                 = "document";
    public static final String METALINKDOCUMENTS        = "metalinkDocuments";  
    public static final String CATEGORY                 = "category";
    public static final String MEMBER_OF_CATEGORIES     = "memberOfCategories";
    public static final String MEMBER_OF                = "memberOf";
    public static final String LAST_UPDATE_SUMMARY      = "last_update_summary";
    
  // Element attributes from the XML File
    public static final String ATTR_DOC_ID                 = "doc_id";
    public static final String ATTR_TITLE                  = "title";
    public static final String ATTR_LAST_UPDATE_DATE       = "last_update_date";
    public static final String ATTR_NAME                   = "name";
    public static final String ATTR_KEY                    = "key";
    public static final String ATTR_TYPE                   = "type";   
    public static final String ATTR_CATEGORY_KEY           = "category_key";   
    public static final String ATTR_CATEGORY_TYPE          = "category_type";   
    public static final String ATTR_ANCHOR                 = "anchor";
    public static final String ATTR_ANCHOR_TITLE           = "anchor_title";   

        
    /**
     * Seven positional binds in this order: doc id, title, document date, created_by,
     * last_updated_by, last_update_login and the update summary as a CLOB; _updateMetalinkDocs
     * fills them.
     */
    private static final String PLSQL_LOAD_METALINK_DOCS   = "begin fnd_oam_metalink_docs_pkg.load_row"
                                                                  + " ("
                                                                  + "  x_doc_id => :1,"
                                                                  + "  x_title => :2,"
                                                                  + "  x_doc_last_update_date => :3,"
                                                                  + "  x_created_by => :4,"
                                                                  + "  x_last_updated_by => :5,"
                                                                  + "  x_last_update_login => :6,"
                                                                  + "  x_update_summary => :7"
                                                                  + "); end;";

    /**
     * Binds the category key, type and name, then the three who-columns.
     */
    private static final String PLSQL_LOAD_DOC_CATEGORY    = "begin fnd_oam_doc_category_pkg.load_row"
                                                                    + " ("
                                                                    + "  x_category_key => :1,"
                                                                    + "  x_category_type => :2,"
                                                                    + "  x_category_name => :3,"
                                                                    + "  x_created_by => :4,"
                                                                    + "  x_last_updated_by => :5,"
                                                                    + "  x_last_update_login => :6"
                                                                    + "); end;";

    /**
     * The first two binds identify the child category and binds 3 and 4 identify its parent
     * category.
     */
    private static final String PLSQL_LOAD_DOC_CATEGORY_ASSOC = "begin fnd_oam_doc_category_assoc_pkg.load_row"
                                                                        + " ("
                                                                        + "  x_category_key => :1,"
                                                                        + "  x_category_type => :2,"
                                                                        + "  x_parent_category_key => :3,"
                                                                        + "  x_parent_category_type => :4,"
                                                                        + "  x_created_by => :5,"
                                                                        + "  x_last_updated_by => :6,"
                                                                        + "  x_last_update_login => :7"
                                                                        + "); end;";

    /**
     * Links a doc id to a category key and type; the anchor goes in the seventh bind.
     */
    private static final String PLSQL_LOAD_METALINK_DOC_ASSOC = "begin fnd_oam_metalink_doc_assoc_pkg.load_row"
                                                                        + " ("
                                                                        + "  x_doc_id => :1,"
                                                                        + "  x_category_key => :2,"
                                                                        + "  x_category_type => :3,"
                                                                        + "  x_created_by => :4,"
                                                                        + "  x_last_updated_by => :5,"
                                                                        + "  x_last_update_login => :6,"
                                                                        + "  x_anchor => :7"
                                                                        + "); end;"; 

    /**
     * Shared by every instance; the parse is lenient by default, so text such as 2007/13/01 rolls
     * over to 2008/01/01 instead of failing.
     */
    private static final SimpleDateFormat XML_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");                                                   
       
    private int OTHER_ELEM          = -999;
    private int METALINK_DOCUMENTS  = 0;    
    private int DOCUMENT_ELEM       = 1;    
    private int CATEGORY_ELEM       = 2;    
    private int SUMMARY_ELEM        = 3;    
     
    /**
     * Holds the current document's attributes. It also holds the summary StringBuffer under the
     * key last_update_summary, and getProperty returns null for that non-String value, so the
     * summary is read back with get.
     */
    private Properties mDocumentProps;
    private Properties mCategoryProps;
    /**
     * Holds the attributes of the current memberOf tag: category_key, category_type, anchor and
     * anchor_title.
     */
    private Properties mMembershipProps;    
     
    /**
     * Tells memberOf and characters which element is open. It starts at 0, the value of
     * METALINK_DOCUMENTS, before any tag has been read.
     */
    private int mInsideElement;
     
    private Connection mConn;
    private int mUserId;
     
    // CallableStatement handlers to perform row insertions
    private CallableStatement mMetalinkDocsCStmt;
    private CallableStatement mDocCategoryCStmt;
    private CallableStatement mDocCategoryAssocCStmt;
    private CallableStatement mMetalinkDocAssocCStmt;    
    
    
    /**
     * Prepares the four statements once, and every later row reuses them with all parameters
     * rebound. The connection is kept so that temporary CLOBs can be created on it.
     */
    public CatalogueInfoUpdater(Connection conn, int userId) throws IOException, SQLException 
    {
        mConn = conn;
        mUserId = userId;
        
        boolean closeConnectionOnException = false;
        try 
        {
            mDocumentProps   = new Properties();                        
            mCategoryProps   = new Properties();        
            mMembershipProps = new Properties();        
            
            mMetalinkDocsCStmt     = mConn.prepareCall(PLSQL_LOAD_METALINK_DOCS);
            mDocCategoryCStmt      = mConn.prepareCall(PLSQL_LOAD_DOC_CATEGORY);            
            mDocCategoryAssocCStmt = mConn.prepareCall(PLSQL_LOAD_DOC_CATEGORY_ASSOC);
            mMetalinkDocAssocCStmt = mConn.prepareCall(PLSQL_LOAD_METALINK_DOC_ASSOC);
        } 
        finally 
        {
            try 
            {       
                if (closeConnectionOnException)
                {
                    mConn.close();
                }
                
                if (closeConnectionOnException)
                {
                    mMetalinkDocsCStmt.close();   
                }
                
                if (closeConnectionOnException)
                {
                    mDocCategoryCStmt.close();
                }
                
                if (closeConnectionOnException) 
                {
                    mDocCategoryAssocCStmt.close();
                }
                
                if (closeConnectionOnException)
                {
                    mMetalinkDocAssocCStmt.close();    
                }
           } 
           catch (Exception e) {}
        }
        
        
    }

    /**
     * Empties all three maps so that a handler reused for a second parse starts without the
     * previous file's values.
     */
    public void startDocument() 
    {
        mDocumentProps.clear();
        mCategoryProps.clear();
        mMembershipProps.clear();
    }

    public void endDocument() throws SAXException 
    {
    
    }

    // External entities are not loaded while parsing the catalogue
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException
    {
        return new InputSource(new StringReader(""));
    }

    /**
     * A SQLException from a load_row call is wrapped in DBException so that it can leave a
     * callback whose signature allows only SAXException.
     */
    public void startElement(String name, AttributeList atts) throws SAXException
    {
        try 
        {
            // The container's own attributes are copied into mDocumentProps, but no row is written
            // here; the first document tag clears them again.
            if (name.equals(METALINKDOCUMENTS))
            {
                mDocumentProps.clear();
                mInsideElement = METALINK_DOCUMENTS;
                            
                int attrCount = atts.getLength();
                String tempName;
                String tempType;
                String tempValue;
                for (int i = 0; i < attrCount; i++) 
                {
                    tempName = atts.getName(i);
                    tempType = atts.getType(i);
                    tempValue = atts.getValue(i);

                    mDocumentProps.setProperty(tempName, tempValue);                                        
                }           
            }
            else if (name.equals(DOCUMENT)) 
            {
                // The row is written at the start tag, before any child text has been read, so it
                // carries an empty summary. endElement writes the same doc id again once the
                // summary has been collected.
                mDocumentProps.clear();
                mInsideElement = DOCUMENT_ELEM;
                            
                int attrCount = atts.getLength();
                String tempName;
                String tempType;
                String tempValue;
                for (int i = 0; i < attrCount; i++) 
                {
                    tempName = atts.getName(i);
                    tempType = atts.getType(i);
                    tempValue = atts.getValue(i);

                    mDocumentProps.setProperty(tempName, tempValue);                                        
                }
                // Now that we have all the data for this document, update
                updateMetalinkDocs();
            }
            else if (name.equals(CATEGORY)) 
            {
                // The category row is written as soon as its attributes are copied, so memberOf
                // tags inside it can refer to it right away.
                mCategoryProps.clear();
                mInsideElement = CATEGORY_ELEM;
            
                int attrCount = atts.getLength();
                String tempName;
                String tempType;
                String tempValue;
                for (int i = 0; i < attrCount; i++) 
                {
                    tempName = atts.getName(i);
                    tempType = atts.getType(i);
                    tempValue = atts.getValue(i);

                    mCategoryProps.setProperty(tempName, tempValue);                                        
                }
                
                // Now we have data for this category, insert it
                updateMetalinkCategory();
            }            
            else if (name.equals(MEMBER_OF_CATEGORIES)) 
            {
                // Clears the membership map at the start of each memberOf group.
                mMembershipProps.clear();
            }
            else if (name.equals(MEMBER_OF)) 
            {
                // This is an association.                       
                int attrCount = atts.getLength();
                String tempName;
                String tempType;
                String tempValue;
                for (int i = 0; i < attrCount; i++) 
                {
                    tempName = atts.getName(i);
                    tempType = atts.getType(i);
                    tempValue = atts.getValue(i);

                    mMembershipProps.setProperty(tempName, tempValue);                                        
                }
                
                // Inside a document, memberOf links that document to the category named by
                // category_key and category_type. Inside a category, it records that category's
                // parent. After a document or category end tag, mInsideElement is OTHER_ELEM, so a
                // memberOf there only fills mMembershipProps and writes nothing.
                if (mInsideElement == DOCUMENT_ELEM)
                { 
                    updateDocumentCategoryAssoc();
                }
                else if (mInsideElement == CATEGORY_ELEM)
                {
                    updateMetalinkCategoryAssoc();
                }
            }
            else if (name.equals(LAST_UPDATE_SUMMARY)) 
            {
                // Switches characters into collecting mode until the matching end tag sets
                // DOCUMENT_ELEM again.
                mInsideElement = SUMMARY_ELEM;        
            }
        } 
        catch (SQLException sqe) 
        {
            throw new DBException("Error updating " + name, sqe);
        }
    }

    public void characters(char[] chars, int start, int length) throws SAXException 
    {
        // A parser may split one text node across several calls, so the chunks are appended to one
        // StringBuffer created on the first chunk. Text outside last_update_summary is ignored.
        if (mInsideElement == SUMMARY_ELEM) 
        {
            // So we have more characters to add to the last update summary
            StringBuffer summaryBuffer = (StringBuffer)mDocumentProps.get(LAST_UPDATE_SUMMARY);
            if (summaryBuffer == null) 
            {
                summaryBuffer = new StringBuffer();
                mDocumentProps.put(LAST_UPDATE_SUMMARY, summaryBuffer);
            }
            
            summaryBuffer.append(chars, start, length);                    
        }
    }

    public void endElement(String name) throws SAXException 
    {
        try 
        { 
            // Writes one more row from whatever mDocumentProps holds. The document end tag does
            // not clear that map, so this normally writes the last document's values again.
            if (name.equals(METALINKDOCUMENTS))
            {
                // Update any remaining docs
                updateMetalinkDocs();
                mDocumentProps.clear();
                mInsideElement = OTHER_ELEM;
            }
            else if (name.equals(DOCUMENT)) 
            {
                // This is the second write of the document, now with the summary held in
                // mDocumentProps; load_row receives the same doc id as at the start tag.
                updateMetalinkDocs();
                mCategoryProps.clear();
                mInsideElement = OTHER_ELEM;
            }
            else if (name.equals(CATEGORY)) 
            {
                mCategoryProps.clear();
                mInsideElement = OTHER_ELEM;
            }
            else if (name.equals(MEMBER_OF)) 
            {
                mMembershipProps.clear();
            }
            else if (name.equals(LAST_UPDATE_SUMMARY)) 
            {
                // Back inside the document element
                mInsideElement = DOCUMENT_ELEM;        
            }
        } 
        catch (SQLException sqe) 
        {
            // The stack trace is printed here before the wrap; the parse methods print it again
            // when they unwrap it.
            Logger.print_stack_trace(sqe);
            throw new DBException("Error updating " + name, sqe);
        }
    }

    /**
     * Warning
     */
    public void warning(SAXParseException e) throws SAXException 
    {
        Logger.systemOutPrintln("Warning: " + e.getMessage());
    }

    /**
     * Error
     */
    public void error(SAXParseException e) throws SAXException {
        // A recoverable parser error is turned into a SAXException, which stops the parse; only
        // warning lets parsing go on.
        throw new SAXException(e.getMessage());
    }

    /**
     * Fatal Error
     */
    public void fatalError(SAXParseException e) throws SAXException {
        Logger.systemOutPrintln("Fatal Error");
        throw new SAXException(e.getMessage());
    
    }
    
    
    /**
     * Takes doc_id, title and last_update_date from mDocumentProps; the date text must start with
     * yyyy/MM/dd, for example 2007/03/15.
     */
    private void updateMetalinkDocs() throws SQLException
    {
        _updateMetalinkDocs(mDocumentProps.getProperty(ATTR_DOC_ID),
                            mDocumentProps.getProperty(ATTR_TITLE),
                            _convertToDate(mDocumentProps.getProperty(ATTR_LAST_UPDATE_DATE))
                            );
    }
    
    /**
     * Binds the key, type and name of the category in mCategoryProps; created_by and
     * last_updated_by get the user id, and last_update_login is always 0.
     */
    private void updateMetalinkCategory() throws SQLException
    {
        mDocCategoryCStmt.setString(1, mCategoryProps.getProperty(ATTR_KEY));
        mDocCategoryCStmt.setString(2, mCategoryProps.getProperty(ATTR_TYPE));
        mDocCategoryCStmt.setString(3, mCategoryProps.getProperty(ATTR_NAME));
        mDocCategoryCStmt.setInt(4, mUserId); // created_by;
        mDocCategoryCStmt.setInt(5, mUserId); // last_updated_by;
        mDocCategoryCStmt.setInt(6, 0); // last_update_login;    
        mDocCategoryCStmt.execute();            
    }
    
    /**
     * The child is the enclosing category from mCategoryProps, and the parent comes from the
     * memberOf tag's category_key and category_type.
     */
    private void updateMetalinkCategoryAssoc() throws SQLException
    {
        mDocCategoryAssocCStmt.setString(1, mCategoryProps.getProperty(ATTR_KEY));
        mDocCategoryAssocCStmt.setString(2, mCategoryProps.getProperty(ATTR_TYPE));
        mDocCategoryAssocCStmt.setString(3, mMembershipProps.getProperty(ATTR_CATEGORY_KEY));
        mDocCategoryAssocCStmt.setString(4, mMembershipProps.getProperty(ATTR_CATEGORY_TYPE));
        mDocCategoryAssocCStmt.setInt(5, mUserId); // created_by;
        mDocCategoryAssocCStmt.setInt(6, mUserId); // last_updated_by;
        mDocCategoryAssocCStmt.setInt(7, 0); // last_update_login;    
        mDocCategoryAssocCStmt.execute();           
    }

    /**
     * Without an anchor, the association uses the plain doc id. With one, a separate document row
     * is first written under docId#anchor, titled by anchor_title or, when that is empty, by the
     * document's title. For example, doc_id 123.1 with anchor sec2 links 123.1#sec2. The anchor is
     * also bound as the seventh parameter, and it is null when the tag has none.
     */
    private void updateDocumentCategoryAssoc() throws SQLException
    {
        String docId = mDocumentProps.getProperty(ATTR_DOC_ID);
            
        String categoryKey = mMembershipProps.getProperty(ATTR_CATEGORY_KEY);
        String categoryType = mMembershipProps.getProperty(ATTR_CATEGORY_TYPE);
        String anchor = mMembershipProps.getProperty(ATTR_ANCHOR);
        String anchorTitle = mMembershipProps.getProperty(ATTR_ANCHOR_TITLE);
        
        if (!JavaUtil.isNullOrEmpty(anchor))
        {
            docId = docId + "#" + anchor;
            if (JavaUtil.isNullOrEmpty(anchorTitle))
            {
               anchorTitle = mDocumentProps.getProperty(ATTR_TITLE);
            }
               
            _updateMetalinkDocs(docId,
                                anchorTitle,
                                _convertToDate(mDocumentProps.getProperty(ATTR_LAST_UPDATE_DATE))
                               );     
        }
    
        mMetalinkDocAssocCStmt.setString(1,docId);        
        mMetalinkDocAssocCStmt.setString(2,categoryKey);
        mMetalinkDocAssocCStmt.setString(3,categoryType);        
        mMetalinkDocAssocCStmt.setInt(4, mUserId); // created_by;
        mMetalinkDocAssocCStmt.setInt(5, mUserId); // last_updated_by;
        mMetalinkDocAssocCStmt.setInt(6, 0); // last_update_login;
        mMetalinkDocAssocCStmt.setString(7,anchor);                
            mMetalinkDocAssocCStmt.execute();
    }
    
    /**
     * docLastUpdateDate must be non-null, since getTime is called on it. Every call creates a
     * session-duration temporary CLOB, which is left empty when no summary text has been collected
     * and is freed after execute. The summary always comes from mDocumentProps, so an anchor row
     * written after the summary has been read carries that summary too.
     */
    private void _updateMetalinkDocs(String docId, String title, Date docLastUpdateDate) throws SQLException
    {                
        mMetalinkDocsCStmt.setString(1,docId);        
        mMetalinkDocsCStmt.setString(2,title);
        mMetalinkDocsCStmt.setDate(3, new java.sql.Date(docLastUpdateDate.getTime()));
        mMetalinkDocsCStmt.setInt(4, mUserId); // created_by;
        mMetalinkDocsCStmt.setInt(5, mUserId); // last_updated_by;
        mMetalinkDocsCStmt.setInt(6, 0); // last_update_login;                
        
        StringBuffer summaryBuffer = (StringBuffer)mDocumentProps.get(LAST_UPDATE_SUMMARY);
        CLOB clob = CLOB.createTemporary(mConn, false, CLOB.DURATION_SESSION);
        if (summaryBuffer != null)
        {
            clob.putString (1, summaryBuffer.toString());
        }
        ((OracleCallableStatement)mMetalinkDocsCStmt).setCLOB(7, clob);
        
        mMetalinkDocsCStmt.execute();
        
        clob.freeTemporary();
    }
    

    // Parses the last update date from the XML file.
    private static Date _convertToDate(String dateText)
    {
        // Parsing starts at index 0 and stops after the date, so trailing text is ignored; text
        // that does not begin with a yyyy/MM/dd date gives null.
        return XML_DATE_FORMAT.parse(dateText, new ParsePosition(0));
    }
    

    /**
     * Copies the entry into memory, reading at most 1 KB per call until the recorded size is used
     * up or the stream ends; a 2500-byte entry is read as 1024, 1024 and 452 bytes. The zip must
     * record the entry's size, because the unknown size -1 makes the ByteArrayOutputStream
     * constructor throw IllegalArgumentException.
     */
    public static InputStream getZipEntryInputStream(ZipFile zf, 
                                                     ZipEntry ze) throws IOException 
    {
        Logger.systemOutPrintln(">>>>> " +  ze.getName());
        InputStream leftStream = zf.getInputStream(ze);
        BufferedInputStream left = new BufferedInputStream(leftStream);
        int size = (int)ze.getSize();
        ByteArrayOutputStream leftOutputStream = new ByteArrayOutputStream(size);
        byte[] data = new byte[1*1024];

        while (size > 0) 
        {
            int nRead = left.read(data, 0, size > 1*1024?1*1024:size);
            if (nRead != -1)
            {
                leftOutputStream.write(data, 0, nRead);
                size -= nRead;
            }
            else
            {
                break;
            }
        }

        left.close();
        byte[] leftBuffer = leftOutputStream.toByteArray();
        return new ByteArrayInputStream(leftBuffer);
    }
    
    /**
     * Uses the same read loop as getZipEntryInputStream, but decodes the bytes into a String with
     * the platform default charset.
     */
    public static String getZipEntryContents(ZipFile zf, 
                                                     ZipEntry ze) throws IOException 
    {
        Logger.systemOutPrintln(">>>>> " +  ze.getName());
        InputStream leftStream = zf.getInputStream(ze);
        BufferedInputStream left = new BufferedInputStream(leftStream);
        int size = (int)ze.getSize();
        ByteArrayOutputStream leftOutputStream = new ByteArrayOutputStream(size);
        byte[] data = new byte[1*1024];

        while (size > 0) 
        {
            int nRead = left.read(data, 0, size > 1*1024?1*1024:size);
            if (nRead != -1)
            {
                leftOutputStream.write(data, 0, nRead);
                size -= nRead;
            }
            else
            {
                break;
            }
        }

        left.close();
        return leftOutputStream.toString();
    }    
    
    /**  
     *  Parses the XML that contains information about Metalink documents
     *  and updates the DB  
     */  
    public void parseCatalogueXMLAndUpdate(ZipFile zf, ZipEntry ze) throws InvalidMetalinkInfoException,
                                                                           IOException, SQLException
    { 
        // The whole entry is buffered in memory before parsing begins.
        parseCatalogueXMLAndUpdate( getZipEntryInputStream(zf,ze) );
    }
        
    /**  
     *  Parses the XML that contains information about Metalink documents
     *  and updates the DB  
     */  
    public void parseCatalogueXMLAndUpdate(InputStream xmlInputStream) throws InvalidMetalinkInfoException,                                                                           
                                                                              SQLException
    { 
	        // A new parser is built for each call, with this handler for the document, entity, DTD
	        // and error callbacks, so the handler's maps and mInsideElement carry over between
	        // calls on the same instance. Parse errors, read errors and DBException from the
	        // callbacks all surface as InvalidMetalinkInfoException with the cause attached.
	        SAXParser parser = new SAXParser();

        parser.setDocumentHandler(this);
        parser.setEntityResolver(this);
        parser.setDTDHandler(this);
        parser.setErrorHandler(this);

        try 
        {
            parser.parse(xmlInputStream);
        } 
        catch (SAXException sae) 
        {
            Logger.print_stack_trace(sae);
            throw new InvalidMetalinkInfoException("Error parsing the catalogue XML", sae);
        } 
        catch (IOException ioe) 
        {
            Logger.print_stack_trace(ioe);
            throw new InvalidMetalinkInfoException("Error reading the catalogue XML", ioe);
        }
        catch (DBException dbe) 
        {
            Logger.print_stack_trace(dbe);
            throw new InvalidMetalinkInfoException("DB Error while processing catalogue XML", dbe);
        }       
    }

    /**  
     *  Parses the XML that contains information about Metalink documents
     *  and updates the DB  
     */  
    public void parseCatalogueXMLAndUpdateTEMP(Reader xmlInputReader) throws InvalidMetalinkInfoException,
                                                                           SQLException
    { 
	        // Works like the stream version, but the parser reads characters from a Reader instead
	        // of bytes.
	        SAXParser parser = new SAXParser();

        parser.setDocumentHandler(this);
        parser.setEntityResolver(this);
        parser.setDTDHandler(this);
        parser.setErrorHandler(this);

        try 
        {
            parser.parse(xmlInputReader);
        } 
        catch (SAXException sae) 
        {
            Logger.print_stack_trace(sae);
            throw new InvalidMetalinkInfoException("Error parsing the catalogue XML", sae);
        } 
        catch (IOException ioe) 
        {
            Logger.print_stack_trace(ioe);
            throw new InvalidMetalinkInfoException("Error reading the catalogue XML", ioe);
        }
        catch (DBException dbe) 
        {
            Logger.print_stack_trace(dbe);
            throw new InvalidMetalinkInfoException("DB Error while processing catalogue XML", dbe);
        }       
    }    
    
                
                
    /**
    * Clean Up.
    */
    public void cleanup() {
     
        // Each statement is closed in its own try, so a failure on one does not stop the others.
        // Closing an already closed JDBC statement has no effect, so finalize calling this again
        // after an explicit cleanup does no harm.
        try 
        {
            if (mMetalinkDocsCStmt != null) 
            {
                mMetalinkDocsCStmt.close();
            }
        }
        catch (SQLException sqle) 
        {
            // Do nothing, only wanted to close the statement(s)
        }
          try 
        {
            if (mDocCategoryCStmt != null) 
            {
                mDocCategoryCStmt.close();
            }
        }
        catch (SQLException sqle) 
        {
            // Do nothing, only wanted to close the statement(s)
        }
        try 
        {
            if (mDocCategoryAssocCStmt != null) 
            {
                mDocCategoryAssocCStmt.close();
            }
        }
        catch (SQLException sqle) 
        {
            // Do nothing, only wanted to close the statement(s)
        }
        try 
        {
            if (mMetalinkDocAssocCStmt != null) 
            {
                 mMetalinkDocAssocCStmt.close();
            }
        }
        catch (SQLException sqle) 
        {
            // Do nothing, only wanted to close the statement(s)
        }
                                   
    }

    /**
    * Finalizer
    */
    protected void finalize() throws Throwable 
    {
        cleanup();
        super.finalize();
    }
}
