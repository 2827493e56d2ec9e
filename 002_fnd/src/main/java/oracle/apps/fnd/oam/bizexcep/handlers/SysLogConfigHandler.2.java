package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.patch.uibeans.JTFHandler;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.metadata.TableMetaData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnection;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Event handlers and helpers that edit the AFLOG_ENABLED, AFLOG_LEVEL, AFLOG_FILENAME and
 * AFLOG_MODULE profiles at level ids 10001 to 10004. Throughout, a change travels as
 * "value:levelid:key", where key is an entity id or, for responsibilities, "id_appid".
 */
public class SysLogConfigHandler extends OAMHandler implements DBType
{

  // for arraydataset in the lov columns
  public static void changeTableData(RenderingContext rc,
                                     TableMetaData metaData,
                                     Vector vEnable,
                                     Vector vLevel,
                                     Vector vFile,
                                     Vector vModule,
                                     String levelId,
                                     Hashtable hashTableVals)
  {
    Logger.println("TBENK:changing table values according to hashtable",
                   0);

    String levelValStart = "";
    String levelValEnd = "";

    // we want the baja context
    oracle.cabo.servlet.BajaContext bc =
      oracle.cabo.servlet.ui.BajaRenderingContext.getBajaContext(rc);

    ArrayDataSet ads =
      (ArrayDataSet)metaData.getAttributeValue((RenderingContext)null,
                                               AttributeKey.getAttributeKey("tableData"));

    int length = 0;
    if (ads != null)
      length = ads.getLength();

    Logger.println("JMORL: addRowToTableMetaData: ads.getLength()=" + length,
                   0);

    DictionaryData[] newRows = new DictionaryData[length];

    // add all the old rows
    for (int i = 0; i < length; i++)
    {
      newRows[i] = (DictionaryData)ads.getItem(i);
    }

    // 10001 Site 10002 Appl 10003 Resp 10004 User
    String levelid = levelId;
    String levelvalue = null;
    String entityKey = null; // will hold either user id, app id(_respid), etc

    try
    {
      for (int i = 0; i < length; i++)
      {
        if (levelid.equals("10001"))
        { // if site we need to set to -1
          entityKey = "-1";
          levelvalue = "-1";
        }
        else
        {
          // key5 holds "id_suffix". Responsibilities match on the whole string, while applications
          // and users match on the part before "_". Outside the responsibility case a key5 without
          // "_" throws, and the catch below then stops the remaining rows.
          levelvalue =
              (String)newRows[i].selectValue(rc, "key5");
          int x = levelvalue.indexOf("_");
          if (levelid.equals("10003"))
          { // responsibility
            entityKey = levelvalue;
          }
          else
          { // app, user
            entityKey = levelvalue.substring(0, x);
          }
        }

        if (vEnable.size() != 0) // there are changed enabled values
        {
          String temp;
          int els = vEnable.size();
          for (int j = 0; j < els; ++j)
          {
            temp = (String)vEnable.get(j);
            // Entries are "value:entity". Only the part after the first colon is compared with the
            // row.
            temp = temp.substring(temp.indexOf(":") + 1);

            if (temp.equals(entityKey) || temp.equals(levelvalue))
            { // found the entity within the applied profiles list
              // now we can create the dropdown for the row
              String keyCol = entityKey; // user id etc

              // Three options: an empty one carrying the "null" clear marker, Yes ("Y") and No
              // ("N"). Each value is encoded as "value:levelid:key".
              DictionaryData dataList[] = new DictionaryData[3];
              for (int k = 0; k < dataList.length; k++)
              {
                dataList[k] = new DictionaryData();
              }

              dataList[0].put("text", "");
              dataList[0].put("value",
                              "null" + ":" + levelid + ":" + keyCol);
              dataList[1].put("text", getRBValue(bc, "BF_YES"));
              dataList[1].put("value",
                              "Y" + ":" + levelid + ":" + keyCol);

              dataList[2].put("text", getRBValue(bc, "BF_NO"));
              dataList[2].put("value",
                              "N" + ":" + levelid + ":" + keyCol);
              newRows[i].put("en_c", new ArrayDataSet(dataList)); // store the
              // dropdown

              temp = (String)vEnable.get(j);
              // Only the first character is kept as the selected value, which fits the
              // one-character Y/N values and levels 1 to 6.
              temp = temp.substring(0, 1);
              newRows[i].put("en_val", temp + ":" + levelid + ":" + keyCol); // store
              // temp = Yes etc
            }
          }
        }

        if (vLevel.size() != 0)
        {
          String temp;
          String lev;
          int lls = vLevel.size();
          for (int j = 0; j < lls; ++j)
          {
            temp = (String)vLevel.get(j);
            temp = temp.substring(temp.indexOf(":") + 1);
            lev = temp;
            if (lev.equals(entityKey) || lev.equals(levelvalue))
            {
              // change the level value
              String keyCol = entityKey; // user id etc

              Hashtable lhash = new Hashtable();
              lhash.put("1", getRBValue(bc, "BF_SL_S"));
              lhash.put("2", getRBValue(bc, "BF_SL_P"));
              lhash.put("3", getRBValue(bc, "BF_SL_EV"));
              lhash.put("4", getRBValue(bc, "BF_SL_EX"));
              lhash.put("5", getRBValue(bc, "BF_SL_ER"));
              lhash.put("6", getRBValue(bc, "BF_SL_U"));

              // Index 0 is the empty "null" entry. Indexes 1 to 6 are the level values, labelled
              // through lhash.
              DictionaryData ddDataList[] = new DictionaryData[7];
              for (int y = 0; y < ddDataList.length; y++)
              {
                ddDataList[y] = new DictionaryData();
                String comboVal = "" + y;
                if (y == 0) // the empty first entry gets the value null
                {
                  String comboText = "";
                  ddDataList[y].put("text", "");
                  comboVal = "null";
                }
                else
                {
                  ddDataList[y].put("text", lhash.get(comboVal));
                }
                ddDataList[y].put("value",
                                  comboVal + ":" + levelid + ":" + keyCol);
              }

              newRows[i].put("level_c", new ArrayDataSet(ddDataList));

              temp = (String)vLevel.get(j);
              temp = temp.substring(0, 1);
              newRows[i].put("level_val",
                             temp + ":" + levelid + ":" +
                             keyCol);
            }
          }
        }

        if (vFile.size() != 0)
        {
          String temp;

          int fls = vFile.size();
          for (int j = 0; j < fls; ++j)
          {
            temp = (String)vFile.get(j);
            int x = temp.indexOf(":");
            String tempstr = temp.substring(x + 1);
            if (tempstr.equals(entityKey) || tempstr.equals(levelvalue))
            {
              String keyCol = entityKey; // user id etc

              // The text before the first colon is the stored file name.
              String value = temp.substring(0, x);
              newRows[i].put("file", (value == null) ? "" : value);
              newRows[i].put("filev", "file" + ":" + levelid + ":" + keyCol);
              // The original value is kept under "file_orig:levelid:key" so the caller's table can
              // tell later whether the text was edited.
              hashTableVals.put("file_orig:" + levelid + ":" + keyCol,
                                (value == null) ? "" : value);
            }
          }
        }
        if (vModule.size() != 0)
        {
          String temp;

          int mls = vModule.size();
          for (int j = 0; j < mls; ++j)
          {
            temp = (String)vModule.get(j);
            int x = temp.indexOf(":");
            String tempstr = temp.substring(x + 1);
            if (tempstr.equals(entityKey) || tempstr.equals(levelvalue))
            {
              String keyCol = entityKey; // user id etc

              String value = temp.substring(0, x);
              newRows[i].put("module", (value == null) ? "" : value);
              newRows[i].put("modulev",
                             "module" + ":" + levelid + ":" + keyCol);
              // Same as the file case, under "module_orig:levelid:key".
              hashTableVals.put("module_orig:" + levelid + ":" + keyCol,
                                (value == null) ? "" : value);
            }
          }
        }
      }

    }
    catch (Exception e)
    {
      // Any failure is only logged. Rows already updated keep their changes and later rows are
      // left as they were.
      Logger.println(e, 0);
    }
  }

