package com.talnoVex.game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class game
{
	main app;
	int frames, animFrame ,cursor, pending;
	boolean dirty;	
	boolean optionFlag =false;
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
		if (i == 0)
		{
			
			for(int pass = 0;pass < 3;pass++ )
			{
				if(x < app.h_4[1] )
				{
					app.s_3 = 1;
					app.p_3 = 1;
				}
				else if(x > app.h_4[1] && x<app.h_4[2] ){					
					app.s_3 = 2;
					app.p_3 = 2;
					}
				else if(x > app.h_4[2])
				{
					app.s_3 = 3;
					app.p_3 = 3;
				}
			}
			for(int slot = 0;slot < app.i_3;slot++ )
			{
				if(app.p_3 == 1)
				{
					if(app.i_4[slot] != -1)
					{
						app.o_3 = app.i_4[slot];
						app.j_3 = app.b_5[app.i_4[slot]];
						app.k_3 = app.c_4[slot];
						app.s_3 = slot;
					}
				}
				if(app.p_3 == 2)
				{
					if(app.j_4[slot] != -1)
					{
						app.o_3 = app.j_4[slot];
						app.j_3 = app.d_4[app.j_4[slot]];
						app.k_3 = app.e_4[slot];
						app.s_3 = slot;
					}
				}
				if(app.p_3 == 3)
				{
					if(app.k_4[slot] != -1)
					{
						app.o_3 = app.k_4[slot];
						app.j_3 = app.f_4[app.k_4[slot]];
						app.k_3 = app.g_4[slot];
						app.s_3 = slot;
					}
				}
			}				
		}
		if (i == 1 && x > 0 && y > 30 && x < app.g-20 && y < app.h-30)
		{
				if(app.o_3 != -1)
				{
					if(app.p_3 == 1)
					{
						app.t_3 = x;
						app.u_3 = y;
						app.b_5[app.i_4[app.s_3]] = app.t_3; 
						app.c_4[app.s_3] = app.u_3;
					}
					else if(app.p_3 == 2)
					{
						app.t_3 = x;
						app.u_3 = y;
						app.d_4[app.j_4[app.s_3]] = app.t_3; 
						app.e_4[app.s_3] = app.u_3; 
					}
					else if(app.p_3 == 3)
					{
						app.t_3 = x;
						app.u_3 = y;
						app.f_4[app.k_4[app.s_3]] = app.t_3; 
						app.g_4[app.s_3] = app.u_3; 
					}
				} 
		}
	
		if(i == 2)
		{
				if(app.o_3 != -1 )
				{
				
				boolean blocked ;
				blocked = false;
				for(int pass = 0;pass < 3;pass++ )
				{
					if(x > 0 && x < app.h_4[1])
					{
						app.q_3 = 1;
					}
					else if(x > app.h_4[1] && x<app.h_4[2] )
					{
						app.q_3 = 2;
					}
					else if(x > app.h_4[2] && x<app.g)
					{
						app.q_3 = 3;
					}

				}
				 if(app.p_3 == app.q_3)
					{
						if(app.p_3 == 1)
						{
							app.b_5[app.i_4[app.s_3]] = app.j_3; 
							app.c_4[app.s_3] = app.k_3;
						}
						else if(app.p_3 == 2)
						{
						
							app.d_4[app.j_4[app.s_3]] = app.j_3; 
							app.e_4[app.s_3] = app.k_3; 
						}
						else if(app.p_3 == 3)
						{

							app.f_4[app.k_4[app.s_3]] = app.j_3; 
							app.g_4[app.s_3] = app.k_3 ; 
						}
					}
					else
					{
						
						main.v ++; 

						if(app.q_3 == 2)
						{
							
							for(int slot = 0;slot < app.i_3;slot++ )
							{	
								if(app.j_4[slot] > app.o_3)
								{	
									blocked =true;				
									app.SoundPlay(0);
								if(app.p_3 == 1)
								{
									app.b_5[app.i_4[app.s_3]] = app.j_3; 
									app.c_4[app.s_3] = app.k_3 ; 
								}
								else if(app.p_3 == 3)
								{
									app.f_4[app.k_4[app.s_3]] = app.j_3; 
									app.g_4[app.s_3] = app.k_3; 
								}
								}
							}
						}
						if(app.q_3 == 1)
						{
							
							for(int slot = 0;slot < app.i_3;slot++ )
							{
								if(app.i_4[slot] > app.o_3)
								{
									blocked =true;									
									app.SoundPlay(0);
								if(app.p_3 == 2)
								{
									app.d_4[app.j_4[app.s_3]] = app.j_3; 
									app.e_4[app.s_3] = app.k_3; 
								}
								else if(app.p_3 == 3)
								{
									app.f_4[app.k_4[app.s_3]] = app.j_3; 
									app.g_4[app.s_3] = app.k_3 ; 
								}
								}
							}
						}
						if(app.q_3 == 3)
						{

							for(int slot = 0;slot < app.i_3;slot++ )
							{
								if(app.k_4[slot] > app.o_3)
								{
									blocked =true;									
									app.SoundPlay(0);
								if(app.p_3 == 1)
								{
									app.b_5[app.i_4[app.s_3]] = app.j_3; 
									app.c_4[app.s_3] = app.k_3 ; 
								}
								else if(app.p_3 == 2)
								{
									app.d_4[app.j_4[app.s_3]] = app.j_3; 
									app.e_4[app.s_3] = app.k_3 ; 
								}
								}
							}
						}
						if(app.q_3 == -1)
						app.q_3 = app.p_3;

							if(app.q_3 != -1)
							{
								
								if(blocked == false)
								{
								
									if(app.q_3 == 1)
									{
										app.i_4[app.l_4 % app.i_4.length] = app.o_3;	
										app.l_4 ++;
									}
									if(app.q_3 == 2)
									{
										app.j_4[app.m_3 % app.j_4.length] = app.o_3;
										app.m_3 ++;	
									}
									if(app.q_3 == 3)
									{
										app.k_4[app.n_3 % app.k_4.length] = app.o_3;
										app.n_3 ++;	
									}
									if(app.p_3 == 1)
									{
										if(app.i_4[app.s_3] != -1)
										{
											StarReset1(app.b_5[app.i_4[app.s_3]],app.k_3);
											app.l_4 -= 1;
											app.SoundPlay(1);
											app.b_5[app.i_4[app.s_3]] = app.j_3; 									
											app.c_4[app.s_3] = app.k_3; 
											app.i_4[app.l_4 % app.i_4.length] = -1;	
										}
									}
									if(app.p_3 == 2)
									{
										if(app.j_4[app.s_3] != -1)
										{
											StarReset1(app.d_4[app.j_4[app.s_3]],app.k_3);
											app.m_3 -= 1;
											app.SoundPlay(1);
											app.d_4[app.j_4[app.s_3]] = app.j_3; 									
											app.e_4[app.s_3] = app.k_3; 
											app.j_4[app.m_3 % app.j_4.length] = -1;	
										}
									}
									if(app.p_3 == 3)
									{
										if(app.k_4[app.s_3] != -1)
										{
											StarReset1(app.f_4[app.k_4[app.s_3]],app.k_3);
											app.n_3 -= 1;
											app.SoundPlay(1);
											app.f_4[app.k_4[app.s_3]] = app.j_3;
											app.g_4[app.s_3] = app.k_3; 
											app.k_4[app.n_3 % app.k_4.length] = -1;	
										}
									}
								}
							}
						}
				}
				app.o_3 = -1;
				app.p_3 = -1;
				app.q_3 = 1;
		}
		if(i==0)
		{
			//check event touch to change option
			app.f =0;
			if (hitTest(app.g- app.l_2[0].getWidth(), app.h- app.l_2[0].getHeight(),
					app.l_2[0].getWidth()/2, app.l_2[0].getHeight()/2, x, y, 5)) 
			{
				app.f =1;
			}
			if (hitTest(0, app.h- app.i_2[0].getHeight(), app.i_2[0].getHeight()/2, app.i_2[0].getHeight()/2, x, y, 5)) 
			{
				app.f =2;
			}
		}
		if (i == 2)
		{
			//check event touch to change option
			if (hitTest(app.g- app.l_2[0].getWidth(), app.h- app.l_2[0].getHeight(),
					app.l_2[0].getWidth()/2, app.l_2[0].getHeight()/2, x, y, 5)) 
			{
				app.a();				
			}

			if (hitTest(0, app.h- app.i_2[0].getHeight(), app.i_2[0].getWidth()/2, app.i_2[0].getHeight()/2, x, y, 5)) 
			{
				app.SoundStop(0);
				app.SoundStop(1);
				app.SoundStop(2);
				
                app.d = 10;		   
			}
			app.f =0;	
		}
		return true;
	}

	final boolean touchGameWin(int i, int x, int y)
	{
		if(i==0)
		{
		//check event touch to change option
		app.f =0;
		if (hitTest(app.g /2+2, (app.h+ app.s.getHeight() )/2 -
				app.d_3[0].getHeight()- 5, app.d_3[0].getWidth()/2,
				app.d_3[0].getHeight()/2, x, y, 5)) 
		{
			app.f =1;
		}
		
		 if (hitTest(app.g /2+2, (app.h+ app.s.getHeight() )/2-3*app.d_3[0].getHeight()- 12,
				 app.d_3[0].getWidth()/2, app.d_3[0].getHeight()/2, x, y, 5)) 
		{
			app.f =2;
		}
		}
		if (i == 2)
		{
			//check event touch to change option
			if (hitTest(app.g /2+2, (app.h+ app.s.getHeight() )/2-app.d_3[0].getHeight()- 5,
					app.d_3[0].getWidth()/2, app.d_3[0].getHeight()/2, x, y, 5))			 
			{
				app.e ++;
				app.a();
				app.SoundStop(2);
			}		 
			 if (hitTest(app.g /2+2, (app.h+ app.s.getHeight() )/2-3*app.d_3[0].getHeight()- 12,
					 app.d_3[0].getWidth()/2, app.d_3[0].getHeight()/2, x, y, 5)) 
			{
				app.a();
				app.SoundStop(2);
			}

			app.f =0;	
		}
		return true;
	}
	
	final boolean touchHighScore(int i, int x, int y) 
	{
		if(i==0)
		{
		//check event touch to change option
		app.f =0;		
			// back button
			if (hitTest(app.g- app.e_3[0].getWidth()/2, app.h - app.e_3[0].getHeight()/2,
					app.e_3[0].getWidth()/2, app.e_3[0].getHeight()/2, x, y, 5)) 
			{
				app.f =1;
			}
		}
		
		if (i == 2)
		{
			//check event touch to change option
			// back button
			if (hitTest(app.g- app.e_3[0].getWidth()/2, app.h- app.e_3[0].getHeight()/2,
					app.e_3[0].getWidth()/2,app.e_3[0].getHeight()/2, x, y, 5)) 
			{
				app.d =2 ;
			}			
			
			app.f =0;
		}
		return true;
	}

	final boolean touchMenu(int i, int x, int y) 
	{			
		int centerX = app.g /2;
		int top = app.h /2 - app.e_2.getHeight()/2 ;
		if (i == 0)
		{	
			app.f =0;
			//first button
			if (hitTest(centerX ,top + 4*app.g_2.getHeight()-10, app.i.getWidth()/2, app.i.getHeight()/2, x, y, 5)) 
			{
				app.f =1;
			}		
			//toggle button
			if (hitTest(centerX, top + 5*app.g_2.getHeight()-10, app.j.getWidth()/2, app.j.getHeight()/2, x, y, 5)) 
			{
				app.f =2;
			}	
			//third button
			if (hitTest(centerX, top + 6*app.g_2.getHeight()-10, app.k.getWidth()/2, app.k.getHeight()/2, x, y, 5)) 
			{
				app.f =3;
			}
		}
		if (i == 2)
		{
			//first button
			if (hitTest(centerX, top + 4*app.g_2.getHeight()-10, app.i.getWidth()/2, app.i.getHeight()/2, x, y, 5)) 
			{
				app.d = 3;			
			}	
			//toggle button
			if (hitTest(centerX, top + 5*app.g_2.getHeight()-10, app.j.getWidth()/2, app.j.getHeight()/2, x, y, 5)) 
			{
				app.b_2=!app.b_2;
			}	
			//third button
			if (hitTest(centerX, top + 6*app.g_2.getHeight()-10, app.k.getWidth()/2, app.k.getHeight()/2, x, y, 5)) 
			{				
				app.d = 2;
			}	
			app.f =0;
		}
		
		return true;
	}	
	
	final boolean touchAbout(int i, int x, int y)
	{
		if(i==0)
		{
		//check event touch to change option
		app.f =0;		
			// back button
			if (hitTest(app.g- app.e_3[0].getWidth()/2, app.h - app.e_3[0].getHeight()/2,
					app.e_3[0].getWidth()/2, app.e_3[0].getHeight()/2, x, y, 5)) 
			{
				app.f =1;
			}
		}
		
		if (i == 2)
		{
			//check event touch to change option
			// back button
			if (hitTest(app.g- app.e_3[0].getWidth()/2, app.h- app.e_3[0].getHeight()/2,
					app.e_3[0].getWidth()/2,app.e_3[0].getHeight()/2, x, y, 5)) 
			{
				app.d =2 ;
			}			
			
			app.f =0;
		}
		return true;
	
	}	

	public void DrawGameWin(Graphics g)
	{
		frames++;
		//draw background
		g.drawImage(app.d_2, 0, 0, 0);
		//draw back ground
		g.drawImage(app.s, app.g/2, app.h/2, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.u, app.g/2 - app.u.getWidth()/2 + 25, app.h/2 -app.s.getHeight()/2 + 10, Graphics.HCENTER|Graphics.VCENTER);

		//draw button
		g.drawImage(app.d_3[0], app.g /2+2, (app.h+ app.s.getHeight() )/2 -
				app.d_3[0].getHeight()- 5, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.k_2[0], app.g /2+2, (app.h+ app.s.getHeight() )/2 -
				3*app.d_3[0].getHeight()- 12, Graphics.HCENTER|Graphics.VCENTER);

		String text = ""+ main.v;		
		int textWidth = text.length() * app.b_4[0].getWidth();
		app.a(g, main.v, (app.g + textWidth)/2 +20, app.h/2 -app.s.getHeight()/2 + 4);
		
		// animation effect
		if (frames %8==0)animFrame++;
		switch (app.f)
		{
			case 1:
				g.drawImage(app.d_3[animFrame%app.d_3.length], app.g /2+2, (app.h+ app.s.getHeight() )/2 -
						app.d_3[0].getHeight()- 5, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 2:
				g.drawImage(app.k_2[animFrame%app.d_3.length], app.g /2+2, (app.h+ app.s.getHeight() )/2 -
						3*app.d_3[0].getHeight()- 12, Graphics.HCENTER|Graphics.VCENTER);
				break;
			
		}	
		//bubble effect
		for (int i = 0; i < app.a_10.length; i++)
		{
			g.drawImage(app.s_2[i%app.s_2.length], (int)app.a_10[i].a, (int)app.a_10[i].b, Graphics.HCENTER|Graphics.VCENTER);
			app.a_10[i].a();
		}
	}
	
	public void DrawMenu(Graphics g) 
	{
		frames++;
		int centerX = app.g /2;
		int top = app.h /2 - app.e_2.getHeight()/2 ;

		//draw background
		
		g.drawImage(app.d_2, 0, 0, 0);
		g.drawImage(app.e_2, app.g/2, app.h /2, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.f_2, app.g/2, app.h /2, Graphics.HCENTER|Graphics.VCENTER);
		
		
		g.drawImage(app.g_2, centerX, top + app.g_2.getHeight()-10,Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.h_2, centerX, top +2* app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.i, centerX ,top + 3*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.j, centerX, top + 4*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.k, centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		if (!GameMidlet.ASHA501 ) g.drawImage(app.l, centerX, top + 6*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		
		// animation effect
		if (frames %8==0)animFrame++;


		//button labels
		g.drawImage(app.o_2[0], centerX, top + app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.f_3[0], centerX, top +2* app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.g_3[0], centerX ,top + 3*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.p_2[0], centerX, top + 4*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		if(app.b_2)
		g.drawImage(app.j_2[0], centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		else
		g.drawImage(app.h_3[0], centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);	

		if (!GameMidlet.ASHA501 ) g.drawImage(app.q_2[0], centerX, top + 6*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);

		// highlight the pressed button
		switch (app.f)
		{
			 
			case 1:
				g.drawImage(app.o_2[animFrame%app.o_2.length], centerX, top + app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 2:
				g.drawImage(app.f_3[animFrame%app.o_2.length], centerX, top + 2*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 3:
				g.drawImage(app.g_3[animFrame%app.o_2.length], centerX ,top + 3*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;	
			case 4:
				g.drawImage(app.p_2[animFrame%app.o_2.length], centerX, top + 4*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;	
			case 5:
				if(app.b_2)
					g.drawImage(app.j_2[animFrame%app.o_2.length], centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				else
				g.drawImage(app.h_3[animFrame%app.o_2.length], centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 6:
				if (!GameMidlet.ASHA501 ) 
					g.drawImage(app.q_2[animFrame%app.o_2.length], centerX, top + 6*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
		}		
	}
	
	public void DrawPause(Graphics g) 
	{
		frames++;
		int centerX = app.g /2;
		int top = app.h /2 - app.e_2.getHeight()/2 ;
		//draw background
		g.drawImage(app.d_2, 0, 0, 0);
		g.drawImage(app.e_2, app.g/2, app.h /2, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.f_2, app.g/2, app.h /2, Graphics.HCENTER|Graphics.VCENTER);
		
		
		g.drawImage(app.i, centerX ,top + 4*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.j, centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(app.k, centerX, top + 6*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);

		g.drawImage(app.n_2[0], centerX ,top + 4*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		if(app.b_2)
			g.drawImage(app.j_2[0], centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
			else
			g.drawImage(app.h_3[0], centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);	
		g.drawImage(app.m_2[0], centerX ,top + 6*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
		
		// animation effect
		if (frames %8==0)animFrame++;
		switch (app.f)
		{
			case 1:
				g.drawImage(app.n_2[animFrame%app.n_2.length], centerX, top + 4*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 2:
				if(app.b_2)
					g.drawImage(app.j_2[animFrame%app.n_2.length], centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
					else
					g.drawImage(app.h_3[animFrame%app.n_2.length], centerX, top + 5*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 3:
				g.drawImage(app.m_2[animFrame%app.n_2.length], centerX ,top + 6*app.g_2.getHeight()-10, Graphics.HCENTER|Graphics.VCENTER);
				break;	
			
		}
	}
	public void DrawHighScore(Graphics g) 
	{

		//draw background
		g.drawImage(app.d_2, 0, 0, 0);
		if (!GameMidlet.isNokiaAsha501()) 
		{
			 // draw  back button		
			g.drawImage(app.e_3[0], app.g - app.e_3[0].getWidth()/2,
					app.h - app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			if (app.f ==1)
				g.drawImage(app.e_3[1], app.g- app.e_3[0].getWidth()/2,
						app.h- app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}
		g.drawImage(app.t, app.g / 2 - app.t.getWidth(),
				app.h/4 - app.t.getHeight(), Graphics.HCENTER
						| Graphics.VCENTER);
		g.drawImage(app.m, app.g / 2 + app.t.getWidth(),
				app.h/4 - app.t.getHeight(), Graphics.HCENTER
						| Graphics.VCENTER);

		int ofsy = main.SH * 28 / 100 ;
		for (int i = 0; i < 5; i++)
		{
			app.a(g, i + 1, app.g / 2 - app.t.getWidth(), ofsy + (i<<1) * app.t.getHeight());
			app.a_5[i] = app.a_6.Read_Score(i);
			app.a(g, app.a_5[i], app.g / 2  + app.t.getWidth(), ofsy + (i<<1) * app.t.getHeight());
		}	
	}	
	public void DrawHelp(Graphics g) 
	{
		//draw background
		g.drawImage(app.d_2, 0, 0, 0);
		g.drawImage(app.o, app.g / 2, app.h / 2, Graphics.HCENTER | Graphics.VCENTER);
		if(app.d == 7 && !GameMidlet.isNokiaAsha501())
		{
			 // draw  back button   
			g.drawImage(app.e_3[0], app.g - app.e_3[0].getWidth()/2,
					app.h - app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			if (app.f ==1)
				g.drawImage(app.e_3[1], app.g- app.e_3[0].getWidth()/2,
						app.h- app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}		
	}
	public void DrawAbt(Graphics g) 
	{
		//draw background
		g.drawImage(app.d_2, 0, 0, 0);
		g.drawImage(app.p, app.g / 2, app.h / 2, Graphics.HCENTER
						| Graphics.VCENTER);
		// draw  back button		
		g.drawImage(app.e_3[0], app.g - app.e_3[0].getWidth()/2,
					app.h - app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		if (app.f ==1)
			g.drawImage(app.e_3[1], app.g- app.e_3[0].getWidth()/2,
					app.h- app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);


	}
	public void DrawCongratulation(Graphics g) 
	{
		//draw background
		g.drawImage(app.d_2, 0, 0, 0);		
		g.drawImage(app.q, app.g / 2, app.h / 2, Graphics.HCENTER
						| Graphics.VCENTER);	

		if(!GameMidlet.isNokiaAsha501())
		{
			 // draw  back button		
			g.drawImage(app.e_3[0], app.g - app.e_3[0].getWidth()/2,
					app.h - app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			if (app.f ==1)
				g.drawImage(app.e_3[1], app.g- app.e_3[0].getWidth()/2,
						app.h- app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}
		rnd.nextInt();
		rnd.nextInt();
		
		float x = Math.abs(rnd.nextInt() % app.g);
		float y = Math.abs(rnd.nextInt() % app.h);

		// respawn particles that left the screen
		for (int i = 0; i < app.a_10.length; i++)
		{
			if (app.a_10[i].a > app.g || app.a_10[i].a < 0|| app.a_10[i].b > app.h|| app.a_10[i].b < 0 ) 
			{
				app.a_10[i].a((float)x, (float)y, rnd.nextInt() % 10, Math.abs(rnd.nextInt()) % 10 - 10, rnd.nextInt() % app.s_2.length);
			}						
		}
		for (int i=0; i<app.a_10.length; i++)
		{
			g.drawImage(app.s_2[i%app.s_2.length], (int)app.a_10[i].a, (int)app.a_10[i].b, Graphics.HCENTER|Graphics.VCENTER);
			app.a_10[i].a();
		}
	}
	public void DrawGameOver(Graphics g) 
	{
		//draw background
		g.drawImage(app.d_2, 0, 0,0);		

		g.drawImage(app.r, app.g / 2, app.h / 2, Graphics.HCENTER
				| Graphics.VCENTER);
		g.drawImage(app.u, app.g/2, app.h/2 + app.r.getHeight()/2 - 2*app.u.getHeight() - 30, Graphics.HCENTER|Graphics.VCENTER);			
		
		String text = ""+ main.v;		
		int textWidth = text.length()/2 * app.b_4[0].getWidth();
		app.a(g, main.v, app.g/2 - textWidth - 5, app.h/2 + app.r.getHeight()/2 - 25);
		
		if(!GameMidlet.isNokiaAsha501())
		{  //draw exit button
			g.drawImage(app.e_3[0], app.g - app.e_3[0].getWidth()/2,
				app.h - app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			if (app.f ==1)
				g.drawImage(app.e_3[1], app.g- app.e_3[0].getWidth()/2,
					app.h- app.e_3[0].getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}
	}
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
		if (Math.abs(cursorx- desx) <=desW + 5.0F && Math.abs(cursory - desy) <=desH + 5.0F)
			return true;
		else
			return false;
	}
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

			app.a_10[i].a(x, y, x1, y1, rnd.nextInt()%app.r_2.length);
		}
	}
}
