/*
 * Reads a whole input stream into memory once, then decodes little-endian values from that byte
 * array through one shared cursor that every read advances. The constructor copies the stream in 8
 * KB chunks and closes it. After that no read touches the stream, so setOffset can jump the cursor
 * for random access.
 */
package com.fenrezo.helidroid_battle_pro.BSP;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BinaryFileReader
{
	private int index = 0;
	private byte[] data;
	
	public BinaryFileReader(InputStream is)
	{
		DataInputStream dis;
		try 
		{
			dis = new DataInputStream(is);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = dis.read(buffer)) != -1; )
				bytes.write(buffer, 0, n);
			data = bytes.toByteArray();
			dis.close();
		} 
		catch (IOException ex) 
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Masking with 0xFF makes bytes 0x80 to 0xFF come back as 128 to 255 instead of negative
	 * values.
	 */
	public int readByteAsInt()
	{
		int b = ((int) data[index] & 0xFF);
		index = index + 1;
		return b;
	}
	
	public byte readByte()
	{		
		index = index + 1;
		return data[index - 1];
	}
	
	/**
	 * Unsigned little-endian 16-bit value: bytes 0x34, 0x12 give 0x1234. The result is never
	 * negative.
	 */
	public int readShort()
	{		
		int s1 = ((int) data[index] & 0xFF);
		int s2 = ((int) data[index + 1] & 0xFF) << 8;
		
		index = index + 2;
		return s1 | s2;
	}
	
	/**
	 * Little-endian 32-bit value whose top byte carries the sign, so FF FF FF FF yields -1.
	 */
	public int readInt()
	{
		int byte0 = ((int) data[index] & 0xFF);
		int byte1 = ((int) data[index + 1] & 0xFF) << 8;
		int byte2 = ((int) data[index + 2] & 0xFF) << 16;
		int byte3 = ((int) data[index + 3] & 0xFF) << 24;
		
		index = index + 4;
		return byte0 | byte1 | byte2 | byte3;
	}
	
	public float readFloat()
	{
		return Float.intBitsToFloat(readInt());
	}
	
	/**
	 * Fixed-width field: the text stops at the first zero byte, but the cursor still moves past
	 * the full length. Bytes decode with the platform default charset.
	 */
	public String readString(int length)
	{
		for(int i = index; i < index + length; i++)
		{
			if(data[i] == 0)
			{
				String s = new String(data, index, i - index);
				index += length;
				return s;
			}
		}
		String s = new String(data, index, length);
		index += length;
		return s;
	}
	
	/**
	 * An offset outside 0 to data.length is ignored, and the cursor stays where it was.
	 */
	public void setOffset(int newOffset)
	{
		if(newOffset >= 0 && newOffset <= data.length)
		{
			index = newOffset;
		}
	}
	
}
