/*
 * Stand-in for an item of a Google Analytics v2 transaction (an outside service not here).
 */
package com.google.analytics.tracking.android;

/**
 * Builder takes sku, name, micro price and quantity; category stays null unless set; toString
 * joins all five into one line.
 */
public class Item {
    public final String sku;
    public final String name;
    public final long priceInMicros;
    public final long quantity;
    public final String productCategory;

    private Item(Builder b) {
        sku = b.sku;
        name = b.name;
        priceInMicros = b.priceInMicros;
        quantity = b.quantity;
        productCategory = b.productCategory;
    }

    public String toString() {
        return sku + " \"" + name + "\" " + priceInMicros + " micros x " + quantity + " (" + productCategory + ")";
    }

    public static class Builder {
        private final String sku;
        private final String name;
        private final long priceInMicros;
        private final long quantity;
        private String productCategory;

        public Builder(String sku, String name, long priceInMicros, long quantity) {
            this.sku = sku;
            this.name = name;
            this.priceInMicros = priceInMicros;
            this.quantity = quantity;
        }

        public Builder setProductCategory(String category) {
            productCategory = category;
            return this;
        }

        public Item build() {
            return new Item(this);
        }
    }
}
