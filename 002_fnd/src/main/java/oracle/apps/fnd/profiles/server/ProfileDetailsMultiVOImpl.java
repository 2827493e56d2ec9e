/*
 * Builds in memory the rows that show one profile option's value at the user, responsibility,
 * application and site levels, without fetching any rows from the database. QueryDetails first
 * reads update-allowed flags, display names and the validation SQL through view objects of a
 * helper application module. It then empties the current rows and inserts one row for each
 * requested level. Each stored value is translated to its displayed form, and lookup failures are
 * collected in attrList rather than thrown. getVoErrors hands that list to callers after a call.
 */
package oracle.apps.fnd.profiles.server;

import com.sun.java.util.collections.ArrayList;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.profiles.server.common.ProfileOptionAdminAM;
import oracle.jbo.Row;
import oracle.jbo.server.ViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    View Object Implementation Class ProfileDetailsMultiVOImpl
// ---------------------------------------------------------------------------

public class ProfileDetailsMultiVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ProfileDetailsMultiVOImpl.java 120.0 2005/05/07 10:44:19 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");    

  /**
   * One list per instance. Each QueryDetails call replaces
   * it.
   */
  public ArrayList attrList;

  public ProfileDetailsMultiVOImpl()
  {
  }

  /**
   * The userId, respId and applId arguments are treated as absent when empty. A level of "user"
   * yields only the user row, read from the profile store. Any other level yields one row per
   * non-empty id, plus a site row when level is "on". level must be non-null, since equals is
   * called on it.
   */
  public void QueryDetails (String profileOptionName, String userId,
                              String applId, String respAppId, String respId,
                              String level)  throws Exception
  {
    OADBTransactionImpl dbTransaction = (OADBTransactionImpl)
              ((OAApplicationModuleImpl)
              getApplicationModule()).getOADBTransaction();
    AppsContext appsContext = dbTransaction.getAppsContext();
    // Names stay empty when the matching id is the empty string, so that row shows a blank
    // ValueContext.
    String userName = "";  // Initial value.
    String respName = "";
    String applName = "";
    // A fresh list on each call drops errors recorded by any earlier call.
    attrList = new ArrayList();

    // The helper module is looked up by name first and created only if the transaction has none
    // yet, so repeated calls reuse one instance.
    OAApplicationModuleImpl vam = (OAApplicationModuleImpl)
                              dbTransaction.findApplicationModule("ProfileOptionAdminVAM");
    if(vam == null)
      vam = (OAApplicationModuleImpl)
            dbTransaction.createApplicationModule("ProfileOptionAdminVAM",
            "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");

    OAViewObjectImpl updateVo = (OAViewObjectImpl)
              vam.findViewObject("UpdateableVO");

    // get Updateable Flags.
    updateVo.setWhereClauseParam(0, profileOptionName);
    updateVo.executeQuery();
    // The profile option must exist: first() must return a row, or the getAttribute calls below
    // fail on null.
    Row updateRow = updateVo.first();

    // Order matters: index 0 is user, 1 responsibility, 2 application and 3 site, matching the
    // readOnlyFlags indexes used for each row below.
    String[] updateFlags = {
      (String) updateRow.getAttribute("UserUpdateAllowedFlag"),
      (String) updateRow.getAttribute("RespUpdateAllowedFlag"),
      (String) updateRow.getAttribute("AppUpdateAllowedFlag"),
      (String) updateRow.getAttribute("SiteUpdateAllowedFlag")
    };

   Boolean[] readOnlyFlags = new Boolean[4];

   for (int i = 0; i < updateFlags.length; i++)
   {
    // Only "Y" makes a level editable; any other flag value, such as "N", makes it read-only. A
    // null flag fails on equals.
    if(updateFlags[i].equals("Y"))
      readOnlyFlags[i] = Boolean.FALSE;
    else
      readOnlyFlags[i] = Boolean.TRUE;
   }


    // Only the empty string skips this lookup; a null userId still runs the query with a null
    // parameter.
    if(!"".equals(userId))
    {
    // get Username string.
      OAViewObjectImpl userVo = (OAViewObjectImpl)
                  vam.findViewObject("UserNameVO");
      userVo.setWhereClauseParam(0, userId);
      userVo.executeQuery();
      Row userRow = userVo.first();
      userName = (String)userRow.getAttribute("UserName");
    }

    if(!"".equals(respId))
    {
      // get Responsibility Name string.
      OAViewObjectImpl respVo = (OAViewObjectImpl)
                  vam.findViewObject("RespNameVO");
      respVo.setWhereClauseParam(0, respId);
      // Responsibility names need both the responsibility id and its application id as bind
      // parameters.
      respVo.setWhereClauseParam(1, respAppId);
      respVo.executeQuery();
      Row respRow = respVo.first();
      respName = (String)respRow.getAttribute("ResponsibilityName");
    }

    if(!"".equals(applId))
    {
      OAViewObjectImpl applVo = (OAViewObjectImpl)
                  vam.findViewObject("ApplNameVO");
      applVo.setWhereClauseParam(0, applId);
      applVo.executeQuery();
      Row applRow = applVo.first();
      applName = (String)applRow.getAttribute("ApplicationName");
    }

    // The profile store is read only by the "user" level branch; the other branches ask the
    // application module.
    NativeProfileStore profileStore = (NativeProfileStore) appsContext.getProfileStore();

    Lookups lookups = new Lookups(appsContext);
    // The table is keyed by lookup codes USER, RESPONSIBILITY, APPLICATION and SITE. Each code's
    // meaning becomes the ValueType label of its row.
    Hashtable levelTable = (Hashtable) lookups.getLookupObjects("FND_PROFILE_LEVELS");


    OAViewObjectImpl validationVo = (OAViewObjectImpl)
                  vam.findViewObject("ValidationSqlVO");
    validationVo.setWhereClauseParam(0, profileOptionName);
    validationVo.executeQuery();
    Row validationRow = validationVo.first();
    // May be null when the option has no validation SQL; the same string goes on every row and
    // into each value translation.
    String sqlValidation = (String)validationRow.getAttribute("SqlValidation");

    // No rows are fetched from the database; the rows are built below.
    setMaxFetchSize(0);


  // remove all rows
   executeQuery();
   // Removes rows one at a time, returning to the first row after each removal, until none remain,
   // so rows built by a previous call never mix with the new ones.
   first();
   while (getRowCount() > 0)
   {
    removeCurrentRow();
    first();
   }

    dbTransaction.clearEntityCache("oracle.apps.fnd.profile.server.ProfileDetailsMultiEO");

    // get Values.


if(level.equals("user")){
      // Reads the user-level value directly, passing null for the responsibility and application
      // ids.
      String value =
          profileStore.getSpecificProfile(profileOptionName, userId, null, null);
    Row newRow = createRow();
    newRow.setAttribute("Type", "USER");
    newRow.setAttribute("ValueType",
                 ((LookupObject)levelTable.get("USER")).getMeaning());
    newRow.setAttribute("ValueContext", userName);
    // Each level row gets a fixed ApplicationId: user "0", responsibility "1", application "2",
    // site "3". This gives every row in the set a distinct value.
    newRow.setAttribute("ApplicationId", "0");
    String transaltedValue = null;
    try
    {
    // Turns the stored value into the form shown to the user, using the validation SQL.
    transaltedValue = (String)LookupUtils.getVisibleValue (
       appsContext, value, profileOptionName, sqlValidation);
    }
    catch(Exception e)
    {

      // A failed translation is recorded, not thrown. The row keeps the raw stored value, so the
      // page still shows something while the error reaches the caller through getVoErrors.
      OAAttrValException ae = new OAAttrValException(
          111,
          ((ViewObjectImpl)getViewObject()).getName(),
          newRow.getKey(), "Value", value, "FND", "LookupError");

       attrList.add(ae);
       transaltedValue = value;
    }
    newRow.setAttribute("Value", transaltedValue);
    newRow.setAttribute("Id", userId);
    newRow.setAttribute("RespAppId", "");
    newRow.setAttribute("SqlValidation", sqlValidation);
    newRow.setAttribute("ProfileOptionName", profileOptionName);
    newRow.setAttribute("ReadOnly", readOnlyFlags[0]);
    // Every row starts as "N", marking it as not yet changed by the user.
    newRow.setAttribute("Updated", "N");
    newRow.setAttribute("LevelImage", "tree_person.gif");
    insertRow(newRow);
}
else {
    // Unlike the user-only branch, these checks also accept null ids, skipping the row rather than
    // failing.
    if((userId!=null)&&(userId.length()>0))
    {
      String value = ((ProfileOptionAdminAM) getApplicationModule()).getUserValue(profileOptionName, userId);
      Row newRow = createRow();
      newRow.setAttribute("Type", "USER");
      newRow.setAttribute("ValueType",
                   ((LookupObject)levelTable.get("USER")).getMeaning());
      newRow.setAttribute("ValueContext", userName);
      newRow.setAttribute("ApplicationId", "0");
      String transaltedValue = null;
      try
      {
      transaltedValue = (String)LookupUtils.getVisibleValue (
         appsContext, value, profileOptionName, sqlValidation);
      }
      catch(Exception e)
      {

        OAAttrValException ae = new OAAttrValException(
            111,
            ((ViewObjectImpl)getViewObject()).getName(),
            newRow.getKey(), "Value", value, "FND", "LookupError");

         attrList.add(ae);
         transaltedValue = value;
      }
      newRow.setAttribute("Value", transaltedValue);
      newRow.setAttribute("Id", userId);
      newRow.setAttribute("RespAppId", "");
      newRow.setAttribute("SqlValidation", sqlValidation);
     newRow.setAttribute("ProfileOptionName", profileOptionName);
     newRow.setAttribute("ReadOnly", readOnlyFlags[0]);
      newRow.setAttribute("Updated", "N");
      newRow.setAttribute("LevelImage", "tree_person.gif");
      insertRow(newRow);
    }
    if((respId!=null)&&(respId.length()>0))
    {
      // The responsibility value is keyed by both ids, and only this row carries a non-empty
      // RespAppId.
      String value = ((ProfileOptionAdminAM) getApplicationModule()).getRespValue(profileOptionName, respId, respAppId);
      Row newRow = createRow();
      newRow.setAttribute("Type", "RESP");
      newRow.setAttribute("ValueType", ((LookupObject) levelTable.get("RESPONSIBILITY")).getMeaning());
      newRow.setAttribute("ValueContext", respName);
      newRow.setAttribute("ApplicationId", "1");
      String transaltedValue = null;
      try
      {
      transaltedValue = (String)LookupUtils.getVisibleValue (
         appsContext, value, profileOptionName, sqlValidation);
      }
      catch(Exception e)
      {

        OAAttrValException ae = new OAAttrValException(
            111,
            ((ViewObjectImpl)getViewObject()).getName(),
            newRow.getKey(), "Value", value, "FND", "LookupError");

         attrList.add(ae);
         transaltedValue = value;
      }
      newRow.setAttribute("Value", transaltedValue);
      newRow.setAttribute("Id", respId);
      newRow.setAttribute("RespAppId", respAppId);
      newRow.setAttribute("SqlValidation", sqlValidation);
      newRow.setAttribute("ProfileOptionName", profileOptionName);
     newRow.setAttribute("ReadOnly", readOnlyFlags[1]);
      newRow.setAttribute("Updated", "N");
      newRow.setAttribute("LevelImage", "tree_responsibility.gif");
      insertRow(newRow);
    }
    if((applId!=null)&&(applId.length()>0))
    {
      // The application-level value is fetched by application id alone.
      String value = ((ProfileOptionAdminAM) getApplicationModule()).getApplValue(profileOptionName, applId);
      Row newRow = createRow();
      newRow.setAttribute("Type", "APPL");
      newRow.setAttribute("ValueType",
                          ((LookupObject)levelTable.get("APPLICATION")).getMeaning());
      newRow.setAttribute("ValueContext", applName);
      newRow.setAttribute("ApplicationId", "2");
      String transaltedValue = null;
      try
      {
      transaltedValue = (String)LookupUtils.getVisibleValue (
         appsContext, value, profileOptionName, sqlValidation);
      }
      catch(Exception e)
      {

        OAAttrValException ae = new OAAttrValException(
            111,
            ((ViewObjectImpl)getViewObject()).getName(),
            newRow.getKey(), "Value", value, "FND", "LookupError");

         attrList.add(ae);
         transaltedValue = value;
      }
      newRow.setAttribute("Value", transaltedValue);
      newRow.setAttribute("Id", applId);
      newRow.setAttribute("RespAppId", "");
      newRow.setAttribute("SqlValidation", sqlValidation);
      newRow.setAttribute("ProfileOptionName", profileOptionName);
     newRow.setAttribute("ReadOnly", readOnlyFlags[2]);
      newRow.setAttribute("Updated", "N");
      newRow.setAttribute("LevelImage", "tree_webpage.gif");
      insertRow(newRow);
    }
    // The site row appears only for level "on". For example, level "off" with userId "5" and empty
    // respId and applId yields just one USER row.
    if(level.equals("on")){
      String value = ((ProfileOptionAdminAM) getApplicationModule()).getSiteValue(profileOptionName);
      Row newRow = createRow();
      newRow.setAttribute("Type", "SITE");
      newRow.setAttribute("ValueType",
                          ((LookupObject)levelTable.get("SITE")).getMeaning());
      // Site values have no context, so ValueContext and Id are left empty.
      newRow.setAttribute("ValueContext", "");
      newRow.setAttribute("ApplicationId", "3");
      String transaltedValue = null;
      try
      {
      transaltedValue = (String)LookupUtils.getVisibleValue (
         appsContext, value, profileOptionName, sqlValidation);
      }
      catch(Exception e)
      {

        OAAttrValException ae = new OAAttrValException(
            111,
            ((ViewObjectImpl)getViewObject()).getName(),
            newRow.getKey(), "Value", value, "FND", "LookupError");

         attrList.add(ae);
         transaltedValue = value;
      }
      newRow.setAttribute("Value", transaltedValue);
      newRow.setAttribute("Id", "");
      newRow.setAttribute("RespAppId", "");
      newRow.setAttribute("SqlValidation", sqlValidation);
      newRow.setAttribute("ProfileOptionName", profileOptionName);
     newRow.setAttribute("ReadOnly", readOnlyFlags[3]);
      newRow.setAttribute("Updated", "N");
      newRow.setAttribute("LevelImage", "tree_globalsite.gif");
      insertRow(newRow);
    }
}



    // Marks the view object as already executed, so the rows inserted above stand as its current
    // result.
    setPreparedForExecution(true);



  }

  /**
   * Returns the errors from the most recent QueryDetails call on this instance, or null before any
   * call.
   */
  public ArrayList getVoErrors()
  {
    // Returns the list itself, so the caller sees the errors from this instance's latest
    // QueryDetails call; it is null if QueryDetails was never called.
    return attrList;
  }

}
