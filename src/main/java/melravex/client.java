/*
 * Holds one customer record built from three CSV fields and picks the identifier that Rcc puts at
 * the front of each generated order file name. The constructor trims every field, so a field of
 * only spaces counts as empty. getClientId tries the fields in a fixed priority order.
 */
package melravex;

class client{
   //constructor
   public client(String c_cust_cip_code, String n_gain_nb, String id_ocp_nb){
      // Arguments must be non-null, since trim is called on each one.
      this.c_cust_cip_code = c_cust_cip_code.trim();
      this.n_gain_nb = n_gain_nb.trim();
      this.id_ocp_nb = id_ocp_nb.trim();
   }
   //getter
   public String getCustCode(){
      return c_cust_cip_code;
   }
   //setter  
   public void setCustCode(String c_cust_cip_code){
	   // Unlike the constructor, setters store the value untrimmed.
	   this.c_cust_cip_code = c_cust_cip_code;
   }
   //getter 
   public String getGainNb(){
       return n_gain_nb;
   }
     
   //setter  
   public void setGainNb(String n_gain_nb){
    this.n_gain_nb = n_gain_nb;
 
   } 
    
   //setter  
   public void setOcpNb(String id_ocp_nb){
    this.id_ocp_nb = id_ocp_nb;
 
   }
   
   //getter 
   public String getOcpNb(){
       return id_ocp_nb;
   }
   
   //identify the client by priority: ID_OCP,N_GAIN or by the code CIP
   public String getClientId() {
		// Example: a code "A", gain "123" and an empty OCP number yield "123". All empty prints a
		// message and returns null.
		if (!id_ocp_nb.isEmpty())
			return id_ocp_nb ; 
		else if (!n_gain_nb.isEmpty())
			return n_gain_nb ;
		else if (!c_cust_cip_code.isEmpty())
			return c_cust_cip_code;
		else 
		{
			System.out.println("Erreur in input file: no client ID found.");
			return null;	
		}
	}
   
   
   //private attributs
   private String c_cust_cip_code; 
   private String n_gain_nb;
   private String id_ocp_nb;
}
