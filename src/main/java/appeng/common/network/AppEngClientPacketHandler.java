/*
 * Handles custom payload packets on the client by reading a leading int type code and running the
 * branch whose constant matches it. Each branch reads the rest of the payload and pushes the data
 * into whatever is open or loaded client-side: the current screen, the player's open container, or
 * tile entities in the client world. Constants come from the base class, and since they are
 * distinct, at most one branch runs per packet. Read errors inside a branch are caught, leaving
 * the client state as it was before that read.
 */
package appeng.common.network;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngTile;
import appeng.gui.AppEngGui;
import appeng.gui.AppEngPagedGui;
import appeng.interfaces.IMENetworkContainer;
import appeng.me.basetiles.TileCableBase;
import appeng.me.gui.GuiCraftingMonitor;
import appeng.me.tile.TileAssemblerMB;
import appeng.util.Platform;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class AppEngClientPacketHandler extends AppEngPacketHandlerBase implements IPacketHandler {

	@Override
	public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player) {

		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
		int packetType = -1;
		try {
			// A payload shorter than four bytes ends handling here with nothing changed.
			packetType = stream.readInt();
		} catch (IOException e) {
			return;
		}

		if (packetType == PACKET_CRAFTING_MONITOR) {
			GuiScreen gs = FMLClientHandler.instance().getClient().field_71462_r;
			if (gs instanceof GuiCraftingMonitor) {
				try {
					// Key "#" holds the entry count, and each "#x" entry is a stack whose size is
					// stored under its own "#" key; a missing entry clears that slot.
					NBTTagCompound data = CompressedStreamTools.func_74796_a(stream);
					int num = data.func_74762_e("#");
					List slots = ((GuiCraftingMonitor) gs).gci.field_75151_b;

					// Stops at the smaller of slot count and entry count, so with 9 slots and num
					// 5 only slots 0 to 4 are touched and 5 to 8 keep their old stacks.
					for (int x = 0; x < slots.size() && x < num; x++) {
						if (data.func_74764_b("#" + x)) {
							NBTTagCompound tc = data.func_74775_l("#" + x);
							ItemStack is = ItemStack.func_77949_a(tc);
							is.field_77994_a = tc.func_74762_e("#");
							((Slot) slots.get(x)).func_75215_d(is);
						} else {
							((Slot) slots.get(x)).func_75215_d(null);
						}
					}
				} catch (IOException e) {
				}
			}
		}

		// When cable animation is disabled in configuration, the grid index is never read and the
		// packet is ignored.
		if (packetType == PACKET_GRID_ANIMATE && AppEngConfiguration.gfxCableAnimation) {
			try {
				int gIdx = stream.readInt();

				TileCableBase.initBlink(gIdx);

				World world = FMLClientHandler.instance().getClient().field_71441_e;
				// Scans every loaded tile entity in the client world, and only cables whose grid
				// index matches are marked for redraw.
				for (Object e : world.field_73009_h) {
					if (e instanceof TileCableBase) {
						if (((TileCableBase) e).gIdx == gIdx)
							((TileCableBase) e).markForUpdate();
					}
				}
			} catch (IOException e) {
			}
		}

		if (packetType == PACKET_UPDATE_PAGENUM) {
			GuiScreen gs = FMLClientHandler.instance().getClient().field_71462_r;
			if (gs instanceof AppEngPagedGui) {
				// The server writes page number then page count, and they must be read in that
				// order.
				try {
					((AppEngPagedGui) gs).pageNumber = stream.readInt();
					((AppEngPagedGui) gs).maxPages = stream.readInt();
				} catch (IOException e) {
				}
			}
		}

		if (packetType == PACKET_NMEIINV) {

			Container c = FMLClientHandler.instance().getClient().field_71439_g.field_71070_bA;

			if (c != null && c instanceof IMENetworkContainer) {
				IMENetworkContainer nmec = (IMENetworkContainer) c;

				// The container parses the whole packet itself rather than the stream, then
				// refreshes.
				nmec.GetNetworkIME().readPacket(packet);
				nmec.update();
			}
		}

		if (packetType == PACKET_BULK_MAC) {
			Platform.bulkPacket bp = Platform.parseBulkUpdate(packet);
			if (bp != null) {
				World world = FMLClientHandler.instance().getClient().field_71441_e;

				// One "formed" flag is applied to every assembler tile in the inclusive box, so
				// min (0,0,0) to max (2,2,2) visits 27 positions.
				boolean isFormed = bp.tc.func_74767_n("formed");

				for (int x = bp.min.x; x <= bp.max.x; x++) {
					for (int y = bp.min.y; y <= bp.max.y; y++) {
						for (int z = bp.min.z; z <= bp.max.z; z++) {
							TileEntity te = world.func_72796_p(x, y, z);
							if (te instanceof TileAssemblerMB) {
								TileAssemblerMB tame = (TileAssemblerMB) te;
								tame.complete = isFormed;
								tame.markForUpdate();
							}
						}
					}
				}
			}
		}

		if (packetType == PACKET_TILE) {
			try {
				// Coordinates come first, then tile-specific data, then configuration NBT; each
				// consumer reads from the same stream, so this order must match the sender.
				int x = stream.readInt();
				int y = stream.readInt();
				int z = stream.readInt();

				World world = FMLClientHandler.instance().getClient().field_71441_e;
				TileEntity tile = world.func_72796_p(x, y, z);

				try {

					if (tile instanceof IAppEngNetworkTile)
						((IAppEngNetworkTile) tile).handleTilePacket(stream);

					if (tile instanceof IConfigureableTile) {
						NBTTagCompound out = CompressedStreamTools.func_74796_a(stream);

						List conf = ((IConfigureableTile) tile).getConfigurations();

						// Each configuration name is set to the string stored under the same key
						// in the NBT.
						for (String xv : (List<String>) conf)
							((IConfigureableTile) tile).setConfiguration(xv, out.func_74779_i(xv));
					}

					// Redraws the tile and, when a mod GUI is open, tells it to refresh from the
					// new data.
					if (tile instanceof AppEngTile) {
						((AppEngTile) tile).markForUpdate();
						if (Minecraft.func_71410_x().field_71462_r instanceof AppEngGui) {
							((AppEngGui) Minecraft.func_71410_x().field_71462_r).networkedUpdate();
						}
					}
					return;
				} catch (ClassCastException e) {
					return;
				} catch (NullPointerException e) {
					return;
				}
			} catch (Exception e) {
				return;
			}
		}

	}

}
