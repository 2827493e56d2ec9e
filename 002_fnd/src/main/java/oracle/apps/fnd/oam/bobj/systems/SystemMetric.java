package oracle.apps.fnd.oam.bobj.systems;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Holds one system metric's data, its alert configuration and its flex data, and checks the
 * configuration and evaluates the threshold against the current value.
 */
public class SystemMetric
{
   public final static String RCS_ID = "$Header: SystemMetric.java 120.0 2005/05/07 10:22:53 relbuild noship $";

   //------------------------------------------------------------------
   //                       Data Members
   //------------------------------------------------------------------
   // System Metric Data
   private int mID = -1;
   private String mName = null;
   private String mDisplayName = null;
   private String mValue = null;
   private String mDesc = null;
   private int mStatusCode = -1;
   private Date mLastUpdate = null;
   private int mSequence = -1;
   private int mGrpID = -1;
   private int mGrpSequence = -1;
   private String mGrpDisplayName = null;
   private String mNodeName = null;
   private String mPlatform = null;

   // System Metric Configuration Data
   private String mMgrType = null;
   private String mMetricType = null;
   private String mThresholdOperator = null;
   private String mThresholdValue = null;
   private String mAlertEnabledFlag = null;
   private String mCollectionEnabledFlag = null;

   // System Metric Flex Data
   private String mIsSupported = null;
   private String mIsCustomized = null;
   private Date mLastCollectedDate = null;
   private boolean mIsThresholdCrossed = false;



   //------------------------------------------------------------------
   //                      Constructors
   //------------------------------------------------------------------
   public SystemMetric()
   {
   }

   /**
    * Sets only the metric data fields. Configuration and flex fields stay null until their setters
    * are called.
    */
   public SystemMetric(int anID, String aName, String aDisplayName, String aValue, String aDesc,
                       int aStatusCode, Date aLastUpdate, int aSequence, int anGrpID, int anGrpSequence,
                       String aGrpDisplayName, String aNodeName, String aPlatform)
   {
      setID(anID);
      setName(aName);
      setDisplayName(aDisplayName);
      setValue(aValue);
      setDesc(aDesc);
      setStatusCode(aStatusCode);
      setLastUpdate(aLastUpdate);
      setSequence(aSequence);
      setGrpID(anGrpID);
      setGrpSequence(anGrpSequence);
      setGrpDisplayName(aGrpDisplayName);
      setNodeName(aNodeName);
      setPlatform(aPlatform);
   }



   //------------------------------------------------------------------
   //                      Constants
   //------------------------------------------------------------------
   public static final String Y             = "Y";
   public static final String N             = "N";

   //------------------------------------------------------------------
   // Metric Types: INTEGER/STATUS
   //------------------------------------------------------------------
   public static final String TYPE_INT     = "I";
   public static final String TYPE_STATUS  = "S";


   //------------------------------------------------------------------
   // Threshold Operators:  IN, =, >, <
   //------------------------------------------------------------------
   public static final String OPER_IN             = "I";
   public static final String OPER_EQUAL_TO       = "E";
   public static final String OPER_GREATER_THAN   = "G";
   public static final String OPER_LESS_THAN      = "L";


   //------------------------------------------------------------------
   //                       Accessors
   //------------------------------------------------------------------
   public int getID()
   { return mID; }

   public String getName()
   { return mName; }

   /**
    * A metric is keyed by its name.
    */
   public String getKey()
   { return getName(); }

   public String getDisplayName()
   { return mDisplayName; }

   public String getValue()
   { return mValue; }

   public String getDesc()
   { return mDesc; }

   public int getStatusCode()
   { return mStatusCode; }

   public Date getLastUpdate()
   { return mLastUpdate; }

   public int getSequence()
   { return mSequence; }

   public int getGrpID()
   { return mGrpID; }

   public int getGrpSequence()
   { return mGrpSequence; }

