/*
 * Holds one registration request as a map from attribute names to string values, plus an
 * originating and a target URLInfo. Each typed attribute setter writes one fixed lowercase key, or
 * two in the case of setPassword. Each typed getter reads its key back with a String cast and
 * returns null when the key was never set. Caller-defined attributes go into the same map through
 * setCustomAttribute or the package-level setCustomData, which check names against two different
 * reserved lists before writing. getRegistrationData and setRegistrationData convert the whole map
 * to and from a single-row array of UmxRegistrationPvt.UmxRegistrationData name/value pairs.
 */
package oracle.apps.fnd.umx.registration;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;

import java.io.Serializable;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.umx.util.GeneralUtil;
import oracle.apps.fnd.umx.util.regURL.URLInfo;

/**
 * This Class is used to store the Registration data.
 All the methods below are prefixed by set/get referring to setting and getting
 the value from the HashMap depending on which operation is carried out.
 */
public class RegistrationBean implements Serializable
{

    public static final String RCS_ID =
        "$Header: RegistrationBean.java 120.2.12020000.2 2014/12/18 10:06:53 jdoe ship $";

    /**
     * The initializer runs during class initialization, so the version string is recorded once,
     * when the class is first used; the boolean result is not read anywhere in this class.
     */
    @SuppressWarnings("unused")
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This map stores every typed and custom attribute. The constructor creates it empty, so it is
     * not null afterwards, and getAllAttributes hands it out as is. Writing a key that is already
     * present replaces the old value, and a null value is stored as an entry rather than removing
     * the key.
     */
    private HashMap registrationData = null;
    /**
     * getCancelURL reads this field; it stays null until setOriginatingURL is called.
     */
    private URLInfo originatingURL = null;
    /**
     * getSuccessURL reads this field; it stays null until setTargetURL is called.
     */
    private URLInfo targetURL = null;
    private String successURL = null;
    private String cancelURL = null;
    
    /*
      The reservedParameters is used to make sure the custom parameters
      are not getting created on top of any of the predefined parameters.
      If that happens an exception is thrown.
     */
       private static String[] reservedParameters = new String[]{
            "requested_for_user_id", "requested_by_user_id", "requested_username", "person_party_id", "justification", "user_comments",
            "password", "expire_password", "requested_start_date", "requested_end_date", "wf_role_name", "application_id",
            "reg_service_type", "reg_service_code", "identity_verification_reqd", "first_name", "last_name",
            "person_suffix", "middle_name", "pre_name_adjunct", "email_address", "primary_phone", "phone_purpose",
            "phone_extension", "country_code", "area_code", "email_preference", 
            "organization_name", "organization_party_id", "wf_notification_event", "ame_application_id",
            "ame_transaction_type_id", "reg_request_id", "reg_function_name", "status_code", "regsvc_disp_name", 
            "regsvc_descrirption", "contact_preference", "custom_event_name"};
    
    /**
     * setCustomData refuses these names, compared case-insensitively. Every entry also appears in
     * reservedParameters, but not the other way round. Names such as first_name, email_address or
     * requested_username are missing here, so a map passed to setCustomData can overwrite those
     * entries, while setCustomAttribute rejects the same names.
     */
    private static String[] notCustomParams = new String[]{
            "requested_for_user_id", "requested_by_user_id", "person_party_id", "justification", "user_comments",
            "password", "expire_password", "requested_start_date", "requested_end_date", 
            "application_id", "reg_service_type", "ame_application_id", "ame_transaction_type_id", "reg_function_name", "status_code",
             "regsvc_disp_name", "regsvc_descrirption", "custom_event_name"};            
            
            
    /**
     * A new bean starts with an empty attribute map and both URLs null.
     */
    public RegistrationBean()
    {
        registrationData = new HashMap();
    }
    
