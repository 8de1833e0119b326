/*
 * A canvas that ignores its game argument and paints nothing.
 */
package com.talnoVex.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final  class MainCanvas extends Canvas
{

   MainCanvas(main g)
   {
   }

   protected final void paint(Graphics g)
   {
	   
	   
   }
   
  

   


}
