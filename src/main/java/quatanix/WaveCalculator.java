package quatanix;

/**
 * Wave field over the 19x19 board: setForces takes the board values, iterate advances one step and
 * getState returns a 19x19 grid.
 */
public interface WaveCalculator {
    public void setForces(int[][] forces);
    public void iterate();
    public double[][] getState();
}