    // used internally to add the values to the HashMap.
    private void addToHashMapNoCheck(String inAttrName, String inValue)
    {
        // No name validation happens at this point. Every typed setter, and setCustomAttribute
        // once its checks pass, writes through this single put.
        registrationData.put(inAttrName, inValue);
    }

    /**
     * Scans reservedParameters in order, ignoring case, and stops at the first match; for example
     * "First_Name" returns true. The keys used by setEmployeeId, setSupplierId, setCustomerId,
     * setFax, setDescription and the password lifespan setters are not listed, so
     * setCustomAttribute accepts those names and writes the same entries. A null name would throw
     * NullPointerException at equalsIgnoreCase, which is why setCustomAttribute checks for null
     * first.
     */
    private boolean isNameReserved(String inName)
    {
        boolean isNameReserved = false;
        for (int i = 0; i < reservedParameters.length; i++)
        {
            if (inName.equalsIgnoreCase(reservedParameters[i]))
            {
                isNameReserved = true;
                break;
            }
        }
        return (isNameReserved);
    }

    /**
     * Package-level bulk load of caller-defined attributes. Every key is checked against
     * notCustomParams before anything is copied. A map with one refused key therefore leaves the
     * bean unchanged and throws a translated UMX_RESERVED_ATTRIBUTE message that names that key.
     * Keys must be Strings, because each one is cast before the comparison. Accepted keys keep
     * their own case, so a key "First_Name" becomes an entry separate from "first_name", and
     * getFirstName does not see it.
     */
    void setCustomData(HashMap inData) throws Exception
    {
        boolean isNameReserved = false;
        Message msg = null;
        // The loop works on a snapshot of the keys. An empty map passes it untouched, and putAll
        // then adds nothing.
        Object[] keyArray = inData.keySet().toArray();
        String oKey = null;
        int i, j;
        
        for (i = 0; i < keyArray.length; i++)
        {
            oKey = (String) keyArray[i]; 
            for (j = 0; j < notCustomParams.length; j++)
            {
                if (notCustomParams[j].equalsIgnoreCase(oKey))
                {
                    isNameReserved = true;
                    break;
                }
            }
            if (isNameReserved)
            {
                msg =
                        new Message("FND", "UMX_RESERVED_ATTRIBUTE");
                msg.setToken("ATTRIBUTE", oKey, true);
                throw new Exception(GeneralUtil.getTranslatedMessage(msg));
            }
        }

        // Copies into the live registrationData map, replacing existing values for equal keys.
        getAllAttributes().putAll(inData);
    }

    /*
      Set/Get Methods
     */
    public void setRequestedForUserId(String inUserId)
    {
        addToHashMapNoCheck("requested_for_user_id", inUserId);
    }

    public String getRequestedForUserId()
    {
        return ((String) registrationData.get("requested_for_user_id"));
    }

    public void setRequestedByUserid(String inUserId)
    {
        addToHashMapNoCheck("requested_by_user_id", inUserId);
    }

    public String getRequestedByUserid()
    {
        return ((String) registrationData.get("requested_by_user_id"));
    }

    public void setRegSvcDisplayName(String inUserId)
    {
        addToHashMapNoCheck("regsvc_disp_name", inUserId);
    }

    public String getRegSvcDisplayName()
    {
        return ((String) registrationData.get("regsvc_disp_name"));
    }
    
    public void setRegSvcDescription(String inUserId)
    {
        // The key is spelled regsvc_descrirption, the same spelling used in both reserved lists,
        // so custom names are checked against that exact form.
        addToHashMapNoCheck("regsvc_descrirption", inUserId);
    }

    public String getRegSvcDescription()
    {
        return ((String) registrationData.get("regsvc_descrirption"));
    }

    public void setRequestedUsername(String inUsername)
    {
        // The name is stored uppercased using the default locale, so "jsmith" becomes "JSMITH". A
        // null argument is stored as a null entry, since calling toUpperCase on it would throw.
        if (inUsername != null)
        {
            addToHashMapNoCheck("requested_username", inUsername.toUpperCase());
        }
        else
        {
            addToHashMapNoCheck("requested_username", inUsername);
        }
    }

