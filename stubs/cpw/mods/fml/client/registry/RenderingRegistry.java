// Stand-in for FML's cpw.mods.fml.client.registry.RenderingRegistry: block renderers by render id (nothing is drawn here).
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

public class RenderingRegistry
{

	private static int nextRenderId = 40;
	private static final Map<Integer, ISimpleBlockRenderingHandler> blockRenderers = new HashMap<Integer, ISimpleBlockRenderingHandler>();

	public static int getNextAvailableRenderId()
	{
		return nextRenderId++;
	}

	public static void registerBlockHandler(ISimpleBlockRenderingHandler handler)
	{
		blockRenderers.put( handler.getRenderId(), handler );
	}

	/**
	 * Stand-in: the renderer registered for a render id, or null.
	 */
	public static ISimpleBlockRenderingHandler getBlockHandler(int renderId)
	{
		return blockRenderers.get( renderId );
	}

}
