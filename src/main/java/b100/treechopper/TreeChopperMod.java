/*
 * Registers TreeChopHelper.beforePlayerBlockBreak with PlayerBlockBreakEvents.BEFORE when the mod
 * initializes, so each player block break first goes through the tree chop check; MODID also names
 * the logger.
 */
package b100.treechopper;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TreeChopperMod implements ModInitializer {

	public static final String MODID = "treechopper";
	public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

	@Override
	public void onInitialize() {
		PlayerBlockBreakEvents.BEFORE.register(TreeChopHelper::beforePlayerBlockBreak);
	}
}
