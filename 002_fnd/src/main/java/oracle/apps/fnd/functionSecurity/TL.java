/*
 * Keeps two translated strings and a presence flag for each language index below the count given
 * at construction. SecurityGroup reads string 1 as its name and string 2 as its description. Each
 * accessor checks the index against m_languageArray's length, so an out-of-range index reads as
 * false or null and a write to it is dropped.
 */
package oracle.apps.fnd.functionSecurity;

import oracle.apps.fnd.common.VersionInfo;

class TL
{
    /** CVS ID string.
     * This is used by ident and other utilities to define and version.
     */
    public static final String  RCS_ID = 
      "$Header: TL.java 120.0 2005/05/07 09:32:22 rbuilds ship $";
    /** RCS ID recorded */
    public static final boolean RCS_ID_RECORDED 
      = VersionInfo.recordClassVersion
          (RCS_ID, "oracle.apps.fnd.functionSecurity");

    /**
     * Its length bounds all three arrays; a true entry marks a language as present, apart from
     * whether any translation was put.
     */
    private boolean[] m_languageArray;
    private String[] m_translationArray1;
    private String[] m_translationArray2;

    TL(int languageCount)
    {
        // A negative count throws NegativeArraySizeException, and a count of 0 puts every index
        // out of range.
        m_languageArray = new boolean[languageCount];
        m_translationArray1 = new String[languageCount];
        m_translationArray2 = new String[languageCount];
    }

    boolean containsLanguage(int languageIndex)
    {
        if ((languageIndex < 0) || (languageIndex >= m_languageArray.length))
            return false;

        return m_languageArray[languageIndex];
    }

    void putLanguage(int languageIndex)
    {
        if ((languageIndex < 0) || (languageIndex >= m_languageArray.length))
            return;

        m_languageArray[languageIndex] = true;
    }

    String getTL1(int languageIndex)
    {
        if ((languageIndex < 0) || (languageIndex >= m_languageArray.length))
            return null;

        return m_translationArray1[languageIndex];
    }

    String getTL2(int languageIndex)
    {
        if ((languageIndex < 0) || (languageIndex >= m_languageArray.length))
            return null;

        return m_translationArray2[languageIndex];
    }

    void putTL1(int languageIndex, String translation)
    {
        if ((languageIndex < 0) || (languageIndex >= m_languageArray.length))
            return;

        m_translationArray1[languageIndex] = translation;
    }

    void putTL2(int languageIndex, String translation)
    {
        if ((languageIndex < 0) || (languageIndex >= m_languageArray.length))
            return;

        m_translationArray2[languageIndex] = translation;
    }
}
