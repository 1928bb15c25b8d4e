// Stand-in for FML's cpw.mods.fml.common.network.Player: the marker interface players implement.
package cpw.mods.fml.common.network;

public interface Player
{
}
