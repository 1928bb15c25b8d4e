// Stand-in for LWJGL's org.lwjgl.input.Keyboard: key states a run sets, in place of a real keyboard.
package org.lwjgl.input;

public class Keyboard
{

	public static final int KEY_SPACE = 0x39;

	private static final boolean[] keyDown = new boolean[256];

	public static boolean isKeyDown(int key)
	{
		// Needs no created keyboard, unlike LWJGL, which throws IllegalStateException then.
		return keyDown[key];
	}

	/**
	 * Stand-in: presses (true) or releases (false) a key.
	 */
	public static void setKeyDown(int key, boolean down)
	{
		keyDown[key] = down;
	}

}
