/*
 * Hooks the end of method_26181 so that LeafDecayHelper.onNeighborUpdate sees each neighbour
 * change after the normal handling has already run.
 */
package b100.treechopper.mixin;

import b100.treechopper.LeafDecayHelper;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4970.class_4971.class)
public class BlockStateBaseMixin {

	@Inject(method = "method_26181", at = @At("TAIL"))
	private void onHandleNeighborChanged(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify, CallbackInfo callbackInfo) {
		// Casting through Object is needed because the compiler types this as the mixin class, not
		// as the target it is merged into.
		class_2680 state = (class_2680) (Object) this;
		LeafDecayHelper.onNeighborUpdate(world, state, pos, sourceBlock, sourcePos);
	}

}
