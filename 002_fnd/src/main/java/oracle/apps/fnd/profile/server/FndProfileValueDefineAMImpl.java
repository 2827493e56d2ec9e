/*
 * Application module behind a page that shows and edits profile option values at several levels,
 * each level held in its own view object (site, application, responsibility, user, server,
 * organization, server-responsibility). The page calls initProfileData first, so that
 * ProfileDataVO1 has a current row; getProfileOptionId, getApplicationId, isProfileEnabled,
 * isEnabled and isUpdateable then read that row. The query methods bind a profile option id and an
 * application id to one level's view object, addRow and siteNewRow fill in new rows, and delete
 * removes one matching row and commits. getLevelValueName turns a level id and value into a
 * display name through shared lookup view objects, while initViewVO and setReadOnly set the
 * display flags on the single row of ViewVO1.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.lov.server.FndOrganisationVOImpl;
import oracle.apps.fnd.lov.server.FndResponsibilitySRVOImpl;
import oracle.apps.fnd.lov.server.FndResponsibilityVOImpl;
import oracle.apps.fnd.lov.server.FndServerSRVOImpl;
import oracle.apps.fnd.lov.server.FndServerVOImpl;
import oracle.apps.fnd.lov.server.FndUserVOImpl;
import oracle.apps.fnd.lov.server.Sql_ValVOImpl;
import oracle.apps.fnd.lov.server.Sql_ValVORowImpl;
import oracle.apps.fnd.profile.common.UtilityClass;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

/**
 * Every view object used here is looked up by its instance name through findViewObject, so these
 * names must match the instances declared for the module.
 */
public class FndProfileValueDefineAMImpl extends OAApplicationModuleImpl {

    /**
     * Passed to VersionInfo.recordClassVersion together with the package name when the class is
     * initialized; the boolean below only holds the result of that call.
     */
    public static final String RCS_ID = "$Header: FndProfileValueDefineAMImpl.java 120.8.12020000.2 2021/02/25 20:58:24 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

    /**
     * Module name under which the catch blocks in siteNewRow and addRow write their exception
     * diagnostics.
     */
    String moduleName = "oracle.apps.fnd.profile";

    public FndProfileValueDefineAMImpl() {
    }

    /**
     * Starts the framework's tester for this module's package with the named local configuration;
     * it is not used when the page runs.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.profile.server", "FndProfileValueDefineAMLocal");
    }

    /**
     * Parameter 0 takes the profile option id and parameter 1 the application id, the same order
     * every query method uses. Unlike the other levels, the site level gets a blank row when
     * nothing matches, so its region always has a row to edit.
     */
    public void querySite(String po_id, String appl_id) {
        Row _row = null;
        OAViewObject vo = (OAViewObject) findViewObject("FndProfileValueSiteVO1");
        vo.setWhereClauseParam(0, po_id);
        vo.setWhereClauseParam(1, appl_id);
        vo.executeQuery();
        // first() moves to the first fetched row, so getCurrentRow() below returns null only when
        // the query found nothing.
        vo.first();
        if ((OARow) vo.getCurrentRow() == null) {
            _row = (OARow) vo.createRow();
            vo.insertRow((OARow) _row);
            // The initialized state keeps the blank row out of validation and posting until one of
            // its attributes is set, so an untouched blank site row is not written.
            _row.setNewRowState(Row.STATUS_INITIALIZED);

        }

    }

    /**
     * Binds the same two parameters as querySite but adds no blank row, so the application region
     * can be empty.
     */
    public void queryApp(String po_id, String appl_id) {
        OAViewObject vo = (OAViewObject) findViewObject("FndProfileValueAppVO1");
        vo.setWhereClauseParam(0, po_id);
        vo.setWhereClauseParam(1, appl_id);
        vo.executeQuery();

    }

    /**
     * Same binding as queryApp, applied to the server-level view object.
     */
    public void queryServer(String po_id, String appl_id) {
        OAViewObject vo = (OAViewObject) findViewObject("FndProfileValueServerVO1");
        vo.setWhereClauseParam(0, po_id);
        vo.setWhereClauseParam(1, appl_id);
        vo.executeQuery();

    }

    /**
     * Uses the typed getter rather than findViewObject; both return the same
     * FndProfileValueRespVO1 instance.
     */
    public void queryResp(String po_id, String appl_id) {
        OAViewObject vo = getFndProfileValueRespVO1();
        vo.setWhereClauseParam(0, po_id);
        vo.setWhereClauseParam(1, appl_id);
        vo.executeQuery();

    }

    /**
     * Same binding as queryApp, applied to the organization-level view object.
     */
    public void queryOrg(String po_id, String appl_id) {

        OAViewObject vo = (OAViewObject) findViewObject("FndProfileValueOrgVO1");
        vo.setWhereClauseParam(0, po_id);
        vo.setWhereClauseParam(1, appl_id);
        vo.executeQuery();

    }

