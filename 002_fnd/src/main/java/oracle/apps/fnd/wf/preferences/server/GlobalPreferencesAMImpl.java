/*
 * Prepares the view objects behind the workflow global preferences pages by fetching them from
 * this module by name and filling or querying their rows. The charset poplists are built in
 * memory. initOverrideCharsetVO queries the override-charset view. initDBOverrideCharsetPoplist
 * reads the NLS character set from that view's first row to build the database list, and
 * initLangOverrideCharsetVO rebuilds the per-language list whenever a row's description is read.
 * Lookup-code pages load LookupCodesVO1 with initLookupCodeQuery or initLookupCodeSearchQuery, and
 * createLookupCode adds an editable row to that same view.
 */
package oracle.apps.fnd.wf.preferences.server;

import com.sun.java.util.collections.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.i18n.common.util.MailCharsetMapper;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.lookups.server.LookupCodesVOImpl;
import oracle.apps.fnd.wf.utilities.server.FndLookupsVOImpl;
import oracle.jbo.Row;

public class GlobalPreferencesAMImpl extends OAApplicationModuleImpl {

  public static final String RCS_ID="$Header: GlobalPreferencesAMImpl.java 120.6 2012/01/27 08:51:39 devuser ship $";
  /**
   * Evaluated once when the class loads, registering the header string with VersionInfo under this
   * package.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.preferences.server");


  /**
   * This method returns UserPreferencesVO ViewObject
   */
  public OAViewObjectImpl getUserPreferencesVO() {
      // Each getter returns the instance registered in this module under that name. The cast
      // throws ClassCastException if that instance is of another type.
      return (OAViewObjectImpl)findViewObject("UserPreferencesVO");
  }

  public OAViewObjectImpl getMailTypesVO() {
      return (OAViewObjectImpl)findViewObject("MailTypesVO");
  }

  /**
   * This method returns the DocumentNodeVO VO
   */
  public OAViewObjectImpl getDocumentNodeVO() {
      return (OAViewObjectImpl)findViewObject("DocumentNodeVO");
  }

  /**
   * This method returns the StatusVO VO
   */
  public OAViewObjectImpl getStatusVO() {
      return (OAViewObjectImpl)findViewObject("StatusVO");
  }

  /**
   * Returns the applet size lookup type VO
   */
  private FndLookupsVOImpl getAppletSizeLookupTypeVO() {
    return (FndLookupsVOImpl)findViewObject("AppletSizeLookupsVO");
  }

  public void initAppletSizeLookupTypeVOQuery() {
     // The lookup type that fills the applet-size list.
     final String LOOKUP_TYPE = "FND_WF_MONITOR_DIAGRAM_SIZE";
     getAppletSizeLookupTypeVO().initQuery(LOOKUP_TYPE);
  }

  /**
   * This method returns the Date Format VO
   */
  public OAViewObjectImpl getDateFormatVO() {
      return (OAViewObjectImpl)findViewObject("DateFormatVO");
  }

  /**
   * This method returns the Number Format VO
   */
  public OAViewObjectImpl getNumberFormatVO() {
      return (OAViewObjectImpl)findViewObject("NumberFormatVO");
  }

  /**
   * This method returns the Text Signon VO
   */
  public OAViewObjectImpl getTextSignonVO() {
      return (OAViewObjectImpl)findViewObject("TextSignonVO");
  }

  /**
   * Container's getter for ResetNlsVO1
   */
  public OAViewObjectImpl getResetNlsVO1() {
    return (OAViewObjectImpl)findViewObject("ResetNlsVO1");
  }

  public static void main(String[] args) {
    // Starts the framework tester against the GlobalPreferencesAMLocal configuration of this
    // package.
    launchTester("oracle.apps.fnd.wf.preferences.server", "GlobalPreferencesAMLocal");
  }

  /**
   * Container's getter for DBOverrideCharsetVO1
   */
  public OAViewObjectImpl getDBOverrideCharsetVO1() {
    return (OAViewObjectImpl)findViewObject("DBOverrideCharsetVO1");
  }

  /**
   * Container's getter for LangOverrideCharsetVO1
   */
  public OAViewObjectImpl getLangOverrideCharsetVO1() {
    return (OAViewObjectImpl)findViewObject("LangOverrideCharsetVO1");
  }

  /**
   * Container's getter for LookupCodesVO1
   */
  public LookupCodesVOImpl getLookupCodesVO1() {
    return (LookupCodesVOImpl)findViewObject("LookupCodesVO1");
  }

