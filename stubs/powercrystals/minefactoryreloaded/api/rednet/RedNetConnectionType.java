// Stand-in for MineFactory Reloaded's powercrystals.minefactoryreloaded.api.rednet.RedNetConnectionType: how RedNet cable attaches.
package powercrystals.minefactoryreloaded.api.rednet;

public enum RedNetConnectionType
{
	None,
	CableSingle,
	PlateSingle;
}
