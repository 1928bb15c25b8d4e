package appeng.gui;

import appeng.common.AppEngConfiguration;
import appeng.me.tile.TilePreformatter;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import org.lwjgl.opengl.GL11;

/**
 * A 16x16 button showing the icon of a setting's value; DisplayName / DisplayValue are the
 * language keys of its tooltip.
 */
public class GuiImgButton extends GuiButton
{

	public String DisplayName;
	public String DisplayValue;
	private int iconIndex;

	public GuiImgButton(int x, int y, int iconIndex)
	{
		super( 0, x, y, 16, 16, "" );
		this.iconIndex = iconIndex;
	}

	/**
	 * Icons sit on a 16 wide grid: one row per setting, one column per value (the value's
	 * position in its enum).
	 */
	public void setIconIndex(String setting, String value)
	{
		// Row -1 means an unknown setting or value and shows icon 255.
		int row = -1;
		int col = -1;

		try
		{
			if ( setting.equals( "SortBy" ) )
			{
				row = 0;
				// Columns follow enum order, so reordering these enums changes the icons shown.
				col = AppEngConfiguration.SortOrder.valueOf( value ).ordinal();
			}
			else if ( setting.equals( "SortDirection" ) )
			{
				row = 1;
				col = AppEngConfiguration.SortDir.valueOf( value ).ordinal();
			}
			else if ( setting.equals( "ViewItems" ) )
			{
				row = 2;
				col = AppEngConfiguration.ViewItems.valueOf( value ).ordinal();
			}
			else if ( setting.equals( "Mode" ) )
			{
				// Mode has no enum: Empty is column 0, Fill column 1; other values get icon 255.
				col = Arrays.asList( "Empty", "Fill" ).indexOf( value );
				row = col < 0 ? -1 : 3;
			}
			else if ( setting.equals( "MatchingMode" ) )
			{
				row = 4;
				col = TilePreformatter.MatchingMode.valueOf( value ).ordinal();
			}
		}
		catch (IllegalArgumentException e)
		{
			// A value valueOf does not know also gets the fallback icon.
			row = -1;
		}

		// e.g. SortDirection with its second value: row 1, col 1 gives index 17.
		iconIndex = row < 0 ? 255 : row * 16 + col;
		DisplayName = "AppEng.GuiButtons." + setting;
		DisplayValue = "AppEng.GuiButtons." + setting + "." + value;
	}

	@Override
	public void func_73737_a(Minecraft mc, int mouseX, int mouseY)
	{
		mc.field_71446_o.func_98187_b( AppEngConfiguration.GfxPath( "guis/states.png" ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );

		// Index back to grid position: 17 gives row 1, column 1, drawn from pixel 16,16.
		int uv_y = iconIndex / 16;
		int uv_x = iconIndex - uv_y * 16;
		func_73729_b( field_73746_c, field_73743_d, uv_x * 16, uv_y * 16, 16, 16 );
	}

}
