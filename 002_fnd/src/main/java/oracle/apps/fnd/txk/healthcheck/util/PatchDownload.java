/*
 * Fetches a patch archive for a bug number and platform and unpacks it into a directory. main
 * checks that each required option is present and that the user name fits a fixed e-mail pattern,
 * then calls download. download asks getPatchData for the patch link. getPatchData builds the
 * query with getURL and fetches the XML through getPatchUrlXML, which connects with basic
 * authorization via getNewHTTPConnection. The patch elements of that XML are read into
 * TxkHealthRepPatchVO objects. The archive is then fetched with the same credentials, written as a
 * zip file under the given directory and expanded there by unzipPatch. Every request replaces the
 * connection kept in the static conn field.
 */
package oracle.apps.fnd.txk.healthcheck.util;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.ProtocolNotSuppException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.apps.ad.context.AppsContext;
import oracle.apps.ad.util.ArrayEnumeration;
import oracle.apps.ad.util.OptionParser;
import oracle.apps.ad.util.ProgramArgumentEnumeration;
import oracle.apps.fnd.txk.healthcheck.xmlrep.TxkHealthRepPatchVO;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * PatchDownload.java, 
 * <br/>
 * Main Utility fetch and unzip the patches.
 * 
 * <pre>
 * This class downloads the patch in logs directory of agent home and unzips it.
 * Sample Call: 
 *  --------------------------------------------------------
 *  $ java oracle.apps.fnd.txk.healthcheck.util.PatchDownload -patchnumber 8879347
 *                                                 -platform 226
 *                                                 -contextfile CONTEXTFILE
 *                                                 -metalinkusername METALINKUSERNAME
 *                                                 -metalinkpassword METALINKPASSWORD
 *                                                 -logDir /
 *  --------------------------------------------------------
 *  </pre>
 * 
 * 
 */
public class PatchDownload
{
    public static final String RCS_ID = "$Header: PatchDownload.java 120.7 2010/07/27 15:47:00 jdoe noship $";
    private static Logger logger = Logger.getLogger("oracle.apps.fnd.txk.healthcheck.util");
    public static final String PATCH_PATCHES = "patch";
    /**
     * Used by getPatchData to build the query URL, and by main as the host prefix that download
     * puts before the returned patch link.
     */
    private static String m_aruUrl = "https://updates.oracle.com";
    private String m_user = null;
    private String m_passwd = null;
    /**
     * Collects the node values of an error element returned by the patch query; getPatchData fills
     * it and then returns null.
     */
    private ArrayList m_errorList = new ArrayList();
    
    // XML TAGS
    private static final String ERROR_TAG = "error";
    private static final String ID_TAG = "id";
    private static final String TYPE_TAG = "type";
    private static final String PRODUCT_TAG = "product";
    private static final String STATUS_TAG = "status";
    private static final String ABSTRACT_TAG = "abstract";
    private static final String COMMENTS_TAG = "comments";
    private static final String BUG_TAG = "bug";
    private static final String PLATFORM_TAG = "platform";
    private static final String LANGUAGE_TAG = "language";
    private static final String RELEASE_TAG = "release";
    private static final String README_URL_TAG = "readme_url";
    private static final String PATCH_URL_TAG = "patch_url";
    private static final String SIZE_TAG = "size";
    private static final String FILE_TAG = "file";
    private static final String NAME_TAG = "name";
    private static final String AVAILABLE = "available";
    private static final String BUG_PROP = "&bug=";
    private static final String EMAIL_PROP = "?email=";
    private static final String PATCH_TAG = "patch";
    private static final String PLATFORM_PROP = "&platform=";
    public static final String METALINK_REALM = "Metalink";
    /**
     * Passed to setContext on every connection created here, so they all share this one context
     * object.
     */
    public static final Object PATCH_CONTEXT = new String("context_patch");   
    public static final int ACCESS_DENIED = 0;
    
    
    private static String contextFileName = null;
    private static AppsContext appsContext = null;
    private static String contextType = null;