   public String getGrpDisplayName()
   { return mGrpDisplayName; }

   public String getNodeName()
   { return mNodeName; }

   public String getPlatform()
   { return mPlatform; }

   public String getMgrType()
   { return mMgrType; }

   public String getMetricType()
   { return mMetricType; }

   public String getThresholdOperator()
   { return mThresholdOperator; }

   public String getThresholdValue()
   { return mThresholdValue; }

   public String getAlertEnabledFlag()
   { return mAlertEnabledFlag; }

   public String getCollectionEnabledFlag()
   { return mCollectionEnabledFlag; }

   public String getIsSupported()
   { return mIsSupported; }

   public String getIsCustomized()
   { return mIsCustomized; }

   public Date getLastCollectedDate()
   { return mLastCollectedDate; }

   public boolean isThresholdCrossed()
   { return mIsThresholdCrossed; }


   //------------------------------------------------------------------
   //                        Mutators
   //------------------------------------------------------------------
   public void setID(int anID)
   { mID = anID; }

   public void setName(String aName)
   { mName = aName; }

   public void setDisplayName(String aDisplayName)
   { mDisplayName = aDisplayName; }

   public void setValue(String aValue)
   {
      mValue = aValue;
   }
   public void setDesc(String aDesc)
   {  mDesc = aDesc; }

   public void setStatusCode(int aStatusCode)
   { mStatusCode = aStatusCode; }

   public void setLastUpdate(Date aLastUpdate)
   { mLastUpdate = aLastUpdate; }

   public void setSequence(int aSequence)
   { mSequence = aSequence; }

   public void setGrpID(int anGrpID)
   { mGrpID = anGrpID; }

   public void setGrpSequence(int aGrpSequence)
   { mGrpSequence = aGrpSequence; }

   public void setGrpDisplayName(String aGrpDisplayName)
   { mGrpDisplayName = aGrpDisplayName; }

   public void setNodeName(String aNodeName)
   { mNodeName = aNodeName; }

   public void setPlatform(String aPlatform)
   { mPlatform = aPlatform; }

   public void setMgrType(String aMgrType)
   { mMgrType = aMgrType; }

   public void setMetricType(String aMetricType)
   { mMetricType = aMetricType; }

   public void setThresholdOperator(String aThresholdOperator)
   { mThresholdOperator = aThresholdOperator; }

   public void setThresholdValue(String aThresholdValue)
   { mThresholdValue = aThresholdValue; }

   public void setAlertEnabledFlag(String aAlertEnabledFlag)
   { mAlertEnabledFlag = aAlertEnabledFlag; }

   public void setCollectionEnabledFlag(String aCollectionEnabledFlag)
   { mCollectionEnabledFlag = aCollectionEnabledFlag; }

   public void setIsSupported(String aIsSupported)
   { mIsSupported = aIsSupported; }

   public void setIsCustomized(String aIsCustomized)
   { mIsCustomized = aIsCustomized; }

   public void setLastCollectedDate(Date aLastCollectedDate)
   { mLastCollectedDate = aLastCollectedDate; }



   //------------------------------------------------------------------
   //                          Validations
   //------------------------------------------------------------------

   //------------------------------------------------------------------
   // Validate Alert Enabled Flag:  Null/Empty OR 'Y' or 'N'
   //------------------------------------------------------------------
   public static final String VE_INVALID_ALERT_ENABLED_FLAG      = "VE_INVALID_ALERT_ENABLED_FLAG";
   public void validateAlertEnabledFlag()
      throws SystemMetricValidationException
   {
      // A null or empty flag passes; only a non-empty flag must be exactly "Y" or "N".
      if (!JavaUtil.isNullOrEmpty(mAlertEnabledFlag))
         if (!isYorN(mAlertEnabledFlag))
            throw new SystemMetricValidationException(VE_INVALID_ALERT_ENABLED_FLAG);
   }


