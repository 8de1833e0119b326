/*
 * Shows the result of a finished run. It compares the run's time with the best stored for the same
 * mode in the "ninja" record store, saves the run if it is higher, and draws either the new score
 * or the kept best as minutes, seconds and fraction. The static screen and skipAction, set by the
 * caller before construction, decide whether paint first shows a full-screen advert. When that
 * advert reports back or cannot be drawn, advertisementsCallBack switches screen to 2 and the view
 * with menu, replay and share buttons appears. Button taps and the Back command both end in
 * buttonClicked.
 */
package com.talnovex.Game;

import com.talnovex.Apps.GameMidlet;
import com.talnovex.app.GeneralFunction;
import com.talnovex.app.GeneralInfo;
import com.talnovex.general.SoundManger;
import com.talnovex.utility.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class ScoreCanvas extends Canvas implements Button.ButtonCallback, AdvertisementsListner, GameMidlet.Callback {

    private final Image bgImage;
    private final Button buttons[];
    private final String names[];
    private final int buttonNum;
    private final float score;
    private int level;
    private Image titleImage, ninjaImage;
    private Font font;
    private RecordStore recordStore;
    private float bestScore;
    private boolean newScore;
    private Advertisements ads;
    /**
     * 6 selects the full-screen advert view; any other value draws the score view. Being static,
     * it outlives each canvas and is set before a new ScoreCanvas is built.
     */
    public static int screen = 6;
    /**
     * 2 tells the advert callback to leave the advert view; the callback resets it to -1 after one
     * use.
     */
    public static int skipAction;

    public ScoreCanvas(float _Score, int level) {
        setFullScreenMode(true);
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

        ads = Advertisements.getInstanse(GameMidlet.mMidlet, getWidth(), getHeight(), this, this, GameMidlet.isRFWP);
        this.level = level;
        names = new String[]{"menu", "replay", "share"};
        score = _Score;
        // The store must be opened and padded before loadBestScore reads from it; it is closed
        // below once any new best has been saved.
        initRecordStore();
        loadBestScore(level);
        // Strict greater-than: a run equal to the stored best is not saved, and the older best is
        // shown.
        if (score > bestScore) {
            newScore = true;
        } else {
            newScore = false;
        }
        if (newScore) {
            byte bestScoreb[] = String.valueOf(score).getBytes();
            try {
                // RMS record ids start at 1, so mode 0 uses record 1, mode 1 record 2, and so on;
                // write failures are ignored and the old best stays.
                recordStore.setRecord(level + 1, bestScoreb, 0, bestScoreb.length);
            } catch (InvalidRecordIDException ex) {
            } catch (RecordStoreException ex1) {
            }
        }
        try {
            recordStore.closeRecordStore();
        } catch (RecordStoreException ex) {
        }

        buttonNum = names.length;
        buttons = new Button[buttonNum];
        ninjaImage = GeneralFunction.createImage("res/scorecanvas/ninja.png");
        bgImage = GeneralFunction.createImage("res/mainmenu/bg.png");
        int x, y;
        for (int i = 0; i < buttonNum; i++) {
            buttons[i] = new Button(GeneralFunction.createImage("res/scorecanvas/" + names[i] + ".png"), i, i, i, this);
            // Splits the width into three equal columns and centres each button in its own; e.g.
            // on a 240-wide screen, button 1 sits at 80 + (80 - w) / 2.
            x = i * getWidth() / 3 + (getWidth() / 3 - buttons[i].getWidth()) / 2;
            // All buttons share one row 80 pixels above the bottom edge.
            y = getHeight() - 80;
            buttons[i].SetCordinate(x, y);
        }
        if (newScore) {
            titleImage = GeneralFunction.createImage("res/scorecanvas/newscore.png");
        } else {
            titleImage = GeneralFunction.createImage("res/scorecanvas/betterluck.png");
        }
        if (newScore) {
            SoundManger.playAudioSound.PlaySample("sounds/cheer.mp3", false, 1, "audio/mpeg");
        }

        // Devices flagged ASHA_501 get a Back soft command, which takes the same path as the menu
        // button.
        if (GeneralInfo.ASHA_501) {
            addCommand(new Command("Back", Command.BACK, 0));
            setCommandListener(new ScoreCanvasBackListener(this));
        }
    }

    protected void showNotify() {
    }

    /**
     * Opens or creates the store and makes sure it has at least 15 records, each a float stored as
     * text, so record ids 1 to 15 can be read and set.
     */
    private void initRecordStore() {
        try {
            recordStore = RecordStore.openRecordStore("ninja", true);
            byte bestScoreb[] = String.valueOf(bestScore).getBytes();
            // A brand-new store first gets three records; the loop below then pads any store up to
            // 15 with zero entries.
            if (recordStore.getNumRecords() <= 0) {
                for (int i = 0; i < 3; i++) {
                    recordStore.addRecord(bestScoreb, 0, bestScoreb.length);
                }
            }
            bestScore = 0;
            bestScoreb = String.valueOf(bestScore).getBytes();
            for (int i = recordStore.getNumRecords(); i < 15; i++) {
                recordStore.addRecord(bestScoreb, 0, bestScoreb.length);
            }
        } catch (RecordStoreException ex) {
        }
    }

    /**
     * Record level+1 holds that mode's best as float text. On a read error bestScore keeps its
     * earlier value, which initRecordStore has set to 0.
     */
    private void loadBestScore(int level) {
        try {
            byte bestScore1[] = recordStore.getRecord(level + 1);
            bestScore = Float.parseFloat(new String(bestScore1));
        } catch (InvalidRecordIDException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex1) {
            ex1.printStackTrace();
        }
    }

    public void paint(Graphics g) {
        // Registered again on every frame, so advert callbacks reach this canvas.
        ads.setAdvertisementsListner(this);
        if (screen != 6) {
            g.drawImage(bgImage, 0, 0, 0);
            g.drawImage(ninjaImage, (getWidth() - ninjaImage.getWidth()) / 2, 40, 0);
            g.drawImage(titleImage, (getWidth() - titleImage.getWidth()) / 2, 90, 0);
            for (int i = 0; i < buttonNum; i++) {
                buttons[i].paint(g);
            }
            g.setFont(font);
            g.setColor(0xffffff);
            // Shows the stored best when the run did not beat it, otherwise the run itself.
            if (newScore == false) {
                drawScore(g, bestScore);
            } else {
                drawScore(g, score);
            }
            ads.setShowFullScreenAdd(false);
            ads.drawAdds(g, 0, 0);
        } else {
            ads.setShowFullScreenAdd(true);
            // If the advert cannot be drawn, the callback is called directly with the skip code so
            // the score view still appears.
            boolean actionStatus = ads.drawFullScreenAdd(g);
            if (actionStatus == false) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        }
    }

    /**
     * Formats a score in seconds as MM.SS.fff. E.g. 75.5 gives minutes 75/60 = 1 and seconds 75 -
     * 60 = 15. The fraction "5" is padded to "500", so it draws as 01.15.500.
     */
    private void drawScore(Graphics g, float num) {
        String msec;
        String min = "00";
        String sec = "00";
        g.setFont(font);
        g.setColor(0);
        // Any positive value takes this branch; zero or a negative value keeps 00.00.
        if (num / 60.0F > 0.0F) {
            int minutes = (int) num / 60;
            if (minutes < 10) {
                min = "0" + minutes;
            } else {
                min = "" + minutes;
            }
            int secRem = (int) num - minutes * 60;
            if (secRem < 10) {
                sec = "0" + secRem;
            } else {
                sec = "" + secRem;
            }
        }
        // The fraction is cut from the float's decimal text, so fewer than three digits are
        // padded, but longer fractions are kept whole rather than rounded.
        msec = "" + num;
        int d = msec.indexOf('.');
        msec = msec.substring(d + 1, msec.length());
        // extend the fractional digits to three characters
        int len = msec.length();
        if (len == 2) {
            msec = msec + "0";
        } else if (len == 1) {
            msec = msec + "00";
        } else if (len == 0) {
            msec = msec + "000";
        }
        String time = "", text = "";
        if (newScore == false) {
            time = min + "." + sec + "." + msec;
            text = "Best Score";
        } else {
            time = min + "." + sec + "." + msec;
            text = "New Score";
        }
        g.setColor(0xffffff);
        // Label and time are centred horizontally at row 150 and at one font height plus 10 below
        // it.
        g.drawString(text, (getWidth() - font.stringWidth(text)) / 2, 150, 0);
        g.drawString(time, (getWidth() - font.stringWidth(time)) / 2, 150 + font.getHeight() + 10, 0);
    }

    /**
     * Each button does its own hit test, and the advert also receives every tap.
     */
    protected void pointerPressed(int x, int y) {
        for (int i = 0; i < buttonNum; i++) {
            buttons[i].pointerPressed(x, y);
        }
        ads.pointerPressed(x, y);
    }

    public void callRepaint(int x, int y, int w, int h) {
        repaint();
    }

    /**
     * Ids follow the names array: 0 goes to the menu, 1 replays the same mode, and 2 opens the
     * share page.
     */
    public void buttonClicked(int id) {
        switch (id) {
            case 0:
                GameMidlet.mMidlet.startMainMenu();
                break;
            case 1:
                GameMidlet.mDisplay.setCurrent(new MainCanvas(level));
                break;
            case 2:
                GameMidlet.mMidlet.iOpenUrl("https://www.facebook.com/ExampleStudio");
                break;
        }
    }

    /**
     * Leaves the advert view only when skipAction was 2; the flag is then cleared, so later
     * callbacks just repaint. actionType is not used.
     */
    public void advertisementsCallBack(int actionType) {
        if (skipAction == 2) {
            screen = 2;
        }
        skipAction = -1;
        repaint();
    }

    public void doRepaint() {
        repaint();
    }
}
