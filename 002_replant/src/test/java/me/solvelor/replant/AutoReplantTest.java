/*
 * Exercises a later AutoReplant whose areas belong to a named world, with permissions, a list
 * command, per-player toggling and the destr and real switches. Each test starts the plug-in,
 * drives it with console lines and with chat typed by joined players, and compares the output with
 * the expected text; config() supplies the saved YAML. The console may run every command, while a
 * player may only after op, so tests op a player before it chats a command. A break's result
 * depends on the plant list, the area, the on/off state, the breaker's toggle, the tool held, the
 * items carried and the growth stage.
 */
package me.solvelor.replant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.PluginTestBase;
import org.junit.Test;

/** Drives 002 through the stand-in server with console lines, as a user would. */
public class AutoReplantTest extends PluginTestBase {
	/**
	 * Appended after the plug-in's own message for an unknown subcommand or a bare addPlant.
	 */
	private static final String USAGE = "/AutoReplant <addPlant|delPlant|addArea|delArea|list|destr|real|togle|on|off>\n";
	/**
	 * The area command names the world first, then the area name and four numbers.
	 */
	private static final String FARM = "AutoReplant addArea world farm 0 0 10 10";

	@Test
	public void enableReadsTheConfigBackAfterARestart() throws Exception {
		assertEquals("[INFO] [AutoReplant] AutoReplant is now working\n", start());
		// Sets every saved option: a plant, an area, both switches on, and Alex toggled off; Steve
		// only joins, so he stays on.
		run("AutoReplant addPlant crops", FARM, "AutoReplant real true", "AutoReplant destr true",
				"join Steve", "join Alex", "op Alex", "chat Alex /AutoReplant togle");
		// Restart: everything the following lines check has to come back from the saved file.
		start();
		// The area is listed with both its world and its name, so the world-qualified form was
		// stored.
		assertEquals("Active plants : CROPS\nArea : World : world Name : farm [x=0,z=0,width=10,height=10]\n", run("AutoReplant list crop", "AutoReplant list area"));
		// A ripe wheat at data 7 and two unripe ones at data 3 give each saved option its own case
		// below.
		run("join Steve", "join Alex", "set world 1 64 1 CROPS 7", "set world 2 64 1 CROPS 3", "set world 3 64 1 CROPS 3");
		// REALIST: no seed, so the ripe wheat is not put back.
		assertEquals("dropped [CROPS:0 x1]\nAIR:0\n", run("break Steve world 1 64 1"));
		// DESTRUCTIBLE: a spade breaks the unripe wheat.
		assertEquals("dropped [CROPS:0 x1]\nAIR:0\n", run("hold Steve IRON_SPADE", "break Steve world 2 64 1"));
		// TOGLE: Alex is switched off, so his unripe wheat is not kept.
		assertEquals("dropped [CROPS:0 x1]\nAIR:0\n", run("break Alex world 3 64 1"));
	}

	@Test
	public void onlyOpsAndTheConsoleMayUseTheCommands() throws Exception {
		start();
		// Every subcommand, togle included, is refused to the un-opped Steve, whose chat line
		// reaches the command with him as the sender.
		for(String command : new String[]{"addPlant crops", "delPlant crops", "addArea world farm 0 0 1 1", "delArea world farm",
				"list crop", "destr true", "real true", "togle", "on", "off"})
			assertTrue(command, run("chat Steve /AutoReplant " + command).contains("You don't have permission to do this command!"));
		// The same command from the console succeeds.
		assertEquals("Plant added!\n", run("AutoReplant addPlant crops"));
	}

	@Test
	public void plantsAreAddedByAliasOrMaterialAndRemoved() throws Exception {
		start();
		// Aliases map to materials (nether to NETHER_WARTS, sugar to SUGAR_CANE_BLOCK, beetroot to
		// BEETROOT_BLOCK), and the mixed-case material name Carrot is accepted as well.
		assertEquals("Plant added!\nPlant added!\nPlant added!\nPlant added!\nPlant added!\nPlant added!\n", run("AutoReplant addPlant melon",
				"AutoReplant addPlant pumpkin", "AutoReplant addPlant nether", "AutoReplant addPlant sugar", "AutoReplant addPlant beetroot", "AutoReplant addPlant Carrot"));
		// Plants are listed in the order added, separated by commas.
		assertEquals("Active plants : MELON_STEM, PUMPKIN_STEM, NETHER_WARTS, SUGAR_CANE_BLOCK, BEETROOT_BLOCK, CARROT\n", run("AutoReplant list crop"));
		String refused = "unknow plant or plant already in list, try again\n";
		// carrot is refused as a duplicate although it was added as Carrot, so names are compared
		// after mapping.
		assertEquals(refused + refused, run("AutoReplant addPlant carrot", "AutoReplant addPlant tulip"));
		// delPlant accepts the material name nether_warts as well as an alias; the alias nether
		// then fails because that plant is already gone.
		assertEquals("Plant removed!\nPlant removed!\nunknow plant or plant not in list, try again\n",
				run("AutoReplant delPlant pumpkin", "AutoReplant delPlant nether_warts", "AutoReplant delPlant nether"));
		// The saved PLANT list keeps its order, with the two removed plants dropped.
		assertTrue(config().contains("PLANT:\n- MELON_STEM\n- SUGAR_CANE_BLOCK\n- BEETROOT_BLOCK\n- CARROT\n"));
		assertEquals("Usage : /AutoReplant addPlant <crops/carrot/potato/melon/pumpkins/cocoa>\n" + USAGE, run("AutoReplant addPlant"));
	}

