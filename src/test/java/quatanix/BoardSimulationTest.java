/*
 * Checks the Go rules BoardSimulation enforces on small edge positions: capture, refusal of
 * occupied points and suicide, a one-move ko ban and group joining. Results are read from
 * boardState[x][y], inKo and history.
 */
package quatanix;

import static org.junit.Assert.*;

import org.junit.Test;

public class BoardSimulationTest {

    private final BoardSimulation sim = new BoardSimulation(new Oscillator(0.1, 0.1, 0.15, 8, 0.03));

    /**
     * Each setup stone must be accepted, so a bad setup fails here and not in the later asserts.
     */
    private void place(int turn, int[][] points) {
        for (int[] p : points) {
            assertTrue(sim.addMove(p[0], p[1], turn));
        }
    }

    @Test
    public void surroundedGroupIsCaptured() {
        place(-1, new int[][] {{0, 0}, {1, 0}});
        place(1, new int[][] {{0, 1}, {1, 1}});
        // (2,0) is the last liberty of both -1 stones, and a two-stone capture sets no ko.
        assertTrue(sim.addMove(2, 0, 1));
        assertEquals(0, sim.boardState[0][0]);
        assertEquals(0, sim.boardState[1][0]);
        assertEquals(1, sim.boardState[2][0]);
        assertFalse(sim.inKo);
    }

    @Test
    public void takenPointAndSuicideAreRefusedWithBoardUnchanged() {
        place(1, new int[][] {{1, 0}, {0, 1}});
        assertFalse(sim.addMove(1, 0, -1));
        // (0,0) has no liberty and captures nothing, so it is suicide; refused moves stay out of
        // history.
        assertFalse(sim.addMove(0, 0, -1));
        assertEquals(1, sim.boardState[1][0]);
        assertEquals(0, sim.boardState[0][0]);
        assertEquals(2, sim.history.size());
    }

    @Test
    public void koPointIsBarredForOneMove() {
        place(1, new int[][] {{1, 0}, {0, 1}, {1, 2}});
        place(-1, new int[][] {{2, 0}, {3, 1}, {2, 2}, {1, 1}});
        // Takes the -1 stone at (1,1) and leaves the capturer with that point as its only liberty,
        // which is a ko.
        assertTrue(sim.addMove(2, 1, 1));
        assertEquals(0, sim.boardState[1][1]);
        assertFalse(sim.addMove(1, 1, -1));
        assertTrue(sim.addMove(10, 10, -1));
        assertTrue(sim.addMove(15, 15, 1));
        assertTrue(sim.addMove(1, 1, -1));
        assertEquals(0, sim.boardState[2][1]);
    }

    @Test
    public void captureByAStoneJoiningItsGroupSetsNoKo() {
        place(1, new int[][] {{0, 2}, {1, 1}, {1, 0}});
        place(-1, new int[][] {{0, 1}, {2, 0}, {2, 1}, {1, 2}});
        // Captures (0,1) while joining (1,0) and (1,1), so -1 may retake that three-stone group at
        // once.
        assertTrue(sim.addMove(0, 0, 1));
        assertTrue(sim.addMove(0, 1, -1));
        assertEquals(0, sim.boardState[1][1]);
    }

    @Test
    public void groupJoinedThroughSeveralArmsIsNotSplit() {
        place(1, new int[][] {{0, 0}, {0, 2}, {0, 4}, {1, 0}, {1, 1}, {1, 2}, {1, 3}, {1, 4}});
        assertTrue(sim.addMove(0, 5, -1));
        // (0,3) touches only black stones that chain through column 1 and still have liberties, so
        // the move is suicide.
        assertFalse(sim.addMove(0, 3, -1));
        assertEquals(1, sim.boardState[0][4]);
        assertEquals(0, sim.boardState[0][3]);
    }
}
