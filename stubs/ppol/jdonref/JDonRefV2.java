// Stand-in for the JDonRef V2 library (no registry serves it): normalise, decoupe and valide
// on six address lines, valide against the small street referential stubs/referentiel.csv.
package ppol.jdonref;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.text.similarity.LevenshteinDistance;

import ppol.jdonref.mots.GestionMots;

public class JDonRefV2 {

	// number and indice that start a street line
	private static final String NUMERO = "^\\d+( [BTQ])? ";

	/** Capitals, accents removed, punctuation to spaces, single spaces. */
	public static String nettoie(String ligne) {
		return Normalizer.normalize(ligne, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase()
				.replaceAll("[^A-Z0-9]+", " ").trim();
	}

	private static String remplaceMots(String ligne, int de) {
		String[] mots = ligne.split(" ");
		for (int i = 0; i < mots.length; i++) {
			mots[i] = GestionMots.remplace(mots[i], de);
		}
		return String.join(" ", mots);
	}

	private static String reduit(String ligne) {
		String[] mots = ligne.split(" ");
		for (int i = 0; i < mots.length && ligne.length() > 38; i++) {
			mots[i] = GestionMots.remplace(mots[i], 0);
			ligne = String.join(" ", mots);
		}
		return ligne.length() > 38 ? ligne.substring(0, 38).trim() : ligne;
	}

	private static String phonetise(String ligne) {
		return ligne.replace("PH", "F").replace("QU", "K").replaceAll("C([EI])", "S$1")
				.replaceAll("E?AU", "O").replaceAll("[AE]I", "E").replaceAll("(?<!C)H", "")
				.replaceAll("([A-Z])\\1", "$1").replaceAll("\\B[ESTDX]+\\b", "");
	}

	/** Operation bits: 1 cleans, 32 writes abbreviations out, 8 fits a street line to 38, 16 phonetises. */
	public static String[] normalise(int application, int operation, String[] lignes, String pays) {
		String[] result = new String[7];
		result[0] = "1";
		for (int i = 0; i < 6; i++) {
			String ligne = nettoie(lignes[i]);
			if ((operation & 32) != 0) {
				ligne = remplaceMots(ligne, 1);
			}
			if ((operation & 8) != 0 && ligne.matches(NUMERO + ".*")) {
				ligne = reduit(ligne);
			}
			if ((operation & 16) != 0) {
				ligne = phonetise(ligne);
			}
			result[i + 1] = ligne;
		}
		return result;
	}

	/** Natures: 8 type de voie, 16 articles, 32 libelle, 64 mot determinant. */
	public static String[] decoupe(int application, String[] lignes, int[] natures, int[] numeros) {
		List<String> result = new ArrayList<String>();
		result.add("1");
		for (int numero : numeros) {
			String ligne = nettoie(lignes[numero - 1]);
			if (ligne.isEmpty()) {
				continue;
			}
			List<String> mots = new ArrayList<String>(Arrays.asList(ligne.replaceFirst(NUMERO, "").split(" ")));
			String type = GestionMots.TYPES.contains(mots.get(0)) ? mots.remove(0) : "";
			for (int nature : natures) {
				int avant = result.size();
				if (nature == 8) {
					result.add(type);
				}
				if (nature == 16) {
					for (String mot : mots) {
						if (GestionMots.ARTICLES.contains(mot)) {
							result.add(mot);
						}
					}
				}
				if (nature == 32) {
					result.add(String.join(" ", mots));
				}
				if (nature == 64 && !mots.isEmpty()) {
					result.add(mots.get(mots.size() - 1));
				}
				if (result.size() == avant) {
					result.add("");
				}
			}
		}
		return result.toArray(new String[0]);
	}

	/**
	 * Notes the referential streets of line 6's postal code that are valid at the date (dd/MM/yyyy)
	 * against line 4: a header of six entries, then ten entries a street.
	 */
	public static String[] valide(int application, int operation, String[] lignes, String date,
			boolean force, String pays) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		format.setLenient(false);
		Date jour = format.parse(date);
		String voie = nettoie(lignes[3]), codePostal = nettoie(lignes[5]);
		String nom = remplaceMots(voie, 1);
		List<String> rows = new ArrayList<String>();
		int etat = 0;
		for (String ligne : Files.readAllLines(Paths.get(System.getProperty("jdonref.referentiel",
				"stubs/referentiel.csv")), StandardCharsets.UTF_8)) {
			String[] champs = ligne.split(";");
			if (champs[5].equals(codePostal) && !format.parse(champs[8]).after(jour)) {
				int distance = LevenshteinDistance.getDefaultInstance().apply(nom,
						remplaceMots(nettoie(champs[1]), 1));
				int note = Math.max(0, 20 - distance);
				rows.addAll(Arrays.asList(champs));
				rows.add(String.valueOf(note));
				etat = note == 20 || etat == 1 ? 1 : 2;
			}
		}
		rows.addAll(0, Arrays.asList(String.valueOf(etat), String.valueOf(rows.size() / 10), voie,
				codePostal, date, String.valueOf(operation)));
		return rows.toArray(new String[0]);
	}
}
