package oracle.apps.fnd.framework.favorites.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class with two String attributes: LANGUAGE at index 0 and PROMPT at index 1.
 */
public class MenuEntryVVORowImpl extends OAViewRowImpl {

    /**
     * This is the default constructor (do not remove)
     */
    public MenuEntryVVORowImpl() {
    }


    /**
     * Gets the attribute value for language, using the alias name Language
     */
    public String getLanguage() {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for language.
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for prompt, using the alias name Prompt
     */
    public String getPrompt() {
        return (String)getAttributeInternal(PROMPT);
    }

    /**
     * Sets <code>value</code> as attribute value for prompt.
     */
    public void setPrompt(String value) {
        setAttributeInternal(PROMPT, value);
    }


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Only this row's two attributes are routed to the typed getters. Any other index is left
        // to the base class.
        switch (index) {
        case LANGUAGE:
            return getLanguage();
        case PROMPT:
            return getPrompt();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // No attribute has a case here, so setting by index never goes through setLanguage or
        // setPrompt; every index goes straight to the base class. Logic added to those setters
        // runs only when they are called directly.
        switch (index) {
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /** Version header string of this class. */
    public static final String RCS_ID =
        "$Header: MenuEntryVVORowImpl.java 120.0.12020000.2 2019/03/19 13:53:16 devuser noship $";
    /** Records the version of this class when it is loaded. */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.favorites.schema.server");


    /**
     * Attributes.
     */
    public static final int LANGUAGE = 0;
    /**
     * The indexes must match the attribute order in the row's view definition; LANGUAGE must stay
     * 0 and PROMPT 1 unless that order changes too.
     */
    public static final int PROMPT = 1;

}
