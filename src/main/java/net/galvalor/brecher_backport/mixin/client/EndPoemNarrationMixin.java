/*
 * Builds narration for the class_445 screen from the lines it receives. While end_poem_narration
 * is enabled, each string given to addPoemLines is passed through class_124.method_539 and kept as
 * a literal component. The narration message joins every collected line.
 */
package net.galvalor.brecher_backport.mixin.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_445;
import net.minecraft.class_5244;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_445.class)
abstract class EndPoemNarrationMixin extends class_437 {

    @Unique
    private final List<class_2561> brecherBackport$poemNarration = new ArrayList<>();

    protected EndPoemNarrationMixin(class_2561 title) {
        super(title);
    }

    /**
     * At HEAD, each line is seen before the target handles it. Lines added while the feature is
     * off are never collected.
     */
    @Inject(method = "addPoemLines", at = @At("HEAD"), require = 1)
    private void brecherBackport$collectPoemLine(String line, CallbackInfo callback) {
        if (ClientFeatureState.current().isEnabled("end_poem_narration")) {
            this.brecherBackport$poemNarration.add(class_2561.method_43470(class_124.method_539(line)));
        }
    }

    @Override
    public class_2561 method_25435() {
        // An empty list, for example when the feature was off for every line, falls back to the
        // parent's narration.
        return this.brecherBackport$poemNarration.isEmpty()
                ? super.method_25435()
                : class_5244.method_37111(this.brecherBackport$poemNarration.toArray(class_2561[]::new));
    }
}
