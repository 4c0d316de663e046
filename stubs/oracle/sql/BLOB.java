/*
 * Sustituto del driver JDBC y de la base de datos de Oracle, solo para las pruebas: no hay base
 * de datos Oracle en estas maquinas. Tiene solo lo que usa OracleJDBCUtils, con las firmas del
 * driver real.
 */
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * BLOB temporal que guarda su contenido en memoria: lo que se escribe por su OutputStream se
 * agrega al contenido, y su InputStream lo devuelve.
 */
public class BLOB extends LOBTemporal {

	private final ByteArrayOutputStream contenido = new ByteArrayOutputStream();

	public static BLOB createTemporary(Connection conexion, boolean cache, int duracion) throws SQLException {
		return new BLOB();
	}

	public OutputStream getBinaryOutputStream() throws SQLException {
		verificarNoLiberado();
		return contenido;
	}

	public InputStream getBinaryStream() throws SQLException {
		verificarNoLiberado();
		return new ByteArrayInputStream(contenido.toByteArray());
	}
}
