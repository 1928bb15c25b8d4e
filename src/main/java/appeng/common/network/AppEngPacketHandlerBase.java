/*
 * Integer type codes shared by the packet handlers; each is written as the leading int of a
 * payload and compared against by the receiver to choose a branch.
 */
package appeng.common.network;

public class AppEngPacketHandlerBase {

	/**
	 * Values must stay distinct and identical on both sides, since a code reused or changed on one
	 * side would route packets to the wrong branch.
	 */
	public static final int PACKET_TILE = 0;
	public static final int PACKET_ENCODE_ASSEMBLER = 1;
	public static final int PACKET_NMEIINV = 2;
	public static final int PACKET_CLICK_SLOTME = 3;
	public static final int PACKET_ENCODE_PREFORMATTER = 4;
	public static final int PACKET_CLICK_CRAFTME = 5;
	public static final int PACKET_REQUEST = 6;
	public static final int PACKET_CLICK_SLOTCRAFT = 7;
	public static final int PACKET_CONFIGURE_TILE = 8;
	public static final int PACKET_ACTION_TILE = 9;
	public static final int PACKET_CHANGE_PAGE = 10;
	public static final int PACKET_UPDATE_PAGENUM = 11;
	public static final int PACKET_CANCEL_CRAFTING = 12;
	public static final int PACKET_GRID_ANIMATE = 13;
	public static final int PACKET_INV_COMMAND = 14;
	public static final int PACKET_ENCODE_CLEAR = 15;
	public static final int PACKET_BULK_MAC = 16;
	public static final int PACKET_CRAFTING_MONITOR = 17;
	public static final int PACKET_NEI_RECIPE = 18;
}
