/*
 * MainCanvas is the app's menu screen on a full-screen canvas, drawing one of four pages (main
 * menu, help, options, about) over a background, with ads above them. Key presses, touches and the
 * BACK command all lead into keyPressed. Menu choices that open another page first store it in
 * nextState and switch to ADD_STATE. The next paint then shows a full-screen ad, and
 * advertisementsCallBack moves to the stored page when the ad ends or cannot be drawn. The
 * selected index, the button arrays and state are shared by paint, keyPressed and pointerPressed.
 */
package com.talnovex.maincanvas;

import com.talnovex.game.CaptureImage;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class MainCanvas extends Canvas implements CommandListener, AdvertisementsListner {

    // state shown while a full screen advertisement is displayed
    private static final int ADD_STATE = 6;

    /**
     * Public and static, so other classes can read it. Flipped only by the sound button in the
     * options page.
     */
    public static boolean soundOn = true;
    private int screenHeight;
    private int screenWidth;
    /**
     * Current page: 1 menu, 2 help, 3 options, 4 about, or ADD_STATE while an ad sits between two
     * pages.
     */
    private int state = 1;
    private int menuState = 1;
    private int helpState = 2;
    private int optionsState = 3;
    private int aboutState = 4;
    private int buttonCount = 6;
    private int menuItemCount = 4;
    private Image[] buttonImages = new Image[buttonCount];
    private int[] buttonX = new int[buttonCount];
    private int[] buttonY = new int[buttonCount];
    private Image appLogo;
    private Image backImage;
    private Image background;
    private Image soundOffImage;
    private Image soundOnImage;
    private Image selectImage;
    /**
     * Tracks the sound button: 1 means on and 0 means off. It decides which image goes into
     * buttonImages[4] on the next toggle.
     */
    private int soundState = 1;
    /**
     * Index into the button arrays: 0 to 3 in the menu and 4 to 5 in the options page. After a
     * touch that hits no button it can be -1.
     */
    private int selected;
    private int logoY;
    private boolean logoSelected;
    private Advertisements ads;
    private Command backCommand;
    /**
     * Page to open once the full-screen ad finishes. Reset to -1 by advertisementsCallBack.
     */
    private int nextState;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private ScrollableTextFieldExt helpText = new ScrollableTextFieldExt();
    public CaptureImage ci;

    /**
     * Layout values depend on the screen size and on the scaled button images, so loadImages must
     * run before any button position is computed.
     */
    public MainCanvas() {
        setFullScreenMode(true);
        screenHeight = getHeight();
        screenWidth = getWidth();
        loadImages();


        // A gap of 5% of the screen height, used between the two options buttons.
        int tempHeight = (screenHeight * 5) / 100;        
        // Buttons 0, 3, 4 and 5 are centred horizontally. For example, with width 240 and a
        // 40-pixel button, x is 100.
        buttonX[0] = buttonX[3] = buttonX[4] = (screenWidth - buttonImages[0].getWidth()) / 2;
        // Buttons 1 and 2 share a row, mirrored about the centre. With width 240 and a 40-pixel
        // button, button 1 sits at (240-160)/2 = 40 and button 2 at 240-(40+40) = 160.
        buttonX[1] = (screenWidth - (buttonImages[0].getWidth() << 2)) / 2;
        buttonX[2] = screenWidth - ((buttonX[1] + buttonImages[0].getWidth()));
        buttonX[5] = buttonX[0];

        // With height 320 and a 40-pixel button: button 0 is at y 96, and buttons 1 and 2 two
        // button heights lower at 176. Button 3 is half a button below them at 196.
        buttonY[0] = (screenHeight * 30) / 100;
        buttonY[1] = buttonY[2] = buttonY[0] + (buttonImages[0].getHeight() << 1);
        // Options buttons 4 and 5 are centred vertically as a pair with a gap of tempHeight. With
        // height 320 the gap is 16, so button 4 is at (320-96)/2 = 112 and button 5 at 112+40+16 =
        // 168.
        buttonY[4] = (screenHeight - (tempHeight + (buttonImages[0].getHeight() << 1))) / 2;
        buttonY[5] = buttonY[4] + buttonImages[0].getHeight() + tempHeight;

        buttonY[3] = buttonY[1] + (buttonImages[0].getHeight() / 2);

        // The about logo sits four font lines below 40% of the height, under the three text lines
        // that paint draws from that 40% mark.
        logoY = (screenHeight * 40) / 100 + (font.getHeight() << 2);


        // Gets the shared Advertisements instance with this canvas as its listener, so ad events
        // come back through advertisementsCallBack.
        ads = Advertisements.getInstanse(GameMidlet.mobj, getWidth(), getHeight(), this,
                this, GameMidlet.isRFWP);
        // When the GameMidlet device check is true, a BACK command replaces the drawn back button.
        // The menu also hides its last item, the exit button, leaving only three buttons.
        if (GameMidlet.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
            menuItemCount--;
        }

        // The help text starts below the top ad strip and keeps a 5-pixel margin on each side.
        helpText.setWidthHeight(screenWidth - 10, screenHeight);
        helpText.setXYCordinate(5, ads.getTopAddHeight() + 5);
        helpText.setText(" Start the app and point the camera at your subject");
    }

    /**
     * A new CaptureImage is built each time the canvas becomes visible. Menu item 0 needs it to
     * exist before the user presses it.
     */
    public void showNotify() {
        super.showNotify();
        ci = new CaptureImage(GameMidlet.mobj.display);
    }
    

    /**
     * Loads six button images, the sound-off image and the page images. The background is
     * stretched to any screen other than 240x320. Screens under 240 pixels tall also shrink
     * buttons and other images to fixed percentages of the screen. An IOException is only printed.
     */
    private void loadImages() {
        final String folderName = "/res/menu/";
        try {
            for (int i = 0; i < buttonImages.length; i++) {
                buttonImages[i] = Image.createImage("/res/menu/buttons/" + i + ".png");
            }

            // The sound-on image is button 4 as loaded. It gets the same scaling as the others in
            // the small-screen branch.
            soundOnImage = buttonImages[buttonCount - 2];
            soundOffImage = Image.createImage("/res/menu/buttons/" + 6 + ".png");

            background = Image.createImage("/res/menu/bg.png");
            backImage = Image.createImage(folderName + "back.png");
            appLogo = Image.createImage(folderName + "pp.png");
            selectImage = Image.createImage("/res/menu/buttons/select.png");

            if (screenHeight != 320 || screenWidth != 240) {
                background = CommanFunctions.scale(background, screenWidth, screenHeight);
            }

            if (screenHeight < 240) {

                for (int i = 0; i < buttonImages.length; i++) {
                    buttonImages[i] = CommanFunctions.scale(buttonImages[i], (screenWidth * 19) / 100, (screenHeight * 16) / 100);
                }
                backImage = CommanFunctions.scale(backImage, (screenWidth * 14) / 100, (screenHeight * 11) / 100);

                appLogo = CommanFunctions.scale(appLogo, (screenWidth * 62) / 100, (screenHeight * 8) / 100);
                soundOffImage = CommanFunctions.scale(soundOffImage, (screenWidth * 19) / 100, (screenHeight * 16) / 100);
                soundOnImage = CommanFunctions.scale(soundOnImage, (screenWidth * 19) / 100, (screenHeight * 16) / 100);
                selectImage = CommanFunctions.scale(selectImage, (screenWidth * 19) / 100, (screenHeight * 16) / 100);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void hideNotify() {
    }

    @Override
    protected void paint(Graphics g) {
        // The listener is registered again on every paint, so callbacks from the shared ad
        // instance reach this canvas.
        ads.setAdvertisementsListner(this);
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);

        if (background != null) {
            g.drawImage(background, 0, 0, 0);
        }

        if (state == menuState) {
            for (int i = 0; i < menuItemCount; i++) {
                g.drawImage(buttonImages[i], buttonX[i], buttonY[i], 0);
                // The selection frame is drawn only on devices without touch support, where the
                // keys move the selection.
                if (selected == i && !Advertisements.isIsTouchSupport()) {
                    g.drawImage(selectImage, buttonX[i], buttonY[i], 0);
                }
            }
        } else if (state == optionsState) {
            // The options page draws only the last two buttons, indexes 4 and 5.
            for (int i = buttonCount - 2; i < buttonCount; i++) {
                g.drawImage(buttonImages[i], buttonX[i], buttonY[i], 0);
                if (selected == i && !Advertisements.isIsTouchSupport()) {
                    g.drawImage(selectImage, buttonX[i], buttonY[i], 0);
                }
            }
        } else if (state == helpState) {

            helpText.paint(g);

        } else if (state == aboutState) {
            int tempY = screenHeight * 40 / 100;
            int tempHeight = 3 + font.getHeight();

            g.drawString(ConfigValue.AppNAme, screenWidth / 2,
                    tempY, Graphics.HCENTER | Graphics.TOP);
            tempY += tempHeight;

            g.drawString(ConfigValue.AppVer, screenWidth / 2,
                    tempY, Graphics.HCENTER | Graphics.TOP);
            tempY += tempHeight;

            g.drawString(ConfigValue.VenderName, screenWidth / 2,
                    tempY, Graphics.HCENTER | Graphics.TOP);
            g.drawImage(appLogo, (screenWidth - appLogo.getWidth()) / 2, logoY, Graphics.LEFT | Graphics.TOP);
            if (logoSelected) {
                g.setColor(0xff0000);
                g.drawRect((screenWidth - appLogo.getWidth()) / 2, logoY, appLogo.getWidth(), appLogo.getHeight());
                g.drawRect((screenWidth - appLogo.getWidth()) / 2 - 1, logoY - 1, appLogo.getWidth() + 1, appLogo.getHeight() + 1);

            }
        }

        // When drawFullScreenAdd returns false, the skip callback fires at once. The move to
        // nextState therefore does not wait for an ad that cannot be shown.
        if (state == ADD_STATE) {
            ads.setShowFullScreenAdd(true);
            if (!ads.drawFullScreenAdd(g)) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }

        } else {
            ads.setShowFullScreenAdd(false);
            ads.drawAdds(g, 0, 0);
            // The back image is anchored at the bottom-right corner. pointerPressed tests touches
            // in that same corner.
            if (!GameMidlet.isNokiaAsha501() && state != menuState) {
                g.drawImage(backImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }

        }

    }

    /**
     * Handles only the current page. The right soft key is checked after that, for going back.
     * Every key is also passed to the ad component, and the canvas repaints.
     */
    protected void keyPressed(int keyCode) {

        if (state == menuState) {

            // At either end of the list the index stays put, and selectAdds is told that focus
            // went past the first item (first flag) or the last (second flag). Inside the range
            // both flags are false.
            if (keyCode == Constants.UP_KEY) {
                if (selected > 0) {
                    ads.selectAdds(false, false);
                    selected--;
                } else {
                    ads.selectAdds(true, false);
                }
            } else if (keyCode == Constants.DOWN_KEY) {
                if (selected < menuItemCount - 1) {
                    selected++;
                    ads.selectAdds(false, false);
                } else {
                    ads.selectAdds(false, true);
                }
            } else if (keyCode == Constants.LEFT_KEY) {
                if (selected > 0) {
                    ads.selectAdds(false, false);
                    selected--;
                } else {
                    ads.selectAdds(true, false);
                }
            } else if (keyCode == Constants.RIGHT_KEY) {
                if (selected < menuItemCount - 1) {
                    ads.selectAdds(false, false);
                    selected++;
                } else {
                    ads.selectAdds(false, true);
                }
            } else if (keyCode == Constants.OK_KEY) {
                // Item 0 opens the camera and passes it the canvas size. Items 1 and 2 open help
                // or options through the ad state.
                if (selected == 0) {
                    ci.createCamera();
                    
                    ci.ScreeWH(getWidth(), getHeight());
                    
                } else if (selected == 1) {
                    nextState = helpState;
                    state = ADD_STATE;
                } else if (selected == 2) {
                    // Moves the index from the Options item (2) to the first options button (4).
                    selected = selected + 2;
                    nextState = optionsState;
                    state = ADD_STATE;
                } else if (selected == 3) {
                    if (!GameMidlet.isNokiaAsha501()) {
                        GameMidlet.mobj.midpStop();
                    }
                }
            }
        } else if (state == optionsState) {
            if (keyCode == Constants.UP_KEY) {
                // The index is kept within the two options buttons, 4 and 5.
                if (selected > buttonCount - 2) {
                    ads.selectAdds(false, false);
                    selected--;
                } else {
                    ads.selectAdds(true, false);
                }
            } else if (keyCode == Constants.DOWN_KEY) {
                if (selected < buttonCount - 1) {
                    ads.selectAdds(false, false);
                    selected++;
                } else {
                    ads.selectAdds(false, true);
                }
            } else if (keyCode == Constants.OK_KEY) {
                // Pressing the sound button flips soundOn and soundState, and swaps which image
                // button 4 draws.
                if (selected == buttonCount - 2) {
                    if (soundState == 1) {
                        soundOn = false;
                        buttonImages[buttonCount - 2] = soundOffImage;
                        soundState = 0;
                    } else if (soundState == 0) {
                        soundOn = true;
                        buttonImages[buttonCount - 2] = soundOnImage;
                        soundState = 1;
                    }
                } else if (selected == buttonCount - 1) {
                    nextState = aboutState;
                    state = ADD_STATE;
                }
            }
        } else if (state == helpState) {

            if (keyCode == Constants.UP_KEY) {
                helpText.scrollUp();
            } else if (keyCode == Constants.DOWN_KEY) {
                helpText.scrollDown();
            }

            // Any key on the help page clears the selection inside the menu items and moves focus
            // past the first item for the ad component.
            ads.selectAdds(true, false);

        } else if (state == aboutState) {
            // Up and down only toggle the focus between the logo and the ads. OK on the focused
            // logo opens the privacy policy URL.
            if (keyCode == Constants.UP_KEY || keyCode == Constants.DOWN_KEY) {
                if (logoSelected) {
                    logoSelected = false;
                    ads.selectAdds(true, false);
                } else {
                    logoSelected = true;
                    ads.selectAdds(false, false);
                }
            } else if (keyCode == Constants.OK_KEY) {
                if (logoSelected) {
                    GameMidlet.mobj.iOpenUrl(Constants.privacy_Policy_URL);
                }
            }
        }

        // Going back. Help and options return to the menu, and options reselects item 2. About
        // returns to options. In the menu this key does nothing.
        if (keyCode == Constants.RIGHT_SOFT_KEY) {
            if (state == helpState || state == optionsState) {
                if (state == optionsState) {
                    selected = 2;
                }

                ads.selectAdds(false, false);
                state = menuState;

            } else if (state == aboutState) {
                state = optionsState;
            }
        }

        ads.keyPressed(keyCode);
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        if (state == menuState) {
            // A tap that hits a menu button selects it and is handled as an OK press. A miss
            // leaves selected at -1.
            selected = findButton(x, y, 0, 4);
            if (selected != -1) {
                keyPressed(Constants.OK_KEY);
            }
        } else if (state == optionsState) {

            // Searches only buttons 4 and 5, so the result is 4, 5 or -1.
            selected = findButton(x, y, buttonCount - 2, buttonCount);
            if (selected == 4 || selected == 5) {
                keyPressed(Constants.OK_KEY);
            }

        } else if (state == helpState) {
        } else if (state == aboutState) {

            // The tap test uses the same centred logo rectangle that paint draws. The test is
            // strict, so taps on the edge miss.
            int tempX = (getWidth() - appLogo.getWidth()) / 2;
            if (x > tempX && x < getWidth() - tempX) {
                if (y > logoY && y < logoY + appLogo.getHeight()) {
                    GameMidlet.mobj.iOpenUrl(Constants.privacy_Policy_URL);
                }

            }

        }
        // on-screen back button, drawn when the device has no BACK command
        if (!GameMidlet.isNokiaAsha501()) {
            // The corner test runs on every page. In the menu the forwarded soft key has no
            // effect.
            if (x > screenWidth - backImage.getWidth() && x < screenWidth) {
                if (y > screenHeight - backImage.getHeight() && y < screenHeight) {
                    keyPressed(Constants.RIGHT_SOFT_KEY);
                }
            }
        }

        ads.pointerPressed(x, y);
        repaint();
    }

    /**
     * Returns the first button from k up to, but not including, the fourth argument whose inside
     * contains the point, using button 0's size for all of them. It returns -1 if none matches.
     */
    private int findButton(int x, int y, int k, int menuItemCount) {
        int buttonHeight = buttonImages[0].getHeight();
        int buttonWidth = buttonImages[0].getWidth();

        for (int i = k; i < menuItemCount; i++) {

            if (x > buttonX[i] && x < buttonX[i] + buttonWidth) {
                if (y > buttonY[i] && y < buttonY[i] + buttonHeight) {

                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The code argument is ignored. The page shown is chosen only from nextState, and any other
     * value leaves state unchanged.
     */
    public void advertisementsCallBack(int code) {
        if (nextState == helpState) {
            state = helpState;
        } else if (nextState == optionsState) {
            state = optionsState;
        } else if (nextState == aboutState) {
            state = aboutState;
        }

        nextState = -1;
        repaint();
    }

    public void doRepaint() {
        repaint();
    }

    /**
     * BACK acts like the right soft key on inner pages. From the menu it stops the MIDlet.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            if (state != menuState) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
            } else {
                GameMidlet.mobj.midpStop();
            }
        }
    }
}
