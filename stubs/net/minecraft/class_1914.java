// Stand-in for Minecraft 1.21.1's TradeOffer (net.minecraft.village.TradeOffer, intermediary class_1914).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

/** A villager's trade: what it asks, what it gives, and how often and at what price it trades. */
public class class_1914 {
    private static final Codec<class_9306> TRADED_ITEM_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_1799.field_47312.fieldOf("id").forGetter(class_9306::item),
            Codec.intRange(1, Integer.MAX_VALUE).optionalFieldOf("count", 1).forGetter(class_9306::comp_2425),
            class_9329.field_49595.optionalFieldOf("components", class_9329.field_49597).forGetter(class_9306::components)
    ).apply(instance, class_9306::new));

    public static final Codec<class_1914> field_48849 = RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            TRADED_ITEM_CODEC.fieldOf("buy").forGetter(offer -> offer.firstBuyItem),
            TRADED_ITEM_CODEC.optionalFieldOf("buyB").forGetter(offer -> offer.secondBuyItem),
            class_1799.field_24671.fieldOf("sell").forGetter(offer -> offer.sellItem),
            Codec.INT.optionalFieldOf("uses", 0).forGetter(offer -> offer.uses),
            Codec.INT.optionalFieldOf("maxUses", 4).forGetter(offer -> offer.maxUses),
            Codec.BOOL.optionalFieldOf("rewardExp", true).forGetter(offer -> offer.rewardingPlayerExperience),
            Codec.INT.optionalFieldOf("specialPrice", 0).forGetter(offer -> offer.specialPrice),
            Codec.INT.optionalFieldOf("demand", 0).forGetter(offer -> offer.demandBonus),
            Codec.FLOAT.optionalFieldOf("priceMultiplier", 0.0F).forGetter(offer -> offer.priceMultiplier),
            Codec.INT.optionalFieldOf("xp", 1).forGetter(offer -> offer.merchantExperience)
    ).apply(instance, class_1914::new));

    private final class_9306 firstBuyItem;
    private final Optional<class_9306> secondBuyItem;
    private final class_1799 sellItem;
    private int uses;
    private final int maxUses;
    private final boolean rewardingPlayerExperience;
    private int specialPrice;
    private int demandBonus;
    private final float priceMultiplier;
    private final int merchantExperience;

    public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem, int uses, int maxUses,
            boolean rewardingPlayerExperience, int specialPrice, int demandBonus, float priceMultiplier, int merchantExperience) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
        this.uses = uses;
        this.maxUses = maxUses;
        this.rewardingPlayerExperience = rewardingPlayerExperience;
        this.specialPrice = specialPrice;
        this.demandBonus = demandBonus;
        this.priceMultiplier = priceMultiplier;
        this.merchantExperience = merchantExperience;
    }

    public class_1914(class_9306 buyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this(buyItem, Optional.empty(), sellItem, maxUses, merchantExperience, priceMultiplier);
    }

    public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this(firstBuyItem, secondBuyItem, sellItem, 0, maxUses, merchantExperience, priceMultiplier);
    }

    public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem, int uses, int maxUses, int merchantExperience, float priceMultiplier) {
        this(firstBuyItem, secondBuyItem, sellItem, uses, maxUses, merchantExperience, priceMultiplier, 0);
    }

    public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem, int uses, int maxUses, int merchantExperience, float priceMultiplier, int demandBonus) {
        this(firstBuyItem, secondBuyItem, sellItem, uses, maxUses, true, 0, demandBonus, priceMultiplier, merchantExperience);
    }

    public class_1914(class_1914 offer) {
        this(offer.firstBuyItem, offer.secondBuyItem, offer.sellItem.method_7972(), offer.uses, offer.maxUses, offer.rewardingPlayerExperience,
                offer.specialPrice, offer.demandBonus, offer.priceMultiplier, offer.merchantExperience);
    }

    private static class_1799 stackOf(class_9306 item) { return new class_1799(item.item(), item.comp_2425()); }

    public class_1799 method_8246() { return stackOf(firstBuyItem); }  // getOriginalFirstBuyItem
    public class_1799 method_8250() { return sellItem; }  // getSellItem
    public int method_8249() { return uses; }  // getUses
    public int method_8248() { return maxUses; }  // getMaxUses
    public void method_8244() { uses++; }  // use
    public void method_19273(int price) { this.specialPrice = price; }  // setSpecialPrice
    public void method_19276() { this.specialPrice = 0; }  // clearSpecialPrice
    public int method_19277() { return specialPrice; }  // getSpecialPrice
    public void method_8245(int amount) { this.specialPrice += amount; }  // increaseSpecialPrice
    public float method_19278() { return priceMultiplier; }  // getPriceMultiplier
    public int method_19279() { return merchantExperience; }  // getMerchantExperience

    /** Whether the two offered stacks are the items asked for, in enough count. */
    public boolean method_16952(class_1799 first, class_1799 second) {  // matchesBuyItems
        // Checks the first stack only against the base count and the item. The game compares
        // against the displayed price, which adds demand and special price, and it also tests the
        // item components. A stack that pays the base count can pass here while the game would
        // refuse it.
        if (!matches(firstBuyItem, first) || first.method_7947() < firstBuyItem.comp_2425()) return false;
        if (secondBuyItem.isEmpty()) return second.method_7960();
        return matches(secondBuyItem.get(), second) && second.method_7947() >= secondBuyItem.get().comp_2425();
    }

    /**
     * Compares only the item, not the components that the game's traded item also tests.
     */
    private static boolean matches(class_9306 wanted, class_1799 stack) {
        return !stack.method_7960() && stack.method_7909() == wanted.item().comp_349();
    }
}
