// Stand-in for BuildCraft's buildcraft.api.transport.IPipeTile: a tile holding a pipe.
package buildcraft.api.transport;

public interface IPipeTile
{

	IPipe getPipe();

}
