/*
 * JUnit tests that pin the exact output of each JDonRefV2Util routine for sample street names.
 * They cover empty input, printed output and the null cases of the street-id lookup for postal
 * code 75011.
 */
package routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class JDonRefV2UtilTest {

	@Test
	public void normaliseNomVoieTo32FitsTheStreetLineIn38() {
		// The expected line is 32 characters long, with BOULEVARD and GENERAL abbreviated and the
		// rest cut inside a word.
		assertEquals("BD DU GAL CHARLES DE GAULLE ET D", JDonRefV2Util.normaliseNomVoieTo32(1,
				"Boulevard du Général Charles de Gaulle et de la Libération"));
	}

	@Test
	public void normaliseNomVoieDesabWritesAbbreviationsOut() {
		assertEquals("BOULEVARD SAINT MICHEL", JDonRefV2Util.normaliseNomVoieDesab(1, "bd St-Michel"));
	}

	@Test
	public void phonetize() {
		assertEquals("FILIP BOMARCH", JDonRefV2Util.phonetize(1, "Philippe Beaumarchais"));
	}

	@Test
	public void computeTypeVoieFromVoie() {
		// The number and its indice, "12 B", are skipped before the type is read.
		assertEquals("RUE", JDonRefV2Util.computeTypeVoieFromVoie(1, "12 B rue de la Paix"));
	}

	@Test
	public void computeLblVoieFromVoie() {
		// The label drops the number and the type but keeps the articles.
		assertEquals("DE LA PAIX", JDonRefV2Util.computeLblVoieFromVoie(1, "12 rue de la Paix"));
	}

	@Test
	public void computeSsArticle() {
		assertEquals("RUE PAIX", JDonRefV2Util.computeSsArticle(1, "RUE DE LA PAIX"));
		// Only the articles go; GRANDE, an ordinary word, stays.
		assertEquals("RUE GRANDE ARMEE", JDonRefV2Util.computeSsArticle(1, "RUE DE LA GRANDE ARMEE"));
	}

	@Test
	public void computeMotDeterFromVoie() {
		assertEquals("PAIX", JDonRefV2Util.computeMotDeterFromVoie(1, "12 rue de la Paix"));
	}

	@Test
	public void decoupeRoutinesWithNothingToTake() {
		// Empty input gives null, not an empty string.
		assertNull(JDonRefV2Util.computeTypeVoieFromVoie(1, ""));
		assertEquals("PLACE VENDOME", JDonRefV2Util.computeSsArticle(1, "PLACE VENDOME"));
	}

	@Test
	public void chercheSiVoieAmbiguePrintsCountThenCategoryAndWord() {
		// System.out is swapped for a buffer and restored in finally, so later tests still print
		// even if the call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			JDonRefV2Util.chercheSiVoieAmbigue("Rue du Chemin Vert");
		} finally {
			System.setOut(out);
		}
		// %n matches the line separator that println writes. The output is a count of 1, then the
		// category and the word found after the first word.
		assertEquals(String.format("1%nTYPE DE VOIE%nCHEMIN%n"), printed.toString());
	}

	@Test
	public void chercheVoieEquivIdByNameTakesTheBestAcceptableNote() {
		// A misspelled, abbreviated name still has to resolve to its street id.
		assertEquals("751110002", JDonRefV2Util.chercheVoieEquivIdByName(1, "bd Voltair", "75011"));
	}

	@Test
	public void chercheVoieEquivIdByNameRules() {
		// An unknown postal code gives null, as does a street name with no match in a known one.
		assertNull(JDonRefV2Util.chercheVoieEquivIdByName(1, "BOULEVARD VOLTAIRE", "99999"));
		assertNull(JDonRefV2Util.chercheVoieEquivIdByName(1, "IMPASSE DES LILAS", "75011"));
		assertEquals("751110005", JDonRefV2Util.chercheVoieEquivIdByName(1, "RUE ST MAUR", "75011"));
	}
}
