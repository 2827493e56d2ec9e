/*
 * Holds a named test set with its description, an XML string, a seeded flag, and the ids of its
 * creator and last updater. Setters store values unchanged and getters return them. The int ids
 * read as 0 and seeded as false until set.
 */
package oracle.apps.fnd.oam.diagnostics.to;

public class TestSetInfo {
  public static final String RCS_ID ="$Header: TestSetInfo.java 120.2 2008/04/28 12:18:56 asmith noship $";

  private String name;
  private String description;
  private String xml;
  private int lastUpdatedBy;
  private int createdBy;
  private boolean seeded;

  public void setName(String name){
    this.name = name;
  }

  public String getName(){
    return name;
  }

  public void setDescription(String description){
    this.description = description;
  }

  public String getDescription(){
    return description;
  }

  /**
   * The XML text is stored as given; nothing here parses or checks it.
   */
  public void setXml(String xml){
    this.xml = xml;
  }

  public String getXml(){
    return xml;
  }

  public void setLastUpdatedBy(int lastUpdatedBy){
    this.lastUpdatedBy = lastUpdatedBy;
  }

  public int getLastUpdatedBy(){
    return lastUpdatedBy;
  }

  public void setSeeded(boolean seeded){
    this.seeded = seeded;
  }

  public boolean isSeeded(){
    return seeded;
  }

  public void setCreatedBy(int createdBy){
    this.createdBy = createdBy;
  }

  public int getCreatedBy(){
    return createdBy;
  }


}
