// Test helper, not a stand-in: starts the stand-in server with the testing part's own plugin.yml and
// classes, as the server joins them, on a fresh folder, and drives it with console lines.
package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

public abstract class PluginTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts, or restarts, the server on the folder; returns what it printed. */
	protected String start() throws Exception {
		out.reset();
		server = new Server(folder.getRoot(), new PrintStream(out, true));
		server.load(getClass().getClassLoader());
		return out.toString();
	}

	/** Runs console lines; returns what they printed. */
	protected String run(String... lines){
		out.reset();
		for(String line : lines) server.line(line);
		return out.toString();
	}

	protected String config() throws IOException {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/AutoReplant/config.yml").toPath()), "UTF-8");
	}
}
