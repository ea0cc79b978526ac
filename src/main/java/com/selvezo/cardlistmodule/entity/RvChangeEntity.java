/*
 * Mutable holder for one scroll offset, read and written through its getter and setter.
 */
package com.selvezo.cardlistmodule.entity;

// 首页列表滑动距离，用于顶部搜索栏渐变
public class RvChangeEntity {
    private int tempY;

    public int getTempY() {
        return tempY;
    }

    public void setTempY(int tempY) {
        this.tempY = tempY;
    }
}
