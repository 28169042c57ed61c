/*
 * Client-side counterpart of the server wrapper: the same rescaling is applied to the float from
 * method_26165 inside method_2902, using the world held in field_3712.field_1687. It also stops
 * method_2899 from going ahead whenever TreeChopHelper.canChopTree accepts the targeted state and
 * player, and in that case the method reports false.
 */
package b100.treechopper.mixin.client;

import b100.treechopper.BlockUtil;
import b100.treechopper.ItemUtil;
import b100.treechopper.TreeChopHelper;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Marks the class as client-only for Fabric.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class MultiPlayerGameModeMixin {

	@Shadow private class_310 field_3712;

	@WrapOperation(method = "method_2902", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_26165(Lnet/minecraft/class_1657;Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)F"))
	private float modifyBlockBreakSpeed(class_2680 state, class_1657 player, class_1922 blockGetter, class_2338 pos, Operation<Float> original) {
		float delta = original.call(state, player, blockGetter, pos);
		if(BlockUtil.isLog(state) && ItemUtil.isAxe(player.method_6047()) && !player.method_18276()) {
			// The world comes from field_3712 here, since this class has no world field of its
			// own.
			delta = TreeChopHelper.modifyBlockBreakSpeed(delta, field_3712.field_1687, pos, player);
		}
		return delta;
	}

	@Inject(method = "method_2899", at = @At(value = "HEAD"), cancellable = true)
	private void cancelBlockDestroy(class_2338 pos, CallbackInfoReturnable<Boolean> callbackInfo) {
		class_2680 state = field_3712.field_1687.method_8320(pos);
		class_1657 player = field_3712.field_1724;
		if(TreeChopHelper.canChopTree(state, player)) {
			// Returning false this way cancels the whole method, so none of its own handling
			// happens for this position.
			callbackInfo.setReturnValue(false);
		}
	}

}
