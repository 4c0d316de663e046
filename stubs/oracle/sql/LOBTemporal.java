/*
 * Sustituto del driver JDBC y de la base de datos de Oracle, solo para las pruebas: no hay base
 * de datos Oracle en estas maquinas. Tiene solo lo que usa OracleJDBCUtils, con las firmas del
 * driver real.
 */
package oracle.sql;

import java.sql.SQLException;

/**
 * Lo comun a CLOB y BLOB temporales: una vez liberado, todo uso lanza SQLException.
 */
abstract class LOBTemporal {

	public static final int DURATION_SESSION = 10;
	public static final int MODE_READONLY = 0;
	public static final int MODE_READWRITE = 1;

	private boolean liberado;

	public void open(int modo) throws SQLException {
		verificarNoLiberado();
	}

	public void close() throws SQLException {
		verificarNoLiberado();
	}

	public void freeTemporary() throws SQLException {
		verificarNoLiberado();
		liberado = true;
	}

	protected void verificarNoLiberado() throws SQLException {
		if (liberado) {
			throw new SQLException("El LOB temporal ya fue liberado");
		}
	}
}
