/*
 * Checks breaks of listed wheat: ripe wheat inside the area drops one item and is reset to data 0,
 * unripe wheat there drops nothing but also ends at data 0, and wheat outside the area breaks to
 * AIR.
 */
package me.solvelor.replant;

import static org.junit.Assert.assertEquals;

import org.bukkit.PluginTestBase;
import org.junit.Test;

/** Drives 003's listener, with 001's commands, through the stand-in server. */
public class pluginListenerTest extends PluginTestBase {
	@Test
	public void ripeCropsDropTheirHarvestAndUnripeOnesAreKept() throws Exception {
		start();
		run("AutoReplant addPlant crops", "AutoReplant addArea farm 0 0 10 10", "join Steve",
				"set world 1 64 1 CROPS 7", "set world 2 64 1 CROPS 3", "set world 20 64 1 CROPS 3");
		assertEquals("dropped [CROPS:0 x1]\nCROPS:0\n" + "dropped []\nCROPS:0\n" + "dropped [CROPS:0 x1]\nAIR:0\n",
				run("break Steve world 1 64 1", "break Steve world 2 64 1", "break Steve world 20 64 1"));
	}
}
