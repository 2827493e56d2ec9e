/*
 * Stores NLS settings as named entries in the wrapped EnvironmentStore through inherited get, set
 * and remove. NLS_LANG is a derived "language_territory.charset" value that getNLSLang builds and
 * stores, and each setter that changes one of its three parts removes it so the next read rebuilds
 * it. names() limits enumeration to a fixed list of eight names, which is what clear and toArray
 * walk.
 */
package oracle.apps.fnd.common;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.metadata.DatabaseClass;

// ---------------------------------------------------------------------------
// Class:
//	NLSLocaleImpl
// Description:
//	Implementation of the NLSLocale interface.
// ---------------------------------------------------------------------------
public class NLSLocaleImpl extends EnvironmentStoreWrapper implements Const, NLSLocale, DatabaseClass
{
    public static final String RCS_ID = VersionInfo.recordVersion("$Header: NLSLocaleImpl.java 120.1.12020000.3 2013/05/02 13:57:46 srinnakk ship $",
                                            NLSLocaleImpl.class);

    /**
     * Fixed order of the eight setting names; toArray returns values in this order.
     */
    private static Vector s_names = new Vector(8);

    static
    {
        s_names.addElement(Const.NLS_LANG);
        s_names.addElement(Const.NLS_LANGUAGE);
        s_names.addElement(Const.NLS_NUMERIC_CHARACTERS);
        s_names.addElement(Const.NLS_DATE_FORMAT);
        s_names.addElement(Const.NLS_DATE_LANGUAGE);
        s_names.addElement(Const.NLS_TERRITORY);
        s_names.addElement(Const.NLS_SORT);
        s_names.addElement(Const.NLS_CHARACTERSET);
    }

    // Constructors
    public NLSLocaleImpl(EnvironmentStore store) { super(store); }

    /**
     * Removes only the eight listed names, whatever else the store holds.
     */
    public void clear()
    {
        Enumeration enumeration = this.names();
        while (enumeration.hasMoreElements())
        {
            this.remove((String)enumeration.nextElement());
        }
    }

    /**
     * The three-argument setters skip nulls, so a null position leaves that setting as it was.
     */
    public void setNLSContext(String NLSContext0, String NLSContext1, String NLSContext2, String NLSContext3, String NLSContext4, String NLSContext5){
     setNLSLanguage(NLSContext0, NLSContext2, NLSContext4);
     setNLSTerritory(NLSContext5, NLSContext1, NLSContext3);
    }

    public String getNLSLang()
    {
        String ret = get(NLS_LANG);
        if (ret != null) return ret;

        // Built only when every part is set: language L, territory T and character set C give
        // "L_T.C". The finally block also runs on the early null returns, so set is then called
        // with null.
        try
        {
            String language = getNLSLanguage();
            if (language == null) return null;
            String territory = getNLSTerritory();
            if (territory == null) return null;
            String charSet = this.getNLSCharacterSet();
            if (charSet == null) return null;

            ret = language + "_" + territory + "." + charSet;
            return ret;
        }
        finally
        {
            set(NLS_LANG, ret);
        }
    }

    public String getNLSLanguage()
    {
        return get(NLS_LANGUAGE);
    }

    public String setNLSLanguage(String language)
    {
        // Dropping NLS_LANG makes getNLSLang rebuild it from the new language.
        remove(NLS_LANG);
        return set(NLS_LANGUAGE, language);
    }

    public String setNLSLanguage(String language, String dateLanguage, String sort)
    {
        String ret = null;
        // A language equal to the current one, ignoring case, is not rewritten, which keeps the
        // stored NLS_LANG; the result is the language passed in, or null when it is null, and date
        // language and sort are set on their own either way.
        if(null != language)
        {
            if (language.equalsIgnoreCase(getNLSLanguage()))
                ret = language;
            else
                ret = setNLSLanguage(language);
        }
        if (dateLanguage != null) this.setNLSDateLanguage(dateLanguage);
        if (sort != null) this.setNLSSort(sort);

        return ret;
    }

