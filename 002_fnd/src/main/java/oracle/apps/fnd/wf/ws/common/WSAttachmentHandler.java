package oracle.apps.fnd.wf.ws.common;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeUtility;

import oracle.apps.fnd.i18n.util.NLSInfo;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.common.ByteArrayDataSource;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

/**
 * Moves MIME attachments between SOAP messages and the database. Direction 1 stores inbound parts,
 * direction 0 builds outbound parts from an event's mapping string, and any other direction makes
 * both handle methods do nothing.
 */
public class WSAttachmentHandler implements AttachmentHandler {
    public static final String RCS_ID = "$Header: WSAttachmentHandler.java 120.10 2011/05/28 02:33:09 jdoe ship $";
    // delimitor used to parse mapping string
    private static final String ATTACHMENT_RECORD_DELIMITOR="!";
    private static final String ATTACHMENT_FIELD_DELIMITOR=":";
    private static final String ATTACHMENT_CID_DELIMITOR="@";
    /**
     * Splits an ISO tag such as "en-US" into language "EN" and territory "US" after upper-casing.
     */
    private static final String LANG_DELIMITOR="-";
   
    // SQL statements
    private static final String fetchAttachmentQuery = 
        "DECLARE "+
        "BEGIN "+
        "ecx_attachment.retrieve_attachment(:1, :2, :3, :4, :5, :6, :7, :8); "+
        "END;";
    private static final String getNLSLangQuery = 
        "SELECT nls_language " +
        "FROM fnd_languages "+ 
        "WHERE language_code = :1";
     private static final String getLangCodeQuery = 
        "SELECT language_code " + 
        "FROM fnd_languages "+ 
        "WHERE iso_language = :1 "+
        "AND iso_territory = :2";
     private static final String EMPTY_BLOB_SQL = "SELECT EMPTY_BLOB() FROM DUAL";
    
    /**
     * :1 is in/out and carries the main document id, null meaning create one. :9 returns the file
     * data id of the stored LOB.
     */
    private static final String depositAttachmentQuery = 
        "DECLARE "+
        "BEGIN "+
        "ecx_attachment.deposit_blob_attachment(:1, :2, :3, :4, :5, :6, :7, :8, :9); "+
        "END;";
    /**
     * FOR UPDATE locks the row so the BLOB locator it returns can be written with putBytes.
     */
    private static final String insertBlobQuery = 
        "select FILE_DATA from fnd_lobs where FILE_ID = :1 for update";
    /**
     * There is no column list, so the six values bind by position: msgid, cid, file id, data type,
     * order index, parent index.
     */
    private static final String mapAttachmentsQuery = 
        "INSERT INTO ecx_attachment_maps "+
        "VALUES (:1, :2, :3, :4, :5, :6)";
    private static final String CLASS_PREFIX =
          "fnd.wf.ws.common.WSAttachmentHandler";

    private Properties params = null;
    /**
     * Stays -1 until setDirection is called, and while it is -1 neither handle method acts.
     */
    private int m_direction = -1;
    // Buffer used for reading input.
    private byte [] buf = new byte[4096];

    public WSAttachmentHandler()
    throws WSException {
    }

    public WSAttachmentHandler(Properties params) {
        init(params);
    }

    @Override
    public void init(Properties params) {
        this.params = params;
    }


    @Override
    public void setDirection(int direction) {
        m_direction = direction;
    }

    @Override
    public int getDirection() {
        return m_direction;
    }
    
    @Override
    public void preHandle(WSProperties context) 
    throws WSException {
    }