  public static void notRetainValues(BajaContext bc,
                                     Page pg,
                                     String source)
  {

    // Each source clears only its own scope's retained session values. The "prof" and "tbl" names
    // of a scope behave the same, and any other source clears nothing.
    if ("userprof".equals(source) || "usertbl".equals(source))
    {
      setSessionObject(bc, "userLov1", null);
      setSessionObject(bc, "user_aflog_enabled", null);
      setSessionObject(bc, "user_aflog_level", null);
      setSessionObject(bc, "umoduleval", null);
      setSessionObject(bc, "ufileval", null);
    }

    if ("respprof".equals(source) || "resptbl".equals(source))
    {
      setSessionObject(bc, "respLov1", null);
      setSessionObject(bc, "resp_aflog_enabled", null);
      setSessionObject(bc, "resp_aflog_level", null);
      setSessionObject(bc, "rmoduleval", null);
      setSessionObject(bc, "rfileval", null);
    }

    if ("appprof".equals(source) || "apptbl".equals(source))
    {
      setSessionObject(bc, "appLov1", null);
      setSessionObject(bc, "app_aflog_enabled", null);
      setSessionObject(bc, "app_aflog_level", null);
      setSessionObject(bc, "amoduleval", null);
      setSessionObject(bc, "afileval", null);
    }
  }

