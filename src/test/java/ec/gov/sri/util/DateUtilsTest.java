/*
 * Pins down DateUtils arithmetic with dates built in the default time zone, comparing whole Date
 * values down to the millisecond. The verificaciones test compares against the current clock and
 * uses years such as 1990 and 3000, which stay in the past or the future whatever day it runs.
 */
package ec.gov.sri.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

	/** 2026-03-15 (domingo) 22:30:45.123 */
	private static final Date FECHA = fecha(2026, 3, 15, 22, 30, 45, 123);

	private static Calendar calendario(int anio, int mes, int dia, int hora, int minuto, int segundo, int milisegundo) {
		Calendar calendario = Calendar.getInstance();
		// clear() removes the current time that getInstance fills in, so the milliseconds and any
		// unset fields start at zero; the month is taken 1-based and shifted to Calendar's 0-based
		// value.
		calendario.clear();
		calendario.set(anio, mes - 1, dia, hora, minuto, segundo);
		calendario.set(Calendar.MILLISECOND, milisegundo);
		return calendario;
	}

	private static Date fecha(int anio, int mes, int dia, int hora, int minuto, int segundo, int milisegundo) {
		return calendario(anio, mes, dia, hora, minuto, segundo, milisegundo).getTime();
	}

	private static Date dia(int anio, int mes, int dia) {
		return fecha(anio, mes, dia, 0, 0, 0, 0);
	}

	@Test
	public void limitesDelDia() {
		Date inicio = dia(2026, 3, 15);
		// The expected pair is the given instant and the instant one day later minus one second:
		// 22:30:45.123 on the 15th gives 22:30:44.123 on the 16th.
		assertArrayEquals(new Date[] {FECHA, fecha(2026, 3, 16, 22, 30, 44, 123)}, DateUtils.obtenerFechasInicioYFin(FECHA));
		assertEquals(inicio, DateUtils.obtenerFechaSinHoras(FECHA));
		assertEquals(inicio, new DateUtils().getFechaHoyEnCero(FECHA));
		assertEquals(inicio, DateUtils.getFechaConHoraInicial(FECHA));
		assertEquals(fecha(2026, 3, 15, 23, 59, 59, 999), DateUtils.getFechaConHoraFinal(FECHA));
		assertEquals(fecha(2026, 3, 14, 23, 59, 59, 999), DateUtils.getFechaAyerConHoraFinal(FECHA));
		// getFechaInicioDia is expected to return the last millisecond of the previous day, and
		// getFechaFinDia midnight of the next day.
		assertEquals(fecha(2026, 3, 14, 23, 59, 59, 999), new DateUtils().getFechaInicioDia(FECHA));
		assertEquals(dia(2026, 3, 16), new DateUtils().getFechaFinDia(FECHA));
		assertEquals(fecha(2026, 3, 15, 22, 30, 45, 0), DateUtils.quitarMilisegundos(FECHA));
	}

	@Test
	public void recorrerFechas() {
		Date lunes = fecha(2026, 3, 16, 22, 30, 45, 123);
		// Saturday the 14th and Sunday the 15th both move to Monday the 16th with the time of day
		// kept, while Wednesday the 18th comes back unchanged.
		assertEquals(lunes, DateUtils.recorrerSabadoYDomingo(fecha(2026, 3, 14, 22, 30, 45, 123)));
		assertEquals(lunes, DateUtils.recorrerSabadoYDomingo(FECHA));
		assertEquals(dia(2026, 3, 18), DateUtils.recorrerSabadoYDomingo(dia(2026, 3, 18)));
		assertEquals(dia(2026, 3, 1), DateUtils.recorrerUnDia(dia(2026, 2, 28)));
		assertEquals(dia(2026, 2, 28), DateUtils.regresarUnDia(dia(2026, 3, 1)));
	}

	@Test
	public void distanciasEnAmbosOrdenes() {
		Calendar noche = calendario(2026, 3, 14, 23, 0, 0, 0);
		Calendar madrugada = calendario(2026, 3, 15, 1, 0, 0, 0);
		// The two times are only two hours apart yet count as one day in both orders, so diasEntre
		// counts calendar dates crossed, not 24-hour periods.
		assertEquals(1, DateUtils.diasEntre(noche, madrugada));
		assertEquals(1, DateUtils.diasEntre(madrugada, noche));
		// January 1 to March 1 is 31 + 28 = 59 days.
		assertEquals(59, DateUtils.diasEntre(calendario(2026, 1, 1, 0, 0, 0, 0), calendario(2026, 3, 1, 0, 0, 0, 0)));
		assertEquals(3, DateUtils.mesesEntre(dia(2026, 1, 15), dia(2026, 4, 15)));
		assertEquals(3, DateUtils.mesesEntre(dia(2026, 4, 15), dia(2026, 1, 15)));
	}

	@Test
	public void verificaciones() {
		int anioActual = Calendar.getInstance().get(Calendar.YEAR);
		int mesActual = Calendar.getInstance().get(Calendar.MONTH) + 1;

		assertFalse(DateUtils.esMesValido(0));
		assertTrue(DateUtils.esMesValido(1));
		assertTrue(DateUtils.esMesValido(12));
		assertFalse(DateUtils.esMesValido(13));

		assertTrue(DateUtils.esAnioActualOAnterior(anioActual));
		assertFalse(DateUtils.esAnioActualOAnterior(3000));
		assertTrue(DateUtils.esAnioAnterior(1990));
		assertFalse(DateUtils.esAnioAnterior(anioActual));

		assertTrue(DateUtils.esFechaDeHaceUnMesOMas(1990, 5));
		assertFalse(DateUtils.esFechaDeHaceUnMesOMas(anioActual, mesActual));
		assertTrue(DateUtils.esAnioYMesDeHaceMasDeUnMes(1990, 5));
		assertFalse(DateUtils.esAnioYMesDeHaceMasDeUnMes(anioActual, mesActual));
		assertFalse(DateUtils.esFechaDeHaceUnMesOMas(anioActual + 1, mesActual));
		assertFalse(DateUtils.esAnioYMesDeHaceMasDeUnMes(anioActual + 1, mesActual));

		Date desde = dia(2026, 3, 1);
		Date hasta = dia(2026, 3, 31);
		// Both bounds count as inside, and so does a later time on a day within the range (FECHA,
		// the 15th at 22:30).
		assertTrue(DateUtils.estaEntre(desde, hasta, desde));
		assertTrue(DateUtils.estaEntre(desde, hasta, hasta));
		assertTrue(DateUtils.estaEntre(desde, hasta, FECHA));
		assertFalse(DateUtils.estaEntre(desde, hasta, dia(2026, 4, 1)));

		assertTrue(DateUtils.verificaFechaMesPasado(dia(1990, 5, 20)));
		assertFalse(DateUtils.verificaFechaMesPasado(dia(3000, 5, 20)));

		// The second date acts as the reference month: a first date in that month or the month
		// before is valid, and one in the following month is not.
		assertTrue(DateUtils.fechaValidaMesActualOAnterior(dia(2026, 3, 20), dia(2026, 3, 2)));
		assertTrue(DateUtils.fechaValidaMesActualOAnterior(dia(2026, 3, 31), dia(2026, 4, 1)));
		assertFalse(DateUtils.fechaValidaMesActualOAnterior(dia(2026, 4, 1), dia(2026, 3, 31)));
	}
}