    public String getRequestedUsername()
    {
        return ((String) registrationData.get("requested_username"));
    }

    public void setRequestRegid(String inRegId)
    {
        addToHashMapNoCheck("reg_request_id", inRegId);
    }

    public String getRequestRegid()
    {
        return ((String) registrationData.get("reg_request_id"));
    }

    public void setPersonPartyId(String inId)
    {
        addToHashMapNoCheck("person_party_id", inId);
    }

    public String getPersonPartyId()
    {
        return ((String) registrationData.get("person_party_id"));
    }

    public void setJustification(String inJustification)
    {
        addToHashMapNoCheck("justification", inJustification);
    }

    public String getJustification()
    {
        return ((String) registrationData.get("justification"));
    }

    /**
     * Always writes two entries: the password as given, and expire_password set to "Y" when
     * isExpired is true or "N" otherwise. getPasswordExpiration returns that flag.
     */
    public void setPassword(String inPassword, boolean isExpired)
    {
        addToHashMapNoCheck("password", inPassword);
        if (isExpired)
            addToHashMapNoCheck("expire_password", "Y");
        else
            addToHashMapNoCheck("expire_password", "N");
    }

    public String getPassword()
    {
        return ((String) registrationData.get("password"));
    }

    public String getPasswordExpiration()
    {
        return ((String) registrationData.get("expire_password"));
    }

    public void setAccountStartDate(String inStartDate)
    {
        addToHashMapNoCheck("requested_start_date", inStartDate);
    }

    public String getAccountStartDate()
    {
        return ((String) registrationData.get("requested_start_date"));
    }

    public void setAccountEndDate(String inEndDate)
    {
        addToHashMapNoCheck("requested_end_date", inEndDate);
    }

    public String getAccountEndDate()
    {
        return ((String) registrationData.get("requested_end_date"));
    }

    public void setWfRoleName(String inWfRoleName)
    {
        addToHashMapNoCheck("wf_role_name", inWfRoleName);
    }

    public String getWfRoleName()
    {
        return ((String) registrationData.get("wf_role_name"));
    }

    public void setWFNotificationEvent(String inWFNotificationEvent)
    {
        addToHashMapNoCheck("wf_notification_event", inWFNotificationEvent);
    }

    public String getWFNotificationEvent()
    {
        return ((String) registrationData.get("wf_notification_event"));
    }

    public void setRegFunctionName(String inFunctionName)
    {
        addToHashMapNoCheck("reg_function_name", inFunctionName);
    }

    public String getRegFunctionName()
    {
        return ((String) registrationData.get("reg_function_name"));
    }

    public void setRegServiceApplicationId(String inApplicationId)
    {
        addToHashMapNoCheck("application_id", inApplicationId);
    }

    public String getRegServiceApplicationId()
    {
        return ((String) registrationData.get("application_id"));
    }

    public void setRegServiceType(String inRegServiceType)
    {
        addToHashMapNoCheck("reg_service_type", inRegServiceType);
    }

    public String getRegServiceType()
    {
        return ((String) registrationData.get("reg_service_type"));
    }

    public void setRegServiceCode(String inRegServiceCode)
    {
        addToHashMapNoCheck("reg_service_code", inRegServiceCode);
    }

    public String getRegServiceCode()
    {
        return ((String) registrationData.get("reg_service_code"));
    }
    
    
    public void setCustomEventName(String inCustomEventName)
    {
        addToHashMapNoCheck("custom_event_name", inCustomEventName);
     }
     
     public String getCustomEventName()
     {
        return ((String) registrationData.get("custom_event_name"));
     }

    /* The params below are used for AME. */
    public void setAMEApplicationId(String inAMEApplicationId)
    {
        addToHashMapNoCheck("ame_application_id", inAMEApplicationId);
    }

