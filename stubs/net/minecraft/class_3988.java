// Stand-in for Minecraft 1.21.1's MerchantEntity (net.minecraft.entity.passive.MerchantEntity, intermediary class_3988).
package net.minecraft;

/** A mob that trades: keeps its offers (made on first use) and the player trading with it. */
public abstract class class_3988 extends class_1296 implements class_6067, class_1915 {
    private class_1916 offers;
    private class_1657 customer;

    protected class_3988(class_1299<? extends class_3988> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }

    @Override
    public class_1657 method_8257() { return this.customer; }  // getCustomer

    @Override
    public class_1916 method_8264() {  // getOffers
        if (this.offers == null) this.offers = new class_1916();
        return this.offers;
    }

    public void method_19170(class_1916 arg0, class_3853.class_1652[] arg1, int arg2) {}  // fillRecipesFromPool
}