    /**
     * Path appended to the host in getURL to form the patch query.
     */
    private static String s_aruConnectionLookup = "/ARULink/XMLAPI/query_patches";
    /**
     * Shared by all instances and overwritten on every getNewHTTPConnection call, so requests must
     * not run concurrently.
     */
    private static HTTPConnection conn = null;
    
    /**
     * The options OptionParser accepts; main treats each of the six as required and exits with
     * usage when one is absent.
     */
    private static final String[] ALLOWED_OPTIONS =
    {"-patchnumber", 
     "-platform", 
     "-contextfile",
     "-metalinkusername",
     "-metalinkpassword",
     "-logDir"}; 
    
    
    public PatchDownload(String m_user,String m_passwd)
    {  
       
       this.m_user = m_user;
       this.m_passwd = m_passwd;
    }
    
    /**
     * Main method to download the patch, unzip them.
     *  <br/>
     * Usage:$ java oracle.apps.fnd.txk.healthcheck.util.PatchDownload -patchnumber 8879347
     *                                                 -platform 226
     *                                                 -contextfile CONTEXTFILE
     *                                                 -metalinkusername METALINKUSERNAME
     *                                                 -metalinkpassword METALINKPASSWORD
     *                                                 -logDir /
     * @param args
     * @throws IOException
     * @throws ModuleException
     * @throws SAXException
     * @throws ParseException
     */
    public static void main(String[] args) throws IOException, ModuleException, SAXException, ParseException
    {  
      // Without arguments the usage text is logged and the JVM exits with status 1, so the return
      // after it is never reached.
      if(args.length==0)
      {
        exitWithUsage();
        return;
      }
       
      String patchNumber = null;
      String platform = null;
      String contextFile = null;
      String metalinkUser = null; 
      String metalinkPassword = null;
      String logDir = null;
      ProgramArgumentEnumeration argenum = null;
      try
      {
        argenum = new ProgramArgumentEnumeration(args);
      }
      catch(IOException e)
      {
       logger.severe(getExceptionInfo(e));
       System.exit(1);
       return;
      }  
   
      OptionParser options = new OptionParser(new ArrayEnumeration(ALLOWED_OPTIONS),argenum); 
      
      
      String option = null;
      
     // Get patchnumber option
      option = "-patchnumber";
      String[][] opts = null;
      try
      {
      // getArgumentsByOption returns null when the option is absent; otherwise the first value of
      // its first occurrence is taken.
      opts = options.getArgumentsByOption(option);
      if(opts==null)
      {
        logger.info(option + "parameter cannot be null");
        exitWithUsage();
        return;
      }
      patchNumber = opts[0][0];
      }
      catch(Exception e)
      {
       // A failure while reading -patchnumber is only logged, and processing moves on to the
       // remaining options.
       logger.severe(getExceptionInfo(e));
      }
     
     
     // get platform
      option = "-platform";
      opts =  options.getArgumentsByOption(option);
      if(opts==null)
      {
        logger.info(option + "parameter cannot be null");
        exitWithUsage();
        return;
      }
      platform = opts[0][0];
      
      
      // get context file
      option = "-contextfile";
      opts =  options.getArgumentsByOption(option);
      if(opts==null)
      {
        logger.info(option + "parameter cannot be null");
        exitWithUsage();
        return;
      }
      contextFile = opts[0][0];
      
      option = "-metalinkusername";
      opts = options.getArgumentsByOption(option);
      if(opts==null)
      {
        logger.info(option + "parameter cannot be null");
        exitWithUsage();
        return;
      }
      
      metalinkUser = opts[0][0];
      
      option = "-metalinkpassword";
      opts =  options.getArgumentsByOption(option);
      if(opts==null)
      {
        logger.info(option + "parameter cannot be null");
        exitWithUsage();
        return;
      }
      metalinkPassword = opts[0][0];
      
      option = "-logDir";
      opts =  options.getArgumentsByOption(option);
      if(opts==null)
      {
        logger.info(option + "parameter cannot be null");
        exitWithUsage();
        return;
      }
      
      logDir = opts[0][0];
      
     
     // The instance holds the credentials and reuses them for both the patch query and the archive
     // fetch.
     PatchDownload download = new PatchDownload(metalinkUser,metalinkPassword);
          
     
     // The user name must fit the e-mail pattern before any network request is made; otherwise
     // usage is logged and the JVM exits.
     if(download.validateMetalinkUser())
     {
      // main always passes the class's host as urlHostPath, and logDir is both where the zip is
      // written and where it is expanded.
      if(download.download(patchNumber,platform,m_aruUrl,logDir))
      {
      logger.info("Patch is downloaded and unzipped in " + logDir);
      }
      else
      {
       logger.info("Patch is not Downloaded and unzipped successfully");
      }
     }
     else
     {
     logger.info("Wrong Metalink UserName " + metalinkUser);
     exitWithUsage();
     }
      
    }
    
