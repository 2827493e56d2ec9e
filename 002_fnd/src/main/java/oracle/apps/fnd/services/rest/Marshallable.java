/*
 * Contract for objects that fill themselves from a text payload and render themselves as XML or
 * JSON text. Json implements it by parsing in loadFrom and delegating toXML to XML.
 */
package oracle.apps.fnd.services.rest;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

public interface Marshallable
  {
    public static final String RCS_ID = "$Header: Marshallable.java 120.0.12020000.1 2013/03/18 17:28:22 rsantis noship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.Marshallable");

    public abstract void loadFrom(final String xml) throws IOException;

    public abstract String toXML();

    public abstract String toJson();
  }
