/*
 * Runs a MainCanvas game on its own thread. While the shared static threadStatus flag stays true,
 * each pass advances the clock, updates the single, dual or triple game chosen by the canvas mode,
 * sleeps 50 ms and repaints. Once the flag turns false, it plays ten game-over steps 60 ms apart.
 * Unless Back was pressed, it then opens a ScoreCanvas.
 */
package com.talnovex.Game;

import com.talnovex.Apps.GameMidlet;
import com.talnovex.app.GeneralFunction;
import com.talnovex.general.SoundManger;

final class MainCanvasLoop implements Runnable {
    private final MainCanvas canvas;

    MainCanvasLoop(MainCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        while (MainCanvas.threadStatus) {
            MainCanvas.updateTime(this.canvas);
            // Mode 0 is the single game and 1 the dual; any other value falls through to the
            // triple game.
            if (MainCanvas.getGameMode(this.canvas) == 0) {
                MainCanvas.updateSingleGame(this.canvas);
            } else if (MainCanvas.getGameMode(this.canvas) == 1) {
                MainCanvas.updateDualGame(this.canvas);
            } else {
                MainCanvas.updateTripleGame(this.canvas);
            }
            GeneralFunction.sleepThread(50);
            this.canvas.repaint();
        }
        // Ten steps at 60 ms give roughly 600 ms of game-over frames; the step index i is passed
        // on so each manager can pick its frame.
        int i = 0;
        while (i < 10) {
            // In single mode the one manager always gets the game-over steps; dual and triple
            // modes run them only for lanes whose collision flag is set.
            if (MainCanvas.getGameMode(this.canvas) == 0) {
                MainCanvas.getObstacleManger(this.canvas).gameOver(i);
            } else if (MainCanvas.getGameMode(this.canvas) == 1) {
                if (MainCanvas.getDualGameManger(this.canvas).getLowerGameManager().isCollisionStatus()) {
                    MainCanvas.getDualGameManger(this.canvas).getLowerGameManager().gameOver(i);
                }
                if (MainCanvas.getDualGameManger(this.canvas).getUpperGameManger().isCollisionStatus()) {
                    MainCanvas.getDualGameManger(this.canvas).getUpperGameManger().gameOver(i);
                }
            } else {
                if (MainCanvas.getTripleGameManager(this.canvas).getFirstManger().isCollisionStatus()) {
                    MainCanvas.getTripleGameManager(this.canvas).getFirstManger().gameOver(i);
                }
                if (MainCanvas.getTripleGameManager(this.canvas).getSecondManger().isCollisionStatus()) {
                    MainCanvas.getTripleGameManager(this.canvas).getSecondManger().gameOver(i);
                }
                if (MainCanvas.getTripleGameManager(this.canvas).getThirdManger().isCollisionStatus()) {
                    MainCanvas.getTripleGameManager(this.canvas).getThirdManger().gameOver(i);
                }
            }
            this.canvas.repaint();
            GeneralFunction.sleepThread(60);
            i++;
        }
        // Back leads to its own screen change, so the score screen appears only for a game that
        // ended in play. skipAction 2 with screen 6 makes the new ScoreCanvas first show a
        // full-screen advert, then switch to its result view when the advert calls back.
        if (!MainCanvas.isBackClicked(this.canvas)) {
            ScoreCanvas.skipAction = 2;
            ScoreCanvas.screen = 6;
            SoundManger.playAudioSound.PlaySample("sounds/b3.mp3", false, 1, "audio/mpeg");
            GameMidlet.mDisplay.setCurrent(new ScoreCanvas(MainCanvas.getScore(this.canvas), MainCanvas.getGameMode(this.canvas)));
        }
        // Cleared on both paths, after any score screen has been made current.
        ObstacleManger.started = 0;
    }
}