   //------------------------------------------------------------------
   // Validate Collection Enabled Flag:  Null/Empty OR 'Y' or 'N'
   //------------------------------------------------------------------
   public static final String VE_INVALID_COLLECTION_ENABLED_FLAG = "VE_INVALID_COLLECTION_ENABLED_FLAG";
   public void validateCollectionEnabledFlag()
      throws SystemMetricValidationException
   {
      if (!JavaUtil.isNullOrEmpty(mCollectionEnabledFlag))
         if (!isYorN(mCollectionEnabledFlag))
            throw new SystemMetricValidationException(VE_INVALID_COLLECTION_ENABLED_FLAG);
   }


   //------------------------------------------------------------------
   // Validate Threshold Operator:
   //    - If Collection Enabled Flag is 'Y', AND Alert Enabled Flag is 'Y',
   //      Threshold Operator must NOT be null or empty
   //    - A non-empty Threshold Operator must be one of the valid operators
   //------------------------------------------------------------------
   public static final String VE_NULL_THRESHOLD_OPERATOR      = "VE_NULL_THRESHOLD_OPERATOR";
   public static final String VE_INVALID_THRESHOLD_OPERATOR   = "VE_INVALID_THRESHOLD_OPERATOR";
   /**
    * Only key presence in aValidOperators matters, looked up by the operator code such as "G". The
    * table must not be null when an operator is set.
    */
   public void validateThresholdOperator(Hashtable aValidOperators)
      throws SystemMetricValidationException
   {
      // A missing operator is an error only when both flags are exactly "Y". With either flag off
      // or empty, an empty operator is accepted and nothing else is checked.
      if (!JavaUtil.isNullOrEmpty(mCollectionEnabledFlag) && mCollectionEnabledFlag.equals(Y) &&
          !JavaUtil.isNullOrEmpty(mAlertEnabledFlag)      && mAlertEnabledFlag.equals(Y) &&
          JavaUtil.isNullOrEmpty(mThresholdOperator))
         throw new SystemMetricValidationException(VE_NULL_THRESHOLD_OPERATOR);
      else if (!JavaUtil.isNullOrEmpty(mThresholdOperator))
      {
         if (aValidOperators.get(mThresholdOperator) == null)
            throw new SystemMetricValidationException(VE_INVALID_THRESHOLD_OPERATOR);
      }
   }


