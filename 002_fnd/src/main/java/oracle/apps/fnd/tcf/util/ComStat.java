package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Status structure holding a code and a description.
 */
public class ComStat {
  public static final String RCS_ID="$Header: ComStat.java 120.0 2005/05/07 11:12:47 appldev ship $";
  public static final boolean RCS_ID_RECORDED= VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util");

  //TODO: make private?.
   public short mCode;
   public String mDescription;

   //constructor
   public ComStat() {
    mCode = 0;
    mDescription = "";
   }

  //constructor
   public ComStat(short code, String desc) {
    // The description is stored exactly as given, so a null desc stays null.
    mCode = code;
    mDescription = desc;
   }

} //ComStat.
