/*
 * Declares the accessors a two-state switch form element exposes: change script, selected and
 * unselected values in string and object form, label text, required flag, default value, and
 * inline-prompt settings, on top of the form-element contract it extends.
 */
package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

public interface OAWebBeanSwitchButton extends OAWebBeanFormElement
{
    public static final String RCS_ID 
        = "$Header: OAWebBeanSwitchButton.java 120.0.12020000.2 2019/02/18 15:00:58 devuser1 noship $";
    /**
     * Evaluated once, when the interface is initialized, by passing the RCS_ID declared just above
     * and this package name to VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

    public String getOnChange();

    public void setOnChange(String onChange);

    public String getTrueValue();

    public void setTrueValue(String str);

    public String getFalseValue();

    public void setFalseValue(String str);

    public String getText(OAPageContext pagecontext);

    public void setText(OAPageContext pagecontext, String str);

    /**
     * Same signatures as the required accessors inherited through OAWebBeanFormElement from
     * OAWebBeanDataAttribute, so implementers satisfy both with one method pair.
     */
    public String getRequired();

    public void setRequired(String str);

    public String getDefaultValue();

    public void setDefaultValue(String str);

    public Object getTrueValueObject();

    public void setTrueValueObject(Object object);

    public Object getFalseValueObject();

    public void setFalseValueObject(Object object);

    public void setEnableInlinePrompt(String s);

    public String getEnableInlinePrompt();

    public void setPromptAlign(String s);

    public String getPromptAlign();
}
