package ec.gov.sri.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

/**
 * Utilitario para trabajar con archivos y recursos, es una clase que no depende de componentes propios del sri
 *
 */
public class ArchivoUtils {
	/**
	 * Encoding used by the overloads of leerArchivo, leerArchivoComoRecurso and grabarArchivo that
	 * take no encoding argument.
	 */
	public static final String DEFAULTENCODING = "UTF-8";

	private ArchivoUtils() {}

	/**
	 * Lee un archivo completo y lo guarda en un string
	 *
	 * El archivo se lee en el encoding por defecto UTF-8
	 *
	 * @param nombreArchivoIn ruta con el nombre del archivo
	 * @return un String con todo el contenido del archivo
	 * @see String
	 * @see InputStream
	 *
	 */
	public static String leerArchivo(String nombreArchivoIn) {
        return leerArchivo(nombreArchivoIn, DEFAULTENCODING);
	}

	/**
	 * Lee un archivo completo y lo guarda en un string
	 *
	 * @param nombreArchivoIn ruta con el nombre del archivo
	 * @param codificacionIn p.e. UTF-8
	 * @return un String con todo el contenido del archivo
	 * @see String
	 * @see InputStream
	 *
	 */
	public static String leerArchivo(String nombreArchivoIn, String codificacionIn) {
		try {
			FileInputStream fs = new FileInputStream(nombreArchivoIn);
			if (fs == null) {
				throw new RuntimeException("No se pudo leer el archivo: " + nombreArchivoIn + ", (el stream es null)");
			}
			try {
				return IOUtils.toString(fs, codificacionIn);
			} finally {
				fs.close();
			}
		} catch (IOException e) {
			// Any IOException, including a missing file or an unknown encoding name, reaches the
			// caller wrapped in an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Lee un archivo completo (busca el archivo en el CLASSPATH) y lo guarda en un string
	 * El archivo se lee en el encoding por defecto UTF-8
	 *
	 * @param nombreArchivoIn ruta con el nombre del archivo
	 * @return un String con todo el contenido del archivo
	 * @see String
	 * @see InputStream
	 *
	 */
	public static String leerArchivoComoRecurso(String nombreArchivoIn) {
		return leerArchivoComoRecurso(nombreArchivoIn, DEFAULTENCODING);
	}

	/**
	 * Lee un archivo completo (busca el archivo en el CLASSPATH) y lo guarda en un string
     *
     * @param nombreArchivoIn Buscar el archivo en el CLASSPATH
     * @param codificacionIn p.e. UTF-8
	 * @return un String con todo el contenido del archivo
	 * @see String
	 * @see InputStream
	 *
	 */
	public static String leerArchivoComoRecurso(String nombreArchivoIn, String codificacionIn) {
		InputStream is = null;
		try {
			is = Thread.currentThread().getContextClassLoader().getResourceAsStream(nombreArchivoIn);
			// getResourceAsStream returns null when the name is not found on the context class
			// loader's classpath, so that case gets its own message.
			if (is == null) {
				throw new RuntimeException("No se pudo leer el archivo: " + nombreArchivoIn + ", (el stream es null)");
			}
			try {
				return IOUtils.toString(is, codificacionIn);
			} finally {
				// A failure while closing is ignored, so it cannot replace the content already
				// read or the exception already in flight.
				try {
					is.close();
				} catch (Exception ex) {}
			}
		} catch (IOException e) {
			throw new RuntimeException("IOException al tratar de leer el archivo", e);
		}
	}

	/**
	 * Graba un archivo de texto, con la codificacion UTF-8
	 *
	 * @param contenidoArchivoTextoIn texto a guardar
	 * @param nombreArchivoIn nombre del archivo (salida)
	 *
	 */
	public static void grabarArchivo(String contenidoArchivoTextoIn, String nombreArchivoIn) {
		grabarArchivo(contenidoArchivoTextoIn, nombreArchivoIn, DEFAULTENCODING);
	}

	public static void grabarArchivo(String contenidoArchivoTextoIn, String nombreArchivoIn, String codificacionIn) {
		final FileOutputStream fs;
		try {
			// An existing file with this name is overwritten.
			fs = new FileOutputStream(nombreArchivoIn);
			final OutputStreamWriter os = new OutputStreamWriter(fs, codificacionIn);
			final BufferedWriter escritor = new BufferedWriter(os);
			try {
				escritor.write(contenidoArchivoTextoIn);
				escritor.flush();
			} finally {
				// Closing the BufferedWriter also closes the OutputStreamWriter and the
				// FileOutputStream beneath it.
				escritor.close();
			}

		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Guarda el inputStream (un zip) en un archivo temporal y extrae su primera entrada
	 * @param archivoInputStream contenido del zip
	 * @param path directorio para los temporales; si es vacio se usa el directorio temporal del sistema
	 * @return archivo temporal con el contenido de la primera entrada del zip
	 * @throws IOException
	 */
	public static File unZip(InputStream archivoInputStream, String path) throws IOException {
		File file = null;
		File unzipFile = null;
		File dir = new File(path);

		// An empty path selects the system temporary directory. Any other value must name an
		// existing directory, or createTempFile throws IOException.
		if (dir != null && !path.equals("")){
			file = File.createTempFile("sri_", ".tmp", dir);
		} else {
			file = File.createTempFile("sri_", ".tmp");
		}

		OutputStream out = new FileOutputStream(file);

		try {
			byte[] buf = new byte[8092];
			int len;
			while ((len = archivoInputStream.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			// The caller's stream is closed here once it has been fully copied.
			archivoInputStream.close();
			out.close();
			if(file!=null){
				// The intermediate zip copy is deleted after extraction, or when the copy or the
				// extraction fails. The returned file is not deleted, so the caller owns it and
				// must remove it.
				unzipFile = unZip(file,path);
			}
		} finally {
			out.close();
			//eliminar el temporal
			file.delete();
		}
		return unzipFile;
    }

	/**
	 * Extrae la primera entrada del zip a un archivo temporal
	 */
	public static File unZip(File file, String path) throws IOException {
		File dir = new File(path);
		File unzipFile = null;

		if (dir != null && !path.equals("")){
			unzipFile = File.createTempFile("sri_", ".tmp", dir);
		} else {
			unzipFile = File.createTempFile("sri_", ".tmp");
		}

		ZipFile zf = new ZipFile(file);
		try {
			// Only the first entry in the zip's iteration order is extracted. An empty zip makes
			// nextElement throw NoSuchElementException.
			ZipEntry ze = zf.entries().nextElement();

			InputStream in = zf.getInputStream(ze);
			OutputStream out = new FileOutputStream(unzipFile);

			try {
				byte[] buf = new byte[8092];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				in.close();
				out.close();
			}
		} finally {
			zf.close();
		}

		return unzipFile;
	}

}