  /**
   * doSort event handler
   */

  public static EventResult doSort(BajaContext bc,
                                   Page pg,
                                   PageEvent evt)
  {

    try
    {
      retainValues(bc, pg, evt);
      return JTFHandler.handleDefault(bc, pg, evt);
    }
    catch (Throwable t)
    {
      // Any Throwable, errors included, is swallowed and yields a null result.
      return null;
    }
  }

  public static EventResult doGoto(BajaContext bc,
                                   Page pg,
                                   PageEvent evt)
  {

    try
    {
      retainValues(bc, pg, evt);
      return JTFHandler.handleDefault(bc, pg, evt);
    }
    catch (Throwable t)
    {
      return null;
    }
  }

  /**
   * Marks that rows are to be added to the table named by the source
   * parameter.
   */

  public static EventResult doAddRows(BajaContext bc,
                                      Page pg,
                                      PageEvent evt)
  {
    try
    {
      retainValues(bc, pg, evt);
      String source = evt.getParameter("source");
      Hashtable hash = getContainer(bc);
      Logger.println("JMORL: doAddRows: putting ADDROWS-" + source,
                     0);
      // The flag is keyed by source, for example "ADDROWS-usertbl". It is set before that scope's
      // retained values are cleared.
      hash.put("ADDROWS-" + source, "true");
      notRetainValues(bc, pg, source);

    }
    catch (Exception e)
    {
    }
    // Failures are ignored and the result is always null.
    return null;
  }

  /**
   * This is the handler when the Apply button is clicked from the main page
   */
  public static EventResult doApply(BajaContext bc,
                                    Page pg,
                                    PageEvent evt) throws Throwable
  {
    String s = null;
    Enumeration en = evt.getParameterNames();
    while (en.hasMoreElements())
    {
      s = (String)en.nextElement(); // userLov1 etc.
      
    }

    return samePageWithoutEvent(bc, pg);
  }