    /**
     * Validates metalink user name.
     * @return true|false
     */
    private boolean validateMetalinkUser()
    {
     // Matches the whole name, ignoring case: word characters, one dot, more word characters, then
     // one fixed mail domain. A name with two dots before the @ or with another domain fails.
     String emailRegx ="(?i)\\w+\\.\\w+@oracle\\.com";
     Pattern pattern = Pattern.compile(emailRegx);
     Matcher matcher = pattern.matcher(this.m_user);
     if(matcher.matches())
     {
        return true; 
     }
     
     return false;
     
    }
    /**
     * Print usage of this class.
     */
    private static void exitWithUsage()
    {
       // Every line goes through the logger, and the method ends with System.exit(1), so callers
       // never continue past it.
       logger.info("\n\nusage:\n");
      logger.info("    -patchNumber PATCHNUMBER " +
                   "-platForm PLATFORM NUMBER \n");
      logger.info("    where:");
      logger.info("\n\t PATCHNUMBER : patch that needs to be downloaded ");
      logger.info("\n\t PLATFORM    : platform ");
      logger.info("\n\t CONTEXTFILE : contextfile");
      logger.info("\n\t METALINKUSERNAME : metalink username");
      logger.info("\n\t METALINKPASSWORD : metalink password");
      logger.info("\n\t LOGDIR : Agent home log dir ccr/log");
      System.exit(1);
    }
    /**
     * Get the URl of query_patches used to query the aru webservices to
     * download the patch.
     * @param bugNo
     * @param platform
     * @param urlHostPath
     * @param email
     * @return
     */
    private String getURL(String bugNo, String platform, String urlHostPath, String email) {
        // For host H, email E, bug 123 and platform 226, the result is
        // H/ARULink/XMLAPI/query_patches?email=E&bug=123&platform=226; platform -1 drops the
        // platform parameter.
        String emailProp = "?email=";
        String platformProp = "";
        emailProp += email;

        if (!platform.equals("-1"))
            platformProp = "&platform=" + platform;

        return urlHostPath + s_aruConnectionLookup + emailProp +
                     BUG_PROP + bugNo +
                     platformProp;
    }
    
