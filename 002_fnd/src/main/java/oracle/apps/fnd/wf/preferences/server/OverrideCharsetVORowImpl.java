package oracle.apps.fnd.wf.preferences.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.wf.preferences.schema.server.OverrideCharsetEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the override charset view object. Attributes are addressed by the index constants
 * below.
 */
public class OverrideCharsetVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID=
      "$Header: OverrideCharsetVORowImpl.java 120.1 2012/01/20 08:23:35 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.preferences.server");



    /**
     * These indexes must match the attribute order of the view definition, because
     * getAttrInvokeAccessor and setAttrInvokeAccessor dispatch on them.
     */
    public static final int CODE=0;
    public static final int OVERRIDEEMAILCHARSET=1;
    public static final int NLSLANGUAGE=2;
    public static final int LANGUAGECODE=3;
    public static final int NLSCODESET=4;
    public static final int DESCRIPTION=5;
    public static final int NLSCHARACTERSET=6;
    public static final int DEFAULTLANGCHARSET=7;
    public static final int DEFAULTIANACHARSET=8;
    public static final int OVERRIDELISTVALUE=9;


    public OverrideCharsetVORowImpl() {
    }

    public OverrideCharsetEOImpl getOverrideCharsetEO() {
        // Entity usage 0 is the OverrideCharsetEO behind this row.
        return (OverrideCharsetEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for Code using the alias name Code.
     * @return the Code - LanguageCode
     */
    public String getCode() {
        String code = (String)getAttributeInternal(CODE);
        // A row without a Code falls back to its LanguageCode. That value is also written into the
        // entity, so reading this attribute can change entity state.
        if (code == null) {
            code = (String)getAttributeInternal(LANGUAGECODE);
            getOverrideCharsetEO().setCode(code);
        }
        return code;
        
    }

    /**
     * Sets <code>value</code> as the attribute value for Code.
     * @param value value to set the Code
     */
    public void setCode(String value) {
        setAttributeInternal(CODE, value);
    }

    /**
     * Gets the attribute value for OverrideEmailCharset using the alias name OverrideEmailCharset.
     * @return the OverrideEmailCharset
     */
    public String getOverrideEmailCharset() {
        return (String)getAttributeInternal(OVERRIDEEMAILCHARSET);
    }

    /**
     * Sets <code>value</code> as the attribute value for OverrideEmailCharset.
     * @param value value to set the OverrideEmailCharset
     */
    public void setOverrideEmailCharset(String value) {
        setAttributeInternal(OVERRIDEEMAILCHARSET, value);
    }

    /**
     * Gets the attribute value for NlsLanguage using the alias name NlsLanguage.
     * @return the NlsLanguage
     */
    public String getNlsLanguage() {
        return (String)getAttributeInternal(NLSLANGUAGE);
    }

    /**
     * Sets <code>value</code> as the attribute value for NlsLanguage.
     * @param value value to set the NlsLanguage
     */
    public void setNlsLanguage(String value) {
        setAttributeInternal(NLSLANGUAGE, value);
    }

    /**
     * Gets the attribute value for LanguageCode using the alias name LanguageCode.
     * @return the LanguageCode
     */
    public String getLanguageCode() {
        return (String)getAttributeInternal(LANGUAGECODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LanguageCode.
     * @param value value to set the LanguageCode
     */
    public void setLanguageCode(String value) {
        setAttributeInternal(LANGUAGECODE, value);
    }

    /**
     * Gets the attribute value for NlsCodeset using the alias name NlsCodeset.
     * @return the NlsCodeset
     */
    public String getNlsCodeset() {
        return (String)getAttributeInternal(NLSCODESET);
    }

    /**
     * Sets <code>value</code> as the attribute value for NlsCodeset.
     * @param value value to set the NlsCodeset
     */
    public void setNlsCodeset(String value) {
        setAttributeInternal(NLSCODESET, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description.
     * Also refreshes the language override charset list for this row.
     * @return the Description
     */
    public String getDescription() {
        OAApplicationModule aMod = (OAApplicationModule)this.getApplicationModule();
        String langCode = (String)this.getAttributeInternal(NLSLANGUAGE);
        String nlsCodesetId = (String)this.getAttributeInternal(NLSCODESET);
        // Each read of Description rebuilds LangOverrideCharsetVO1 for this row, so the override
        // poplist follows the row being shown. NlsLanguage is passed as the language code and
        // NlsCodeset as the codeset. The method is called by name, so renaming it in the
        // application module fails only at run time.
        aMod.invokeMethod("initLangOverrideCharsetVO", new Serializable[] { langCode, nlsCodesetId });
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description.
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for NlsCharacterset using the alias name NlsCharacterset.
     * @return the NlsCharacterset
     */
    public String getNlsCharacterset() {
        return (String)getAttributeInternal(NLSCHARACTERSET);
    }

    /**
     * Sets <code>value</code> as the attribute value for NlsCharacterset.
     * @param value value to set the NlsCharacterset
     */
    public void setNlsCharacterset(String value) {
        setAttributeInternal(NLSCHARACTERSET, value);
    }

    protected Object getAttrInvokeAccessor(int index,
                                          AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        // Code and Description are read through their getters, so their side effects also run on
        // generic attribute access.
        case CODE:
            return getCode();
        case OVERRIDEEMAILCHARSET:
            return getOverrideEmailCharset();
        case NLSLANGUAGE:
            return getNlsLanguage();
        case LANGUAGECODE:
            return getLanguageCode();
        case NLSCODESET:
            return getNlsCodeset();
        case DESCRIPTION:
            return getDescription();
        case NLSCHARACTERSET:
            return getNlsCharacterset();
        case DEFAULTLANGCHARSET:
            return getDefaultLangCharset();
        case DEFAULTIANACHARSET:
            return getDefaultIanaCharset();
        case OVERRIDELISTVALUE:
            return getOverrideListValue();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    protected void setAttrInvokeAccessor(int index, Object value,
                                        AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CODE:
            // Each value is cast to String, so a value of another type fails with
            // ClassCastException.
            setCode((String)value);
            return;
        case OVERRIDEEMAILCHARSET:
            setOverrideEmailCharset((String)value);
            return;
        case NLSLANGUAGE:
            setNlsLanguage((String)value);
            return;
        case LANGUAGECODE:
            setLanguageCode((String)value);
            return;
        case NLSCODESET:
            setNlsCodeset((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case NLSCHARACTERSET:
            setNlsCharacterset((String)value);
            return;
        case DEFAULTLANGCHARSET:
            setDefaultLangCharset((String)value);
            return;
        case DEFAULTIANACHARSET:
            setDefaultIanaCharset((String)value);
            return;
        case OVERRIDELISTVALUE:
            setOverrideListValue((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for DefaultLangCharset using the alias name DefaultLangCharset.
     * @return the DefaultLangCharset
     */
    public String getDefaultLangCharset() {
        return (String)getAttributeInternal(DEFAULTLANGCHARSET);
    }

    /**
     * Sets <code>value</code> as the attribute value for DefaultLangCharset.
     * @param value value to set the DefaultLangCharset
     */
    public void setDefaultLangCharset(String value) {
        setAttributeInternal(DEFAULTLANGCHARSET, value);
    }

    /**
     * Gets the attribute value for DefaultIanaCharset using the alias name DefaultIanaCharset.
     * @return the DefaultIanaCharset
     */
    public String getDefaultIanaCharset() {
        
        // Derived from NlsCodeset on every read. The value stored by setDefaultIanaCharset is
        // never returned here.
        String returnCharset = NLSMapper.getCharset(10, 12, (String)getAttributeInternal(NLSCODESET));

        //Provide Windows-31J for EUC-JP
        if ("EUC-JP".equalsIgnoreCase(returnCharset))
           returnCharset = "Windows-31J";         
       
        return returnCharset;        
    }

    /**
     * Sets <code>value</code> as the attribute value for DefaultIanaCharset.
     * @param value value to set the DefaultIanaCharset
     */
    public void setDefaultIanaCharset(String value) {
        // The value is only stored, because getDefaultIanaCharset computes its result instead of
        // reading this attribute.
        setAttributeInternal(DEFAULTIANACHARSET, value);
    }

    /**
     * Gets the attribute value for OverrideListValue using the alias name OverrideListValue.
     * @return the OverrideListValue
     */
    public String getOverrideListValue() {
        return (String)getAttributeInternal(OVERRIDELISTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for OverrideListValue.
     * @param value value to set the OverrideListValue
     */
    public void setOverrideListValue(String value) {
        setAttributeInternal(OVERRIDELISTVALUE, value);
    }
}
