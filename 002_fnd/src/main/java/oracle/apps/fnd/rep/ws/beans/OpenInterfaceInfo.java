/*
 * Describes one open interface table: its name, description, direction, a service-deployed flag,
 * and separate deployed flags for GET, POST, PUT and DELETE. Every field is a private string with
 * a plain getter and setter. Each starts null and is stored without validation, so consumers must
 * treat null as unset.
 */
package oracle.apps.fnd.rep.ws.beans;

public class OpenInterfaceInfo {
  public static final String RCS_ID =
    "$Header: OpenInterfaceInfo.java 120.0.12020000.3 2018/03/02 10:26:16 mchen noship $";
  private String tableName;
  private String description; 
  private String direction; 
  /**
   * A service-level flag kept independent of the four per-verb flags below; setting one changes
   * none of the others.
   */
  private String serviceDeployed; 
  private String getDeployed;
  private String postDeployed;
  private String putDeployed;
  private String deleteDeployed;

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getTableName() {
    return tableName;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public void setDirection(String direction) {
    this.direction = direction;
  }

  public String getDirection() {
    return direction;
  }

  public void setServiceDeployed(String serviceDeployed) {
    this.serviceDeployed = serviceDeployed;
  }

  public String getServiceDeployed() {
    return serviceDeployed;
  }


    /**
     * The property is named getDeployed, hence the doubled get prefix on its accessors.
     */
    public void setGetDeployed(String getDeployed) {
        this.getDeployed = getDeployed;
    }

    public String getGetDeployed() {
        return getDeployed;
    }

    public void setPostDeployed(String postDeployed) {
        this.postDeployed = postDeployed;
    }

    public String getPostDeployed() {
        return postDeployed;
    }

    public void setPutDeployed(String putDeployed) {
        this.putDeployed = putDeployed;
    }

    public String getPutDeployed() {
        return putDeployed;
    }

    public void setDeleteDeployed(String deleteDeployed) {
        this.deleteDeployed = deleteDeployed;
    }

    public String getDeleteDeployed() {
        return deleteDeployed;
    }
}
