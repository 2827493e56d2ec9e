/*
 * Holds one FRD log file entry as an RTI id and a file name, filled by the constructor or setters,
 * and returns either by key through selectValue.
 */
package oracle.apps.fnd.oam.bobj.activity;

public class FRDFiles {
  public static final String RCS_ID = "$Header: FRDFiles.java 120.0 2005/05/07 10:14:29 builder noship $";
  private int rtiId;
  private String fileName;

  // Constructors
  public FRDFiles() {}
  public FRDFiles(int rtiId, String fileName) {
        this.rtiId = rtiId;
        this.fileName = fileName;
      }

  // setter methods
  public void setFileName(String s) {fileName = s;}
  public void setRTIId(int i) {rtiId = i;}

  // getter methods
  public String getFileName() { return fileName; }
  public int getRTIId() {return rtiId;}

  /**
   * Keys match case-sensitively: "filename" gives the name, "rtiid" gives the id boxed as an
   * Integer, and any other key, null included, gives null.
   */
  public java.lang.Object selectValue(
                           oracle.cabo.ui.RenderingContext rc,
                           java.lang.String key)
  {
    if ("filename".equals(key)) {
      return fileName;
    }
    if ("rtiid".equals (key)) {
      return (new Integer(rtiId));
    }
    return null;
  }
}
