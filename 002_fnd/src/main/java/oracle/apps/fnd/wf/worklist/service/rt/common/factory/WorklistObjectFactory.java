/*
 * Builds notification-details and worklist objects for a type string through one lazily created
 * shared instance. For XML, the caller's object is wrapped in a Parameters array and processed by
 * the implementation, which is then wrapped in a details object, given a RequestProcessor and
 * paired with a validator controller; both of those are bound to the same object cast to
 * OAApplicationModule. For TEST, notification details get a test processor with a test output
 * generator and no controller.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.factory;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.INotificationDetails;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.NotificationDetails;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.Parameters;
import oracle.apps.fnd.wf.worklist.service.rt.common.worklist.IWorklist;
import oracle.apps.fnd.wf.worklist.service.rt.common.worklist.WorklistDetails;
import oracle.apps.fnd.wf.worklist.service.rt.impl.test.TestNotifDetails;
import oracle.apps.fnd.wf.worklist.service.rt.impl.test.output.TestOutputGenerator;
import oracle.apps.fnd.wf.worklist.service.rt.impl.test.processor.TestProcessor;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.XMLNotifDetails;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.XMLWorklistDetails;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.controller.XMLController;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.controller.XMLNotifDetailsValidator;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.controller.XMLWorklistDetailsValidator;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.processor.RequestProcessor;

public class WorklistObjectFactory {

	// Implement Singleton Design Pattern

	private WorklistObjectFactory() {
		super();
	}
	
	static WorklistObjectFactory _worklistObjFactory = null;
	
	public static WorklistObjectFactory getInstance() {
		// Created on the first call; later calls return the same object.
		if (null == _worklistObjFactory) {
			_worklistObjFactory = new WorklistObjectFactory();
		}
		return _worklistObjFactory;
	}
	
	/**
	 * Type is matched case-insensitively, and any value other than XML or TEST leaves the result
	 * null. For XML, th must be an OAApplicationModule or the casts throw ClassCastException.
	 */
	public INotificationDetails getNotificationDetails(String type, Object th) {
		NotificationDetails notificationDetails = null;
		
		// Real implementation
		if ("XML".equalsIgnoreCase(type)) {
			XMLNotifDetails inotifDetails = new XMLNotifDetails();
			Parameters params = new Parameters();
			params.setParams(new Object[]{th});

			inotifDetails.processParameters(params);
			
			notificationDetails = new NotificationDetails(inotifDetails);
			
			// Set the processor and controller
			RequestProcessor reqProcessor = new RequestProcessor();
			reqProcessor.initialize((OAApplicationModule) th);
			inotifDetails.setProcessor(reqProcessor);
			
			// Set the controller for notification details
			XMLController controller = new XMLNotifDetailsValidator();
			controller.setAm((OAApplicationModule)th);
			notificationDetails.setController(controller);
		}
		
		// Return a test instance
		if ("TEST".equalsIgnoreCase(type)) {
			TestNotifDetails inotifDetails = new TestNotifDetails();
			Parameters params = new Parameters();
			params.setParams(new Object[]{th});

			inotifDetails.processParameters(params);
			
			notificationDetails = new NotificationDetails(inotifDetails);
			
			// Now set the Test Processor.
			TestProcessor processor = new TestProcessor();
			processor.setOutputGenerator(new TestOutputGenerator());
			inotifDetails.setProcessor(processor);
		}

		return notificationDetails;
	}

	/**
	 * Mirrors the XML path of getNotificationDetails with worklist types; only type XML, matched
	 * case-insensitively, produces a result, and every other type returns null.
	 */
	public IWorklist getWorklist(String type, Object th) {
		WorklistDetails worklistDetails = null;
		
		// Real implementation
		if ("XML".equalsIgnoreCase(type)) {
			XMLWorklistDetails worklist = new XMLWorklistDetails();
			Parameters params = new Parameters();
			params.setParams(new Object[]{th});

			worklist.processParameters(params);
			
			worklistDetails = new WorklistDetails(worklist);
			
			// Set the processor and controller
			RequestProcessor reqProcessor = new RequestProcessor();
			reqProcessor.initialize((OAApplicationModule) th);
			worklist.setProcessor(reqProcessor);
			
			// Set the controller for worklist details
			XMLController controller = new XMLWorklistDetailsValidator();
			controller.setAm((OAApplicationModule)th);
			worklistDetails.setController(controller);
		}
		
		if ("TEST".equalsIgnoreCase(type)) {

		}

		return worklistDetails;
	}

	// Constants
	public static final String RCS_ID =
			"$Header: WorklistObjectFactory.java 120.0.12020000.5 2014/04/07 10:08:26 asmith noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
