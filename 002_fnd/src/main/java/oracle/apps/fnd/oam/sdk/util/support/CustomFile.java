package oracle.apps.fnd.oam.sdk.util.support;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.xml.sax.SAXException;

/////////////////////////////////////////////////////////////////
//
// CustomFile
//
// Holds a data file and an optional XSL description file and
// renders them into a string and an output file.
//
//      datafile        - data file
//      descfile        - description file (XSL)
//      outputFileType  - output file type (xml, html, etc...)
//      outputFile      - the actual output file
//      encoding        - encoding of the rendered output
//
public class CustomFile {

    /////////////////////////////////////////////////////////////////
    // private Variables

    public final static String RCS_ID = "$Header: CustomFile.java 120.2.12020000.3 2012/10/04 13:21:10 pdeluna ship $";

    /**
     * Encoding used when writing the given data and description
     */
    private final static String ATTACHMENT_ENCODING = "UTF-8";
   /**
    * The type field is not read anywhere in this class.
    */
   String type;
   File datafile;
   File descfile;
   File outputFile;
   File tmpDir;
   /**
    * Governs how the rendered output is turned into a string and into the output file. It does not
    * govern how the constructor writes the given contents to disk.
    */
   String encoding = ATTACHMENT_ENCODING;

   String output = null;
   String outputFileType = "html";

    /////////////////////////////////////////////////////////////////

     public CustomFile(String data, String desc,  File tmpDir, String encoding) {

        // This constructor only wraps the given paths. Null leaves the matching file null, and
        // nothing is written to disk.
        if (data != null)
         datafile = new File(data);
        if (desc != null)
         descfile = new File(desc);
        
        this.tmpDir = tmpDir;
        this.encoding = encoding;
   }

   /**
    * The given strings are file contents, not paths. They are always encoded as UTF-8 whatever the
    * encoding argument says. When tmpDir is null, no file is created and both files stay null.
    */
   public CustomFile(String data, String desc,  File tmpDir, boolean isTmp, String encoding) throws IOException {
      this.encoding = encoding;
      
      // the given contents are written to temporary files in tmpDir
      if (tmpDir != null)
      {
      if (data != null)
      {
         // Each content string gets its own uniquely named temp file, so two instances sharing
         // tmpDir never overwrite each other.
         datafile = File.createTempFile("source", ".src", tmpDir);
         FileOutputStream fds = new FileOutputStream(datafile);
         fds.write(data.getBytes(ATTACHMENT_ENCODING));
         fds.close();
      }
      if (desc != null)
      {
         descfile = File.createTempFile("desc", ".dsc", tmpDir);
         FileOutputStream fds = new FileOutputStream(descfile);
         fds.write(desc.getBytes(ATTACHMENT_ENCODING));
         fds.close();
      }
      }

      this.tmpDir = tmpDir;
   }


    /////////////////////////////////////////////////////////////////
    // 
    // EXTERNALLY AVAILABLE METHODS
    // 
   public void setOutputFileType(String outputfiletype, String encoding) {
      this.outputFileType = outputfiletype;
      this.encoding = encoding;
   }

   public void setEncoding(String encoding) {
      this.encoding = encoding;
   }

   public void setOutputFileType(String outputfiletype) {
      this.outputFileType = outputfiletype;
   }

    // SETTERS & GETTERS    
   public File getDataSourceFile() { return datafile; } 
   public File getDescFile() { return descfile; } 
    public void setDataSourceFile(File datafile) { this.datafile = datafile; } 
    public void setDescFile(File descfile) { this.descfile = descfile; } 

   public String getOutputFileType() {
      return outputFileType;
   }

   public File getOutputFile() {
      return outputFile;

   }


   
   public String getEncoding() {
      return encoding;

   }