    /**
     * Writes one ecx_attachment_maps row per recorded part, keyed by the transport reply message
     * id. Any failure, including an empty msgid, comes back as WSException.
     */
    @Override
    public void postHandle(WSProperties context) 
    throws WSException {
        PreparedStatement pStmt = null;
        WSAppsProperties wsProp = (WSAppsProperties)context;
        Connection conn = wsProp.getJDBCConnection();

        if (conn == null) {
            throw new WSException("no DB connection", null);
        }

        try {           
            if (wsProp != null) {
                String msgid = wsProp.getTransportReplyMsgId();
                Vector v = wsProp.getMimePartInfos();

                // This is checked even when no parts were recorded, so an empty msgid fails every
                // call.
                if (WSProperties.isEmpty(msgid)) {
                    throw new WSException("no msgid for enqueued BusinessEvent", null);
                }

                if (v != null) {
                    //persist 
                    int size = v.size();
                    for (int i=0; i<size; i++) {
                        WSMimePartInfo info = (WSMimePartInfo)v.elementAt(i);
                        String cid = info.getCID();
                        int fileID = info.getFileID();
                        int type = info.getDataType();
                        int orderIndex = info.getOrderIndex();
                        int parentIndex = info.getNestParentIndex();

                        // release the statement of the previous record
                        if (pStmt != null) {
                            pStmt.close();
                        }
                        pStmt = conn.prepareStatement(mapAttachmentsQuery);

                        // The msgid is stored as raw bytes, not as text.
                        pStmt.setBytes(1,WSProperties.stringToRaw(msgid));
                        pStmt.setString(2,cid);
                        pStmt.setInt(3,fileID);
                        pStmt.setInt(4,type);
                        pStmt.setInt(5,orderIndex);
                        pStmt.setInt(6,parentIndex);
                        pStmt.executeUpdate();
                    }
                }
            }
        } catch (Exception sqle) {
            throw new WSException("fails to persist attachment maps", sqle);
        }
        finally{
            try{
                if(pStmt != null)
                    pStmt.close();
                    pStmt = null;
            }catch(Exception e){
                pStmt = null;
            }
        }

    }

    /**
     * Retrieve attachment data from the Mime body part and 
     * save it in the Oracle Applications database (using a stored procedure).
     * The attachment's reference is recorded in the given properties.
     *
     * @param part a MimeBody from where the attachment data is retrieved
     * @param wsProp the Oracle Applications context
     * @exception SQLException database error
     * @exception IOException IO error with the InputStream
     * @exception MessagingException Internet mail error
     */
    @Override
    public void handle(MimeBodyPart part, WSProperties wsProp) 
    throws SQLException, IOException, MessagingException {
        WSAppsProperties wsAppProp = (WSAppsProperties)wsProp;

        // Only the inbound direction stores parts.
        if (m_direction == 1) {
            if(part != null) {
                InputStream is = part.getInputStream();
                String cid = part.getContentID();
                String contentType = part.getContentType();
                String[] lang = part.getContentLanguage();
                // Only the first Content-Language and Content-Disposition values are used.
                String[] disposition = part.getHeader("Content-Disposition");

                // initialized here as the exact information cannot be required
                // as header
                String language = null;
                String fileName = null;
                String fileFormat = null;
                String charSet = null;
    
                // Decoding turns empty values into null, so storeAttachment sees null rather than
                // "".
                cid = decodeMimeHeaderEntry(cid);
                
                contentType = decodeMimeHeaderEntry(contentType);
                if (lang != null) {
                    language = decodeMimeHeaderEntry(lang[0]);
                }
    
                if (disposition != null) {
                    // Parameter names are matched case-sensitively, so "filename" would not be
                    // found.
                    fileName = getDispositionParam(disposition[0], "fileName");
                    fileFormat = getDispositionParam(disposition[0], "fileFormat");
                    charSet = getDispositionParam(disposition[0], "charset");
    
                    fileName = decodeMimeHeaderEntry(fileName);
                    fileFormat = decodeMimeHeaderEntry(fileFormat);
                    charSet = decodeMimeHeaderEntry(charSet);
                }
    
                storeAttachment(cid, contentType, fileName, fileFormat,
                                language, charSet, is, wsAppProp);
                }
        } 
    }

