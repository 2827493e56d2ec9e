// Stand-in for the outside class oracle.jbo.domain.GenericDomainException: only the members this project uses; plain bodies.
package oracle.jbo.domain;

public class GenericDomainException extends oracle.jbo.JboException {
    public GenericDomainException() {
    }
}
