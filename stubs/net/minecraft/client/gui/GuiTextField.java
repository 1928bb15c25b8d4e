// Stand-in for Minecraft 1.5's net.minecraft.client.gui.GuiTextField: keeps its text, takes typed characters, draws the text through the FontRenderer.
package net.minecraft.client.gui;

public class GuiTextField extends Gui
{

	private final FontRenderer field_73815_a;
	private final int field_73813_b;
	private final int field_73814_c;
	private final int field_73811_d;
	private final int field_73812_e;
	private String field_73809_f = "";
	private int field_73810_g = 32;
	private boolean field_73821_k = true;
	private boolean field_73817_m = true;
	private boolean field_73813_n = false;
	private boolean field_73823_s = true;
	private int field_73816_n = 0;
	private int field_73826_v = 14737632;

	public GuiTextField(FontRenderer fr, int x, int y, int width, int height)
	{
		field_73815_a = fr;
		field_73813_b = x;
		field_73814_c = y;
		field_73811_d = width;
		field_73812_e = height;
	}

	public void func_73782_a(String text)
	{
		field_73809_f = text.length() > field_73810_g ? text.substring( 0, field_73810_g ) : text;
		field_73816_n = field_73809_f.length();
	}

	public String func_73781_b()
	{
		return field_73809_f;
	}

	// textboxKeyTyped: backspace, delete, left/right/home/end, and printable characters while focused.
	public boolean func_73802_a(char c, int key)
	{
		// There is no selection and there are no Ctrl shortcuts here (select all, copy, cut,
		// paste, word delete), unlike vanilla, which handles them.
		if ( !field_73813_n )
			return false;

		if ( key == 14 || c == '\b' )
		{
			if ( field_73816_n > 0 )
			{
				field_73809_f = field_73809_f.substring( 0, field_73816_n - 1 ) + field_73809_f.substring( field_73816_n );
				--field_73816_n;
			}
			return true;
		}

		if ( key == 211 )
		{
			if ( field_73816_n < field_73809_f.length() )
				field_73809_f = field_73809_f.substring( 0, field_73816_n ) + field_73809_f.substring( field_73816_n + 1 );
			return true;
		}

		if ( key == 203 )
		{
			if ( field_73816_n > 0 )
				--field_73816_n;
			return true;
		}

		if ( key == 205 )
		{
			if ( field_73816_n < field_73809_f.length() )
				++field_73816_n;
			return true;
		}

		if ( key == 199 )
		{
			field_73816_n = 0;
			return true;
		}

		if ( key == 207 )
		{
			field_73816_n = field_73809_f.length();
			return true;
		}

		if ( c >= ' ' && c != 127 && c != '\u00a7' )
		{
			if ( field_73809_f.length() < field_73810_g )
			{
				field_73809_f = field_73809_f.substring( 0, field_73816_n ) + c + field_73809_f.substring( field_73816_n );
				++field_73816_n;
			}
			return true;
		}

		return false;
	}

	// mouseClicked: if the field can lose focus, a click inside focuses it and a click outside unfocuses it.
	public void func_73793_a(int mouseX, int mouseY, int button)
	{
		// A click inside a focused field does not move the cursor here, unlike vanilla, which puts
		// it at the clicked character.
		boolean inside = mouseX >= field_73813_b && mouseX < field_73813_b + field_73811_d && mouseY >= field_73814_c && mouseY < field_73814_c + field_73812_e;

		if ( field_73823_s )
			func_73796_b( inside );
	}

	public void func_73795_f()
	{
		// Only the text is drawn, unlike vanilla, which also draws the border, the background and
		// the cursor and scrolls text wider than the box.
		if ( field_73817_m )
			field_73815_a.func_78261_a( field_73809_f, field_73821_k ? field_73813_b + 4 : field_73813_b, field_73821_k ? field_73814_c + (field_73812_e - 8) / 2 : field_73814_c, field_73826_v );
	}

	public void func_73804_f(int max)
	{
		field_73810_g = max;
		if ( field_73809_f.length() > max )
			func_73782_a( field_73809_f );
	}

	public void func_73786_a(boolean background)
	{
		field_73821_k = background;
	}

	public void func_73794_g(int color)
	{
		field_73826_v = color;
	}

	public void func_73796_b(boolean focused)
	{
		field_73813_n = focused;
	}

	public boolean func_73806_l()
	{
		return field_73813_n;
	}

	public void func_73805_d(boolean canLoseFocus)
	{
		field_73823_s = canLoseFocus;
	}

	public void func_73790_e(boolean visible)
	{
		field_73817_m = visible;
	}

}
