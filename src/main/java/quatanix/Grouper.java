/*
 * Labels connected stones of one colour on a 19x19 grid and answers group and liberty questions
 * for BoardSimulation. The constructor makes one row-major pass, giving each stone the label of a
 * matching stone above (i-1) or beside (j-1), or else a new label. It records points where two
 * different labels meet, and a second step relabels these pairs so each connected group ends with
 * one number. getStones collects a group by label, surrounded and checkNeighbours test for
 * liberties on the shared board, and getAdjacent gathers the groups next to a point. Labels are
 * not updated when the board changes later.
 */
package quatanix;

import java.util.ArrayList;
import java.util.Iterator;

class Grouper {
    
    /**
     * 0 for empty points, a positive label otherwise; after the merge step, equal labels mean one
     * group.
     */
    public int[][] grouplist = new int[19][19];
    public int[][] board;
    
    public Grouper(int[][] boardState) {
        board = boardState; // no copy, shares the caller's array
        int nextgroup = 1;
        ArrayList<int[]> idents = new ArrayList<int[]>();
        
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {

                
                boolean stateAssigned = false;
                boolean topAssigned = false;
                if (boardState[i][j] == 0) {
                    continue; // skip empty points
                }
                if (i != 0) {
                    // Example: with (0,0) empty, same-coloured stones at (0,1) and (1,0) get
                    // labels 1 and 2. (1,1) then sees top 1 and left 2, is recorded and takes 2,
                    // and the merge turns every 1 into 2.
                    if (boardState[i][j] == boardState[i-1][j]) {
                        grouplist[i][j] = grouplist[i-1][j];
                        stateAssigned = true;
                        topAssigned = true;
                    }
                }
                
                if (j != 0) {
                    if (boardState[i][j] == boardState[i][j-1]) {
                        if (topAssigned) { // if the group on top is different from this one, set them for merging later
                            int[] ident = new int[2];
                            if (grouplist[i-1][j] != grouplist[i][j-1]) {
                                ident[0] = i;
                                ident[1] = j;
                                idents.add(ident);
                            }
                        }
                        // A stone matching both neighbours keeps the left label; the top label is
                        // replaced in the merge step.
                        grouplist[i][j] = grouplist[i][j-1];
                        stateAssigned = true;
                    }
                }
                
                if (!stateAssigned) {
                    grouplist[i][j] = nextgroup++;
                }                
            }
        }
        
        // Each pair holds the point where a top and a left group met; their labels are read now,
        // after earlier merges, and every point under the top label takes the left one.
        Iterator<int[]> iter = idents.iterator();
        while (iter.hasNext()) {
            int[] subs = iter.next();
            int top = grouplist[subs[0]-1][subs[1]];
            int left = grouplist[subs[0]][subs[1]-1];
            for (int i = 0; i < 19; i++) {
                for (int j = 0; j < 19; j++) {
                    if (grouplist[i][j] == top) {
                        grouplist[i][j] = left;
                    }
                }
            }
        }
    }
    
    public StoneGroup getStones(int x, int y) {
        int groupNumber = grouplist[x][y];
        // An empty point has label 0 and yields an empty group.
        if (groupNumber == 0) return new StoneGroup(); // Empty stone group
        StoneGroup s = new StoneGroup();
        
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                if (grouplist[i][j] == groupNumber) {
                    s.addStone(i, j);
                }
            }
        }
        return s;
    }
    
    /**
     * True when no stone of the group touches an empty point. An empty group has no stones and so
     * counts as surrounded.
     */
    public boolean surrounded(StoneGroup s) {
        int[][] pointlist = s.getStones();
        
        for (int i = 0; i < pointlist.length; i++) {
            if (checkNeighbours(pointlist[i][0], pointlist[i][1])) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * True when the stone at (x, y) has at least one empty orthogonal neighbour. An empty point
     * itself is logged to standard error and counted as having a liberty.
     */
    public boolean checkNeighbours(int x, int y) {
        if (board[x][y] == 0) {
            System.err.print("Empty point queried: ");
            System.err.print(WaveGo.letters[x]);
            System.err.print(", ");
            System.err.println(y+1);
            return true;
        }
        if (x > 0) {
            if (board[x-1][y] == 0) return true;
        }
        
        if (x < 18) {
            if (board[x+1][y] == 0) return true;
        }
        
        if (y > 0) {
            if (board[x][y-1] == 0) return true;
        }
        
        if (y < 18) {
            if (board[x][y+1] == 0) return true;
        }  
        
        return false;
    }
        

    /**
     * Returns the group at each in-bounds neighbour whose value differs from (x, y): opposing
     * groups, plus empty groups for empty neighbours. A group touching the point from two sides
     * appears twice.
     */
    ArrayList<StoneGroup> getAdjacent(int x, int y) {
        ArrayList<StoneGroup> adj = new ArrayList<StoneGroup>();
        
        if (x > 0) {
            if (board[x-1][y] != board[x][y]) {
                adj.add(getStones(x-1, y));
            }
        }

        if (x < 18) {
            if (board[x+1][y] != board[x][y]) {
                adj.add(getStones(x+1, y));
            }
        }
        
        if (y > 0) {
            if (board[x][y-1] != board[x][y]) {
                adj.add(getStones(x, y-1));
            }
        }
        
        if (y < 18) {
            if (board[x][y+1] != board[x][y]) {
                adj.add(getStones(x, y+1));
            }
        }  
        
        return adj;
    }
    
}
