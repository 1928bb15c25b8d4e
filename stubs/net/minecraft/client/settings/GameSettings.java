// Stand-in for Minecraft 1.5's net.minecraft.client.settings.GameSettings: only the members the mod reads.
package net.minecraft.client.settings;

public class GameSettings
{

	public boolean field_82882_x = false;

}
