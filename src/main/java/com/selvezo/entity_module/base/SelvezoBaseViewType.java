/*
 * Lets a list item report an int view type that an adapter can switch on.
 */
package com.selvezo.entity_module.base;

// 列表条目的视图类型
public interface SelvezoBaseViewType {
    int getViewType();
}
