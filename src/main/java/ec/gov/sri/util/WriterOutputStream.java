package ec.gov.sri.util;

import java.io.Writer;

/**
 * OutputStream que decodifica los bytes y escribe los caracteres en un Writer; delega en el de
 * commons-io.
 *
 */
public class WriterOutputStream extends org.apache.commons.io.output.WriterOutputStream {

	public WriterOutputStream(Writer writer, String charset) {
		super(writer, charset);
	}
}
