package oracle.apps.fnd.txk.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;
import oracle.xml.parser.v2.XMLPrintDriver;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
* Utility class for doing basic XML operations like
* loading and saving of a complete document.  Basic
* usage:<pre><code>
* TXKXML xmlUtil = new TXKXML();
* XMLDocument doc = xmlUtil.load( "mydocument.xml" );
* // Do stuff with doc
* xmlUtil.save( "mydocumentcopy.xml", doc );</code></pre>
*
* <p>An error can occur in a variety of ways.  Generally,
* a providing an XML formatted document that the parser
* cannot deal with will cause an error.  Any other errors
* are usually related to IO errors.  All errors cause
* a {@link TXKXMLException TXKXMLException} to be, well, thrown.</p>
* <p>Do note that the default settings leave whitespace insignificant.
* Set preserveWhitespace to true in the constructor to change this.</p>
*/
public class TXKXML
{
  //Version String
  public static final String RCS_ID = "$Header: TXKXML.java 120.2 2005/12/14 12:28:55 jdoe noship $";

  /**
   * Only the instance load() methods read this flag. The static loadDoc methods always parse with
   * whitespace ignored.
   */
  private boolean preserveWhitespace = false;

  /**
  * Creates a new instance of the class with the default
  * settings.
  */
  public TXKXML()
  {
  }

  /**
  * Creates a new instance of the class with the whitespace significance
  * set to the passed value.
  *
  * @param preserveWhitespace Sets ignorance of whitespace
  */
  public TXKXML( boolean preserveWhitespace )
  {
    // The flag has no effect on save() or saveDoc(). Output is the same either way.
    this.preserveWhitespace = preserveWhitespace;
  }

  /************************************************************
           Load implementations
  ************************************************************/

  /**
  * A storage-free way to load a new XMLDocument from a file.
  * File names don't have to be passed to the TXKXML constructor
  * with this kind of call.
  *
  * @param   file    File to load.
  * @return  New XMLDocument loaded from the file passed
  * @throws  TXKXMLException Something blew up, and it was a bad
  *                          thing
  */
  public static XMLDocument loadDoc( File file ) throws TXKXMLException
  {
      // Default is whitespace has no meaning
      return doXMLLoad(file, false);
  }

   /**
  * A storage-free way to load a new XMLDocument from a string.
  * 
  * @param   xml     String to parse to a doc.
  * @return  New XMLDocument parsed from the string passed
  * @throws  TXKXMLException Something blew up, and it was a bad
  *                          thing
  */
  public static XMLDocument loadDocByString( String xml ) throws TXKXMLException
  {
      // Default is whitespace has no meaning
      return doXMLLoadByString(xml, false);
  }
  
  /**
  * Essentially the same as load( File ).
  *
  * @param  fileName    Path to load
  * @return  New XMLDocument loaded from the file passed
  * @throws  TXKXMLException Something blew up, and it was a bad
  *                          thing
  * @see   #loadDoc(File)
  */
  public static XMLDocument loadDoc( String fileName ) throws TXKXMLException
  {
      // A relative name resolves against the process working directory.
      return loadDoc( new File( fileName ) );
  }

  /**
  * A storage-free way to save an XMLDocument to a file
  *
  * @param   path    Path to save into
  * @param   doc     Document to save
  * @throws  TXKXMLException Something blew up, and it was a bad
  *                          thing
  */
  public static void saveDoc( File path, XMLDocument doc )
           throws TXKXMLException
  {
      // Static and instance saves share this one implementation, so they produce identical output.
      doXMLSave( path, doc );
  }


  /**
  * A storage-free way to save an XMLDocument to a file given as a path string
  *
  * @param   pathStr String version of the path
  * @param   doc     Document to save
  * @throws  TXKXMLException Something blew up, and it was a bad
  *                          thing
  */
  public static void saveDoc( String pathStr, XMLDocument doc ) throws
         TXKXMLException
  {
    saveDoc( new File( pathStr ), doc );
  }

  /**
  *
  * Performs the XML load of a document
  *
  * @param   file    The file of the document.
  * @return  A new XMLDocument loaded from the passed File.
  * @throws  TXKXMLException Failed to load
  */
  public XMLDocument load( File file ) throws TXKXMLException
  {
      // Unlike loadDoc, this honours the whitespace setting chosen at construction.
      return doXMLLoad( file, preserveWhitespace );
  }

  /**
  *
  * Performs the XML load of a document
  *
  * @param   pathStr The path of the document.
  * @return  A new XMLDocument loaded from the passed path.
  * @throws  TXKXMLException Failed to load
  */
  public XMLDocument load( String pathStr ) throws TXKXMLException
  {
    return load( new File( pathStr ) );
  }

  /**
  * Saves the document to a file
  *
  * @param   path    The file to save to.
  * @param   doc     The document.
  * @throws  TXKXMLException Something happened
  */
  public void save( File path, XMLDocument doc ) throws TXKXMLException
  {
      doXMLSave( path, doc );
  }


