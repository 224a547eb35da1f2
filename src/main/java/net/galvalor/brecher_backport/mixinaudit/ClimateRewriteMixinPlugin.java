/*
 * Decides at mixin load time whether the climate rewrite mixin may touch its target, then tags the
 * patched class. For that one mixin, shouldApplyMixin fetches the target's ClassNode from the
 * bytecode provider without running transformers and passes it to hasSupportedTarget; every other
 * mixin is accepted as is. onLoad registers HookInspection as a transformer extension. Its
 * postApply hands each processed class to markInsertedHook, which adds MARKER only to the
 * InjectorBiomeSource class and only once hasInsertedHook sees the hook call. The
 * inspectionAvailable flag ties the two halves together: if registration fails, the rewrite is
 * refused, so it never runs without the marking step.
 */
package net.galvalor.brecher_backport.mixinaudit;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import com.llamalad7.mixinextras.utils.MixinInternals;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.ext.IExtension;
import org.spongepowered.asm.mixin.transformer.ext.ITargetClassContext;
import org.spongepowered.asm.service.MixinService;

/**
 * Applies LithostitchedClimatePointRewriteMixin only when the target class has the
 * exact expected shape, and marks the target with the compatibility hook interface
 * once the hook call has been inserted.
 */
public final class ClimateRewriteMixinPlugin implements IMixinConfigPlugin {
    /**
     * Only this fully qualified mixin name is gated, and shouldApplyMixin compares it exactly.
     */
    private static final String MIXIN = "net.galvalor.brecher_backport.mixin.impl."
            + "LithostitchedClimatePointRewriteMixin";
    // Marker interface added to the target; kept as a String so it is never class-loaded here.
    private static final String MARKER =
            "net/galvalor/brecher_backport/worldgen/climate/LithostitchedClimateCompatibility$FinalListHook";
    /**
     * Full descriptor that applyInjectors must carry: four parameters (Map, Optional, Map,
     * DensityFunctionWrapper), returning void.
     */
    private static final String APPLY_DESCRIPTOR = "(Ljava/util/Map;Ljava/util/Optional;Ljava/util/Map;"
            + "Ldev/worldgen/lithostitched/api/worldgen/util/DensityFunctionWrapper;)V";

    /**
     * Starts true and is cleared only by a failed onLoad; nothing sets it back.
     */
    private boolean inspectionAvailable = true;

    @Override
    public void onLoad(String mixinPackage) {
        try {
            // MixinExtras is initialised before the extension is registered; a runtime exception
            // or linkage error from either call lands in the catch.
            MixinExtrasBootstrap.init();
            MixinInternals.registerExtension(new HookInspection());
        } catch (RuntimeException | LinkageError ignored) {
            // If the inspection extension cannot be registered, never run the rewrite Mixin.
            inspectionAvailable = false;
        }
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Every other mixin in the config passes through without inspection.
        if (!MIXIN.equals(mixinClassName)) {
            return true;
        }
        if (!inspectionAvailable) {
            return false;
        }
        try {
            // Passing false asks for the class bytes without running transformers, so the check
            // sees the target's own shape; any exception or linkage error while reading or
            // inspecting it counts as unsupported.
            return hasSupportedTarget(MixinService.getService().getBytecodeProvider()
                    .getClassNode(targetClassName, false));
        } catch (Exception | LinkageError ignored) {
            return false;
        }
    }

    public static final class HookInspection implements IExtension {
        @Override
        public boolean checkActive(MixinEnvironment environment) {
            // Active in every environment; the class filter lives in markInsertedHook instead.
            return true;
        }

        @Override
        public void preApply(ITargetClassContext context) {
        }

        @Override
        public void postApply(ITargetClassContext context) {
            // Receives each target class after its mixins are applied; markInsertedHook ignores
            // all but one class name.
            markInsertedHook(context.getClassNode());
        }

        @Override
        public void export(MixinEnvironment environment, String name, boolean force, ClassNode target) {
        }
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    public static void markInsertedHook(ClassNode target) {
        // Returns early on a null node, any other class, a class without the hook call, or one
        // that already lists MARKER; the last check keeps a repeated pass from adding the
        // interface twice.
        if (target == null || !target.name.equals(
                "dev/worldgen/lithostitched/impl/worldgen/biomeinjector/internal/InjectorBiomeSource")
                || !hasInsertedHook(target) || target.interfaces.contains(MARKER)) {
            return;
        }
        target.interfaces.add(MARKER);
    }

    public static boolean hasSupportedTarget(ClassNode target) {
        // The first requirement is an instance (non-static) field named injectorsByType of type
        // Map; a null node fails here too.
        if (target == null || target.fields.stream().noneMatch(field -> field.name.equals("injectorsByType")
                && field.desc.equals("Ljava/util/Map;") && (field.access & Opcodes.ACC_STATIC) == 0)) {
            return false;
        }
        List<MethodNode> methods = target.methods.stream()
                .filter(method -> method.name.equals("applyInjectors"))
                .toList();
        // Zero methods named applyInjectors, or several, both reject the target.
        if (methods.size() != 1) {
            return false;
        }
        MethodNode method = methods.getFirst();
        if (!method.desc.equals(APPLY_DESCRIPTOR)
                || (method.access & Opcodes.ACC_STATIC) != 0) {
            return false;
        }

        // Expect exactly one static AddPoints.apply call followed by two parameter rebuilds.
        int addPoints = 0;
        int subsequentRebuilds = 0;
        for (AbstractInsnNode instruction : method.instructions) {
            if (!(instruction instanceof MethodInsnNode call)) {
                continue;
            }
            if (call.owner.equals("dev/worldgen/lithostitched/impl/worldgen/biomeinjector/AddPoints")
                    && call.name.equals("apply")
                    && call.desc.equals("(Ljava/util/ArrayList;Ljava/util/List;)V")) {
                // A matching AddPoints.apply call that is not static rejects the whole target at
                // once.
                if (call.getOpcode() != Opcodes.INVOKESTATIC) {
                    return false;
                }
                addPoints++;
            }
            // Rebuilds count only while exactly one apply has been seen. Calls to updateParameters
            // before it are ignored, and a second apply stops the count. Any descriptor on the
            // target's own class counts. Example: updateParameters, apply, updateParameters,
            // updateParameters gives addPoints 1 and rebuilds 2, which passes; a third rebuild
            // after apply makes 3 and fails.
            if (addPoints == 1 && call.owner.equals(target.name) && call.name.equals("updateParameters")) {
                subsequentRebuilds++;
            }
        }
        return addPoints == 1 && subsequentRebuilds == 2;
    }

    public static boolean hasInsertedHook(ClassNode target) {
        if (target == null) {
            return false;
        }
        // Unlike hasSupportedTarget, this scans every method named applyInjectors, and one match
        // anywhere is enough.
        for (MethodNode method : target.methods) {
            if (!method.name.equals("applyInjectors")) {
                continue;
            }
            for (AbstractInsnNode instruction : method.instructions) {
                // The name is matched as a substring, so any call whose name contains the hook
                // name counts; the owner must be the target class itself.
                if (instruction instanceof MethodInsnNode call && call.owner.equals(target.name)
                        && call.name.contains("brecherBackport$moveExactClimatePoints")) {
                    return true;
                }
            }
        }
        return false;
    }
}
