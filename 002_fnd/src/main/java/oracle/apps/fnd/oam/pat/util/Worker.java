/*
 * Deletes aged files whose names contain PFGraph from one directory and then calls
 * FileManager.doWork(); as a TimerTask it runs whenever a java.util.Timer schedules it.
 */
package oracle.apps.fnd.oam.pat.util;

import java.io.File;
import java.util.Date;
import java.util.TimerTask;

import oracle.apps.fnd.common.VersionInfo;

class Worker extends TimerTask implements Runnable
{

  public static final String RCS_ID="$Header: Worker.java 120.0 2005/07/25 07:26:25 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  String directoryName="";

  public Worker(String directoryName)
  {
    this.directoryName=directoryName;
  }

  public void run()
  {
    Date currentDate= FileManager.it.pev();
    File deleteDir= new File(this.directoryName);
    try
    {
      // list() returns null when the path is not a directory or cannot be read; the loop then
      // throws, the exception is swallowed and doWork is skipped.
      String[] allFiles= deleteDir.list();
      if(null == deleteDir)
        throw new Exception();

      for(int i=0;i<allFiles.length;i++)
      {
        File fileName = new File(this.directoryName,allFiles[i]);
        if(null != fileName)
        {
          if(!fileName.isFile())
            continue;
          // For example, a file modified five days before the reference date gives 5/2 = 2 periods
          // and is deleted, while one modified three days before gives 1 and is kept. Because of
          // abs, future timestamps count the same way.
          long diff= currentDate.getTime() - fileName.lastModified();
          // age measured in two-day periods; PFGraph files at least two periods old are deleted
          if((Math.abs(diff/(2L*24*60*60*1000)) >= 2) &(-1 !=fileName.getName().indexOf("PFGraph")))
            fileName.delete();
        }
      }//end for loop

      FileManager.doWork();
    }
    catch(Exception e)
    {
    }
    
  }//end run

}//end class
