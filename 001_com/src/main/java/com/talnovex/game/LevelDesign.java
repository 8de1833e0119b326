/*
 * Runs one side-scrolling level: two hurdles and up to four food items scroll left, the player
 * sprite animates at a fixed x on the ground line, and while an UP-key boost lasts a squirrel
 * sprite rises and falls, collecting food for score and energy. keyPressed and keyReleased set
 * playerState, jumpBoost and the player's frame sheet. move advances the animation, the boost arc
 * and the energy check. paint draws, scrolls, recycles off-screen hurdles and runs every collision
 * check, so scrolling advances once per repaint. The constructor must run first, since it builds
 * the sprites and the first hurdles.
 */
package com.talnovex.game;

import com.talnovex.maincanvas.CommanFunctions;
import com.talnovex.maincanvas.Constants;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LevelDesign {

	public LevelDesign(GameCanvas aGameCanvas) {
		try {
			canvas = aGameCanvas;
			SH = GameCanvas.SH;
			SW = GameCanvas.SW;
			playerImage = Image.createImage("/res/game/player.png");
			playerRunImage = Image.createImage("/res/game/player2.png");
			squirrelImage = Image.createImage("/res/game/squirrel.png");
			playerDuckImage = Image.createImage("/res/game/p3.png");
			objImageCoin = Image.createImage("/res/game/obj/pc.png");
			warnImage = Image.createImage("/res/game/wn.png");
			
			// On screens narrower than 240 pixels each sheet is scaled to the screen, with its
			// width multiplied by its frame count (8 standing, 7 run and duck, 2 squirrel) so one
			// frame keeps its share of the screen; e.g. SW 176 gives player frames 72 wide on a
			// 576-wide sheet.
			if (SW <240) {
				playerImage = CommanFunctions.scale(playerImage,SW * 41 / 100 << 3, SH * 26 / 100);
				playerRunImage = CommanFunctions.scale(playerRunImage,SW * 41 / 100 * 7, SH * 26 / 100);
				playerDuckImage = CommanFunctions.scale(playerDuckImage,SW * 41 / 100 * 7, SH * 26 / 100);
				squirrelImage = CommanFunctions.scale(squirrelImage,SW * 30 / 100 << 1, SH * 15 / 100);
				objImageCoin = CommanFunctions.scale(objImageCoin,SW * 92 / 100, SH * 28 / 100);
				warnImage = CommanFunctions.scale(warnImage,SW * 80 / 100, SH * 60 / 100);
			}			
			// Frame widths divide each sheet evenly: the standing sheet holds 8 frames in one row,
			// the squirrel sheet 2.
			playerSprite = new Sprite(playerImage, playerImage.getWidth() / 8,playerImage.getHeight());
			squirrelSprite = new Sprite(squirrelImage,squirrelImage.getWidth() / 2, squirrelImage.getHeight());
		} catch (IOException e) {
			e.printStackTrace();
		}
		playerHeight = playerImage.getHeight();
		playerFrameW = playerImage.getWidth() / 8;
		playerX = playerFrameW/3;
		// The ground line sits 1.7 player heights above the bottom, in integer math; e.g. SH 320
		// and playerHeight 50 give groundY 320 - (50 + 35) = 235 and fixbase 285, the bottom of
		// the standing player.
		groundY = SH - (playerHeight + ((playerHeight * 70) / 100));
		fixbase = groundY + playerHeight;
		speed = GameCanvas.bgspeed;
		preSetValue();
	}

	//---------------------preSet Values For Start Level---------------------------
	public void preSetValue() {
		// Restarting a level resets energy, the boost and the food alternation, and reallocates
		// the arrays empty so both generators fill every slot.
		energy = SW/2;
		jumpBoost = false;
		altFood = false;
		squirrelX = playerX + ((playerFrameW * 30) / 100);
		squirrelY = groundY;
		// Each hurdle owns two food slots: food i belongs to hurdle i >> 1.
		maxFood = hurdleMax * 2;
		hurdle = new Hurdle[hurdleMax];
		food = new Food[maxFood];
		forward = new int[maxFood];
		space = new int[hurdleMax];
		genrateHurdle();
		genrateFood();
	}
	
//------------------------------genrateHurdle--------------------------------
	public void genrateHurdle() {
		// Only null slots are filled; each new hurdle is placed past space_bw_hur, the x of the
		// last hurdle generated, and then becomes that x, so hurdles line up left to right in
		// creation order.
		for(int i = 0; i < hurdleMax; i++) {
			if(hurdle[i] == null) {
				hurdleNum = CommanFunctions.randam(1, hurdleMaxType);
				hurdle[i] = new Hurdle(hurdleNum);
				// With hurdleMax 2 every index is 0 or 1, so a new hurdle is always placed at 2 *
				// SW + space_bw_hur; e.g. SW 240 with space_bw_hur 0 puts hurdle 0 at 480 and
				// hurdle 1 at 960.
				if (i != 0 && i != 1) {
					hurdle[i].x = SW + space_bw_hur;
					// forward keeps the spawn x so genrateFood can place this hurdle's food above
					// it.
					forward[i] = hurdle[i].x;
				} else {
					hurdle[i].x = (SW << 1) + space_bw_hur;
					forward[i] = hurdle[i].x;
				}
				space[i] = hurdle[i].y - (hurdle[i].height);
				space_bw_hur = hurdle[i].x;
				
			}
		}	
	}
//------------------------------ genrateFood --------------------------------
	public void genrateFood() { 
		for (int i = 0; i < maxFood; i++) {
			if (food[i] == null) {
				// Type 3 hurdles get no food; paint draws them with the coin image.
				if (hurdle[i >> 1].index != 3) {					
					food[i] = new Food();
					// altFood alternates the pair: the first item sits at the hurdle's spawn x,
					// the next 10% of SW further right (x and x + 24 for SW 240), at 20% of screen
					// height.
					if (!altFood) {
						food[i].x = forward[i >> 1];
						altFood = true;
					} else {
						food[i].x = forward[i >> 1] + ((SW * 10) / 100);
						altFood = false;
					}
					food[i].y = (SH*20)/100;
				}
			}
		}
	}
//--------------------------------- Paint --------------------------------
	public void paint(Graphics g) {
		//-----------------------draw type 3 hurdle objects---------------------------
		for (int i = 0; i < hurdleMax; i++) {
			if (hurdle[i] != null && hurdle[i].index == 3)
				g.drawImage(objImageCoin, hurdle[i].x, hurdle[i].y,0);
		}
		for (int i = 0; i < maxFood; i++) {
			if (food[i] != null)
				food[i].paint(g);
		}
		// ----------------------- draw Player---------------------------
		playerSprite.setFrame(playerFrame);
		playerSprite.setRefPixelPosition(playerX, groundY);
		playerSprite.paint(g);
		//-------------------------draw squirrel----------------------------
		if (jumpBoost) {
			squirrelSprite.setFrame(squirrelFrame);
			squirrelSprite.setRefPixelPosition(squirrelX, squirrelY);
			squirrelSprite.paint(g);
		}
		//-----------------------draw Hurdle---------------------------
		for (int i = 0; i < hurdleMax; i++) {		
			if(hurdle[i] != null) {
				hurdle[i].paint(g);
				// While hit is set, warnBlink counts once per drawn hurdle per paint, and the
				// warning image shows on every fifth count.
				if (hit) {
					if (warnBlink > 3) {
						g.drawImage(warnImage, hurdle[i].x, hurdle[i].y,0);
						warnBlink = 0;
					} else {
						warnBlink++;
					}
				}
			}
		}
		//------------generate hurdle num when hurdle end -----------------
		for (int i = 0; i < hurdleMax; i++) {
			if (hurdle[i] != null) {
				// A hurdle fully past the left edge is nulled with its two food slots, and both
				// generators refill them. The break ends the loop, so hurdles later in the array
				// do not move in that frame.
				if ((hurdle[i].x) <= (-hurdle[i].width)) {
					hurdle[i] = null;
					if (i == 0) {
						food[i] = null;
						food[i + 1] = null;
					} else {
						food[i << 1] = null;
						food[(i << 1) + 1] = null;
					}
					// altFood is cleared so that the refilled pair starts at the left position.
					altFood = false;
					genrateHurdle();
					genrateFood();
					break;
				} else {
					hurdle[i].x -= speed;
				}
			}
		}
		for (int i = 0; i < maxFood; i++) {
			if (food[i] != null) {
				food[i].move();
				food[i].x -= speed;						
			} 
		}
		// space_bw_hur scrolls with the hurdles, so it keeps tracking the last generated hurdle's
		// current x, and the next spawn lands 2 * SW past it.
		space_bw_hur -= speed;
		checkCollitionWithHurdles();
		//------------------------------checkCollition with Food------------------------------
		for (int i = 0; i < maxFood; i++) {		
			// Food is collected by the squirrel, not the player, using pixel-level collision;
			// falling marks an item as taken, so its 10 points and 4 energy are counted only once.
			if (food[i] != null && squirrelSprite.collidesWith(food[i].sprite,true)) {
				if (!food[i].falling) {			
					food[i].frame = 00;
					food[i].sprite.setImage(food[i].pointImage, food[i].pointImage.getWidth(), food[i].pointImage.getHeight());
					canvas.score += 10;
					// Energy is added only while it is at most SW, so this step never lifts it
					// above SW + 4.
					if (energy <= SW)
						energy += 4;					
					food[i].falling = true;
				}
			}
		}
	}
//--------------------checkCollitionWithHurdles--------------------
	
	public void checkCollitionWithHurdles() {
		for (int i = 0; i < hurdleMax; i++) {			
			if(hurdle[i] != null){
				// The first contact with a non-type-3 hurdle starts a 500 ms explosion and marks
				// that hurdle hit, so later contact does not trigger it again.
				if (playerSprite.collidesWith(hurdle[i].sprite,true)) {			
						if (!hurdle[i].hit && hurdle[i].index != 3) {							
							hurdle[i].explosion.explode(500L);
							hurdle[i].explosion.blasting = true;
							hurdle[i].hit = true;				
							break;
						} else {
							if (hurdle[i].index == 3) {
								// A type 3 hurdle sets the level-wide hit flag only while it is
								// left of SW, more than half its width is still on screen, and the
								// player is not ducking (state 3); otherwise the flag is cleared.
								if (hurdle[i].x < SW && hurdle[i].x > -(hurdle[i].width/2) && playerState != 3) {
									hit = true;
									break;
								} else {
									if (hit)
										hit = false;
								}
							}
						}										
				} else {
					// The loop breaks right after setting hit, so a later hurdle cannot clear the
					// flag in the same pass.
					if (hit)
						hit = false;						
				}
			}				
		}		
	}
	
// ------------------------------ Move ------------------------------
	public void move() {
		// When energy reaches zero or below, move sets the canvas's static screen and skipAction
		// values, which ends play on this screen.
		if (energy <= 0) {
			GameCanvas.skipAction = 2;
			GameCanvas.screen = 6;
		}
		if (jumpBoost) {
			squirrelTick++;
			// Boost arc: the squirrel climbs 10 pixels per tick until it is at or above 10% of SH
			// (32 for SH 320), sets jumpArrow for one tick, then drops until it is below groundY,
			// when the boost ends and the standing sheet returns.
			if (squirrelY > (SH * 10) / 100 && !jumpArrow) {
				squirrelY -= squirrelSpeed;
			} else {
				if (!jumpArrow) {
					jumpArrow = true;
				} else {
					if (squirrelY <= groundY) {
						squirrelY += squirrelSpeed;
					} else {
						this.jumpBoost = false;
						jumpArrow = false;
						playerSprite.setImage(playerImage,playerImage.getWidth() / 8, playerImage.getHeight());
					}
				}
			}

		}

		// frame counts ticks, and playerFrame follows it as frame - 1 from 2 up to 8. At 8 a
		// standing player shows frame 7; otherwise the count wraps at once, keeping 7-frame run
		// and duck sheets within range. At 9 it wraps to 0.
		frame++;
		if (frame > 1) {
			playerFrame = 1;
		}
		if (frame > 2) {
			playerFrame = 2;
		}
		if (frame > 3) {
			playerFrame = 3;
		}
		if (frame > 4) {
			playerFrame = 4;
		}
		if (frame > 5) {
			playerFrame = 5;
		}
		if (frame > 6) {
			playerFrame = 6;
		}
		if (frame > 7) {
			if (playerState != 0) {
				playerFrame = 0;
				frame = 0;
			} else {
				playerFrame = 7;
			}
		}
		if (frame > 8) {
			playerFrame = 0;
			frame = 0;
		}
		if (jumpBoost) {
			// ------------------- Jump Animation----------------------------
			if (squirrelTick > 0) {
				squirrelFrame = 1;
			}
			if (squirrelTick > 1) {
				squirrelFrame = 0;
				squirrelTick = 0;
			}
		}
	}
	// ------------------------------ Key Pressed -------------------------
	public void keyPressed(int aMKeyCode) {
		if (GameCanvas.screen == canvas.playScreen) {
			// UP starts a boost only when none is running, swapping in the 7-frame run sheet and
			// resetting playerFrame to 0 so it is valid there.
			if (aMKeyCode == Constants.UP_KEY) {
				if (!jumpBoost) {
					playerState = 2;
					jumpBoost = true;
					playerFrame = 0;
					playerSprite.setImage(playerRunImage,playerRunImage.getWidth() / 7, playerRunImage.getHeight());
				}
			} else if (aMKeyCode == Constants.DOWN_KEY) {
				// DOWN ducks with the 7-frame duck sheet; state 3 exempts the player from the type
				// 3 warning.
				playerState = 3;
				playerFrame = 0;
				playerSprite.setImage(playerDuckImage,playerDuckImage.getWidth() / 7, playerDuckImage.getHeight());
			}
		}
	}
	// ------------------------------ Key Released ------------------------
	public void keyReleased(int aMKeyCode) {
		if (GameCanvas.screen == canvas.playScreen) {
			// Releasing DOWN returns to state 0 and the 8-frame standing sheet.
			if (aMKeyCode == Constants.DOWN_KEY) {
				playerState = 0;
				playerSprite.setImage(playerImage, playerImage.getWidth() / 8, playerImage.getHeight());
			}
		}
	}
	
	private GameCanvas canvas;
	private int SH;
	private int SW;
	private Image playerImage;
	private Image playerRunImage;
	private Image playerDuckImage;
	private Image squirrelImage;
	private Image objImageCoin;
	private Image warnImage;
	private Sprite playerSprite;
	private Sprite squirrelSprite;
	private int frame;
	private int squirrelTick;
	private int playerFrame;
	private int squirrelFrame;
	private int playerX;
	private int groundY;
	private int playerHeight;
	private int playerFrameW;
	private int playerState; //Duck Stand Jump
	private int squirrelX; 
	private int squirrelY;
	private int squirrelSpeed = 10;
	private int speed;
	private int space_bw_hur;
	/**
	 * fixbase is static, so it holds the bottom of the player's ground position for code outside
	 * this instance.
	 */
	public static int fixbase;
	private boolean jumpBoost; // jump boost squirrel
	private boolean hit;
	private int warnBlink;
	/**
	 * Energy starts at SW / 2, grows with food, and ends play in move at zero or below.
	 */
	int energy;
	private Hurdle hurdle[];
	private Food food[];
	/**
	 * hurdleMax sizes the hurdle arrays; the food arrays are twice its size.
	 */
	private int hurdleMax = 2;
	private int hurdleMaxType = 6;
	private int maxFood;
	private int forward[];
	private int space[];
	private int hurdleNum;
	private boolean altFood;
	private boolean jumpArrow;


}
