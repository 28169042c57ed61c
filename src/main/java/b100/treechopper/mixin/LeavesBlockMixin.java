/*
 * Takes over two leaf behaviours. Neighbour-driven state updates are switched off entirely, and
 * ticks are first offered to LeafDecayHelper, which can replace the normal tick.
 */
package b100.treechopper.mixin;

import b100.treechopper.LeafDecayHelper;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2397.class)
public class LeavesBlockMixin {

	// Leaves keep their current state when a neighbour changes
	@Inject(method = "method_9559", at = @At("HEAD"), cancellable = true)
	private void onUpdateLeaves(class_2680 state, class_2350 direction, class_2680 neighbourState, class_1936 levelAccessor, class_2338 pos, class_2338 neighbourPos, CallbackInfoReturnable<class_2680> callbackInfo) {
		// Setting a return value on a cancellable HEAD injection skips the whole method body, so
		// the incoming state is handed back as it is and nothing is recomputed.
		callbackInfo.setReturnValue(state);
	}

	@Inject(method = "method_9588", at = @At("HEAD"), cancellable = true)
	private void onTick(class_2680 state, class_3218 level, class_2338 pos, class_5819 random, CallbackInfo callbackInfo){
		// The normal tick still runs when the helper returns false; only a true result suppresses
		// it.
		if(LeafDecayHelper.onTickLeaves(state, level, pos, random)) {
			callbackInfo.cancel();
		}
	}

}
