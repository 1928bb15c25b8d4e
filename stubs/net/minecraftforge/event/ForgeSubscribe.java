// Stand-in for Forge's net.minecraftforge.event.ForgeSubscribe: marks an event-bus handler method.
package net.minecraftforge.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ForgeSubscribe
{

	/**
	 * No priority element here, unlike Forge's, so handlers cannot set one.
	 */
	boolean receiveCanceled() default false;

}
