/*
 * Unchecked exception thrown when a vertex passed to a graph operation does not belong to that
 * graph.
 */
package oracle.apps.fnd.oam.pat.graph;

public class InvalidVertexException extends RuntimeException {
	
	public static final String RCS_ID = "$Header: InvalidVertexException.java 120.0 2005/07/21 12:05:03 jdoe noship $";

	public InvalidVertexException() {
		super();
	}

	public InvalidVertexException(String msg) {
		super(msg);
	}
}
