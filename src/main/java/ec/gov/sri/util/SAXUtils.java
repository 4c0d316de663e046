/*
 * Parses an XML stream through a caller-supplied SAX filter. A default XMLReader, with external
 * general and parameter entities turned off, becomes the filter's parent. Each event passes
 * through the filter before it reaches the content handler. Parsing runs synchronously and
 * propagates SAX and I/O errors.
 */
package ec.gov.sri.util;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLFilter;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class SAXUtils {

	public static void filtrar(InputStream inputStream,
			XMLFilter filter, 
			ContentHandler contentHandler) throws SAXException, IOException {		
		XMLReader reader = XMLReaderFactory.createXMLReader();
		// external entities are not resolved
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		filter.setParent(reader);
		filter.setContentHandler(contentHandler);		
		filter.parse(new InputSource(inputStream));
	}
}
