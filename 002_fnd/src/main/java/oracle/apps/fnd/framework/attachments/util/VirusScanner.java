package oracle.apps.fnd.framework.attachments.util;

import java.io.PrintWriter;
import java.util.ArrayList;

/*===========================================================================
 |   DESCRIPTION
 |      Interface for virus scanners that check attachment content
 +===========================================================================*/

public interface VirusScanner {
  /**
   * Callers read the scan result from the returned list: content at index 0, Integer status at
   * index 1, as SymantecVirus fills it.
   */
  public static final String RCS_ID =
      "$Header: VirusScanner.java 120.0 2008/04/01 09:25:43 mjones noship $";

  /**
   * Scan the content for viruses.
   * 
   * @param fileName   passed as the file name
   * @param data       content to scan
   * @param serverURL  scan server
   * @param host       host name
   * @param out        writer for output
   */
  ArrayList scan(String fileName, byte[] data, String serverURL, String host,
                 PrintWriter out);
}