    /**
     * Same binding as queryApp, applied to the server-responsibility view object, whose rows carry
     * a second level value.
     */
    public void queryServerResp(String po_id, String appl_id) {

        OAViewObject vo = (OAViewObject) findViewObject("FndProfileValueServerRespVO1");
        vo.setWhereClauseParam(0, po_id);
        vo.setWhereClauseParam(1, appl_id);
        vo.executeQuery();

    }

    /**
     * Same binding as queryApp, applied to the user-level view object.
     */
    public void queryUser(String po_id, String appl_id) {

        OAViewObject vo = (OAViewObject) findViewObject("FndProfileValueUserVO1");
        vo.setWhereClauseParam(0, po_id);
        vo.setWhereClauseParam(1, appl_id);
        vo.executeQuery();

    }

    /**
     * Removes the first fetched row whose profile option id, application id, level id and level
     * value equal Pid, Nid, Lid and v1, plus v2 for level 10007, and commits at once. Rows are
     * compared by their string forms, so the row must already be in the chosen view object,
     * normally loaded by the matching query method. When nothing matches, nothing changes.
     */
    public void delete(String Pid, String Nid, String Lid, String v1, String v2) {

        boolean removed = false;
        OAViewObject fndViewObject = (OAViewObject) findViewObject("FndProfileValueSiteVO1");
        OAViewObject vo = null;

        // A non-numeric Lid throws NumberFormatException here, before any view object is touched.
        int myLevelId = Integer.parseInt(Lid);

        // Any level not listed here is looked up in the server/responsibility values
        switch (myLevelId) {
            case (10002): {
                vo = (OAViewObject) findViewObject("FndProfileValueAppVO1");
                break;
            }
            case (10003): {
                vo = (OAViewObject) findViewObject("FndProfileValueRespVO1");
                break;
            }
            case (10004): {
                vo = (OAViewObject) findViewObject("FndProfileValueUserVO1");
                break;
            }
            case (10005): {
                vo = (OAViewObject) findViewObject("FndProfileValueServerVO1");
                break;
            }
            case (10006): {
                vo = (OAViewObject) findViewObject("FndProfileValueOrgVO1");
                break;
            }
            default: {
                vo = (OAViewObject) findViewObject("FndProfileValueServerRespVO1");
                break;
            }

        }

        // Only rows already fetched are scanned; rows the view object has not yet fetched from the
        // database are never compared.
        int fetchedCount = vo.getFetchedRowCount();
        // A separate named iterator walks the rows, so the current row of the view object's
        // default iterator, which the page displays, is not moved by the scan.
        RowSetIterator nextIterator = vo.createRowSetIterator("deleteIter");
        int i = 0;
        if (fetchedCount > 0) {
            // The range starts at 0 and spans exactly the fetched rows, so each index from 0 to
            // fetchedCount-1 maps to a row. For example, with 3 fetched rows, the indexes 0, 1 and
            // 2 are all valid.
            nextIterator.setRangeStart(0);
            nextIterator.setRangeSize(fetchedCount);

            for (i = 0; i < fetchedCount; i++) {
                switch (myLevelId) {
                    // Rows at level 10007 must also match on LevelValue2, because two rows can
                    // share a LevelValue there and differ only in the second value.
                    case (10007): {

                        OARow currentRow = (OARow) nextIterator.getRowAtRangeIndex(i);
                        String po = currentRow.getAttribute("ProfileOptionId").toString();
                        String a = currentRow.getAttribute("ApplicationId").toString();
                        String l = currentRow.getAttribute("LevelId").toString();
                        String v1_a = currentRow.getAttribute("LevelValue").toString();
                        String v2_a = currentRow.getAttribute("LevelValue2").toString();

                        // The match uses string equality on the attributes' toString values. For
                        // example, a stored id 100 matches Pid "100" but not "0100".
                        if (po.equals(Pid) && a.equals(Nid) && l.equals(Lid) &&
                            v1_a.equals(v1) && v2_a.equals(v2)) {

                            currentRow.remove();
                            // This commits the whole transaction of the module, so any other
                            // pending edits made in the same session are posted together with the
                            // removal.
                            this.getTransaction().commit();

                            removed = true;
                            break;
                        }
                        break;
                    }
                    default: {
                        OARow currentRow = (OARow) nextIterator.getRowAtRangeIndex(i);
                        String po = currentRow.getAttribute("ProfileOptionId").toString();
                        String a = currentRow.getAttribute("ApplicationId").toString();
                        String l = currentRow.getAttribute("LevelId").toString();
                        String v1_a = currentRow.getAttribute("LevelValue").toString();

                        // Every level except 10007 matches on the single LevelValue; LevelValue2
                        // is not read.
                        if (po.equals(Pid) && a.equals(Nid) && l.equals(Lid) &&
                            v1_a.equals(v1)) {

                            currentRow.remove();
                            this.getTransaction().commit();
                            removed = true;
                            break;
                        }
                        break;
                    }
                }
                // The break inside the switch only leaves the switch. The removed flag is what stops the
                // scan after the first match.
                if (removed)
                    break;
            }
        }
        // Releases the secondary iterator whether or not a row was removed.
        nextIterator.closeRowSetIterator();
    }

