// Stand-in for Minecraft 1.21.1's TestContext (net.minecraft.test.TestContext, intermediary class_4516).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

/**
 * What a game test works with: its level, positions relative to the test's origin, block and
 * entity helpers, assertions (which throw {@link class_4512}) and task scheduling.
 */
public class class_4516 {
    private final class_4517 test;

    public class_4516(class_4517 test) {
        this.test = test;
    }

    public class_3218 method_35943() { return test.method_22172(); }  // getWorld

    /**
     * Only adds the origin in this stub; Minecraft also rotates the result around the origin by
     * the test's rotation.
     */
    public class_2338 method_36052(class_2338 pos) { return test.method_23635().method_10081(pos); }  // getAbsolutePos

    /**
     * Likewise ignores the test's rotation.
     */
    public class_243 method_35978(class_243 pos) {  // getAbsolute
        class_2338 o = test.method_23635();
        return pos.method_1031(o.method_10263(), o.method_10264(), o.method_10260());
    }

    /**
     * Only subtracts the origin here; Minecraft also undoes the test's rotation.
     */
    public class_2338 method_36055(class_2338 absolute) { return absolute.method_10059(test.method_23635()); }  // getRelativePos

    public class_238 method_36051() { return test.box(); }  // getTestBox

    public class_2680 method_35980(class_2338 pos) { return method_35943().method_8320(method_36052(pos)); }  // getBlockState

    public void method_35986(class_2338 pos, class_2680 state) { method_35943().method_8652(method_36052(pos), state, 3); }  // setBlockState

    public void method_35984(class_2338 pos, class_2248 block) { method_35986(pos, block.method_9564()); }  // setBlockState

    public class_2586 method_36014(class_2338 pos) { return method_35943().method_8321(method_36052(pos)); }  // getBlockEntity

    public void method_35981(class_2338 pos, long delay) {  // putAndRemoveRedstoneBlock
        method_35984(pos, class_2246.field_10002);
        method_36003(delay, () -> method_35984(pos, class_2246.field_10124));
    }

    public void method_36050(class_2338 pos) {  // forceRandomTick
        class_2338 abs = method_36052(pos);
        class_3218 world = method_35943();
        world.method_8320(abs).method_26199(world, abs, world.field_9229);
    }

    public <E extends class_1297> E method_35963(class_1299<E> type, class_243 pos) {  // spawnEntity
        class_243 abs = method_35978(pos);
        E entity = type.method_5883(method_35943());
        if (entity == null) throw new class_4512("Failed to create entity " + type);
        entity.method_5808(abs.field_1352, abs.field_1351, abs.field_1350, entity.method_36454(), entity.method_36455());
        method_35943().method_8649(entity);
        return entity;
    }

    public <E extends class_1297> E method_35964(class_1299<E> type, class_2338 pos) { return method_35963(type, class_243.method_24955(pos)); }  // spawnEntity

    public <E extends class_1297> E method_35962(class_1299<E> type, int x, int y, int z) { return method_35964(type, new class_2338(x, y, z)); }  // spawnEntity

    public <E extends class_1308> E method_36008(class_1299<E> type, class_243 pos) {  // spawnMob
        E mob = method_35963(type, pos);
        mob.method_5971();
        return mob;
    }

    public <E extends class_1308> E method_36009(class_1299<E> type, class_2338 pos) { return method_36008(type, class_243.method_24955(pos)); }  // spawnMob

    public <E extends class_1308> E method_36007(class_1299<E> type, int x, int y, int z) { return method_36009(type, new class_2338(x, y, z)); }  // spawnMob

    /** A server player in the test's level, not listed by the player manager. */
    public class_1657 method_36021(class_1934 gameMode) {  // createMockPlayer
        // Minecraft builds a bare player at the world origin whose game mode comes from overridden
        // checks; this stub builds a server player above the test origin.
        class_3222 player = newPlayer("test-mock-player");
        player.method_7336(gameMode);
        return player;
    }

