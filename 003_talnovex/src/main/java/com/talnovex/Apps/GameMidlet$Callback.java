package com.talnovex.Apps;

public interface GameMidlet$Callback {
	
	public void callRepaint(int x, int y, int width, int height);
	
}
