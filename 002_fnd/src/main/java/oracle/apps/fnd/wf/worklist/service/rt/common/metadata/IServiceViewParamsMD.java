/*
 * Mutable metadata for one view parameter: name, sequence, declared type and string value, plus a
 * read-only value type.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.metadata;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Number;

/**
 * This holds the metadata for View Parameters
 */
public interface IServiceViewParamsMD {
	public String getParam();

	public void setParam(String name);

	public Number getSeq();

	public void setSeq(Number seq);

	/**
	 * Executor.execute matches this case-insensitively against String, int, Integer, Date and
	 * Timestamp to convert the value.
	 */
	public String getType();

	public void setType(String type);

	public String getValue();

	public void setValue(String value);

	public String getValueType();

	// Constants
	public static final String RCS_ID =
			"$Header: IServiceViewParamsMD.java 120.0.12020000.2 2015/03/03 18:53:14 asmith noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