    @Override
    public MimeBodyPart[] handle(BusinessEvent event, WSProperties wsProp)
    throws WSException {
        WSAppsProperties wsAppProp = (WSAppsProperties)wsProp;

        if (m_direction == 0) {
            String attachmentString = event.getStringProperty("ECX_ATTACHMENTS");
            WSLogger logger = WSAppsProperties.getWSLogger();

            if (logger == null) {
                throw new WSException("Logger not set for the Web Services runtime", null);
             }

            if (WSProperties.isEmpty(attachmentString)) {
                // write a log that no attachment exists for the outbound envelope
                logger.write(CLASS_PREFIX+".handle.no_attach",
                          "no attachments", WSLogger.STATEMENT);
                return null;
            } else {
                // write a log that attachment exists for the outbound envelope 
                logger.write(CLASS_PREFIX+".handle.yes_attach",
                           "attachments exist base on the mapping '"+attachmentString +"'.", WSLogger.STATEMENT);
                return retrieveAttachments(attachmentString, wsAppProp);
            }
        } else {            
             return null;
        }
    }


    /** 
    * Called by the <code>handle</code> method to store an attachment to the
    * Oracle Applications database. Uses a stored procedure to perform the operations.
    * 
    * 
    * @param cid the MIME CID of the attachment data part
    * @param contentType content type of the attachment data
    * @param fileName the attachment file name
    * @param fileFormat the file format
    * @param language ISO language information
    * @param charset the character set of the attachment data
    * @param is an input stream containing the attachment data
    * @param wsAppProp the Oracle Applications context
    * @exception SQLException database error
    * @exception IOException IO error with the InputStream
    */
    private void storeAttachment(String cid, String contentType, 
           String fileName, String fileFormat, String language, String charset, 
           InputStream is, WSAppsProperties wsAppProp)
    throws SQLException, IOException {
        // The context index becomes this part's order index in the stored part info.
        int index = wsAppProp.getIndex();
        
        Connection conn = wsAppProp.getJDBCConnection();

        if (conn == null) {
            throw new SQLException("no DB connection");
        }

        OracleCallableStatement cs = null;
        PreparedStatement updateStmt = null;
        OracleResultSet rs = null;
             
        try {
            // Yields null unless the language has the form "xx-YY" and matches a row in
            // fnd_languages.
            String langCode = getLangCodeFromISOLang(language, conn);
       
            cs = (OracleCallableStatement)conn.prepareCall(depositAttachmentQuery);
            BufferedInputStream bis = new BufferedInputStream(is);
            // available() only sizes the initial buffer, and the loop below reads the stream to
            // its end.
            ByteArrayOutputStream ba_os = new ByteArrayOutputStream(bis.available());
            int nread = 0;
            while ((nread =bis.read(buf)) != -1) ba_os.write(buf, 0, nread);
            ba_os.close();
            
            // An empty BLOB is bound as a placeholder. The real bytes are written after the
            // procedure creates the fnd_lobs row.
            BLOB fd = createTemporaryBlob(conn);
            // -1 means no main document exists yet. The first stored part creates one, and later
            // parts reuse the returned id.
            int docid = wsAppProp.getMainDocId();
            // Register parameters
            if (docid == -1)
                cs.setNull(1, Types.NUMERIC);
            else
                cs.setInt(1, docid); //File_ID
            cs.setString(2, fileName);//file name
            cs.setString(3,contentType);//contentType
            cs.setBLOB(4,fd);//blob
            // The attachment is stored with no expiration date.
            cs.setDate(5, null);//Expiration
            cs.setString(6, langCode);//file_lang
            cs.setString(7, charset);//file_charset
            cs.setString(8, fileFormat);//file_format 

            // Parameter 1 is also an input, so its bound value above is sent before the new id
            // comes back.
            cs.registerOutParameter(1, Types.NUMERIC);
            cs.registerOutParameter(9,Types.NUMERIC); //file_data_id

            cs.execute();

            if (docid == -1) {
                wsAppProp.setMainDocId(cs.getInt(1));
            }

            int fileDataId = cs.getInt(9);

            //insert the stream
            updateStmt= conn.prepareStatement(insertBlobQuery);
            updateStmt.setInt(1,fileDataId);
            rs =(OracleResultSet) updateStmt.executeQuery();
            rs.next();
            fd = rs.getBLOB(1);
            // BLOB offsets start at 1, so the whole array is written from the first byte.
            fd.putBytes(1,ba_os.toByteArray());

            // Record the CID:fileDataId:dataType information of the stored
            // attachment (data type 6 for a LOB).
            int dataType = 6;
            // Appends "cid:fileDataId:6!" to the context's mapping string.
            formulateAttachmentMaps(cid, fileDataId, dataType, wsAppProp );
              
            // appended to the WSMimePartInfo vector contained in wsAppProp to the 
            // list of attachments for the current workflow instance
            Vector v = wsAppProp.getMimePartInfos();
            if (v==null) {
                v = new Vector();
            }

            WSMimePartInfo info = new WSMimePartInfo();

            info.setFileID(fileDataId);
            info.setDataType(6);
            info.setCID(cid);
            info.setOrderIndex(index);
            info.setNestParentIndex(0);// since no nested attachments for MIME

            v.addElement(info);

            // Set back so that a vector created above is kept in the context.
            wsAppProp.setMimePartInfos(v);
         } finally{
            try{
                if(cs != null){
                    cs.close();
                    cs = null;
                }else
                    cs = null;
            }catch(SQLException sqle){
                cs = null;
                throw sqle;
            }
            try{
                if(updateStmt != null){
                    updateStmt.close();
                    updateStmt = null;
                }else
                    updateStmt = null;
            }catch(SQLException sqle){
                updateStmt = null;
                throw sqle;
            }
            try{
                if(rs != null){
                    rs.close();
                    rs = null;
                }else
                    rs = null;
            }catch(SQLException sqle){
                rs = null;
                throw sqle;
            }
         }
    }

