/*
 * Checks that computeUniqueFantoirForDpt skips codes recorded as used for a department until its
 * cache is cleared, and rejects a malformed department.
 */
package routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

public class fantoirUtilsTest {

	@Test
	public void uniqueFantoirSkipsUsedOnesUntilCleared() throws Exception {
		// the same seed makes the same first draw, so a used one must be skipped
		Field rand = fantoirUtils.class.getDeclaredField("rand");
		// Reseeding the private static random source with 7 makes the first draw repeat.
		rand.setAccessible(true);
		rand.set(null, new Random(7));
		String first = fantoirUtils.computeUniqueFantoirForDpt("75");
		// The code is the department, four digits, a digit or capital letter, then three digits.
		assertTrue(first.matches("75\\d{4}[0-9A-Z]\\d{3}"));
		fantoirUtils.addUsedFantoirForDpt(first, "75");
		rand.set(null, new Random(7));
		assertNotEquals(first, fantoirUtils.computeUniqueFantoirForDpt("75"));
		fantoirUtils.clearExistingFantoirCacheForDpt("75");
		rand.set(null, new Random(7));
		// Once cleared, the same seed gives the first code back.
		assertEquals(first, fantoirUtils.computeUniqueFantoirForDpt("75"));
	}

	@Test
	public void badDptFormat() {
		// A three-character department throws, and the message is checked exactly.
		assertEquals("Bad dpt format !",
				assertThrows(Exception.class, () -> fantoirUtils.computeUniqueFantoirForDpt("750")).getMessage());
	}
}
