package com.mireza.real.piano.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

	public static void moreGames(Context activity) {

		Intent intent=new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a 44-byte mono 16-bit PCM header then data at sampleRate hz. Returns false
	 * when the file could not be written.
	 */
	public static boolean saveToWav(byte[] data,String fileName,int sampleRate){
		
		byte[] wavFileHeader = {
		        'R', 'I', 'F', 'F', // chunk id
		        (byte)((36+data.length)&0xff), (byte)(((36+data.length)>>8)&0xff), (byte)(((36+data.length)>>16)&0xff), (byte)(((36+data.length)>>24)&0xff),   // chunk size
		        'W', 'A', 'V', 'E', // format
		        'f', 'm', 't', ' ', // subchunk 1 id
		        16, 0, 0, 0, // subchunk 1 size
		        1, 0, // audio format (PCM = 1)
		        1, 0, // num channels (Mono = 1)
		        (byte)(sampleRate&0xff), (byte)((sampleRate>>8)&0xff), (byte)((sampleRate>>16)&0xff), (byte)((sampleRate>>24)&0xff), // hz
		        (byte)((2*sampleRate)&0xff), (byte)(((2*sampleRate)>>8)&0xff), (byte)(((2*sampleRate)>>16)&0xff), (byte)(((2*sampleRate)>>24)&0xff), // bytes/sec
		        2, 0, // block align
		        16, 0, // bits per sample
		        'd', 'a', 't', 'a', // subchunk 2 id
		        (byte)(data.length&0xff), (byte)((data.length>>8)&0xff), (byte)((data.length>>16)&0xff), (byte)((data.length>>24)&0xff)   // subchunk 2 size
		    };

		FileOutputStream fos=null;

		try 
		{
			File f = new File(fileName);
			if(!f.exists()) {
				// The stream below creates or truncates the file either way.
				f.createNewFile();
			}
			f.setWritable(true);
			fos=new FileOutputStream (f);
			fos.write(wavFileHeader);
			fos.write(data);
			return true;
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			return false;
		}
		finally {
			try {
				// If the stream was never opened fos is null, and the resulting exception is
				// caught and printed.
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
				}
	}

}
