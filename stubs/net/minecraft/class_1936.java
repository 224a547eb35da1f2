// Stand-in for Minecraft 1.21.1's WorldAccess (net.minecraft.world.WorldAccess, intermediary class_1936).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_1924, class_5424, class_1945, class_3746 {
    long method_39224();  // getTickOrder

    class_6762<class_2248> method_14196();  // getBlockTickScheduler

    class_6762<class_3611> method_14179();  // getFluidTickScheduler

    class_5217 method_8401();  // getLevelProperties

    class_1266 method_8404(class_2338 pos);  // getLocalDifficulty

    MinecraftServer method_8503();  // getServer

    class_2802 method_8398();  // getChunkManager

    class_5819 method_8409();  // getRandom

    void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);  // playSound

    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);  // addParticle

    void method_8444(class_1657 player, int eventId, class_2338 pos, int data);  // syncWorldEvent

    void method_32888(class_6880<class_5712> event, class_243 emitterPos, class_5712.class_7397 emitter);  // emitGameEvent

    @Override
    default class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {  // getTopPosition
        return class_5424.super.method_8598(heightmap, pos);
    }

    @Override
    default long method_30271() {  // getLunarTime
        return method_8401().method_217();
    }

    default class_1267 method_8407() {  // getDifficulty
        return method_8401().method_207();
    }

    default void method_8408(class_2338 pos, class_2248 block) {  // updateNeighbors
    }

    default void method_39279(class_2338 pos, class_2248 block, int delay) {  // scheduleBlockTick
        method_14196().method_39363(new class_6760<>(block, pos.method_10062(), method_8401().method_188() + delay, method_39224()));
    }

    default void method_39281(class_2338 pos, class_3611 fluid, int delay) {  // scheduleFluidTick
        method_14179().method_39363(new class_6760<>(fluid, pos.method_10062(), method_8401().method_188() + delay, method_39224()));
    }

    default void method_45447(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category) {  // playSound
        method_8396(source, pos, sound, category, 1.0F, 1.0F);
    }

    default void method_20290(int eventId, class_2338 pos, int data) {  // syncWorldEvent
        method_8444(null, eventId, pos, data);
    }

    default void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) {  // emitGameEvent
        method_32888(event, class_243.method_24953(pos), new class_5712.class_7397(entity, null));
    }

    default void method_43275(class_1297 entity, class_6880<class_5712> event, class_243 pos) {  // emitGameEvent
        method_32888(event, pos, new class_5712.class_7397(entity, null));
    }

    default void method_43276(class_6880<class_5712> event, class_2338 pos, class_5712.class_7397 emitter) {  // emitGameEvent
        method_32888(event, class_243.method_24953(pos), emitter);
    }
}
