/*
 * Turns touch events into moves in a three-peg disk puzzle and draws the menu, pause, win, help,
 * about, high-score, congratulation and game-over screens, working only on state held in the
 * shared main instance. Each touch handler takes an event code: 0 picks a target and sets menuSel
 * for highlighting, 1 drags, and 2 commits the action and clears menuSel. A drag starts at code 0
 * by saving the top disk's slot and rest coordinates in main's drag fields. Code 1 moves that
 * disk, and code 2 either restores the saved coordinates or moves the disk id between the peg
 * arrays and fires a particle burst through StarReset1. Three Draw methods share frames and
 * animFrame to flash the pressed button, and two of them step starAnims once per draw.
 */
package com.talnoVex.game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class game
{
	/**
	 * Shared game state; the handlers never keep pegs or positions locally, they only read and
	 * write fields of this instance.
	 */
	main app;
	/**
	 * frames grows on each DrawGameWin, DrawMenu and DrawPause call, and animFrame advances once
	 * every 8 of those; taken modulo an image array's length, it picks the frame of the flashing
	 * button.
	 */
	int frames, animFrame ,cursor, pending;
	boolean dirty;	
	boolean optionFlag =false;
	/**
	 * One generator shared by DrawCongratulation and StarReset1 for particle spawn points and
	 * velocities.
	 */
	Random rnd;
	//constructor
	game(main app)
	{
		this.app =app;
		rnd =new Random();
	}
	/** touch event handlers**/
	final boolean touch(int i, int x, int y) 
	{
		// Press: choose the column from x, then find the top disk on it.
		if (i == 0)
		{
			
			// Every pass computes the same column from x alone, so the result equals one pass. For
			// example, with pegX[1]=80 and pegX[2]=160, x=100 gives column 2. An x exactly equal
			// to pegX[1] or pegX[2] matches no branch and leaves dragFrom and dragIndex as they
			// were.
			for(int pass = 0;pass < 3;pass++ )
			{
				if(x < app.pegX[1] )
				{
					app.dragIndex = 1;
					app.dragFrom = 1;
				}
				else if(x > app.pegX[1] && x<app.pegX[2] ){					
					app.dragIndex = 2;
					app.dragFrom = 2;
					}
				else if(x > app.pegX[2])
				{
					app.dragIndex = 3;
					app.dragFrom = 3;
				}
			}
			// Scans slots upward and keeps the last non-empty one, so with disks in slots 0..2 the
			// dragged slot is 2, the top. dragX and dragY save the rest position for snapping back
			// later; x is looked up by disk id, y by slot. On an empty column dragDisk is not set
			// here and dragIndex keeps the column number.
			for(int slot = 0;slot < app.diskCount;slot++ )
			{
				if(app.dragFrom == 1)
				{
					if(app.leftPeg[slot] != -1)
					{
						app.dragDisk = app.leftPeg[slot];
						app.dragX = app.leftX[app.leftPeg[slot]];
						app.dragY = app.leftY[slot];
						app.dragIndex = slot;
					}
				}
				if(app.dragFrom == 2)
				{
					if(app.midPeg[slot] != -1)
					{
						app.dragDisk = app.midPeg[slot];
						app.dragX = app.midX[app.midPeg[slot]];
						app.dragY = app.midY[slot];
						app.dragIndex = slot;
					}
				}
				if(app.dragFrom == 3)
				{
					if(app.rightPeg[slot] != -1)
					{
						app.dragDisk = app.rightPeg[slot];
						app.dragX = app.rightX[app.rightPeg[slot]];
						app.dragY = app.rightY[slot];
						app.dragIndex = slot;
					}
				}
			}				
		}
		// Drag only counts inside the play area (x strictly between 0 and width-20, y strictly
		// between 30 and height-30); outside it the disk stays at its last drawn point.
		if (i == 1 && x > 0 && y > 30 && x < app.width-20 && y < app.height-30)
		{
				// Overwrites the picked disk's live coordinates with the touch point; the rest
				// position saved in dragX and dragY is left intact for a snap-back.
				if(app.dragDisk != -1)
				{
					if(app.dragFrom == 1)
					{
						app.slideX = x;
						app.liftY = y;
						app.leftX[app.leftPeg[app.dragIndex]] = app.slideX; 
						app.leftY[app.dragIndex] = app.liftY;
					}
					else if(app.dragFrom == 2)
					{
						app.slideX = x;
						app.liftY = y;
						app.midX[app.midPeg[app.dragIndex]] = app.slideX; 
						app.midY[app.dragIndex] = app.liftY; 
					}
					else if(app.dragFrom == 3)
					{
						app.slideX = x;
						app.liftY = y;
						app.rightX[app.rightPeg[app.dragIndex]] = app.slideX; 
						app.rightY[app.dragIndex] = app.liftY; 
					}
				} 
		}
	
		// Release: decide the target column, then either snap the disk back or move its id between
		// the peg arrays.
		if(i == 2)
		{
				if(app.dragDisk != -1 )
				{
				
				boolean blocked ;
				blocked = false;
				// Same column test as on press, except x must also lie strictly between 0 and
				// width; otherwise dropTo keeps the -1 written at the end of the previous release.
				for(int pass = 0;pass < 3;pass++ )
				{
					if(x > 0 && x < app.pegX[1])
					{
						app.dropTo = 1;
					}
					else if(x > app.pegX[1] && x<app.pegX[2] )
					{
						app.dropTo = 2;
					}
					else if(x > app.pegX[2] && x<app.width)
					{
						app.dropTo = 3;
					}

				}
				 // Dropping on the source column is not a move: the saved rest position is written
				 // back and moves is not counted.
				 if(app.dragFrom == app.dropTo)
					{
						if(app.dragFrom == 1)
						{
							app.leftX[app.leftPeg[app.dragIndex]] = app.dragX; 
							app.leftY[app.dragIndex] = app.dragY;
						}
						else if(app.dragFrom == 2)
						{
						
							app.midX[app.midPeg[app.dragIndex]] = app.dragX; 
							app.midY[app.dragIndex] = app.dragY; 
						}
						else if(app.dragFrom == 3)
						{

							app.rightX[app.rightPeg[app.dragIndex]] = app.dragX; 
							app.rightY[app.dragIndex] = app.dragY ; 
						}
					}
					else
					{
						
						// Counted before the legality check below, so a rejected drop still adds
						// one move.
						main.moves ++; 

						// A drop is blocked when any slot on the target holds a disk id greater
						// than the dragged id; empty slots hold -1 and never block a non-negative
						// id. Sound 0 and the snap-back repeat once per such slot, e.g. a target
						// holding ids 3 and 4 plays it twice when dragging id 2.
						if(app.dropTo == 2)
						{
							
							for(int slot = 0;slot < app.diskCount;slot++ )
							{	
								if(app.midPeg[slot] > app.dragDisk)
								{	
									blocked =true;				
									app.SoundPlay(0);
								if(app.dragFrom == 1)
								{
									app.leftX[app.leftPeg[app.dragIndex]] = app.dragX; 
									app.leftY[app.dragIndex] = app.dragY ; 
								}
								else if(app.dragFrom == 3)
								{
									app.rightX[app.rightPeg[app.dragIndex]] = app.dragX; 
									app.rightY[app.dragIndex] = app.dragY; 
								}
								}
							}
						}
						// Same blocking rule for the left column; the dragged disk can only come
						// from the middle or right here.
						if(app.dropTo == 1)
						{
							
							for(int slot = 0;slot < app.diskCount;slot++ )
							{
								if(app.leftPeg[slot] > app.dragDisk)
								{
									blocked =true;									
									app.SoundPlay(0);
								if(app.dragFrom == 2)
								{
									app.midX[app.midPeg[app.dragIndex]] = app.dragX; 
									app.midY[app.dragIndex] = app.dragY; 
								}
								else if(app.dragFrom == 3)
								{
									app.rightX[app.rightPeg[app.dragIndex]] = app.dragX; 
									app.rightY[app.dragIndex] = app.dragY ; 
								}
								}
							}
						}
						// Same blocking rule for the right column.
						if(app.dropTo == 3)
						{

							for(int slot = 0;slot < app.diskCount;slot++ )
							{
								if(app.rightPeg[slot] > app.dragDisk)
								{
									blocked =true;									
									app.SoundPlay(0);
								if(app.dragFrom == 1)
								{
									app.leftX[app.leftPeg[app.dragIndex]] = app.dragX; 
									app.leftY[app.dragIndex] = app.dragY ; 
								}
								else if(app.dragFrom == 2)
								{
									app.midX[app.midPeg[app.dragIndex]] = app.dragX; 
									app.midY[app.dragIndex] = app.dragY ; 
								}
								}
							}
						}
						// A release outside every column range falls back to the source column.
						// The push and pop below then act on the same peg: leftCount 3 writes slot
						// 3 and becomes 4, then drops back to 3 and slot 3 is cleared, so the peg
						// is unchanged apart from the burst, sound 1 and the restored position.
						if(app.dropTo == -1)
						app.dropTo = app.dragFrom;

							if(app.dropTo != -1)
							{
								
								// Push onto the target: the id goes into slot count % length and
								// the count grows, so pegs fill from slot 0 upward and the modulo
								// keeps the index inside the array.
								if(blocked == false)
								{
								
									if(app.dropTo == 1)
									{
										app.leftPeg[app.leftCount % app.leftPeg.length] = app.dragDisk;	
										app.leftCount ++;
									}
									if(app.dropTo == 2)
									{
										app.midPeg[app.midCount % app.midPeg.length] = app.dragDisk;
										app.midCount ++;	
									}
									if(app.dropTo == 3)
									{
										app.rightPeg[app.rightCount % app.rightPeg.length] = app.dragDisk;
										app.rightCount ++;	
									}
									// Pop from the source: the burst starts at the disk's current
									// x (where it was dragged) and its saved y. The count is
									// decremented first so that slot count names the top slot,
									// which is then cleared; this equals dragIndex while the disks
									// fill slots 0..count-1. The coordinate writes must precede
									// the clear, because they index through leftPeg[dragIndex].
									if(app.dragFrom == 1)
									{
										if(app.leftPeg[app.dragIndex] != -1)
										{
											StarReset1(app.leftX[app.leftPeg[app.dragIndex]],app.dragY);
											app.leftCount -= 1;
											app.SoundPlay(1);
											app.leftX[app.leftPeg[app.dragIndex]] = app.dragX; 									
											app.leftY[app.dragIndex] = app.dragY; 
											app.leftPeg[app.leftCount % app.leftPeg.length] = -1;	
										}
									}
									// Same pop for the middle column.
									if(app.dragFrom == 2)
									{
										if(app.midPeg[app.dragIndex] != -1)
										{
											StarReset1(app.midX[app.midPeg[app.dragIndex]],app.dragY);
											app.midCount -= 1;
											app.SoundPlay(1);
											app.midX[app.midPeg[app.dragIndex]] = app.dragX; 									
											app.midY[app.dragIndex] = app.dragY; 
											app.midPeg[app.midCount % app.midPeg.length] = -1;	
										}
									}
									// Same pop for the right column.
									if(app.dragFrom == 3)
									{
										if(app.rightPeg[app.dragIndex] != -1)
										{
											StarReset1(app.rightX[app.rightPeg[app.dragIndex]],app.dragY);
											app.rightCount -= 1;
											app.SoundPlay(1);
											app.rightX[app.rightPeg[app.dragIndex]] = app.dragX;
											app.rightY[app.dragIndex] = app.dragY; 
											app.rightPeg[app.rightCount % app.rightPeg.length] = -1;	
										}
									}
								}
							}
						}
				}
				// Cleared on every release, even when no disk was picked, so the next press starts
				// with no drag and dropTo at -1.
				app.dragDisk = -1;
				app.dragFrom = -1;
				app.dropTo = -1;
		}
		// The button checks run after the peg handling for the same event, so a press on a corner
		// button also picks the top disk of the column under it. The refresh hit box is centred at
		// (width minus its width, height minus its height) and extends half its size each way.
		if(i==0)
		{
			//check event touch to change option
			app.menuSel =0;
			if (hitTest(app.width- app.refreshBtn[0].getWidth(), app.height- app.refreshBtn[0].getHeight(),
					app.refreshBtn[0].getWidth()/2, app.refreshBtn[0].getHeight()/2, x, y, 5)) 
			{
				app.menuSel =1;
			}
			if (hitTest(0, app.height- app.pauseBtn[0].getHeight(), app.pauseBtn[0].getWidth()/2, app.pauseBtn[0].getHeight()/2, x, y, 5)) 
			{
				app.menuSel =2;
			}
		}
		// On release, refresh calls resetGame; pause stops sounds 0, 1 and 2 before switching to
		// screen 10. menuSel is cleared either way.
		if (i == 2)
		{
			//check event touch to change option
			if (hitTest(app.width- app.refreshBtn[0].getWidth(), app.height- app.refreshBtn[0].getHeight(),
					app.refreshBtn[0].getWidth()/2, app.refreshBtn[0].getHeight()/2, x, y, 5)) 
			{
				app.resetGame();				
			}

			if (hitTest(0, app.height- app.pauseBtn[0].getHeight(), app.pauseBtn[0].getWidth()/2, app.pauseBtn[0].getHeight()/2, x, y, 5)) 
			{
				app.SoundStop(0);
				app.SoundStop(1);
				app.SoundStop(2);
				
                app.screen = 10;		   
			}
			app.menuSel =0;	
		}
		return true;
	}

	/**
	 * Hit boxes match DrawGameWin's layout: next sits one nextBtn height plus 5 above the panel's
	 * lower edge, retry three heights plus 12 above it. Both boxes use nextBtn's size.
	 */
	final boolean touchGameWin(int i, int x, int y)
	{
		if(i==0)
		{
		//check event touch to change option
		app.menuSel =0;
		if (hitTest(app.width /2+2, (app.height+ app.winLevel.getHeight() )/2 -
				app.nextBtn[0].getHeight()- 5, app.nextBtn[0].getWidth()/2,
				app.nextBtn[0].getHeight()/2, x, y, 5)) 
		{
			app.menuSel =1;
		}
		
		 if (hitTest(app.width /2+2, (app.height+ app.winLevel.getHeight() )/2-3*app.nextBtn[0].getHeight()- 12,
				 app.nextBtn[0].getWidth()/2, app.nextBtn[0].getHeight()/2, x, y, 5)) 
		{
			app.menuSel =2;
		}
		}
		if (i == 2)
		{
			//check event touch to change option
			if (hitTest(app.width /2+2, (app.height+ app.winLevel.getHeight() )/2-app.nextBtn[0].getHeight()- 5,
					app.nextBtn[0].getWidth()/2, app.nextBtn[0].getHeight()/2, x, y, 5))			 
			{
				// level is raised before resetGame runs, so the reset happens with the incremented
				// value.
				app.level ++;
				app.resetGame();
				app.SoundStop(2);
			}		 
			 if (hitTest(app.width /2+2, (app.height+ app.winLevel.getHeight() )/2-3*app.nextBtn[0].getHeight()- 12,
					 app.nextBtn[0].getWidth()/2, app.nextBtn[0].getHeight()/2, x, y, 5)) 
			{
				app.resetGame();
				app.SoundStop(2);
			}

			app.menuSel =0;	
		}
		return true;
	}
	
	/**
	 * The back button's centre is (width - w/2, height - h/2), where DrawHighScore draws it, so
	 * the box covers the image plus the 5-pixel margin. Releasing on it goes to screen 2.
	 */
	final boolean touchHighScore(int i, int x, int y) 
	{
		if(i==0)
		{
		//check event touch to change option
		app.menuSel =0;		
			// back button
			if (hitTest(app.width- app.backBtn[0].getWidth()/2, app.height - app.backBtn[0].getHeight()/2,
					app.backBtn[0].getWidth()/2, app.backBtn[0].getHeight()/2, x, y, 5)) 
			{
				app.menuSel =1;
			}
		}
		
		if (i == 2)
		{
			//check event touch to change option
			// back button
			if (hitTest(app.width- app.backBtn[0].getWidth()/2, app.height- app.backBtn[0].getHeight()/2,
					app.backBtn[0].getWidth()/2,app.backBtn[0].getHeight()/2, x, y, 5)) 
			{
				app.screen =2 ;
			}			
			
			app.menuSel =0;
		}
		return true;
	}

	/**
	 * Hit rows sit 4, 5 and 6 ring1 heights below top, less 10, and menuSel 1 to 3 match the
	 * continue, sound and menu buttons as DrawPause lays them out, not the six-row DrawMenu
	 * layout.
	 */
	final boolean touchMenu(int i, int x, int y) 
	{			
		int centerX = app.width /2;
		int top = app.height /2 - app.block.getHeight()/2 ;
		if (i == 0)
		{	
			app.menuSel =0;
			//first button
			if (hitTest(centerX ,top + 4*app.ring1.getHeight()-10, app.ring3.getWidth()/2, app.ring3.getHeight()/2, x, y, 5)) 
			{
				app.menuSel =1;
			}		
			//toggle button
			if (hitTest(centerX, top + 5*app.ring1.getHeight()-10, app.ring4.getWidth()/2, app.ring4.getHeight()/2, x, y, 5)) 
			{
				app.menuSel =2;
			}	
			//third button
			if (hitTest(centerX, top + 6*app.ring1.getHeight()-10, app.ring5.getWidth()/2, app.ring5.getHeight()/2, x, y, 5)) 
			{
				app.menuSel =3;
			}
		}
		// Release: the first row goes to screen 3, the second flips soundOn, the third goes to
		// screen 2.
		if (i == 2)
		{
			//first button
			if (hitTest(centerX, top + 4*app.ring1.getHeight()-10, app.ring3.getWidth()/2, app.ring3.getHeight()/2, x, y, 5)) 
			{
				app.screen = 3;			
			}	
			//toggle button
			if (hitTest(centerX, top + 5*app.ring1.getHeight()-10, app.ring4.getWidth()/2, app.ring4.getHeight()/2, x, y, 5)) 
			{
				app.soundOn=!app.soundOn;
			}	
			//third button
			if (hitTest(centerX, top + 6*app.ring1.getHeight()-10, app.ring5.getWidth()/2, app.ring5.getHeight()/2, x, y, 5)) 
			{				
				app.screen = 2;
			}	
			app.menuSel =0;
		}
		
		return true;
	}	
	
	/**
	 * Same back-button handling as touchHighScore: a release on the bottom-right button returns to
	 * screen 2.
	 */
	final boolean touchAbout(int i, int x, int y)
	{
		if(i==0)
		{
		//check event touch to change option
		app.menuSel =0;		
			// back button
			if (hitTest(app.width- app.backBtn[0].getWidth()/2, app.height - app.backBtn[0].getHeight()/2,
					app.backBtn[0].getWidth()/2, app.backBtn[0].getHeight()/2, x, y, 5)) 
			{
				app.menuSel =1;
			}
		}
		
		if (i == 2)
		{
			//check event touch to change option
			// back button
			if (hitTest(app.width- app.backBtn[0].getWidth()/2, app.height- app.backBtn[0].getHeight()/2,
					app.backBtn[0].getWidth()/2,app.backBtn[0].getHeight()/2, x, y, 5)) 
			{
				app.screen =2 ;
			}			
			
			app.menuSel =0;
		}
		return true;
	
	}	

	public void DrawGameWin(Graphics g)
	{
		frames++;
		//draw background
		g.drawImage(app.menuBg, 0, 0, 0);
		//draw back ground
		g.drawImage(app.winLevel, app.width/2, app.height/2, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.moveImg, app.width/2 - app.moveImg.getWidth()/2 + 25, app.height/2 -app.winLevel.getHeight()/2 + 10, Graphics.HCENTER|Graphics.VCENTER);

		//draw button
		g.drawImage(app.nextBtn[0], app.width /2+2, (app.height+ app.winLevel.getHeight() )/2 -
				app.nextBtn[0].getHeight()- 5, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.retryBtn[0], app.width /2+2, (app.height+ app.winLevel.getHeight() )/2 -
				3*app.nextBtn[0].getHeight()- 12, Graphics.HCENTER|Graphics.VCENTER);

		String text = ""+ main.moves;		
		// Digit count times digit width; e.g. 15 moves with 10-pixel digits gives 20, and on a
		// 240-wide screen the number starts at (240+20)/2+20 = 150.
		int textWidth = text.length() * app.fontDigits[0].getWidth();
		app.drawNumber(g, main.moves, (app.width + textWidth)/2 +20, app.height/2 -app.winLevel.getHeight()/2 + 4);
		
		// animation effect
		if (frames %8==0)animFrame++;
		// Overdraws the pressed button with a frame picked by animFrame, so it flashes while held.
		switch (app.menuSel)
		{
			case 1:
				g.drawImage(app.nextBtn[animFrame%app.nextBtn.length], app.width /2+2, (app.height+ app.winLevel.getHeight() )/2 -
						app.nextBtn[0].getHeight()- 5, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 2:
				g.drawImage(app.retryBtn[animFrame%app.nextBtn.length], app.width /2+2, (app.height+ app.winLevel.getHeight() )/2 -
						3*app.nextBtn[0].getHeight()- 12, Graphics.HCENTER|Graphics.VCENTER);
				break;
			
		}	
		//bubble effect
		for (int i = 0; i < app.starAnims.length; i++)
		{
			// Each particle is drawn before update, so the image shows the previous step; the star
			// image is chosen by particle index.
			g.drawImage(app.stars[i%app.stars.length], (int)app.starAnims[i].x, (int)app.starAnims[i].y, Graphics.HCENTER|Graphics.VCENTER);
			app.starAnims[i].update();
		}
	}
	
	public void DrawMenu(Graphics g) 
	{
		frames++;
		int centerX = app.width /2;
		// top is the block image's upper edge, since the block is drawn centred. Row n is centred
		// at top + n*ring1 height - 10; e.g. height 320, block 200 and ring1 30 give top 60, row 1
		// at 80 and row 6 at 230.
		int top = app.height /2 - app.block.getHeight()/2 ;

		//draw background
		
		g.drawImage(app.menuBg, 0, 0, 0);
		g.drawImage(app.block, app.width/2, app.height /2, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.line2, app.width/2, app.height /2, Graphics.HCENTER|Graphics.VCENTER);
		
		
		g.drawImage(app.ring1, centerX, top + app.ring1.getHeight()-10,Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.ring2, centerX, top +2* app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.ring3, centerX ,top + 3*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.ring4, centerX, top + 4*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.ring5, centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		// The sixth row (ring6 and the exit button) is left out when GameMidlet.ASHA501 is set.
		if (!GameMidlet.ASHA501 ) g.drawImage(app.ring6, centerX, top + 6*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		
		// animation effect
		if (frames %8==0)animFrame++;


		//button labels
		g.drawImage(app.startBtn[0], centerX, top + app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.helpBtn[0], centerX, top +2* app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.aboutBtn[0], centerX ,top + 3*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.highBtn[0], centerX, top + 4*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		if(app.soundOn)
		g.drawImage(app.soundOnBtn[0], centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		else
		g.drawImage(app.soundBtn[0], centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);	

		if (!GameMidlet.ASHA501 ) g.drawImage(app.exitBtn[0], centerX, top + 6*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);

		// highlight the pressed button
		switch (app.menuSel)
		{
			 
			// Every highlight takes its frame modulo startBtn.length, so each button array here
			// needs at least that many images.
			case 1:
				g.drawImage(app.startBtn[animFrame%app.startBtn.length], centerX, top + app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 2:
				g.drawImage(app.helpBtn[animFrame%app.startBtn.length], centerX, top + 2*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 3:
				g.drawImage(app.aboutBtn[animFrame%app.startBtn.length], centerX ,top + 3*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;	
			case 4:
				g.drawImage(app.highBtn[animFrame%app.startBtn.length], centerX, top + 4*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;	
			case 5:
				if(app.soundOn)
					g.drawImage(app.soundOnBtn[animFrame%app.startBtn.length], centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				else
				g.drawImage(app.soundBtn[animFrame%app.startBtn.length], centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 6:
				if (!GameMidlet.ASHA501 ) 
					g.drawImage(app.exitBtn[animFrame%app.startBtn.length], centerX, top + 6*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
		}		
	}
	
	/**
	 * Draws the pause panel using rows 4 to 6 of the menu layout for continue, sound and menu;
	 * these match touchMenu's hit rows, and menuSel 1 to 3 flashes the matching button.
	 */
	public void DrawPause(Graphics g) 
	{
		frames++;
		int centerX = app.width /2;
		int top = app.height /2 - app.block.getHeight()/2 ;
		//draw background
		g.drawImage(app.menuBg, 0, 0, 0);
		g.drawImage(app.block, app.width/2, app.height /2, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.line2, app.width/2, app.height /2, Graphics.HCENTER|Graphics.VCENTER);
		
		
		g.drawImage(app.ring3, centerX ,top + 4*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.ring4, centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.ring5, centerX, top + 6*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);

		g.drawImage(app.continueBtn[0], centerX ,top + 4*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		if(app.soundOn)
			g.drawImage(app.soundOnBtn[0], centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
			else
			g.drawImage(app.soundBtn[0], centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);	
		g.drawImage(app.menuBtn[0], centerX ,top + 6*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		
		// animation effect
		if (frames %8==0)animFrame++;
		switch (app.menuSel)
		{
			case 1:
				g.drawImage(app.continueBtn[animFrame%app.continueBtn.length], centerX, top + 4*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 2:
				if(app.soundOn)
					g.drawImage(app.soundOnBtn[animFrame%app.continueBtn.length], centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
					else
					g.drawImage(app.soundBtn[animFrame%app.continueBtn.length], centerX, top + 5*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 3:
				g.drawImage(app.menuBtn[animFrame%app.continueBtn.length], centerX ,top + 6*app.ring1.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;	
			
		}
	}
	public void DrawHighScore(Graphics g) 
	{

		//draw background
		g.drawImage(app.menuBg, 0, 0, 0);
		// The back button is drawn only when the device is not an Asha 501.
		if (!GameMidlet.isNokiaAsha501()) 
		{
			 // draw  back button		
			g.drawImage(app.backBtn[0], app.width - app.backBtn[0].getWidth()/2,
					app.height - app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			if (app.menuSel ==1)
				g.drawImage(app.backBtn[1], app.width- app.backBtn[0].getWidth()/2,
						app.height- app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}
		g.drawImage(app.levelImg, app.width / 2 - app.levelImg.getWidth(),
				app.height/4 - app.levelImg.getHeight(), Graphics.HCENTER
						| Graphics.VCENTER);
		g.drawImage(app.bestMoves, app.width / 2 + app.levelImg.getWidth(),
				app.height/4 - app.levelImg.getHeight(), Graphics.HCENTER
						| Graphics.VCENTER);

		// The first row sits 28% down the screen, and rows are two levelImg heights apart; e.g. SH
		// 320 and levelImg height 20 give rows at 89, 129, 169, 209 and 249.
		int ofsy = main.SH * 28 / 100 ;
		for (int i = 0; i < 5; i++)
		{
			app.drawNumber(g, i + 1, app.width / 2 - app.levelImg.getWidth(), ofsy + (i<<1) * app.levelImg.getHeight());
			// Re-read from app.db on every draw, so bestScores reflects storage each time this
			// screen is shown.
			app.bestScores[i] = app.db.Read_Score(i);
			app.drawNumber(g, app.bestScores[i], app.width / 2  + app.levelImg.getWidth(), ofsy + (i<<1) * app.levelImg.getHeight());
		}	
	}	
	public void DrawHelp(Graphics g) 
	{
		//draw background
		g.drawImage(app.menuBg, 0, 0, 0);
		g.drawImage(app.help, app.width / 2, app.height / 2, Graphics.HCENTER | Graphics.VCENTER);
		// The back button appears only on screen 7 and not on an Asha 501; elsewhere the help
		// image is drawn without it.
		if(app.screen == 7 && !GameMidlet.isNokiaAsha501())
		{
			 // draw  back button   
			g.drawImage(app.backBtn[0], app.width - app.backBtn[0].getWidth()/2,
					app.height - app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			if (app.menuSel ==1)
				g.drawImage(app.backBtn[1], app.width- app.backBtn[0].getWidth()/2,
						app.height- app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}		
	}
	public void DrawAbt(Graphics g) 
	{
		//draw background
		g.drawImage(app.menuBg, 0, 0, 0);
		// Unlike the other information screens, this one draws the back button without an Asha 501
		// check.
		g.drawImage(app.aboutUs, app.width / 2, app.height / 2, Graphics.HCENTER
						| Graphics.VCENTER);
		// draw  back button		
		g.drawImage(app.backBtn[0], app.width - app.backBtn[0].getWidth()/2,
					app.height - app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		if (app.menuSel ==1)
			g.drawImage(app.backBtn[1], app.width- app.backBtn[0].getWidth()/2,
					app.height- app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);


	}
	public void DrawCongratulation(Graphics g) 
	{
		//draw background
		g.drawImage(app.menuBg, 0, 0, 0);		
		g.drawImage(app.cong, app.width / 2, app.height / 2, Graphics.HCENTER
						| Graphics.VCENTER);	

		if(!GameMidlet.isNokiaAsha501())
		{
			 // draw  back button		
			g.drawImage(app.backBtn[0], app.width - app.backBtn[0].getWidth()/2,
					app.height - app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			if (app.menuSel ==1)
				g.drawImage(app.backBtn[1], app.width- app.backBtn[0].getWidth()/2,
						app.height- app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}
		rnd.nextInt();
		rnd.nextInt();
		
		// One spawn point per draw, in 0..width-1 and 0..height-1 because of Math.abs on the
		// remainder; every particle respawned during this draw starts there.
		float x = Math.abs(rnd.nextInt() % app.width);
		float y = Math.abs(rnd.nextInt() % app.height);

		// respawn particles that left the screen
		for (int i = 0; i < app.starAnims.length; i++)
		{
			// A particle respawns once it has left the screen on any side.
			if (app.starAnims[i].x > app.width || app.starAnims[i].x < 0|| app.starAnims[i].y > app.height|| app.starAnims[i].y < 0 ) 
			{
				// Horizontal velocity rnd % 10 spans -9..9; vertical |rnd| % 10 - 10 spans -10..-1
				// (except for Integer.MIN_VALUE), so respawned particles move toward negative y.
				// The last argument can be negative, since Java's % keeps the dividend's sign.
				app.starAnims[i].init(x, y, rnd.nextInt() % 10, Math.abs(rnd.nextInt()) % 10 - 10, rnd.nextInt() % app.stars.length);
			}						
		}
		for (int i=0; i<app.starAnims.length; i++)
		{
			g.drawImage(app.stars[i%app.stars.length], (int)app.starAnims[i].x, (int)app.starAnims[i].y, Graphics.HCENTER|Graphics.VCENTER);
			app.starAnims[i].update();
		}
	}
	public void DrawGameOver(Graphics g) 
	{
		//draw background
		g.drawImage(app.menuBg, 0, 0,0);		

		g.drawImage(app.gameOver, app.width / 2, app.height / 2, Graphics.HCENTER
				| Graphics.VCENTER);
		g.drawImage(app.moveImg, app.width/2, app.height/2 + app.gameOver.getHeight()/2 - 2*app.moveImg.getHeight() - 30, Graphics.HCENTER|Graphics.VCENTER);			
		
		String text = ""+ main.moves;		
		// Integer division halves the digit count before scaling: 123 moves with 10-pixel digits
		// gives 3/2*10 = 10, so on a 240-wide screen the number starts at 120-10-5 = 105, and one
		// digit gives 0.
		int textWidth = text.length()/2 * app.fontDigits[0].getWidth();
		app.drawNumber(g, main.moves, app.width/2 - textWidth - 5, app.height/2 + app.gameOver.getHeight()/2 - 25);
		
		if(!GameMidlet.isNokiaAsha501())
		{  //draw exit button
			g.drawImage(app.backBtn[0], app.width - app.backBtn[0].getWidth()/2,
				app.height - app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			if (app.menuSel ==1)
				g.drawImage(app.backBtn[1], app.width- app.backBtn[0].getWidth()/2,
					app.height- app.backBtn[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}
	}
	/**
	 * Uses a new Random on each call; |nextInt % 2| is 0 or 1, and 1 gives true.
	 */
	public boolean randomBoolean() 
	{
		Random ran = new Random();
		int value = Math.abs(ran.nextInt() % 2);		
		if (value > 0)
			return true;
		return false;
	}
	// the hit margin is always 5, whatever range is passed
	static boolean hitTest( float desx, float desy, float desW, float desH, float cursorx,
			float cursory, float range) 
	{
		// Inclusive box test around a centre point with half-extents; e.g. centre x 100 and half
		// width 20 accept x from 75 to 125.
		if (Math.abs(cursorx- desx) <=desW + 5.0F && Math.abs(cursory - desy) <=desH + 5.0F)
			return true;
		else
			return false;
	}
	/**
	 * Returns a value in [f1, f2) when f2 > f1: the masked 16 bits times 500, shifted right by 16,
	 * give 0..499, which is then reduced modulo the current millisecond modulo 100 and then modulo
	 * f2-f1. For example, 0x8000 gives 250; with count 37 that becomes 28, and with f1=10, f2=30
	 * it becomes 28 % 20 + 10 = 18. Equal bounds yield NaN from the float remainder by zero.
	 */
	public float sr(float f1, float f2)
	{
		long count=System.currentTimeMillis()%100;
		count %=1000;
		if(count<=0)count= System.currentTimeMillis();
		Random r = new Random();
		float value = r.nextFloat();
		r = new Random();
		value = ( (r.nextInt() &0xFFFF) *500)>>16 ;
		value %=count;
		value %=f2-f1;

		value +=f1;
		return value;
	}
	/**
	 * Re-initialises the first 30 particles at (x, y), so starAnims needs at least 30 entries.
	 * Both branches give velocity components from -4 to 4, because % keeps the sign of the
	 * possibly negated random value.
	 */
	public void StarReset1(int x, int y)
	{
		for(int i=0;i<30;i++)
		{			
			int x1;
			int y1;
			boolean t=randomBoolean();
			if (t)
			{
				x1 = rnd.nextInt() % 5;
				y1 = rnd.nextInt() % 5;
			}
			else
			{
				x1 = -rnd.nextInt()%5;
				y1 = - rnd.nextInt()%5;
			}

			app.starAnims[i].init(x, y, x1, y1, rnd.nextInt()%app.particles.length);
		}
	}
}
