/*
 * Drives a two-screen camera flow on the shared Display: a camera form showing live viewfinder
 * video, and an image form showing the snapshot after grey conversion. The mode field records
 * which screen is active, so the shared back and dismiss handling in commandAction knows whether
 * to leave for the main canvas or return to the camera. After a capture, a full-screen ad helper
 * is created with this object as its observer. If it yields an image, that image is appended to
 * the image form; startMainApp later appends the captured image and makes that form current. The
 * player opens on the locator that GameMidlet chose and is closed once a snapshot succeeds.
 */
package com.talnovex.game;

import com.talnovex.maincanvas.ConfigValue;
import com.talnovex.maincanvas.GameMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import obsatra.FullScreenAdsObserver;
import obsatra.GetFullScreenAdd;

public class CaptureImage implements CommandListener, FullScreenAdsObserver {

  private Command captureCommand;
  private Command backCommand;
  private Player player;
  private VideoControl videoControl;
  private Form imageForm;
  public Image capturedImage;
  private Alert alert;
  public int SW,SH;
  private Display display;
  /**
   * Set to 1 by createCamera and to 2 by createImageForm; the Back branch in commandAction
   * switches on it.
   */
  private int mode = 1;// capture mode = 1, image mode = 2
  private ImageEffect imageEffect=new ImageEffect();
  private GetFullScreenAdd fullScreenAd;
  private Image adsImage;

      
  public CaptureImage(Display display) {	
    //Store a reference
    this.display = display;
    loadImage();
  }
  public void loadImage()
  {
  }

  /**
   * Builds a fresh camera form, then realizes, prefetches and starts a player and embeds its video
   * control as a form item. On IOException or MediaException it shows an alert and returns without
   * showing the camera form. Because mode is already 1, dismissing that alert takes the branch
   * that releases the player and returns to the main canvas.
   */
  public void createCamera()
  {
    mode = 1; //Set the global variable to camera mode
    Form cmForm = new Form("Camera");
    captureCommand = new Command("Capture", Command.OK, 0);
    backCommand = new Command("Back", Command.BACK, 0);
    cmForm.addCommand(captureCommand);
    cmForm.addCommand(backCommand);
    cmForm.setCommandListener(this);
    try {
      player = Manager.createPlayer(GameMidlet.mobj.captureLocator);
      player.realize();

      // Grab the video control and set it to the current display.
      
      player.prefetch();
      videoControl = (VideoControl)player.getControl("VideoControl");
      // USE_GUI_PRIMITIVE makes initDisplayMode return an Item, which can then be appended to the
      // Form.
      Item videoItem = (Item)videoControl.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null);
      videoControl.setDisplayFullScreen(true);
      cmForm.append(videoItem);
      player.start();
    } catch (IOException ioe) {
      showError("IOException", ioe.getMessage(), null);
      return;
    } catch (MediaException me) {
      showError("MediaException", me.getMessage(), null);
      return;
    }
    display.setCurrent(cmForm);
	
	
  }
  /**
   * Only a Back command is added here; the ad image and the captured image are appended later by
   * commandAction and startMainApp. Replacing backCommand means only this form's Back now matches
   * in commandAction.
   */
  public void createImageForm()
  {
    mode = 2; //Set the global variable to image viewer mode
    imageForm = new Form("Captured image");
    backCommand = new Command("Back", Command.BACK, 0);
    imageForm.addCommand(backCommand);
    imageForm.setCommandListener(this);
   
  }
  /**
   * Grabs one frame in the default encoding and decodes it into an Image, then releases the camera
   * and converts the picture to grey. On a media or security failure it shows an alert and returns
   * false with the player still open.
   */
  private boolean takeSnapshot()
  {
    byte[] rawImage = null;
    try {
      rawImage = videoControl.getSnapshot(null); //Take the snapshot with the default camera setting
      capturedImage = Image.createImage(rawImage, 0, rawImage.length); //Make an image
    } catch (MediaException me) {
      showError("MediaException", me.getMessage(), null);
      return false;
    } catch (SecurityException se) {
      showError("SecurityException", se.getMessage(), null);
      return false;
    }

    //Close the player 'cause we aren't using it now.
    player.close();
    // Nulling these lets the Back handler's null check skip a second close.
    player = null;
    videoControl = null;
    
    capturedImage=imageEffect.imageColor(capturedImage,ImageEffect.GREY);
    return true;
  }
  /**
   * nextScreen is not used; setting this object as the alert's listener routes its dismissal back
   * into commandAction.
   */
  private void showError(String errType, String err, Displayable nextScreen)
  {
    alert = new Alert(errType); //Show an alert
    alert.setString(err);
    alert.setTimeout(Alert.FOREVER);
    display.setCurrent(alert);
    alert.setCommandListener(this);
  }
  
  
  public void ScreeWH(int Wid,int Hi)
  {
      
  }
  
  /**
   * On Capture with a successful snapshot, it switches to image mode and either appends the ad
   * image or calls the ad helper's full-screen path. The image form becomes current only in
   * startMainApp. On Back or alert dismissal in mode 1, the camera is released and the main canvas
   * shown; in mode 2, the picture is dropped and a new camera session starts.
   */
  public void commandAction(Command c, Displayable s) {
    System.out.println("cmd="+c.getCommandType());
    if (c == captureCommand) {
      if (takeSnapshot()) {
        createImageForm();
        fullScreenAd = new GetFullScreenAdd(GameMidlet.mobj, ConfigValue.SmIdint, ConfigValue.OnOffPath,this);
        adsImage = fullScreenAd.getAdsImage();
        if (adsImage != null) {
            imageForm.append(adsImage);
        }
      else
      {
        fullScreenAd.fullAddWithoutTittle();
      }
      }
    }
    if(c == backCommand || c == Alert.DISMISS_COMMAND)
    {
    	
      if (mode == 1)
      {
        if (player != null) {
          player.close();
        }
        player = null;
        videoControl = null;
        GameMidlet.mobj.callMainCanvas();
      }
      else
      {
        capturedImage = null;
        // createCamera resets mode to 1, so the next Back leaves for the main canvas.
        createCamera();
        imageForm = null;
      }
    }
  }

    public void advertisementsCallBack(int respond) {
        
    }

    public void doRepaint() {
        
    }

    /**
     * Needs createImageForm to have run first, because imageForm is null otherwise.
     */
    public void startMainApp() {
        if (capturedImage != null) {
            imageForm.append(capturedImage);
        }
        display.setCurrent(imageForm);
    }
       
     public void ExisMainApp() {
        
    }

}
