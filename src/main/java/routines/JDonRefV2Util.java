package routines;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import ppol.jdonref.mots.GestionMots;
import ppol.jdonref.mots.ResultatAmbiguite;

public class JDonRefV2Util {
	
	private static final int NORMTO38 = 13; // normalisation operation code
	private static final String NOMVOIEHACK = "111 B "; // dummy number prefix so that
														// the street name is parsed
														// as a street name
	private static final int NORMDESAB = 37;
	private static final int NORMPHON = 16;


	/**
	 * Normalises the street name given as address line 3.
	 */
	public static String normaliseNomVoieTo32(int application, String ligne3) {

		// The library parses line 3 as a full street line, so the dummy number is added before
		// normalising and removed afterwards.
		String hackedLigne3 = NOMVOIEHACK + ligne3;

		List<String> listResult = JDonRefV2LibHandler.normalise(application, NORMTO38, "",
				"", hackedLigne3, "", "", "", null);
		String result = JDonRefV2LibHandler.getAddrLigne3(listResult,
				JDonRefV2LibHandler.MethType.NORMALISE);
		if (result.startsWith(NOMVOIEHACK)) {
			// "111 B RUE X" becomes "RUE X". If the normaliser altered the prefix, the whole result
			// is returned unchanged.
			return result.substring(NOMVOIEHACK.length());
		} else {
			return result;
		}
	}

	// TODO factoriser
	public static String normaliseNomVoieDesab(int application, String ligne3) {

		List<String> listResult = JDonRefV2LibHandler.normalise(application,
				NORMDESAB, "", "", ligne3, "", "", "", null);
		return JDonRefV2LibHandler.getAddrLigne3(listResult,
				JDonRefV2LibHandler.MethType.NORMALISE);
	}

	public static String computeTypeVoieFromVoie(int application, String ligne4) {

		int[] natures = { 8 }; // typevoie
		int[] numeros = { 1, 2, 3, 4, 5, 6 };

		List<String> listResult = JDonRefV2LibHandler.decoupe(application, "", "", "",
				ligne4, "", "", natures, numeros);

		// Exactly two entries are required, a "1" flag followed by one value. Any other shape,
		// including null, gives null.
		if (listResult != null && listResult.size() == 2
				&& listResult.get(0).equals("1")) {
			return listResult.get(1);
		} else {
			return null;
		}
	}

	public static String computeLblVoieFromVoie(int application, String ligne4) {
		int[] natures = { 32 }; // libelle
		return utilDecoupeFromVoie(application, ligne4, natures);
	}

	public static String computeSsArticle(int application, String str) {

		String result = str;
		int[] numeros = { 1, 2, 3, 4, 5, 6 };

		int[] naturesart = { 16 }; // articles
		List<String> listResultArt = JDonRefV2LibHandler.decoupe(application, "", "", "",
				result, "", "", naturesart, numeros);
		if (listResultArt != null && listResultArt.size() > 1
				&& listResultArt.get(0).equals("1")) {

			// Index 0 holds the status flag, so articles start at index 1.
			for (int i = 1; i < listResultArt.size(); i++) {
				if (listResultArt.get(i).trim().length() > 0) {
					// Every occurrence that starts a word and is followed by a space is removed; an
					// article at the very end of the string, with no space after it, stays.
					String curArt = listResultArt.get(i) + " ";
					result = result.replaceAll("(?<![^ ])" + Pattern.quote(curArt), "");
				}
			}

			return result;
		} else {
			return result;
		}
	}

	public static String computeMotDeterFromVoie(int application, String ligne4) {
		int[] natures = { 64 }; // mot determinant
		return utilDecoupeFromVoie(application, ligne4, natures);
	}

	private static String utilDecoupeFromVoie(int application, String ligne4,
			int[] nature) {

		String result = null;
		int[] numeros = { 1, 2, 3, 4, 5, 6 };

		List<String> listResult = JDonRefV2LibHandler.decoupe(application, "", "", "",
				ligne4, "", "", nature, numeros);
		// Unlike computeTypeVoieFromVoie, extra entries are accepted here; only the first value
		// after the "1" flag is returned.
		if (listResult != null && listResult.size() > 1 && listResult.get(0).equals("1")) {
			result = listResult.get(1);
		}

		return result;
	}