    public String getNLSDateLanguage()
    {
        return get(NLS_DATE_LANGUAGE);
    }

    public String setNLSDateLanguage(String language)
    {
        return set(NLS_DATE_LANGUAGE, language);
    }

    public String getNLSSort()
    {
        return get(NLS_SORT);
    }

    public String setNLSSort(String sort)
    {
        return set(NLS_SORT, sort);
    }

    public String getNLSTerritory()
    {
        return get(NLS_TERRITORY);
    }

    public String setNLSTerritory(String territory)
    {
        remove(NLS_LANG);
        return set(NLS_TERRITORY, territory);
    }

    public String setNLSTerritory(String territory, String dateFormat, String numericCharacters)
    {
        String ret = null;
        // Same pattern as the language setter: an unchanged territory keeps NLS_LANG.
        if(null != territory)
        {
            if (territory.equalsIgnoreCase(getNLSTerritory()))
                ret = territory;
            else
                ret = setNLSTerritory(territory);
        }
        if (dateFormat != null) this.setNLSDateFormat(dateFormat);
        if (numericCharacters != null) this.setNLSNumericCharacters(numericCharacters);

        return ret;
    }

    public String getNLSDateFormat()
    {
        return get(NLS_DATE_FORMAT);
    }

    public String setNLSDateFormat(String format)
    {
        return set(NLS_DATE_FORMAT, format);
    }

    public String getNLSNumericCharacters()
    {
        return get(NLS_NUMERIC_CHARACTERS);
    }
    
    public String setNLSNumericCharacters(String characters)
    {
        return set(NLS_NUMERIC_CHARACTERS, characters);
    }

    public String getNLSCharacterSet()
    {
        return get(NLS_CHARACTERSET);
    }
    
    public String setNLSCharacterSet(String characterSet)
    {
        // The character set is part of NLS_LANG, so the stored value is dropped.
        remove(NLS_LANG);
        return set(NLS_CHARACTERSET, characterSet);
    }
    
    public boolean equals(Object o) { return super.equals(o); }

    public Enumeration names()
    {
        // Returns the static name list, not the names present in the store.
        return s_names.elements();
    }

    public String[] toArray()
    {
        // Slot 0 holds the stored NLS_LANG as it is, not a rebuilt one, and unset settings come
        // back as null.
        String[] names = new String[s_names.size()];
        int i = 0;
        Enumeration enumeration = this.names();
        while (enumeration.hasMoreElements())
        {
            names[i++] = this.get((String)enumeration.nextElement());
        }

        return names;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(400).append("[");
        sb.append(NLSLocaleImpl.class.getName()).append("@");
        sb.append(Integer.toHexString(hashCode())).append(" {");
        try
        {
            // getNLSLang can store a freshly built NLS_LANG, so printing may change the store; any
            // exception is swallowed and the braces still close.
            sb.append(NLS_LANG).append("=").append(getNLSLang()).append(",");
            sb.append(NLS_CHARACTERSET).append("=").append(getNLSCharacterSet()).append(",");
            sb.append(NLS_LANGUAGE).append("=").append(getNLSLanguage()).append(" (");
            sb.append(NLS_DATE_LANGUAGE).append("=").append(getNLSDateLanguage()).append(",");
            sb.append(NLS_SORT).append("=").append(getNLSSort()).append("),");
            sb.append(NLS_TERRITORY).append("=").append(getNLSTerritory()).append(" (");
            sb.append(NLS_DATE_FORMAT).append("=").append(getNLSDateFormat()).append(",");
			sb.append(NLS_NUMERIC_CHARACTERS).append("=").append(getNLSNumericCharacters()).append(")");
        }
        catch(Exception e) { }
        finally { sb.append("}"); }
        return sb.append("]").toString();
    }
}
