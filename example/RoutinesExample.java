/*
 * Runs each street name after the department and postal code through the JDonRefV2Util routines
 * and prints every result. It then draws a FANTOIR code for the department and marks it used. The
 * department's used-code cache is cleared before the loop, so codes recorded by earlier runs don't
 * block draws here.
 */
import routines.JDonRefV2Util;
import routines.fantoirUtils;

/**
 * Stands in for the data job: args are a department code, a postal code, then street names.
 */
public class RoutinesExample {

	public static void main(String[] args) throws Exception {
		// The same application number is passed to every routine call.
		int app = 1;
		String dpt = args[0], cp = args[1];
		fantoirUtils.clearExistingFantoirCacheForDpt(dpt);
		for (int i = 2; i < args.length; i++) {
			String voie = args[i];
			System.out.println("== " + voie);
			System.out.println("normaliseNomVoieTo32: " + JDonRefV2Util.normaliseNomVoieTo32(app, voie));
			System.out.println("normaliseNomVoieDesab: " + JDonRefV2Util.normaliseNomVoieDesab(app, voie));
			System.out.println("phonetize: " + JDonRefV2Util.phonetize(app, voie));
			System.out.println("computeTypeVoieFromVoie: " + JDonRefV2Util.computeTypeVoieFromVoie(app, voie));
			System.out.println("computeLblVoieFromVoie: " + JDonRefV2Util.computeLblVoieFromVoie(app, voie));
			System.out.println("computeSsArticle: " + JDonRefV2Util.computeSsArticle(app, voie));
			System.out.println("computeMotDeterFromVoie: " + JDonRefV2Util.computeMotDeterFromVoie(app, voie));
			System.out.println("chercheSiVoieAmbigue:");
			// This routine returns nothing and prints its own output, so it gets a header line
			// here instead of a prefix.
			JDonRefV2Util.chercheSiVoieAmbigue(voie);
			System.out.println("chercheVoieEquivIdByName: " + JDonRefV2Util.chercheVoieEquivIdByName(app, voie, cp));
			String fantoir = fantoirUtils.computeUniqueFantoirForDpt(dpt);
			// Recording the code as used keeps later draws in this loop from returning it again.
			fantoirUtils.addUsedFantoirForDpt(fantoir, dpt);
			System.out.println("computeUniqueFantoirForDpt: " + fantoir);
		}
	}
}
