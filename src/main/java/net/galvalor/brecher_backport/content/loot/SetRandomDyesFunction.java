/*
 * Loot function that reads its conditions and a number provider from data. Each application rolls
 * the dye count from the loot context, draws that many colours uniformly from every dye colour
 * with the context's random source, and hands the dye list to the mixing helper, whose returned
 * stack is the result.
 */
package net.galvalor.brecher_backport.content.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_120;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_3489;
import net.minecraft.class_47;
import net.minecraft.class_5339;
import net.minecraft.class_5341;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_9282;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Dyes a dyeable stack with {@code number_of_dyes} dyes of random colours, mixed as a crafting
 * grid mixes them, so repeats of one colour weigh more.
 */
public final class SetRandomDyesFunction extends class_120 {
    /**
     * method_53344 supplies the shared conditions list, which lines up with the constructor's
     * predicates parameter.
     */
    public static final MapCodec<SetRandomDyesFunction> CODEC = RecordCodecBuilder.mapCodec(
            instance -> method_53344(instance)
                    .and(class_5659.field_45888.fieldOf("number_of_dyes").forGetter(f -> f.numberOfDyes))
                    .apply(instance, SetRandomDyesFunction::new));

    /**
     * Rolled afresh on every application, so one table entry can yield stacks with different dye
     * counts.
     */
    private final class_5658 numberOfDyes;

    public SetRandomDyesFunction(List<class_5341> predicates, class_5658 numberOfDyes) {
        super(predicates);
        this.numberOfDyes = numberOfDyes;
    }

    @Override
    public class_5339<SetRandomDyesFunction> method_29321() {
        return (class_5339<SetRandomDyesFunction>) ModContent.LOOT_FUNCTION_SET_RANDOM_DYES.get();
    }

    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) {
        // Stacks that cannot hold a dye colour, and draws of no dyes, pass through unchanged.
        int count = numberOfDyes.method_366(context);
        // A roll of 0 or below returns the stack untouched.
        if (!stack.method_31573(class_3489.field_48803) || count <= 0) {
            return stack;
        }
        class_1767[] colors = class_1767.values();
        List<class_1769> dyes = new ArrayList<>(count);
        // Colours are drawn with replacement: with a count of 3, two draws may land on one colour,
        // giving it twice the weight of the third in the mix.
        for (int i = 0; i < count; i++) {
            dyes.add(class_1769.method_7803(colors[context.method_294().method_43048(colors.length)]));
        }
        // The guard above keeps an empty dye list from reaching the mixing helper.
        return class_9282.method_57471(stack, dyes);
    }
}