    /**
     * Get context file and return the value of its 's_contexttype' variable
     * @param contF
     * @return
     */
    private static String getContext(String contF) 
    {
        // The file name and the result are also stored in static fields; a missing file ends the
        // JVM with status 1.
        contextFileName = contF;
        if (!new File(contextFileName).exists())
        {
            logger.info("The specified context file '" + contextFileName +
                         "' does not exist.");
            System.exit(1);
        }
      
        appsContext = new AppsContext(contextFileName);
        // Only the exact value Database Context for s_contexttype gives Database Context; any
        // other value is treated as Apps Context.
        if (appsContext.getReplValIgnoreCase("s_contexttype").equals("Database Context")) 
        {
            contextType = "Database Context";
        }
        else
        {
            contextType = "Apps Context";
        }

        return contextType;
    }
    
    
    /**
     * This method returns the Patch details XML in String format.
     * @param urlPatchInfo
     * @return
     * @throws IOException
     */
    private String getPatchUrlXML(String urlPatchInfo) throws IOException
    {
        String returnXML = null;
        try
        {
        URL url = new URL(urlPatchInfo);
        // A new authorized connection is built for this URL and stored in the shared conn field.
        conn = getNewHTTPConnection(url, m_user, m_passwd);
        // Only the path and query of the URL are sent, since the host and port are already bound
        // to the connection.
        HTTPResponse tempStreamRes = conn.Get(url.getFile());
        int statusCode = tempStreamRes.getStatusCode();
        // A status other than 200 gives an empty string and an exception gives null after logging;
        // getPatchData handles both the same way.
        if (statusCode == 200) // OK Response from ConnectionManager
        {
            returnXML = tempStreamRes.getText();  
        }
        else
        {
         returnXML = "";
        }
       }
       catch(Exception e)
       {
        logger.severe(getExceptionInfo(e));
       }
        return returnXML;
        
    }
    
    /**
     * This method returns the patch url.
     * @param bugNo
     * @param platform
     * @param type
     * @param email
     * @return
     * @throws IOException
     * @throws SAXException
     * @throws ParseException
     */
    private String getPatchData(String bugNo,
                                      String platform,
                                      String type, String email) throws IOException, SAXException, ParseException {
        String patchLink = null;


        String patchUrlXML = null;
        // email is the value download passes, which is the user name, so it becomes the email
        // query parameter.
        String urlPatchInfo = getURL(bugNo, platform, m_aruUrl, email);
        patchUrlXML = getPatchUrlXML(urlPatchInfo);


        // Null or empty XML logs a message and ends the JVM through exitWithUsage, so the rest of
        // this method runs only after a successful fetch.
        if (patchUrlXML != null && !patchUrlXML.equalsIgnoreCase("")) {
            XMLDocument xmlDoc = parseString(patchUrlXML);
            if (xmlDoc != null && xmlDoc.hasChildNodes()) {
                // Relies on the document's first child being the root list, and on the root's
                // first child being either an error element or a patch element.
                Node rootNode = xmlDoc.getFirstChild();   // Patches Node
                Node oneofNode = rootNode.getFirstChild();   // patch node or error node

                if (oneofNode.getNodeName().equals(ERROR_TAG)) {

                    // Each child's node value is added to m_errorList before returning null: text
                    // for text nodes and null for element children, as DOM defines it.
                    NodeList oNL = oneofNode.getChildNodes();
                    for (int index = 0; index < oNL.getLength(); index++) {
                        Node oxmlnode = oNL.item(index);
                        if (oxmlnode != null) {
                            m_errorList.add(oxmlnode.getNodeValue());
                        }
                    }
                    return null;
                } 

                boolean bMatchAllPatches = false;
                // A null type, or any type other than patch, matches every patch element; download
                // passes null, so every available patch is considered.
                if (type != null && type.equals(PATCH_PATCHES))
                    bMatchAllPatches = false;
                else
                    bMatchAllPatches = true;

                //loop through all of the patches in the XML, looking for one that
                //matches the type passed in (assuming one was passed in)
                NodeList patchNodes = rootNode.getChildNodes();
                // Each available match overwrites patchLink, so the last available patch in
                // document order wins, and null is returned when none is available.
                for (int i = 0; i < patchNodes.getLength(); i++) {
                    Node n = patchNodes.item(i);
                    if (n.getNodeName().equals(PATCH_TAG)) {
                        // we are interested in only available patch
                        TxkHealthRepPatchVO patchData = getPatchDataFromXMLDoc(n);
                        if (bMatchAllPatches ||
                            patchData.getType().equalsIgnoreCase(type)) {

                            if (AVAILABLE.equals(patchData.getStatus())) {
                                patchLink = patchData.getPatchUrl();
                            }

                        }
                    }

                }

            }
        }
        else
        {
        logger.info("ARULink/XMLAPI/query_patches does not returns the patch url XML !!!");
        exitWithUsage();
        }
        return patchLink;
    }
    /*--------------------------------------------------------*/
    private static String getFieldValue(Node parentNode, String nodeName) 
    {
        // The value is the trimmed node value of the node's first child, whatever nodeName holds,
        // or an empty string when the node or that child is absent.
        Node rnode = parentNode;
        Node node = null;
        String data = "";
        if (rnode != null) 
        {
            node = rnode.getFirstChild();
            if (node != null) 
            {
                data = node.getNodeValue().trim();

            }
        }

        return data;
    }
    
