/*
 * Stand-in for the Google Play billing helper's inventory (billing is not rebuilt here): the
 * purchases owned when the query ran.
 */
package ru.valrelix.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<Purchase> purchases;

    Inventory(List<Purchase> owned) {
        purchases = new ArrayList<Purchase>(owned);
    }

    public List<Purchase> getAllPurchases() {
        return purchases;
    }
}
