/*
 * Queries, deletes and validates the lookup codes that belong to one lookup type. initQuery binds
 * a lookup type, a language pattern and a view application id to a positional where clause and
 * runs the query, and codesExist calls it with the pattern "%" to test whether any row exists.
 * deleteRow removes at most one row from the current row set by code. prepareCommit makes three
 * passes over the rows: it checks required values and dates, compares each row with a fresh copy
 * of the codes filled by the application module's refreshCodes, and fills keys and audit columns
 * on rows that have no lookup type yet.
 */
package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/*#PUBWEB#
********************************************************************
*
* Private ViewObjectImpl class. Encapsulates business logic for
* the LookupCodes View Object. LookupCodes data contained in this VO
* corresponds to the codes associated with the currently-selected
* LookupType.
*
***********************************************************************
*/

public class OAFndLookupCodesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: OAFndLookupCodesVOImpl.java 120.0 2005/05/07 09:46:20 appldev noship $";

    /**
     * Runs once when the class is initialized, recording RCS_ID with VersionInfo under this
     * package name; the field keeps the boolean that call returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.oafndlookups.server");

    /**
     * Returns true if at least one row exists for the type and application id in any language. It
     * re-runs this view's query, so the where clause and rows the view held before are replaced.
     */
    public boolean codesExist(String lookupType,
                              String viewApplicationId) {
        this.initQuery(lookupType, "%", viewApplicationId);
        Row r = this.first();
        if (r != null) {
            return true;
        } else {
            return false;
        }
    }

    public void initQuery(String lookupType,
                          String language,
                          String viewApplicationId) {
        // The binds :1, :2 and :3 are filled by parameter indexes 0, 1 and 2 below. Language is
        // matched with LIKE, so "%" matches every language, while the other two must be equal.
        // Setting the clause replaces any earlier one.
        this.setWhereClause("LOOKUP_TYPE = :1 " +
                             "and LANGUAGE like :2 " +
                             "and VIEW_APPLICATION_ID = :3");

        this.setWhereClauseParam(0, lookupType);
        this.setWhereClauseParam(1, language);
        this.setWhereClauseParam(2, viewApplicationId);

        // The query runs at once, so each call refetches and rows from an earlier query are
        // dropped.
        this.executeQuery();
    }

    /**
     * Walks the rows from the start and removes at most one: a row with no code when codeToDelete
     * is null or empty, or else the first row whose code equals codeToDelete exactly, case
     * included. If nothing matches, no row is removed and no error is raised.
     */
    public void deleteRow(String codeToDelete, String language) {
        this.reset();
        while (this.hasNext()) {
            OAFndLookupCodesVORowImpl cR
                      = (OAFndLookupCodesVORowImpl)this.next();
            if ((cR.getLookupCode() == null) &&
                (codeToDelete == null ||
                 codeToDelete.equals(""))) {
                // A row with no code whose LastUpdatedBy is 1 is not removed while language is
                // "E"; the OAException stops the removal. language must not be null when this
                // point is reached.
                if ((cR.getLastUpdatedBy().compareTo(1) == 0) &&
                    (language.equals("E"))) {
                    MessageToken[] tokens = { new MessageToken("CODE", cR.getLookupCode())};
                    throw new OAException("FND", "FND_LOOKUP_CODES_NODELSEED",
                                          tokens);
                }
                this.removeCurrentRow();
                break;
            }
            if (cR.getLookupCode() != null &&
                cR.getLookupCode().equals(codeToDelete)) {
                this.removeCurrentRow();
                break;
            }
        }
        // Resets again so callers start from the first row, whichever way the loop ended.
        this.reset();
    }

    public void printRows() {
        this.reset();
        while (this.hasNext()) {
            OAFndLookupCodesVORowImpl cR = (OAFndLookupCodesVORowImpl)this.next();
            cR.getEnabledFlag();
        }
    }

    /**
     * Throws an OAException at the first row that fails a check, so later rows are not checked.
     * The root application module must be an OAFndLookupTypesAMImpl holding OAFndLookupTypesVO,
     * and that view needs a current row whenever a row here has no lookup type.
     */
    public void prepareCommit() {
        OAApplicationModuleImpl rootAM =
                               (OAApplicationModuleImpl)this.getApplicationModule();
        OAFndLookupCodesVOImpl codesVO = this;
        OAFndLookupTypesVOImpl typesVO =
                               (OAFndLookupTypesVOImpl)rootAM.findViewObject("OAFndLookupTypesVO");

        // Create a second codes view object to compare against.
        OAFndLookupCodesVOImpl viewForCodes =
                               (OAFndLookupCodesVOImpl)rootAM.createViewObject("",
                       "oracle.apps.fnd.oafndlookups.server.OAFndLookupCodesVO");
        ((OAFndLookupTypesAMImpl)rootAM).refreshCodes(viewForCodes);

        viewForCodes.reset();
        this.reset();
        OAFndLookupCodesVORowImpl allDatesStarted = null;
        OAFndLookupCodesVORowImpl codesR = null;
        OAFndLookupCodesVORowImpl someR = null;

        // First check that every code has a code and a meaning, and set
        // the enabled flag from the start date.

        while (this.hasNext()) {
            // A row passes only with a non-empty code and meaning. The enabled flag follows the
            // start date: present gives "Y", absent gives "N", and an end date with no start date
            // is an error. Example: start null and end set raises FND_LOOKUP_NO_DATE, while flags
            // already set on earlier rows stay set.
            allDatesStarted = (OAFndLookupCodesVORowImpl)this.next();
            if (allDatesStarted.getLookupCode() == null ||
                allDatesStarted.getLookupCode().equals("") ||
                allDatesStarted.getMeaning() == null ||
                allDatesStarted.getMeaning().equals("")) {
                // Each error path removes the temporary copy before throwing, so it does not stay
                // in the application module.
                viewForCodes.remove();
                OAException pe = new
                OAException("FND", "FND_LOOKUP_REQUIRED_MISSING");
                pe.setApplicationModule(rootAM);
                throw pe;
            } else {
                if (allDatesStarted.getStartDateActive() != null)
                    allDatesStarted.setEnabledFlag("Y");
                else {
                    allDatesStarted.setEnabledFlag("N");
                    if (allDatesStarted.getEndDateActive() != null) {
                        viewForCodes.remove();
                        OAException pe =
                        new OAException("FND", "FND_LOOKUP_NO_DATE");
                        pe.setApplicationModule(rootAM);
                        throw pe;
                    }
                }
            }
        }

        this.reset();
        boolean toDelete = false;
        boolean dupcode = false;
        boolean dupmeaning = false;
        // Rows with no lookup type count as new. Each row is compared with the copy's rows in
        // order, and the scan stops at the first copy row whose code or meaning matches. An
        // existing row with no code match, a new row with a code match, or a new row with a
        // meaning match raises an error; other cases pass. Example: new code "abc" meets copy code
        // "ABC", so FND_LOOKUP_DUP_ERROR follows.
        while (this.hasNext()) {
            codesR = (OAFndLookupCodesVORowImpl)this.next();
            toDelete = false;
            // Rows without a lookup type have not been saved yet.
            if (codesR.getLookupType() == null)
                toDelete = true;
            viewForCodes.reset();
            dupcode = false;
            dupmeaning = false;
            while (viewForCodes.hasNext()) {
                someR = (OAFndLookupCodesVORowImpl)viewForCodes.next();
                // A new code is saved upper-cased, so it is compared in that form.
                if (someR.getLookupCode().equals(toDelete ? codesR.getLookupCode().toUpperCase()
                                                          : codesR.getLookupCode())) {
                    dupcode = true;
                    break;
                } else if (someR.getMeaning().equals(codesR.getMeaning())) {
                    dupmeaning = true;
                    break;
                }
            }
            if (dupcode == false && toDelete == false) {
                // Existing code not found.
                String code = codesR.getLookupCode();
                // Each of the three error paths removes the failing row from this view, resets it,
                // drops the copy, clears the transaction's entity cache and calls refreshCodes()
                // before throwing with the code or meaning as the message token.
                this.removeCurrentRow();
                this.reset();
                viewForCodes.remove();
                rootAM.getOADBTransaction().clearEntityCache(null);
                ((OAFndLookupTypesAMImpl)rootAM).refreshCodes();
                MessageToken[] tokens = { new MessageToken("CODE", code) };
                OAException pe = new OAException("FND", "FND_LOOKUP_NO_UPDATE",
                                                 tokens);
                pe.setApplicationModule(rootAM);
                throw pe;
            } else if (dupcode == true && toDelete == true) {
                // Duplicate code error.
                String code = codesR.getLookupCode();
                this.removeCurrentRow();
                this.reset();
                viewForCodes.remove();
                rootAM.getOADBTransaction().clearEntityCache(null);
                ((OAFndLookupTypesAMImpl)rootAM).refreshCodes();
                MessageToken[] tokens = { new MessageToken("CODE", code)};
                OAException pe = new OAException("FND", "FND_LOOKUP_DUP_ERROR",
                                                 tokens);
                pe.setApplicationModule(rootAM);
                throw pe;
            } else if (dupmeaning == true && toDelete == true) {
                // Duplicate meaning error.
                String meaning = codesR.getMeaning();
                this.removeCurrentRow();
                this.reset();
                viewForCodes.remove();
                rootAM.getOADBTransaction().clearEntityCache(null);
                ((OAFndLookupTypesAMImpl)rootAM).refreshCodes();
                MessageToken[] tokens = { new MessageToken("MEANING", meaning)};
                OAException pe = new OAException("FND",
                                                 "FND_LOOKUP_CODES_DUP_MEANING",
                                                 tokens);
                pe.setApplicationModule(rootAM);
                throw pe;
            }
        }
        // Reached only when every row passed, so the copy is dropped before defaults are filled.
        viewForCodes.remove();

        // Once all codes have been verified, set default values.
        this.reset();
        while (this.hasNext()) {
            codesR = (OAFndLookupCodesVORowImpl)this.next();
            // Only rows without a lookup type are filled. The code is upper-cased here, after the
            // duplicate check, which therefore compared new codes upper-cased. OAFndLookupTypesVO must
            // have a current row, whose lookup type and application id become this row's keys.
            if (codesR.getLookupType() == null ||
                codesR.getLookupType().equals("")) {
                OAFndLookupTypesVORowImpl typesR =
                (OAFndLookupTypesVORowImpl)typesVO.getCurrentRow();
                codesR.setLookupCode(codesR.getLookupCode().toUpperCase());
                // Created by, last updated by and last update login all take the transaction's
                // user id.
                codesR.setCreatedBy(new oracle.jbo.domain.Number(rootAM.getOADBTransaction().getUserId()));
                codesR.setLastUpdatedBy(new oracle.jbo.domain.Number(rootAM.getOADBTransaction().getUserId()));
                codesR.setLastUpdateLogin(new oracle.jbo.domain.Number(rootAM.getOADBTransaction().getUserId()));
                codesR.setSecurityGroupId(new oracle.jbo.domain.Number(0));
                codesR.setAttributeCategory("");
                codesR.setTerritoryCode("");
                // The keys come from the current OAFndLookupTypesVO row: its lookup type, and its
                // ApplicationId as the view application id.
                codesR.setLookupType(typesR.getLookupType());
                codesR.setViewApplicationId(typesR.getApplicationId());
            }
        }
    }
}
