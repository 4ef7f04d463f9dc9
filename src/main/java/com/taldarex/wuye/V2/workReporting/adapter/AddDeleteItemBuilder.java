/*
 * Holds every setting of an AddDeleteItemAdapter in package-visible fields that the adapter's
 * constructor reads, with chained setters and a create method that builds any subclass by
 * reflection. Ints left unset stay 0, which the adapter treats as no add cell, no add or delete
 * view id and no item limit.
 */
package com.taldarex.wuye.V2.workReporting.adapter;

import android.content.Context;

import java.util.List;

/**
 * Collects the layouts, ids, limit, listener and data of an AddDeleteItemAdapter, then creates it.
 */
public class AddDeleteItemBuilder {

    Context context;
    int itemLayoutResId;
    int addLayoutResId;
    int addId;
    int deleteId;
    int maxNum;
    AddDeleteItemAdapter.AddItemListener addItemListener;
    /**
     * Kept as given; the adapter removes items from this same list.
     */
    List<String> data;

    public AddDeleteItemBuilder(Context context) {
        this.context = context;
    }

    public AddDeleteItemBuilder setItemlayoutResId(int itemLayoutResId) {
        this.itemLayoutResId = itemLayoutResId;
        return this;
    }

    public AddDeleteItemBuilder setAddlayoutResId(int addLayoutResId) {
        this.addLayoutResId = addLayoutResId;
        return this;
    }

    public AddDeleteItemBuilder setAddId(int addId) {
        this.addId = addId;
        return this;
    }

    public AddDeleteItemBuilder setDeleteId(int deleteId) {
        this.deleteId = deleteId;
        return this;
    }

    public AddDeleteItemBuilder setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public AddDeleteItemBuilder setAddOnClickListener(AddDeleteItemAdapter.AddItemListener addItemListener) {
        this.addItemListener = addItemListener;
        return this;
    }

    public AddDeleteItemBuilder setData(List<String> data) {
        this.data = data;
        return this;
    }

    // The adapter class must have a public constructor taking this builder.
    public <T extends AddDeleteItemAdapter> T create(Class<T> adapterClass) {
        try {
            // Reflection looks up the public constructor taking this builder; a missing
            // constructor or one that throws ends as an IllegalArgumentException carrying the
            // cause.
            return adapterClass.getConstructor(AddDeleteItemBuilder.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + adapterClass.getName(), e);
        }
    }
}
