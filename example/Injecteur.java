/**
 * Exemple: la part de l'injecteur, qui appelle la bibliothèque avec sept nombres entiers.
 * Usage: java -cp <classes ou jar> Injecteur.java fichiers qteMin qteMax stdMin stdMax mcMin mcMax
 */
public class Injecteur {
	public static void main(String[] args) {
		int[] n = new int[7];
		for (int i = 0; i < 7; i++)
			n[i] = Integer.parseInt(args[i]);
		new melravex.Rcc().combination(n[0], n[1], n[2], n[3], n[4], n[5], n[6]);
	}
}
