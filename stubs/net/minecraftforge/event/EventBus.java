// Stand-in for Forge's net.minecraftforge.event.EventBus: delivers posted events to @ForgeSubscribe methods by reflection.
package net.minecraftforge.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Handlers run in the order they were registered; Forge's bus orders them by the priority its
 * ForgeSubscribe annotation carries, which this stub has no notion of.
 */
public class EventBus
{

	private static class Listener
	{

		final Object target;
		final Method method;

		Listener(Object target, Method method)
		{
			this.target = target;
			this.method = method;
		}
	}

	private final List<Listener> listeners = new ArrayList<Listener>();

	/**
	 * Subscribes the @ForgeSubscribe methods of an object; a Class subscribes its static ones.
	 */
	public void register(Object target)
	{
		boolean staticOnly = target instanceof Class;
		Class c = staticOnly ? (Class) target : target.getClass();

		for (Method m : c.getMethods())
		{
			if ( !m.isAnnotationPresent( ForgeSubscribe.class ) )
				continue;

			Class[] params = m.getParameterTypes();
			if ( params.length != 1 || !Event.class.isAssignableFrom( params[0] ) )
				throw new IllegalArgumentException( "Method " + m + " has @ForgeSubscribe annotation, but requires " + params.length
						+ " arguments.  Event handler methods must require a single argument." );

			boolean isStatic = Modifier.isStatic( m.getModifiers() );
			if ( staticOnly && !isStatic )
				continue;

			synchronized (listeners)
			{
				listeners.add( new Listener( isStatic ? null : target, m ) );
			}
		}
	}

	/**
	 * Calls every handler whose parameter type accepts the event, in registration order; returns
	 * whether the event ended up canceled.
	 */
	public boolean post(Event event)
	{
		List<Listener> copy;
		synchronized (listeners)
		{
			copy = new ArrayList<Listener>( listeners );
		}

		for (Listener l : copy)
		{
			if ( !l.method.getParameterTypes()[0].isInstance( event ) )
				continue;

			if ( event.isCanceled() && !l.method.getAnnotation( ForgeSubscribe.class ).receiveCanceled() )
				continue;

			try
			{
				l.method.invoke( l.target, event );
			}
			catch (InvocationTargetException e)
			{
				Throwable cause = e.getCause();
				if ( cause instanceof RuntimeException )
					throw (RuntimeException) cause;
				if ( cause instanceof Error )
					throw (Error) cause;
				throw new RuntimeException( cause );
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException( e );
			}
		}

		return event.isCancelable() ? event.isCanceled() : false;
	}

}
