package melravex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds order files from the client and product CSV lists, one file per order, each line holding
 * a quantity and a product reference.
 */
public class Rcc{
	// random number between min and max, both inclusive
	private static int getRandomNumberInRange(int min, int max) {
		// Callers must check min < max first, because equal bounds throw here; the order-size and
		// quantity steps test their bounds before calling.
		if (min >= max)
			throw new IllegalArgumentException("max must be greater than min");
		Random r = new Random();
		// nextInt gives 0 to max-min; for min 2 and max 5 that is 0..3, plus 2 gives 2..5.
		return r.nextInt((max - min) + 1) + min;
	}
	/**
	 * Missing trailing columns stay empty strings and extra columns are ignored.
	 */
	private static produit createproduit(String[] metadata) {
		// supposez. que pour chaque produit on a 3 attributs pour l'instant
		String cip7 = "", ean = "", cip13 = "";
		if (metadata.length > 0) {
			cip7 = metadata[0];
			if (metadata.length > 1) {
				ean = metadata[1];
				if (metadata.length > 2) {
					cip13 = metadata[2];
				}
			}
		}
		return new produit(cip7, ean, cip13);
	}
	
	private static List<produit> readproduitsFromCSV(String fileName) {
		List<produit> produits = new ArrayList<>();
		Path pathToFile = Paths.get(fileName);
		// create an instance of BufferedReader
		// using try with resource, Java 7 feature to close resources
		try (BufferedReader br = Files.newBufferedReader(pathToFile,
				StandardCharsets.ISO_8859_1)) {
			// read the first line (header) from the text file
			String line = br.readLine();
			// read the next line
			line = br.readLine();
			if (line != null)
				line = line.replaceAll(" ", "");
			// loop until all lines are read
			while (line != null) {
				// If we have ;-separated line, we have an product class implementation
				// We use regular expression to split the line.
				if (!line.trim().isEmpty()) {
					// split drops trailing empty fields, so "1234567;;" yields one element and
					// createproduit fills the rest with empty strings.
					String[] attributes = line.replaceAll(" ", "").split(";");
					produit produit = createproduit(attributes);
					// adding produit into ArrayList
					produits.add(produit);
				}
				// read next line before exit
				line = br.readLine();
			}
		} catch (IOException ioe) {
			// A read error ends reading; the rows parsed so far are
			// returned.
			ioe.printStackTrace();
		}
		return produits;
	}
	
	
	private static List<client> readclientsFromCSV(String fileName) {
		List<client> clients = new ArrayList<>();
		Path pathToFile = Paths.get(fileName);
		// create an instance of BufferedReader
		// using try with resource, Java 7 feature to close resources
		try (BufferedReader br = Files.newBufferedReader(pathToFile,
				StandardCharsets.ISO_8859_1)) {
			// read the first line (header) from the text file
			String line = br.readLine();
			// read the next line
			line = br.readLine();
			if (line != null)
				line = line.replaceAll(" ", "");
			// loop until all lines are read
			while (line != null) {
				// If we have ;-separated line, we have an client class implementation
				// We use regular expression to split the line.
				if (!line.trim().isEmpty()) {
					String[] attributes = line.replaceAll(" ", "").split(";");
					client client = createclient(attributes);
					// adding client into ArrayList
					clients.add(client);
				}
				// read next line before exit
				line = br.readLine();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return clients;
	}
	private static client createclient(String[] metadata) {
		// supposez. que pour chaque client on a 3 attributs pour l'instant
		String c_cust_cip_code = "", n_gain_nb = "", id_ocp_nb = "";
		if (metadata.length > 0) {
			c_cust_cip_code = metadata[0];
			if (metadata.length > 1) {
				n_gain_nb = metadata[1];
				if (metadata.length > 2) {
					id_ocp_nb = metadata[2];
				}
			}
		}
		return new client(c_cust_cip_code, n_gain_nb, id_ocp_nb);
	}
	

	public void combination(int number_of_files, int number_of_pdts_min,int number_of_pdts_max,  int number_of_pdts_order_min_std,int number_of_pdts_order_max_std, int number_of_pdts_order_min_mc, int number_of_pdts_order_max_mc) {
		
		String outfilenamepath = "C:/Injecteur/PharmaML/IN/";
		File fdir = new File(outfilenamepath);
		// Every file in the output directory is deleted first, so files from an earlier run never
		// mix with this one.
		if (fdir.isDirectory()) {
		    String[] myFiles = fdir.list();
		    for (int i=0; i<myFiles.length; i++) {
		        File myFile = new File(fdir, myFiles[i]); 
		        myFile.delete();
		    }
		}
		String outfilefullname="";
		List<client> clients = readclientsFromCSV(
				"C:/Injecteur/PharmaML/FCP/ListeClients.csv");
		List<produit> produits_std = readproduitsFromCSV(
				"C:/Injecteur/PharmaML/FCP/ListeProduits_std.csv"); 
		List<produit> produits_mc = readproduitsFromCSV(
				"C:/Injecteur/PharmaML/FCP/ListeProduits_mc.csv");
		
		int numclient=clients.size();
		int num_files;
		Collections.shuffle(clients);
		client c ;
		String content="";
		int qte=0;
		int i, indexProduct;
		int number_of_pdts_order=0;
		for (num_files=0; num_files < number_of_files; num_files++)
		{
			// With fewer clients than files, a random client is drawn each time and may repeat;
			// otherwise each file gets a distinct client from the shuffled list.
			if (numclient<number_of_files)
			{
				Collections.shuffle(clients);
				c = clients.get(0);
			}
			else
			{
				c = clients.get(num_files);
			}
			
			String fileseq = String.format("%04d", num_files);
			// The name is the client ID plus a zero-padded sequence, e.g. client "12345" and file
			// 7 give "123450007.txt".
			outfilefullname=outfilenamepath+c.getClientId()+fileseq+".txt";
			try (BufferedWriter bw = new BufferedWriter(new FileWriter(outfilefullname))) {
				content = "";
				qte=0;
				i=0;
				indexProduct=0;
				Collections.shuffle(produits_std);
				// getRandomNumberInRange rejects equal bounds, so the minimum is used when min >=
				// max.
				if (number_of_pdts_order_min_std<number_of_pdts_order_max_std)
					number_of_pdts_order=getRandomNumberInRange(number_of_pdts_order_min_std,number_of_pdts_order_max_std);
				else 
					number_of_pdts_order=number_of_pdts_order_min_std;
				for (i=0 ; i < number_of_pdts_order ; i++)
				{
					
					// A catalogue smaller than the order is sampled with repeats; otherwise the
					// first entries of the shuffled list are taken, so products are distinct. A one-product
					// catalogue repeats its product.
					if (produits_std.size()>1 && produits_std.size()<number_of_pdts_order)
					indexProduct = getRandomNumberInRange(0, produits_std.size()-1);
					else indexProduct = i % produits_std.size();
					
					produit produit = produits_std.get(indexProduct);
					if (number_of_pdts_min!=number_of_pdts_max)
					qte = getRandomNumberInRange(number_of_pdts_min, number_of_pdts_max);
					else qte = number_of_pdts_max;
					
					// The line format is quantity;type;code, e.g. "3;CIP39;1234567".
					content = Integer.toString(qte)
								+ ";" 
								+ produit.getProductOrder()
								;

					
					bw.write(content);
					bw.newLine();
				}
				
				// The mc lines follow the std lines in the same file and use the same quantity
				// bounds.
				Collections.shuffle(produits_mc);
				if (number_of_pdts_order_min_mc<number_of_pdts_order_max_mc)
					number_of_pdts_order=getRandomNumberInRange(number_of_pdts_order_min_mc,number_of_pdts_order_max_mc);
				else 
					number_of_pdts_order=number_of_pdts_order_min_mc;
				for (i=0 ; i < number_of_pdts_order ; i++)
				{
					
					if (produits_mc.size()>1 && produits_mc.size()<number_of_pdts_order)
					indexProduct = getRandomNumberInRange(0, produits_mc.size()-1);
					else indexProduct = i % produits_mc.size();
					
					produit produit = produits_mc.get(indexProduct);
					if (number_of_pdts_min!=number_of_pdts_max)
					qte = getRandomNumberInRange(number_of_pdts_min, number_of_pdts_max);
					else qte = number_of_pdts_max;
					
					content = Integer.toString(qte)
								+ ";" 
								+ produit.getProductOrder()
								;

					
					bw.write(content);
					bw.newLine();
				}

			} catch (IOException e) {
				// An error on one file is printed and the loop moves on to the next file.
				e.printStackTrace();
			}
		}
	}

}
