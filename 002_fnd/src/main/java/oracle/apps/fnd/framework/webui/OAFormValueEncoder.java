package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.text.Normalizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.security.HMAC;
import oracle.cabo.ui.RenderingContext;

/**
 * Encodes the values rendered for the <formValue> tag.
 *
 */
class OAFormValueEncoder
{

  public static final String RCS_ID =
    "$Header: OAFormValueEncoder.java 120.2.12020000.8 2019/02/18 07:28:04 atgops1 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Returns the value unchanged, or the value with a MAC appended. Along the way it records the
   * field name in the page MAC list under the matching category: non-MAC, shuttle, self-secured,
   * table or plain element.
   */
  public Object encodeClientParameter(RenderingContext context,
                                      Object           uinode,
                                      Object           name,
                                      Object           value,
                                      Object           securityMode,
                                      boolean          fromTableDC,
                                      String           src)
  {
    // With no name or no context nothing is recorded and the value passes through untouched.
    if (name == null || context == null) {
      return value;
    }

    OAPageContextImpl oapc = (OAPageContextImpl)OARenderingContext.getOAPageContext(context);
    if (oapc == null)
      return value;

    // A name already recorded as self-secured keeps that status and is never MACed, even if it is
    // rendered again.
    if (oapc.getCurrentPageMACList().containsSelfSecuredElement(name.toString()) ||
        oapc.getCurrentPageMACList().containsSelfSecuredTableElement(name.toString()))
    {
      return value;
    }

    // This early return also keeps the value.toString() calls below from seeing null.
    if (value == null)
    {
      // Call the getCurrentPageMACList() to propagate null to the server
      oapc.getCurrentPageMACList().addNonMACElement((String)name);
      return value;
    }

    OAFormEncoder formEncoder = (OAFormEncoder)context.getFormEncoder();
    if (formEncoder == null)
    {
      // Call the getCurrentPageMACList() to propagate null to the server
      oapc.getCurrentPageMACList().addNonMACElement((String)name);
      return value;
    }

    if (formEncoder.isInColorField())
    {
      // Call the getCurrentPageMACList() to propagate the color field
      oapc.getCurrentPageMACList().addNonMACElement((String)name);
      return value;
    }

    // Only the keys of noMacParams and these name prefixes are matched here. The name must be a
    // String from this point on, because of the casts.
    if (noMacParams.containsKey(name) ||
        ((String)name).startsWith("lovOnClickJSHiddenField") ||
        ((String)name).startsWith("lovTableHiddenField") ||
        ((String)name).startsWith("lovTable:AK_LovHiddenField") ||
        ((String)name).startsWith("kffLovTable:AK_LovHiddenField") ||
        ((String)name).startsWith("lovOnClickJSExecutedHiddenField"))
    {
      oapc.getCurrentPageMACList().addNonMACElement((String)name);
      return value;
    }

    // This marker value renders as an empty string and is neither MACed nor recorded.
    if ("_OA_ESTRING_".equals(value))
      return "";

    // Shuttle item lists are recorded with their raw value rather than being MACed, and they are
    // returned without a suffix.
    if (formEncoder.isInShuttle() &&
        (name.toString().indexOf("leading:items") != -1 ||
         name.toString().indexOf("trailing:items") != -1))
    {
      // BI shuttle values are not cached
      if (isBIShuttle(name.toString()))
      {
        oapc.getCurrentPageMACList().addNonMACElement((String)name);
        return value;
      }

      oapc.getCurrentPageMACList().addShuttleElement((String)name, value.toString());
      return value;
    }

    // A self-secured field is moved off the non-MAC list and is never given a MAC suffix.
    if ("selfSecured".equals(securityMode))
    {
      // Just make an entry in the rvt - no need to generate the MAC value.
      if (fromTableDC)
      {
        oapc.getCurrentPageMACList().addSelfSecuredTableElement((String)name);
        oapc.getCurrentPageMACList().removeNonMACElement((String)name);
        // The table entry is everything before the last ':'. For example, "tbl:0:col" gives
        // "tbl:0". A name with no ':' makes substring throw.
        String tableName = ((String)name).substring(0, ((String)name).lastIndexOf(":"));
        oapc.getCurrentPageMACList().addSelfSecuredTableElement(tableName);
      }
      else
      {
        oapc.getCurrentPageMACList().addSelfSecuredElement((String)name);
        oapc.getCurrentPageMACList().removeNonMACElement((String)name);
      }

      return value;
    }

    // Removing the name from the non-MAC list after adding it moves a name that was earlier
    // recorded as non-MAC, such as one with a null value, onto the MAC list.
    if (fromTableDC)
    {
      oapc.getCurrentPageMACList().addTableElement((String)name);
      oapc.getCurrentPageMACList().removeNonMACElement((String)name);
    }
    else
    {
      oapc.getCurrentPageMACList().addElement((String)name);
      oapc.getCurrentPageMACList().removeNonMACElement((String)name);
    }

    Object hmac = null;

    // The new line characters have to be removed
    // before creating mac value
    String tempvalue = processNewLineCharacterInInput(value.toString());

    hmac = getMAC((String)name + "=" + tempvalue, oapc);

    // The MAC is appended directly, with no separator.
    return value.toString() + hmac;
  }

