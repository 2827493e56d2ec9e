/*
 * Converts between XML and the JAXB classes of the payloadgenerator.jaxb package:
 * getInputPayloadType unmarshals a DOM source into an InputPayloadType, and marshalJAXB and
 * marshalForBlock write an InputPayloadType into an XMLElement or a BlockType into a StringWriter.
 * Each call builds its own JAXBContext for that package, so the methods share no state and can be
 * called in any order. No exception reaches the caller; every failure goes to logErrorStackTrace
 * and is logged at SEVERE.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.reader;

import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.dom.DOMSource;

import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.BlockType;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.InputPayloadType;
import oracle.xml.parser.v2.XMLElement;

public class TemplateReader {
    public TemplateReader() {
    }

    public static final String RCS_ID = "$Header: TemplateReader.java 120.0 2009/08/14 18:32:39 tmiller noship $";

    /**
       This method will create a JAXB object of global Element created from the 
       template source
       @param logger
       @param source
       @return InputPayloadType
       */
    public static InputPayloadType getInputPayloadType(Logger logger,
                                                       DOMSource source) {
        // Stays null when unmarshalling fails, so a null return is the only sign of failure.
        InputPayloadType inputPayloadType = null;
        try {
            JAXBContext jaxbContext =
                JAXBContext.newInstance("oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb");
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // The cast assumes the template's root maps to InputPayloadType; any other root raises
            // a ClassCastException, which the second catch logs.
            inputPayloadType =
                    (InputPayloadType)unmarshaller.unmarshal(source);
        } catch (JAXBException e) {
            logErrorStackTrace(logger, e);
        } catch (Exception e) {
            logErrorStackTrace(logger, e);
        }

        return inputPayloadType;
    }

    /**
       Method to marshal the Payload Into a XMLElement
       @param logger
       @param payload
       @param result
       */
    public static void marshalJAXB(Logger logger, InputPayloadType payload,
                                   XMLElement result) {
        try {
            JAXBContext jaxbContext =
                JAXBContext.newInstance("oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb");
            Marshaller marshaller = jaxbContext.createMarshaller();
            // Errors are only logged, so the caller cannot tell from the method whether result was
            // filled.
            marshaller.marshal(payload, result);
        } catch (JAXBException e) {
            logErrorStackTrace(logger, e);
        } catch (Exception e) {
            logErrorStackTrace(logger, e);
        }
    }

    /**
       Method to marshal a Block into StringWriter
       @param logger
       @param node
       @param result
       */
    public static void marshalForBlock(Logger logger, BlockType node,
                                       StringWriter result) {
        try {
            JAXBContext jaxbContext =
                JAXBContext.newInstance("oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb");
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.marshal(node, result);
        } catch (JAXBException e) {
            logErrorStackTrace(logger, e);
        } catch (Exception e) {
            logErrorStackTrace(logger, e);
        }
    }

    /**
     * Builds one record from the exception message (appended as the text null when absent) and one
     * line per stack frame. It is logged with the class and method of the innermost frame, so the
     * record names where the exception was thrown.
     */
    public static void logErrorStackTrace(Logger logger, Exception e) {
        StackTraceElement stackTraces[] = e.getStackTrace();
        StringBuffer buffer = new StringBuffer();
        buffer.append(e.getMessage()).append("\n");
        for (StackTraceElement elem : stackTraces) {
            buffer.append(elem.toString()).append("\n");
        }
        logger.logp(Level.SEVERE, stackTraces[0].getClassName(),
                    stackTraces[0].getMethodName(), buffer.toString());
    }

}
