package com.dk.co.logic;

/*
 * Columbine wrapper is intended to wrap the generation and extraction of the messages to and from columbine in a simple method call
 */


public class ColumbineWrapper {

	

/*
 * Get a String and sign it as a PKCS7 message
 * 
 * 
 */
	
	public String getStringAsPkcs12Encoded(String input,String keyStorePath,String certificatePath){
		
		String returnStr="";
		try{
			
	        returnStr=PKCS7Codec.encode(input, Ressources.getPrivateKey(),Ressources.getX509Certificate());

		}catch (Exception e) {
          
            // Failures are not thrown: the caller gets this prefixed text with a stack trace
            // instead of Base64, so the result must be checked for the prefix.
            returnStr="ColumbineWrapper: Error in encoding the request "+getStackTrace(e);
        }
        return returnStr;
	}
	
	
	/*
	 * Get a PKCS7 signed string and extract the original string
	 * 
	 * @param inputEncrypted the Base64 encoded PKCS7 message
	 * 
	 */
	
	public String getPkcs12EncodedAsString(String inputEncrypted){
      
        String returnStr="";
		try{
	      // Decodes without checking the signature; PKCS7Codec.decode(String, X509Certificate) is
	      // the verifying variant.
	      PKCS7Codec.DecodedMessage dm= PKCS7Codec.decode(inputEncrypted);
	      
	      returnStr=dm.getMessage();
	      
		}catch (Exception e) {
	          
	            returnStr="ColumbineWrapper: Error in decoding the request "+getStackTrace(e);
	        }
        return returnStr;
		
	}
	
	/**
	 * Renders the full stack trace, causes included, into one String.
	 */
	private static String getStackTrace(final Throwable aThrowable) {
	      final java.io.Writer result = new java.io.StringWriter();
	      final java.io.PrintWriter printWriter = new java.io.PrintWriter(result);
	      aThrowable.printStackTrace(printWriter);
	      return result.toString();
	    }
	
	public static void main(String arg[]){
		ColumbineWrapper columbineWrapper = new ColumbineWrapper();
		System.out.println (columbineWrapper.getStringAsPkcs12Encoded("Testperson", null, null));
		
		// Round trip: the encoded text is decoded again, so a working setup prints Testperson a
		// second time.
		System.out.println (columbineWrapper.getPkcs12EncodedAsString(columbineWrapper.getStringAsPkcs12Encoded("Testperson", null, null)));
	}
	
}
