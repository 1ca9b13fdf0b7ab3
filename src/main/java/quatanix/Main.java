/*
 * Starts the program; the WaveGo constructor builds and shows everything.
 */
package quatanix;

public class Main {
    public static void main(String[] args) {
        new WaveGo();
    }   
}
