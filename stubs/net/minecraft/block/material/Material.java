// Stand-in for Minecraft 1.5's net.minecraft.block.material.Material: the vanilla materials a block is built with.
package net.minecraft.block.material;

public class Material
{

	public static final Material field_76249_a = new Material( false );
	public static final Material field_76248_c = new Material( true );
	public static final Material field_76245_d = new Material( true );
	public static final Material field_76246_e = new Material( true );
	public static final Material field_76243_f = new Material( true );
	public static final Material field_76253_m = new Material( true );
	public static final Material field_76251_o = new Material( true );
	public static final Material field_76265_p = new Material( false );
	public static final Material field_76264_q = new Material( false );
	public static final Material field_76259_v = new Material( false );

	private final boolean opaque;

	public Material(boolean opaque)
	{
		this.opaque = opaque;
	}

	public boolean func_76218_k()
	{
		return opaque;
	}

	// of the materials here only air can be built into.
	public boolean func_76222_j()
	{
		return this == field_76249_a;
	}
}
