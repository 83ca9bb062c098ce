// Stand-in for the JDonRef V2 library (no registry serves it): small word tables, no full list.
package ppol.jdonref.mots;

import java.util.Arrays;
import java.util.List;

public class GestionMots {

	// each full word is followed by its abbreviation
	public static final List<String> TYPES = Arrays.asList(("BOULEVARD BD AVENUE AV PLACE PL CHEMIN CHE "
			+ "IMPASSE IMP RUE R ALLEE ALL ROUTE RTE QUAI QU COURS CRS SQUARE SQ FAUBOURG FG").split(" "));
	public static final List<String> TITRES = Arrays.asList(("SAINT ST SAINTE STE GENERAL GAL DOCTEUR DR "
			+ "MARECHAL MAL PRESIDENT PDT COLONEL COL PROFESSEUR PR CAPITAINE CNE COMMANDANT CDT").split(" "));
	public static final List<String> ARTICLES = Arrays.asList("LE LA LES L DE DU DES D AU AUX".split(" "));

	/**
	 * Gives the abbreviation of a full word (de = 0) or the full word of an abbreviation (de = 1);
	 * any other word is given back unchanged.
	 */
	public static String remplace(String mot, int de) {
		for (List<String> table : Arrays.asList(TYPES, TITRES)) {
			int i = table.indexOf(mot);
			if (i >= 0 && i % 2 == de) {
				return table.get(i + 1 - 2 * de);
			}
		}
		return mot;
	}

	/**
	 * A type de voie or a title inside the name can also be read as a plain word of the libelle.
	 */
	public ResultatAmbiguite chercheSiVoieAmbigue(String nomVoie) {
		ResultatAmbiguite result = new ResultatAmbiguite();
		String[] mots = ppol.jdonref.JDonRefV2.nettoie(nomVoie).split(" ");
		for (int i = 1; i < mots.length; i++) {
			if (TYPES.contains(mots[i])) {
				result.ajoute("TYPE DE VOIE", mots[i]);
			} else if (TITRES.contains(mots[i])) {
				result.ajoute("TITRE", mots[i]);
			}
		}
		return result;
	}
}
