package appeng.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs once on its own thread at start-up: reads the latest version string (the first non-empty
 * line) from the configured address and stores it in AppEng.currentVersion. An empty address
 * means no check; an unreachable address leaves the version as it is.
 */
public class VersionChecker implements Runnable
{

	private final long lastLoaded;

	public VersionChecker(long lastLoaded)
	{
		this.lastLoaded = lastLoaded;
	}

	@Override
	public void run()
	{
		String address = AppEngConfiguration.versionCheckerAddress;
		// With a blank address nothing connects and nothing is logged.
		if ( address == null || address.trim().length() == 0 )
			return;

		try
		{
			HttpURLConnection con = (HttpURLConnection) new URL( address.trim() ).openConnection();
			con.setConnectTimeout( 10000 );
			con.setReadTimeout( 10000 );

			BufferedReader reader = new BufferedReader( new InputStreamReader( con.getInputStream(), "UTF-8" ) );
			try
			{
				String line;
				// Only the first non-empty line counts; blank lines before it are skipped.
				while ((line = reader.readLine()) != null)
				{
					String version = line.trim();
					if ( version.length() == 0 )
						continue;

					// the running version itself is never reported.
					if ( !version.equals( AppEngConfiguration.IGNORE_VERSION ) )
						AppEng.myInstance.setCurrentVersion( version );

					AppEng.log( "Version check: latest " + version + ", last start " + lastLoaded );
					break;
				}
			}
			finally
			{
				// Runs after a read failure too, so the stream and connection are always released.
				reader.close();
				con.disconnect();
			}
		}
		catch (Exception e)
		{
			// Any failure, including either 10 second timeout, is only logged and the stored
			// version is left unchanged.
			AppEng.log( "Version check failed: " + e.toString() );
		}
	}

}
