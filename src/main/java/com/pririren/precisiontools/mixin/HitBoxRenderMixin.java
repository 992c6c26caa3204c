/*
 * Mixin into class_12155 that rewrites the first int local of method_75432 each time it is stored:
 * when the shadowed field_63589's field_1765 is a class_3966 whose entity is non-null, the value
 * becomes opaque red, otherwise the stored value passes through unchanged. The null checks cover
 * the case where no client reference or no field_1765 result exists.
 */
package com.pririren.precisiontools.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12155;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_12155.class)
public class HitBoxRenderMixin {

    @Shadow
    private class_310 field_63589;

    // Change hitbox color to red if looking at an entity
    @ModifyVariable(
            method = "method_75432",
            at = @At("STORE"),
            ordinal = 0
    )
    private int qoly$changeHitboxColor(int originalColor) {
            if (this.field_63589 != null && this.field_63589.field_1765 != null) {
            if (this.field_63589.field_1765 instanceof class_3966 hitResult) {
                class_1297 entity = hitResult.method_17782();
                if (entity != null) {
                    return 0xFFFF0000; // ARGB red
                }
            }
        }
        return originalColor;
    }
}
