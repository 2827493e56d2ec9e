/*
 * Gathers what a log page shows (text, error message, header, node and a file link entry) into one
 * Hashtable under fixed keys and hands it out through getLogInfo. App name, page name and file
 * type are kept in fields outside that table. Each table setter ignores null, so a later null call
 * leaves an earlier value in place.
 */
package oracle.apps.fnd.oam.sdk.util.log;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.support.XMLUtil;

public class LogInfo
{
  // RCS Id
  public static final String RCS_ID = "$Header: LogInfo.java 120.0 2005/05/07 10:32:21 appldev noship $";

  // Stores values
  private Hashtable ht = new Hashtable();

  /**
   * These fields are not in the table, so getLogInfo never returns them.
   */
  private String _appsName;
  private String _pageName;
  private String _fileType;

  // constants
  public static final String LOG_FILE_NAME = "log_text";
  /**
   * Has the same string as LOG_FILE_NAME, so both constants address the same table entry.
   */
  public static final String LOG_TEXT = "log_text";
  public static final String LOG_ERR_MSG = "err_msg";
  public static final String LOG_HEADER = "log_header";
  public static final String LOG_NODE = "node";
  public static final String OK_NODE = "okNode";
  public static final String ERR_NODE = "errNode";
  public static final String TXT_FORMAT = "txtFormat";
  public static final String VIEW_CONTENTS = "view_contents";

  // store filename if it is entered
  private String _logFileName;

  public void setAppsName(String _appsName) {
    this._appsName = _appsName;
  }

  public void setPageName(String _pageName) {
    this._pageName = _pageName;
  }

  public String getPageName() {
    return _pageName;
  }

  public String getAppsName() {
    return _appsName;
  }

  public void setLogText(String logText)
  {
    if (logText!=null)
      ht.put(LOG_TEXT,logText);
  }

  public void setLogFileType(String type)
  {
    _fileType = type;
  }

  public String getLogFileType()
  {
    return _fileType;
  }

  public void setNode(String nodeId)
  {
    if (nodeId!=null)
      ht.put(LOG_NODE,nodeId);
  }

  /**
   * The entry's key and value come from XMLUtil using LOG_TEXT. The plain name is also kept so
   * that getLogFileName can return it.
   */
  public void setLogFileName(String fileName)
  {
    if (fileName!=null)
    {
      String nodeName = XMLUtil.getFileLinkNodeName(LOG_TEXT);
      String nodeCode = XMLUtil.getFileLinkNodeCode(fileName,LOG_TEXT);
      ht.put(nodeName,nodeCode);
	  _logFileName = fileName;
    }
  }

  // Returns the filename of the log file
  public String getLogFileName()
  {
    return _logFileName;
  }

  public void setLogErrMsg(String errMsg)
  {
    if (errMsg!=null)
      ht.put(LOG_ERR_MSG,errMsg);
  }

  public void setLogHeader(String header)
  {
    if (header!=null)
      ht.put(LOG_HEADER,header);
  }

  /**
   * Returns the table itself rather than a copy, so changes made by the caller show in this
   * object.
   */
  public Hashtable getLogInfo()
  {
      return ht;
  }
}
