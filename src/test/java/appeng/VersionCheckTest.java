/*
 * Starts a local HTTP server that returns whatever served holds, runs the version checker once,
 * and logs the player in to see whether a notice appears. A version equal to the running one gives
 * no chat line, a different one is stored and named at login, and when the server is down the last
 * stored version is kept.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.VersionChecker;
import com.sun.net.httpserver.HttpServer;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.net.InetSocketAddress;

import org.junit.Test;

public class VersionCheckTest
{

	/**
	 * The server handler reads this on each request, so the test changes the reply by setting it.
	 */
	static String served;

	static void checkAndLogIn()
	{
		// run is called directly, so the check finishes before the login.
		new VersionChecker( 0 ).run();
		Host.p.chat.clear();
		NetworkRegistry.instance().playerLoggedIn( Host.p, null, null );
	}

	// a newer version is stored and named at login; the running one gives no notice; no server keeps the version
	@Test
	public void versionCheckAndNotice() throws Exception
	{
		Host.world();
		// Port 0 lets the system pick a free port, which is then put into the checker address.
		HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 0 ), 0 );
		server.createContext( "/", ex -> {
			byte[] b = served.getBytes( "UTF-8" );
			ex.sendResponseHeaders( 200, b.length );
			ex.getResponseBody().write( b );
			ex.close();
		} );
		server.start();
		String address = AppEngConfiguration.versionCheckerAddress;
		try
		{
			AppEngConfiguration.versionCheckerAddress = "http://127.0.0.1:" + server.getAddress().getPort() + "/version";
			served = AppEngConfiguration.VERSION + "\n";
			checkAndLogIn();
			assertEquals( AppEngConfiguration.VERSION, AppEng.myInstance.getCurrentVersion() );
			assertTrue( Host.p.chat.isEmpty() );

			// The leading blank line is skipped and the next line is read as the version.
			served = "\nrv.11.a\n";
			checkAndLogIn();
			assertEquals( "rv.11.a", AppEng.myInstance.getCurrentVersion() );
			assertTrue( Host.p.chat.get( 0 ).contains( "rv.11.a" ) );

			server.stop( 0 );
			checkAndLogIn();
			assertEquals( "rv.11.a", AppEng.myInstance.getCurrentVersion() );
		}
		finally
		{
			server.stop( 0 );
			AppEngConfiguration.versionCheckerAddress = address;
			// Restores the address and the stored version, since both are static and shared with
			// other tests.
			AppEng.myInstance.setCurrentVersion( AppEngConfiguration.VERSION );
		}
	}

}
