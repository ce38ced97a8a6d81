/*
 * Pairs a type string with untyped data. Current and more cells carry their JSON block; slides
 * carry the shared CarouselBlockData.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * What a cell shows: its block's local id and the block's own data.
 */
public class VerticalItemData {
    private final String type;
    private final Object data;

    public VerticalItemData(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
