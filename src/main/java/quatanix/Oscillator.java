/*
 * Implements WaveCalculator with 361 OscUnit objects, one per board point, kept in a flat list at
 * index x*19+y. The constructor links each unit to its four orthogonal neighbours and uses the
 * unit itself for any neighbour past the board edge, so every unit has exactly four coupling
 * terms. setForces pins units under stones to the stone value, iterate advances all units by one
 * step, and getState copies the x values into a new 19x19 array.
 */
package quatanix;

import java.util.ArrayList;
import java.util.Iterator;

public class Oscillator implements WaveCalculator {
    
    ArrayList<OscUnit> oscs = new ArrayList<OscUnit>();
    
    
    public Oscillator (double mu, double e, double w, double rec, double timestep) {
        
        // All units are created first so the linking loop can reference any index.
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                oscs.add(new OscUnit(mu, e, w, rec, timestep));
            }
        }
        
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {


                if (i > 0) {
                    oscs.get(byLoc(i, j)).addNeighbour(oscs.get(byLoc(i-1, j)));
                } else {
                    oscs.get(byLoc(i, j)).addNeighbour(oscs.get(byLoc(i, j)));
                }
                
                if (i < 18) {
                    oscs.get(byLoc(i, j)).addNeighbour(oscs.get(byLoc(i+1, j)));
                } else {
                    oscs.get(byLoc(i, j)).addNeighbour(oscs.get(byLoc(i, j)));
                }
                
                if (j > 0) {
                    oscs.get(byLoc(i, j)).addNeighbour(oscs.get(byLoc(i, j-1)));
                } else {
                    oscs.get(byLoc(i, j)).addNeighbour(oscs.get(byLoc(i, j)));
                }
                
                if (j < 18) {
                    oscs.get(byLoc(i, j)).addNeighbour(oscs.get(byLoc(i, j+1)));
                } else {
                    oscs.get(byLoc(i, j)).addNeighbour(oscs.get(byLoc(i, j)));
                }
                
            }
        }

    }
    
    /**
     * Example: x 2, y 5 gives index 43, matching the row-major order used by the constructor and
     * getState.
     */
    public int byLoc(int x, int y) {
        return x*19+y;
    }
    
    public void setForces(int[][] forces) {
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                OscUnit unit = oscs.get(byLoc(i, j));
                // Every unit is released first, so a point whose stone was captured oscillates
                // again.
                unit.unsetForce();
                if (forces[i][j] != 0) {
                    unit.setForce(forces[i][j]);
                }
            }
        }
    }
    
    /**
     * Every unit's coupling is computed before any unit moves, so all units step from the same
     * snapshot; a single pass would let later units see neighbours that had already advanced.
     */
    public void iterate() {
        Iterator<OscUnit> iter = oscs.iterator();
        
        while (iter.hasNext()) {
            iter.next().update();
        }
        
        iter = oscs.iterator();
        
        while (iter.hasNext()) {
            iter.next().integrate();
        }
    }
    
    public double[][] getState() {

        double[][] x = new double[19][19];
        int k = 0;
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                x[i][j] = oscs.get(k++).getX();
            }
        }
        
        return x;
    }
    
}
