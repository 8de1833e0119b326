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
				
				game.f=1;
				if(game.d==10)
			 		game.d=10;
			 	if(game.d==3)
				    game.d=10;
				if(game.d==11)
			         game.d=11;
				
				return;
			}
		} catch (Exception e) {
		}		
	}
	public void pauseMainApp() 
	{
		try {
			game.a_4[0].stop();
			game.a_4[1].stop();game.a_4[2].stop();
			game.f=1;
			if(game.d==3)
		 		game.d=10;
		 	if(game.d==10)
			    game.d=10;
			if(game.d==11)
		         game.d=11;
			
			return;
		} catch (Exception e) {
		}
	}
}
