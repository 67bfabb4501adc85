// Stand-in for the HTTP server of device-description packages.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the server of device-description packages that MSDDManagerFragment reads: it serves
 * the files of a folder over HTTP (GET /msddList.xml, GET /&lt;package file&gt;), and answers 404 for
 * a file that is not there.
 * <p>
 * As a program: <code>PackageServer &lt;port&gt; &lt;folder&gt;</code>; it listens on 127.0.0.1.
 */
public final class PackageServer
{
	private static final Logger LOG = Logger.getLogger(PackageServer.class.getName());

	private final File m_folder;

	private HttpServer m_server;

	public PackageServer(final File folder)
	{
		m_folder = folder;
	}

	public synchronized void start(final int port) throws IOException
	{
		m_server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		m_server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(final HttpExchange exchange) throws IOException
			{
				serve(exchange);
			}
		});
		m_server.start();
	}

	public synchronized void stop()
	{
		if (m_server != null)
		{
			m_server.stop(0);
			m_server = null;
		}
	}

	private void serve(final HttpExchange exchange) throws IOException
	{
		try
		{
			final String l_path = URI.create(exchange.getRequestURI().getPath()).normalize().getPath();
			final File l_file = new File(m_folder, l_path);
			if (!"GET".equals(exchange.getRequestMethod()) || l_path.contains("..") || !l_file.isFile())
			{
				LOG.log(Level.FINE, "Not found: " + l_path);
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			final byte[] l_content = Files.readAllBytes(l_file.toPath());
			exchange.sendResponseHeaders(200, l_content.length);
			final OutputStream l_out = exchange.getResponseBody();
			l_out.write(l_content);
			l_out.close();
		}
		finally
		{
			exchange.close();
		}
	}

	/**
	 * Runs the server until the process is ended.
	 */
	public static void main(final String[] args) throws Exception
	{
		if (args.length < 2)
		{
			System.err.println("usage: PackageServer <port> <folder>");
			System.exit(2);
		}
		new PackageServer(new File(args[1])).start(Integer.parseInt(args[0]));
		System.out.println("Serving " + args[1] + " on http://127.0.0.1:" + args[0]);
	}
}
