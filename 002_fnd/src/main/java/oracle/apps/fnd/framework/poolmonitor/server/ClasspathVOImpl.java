package oracle.apps.fnd.framework.poolmonitor.server;

import java.io.File;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Lists the entries of java.class.path for the running JVM as rows built in memory.
 */
public class ClasspathVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor (do not remove)
   */
  public ClasspathVOImpl()
  {
  }

  /**
   * Same order as initBC4JQuery: block the query, clear old rows, fill, then reset the range.
   */
  public void initQuery(String filter)
  {
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    clearCache();
    populateVO(filter);
    setRangeStart(0);      
  }
  
  public void populateVO(String filter)
  {
    
    boolean include;
    
    ClasspathVORowImpl row;
        
    String classPath = System.getProperty("java.class.path");
    String lfFilter = null;
    
    if (filter!=null)
      lfFilter  = filter.toLowerCase();
    
    // A missing property then yields no tokens and no rows, instead of a NullPointerException in
    // the tokenizer.
    if (classPath==null) classPath="";    // in case if it is null
    
    // tokenize on the path separator
    StringTokenizer st = new StringTokenizer(classPath, String.valueOf(File.pathSeparatorChar));  
   
    // index counts inserted rows, while counter counts every classpath entry, filtered or not. For
    // a:b:c with filter "c", one row goes in at 0 with Sequence 3. StringTokenizer skips empty
    // entries between adjacent separators, so those are never counted.
    int index = 0;
    int counter = 1;
    // while there are still paths
    while(st.hasMoreTokens())
    {
      // initialize each time to begin
      include = true;
      // get name of each path
      String pathName = st.nextToken().trim();
      // The filter is matched case-insensitively against the trimmed entry.
      if (lfFilter != null) 
      {
        // decide whether or not to include
        if (pathName.toLowerCase().indexOf(lfFilter) == -1) include = false;
      }
      
      if (include)
      {
        // construct the file object
        File file = new File(pathName);
        // obtain row
        row = (ClasspathVORowImpl)createRow();
        row.setPathName(pathName);
        // canRead is false for entries that do not exist as well as for unreadable ones. The
        // result is stored as the text True or False.
        if (file.canRead())
          row.setReadable("True");
        else 
          row.setReadable("False");
        row.setSequence(new oracle.jbo.domain.Number(counter));
        // insert row
        getDefaultRowSet().insertRowAt(index++, row);
      }
      // increment counter because you are done with one loop
      counter ++;
    }
   
  }
  /**
   * Always retrieve the whole results
   */
  public boolean isFetchComplete()
  {
    // Rows come only from populateVO, so there is never more to fetch.
    return true;
  }

  /**
   * Contains the Revision String of the class
   */
  public static final String RCS_ID = "$Header: ClasspathVOImpl.java 120.1 2005/06/05 19:15:50 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                    "oracle.apps.fnd.framework.poolmonitor.server");

}
