package oracle.apps.fnd.sif.design.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SIFDefinitionsVORowImplTest
{
  /** The security group id has its own slot, so writing it keeps the WSDL URL. */
  @Test
  public void securityGroupIdKeepsTheWsdlUrl()
  {
    SIFDefinitionsVORowImpl row = new SIFDefinitionsVORowImpl();
    row.setWsdlUrl("http://host/service?wsdl");
    row.setSecurityGroupId(new oracle.jbo.domain.Number(0));

    assertEquals("http://host/service?wsdl", row.getWsdlUrl());
  }
}