  /**
   * Saves the value of the profile at the level given by the profile.
   */
  private static int profile_set(Connection con,
                                 Prof p)
  {
    WebAppsContext wac;
    if (con instanceof CpConnection)
    {
      wac = new WebAppsContext(con);
    }
    else
    {
      wac = new WebAppsContext(con);
    }

    ProfileStore ps = wac.getProfileStore();
    Logger.println("SETTING PROF: " + p.code + "> " + p + " value=" + p.value,
                   0);

    // Each level id maps to the level name passed to saveSpecificProfile. An app_id of -1 means
    // none and is passed as null. A save that returns false becomes an IllegalStateException, and
    // an unknown level becomes an IllegalArgumentException.
    switch (p.level_id)
    {
    case 10001:
      // At site level the -1 placeholder set in changeTableData is sent as "0".
      if (!ps.saveSpecificProfile(p.code, p.value, "SITE",
                                  (p.level_value == -1) ? "0" : "" +
                                  p.level_value,
                                  (p.app_id == -1) ? null : "" + p.app_id))
      {
        throw new IllegalStateException("could not save site profile");
      }
      break;
    case 10002:
      if (!ps.saveSpecificProfile(p.code, p.value, "APPL",
                                  "" + p.level_value,
                                  (p.app_id == -1) ? null : "" + p.app_id))
      {
        throw new IllegalStateException("could not save app profile");
      }
      break;
    case 10003:
      if (!ps.saveSpecificProfile(p.code, p.value, "RESP",
                                  "" + p.level_value,
                                  (p.app_id == -1) ? null : "" + p.app_id))
      {
        throw new IllegalStateException("could not save resp profile");
      }
      break;
    case 10004:
      Logger.println("JMORL PROF: setting user p.code=" + p.code +
                     " p.value=" + p.value + " p.level_value=" +
                     p.level_value + " p.app_id=" +
                     ((p.app_id == -1) ?
                      null : "" + p.app_id), 0);
      if (!ps.saveSpecificProfile(p.code, p.value, "USER",
                                  "" + p.level_value,
                                  (p.app_id == -1) ? null : "" + p.app_id))
      {
        throw new IllegalStateException("could not save user profile");
      }
      break;
    default:
      throw new IllegalArgumentException("unknown level: " + p.level_id +
                                         " (" + p + ")");
    }

    // Always 1, so callers can count saved profiles by adding the result.
    return 1;
  }

  /**
   * Deletes a Profile
   * 
   * @param con - Connection
   * @param p - Profile
   * @return int 1
   */
  private static int profile_del(Connection con,
                                 Prof p)
  {
    Logger.println("DELETING PROF: " + p + " value=" + p.value,
                   0);
    // Deleting is saving a null value. This overwrites the caller's p.value.
    p.value = null;
    profile_set(con, p);
    return 1;
  }

  /**
   * Class to create a Profile
   */
  private static class Prof
  {
    /** Code/name of Profile */
    public final String code;

    /** Value of the profile */
    public String value;

    /** Level ID */
    public final int level_id;

    /** Value */
    public final int level_value;

    /** Application ID */
    public final int app_id;

    /** Constructor to init this class */
    public Prof(String s,
                String encoded)
    {
      // Encoded form is "value:levelid:levelvalue" or "value:levelid:levelvalue_appid". For
      // example "Y:10003:20420_1" gives value "Y", level_id 10003, level_value 20420 and app_id 1.
      // Without the "_" part, app_id is -1.
      code = s;
      if (encoded == null || "".equals(encoded))
        throw new IllegalStateException("cannot parse: " + encoded);
      int x = encoded.indexOf(":");
      int y = encoded.lastIndexOf(":");
      // The value ends at the first colon and the level id sits between the first and last colons,
      // so the value itself cannot contain a colon. Non-numeric level or key parts throw
      // NumberFormatException.
      value = encoded.substring(0, x);
      level_id = Integer.parseInt(encoded.substring(x + 1, y));
      String z = encoded.substring(y + 1);
      int t = z.indexOf("_");
      if (t == -1)
      {
        level_value = Integer.parseInt(z);
        app_id = -1;
      }
      else
      {
        level_value = Integer.parseInt(z.substring(0, t));
        app_id = Integer.parseInt(z.substring(t + 1));
      }

      // A responsibility is only identified together with its application, so a 10003 entry
      // without "_appid" is rejected here rather than saved against the wrong row.
      if (level_id == 10003 && app_id == -1)
        throw new IllegalStateException("responsibilty must include app_id: (" +
                                        code + ") " + encoded);
    }

