/*
 * Main window that builds an Oscillator wave field with fixed parameters, a BoardSimulation that
 * feeds stone positions into it, and a 400x400 BoardRegion that draws both. A background thread
 * steps the wave field and pushes its values to the panel in a loop until the window starts
 * closing, when the move history is printed. The public methods let code set or read the board and
 * play moves in 1-based coordinates. playMove goes through the same addMove path as mouse play.
 */
package quatanix;

import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

public class WaveGo extends JFrame implements WindowListener {
    
    public static final String[] letters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    final WaveCalculator w;
    final BoardSimulation s;
    final BoardRegion panel;
    BGThread bgThread;

    public WaveGo() {
        
        super("Go Waves");
        
        w = new Oscillator(0.1, 0.1, 0.15, 8, 0.03);
        s = new BoardSimulation(w);
        panel = new BoardRegion(s, 400, 400);
        
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        add(panel);
        setVisible(true);
        // Insets are read after setVisible, once the frame is showing and its borders are known,
        // so the content area fits the 400-pixel panel plus 10 pixels.
        Insets ins = getInsets();
        setSize(400+ins.left+ins.right+10, 400+ins.top+ins.bottom+10);
        
        bgThread = new BGThread();
        addWindowListener(this);
        bgThread.start();
        
    }

    private class BGThread extends Thread {

        /**
         * Volatile so that this loop sees the flag when windowClosing clears it on the event
         * thread.
         */
        volatile boolean running = true;

        public void run() {

            while (running) {
                // Each frame runs 50 integration steps of 0.03 each.
                for (int i = 0; i < 50; i++) {
                    w.iterate();
                }
                panel.updateWaves(w.getState());
                try {
                    Thread.sleep(1);
                } catch (InterruptedException ex) {
                    Logger.getLogger(WaveGo.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    public void windowClosing(WindowEvent e) {
        // Only stops the wave thread; the window itself is disposed through DISPOSE_ON_CLOSE.
        bgThread.running = false;
        String[] st = getMoveList();
        for (int i = 0; i < st.length; i++) {
            System.out.println(st[i]);
        }
        
    }

    public void windowClosed(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {        
    }
    public void windowDeactivated(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    
    /**
     * Accepts only a 19x19 grid with entries of -1, 0 or 1. The array itself becomes the
     * simulation's board, so later changes by the caller show up there. Ko state is left as it
     * was.
     */
    public void setBoardState(int[][] state) {
        if (state.length == 19) {
            if (state[0].length == 19) {
                for (int i = 0; i < 19; i++) {
                    for (int j = 0; j < 19; j++) {
                        if ((state[i][j] < -1) || (state[i][j] > 1)) {
                            System.err.println("Bad board states |value| must be <= 1");
                            return;
                        }
                    }
                }
                s.history.add("Board state change forced");
                s.boardState = state;
                w.setForces(state);
            } else {
                System.err.println("Invalid board size (must be 19x19)");
            }
        } else {
            System.err.println("Invalid board size (must be 19x19)");
        }
    }
    
    public int[][] getBoardState() {
        return s.boardState;
    }
    
    /**
     * Returns the history in a new array, oldest move first.
     */
    public String[] getMoveList() {
        String[] st = new String[s.history.size()];
        s.history.toArray(st);
        return st;
    }
    
    /**
     * x and y are 1-based, e.g. playMove(4, 16, 1) calls addMove(3, 15, 1) and records "Black:
     * d16".
     */
    public void playMove(int x, int y, int turn) {
        
        if ((turn != 1) && (turn != -1)) {
            System.err.println("Bad turn value. Must be -1 or 1");
            return;
        } // turn is valid
        
        if (x < 1 || y < 1 || x > 19 || y > 19) {
            System.err.println("Board state invalid");
            return;
        } // move is in board
        x--; y--;
        if (!s.addMove(x, y, turn)) System.err.println("Illegal Move");
        
    }
    
}
