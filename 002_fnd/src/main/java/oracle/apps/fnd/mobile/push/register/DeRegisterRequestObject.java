/*
 * Holds the JSON body for a device deregistration request: a notification token and a nested
 * mobile client with the bundle id and platform. Jackson serializes it through the public getters.
 */
package oracle.apps.fnd.mobile.push.register;

public class DeRegisterRequestObject
{

  public static final String RCS_ID =
    "$Header: DeRegisterRequestObject.java 120.0.12020000.1 2016/08/28 15:31:34 devuser1 noship $";

  /**
   * This is a non-static inner class, so each instance needs an enclosing object and is created as
   * requestPayload.new MobileClient().
   */
  class MobileClient
  {
    String id;
    String platform;

    public String getId()
    {
      return id;
    }

    public void setId(String id)
    {
      this.id = id;
    }

    public String getPlatform()
    {
      return platform;
    }

    public void setPlatform(String platform)
    {
      this.platform = platform;
    }
  } // MobileClient

  String notificationToken;
  MobileClient mobileClient;

  public MobileClient getMobileClient()
  {
    return mobileClient;
  }

  public void setMobileClient(MobileClient mobileClient)
  {
    this.mobileClient = mobileClient;
  }

  public String getNotificationToken()
  {
    return notificationToken;
  }

  public void setNotificationToken(String notificationToken)
  {
    this.notificationToken = notificationToken;
  }


} // DeRegisterRequestObject
