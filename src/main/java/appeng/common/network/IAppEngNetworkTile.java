package appeng.common.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * This interface provides methods needed to handle packets.
 * 
 */
public interface IAppEngNetworkTile {

    /**
     * Fills outgoing tile data; handleTilePacket reads incoming tile data.
     */
    void configureTilePacket(DataOutputStream data);

    void handleTilePacket(DataInputStream stream);

}
