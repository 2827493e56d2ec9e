/*
 * Mutable name/value pair with plain getters and setters; both values are null until set, and
 * nothing checks them.
 */
package oracle.apps.fnd.wf.bes;

/**
 * A name/value parameter of a business event sent to a REST service.
 */
public class RESTParameter
{
    private String name;
    private String value;

    public RESTParameter()
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
