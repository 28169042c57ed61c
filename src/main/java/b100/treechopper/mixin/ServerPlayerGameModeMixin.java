/*
 * Wraps the float returned by class_2680.method_26165 inside method_21716 and method_14263, so
 * that TreeChopHelper can rescale it for logs mined with an axe while method_18276 is false.
 */
package b100.treechopper.mixin;

import b100.treechopper.BlockUtil;
import b100.treechopper.ItemUtil;
import b100.treechopper.TreeChopHelper;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3225.class)
public class ServerPlayerGameModeMixin {

	@Shadow
	private class_3218 field_14007;

	@WrapOperation(method = {"method_21716", "method_14263"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_26165(Lnet/minecraft/class_1657;Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)F"))
	private float modifyBlockBreakSpeed(class_2680 state, class_1657 player, class_1922 blockGetter, class_2338 pos, Operation<Float> original) {
		// The wrapped call is always made first, so any other wrappers still apply, and cases that
		// fail the checks return its value unchanged.
		float delta = original.call(state, player, blockGetter, pos);
		// isLog is checked first, so the item check only runs for log states.
		if(BlockUtil.isLog(state) && ItemUtil.isAxe(player.method_6047()) && !player.method_18276()) {
			delta = TreeChopHelper.modifyBlockBreakSpeed(delta, field_14007, pos, player);
		}
		return delta;
	}

}
