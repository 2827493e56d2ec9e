/*
 * Holds a support file's name and its relative path as plain mutable strings. The constructor sets
 * only the name.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

public class SupportFileInfo {

      private String _supportFileName = null;
      private String _relaPath = null;
      public static final String RCS_ID = "$Header: SupportFileInfo.java 120.0 2005/05/07 10:03:06 builduser noship $";

      public SupportFileInfo(String fileName) {
              _supportFileName = fileName;
      }
    
      /**
       * Returns null until setSupportFileRelativeName is called.
       */
      public String getSupportFileRelativeName() {
           return _relaPath;
      }
      public void setSupportFileRelativeName(String path) {
          _relaPath = path;
      }
      public String getSupportFileName() {
           return _supportFileName;
      }
      public void setSupportFileName(String fileName) {
           _supportFileName = fileName;
      }

}
