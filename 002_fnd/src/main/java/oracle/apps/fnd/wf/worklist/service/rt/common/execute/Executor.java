/*
 * Abstract base for statement executors, extending Observable, whose execute method reads a view's
 * metadata, takes the simple application module name and converts each declared view parameter
 * from its string value into a typed Serializable array; subclasses supply setParams.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.execute;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewMD;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewParamsMD;

/**
 * This is the abstract class for executing a statement.
 */
public abstract class Executor extends Observable {
	public Executor() {
		super();
	}

	public abstract void setParams(Object likeCondition);

	public void execute(IServiceViewMD viewMD) {
		String amName = viewMD.getAm();
		// With no dot, lastIndexOf gives -1 and substring(0) keeps the whole name; for a.b.MyAM it
		// yields MyAM.
		int index = amName.lastIndexOf(".");
		String amNameFromIntux = amName.substring(index + 1);
		// Convert the view parameters to typed values
		IServiceViewParamsMD[] params = viewMD.getViewParams();
		List dbParams = new ArrayList();
		for (int i = 0; i < params.length; i++) {
			Object temp = null;
			if ("String".equalsIgnoreCase(params[i]
					.getType()))
				temp = params[i].getValue();
			// new Integer and Date.valueOf throw on malformed text, for example "12a", which
			// aborts the whole conversion.
			if ("int".equalsIgnoreCase(params[i]
					.getType()) || "Integer".equalsIgnoreCase(params[i]
					.getType()))
				temp = new Integer(params[i].getValue());
			if ("Date".equalsIgnoreCase(params[i]
					.getType()) || "Timestamp".equalsIgnoreCase(params[i]
					.getType()))
				temp = Date.valueOf(params[i].getValue());
			// A type that matches none of the checks leaves null in the list, so position i always
			// lines up with params[i].
			dbParams.add(temp);
		}
		Serializable[] finalParams =
			(Serializable[])dbParams.toArray(new Serializable[0]);

	}

	public static final String RCS_ID =
			"$Header: Executor.java 120.0.12020000.1 2013/03/25 11:02:31 asmith noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
