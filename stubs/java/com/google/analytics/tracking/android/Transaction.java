/*
 * Stand-in for a Google Analytics v2 transaction (an outside service not here).
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder needs only order id and total cost; affiliation stays null and tax and shipping zero
 * unless set. Items are added after build, into a list each transaction owns.
 */
public class Transaction {
    public final String orderId;
    public final long totalCostInMicros;
    public final String affiliation;
    public final long totalTaxInMicros;
    public final long shippingCostInMicros;
    public final List<Item> items = new ArrayList<Item>();

    private Transaction(Builder b) {
        orderId = b.orderId;
        totalCostInMicros = b.totalCostInMicros;
        affiliation = b.affiliation;
        totalTaxInMicros = b.totalTaxInMicros;
        shippingCostInMicros = b.shippingCostInMicros;
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public String toString() {
        return orderId + " " + totalCostInMicros + " micros at " + affiliation + ", tax " + totalTaxInMicros
                + ", shipping " + shippingCostInMicros + ", items " + items;
    }

    public static class Builder {
        private final String orderId;
        private final long totalCostInMicros;
        private String affiliation;
        private long totalTaxInMicros;
        private long shippingCostInMicros;

        public Builder(String orderId, long totalCostInMicros) {
            this.orderId = orderId;
            this.totalCostInMicros = totalCostInMicros;
        }

        public Builder setAffiliation(String affiliation) {
            this.affiliation = affiliation;
            return this;
        }

        public Builder setTotalTaxInMicros(long micros) {
            totalTaxInMicros = micros;
            return this;
        }

        public Builder setShippingCostInMicros(long micros) {
            shippingCostInMicros = micros;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
