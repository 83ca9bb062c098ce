package routines;

import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class fantoirUtils {

	/*
	 * Shared random generator
	 */
	private static Random rand = new Random();

	/*
	 * Unique Fantoir are particular to a dept, so resetting cache should occur
	 * for every new dept treated
	 */
	private static Set<String> usedFantoirs = null;
	private static String currentDpt = null;

	// wipes set for a given dpt
	private static void reinitUsedFantoirForDpt(String dpt) {
		usedFantoirs = new TreeSet<String>();
		currentDpt = dpt;
	}

	/**
	 * adds a new known used fantoir to set. Works on one dpt at a time. TODO
	 * implement it to work on n dpt !
	 * 
	 * @param fantoir
	 *            new fantoir used
	 * @param dpt
	 *            associated dpt
	 */
	public static void addUsedFantoirForDpt(String fantoir, String dpt) {
		// Only one department is tracked at a time, so switching to another department drops the
		// fantoirs recorded so far.
		if (currentDpt == null || !currentDpt.equals(dpt) || usedFantoirs == null) {
			reinitUsedFantoirForDpt(dpt);
		}
		usedFantoirs.add(fantoir);
	}

	public static void clearExistingFantoirCacheForDpt(String dpt) {
		reinitUsedFantoirForDpt(dpt);
	}

	/**
	 * computes a unique fantoir as a String for a given dpt
	 * 
	 * @param dpt
	 *            two-character department code
	 * @return fantoir
	 */
	public static String computeUniqueFantoirForDpt(String dpt) throws Exception {

		if (dpt == null || dpt.length() != 2) {
			throw new Exception("Bad dpt format !");
		}

		String result = null;

		// retry until a value not yet in the set of used fantoirs is found
		while (result == null) {

			StringBuilder fantoir = new StringBuilder(dpt);
			fantoir.append(getNRandomDigits(4));
			fantoir.append(getRandomLetterOrDigit());
			fantoir.append(getNRandomDigits(3));
			result = fantoir.toString();

			// The new value is checked only against the current set and is never added to it.
			// Callers must call addUsedFantoirForDpt, or later calls may return the same value. If
			// the set belongs to another department or is null, nothing is checked.
			if (usedFantoirs != null && usedFantoirs.contains(result)) {
				result = null;
			}
		}

		return result;
	}

	private static char getRandomDigit() {
		return (char) ('0' + rand.nextInt(10));
	}

	private static char getRandomLetter() {
		return (char) ('A' + rand.nextInt(26));
	}

	private static char getRandomLetterOrDigit() {

		if (rand.nextBoolean()) {
			return getRandomDigit();
		} else {
			return getRandomLetter();
		}
	}

	private static String getNRandomDigits(int n) {
		StringBuilder result = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			result.append(getRandomDigit());
		}
		return result.toString();
	}

	@SuppressWarnings("unused")
	private static String getNRandomLetters(int n) {
		StringBuilder result = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			result.append(getRandomLetter());
		}
		return result.toString();
	}
}
