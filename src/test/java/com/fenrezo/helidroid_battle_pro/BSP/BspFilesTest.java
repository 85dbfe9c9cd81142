package com.fenrezo.helidroid_battle_pro.BSP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

/** Reading a map file and keeping track of the faces drawn. */
public class BspFilesTest {

	@Test
	public void theReaderTakesTheWholeStreamWhateverItSaysIsAvailable() {
		// a stream that tells only its first part as available, as a compressed asset does
		BinaryFileReader file = new BinaryFileReader(new SequenceInputStream(
				new ByteArrayInputStream(new byte[] { 1, 0 }), new ByteArrayInputStream(new byte[] { 2, 0 })));
		assertEquals(1, file.readShort());
		assertEquals(2, file.readShort());
	}

	@Test
	public void aBitsetResizedLargerIsClearedToItsNewSize() {
		Bitset drawn = new Bitset(2);
		drawn.m_bits[1] = true;
		drawn.Resize(5);
		assertEquals(5, drawn.m_bits.length);
		assertFalse(drawn.m_bits[1]);
	}
}
