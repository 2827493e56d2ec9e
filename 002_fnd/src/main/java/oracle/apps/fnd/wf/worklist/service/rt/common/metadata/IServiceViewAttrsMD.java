/*
 * Metadata for one attribute of a view: its name, type, render setting, sequence, prompt,
 * description and parameter, plus a conversion that turns a row of data values into Attribute
 * objects.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.metadata;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;
import oracle.jbo.domain.Number;

/**
 * This holds the metadata for all the attributes for a view object.
 */
public interface IServiceViewAttrsMD {
	public String getAttrname();

	public String getAttrtype();

	public String getRender();

	public Number getSeq();

	public String getPrompt();

	public String getDescription();

	public String getParam();

	public Attribute[] toAttribute(Object data[]);

	// Constants
	public static final String RCS_ID =
			"$Header: IServiceViewAttrsMD.java 120.0.12020000.2 2015/03/03 18:59:56 asmith noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
