// Stand-in for the game's score server (wap.scoreboard.example), which is not rebuilt: a small
// HTTP server on this machine's loopback address. Each board path the game posts to
// (/scores.asp, the overall ranking, and /scorestest.asp, the contest) keeps the scores posted to
// it in memory and answers a post of "name" and "score" with that score's rank on the board,
// 1 for the highest, as the plain-text body. start() points the JVM's HTTP proxy setting at it,
// so the game's own URLs reach it unchanged.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreBoard implements HttpHandler {

	public final HttpServer server;
	/** Every post taken, in order, as "path name score". */
	public final List<String> posts = new ArrayList<String>();
	private final Map<String, List<Integer>> boards = new HashMap<String, List<Integer>>();

	private ScoreBoard() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/scores.asp", this);
		server.createContext("/scorestest.asp", this);
	}

	public static ScoreBoard start() throws IOException {
		ScoreBoard board = new ScoreBoard();
		board.server.start();
		System.setProperty("http.proxyHost", board.server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(board.server.getAddress().getPort()));
		return board;
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		String name = null;
		int score = 0;
		for (String pair : new String(readAll(exchange.getRequestBody())).split("&")) {
			int eq = pair.indexOf('=');
			String value = URLDecoder.decode(pair.substring(eq + 1), System.getProperty("file.encoding"));
			if (pair.startsWith("name="))
				name = value;
			else if (pair.startsWith("score="))
				score = Integer.parseInt(value);
		}
		String path = exchange.getRequestURI().getPath();
		List<Integer> board = boards.get(path);
		if (board == null)
			boards.put(path, board = new ArrayList<Integer>());
		board.add(score);
		posts.add(path + " " + name + " " + score);
		int rank = 1;
		for (int other : board)
			if (other > score)
				rank++;
		byte[] reply = String.valueOf(rank).getBytes();
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		for (int n; (n = in.read(buffer)) > 0; )
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}
}
