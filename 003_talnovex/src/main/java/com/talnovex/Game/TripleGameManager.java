/*
 * Splits the screen height into three equal horizontal bands, each run by its own ObstacleManger
 * with its own background, and passes painting and taps on to them. Bands are painted top to
 * bottom, and a tap goes only to the band that holds its y coordinate. The getters let the game
 * loop check each band's collision flag and run its game-over steps.
 */
package com.talnovex.Game;

import com.talnovex.app.GeneralFunction;
import com.talnovex.general.MainMenu;

import javax.microedition.lcdui.Graphics;

public class TripleGameManager {

    private ObstacleManger firstManger, secondManger, thirdManger;

    public TripleGameManager() {
        firstManger = new ObstacleManger(0,
                MainMenu.SH / 3,
                GeneralFunction.createbgImage("res/maincanvas/firstbg.png", 3),
                GeneralFunction.createImage("res/maincanvas/upperstrip.png"), 2);

        secondManger = new ObstacleManger(MainMenu.SH / 3,
                MainMenu.SH / 3,
                GeneralFunction.createbgImage("res/maincanvas/secondbg.png", 3),
                GeneralFunction.createImage("res/maincanvas/upperstrip.png"), 2);

        // (SH / 3) << 1 is two thirds of SH. E.g. SH 320 gives the three managers first arguments
        // 0, 106 and 212, each with 106 as the second.
        thirdManger = new ObstacleManger(((MainMenu.SH / 3) << 1),
                MainMenu.SH / 3,
                GeneralFunction.createbgImage("res/maincanvas/thirdbg.png", 3),
                GeneralFunction.createImage("res/maincanvas/upperstrip.png"), 2);
    }

    public void paint(Graphics g) {
        firstManger.paint(g);
        secondManger.paint(g);
        thirdManger.paint(g);
    }

    public void pointerPressed(int x, int y) {
        if (y < MainMenu.SH / 3) {
            firstManger.pointerPressed(x, y);
        } else if (y < (MainMenu.SH / 3) << 1) {
            secondManger.pointerPressed(x, y);
        } else {
            thirdManger.pointerPressed(x, y);
        }
    }

    public ObstacleManger getFirstManger() {
        return firstManger;
    }

    public ObstacleManger getSecondManger() {
        return secondManger;
    }

    public ObstacleManger getThirdManger() {
        return thirdManger;
    }
}
