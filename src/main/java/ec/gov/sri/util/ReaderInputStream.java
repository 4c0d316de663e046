package ec.gov.sri.util;

import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * InputStream que codifica en bytes los caracteres de un Reader; delega en el de commons-io.
 *
 */
public class ReaderInputStream extends org.apache.commons.io.input.ReaderInputStream {

	/**
	 * Usa el charset por defecto de la plataforma.
	 */
	public ReaderInputStream(Reader reader) {
		super(reader, Charset.defaultCharset());
	}

	/**
	 * @throws UnsupportedEncodingException si el charset no es conocido
	 */
	public ReaderInputStream(Reader reader, String charset) throws UnsupportedEncodingException {
		super(reader, obtenerCharset(charset));
	}

	private static Charset obtenerCharset(String charset) throws UnsupportedEncodingException {
		try {
			return Charset.forName(charset);
		} catch (IllegalArgumentException e) {
			throw new UnsupportedEncodingException(charset);
		}
	}
}
