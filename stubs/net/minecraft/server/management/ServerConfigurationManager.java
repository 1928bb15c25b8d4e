// Stand-in for Minecraft 1.5's net.minecraft.server.management.ServerConfigurationManager: the online players.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

public class ServerConfigurationManager
{

	public List field_72404_b = new ArrayList();
}
