package appeng.me;

/**
 * Adaptive tick throttle for automation: process() lets a tick through once the current delay has
 * passed. The delay backs off by a step toward the maximum while no work is done, and drops back
 * to the minimum after hasAccomplishedWork or wakeUp.
 */
public class METhrottle
{

	private final int step;
	private final int minTicks;
	private final int maxTicks;

	private int delay;
	private int counter = 0;

	public METhrottle(int step, int minTicks, int maxTicks)
	{
		this.step = step;
		this.minTicks = minTicks;
		// A maximum below the minimum is raised to the minimum.
		this.maxTicks = maxTicks < minTicks ? minTicks : maxTicks;
		delay = minTicks;
	}

	/**
	 * The next process call lets the tick through, at the fastest rate.
	 */
	public void wakeUp()
	{
		delay = minTicks;
		// Setting counter to delay makes the next counter++ < delay test false.
		counter = delay;
	}

	public boolean process()
	{
		// With delay d, one call in every d + 1 gets through. For example, with delay 5 the first
		// five calls return false and the sixth returns true.
		if ( counter++ < delay )
			return false;

		counter = 0;
		// backs off until work is reported again.
		delay += step;
		if ( delay > maxTicks )
			delay = maxTicks;
		return true;
	}

	/**
	 * 1.0 at the fastest rate, rising to 2.0 at the slowest, so a slow tick may do more work.
	 */
	public float getMultipler()
	{
		if ( maxTicks == minTicks )
			return 1.0f;
		// For example, with a min of 5, a max of 25 and a delay of 15, this gives 1.0 + 10 / 20 =
		// 1.5.
		return 1.0f + (float) (delay - minTicks) / (float) (maxTicks - minTicks);
	}

	public void hasAccomplishedWork()
	{
		delay = minTicks;
	}

}
