/*
 * Maps two event codes to the mod's powder snow conversion sounds and plays them at a block
 * position in the client's current level, returning whether anything played.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowConversionsRegistrar;

public final class PowderSnowConversionSounds {
    private PowderSnowConversionSounds() {}

    public static int soundIndex(int event) {
        // 1056 gives index 0 and 1058 gives index 1 into PowderSnowConversionsRegistrar.SOUNDS;
        // any other code gives -1, which play treats as nothing to play.
        return event == 1056 ? 0 : event == 1058 ? 1 : -1;
    }

    public static float pitch(int event, class_5819 random) {
        // For 1056, pitch is 0.9 plus a tenth of one draw. Other events use 1 plus 0.2 times the
        // difference of two draws, so draws of 0.7 and 0.2 give 1.1.
        return event == 1056 ? random.method_43057() * 0.1F + 0.9F
                : (random.method_43057() - random.method_43057()) * 0.2F + 1F;
    }

    public static boolean play(int event, class_2338 pos) {
        int sound = soundIndex(event);
        class_638 level = class_310.method_1551().field_1687;
        if (sound < 0 || level == null) return false;
        level.method_45446(pos, PowderSnowConversionsRegistrar.SOUNDS.get(sound).get(),
                class_3419.field_15251, 2F, pitch(event, level.method_8409()), false);
        return true;
    }
}
