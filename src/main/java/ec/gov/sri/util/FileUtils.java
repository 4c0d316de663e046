/*
 * Reads a classpath resource through the thread's context class loader into a String with IOUtils,
 * wrapping an IOException in a checked Exception.
 */
package ec.gov.sri.util;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class FileUtils {
	public static String leerArchivo(String archivo) throws Exception {

		InputStream input = null;
		try {
			input = Thread.currentThread().getContextClassLoader().getResourceAsStream(archivo);
			return IOUtils.toString(input);
		} catch (IOException e) {
			throw new Exception("IOException: Ha ocurrido un problema con el InputStream", e);
		} finally {
			try {
				// Any failure while closing is swallowed, so only the read's outcome reaches the
				// caller.
				input.close();
			} catch (Exception ex) {
				//no se puede cerrar
			}
		}
	}

}