    /** 
     * Called from handle method to retrieve attachments based on information
     * from the attachmentString out of business event. Only internal
     * attachments are retrieved; other entries stay null.
     * 
     * @param attachmentString a string containing the 
     *        information of the attachments in the original business event
     * @param wsAppProp the Oracle Applications context
     * @return array of <code>MimeBodyPart</code>
     * @exception WSException if the mapping or the data cannot be retrieved
     */
    private MimeBodyPart[] retrieveAttachments(String attachmentString,
                               WSAppsProperties wsAppProp)
    throws WSException {
         //parse information from attachmentMap into a Vector of WSMimePartInfo
         Vector v = parseAttachmentMaps(attachmentString, wsAppProp);

         if (v == null) {
             throw new WSException("Fail to retrieve attachment information from map: '"
                        +attachmentString+"'.", null);
         }

         int size = v.size();
         // Same length as the mapping records, and an entry stays null when its record's type is
         // not 0.
         MimeBodyPart[] mbpArr = new MimeBodyPart[size];

         //start going through the Vector and retrieve data
         for (int j=0; j<size; j++) {
             WSMimePartInfo wsMimePartInfo = (WSMimePartInfo)v.elementAt(j);
             // internal attachments are retrieved from the database
             if (wsMimePartInfo.getType()==0) {
                 mbpArr[j] = retrieveMimeData(wsMimePartInfo, wsAppProp);
             }
         }

         return mbpArr;
    }

    /** 
     * Format the attachment mapping information in the following 
     * form:
     *  cid:fileDataId:dataType!
     *
     * @param cid the MIME CID of the attachment data part
     * @param fileDataId the id for searching for attachment data in the database
     * @param dataType the data type of the attachment data
     * @param context the Oracle Applications context
     */
    private void formulateAttachmentMaps(String cid, int fileDataId, 
                 int dataType, WSAppsProperties context) {

        // With a null context nothing is recorded.
        if (context != null) {
            String currentString = context.getAttachmentMaps();

            // Example: cid "p1@x", id 101, type 6 gives "p1@x:101:6!". The CID must not contain
            // ':' or '!', or parsing splits it wrongly.
            String info = cid + ATTACHMENT_FIELD_DELIMITOR 
                     + fileDataId + ATTACHMENT_FIELD_DELIMITOR
                 + dataType + ATTACHMENT_RECORD_DELIMITOR;

            String finalString;
            if (WSProperties.isEmpty(currentString)) {
                finalString = info;
            } else {
                finalString = currentString + info;
            }
           
            context.setAttachmentMaps(finalString);
        }
    }

