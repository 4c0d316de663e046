/*
 * Checks ArchivoUtils file reading and writing in UTF-8 and ISO-8859-1, reading of classpath
 * resources, and unzipping of the first entry of an archive, each test working inside a JUnit
 * temporary folder. Missing files and resources are expected to surface as RuntimeException, while
 * a missing unzip target surfaces as IOException.
 */
package ec.gov.sri.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchivoUtilsTest {

	/**
	 * Holds ñ, ú and ó, which take two bytes each in UTF-8 but one in ISO-8859-1, so the wrong
	 * charset would change both the file length and the text read back.
	 */
	private static final String TEXTO = "Año, ñandú y acción";

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void grabarYLeerEnUtf8YEnOtraCodificacion() throws IOException {
		String utf8 = new File(carpeta.getRoot(), "utf8.txt").getPath();
		ArchivoUtils.grabarArchivo(TEXTO, utf8);
		assertEquals(TEXTO, ArchivoUtils.leerArchivo(utf8));

		String latin1 = new File(carpeta.getRoot(), "latin1.txt").getPath();
		ArchivoUtils.grabarArchivo(TEXTO, latin1, "ISO-8859-1");
		// ISO-8859-1 writes one byte per character, so the file length must equal the character
		// count; UTF-8 would add one byte for each of the four accented characters.
		assertEquals(TEXTO.length(), new File(latin1).length());
		assertEquals(TEXTO, ArchivoUtils.leerArchivo(latin1, "ISO-8859-1"));
	}

	@Test(expected = RuntimeException.class)
	public void leerArchivoInexistente() {
		ArchivoUtils.leerArchivo(new File(carpeta.getRoot(), "no-existe.txt").getPath());
	}

	@Test
	public void leerRecursoDelClasspath() throws Exception {
		assertEquals("Contenido de prueba del recurso\n", ArchivoUtils.leerArchivoComoRecurso("recurso.txt"));
		assertEquals("Contenido de prueba del recurso\n", FileUtils.leerArchivo("recurso.txt"));
	}

	@Test(expected = RuntimeException.class)
	public void leerRecursoInexistente() {
		ArchivoUtils.leerArchivoComoRecurso("no-existe.txt");
	}

	@Test
	public void unZipExtraeLaPrimeraEntrada() throws IOException {
		File destino = carpeta.newFolder("destino");
		File extraido = ArchivoUtils.unZip(new ByteArrayInputStream(zipConDosEntradas()), destino.getPath());
		assertEquals(destino, extraido.getParentFile());
		assertEquals(1, destino.list().length);
		assertEquals("primera", ArchivoUtils.leerArchivo(extraido.getPath()));

		File zip = carpeta.newFile("dos.zip");
		Files.write(zip.toPath(), zipConDosEntradas());
		// An empty destination makes unZip write into the system temporary directory, outside the
		// JUnit folder, so the finally block has to delete the file itself.
		File temporal = ArchivoUtils.unZip(zip, "");
		try {
			// Canonical files are compared because java.io.tmpdir can be given through a symbolic
			// link or with a trailing separator.
			assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(),
					temporal.getParentFile().getCanonicalFile());
			assertEquals("primera", ArchivoUtils.leerArchivo(temporal.getPath()));
		} finally {
			temporal.delete();
		}
	}

	@Test(expected = IOException.class)
	public void unZipEnDirectorioInexistente() throws IOException {
		ArchivoUtils.unZip(new ByteArrayInputStream(zipConDosEntradas()), new File(carpeta.getRoot(), "no-existe").getPath());
	}

	private static byte[] zipConDosEntradas() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("primera.txt"));
			zip.write("primera".getBytes("UTF-8"));
			zip.putNextEntry(new ZipEntry("segunda.txt"));
			zip.write("segunda".getBytes("UTF-8"));
		}
		return bytes.toByteArray();
	}
}
