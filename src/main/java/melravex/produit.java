/*
 * Holds one catalogue product with three codes, trimmed on construction, and renders it as a typed
 * code field for Rcc's order lines. Each line then reads quantity;type;code.
 */
package melravex;

class produit{
   //constructor
   public produit(String cip7, String ean, String cip13){
      this.cip7 = cip7.trim();
      this.ean = ean.trim();
      this.cip13 = cip13.trim();
   }
   //getter
   public String getCip7(){
      return cip7;
   }
   //setter  
   public void setCip7(String cip7){
	   this.cip7 = cip7;
   }
   //getter 
   public String getCip13(){
       return cip13;
   }
     
   //setter  
   public void setCip13(String cip13){
    this.cip13 = cip13;
 
   } 
    
   //setter  
   public void setEan(String ean){
    this.ean = ean;
 
   }
   
   //getter 
   public String getEan(){
       return ean;
   }
   
   //identify the product by priority: CIP7, EAN or CIP13
   public String getProductOrder() {
		// The first non-empty code wins. Example: an empty cip7 with ean "3401" gives
		// "EAN13;3401". All empty prints a message and returns null.
		if (!cip7.isEmpty())
			return "CIP39;" + cip7;
		else if (!ean.isEmpty())
			return "EAN13;" + ean;
		else if (!cip13.isEmpty())
			return "CIP13;" + cip13;
		else 
		{
			System.out.println("Erreur in input file: no product ID found.");
			return null;	
		}
	}
   
   
   //private attributs
   private String cip7; 
   private String ean;
   private String cip13;
}
