/*
 * Gives typed access to the attributes of one NLSSettingsVO row. Every getter and setter goes
 * through OAViewRowImpl's getAttributeInternal and setAttributeInternal by attribute name, so the
 * view row holds all the state. The names used here must therefore match the view object's
 * attribute names. The getters cast to String, so each attribute must carry a String value.
 */
package oracle.apps.fnd.cp.oaf.common.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;

/**
 * Row of NLSSettingsVO: the NLS settings (language, territory, sort,
 * numeric characters) offered for a request, one row per installed language.
 */
public class NLSSettingsVORowImpl extends OAViewRowImpl
{
    /**This is the default constructor (do not remove)
     */
    public NLSSettingsVORowImpl()
    {
    }

    public String getNlsLanguage()
    {
        // Returns null when the attribute has no value, since the cast passes null through.
        return (String) getAttributeInternal("NlsLanguage");
    }

    public void setNlsLanguage(String value)
    {
        setAttributeInternal("NlsLanguage", value);
    }

    public String getNlsTerritory()
    {
        return (String) getAttributeInternal("NlsTerritory");
    }

    public void setNlsTerritory(String value)
    {
        setAttributeInternal("NlsTerritory", value);
    }

    public String getDisplayNlsTerritory()
    {
        return (String) getAttributeInternal("DisplayNlsTerritory");
    }

    public void setDisplayNlsTerritory(String value)
    {
        setAttributeInternal("DisplayNlsTerritory", value);
    }

    public String getNlsSort()
    {
        return (String) getAttributeInternal("NlsSort");
    }

    public void setNlsSort(String value)
    {
        setAttributeInternal("NlsSort", value);
    }

    public String getDisplayNlsSort()
    {
        return (String) getAttributeInternal("DisplayNlsSort");
    }

    public void setDisplayNlsSort(String value)
    {
        setAttributeInternal("DisplayNlsSort", value);
    }

    public String getNumChar()
    {
        return (String) getAttributeInternal("NumChar");
    }

    public void setNumChar(String value)
    {
        setAttributeInternal("NumChar", value);
    }

    public String getSelection()
    {
        return (String) getAttributeInternal("Selection");
    }

    public void setSelection(String value)
    {
        setAttributeInternal("Selection", value);
    }
}
