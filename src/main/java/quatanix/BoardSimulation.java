/*
 * Holds the 19x19 stone grid and applies Go rules to each move. addMove places a stone, then uses
 * a Grouper built on the live grid to find the new stone's group and the differing groups next to
 * it. It removes neighbouring groups left without liberties and rejects a move that leaves its own
 * group without liberties unless it captures. isKo records a single-point ko after a single-stone
 * capture; that point stays barred until another move is accepted. Each accepted move is appended
 * to history, and the grid is passed to the WaveCalculator as forces.
 */
package quatanix;

import java.util.ArrayList;
import java.util.Iterator;

public class BoardSimulation {

    /**
     * Values are 0 for empty, 1 for black and -1 for white, indexed [x][y] as drawn. Each Grouper
     * reads this same array rather than a copy.
     */
    public int[][] boardState = new int[19][19];
    /**
     * The point barred by ko; it only matters while inKo is true.
     */
    public int kox = -1;
    public int koy = -1;
    public boolean inKo = false;
    private WaveCalculator wc;
    /**
     * Entries look like "Black: d16" for x 3, y 15.
     */
    ArrayList<String> history = new ArrayList<String>();

    public BoardSimulation(WaveCalculator w) {

        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                boardState[i][j] = 0;
            }
        }
        
        wc = w;

    }

    public boolean addMove(int x, int y, int turn) {

        if (boardState[x][y] != 0) {
            System.out.println("Tried to play in an already taken position");
            return false;
        }

        if (inKo) {
            if ((x == kox) && (y == koy)) {
                System.out.println("Tried to play in ko");
                return false;
            }
        }

        // Always 0 here, because occupied points returned above; restoring it removes the trial
        // stone.
        int oldstate = boardState[x][y];
        boardState[x][y] = turn;
        // The labels are built after the stone is placed, so the new stone is already joined to
        // its same-coloured neighbours.
        Grouper g = new Grouper(boardState);
        StoneGroup s = g.getStones(x, y);
        boolean itsKoTime = false;

        // The new group has no liberty, so the move stands only if it captures at least one
        // neighbouring group.
        if (g.surrounded(s)) {
            boolean badmove = true; // default to bad until move found

            ArrayList<StoneGroup> adj = g.getAdjacent(x, y);

            Iterator<StoneGroup> iter = adj.iterator();
            ArrayList<StoneGroup> taken = new ArrayList<StoneGroup>(); // iterating and removing at the same time is bad
            while (iter.hasNext()) {
                StoneGroup theseStones = iter.next();

                if (g.surrounded(theseStones)) { // then this is taken
                    taken.add(theseStones);
                }
            }

            // All surrounded groups are found before any are removed, so each is judged on the
            // board as it stood just after the stone was placed.
            iter = taken.iterator();
            while (iter.hasNext()) {
                int[][] coords = iter.next().getStones();
                for (int i = 0; i < coords.length; i++) {
                    boardState[coords[i][0]][coords[i][1]] = 0; // take them
                }
                badmove = false; // yay, a move was found
            }

            // Ko is only checked when the placed stone stands alone and had no liberty until it
            // captured.
            if (!(badmove) && s.size() == 1) {
                itsKoTime = isKo(taken, x, y);
            }

            if (badmove) { // then undo that old move
                boardState[x][y] = oldstate;

                return false;
            }
        } else {

            // The new group has a liberty, so the move is legal, and any adjacent group without a
            // liberty is captured. Empty neighbours give empty groups, which remove nothing.
            ArrayList<StoneGroup> adj = g.getAdjacent(x, y);

            Iterator<StoneGroup> iter = adj.iterator();
            ArrayList<StoneGroup> taken = new ArrayList<StoneGroup>(); // iterating and removing at the same time is bad
            while (iter.hasNext()) {
                StoneGroup theseStones = iter.next();

                if (g.surrounded(theseStones)) { // then this is taken
                    taken.add(theseStones);
                }
            }

            iter = taken.iterator();
            while (iter.hasNext()) {
                int[][] coords = iter.next().getStones();
                for (int i = 0; i < coords.length; i++) {
                    boardState[coords[i][0]][coords[i][1]] = 0; // take them
                }
            }

        }
        
        // A ko set by this move stays; otherwise any earlier ko ends once a move is accepted.
        if (!itsKoTime) {
            inKo = false;
        }
        
        history.add(playerName(turn) + WaveGo.letters[x] +  Integer.toString(y+1));
        // The whole board, captures included, goes to the wave calculator after each accepted
        // move.
        wc.setForces(boardState);
        return true;
    }

    private String playerName(int turn) {
        if (turn == -1) return "White: ";
        else if (turn == 1) return "Black: ";
        else return "Unknown: ";
    }
    
    /**
     * Returns true only if every captured group with stones is a single stone and all of them are
     * the same point; groups of size 0 are skipped. That point becomes the ko point, e.g.
     * capturing a lone stone at x 2, y 2 bars c3.
     */
    private boolean isKo(ArrayList<StoneGroup> taken, int x, int y) {

        int[] lastval = {-1, -1};
        Iterator<StoneGroup> iter = taken.iterator();
        while (iter.hasNext()) {
            StoneGroup s = iter.next();
            if (s.size() > 1) {
                return false;
            }
            if (s.size() == 1) {
                int[] v = s.values.get(0);
                if (lastval[0] == -1) {
                    lastval[0] = v[0];
                    lastval[1] = v[1];
                    continue;
                }

                if ((v[0] == lastval[0]) && (v[1] == lastval[1])) {
                    continue;
                } else {
                    return false;
                }
            }

        }
        
        inKo = true;
        kox = lastval[0];
        koy = lastval[1];
        System.out.println("Ko rule in operation on: " + WaveGo.letters[kox]+Integer.toString(koy+1));
        
        return true;

    }

    /**
     * Prints one line per x value, so each printed row is a board column as drawn.
     */
    public void printState() {
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                System.out.print(boardState[i][j]);
                System.out.print(" ");
            }
            System.out.println();
        }
    }
}
