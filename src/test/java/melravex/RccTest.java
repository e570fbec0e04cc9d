/*
 * Tests that call Rcc.combination on CSV lists written to the FCP folder, then check the text
 * files that appear in the IN folder. Before each test, dossiers writes a default client list, a
 * standard product list and an mc product list, and a test can replace any of them with ecrire
 * before the call. The checks cover file names, the "quantity;type;code" line format, line order,
 * line counts and repeats.
 */
package melravex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Passe par Rcc.combination; surefire travaille sous target/work, où C:/Injecteur/PharmaML est un
 * dossier relatif.
 */
class RccTest {
	private static final Path FCP = Paths.get("C:/Injecteur/PharmaML/FCP");
	private static final Path IN = Paths.get("C:/Injecteur/PharmaML/IN");

	@BeforeEach
	void dossiers() throws IOException {
		// createDirectories does not fail when the folder already exists, so the setup can run
		// before every test.
		Files.createDirectories(FCP);
		Files.createDirectories(IN);
		ecrire("ListeClients.csv", "C_CUST_CIP_CODE;N_GAIN_NB;ID_OCP_NB", "111;222;333", "444;555;666",
				"777;888;999");
		ecrire("ListeProduits_std.csv", "CIP7;EAN;CIP13", "1000001;;", "1000002;;", "1000003;;");
		ecrire("ListeProduits_mc.csv", "CIP7;EAN;CIP13", "2000001;;", "2000002;;");
	}

	private static void ecrire(String nom, String... lignes) throws IOException {
		// Files.write truncates an existing file, so a test calling ecrire replaces the default
		// list rather than adding to it.
		Files.write(FCP.resolve(nom), List.of(lignes));
	}

	// noms des fichiers produits, triés
	private static List<String> fichiers() throws IOException {
		try (Stream<Path> s = Files.list(IN)) {
			// Sorting makes the name order fixed, so lists of names can be compared directly.
			return s.map(p -> p.getFileName().toString()).sorted().collect(Collectors.toList());
		}
	}

	private static List<String> lignes(String nom) throws IOException {
		return Files.readAllLines(IN.resolve(nom));
	}

	@Test
	void combinationEcritUnFichierParCommande() throws IOException {
		// This stray file makes the size check of 3 also require that combination leaves no
		// earlier file in IN.
		Files.write(IN.resolve("ancien.txt"), List.of("1;CIP39;0"));
		new Rcc().combination(3, 1, 5, 1, 3, 1, 2);

		List<String> noms = fichiers();
		assertEquals(3, noms.size());
		Set<String> clients = new TreeSet<>();
		for (String nom : noms) {
			// Each name is a client identifier followed by 000 and the file index 0 to 2, and
			// every identifier here has three digits.
			assertTrue(nom.matches("(333|666|999)000[0-2]\\.txt"), nom);
			clients.add(nom.substring(0, 3));
			List<String> l = lignes(nom);
			int std = 0, mc = 0;
			Set<String> codesStd = new TreeSet<>();
			for (String ligne : l) {
				// quantité;type;code, code std 100000x ou mc 200000x
				assertTrue(ligne.matches("[1-5];CIP39;(100000[1-3]|200000[12])"), ligne);
				String code = ligne.substring(ligne.lastIndexOf(';') + 1);
				if (code.startsWith("1")) {
					// If a standard code is found after any mc line, the check fails, so standard
					// lines must come first.
					assertEquals(0, mc, "lignes std avant mc");
					codesStd.add(code);
					std++;
				} else
					mc++;
			}
			assertTrue(std >= 1 && std <= 3 && mc >= 1 && mc <= 2, l.toString());
			// The catalogue holds 3 standard products and a file has at most 3 standard lines, so
			// no code may repeat.
			assertEquals(std, codesStd.size(), "produits distincts quand le catalogue suffit");
		}
		assertEquals(3, clients.size(), "un client distinct par fichier");
	}

	@Test
	void identifiantsClientEtProduitParPriorite() throws IOException {
		// ID_OCP, sinon N_GAIN, sinon CIP; une ligne vide est sautée
		ecrire("ListeClients.csv", "C_CUST_CIP_CODE;N_GAIN_NB;ID_OCP_NB", "111;222;333", "", "444;555;",
				"777;;");
		// CIP39 pour CIP7, sinon EAN13, sinon CIP13; bornes égales partout
		ecrire("ListeProduits_std.csv", "CIP7;EAN;CIP13", "1000001;3400000000001;", "",
				";3400000000002;3400930000002", ";;3400930000003");
		ecrire("ListeProduits_mc.csv", "CIP7;EAN;CIP13");
		// Quantity is fixed at 2, each file has 3 standard lines and none are mc, so every file
		// must list the whole standard catalogue once.
		new Rcc().combination(3, 2, 2, 3, 3, 0, 0);

		Set<String> clients = new TreeSet<>();
		for (String nom : fichiers()) {
			clients.add(nom.substring(0, 3));
			assertEquals(Set.of("2;CIP39;1000001", "2;EAN13;3400000000002", "2;CIP13;3400930000003"),
					new TreeSet<>(lignes(nom)));
		}
		// 333 comes from ID_OCP, 555 from N_GAIN because ID_OCP is empty, and 777 from the CIP
		// code.
		assertEquals(Set.of("333", "555", "777"), clients);
	}

	@Test
	void peuDeClientsEtPetitsCatalogues() throws IOException {
		ecrire("ListeClients.csv", "C_CUST_CIP_CODE;N_GAIN_NB;ID_OCP_NB", ";;42");
		ecrire("ListeProduits_mc.csv", "CIP7;EAN;CIP13", "2000001;;");
		new Rcc().combination(3, 1, 1, 5, 5, 2, 2);

		// un seul client pour trois fichiers: il revient à chaque fichier
		assertEquals(List.of("420000.txt", "420001.txt", "420002.txt"), fichiers());
		for (String nom : fichiers()) {
			List<String> l = lignes(nom);
			// Each file has 5 standard lines plus 2 mc lines.
			assertEquals(7, l.size());
			// catalogue std de 3 pour 5 lignes: tirage avec répétitions
			for (String ligne : l.subList(0, 5))
				assertTrue(ligne.matches("1;CIP39;100000[1-3]"), ligne);
			// catalogue mc d'un seul produit: il est répété
			assertEquals(List.of("1;CIP39;2000001", "1;CIP39;2000001"), l.subList(5, 7));
		}
		// catalogue std d'un seul produit: il est répété aussi
		ecrire("ListeProduits_std.csv", "CIP7;EAN;CIP13", "1000001;;");
		// This call makes one file with exactly 2 standard lines and no mc lines.
		new Rcc().combination(1, 1, 1, 2, 2, 0, 0);
		assertEquals(List.of("1;CIP39;1000001", "1;CIP39;1000001"), lignes("420000.txt"));
	}
}