  /**
   * Initializes the DBoverride Charset Poplist returns the default database nls_characterset
   */

  public String initDBOverrideCharsetPoplist() {
    // Stays null when the override-charset view has no first row, and is then passed as null to
    // NLSMapper.
    String nlsCharacterset = null;
    try {
      OAViewObjectImpl vo = getDBOverrideCharsetVO1();
      MailCharsetMapper m = MailCharsetMapper.getInstance();
      Row ovCsRow = this.getOverrideCharsetVO1().first();
      if (ovCsRow != null)
        nlsCharacterset = (String)ovCsRow.getAttribute("NlsCharacterset");

      // The charset mapped from the database character set. It is left out of the poplist below.
      String returnCharset = NLSMapper.getCharset(10, 12, nlsCharacterset);
      // Rows are built only while the view holds no fetched rows, so a repeat call does not add
      // duplicates.
      if (vo.getFetchedRowCount() == 0) {
        // A fetch size of zero keeps the view from fetching database rows, so only the rows
        // inserted here appear.
        vo.setMaxFetchSize(0);
        //Get the charsets from the override list
        String[] mailCharsetList = m.getCharsets(1, nlsCharacterset);
        Row ovCharRow = null;
        int rowIndex = 0;
        for (int idx = mailCharsetList.length-1; idx >=0; idx--)
        {
          // The comparison ignores case. For example, if returnCharset is "UTF-8" and the list
          // holds "utf-8" and "ISO-8859-1", only ISO-8859-1 gets a row.
          if(!(returnCharset.equalsIgnoreCase(mailCharsetList[idx]))){
             //Dispay Windows-31J for EUC-JP
             if ("EUC-JP".equalsIgnoreCase(mailCharsetList[idx]))
                mailCharsetList[idx] = "Windows-31J";
             ovCharRow = vo.createRow();
             vo.insertRow(ovCharRow);
             ovCharRow.setAttribute("SupportedCharset",mailCharsetList[idx]);
             rowIndex++;
          }
        }
      }
      return nlsCharacterset;
    }
    catch (Exception exception) {
      // Any failure, including one from the mappers, is rethrown as an OAException that carries
      // only the original message.
      throw new OAException(exception.getMessage());
    }
  }


  /**
   * Initializes the Edit Override Charset Poplist
   */

  public void initLangOverrideCharsetVO(String langCode, String nlsCodeset) {
    OAViewObjectImpl vo = getLangOverrideCharsetVO1();
    MailCharsetMapper m = MailCharsetMapper.getInstance();
    // Candidate charsets come from the mapper, keyed by the language value the caller passes in.
    String[] mailCharsetList = m.getCharsets(3, langCode);
    Row ovCharRow = null;
    String returnCharset = NLSMapper.getCharset(10, 12, nlsCodeset);
    // Clearing the cache drops the rows built for the previous call, so the list below is rebuilt
    // for the current language each time.
    vo.clearCache();
    if (vo.getFetchedRowCount() == 0) {
      vo.setMaxFetchSize(0);
      ovCharRow = null;
      for (int idx = mailCharsetList.length-1; idx >= 0; idx--)
      {
        // Skips the language's own mapped charset, compared without regard to case, as in the
        // database list.
        if(!(returnCharset.equalsIgnoreCase(mailCharsetList[idx])))
        {
          //Dispay Windows-31J for EUC-JP
          if ("EUC-JP".equalsIgnoreCase(mailCharsetList[idx]))
            mailCharsetList[idx] = "Windows-31J";
          ovCharRow = vo.createRow();
          vo.insertRow(ovCharRow);
          ovCharRow.setAttribute("SupportedCharset",mailCharsetList[idx]);
        }
      }
    }
  }


  /**
   * Initializes the Override Charset View Object
   */

  public void initOverrideCharsetVO(){
    OAViewObjectImpl vo = this.getOverrideCharsetVO1();
    // Re-queries the view so later reads, such as initDBOverrideCharsetPoplist's first row, see
    // current data.
    vo.executeQuery();
  }

  /**
   * Initializes the ProfileValuesVO Query
   */

  public void initProfileValuesVO(){
        LookupCodesVOImpl vo = getLookupCodesVO2();
        // Fills the second lookup view, not LookupCodesVO1, with the deferral profile values in
        // the base language.
        vo.initQuery(NTF_DEFER_PROFILE_VALUES, getOADBTransaction().getBaseLanguage());
   }

