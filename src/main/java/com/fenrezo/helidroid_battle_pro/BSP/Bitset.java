/*
 * Holds a fixed number of boolean flags. Resize keeps the storage when it is already large enough
 * and clears only the first count entries.
 */
package com.fenrezo.helidroid_battle_pro.BSP;

public class Bitset
{
	int m_size, bitIndex;
	boolean[] m_bits;
	
	public Bitset(int count)
	{
		m_size = count;
		m_bits = new boolean[m_size];
	}
	
	void Resize(int count)
	{
		m_size = count;
		if (m_bits.length < count)
			m_bits = new boolean[count];
		ClearAll();
	}
	
	void ClearAll()
	{
		for (bitIndex = 0; bitIndex < m_size; ++bitIndex)
			m_bits[bitIndex] = false;
	}
}
