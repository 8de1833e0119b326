/*
 * Packed 0xRRGGBB integers that the canvases pass to Graphics.setColor. As interface fields they
 * are implicitly public, static and final, so every user shares one palette.
 */
package com.talnovex.maincanvas;

public interface Color {
	int BLACK = 0X000000;
	int WHITE = 0Xffffff;
	int PINK = 0Xff00ff;
	int CYAN = 0X00ffff;
	int BLUE = 0X0000ff;
	int DARKBLUE = 0X0000A0;
	int LIGHTGREEN = 0Xadd8e6;
	int PURPLE = 0X800080;
	int YELLOW = 0Xffff00;
	int LIME = 0X00ff00;
	int FUSCHIA = 0Xff00ff;
	int SILVER = 0Xc0c0c0;
	int GREY = 0X808080;
	int ORANGE = 0Xffa500;
	int BROWN = 0Xa52a2a;
	int MAROON = 0X800000;
	int GREEN = 0X008000;
	int OLIVE = 0X808000;
	int RED = 0Xff0000;
	int	Green2 = 0X6CBB3C;
	int GreenYello=0Xadff2f;
	int DarkSeeGreen = 0X89A28F;
}
