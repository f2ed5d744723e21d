/*
 * Exercises the AutoReplant command and its break handling from end to end. Each test calls
 * start() to enable the plug-in, feeds console lines through run() and compares the printed text,
 * while config() gives the saved configuration as YAML text. Order matters: a plant, an area and a
 * joined player must all exist before a break can show a replant. A later start() within a test
 * keeps the plants and areas set before it, as the last test asserts.
 */
package me.solvelor.replant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.PluginTestBase;
import org.junit.Test;

/** Drives 001 through the stand-in server with console lines, as a user would. */
public class AutoReplantTest extends PluginTestBase {
	/**
	 * Printed after the addPlant hint when the plant name is missing; the server sends this usage
	 * whenever the command handler returns false.
	 */
	private static final String USAGE = "/AutoReplant <addPlant|delPlant|addArea|delArea|printArea|on|off>\n";

	@Test
	public void enableSaysItWorksAndWritesTheConfig() throws Exception {
		// Enabling logs one INFO line, and with nothing added the saved config is an empty YAML
		// map.
		assertEquals("[INFO] [AutoReplant] AutoReplant is now working\n", start());
		assertEquals("{}\n", config());
	}

	@Test
	public void plantsAreAddedAndRemoved() throws Exception {
		start();
		// The lower-case command name in the third line is still accepted, and aliases become
		// materials (melon to MELON_STEM, pumpkin to PUMPKIN_STEM), saved under PLANT in the order
		// added.
		assertEquals("Plant added!\nPlant added!\nPlant added!\n", run("AutoReplant addPlant crops", "AutoReplant addPlant melon", "autoreplant addPlant pumpkin"));
		assertTrue(config().contains("PLANT:\n- CROPS\n- MELON_STEM\n- PUMPKIN_STEM\n"));
		String refused = "unknow plant or plant already in list, try again\n";
		// A duplicate (crops again) and a name with no mapping (tulip) get the same refusal.
		assertEquals(refused + refused, run("AutoReplant addPlant crops", "AutoReplant addPlant tulip"));
		// The second delPlant finds melon already gone and gets the 'not in list' refusal.
		assertEquals("Plant removed!\nunknow plant or plant not in list, try again\n", run("AutoReplant delPlant melon", "AutoReplant delPlant melon"));
		assertFalse(config().contains("MELON_STEM"));
		assertEquals("not enought parameters usage : /AutoReplant addPlant <crops/carrot/potato/melon/pumpkins/cocoa>\n" + USAGE, run("AutoReplant addPlant"));
	}

	@Test
	public void areasAreSetListedAndDeleted() throws Exception {
		start();
		// A taken name is refused even with different numbers, so the first definition stays.
		assertEquals("An Area has been set!\nAn Area with the same name already exist!\n", run("AutoReplant addArea farm 0 5 10 20", "AutoReplant addArea farm 1 1 1 1"));
		// The arguments 'farm 0 5 10 20' print as x=0, z=5, width=20, height=10, so the third
		// number is reported as height and the fourth as width.
		assertEquals("Area : farm , position :  [x=0,z=5,width=20,height=10]\n", run("AutoReplant printArea"));
		// The non-numeric 'x' makes the handler throw; the server prints the internal-error line
		// and then logs a stack trace, hence startsWith rather than equals.
		assertTrue(run("AutoReplant addArea field 0 x 1 1").startsWith("An internal error occurred while attempting to perform this command\n"));
		assertEquals("An Area has been deleted!\nThis area does not exist\n", run("AutoReplant delArea farm", "AutoReplant delArea farm"));
		// With no areas left, printArea prints nothing at all.
		assertEquals("", run("AutoReplant printArea"));
	}

	@Test
	public void breakReplantsListedPlantsInsideAreasWhileOn() throws Exception {
		start();
		// Ripe wheat (data 7) at x=1 lies inside the 10-by-10 farm, the same wheat at x=20 lies
		// beyond it, and the carrot was never added as a plant.
		run("AutoReplant addPlant crops", "AutoReplant addArea farm 0 0 10 10", "join Steve",
				"set world 1 64 1 CROPS 7", "set world 20 64 1 CROPS 7", "set world 2 64 1 CARROT 7");
		// Listed and inside the area, the wheat still drops one item but is put back as CROPS with
		// data 0.
		assertEquals("dropped [CROPS:0 x1]\nCROPS:0\n", run("break Steve world 1 64 1"));
		// Outside the area, or not in the plant list, the block ends as AIR, as in a normal break.
		assertEquals("dropped [CROPS:0 x1]\nAIR:0\ndropped [CARROT:0 x1]\nAIR:0\n", run("break Steve world 20 64 1", "break Steve world 2 64 1"));
		// After off, even listed wheat inside the area breaks to AIR.
		assertEquals("AutoReplant set OFF!\ndropped [CROPS:0 x1]\nAIR:0\n", run("AutoReplant off", "set world 1 64 1 CROPS 7", "break Steve world 1 64 1"));
		assertEquals("AutoReplant set ON!\ndropped [CROPS:0 x1]\nCROPS:0\n", run("AutoReplant on", "set world 1 64 1 CROPS 7", "break Steve world 1 64 1"));
	}

	@Test
	public void plantsAndAreasChangedAfterARestartAreSaved() throws Exception {
		start();
		run("AutoReplant addPlant crops", "AutoReplant addArea farm 0 0 10 10");
		// Restarting here means the changes below are checked against the plant and area saved
		// before it.
		start();
		run("AutoReplant addPlant carrot", "AutoReplant delArea farm");
		// CROPS from before the restart stays first with CARROT after it, and the deleted area is
		// gone from the file.
		assertTrue(config().contains("PLANT:\n- CROPS\n- CARROT\n"));
		assertFalse(config().contains("farm"));
		start();
		// After the third start carrot is refused as already listed and printArea adds no output,
		// so both the addition and the deletion were kept.
		assertEquals("unknow plant or plant already in list, try again\n", run("AutoReplant addPlant carrot", "AutoReplant printArea"));
	}
}