    /**  
     * Parse attachment mapping information in the following 
     * form:
     *   cid:fileDataId:dataType!,
     * and return a Vector with data formated accordingly.
     *
     * @param mapString string that contains information about existing
     *          attachments 
     * @param contextInfo OA specific session context information
     * @return v Vector of instances of WSMimePartInfo
     */
    private Vector parseAttachmentMaps(String mapString, WSAppsProperties contextInfo) 
    throws WSException {
        int recordStart =0; //record start
        int recordEnd=0;//record end
        int fieldEnd=0;//field1 end
        int orderIndex=0;
        int nestParentIndex=0;

        Vector v = new Vector();

        try {
            // A null or empty string yields an empty vector.
            if (!WSProperties.isEmpty(mapString)) {
                // Text after the last '!' is ignored.
                while ((recordEnd=mapString.indexOf(ATTACHMENT_RECORD_DELIMITOR, recordStart))!= -1) {
                    WSMimePartInfo info = new WSMimePartInfo();
                    info.setType(0);
                    String buf = mapString.substring(recordStart, recordEnd);
                    // A record without ':' gives -1 here, and the substring exception is turned
                    // into a WSException below.
                    fieldEnd = buf.indexOf(ATTACHMENT_FIELD_DELIMITOR,0);
                    info.setCID(buf.substring(0, fieldEnd));
    
                    int fileIdStart = fieldEnd+1;
                    fieldEnd = buf.indexOf(ATTACHMENT_FIELD_DELIMITOR,fileIdStart);
                    // A non-numeric id throws NumberFormatException, which is also turned into a
                    // WSException.
                    info.setFileID(Integer.parseInt(buf.substring(fileIdStart,fieldEnd)));
                    int dataTypeStart = fieldEnd+1;
                    info.setDataType(Integer.parseInt(buf.substring(dataTypeStart, buf.length())));
    
                    // Order indexes run 0, 1, 2 in record order, and the nest parent is always 0.
                    info.setOrderIndex(orderIndex++);
                    info.setNestParentIndex(nestParentIndex);
                    if (contextInfo != null) {
                        info.setMessageID(contextInfo.getMsgId());
                    }
    
                    recordStart = recordEnd+1;
    
                    v.addElement(info);
                }
            }
    
        } catch (Exception e) { // parse errors are converted to WSException
            throw new WSException("Fail to parse attachment mapping string: '"+mapString+"'.", e);
        }

        return v;
    }

