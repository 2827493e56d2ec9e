// Stand-in for the outside class oracle.svc.description.AttributeDescription: only the members this project uses; plain bodies.
package oracle.svc.description;

import oracle.jbo.domain.Number;

/**
 * Here every getter gives null and every setter drops its argument, unlike the service runtime's
 * description, which keeps what is set.
 */
public class AttributeDescription {
    public AttributeDescription() {
    }

    public Object getDisplayName() {
        return null;
    }

    public Object getDocumentation() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Object getPrecision() {
        return null;
    }

    public Object getScale() {
        return null;
    }

    public String getTypeJavaClass() {
        return null;
    }

    public String getTypeQualifiedName() {
        return null;
    }

    public Object isDataObject() {
        return null;
    }

    public Object isManyValued() {
        return null;
    }

    public void set(String string, Integer integer) {
    }

    public void setDisplayName(String displayName) {
    }

    public void setDocumentation(String documentation) {
    }

    public void setDomainValueSetName(String domainValueSetName) {
    }

    public void setName(String daName) {
    }

    public void setPrecision(Number precision) {
    }

    public void setScale(Number number) {
    }

    public void setTypeJavaClass(String typeClass) {
    }
}