    /**
     * Get patch VO for the XML document.
     * @param node
     * @return
     * @throws ParseException
     */
    private static TxkHealthRepPatchVO getPatchDataFromXMLDoc(Node node) throws ParseException 
    {

        // Populate the obj
        TxkHealthRepPatchVO object = new TxkHealthRepPatchVO();

        // Patch VO
        // loop through the patch(patchChildNode)
        NodeList patchChildNode = node.getChildNodes();
        // Only element children are read. Each known tag sets one field of the VO, unknown tags
        // are ignored, and a repeated tag keeps its last value.
        for (int i = 0; i < patchChildNode.getLength(); i++) 
        {
            Node element = patchChildNode.item(i);

            if (element.getNodeType() == Node.ELEMENT_NODE) 
            {
                    Element xmlElement = (Element)element; 
                    String name = xmlElement.getTagName();

                    if (name.equals(ID_TAG)) 
                    {
                        // Get ID
                        object.setAruId(getFieldValue(xmlElement, ID_TAG));

                    }
                    else if (name.equals(TYPE_TAG)) 
                    {
                        // Get TYPE
                        object.setType(getFieldValue(xmlElement, TYPE_TAG));

                    } 
                    else if (name.equals(PRODUCT_TAG)) 
                    {
                        // Get PRODUCT
                        object.setProduct(getFieldValue(xmlElement, PRODUCT_TAG));

                    } 
                    else if (name.equals(STATUS_TAG)) 
                    {
                        // Get STATUS
                        object.setStatus(getFieldValue(xmlElement, STATUS_TAG));

                    }
                    else if (name.equals(ABSTRACT_TAG)) 
                    {
                        // Get ABSTRACT
                        object.setAbstract(getFieldValue(xmlElement, ABSTRACT_TAG));

                    }
                    else if (name.equals(COMMENTS_TAG)) 
                    {
                        // Get comments
                        object.setComments(getFieldValue(xmlElement, COMMENTS_TAG));

                   } 
                    else if (name.equals(BUG_TAG)) 
                    {
                        // Get BUG
                        object.setBugNo(getFieldValue(xmlElement, BUG_TAG));

                    }
                            else if (name.equals(PLATFORM_TAG)) 
                            {
                                // Get PLATFORM
                                object.setPlatform(getFieldValue(xmlElement, PLATFORM_TAG));

                            }
                            else if (name.equals(LANGUAGE_TAG)) 
                            {
                                // Get LANGUAGE
                                object.setLanguage(getFieldValue(xmlElement, LANGUAGE_TAG));

                            }
                            else if (name.equals(RELEASE_TAG)) 
                            {
                                // Get RELEASE
                                object.setRelease(getFieldValue(xmlElement, RELEASE_TAG));
                            } 
                            else if (name.equals(README_URL_TAG)) 
                            {
                                 // Get READMEURL
                                 object.setReadmeUrl(getFieldValue(xmlElement, README_URL_TAG));
                            }
                            else if (name.equals(PATCH_URL_TAG)) 
                            {
                                // Get PATCHURL
                                object.setPatchUrl(getFieldValue(xmlElement, PATCH_URL_TAG));
                            }
                            else if (name.equals(SIZE_TAG)) 
                            {
                                // Get SIZE
                                object.setSize(getFieldValue(xmlElement, SIZE_TAG));

                            }
                            else if (name.equals(FILE_TAG)) 
                            { 
                                   // get attributes of file tag
                                   NamedNodeMap nnpatchfilemap = xmlElement.getAttributes();
                                    // The file element carries its name as an attribute instead of
                                    // text, so only its name attribute is copied into the VO.
                                    if (nnpatchfilemap != null) 
                                    {
                                        for (int p = 0; p < nnpatchfilemap.getLength(); p++) 
                                        {
                                            Node nodechild = nnpatchfilemap.item(p);
                                            if(nodechild.getNodeName().equals(NAME_TAG))
                                            {
                                            // retrive patch file
                                            object.setFile(nodechild.getNodeValue());
                                            }
                                         }
                                    }
                               
                            }
                            
               

            }

            }
        
        return object;
    }