    /**
     * Retrieve data of Mime type from the database
     *
     * @param wsMimePartInfo an instance of WSMimePartInfo
     * @param wsAppsProp context holding the DB connection
     * @return mbp an instance of MimeBodyPart
     * @exception WSException
     */
    private MimeBodyPart retrieveMimeData(WSMimePartInfo wsMimePartInfo, 
                 WSAppsProperties wsAppsProp)
    throws WSException {

        OracleCallableStatement cs = null;
        WSLogger logger = WSAppsProperties.getWSLogger();
        
        if (logger == null) {
            throw new WSException("Logger not set for the Web Services runtime", null);
        }

        try {
            if (wsAppsProp == null) {
                throw new WSException("No WSAppsProperties", null);
            }

            Connection conn = wsAppsProp.getJDBCConnection();
            String fileName = null;
            String contentType = null;
            String languageCode = null;
            String iso_language = null;
            String charSet = null;
            String fileFormat = null;
 
            if (conn == null) {
                throw new WSException(
                       "Insufficient context information: no JDBC Connection", null);
            }
    
            if (wsMimePartInfo == null) {
                throw new WSException("No information on MimePart", null);
            }

            cs = (OracleCallableStatement)conn.prepareCall(fetchAttachmentQuery); 
            
            // Register parameters
            cs.setInt(1,wsMimePartInfo.getFileID());
            cs.setInt(2, wsMimePartInfo.getDataType());
            // Each string output is declared with a maximum length of 100.
            cs.registerOutParameter(3,Types.VARCHAR,0,100);//file name
            cs.registerOutParameter(4,Types.VARCHAR,0,100); //content type
            cs.registerOutParameter(5,Types.BLOB); //blob
            cs.registerOutParameter(6,Types.VARCHAR,0,100);//file_lang
            cs.registerOutParameter(7,Types.VARCHAR,0,100);//file_charset
            cs.registerOutParameter(8,Types.VARCHAR,0,100);//file_format

            cs.execute();
            fileName = cs.getString(3);
            contentType = cs.getString(4);
            languageCode = cs.getString(6);
            charSet = cs.getString(7);
            fileFormat = cs.getString(8);
            BLOB fd = cs.getBLOB(5);
            // Gives null when the language code is empty or unknown.
            iso_language = getISOLangFromLangCode(languageCode, conn);

            logger.write(CLASS_PREFIX+".retrieveMimeData.mime_data",
                "retrieved an attachment of the following information: " +
                " file name: "+ fileName+
                " content type : " + contentType+
                " language code: " + languageCode+
                " iso lang: " + iso_language + 
                " charset : " + charSet + 
                " file format : " + fileFormat, WSLogger.STATEMENT);

            //update the WSMimePartInfo with resolve content of the MIME 
            wsMimePartInfo.setFileLob(fd);
            wsMimePartInfo.setType(2);
           
            // The whole BLOB is read into memory, and its length must fit in an int.
            byte[] byteArr = fd.getBytes(1L,(int)(fd.length())); 
            ByteArrayDataSource bas = new ByteArrayDataSource(byteArr, contentType);
            javax.activation.DataHandler dh = new javax.activation.DataHandler(bas);
            wsMimePartInfo.setFileDataSource(bas);
            wsMimePartInfo.setType(4);
       
            MimeBodyPart mbp = 
                constructMimeBodyPart(fileName, wsMimePartInfo.getCID(),
                   contentType, iso_language, charSet, fileFormat, dh);
            
            logger.write(CLASS_PREFIX+".retrieveMimeData.append_success",
                "successfully appended an attachment to the outbound message", 
                WSLogger.STATEMENT);
            
            return mbp;

        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new WSException("Fail to retrieve mime data due to errors on DB connection", sqle);
        }
        finally{
            // A failure to close the call is ignored.
            try{
                if(cs != null){
                    cs.close();
                    cs = null;
                }else
                    cs = null;
            }catch(SQLException sqle){
                cs = null;
            }
         }
    }

    /**
     * Get a disposition parameter. A disposition header has the
     * following form:
     *   header=<header name>; param1="<param1 value>";...
     *
     * @param header a disposition header
     * @param paramName name of the disposition parameter
     * @return the value of the parameter or null if the parameter does not exist
     */
    public static String getDispositionParam(String header, String paramName) {
      if (header != null) {
        // Takes the first occurrence of paramName anywhere in the header and returns the next
        // quoted value. For example, fileName in `inline; fileName="a.txt"` gives "a.txt".
        int namePos = header.indexOf(paramName);
        if (namePos == -1) {
          return null;
        }
        // Get parameter start quote position
        int paramStartPos = namePos + 1;
        // If no quote follows the name, fst becomes 0. If the header has no quotes at all, snd is
        // -1 and substring throws StringIndexOutOfBoundsException.
        int fst = header.indexOf("\"", paramStartPos) + 1;
        // Get parameter end quote position
        int snd = header.indexOf("\"", fst);

        // Extract parameter value
        return header.substring(fst, snd);
      } else {
        return null;
      }
    }