	public static String phonetize(int application, String str) {

		List<String> listResult = JDonRefV2LibHandler.normalise(application, NORMPHON,
				"", "", str, "", "", "", null);
		return JDonRefV2LibHandler.getAddrLigne3(listResult,
				JDonRefV2LibHandler.MethType.NORMALISE);

	}

	public static void chercheSiVoieAmbigue(String nomVoie) {

		GestionMots gm = new GestionMots();
		ResultatAmbiguite result = gm.chercheSiVoieAmbigue(nomVoie);
		int quantite = result.obtientQuantite();

		System.out.println(quantite);

		for (int i = 0; i < quantite; i++) {

			System.out.println(result.obtientCategorieAmbiguite(i));
			System.out.println(result.obtientMot(i));
		}
	}

	/**
	 * This is set once, when the class loads, so every validation uses that same date rather than
	 * the date of the call.
	 */
	private static final Date DATEDEVALIDATION = new Date();


	public static String chercheVoieEquivIdByName(int appCode,
			String voi_nom, String cdp_code_postal) {

		return chercheVoieEquivIdByName(appCode,
				voi_nom,  null,null,null,
				cdp_code_postal, null, null, null, null);
	}

	/**
	 * Looks up the street by name and postal code only; the other fields are not used.
	 * @return the id of the best rated street, or null if none was found
	 */
	public static String chercheVoieEquivIdByName(int appCode, 
			String voi_nom, String voi_nom_desab,String voi_nom_origine, String com_code_insee,
			String cdp_code_postal,
			String voi_type_de_voie, String voi_lbl, String voi_lbl_sans_articles,
			String voi_mot_determinant) {

		int operation = 0;
		// SimpleDateFormat is not thread-safe, so a new one is built on each call instead of being
		// shared.
		DateFormat formater = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
		String dateValidString = formater.format(DATEDEVALIDATION);

		boolean force = false;

		List<String> validResultStrings = JDonRefV2LibHandler.valide(appCode, operation,
				"", "", "", voi_nom, "", cdp_code_postal, dateValidString, force, "");
		// null when validation failed
		if (validResultStrings != null) {
			WSValideResultRow validResultRow = extractDataFromValideResult(validResultStrings);
			if (validResultRow != null) {
				return validResultRow.getIdVoie();
			}
		}

		return null;
	}

	/**
	 * Extracts the best rated row from a valide result, only when the state is
	 * 1 or 2.
	 * 
	 * @param wsResult
	 * @return the row with the highest acceptable note, or null
	 */
	private static WSValideResultRow extractDataFromValideResult(
			List<String> wsResult) {

		WSValideResultRow result = null;

		if (wsResult != null && wsResult.size() > 0) {

			// A null or non-numeric state stays -1 and leads to a null result.
			int etat = -1;
			if (wsResult.get(0) != null) {
				try {
					etat = Integer.parseInt(wsResult.get(0));
				} catch (NumberFormatException e) {
					// state stays -1
				}
			}

			if (etat == 1 || etat == 2) {
				if (wsResult.size() >= 2) {
					List<WSValideResultRow> results = decodeWSValideResult(wsResult);
					// pick the row with the highest note among acceptable ones
					for (WSValideResultRow row : results) {
						if (row.isNoteOk()) {
							// The comparison is strict, so when two rows have the same note the
							// earlier row is kept.
							if (result == null
									|| row.getNoteAsInt() > result.getNoteAsInt()) {
								result = row;
							}
						}
					}
				}
				return result;
			}
		}

		return result;
	}

	private static List<WSValideResultRow> decodeWSValideResult(
			List<String> wsResult) {

		List<WSValideResultRow> list = new ArrayList<WSValideResultRow>();
		// The first six entries are a header. Each row then spans ten entries, so a 26-entry
		// result gives rows starting at 6 and 16.
		int indexDebut = 6;
		while (indexDebut < wsResult.size()) {
			WSValideResultRow row = new WSValideResultRow(wsResult, indexDebut);
			list.add(row);
			indexDebut = indexDebut + 10;
		}
		return list;
	}
}
