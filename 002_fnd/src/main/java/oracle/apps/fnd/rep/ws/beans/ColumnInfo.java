/*
 * Mutable holder for one column's name, type and id, each read back as set with no checks; all are
 * null until set.
 */
package oracle.apps.fnd.rep.ws.beans;

/**
 * Holds one column of an open interface table as plain strings, all starting null.
 */
public class ColumnInfo {
  String name;
  String type;
  String id;

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
