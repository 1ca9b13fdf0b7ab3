/*
 * Models one oscillator of the wave field, with position x and y. update sums the x values of the
 * neighbouring units into coupling, and integrate then takes one forward Euler step. With no
 * coupling, the squared radius x*x+y*y is pulled toward oMu while oW turns the point around. A
 * forced unit holds x at its force value and skips integration.
 */
package quatanix;

import java.util.ArrayList;
import java.util.Iterator;

public class OscUnit {
    
    private double timeStep, oMu, oE, oW, oRec, coupling;
    private boolean forced = false;
    private double x, y;
    
    private ArrayList<OscUnit> neighbours = new ArrayList<OscUnit>();
    
    public OscUnit(double mu, double e, double w, double rec, double timestep) {
        oMu = mu;
        oE = e;
        oW = w;
        oRec = rec;
        x = 0;
        y = 0;
        timeStep = timestep;
        
    }
    
    public void setForce(double f) {
        forced = true;
        x = f;
    }
    
    public void unsetForce() {
        forced = false;
    }
    
    public double getX() {
        return x;
    }
    
    public void integrate() {
        if (!forced) {
            double r = x*x + y*y;
            // dx is computed from the old y before y changes, and y uses the old x, so both
            // updates come from the same step.
            double dx = timeStep * (oRec * (oMu - r)*x - oW*y + oE*coupling);
            y += timeStep * (oRec * (oMu - r)*y + oW*x);
            x += dx;
        }
    }
    
    public void update() {
        
        Iterator<OscUnit> iter = neighbours.iterator();
        coupling = 0;
        
        while (iter.hasNext()) {
            coupling += iter.next().getX();
        }
    }
    
    public void addNeighbour(OscUnit n) {
        neighbours.add(n);
    }
    
}