    /** Returns the level ID, level value and, if set, the app ID */
    @Override
    public String toString()
    {
      // The value is left out, so log lines print it separately.
      return level_id + ":" + level_value + ((app_id == -1) ? "" : "_" + app_id);
    }
  }

  private static String getApplyValue(String[] hid)
  {
    // The literal "null", not a Java null, is returned so that the result can stand in the encoded
    // "value:levelid:key" form like the empty dropdown entry.
    if (hid == null || hid.length == 0)
      return "null";
    for (int i = 0; i < hid.length; i++)
    {
      if (hid[i] != null && !hid[i].equals(""))
        return hid[i];
    }
    return "null";
  }

  /**
   * To loop through the Profiles changed per level
   * 
   * @param bc - Baja Context
   * @param con - Connection
   * @param v - vector containing the changed values
   * @param levelid - The level
   * @param code - profile name
   * @param profileUpdates
   * @return int
   */
  private static int profileUpdate(BajaContext bc,
                                   Connection con,
                                   Vector v,
                                   String levelid,
                                   String code,
                                   int profileUpdates)
  { // list of ((null:levelid:userid),...)

    if (v != null)
    {
      int loop = v.size();
      for (int i = 0; i < loop; ++i)
      {
        // Each entry is "value:key", for example "null:1234". The level id is spliced in to build
        // "null:10004:1234" for Prof.
        String temp = (String)v.get(i);

        int x = temp.indexOf(":"); // skip the first
        String value = temp.substring(0, x); // New required value of the
        // profile
        String val = value + ":" + levelid + ":";
        String keyCol = temp.substring(x + 1, temp.length());
        String valcol = val + keyCol;

        // Check if any flag was set on this row
        String flkey = "flag:" + keyCol;

        // A row with no flag stored under "flag:key" is treated as allowed.
        String flagVal = (String)getSessionObject(bc, flkey);
        if (flagVal == null)
          flagVal = "true";
        if (flagVal.equals("true"))
        {
          Prof p = new Prof(code, valcol);
          profileUpdates += profile_set(con, p);

          // The literal string "null" is the marker from the empty dropdown entry. Such a row is
          // first saved with "null" and then deleted, so it adds 2 to the count.
          if (p.value.equals("null"))
            profileUpdates += profile_del(con, p);

        }
        else
        {
          // log error
          String errorAlreadyDisplayed =
            (String)getSessionObject(bc, "ERROR_ALREADY_DISPLAYED" + flkey);

          if (errorAlreadyDisplayed == null)
            errorAlreadyDisplayed = "no";

          // The error for a given row is appended to LOG_CONFIG_MSG only once per session, because
          // the ERROR_ALREADY_DISPLAYED marker is set below.
          if (errorAlreadyDisplayed != null &&
              !errorAlreadyDisplayed.equals("yes"))
          {
            String name = findNames(bc, keyCol, levelid);
            String err = null;
            String originalMsg =
              (String)getSessionObject(bc, "LOG_CONFIG_MSG");
            if (JavaUtil.isNullOrEmpty(originalMsg))
            {
              err =
                  getUpdateErrorMessage(bc, "BF_LOG_CONFIG_UPDATE_ERROR_NOPROFILES",
                                        name);
            }
            else
            {
              err =
                  originalMsg + "\n" +
                  getUpdateErrorMessage(bc, "BF_LOG_CONFIG_UPDATE_ERROR_NOPROFILES",
                                        name);

            }
            setSessionObject(bc, "LOG_CONFIG_MSG", err);
            setSessionObject(bc, "LOG_CONFIG_MSG_TYPE", "error");
            setSessionObject(bc, "ERROR_ALREADY_DISPLAYED" + flkey, "yes");
          }

        }
      }
    }
    return profileUpdates;
  }