    /**
     * Reads ame_application_id, the same entry that getAMEApplicationId reads; the application_id
     * entry is read by getRegServiceApplicationId.
     */
    public String getApplicationId()
    {
        return ((String) registrationData.get("ame_application_id"));
    }

    public String getAMEApplicationId()
    {
        return ((String) registrationData.get("ame_application_id"));
    }

    public void setAMETransactionTypeId(String inAMETransactionTypeId)
    {
        addToHashMapNoCheck("ame_transaction_type_id", inAMETransactionTypeId);
    }

    public String getAMETransactionTypeId()
    {
        return ((String) registrationData.get("ame_transaction_type_id"));
    }

    // Identity
    public void setIdentityVerificationReqd(String inIdvReqd)
    {
        addToHashMapNoCheck("identity_verification_reqd", inIdvReqd);
    }

    public String getIdentityVerificationReqd()
    {
        return ((String) registrationData.get("identity_verification_reqd"));
    }

    public void setStatusCode(String inStatusCode)
    {
        addToHashMapNoCheck("status_code", inStatusCode);
    }

    public String getStatusCode()
    {
        return ((String) registrationData.get("status_code"));
    }

    // Person Info
    public void setFirstName(String inFirstName)
    {
        addToHashMapNoCheck("first_name", inFirstName);
    }

    public String getFirstName()
    {
        return ((String) registrationData.get("first_name"));
    }

    public void setLastName(String inLastName)
    {
        addToHashMapNoCheck("last_name", inLastName);
    }

    public String getLastName()
    {
        return ((String) registrationData.get("last_name"));
    }

    public void setPersonSuffix(String inPersonSuffix)
    {
        addToHashMapNoCheck("person_suffix", inPersonSuffix);
    }

    public String getPersonSuffix()
    {
        return ((String) registrationData.get("person_suffix"));
    }

    public void setMiddleName(String inMiddleName)
    {
        addToHashMapNoCheck("middle_name", inMiddleName);
    }

    public String getMiddleName()
    {
        return ((String) registrationData.get("middle_name"));
    }

    public void setPreNameAdjunct(String inPreNameAdjunct)
    {
        addToHashMapNoCheck("pre_name_adjunct", inPreNameAdjunct);
    }

    public String getPreNameAdjunct()
    {
        return ((String) registrationData.get("pre_name_adjunct"));
    }

    public void setPrimaryEmailAddress(String inPrimaryEmailAddress)
    {
        addToHashMapNoCheck("email_address", inPrimaryEmailAddress);
    }

    public String getPrimaryEmailAddress()
    {
        return ((String) registrationData.get("email_address"));
    }

    public void setPrimaryPhone(String inPrimaryPhone)
    {
        addToHashMapNoCheck("primary_phone", inPrimaryPhone);
    }

    public String getPrimaryPhone()
    {
        return ((String) registrationData.get("primary_phone"));
    }

    public void setPhonePurpose(String inPhonePurpose)
    {
        addToHashMapNoCheck("phone_purpose", inPhonePurpose);
    }

    public String getPhonePurpose()
    {
        return ((String) registrationData.get("phone_purpose"));
    }

    public void setPhoneExtension(String inPhoneExtension)
    {
        addToHashMapNoCheck("phone_extension", inPhoneExtension);
    }

    public String getPhoneExtension()
    {
        return ((String) registrationData.get("phone_extension"));
    }

    public void setCountryCode(String inCountryCode)
    {
        addToHashMapNoCheck("country_code", inCountryCode);
    }

    public String getCountryCode()
    {
        return ((String) registrationData.get("country_code"));
    }

    public void setAreaCode(String inAreaCode)
    {
        addToHashMapNoCheck("area_code", inAreaCode);
    }

    public String getAreaCode()
    {
        return ((String) registrationData.get("area_code"));
    }