    /**
     * Fills the current site row, creating and inserting one if the view object has none, with the
     * given ids, level 10001 and level value 0. It depends on querySite or an earlier insert to
     * leave the right row current, and it overwrites whatever that row held.
     */
    public void siteNewRow(String Pid, String Nid) {

        OAViewObject fndViewObject = (OAViewObject) findViewObject("FndProfileValueSiteVO1");
        // The current row is normally the one querySite fetched or the blank row it inserted.
        OARow sviewrow = (OARow) fndViewObject.getCurrentRow();
        if (sviewrow == null) {
            sviewrow = (OARow) fndViewObject.createRow();
            fndViewObject.insertRow((OARow) sviewrow);
        }


        if (sviewrow != null) {
            try {
                ((FndProfileValueSiteVORowImpl) sviewrow).setApplicationId(new Number(Nid));
                ((FndProfileValueSiteVORowImpl) sviewrow).setProfileOptionId(new Number(Pid));
                ((FndProfileValueSiteVORowImpl) sviewrow).setLevelId(new Number(10001));
                ((FndProfileValueSiteVORowImpl) sviewrow).setLevelValue(new Number(0));

            } catch (Exception oaexcp) {
                // The message starts with the method name and then the cause's own message. The
                // diagnostic is written only when exception-level logging is on, but the
                // OAException is raised either way.
                String _errorMessage = "FndProfileValueDefineAMImpl--> siteNewRow";
                String _errorMessage1 = _errorMessage + oaexcp.getMessage();
                OADBTransaction oadbtransaction = getOADBTransaction();
                if (oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    oadbtransaction.writeDiagnostics(moduleName,
                                                     ("Exception occured at" +
                                                      _errorMessage) + oaexcp.getStackTrace().toString(),
                                                     OAFwkConstants.EXCEPTION);

                throw new OAException(_errorMessage1, OAException.ERROR);

            }
        }
    }

    /**
     * Builds the single display-flag row of ViewVO1 and decides, from the SQL validation text
     * stored for p_view_name, whether the value field or the list of values is shown. In every
     * branch exactly one of VIEW_VALUE and VIEW_VALUE_LOV is true. Each call inserts a new row
     * into ViewVO1.
     */
    public void initViewVO(String p_view_name, String p_syncid) {

        OAViewObject viewVO = (OAViewObject) findViewObject("ViewVO1");
        viewVO.executeQuery();
        // A fetch size of 0 keeps ViewVO1 from loading database rows, so the row inserted next is
        // the only one the page works with.
        viewVO.setMaxFetchSize(0);
        OARow cur_row = (OARow) viewVO.createRow();
        // The new row starts editable (READ_ONLY false) with the page flag on; setReadOnly later
        // reverses both.
        viewVO.insertRow(cur_row);
        ((ViewVORowImpl) cur_row).setREAD_ONLY(new Boolean(false));
        ((ViewVORowImpl) cur_row).setVIEW_PG(new Boolean(true));

        OAViewObject sql_val_vo = (OAViewObject) findViewObject("Sql_ValVO1");
        sql_val_vo.setWhereClauseParam(0, p_view_name);
        sql_val_vo.executeQuery();

        // When several rows come back for the view name, the last one supplies the SQL validation
        // text.
        OARow sql_val_row = (OARow) sql_val_vo.last();
        String sql_validation = ((Sql_ValVORowImpl) sql_val_row).getSQL_VALIDATION();
        // Without validation SQL there is nothing to build a list from, so the plain value field
        // is shown.
        if (sql_validation == null) {
            ((ViewVORowImpl) cur_row).setVIEW_VALUE_LOV(new Boolean(false));
            ((ViewVORowImpl) cur_row).setVIEW_VALUE(new Boolean(true));

        } else {
            UtilityClass uc = new UtilityClass();

            // When either UtilityClass test accepts the SQL text, the plain value field is shown;
            // for any other SQL, the list-of-values field is shown.
            if (uc.test4dualWhereAnd(sql_validation) || uc.test4DualWhere(sql_validation)) {
                ((ViewVORowImpl) cur_row).setVIEW_VALUE_LOV(new Boolean(false));
                ((ViewVORowImpl) cur_row).setVIEW_VALUE(new Boolean(true));
            } else {
                ((ViewVORowImpl) cur_row).setVIEW_VALUE_LOV(new Boolean(true));
                ((ViewVORowImpl) cur_row).setVIEW_VALUE(new Boolean(false));
            }
        }
    }

    /**
     * Returns the user profile option name for pid and leaves the first row current, which the
     * getters below read. The query runs on every call, so first() reads the rows for pid.
     */
    public String initProfileData(String pid) {

        OAViewObject vo = (OAViewObject) findViewObject("ProfileDataVO1");
        vo.setWhereClauseParam(0, pid);
        vo.executeQuery();
        Row currRow = vo.first();
        // pid must match at least one row, because first() returns null for an empty result and
        // the attribute read then fails.
        return currRow.getAttribute("UserProfileOptionName").toString();
    }

    /**
     * Reads the current ProfileDataVO1 row, so initProfileData must have run earlier in the same
     * request.
     */
    public String getProfileOptionId() {

        OAViewObject vo = (OAViewObject) findViewObject("ProfileDataVO1");
        return vo.getCurrentRow().getAttribute("ProfileOptionId").toString();
    }

    /**
     * Reads the same current row as getProfileOptionId and returns the application id as a string.
     */
    public String getApplicationId() {

        OAViewObject vo = (OAViewObject) findViewObject("ProfileDataVO1");
        return vo.getCurrentRow().getAttribute("ApplicationId").toString();
    }

    /**
     * Returns "N" when the end date lies before the database's current date or the start date lies
     * after it, and "Y" otherwise. A null date leaves that side open, and a date equal to the
     * current date counts as active. For example, a start date of tomorrow with no end date gives
     * "N", and two null dates give "Y".
     */
    public String isProfileEnabled() {

        OAViewObject vo = (OAViewObject) findViewObject("ProfileDataVO1");
        Date sa = (Date) vo.getCurrentRow().getAttribute("StartDateActive");
        Date ea = (Date) vo.getCurrentRow().getAttribute("EndDateActive");
        // The comparison uses the database's current date, not the clock of the application
        // server.
        if (ea != null && ea.compareTo(getOADBTransaction().getCurrentDBDate()) < 0) {
            return "N";
        } else if (sa != null && sa.compareTo(getOADBTransaction().getCurrentDBDate()) > 0) {
            return "N";
        }

        return "Y";

    }

    /**
     * Maps a region name to the enabled-flag attribute for that level on the current
     * ProfileDataVO1 row. Any name not listed, the site region included, falls back to
     * SiteEnabledFlag.
     */
    public String isEnabled(String m_region) {

        OAViewObject profileDataVO = (OAViewObject) findViewObject("ProfileDataVO1");
        if (m_region.equals("FndProfileValueAppRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("AppEnabledFlag")).toString();
        } else if (m_region.equals("FndProfileValueRespRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("RespEnabledFlag")).toString();
        } else if (m_region.equals("FndProfileValueUserRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("UserEnabledFlag")).toString();
        } else if (m_region.equals("FndProfileValueServerRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("ServerEnabledFlag")).toString();
        } else if (m_region.equals("FndProfileValueOrgRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("OrgEnabledFlag")).toString();
        } else if (m_region.equals("FndProfileValueServerRespRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("ServerrespEnabledFlag")).toString();
        } else {
            return (profileDataVO.getCurrentRow().getAttribute("SiteEnabledFlag")).toString();
        }

    }

    /**
     * Works like isEnabled but reads the update-allowed flags; any unlisted region name falls back
     * to SiteUpdateAllowedFlag.
     */
    public String isUpdateable(String m_region) {

        OAViewObject profileDataVO = (OAViewObject) findViewObject("ProfileDataVO1");
        if (m_region.equals("FndProfileValueAppRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("AppUpdateAllowedFlag")).toString();
        } else if (m_region.equals("FndProfileValueRespRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("RespUpdateAllowedFlag")).toString();
        } else if (m_region.equals("FndProfileValueUserRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("UserUpdateAllowedFlag")).toString();
        } else if (m_region.equals("FndProfileValueServerRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("ServerUpdateAllowedFlag")).toString();
        } else if (m_region.equals("FndProfileValueOrgRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("OrgUpdateAllowedFlag")).toString();
        } else if (m_region.equals("FndProfileValueServerRespRN")) {
            return (profileDataVO.getCurrentRow().getAttribute("ServerrespUpdateAllowedFlag")).toString();
        } else {
            return (profileDataVO.getCurrentRow().getAttribute("SiteUpdateAllowedFlag")).toString();
        }

    }

    /**
     * Returns the display name for a level value: an empty string for 10001, and a name looked up
     * in a shared lookup view object for 10002 to 10007. For 10007 it returns
     * "server+responsibility", where a "-1" on either side shows as "*". For example,
     * Server_respValue "-1" and a responsibility named X give "*+X". Any other level id returns
     * null.
     */
    public String getLevelValueName(String LevelId, String LevelValue, String Server_respValue) {

        OAViewObject vo = null;
        int levelValue = Integer.parseInt(LevelId);
        String errMsg = null;
        switch (levelValue) {
            case (10001): {
                errMsg = "";
                break;
            }
            case (10002): {

                vo = (OAViewObject) findViewObject("FndApplicationVO1");
                // The :1 placeholder is bound by setWhereClauseParam index 0 in the next line.
                vo.setWhereClause(" application_id = :1 ");
                vo.setWhereClauseParam(0, LevelValue);

                vo.executeQuery();
                // The where clause is cleared after the query has run. The fetched row stays
                // readable, but the next execution of this shared lookup view object is not
                // restricted to this id.
                vo.setWhereClause("");
                Row currRow = (Row) vo.first();
                errMsg = currRow.getAttribute("ApplicationName").toString();
                break;

            }

            case (10003): {
                vo = (OAViewObject) findViewObject("FndResponsibilityVO1");
                vo.setWhereClause(" responsibility_id = :1 ");
                vo.setWhereClauseParam(0, LevelValue);

                vo.executeQuery();
                vo.setWhereClause("");
                Row currRow = (Row) vo.first();
                errMsg = currRow.getAttribute("ResponsibilityName").toString();
                break;
            }

            case (10004): {
                vo = (OAViewObject) findViewObject("FndUserVO1");
                vo.setWhereClause(" user_id =  :1 ");
                vo.setWhereClauseParam(0, LevelValue);

                vo.executeQuery();
                vo.setWhereClause("");
                Row currRow = (Row) vo.first();
                errMsg = currRow.getAttribute("UserName").toString();
                break;
            }
            case (10005): {

                vo = (OAViewObject) findViewObject("FndServerVO1");
                vo.setWhereClause(" node_id =  :1 ");
                vo.setWhereClauseParam(0, LevelValue);

                vo.executeQuery();
                vo.setWhereClause("");
                Row currRow = (Row) vo.first();
                errMsg = currRow.getAttribute("NodeName").toString();
                break;
            }
            case (10006): {

                vo = (OAViewObject) findViewObject("FndOrganisationVO1");
                vo.setWhereClause(" organization_id =  :1 ");
                vo.setWhereClauseParam(0, LevelValue);

                vo.executeQuery();
                vo.setWhereClause("");
                Row currRow = (Row) vo.first();
                errMsg = currRow.getAttribute("Name").toString();
                break;
            }
            case (10007): {

                OAViewObject vo1 = (OAViewObject) findViewObject("FndServerVO1");
                OAViewObject vo2 = (OAViewObject) findViewObject("FndResponsibilityVO1");

                String serverString = "";
                // Server_respValue supplies the node id for the server half of the name, and
                // LevelValue supplies the responsibility id further down.
                if (!Server_respValue.equals("-1")) {
                    vo1.setWhereClause(" node_id =  :1 ");
                    vo1.setWhereClauseParam(0, Server_respValue);

                    vo1.executeQuery();
                    vo1.setWhereClause("");
                    // Same query, clear and read-first sequence as the single-level cases, run
                    // once for each half of the name.
                    Row currRow = (Row) vo1.first();
                    serverString = currRow.getAttribute("NodeName").toString();
                } else
                    serverString = "*";

                String respString = "";
                if (!LevelValue.equals("-1")) {
                    vo2.setWhereClause(" responsibility_id =  :1 ");
                    vo2.setWhereClauseParam(0, LevelValue);

                    vo2.executeQuery();
                    vo2.setWhereClause("");
                    Row currRow = (Row) vo2.first();
                    respString = currRow.getAttribute("ResponsibilityName").toString();
                } else
                    respString = "*";

                errMsg = serverString + "+" + respString;
                break;
            }

        }
        return errMsg;

    }

    /**
     * Adds a new row to the view object of the given region, pre-filled with the profile option
     * id, the application id, that region's level id and READ_ONLY false. Any unmatched region
     * name falls back to the site view object and gets a row with no attributes set. The new row
     * becomes current and stays in the initialized state until the user edits it.
     */
    public void addRow(String region_name, String proid, String appid) {

        OAViewObject fppvo = (OAViewObject) findViewObject("FndProfileValueSiteVO1");
        if (region_name.equals("FndProfileValueAppRN")) {
            fppvo = (OAViewObject) findViewObject("FndProfileValueAppVO1");
        } else if (region_name.equals("FndProfileValueRespRN")) {
            fppvo = (OAViewObject) findViewObject("FndProfileValueRespVO1");
        } else if (region_name.equals("FndProfileValueOrgRN")) {
            fppvo = (OAViewObject) findViewObject("FndProfileValueOrgVO1");
        } else if (region_name.equals("FndProfileValueServerRN")) {
            fppvo = (OAViewObject) findViewObject("FndProfileValueServerVO1");
        } else if (region_name.equals("FndProfileValueServerRespRN")) {
            fppvo = (OAViewObject) findViewObject("FndProfileValueServerRespVO1");
        } else if (region_name.equals("FndProfileValueUserRN")) {
            fppvo = (OAViewObject) findViewObject("FndProfileValueUserVO1");
        }

        // keep the new row inside a full 10-row range
        int rowIndex = fppvo.getRowCountInRange();
        // For example, with 4 rows in the range the new row goes at index 4, after them. With 10
        // rows it goes at index 9 instead of 10, so it lands inside the current range rather than
        // past its end.
        if (rowIndex == 10)
            rowIndex = rowIndex - 1;
        // The row is created from the view object chosen above, and each branch below tests the
        // same region name again, so every cast matches the row class of that view object.
        Row sviewrow = (Row) fppvo.createRow();
        if (region_name.equals("FndProfileValueAppRN")) {
            try {

                ((FndProfileValueAppVORowImpl) sviewrow).setApplicationId(new Number(appid));
                ((FndProfileValueAppVORowImpl) sviewrow).setProfileOptionId(new Number(proid));
                ((FndProfileValueAppVORowImpl) sviewrow).setLevelId(new Number(10002));
                ((FndProfileValueAppVORowImpl) sviewrow).setREAD_ONLY(new Boolean(false));


            } catch (Exception oaexcp) {
                String _errorMessage = "FndProfileValueDefineAMImpl--> addRow, FndProfileValueAppRN";
                String _errorMessage1 = _errorMessage + oaexcp.getMessage();
                OADBTransaction oadbtransaction = getOADBTransaction();
                if (oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    oadbtransaction.writeDiagnostics(moduleName,
                                                     ("Exception occured at" +
                                                      _errorMessage) + oaexcp.getStackTrace().toString(),
                                                     OAFwkConstants.EXCEPTION);

                // Same error handling as in siteNewRow, with the region name added to the message.
                throw new OAException(_errorMessage1, OAException.ERROR);

            }
        } else if (region_name.equals("FndProfileValueRespRN")) {
            try {

                ((FndProfileValueRespVORowImpl) sviewrow).setApplicationId(new Number(appid));
                ((FndProfileValueRespVORowImpl) sviewrow).setProfileOptionId(new Number(proid));
                ((FndProfileValueRespVORowImpl) sviewrow).setLevelId(new Number(10003));
                ((FndProfileValueRespVORowImpl) sviewrow).setREAD_ONLY(new Boolean(false));


            } catch (Exception oaexcp) {
                String _errorMessage = "FndProfileValueDefineAMImpl--> addRow, FndProfileValueRespRN";
                String _errorMessage1 = _errorMessage + oaexcp.getMessage();
                OADBTransaction oadbtransaction = getOADBTransaction();
                if (oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    oadbtransaction.writeDiagnostics(moduleName,
                                                     ("Exception occured at" +
                                                      _errorMessage) + oaexcp.getStackTrace().toString(),
                                                     OAFwkConstants.EXCEPTION);

                throw new OAException(_errorMessage1, OAException.ERROR);

            }

        } else if (region_name.equals("FndProfileValueUserRN")) {
            try {

                ((FndProfileValueUserVORowImpl) sviewrow).setApplicationId(new Number(appid));
                ((FndProfileValueUserVORowImpl) sviewrow).setProfileOptionId(new Number(proid));
                ((FndProfileValueUserVORowImpl) sviewrow).setLevelId(new Number(10004));
                ((FndProfileValueUserVORowImpl) sviewrow).setREAD_ONLY(new Boolean(false));


            } catch (Exception oaexcp) {
                String _errorMessage = "FndProfileValueDefineAMImpl--> addRow, FndProfileValueUserRN";
                String _errorMessage1 = _errorMessage + oaexcp.getMessage();
                OADBTransaction oadbtransaction = getOADBTransaction();
                if (oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    oadbtransaction.writeDiagnostics(moduleName,
                                                     ("Exception occured at" +
                                                      _errorMessage) + oaexcp.getStackTrace().toString(),
                                                     OAFwkConstants.EXCEPTION);

                throw new OAException(_errorMessage1, OAException.ERROR);

            }

        } else if (region_name.equals("FndProfileValueServerRN")) {
            try {

                ((FndProfileValueServerVORowImpl) sviewrow).setApplicationId(new Number(appid));
                ((FndProfileValueServerVORowImpl) sviewrow).setProfileOptionId(new Number(proid));
                ((FndProfileValueServerVORowImpl) sviewrow).setLevelId(new Number(10005));
                ((FndProfileValueServerVORowImpl) sviewrow).setREAD_ONLY(new Boolean(false));

            } catch (Exception oaexcp) {
                String _errorMessage = "FndProfileValueDefineAMImpl--> addRow, FndProfileValueServerRN";
                String _errorMessage1 = _errorMessage + oaexcp.getMessage();
                OADBTransaction oadbtransaction = getOADBTransaction();
                if (oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    oadbtransaction.writeDiagnostics(moduleName,
                                                     ("Exception occured at" +
                                                      _errorMessage) + oaexcp.getStackTrace().toString(),
                                                     OAFwkConstants.EXCEPTION);

                throw new OAException(_errorMessage1, OAException.ERROR);

            }

        } else if (region_name.equals("FndProfileValueOrgRN")) {
            try {

                ((FndProfileValueOrgVORowImpl) sviewrow).setApplicationId(new Number(appid));
                ((FndProfileValueOrgVORowImpl) sviewrow).setProfileOptionId(new Number(proid));
                ((FndProfileValueOrgVORowImpl) sviewrow).setLevelId(new Number(10006));
                ((FndProfileValueOrgVORowImpl) sviewrow).setREAD_ONLY(new Boolean(false));

            } catch (Exception oaexcp) {
                String _errorMessage = "FndProfileValueDefineAMImpl--> addRow, FndProfileValueOrgRN";
                String _errorMessage1 = _errorMessage + oaexcp.getMessage();
                OADBTransaction oadbtransaction = getOADBTransaction();
                if (oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    oadbtransaction.writeDiagnostics(moduleName,
                                                     ("Exception occured at" +
                                                      _errorMessage) + oaexcp.getStackTrace().toString(),
                                                     OAFwkConstants.EXCEPTION);

                throw new OAException(_errorMessage1, OAException.ERROR);

            }

        } else if (region_name.equals("FndProfileValueServerRespRN")) {
            try {

                ((FndProfileValueServerRespVORowImpl) sviewrow).setApplicationId(new Number(appid));
                ((FndProfileValueServerRespVORowImpl) sviewrow).setProfileOptionId(new Number(proid));
                ((FndProfileValueServerRespVORowImpl) sviewrow).setLevelId(new Number(10007));
                ((FndProfileValueServerRespVORowImpl) sviewrow).setREAD_ONLY(new Boolean(false));

            } catch (Exception oaexcp) {
                String _errorMessage = "FndProfileValueDefineAMImpl--> addRow, FndProfileValueServerRespRN";
                String _errorMessage1 = _errorMessage + oaexcp.getMessage();
                OADBTransaction oadbtransaction = getOADBTransaction();
                if (oadbtransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    oadbtransaction.writeDiagnostics(moduleName,
                                                     ("Exception occured at" +
                                                      _errorMessage) + oaexcp.getStackTrace().toString(),
                                                     OAFwkConstants.EXCEPTION);

                throw new OAException(_errorMessage1, OAException.ERROR);

            }
        }
        // The row is inserted after its attributes are set and is then made current, so the region
        // shows it as the row being edited.
        fppvo.insertRowAtRangeIndex(rowIndex, sviewrow);
        fppvo.setCurrentRow(sviewrow);

        // The initialized state keeps the row from being validated or posted until the user
        // changes one of its attributes.
        sviewrow.setNewRowState(Row.STATUS_INITIALIZED);

    }

    /**
     * Reverses initViewVO's flags on the first ViewVO1 row, making it read-only and turning the
     * page flag off. It does nothing when ViewVO1 has no row, for example before initViewVO has
     * run.
     */
    public void setReadOnly() {

        OAViewObject viewVO = (OAViewObject) findViewObject("ViewVO1");
        OARow cur_row = (OARow) viewVO.first();
        if (cur_row != null) {
            ((ViewVORowImpl) cur_row).setREAD_ONLY(new Boolean(true));
            ((ViewVORowImpl) cur_row).setVIEW_PG(new Boolean(false));
        }

    }

    /**
     * Container's getter for FndProfileValueAppVO1.
     * @return FndProfileValueAppVO1
     */
    public FndProfileValueAppVOImpl getFndProfileValueAppVO1() {
        // Each getter below casts the result of findViewObject to the implementation class of that
        // instance; an instance registered under the same name with a different class would make
        // the cast throw ClassCastException.
        return (FndProfileValueAppVOImpl) findViewObject("FndProfileValueAppVO1");
    }

    /**
     * Container's getter for FndProfileValueUserVO1.
     * @return FndProfileValueUserVO1
     */
    public FndProfileValueUserVOImpl getFndProfileValueUserVO1() {
        return (FndProfileValueUserVOImpl) findViewObject("FndProfileValueUserVO1");
    }

    /**
     * Container's getter for ViewVO1.
     * @return ViewVO1
     */
    public ViewVOImpl getViewVO1() {
        return (ViewVOImpl) findViewObject("ViewVO1");
    }

    /**
     * Container's getter for FndProfileValueServerVO1.
     * @return FndProfileValueServerVO1
     */
    public FndProfileValueServerVOImpl getFndProfileValueServerVO1() {
        return (FndProfileValueServerVOImpl) findViewObject("FndProfileValueServerVO1");
    }

    /**
     * Container's getter for FndProfileValueOrgVO1.
     * @return FndProfileValueOrgVO1
     */
    public FndProfileValueOrgVOImpl getFndProfileValueOrgVO1() {
        return (FndProfileValueOrgVOImpl) findViewObject("FndProfileValueOrgVO1");
    }

    /**
     * Container's getter for FndProfileValueServerRespVO1.
     * @return FndProfileValueServerRespVO1
     */
    public FndProfileValueServerRespVOImpl getFndProfileValueServerRespVO1() {
        return (FndProfileValueServerRespVOImpl) findViewObject("FndProfileValueServerRespVO1");
    }

    /**
     * Container's getter for FndProfileValueSiteVO1.
     * @return FndProfileValueSiteVO1
     */
    public FndProfileValueSiteVOImpl getFndProfileValueSiteVO1() {
        return (FndProfileValueSiteVOImpl) findViewObject("FndProfileValueSiteVO1");
    }

    /**
     * Container's getter for FndApplicationVO1.
     * @return FndApplicationVO1
     */
    public OAViewObjectImpl getFndApplicationVO1() {
        // This instance is returned only as the generic OAViewObjectImpl; getLevelValueName uses
        // it for the application-name lookup.
        return (OAViewObjectImpl) findViewObject("FndApplicationVO1");
    }

    /**
     * Container's getter for FndUserVO1.
     * @return FndUserVO1
     */
    public FndUserVOImpl getFndUserVO1() {
        return (FndUserVOImpl) findViewObject("FndUserVO1");
    }

    /**
     * Container's getter for FndOrganisationVO1.
     * @return FndOrganisationVO1
     */
    public FndOrganisationVOImpl getFndOrganisationVO1() {
        return (FndOrganisationVOImpl) findViewObject("FndOrganisationVO1");
    }

    /**
     * Container's getter for FndProfileValueRespVO1.
     * @return FndProfileValueRespVO1
     */
    public FndProfileValueRespVOImpl getFndProfileValueRespVO1() {
        return (FndProfileValueRespVOImpl) findViewObject("FndProfileValueRespVO1");
    }

    /**
     * Container's getter for ProfileDataVO1.
     * @return ProfileDataVO1
     */
    public ProfileDataVOImpl getProfileDataVO1() {
        // ProfileDataVO1 holds the rows that initProfileData queries and that the flag getters
        // read.
        return (ProfileDataVOImpl) findViewObject("ProfileDataVO1");
    }

    /**
     * Container's getter for FndServerVO1.
     * @return FndServerVO1
     */
    public FndServerVOImpl getFndServerVO1() {
        return (FndServerVOImpl) findViewObject("FndServerVO1");
    }

    /**
     * Container's getter for FndResponsibilityVO1.
     * @return FndResponsibilityVO1
     */
    public FndResponsibilityVOImpl getFndResponsibilityVO1() {
        return (FndResponsibilityVOImpl) findViewObject("FndResponsibilityVO1");
    }

    /**
     * Container's getter for FndResponsibilitySRVO1.
     * @return FndResponsibilitySRVO1
     */
    public FndResponsibilitySRVOImpl getFndResponsibilitySRVO1() {
        return (FndResponsibilitySRVOImpl) findViewObject("FndResponsibilitySRVO1");
    }

    /**
     * Container's getter for FndServerSRVO1.
     * @return FndServerSRVO1
     */
    public FndServerSRVOImpl getFndServerSRVO1() {
        return (FndServerSRVOImpl) findViewObject("FndServerSRVO1");
    }

    /**
     * Container's getter for Sql_ValVO1.
     * @return Sql_ValVO1
     */
    public Sql_ValVOImpl getSql_ValVO1() {
        // Sql_ValVO1 is the view object initViewVO queries by view name to fetch the SQL
        // validation text.
        return (Sql_ValVOImpl) findViewObject("Sql_ValVO1");
    }
}
