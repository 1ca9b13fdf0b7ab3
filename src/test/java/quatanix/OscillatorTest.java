/*
 * Stone points stay pinned to their ±1 values while the wave spreads to empty neighbours, and a
 * point is released after the next setForces and iterate once its stone is removed.
 */
package quatanix;

import static org.junit.Assert.*;

import org.junit.Test;

public class OscillatorTest {

    @Test
    public void stonesArePinnedAndCapturedPointsFreed() {
        Oscillator osc = new Oscillator(0.1, 0.1, 0.15, 8, 0.03);
        int[][] board = new int[19][19];
        board[3][4] = 1;
        board[5][5] = -1;
        osc.setForces(board);
        for (int i = 0; i < 100; i++) {
            osc.iterate();
        }
        double[][] state = osc.getState();
        assertEquals(1, state[3][4], 0);
        assertEquals(-1, state[5][5], 0);
        // An empty neighbour of a stone picks up a nonzero value after 100 steps.
        assertNotEquals(0, state[3][5], 0);

        board[5][5] = 0;
        osc.setForces(board);
        osc.iterate();
        assertEquals(1, osc.getState()[3][4], 0);
        assertNotEquals(-1, osc.getState()[5][5], 0);
    }
}