    public void setEmailPreference(String inEmailPreference)
    {
        addToHashMapNoCheck("email_preference", inEmailPreference);
    }

    public String getEmailPreference()
    {
        return ((String) registrationData.get("email_preference"));
    }

    public void setContactPreference(String inContactPreference)
    {
        addToHashMapNoCheck("contact_preference", inContactPreference);
    }

    public String getContactPreference()
    {
        return ((String) registrationData.get("contact_preference"));
    }

    public void setOrganizationName(String inOrganizationName)
    {
        addToHashMapNoCheck("organization_name", inOrganizationName);
    }

    public String getOrganizationName()
    {
        return ((String) registrationData.get("organization_name"));
    }

    public void setOrganizationPartyId(String inPartyId)
    {
        addToHashMapNoCheck("organization_party_id", inPartyId);
    }

    public String getOrganizationPartyId()
    {
        return ((String) registrationData.get("organization_party_id"));
    }

    /*
     *Custom Attribute
     */
    public void setCustomAttribute(String inName, String inValue) throws Exception
    {
        Message msg = null;
        // A null name is refused with the translated UMX_COMMON_MISS_PARAM_MSG message, with its
        // PARAM token set to "name". This check also keeps isNameReserved from being called with
        // null.
        if (inName == null)
        {
            msg =
                    new Message("FND", "UMX_COMMON_MISS_PARAM_MSG");
            msg.setToken("PARAM", "name", true);
            throw new Exception(GeneralUtil.getTranslatedMessage(msg));
        }
        else
        {
            // Names in reservedParameters are refused in any letter case, so "Email_Address"
            // throws UMX_RESERVED_ATTRIBUTE just as "email_address" does. The value itself is not
            // checked and may be null.
            if (isNameReserved(inName))
            {
                msg =
                        new Message("FND", "UMX_RESERVED_ATTRIBUTE");
                msg.setToken("ATTRIBUTE", inName, true);
                throw new Exception(GeneralUtil.getTranslatedMessage(msg));
            }
        }
        // The name is stored with the caller's case, so getCustomAttribute must be called with the
        // same spelling to find it.
        addToHashMapNoCheck(inName, inValue);

    }

    /**
     * Reads any key, predefined or custom, exactly as spelled; an unknown name returns null. A
     * null name throws the same missing-parameter message as setCustomAttribute.
     */
    public String getCustomAttribute(String inName) throws Exception
    {
        Message msg = null;
        if (inName == null)
        {
            msg =
                    new Message("FND", "UMX_COMMON_MISS_PARAM_MSG");
            msg.setToken("PARAM", "name", true);
            throw new Exception(GeneralUtil.getTranslatedMessage(msg));
        }
        return ((String) registrationData.get(inName));
    }

    /**
     * Returns the map itself, not a copy. setCustomData, getRegistrationData, setRegistrationData
     * and any caller in the package therefore read and change the bean's state directly.
     */
    HashMap getAllAttributes()
    {
        return (registrationData);
    }

    /*
   The target URL gives the success url and the originating URL gives the
   cancel url of the registration request.
   */

    public void setTargetURL(URLInfo inURL)
    {
        this.targetURL = inURL;
    }

    public URLInfo getTargetURL()
    {
        return (this.targetURL);
    }

    public void setOriginatingURL(URLInfo inURL)
    {
        this.originatingURL = inURL;
    }

    public URLInfo getOriginatingURL()
    {
        return (this.originatingURL);
    }

    public String getCancelURL()
    {
        // setOriginatingURL must have been called with a non-null URLInfo first; otherwise this
        // dereference throws NullPointerException.
        return (this.getOriginatingURL().getURL());
    }

    public String getSuccessURL()
    {
        // setTargetURL must have been called with a non-null URLInfo first; otherwise this
        // dereference throws NullPointerException.
        return (this.getTargetURL().getURL());
    }