	@Test
	public void areasAreSetInAWorldListedAndDeleted() throws Exception {
		start();
		// One refusal covers two cases: a name already used in that world, and a world the server
		// does not hold (mars, since only world and world_nether exist).
		String refused = "An Area with the same name already exist in this world, or the world don't event exist! Check your parameters\n";
		assertEquals("An Area has been set!\n" + refused + refused,
				run("AutoReplant addArea world farm 0 5 10 20", "AutoReplant addArea world farm 1 1 1 1", "AutoReplant addArea mars farm 1 1 1 1"));
		// With no plants, 'list crop' says so, and an unknown list target prints the list usage.
		// The numbers '0 5 10 20' print as width=20,height=10: the third lands in height and the
		// fourth in width.
		assertEquals("Area : World : world Name : farm [x=0,z=5,width=20,height=10]\nNo active plants\nUsage : /AutoReplant list <area/crop>\n",
				run("AutoReplant list area", "AutoReplant list crop", "AutoReplant list other"));
		// delArea needs both the world and the name, and the second attempt finds nothing.
		assertEquals("An Area has been deleted!\nThis area does not exist, check your area_name and world_name\n",
				run("AutoReplant delArea world farm", "AutoReplant delArea world farm"));
		assertFalse(config().contains("farm"));
	}

	@Test
	public void destrAndRealTakeTrueOrFalse() throws Exception {
		start();
		// Each switch takes only true or false, and any other word prints that switch's usage.
		assertEquals("You can now destruct plants with a shovel\nYou can't anymore destruct plants with a shovel\nUsage : /AutoReplant destr <true/false>\n"
				+ "You now need seed to replant\nYou don't need seed anyore\nUsage : /AutoReplant real <true/false>\n",
				run("AutoReplant destr true", "AutoReplant destr false", "AutoReplant destr maybe", "AutoReplant real true", "AutoReplant real false", "AutoReplant real maybe"));
		// Both end false because false was the last accepted value and 'maybe' changed nothing.
		assertTrue(config().contains("REALIST: false") && config().contains("DESTRUCTIBLE: false"));
	}

	@Test
	public void aJoinedPlayerIsTogledOffAndOn() throws Exception {
		start();
		// Steve joins twice; ripe wheat is set for the break below.
		run("AutoReplant addPlant crops", FARM, "join Steve", "join Steve", "op Steve", "set world 1 64 1 CROPS 7");
		// Two pieces from the split mean exactly one '|true' record, so a repeated join adds no
		// second entry.
		assertEquals(2, config().split("\\|true").length);
		// The reply goes to the player who typed it, hence the [Steve] prefix.
		assertEquals("[Steve] AutoReplant is now desactivated for you\n", run("chat Steve /AutoReplant togle"));
		assertTrue(config().contains("|false\n"));
		// Switched off, the break is left to the server.
		assertEquals("dropped [CROPS:0 x1]\nAIR:0\n", run("break Steve world 1 64 1"));
		// A second togle switches him back on, and the saved record flips back to true.
		assertEquals("[Steve] AutoReplant is now re-activated\n", run("chat Steve /AutoReplant togle"));
		assertTrue(config().contains("|true\n"));
	}

	@Test
	public void offLeavesBreaksToTheServerUntilOn() throws Exception {
		start();
		run("AutoReplant addPlant crops", FARM, "join Steve", "set world 1 64 1 CROPS 7");
		// off takes effect at once: the ripe, listed wheat inside the area breaks to AIR.
		assertEquals("AutoReplant set OFF!\ndropped [CROPS:0 x1]\nAIR:0\n", run("AutoReplant off", "break Steve world 1 64 1"));
		// The wheat must be set again, since the previous break left AIR.
		assertEquals("AutoReplant set ON!\ndropped [CROPS:0 x1]\nCROPS:0\n", run("AutoReplant on", "set world 1 64 1 CROPS 7", "break Steve world 1 64 1"));
		// An unknown subcommand gets the plug-in's help hint and then USAGE.
		assertEquals("Unknown command. Type /help Autoreplant to see available command\n" + USAGE, run("AutoReplant dance"));
	}

