/*
 * Checks that Utils.saveToWav writes a 44-byte mono 16-bit PCM WAV header followed by the raw
 * bytes unchanged.
 */
package com.mireza.real.piano.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void saveToWavWritesMonoPcmHeaderThenData() throws Exception {
		byte[] data = { 1, 2, 3, 4, 5, 6 };
		File file = new File(folder.getRoot(), "take.wav");
		Utils.saveToWav(data, file.getPath(), 44100);

		byte[] bytes = Files.readAllBytes(file.toPath());
		// WAV header fields are little-endian, so the reads must use that byte order.
		ByteBuffer header = ByteBuffer.wrap(bytes, 0, 44).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(44 + data.length, bytes.length);
		assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
		assertEquals("WAVEfmt ", new String(bytes, 8, 8, "US-ASCII"));
		// fmt chunk size 16, format 1 (PCM), one channel.
		assertEquals(16, header.getInt(16));
		assertEquals(1, header.getShort(20));
		assertEquals(1, header.getShort(22));
		assertEquals(44100, header.getInt(24));
		// Byte rate is 44100 Hz × 1 channel × 2 bytes = 88200, and block align is 2 bytes per
		// 16-bit frame.
		assertEquals(44100 * 2, header.getInt(28));
		assertEquals(2, header.getShort(32));
		assertEquals(16, header.getShort(34));
		assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
		// The data chunk size is the payload length, here 6.
		assertEquals(data.length, header.getInt(40));
		assertArrayEquals(data, Arrays.copyOfRange(bytes, 44, bytes.length));
	}
}