  /**
   * Encode a MIME header entry. 
   *
   * @param value un-encoded String
   * @return MIME encoded value
   */
    public static String encodeMimeHeaderEntry(String value)
    throws UnsupportedEncodingException {
        // Uses UTF-8 with base64 ("B") encoding. Plain ASCII text comes back unchanged.
        return MimeUtility.encodeText(value, "UTF-8", "B");
    }


  /**
   * Decode a MIME header entry. 
   *
   * @param value MIME encoded String
   * @return un-encoded value
   */
    public static String decodeMimeHeaderEntry(String value)
    throws UnsupportedEncodingException {
        // Null and empty input both give null.
        if (!WSProperties.isEmpty(value)) {
            return MimeUtility.decodeText(value);
        } else {
            return null;
        }
    }


    /**
     * Get iso language based on lang code.
     *
     * @param langCode the language code
     * @param conn DB connection needed to query DB
     * @return iso_language 
     */
    public static String getISOLangFromLangCode(String langCode, Connection conn)
    throws WSException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {
            String iso_language = null;
            String nlsLanguage = null;
            if (!WSProperties.isEmpty(langCode)) {
                pStmt = conn.prepareStatement(getNLSLangQuery);
                pStmt.setString(1,langCode);
                rs = pStmt.executeQuery();
                // If several rows match, the last one wins.
                while (rs.next()) {
                    nlsLanguage = rs.getString(1);
                }
                if (!WSProperties.isEmpty(nlsLanguage)) {
                    iso_language= NLSInfo.getLanguageTag(nlsLanguage);
               }
           }
           // Returns null when the code is empty or has no row. Any failure is wrapped in
           // WSException.
           return iso_language;
        } catch (Exception e) {
           throw new WSException("Fail to retrieve NLSLang based on Lang_code due to errors on DB connection", e);
        } finally{
            try{
                if(pStmt != null){
                    pStmt.close();
                    pStmt = null;
                }else
                    pStmt = null;

                if(rs != null){
                    rs.close();
                    rs = null;
                }else
                    rs = null;
            }catch(SQLException sqle){
                pStmt = null;
                rs = null;
            }
        }
     }
    
    /**
     * Get language code based on iso language.
     *
     * @param iso_lang the iso language in the form language-territory
     * @param conn DB connection needed to query DB
     * @return lang_code
     */
    public static String getLangCodeFromISOLang(String iso_lang, Connection conn)
    throws SQLException {
        String langCode = null;
        PreparedStatement pStmt = null;
        ResultSet rs =null;

        try {
            // The tag is split at the first '-'. For example, "zh-Hant-TW" gives language "ZH" and
            // territory "HANT-TW".
            if (!WSProperties.isEmpty(iso_lang) && iso_lang.indexOf(LANG_DELIMITOR) != -1) {
                String iso = iso_lang.toUpperCase();
                int index = iso.indexOf(LANG_DELIMITOR);
                String iso_language = iso.substring(0, index);
                String iso_territory = iso.substring(index + 1);
                if (!WSProperties.isEmpty(iso_language) &&
                        !WSProperties.isEmpty(iso_territory)){
                    pStmt = conn.prepareStatement(getLangCodeQuery);
                    pStmt.setString(1,iso_language);
                    pStmt.setString(2,iso_territory);
                    rs = pStmt.executeQuery();
                    while (rs.next()) {
                        langCode = rs.getString(1);
                    }
                }
            }
            // Null when there is no '-', either half is empty, or no row matches. A SQLException
            // propagates unwrapped.
            return langCode;
        } finally {
        try {
                if (pStmt != null) {
                    pStmt.close();
                    pStmt = null;
                } else
                    pStmt = null;

                if (rs != null) {
                    rs.close();
                    rs = null;
                } else
                    rs = null;
            } catch (SQLException sqle) {
                pStmt = null;
                rs = null;
            }
        }
    }

   /**
    * Create a temporary blob. 
    *
    * @param conn DB connection needed to query DB
    * @return blob
    */
    public static BLOB createTemporaryBlob(Connection conn)
    throws SQLException {
       PreparedStatement pstmt=null;
       OracleResultSet rs=null;
       BLOB b = null;
    
       try {
           // EMPTY_BLOB() yields a zero-length locator, which storeAttachment binds only as a
           // placeholder.
           pstmt = conn.prepareStatement(EMPTY_BLOB_SQL);
           rs =(OracleResultSet) pstmt.executeQuery();
           rs.next();
           b = rs.getBLOB(1);
       } finally {
           try{               
               if(pstmt != null){
                   pstmt.close();
                   pstmt = null;
               }
               if(rs != null){
                   rs.close();
                   rs = null;
              }
           }catch(SQLException sqle){
            throw sqle;
           }
       }	
       return b;
    }

    /**
     * Construct <code>MimeBodyPart</code>.
     *
     * @param fileName the attachment file name
     * @param cid the MIME CID of the attachment data part
     * @param contentType content type of the attachment data
     * @param lang ISO language information
     * @param charSet the character set of the file
     * @param fileFormat the format of the file
     * @param dh a javax.activation.DataHandler object wrapping the data to be attached
     */
    private MimeBodyPart constructMimeBodyPart(String fileName, String cid,
           String contentType, String lang, String charSet, String fileFormat, 
           javax.activation.DataHandler dh) 
    throws WSException {
        try {
    
            InternetHeaders headers = new InternetHeaders();
           
           // Create MIME message body part containing the attachment
            MimeBodyPart mbp = new MimeBodyPart(headers, null);
            // setDataHandler clears Content-Type, so the headers must be set after this call, not
            // before.
            mbp.setDataHandler(dh);                       
            //set up header information to be added to the mbp
         
          if (WSProperties.isEmpty(cid)) {
            // This exception is caught below and wrapped again as "Fail to construct a
            // MimeBodyPart".
            throw new WSException("Incompleted Mime information: missing contentId", null);
          } else {
            String contentId = encodeMimeHeaderEntry(cid);
            headers.setHeader("Content-ID", contentId);
          }

          if (WSProperties.isEmpty(contentType)) {
            throw new WSException("Incompleted Mime information: missing contentType", null);
          } else {
            headers.setHeader("Content-Type", 
                              encodeMimeHeaderEntry(contentType));          
          }
    
          // content-language is only set when present
          if (!WSProperties.isEmpty(lang)) {
            headers.setHeader("Content-Language", 
                              encodeMimeHeaderEntry(lang));
          }
    
          // content-disposition values are only set when present
          String contentDisposition = "";
          // Example: fileName "a.txt" and charSet "UTF-8" give `inline; fileName="a.txt";
          // charset="UTF-8"`. "inline" appears only when a file name is present.
          StringBuffer disposition = new StringBuffer();
          if (!WSProperties.isEmpty(fileName)) {
              disposition.append(
                  "inline; fileName=\""+encodeMimeHeaderEntry(fileName)+"\"; ");
          }
          if (!WSProperties.isEmpty(fileFormat)) {
              disposition.append(
                  "fileFormat=\""+encodeMimeHeaderEntry(fileFormat)+"\"; ");
          }
          if (!WSProperties.isEmpty(charSet)) {
              disposition.append(
                  "charset=\""+encodeMimeHeaderEntry(charSet)+"\"");
          }
          contentDisposition = disposition.toString();
          // When no disposition values are present, no Content-Disposition header is set.
          if (!WSProperties.isEmpty(contentDisposition)) {
              headers.setHeader("Content-Disposition", 
                              contentDisposition);
            }
          return mbp;
        } catch (Exception e) {
             throw new WSException("Fail to construct a MimeBodyPart", e);
        }
    }
} // WSAttachmentHandler
