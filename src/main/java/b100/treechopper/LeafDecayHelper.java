/*
 * Keeps stored leaf distances in step with nearby logs and makes unsupported leaves decay.
 * onNeighborUpdate and onTickLeaves both re-measure with getDistanceToNearestLog, a round-based
 * walk through face-adjacent leaves. When the result is LEAF_DECAY_DISTANCE or more, they store
 * the limit and schedule the block after getRandomDecayDelay. Otherwise they store the new
 * distance and schedule one-step updates on neighboring leaves. A later onTickLeaves call on a
 * leaf already at the limit calls decay.
 */
package b100.treechopper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

public class LeafDecayHelper {
	
	/**
	 * Threshold at which a leaf counts as unsupported; written into field_11199 to mark a leaf for
	 * decay and compared against search results.
	 */
	public static final int LEAF_DECAY_DISTANCE = 7;
	
	/**
	 * Recomputes the distance of a leaf block after a neighboring log or leaf was removed.
	 */
	public static void onNeighborUpdate(class_1937 world, class_2680 state, class_2338 pos, class_2248 changedBlock, class_2338 changedPos) {
		if(world.field_9236) {
			return;
		}
		
		// Leaves with field_11200 set are skipped, the same flag that makes onTickLeaves return at
		// once.
		if(BlockUtil.isLeaf(state) && !state.method_11654(class_2397.field_11200)) {
			class_2680 changedTo = world.method_8320(changedPos);
			
			// Re-measure only when the changed neighbor was a log or leaf and method_26215 now
			// holds at its position; other changes keep the stored distance.
			if(BlockUtil.isLogOrLeaf(changedBlock) && changedTo.method_26215()) {
				int distance = getDistanceToNearestLog(world, pos);

				// Both writes use flag 4 with method_8652; removal waits for the scheduled call,
				// which then sees the limit value and goes to decay.
				if(distance >= LEAF_DECAY_DISTANCE) {
					world.method_8652(pos, state.method_11657(class_2397.field_11199, LEAF_DECAY_DISTANCE), 4);
					world.method_39279(pos, state.method_26204(), getRandomDecayDelay(world.field_9229));
				}else {
					if(state.method_11654(class_2397.field_11199) != distance) {
						state = state.method_11657(class_2397.field_11199, distance);
						world.method_8652(pos, state, 4);
						// Each adjacent leaf is scheduled one step later, so its own onTickLeaves
						// re-measures and passes the change outward.
						for(int i = 0; i < LEAF_SEARCH_OFFSETS.length; i++) {
							final class_2338 neighborPos = pos.method_10081(LEAF_SEARCH_OFFSETS[i]);
							if(BlockUtil.isLeaf(world.method_8320(neighborPos))) {
								world.method_39279(neighborPos, state.method_26204(), 1);
							}
						}
					}
				}
				
			}
			
		}
	}
	
	/**
	 * Handles a scheduled tick of a leaf block. Always returns true.
	 */
	public static boolean onTickLeaves(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		// leaves persist
		if(state.method_11654(class_2397.field_11200)) {
			return true;
		}
		
		int distance = state.method_11654(class_2397.field_11199);
		
		// Leaves already supposed to decay, so make them decay
		if(distance >= LEAF_DECAY_DISTANCE) {
			decay(world, pos, state);
			
			// Leaves will decay, nothing todo
			return true;
		}
		
		// actual distance to nearest trunk
		int actualDistance = getDistanceToNearestLog(world, pos);

		// Make leaves decay
		if(actualDistance >= LEAF_DECAY_DISTANCE) {
			// Storing the limit before scheduling makes the next call take the branch above and
			// call decay instead of searching again.
			world.method_8652(pos, state.method_11657(class_2397.field_11199, LEAF_DECAY_DISTANCE), 4);
			world.method_39279(pos, state.method_26204(), getRandomDecayDelay(random));
			
			// Leaves will decay, nothing todo
			return true;
		}
		
		// Update distance
		if(distance != actualDistance) {
			// Example: stored 5, nearest log found in 2 rounds, so 2 is written and every adjacent
			// leaf gets a one-step update.
			state = state.method_11657(class_2397.field_11199, actualDistance);
			world.method_8652(pos, state, 4);
			for(int i = 0; i < LEAF_SEARCH_OFFSETS.length; i++) {
				final class_2338 neighborPos = pos.method_10081(LEAF_SEARCH_OFFSETS[i]);
				if(BlockUtil.isLeaf(world.method_8320(neighborPos))) {
					world.method_39279(neighborPos, state.method_26204(), 1);
				}
			}
		}
		
		return true;
	}
	
	public static boolean decay(class_1937 world, class_2338 pos, class_2680 state) {
		// method_9497 runs only after method_8650 succeeds, and it receives the state read before
		// the call.
		if(world.method_8650(pos, false)) {
			class_2248.method_9497(state, world, pos);
			return true;
		}
		return false;
	}
	
	public static int getRandomDecayDelay(class_5819 random) {
		// Adds 1 to random.method_43048(10); this is the delay passed to method_39279 for leaves
		// set to the limit.
		return 1 + random.method_43048(10);
	}
	
	/**
	 * Each round expands the previous round's leaves through the six face offsets and returns the
	 * round number plus one on the first log, so a log touching the start gives 1. Other blocks
	 * end a path. After 6 rounds, or when a round finds no new leaves, it returns 13, which is
	 * above LEAF_DECAY_DISTANCE and so marks the leaf for decay.
	 */
	public static int getDistanceToNearestLog(class_1937 world, class_2338 startPosition) {
		final int attempts = 6;
		
		Set<class_2338> allSet = new HashSet<>();
		allSet.add(startPosition);

		List<class_2338> foundLastAttempt = new ArrayList<>();
		foundLastAttempt.add(startPosition);

		Set<class_2338> foundThisAttempt = new HashSet<>();
		
		for(int attempt = 0; attempt < attempts; attempt++) {
			foundThisAttempt.clear();

			for(int i = 0; i < foundLastAttempt.size(); i++) {
				final class_2338 pos = foundLastAttempt.get(i);

				for(int j = 0; j < LEAF_SEARCH_OFFSETS.length; j++) {
					final class_2338 neighborPos = pos.method_10081(LEAF_SEARCH_OFFSETS[j]);

					// allSet holds the start and every leaf from finished rounds, so no position
					// is expanded twice; the HashSet removes repeats within a round.
					if(!allSet.contains(neighborPos)) {
						class_2680 state = world.method_8320(neighborPos);
						if(BlockUtil.isLog(state)) {
							return attempt + 1;
						} else if(BlockUtil.isLeaf(state)) {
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
			foundThisAttempt.clear();
		}
		
		// no log found within range
		return 13;
	}
	
	/**
	 * Only face neighbors count here, unlike the diagonal and upward offsets of the log search in
	 * TreeChopHelper.
	 */
	private static final class_2338[] LEAF_SEARCH_OFFSETS = new class_2338[] {
			new class_2338(0, 0, -1),
			new class_2338(0, 0, 1),
			new class_2338(0, -1, 0),
			new class_2338(0, 1, 0),
			new class_2338(-1, 0, 0),
			new class_2338(1, 0, 0)
	};
	
}
