/*
 * crypt XORs every character with 0xff, so applying it twice returns the input.
 */
package zalmerio.Admin;

public class Crypto {

    public String crypt(String txt)
    {
        String num="";
        for(char c:txt.toCharArray())
        {
            int k=c;
            int kk=k^0xff;
            num+=String.valueOf((char)kk);
        }
        return num; 
     }
}
