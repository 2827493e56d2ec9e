/*
 * Session-bound cleanup helper for temporary files. When the container unbinds it, either on
 * attribute removal or when the session ends, it walks each path registered in SQLInfoWrapper. In
 * each path it finds an entry whose name contains the configured directory name, deletes that
 * entry's direct children, then the entry itself. setTmpPath and the static clear delegate to
 * SQLInfoWrapper's process-wide path list, so the paths are shared by every SQLDeputy.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.File;
import java.util.Vector;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/** This class is added to the session in order to handle clean up of files created in the
* session.
 */

public class SQLDeputy implements HttpSessionBindingListener
{
    Vector v_tmpnames = null;
    /**
     * Substring matched against entry names in each registered path to find the directory to
     * delete.
     */
    String mTmpDirName = null;

    public static final String RCS_ID = "$Header: SQLDeputy.java 120.0 2005/05/07 10:34:39 builder noship $";

    public SQLDeputy(String tmpdirname)
  {
        mTmpDirName = tmpdirname;
    }

    void setTmpPath(String path)
    {

        // Appends to SQLInfoWrapper's static list, so the path stays registered for all sessions,
        // not just this one.
        SQLInfoWrapper.setPath(path);

    }

    public void valueBound(HttpSessionBindingEvent event){}

    public void valueUnbound(HttpSessionBindingEvent event)
    {
       deleteFiles();
    }

    public static void clear()
    {

        // Unlike session unbinding, this empties every subdirectory of every registered path and
        // then clears the path list.
        SQLInfoWrapper.deleteAllFiles();
    }

    private void deleteAllTmpFilesInPath(String path)
    {
       if(path == null )
                return;

       File fDir = new File(path);

       File[] files = fDir.listFiles();

       // idx keeps the last match, so if several entries contain the name, only the last one in
       // listFiles order is deleted.
       int idx = -1;
       if( files != null)
       {
           for(int i=0; i < files.length; i++)
               if (files[i].getName().indexOf(mTmpDirName) >= 0)

               {
                   idx = i;
               }
       }
       if(idx >= 0)
       {
           File dir = files[idx];
           File[] tmpfiles = dir.listFiles();
           if (tmpfiles != null)
           {
               // Only direct children are deleted. A nested non-empty directory stays, and then
               // the directory delete below fails.
               for (int fi = 0; fi < tmpfiles.length; fi++)
               {   tmpfiles[fi].delete();
                   Logger.println("Deleted "+tmpfiles[fi],0);
               }
           }

           dir.delete();
           Logger.println("Deleted "+dir, 0);
       }

    }

    private void deleteFiles()
    {

        Vector v_paths = null;

        v_paths = SQLInfoWrapper.getPaths();



           String path;
        if (v_paths != null)
        {
            for (int i = 0; i < v_paths.size(); i++)
            {
                path = (String)v_paths.elementAt(i);
                deleteAllTmpFilesInPath(path);

            }
        }
    }

}
