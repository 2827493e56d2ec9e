/*
 * Collects the parts of a report: header and footer text, a list of sections, a metadata component
 * and an optional replacement footer component. The setters and getters are plain, except that
 * setNewFooter changes two fields at once.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.util.ArrayList;

public class ReportInfo {
  public static final String RCS_ID ="$Header: ReportInfo.java 120.3 2009/08/04 13:21:27 bjones ship $";
  private String header;
  private String footer;
  private ArrayList sections;
  private ComponentInfo reportMetaData;
  private boolean isNewFooter = false;
  private ComponentInfo footerComp;

  /**
   * Sets the flag even when newFooter is null, and no method clears it, so isNewFooter stays true
   * for the life of the object.
   */
  public void setNewFooter(ComponentInfo newFooter){
    isNewFooter = true;
    footerComp = newFooter;
  }

  public ComponentInfo getNewFooter(){
    return footerComp;
  }

  public boolean isNewFooter(){
    return isNewFooter;
  }

  public void setHeader(String header){
    this.header = header;
  }

  public String getHeader(){
    return header;
  }

  public void setFooter(String footer){
    this.footer = footer;
  }

  public String getFooter(){
    return footer;
  }

  public void setSections(ArrayList sections){
    this.sections = sections;
  }

  public ArrayList getSections(){
    return sections;
  }

  public void setReportMetaData(ComponentInfo info){
    reportMetaData = info;
  }

  public ComponentInfo getReportMetaData(){
    return reportMetaData;
  }

}
