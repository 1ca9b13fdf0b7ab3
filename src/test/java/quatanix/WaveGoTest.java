/*
 * Tests the WaveGo window end to end: the frame and its background wave thread, mouse play on the
 * board panel, the move list printed on close, and the checks in playMove and setBoardState. Each
 * test captures System.out and System.err so that printed messages can be compared, then tears the
 * game down.
 */
package quatanix;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WaveGoTest {

    private WaveGo game;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream oldOut, oldErr;

    /**
     * The game is built before the streams are swapped, so anything it prints while being
     * constructed goes to the real console.
     */
    @Before
    public void open() {
        game = new WaveGo();
        oldOut = System.out;
        oldErr = System.err;
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
    }

    /**
     * Streams are restored first, then the window is closed and disposed, and the wave thread gets
     * at most five seconds to finish.
     */
    @After
    public void close() throws InterruptedException {
        System.setOut(oldOut);
        System.setErr(oldErr);
        game.windowClosing(null);
        game.dispose();
        ((Thread) game.bgThread).join(5000);
    }

    private void mouse(int id, int x, int y) {
        // Sends a synthetic left-button event with click count 1 straight to the board panel at
        // pixel (x, y).
        game.panel.dispatchEvent(new MouseEvent(game.panel, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private void click(int pressX, int pressY, int releaseX, int releaseY) {
        mouse(MouseEvent.MOUSE_PRESSED, pressX, pressY);
        mouse(MouseEvent.MOUSE_RELEASED, releaseX, releaseY);
    }

    @Test
    public void startsWithBoardAndWaveThread() throws InterruptedException {
        assertEquals("Go Waves", game.getTitle());
        assertTrue(game.isShowing());
        assertTrue(((Thread) game.bgThread).isAlive());
        assertEquals(0, game.w.getState()[10][9], 0);
        // playMove is 1-based: (10,10) lands on state index [9][9], which is pinned to 1, and
        // within 200 ms its neighbour [10][9] picks up a wave value.
        game.playMove(10, 10, 1);
        Thread.sleep(200);
        double[][] state = game.w.getState();
        assertNotEquals(0, state[10][9], 0);
        assertEquals(1, state[9][9], 0);
    }

    @Test
    public void pressAndReleaseOnOnePointPlaysInTurn() {
        // With a 20 pixel gap, point (3,3) covers pixels 80..99.
        click(90, 90, 90, 90);
        click(110, 90, 110, 90);
        // (3,3) is taken, so this click only prints the message, and the turn stays with black.
        click(90, 90, 90, 90);
        assertTrue(out.toString().contains("Invalid move!"));
        // A press on (5,3) with a release on (6,3) plays nothing, and pixel (5,5) lies off the
        // board.
        click(130, 90, 150, 90);
        click(5, 5, 5, 5);
        click(130, 110, 130, 110);
        int[][] b = game.getBoardState();
        assertEquals(1, b[3][3]);
        assertEquals(-1, b[4][3]);
        assertEquals(0, b[5][3]);
        assertEquals(0, b[6][3]);
        assertEquals(1, b[5][4]);
        assertEquals(3, game.getMoveList().length);
    }

    @Test
    public void closingPrintsTheMoveList() {
        game.playMove(4, 4, 1);
        game.playMove(17, 16, -1);
        game.dispatchEvent(new WindowEvent(game, WindowEvent.WINDOW_CLOSING));
        // Columns print as letters, 4 as d and 17 as q, and rows print as numbers.
        assertEquals("Black: d4\nWhite: q16\n", out.toString().replace(System.lineSeparator(), "\n"));
        assertFalse(game.isDisplayable());
    }

    @Test
    public void playMoveRefusesBadInputWithBoardUnchanged() {
        // Accepted, since playMove does not force black to move first; each of the next three
        // calls prints one error.
        game.playMove(1, 19, -1);
        game.playMove(2, 2, 0);
        game.playMove(20, 1, 1);
        game.playMove(1, 19, 1);
        assertEquals(-1, game.getBoardState()[0][18]);
        assertEquals(0, game.getBoardState()[1][1]);
        assertEquals(1, game.getMoveList().length);
        assertEquals("Bad turn value. Must be -1 or 1\nBoard state invalid\nIllegal Move\n",
                err.toString().replace(System.lineSeparator(), "\n"));
    }

    @Test
    public void setBoardStateTakesOnlyAValidPosition() {
        int[][] state = new int[19][19];
        state[2][3] = 1;
        state[4][5] = -1;
        game.setBoardState(state);
        assertArrayEquals(state, game.getBoardState());
        assertArrayEquals(new String[] {"Board state change forced"}, game.getMoveList());

        int[][] bad = new int[19][19];
        bad[0][0] = 2;
        game.setBoardState(bad);
        game.setBoardState(new int[18][19]);
        game.setBoardState(new int[19][18]);
        // A bad value and both wrong sizes are refused, leaving the very array set earlier in
        // place.
        assertSame(state, game.getBoardState());
        assertEquals(1, game.getMoveList().length);
    }
}