	@Test
	public void cropsAreReplantedWhenRipeTakingASeedInRealistMode() throws Exception {
		start();
		// Wheat at data 7 and 6, a carrot and a beetroot both at data 3, all inside the farm.
		run("AutoReplant addPlant crops", "AutoReplant addPlant carrot", "AutoReplant addPlant beetroot", FARM, "join Steve",
				"set world 1 64 1 CROPS 7", "set world 2 64 1 CROPS 6", "set world 3 64 1 CARROT 3", "set world 4 64 1 BEETROOT_BLOCK 3");
		// A carrot at SMALL is half grown; a beetroot, with four stages, is ripe there.
		assertEquals("dropped [CROPS:0 x1]\nCROPS:0\ndropped []\nCROPS:6\ndropped []\nCARROT:3\ndropped [BEETROOT_BLOCK:0 x1]\nBEETROOT_BLOCK:0\n",
				run("break Steve world 1 64 1", "break Steve world 2 64 1", "break Steve world 3 64 1", "break Steve world 4 64 1"));
		// With real on, the replant needs the matching item in the breaker's inventory.
		run("AutoReplant real true", "set world 1 64 1 CROPS 7");
		// Without seeds the ripe wheat breaks to AIR.
		assertEquals("dropped [CROPS:0 x1]\nAIR:0\n", run("break Steve world 1 64 1"));
		// With two SEEDS given, the replant takes one, and slot 0 shows a single seed left.
		assertEquals("dropped [CROPS:0 x1]\nCROPS:0\n[0=SEEDS:0 x1]\n", run("give Steve SEEDS 2", "set world 1 64 1 CROPS 7", "break Steve world 1 64 1", "inv Steve"));
		// real goes off, destr goes on, and Steve holds an IRON_SPADE.
		run("AutoReplant real false", "AutoReplant destr true", "hold Steve IRON_SPADE", "set world 1 64 1 CROPS 7");
		// With destr on and a spade held, even ripe, listed wheat inside the area breaks to AIR.
		assertEquals("dropped [CROPS:0 x1]\nAIR:0\n", run("break Steve world 1 64 1"));
	}

	@Test
	public void cocoaWartStemsAndCaneAreHandledByTheirOwnRules() throws Exception {
		start();
		// Cocoa at data 9 and at 1, wart at 3, a melon stem at 7, and two sugar cane blocks
		// stacked at y 64 and 65.
		run("AutoReplant addPlant cocoa", "AutoReplant addPlant nether", "AutoReplant addPlant melon", "AutoReplant addPlant sugar", FARM, "join Steve",
				"set world 1 64 1 COCOA 9", "set world 2 64 1 COCOA 1", "set world 3 64 1 NETHER_WARTS 3", "set world 4 64 1 MELON_STEM 7",
				"set world 5 64 1 SUGAR_CANE_BLOCK", "set world 5 65 1 SUGAR_CANE_BLOCK");
		// Cocoa at 9 drops one item and is put back at data 1, while cocoa at 1 drops nothing and
		// stays as it is. The broken bottom cane is put back, and the 'block' line shows the cane
		// above it at y 65 is now AIR.
		assertEquals("dropped [COCOA:0 x1]\nCOCOA:1\ndropped []\nCOCOA:1\ndropped [NETHER_WARTS:0 x1]\nNETHER_WARTS:0\ndropped [MELON_STEM:0 x1]\nMELON_STEM:0\n"
				+ "dropped [SUGAR_CANE_BLOCK:0 x1]\nSUGAR_CANE_BLOCK:0\nAIR:0\n", run("break Steve world 1 64 1", "break Steve world 2 64 1",
				"break Steve world 3 64 1", "break Steve world 4 64 1", "break Steve world 5 64 1", "block world 5 65 1"));
		// Realist: only a cocoa bean (INK_SACK data 3) replants cocoa, and a nether stalk replants wart.
		run("AutoReplant real true", "give Steve INK_SACK 1 1", "set world 1 64 1 COCOA 10", "set world 3 64 1 NETHER_WARTS 3");
		// With only the data-1 INK_SACK in the inventory, the ripe cocoa at data 10 is not put
		// back.
		assertEquals("dropped [COCOA:0 x1]\nAIR:0\n", run("break Steve world 1 64 1"));
		// After a data-3 INK_SACK and a NETHER_STALK are given, the cocoa returns at data 2 and
		// the wart at 0; only the data-1 sack is left afterwards, so one bean and the stalk were
		// used up.
		assertEquals("dropped [COCOA:0 x1]\nCOCOA:2\ndropped [NETHER_WARTS:0 x1]\nNETHER_WARTS:0\n[0=INK_SACK:1 x1]\n", run("give Steve INK_SACK 1 3",
				"give Steve NETHER_STALK 1", "set world 1 64 1 COCOA 10", "break Steve world 1 64 1", "break Steve world 3 64 1", "inv Steve"));
		run("AutoReplant destr true", "hold Steve IRON_SPADE");
		// With destr on and a spade held, sugar cane also breaks to AIR.
		assertEquals("dropped [SUGAR_CANE_BLOCK:0 x1]\nAIR:0\n", run("break Steve world 5 64 1"));
	}
}
