/*
 * Checked exception for a failed database query, optionally wrapping the underlying cause.
 */
package ru.selnedor.cashadmin.excep;

/**
 * Ошибка выполнения запроса к базе кассы.
 */
public class ExecuteQueryException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExecuteQueryException(String message) {
		super(message);
	}

	public ExecuteQueryException(String message, Throwable cause) {
		super(message, cause);
	}
}
