package ec.gov.sri.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Returns {fecha, fecha plus one day minus one second}. The time of day is kept, so 10:30:00
     * gives [10:30:00, next day 10:29:59].
     */
    public static Date[] obtenerFechasInicioYFin(Date fecha) {

        Calendar inicioDelDiaFecha = Calendar.getInstance();
        inicioDelDiaFecha.clear();

        Calendar finDelDiaFecha = Calendar.getInstance();
        finDelDiaFecha.clear();

        inicioDelDiaFecha.setTime(fecha);
        finDelDiaFecha.setTime(fecha);

        finDelDiaFecha.add(Calendar.DATE, 1);
        finDelDiaFecha.add(Calendar.SECOND, -1);

        Date[] fechas = new Date[2];
        fechas[0] = inicioDelDiaFecha.getTime();
        fechas[1] = finDelDiaFecha.getTime();

        return fechas;
    }

    
    /**
     * Metodo que recibe una Fecha y retorna la misma con HORAS,MINUTOS,SEGUNDOS Y
     * MILISEGUNDOS en 0.
     * @param fecha
     * @return
     */
    public static Date obtenerFechaSinHoras(Date fecha){
    	Calendar calendar=Calendar.getInstance();
    	calendar.setTime(fecha);
    	calendar.set(Calendar.HOUR, 0);
    	// HOUR_OF_DAY is set after HOUR, so it takes precedence and the result is midnight.
    	calendar.set(Calendar.HOUR_OF_DAY, 0);
    	calendar.set(Calendar.MINUTE, 0);
    	calendar.set(Calendar.SECOND, 0);
    	calendar.set(Calendar.MILLISECOND, 0);
    	return calendar.getTime();
    }

    /**
     * Same truncation as obtenerFechaSinHoras, but as an instance method.
     */
    public Date getFechaHoyEnCero(Date fechaHoy) {
        Calendar fechaDeHoy = Calendar.getInstance();
        fechaDeHoy.setTime(fechaHoy);
        fechaDeHoy.set(Calendar.HOUR_OF_DAY, 0);
        fechaDeHoy.set(Calendar.MINUTE, 0);
        fechaDeHoy.set(Calendar.SECOND, 0);
        fechaDeHoy.set(Calendar.MILLISECOND, 0);
        return fechaDeHoy.getTime();
    }

    /**
     * Obtiene una fecha con hora inicial, i.e. t0:0:0
     * @param fecha Una fecha
     * @return La fecha con t0:0:0
     */
    public static Date getFechaConHoraInicial(Date fecha) {
        Calendar inicioDeFecha = Calendar.getInstance();
        inicioDeFecha.setTime(fecha);
        inicioDeFecha.set(Calendar.HOUR_OF_DAY, 0);
        inicioDeFecha.set(Calendar.HOUR, 0);
        inicioDeFecha.set(Calendar.AM_PM, Calendar.AM);
        inicioDeFecha.set(Calendar.MINUTE, 0);
        inicioDeFecha.set(Calendar.SECOND, 0);
        inicioDeFecha.set(Calendar.MILLISECOND, 0);
        return inicioDeFecha.getTime();
    }

    /**
     * Obtiene el ultimo instante del dia anterior (la hora -1 se desborda al dia previo).
     */
    public Date getFechaInicioDia(Date fechaHoy) {
        // Worked example: any time on 15 March gives 14 March 23:59:59.999, because the lenient
        // calendar carries the -1 hour back into the previous day.
        final Calendar calFechaAntes = Calendar.getInstance();
        calFechaAntes.setTime(getFechaHoyEnCero(fechaHoy));
        calFechaAntes.set(Calendar.HOUR_OF_DAY, -1);
        calFechaAntes.set(Calendar.MINUTE, 59);
        calFechaAntes.set(Calendar.SECOND, 59);
        calFechaAntes.set(Calendar.MILLISECOND, 999);
        return calFechaAntes.getTime();
    }

    /**
     * Obtiene la fecha de ayer con hora final, i.e. t23:59:59
     * @param fecha Una fecha
     * @return La fecha con t23:59:59
     */
    public static Date getFechaAyerConHoraFinal(Date fecha) {
        // Returns the instant one millisecond before the one getFechaConHoraInicial returns for
        // the same date.
        Calendar horaFinalDeAyer = Calendar.getInstance();
        horaFinalDeAyer.setTime(getFechaConHoraInicial(fecha));
        horaFinalDeAyer.add(Calendar.MILLISECOND, -1);
        return horaFinalDeAyer.getTime();
    }

    public Date getFechaFinDia(Date fechaHoy) {
        final Calendar calFechaDespues = Calendar.getInstance();
        calFechaDespues.setTime(getFechaHoyEnCero(fechaHoy));
        // The lenient calendar turns hour 24 into 00:00 of the next day. So 15 March returns 16
        // March 00:00:00.000, an exclusive end of the day.
        calFechaDespues.set(Calendar.HOUR_OF_DAY, 24);
        calFechaDespues.set(Calendar.MINUTE, 0);
        calFechaDespues.set(Calendar.SECOND, 0);
        calFechaDespues.set(Calendar.MILLISECOND, 0);
        return calFechaDespues.getTime();
    }

    /**
     * Obtiene la fecha con Hora23:59:59
     * @param fecha para cambiar la hora
     * @return la fecha con hora t23:59:59
     */
    public static Date getFechaConHoraFinal(Date fecha) {
        // Adds one day to getFechaConHoraInicial's result and then subtracts one millisecond.
        Calendar finDeFecha = Calendar.getInstance();
        finDeFecha.setTime(getFechaConHoraInicial(fecha));
        finDeFecha.add(Calendar.DATE, 1);
        finDeFecha.add(Calendar.MILLISECOND, -1);
        return finDeFecha.getTime();
    }

    /**
     * Metodo para recorrer al siguiente d&iacute;a laboral luego de una fecha si esta
     * corresponde a un s&aacute;bado o un domingo.
     * @param fecha
     * @return
     */
    public static Date recorrerSabadoYDomingo(Date fecha) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        // Saturday is checked first. Adding two days lands on Monday, so the Sunday check below no
        // longer matches. A Sunday moves one day to Monday. The time of day is kept.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			calendar.add(Calendar.DATE, 2);
		}
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			calendar.add(Calendar.DATE, 1);
		}
        return calendar.getTime();
    }

    /**
     * Método para sumarle un día a una fecha determinada.
     * @param fecha
     */
    public static Date recorrerUnDia(Date fecha) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        recorrerDias(calendar, 1);
        return calendar.getTime();
    }

    /**
     * Mutates the given calendar and returns that same instance.
     */
    private static Calendar recorrerDias(Calendar calendar, int dias) {
        calendar.add(Calendar.DATE, dias);
        return calendar;
    }

    /**
     * The order of the arguments does not matter and the result is never negative. Both calendars
     * are cloned, so the arguments are not modified. The loop steps one day at a time, so its cost
     * grows with the gap.
     */
    public static int diasEntre(Calendar g1, Calendar g2)
    {
        int elapsed = 0;
        Calendar gc1, gc2;

        if (g2.after(g1))
        {
            gc2 = (Calendar) g2.clone();
            gc1 = (Calendar) g1.clone();
        }
        else
        {
            gc2 = (Calendar) g1.clone();
            gc1 = (Calendar) g2.clone();
        }

        // Both clones are truncated to midnight, so 23:00 and 01:00 of the next day count as 1
        // day. Equal dates give 0.
        gc1.set(Calendar.HOUR, 0);
        gc1.set(Calendar.HOUR_OF_DAY, 0);
        gc1.set(Calendar.MINUTE, 0);
        gc1.set(Calendar.SECOND, 0);
        gc1.set(Calendar.MILLISECOND, 0);
        gc2.set(Calendar.HOUR, 0);
        gc2.set(Calendar.HOUR_OF_DAY, 0);
        gc2.set(Calendar.MINUTE, 0);
        gc2.set(Calendar.SECOND, 0);
        gc2.set(Calendar.MILLISECOND, 0);

        while (gc1.before(gc2))
        {
            gc1.add(Calendar.DATE, 1);
            elapsed++;
        }

        return elapsed;
    }

    public static int mesesEntre(Date fecha1, Date fecha2) {
        Calendar g1 = Calendar.getInstance();
        Calendar g2 = Calendar.getInstance();

        g1.setTime(fecha1);
        g2.setTime(fecha2);

        return mesesEntre(g1, g2);
    }

    /**
     * Counts how many one-month additions take the earlier clone to or past the later one. The
     * arguments are not modified.
     */
    public static int mesesEntre(Calendar g1, Calendar g2)
    {
        int elapsed = 0;
        Calendar gc1, gc2;

        if (g2.after(g1))
        {
            gc2 = (Calendar) g2.clone();
            gc1 = (Calendar) g1.clone();
        }
        else
        {
            gc2 = (Calendar) g1.clone();
            gc1 = (Calendar) g2.clone();
        }

        gc1.set(Calendar.HOUR, 0);
        gc1.set(Calendar.HOUR_OF_DAY, 0);
        gc1.set(Calendar.MINUTE, 0);
        gc1.set(Calendar.SECOND, 0);
        gc1.set(Calendar.MILLISECOND, 0);
        gc1.clear(Calendar.DATE);

        gc2.set(Calendar.HOUR, 0);
        gc2.set(Calendar.HOUR_OF_DAY, 0);
        gc2.set(Calendar.MINUTE, 0);
        gc2.set(Calendar.SECOND, 0);
        gc2.set(Calendar.MILLISECOND, 0);
        gc2.clear(Calendar.DATE);

        while (gc1.before(gc2))
        {
            gc1.add(Calendar.MONTH, 1);
            elapsed++;
        }

        return elapsed;
    }

	/**
	 * Verifica que un mes este comprendido entre Enero y Diciembre, siendo 1 para Enero y 12 para Diciembre
	 * @param mes
	 * @return
	 */
	public static boolean esMesValido(int mes){
        boolean retorno = false;

        // Calendar months start at 0 (JANUARY = 0), so adding 1 accepts 1 through 12.
        if (mes >= Calendar.JANUARY + 1 && mes <= Calendar.DECEMBER + 1) {
            retorno = true;
        }

        return retorno;
	}

	/**
	 * Verifica que un a&ntilde;o sea menor o igual al actual
	 * @param anio
	 * @return
	 */
	public static boolean esAnioActualOAnterior(int anio){
        boolean retorno = false;

        final Calendar fechaActual = Calendar.getInstance();
        fechaActual.setTime(new Date());

        // Compares against the year of the system clock in the default time zone.
        if (anio <= fechaActual.get(Calendar.YEAR)) {
            retorno = true;
        }

        return retorno;
	}

	/**
	 * Verifica que el primer d&iacute;a del a&ntilde;o y mes dados est&eacute; a m&aacute;s de un mes de la fecha actual
	 * @param anio
	 * @param mes mes de 1 a 12
	 * @return
	 */
	public static boolean esFechaDeHaceUnMesOMas(int anio, int mes){
        boolean retorno = false;

        final Calendar fecha = Calendar.getInstance();
        fecha.set(Calendar.YEAR, anio);
        // Converts the 1-based mes to Calendar's 0-based month. The time of day keeps the current
        // time from getInstance.
        fecha.set(Calendar.MONTH, mes -1);
        fecha.set(Calendar.DATE, 1);

        final Calendar fechaActual = Calendar.getInstance();

        // mesesEntre ignores the order, so a future month must be ruled out first. The check is
        // strict: a result of exactly 1 month gives false.
        if (fecha.before(fechaActual) && DateUtils.mesesEntre(fecha, fechaActual) > 1) {
            retorno = true;
        }

        return retorno;
	}

	/**
	 * Verifica que el primer d&iacute;a del a&ntilde;o y mes dados est&eacute; a m&aacute;s de un mes de la fecha actual,
	 * ej: 1970, 5 (01-mayo-1970)
	 * @param anio
	 * @param mes mes de 1 a 12
	 * @return {@code true} si el anio y mes corresponde a un mes de hace mas de 1 mes, caso contrario {@code false}
	 */
	public static boolean esAnioYMesDeHaceMasDeUnMes(int anio, int mes){
        boolean retorno = false;

        // Same computation as esFechaDeHaceUnMesOMas.
        final Calendar fecha = Calendar.getInstance();
        fecha.set(Calendar.YEAR, anio);
        fecha.set(Calendar.MONTH, mes -1);
        fecha.set(Calendar.DATE, 1);

        final Calendar fechaActual = Calendar.getInstance();

        if (fecha.before(fechaActual) && DateUtils.mesesEntre(fecha, fechaActual) > 1) {
            retorno = true;
        }

        return retorno;
	}

	/**
	 * Retorna <code>true</code> si desde &lt;= fecha &lt;= hasta
	 * @param desde
	 * @param hasta
	 * @param fecha
	 * @return <code>true</code> si la fecha se encuentra entre las fechas desde y hasta (inclusive),
	 * 		caso contrario <code>false</code>
	 *
	 */
	public static boolean estaEntre(Date desde, Date hasta, Date fecha){
		// Both bounds are inclusive. A null argument throws NullPointerException.
		if(fecha.equals(desde) || fecha.equals(hasta)){
			return true;
		}else{
			if(fecha.after(desde) && fecha.before(hasta)){
				return true;
			}else{
				return false;
			}
		}
	}

	/**
	 * Metodo para restar un día a una fecha determinada.
	 * @param fecha
	 */
	public static Date regresarUnDia(Date fecha) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        recorrerDias(calendar, -1);
        return calendar.getTime();
    }

	/**
	 * Metodo que verifica si una fecha (fecha de declaraci&oacute;n) corresponde a un mes
	 * anterior al mes actual.
	 * @param fechaDeclaracion
	 * @return
	 */
	public static boolean verificaFechaMesPasado(Date fechaDeclaracion){

		Calendar gcFechaDeclaracion = Calendar.getInstance();
		Calendar gcFechaActual = Calendar.getInstance();

		gcFechaDeclaracion.setTime(fechaDeclaracion);
		gcFechaDeclaracion.set(Calendar.HOUR, 0);
		gcFechaDeclaracion.set(Calendar.HOUR_OF_DAY, 0);
		gcFechaDeclaracion.set(Calendar.MINUTE, 0);
		gcFechaDeclaracion.set(Calendar.SECOND, 0);
		gcFechaDeclaracion.set(Calendar.MILLISECOND, 0);
		gcFechaDeclaracion.clear(Calendar.DATE);


		gcFechaActual.set(Calendar.HOUR, 0);
		gcFechaActual.set(Calendar.HOUR_OF_DAY, 0);
		gcFechaActual.set(Calendar.MINUTE, 0);
		gcFechaActual.set(Calendar.SECOND, 0);
		gcFechaActual.set(Calendar.MILLISECOND, 0);
		// The current calendar becomes the first day of the current month at 00:00, so any
		// declaration dated before that day returns true.
		gcFechaActual.set(Calendar.DATE, 1);

		return gcFechaActual.after(gcFechaDeclaracion);
	}

	/**
	 * Verifica que un a&ntilde;o sea menor al actual
	 * @param anio
	 * @return
	 */
	public static boolean esAnioAnterior(int anio){
        boolean retorno = false;

        final Calendar fechaActual = Calendar.getInstance();
        fechaActual.setTime(new Date());

        if (anio < fechaActual.get(Calendar.YEAR)) {
            retorno = true;
        }

        return retorno;
	}

	/**
	 * Método que verifica si la fecha01 es anterior a la fecha02, o si ambas están en el mismo mes y año.
	 * @param fecha01
	 * @param fecha02
	 * @return
	 */
	public static boolean fechaValidaMesActualOAnterior(Date fecha01, Date fecha02){
        boolean retorno = false;

        Calendar cal01 = Calendar.getInstance();
        Calendar cal02 = Calendar.getInstance();

        cal01.clear();
        cal02.clear();

        cal01.setTime(fecha01);
        cal02.setTime(fecha02);

        // Gives true when fecha01 is earlier, or when both dates share a month and year even if
        // fecha01 is later. For example, 20 March vs 2 March is true, and 1 April vs 31 March is
        // false.
        if(cal01.before(cal02)){
            retorno = true;
        } else if(cal01.get(Calendar.MONTH) == cal02.get(Calendar.MONTH) && cal01.get(Calendar.YEAR) == cal02.get(Calendar.YEAR)){
            retorno = true;
        }

        return retorno;
	}

	/**
	 * Truncates to a whole second, for example 10:15:30.987 becomes 10:15:30.000.
	 */
	public static Date quitarMilisegundos(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

}
