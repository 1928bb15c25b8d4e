package appeng.slot;

/**
 * Marks slots that belong to the player's side of a container.
 */
public interface ISlotPlayerSide
{

}
