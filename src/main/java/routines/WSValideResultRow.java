package routines;

import java.util.List;

/**
 * One row of a valide result: ten entries, id voie first and note last.
 */
public class WSValideResultRow {

	private static final int NOTEOK = 15; // out of 20

	private final String idVoie;
	private final String note;

	public WSValideResultRow(List<String> wsResult, int indexDebut) {
		idVoie = wsResult.get(indexDebut);
		note = wsResult.get(indexDebut + 9);
	}

	public String getIdVoie() {
		return idVoie;
	}

	public int getNoteAsInt() {
		return Integer.parseInt(note);
	}

	public boolean isNoteOk() {
		return getNoteAsInt() >= NOTEOK;
	}
}
