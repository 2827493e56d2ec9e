package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBObject;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.RequestFactory;
import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndRespLovHandler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndUserLovHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;

public class SysLogConfigHandler extends OAMHandler implements DBType
{

  /**
   * Records a flag in the session for each enabled entry posted with the page, plus the list of
   * those flag keys under FLAGKEYVALUES. Any exception is swallowed, leaving whatever flags were
   * set before it.
   */
  public static void setFlagValueForUpdatingRows(BajaContext context,
                                                 Page page,
                                                 PageEvent event)
  {
    try
    {
      Vector vlev = new Vector();
      Vector vfil = new Vector();
      Vector vfil1 = new Vector();
      Vector vmod = new Vector();
      Vector vmod1 = new Vector();
      getContainer(context);

      HttpServletRequest req = context.getServletRequest();
      //Get the original values
      String[] elev = req.getParameterValues("aflog_enabled");
      String[] llev = req.getParameterValues("aflog_level");
      RequestFactory.getRequest(req);

      checkDropDown(elev, vlev);
      checkDropDown(llev, vfil);
      checkFile(event, vfil1, "file:");
      // for module
      checkFile(event, vmod, "module:");

      int vSize = vlev.size();
      int vSize1 = vfil.size();
      int vSize2 = vfil1.size();
      int vSize3 = vmod.size();
      int yy = 0;
      // vSize counts down while yy counts up, so each entry of vlev is visited exactly once, in
      // order. An empty vlev stores an empty FLAGKEYVALUES.
      while (vSize > 0)
      {
        int lflag = 0;
        int fflag = 0;
        int mflag = 0;
        String ss = (String) vlev.get(yy);
        for (int j = 0; j < vSize1; j++)
        {
          if (ss.equals(vfil.get(j)))
          {
            lflag = 1;
          }
        }

        for (int l = 0; l < vSize2; l++)
        {
          if (ss.equals(vfil1.get(l)))
          {
            fflag = 1;
          }
        }

        for (int k = 0; k < vSize3; k++)
        {
          if (ss.equals(vmod.get(k)))
          {
            mflag = 1;
          }
        }

        String sd51;

        // An entry that appears in the level list and in both the file and module lists gets flag
        // "false". Missing from any one of the three gives "true". Either way its key goes into
        // vmod1 so doApplyChanges can find and remove it later.
        if ((lflag == 1) && (fflag == 1) && (mflag == 1))
        {
          // substring(6) drops the first six characters of each entry to form the "flag:" key, so
          // every value collected from aflog_enabled must be at least six characters long. A
          // shorter one throws, the empty catch ends the method, and FLAGKEYVALUES is not stored
          // for this request.
          sd51 = ss.substring(6);
          setSessionObject(context, "flag:" + sd51, "false");
          vmod1.add("flag:" + sd51);
        }
        else
        {
          sd51 = ss.substring(6);
          setSessionObject(context, "flag:" + sd51, "true");
          vmod1.add("flag:" + sd51);
        }

        vSize--;
        yy++;
      }

      setSessionObject(context, "FLAGKEYVALUES", vmod1);
    }
    catch (Exception localexp)
    {
    }
  }

