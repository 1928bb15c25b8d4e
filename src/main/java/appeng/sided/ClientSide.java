package appeng.sided;

import appeng.common.AppEng;

/**
 * Client (and single player) side. Packets for nearby players go through the integrated server
 * when one runs, as on a dedicated server.
 */
public class ClientSide extends ServerSide
{

	/**
	 * Only the log line differs. Sending packets is inherited from ServerSide.
	 */
	@Override
	public void initSided()
	{
		AppEng.log( "Sided init: client." );
	}

}
