/*
 * Mutable holder for one name and one string value, each with a plain getter and setter.
 */
package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

public class Parameter
{
    public static final String RCS_ID="$Header: Parameter.java 120.0.12020000.1 2016/03/16 12:18:09 rpatel noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes" );
    private static final String CLASS_PREFIX = Parameter.class.getName()+".";

    /**
     * Neither field is checked or trimmed; both start null, and the setters accept any string,
     * null included.
     */
    private String name;
	private String value;

    public void setName(String name) {
		this.name = name;
	}

    public String getName() {
		return name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(100);
        sb.append("{");
        sb.append("\n\t").append("name" ).append("\t:\t").append(this.value);
        sb.append("\n}");
        return sb.toString();
    }
}
