package oracle.apps.fnd.txk.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * This is the basic TXKFile class which contains methods for
 * file operations.
 */


/*----------------------------------------------------------------------------------------
||   START -- PUBLIC INTERFACE DESCRIPTIONS                                               ||
//----------------------------------------------------------------------------------------//
 +Public Methods

   write (Common)
   append (Common)
   appendAT (Common)
   copyraw (Common)

 +Fields on Object level

   RCS_ID (String)

   Dev Notes:
   1) Fields with (Common) are methods that are
      always Implementation independent
||----------------------------------------------------------------------------------------
||   END -- PUBLIC INTERFACE DESCRIPTIONS                                                 ||
//--------------------------------------------------------------------------------------*/

public class TXKFile
{
  public static final String RCS_ID =
    "$Header: TXKFile.java 120.1 2005/12/12 14:26:19 rroe noship $";

  /**
   * Copy buffer of 16,384 bytes.
   */
  private static int BUFFER_SIZE=16*1024;

   /*Implementation independent methods*/

   /**
    * Use for Non-Stream (Non-Binary) Base File Append
    * Used to append a single string (which can contain multiple lines) to a
    * file
    *
    * @param file File to append to
    * @param content String to append to file
    */

   public void append(File file, String content)
     throws FileNotFoundException, IOException
   {
     /* Object for writing to file */

     FileWriter fileWriter = null;
     // Exceptions are held rather than thrown so the writer can be closed first.
     // FileNotFoundException is rethrown ahead of a generic IOException.
     FileNotFoundException fileNotFoundException = null;
     IOException writeException = null;

     try
     {
       /* Open the file for writing */
       fileWriter = new FileWriter(file, true);

       /* Write the new file */
       fileWriter.write(content);

       /* Close the handle */
       fileWriter.close();
       // Nulling the writer after a successful close makes the second close below a no-op; that
       // close runs only when an exception left the writer open.
       fileWriter = null;
     }
     catch (FileNotFoundException fnfe)
     {
       TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(fnfe,
         " Unable to open file for append "+file.getPath()));
       fileNotFoundException = fnfe;
     }
     catch (IOException ioe)
     {
       TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(ioe,
         " IO Error appending to file "+file.getPath()));
       writeException = ioe;
     }

     /*
      * Attempt to close the file handle first,
      * mask it if there are already exceptions thrown
      */

     try
     {
       if (fileWriter!=null)
         fileWriter.close();
     }
     catch (IOException ioe)
     {
       TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(ioe,
         " IO Error closing file "+file.getPath()));
       /* If closing the handle fails, then IOException */
       throw ioe;
     }

     /* Handle any exceptions caught previously */

     if (fileNotFoundException != null)
       throw fileNotFoundException;

     if (writeException != null)
       throw writeException;

     return;
   }

   /**
    * Use For Non-Stream (Non-Binary) Write
    * Write the new file to disk
    * Used to write the new file to disk.
    *
    * @param file File to write to.  Will be created if not present.
    * @param contents An array of the strings to write to file.
    */

   public void write(File file, ArrayList contents)
     throws FileNotFoundException, IOException
   {
     /* Object for writing to file */

     FileWriter fileWriter = null;
     FileNotFoundException fileNotFoundException = null;
     IOException writeException = null;

     // FileWriter without append truncates an existing file. Strings are written back to back with
     // no separator, so each must carry its own line ending, and an empty list leaves the file
     // empty.
     try
     {
       /* Open the file for writing */
       fileWriter = new FileWriter(file);

       /* Write the new file */
       for (int i=0; i<contents.size(); i++)
         fileWriter.write((String)contents.get(i));

       /* Close the handle */
       fileWriter.close();
       fileWriter=null;
     }
     catch (FileNotFoundException fnfe)
     {
       TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(fnfe,
         " Unable to open file for write "+file.getPath()));
       fileNotFoundException = fnfe;
     }
     catch (IOException ioe)
     {
       TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(ioe,
         " IO Error writing to file "+file.getPath()));
       writeException = ioe;
     }

     /* Attempt closing the file before quitting */

     try
     {
       if (fileWriter!=null)
         fileWriter.close();
     }
     catch (IOException ioe)
     {
       TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(ioe,
         " IO Error closing file "+file.getPath()));
       /* If closing the handle fails, then IOException */
       throw ioe;
     }

     /* Handle any exceptions caught previously */

     if (fileNotFoundException != null)
       throw fileNotFoundException;

     if (writeException != null)
       throw writeException;

     return;
   }

  /**
   * Non-stream method to append text to end of all lines matching
   * the specified pattern
   *
   * @param file - Input & Output file to append to
   * @param matchPattern - Regular expression pattern to match
   * @param postfix - Postfix to append to each line that matches
   *                  pattern specified
   */

  public void appendAT(File file, String matchPattern, String postfix)
    throws FileNotFoundException, IOException
  {
    /* Read in the entire file */

    ArrayList contents = read(file);

    // The whole file is held in memory and rewritten in place; lines come back with the "\n" that
    // read appended, so CRLF endings are written out as LF. If read throws, the file is left
    // untouched.
    for (int i=0; i<contents.size(); i++)
    {
      String content = (String)(contents.get(i));

      /* If line matches then append to the line with the specified text */

      if (content.matches(matchPattern))
        contents.set(i, content+postfix);
    }

    /* Write out the file with changes */

    write(file, contents);
  }

  /**
   * Raw Stream (Binary) Copy
   *
   * Used to copy one file from the specified source to the specified
   * destination as is, i.e. no extra carriage returns, newlines, etc
   *
   * @param sourceFile Source File
   * @param destinationFile Destination File copy to
   */

  public void copyraw(File sourceFile, File destinationFile)
    throws FileNotFoundException, IOException
  {
    InputStream ins = null;
    OutputStream outs = null;

    /* First create the directory if it does not exist */

    File destParent = destinationFile.getParentFile();
    // A destination at the root has no parent. A failed mkdirs is ignored here and surfaces as
    // FileNotFoundException when the output stream is opened.
    if (destParent != null)
      destParent.mkdirs();

    FileNotFoundException fileNotFoundException = null;
    IOException ioException = null;

    /* Open up the stream handles
       Both are closed again below if still open */

    try
    {
      // The source is opened first, so a missing source fails before the destination file is
      // created or truncated.
      ins = new FileInputStream(sourceFile);
      outs = new FileOutputStream(destinationFile);

      byte[] buffer = new byte[BUFFER_SIZE];
      // read returns -1 at end of file and, with a non-empty buffer, never returns 0, so the loop
      // stops only at the end.
      int length;

      /* Copy file to the buffer matching the block size and then
         the same data to the file again */

      while ((length = ins.read(buffer)) > 0)
        outs.write(buffer,0,length);

      /* Close the streams as we go along to force immediate closure */

      ins.close();
      // Nulled after closing, so the cleanup block below closes only streams an exception left
      // open.
      ins=null;
      outs.close();
      outs=null;
    }
    catch (FileNotFoundException fnfe)
    {
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(fnfe,
        " Unable to open files for copy  : Source="+sourceFile.getPath()+
        " Dest="+destinationFile.getPath()));
      fileNotFoundException = fnfe;
    }
    catch (IOException ioe)
    {
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(ioe,
        " IO Error copying files  : Source="+sourceFile.getPath()+
        " Dest="+destinationFile.getPath()));
      ioException = ioe;
    }

    /* Attempt closure again of any streams that we could be left open here*/

    try
    {
      if (ins != null)
        ins.close();
      if (outs != null)
        outs.close();
    }
    catch (IOException ioe)
    {
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(ioe,
        " IO Error closing files  : Source="+sourceFile.getPath()+
        " Dest="+destinationFile.getPath()));

      /* If cannot close the stream throw any IOException */
      throw ioe;
    }

    /* Handle any exceptions caught above */

    if (fileNotFoundException != null)
      throw fileNotFoundException;

    if (ioException != null)
      throw ioException;

    return;
  }

  /**
   * Common Method to read a file and return an array of the contents
   * Used to read the entire file into memory
   *
   * @param file File to read into memory
   * @return ArrayList of Strings that contains file contents
   */

  private ArrayList read(File file)
     throws FileNotFoundException, IOException
   {
     /* Common Read Methods */

     BufferedReader fileReader = null;
     // Each line gets "\n" appended whatever its original ending, and the last line gets one even
     // if the file had none: "a\r\nb" reads as ["a\n", "b\n"]. An empty file gives an empty list.
     ArrayList fileContents = new ArrayList();
     FileNotFoundException fileNotFoundException = null;
     IOException readException = null;

     /* Run the following two constructs one after the other to read the file */

     try
     {
       /*
        * Open the file and create a buffered reader
        */

       fileReader = new BufferedReader(new FileReader(file));

       String line;

       /* Read from the file */
       while ((line = fileReader.readLine()) != null)
         fileContents.add(line+"\n");

       /* Close the handle */
       fileReader.close();
       fileReader=null;
     }
     catch (FileNotFoundException fnfe)
     {
       // Open and read failures are rethrown without logging here; only a close failure is logged.
       fileNotFoundException = fnfe;
     }
     catch (IOException ioe)
     {
       readException = ioe;
     }

     /*
      * Closed the reader if possible
      */

     try
     {
       if (fileReader != null)
         fileReader.close();
     }
     catch (IOException ioe)
     {
       TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(ioe,
       " IO Error closing file "+file.getPath()));
       /* Error is closing the stream */
       throw ioe;
     }

     /*
      * Any FileNotFoundException must have taken
      * precedent to any IOExceptions so throw first
      */

     if (fileNotFoundException != null)
       throw fileNotFoundException;

     /* Any other exceptions thrown, denote generic IOException */

     if (readException != null)
       throw readException;

     return fileContents;
   }

}