  /**
  *
  * Performs the XML save to a file.
  *
  * @param   pathStr   String version of the path
  * @param   doc       The document to save.
  * @throws  TXKXMLException Something happened
  */
  public void save( String pathStr, XMLDocument doc ) throws TXKXMLException
  {
     save( new File( pathStr ), doc );
  }


  /************************************************************
           Implementation functions
  ************************************************************/

  /**
  * Parses a document from a string
  */
    private static XMLDocument doXMLLoadByString( String docStr, boolean ws )
          throws TXKXMLException {
     // Make parser instance
     DOMParser  parser = new DOMParser();
 
     // We aren't validating
     parser.setValidationMode( false );
 
     // Turn whitespace ignoring on or off, depending on call time
     parser.setPreserveWhitespace( ws );
 
     // We don't want warnings
     parser.showWarnings( false );
 
     // Every parse, SAX or IO failure is logged as a warning on the thread logger, then rethrown
     // as a TXKXMLException. Only the original exception's text is kept, not the exception itself.
     // The message ends up like "Name=Cannot parse document: ...".
     try {
         // Load, interpret the string passed
         parser.parse( new InputSource( new StringReader(docStr) ) );
     } catch ( XMLParseException  pe ) {
         // Log the exception, rethrow it
         TXKEnv.getThreadLogger().warning( pe.toString() );
         throw new TXKXMLException( "Cannot parse document: " + pe );
     } catch (  SAXException saxe ) {
         // Log the exception, rethrow it
         TXKEnv.getThreadLogger().warning( saxe.toString() );
         throw new TXKXMLException( "Sax exception parsing document: " + saxe );
     } catch ( IOException ioe ) {
         // Log the exception, rethrow it
         TXKEnv.getThreadLogger().warning( ioe.toString() );
         throw new TXKXMLException( "IO exception parsing document: " + ioe );
     }
 
     // Get the requested document object
     return parser.getDocument();
  }
  
  /**
  * Loads a document from a file
  */
  private static XMLDocument doXMLLoad( File fileName, boolean ws )
          throws TXKXMLException {
     // Make parser instance
     DOMParser  parser = new DOMParser();

     // We aren't validating
     parser.setValidationMode( false );

     // Turn whitespace ignoring on or off, depending on call time
     parser.setPreserveWhitespace( ws );

     // We don't want warnings
     parser.showWarnings( false );

     // A missing or unreadable file surfaces here as an IOException from parsing the file URL. It
     // is not checked beforehand.
     try {
         // Load, interpret the file passed
         parser.parse( fileName.toURL() );
     } catch ( XMLParseException  pe ) {
         // Log the exception, rethrow it
         TXKEnv.getThreadLogger().warning( pe.toString() );
         throw new TXKXMLException( "Cannot parse document: " + pe );
     } catch (  SAXException saxe ) {
         // Log the exception, rethrow it
         TXKEnv.getThreadLogger().warning( saxe.toString() );
         throw new TXKXMLException( "Sax exception parsing document: " + saxe );
     } catch ( IOException ioe ) {
         // Log the exception, rethrow it
         TXKEnv.getThreadLogger().warning( ioe.toString() );
         throw new TXKXMLException( "IO exception parsing document: " + ioe );
     }

     // Get the requested document object
     return parser.getDocument();
  }

  /**
  *
  * Saves the XML document to the local filesystem
  *
  * @param   file   File object to open
  * @param   doc     XML document to save
  * @throws TXKXMLException If anything goes wrong
  */
  private static void doXMLSave( File file, XMLDocument doc )
           throws TXKXMLException
  {
    // The file outputstream
    PrintWriter xmlStream = null;

    // Create the output path if it does not exist
    File fileDir = file.getParentFile();
    // getParentFile() is null for a bare name such as "out.xml", which is then written relative to
    // the working directory. The mkdirs() result is not checked; if the directory cannot be
    // created, the FileWriter below throws IOException instead.
    if ( fileDir != null )
    {
        fileDir.mkdirs();
    }

    // FileWriter truncates an existing file at this path and writes with the platform default
    // encoding.
    try
    {
        // Open a stream to the local file
        xmlStream = new PrintWriter (new BufferedWriter (new FileWriter (file)));

        // Set up the XML printer driver
        XMLPrintDriver xmlPrint = new XMLPrintDriver ( xmlStream );

        // Print the document
        xmlPrint.printDocument ( doc );

        // Flushing pushes the buffered text through the PrintWriter chain to disk before the file
        // handle is released.
        xmlPrint.flush ();
        xmlPrint.close ();

        // PrintWriter does not throw on write failure; surface any recorded error
        if ( xmlStream.checkError () )
        {
            throw new IOException( "Error writing " + file );
        }
    }
    catch ( IOException ioe )
    {
        // Log a warning
        TXKEnv.getThreadLogger().warning( ioe.toString() );

        // Rethrow the exception
        throw new TXKXMLException( "IO exception saving doc: " + ioe );
    }
  }

}