   //------------------------------------------------------------------
   // Validate Threshold Values:
   //    - If Collection Enabled Flag is 'Y', AND Alert Enabled Flag is 'Y',
   //      Threshold Value must NOT be null or empty, AND must be valid
   //      depending on the Metric Type and Threshold Operator
   // METRIC TYPE:
   //    - INTEGER:
   //      * IF Threshold Operator is not 'in'
   //        Threshold Value must be a valid number
   //      * IF Threshold Operator is 'in'
   //        List of Threshold Values must be a valid list of numbers
   //        separated by a comma
   //
   //    - STATUS:
   //      * List of Threshold Values must be a valid list of User Status
   //        Values separated by a comma
   //------------------------------------------------------------------
   public static final String VE_NULL_THRESHOLD_VALUE            = "VE_NULL_THRESHOLD_VALUE";
   public static final String VE_INVALID_INTEGER_THRESHOLD_VALUE = "VE_INVALID_INTEGER_THRESHOLD_VALUE";
   public static final String VE_INVALID_STATUS_THRESHOLD_VALUE  = "VE_INVALID_STATUS_THRESHOLD_VALUE";
   public static final String VE_UNKNOWN_METRIC_TYPE             = "VE_UNKNOWN_METRIC_TYPE";
   /**
    * The metric type is checked only when a threshold value is present. A non-empty value with an
    * empty or unrecognised type fails with VE_UNKNOWN_METRIC_TYPE.
    */
   public void validateThresholdValues(Hashtable aValidStatuses)
      throws SystemMetricValidationException
   {
      // - If Collection Enabled Flag is 'Y', AND Alert Enabled Flag is 'Y',
      //   Threshold Value must NOT be null or empty
      if (!JavaUtil.isNullOrEmpty(mCollectionEnabledFlag) && mCollectionEnabledFlag.equals(Y) &&
          !JavaUtil.isNullOrEmpty(mAlertEnabledFlag)      && mAlertEnabledFlag.equals(Y) &&
          JavaUtil.isNullOrEmpty(mThresholdValue))
         throw new SystemMetricValidationException(VE_NULL_THRESHOLD_VALUE);
      // - Run the following code ONLY if Threshold value is not null or empty
      else if (!JavaUtil.isNullOrEmpty(mThresholdValue))
      {
         // - Perform the following code specific to the Metric Type
         if (!JavaUtil.isNullOrEmpty(mMetricType) && mMetricType.equals(TYPE_INT))
         {
            // - IF Threshold Operator is not 'in'
            //   Threshold Value must be a valid number
            if (JavaUtil.isNullOrEmpty(mThresholdOperator) ||
                !mThresholdOperator.equals(OPER_IN))
            {
               // An empty operator is treated like "=", ">" or "<", so the whole value must be one
               // integer. For example "5" passes and "5,6" fails.
               if (!isNumber(mThresholdValue))
                  throw new SystemMetricValidationException(VE_INVALID_INTEGER_THRESHOLD_VALUE);
            }
            // - IF Threshold Operator is 'in'
            else
            {
               // StringTokenizer skips empty tokens, so "1,,2" passes and ",," yields no tokens
               // and passes. isNumber trims each token, so "1, 2" passes.
               StringTokenizer aTokenizer = new StringTokenizer(mThresholdValue, ",");
               while (aTokenizer.hasMoreTokens())
               {
                  String aToken = aTokenizer.nextToken();
                  if (!isNumber(aToken))
                    throw new SystemMetricValidationException(VE_INVALID_INTEGER_THRESHOLD_VALUE);
               }
            }
         }
         else if (!JavaUtil.isNullOrEmpty(mMetricType) && mMetricType.equals(TYPE_STATUS))
         {
            // List of Threshold Values must be a valid list of User Status
            // Values separated by a comma
            StringTokenizer aTokenizer = new StringTokenizer(mThresholdValue, ",");
            while (aTokenizer.hasMoreTokens())
            {
               String aToken = aTokenizer.nextToken();

               // Tokens are trimmed before lookup and Hashtable matching is exact, so keys in
               // aValidStatuses must be trimmed, case-exact strings.
               if (aValidStatuses.get(aToken.trim()) == null)
                  throw new SystemMetricValidationException(VE_INVALID_STATUS_THRESHOLD_VALUE);
            }
         }
         else
            throw new SystemMetricValidationException(VE_UNKNOWN_METRIC_TYPE);
      }
   }



   //------------------------------------------------------------------
   // Validate All
   //------------------------------------------------------------------
   public void validateAll(Hashtable aValidOperators, Hashtable aValidStatuses)
      throws SystemMetricValidationException
   {
      // Checks run in this order and stop at the first failure. Only that one error code reaches
      // the caller.
      validateCollectionEnabledFlag();
      validateAlertEnabledFlag();
      validateThresholdOperator(aValidOperators);
      validateThresholdValues(aValidStatuses);
   }


   //------------------------------------------------------------------
   //                 SYSTEM METRIC UTILITY METHODS
   //------------------------------------------------------------------
   // Check if string value is a valid Y or N
   private boolean isYorN(String aString)
   {
      boolean isYorN = false;
      if (!JavaUtil.isNullOrEmpty(aString))
      {
         // Case-sensitive, so "y" and "n" are rejected.
         if (aString.equals(Y) || aString.equals(N))
            isYorN = true;
      }
      return isYorN;
   }

