/*
 * Holds an x and y int pair, and the setters return this so a point can be built in one chained
 * expression.
 */
package com.huawei.hwmsdk.model.result;

public class PointInfo {
    //横坐标
    public int x;

    //纵坐标
    public int y;

    public PointInfo setX(int x) {
        this.x = x;
        return this;
    }

    public int getX() {
        return this.x;
    }

    public PointInfo setY(int y) {
        this.y = y;
        return this;
    }

    public int getY() {
        return this.y;
    }
}
