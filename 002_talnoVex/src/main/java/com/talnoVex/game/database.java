/*
 * Wraps two RMS record stores, each created if missing when the constructor opens it. Towerprob
 * holds integers as text. Score holds one 4-byte int per record, with 0-based slot i mapped to
 * record ID i+1. writeScore must therefore have created the records before Read_Score or
 * Updat_Score can work. Errors are swallowed, and failed reads return the last value read.
 */
package com.talnoVex.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.microedition.rms.RecordStore;

public class database {

	
	 public RecordStore rsScore = null;
	 private int score;
	  public RecordStore rsdb = null;

	 public int score1;
	public database() 
	{
		Open_db();
		 Open_Score();
	}
	
	public void Open_db()//openRecord Store
	{
		try{
			rsdb = RecordStore.openRecordStore("Towerprob", true);				
		
		}catch(Exception e){}
	}
	
	public synchronized void INSERT_db(String str1)//Addrecords
	{
		byte[] str=str1.getBytes();
		try{
		rsdb.addRecord(str,0,str.length);
	}catch(Exception exp){}		
	}
	
	/**
	 * Parses every record in order and returns the last one's integer. Example: records 12 and 340
	 * give 340. With no records or on failure, the previous score1 is returned.
	 */
	public int READ_db()//ReadRecords 
	{
		try{
			byte[] str = new byte[5];
			for (int i = 1; i <= rsdb.getNumRecords(); i++)
			 { 
				 // The buffer grows only when a record is longer than its current size, starting
				 // from 5 bytes.
				 if (rsdb.getRecordSize(i) > str.length) 
				 { 
					 str = new byte[rsdb.getRecordSize(i)]; 
				} 
					int len = rsdb.getRecord(i, str, 0); 
				 score1=Integer.parseInt(new String(str, 0, len)); 
			}
		}catch(Exception e){}
		
		return score1;
	}
	
	public void Open_Score()
	{
		try{
			rsScore = RecordStore.openRecordStore("Score", true);
		}catch(Exception e)
		{
			
		}
	}

	public void writeScore()//five zero scores
	{
		int scorest[]=new int[5];
		for(int i=0;i<scorest.length;i++)
		{
			scorest[i]=0;
		}
		
		write_Score(scorest);
	}
	
	public void write_Score(int Score[])//AddRecords
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);
			for (int i = 0; i < Score.length; i++)
			{
				// Each int becomes 4 bytes and its own record. The reset keeps every record at
				// exactly 4 bytes, and each call adds records after any existing ones.
				dos.writeInt(Score[i]);
				dos.flush();
			
				byte[] bbuffer = baos.toByteArray();
				rsScore.addRecord(bbuffer, 0, bbuffer.length);

				baos.reset();
			}

			baos.close();
			dos.close();
		} catch (Exception e)
		{
		}
	}

	public int Read_Score(int index)//Read Record
	{
		try
		{
			byte[] buffer = new byte[50];
			// The stream wraps the buffer before getRecord fills it, so readInt sees the record's
			// first 4 bytes. Example: index 0 reads record 1.
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			java.io.DataInputStream dis = new java.io.DataInputStream(bais);
			rsScore.getRecord(index + 1, buffer, 0);
			score = dis.readInt();
			bais.reset();
			bais.close();
			dis.close();
		} catch (Exception e)
		{

		}
		return score;
	}

	public void Updat_Score(int nScore, int j)//UpdateRecord
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);
			dos.writeInt(nScore);
			dos.flush();
			byte[] bbuffer = baos.toByteArray();
			// Overwrites record j+1 with the new 4-byte value; the record must already exist.
			rsScore.setRecord(j + 1, bbuffer, 0, bbuffer.length);

			baos.reset();
			baos.close();
			dos.close();
		} catch (Exception e)
		{

		}
	}

}
