package oracle.apps.fnd.i18n.common.text.resources;

import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Supplies default check number resources. Holds the version constants, the locale
 * and formatting state, and the per-language rule tables and data holders used by
 * the accessor.
 */
public class DefaultCheckNumberResourceAccessor extends CheckNumberResourceAccessor {
    public final static String RCS_ID = "$Header: DefaultCheckNumberResourceAccessor.java 120.4.12020000.14 2018/04/12 01:55:21 devuser ship $";
    /**
     * The call runs once, when the class is loaded, and gets this header and the package name.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.i18n.common.text.resources");

    /**
     * Built with an empty country, so it names only the language.
     */
    private final static Locale FALLBACK_LOCALE = new Locale("en", "");
    private Locale m_Locale;
    /**
     * DECIMAL_STYLE_DEFAULT is a compile-time constant, so this field starts at 10 even though the
     * constant is declared further down.
     */
    private int m_DecimalStyle = DECIMAL_STYLE_DEFAULT;
    private String m_AndString = " ";
    private String m_ZeroString = "x";

    private Hashtable m_RuleDefLocale;
    private DecimalFormatSymbols m_DecimalFormatSymbols;

    /**
     * This table is static, so one instance is shared by every accessor. Hashtable synchronizes
     * each single call.
     */
    private static final Hashtable m_RuleDefinition = new Hashtable();

    private static final Hashtable da_Def = new Hashtable();
    /**
     * These tables are blank finals, so each must be assigned exactly once during static
     * initialization, or the class will not compile.
     */
    private static final Hashtable de_Def;
    private static final Hashtable en_Def;
    private static final Hashtable enGB_Def;
    private static final Hashtable eo_Def;
    private static final Hashtable es_Def;
    private static final Hashtable fa_Def;
    private static final Hashtable faAF_Def;
    private static final Hashtable fr_Def;
    private static final Hashtable frBE_Def;
    private static final Hashtable frCA_Def;
    private static final Hashtable frCH_Def;
    private static final Hashtable ga_Def;
    private static final Hashtable it_Def;
    private static final Hashtable iw_Def;
    private static final Hashtable ja_Def;
    private static final Hashtable ko_Def;
    private static final Hashtable mt_Def;
    private static final Hashtable nl_Def;
    private static final Hashtable pl_Def;
    private static final Hashtable pt_Def;
    private static final Hashtable ru_Def;
    private static final Hashtable sv_Def;
    private static final Hashtable th_Def;
    private static final Hashtable uk_Def;
    private static final Hashtable zh_Def;
    private static final Hashtable zhTW_Def;
    private static final Hashtable ar_Def;
    private static final Hashtable hr_Def;
    private static final Hashtable cs_Def;
    private static final Hashtable fi_Def;
    private static final Hashtable el_Def;
    private static final Hashtable hu_Def;
    private static final Hashtable sr_Def;
    private static final Hashtable sh_Def;
    private static final Hashtable lt_Def;
    private static final Hashtable ro_Def;
    private static final Hashtable sk_Def;
    private static final Hashtable sl_Def;
    private static final Hashtable sq_Def;
    private static final Hashtable tr_Def;
    private static final Hashtable vi_Def;
    private static final Hashtable id_Def;
    private static final Hashtable no_Def;
    private static final Hashtable kk_Def;

    /**
     * These holders are static but not final, so a reassignment changes them for all instances.
     */
    private static Hashtable DefaultAndData;
    private static Hashtable Fraction1AndData;
    private static Hashtable Fraction2ZeroData;
    private static final int DECIMAL_STYLE_DEFAULT = 10;
    private static Hashtable DEFAULT_DECIMAL_STYLE_MAP;

};
