/*
 * Declares read and write access to the NLS settings of a locale: language, date language, sort,
 * territory, date format, numeric characters, character set, and the combined NLS_LANG value.
 * Setters return a String, and the three-argument forms let one call set a language or territory
 * together with its related settings.
 */
package oracle.apps.fnd.common;

// ---------------------------------------------------------------------------
// Interface:
//	NLSLocale
// Description:
//	ILocale extension providing NLS specific locale settings.
// ---------------------------------------------------------------------------
public interface NLSLocale extends ILocale
{
	public static final String RCS_ID = VersionInfo.recordVersion(
        "$Header: NLSLocale.java 120.0 2005/05/07 09:28:45 appldev noship $", "oracle.apps.fnd.common");

    /**
     * NLSLocaleImpl reads the six values by position as language, date format, date language,
     * numeric characters, sort and territory.
     */
    public void setNLSContext(String NLSContext0, String NLSContext1, String NLSContext2, String NLSContext3, String NLSContext4, String NLSContext5);
    public String getNLSLang();
    public String getNLSLanguage();
    public String setNLSLanguage(String language);
    public String setNLSLanguage(String language, String dateLanguage, String sort);
    public String getNLSDateLanguage();
    public String setNLSDateLanguage(String language);
    public String getNLSSort();
    public String setNLSSort(String sort);
    public String getNLSTerritory();
    public String setNLSTerritory(String territory);
    public String setNLSTerritory(String territory, String dateFormat, String numericCharacters);
    public String getNLSDateFormat();
    public String setNLSDateFormat(String format);
    public String getNLSNumericCharacters();
    public String setNLSNumericCharacters(String characters);
    public String getNLSCharacterSet();
    public String setNLSCharacterSet(String characterSet);
}