  /**
   * Removes the new line characters from the given value.
   *
   * @param value This will have the input value which may
   *        contain \n and need to be replaced with empty character
   *
   * @return String This will contain the value after processing
   *         the new line character.
   */
  static String processNewLineCharacterInInput(String value)
  {
    // Only one kind of break is removed. If "\r\n" occurs, only "\r\n" pairs go, so "a\r\nb\nc"
    // becomes "ab\nc". Otherwise every "\n" is removed, and only when neither pair nor "\n" occurs
    // is every "\r" removed. A null value throws.
    String newValue = value;

    // We will normalize the new line characters
    if(value.toString().indexOf("\n") != -1 ||
       value.toString().indexOf("\r") != -1)
    {
      String tempValue = null;
      if(value.toString().indexOf("\r\n") != -1)
      {
          tempValue = OACommonUtils.replace(value.toString(), "\r\n", "");
      }
      else if(value.toString().indexOf("\n") != -1)
      {
          tempValue = OACommonUtils.replace(value.toString(), "\n", "");
      }
      else if(value.toString().indexOf("\r") != -1)
        {
          tempValue = OACommonUtils.replace(value.toString(), "\r", "");
        }
      newValue = tempValue;
    }

    return newValue;
  }

  static Object getMAC(String value, OAPageContextImpl oapc)
  {
    HMAC hmac = oapc.getFormMACKey();

    // For Unicode characters, Safari browser sends the
    // characters in NFD format. However, the h2 fields
    // are sent in NFC To make both compatible, we need
    // to normalize the characters in NFD to NFC before
    // generating the hmac value.

    if (oapc.isAgentSafari() &&
        "UTF-8".equals(oapc.getClientIANAEncoding()))
    {
      value = Normalizer.normalize(value, Normalizer.Form.NFC);
    }

    return hmac.getHMAC(value, 3);
  }


  //
  // NoMAC params are ones which are used by the framework internally and
  // which may be set by the user too. User may set them in form fields as
  // well.
  //
  static HashMap noMacParams = new HashMap();
  static {
    // PPR Params added to the list
    noMacParams.put("source","_");
    noMacParams.put("event","_");
    noMacParams.put("partial","_");
    noMacParams.put("partialTargets","_");
    noMacParams.put("searchText", "_");
    noMacParams.put("kffSearchText", "_");
    noMacParams.put("node", "_");
    noMacParams.put("state","_");
    noMacParams.put("root", "_");
    noMacParams.put("parametersTobeExcludedFromSubmission", "_");
  }


   // This array contains shuttle field names used
   // by BI to indicate the membership change in the shuttle.
   // These values are not cached.
   private static String[] mBIShuttleNames =
   {
     "$condFm$sels$selMem$msshut",
     "$ef$sfs$StopFm$sels$selMem$msshut",
     "$ef$cfs$condFm$sels$selMem$msshut",
     "$ef$hfs$HeaderFm$msshut",
     "bi_users",
     "bi_roles"
   };


   /**
   * This method is given a shuttle field name and it returns true
   * if the field is used by BI for indicating a membership change in the
   * shuttle.
   * @param shuttleName - field name of a shuttle.
   * @return true if the given shuttle name is a BI Shuttle Field.
   *         false otherwise
   */
   private static boolean isBIShuttle(String shuttleName)
   {
     int size = mBIShuttleNames.length;
     String name;
     for (int i = 0; i < size; i++)
     {
       name = mBIShuttleNames[i];
       // This is a substring match, so any field name that contains one of these entries counts as
       // a BI shuttle.
       if (shuttleName.indexOf(name) != -1)
       {
         return true;
       }
     }
     return false;
   }
}
