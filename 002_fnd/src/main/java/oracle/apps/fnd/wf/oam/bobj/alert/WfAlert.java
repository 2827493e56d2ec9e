package oracle.apps.fnd.wf.oam.bobj.alert;

import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * The alert object represents one alert as contained in the XML file, will
 * contain name, id, date and url attributes of the alert.
 */
public class WfAlert {
  /**
   * The D_ constants pick the attribute used for sorting. D_MIN and D_MAX bound the range 0 to 3
   * that WfAlertComparator and WfAlertList.setSort accept, so a new attribute needs D_MAX raised
   * as well.
   */
  public static final String RCS_ID="$Header: WfAlert.java 120.1 2005/10/23 21:50:27 bdev noship $";

//////////////////////////////////////////////////////////////////////////
//
// multiple sort private variables
//
////////////////////////////////////////////////////////////////////////// 

  // name of alert
  private String mName;

  // id of alert
  private String mID;

  // last update date of the alert
  private Date mUpdateDate;

  // URL of Alert
  private String mUrl;

//////////////////////////////////////////////////////////////////////////
//
// multiple sort static variables
//
//////////////////////////////////////////////////////////////////////////

  /**
   * Stands for Name.
   **/
  public static final int D_NAME = 0;

  /**
   * Stands for Unique ID.
   **/
  public static final int D_ID = 1;

  /**
   * Stands for Last Update Date.
   **/
  public static final int D_UPDATE_DATE = 2;

  /**
   * Stands for URL.
   **/
  public static final int D_URL = 3;


  /**
   * Stands for the minimum attribute constant.
   **/
  public static final int D_MIN = 0;

  /**
   * Stands for the maximum attribute constant.
   **/
  public static final int D_MAX = 3;


  /**
   * Boolean debug flag.
   **/
  private static final boolean DEBUG = false;

//////////////////////////////////////////////////////////////////////////
//
// alert constructors
//
//////////////////////////////////////////////////////////////////////////

  /**
   * Basic constructor.
   **/
  public WfAlert() {
    // All fields start null, so every reader must allow for a missing attribute.
    mName = null;
    mID = null;
    mUpdateDate = null;
    mUrl = null;
  }

  /**
   * Constuctor with initialization of all values.
   *
   * @param name name of alert
   * @param id id of alert
   * @param updateDate last update date of the alert
   * @param url URL of the alert
   **/
  public WfAlert(String name, String id,
                   Date updateDate, String url) {

    // Values are stored as given with no checks. The Date reference is kept rather than copied, so
    // later changes to that Date show up in this alert.
    mName = name;
    mID = id;
    mUpdateDate = updateDate;
    mUrl = url;
  }

//////////////////////////////////////////////////////////////////////////
//
// alert get methods
//
//////////////////////////////////////////////////////////////////////////

  /**
   * Get the Name attribute of the alert.
   *
   * @return Name of the alert.
   **/
  public String getName() {
    return mName;
  }


  /**
   * Get the ID attribute of the alert.
   *
   * @return ID of the alert.
   **/
  public String getID() {
    return mID;
  }


  /**
   * Get the Last Update Date attribute of the alert.
   *
   * @return last update Date of the alert.
   **/
  public Date getUpdateDate() {
    // Returns the stored Date itself, so a caller that changes it also changes this alert's sort
    // position.
    return mUpdateDate;
  }

  /**
   * Get the URL of the alert.
   *
   * @return URL of the alert.
   **/
  public String getUrl() {
    return mUrl;
  }


//////////////////////////////////////////////////////////////////////////
//
// alert set methods
//
//////////////////////////////////////////////////////////////////////////


  /**
   * Sets Name.
   *
   * @param name Name of Alert
   **/
  public void setName(String name) {
    this.mName = name;
  }

  /**
   * Sets ID.
   *
   * @param id ID of Alert
   **/
  public void setID(String id) {
    this.mID = id;
  }

  /**
   * Sets UpdateDate.
   *
   * @param updateDate last update Date of Alert
   **/
  public void setUpdateDate(Date updateDate) {
    this.mUpdateDate = updateDate;
  }

  /**
   * Sets URL.
   *
   * @param url URL of Alert
   **/
  public void setUrl(String url) {
    this.mUrl = url;
  }


//////////////////////////////////////////////////////////////////////////
//
// debug method
//
//////////////////////////////////////////////////////////////////////////

  /**
   * Print the alert object, used to make sure the alert object is being
   * read correctly from the XML file.
   **/
  public void debugPrint() {
    Logger.println("Name: " + mName, 0);
    Logger.println("ID: " + mID, 0);
    // toString is called on the date, so a null date is printed separately. The string fields just
    // concatenate as "null".
    if(mUpdateDate != null) {
      Logger.println("UpdateDate: " + mUpdateDate.toString(), 
                     0);
    }
    else {
      Logger.println("UpdateDate: null", 0);
    }
    Logger.println("URL: " + mUrl, 0);

  } // end debugPrint

} // end class WfAlert
