/*
 * The start: runs the phone stand-in under Robolectric and reads commands, one a line,
 * from standard input (the README lists them), printing the screen after each.
 */
package com.fenrezo.helidroid_battle_pro.phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class PhoneMain {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(PhoneMain.class);
		for (Failure f : result.getFailures())
			System.err.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Phone phone = new Phone();
		phone.launch();
		System.out.print(phone.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().isEmpty())
				continue;
			System.out.println("> " + line.trim());
			System.out.print(phone.command(line));
		}
	}
}
