/*
 * Holds the item list of the logged-in media answer, whose first entry is the one readers take.
 */
package com.androoapps.snaploder.models.instawithlogin;

import java.util.List;

/**
 * Root of the logged-in media response: {"items":[...]}. Only the first item is used.
 */
public class ModelInstaWithLogin {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
