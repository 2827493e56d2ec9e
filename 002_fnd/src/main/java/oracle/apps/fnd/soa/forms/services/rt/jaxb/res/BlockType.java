/*
 * Describes a named block whose content is a name plus two lists, one of nested blocks and one of
 * items.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import java.util.List;

/**
  * Generated interface for ResponsePayload.xsd
 **/
public interface BlockType
{
    public static final String RCS_ID = "$Header: BlockType.java 120.0 2009/08/14 18:40:15 rroe noship $";

    public void setName(String Name);

    public String getName();

    public List getBlock();

    public List getItem();

}
