/*
 * Holds one particle's position, velocity and opacity. Each update moves it one step, adds 0.5 to
 * dy as gravity and lowers alpha by 0.02, so it fades out after 50 steps.
 */
package com.talnoVex.game;

public class StarAnimation {
   float x;
   float y;
   float dx;
   float dy;
   float alpha;
   
   final void init(float xp, float yp, float dxp, float dyp, int size){
      x = xp;
      y  = yp;
      dx = dxp;
      dy = dyp;
      alpha = 1.0f;
   }
   
   final void update(){
      x += dx;
      y += dy;
      dy += 0.5f;
      alpha -= 0.02f;
   }
}
