/*
 * JAXB root type for directory service data, holding a list of partitions and a list of users that
 * are written in that order. Fields are bound directly, and the getters create empty lists on
 * demand, so callers fill the lists through the returned references.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

/**
 * 
 * A JAXB class to store directory service data
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "directoryservices", propOrder = {"partitions","users"})
public class Directoryservices
{
  public static final String RCS_ID = "$Header: Directoryservices.java 120.0.12020000.1 2013/03/21 12:04:01 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  protected List<Partitions> partitions;
  
  protected List<Users> users;

  /**
   * Gets the value of the partitions property.
   * 
   */
  public List<Partitions> getPartitions() {
      // Lazy creation means this getter never returns null, even before any data is added.
      if (partitions == null) {
          partitions = new ArrayList<Partitions>();
      }
      return this.partitions;
  }
  /**
   * Gets the value of the users property.
   * 
   */
  public List<Users> getUsers() {
    if(users == null)
    {
      users = new ArrayList<Users>();
    }
    return users;
  }
}