  public static int doApply3(BajaContext bc,
                             DBOpen dbo,
                             Connection con)
  {
    int profileUpdates = 0;
    Hashtable hash =
      (Hashtable)getSessionObject(bc,
                                  "oam.bizexcep.handlers.SysLogConfigHandler.changevalues");

    // Without the change table in the session there is nothing to apply and the count is 0.
    if (hash == null)
      return 0;

    Vector uFileCols = (Vector)hash.get("userfile");
    Vector rFileCols = (Vector)hash.get("respfile");
    Vector aFileCols = (Vector)hash.get("appfile");
    Vector sFileCols = (Vector)hash.get("sitefile");

    Vector uModCols = (Vector)hash.get("usermodule");
    Vector rModCols = (Vector)hash.get("respmodule");
    Vector aModCols = (Vector)hash.get("appmodule");
    Vector sModCols = (Vector)hash.get("sitemodule");

    // Levels are applied user, responsibility, application, then site, first for AFLOG_FILENAME
    // and then for AFLOG_MODULE. A vector missing from the table is skipped by profileUpdate.
    profileUpdates +=
        profileUpdate(bc, con, uFileCols, "10004", "AFLOG_FILENAME",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, rFileCols, "10003", "AFLOG_FILENAME",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, aFileCols, "10002", "AFLOG_FILENAME",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, sFileCols, "10001", "AFLOG_FILENAME",
                      profileUpdates);

    // The only difference between profile names is the actual profile name
    // AFLOG_FILENAME = file
    // AFLOG_MODULE = module

    profileUpdates +=
        profileUpdate(bc, con, uModCols, "10004", "AFLOG_MODULE", profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, rModCols, "10003", "AFLOG_MODULE", profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, aModCols, "10002", "AFLOG_MODULE", profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, sModCols, "10001", "AFLOG_MODULE", profileUpdates);

    return profileUpdates;
  }

  /**
   * Find the name of the level whose profile value could not be changed.
   * 
   * @param bc - Baja Context
   * @param entityId - Id of the entity
   * @param levelid - The level
   * @return String
   */
  public static String findNames(BajaContext bc,
                                 String entityId,
                                 String levelid)
  {
    int length = -1;
    String rv = null;
    String tableName = "";
    String idName = "";
    String nameName = "";
    String name = "";
    // Each level is looked up in its own session table: usertbl, resptbl or apptbl. Site has no
    // table.
    if (levelid.equals("10004"))
    {
      tableName = "usertbl";
      nameName = "userName";
    }

    if (levelid.equals("10003"))
    {
      tableName = "resptbl";
      nameName = "respName";
    }

    if (levelid.equals("10002"))
    {
      tableName = "apptbl";
      nameName = "appName";
    }

    TableMetaData table =
      (TableMetaData)getSessionObject(bc, tableName);

    // When no table is stored under the name, site gets the fixed name "site" and other levels get
    // null.
    if (table == null)
      return (levelid.equals("10001") ? "site" : null);

    ArrayDataSet ads = null;
    ads =
        (ArrayDataSet)table.getAttributeValue((RenderingContext)null,
                                              AttributeKey.getAttributeKey("tableData"));

    if (ads != null)
    {
      length = ads.getLength();
    }

    DictionaryData[] newRows = new DictionaryData[length];

    for (int i = 0; i < length; i++)
    {
      newRows[i] = (DictionaryData)ads.getItem(i);
    }

    for (int i = 0; i < length; i++)
    {
      String levelvalue =
        (String)newRows[i].selectValue((RenderingContext)null, "key5");
      int x = levelvalue.indexOf("_");
      if (levelid.equals("10003"))
      {
        name = levelvalue;
      }
      // Same key5 matching as changeTableData: the whole value, or the part before "_". key5 must
      // contain "_" here, otherwise substring throws. With no matching row the result is null.
      if (entityId.equals(levelvalue.substring(0, x)) ||
          entityId.equals(levelvalue))
      {
        rv = (String)newRows[i].selectValue((RenderingContext)null, nameName);
        break;
      }
    }
    return rv;
  }

