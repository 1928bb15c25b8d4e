// Stand-in for IC2's ic2.api.Direction: the six directions IC2 energy moves in.
package ic2.api;

public enum Direction
{
	XN,
	XP,
	YN,
	YP,
	ZN,
	ZP;
}