    /**
     * Parse the string version of XML document use oracle.xml.parser.DOMParser
     * 
     * @param str;
     * @return
     * @throws SAXException
     * @throws IOException
     */
    private static XMLDocument parseString(final String str) throws SAXException, IOException 
    {
        DOMParser _parser = null;

        _parser = new DOMParser();
        // The XML text is encoded with the platform default charset before the parser reads it.
        _parser.parse(new ByteArrayInputStream(str.getBytes()));
        return _parser.getDocument();
    }

    /**
     * Downloads the patch in zip format and calls unzip patch after sucessfull
     * download
     * @param bugNo
     * @param platform
     * @param urlHostPath
     * @return
     * @throws IOException
     * @throws ModuleException
     * @throws SAXException
     * @throws ParseException
     */
    public boolean download(final String bugNo,
                                   final String platform,
                                   final String urlHostPath,
                                   final String dir) throws IOException, ModuleException, SAXException, ParseException 
    {
        // The archive is always written under the same file name in dir, so each run replaces the
        // previous download.
        String localPatchName = dir + System.getProperty("file.separator") + "8280413.zip";
        OutputStream localPatchOut = null;
        InputStream content = null;
        // Get the patch URL through "query_patches" and save the patch to "localPatchOut".

        String connectionURL = urlHostPath + getPatchData(bugNo, platform, null, m_user);
        try 
        {
            // connectionURL is urlHostPath followed by the link getPatchData returned.
            URL url = new URL(connectionURL);
            conn = getNewHTTPConnection(url, m_user, m_passwd);     
            // One GET on the shared connection sizes the buffer to the full response body, and a
            // second GET supplies the stream that is copied.
            byte[] buffer = new byte[conn.Get(url.getFile()).getData().length];
            content = conn.Get(url.getFile()).getInputStream();

            localPatchOut = new FileOutputStream(new File(localPatchName));

            int size = Integer.MAX_VALUE;

            // Copies until read returns -1; the initial value of size is overwritten by the first
            // read.
            while (-1 != (size = content.read(buffer, 0, buffer.length))) 
            {
                localPatchOut.write(buffer, 0, size);
            }

            localPatchOut.flush();

            // The stream is closed before the existence check and the unzip, so the archive is
            // complete on disk when ZipFile opens it.
            localPatchOut.close();

            // unzip the patch if it was saved

            if(!new File(localPatchName).exists())
            {
                return false;
            }
            else
            {
                // An unzip failure arrives as a RuntimeException, and the last catch below turns
                // it into false.
                unzipPatch(localPatchName,dir);
                return true;
            }

        }
       
        catch (MalformedURLException e) 
        {
            // Every failure is logged with its stack trace and reported as false; main then logs
            // that the patch was not downloaded and unzipped.
            logger.severe(getExceptionInfo(e));
            return false;
        } 
        catch (FileNotFoundException e) 
        {
            logger.severe(getExceptionInfo(e));
            return false;
        } 
        catch (ProtocolNotSuppException e) 
        {
            logger.severe(getExceptionInfo(e));
            return false;
        }
       catch (Exception e) {
            logger.severe(getExceptionInfo(e));
            return false;
        }
    }

    
    /**
     * Unzips the patch
     * @param patchZipFullPath
     * @param workingDir
     */
    private static void unzipPatch(final String patchZipFullPath, final String workingDir) 
    {
        ZipFile zipFile = null;
        ZipEntry zipEntry = null;
        InputStream inputSteam = null;

        BufferedOutputStream bos = null;

        try 
        {
           
            // Entries are written under workingDir by their stored names, with parent directories
            // created as needed; directory entries themselves are skipped.
            zipFile = new ZipFile(patchZipFullPath);

            for (Enumeration entries = zipFile.entries();
                 entries.hasMoreElements(); ) 
            {
                zipEntry = (ZipEntry)entries.nextElement();
                if (zipEntry.isDirectory())
                    continue;

                String fileName = zipEntry.getName();

                File baseDir = new File(workingDir + System.getProperty("file.separator"));
                File targetFile = new File(workingDir + System.getProperty("file.separator") +
                                           fileName);
                // Canonical paths resolve .. and links, so an entry such as ../x is rejected, and
                // the IOException stops the whole unzip.
                if (!isInsideDir(baseDir, targetFile))
                {
                    throw new IOException("Zip entry is outside of the target directory: " + fileName);
                }
                // Creates missing parent directories for nested entries such as a/b/c.txt.
                targetFile.getParentFile().mkdirs();

                inputSteam = zipFile.getInputStream(zipEntry);

                bos =
                        new BufferedOutputStream(new FileOutputStream(targetFile));
                // copyInputStream closes both streams once each entry is copied.
                copyInputStream(inputSteam, bos);
                }
            zipFile.close();
          
        } 
        catch (IOException e) 
        {
            logger.severe(getExceptionInfo(e));
            // Rethrown unchecked so that download reports failure; files already extracted stay in
            // place.
            throw new RuntimeException(e);
        }


    }

