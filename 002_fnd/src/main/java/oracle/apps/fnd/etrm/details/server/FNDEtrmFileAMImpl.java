/*
 * Serves file details and file content through two view objects. initFileObjectDetails runs the
 * details query and then rewrites each row's FileLength from a raw byte count into display text.
 * initFileObjectData passes a file ID and a language to the content view object.
 */
package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

// ---------------------------------------------------------------------
// ---    File: FNDEtrmFileAMImpl
// ---------------------------------------------------------------------
public class FNDEtrmFileAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID =
        "$Header: FNDEtrmFileAMImpl.java 120.0.12020000.2 2022/01/12 12:27:30 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove).
     */
    public FNDEtrmFileAMImpl() {
    }


    /** Container's getter for FileObjectDetailsVO1
     */
    public FileObjectDetailsVOImpl getFileObjectDetailsVO1() {
        return (FileObjectDetailsVOImpl) findViewObject("FileObjectDetailsVO1");
    }


    /**
     * Launches the Application Module tester.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.etrm.details.server", "FNDEtrmFileAMLocal");
    }

    public void initFileObjectDetails(String objName, String objOwner) {

        FileObjectDetailsVOImpl fileObjectDetailsVOImpl1 = getFileObjectDetailsVO1();

        fileObjectDetailsVOImpl1.initQuery(objName, objOwner);
        // Replace the raw byte count with a human-readable size
        while (fileObjectDetailsVOImpl1.hasNext()) {
            Row r = fileObjectDetailsVOImpl1.next();
            // FileLength must arrive as a String of digits. A non-numeric value throws
            // NumberFormatException, and a non-String value throws ClassCastException, either of
            // which ends the loop early.
            long fileLength = Long.parseLong((String) r.getAttribute("FileLength"));
            if (fileLength < 1024) {
                String flength = Long.toString(fileLength) + " bytes";
                r.setAttribute("FileLength", flength);
            } else if (fileLength < (1024 * 1024)) {
                // Each branch divides by a power of 1024 and prints three decimals in the default
                // locale. For example, 1536 bytes gives 1536/1024 = 1.5, shown as "1.500 KBytes",
                // while 1023 stays "1023 bytes".
                r.setAttribute("FileLength", String.format("%.3f", fileLength / 1024.0f) + " KBytes");
            } else if (fileLength < (1024 * 1024 * 1024)) {
                r.setAttribute("FileLength", String.format("%.3f", fileLength / (1024.0f * 1024.0f)) + " MBytes");
            } else {
                r.setAttribute("FileLength", String.format("%.3f", fileLength / (1024.0f * 1024.0f * 1024.0f)) + " GBytes");
            }
        }
        // The loop leaves the iterator past the last row. reset moves it back before the first row
        // so that later readers see every row.
        fileObjectDetailsVOImpl1.reset();
    }
    
    public void initFileObjectData(String fileID, String lang) {
      FileDataVOImpl qvo = this.getFileDataVO1();
      // Only the file ID and language are forwarded; any row handling is left to the view object.
      qvo.initQuery(fileID, lang);
    }

    /** Container's getter for FileDataVO1
    */
   public FileDataVOImpl getFileDataVO1() {
    return (FileDataVOImpl)findViewObject("FileDataVO1");
   }


}
