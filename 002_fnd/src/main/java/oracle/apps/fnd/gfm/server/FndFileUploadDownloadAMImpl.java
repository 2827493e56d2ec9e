package oracle.apps.fnd.gfm.server;

import com.sun.java.util.collections.HashMap;

import java.io.InputStream;
import java.sql.Connection;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.gfm.FileUploader;
import oracle.apps.fnd.gfm.bulk.BulkFileConcurrentRequest;
import oracle.apps.fnd.gfm.poplist.server.FndDownloadActionsVOImpl;
import oracle.apps.fnd.gfm.poplist.server.FndFileCharSetVOImpl;
import oracle.apps.fnd.gfm.poplist.server.FndFileContentTypeVOImpl;
import oracle.apps.fnd.gfm.poplist.server.FndFileFormatsVOImpl;
import oracle.apps.fnd.gfm.poplist.server.FndLanguageListVOImpl;
import oracle.apps.fnd.gfm.poplist.server.FndReportOutputFormatVOImpl;
import oracle.apps.fnd.gfm.poplist.server.FndUploadActionsVOImpl;
import oracle.apps.fnd.help.HelpReportPublisher;
import oracle.apps.fnd.server.FndLobsVOImpl;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.server.ViewLinkImpl;

// ---------------------------------------------------------------------
// ---    Usage/Example:
// ---    FndFileUploadDownloadAMImpl
//                                      myFndFileUploadDownloadAM 
//    = (FndFileUploadDownloadAMImpl) oaPageContext.getApplicationModule(oaWebBean);
// ---------------------------------------------------------------------
public class FndFileUploadDownloadAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID = 
    "$Header: FndFileUploadDownloadAMImpl.java 120.9 2007/10/05 13:07:48 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.gfm.server");

  public FndUploadActionsVOImpl getFndUploadActionsVO1(){        
    return (FndUploadActionsVOImpl) findViewObject("FndUploadActionsVO1");
  }
  
  /**
    * Method to initialize actionsVO.
    */
  public void init(String action, String txtFormat) { 
        // The PVO holds a single row; create it the first time the page
        // is displayed.
        OAViewObject viewObject = 
          (OAViewObject)findViewObject("FndFileUploadDownloadPVO1");
        if (viewObject != null) {            
            // Only create the row when none exists yet, so repeated calls to init keep exactly one
            // row in the PVO.
            if (viewObject.getFetchedRowCount() == 0) {
                // With a maximum fetch size of zero, executeQuery fetches nothing from the
                // database. It only prepares the view object so a transient row can be inserted.
                viewObject.setMaxFetchSize(0);
                viewObject.executeQuery();
                viewObject.insertRow(viewObject.createRow());                
                OARow row = (OARow)viewObject.first();                                
                // Key value 1 identifies the single row. No other row is ever created here.
                row.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
                // Marks the new row as initialized rather than new, so it is not treated as a
                // pending change when the transaction is posted or committed.
                row.setNewRowState(row.STATUS_INITIALIZED);
            }
        }
        // Runs on every init, not only when the row was just created, so the visibility flags are
        // always reset from the current action and format.
        handleActionChangeEvent(action, txtFormat);
  }
  
  /**
     * Method to handle the dynamic LOV-chained selection.
     *
     */
  public void handleActionChangeEvent(String action, String txtFormat) {

      // get the PVO for this action of the user
      OAViewObject pvo1 = 
        (OAViewObject)findViewObject("FndFileUploadDownloadPVO1");
      
      // Relies on init having created the single PVO row before this is called.
      OARow rowpvo = (OARow)pvo1.first();
      // initially, set the default field visibility, and then change it 
      // based on the selection
      
      // Row fields in PVO
      rowpvo.setAttribute("FndSingleFile", Boolean.FALSE);
      // Defaults are bulk fields shown, single-file and text fields hidden. A null or unrecognised
      // action keeps these defaults. Constant-first equals means a null action never throws.
      rowpvo.setAttribute("FndBulkFiles", Boolean.TRUE);             
      // Attributes to be entered/selected in TXT format for single file upload
      rowpvo.setAttribute("FndTextFormat", Boolean.FALSE);
      
      if("BULKFILES".equals(action))  {
          // then bulk files is selected, show the bulk upload fields
          rowpvo.setAttribute("FndBulkFiles", Boolean.TRUE);
          rowpvo.setAttribute("FndSingleFile", Boolean.FALSE);          
      }  else if("SNGLFILE".equals(action))  {
          // then single file is selected, show the file upload fields
          rowpvo.setAttribute("FndSingleFile", Boolean.TRUE);
          rowpvo.setAttribute("FndBulkFiles", Boolean.FALSE);
      }   
      
      //Enable the new upload fields if txt is selected in upload attributes region      
      if (txtFormat != null) {
          // then txt format is selected, 
          // show the special upload fields for txt format
          if ("TEXT".equals(txtFormat)) {
              // Case-sensitive match: only exactly "TEXT" shows the text-format fields. Any other
              // value, or null, leaves them hidden.
              rowpvo.setAttribute("FndTextFormat", Boolean.TRUE);
          }
      }
  }

	/**
     * This is the main method used for testing this Application Module using
     * the Tester.
     */  
    public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.gfm.server", "FndFileUploadDownloadAMLocal");
  }

  /**
     * Container's getter for FndFileUploadDownloadPVO1
   */
  public OAViewObjectImpl getFndFileUploadDownloadPVO1()
  {
    return (OAViewObjectImpl)findViewObject("FndFileUploadDownloadPVO1");
  }

  /**
     * Container's getter for FndFileContentTypeVO1
     */
  public FndFileContentTypeVOImpl getFndFileContentTypeVO1()
  {
    return (FndFileContentTypeVOImpl)findViewObject("FndFileContentTypeVO1");
  }

  /**
     * Container's getter for FndFileCharSetVO1
     */
  public FndFileCharSetVOImpl getFndFileCharSetVO1()
  {
    return (FndFileCharSetVOImpl)findViewObject("FndFileCharSetVO1");
  }

  /**
     * Container's getter for FndFileFormatsVO1
     */
  public FndFileFormatsVOImpl getFndFileFormatsVO1()
  {
    return (FndFileFormatsVOImpl)findViewObject("FndFileFormatsVO1");
  }

  /**
     * Container's getter for FndLanguageListVO1
     */
  public FndLanguageListVOImpl getFndLanguageListVO1()
  {
    return (FndLanguageListVOImpl)findViewObject("FndLanguageListVO1");
  }

    /**
     * Uploads a single file, or submits the bulk file upload concurrent request.
     * @param filesDownloadPVO1Attrs upload attributes (fileData, fileFormat,
     *        contentType, charSet, prgName, prgTag, dirName, actionType,
     *        helpFileAbsPath)
     * RETURNS: an int value: 0 returned, if no request was submitted
     *                        otherwise the id of the submitted request.
     */
    public Integer FilesUpload(HashMap filesDownloadPVO1Attrs)
    {
        // Blank or whitespace-only values from the map are treated as absent below. Untrimmed
        // values are what get stored.
        String cType = (String)filesDownloadPVO1Attrs.get("contentType");
        String chSet = (String)filesDownloadPVO1Attrs.get("charSet");
        String formatValue = (String)filesDownloadPVO1Attrs.get("fileFormat");  //txt/xml
        
        String prgmName = (String)filesDownloadPVO1Attrs.get("prgName");
        String prgmTag = (String)filesDownloadPVO1Attrs.get("prgTag");
        String directoryName = (String)filesDownloadPVO1Attrs.get("dirName");
        String PKVar = (String)filesDownloadPVO1Attrs.get("actionType");
        OADBTransactionImpl transaction = 
           (OADBTransactionImpl)getOADBTransaction();
           
        Connection connection = null;
        int rc = 0;                          
        
        Properties fileAttrs = new Properties();
        // no LDT data file name is passed for the bulk upload
        Object programData = null;
        String contentType = null;        
        String contentTypeProp = null;
        String formatProp = null;
        
        String prgmNameProp = null;
        String prgmTagProp = null;
        String languageProp = null;
        String directoryNameProp = null;
         int programID = 0;
        
        // since no concurrent program name, so set this to the bulk concurrent 
        // prgram to know which program to invoke
        // corresponds to  POPLIST_PROGRAM table's POPLIST_PROGRAM_NAME
      
        String program = null;
        
        // determine the program name
        if(prgmName != null && !"".equals(prgmName.trim())) {
          // Help file Upload=2, generic files upload=1
          if ("FND_HELP".equals(prgmName.trim())) {
              programID = 2;
              program = BulkFileConcurrentRequest.UPLOAD_HELP;
          }
          else {
              programID = 1;
              program = BulkFileConcurrentRequest.UPLOAD;
          }
              // The untrimmed program name is stored. "FND_HELP" selects the help upload program,
              // and any other name selects the generic upload program.
              fileAttrs.setProperty("PROGRAM_NAME", prgmName);
              prgmNameProp = prgmName;
        }
        else {
            // set the default program name
            programID = 1;   // =generic files upload
            program = BulkFileConcurrentRequest.UPLOAD;
            if (prgmName != null)
              fileAttrs.setProperty("PROGRAM_NAME", prgmName);
            prgmNameProp = prgmName;
        }
                      
        // given content type + charset, prepare param
        // determine the file content type
        if(cType != null && !"".equals(cType.trim())) {
            contentType = cType;
            if(chSet != null && !"".equals(chSet.trim())){
                // Example: contentType "text/plain" with charSet "UTF-8" gives "text/plain;
                // charset=UTF-8". With a blank charSet the bare type is used.
                contentType += "; charset=" + chSet;                
            }
            fileAttrs.setProperty("FILE_CONTENT_TYPE", contentType);
            contentTypeProp = contentType;
        }       
        
        if(formatValue != null && !"".equals(formatValue.trim())) {
            // format value is already selected from xml file, no need to handle.
            fileAttrs.setProperty("FILE_FORMAT", formatValue);
            formatProp = formatValue;            
        }
        
        if(prgmTag != null && !"".equals(prgmTag.trim())) {
            fileAttrs.setProperty("PROGRAM_TAG", prgmTag);
            prgmTagProp = prgmTag;            
        }
        
        // determine the language of the apps context
        AppsContext appsContext = 
          ((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        // The language always comes from the session context, never from the map.
        String language = appsContext.getCurrLangCode();
        
        // Java client encoding passed on to the uploader
        String nlsLang = 
            ((OADBTransactionImpl)getOADBTransaction()).getOANLSServices().getJAVAClientEncoding();
        
        // Setting up of lang_code value if it is not null and not empty
        if(language != null && !"".equals(language.trim())) {
          fileAttrs.setProperty("LANGUAGE", language);
          languageProp = language;
        }
        
      // A blank directory name stays null and is passed as a null bulk parameter.
      if(directoryName != null && !"".equals(directoryName.trim()))         
        directoryNameProp = directoryName;
        
        // just bypass this phase, if neither of single file or bulk file page
        // chosen, nothing will be submitted!
        if (PKVar == null || "".equals(PKVar.trim())) {
            // No action chosen: returns 0 and submits nothing. The properties built above are
            // discarded.
            return new Integer(rc);
        }                   
   
        else if ("SNGLFILE".equals(PKVar.trim())) {    // single file upload 
            // An explicit helpFileAbsPath takes priority as FILE_NAME. Only when it is blank is
            // the uploaded file's own name used further down.
            String fileToUpload = 
              (String)filesDownloadPVO1Attrs.get("helpFileAbsPath");
                
            if(fileToUpload != null && !"".equals(fileToUpload.trim())) {
                // Set the FILE_NAME param from fileToUpload 
                // only if it is not null.
                fileAttrs.setProperty("FILE_NAME", fileToUpload);
            }
            
            // use the FileUploader to upload the file
            FileUploader fileLoader = new FileUploader(appsContext);
            
                               
             //reading the data from the JBO and creating a blob stream
             DataObject pageData = 
                 (DataObject)filesDownloadPVO1Attrs.get("fileData");
             
             // The fileData entry must be present for a single-file upload. Its name and MIME type
             // are read from the upload attributes.
             String FileName = 
                 (String)pageData.selectValue(null, "UPLOAD_FILE_NAME");

             String mimeType = 
                 (String)pageData.selectValue(null, "UPLOAD_FILE_MIME_TYPE");
             
             
             try {                  
                   if (fileToUpload == null || 
                       "".equals(fileToUpload.trim())) {
                     fileAttrs.setProperty("FILE_NAME", FileName);
                   }
                   // The file content is stored in the page data under the uploaded file's name,
                   // so that name is the lookup key for the blob.
                   InputStream dataStream = 
                       ((BlobDomain)pageData.selectValue(null, FileName)).getBinaryStream();                    					
				   // pass the data stream to the upload method of the file uploader.	
                   fileLoader.upload(transaction.getJdbcConnection(), 
                                     fileAttrs, 
                                     dataStream, 
		                             nlsLang);
             } catch(Exception e) {
                 // Any failure is rethrown as an OAException carrying only the message. The
                 // original exception type and stack are not kept.
                 throw new OAException(e.getMessage());                
             }                                   
          
        }    // end of single file upload branch
        
        else if ("BULKFILES".equals(PKVar.trim())) {            
            // populate the parameters and submit the file upload concurrent
            
            Vector params = new Vector();            
            // Bulk parameters are positional: programData (always null), content type, program
            // name, tag, language, format, program, directory, then three nulls. Absent values are
            // added as null so later positions never shift.
            connection = transaction.getJdbcConnection();
      
            //adding parameters to the request
            params.addElement(programData);             // programData
            params.addElement(contentTypeProp);   // contentLoadType
            params.addElement(prgmNameProp);          // popListProgramName
            params.addElement(prgmTagProp);            // ldtProgramName
            params.addElement(languageProp);           // language
            params.addElement(formatProp);             //FILE_FORMAT
                                    
            // Both branches add the same value, so this position is always filled.
            if(program != null && !"".equals(program))   
              params.addElement(program);
            else 
              params.addElement(program);
            
            params.addElement(directoryNameProp);
           
            //Adding parameters to file upload concurrent request
            
            params.addElement(null); // app short name is for bulk files request
            params.addElement(null); // log file name
            params.addElement(null); // dummy parameters
               
            // The request is submitted on the transaction's own JDBC connection.
            ConcurrentRequest conrec = new ConcurrentRequest(connection);
            try {
                // On success rc holds the submitted request id, which is what the method returns.
                // A single-file upload leaves rc at 0.
                rc = conrec.submitRequest("FND", BulkFileConcurrentRequest.CONCURRENT_PROGRAM_NAME, 
                                          "", "", false, params);
            }
            catch(Exception e) {
                throw new OAException(e.getMessage());                                
            } 
        
        }   // end of bulk files upload branch

        // returning the request id of the submitted concurrent        
        return new Integer(rc);
    }


    /**
     * Submits the bulk file download concurrent request and returns its id. Returns 0 when the
     * action is single file or anything other than "BULKFILES", since nothing is submitted then.
     */
    public Integer FilesDownload(HashMap filesDownloadPVO1Attrs) {

        String cType = (String)filesDownloadPVO1Attrs.get("contentType");
        String chSet = (String)filesDownloadPVO1Attrs.get("charSet");
        String formatValue = (String)filesDownloadPVO1Attrs.get("fileFormat"); //txt/xml
        String fileName = (String)filesDownloadPVO1Attrs.get("fileName");
        String prgmName = (String)filesDownloadPVO1Attrs.get("prgName");
        String prgmTag = (String)filesDownloadPVO1Attrs.get("prgTag");
        
        String lineBreak = (String)filesDownloadPVO1Attrs.get("lineBreak");
        String referenced = (String)filesDownloadPVO1Attrs.get("createFlag");
        String absolutePath = (String)filesDownloadPVO1Attrs.get("overrideFlag");
    
        String helpTitle = (String)filesDownloadPVO1Attrs.get("helpTitle");
        String helpTarget = (String)filesDownloadPVO1Attrs.get("helpTarget");
        
        String lineBreakParam = null;
        int rc = 0;
        boolean sourceBoolean;
        boolean targetBoolean = false;
        // Only an exact "Y" sets either flag. Null, "y" or any other value gives false.
        if((referenced!=null) && ("Y".equals(referenced))) {
            sourceBoolean = true;
        }
        else{
            sourceBoolean = false;
        }
        
        if((absolutePath!=null) && ("Y".equals(absolutePath))) { 
          targetBoolean = true;
        }
        else{
            targetBoolean = false;
        }
        
        // "CRLF" and "LF" map to the matching conversions, and a null or blank value means no
        // conversion. Any other non-blank value leaves lineBreakParam null, and null is passed on.
        if(lineBreak!=null && !"".equals(lineBreak.trim())){
            if("CRLF".equals(lineBreak.trim())){
                //carriage return (13) followed by line feed (10)
                lineBreakParam = BulkFileConcurrentRequest.CRLF; 
            }           
            else if("LF".equals(lineBreak.trim())){                
                //character ascii value of line feed character is 10
                lineBreakParam = BulkFileConcurrentRequest.LF;
            }                     
        }
        else {
             // no line break given: no line feed or carriage return conversion
             lineBreakParam = BulkFileConcurrentRequest.NONE;
        }
        // The dirName entry is used as the download location parameter.
        String fileToDownload = (String)filesDownloadPVO1Attrs.get("dirName");         		
        String PKVar = (String)filesDownloadPVO1Attrs.get("actionType");               
        
        if (PKVar == null || "SNGLFILE".equals(PKVar.trim())) { // single file download or no action
            // Single file download is not supported; nothing is submitted.
            
        }  else if ("BULKFILES".equals(PKVar.trim())) { 
            // populate the params and submit the bulk file download
            Vector params = new Vector();
            
            OADBTransactionImpl oatransaction = 
                (OADBTransactionImpl)getOADBTransaction();
            
            Connection con = oatransaction.getJdbcConnection();
          
            AppsContext appsContext = 
                oatransaction.getAppsContext();
          
            String language = appsContext.getCurrLangCode();
            ConcurrentRequest conrec = new ConcurrentRequest(con);
          
            //adding parameters to the request
            
            if (fileName != null && !"".equals(fileName.trim())) 
                params.addElement(fileName);
            else 
                params.addElement(null);
      
            
            // Example: "text/html" with charSet "UTF-8" gives "text/html; charset=UTF-8", while
            // "text/html" with a blank charSet gives "text/html;%". This differs from upload,
            // which keeps the bare type.
            if(cType != null && !"".equals(cType.trim())) {
                String contentTypeProp = cType;
                
                if(chSet != null && !"".equals(chSet.trim())) 
                    contentTypeProp += "; charset=" + chSet;                                
                else
                    contentTypeProp += ";%";       
                
                params.addElement(contentTypeProp);       // contentLoadType
            }
            else
                params.addElement(null);
      
            // determine the program name 
            String program = null;
            // "FND_HELP" selects the help download program, and any other name selects the generic
            // download program. A blank name selects the generic program and passes a null name.
            if(prgmName != null && !"".equals(prgmName.trim())) {
          
              // Help file download or generic files download
              if ("FND_HELP".equals(prgmName.trim()))          
                  program = BulkFileConcurrentRequest.DOWNLOAD_HELP;
              else
                    program = BulkFileConcurrentRequest.DOWNLOAD;
              
              params.addElement(prgmName);              
            }
            else {
                // set the default program name... genericfiles download
              program = BulkFileConcurrentRequest.DOWNLOAD;
              params.addElement(null);              
            }
            
            // set the poplist program tag
            if(prgmTag != null && !"".equals(prgmTag.trim())) 
                params.addElement(prgmTag);              
            else
                params.addElement(null);
                                
            if(language != null && !"".equals(language.trim())) 
                params.addElement(language);
            else
                params.addElement(null);
            
               
            // set the file format, txt/xml
            if(formatValue != null && !"".equals(formatValue.trim())) 
                params.addElement(formatValue);              
            else
                params.addElement(null);

                                                
            if(program != null && !"".equals(program)) 
              params.addElement(program);
            else 
              params.addElement(program);
            
            // Download parameters are positional: file name, content type, program name, tag,
            // language, format, program, location, source flag, path flag, line break, help title,
            // help target. Each optional value is added as null rather than skipped.
            params.addElement(fileToDownload);
            
              // String.valueOf gives the literal text "true" or "false".
              params.addElement(String.valueOf(sourceBoolean));
          
              //false=> Relative, true=>path
              params.addElement(String.valueOf(targetBoolean));
              
              // for search and replace of carriage return.
              params.addElement(lineBreakParam);
              
            if(helpTitle != null && !"".equals(helpTitle.trim()))
                params.addElement(helpTitle);
            else
                params.addElement(null);

            if(helpTarget != null && !"".equals(helpTarget.trim()))
                params.addElement(helpTarget);
            else
                params.addElement(null);
            
            try {
                rc = conrec.submitRequest("FND", 
                                          BulkFileConcurrentRequest.CONCURRENT_PROGRAM_NAME, 
                                          "", "", false, params);
            }
            catch(Exception e) {
                throw new OAException(e.getMessage());                                
            }  
        }
        // rc stays 0 unless the bulk request was submitted.
        return new Integer(rc);
    }

    /**
    * Initializes the FndLobsVO1 query for the given file.
    * @param fileId File Id for which LOBs have to be searched 
    */
  public void findFndLobs(String fileId)
  {
      // Fails with a message naming FndLobsVO if the instance is not defined in this application
      // module.
      FndLobsVOImpl lobsVO = getFndLobsVO1();
      
      if (lobsVO == null) {
          MessageToken[] tokens = 
          { new MessageToken("OBJECT_NAME", "FndLobsVO") };

          throw new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
      }
      
      lobsVO.initFndLobsQuery(fileId);
  }

    /**
     *Submits the help report publisher concurrent request.
     *@param helpReportPVO1Attrs report attributes (applShrtName, reportType,
     *                           langCode, rptOutFormat)
     *@return The request id of the submitted Concurrent Request
    */
    public Integer getReport(HashMap helpReportPVO1Attrs)
    {
        // Report parameters are positional: application short name, report type, then language.
        Vector params = new Vector();;
        OADBTransactionImpl oaTransaction = 
            (OADBTransactionImpl)getOADBTransaction();
        Connection connection = oaTransaction.getJdbcConnection();
        ConcurrentRequest conRec = new ConcurrentRequest(connection);
        int rc = 0;
        
        params.addElement(helpReportPVO1Attrs.get("applShrtName"));
        params.addElement(helpReportPVO1Attrs.get("reportType"));
        // handle the apps context
        String appsLang = null;
        appsLang = (String)helpReportPVO1Attrs.get("langCode");
        // A null or blank langCode falls back to the session's current language, so the language
        // parameter is never blank.
        if (appsLang == null || "".equals(appsLang.trim())) {
            OADBTransactionImpl oatransaction = 
                (OADBTransactionImpl)getOADBTransaction();
            appsLang = 
                    oatransaction.getAppsContext().getCurrLangCode();            
        }
        
        params.addElement(appsLang);
        
        String rptOutputType = (String)helpReportPVO1Attrs.get("rptOutFormat");        
        
        try 
        {
            // The layout is added on the same ConcurrentRequest before submitRequest, so it
            // applies to the request submitted next. Reversing the two calls would submit without
            // it.
            conRec.addLayout("FND", HelpReportPublisher.CONCURRENT_PROGRAM_NAME,
                             appsLang, null, rptOutputType);
            rc = conRec.submitRequest("FND", 
                                          HelpReportPublisher.CONCURRENT_PROGRAM_NAME, 
                                          "", "", false, params);
        }
        catch(Exception e) 
        {
            throw new OAException(e.getMessage());                                
        } 
        
        return new Integer(rc);
    }

    public void apply(){
      // Commits the whole transaction, including pending changes in every view object of this
      // application module.
      getTransaction().commit();
    }

    // Function called by the Help Files Search Page to initialize the Summary VO 
    // for Searching for help files in the system
    public void initHelpFileSearch(HashMap mapSearchProps, Boolean userWhereClause)
    {                
        // purpose is to get your VO instance
        FndHelpSummaryVOImpl simpleSummaryVO = getFndHelpSummaryVO1();
        
        // Fails with a message naming the missing instance instead of a NullPointerException on
        // the next line.
        if (simpleSummaryVO == null) {
            MessageToken[] tokens =
              { new MessageToken("OBJECT_NAME", "FndHelpSummaryVO1") };

            throw new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
        }
        
        // initialize the VO using the properties map
        simpleSummaryVO.initQuery(mapSearchProps, userWhereClause);
    } // initHelpFileSearch()
    
    // Function called by the Generic Files Search Page to initialize the Summary VO 
    // for Searching for generic files in the system
    public void initGenericFileSearch(HashMap mapSearchProps, Boolean userWhereClause)
    {                
        // purpose is to get your VO instance
        FndLobsSummaryVOImpl simpleSummaryVO = getFndLobsSummaryVO1();
        
        // Fails with a message naming the missing instance instead of a NullPointerException on
        // the next line.
        if (simpleSummaryVO == null) {
            MessageToken[] tokens =
              { new MessageToken("OBJECT_NAME", "FndLobsSummaryVO1") };

            throw new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
        }
        
        // initialize the VO using the properties map
        simpleSummaryVO.initQuery(mapSearchProps, userWhereClause);
    } // initGenericFileSearch()
  
  /**Container's getter for FndDownloadActionsVO1
   */
  public FndDownloadActionsVOImpl getFndDownloadActionsVO1()
  {
    return (FndDownloadActionsVOImpl)findViewObject("FndDownloadActionsVO1");
  }

  /**Container's getter for FndLobsSummaryVO1
   */
  public FndLobsSummaryVOImpl getFndLobsSummaryVO1()
  {
    return (FndLobsSummaryVOImpl)findViewObject("FndLobsSummaryVO1");
  }

  /**Container's getter for FndLobsVO1
   */
  public FndLobsVOImpl getFndLobsVO1()
  {
    return (FndLobsVOImpl)findViewObject("FndLobsVO1");
  }

  public void sampleFndFileUploadDownloadAMImplExportable()
  {
    // Sample code to make an exportable AM method
  }

  public void sampleFndFileUploadDownloadAMImplExportable2(String input)
  {
    // Sample code to make an exportable AM method
  }
      
   /**Container's getter for FndReportOutputFormatVO1
    */
  public FndReportOutputFormatVOImpl getFndReportOutputFormatVO1() {
     return (FndReportOutputFormatVOImpl)findViewObject("FndReportOutputFormatVO1");
   }

  /**Container's getter for FndHelpSummaryVO1
   */
  public FndHelpSummaryVOImpl getFndHelpSummaryVO1()
  {
    return (FndHelpSummaryVOImpl)findViewObject("FndHelpSummaryVO1");
  }

  /**Container's getter for FndHelpTargetsVO1
   */
  public FndHelpTargetsVOImpl getFndHelpTargetsVO1()
  {
    return (FndHelpTargetsVOImpl)findViewObject("FndHelpTargetsVO1");
  }

  /**Container's getter for FndHelpTargetsVO2
   */
  public FndHelpTargetsVOImpl getFndHelpTargetsVO2()
  {
    return (FndHelpTargetsVOImpl)findViewObject("FndHelpTargetsVO2");
  }

  /**Container's getter for FndHelpSummaryTargetsVL1
   */
  public ViewLinkImpl getFndHelpSummaryTargetsVL1()
  {
    // Returns the view link registered under this name, cast to the implementation class.
    return (ViewLinkImpl)findViewLink("FndHelpSummaryTargetsVL1");
  }

}
