/*
 * Routes every command on the game screen: outside screen 2 it becomes a right-soft-key press for
 * the game, and on screen 2 it asks the midlet to stop.
 */
package com.talnoVex.game;

import com.talnoVex.ads.Constants;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class GameCommandListener implements CommandListener
{
   GameCommandListener(final main game)
   {
      this.game = game;
   }

   public final void commandAction(final Command command, final Displayable displayable)
   {
      if (game.screen != 2)
      {
    	  game.keyPressed(Constants.RIGHT_SOFT_KEY);
      }else
      {
     	  GameMidlet.md.midpStop();
      }
   }

   private final main game;
}
