package quatanix;

import java.util.ArrayList;

/**
 * A group of stones as a list of board points, each an int[] {x, y}.
 */
public class StoneGroup {

    public ArrayList<int[]> values = new ArrayList<int[]>();

    public void addStone(int x, int y) {
        int[] point = {x, y};
        values.add(point);
    }

    /**
     * The points as [k][0] = x and [k][1] = y.
     */
    public int[][] getStones() {
        int[][] points = new int[values.size()][];
        values.toArray(points);
        return points;
    }

    public int size() {
        return values.size();
    }

}
