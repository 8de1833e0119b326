/*
 * Starts the game only once. The first call builds main, shows it and runs it on its own thread.
 * Later calls, and pauseMainApp, reset menuSel to 1 and move screen 3 to screen 10. pauseMainApp
 * also stops three players, and every exception is swallowed.
 */
package com.talnoVex.game;

import javax.microedition.lcdui.Display;

public class TowerProblem {

	public boolean gamestart;
	private GameMidlet midlet;

	private main game;
	public TowerProblem(GameMidlet md) {
		midlet=md;
		startMainApp();
	}

	public void startMainApp() 
	{
		try {
			if(!gamestart)
			{
				game = new main(midlet);
				Display.getDisplay(midlet).setCurrent(game);
				Thread t = new Thread(game);
				t.start();
				gamestart = true;
			}
			else
			{
				
				game.menuSel=1;
				if(game.screen==10)
			 		game.screen=10;
			 	if(game.screen==3)
				    game.screen=10;
				if(game.screen==11)
			         game.screen=11;
				
				return;
			}
		} catch (Exception e) {
		}		
	}
	public void pauseMainApp() 
	{
		try {
			game.players[0].stop();
			game.players[1].stop();game.players[2].stop();
			game.menuSel=1;
			if(game.screen==3)
		 		game.screen=10;
		 	if(game.screen==10)
			    game.screen=10;
			if(game.screen==11)
		         game.screen=11;
			
			return;
		} catch (Exception e) {
		}
	}
}
