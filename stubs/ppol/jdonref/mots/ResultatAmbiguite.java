// Stand-in for the JDonRef V2 library (no registry serves it).
package ppol.jdonref.mots;

import java.util.ArrayList;
import java.util.List;

public class ResultatAmbiguite {

	private final List<String> categories = new ArrayList<String>();
	private final List<String> mots = new ArrayList<String>();

	void ajoute(String categorie, String mot) {
		categories.add(categorie);
		mots.add(mot);
	}

	public int obtientQuantite() {
		return mots.size();
	}

	public String obtientCategorieAmbiguite(int i) {
		return categories.get(i);
	}

	public String obtientMot(int i) {
		return mots.get(i);
	}
}
