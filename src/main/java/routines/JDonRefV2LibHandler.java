package routines;

import java.util.Arrays;
import java.util.List;

import ppol.jdonref.JDonRefV2;

/**
 * Hands the routines' calls to the JDonRef V2 library and gives its answers back as lists.
 */
public class JDonRefV2LibHandler {

	public enum MethType {
		NORMALISE
	}

	// null lines read as empty
	private static String[] lignes(String... lignes) {
		for (int i = 0; i < lignes.length; i++) {
			if (lignes[i] == null) {
				lignes[i] = "";
			}
		}
		return lignes;
	}

	public static List<String> normalise(int application, int operation, String ligne1,
			String ligne2, String ligne3, String ligne4, String ligne5, String ligne6, String pays) {
		return Arrays.asList(JDonRefV2.normalise(application, operation,
				lignes(ligne1, ligne2, ligne3, ligne4, ligne5, ligne6), pays));
	}

	public static List<String> decoupe(int application, String ligne1, String ligne2,
			String ligne3, String ligne4, String ligne5, String ligne6, int[] natures, int[] numeros) {
		return Arrays.asList(JDonRefV2.decoupe(application,
				lignes(ligne1, ligne2, ligne3, ligne4, ligne5, ligne6), natures, numeros));
	}

	/**
	 * @return the valide result, or null when validation failed
	 */
	public static List<String> valide(int application, int operation, String ligne1,
			String ligne2, String ligne3, String ligne4, String ligne5, String ligne6, String date,
			boolean force, String pays) {
		try {
			return Arrays.asList(JDonRefV2.valide(application, operation,
					lignes(ligne1, ligne2, ligne3, ligne4, ligne5, ligne6), date, force, pays));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A normalise result is its state, then the six lines, so line 3 is at index 3.
	 */
	public static String getAddrLigne3(List<String> result, MethType type) {
		return result.get(3);
	}
}
