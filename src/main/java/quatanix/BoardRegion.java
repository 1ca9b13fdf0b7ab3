/*
 * Draws a 19x19 Go board over a coloured map of wave values and turns mouse presses into moves.
 * paint draws the wave background first, then the grid, star points and labels, then the stones
 * read from the shared BoardSimulation, so stones always sit on top. updateWaves swaps in a new
 * value grid and asks for a repaint. A press records the cell and shows an outline stone in the
 * current player's colour. The release plays that cell through BoardSimulation.addMove only if it
 * is the same cell, and the colour flips only when the move is accepted.
 */
package quatanix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

public class BoardRegion extends JPanel implements MouseListener {

    private double[][] bgmap = new double[19][19];
    /**
     * For a 400-pixel panel, xgap is 20 and xpad is 10. Grid lines then fall at 30, 50, ... 390,
     * and a stone at column 0 is drawn in the box 20..40, centred on the first line.
     */
    private int xsize, ysize, xgap, ygap, xpad, ypad, xunpad, yunpad, xval, yval;
    private boolean drawPotentialStone = false;
    /**
     * Colour of the next stone placed by mouse, 1 for black and -1 for white; it changes sign only
     * after an accepted move.
     */
    private int turn = 1;
    private final static int starSize = 3;
    private final static int starDiameter = 6;
    private BoardSimulation sim;

    public BoardRegion(BoardSimulation simu, int x, int y) {
        super();
        xsize = x;
        ysize = y;
        xgap = x / 20; // spacing between lines
        ygap = y / 20;
        xpad = x / 40; // padding between board edges and edge lines
        ypad = y / 40;
        xunpad = x - xpad; // far edge
        yunpad = y - ypad;
        sim = simu;
        this.addMouseListener(this);

        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                bgmap[i][j] = 0;
            }
        }
        

    }
    
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        drawBackground(g);
        drawBoard(g);
        drawStones(g);
    }

    public void updateWaves(double[][] values) {
        bgmap = values;
        repaint();
    }

    private void drawBackground(Graphics g) {
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {

                Color c;
                // The Oscillator holds stone points at exactly -1 or 1, so these exact comparisons
                // mark stones. Other values map to a hue of 0.5 times the value, e.g. 0.3 gives
                // hue 0.15; HSBtoRGB keeps only the fractional part of the hue, so negative values
                // wrap round.
                if (bgmap[i][j] == -1) {
                    c = Color.MAGENTA;
                } else if (bgmap[i][j] == 1) {
                    c = Color.YELLOW;
                } else {
                    c = new Color(Color.HSBtoRGB((float) (0.5*bgmap[i][j]), 1f, 1f));
                }

                g.setColor(c);
                g.fillRect((i + 1) * xgap, (j + 1) * ygap, xgap, ygap);

            }
        }
    }

    private void drawBoard(Graphics g) {

        g.setColor(Color.BLACK);
        for (int i = 1; i < 20; i++) {
            int ypos = ypad + i * ygap;
            g.drawLine(xpad + xgap, ypos, xunpad, ypos);
        }

        for (int i = 1; i < 20; i++) {
            int xpos = xpad + i * xgap;
            g.drawLine(xpos, ypad + ygap, xpos, yunpad);
        }

        // i runs 4, 10, 16, the grid lines for indices 3, 9 and 15, giving the nine star points.
        for (int i = 4; i < 20; i += 6) {
            for (int j = 4; j < 20; j += 6) {
                int xpos = xpad + i * xgap;
                int ypos = ypad + j * ygap;
                g.fillOval(xpos - starSize, ypos - starSize, starDiameter, starDiameter);
            }
        }

        for (int i = 0; i < 19; i++) {
            int xpos = xpad + (i + 1) * xgap;
            g.drawString(WaveGo.letters[i], xpos, ygap - 5);
        }

        for (int i = 0; i < 19; i++) {
            int ypos = ypad + (i + 1) * ygap;
            String st;
            // Numbers below 10 get a leading space so they line up with the two-digit ones.
            if (i < 9) {
                st = " " + Integer.toString(i + 1);
            } else {
                st = Integer.toString(i + 1);
            }
            g.drawString(st, xpad / 2, ypos);
        }

    }

    private void drawStones(Graphics g) {
        if (drawPotentialStone) {
            g.setColor(getThisColor());
            g.drawOval((xval+1) * xgap, (yval+1) * ygap, xgap, ygap);
        }
        
        int[][] b = sim.boardState;
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                if (b[i][j] != 0) {
                    g.setColor(getThisColor(b[i][j]));
                    g.fillOval((i + 1) * xgap, (j + 1) * ygap, xgap, ygap);
                    g.setColor(Color.BLACK);
                    g.drawOval((i + 1) * xgap, (j + 1) * ygap, xgap, ygap);
                }
            }
        }
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {

        // Integer division maps pixels to cells: with xgap 20, x = 35 gives 1 - 1 = 0, and
        // anything left of pixel 20 gives -1, which is outside the board.
        int newxval = e.getX() / xgap - 1;
        int newyval = e.getY() / ygap - 1;

        // A move needs the release in the same cell as the press, so dragging away cancels it.
        // xval and yval come from mousePressed and may be out of range, hence the checks.
        if ((newxval == xval) && (newyval == yval)) {
            if ((xval >= 0) && (xval < 19)) {
                if ((yval >= 0) && (yval < 19)) {
                    if (sim.addMove(xval, yval, turn)) {
                        turn = -turn;
                    } else {
                        System.out.println("Invalid move!");
                    }
                }
            }
        }

        drawPotentialStone = false;
        repaint();

    }

    public void mousePressed(MouseEvent e) {

        // Stored even when outside the board so mouseReleased can compare against them; only
        // in-range cells show the outline stone.
        xval = e.getX() / xgap - 1;
        yval = e.getY() / ygap - 1;
        if ((xval >= 0) && (xval < 19)) {
            if ((yval >= 0) && (yval < 19)) {
                drawPotentialStone = true;

            }
        }

        repaint();

    }

    public void mouseClicked(MouseEvent e) {
        
    }

    public Color getThisColor() {
        return getThisColor(turn);
    }

    /**
     * 1 is black, -1 is white, and any other value is red.
     */
    public Color getThisColor(int player) {
        Color c;
        if (player == 1) {
            c = Color.BLACK;
        } else if (player == -1) {
            c = Color.WHITE;
        } else {
            c = Color.RED;
        }

        return c;
    }

}