   // Check if string value is a valid Number
   private boolean isNumber(String aString)
   {
      // Accepts an optional sign and digits within int range after trimming. "1.5" and
      // "2147483648" are false. Each failure is logged at level 0.
      boolean isNumber = true;
      if (!JavaUtil.isNullOrEmpty(aString))
      {
         try {
            Integer.parseInt(aString.trim());
         } catch (NumberFormatException e) {
            Logger.println(e, 0);
            isNumber = false;
         }
      }
      else
         isNumber = false;
      return isNumber;
   }
   
   /**
    * Precondition: the supported, collection and alert flags must be non-null, since equals is
    * called on them directly. The result is reset first so a previous true never survives a failed
    * check.
    */
   protected void setIsThresholdCrossed()
   {
      // Assume we don't exceed threshold until we determine otherwise
      mIsThresholdCrossed = false;
      
      // ONLY continue if we are supported, collection and alert enabled,
      // AND have a valid operator and values
      if (mIsSupported.equals(Y) &&
          mCollectionEnabledFlag.equals(Y) &&
          mAlertEnabledFlag.equals(Y) &&
          !JavaUtil.isNullOrEmpty(mThresholdOperator) &&
          !JavaUtil.isNullOrEmpty(mThresholdValue))
      {
         // - Compare the monitored value based on the metric type
         //   and the threshold operator
         String aMonitoredValue = mValue;
         // Status metrics compare the numeric status code and ignore mValue. For example, status
         // code 2 with operator "I" and threshold "1,2" is crossed.
         if (!JavaUtil.isNullOrEmpty(mMetricType) && mMetricType.equals(TYPE_STATUS))
            aMonitoredValue = String.valueOf(mStatusCode);
            
         // Check if monitored value is in threshold value range
         mIsThresholdCrossed = isValueInRange(aMonitoredValue, mThresholdOperator, mThresholdValue);
      }
   }
   
   // Check if passed value is in a range according to the operator, and threshold value
   private static boolean isValueInRange(String aValue, String anOperator, String aRange)
   {
      // Any null or empty argument gives false, so a metric with no value is never reported as
      // crossed.
      boolean isValid = false;
      // If value, operator, or range is null or empty, return false
      if (!JavaUtil.isNullOrEmpty(aValue) && 
          !JavaUtil.isNullOrEmpty(anOperator) &&
          !JavaUtil.isNullOrEmpty(aRange))
      {
         // If Operator is 'in', check membership in the comma delimited set
         if (anOperator.equals(OPER_IN))
            isValid = isValueInSet(aValue, aRange);
         // If Operator is not 'in', run these checks
         else
         {
            // Compare as integers; an unknown operator leaves the result false
            try
            {
               // Both sides are parsed as single integers, so a list threshold such as "1,2" with
               // ">" fails to parse and yields false. For example, value "7", operator "G" and
               // threshold "5" give true. An operator other than "E", "G" or "L" also leaves
               // false.
               int aValueInt = Integer.parseInt(aValue.trim());
               int aThresholdInt = Integer.parseInt(aRange.trim());
               if (anOperator.equals(OPER_EQUAL_TO))
                  isValid = (aValueInt == aThresholdInt);
               else if (anOperator.equals(OPER_GREATER_THAN))
                  isValid = (aValueInt > aThresholdInt);
               else if (anOperator.equals(OPER_LESS_THAN))
                  isValid = (aValueInt < aThresholdInt);
            } catch (NumberFormatException e) {
               Logger.println(e, 0);
               isValid = false;
            }
         }
      }
      return isValid;
   }
   
