// Stand-in for Minecraft 1.5's net.minecraft.client.renderer.texture.IconRegister: only the members the mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;

public interface IconRegister
{

	Icon func_94245_a(String name);

}
