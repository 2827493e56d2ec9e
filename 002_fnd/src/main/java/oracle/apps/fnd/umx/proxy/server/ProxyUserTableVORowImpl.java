/*
 * Typed accessors for one proxy grant row; each reads or writes its attribute by name through
 * getAttributeInternal and setAttributeInternal. The grant id, grantee, name and description are
 * read-only here, while the two dates and the two page-driving attributes also have setters. Each
 * string must match the view object's attribute name exactly, because it is the only link between
 * accessor and attribute.
 */
package oracle.apps.fnd.umx.proxy.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;

/**
 * Row of ProxyUserTableVO: one proxy grant. EnableShuttle and RespOption are transient
 * attributes driving the page (whether the responsibility shuttle shows, and whether all
 * responsibilities or a selection are granted).
 */
public class ProxyUserTableVORowImpl extends OAViewRowImpl
{
    public ProxyUserTableVORowImpl()
    {
    }

    public Raw getGrantGuid()
    {
        return (Raw)getAttributeInternal("GrantGuid");
    }

    public String getGranteeKey()
    {
        return (String)getAttributeInternal("GranteeKey");
    }

    public String getName()
    {
        return (String)getAttributeInternal("Name");
    }

    public String getDescription()
    {
        return (String)getAttributeInternal("Description");
    }

    public Date getStartDate()
    {
        return (Date)getAttributeInternal("StartDate");
    }

    public void setStartDate(Date value)
    {
        setAttributeInternal("StartDate", value);
    }

    public Date getEndDate()
    {
        return (Date)getAttributeInternal("EndDate");
    }

    public void setEndDate(Date value)
    {
        setAttributeInternal("EndDate", value);
    }

    public Boolean getEnableShuttle()
    {
        return (Boolean)getAttributeInternal("EnableShuttle");
    }

    public void setEnableShuttle(Boolean value)
    {
        setAttributeInternal("EnableShuttle", value);
    }

    public String getRespOption()
    {
        return (String)getAttributeInternal("RespOption");
    }

    public void setRespOption(String value)
    {
        setAttributeInternal("RespOption", value);
    }
}