   // Check if passed value is in a set of comma delimited values
   private static boolean isValueInSet(String aValue, String aRange)
   {
      boolean isValid = false;
      // If the value or range is null or empty, return false
      if (!JavaUtil.isNullOrEmpty(aValue) && !JavaUtil.isNullOrEmpty(aRange))
      {
         // Membership is by trimmed string equality, not numeric value, so "07" does not match
         // "7". Empty tokens are skipped.
         StringTokenizer aTokenizer = new StringTokenizer(aRange, ",");
         String aTrimmedValue = aValue.trim();
         while (aTokenizer.hasMoreTokens())
         {
            String aToken = aTokenizer.nextToken().trim();
            if (aTrimmedValue.equals(aToken))
            {
               isValid = true;
               break;
            }
         }
      }
      return isValid;
   }
   
   /**
    * Writes every field twice: once to standard output and once through Logger at level 1.
    */
   public void debugPrint()
   {
      // Print to System.out
      Logger.systemOutPrintln("ID: " + getID());
      Logger.systemOutPrintln("Name: " + getName());
      Logger.systemOutPrintln("Display Name: " + getDisplayName());
      Logger.systemOutPrintln("Value: " + getValue());
      Logger.systemOutPrintln("Desc: " + getDesc());
      Logger.systemOutPrintln("Status Code: " + getStatusCode());
      // Last update must be set before this call, since it is dereferenced without a null check.
      // Last collected date may be null.
      Logger.systemOutPrintln("Last Update: " + getLastUpdate().toString());
      Logger.systemOutPrintln("Sequence: " + getSequence());
      Logger.systemOutPrintln("Grp ID: " + getGrpID());
      Logger.systemOutPrintln("Grp Seq: " + getGrpSequence());
      Logger.systemOutPrintln("Grp Display Name: " + getGrpDisplayName());
      Logger.systemOutPrintln("Node: " + getNodeName());
      Logger.systemOutPrintln("Platform: " + getPlatform());
      Logger.systemOutPrintln("Metric Type: " + getMetricType());
      Logger.systemOutPrintln("Threshold Op: " + getThresholdOperator());
      Logger.systemOutPrintln("Threshold Val: " + getThresholdValue());
      Logger.systemOutPrintln("Alert Enabled Flag: " + getAlertEnabledFlag());
      Logger.systemOutPrintln("Collection Enabled Flag: " + getCollectionEnabledFlag());
      Logger.systemOutPrintln("Is Supported: " + getIsSupported());
      Logger.systemOutPrintln("Is Customized: " + getIsCustomized());
      // An unset last collected date prints as "null".
      String aLastCollected = null;
      if (getLastCollectedDate() != null)
         aLastCollected = getLastCollectedDate().toString();
      Logger.systemOutPrintln("Last Collected: " + aLastCollected);

      // Use Logger to print metric information
      Logger.println("ID: " + getID(), 1);
      Logger.println("Name: " + getName(), 1);
      Logger.println("Display Name: " + getDisplayName(), 1);
      Logger.println("Value: " + getValue(), 1);
      Logger.println("Desc: " + getDesc(), 1);
      Logger.println("Status Code: " + getStatusCode(), 1);
      Logger.println("Last Update: " + getLastUpdate().toString(), 1);
      Logger.println("Sequence: " + getSequence(), 1);
      Logger.println("Grp ID: " + getGrpID(), 1);
      Logger.println("Grp Seq: " + getGrpSequence(), 1);
      Logger.println("Grp Display Name: " + getGrpDisplayName(), 1);
      Logger.println("Node: " + getNodeName(), 1);
      Logger.println("Platform: " + getPlatform(), 1);
      Logger.println("Metric Type: " + getMetricType(), 1);
      Logger.println("Threshold Op: " + getThresholdOperator(), 1);
      Logger.println("Threshold Val: " + getThresholdValue(), 1);
      Logger.println("Alert Enabled Flag: " + getAlertEnabledFlag(), 1);
      Logger.println("Collection Enabled Flag: " + getCollectionEnabledFlag(), 1);
      Logger.println("Is Supported: " + getIsSupported(), 1);
      Logger.println("Is Customized: " + getIsCustomized(), 1);
      Logger.println("Last Collected: " + aLastCollected, 1);
   }

}
