/*
 * Checks that SAXUtils.filtrar parses a stream through an XMLFilter into a ContentHandler,
 * recording which start elements survive the filter, and that malformed XML raises SAXException.
 */
package ec.gov.sri.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLFilterImpl;

public class SAXUtilsTest {

	/** Filtro que deja pasar todo menos los elementos "secreto". */
	private static class FiltroSecreto extends XMLFilterImpl {
		@Override
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
			// Only start events are dropped; end and character events of secreto still pass, which
			// is harmless here because the handler records start elements only.
			if (!qName.equals("secreto")) {
				super.startElement(uri, localName, qName, atts);
			}
		}
	}

	private static List<String> filtrar(String xml) throws Exception {
		final List<String> elementos = new ArrayList<String>();
		SAXUtils.filtrar(new ByteArrayInputStream(xml.getBytes("UTF-8")), new FiltroSecreto(), new DefaultHandler() {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes atts) {
				elementos.add(qName);
			}
		});
		return elementos;
	}

	@Test
	public void filtraLosEventosHaciaElContentHandler() throws Exception {
		assertEquals(List.of("factura", "total"), filtrar("<factura><secreto/><total>10</total></factura>"));
	}

	@Test(expected = SAXException.class)
	public void xmlMalFormado() throws Exception {
		// The total element is never closed, so parsing stops with an error.
		filtrar("<factura><total></factura>");
	}
}
