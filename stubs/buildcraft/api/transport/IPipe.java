// Stand-in for BuildCraft's buildcraft.api.transport.IPipe: the pipe inside a pipe tile.
package buildcraft.api.transport;

public interface IPipe
{
}
