/*
 * Breaks a whole connected log cluster at once when a player who passes canChopTree breaks a log,
 * and scales break speed by the cluster size. beforePlayerBlockBreak builds one helper per break;
 * chopTree collects logs with getAllConnectedLogs, and breakLogs breaks them from the last found
 * back to the start, charging durability per log. modifyBlockBreakSpeed divides the speed using
 * the capped countConnectedLogs. All three searches use LOG_SEARCH_OFFSETS, which reach sideways,
 * diagonally and upward but never downward.
 */
package b100.treechopper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class TreeChopHelper {

	public final class_3218 world;
	public final class_1657 player;
	public final class_2338 basePosition;
	
	public TreeChopHelper(class_3218 world, class_1657 player, class_2338 pos) {
		this.world = world;
		this.player = player;
		this.basePosition = pos;
	}
	
	public boolean chopTree() {
		class_1799 item = player.method_6047();
		// 1024 limits search rounds, not blocks, so the size of the returned list has no cap.
		List<class_2338> allLogs = getAllConnectedLogs(basePosition, 1024);
		breakLogs(allLogs, item);
		
		return true;
	}
	
	/**
	 * Round-based walk: allList keeps discovery order, with the start first and then each round's
	 * logs in HashSet order, while allSet prevents revisits. A log reachable only through non-log
	 * blocks is not included.
	 */
	public List<class_2338> getAllConnectedLogs(class_2338 startPosition, int attempts) {

		List<class_2338> allList = new ArrayList<>();
		allList.add(startPosition);
		
		Set<class_2338> allSet = new HashSet<>();
		allSet.add(startPosition);

		List<class_2338> foundLastAttempt = new ArrayList<>();
		foundLastAttempt.add(startPosition);

		Set<class_2338> foundThisAttempt = new HashSet<>();
		
		for(int attempt = 0; attempt < attempts; attempt++) {
			foundThisAttempt.clear();

			for(int i = 0; i < foundLastAttempt.size(); i++) {
				final class_2338 pos = foundLastAttempt.get(i);

				for(int j = 0; j < LOG_SEARCH_OFFSETS.length; j++) {
					final class_2338 neighborPos = pos.method_10081(LOG_SEARCH_OFFSETS[j]);

					if(!allSet.contains(neighborPos)) {
						if(BlockUtil.isLog(world.method_8320(neighborPos))) {
							foundThisAttempt.add(neighborPos);
						}
					}

				}
			}
			
			if(foundThisAttempt.size() == 0) {
				break;
			}
			
			foundLastAttempt.clear();
			foundLastAttempt.addAll(foundThisAttempt);
			
			allSet.addAll(foundThisAttempt);
			allList.addAll(foundThisAttempt);
			foundThisAttempt.clear();
		}
		
		return allList;
	}

	public void breakLogs(List<class_2338> allLogs, class_1799 item) {
		// Walking backward breaks the farthest rounds first and the start position, index 0, last.
		for(int i = allLogs.size()-1; i >= 0; i--) {
			final class_2338 pos = allLogs.get(i);
			final class_2680 state = world.method_8320(pos);
			
			// Sets the default state of class_2246.field_10124 with flags 3, and only when that
			// succeeds sends event 2001 with method_9507 of the old state.
			if (world.method_8652(pos, class_2246.field_10124.method_9564(), 3)) {
				world.method_20290(2001, pos, class_2248.method_9507(state));

				// When method_7337 is false, method_9556 runs for the old block with the held item
				// and each log costs one damage; once method_7960 holds for the held stack the
				// loop returns, leaving the logs nearest the start in place.
				if(!player.method_7337()) {
					state.method_26204().method_9556(world, player, pos, state, null, item);
					item.method_7970(1, player, player.method_32326(item));
					if(player.method_6047().method_7960()) {
						return;
					}
				}
			}
		}
	}
	
	/**
	 * 3*2*3-1 = 17 offsets: x and z from -1 to 1, y 0 or 1, minus the origin, filled in that order
	 * by the static block below.
	 */
	private static final class_2338[] LOG_SEARCH_OFFSETS = new class_2338[3*2*3-1];
	static {
		int i = 0;
		for(int x = -1; x <= 1; x++) {
			for(int y = 0; y <= 1; y++) {
				for(int z = -1; z <= 1; z++) {
					if(x == 0 && y == 0 && z == 0) {
						continue;
					}
					LOG_SEARCH_OFFSETS[i++] = new class_2338(x, y, z);
				}
			}
		}
	}
	
	/**
	 * Returning false when chopTree runs cancels the normal break for the Fabric BEFORE event,
	 * because breakLogs has already handled the logs; the cast requires a class_3218.
	 */
	public static boolean beforePlayerBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity) {
		if(canChopTree(state, player)) {
			TreeChopHelper instance = new TreeChopHelper((class_3218) world, player, pos);
			if(instance.chopTree()) {
				return false;
			}
		}
		return true;
	}
	
	public static boolean canChopTree(class_2680 state, class_1657 player) {
		if (!player.method_18276() && BlockUtil.isLog(state) && ItemUtil.isAxe(player.method_6047())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Same round-based walk as getAllConnectedLogs, but it stops after a round once the set
	 * reaches maxBlocks; the count includes the start, so a lone log gives 1.
	 */
	public static int countConnectedLogs(class_1937 world, class_2338 startPosition, int attempts, int maxBlocks) {

		Set<class_2338> allSet = new HashSet<>();
		allSet.add(startPosition);

		List<class_2338> foundLastAttempt = new ArrayList<>();
		foundLastAttempt.add(startPosition);

		Set<class_2338> foundThisAttempt = new HashSet<>();
		
		for(int attempt = 0; attempt < attempts; attempt++) {
			foundThisAttempt.clear();

			for(int i = 0; i < foundLastAttempt.size(); i++) {
				final class_2338 pos = foundLastAttempt.get(i);

				for(int j = 0; j < LOG_SEARCH_OFFSETS.length; j++) {
					final class_2338 neighborPos = pos.method_10081(LOG_SEARCH_OFFSETS[j]);

					if(!allSet.contains(neighborPos)) {
						if(BlockUtil.isLog(world.method_8320(neighborPos))) {
							foundThisAttempt.add(neighborPos);
							
							if(allSet.size() + foundThisAttempt.size() >= maxBlocks) {
								break;
							}
						}
					}

				}
			}
			
			if(foundThisAttempt.size() == 0) {
				break;
			}
			
			foundLastAttempt.clear();
			foundLastAttempt.addAll(foundThisAttempt);
			
			allSet.addAll(foundThisAttempt);
			foundThisAttempt.clear();
			
			if(allSet.size() >= maxBlocks) {
				break;
			}
		}
		return allSet.size();
	}

	public static float modifyBlockBreakSpeed(float delta, class_1937 world, class_2338 pos, class_1657 player) {
		// Counts up to 64 logs in at most 32 rounds and subtracts the start, so a lone log gives 0
		// and delta stays unchanged.
		int connectedLogs = countConnectedLogs(world, pos, 32, 64) - 1;
		
		class_1799 item = player.method_6047();
		// method_7936 minus method_7919 minus 1 caps the count, so fewer logs slow the break when
		// the item has little left.
		int durability = item.method_7936() - item.method_7919() - 1;
		if(durability < connectedLogs) {
			connectedLogs = durability;
		}
		
		float connectedBlockBreakTimeMultiplier = 0.5f;
		
		// Example: 4 extra logs give delta times 1/(1+4*0.5), a third of the speed, so each extra
		// log adds half a block's break time.
		delta = delta * (1.0f / (1.0f + connectedLogs * connectedBlockBreakTimeMultiplier));
		
		return delta;
	}
}
