// Stand-in for Minecraft 1.21.1's Chunk (net.minecraft.world.chunk.Chunk, intermediary class_2791).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A 16-wide column of a level: its position, its own block ticks, saved block-entity data and game-event dispatchers. */
public abstract class class_2791 implements class_1922 {
    protected final class_1923 pos;
    private final class_5539 heightLimitView;
    private final class_6757<class_2248> blockTicks = new class_6757<>();
    private final Map<class_2338, class_2487> pendingBlockEntityNbts = new HashMap<>();
    private final Map<Integer, class_5713> gameEventDispatchers = new HashMap<>();
    private boolean needsSaving;

    protected class_2791(class_1923 pos, class_5539 heightLimitView) {
        this.pos = pos;
        this.heightLimitView = heightLimitView;
    }

    public class_1923 method_12004() { return pos; }  // getPos

    public void method_12008(boolean needsSaving) { this.needsSaving = needsSaving; }  // setNeedsSaving

    public boolean method_12044() { return needsSaving; }  // needsSaving

    public abstract class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved);  // setBlockState

    public class_6757<class_2248> method_12013() { return blockTicks; }  // getBlockTickScheduler

    public void method_12042(class_2487 nbt) {  // addPendingBlockEntityNbt
        pendingBlockEntityNbts.put(new class_2338(nbt.method_10550("x"), nbt.method_10550("y"), nbt.method_10550("z")), nbt);
    }

    public class_2487 method_12024(class_2338 pos) {  // getBlockEntityNbt
        return pendingBlockEntityNbts.get(pos);
    }

    public class_5713 method_32914(int sectionY) {  // getGameEventDispatcher
        return gameEventDispatchers.computeIfAbsent(sectionY, y -> class_5713.simple());
    }

    /** The dispatchers made so far (the level dispatches game events through them). */
    java.util.Collection<class_5713> gameEventDispatchers() {
        return gameEventDispatchers.values();
    }

    @Override
    public int method_31605() { return heightLimitView.method_31605(); }  // getHeight

    @Override
    public int method_31607() { return heightLimitView.method_31607(); }  // getBottomY
}
