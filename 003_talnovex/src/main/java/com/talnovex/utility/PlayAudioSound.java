/*
 * Plays one audio resource at a time through a single MMAPI Player. Asking for a different file
 * name closes the old player and creates a new one. Asking for the same name rewinds and restarts
 * the existing player. The object listens to its own player, so end of media is passed to the
 * callback with the id stored for the current sample.
 */
package com.talnovex.utility;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class PlayAudioSound implements PlayerListener {

    private Player player = null;
    private CallBack callBack = null;
    
    private int sampleId;
    private String currentSample ;
    
    public static final String Format_Type_MP3 = "audio/mpeg";
    
    public interface CallBack
    {
    	/**
    	 * callback Method on end of media
    	 * @param id
    	 */
    	public void FileEndReachOfMedia(int id);
    }
    
    public PlayAudioSound(CallBack callBack) {
    	this.callBack  = callBack;
    }
   
	public void playerUpdate(Player player, String evt, Object event_data) {
		if (evt.equals(PlayerListener.END_OF_MEDIA) && callBack != null ) {
				callBack.FileEndReachOfMedia(sampleId);
		}
	}

	  public void PlaySample(String filePlay, boolean isLoop, int id, String type){
	    	
		  boolean isNewTone = true;
		  
		  if (currentSample != null) {
			  // A matching name only counts as the same sample while currentSample is set, and
			  // both stopAll and a failed start clear it.
			  isNewTone = (currentSample.compareTo(filePlay) != 0);
		  }
		  if(isNewTone){
			  stopAll();
			  
			  currentSample = filePlay;
			  sampleId = id;
		  
		      // The leading slash resolves the name from the root of the application's resources.
		      InputStream is=getClass().getResourceAsStream("/"+filePlay);
		      try {
		            this.player = Manager.createPlayer(is,Format_Type_MP3);
		            if(isLoop){
		            	// Loops a fixed 100 times rather than forever.
		            	this.player.setLoopCount(100);
		            }
		            player.realize();
		            player.addPlayerListener(this);
		            player.start();
		            
		
		        } catch (Exception e) {
		        	// Clearing the name makes the next call with the same file try again, and that
		        	// call's stopAll closes any player that was already created.
		        	currentSample = null;
		        }
		  }
		  else{
			  if(this.player != null)
			  {
				  try {
					  // Jumps back to the start even while the sample is still playing.
					  this.player.setMediaTime(0);
					this.player.start();
				} catch (MediaException e) {
					e.printStackTrace();
				}
			  }
		  }
	    }
	  
	    /**
	     * Stops the player only when it is playing, and ignores a failed stop so that deallocate
	     * and close still run.
	     */
	    private static synchronized void closePlayer(Player player)
	    {
	        if (player.getState() == Player.STARTED) {
	            try {
	                player.stop();
	            } catch (MediaException mediaException) {
	            }
	         } 
	            player.deallocate();
	            player.close();
	      }
	  
		public void stopAll() {
			if (this.player != null) {
					closePlayer(this.player);
					this.player = null;
					this.currentSample = null;
			}
		}
}
