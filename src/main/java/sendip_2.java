/**
 * Prints the word test to standard output and does nothing else.
 */
public class sendip_2 {
    public static void main(String[] args){
        System.out.println("test");
    }
}
