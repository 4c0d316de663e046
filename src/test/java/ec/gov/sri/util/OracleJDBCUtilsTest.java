/*
 * Checks OracleJDBCUtils with dynamic proxies as connections and in-memory temporary CLOB and BLOB
 * objects. A pooled connection is unwrapped through getUnderlyingConnection, and a failure there
 * must reach the caller as the same SQLException. The LOB tests round-trip text and bytes through
 * each read and write helper, then check that a freed LOB can no longer be used.
 */
package ec.gov.sri.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleConnection;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * Corre sobre el sustituto del driver de Oracle que esta en stubs/.
 */
public class OracleJDBCUtilsTest {

	private static final String TEXTO = "Facturación electrónica: ñ, € y más";

	/** Conexion del pool del servidor de aplicaciones, que envuelve la conexion de Oracle. */
	public interface ConexionDePool extends Connection {
		Connection getUnderlyingConnection() throws SQLException;
	}

	/**
	 * Throws on every method call, so a passing test shows that no method of the Oracle connection
	 * itself was invoked.
	 */
	private static final OracleConnection CONEXION_ORACLE = (OracleConnection) Proxy.newProxyInstance(
			OracleJDBCUtilsTest.class.getClassLoader(), new Class[] {OracleConnection.class},
			(proxy, metodo, argumentos) -> {
				throw new UnsupportedOperationException(metodo.getName());
			});

	/**
	 * Each proxy method returns CONEXION_ORACLE or throws the given error; the checked
	 * SQLException leaves the proxy unchanged because getUnderlyingConnection declares it,
	 * otherwise it would be wrapped in UndeclaredThrowableException.
	 */
	private static Connection conexionDePool(Class<?> tipo, SQLException error) {
		return (Connection) Proxy.newProxyInstance(OracleJDBCUtilsTest.class.getClassLoader(), new Class[] {tipo},
				(proxy, metodo, argumentos) -> {
					if (error != null) {
						throw error;
					}
					return CONEXION_ORACLE;
				});
	}

	@Test
	public void obtenerConexionOracleDelPool() throws SQLException {
		assertSame(CONEXION_ORACLE, OracleJDBCUtils.getOracleConnection(conexionDePool(ConexionDePool.class, null)));
	}

	@Test(expected = SQLException.class)
	public void conexionSinGetUnderlyingConnection() throws SQLException {
		// A plain Connection proxy has no getUnderlyingConnection, so unwrapping must fail with
		// SQLException.
		OracleJDBCUtils.getOracleConnection(conexionDePool(Connection.class, null));
	}

	@Test
	public void errorDeGetUnderlyingConnection() {
		SQLException error = new SQLException("pool cerrado");
		assertSame(error, assertThrows(SQLException.class,
				() -> OracleJDBCUtils.getOracleConnection(conexionDePool(ConexionDePool.class, error))));
	}

	@Test
	public void clobTemporal() throws Exception {
		CLOB clob = OracleJDBCUtils.getTempClob(CONEXION_ORACLE, TEXTO);
		assertEquals(TEXTO, OracleJDBCUtils.displayClob(clob));
		assertEquals("", OracleJDBCUtils.displayClob(null));

		// In UTF-8 the accented letters, ñ and € take several bytes each, so a wrong decoding
		// would break the round trip.
		CLOB desdeStream = OracleJDBCUtils.getTempClob(CONEXION_ORACLE, new ByteArrayInputStream(TEXTO.getBytes("UTF-8")));
		assertEquals(TEXTO, IOUtils.toString(OracleJDBCUtils.getInputStreamClob(desdeStream), "UTF-8"));

		CLOB escrito = OracleJDBCUtils.getTempClob(CONEXION_ORACLE, "");
		// The assertion reads only after the try block has closed the stream, so any bytes it
		// still held have reached the CLOB.
		try (OutputStream salida = OracleJDBCUtils.getOutputStreamClob(escrito)) {
			salida.write(TEXTO.getBytes("UTF-8"));
		}
		assertEquals(TEXTO, OracleJDBCUtils.displayClob(escrito));
	}

	@Test
	public void clobLiberadoNoSePuedeUsar() throws SQLException {
		CLOB clob = OracleJDBCUtils.getTempClob(CONEXION_ORACLE, TEXTO);
		OracleJDBCUtils.freeTemporary(clob);
		assertThrows(SQLException.class, () -> OracleJDBCUtils.displayClob(clob));
	}

	@Test
	public void blobTemporal() throws Exception {
		byte[] datos = new byte[1000];
		// (byte) i wraps past 127, so the 1000 bytes cover all 256 values, negative ones included.
		for (int i = 0; i < datos.length; i++) {
			datos[i] = (byte) i;
		}
		BLOB blob = OracleJDBCUtils.getTempBlob(CONEXION_ORACLE, new ByteArrayInputStream(datos));
		assertArrayEquals(datos, IOUtils.toByteArray(OracleJDBCUtils.getInputStreamBlob(blob)));
		OracleJDBCUtils.freeTemporary(blob);
		assertThrows(SQLException.class, () -> OracleJDBCUtils.getInputStreamBlob(blob));
	}
}
