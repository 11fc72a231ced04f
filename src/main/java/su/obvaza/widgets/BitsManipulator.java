/*
 * Tests, sets and clears single bits of a nullable Integer, reading null as 0.
 */
package su.obvaza.widgets;

/** Чтение и установка отдельных битов целого (null = 0). */
public final class BitsManipulator {

	private BitsManipulator() {
	}

	public static boolean testBit(Integer value, int bit) {
		return value != null && (value & (1 << bit)) != 0;
	}

	public static Integer setBit(Integer value, int bit, Boolean on) {
		int v = value == null ? 0 : value;
		// setBit(5, 1, true) gives 7; any value of on other than TRUE, null included, clears the
		// bit: setBit(7, 1, null) gives 5.
		return Boolean.TRUE.equals(on) ? v | (1 << bit) : v & ~(1 << bit);
	}
}
