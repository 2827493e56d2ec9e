package oracle.apps.fnd.oid;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is the VO used to query a users information.
 **/
public class UserRow
{

   /**
    * Fields are package-private, so classes in this package can read and write them without the
    * accessors.
    */
   String _userName;
   String _userId;
   String _encryptedUserPassword;

   /**
    * Constructor for the user.
    *
    * @param userName The user name.
    * @param userId the user id
    * @param encryptedUserPassword the encrypted user password.
    * @param emailAddress null or user email address
    **/
   public UserRow(String userName,
                  String userId,
                  String encryptedUserPassword,
                  String emailAddress,
                  String description,
                  String fax,
                  java.sql.Date startDate,
                  java.sql.Date endDate,
                  String userGuid)
   {
      // This constructor never sets the first and last name, so getFirstName and getLastName
      // return null until their setters are called.
      this._userName = userName;
      this._userId = userId;
      this._encryptedUserPassword = encryptedUserPassword;
      this._emailAddress = emailAddress;
      this._description = description;
      this._fax = fax;
      this._startDate = startDate;
      this._endDate = endDate;
      this._userGuid = userGuid;
   }

   /**
    * Constructor for the user.
    *
    * @param userName The user name.
    * @param userId the user id
    * @param encryptedUserPassword the encrypted user password.
    * @param emailAddress null or user email address Oracle yahoo or whatever.
    * @param description about user
    * @param fax null or user fax number.
    * @param startDate null start date for employee
    * @param endDate   null end date for employee
    * @param firstName user first name
    * @param lastName user last name
    **/
   public UserRow(String userName,
                  String userId,
                  String encryptedUserPassword,
                  String emailAddress,
                  String description,
                  String fax,
                  java.sql.Date startDate,
                  java.sql.Date endDate,
                  String userGuid,
                  String firstName,
                  String lastName)
   {
      // Same as the nine-argument constructor, but it also sets the first and last name. The
      // arguments are stored as given, with no null checks.
      this._userName = userName;
      this._userId = userId;
      this._encryptedUserPassword = encryptedUserPassword;
      this._emailAddress = emailAddress;
      this._description = description;
      this._fax = fax;
      this._startDate = startDate;
      this._endDate = endDate;
      this._userGuid = userGuid;
      this._firstName=firstName;
      this._lastName=lastName;
   }

   /**
    * These fields are declared after the constructors. Java allows that, and they are still
    * assigned before any getter can run.
    */
   String _userGuid;
   String _emailAddress;
   String _firstName;
   String _lastName;
   String _description;
   String _fax;
   java.sql.Date _startDate;
   java.sql.Date _endDate;

   public String getUserGuid(){ return this._userGuid; }
   public void setUserGuid(String userGuid){ this._userGuid=userGuid; }

   public String getUserName(){ return this._userName; }
   /**
    * The user id has no setter, so it can only change through the field or by building a new row.
    */
   public String getUserId(){ return this._userId; }
   public void setUserName(String userName){ this._userName =userName; }

   public String getEncryptedUserPassword(){ return this._encryptedUserPassword; }
   public void setEncryptedUserPassword(String encryptedUserPassword){this._encryptedUserPassword = encryptedUserPassword;}

   public String getEmailAddress(){ return this._emailAddress; }
   public void setEmailAddress(String emailAddress){this._emailAddress=emailAddress;}

   public String getDescription(){ return this._description; }
   public void setDescription(String description){ this._description=description; }

   public String getFax(){ return this._fax; }
   public void setFax(String fax){ this._fax=fax; }

   public java.sql.Date getStartDate(){ return this._startDate; }
   public void setStartDate(java.sql.Date startDate){ this._startDate=startDate; }

   public java.sql.Date getEndDate(){ return this._endDate; }
   public void setEndDate(java.sql.Date endDate){ this._endDate=endDate; }

   public String getFirstName(){ return this._firstName; }
   public void setFirstName(String FirstName){this._firstName=FirstName;}

   public String getLastName(){ return this._lastName; }
   public void setLastName(String LastName){this._lastName=LastName;}

   /**
    * Loading this class records this header with VersionInfo under the package name, through the
    * static initializer below.
    */
   public static final String  RCS_ID="$Header: UserRow.java 120.4 2007/05/02 18:31:28 devuser ship $";
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid");

}