    /**
     * Flattens the map into one row, so the result always has the shape [1][size]. Three
     * attributes give a 1x3 array, and an empty bean gives a 1x0 array. Entries follow HashMap
     * iteration order, which does not depend on the order in which attributes were set.
     */
    public UmxRegistrationPvt.UmxRegistrationData[][] getRegistrationData()
    {

        HashMap regData = getAllAttributes();
        int dataSize = regData.size();
        Iterator regIter = regData.entrySet().iterator();
        Map.Entry regEntry = null;
        int i = 0;
        UmxRegistrationPvt.UmxRegistrationData regDataArr[][] =
            new UmxRegistrationPvt.UmxRegistrationData[1][dataSize];
        while (regIter.hasNext())
        {
            regEntry = (Map.Entry)regIter.next();
            regDataArr[0][i] = new UmxRegistrationPvt.UmxRegistrationData();
            regDataArr[0][i].attr_name = (String)regEntry.getKey();
            // Each value is cast to String. A non-String value added through setCustomData or
            // getAllAttributes would throw ClassCastException here.
            regDataArr[0][i].attr_value = (String)regEntry.getValue();
            i++;
        }
        return regDataArr;

    }
    

    /**
     * Merges the pairs into the existing map without clearing it. Attributes not named in regData
     * survive, and a name that repeats keeps its last pair. No reserved-name check runs, so this
     * can overwrite any typed attribute. A null array or a null first row adds nothing. Only row 0
     * is read, and the outer array must have at least one row.
     */
    public void setRegistrationData(UmxRegistrationPvt.UmxRegistrationData[][] regData)
    {
        HashMap regMap = getAllAttributes();

        int regDataArrSize = 0;
        if ((regData != null) && (regData[0] != null))
        {
            regDataArrSize = regData[0].length;
            for (int i = 0; i < regDataArrSize; i++)
            {
                // Every element of row 0 must be non-null, because its attr_name is read directly.
                regMap.put(regData[0][i].attr_name, regData[0][i].attr_value);
            }
        }

    }

    /**
     * This accessor and the supplier, customer, fax, description and password lifespan accessors
     * below use keys that appear in neither reserved list.
     */
    public String getEmployeeId()
    {
        return ((String) registrationData.get("employee_id"));
    }

    public void setEmployeeId(String inEmployeeId)
    {
        addToHashMapNoCheck("employee_id", inEmployeeId);
    }

    public String getSupplierId()
    {
        return ((String) registrationData.get("supplier_id"));
    }

    public void setSupplierId(String inSupplierId)
    {
        addToHashMapNoCheck("supplier_id", inSupplierId);
    }

    public String getCustomerId()
    {
        return ((String) registrationData.get("customer_id"));
    }

    public void setCustomerId(String inCustomerId)
    {
        addToHashMapNoCheck("customer_id", inCustomerId);
    }

    public String getFax()
    {
        return ((String) registrationData.get("fax"));
    }

    public void setFax(String inFax)
    {
        addToHashMapNoCheck("fax", inFax);
    }

    public String getDescription()
    {
        return ((String) registrationData.get("description"));
    }

    public void setDescription(String inDescription)
    {
        addToHashMapNoCheck("description", inDescription);
    }
    public String getPasswordLifespanAccesses()
    {
        return ((String) registrationData.get("password_lifespan_accesses"));
    }


    public void setPasswordLifespanAccesses(String inPasswordLifespanAccesses)
    {
        addToHashMapNoCheck("password_lifespan_accesses", inPasswordLifespanAccesses);
    }
    public String getPasswordLifespanDays()
    {
        return ((String) registrationData.get("password_lifespan_days"));
    }


    public void setPasswordLifespanDays(String inPasswordLifespanDays)
    {
        addToHashMapNoCheck("password_lifespan_days", inPasswordLifespanDays);
    }
    

}