  /**
   * Creates a new lookup code row for the given lookup type.
   * When the range is full (5 rows), the row goes to the last range position.
   */
  public void createLookupCode(String language) {
      LookupCodesVOImpl svo = getLookupCodesVO1();
      // Uses the range row count as the insert position. For example, 3 rows give index 3, just
      // after them, while a full range of 5 gives index 4, the last slot, so the new row stays
      // visible.
      int index = svo.getRowCountInRange();
      if (index == 5)
          index = index - 1;

      Row r = svo.createRow();
      // The parameter named language is stored as the LookupType.
      r.setAttribute("LookupType", language);
      try {
          // The Number constructor declares a checked exception. If it fails, the attribute is
          // left unset and the row is still inserted.
          r.setAttribute("ViewApplicationId", new oracle.jbo.domain.Number(0));
      }
      catch (Exception _ex) {
      }
      r.setAttribute("Language", getOADBTransaction().getBaseLanguage());
      r.setAttribute("EnabledFlag", "Y");
      // The current user id fills all three who columns.
      r.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
      r.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
      r.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
      r.setAttribute("SourceLang", getOADBTransaction().getBaseLanguage());
      r.setAttribute("SecurityGroupId", new Integer(0));
      r.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
      r.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());

      // Make Lookup Code UI item to be Update in place.
      r.setAttribute("READ_ONLY", Boolean.FALSE);
      r.setAttribute("ATTR_UPD_SWITCHER", Boolean.FALSE);

      // Insert the new row at the end of the range
      svo.insertRowAtRangeIndex(index, r);
  }

  /**
   * Initializes the VO with Lookup Type and given Language
   */

  public void initLookupCodeQuery(String lookupType){
       LookupCodesVOImpl vo = getLookupCodesVO1();
       vo.initQuery(lookupType, this.getOADBTransaction().getBaseLanguage());
   }

  /**
   * Initializes the VO with Lookup Type and Meaning
   */

  public void initLookupCodeSearchQuery(String lookupType, String meaning){
      LookupCodesVOImpl lvo = this.getLookupCodesVO1();
      StringBuffer queryPredicate = new StringBuffer(100);
      Vector bindParamValues = new Vector(1);
      int obsolete_bind=0;
      int sqlBindIndx= 0;

      // Null or blank arguments add no condition. With both blank, the clause filters only on the
      // session language.
      if((lookupType!=null) && (!("".equals(lookupType.trim()))) ){
         // Binds are numbered in order of use. For example, a type "X" with meaning "%A%" yields "
         // LOOKUP_TYPE = :1 AND MEANING like :2 AND LANGUAGE =  userenv('LANG') ".
         queryPredicate.append(" LOOKUP_TYPE = :");
         ++sqlBindIndx;
         queryPredicate.append(sqlBindIndx);
         bindParamValues.addElement(lookupType);
         ++obsolete_bind;
      }

      if((meaning!=null) && (!("".equals(meaning.trim()))) ){
         if (queryPredicate.length() > 0)
            queryPredicate.append(" AND");
         // The meaning is bound exactly as given, so any LIKE wildcards must come from the caller.
         queryPredicate.append(" MEANING like :");
         ++sqlBindIndx;
         queryPredicate.append(sqlBindIndx);
         bindParamValues.addElement(meaning);
         ++obsolete_bind;
      }
      if (queryPredicate.length() > 0)
         queryPredicate.append(" AND");
      queryPredicate.append(" LANGUAGE =  userenv('LANG') ");

      lvo.setWhereClause(queryPredicate.toString());
      // Clears the previous search's bind values, so a query with no binds does not reuse them.
      lvo.setWhereClauseParams(null);

      if(sqlBindIndx > 0){
          // sqlBindIndx always equals the number of values in the vector, so copyInto fills the
          // array exactly.
          Object[] params= new Object[sqlBindIndx];
          bindParamValues.copyInto(params);
          lvo.setWhereClauseParams(params);
      }
      lvo.executeQuery();

  }

  /**
   * Container's getter for OverrideCharsetVO1
   */
  public OAViewObjectImpl getOverrideCharsetVO1() {
    return (OAViewObjectImpl)findViewObject("OverrideCharsetVO1");
  }

  /**
   * The lookup type that initProfileValuesVO loads into LookupCodesVO2.
   */
  public static final String NTF_DEFER_PROFILE_VALUES = "WF_NTF_DEFER_PROFILE_VALUES";

  /**
   * Container's getter for LookupCodesVO2
   */
  public LookupCodesVOImpl getLookupCodesVO2() {
    return (LookupCodesVOImpl)findViewObject("LookupCodesVO2");
  }
}
