package oracle.apps.fnd.oam.bobj.manager.icm;

	/**
	 *  <p>Title: IcmEnvException</p>
	 *
	 *  <p>Description: Exception thrown when there is an error in IcmEnv
	 *  package when retrieving ICM Environment data.
	 *  The type of error depends on message provided.</p>
	 */



	public class IcmEnvException extends Exception {

		/**
		 * Wraps the SQLException text formatted by IcmEnvList.
		 */
		public static final String RCS_ID = "$Header: IcmEnvException.java 120.0 2005/05/07 10:18:58 builder noship $";

		public IcmEnvException() {
			super();
		}

		public IcmEnvException(String message) {
			super(message);
		}
	}
