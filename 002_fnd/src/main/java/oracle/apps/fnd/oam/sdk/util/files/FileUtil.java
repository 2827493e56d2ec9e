package oracle.apps.fnd.oam.sdk.util.files;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Utility class defining APIs for java file operations.
 */
public class FileUtil 
{
  public static final String RCS_ID="$Header: FileUtil.java 120.1 2007/12/20 14:44:45 devuser2 ship $";

  /**
   * getFileNamesUnderDirectory will list the file names
   * contained in the directory name pDirName
   */
  public static void getFileNamesUnderDirectory(Vector pFileNames, String pDirName)
                      throws Exception
  {
    File fDir = new File(pDirName);
    String[] files = fDir.list(new CustermizedFilenameFilter());
    
    // File.list gives null for a missing path or a non-directory, so those cases and an empty
    // directory leave pFileNames unchanged.
    if(files == null || files.length == 0)
    {
      return;
    }
    String fileName = null;
    try 
    {
      fileName = fDir.getCanonicalPath();
    } 
    catch(Exception e)
    {
      throw e;
    }

    int length = files.length;
    for(int i = 0; i < length; i++) 
    {
      // The full path is built only to test for directories; just the bare name is added.
      String name = fileName + FileUtil.getFilePathSeperator() + files[i];
      File f = new File(name);

      if(!f.isDirectory()) 
        pFileNames.addElement(files[i]);
    }
  }

  /**
   * trimString will trim leading and trailing whitespace
   * sequences from pStr
   */
  public static String trimString(String pStr)
  {
    String result = null;
    if( pStr != null )
    {
      result = pStr.trim(); 
      // Blank or whitespace-only input yields null, not "", so callers can treat it as absent.
      if(result.length() <= 0)
        result = null;  
    }

    return result;
  }

  /**
   * removeFile will delete the given file if it is a file else all files 
   * under the directory.
   */
  public static void removeFile(File pFile)
  {
    if(pFile == null) 
      return;
    try 
    {
      if(!pFile.isDirectory()) 
        pFile.delete();
      else 
      {
        // Only direct children are deleted; the directory itself is kept, and File.delete does not
        // remove a non-empty subdirectory.
        File[] files = pFile.listFiles();
        if(files != null) 
        {
          for(int i = 0; i < files.length; i++) 
          {
            files[i].delete();
            Logger.println("deleted file " + files[i] + ".",0);
          }
        }
      }//end else
    }
    catch(Exception e) 
    {
      Logger.println(e,0);
    }
  }

  /**
   * endsWithFilePathSeperator will return true if the given
   * path ends with '/' or '\' else false.
   */
  public static boolean endsWithFilePathSeperator(String pPath)
  {
    boolean endsWithFileSep = false;

    if(pPath != null)
    {
      // Both separators are accepted regardless of the running platform.
      if(pPath.endsWith("\\") || pPath.endsWith("/"))
        endsWithFileSep = true;
    }

    return endsWithFileSep;
  }

  /**
   * isWindowsPlatform will return true if it is windows platform else false.
   * for windows platform its prefix has any one of the following:
   * [ Windows 3.1, Windows 95, Windows 98, Windows 2000, Windows NT](as of now)
   * Using only 'Windows' for the onus of checking only 'Windows...'(by THEORY only)
   * 
   * @return true if it is windows platform else false
   */
  public static boolean isWindowsPlatform()
  {
    final String WINDOWS = "Windows";
    String name = System.getProperty("os.name");

    // A missing os.name property counts as not Windows.
    if(name != null && name.startsWith(WINDOWS))
      return true;
    else 
      return false;
  }

  /**
   * getFilePathSeperator will return if it is windows platform "\" otherwise "/"
   * 
   * @return the file path separator
   * @see #isWindowsPlatform
   */
  public static String getFilePathSeperator()
  {
    // Chosen from os.name, not from File.separator.
    return isWindowsPlatform() ? "\\" : "/" ;
  }

  /**
   * isDirectoryExists will return true if the given path is
   * of a existing directory else false.
   */
  public static boolean isDirectoryExists(String pPath) 
                           throws Exception
  {
    boolean isDirectoryExists = false;
    File file = new File(pPath);

    try 
    {
      // isDirectory gives false for a missing path; an exception such as SecurityException is
      // logged and also gives false.
      isDirectoryExists = file.isDirectory();
    }
    catch(Exception e) 
    {
      Logger.println(e,0);
    }

    return isDirectoryExists;
  }

  /**
   * isFileExists will return true if the given path is of 
   * an existing file else false.
   */
  public static boolean isFileExists(String pPath) 
                           throws Exception
  {
    boolean isExists = false;
    File file = new File(pPath);

    try 
    {
      // isFile gives false for a missing path or a directory; an exception is logged and also
      // gives false.
      isExists = file.isFile();
    }
    catch(Exception e) 
    {
      Logger.println(e,0);
    }

    return isExists;
  }

  /**
   * Accepts every name, so directories are filtered out by the caller's loop instead.
   */
  static class CustermizedFilenameFilter implements FilenameFilter 
  {
    @Override
    public boolean accept(File dir, String fName) 
    {
      // Accepts every file name.
      return true;
    }
  }
}