    private static boolean isInsideDir(File baseDir, File target) throws IOException
    {
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator keeps a sibling such as /logs2 from passing a prefix check
        // against /logs.
        if (!basePath.endsWith(File.separator))
        {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    private static final void copyInputStream(InputStream in,
                                              OutputStream out) throws IOException 
    {
        // 3 KB chunks; read returns -1 only at end of stream, which ends the loop.
        byte[] buffer = new byte[3 * 1024];

        int len;

        while ((len = in.read(buffer)) >= 0)
            out.write(buffer, 0, len);

        in.close();
        out.close();
    }
    /**
     * Returns HTTPConnection object for the URL passed.
     * @param url
     * @param user
     * @param passwd
     * @return
     * @throws ProtocolNotSuppException
     */
     public static HTTPConnection getNewHTTPConnection(URL url, String user, String passwd) throws ProtocolNotSuppException {

        try 
        {
            // The new connection replaces the shared static conn and is also returned. It is given
            // the shared context, basic authorization for METALINK_REALM with the given user and
            // password, and no user prompting.
            conn = new HTTPConnection(url);
            conn.setContext(PATCH_CONTEXT);
            conn.addBasicAuthorization(METALINK_REALM, user, passwd);
            conn.setAllowUserInteraction(false);
        } 
        catch (ProtocolNotSuppException protocolNotSuppException) 
        {
            // ProtocolNotSuppException, raised for a URL scheme the library does not support, goes
            // to the caller; any other failure is logged and whatever conn then holds is returned.
            throw protocolNotSuppException;
        } 
        catch (Exception e) 
        {
            logger.severe(getExceptionInfo(e));
        }
        return conn;
    }
    
    /**
     * Gives the exception information string with stactrace.
     * @param e
     * @return
     */
    public static String getExceptionInfo(Exception e) {
          // Same format as the collector's helper: the exception's toString, then one '    at'
          // line per frame; a null exception gives an empty string.
          StackTraceElement[] err;
          StringBuffer sb = null;


          sb = new StringBuffer(255);

          if (e != null) {
              err = e.getStackTrace();
              sb.append(e.toString() + "\n");
              for (int i = 0; i < err.length; i++) {
                  sb.append("    at " + err[i].toString() + "\n");
              }

          } //end if
          return sb.toString();
      }
}
