/*
 * Checked exception that ExcepSeverityCount throws to carry the message of a failed count
 * procedure call.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.excep;

public class ExcepSeverityCountException extends Exception {
        public static final String RCS_ID =
            "$Header: ExcepSeverityCountException.java 120.0 2005/05/07 10:10:11 appldev noship $";

            public ExcepSeverityCountException(){
        }

        public ExcepSeverityCountException (String message){
            super(message);
        }
}
