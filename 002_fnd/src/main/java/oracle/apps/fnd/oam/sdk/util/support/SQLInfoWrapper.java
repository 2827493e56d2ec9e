/*
 * Process-wide registry of temporary-file directories, held in one static PathWrapper shared by
 * all callers. setPath appends a non-null path. getPaths returns the live Vector, or null when
 * nothing is registered. deleteAllFiles empties each registered directory two levels deep and then
 * resets the registry to empty.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.File;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class SQLInfoWrapper
{
    public static final String RCS_ID="$Header: SQLInfoWrapper.java 120.0 2005/05/07 10:34:40 builder noship $";

    static class PathWrapper
    {
      /**
       * Created lazily, so it stays null until the first non-null path. Duplicate paths are kept,
       * and their directories are processed once per entry.
       */
      Vector v_path = null;
      String mTmpPath = null;

      void setPath(String path)
      {

        if (path != null)
        {
          if(v_path == null)
            v_path = new Vector();

          v_path.addElement(path);
        }
      }

      Vector getPaths()
      {
        return v_path;
      }

      void clearPaths()
      {
        v_path = null;
      }
    }

    /**
     * A single static instance, so registrations from any session or SQLDeputy end up in one list.
     */
    private static PathWrapper pw = new PathWrapper();

    public SQLInfoWrapper()
    {
    }

    public static void setPath(String sValue)
    {

        pw.setPath(sValue);
    }

    public static Vector getPaths()
    {
        // Returns the same Vector the wrapper holds, so changes by a caller show up in the
        // registry.
        return pw.getPaths();
    }

    public static void deleteAllFiles()
    {

        Vector v_paths = getPaths();
        String path;
        if (v_paths != null)
        {
            for (int j = 0; j < v_paths.size(); j++)
            {
                path = (String)v_paths.elementAt(j);
                deleteAllFilesInPath(path);
            }
        }

        pw.clearPaths();
        // A null path is ignored by setPath, so the registry stays null after this call.
        pw.setPath(null);


   }

    /**
     * Deletes every entry under the given directory but keeps the directory itself. For each
     * subdirectory, only its direct files are removed before the subdirectory is deleted. A null
     * path, or one that cannot be listed, does nothing.
     */
    static public void deleteAllFilesInPath(String path)
    {
       if(path == null )
                return;

       File fDir = new File(path);

       File[] files = fDir.listFiles();

       if( files != null)
       {
           for(int i=0; i < files.length; i++)
           {
               File dir = files[i];

               if(dir.isDirectory())
               {
                  File[] dirFiles = dir.listFiles();

                  if (dirFiles != null)
                  {
                    for (int fi = 0; fi < dirFiles.length; fi++)
                    {
                       dirFiles[fi].delete();
                       Logger.println("Deleted "+dirFiles[fi],0);
                    }
                  }
               }

               // Deleting a subdirectory that still holds nested directories fails, since
               // File.delete only removes empty directories.
               dir.delete();
               Logger.println("Deleted "+dir,0);
           }
       }

   }

}
