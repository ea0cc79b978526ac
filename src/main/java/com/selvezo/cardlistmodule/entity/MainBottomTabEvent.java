/*
 * Immutable pair of tab indexes, set once in the constructor and only read afterwards.
 */
package com.selvezo.cardlistmodule.entity;

// tab1 底部导航索引，tab2 该页内的子导航索引
public class MainBottomTabEvent {
    private int tab1;
    private int tab2;

    public MainBottomTabEvent(int tab1, int tab2) {
        this.tab1 = tab1;
        this.tab2 = tab2;
    }

    public int getTab1() {
        return tab1;
    }

    public int getTab2() {
        return tab2;
    }
}
