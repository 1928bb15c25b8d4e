package appeng.interfaces;

import appeng.me.NetworkedIMEI;

/**
 * A container showing a networked item list.
 */
public interface IMENetworkContainer
{

	/**
	 * The item list this container shows; update refreshes it after packets.
	 */
	NetworkedIMEI GetNetworkIME();

	/**
	 * Refreshes the view after a packet.
	 */
	void update();

	/**
	 * False greys out the ME slots.
	 */
	boolean isValid();

}