  private static int doApply1(BajaContext bc,
                              DBOpen d,
                              Connection con,
                              String file[],
                              String module[])
  {
    int profileUpdates = 0;

    Hashtable hash =
      (Hashtable)getSessionObject(bc,
                                  "oam.bizexcep.handlers.SysLogConfigHandler.changevalues");

    // Same session table as doApply3, here read for the enabled and level changes.
    if (hash == null)
      return 0;

    Vector uEnableCols = (Vector)hash.get("userenable");
    Vector rEnableCols = (Vector)hash.get("respenable");
    Vector aEnableCols = (Vector)hash.get("appenable");
    Vector sEnableCols = (Vector)hash.get("siteenable");
    Vector uLevelCols = (Vector)hash.get("userlevel");
    Vector rLevelCols = (Vector)hash.get("resplevel");
    Vector aLevelCols = (Vector)hash.get("applevel");
    Vector sLevelCols = (Vector)hash.get("sitelevel");

    // Same order as doApply3: user, responsibility, application, site, first AFLOG_ENABLED and
    // then AFLOG_LEVEL.
    profileUpdates +=
        profileUpdate(bc, con, uEnableCols, "10004", "AFLOG_ENABLED",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, rEnableCols, "10003", "AFLOG_ENABLED",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, aEnableCols, "10002", "AFLOG_ENABLED",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, sEnableCols, "10001", "AFLOG_ENABLED",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, uLevelCols, "10004", "AFLOG_LEVEL",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, rLevelCols, "10003", "AFLOG_LEVEL",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, aLevelCols, "10002", "AFLOG_LEVEL",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, sLevelCols, "10001", "AFLOG_LEVEL",
                      profileUpdates);

    return profileUpdates;
  }

  private static void storeValues(Vector enUp,
                                  String levelId,
                                  String key)
  {
    // Stored as "levelid:key", the same shape as the tail of the encoded profile strings.
    enUp.add(levelId + ":" + key);
  }

  /**
   * Gets the parameter value from the masked/hidden values in file/module
   * 
   * @param opt[] - Values of the dropdown
   * @param list - Vector containing the selected values from them drop down.
   */
  private static void checkDropDown(String[] opt,
                                    Vector list)
  {
    for (int i = 0; i < opt.length; i++)
    {
      String val = opt[i];
      // Only options whose value is the "null" marker are collected, in plain or "no_op:" prefixed
      // form. All other selections are ignored here.
      if (!val.startsWith("no_op"))
      {
        if (val.startsWith("null"))
        {
          int x = val.indexOf(":");
          int x1 = val.indexOf(":", x + 1);
          String levelIdUser = val.substring(x + 1, x1);
          String userId = val.substring(x1 + 1);
          storeValues(list, levelIdUser, userId);
        }
      }
      else
      {
        if (val.startsWith("no_op:null"))
        {
          // Index 6 starts the search just past "no_op:". For "no_op:null:10004:1234", x is 10 and
          // x1 is 16, which gives level "10004" and id "1234".
          int x = val.indexOf(":", 6);
          int x1 = val.indexOf(":", x + 1);
          String levelIdUser = val.substring(x + 1, x1);
          String userId = val.substring(x1 + 1);
          storeValues(list, levelIdUser, userId);
        }
      }
    }
  }

  /**
   * Checks the user input in the file text area.
   * 
   * @param event
   * @param list
   * @param s
   */
  private static void checkFile(PageEvent event,
                                Vector list,
                                String s)
  {
    Enumeration en = event.getParameterNames();

    while (en.hasMoreElements())
    {
      String eventname = (String)en.nextElement();

      // Parameter names are "prefix:levelid:key". A blank or "null" entry under such a name is
      // recorded as a value to clear.
      if (eventname.startsWith(s))
      {
        String o = event.getParameter(eventname);
        if (o == null)
          o = "";
        if (o.equals("null") || "".equals(o))
        {
          int x = eventname.indexOf(":");
          int x1 = eventname.indexOf(":", x + 1);
          String levelIdUser = eventname.substring(x + 1, x1);
          String userId = eventname.substring(x1 + 1);
          storeValues(list, levelIdUser, userId);
          continue;
        }
      }
    }
  }

}