    /** A creative server player in the test's level, with a network handler over a dummy connection. */
    public class_3222 method_51891() {  // createMockCreativeServerPlayerInWorld
        // Minecraft connects the player through the player manager; this stub only adds it to the
        // level.
        class_3222 player = newPlayer("test-mock-player");
        new class_3244(method_35943().method_8503(), new class_2535(class_2598.field_11941), player, class_8792.method_53824(player.method_7334(), false));
        player.method_7336(class_1934.field_9220);
        method_35943().method_8649(player);
        return player;
    }

    private class_3222 newPlayer(String name) {
        class_3218 world = method_35943();
        class_3222 player = new class_3222(world.method_8503(), world, new GameProfile(UUID.randomUUID(), name), class_8791.method_53821());
        class_2338 o = test.method_23635();
        player.method_5808(o.method_10263() + 0.5, o.method_10264() + 1, o.method_10260() + 0.5, 0.0F, 0.0F);
        return player;
    }

    public void method_36034(class_2338 pos, class_1657 player) {  // useBlock
        class_2338 abs = method_36052(pos);
        method_47817(pos, player, new class_3965(class_243.method_24953(abs), class_2350.field_11036, abs, true));
    }

    public void method_47817(class_2338 pos, class_1657 player, class_3965 hit) {  // useBlock
        class_2338 abs = method_36052(pos);
        class_2680 state = method_35943().method_8320(abs);
        class_1268 hand = class_1268.field_5808;
        class_9062 itemResult = state.method_55780(player.method_5998(hand), method_35943(), player, hand, hit);
        if (itemResult.method_55643()) return;
        if (itemResult == class_9062.field_47731 && state.method_55781(method_35943(), player, hit).method_23665()) return;
        class_1838 context = new class_1838(player, hand, hit);
        player.method_5998(hand).method_7981(context);
    }

    public void method_35972(class_2248 block, class_2338 pos) {  // expectBlock
        class_2680 state = method_35980(pos);
        if (!state.method_27852(block)) throw new class_4512("Expected " + block + " at " + pos + ", got " + state.method_26204());
    }

    public void method_35970(class_1792 item, class_2338 pos, double radius, int amount) {  // expectItemsAt
        class_243 center = class_243.method_24955(method_36052(pos));
        int count = 0;
        for (class_1297 e : method_35943().method_8333(null, new class_238(center, center).method_1014(radius), x -> x instanceof class_1542)) {
            class_1799 stack = ((class_1542) e).method_6983();
            if (stack != null && stack.method_31574(item)) count += stack.method_7947();
        }
        if (count != amount) throw new class_4512("Expected " + amount + " " + item + " items at " + pos + ", found " + count);
    }

    public void method_46226(boolean condition, String message) {  // assertTrue
        if (!condition) throw new class_4512(message);
    }

    public void method_49994(boolean condition, String message) {  // assertFalse
        if (condition) throw new class_4512(message);
    }

    public void method_35995(String message) {  // throwGameTestException
        throw new class_4512(message);
    }

    public void method_35951(long tick, Runnable task) { test.schedule(tick, task); }  // runAtTick

    public void method_36003(long ticks, Runnable task) { test.schedule(test.method_23636() + ticks, task); }  // waitAndRun

    /**
     * Minecraft instead schedules the task at each tick from the current tick to the tick limit.
     */
    public void method_36040(Runnable task) {  // forEachRemainingTick
        class_4693 runner = method_36041();
        runner.method_36079(() -> {
            task.run();
            throw new class_4512("repeat");
        });
        test.timedTaskRunners.add(runner);
    }

    public void method_36018(Runnable task) {  // addInstantFinalTask
        method_36041().method_36079(task).method_36075();
    }

    public class_4693 method_36041() { return new class_4693(test); }  // createTimedTaskRunner

    public void method_36036() { test.method_36087(); }  // complete

    public long method_36044() { return test.method_23636(); }  // getTick
}
