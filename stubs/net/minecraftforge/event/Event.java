// Stand-in for Forge's net.minecraftforge.event.Event: the base of every event posted on the event bus.
package net.minecraftforge.event;

public class Event
{

	private boolean isCanceled = false;

	public Event()
	{
	}

	public boolean isCancelable()
	{
		// Checks only the event's own class, unlike Forge, which also checks superclasses.
		return getClass().isAnnotationPresent( Cancelable.class );
	}

	public boolean isCanceled()
	{
		return isCanceled;
	}

	public void setCanceled(boolean cancel)
	{
		if ( !isCancelable() )
			throw new IllegalArgumentException( "Attempted to cancel a uncancelable event" );
		isCanceled = cancel;
	}

}