  /**
   * Applies new rows first, then saves edits to existing rows, then clears the per-Apply session
   * state. Exceptions from the save are logged and rethrown, while errors during cleanup are only
   * logged. On normal completion it returns the same page.
   */
  public static EventResult doApplyChanges(BajaContext context, Page page,
                                           PageEvent event) throws Throwable
  {
    HttpServletRequest req = context.getServletRequest();
    DBOpen dbo = new DBOpen(SysLogConfigHandler.class);
    Connection conn = null;
    String pName = null;
    Hashtable ht = null;
    pName = getAppsName(context);
    event.getParameter("source");
    StackVar stackVar = new StackVar();
    retainValues(context, page, event);
    try
    {
      conn = getAppsDatabaseConnection(context, pName);
      dbo.setConn(conn);
      doApplyNewRows(context, page, event, dbo, conn);
      // for retaining flag value when updating rows
      setFlagValueForUpdatingRows(context, page, event);
      Logger.println("LOG CONFIG: Now starting to save exiting profile edits",
                     0);
      int cnt = 0;

      cnt += doApply1(context, dbo, conn, req.getParameterValues("aflog_enabled"),
                      req.getParameterValues("aflog_level"));
      cnt += doApply3(context, dbo, conn);

      // cnt counts only the results of doApply1 and doApply3; new rows add nothing to it.
      if (cnt > 0)
      {
        // exec 'commit';
        dbo.execUpdate("commit", new DBObject[]{ });
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
      throw e;
    }
    catch (Throwable throwable)
    {
      Logger.println(new OAMException("Unable to getPageWithRequiredProperties ", throwable), 3);
    }
    finally
    {
      setSessionObject(context,
                       "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY", "true");
      stackVar.close();
      dbo.close();
      returnAppsDatabaseConnection(context, conn);
    }

    try
    {
      String determine_newUserApplied = (String) getSessionObject(context,
                                                                  "NEW_USER_APPLIED");
      // A missing flag counts as "yes", so a section with no new row clears its saved inputs. Only
      // "no", set when a new row fails, keeps the entered name and values so the user can correct
      // them.
      if (determine_newUserApplied == null)
        determine_newUserApplied = "yes";
      if (determine_newUserApplied.equals("yes"))
      {
        page.setProperty("utable", "true");
        removeSessionObject(context, "userLov1");
        removeSessionObject(context, "user_aflog_enabled");
        removeSessionObject(context, "user_aflog_level");
        removeSessionObject(context, "ufileval");
        removeSessionObject(context, "umoduleval");
        removeSessionObject(context, "NEW_USER_APPLIED");
      }

      String determine_newRespApplied = (String) getSessionObject(context,
                                                                  "NEW_RESP_APPLIED");
      if (determine_newRespApplied == null)
        determine_newRespApplied = "yes";
      if (determine_newRespApplied.equals("yes"))
      {
        page.setProperty("rtable", "true");
        removeSessionObject(context, "respLov1");
        removeSessionObject(context, "resp_aflog_enabled");
        removeSessionObject(context, "resp_aflog_level");
        removeSessionObject(context, "rfileval");
        removeSessionObject(context, "rmoduleval");
        removeSessionObject(context, "NEW_RESP_APPLIED");
      }

      String determine_newAppApplied = (String) getSessionObject(context,
                                                                 "NEW_APP_APPLIED");
      if (determine_newAppApplied == null)
        determine_newAppApplied = "yes";
      if (determine_newAppApplied.equals("yes"))
      {
        page.setProperty("atable", "true");
        removeSessionObject(context, "appLov1");
        removeSessionObject(context, "app_aflog_enabled");
        removeSessionObject(context, "app_aflog_level");
        removeSessionObject(context, "afileval");
        removeSessionObject(context, "amoduleval");
        removeSessionObject(context, "NEW_APP_APPLIED");
      }

      // removeAddRows reads the utable, rtable and atable properties set just above, so they must
      // be set before this call and reset only after it.
      removeAddRows(context, page, event);

      page.setProperty("utable", null);
      page.setProperty("rtable", null);
      page.setProperty("atable", null);
      Logger.println("Deleting all values in hastable and putting null in session after Apply",
                     0);
      Vector vEnabled = (Vector) getSessionObject(context, "FLAGKEYVALUES");
      boolean flagChanges = false;
      // If any flag key still holds "false", the pending changevalues table is kept; only when
      // none does is it cleared. Every key listed must still have a session value, since a missing
      // one throws and the outer catch skips the remaining cleanup.
      if (vEnabled != null)
      {
        for (int i = 0; i < vEnabled.size(); i++)
        {
          if (((String) getSessionObject(context, (String) vEnabled.get(i))).equals("false"))
          {
            flagChanges = true;
            break;
          }
        }
      }
      if (flagChanges == false)
      {
        ht = (Hashtable) getSessionObject(context,
                                          "oam.bizexcep.handlers.SysLogConfigHandler.changevalues");
        if (ht != null)
        {
          ht.clear();
          setSessionObject(context,
                           "oam.bizexcep.handlers.SysLogConfigHandler.changevalues",
                           ht);
        }
      }
      // Flag keys and their ERROR_ALREADY_DISPLAYED companions last only for one Apply. They are
      // removed here so the next request starts without them.
      if (vEnabled != null)
      {
        for (int i = 0; i < vEnabled.size(); i++)
        {
          String keyName = (String) vEnabled.get(i);
          removeSessionObject(context, keyName);
          removeSessionObject(context, "ERROR_ALREADY_DISPLAYED" + keyName);
        }
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
    }
    return samePageWithoutEvent(context, page);
  }

  /**
   * Drops the add-row and selection entries for each table whose page property is "true". Any
   * exception is ignored, and null is always returned.
   */
  public static EventResult removeAddRows(BajaContext ctx,
                                          Page p,
                                          PageEvent e)
  {
    try
    {
      Hashtable ht = getContainer(ctx);
      String determine_newUserApplied = p.getProperty("utable");
      if (determine_newUserApplied == null)
        determine_newUserApplied = "false";
      String determine_newRespApplied = p.getProperty("rtable");
      if (determine_newRespApplied == null)
        determine_newRespApplied = "false";
      String determine_newAppApplied = p.getProperty("atable");
      if (determine_newAppApplied == null)
        determine_newAppApplied = "false";

      if (determine_newUserApplied.equals("true"))
      {
        ht.remove("ADDROWS-usertbl");
        ht.remove("SELECTED_USER");
      }
      if (determine_newRespApplied.equals("true"))
      {
        ht.remove("ADDROWS-resptbl");
        ht.remove("SELECTED_RESP");
      }
      if (determine_newAppApplied.equals("true"))
      {
        ht.remove("ADDROWS-apptbl");
        ht.remove("SELECTED_APP");
      }

    }
    catch (Exception f)
    {
    }
    return null;
  }

  /**
   * Order matters here. The user row runs first and replaces LOG_CONFIG_MSG, and the
   * responsibility row then appends to it, so errors from several rows show together.
   */
  public static EventResult doApplyNewRows(BajaContext ctx,
                                           Page page, PageEvent e,
                                           DBOpen dbo, Connection conn)
  {
    Logger.println("LOG CONFIG NEWROW: doApplyNewRows", 0);

    doApplyNewUserRow(ctx, page, e, dbo, conn);
    doApplyNewRespRow(ctx, page, e, dbo, conn);
    doApplyNewAppRow(ctx, page, e, dbo, conn);

    return null;
  }

  /**
   * Validates and inserts one new user-level row from the userLov parameter and session values.
   * The outcome is reported through NEW_USER_APPLIED and LOG_CONFIG_MSG; the method always returns
   * null.
   */
  public static EventResult doApplyNewUserRow(BajaContext ctx,
                                              Page page, PageEvent e,
                                              DBOpen dbo, Connection conn)
  {
    int applied = 0;

    Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows", 0);

    ctx.getServletRequest();

    String userName = e.getParameter("userLov");

    String enabled = (String) getSessionObject(ctx, "user_aflog_enabled");
    String level = (String) getSessionObject(ctx, "user_aflog_level");
    String fileval = (String) getSessionObject(ctx, "ufileval");
    String moduleval = (String) getSessionObject(ctx, "umoduleval");

    // For null's
    if (enabled == null)
      enabled = "";
    if (level == null)
      level = "";
    // Whitespace-only file and module values count as empty; enabled and level are not trimmed.
    if (fileval == null)
      fileval = "";
    else if (fileval.trim().length() < 1)
      fileval = "";
    if (moduleval == null)
      moduleval = "";
    else if (moduleval.trim().length() < 1)
      moduleval = "";

    ArrayMap response = null;
    // A row with values but no user name is rejected with the add-row kept open. A row with
    // neither name nor values is skipped without setting NEW_USER_APPLIED, which doApplyChanges
    // then treats as "yes".
    if (JavaUtil.isNullOrEmpty(userName) &&
        (!JavaUtil.isNullOrEmpty(enabled) ||
         !JavaUtil.isNullOrEmpty(level) ||
         !JavaUtil.isNullOrEmpty(fileval) ||
         !JavaUtil.isNullOrEmpty(moduleval)))
    {
      Hashtable ht = getContainer(ctx);
      setSessionObject(ctx, "userLov1", "");
      ht.put("ADDROWS-usertbl", "true");
      setSessionObject(ctx, "LOG_CONFIG_MSG", getNewRowErrorMessage(ctx,
                                                                    "BF_LOG_CONFIG_ADD_ERROR_USER",
                                                                    "User"));
      setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(ctx, "NEW_USER_APPLIED", "no");
      Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows: userName is NULL",
                     0);
      return null;
    }
    else
    if (JavaUtil.isNullOrEmpty(userName) &&
        JavaUtil.isNullOrEmpty(enabled) &&
        JavaUtil.isNullOrEmpty(level) &&
        JavaUtil.isNullOrEmpty(fileval) &&
        JavaUtil.isNullOrEmpty(moduleval))
    {
      Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows: userName is NULL",
                     0);
      return null;
    }
    else // perform validation
    {
      String target = (String) page.getProperty("target");
      Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows: userName=" +
                      userName, 0);
      try
      {
        response = FndUserLovHandler.validateSingleInput(ctx, target,
                                                         userName);
      }
      catch (Exception sqlException)
      {
        Logger.println("Exception caught in doApplyNewUserRow",
                       3);
        Logger.println(sqlException, 3);
      }
      // response stays null both when validation finds no match and when it throws. Both cases
      // report the name as invalid and keep it in userLov1 for correction.
      if (response == null)
      {
        Hashtable ht = getContainer(ctx);
        setSessionObject(ctx, "userLov1", userName);
        ht.put("ADDROWS-usertbl", "true");
        setSessionObject(ctx, "LOG_CONFIG_MSG",
                         getNewRowErrorMessage(ctx,
                                               "BF_LOG_CONFIG_ADD_ERROR_INVALID",
                                               userName));
        setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
        setSessionObject(ctx, "NEW_USER_APPLIED", "no");
        Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows: user " + userName +
                        " is not a valid user", 0);
        return null;
      }
      else
      {
        Hashtable hashtable = null;
        String duplicate = "false";

        try
        {
          hashtable = existingData(ctx, "user_name",
                                   userName, 10004);
          Logger.println("LOG CONFIG NEWROW: existingData=" + hashtable,
                         0);
          // existingData reports "false" under EMPTY when settings already exist for this user. An
          // exception here is only logged, and the new row is still applied.
          duplicate = (String) hashtable.get("EMPTY");
          if ("false".equals(duplicate))
          { // record already exists
            Hashtable ht = getContainer(ctx);
            // A duplicate name clears the field, unlike the invalid-name case, which keeps it.
            setSessionObject(ctx, "userLov1", "");
            ht.put("ADDROWS-usertbl", "true");
            setSessionObject(ctx, "LOG_CONFIG_MSG",
                             getNewRowErrorMessage(ctx,
                                                   "BF_LOG_CONFIG_ADD_ERROR_EXIST",
                                                   userName));
            setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
            setSessionObject(ctx, "NEW_USER_APPLIED", "no");
            Logger.println("LOG CONFIG NEWROW: records already exist for user: " +
                            userName, 0);
            return null;
          }
        }
        catch (Exception sqlException)
        {
          Logger.println("Exception caught in doApplyNewUserRow",
                         3);
          Logger.println(sqlException, 3);
        }
      }
    } // END OF ELSE PERFORMING VALIDATION

    // The validated user's id sits at key "0". The level code 10004 passed as a string here must
    // match the int given to existingData above.
    String userId = (String) response.get("0");
    Logger.println("LOG CONFIG NEWROW: Applying Profiles for user=" + userName +
                    " id=" + userId, 0);

    applied += doApplyNewEnabledAndLevel(dbo, conn, "10004", userId, "", enabled, level);
    applied += doApplyTextField(dbo, conn, "10004", userId, "", fileval, "NEW-file", "AFLOG_FILENAME");
    applied += doApplyTextField(dbo, conn, "10004", userId, "", moduleval, "NEW-module", "AFLOG_MODULE");

    // applied sums the three helpers. Zero means none of enabled, level, file or module produced a
    // write, so the row is reported as having no profiles and left open.
    if (applied == 0)
    {
       Hashtable ht = getContainer(ctx);
       setSessionObject(ctx, "userLov1", userName);
       ht.put("ADDROWS-usertbl", "true");
       setSessionObject(ctx, "LOG_CONFIG_MSG",
                        getNewRowErrorMessage(ctx, "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES", userName));
       setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
       setSessionObject(ctx, "NEW_USER_APPLIED", "no");
       return null;
    }
    else
    {
      setSessionObject(ctx, "NEW_USER_APPLIED", "yes");
      return null;
    }
  }

  /**
   * Same flow as the user row, keyed by respLov, except that error messages are appended rather
   * than replaced. The outcome is reported through NEW_RESP_APPLIED.
   */
  public static EventResult doApplyNewRespRow(BajaContext ctx,
                                              Page page, PageEvent e,
                                              DBOpen dbo, Connection conn)
  {
    int applied = 0;

    Logger.println("DYOO NEWROW: doApplyNewRespRows", 0);

    ctx.getServletRequest();

    String respName = e.getParameter("respLov");

    String enabled = (String) getSessionObject(ctx, "resp_aflog_enabled");
    String level = (String) getSessionObject(ctx, "resp_aflog_level");
    String fileval = (String) getSessionObject(ctx, "rfileval");
    String moduleval = (String) getSessionObject(ctx, "rmoduleval");

    // For null's
    if (enabled == null)
      enabled = "";
    if (level == null)
      level = "";
    if (fileval == null)
      fileval = "";
    else if (fileval.trim().length() < 1)
      fileval = "";
    if (moduleval == null)
      moduleval = "";
    else if (moduleval.trim().length() < 1)
      moduleval = "";

    ArrayMap response = null;
    if (JavaUtil.isNullOrEmpty(respName) &&
        (!JavaUtil.isNullOrEmpty(enabled) ||
         !JavaUtil.isNullOrEmpty(level) ||
         !JavaUtil.isNullOrEmpty(fileval) ||
         !JavaUtil.isNullOrEmpty(moduleval)))
    {
      Hashtable ht = getContainer(ctx);
      setSessionObject(ctx, "respLov1", "");
      ht.put("ADDROWS-resptbl", "true");
      // Appends to any message already set by the user row, separated by a newline, instead of
      // replacing it.
      String tmpMsg = (String) getSessionObject(ctx, "LOG_CONFIG_MSG");
      if (JavaUtil.isNullOrEmpty(tmpMsg))
      {
        tmpMsg = (String) getNewRowErrorMessage(ctx,
                                                "BF_LOG_CONFIG_ADD_ERROR_RESP",
                                                "Responsibility");
      }
      else
      {
        tmpMsg += ("\n" + getNewRowErrorMessage(ctx,
                                                "BF_LOG_CONFIG_ADD_ERROR_RESP",
                                                "Responsibility"));
      }
      setSessionObject(ctx, "LOG_CONFIG_MSG", tmpMsg);
      setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(ctx, "NEW_RESP_APPLIED", "no");
      Logger.println("DYOO NEWROW: doApplyNewRespRows: respName is NULL",
                     0);
      return null;
    }
    else
    if (JavaUtil.isNullOrEmpty(respName) &&
        JavaUtil.isNullOrEmpty(enabled) &&
        JavaUtil.isNullOrEmpty(level) &&
        JavaUtil.isNullOrEmpty(fileval) &&
        JavaUtil.isNullOrEmpty(moduleval))
    {
      Logger.println("DYOO NEWROW: doApplyNewRespRows: respName is NULL",
                     0);
      return null;
    }
    else // perform validation
    {
      String target = (String) page.getProperty("target");
      Logger.println("DYOO NEWROW: doApplyNewRespRows: respName=" + respName,
                     0);
      try
      {
        response = FndRespLovHandler.validateSingleInput(ctx, target,
                                                         respName);
      }
      catch (Exception sqlException)
      {
        Logger.println("Exception caught in doApplyNewUserRow",
                       3);
        Logger.println(sqlException, 3);
      }
      if (response == null)
      {
        Hashtable ht = getContainer(ctx);
        setSessionObject(ctx, "respLov1", respName);
        ht.put("ADDROWS-resptbl", "true");
        String tmpMsg = (String) getSessionObject(ctx, "LOG_CONFIG_MSG");
        if (JavaUtil.isNullOrEmpty(tmpMsg))
        {
          tmpMsg = (String) getNewRowErrorMessage(ctx,
                                                  "BF_LOG_CONFIG_ADD_ERROR_INVALID",
                                                  respName);
        }
        else
        {
          tmpMsg += ("\n" + getNewRowErrorMessage(ctx,
                                                  "BF_LOG_CONFIG_ADD_ERROR_INVALID",
                                                  respName));
        }
        setSessionObject(ctx, "LOG_CONFIG_MSG", tmpMsg);
        setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
        setSessionObject(ctx, "NEW_RESP_APPLIED", "no");
        return null;
      }
      else
      {
        Hashtable hashtable = null;
        String duplicate = "false";

        try
        {
          hashtable = existingData(ctx, "resp_name",
                                   respName, 10003);
          Logger.println("DYOO NEWROW: existingData=" + hashtable,
                         0);
          duplicate = (String) hashtable.get("EMPTY");
          if ("false".equals(duplicate))
          { // record already exists
            Hashtable ht = getContainer(ctx);
            setSessionObject(ctx, "respLov1", "");
            ht.put("ADDROWS-resptbl", "true");
            String tmpMsg = (String) getSessionObject(ctx, "LOG_CONFIG_MSG");
            if (JavaUtil.isNullOrEmpty(tmpMsg))
            {
              tmpMsg = (String) getNewRowErrorMessage(ctx,
                                                      "BF_LOG_CONFIG_ADD_ERROR_EXIST",
                                                      respName);
            }
            else
            {
              tmpMsg += ("\n" + getNewRowErrorMessage(ctx,
                                                      "BF_LOG_CONFIG_ADD_ERROR_EXIST",
                                                      respName));
            }
            setSessionObject(ctx, "LOG_CONFIG_MSG", tmpMsg);
            setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
            setSessionObject(ctx, "NEW_RESP_APPLIED", "no");
            return null;
          }
        }
        catch (Exception sqlException)
        {
          Logger.println("Exception caught in doApplyNewUserRow",
                         3);
          Logger.println(sqlException, 3);
        }
      }
    } // END OF ELSE PERFORMING VALIDATION

    // The responsibility LOV row holds the responsibility id at "1" and the application id at "0",
    // and both go to the apply helpers. The code 10003 must match the one given to existingData
    // above.
    String respId = (String) response.get("1");
    String appId = (String) response.get("0");

    applied += doApplyNewEnabledAndLevel(dbo, conn, "10003", respId, appId, enabled, level);
    applied += doApplyTextField(dbo, conn, "10003", respId, appId, fileval, "NEW-file", "AFLOG_FILENAME");
    applied += doApplyTextField(dbo, conn, "10003", respId, appId, moduleval, "NEW-module", "AFLOG_MODULE");

    if (applied == 0)
    {
       Hashtable ht = getContainer(ctx);
       setSessionObject(ctx, "respLov1", respName);
       ht.put("ADDROWS-resptbl", "true");
       String tmpMsg = (String) getSessionObject(ctx, "LOG_CONFIG_MSG");
       if (JavaUtil.isNullOrEmpty(tmpMsg))
       {
         tmpMsg = (String) getNewRowErrorMessage(ctx,
                                                 "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES",
                                                 respName);
       }
       else
       {
         tmpMsg += ("\n" + getNewRowErrorMessage(ctx,
                                                 "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES",
                                                 respName));
       }
       setSessionObject(ctx, "LOG_CONFIG_MSG", tmpMsg);
       setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
       setSessionObject(ctx, "NEW_RESP_APPLIED", "no");
       return null;
    }
    else
    {
      setSessionObject(ctx, "NEW_RESP_APPLIED", "yes");
      return null;
    }
  }

}
