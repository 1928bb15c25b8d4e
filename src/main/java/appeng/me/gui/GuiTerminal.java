package appeng.me.gui;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerTerminal;
import appeng.slot.SlotME;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Terminal screen: the network's items in rows of 9, a search box, and side buttons cycling sort
 * order, sort direction and which items are shown. Up/Down and Page Up/Page Down scroll the rows.
 */
public class GuiTerminal extends AppEngGui
{

	/**
	 * Survives re-opening through the return ids, so a search stays after a crafting request.
	 */
	public static String initialSearch = "";

	String background = "guis/me_terminal.png";

	GuiTextField searchField;

	GuiImgButton sort;
	GuiImgButton dir;
	GuiImgButton view;

	ContainerTerminal ct;
	int scroll = 0;

	public GuiTerminal(ContainerTerminal container)
	{
		super( container );
		ct = container;
		// Height 222 puts the inventory label at y = 222 - 96 + 3 = 129.
		field_74195_c = 222;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();

		// Placed at 82,6 inside the panel, which is why mouse clicks are passed on panel-relative.
		searchField = new GuiTextField( field_73886_k, 82, 6, 89, field_73886_k.field_78288_b );
		searchField.func_73804_f( 25 );
		searchField.func_73786_a( false );
		searchField.func_73790_e( true );
		searchField.func_73794_g( 0xffffff );
		searchField.func_73805_d( !AppEngConfiguration.terminalAutoSearch );
		searchField.func_73796_b( AppEngConfiguration.terminalAutoSearch );
		searchField.func_73782_a( initialSearch );

		// Placeholders; the background draw moves the buttons to the left of the centred panel.
		sort = new GuiImgButton( -18, 8, 0 );
		sort.setIconIndex( "SortBy", AppEngConfiguration.SortBy.toString() );

		dir = new GuiImgButton( -18, 8, 0 );
		dir.setIconIndex( "SortDirection", AppEngConfiguration.SortDirection.toString() );

		view = new GuiImgButton( -18, 8, 0 );
		view.setIconIndex( "ViewItems", AppEngConfiguration.SortView.toString() );

		field_73887_h.add( sort );
		field_73887_h.add( dir );
		field_73887_h.add( view );

		// The filter is set before the first setScroll, so the row count comes from the filtered
		// list.
		ct.imeiinv.setSearch( initialSearch );
		setScroll( 0 );
	}

	@Override
	protected void func_73875_a(GuiButton button)
	{
		if ( button == sort )
			AppEngConfiguration.SortBy = (AppEngConfiguration.SortOrder) Platform.nextEnum( AppEngConfiguration.SortBy );

		if ( button == dir )
			AppEngConfiguration.SortDirection = (AppEngConfiguration.SortDir) Platform.nextEnum( AppEngConfiguration.SortDirection );

		if ( button == view )
			AppEngConfiguration.SortView = (AppEngConfiguration.ViewItems) Platform.nextEnum( AppEngConfiguration.SortView );

		// Saved on every click, so the chosen order and view persist past this screen.
		AppEng.config.save();

		sort.setIconIndex( "SortBy", AppEngConfiguration.SortBy.toString() );
		dir.setIconIndex( "SortDirection", AppEngConfiguration.SortDirection.toString() );
		view.setIconIndex( "ViewItems", AppEngConfiguration.SortView.toString() );

		// Resetting makes the list rebuild in the new order and view.
		ct.imeiinv.resetSearch();

		// The server filters by the view mode it reads from the request, so ask again.
		if ( button == view )
			PacketDispatcher.sendPacketToServer( ct.imeiinv.getRequestPacket() );

		// The list length may have changed, so the current first row is clamped again.
		setScroll( scroll );
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
		// Up / Page Up and Down / Page Down.
		if ( keyCode == 200 || keyCode == 201 )
		{
			// A page moves by the rows on screen; setScroll stops an overshoot at the first row.
			setScroll( scroll - (keyCode == 200 ? 1 : ct.rows) );
			return;
		}

		if ( keyCode == 208 || keyCode == 209 )
		{
			setScroll( scroll + (keyCode == 208 ? 1 : ct.rows) );
			return;
		}

		// A key the field takes stops here, so it is not also handled as a screen key.
		if ( searchField.func_73802_a( typedChar, keyCode ) )
		{
			// Kept in the static field, so the text comes back when the screen reopens.
			initialSearch = searchField.func_73781_b();
			ct.imeiinv.setSearch( initialSearch );
			// A new filter always starts from the top.
			setScroll( 0 );
			return;
		}

		super.func_73869_a( typedChar, keyCode );
	}

	/**
	 * Without auto search the field takes the keys once clicked (its place is panel-relative).
	 */
	@Override
	public void func_73864_a(int mouseX, int mouseY, int button)
	{
		searchField.func_73793_a( mouseX - field_74198_m, mouseY - field_74197_n, button );
		super.func_73864_a( mouseX, mouseY, button );
	}

	/**
	 * Shows the list from the given row on, kept between the first row and the last full page.
	 */
	void setScroll(int row)
	{
		List items = ct.imeiinv.getAvailableItems();
		// Rows needed for all items, rounded up: 19 items give (19 + 8) / 9 = 3 rows. A null list
		// counts as empty.
		int total = items == null ? 0 : (items.size() + 8) / 9;
		// The last first row that still shows a full page: 10 rows with 6 on screen give 4.
		int max = Math.max( 0, total - ct.rows );

		// The min comes before the max, so a list shorter than a page gives 0, never a negative
		// row.
		scroll = Math.max( 0, Math.min( row, max ) );

		// Every ME slot is told the new first row and the 9 slots per row.
		for (Object s : gci.field_75151_b)
		{
			if ( s instanceof SlotME )
				((SlotME) s).setScroll( scroll, 9 );
		}
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Terminal" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
		searchField.func_73795_f();
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		// The colour is reset to white so the texture is not tinted by an earlier GL colour.
		bindTexture( AppEngConfiguration.GfxPath( background ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		// Top-left of the centred panel; recomputed each frame, so it follows a window resize.
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// The buttons form a column 18 px left of the panel, 18 px apart.
		sort.field_73746_c = x - 18;
		sort.field_73743_d = y + 8;

		dir.field_73746_c = x - 18;
		dir.field_73743_d = y + 8 + 18;

		view.field_73746_c = x - 18;
		view.field_73743_d = y + 8 + 36;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
