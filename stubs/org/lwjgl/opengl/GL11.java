// Stand-in for LWJGL's org.lwjgl.opengl.GL11: a no-op graphics device (no display here); only the members the mod calls.
package org.lwjgl.opengl;

public class GL11
{

	public static final int GL_LIGHTING = 0x0B50;
	public static final int GL_DEPTH_TEST = 0x0B71;

	/**
	 * These calls do nothing and need no GL context, unlike LWJGL, which throws without a current
	 * context.
	 */
	public static void glEnable(int cap)
	{
	}

	public static void glDisable(int cap)
	{
	}

	public static void glColor4f(float red, float green, float blue, float alpha)
	{
	}

	public static void glPushMatrix()
	{
	}

	public static void glPopMatrix()
	{
	}

	public static void glScaled(double x, double y, double z)
	{
	}

}