   private void writeToOutputFile() throws IOException {
      // Nothing is written until renderResult has produced output and a temp directory is known.
      // Each call creates a new file and leaves any earlier one in place.
      if (output != null && tmpDir != null) {
         outputFile =  
            File.createTempFile("displayFile", "."+this.outputFileType,tmpDir);
         FileOutputStream fds = new FileOutputStream(outputFile);
         fds.write(output.getBytes(encoding));
         fds.close();
      }
   }
   
   public File getRenderedOutputFile() {
      return outputFile;
   }
  
    
    // Deletes the data, description and output files if they exist.
   public void clear() {
      // In the data-only path the output file is the data file itself, so the third delete finds
      // nothing left to remove.
      if (datafile != null && datafile.exists())
         datafile.delete();
      if (descfile != null && descfile.exists())
         descfile.delete();
      if (outputFile != null && outputFile.exists())
         outputFile.delete();
   }


    /////////////////////////////////////////////////////////////////   
      //private methods
    
    /**
     * Creates the URL for the given path; a local path is turned
     * into a file:// URL.
     *
     * @param path of the target file
     */
    private URL createURL(String path) {

        // Returns null, after logging at level 3, when even the file form cannot be built.
        URL urlObject=null;

        try {
            urlObject = new URL(path);
        } catch (MalformedURLException murle) {
            // not a URL, treat it as a local file
            try  {
               File f = new File(path);
               String auppercase = f.getAbsolutePath();
               String fs = System.getProperty("file.separator");
               if(fs.length() == 1) {
                   char sep = fs.charAt(0);
                   if(sep != '/') auppercase = auppercase.replace(sep, '/');
                   if(auppercase.charAt(0) != '/') auppercase = '/' + auppercase;
               }
                auppercase = "file://"+auppercase;
                urlObject = new URL(auppercase);
            } catch (MalformedURLException murle2) {
                Logger.println("Cannot create url for: " + path,3);
                Logger.println(murle2,3);
            }
        }
        return urlObject;
    }

    /**
     * renderResult transforms the data file with the description file (XSL)
     * when both are set; with only a data file its contents are returned as is.
     *
     * @return the rendered output
     */
    public String renderResult() throws XSLException,SAXException, FileNotFoundException, IOException {

        // With neither file set, nothing is read and the output from any earlier call is returned.
        // That output is null if nothing has been rendered yet.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if ((datafile != null ) && (descfile != null)) {
            XSLProcessor processor = new XSLProcessor();

            // create the stylesheet from the description file (XSL)
            FileInputStream dfstream = new FileInputStream(descfile);

            // Might be a URL or a local file.
            URL dfu = createURL(descfile.getAbsolutePath());

            // The URL serves as the stylesheet base, so relative references inside the XSL resolve
            // next to the description file.
            XSLStylesheet xsl;
            try {
                xsl = new XSLStylesheet(dfstream, dfu);
            } finally {
                dfstream.close();
            }


            DOMParser xmlParser = new DOMParser();
            xmlParser.retainCDATASection(true);
            xmlParser.setPreserveWhitespace(false);
            FileInputStream dstream = new FileInputStream(datafile);
            try {
                xmlParser.parse(dstream);
            } finally {
                dstream.close();
            }

            // create the xml document to render
            processor.processXSL(xsl, xmlParser.getDocument()).print(baos, encoding);        

            output = baos.toString(encoding);

            baos.close();
            // The file is written before the type switches to xml. Its suffix therefore comes from
            // the type in effect when this method was entered, which is .html by default.
            this.writeToOutputFile();
            this.setOutputFileType("xml");
            
        } else if (datafile != null) {
            FileInputStream fis = new FileInputStream (datafile);
            byte [] buffer = new byte [10000];
            int i = 0;

            // read returns -1 at end of stream, which ends the loop. The data is copied 10000
            // bytes at a time.
            while ((i = fis.read (buffer, 0, 10000)) > 0) {
                baos.write (buffer, 0, i);
            }
            fis.close();
            baos.flush();
            output = baos.toString(encoding);
            baos.close();
            // No copy is made here. The output file is the data file, so clear() deletes the data.
            outputFile = datafile;

        }
        return output;
    }

}
